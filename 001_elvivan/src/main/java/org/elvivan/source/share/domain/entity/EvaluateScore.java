/*
 * Persistent row of ssrc_evaluate_score: the score one expert gives one supplier quotation of a
 * sourcing event (or one section of it), the sum of its indicator lines.
 */
package org.elvivan.source.share.domain.entity;

import io.choerodon.mybatis.annotation.ModifyAudit;
import io.choerodon.mybatis.annotation.VersionAudit;
import io.choerodon.mybatis.domain.AuditDomain;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import org.hzero.core.base.BaseConstants;

import java.math.BigDecimal;
import java.util.List;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

@ApiModel("专家评分")
@VersionAudit
@ModifyAudit
@Table(name = "ssrc_evaluate_score")
public class EvaluateScore extends AuditDomain {

    /**
     * Property names used to build conditions and updates by name. Each string must match its
     * field exactly, or a criterion that uses it will not find the property.
     */
    public static final String FIELD_EVALUATE_SCORE_ID = "evaluateScoreId";
    public static final String FIELD_TENANT_ID = "tenantId";
    public static final String FIELD_SOURCE_HEADER_ID = "sourceHeaderId";
    public static final String FIELD_SOURCE_FROM = "sourceFrom";
    public static final String FIELD_SECTION_ID = "sectionId";
    public static final String FIELD_QUOTATION_HEADER_ID = "quotationHeaderId";
    public static final String FIELD_EVALUATE_EXPERT_ID = "evaluateExpertId";
    public static final String FIELD_EXPERT_ID = "expertId";
    public static final String FIELD_ROUND_NUMBER = "roundNumber";
    public static final String FIELD_SEQUENCE_NUM = "sequenceNum";
    public static final String FIELD_SCORE_STATUS = "scoreStatus";
    public static final String FIELD_SUGGEST_INVALID_FLAG = "suggestInvalidFlag";
    public static final String FIELD_SUM_INDIC_SCORE = "sumIndicScore";
    public static final String FIELD_EXPERT_SUGGESTION = "expertSuggestion";
    public static final String FIELD_ATTACHMENT_UUID = "attachmentUuid";

    /**
     * Filled on insert. The lines' evaluateScoreId refers to this value, so a score row has to be
     * inserted before its lines can point at it.
     */
    @ApiModelProperty(value = "表ID，主键，供其他表做外键")
    @Id
    @GeneratedValue
    private Long evaluateScoreId;

    @ApiModelProperty(value = "租户ID", required = true)
    private Long tenantId;

    @ApiModelProperty(value = "寻源单头id", required = true)
    private Long sourceHeaderId;

    /**
     * Together with sourceHeaderId this names the sourcing event, because a header id alone does
     * not say which of the two kinds it belongs to.
     */
    @ApiModelProperty(value = "来源类型(RFX/BID)", required = true)
    private String sourceFrom;

    /**
     * Null when the event is not split into sections. initPropertie sets it only when the section
     * flag is Flag.YES.
     */
    @ApiModelProperty(value = "标段ID(ssrc_bid_line_item.bid_line_item_id)")
    private Long sectionId;

    @ApiModelProperty(value = "投标头id", required = true)
    private Long quotationHeaderId;

    @ApiModelProperty(value = "专家评分 专家行id", required = true)
    private Long evaluateExpertId;

    @ApiModelProperty(value = "专家ID")
    private Long expertId;

    @ApiModelProperty(value = "轮次", required = true)
    private Long roundNumber;

    /**
     * initProperties sets this together with currentSequenceNum, so both hold the same number
     * right after that call.
     */
    private Integer sequenceNum;

    @ApiModelProperty(value = "评分状态SSRC.BID_EVALUATE_STAUTS (NEW/未评分|SCORED/已评分/RESCORING重新评分)", required = true)
    private String scoreStatus;

    @ApiModelProperty(value = "建议无效（0/空|1/无效）", required = true)
    private Integer suggestInvalidFlag;

    /**
     * The total of the indicator lines as calSumScore returns it. calSumScore does not store the
     * total, so the caller must pass it in, for example through initProperties, or this field
     * stays null.
     */
    @ApiModelProperty(value = "要素评分汇总")
    private BigDecimal sumIndicScore;

