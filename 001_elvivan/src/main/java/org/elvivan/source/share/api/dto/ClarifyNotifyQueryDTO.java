/*
 * Filter of the clarification notice queries of a sourcing event.
 */
package org.elvivan.source.share.api.dto;

/**
 * A plain mutable bean with no checks of its own. Every field starts null and each setter stores
 * its argument as given, so a filter field that is never set simply carries null to whatever code
 * reads this bean.
 */
public class ClarifyNotifyQueryDTO {

    private Long tenantId;

    private Long sourceHeaderId;

    /**
     * sourceFrom is a free string, and this class checks it against no list of allowed values.
     */
    private String sourceFrom;

    private Long quotationHeaderId;

    /**
     * The notice status and the reply status are two separate strings. Nothing here keeps them
     * consistent with each other.
     */
    private String clarifyNotifyStatus;

    private String replyStatus;

    private Long supplierCompanyId;

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public Long getSourceHeaderId() {
        return sourceHeaderId;
    }

    public void setSourceHeaderId(Long sourceHeaderId) {
        this.sourceHeaderId = sourceHeaderId;
    }

    public String getSourceFrom() {
        return sourceFrom;
    }

    public void setSourceFrom(String sourceFrom) {
        this.sourceFrom = sourceFrom;
    }

    public Long getQuotationHeaderId() {
        return quotationHeaderId;
    }

    public void setQuotationHeaderId(Long quotationHeaderId) {
        this.quotationHeaderId = quotationHeaderId;
    }

    public String getClarifyNotifyStatus() {
        return clarifyNotifyStatus;
    }

    public void setClarifyNotifyStatus(String clarifyNotifyStatus) {
        this.clarifyNotifyStatus = clarifyNotifyStatus;
    }

    public String getReplyStatus() {
        return replyStatus;
    }

    public void setReplyStatus(String replyStatus) {
        this.replyStatus = replyStatus;
    }

    public Long getSupplierCompanyId() {
        return supplierCompanyId;
    }

    public void setSupplierCompanyId(Long supplierCompanyId) {
        this.supplierCompanyId = supplierCompanyId;
    }

}
