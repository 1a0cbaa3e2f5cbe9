/*
 * Persistent row of ssrc_expert_education_req: one education record declared in an expert request.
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

@ApiModel("专家教育经历申请")
@VersionAudit
@ModifyAudit
@Table(name = "ssrc_expert_education_req")
public class ExpertEducationReq extends AuditDomain {

    /**
     * Each constant holds the exact name of one field below. Keep them in step when renaming a
     * field: on approval, only fields whose names are shared with ExpertEducation are copied.
     */
    public static final String FIELD_EXPERT_EDUCATION_REQ_ID = "expertEducationReqId";
    public static final String FIELD_TENANT_ID = "tenantId";
    public static final String FIELD_EXPERT_REQ_ID = "expertReqId";
    public static final String FIELD_SCHOOL_NAME = "schoolName";
    public static final String FIELD_MAJOR = "major";
    public static final String FIELD_DEGREE = "degree";
    public static final String FIELD_START_DATE = "startDate";
    public static final String FIELD_END_DATE = "endDate";

    /**
     * Primary key of the request row; it is not carried into ExpertEducation, whose own key stays
     * null when the copy is made.
     */
    @Id
    @GeneratedValue
    private Long expertEducationReqId;

    private Long tenantId;

    /**
     * Links this record to its ExpertReq through that row's expertReqId. ExpertEducation has no
     * property of this name, so the link is not copied, and the approved row gets an expertId
     * instead.
     */
    private Long expertReqId;

    /**
     * This field and the ones after it share names and types with ExpertEducation, so
     * BeanUtils.copyProperties carries them over unchanged when the request is approved. Renaming
     * one of them on only one side silently stops it from being copied.
     */
    private String schoolName;

    private String major;

    private String degree;

    private Date startDate;

    private Date endDate;

    public ExpertEducationReq() {
    }

    /**
     * Sets only the tenant and the primary key; every other field stays null.
     */
    public ExpertEducationReq(Long tenantId, Long expertEducationReqId) {
        this.tenantId = tenantId;
        this.expertEducationReqId = expertEducationReqId;
    }

    public Long getExpertEducationReqId() {
        return expertEducationReqId;
    }

    public void setExpertEducationReqId(Long expertEducationReqId) {
        this.expertEducationReqId = expertEducationReqId;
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

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getMajor() {
        return major;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public String getDegree() {
        return degree;
    }

    public void setDegree(String degree) {
        this.degree = degree;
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

}
