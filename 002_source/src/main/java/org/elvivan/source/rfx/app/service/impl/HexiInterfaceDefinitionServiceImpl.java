/*
 * Returns the superior-position person strings that the repository finds for an employee code
 * within a tenant. It is a lazy bean registered for tenant SRM-HEXING and adds no logic of its
 * own.
 */
package org.elvivan.source.rfx.app.service.impl;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;
import org.elvivan.source.rfx.app.service.HexiInterfaceDefinitionService;
import org.elvivan.source.rfx.domain.repository.HexiInterfaceDefinitionRepository;
import org.elvivan.web.annotation.Tenant;

@Tenant("SRM-HEXING")
@Service
@Lazy
public class HexiInterfaceDefinitionServiceImpl implements HexiInterfaceDefinitionService {

    @Autowired
    private HexiInterfaceDefinitionRepository hexiInterfaceDefinitionRepository;

    @Override
    public List<String> getSuperiorPositionPerson(String employeeCode,Long tenantId) {
        return hexiInterfaceDefinitionRepository.getSuperiorPositionPerson(employeeCode,tenantId);
    }
}
