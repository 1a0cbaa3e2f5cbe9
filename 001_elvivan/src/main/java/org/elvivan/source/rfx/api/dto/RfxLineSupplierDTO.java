/*
 * Carries one supplier's row on an RFX, with contact, feedback, quotation, qualification,
 * attachment and amount fields, mostly as plain get/set pairs. Two methods change state in place.
 * initAttachmentFlag resets both qualification line statuses and sets attachmentFlag from a map of
 * checked attachment uuids. initBargainSuppliers replaces null totals with zero. Fields marked
 * @LovValue name a value-set code and a sibling String field meant to receive that code's display
 * meaning, so each status field and its meaning field travel as a pair. The object is mutable and
 * unsynchronized, and both init methods return nothing.
 */
package org.elvivan.source.rfx.api.dto;

import io.choerodon.mybatis.domain.AuditDomain;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.hzero.boot.platform.lov.annotation.LovValue;
import org.hzero.core.base.BaseConstants;
import org.elvivan.source.bid.infra.annotation.PriceShield;
import org.elvivan.source.share.api.dto.RoundQuotationLineDTO;

/**
 * 采购询价供应商
 *
 */
public class RfxLineSupplierDTO extends AuditDomain {


    //
    // 业务方法
    // ------------------------------------------------------------------------------

    // 处理附件标识
    public void initAttachmentFlag(Map<String, Boolean> checkUuidMap) {
        // 初始化后资质为不可用
        this.postQualLineStatus = "UNABLE";
        // postQualLineStatus was just overwritten unconditionally, but prequalLineStatus is only
        // defaulted when absent. A row arriving with prequalLineStatus set keeps it, while any
        // incoming postQualLineStatus is replaced by UNABLE on every call.
        if (this.prequalLineStatus == null) {
            this.prequalLineStatus = "UNABLE";
        }
        // Starts from NO on every call, so a second call with a map that confirms neither uuid
        // clears an earlier YES. A null or empty map skips both checks and leaves the flag at NO.
        this.attachmentFlag = BaseConstants.Flag.NO;
        if (checkUuidMap != null && checkUuidMap.size() > 0) {
            // The technical uuid is consulted first. A blank one (null, empty or whitespace) skips
            // straight to the business check instead of looking up a blank key.
            if (StringUtils.isNotBlank(this.getTechAttachmentUuid())) {
                if (Boolean.TRUE.equals(checkUuidMap.get(this.getTechAttachmentUuid()))) {
                    // The map value is compared with TRUE, so only an entry mapped to true
                    // counts as confirmed.
                    this.attachmentFlag = BaseConstants.Flag.YES;
                    // Returning here leaves the business uuid unread: tech mapped to true and
                    // business mapped to false still gives YES, so the result is an OR of the two
                    // lookups.
                    return;
                }
            }
            // Reached only when the technical uuid is blank or not confirmed; for example, tech
            // mapped to false and business mapped to true ends with YES.
            if (StringUtils.isNotBlank(this.getBusinessAttachmentUuid())) {
                if (Boolean.TRUE.equals(checkUuidMap.get(this.getBusinessAttachmentUuid()))) {
                    // No return is needed because this is the last check; when neither lookup
                    // confirms, the NO set earlier stands.
                    this.attachmentFlag = BaseConstants.Flag.YES;
                }
            }
        }
    }

    /**
     * 砍价合计初始值
     */
    public void initBargainSuppliers() {
        // Only a null total is replaced, so an amount already loaded, zero or not, is kept and the
        // method can run more than once without losing values.
        if (Objects.isNull(this.supplierTotalAmount)) {
            this.supplierTotalAmount = BigDecimal.ZERO;
        }
        // Each total is defaulted independently. BigDecimal arithmetic such as add throws on a
        // null operand, so after this call both amounts can be summed directly.
        if (Objects.isNull(this.bargainTotalAmount)) {
            this.bargainTotalAmount = BigDecimal.ZERO;
        }
    }

    //
    // 字段
    // ------------------------------------------------------------------------------

