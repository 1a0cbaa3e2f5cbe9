/*
 * Declares how LadderPriceHistory records are fetched within one organization by a list of IDs.
 */
package org.elvivan.source.share.app.service;

import java.util.List;

import org.elvivan.source.share.domain.entity.LadderPriceHistory;

/**
 * (LadderPriceHistory)应用服务
 *
 */
public interface LadderPriceHistoryService{

    List<LadderPriceHistory> selectByIds(Long organizationId, List<Long> arrList);

}
