/*
 * Turns an external system code into a local tenant id through TenantEsMapper, alongside the
 * generic TenantEs CRUD inherited from BaseRepositoryImpl.
 */
package org.elvivan.source.rfx.infra.repository.impl;

import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.elvivan.source.rfx.domain.entity.TenantEs;
import org.elvivan.source.rfx.domain.repository.TenantEsRepository;
import org.elvivan.source.rfx.infra.mapper.TenantEsMapper;

@Component
public class TenantEsRepositoryImpl extends BaseRepositoryImpl<TenantEs> implements TenantEsRepository {

    private final TenantEsMapper tenantEsMapper;

    @Autowired
    public TenantEsRepositoryImpl(TenantEsMapper tenantEsMapper) {
        this.tenantEsMapper = tenantEsMapper;
    }

    @Override
    public Long selectTenantIdByExternal(String externalSystemCode) {
        // Only the external code is the key here, unlike the id-plus-code lookups in the other Es
        // repositories; the mapper's Long is returned as is.
        return tenantEsMapper.selectTenantIdByExternal(externalSystemCode);
    }
}
