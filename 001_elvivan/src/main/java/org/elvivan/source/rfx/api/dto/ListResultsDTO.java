/*
 * One row of the sourcing-result list and the filter of that list. The row carries the stored
 * columns of a sourcing result (same names as SourceResult, so converters copy it field by field),
 * the display names joined by the query, value-set meanings and the result's extension. The filter
 * part (tenant, result ids, auto price flag, finish date range) is bound from the request and set by
 * the service. getGreatestCommonDivisor and getData fill derived fields of a loaded row.
 */
package org.elvivan.source.rfx.api.dto;

import io.choerodon.mybatis.domain.AuditDomain;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Date;
import java.util.List;

import org.hzero.boot.platform.lov.annotation.LovValue;
import org.elvivan.source.share.domain.entity.SourceResultExtend;

/**
 * 寻源结果列表
 */
public class ListResultsDTO extends AuditDomain {

    //
    // 业务方法
    // ------------------------------------------------------------------------------

    /**
     * 计算最小采购量与最小包装量的最大公约数，两者都为正整数时才有值
     *
     * @return 最大公约数
     */
    public BigDecimal getGreatestCommonDivisor() {
        // The field is cleared first so that a value left by setGreatestCommonDivisor or an
        // earlier call does not survive once the two quantities are no longer both positive
        // integers. For example, after minPackageQuantity is set to null, the getter returns null
        // rather than the old divisor.
        this.greatestCommonDivisor = null;
        // The positive-integer test must run before toBigIntegerExact, which throws
        // ArithmeticException for a value with a nonzero fraction such as 2.5. The && also skips
        // the second check when minPurchaseQuantity already fails.
        if (isPositiveInteger(this.minPurchaseQuantity) && isPositiveInteger(this.minPackageQuantity)) {
            // toBigIntegerExact accepts 12.00 because its fraction is zero, giving 12. With 18 the
            // gcd is 6, and with 12 and 7 it is 1, so a result always exists once both values pass
            // the test.
            BigInteger gcd = this.minPurchaseQuantity.toBigIntegerExact().gcd(this.minPackageQuantity.toBigIntegerExact());
            // The divisor is built from a BigInteger, so its scale is 0: 12.00 and 8.0 give 4, not
            // 4.00.
            this.greatestCommonDivisor = new BigDecimal(gcd);
        }
        // Returns the field just stored, so every read through this getter reflects the current
        // quantities. No other getter returns the field without recomputing it.
        return this.greatestCommonDivisor;
    }

    /**
     * 补全明细行的派生数据：批量价格 = 单价 * 价格批量
     */
    public void getData() {
        // An existing batchQuantityPrice is kept, so only rows without one get the product, and
        // both factors must be non-null. The scale is the sum of the factors' scales: unitPrice
        // 2.50 and priceBatchQuantity 100 give 250.00.
        if (this.batchQuantityPrice == null && this.unitPrice != null && this.priceBatchQuantity != null) {
            this.batchQuantityPrice = this.unitPrice.multiply(this.priceBatchQuantity);
        }
        // Called for its side effect on greatestCommonDivisor and the returned value is dropped,
        // so one getData call per row fills both derived fields.
        this.getGreatestCommonDivisor();
    }

    /**
     * Null, zero and negative values fail before any stripping. stripTrailingZeros().scale() <= 0
     * then accepts 5, 5.000 and 5E+1 (scale -1) and rejects 5.5 (scale 1).
     */
    private static boolean isPositiveInteger(BigDecimal value) {
        return value != null && value.signum() > 0 && value.stripTrailingZeros().scale() <= 0;
    }

    //
    // 查询条件
    // ------------------------------------------------------------------------------

    private List<Long> resultIds;
    /**
     * 自动定价配置 1/0，由服务按租户配置设置
     */
    private String autoPriceFlag;
    /**
     * Lower bound of the finish date filter, kept apart from the row's own finishDate. This class
     * does no comparison with it.
     */
    private Date finishDateFrom;
    /**
     * Upper bound matching finishDateFrom. Either bound may be null, and nothing here checks that
     * the lower bound is not after the upper one.
     */
    private Date finishDateTo;

