package org.elvivan.source.share.domain.repository;

import java.util.List;

import org.hzero.mybatis.base.BaseRepository;
import org.elvivan.source.share.domain.entity.LadderPriceHistory;

/**
 * 阶梯价历史Repository
 */
public interface LadderPriceHistoryRepository extends BaseRepository<LadderPriceHistory> {
    /**
     * 查找物料对应的阶梯明细的最新版本
     *
     * @param priceLibId 报价行ID
     * @return List<LadderPriceHistory>
     */
    List<LadderPriceHistory> findLastLadderPriceHistory(Long priceLibId);
}
