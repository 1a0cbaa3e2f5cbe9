/*
 * Persistent row of ssrc_clarify_issue: one question of a clarification notice during evaluation
 * (asked by an expert or the evaluation leader) and the supplier's current and valid answers.
 */
package org.elvivan.source.share.domain.entity;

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

/**
 * Audit columns and version come from AuditDomain with the two audit annotations; the constructors
 * and initInfo copy the event context from a notice or a template issue, while question text,
 * answers and status come only through setters.
 */
@ApiModel("澄清问题")
@VersionAudit
@ModifyAudit
@Table(name = "ssrc_clarify_issue")
public class ClarifyIssue extends AuditDomain {

    /**
     * Property names of the persisted fields; clarifyIssueIds is transient and has no constant.
     */
    public static final String FIELD_CLARIFY_ISSUE_ID = "clarifyIssueId";
    public static final String FIELD_TENANT_ID = "tenantId";
    public static final String FIELD_CLARIFY_NOTIFY_ID = "clarifyNotifyId";
    public static final String FIELD_SOURCE_HEADER_ID = "sourceHeaderId";
    public static final String FIELD_SOURCE_FROM = "sourceFrom";
    public static final String FIELD_QUOTATION_HEADER_ID = "quotationHeaderId";
    public static final String FIELD_CLARIFY_ISSUE_NUM = "clarifyIssueNum";
    public static final String FIELD_ISSUE_FROM = "issueFrom";
    public static final String FIELD_DESCRIPTION = "description";
    public static final String FIELD_ATTACHMENT_UUID = "attachmentUuid";
    public static final String FIELD_ASKED_BY = "askedBy";
    public static final String FIELD_ASKED_DATE = "askedDate";
    public static final String FIELD_CLARIFY_ISSUE_STATUS = "clarifyIssueStatus";
    public static final String FIELD_CURRENT_FLAG = "currentFlag";
    public static final String FIELD_REFERENCE_FLAG = "referenceFlag";
    public static final String FIELD_CURRENT_ANSWER = "currentAnswer";
    public static final String FIELD_CURRENT_ATTACHMENT_UUID = "currentAttachmentUuid";
    public static final String FIELD_VALID_ANSWER = "validAnswer";
    public static final String FIELD_VALID_ATTACHMENT_UUID = "validAttachmentUuid";
    public static final String FIELD_LEADER_LINE_NUM = "leaderLineNum";
    public static final String FIELD_LEADER_DESCRIPTION = "leaderDescription";
    public static final String FIELD_LEADER_ATTACHMENT_UUID = "leaderAttachmentUuid";

    @Id
    @GeneratedValue
    private Long clarifyIssueId;

    private Long tenantId;

    /**
     * Notice this issue belongs to; left null by the four- and five-value constructors.
     */
    private Long clarifyNotifyId;

    /**
     * sourceHeaderId with sourceFrom names the sourcing event, and quotationHeaderId the
     * supplier's quotation within it; every constructor and initInfo copy these three together.
     */
    private Long sourceHeaderId;

    private String sourceFrom;

    private Long quotationHeaderId;

    /**
     * Number of the issue, never set by the constructors or initInfo.
     */
    private String clarifyIssueNum;

    /**
     * Who raised the question; initInfo copies it from the template, including a null.
     */
    private String issueFrom;

    private String description;

    private String attachmentUuid;

    /**
     * initInfo fills this only when it is still null, so a value set before keeps priority.
     */
    private Long askedBy;

    private Date askedDate;

    /**
     * Status code of the issue, set only through its setter.
     */
    private String clarifyIssueStatus;

    /**
     * currentFlag and referenceFlag are Integer flags set only through their setters.
     */
    private Integer currentFlag;

    private Integer referenceFlag;

    /**
     * The supplier's current answer; its attachments are referenced by currentAttachmentUuid.
     */
    private String currentAnswer;

    private String currentAttachmentUuid;

    /**
     * The valid answer, kept apart from the current one, with its own attachment reference
     * validAttachmentUuid.
     */
    private String validAnswer;

    private String validAttachmentUuid;

    /**
     * leaderLineNum, leaderDescription and leaderAttachmentUuid hold the evaluation leader's line
     * number, text and attachment for the question.
     */
    private Long leaderLineNum;

    private String leaderDescription;

    private String leaderAttachmentUuid;

    @Transient
    private List<Long> clarifyIssueIds;

    public ClarifyIssue() {
    }

    /**
     * The issues of one clarification notice.
     */
    public ClarifyIssue(ClarifyNotify clarifyNotify) {
        // Copies tenant, event, quotation and notice id from the notice; a null notice throws
        // NullPointerException here, and the question fields stay null.
        this.tenantId = clarifyNotify.getTenantId();
        this.sourceHeaderId = clarifyNotify.getSourceHeaderId();
        this.sourceFrom = clarifyNotify.getSourceFrom();
        this.quotationHeaderId = clarifyNotify.getQuotationHeaderId();
        this.clarifyNotifyId = clarifyNotify.getClarifyNotifyId();
    }

    /**
     * Same context without a notice, so clarifyNotifyId stays null.
     */
    public ClarifyIssue(Long tenantId, Long sourceHeaderId, String sourceFrom, Long quotationHeaderId) {
        this.tenantId = tenantId;
        this.sourceHeaderId = sourceHeaderId;
        this.sourceFrom = sourceFrom;
        this.quotationHeaderId = quotationHeaderId;
    }

