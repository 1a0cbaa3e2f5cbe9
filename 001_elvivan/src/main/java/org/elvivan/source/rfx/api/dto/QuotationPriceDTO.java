/*
 * Plain carrier for one quotation line's valid price in a given round, keyed by quotation header
 * and line ids, with the quote date; no field is checked or defaulted.
 */
package org.elvivan.source.rfx.api.dto;

import java.math.BigDecimal;
import java.util.Date;

public class QuotationPriceDTO {
    private Long quotationHeaderId;
    private Long quotationLineId;
    /**
     * No range is enforced on the round number here, and it may be null.
     */
    private Long roundNumber;
    private BigDecimal validQuotationPrice;
    private Date quotationDate;

    public Long getQuotationHeaderId() {
        return this.quotationHeaderId;
    }

    public void setQuotationHeaderId(Long quotationHeaderId) {
        this.quotationHeaderId = quotationHeaderId;
    }

    public Long getQuotationLineId() {
        return this.quotationLineId;
    }

    public void setQuotationLineId(Long quotationLineId) {
        this.quotationLineId = quotationLineId;
    }

    public Long getRoundNumber() {
        return this.roundNumber;
    }

    public void setRoundNumber(Long roundNumber) {
        this.roundNumber = roundNumber;
    }

    public BigDecimal getValidQuotationPrice() {
        return this.validQuotationPrice;
    }

    public void setValidQuotationPrice(BigDecimal validQuotationPrice) {
        this.validQuotationPrice = validQuotationPrice;
    }

    public Date getQuotationDate() {
        return this.quotationDate;
    }

    public void setQuotationDate(Date quotationDate) {
        this.quotationDate = quotationDate;
    }

    @Override
    public String toString() {
        // Null fields print as "null", and quotationDate prints in Date's default format.
        return "QuotationPriceDTO{quotationHeaderId=" + this.quotationHeaderId + ", quotationLineId=" + this.quotationLineId + ", roundNumber=" + this.roundNumber + ", validQuotationPrice=" + this.validQuotationPrice + ", quotationDate=" + this.quotationDate + '}';
    }
}
