/*
 * Carries one price library line between layers: its current price attributes, a parallel set of
 * "old" values, lookup display names and fields that only matter on a request, such as the
 * selected ids. The two init methods copy the same seven attributes from either a PriceLibrary or
 * a PriceLibHistory into the old fields: unit price, currency code, ladder inquiry flag, minimum
 * purchase quantity, tax ID and the validity dates. After one of them runs, the DTO holds the
 * line's own values next to the chosen baseline. Whichever method runs last wins, because both
 * write the same fields. Everything else is plain get and set with no validation or derivation.
 */
package org.elvivan.source.share.api.dto;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import org.elvivan.source.share.domain.entity.LadderPriceLib;
import org.elvivan.source.share.domain.entity.PriceLibHistory;
import org.elvivan.source.share.domain.entity.PriceLibrary;

/**
 * 价格库DTO
 */
public class PriceLibraryLineDTO {

    /**
     * 价格库ID
     */
    private Long priceLibraryId;
    /**
     * 价格库历史ID
     */
    private Long priceLibHistoryId;
    /**
     * 租户ID
     */
    private Long tenantId;
    /**
     * 序号
     */
    private Long itemNum;
    /**
     * 状态(NEW-新建、REJECTED-已拒绝、RELEASED-已发布、EXPIRED-已过期)
     */
    private String priceLibraryStatus;
    /**
     * 来源头表ID
     */
    private Long sourceHeaderId;
    /**
     * 来源单号
     */
    private String sourceNum;
    /**
     * 来源类型
     */
    private String sourceFrom;
    /**
     * 采购订单ID
     */
    private Long orderId;
    /**
     * 采购订单号
     */
    private String orderNum;
    /**
     * 采购订单行号
     */
    private Long orderLineNum;
    /**
     * 合同ID
     */
    private Long contractId;
    /**
     * 合同号
     */
    private String contractNum;
    /**
     * 合同行号
     */
    private Long contractLineNum;
    /**
     * 供应商租户ID
     */
    private Long supplierTenantId;
    /**
     * 供应商ID
     */
    private Long supplierCompanyId;
    /**
     * 供应商编号
     */
    private String supplierCompanyNum;
    /**
     * 供应商名称
     */
    private String supplierCompanyName;
    /**
     * 采购商ID
     */
    private Long companyId;
    /**
     * 采购商名称
     */
    private String companyName;
    /**
     * 采购组织ID
     */
    private Long purOrganizationId;
    /**
     * 库存组织ID
     */
    private Long invOrganizationId;
    /**
     * 业务实体ID
     */
    private Long ouId;
    /**
     * 物料ID
     */
    private Long itemId;
    /**
     * 物料
     */
    private String itemName;
    /**
     * 物料编号
     */
    private String itemCode;
    /**
     * 产品分类
     */
    private Long itemCategoryId;
    /**
     * 物料单位
     */
    private Long uomId;
    /**
     * 含税单价
     */
    private BigDecimal unitPrice;
    /**
     * 含税单价(历史金额不改变)
     */
    private BigDecimal oldUnitPrice;
    /**
     * 含税单价意义
     */
    private String unitPriceMeaning;
    /**
     * 阶梯询价
     */
    private Integer ladderInquiryFlag;
    /**
     * 阶梯询价(悬浮展示用)
     */
    private Integer oldLadderInquiryFlag;
    /**
     * 价格来源(INTELLIGENT_QUOTATION-智能报价,QUOTATION-询价单,CONTRACT-合同,ORDER-订单)
     */
    private String priceSource;
    /**
     * 来源系统(业务驱动)
     */
    private String sourceSystem;
    /**
     * 适应物料小类(业务驱动)
     */
    private Integer adaptableFlag;
    /**
     * 报价有效起始日期
     */
    private Date quotationExpiryDateFrom;
    /**
     * 报价有效起始日期(历史金额不改变)
     */
    private Date oldQuotationExpiryDateFrom;
    /**
     * 报价有效截止日期
     */
    private Date quotationExpiryDateTo;
    /**
     * 报价有效截止日期(历史金额不改变)
     */
    private Date oldQuotationExpiryDateTo;
    /**
     * 税包含标识
     */
    private Integer taxIncludedFlag;
    /**
     * 税率ID
     */
    private Long taxId;
    /**
     * 税率ID(历史金额不改变)
     */
    private Long oldTaxId;
    /**
     * 币种编码
     */
    private String currencyCode;
    /**
     * 币种编码(悬浮展示用)
     */
    private String oldCurrencyCode;
    /**
     * 来自价格带【产品】
     */
    private Integer directoryCreateFlag;
    /**
     * 手动创建
     */
    private Integer manualCreateFlag;
    /**
     * 基础价格库ID
     */
    private Long basePriceLibraryId;
    /**
     * 是否历史
     */
    private Integer historyFlag;
    /**
     * 税率(查询展示用)
     */
    private BigDecimal taxRate;
    /**
     * 币种ID
     */
    private Long currencyId;
    /**
     * 汇率ID
     */
    private Long exchangeRateId;
    /**
     * 汇率类型
     */
    private String exchangeRateType;
    /**
     * 汇率日期
     */
    private Date exchangeRateDate;
    /**
     * 汇率
     */
    private BigDecimal exchangeRate;
    /**
     * 起订量
     */
    private BigDecimal minPurchaseQuantity;
    /**
     * 起订量(历史金额不改变)
     */
    private BigDecimal oldMinPurchaseQuantity;
    /**
     * 采购批量
     */
    private BigDecimal priceBatchQuantity;
    /**
     * 最小包装量
     */
    private BigDecimal minPackageQuantity;
    /**
     * 发布者
     */
    private Long releasedBy;
    /**
     * 单据ID
     */
    private Long docId;
    /**
     * 关联寻源单行ID
     */
    private Long quotationLineId;
    /**
     * 阶梯价格库List
     */
    private List<LadderPriceLib> ladderPriceLibList;
    /**
     * 阶梯价格库List(悬浮展示用)
     */
    private List<LadderPriceLib> oldLadderPriceLibList;
    /**
     * 红黄绿灯
     */
    private Integer redFlag;
    /**
     * 业务实体名称
     */
    private String ouName;
    /**
     * 库存组织名称
     */
    private String invOrganizationName;
    /**
     * 产品分类名称
     */
    private String itemCategoryName;
    /**
     * 物料单位名称
     */
    private String uomName;
    /**
     * 价格来源(LOV)
     */
    private String priceSourceMeaning;
    /**
     * 状态(LOV)
     */
    private String priceLibraryStatusMeaning;
    /**
     * 是否选中
     */
    private Integer isSelected;
    /**
     * 新建标识
     */
    private Integer isNew;
    /**
     * 查询当前用户是否为明细权限
     */
    private Long detailUserId;

