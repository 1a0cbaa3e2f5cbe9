/*
 * Carries one supplier's quotation header together with fields of the bid it answers. JSON and
 * request binding fill it through the plain accessors, and lookup annotations pair code fields
 * with their Meaning fields. A few methods derive state. initSupplierEntrance stamps tenant ids,
 * initPurchaseStatus maps feedbackStatus and quotationStatus onto purchaseStatus and may clear
 * quotationNum, and settingUrgencyFlag returns a flag computed from quotationEndDate. Visibility
 * of the tech and business attachments and of the budget is worked out in stages:
 * setDefaultVisibleFlag, then setSupplierVisibleFlag or setPrequalVisibleFlag per template column,
 * then setNullByVisibleFlag, which nulls each value whose flag ended as NO.
 */
package org.elvivan.source.bid.api.dto;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.choerodon.core.oauth.DetailsHelper;
import io.choerodon.mybatis.annotation.ModifyAudit;
import io.choerodon.mybatis.annotation.VersionAudit;
import io.choerodon.mybatis.domain.AuditDomain;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Objects;

import org.hzero.boot.platform.lov.annotation.LovValue;
import org.hzero.core.base.BaseConstants;
import org.springframework.format.annotation.DateTimeFormat;
import org.elvivan.source.share.domain.entity.TmplFieldCol;
import org.elvivan.source.share.infra.utils.DateUtil;

/**
 * 投标书头表 DTO
 *
 */
@ApiModel("投标书头表")
@VersionAudit
@ModifyAudit
public class BidQuotationHeaderDTO extends AuditDomain {

    @ApiModelProperty(value = "表ID，主键，供其他表做外键")
    private Long quotationHeaderId;

    @ApiModelProperty(value = "所属租户ID，hpfm_tenant.tenant_id")
    private Long tenantId;

    @ApiModelProperty(value = "招标单头ID，ssrc_bid_header.bid_header_id")
    private Long bidHeaderId;

    /**
     * Kept as given by the setter. initPurchaseStatus sets it to null for every quotation status
     * except QUOTED once feedbackStatus is neither NEW nor ABANDONED, so read it before that call
     * if the stored number is needed.
     */
    @ApiModelProperty(value = "投标书编号（BH+yyyyMMdd+6位流水号）")
    private String quotationNum;

    @ApiModelProperty(value = "轮次")
    private Long roundNumber;

    /**
     * The meaningField value is a field name written as a string, and it must stay equal to
     * quotationStatusMeaning when either is renamed. initPurchaseStatus switches on this value.
     * Only ABANDONED, UNPARTICIPATED and QUOTED get their own branch there, and every other listed
     * status falls to the default.
     */
    @ApiModelProperty(value = "投标书状态SSRC.BID_QUOTATION_STATUS(UNPARTICIPATED/尚未参与|PREQUAL/待资格预审|IN_PREQUAL/资格预审中|PRE_REFUSED/未入围|BIDDING/已入围|QUOTED/已投标|ABANDONED/放弃|FINISHED/结束)")
    @LovValue(value = "SSRC.BID_QUOTATION_STATUS", meaningField = "quotationStatusMeaning")
    private String quotationStatus;

    @ApiModelProperty(value = "供应商租户ID")
    private Long supplierTenantId;

    @ApiModelProperty(value = "供应方企业ID")
    private Long supplierCompanyId;

    @ApiModelProperty(value = "供应方企业名称")
    private String supplierCompanyName;

    @ApiModelProperty(value = "录入方式，SSRC.RFX_QUOTATION.ENTRY_METHOD(OFFLINE/线下录入|ONLINE/线上录入)")
    private String entryMethod;

    /**
     * JsonFormat governs how this date is written and read as JSON, and DateTimeFormat governs how
     * it is bound from request parameters. Both use the same second-precision pattern, so the text
     * form is the same on either path.
     */
    @ApiModelProperty(value = "投标日期")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date quotedDate;

    @ApiModelProperty(value = "付款方式ID")
    private Long paymentTypeId;

    @ApiModelProperty(value = "付款条款")
    private String paymentTerm;

    @ApiModelProperty(value = "含税标识")
    private Integer taxIncludedFlag;

    @ApiModelProperty(value = "税率ID")
    private Long taxId;

    @ApiModelProperty(value = "税率")
    private BigDecimal taxRate;

