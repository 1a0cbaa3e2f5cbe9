/*
 * Persistent row of ssrc_score_template: a scoring template (its mode and the weights of the
 * business and technical parts); its indicators are ScoreTmplAssign rows.
 */
package org.elvivan.source.share.domain.entity;

import io.choerodon.mybatis.annotation.ModifyAudit;
import io.choerodon.mybatis.annotation.VersionAudit;
import io.choerodon.mybatis.domain.AuditDomain;
import io.swagger.annotations.ApiModel;

import java.math.BigDecimal;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

@ApiModel("评分模板")
@VersionAudit
@ModifyAudit
@Table(name = "ssrc_score_template")
public class ScoreTemplate extends AuditDomain {

    /**
     * These are property names, not column names, and each equals the name of a field below.
     * Criteria and field lists built from them stop matching if a field is renamed without its
     * constant.
     */
    public static final String FIELD_TEMPLATE_ID = "templateId";
    public static final String FIELD_TENANT_ID = "tenantId";
    public static final String FIELD_TEMPLATE_CODE = "templateCode";
    public static final String FIELD_TEMPLATE_NAME = "templateName";
    public static final String FIELD_TEMPLATE_PURPOSE = "templatePurpose";
    public static final String FIELD_SCORE_MODE = "scoreMode";
    public static final String FIELD_BUSINESS_WEIGHT = "businessWeight";
    public static final String FIELD_TECHNOLOGY_WEIGHT = "technologyWeight";
    public static final String FIELD_ENABLED_FLAG = "enabledFlag";

    /**
     * The framework generates this key on insert, so callers leave it null when creating a
     * template.
     */
    @Id
    @GeneratedValue
    private Long templateId;

    private Long tenantId;

    private String templateCode;

    private String templateName;

    private String templatePurpose;

    private String scoreMode;

    /**
     * The business and technical weights are exact BigDecimal values, kept as set. No method of
     * this class checks their range or how they relate to each other.
     */
    private BigDecimal businessWeight;

    private BigDecimal technologyWeight;

    private Integer enabledFlag;

    public Long getTemplateId() {
        return templateId;
    }

    public void setTemplateId(Long templateId) {
        this.templateId = templateId;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public String getTemplateCode() {
        return templateCode;
    }

    public void setTemplateCode(String templateCode) {
        this.templateCode = templateCode;
    }

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public String getTemplatePurpose() {
        return templatePurpose;
    }

    public void setTemplatePurpose(String templatePurpose) {
        this.templatePurpose = templatePurpose;
    }

    public String getScoreMode() {
        return scoreMode;
    }

    public void setScoreMode(String scoreMode) {
        this.scoreMode = scoreMode;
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

    public Integer getEnabledFlag() {
        return enabledFlag;
    }

    public void setEnabledFlag(Integer enabledFlag) {
        this.enabledFlag = enabledFlag;
    }

}
