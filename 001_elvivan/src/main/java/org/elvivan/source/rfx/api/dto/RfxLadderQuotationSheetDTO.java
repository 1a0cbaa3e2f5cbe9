/*
 * Holds one ladder-price row for a spreadsheet: each public field carries an @ExcelColumn giving
 * its Chinese and English header, pairing a BigDecimal unit price with a ladder quantity kept as
 * text rather than a number.
 */
package org.elvivan.source.rfx.api.dto;

import java.math.BigDecimal;

import org.elvivan.source.share.infra.annotation.ExcelColumn;

/**
 * @description:  阶梯报价excle专用DTO
 *
 **/

public class RfxLadderQuotationSheetDTO {
    @ExcelColumn(zh = "阶梯单价",en = "Valid Ladder Price")
    public BigDecimal validLadderPrice;

    @ExcelColumn(zh = "阶梯报价数量",en = "Ladder Num")
    public String ladderNum;

    public BigDecimal getValidLadderPrice() {
        return validLadderPrice;
    }

    public void setValidLadderPrice(BigDecimal validLadderPrice) {
        this.validLadderPrice = validLadderPrice;
    }

    public String getLadderNum() {
        return ladderNum;
    }

    public void setLadderNum(String ladderNum) {
        this.ladderNum = ladderNum;
    }
}