    @ApiModelProperty(value = "币种")
    private String currencyCode;

    @ApiModelProperty(value = "汇率")
    private Long exchangeRateId;


    @ApiModelProperty(value = "汇率类型")
    private String exchangeRateType;

    /**
     * Like clarifyEndTime, this date carries no format annotation, so JSON and parameter binding
     * use their default date handling for it.
     */
    @ApiModelProperty(value = "汇率日期")
    private Date exchangeRateDate;

    @ApiModelProperty(value = "汇率期间")
    private String exchangeRatePeriod;

    @ApiModelProperty(value = "备注")
    private String quotationRemark;

    /**
     * The current and valid attachment UUIDs on the quotation are tied to no visibility flag.
     * setNullByVisibleFlag clears only techAttachmentUuid and businessAttachmentUuid, never these
     * or prequalAttachmentUuid.
     */
    @ApiModelProperty(value = "当前技术附件UUID")
    private String currentTechAttachmentUuid;

    @ApiModelProperty(value = "当前商务附件UUID")
    private String currentBusinessAttachmentUuid;

    @ApiModelProperty(value = "有效技术附件UUID")
    private String validTechAttachmentUuid;

    @ApiModelProperty(value = "有效商务附件UUID")
    private String validBusinessAttachmentUuid;

    @ApiModelProperty(value = "澄清函截止时间")
    private Date clarifyEndTime;

    private String evalMethodName;

    private String remark;
    /**
     * Its lookup text goes to typeNameMeaning. It is separate from paymentTypeName, which has no
     * lookup and is filled only through its setter.
     */
    @LovValue(value = "SMDM.PAYMENT_TYPE", meaningField = "typeNameMeaning")
    private String typeName;
    @ApiModelProperty(value = "招标编号")
    private String bidNum;
    @ApiModelProperty(value = "招标事项")
    private String bidTitle;
    @ApiModelProperty(value = "招标公司")
    private Long companyId;
    private String companyName;
    /**
     * meaningField names bidTypeMeaning, so the two fields must be renamed together.
     */
    @LovValue(value = "SSRC.BID_TYPE", meaningField = "bidTypeMeaning")
    @ApiModelProperty(value = "招标类别")
    private String bidType;

    private String bidTypeMeaning;
    private String bidStatus;

    @ApiModelProperty(value = "资格预审标识")
    private Integer preQualificationFlag;

    /**
     * Has a DateTimeFormat for parameter binding but no JsonFormat, so in JSON it takes the
     * default Date form, while quotationEndDate uses the explicit pattern.
     */
    @ApiModelProperty(value = "投标截止日期从")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date quotationStartDate;
    /**
     * settingUrgencyFlag compares this date with a point seven days ahead. It must be non-null by
     * then, since Date.after throws NullPointerException on a null argument.
     */
    @ApiModelProperty(value = "投标截止日期至")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date quotationEndDate;

    /**
     * Both bid attachment UUIDs are nulled by setNullByVisibleFlag when their own flag,
     * techAttachmentFlag or businessAttachmentFlag, equals NO. A null flag leaves them as they
     * are.
     */
    @ApiModelProperty(value = "招标技术文件")
    private String techAttachmentUuid;
    @ApiModelProperty(value = "招标商务文件")
    private String businessAttachmentUuid;
    /**
     * Cleared by setNullByVisibleFlag when totalBudgetFlag is NO. setDefaultVisibleFlag starts
     * that flag at NO, so the budget is dropped unless a template column turns the flag to YES.
     */
    @ApiModelProperty(value = "预算金额")
    private BigDecimal totalBudget;

    @ApiModelProperty(value = "发布日期")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date releasedDate;

    @ApiModelProperty(value = "寻源方式SSRC.SOURCE_METHOD(INVITE/邀请|OPEN/合作伙伴公开|ALL_OPEN/全平台公开)")
    @LovValue(value = "SSRC.SOURCE_METHOD", meaningField = "sourceMethodMeaning")
    private String sourceMethod;

    private String sourceMethodMeaning;

    /**
     * initPurchaseStatus checks this before quotationStatus. The values NEW and ABANDONED decide
     * purchaseStatus on their own and skip the status switch.
     */
    @ApiModelProperty(value = "供应商反馈状态")
    private String feedbackStatus;

    private Integer versionNumber;

    private String quotationStatusMeaning;

