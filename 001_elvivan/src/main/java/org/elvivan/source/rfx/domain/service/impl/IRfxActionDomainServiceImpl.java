/*
 * Writes RFX action records through RfxActionRepository. It either goes through
 * RfxAction.writeRfxAction for one or many headers, or inserts a caller-built RfxAction after
 * checking its required fields.
 */
package org.elvivan.source.rfx.domain.service.impl;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;
import org.elvivan.source.rfx.domain.entity.RfxAction;
import org.elvivan.source.rfx.domain.entity.RfxHeader;
import org.elvivan.source.rfx.domain.repository.RfxActionRepository;
import org.elvivan.source.rfx.domain.service.IRfxActionDomainService;

@Component
public class IRfxActionDomainServiceImpl implements IRfxActionDomainService {

    @Autowired
    private RfxActionRepository rfxActionRepository;

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void insertAction(RfxHeader rfxHeader, String processOperation, String processRemark) {
        // The status recorded is the header's rfxStatus at call time, so a caller changing status
        // must set it on the header first.
        RfxAction.writeRfxAction(rfxActionRepository, rfxHeader.getTenantId(), rfxHeader.getRfxHeaderId(), rfxHeader.getRfxStatus(), processOperation, processRemark);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void insertActionForFlow(RfxAction rfxAction) {
        // Each Assert.notNull throws IllegalArgumentException with its message at the first null,
        // before any insert.
        Assert.notNull(this.rfxActionRepository, "error.error");
        Assert.notNull(rfxAction.getRfxHeaderId(), "header.not.presence");
        Assert.notNull(rfxAction.getProcessStatus(), "process.status.error");
        Assert.notNull(rfxAction.getTenantId(), "TENANT_ID_ERROR");
        Assert.notNull(rfxAction.getProcessUserId(), "error.process_user_id_is_null");
        this.rfxActionRepository.insert(rfxAction);
    }

    @Override
    public void batchInsertAction(List<RfxHeader> rfxHeaders, String processOperation, String processRemark) {
        // The first header's tenant is used for every header, and an empty list fails on get(0).
        RfxAction.writeRfxAction(rfxActionRepository,rfxHeaders.get(0).getTenantId(),rfxHeaders,processOperation,processRemark);
    }
}
