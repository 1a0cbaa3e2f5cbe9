/*
 * Maps one row of the ssrc_quotation_template table to a quotation template header. Each header is
 * keyed by a generated templateId and scoped by tenantId. Bean Validation annotations declare
 * which columns must be present before saving, and the two LOV-coded columns each name a transient
 * field meant to hold their display text. Transient fields carry data that is never written to the
 * table: paged QuotationTplDtl and SupQuotationDetail rows, plus a few values for one supplier
 * quotation detail. This lets the same object be returned as a header with its lines attached.
 */
package org.elvivan.source.rfx.domain.entity;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.annotation.ModifyAudit;
import io.choerodon.mybatis.annotation.MultiLanguage;
import io.choerodon.mybatis.annotation.MultiLanguageField;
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

import org.hibernate.validator.constraints.Length;
import org.hzero.boot.platform.lov.annotation.LovValue;

/**
 * With NON_NULL, Jackson leaves every null property out of the JSON, so clients only see the
 * transient pages and meaning fields once something has set them.
 */
@ApiModel("报价模板")
@VersionAudit
@ModifyAudit
@JsonInclude(JsonInclude.Include.NON_NULL)
@Table(name = "ssrc_quotation_template")
@MultiLanguage
public class QuotationTemplate extends AuditDomain {

    /**
     * 字段
     **/
    public static final String FIELD_TEMPLATE_ID = "templateId";
    /**
     * These constants hold Java property names, not column names, the same way QuotationTplDtl
     * uses its own constants in condition builders; renaming a field means updating its constant
     * too.
     */
    public static final String FIELD_TENANT_ID = "tenantId";
    public static final String FIELD_TEMPLATE_NUM = "templateNum";
    public static final String FIELD_TEMPLATE_NAME = "templateName";
    public static final String FIELD_TEMPLATE_STATUS = "templateStatus";
    public static final String FIELD_TEMPLATE_DIMENSION = "templateDimension";
    public static final String FIELD_VERSION_NUMBER = "versionNumber";
    public static final String FIELD_LATEST_FLAG = "latestFlag";
    public static final String FIELD_ATTACHMENT_UUID = "attachmentUuid";
    public static final String FIELD_ATTACHMENT_NEED_FLAG = "attachmentNeedFlag";
    public static final String FIELD_ALLOW_CREATE_FLAG = "allowCreateFlag";

    /**
     * Left null on new instances so the generated key is assigned on insert; the one-argument
     * constructor fills it only to point at an existing row.
     */
    @ApiModelProperty("表ID，主键")
    @Id
    @GeneratedValue
    private Long templateId;

    @NotNull
    @ApiModelProperty(value = "所属租户ID，hpfm_tenant.tenant_id", required = true)
    private Long tenantId;

    /**
     * Validation rejects a null, empty or whitespace-only number as well as one longer than 30
     * characters, and templateName's length check reuses the same message key.
     */
    @NotBlank
    @ApiModelProperty(value = "模板编号", required = true)
    @Length(max = 30, message = "error.quotation_template.length.failed")
    private String templateNum;

    /**
     * The only column marked as multi-language on this entity, so it is the one value that can
     * differ per language.
     */
    @MultiLanguageField
    @NotBlank
    @ApiModelProperty(value = "模板名称", required = true)
    @Length(max = 180, message = "error.quotation_template.length.failed")
    private String templateName;

    /**
     * Holds the LOV code itself, while the annotation names templateStatusMeaning as the field for
     * its readable meaning; that field stays null until something fills it.
     */
    @NotBlank
    @LovValue(lovCode = "SSRC.QUOTATION_TEMPLATE_STATUS", meaningField = "templateStatusMeaning")
    @ApiModelProperty(value = "模板状态SSRC.QUOTATION_TEMPLATE_STATUS(NEW/新建|UPDATED/已更新|RELEASED/已发布)", required = true)
    private String templateStatus;

    @NotBlank
    @LovValue(lovCode = "SSRC.QUOTATION_TEMPLATE_DIMENSION", meaningField = "templateDimensionMeaning")
    @ApiModelProperty(value = "报价模板维度SSRC_QUOTATION_TEMPLATE_DIMENSION(ITEM_CATEGORY/品类|ITEM/物料)", required = true)
    private String templateDimension;

    @NotNull
    @ApiModelProperty(value = "版本号", required = true)
    private Long versionNumber;

    /**
     * Stored as a String, so checks against it must compare text values such as "1" rather than
     * numbers.
     */
    @NotBlank
    @ApiModelProperty(value = "模板标志(1为最新，0为历史版本)", required = true)
    private String latestFlag;

    @ApiModelProperty(value = "采购方报价模板附件UUID")
    private String attachmentUuid;