    //
    // 字段
    // ------------------------------------------------------------------------------

    private Long resultId;
    /**
     * The annotation names sourceTypeMeaning as the field for the meaning of this code in the
     * SSRC.SOURCE_TYPE value set. Renaming that field without changing meaningField breaks the
     * link.
     */
    @LovValue(value = "SSRC.SOURCE_TYPE", meaningField = "sourceTypeMeaning")
    private String sourceType;
    /**
     * Target of the annotation on sourceType. It holds display text, not a code, and no method of
     * this class reads it.
     */
    private String sourceTypeMeaning;
    private String sourceNum;
    private Long sourceHeaderId;
    private String sourceFrom;
    private Long tenantId;
    private Long quotationLineId;
    /**
     * Supplier tenant, company id, number and name form one group, separate from companyId and
     * companyName below. Nothing here keeps the two groups consistent.
     */
    private Long supplierTenantId;
    private Long supplierCompanyId;
    private String supplierCompanyNum;
    private String supplierCompanyName;
    private Long companyId;
    private String companyName;
    /**
     * Shared with the purchaseOrgId property: getPurchaseOrgId and setPurchaseOrgId read and write
     * this same field. If both names are bound with different values, whichever setter runs last
     * wins.
     */
    private Long purOrganizationId;
    private String purOrganizationName;
    private Long ouId;
    private String ouName;
    private Long invOrganizationId;
    private String invOrganizationName;
    private Long itemId;
    private String itemCode;
    /**
     * Typed Long, while itemCode is a String. They are separate fields and neither is derived from
     * the other.
     */
    private Long itemNum;
    private String itemName;
    private Long itemCategoryId;
    private String itemCategoryName;
    private String itemRemark;
    /**
     * Held as loaded; it is not an input to either derived value.
     */
    private BigDecimal quantity;
    private Long uomId;
    private String uomName;
    /**
     * One of the two factors getData multiplies into batchQuantityPrice. Changing it later does
     * not update a batchQuantityPrice that is already filled.
     */
    private BigDecimal unitPrice;
    /**
     * Second factor for batchQuantityPrice. When it is null, getData leaves batchQuantityPrice as
     * it is.
     */
    private BigDecimal priceBatchQuantity;
    /**
     * These two dates sit among the row fields, unlike finishDateFrom and finishDateTo in the
     * filter section, and no method here uses them.
     */
    private Date quotationExpiryDateFrom;
    private Date quotationExpiryDateTo;
    /**
     * Integer flag, unlike autoPriceFlag, which is a String.
     */
    private Integer taxIncludedFlag;
    private Long taxId;
    private String taxCode;
    /**
     * Tax rate and tax price are held as loaded. No method here derives one from the other or from
     * unitPrice.
     */
    private BigDecimal taxRate;
    private BigDecimal taxPrice;
    private String currencyCode;
    /**
     * Exchange rate id, value, type, date and period are carried together, but nothing here
     * converts prices with them.
     */
    private Long exchangeRateId;
    private BigDecimal exchangeRate;
    private String exchangeRateType;
    private Date exchangeRateDate;
    private String exchangeRatePeriod;
    private String validQuotationRemark;
    private Date validPromisedDate;
    private String validDeliveryCycle;
    /**
     * Kept apart from the audit columns inherited from AuditDomain, so it does not take their
     * values.
     */
    private Long rfxCreatedBy;
    private String createdName;
    private Date finishDate;
    /**
     * Integer flag held as loaded; no method here reads it.
     */
    private Integer directoryCreateFlag;
    /**
     * First input of getGreatestCommonDivisor. Only positive whole values produce a divisor,
     * whatever their scale.
     */
    private BigDecimal minPurchaseQuantity;
    /**
     * Second input of getGreatestCommonDivisor. A null, zero, negative or fractional value makes
     * the divisor null.
     */
    private BigDecimal minPackageQuantity;
    /**
     * Derived field. Its only getter recomputes it and returns null unless both quantities above
     * are positive integers.
     */
    private BigDecimal greatestCommonDivisor;
    /**
     * Code in SSRC.SOURCE_PRICE_CATEGORY. Its meaning goes to priceCategoryMeaning, the field
     * named in the annotation.
     */
    @LovValue(value = "SSRC.SOURCE_PRICE_CATEGORY", meaningField = "priceCategoryMeaning")
    private String priceCategory;
    private String priceCategoryMeaning;
    /**
     * Either stored or derived: getData fills it from unitPrice and priceBatchQuantity only while
     * it is null.
     */
    private BigDecimal batchQuantityPrice;
    private Long purchaseAgentId;
    private String purchaseAgentName;
    /**
     * Sync status, response message and sync date are plain values; no rules are kept for them
     * here.
     */
    private String syncStatus;
    private String syncResponseMsg;
    private Date syncDate;
    private Long sourceId;
    private String erpNumber;
    /**
     * Typed Long, unlike the Date fields of this class, so it is not handled as a date here.
     */
    private Long plannedDeliveryDate;
    private String erpSupplierCompanyNum;
    private Long supplierId;
    private Long supplierSiteId;
    private String supplierSiteName;
    private String externalSystemCode;
    /**
     * Code in SSRC.INFO_TYPE. Its meaning goes to infoTypeMeaning through the annotation.
     */
    @LovValue(value = "SSRC.INFO_TYPE", meaningField = "infoTypeMeaning")
    private String infoType;
    private String infoTypeMeaning;
    private Long sourceLineItemId;
    /**
     * Code in SSRC.RFX_RECEIPTS_STATUS. Its meaning goes to receiptsStatusMeaning through the
     * annotation.
     */
    @LovValue(value = "SSRC.RFX_RECEIPTS_STATUS", meaningField = "receiptsStatusMeaning")
    private String receiptsStatus;
    private String receiptsStatusMeaning;
    /**
     * Held as a BigDecimal next to quantity, but no method here relates the two.
     */
    private BigDecimal occupationQuantity;
    private Long parentSectionNum;
    /**
     * priceLibFlag is an Integer flag and priceLibraryId a separate id. Nothing here requires one
     * when the other is set.
     */
    private Integer priceLibFlag;
    private Long priceLibraryId;
    /**
     * copyFlag and copyResultId are held as loaded. Nothing here requires copyResultId when
     * copyFlag is set.
     */
    private Integer copyFlag;
    private Long copyResultId;
    /**
     * Code in SSRC.SOURCE_CATEGORY. Its meaning goes to sourceCategoryMeaning through the
     * annotation.
     */
    @LovValue(value = "SSRC.SOURCE_CATEGORY", meaningField = "sourceCategoryMeaning")
    private String sourceCategory;
    private String sourceCategoryMeaning;
    private Integer centralPurchaseFlag;
    /**
     * Holds the reference it is given. The getter and setter do not copy it, so changes made
     * through the returned object are seen by this row.
     */
    private SourceResultExtend sourceResultExtend;

