/*
 * Carries one sourcing result row for export as a mutable bean. Callers fill the plain fields
 * through setters, then call initExtend to copy unit-conversion ratios, reminder values, delivery
 * tolerances and the remark from a SourceResultExtend entity. Ladder quotations travel alongside
 * as a list of RfxLadderQuotationExpDTO. Three dates are bound and rendered with one fixed pattern
 * by both Jackson and Spring's binder. The two delivery-tolerance setters parse text into
 * BigDecimal, while every other setter stores its argument unchanged.
 */
package org.elvivan.source.rfx.api.dto;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import org.springframework.format.annotation.DateTimeFormat;
import org.elvivan.source.share.domain.entity.SourceResultExtend;

/**
 * Holds no logic beyond initExtend, the two parsing setters and toString. It defines no equals or
 * hashCode, so two instances with identical values are unequal under equals and occupy separate
 * slots in a HashSet.
 */
public class SourceResultExpDTO {

    /**
     * 租户ID
     */
    @ApiModelProperty("租户ID")
    private Long tenantId;
    /**
     * 关联ID
     */
    @ApiModelProperty("关联ID")
    private Long sourceId;
    /**
     * 寻源结果ID
     */
    @ApiModelProperty("寻源结果ID")
    private Long resultId;
    /**
     * 采购组织ID
     */
    @ApiModelProperty("采购组织ID")
    private Long purOrganizationId;
    /**
     * 供应商公司ID
     */
    @ApiModelProperty("供应商公司ID")
    private Long supplierCompanyId;
    /**
     * 供应商名称
     */
    @ApiModelProperty("供应商名称")
    private String supplierName;
    /**
     * 业务实体ID
     */
    @ApiModelProperty("业务实体ID")
    private Long ouId;
    /**
     * 库存组织ID
     */
    @ApiModelProperty("库存组织ID")
    private Long invOrganizationId;
    /**
     * 物料ID
     */
    @ApiModelProperty("物料ID")
    private Long itemId;
    /**
     * 物料名称
     */
    @ApiModelProperty("物料名称")
    private String itemName;
    /**
     * 物品描述
     */
    @ApiModelProperty("物品描述")
    private String itemRemark;
    /**
     * 单价
     */
    @ApiModelProperty("单价")
    private BigDecimal unitPrice;
    /**
     * 价格批量
     */
    @ApiModelProperty("价格批量")
    private BigDecimal priceBatchQuantity;
    /**
     * 批量价格
     */
    @ApiModelProperty("批量价格")
    private BigDecimal batchQuantityPrice;
    /**
     * 单位ID
     */
    @ApiModelProperty("单位ID")
    private Long uomId;
    /**
     * 税率ID
     */
    @ApiModelProperty("税率ID")
    private Long taxId;
    /**
     * 税率
     */
    @ApiModelProperty("税率")
    private BigDecimal taxRate;
    /**
     * 汇率ID
     */
    @ApiModelProperty("汇率ID")
    private Long exchangeRateId;
    /**
     * 汇率类型
     */
    @ApiModelProperty("汇率类型")
    private String exchangeRateType;
    /**
     * 汇率日期
     */
    @ApiModelProperty("汇率日期")
    private Date exchangeRateDate;
    /**
     * 汇率期间
     */
    @ApiModelProperty("汇率期间")
    private String exchangeRatePeriod;
    /**
     * 币种代码
     */
    @ApiModelProperty("币种代码")
    private String currencyCode;
    /**
     * 最小包装量
     */
    @ApiModelProperty("最小包装量")
    private BigDecimal minPackageQuantity;
    /**
     * 最小采购量
     */
    @ApiModelProperty("最小采购量")
    private BigDecimal minPurchaseQuantity;
    /**
     * 数据来源（RFX/BID）
     */
    @ApiModelProperty("数据来源（RFX/BID）")
    private String sourceFrom;
    /**
     * 询价单头ID
     */
    @ApiModelProperty("询价单头ID")
    private Long sourceHeaderId;
    /**
     * 询价单号
     */
    @ApiModelProperty("询价单号")
    private String sourceNum;
    /**
     * 寻源类型
     */
    @ApiModelProperty("寻源类型")
    private String sourceType;
    /**
     * 价格类型
     */
    @ApiModelProperty("价格类型")
    private String priceCategory;
    /**
     * 采购员ID
     */
    @ApiModelProperty("采购员ID")
    private Long purchaseAgentId;
    /**
     * 外部供应商ID
     */
    @ApiModelProperty("外部供应商ID")
    private Long supplierId;
    /**
     * 信息类别
     */
    @ApiModelProperty("信息类别")
    private String infoType;
    /**
     * 计划交货日期（天）
     */
    @ApiModelProperty("计划交货日期（天）")
    private Long plannedDeliveryDate;
    /**
     * 询价单创建人
     */
    @ApiModelProperty("询价单创建人")
    private Long rfxCreatedBy;

