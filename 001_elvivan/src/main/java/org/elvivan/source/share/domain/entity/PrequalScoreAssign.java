/*
 * Links a prequalification header to a scoring indicator, with a must-pass flag, a qualified score
 * and a min–max score range. An incoming instance may carry the indicator only in the transient
 * indicateId. initParamInfo stamps the header and tenant and falls back to indicateId when
 * scoreIndicId is missing. validScore checks the range and the qualified score using only the
 * score fields, the flag and indicateType. The two methods never call each other, and every rule
 * failure raises CommonException with a message key.
 */
package org.elvivan.source.share.domain.entity;

import io.choerodon.core.exception.CommonException;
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

import org.hzero.core.base.BaseConstants;

/**
 * 资格预审评分要素关系表
 */
@ApiModel("资格预审评分要素关系表")
@VersionAudit
@ModifyAudit
@Table(name = "ssrc_prequal_score_assign")
public class PrequalScoreAssign extends AuditDomain {

    /**
     * Property-name constants for the persisted columns, for naming fields in criteria or
     * selective updates.
     */
    public static final String FIELD_PREQUAL_SCORE_ASSIGN_ID = "prequalScoreAssignId";
    public static final String FIELD_TENANT_ID = "tenantId";
    public static final String FIELD_PREQUAL_HEADER_ID = "prequalHeaderId";
    public static final String FIELD_SCORE_INDIC_ID = "scoreIndicId";
    public static final String FIELD_MUST_APPROVED_FLAG = "mustApprovedFlag";
    public static final String FIELD_QUALIFIED_SCORE = "qualifiedScore";
    public static final String FIELD_MIN_SCORE = "minScore";
    public static final String FIELD_MAX_SCORE = "maxScore";

    /**
     * Generated on insert, so it stays null until the row is saved.
     */
    @Id
    @GeneratedValue
    @ApiModelProperty(value = "表ID，主键，供其他表做外键")
    private Long prequalScoreAssignId;
    @ApiModelProperty(value = "租户ID", required = true)
    private Long tenantId;
    @ApiModelProperty(value = "资格预审ID", required = true)
    private Long prequalHeaderId;
    @ApiModelProperty(value = "评分要素ID", required = true)
    private Long scoreIndicId;
    /**
     * Compared with BaseConstants.Flag.YES in validScore; any other value, null included, makes
     * the qualified score optional.
     */
    @ApiModelProperty(value = "必须通过标志", required = true)
    private Integer mustApprovedFlag;
    @ApiModelProperty(value = "合格分值", required = true)
    private BigDecimal qualifiedScore;
    /**
     * Has no column; initParamInfo uses it only when scoreIndicId is still null.
     */
    @Transient
    private Long indicateId;
    /**
     * Has no column; only the value "SCORE" changes validation, where it makes a must-pass entry
     * require a qualified score.
     */
    @Transient
    private String indicateType;
    /**
     * Both bounds are persisted but optional, and validScore checks the range only when both are
     * present.
     */
    private BigDecimal maxScore;
    private BigDecimal minScore;

    public PrequalScoreAssign() {
    }

    /**
     * Sets only the header and tenant scope, which suits finding every assignment for one header.
     */
    public PrequalScoreAssign(Long prequalHeaderId, Long tenantId) {
        this.prequalHeaderId = prequalHeaderId;
        this.tenantId = tenantId;
    }

    public Long getPrequalScoreAssignId() {
        return prequalScoreAssignId;
    }

    public void setPrequalScoreAssignId(Long prequalScoreAssignId) {
        this.prequalScoreAssignId = prequalScoreAssignId;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public Long getPrequalHeaderId() {
        return prequalHeaderId;
    }

    public void setPrequalHeaderId(Long prequalHeaderId) {
        this.prequalHeaderId = prequalHeaderId;
    }

    public Long getScoreIndicId() {
        return scoreIndicId;
    }

    public void setScoreIndicId(Long scoreIndicId) {
        this.scoreIndicId = scoreIndicId;
    }

    public Integer getMustApprovedFlag() {
        return mustApprovedFlag;
    }

    public void setMustApprovedFlag(Integer mustApprovedFlag) {
        this.mustApprovedFlag = mustApprovedFlag;
    }

    public BigDecimal getQualifiedScore() {
        return qualifiedScore;
    }

    public void setQualifiedScore(BigDecimal qualifiedScore) {
        this.qualifiedScore = qualifiedScore;
    }

    public Long getIndicateId() {
        return indicateId;
    }

    public void setIndicateId(Long indicateId) {
        this.indicateId = indicateId;
    }

    public String getIndicateType() {
        return indicateType;
    }

    public void setIndicateType(String indicateType) {
        this.indicateType = indicateType;
    }

    public BigDecimal getMaxScore() {
        return maxScore;
    }

    public void setMaxScore(BigDecimal maxScore) {
        this.maxScore = maxScore;
    }

    public BigDecimal getMinScore() {
        return minScore;
    }

    public void setMinScore(BigDecimal minScore) {
        this.minScore = minScore;
    }

    /**
     * Always overwrites tenant and header, but keeps an existing indicator id. With scoreIndicId
     * null and indicateId 7 it becomes 7, while scoreIndicId 5 stays 5 whatever indicateId holds.
     * If both are null, it stays null.
     */
    public void initParamInfo(Long prequalHeaderId, Long tenantId) {
        this.tenantId = tenantId;
        this.prequalHeaderId = prequalHeaderId;
        if (this.scoreIndicId == null) {
            this.scoreIndicId = indicateId;
        }
    }

    /**
     * Range rules run only when both bounds are set. For example, min 0, max 100 and qualified 60
     * pass; qualified 120 or -1 throws; min 80 with max 50 throws error.min_max_score. compareTo
     * ignores scale, so 60 and 60.00 count as equal and a qualified score equal to either bound is
     * accepted.
     */
    public void validScore() {
        if (minScore != null && maxScore != null) {
            if (minScore.compareTo(maxScore) > 0) {
                throw new CommonException("error.min_max_score");
            }

            if (qualifiedScore != null) {
                if (qualifiedScore.compareTo(minScore) < 0) {
                    throw new CommonException("error.qualiedscore_must");
                }
                if (qualifiedScore.compareTo(maxScore) > 0) {
                    throw new CommonException("error.qualiedscore_must");
                }
            }

        }

        // For a SCORE-type, must-pass indicator, a qualified score is required even when the
        // bounds are missing. Every other type passes without one.
        if ("SCORE".equals(this.indicateType) && BaseConstants.Flag.YES.equals(this.mustApprovedFlag) && this.qualifiedScore == null) {
            throw new CommonException("error.qualiedscore_must");
        }
    }

}
