/*
 * Declares round-quotation operations on RFX and bid documents: starting a round from a round
 * header, setting or adjusting quotation end dates, and processing a round from a source template
 * and an evaluation summary.
 */
package org.elvivan.source.share.domain.service;

import java.util.Date;

import org.elvivan.source.bid.domain.entity.BidHeader;
import org.elvivan.source.rfx.domain.entity.RfxHeader;
import org.elvivan.source.share.domain.entity.EvaluateSummary;
import org.elvivan.source.share.domain.entity.SourceTemplate;

public interface IRoundHeaderDomainService {
    void startRfxRoundQuotation(Long roundHeaderId,Long rfxHeaderId,Date startDate);

    /**
     * Unlike the RFX variant, starting a bid round returns a BidHeader to the caller.
     */
    BidHeader startBidRoundQuotation(Long roundHeaderId, Long rfxHeaderId, Date docQuotationEndDate);

    void handleRfxQuotationEndDate(Long roundHeaderId, Long rfxHeaderId, Date docQuotationEndDate);

    void processRoundQuotation(SourceTemplate sourceTemplate, EvaluateSummary evaluateSummary);

	void updateRoundQuotationEndDate(RfxHeader rfxHeader, String intervalTime);
}
