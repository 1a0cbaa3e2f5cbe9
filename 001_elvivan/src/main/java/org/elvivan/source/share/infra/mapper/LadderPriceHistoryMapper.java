package org.elvivan.source.share.infra.mapper;

import io.choerodon.mybatis.common.BaseMapper;

import java.util.List;

import org.elvivan.source.share.domain.entity.LadderPriceHistory;

/**
 * ladderPrice阶梯报价Mapper
 */
public interface LadderPriceHistoryMapper extends BaseMapper<LadderPriceHistory> {

    /**
     * 查询含税是否变化的阶梯报价信息
     *
     * @param priceLibraryId
     * @return
     */
    List<LadderPriceHistory> findLastLadderPriceHistory(Long priceLibraryId);

}
