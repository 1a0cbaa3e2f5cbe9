/*
 * Adds copper-free pricing, maximum purchase quantity, model and two Integer flags to a supplier
 * quotation line. Its one piece of logic, valiateMaxPurchaseQuantity, may turn the valid quotation
 * price into a batch total and record that in operateFlag. It then requires the maximum purchase
 * quantity and the valid delivery cycle to be non-null.
 */
package org.elvivan.source.rfx.api.dto;

import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Optional;

import org.hzero.core.util.AssertUtils;

/**
 * 供应商报价单行数据传输对象
 *
 */
public class HexiRfxQuotationLineDTO extends RfxQuotationLineDTO {

    private Long hexiQuotationLineId;

    @ApiModelProperty("不含铜单价")
    private BigDecimal excludeCuprumPrice;

    @ApiModelProperty("最大采购数量")
    private BigDecimal maxPurchaseQuantity;

    @ApiModelProperty("不含铜行金额")
    private BigDecimal excludeCuprumLineAmount;

    @ApiModelProperty("型号")
    private String model;

    @ApiModelProperty("执行计算")
    private Integer performCalculations;

    /**
     * Works as a once-only guard: 1 means the batch multiplication has already been applied, and
     * any other value, null included, lets the next validation run look at performCalculations
     * again.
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

    /**
     * Example: operateFlag null, performCalculations 1, batch quantity 10 and valid price 2.5 give
     * a price of 25 and operateFlag 1, so a second call leaves the price at 25. If
     * performCalculations is not 1, operateFlag becomes 0 and a later call checks again. A null
     * batch quantity counts as 1 and leaves the price unchanged. The valid price must be non-null
     * whenever the multiplication runs.
     */
    public void valiateMaxPurchaseQuantity() {
        // 如果还未执行计算金额并其改为1，否则不改变
        if (!Integer.valueOf(1).equals(this.operateFlag)) {
            if (Integer.valueOf(1).equals(this.performCalculations)) {
                // 倍量*含税有效报价单价=总价(含税)
                super.setValidQuotationPrice((Optional.ofNullable(super.getPriceBatchQuantity()).orElse(BigDecimal.ONE)).multiply(super.getValidQuotationPrice()));
                this.operateFlag = 1;
            } else {
                this.operateFlag = 0;
            }
        }

        // These checks run after the price step on every call, whatever the flags hold, and each
        // fails with its own message code.
        AssertUtils.notNull(this.maxPurchaseQuantity, "error.check_max_purchase_quantity");
        AssertUtils.notNull(super.getValidDeliveryCycle(), "error.check_valid_delivery_cycle");
    }

}