    /**
     * 采购组织ID，与 purOrganizationId 为同一字段
     */
    public Long getPurchaseOrgId() {
        return purOrganizationId;
    }

    /**
     * Writes purOrganizationId: after setPurchaseOrgId(5L), getPurOrganizationId() returns 5.
     */
    public void setPurchaseOrgId(Long purchaseOrgId) {
        this.purOrganizationId = purchaseOrgId;
    }

    /**
     * Returns the list itself, so the caller and this filter share one list. It is null when no
     * ids were bound.
     */
    public List<Long> getResultIds() {
        return resultIds;
    }

    public void setResultIds(List<Long> resultIds) {
        this.resultIds = resultIds;
    }

    /**
     * This flag is a String, so compare it with "1" as text. equals(1) on it is always false,
     * since an Integer never equals a String.
     */
    public String getAutoPriceFlag() {
        return autoPriceFlag;
    }

    public void setAutoPriceFlag(String autoPriceFlag) {
        this.autoPriceFlag = autoPriceFlag;
    }

    /**
     * The filter date accessors copy nothing: the Date passed in is the one returned, so changing
     * that object later changes the filter.
     */
    public Date getFinishDateFrom() {
        return finishDateFrom;
    }

    public void setFinishDateFrom(Date finishDateFrom) {
        this.finishDateFrom = finishDateFrom;
    }

