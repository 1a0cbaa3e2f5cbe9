/*
 * One supplier's quotation of one RFX line item as the price check (核价) detail lists it: the item,
 * the supplier, the valid quotation and its amounts, the price in the base currency, ladder
 * quotations and the check marks (minimum-price flag, fluctuation against the reference price). It
 * is also the filter of the check export, with the tenant set from the path. maskPrice and
 * initPriceFluctuation change the row in place.
 */
package org.elvivan.source.rfx.api.dto;

import io.choerodon.mybatis.domain.AuditDomain;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import org.hzero.boot.platform.lov.annotation.LovValue;
import org.hzero.core.base.BaseConstants;
import org.elvivan.source.rfx.domain.entity.RfxLadderQuotation;
import org.elvivan.source.rfx.infra.util.CalculatedAmountUtil;

/**
 * 核价报价明细
 */
public class RfxCheckItemDTO extends AuditDomain {

    //
    // 业务方法
    // ------------------------------------------------------------------------------

    /**
     * 隐藏报价时清空价格与金额
     */
    public void maskPrice() {
        // The flag is compared with equals against the YES constant, so a null or NO flag leaves
        // every price and amount untouched; the method can be called on every row without checking
        // the flag first.
        if (BaseConstants.Flag.YES.equals(this.hiddenQuotationFlag)) {
            // Seven money fields are nulled: valid quotation price, its base-currency form, net
            // price, net amount, tax amount, total amount and the unit-product total. Quantities,
            // tax rate, exchange rate, referencePrice, priceFluctuation and the ladder list are
            // not cleared.
            this.validQuotationPrice = null;
            this.baseQuotationPrice = null;
            this.netPrice = null;
            this.netAmount = null;
            this.taxAmount = null;
            this.totalAmount = null;
            // Cleared with the other amounts while unitProductCount itself stays, so only the
            // money value disappears.
            this.unitProductTotalAmount = null;
        }
    }

    /**
     * 价格浮动：有效报价相对参考价的涨跌幅
     */
    public void initPriceFluctuation() {
        // Passes referencePrice first and validQuotationPrice second and stores the String result.
        // It reads the current fields, so calling it after maskPrice on a hidden row hands it a
        // null valid price, while calling it before leaves priceFluctuation set, because maskPrice
        // does not clear that field.
        this.priceFluctuation = CalculatedAmountUtil.percentForPrice(this.referencePrice, this.validQuotationPrice);
    }

    //
    // 字段
    // ------------------------------------------------------------------------------

    private Long tenantId;
    private Long rfxHeaderId;
    private Long rfxLineItemId;
    /**
     * An Integer here, while RfxLineItemDTO holds the line number as a Long; mind the type when
     * moving values between the two.
     */
    private Integer rfxLineItemNum;
    private Long rfxLineSupplierId;
    private Long quotationHeaderId;
    private Long quotationLineId;
    private Long roundNumber;
    /**
     * Raw status code from lookup SSRC.RFX_QUOTATION_LINE_STATUS; the LovValue annotation names
     * quotationLineStatusMeaning as the field that receives its display text.
     */
    @LovValue(value = "SSRC.RFX_QUOTATION_LINE_STATUS", meaningField = "quotationLineStatusMeaning")
    private String quotationLineStatus;
    /**
     * Null until the lookup translation or the setter fills it; nothing in this class derives it
     * from the code.
     */
    private String quotationLineStatusMeaning;
    private Long itemId;
    private String itemCode;
    private String itemName;
    private Long categoryId;
    private String categoryCode;
    private String categoryName;
    private String uomName;
    private BigDecimal rfxQuantity;
    private BigDecimal unitProductCount;
    /**
     * Not computed here from unitProductCount and a price; it is only held, and maskPrice clears
     * it.
     */
    private BigDecimal unitProductTotalAmount;
    private Long supplierTenantId;
    private Long supplierCompanyId;
    private String supplierCompanyNum;
    private String supplierCompanyName;
    /**
     * Integer flag, in contrast with minFlag, which is a String.
     */
    private Integer taxIncludedFlag;
    private Long taxId;
    private BigDecimal taxRate;
    private String currencyCode;
    /**
     * Kept by maskPrice, unlike baseQuotationPrice; this class never multiplies it into any price.
     */
    private BigDecimal exchangeRate;
    private BigDecimal priceBatchQuantity;
    private BigDecimal validQuotationQuantity;
    /**
     * Input to both methods: maskPrice nulls it for hidden rows, and initPriceFluctuation reads it
     * as its second argument.
     */
    private BigDecimal validQuotationPrice;
    /**
     * 本位币报价
     */
    private BigDecimal baseQuotationPrice;
    /**
     * Net price and the three amounts below it are held as received; this class does not recompute
     * them from price, quantity or taxRate, so after a change to one of those they must be set
     * again by the caller.
     */
    private BigDecimal netPrice;
    private BigDecimal netAmount;
    private BigDecimal taxAmount;
    private BigDecimal totalAmount;
    private String validQuotationRemark;
    private Date validPromisedDate;
    private String validDeliveryCycle;
    private Date validExpiryDateFrom;
    private Date validExpiryDateTo;
    private BigDecimal minPurchaseQuantity;
    private BigDecimal minPackageQuantity;
    private Date quotedDate;
    private Integer suggestedFlag;
    private String suggestedRemark;
    private BigDecimal allottedQuantity;
    /**
     * Held next to allottedQuantity with no link kept between the two, so updating one does not
     * change the other.
     */
    private BigDecimal allottedRatio;
    private Integer abandonedFlag;
    private Integer ladderInquiryFlag;
    private Integer quotationDetailFlag;
    /**
     * 隐藏报价标识 1/0
     */
    private Integer hiddenQuotationFlag;
    /**
     * Base of priceFluctuation; maskPrice keeps it, so a hidden row still carries its reference
     * price.
     */
    private BigDecimal referencePrice;
    /**
     * Text rather than a number because percentForPrice returns a String; only
     * initPriceFluctuation and the setter write it.
     */
    private String priceFluctuation;
    /**
     * 同物料最低基准报价标识 Y
     */
    private String minFlag;
    /**
     * Ladder quotations are held as entities, and maskPrice leaves this list as it is.
     */
    private List<RfxLadderQuotation> rfxLadderQuotationList;

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public Long getRfxHeaderId() {
        return rfxHeaderId;
    }

