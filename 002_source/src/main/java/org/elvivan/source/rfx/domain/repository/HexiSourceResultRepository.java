package org.elvivan.source.rfx.domain.repository;

import java.util.List;

import org.hzero.mybatis.base.BaseRepository;
import org.elvivan.source.rfx.domain.entity.HexiSourceResult;

/**
 * hexi-价格库-询价单结果-
 */
public interface HexiSourceResultRepository extends BaseRepository<HexiSourceResult> {
    /**
     * 根据主键查询寻源结果
     *
     * @param resultIds
     * @return 寻源结果集合
     */
    List<HexiSourceResult> hexiQuerySourceResultByIds(List<Long> resultIds);
}
