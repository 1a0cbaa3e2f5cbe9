/*
 * Describes one row of the sourcing-result spreadsheet export. Each annotated field becomes one
 * column with a Chinese and an English header, and the optional pattern sets how numbers and dates
 * appear in the cell. The class holds no logic: a caller fills the fields through the setters and
 * the exporter reads them back through the getters, so a new column needs the annotated field and
 * its getter/setter pair. Every field is nullable, and nothing here checks or converts the values
 * it holds.
 */
package org.elvivan.source.rfx.api.dto;

import java.math.BigDecimal;
import java.util.Date;

import org.hzero.export.annotation.ExcelColumn;
import org.hzero.export.annotation.ExcelSheet;

/**
 * Names the worksheet in both languages, matching the zh/en header pair that each column carries.
 */
@ExcelSheet(zh = "寻源结果导出", en = "Source-Result Export")
public class SourceResultsExportDTO {

    /**
     * Kept as text rather than a number, so the line number goes out as given, with no grouping or
     * decimals applied.
     */
    @ExcelColumn(zh = "行号", en = "Item Num")
    private String itemNum;

    @ExcelColumn(zh = "标段/包", en = "section Name")
    private String sectionName;

    @ExcelColumn(zh = "业务实体", en = "Operation Unit")
    private String ouName;

    @ExcelColumn(zh = "库存组织", en = "Inv-Organization Name")
    private String invOrganizationName;

    @ExcelColumn(zh = "物品描述", en = "Item Name")
    private String itemName;

    @ExcelColumn(zh = "物品编码", en = "Item Code")
    private String itemCode;

    @ExcelColumn(zh = "物品分类", en = "Item-Category")
    private String categoryName;

    @ExcelColumn(zh = "供应商名称", en = "Supplier Company Name")
    private String supplierCompanyName;

    @ExcelColumn(zh = "供应商编码", en = "Supplier Company Num")
    private String supplierCompanyNum;

    /**
     * The pattern groups thousands and always shows two decimals, so 1234.5 is rendered as
     * 1,234.50 and 7 as 7.00.
     */
    @ExcelColumn(zh = "中标金额", en = "allotted Money", pattern = "#,##0.00")
    private BigDecimal allottedMoney;

    @ExcelColumn(zh = "中标数量", en = "allotted Quantity", pattern = "#,##0.00")
    private BigDecimal allottedQuantity;

    /**
     * No scaling is applied here, so the cell shows the stored value with two decimals, for
     * example 33.3333 as 33.33.
     */
    @ExcelColumn(zh = "中标比例", en = "allotted Ratio", pattern = "#,##0.00")
    private BigDecimal allottedRatio;

    @ExcelColumn(zh = "报价单价", en = "valid Quotation Price", pattern = "#,##0.00")
    private BigDecimal validQuotationPrice;

    /**
     * Has no pattern, unlike the numeric columns around it, and is held as an Integer rather than
     * a boolean.
     */
    @ExcelColumn(zh = "是否含税", en = "tax Included Flag")
    private Integer taxIncludedFlag;

    /**
     * From the tax rate on, the numeric columns use one decimal instead of two: 13 appears as 13.0
     * and 12345 as 12,345.0.
     */
    @ExcelColumn(zh = "税率", en = "Tax Rate", pattern = "#,##0.0")
    private BigDecimal taxRate;

    @ExcelColumn(zh = "需求数量", en = "quantity", pattern = "#,##0.0")
    private BigDecimal quantity;

    @ExcelColumn(zh = "可供数量", en = "valid Quotation Quantity", pattern = "#,##0.0")
    private BigDecimal validQuotationQuantity;

    @ExcelColumn(zh = "单位", en = "uom Name")
    private String uomName;

    /**
     * Uses the same one-decimal pattern as the quantities, so a unit price of 9.5 shows as 9.5,
     * while the quotation price column would show 9.50.
     */
    @ExcelColumn(zh = "标底单价", en = "Unit Price", pattern = "#,##0.0")
    private BigDecimal unitPrice;