    private Long rfxLineSupplierId;
    private Long rfxHeaderId;
    /**
     * tenantId and supplierTenantId are separate fields, and nothing in this class derives one
     * from the other or checks that either is set.
     */
    private Long tenantId;
    private Long supplierTenantId;
    private Long supplierCompanyId;
    private String supplierCompanyName;
    private Long supplierContactId;
    private String contactName;
    private String contactMail;
    private String contactMobilephone;
    private String contactTelephone;
    /**
     * The annotation pairs the feedbackStatus code with the value set SSRC.RFX_FEEDBACK_STATUS and
     * names feedbackStatusMeaning as the field for its display text, so renaming that field
     * without updating meaningField breaks the pairing.
     */
    @LovValue(value = "SSRC.RFX_FEEDBACK_STATUS", meaningField = "feedbackStatusMeaning")
    private String feedbackStatus;
    private String feedbackStatusMeaning;
    private String feedbackRemark;
    /**
     * readFlag is an Integer, so it can be null as well as a flag value; no default is applied
     * here.
     */
    private Integer readFlag;
    private String abandonRemark;
    private Long companyId;
    private String supplierCompanyNum;
    /**
     * quotationRowsNum is kept as a String, not a number, so any counting or comparison needs it
     * parsed first.
     */
    private String quotationRowsNum;
    private Long quotationHeaderId;
    /**
     * These two uuids are the keys initAttachmentFlag looks up in its map; only non-blank values
     * are ever checked.
     */
    private String businessAttachmentUuid;
    private String techAttachmentUuid;
    /**
     * attachmentFlag is written by initAttachmentFlag with BaseConstants.Flag.YES or NO, and the
     * setter lets callers override that result afterwards; its display meaning goes to
     * attachmentFlagMeaning.
     */
    @LovValue(value = "SSRC.ATTACHMENT_STATUS", meaningField = "attachmentFlagMeaning")
    private Integer attachmentFlag;
    /**
     * totalItemCount is a Long while totalQuotationNumber is an Integer; the two counts are
     * independent and nothing here keeps them in step.
     */
    private Long totalItemCount;
    /**
     * quotationStatus and quotationStatusMeaning form the same code-and-meaning pair as
     * feedbackStatus, using SSRC.RFX_QUOTATION_STATUS.
     */
    @LovValue(value = "SSRC.RFX_QUOTATION_STATUS", meaningField = "quotationStatusMeaning")
    private String quotationStatus;
    private String quotationStatusMeaning;
    private Integer totalQuotationNumber;
    /**
     * quotationNumber and quotationLineNumber are Strings, unlike the Integer
     * totalQuotationNumber, so they cannot be used in arithmetic as they stand.
     */
    private String quotationNumber;
    private String quotationLineNumber;
    /**
     * The three submit flags are nullable Integers with no default, and nothing in this class sets
     * them.
     */
    private Integer submitAttachmentFlag;
    private Integer submitPrequalificationFlag;
    private Integer submitPostqualificationFlag;
    /**
     * stageId, stageCode and stageDescription describe one stage but are set separately; nothing
     * here checks that they agree.
     */
    private Long stageId;
    private Long userId;
    private Long categoryId;
    private String stageCode;
    private String stageDescription;
    /**
     * prequalLineStatus and postQualLineStatus share the value set
     * SSRC.PRE_QUALIFICATION_LINE_STATUS but have separate meaning fields. After
     * initAttachmentFlag both codes are UNABLE, unless prequalLineStatus was already set.
     */
    @LovValue(value = "SSRC.PRE_QUALIFICATION_LINE_STATUS", meaningField = "prequalStatusMeaning")
    private String prequalLineStatus;
    /**
     * attachmentStatus is a String separate from attachmentFlag; initAttachmentFlag never reads or
     * writes it.
     */
    private String attachmentStatus;
    @LovValue(value = "SSRC.PRE_QUALIFICATION_LINE_STATUS", meaningField = "postqualStatusMeaning")
    private String postQualLineStatus;
    /**
     * The meaning field is spelled postqualStatusMeaning while the status is postQualLineStatus.
     * The annotation refers to it by this exact name, so it must not be renamed alone.
     */
    private String postqualStatusMeaning;
    private String appendRemark;
    private String prequalStatusMeaning;
    private String attachmentFlagMeaning;
    @PriceShield
    private BigDecimal supplierTotalAmount;
    private String supplierTotalAmountMeaning;
    /**
     * supplierCompanyIp and companyIpRate are both free-form Strings; the rate is not parsed or
     * checked here.
     */
    private String supplierCompanyIp;
    private String companyIpRate;
    /**
     * 建议供应商备注
     */
    private String suggestedRemark;
    /**
     * 全单供应商分配比例
     */
    private BigDecimal allottedRatio;
    /**
     * rfxLineItemId and quotationLineId stay null unless set, and no method here fills them.
     */
    private Long rfxLineItemId;
    private Long quotationLineId;