    /**
     * Boxed Integer with NotNull, so a missing value fails validation instead of silently becoming
     * zero.
     */
    @ApiModelProperty(value = "供应商附件必传标示", required = true)
    @NotNull
    private Integer attachmentNeedFlag;

    /**
     * Neither allowCreateFlag nor syncFlag carries a constraint, so both may be null on insert or
     * update.
     */
    private Integer allowCreateFlag;

    private Integer syncFlag;

    /**
     * 非表字段
     */
    @Transient
    private String templateStatusMeaning;

    @Transient
    private String templateDimensionMeaning;

    /**
     * Transient, so neither page is read from or written to the table; they exist only on objects
     * that something has filled for a response.
     */
    @Transient
    private Page<QuotationTplDtl> quotationTplDtlPage;

    @Transient
    private Page<SupQuotationDetail> supQuotationDetailPage;

    /**
     * These three values are transient as well, so anything set on them is gone once the row is
     * reloaded.
     */
    @Transient
    private Integer supQuoTemplateFlag;

    @Transient
    private String quoDetailAttachmentUuid;

    @Transient
    private Long supQuotationDetailId;

    public Long getSupQuotationDetailId() {
        return supQuotationDetailId;
    }

    public void setSupQuotationDetailId(Long supQuotationDetailId) {
        this.supQuotationDetailId = supQuotationDetailId;
    }

    public Integer getSupQuoTemplateFlag() {
        return supQuoTemplateFlag;
    }

    public void setSupQuoTemplateFlag(Integer supQuoTemplateFlag) {
        this.supQuoTemplateFlag = supQuoTemplateFlag;
    }

    public String getQuoDetailAttachmentUuid() {
        return quoDetailAttachmentUuid;
    }

    public void setQuoDetailAttachmentUuid(String quoDetailAttachmentUuid) {
        this.quoDetailAttachmentUuid = quoDetailAttachmentUuid;
    }

    public Page<SupQuotationDetail> getSupQuotationDetailPage() {
        return supQuotationDetailPage;
    }

    public void setSupQuotationDetailPage(Page<SupQuotationDetail> supQuotationDetailPage) {
        this.supQuotationDetailPage = supQuotationDetailPage;
    }

    public Page<QuotationTplDtl> getQuotationTplDtlPage() {
        return quotationTplDtlPage;
    }

    public void setQuotationTplDtlPage(Page<QuotationTplDtl> quotationTplDtlPage) {
        this.quotationTplDtlPage = quotationTplDtlPage;
    }

    /**
     * Declared explicitly because adding the templateId constructor removes Java's implicit
     * no-argument one.
     */
    public QuotationTemplate(){

    }

    /**
     * Builds an instance holding only the key, with every other field left null.
     */
    public QuotationTemplate(Long templateId){
        this.templateId = templateId;
    }

    public Integer getAllowCreateFlag() {
        return allowCreateFlag;
    }

    public void setAllowCreateFlag(Integer allowCreateFlag) {
        this.allowCreateFlag = allowCreateFlag;
    }

    public Integer getSyncFlag() {
        return syncFlag;
    }

    public void setSyncFlag(Integer syncFlag) {
        this.syncFlag = syncFlag;
    }

    public Long getTemplateId() {
        return templateId;
    }

    public void setTemplateId(Long templateId) {
        this.templateId = templateId;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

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

    public String getTemplateStatus() {
        return templateStatus;
    }

    public void setTemplateStatus(String templateStatus) {
        this.templateStatus = templateStatus;
    }

    public String getTemplateDimension() {
        return templateDimension;
    }

    public void setTemplateDimension(String templateDimension) {
        this.templateDimension = templateDimension;
    }

    public Long getVersionNumber() {
        return versionNumber;
    }

    public void setVersionNumber(Long versionNumber) {
        this.versionNumber = versionNumber;
    }

    public String getLatestFlag() {
        return latestFlag;
    }

    public void setLatestFlag(String latestFlag) {
        this.latestFlag = latestFlag;
    }

    public String getAttachmentUuid() {
        return attachmentUuid;
    }

    public void setAttachmentUuid(String attachmentUuid) {
        this.attachmentUuid = attachmentUuid;
    }

    public Integer getAttachmentNeedFlag() {
        return attachmentNeedFlag;
    }

    public void setAttachmentNeedFlag(Integer attachmentNeedFlag) {
        this.attachmentNeedFlag = attachmentNeedFlag;
    }

    public String getTemplateStatusMeaning() {
        return templateStatusMeaning;
    }

    public void setTemplateStatusMeaning(String templateStatusMeaning) {
        this.templateStatusMeaning = templateStatusMeaning;
    }

    public String getTemplateDimensionMeaning() {
        return templateDimensionMeaning;
    }

    public void setTemplateDimensionMeaning(String templateDimensionMeaning) {
        this.templateDimensionMeaning = templateDimensionMeaning;
    }
}
