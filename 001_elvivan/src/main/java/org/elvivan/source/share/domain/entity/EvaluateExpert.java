/*
 * Maps one expert's assignment to a sourcing document onto a row of ssrc_evaluate_expert, whether
 * that document is an inquiry or a bid. Persisted fields hold the assignment itself; transient
 * fields carry display data and LOV meanings filled in after loading. The constructors build
 * partly filled instances keyed by tenant, source header and source type. checkoutSequenceNum
 * derives which scoring round an expert's team belongs to from the bid-opening order and the team
 * code.
 */
package org.elvivan.source.share.domain.entity;

import io.choerodon.mybatis.annotation.ModifyAudit;
import io.choerodon.mybatis.annotation.VersionAudit;
import io.choerodon.mybatis.domain.AuditDomain;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.List;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hzero.boot.platform.lov.annotation.LovValue;
import org.elvivan.source.bid.domain.entity.SourceNotice;

/**
 * 专家评分专家表
 *
 */
@ApiModel("专家评分专家表")
@VersionAudit
@ModifyAudit
@Table(name = "ssrc_evaluate_expert")
public class EvaluateExpert extends AuditDomain {

    /**
     * These strings must match the property names declared below exactly, because a renamed
     * property is not caught by the compiler when only the string is used.
     */
    public static final String FIELD_EVALUATE_EXPERT_ID = "evaluateExpertId";
    public static final String FIELD_TENANT_ID = "tenantId";
    public static final String FIELD_SOURCE_HEADER_ID = "sourceHeaderId";
    public static final String FIELD_SOURCE_FROM = "sourceFrom";
    public static final String FIELD_EXPERT_ID = "expertId";
    public static final String FIELD_LEADER_FLAG = "leaderFlag";
    public static final String FIELD_START_DATE = "startDate";
    public static final String FIELD_END_DATE = "endDate";
    public static final String FIELD_SCORED_FLAG = "scoredFlag";
    public static final String FIELD_TEAM = "team";
    public static final String FIELD_SEQUENCE_NUM = "sequenceNum";
    public static final String FIELD_EXPERT_STATUS = "expertStatus";
    public static final String FIELD_EVALUATE_LEADER_FLAG = "evaluateLeaderFlag";
    public static final String FIELD_SCORED_STATUS = "scoredStatus";
    public static final String FIELD_ATTACHMENT_UUID = "attachmentUuid";

    /**
     * Generated on insert, so it stays null on instances built by most constructors; the
     * constructor taking (tenantId, evaluateExpertId) is the one that fills it directly.
     */
    @Id
    @GeneratedValue
    @ApiModelProperty(value = "表ID，主键，供其他表做外键")
    private Long evaluateExpertId;

    // 业务字段
    // ------------------------------------------------------------------------------


    @ApiModelProperty(value = "租户ID", required = true)
    private Long tenantId;

    /**
     * Read together with sourceFrom, which says whether this id refers to an inquiry header or a
     * bid header; almost every constructor sets the two as a pair.
     */
    @ApiModelProperty(value = "寻源单头id（询价单头id/招标单头id）")
    private Long sourceHeaderId;

    @ApiModelProperty(value = "来源类型(RFX/BID)")
    private String sourceFrom;

    @ApiModelProperty(value = "专家id ssrc_expert.expert_id")
    private Long expertId;

    /**
     * Starts at 0 on every instance, including those built by any constructor, whereas
     * evaluateLeaderFlag stays null unless passed in or set.
     */
    @ApiModelProperty(value = "组长标识")
    private Integer leaderFlag=0;

    @ApiModelProperty(value = "评标负责人标识")
    private Integer evaluateLeaderFlag;

    @ApiModelProperty(value = "参与评标时间从")
    private Date startDate;

    @ApiModelProperty(value = "评分截止时间")
    private Date endDate;

    @ApiModelProperty(value = "评分截止时间改动标识")
    private Integer endDateChangedFlag;

    /**
     * checkoutSequenceNum compares this code only with "TECHNOLOGY", so BUSINESS,
     * BUSINESS_TECHNOLOGY and null all take the same branch there.
     */
    @ApiModelProperty(value = "SSRC.EXPERT_TEAM(BUSINESS/商务组|TECHNOLOGY/技术组|BUSINESS_TECHNOLOGY/商务技术组)")
    @LovValue(value = "SSRC.EXPERT_TEAM", defaultMeaning = "teamMeaning")
    private String team;
    @Transient
    private String teamMeaning;

