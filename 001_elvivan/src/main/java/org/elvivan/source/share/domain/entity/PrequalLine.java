/*
 * Persists one supplier's application against a prequalification header: the supplier's tenant and
 * company, the application remark, attachment UUIDs, the line status and the approval outcome. The
 * application constructor builds a new line from a SupplierPrequalDTO, takes the supplier tenant
 * from the logged-in user's organization and starts the line at NEW. check validates that same DTO
 * against the deadline and required fields. selectMemberPrequalLines instead turns an existing
 * instance into query criteria for one header and the current user. Both constructors that take
 * arguments, and that method, read DetailsHelper user details, so they need a request with an
 * authenticated user.
 */
package org.elvivan.source.share.domain.entity;

import io.choerodon.core.exception.CommonException;
import io.choerodon.core.oauth.DetailsHelper;
import io.choerodon.mybatis.annotation.ModifyAudit;
import io.choerodon.mybatis.annotation.VersionAudit;
import io.choerodon.mybatis.domain.AuditDomain;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.springframework.util.Assert;
import org.elvivan.source.share.api.dto.SupplierPrequalDTO;

/**
 * 资格预审行表
 */
@ApiModel("资格预审行表")
@VersionAudit
@ModifyAudit
@Table(name = "ssrc_prequal_line")
public class PrequalLine extends AuditDomain {

    /**
     * Property-name constants for the persisted fields, so criteria and selective updates can name
     * columns without repeating string literals.
     */
    public static final String FIELD_PREQUAL_LINE_ID = "prequalLineId";
    public static final String FIELD_TENANT_ID = "tenantId";
    public static final String FIELD_PREQUAL_HEADER_ID = "prequalHeaderId";
    public static final String FIELD_SUPPLIER_TENANT_ID = "supplierTenantId";
    public static final String FIELD_SUPPLIER_COMPANY_ID = "supplierCompanyId";
    public static final String FIELD_APPLICATION_REMARK = "applicationRemark";
    public static final String FIELD_CURRENT_ATTACHMENT_UUID = "currentAttachmentUuid";
    public static final String FIELD_VALID_ATTACHMENT_UUID = "validAttachmentUuid";
    public static final String FIELD_PREQUAL_LINE_STATUS = "prequalLineStatus";
    public static final String FIELD_LINE_APPROVED_STATUS = "lineApprovedStatus";
    public static final String FIELD_APPROVED_REMARK = "approvedRemark";
    public static final String FIELD_APPROVED_DATE = "approvedDate";
    public static final String FIELD_USER_ID = "userId";

    /**
     * Generated on insert, so it stays null on every instance built by the constructors below
     * until the row is saved.
     */
    @Id
    @GeneratedValue
    @ApiModelProperty(value = "表ID，主键，供其他表做外键")
    private Long prequalLineId;
    @ApiModelProperty(value = "租户ID", required = true)
    private Long tenantId;
    @ApiModelProperty(value = "资格预审头ID", required = true)
    private Long prequalHeaderId;
    @ApiModelProperty(value = "供应商租户ID", required = true)
    private Long supplierTenantId;
    @ApiModelProperty(value = "供应方企业ID", required = true)
    private Long supplierCompanyId;
    @ApiModelProperty(value = "资格预审申请说明")
    private String applicationRemark;
    @ApiModelProperty(value = "当前附件UUID")
    private String currentAttachmentUuid;
    @ApiModelProperty(value = "有效附件UUID")
    private String validAttachmentUuid;
    /**
     * Of the listed values, this class only ever assigns NEW, through the DTO constructor; every
     * later transition is made through the setter.
     */
    @ApiModelProperty(value = "资格预审行状态SSRC.PRE_QUALIFICATION_LINE_STATUS(NEW/未提交| SUBMITED/已提交| APPROVED/已通过| REFUSED/未通过)"
    , required = true)
    private String prequalLineStatus;
    /**
     * Kept separate from prequalLineStatus and never set by this class's own logic, so the two can
     * differ until the caller updates both.
     */
    @ApiModelProperty(value = "审批通过状态SSRC.APPROVED_STATUS(NO_APPROVED/审批不通过 | APPROVED/审批通过)")
    private String lineApprovedStatus;
    @ApiModelProperty(value = "审批意见")
    private String approvedRemark;
    @ApiModelProperty(value = "审批日期")
    private Date approvedDate;
    /**
     * The only place this class assigns it is selectMemberPrequalLines, which copies in the
     * current user's id; otherwise it changes only through the setter.
     */
    @ApiModelProperty(value = "资审用户id")
    private Long userId;