    /**
     * 报价有效期从
     */
    @ApiModelProperty("报价有效期从")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date quotationExpiryDateFrom;

    /**
     * 报价有效期至
     */
    @ApiModelProperty("报价有效期至")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date quotationExpiryDateTo;

    /**
     * The ladder quotation rows for this result. The setter stores the given list reference and
     * the getter hands back that same reference, so a caller's later changes to the list show up
     * here; a list never set stays null.
     */
    @ApiModelProperty(value = "阶梯报价导出DTO")
    private List<RfxLadderQuotationExpDTO> rfxLadderQuotationExpDTOList;

    /**
     * 汇率
     */
    private BigDecimal exchangeRate;

    /**
     * 序号
     */
    private Long itemNum;

    /**
     * 有效送货周期
     */
    private String validDeliveryCycle;

    /**
     * 发布人
     */
    private String createdName;

    /**
     * 寻源完成日期
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date finishDate;

    /**
     * Order unit ID; initExtend leaves it untouched, so it keeps whatever a setter put there, or
     * null.
     */
    @ApiModelProperty(value = "订单单位")
    private Long orderUomId;

    /**
     * Numerator of the base-to-order unit ratio, with baseOrderRatePar as its denominator. This
     * class only stores the two numbers and never divides them, so a zero denominator is not
     * caught here.
     */
    @ApiModelProperty(value = "基本-订单单位转换比例分子")
    private BigDecimal baseOrderRateSub;

    @ApiModelProperty(value = "基本-订单单位转换比例分母")
    private BigDecimal baseOrderRatePar;

    /**
     * Price-to-order ratio pair, numerator here and denominator in priceOrderRatePar; like the
     * base pair, initExtend overwrites it whenever a non-null extension is passed.
     */
    @ApiModelProperty(value = "价格-订单单位转换比例分子")
    private BigDecimal priceOrderRateSub;

    @ApiModelProperty(value = "价格-订单单位转换比例分母")
    private BigDecimal priceOrderRatePar;

    /**
     * The three reminder fields are Long values taken straight from the extension entity; no order
     * between first, second and third is checked.
     */
    @ApiModelProperty(value = "第一封催询单")
    private Long firstReminder;

    @ApiModelProperty(value = "第二封催询单")
    private Long secondReminder;

    @ApiModelProperty(value = "第三封催询单")
    private Long thirdReminder;

    /**
     * This tolerance and excessiveDelivery are stored as BigDecimal but set from text; initExtend
     * assigns them directly and skips that parsing.
     */
    @ApiModelProperty(value = "极限不发货")
    private BigDecimal nonDelivery;

    @ApiModelProperty(value = "极限过度发货")
    private BigDecimal excessiveDelivery;

    /**
     * Copied from the extension, so a later initExtend replaces a value set earlier through
     * setRemark, and a later setRemark replaces the copied one.
     */
    @ApiModelProperty(value = "附注记录信息")
    private String remark;

    /**
     * Tax code text, kept apart from taxId and taxRate; nothing here keeps the three consistent,
     * and initExtend does not touch it.
     */
    @ApiModelProperty(value = "税码")
    private String taxCode;

    /**
     * Set only through its setter and not printed by toString.
     */
    @ApiModelProperty(value = "采购订单文本")
    private String purchaseOrderRemark;

