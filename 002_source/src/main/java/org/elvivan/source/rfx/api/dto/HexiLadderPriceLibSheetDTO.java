/*
 * Models one row of the ladder price Excel sheet. @ExcelSheet names the sheet, and each
 * @ExcelColumn field becomes a column with a Chinese and an English header. priceLibraryId has no
 * @ExcelColumn, so it links the row to its price library without being declared as a column. The
 * class holds data only: it does not check ladderFrom against ladderTo, check line number order,
 * or check that the price is positive.
 */
package org.elvivan.source.rfx.api.dto;

import java.math.BigDecimal;

import org.hzero.export.annotation.ExcelColumn;
import org.hzero.export.annotation.ExcelSheet;

/**
 * <p>
 * @Description 阶梯价格 Excel 页
 * </p>
 *
 */
@ExcelSheet(zh = "阶梯价格", en = "LadderPriceLibrary")
public class HexiLadderPriceLibSheetDTO {

    /**
     * 价格库ID
     */
    private Long priceLibraryId;

    /**
     * 阶梯行号
     */
    @ExcelColumn(zh = "行号", en = "Ladder LineNum")
    private Long ladderLineNum;

    /**
     * 数量从（含）
     */
    @ExcelColumn(zh = "数量从（含）", en = "Ladder From")
    private BigDecimal ladderFrom;

    /**
     * 数量至
     */
    @ExcelColumn(zh = "数量至", en = "Ladder To")
    private BigDecimal ladderTo;

    /**
     * 阶梯价格
     */
    @ExcelColumn(zh = "阶梯价格", en = "Ladder Price")
    private BigDecimal ladderPrice;

    /**
     * 阶梯价格备注
     */
    @ExcelColumn(zh = "阶梯价格备注", en = "Ladder Price Remark")
    private String ladderPriceRemark;

    /**
     * The ladder line number within one price library's ladder, as shown in the sheet.
     */
    public Long getLadderLineNum() {
        return ladderLineNum;
    }

    public void setLadderLineNum(Long ladderLineNum) {
        this.ladderLineNum = ladderLineNum;
    }

    /**
     * The lower quantity bound, which the sheet header marks as inclusive.
     */
    public BigDecimal getLadderFrom() {
        return ladderFrom;
    }

    public void setLadderFrom(BigDecimal ladderFrom) {
        this.ladderFrom = ladderFrom;
    }

    /**
     * The upper quantity bound. Its header gives no inclusivity marker, and nothing here checks
     * that it is above ladderFrom.
     */
    public BigDecimal getLadderTo() {
        return ladderTo;
    }

    public void setLadderTo(BigDecimal ladderTo) {
        this.ladderTo = ladderTo;
    }

    /**
     * The unit price applied within this quantity band.
     */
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

    /**
     * The owning price library id. Fill it in when building rows so each ladder row can be tied
     * back to its library.
     */
    public Long getPriceLibraryId() {
        return priceLibraryId;
    }

    public void setPriceLibraryId(Long priceLibraryId) {
        this.priceLibraryId = priceLibraryId;
    }
}
