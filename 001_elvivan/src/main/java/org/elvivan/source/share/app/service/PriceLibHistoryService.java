/*
 * Declares queries on price library history. The paged listing uses a dedicated
 * PriceLibHistoryQueryDTO and returns entities. The analysis and the item, supplier and
 * similar-item listings all take a PriceLibHistoryDTO filter and return DTOs.
 */
package org.elvivan.source.share.app.service;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.List;

import org.elvivan.source.share.api.dto.PriceLibHistoryDTO;
import org.elvivan.source.share.api.dto.PriceLibHistoryQueryDTO;
import org.elvivan.source.share.domain.entity.PriceLibHistory;

/**
 * (PriceLibHistory)应用服务
 *
 */
public interface PriceLibHistoryService{

    /**
     * 分页查询价格库历史
     *
     * @param pageRequest
     * @param priceLibHistoryQueryDTO
     * @param organizationId
     * @return
     */
    Page<PriceLibHistory> listPriceLibHistory(PageRequest pageRequest, PriceLibHistoryQueryDTO priceLibHistoryQueryDTO, Long organizationId);


    // query analyse data

    List<PriceLibHistoryDTO> analysisPriceLibHistory(PriceLibHistoryDTO priceLibHistoryQueryDTO);


    /**
     * Takes the PageRequest last, unlike listPriceLibHistory, where it comes first.
     */
    Page<PriceLibHistoryDTO> listSimilarItemPriceLibHistory(PriceLibHistoryDTO priceLibHistoryQueryDTO, PageRequest pageRequest);


    /**
     * Paged item view built from the same PriceLibHistoryDTO filter.
     */
    Page<PriceLibHistoryDTO> listPriceLibHistoryItems(PriceLibHistoryDTO priceLibHistoryDTO, PageRequest pageRequest);


    /**
     * Paged supplier view built from the same PriceLibHistoryDTO filter.
     */
    Page<PriceLibHistoryDTO> listPriceLibHistorySuppliers(PriceLibHistoryDTO priceLibHistoryDTO, PageRequest pageRequest);
}
