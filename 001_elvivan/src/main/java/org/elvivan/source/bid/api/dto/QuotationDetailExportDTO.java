/*
 * A row of quotation detail items prepared for export. Only configName, configCost and remark
 * carry ExcelColumn headers, each with a Chinese and an English title. configCode and configDemand
 * have no header annotation.
 */
package org.elvivan.source.bid.api.dto;

import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

import org.elvivan.source.share.infra.annotation.ExcelColumn;

public class QuotationDetailExportDTO {
    /**
     * The fields are public, so they can be read directly as well as through the accessors.
     */
    public String configCode;

    /**
     * required = true only documents the property for Swagger, and this class never checks it.
     */
    @ApiModelProperty(value = "配置项", required = true)
    @ExcelColumn(zh = "明细项", en = "autoconfigure Name")
    public String configName;

    public String configDemand;

    /**
     * BigDecimal keeps the cost exactly as given, and no scale or rounding is applied here.
     */
    @ExcelColumn(zh = "明细项报价", en = "autoconfigure Cost")
    public BigDecimal configCost;

    @ExcelColumn(zh = "明细项备注说明", en = "Detail item remarks")
    public String remark;
    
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

    public String getConfigDemand() {
        return configDemand;
    }

    public void setConfigDemand(String configDemand) {
        this.configDemand = configDemand;
    }

    public BigDecimal getConfigCost() {
        return configCost;
    }

    public void setConfigCost(BigDecimal configCost) {
        this.configCost = configCost;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
