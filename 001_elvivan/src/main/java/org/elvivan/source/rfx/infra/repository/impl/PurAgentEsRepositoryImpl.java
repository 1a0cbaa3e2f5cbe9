/*
 * Repository for PurAgentEs that inherits generic CRUD from BaseRepositoryImpl and adds a lookup
 * of the Long the mapper returns for a purchase agent id and external system code.
 */
package org.elvivan.source.rfx.infra.repository.impl;

import java.util.Objects;

import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.elvivan.source.rfx.domain.entity.PurAgentEs;
import org.elvivan.source.rfx.domain.repository.PurAgentEsRepository;
import org.elvivan.source.rfx.infra.mapper.PurAgentEsMapper;

@Component
public class PurAgentEsRepositoryImpl extends BaseRepositoryImpl<PurAgentEs> implements PurAgentEsRepository {

    private final PurAgentEsMapper purAgentEsMapper;

    @Autowired
    public PurAgentEsRepositoryImpl(PurAgentEsMapper purAgentEsMapper) {
        this.purAgentEsMapper = purAgentEsMapper;
    }

    @Override public Long selectByExternal(Long purchaseAgentId, String externalSystemCode) {
        return purAgentEsMapper.selectByExternal(Objects.toString(purchaseAgentId, null), externalSystemCode);
    }
}