    /**
     * Written by initPurchaseStatus from feedbackStatus and quotationStatus. The lookup text goes
     * to purchaseStatusMeaning, named as a string in meaningField.
     */
    @LovValue(value = "SSRC.PURCHASE_STATUS", meaningField = "purchaseStatusMeaning")
    private String purchaseStatus;

    private String purchaseStatusMeaning;

    private String typeNameMeaning;

    /**
     * Six bounds paired as From and To for the quotation start, quotation end and quotation dates.
     * None carries a format annotation, and no method in this class reads them.
     */
    private Date quotationStartDateFrom;
    private Date quotationStartDateTo;
    private Date quotationEndDateFrom;
    private Date quotationEndDateTo;
    private Date quotationDateFrom;
    private Date quotationDateTo;

    private String paymentTypeName;

    private Integer bidRoundNumber;

    /**
     * settingUrgencyFlag only returns the computed value and never stores it here. A caller must
     * pass the result to setUrgencyFlag for this field to be filled.
     */
    @ApiModelProperty(value = "投标截止日期小于一周1/是|0/否")
    private Integer urgencyFlag;

    @ApiModelProperty(value = "供应商资格预审行附件")
    private String preLineAttachmentUuid;

    @ApiModelProperty(value = "是否允许供应商修改可供数量")
    private Integer quantityChangeFlag;

    @ApiModelProperty(value = "是否允许供应商修改税率")
    private Integer taxChangeFlag;

    /**
     * Held as a String, unlike the Integer flags around it, so Objects.equals against a
     * BaseConstants.Flag value would never match it.
     */
    private String quotationEndFlag;

    private String expertScoreType;

    private String uniqueKey;

    private Long quotationNumber;

    private Long userId;

    private Date nowDate;

    /**
     * The three visibility flags are set only to BaseConstants.Flag YES or NO by the visibility
     * methods, but their plain setters can store any Integer. setNullByVisibleFlag acts only on an
     * exact NO.
     */
    @ApiModelProperty(value = "技术附件是否可见")
    private Integer techAttachmentFlag;

    @ApiModelProperty(value = "商务附件是否可见")
    private Integer businessAttachmentFlag;

    @ApiModelProperty(value = "预算金额是否可见")
    private Integer totalBudgetFlag;

    @ApiModelProperty(value = "是否允许多币种报价")
    private Integer multiCurrencyFlag;

    private String prequalAttachmentUuid;

    @ApiModelProperty(value = "是否需现场踏勘")
    private Integer explorationFlag;

    @ApiModelProperty(value = "踏勘日期(可填写时间段)")
    private String explorationDate;

    /**
     * meaningField names supplierExplorationStatusMeaning, which receives the lookup text for this
     * status code.
     */
    @LovValue(value = "SSRC.SUPPLIER_EXPLORATION_STATUS", meaningField = "supplierExplorationStatusMeaning")
    @ApiModelProperty(value = "供应商踏勘状态SSRC.SUPPLIER_EXPLORATION_STATUS(UNEXPLORED/未踏勘|EXPLORED/已踏勘)")
    private String supplierExplorationStatus;

    private String supplierExplorationStatusMeaning;

    /**
     * Uses a day-only pattern for both JSON and binding, so the time of day is not written out and
     * parsed input carries no time part.
     */
    @ApiModelProperty(value = "供应商踏勘日期")
    @JsonFormat(pattern = "yyyy-MM-dd")
    @DateTimeFormat(pattern = "yyyy-MM-dd")
    private Date supplierExplorationDate;

    @ApiModelProperty(value = "保证金")
    private BigDecimal bidBond;

    @ApiModelProperty(value = "公告状态")
    private String noticeStatus;

    @ApiModelProperty(value = "中标标识")
    private String suggestedFlag;

    @ApiModelProperty(value = "公告范围")
    private String visibleRangeType;

    @ApiModelProperty(value = "配置中心寻源事项必读标志")
    private Integer matterRequireFlag;

    @ApiModelProperty(value = "寻源事项供应商确认标志")
    private Integer sourceMatterConfirmFlag;

    @ApiModelProperty(value = "寻源事项说明")
    private String matterDetail;

    @ApiModelProperty(value = "展示事项说明标志")
    private Integer showMatterFlag;

    /**
     * Explicit no-argument constructor. JSON and request binding create the object through it and
     * then fill fields with the setters.
     */
    public BidQuotationHeaderDTO() {
    }

