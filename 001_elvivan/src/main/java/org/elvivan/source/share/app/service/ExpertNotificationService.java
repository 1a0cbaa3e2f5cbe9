package org.elvivan.source.share.app.service;

import java.util.List;

import org.hzero.boot.message.entity.Receiver;

/**
 * 专家HZERO消息服务
 *
 */
public interface ExpertNotificationService {

    /**
     * 获取专家消息接收者
     *
     * @param organizationId 租户Id
     * @param userId 用户Id
     * @param messageCode 消息代码
     * @return 消息接收者集合
     */
    List<Receiver> queryExpertReceiver(Long organizationId, Long userId, String messageCode, String title, String href, Long typeId, Long headerId);

    /**
     * 获取领导消息接收者
     *
     * @param organizationId 租户Id
     * @param userId 用户Id
     * @param messageCode 消息代码
     * @return 消息接收者集合
     */
    List<Receiver> queryLeaderReceiver(Long organizationId, Long userId, String messageCode, String title, String href, Long typeId, Long headerId);

    /**
     * 获取评价领导消息接收者
     *
     * @param organizationId 租户Id
     * @param userId 用户Id
     * @param templateCode 模板代码
     * @return 消息接收者集合
     */
    List<Receiver> queryEvaluateLeaderReceiver(Long organizationId, Long userId, String templateCode);
}