    /**
     * Held as free text, so any unit or wording in the delivery cycle reaches the cell unchanged.
     */
    @ExcelColumn(zh = "供货周期", en = "valid Delivery Cycle")
    private String validDeliveryCycle;

    /**
     * The date pattern keeps only year, month and day, so any time-of-day part of the stored Date
     * is not shown.
     */
    @ExcelColumn(zh = "需求日期", en = "demand Date", pattern = "yyyy-MM-dd")
    private Date demandDate;

    /**
     * Formatted the same way as the demand date, so the two date columns line up in the sheet.
     */
    @ExcelColumn(zh = "承诺交付日期", en = "valid Promised Date", pattern = "yyyy-MM-dd")
    private Date validPromisedDate;

    @ExcelColumn(zh = "采购订单文本", en = "Purchase order text")
    private String purchaseOrderRemark;

    /**
     * Accessors are plain pass-throughs with no copying or checks, so the Date getters hand out
     * the stored mutable Date itself.
     */
    public String getItemNum() {
        return itemNum;
    }

    public void setItemNum(String itemNum) {
        this.itemNum = itemNum;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public String getOuName() {
        return ouName;
    }

    public void setOuName(String ouName) {
        this.ouName = ouName;
    }

    public String getInvOrganizationName() {
        return invOrganizationName;
    }

    public void setInvOrganizationName(String invOrganizationName) {
        this.invOrganizationName = invOrganizationName;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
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

    public BigDecimal getAllottedMoney() {
        return allottedMoney;
    }

    public void setAllottedMoney(BigDecimal allottedMoney) {
        this.allottedMoney = allottedMoney;
    }

    public BigDecimal getAllottedQuantity() {
        return allottedQuantity;
    }

    public void setAllottedQuantity(BigDecimal allottedQuantity) {
        this.allottedQuantity = allottedQuantity;
    }

    public BigDecimal getAllottedRatio() {
        return allottedRatio;
    }

    public void setAllottedRatio(BigDecimal allottedRatio) {
        this.allottedRatio = allottedRatio;
    }

    public BigDecimal getValidQuotationPrice() {
        return validQuotationPrice;
    }

    public void setValidQuotationPrice(BigDecimal validQuotationPrice) {
        this.validQuotationPrice = validQuotationPrice;
    }

    public Integer getTaxIncludedFlag() {
        return taxIncludedFlag;
    }

    public void setTaxIncludedFlag(Integer taxIncludedFlag) {
        this.taxIncludedFlag = taxIncludedFlag;
    }

    public BigDecimal getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(BigDecimal taxRate) {
        this.taxRate = taxRate;
    }

    public BigDecimal getQuantity() {
        return quantity;
    }

    public void setQuantity(BigDecimal quantity) {
        this.quantity = quantity;
    }

    public BigDecimal getValidQuotationQuantity() {
        return validQuotationQuantity;
    }

    public void setValidQuotationQuantity(BigDecimal validQuotationQuantity) {
        this.validQuotationQuantity = validQuotationQuantity;
    }

    public String getUomName() {
        return uomName;
    }

    public void setUomName(String uomName) {
        this.uomName = uomName;
    }

    public BigDecimal getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(BigDecimal unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getValidDeliveryCycle() {
        return validDeliveryCycle;
    }

    public void setValidDeliveryCycle(String validDeliveryCycle) {
        this.validDeliveryCycle = validDeliveryCycle;
    }

    public Date getDemandDate() {
        return demandDate;
    }

    public void setDemandDate(Date demandDate) {
        this.demandDate = demandDate;
    }

    public Date getValidPromisedDate() {
        return validPromisedDate;
    }

    public void setValidPromisedDate(Date validPromisedDate) {
        this.validPromisedDate = validPromisedDate;
    }

    public String getPurchaseOrderRemark() {
        return purchaseOrderRemark;
    }

    public void setPurchaseOrderRemark(String purchaseOrderRemark) {
        this.purchaseOrderRemark = purchaseOrderRemark;
    }
}