    /**
     * 初始化扩展数据
     */
    public void initExtend(SourceResultExtend sourceResultExtend) {
        // A null extension leaves all ten extension fields as they were, so values set earlier
        // through setters survive.
        if (sourceResultExtend == null) {
            return;
        }
        // Each assignment takes whatever the entity getter returns, null included, so calling this
        // after the setters overwrites them; call it first if setter values must win. orderUomId,
        // taxCode and purchaseOrderRemark are not copied.
        this.baseOrderRateSub = sourceResultExtend.getBaseOrderRateSub();
        this.baseOrderRatePar = sourceResultExtend.getBaseOrderRatePar();
        this.priceOrderRateSub = sourceResultExtend.getPriceOrderRateSub();
        this.priceOrderRatePar = sourceResultExtend.getPriceOrderRatePar();
        this.firstReminder = sourceResultExtend.getFirstReminder();
        this.secondReminder = sourceResultExtend.getSecondReminder();
        this.thirdReminder = sourceResultExtend.getThirdReminder();
        // Direct field assignment: these two BigDecimal values bypass the String-parsing setters
        // and are taken from the entity as they are.
        this.nonDelivery = sourceResultExtend.getNonDelivery();
        this.excessiveDelivery = sourceResultExtend.getExcessiveDelivery();
        this.remark = sourceResultExtend.getRemark();
    }

    public String getTaxCode() {
        return taxCode;
    }

    public void setTaxCode(String taxCode) {
        this.taxCode = taxCode;
    }

    public BigDecimal getBaseOrderRateSub() {
        return baseOrderRateSub;
    }

    public void setBaseOrderRateSub(BigDecimal baseOrderRateSub) {
        this.baseOrderRateSub = baseOrderRateSub;
    }

    public BigDecimal getBaseOrderRatePar() {
        return baseOrderRatePar;
    }

    public void setBaseOrderRatePar(BigDecimal baseOrderRatePar) {
        this.baseOrderRatePar = baseOrderRatePar;
    }

    public BigDecimal getPriceOrderRateSub() {
        return priceOrderRateSub;
    }

    public void setPriceOrderRateSub(BigDecimal priceOrderRateSub) {
        this.priceOrderRateSub = priceOrderRateSub;
    }

    public BigDecimal getPriceOrderRatePar() {
        return priceOrderRatePar;
    }

    public void setPriceOrderRatePar(BigDecimal priceOrderRatePar) {
        this.priceOrderRatePar = priceOrderRatePar;
    }

    public Long getFirstReminder() {
        return firstReminder;
    }

    public void setFirstReminder(Long firstReminder) {
        this.firstReminder = firstReminder;
    }

    public Long getSecondReminder() {
        return secondReminder;
    }

    public void setSecondReminder(Long secondReminder) {
        this.secondReminder = secondReminder;
    }

    public Long getThirdReminder() {
        return thirdReminder;
    }

    public void setThirdReminder(Long thirdReminder) {
        this.thirdReminder = thirdReminder;
    }

    public BigDecimal getNonDelivery() {
        return nonDelivery;
    }

    /**
     * Takes text rather than a BigDecimal and trims it before parsing, so " 0.05 " stores 0.05.
     * Text that is not a decimal number, such as "5%", makes the BigDecimal constructor throw
     * NumberFormatException before the assignment, leaving the old value in place.
     */
    public void setNonDelivery(String nonDelivery) {
        // blank text clears the value
        this.nonDelivery = nonDelivery == null || nonDelivery.trim().isEmpty() ? null : new BigDecimal(nonDelivery.trim());
    }

    /**
     * Returns BigDecimal although the matching setter takes String, so copying the value back
     * means converting it to text first, for example with toPlainString.
     */
    public BigDecimal getExcessiveDelivery() {
        return excessiveDelivery;
    }