    private String origin;

    /**
     * currentTotalRoundPrice is stored as given; it is not computed from roundQuotation in this
     * class.
     */
    private BigDecimal currentTotalRoundPrice;

    /**
     * Holds entries of the nested RoundQuotationLineDTO.RoundQuotation type; the getter and setter
     * hand the same list reference in and out.
     */
    private List<RoundQuotationLineDTO.RoundQuotation> roundQuotation;
    // 最低报价供应商标识
    private Integer minPriceSupplierFlag;

    /**
     * onLineFlag, isMonitor and isShowScan are nullable Integer flags with no defaults in this
     * class.
     */
    private Integer onLineFlag;

    private Integer isMonitor;

    private Integer isShowScan;

    /**
     * score is a BigDecimal with no scale or range enforced here.
     */
    private BigDecimal score;

    /**
     * candidateFlag and wholeSuggestFlag are independent fields; nothing here stops both being set
     * at once.
     */
    private Integer candidateFlag;

    private Integer wholeSuggestFlag;

    private String quotationType;

    /**
     * Despite the singular name, rfxQuotationLineDTO holds a list of quotation lines.
     */
    private List<RfxQuotationLineDTO> rfxQuotationLineDTO;

    /**
     * invalidFlag is not consulted by either init method, so a row flagged invalid still gets its
     * attachment flag and zero totals.
     */
    private Integer invalidFlag;

    /**
     * bargainTotalAmount is one of the two totals that initBargainSuppliers defaults to zero when
     * null.
     */
    @PriceShield
    private BigDecimal bargainTotalAmount;

    /**
     * bargainTotalAmountMeaning is an unannotated String, set only through its setter.
     */
    private String bargainTotalAmountMeaning;
    //
    // getters and setters
    // ------------------------------------------------------------------------------

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public Long getQuotationLineId() {
        return quotationLineId;
    }

    public void setQuotationLineId(Long quotationLineId) {
        this.quotationLineId = quotationLineId;
    }

    public Long getRfxLineItemId() {
        return rfxLineItemId;
    }

    public void setRfxLineItemId(Long rfxLineItemId) {
        this.rfxLineItemId = rfxLineItemId;
    }

    public String getSuggestedRemark() {
        return suggestedRemark;
    }

    public void setSuggestedRemark(String suggestedRemark) {
        this.suggestedRemark = suggestedRemark;
    }

    public BigDecimal getAllottedRatio() {
        return allottedRatio;
    }

    public void setAllottedRatio(BigDecimal allottedRatio) {
        this.allottedRatio = allottedRatio;
    }

    public Long getQuotationHeaderId() {
        return quotationHeaderId;
    }

    public void setQuotationHeaderId(Long quotationHeaderId) {
        this.quotationHeaderId = quotationHeaderId;
    }

    public String getQuotationStatusMeaning() {
        return quotationStatusMeaning;
    }

    public void setQuotationStatusMeaning(String quotationStatusMeaning) {
        this.quotationStatusMeaning = quotationStatusMeaning;
    }

    public Integer getMinPriceSupplierFlag() {
        return minPriceSupplierFlag;
    }

    public void setMinPriceSupplierFlag(Integer minPriceSupplierFlag) {
        this.minPriceSupplierFlag = minPriceSupplierFlag;
    }

    public List<RoundQuotationLineDTO.RoundQuotation> getRoundQuotation() {
        // Returns the stored list itself, so changes a caller makes to it show up in this DTO.
        return roundQuotation;
    }

    public void setRoundQuotation(List<RoundQuotationLineDTO.RoundQuotation> roundQuotation) {
        this.roundQuotation = roundQuotation;
    }

    public String getSupplierCompanyIp() {
        return supplierCompanyIp;
    }

    public void setSupplierCompanyIp(String supplierCompanyIp) {
        this.supplierCompanyIp = supplierCompanyIp;
    }

    public String getCompanyIpRate() {
        return companyIpRate;
    }

    public void setCompanyIpRate(String companyIpRate) {
        this.companyIpRate = companyIpRate;
    }

    public List<RfxQuotationLineDTO> getRfxQuotationLineDTO() {
        return rfxQuotationLineDTO;
    }

    public void setRfxQuotationLineDTO(List<RfxQuotationLineDTO> rfxQuotationLineDTO) {
        // Stores the caller's list reference, not a copy, so later changes to that list are
        // visible here.
        this.rfxQuotationLineDTO = rfxQuotationLineDTO;
    }

