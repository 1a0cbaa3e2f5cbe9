/*
 * Reads SourceResultExtend rows for a set of item ids within one tenant through a single mapper
 * query, with generic operations from the base repository.
 */
package org.elvivan.source.share.infra.repository.impl;

import java.util.List;

import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.elvivan.source.share.domain.entity.SourceResultExtend;
import org.elvivan.source.share.domain.repository.SourceResultExtendRepository;
import org.elvivan.source.share.infra.mapper.SourceResultExtendMapper;

@Component
public class SourceResultExtendRepositoryImpl extends BaseRepositoryImpl<SourceResultExtend> implements SourceResultExtendRepository {

    @Autowired
    private SourceResultExtendMapper sourceResultExtendMapper;

    @Override
    public List<SourceResultExtend> queryResultExtendByItemIds(List<Long> itemIds, Long tenantId) {
        // All itemIds go to the mapper in one call, with tenantId as an extra filter.
        return sourceResultExtendMapper.queryResultExtendByItemIds(itemIds, tenantId);
    }
}
