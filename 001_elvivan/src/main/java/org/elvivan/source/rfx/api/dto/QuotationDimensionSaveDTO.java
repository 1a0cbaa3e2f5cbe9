/*
 * Request body for saving a template's dimension assignments: the template id, the assignment type
 * (ITEM or ITEM_CATEGORY), and the QuotationDimension entities to store under it.
 */
package org.elvivan.source.rfx.api.dto;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import org.elvivan.source.rfx.domain.entity.QuotationDimension;

public class QuotationDimensionSaveDTO {
    @ApiModelProperty(value = "模板ID",required = true)
    private Long templateId;

    @ApiModelProperty(value = "模板分配类型 ITEM/ITEM_CATEGORY",required = true)
    private String quotationDimensionType;

    /**
     * Package-private with no API annotation, so the API docs do not mark it as required. The
     * getter and setter pass the same list reference through, so changes a caller makes to the
     * list show up in this request.
     */
    List<QuotationDimension> quotationDimensionList;

    public Long getTemplateId() {
        return templateId;
    }

    public void setTemplateId(Long templateId) {
        this.templateId = templateId;
    }

    public String getQuotationDimensionType() {
        return quotationDimensionType;
    }

    public void setQuotationDimensionType(String quotationDimensionType) {
        this.quotationDimensionType = quotationDimensionType;
    }

    public List<QuotationDimension> getQuotationDimensionList() {
        return quotationDimensionList;
    }

    public void setQuotationDimensionList(List<QuotationDimension> quotationDimensionList) {
        this.quotationDimensionList = quotationDimensionList;
    }
}
