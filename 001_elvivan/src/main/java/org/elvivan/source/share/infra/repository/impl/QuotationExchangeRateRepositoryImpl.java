/*
 * Looks up quotation exchange rates through QuotationExchangeRateMapper, with one query for the
 * Rfx flow and one for the Bid flow. Both take a QuotationExchangeRateDTO as the filter and pass
 * it to the mapper unchanged.
 */
package org.elvivan.source.share.infra.repository.impl;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.elvivan.source.share.api.dto.QuotationExchangeRateDTO;
import org.elvivan.source.share.domain.repository.QuotationExchangeRateRepository;
import org.elvivan.source.share.infra.mapper.QuotationExchangeRateMapper;

@Component
public class QuotationExchangeRateRepositoryImpl implements QuotationExchangeRateRepository {
    @Autowired
    private QuotationExchangeRateMapper quotationExchangeRateMapper;

    @Override
    public List<QuotationExchangeRateDTO> listRfxQuotationExchangeRate(QuotationExchangeRateDTO quotationExchangeRate) {
        return quotationExchangeRateMapper.listRfxQuotationExchangeRate(quotationExchangeRate);
    }

    @Override
    public List<QuotationExchangeRateDTO> listBidQuotationExchangeRate(QuotationExchangeRateDTO quotationExchangeRate) {
        // Kept apart from listRfxQuotationExchangeRate because each method calls its own mapper
        // statement. Callers choose the method that matches their flow.
        return quotationExchangeRateMapper.listBidQuotationExchangeRate(quotationExchangeRate);
    }
}
