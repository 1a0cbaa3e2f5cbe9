/*
 * Flat export row for one supplier's quotation line. Public fields hold the supplier code and
 * name, score, quoted price and quantity, award result and promised date. Each exportable field
 * carries an ExcelColumn annotation with a Chinese and an English label, and nested detail rows
 * travel in a list whose annotation names QuotationDetailExportDTO as its entity. Values are only
 * stored: the getters and setters read and write the same public fields, and nothing here computes
 * one value from another.
 */
package org.elvivan.source.bid.api.dto;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.elvivan.source.share.infra.annotation.ExcelColumn;

public class BidQuotationLineExportDTO {
    @ExcelColumn(zh = "供应商编码", en = "supplier Company Num")
    public String supplierCompanyNum;

    @ExcelColumn(zh = "供应商名称", en = "supplier Company Name")
    public String supplierCompanyName;


    /**
     * The score is kept as text, so it is exported as whatever string the caller sets, with no
     * number formatting or rounding done here.
     */
    @ExcelColumn(zh = "总分", en = "sum Score")
    public String sumScore;
    /**
     * Amounts, quantities and ratio are independent: totalAmount is not derived from price times
     * quantity, nor allottedPrice from allottedQuantity, so a caller must fill each one
     * consistently.
     */
    @ExcelColumn(zh = "报价行金额", en = "sum Price")
    public BigDecimal totalAmount;
    @ExcelColumn(zh = "报价单价", en = "valid Quotation Price")
    public BigDecimal validQuotationPrice;
    @ExcelColumn(zh = "可供数量", en = "valid Quotation Quantity")
    public BigDecimal validQuotationQuantity;
    @ExcelColumn(zh = "是否中标", en = "suggested Flag")
    public String suggestedFlag;
    @ExcelColumn(zh = "中标数量", en = "allotted Quantity")
    public BigDecimal allottedQuantity;
    @ExcelColumn(zh = "中标金额", en = "allotted Price")
    public BigDecimal allottedPrice;
    @ExcelColumn(zh = "中标比例", en = "allotted Ratio")
    public BigDecimal allottedRatio;
    /**
     * This Date carries no ExcelColumn annotation; only validPromisedDateStr below is marked for
     * the column, and nothing in this class converts one into the other, so the caller must format
     * the date into the string.
     */
    public Date validPromisedDate;
    @ExcelColumn(zh = "承诺交付日期", en = "valid Promised Date")
    public String validPromisedDateStr;
    /**
     * Starts as an empty list, so a line with no details yields an empty list instead of null
     * unless the setter is given null.
     */
    @ExcelColumn(entity = QuotationDetailExportDTO.class)
    public List<QuotationDetailExportDTO> quotationDetailExportDTOS = new ArrayList<>();

    public String getValidPromisedDateStr() {
        return validPromisedDateStr;
    }

    public void setValidPromisedDateStr(String validPromisedDateStr) {
        this.validPromisedDateStr = validPromisedDateStr;
    }

    public String getSumScore() {
        return sumScore;
    }

    public void setSumScore(String sumScore) {
        this.sumScore = sumScore;
    }


    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(BigDecimal totalAmount) {
        this.totalAmount = totalAmount;
    }

    public BigDecimal getValidQuotationPrice() {
        return validQuotationPrice;
    }

    public void setValidQuotationPrice(BigDecimal validQuotationPrice) {
        this.validQuotationPrice = validQuotationPrice;
    }

    public BigDecimal getValidQuotationQuantity() {
        return validQuotationQuantity;
    }

    public void setValidQuotationQuantity(BigDecimal validQuotationQuantity) {
        this.validQuotationQuantity = validQuotationQuantity;
    }

    public String getSuggestedFlag() {
        return suggestedFlag;
    }

    public void setSuggestedFlag(String suggestedFlag) {
        this.suggestedFlag = suggestedFlag;
    }

    public BigDecimal getAllottedQuantity() {
        return allottedQuantity;
    }

    public void setAllottedQuantity(BigDecimal allottedQuantity) {
        this.allottedQuantity = allottedQuantity;
    }

    public BigDecimal getAllottedPrice() {
        return allottedPrice;
    }

    public void setAllottedPrice(BigDecimal allottedPrice) {
        this.allottedPrice = allottedPrice;
    }

    public BigDecimal getAllottedRatio() {
        return allottedRatio;
    }

    public void setAllottedRatio(BigDecimal allottedRatio) {
        this.allottedRatio = allottedRatio;
    }

    public Date getValidPromisedDate() {
        return validPromisedDate;
    }

    public void setValidPromisedDate(Date validPromisedDate) {
        this.validPromisedDate = validPromisedDate;
    }

    public List<QuotationDetailExportDTO> getQuotationDetailExportDTOS() {
        return quotationDetailExportDTOS;
    }

    /**
     * Stores the given list reference as is, replacing the initial empty list; passing null makes
     * the getter return null.
     */
    public void setQuotationDetailExportDTOS(List<QuotationDetailExportDTO> quotationDetailExportDTOS) {
        this.quotationDetailExportDTOS = quotationDetailExportDTOS;
    }


    public String getSupplierCompanyName() {
        return supplierCompanyName;
    }

    public void setSupplierCompanyName(String supplierCompanyName) {
        this.supplierCompanyName = supplierCompanyName;
    }

    public String getSupplierCompanyNum() {
        return supplierCompanyNum;
    }

    public void setSupplierCompanyNum(String supplierCompanyNum) {
        this.supplierCompanyNum = supplierCompanyNum;
    }
}