    public String getVisibleRangeType() {
        return visibleRangeType;
    }

    public void setVisibleRangeType(String visibleRangeType) {
        this.visibleRangeType = visibleRangeType;
    }

    public String getSuggestedFlag() {
        return suggestedFlag;
    }

    public void setSuggestedFlag(String suggestedFlag) {
        this.suggestedFlag = suggestedFlag;
    }

    public BigDecimal getBidBond() {
        return bidBond;
    }

    public void setBidBond(BigDecimal bidBond) {
        this.bidBond = bidBond;
    }

    public String getPrequalAttachmentUuid() {
        return prequalAttachmentUuid;
    }

    public void setPrequalAttachmentUuid(String prequalAttachmentUuid) {
        this.prequalAttachmentUuid = prequalAttachmentUuid;
    }

    public String getBidTypeMeaning() {
        return bidTypeMeaning;
    }

    public void setBidTypeMeaning(String bidTypeMeaning) {
        this.bidTypeMeaning = bidTypeMeaning;
    }

    public Date getClarifyEndTime() {
        return clarifyEndTime;
    }

    public void setClarifyEndTime(Date clarifyEndTime) {
        this.clarifyEndTime = clarifyEndTime;
    }

    public BigDecimal getTotalBudget() {
        return totalBudget;
    }

    public void setTotalBudget(BigDecimal totalBudget) {
        this.totalBudget = totalBudget;
    }

    public Integer getTechAttachmentFlag() {
        return techAttachmentFlag;
    }

    public void setTechAttachmentFlag(Integer techAttachmentFlag) {
        this.techAttachmentFlag = techAttachmentFlag;
    }

    public Integer getBusinessAttachmentFlag() {
        return businessAttachmentFlag;
    }

    public void setBusinessAttachmentFlag(Integer businessAttachmentFlag) {
        this.businessAttachmentFlag = businessAttachmentFlag;
    }

    public Integer getTotalBudgetFlag() {
        return totalBudgetFlag;
    }

