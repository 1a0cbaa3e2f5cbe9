/*
 * Returns the message receivers for the openers of an RFX header by passing the tenant, header id
 * and user id straight to RfxOpennerNotificationMapper, which does all the selection.
 */
package org.elvivan.source.rfx.app.service.impl;

import java.util.List;

import org.hzero.boot.message.entity.Receiver;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.elvivan.source.rfx.app.service.RfxOpennerNotificationService;
import org.elvivan.source.rfx.infra.mapper.RfxOpennerNotificationMapper;

@Service
public class RfxOpennerNotificationServiceImpl implements RfxOpennerNotificationService {

    @Autowired
    RfxOpennerNotificationMapper rfxOpennerNotificationMapper;

    @Override
    public List<Receiver> queryRfxOpenerByRfxHeaderId(Long organizationId, Long rfxheaderId, Long userId) {
        return rfxOpennerNotificationMapper.selectRfxOpenerByRfxHeaderId(organizationId,rfxheaderId,userId);
    }
}
