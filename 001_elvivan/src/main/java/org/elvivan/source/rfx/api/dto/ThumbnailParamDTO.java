/*
 * Carries one supplier's quotation for one RFX line item. It holds the tenant, RFX header and line
 * item ids, the item code and name, the supplier company id and name, the quoted price and date,
 * the quotation line status and an abandoned flag. It holds no logic: every accessor reads or
 * writes its field directly, and toString renders all eleven fields.
 */
package org.elvivan.source.rfx.api.dto;

import java.math.BigDecimal;
import java.util.Date;

/**
 * No field has a default or a check, so every value is null until its setter runs, and every
 * setter accepts null.
 */
public class ThumbnailParamDTO {
    private Long tenantId;

    private Long rfxHeaderId;

    private Long rfxLineItemId;

    private String itemCode;

    private String itemName;

    private Long supplierCompanyId;

    private String supplierCompanyName;

    /**
     * BigDecimal keeps the exact decimal price; compare prices with compareTo, because
     * BigDecimal.equals also compares scale, so 10.0 and 10.00 are not equal.
     */
    private BigDecimal quotationPrice;

    /**
     * The getter returns and the setter stores the same Date reference, so a caller that mutates
     * the returned Date also changes this object.
     */
    private Date quotedDate;

    private String quotationLineStatus;

    /**
     * The boxed Integer may be null; unboxing it into an int, for example in a comparison with 1,
     * throws NullPointerException.
     */
    private Integer abandonedFlag;


    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public Long getRfxHeaderId() {
        return rfxHeaderId;
    }

    public void setRfxHeaderId(Long rfxHeaderId) {
        this.rfxHeaderId = rfxHeaderId;
    }

    public Long getRfxLineItemId() {
        return rfxLineItemId;
    }

    public void setRfxLineItemId(Long rfxLineItemId) {
        this.rfxLineItemId = rfxLineItemId;
    }

    public Long getSupplierCompanyId() {
        return supplierCompanyId;
    }

    public void setSupplierCompanyId(Long supplierCompanyId) {
        this.supplierCompanyId = supplierCompanyId;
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

    public String getSupplierCompanyName() {
        return supplierCompanyName;
    }

    public void setSupplierCompanyName(String supplierCompanyName) {
        this.supplierCompanyName = supplierCompanyName;
    }

    public Date getQuotedDate() {
        return quotedDate;
    }

    public void setQuotedDate(Date quotedDate) {
        this.quotedDate = quotedDate;
    }

    public BigDecimal getQuotationPrice() {
        return quotationPrice;
    }

    public void setQuotationPrice(BigDecimal quotationPrice) {
        this.quotationPrice = quotationPrice;
    }

    public String getQuotationLineStatus() {
        return quotationLineStatus;
    }

    public void setQuotationLineStatus(String quotationLineStatus) {
        this.quotationLineStatus = quotationLineStatus;
    }

    public Integer getAbandonedFlag() {
        return abandonedFlag;
    }

    public void setAbandonedFlag(Integer abandonedFlag) {
        this.abandonedFlag = abandonedFlag;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, so a null name prints as 'null'; quotedDate
        // prints through Date.toString in the JVM default time zone.
        return "ThumbnailParamDTO{" +
                "tenantId=" + tenantId +
                ", rfxHeaderId=" + rfxHeaderId +
                ", rfxLineItemId=" + rfxLineItemId +
                ", itemCode='" + itemCode + '\'' +
                ", itemName='" + itemName + '\'' +
                ", supplierCompanyId=" + supplierCompanyId +
                ", supplierCompanyName='" + supplierCompanyName + '\'' +
                ", quotationPrice=" + quotationPrice +
                ", quotedDate=" + quotedDate +
                ", quotationLineStatus='" + quotationLineStatus + '\'' +
                ", abandonedFlag=" + abandonedFlag +
                '}';
    }
}
