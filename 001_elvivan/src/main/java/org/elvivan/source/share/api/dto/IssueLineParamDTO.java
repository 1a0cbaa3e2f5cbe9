/*
 * Filter of the supplier question (issue line) queries.
 */
package org.elvivan.source.share.api.dto;

/**
 * A filter bean whose setters store values unchecked, so an unset filter field stays null.
 */
public class IssueLineParamDTO {

    private Long tenantId;

    private Long issueHeaderId;

    private String issueLineStatus;

    /**
     * clarifyType is a free string. This class does not restrict it to any set of values.
     */
    private String clarifyType;

    /**
     * supplierCompanyId is a Long and stays null unless set.
     */
    private Long supplierCompanyId;

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public Long getIssueHeaderId() {
        return issueHeaderId;
    }

    public void setIssueHeaderId(Long issueHeaderId) {
        this.issueHeaderId = issueHeaderId;
    }

    public String getIssueLineStatus() {
        return issueLineStatus;
    }

    public void setIssueLineStatus(String issueLineStatus) {
        this.issueLineStatus = issueLineStatus;
    }

    public String getClarifyType() {
        return clarifyType;
    }

    public void setClarifyType(String clarifyType) {
        this.clarifyType = clarifyType;
    }

    public Long getSupplierCompanyId() {
        return supplierCompanyId;
    }

    public void setSupplierCompanyId(Long supplierCompanyId) {
        this.supplierCompanyId = supplierCompanyId;
    }

}
