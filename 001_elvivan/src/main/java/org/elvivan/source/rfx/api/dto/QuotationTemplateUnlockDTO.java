/*
 * Request body of the quotation-template unlock: the template to unlock. Its fields are copied onto
 * a QuotationTemplate and used as the primary key lookup.
 */
package org.elvivan.source.rfx.api.dto;

import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotNull;

/**
 * 报价模板解锁
 */
public class QuotationTemplateUnlockDTO {

    @ApiModelProperty(value = "报价模板ID", required = true)
    @NotNull
    private Long templateId;

    public Long getTemplateId() {
        return templateId;
    }

    public void setTemplateId(Long templateId) {
        this.templateId = templateId;
    }
}
