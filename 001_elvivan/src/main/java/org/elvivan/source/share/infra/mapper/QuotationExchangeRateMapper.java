/*
 * Declares two exchange-rate queries, one for inquiry quotations and one for comparison
 * quotations, and both take and return QuotationExchangeRateDTO.
 */
package org.elvivan.source.share.infra.mapper;

import java.util.List;

import org.elvivan.source.share.api.dto.QuotationExchangeRateDTO;

/**
 * Unlike its neighbours, this interface does not extend BaseMapper, so these two statements are
 * all it offers.
 */
public interface QuotationExchangeRateMapper {

    /**
     * sql:询价中报价汇率查询
     *
     * @param quotationExchangeRateDTO 参数
     * @return java.util.List
     */
    List<QuotationExchangeRateDTO> listRfxQuotationExchangeRate(QuotationExchangeRateDTO quotationExchangeRateDTO);

    /**
     * sql:比价中报价汇率查询
     *
     * @param quotationExchangeRateDTO 参数
     * @return java.util.List
     */
    List<QuotationExchangeRateDTO> listBidQuotationExchangeRate(QuotationExchangeRateDTO quotationExchangeRateDTO);
}
