/*
 * Persistent record in ssrc_expert_achievement of one professional achievement, a remark plus an
 * attachment UUID, belonging to an expert in the expert pool. It can be built from the
 * ExpertAchvReq row submitted during expert registration, which copies the shared fields and
 * attaches the new expert id. It can also be built as a bare key object from tenant and id.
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

import org.springframework.beans.BeanUtils;

@ApiModel("专家库专家成果，功能ssrc-expert-achievement")
@VersionAudit
@ModifyAudit
@Table(name = "ssrc_expert_achievement")
public class ExpertAchievement extends AuditDomain {

    public static final String FIELD_EXPERT_ACHIEVEMENT_ID = "expertAchievementId";
    public static final String FIELD_TENANT_ID = "tenantId";
    public static final String FIELD_EXPERT_ID = "expertId";
    public static final String FIELD_ACHV_REMARK = "achvRemark";
    public static final String FIELD_ACHV_ATTACHMENT_UUID = "achvAttachmentUuid";

    @ApiModelProperty("表ID，主键，供其他表做外键")
    @Id
    @GeneratedValue
    private Long expertAchievementId;

    @ApiModelProperty(value = "所属租户ID，hpfm_tenant.tenant_id", required = true)
    private Long tenantId;

    @ApiModelProperty(value = "专家ID", required = true)
    private Long expertId;

    @ApiModelProperty("专业成果")
    private String achvRemark;

    @ApiModelProperty("附件ID")
    private String achvAttachmentUuid;

    /**
     * constructor
     */
    public ExpertAchievement(ExpertAchvReq expertAchvReq, Long expertId) {
        // BeanUtils copies readable properties whose names and types match. So tenantId,
        // achvRemark, achvAttachmentUuid and any same-named inherited properties come across.
        // expertAchvReqId and expertReqId have no counterpart and are dropped, which leaves
        // expertAchievementId null for generation on insert.
        BeanUtils.copyProperties(expertAchvReq, this);
        // Assigned after the copy so the caller's expert id is the one kept; the request row links
        // to a registration request, not to an expert.
        this.expertId = expertId;
    }

    public ExpertAchievement() {
    }

    /**
     * Only tenant and key are set; everything else stays null.
     */
    public ExpertAchievement(Long tenantId, Long expertAchievementId) {
        this.tenantId = tenantId;
        this.expertAchievementId = expertAchievementId;
    }
    /**
     * getter&setter
     */
    public Long getExpertAchievementId() {
        return expertAchievementId;
    }

    public void setExpertAchievementId(Long expertAchievementId) {
        this.expertAchievementId = expertAchievementId;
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
