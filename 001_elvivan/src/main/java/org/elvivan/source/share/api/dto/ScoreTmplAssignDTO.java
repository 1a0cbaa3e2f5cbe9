/*
 * Carries one assignment of a scoring indicator to a template as five nullable fields. The fields
 * are filled either all at once by the five-argument constructor, or one by one through the
 * setters after the no-argument constructor.
 */
package org.elvivan.source.share.api.dto;

public class ScoreTmplAssignDTO {

    private Long tenantId;
    private String indicateCode;
    private Long templateId;
    private String expertCategory;
    private String indicateName;

    /**
     * Stores the arguments in the given order with no checks, so null or blank values pass
     * straight through. indicateCode, expertCategory and indicateName are all Strings, so swapping
     * them at a call site still compiles.
     */
    public ScoreTmplAssignDTO(Long tenantId, String indicateCode, Long templateId, String expertCategory, String indicateName) {
        this.tenantId = tenantId;
        this.indicateCode = indicateCode;
        this.templateId = templateId;
        this.expertCategory = expertCategory;
        this.indicateName = indicateName;
    }

    /**
     * Leaves every field null until the setters are called.
     */
    public ScoreTmplAssignDTO() {

    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public String getIndicateCode() {
        return indicateCode;
    }

    public void setIndicateCode(String indicateCode) {
        this.indicateCode = indicateCode;
    }

    public Long getTemplateId() {
        return templateId;
    }

    public void setTemplateId(Long templateId) {
        this.templateId = templateId;
    }

    public String getExpertCategory() {
        return expertCategory;
    }

    public void setExpertCategory(String expertCategory) {
        this.expertCategory = expertCategory;
    }

    public String getIndicateName() {
        return indicateName;
    }

    public void setIndicateName(String indicateName) {
        this.indicateName = indicateName;
    }
}
