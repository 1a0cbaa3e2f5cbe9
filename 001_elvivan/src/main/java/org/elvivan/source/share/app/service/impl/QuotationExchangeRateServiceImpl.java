/*
 * Reads and writes exchange rates on quotation headers for RFX or bid sources, choosing between
 * the two by the sourceFrom value. Listing delegates to one of two repository queries. Saving
 * converts the DTOs into header entities and updates only their exchangeRate column.
 */
package org.elvivan.source.share.app.service.impl;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.Assert;
import org.springframework.util.CollectionUtils;
import org.elvivan.source.bid.domain.entity.BidQuotationHeader;
import org.elvivan.source.bid.domain.repository.BidQuotationHeaderRepository;
import org.elvivan.source.rfx.domain.entity.RfxQuotationHeader;
import org.elvivan.source.rfx.domain.repository.RfxQuotationHeaderRepository;
import org.elvivan.source.share.api.dto.QuotationExchangeRateDTO;
import org.elvivan.source.share.app.service.QuotationExchangeRateService;
import org.elvivan.source.share.domain.repository.QuotationExchangeRateRepository;

/**
 * <p>
 *  报价汇率应用服务默认实现
 * </p>
 *
 */
@Service
public class QuotationExchangeRateServiceImpl implements QuotationExchangeRateService {

    @Autowired
    private RfxQuotationHeaderRepository rfxQuotationHeaderRepository;
    @Autowired
    private BidQuotationHeaderRepository bidQuotationHeaderRepository;
    @Autowired
    private QuotationExchangeRateRepository quotationExchangeRateRepository;

    @Override
    public List<QuotationExchangeRateDTO> listQuotationExchangeRate(Long organizationId, QuotationExchangeRateDTO quotationExchangeRate) {

        // Source type and source header id are required. The tenant id on the criteria is then
        // replaced by the path organization id.
        Assert.notNull(quotationExchangeRate.getSourceFrom(), "error.not_null");
        Assert.notNull(quotationExchangeRate.getSourceHeaderId(), "error.not_null");
        quotationExchangeRate.setTenantId(organizationId);
        List<QuotationExchangeRateDTO> quotationExchangeRateDTOS;
        // Only the exact string RFX selects the RFX query; any other non-null value falls through
        // to the bid query.
        if ("RFX".equals(quotationExchangeRate.getSourceFrom())) {
            quotationExchangeRateDTOS = quotationExchangeRateRepository.listRfxQuotationExchangeRate(quotationExchangeRate);
        } else {
            quotationExchangeRateDTOS = quotationExchangeRateRepository.listBidQuotationExchangeRate(quotationExchangeRate);
        }
        return quotationExchangeRateDTOS;
    }

    @Override
    public List<QuotationExchangeRateDTO> saveQuotationExchangeRate(List<QuotationExchangeRateDTO> quotationExchangeRateDTOS) {

        // Null or empty input returns null rather than an empty list.
        if (CollectionUtils.isEmpty(quotationExchangeRateDTOS)) {
            return null;
        }

        // The first element's sourceFrom decides the header type for the whole batch, so every DTO
        // in one call must share a source.
        Assert.notNull(quotationExchangeRateDTOS.get(0).getSourceFrom(), "error.not_null");
        if ("RFX".equals(quotationExchangeRateDTOS.get(0).getSourceFrom())) {
            List<RfxQuotationHeader> rfxQuotationHeaders = QuotationExchangeRateDTO.toRfxQuotationHeader(quotationExchangeRateDTOS);
            // batchUpdateOptional is given only the exchangeRate field, so the other header
            // columns keep their stored values.
            rfxQuotationHeaderRepository.batchUpdateOptional(rfxQuotationHeaders, "exchangeRate");
        } else {
            List<BidQuotationHeader> bidQuotationHeaders = QuotationExchangeRateDTO.toBidQuotationHeader(quotationExchangeRateDTOS);
            bidQuotationHeaderRepository.batchUpdateOptional(bidQuotationHeaders, "exchangeRate");
        }
        // The input list is returned as received.
        return quotationExchangeRateDTOS;
    }


}
