/*
 * Holds one sourcing result line as a flat, mutable bean. It covers the buyer and supplier
 * companies, the item, quantity and price, tax and exchange data, quotation validity, and the
 * state of its export to an ERP system. It extends ItfBaseBO and overrides that type's tenant
 * accessors to use its own field, so code that reads the tenant through the base type gets this
 * class's value. Every field starts null and changes only through its setter. No constructor,
 * default or check ties one field to another, so callers must keep related fields consistent
 * themselves. toString renders every declared field for logging.
 */
package org.elvivan.source.rfx.domain.vo;

import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Date;

import org.elvivan.source.rfx.api.dto.common.ItfBaseBO;

/**
 * 寻源结果信息实体对象
 */
public class SourceResultVO extends ItfBaseBO {

    private Long sourceResultId;
    /**
     * Held as a String while sourceResultId is a Long, so the two ids cannot be compared without
     * converting one of them.
     */
    private String esSourceResultId;//'ES ID',
    /**
     * A plain Long with no annotation or logic here. Any version comparison or increment has to be
     * done by whoever reads and writes this object.
     */
    private Long dataVersion;//'版本号',
    @ApiModelProperty("外部系统代码")
    private String externalSystemCode;
    @ApiModelProperty("寻源类型SSRC.SOURCE_TYPE(NORMAL/常规|OEM/OEM|PROJECT/项目|OUTSOURCE/外协|CONSIGN/寄售)")
    private String sourceType;
    @ApiModelProperty("寻源单号")
    private String sourceNum;//'寻源单号',
    @ApiModelProperty("寻源单头ID")
    private Long sourceHeaderId;//'寻源单头ID',
    @ApiModelProperty("来源(RFX/BID)")
    private String sourceFrom;//''来源(RFX/BID)',
    @ApiModelProperty("租户ID")
    private Long tenantId;//'租户ID',
    @ApiModelProperty("供应商投标行ID")
    private Long quotationLineId;//'供应商投标行ID',
    @ApiModelProperty("供应商租户ID")
    private Long supplierTenantId;//'供应商租户ID',
    @ApiModelProperty("供应方企业ID")
    private Long supplierCompanyId;//'供应方企业ID',
    @ApiModelProperty("供应方企业名称")
    private String supplierCompanyName;//'供应方企业名称',
    @ApiModelProperty("采购方企业ID")
    private Long companyId;//'采购方企业ID',
    @ApiModelProperty("采购方企业名称")
    private String companyName;//'采购方企业名称',
    @ApiModelProperty("采购方采购组织ID")
    private Long purOrganizationId;//'采购方采购组织ID',
    @ApiModelProperty("业务实体ID")
    private Long ouId;//'业务实体ID',
    @ApiModelProperty("库存组织ID")
    private Long invOrganizationId;//'库存组织ID',
    @ApiModelProperty("物料ID")
    private Long itemId;//'物料ID',
    @ApiModelProperty("物料代码")
    private String itemCode;//'物料代码',
    @ApiModelProperty("行号")
    private Long itemNum;//'行号',
    @ApiModelProperty("物料描述")
    private String itemName;//'物料描述',
    @ApiModelProperty("物品类别")
    private Long itemCategoryId;//'物品类别',
    @ApiModelProperty("物品说明")
    private String itemRemark;//'物品说明',
    @ApiModelProperty("数量")
    private BigDecimal quantity;//'数量',
    @ApiModelProperty("单位")
    private Long uomId;//'单位',
    @ApiModelProperty("单价")
    private BigDecimal unitPrice;//'单价',
    @ApiModelProperty("价格批量")
    private BigDecimal priceBatchQuantity;
    @ApiModelProperty("报价有效期从")
    private Date quotationExpiryDateFrom;//'报价有效期从',
    @ApiModelProperty("报价有效期至")
    private Date quotationExpiryDateTo;//'报价有效期至',
    @ApiModelProperty("含税标识")
    private Integer taxIncludedFlag;//'含税标识',
    @ApiModelProperty("税率ID")
    private Long taxId;//'税率ID',
    @ApiModelProperty("税率")
    private BigDecimal taxRate;//'税率',
    @ApiModelProperty("币种")
    private String currencyCode;//'币种',
    @ApiModelProperty("汇率id")
    private Long exchangeRateId;//'汇率id',
    @ApiModelProperty("汇率")
    private BigDecimal exchangeRate;//'汇率',
    @ApiModelProperty("汇率类型")
    private String exchangeRateType;//'汇率类型',
    @ApiModelProperty("汇率日期")
    private Date exchangeRateDate;//'汇率日期',
    @ApiModelProperty("汇率期间")
    private String exchangeRatePeriod;//'汇率期间',
    @ApiModelProperty("报价说明")
    private String validQuotationRemark;//'报价说明',
    @ApiModelProperty("承诺交货日期")
    private Date validPromisedDate;//'承诺交货日期',
    @ApiModelProperty("供货周期")
    private String validDeliveryCycle;//'供货周期',
    @ApiModelProperty("询价单创建人")
    private Long rfxCreatedBy;//'询价单创建人',
    @ApiModelProperty("完成时间")
    private Date finishDate;//'完成时间',
    @ApiModelProperty("目录化已创建商品标志")
    private Integer directoryCreateFlag;//'目录化已创建商品标志',
    @ApiModelProperty("最小采购量")
    private BigDecimal minPurchaseQuantity;//'最小采购量',
    @ApiModelProperty("最小包装量")
    private BigDecimal minPackageQuantity;//'最小包装量',
    @ApiModelProperty("价格类型SSRC.SOURCE_PRICE_CATEGORY(STANDARD/标准|SAMPLE/样品)")
    private String priceCategory;//'价格类型SSRC.SOURCE_PRICE_CATEGORY(STANDARD/标准|SAMPLE/样品)',
    @ApiModelProperty("批量价格")
    private BigDecimal batchQuantityPrice;//'批量价格',
    @ApiModelProperty("采购员id,来源采购申请头")
    private Long purchaseAgentId;
    @ApiModelProperty("同步导出至ERP状态SSRC.SOURCE_RESULT_SYNC_STATUS（UNSYNCHRONIZED/未导入|SYNCHRONIZING/导入中|SYNCHRONIZED/已导入|SYNC_FAILURE/导入失败）")
    private String syncStatus;
    @ApiModelProperty("同步导出至ERP反馈")
    private String syncResponseMsg;//同步导出至ERP反馈',
    @ApiModelProperty("同步导出至ERP时间")
    private Date syncDate;//'同步导出至ERP时间',
    @ApiModelProperty("来源id（报价行id/投标行id）")
    private Long sourceId;//'来源id（报价行id/投标行id）',
    @ApiModelProperty("ERP反馈编码")
    private String erpNumber;//ERP反馈编码',
    @ApiModelProperty("计划交货日期（天）")
    private Long plannedDeliveryDate;
    @ApiModelProperty("外部供应商编码")
    private String erpSupplierCompanyNum;
    @ApiModelProperty("供应商id")
    private Long supplierId;
    @ApiModelProperty("信息类别 SSRC.INFO_TYPE (0/标准|2/寄售3/外协)")
    private String infoType;
    @ApiModelProperty("来源物料行主键")
    private Long sourceLineItemId;

