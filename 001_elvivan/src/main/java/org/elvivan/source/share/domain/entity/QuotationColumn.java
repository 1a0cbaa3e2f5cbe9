/*
 * Persistent row of ssrc_quotation_column: one column of a quotation (detail) template, i.e. a
 * value the supplier fills in when quoting, with its component type and value list.
 */
package org.elvivan.source.share.domain.entity;

import io.choerodon.core.exception.CommonException;
import io.choerodon.mybatis.annotation.ModifyAudit;
import io.choerodon.mybatis.annotation.VersionAudit;
import io.choerodon.mybatis.domain.AuditDomain;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import org.apache.commons.lang3.StringUtils;
import org.elvivan.source.share.domain.repository.QuotationColumnRepository;
import org.hzero.core.base.BaseConstants;

import java.util.List;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.NotNull;

/**
 * Stored template fields sit beside Transient fields that carry a supplier's input when the column
 * is shown inside a quotation. The two check methods throw CommonException on failure and return
 * nothing on success.
 */
@ApiModel("报价模板列")
@VersionAudit
@ModifyAudit
@Table(name = "ssrc_quotation_column")
public class QuotationColumn extends AuditDomain {

    public static final String FIELD_QUOTATION_COLUMN_ID = "quotationColumnId";
    public static final String FIELD_TENANT_ID = "tenantId";
    public static final String FIELD_TEMPLATE_ID = "templateId";
    public static final String FIELD_COLUMN_CODE = "columnCode";
    public static final String FIELD_COLUMN_NAME = "columnName";
    public static final String FIELD_COLUMN_SEQUENCE = "columnSequence";
    public static final String FIELD_COMPONENT_TYPE = "componentType";
    public static final String FIELD_COMPONENT_DESCRIPTION = "componentDescription";
    public static final String FIELD_LOV_CODE = "lovCode";
    public static final String FIELD_REQUIRED_FLAG = "requiredFlag";
    public static final String FIELD_ATTACHMENT_NEED_FLAG = "attachmentNeedFlag";
    public static final String FIELD_ENABLED_FLAG = "enabledFlag";

    /**
     * The key is generated on insert; it is null on a new column, which the duplicate check then
     * compares against every stored column.
     */
    @ApiModelProperty(value = "报价模板自定义列id")
    @Id
    @GeneratedValue
    private Long quotationColumnId;

    /**
     * The NotNull rule applies only when this bean is run through validation; the duplicate check
     * also uses this value to find the columns it compares against.
     */
    @ApiModelProperty(value = "所属租户ID，hpfm_tenant.tenant_id", required = true)
    @NotNull
    private Long tenantId;

    /**
     * The duplicate check compares code and sequence only among columns of this template and
     * tenant.
     */
    private Long templateId;

    /**
     * Must not repeat within one tenant and template; the check uses String.equals, so "A1" and
     * "a1" do not clash.
     */
    private String columnCode;

    private String columnName;

    /**
     * Must not repeat within one tenant and template; a null sequence is never reported as a
     * clash.
     */
    private Long columnSequence;

    private String componentType;

    private String componentDescription;

    private String lovCode;

    /**
     * Compared with Flag.YES.equals, so a null flag counts as not required.
     */
    private Integer requiredFlag;

    private Integer attachmentNeedFlag;

    private Integer enabledFlag;

    /**
     * Not read by either check; only supQuotationColumnValue is validated.
     */
    @Transient
    private String quotationColumnValue;

    /**
     * The value the required check reads; null, an empty string or all spaces all count as
     * missing.
     */
    @ApiModelProperty(value = "供应商报价明细输入值")
    @Transient
    private String supQuotationColumnValue;

    @ApiModelProperty(value = "供应商报价明细表id")
    @Transient
    private Long supQuotationDetailId;

    @ApiModelProperty(value = "供应商报价明细列输入值id")
    @Transient
    private Long supQuoColumnAttrId;

    /**
     * Transient and not read by anything in this class.
     */
    @Transient
    private Integer createFlag;

    /**
     * Transient and never loaded here; it stays null unless a caller fills it.
     */
    @Transient
    private List<QuotationColumnCmpt> quotationColumnCmpts;

    @Transient
    private String supQuotationColumnValueMeaning;

    public QuotationColumn() {
    }

    /**
     * Leaves every other field null, so the duplicate check passes it as a filter on tenant and
     * template alone.
     */
    public QuotationColumn(Long tenantId, Long templateId) {
        this.tenantId = tenantId;
        this.templateId = templateId;
    }

