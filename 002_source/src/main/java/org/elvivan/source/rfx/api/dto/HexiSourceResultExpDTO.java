/*
 * Extends the sourcing result export row with item category, copper pricing (copper-free unit
 * price, include flag, gram weight, unit price, copper-free line amount), maximum purchase
 * quantity, and formula data (formula type, extra price, two margins and a sample flag). Apart
 * from the plain accessors, initExtendFields copies item number, info type and the category,
 * copper and quantity fields from another instance. The formula fields are never copied that way,
 * so they come only through their setters.
 */
package org.elvivan.source.rfx.api.dto;

import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

/**
 * Instances are built first and then filled, either field by field through the setters or in bulk
 * through initExtendFields.
 */
public class HexiSourceResultExpDTO extends SourceResultExpDTO {
    /**
     * 物品分类ID
     */
    @ApiModelProperty("物品分类ID")
    private Long itemCategoryId;
    /**
     * 不含铜单价
     */
    @ApiModelProperty("不含铜单价")
    private BigDecimal excludeCooperUnitPrice;
    /**
     * 是否含铜标识
     */
    @ApiModelProperty("是否含铜标识")
    private Integer includeCooperFlag;
    /**
     * 铜克重
     */
    @ApiModelProperty("铜克重")
    private BigDecimal cooperWeightGram;
    /**
     * 铜单价
     */
    @ApiModelProperty("铜单价")
    private BigDecimal cooperUnitPrice;
    /**
     * 最大采购数量
     */
    @ApiModelProperty("最大采购数量")
    private BigDecimal maxPurchaseQuantity;
    /**
     * 不含铜行金额
     */
    @ApiModelProperty("不含铜行金额")
    private BigDecimal excludeCooperLineAmount;
    /**
     * 公式类型
     */
    @ApiModelProperty("公式类型")
    private Integer formulaType;
    /**
     * 额外价格
     */
    @ApiModelProperty("额外价格")
    private BigDecimal extraPrice;
    /**
     * 余量1
     */
    @ApiModelProperty("余量1")
    private BigDecimal margin1;
    /**
     * 余量2
     */
    @ApiModelProperty("余量2")
    private BigDecimal margin2;
    /**
     * 样品标识
     */
    @ApiModelProperty("样品标识")
    private String sampleFlag;

    /**
     * This sample flag is a String, while includeCooperFlag is an Integer, so code comparing the
     * two must use matching types.
     */
    public String getSampleFlag() {
        return sampleFlag;
    }

    public void setSampleFlag(String sampleFlag) {
        this.sampleFlag = sampleFlag;
    }

    public Integer getFormulaType() {
        return formulaType;
    }

    public void setFormulaType(Integer formulaType) {
        this.formulaType = formulaType;
    }

    public BigDecimal getExtraPrice() {
        return extraPrice;
    }

    public void setExtraPrice(BigDecimal extraPrice) {
        this.extraPrice = extraPrice;
    }

    public BigDecimal getMargin1() {
        return margin1;
    }

    public void setMargin1(BigDecimal margin1) {
        this.margin1 = margin1;
    }

    public BigDecimal getMargin2() {
        return margin2;
    }

    public void setMargin2(BigDecimal margin2) {
        this.margin2 = margin2;
    }

    public Long getItemCategoryId() {
        return itemCategoryId;
    }

    public void setItemCategoryId(Long itemCategoryId) {
        this.itemCategoryId = itemCategoryId;
    }

    public BigDecimal getExcludeCooperUnitPrice() {
        return excludeCooperUnitPrice;
    }

    public void setExcludeCooperUnitPrice(BigDecimal excludeCooperUnitPrice) {
        this.excludeCooperUnitPrice = excludeCooperUnitPrice;
    }

    public Integer getIncludeCooperFlag() {
        return includeCooperFlag;
    }

    public void setIncludeCooperFlag(Integer includeCooperFlag) {
        this.includeCooperFlag = includeCooperFlag;
    }

    public BigDecimal getCooperWeightGram() {
        return cooperWeightGram;
    }

    public void setCooperWeightGram(BigDecimal cooperWeightGram) {
        this.cooperWeightGram = cooperWeightGram;
    }

    public BigDecimal getCooperUnitPrice() {
        return cooperUnitPrice;
    }

    public void setCooperUnitPrice(BigDecimal cooperUnitPrice) {
        this.cooperUnitPrice = cooperUnitPrice;
    }

    public BigDecimal getMaxPurchaseQuantity() {
        return maxPurchaseQuantity;
    }

    public void setMaxPurchaseQuantity(BigDecimal maxPurchaseQuantity) {
        this.maxPurchaseQuantity = maxPurchaseQuantity;
    }

    public BigDecimal getExcludeCooperLineAmount() {
        return excludeCooperLineAmount;
    }

    public void setExcludeCooperLineAmount(BigDecimal excludeCooperLineAmount) {
        this.excludeCooperLineAmount = excludeCooperLineAmount;
    }

    /**
     * Overwrites item number and info type, both inherited from the parent class, plus seven of
     * the added fields with the source's values, nulls included. It leaves formulaType,
     * extraPrice, margin1, margin2, sampleFlag and all other inherited fields as they were. A null
     * source throws NullPointerException, and passing this instance itself changes nothing.
     */
    public void initExtendFields(HexiSourceResultExpDTO hexiSourceResultExpDTO) {
        // Inherited setters and getters, so the copy also fills these two parent fields.
        setItemNum(hexiSourceResultExpDTO.getItemNum());
        setInfoType(hexiSourceResultExpDTO.getInfoType());
        setItemCategoryId(hexiSourceResultExpDTO.getItemCategoryId());
        // The copper values move as a set, so after the copy the unit price, flag, weight and line
        // amount all come from the same source row.
        setExcludeCooperUnitPrice(hexiSourceResultExpDTO.getExcludeCooperUnitPrice());
        setIncludeCooperFlag(hexiSourceResultExpDTO.getIncludeCooperFlag());
        setCooperWeightGram(hexiSourceResultExpDTO.getCooperWeightGram());
        setCooperUnitPrice(hexiSourceResultExpDTO.getCooperUnitPrice());
        // Maximum purchase quantity is the last field copied; extraPrice and the margins stay
        // untouched.
        setMaxPurchaseQuantity(hexiSourceResultExpDTO.getMaxPurchaseQuantity());
        setExcludeCooperLineAmount(hexiSourceResultExpDTO.getExcludeCooperLineAmount());
    }
}
