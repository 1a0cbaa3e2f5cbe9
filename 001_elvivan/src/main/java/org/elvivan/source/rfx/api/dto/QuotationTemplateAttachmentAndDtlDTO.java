/*
 * Pairs a quotation template's header values (id, tenant, attachment UUID and two flags) with one
 * page of template detail rows held in a Page. It is a plain holder: each accessor only reads or
 * assigns its field, and no value is derived from another.
 */
package org.elvivan.source.rfx.api.dto;

import io.choerodon.core.domain.Page;
import io.swagger.annotations.ApiModelProperty;

public class QuotationTemplateAttachmentAndDtlDTO {

    @ApiModelProperty(value = "表ID，主键", required = true)
    private Long templateId;

    @ApiModelProperty(value = "所属租户ID，hpfm_tenant.tenant_id", required = true)
    private Long tenantId;

    @ApiModelProperty(value = "采购方报价模板附件UUID")
    private String attachmentUuid;

    /**
     * In this field and the two ids above, required = true on ApiModelProperty only marks the API
     * documentation; nothing in this class rejects a null.
     */
    @ApiModelProperty(value = "供应商附件必传标示", required = true)
    private Integer attachmentNeedFlag;

    /**
     * This field holds a single Page of QuotationTplDtlDTO rather than a plain list, so it carries
     * one page of details, not necessarily every row.
     */
    @ApiModelProperty(value = "采购方报价模板明细")
    private Page<QuotationTplDtlDTO> quotationTplDtlPage;

    /**
     * This is a boxed Integer with no description; an unset value stays null and is distinct from
     * zero.
     */
    private Integer allowCreateFlag;

    // =================== Get And Set =====================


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


    public Page<QuotationTplDtlDTO> getQuotationTplDtlPage() {
        return quotationTplDtlPage;
    }

    public void setQuotationTplDtlPage(Page<QuotationTplDtlDTO> quotationTplDtlPage) {
        this.quotationTplDtlPage = quotationTplDtlPage;
    }

    public Integer getAllowCreateFlag() {
        return allowCreateFlag;
    }

    public void setAllowCreateFlag(Integer allowCreateFlag) {
        this.allowCreateFlag = allowCreateFlag;
    }
}
