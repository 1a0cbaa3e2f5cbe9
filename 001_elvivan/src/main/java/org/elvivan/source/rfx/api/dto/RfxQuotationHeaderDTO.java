/*
 * A supplier's quotation header together with the RFX it answers, as the supplier's quotation page
 * and the quotation-deadline reminders read it. initQuotationEndDate picks the effective deadline
 * (online bargain end date, else the latest round's end date); the repository then sets the
 * remaining milliseconds and the server time for the countdown. sendMethodFlag tells the reminder
 * which mark (hour or day) to record.
 */
package org.elvivan.source.rfx.api.dto;

import io.choerodon.mybatis.domain.AuditDomain;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.Date;
import java.util.Objects;

import org.hzero.boot.platform.lov.annotation.LovValue;

/**
 * 询价报价单头
 */
public class RfxQuotationHeaderDTO extends AuditDomain {

    /**
     * 根据议价状态设置报价截止时间
     */
    public void initQuotationEndDate() {
        // The constant is on the left of equals, so a null bargainStatus simply fails the test.
        // Only the exact, case-sensitive code BARGAINING_ONLINE together with a non-null
        // bargainEndDate lets the bargain end date win. For example, that status with
        // bargainEndDate null falls through to latestQuotationEndDate.
        if ("BARGAINING_ONLINE".equals(this.bargainStatus) && Objects.nonNull(this.bargainEndDate)) {
            // Plain assignment makes both fields refer to the same Date object, so a later
            // in-place change to one (for example through setTime) also shows in the other.
            this.quotationEndDate = this.bargainEndDate;
        } else if (Objects.nonNull(this.latestQuotationEndDate)) {
            // Reached when bargaining is not online or has no end date. If latestQuotationEndDate
            // is also null, neither branch assigns, so quotationEndDate keeps whatever it held
            // before, the loaded value or null; the method never clears it. bargainStatus,
            // bargainEndDate and latestQuotationEndDate must be set before the call, or the
            // earlier value survives.
            this.quotationEndDate = this.latestQuotationEndDate;
        }
    }

    /**
     * Key of the quotation header row; the RFX it answers is carried separately in rfxHeaderId.
     */
    private Long quotationHeaderId;
    private Long tenantId;
    private Long rfxHeaderId;
    private Long rfxLineSupplierId;
    private String quotationNum;
    /**
     * Round number of this quotation, kept as a Long; initQuotationEndDate does not consult it, so
     * the deadline choice ignores the round.
     */
    private Long roundNumber;
    /**
     * The annotation names the value set SSRC.RFX_QUOTATION_STATUS and refers to
     * quotationStatusMeaning by its string name, so renaming that field without updating the
     * annotation breaks the link. The same pairing is used for rfxStatus, sourceMethod and
     * auctionDirection below.
     */
    @LovValue(value = "SSRC.RFX_QUOTATION_STATUS", meaningField = "quotationStatusMeaning")
    private String quotationStatus;
    /**
     * Nothing in this class computes the meaning; only its setter writes it, so it stays null
     * unless something outside this class fills it.
     */
    private String quotationStatusMeaning;
    private Long supplierTenantId;
    private Long supplierCompanyId;
    private String supplierCompanyName;
    private String entryMethod;
    private Date quotedDate;
    private Long paymentTypeId;
    private Long paymentTermId;
    private String currencyCode;
    private Long exchangeRateId;
    private String exchangeRateType;
    private Date exchangeRateDate;
    private String exchangeRatePeriod;
    /**
     * Kept as BigDecimal next to the rate id, type, date and period; this class never calculates
     * with it.
     */
    private BigDecimal exchangeRate;
    private String quotationRemark;
    private String techAttachmentUuid;
    private String businessAttachmentUuid;
    /**
     * Separate from bargainStatus; initQuotationEndDate reads only bargainStatus, so setting this
     * flag alone does not change the effective deadline.
     */
    private Integer bargainFlag;
    private BigDecimal validQuotationPriceTotal;
    /**
     * 询价单信息
     */
    private String rfxNum;
    private String rfxTitle;
    @LovValue(value = "SSRC.RFX_STATUS", meaningField = "rfxStatusMeaning")
    private String rfxStatus;
    private String rfxStatusMeaning;
    private Long companyId;
    private String companyName;
    @LovValue(value = "SSRC.SOURCE_METHOD", meaningField = "sourceMethodMeaning")
    private String sourceMethod;
    private String sourceMethodMeaning;
    @LovValue(value = "SSRC.SOURCE_AUCTION_DIRECTION", meaningField = "auctionDirectionMeaning")
    private String auctionDirection;
    private String auctionDirectionMeaning;
    /**
     * Stored as given; nothing in this class hides or reveals data based on it.
     */
    private Integer sealedQuotationFlag;
    private Date quotationStartDate;
    /**
     * Effective deadline. Besides its setter, initQuotationEndDate overwrites it whenever either
     * the online-bargain end date or latestQuotationEndDate applies.
     */
    private Date quotationEndDate;
    /**
     * Fallback source for initQuotationEndDate, used whenever the online-bargain condition does
     * not hold.
     */
    private Date latestQuotationEndDate;
    /**
     * initQuotationEndDate examines only the exact string BARGAINING_ONLINE; every other value,
     * null included, leads to the latestQuotationEndDate branch.
     */
    private String bargainStatus;
    /**
     * Consulted only when bargainStatus is BARGAINING_ONLINE; a null here falls back to
     * latestQuotationEndDate even in that state.
     */
    private Date bargainEndDate;
    /**
     * 距截止剩余毫秒数，已截止为负数
     */
    private Long remainingTime;
    /**
     * LocalDateTime carries no time zone, unlike the java.util.Date deadlines in this class, so
     * comparing it with quotationEndDate needs an explicit zone.
     */
    private LocalDateTime currentDateTime;
    /**
     * 提醒方式 小时/天
     */
    private Integer sendMethodFlag;