    @ApiModelProperty(value = "评审意见")
    private String expertSuggestion;

    @ApiModelProperty(value = "专家评分附件uuid")
    private String attachmentUuid;

    /**
     * Not a column. initProperties copies the same value into sequenceNum, which is the persisted
     * one.
     */
    @Transient
    private Integer currentSequenceNum;

    /**
     * Not saved with this row; the lines are separate ssrc_evaluate_score_line rows. calSumScore
     * works on a list handed to it, not on this field.
     */
    @Transient
    private List<EvaluateScoreLine> evaluateScoreLineList;

    /**
     * Display fields that a read fills; setting them does not change what is saved.
     */
    @ApiModelProperty(value = "专家名称")
    @Transient
    private String expertName;

    @ApiModelProperty(value = "投标书编号")
    @Transient
    private String quotationNum;

    @Transient
    private String subAccount;

    @ApiModelProperty(value = "供应商Id")
    @Transient
    private Long supplierCompanyId;

    @ApiModelProperty(value = "供应商名称")
    @Transient
    private String supplierCompanyName;

    /**
     * Not a column; a list of expert line ids held in memory only.
     */
    @Transient
    private List<Long> evaluateExpertIdList;

    /**
     * Needed by frameworks that create the object by reflection and then fill its fields.
     */
    public EvaluateScore() {
    }

    /**
     * For a status update of one score: id, new status and the version the caller read.
     */
    public EvaluateScore(Long evaluateScoreId, String scoreStatus, Long objectVersionNumber) {
        this.evaluateScoreId = evaluateScoreId;
        this.scoreStatus = scoreStatus;
        // The version goes in through AuditDomain's setter. The optimistic check compares it with
        // the stored row, so a stale number stops the update.
        this.setObjectVersionNumber(objectVersionNumber);
    }

    /**
     * Query of the scores of one sourcing event, narrowed to one section when sectionId is given.
     */
    public EvaluateScore(Long tenantId, Long sourceHeaderId, String sourceFrom, Long sectionId) {
        // Every other field stays null, so when this object is used as a condition only these four
        // fields can narrow it.
        this.tenantId = tenantId;
        this.sourceHeaderId = sourceHeaderId;
        this.sourceFrom = sourceFrom;
        this.sectionId = sectionId;
    }

    /**
     * Sums the indicator scores of the lines (a missing score counts as 0) and gives every line
     * the tenant.
     */
    public BigDecimal calSumScore(List<EvaluateScoreLine> evaluateScoreLines, Long tenantId) {
        // Starts at zero, so a null or empty list yields 0 rather than null.
        BigDecimal sum = BigDecimal.ZERO;
        if (evaluateScoreLines == null) {
            return sum;
        }
        // Example: lines scored 30, null and 45.5 add up to 75.5, and the null line still gets the
        // tenant, so every line can be saved afterwards.
        for (EvaluateScoreLine line : evaluateScoreLines) {
            line.setTenantId(tenantId);
            if (line.getIndicScore() != null) {
                sum = sum.add(line.getIndicScore());
            }
        }
        // The total is only returned; neither sumIndicScore nor any other field of this object
        // changes.
        return sum;
    }

    /**
     * Sets the header values of a new score in one call. sectionId, quotationHeaderId,
     * evaluateExpertId and expertId are left as they were, so the caller must set them. One value
     * feeds both sequenceNum (the column) and currentSequenceNum (the transient copy).
     */
    public void initProperties(Long roundNumber, String sourceFrom, BigDecimal sumIndicScore, Long tenantId,
                               Long sourceHeaderId, String scoreStatus, Integer currentSequenceNum) {
        this.roundNumber = roundNumber;
        this.sourceFrom = sourceFrom;
        this.sumIndicScore = sumIndicScore;
        this.tenantId = tenantId;
        this.sourceHeaderId = sourceHeaderId;
        this.scoreStatus = scoreStatus;
        this.sequenceNum = currentSequenceNum;
        this.currentSequenceNum = currentSequenceNum;
    }