    public Date getFinishDateTo() {
        return finishDateTo;
    }

    public void setFinishDateTo(Date finishDateTo) {
        this.finishDateTo = finishDateTo;
    }

    public Long getResultId() {
        return resultId;
    }

    public void setResultId(Long resultId) {
        this.resultId = resultId;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getSourceTypeMeaning() {
        return sourceTypeMeaning;
    }

    public void setSourceTypeMeaning(String sourceTypeMeaning) {
        this.sourceTypeMeaning = sourceTypeMeaning;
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

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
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

    public String getPurOrganizationName() {
        return purOrganizationName;
    }

    public void setPurOrganizationName(String purOrganizationName) {
        this.purOrganizationName = purOrganizationName;
    }

    public Long getOuId() {
        return ouId;
    }

    public void setOuId(Long ouId) {
        this.ouId = ouId;
    }

    public String getOuName() {
        return ouName;
    }

    public void setOuName(String ouName) {
        this.ouName = ouName;
    }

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

    public String getItemCategoryName() {
        return itemCategoryName;
    }

    public void setItemCategoryName(String itemCategoryName) {
        this.itemCategoryName = itemCategoryName;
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

    public String getUomName() {
        return uomName;
    }

    public void setUomName(String uomName) {
        this.uomName = uomName;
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

    public String getTaxCode() {
        return taxCode;
    }

    public void setTaxCode(String taxCode) {
        this.taxCode = taxCode;
    }

    public BigDecimal getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(BigDecimal taxRate) {
        this.taxRate = taxRate;
    }

    public BigDecimal getTaxPrice() {
        return taxPrice;
    }

    public void setTaxPrice(BigDecimal taxPrice) {
        this.taxPrice = taxPrice;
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

    public String getCreatedName() {
        return createdName;
    }

    public void setCreatedName(String createdName) {
        this.createdName = createdName;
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

    /**
     * Plain getter; unlike getGreatestCommonDivisor it has no side effect.
     */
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

    /**
     * A value set here is overwritten by the next call to getGreatestCommonDivisor or getData. For
     * example, set 3 with quantities 12 and 18 and the getter returns 6; with 12 and 2.5 it
     * returns null.
     */
    public void setGreatestCommonDivisor(BigDecimal greatestCommonDivisor) {
        this.greatestCommonDivisor = greatestCommonDivisor;
    }

    public String getPriceCategory() {
        return priceCategory;
    }

    public void setPriceCategory(String priceCategory) {
        this.priceCategory = priceCategory;
    }

    public String getPriceCategoryMeaning() {
        return priceCategoryMeaning;
    }

    public void setPriceCategoryMeaning(String priceCategoryMeaning) {
        this.priceCategoryMeaning = priceCategoryMeaning;
    }

    /**
     * Returns the stored value without computing it. It is null until getData or the setter fills
     * it.
     */
    public BigDecimal getBatchQuantityPrice() {
        return batchQuantityPrice;
    }

    /**
     * Setting a non-null value before getData stops getData from replacing it with unitPrice times
     * priceBatchQuantity.
     */
    public void setBatchQuantityPrice(BigDecimal batchQuantityPrice) {
        this.batchQuantityPrice = batchQuantityPrice;
    }

    public Long getPurchaseAgentId() {
        return purchaseAgentId;
    }

    public void setPurchaseAgentId(Long purchaseAgentId) {
        this.purchaseAgentId = purchaseAgentId;
    }

    public String getPurchaseAgentName() {
        return purchaseAgentName;
    }

    public void setPurchaseAgentName(String purchaseAgentName) {
        this.purchaseAgentName = purchaseAgentName;
    }

    public String getSyncStatus() {
        return syncStatus;
    }

    public void setSyncStatus(String syncStatus) {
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

    public Long getSupplierSiteId() {
        return supplierSiteId;
    }

    public void setSupplierSiteId(Long supplierSiteId) {
        this.supplierSiteId = supplierSiteId;
    }

    public String getSupplierSiteName() {
        return supplierSiteName;
    }

    public void setSupplierSiteName(String supplierSiteName) {
        this.supplierSiteName = supplierSiteName;
    }

    public String getExternalSystemCode() {
        return externalSystemCode;
    }

    public void setExternalSystemCode(String externalSystemCode) {
        this.externalSystemCode = externalSystemCode;
    }

    public String getInfoType() {
        return infoType;
    }

    public void setInfoType(String infoType) {
        this.infoType = infoType;
    }

    public String getInfoTypeMeaning() {
        return infoTypeMeaning;
    }

    public void setInfoTypeMeaning(String infoTypeMeaning) {
        this.infoTypeMeaning = infoTypeMeaning;
    }

    public Long getSourceLineItemId() {
        return sourceLineItemId;
    }

    public void setSourceLineItemId(Long sourceLineItemId) {
        this.sourceLineItemId = sourceLineItemId;
    }

    public String getReceiptsStatus() {
        return receiptsStatus;
    }

    public void setReceiptsStatus(String receiptsStatus) {
        this.receiptsStatus = receiptsStatus;
    }

    public String getReceiptsStatusMeaning() {
        return receiptsStatusMeaning;
    }

    public void setReceiptsStatusMeaning(String receiptsStatusMeaning) {
        this.receiptsStatusMeaning = receiptsStatusMeaning;
    }

    public BigDecimal getOccupationQuantity() {
        return occupationQuantity;
    }

    public void setOccupationQuantity(BigDecimal occupationQuantity) {
        this.occupationQuantity = occupationQuantity;
    }

    public Long getParentSectionNum() {
        return parentSectionNum;
    }

    public void setParentSectionNum(Long parentSectionNum) {
        this.parentSectionNum = parentSectionNum;
    }

    public Integer getPriceLibFlag() {
        return priceLibFlag;
    }

    public void setPriceLibFlag(Integer priceLibFlag) {
        this.priceLibFlag = priceLibFlag;
    }

    public Long getPriceLibraryId() {
        return priceLibraryId;
    }

    public void setPriceLibraryId(Long priceLibraryId) {
        this.priceLibraryId = priceLibraryId;
    }

    public Integer getCopyFlag() {
        return copyFlag;
    }

    public void setCopyFlag(Integer copyFlag) {
        this.copyFlag = copyFlag;
    }

    public Long getCopyResultId() {
        return copyResultId;
    }

    public void setCopyResultId(Long copyResultId) {
        this.copyResultId = copyResultId;
    }

    public String getSourceCategory() {
        return sourceCategory;
    }

    public void setSourceCategory(String sourceCategory) {
        this.sourceCategory = sourceCategory;
    }

    public String getSourceCategoryMeaning() {
        return sourceCategoryMeaning;
    }

    public void setSourceCategoryMeaning(String sourceCategoryMeaning) {
        this.sourceCategoryMeaning = sourceCategoryMeaning;
    }

    public Integer getCentralPurchaseFlag() {
        return centralPurchaseFlag;
    }

    public void setCentralPurchaseFlag(Integer centralPurchaseFlag) {
        this.centralPurchaseFlag = centralPurchaseFlag;
    }

    /**
     * Returns the stored object, which is null when none was set.
     */
    public SourceResultExtend getSourceResultExtend() {
        return sourceResultExtend;
    }

    /**
     * Stores the reference as is; passing null clears it.
     */
    public void setSourceResultExtend(SourceResultExtend sourceResultExtend) {
        this.sourceResultExtend = sourceResultExtend;
    }
}