    /**
     * Validates an application DTO before it is accepted. The deadline is compared in epoch
     * milliseconds and fails only when now is strictly later: with an end of 1000 ms, a call at
     * 1000 ms passes and one at 1001 ms throws error.prequal_date.end. The remark and current
     * attachment UUID are then required to be non-null, and Spring's Assert throws
     * IllegalArgumentException carrying the given key.
     */
    public void check(SupplierPrequalDTO supplierPrequalDTO) {
        Date date = new Date();

        // The deadline is tested first, so an expired application reports the date error even when
        // the remark or attachment is also missing.
        if (date.getTime() > supplierPrequalDTO.getPrequalEndDate().getTime()) {
            throw new CommonException("error.prequal_date.end");
        }

        Assert.notNull(supplierPrequalDTO.getApplicationRemark(), "error.application_remark.not_null");
        Assert.notNull(supplierPrequalDTO.getCurrentAttachmentUuid(), "error.pre_bid_file_can_not_be_null");
    }

    /**
     * Leaves every field null, so callers that build through setters decide every value
     * themselves.
     */
    public PrequalLine() {

    }

    /**
     * @param supplierPrequalDTO 资格预审头
     * @param supplierCompanyId  供应方公司ID
     */
    public PrequalLine(SupplierPrequalDTO supplierPrequalDTO, Long supplierCompanyId, Long tenantId) {
        // The header id, remark and attachment UUID come from the DTO, and tenantId comes from the
        // argument. supplierTenantId is read from the session instead, so the two tenant fields
        // can hold different organizations.
        this.prequalHeaderId = supplierPrequalDTO.getPrequalHeaderId();
        this.tenantId = tenantId;
        this.supplierTenantId = DetailsHelper.getUserDetails().getOrganizationId();
        this.supplierCompanyId = supplierCompanyId;
        // New application lines always start at NEW, while validAttachmentUuid, the approval
        // fields and userId stay null.
        this.prequalLineStatus = "NEW";
        this.applicationRemark = supplierPrequalDTO.getApplicationRemark();
        this.currentAttachmentUuid = supplierPrequalDTO.getCurrentAttachmentUuid();
    }