    /**
     * As initProperties; in a bid divided into sections the score belongs to the section
     * (bid line item) given.
     */
    public void initPropertie(Long roundNumber, String sourceFrom, BigDecimal sumIndicScore, Long tenantId,
                              Long sourceHeaderId, String scoreStatus, Integer currentSequenceNum,
                              Long bidLineItemId, Integer sectionFlag) {
        // Runs the full initProperties first, so the section below is the only difference.
        initProperties(roundNumber, sourceFrom, sumIndicScore, tenantId, sourceHeaderId, scoreStatus, currentSequenceNum);
        // With sectionFlag equal to Flag.YES and bidLineItemId 88, sectionId becomes 88. Any other
        // flag, null included, makes the comparison false and sets sectionId to null, which also
        // clears any earlier value.
        this.sectionId = BaseConstants.Flag.YES.equals(sectionFlag) ? bidLineItemId : null;
    }

    public Long getEvaluateScoreId() {
        return evaluateScoreId;
    }

    public void setEvaluateScoreId(Long evaluateScoreId) {
        this.evaluateScoreId = evaluateScoreId;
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

    public Long getEvaluateExpertId() {
        return evaluateExpertId;
    }

    public void setEvaluateExpertId(Long evaluateExpertId) {
        this.evaluateExpertId = evaluateExpertId;
    }

    public Long getExpertId() {
        return expertId;
    }

    public void setExpertId(Long expertId) {
        this.expertId = expertId;
    }

    public Long getRoundNumber() {
        return roundNumber;
    }

    public void setRoundNumber(Long roundNumber) {
        this.roundNumber = roundNumber;
    }

    public Integer getSequenceNum() {
        return sequenceNum;
    }

    public void setSequenceNum(Integer sequenceNum) {
        this.sequenceNum = sequenceNum;
    }

    public String getScoreStatus() {
        return scoreStatus;
    }

    public void setScoreStatus(String scoreStatus) {
        this.scoreStatus = scoreStatus;
    }

    public Integer getSuggestInvalidFlag() {
        return suggestInvalidFlag;
    }

    public void setSuggestInvalidFlag(Integer suggestInvalidFlag) {
        this.suggestInvalidFlag = suggestInvalidFlag;
    }

    public BigDecimal getSumIndicScore() {
        return sumIndicScore;
    }

    public void setSumIndicScore(BigDecimal sumIndicScore) {
        this.sumIndicScore = sumIndicScore;
    }

    public String getExpertSuggestion() {
        return expertSuggestion;
    }

    public void setExpertSuggestion(String expertSuggestion) {
        this.expertSuggestion = expertSuggestion;
    }

    public String getAttachmentUuid() {
        return attachmentUuid;
    }

    public void setAttachmentUuid(String attachmentUuid) {
        this.attachmentUuid = attachmentUuid;
    }

    /**
     * setSequenceNum does not update this field, so after that call the two numbers can differ.
     */
    public Integer getCurrentSequenceNum() {
        return currentSequenceNum;
    }

    public void setCurrentSequenceNum(Integer currentSequenceNum) {
        this.currentSequenceNum = currentSequenceNum;
    }

    /**
     * Returns the held list itself, so changes made through it change this object's list.
     */
    public List<EvaluateScoreLine> getEvaluateScoreLineList() {
        return evaluateScoreLineList;
    }

    public void setEvaluateScoreLineList(List<EvaluateScoreLine> evaluateScoreLineList) {
        this.evaluateScoreLineList = evaluateScoreLineList;
    }

    public String getExpertName() {
        return expertName;
    }

    public void setExpertName(String expertName) {
        this.expertName = expertName;
    }

    public String getQuotationNum() {
        return quotationNum;
    }

    public void setQuotationNum(String quotationNum) {
        this.quotationNum = quotationNum;
    }

    public String getSubAccount() {
        return subAccount;
    }

    public void setSubAccount(String subAccount) {
        this.subAccount = subAccount;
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

    public List<Long> getEvaluateExpertIdList() {
        return evaluateExpertIdList;
    }

    public void setEvaluateExpertIdList(List<Long> evaluateExpertIdList) {
        this.evaluateExpertIdList = evaluateExpertIdList;
    }

}
