/*
 * Carries a bid header between the API layer and the bid services, holding header,
 * pre-qualification, notice and evaluation data as mutable fields with plain accessors. Coded
 * fields annotated with @LovValue are paired with a Meaning field named in the annotation, which
 * holds the display text for that code. A few methods add behavior on top of the data:
 * setBidHeaderState derives a time-based status for IN_BIDDING headers and a reviewer flag for
 * CHECK_PENDING ones, initOpenInfo and initEvaluation ask domain services for per-user information
 * depending on the status, changeSourceTemplate copies settings from a SourceTemplate, and
 * validChangeDate checks requested date changes against a stored BidHeader and throws
 * CommonException on the first violation. Because setBidHeaderState can turn IN_BIDDING into
 * OPEN_BID_PENDING, calling it before initOpenInfo lets a header whose quotation end has passed
 * get its open information initialised.
 */
package org.elvivan.source.bid.api.dto;

import io.choerodon.core.exception.CommonException;
import io.choerodon.core.oauth.DetailsHelper;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import org.hzero.boot.platform.lov.annotation.LovValue;
import org.hzero.core.base.BaseConstants;
import org.elvivan.source.bid.domain.entity.BidHeader;
import org.elvivan.source.bid.domain.service.IBidMemberDomainService;
import org.elvivan.source.share.domain.entity.SourceTemplate;
import org.elvivan.source.share.domain.entity.TmplFieldCol;
import org.elvivan.source.share.domain.service.IEvaluateDomainService;

/**
 * Plain mutable data holder with no constructor logic; every field starts as null. The behavior
 * methods write into the instance's own fields without synchronization, and setBidHeaderState,
 * initEvaluation and changeSourceTemplate overwrite values a caller may already have set.
 */
public class BidHeaderDTO {

    /**
     * Key of the bid header; initEvaluation passes it to the evaluate domain service, so it has to
     * be set before that call or the lookup runs with null.
     */
    @ApiModelProperty(value = "表ID，主键，供其他表做外键")
    private Long bidHeaderId;

    @ApiModelProperty(value = "所属租户ID，hpfm_tenant.tenant_id")
    private Long tenantId;

    @ApiModelProperty(value = "招标编号")
    private String bidNum;

    /**
     * Raw status code that drives setBidHeaderState, initOpenInfo and initEvaluation. Besides the
     * listed values, the code here compares against CHECK_PENDING and PRE_EVALUATION_PENDING and
     * may write IN_PREQUAL, PENDING_PREQUAL or NOT_START in place of IN_BIDDING.
     */
    @ApiModelProperty(value = "招标书状态SSRC.BID_STATUS(NEW/新建|RELEASE_APPROVING/发布审批中|RELEASE_REJECTED/发布审批拒绝|NOT_START/未开始|IN_PREQUAL/资格预审中|PREQUAL_CUTOFF/资格预审截止|IN_BIDDING/投标中|OPEN_BID_PENDING/待开标|SCORING/评分中|BID_EVALUATION_PENDING/待评标|CONFIRMED_PENDING/待中标结果确认|CHECK_REJECTED/核价审批拒绝|FINISHED/完成|CLOSED/关闭|ROUNDED/再次询价|IN_POSTQUAL/资格后审中|POSTQUAL_CUTOFF/资格后审截止)")
    @LovValue(value = "SSRC.BID_STATUS", meaningField = "bidStatusMeaning")
    private String bidStatus;

    /**
     * Display text for bidStatus, the target named by meaningField above. Nothing in this class
     * computes it, so after setBidHeaderState replaces bidStatus the meaning stays whatever it
     * held before unless it is filled again.
     */
    private String bidStatusMeaning;

    @ApiModelProperty(value = "招标事项")
    private String bidTitle;

    @ApiModelProperty(value = "寻源模板ID")
    private Long templateId;

    @ApiModelProperty(value = "评标方法ID")
    private Long methodId;

    @ApiModelProperty(value = "寻源方式SSRC.SOURCE_METHOD(INVITE/邀请|OPEN/合作伙伴公开|ALL_OPEN/全平台公开)")
    @LovValue(value = "SSRC.SOURCE_METHOD", meaningField = "sourceMethodMeaning")
    private String sourceMethod;

    private String sourceMethodMeaning;

    @ApiModelProperty(value = "招标类别ID")
    private Long bidTypeId;

    /**
     * Coded bid category with its display text held in bidTypeMeaning; bidTypeId is a separate
     * field and this class keeps no link between the two.
     */
    @LovValue(value = "SSRC.BID_TYPE", meaningField = "bidTypeMeaning")
    @ApiModelProperty(value = "招标类别")
    private String bidType;
    /**
     * Display text for bidType; unlike most meaning fields it is not included in toString output.
     */
    private String bidTypeMeaning;

    @ApiModelProperty(value = "采购方采购组织ID")
    private Long purOrganizationId;

    @ApiModelProperty(value = "采购方采购组织名称")
    private String purOrganizationName;

    @ApiModelProperty(value = "采购方企业ID")
    private Long companyId;

    @ApiModelProperty(value = "采购方企业名称")
    private String companyName;

    /**
     * Copied from the template by changeSourceTemplate, which does not refresh
     * quotationTypeMeaning.
     */
    @ApiModelProperty(value = "报价方式SSRC.QUOTATION_TYPE")
    @LovValue(value = "SSRC.QUOTATION_TYPE", meaningField = "quotationTypeMeaning")
    private String quotationType;

    private String quotationTypeMeaning;

    @ApiModelProperty(value = "最大中标数")
    private Long maxBidNumber;

    /**
     * Copied from the template by changeSourceTemplate; the paired subjectMatterRuleMeaning is
     * left as it was.
     */
    @ApiModelProperty(value = "标的规则SSRC.SUBJECT_MATTER_RULE(PACK/分标段包|NONE/不区分)")
    @LovValue(value = "SSRC.SUBJECT_MATTER_RULE", meaningField = "subjectMatterRuleMeaning")
    private String subjectMatterRule;

    private String subjectMatterRuleMeaning;

    /**
     * Opening time; resultStatus sets openBidFlag only when the clock is strictly after it, and
     * validChangeDate requires a new value to be no earlier than now, the pre-qualification end
     * and both quotation dates, with equal times accepted.
     */
    @ApiModelProperty(value = "开标时间")
    private Date bidOpenDate;

    @ApiModelProperty(value = "寻源计划ID")
    private Long bidPlanId;

    @ApiModelProperty(value = "项目Id , ssrc_project.project_id")
    private Long projectId;

    @ApiModelProperty(value = "项目地点")
    private String bidLocation;

    @ApiModelProperty(value = "招标文件免费标识")
    private Integer fileFreeFlag;

    @ApiModelProperty(value = "招标文件费")
    private BigDecimal bidFileExpense;

    @ApiModelProperty(value = "招标保证金")
    private BigDecimal bidBond;

    @ApiModelProperty(value = "开标地点")
    private String bidOpenLocation;

    @ApiModelProperty(value = "含税标识")
    private Integer taxIncludedFlag;

    @ApiModelProperty(value = "币种ID")
    private Long currencyId;

    @ApiModelProperty(value = "币种")
    private String currencyCode;

    @ApiModelProperty(value = "汇率")
    private Long exchangeRateId;

    @ApiModelProperty(value = "汇率类型")
    private String exchangeRateType;

    @ApiModelProperty(value = "汇率日期")
    private Date exchangeRateDate;

    @ApiModelProperty(value = "汇率期间")
    private String exchangeRatePeriod;

    @ApiModelProperty(value = "汇率")
    private BigDecimal exchangeRate;

    /**
     * Start of quotation submission; while the clock is strictly before it resultStatus reports
     * NOT_START, and at exactly this instant the header already counts as in bidding.
     */
    @ApiModelProperty(value = "投标开始时间")
    private Date quotationStartDate;

