/*
 * Holds one point of rank-chart data: an RFX line item id, the quoted price and when it was
 * quoted; RankMessageDTO carries a list of these alongside its rank entries.
 */
package org.elvivan.source.rfx.api.dto;

import java.math.BigDecimal;
import java.util.Date;

public class RankChartDTO {
    private Long rfxLineItemId;
    /**
     * BigDecimal keeps the price exact, without floating-point rounding.
     */
    private BigDecimal quotationPrice;
    private Date quotedDate;

    public Long getRfxLineItemId() {
        return rfxLineItemId;
    }

    public void setRfxLineItemId(Long rfxLineItemId) {
        this.rfxLineItemId = rfxLineItemId;
    }

    public BigDecimal getQuotationPrice() {
        return quotationPrice;
    }

    public void setQuotationPrice(BigDecimal quotationPrice) {
        this.quotationPrice = quotationPrice;
    }

    public Date getQuotedDate() {
        return quotedDate;
    }

    public void setQuotedDate(Date quotedDate) {
        this.quotedDate = quotedDate;
    }
}