    /**
     * For a bid with staged opening this is the scoring round, 1 or 2, as assigned by
     * checkoutSequenceNum.
     */
    @ApiModelProperty(value = "组别序号")
    private Integer sequenceNum;

    @ApiModelProperty(value = "专家状态(NEW/新建 | SUBMITTED/已提交 | APPROVED/审批通过 | REFUSED/审批拒绝)")
    private String expertStatus;

    @ApiModelProperty(value = "附件")
    private String attachmentUuid;

    @ApiModelProperty(value = "'评分状态(NEW/未评分|SCORED/已评分/RESCORING重新评分)")
    @LovValue(value = "SSRC.BID_EVALUATE_STATUS", defaultMeaning = "scoredStatusMeaning")
    private String scoredStatus;
    @Transient
    private String scoredStatusMeaning;

    // 非持久化字段
    // ------------------------------------------------------------------------------
    @Transient
    private String openBidOrder;
    @Transient
    private String supplierCompanyName;

    @Transient
    private Long expertUserId;

    /**
     * The code stays transient like its meaning, so neither is written back when the entity is
     * saved.
     */
    @Transient
    @LovValue(value = "SSRC.EXPERT_CATEGORY", meaningField = "expertCategoryMeaning")
    private String expertCategory;
    @Transient
    private String expertCategoryMeaning;

    @Transient
    private String expertName;

    @Transient
    private String loginName;
    @Transient
    @LovValue(value = "SSRC.BID_RULE_TYPE", meaningField = "bidRuleTypeMeaning")
    private String bidRuleType;
    @Transient
    private String bidRuleTypeMeaning;

    @Transient
    @LovValue(value = "SSRC.EXPERT_TYPE", meaningField = "expertTypeMeaning")
    private String expertType;
    @Transient
    private String expertTypeMeaning;

    @Transient
    @LovValue(value = "SSRC.EXPERT_LEVEL", meaningField = "expertLevelMeaning")
    private String expertLevel;
    @Transient
    private String expertLevelMeaning;

    @ApiModelProperty(value = "子账户")
    @Transient
    private String subAccount;

    /**
     * Holds further instances of this same class; it is not persisted, and nothing in this class
     * reads it.
     */
    @Transient
    private List<EvaluateExpert> evaluateExpertList;

    @Transient
    private String phone;

    @Transient
    private String email;

    /**
     * Kept apart from expertUserId; the two are independent transient fields, and setting one
     * never changes the other.
     */
    @Transient
    private Long userId;

    @Transient
    @LovValue(value = "SSRC.EXPERT_SCORE_TYPE", meaningField = "expertScoreTypeMeaning")
    private String expertScoreType;
    @Transient
    private String expertScoreTypeMeaning;

    /**
     * No-argument form for frameworks that create the entity reflectively; all fields except
     * leaderFlag start null.
     */
    public EvaluateExpert() {
    }

    /**
     * Sets only the document reference and leaves tenantId null.
     */
    public EvaluateExpert(Long sourceHeaderId,String sourceFrom){
        this.sourceHeaderId = sourceHeaderId;
        this.sourceFrom = sourceFrom;
    }

    public EvaluateExpert(Long sourceHeaderId,String sourceFrom, Integer sequenceNum){
        this.sourceHeaderId = sourceHeaderId;
        this.sourceFrom=sourceFrom;
        this.sequenceNum = sequenceNum;
    }

    /**
     * Both arguments are Long, so swapping them still compiles; the second is this row's own id,
     * not a source header id.
     */
    public EvaluateExpert(Long tenantId, Long evaluateExpertId) {
        this.tenantId = tenantId;
        this.evaluateExpertId = evaluateExpertId;
    }

    /**
     * Same as the three-argument tenant form below, with the team code added.
     */
    public EvaluateExpert(Long tenantId, Long sourceHeaderId, String sourceFrom, String team){
        this.tenantId = tenantId;
        this.sourceHeaderId = sourceHeaderId;
        this.sourceFrom = sourceFrom;
        this.team = team;
    }

    public EvaluateExpert(Long tenantId, Long sourceHeaderId, String sourceFrom){
        this.tenantId = tenantId;
        this.sourceHeaderId = sourceHeaderId;
        this.sourceFrom = sourceFrom;
    }

    /**
     * Delegates to the (tenantId, sourceHeaderId, sourceFrom) constructor first, then adds the
     * round number.
     */
    public EvaluateExpert(Long tenantId, Long sourceHeaderId, String sourceFrom, Integer sequenceNum) {
        this(tenantId,sourceHeaderId,sourceFrom);
        this.sequenceNum = sequenceNum;
    }

