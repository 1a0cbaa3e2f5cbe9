/*
 * Maps one row of the ssrc_tmpl_field_col table. For a tenant and a source template, it names a
 * field and holds integer flags: whether the field must be filled before release, and whether it
 * shows before response, after response, before prequalification passes, and to suppliers. It is a
 * plain bean read and written through its getters and setters. The audit columns come from
 * AuditDomain, and the FIELD_ constants give the property names as strings.
 */
package org.elvivan.source.share.domain.entity;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.choerodon.mybatis.annotation.ModifyAudit;
import io.choerodon.mybatis.annotation.VersionAudit;
import io.choerodon.mybatis.domain.AuditDomain;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

@ApiModel("模板字段控制表")
@VersionAudit
@ModifyAudit
@JsonInclude(value = JsonInclude.Include.NON_NULL)
@Table(name = "ssrc_tmpl_field_col")
public class TmplFieldCol extends AuditDomain {

    /**
     * Each string matches the name of a field declared below, so code can refer to a property
     * without spelling its name by hand.
     */
    public static final String FIELD_TMPL_FIELD_COL_ID = "tmplFieldColId";
    public static final String FIELD_TENANT_ID = "tenantId";
    public static final String FIELD_SOURCE_TEMPLATE_ID = "sourceTemplateId";
    public static final String FIELD_FIELD_NAME = "fieldName";
    public static final String FIELD_REQUIRED_FLAG = "requiredFlag";
    public static final String FIELD_BEFORE_VISIBLE_FLAG = "beforeVisibleFlag";
    public static final String FIELD_AFTER_VISIBLE_FLAG = "afterVisibleFlag";
    public static final String FIELD_SUPPLIER_VISIBLE_FLAG = "supplierVisibleFlag";
    public static final String FIELD_PREQUAL_VISIBLE_FLAG = "prequalVisibleFlag";

    //总预算
    public static final String TOTAL_BUDGET = "totalBudget";
    
    //技术附件
    public static final String TECH_ATTACHMENT_UUID = "techAttachmentUuid";
    
    //商务附件
    public static final String BUSINESS_ATTACHMENT_UUID = "businessAttachmentUuid";

    /**
     * Null on a new instance; the key is generated when the row is inserted.
     */
    @ApiModelProperty("")
    @Id
    @GeneratedValue
    private Long tmplFieldColId;
    @ApiModelProperty(value = "租户ID", required = true)
    @NotNull
    private Long tenantId;
    @ApiModelProperty(value = "寻源模板ID", required = true)
    @NotNull
    private Long sourceTemplateId;
    @ApiModelProperty(value = "控制字段名称", required = true)
    @NotBlank
    private String fieldName;
    /**
     * By their descriptions the flags hold 1 or 0, but they may also be null, since nothing here
     * sets a default. NON_NULL then drops a null flag from the JSON.
     */
    @ApiModelProperty(value = "发布前必填标识:1为发布前必填")
    private Integer requiredFlag;
    @ApiModelProperty(value = "1为响应前可见,0为响应前该字段不可见")
    private Integer beforeVisibleFlag;
    @ApiModelProperty(value = "1为响应后可见,0为响应前该字段不可见")
    private Integer afterVisibleFlag;
    @ApiModelProperty(value = "资格预审通过前可见标志 1为可见,0为不可见")
    private Integer prequalVisibleFlag;
    @ApiModelProperty(value = "供应商可见标志 1为可见,0为不可见")
    private Integer supplierVisibleFlag;

    public Long getTmplFieldColId() {
        return tmplFieldColId;
    }

    public void setTmplFieldColId(Long tmplFieldColId) {
        this.tmplFieldColId = tmplFieldColId;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public Long getSourceTemplateId() {
        return sourceTemplateId;
    }

    public void setSourceTemplateId(Long sourceTemplateId) {
        this.sourceTemplateId = sourceTemplateId;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public Integer getRequiredFlag() {
        return requiredFlag;
    }

    public void setRequiredFlag(Integer requiredFlag) {
        this.requiredFlag = requiredFlag;
    }

    public Integer getBeforeVisibleFlag() {
        return beforeVisibleFlag;
    }

    public void setBeforeVisibleFlag(Integer beforeVisibleFlag) {
        this.beforeVisibleFlag = beforeVisibleFlag;
    }

    public Integer getAfterVisibleFlag() {
        return afterVisibleFlag;
    }

    public void setAfterVisibleFlag(Integer afterVisibleFlag) {
        this.afterVisibleFlag = afterVisibleFlag;
    }

    public Integer getPrequalVisibleFlag() {
        return prequalVisibleFlag;
    }

    public void setPrequalVisibleFlag(Integer prequalVisibleFlag) {
        this.prequalVisibleFlag = prequalVisibleFlag;
    }

    public Integer getSupplierVisibleFlag() {
        return supplierVisibleFlag;
    }

    public void setSupplierVisibleFlag(Integer supplierVisibleFlag) {
        this.supplierVisibleFlag = supplierVisibleFlag;
    }


}
