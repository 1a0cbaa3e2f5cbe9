/*
 * Holds one price library record as plain mutable state, read and written through its getters and
 * setters. The record covers the source document, order and contract links, supplier and buyer,
 * item, unit price, tax, currency and exchange rate, quantity limits and copper pricing, plus
 * display names and codes that sit beside the IDs. Two code fields, priceLibraryStatus and
 * priceSource, are paired through LovValue with a meaning field that holds their display text.
 * Apart from the accessors, initCopyQuery is the only logic. It rewrites a record whose status is
 * RELEASE in place, so that it can be saved as a new manual entry that points back to the record
 * it came from.
 */
package org.elvivan.source.rfx.api.dto;

import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import org.hzero.boot.platform.lov.annotation.LovValue;
import org.hzero.core.base.BaseConstants;
import org.elvivan.source.bid.infra.annotation.PriceShield;
import org.elvivan.source.share.domain.entity.LadderPriceLib;

/**
 * 价格库DTO
 *
 */
public class HexiPriceLibraryDTO {

    /**
     * Normally the record's own ID. After initCopyQuery runs on a RELEASE record, it holds the
     * negated original value, for example -1024 for 1024. Code that reads this field must accept
     * negative values.
     */
    private Long priceLibraryId;
    private Long tenantId;
    @ApiModelProperty(value = "寻源物料行号")
    private Long itemNum;
    /**
     * The LovValue annotation names priceLibraryStatusMeaning as the field for this code's display
     * text. initCopyQuery compares this field with the exact, case-sensitive string "RELEASE" and
     * writes "NEW" when they match.
     */
    @ApiModelProperty(value = "价格库状态SSRC.PRICE_LIB_STATUS(NEW/新建 | VALID/有效 | EXPIRE/已过期 RELEASE| F)")
    @LovValue(value = "SSRC.PRICE_LIB_STATUS", meaningField = "priceLibraryStatusMeaning")
    private String priceLibraryStatus;
    @ApiModelProperty(value = "寻源单ID")
    private Long sourceHeaderId;
    @ApiModelProperty(value = "寻源单号")
    private String sourceNum;
    @ApiModelProperty(value = "来源(RFX/BID)")
    private String sourceFrom;
    @ApiModelProperty(value = "订单ID")
    private Long orderId;
    @ApiModelProperty(value = "订单编号")
    private String orderNum;
    @ApiModelProperty(value = "订单行号")
    private Long orderLineNum;
    @ApiModelProperty(value = "合同ID")
    private Long contractId;
    @ApiModelProperty(value = "合同编号")
    private String contractNum;
    @ApiModelProperty(value = "合同序号")
    private Long contractLineNum;
    @ApiModelProperty(value = "供应商租户ID")
    private Long supplierTenantId;
    @ApiModelProperty(value = "供应商企业ID")
    private Long supplierCompanyId;
    @ApiModelProperty(value = "供应商企业编码")
    private String supplierCompanyNum;
    @ApiModelProperty(value = "供应商企业名称")
    private String supplierCompanyName;
    @ApiModelProperty(value = "采购方企业ID")
    private Long companyId;
    @ApiModelProperty(value = "采购方企业名称")
    private String companyName;
    @ApiModelProperty(value = "采购方采购组织ID")
    private Long purOrganizationId;
    @ApiModelProperty(value = "库存组织ID")
    private Long invOrganizationId;
    @ApiModelProperty(value = "业务实体ID")
    private Long ouId;
    @ApiModelProperty(value = "物料ID")
    private Long itemId;
    @ApiModelProperty(value = "物料描述")
    private String itemName;
    @ApiModelProperty(value = "物料编码")
    private String itemCode;
    @ApiModelProperty(value = "物品类别")
    private Long itemCategoryId;
    @ApiModelProperty(value = "单位")
    private Long uomId;
    /**
     * Only unitPrice carries the PriceShield annotation, with autoComplete enabled. Its companion
     * text field unitPriceMeaning has no LovValue link.
     */
    @ApiModelProperty(value = "单价")
    @PriceShield(autoComplete = true)
    private BigDecimal unitPrice;
    private String unitPriceMeaning;
    @ApiModelProperty(value = "阶梯报价标识")
    private Integer ladderInquiryFlag;
    /**
     * Paired through LovValue with priceSourceMeaning. initCopyQuery overwrites it with "CREATE",
     * whatever it held before, so a copied record no longer shows SOURCE, CONTRACT or ORDER here.
     */
    @ApiModelProperty(value = "价格来源SSRC.PRICE_SOURCE (CREATE/手工创建 | SOURCE/寻源 | CONTRACT/合同 | ORDER/订单)")
    @LovValue(value = "SSRC.PRICE_SOURCE", meaningField = "priceSourceMeaning")
    private String priceSource;
    @ApiModelProperty(value = "来源系统")
    private String sourceSystem;
    /**
     * Reset to BaseConstants.Flag.NO by initCopyQuery. manualCreateFlag and ladderInquiryFlag are
     * reset the same way.
     */
    @ApiModelProperty(value = "可修改标识")
    private Integer adaptableFlag;
    @ApiModelProperty(value = "报价有效期从")
    private Date quotationExpiryDateFrom;
    @ApiModelProperty(value = "报价有效期至")
    private Date quotationExpiryDateTo;
    @ApiModelProperty(value = "含税标识")
    private Integer taxIncludedFlag;
    @ApiModelProperty(value = "税率ID")
    private Long taxId;
    @ApiModelProperty(value = "币种")
    private String currencyCode;
    @ApiModelProperty(value = "目录化已创建商品标志")
    private Integer directoryCreateFlag;
    @ApiModelProperty(value = "手工已创建标志")
    private Integer manualCreateFlag;
    /**
     * initCopyQuery fills this with the positive ID the record had before the copy, linking the
     * copy back to its source. If priceLibraryId was null at that point, this field becomes null
     * as well.
     */
    @ApiModelProperty(value = "基于原始创建价格库ID")
    private Long basePriceLibraryId;
    @ApiModelProperty(value = "是否含有历史价格标志")
    private Integer historyFlag;
    @ApiModelProperty(value = "税率")
    private BigDecimal taxRate;
    @ApiModelProperty(value = "币种ID")
    private Long currencyId;
    @ApiModelProperty(value = "汇率ID")
    private Long exchangeRateId;
    @ApiModelProperty(value = "汇率类型")
    private String exchangeRateType;
    @ApiModelProperty(value = "汇率日期")
    private Date exchangeRateDate;
    @ApiModelProperty(value = "汇率")
    private BigDecimal exchangeRate;
    @ApiModelProperty(value = "最小采购量")
    private BigDecimal minPurchaseQuantity;
    @ApiModelProperty(value = "最小包装量")
    private BigDecimal minPackageQuantity;
    @ApiModelProperty(value = "发布人")
    private Long releasedBy;
    @ApiModelProperty(value = "供应商投标行ID")
    private Long quotationLineId;
    /**
     * initCopyQuery sets ladderInquiryFlag to NO but leaves this list as it is. The flag and the
     * list are stored independently.
     */
    private List<LadderPriceLib> ladderPriceLibList;
    @ApiModelProperty(value = "业务实体")
    private String ouName;
    @ApiModelProperty(value = "库存组织")
    private String invOrganizationName;
    @ApiModelProperty(value = "物品分类")
    private String itemCategoryName;
    @ApiModelProperty(value = "单位")
    private String uomName;
    /**
     * Display text for priceSource, named as its meaning field in the LovValue annotation.
     * initCopyQuery changes priceSource but does not touch this field.
     */
    @ApiModelProperty(value = "价格来源")
    private String priceSourceMeaning;
    /**
     * Display text for priceLibraryStatus, named as its meaning field in the LovValue annotation.
     * After initCopyQuery changes the status to NEW, this field still holds whatever text it had
     * before.
     */
    @ApiModelProperty(value = "价格库状态")
    private String priceLibraryStatusMeaning;
    @ApiModelProperty(value = "是否勾选")
    private Integer isSelected;
    /**
     * Set to BaseConstants.Flag.YES by initCopyQuery when it converts a RELEASE record. Otherwise
     * it keeps whatever the caller set.
     */
    @ApiModelProperty(value = "是否新建")
    private Integer isNew;
    @ApiModelProperty(value = "当前登录人id")
    private Long detailUserId;
    @ApiModelProperty(value = "税种代码")
    private String taxCode;
    @ApiModelProperty(value = "税种描述")
    private String description;
    @ApiModelProperty(value = "创建人")
    private String realName;

