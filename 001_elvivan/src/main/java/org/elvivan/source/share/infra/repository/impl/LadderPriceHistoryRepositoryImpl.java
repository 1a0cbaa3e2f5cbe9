/*
 * Looks up ladder-price history rows through LadderPriceHistoryMapper, on top of the inherited
 * generic CRUD. Its one custom finder takes the id of a price-library history record and returns
 * the matching ladder rows.
 */
package org.elvivan.source.share.infra.repository.impl;

import java.util.List;

import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.elvivan.source.share.domain.entity.LadderPriceHistory;
import org.elvivan.source.share.domain.repository.LadderPriceHistoryRepository;
import org.elvivan.source.share.infra.mapper.LadderPriceHistoryMapper;

@Component
public class LadderPriceHistoryRepositoryImpl extends BaseRepositoryImpl<LadderPriceHistory> implements LadderPriceHistoryRepository {

    @Autowired
    private LadderPriceHistoryMapper ladderPriceHistoryMapper;

    @Override
    public List<LadderPriceHistory> findLastLadderPriceHistory(Long lastPriceLibraryHistoryId) {
        // Returns a list, since one price-library history id can map to several ladder rows; no
        // paging is applied.
        return ladderPriceHistoryMapper.findLastLadderPriceHistory(lastPriceLibraryHistoryId);
    }
}
