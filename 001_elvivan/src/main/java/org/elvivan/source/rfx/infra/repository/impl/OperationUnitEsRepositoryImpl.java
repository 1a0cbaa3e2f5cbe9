/*
 * Repository for OperationUnitEs that inherits generic CRUD from BaseRepositoryImpl and adds a
 * lookup returning the Long the mapper finds for an operation unit id and external system code.
 */
package org.elvivan.source.rfx.infra.repository.impl;

import java.util.Objects;

import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.elvivan.source.rfx.domain.entity.OperationUnitEs;
import org.elvivan.source.rfx.domain.repository.OperationUnitEsRepository;
import org.elvivan.source.rfx.infra.mapper.OperationUnitEsMapper;

@Component
public class OperationUnitEsRepositoryImpl extends BaseRepositoryImpl<OperationUnitEs>
        implements OperationUnitEsRepository {

    private final OperationUnitEsMapper operationUnitEsMapper;

    @Autowired
    public OperationUnitEsRepositoryImpl(OperationUnitEsMapper operationUnitEsMapper) {
        this.operationUnitEsMapper = operationUnitEsMapper;
    }

    @Override
    public Long selectByExternal(Long ouId, String externalSystemCode) {
        return operationUnitEsMapper.selectByExternal(Objects.toString(ouId, null), externalSystemCode);
    }
}