    /**
     * Holds the list reference that was passed in, not a copy. Changes the caller later makes to
     * that list are visible through this field.
     */
    @ApiModelProperty(value = "新建数据ids")
    private List<Long> ids;

    /**
     * The fields from here through taxNumber carry no ApiModelProperty annotation. Swagger
     * therefore gives them no description in the generated model documentation.
     */
    private Long rfxLineItemId;
    private Long quotationDetailFlag;
    private String companyNum;
    private String ouNum;
    private String invOrganizationNum;
    private String itemCategoryNum;
    private BigDecimal taxNumber;

    /**
     * 已发布的价格库作为新建数据复制：原ID记为基础价格库ID并取负，状态改为NEW，价格来源改为CREATE
     */
    public void initCopyQuery() {
        // Calling the equals method on the constant makes a null status simply fail the test
        // instead of throwing. When the status is anything other than "RELEASE", the method
        // changes nothing. After one conversion the status is NEW, so a second call does nothing.
        // Fields not listed in this block carry over unchanged, including prices, copper figures,
        // quantities, dates, tax and currency.
        if ("RELEASE".equals(priceLibraryStatus)) {
            // This step must run before the negation below. If it ran later, it would store the
            // negated ID as the base. With ID 1024, the base becomes 1024 here, and the ID becomes
            // -1024 afterward.
            this.basePriceLibraryId = this.getPriceLibraryId();
            // Together with the next line, this marks the copy as a new, manually created price
            // entry rather than a released one from a source document.
            this.priceLibraryStatus = "NEW";
            this.priceSource = "CREATE";
            // Clears the modifiable, manual-created and ladder-quote flags on the copy. The caller
            // does not choose these values.
            this.adaptableFlag = BaseConstants.Flag.NO;
            this.manualCreateFlag = BaseConstants.Flag.NO;
            this.ladderInquiryFlag = BaseConstants.Flag.NO;
            // Marks the record as a new entry. The copied record is therefore tagged as new by
            // both the NEW status and this flag.
            this.isNew = BaseConstants.Flag.YES;
            // The null check comes first because the subtraction unboxes the Long and would throw
            // a NullPointerException on null. A null ID stays null, and the base ID set above is
            // also null in that case.
            if (this.priceLibraryId != null) {
                // The subtraction is done in long arithmetic and then boxed again. For example, 37
                // becomes -37. The one edge case is Long.MIN_VALUE: zero minus it wraps back to
                // Long.MIN_VALUE, so that value stays negative but does not change.
                this.priceLibraryId = (0 - this.priceLibraryId);
            }
        }

    }