    public Long getQuotationHeaderId() {
        return quotationHeaderId;
    }

    public void setQuotationHeaderId(Long quotationHeaderId) {
        this.quotationHeaderId = quotationHeaderId;
    }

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

    public Long getRfxLineSupplierId() {
        return rfxLineSupplierId;
    }

    public void setRfxLineSupplierId(Long rfxLineSupplierId) {
        this.rfxLineSupplierId = rfxLineSupplierId;
    }

    public String getQuotationNum() {
        return quotationNum;
    }

    public void setQuotationNum(String quotationNum) {
        this.quotationNum = quotationNum;
    }

    public Long getRoundNumber() {
        return roundNumber;
    }

    public void setRoundNumber(Long roundNumber) {
        this.roundNumber = roundNumber;
    }

    public String getQuotationStatus() {
        return quotationStatus;
    }

    public void setQuotationStatus(String quotationStatus) {
        this.quotationStatus = quotationStatus;
    }

    public String getQuotationStatusMeaning() {
        return quotationStatusMeaning;
    }

    public void setQuotationStatusMeaning(String quotationStatusMeaning) {
        this.quotationStatusMeaning = quotationStatusMeaning;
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

    public String getEntryMethod() {
        return entryMethod;
    }

    public void setEntryMethod(String entryMethod) {
        this.entryMethod = entryMethod;
    }

    public Date getQuotedDate() {
        return quotedDate;
    }

    public void setQuotedDate(Date quotedDate) {
        this.quotedDate = quotedDate;
    }

    public Long getPaymentTypeId() {
        return paymentTypeId;
    }

    public void setPaymentTypeId(Long paymentTypeId) {
        this.paymentTypeId = paymentTypeId;
    }

    public Long getPaymentTermId() {
        return paymentTermId;
    }

    public void setPaymentTermId(Long paymentTermId) {
        this.paymentTermId = paymentTermId;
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

    public BigDecimal getExchangeRate() {
        return exchangeRate;
    }

    public void setExchangeRate(BigDecimal exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public String getQuotationRemark() {
        return quotationRemark;
    }

    public void setQuotationRemark(String quotationRemark) {
        this.quotationRemark = quotationRemark;
    }

    public String getTechAttachmentUuid() {
        return techAttachmentUuid;
    }

    public void setTechAttachmentUuid(String techAttachmentUuid) {
        this.techAttachmentUuid = techAttachmentUuid;
    }

    public String getBusinessAttachmentUuid() {
        return businessAttachmentUuid;
    }

    public void setBusinessAttachmentUuid(String businessAttachmentUuid) {
        this.businessAttachmentUuid = businessAttachmentUuid;
    }

    public Integer getBargainFlag() {
        return bargainFlag;
    }

    public void setBargainFlag(Integer bargainFlag) {
        this.bargainFlag = bargainFlag;
    }

    public BigDecimal getValidQuotationPriceTotal() {
        return validQuotationPriceTotal;
    }

    public void setValidQuotationPriceTotal(BigDecimal validQuotationPriceTotal) {
        this.validQuotationPriceTotal = validQuotationPriceTotal;
    }

    public String getRfxNum() {
        return rfxNum;
    }

    public void setRfxNum(String rfxNum) {
        this.rfxNum = rfxNum;
    }

    public String getRfxTitle() {
        return rfxTitle;
    }

    public void setRfxTitle(String rfxTitle) {
        this.rfxTitle = rfxTitle;
    }

    /**
     * Returns the raw code; its display text lives in rfxStatusMeaning, which is filled
     * separately.
     */
    public String getRfxStatus() {
        return rfxStatus;
    }

    public void setRfxStatus(String rfxStatus) {
        this.rfxStatus = rfxStatus;
    }

    public String getRfxStatusMeaning() {
        return rfxStatusMeaning;
    }

    public void setRfxStatusMeaning(String rfxStatusMeaning) {
        this.rfxStatusMeaning = rfxStatusMeaning;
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

    public String getSourceMethod() {
        return sourceMethod;
    }

    public void setSourceMethod(String sourceMethod) {
        this.sourceMethod = sourceMethod;
    }

    public String getSourceMethodMeaning() {
        return sourceMethodMeaning;
    }

    public void setSourceMethodMeaning(String sourceMethodMeaning) {
        this.sourceMethodMeaning = sourceMethodMeaning;
    }

    public String getAuctionDirection() {
        return auctionDirection;
    }

    public void setAuctionDirection(String auctionDirection) {
        this.auctionDirection = auctionDirection;
    }

    public String getAuctionDirectionMeaning() {
        return auctionDirectionMeaning;
    }

    public void setAuctionDirectionMeaning(String auctionDirectionMeaning) {
        this.auctionDirectionMeaning = auctionDirectionMeaning;
    }

    public Integer getSealedQuotationFlag() {
        return sealedQuotationFlag;
    }

    public void setSealedQuotationFlag(Integer sealedQuotationFlag) {
        this.sealedQuotationFlag = sealedQuotationFlag;
    }

    public Date getQuotationStartDate() {
        return quotationStartDate;
    }

    public void setQuotationStartDate(Date quotationStartDate) {
        this.quotationStartDate = quotationStartDate;
    }

    /**
     * Returns the loaded value until initQuotationEndDate has run. After that it returns the
     * chosen deadline, which may be the very same Date object as bargainEndDate or
     * latestQuotationEndDate.
     */
    public Date getQuotationEndDate() {
        return quotationEndDate;
    }

    /**
     * A value set here is replaced by a later initQuotationEndDate call whenever either deadline
     * source is present.
     */
    public void setQuotationEndDate(Date quotationEndDate) {
        this.quotationEndDate = quotationEndDate;
    }

    public Date getLatestQuotationEndDate() {
        return latestQuotationEndDate;
    }

    public void setLatestQuotationEndDate(Date latestQuotationEndDate) {
        this.latestQuotationEndDate = latestQuotationEndDate;
    }

    public String getBargainStatus() {
        return bargainStatus;
    }

    public void setBargainStatus(String bargainStatus) {
        this.bargainStatus = bargainStatus;
    }

    public Date getBargainEndDate() {
        return bargainEndDate;
    }

    public void setBargainEndDate(Date bargainEndDate) {
        this.bargainEndDate = bargainEndDate;
    }

    public Long getRemainingTime() {
        return remainingTime;
    }

    /**
     * Nothing in this class recomputes this when quotationEndDate changes, so a value set before
     * initQuotationEndDate picks a different deadline no longer matches it.
     */
    public void setRemainingTime(Long remainingTime) {
        this.remainingTime = remainingTime;
    }

    public LocalDateTime getCurrentDateTime() {
        return currentDateTime;
    }

    public void setCurrentDateTime(LocalDateTime currentDateTime) {
        this.currentDateTime = currentDateTime;
    }

    public Integer getSendMethodFlag() {
        return sendMethodFlag;
    }

    /**
     * Stored as given; nothing in this class interprets its values.
     */
    public void setSendMethodFlag(Integer sendMethodFlag) {
        this.sendMethodFlag = sendMethodFlag;
    }
}
