/*
 * Carries one row of an expert's bid-evaluation list together with the fields used to filter that
 * list. It is plain private fields with public getters and setters, with no logic and no
 * validation. Code fields marked with LovValue name a companion Meaning field through
 * meaningField, so each code travels beside its display text. EvaluateResponseDTO reads the team
 * field by name through reflection to sort these rows into business, technology and none lists.
 */
package org.elvivan.source.share.api.dto;

import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

import org.hzero.boot.platform.lov.annotation.LovValue;

/**
 * No constructor or default values are declared, so every field starts null, including the Integer
 * and Long ones; callers must treat null as unset, not as zero.
 */
public class EvaluateListDTO {
    @ApiModelProperty("寻源单头ID")
    private Long sourceHeaderId;
    @ApiModelProperty("所属租户ID，hpfm_tenant.tenant_id")
    private Long tenantId;
    @ApiModelProperty("寻源单号")
    private String sourceNum;
    @ApiModelProperty("来源")
    private String sourceFrom;
    @ApiModelProperty("寻源标题")
    private String sourceTitle;
    @ApiModelProperty("采购方企业ID")
    private Long companyId;
    @ApiModelProperty("采购方企业名称")
    private String companyName;
    /**
     * LovValue links this code to the lookup set named in value and to the field named in
     * meaningField; the pairing is by string, so renaming sourceCategoryMeaning without updating
     * meaningField breaks it.
     */
    @ApiModelProperty("寻源类别")
    @LovValue(value = "SSRC.SOURCE_CATEGORY", meaningField = "sourceCategoryMeaning")
    private String sourceCategory;
    /**
     * Holds display text only; nothing in this class keeps it in step with sourceCategory, so
     * setting the code alone leaves any earlier meaning in place.
     */
    private String sourceCategoryMeaning;
    /**
     * The label lists INVITE, OPEN and ALL_OPEN, but the field is a free String and accepts any
     * value, including null.
     */
    @ApiModelProperty("寻源方式SSRC.SOURCE_METHOD" +
            "(INVITE/邀请|" +
            "OPEN/合作伙伴公开|" +
            "ALL_OPEN/全平台公开)")
    @LovValue(value = "SSRC.SOURCE_METHOD", meaningField = "sourceMethodMeaning")
    private String sourceMethod;
    private String sourceMethodMeaning;
    @ApiModelProperty("轮次")
    private Long roundNumber;
    @ApiModelProperty("版本")
    private Long versionNumber;
    @ApiModelProperty("招标员")
    private String userName;
    @ApiModelProperty("专家ID")
    private Long expertId;
    /**
     * It has no LovValue annotation, so no meaning field is paired with it; its NONE code is the
     * same string EvaluateResponseDTO compares its bidRuleType argument against.
     */
    @ApiModelProperty("标的规则SSRC.SUBJECT_MATTER_RULE" +
            "(PACK/分标段包|" +
            "NONE/不区分)")
    private String subjectMatterRule;
    /**
     * The label gives NEW, SCORED and RESCORING as codes, paired with scoredStatusMeaning through
     * LovValue.
     */
    @ApiModelProperty("评分状态SSRC.BID_EVALUATE_STATUS " +
            "(NEW/未评分|SCORED/已评分/RESCORING重新评分)")
    @LovValue(value = "SSRC.BID_EVALUATE_STATUS", meaningField = "scoredStatusMeaning")
    private String scoredStatus;
    private String scoredStatusMeaning;
    /**
     * sessionUserId and userId are separate fields; nothing here copies one into the other, so
     * filling one leaves the other null.
     */
    @ApiModelProperty("当前用户ID")
    private Long sessionUserId;
    @ApiModelProperty("开标时间")
    private Date bidOpenDate;
    /**
     * bidOpenDateFrom and bidOpenDateTo form a range apart from bidOpenDate; nothing here checks
     * that From is at or before To, and either end may be null.
     */
    @ApiModelProperty("开标时间从")
    private Date bidOpenDateFrom;
    @ApiModelProperty("开标时间至")
    private Date bidOpenDateTo;
    @ApiModelProperty("用户ID")
    private Long userId;
    private Long id;
    private Integer expertSequenceNum;
    /**
     * The name team matters: EvaluateResponseDTO finds it with getDeclaredField and casts its
     * value to String, putting BUSINESS rows and TECHNOLOGY rows in the matching lists. Renaming
     * it or changing its type sends every row to none.
     */
    @ApiModelProperty("组别(商务组/技术组)")
    @LovValue(value = "SSRC.EXPERT_TEAM", meaningField = "teamMeaning")
    private String team;
    /**
     * This is the meaningField target of team's LovValue; grouping reads only the code, never this
     * text.
     */
    @ApiModelProperty("组别(商务组/技术组)")
    private String teamMeaning;
    private String randomNum;
    private Date handDownDate;
    /**
     * sourceStatus and roundHeaderStatus use the same code-plus-meaning pairing, each naming its
     * Meaning field by string.
     */
    @LovValue(value = "SSRC.SOURCE_STATUS", meaningField = "sourceStatusMeaning")
    private String sourceStatus;
    private String sourceStatusMeaning;
    /**
     * leaderFlag and evaluateLeaderFlag are boxed Integers, so null stays distinct from any number
     * a caller sets; neither gets a default here.
     */
    private Integer leaderFlag;
    private Integer evaluateLeaderFlag;
    @ApiModelProperty("单子当前组别")
    private Integer currentSequenceNum;
    @LovValue(value = "SSRC.ROUND_HEADER_STATUS", meaningField = "roundHeaderStatusMeaning")
    private String roundHeaderStatus;
    private String roundHeaderStatusMeaning;

