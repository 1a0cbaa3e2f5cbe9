/*
 * Fetches ladder-price history rows for one tenant whose price library history ID is in a given
 * list.
 */
package org.elvivan.source.share.app.service.impl;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.hzero.mybatis.domian.Condition;
import org.hzero.mybatis.util.Sqls;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.elvivan.source.share.app.service.LadderPriceHistoryService;
import org.elvivan.source.share.domain.entity.LadderPriceHistory;
import org.elvivan.source.share.domain.repository.LadderPriceHistoryRepository;

@Service
public class LadderPriceHistoryServiceImpl implements LadderPriceHistoryService {

    @Autowired
    private LadderPriceHistoryRepository ladderPriceHistoryRepository;

    @Override
    public List<LadderPriceHistory> selectByIds(Long tenantId, List<Long> priceLibHistoryIds) {
        // A null or empty ID list returns null instead of an empty list and skips the query, so no
        // IN clause with no values is built.
        if (CollectionUtils.isEmpty(priceLibHistoryIds)) {
            return null;
        }

        // Both conditions are joined with AND, so rows of other tenants are excluded even when
        // their ID is in the list.
        List<LadderPriceHistory> ladderPriceHistoryList = this.ladderPriceHistoryRepository
                .selectByCondition(Condition.builder(LadderPriceHistory.class).andWhere(Sqls.custom()
                        .andEqualTo("tenantId", tenantId).andIn("priceLibHistoryId", priceLibHistoryIds)).build());
        return ladderPriceHistoryList;
    }

}