    public ClarifyIssue(Long tenantId, Long sourceHeaderId, String sourceFrom, Long quotationHeaderId,
                        List<Long> clarifyIssueIds) {
        // Reuses the four-value constructor, then adds the id list, so the context fields are set
        // the same way in both.
        this(tenantId, sourceHeaderId, sourceFrom, quotationHeaderId);
        this.clarifyIssueIds = clarifyIssueIds;
    }

    /**
     * Takes the context of the issue from the template: event, quotation, who asks (issueFrom)
     * and, when the template has one, the notice the issue belongs to.
     */
    public void initInfo(ClarifyIssue template) {
        // These four fields and issueFrom are overwritten from the template even when the template
        // holds null; for example, a template with sourceFrom null clears this issue's sourceFrom.
        this.tenantId = template.getTenantId();
        this.sourceHeaderId = template.getSourceHeaderId();
        this.sourceFrom = template.getSourceFrom();
        this.quotationHeaderId = template.getQuotationHeaderId();
        this.issueFrom = template.getIssueFrom();
        // The notice id is copied only when the template has one, so an issue already tied to a
        // notice keeps it if the template has none.
        if (template.getClarifyNotifyId() != null) {
            this.clarifyNotifyId = template.getClarifyNotifyId();
        }
        // Example: askedBy 7 here and 9 in the template leaves 7, while askedBy null here takes 9;
        // askedDate, number, status, texts and answers are never touched by initInfo.
        if (this.askedBy == null) {
            this.askedBy = template.getAskedBy();
        }
    }

    public Long getClarifyIssueId() {
        return clarifyIssueId;
    }

    public void setClarifyIssueId(Long clarifyIssueId) {
        this.clarifyIssueId = clarifyIssueId;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public Long getClarifyNotifyId() {
        return clarifyNotifyId;
    }

    public void setClarifyNotifyId(Long clarifyNotifyId) {
        this.clarifyNotifyId = clarifyNotifyId;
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

    public String getClarifyIssueNum() {
        return clarifyIssueNum;
    }

    public void setClarifyIssueNum(String clarifyIssueNum) {
        this.clarifyIssueNum = clarifyIssueNum;
    }

    public String getIssueFrom() {
        return issueFrom;
    }

    public void setIssueFrom(String issueFrom) {
        this.issueFrom = issueFrom;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAttachmentUuid() {
        return attachmentUuid;
    }

    public void setAttachmentUuid(String attachmentUuid) {
        this.attachmentUuid = attachmentUuid;
    }

    public Long getAskedBy() {
        return askedBy;
    }

    public void setAskedBy(Long askedBy) {
        this.askedBy = askedBy;
    }

    public Date getAskedDate() {
        return askedDate;
    }

    public void setAskedDate(Date askedDate) {
        this.askedDate = askedDate;
    }

    public String getClarifyIssueStatus() {
        return clarifyIssueStatus;
    }

    public void setClarifyIssueStatus(String clarifyIssueStatus) {
        this.clarifyIssueStatus = clarifyIssueStatus;
    }

    public Integer getCurrentFlag() {
        return currentFlag;
    }

    public void setCurrentFlag(Integer currentFlag) {
        this.currentFlag = currentFlag;
    }

    public Integer getReferenceFlag() {
        return referenceFlag;
    }

    public void setReferenceFlag(Integer referenceFlag) {
        this.referenceFlag = referenceFlag;
    }

    public String getCurrentAnswer() {
        return currentAnswer;
    }

    public void setCurrentAnswer(String currentAnswer) {
        this.currentAnswer = currentAnswer;
    }

    public String getCurrentAttachmentUuid() {
        return currentAttachmentUuid;
    }

    public void setCurrentAttachmentUuid(String currentAttachmentUuid) {
        this.currentAttachmentUuid = currentAttachmentUuid;
    }

    public String getValidAnswer() {
        return validAnswer;
    }

    public void setValidAnswer(String validAnswer) {
        this.validAnswer = validAnswer;
    }

    public String getValidAttachmentUuid() {
        return validAttachmentUuid;
    }

    public void setValidAttachmentUuid(String validAttachmentUuid) {
        this.validAttachmentUuid = validAttachmentUuid;
    }

    public Long getLeaderLineNum() {
        return leaderLineNum;
    }

    public void setLeaderLineNum(Long leaderLineNum) {
        this.leaderLineNum = leaderLineNum;
    }

    public String getLeaderDescription() {
        return leaderDescription;
    }

    public void setLeaderDescription(String leaderDescription) {
        this.leaderDescription = leaderDescription;
    }

    public String getLeaderAttachmentUuid() {
        return leaderAttachmentUuid;
    }

    public void setLeaderAttachmentUuid(String leaderAttachmentUuid) {
        this.leaderAttachmentUuid = leaderAttachmentUuid;
    }

    public List<Long> getClarifyIssueIds() {
        return clarifyIssueIds;
    }

    public void setClarifyIssueIds(List<Long> clarifyIssueIds) {
        this.clarifyIssueIds = clarifyIssueIds;
    }

}
