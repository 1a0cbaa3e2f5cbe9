/*
 * Persistent row of ssrc_expert_attachment describing one file attached to an expert: its URL,
 * size, name and remark, and who uploaded it and when. Instances come from an ExpertAttachmentReq
 * by property copy with the expert id set afterwards, from a tenant and key pair, or from an
 * expert id alone. The loginName and realName fields are marked transient, so they can carry
 * uploader names for display without being stored. Field access is plain getters and setters with
 * no checks.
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

import org.springframework.beans.BeanUtils;

@ApiModel("专家库附件行表，,功能ssrc-expert-att")
@VersionAudit
@ModifyAudit
@Table(name = "ssrc_expert_attachment")
public class ExpertAttachment extends AuditDomain {

    public static final String FIELD_EXPERT_ATTACHMENT_ID = "expertAttachmentId";
    public static final String FIELD_TENANT_ID = "tenantId";
    public static final String FIELD_EXPERT_ID = "expertId";
    public static final String FIELD_ATTACHMENT_URL = "attachmentUrl";
    public static final String FIELD_ATTACHMENT_SIZE = "attachmentSize";
    public static final String FIELD_ATTACHMENT_NAME = "attachmentName";
    public static final String FIELD_REMARK = "remark";
    public static final String FIELD_UPLOAD_USER_ID = "uploadUserId";
    public static final String FIELD_UPLOAD_DATE = "uploadDate";

    @ApiModelProperty("表ID，主键，供其他表做外键")
    @Id
    @GeneratedValue
    private Long expertAttachmentId;

    /**
     * Required only in the API description. No validation annotation backs it, so a null tenantId
     * or expertId is not rejected here.
     */
    @ApiModelProperty(value = "所属租户ID，hpfm_tenant.tenant_id", required = true)
    private Long tenantId;

    @ApiModelProperty(value = "专家ID", required = true)
    private Long expertId;

    @ApiModelProperty("附件地址")
    private String attachmentUrl;

    /**
     * Stored as given; this class does not fix the unit.
     */
    @ApiModelProperty("附件大小")
    private Long attachmentSize;

    @ApiModelProperty("附件名")
    private String attachmentName;

    @ApiModelProperty("备注说明")
    private String remark;

    @ApiModelProperty("上传用户ID")
    private Long uploadUserId;

    /**
     * No constructor here sets the upload time or user directly, so the caller fills them by
     * setter or through the copied request.
     */
    @ApiModelProperty("上传时间")
    private Date uploadDate;

    @Transient
    private String loginName;

    @Transient
    private String realName;

    /**
     * constructor
     */
    public ExpertAttachment(ExpertAttachmentReq expertAttachmentReq, Long expertId) {
        // Copies every readable property of the request whose name and type match a writable one
        // here, inherited ones included. Properties with no match are ignored.
        BeanUtils.copyProperties(expertAttachmentReq, this);
        // Set after the copy so the given expert id overrides whatever the copy wrote.
        this.expertId = expertId;
    }

    public ExpertAttachment() {
    }

    public ExpertAttachment(Long tenantId, Long expertAttachmentId) {
        this.tenantId = tenantId;
        this.expertAttachmentId = expertAttachmentId;
    }

    /**
     * Only expertId is set, leaving every other field null.
     */
    public ExpertAttachment(Long expertId) {
        this.expertId = expertId;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    /**
     * getter&setter
     */
    public Long getExpertAttachmentId() {
        return expertAttachmentId;
    }

    public void setExpertAttachmentId(Long expertAttachmentId) {
        this.expertAttachmentId = expertAttachmentId;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public Long getExpertId() {
        return expertId;
    }

    public void setExpertId(Long expertId) {
        this.expertId = expertId;
    }

    public String getAttachmentUrl() {
        return attachmentUrl;
    }

    public void setAttachmentUrl(String attachmentUrl) {
        this.attachmentUrl = attachmentUrl;
    }

    public Long getAttachmentSize() {
        return attachmentSize;
    }

    public void setAttachmentSize(Long attachmentSize) {
        this.attachmentSize = attachmentSize;
    }

    public String getAttachmentName() {
        return attachmentName;
    }

    public void setAttachmentName(String attachmentName) {
        this.attachmentName = attachmentName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Long getUploadUserId() {
        return uploadUserId;
    }

    public void setUploadUserId(Long uploadUserId) {
        this.uploadUserId = uploadUserId;
    }

    public Date getUploadDate() {
        return uploadDate;
    }

    public void setUploadDate(Date uploadDate) {
        this.uploadDate = uploadDate;
    }

}
