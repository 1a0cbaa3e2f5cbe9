/*
 * Holds one named attribute of a custom quotation column's component, stored in
 * ssrc_quotation_column_cmpt, keyed by a generated id and tied to a column, tenant and template.
 * Each row carries the component type, the attribute's name, value type, value and description,
 * and a required flag. The validation annotations mark the ids, component type, value type, name
 * and required flag as mandatory, while the value and description may be empty. The constructors
 * set only the owning ids, so callers fill the remaining mandatory fields through the setters
 * before the row can pass those checks.
 */
package org.elvivan.source.share.domain.entity;

import io.choerodon.mybatis.annotation.ModifyAudit;
import io.choerodon.mybatis.annotation.VersionAudit;
import io.choerodon.mybatis.domain.AuditDomain;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.NotBlank;

/**
 * 报价模板自定义列-组件属性表
 */
@ApiModel("报价模板自定义列-组件属性表")
@VersionAudit
@ModifyAudit
@Table(name = "ssrc_quotation_column_cmpt")
public class QuotationColumnCmpt extends AuditDomain {

    /**
     * String names of the properties below, kept equal to the field names so a rename must update
     * both.
     */
    public static final String FIELD_QUOTATION_COLUMN_CMPT_ID = "quotationColumnCmptId";
    public static final String FIELD_QUOTATION_COLUMN_ID = "quotationColumnId";
    public static final String FIELD_TENANT_ID = "tenantId";
    public static final String FIELD_TEMPLATE_ID = "templateId";
    public static final String FIELD_COMPONENT_TYPE = "componentType";
    public static final String FIELD_ATTRIBUTE_VALUE_TYPE = "attributeValueType";
    public static final String FIELD_ATTRIBUTE_NAME = "attributeName";
    public static final String FIELD_ATTRIBUTE_VALUE = "attributeValue";
    public static final String FIELD_ATTRIBUTE_DESCRIPTION = "attributeDescription";
    public static final String FIELD_REQUIRED_FLAG = "requiredFlag";

    public QuotationColumnCmpt() {
    }

    public QuotationColumnCmpt(@NotNull Long quotationColumnId, @NotNull Long tenantId, @NotNull Long templateId) {
        this.quotationColumnId = quotationColumnId;
        this.tenantId = tenantId;
        this.templateId = templateId;
    }

    public QuotationColumnCmpt(Long quotationColumnId, Long tenantId) {
        this.quotationColumnId = quotationColumnId;
        this.tenantId = tenantId;
    }
    /**
     * 表ID，主键，供其他表做外键
     */
    @ApiModelProperty(value = "表ID，主键，供其他表做外键")
    @Id
    @GeneratedValue
    private Long quotationColumnCmptId;
    @ApiModelProperty(value = "自定义列id")
    @NotNull
    private Long quotationColumnId;
    @ApiModelProperty(value = "所属租户ID，hpfm_tenant.tenant_id")
    @NotNull
    private Long tenantId;
    @ApiModelProperty(value = "报价模板id")
    @NotNull
    private Long templateId;
    @ApiModelProperty(value = "组件模板编码")
    @NotBlank
    private String componentType;
    @ApiModelProperty(value = "属性值类型，SSLM.ATTRIBUTE_VALUE_TYPE")
    @NotBlank
    private String attributeValueType;
    @ApiModelProperty(value = "属性名")
    @NotBlank
    private String attributeName;
    /**
     * The value and description carry no constraint, so null is accepted for both.
     */
    @ApiModelProperty(value = "属性值")
    private String attributeValue;
    @ApiModelProperty(value = "属性描述")
    private String attributeDescription;
    /**
     * Integer flag for whether the attribute must be given; it is mandatory, so null fails
     * validation.
     */
    @ApiModelProperty(value = "是否必须")
    @NotNull
    private Integer requiredFlag;

    /**
     * getter/setter
     * ------------------------------------------------------------------------------
     */

    public Long getQuotationColumnCmptId() {
        return quotationColumnCmptId;
    }

    public void setQuotationColumnCmptId(Long quotationColumnCmptId) {
        this.quotationColumnCmptId = quotationColumnCmptId;
    }

    public Long getQuotationColumnId() {
        return quotationColumnId;
    }

    public void setQuotationColumnId(Long quotationColumnId) {
        this.quotationColumnId = quotationColumnId;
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

    public String getComponentType() {
        return componentType;
    }

    public void setComponentType(String componentType) {
        this.componentType = componentType;
    }

    public String getAttributeValueType() {
        return attributeValueType;
    }

    public void setAttributeValueType(String attributeValueType) {
        this.attributeValueType = attributeValueType;
    }

    public String getAttributeName() {
        return attributeName;
    }

    public void setAttributeName(String attributeName) {
        this.attributeName = attributeName;
    }

    public String getAttributeValue() {
        return attributeValue;
    }

    public void setAttributeValue(String attributeValue) {
        this.attributeValue = attributeValue;
    }

    public String getAttributeDescription() {
        return attributeDescription;
    }

    public void setAttributeDescription(String attributeDescription) {
        this.attributeDescription = attributeDescription;
    }

    public Integer getRequiredFlag() {
        return requiredFlag;
    }

    public void setRequiredFlag(Integer requiredFlag) {
        this.requiredFlag = requiredFlag;
    }

}
