/*
 * Request body of the quotation-template clone: the template whose details are copied and the
 * template that receives them.
 */
package org.elvivan.source.rfx.api.dto;

import io.swagger.annotations.ApiModelProperty;

/**
 * 克隆报价模板明细
 */
public class CloneQuotationTplDtlDTO {

    @ApiModelProperty("来源报价模板ID")
    private Long sourceTemplateId;
    @ApiModelProperty("当前报价模板ID")
    private Long templateId;

    public Long getSourceTemplateId() {
        return sourceTemplateId;
    }

    public void setSourceTemplateId(Long sourceTemplateId) {
        this.sourceTemplateId = sourceTemplateId;
    }

    public Long getTemplateId() {
        return templateId;
    }

    public void setTemplateId(Long templateId) {
        this.templateId = templateId;
    }
}
