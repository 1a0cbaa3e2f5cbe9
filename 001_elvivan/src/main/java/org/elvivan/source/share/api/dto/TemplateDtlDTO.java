/*
 * Detail of a quotation template as the template services exchange it.
 */
package org.elvivan.source.share.api.dto;

/**
 * Plain holder with getters and setters only; nothing here ties templateCode to templateId, so
 * callers keep the two consistent.
 */
public class TemplateDtlDTO {

    /**
     * Numeric key of the template; templateCode and templateName are its code and display text.
     */
    private Long templateId;

    private String templateCode;

    private String templateName;

    /**
     * Tenant the template belongs to, null until set.
     */
    private Long tenantId;

    public Long getTemplateId() {
        return templateId;
    }

    public void setTemplateId(Long templateId) {
        this.templateId = templateId;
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

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

}