    public BigDecimal getSupplierTotalAmount() {
        // Can be null until initBargainSuppliers runs or a value is set.
        return supplierTotalAmount;
    }

    public void setSupplierTotalAmount(BigDecimal supplierTotalAmount) {
        this.supplierTotalAmount = supplierTotalAmount;
    }

    public Integer getTotalQuotationNumber() {
        return totalQuotationNumber;
    }

    public void setTotalQuotationNumber(Integer totalQuotationNumber) {
        this.totalQuotationNumber = totalQuotationNumber;
    }

    public String getPostQualLineStatus() {
        // After initAttachmentFlag this returns UNABLE, whatever value was set before the call.
        return postQualLineStatus;
    }

    public void setPostQualLineStatus(String postQualLineStatus) {
        this.postQualLineStatus = postQualLineStatus;
    }

    public String getPostqualStatusMeaning() {
        return postqualStatusMeaning;
    }

    public void setPostqualStatusMeaning(String postqualStatusMeaning) {
        this.postqualStatusMeaning = postqualStatusMeaning;
    }

    public String getQuotationNumber() {
        return quotationNumber;
    }

    public void setQuotationNumber(String quotationNumber) {
        this.quotationNumber = quotationNumber;
    }

    public String getAttachmentFlagMeaning() {
        return attachmentFlagMeaning;
    }

    public void setAttachmentFlagMeaning(String attachmentFlagMeaning) {
        this.attachmentFlagMeaning = attachmentFlagMeaning;
    }

    public String getPrequalStatusMeaning() {
        return prequalStatusMeaning;
    }

    public void setPrequalStatusMeaning(String prequalStatusMeaning) {
        this.prequalStatusMeaning = prequalStatusMeaning;
    }

    public String getAttachmentStatus() {
        return attachmentStatus;
    }

    public void setAttachmentStatus(String attachmentStatus) {
        this.attachmentStatus = attachmentStatus;
    }

    public String getPrequalLineStatus() {
        return prequalLineStatus;
    }

