/*
 * Persistent row of ssrc_expert: one expert of the tenant's expert library, bound to a platform
 * user. It is created from an approved registration request (ExpertReq) by property copy.
 */
package org.elvivan.source.share.domain.entity;

import io.choerodon.mybatis.annotation.ModifyAudit;
import io.choerodon.mybatis.annotation.VersionAudit;
import io.choerodon.mybatis.domain.AuditDomain;
import io.swagger.annotations.ApiModel;
import org.springframework.beans.BeanUtils;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Has no transient fields, so every field is a column.
 */
@ApiModel("专家库")
@VersionAudit
@ModifyAudit
@Table(name = "ssrc_expert")
public class Expert extends AuditDomain {

    /**
     * Property names for conditions built by name; each must stay equal to its field.
     */
    public static final String FIELD_EXPERT_ID = "expertId";
    public static final String FIELD_TENANT_ID = "tenantId";
    public static final String FIELD_USER_ID = "userId";
    public static final String FIELD_EXPERT_TYPE = "expertType";
    public static final String FIELD_EXPERT_CATEGORY = "expertCategory";
    public static final String FIELD_EXPERT_NAME = "expertName";
    public static final String FIELD_MOBILEPHONE = "mobilephone";
    public static final String FIELD_EMAIL = "email";
    public static final String FIELD_COMPANY_NAME = "companyName";
    public static final String FIELD_JOB_TITLE = "jobTitle";
    public static final String FIELD_REMARK = "remark";
    public static final String FIELD_ENABLED_FLAG = "enabledFlag";

    /**
     * The constructor leaves this out of the copy, so a new expert gets a generated id on insert
     * instead of the request's id.
     */
    @Id
    @GeneratedValue
    private Long expertId;

    private Long tenantId;

    private Long userId;

    private String expertType;

    private String expertCategory;

    private String expertName;

    private String mobilephone;

    private String email;

    private String companyName;

    private String jobTitle;

    private String remark;

    /**
     * The request constructor sets this to 1; nothing else in this class changes it.
     */
    private Integer enabledFlag;

    /**
     * Needed by frameworks that create the object by reflection and then fill its fields.
     */
    public Expert() {
    }

    /**
     * The expert an approved request creates: the request's matching properties, with a new id.
     */
    public Expert(ExpertReq expertReq) {
        // Spring copies each readable property of ExpertReq into a writable one here with the same
        // name and a compatible type. The skipped names keep the request's id, version and audit
        // values out of the new row, so its insert starts fresh. Properties that ExpertReq lacks
        // stay null.
        BeanUtils.copyProperties(expertReq, this, "expertId", "objectVersionNumber", "creationDate", "createdBy",
                "lastUpdateDate", "lastUpdatedBy");
        // This comes after the copy so it overrides any enabledFlag the request carried; every
        // expert built here starts at 1.
        this.enabledFlag = 1;
    }

    public Long getExpertId() {
        return expertId;
    }

    public void setExpertId(Long expertId) {
        this.expertId = expertId;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getExpertType() {
        return expertType;
    }

    public void setExpertType(String expertType) {
        this.expertType = expertType;
    }

    public String getExpertCategory() {
        return expertCategory;
    }

    public void setExpertCategory(String expertCategory) {
        this.expertCategory = expertCategory;
    }

    public String getExpertName() {
        return expertName;
    }

    public void setExpertName(String expertName) {
        this.expertName = expertName;
    }

    public String getMobilephone() {
        return mobilephone;
    }

    public void setMobilephone(String mobilephone) {
        this.mobilephone = mobilephone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Integer getEnabledFlag() {
        return enabledFlag;
    }

    public void setEnabledFlag(Integer enabledFlag) {
        this.enabledFlag = enabledFlag;
    }

}
