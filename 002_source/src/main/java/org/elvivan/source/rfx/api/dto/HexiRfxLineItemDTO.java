/*
 * Adds copper pricing data to an RFX line item: a copper flag for the line and another for the
 * item master, copper weight in grams, copper unit price, copper-free unit price, maximum purchase
 * quantity, copper-free line amount and model. Every field can be set on its own through its
 * setter, while initCopperPrice sets the three copper inputs together.
 */
package org.elvivan.source.rfx.api.dto;

import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

/**
 * 物料明细数据传输对象
 *
 */
public class HexiRfxLineItemDTO extends RfxLineItemDTO {

    /**
     * Has no API model description, unlike the copper and quantity fields below it.
     */
    private Long hexiRfxLineItemId;

    /**
     * The flag for this line, kept apart from itemIncludeCuprumFlag, which carries the item
     * master's flag; nothing here keeps the two in step.
     */
    @ApiModelProperty("是否含铜标识")
    private Integer includeCuprumFlag;

    @ApiModelProperty("铜克重")
    private BigDecimal cuprumWeightGram;

    @ApiModelProperty("铜单价")
    private BigDecimal cuprumPrice;

    @ApiModelProperty("不含铜单价")
    private BigDecimal excludeCuprumPrice;

    @ApiModelProperty("最大采购数量")
    private BigDecimal maxPurchaseQuantity;

    @ApiModelProperty("不含铜行金额")
    private BigDecimal excludeCuprumLineAmount;

    /**
     * Written by its own setter and left untouched by initCopperPrice.
     */
    @ApiModelProperty("主数据物料是否含铜标识")
    private Integer itemIncludeCuprumFlag;

    @ApiModelProperty("型号")
    private String model;

    public Integer getItemIncludeCuprumFlag() {
        return itemIncludeCuprumFlag;
    }

    public void setItemIncludeCuprumFlag(Integer itemIncludeCuprumFlag) {
        this.itemIncludeCuprumFlag = itemIncludeCuprumFlag;
    }

    public Long getHexiRfxLineItemId() {
        return hexiRfxLineItemId;
    }

    public void setHexiRfxLineItemId(Long hexiRfxLineItemId) {
        this.hexiRfxLineItemId = hexiRfxLineItemId;
    }

    public Integer getIncludeCuprumFlag() {
        return includeCuprumFlag;
    }

    public void setIncludeCuprumFlag(Integer includeCuprumFlag) {
        this.includeCuprumFlag = includeCuprumFlag;
    }

    public BigDecimal getCuprumWeightGram() {
        return cuprumWeightGram;
    }

    public void setCuprumWeightGram(BigDecimal cuprumWeightGram) {
        this.cuprumWeightGram = cuprumWeightGram;
    }

    public BigDecimal getCuprumPrice() {
        return cuprumPrice;
    }

    public void setCuprumPrice(BigDecimal cuprumPrice) {
        this.cuprumPrice = cuprumPrice;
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

    /**
     * Sets copper price, gram weight and include flag in one call, with the first argument going
     * into cuprumPrice. It does not recompute excludeCuprumPrice or excludeCuprumLineAmount, so a
     * caller that needs those must set them separately. Null arguments are stored as null.
     */
    public void initCopperPrice(BigDecimal copperAmount, BigDecimal cuprumWeightGram, Integer includeCuprumFlag) {
        this.cuprumPrice = copperAmount;
        this.cuprumWeightGram = cuprumWeightGram;
        this.includeCuprumFlag = includeCuprumFlag;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }
}
