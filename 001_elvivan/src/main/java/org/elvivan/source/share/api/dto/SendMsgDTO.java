/*
 * Carries the inputs for sending one message about a sourcing event to one supplier. These are the
 * organization, source header, supplier tenant and supplier company IDs, the RFX number, the
 * message template key and the quotation deadline.
 */
package org.elvivan.source.share.api.dto;

import java.util.Date;

/**
 * The fields are public and also have getters and setters, so code can write them directly without
 * going through the setters.
 */
public class SendMsgDTO {

    //组织ID
    public Long organizationId;

    //寻源头ID
    public Long sourceHeaderId;

    //寻源编号
    public String rfxNumber;

    //供应商租户ID
    public Long supplierTenantId;
    //供应商企业id
    public Long supplierCompanyId;

    // 发送消息模板的key值
    public String sentMessageKey;

    //报价截止时间
    public Date feedEndTime;

    /**
     * Returns the held Date object, not a copy, so changing it changes this DTO's deadline.
     */
    public Date getFeedEndTime() {
        return feedEndTime;
    }

    public void setFeedEndTime(Date feedEndTime) {
        this.feedEndTime = feedEndTime;
    }

    public Long getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(Long organizationId) {
        this.organizationId = organizationId;
    }

    public Long getSourceHeaderId() {
        return sourceHeaderId;
    }

    public void setSourceHeaderId(Long sourceHeaderId) {
        this.sourceHeaderId = sourceHeaderId;
    }

    public String getRfxNumber() {
        return rfxNumber;
    }

    public void setRfxNumber(String rfxNumber) {
        this.rfxNumber = rfxNumber;
    }

    public Long getSupplierTenantId() {
        return supplierTenantId;
    }

    public void setSupplierTenantId(Long supplierTenantId) {
        this.supplierTenantId = supplierTenantId;
    }

    public Long getSupplierCompanyId() {
        return supplierCompanyId;
    }

    public void setSupplierCompanyId(Long supplierCompanyId) {
        this.supplierCompanyId = supplierCompanyId;
    }

    public String getSentMessageKey() {
        return sentMessageKey;
    }

    public void setSentMessageKey(String sentMessageKey) {
        this.sentMessageKey = sentMessageKey;
    }


}
