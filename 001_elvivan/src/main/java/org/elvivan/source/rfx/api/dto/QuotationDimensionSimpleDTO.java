/*
 * Holds one quotation template dimension row, which ties a tenant's template to an item category
 * or an item and carries the item's code and name for display. It inherits the audit columns from
 * AuditDomain. The two short constructors fill only the tenant, an optional template, and the item
 * code and name. They leave dimensionId, quotationDimension and quotationDimensionValue null until
 * the setters are called.
 */
package org.elvivan.source.rfx.api.dto;

import io.choerodon.mybatis.domain.AuditDomain;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel("报价模板维度")
public class QuotationDimensionSimpleDTO extends AuditDomain {

    @ApiModelProperty("表ID，主键")
    private Long dimensionId;

    @ApiModelProperty(value = "租户ID", required = true)
    private Long tenantId;

    @ApiModelProperty(value = "报价模板主键", required = true)
    private Long templateId;

    @ApiModelProperty(value = "报价模板维度 SSRC.QUOTATION_DIMENSION(ITEM_CATEGORY/品类|ITEM/物料)", required = true)
    private String quotationDimension;

    /**
     * How this id is read depends on quotationDimension. Nothing in this class checks that the two
     * fields agree, so a caller that changes one must change the other.
     */
    @ApiModelProperty(value = "报价模板维度值，模板维度不同存值来源不同，品类表主键/物料表主键", required = true)
    private Long quotationDimensionValue;

    /**
     * The item code and name have no API annotation. They are filled only by the constructors or
     * the setters, and nothing here ties them to quotationDimensionValue.
     */
    private String itemCode;

    private String itemName;

    public QuotationDimensionSimpleDTO() {
    }

    /**
     * The template id stays null here. Use the four-argument constructor when the row must already
     * belong to a template.
     */
    public QuotationDimensionSimpleDTO(Long tenantId, String itemCode, String itemName) {
        this.tenantId = tenantId;
        this.itemCode = itemCode;
        this.itemName = itemName;
    }

    /**
     * Same as the three-argument constructor, with the template id also set. The dimension type
     * and value are still left null.
     */
    public QuotationDimensionSimpleDTO(Long tenantId, Long templateId, String itemCode, String itemName) {
        this.tenantId = tenantId;
        this.templateId = templateId;
        this.itemCode = itemCode;
        this.itemName = itemName;
    }

    public Long getDimensionId() {
        return dimensionId;
    }

    public void setDimensionId(Long dimensionId) {
        this.dimensionId = dimensionId;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public Long getTemplateId() {
        return templateId;
    }

    public void setTemplateId(Long templateId) {
        this.templateId = templateId;
    }

    public String getQuotationDimension() {
        return quotationDimension;
    }

    public void setQuotationDimension(String quotationDimension) {
        this.quotationDimension = quotationDimension;
    }

    public Long getQuotationDimensionValue() {
        return quotationDimensionValue;
    }

    public void setQuotationDimensionValue(Long quotationDimensionValue) {
        this.quotationDimensionValue = quotationDimensionValue;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }
}
