/*
 * Persistent row of ssrc_clarify: a clarification letter the buyer sends to the suppliers of a
 * sourcing event (source type RFX or BID), possibly answering supplier questions (issue lines).
 */
package org.elvivan.source.share.domain.entity;

import io.choerodon.core.exception.CommonException;
import io.choerodon.mybatis.annotation.ModifyAudit;
import io.choerodon.mybatis.annotation.VersionAudit;
import io.choerodon.mybatis.domain.AuditDomain;
import io.swagger.annotations.ApiModel;

import java.util.Date;
import java.util.List;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

@ApiModel("澄清函")
@VersionAudit
@ModifyAudit
@Table(name = "ssrc_clarify")
public class Clarify extends AuditDomain {

    /**
     * Property names of the persisted fields only; the two transient lists have no constant.
     */
    public static final String FIELD_CLARIFY_ID = "clarifyId";
    public static final String FIELD_TENANT_ID = "tenantId";
    public static final String FIELD_CLARIFY_NUM = "clarifyNum";
    public static final String FIELD_TITLE = "title";
    public static final String FIELD_CONTEXT = "context";
    public static final String FIELD_SOURCE_ID = "sourceId";
    public static final String FIELD_SOURCE_NUM = "sourceNum";
    public static final String FIELD_SOURCE_TYPE = "sourceType";
    public static final String FIELD_COMPANY_ID = "companyId";
    public static final String FIELD_CLARIFY_STATUS = "clarifyStatus";
    public static final String FIELD_REFER_FLAG = "referFlag";
    public static final String FIELD_SUBMITTED_BY = "submittedBy";
    public static final String FIELD_SUBMITTED_DATE = "submittedDate";

    @Id
    @GeneratedValue
    private Long clarifyId;

    private Long tenantId;

    private String clarifyNum;

    private String title;

    /**
     * Letter body; checkContextLength bounds its length.
     */
    private String context;

    /**
     * sourceId, sourceNum and sourceType together identify the sourcing event the letter belongs
     * to.
     */
    private Long sourceId;

    private String sourceNum;

    private String sourceType;

    private Long companyId;

    private String clarifyStatus;

    /**
     * Integer flag, set by each init method together with clarifyStatus.
     */
    private Integer referFlag;

    /**
     * submittedBy and submittedDate change only through their setters or the two init overloads
     * that take them.
     */
    private Long submittedBy;

    private Date submittedDate;

    @Transient
    private List<Long> issueLineIdList;

    /**
     * Also not stored: the issue line objects themselves, filled by the caller when needed.
     */
    @Transient
    private List<IssueLine> issueLineList;

    public Clarify() {
    }

    /**
     * Sets the identity and state of a letter and leaves submittedBy and submittedDate as they
     * were, so on a fresh object they stay null.
     */
    public void init(Long tenantId, String clarifyNum, String clarifyStatus, Integer referFlag) {
        this.tenantId = tenantId;
        this.clarifyNum = clarifyNum;
        this.clarifyStatus = clarifyStatus;
        this.referFlag = referFlag;
    }

    public void init(Long tenantId, String clarifyNum, String clarifyStatus, Integer referFlag, Long submittedBy,
                     Date submittedDate) {
        // Delegates to the four-value init first, then adds the submitter; the two steps write
        // separate fields, so their order changes nothing.
        init(tenantId, clarifyNum, clarifyStatus, referFlag);
        this.submittedBy = submittedBy;
        this.submittedDate = submittedDate;
    }

    /**
     * Changes only state and submitter and keeps tenantId and clarifyNum, for a letter whose
     * number is already set.
     */
    public void init(String clarifyStatus, Integer referFlag, Long submittedBy, Date submittedDate) {
        this.clarifyStatus = clarifyStatus;
        this.referFlag = referFlag;
        this.submittedBy = submittedBy;
        this.submittedDate = submittedDate;
    }

    /**
     * The letter's text may not exceed maxLength characters.
     */
    public void checkContextLength(int maxLength) {
        // A null text passes; length() counts UTF-16 units, so with maxLength 5 a text of 5 units
        // passes and one of 6 throws.
        if (this.context != null && this.context.length() > maxLength) {
            // The message code is passed to CommonException as is.
            throw new CommonException("error_clarify_context_too_long");
        }
    }

    public Long getClarifyId() {
        return clarifyId;
    }

    public void setClarifyId(Long clarifyId) {
        this.clarifyId = clarifyId;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public String getClarifyNum() {
        return clarifyNum;
    }

    public void setClarifyNum(String clarifyNum) {
        this.clarifyNum = clarifyNum;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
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

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public String getClarifyStatus() {
        return clarifyStatus;
    }

    public void setClarifyStatus(String clarifyStatus) {
        this.clarifyStatus = clarifyStatus;
    }

    public Integer getReferFlag() {
        return referFlag;
    }

    public void setReferFlag(Integer referFlag) {
        this.referFlag = referFlag;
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

    public List<Long> getIssueLineIdList() {
        return issueLineIdList;
    }

    public void setIssueLineIdList(List<Long> issueLineIdList) {
        this.issueLineIdList = issueLineIdList;
    }

    public List<IssueLine> getIssueLineList() {
        return issueLineList;
    }

    public void setIssueLineList(List<IssueLine> issueLineList) {
        this.issueLineList = issueLineList;
    }

}
