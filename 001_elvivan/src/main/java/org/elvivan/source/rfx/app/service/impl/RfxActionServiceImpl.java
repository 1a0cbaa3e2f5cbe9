/*
 * Pages the actions recorded for one RFX header in a tenant, by building a query DTO and passing
 * it to the repository.
 */
package org.elvivan.source.rfx.app.service.impl;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.elvivan.source.rfx.api.dto.RfxActionDTO;
import org.elvivan.source.rfx.app.service.RfxActionService;
import org.elvivan.source.rfx.domain.repository.RfxActionRepository;

/**
 * RfxActionServiceImpl
 *
 */
@Service
public class RfxActionServiceImpl implements RfxActionService {

    @Autowired
    private RfxActionRepository rfxActionRepository;

    @Override
    public Page<RfxActionDTO> listRfxAction(PageRequest pageRequest, Long tenantId, Long rfxHeaderId) {
        // Only tenantId and rfxHeaderId are set on the query DTO; its other fields stay at their
        // defaults.
        RfxActionDTO rfxActionDTO = new RfxActionDTO();
        rfxActionDTO.setTenantId(tenantId);
        rfxActionDTO.setRfxHeaderId(rfxHeaderId);
        return rfxActionRepository.listRfxAction(pageRequest, rfxActionDTO);
    }
}
