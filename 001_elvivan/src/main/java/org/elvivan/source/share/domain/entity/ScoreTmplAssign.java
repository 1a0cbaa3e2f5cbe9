/*
 * Persistent row of ssrc_score_tmpl_assign: one scoring indicator assigned to a score template
 * with its weight and score range.
 */
package org.elvivan.source.share.domain.entity;

import io.choerodon.core.exception.CommonException;
import io.choerodon.mybatis.annotation.ModifyAudit;
import io.choerodon.mybatis.annotation.VersionAudit;
import io.choerodon.mybatis.domain.AuditDomain;
import io.swagger.annotations.ApiModel;

import java.math.BigDecimal;
import java.util.List;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * One row links a template (templateId) to an indicator (indicateId) for a tenant. It gets the
 * same audit and version handling as ScoreTemplate through AuditDomain and the two audit
 * annotations.
 */
@ApiModel("评分模板要素分配")
@VersionAudit
@ModifyAudit
@Table(name = "ssrc_score_tmpl_assign")
public class ScoreTmplAssign extends AuditDomain {

    /**
     * Property names for criteria and field lists. FIELD_DETAIL_ENABLED_FLAG and
     * FIELD_ENABLED_FLAG name two separate flags.
     */
    public static final String FIELD_TMPL_ASSIGN_ID = "tmplAssignId";
    public static final String FIELD_TENANT_ID = "tenantId";
    public static final String FIELD_TEMPLATE_ID = "templateId";
    public static final String FIELD_INDICATE_ID = "indicateId";
    public static final String FIELD_WEIGHT = "weight";
    public static final String FIELD_MIN_SCORE = "minScore";
    public static final String FIELD_MAX_SCORE = "maxScore";
    public static final String FIELD_DETAIL_ENABLED_FLAG = "detailEnabledFlag";
    public static final String FIELD_ENABLED_FLAG = "enabledFlag";

    @Id
    @GeneratedValue
    private Long tmplAssignId;

    private Long tenantId;

    private Long templateId;

    private Long indicateId;

    private BigDecimal weight;

    private BigDecimal minScore;

    private BigDecimal maxScore;

    private Integer detailEnabledFlag;

    private Integer enabledFlag;

    @Transient
    private String indicateName;

    /**
     * Holds the score items exactly as the caller passes them; the list is null until set.
     */
    @Transient
    private List<ScoreIndic> scoreIndicateList;

    public ScoreTmplAssign() {
    }

    /**
     * Sets only the key; every other field, tenant included, stays null.
     */
    public ScoreTmplAssign(Long tmplAssignId) {
        this.tmplAssignId = tmplAssignId;
    }

    /**
     * Sets only the tenant and the indicator; the key and the template stay null.
     */
    public ScoreTmplAssign(Long tenantId, Long indicateId) {
        this.tenantId = tenantId;
        this.indicateId = indicateId;
    }

    /**
     * An indicator needs an id or a name; its weight lies in 0..100 and its minimum score does not
     * exceed its maximum.
     */
    public void validScore() {
        // Because of trim, a name made only of spaces counts as missing. For example, indicateId
        // null with name "  " throws error.param_error, while any non-null indicateId passes
        // whatever the name is.
        if (this.indicateId == null && (this.indicateName == null || this.indicateName.trim().isEmpty())) {
            throw new CommonException("error.param_error");
        }
        // The bounds are inclusive and compareTo ignores scale, so 0, 100 and 100.00 pass while
        // -0.01 and 100.5 throw. A null weight is not checked at all.
        if (this.weight != null && (this.weight.signum() < 0 || this.weight.compareTo(BigDecimal.valueOf(100)) > 0)) {
            throw new CommonException("error.score_tmpl_assign.weight_out_of_range");
        }
        // This check runs only when both ends are set, and equal ends pass: min 5 with max 5 is
        // accepted, while min 6 with max 5 throws. The three checks run in this order, so the
        // first rule that fails decides the error code.
        if (this.minScore != null && this.maxScore != null && this.minScore.compareTo(this.maxScore) > 0) {
            throw new CommonException("error.score_tmpl_assign.min_greater_than_max");
        }
    }

    public Long getTmplAssignId() {
        return tmplAssignId;
    }

    public void setTmplAssignId(Long tmplAssignId) {
        this.tmplAssignId = tmplAssignId;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public Long getTemplateId() {
        return templateId;
    }

    public void setTemplateId(Long templateId) {
        this.templateId = templateId;
    }

    public Long getIndicateId() {
        return indicateId;
    }

    public void setIndicateId(Long indicateId) {
        this.indicateId = indicateId;
    }

    public BigDecimal getWeight() {
        return weight;
    }

    public void setWeight(BigDecimal weight) {
        this.weight = weight;
    }

    public BigDecimal getMinScore() {
        return minScore;
    }

    public void setMinScore(BigDecimal minScore) {
        this.minScore = minScore;
    }

    public BigDecimal getMaxScore() {
        return maxScore;
    }

    public void setMaxScore(BigDecimal maxScore) {
        this.maxScore = maxScore;
    }

    public Integer getDetailEnabledFlag() {
        return detailEnabledFlag;
    }

    public void setDetailEnabledFlag(Integer detailEnabledFlag) {
        this.detailEnabledFlag = detailEnabledFlag;
    }

    public Integer getEnabledFlag() {
        return enabledFlag;
    }

    public void setEnabledFlag(Integer enabledFlag) {
        this.enabledFlag = enabledFlag;
    }

    public String getIndicateName() {
        return indicateName;
    }

    public void setIndicateName(String indicateName) {
        this.indicateName = indicateName;
    }

    public List<ScoreIndic> getScoreIndicateList() {
        return scoreIndicateList;
    }

    public void setScoreIndicateList(List<ScoreIndic> scoreIndicateList) {
        this.scoreIndicateList = scoreIndicateList;
    }

}
