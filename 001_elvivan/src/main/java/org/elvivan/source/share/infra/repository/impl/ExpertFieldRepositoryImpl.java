/*
 * Reads the field-of-expertise rows of an expert with value-set codes translated, using
 * ExpertFieldMapper's generic select and BaseRepositoryImpl for the remaining CRUD.
 */
package org.elvivan.source.share.infra.repository.impl;

import java.util.List;

import org.hzero.boot.platform.lov.annotation.ProcessLovValue;
import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.elvivan.source.share.domain.entity.ExpertField;
import org.elvivan.source.share.domain.repository.ExpertFieldRepository;
import org.elvivan.source.share.infra.mapper.ExpertFieldMapper;

/**
 * 专家领域资源库实现
 *
 */
@Component
public class ExpertFieldRepositoryImpl extends BaseRepositoryImpl<ExpertField> implements ExpertFieldRepository {

    @Autowired
    private ExpertFieldMapper expertFieldMapper;

    /**
     * The generic select matches rows on every non-null property of expertField, so the caller
     * chooses the filter; with all properties null every row is returned.
     */
    @Override
    @ProcessLovValue
    public List<ExpertField> selectById(ExpertField expertField) {
        return expertFieldMapper.select(expertField);
    }
}
