/*
 * Carries twenty-four text values, each behind a plain getter and setter pair, with no logic,
 * conversion or validation anywhere in the class. Every value is a String, including counts,
 * quantities, prices, rates and amounts, so whatever fills the object decides the format, and
 * callers read back exactly what was set. No field has a default, so anything never set reads back
 * as null.
 */
package org.elvivan.source.share.api.dto;

public class MultilingualFieldDTO {
    /**
     * Unlike every other field, rfxTitle is public, so it can be read or assigned directly as well
     * as through getRfxTitle and setRfxTitle; both routes touch the same storage.
     */
    public String rfxTitle;
    private String rfxNumber;
    /**
     * The two supplier counts are held as text, not numbers, so comparing or summing them needs
     * parsing by the caller; the class accepts any string, including non-numeric ones.
     */
    private String comparePriceSupplierCount;
    private String quoPriceSupplierCount;
    /**
     * Each extreme amount is stored separately from its supplier name, and the class never checks
     * that an amount and its matching name were set together, so they can drift apart if only one
     * setter is called.
     */
    private String maxQuoAmountTotal;
    private String maxQuoSupplierName;
    private String minQuoAmountTotal;
    private String minQuoSupplierName;
    private String brand;
    private String model;
    private String specifications;
    private String rfxQuantity;
    private String ouName;
    private String organizationName;
    private String minHistoryQuoPrice;
    /**
     * The price fields, tax rate and freight amount are independent strings; nothing here derives
     * taxPrice from netPrice and taxRate, or lineAmount from a price and quantity, so keeping them
     * consistent falls to whoever sets them.
     */
    private String netPrice;
    private String taxRate;
    private String taxPrice;
    private String freightAmount;
    private String currentValidQuotation;
    private String lineAmount;
    private String minPurchaseQuantity;
    private String paymentTermItem;
    private String paymentTermSupplier;

    /**
     * Returns the stored reference as is; a null stays null and there is no fallback to
     * paymentTermSupplier.
     */
    public String getPaymentTermItem() {
        return paymentTermItem;
    }

    /**
     * Setters store the argument unchanged, so an empty string and null remain distinct values for
     * anyone reading this object.
     */
    public void setPaymentTermItem(String paymentTermItem) {
        this.paymentTermItem = paymentTermItem;
    }

    public String getPaymentTermSupplier() {
        return paymentTermSupplier;
    }

    public void setPaymentTermSupplier(String paymentTermSupplier) {
        this.paymentTermSupplier = paymentTermSupplier;
    }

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

    public String getComparePriceSupplierCount() {
        return comparePriceSupplierCount;
    }

    public void setComparePriceSupplierCount(String comparePriceSupplierCount) {
        this.comparePriceSupplierCount = comparePriceSupplierCount;
    }

    public String getQuoPriceSupplierCount() {
        return quoPriceSupplierCount;
    }

    public void setQuoPriceSupplierCount(String quoPriceSupplierCount) {
        this.quoPriceSupplierCount = quoPriceSupplierCount;
    }

    public String getMaxQuoAmountTotal() {
        return maxQuoAmountTotal;
    }

    public void setMaxQuoAmountTotal(String maxQuoAmountTotal) {
        this.maxQuoAmountTotal = maxQuoAmountTotal;
    }

    public String getMaxQuoSupplierName() {
        return maxQuoSupplierName;
    }

    public void setMaxQuoSupplierName(String maxQuoSupplierName) {
        this.maxQuoSupplierName = maxQuoSupplierName;
    }

    public String getMinQuoAmountTotal() {
        return minQuoAmountTotal;
    }

    public void setMinQuoAmountTotal(String minQuoAmountTotal) {
        this.minQuoAmountTotal = minQuoAmountTotal;
    }

    public String getMinQuoSupplierName() {
        return minQuoSupplierName;
    }

    public void setMinQuoSupplierName(String minQuoSupplierName) {
        this.minQuoSupplierName = minQuoSupplierName;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getSpecifications() {
        return specifications;
    }

    public void setSpecifications(String specifications) {
        this.specifications = specifications;
    }

    public String getRfxQuantity() {
        return rfxQuantity;
    }

    public void setRfxQuantity(String rfxQuantity) {
        this.rfxQuantity = rfxQuantity;
    }

    public String getOuName() {
        return ouName;
    }

    public void setOuName(String ouName) {
        this.ouName = ouName;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public String getMinHistoryQuoPrice() {
        return minHistoryQuoPrice;
    }

    public void setMinHistoryQuoPrice(String minHistoryQuoPrice) {
        this.minHistoryQuoPrice = minHistoryQuoPrice;
    }

    public String getNetPrice() {
        return netPrice;
    }

    public void setNetPrice(String netPrice) {
        this.netPrice = netPrice;
    }

    public String getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(String taxRate) {
        this.taxRate = taxRate;
    }

    public String getTaxPrice() {
        return taxPrice;
    }

    public void setTaxPrice(String taxPrice) {
        this.taxPrice = taxPrice;
    }

    public String getFreightAmount() {
        return freightAmount;
    }

    public void setFreightAmount(String freightAmount) {
        this.freightAmount = freightAmount;
    }

    public String getCurrentValidQuotation() {
        return currentValidQuotation;
    }

    public void setCurrentValidQuotation(String currentValidQuotation) {
        this.currentValidQuotation = currentValidQuotation;
    }

    public String getLineAmount() {
        return lineAmount;
    }

    public void setLineAmount(String lineAmount) {
        this.lineAmount = lineAmount;
    }

    public String getMinPurchaseQuantity() {
        return minPurchaseQuantity;
    }

    public void setMinPurchaseQuantity(String minPurchaseQuantity) {
        this.minPurchaseQuantity = minPurchaseQuantity;
    }
}
