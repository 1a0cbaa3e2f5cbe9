/*
 * Carries a batch of quotation detail records together with one attachment identifier and the ids
 * that place them: tenant, source header, quotation header and line item. The list and the uuid
 * travel as a unit with those ids. The class only stores what it is given and never checks that
 * the records in the list match the ids.
 */
package org.elvivan.source.rfx.api.dto;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import org.elvivan.source.rfx.domain.entity.SupQuotationDetail;

public class SupQuotationDetailFullDTO {
    /**
     * The setter stores the reference it receives, so later changes to that list are seen through
     * this object.
     */
    private List<SupQuotationDetail> supQuotationDetailList;
    private String quoDetailAttachmentUuid;

    public List<SupQuotationDetail> getSupQuotationDetailList() {
        return supQuotationDetailList;
    }

    public void setSupQuotationDetailList(List<SupQuotationDetail> supQuotationDetailList) {
        this.supQuotationDetailList = supQuotationDetailList;
    }

    public String getQuoDetailAttachmentUuid() {
        return quoDetailAttachmentUuid;
    }

    public void setQuoDetailAttachmentUuid(String quoDetailAttachmentUuid) {
        this.quoDetailAttachmentUuid = quoDetailAttachmentUuid;
    }

    private Long supQuotationDetailId;

    /**
     * The required flag only marks the property as required in the generated Swagger
     * documentation; nothing in this class enforces it, so the field can still be null.
     */
    @ApiModelProperty(value = "租户ID", required = true)
    private Long tenantId;

    @ApiModelProperty(value = "询价单头Id", required = true)
    private Long sourceHeaderId;

    @ApiModelProperty(value = "报价单头Id", required = true)
    private Long quotationHeaderId;

    @ApiModelProperty(value = "询价单物料行Id", required = true)
    private Long rfxLineItemId;

    private String sourceFrom;

    /**
     * Held as a nullable Integer, so an unset flag reads as null rather than 0.
     */
    private Integer quotationDetailTemplateFlag;

    public Long getSupQuotationDetailId() {
        return supQuotationDetailId;
    }

    public void setSupQuotationDetailId(Long supQuotationDetailId) {
        this.supQuotationDetailId = supQuotationDetailId;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public Long getSourceHeaderId() {
        return sourceHeaderId;
    }

    public void setSourceHeaderId(Long sourceHeaderId) {
        this.sourceHeaderId = sourceHeaderId;
    }

    public Long getQuotationHeaderId() {
        return quotationHeaderId;
    }

    public void setQuotationHeaderId(Long quotationHeaderId) {
        this.quotationHeaderId = quotationHeaderId;
    }

    public Long getRfxLineItemId() {
        return rfxLineItemId;
    }

    public void setRfxLineItemId(Long rfxLineItemId) {
        this.rfxLineItemId = rfxLineItemId;
    }

    public String getSourceFrom() {
        return sourceFrom;
    }

    public void setSourceFrom(String sourceFrom) {
        this.sourceFrom = sourceFrom;
    }

    public Integer getQuotationDetailTemplateFlag() {
        return quotationDetailTemplateFlag;
    }

    public void setQuotationDetailTemplateFlag(Integer quotationDetailTemplateFlag) {
        this.quotationDetailTemplateFlag = quotationDetailTemplateFlag;
    }

}
