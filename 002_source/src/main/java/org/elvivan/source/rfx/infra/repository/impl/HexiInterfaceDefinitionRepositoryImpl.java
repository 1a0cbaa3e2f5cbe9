/*
 * Repository exposing one lookup, a list of strings for an employee code within a tenant, answered
 * entirely by HexiInterfaceDefinitionMapper.
 */
package org.elvivan.source.rfx.infra.repository.impl;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.elvivan.source.rfx.domain.repository.HexiInterfaceDefinitionRepository;
import org.elvivan.source.rfx.infra.mapper.HexiInterfaceDefinitionMapper;

/**
 * 存储 HexiInterfaceDefinitionRepositoryImpl
 *
 */

@Component
public class HexiInterfaceDefinitionRepositoryImpl implements HexiInterfaceDefinitionRepository {

    @Autowired
    private HexiInterfaceDefinitionMapper hexiInterfaceDefinitionMapper;

    @Override
    public List<String> getSuperiorPositionPerson(String employeeCode, Long tenantId) {
        // Both arguments reach the mapper in the same order, with no null or blank checks here.
        return this.hexiInterfaceDefinitionMapper.getSuperiorPositionPerson(employeeCode, tenantId);
    }

}
