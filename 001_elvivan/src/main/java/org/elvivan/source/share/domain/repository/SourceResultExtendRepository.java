package org.elvivan.source.share.domain.repository;

import java.util.List;

import org.hzero.mybatis.base.BaseRepository;
import org.elvivan.source.share.domain.entity.SourceResultExtend;

/**
 * 结果集用户差异化数据表(SourceResultExtend)资源库
 *
 */
public interface SourceResultExtendRepository extends BaseRepository<SourceResultExtend> {

    /**
     * 通过明细Id查询结果集扩展表
     *
     * @param itemIds 明细Ids
     * @param tenantId 租户Id
     * @return  List<SourceResultExtend> 结果集扩展表数据
     */
    List<SourceResultExtend> queryResultExtendByItemIds(List<Long> itemIds, Long tenantId);
}
