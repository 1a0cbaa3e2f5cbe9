/*
 * Holds one row of ssrc_price_library_doc: a tenant-scoped document with a number, a status, an
 * approval type, a publish reason, an attachment key and an approval time. The audit columns come
 * from AuditDomain, and @VersionAudit and @ModifyAudit add version and modify auditing. Status and
 * approval type are stored as codes, and each @LovValue names a transient field that holds the
 * code's display meaning. The other transient fields carry values that are read or written
 * alongside a row, such as a person's name and a pair of creation-date bounds. The mapper never
 * persists them.
 */
package org.elvivan.source.share.domain.entity;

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

import org.hzero.boot.platform.lov.annotation.LovValue;

/**
 * 价格库单据表
 */
@ApiModel("价格库单据表")
@VersionAudit
@ModifyAudit
@Table(name = "ssrc_price_library_doc")
public class PriceLibraryDoc extends AuditDomain {

    /**
     * Property-name constants, one per mapped column. Each must stay equal to the field name it
     * mirrors, so renaming a field without renaming its constant leaves any lookup by that name
     * pointing at nothing.
     */
    public static final String FIELD_PRICE_LIBRARY_DOC_ID = "priceLibraryDocId";
    public static final String FIELD_TENANT_ID = "tenantId";
    public static final String FIELD_DOC_NUM = "docNum";
    public static final String FIELD_DOC_STATUS = "docStatus";
    public static final String FIELD_APPROVAL_TYPE = "approvalType";
    public static final String FIELD_PUBLISH_REASON = "publishReason";
    public static final String FIELD_ATTACHMENT_UUID = "attachmentUuid";
    public static final String FIELD_APPROVAL_DATE = "approvalDate";

    //
    // 数据库字段
    // ------------------------------------------------------------------------------

    @ApiModelProperty("表ID，主键，供其他表做外键")
    @Id
    @GeneratedValue
    private Long priceLibraryDocId;
    /**
     * Owning tenant, matching hpfm_tenant.tenant_id. Nothing here fills it in, so callers must set
     * it before insert.
     */
    @ApiModelProperty("所属租户ID，hpfm_tenant.tenant_id")
    private Long tenantId;
    @ApiModelProperty("单据号")
    private String docNum;
    @ApiModelProperty("单据状态")
    @LovValue(lovCode = "SSRC.PRICE_LIBRARY_DOC_STATUS", meaningField = "docStatusMeaning")
    private String docStatus;
    /**
     * Coded like docStatus, but against SSRC.PRICE_LIB_APPROVAL_TYPE, with its meaning in
     * approvalTypeMeaning.
     */
    @ApiModelProperty("审批方式")
    @LovValue(lovCode = "SSRC.PRICE_LIB_APPROVAL_TYPE", meaningField = "approvalTypeMeaning")
    private String approvalType;
    @ApiModelProperty("发布原因")
    private String publishReason;
    /**
     * A string key rather than a numeric id, so it must be compared with equals and not ==.
     */
    @ApiModelProperty("附件id")
    private String attachmentUuid;
    /**
     * Stays null until it is set. No method here stamps it when the status changes.
     */
    @ApiModelProperty("审批时间")
    private Date approvalDate;

    //
    // 非数据库字段
    // ------------------------------------------------------------------------------

    @Transient
    private String realName;
    @Transient
    private String  docStatusMeaning;
    @Transient
    private String  approvalTypeMeaning;
    /**
     * Both creation-date bounds are transient and independent. Either may be null, and nothing
     * checks that creationDateFrom falls before creationDateTo.
     */
    @Transient
    private Date  creationDateFrom;
    @Transient
    private Date  creationDateTo;

    public Long getPriceLibraryDocId() {
        return priceLibraryDocId;
    }

    public void setPriceLibraryDocId(Long priceLibraryDocId) {
        this.priceLibraryDocId = priceLibraryDocId;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public String getDocNum() {
        return docNum;
    }

    public void setDocNum(String docNum) {
        this.docNum = docNum;
    }

    public String getDocStatus() {
        return docStatus;
    }

    public void setDocStatus(String docStatus) {
        this.docStatus = docStatus;
    }

    public String getApprovalType() {
        return approvalType;
    }

    public void setApprovalType(String approvalType) {
        this.approvalType = approvalType;
    }

    public String getPublishReason() {
        return publishReason;
    }

    public void setPublishReason(String publishReason) {
        this.publishReason = publishReason;
    }

    public String getAttachmentUuid() {
        return attachmentUuid;
    }

    public void setAttachmentUuid(String attachmentUuid) {
        this.attachmentUuid = attachmentUuid;
    }

    public Date getApprovalDate() {
        return approvalDate;
    }

    public void setApprovalDate(Date approvalDate) {
        this.approvalDate = approvalDate;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getDocStatusMeaning() {
        return docStatusMeaning;
    }

    public void setDocStatusMeaning(String docStatusMeaning) {
        this.docStatusMeaning = docStatusMeaning;
    }

    public String getApprovalTypeMeaning() {
        return approvalTypeMeaning;
    }

    public void setApprovalTypeMeaning(String approvalTypeMeaning) {
        this.approvalTypeMeaning = approvalTypeMeaning;

    }

    public Date getCreationDateFrom() {
        return creationDateFrom;
    }

    /**
     * Stored as given. The Date reference is shared with the caller, so mutating it afterwards
     * also changes this object.
     */
    public void setCreationDateFrom(Date creationDateFrom) {
        this.creationDateFrom = creationDateFrom;
    }

    public Date getCreationDateTo() {
        return creationDateTo;
    }

    public void setCreationDateTo(Date creationDateTo) {
        this.creationDateTo = creationDateTo;
    }
}