    /**
     * 不含铜单价
     */
    @ApiModelProperty(value = "不含铜单价")
    private BigDecimal excludeCuprumPrice;

    /**
     * 是否含铜标识
     */
    @ApiModelProperty(value = "是否含铜标识")
    private Integer includeCuprumFlag;

    /**
     * 铜克重
     */
    @ApiModelProperty(value = "铜克重")
    private BigDecimal cuprumWeightGram;

    /**
     * 铜单价
     */
    @ApiModelProperty(value = "铜单价")
    private BigDecimal cuprumPrice;

    /**
     * 最大采购数量
     */
    @ApiModelProperty(value = "最大采购数量")
    private BigDecimal maxPurchaseQuantity;

    /**
     * 不含铜行金额
     */
    @ApiModelProperty(value = "不含铜行金额")
    private BigDecimal excludeCuprumLineAmount;

    /**
     * initCopyQuery calls this getter to copy the ID into basePriceLibraryId before it negates the
     * field. Any override of this getter would change the base value recorded there.
     */
    public Long getPriceLibraryId() {
        return priceLibraryId;
    }

    /**
     * Setting the ID after initCopyQuery replaces the negated value but does not update
     * basePriceLibraryId. The two fields are only linked at the moment of conversion.
     */
    public void setPriceLibraryId(Long priceLibraryId) {
        this.priceLibraryId = priceLibraryId;
    }