    /**
     * Parses like setNonDelivery: "10" stores 10 with scale 0 and "10.0" stores 10.0 with scale 1,
     * and the two are unequal under equals although compareTo returns 0.
     */
    public void setExcessiveDelivery(String excessiveDelivery) {
        // blank text clears the value
        this.excessiveDelivery = excessiveDelivery == null || excessiveDelivery.trim().isEmpty() ? null : new BigDecimal(excessiveDelivery.trim());
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Long getOrderUomId() {
        return orderUomId;
    }

    public void setOrderUomId(Long orderUomId) {
        this.orderUomId = orderUomId;
    }

    /**
     * Holds the rate value itself, separate from exchangeRateId; it has no Swagger annotation and
     * toString leaves it out.
     */
    public BigDecimal getExchangeRate() {
        return exchangeRate;
    }

    public void setExchangeRate(BigDecimal exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    /**
     * Sequence number of the row, set only by callers; nothing here assigns numbers automatically.
     */
    public Long getItemNum() {
        return itemNum;
    }

    public void setItemNum(Long itemNum) {
        this.itemNum = itemNum;
    }

    public String getValidDeliveryCycle() {
        return validDeliveryCycle;
    }

    public void setValidDeliveryCycle(String validDeliveryCycle) {
        this.validDeliveryCycle = validDeliveryCycle;
    }

    public String getCreatedName() {
        return createdName;
    }

    public void setCreatedName(String createdName) {
        this.createdName = createdName;
    }

    /**
     * Serialized by Jackson with the same pattern as the quotation expiry dates; toString leaves
     * it out.
     */
    public Date getFinishDate() {
        return finishDate;
    }

    public void setFinishDate(Date finishDate) {
        this.finishDate = finishDate;
    }

    /**
     * Creator ID as a Long, while createdName holds a display name; the two are set independently
     * and never derived from each other.
     */
    public Long getRfxCreatedBy() {
        return rfxCreatedBy;
    }

    public void setRfxCreatedBy(Long rfxCreatedBy) {
        this.rfxCreatedBy = rfxCreatedBy;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public Long getSourceId() {
        return sourceId;
    }

    public void setSourceId(Long sourceId) {
        this.sourceId = sourceId;
    }

    public Long getResultId() {
        return resultId;
    }

    public void setResultId(Long resultId) {
        this.resultId = resultId;
    }

    public Long getPurOrganizationId() {
        return purOrganizationId;
    }

    public void setPurOrganizationId(Long purOrganizationId) {
        this.purOrganizationId = purOrganizationId;
    }

    public Long getSupplierCompanyId() {
        return supplierCompanyId;
    }

    public void setSupplierCompanyId(Long supplierCompanyId) {
        this.supplierCompanyId = supplierCompanyId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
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

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemRemark() {
        return itemRemark;
    }

    public void setItemRemark(String itemRemark) {
        this.itemRemark = itemRemark;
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

    public BigDecimal getBatchQuantityPrice() {
        return batchQuantityPrice;
    }

    public void setBatchQuantityPrice(BigDecimal batchQuantityPrice) {
        this.batchQuantityPrice = batchQuantityPrice;
    }

    public Long getUomId() {
        return uomId;
    }

    public void setUomId(Long uomId) {
        this.uomId = uomId;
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

    /**
     * Unlike the three annotated dates, exchangeRateDate has no format annotation, so Jackson
     * writes and reads it with the mapper's default Date handling.
     */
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

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public BigDecimal getMinPackageQuantity() {
        return minPackageQuantity;
    }

    public void setMinPackageQuantity(BigDecimal minPackageQuantity) {
        this.minPackageQuantity = minPackageQuantity;
    }

    public BigDecimal getMinPurchaseQuantity() {
        return minPurchaseQuantity;
    }

    public void setMinPurchaseQuantity(BigDecimal minPurchaseQuantity) {
        this.minPurchaseQuantity = minPurchaseQuantity;
    }

    public String getSourceFrom() {
        return sourceFrom;
    }

    public void setSourceFrom(String sourceFrom) {
        this.sourceFrom = sourceFrom;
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

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getPriceCategory() {
        return priceCategory;
    }

    public void setPriceCategory(String priceCategory) {
        this.priceCategory = priceCategory;
    }

    public Long getPurchaseAgentId() {
        return purchaseAgentId;
    }

    public void setPurchaseAgentId(Long purchaseAgentId) {
        this.purchaseAgentId = purchaseAgentId;
    }

    public Long getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(Long supplierId) {
        this.supplierId = supplierId;
    }

    /**
     * Holds a count of days as a Long, per its field comment, not a Date.
     */
    public Long getPlannedDeliveryDate() {
        return plannedDeliveryDate;
    }

    public void setPlannedDeliveryDate(Long plannedDeliveryDate) {
        this.plannedDeliveryDate = plannedDeliveryDate;
    }

    /**
     * Bound from request text with the DateTimeFormat pattern and written to JSON with the
     * JsonFormat pattern, both 24-hour time down to seconds; the from and to dates are not checked
     * for order here.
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

    public void setQuotationExpiryDateTo(Date quotationExpiryDateTo) {
        this.quotationExpiryDateTo = quotationExpiryDateTo;
    }

    public List<RfxLadderQuotationExpDTO> getRfxLadderQuotationExpDTOList() {
        return rfxLadderQuotationExpDTOList;
    }

    public void setRfxLadderQuotationExpDTOList(List<RfxLadderQuotationExpDTO> rfxLadderQuotationExpDTOList) {
        this.rfxLadderQuotationExpDTOList = rfxLadderQuotationExpDTOList;
    }

    public String getInfoType() {
        return infoType;
    }

    public void setInfoType(String infoType) {
        this.infoType = infoType;
    }

    public String getPurchaseOrderRemark() {
        return purchaseOrderRemark;
    }

    public void setPurchaseOrderRemark(String purchaseOrderRemark) {
        this.purchaseOrderRemark = purchaseOrderRemark;
    }

    /**
     * Prints the fields from tenantId through the ladder list, leaving out rfxCreatedBy. The
     * fields declared after the list, including the extension values, are not printed either. Null
     * fields print as null, dates use Date.toString rather than the JSON pattern, and the ladder
     * list prints through each element's own toString.
     */
    @Override
    public String toString() {
        // String fields are wrapped in single quotes while numbers and dates are not, so a null
        // string shows as 'null' with quotes.
        return "SourceResultExpDTO{" +
                "tenantId=" + tenantId +
                ", sourceId=" + sourceId +
                ", resultId=" + resultId +
                ", purOrganizationId=" + purOrganizationId +
                ", supplierCompanyId=" + supplierCompanyId +
                ", supplierName='" + supplierName + '\'' +
                ", ouId=" + ouId +
                ", invOrganizationId=" + invOrganizationId +
                ", itemId=" + itemId +
                ", itemName='" + itemName + '\'' +
                ", itemRemark='" + itemRemark + '\'' +
                ", unitPrice=" + unitPrice +
                ", priceBatchQuantity=" + priceBatchQuantity +
                ", batchQuantityPrice=" + batchQuantityPrice +
                ", uomId=" + uomId +
                ", taxId=" + taxId +
                ", taxRate=" + taxRate +
                ", exchangeRateId=" + exchangeRateId +
                ", exchangeRateType='" + exchangeRateType + '\'' +
                ", exchangeRateDate=" + exchangeRateDate +
                ", exchangeRatePeriod='" + exchangeRatePeriod + '\'' +
                ", currencyCode='" + currencyCode + '\'' +
                ", minPackageQuantity=" + minPackageQuantity +
                ", minPurchaseQuantity=" + minPurchaseQuantity +
                ", sourceFrom='" + sourceFrom + '\'' +
                ", sourceHeaderId=" + sourceHeaderId +
                ", sourceNum='" + sourceNum + '\'' +
                ", sourceType='" + sourceType + '\'' +
                ", priceCategory='" + priceCategory + '\'' +
                ", purchaseAgentId=" + purchaseAgentId +
                ", supplierId=" + supplierId +
                ", infoType='" + infoType + '\'' +
                ", plannedDeliveryDate=" + plannedDeliveryDate +
                ", quotationExpiryDateFrom=" + quotationExpiryDateFrom +
                ", quotationExpiryDateTo=" + quotationExpiryDateTo +
                ", rfxLadderQuotationExpDTOList=" + rfxLadderQuotationExpDTOList +
                '}';
    }
}
