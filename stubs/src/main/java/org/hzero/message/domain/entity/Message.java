/*
 * Stand-in for the message service's message record: one row of the stand-in table stub_message
 * per message and channel, as MessageClient keeps them (template code "<message code>.<channel>").
 */
package org.hzero.message.domain.entity;

import java.util.Date;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

@Table(name = "stub_message")
public class Message {

    @Id
    @GeneratedValue(generator = "JDBC")
    private Long messageId;
    private Long tenantId;
    private String templateCode;
    private String lang;
    private String receivers;
    private String sendArgs;
    private Integer sendFlag;
    private Date creationDate;

    public Long getMessageId() {
        return messageId;
    }

    public void setMessageId(Long messageId) {
        this.messageId = messageId;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public String getTemplateCode() {
        return templateCode;
    }

    public void setTemplateCode(String templateCode) {
        this.templateCode = templateCode;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getReceivers() {
        return receivers;
    }

    public void setReceivers(String receivers) {
        this.receivers = receivers;
    }

    public String getSendArgs() {
        return sendArgs;
    }

    public void setSendArgs(String sendArgs) {
        this.sendArgs = sendArgs;
    }

    public Integer getSendFlag() {
        return sendFlag;
    }

    public void setSendFlag(Integer sendFlag) {
        this.sendFlag = sendFlag;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }
}
