/*
 * Resolves the hzero message Receivers who open an RFX, given an organization, an RFX header id
 * and a bargain header id.
 */
package org.elvivan.source.rfx.app.service;

import java.util.List;

import org.hzero.boot.message.entity.Receiver;

public interface RfxOpennerNotificationService {
    /**
     * 查询询价开标人
     *
     * @param organizationId
     * @param rfxHeaderId
     * @param bargainHeaderId
     * @return
     */
    List<Receiver> queryRfxOpenerByRfxHeaderId(Long organizationId, Long rfxHeaderId, Long bargainHeaderId);
}