    /**
     * Leaves sourceFrom null, unlike the other constructors that take a source header id, so only
     * the header id and the leader flag describe the document.
     */
    public EvaluateExpert(Long tenantId, Long sourceHeaderId, Integer evaluateLeaderFlag) {
        this.tenantId = tenantId;
        this.sourceHeaderId = sourceHeaderId;
        this.evaluateLeaderFlag = evaluateLeaderFlag;
    }

    /**
     * Delegates for the document reference, then adds the expert and the expert status.
     */
    public EvaluateExpert(Long tenantId, Long sourceHeaderId, String sourceFrom, Long expertId, String expertStatus) {
        this(tenantId, sourceHeaderId, sourceFrom);
        this.expertId = expertId;
        this.expertStatus = expertStatus;
    }

    /**
     * Copies tenant, source type and header id from the notice, so the new instance points at the
     * same document; a null notice throws NullPointerException on the first getter call.
     */
    public EvaluateExpert(SourceNotice sourceNotice) {
        this.tenantId = sourceNotice.getTenantId();
        this.sourceFrom = sourceNotice.getSourceFrom();
        this.sourceHeaderId = sourceNotice.getSourceHeaderId();
    }

    /**
     * Argument order differs from the other constructors: sourceFrom comes last and
     * currentSequenceNum is stored as sequenceNum, so callers must follow this exact order.
     */
    public EvaluateExpert(Long tenantId, Long expertId, Long sourceHeaderId, Integer currentSequenceNum, String scoredStatus, String attachmentUuid, String sourceFrom) {
        this.tenantId = tenantId;
        this.expertId = expertId;
        this.sourceHeaderId = sourceHeaderId;
        this.sequenceNum = currentSequenceNum;
        this.scoredStatus = scoredStatus;
        this.attachmentUuid = attachmentUuid;
        this.sourceFrom = sourceFrom;
    }

    public Integer getEndDateChangedFlag() {
        return endDateChangedFlag;
    }

    public void setEndDateChangedFlag(Integer endDateChangedFlag) {
        this.endDateChangedFlag = endDateChangedFlag;
    }

    public String getSupplierCompanyName() {
        return supplierCompanyName;
    }

    public void setSupplierCompanyName(String supplierCompanyName) {
        this.supplierCompanyName = supplierCompanyName;
    }

    public String getTeamMeaning() {
        return teamMeaning;
    }

    public void setTeamMeaning(String teamMeaning) {
        this.teamMeaning = teamMeaning;
    }

    public String getScoredStatusMeaning() {
        return scoredStatusMeaning;
    }

    public void setScoredStatusMeaning(String scoredStatusMeaning) {
        this.scoredStatusMeaning = scoredStatusMeaning;
    }

    /**
     * Returns the stored list reference, so changes made through it show in this instance.
     */
    public List<EvaluateExpert> getEvaluateExpertList() {
        return evaluateExpertList;
    }

