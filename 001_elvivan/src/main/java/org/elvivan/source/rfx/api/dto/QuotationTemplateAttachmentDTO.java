/*
 * Carries a quotation template's identity, tenant, attachment reference and flags, together with
 * its detail rows and quotation columns, as one transfer object; every accessor reads or writes a
 * field directly with no checks or defaults, so unset values stay null.
 */
package org.elvivan.source.rfx.api.dto;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import org.elvivan.source.rfx.domain.entity.QuotationTplDtl;
import org.elvivan.source.share.domain.entity.QuotationColumn;

public class QuotationTemplateAttachmentDTO {
    @ApiModelProperty(value = "表ID，主键", required = true)
    private Long templateId;
    @ApiModelProperty("所属租户ID，hpfm_tenant.tenant_id")
    private Long tenantId;
    @ApiModelProperty("采购方报价模板附件UUID")
    private String attachmentUuid;
    /**
     * Kept as an Integer rather than a boolean, so null (never set) stays distinct from any
     * numeric flag value.
     */
    @ApiModelProperty("供应商附件必传标示")
    private Integer attachmentNeedFlag;
    /**
     * Unlike the neighbouring fields, this flag and quotationColumns carry no ApiModelProperty, so
     * they get no description in the generated API docs.
     */
    private Integer allowCreateFlag;
    @ApiModelProperty("采购方报价模板明细")
    private List<QuotationTplDtl> quotationTplDtls;
    private List<QuotationColumn> quotationColumns;

    /**
     * Getters and setters for both lists hand over the same list reference, so changes a caller
     * makes through it show up in this object.
     */
    public List<QuotationColumn> getQuotationColumns() {
        return quotationColumns;
    }

    public void setQuotationColumns(List<QuotationColumn> quotationColumns) {
        this.quotationColumns = quotationColumns;
    }

    public Integer getAllowCreateFlag() {
        return allowCreateFlag;
    }

    public void setAllowCreateFlag(Integer allowCreateFlag) {
        this.allowCreateFlag = allowCreateFlag;
    }

    /**
     * @return 表ID，主键
     */
    public Long getTemplateId() {
        return templateId;
    }

    public void setTemplateId(Long templateId) {
        this.templateId = templateId;
    }

    /**
     * @return 所属租户ID，hpfm_tenant.tenant_id
     */
    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    /**
     * @return 采购方报价模板附件UUID
     */
    public String getAttachmentUuid() {
        return attachmentUuid;
    }

    public void setAttachmentUuid(String attachmentUuid) {
        this.attachmentUuid = attachmentUuid;
    }

    /**
     * @return 供应商附件必传标示
     */
    public Integer getAttachmentNeedFlag() {
        return attachmentNeedFlag;
    }

    public void setAttachmentNeedFlag(Integer attachmentNeedFlag) {
        this.attachmentNeedFlag = attachmentNeedFlag;
    }

    /**
     * @return 采购方报价模板明细
     */
    public List<QuotationTplDtl> getQuotationTplDtls() {
        return quotationTplDtls;
    }

    public void setQuotationTplDtls(List<QuotationTplDtl> quotationTplDtls) {
        this.quotationTplDtls = quotationTplDtls;
    }
}
