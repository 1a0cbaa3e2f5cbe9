/*
 * Stand-in for the platform's message request: a message code with its arguments, sent by
 * MessageHelper to the receivers its receiver relation names plus any given addresses.
 */
package org.elvivan.boot.platform.message.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.hzero.boot.message.entity.Receiver;

public class SpfmMessageSender {

    private final Long tenantId;
    private final String messageCode;
    private final Map<String, String> args;
    private final List<Receiver> receiverAddressList = new ArrayList<>();
    private String lang;

    public SpfmMessageSender(Long tenantId, String messageCode, Map<String, String> args) {
        this.tenantId = tenantId;
        this.messageCode = messageCode;
        this.args = args;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public String getMessageCode() {
        return messageCode;
    }

    public Map<String, String> getArgs() {
        return args;
    }

    public List<Receiver> getReceiverAddressList() {
        return receiverAddressList;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    @Override
    public String toString() {
        return "SpfmMessageSender{tenantId=" + tenantId + ", messageCode='" + messageCode + "', lang='" + lang
                + "', args=" + args + ", receiverAddressList=" + receiverAddressList + '}';
    }
}