    /**
     * End of quotation submission; from this instant on, inclusive, resultStatus reports
     * OPEN_BID_PENDING instead of IN_BIDDING.
     */
    @ApiModelProperty(value = "投标截止时间")
    private Date quotationEndDate;

    @ApiModelProperty(value = "当前专家评分组别")
    private Integer currentSequenceNum;

    /**
     * Copied from the template by changeSourceTemplate; the paired sourceTypeMeaning is not
     * refreshed there.
     */
    @ApiModelProperty(value = "寻源类型SSRC.SOURCE_TYPE(NORMAL/常规|OEM/OEM|PROJECT/项目|OUTSOURCE/外协|CONSIGN/寄售)")
    @LovValue(value = "SSRC.SOURCE_TYPE", meaningField = "sourceTypeMeaning")
    private String sourceType;

    private String sourceTypeMeaning;

    /**
     * Copied from the template by changeSourceTemplate together with the other template-driven
     * settings.
     */
    @ApiModelProperty(value = "价格类型SSRC.SOURCE_PRICE_CATEGORY(STANDARD/标准|SAMPLE/样品)")
    @LovValue(value = "SSRC.SOURCE_PRICE_CATEGORY", meaningField = "priceCategoryMeaning")
    private String priceCategory;

    private String priceCategoryMeaning;

    @ApiModelProperty(value = "付款方式ID")
    private Long paymentTypeId;

    private String paymentTypeName;

    @ApiModelProperty(value = "付款条款")
    private String paymentTerm;

    @ApiModelProperty(value = "发布日期")
    private Date releasedDate;

    @ApiModelProperty(value = "发布人")
    private Long releasedBy;

    @ApiModelProperty(value = "审批日期")
    private Date approvedDate;

    @ApiModelProperty(value = "审批结果")
    private Integer approvalResultFlag;

    @ApiModelProperty(value = "审批人")
    private Long approvedBy;

    @ApiModelProperty(value = "审批备注")
    private String approvedRemark;

    @ApiModelProperty(value = "结束标志")
    private Integer finishedFlag;

    @ApiModelProperty(value = "单据来源SSRC.DOC_SOURCE(MANUAL/手工创建|DEMAND_POOL/需求池|COPY/复制)")
    @LovValue(value = "SSRC.DOC_SOURCE", meaningField = "sourceFromMeaning")
    private String sourceFrom;

    private String sourceFromMeaning;

    @ApiModelProperty(value = "已开标标识")
    private Integer openedFlag;

    @ApiModelProperty(value = "总成本")
    private BigDecimal totalCost;

    @ApiModelProperty(value = "成本备注")
    private String costRemark;

    @ApiModelProperty(value = "招标附件UUID")
    private String techAttachmentUuid;

    @ApiModelProperty(value = "预定标附件UUID")
    private String preAttachmentUuid;

    @ApiModelProperty(value = "招标模板名称")
    private String templateName;
    @ApiModelProperty(value = "是否启用开标人")
    private Integer openerFlag;
    @ApiModelProperty(value = "是否设置报价截止时间")
    private Integer quotationEndDateFlag;
    @ApiModelProperty(value = "是否发布寻源公告")
    private Integer sourceAnnouncementFlag;
    @ApiModelProperty(value = "专家评分方式(NONE/无需专家评分|ONLINE/线上专家评分|OFFLINE/线下专家评分)")
    private String expertScoreType;
    /**
     * Only read from the template, never from this field, when changeSourceTemplate derives
     * preQualificationFlag; that method does not assign this field.
     */
    @ApiModelProperty(value = "资格审查方式(NONE/无需资格审查|PRE/资格预审|POST/资格后审|PRE_POST/预审并后审)")
    private String qualificationType;
    /**
     * Marked hidden, so Swagger leaves it out of the generated model documentation even though it
     * is still serialized through its getter and setter.
     */
    @ApiModelProperty(value = "最多邀请供应商数量", hidden = true)
    private Long maxVendorQuantity;
    /**
     * Lower counterpart of maxVendorQuantity; carries no Swagger annotation and nothing in this
     * class compares the two.
     */
    private Long minVendorNumber;
    @ApiModelProperty(value = "是否允许供应商修改可供数量")
    private Integer quantityChangeFlag;
    @ApiModelProperty(value = "是否允许供应商修改税率")
    private Integer taxChangeFlag;
    @ApiModelProperty(value = "是否有询价初审")
    private Integer pretrialFlag;
    @ApiModelProperty(value = "报价有效期填写方式(REQUIRED/必输|NOT_REQUIRED/非必输|READONLY/只读)")
    private String validDateInputType;
    /**
     * Identifier of the related pre-qualification header; nothing here checks that it is set when
     * preQualificationFlag is on.
     */
    private Long prequalHeaderId;
    /**
     * Deadline for pre-qualification applications; resultStatus reports IN_PREQUAL while the clock
     * is strictly before it, and validChangeDate treats a non-null value as a requested change
     * that must not lie in the past.
     */
    @ApiModelProperty(value = "预审申请截止时间")
    private Date prequalEndDate;
    @ApiModelProperty(value = "申请提交地点")
    private String prequalLocation;
    @ApiModelProperty(value = "合格上限")
    private Long qualifiedLimit;
    /**
     * Coded review method; its display text lives in reviewMethodMeaning, declared below after the
     * sourceStage pair.
     */
    @ApiModelProperty(value = "审查方式SSRC.REVIEW_METHOD(QUALIFIED/合格制 | LIMITED_QUANTITY/有限数量制)")
    @LovValue(value = "SSRC.REVIEW_METHOD", meaningField = "reviewMethodMeaning")
    private String reviewMethod;
    @LovValue(value = "SSRC.SOURCE_STAGE", meaningField = "sourceStageMeaning")
    private String sourceStage;
    private String sourceStageMeaning;
    private String reviewMethodMeaning;
    @ApiModelProperty(value = "预审文件免费标志")
    private Integer prequalFileFreeFlag;
    @ApiModelProperty(value = "预审文件费")
    private BigDecimal prequalFileExpense;
    @ApiModelProperty(value = "审查员")
    private String tenderName;
    /**
     * Reviewer user id; resultStatus compares it with the logged-in user's id for CHECK_PENDING
     * headers, and a null value simply never matches.
     */
    private Long tenderId;
    /**
     * Set to YES by resultStatus when the current user is the reviewer of a CHECK_PENDING header;
     * resultStatus never clears it, so a value set beforehand survives a non-matching check.
     */
    private Integer isTenderFlag;
    @ApiModelProperty(value = "轮次")
    private Long roundNumber;
    /**
     * Business version of the bid, separate from objectVersionNumber below; nothing in this class
     * keeps the two in step.
     */
    @ApiModelProperty(value = "版本")
    private Long versionNumber;
    /**
     * One of three independent version counters, next to noticeObjectVersionNumber and
     * prequalObjectVersionNumber, each carried for its own record.
     */
    private Long objectVersionNumber;
    /**
     * Compared with BaseConstants.Flag.YES in resultStatus to decide whether pre-qualification
     * dates and status are considered; changeSourceTemplate overwrites it with 0 or 1.
     */
    @ApiModelProperty(value = "是否有资格预审")
    private Integer preQualificationFlag;
    @ApiModelProperty(value = "是否有资格后审")
    private Integer postQualificationFlag;
    @ApiModelProperty(value = "项目编码")
    private String projectNum;
    @ApiModelProperty(value = "项目名称")
    private String projectName;
    @ApiModelProperty(value = "招标计划行名称")
    private String bidPlanLineName;
    /**
     * Copied from the template by changeSourceTemplate; no other code here reads it.
     */
    private String openBidOrder;
    private String bidRuleType;
    /**
     * Written only as YES by resultStatus once the quotation end and the opening time have both
     * passed; a NO or null set earlier is left unchanged otherwise.
     */
    @ApiModelProperty(value = "开标标识")
    private Integer openBidFlag;
    private Integer isOpenerFlag;
    private Integer openPasswordFlag;
    private Integer quotationEndFlag;
    private Long noticeId;
    private String noticeNum;
    private String noticeAttachmentUuid;
    private String remark;
    private String purName;
    private String purPhone;
    private String purEmail;
    private Long noticeObjectVersionNumber;
    @LovValue(value = "SSRC.NOTICE_STATUS", meaningField = "noticeStatusMeaning")
    private String noticeStatus;
    private String noticeStatusMeaning;
    @ApiModelProperty(value = "投标响应")
    private String quotationFeedBack;
    @ApiModelProperty(value = "创建人部门ID")
    private Long createdUnitId;
    @ApiModelProperty(value = "创建人部门名称")
    private String createdUnitName;
    @ApiModelProperty(value="归档文件")
    private String archiveAttachmentUuid;
    private Integer createFlag;
    private Long purchaserId;
    private String purchaserName;
    private Long createdBy;
    private String alterationRemark;
    private Integer isScalerFlag;
    private Integer isClarificationFlag;
    private Integer isAlterFlag;
    private Integer multiCurrencyFlag;
    @ApiModelProperty(value="是否需现场踏勘")
    private Integer explorationFlag;
    @ApiModelProperty(value="踏勘日期(可填写时间段)")
    private String explorationDate;
    @ApiModelProperty(value="定标附件")
    private String dicisionAttachmentUuid;
    @ApiModelProperty(value = "寻源事项说明必需标志")
    private Integer matterRequireFlag;
    @ApiModelProperty(value = "寻源事项说明")
    private String matterDetail;
    /**
     * Template field columns held by reference as passed to the setter; the list is not part of
     * toString output.
     */
    private List<TmplFieldCol> tmplFieldColList;
    private Date clarifyEndTime;
    @ApiModelProperty(value = "招标商务附件UUID")
    private String businessAttachmentUuid;
    @ApiModelProperty(value = "预算金额")
    private BigDecimal totalBudget;

