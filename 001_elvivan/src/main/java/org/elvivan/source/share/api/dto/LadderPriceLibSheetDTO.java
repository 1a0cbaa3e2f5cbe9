/*
 * Describes one row of the ladder-price export sheet: a quantity range from ladderFrom to
 * ladderTo, the price that applies within it, and a remark. BigDecimal keeps quantities and prices
 * exact, without floating-point rounding.
 */
package org.elvivan.source.share.api.dto;

import java.math.BigDecimal;

import org.hzero.export.annotation.ExcelColumn;
import org.hzero.export.annotation.ExcelSheet;

@ExcelSheet(zh = "阶梯价格", en = "LadderPriceLibrary")
public class LadderPriceLibSheetDTO {

    private Long priceLibraryId;
    @ExcelColumn(zh = "行号", en = "Ladder LineNum")
    private Long ladderLineNum;
    /**
     * The From header marks the lower bound as inclusive, while the To header has no such mark.
     * Nothing in this class checks that from doesn't exceed to, or that the ranges of different
     * rows don't overlap.
     */
    @ExcelColumn(zh = "数量从（含）", en = "Ladder From")
    private BigDecimal ladderFrom;
    @ExcelColumn(zh = "数量至", en = "Ladder To")
    private BigDecimal ladderTo;
    @ExcelColumn(zh = "阶梯价格", en = "Ladder Price")
    private BigDecimal ladderPrice;
    @ExcelColumn(zh = "阶梯价格备注", en = "Ladder Price Remark")
    private String ladderPriceRemark;

    public Long getLadderLineNum() {
        return ladderLineNum;
    }

    public void setLadderLineNum(Long ladderLineNum) {
        this.ladderLineNum = ladderLineNum;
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

    public BigDecimal getLadderPrice() {
        return ladderPrice;
    }

    public void setLadderPrice(BigDecimal ladderPrice) {
        this.ladderPrice = ladderPrice;
    }

    public String getLadderPriceRemark() {
        return ladderPriceRemark;
    }

    public void setLadderPriceRemark(String ladderPriceRemark) {
        this.ladderPriceRemark = ladderPriceRemark;
    }

    public Long getPriceLibraryId() {
        return priceLibraryId;
    }

    public void setPriceLibraryId(Long priceLibraryId) {
        this.priceLibraryId = priceLibraryId;
    }
}
