/*
 * Extends the base check-price line DTO with copper fields (flag, gram weight, unit price), a
 * perform-calculations switch, a line item id, and the nested quotation lines for that check-price
 * line. HexiCheckPriceHeaderDTO holds a list of these. Its checkNums method walks each line's
 * quotationLineLists and validates the suggested quotation lines. The fields are plain state with
 * no defaults or checks, so each one stays null until a setter or a deserializer fills it.
 */
package org.elvivan.source.rfx.api.dto;

import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.List;

/**
 * One check-price detail line as carried inside HexiCheckPriceHeaderDTO.
 */
public class HexiCheckPriceDTO extends CheckPriceDTO {

    /**
     * 核价单行ID
     */
    private Long hexiRfxLineItemId;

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
     * 执行计算
     */
    @ApiModelProperty(value = "执行计算")
    private Integer performCalculations;

    /**
     * 报价单行列表
     */
    private List<HexiRfxQuotationLineDTO> quotationLineLists;

    /**
     * An Integer flag rather than a boolean. This class attaches no meaning to its values and runs
     * no calculation itself.
     */
    public Integer getPerformCalculations() {
        return performCalculations;
    }

    public void setPerformCalculations(Integer performCalculations) {
        this.performCalculations = performCalculations;
    }

    public Long getHexiRfxLineItemId() {
        return hexiRfxLineItemId;
    }

    public void setHexiRfxLineItemId(Long hexiRfxLineItemId) {
        this.hexiRfxLineItemId = hexiRfxLineItemId;
    }

    /**
     * The copper flag is an Integer, like performCalculations, and is stored exactly as given.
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
     * HexiCheckPriceHeaderDTO.checkNums reads this list, converts it and validates its suggested
     * lines. It is null until it is set.
     */
    public List<HexiRfxQuotationLineDTO> getQuotationLineLists() {
        return quotationLineLists;
    }

    public void setQuotationLineLists(List<HexiRfxQuotationLineDTO> quotationLineLists) {
        this.quotationLineLists = quotationLineLists;
    }
}
