/*
 * Describes one row of the History Price sheet in an Excel export, where each field carrying
 * @ExcelColumn supplies a column under the given Chinese and English header. priceLibraryId and
 * sourceHeaderId carry no @ExcelColumn. Fields are public and also have getters and setters, so
 * values can be set either way.
 */
package org.elvivan.source.rfx.api.dto;

import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.time.LocalDate;

import org.hzero.export.annotation.ExcelColumn;
import org.hzero.export.annotation.ExcelSheet;

@ExcelSheet(zh = "历史价格",en = "History Price")
public class HexiPriceLibHistorySheetDTO {


    public  Long priceLibraryId;

    @ExcelColumn(zh = "订单编号",en = "Order Num")
    public  String orderNum;

    @ExcelColumn(zh = "合同编号",en = "Contract Num")
    public  String contractNum;

    @ApiModelProperty(value = "寻源单ID")
    public Long sourceHeaderId;

    @ExcelColumn(zh = "寻源单号",en = "Source Num")
    public String  sourceNum;

    /**
     * BigDecimal keeps the price exactly as stored rather than as a binary floating-point value.
     */
    @ExcelColumn(zh = "单价",en = "Unit Price" )
    public  BigDecimal unitPrice;

    @ExcelColumn(zh = "税率", en = "Tax Rate")
    public  BigDecimal taxRate;

    /**
     * The pattern writes a four-digit year, a two-digit month and a two-digit day joined by
     * hyphens; LocalDate holds no time, so none is dropped.
     */
    @ExcelColumn(zh = "有效期从", en = "Start Date Active", pattern = "yyyy-MM-dd")
    public LocalDate quotationExpiryDateFrom;

    /**
     * Uses the same pattern as the start date, so both ends of the range read alike in the sheet.
     */
    @ExcelColumn(zh = "有效期至", en = "End Date Active", pattern = "yyyy-MM-dd")
    public LocalDate quotationExpiryDateTo;

    @ExcelColumn(zh = "币种",en = "Current Code")
    public String currencyCode;

    @ExcelColumn(zh = "汇率", en = "Exchange Rate")
    public BigDecimal exchangeRate;


    /**
     * Holds display text, not a user id; the class does no lookup of its own.
     */
    @ExcelColumn(zh = "创建人", en = "Create People")
    public String realName;


    /**
     * Holds display text; the class does no translation of a price source code itself.
     */
    @ExcelColumn(zh = "价格来源", en = "Price Source")
    public String priceSourceMeaning;

    /**
     * No-argument constructor, so a row can be created empty and then filled through the setters
     * or the public fields.
     */
    public HexiPriceLibHistorySheetDTO() {
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getContractNum() {
        return contractNum;
    }

    public void setContractNum(String contractNum) {
        this.contractNum = contractNum;
    }

    public Long getSourceHeaderId() {
        return sourceHeaderId;
    }

    public void setSourceHeaderId(Long sourceHeaderId) {
        this.sourceHeaderId = sourceHeaderId;
    }

    public String getSourceNum() {
        return sourceNum;
    }

    public void setSourceNum(String sourceNum) {
        this.sourceNum = sourceNum;
    }

    public BigDecimal getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(BigDecimal unitPrice) {
        this.unitPrice = unitPrice;
    }

    public BigDecimal getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(BigDecimal taxRate) {
        this.taxRate = taxRate;
    }

    public LocalDate getQuotationExpiryDateFrom() {
        return quotationExpiryDateFrom;
    }

    public void setQuotationExpiryDateFrom(LocalDate quotationExpiryDateFrom) {
        this.quotationExpiryDateFrom = quotationExpiryDateFrom;
    }

    public LocalDate getQuotationExpiryDateTo() {
        return quotationExpiryDateTo;
    }

    public void setQuotationExpiryDateTo(LocalDate quotationExpiryDateTo) {
        this.quotationExpiryDateTo = quotationExpiryDateTo;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public Long getPriceLibraryId() {
        return priceLibraryId;
    }

    public void setPriceLibraryId(Long priceLibraryId) {
        this.priceLibraryId = priceLibraryId;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public BigDecimal getExchangeRate() {
        return exchangeRate;
    }

    public void setExchangeRate(BigDecimal exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getPriceSourceMeaning() {
        return priceSourceMeaning;
    }

    public void setPriceSourceMeaning(String priceSourceMeaning) {
        this.priceSourceMeaning = priceSourceMeaning;
    }
}