    public void setPrequalLineStatus(String prequalLineStatus) {
        this.prequalLineStatus = prequalLineStatus;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public String getAppendRemark() {
        return appendRemark;
    }

    public void setAppendRemark(String appendRemark) {
        this.appendRemark = appendRemark;
    }

    public Long getRfxLineSupplierId() {
        return rfxLineSupplierId;
    }

    public void setRfxLineSupplierId(Long rfxLineSupplierId) {
        this.rfxLineSupplierId = rfxLineSupplierId;
    }

    public Long getRfxHeaderId() {
        return rfxHeaderId;
    }

    public void setRfxHeaderId(Long rfxHeaderId) {
        this.rfxHeaderId = rfxHeaderId;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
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

    public Long getSupplierContactId() {
        return supplierContactId;
    }

    public void setSupplierContactId(Long supplierContactId) {
        this.supplierContactId = supplierContactId;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactMail() {
        return contactMail;
    }

    public void setContactMail(String contactMail) {
        this.contactMail = contactMail;
    }

    public String getContactMobilephone() {
        return contactMobilephone;
    }

    public void setContactMobilephone(String contactMobilephone) {
        this.contactMobilephone = contactMobilephone;
    }

    public String getContactTelephone() {
        return contactTelephone;
    }

    public void setContactTelephone(String contactTelephone) {
        this.contactTelephone = contactTelephone;
    }

    public String getFeedbackStatus() {
        return feedbackStatus;
    }

    public void setFeedbackStatus(String feedbackStatus) {
        this.feedbackStatus = feedbackStatus;
    }

    public String getFeedbackRemark() {
        return feedbackRemark;
    }

    public void setFeedbackRemark(String feedbackRemark) {
        this.feedbackRemark = feedbackRemark;
    }

    public Integer getReadFlag() {
        return readFlag;
    }

    public void setReadFlag(Integer readFlag) {
        this.readFlag = readFlag;
    }

    public String getAbandonRemark() {
        return abandonRemark;
    }

    public void setAbandonRemark(String abandonRemark) {
        this.abandonRemark = abandonRemark;
    }

    public String getQuotationRowsNum() {
        return quotationRowsNum;
    }

    public void setQuotationRowsNum(String quotationRowsNum) {
        this.quotationRowsNum = quotationRowsNum;
    }

    public Integer getSubmitPrequalificationFlag() {
        return submitPrequalificationFlag;
    }

    public void setSubmitPrequalificationFlag(Integer submitPrequalificationFlag) {
        this.submitPrequalificationFlag = submitPrequalificationFlag;
    }

    public Integer getSubmitPostqualificationFlag() {
        return submitPostqualificationFlag;
    }

    public void setSubmitPostqualificationFlag(Integer submitPostqualificationFlag) {
        this.submitPostqualificationFlag = submitPostqualificationFlag;
    }

    public String getFeedbackStatusMeaning() {
        return feedbackStatusMeaning;
    }

    public void setFeedbackStatusMeaning(String feedbackStatusMeaning) {
        this.feedbackStatusMeaning = feedbackStatusMeaning;
    }

    public Long getTotalItemCount() {
        return totalItemCount;
    }

    public void setTotalItemCount(Long totalItemCount) {
        this.totalItemCount = totalItemCount;
    }

    public String getSupplierCompanyNum() {
        return supplierCompanyNum;
    }

    public void setSupplierCompanyNum(String supplierCompanyNum) {
        this.supplierCompanyNum = supplierCompanyNum;
    }

    public String getQuotationStatus() {
        return quotationStatus;
    }

    public void setQuotationStatus(String quotationStatus) {
        this.quotationStatus = quotationStatus;
    }

    public String getQuotationLineNumber() {
        return quotationLineNumber;
    }

    public void setQuotationLineNumber(String quotationLineNumber) {
        this.quotationLineNumber = quotationLineNumber;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public String getBusinessAttachmentUuid() {
        return businessAttachmentUuid;
    }

    public void setBusinessAttachmentUuid(String businessAttachmentUuid) {
        this.businessAttachmentUuid = businessAttachmentUuid;
    }

    public String getTechAttachmentUuid() {
        return techAttachmentUuid;
    }

    public void setTechAttachmentUuid(String techAttachmentUuid) {
        this.techAttachmentUuid = techAttachmentUuid;
    }

    public Integer getAttachmentFlag() {
        // Null until initAttachmentFlag or the setter runs; right after initAttachmentFlag it is
        // YES or NO.
        return attachmentFlag;
    }

    public void setAttachmentFlag(Integer attachmentFlag) {
        this.attachmentFlag = attachmentFlag;
    }

    public Long getStageId() {
        return stageId;
    }

    public void setStageId(Long stageId) {
        this.stageId = stageId;
    }

    public String getStageCode() {
        return stageCode;
    }

    public void setStageCode(String stageCode) {
        this.stageCode = stageCode;
    }

    public String getStageDescription() {
        return stageDescription;
    }

    public void setStageDescription(String stageDescription) {
        this.stageDescription = stageDescription;
    }

    public Integer getSubmitAttachmentFlag() {
        return submitAttachmentFlag;
    }

    public void setSubmitAttachmentFlag(Integer submitAttachmentFlag) {
        this.submitAttachmentFlag = submitAttachmentFlag;
    }

    public Integer getIsMonitor() {
        return isMonitor;
    }

    public void setIsMonitor(Integer isMonitor) {
        this.isMonitor = isMonitor;
    }

    public Integer getIsShowScan() {
        return isShowScan;
    }

    public void setIsShowScan(Integer isShowScan) {
        this.isShowScan = isShowScan;
    }

    public BigDecimal getScore() {
        return score;
    }

    public void setScore(BigDecimal score) {
        this.score = score;
    }

    public Integer getCandidateFlag() {
        return candidateFlag;
    }

    public void setCandidateFlag(Integer candidateFlag) {
        this.candidateFlag = candidateFlag;
    }

    public Integer getWholeSuggestFlag() {
        return wholeSuggestFlag;
    }

    public void setWholeSuggestFlag(Integer wholeSuggestFlag) {
        this.wholeSuggestFlag = wholeSuggestFlag;
    }

    public String getSupplierTotalAmountMeaning() {
        return supplierTotalAmountMeaning;
    }

    public void setSupplierTotalAmountMeaning(String supplierTotalAmountMeaning) {
        this.supplierTotalAmountMeaning = supplierTotalAmountMeaning;
    }

    public String getQuotationType() {
        return quotationType;
    }

    public void setQuotationType(String quotationType) {
        this.quotationType = quotationType;
    }

    public Integer getInvalidFlag() {
        return invalidFlag;
    }

    public void setInvalidFlag(Integer invalidFlag) {
        this.invalidFlag = invalidFlag;
    }

    public BigDecimal getCurrentTotalRoundPrice() {
        return currentTotalRoundPrice;
    }

    public void setCurrentTotalRoundPrice(BigDecimal currentTotalRoundPrice) {
        this.currentTotalRoundPrice = currentTotalRoundPrice;
    }

    public Integer getOnLineFlag() {
        return onLineFlag;
    }

    public void setOnLineFlag(Integer onLineFlag) {
        this.onLineFlag = onLineFlag;
    }

    public BigDecimal getBargainTotalAmount() {
        // Null until initBargainSuppliers or the setter has run.
        return bargainTotalAmount;
    }

    public void setBargainTotalAmount(BigDecimal bargainTotalAmount) {
        this.bargainTotalAmount = bargainTotalAmount;
    }

    public String getBargainTotalAmountMeaning() {
        return bargainTotalAmountMeaning;
    }

    public void setBargainTotalAmountMeaning(String bargainTotalAmountMeaning) {
        this.bargainTotalAmountMeaning = bargainTotalAmountMeaning;
    }

    @Override
    public String toString() {
        // Lists fields only up to wholeSuggestFlag. origin, roundQuotation, the quotation lines,
        // invalidFlag, the bargain amounts and several ids and meaning fields are left out, so a
        // field must be appended here to appear in the output.
        return "RfxLineSupplierDTO{" +
                "rfxLineSupplierId=" + rfxLineSupplierId +
                ", rfxHeaderId=" + rfxHeaderId +
                ", tenantId=" + tenantId +
                ", supplierTenantId=" + supplierTenantId +
                ", supplierCompanyId=" + supplierCompanyId +
                ", supplierCompanyName='" + supplierCompanyName + '\'' +
                ", supplierContactId=" + supplierContactId +
                ", contactName='" + contactName + '\'' +
                ", contactMail='" + contactMail + '\'' +
                ", contactMobilephone='" + contactMobilephone + '\'' +
                ", contactTelephone='" + contactTelephone + '\'' +
                ", feedbackStatus='" + feedbackStatus + '\'' +
                ", feedbackStatusMeaning='" + feedbackStatusMeaning + '\'' +
                ", feedbackRemark='" + feedbackRemark + '\'' +
                ", readFlag=" + readFlag +
                ", abandonRemark='" + abandonRemark + '\'' +
                ", companyId=" + companyId +
                ", supplierCompanyNum='" + supplierCompanyNum + '\'' +
                ", quotationRowsNum='" + quotationRowsNum + '\'' +
                ", businessAttachmentUuid='" + businessAttachmentUuid + '\'' +
                ", techAttachmentUuid='" + techAttachmentUuid + '\'' +
                ", attachmentFlag=" + attachmentFlag +
                ", totalItemCount=" + totalItemCount +
                ", quotationStatus='" + quotationStatus + '\'' +
                ", totalQuotationNumber=" + totalQuotationNumber +
                ", quotationNumber='" + quotationNumber + '\'' +
                ", quotationLineNumber='" + quotationLineNumber + '\'' +
                ", submitAttachmentFlag=" + submitAttachmentFlag +
                ", submitPrequalificationFlag=" + submitPrequalificationFlag +
                ", submitPostqualificationFlag=" + submitPostqualificationFlag +
                ", stageId=" + stageId +
                ", userId=" + userId +
                ", categoryId=" + categoryId +
                ", stageCode='" + stageCode + '\'' +
                ", stageDescription='" + stageDescription + '\'' +
                ", prequalLineStatus='" + prequalLineStatus + '\'' +
                ", attachmentStatus='" + attachmentStatus + '\'' +
                ", postQualLineStatus='" + postQualLineStatus + '\'' +
                ", postqualStatusMeaning='" + postqualStatusMeaning + '\'' +
                ", appendRemark='" + appendRemark + '\'' +
                ", prequalStatusMeaning='" + prequalStatusMeaning + '\'' +
                ", attachmentFlagMeaning='" + attachmentFlagMeaning + '\'' +
                ", supplierTotalAmount=" + supplierTotalAmount +
                ", isMonitor=" + isMonitor +
                ", isShowScan=" + isShowScan +
                ", score=" + score +
                ", candidateFlag=" + candidateFlag +
                ", wholeSuggestFlag=" + wholeSuggestFlag +
                '}';
    }
}
