/*
 * Resolves a tax id plus an external system code to a TaxDTO through TaxEsMapper, on top of the
 * generic TaxEs CRUD from BaseRepositoryImpl.
 */
package org.elvivan.source.rfx.infra.repository.impl;

import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.elvivan.source.rfx.api.dto.TaxDTO;
import org.elvivan.source.rfx.domain.entity.TaxEs;
import org.elvivan.source.rfx.domain.repository.TaxEsRepository;
import org.elvivan.source.rfx.infra.mapper.TaxEsMapper;

@Component
public class TaxEsRepositoryImpl extends BaseRepositoryImpl<TaxEs> implements TaxEsRepository {

    /**
     * Final and set only in the constructor, so the mapper cannot change after the bean is built.
     */
    private final TaxEsMapper taxEsMapper;

    @Autowired
    public TaxEsRepositoryImpl(TaxEsMapper taxEsMapper) {
        this.taxEsMapper = taxEsMapper;
    }

    @Override
    public TaxDTO selectByExternal(Long taxId, String externalSystemCode) {
        return taxEsMapper.selectByExternal(taxId, externalSystemCode);
    }
}
