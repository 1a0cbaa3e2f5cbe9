/*
 * Looks up the users to notify as openers of an RFX, returned as message Receiver objects.
 */
package org.elvivan.source.rfx.infra.mapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.hzero.boot.message.entity.Receiver;

/**
 * Unlike the other mappers it extends nothing, so only the declared query exists here.
 */
public interface RfxOpennerNotificationMapper {
    /**
     * 根据rfxHeaderId查找开启人员
     *
     * @param tenantId
     * @param rfxHeaderId
     * @param userId
     * @return java.util.List<Receiver>
     */
    List<Receiver> selectRfxOpenerByRfxHeaderId(@Param("tenantId") Long tenantId,
                                                @Param("rfxHeaderId") Long rfxHeaderId,
                                                @Param("userId") Long userId);

}
