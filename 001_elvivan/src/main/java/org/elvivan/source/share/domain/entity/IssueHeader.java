/*
 * Persistent row of ssrc_issue_header: the questions a supplier raises about a sourcing event
 * (its lines are IssueLine); the buyer answers them by clarification letters.
 */
package org.elvivan.source.share.domain.entity;

import io.choerodon.core.oauth.CustomUserDetails;
import io.choerodon.core.oauth.DetailsHelper;
import io.choerodon.mybatis.annotation.ModifyAudit;
import io.choerodon.mybatis.annotation.VersionAudit;
import io.choerodon.mybatis.domain.AuditDomain;
import io.swagger.annotations.ApiModel;

import java.util.Date;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

@ApiModel("问题头")
@VersionAudit
@ModifyAudit
@Table(name = "ssrc_issue_header")
public class IssueHeader extends AuditDomain {

    /**
     * Each constant holds the exact name of one of the fields below, so a renamed field needs its
     * constant changed to match.
     */
    public static final String FIELD_ISSUE_HEADER_ID = "issueHeaderId";
    public static final String FIELD_TENANT_ID = "tenantId";
    public static final String FIELD_ISSUE_NUM = "issueNum";
    public static final String FIELD_SOURCE_ID = "sourceId";
    public static final String FIELD_SOURCE_NUM = "sourceNum";
    public static final String FIELD_SOURCE_TYPE = "sourceType";
    public static final String FIELD_ISSUE_STATUS = "issueStatus";
    public static final String FIELD_SUPPLIER_TENANT_ID = "supplierTenantId";
    public static final String FIELD_SUPPLIER_COMPANY_ID = "supplierCompanyId";
    public static final String FIELD_SUPPLIER_COMPANY_NAME = "supplierCompanyName";
    public static final String FIELD_SUBMITTED_BY = "submittedBy";
    public static final String FIELD_SUBMITTED_DATE = "submittedDate";

    @Id
    @GeneratedValue
    private Long issueHeaderId;

    private Long tenantId;

    /**
     * Changed by the methods below only when they are passed a non-null number; a null argument
     * keeps the current value.
     */
    private String issueNum;

    private Long sourceId;

    private String sourceNum;

    private String sourceType;

    /**
     * Written by both submitIssueHeader and handleIssueHeader; the second stores any string it
     * receives.
     */
    private String issueStatus;

    private Long supplierTenantId;

    private Long supplierCompanyId;

    private String supplierCompanyName;

    /**
     * submittedBy and submittedDate are only ever filled together, by stampSubmitted.
     */
    private Long submittedBy;

    private Date submittedDate;

    public IssueHeader() {
    }

    /**
     * Marks the questions submitted by the current user now; a non-null issueNum is the number
     * of a header submitted without being saved first.
     */
    public void submitIssueHeader(String issueNum) {
        // A null number keeps the one already on the object. For example, a loaded header with
        // issueNum "Q1" submitted with null still has "Q1".
        if (issueNum != null) {
            this.issueNum = issueNum;
        }
        this.issueStatus = "SUBMITTED";
        // Runs whatever the earlier status was, so submitting again overwrites the earlier
        // submitter and date.
        stampSubmitted();
    }

    /**
     * Saves (NEW) or submits (SUBMITTED) the header as handleType says; the number and tenants are
     * set only when given (a first save).
     */
    public void handleIssueHeader(String issueNum, Long tenantId, Long supplierTenantId, String handleType) {
        // Each of the three values replaces the current one only when it is non-null. For example,
        // handleIssueHeader(null, null, null, "NEW") changes only the status.
        if (issueNum != null) {
            this.issueNum = issueNum;
        }
        if (tenantId != null) {
            this.tenantId = tenantId;
        }
        if (supplierTenantId != null) {
            this.supplierTenantId = supplierTenantId;
        }
        // handleType is stored as it is, with no check against NEW or SUBMITTED; a null handleType
        // clears the status.
        this.issueStatus = handleType;
        // Putting the constant first keeps a null handleType from throwing. Any other type, such
        // as NEW, leaves earlier submittedBy and submittedDate values unchanged.
        if ("SUBMITTED".equals(handleType)) {
            stampSubmitted();
        }
    }

    /**
     * Takes over the version and tenant of the stored header before it is updated.
     */
    public void copyIssuesHeader(Long objectVersionNumber, Long tenantId) {
        // Unlike the other methods, both values are written even when they are null. The version
        // comes from the stored row, so the update carries the version @VersionAudit keeps on that
        // row.
        this.setObjectVersionNumber(objectVersionNumber);
        this.tenantId = tenantId;
    }

    private void stampSubmitted() {
        // The user comes from the current request context. With no user, submittedBy becomes null
        // while submittedDate is still set.
        CustomUserDetails userDetails = DetailsHelper.getUserDetails();
        this.submittedBy = userDetails == null ? null : userDetails.getUserId();
        this.submittedDate = new Date();
    }

    public Long getIssueHeaderId() {
        return issueHeaderId;
    }

    public void setIssueHeaderId(Long issueHeaderId) {
        this.issueHeaderId = issueHeaderId;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public String getIssueNum() {
        return issueNum;
    }

    public void setIssueNum(String issueNum) {
        this.issueNum = issueNum;
    }

    public Long getSourceId() {
        return sourceId;
    }

    public void setSourceId(Long sourceId) {
        this.sourceId = sourceId;
    }

    public String getSourceNum() {
        return sourceNum;
    }

    public void setSourceNum(String sourceNum) {
        this.sourceNum = sourceNum;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getIssueStatus() {
        return issueStatus;
    }

    public void setIssueStatus(String issueStatus) {
        this.issueStatus = issueStatus;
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

    public String getSupplierCompanyName() {
        return supplierCompanyName;
    }

    public void setSupplierCompanyName(String supplierCompanyName) {
        this.supplierCompanyName = supplierCompanyName;
    }

    public Long getSubmittedBy() {
        return submittedBy;
    }

    public void setSubmittedBy(Long submittedBy) {
        this.submittedBy = submittedBy;
    }

    public Date getSubmittedDate() {
        return submittedDate;
    }

    public void setSubmittedDate(Date submittedDate) {
        this.submittedDate = submittedDate;
    }

}