    /**
     * initCopyQuery never touches the copper-pricing fields that start here. A converted RELEASE
     * record keeps its copper price, copper weight and the amount without copper.
     */
    public BigDecimal getExcludeCuprumPrice() {
        return excludeCuprumPrice;
    }

    public void setExcludeCuprumPrice(BigDecimal excludeCuprumPrice) {
        this.excludeCuprumPrice = excludeCuprumPrice;
    }

    public Integer getIncludeCuprumFlag() {
        return includeCuprumFlag;
    }

    public void setIncludeCuprumFlag(Integer includeCuprumFlag) {
        this.includeCuprumFlag = includeCuprumFlag;
    }

    public BigDecimal getCuprumWeightGram() {
        return cuprumWeightGram;
    }

    public void setCuprumWeightGram(BigDecimal cuprumWeightGram) {
        this.cuprumWeightGram = cuprumWeightGram;
    }

    public BigDecimal getCuprumPrice() {
        return cuprumPrice;
    }

    public void setCuprumPrice(BigDecimal cuprumPrice) {
        this.cuprumPrice = cuprumPrice;
    }

    /**
     * The upper purchase limit is stored separately from minPurchaseQuantity. No code here checks
     * that the minimum stays at or below the maximum.
     */
    public BigDecimal getMaxPurchaseQuantity() {
        return maxPurchaseQuantity;
    }

    public void setMaxPurchaseQuantity(BigDecimal maxPurchaseQuantity) {
        this.maxPurchaseQuantity = maxPurchaseQuantity;
    }

    public BigDecimal getExcludeCuprumLineAmount() {
        return excludeCuprumLineAmount;
    }

    public void setExcludeCuprumLineAmount(BigDecimal excludeCuprumLineAmount) {
        this.excludeCuprumLineAmount = excludeCuprumLineAmount;
    }

    /**
     * @return 租户ID
     */
    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    /**
     * @return 寻源物料行号
     */
    public Long getItemNum() {
        return itemNum;
    }

    public void setItemNum(Long itemNum) {
        this.itemNum = itemNum;
    }

    /**
     * @return 价格库状态SSRC.PRICE_LIB_STATUS(NEW/新建 | VALID/有效 | EXPIRE/已过期 RELEASE| F)
     */
    public String getPriceLibraryStatus() {
        return priceLibraryStatus;
    }

    /**
     * initCopyQuery acts only when this value is exactly "RELEASE". Setting any other value first,
     * including lower-case text or null, turns that method into a no-op.
     */
    public void setPriceLibraryStatus(String priceLibraryStatus) {
        this.priceLibraryStatus = priceLibraryStatus;
    }

    /**
     * @return 寻源单ID
     */
    public Long getSourceHeaderId() {
        return sourceHeaderId;
    }

    public void setSourceHeaderId(Long sourceHeaderId) {
        this.sourceHeaderId = sourceHeaderId;
    }

    /**
     * @return 寻源单号
     */
    public String getSourceNum() {
        return sourceNum;
    }

    public void setSourceNum(String sourceNum) {
        this.sourceNum = sourceNum;
    }

    /**
     * @return 来源(RFX/BID)
     */
    public String getSourceFrom() {
        return sourceFrom;
    }

    public void setSourceFrom(String sourceFrom) {
        this.sourceFrom = sourceFrom;
    }

    /**
     * @return 订单ID
     */
    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    /**
     * @return 订单编号
     */
    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    /**
     * @return 订单行号
     */
    public Long getOrderLineNum() {
        return orderLineNum;
    }

    public void setOrderLineNum(Long orderLineNum) {
        this.orderLineNum = orderLineNum;
    }

    /**
     * @return 合同ID
     */
    public Long getContractId() {
        return contractId;
    }

    public void setContractId(Long contractId) {
        this.contractId = contractId;
    }

