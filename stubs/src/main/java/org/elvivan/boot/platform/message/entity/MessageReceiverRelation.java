/*
 * Stand-in for the platform's message receiver relation: which receiver type (and in which tenant)
 * a message code goes to.
 */
package org.elvivan.boot.platform.message.entity;

public class MessageReceiverRelation {

    private Long tenantId;
    private String receiverTypeCode;

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public String getReceiverTypeCode() {
        return receiverTypeCode;
    }

    public void setReceiverTypeCode(String receiverTypeCode) {
        this.receiverTypeCode = receiverTypeCode;
    }
}
