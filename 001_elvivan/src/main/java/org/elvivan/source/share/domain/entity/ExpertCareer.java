/*
 * Persistent row of ssrc_expert_career: one job in an expert's career. Built from the matching
 * request row (ExpertCareerReq) when a request is approved.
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

@ApiModel("专家职业信息")
@VersionAudit
@ModifyAudit
@Table(name = "ssrc_expert_career")
public class ExpertCareer extends AuditDomain {

    /**
     * Each constant holds the exact name of one of the fields below, so a renamed field needs its
     * constant changed to match.
     */
    public static final String FIELD_EXPERT_CAREER_ID = "expertCareerId";
    public static final String FIELD_TENANT_ID = "tenantId";
    public static final String FIELD_EXPERT_ID = "expertId";
    public static final String FIELD_COMPANY_NAME = "companyName";
    public static final String FIELD_POSITION = "position";
    public static final String FIELD_START_DATE = "startDate";
    public static final String FIELD_END_DATE = "endDate";
    public static final String FIELD_DESCRIPTION = "description";

    @Id
    @GeneratedValue
    private Long expertCareerId;

    private Long tenantId;

    /**
     * The expert this job belongs to; it is set only from the constructor argument, because the
     * request row links to its request through expertReqId instead.
     */
    private Long expertId;

    private String companyName;

    private String position;

    /**
     * The copying constructor passes the request's Date objects over as they are, so this row and
     * its request row share the same instances until one of them is replaced.
     */
    private Date startDate;

    private Date endDate;

    private String description;

    public ExpertCareer() {
    }

    /**
     * Sets only the tenant and the primary key; every other field stays null.
     */
    public ExpertCareer(Long tenantId, Long expertCareerId) {
        this.tenantId = tenantId;
        this.expertCareerId = expertCareerId;
    }

    /**
     * The approved copy of a request row: every matching property of the request, for the given
     * expert.
     */
    public ExpertCareer(ExpertCareerReq req, Long expertId) {
        // Spring copies each property that is readable on the request and writable here under the
        // same name and type: tenantId, companyName, position, startDate, endDate and description,
        // plus any property both classes inherit from AuditDomain. expertCareerReqId and
        // expertReqId have no match here and are dropped. For example, a request row
        // {expertCareerReqId 5, expertReqId 7, companyName "A"} with expertId 12 gives
        // {expertCareerId null, expertId 12, companyName "A"}.
        BeanUtils.copyProperties(req, this);
        this.expertId = expertId;
    }

    public Long getExpertCareerId() {
        return expertCareerId;
    }

    public void setExpertCareerId(Long expertCareerId) {
        this.expertCareerId = expertCareerId;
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