    /**
     * @return 合同编号
     */
    public String getContractNum() {
        return contractNum;
    }

    public void setContractNum(String contractNum) {
        this.contractNum = contractNum;
    }

    /**
     * @return 合同序号
     */
    public Long getContractLineNum() {
        return contractLineNum;
    }

    public void setContractLineNum(Long contractLineNum) {
        this.contractLineNum = contractLineNum;
    }

    /**
     * @return 供应商租户ID
     */
    public Long getSupplierTenantId() {
        return supplierTenantId;
    }

    public void setSupplierTenantId(Long supplierTenantId) {
        this.supplierTenantId = supplierTenantId;
    }

    /**
     * @return 供应商企业ID
     */
    public Long getSupplierCompanyId() {
        return supplierCompanyId;
    }

    public void setSupplierCompanyId(Long supplierCompanyId) {
        this.supplierCompanyId = supplierCompanyId;
    }

    /**
     * @return 供应商企业编码
     */
    public String getSupplierCompanyNum() {
        return supplierCompanyNum;
    }

    public void setSupplierCompanyNum(String supplierCompanyNum) {
        this.supplierCompanyNum = supplierCompanyNum;
    }

    /**
     * @return 供应商企业名称
     */
    public String getSupplierCompanyName() {
        return supplierCompanyName;
    }

    public void setSupplierCompanyName(String supplierCompanyName) {
        this.supplierCompanyName = supplierCompanyName;
    }

    /**
     * @return 采购方企业ID
     */
    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    /**
     * @return 采购方企业名称
     */
    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    /**
     * @return 采购方采购组织ID
     */
    public Long getPurOrganizationId() {
        return purOrganizationId;
    }

    public void setPurOrganizationId(Long purOrganizationId) {
        this.purOrganizationId = purOrganizationId;
    }

    /**
     * @return 库存组织ID
     */
    public Long getInvOrganizationId() {
        return invOrganizationId;
    }

    public void setInvOrganizationId(Long invOrganizationId) {
        this.invOrganizationId = invOrganizationId;
    }

    /**
     * @return 业务实体ID
     */
    public Long getOuId() {
        return ouId;
    }

    public void setOuId(Long ouId) {
        this.ouId = ouId;
    }

    /**
     * @return 物料ID
     */
    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    /**
     * @return 物料描述
     */
    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    /**
     * @return 物料编码
     */
    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    /**
     * @return 物品类别
     */
    public Long getItemCategoryId() {
        return itemCategoryId;
    }

    public void setItemCategoryId(Long itemCategoryId) {
        this.itemCategoryId = itemCategoryId;
    }

    /**
     * @return 单位
     */
    public Long getUomId() {
        return uomId;
    }

    public void setUomId(Long uomId) {
        this.uomId = uomId;
    }

    /**
     * @return 单价
     */
    public BigDecimal getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(BigDecimal unitPrice) {
        this.unitPrice = unitPrice;
    }

    /**
     * This text field is plain state. Unlike priceSourceMeaning and priceLibraryStatusMeaning, no
     * LovValue annotation names it as a meaning field.
     */
    public String getUnitPriceMeaning() {
        return unitPriceMeaning;
    }

    public void setUnitPriceMeaning(String unitPriceMeaning) {
        this.unitPriceMeaning = unitPriceMeaning;
    }

    /**
     * @return 阶梯报价标识
     */
    public Integer getLadderInquiryFlag() {
        return ladderInquiryFlag;
    }

    public void setLadderInquiryFlag(Integer ladderInquiryFlag) {
        this.ladderInquiryFlag = ladderInquiryFlag;
    }

    /**
     * @return 价格来源SSRC.PRICE_SOURCE (CREATE/手工创建 | SOURCE/寻源 | CONTRACT/合同 | ORDER/订单)
     */
    public String getPriceSource() {
        return priceSource;
    }

    /**
     * Any value written here on a RELEASE record is overwritten with "CREATE" if initCopyQuery
     * runs afterward.
     */
    public void setPriceSource(String priceSource) {
        this.priceSource = priceSource;
    }

