/*
 * Holds one expert-scoring summary row per bid quotation, mapped to ssrc_evaluate_summary. A row
 * stores the business, technology and total scores, the rank, the invalid and candidate flags and
 * the summary status, keyed by tenant, sourcing header, source type, round and section. The two
 * field-setting constructors fill only the identifying keys; scores, flags and the expert group
 * are left for the setters. The transient team, rule-type and weight fields carry scoring inputs
 * alongside the row without being stored in it.
 */
package org.elvivan.source.share.domain.entity;

import io.choerodon.mybatis.annotation.ModifyAudit;
import io.choerodon.mybatis.annotation.VersionAudit;
import io.choerodon.mybatis.domain.AuditDomain;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.NotBlank;

/**
 * 专家评分汇总表
 */
@ApiModel("专家评分汇总表")
@VersionAudit
@ModifyAudit
@Table(name = "ssrc_evaluate_summary")
public class EvaluateSummary extends AuditDomain {

    /**
     * Property-name strings matching the persisted fields. sequenceNum and the transient fields
     * have no constant, so code that names properties through these constants cannot refer to
     * them.
     */
    public static final String FIELD_EVALUATE_SUMMARY_ID = "evaluateSummaryId";
    public static final String FIELD_TENANT_ID = "tenantId";
    public static final String FIELD_SOURCE_HEADER_ID = "sourceHeaderId";
    public static final String FIELD_SOURCE_FROM = "sourceFrom";
    public static final String FIELD_ROUND_NUMBER = "roundNumber";
    public static final String FIELD_SECTION_FLAG = "sectionFlag";
    public static final String FIELD_SECTION_ID = "sectionId";
    public static final String FIELD_QUOTATION_HEADER_ID = "quotationHeaderId";
    public static final String FIELD_BUSINESS_SCORE = "businessScore";
    public static final String FIELD_TECHNOLOGY_SCORE = "technologyScore";
    public static final String FIELD_SCORE = "score";
    public static final String FIELD_INVALID_FLAG = "invalidFlag";
    public static final String FIELD_CANDIDATE_FLAG = "candidateFlag";
    public static final String FIELD_CANDIDATE_SUGGESTION = "candidateSuggestion";
    public static final String FIELD_SCORE_RANK = "scoreRank";
    public static final String FIELD_SUMMARY_STATUS = "summaryStatus";

    //
    // 数据库字段
    // ------------------------------------------------------------------------------

    @ApiModelProperty("表ID，主键，供其他表做外键")
    @Id
    @GeneratedValue
    private Long evaluateSummaryId;

    @NotNull
    @ApiModelProperty(value = "租户ID", required = true)
    private Long tenantId;

    /**
     * Together with sourceFrom and roundNumber, this identifies the sourcing event and round a
     * summary belongs to; both field-setting constructors set all three.
     */
    @NotNull
    @ApiModelProperty(value = "招标头id", required = true)
    private Long sourceHeaderId;

    @NotBlank
    @ApiModelProperty(value = "来源类型(RFX/BID)", required = true)
    private String sourceFrom;

    @NotNull
    @ApiModelProperty(value = "轮次", required = true)
    private Long roundNumber;

    @NotNull
    @ApiModelProperty(value = "标段标识", required = true)
    private Integer sectionFlag;

    @ApiModelProperty("标段ID(ssrc_bid_line_item.bid_line_item_id)")
    private Long sectionId;

    /**
     * Identifies the bid this summary scores; only the five-argument constructor sets it.
     */
    @NotNull
    @ApiModelProperty(value = "投标头id", required = true)
    private Long quotationHeaderId;

    @ApiModelProperty("商务总分（商务组要素平均分*权重的总分）")
    private BigDecimal businessScore;

    @ApiModelProperty("技术总分（技术组要素平均分*权重的总分）")
    private BigDecimal technologyScore;

    /**
     * Nothing in this class computes the total from businessScore, technologyScore or the
     * transient weights; it is stored as given. Under the weighted rule described, business 80
     * with weight 0.4 and technology 90 with weight 0.6 give 32 + 54 = 86.
     */
    @ApiModelProperty("总分（不区分|（商务总分*商务权重+技术总分*技术权重））")
    private BigDecimal score;

    /**
     * Both flags are 0/1 Integers rather than booleans, so null is possible and distinct from 0.
     * Instances built by the constructors leave both null.
     */
    @NotNull
    @ApiModelProperty(value = "无效投标（0/有效|1/无效）", required = true)
    private Integer invalidFlag;

    @NotNull
    @ApiModelProperty(value = "候选标识（0/不推荐|1/推荐）", required = true)
    private Integer candidateFlag;

    @ApiModelProperty("候选推荐意见")
    private String candidateSuggestion;

    /**
     * A plain Long with no constraint, so it stays null until a rank is assigned.
     */
    @ApiModelProperty("总分排名")
    private Long scoreRank;

    /**
     * No constraint checks this value, so any string is accepted, and it is null on instances
     * built by the constructors.
     */
    @ApiModelProperty("汇总状态(NEW/新建 | SUBMITTED/已提交)")
    private String summaryStatus;

