/*
 * Carries one quotation-detail configuration row between layers. The row is tied to a source
 * header and a line item, and it records the template and template detail that the row comes from.
 * It also holds the configuration entry with its requirement, quantity, unit price and remark, the
 * attachment references, and the QuotationColumn list for the row. The class is a plain holder:
 * every field is set and read through its accessor pair, and no method here checks or derives
 * anything.
 */
package org.elvivan.source.rfx.api.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.List;

import javax.persistence.GeneratedValue;

import org.elvivan.source.share.domain.entity.QuotationColumn;

@ApiModel(value = "报价模板明细")
public class QuotationDetailDTO {
    /**
     * No method in this class generates an id, so quotationDetailId holds only what
     * setQuotationDetailId or a mapper writes into it.
     */
    @GeneratedValue
    private Long quotationDetailId;

    @ApiModelProperty(value = "租户ID", required = true)
    private Long tenantId;

    @ApiModelProperty(value = "询价单头Id", required = true)
    private Long sourceHeaderId;

    @ApiModelProperty(value = "询价单物料行Id", required = true)
    private Long rfxLineItemId;

    /**
     * This code works as a key together with quotationDimensionValue. With ITEM_CATEGORY the value
     * is a category primary key, and with ITEM it is an item primary key, so changing one without
     * the other makes the pair point at the wrong table.
     */
    @ApiModelProperty(value = "报价模板维度SSRC.QUOTATION_DIMENSION(ITEM_CATEGORY/品类|ITEM/物料)", required = true)
    private String quotationDimension;

    @ApiModelProperty(value = "报价模板维度值，模板维度不同存值来源不同，品类表主键/物料表主键", required = true)
    private Long quotationDimensionValue;

    @ApiModelProperty(value = "报价明细模板id", required = true)
    private Long quotationTemplateId;

    @ApiModelProperty(value = "配置编码", required = true)
    private String configCode;

    @ApiModelProperty(value = "配置项", required = true)
    private String configName;

    /**
     * configDemand, templateDetailId, attachmentUuid and attachmentNeedFlag have no API
     * annotation, so the API docs do not list them as required. As wrapper types they stay null
     * when the client leaves them out.
     */
    private String configDemand;

    private Long templateDetailId;

    private String attachmentUuid;

    /**
     * Integer rather than int, so an absent flag reads as null, not 0. Callers that unbox it must
     * handle that case.
     */
    private Integer attachmentNeedFlag;

    /**
     * Quantity and unit price are kept as separate BigDecimal values, and nothing here multiplies
     * them. Any line total or rounding is left to the caller.
     */
    private BigDecimal configQuantity;
    private BigDecimal configUnitPrice;
    private String remark;
    private String quoDetailAttachmentUuid;
    private String templateName;
    private String templateNum;
    private Integer allowCreateFlag;
    /**
     * This class does not constrain the source marker. The query DTO in this package uses "RFX" or
     * "BID" for its own sourceFrom.
     */
    private String sourceFrom;
    private Integer quotationTemplateFlag;
    /**
     * The setter stores the given list reference and the getter returns that same list. A caller
     * that adds or removes columns through either one changes the list this DTO holds.
     */
    private List<QuotationColumn> quotationColumnList;

    public List<QuotationColumn> getQuotationColumnList() {
        return quotationColumnList;
    }

    public void setQuotationColumnList(List<QuotationColumn> quotationColumnList) {
        this.quotationColumnList = quotationColumnList;
    }
    public Integer getQuotationTemplateFlag() {
        return quotationTemplateFlag;
    }

    public void setQuotationTemplateFlag(Integer quotationTemplateFlag) {
        this.quotationTemplateFlag = quotationTemplateFlag;
    }

    public String getSourceFrom() {
        return sourceFrom;
    }

    public void setSourceFrom(String sourceFrom) {
        this.sourceFrom = sourceFrom;
    }

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public String getTemplateNum() {
        return templateNum;
    }

    public void setTemplateNum(String templateNum) {
        this.templateNum = templateNum;
    }

    public String getQuoDetailAttachmentUuid() {
        return quoDetailAttachmentUuid;
    }

    public void setQuoDetailAttachmentUuid(String quoDetailAttachmentUuid) {
        this.quoDetailAttachmentUuid = quoDetailAttachmentUuid;
    }

    public BigDecimal getConfigQuantity() {
        return configQuantity;
    }

    public void setConfigQuantity(BigDecimal configQuantity) {
        this.configQuantity = configQuantity;
    }

    public BigDecimal getConfigUnitPrice() {
        return configUnitPrice;
    }

    public void setConfigUnitPrice(BigDecimal configUnitPrice) {
        this.configUnitPrice = configUnitPrice;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Long getTemplateDetailId() {
        return templateDetailId;
    }

    public void setTemplateDetailId(Long templateDetailId) {
        this.templateDetailId = templateDetailId;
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

    public String getConfigDemand() {
        return configDemand;
    }

    public void setConfigDemand(String configDemand) {
        this.configDemand = configDemand;
    }

    public Long getQuotationDetailId() {
        return quotationDetailId;
    }

    public void setQuotationDetailId(Long quotationDetailId) {
        this.quotationDetailId = quotationDetailId;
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

    public Long getRfxLineItemId() {
        return rfxLineItemId;
    }

    public void setRfxLineItemId(Long rfxLineItemId) {
        this.rfxLineItemId = rfxLineItemId;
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

    public Long getQuotationTemplateId() {
        return quotationTemplateId;
    }

    public void setQuotationTemplateId(Long quotationTemplateId) {
        this.quotationTemplateId = quotationTemplateId;
    }

    public String getConfigCode() {
        return configCode;
    }

    public void setConfigCode(String configCode) {
        this.configCode = configCode;
    }

    public String getConfigName() {
        return configName;
    }

    public void setConfigName(String configName) {
        this.configName = configName;
    }

    public Integer getAllowCreateFlag() {
        return allowCreateFlag;
    }

    public void setAllowCreateFlag(Integer allowCreateFlag) {
        this.allowCreateFlag = allowCreateFlag;
    }

    @Override
    public String toString() {
        // The text covers only the fields from quotationDetailId through attachmentNeedFlag.
        // Quantity, price, remark, template name and number, the flags, sourceFrom and the column
        // list never appear in logs built from this method. String fields are wrapped in single
        // quotes except attachmentUuid, which is printed bare.
        return "QuotationDetailDTO{" +
            "quotationDetailId=" + quotationDetailId +
            ", tenantId=" + tenantId +
            ", sourceHeaderId=" + sourceHeaderId +
            ", rfxLineItemId=" + rfxLineItemId +
            ", quotationDimension='" + quotationDimension + '\'' +
            ", quotationDimensionValue=" + quotationDimensionValue +
            ", quotationTemplateId=" + quotationTemplateId +
            ", configCode='" + configCode + '\'' +
            ", configName='" + configName + '\'' +
            ", configDemand='" + configDemand + '\'' +
            ", templateDetailId=" + templateDetailId +
            ", attachmentUuid=" + attachmentUuid +
            ", attachmentNeedFlag=" + attachmentNeedFlag +
            '}';
    }
}
