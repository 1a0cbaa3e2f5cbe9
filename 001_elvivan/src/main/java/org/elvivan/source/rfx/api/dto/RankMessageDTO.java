/*
 * Bundles rank entries and rank-chart points for an RFX line item into one message, optionally
 * stamped with the current time and the line's quotation end date. Its string constants are
 * templates with brace placeholders plus the placeholder tokens themselves, meant for string
 * replacement to build a key and a topic path.
 */
package org.elvivan.source.rfx.api.dto;

import java.util.Date;
import java.util.List;

import org.elvivan.source.rfx.domain.entity.RfxLineItem;

public class RankMessageDTO {
    /**
     * Replacing RFX_HEADER_ID with 10, RFX_LINE_ITEM_ID with 20 and ROUND_NUMBER with 1 gives
     * ssrc:quotation:10:rank:20:1; SUPPLIER_TENANT_ID appears only in TOPIC, not in this key.
     */
    public static final String RANK_KEY = "ssrc:quotation:{rfxHeaderId}:rank:{rfxLineItemId}:{roundNumber}";
    public static final String RFX_HEADER_ID = "{rfxHeaderId}";
    public static final String RFX_LINE_ITEM_ID = "{rfxLineItemId}";
    public static final String SUPPLIER_TENANT_ID = "{supplierTenantId}";
    public static final String ROUND_NUMBER = "{roundNumber}";
    public static final String TOPIC =
            "/topic/rank/{supplierTenantId}/{rfxHeaderId}/{rfxLineItemId}/{roundNumber}";

    private List<RankChartDTO> rankChartDTOS;
    private List<QuotationRankDTO> quotationRankDTOS;
    private Date now;
    private Date quotationEndDate;
    private String topicParam;

    public RankMessageDTO(){

    }
    /**
     * Leaves now, quotationEndDate and topicParam null.
     */
    public RankMessageDTO(List<QuotationRankDTO> quotationRankDTOS, List<RankChartDTO> rankChartDTOS){
        this.rankChartDTOS = rankChartDTOS;
        this.quotationRankDTOS = quotationRankDTOS;
    }
    public RankMessageDTO(List<QuotationRankDTO> quotationRankDTOS, List<RankChartDTO> rankChartDTOS, RfxLineItem rfxLineItem){
        this.rankChartDTOS = rankChartDTOS;
        this.quotationRankDTOS = quotationRankDTOS;
        // With a null line item, now and quotationEndDate stay null; otherwise now is the time of
        // construction, taken from this machine's clock.
        if (rfxLineItem != null){
            this.now = new Date();
            quotationEndDate = rfxLineItem.getQuotationEndDate();
        }
    }

    public Date getNow() {
        return now;
    }

    public void setNow(Date now) {
        this.now = now;
    }

    public Date getQuotationEndDate() {
        return quotationEndDate;
    }

    public void setQuotationEndDate(Date quotationEndDate) {
        this.quotationEndDate = quotationEndDate;
    }

    public List<RankChartDTO> getRankChartDTOS() {
        return rankChartDTOS;
    }

    public void setRankChartDTOS(List<RankChartDTO> rankChartDTOS) {
        this.rankChartDTOS = rankChartDTOS;
    }

    public List<QuotationRankDTO> getQuotationRankDTOS() {
        return quotationRankDTOS;
    }

    public void setQuotationRankDTOS(List<QuotationRankDTO> quotationRankDTOS) {
        this.quotationRankDTOS = quotationRankDTOS;
    }

    public String getTopicParam() {
        return topicParam;
    }

    public void setTopicParam(String topicParam) {
        this.topicParam = topicParam;
    }
}