    /**
     * Required, yet no constructor sets it, so every constructed instance needs setSequenceNum
     * before it passes validation.
     */
    @NotNull
    @ApiModelProperty(value = "专家组别", required = true)
    private Integer sequenceNum;

    //
    // 临时字段
    // ------------------------------------------------------------------------------

    @ApiModelProperty("商务组/技术组")
    @Transient
    private String team;

    /**
     * Transient like the other fields in this group: the entity mapping neither reads them from
     * nor writes them to ssrc_evaluate_summary, so they hold only what a caller sets.
     */
    @ApiModelProperty("是否区分商务和技术")
    @Transient
    private String bidRuleType;

    /**
     * The weights pair with businessScore and technologyScore. BigDecimal keeps products such as
     * 0.4 × 80 = 32 exact.
     */
    @ApiModelProperty("商务权重")
    @Transient
    private BigDecimal businessWeight;

    @ApiModelProperty("技术权重")
    @Transient
    private BigDecimal technologyWeight;

    //
    // getter/setter
    // ------------------------------------------------------------------------------


    public Long getEvaluateSummaryId() {
        return evaluateSummaryId;
    }

    public void setEvaluateSummaryId(Long evaluateSummaryId) {
        this.evaluateSummaryId = evaluateSummaryId;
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

    public Long getRoundNumber() {
        return roundNumber;
    }

    public void setRoundNumber(Long roundNumber) {
        this.roundNumber = roundNumber;
    }

    public Integer getSectionFlag() {
        return sectionFlag;
    }

    public void setSectionFlag(Integer sectionFlag) {
        this.sectionFlag = sectionFlag;
    }

    public Long getSectionId() {
        return sectionId;
    }

    public void setSectionId(Long sectionId) {
        this.sectionId = sectionId;
    }

    public Long getQuotationHeaderId() {
        return quotationHeaderId;
    }

    public void setQuotationHeaderId(Long quotationHeaderId) {
        this.quotationHeaderId = quotationHeaderId;
    }

    public BigDecimal getBusinessScore() {
        return businessScore;
    }

    public void setBusinessScore(BigDecimal businessScore) {
        this.businessScore = businessScore;
    }

    public BigDecimal getTechnologyScore() {
        return technologyScore;
    }

    public void setTechnologyScore(BigDecimal technologyScore) {
        this.technologyScore = technologyScore;
    }

    public BigDecimal getScore() {
        return score;
    }

    public void setScore(BigDecimal score) {
        this.score = score;
    }

    public Integer getInvalidFlag() {
        return invalidFlag;
    }

    public void setInvalidFlag(Integer invalidFlag) {
        this.invalidFlag = invalidFlag;
    }

    public Integer getCandidateFlag() {
        return candidateFlag;
    }

    public void setCandidateFlag(Integer candidateFlag) {
        this.candidateFlag = candidateFlag;
    }

    public String getCandidateSuggestion() {
        return candidateSuggestion;
    }

    public void setCandidateSuggestion(String candidateSuggestion) {
        this.candidateSuggestion = candidateSuggestion;
    }

    public Long getScoreRank() {
        return scoreRank;
    }

    public void setScoreRank(Long scoreRank) {
        this.scoreRank = scoreRank;
    }

    public String getSummaryStatus() {
        return summaryStatus;
    }

    public void setSummaryStatus(String summaryStatus) {
        this.summaryStatus = summaryStatus;
    }

    public String getTeam() {
        return team;
    }

    public void setTeam(String team) {
        this.team = team;
    }

    public String getBidRuleType() {
        return bidRuleType;
    }

    public void setBidRuleType(String bidRuleType) {
        this.bidRuleType = bidRuleType;
    }

    public Integer getSequenceNum() {
        return sequenceNum;
    }

    public void setSequenceNum(Integer sequenceNum) {
        this.sequenceNum = sequenceNum;
    }

    public BigDecimal getBusinessWeight() {
        return businessWeight;
    }

    public void setBusinessWeight(BigDecimal businessWeight) {
        this.businessWeight = businessWeight;
    }

    public BigDecimal getTechnologyWeight() {
        return technologyWeight;
    }

    public void setTechnologyWeight(BigDecimal technologyWeight) {
        this.technologyWeight = technologyWeight;
    }

    public EvaluateSummary(Long tenantId, Long sourceHeaderId, String sourceFrom, Long roundNumber, Long quotationHeaderId) {
        this.tenantId = tenantId;
        this.sourceHeaderId = sourceHeaderId;
        this.sourceFrom = sourceFrom;
        this.roundNumber = roundNumber;
        this.quotationHeaderId = quotationHeaderId;
    }

    public EvaluateSummary(Long tenantId, Long sourceHeaderId, String sourceFrom, Long roundNumber) {
        this.tenantId = tenantId;
        this.sourceHeaderId = sourceHeaderId;
        this.sourceFrom = sourceFrom;
        this.roundNumber = roundNumber;
    }

    /**
     * Keeps a no-argument constructor available, which Java does not supply once other
     * constructors are declared; every field stays null.
     */
    public EvaluateSummary() {
    }
}
