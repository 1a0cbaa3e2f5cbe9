/*
 * Maps one row of ssrc_evaluate_indic_assign, which pairs an indicator row (evaluateIndicId, from
 * ssrc_evaluate_indic) with an expert row (evaluateExpertId) on one sourcing header. assignFlag
 * records whether that pairing is assigned. It carries the same tenant, header and source-type
 * columns as EvaluateIndic, so rows of both tables can be selected by the same header key. The
 * constructors give partial objects for lookups by header or by indicator, and a full one for new
 * rows.
 */
package org.elvivan.source.share.domain.entity;

import io.choerodon.mybatis.annotation.ModifyAudit;
import io.choerodon.mybatis.annotation.VersionAudit;
import io.choerodon.mybatis.domain.AuditDomain;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * <p>
 * 专家评分要素-专家分配表
 * </p>
 */
@ApiModel("专家评分要素-专家分配表")
@VersionAudit
@ModifyAudit
@Table(name = "ssrc_evaluate_indic_assign")
public class EvaluateIndicAssign extends AuditDomain {

    // 表字段名
    public static final String FIELD_INDIC_ASSGIN_ID = "indicAssginId";
    /**
     * Constants equal the Java property names; FIELD_INDIC_ASSGIN_ID keeps the field's spelling,
     * so constant and field must be renamed together.
     */
    public static final String FIELD_TENANT_ID = "tenantId";
    public static final String FIELD_SOURCE_HEADER_ID = "sourceHeaderId";
    public static final String FIELD_SOURCE_FROM = "sourceFrom";
    public static final String FIELD_EVALUATE_INDIC_ID = "evaluateIndicId";
    public static final String FIELD_EVALUATE_EXPERT_ID = "evaluateExpertId";
    public static final String FIELD_ASSIGN_FLAG = "assignFlag";

    //
    // 数据库字段
    // ------------------------------------------------------------------------------

    @Id
    @GeneratedValue
    @ApiModelProperty(value = "表ID，主键，供其他表做外键")
    private Long indicAssginId;
    @ApiModelProperty(value = "租户ID", required = true)
    private Long tenantId;
    @ApiModelProperty(value = "寻源单头id（询价单头id/招标单头id）", required = true)
    private Long sourceHeaderId;
    @ApiModelProperty(value = "来源类型(RFX/BID)", required = true)
    private String sourceFrom;
    @ApiModelProperty(value = "专家评分要素id，ssrc_evaluate_indic.evaluate_indic_id", required = true)
    private Long evaluateIndicId;
    @ApiModelProperty(value = "专家评分专家id，ssrc_evaluate_expert.evaluate_expert_id", required = true)
    private Long evaluateExpertId;
    /**
     * An Integer rather than a boolean, so null is distinct from 0 and 1; no constructor sets it.
     */
    @ApiModelProperty(value = "是否分配", required = true)
    private Integer assignFlag;


    //
    // getter/setter
    // ------------------------------------------------------------------------------

    public EvaluateIndicAssign() {

    }

    /**
     * Criteria for every assignment under one sourcing header, across all indicators and experts.
     */
    public EvaluateIndicAssign(Long sourceHeaderId, String sourceFrom) {
        this.sourceHeaderId = sourceHeaderId;
        this.sourceFrom = sourceFrom;
    }

    /**
     * Criteria for every expert assignment of one indicator in a tenant. A call such as new
     * EvaluateIndicAssign(x, null) is ambiguous with the (Long, String) constructor and does not
     * compile.
     */
    public EvaluateIndicAssign(Long tenantId, Long evaluateIndicId) {
        this.tenantId = tenantId;
        this.evaluateIndicId = evaluateIndicId;
    }

    public EvaluateIndicAssign(Long tenantId, Long sourceHeaderId, String sourceFrom, Long evaluateIndicId, Long evaluateExpertId) {
        this.tenantId = tenantId;
        this.sourceHeaderId = sourceHeaderId;
        this.sourceFrom = sourceFrom;
        this.evaluateIndicId = evaluateIndicId;
        this.evaluateExpertId = evaluateExpertId;
    }


    /**
     * @return 表ID，主键，供其他表做外键
     */
    public Long getIndicAssginId() {
        return indicAssginId;
    }

    public void setIndicAssginId(Long indicAssginId) {
        this.indicAssginId = indicAssginId;
    }

    /**
     * @return 租户ID
     */
    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    /**
     * @return 寻源单头id（询价单头id/招标单头id）
     */
    public Long getSourceHeaderId() {
        return sourceHeaderId;
    }

    public void setSourceHeaderId(Long sourceHeaderId) {
        this.sourceHeaderId = sourceHeaderId;
    }

    /**
     * @return 来源类型(RFX/BID)
     */
    public String getSourceFrom() {
        return sourceFrom;
    }

    public void setSourceFrom(String sourceFrom) {
        this.sourceFrom = sourceFrom;
    }

    /**
     * @return 专家评分要素id，ssrc_evaluate_indic.evaluate_indic_id
     */
    public Long getEvaluateIndicId() {
        return evaluateIndicId;
    }

    public void setEvaluateIndicId(Long evaluateIndicId) {
        this.evaluateIndicId = evaluateIndicId;
    }

    /**
     * @return 专家评分专家id，ssrc_evaluate_expert.evaluate_expert_id
     */
    public Long getEvaluateExpertId() {
        return evaluateExpertId;
    }

    public void setEvaluateExpertId(Long evaluateExpertId) {
        this.evaluateExpertId = evaluateExpertId;
    }

    /**
     * @return 是否分配
     */
    public Integer getAssignFlag() {
        return assignFlag;
    }

    public void setAssignFlag(Integer assignFlag) {
        this.assignFlag = assignFlag;
    }
}