    private String supplierExternalSystemCode;//供应商外部系统编码


    //getter\setter

    public Long getSourceResultId() {
        // Each accessor from here on is a direct field read or write with no conversion,
        // validation or side effect. Getters therefore return null for anything never set.
        return sourceResultId;
    }

    public void setSourceResultId(Long sourceResultId) {
        this.sourceResultId = sourceResultId;
    }

    public String getEsSourceResultId() {
        return esSourceResultId;
    }

    public void setEsSourceResultId(String esSourceResultId) {
        this.esSourceResultId = esSourceResultId;
    }

    public Long getDataVersion() {
        return dataVersion;
    }

    public void setDataVersion(Long dataVersion) {
        this.dataVersion = dataVersion;
    }

    public String getExternalSystemCode() {
        return externalSystemCode;
    }

    public void setExternalSystemCode(String externalSystemCode) {
        this.externalSystemCode = externalSystemCode;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getSourceNum() {
        return sourceNum;
    }

    public void setSourceNum(String sourceNum) {
        this.sourceNum = sourceNum;
    }

    public Long getSourceHeaderId() {
        return sourceHeaderId;
    }

    public void setSourceHeaderId(Long sourceHeaderId) {
        this.sourceHeaderId = sourceHeaderId;
    }

    public String getSourceFrom() {
        return sourceFrom;
    }

    public void setSourceFrom(String sourceFrom) {
        this.sourceFrom = sourceFrom;
    }

    @Override
    public Long getTenantId() {
        return tenantId;
    }

    @Override
    public void setTenantId(Long tenantId) {
        // Overrides the base-class setter and writes only this class's field. Per the override
        // above, getTenantId reads that same field, so a value set here is the value it returns.
        this.tenantId = tenantId;
    }

    public Long getQuotationLineId() {
        return quotationLineId;
    }

    public void setQuotationLineId(Long quotationLineId) {
        this.quotationLineId = quotationLineId;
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

    public Long getOuId() {
        return ouId;
    }

    public void setOuId(Long ouId) {
        this.ouId = ouId;
    }

    public Long getInvOrganizationId() {
        return invOrganizationId;
    }

    public void setInvOrganizationId(Long invOrganizationId) {
        this.invOrganizationId = invOrganizationId;
    }

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public Long getItemNum() {
        return itemNum;
    }

    public void setItemNum(Long itemNum) {
        this.itemNum = itemNum;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public Long getItemCategoryId() {
        return itemCategoryId;
    }

    public void setItemCategoryId(Long itemCategoryId) {
        this.itemCategoryId = itemCategoryId;
    }

    public String getItemRemark() {
        return itemRemark;
    }

    public void setItemRemark(String itemRemark) {
        this.itemRemark = itemRemark;
    }

    public BigDecimal getQuantity() {
        return quantity;
    }

    public void setQuantity(BigDecimal quantity) {
        this.quantity = quantity;
    }

    public Long getUomId() {
        return uomId;
    }

    public void setUomId(Long uomId) {
        this.uomId = uomId;
    }

    public BigDecimal getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(BigDecimal unitPrice) {
        this.unitPrice = unitPrice;
    }

    public BigDecimal getPriceBatchQuantity() {
        return priceBatchQuantity;
    }

    public void setPriceBatchQuantity(BigDecimal priceBatchQuantity) {
        this.priceBatchQuantity = priceBatchQuantity;
    }

    public Date getQuotationExpiryDateFrom() {
        // Date is mutable and the getter returns the stored reference itself. A caller that
        // changes the returned Date changes this object's state too. The same holds for every Date
        // accessor here.
        return quotationExpiryDateFrom;
    }

    public void setQuotationExpiryDateFrom(Date quotationExpiryDateFrom) {
        // The setter keeps the caller's Date reference, so later changes the caller makes to that
        // Date also show up in this object.
        this.quotationExpiryDateFrom = quotationExpiryDateFrom;
    }

    public Date getQuotationExpiryDateTo() {
        return quotationExpiryDateTo;
    }

    public void setQuotationExpiryDateTo(Date quotationExpiryDateTo) {
        this.quotationExpiryDateTo = quotationExpiryDateTo;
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

    public BigDecimal getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(BigDecimal taxRate) {
        this.taxRate = taxRate;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public Long getExchangeRateId() {
        return exchangeRateId;
    }

    public void setExchangeRateId(Long exchangeRateId) {
        this.exchangeRateId = exchangeRateId;
    }

    public BigDecimal getExchangeRate() {
        return exchangeRate;
    }

    public void setExchangeRate(BigDecimal exchangeRate) {
        this.exchangeRate = exchangeRate;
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

    public String getExchangeRatePeriod() {
        return exchangeRatePeriod;
    }

    public void setExchangeRatePeriod(String exchangeRatePeriod) {
        this.exchangeRatePeriod = exchangeRatePeriod;
    }

    public String getValidQuotationRemark() {
        return validQuotationRemark;
    }

    public void setValidQuotationRemark(String validQuotationRemark) {
        this.validQuotationRemark = validQuotationRemark;
    }

    public Date getValidPromisedDate() {
        return validPromisedDate;
    }

    public void setValidPromisedDate(Date validPromisedDate) {
        this.validPromisedDate = validPromisedDate;
    }

    public String getValidDeliveryCycle() {
        return validDeliveryCycle;
    }

    public void setValidDeliveryCycle(String validDeliveryCycle) {
        this.validDeliveryCycle = validDeliveryCycle;
    }

    public Long getRfxCreatedBy() {
        return rfxCreatedBy;
    }

    public void setRfxCreatedBy(Long rfxCreatedBy) {
        this.rfxCreatedBy = rfxCreatedBy;
    }

    public Date getFinishDate() {
        return finishDate;
    }

    public void setFinishDate(Date finishDate) {
        this.finishDate = finishDate;
    }

    public Integer getDirectoryCreateFlag() {
        return directoryCreateFlag;
    }

    public void setDirectoryCreateFlag(Integer directoryCreateFlag) {
        this.directoryCreateFlag = directoryCreateFlag;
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

    public String getPriceCategory() {
        return priceCategory;
    }

    public void setPriceCategory(String priceCategory) {
        this.priceCategory = priceCategory;
    }

    public BigDecimal getBatchQuantityPrice() {
        return batchQuantityPrice;
    }

    public void setBatchQuantityPrice(BigDecimal batchQuantityPrice) {
        this.batchQuantityPrice = batchQuantityPrice;
    }

    public Long getPurchaseAgentId() {
        return purchaseAgentId;
    }

    public void setPurchaseAgentId(Long purchaseAgentId) {
        this.purchaseAgentId = purchaseAgentId;
    }

    public String getSyncStatus() {
        return syncStatus;
    }

    public void setSyncStatus(String syncStatus) {
        // Any string, including null, is accepted. Callers that move a result through its sync
        // states must enforce the allowed sequence themselves.
        this.syncStatus = syncStatus;
    }

    public String getSyncResponseMsg() {
        return syncResponseMsg;
    }

    public void setSyncResponseMsg(String syncResponseMsg) {
        this.syncResponseMsg = syncResponseMsg;
    }

    public Date getSyncDate() {
        return syncDate;
    }

    public void setSyncDate(Date syncDate) {
        this.syncDate = syncDate;
    }

    public Long getSourceId() {
        return sourceId;
    }

    public void setSourceId(Long sourceId) {
        this.sourceId = sourceId;
    }

    public String getErpNumber() {
        return erpNumber;
    }

    public void setErpNumber(String erpNumber) {
        this.erpNumber = erpNumber;
    }

    public Long getPlannedDeliveryDate() {
        // Returns the day count as a Long, which may be null. Unboxing it into a primitive long
        // without a null check throws NullPointerException.
        return plannedDeliveryDate;
    }

    public void setPlannedDeliveryDate(Long plannedDeliveryDate) {
        this.plannedDeliveryDate = plannedDeliveryDate;
    }

    public String getErpSupplierCompanyNum() {
        return erpSupplierCompanyNum;
    }

    public void setErpSupplierCompanyNum(String erpSupplierCompanyNum) {
        this.erpSupplierCompanyNum = erpSupplierCompanyNum;
    }

    public Long getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(Long supplierId) {
        this.supplierId = supplierId;
    }

    public String getInfoType() {
        return infoType;
    }

    public void setInfoType(String infoType) {
        this.infoType = infoType;
    }

    public Long getSourceLineItemId() {
        return sourceLineItemId;
    }

    public void setSourceLineItemId(Long sourceLineItemId) {
        this.sourceLineItemId = sourceLineItemId;
    }

    public String getSupplierExternalSystemCode() {
        return supplierExternalSystemCode;
    }

    public void setSupplierExternalSystemCode(String supplierExternalSystemCode) {
        this.supplierExternalSystemCode = supplierExternalSystemCode;
    }

    @Override
    public String toString() {
        // Built by plain concatenation, so a null field prints as null. For String fields that
        // null is wrapped in quotes, so 'null' looks the same as the four-letter text null.
        // BigDecimal values use their own toString, which can switch to exponent form. Dates use
        // Date.toString in the JVM default time zone. super.toString() is not included, so no
        // inherited state appears apart from tenantId, which is this class's own field.
        return "SourceResultVO{" +
                "sourceResultId=" + sourceResultId +
                ", esSourceResultId='" + esSourceResultId + '\'' +
                ", dataVersion=" + dataVersion +
                ", externalSystemCode='" + externalSystemCode + '\'' +
                ", sourceType='" + sourceType + '\'' +
                ", sourceNum='" + sourceNum + '\'' +
                ", sourceHeaderId=" + sourceHeaderId +
                ", sourceFrom='" + sourceFrom + '\'' +
                ", tenantId=" + tenantId +
                ", quotationLineId=" + quotationLineId +
                ", supplierTenantId=" + supplierTenantId +
                ", supplierCompanyId=" + supplierCompanyId +
                ", supplierCompanyName='" + supplierCompanyName + '\'' +
                ", companyId=" + companyId +
                ", companyName='" + companyName + '\'' +
                ", purOrganizationId=" + purOrganizationId +
                ", ouId=" + ouId +
                ", invOrganizationId=" + invOrganizationId +
                ", itemId=" + itemId +
                ", itemCode='" + itemCode + '\'' +
                ", itemNum=" + itemNum +
                ", itemName='" + itemName + '\'' +
                ", itemCategoryId=" + itemCategoryId +
                ", itemRemark='" + itemRemark + '\'' +
                ", quantity=" + quantity +
                ", uomId=" + uomId +
                ", unitPrice=" + unitPrice +
                ", priceBatchQuantity=" + priceBatchQuantity +
                ", quotationExpiryDateFrom=" + quotationExpiryDateFrom +
                ", quotationExpiryDateTo=" + quotationExpiryDateTo +
                ", taxIncludedFlag=" + taxIncludedFlag +
                ", taxId=" + taxId +
                ", taxRate=" + taxRate +
                ", currencyCode='" + currencyCode + '\'' +
                ", exchangeRateId=" + exchangeRateId +
                ", exchangeRate=" + exchangeRate +
                ", exchangeRateType='" + exchangeRateType + '\'' +
                ", exchangeRateDate=" + exchangeRateDate +
                ", exchangeRatePeriod='" + exchangeRatePeriod + '\'' +
                ", validQuotationRemark='" + validQuotationRemark + '\'' +
                ", validPromisedDate=" + validPromisedDate +
                ", validDeliveryCycle='" + validDeliveryCycle + '\'' +
                ", rfxCreatedBy=" + rfxCreatedBy +
                ", finishDate=" + finishDate +
                ", directoryCreateFlag=" + directoryCreateFlag +
                ", minPurchaseQuantity=" + minPurchaseQuantity +
                ", minPackageQuantity=" + minPackageQuantity +
                ", priceCategory='" + priceCategory + '\'' +
                ", batchQuantityPrice=" + batchQuantityPrice +
                ", purchaseAgentId=" + purchaseAgentId +
                ", syncStatus='" + syncStatus + '\'' +
                ", syncResponseMsg='" + syncResponseMsg + '\'' +
                ", syncDate=" + syncDate +
                ", sourceId=" + sourceId +
                ", erpNumber='" + erpNumber + '\'' +
                ", plannedDeliveryDate=" + plannedDeliveryDate +
                ", erpSupplierCompanyNum='" + erpSupplierCompanyNum + '\'' +
                ", supplierId=" + supplierId +
                ", infoType='" + infoType + '\'' +
                ", sourceLineItemId=" + sourceLineItemId +
                ", supplierExternalSystemCode='" + supplierExternalSystemCode + '\'' +
                '}';
    }
}
