/*
 * Maps one translated template name as a row of ssrc_source_template_tl, carrying a template id, a
 * language code and the name in that language. Unlike the other entities it does not extend
 * AuditDomain, so it has no inherited audit fields. Both text fields must be non-blank to pass
 * validation.
 */
package org.elvivan.source.share.domain.entity;

import io.choerodon.mybatis.annotation.ModifyAudit;
import io.choerodon.mybatis.annotation.VersionAudit;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.persistence.Id;
import javax.persistence.Table;
import javax.validation.constraints.NotBlank;

/**
 * 寻源模板多语言 实体类
 *
 */
@ApiModel("寻源模板多语言")
@VersionAudit
@ModifyAudit
@Table(name = "ssrc_source_template_tl")
public class SourceTemplateTl {


    public static final String FIELD_TEMPLATE_ID = "templateId";
    public static final String FIELD_LANG = "lang";
    public static final String FIELD_TEMPLATE_NAME = "templateName";

    @ApiModelProperty(value = "表ID，主键，供其他表做外键")
    @Id
    private Long templateId;

    @ApiModelProperty(value = "语言")
    @NotBlank
    private String lang;

    @ApiModelProperty(value = "模板名称")
    @NotBlank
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