    /**
     * On submit, a required column must carry the supplier's value.
     */
    public void checkoutQuotationColumns() {
        // For example, requiredFlag 1 with a value of "  " throws, passing the column name as the
        // message parameter; requiredFlag 0 or null skips the check whatever the value is.
        if (BaseConstants.Flag.YES.equals(this.requiredFlag) && StringUtils.isBlank(this.supQuotationColumnValue)) {
            throw new CommonException("error.quotation_column.required_value_missing", this.columnName);
        }
    }

    /**
     * No other column of the same template may have this column's code or sequence.
     */
    public void checkoutRepeatCodeAndSequence(QuotationColumnRepository quotationColumnRepository) {
        // Loads every stored column of the same tenant and template, this column included when it
        // is already stored.
        List<QuotationColumn> columns = quotationColumnRepository.select(new QuotationColumn(this.tenantId, this.templateId));
        for (QuotationColumn column : columns) {
            // Skips this column's own stored row by matching ids; a stored row never matches a new
            // column whose id is null, so a new column is compared with all of them.
            if (column.getQuotationColumnId() != null && column.getQuotationColumnId().equals(this.quotationColumnId)) {
                continue;
            }
            // A null code on this column never clashes. The code is checked before the sequence
            // within each row, so the first clashing row decides which error is raised.
            if (this.columnCode != null && this.columnCode.equals(column.getColumnCode())) {
                throw new CommonException("error.quotation_column.code_repeat", this.columnCode);
            }
            // Long.equals compares values, so sequence 10 here against a stored 10 throws; a null
            // sequence on the stored row never matches.
            if (this.columnSequence != null && this.columnSequence.equals(column.getColumnSequence())) {
                throw new CommonException("error.quotation_column.sequence_repeat", this.columnSequence);
            }
        }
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

    public Long getColumnSequence() {
        return columnSequence;
    }

    public void setColumnSequence(Long columnSequence) {
        this.columnSequence = columnSequence;
    }

    public String getComponentType() {
        return componentType;
    }

    public void setComponentType(String componentType) {
        this.componentType = componentType;
    }

    public String getComponentDescription() {
        return componentDescription;
    }

    public void setComponentDescription(String componentDescription) {
        this.componentDescription = componentDescription;
    }

    public String getLovCode() {
        return lovCode;
    }

    public void setLovCode(String lovCode) {
        this.lovCode = lovCode;
    }

    public Integer getRequiredFlag() {
        return requiredFlag;
    }

    public void setRequiredFlag(Integer requiredFlag) {
        this.requiredFlag = requiredFlag;
    }

    public Integer getAttachmentNeedFlag() {
        return attachmentNeedFlag;
    }

    public void setAttachmentNeedFlag(Integer attachmentNeedFlag) {
        this.attachmentNeedFlag = attachmentNeedFlag;
    }

    public Integer getEnabledFlag() {
        return enabledFlag;
    }

    public void setEnabledFlag(Integer enabledFlag) {
        this.enabledFlag = enabledFlag;
    }

    public String getQuotationColumnValue() {
        return quotationColumnValue;
    }

    public void setQuotationColumnValue(String quotationColumnValue) {
        this.quotationColumnValue = quotationColumnValue;
    }

    /**
     * This is what checkoutQuotationColumns reads; set it before calling the check, or a required
     * column fails.
     */
    public String getSupQuotationColumnValue() {
        return supQuotationColumnValue;
    }

    public void setSupQuotationColumnValue(String supQuotationColumnValue) {
        this.supQuotationColumnValue = supQuotationColumnValue;
    }

    public Long getSupQuotationDetailId() {
        return supQuotationDetailId;
    }

    public void setSupQuotationDetailId(Long supQuotationDetailId) {
        this.supQuotationDetailId = supQuotationDetailId;
    }

    public Long getSupQuoColumnAttrId() {
        return supQuoColumnAttrId;
    }

    public void setSupQuoColumnAttrId(Long supQuoColumnAttrId) {
        this.supQuoColumnAttrId = supQuoColumnAttrId;
    }

    public Integer getCreateFlag() {
        return createFlag;
    }

    public void setCreateFlag(Integer createFlag) {
        this.createFlag = createFlag;
    }

    /**
     * Null unless a caller has set it; no method here fills or reads the list.
     */
    public List<QuotationColumnCmpt> getQuotationColumnCmpts() {
        return quotationColumnCmpts;
    }

    public void setQuotationColumnCmpts(List<QuotationColumnCmpt> quotationColumnCmpts) {
        this.quotationColumnCmpts = quotationColumnCmpts;
    }

    public String getSupQuotationColumnValueMeaning() {
        return supQuotationColumnValueMeaning;
    }

    public void setSupQuotationColumnValueMeaning(String supQuotationColumnValueMeaning) {
        this.supQuotationColumnValueMeaning = supQuotationColumnValueMeaning;
    }

}
