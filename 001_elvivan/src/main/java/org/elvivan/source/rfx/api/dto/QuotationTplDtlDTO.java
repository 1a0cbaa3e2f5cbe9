/*
 * Represents one configuration row of a quotation template, keyed by configCode, that tells for
 * quantity, unit price and remark whether input is required, optional or read-only. Each of those
 * three code fields is paired with a meaning field that its LovValue annotation names, so a lookup
 * against the SSRC.QUOTATION_INPUT_TYPE list can place readable text beside the stored code.
 * Extending AuditDomain adds whatever audit properties that base class defines; the accessors here
 * only read and write fields.
 */
package org.elvivan.source.rfx.api.dto;

import io.choerodon.mybatis.domain.AuditDomain;
import io.swagger.annotations.ApiModelProperty;

import org.hzero.boot.platform.lov.annotation.LovValue;

public class QuotationTplDtlDTO extends AuditDomain {
    /**
     * required = true on these annotations only marks the fields as required in the API docs; this
     * class performs no validation of its own.
     */
    @ApiModelProperty("表ID，主键")
    private Long templateDetailId;
    @ApiModelProperty(value = "租户ID", required = true)
    private Long tenantId;
    @ApiModelProperty(value = "报价模板主键", required = true)
    private Long templateId;
    @ApiModelProperty(value = "配置编码", required = true)
    private String configCode;
    @ApiModelProperty(value = "配置项", required = true)
    private String configName;
    /**
     * The meaningField string must match the target field name exactly, so renaming
     * quantityNatureMeaning or its siblings without updating the annotation breaks the link
     * between code and meaning.
     */
    @ApiModelProperty(value = "数量属性控制SSRC.QUOTATION_INPUT_TYPE(REQUIRED/必输|NOT_REQUIRED/非必输|READONLY/只读)", required = true)
    @LovValue(lovCode = "SSRC.QUOTATION_INPUT_TYPE", meaningField = "quantityNatureMeaning")
    private String quantityNature;
    /**
     * Holds the readable text for quantityNature; within this class only its own setter assigns
     * it.
     */
    private String quantityNatureMeaning;
    @ApiModelProperty(value = "单价属性控制SSRC.QUOTATION_INPUT_TYPE(REQUIRED/必输|NOT_REQUIRED/非必输|READONLY/只读)", required = true)
    @LovValue(lovCode = "SSRC.QUOTATION_INPUT_TYPE", meaningField = "unitPriceNatureMeaning")
    private String unitPriceNature;
    private String unitPriceNatureMeaning;
    /**
     * Despite its name, remark is declared like the two nature fields, with the same
     * SSRC.QUOTATION_INPUT_TYPE list, so it holds an input-type code such as READONLY rather than
     * free text.
     */
    @ApiModelProperty(value = "备注说明SSRC.QUOTATION_INPUT_TYPE(REQUIRED/必输|NOT_REQUIRED/非必输|READONLY/只读)", required = true)
    @LovValue(lovCode = "SSRC.QUOTATION_INPUT_TYPE", meaningField = "remarkMeaning")
    private String remark;
    private String remarkMeaning;

    /**
     * @return 表ID，主键
     */
    public Long getTemplateDetailId() {
        return templateDetailId;
    }

    public void setTemplateDetailId(Long templateDetailId) {
        this.templateDetailId = templateDetailId;
    }

    /**
     * @return 租户ID
     */
    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    /**
     * @return 报价模板主键
     */
    public Long getTemplateId() {
        return templateId;
    }

    public void setTemplateId(Long templateId) {
        this.templateId = templateId;
    }

    /**
     * @return 配置编码
     */
    public String getConfigCode() {
        return configCode;
    }

    public void setConfigCode(String configCode) {
        this.configCode = configCode;
    }

    /**
     * @return 配置项
     */
    public String getConfigName() {
        return configName;
    }

    public void setConfigName(String configName) {
        this.configName = configName;
    }

    /**
     * @return 数量属性控制
     */
    public String getQuantityNature() {
        return quantityNature;
    }

    public void setQuantityNature(String quantityNature) {
        this.quantityNature = quantityNature;
    }

    /**
     * @return 数量属性控制含义
     */
    public String getQuantityNatureMeaning() {
        return quantityNatureMeaning;
    }

    public void setQuantityNatureMeaning(String quantityNatureMeaning) {
        this.quantityNatureMeaning = quantityNatureMeaning;
    }

    /**
     * @return 单价属性控制
     */
    public String getUnitPriceNature() {
        return unitPriceNature;
    }

    public void setUnitPriceNature(String unitPriceNature) {
        this.unitPriceNature = unitPriceNature;
    }

    /**
     * @return 单价属性控制含义
     */
    public String getUnitPriceNatureMeaning() {
        return unitPriceNatureMeaning;
    }

    public void setUnitPriceNatureMeaning(String unitPriceNatureMeaning) {
        this.unitPriceNatureMeaning = unitPriceNatureMeaning;
    }

    /**
     * @return 备注说明
     */
    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * @return 备注说明含义
     */
    public String getRemarkMeaning() {
        return remarkMeaning;
    }

    public void setRemarkMeaning(String remarkMeaning) {
        this.remarkMeaning = remarkMeaning;
    }
}
