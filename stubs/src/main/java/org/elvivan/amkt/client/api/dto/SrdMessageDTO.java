/*
 * Stand-in for the enterprise-credit platform client's message key (id and version), used to
 * delete a fetched message.
 */
package org.elvivan.amkt.client.api.dto;

public class SrdMessageDTO {

    private Long messageId;
    private Long objectVersionNumber;

    public Long getMessageId() {
        return messageId;
    }

    public void setMessageId(Long messageId) {
        this.messageId = messageId;
    }

    public Long getObjectVersionNumber() {
        return objectVersionNumber;
    }

    public void setObjectVersionNumber(Long objectVersionNumber) {
        this.objectVersionNumber = objectVersionNumber;
    }
}
