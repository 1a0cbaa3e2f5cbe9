/*
 * Persistent record in ssrc_expert_achv_req holding one achievement attached to an expert
 * registration request, linked to that request by expertReqId. Its tenantId, achvRemark and
 * achvAttachmentUuid share names and types with ExpertAchievement, which is how that class copies
 * them when a request becomes an expert record. Renaming any of them would silently stop the copy.
 */
package org.elvivan.source.share.domain.entity;

import io.choerodon.mybatis.annotation.ModifyAudit;
import io.choerodon.mybatis.annotation.VersionAudit;
import io.choerodon.mybatis.domain.AuditDomain;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

@ApiModel("专家注册申请专家成果表,功能ssrc-expert-achvreq")
@VersionAudit
@ModifyAudit
@Table(name = "ssrc_expert_achv_req")
public class ExpertAchvReq extends AuditDomain {

    public static final String FIELD_EXPERT_ACHV_REQ_ID = "expertAchvReqId";
    public static final String FIELD_TENANT_ID = "tenantId";
    public static final String FIELD_EXPERT_REQ_ID = "expertReqId";
    public static final String FIELD_ACHV_REMARK = "achvRemark";
    public static final String FIELD_ACHV_ATTACHMENT_UUID = "achvAttachmentUuid";

    @ApiModelProperty("表ID，主键，供其他表做外键")
    @Id
    @GeneratedValue
    private Long expertAchvReqId;

    /**
     * Swagger marks tenantId and expertReqId required, but neither has a validation annotation, so
     * nothing in this class rejects nulls.
     */
    @ApiModelProperty(value = "所属租户ID，hpfm_tenant.tenant_id", required = true)
    private Long tenantId;

    @ApiModelProperty(value = "专家注册申请ID", required = true)
    private Long expertReqId;

    @ApiModelProperty("专业成果")
    private String achvRemark;

    @ApiModelProperty("附件ID")
    private String achvAttachmentUuid;

    public ExpertAchvReq() {
    }

    /**
     * Sets only tenant and key, leaving remark, attachment and request id null.
     */
    public ExpertAchvReq(Long tenantId, Long expertAchvReqId) {
        this.tenantId = tenantId;
        this.expertAchvReqId = expertAchvReqId;
    }

    /**
     * getter&setter
     */
    public Long getExpertAchvReqId() {
        return expertAchvReqId;
    }

    public void setExpertAchvReqId(Long expertAchvReqId) {
        this.expertAchvReqId = expertAchvReqId;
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

    public String getAchvRemark() {
        return achvRemark;
    }

    public void setAchvRemark(String achvRemark) {
        this.achvRemark = achvRemark;
    }

    public String getAchvAttachmentUuid() {
        return achvAttachmentUuid;
    }

    public void setAchvAttachmentUuid(String achvAttachmentUuid) {
        this.achvAttachmentUuid = achvAttachmentUuid;
    }

}