    /**
     * 税率编码
     */
    private String taxCode;
    /**
     * 税公司名称
     */
    private String description;

    /**
     * 创建人名字
     */
    private String realName;

    /**
     * 勾选的行id
     */
    private List<Long> ids;

    /**
     * Unlike its neighbours, this field has no documentation comment. Only its accessor pair reads
     * or writes it, and nothing in this class derives it from other fields.
     */
    private Long rfxLineItemId;

    /*
     * 是否历史报价单详情 1 是 0 不是
     */
    private Long quotationDetailFlag;

    /**
     * 公司编号
     */
    private String companyNum;
    /**
     * 业务实体编码
     */
    private String ouNum;
    /**
     * 库存组织编码
     */
    private String invOrganizationNum;
    /**
     * 产品分类编号
     */
    private String itemCategoryNum;

    /**
     * 增值税
     */
    private BigDecimal taxNumber;

    /**
     * Both this ID and priceLibHistoryId can be set at the same time. The class does not enforce
     * that only one is filled, so callers decide which one identifies the row.
     */
    public Long getPriceLibraryId() {
        return priceLibraryId;
    }

    public void setPriceLibraryId(Long priceLibraryId) {
        this.priceLibraryId = priceLibraryId;
    }

    public Long getPriceLibHistoryId() {
        return priceLibHistoryId;
    }

