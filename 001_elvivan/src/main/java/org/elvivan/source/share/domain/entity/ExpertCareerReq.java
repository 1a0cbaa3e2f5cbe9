/*
 * Persistent row of ssrc_expert_career_req: one job of the career declared in an expert request.
 */
package org.elvivan.source.share.domain.entity;

import io.choerodon.mybatis.annotation.ModifyAudit;
import io.choerodon.mybatis.annotation.VersionAudit;
import io.choerodon.mybatis.domain.AuditDomain;
import io.swagger.annotations.ApiModel;

import java.util.Date;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

@ApiModel("专家职业信息申请")
@VersionAudit
@ModifyAudit
@Table(name = "ssrc_expert_career_req")
public class ExpertCareerReq extends AuditDomain {

    /**
     * Each constant holds the exact name of one field below. Keep them in step when renaming a
     * field: on approval, only fields whose names are shared with ExpertCareer are copied.
     */
    public static final String FIELD_EXPERT_CAREER_REQ_ID = "expertCareerReqId";
    public static final String FIELD_TENANT_ID = "tenantId";
    public static final String FIELD_EXPERT_REQ_ID = "expertReqId";
    public static final String FIELD_COMPANY_NAME = "companyName";
    public static final String FIELD_POSITION = "position";
    public static final String FIELD_START_DATE = "startDate";
    public static final String FIELD_END_DATE = "endDate";
    public static final String FIELD_DESCRIPTION = "description";

    /**
     * Primary key of the request row; it is not carried into ExpertCareer, whose own key stays
     * null when the copy is made.
     */
    @Id
    @GeneratedValue
    private Long expertCareerReqId;

    private Long tenantId;

    /**
     * Links this job to its ExpertReq through that row's expertReqId. ExpertCareer has no property
     * of this name, so the link is not copied, and the approved row gets an expertId instead.
     */
    private Long expertReqId;

    /**
     * This field and the ones after it share names and types with ExpertCareer, so
     * BeanUtils.copyProperties carries them over unchanged when the request is approved. Renaming
     * one of them on only one side silently stops it from being copied.
     */
    private String companyName;

    private String position;

    private Date startDate;

    private Date endDate;

    private String description;

    public ExpertCareerReq() {
    }

    /**
     * Sets only the tenant and the primary key; every other field stays null.
     */
    public ExpertCareerReq(Long tenantId, Long expertCareerReqId) {
        this.tenantId = tenantId;
        this.expertCareerReqId = expertCareerReqId;
    }

    public Long getExpertCareerReqId() {
        return expertCareerReqId;
    }

    public void setExpertCareerReqId(Long expertCareerReqId) {
        this.expertCareerReqId = expertCareerReqId;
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

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

}
