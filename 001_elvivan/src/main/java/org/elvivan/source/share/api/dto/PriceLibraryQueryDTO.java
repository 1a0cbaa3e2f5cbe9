/*
 * Filter of the price library queries.
 */
package org.elvivan.source.share.api.dto;

import java.util.Date;

/**
 * A filter bean. Each setter stores its value unchecked, and fields left unset stay null.
 */
public class PriceLibraryQueryDTO {

    private Long tenantId;

    private Long docId;

    private String priceLibraryStatus;

    /**
     * itemId and itemCode both identify an item. Nothing here keeps them consistent when both are
     * set.
     */
    private Long itemId;

    private String itemCode;

    private Long supplierCompanyId;

    /**
     * The From/To pair is not ordered by this class, so a From date later than the To date is
     * accepted as given.
     */
    private Date quotationExpiryDateFrom;

    private Date quotationExpiryDateTo;

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public Long getDocId() {
        return docId;
    }

    public void setDocId(Long docId) {
        this.docId = docId;
    }

    public String getPriceLibraryStatus() {
        return priceLibraryStatus;
    }

    public void setPriceLibraryStatus(String priceLibraryStatus) {
        this.priceLibraryStatus = priceLibraryStatus;
    }

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public Long getSupplierCompanyId() {
        return supplierCompanyId;
    }

    public void setSupplierCompanyId(Long supplierCompanyId) {
        this.supplierCompanyId = supplierCompanyId;
    }

    public Date getQuotationExpiryDateFrom() {
        return quotationExpiryDateFrom;
    }

    public void setQuotationExpiryDateFrom(Date quotationExpiryDateFrom) {
        this.quotationExpiryDateFrom = quotationExpiryDateFrom;
    }

    /**
     * Each Date getter returns the stored object itself, so changing the returned Date changes
     * this filter's bound.
     */
    public Date getQuotationExpiryDateTo() {
        return quotationExpiryDateTo;
    }

    public void setQuotationExpiryDateTo(Date quotationExpiryDateTo) {
        this.quotationExpiryDateTo = quotationExpiryDateTo;
    }

}
