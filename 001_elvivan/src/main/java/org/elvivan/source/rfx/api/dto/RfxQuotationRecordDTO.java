/*
 * One entry of a quotation line's price history. price is the stored number; quotationPrice is its
 * display text, filled by the repository ("已放弃" for a zero price, otherwise the price without
 * trailing zeros).
 */
package org.elvivan.source.rfx.api.dto;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 询价报价记录
 */
public class RfxQuotationRecordDTO {

    private Long recordId;
    private Long tenantId;
    private Long quotationLineId;
    private Long quotationCount;
    private BigDecimal quotationQuantity;
    /**
     * setPrice does not touch quotationPrice, so a caller changing price after loading must also
     * reset the display text or it goes stale.
     */
    private BigDecimal price;
    private String quotationPrice;
    private String quotationRemark;
    /**
     * Date is mutable and the accessors pass the same object in and out, so changing a returned
     * date also changes this record.
     */
    private Date quotedDate;
    /**
     * quotedBy is an id and quotedByName is its display text; the setters do not keep the two in
     * step, so whoever fills one fills the other.
     */
    private Long quotedBy;
    private String quotedByName;
    private BigDecimal priceBatchQuantity;
    private Date promisedDate;
    private String deliveryCycle;

    public Long getRecordId() {
        return recordId;
    }

    public void setRecordId(Long recordId) {
        this.recordId = recordId;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public Long getQuotationLineId() {
        return quotationLineId;
    }

    public void setQuotationLineId(Long quotationLineId) {
        this.quotationLineId = quotationLineId;
    }

    public Long getQuotationCount() {
        return quotationCount;
    }

    public void setQuotationCount(Long quotationCount) {
        this.quotationCount = quotationCount;
    }

    public BigDecimal getQuotationQuantity() {
        return quotationQuantity;
    }

    public void setQuotationQuantity(BigDecimal quotationQuantity) {
        this.quotationQuantity = quotationQuantity;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public String getQuotationPrice() {
        return quotationPrice;
    }

    public void setQuotationPrice(String quotationPrice) {
        this.quotationPrice = quotationPrice;
    }

    public String getQuotationRemark() {
        return quotationRemark;
    }

    public void setQuotationRemark(String quotationRemark) {
        this.quotationRemark = quotationRemark;
    }

    public Date getQuotedDate() {
        return quotedDate;
    }

    public void setQuotedDate(Date quotedDate) {
        this.quotedDate = quotedDate;
    }

    public Long getQuotedBy() {
        return quotedBy;
    }

    public void setQuotedBy(Long quotedBy) {
        this.quotedBy = quotedBy;
    }

    public String getQuotedByName() {
        return quotedByName;
    }

    public void setQuotedByName(String quotedByName) {
        this.quotedByName = quotedByName;
    }

    public BigDecimal getPriceBatchQuantity() {
        return priceBatchQuantity;
    }

    public void setPriceBatchQuantity(BigDecimal priceBatchQuantity) {
        this.priceBatchQuantity = priceBatchQuantity;
    }

    public Date getPromisedDate() {
        return promisedDate;
    }

    public void setPromisedDate(Date promisedDate) {
        this.promisedDate = promisedDate;
    }

    public String getDeliveryCycle() {
        return deliveryCycle;
    }

    public void setDeliveryCycle(String deliveryCycle) {
        this.deliveryCycle = deliveryCycle;
    }
}
