/*
 * One row of the sourcing-result list export. Its property names match ListResultsDTO (and the
 * result extension), which are copied onto it before export; each annotated field becomes a column.
 */
package org.elvivan.source.rfx.api.dto;

import java.math.BigDecimal;
import java.util.Date;

import org.hzero.boot.platform.lov.annotation.LovValue;
import org.hzero.export.annotation.ExcelColumn;
import org.hzero.export.annotation.ExcelSheet;

/**
 * 寻源结果导出
 */
@ExcelSheet(zh = "寻源结果", en = "Source Result")
public class ResultsExportDTO {

    /**
     * Column orders step by ten, from 10 up to 260, so a new column can go between two existing
     * ones without renumbering the rest.
     */
    @ExcelColumn(zh = "寻源单号", en = "Source Num", order = 10)
    private String sourceNum;
    /**
     * Holds the raw code of lookup SSRC.SOURCE_TYPE and has no ExcelColumn, so it is not a column
     * itself; the LovValue annotation names sourceTypeMeaning as the field that receives its
     * display text.
     */
    @LovValue(value = "SSRC.SOURCE_TYPE", meaningField = "sourceTypeMeaning")
    private String sourceType;
    /**
     * Exported in place of the code at position 20; until something fills it, this field stays
     * null.
     */
    @ExcelColumn(zh = "寻源类型", en = "Source Type", order = 20)
    private String sourceTypeMeaning;
    @ExcelColumn(zh = "公司", en = "Company", order = 30)
    private String companyName;
    @ExcelColumn(zh = "业务实体", en = "Operation Unit", order = 40)
    private String ouName;
    @ExcelColumn(zh = "库存组织", en = "Inv-Organization", order = 50)
    private String invOrganizationName;
    @ExcelColumn(zh = "采购组织", en = "Purchase Organization", order = 60)
    private String purOrganizationName;
    /**
     * Item code and name sit in adjacent columns 70 and 80, followed by the category name; this
     * class holds no ids, only codes and names.
     */
    @ExcelColumn(zh = "物料编码", en = "Item Code", order = 70)
    private String itemCode;
    @ExcelColumn(zh = "物料名称", en = "Item Name", order = 80)
    private String itemName;
    @ExcelColumn(zh = "物料分类", en = "Item Category", order = 90)
    private String itemCategoryName;
    @ExcelColumn(zh = "供应商编码", en = "Supplier Company Num", order = 100)
    private String supplierCompanyNum;
    @ExcelColumn(zh = "供应商名称", en = "Supplier Company Name", order = 110)
    private String supplierCompanyName;
    /**
     * Quantities and prices are BigDecimal, so values reach the sheet without passing through
     * double.
     */
    @ExcelColumn(zh = "数量", en = "Quantity", order = 120)
    private BigDecimal quantity;
    @ExcelColumn(zh = "单位", en = "Uom", order = 130)
    private String uomName;
    /**
     * Exported as held: this class does no rounding, currency conversion or division by
     * priceBatchQuantity.
     */
    @ExcelColumn(zh = "单价", en = "Unit Price", order = 140)
    private BigDecimal unitPrice;
    @ExcelColumn(zh = "价格批量", en = "Price Batch Quantity", order = 150)
    private BigDecimal priceBatchQuantity;
    /**
     * The tax rate is written exactly as held, with no percent scaling or formatting applied here.
     */
    @ExcelColumn(zh = "税率", en = "Tax Rate", order = 160)
    private BigDecimal taxRate;
    @ExcelColumn(zh = "币种", en = "Currency", order = 170)
    private String currencyCode;
    @ExcelColumn(zh = "最小采购量", en = "Min Purchase Quantity", order = 180)
    private BigDecimal minPurchaseQuantity;
    @ExcelColumn(zh = "最小包装量", en = "Min Package Quantity", order = 190)
    private BigDecimal minPackageQuantity;
    /**
     * Date-only pattern, so the time part of validPromisedDate is dropped in the cell and an
     * afternoon timestamp shows as just that day.
     */
    @ExcelColumn(zh = "承诺交货日期", en = "Promised Date", order = 200, pattern = "yyyy-MM-dd")
    private Date validPromisedDate;
    /**
     * The delivery cycle is text, not a number or date, so no pattern applies and the value is
     * exported verbatim.
     */
    @ExcelColumn(zh = "供货周期", en = "Delivery Cycle", order = 210)
    private String validDeliveryCycle;
    /**
     * The validity range uses the same yyyy-MM-dd pattern as the promised date, so its two columns
     * at 220 and 230 both show plain days.
     */
    @ExcelColumn(zh = "报价有效期从", en = "Expiry Date From", order = 220, pattern = "yyyy-MM-dd")
    private Date quotationExpiryDateFrom;
    @ExcelColumn(zh = "报价有效期至", en = "Expiry Date To", order = 230, pattern = "yyyy-MM-dd")
    private Date quotationExpiryDateTo;
    /**
     * Exported as its stored code; unlike sourceType it carries no LovValue, so no meaning text
     * replaces it.
     */
    @ExcelColumn(zh = "同步状态", en = "Sync Status", order = 240)
    private String syncStatus;
    @ExcelColumn(zh = "ERP单号", en = "ERP Number", order = 250)
    private String erpNumber;
    /**
     * The only column whose pattern keeps the time of day, to the second, so two results finished
     * on one day can still be told apart.
     */
    @ExcelColumn(zh = "完成时间", en = "Finish Date", order = 260, pattern = "yyyy-MM-dd HH:mm:ss")
    private Date finishDate;

