/*
 * Stand-in for the report service's template (report stand-in): a row of the stand-in table
 * stub_report_template.
 */
package org.hzero.report.domain.entity;

/**
 * Holds a template's id, tenant, code and name; each setter returns the object so calls chain.
 */
public class Template {

    private Long templateId;
    private Long tenantId;
    private String templateCode;
    private String templateName;

    public Long getTemplateId() {
        return templateId;
    }

    public Template setTemplateId(Long templateId) {
        this.templateId = templateId;
        return this;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public Template setTenantId(Long tenantId) {
        this.tenantId = tenantId;
        return this;
    }

    public String getTemplateCode() {
        return templateCode;
    }

    public Template setTemplateCode(String templateCode) {
        this.templateCode = templateCode;
        return this;
    }

    public String getTemplateName() {
        return templateName;
    }

    public Template setTemplateName(String templateName) {
        this.templateName = templateName;
        return this;
    }
}