    public void setEvaluateExpertList(List<EvaluateExpert> evaluateExpertList) {
        this.evaluateExpertList = evaluateExpertList;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Long getExpertUserId() {
        return expertUserId;
    }

    public void setExpertUserId(Long expertUserId) {
        this.expertUserId = expertUserId;
    }

    public String getExpertName() {
        return expertName;
    }

    public void setExpertName(String expertName) {
        this.expertName = expertName;
    }

    public String getExpertCategory() {
        return expertCategory;
    }

    public void setExpertCategory(String expertCategory) {
        this.expertCategory = expertCategory;
    }

    public String getExpertCategoryMeaning() {
        return expertCategoryMeaning;
    }

    public void setExpertCategoryMeaning(String expertCategoryMeaning) {
        this.expertCategoryMeaning = expertCategoryMeaning;
    }

    public String getOpenBidOrder() {
        return openBidOrder;
    }

    public void setOpenBidOrder(String openBidOrder) {
        this.openBidOrder = openBidOrder;
    }


    public Long getEvaluateExpertId() {
        return evaluateExpertId;
    }

    public void setEvaluateExpertId(Long evaluateExpertId) {
        this.evaluateExpertId = evaluateExpertId;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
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

    public Long getExpertId() {
        return expertId;
    }

    public void setExpertId(Long expertId) {
        this.expertId = expertId;
    }

    public Integer getLeaderFlag() {
        return leaderFlag;
    }

    public void setLeaderFlag(Integer leaderFlag) {
        this.leaderFlag = leaderFlag;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public String getTeam() {
        return team;
    }

    public void setTeam(String team) {
        this.team = team;
    }

    public Integer getSequenceNum() {
        return sequenceNum;
    }

    public void setSequenceNum(Integer sequenceNum) {
        this.sequenceNum = sequenceNum;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getExpertStatus() {
        return expertStatus;
    }

    public void setExpertStatus(String expertStatus) {
        this.expertStatus = expertStatus;
    }

    public String getScoredStatus() {
        return scoredStatus;
    }

    public void setScoredStatus(String scoredStatus) {
        this.scoredStatus = scoredStatus;
    }

    public String getBidRuleType() {
        return bidRuleType;
    }

    public void setBidRuleType(String bidRuleType) {
        this.bidRuleType = bidRuleType;
    }

    public String getSubAccount() {
        return subAccount;
    }

    public void setSubAccount(String subAccount) {
        this.subAccount = subAccount;
    }

    public String getExpertType() {
        return expertType;
    }

    public void setExpertType(String expertType) {
        this.expertType = expertType;
    }

    public String getExpertTypeMeaning() {
        return expertTypeMeaning;
    }

    public void setExpertTypeMeaning(String expertTypeMeaning) {
        this.expertTypeMeaning = expertTypeMeaning;
    }

    public String getExpertLevel() {
        return expertLevel;
    }

    public void setExpertLevel(String expertLevel) {
        this.expertLevel = expertLevel;
    }

    public String getExpertLevelMeaning() {
        return expertLevelMeaning;
    }

    public void setExpertLevelMeaning(String expertLevelMeaning) {
        this.expertLevelMeaning = expertLevelMeaning;
    }

    public Integer getEvaluateLeaderFlag() {
        return evaluateLeaderFlag;
    }

    public void setEvaluateLeaderFlag(Integer evaluateLeaderFlag) {
        this.evaluateLeaderFlag = evaluateLeaderFlag;
    }

    public String getAttachmentUuid() {
        return attachmentUuid;
    }

    public void setAttachmentUuid(String attachmentUuid) {
        this.attachmentUuid = attachmentUuid;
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

    public String getExpertScoreTypeMeaning() {
        return expertScoreTypeMeaning;
    }

    public void setExpertScoreTypeMeaning(String expertScoreTypeMeaning) {
        this.expertScoreTypeMeaning = expertScoreTypeMeaning;
    }

    public String getBidRuleTypeMeaning() {
        return bidRuleTypeMeaning;
    }

    public void setBidRuleTypeMeaning(String bidRuleTypeMeaning) {
        this.bidRuleTypeMeaning = bidRuleTypeMeaning;
    }

    /**
     * Sets three scalar fields rather than the list; organizationId is stored as tenantId and
     * status as expertStatus.
     */
    public void setEvaluateExperts(String team, Long organizationId, String status){
        this.tenantId = organizationId;
        this.expertStatus = status;
        this.team = team;
    }

    /**
     * Works on the argument, not on this instance, and reads its openBidOrder and team to set its
     * sequenceNum. Any openBidOrder other than the three handled, including null, leaves
     * sequenceNum unchanged. Putting the constant first in each equals keeps null openBidOrder or
     * team from throwing, but a null argument still throws.
     */
    public void checkoutSequenceNum(EvaluateExpert evaluateExpert) {
        // SYNC puts every team in round 1, whatever the team code.
        if("SYNC".equals(evaluateExpert.getOpenBidOrder())){
            evaluateExpert.setSequenceNum(1);
        } else if("BUSINESS_FIRST".equals(evaluateExpert.getOpenBidOrder())){
            // Business goes first, so only the technology team waits: team TECHNOLOGY gives 2,
            // while BUSINESS, BUSINESS_TECHNOLOGY or null gives 1.
            if("TECHNOLOGY".equals(evaluateExpert.getTeam())){
                evaluateExpert.setSequenceNum(2);
            }else{
                evaluateExpert.setSequenceNum(1);
            }
        } else if("TECH_FIRST".equals(evaluateExpert.getOpenBidOrder())){
            // The reverse of BUSINESS_FIRST: team TECHNOLOGY gives 1, while team BUSINESS, for
            // example, gives 2.
            if("TECHNOLOGY".equals(evaluateExpert.getTeam())){
                evaluateExpert.setSequenceNum(1);
            }else{
                evaluateExpert.setSequenceNum(2);
            }
        }
    }
}