    public String getSourceNum() {
        return sourceNum;
    }

    public void setSourceNum(String sourceNum) {
        this.sourceNum = sourceNum;
    }

    /**
     * Getter and setter exist although sourceType is not a column; they make the code a bean
     * property that can be read and set like the exported fields.
     */
    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * Returns the translated text that fills column 20, or null when nothing has set it.
     */
    public String getSourceTypeMeaning() {
        return sourceTypeMeaning;
    }

    /**
     * A plain setter, so the meaning can be set directly as well as through the LovValue
     * translation.
     */
    public void setSourceTypeMeaning(String sourceTypeMeaning) {
        this.sourceTypeMeaning = sourceTypeMeaning;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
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

    public String getPurOrganizationName() {
        return purOrganizationName;
    }

    public void setPurOrganizationName(String purOrganizationName) {
        this.purOrganizationName = purOrganizationName;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemCategoryName() {
        return itemCategoryName;
    }

    public void setItemCategoryName(String itemCategoryName) {
        this.itemCategoryName = itemCategoryName;
    }

    public String getSupplierCompanyNum() {
        return supplierCompanyNum;
    }

    public void setSupplierCompanyNum(String supplierCompanyNum) {
        this.supplierCompanyNum = supplierCompanyNum;
    }

    public String getSupplierCompanyName() {
        return supplierCompanyName;
    }

    public void setSupplierCompanyName(String supplierCompanyName) {
        this.supplierCompanyName = supplierCompanyName;
    }

    public BigDecimal getQuantity() {
        return quantity;
    }

    public void setQuantity(BigDecimal quantity) {
        this.quantity = quantity;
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

    public BigDecimal getPriceBatchQuantity() {
        return priceBatchQuantity;
    }

    public void setPriceBatchQuantity(BigDecimal priceBatchQuantity) {
        this.priceBatchQuantity = priceBatchQuantity;
    }

    public BigDecimal getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(BigDecimal taxRate) {
        this.taxRate = taxRate;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public BigDecimal getMinPurchaseQuantity() {
        return minPurchaseQuantity;
    }

    public void setMinPurchaseQuantity(BigDecimal minPurchaseQuantity) {
        this.minPurchaseQuantity = minPurchaseQuantity;
    }

    public BigDecimal getMinPackageQuantity() {
        return minPackageQuantity;
    }

    public void setMinPackageQuantity(BigDecimal minPackageQuantity) {
        this.minPackageQuantity = minPackageQuantity;
    }

    public Date getValidPromisedDate() {
        return validPromisedDate;
    }

    public void setValidPromisedDate(Date validPromisedDate) {
        this.validPromisedDate = validPromisedDate;
    }

    public String getValidDeliveryCycle() {
        return validDeliveryCycle;
    }

    public void setValidDeliveryCycle(String validDeliveryCycle) {
        this.validDeliveryCycle = validDeliveryCycle;
    }

    public Date getQuotationExpiryDateFrom() {
        return quotationExpiryDateFrom;
    }

    public void setQuotationExpiryDateFrom(Date quotationExpiryDateFrom) {
        this.quotationExpiryDateFrom = quotationExpiryDateFrom;
    }

    public Date getQuotationExpiryDateTo() {
        return quotationExpiryDateTo;
    }

    public void setQuotationExpiryDateTo(Date quotationExpiryDateTo) {
        this.quotationExpiryDateTo = quotationExpiryDateTo;
    }

    public String getSyncStatus() {
        return syncStatus;
    }

    public void setSyncStatus(String syncStatus) {
        this.syncStatus = syncStatus;
    }

    public String getErpNumber() {
        return erpNumber;
    }

    public void setErpNumber(String erpNumber) {
        this.erpNumber = erpNumber;
    }

    /**
     * Returns the Date unformatted; the yyyy-MM-dd HH:mm:ss pattern applies only when the sheet is
     * written.
     */
    public Date getFinishDate() {
        return finishDate;
    }

    public void setFinishDate(Date finishDate) {
        this.finishDate = finishDate;
    }
}