    public void setTotalBudgetFlag(Integer totalBudgetFlag) {
        this.totalBudgetFlag = totalBudgetFlag;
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

    public String getUniqueKey() {
        return uniqueKey;
    }

    public void setUniqueKey(String uniqueKey) {
        this.uniqueKey = uniqueKey;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getExpertScoreType() {
        return expertScoreType;
    }

    public void setExpertScoreType(String expertScoreType) {
        this.expertScoreType = expertScoreType;
    }

    public Long getQuotationNumber() {
        return quotationNumber;
    }

    public void setQuotationNumber(Long quotationNumber) {
        this.quotationNumber = quotationNumber;
    }

    public Integer getBidRoundNumber() {
        return bidRoundNumber;
    }

    public void setBidRoundNumber(Integer bidRoundNumber) {
        this.bidRoundNumber = bidRoundNumber;
    }

    public String getPaymentTypeName() {
        return paymentTypeName;
    }

    public void setPaymentTypeName(String paymentTypeName) {
        this.paymentTypeName = paymentTypeName;
    }

    public String getTypeNameMeaning() {
        return typeNameMeaning;
    }

    public void setTypeNameMeaning(String typeNameMeaning) {
        this.typeNameMeaning = typeNameMeaning;
    }

    public Date getNowDate() {
        return nowDate;
    }

    public void setNowDate(Date nowDate) {
        this.nowDate = nowDate;
    }

    public String getPurchaseStatusMeaning() {
        return purchaseStatusMeaning;
    }

    public void setPurchaseStatusMeaning(String purchaseStatusMeaning) {
        this.purchaseStatusMeaning = purchaseStatusMeaning;
    }

    public String getPurchaseStatus() {
        return purchaseStatus;
    }

    public void setPurchaseStatus(String purchaseStatus) {
        this.purchaseStatus = purchaseStatus;
    }

    public String getBidStatus() {
        return bidStatus;
    }

    public void setBidStatus(String bidStatus) {
        this.bidStatus = bidStatus;
    }

    public String getEvalMethodName() {
        return evalMethodName;
    }

    public void setEvalMethodName(String evalMethodName) {
        this.evalMethodName = evalMethodName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getBidNum() {
        return bidNum;
    }

    public void setBidNum(String bidNum) {
        this.bidNum = bidNum;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getBidType() {
        return bidType;
    }

    public void setBidType(String bidType) {
        this.bidType = bidType;
    }


    public Date getQuotationStartDate() {
        return quotationStartDate;
    }

    public void setQuotationStartDate(Date quotationStartDate) {
        this.quotationStartDate = quotationStartDate;
    }

    public Date getQuotationEndDate() {
        return quotationEndDate;
    }

    public void setQuotationEndDate(Date quotationEndDate) {
        this.quotationEndDate = quotationEndDate;
    }

    public Integer getQuantityChangeFlag() {
        return quantityChangeFlag;
    }

    public void setQuantityChangeFlag(Integer quantityChangeFlag) {
        this.quantityChangeFlag = quantityChangeFlag;
    }

    public Integer getTaxChangeFlag() {
        return taxChangeFlag;
    }

    public void setTaxChangeFlag(Integer taxChangeFlag) {
        this.taxChangeFlag = taxChangeFlag;
    }

    public String getQuotationEndFlag() {
        return quotationEndFlag;
    }

    public void setQuotationEndFlag(String quotationEndFlag) {
        this.quotationEndFlag = quotationEndFlag;
    }

    /**
     * @return 表ID，主键，供其他表做外键
     */
    public Long getQuotationHeaderId() {
        return quotationHeaderId;
    }

    public void setQuotationHeaderId(Long quotationHeaderId) {
        this.quotationHeaderId = quotationHeaderId;
    }

    /**
     * @return 所属租户ID，hpfm_tenant.tenant_id
     */
    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    /**
     * @return 招标单头ID，ssrc_bid_header.bid_header_id
     */
    public Long getBidHeaderId() {
        return bidHeaderId;
    }

    public void setBidHeaderId(Long bidHeaderId) {
        this.bidHeaderId = bidHeaderId;
    }

    /**
     * @return 投标书编号（BH+yyyyMMdd+6位流水号）
     */
    public String getQuotationNum() {
        return quotationNum;
    }

    public void setQuotationNum(String quotationNum) {
        this.quotationNum = quotationNum;
    }

    /**
     * @return 轮次
     */
    public Long getRoundNumber() {
        return roundNumber;
    }

    public void setRoundNumber(Long roundNumber) {
        this.roundNumber = roundNumber;
    }

    /**
     * @return 投标书状态 SSRC.BID_QUOTATION_STATUS
     */
    public String getQuotationStatus() {
        return quotationStatus;
    }

    public void setQuotationStatus(String quotationStatus) {
        this.quotationStatus = quotationStatus;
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
     * @return 供应方企业ID
     */
    public Long getSupplierCompanyId() {
        return supplierCompanyId;
    }

    public void setSupplierCompanyId(Long supplierCompanyId) {
        this.supplierCompanyId = supplierCompanyId;
    }

    /**
     * @return 供应方企业名称
     */
    public String getSupplierCompanyName() {
        return supplierCompanyName;
    }

    public void setSupplierCompanyName(String supplierCompanyName) {
        this.supplierCompanyName = supplierCompanyName;
    }

    /**
     * @return 录入方式，SSRC.RFX_QUOTATION.ENTRY_METHOD
     */
    public String getEntryMethod() {
        return entryMethod;
    }

    public void setEntryMethod(String entryMethod) {
        this.entryMethod = entryMethod;
    }

    public Long getPaymentTypeId() { return paymentTypeId; }

    public void setPaymentTypeId(Long paymentTypeId) { this.paymentTypeId = paymentTypeId; }

    public String getPaymentTerm() { return paymentTerm; }

    public void setPaymentTerm(String paymentTerm) { this.paymentTerm = paymentTerm; }

    public Date getQuotedDate() {
        return quotedDate;
    }

    public void setQuotedDate(Date quotedDate) {
        this.quotedDate = quotedDate;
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

    public String getQuotationRemark() {
        return quotationRemark;
    }

    public void setQuotationRemark(String quotationRemark) {
        this.quotationRemark = quotationRemark;
    }

    public String getCurrentTechAttachmentUuid() {
        return currentTechAttachmentUuid;
    }

    public void setCurrentTechAttachmentUuid(String currentTechAttachmentUuid) {
        this.currentTechAttachmentUuid = currentTechAttachmentUuid;
    }

    public String getCurrentBusinessAttachmentUuid() {
        return currentBusinessAttachmentUuid;
    }

    public void setCurrentBusinessAttachmentUuid(String currentBusinessAttachmentUuid) {
        this.currentBusinessAttachmentUuid = currentBusinessAttachmentUuid;
    }

    public String getValidTechAttachmentUuid() {
        return validTechAttachmentUuid;
    }

    public void setValidTechAttachmentUuid(String validTechAttachmentUuid) {
        this.validTechAttachmentUuid = validTechAttachmentUuid;
    }

    public String getValidBusinessAttachmentUuid() {
        return validBusinessAttachmentUuid;
    }

    public void setValidBusinessAttachmentUuid(String validBusinessAttachmentUuid) {
        this.validBusinessAttachmentUuid = validBusinessAttachmentUuid;
    }

    public Integer getPreQualificationFlag() {
        return preQualificationFlag;
    }

    public void setPreQualificationFlag(Integer preQualificationFlag) {
        this.preQualificationFlag = preQualificationFlag;
    }

    public Date getReleasedDate() {
        return releasedDate;
    }

    public void setReleasedDate(Date releasedDate) {
        this.releasedDate = releasedDate;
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

    public String getFeedbackStatus() {
        return feedbackStatus;
    }

    public void setFeedbackStatus(String feedbackStatus) {
        this.feedbackStatus = feedbackStatus;
    }

    public Integer getVersionNumber() {
        return versionNumber;
    }

    public void setVersionNumber(Integer versionNumber) {
        this.versionNumber = versionNumber;
    }

    public String getQuotationStatusMeaning() {
        return quotationStatusMeaning;
    }

    public void setQuotationStatusMeaning(String quotationStatusMeaning) {
        this.quotationStatusMeaning = quotationStatusMeaning;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public String getBidTitle() {
        return bidTitle;
    }

    public void setBidTitle(String bidTitle) {
        this.bidTitle = bidTitle;
    }

    public Date getQuotationStartDateFrom() {
        return quotationStartDateFrom;
    }

    public void setQuotationStartDateFrom(Date quotationStartDateFrom) {
        this.quotationStartDateFrom = quotationStartDateFrom;
    }

    public Date getQuotationStartDateTo() {
        return quotationStartDateTo;
    }

    public void setQuotationStartDateTo(Date quotationStartDateTo) {
        this.quotationStartDateTo = quotationStartDateTo;
    }

    public Date getQuotationEndDateFrom() {
        return quotationEndDateFrom;
    }

    public void setQuotationEndDateFrom(Date quotationEndDateFrom) {
        this.quotationEndDateFrom = quotationEndDateFrom;
    }

    public Date getQuotationEndDateTo() {
        return quotationEndDateTo;
    }

    public void setQuotationEndDateTo(Date quotationEndDateTo) {
        this.quotationEndDateTo = quotationEndDateTo;
    }

    public Date getQuotationDateFrom() {
        return quotationDateFrom;
    }

    public void setQuotationDateFrom(Date quotationDateFrom) {
        this.quotationDateFrom = quotationDateFrom;
    }

    public Date getQuotationDateTo() {
        return quotationDateTo;
    }

    public void setQuotationDateTo(Date quotationDateTo) {
        this.quotationDateTo = quotationDateTo;
    }

    public Integer getUrgencyFlag() {
        return urgencyFlag;
    }

    public void setUrgencyFlag(Integer urgencyFlag) {
        this.urgencyFlag = urgencyFlag;
    }

    public String getPreLineAttachmentUuid() {
        return preLineAttachmentUuid;
    }

    public void setPreLineAttachmentUuid(String preLineAttachmentUuid) {
        this.preLineAttachmentUuid = preLineAttachmentUuid;
    }

    public Integer getMultiCurrencyFlag() {
        return multiCurrencyFlag;
    }

    public void setMultiCurrencyFlag(Integer multiCurrencyFlag) {
        this.multiCurrencyFlag = multiCurrencyFlag;
    }

    public Integer getExplorationFlag() {
        return explorationFlag;
    }

    public void setExplorationFlag(Integer explorationFlag) {
        this.explorationFlag = explorationFlag;
    }

    public String getExplorationDate() {
        return explorationDate;
    }

    public void setExplorationDate(String explorationDate) {
        this.explorationDate = explorationDate;
    }

    public String getSupplierExplorationStatus() {
        return supplierExplorationStatus;
    }

    public void setSupplierExplorationStatus(String supplierExplorationStatus) {
        this.supplierExplorationStatus = supplierExplorationStatus;
    }

    public String getSupplierExplorationStatusMeaning() {
        return supplierExplorationStatusMeaning;
    }

    public void setSupplierExplorationStatusMeaning(String supplierExplorationStatusMeaning) {
        this.supplierExplorationStatusMeaning = supplierExplorationStatusMeaning;
    }

    public Date getSupplierExplorationDate() {
        return supplierExplorationDate;
    }

    public void setSupplierExplorationDate(Date supplierExplorationDate) {
        this.supplierExplorationDate = supplierExplorationDate;
    }

    public String getNoticeStatus() {
        return noticeStatus;
    }

    public void setNoticeStatus(String noticeStatus) {
        this.noticeStatus = noticeStatus;
    }

    public Integer getMatterRequireFlag() {
        return matterRequireFlag;
    }

    public void setMatterRequireFlag(Integer matterRequireFlag) {
        this.matterRequireFlag = matterRequireFlag;
    }

    public Integer getSourceMatterConfirmFlag() {
        return sourceMatterConfirmFlag;
    }

    public void setSourceMatterConfirmFlag(Integer sourceMatterConfirmFlag) {
        this.sourceMatterConfirmFlag = sourceMatterConfirmFlag;
    }

    public String getMatterDetail() {
        return matterDetail;
    }

    public void setMatterDetail(String matterDetail) {
        this.matterDetail = matterDetail;
    }

    public Integer getShowMatterFlag() {
        return showMatterFlag;
    }

    public void setShowMatterFlag(Integer showMatterFlag) {
        this.showMatterFlag = showMatterFlag;
    }

    /**
     * Takes the two tenant ids from different sources: supplierTenantId from the organization id
     * in DetailsHelper's current user details, and tenantId from the argument. It needs user
     * details to be available for the current call, and it overwrites whatever either field held.
     */
    public void initSupplierEntrance(Long tenantId) {
        this.supplierTenantId = DetailsHelper.getUserDetails().getOrganizationId();
        this.tenantId = tenantId;
    }

    public void initPurchaseStatus() {
        // feedbackStatus wins over quotationStatus. NEW gives UNPARTICIPATED and ABANDONED gives
        // ABANDONED, and in both cases quotationNum keeps its value because the method returns
        // before the switch.
        if ("NEW".equals(feedbackStatus)) {
            this.purchaseStatus = "UNPARTICIPATED";
            return;
        }
        if ("ABANDONED".equals(feedbackStatus)) {
            this.purchaseStatus = "ABANDONED";
            return;
        }

        // Reached only when feedbackStatus is neither NEW nor ABANDONED, including when it is
        // null. quotationStatus must then be non-null, since a switch on a null String throws
        // NullPointerException. Only QUOTED keeps quotationNum. For example, BIDDING or PREQUAL
        // fall to the default, giving purchaseStatus NEW with quotationNum null.
        switch (quotationStatus) {
            case "ABANDONED":
                this.purchaseStatus = "ABANDONED";
                this.quotationNum = null;
                break;
            case "UNPARTICIPATED":
                this.quotationNum = null;
                this.purchaseStatus = "UNPARTICIPATED";
                break;
            case "QUOTED":
                this.purchaseStatus = "QUOTED";
                break;
            default:
                this.quotationNum = null;
                this.purchaseStatus = "NEW";
                break;
        }
    }

    /**
     * Sets one of the three visibility flags from a template column, with fieldName choosing the
     * target. Other names leave all flags untouched, and a null fieldName throws from the switch.
     * Supplier visibility acts as a gate: NO forces the flag to NO, otherwise the prequal flag
     * decides, and anything but YES gives NO. Example: supplier YES with prequal null yields NO;
     * supplier YES with prequal YES yields YES.
     */
    public void setPrequalVisibleFlag(TmplFieldCol tmplFieldCol) {
        switch (tmplFieldCol.getFieldName()) {
            case "businessAttachmentUuid":
                if (tmplFieldCol.getSupplierVisibleFlag() == BaseConstants.Flag.NO) {
                    this.setBusinessAttachmentFlag(BaseConstants.Flag.NO);
                } else {
                    // Objects.equals puts YES first, so a null prequal flag compares as unequal
                    // and maps to NO without throwing.
                    this.setBusinessAttachmentFlag(Objects.equals(BaseConstants.Flag.YES, tmplFieldCol.getPrequalVisibleFlag()) ? BaseConstants.Flag.YES : BaseConstants.Flag.NO);
                }
                break;
            case "techAttachmentUuid":
                if (tmplFieldCol.getSupplierVisibleFlag() == BaseConstants.Flag.NO) {
                    this.setTechAttachmentFlag(BaseConstants.Flag.NO);
                } else {
                    this.setTechAttachmentFlag(Objects.equals(BaseConstants.Flag.YES, tmplFieldCol.getPrequalVisibleFlag()) ? BaseConstants.Flag.YES : BaseConstants.Flag.NO);
                }
                break;
            case "totalBudget":
                if (tmplFieldCol.getSupplierVisibleFlag() == BaseConstants.Flag.NO) {
                    this.setTotalBudgetFlag(BaseConstants.Flag.NO);
                } else {
                    this.setTotalBudgetFlag(Objects.equals(BaseConstants.Flag.YES, tmplFieldCol.getPrequalVisibleFlag()) ? BaseConstants.Flag.YES : BaseConstants.Flag.NO);
                }
                break;
            default:
                break;
        }

    }

    /**
     * Uses the same fieldName dispatch as setPrequalVisibleFlag but reads only supplier
     * visibility. YES gives YES, and any other value or null gives NO. When called once per
     * template column, the last column seen for a fieldName decides that flag.
     */
    public void setSupplierVisibleFlag(TmplFieldCol tmplFieldCol) {
        switch (tmplFieldCol.getFieldName()) {
            case "businessAttachmentUuid":
                this.setBusinessAttachmentFlag(Objects.equals(BaseConstants.Flag.YES, tmplFieldCol.getSupplierVisibleFlag()) ? BaseConstants.Flag.YES : BaseConstants.Flag.NO);
                break;
            case "techAttachmentUuid":
                this.setTechAttachmentFlag(Objects.equals(BaseConstants.Flag.YES, tmplFieldCol.getSupplierVisibleFlag()) ? BaseConstants.Flag.YES : BaseConstants.Flag.NO);
                break;
            case "totalBudget":
                this.setTotalBudgetFlag(Objects.equals(BaseConstants.Flag.YES, tmplFieldCol.getSupplierVisibleFlag()) ? BaseConstants.Flag.YES : BaseConstants.Flag.NO);
                break;
            default:
                break;
        }
    }

    /**
     * Returns YES when quotationEndDate lies before the result of DateUtil.addDay(new Date(), 7),
     * else NO. With that result seven days ahead, an end date three days away gives YES and one
     * ten days away gives NO. An end date already past also gives YES. An end date equal to the
     * shifted instant gives NO, because after is strict.
     */
    public Integer settingUrgencyFlag() {
        // The current time is read on every call, so two calls near the boundary can return
        // different flags for the same end date.
        Date date = DateUtil.addDay(new Date(), 7);
        if (date.after(quotationEndDate)) {
            return BaseConstants.Flag.YES;
        }
        return BaseConstants.Flag.NO;
    }

    /**
     * Nulls each value whose flag equals NO exactly. Because Objects.equals treats a null flag as
     * unequal to NO, values stay in place if no visibility method ran first. Run it after
     * setDefaultVisibleFlag and the template-column methods so the flags are final. The cleared
     * values cannot be recovered from this object afterwards.
     */
    public void setNullByVisibleFlag() {
        if (Objects.equals(this.techAttachmentFlag, BaseConstants.Flag.NO)) {
            this.techAttachmentUuid = null;
        }
        if (Objects.equals(this.businessAttachmentFlag, BaseConstants.Flag.NO)) {
            this.businessAttachmentUuid = null;
        }
        if (Objects.equals(this.totalBudgetFlag, BaseConstants.Flag.NO)) {
            this.totalBudget = null;
        }
    }

    /**
     * Baseline applied before template columns: the budget is hidden and both attachments are
     * shown. Calling it after setSupplierVisibleFlag or setPrequalVisibleFlag overwrites their
     * results, so it has to run first.
     */
    public void setDefaultVisibleFlag() {
        this.totalBudgetFlag = BaseConstants.Flag.NO;
        this.techAttachmentFlag = BaseConstants.Flag.YES;
        this.businessAttachmentFlag = BaseConstants.Flag.YES;
    }
}
