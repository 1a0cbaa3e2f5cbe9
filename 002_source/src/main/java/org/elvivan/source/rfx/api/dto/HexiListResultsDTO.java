/*
 * Extends ListResultsDTO with more result columns: a copper breakdown (flag, gram weight, copper
 * unit price, price and line amount without copper), a maximum purchase quantity, a source system
 * type and a model. Every field is a plain value with a getter and setter, exposed to Swagger
 * through @ApiModelProperty. The class does not derive any of these values from one another or
 * check them against each other. For example, excludeCuprumLineAmount is not computed from
 * excludeCuprumPrice here, so whoever fills the DTO must keep them consistent. The copper field
 * names and types match those in HexiCheckPriceDTO, so values can be copied across field for
 * field.
 */
package org.elvivan.source.rfx.api.dto;

import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

public class HexiListResultsDTO extends ListResultsDTO {

    /**
     * 不含铜单价
     */
    @ApiModelProperty(value = "不含铜单价")
    private BigDecimal excludeCuprumPrice;

    /**
     * 是否含铜标识
     */
    @ApiModelProperty(value = "是否含铜标识")
    private Integer includeCuprumFlag;

    /**
     * 铜克重
     */
    @ApiModelProperty(value = "铜克重")
    private BigDecimal cuprumWeightGram;

    /**
     * 铜单价
     */
    @ApiModelProperty(value = "铜单价")
    private BigDecimal cuprumPrice;

    /**
     * 最大采购数量
     */
    @ApiModelProperty(value = "最大采购数量")
    private BigDecimal maxPurchaseQuantity;

    /**
     * 不含铜行金额
     */
    @ApiModelProperty(value = "不含铜行金额")
    private BigDecimal excludeCuprumLineAmount;

    /**
     * 系统类型 SITF.EXTERNAL_SYSTEM_TYPE EBS/SAP/SRM/MES/OTHERS
     */
    @ApiModelProperty(value = "系统类型 SITF.EXTERNAL_SYSTEM_TYPE EBS/SAP/SRM/MES/OTHERS")
    private String systemType;

    /**
     * 型号
     */
    @ApiModelProperty(value = "型号")
    private String model;

    /**
     * An Integer flag, matching the type of includeCuprumFlag in HexiCheckPriceDTO.
     */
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

    /**
     * The maximum quantity that may be bought. Nothing here checks it against allotted or ladder
     * quantities.
     */
    public BigDecimal getMaxPurchaseQuantity() {
        return maxPurchaseQuantity;
    }

    public void setMaxPurchaseQuantity(BigDecimal maxPurchaseQuantity) {
        this.maxPurchaseQuantity = maxPurchaseQuantity;
    }

    /**
     * Stored as set. It is not recalculated when the price or quantity changes.
     */
    public BigDecimal getExcludeCuprumLineAmount() {
        return excludeCuprumLineAmount;
    }

    public void setExcludeCuprumLineAmount(BigDecimal excludeCuprumLineAmount) {
        this.excludeCuprumLineAmount = excludeCuprumLineAmount;
    }

    /**
     * Stored as a free string. The setter does not check it against the lookup codes.
     */
    public String getSystemType() {
        return systemType;
    }

    public void setSystemType(String systemType) {
        this.systemType = systemType;
    }

    /**
     * The unit price without copper, independent of the cuprumPrice and cuprumWeightGram fields in
     * this class.
     */
    public BigDecimal getExcludeCuprumPrice() {
        return excludeCuprumPrice;
    }

    public void setExcludeCuprumPrice(BigDecimal excludeCuprumPrice) {
        this.excludeCuprumPrice = excludeCuprumPrice;
    }

    /**
     * The model text for the item, carried through unchanged.
     */
    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }
}
