/*
 * Stand-in for the platform's message helper: resolves the receivers of a message (its receiver
 * relation from srm-platform, plus the addresses the sender names) and hands the message to
 * MessageClient, which keeps it. A failure is logged, not thrown: a notification never undoes
 * the business step that sends it.
 */
package org.elvivan.boot.platform.message;

import java.util.ArrayList;
import java.util.List;

import org.elvivan.boot.platform.message.entity.MessageReceiverRelation;
import org.elvivan.boot.platform.message.entity.SpfmMessageSender;
import org.elvivan.boot.platform.message.feign.SpfmMessageRemoteService;
import org.hzero.boot.message.MessageClient;
import org.hzero.boot.message.entity.Receiver;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MessageHelper {

    private static final Logger LOGGER = LoggerFactory.getLogger(MessageHelper.class);

    private final SpfmMessageRemoteService spfmMessageRemoteService;
    private final MessageClient messageClient;

    public MessageHelper(SpfmMessageRemoteService spfmMessageRemoteService, MessageClient messageClient) {
        this.spfmMessageRemoteService = spfmMessageRemoteService;
        this.messageClient = messageClient;
    }

    public void sendMessage(SpfmMessageSender messageSender) {
        try {
            List<Receiver> receivers = new ArrayList<>(messageSender.getReceiverAddressList());
            MessageReceiverRelation relation = spfmMessageRemoteService.queryReceiver(messageSender.getTenantId(),
                    messageSender.getMessageCode());
            if (relation != null && relation.getReceiverTypeCode() != null) {
                long relationTenantId = relation.getTenantId() == null ? messageSender.getTenantId() : relation.getTenantId();
                receivers.addAll(messageClient.receiver(relationTenantId, relation.getReceiverTypeCode(),
                        messageSender.getArgs()));
            }
            messageClient.sendMessage(messageSender.getTenantId(), messageSender.getMessageCode(),
                    messageSender.getLang(), receivers, messageSender.getArgs());
        } catch (RuntimeException e) {
            LOGGER.error("Message not sent: {}", messageSender, e);
        }
    }
}
