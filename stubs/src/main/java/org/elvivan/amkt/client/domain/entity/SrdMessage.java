/*
 * Stand-in for the enterprise-credit platform's pending message: the risk events (JSON array
 * text) of one tenant, with the id and version that delete it.
 */
package org.elvivan.amkt.client.domain.entity;

public class SrdMessage {

    private Long messageId;
    private String crmTenant;
    private String eventdata;
    private Long objectVersionNumber;

    public Long getMessageId() {
        return messageId;
    }

    public void setMessageId(Long messageId) {
        this.messageId = messageId;
    }

    public String getCrmTenant() {
        return crmTenant;
    }

    public void setCrmTenant(String crmTenant) {
        this.crmTenant = crmTenant;
    }

    public String getEventdata() {
        return eventdata;
    }

    public void setEventdata(String eventdata) {
        this.eventdata = eventdata;
    }

    public Long getObjectVersionNumber() {
        return objectVersionNumber;
    }

    public void setObjectVersionNumber(Long objectVersionNumber) {
        this.objectVersionNumber = objectVersionNumber;
    }
}
