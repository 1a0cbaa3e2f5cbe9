/*
 * Declares one lookup that turns a tenant, a sourcing header and a check type into the message
 * receivers to notify for that review.
 */
package org.elvivan.source.share.app.service;

import java.util.List;

import org.hzero.boot.message.entity.Receiver;

public interface RfxCheckNotificationService {

    /**
     * 根据寻源单id获取审核人账号id
     * @param organizationId  租户id
     * @param rfxHeaderId  寻源单id
     * @param checkType  审核类型，value/auction/bid
     * @return 审核人账号id
     */
    List<Receiver> queryCheckReceiver(Long organizationId, Long rfxHeaderId, String checkType);
}
