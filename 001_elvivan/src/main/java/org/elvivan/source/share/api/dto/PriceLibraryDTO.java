/*
 * Holds one price library record as it moves between the API and its callers. It carries keys for
 * tenant, supplier, buyer organizations and item; the price with its tax, currency and validity
 * window; and links back to the source document, order or contract it came from. Most IDs have a
 * matching name or code field for display. The two coded fields, priceLibraryStatus and
 * priceSource, are paired through @LovValue with meaning fields. The class does no validation or
 * derivation: every accessor just reads or writes its field, so any consistency between paired
 * fields is up to whatever fills them.
 */
package org.elvivan.source.share.api.dto;

import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import org.hzero.boot.platform.lov.annotation.LovValue;
import org.elvivan.source.share.domain.entity.LadderPriceLib;

public class PriceLibraryDTO {
    /**
     * 主键，供其他表做外键
     */
    @ApiModelProperty("表ID，主键，供其他表做外键")
    private Long priceLibraryId;

    /**
     * 租户id
     */
    @ApiModelProperty(value = "租户ID", required = true)
    private Long tenantId;

    /**
     * 寻源物料行号
     */
    @ApiModelProperty(value = "寻源物料行号")
    private Long itemNum;

    /**
     * 价格库状态
     * SSRC.PRICE_LIB_STATUS(NEW/新建 | VALID/有效 | EXPIRE/已过期 RELEASE| 发布)
     */
    @ApiModelProperty(value = "价格库状态SSRC.PRICE_LIB_STATUS(NEW/新建 | VALID/有效 | EXPIRE/已过期 RELEASE| 发布)")
    @LovValue(value = "SSRC.PRICE_LIB_STATUS", meaningField = "priceLibraryStatusMeaning")
    private String priceLibraryStatus;

    /**
     * 寻源单号
     */
    @ApiModelProperty(value = "寻源单号")
    private String sourceNum;
    /**
     * 来源RFX/BID
     */
    @ApiModelProperty(value = "来源(RFX/BID)")
    private String sourceFrom;
    /**
     * 订单ID
     */
    @ApiModelProperty(value = "订单ID")
    private Long orderId;
    /**
     * orederNum编号
     */
    @ApiModelProperty(value = "订单编号")
    private String orderNum;
    /**
     * 订单行号
     */
    @ApiModelProperty(value = "订单行号")
    private Long orderLineNum;
    /**
     * 合同ID
     */
    @ApiModelProperty(value = "合同ID")
    private Long contractId;
    /**
     * 合同编号
     */
    @ApiModelProperty(value = "合同编号")
    private String contractNum;
    /**
     * 合同序号
     */
    @ApiModelProperty(value = "合同序号")
    private Long contractLineNum;

    /**
     * 供应商tenantId
     */
    @ApiModelProperty(value = "供应商租户ID")
    private Long supplierTenantId;
    /**
     * 供应商companyId
     */
    @ApiModelProperty(value = "供应商企业ID")
    private Long supplierCompanyId;

    /**
     * 供应商企业编码
     */
    @ApiModelProperty(value = "供应商企业编码")
    private String supplierCompanyNum;

    /**
     * 供应商企业
     */
    @ApiModelProperty(value = "供应商企业名称")
    private String supplierCompanyName;

    /**
     * 采购方企业Id
     */
    @ApiModelProperty(value = "采购方企业ID")
    private Long companyId;

    /**
     * 采购方企业
     */
    @ApiModelProperty(value = "采购方企业名称")
    private String companyName;

    /**
     * 采购方采购组织ID
     */
    @ApiModelProperty(value = "采购方采购组织ID")
    private Long purOrganizationId;

    /**
     * 库存组织ID
     */
    @ApiModelProperty(value = "库存组织ID")
    private Long invOrganizationId;

    /**
     * 业务实体
     */
    @ApiModelProperty(value = "业务实体ID")
    private Long ouId;

