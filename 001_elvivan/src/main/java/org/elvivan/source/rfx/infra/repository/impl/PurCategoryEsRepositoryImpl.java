/*
 * Repository for PurCategoryEs that inherits generic CRUD from BaseRepositoryImpl and adds a
 * lookup of the Long the mapper returns for an item category id and external system code.
 */
package org.elvivan.source.rfx.infra.repository.impl;

import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.elvivan.source.rfx.domain.entity.PurCategoryEs;
import org.elvivan.source.rfx.domain.repository.PurCategoryEsRepository;
import org.elvivan.source.rfx.infra.mapper.PurCategoryEsMapper;

@Component
public class PurCategoryEsRepositoryImpl extends BaseRepositoryImpl<PurCategoryEs>
        implements PurCategoryEsRepository {

    private final PurCategoryEsMapper purCategoryEsMapper;

    @Autowired
    public PurCategoryEsRepositoryImpl(PurCategoryEsMapper purCategoryEsMapper) {
        this.purCategoryEsMapper = purCategoryEsMapper;
    }

    @Override
    public Long selectByExternal(Long itemCategoryId, String externalSystemCode) {
        // Unlike the sibling organization and agent lookups, the id goes to the mapper as a Long
        // without conversion.
        return purCategoryEsMapper.selectByExternal(itemCategoryId, externalSystemCode);
    }
}