    public void setRfxHeaderId(Long rfxHeaderId) {
        this.rfxHeaderId = rfxHeaderId;
    }

    public Long getRfxLineItemId() {
        return rfxLineItemId;
    }

    public void setRfxLineItemId(Long rfxLineItemId) {
        this.rfxLineItemId = rfxLineItemId;
    }

    public Integer getRfxLineItemNum() {
        return rfxLineItemNum;
    }

    public void setRfxLineItemNum(Integer rfxLineItemNum) {
        this.rfxLineItemNum = rfxLineItemNum;
    }

    public Long getRfxLineSupplierId() {
        return rfxLineSupplierId;
    }

    public void setRfxLineSupplierId(Long rfxLineSupplierId) {
        this.rfxLineSupplierId = rfxLineSupplierId;
    }

    public Long getQuotationHeaderId() {
        return quotationHeaderId;
    }

    public void setQuotationHeaderId(Long quotationHeaderId) {
        this.quotationHeaderId = quotationHeaderId;
    }

    public Long getQuotationLineId() {
        return quotationLineId;
    }

    public void setQuotationLineId(Long quotationLineId) {
        this.quotationLineId = quotationLineId;
    }

    public Long getRoundNumber() {
        return roundNumber;
    }

    public void setRoundNumber(Long roundNumber) {
        this.roundNumber = roundNumber;
    }

    public String getQuotationLineStatus() {
        return quotationLineStatus;
    }

    public void setQuotationLineStatus(String quotationLineStatus) {
        this.quotationLineStatus = quotationLineStatus;
    }

    public String getQuotationLineStatusMeaning() {
        return quotationLineStatusMeaning;
    }

