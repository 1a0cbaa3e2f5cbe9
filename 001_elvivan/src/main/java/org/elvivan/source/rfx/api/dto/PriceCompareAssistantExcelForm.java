/*
 * Summary values for the form block, each placed by rowIndex and columnIndex. With mergeColumn 3,
 * each cell spans three columns, so each row has labelled cells starting at columns 1, 4 and 7
 * (1+3=4, 4+3=7, 7+3 ends after column 9). Row 1 holds the RFX title, number and date. Row 2 holds
 * supplier counts. Row 3 holds highest, lowest and average prices.
 */
package org.elvivan.source.rfx.api.dto;

import java.math.BigDecimal;

import org.elvivan.source.share.infra.annotation.ExcelColumn;

public class PriceCompareAssistantExcelForm {

    @ExcelColumn(zh = "询价单标题", rowIndex = 1, columnIndex = 1, mergeColumn = 3)
    private String rfxTitle;

    @ExcelColumn(zh = "询价单号", rowIndex = 1, columnIndex = 4, mergeColumn = 3)
    private String rfxNumber;

    @ExcelColumn(zh = "询价日期", rowIndex = 1, columnIndex = 7, mergeColumn = 3)
    private String rfxDate;

    /**
     * Integer counts, so null until set.
     */
    @ExcelColumn(zh = "比价供应商", rowIndex = 2, columnIndex = 1, mergeColumn = 3)
    private Integer comparePriceSupplierCount;

    @ExcelColumn(zh = "参与报价供应商", rowIndex = 2, columnIndex = 4, mergeColumn = 3)
    private Integer quoPriceSupplierCount;

    /**
     * Has no label and an empty separator. It fills row 2, column 7 so that row 2 has three cells
     * like rows 1 and 3.
     */
    @ExcelColumn(separator = "", rowIndex = 2, columnIndex = 7, mergeColumn = 3)
    private String placeholder;

    @ExcelColumn(zh = "最高报价", rowIndex = 3, columnIndex = 1, mergeColumn = 3)
    private BigDecimal maxQuotationPriceTotal;

    /**
     * Declares the same row 3, column 1 position as maxQuotationPriceTotal, binding the highest
     * price and its supplier to one cell. The lowest price and its supplier do the same at column
     * 4.
     */
    @ExcelColumn(zh = "报价供应商", rowIndex = 3, columnIndex = 1, mergeColumn = 3)
    private String maxQuoSupplierCompanyName;

    @ExcelColumn(zh = "最低报价", rowIndex = 3, columnIndex = 4, mergeColumn = 3)
    private BigDecimal minQuotationPriceTotal;

    @ExcelColumn(zh = "报价供应商", rowIndex = 3, columnIndex = 4, mergeColumn = 3)
    private String minQuoSupplierCompanyName;

    /**
     * The only value at row 3, column 7, with no supplier paired to it.
     */
    @ExcelColumn(zh = "平均报价", rowIndex = 3, columnIndex = 7, mergeColumn = 3)
    private BigDecimal avgQuotationPrice;

    public String getRfxTitle() {
        return rfxTitle;
    }

    public void setRfxTitle(String rfxTitle) {
        this.rfxTitle = rfxTitle;
    }

    public String getRfxNumber() {
        return rfxNumber;
    }

    public void setRfxNumber(String rfxNumber) {
        this.rfxNumber = rfxNumber;
    }

    public String getRfxDate() {
        return rfxDate;
    }

    public void setRfxDate(String rfxDate) {
        this.rfxDate = rfxDate;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }

    public Integer getComparePriceSupplierCount() {
        return comparePriceSupplierCount;
    }

    public void setComparePriceSupplierCount(Integer comparePriceSupplierCount) {
        this.comparePriceSupplierCount = comparePriceSupplierCount;
    }

    public Integer getQuoPriceSupplierCount() {
        return quoPriceSupplierCount;
    }

    public void setQuoPriceSupplierCount(Integer quoPriceSupplierCount) {
        this.quoPriceSupplierCount = quoPriceSupplierCount;
    }

    public BigDecimal getMaxQuotationPriceTotal() {
        return maxQuotationPriceTotal;
    }

    public void setMaxQuotationPriceTotal(BigDecimal maxQuotationPriceTotal) {
        this.maxQuotationPriceTotal = maxQuotationPriceTotal;
    }

    public String getMaxQuoSupplierCompanyName() {
        return maxQuoSupplierCompanyName;
    }

    public void setMaxQuoSupplierCompanyName(String maxQuoSupplierCompanyName) {
        this.maxQuoSupplierCompanyName = maxQuoSupplierCompanyName;
    }

    public BigDecimal getMinQuotationPriceTotal() {
        return minQuotationPriceTotal;
    }

    public void setMinQuotationPriceTotal(BigDecimal minQuotationPriceTotal) {
        this.minQuotationPriceTotal = minQuotationPriceTotal;
    }

    public String getMinQuoSupplierCompanyName() {
        return minQuoSupplierCompanyName;
    }

    public void setMinQuoSupplierCompanyName(String minQuoSupplierCompanyName) {
        this.minQuoSupplierCompanyName = minQuoSupplierCompanyName;
    }

    public BigDecimal getAvgQuotationPrice() {
        return avgQuotationPrice;
    }

    public void setAvgQuotationPrice(BigDecimal avgQuotationPrice) {
        this.avgQuotationPrice = avgQuotationPrice;
    }
}