    /**
     * 物料ID
     */
    @ApiModelProperty(value = "物料ID")
    private Long itemId;

    /**
     * 物料描述
     */
    @ApiModelProperty(value = "物料描述")
    private String itemName;
    /**
     * 物料编码
     */
    @ApiModelProperty(value = "物料编码")
    private String itemCode;
    /**
     * 物品类别
     */
    @ApiModelProperty(value = "物品类别")
    private Long itemCategoryId;
    /**
     * 单位
     */
    @ApiModelProperty(value = "单位")
    private Long uomId;
    /**
     * 单价
     */
    @ApiModelProperty(value = "单价")
    private BigDecimal unitPrice;
    /**
     * 阶梯报价标识
     */
    @ApiModelProperty(value = "阶梯报价标识")
    private Integer ladderInquiryFlag;
    /**
     * 价格来源SSRC.PRICE_SOURCE  (CREATE/手工创建 | SOURCE/寻源 | CONTRACT/合同 | ORDER/订单)
     */
    @ApiModelProperty(value = "价格来源SSRC.PRICE_SOURCE (CREATE/手工创建 | SOURCE/寻源 | CONTRACT/合同 | ORDER/订单)")
    @LovValue(value = "SSRC.PRICE_SOURCE", meaningField = "priceSourceMeaning")
    private String priceSource;
    /**
     * 来源系统
     */
    @ApiModelProperty(value = "来源系统")
    private String sourceSystem;
    /**
     * 可修改标识
     */
    @ApiModelProperty(value = "可修改标识")
    private Integer adaptableFlag;
    /**
     * 报价有效期自
     */
    @ApiModelProperty(value = "报价有效期从")
    private Date quotationExpiryDateFrom;
    /**
     * 报价有效期至
     */
    @ApiModelProperty(value = "报价有效期至")
    private Date quotationExpiryDateTo;
    /**
     * 含税标识
     */
    @ApiModelProperty(value = "含税标识")
    private Integer taxIncludedFlag;
    /**
     * 税率id
     */
    @ApiModelProperty(value = "税率ID")
    private Long taxId;
    /**
     * 币种
     */
    @ApiModelProperty(value = "币种")
    private String currencyCode;
    /**
     * 目录化已创建商品标志
     */
    @ApiModelProperty(value = "目录化已创建商品标志")
    private Integer directoryCreateFlag;

    /**
     * 是否含有历史价格标志
     */
    @ApiModelProperty(value = "是否含有历史价格标志")
    private Integer historyFlag;
    /**
     * 最小采购量
     */
    @ApiModelProperty(value = "最小采购量")
    private BigDecimal minPurchaseQuantity;
    /**
     * 最小包装量
     */
    @ApiModelProperty(value = "最小包装量")
    private BigDecimal minPackageQuantity;
    /**
     * 发布人
     */
    @ApiModelProperty(value = "发布人")
    private Long releasedBy;
    /**
     * Declared after releasedBy, with its accessors directly below rather than in the accessor
     * block further down. Integer lets an unset flag stay null.
     */
    @ApiModelProperty(value = "是否集采标识")
    private Integer centralPurchaseFlag;

    /**
     * Returns null when the flag was never set, so callers comparing it as a primitive must check
     * for null before unboxing.
     */
    public Integer getCentralPurchaseFlag() {
        return centralPurchaseFlag;
    }

    public void setCentralPurchaseFlag(Integer centralPurchaseFlag) {
        this.centralPurchaseFlag = centralPurchaseFlag;
    }

    private List<LadderPriceLib> ladderPriceLibList;

    /**
     * 业务实体
     */
    @ApiModelProperty(value = "业务实体")
    private String ouName;

    /**
     * 库存组织
     */
    @ApiModelProperty(value = "库存组织")
    private String invOrganizationName;
    /**
     * 物品分类
     */
    @ApiModelProperty(value = "物品分类")
    private String itemCategoryName;
    /**
     * 单位
     */
    @ApiModelProperty(value = "单位")
    private String uomName;

