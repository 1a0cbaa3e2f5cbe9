/*
 * Holds the filter criteria for looking up quotation templates (number, name, tenant, dimension
 * and the category or item id), with plain accessors and a toString that prints every field.
 */
package org.elvivan.source.rfx.api.dto;

import io.swagger.annotations.ApiModelProperty;

public class QuotationTemplateQueryDTO {
    @ApiModelProperty("模板编号")
    private String templateNum;
    @ApiModelProperty("模板名称")
    private String templateName;
    /**
     * hidden = true leaves tenantId out of the generated API docs only; it still binds and
     * serializes like the other fields.
     */
    @ApiModelProperty(value = "所属租户ID，hpfm_tenant.tenant_id", hidden = true)
    private Long tenantId;
    @ApiModelProperty("报价模板维度SSRC_QUOTATION_TEMPLATE_DIMENSION(ITEM_CATEGORY/品类|ITEM/物料)")
    private String templateDimension;
    /**
     * The dimension code and the two id fields are independent here; nothing in this class ties
     * ITEM_CATEGORY to itemCategoryId or ITEM to itemId.
     */
    @ApiModelProperty("报价模板维度值，品类表主键")
    private Long itemCategoryId;
    @ApiModelProperty("报价模板维度值，物料表主键")
    private Long itemId;

    public String getTemplateNum() {
        return templateNum;
    }

    public void setTemplateNum(String templateNum) {
        this.templateNum = templateNum;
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

    public String getTemplateDimension() {
        return templateDimension;
    }

    public void setTemplateDimension(String templateDimension) {
        this.templateDimension = templateDimension;
    }

    public Long getItemCategoryId() {
        return itemCategoryId;
    }

    public void setItemCategoryId(Long itemCategoryId) {
        this.itemCategoryId = itemCategoryId;
    }

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and null prints as the word null, e.g. with
        // only templateNum "T1" set the result starts QuotationTemplateQueryDTO{templateNum='T1',
        // templateName='null', tenantId=null, and continues the same way for the rest.
        return "QuotationTemplateQueryDTO{" +
                        "templateNum='" + templateNum + '\'' +
                        ", templateName='" + templateName + '\'' +
                        ", tenantId=" + tenantId +
                        ", templateDimension='" + templateDimension + '\'' +
                        ", itemCategoryId=" + itemCategoryId +
                        ", itemId=" + itemId +
                        '}';
    }
}
