/*
 * Links a quotation template detail to a custom quotation column and records whether that column
 * is required, stored in ssrc_quotation_column_attr. The persisted fields are the tenant,
 * template, template detail and column ids plus quotationColumnValue. The transient fields carry
 * display data copied from a QuotationColumn and a list of QuotationColumnCmpt entries, and none
 * of them is written to the table. A row is built either from a QuotationColumn through the
 * copying constructor, or from bare ids and later filled by initQuotationColumnAttr. getGroupType
 * combines the detail and column ids into one key.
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

import org.hzero.core.base.BaseConstants;

/**
 * 报价模板配置项-列属性-关系表 
 *
 */
@ApiModel("报价模板配置项-列属性-关系表 ")
@VersionAudit
@ModifyAudit
@Table(name = "ssrc_quotation_column_attr")
public class QuotationColumnAttr extends AuditDomain {

    /**
     * Property names held as strings, each equal to a field name declared below, so renaming a
     * field means updating its constant as well.
     */
    public static final String FIELD_QUOTATION_COLUMN_ATTR_ID = "quotationColumnAttrId";
    public static final String FIELD_TENANT_ID = "tenantId";
    public static final String FIELD_TEMPLATE_DETAIL_ID = "templateDetailId";
    public static final String FIELD_QUOTATION_COLUMN_ID = "quotationColumnId";
	public static final String FIELD_TEMPLATE_ID = "templateId";
	public static final String FIELD_QUOTATION_COLUMN_VALUE = "quotationColumnValue";

    public QuotationColumnAttr() {
    }

    /**
     * Sets only the tenant and column ids; templateDetailId stays null, so getGroupType fails
     * until it is set.
     */
    public QuotationColumnAttr(Long tenantId, Long quotationColumnId) {
        this.tenantId = tenantId;
        this.quotationColumnId = quotationColumnId;
    }

    /**
     * Copies the ids and display data from the column. The value becomes "REQUIRED" when the
     * column's own value already is "REQUIRED" or its required flag equals the library's YES flag.
     * It becomes "NOT_REQUIRED" in every other case, including a null flag together with a null
     * value. templateDetailId is not set here.
     */
    public QuotationColumnAttr(QuotationColumn q) {
        this.tenantId = q.getTenantId();
        this.templateId = q.getTemplateId();
        this.quotationColumnId = q.getQuotationColumnId();

        this.quotationColumnValue = ("REQUIRED".equals(q.getQuotationColumnValue()) || BaseConstants.Flag.YES.equals(q.getRequiredFlag()))
                        ? "REQUIRED" : "NOT_REQUIRED";

        this.componentType = q.getComponentType();
        this.lovCode = q.getLovCode();
        this.requiredFlag = q.getRequiredFlag();
        this.enabledFlag = q.getEnabledFlag();
        this.columnSequence = q.getColumnSequence();
        this.columnName = q.getColumnName();

    }

    /**
     * Stores the detail id as templateDetailId and leaves quotationColumnId null, so getGroupType
     * cannot be called until the column id is set.
     */
    public QuotationColumnAttr(Long tenantId, Long oldTemplateId, Long quotationDetailId) {
        this.tenantId = tenantId;
        this.templateId = oldTemplateId;
        this.templateDetailId = quotationDetailId;
    }

    /**
     * Builds the key "detailId_columnId"; for example, detail 12 and column 7 give "12_7". A
     * missing id reads as "null", so paged queries that read every getter of a filter still work.
     */
    public String getGroupType(){
        return templateDetailId + "_" + quotationColumnId;
    }

    public List<QuotationColumnCmpt> getQuotationColumnCmptList() {
        return quotationColumnCmptList;
    }

    public void setQuotationColumnCmptList(List<QuotationColumnCmpt> quotationColumnCmptList) {
        this.quotationColumnCmptList = quotationColumnCmptList;
    }

    public String getComponentType() {
        return componentType;
    }

    public void setComponentType(String componentType) {
        this.componentType = componentType;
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

    public Integer getEnabledFlag() {
        return enabledFlag;
    }

    public void setEnabledFlag(Integer enabledFlag) {
        this.enabledFlag = enabledFlag;
    }

    public Long getColumnSequence() {
        return columnSequence;
    }

    public void setColumnSequence(Long columnSequence) {
        this.columnSequence = columnSequence;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    @ApiModelProperty(value = "模板明细id")
    private Long templateDetailId;
    @ApiModelProperty(value = "自定义列id")
    private Long quotationColumnId;
    @ApiModelProperty(value = "报价模板id")
    private Long templateId;
    @ApiModelProperty(value = "组件模板编码")
    private String quotationColumnValue;

    /**
     * Transient fields are not mapped to table columns; they only hold the QuotationColumn data
     * copied by the constructor or by initQuotationColumnAttr.
     */
    @Transient
    private String componentType;
    @Transient
    private String lovCode;
    @Transient
    private Integer requiredFlag;
    @Transient
    private Integer enabledFlag;
    @Transient
    private Long columnSequence;
    @Transient
    private String columnName;

    //
    // 数据库字段
    // ------------------------------------------------------------------------------
	/**
	 * 表ID，主键，供其他表做外键
	 */
    @ApiModelProperty(value = "表ID，主键，供其他表做外键")
    @Id
    @GeneratedValue
	private Long quotationColumnAttrId;
    @ApiModelProperty(value = "所属租户ID，hpfm_tenant.tenant_id", required = true)
    @NotNull
    private Long tenantId;

    /**
     * Component attribute rows for this column; being transient, it exists only in memory and is
     * never loaded or saved with the row.
     */
    @Transient
    private List<QuotationColumnCmpt> quotationColumnCmptList;

    public Long getQuotationColumnAttrId() {
        return quotationColumnAttrId;
    }

	public void setQuotationColumnAttrId(Long quotationColumnAttrId) {
		this.quotationColumnAttrId = quotationColumnAttrId;
	}
	public Long getTenantId() {
		return tenantId;
	}

	public void setTenantId(Long tenantId) {
		this.tenantId = tenantId;
	}
    public Long getTemplateDetailId() {
        return templateDetailId;
    }

    public void setTemplateDetailId(Long templateDetailId) {
        this.templateDetailId = templateDetailId;
    }

	public Long getQuotationColumnId() {
		return quotationColumnId;
	}

	public void setQuotationColumnId(Long quotationColumnId) {
		this.quotationColumnId = quotationColumnId;
	}
    public Long getTemplateId() {
        return templateId;
    }

    public void setTemplateId(Long templateId) {
        this.templateId = templateId;
    }

    public String getQuotationColumnValue() {
        return quotationColumnValue;
    }

    public void setQuotationColumnValue(String quotationColumnValue) {
        this.quotationColumnValue = quotationColumnValue;
    }

    /**
     * Unlike the copying constructor, this decides quotationColumnValue from the required flag
     * alone. A column whose value is "REQUIRED" but whose flag is not YES therefore yields
     * "NOT_REQUIRED". It copies only display data and leaves the ids already on this object
     * untouched, so it suits rows created from bare ids.
     */
    public void initQuotationColumnAttr(QuotationColumn q) {

        this.quotationColumnValue = BaseConstants.Flag.YES.equals(q.getRequiredFlag()) ? "REQUIRED" : "NOT_REQUIRED";

        this.componentType = q.getComponentType();
        this.lovCode = q.getLovCode();
        this.requiredFlag = q.getRequiredFlag();
        this.enabledFlag = q.getEnabledFlag();
        this.columnSequence = q.getColumnSequence();
        this.columnName = q.getColumnName();
    }
}
