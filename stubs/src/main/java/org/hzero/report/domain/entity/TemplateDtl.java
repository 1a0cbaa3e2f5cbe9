/*
 * Stand-in for the report service's template detail (report stand-in): the template file of a
 * template in one language, a row of the stand-in table stub_report_template_dtl.
 */
package org.hzero.report.domain.entity;

public class TemplateDtl {

    private Long templateDtlId;
    private Long templateId;
    private String lang;
    private String templateUrl;

    public Long getTemplateDtlId() {
        return templateDtlId;
    }

    public TemplateDtl setTemplateDtlId(Long templateDtlId) {
        this.templateDtlId = templateDtlId;
        return this;
    }

    public Long getTemplateId() {
        return templateId;
    }

    public TemplateDtl setTemplateId(Long templateId) {
        this.templateId = templateId;
        return this;
    }

    public String getLang() {
        return lang;
    }

    public TemplateDtl setLang(String lang) {
        this.lang = lang;
        return this;
    }

    public String getTemplateUrl() {
        return templateUrl;
    }

    public TemplateDtl setTemplateUrl(String templateUrl) {
        this.templateUrl = templateUrl;
        return this;
    }
}