    /**
     * @return 来源系统
     */
    public String getSourceSystem() {
        return sourceSystem;
    }

    public void setSourceSystem(String sourceSystem) {
        this.sourceSystem = sourceSystem;
    }

    /**
     * @return 可修改标识
     */
    public Integer getAdaptableFlag() {
        return adaptableFlag;
    }

    /**
     * On a RELEASE record, initCopyQuery later overwrites this flag with NO. Set it after the
     * conversion if the copy needs a different value.
     */
    public void setAdaptableFlag(Integer adaptableFlag) {
        this.adaptableFlag = adaptableFlag;
    }

    /**
     * @return 报价有效期从
     */
    public Date getQuotationExpiryDateFrom() {
        // Returns the same Date instance held by the field. A caller that mutates the returned
        // object changes this record too. The other Date getters and setters here behave the same
        // way.
        return quotationExpiryDateFrom;
    }

    /**
     * Stores the given Date instance directly. Nothing here checks that the start date comes
     * before quotationExpiryDateTo.
     */
    public void setQuotationExpiryDateFrom(Date quotationExpiryDateFrom) {
        this.quotationExpiryDateFrom = quotationExpiryDateFrom;
    }

    /**
     * @return 报价有效期至
     */
    public Date getQuotationExpiryDateTo() {
        return quotationExpiryDateTo;
    }

    public void setQuotationExpiryDateTo(Date quotationExpiryDateTo) {
        this.quotationExpiryDateTo = quotationExpiryDateTo;
    }

    /**
     * @return 含税标识
     */
    public Integer getTaxIncludedFlag() {
        return taxIncludedFlag;
    }

    public void setTaxIncludedFlag(Integer taxIncludedFlag) {
        this.taxIncludedFlag = taxIncludedFlag;
    }

    /**
     * @return 税率ID
     */
    public Long getTaxId() {
        return taxId;
    }

    public void setTaxId(Long taxId) {
        this.taxId = taxId;
    }

    /**
     * @return 币种
     */
    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    /**
     * @return 目录化已创建商品标志
     */
    public Integer getDirectoryCreateFlag() {
        return directoryCreateFlag;
    }

    public void setDirectoryCreateFlag(Integer directoryCreateFlag) {
        this.directoryCreateFlag = directoryCreateFlag;
    }

    /**
     * @return 手工已创建标志
     */
    public Integer getManualCreateFlag() {
        return manualCreateFlag;
    }

    public void setManualCreateFlag(Integer manualCreateFlag) {
        this.manualCreateFlag = manualCreateFlag;
    }

    /**
     * @return 基于原始创建价格库ID
     */
    public Long getBasePriceLibraryId() {
        return basePriceLibraryId;
    }

    /**
     * Writing this by hand after initCopyQuery breaks the link that method created between a copy
     * and its source record.
     */
    public void setBasePriceLibraryId(Long basePriceLibraryId) {
        this.basePriceLibraryId = basePriceLibraryId;
    }

    /**
     * @return 是否含有历史价格标志
     */
    public Integer getHistoryFlag() {
        return historyFlag;
    }

    public void setHistoryFlag(Integer historyFlag) {
        this.historyFlag = historyFlag;
    }

    /**
     * @return 税率
     */
    public BigDecimal getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(BigDecimal taxRate) {
        this.taxRate = taxRate;
    }

    /**
     * @return 币种ID
     */
    public Long getCurrencyId() {
        return currencyId;
    }

    public void setCurrencyId(Long currencyId) {
        this.currencyId = currencyId;
    }

    /**
     * @return 汇率ID
     */
    public Long getExchangeRateId() {
        return exchangeRateId;
    }

    public void setExchangeRateId(Long exchangeRateId) {
        this.exchangeRateId = exchangeRateId;
    }

    /**
     * @return 汇率类型
     */
    public String getExchangeRateType() {
        return exchangeRateType;
    }

    public void setExchangeRateType(String exchangeRateType) {
        this.exchangeRateType = exchangeRateType;
    }

    /**
     * @return 汇率日期
     */
    public Date getExchangeRateDate() {
        // Returns the stored Date instance itself, like the quotation date getters. Mutating it
        // changes this record.
        return exchangeRateDate;
    }