    @ApiModelProperty(value = "节支金额")
    private BigDecimal savingAmount;

    @ApiModelProperty(value = "预审备注")
    private String prequalRemark;

    @ApiModelProperty(value = "启用评分标识")
    private Integer enableScoreFlag;

    @ApiModelProperty(value = "预审附件UUID")
    private String prequalAttachmentUuid;

    /**
     * Pre-qualification approval state; resultStatus reports PENDING_PREQUAL when it is
     * NO_APPROVED and the application deadline is absent or already reached.
     */
    @ApiModelProperty(value = "资格预审头状态SSRC.PRE_QUALIFICATION_STATUS(NO_APPROVED/未审批| APPLOVED/已审批)")
    private String prequalStatus;

    @ApiModelProperty(value = "预审审批时间")
    private Date prequalApprovedDate;

    @ApiModelProperty(value = "预审审批意见")
    private String prequalApprovedRemark;

    private Long prequalObjectVersionNumber;

    @ApiModelProperty(value = "审查员")
    private Long prequalUserId;
    @ApiModelProperty(value = "创建时间")
    private Date creationDate;
    @ApiModelProperty(value = "资格预审类型BID/RFX")
    private String prequalCategory;

    /**
     * Filled by initEvaluation for BID_EVALUATION_PENDING and SCORING headers; stays as it was for
     * every other status.
     */
    private Integer teamLeaderFlag;
    /**
     * Filled by initEvaluation only for PRE_EVALUATION_PENDING headers.
     */
    private Integer evaluateLeaderFlag;

    public String getQuotationFeedBack() {
        return quotationFeedBack;
    }

    public void setQuotationFeedBack(String quotationFeedBack) {
        this.quotationFeedBack = quotationFeedBack;
    }

    public List<TmplFieldCol> getTmplFieldColList() {
        return tmplFieldColList;
    }

    public void setTmplFieldColList(List<TmplFieldCol> tmplFieldColList) {
        this.tmplFieldColList = tmplFieldColList;
    }

    public String getAlterationRemark() {
        return alterationRemark;
    }

    public void setAlterationRemark(String alterationRemark) {
        this.alterationRemark = alterationRemark;
    }

    public Date getClarifyEndTime() {
        return clarifyEndTime;
    }

    public void setClarifyEndTime(Date clarifyEndTime) {
        this.clarifyEndTime = clarifyEndTime;
    }

    public String getPurchaserName() {
        return purchaserName;
    }

    public void setPurchaserName(String purchaserName) {
        this.purchaserName = purchaserName;
    }

    public Integer getCreateFlag() {
        return createFlag;
    }

    public void setCreateFlag(Integer createFlag) {
        this.createFlag = createFlag;
    }

    public Long getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(Long createdBy) {
        this.createdBy = createdBy;
    }

    public String getArchiveAttachmentUuid() {
        return archiveAttachmentUuid;
    }

    public void setArchiveAttachmentUuid(String archiveAttachmentUuid) {
        this.archiveAttachmentUuid = archiveAttachmentUuid;
    }

    public Long getPurchaserId() {
        return purchaserId;
    }

    public void setPurchaserId(Long purchaserId) {
        this.purchaserId = purchaserId;
    }

    public BigDecimal getSavingAmount() {
        return savingAmount;
    }

    public void setSavingAmount(BigDecimal savingAmount) {
        this.savingAmount = savingAmount;
    }

    public BigDecimal getTotalBudget() {
        return totalBudget;
    }

    public void setTotalBudget(BigDecimal totalBudget) {
        this.totalBudget = totalBudget;
    }

    public String getBusinessAttachmentUuid() {
        return businessAttachmentUuid;
    }

    public void setBusinessAttachmentUuid(String businessAttachmentUuid) {
        this.businessAttachmentUuid = businessAttachmentUuid;
    }

    public Integer getQuotationEndFlag() {
        return quotationEndFlag;
    }

    public void setQuotationEndFlag(Integer quotationEndFlag) {
        this.quotationEndFlag = quotationEndFlag;
    }

    public String getNoticeStatus() {
        return noticeStatus;
    }

    public void setNoticeStatus(String noticeStatus) {
        this.noticeStatus = noticeStatus;
    }

    public String getNoticeStatusMeaning() {
        return noticeStatusMeaning;
    }

    public void setNoticeStatusMeaning(String noticeStatusMeaning) {
        this.noticeStatusMeaning = noticeStatusMeaning;
    }

    public Long getNoticeObjectVersionNumber() {
        return noticeObjectVersionNumber;
    }

    public void setNoticeObjectVersionNumber(Long noticeObjectVersionNumber) {
        this.noticeObjectVersionNumber = noticeObjectVersionNumber;
    }

    public String getPurName() {
        return purName;
    }

    public void setPurName(String purName) {
        this.purName = purName;
    }

    public String getPurPhone() {
        return purPhone;
    }

    public void setPurPhone(String purPhone) {
        this.purPhone = purPhone;
    }

    public String getPurEmail() {
        return purEmail;
    }

    public void setPurEmail(String purEmail) {
        this.purEmail = purEmail;
    }

    public Long getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(Long noticeId) {
        this.noticeId = noticeId;
    }

    public String getNoticeNum() {
        return noticeNum;
    }

    public void setNoticeNum(String noticeNum) {
        this.noticeNum = noticeNum;
    }

    public String getNoticeAttachmentUuid() {
        return noticeAttachmentUuid;
    }