    public void setPriceLibHistoryId(Long priceLibHistoryId) {
        this.priceLibHistoryId = priceLibHistoryId;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public Long getItemNum() {
        return itemNum;
    }

    public void setItemNum(Long itemNum) {
        this.itemNum = itemNum;
    }

    /**
     * Holds the raw status code; the existing field comment lists the codes.
     * priceLibraryStatusMeaning is a separate field that is never derived from it here, so setting
     * one leaves the other unchanged.
     */
    public String getPriceLibraryStatus() {
        return priceLibraryStatus;
    }

    public void setPriceLibraryStatus(String priceLibraryStatus) {
        this.priceLibraryStatus = priceLibraryStatus;
    }

    public Long getSourceHeaderId() {
        return sourceHeaderId;
    }

    public void setSourceHeaderId(Long sourceHeaderId) {
        this.sourceHeaderId = sourceHeaderId;
    }

    public String getSourceNum() {
        return sourceNum;
    }

    public void setSourceNum(String sourceNum) {
        this.sourceNum = sourceNum;
    }

    /**
     * sourceFrom and priceSource are independent strings. Neither setter checks or updates the
     * other, so they can disagree.
     */
    public String getSourceFrom() {
        return sourceFrom;
    }

    public void setSourceFrom(String sourceFrom) {
        this.sourceFrom = sourceFrom;
    }

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    /**
     * Order and contract line numbers are Longs, so null means "not set", which is distinct from
     * zero.
     */
    public Long getOrderLineNum() {
        return orderLineNum;
    }

    public void setOrderLineNum(Long orderLineNum) {
        this.orderLineNum = orderLineNum;
    }

    public Long getContractId() {
        return contractId;
    }

    public void setContractId(Long contractId) {
        this.contractId = contractId;
    }

    public String getContractNum() {
        return contractNum;
    }

    public void setContractNum(String contractNum) {
        this.contractNum = contractNum;
    }

    public Long getContractLineNum() {
        return contractLineNum;
    }

    public void setContractLineNum(Long contractLineNum) {
        this.contractLineNum = contractLineNum;
    }
    
    public Long getSupplierTenantId() {
        return supplierTenantId;
    }

    public void setSupplierTenantId(Long supplierTenantId) {
        this.supplierTenantId = supplierTenantId;
    }

    public Long getSupplierCompanyId() {
        return supplierCompanyId;
    }

    public void setSupplierCompanyId(Long supplierCompanyId) {
        this.supplierCompanyId = supplierCompanyId;
    }

    public String getSupplierCompanyNum() {
        return supplierCompanyNum;
    }

    public void setSupplierCompanyNum(String supplierCompanyNum) {
        this.supplierCompanyNum = supplierCompanyNum;
    }

    public String getSupplierCompanyName() {
        return supplierCompanyName;
    }

    public void setSupplierCompanyName(String supplierCompanyName) {
        this.supplierCompanyName = supplierCompanyName;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public Long getPurOrganizationId() {
        return purOrganizationId;
    }

    public void setPurOrganizationId(Long purOrganizationId) {
        this.purOrganizationId = purOrganizationId;
    }

    public Long getInvOrganizationId() {
        return invOrganizationId;
    }

    public void setInvOrganizationId(Long invOrganizationId) {
        this.invOrganizationId = invOrganizationId;
    }

    public Long getOuId() {
        return ouId;
    }

    public void setOuId(Long ouId) {
        this.ouId = ouId;
    }

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public Long getItemCategoryId() {
        return itemCategoryId;
    }

    public void setItemCategoryId(Long itemCategoryId) {
        this.itemCategoryId = itemCategoryId;
    }

    public Long getUomId() {
        return uomId;
    }

    public void setUomId(Long uomId) {
        this.uomId = uomId;
    }

    /**
     * Current tax-included price of this line. The init methods never write it; they only fill
     * oldUnitPrice. For example, with a line at 12.50 and a library row at 11.80, initLastValue
     * leaves unitPrice at 12.50 and sets oldUnitPrice to 11.80.
     */
    public BigDecimal getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(BigDecimal unitPrice) {
        this.unitPrice = unitPrice;
    }

    /**
     * Filled only by initLastValue or initLastHistoryValue, or by this setter. It stays null if
     * neither init method ran or if the source row's price was null.
     */
    public BigDecimal getOldUnitPrice() {
        return oldUnitPrice;
    }

    public void setOldUnitPrice(BigDecimal oldUnitPrice) {
        this.oldUnitPrice = oldUnitPrice;
    }

    public String getUnitPriceMeaning() {
        return unitPriceMeaning;
    }

    public void setUnitPriceMeaning(String unitPriceMeaning) {
        this.unitPriceMeaning = unitPriceMeaning;
    }

    /**
     * Boxed Integer, so it may be null. Compare it with a null-safe equality check rather than ==,
     * because boxed values outside the small cached range are different objects.
     */
    public Integer getLadderInquiryFlag() {
        return ladderInquiryFlag;
    }

    public void setLadderInquiryFlag(Integer ladderInquiryFlag) {
        this.ladderInquiryFlag = ladderInquiryFlag;
    }

    /**
     * Copied from the baseline row by both init methods. oldLadderPriceLibList is not filled by
     * them, so the ladder rows behind this flag must be set separately.
     */
    public Integer getOldLadderInquiryFlag() {
        return oldLadderInquiryFlag;
    }

    public void setOldLadderInquiryFlag(Integer oldLadderInquiryFlag) {
        this.oldLadderInquiryFlag = oldLadderInquiryFlag;
    }

    public String getPriceSource() {
        return priceSource;
    }

    public void setPriceSource(String priceSource) {
        this.priceSource = priceSource;
    }

    public String getSourceSystem() {
        return sourceSystem;
    }

    public void setSourceSystem(String sourceSystem) {
        this.sourceSystem = sourceSystem;
    }

    public Integer getAdaptableFlag() {
        return adaptableFlag;
    }

    public void setAdaptableFlag(Integer adaptableFlag) {
        this.adaptableFlag = adaptableFlag;
    }

    /**
     * The class does not check that the from date is on or before the to date, and a null date on
     * either side is stored as given.
     */
    public Date getQuotationExpiryDateFrom() {
        return quotationExpiryDateFrom;
    }

    public void setQuotationExpiryDateFrom(Date quotationExpiryDateFrom) {
        this.quotationExpiryDateFrom = quotationExpiryDateFrom;
    }

    /**
     * Both old dates are overwritten together by each init method. A null date on the source row
     * replaces any earlier value with null.
     */
    public Date getOldQuotationExpiryDateFrom() {
        return oldQuotationExpiryDateFrom;
    }

    public void setOldQuotationExpiryDateFrom(Date oldQuotationExpiryDateFrom) {
        this.oldQuotationExpiryDateFrom = oldQuotationExpiryDateFrom;
    }

    public Date getQuotationExpiryDateTo() {
        return quotationExpiryDateTo;
    }

    public void setQuotationExpiryDateTo(Date quotationExpiryDateTo) {
        this.quotationExpiryDateTo = quotationExpiryDateTo;
    }

    public Date getOldQuotationExpiryDateTo() {
        return oldQuotationExpiryDateTo;
    }

    public void setOldQuotationExpiryDateTo(Date oldQuotationExpiryDateTo) {
        this.oldQuotationExpiryDateTo = oldQuotationExpiryDateTo;
    }

    public Integer getTaxIncludedFlag() {
        return taxIncludedFlag;
    }

    public void setTaxIncludedFlag(Integer taxIncludedFlag) {
        this.taxIncludedFlag = taxIncludedFlag;
    }

    public Long getTaxId() {
        return taxId;
    }

    public void setTaxId(Long taxId) {
        this.taxId = taxId;
    }

    /**
     * Only the tax ID is copied into the old fields. taxRate, taxCode and taxIncludedFlag have no
     * old counterpart and are never touched by the init methods.
     */
    public Long getOldTaxId() {
        return oldTaxId;
    }

    public void setOldTaxId(Long oldTaxId) {
        this.oldTaxId = oldTaxId;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    /**
     * Copied as a code string by the init methods. currencyId is not copied, so the old currency
     * is known only by its code.
     */
    public String getOldCurrencyCode() {
        return oldCurrencyCode;
    }

    public void setOldCurrencyCode(String oldCurrencyCode) {
        this.oldCurrencyCode = oldCurrencyCode;
    }

    public Integer getDirectoryCreateFlag() {
        return directoryCreateFlag;
    }

    public void setDirectoryCreateFlag(Integer directoryCreateFlag) {
        this.directoryCreateFlag = directoryCreateFlag;
    }

    public Integer getManualCreateFlag() {
        return manualCreateFlag;
    }

    public void setManualCreateFlag(Integer manualCreateFlag) {
        this.manualCreateFlag = manualCreateFlag;
    }

    public Long getBasePriceLibraryId() {
        return basePriceLibraryId;
    }

    public void setBasePriceLibraryId(Long basePriceLibraryId) {
        this.basePriceLibraryId = basePriceLibraryId;
    }

    public Integer getHistoryFlag() {
        return historyFlag;
    }

    public void setHistoryFlag(Integer historyFlag) {
        this.historyFlag = historyFlag;
    }

    /**
     * Holds a display value only. Nothing here looks it up from taxId or recomputes it when taxId
     * changes.
     */
    public BigDecimal getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(BigDecimal taxRate) {
        this.taxRate = taxRate;
    }

    public Long getCurrencyId() {
        return currencyId;
    }

    public void setCurrencyId(Long currencyId) {
        this.currencyId = currencyId;
    }

    public Long getExchangeRateId() {
        return exchangeRateId;
    }

    public void setExchangeRateId(Long exchangeRateId) {
        this.exchangeRateId = exchangeRateId;
    }

    public String getExchangeRateType() {
        return exchangeRateType;
    }

    public void setExchangeRateType(String exchangeRateType) {
        this.exchangeRateType = exchangeRateType;
    }

    public Date getExchangeRateDate() {
        return exchangeRateDate;
    }

    public void setExchangeRateDate(Date exchangeRateDate) {
        this.exchangeRateDate = exchangeRateDate;
    }

    /**
     * Plain BigDecimal with no scale or rounding applied. This class never multiplies it with
     * unitPrice or any other amount.
     */
    public BigDecimal getExchangeRate() {
        return exchangeRate;
    }

    public void setExchangeRate(BigDecimal exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    /**
     * Compared against oldMinPurchaseQuantity, which the init methods fill. Compare BigDecimal
     * values with compareTo rather than equals, since equals also compares scale: 10 and 10.00 are
     * not equal under equals.
     */
    public BigDecimal getMinPurchaseQuantity() {
        return minPurchaseQuantity;
    }

    public void setMinPurchaseQuantity(BigDecimal minPurchaseQuantity) {
        this.minPurchaseQuantity = minPurchaseQuantity;
    }

    public BigDecimal getOldMinPurchaseQuantity() {
        return oldMinPurchaseQuantity;
    }

    public void setOldMinPurchaseQuantity(BigDecimal oldMinPurchaseQuantity) {
        this.oldMinPurchaseQuantity = oldMinPurchaseQuantity;
    }

    public BigDecimal getPriceBatchQuantity() {
        return priceBatchQuantity;
    }

    public void setPriceBatchQuantity(BigDecimal priceBatchQuantity) {
        this.priceBatchQuantity = priceBatchQuantity;
    }

    public BigDecimal getMinPackageQuantity() {
        return minPackageQuantity;
    }

    public void setMinPackageQuantity(BigDecimal minPackageQuantity) {
        this.minPackageQuantity = minPackageQuantity;
    }

    public Long getReleasedBy() {
        return releasedBy;
    }

    public void setReleasedBy(Long releasedBy) {
        this.releasedBy = releasedBy;
    }

    public Long getDocId() {
        return docId;
    }

    public void setDocId(Long docId) {
        this.docId = docId;
    }

    public Long getQuotationLineId() {
        return quotationLineId;
    }

    public void setQuotationLineId(Long quotationLineId) {
        this.quotationLineId = quotationLineId;
    }

    /**
     * The setter stores the caller's list reference and the getter returns it unchanged. Edits
     * through either side are shared, and a null list stays null.
     */
    public List<LadderPriceLib> getLadderPriceLibList() {
        return ladderPriceLibList;
    }

    public void setLadderPriceLibList(List<LadderPriceLib> ladderPriceLibList) {
        this.ladderPriceLibList = ladderPriceLibList;
    }

    /**
     * Never filled by initLastValue or initLastHistoryValue. It stays null unless a caller sets
     * it, even when oldLadderInquiryFlag has been copied.
     */
    public List<LadderPriceLib> getOldLadderPriceLibList() {
        return oldLadderPriceLibList;
    }

    public void setOldLadderPriceLibList(List<LadderPriceLib> oldLadderPriceLibList) {
        this.oldLadderPriceLibList = oldLadderPriceLibList;
    }

    public Integer getRedFlag() {
        return redFlag;
    }

    public void setRedFlag(Integer redFlag) {
        this.redFlag = redFlag;
    }

    public String getOuName() {
        return ouName;
    }

    public void setOuName(String ouName) {
        this.ouName = ouName;
    }

    public String getInvOrganizationName() {
        return invOrganizationName;
    }

    public void setInvOrganizationName(String invOrganizationName) {
        this.invOrganizationName = invOrganizationName;
    }

    public String getItemCategoryName() {
        return itemCategoryName;
    }

    public void setItemCategoryName(String itemCategoryName) {
        this.itemCategoryName = itemCategoryName;
    }

    public String getUomName() {
        return uomName;
    }

    public void setUomName(String uomName) {
        this.uomName = uomName;
    }

    public String getPriceSourceMeaning() {
        return priceSourceMeaning;
    }

    public void setPriceSourceMeaning(String priceSourceMeaning) {
        this.priceSourceMeaning = priceSourceMeaning;
    }

    public String getPriceLibraryStatusMeaning() {
        return priceLibraryStatusMeaning;
    }

    public void setPriceLibraryStatusMeaning(String priceLibraryStatusMeaning) {
        this.priceLibraryStatusMeaning = priceLibraryStatusMeaning;
    }

    /**
     * isSelected, isNew and historyFlag are boxed Integers with no default, so an unset flag reads
     * as null rather than zero.
     */
    public Integer getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(Integer isSelected) {
        this.isSelected = isSelected;
    }

    public Integer getIsNew() {
        return isNew;
    }

    public void setIsNew(Integer isNew) {
        this.isNew = isNew;
    }

    /**
     * Stored as a plain Long; this class does not use it in any check.
     */
    public Long getDetailUserId() {
        return detailUserId;
    }

    public void setDetailUserId(Long detailUserId) {
        this.detailUserId = detailUserId;
    }

    public String getTaxCode() {
        return taxCode;
    }

    public void setTaxCode(String taxCode) {
        this.taxCode = taxCode;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    /**
     * The setter stores the list reference as given, so duplicate or null IDs pass through
     * unchanged.
     */
    public List<Long> getIds() {
        return ids;
    }

    public void setIds(List<Long> ids) {
        this.ids = ids;
    }

    public Long getRfxLineItemId() {
        return rfxLineItemId;
    }

    public void setRfxLineItemId(Long rfxLineItemId) {
        this.rfxLineItemId = rfxLineItemId;
    }

    /**
     * The field comment names the values 1 and 0. The type is Long and the setter accepts any
     * value, including null.
     */
    public Long getQuotationDetailFlag() {
        return quotationDetailFlag;
    }

    public void setQuotationDetailFlag(Long quotationDetailFlag) {
        this.quotationDetailFlag = quotationDetailFlag;
    }

    public String getCompanyNum() {
        return companyNum;
    }

    public void setCompanyNum(String companyNum) {
        this.companyNum = companyNum;
    }

    public String getOuNum() {
        return ouNum;
    }

    public void setOuNum(String ouNum) {
        this.ouNum = ouNum;
    }

    public String getInvOrganizationNum() {
        return invOrganizationNum;
    }

    public void setInvOrganizationNum(String invOrganizationNum) {
        this.invOrganizationNum = invOrganizationNum;
    }

    public String getItemCategoryNum() {
        return itemCategoryNum;
    }

    public void setItemCategoryNum(String itemCategoryNum) {
        this.itemCategoryNum = itemCategoryNum;
    }

    /**
     * Stored independently of taxRate and unitPrice; nothing in this class computes it.
     */
    public BigDecimal getTaxNumber() {
        return taxNumber;
    }

    public void setTaxNumber(BigDecimal taxNumber) {
        this.taxNumber = taxNumber;
    }

    /**
     * 给最新版本的值赋值
     *
     * @param priceLibrary 价格库
     */
    public void initLastValue(PriceLibrary priceLibrary) {

        // Dereferences priceLibrary without a null check, so a null argument throws
        // NullPointerException before any field is written. Each setter overwrites the earlier old
        // value even when the source value is null.
        this.setOldUnitPrice(priceLibrary.getUnitPrice());
        this.setOldCurrencyCode(priceLibrary.getCurrencyCode());
        this.setOldLadderInquiryFlag(priceLibrary.getLadderInquiryFlag());
        this.setOldMinPurchaseQuantity(priceLibrary.getMinPurchaseQuantity());
        this.setOldTaxId(priceLibrary.getTaxId());
        this.setOldQuotationExpiryDateFrom(priceLibrary.getQuotationExpiryDateFrom());
        this.setOldQuotationExpiryDateTo(priceLibrary.getQuotationExpiryDateTo());
    }
    /**
     * 给最新历史版本的值赋值
     *
     * @param priceLibHistory 价格库历史
     */
    public void initLastHistoryValue(PriceLibHistory priceLibHistory) {

        // Copies the same seven attributes as initLastValue, but from a history row. Calling it
        // after initLastValue replaces all seven old values, and a null argument throws
        // NullPointerException on the first getter.
        this.setOldUnitPrice(priceLibHistory.getUnitPrice());
        this.setOldCurrencyCode(priceLibHistory.getCurrencyCode());
        this.setOldLadderInquiryFlag(priceLibHistory.getLadderInquiryFlag());
        this.setOldMinPurchaseQuantity(priceLibHistory.getMinPurchaseQuantity());
        this.setOldTaxId(priceLibHistory.getTaxId());
        this.setOldQuotationExpiryDateFrom(priceLibHistory.getQuotationExpiryDateFrom());
        this.setOldQuotationExpiryDateTo(priceLibHistory.getQuotationExpiryDateTo());
    }

}
