/*
 * Persistent row of ssrc_expert_education: one education record of an expert, built from the
 * matching request row (ExpertEducationReq) when a request is approved.
 */
package org.elvivan.source.share.domain.entity;

import io.choerodon.mybatis.annotation.ModifyAudit;
import io.choerodon.mybatis.annotation.VersionAudit;
import io.choerodon.mybatis.domain.AuditDomain;
import io.swagger.annotations.ApiModel;
import org.springframework.beans.BeanUtils;

import java.util.Date;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

@ApiModel("专家教育经历")
@VersionAudit
@ModifyAudit
@Table(name = "ssrc_expert_education")
public class ExpertEducation extends AuditDomain {

    /**
     * Each constant holds the exact name of one of the fields below, so a renamed field needs its
     * constant changed to match.
     */
    public static final String FIELD_EXPERT_EDUCATION_ID = "expertEducationId";
    public static final String FIELD_TENANT_ID = "tenantId";
    public static final String FIELD_EXPERT_ID = "expertId";
    public static final String FIELD_SCHOOL_NAME = "schoolName";
    public static final String FIELD_MAJOR = "major";
    public static final String FIELD_DEGREE = "degree";
    public static final String FIELD_START_DATE = "startDate";
    public static final String FIELD_END_DATE = "endDate";

    @Id
    @GeneratedValue
    private Long expertEducationId;

    private Long tenantId;

    /**
     * The expert this record belongs to; it is set only from the constructor argument, because the
     * request row links to its request through expertReqId instead.
     */
    private Long expertId;

    private String schoolName;

    private String major;

    private String degree;

    /**
     * Both dates are passed from the request row by reference, not cloned, so this row and the
     * request share the same Date instances after the copy.
     */
    private Date startDate;

    private Date endDate;

    public ExpertEducation() {
    }

    /**
     * Sets only the tenant and the primary key; every other field stays null.
     */
    public ExpertEducation(Long tenantId, Long expertEducationId) {
        this.tenantId = tenantId;
        this.expertEducationId = expertEducationId;
    }

    /**
     * The approved copy of a request row: every matching property of the request, for the given
     * expert.
     */
    public ExpertEducation(ExpertEducationReq req, Long expertId) {
        // Spring copies each property that is readable on the request and writable here under the
        // same name and type: tenantId, schoolName, major, degree, startDate and endDate, plus any
        // property both classes inherit from AuditDomain. expertEducationReqId and expertReqId are
        // dropped. For example, {expertEducationReqId 3, expertReqId 7, schoolName "S", degree
        // "D"} with expertId 12 gives {expertEducationId null, expertId 12, schoolName "S", degree
        // "D"}.
        BeanUtils.copyProperties(req, this);
        this.expertId = expertId;
    }

    public Long getExpertEducationId() {
        return expertEducationId;
    }

    public void setExpertEducationId(Long expertEducationId) {
        this.expertEducationId = expertEducationId;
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