    @ApiModelProperty("多轮规则")
    private String roundQuotationRule;
    @ApiModelProperty("专家评分专家表主键id")
    private Long evaluateExpertId;

    public String getRoundQuotationRule() {
        return roundQuotationRule;
    }

    public void setRoundQuotationRule(String roundQuotationRule) {
        this.roundQuotationRule = roundQuotationRule;
    }

    public String getRoundHeaderStatus() {
        return roundHeaderStatus;
    }

    public void setRoundHeaderStatus(String roundHeaderStatus) {
        this.roundHeaderStatus = roundHeaderStatus;
    }

    public String getRoundHeaderStatusMeaning() {
        return roundHeaderStatusMeaning;
    }

    public void setRoundHeaderStatusMeaning(String roundHeaderStatusMeaning) {
        this.roundHeaderStatusMeaning = roundHeaderStatusMeaning;
    }

    public Integer getCurrentSequenceNum() {
        return currentSequenceNum;
    }

    public void setCurrentSequenceNum(Integer currentSequenceNum) {
        this.currentSequenceNum = currentSequenceNum;
    }

    public Integer getLeaderFlag() {
        return leaderFlag;
    }

    public void setLeaderFlag(Integer leaderFlag) {
        this.leaderFlag = leaderFlag;
    }

    public Integer getEvaluateLeaderFlag() {
        return evaluateLeaderFlag;
    }

    public void setEvaluateLeaderFlag(Integer evaluateLeaderFlag) {
        this.evaluateLeaderFlag = evaluateLeaderFlag;
    }

    public String getRandomNum() {
        return randomNum;
    }

    public void setRandomNum(String randomNum) {
        this.randomNum = randomNum;
    }

    public String getTeamMeaning() {
        return teamMeaning;
    }

    public void setTeamMeaning(String teamMeaning) {
        this.teamMeaning = teamMeaning;
    }

    public String getTeam() {
        return team;
    }

    /**
     * Changing team after an EvaluateResponseDTO has been built does not move the row, because
     * grouping happens only once, in that constructor.
     */
    public void setTeam(String team) {
        this.team = team;
    }

    public Integer getExpertSequenceNum() {
        return expertSequenceNum;
    }

    public void setExpertSequenceNum(Integer expertSequenceNum) {
        this.expertSequenceNum = expertSequenceNum;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getSourceHeaderId() {
        return sourceHeaderId;
    }

    public void setSourceHeaderId(Long sourceHeaderId) {
        this.sourceHeaderId = sourceHeaderId;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public String getSourceNum() {
        return sourceNum;
    }

    public void setSourceNum(String sourceNum) {
        this.sourceNum = sourceNum;
    }

    public String getSourceFrom() {
        return sourceFrom;
    }

    public void setSourceFrom(String sourceFrom) {
        this.sourceFrom = sourceFrom;
    }

    public String getSourceTitle() {
        return sourceTitle;
    }

    public void setSourceTitle(String sourceTitle) {
        this.sourceTitle = sourceTitle;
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

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Long getExpertId() {
        return expertId;
    }

    public void setExpertId(Long expertId) {
        this.expertId = expertId;
    }

    public String getSubjectMatterRule() {
        return subjectMatterRule;
    }

    public void setSubjectMatterRule(String subjectMatterRule) {
        this.subjectMatterRule = subjectMatterRule;
    }

    public Long getSessionUserId() {
        return sessionUserId;
    }

    public void setSessionUserId(Long sessionUserId) {
        this.sessionUserId = sessionUserId;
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

    /**
     * The Date getters and setters pass the same Date object in and out without copying, so
     * changing a returned Date also changes this row's value.
     */
    public Date getBidOpenDate() {
        return bidOpenDate;
    }

    public void setBidOpenDate(Date bidOpenDate) {
        this.bidOpenDate = bidOpenDate;
    }

    public String getScoredStatus() {
        return scoredStatus;
    }

    public void setScoredStatus(String scoredStatus) {
        this.scoredStatus = scoredStatus;
    }

    public String getScoredStatusMeaning() {
        return scoredStatusMeaning;
    }

    public void setScoredStatusMeaning(String scoredStatusMeaning) {
        this.scoredStatusMeaning = scoredStatusMeaning;
    }

    public Date getBidOpenDateFrom() {
        return bidOpenDateFrom;
    }

    public void setBidOpenDateFrom(Date bidOpenDateFrom) {
        this.bidOpenDateFrom = bidOpenDateFrom;
    }

    public Date getBidOpenDateTo() {
        return bidOpenDateTo;
    }

    public void setBidOpenDateTo(Date bidOpenDateTo) {
        this.bidOpenDateTo = bidOpenDateTo;
    }

    public Date getHandDownDate() {
        return handDownDate;
    }

    public void setHandDownDate(Date handDownDate) {
        this.handDownDate = handDownDate;
    }

    public String getSourceStatus() {
        return sourceStatus;
    }

    public void setSourceStatus(String sourceStatus) {
        this.sourceStatus = sourceStatus;
    }

    public String getSourceStatusMeaning() {
        return sourceStatusMeaning;
    }

    public void setSourceStatusMeaning(String sourceStatusMeaning) {
        this.sourceStatusMeaning = sourceStatusMeaning;
    }

    public Long getEvaluateExpertId() {
        return evaluateExpertId;
    }

    public void setEvaluateExpertId(Long evaluateExpertId) {
        this.evaluateExpertId = evaluateExpertId;
    }
}
