package org.elvivan.source.share.app.service;

import org.elvivan.source.share.api.dto.SupplierSummaryEventDTO;

/**
 * 供应商寻源汇总表 应用服务
 *
 */
public interface SupplierSummaryService {

    /**
     * 初始一季度的供应商汇总统计数据
     * @param tenantId
     * @param year
     */
    void initSummary(Long tenantId, Integer year);

    /**
     * 统计投标情况
     * @param eventDTO
     */
    void statisticalTenderSummary(SupplierSummaryEventDTO eventDTO);

    /**
     * 统计中标情况
     * @param eventDTO
     */
    void statisticalWinBidSummary(SupplierSummaryEventDTO eventDTO);
}
