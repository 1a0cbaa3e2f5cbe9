/*
 * Looks up a Long for a unit-of-measure id and an external system code through the
 * constructor-injected UomEsMapper, beside the generic UomEs CRUD from BaseRepositoryImpl.
 */
package org.elvivan.source.rfx.infra.repository.impl;

import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.elvivan.source.rfx.domain.entity.UomEs;
import org.elvivan.source.rfx.domain.repository.UomEsRepository;
import org.elvivan.source.rfx.infra.mapper.UomEsMapper;

@Component
public class UomEsRepositoryImpl extends BaseRepositoryImpl<UomEs> implements UomEsRepository {

    private final UomEsMapper uomEsMapper;

    @Autowired
    public UomEsRepositoryImpl(UomEsMapper uomEsMapper) {
        this.uomEsMapper = uomEsMapper;
    }

    @Override
    public Long selectByExternal(Long uomId, String externalSystemCode) {
        return uomEsMapper.selectByExternal(uomId, externalSystemCode);
    }
}
