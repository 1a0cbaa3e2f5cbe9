/*
 * Keeps history versions of the price library: createPriceLibHistory records one from a
 * PriceLibrary, and initPriceLibHistory prepares a page of PriceLibHistory entries.
 */
package org.elvivan.source.share.domain.service;

import io.choerodon.core.domain.Page;

import java.util.List;

import org.elvivan.source.share.domain.entity.LadderPriceHistory;
import org.elvivan.source.share.domain.entity.PriceLibHistory;
import org.elvivan.source.share.domain.entity.PriceLibrary;

/**
 * The page and its LadderPriceHistory rows arrive as separate arguments, so initPriceLibHistory
 * does the matching itself.
 */
public interface IPriceLibHistoryDomainService {

    /**
     * 创建价格库编辑的历史版本
     *
     * @param priceLibrary 价格库
     */
    void createPriceLibHistory(PriceLibrary priceLibrary);

    /**
     * 初始化历史版本
     *
     * @param priceLibHistoryPage 价格库历史信息
     * @param ladderPriceHistoryList 阶梯价格
     */
    void initPriceLibHistory(Page<PriceLibHistory> priceLibHistoryPage, List<LadderPriceHistory> ladderPriceHistoryList);
}
