/*
 * Persistent row of ssrc_score_template_tl: the name of a ScoreTemplate in one language.
 */
package org.elvivan.source.share.domain.entity;

import io.choerodon.mybatis.annotation.ModifyAudit;
import io.choerodon.mybatis.annotation.VersionAudit;
import io.choerodon.mybatis.domain.AuditDomain;
import io.swagger.annotations.ApiModel;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * One row holds a template's name in one language. It carries the same audit fields and version
 * handling as ScoreTemplate.
 */
@ApiModel("评分模板多语言")
@VersionAudit
@ModifyAudit
@Table(name = "ssrc_score_template_tl")
public class ScoreTmplTl extends AuditDomain {

    /**
     * Property names matching the three fields, used in criteria and field lists.
     */
    public static final String FIELD_TEMPLATE_ID = "templateId";
    public static final String FIELD_LANG = "lang";
    public static final String FIELD_TEMPLATE_NAME = "templateName";

    @Id
    @GeneratedValue
    private Long templateId;

    /**
     * The language code is kept as stored; this class does not check its form.
     */
    private String lang;

    private String templateName;

    public Long getTemplateId() {
        return templateId;
    }

    public void setTemplateId(Long templateId) {
        this.templateId = templateId;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

}
