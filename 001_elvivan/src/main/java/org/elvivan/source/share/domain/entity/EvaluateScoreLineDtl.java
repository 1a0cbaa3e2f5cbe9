/*
 * Holds one detail row of an expert's evaluation score, mapped to the ssrc_evaluate_score_line_dtl
 * table: a score and a remark for a single indicator under a parent score line. Two constructors
 * build it from either of two DTOs. Each copies the same six persisted fields plus the object
 * version number, so a DTO taken from a request becomes a row ready to insert or update. The
 * transient fields carry second-level indicator data and a level marker along with the row, but
 * they are never written to its table.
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

import org.elvivan.source.share.api.dto.EvaluateScoreDTO;
import org.elvivan.source.share.api.dto.EvaluateScoreLineDtlDTO;

/**
 * 专家评分评分要素明细行表
 *
 */

@ApiModel("专家评分评分要素细项明细表")
@VersionAudit
@ModifyAudit
@Table(name = "ssrc_evaluate_score_line_dtl")
public class EvaluateScoreLineDtl extends AuditDomain {

    /**
     * Property names as strings, spelled exactly like the fields below, so code that refers to a
     * property by name matches the field. Renaming a field means changing its constant as well.
     */
    public static final String FIELD_EVALUATE_DETAIL_ID = "evaluateDetailId";
    public static final String FIELD_TENANT_ID = "tenantId";
    public static final String FIELD_EVALUATE_LINE_ID = "evaluateLineId";
    public static final String FIELD_INDICATE_ID = "indicateId";
    public static final String FIELD_INDIC_SCORE = "indicScore";
    public static final String FIELD_REMARK = "remark";

    //
    // 业务方法(按public protected private顺序排列)
    // ------------------------------------------------------------------------------

    public EvaluateScoreLineDtl() {

    }

    public EvaluateScoreLineDtl(EvaluateScoreDTO evaluateScoreDTO) {
        this.evaluateDetailId = evaluateScoreDTO.getEvaluateDetailId();
        this.tenantId = evaluateScoreDTO.getTenantId();
        this.evaluateLineId = evaluateScoreDTO.getEvaluateLineId();
        this.indicateId = evaluateScoreDTO.getIndicateId();
        this.indicScore = evaluateScoreDTO.getIndicScore();
        this.remark = evaluateScoreDTO.getRemark();
        // The class is version-audited, so the version the DTO held is carried over; without this
        // line the entity's version would stay null.
        this.setObjectVersionNumber(evaluateScoreDTO.getObjectVersionNumber());
    }

    /**
     * Does the same copy as the score-DTO constructor, from the detail-line DTO. If a persisted
     * field is added, both constructors must copy it, or one path will drop it.
     */
    public EvaluateScoreLineDtl(EvaluateScoreLineDtlDTO evaluateScoreLineDtlDTO) {
        this.evaluateDetailId = evaluateScoreLineDtlDTO.getEvaluateDetailId();
        this.tenantId = evaluateScoreLineDtlDTO.getTenantId();
        this.evaluateLineId = evaluateScoreLineDtlDTO.getEvaluateLineId();
        this.indicateId = evaluateScoreLineDtlDTO.getIndicateId();
        this.indicScore = evaluateScoreLineDtlDTO.getIndicScore();
        this.remark = evaluateScoreLineDtlDTO.getRemark();
        this.setObjectVersionNumber(evaluateScoreLineDtlDTO.getObjectVersionNumber());
    }

    //
    // 数据库字段
    // ------------------------------------------------------------------------------
    // 字段（见数据库）
    @Id
    @GeneratedValue
    private Long evaluateDetailId;

    /**
     * Tenant, score line and indicator together place the row, and all three are required, while
     * the score and remark below may be null.
     */
    @NotNull
    @ApiModelProperty(value = "租户ID，hpfm_tenant.tenant_id", required = true)
    private Long tenantId;

    @NotNull
    @ApiModelProperty(value = "评分行主键ssrc_evaluate_score_line.evaluate_line_id", required = true)
    private Long evaluateLineId;

    @NotNull
    @ApiModelProperty(value = "评分要素表主键ssrc_score_indic.indicate_id", required = true)
    private Long indicateId;

    /**
     * BigDecimal keeps decimal scores at their exact scale; the value may be null because no
     * constraint requires it.
     */
    @ApiModelProperty("评分要素细项得分")
    private BigDecimal indicScore;

    @ApiModelProperty("专家意见")
    private String remark;

    //
    // 临时字段
    // ------------------------------------------------------------------------------
    @Transient
    @ApiModelProperty("评分要素细项得分")
    private BigDecimal twoIndicateScore;

    @Transient
    @ApiModelProperty("要素名称")
    private String twoIndicateName;

    @Transient
    @ApiModelProperty("二级要素最低分")
    private BigDecimal twoMinScore;

    @Transient
    @ApiModelProperty("二级要素最高分")
    private BigDecimal twoMaxScore;

    @Transient
    @ApiModelProperty("二级要素最高分")
    private BigDecimal twoWeight;

    @Transient
    private String twoRemark;

    /**
     * No constructor copies this value, so it stays null until setIndicateLevel is called.
     */
    @Transient
    private String indicateLevel;

    public String getIndicateLevel() {
        return indicateLevel;
    }

    public void setIndicateLevel(String indicateLevel) {
        this.indicateLevel = indicateLevel;
    }

    public Long getEvaluateDetailId() {
        return evaluateDetailId;
    }

    public void setEvaluateDetailId(Long evaluateDetailId) {
        this.evaluateDetailId = evaluateDetailId;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public Long getEvaluateLineId() {
        return evaluateLineId;
    }

    public void setEvaluateLineId(Long evaluateLineId) {
        this.evaluateLineId = evaluateLineId;
    }

    public Long getIndicateId() {
        return indicateId;
    }

    public void setIndicateId(Long indicateId) {
        this.indicateId = indicateId;
    }

    public BigDecimal getIndicScore() {
        return indicScore;
    }

    public void setIndicScore(BigDecimal indicScore) {
        this.indicScore = indicScore;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public BigDecimal getTwoIndicateScore() {
        return twoIndicateScore;
    }

    public void setTwoIndicateScore(BigDecimal twoIndicateScore) {
        this.twoIndicateScore = twoIndicateScore;
    }

    public String getTwoIndicateName() {
        return twoIndicateName;
    }

    public void setTwoIndicateName(String twoIndicateName) {
        this.twoIndicateName = twoIndicateName;
    }

    public BigDecimal getTwoMinScore() {
        return twoMinScore;
    }

    public void setTwoMinScore(BigDecimal twoMinScore) {
        this.twoMinScore = twoMinScore;
    }

    public BigDecimal getTwoMaxScore() {
        return twoMaxScore;
    }

    public void setTwoMaxScore(BigDecimal twoMaxScore) {
        this.twoMaxScore = twoMaxScore;
    }

    public BigDecimal getTwoWeight() {
        return twoWeight;
    }

    public void setTwoWeight(BigDecimal twoWeight) {
        this.twoWeight = twoWeight;
    }

    public String getTwoRemark() {
        return twoRemark;
    }

    public void setTwoRemark(String twoRemark) {
        this.twoRemark = twoRemark;
    }

}
