/*
 * Persistent row of ssrc_expert_attachment_req: one file attached to an expert request; the
 * request twin of ExpertAttachment, whose columns it mirrors.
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

@ApiModel("专家附件申请")
@VersionAudit
@ModifyAudit
@Table(name = "ssrc_expert_attachment_req")
public class ExpertAttachmentReq extends AuditDomain {

    /**
     * Property names for conditions built by name; each must stay equal to its field.
     */
    public static final String FIELD_EXPERT_ATTACHMENT_REQ_ID = "expertAttachmentReqId";
    public static final String FIELD_TENANT_ID = "tenantId";
    public static final String FIELD_EXPERT_REQ_ID = "expertReqId";
    public static final String FIELD_ATTACHMENT_URL = "attachmentUrl";
    public static final String FIELD_ATTACHMENT_SIZE = "attachmentSize";
    public static final String FIELD_ATTACHMENT_NAME = "attachmentName";
    public static final String FIELD_REMARK = "remark";
    public static final String FIELD_UPLOAD_USER_ID = "uploadUserId";
    public static final String FIELD_UPLOAD_DATE = "uploadDate";

    /**
     * Generated on insert.
     */
    @Id
    @GeneratedValue
    private Long expertAttachmentReqId;

    @ApiModelProperty(value = "所属租户ID，hpfm_tenant.tenant_id", required = true)
    private Long tenantId;

    /**
     * The id of the owning request row; this class does not check that the row exists.
     */
    private Long expertReqId;

    @ApiModelProperty("附件地址")
    private String attachmentUrl;

    @ApiModelProperty("附件大小")
    private Long attachmentSize;

    @ApiModelProperty("附件名")
    private String attachmentName;

    @ApiModelProperty("备注说明")
    private String remark;

    /**
     * Who uploaded the file and when. Nothing in this class sets these, so the caller must.
     */
    @ApiModelProperty("上传用户ID")
    private Long uploadUserId;

    @ApiModelProperty("上传时间")
    private Date uploadDate;

    /**
     * Not columns, so insert and update skip them; they are null unless a read fills them.
     */
    @Transient
    private String loginName;

    @Transient
    private String realName;

    /**
     * Needed by frameworks that create the object by reflection and then fill its fields.
     */
    public ExpertAttachmentReq() {
    }

    /**
     * Tenant comes first, then the id. Both are Long, so swapped arguments compile and point at a
     * different row. Every other field stays null, so when this object is used as a condition only
     * these two narrow it.
     */
    public ExpertAttachmentReq(Long tenantId, Long expertAttachmentReqId) {
        this.tenantId = tenantId;
        this.expertAttachmentReqId = expertAttachmentReqId;
    }

    public Long getExpertAttachmentReqId() {
        return expertAttachmentReqId;
    }

    public void setExpertAttachmentReqId(Long expertAttachmentReqId) {
        this.expertAttachmentReqId = expertAttachmentReqId;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public Long getExpertReqId() {
        return expertReqId;
    }

    public void setExpertReqId(Long expertReqId) {
        this.expertReqId = expertReqId;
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

}
