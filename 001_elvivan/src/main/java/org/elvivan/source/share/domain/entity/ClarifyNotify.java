/*
 * Persistent row of ssrc_clarify_notify: a clarification notice the evaluation team sends to one
 * supplier of a sourcing event, with the date by which the supplier must reply.
 */
package org.elvivan.source.share.domain.entity;

import io.choerodon.core.exception.CommonException;
import io.choerodon.mybatis.annotation.ModifyAudit;
import io.choerodon.mybatis.annotation.VersionAudit;
import io.choerodon.mybatis.domain.AuditDomain;
import io.swagger.annotations.ApiModel;
import org.elvivan.source.share.domain.vo.SourceParamVO;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * Audit columns and version come from AuditDomain with the two audit annotations;
 * initBySourceParamVO addresses the notice, validReplyDate checks the deadline, initOverTimeStatus
 * adjusts replyStatus in memory and initMessageParam turns the fields into message values.
 */
@ApiModel("澄清通知")
@VersionAudit
@ModifyAudit
@Table(name = "ssrc_clarify_notify")
public class ClarifyNotify extends AuditDomain {

    /**
     * Property names of the persisted fields; the three transient fields have no constant.
     */
    public static final String FIELD_CLARIFY_NOTIFY_ID = "clarifyNotifyId";
    public static final String FIELD_TENANT_ID = "tenantId";
    public static final String FIELD_CLARIFY_NOTIFY_NUM = "clarifyNotifyNum";
    public static final String FIELD_CLARIFY_NOTIFY_TITLE = "clarifyNotifyTitle";
    public static final String FIELD_REPLY_TITLE = "replyTitle";
    public static final String FIELD_SOURCE_HEADER_ID = "sourceHeaderId";
    public static final String FIELD_SOURCE_FROM = "sourceFrom";
    public static final String FIELD_QUOTATION_HEADER_ID = "quotationHeaderId";
    public static final String FIELD_SUPPLIER_TENANT_ID = "supplierTenantId";
    public static final String FIELD_SUPPLIER_COMPANY_ID = "supplierCompanyId";
    public static final String FIELD_SUPPLIER_COMPANY_NAME = "supplierCompanyName";
    public static final String FIELD_CLARIFY_NOTIFY_STATUS = "clarifyNotifyStatus";
    public static final String FIELD_REPLY_STATUS = "replyStatus";
    public static final String FIELD_REPLY_END_DATE = "replyEndDate";
    public static final String FIELD_REPLY_BY = "replyBy";
    public static final String FIELD_REPLY_DATE = "replyDate";
    public static final String FIELD_SUBMITTED_BY = "submittedBy";
    public static final String FIELD_SUBMITTED_DATE = "submittedDate";

    @Id
    @GeneratedValue
    private Long clarifyNotifyId;

    private Long tenantId;

    private String clarifyNotifyNum;

    private String clarifyNotifyTitle;

    /**
     * Title of the supplier's reply, kept apart from the notice title clarifyNotifyTitle.
     */
    private String replyTitle;

    /**
     * sourceHeaderId, sourceFrom and quotationHeaderId name the event and quotation; the
     * ClarifyIssue constructor that takes a notice copies these three along with the tenant and
     * notice id.
     */
    private Long sourceHeaderId;

    private String sourceFrom;

    private Long quotationHeaderId;

    /**
     * supplierTenantId, supplierCompanyId and supplierCompanyName are overwritten by
     * initBySourceParamVO from the parameters.
     */
    private Long supplierTenantId;

    private Long supplierCompanyId;

    private String supplierCompanyName;

    /**
     * Defaulted to NEW by initBySourceParamVO when still null.
     */
    private String clarifyNotifyStatus;

    /**
     * Reply state; initOverTimeStatus turns PENDING into OVERTIME once the deadline has passed.
     */
    private String replyStatus;

    /**
     * Reply deadline, compared against the current time by validReplyDate and initOverTimeStatus.
     */
    private Date replyEndDate;

    private Long replyBy;

    private Date replyDate;

    private Long submittedBy;

    private Date submittedDate;

    @Transient
    private Integer checkFlag;

    @Transient
    private List<ClarifyIssue> clarifyIssues;

    @Transient
    private String clarifyIssueStatus;

    public ClarifyNotify() {
    }

    /**
     * Sets the tenant and event context only; supplier, status and dates stay null until
     * initBySourceParamVO and the setters fill them.
     */
    public ClarifyNotify(Long tenantId, Long sourceHeaderId, String sourceFrom, Long quotationHeaderId) {
        this.tenantId = tenantId;
        this.sourceHeaderId = sourceHeaderId;
        this.sourceFrom = sourceFrom;
        this.quotationHeaderId = quotationHeaderId;
    }