    /**
     * Sets only the identifying keys and leaves the status, remark and attachments null. An
     * instance built this way therefore carries no status, whether it is used as criteria or
     * inserted.
     */
    public PrequalLine(Long prequalHeaderId, Long supplierCompanyId, Long tenantId) {
        this.prequalHeaderId = prequalHeaderId;
        this.tenantId = tenantId;
        // Like the DTO constructor, this ties the line to the logged-in user's organization rather
        // than to any argument.
        this.supplierTenantId = DetailsHelper.getUserDetails().getOrganizationId();
        this.supplierCompanyId = supplierCompanyId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    /**
     * @return 表ID，主键，供其他表做外键
     */
    public Long getPrequalLineId() {
        return prequalLineId;
    }

    public void setPrequalLineId(Long prequalLineId) {
        this.prequalLineId = prequalLineId;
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
     * @return 资格预审头ID
     */
    public Long getPrequalHeaderId() {
        return prequalHeaderId;
    }

    public void setPrequalHeaderId(Long prequalHeaderId) {
        this.prequalHeaderId = prequalHeaderId;
    }

    /**
     * @return 供应商租户ID
     */
    public Long getSupplierTenantId() {
        return supplierTenantId;
    }

    public void setSupplierTenantId(Long supplierTenantId) {
        this.supplierTenantId = supplierTenantId;
    }

    /**
     * @return 供应方企业ID
     */
    public Long getSupplierCompanyId() {
        return supplierCompanyId;
    }

    public void setSupplierCompanyId(Long supplierCompanyId) {
        this.supplierCompanyId = supplierCompanyId;
    }

    /**
     * @return 资格预审申请说明
     */
    public String getApplicationRemark() {
        return applicationRemark;
    }

    public void setApplicationRemark(String applicationRemark) {
        this.applicationRemark = applicationRemark;
    }

    /**
     * @return 当前附件UUID
     */
    public String getCurrentAttachmentUuid() {
        return currentAttachmentUuid;
    }

    public void setCurrentAttachmentUuid(String currentAttachmentUuid) {
        this.currentAttachmentUuid = currentAttachmentUuid;
    }

    /**
     * @return 有效附件UUID
     */
    public String getValidAttachmentUuid() {
        return validAttachmentUuid;
    }

    public void setValidAttachmentUuid(String validAttachmentUuid) {
        this.validAttachmentUuid = validAttachmentUuid;
    }

    /**
     * @return 资格预审行状态SSRC.PRE_QUALIFICATION_LINE_STATUS(NEW/未提交| SUBMITED/已提交| APPROVED/已通过| REFUSED/未通过)
     */
    public String getPrequalLineStatus() {
        return prequalLineStatus;
    }

    public void setPrequalLineStatus(String prequalLineStatus) {
        this.prequalLineStatus = prequalLineStatus;
    }

    /**
     * @return 审批通过状态SSRC.APPROVED_STATUS(NO_APPROVED/审批不通过 | APPROVED/审批通过)
     */
    public String getLineApprovedStatus() {
        return lineApprovedStatus;
    }

    public void setLineApprovedStatus(String lineApprovedStatus) {
        this.lineApprovedStatus = lineApprovedStatus;
    }

    /**
     * @return 审批意见
     */
    public String getApprovedRemark() {
        return approvedRemark;
    }

    public void setApprovedRemark(String approvedRemark) {
        this.approvedRemark = approvedRemark;
    }

    /**
     * @return 审批日期
     */
    public Date getApprovedDate() {
        return approvedDate;
    }

    public void setApprovedDate(Date approvedDate) {
        this.approvedDate = approvedDate;
    }


    /**
     * Rewrites this same instance and returns it: tenantId and prequalHeaderId come from the
     * header, and userId is the current user's id. Fields already set on the instance are kept, so
     * they also constrain the result if the instance is used as a query example. No query runs
     * here.
     */
    public PrequalLine selectMemberPrequalLines(PrequalHeader ph) {
        this.tenantId = ph.getTenantId();
        this.prequalHeaderId = ph.getPrequalHeaderId();
        this.userId = DetailsHelper.getUserDetails().getUserId();
        return this;
    }

    /**
     * Prints the persisted fields plus userId; the audit and version fields inherited from
     * AuditDomain are not included.
     */
    @Override
    public String toString() {
        return "PrequalLine{" +
                "prequalLineId=" + prequalLineId +
                ", tenantId=" + tenantId +
                ", prequalHeaderId=" + prequalHeaderId +
                ", supplierTenantId=" + supplierTenantId +
                ", supplierCompanyId=" + supplierCompanyId +
                ", applicationRemark='" + applicationRemark + '\'' +
                ", currentAttachmentUuid='" + currentAttachmentUuid + '\'' +
                ", validAttachmentUuid='" + validAttachmentUuid + '\'' +
                ", prequalLineStatus='" + prequalLineStatus + '\'' +
                ", lineApprovedStatus='" + lineApprovedStatus + '\'' +
                ", approvedRemark='" + approvedRemark + '\'' +
                ", approvedDate=" + approvedDate +
                ", userId=" + userId +
                '}';
    }

}
