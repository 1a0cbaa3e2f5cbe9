/*
 * Extends the check-item DTO with a quotation line id, copper-free unit price, maximum purchase
 * quantity, copper-free line amount, model and two Integer flags, all exposed only through plain
 * getters and setters with no checks. Its added fields have the same names and types as those in
 * HexiRfxQuotationLineDTO, so values line up one to one by field name.
 */
package org.elvivan.source.rfx.api.dto;

import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

public class HexiRfxCheckItemDTO extends RfxCheckItemDTO {
    /**
     * Has no API model description, unlike the priced fields below it.
     */
    private Long hexiQuotationLineId;

    @ApiModelProperty("不含铜单价")
    private BigDecimal excludeCuprumPrice;

    @ApiModelProperty("最大采购数量")
    private BigDecimal maxPurchaseQuantity;

    @ApiModelProperty("不含铜行金额")
    private BigDecimal excludeCuprumLineAmount;

    @ApiModelProperty("型号")
    private String model;

    /**
     * Holds no logic here; in HexiRfxQuotationLineDTO a value of 1 in this field makes the
     * batch-price multiplication run.
     */
    @ApiModelProperty("执行计算")
    private Integer performCalculations;

    /**
     * In HexiRfxQuotationLineDTO a value of 1 marks that the multiplication has already run; this
     * class only stores it.
     */
    private Integer operateFlag;

    public Integer getOperateFlag() {
        return operateFlag;
    }

    public void setOperateFlag(Integer operateFlag) {
        this.operateFlag = operateFlag;
    }

    public Integer getPerformCalculations() {
        return performCalculations;
    }

    public void setPerformCalculations(Integer performCalculations) {
        this.performCalculations = performCalculations;
    }

    public Long getHexiQuotationLineId() {
        return hexiQuotationLineId;
    }

    public void setHexiQuotationLineId(Long hexiQuotationLineId) {
        this.hexiQuotationLineId = hexiQuotationLineId;
    }

    public BigDecimal getExcludeCuprumPrice() {
        return excludeCuprumPrice;
    }

    public void setExcludeCuprumPrice(BigDecimal excludeCuprumPrice) {
        this.excludeCuprumPrice = excludeCuprumPrice;
    }

    public BigDecimal getMaxPurchaseQuantity() {
        return maxPurchaseQuantity;
    }

    public void setMaxPurchaseQuantity(BigDecimal maxPurchaseQuantity) {
        this.maxPurchaseQuantity = maxPurchaseQuantity;
    }

    public BigDecimal getExcludeCuprumLineAmount() {
        return excludeCuprumLineAmount;
    }

    public void setExcludeCuprumLineAmount(BigDecimal excludeCuprumLineAmount) {
        this.excludeCuprumLineAmount = excludeCuprumLineAmount;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

}