    /**
     * Addresses a new notice to the supplier of the quotation the event parameters describe.
     */
    public void initBySourceParamVO(SourceParamVO sourceParam) {
        // With null parameters nothing changes, not even the NEW default for the status.
        if (sourceParam == null) {
            return;
        }
        // Copied as given, so a null in the parameters clears a supplier field already set.
        this.supplierTenantId = sourceParam.getSupplierTenantId();
        this.supplierCompanyId = sourceParam.getSupplierCompanyId();
        this.supplierCompanyName = sourceParam.getSupplierCompanyName();
        // Only a missing status becomes NEW; a status already present, for example one loaded from
        // the table, is kept.
        if (this.clarifyNotifyStatus == null) {
            this.clarifyNotifyStatus = "NEW";
        }
    }

    /**
     * The reply deadline must be given and lie in the future.
     */
    public void validReplyDate() {
        // A null deadline fails as well; before() is strict, so a deadline equal to the current
        // millisecond passes, while one a second in the past throws.
        if (this.replyEndDate == null || this.replyEndDate.before(new Date())) {
            throw new CommonException("error_clarify_end_time_must_smaller_then_system_date");
        }
    }

    /**
     * A notice still waiting for the supplier's reply after its deadline is shown as OVERTIME.
     */
    public void initOverTimeStatus() {
        // Only PENDING changes; a notice in another reply state or without a deadline keeps its
        // state. The change is made on this object only, so it is stored only if the caller saves
        // it.
        if ("PENDING".equals(this.replyStatus) && this.replyEndDate != null && this.replyEndDate.before(new Date())) {
            this.replyStatus = "OVERTIME";
        }
    }

    /**
     * The values of this notice that its message templates use.
     */
    public Map<String, String> initMessageParam() {
        // Initial capacity 16 holds the eight entries without resizing.
        Map<String, String> paramMap = new HashMap<>(16);
        // String.valueOf on a null reference yields the text "null", so an unset id, number, title
        // or supplier name appears as "null" in the message, unlike replyEndDate.
        paramMap.put("clarifyNotifyId", String.valueOf(this.clarifyNotifyId));
        paramMap.put("clarifyNotifyNum", String.valueOf(this.clarifyNotifyNum));
        paramMap.put("clarifyNotifyTitle", String.valueOf(this.clarifyNotifyTitle));
        paramMap.put("sourceHeaderId", String.valueOf(this.sourceHeaderId));
        paramMap.put("sourceFrom", String.valueOf(this.sourceFrom));
        paramMap.put("quotationHeaderId", String.valueOf(this.quotationHeaderId));
        paramMap.put("supplierCompanyName", String.valueOf(this.supplierCompanyName));
        // An unset deadline gives the empty string; otherwise it is formatted as year-month-day
        // hours:minutes:seconds in the JVM's default time zone, with a new formatter per call
        // because SimpleDateFormat keeps mutable state.
        paramMap.put("replyEndDate", this.replyEndDate == null ? "" :
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(this.replyEndDate));
        return paramMap;
    }

    public Long getClarifyNotifyId() {
        return clarifyNotifyId;
    }

    public void setClarifyNotifyId(Long clarifyNotifyId) {
        this.clarifyNotifyId = clarifyNotifyId;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public String getClarifyNotifyNum() {
        return clarifyNotifyNum;
    }

    public void setClarifyNotifyNum(String clarifyNotifyNum) {
        this.clarifyNotifyNum = clarifyNotifyNum;
    }

    public String getClarifyNotifyTitle() {
        return clarifyNotifyTitle;
    }

    public void setClarifyNotifyTitle(String clarifyNotifyTitle) {
        this.clarifyNotifyTitle = clarifyNotifyTitle;
    }

    public String getReplyTitle() {
        return replyTitle;
    }

    public void setReplyTitle(String replyTitle) {
        this.replyTitle = replyTitle;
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

    public Date getReplyEndDate() {
        return replyEndDate;
    }

    public void setReplyEndDate(Date replyEndDate) {
        this.replyEndDate = replyEndDate;
    }

    public Long getReplyBy() {
        return replyBy;
    }

    public void setReplyBy(Long replyBy) {
        this.replyBy = replyBy;
    }

    public Date getReplyDate() {
        return replyDate;
    }

    public void setReplyDate(Date replyDate) {
        this.replyDate = replyDate;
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

    public Integer getCheckFlag() {
        return checkFlag;
    }

    public void setCheckFlag(Integer checkFlag) {
        this.checkFlag = checkFlag;
    }

    public List<ClarifyIssue> getClarifyIssues() {
        return clarifyIssues;
    }

    public void setClarifyIssues(List<ClarifyIssue> clarifyIssues) {
        this.clarifyIssues = clarifyIssues;
    }

    public String getClarifyIssueStatus() {
        return clarifyIssueStatus;
    }

    public void setClarifyIssueStatus(String clarifyIssueStatus) {
        this.clarifyIssueStatus = clarifyIssueStatus;
    }

}
