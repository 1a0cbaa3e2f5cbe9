/*
 * Describes one price tier of a ladder quotation: the quantity range ladderFrom to ladderTo, the
 * valid ladder price and its batch price. It also records the quotation line, sourcing result and
 * tenant the tier belongs to. Swagger ApiModelProperty annotations describe the first eight fields
 * for the API model. The last four, including the bargain prices and a price library id, carry no
 * such text. All state sits in private fields behind plain getters and setters with no checks.
 */
package org.elvivan.source.rfx.api.dto;

import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

public class RfxLadderQuotationExpDTO {
    @ApiModelProperty(value = "租户ID")
    private Long tenantId;

    @ApiModelProperty(value = "报价行ID")
    private Long quotationLineId;

    @ApiModelProperty(value = "寻源结果ID")
    private Long resultId;


    @ApiModelProperty(value = "阶梯报价ID")
    private Long ladderQuotationId;

    /**
     * Nothing here checks that ladderFrom is below ladderTo, or that tiers for the same line do
     * not overlap.
     */
    @ApiModelProperty(value = "阶梯报价数量从（含）")
    private BigDecimal ladderFrom;

    @ApiModelProperty(value = "阶梯报价数量至")
    private BigDecimal ladderTo;

    /**
     * Both prices are BigDecimal; batchLadderPrice is stored separately and is not derived from
     * validLadderPrice here.
     */
    @ApiModelProperty(value = "有效阶梯报价")
    private BigDecimal validLadderPrice;

    @ApiModelProperty(value = "有效阶梯报价批量价格")
    private BigDecimal batchLadderPrice;

    /**
     * These four fields have no ApiModelProperty text. currentBargainPrice and validBargainPrice
     * are separate from validLadderPrice, and nothing here copies values between them.
     */
    private Long rfxLadderLineNum;
    private BigDecimal currentBargainPrice;
    private BigDecimal validBargainPrice;
    private Long priceLibraryId;

    public Long getPriceLibraryId() {
        return priceLibraryId;
    }

    public void setPriceLibraryId(Long priceLibraryId) {
        this.priceLibraryId = priceLibraryId;
    }

    public Long getRfxLadderLineNum() {
        return rfxLadderLineNum;
    }

    public void setRfxLadderLineNum(Long rfxLadderLineNum) {
        this.rfxLadderLineNum = rfxLadderLineNum;
    }

    public BigDecimal getCurrentBargainPrice() {
        return currentBargainPrice;
    }

    public void setCurrentBargainPrice(BigDecimal currentBargainPrice) {
        this.currentBargainPrice = currentBargainPrice;
    }

    public BigDecimal getValidBargainPrice() {
        return validBargainPrice;
    }

    public void setValidBargainPrice(BigDecimal validBargainPrice) {
        this.validBargainPrice = validBargainPrice;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public Long getQuotationLineId() {
        return quotationLineId;
    }

    public void setQuotationLineId(Long quotationLineId) {
        this.quotationLineId = quotationLineId;
    }

    public Long getResultId() {
        return resultId;
    }

    public void setResultId(Long resultId) {
        this.resultId = resultId;
    }

    public Long getLadderQuotationId() {
        return ladderQuotationId;
    }

    public void setLadderQuotationId(Long ladderQuotationId) {
        this.ladderQuotationId = ladderQuotationId;
    }

    public BigDecimal getLadderFrom() {
        return ladderFrom;
    }

    public void setLadderFrom(BigDecimal ladderFrom) {
        this.ladderFrom = ladderFrom;
    }

    public BigDecimal getLadderTo() {
        return ladderTo;
    }

    public void setLadderTo(BigDecimal ladderTo) {
        this.ladderTo = ladderTo;
    }

    public BigDecimal getValidLadderPrice() {
        return validLadderPrice;
    }

    public void setValidLadderPrice(BigDecimal validLadderPrice) {
        this.validLadderPrice = validLadderPrice;
    }

    public BigDecimal getBatchLadderPrice() {
        return batchLadderPrice;
    }

    public void setBatchLadderPrice(BigDecimal batchLadderPrice) {
        this.batchLadderPrice = batchLadderPrice;
    }

    /**
     * Leaves out rfxLadderLineNum, both bargain prices and priceLibraryId, so log lines built from
     * it will not show those values.
     */
    @Override
    public String toString() {
        return "RfxLadderQuotationExpDTO{" +
                "tenantId=" + tenantId +
                ", quotationLineId=" + quotationLineId +
                ", resultId=" + resultId +
                ", ladderQuotationId=" + ladderQuotationId +
                ", ladderFrom=" + ladderFrom +
                ", ladderTo=" + ladderTo +
                ", validLadderPrice=" + validLadderPrice +
                ", batchLadderPrice=" + batchLadderPrice +
                '}';
    }
}
