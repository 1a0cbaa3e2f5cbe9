/*
 * IssueLine is a persisted row of the ssrc_issue_line table: one question under an issue header,
 * with its clarify type, status, line number and an optional link to a clarify letter. Stored
 * fields carry validation and code-list annotations. A group of @Transient fields holds extra
 * display data that is never written to the table. submitIssueLine and handleIssueLine are the
 * only methods with logic. They set the status, fill in the header and tenant only when those are
 * given, and turn an integer position into the two-digit string lineNum, rejecting numbers of 100
 * or more.
 */
package org.elvivan.source.share.domain.entity;

import io.choerodon.core.exception.CommonException;
import io.choerodon.mybatis.annotation.ModifyAudit;
import io.choerodon.mybatis.annotation.VersionAudit;
import io.choerodon.mybatis.domain.AuditDomain;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import org.hzero.boot.platform.lov.annotation.LovValue;

/**
 * 问题行
 *
 */
@ApiModel("问题行")
@VersionAudit
@ModifyAudit
@Table(name = "ssrc_issue_line")
public class IssueLine extends AuditDomain {
    /**
     * These string constants match the property names, so queries and updates can name columns
     * without literals. The last five name audit properties that this class does not declare
     * itself.
     */
    public static final String FIELD_ISSUE_LINE_ID = "issueLineId";
    public static final String FIELD_TENANT_ID = "tenantId";
    public static final String FIELD_ISSUE_HEADER_ID = "issueHeaderId";
    public static final String FIELD_CLARIFY_TYPE = "clarifyType";
    public static final String FIELD_ISSUE_LINE_STATUS = "issueLineStatus";
    public static final String FIELD_DESCRIPTION = "description";
    public static final String FIELD_ATTACHMENT_UUID = "attachmentUuid";
    public static final String FIELD_LINE_NUM = "lineNum";
    public static final String FIELD_CLARIFY_ID = "clarifyId";
    public static final String FIELD_CREATED_BY = "createdBy";
    public static final String FIELD_CREATION_DATE = "creationDate";
    public static final String FIELD_LAST_UPDATED_BY = "lastUpdatedBy";
    public static final String FIELD_LAST_UPDATE_DATE = "lastUpdateDate";
    public static final String FIELD_LAST_UPDATE_LOGIN = "lastUpdateLogin";

    @ApiModelProperty(value = "问题行ID", required = true)
    @Id
    @GeneratedValue
    private Long issueLineId;
    @ApiModelProperty(value = "租户ID", required = true)
    @NotNull
    private Long tenantId;
    @ApiModelProperty(value = "问题头ID", required = true)
    @NotNull
    private Long issueHeaderId;
    @ApiModelProperty(value = "澄清类型:SSRC.CLARIFY_TYPE(PREQUAL/预审时间；BID/招标时间；OPEN_BID/开标时间；OPEN_BID_SITE/开标地点；BID_SCOPE/招标范围)",
            required = true)
    @NotBlank
    @LovValue(lovCode = "SSRC.CLARIFY_TYPE", meaningField = "clarifyTypeMeaning")
    private String clarifyType;
    /**
     * submitIssueLine always writes SUBMITTED here, while handleIssueLine writes whatever
     * handleType it receives, without checking it against the SSRC.ISSUE_LINE_STATUS list.
     */
    @ApiModelProperty(value = "问题行状态:SSRC.ISSUE_LINE_STATUS(NEW/新建；SUBMITTED/已提交；CLARIFYING/澄清中；CLARIFIED/已澄清)",
            required = true)
    @LovValue(lovCode = "SSRC.ISSUE_LINE_STATUS", meaningField = "issueLineStatusMeaning")
    @NotBlank
    private String issueLineStatus;
    @ApiModelProperty("描述")
    private String description;
    @ApiModelProperty("附件")
    private String attachmentUuid;
    /**
     * Kept as a String so that positions 1 to 9 keep a leading zero. For example, position 7
     * becomes "07" and 42 stays "42".
     */
    @ApiModelProperty(value = "行号", required = true)
    @NotBlank
    private String lineNum;
    @ApiModelProperty("澄清函ID")
    private Long clarifyId;

    @Transient
    private String issueLineStatusMeaning;
    @Transient
    @ApiModelProperty("问题编号")
    private String issueFinalNum;
    @Transient
    @ApiModelProperty("供应商公司id")
    private Long supplierCompanyId;
    @Transient
    @ApiModelProperty("供应商公司名称")
    private String supplierCompanyName;
    @Transient
    @ApiModelProperty("提交人id")
    private Long submittedBy;
    @Transient
    @ApiModelProperty("提交人用户名")
    private String submittedByUserName;
    @Transient
    @ApiModelProperty("提交时间")
    private Date submittedDate;
    @Transient
    private String clarifyTypeMeaning;

    public IssueLine() {
    }

