/*
 * Sends single-recipient notifications through the platform MessageClient. The client is fetched
 * from the Spring context on first use and cached in a static field. Each method builds a
 * one-element receiver list and a channel list, then makes one sendMessage call with the given
 * template code and parameters.
 */
package org.elvivan.source.share.infra.utils;

import io.choerodon.core.convertor.ApplicationContextHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.hzero.boot.message.MessageClient;
import org.hzero.boot.message.entity.Receiver;
import org.hzero.core.base.BaseConstants;

/**
 * <p>
 * 消息工具类
 * </p>
 */

public class MessageUtil {
 private static MessageClient messageClient;

 /**
  * Synchronized so that concurrent first callers perform the bean lookup under one lock. The
  * Spring context must already be available before any send method runs.
  */
 private static synchronized MessageClient getMessageClient(){
        if(messageClient == null){
            messageClient = ApplicationContextHelper.getContext().getBean(MessageClient.class);
        }
        return messageClient;
 }
    /**
     * 发送短信消息
     * @param paramMap 发送参数
     */
    public static void smsAlarm(Map<String,String> paramMap, String mobile,String messageCodeSms){
        List<Receiver> list = new ArrayList<>();

        Receiver receiver = new Receiver();
        receiver.setPhone(mobile);
        list.add(receiver);
        List<String> type = new ArrayList<>();
        type.add("SMS");
        // SMS and email alerts go out under the default tenant and locale, whereas stationAlarm
        // uses the caller's tenant.
        getMessageClient().sendMessage(BaseConstants.DEFAULT_TENANT_ID, messageCodeSms, BaseConstants.DEFAULT_LOCALE_STR, list, paramMap, type);
    }

    public static void emailAlarm(Map<String,String> paramMap, String email,String messageCode){
        List<Receiver> list = new ArrayList<>();

        Receiver receiver = new Receiver();
        receiver.setEmail(email);
        list.add(receiver);
        List<String> type = new ArrayList<>();
        type.add("EMAIL");
        getMessageClient().sendMessage(BaseConstants.DEFAULT_TENANT_ID, messageCode, BaseConstants.DEFAULT_LOCALE_STR, list, paramMap, type);
    }

    /**
     * Addresses the receiver by user ID and target tenant instead of by phone or email, and
     * requests both the WEB and EMAIL channels in one call.
     */
    public static void stationAlarm( Long tenantId,Long userId,String messageCode,Map<String,String> paramMap) {
        List<Receiver> list = new ArrayList<>();
        Receiver receiver = new Receiver();
        receiver.setTargetUserTenantId(tenantId);
        receiver.setUserId(userId);
        list.add(receiver);
        List<String> type = new ArrayList<>();
        type.add("WEB");
        type.add("EMAIL");
        getMessageClient().sendMessage(tenantId, messageCode, BaseConstants.DEFAULT_LOCALE_STR, list, paramMap, type);
    }
}
