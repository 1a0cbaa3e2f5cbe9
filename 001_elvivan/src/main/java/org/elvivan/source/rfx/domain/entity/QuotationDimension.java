/*
 * Records one assignment of a quotation template to a category or an item for a tenant, stored in
 * ssrc_quotation_dimension. The three-argument constructor turns a category id or an item id into
 * the quotationDimension code and its quotationDimensionValue, while templateId is left for a
 * setter. itemCategoryId and deleteFlag are @Transient, so they travel with the object between
 * layers but are never written to or read from the table. The FIELD_ constants name the persisted
 * properties for query code.
 */
package org.elvivan.source.rfx.domain.entity;

import io.choerodon.mybatis.annotation.ModifyAudit;
import io.choerodon.mybatis.annotation.VersionAudit;
import io.choerodon.mybatis.domain.AuditDomain;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

/**
 * 报价模板维度
 */
@ApiModel("报价模板维度")
@VersionAudit
@ModifyAudit
@Table(name = "ssrc_quotation_dimension")
public class QuotationDimension extends AuditDomain {
    public static final String FIELD_DIMENSION_ID = "dimensionId";
    public static final String FIELD_TENANT_ID = "tenantId";
    public static final String FIELD_TEMPLATE_ID = "templateId";
    public static final String FIELD_QUOTATION_DIMENSION = "quotationDimension";
    public static final String FIELD_QUOTATION_DIMENSION_VALUE = "quotationDimensionValue";

    @Id
    @GeneratedValue
    @ApiModelProperty("表ID，主键")
    private Long dimensionId;

    @NotNull
    @ApiModelProperty(value = "租户ID", required = true)
    private Long tenantId;

    @NotNull
    @ApiModelProperty(value = "报价模板主键", required = true)
    private Long templateId;

    @NotBlank
    @ApiModelProperty(value = "报价模板维度 SSRC.QUOTATION_DIMENSION(ITEM_CATEGORY/品类|ITEM/物料)", required = true)
    private String quotationDimension;

    @NotNull
    @ApiModelProperty(value = "报价模板维度值，模板维度不同存值来源不同，品类表主键/物料表主键" , required = true)
    private Long quotationDimensionValue;

    /**
     * Not a column; after a reload from the table it is null and holds only what the caller set.
     */
    @ApiModelProperty(value = "报价模板分配品类或物料id" , required = true)
    @Transient
    private Long itemCategoryId;

    /**
     * Also not a column, so a row reloaded from the table always has null here.
     */
    @ApiModelProperty(value = "报价模板分配品类删除标记" , required = false)
    @Transient
    private Integer deleteFlag;

    /**
     * Leaves every field null; needed wherever instances are created by reflection, since the
     * other constructor removes the implicit one.
     */
    public QuotationDimension() {
    }

    public QuotationDimension(Long tenantId, Long itemCategoryId, Long itemId) {
        this.tenantId = tenantId;
        if(itemCategoryId != null){
            this.quotationDimension = "ITEM_CATEGORY";
            this.quotationDimensionValue = itemCategoryId;
        }
        if(itemId != null){
            this.quotationDimension = "ITEM";
            this.quotationDimensionValue = itemId;
        }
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

    public Long getItemCategoryId() {
        return itemCategoryId;
    }

    public void setItemCategoryId(Long itemCategoryId) {
        this.itemCategoryId = itemCategoryId;
    }
    public Integer getDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(Integer deleteFlag) {
        this.deleteFlag = deleteFlag;
    }
}
