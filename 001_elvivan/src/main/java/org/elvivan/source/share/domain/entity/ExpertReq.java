/*
 * Persistent row of ssrc_expert_req: an expert registration or change request and its status
 * (NEW, SUBMITTED, APPROVED, REJECTED, CANCELED). Once approved it becomes an Expert.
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

@ApiModel("专家注册申请")
@VersionAudit
@ModifyAudit
@Table(name = "ssrc_expert_req")
public class ExpertReq extends AuditDomain {

    /**
     * Each constant holds the exact name of one of the fields below, so a renamed field needs its
     * constant changed to match. loginName has no constant because it is not a column.
     */
    public static final String FIELD_EXPERT_REQ_ID = "expertReqId";
    public static final String FIELD_TENANT_ID = "tenantId";
    public static final String FIELD_EXPERT_REQ_NUM = "expertReqNum";
    public static final String FIELD_EXPERT_REQ_STATUS = "expertReqStatus";
    public static final String FIELD_EXPERT_ID = "expertId";
    public static final String FIELD_USER_ID = "userId";
    public static final String FIELD_EXPERT_TYPE = "expertType";
    public static final String FIELD_EXPERT_CATEGORY = "expertCategory";
    public static final String FIELD_EXPERT_NAME = "expertName";
    public static final String FIELD_MOBILEPHONE = "mobilephone";
    public static final String FIELD_EMAIL = "email";
    public static final String FIELD_COMPANY_NAME = "companyName";
    public static final String FIELD_JOB_TITLE = "jobTitle";
    public static final String FIELD_REMARK = "remark";
    public static final String FIELD_REGISTERED_DATE = "registeredDate";

    @ApiModelProperty(value = "表ID，主键，供其他表做外键")
    @Id
    @GeneratedValue
    private Long expertReqId;

    private Long tenantId;

    /**
     * A text request number, separate from the numeric key expertReqId; nothing in this class
     * derives one from the other.
     */
    private String expertReqNum;

    /**
     * A plain string with no check on its value. initCancelData writes one value into it directly.
     * ExpertReqAction copies whatever value it holds at the moment an action is built, so a new
     * status must be set here before that action is created.
     */
    private String expertReqStatus;

    /**
     * Kept apart from expertReqId: the child request rows (career, education, field) point at
     * expertReqId, while their approved copies take an expert id as a separate argument.
     */
    private Long expertId;

    /**
     * Only userId is a column; the matching loginName below is not stored with the row.
     */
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
     * Stored as given; nothing in this class sets it.
     */
    private Date registeredDate;

    @Transient
    private String loginName;

    public ExpertReq() {
    }

    /**
     * Prepares the request named by expertReqId for cancelling.
     */
    public void initCancelData(Long expertReqId) {
        // Only the key and the status are written. tenantId and every other field keep their
        // current values, which are null on a freshly built object, so the object carries just the
        // key and the new status.
        this.expertReqId = expertReqId;
        this.expertReqStatus = "CANCELLED";
    }

    public Long getExpertReqId() {
        return expertReqId;
    }

    public void setExpertReqId(Long expertReqId) {
        this.expertReqId = expertReqId;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public String getExpertReqNum() {
        return expertReqNum;
    }

    public void setExpertReqNum(String expertReqNum) {
        this.expertReqNum = expertReqNum;
    }

    public String getExpertReqStatus() {
        return expertReqStatus;
    }

    public void setExpertReqStatus(String expertReqStatus) {
        this.expertReqStatus = expertReqStatus;
    }

    public Long getExpertId() {
        return expertId;
    }

    public void setExpertId(Long expertId) {
        this.expertId = expertId;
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

    public Date getRegisteredDate() {
        return registeredDate;
    }

    public void setRegisteredDate(Date registeredDate) {
        this.registeredDate = registeredDate;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

}