    public void setQuotationLineStatusMeaning(String quotationLineStatusMeaning) {
        this.quotationLineStatusMeaning = quotationLineStatusMeaning;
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

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getUomName() {
        return uomName;
    }

    public void setUomName(String uomName) {
        this.uomName = uomName;
    }

    public BigDecimal getRfxQuantity() {
        return rfxQuantity;
    }

    public void setRfxQuantity(BigDecimal rfxQuantity) {
        this.rfxQuantity = rfxQuantity;
    }

    public BigDecimal getUnitProductCount() {
        return unitProductCount;
    }

    public void setUnitProductCount(BigDecimal unitProductCount) {
        this.unitProductCount = unitProductCount;
    }

    public BigDecimal getUnitProductTotalAmount() {
        return unitProductTotalAmount;
    }

    public void setUnitProductTotalAmount(BigDecimal unitProductTotalAmount) {
        this.unitProductTotalAmount = unitProductTotalAmount;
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

    public BigDecimal getExchangeRate() {
        return exchangeRate;
    }

    public void setExchangeRate(BigDecimal exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public BigDecimal getPriceBatchQuantity() {
        return priceBatchQuantity;
    }

    public void setPriceBatchQuantity(BigDecimal priceBatchQuantity) {
        this.priceBatchQuantity = priceBatchQuantity;
    }

    public BigDecimal getValidQuotationQuantity() {
        return validQuotationQuantity;
    }

    public void setValidQuotationQuantity(BigDecimal validQuotationQuantity) {
        this.validQuotationQuantity = validQuotationQuantity;
    }

    public BigDecimal getValidQuotationPrice() {
        return validQuotationPrice;
    }

    /**
     * Setting the price after initPriceFluctuation does not update priceFluctuation; that method
     * has to be called again.
     */
    public void setValidQuotationPrice(BigDecimal validQuotationPrice) {
        this.validQuotationPrice = validQuotationPrice;
    }

    public BigDecimal getBaseQuotationPrice() {
        return baseQuotationPrice;
    }

    public void setBaseQuotationPrice(BigDecimal baseQuotationPrice) {
        this.baseQuotationPrice = baseQuotationPrice;
    }

    public BigDecimal getNetPrice() {
        return netPrice;
    }

    public void setNetPrice(BigDecimal netPrice) {
        this.netPrice = netPrice;
    }

    public BigDecimal getNetAmount() {
        return netAmount;
    }

    public void setNetAmount(BigDecimal netAmount) {
        this.netAmount = netAmount;
    }

    public BigDecimal getTaxAmount() {
        return taxAmount;
    }

    public void setTaxAmount(BigDecimal taxAmount) {
        this.taxAmount = taxAmount;
    }

    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(BigDecimal totalAmount) {
        this.totalAmount = totalAmount;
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

    public Date getValidExpiryDateFrom() {
        return validExpiryDateFrom;
    }

    public void setValidExpiryDateFrom(Date validExpiryDateFrom) {
        this.validExpiryDateFrom = validExpiryDateFrom;
    }

    public Date getValidExpiryDateTo() {
        return validExpiryDateTo;
    }

    public void setValidExpiryDateTo(Date validExpiryDateTo) {
        this.validExpiryDateTo = validExpiryDateTo;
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

    public Date getQuotedDate() {
        return quotedDate;
    }

    public void setQuotedDate(Date quotedDate) {
        this.quotedDate = quotedDate;
    }

    public Integer getSuggestedFlag() {
        return suggestedFlag;
    }

    public void setSuggestedFlag(Integer suggestedFlag) {
        this.suggestedFlag = suggestedFlag;
    }

    public String getSuggestedRemark() {
        return suggestedRemark;
    }

    public void setSuggestedRemark(String suggestedRemark) {
        this.suggestedRemark = suggestedRemark;
    }

    public BigDecimal getAllottedQuantity() {
        return allottedQuantity;
    }

    public void setAllottedQuantity(BigDecimal allottedQuantity) {
        this.allottedQuantity = allottedQuantity;
    }

    public BigDecimal getAllottedRatio() {
        return allottedRatio;
    }

    public void setAllottedRatio(BigDecimal allottedRatio) {
        this.allottedRatio = allottedRatio;
    }

    public Integer getAbandonedFlag() {
        return abandonedFlag;
    }

    public void setAbandonedFlag(Integer abandonedFlag) {
        this.abandonedFlag = abandonedFlag;
    }

    public Integer getLadderInquiryFlag() {
        return ladderInquiryFlag;
    }

    public void setLadderInquiryFlag(Integer ladderInquiryFlag) {
        this.ladderInquiryFlag = ladderInquiryFlag;
    }

    public Integer getQuotationDetailFlag() {
        return quotationDetailFlag;
    }

    public void setQuotationDetailFlag(Integer quotationDetailFlag) {
        this.quotationDetailFlag = quotationDetailFlag;
    }

    /**
     * Returns the flag maskPrice tests; any value other than YES, including null, keeps the row's
     * prices in place.
     */
    public Integer getHiddenQuotationFlag() {
        return hiddenQuotationFlag;
    }

    public void setHiddenQuotationFlag(Integer hiddenQuotationFlag) {
        this.hiddenQuotationFlag = hiddenQuotationFlag;
    }

    public BigDecimal getReferencePrice() {
        return referencePrice;
    }

    public void setReferencePrice(BigDecimal referencePrice) {
        this.referencePrice = referencePrice;
    }

    public String getPriceFluctuation() {
        return priceFluctuation;
    }

    /**
     * Lets the fluctuation be set directly; a later initPriceFluctuation call overwrites it.
     */
    public void setPriceFluctuation(String priceFluctuation) {
        this.priceFluctuation = priceFluctuation;
    }

    public String getMinFlag() {
        return minFlag;
    }

    /**
     * Holds a String marker, not an Integer flag, so compare it as text rather than against
     * BaseConstants.Flag.YES.
     */
    public void setMinFlag(String minFlag) {
        this.minFlag = minFlag;
    }

    /**
     * Returns the field itself, not a copy, so changes made through the returned list affect this
     * row.
     */
    public List<RfxLadderQuotation> getRfxLadderQuotationList() {
        return rfxLadderQuotationList;
    }

    /**
     * Stores the passed list reference as is; null is accepted and kept.
     */
    public void setRfxLadderQuotationList(List<RfxLadderQuotation> rfxLadderQuotationList) {
        this.rfxLadderQuotationList = rfxLadderQuotationList;
    }
}