    public void setNoticeAttachmentUuid(String noticeAttachmentUuid) {
        this.noticeAttachmentUuid = noticeAttachmentUuid;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Long getTenderId() {
        return tenderId;
    }

    public void setTenderId(Long tenderId) {
        this.tenderId = tenderId;
    }

    public Integer getIsTenderFlag() {
        return isTenderFlag;
    }

    public void setIsTenderFlag(Integer isTenderFlag) {
        this.isTenderFlag = isTenderFlag;
    }

    public Integer getIsOpenerFlag() {
        return isOpenerFlag;
    }

    public void setIsOpenerFlag(Integer isOpenerFlag) {
        this.isOpenerFlag = isOpenerFlag;
    }

    public Integer getOpenPasswordFlag() {
        return openPasswordFlag;
    }

    public void setOpenPasswordFlag(Integer openPasswordFlag) {
        this.openPasswordFlag = openPasswordFlag;
    }

    public Integer getOpenBidFlag() {
        return openBidFlag;
    }

    public void setOpenBidFlag(Integer openBidFlag) {
        this.openBidFlag = openBidFlag;
    }

    public String getBidRuleType() {
        return bidRuleType;
    }

    public void setBidRuleType(String bidRuleType) {
        this.bidRuleType = bidRuleType;
    }

    public String getOpenBidOrder() {
        return openBidOrder;
    }

    public void setOpenBidOrder(String openBidOrder) {
        this.openBidOrder = openBidOrder;
    }

    public String getBidPlanLineName() {
        return bidPlanLineName;
    }

    public void setBidPlanLineName(String bidPlanLineName) {
        this.bidPlanLineName = bidPlanLineName;
    }

    public String getProjectNum() {
        return projectNum;
    }

    public void setProjectNum(String projectNum) {
        this.projectNum = projectNum;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public Long getObjectVersionNumber() {
        return objectVersionNumber;
    }

    public String getPaymentTypeName() {
        return paymentTypeName;
    }

    public void setPaymentTypeName(String paymentTypeName) {
        this.paymentTypeName = paymentTypeName;
    }

    public void setObjectVersionNumber(Long objectVersionNumber) {
        this.objectVersionNumber = objectVersionNumber;
    }

    public String getSourceStage() {
        return sourceStage;
    }

    public void setSourceStage(String sourceStage) {
        this.sourceStage = sourceStage;
    }

    public String getSourceStageMeaning() {
        return sourceStageMeaning;
    }

    public void setSourceStageMeaning(String sourceStageMeaning) {
        this.sourceStageMeaning = sourceStageMeaning;
    }

    public String getBidStatusMeaning() {
        return bidStatusMeaning;
    }

    public void setBidStatusMeaning(String bidStatusMeaning) {
        this.bidStatusMeaning = bidStatusMeaning;
    }

    public String getSourceMethodMeaning() {
        return sourceMethodMeaning;
    }

    public void setSourceMethodMeaning(String sourceMethodMeaning) {
        this.sourceMethodMeaning = sourceMethodMeaning;
    }

    public String getQuotationTypeMeaning() {
        return quotationTypeMeaning;
    }

    public void setQuotationTypeMeaning(String quotationTypeMeaning) {
        this.quotationTypeMeaning = quotationTypeMeaning;
    }

    public String getSubjectMatterRuleMeaning() {
        return subjectMatterRuleMeaning;
    }

    public void setSubjectMatterRuleMeaning(String subjectMatterRuleMeaning) {
        this.subjectMatterRuleMeaning = subjectMatterRuleMeaning;
    }

    public String getSourceTypeMeaning() {
        return sourceTypeMeaning;
    }

    public void setSourceTypeMeaning(String sourceTypeMeaning) {
        this.sourceTypeMeaning = sourceTypeMeaning;
    }

    public String getPriceCategoryMeaning() {
        return priceCategoryMeaning;
    }

    public void setPriceCategoryMeaning(String priceCategoryMeaning) {
        this.priceCategoryMeaning = priceCategoryMeaning;
    }

    public String getSourceFromMeaning() {
        return sourceFromMeaning;
    }

    public void setSourceFromMeaning(String sourceFromMeaning) {
        this.sourceFromMeaning = sourceFromMeaning;
    }

    public String getReviewMethodMeaning() {
        return reviewMethodMeaning;
    }

    public void setReviewMethodMeaning(String reviewMethodMeaning) {
        this.reviewMethodMeaning = reviewMethodMeaning;
    }

    public Integer getPreQualificationFlag() {
        return preQualificationFlag;
    }

    public void setPreQualificationFlag(Integer preQualificationFlag) {
        this.preQualificationFlag = preQualificationFlag;
    }

    public Integer getPostQualificationFlag() {
        return postQualificationFlag;
    }

    public void setPostQualificationFlag(Integer postQualificationFlag) {
        this.postQualificationFlag = postQualificationFlag;
    }

    public Long getRoundNumber() {
        return roundNumber;
    }

    public void setRoundNumber(Long roundNumber) {
        this.roundNumber = roundNumber;
    }

    public Long getVersionNumber() {
        return versionNumber;
    }

    public void setVersionNumber(Long versionNumber) {
        this.versionNumber = versionNumber;
    }

    public String getTenderName() {
        return tenderName;
    }

    public void setTenderName(String tenderName) {
        this.tenderName = tenderName;
    }

    public Long getCreatedUnitId() {
        return createdUnitId;
    }

    public void setCreatedUnitId(Long createdUnitId) {
        this.createdUnitId = createdUnitId;
    }

    public String getCreatedUnitName() {
        return createdUnitName;
    }

    public void setCreatedUnitName(String createdUnitName) {
        this.createdUnitName = createdUnitName;
    }

    /**
     * Builds a debug string of most fields in declaration order; String values are wrapped in
     * single quotes, so a null bidNum prints as bidNum='null' while a null Long prints as
     * tenantId=null. Several fields are absent from the output, among them bidTypeMeaning,
     * tmplFieldColList, quotationFeedBack, totalBudget, savingAmount, matterDetail, the
     * exploration fields, purchaserId, purchaserName and createdBy.
     */
    @Override
    public String toString() {
        return "BidHeaderDTO{" +
                "bidHeaderId=" + bidHeaderId +
                ", tenantId=" + tenantId +
                ", bidNum='" + bidNum + '\'' +
                ", bidStatus='" + bidStatus + '\'' +
                ", bidStatusMeaning='" + bidStatusMeaning + '\'' +
                ", bidTitle='" + bidTitle + '\'' +
                ", templateId=" + templateId +
                ", methodId=" + methodId +
                ", sourceMethod='" + sourceMethod + '\'' +
                ", sourceMethodMeaning='" + sourceMethodMeaning + '\'' +
                ", bidTypeId=" + bidTypeId +
                ", bidType='" + bidType + '\'' +
                ", purOrganizationId=" + purOrganizationId +
                ", purOrganizationName='" + purOrganizationName + '\'' +
                ", companyId=" + companyId +
                ", companyName='" + companyName + '\'' +
                ", quotationType='" + quotationType + '\'' +
                ", quotationTypeMeaning='" + quotationTypeMeaning + '\'' +
                ", maxBidNumber=" + maxBidNumber +
                ", subjectMatterRule='" + subjectMatterRule + '\'' +
                ", subjectMatterRuleMeaning='" + subjectMatterRuleMeaning + '\'' +
                ", bidOpenDate=" + bidOpenDate +
                ", bidPlanId=" + bidPlanId +
                ", projectId=" + projectId +
                ", bidLocation='" + bidLocation + '\'' +
                ", fileFreeFlag=" + fileFreeFlag +
                ", bidFileExpense=" + bidFileExpense +
                ", bidBond=" + bidBond +
                ", bidOpenLocation='" + bidOpenLocation + '\'' +
                ", taxIncludedFlag=" + taxIncludedFlag +
                ", currencyId=" + currencyId +
                ", currencyCode='" + currencyCode + '\'' +
                ", exchangeRateId=" + exchangeRateId +
                ", exchangeRateType='" + exchangeRateType + '\'' +
                ", exchangeRateDate=" + exchangeRateDate +
                ", exchangeRatePeriod='" + exchangeRatePeriod + '\'' +
                ", exchangeRate=" + exchangeRate +
                ", quotationStartDate=" + quotationStartDate +
                ", quotationEndDate=" + quotationEndDate +
                ", currentSequenceNum=" + currentSequenceNum +
                ", sourceType='" + sourceType + '\'' +
                ", sourceTypeMeaning='" + sourceTypeMeaning + '\'' +
                ", priceCategory='" + priceCategory + '\'' +
                ", priceCategoryMeaning='" + priceCategoryMeaning + '\'' +
                ", paymentTypeId=" + paymentTypeId +
                ", paymentTypeName='" + paymentTypeName + '\'' +
                ", paymentTerm='" + paymentTerm + '\'' +
                ", releasedDate=" + releasedDate +
                ", releasedBy=" + releasedBy +
                ", approvedDate=" + approvedDate +
                ", approvalResultFlag=" + approvalResultFlag +
                ", approvedBy=" + approvedBy +
                ", approvedRemark='" + approvedRemark + '\'' +
                ", finishedFlag=" + finishedFlag +
                ", sourceFrom='" + sourceFrom + '\'' +
                ", sourceFromMeaning='" + sourceFromMeaning + '\'' +
                ", openedFlag=" + openedFlag +
                ", totalCost=" + totalCost +
                ", costRemark='" + costRemark + '\'' +
                ", techAttachmentUuid='" + techAttachmentUuid + '\'' +
                ", preAttachmentUuid='" + preAttachmentUuid + '\'' +
                ", templateName='" + templateName + '\'' +
                ", openerFlag=" + openerFlag +
                ", quotationEndDateFlag=" + quotationEndDateFlag +
                ", sourceAnnouncementFlag=" + sourceAnnouncementFlag +
                ", expertScoreType='" + expertScoreType + '\'' +
                ", qualificationType='" + qualificationType + '\'' +
                ", maxVendorQuantity=" + maxVendorQuantity +
                ", minVendorNumber=" + minVendorNumber +
                ", quantityChangeFlag=" + quantityChangeFlag +
                ", taxChangeFlag=" + taxChangeFlag +
                ", pretrialFlag=" + pretrialFlag +
                ", validDateInputType='" + validDateInputType + '\'' +
                ", prequalHeaderId=" + prequalHeaderId +
                ", prequalEndDate=" + prequalEndDate +
                ", prequalLocation='" + prequalLocation + '\'' +
                ", qualifiedLimit=" + qualifiedLimit +
                ", reviewMethod='" + reviewMethod + '\'' +
                ", sourceStage='" + sourceStage + '\'' +
                ", sourceStageMeaning='" + sourceStageMeaning + '\'' +
                ", reviewMethodMeaning='" + reviewMethodMeaning + '\'' +
                ", prequalFileFreeFlag=" + prequalFileFreeFlag +
                ", prequalFileExpense=" + prequalFileExpense +
                ", tenderName='" + tenderName + '\'' +
                ", tenderId=" + tenderId +
                ", isTenderFlag=" + isTenderFlag +
                ", roundNumber=" + roundNumber +
                ", versionNumber=" + versionNumber +
                ", objectVersionNumber=" + objectVersionNumber +
                ", preQualificationFlag=" + preQualificationFlag +
                ", postQualificationFlag=" + postQualificationFlag +
                ", projectNum='" + projectNum + '\'' +
                ", projectName='" + projectName + '\'' +
                ", bidPlanLineName='" + bidPlanLineName + '\'' +
                ", openBidOrder='" + openBidOrder + '\'' +
                ", bidRuleType='" + bidRuleType + '\'' +
                ", openBidFlag=" + openBidFlag +
                ", isOpenerFlag=" + isOpenerFlag +
                ", openPasswordFlag=" + openPasswordFlag +
                ", quotationEndFlag=" + quotationEndFlag +
                ", noticeId=" + noticeId +
                ", noticeNum='" + noticeNum + '\'' +
                ", noticeAttachmentUuid='" + noticeAttachmentUuid + '\'' +
                ", remark='" + remark + '\'' +
                ", purName='" + purName + '\'' +
                ", purPhone='" + purPhone + '\'' +
                ", purEmail='" + purEmail + '\'' +
                ", noticeObjectVersionNumber=" + noticeObjectVersionNumber +
                ", noticeStatus='" + noticeStatus + '\'' +
                ", noticeStatusMeaning='" + noticeStatusMeaning + '\'' +
                ", createdUnitId=" + createdUnitId +
                ", createdUnitName='" + createdUnitName + '\'' +
                ", prequalRemark='" + prequalRemark + '\'' +
                ", enableScoreFlag=" + enableScoreFlag +
                ", prequalAttachmentUuid='" + prequalAttachmentUuid + '\'' +
                ", prequalStatus='" + prequalStatus + '\'' +
                ", prequalApprovedDate=" + prequalApprovedDate +
                ", prequalApprovedRemark='" + prequalApprovedRemark + '\'' +
                ", prequalObjectVersionNumber=" + prequalObjectVersionNumber +
                ", prequalUserId=" + prequalUserId +
                ", creationDate=" + creationDate +
                ", prequalCategory='" + prequalCategory + '\'' +
                ", teamLeaderFlag=" + teamLeaderFlag +
                ", evaluateLeaderFlag=" + evaluateLeaderFlag +
                '}';
    }

    public String getBidTypeMeaning() {
        return bidTypeMeaning;
    }

    public void setBidTypeMeaning(String bidTypeMeaning) {
        this.bidTypeMeaning = bidTypeMeaning;
    }

    public String getBidNum() {
        return bidNum;
    }

    public void setBidNum(String bidNum) {
        this.bidNum = bidNum;
    }

    public String getPurOrganizationName() {
        return purOrganizationName;
    }

    public void setPurOrganizationName(String purOrganizationName) {
        this.purOrganizationName = purOrganizationName;
    }

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public Integer getOpenerFlag() {
        return openerFlag;
    }

    public void setOpenerFlag(Integer openerFlag) {
        this.openerFlag = openerFlag;
    }

    public Integer getQuotationEndDateFlag() {
        return quotationEndDateFlag;
    }

    public void setQuotationEndDateFlag(Integer quotationEndDateFlag) {
        this.quotationEndDateFlag = quotationEndDateFlag;
    }

    public Integer getSourceAnnouncementFlag() {
        return sourceAnnouncementFlag;
    }

    public void setSourceAnnouncementFlag(Integer sourceAnnouncementFlag) {
        this.sourceAnnouncementFlag = sourceAnnouncementFlag;
    }

    public String getExpertScoreType() {
        return expertScoreType;
    }

    public void setExpertScoreType(String expertScoreType) {
        this.expertScoreType = expertScoreType;
    }

    public String getQualificationType() {
        return qualificationType;
    }

    public void setQualificationType(String qualificationType) {
        this.qualificationType = qualificationType;
    }

    public Long getMaxVendorQuantity() {
        return maxVendorQuantity;
    }

    public void setMaxVendorQuantity(Long maxVendorQuantity) {
        this.maxVendorQuantity = maxVendorQuantity;
    }

    public Long getMinVendorNumber() {
        return minVendorNumber;
    }

    public void setMinVendorNumber(Long minVendorNumber) {
        this.minVendorNumber = minVendorNumber;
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

    public Integer getPretrialFlag() {
        return pretrialFlag;
    }

    public void setPretrialFlag(Integer pretrialFlag) {
        this.pretrialFlag = pretrialFlag;
    }

    public String getValidDateInputType() {
        return validDateInputType;
    }

    public void setValidDateInputType(String validDateInputType) {
        this.validDateInputType = validDateInputType;
    }

    public Long getPrequalHeaderId() {
        return prequalHeaderId;
    }

    public void setPrequalHeaderId(Long prequalHeaderId) {
        this.prequalHeaderId = prequalHeaderId;
    }

    public Date getPrequalEndDate() {
        return prequalEndDate;
    }

    public void setPrequalEndDate(Date prequalEndDate) {
        this.prequalEndDate = prequalEndDate;
    }

    public String getPrequalLocation() {
        return prequalLocation;
    }

    public void setPrequalLocation(String prequalLocation) {
        this.prequalLocation = prequalLocation;
    }

    public Long getQualifiedLimit() {
        return qualifiedLimit;
    }

    public void setQualifiedLimit(Long qualifiedLimit) {
        this.qualifiedLimit = qualifiedLimit;
    }

    public String getReviewMethod() {
        return reviewMethod;
    }

    public void setReviewMethod(String reviewMethod) {
        this.reviewMethod = reviewMethod;
    }

    public Integer getPrequalFileFreeFlag() {
        return prequalFileFreeFlag;
    }

    public void setPrequalFileFreeFlag(Integer prequalFileFreeFlag) {
        this.prequalFileFreeFlag = prequalFileFreeFlag;
    }

    public BigDecimal getPrequalFileExpense() {
        return prequalFileExpense;
    }

    public void setPrequalFileExpense(BigDecimal prequalFileExpense) {
        this.prequalFileExpense = prequalFileExpense;
    }

    public String getPrequalRemark() {
        return prequalRemark;
    }

    public void setPrequalRemark(String prequalRemark) {
        this.prequalRemark = prequalRemark;
    }

    public Integer getEnableScoreFlag() {
        return enableScoreFlag;
    }

    public void setEnableScoreFlag(Integer enableScoreFlag) {
        this.enableScoreFlag = enableScoreFlag;
    }

    public String getPrequalAttachmentUuid() {
        return prequalAttachmentUuid;
    }

    public void setPrequalAttachmentUuid(String prequalAttachmentUuid) {
        this.prequalAttachmentUuid = prequalAttachmentUuid;
    }

    public String getPrequalStatus() {
        return prequalStatus;
    }

    public void setPrequalStatus(String prequalStatus) {
        this.prequalStatus = prequalStatus;
    }

    public Date getPrequalApprovedDate() {
        return prequalApprovedDate;
    }

    public void setPrequalApprovedDate(Date prequalApprovedDate) {
        this.prequalApprovedDate = prequalApprovedDate;
    }

    public String getPrequalApprovedRemark() {
        return prequalApprovedRemark;
    }

    public void setPrequalApprovedRemark(String prequalApprovedRemark) {
        this.prequalApprovedRemark = prequalApprovedRemark;
    }

    public Long getPrequalObjectVersionNumber() {
        return prequalObjectVersionNumber;
    }

    public void setPrequalObjectVersionNumber(Long prequalObjectVersionNumber) {
        this.prequalObjectVersionNumber = prequalObjectVersionNumber;
    }

    public Long getPrequalUserId() {
        return prequalUserId;
    }

    public void setPrequalUserId(Long prequalUserId) {
        this.prequalUserId = prequalUserId;
    }

    public String getPrequalCategory() {
        return prequalCategory;
    }

    public void setPrequalCategory(String prequalCategory) {
        this.prequalCategory = prequalCategory;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    public Long getBidHeaderId() {
        return bidHeaderId;
    }

    public void setBidHeaderId(Long bidHeaderId) {
        this.bidHeaderId = bidHeaderId;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public String getBidStatus() {
        return bidStatus;
    }

    public void setBidStatus(String bidStatus) {
        this.bidStatus = bidStatus;
    }

    public String getBidTitle() {
        return bidTitle;
    }

    public void setBidTitle(String bidTitle) {
        this.bidTitle = bidTitle;
    }

    public Long getTemplateId() {
        return templateId;
    }

    public void setTemplateId(Long templateId) {
        this.templateId = templateId;
    }

    public Long getMethodId() {
        return methodId;
    }

    public void setMethodId(Long methodId) {
        this.methodId = methodId;
    }

    public String getSourceMethod() {
        return sourceMethod;
    }

    public void setSourceMethod(String sourceMethod) {
        this.sourceMethod = sourceMethod;
    }

    public Long getBidTypeId() {
        return bidTypeId;
    }

    public void setBidTypeId(Long bidTypeId) {
        this.bidTypeId = bidTypeId;
    }

    public String getBidType() {
        return bidType;
    }

    public void setBidType(String bidType) {
        this.bidType = bidType;
    }

    public Long getPurOrganizationId() {
        return purOrganizationId;
    }

    public void setPurOrganizationId(Long purOrganizationId) {
        this.purOrganizationId = purOrganizationId;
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

    public String getQuotationType() {
        return quotationType;
    }

    public void setQuotationType(String quotationType) {
        this.quotationType = quotationType;
    }

    public Long getMaxBidNumber() {
        return maxBidNumber;
    }

    public void setMaxBidNumber(Long maxBidNumber) {
        this.maxBidNumber = maxBidNumber;
    }

    public String getSubjectMatterRule() {
        return subjectMatterRule;
    }

    public void setSubjectMatterRule(String subjectMatterRule) {
        this.subjectMatterRule = subjectMatterRule;
    }

    public Date getBidOpenDate() {
        return bidOpenDate;
    }

    public void setBidOpenDate(Date bidOpenDate) {
        this.bidOpenDate = bidOpenDate;
    }

    public Long getBidPlanId() {
        return bidPlanId;
    }

    public void setBidPlanId(Long bidPlanId) {
        this.bidPlanId = bidPlanId;
    }

    public Long getProjectId() {
        return projectId;
    }

    public void setProjectId(Long projectId) {
        this.projectId = projectId;
    }

    public String getBidLocation() {
        return bidLocation;
    }

    public void setBidLocation(String bidLocation) {
        this.bidLocation = bidLocation;
    }

    public Integer getFileFreeFlag() {
        return fileFreeFlag;
    }

    public void setFileFreeFlag(Integer fileFreeFlag) {
        this.fileFreeFlag = fileFreeFlag;
    }

    public BigDecimal getBidFileExpense() {
        return bidFileExpense;
    }

    public void setBidFileExpense(BigDecimal bidFileExpense) {
        this.bidFileExpense = bidFileExpense;
    }

    public BigDecimal getBidBond() {
        return bidBond;
    }

    public void setBidBond(BigDecimal bidBond) {
        this.bidBond = bidBond;
    }

    public String getBidOpenLocation() {
        return bidOpenLocation;
    }

    public void setBidOpenLocation(String bidOpenLocation) {
        this.bidOpenLocation = bidOpenLocation;
    }

    public Integer getTaxIncludedFlag() {
        return taxIncludedFlag;
    }

    public void setTaxIncludedFlag(Integer taxIncludedFlag) {
        this.taxIncludedFlag = taxIncludedFlag;
    }

    public Long getCurrencyId() {
        return currencyId;
    }

    public void setCurrencyId(Long currencyId) {
        this.currencyId = currencyId;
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

    public Integer getCurrentSequenceNum() {
        return currentSequenceNum;
    }

    public void setCurrentSequenceNum(Integer currentSequenceNum) {
        this.currentSequenceNum = currentSequenceNum;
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

    public Long getPaymentTypeId() {
        return paymentTypeId;
    }

    public void setPaymentTypeId(Long paymentTypeId) {
        this.paymentTypeId = paymentTypeId;
    }

    public String getPaymentTerm() {
        return paymentTerm;
    }

    public void setPaymentTerm(String paymentTerm) {
        this.paymentTerm = paymentTerm;
    }

    public Date getReleasedDate() {
        return releasedDate;
    }

    public void setReleasedDate(Date releasedDate) {
        this.releasedDate = releasedDate;
    }

    public Long getReleasedBy() {
        return releasedBy;
    }

    public void setReleasedBy(Long releasedBy) {
        this.releasedBy = releasedBy;
    }

    public Date getApprovedDate() {
        return approvedDate;
    }

    public void setApprovedDate(Date approvedDate) {
        this.approvedDate = approvedDate;
    }

    public Integer getApprovalResultFlag() {
        return approvalResultFlag;
    }

    public void setApprovalResultFlag(Integer approvalResultFlag) {
        this.approvalResultFlag = approvalResultFlag;
    }

    public Long getApprovedBy() {
        return approvedBy;
    }

    public void setApprovedBy(Long approvedBy) {
        this.approvedBy = approvedBy;
    }

    public String getApprovedRemark() {
        return approvedRemark;
    }

    public void setApprovedRemark(String approvedRemark) {
        this.approvedRemark = approvedRemark;
    }

    public Integer getFinishedFlag() {
        return finishedFlag;
    }

    public void setFinishedFlag(Integer finishedFlag) {
        this.finishedFlag = finishedFlag;
    }

    public String getSourceFrom() {
        return sourceFrom;
    }

    public void setSourceFrom(String sourceFrom) {
        this.sourceFrom = sourceFrom;
    }

    public Integer getOpenedFlag() {
        return openedFlag;
    }

    public void setOpenedFlag(Integer openedFlag) {
        this.openedFlag = openedFlag;
    }

    public BigDecimal getTotalCost() {
        return totalCost;
    }

    public void setTotalCost(BigDecimal totalCost) {
        this.totalCost = totalCost;
    }

    public String getCostRemark() {
        return costRemark;
    }

    public void setCostRemark(String costRemark) {
        this.costRemark = costRemark;
    }

    public String getTechAttachmentUuid() {
        return techAttachmentUuid;
    }

    public void setTechAttachmentUuid(String techAttachmentUuid) {
        this.techAttachmentUuid = techAttachmentUuid;
    }

    public String getPreAttachmentUuid() {
        return preAttachmentUuid;
    }

    public void setPreAttachmentUuid(String preAttachmentUuid) {
        this.preAttachmentUuid = preAttachmentUuid;
    }

    /**
     * Replaces bidStatus with the view computed by resultStatus, which may also set openBidFlag or
     * isTenderFlag as a side effect. The original IN_BIDDING value is lost on this instance, so a
     * second call on the result no longer re-derives anything and initOpenInfo sees the derived
     * status.
     */
    public void setBidHeaderState() {
        this.bidStatus = resultStatus();
    }

    public Integer getTeamLeaderFlag() {
        return teamLeaderFlag;
    }

    public void setTeamLeaderFlag(Integer teamLeaderFlag) {
        this.teamLeaderFlag = teamLeaderFlag;
    }

    public Integer getEvaluateLeaderFlag() {
        return evaluateLeaderFlag;
    }

    public void setEvaluateLeaderFlag(Integer evaluateLeaderFlag) {
        this.evaluateLeaderFlag = evaluateLeaderFlag;
    }

    public Integer getMultiCurrencyFlag() {
        return multiCurrencyFlag;
    }

    public void setMultiCurrencyFlag(Integer multiCurrencyFlag) {
        this.multiCurrencyFlag = multiCurrencyFlag;
    }

	public Integer getIsScalerFlag() {
        return isScalerFlag;
	}

    public void setIsScalerFlag(Integer isScalerFlag) {
        this.isScalerFlag = isScalerFlag;
	}

	public Integer getIsClarificationFlag() {
        return isClarificationFlag;
	}

    public void setIsClarificationFlag(Integer isClarificationFlag) {
        this.isClarificationFlag = isClarificationFlag;
	}

    public Integer getexplorationFlag() {
        return explorationFlag;
    }

    public void setexplorationFlag(Integer explorationFlag) {
        this.explorationFlag = explorationFlag;
    }

    public String getexplorationDate() {
        return explorationDate;
    }

    public void setexplorationDate(String explorationDate){
        this.explorationDate = explorationDate;
    }

    public String getDicisionAttachmentUuid() {
        return dicisionAttachmentUuid;
    }

    public void setDicisionAttachmentUuid(String dicisionAttachmentUuid) {
        this.dicisionAttachmentUuid = dicisionAttachmentUuid;
    }

	public Integer getIsAlterFlag() {
        return isAlterFlag;
	}

	public void setIsAlterFlag(Integer isAlterFlag) {
        this.isAlterFlag = isAlterFlag;
	}

    public Integer getMatterRequireFlag() {
        return matterRequireFlag;
    }

    public void setMatterRequireFlag(Integer matterRequireFlag) {
        this.matterRequireFlag = matterRequireFlag;
    }

    public String getMatterDetail() {
        return matterDetail;
    }

    public void setMatterDetail(String matterDetail) {
        this.matterDetail = matterDetail;
    }

    /**
     * Derives the status to show from the stored status, the pre-qualification data and the clock,
     * read once so every comparison uses the same instant. For IN_BIDDING the checks run in a
     * fixed order: pre-qualification first, then quotation start, then quotation end;
     * CHECK_PENDING only gains the reviewer flag; any other status is returned as stored.
     */
    private String resultStatus(){
        Date now = new Date();
        //投标中的单据按当前时间推算展示状态
        if("IN_BIDDING".equals(bidStatus)){
            // Pre-qualification is considered only when the flag equals YES; with any other value,
            // including null, the header goes straight to the quotation date checks.
            if(BaseConstants.Flag.YES.equals(preQualificationFlag)){
                //资格预审申请未截止
                if(prequalEndDate !=null && now.compareTo(prequalEndDate) <0){
                    // Wins over all later checks: with the deadline at 12:00 and a quotation start
                    // at 10:00, a call at 11:00 still yields IN_PREQUAL rather than IN_BIDDING.
                    return "IN_PREQUAL";
                }
                // Reached once the deadline is null or the clock is at or past it; an unapproved
                // pre-qualification then blocks the quotation phase in the displayed status.
                if ("NO_APPROVED".equals(prequalStatus)){
                    return "PENDING_PREQUAL";
                }
            }
            //未到报价提交开始时间
            if(null != quotationStartDate && now.compareTo(quotationStartDate) <0){
                // Example: quotation start at 09:00 and a call at 08:30 gives NOT_START; a null
                // start date skips this check entirely.
                return "NOT_START";
            }
            //已过报价提交截止时间，已过开标时间时标记可开标
            if(null != quotationEndDate && now.compareTo(quotationEndDate) >= 0){
                // Example: quotation end 17:00, opening 18:00. At 17:30 the result is
                // OPEN_BID_PENDING with openBidFlag untouched; at 18:30 it is OPEN_BID_PENDING and
                // openBidFlag becomes YES. At exactly 18:00 the strict comparison leaves the flag
                // alone.
                if(null != bidOpenDate && now.compareTo(bidOpenDate) > 0){
                    this.openBidFlag = BaseConstants.Flag.YES;
                }
                // Returned whether or not the opening time has passed, so OPEN_BID_PENDING alone
                // does not mean the bid can be opened; openBidFlag carries that distinction.
                return "OPEN_BID_PENDING";
            }
            // Covers the remaining cases: start reached or null, and end not yet reached or null.
            return "IN_BIDDING";
        }else if("CHECK_PENDING".equals(bidStatus)){
            // Uses Long.equals, so ids are compared by value rather than by reference; the
            // logged-in user comes from DetailsHelper, so this branch depends on user details
            // being available in the current context.
            if(DetailsHelper.getUserDetails().getUserId().equals(this.tenderId)){
                //当前登录人是指定的审核人
                this.isTenderFlag = BaseConstants.Flag.YES;
            }
        }
        // Also returned for CHECK_PENDING after the reviewer check, so that status is shown
        // unchanged.
        return bidStatus;
    }

    /**
     * Acts only on OPEN_BID_PENDING headers and hands this whole DTO to
     * bidMemberDomainService.initPasswordFlag; for any other status the service is not called and
     * no field changes.
     */
    public void initOpenInfo(IBidMemberDomainService bidMemberDomainService) {
        if("OPEN_BID_PENDING".equals(bidStatus)){
            bidMemberDomainService.initPasswordFlag(this);
        }
    }

    /**
     * Asks the evaluate domain service about the current user for this header, always with the
     * category BID. The two checks are independent; since one status cannot match both, at most
     * one service call happens per invocation.
     */
    public void initEvaluation(IEvaluateDomainService evaluateDomainService) {
        if("BID_EVALUATION_PENDING".equals(bidStatus)||"SCORING".equals(bidStatus)){
            this.teamLeaderFlag=evaluateDomainService.selectCurrentUserIsTeamLeader(bidHeaderId,"BID");
        }
        // Fills evaluateLeaderFlag for the pre-evaluation stage, leaving teamLeaderFlag as it was.
        if("PRE_EVALUATION_PENDING".equals(bidStatus)){
            this.evaluateLeaderFlag=evaluateDomainService.selectCurrentUserIsEvaluateLeader(bidHeaderId,"BID");
        }
    }

    /**
     * Overwrites the template-driven settings with values from the given template, including nulls
     * the template returns. Only these fields change; the meaning fields, qualificationType and
     * postQualificationFlag are not assigned, and sourceTemplate must not be null.
     */
    public void changeSourceTemplate(SourceTemplate sourceTemplate) {
        templateId = sourceTemplate.getTemplateId();
        subjectMatterRule = sourceTemplate.getSubjectMatterRule();
        sourceMethod = sourceTemplate.getSourceMethod();
        quotationType = sourceTemplate.getQuotationType();
        openBidOrder = sourceTemplate.getOpenBidOrder();
        expertScoreType = sourceTemplate.getExpertScoreType();
        priceCategory = sourceTemplate.getPriceCategory();
        sourceType = sourceTemplate.getSourceType();
        bidRuleType = sourceTemplate.getBidRuleType();
        // Derived rather than copied: the template's qualification type becomes 0 or 1 through
        // calPreQualificationFlag.
        preQualificationFlag = calPreQualificationFlag(sourceTemplate);
        matterDetail = sourceTemplate.getMatterDetail();
    }

    /**
     * Maps the template's qualification type to a 0/1 flag: PRE and PRE_POST give 1, and every
     * other value, including NONE, POST and null, gives 0.
     */
    private Integer calPreQualificationFlag(SourceTemplate sourceTemplate) {
        String qualificationType = sourceTemplate.getQualificationType();
        return ("PRE".equals(qualificationType) || "PRE_POST".equals(qualificationType) ? 1 : 0);
    }

    /**
     * Checks requested date changes held in this DTO against the stored header. A non-null DTO
     * date is a new value; a null one means keep the stored value, read from bidHeader. New values
     * must not lie before now, and the intended order is pre-qualification end, quotation start,
     * quotation end, opening time, with equal times allowed. The first failing check throws
     * CommonException with its message code. bidHeader must supply non-null quotation start,
     * quotation end and opening dates wherever the DTO leaves them null, since those values are
     * dereferenced or passed to Date.compareTo.
     */
    public void validChangeDate(BidHeader bidHeader) {
        Date now = new Date();
        // The stored pre-qualification end date is never read; the pre-qualification end only
        // takes part when this DTO carries a new one.
        if (prequalEndDate != null) {
            if (now.compareTo(prequalEndDate) > 0) {
                throw new CommonException("error.prequal_end_date_bid");
            }
            // Compares the new pre-qualification end against the stored start only when no new
            // start is given; when both are new, the quotation start block below checks the pair.
            if (quotationStartDate == null && prequalEndDate.compareTo(bidHeader.getQuotationStartDate()) > 0) {
                throw new CommonException("error.prequal_end_date_bid");
            }
            if (quotationEndDate == null && prequalEndDate.compareTo(bidHeader.getQuotationEndDate()) > 0) {
                throw new CommonException("error.prequal_end_date_then_bid_end_date");
            }
            if (bidOpenDate == null && prequalEndDate.compareTo(bidHeader.getBidOpenDate()) > 0) {
                throw new CommonException("error.bid_open_date_must_greater_than_pre_date");
            }
        }
        // Example: now is day 10, a new start of day 12, stored end day 11, stored opening day 13.
        // The now check passes, then the start-after-end check throws the quotation end message.
        if (quotationStartDate != null) {
            if (now.compareTo(quotationStartDate) > 0) {
                throw new CommonException("error.quotation_start_date_must_greater_than_now");
            }
            // Repeats the pair check for the case where both the pre-qualification end and the
            // start are new, which the first block skips.
            if (prequalEndDate != null && prequalEndDate.compareTo(quotationStartDate) > 0) {
                throw new CommonException("error.prequal_end_date_bid");
            }
            if (quotationEndDate == null && quotationStartDate.compareTo(bidHeader.getQuotationEndDate()) > 0) {
                throw new CommonException("error.quotation_end_date_must_greater_than_quotation_start_date");
            }
            if (bidOpenDate == null && quotationStartDate.compareTo(bidHeader.getBidOpenDate()) > 0) {
                throw new CommonException("error.bid_open_date_must_greater_than_quotation_start_date");
            }
        }
        // A new end is checked against now, a new pre-qualification end, the start (new or stored)
        // and the stored opening time when no new one is given.
        if (quotationEndDate != null) {
            if (now.compareTo(quotationEndDate) > 0) {
                throw new CommonException("error.quotation_end_date_must_greater_than_now");
            }
            if (prequalEndDate != null && prequalEndDate.compareTo(quotationEndDate) > 0) {
                throw new CommonException("error.prequal_end_date_then_bid_end_date");
            }
            // Only one of this check and the next applies, depending on whether a new start
            // accompanies the new end.
            if (quotationStartDate != null && quotationStartDate.compareTo(quotationEndDate) > 0) {
                throw new CommonException("error.quotation_end_date_must_greater_than_quotation_start_date");
            }
            // Falls back to the stored start, so a new end earlier than the unchanged start is
            // rejected too.
            if (quotationStartDate == null && bidHeader.getQuotationStartDate().compareTo(quotationEndDate) > 0) {
                throw new CommonException("error.quotation_end_date_must_greater_than_quotation_start_date");
            }
            if (bidOpenDate == null && quotationEndDate.compareTo(bidHeader.getBidOpenDate()) > 0) {
                throw new CommonException("error.bid_open_date_must_greater_than_quotation_end_date");
            }
        }
        // Final block: a new opening time must be no earlier than now and than every other date,
        // each taken from this DTO when given and from the stored header otherwise, except the
        // pre-qualification end, which is compared only when new.
        if (bidOpenDate != null) {
            if (now.compareTo(bidOpenDate) > 0) {
                throw new CommonException("error.bid_open_date_must_greater_than_now");
            }
            if (prequalEndDate != null && prequalEndDate.compareTo(bidOpenDate) > 0) {
                throw new CommonException("error.bid_open_date_must_greater_than_pre_date");
            }
            if (quotationStartDate != null && quotationStartDate.compareTo(bidOpenDate) > 0) {
                throw new CommonException("error.bid_open_date_must_greater_than_quotation_start_date");
            }
            // Example: stored start day 15 and a new opening of day 14 with no new start throws
            // the quotation start message.
            if (quotationStartDate == null && bidHeader.getQuotationStartDate().compareTo(bidOpenDate) > 0) {
                throw new CommonException("error.bid_open_date_must_greater_than_quotation_start_date");
            }
            if (quotationEndDate != null && quotationEndDate.compareTo(bidOpenDate) > 0) {
                throw new CommonException("error.bid_open_date_must_greater_than_quotation_end_date");
            }
            // Last check; with a stored end of day 20 and a new opening of day 20 it passes
            // because equal times are allowed.
            if (quotationEndDate == null && bidHeader.getQuotationEndDate().compareTo(bidOpenDate) > 0) {
                throw new CommonException("error.bid_open_date_must_greater_than_quotation_end_date");
            }
        }
    }
}
