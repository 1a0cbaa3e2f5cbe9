/*
 * Repository for PurOrganizationEs that inherits generic CRUD from BaseRepositoryImpl and adds a
 * lookup of the Long the mapper returns for a purchasing organization id and external system code.
 */
package org.elvivan.source.rfx.infra.repository.impl;

import java.util.Objects;

import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.elvivan.source.rfx.domain.entity.PurOrganizationEs;
import org.elvivan.source.rfx.domain.repository.PurOrganizationEsRepository;
import org.elvivan.source.rfx.infra.mapper.PurOrganizationEsMapper;

@Component
public class PurOrganizationEsRepositoryImpl extends BaseRepositoryImpl<PurOrganizationEs>
        implements PurOrganizationEsRepository {

    private final PurOrganizationEsMapper purOrganizationEsMapper;

    @Autowired
    public PurOrganizationEsRepositoryImpl(PurOrganizationEsMapper purOrganizationEsMapper) {
        this.purOrganizationEsMapper = purOrganizationEsMapper;
    }

    @Override
    public Long selectByExternal(Long purOrganizationId, String externalSystemCode) {
        return purOrganizationEsMapper.selectByExternal(Objects.toString(purOrganizationId, null), externalSystemCode);
    }
}
