/*
 * Declares exchange rate reads for quotation columns. It extends no BaseRepository, so it has no
 * generic entity operations.
 */
package org.elvivan.source.share.domain.repository;

import java.util.List;

import org.elvivan.source.share.api.dto.QuotationExchangeRateDTO;

/**
 * 头行单据的报价列汇率Repository
 */
public interface QuotationExchangeRateRepository {

    /**
     * RFX form; the bid form below takes and returns the same DTO type.
     */
    public List<QuotationExchangeRateDTO> listRfxQuotationExchangeRate(QuotationExchangeRateDTO quotationExchangeRateDTO);

    /**
     * Bid form with the same signature as the RFX form.
     */
    public List<QuotationExchangeRateDTO> listBidQuotationExchangeRate(QuotationExchangeRateDTO quotationExchangeRateDTO);
}
