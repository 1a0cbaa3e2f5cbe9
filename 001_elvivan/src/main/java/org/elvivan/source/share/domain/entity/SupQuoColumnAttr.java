/*
 * Stores one value a supplier entered into a custom column of a quotation template, as a row of
 * ssrc_sup_quo_column_attr. The row ties together three ids: the supplier's quotation detail line,
 * the template configuration item and the custom column. It also records the owning tenant, which
 * is the only required field. The value is kept as a string whatever the column holds. Four
 * transient fields (the column's components, code, name and template id) ride beside the row in
 * memory and are never persisted.
 */
package org.elvivan.source.share.domain.entity;

import io.choerodon.mybatis.annotation.ModifyAudit;
import io.choerodon.mybatis.annotation.VersionAudit;
import io.choerodon.mybatis.domain.AuditDomain;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.NotNull;

/**
 * 供应商报价明细列输入值表 实体类
 *
 */
@ApiModel("供应商报价明细列输入值表")
@VersionAudit
@ModifyAudit
@Table(name = "ssrc_sup_quo_column_attr")
public class SupQuoColumnAttr extends AuditDomain {

    /**
     * Property-name constants whose values equal the persisted field names.
     */
    public static final String FIELD_SUP_QUO_COLUMN_ATTR_ID = "supQuoColumnAttrId";
    public static final String FIELD_TENANT_ID = "tenantId";
    public static final String FIELD_SUP_QUOTATION_DETAIL_ID = "supQuotationDetailId";
    public static final String FIELD_QUOTATION_DETAIL_ID = "quotationDetailId";
    public static final String FIELD_QUOTATION_COLUMN_ID = "quotationColumnId";
    public static final String FIELD_SUP_QUOTATION_COLUMN_VALUE = "supQuotationColumnValue";

    @ApiModelProperty(value = "表ID，主键，供其他表做外键")
    @Id
    @GeneratedValue
    private Long supQuoColumnAttrId;

    /**
     * Required; validation rejects a row without a tenant.
     */
    @ApiModelProperty(value = "所属租户ID，hpfm_tenant.tenant_id", required = true)
    @NotNull
    private Long tenantId;

    @ApiModelProperty(value = "供应商报价明细表id")
    private Long supQuotationDetailId;

    @ApiModelProperty(value = "报价模板配置项id")
    private Long quotationDetailId;

    @ApiModelProperty(value = "报价模板自定义列id")
    private Long quotationColumnId;

    /**
     * Raw input kept as text. A number or a date entered by the supplier arrives here as a string,
     * and this class does not parse it.
     */
    @ApiModelProperty(value = "供应商报价明细输入值")
    private String supQuotationColumnValue;

    @Transient
    private List<QuotationColumnCmpt> quotationColumnCmpts;

    /**
     * Column code and name are kept only in memory, so setting them changes nothing in the stored
     * row.
     */
    @Transient
    private String columnCode;

    @Transient
    private String columnName;

    /**
     * Template id carried alongside the row in memory and not written to the table.
     */
    @Transient
    private Long templateId;

    public String getColumnCode() {
        return columnCode;
    }

    public void setColumnCode(String columnCode) {
        this.columnCode = columnCode;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public Long getTemplateId() {
        return templateId;
    }

    public void setTemplateId(Long templateId) {
        this.templateId = templateId;
    }

    public List<QuotationColumnCmpt> getQuotationColumnCmpts() {
        return quotationColumnCmpts;
    }

    public void setQuotationColumnCmpts(List<QuotationColumnCmpt> quotationColumnCmpts) {
        this.quotationColumnCmpts = quotationColumnCmpts;
    }


    public Long getSupQuoColumnAttrId() {
        return supQuoColumnAttrId;
    }

    public void setSupQuoColumnAttrId(Long supQuoColumnAttrId) {
        this.supQuoColumnAttrId = supQuoColumnAttrId;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public Long getSupQuotationDetailId() {
        return supQuotationDetailId;
    }

    public void setSupQuotationDetailId(Long supQuotationDetailId) {
        this.supQuotationDetailId = supQuotationDetailId;
    }

    public Long getQuotationDetailId() {
        return quotationDetailId;
    }

    public void setQuotationDetailId(Long quotationDetailId) {
        this.quotationDetailId = quotationDetailId;
    }

    public Long getQuotationColumnId() {
        return quotationColumnId;
    }

    public void setQuotationColumnId(Long quotationColumnId) {
        this.quotationColumnId = quotationColumnId;
    }

    public String getSupQuotationColumnValue() {
        return supQuotationColumnValue;
    }

    public void setSupQuotationColumnValue(String supQuotationColumnValue) {
        this.supQuotationColumnValue = supQuotationColumnValue;
    }
}