    public IssueLine(Long issueLineId, String issueLineStatus, Long clarifyId) {
        this.issueLineId = issueLineId;
        this.issueLineStatus = issueLineStatus;
        this.clarifyId = clarifyId;
    }

    /**
     * Marks the line SUBMITTED before the line-number check runs, so when the method throws, the
     * status on this object has already changed. A null header, tenant or line number leaves the
     * current value in place.
     */
    public void submitIssueLine(Long issueHeaderId, Long tenantId, Integer lineNum) {
        this.setIssueLineStatus("SUBMITTED");
        if (null != issueHeaderId) {
            this.setIssueHeaderId(issueHeaderId);
        }
        if (null != tenantId) {
            this.setTenantId(tenantId);
        }
        if (null != lineNum) {
            // 1 to 9 are padded ("0" + 5 = "05"). 100 and above throw with code
            // error.beyond_max_issue_line_num. Everything else, including 10 to 99 and also 0 or
            // negatives, goes through plain toString, so 0 gives "0" and -3 gives "-3".
            if (lineNum > 0 && lineNum < 10){
                this.setLineNum("0" + lineNum);
            }else if (lineNum >= 100){
                throw new CommonException("error.beyond_max_issue_line_num");
            }else {
                this.setLineNum(lineNum.toString());
            }
        }
    }

    /**
     * Behaves exactly like submitIssueLine except that the status comes from handleType. A null
     * handleType clears the status, and the same padding and limit of 100 apply to lineNum.
     */
    public void handleIssueLine(Long issueHeaderId, Long tenantId, Integer lineNum, String handleType) {
        this.setIssueLineStatus(handleType);
        if (null != issueHeaderId) {
            this.setIssueHeaderId(issueHeaderId);
        }
        if (null != tenantId) {
            this.setTenantId(tenantId);
        }
        if (null != lineNum) {
            if (lineNum > 0 && lineNum < 10){
                this.setLineNum("0" + lineNum);
            }else if (lineNum >= 100){
                throw new CommonException("error.beyond_max_issue_line_num");
            }else {
                this.setLineNum(lineNum.toString());
            }
        }
    }

    /**
     * @return 问题行ID
     */

    public Long getIssueLineId() {
        return issueLineId;
    }

    public void setIssueLineId(Long issueLineId) {
        this.issueLineId = issueLineId;
    }

    /**
     * @return 租户ID
     */

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    /**
     * @return 问题头ID
     */

    public Long getIssueHeaderId() {
        return issueHeaderId;
    }

    public void setIssueHeaderId(Long issueHeaderId) {
        this.issueHeaderId = issueHeaderId;
    }

    /**
     * @return 澄清类型:SSRC.CLARIFY_TYPE(PREQUAL/预审时间；BID/招标时间；OPEN_BID/开标时间；OPEN_BID_SITE/开标地点；BID_SCOPE/招标范围)
     */

    public String getClarifyType() {
        return clarifyType;
    }

    public void setClarifyType(String clarifyType) {
        this.clarifyType = clarifyType;
    }

    /**
     * @return 问题行状态:SSRC.ISSUE_LINE_STATUS(NEW/新建；SUBMITTED/已提交；CLARIFYING/澄清中；CLARIFIED/已澄清)
     */

    public String getIssueLineStatus() {
        return issueLineStatus;
    }

    public void setIssueLineStatus(String issueLineStatus) {
        this.issueLineStatus = issueLineStatus;
    }

    /**
     * @return 描述
     */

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

    /**
     * @return 行号
     */

    public String getLineNum() {
        return lineNum;
    }

    public void setLineNum(String lineNum) {
        this.lineNum = lineNum;
    }

    /**
     * @return 澄清函ID
     */

    public Long getClarifyId() {
        return clarifyId;
    }

    public void setClarifyId(Long clarifyId) {
        this.clarifyId = clarifyId;
    }

    /**
     * Display-only problem number. Nothing in this class sets it.
     */
    public String getIssueFinalNum() {
        return issueFinalNum;
    }

    public void setIssueFinalNum(String issueFinalNum) {
        this.issueFinalNum = issueFinalNum;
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

    public String getSubmittedByUserName() {
        return submittedByUserName;
    }

    public void setSubmittedByUserName(String submittedByUserName) {
        this.submittedByUserName = submittedByUserName;
    }

    public Date getSubmittedDate() {
        return submittedDate;
    }

    public void setSubmittedDate(Date submittedDate) {
        this.submittedDate = submittedDate;
    }

    public String getIssueLineStatusMeaning() {
        return issueLineStatusMeaning;
    }

    public void setIssueLineStatusMeaning(String issueLineStatusMeaning) {
        this.issueLineStatusMeaning = issueLineStatusMeaning;
    }

    public String getClarifyTypeMeaning() {
        return clarifyTypeMeaning;
    }

    public void setClarifyTypeMeaning(String clarifyTypeMeaning) {
        this.clarifyTypeMeaning = clarifyTypeMeaning;
    }
}
