/*
 * Repository for HexiSourceResult that extends BaseRepositoryImpl's CRUD with one batch read by
 * result ids.
 */
package org.elvivan.source.rfx.infra.repository.impl;

import java.util.List;

import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.elvivan.source.rfx.domain.entity.HexiSourceResult;
import org.elvivan.source.rfx.domain.repository.HexiSourceResultRepository;
import org.elvivan.source.rfx.infra.mapper.HexiSourceResultMapper;

/**
 * 存储 HexiSourceResultRepositoryImpl
 *
 */
@Component
public class HexiSourceResultRepositoryImpl extends BaseRepositoryImpl<HexiSourceResult> implements HexiSourceResultRepository {
    @Autowired
    private HexiSourceResultMapper sourceResultMapper;

    @Override
    public List<HexiSourceResult> hexiQuerySourceResultByIds(List<Long> resultIds) {
        // The whole id list goes to the mapper's querySourceResultByIds in one call; the name
        // differs from this method's, so search both when tracing callers.
        return this.sourceResultMapper.querySourceResultByIds(resultIds);
    }
}