    public void setExchangeRateDate(Date exchangeRateDate) {
        this.exchangeRateDate = exchangeRateDate;
    }

    /**
     * @return 汇率
     */
    public BigDecimal getExchangeRate() {
        return exchangeRate;
    }

    public void setExchangeRate(BigDecimal exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    /**
     * @return 最小采购量
     */
    public BigDecimal getMinPurchaseQuantity() {
        return minPurchaseQuantity;
    }

    public void setMinPurchaseQuantity(BigDecimal minPurchaseQuantity) {
        this.minPurchaseQuantity = minPurchaseQuantity;
    }

    /**
     * @return 最小包装量
     */
    public BigDecimal getMinPackageQuantity() {
        return minPackageQuantity;
    }

    public void setMinPackageQuantity(BigDecimal minPackageQuantity) {
        this.minPackageQuantity = minPackageQuantity;
    }

    /**
     * @return 发布人
     */
    public Long getReleasedBy() {
        return releasedBy;
    }

    public void setReleasedBy(Long releasedBy) {
        this.releasedBy = releasedBy;
    }

    /**
     * @return 供应商投标行ID
     */
    public Long getQuotationLineId() {
        return quotationLineId;
    }

    public void setQuotationLineId(Long quotationLineId) {
        this.quotationLineId = quotationLineId;
    }

    /**
     * Returns the live list held by the field. Adding or removing entries through the returned
     * reference changes this record's ladder prices.
     */
    public List<LadderPriceLib> getLadderPriceLibList() {
        return ladderPriceLibList;
    }

    /**
     * Keeps the caller's list reference without copying it. The setting of ladderInquiryFlag is
     * not tied to whether this list is empty or null.
     */
    public void setLadderPriceLibList(List<LadderPriceLib> ladderPriceLibList) {
        this.ladderPriceLibList = ladderPriceLibList;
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

    /**
     * The value written here is kept as given and not checked against priceSource, so the two can
     * disagree after priceSource changes.
     */
    public void setPriceSourceMeaning(String priceSourceMeaning) {
        this.priceSourceMeaning = priceSourceMeaning;
    }

    public String getPriceLibraryStatusMeaning() {
        return priceLibraryStatusMeaning;
    }

    /**
     * The value written here is kept as given and not checked against priceLibraryStatus. After
     * initCopyQuery it still describes the status the record had before the copy.
     */
    public void setPriceLibraryStatusMeaning(String priceLibraryStatusMeaning) {
        this.priceLibraryStatusMeaning = priceLibraryStatusMeaning;
    }

    public Integer getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(Integer isSelected) {
        this.isSelected = isSelected;
    }

    public Integer getIsNew() {
        return isNew;
    }

    /**
     * initCopyQuery writes YES here on conversion. A value set earlier on a RELEASE record does
     * not survive that call.
     */
    public void setIsNew(Integer isNew) {
        this.isNew = isNew;
    }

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
     * Returns the live list reference, so callers share one list with this record.
     */
    public List<Long> getIds() {
        return ids;
    }

    /**
     * Stores the given list reference directly, so later changes the caller makes to that list
     * show through getIds.
     */
    public void setIds(List<Long> ids) {
        this.ids = ids;
    }

    public Long getRfxLineItemId() {
        return rfxLineItemId;
    }

    public void setRfxLineItemId(Long rfxLineItemId) {
        this.rfxLineItemId = rfxLineItemId;
    }

    public Long getQuotationDetailFlag() {
        return quotationDetailFlag;
    }

    /**
     * Unlike the other flags here, which are Integer, this one is a Long. Callers must compare it
     * as a Long value.
     */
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
     * Stored as a BigDecimal separately from taxRate and taxId. No code here derives one of these
     * from another.
     */
    public BigDecimal getTaxNumber() {
        return taxNumber;
    }

    /**
     * A plain assignment with no check. Null is accepted like every other field in this record.
     */
    public void setTaxNumber(BigDecimal taxNumber) {
        this.taxNumber = taxNumber;
    }

}