    /**
     * 税率
     */
    @ApiModelProperty(value = "税率")
    private BigDecimal taxRate;

    /**
     * 价格来源
     */
    @ApiModelProperty(value = "价格来源")
    private String priceSourceMeaning;

    /**
     * 价格库状态
     */
    @ApiModelProperty(value = "价格库状态")
    private String priceLibraryStatusMeaning;
    /**
     * 税种代码
     */
    @ApiModelProperty(value = "税种代码")
    private String taxCode;
    /**
     * 税种描述
     */
    @ApiModelProperty(value = "税种描述")
    private String description;
    /**
     * 创建人
     */
    @ApiModelProperty(value = "创建人")
    private String realName;

    /**
     * Has no Javadoc. Like the other quantities it is a BigDecimal and stays null when unset.
     */
    @ApiModelProperty(value = "价格批量")
    private BigDecimal priceBatchQuantity;

    public Long getPriceLibraryId() {
        return priceLibraryId;
    }

    public void setPriceLibraryId(Long priceLibraryId) {
        this.priceLibraryId = priceLibraryId;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    /**
     * Returns the raw SSRC.PRICE_LIB_STATUS code; the readable text is held separately in
     * priceLibraryStatusMeaning.
     */
    public String getPriceLibraryStatus() {
        return priceLibraryStatus;
    }

    /**
     * Changing the code here leaves priceLibraryStatusMeaning as it was. If both are returned, the
     * meaning has to be translated or set again.
     */
    public void setPriceLibraryStatus(String priceLibraryStatus) {
        this.priceLibraryStatus = priceLibraryStatus;
    }

    public String getSourceNum() {
        return sourceNum;
    }

    public void setSourceNum(String sourceNum) {
        this.sourceNum = sourceNum;
    }

    public Long getItemNum() {
        return itemNum;
    }

    public void setItemNum(Long itemNum) {
        this.itemNum = itemNum;
    }

    public String getSourceFrom() {
        return sourceFrom;
    }

    public void setSourceFrom(String sourceFrom) {
        this.sourceFrom = sourceFrom;
    }

    /**
     * orderId, orderNum and orderLineNum are set separately, and nothing here keeps them pointing
     * at the same order line.
     */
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

    public Long getOrderLineNum() {
        return orderLineNum;
    }

    public void setOrderLineNum(Long orderLineNum) {
        this.orderLineNum = orderLineNum;
    }

    /**
     * contractId, contractNum and contractLineNum are independent fields, so a caller changing one
     * must keep the others in step itself.
     */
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

    /**
     * Supplier ID, number and name are separate fields, so a caller changing the ID must refresh
     * the number and name as well.
     */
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

    /**
     * The purchasing organization has no matching name field, unlike ouId and invOrganizationId.
     */
    public Long getPurOrganizationId() {
        return purOrganizationId;
    }

    public void setPurOrganizationId(Long purOrganizationId) {
        this.purOrganizationId = purOrganizationId;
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

    /**
     * Paired with itemCategoryName for display; setting the ID does not update the name.
     */
    public Long getItemCategoryId() {
        return itemCategoryId;
    }

    public void setItemCategoryId(Long itemCategoryId) {
        this.itemCategoryId = itemCategoryId;
    }

    /**
     * Paired with uomName for display; setting the ID does not update the name.
     */
    public Long getUomId() {
        return uomId;
    }

    public void setUomId(Long uomId) {
        this.uomId = uomId;
    }

    /**
     * Returns the BigDecimal as stored. Whether it includes tax is recorded in taxIncludedFlag,
     * which this class never consults.
     */
    public BigDecimal getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(BigDecimal unitPrice) {
        this.unitPrice = unitPrice;
    }

    /**
     * Only records whether ladder pricing applies. The ladder rows themselves live in
     * ladderPriceLibList and are not checked against this flag.
     */
    public Integer getLadderInquiryFlag() {
        return ladderInquiryFlag;
    }

    public void setLadderInquiryFlag(Integer ladderInquiryFlag) {
        this.ladderInquiryFlag = ladderInquiryFlag;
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
     * Returns the stored Date instance rather than a copy, so mutating the result shifts this
     * record's validity start.
     */
    public Date getQuotationExpiryDateFrom() {
        return quotationExpiryDateFrom;
    }

    public void setQuotationExpiryDateFrom(Date quotationExpiryDateFrom) {
        this.quotationExpiryDateFrom = quotationExpiryDateFrom;
    }

    public Date getQuotationExpiryDateTo() {
        return quotationExpiryDateTo;
    }

    /**
     * Stores the reference as given and does not compare it with quotationExpiryDateFrom, so an
     * end before the start is accepted.
     */
    public void setQuotationExpiryDateTo(Date quotationExpiryDateTo) {
        this.quotationExpiryDateTo = quotationExpiryDateTo;
    }

    public Integer getTaxIncludedFlag() {
        return taxIncludedFlag;
    }

    public void setTaxIncludedFlag(Integer taxIncludedFlag) {
        this.taxIncludedFlag = taxIncludedFlag;
    }

    /**
     * taxId, taxRate, taxCode and description are filled separately. Changing the ID here does not
     * update the rate, code or description.
     */
    public Long getTaxId() {
        return taxId;
    }

    public void setTaxId(Long taxId) {
        this.taxId = taxId;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    /**
     * Returns the stored list itself, so adding or removing LadderPriceLib entries through it
     * changes this DTO.
     */
    public List<LadderPriceLib> getLadderPriceLibList() {
        return ladderPriceLibList;
    }

    public void setLadderPriceLibList(List<LadderPriceLib> ladderPriceLibList) {
        this.ladderPriceLibList = ladderPriceLibList;
    }

    public String getOuName() {
        return ouName;
    }

    public void setOuName(String ouName) {
        this.ouName = ouName;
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

    public BigDecimal getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(BigDecimal taxRate) {
        this.taxRate = taxRate;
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

    public Integer getDirectoryCreateFlag() {
        return directoryCreateFlag;
    }

    public void setDirectoryCreateFlag(Integer directoryCreateFlag) {
        this.directoryCreateFlag = directoryCreateFlag;
    }

    public String getTaxCode() {
        return taxCode;
    }

    public void setTaxCode(String taxCode) {
        this.taxCode = taxCode;
    }

    /**
     * According to its API text this holds the tax type description, not a description of the item
     * or the record.
     */
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Set by callers only; this class does not look up whether history prices exist.
     */
    public Integer getHistoryFlag() {
        return historyFlag;
    }

    public void setHistoryFlag(Integer historyFlag) {
        this.historyFlag = historyFlag;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    /**
     * Paired with invOrganizationName for display, and set independently of it.
     */
    public Long getInvOrganizationId() {
        return invOrganizationId;
    }

    public void setInvOrganizationId(Long invOrganizationId) {
        this.invOrganizationId = invOrganizationId;
    }

    public String getInvOrganizationName() {
        return invOrganizationName;
    }

    public void setInvOrganizationName(String invOrganizationName) {
        this.invOrganizationName = invOrganizationName;
    }

    public BigDecimal getMinPurchaseQuantity() {
        return minPurchaseQuantity;
    }

    public void setMinPurchaseQuantity(BigDecimal minPurchaseQuantity) {
        this.minPurchaseQuantity = minPurchaseQuantity;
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

    /**
     * Returns null when no batch quantity was given; the class applies no default.
     */
    public BigDecimal getPriceBatchQuantity() {
        return priceBatchQuantity;
    }

    public void setPriceBatchQuantity(BigDecimal priceBatchQuantity) {
        this.priceBatchQuantity = priceBatchQuantity;
    }
}
