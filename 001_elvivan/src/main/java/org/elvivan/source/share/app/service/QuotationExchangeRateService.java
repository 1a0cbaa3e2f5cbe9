package org.elvivan.source.share.app.service;

import java.util.List;

import org.elvivan.source.share.api.dto.QuotationExchangeRateDTO;

/**
 * 报价汇率表应用服务
 *
 */
public interface QuotationExchangeRateService {

    /**
     * 报价汇率查询
     *
     * @param organizationId organizationId
     * @param exchangeRateDto 查询参数
     * @return List 报价汇率表
     */
    List<QuotationExchangeRateDTO> listQuotationExchangeRate(Long organizationId, QuotationExchangeRateDTO exchangeRateDto);

    /**
     * 报价汇率保存
     *
     * @param exchangeRateDtos List 报价汇率表
     * @return List 报价汇率表
     */
    List<QuotationExchangeRateDTO> saveQuotationExchangeRate(List<QuotationExchangeRateDTO> exchangeRateDtos);
}
