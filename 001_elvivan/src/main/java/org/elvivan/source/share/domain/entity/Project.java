/*
 * Holds one row of ssrc_project: a tenant-scoped project with a number, a name, a status, a
 * company and business-unit link, a principal user, an address, a funding source, an enabled flag
 * and a remark. Three of these columns are stored as codes and paired with transient meaning
 * fields through @LovValue. Further transient fields carry display names, contact details and
 * purchase-agent data that are never persisted. New rows are meant to be built with
 * initProjectForInsert, which copies user-entered fields from another Project, takes the number
 * from the caller and forces the status to NEW.
 */
package org.elvivan.source.share.domain.entity;

import io.choerodon.mybatis.annotation.ModifyAudit;
import io.choerodon.mybatis.annotation.VersionAudit;
import io.choerodon.mybatis.domain.AuditDomain;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.validator.constraints.Length;
import org.hzero.boot.platform.lov.annotation.LovValue;

@ApiModel("项目")
@VersionAudit
@ModifyAudit
@Table(name = "ssrc_project")
public class Project extends AuditDomain {

    /**
     * Property-name constants for the mapped columns only. The transient fields have none, and
     * each constant must match its field name exactly.
     */
    public static final String FIELD_PROJECT_ID = "projectId";
    public static final String FIELD_TENANT_ID = "tenantId";
    public static final String FIELD_PROJECT_NUM = "projectNum";
    public static final String FIELD_PROJECT_NAME = "projectName";
    public static final String FIELD_PROJECT_STATUS = "projectStatus";
    public static final String FIELD_COMPANY_ID = "companyId";
    public static final String FIELD_OU_ID = "ouId";
    public static final String FIELD_PRINCIPAL_USER_ID = "principalUserId";
    public static final String FIELD_PROJECT_ADDRESS = "projectAddress";
    public static final String FIELD_FUNDS_SOURCE = "fundsSource";
    public static final String FIELD_ENABLED_FLAG = "enabledFlag";
    public static final String FIELD_REMARK = "remark";

    @ApiModelProperty("项目id")
    @Id
    @GeneratedValue
    private Long projectId;
    @ApiModelProperty(value = "租户id", required = true)
    private Long tenantId;
    /**
     * Marked required, but nothing here generates it. initProjectForInsert takes it as a separate
     * argument rather than from the source project.
     */
    @ApiModelProperty(value = "项目编号", required = true)
    private String projectNum;
    @ApiModelProperty(value = "项目名称", required = true)
    @Length(max = 360, message = "项目名称最大长度360个字符")
    private String projectName;
    /**
     * Documented codes are NEW and RELEASED. initProjectForInsert always sets NEW, and nothing
     * here moves the status to RELEASED.
     */
    @ApiModelProperty(value = "项目状态：SSRC.PROJECT_STATUS(新建/NEW；发布/RELEASED)", required = true)
    @LovValue(value = "SSRC.PROJECT_STATUS", meaningField = "projectStatusMeaning")
    private String projectStatus;
    /**
     * Display text for projectStatus. It is transient, so it is null unless the lookup or a caller
     * fills it.
     */
    @Transient
    private String projectStatusMeaning;
    @ApiModelProperty(value = "公司id", required = true)
    private Long companyId;
    @ApiModelProperty(value = "业务实体id", required = true)
    private Long ouId;
    @ApiModelProperty(value = "项目负责人id", required = true)
    private Long principalUserId;
    @ApiModelProperty(value = "项目地址", required = true)
    @Length(max = 360, message = "项目地址最大长度360个字符")
    private String projectAddress;
    @ApiModelProperty(value = "资金来源: SSRC.FUNDS_SOURCE( ENTERPRISE_SELF_RAISING/企业自筹、DOMESTIC_GOVERNMENT_FUNDS/国内政府资金、IO/国际组织、OTHER/其他)", required = true)
    @LovValue(value = "SSRC.FUNDS_SOURCE", meaningField = "fundsSourceMeaning")
    private String fundsSource;
    @Transient
    private String fundsSourceMeaning;
    /**
     * Integer rather than boolean, with 1 for enabled and 0 for disabled. Null is possible, and
     * initProjectForInsert never sets it, so an inserted row gets whatever is already on this
     * object.
     */
    @ApiModelProperty(value = "是否启用：启用/1；禁用/0", required = true)
    @LovValue(value = "SSRC.PROJECT_ENABLED_FLAG", meaningField = "enabledFlagMeaning")
    private Integer enabledFlag;
    @Transient
    private String enabledFlagMeaning;
    @ApiModelProperty("备注说明")
    private String remark;
    /**
     * This block of transient fields holds display data next to the stored ids, and none of it
     * reaches the table.
     */
    @Transient
    private String ouName;
    @Transient
    private String realName;
    @Transient
    private String phone;
    @Transient
    private String email;
    @Transient
    private String companyName;
    @Transient
    private String createdByName;
    /**
     * Two independent transient views of purchase agents, one as ids and one as full
     * ProjectPurAgent objects. Nothing here keeps them in step.
     */
    @Transient
    private List<Long> projectPurAgentIds;
    @Transient
    private List<ProjectPurAgent> projectPurAgents;


    /**
     * Fills only the key and tenant, leaving every other field null. This is useful as a lookup
     * probe for one project within a tenant.
     */
    public Project(Long projectId, Long tenantId) {
        this.projectId = projectId;
        this.tenantId = tenantId;
    }

    /**
     * Needed alongside the two-argument constructor so the mapper and deserializers can
     * instantiate the class.
     */
    public Project() {
    }

    public Long getProjectId() {
        return projectId;
    }

    public void setProjectId(Long projectId) {
        this.projectId = projectId;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public String getProjectNum() {
        return projectNum;
    }

    public void setProjectNum(String projectNum) {
        this.projectNum = projectNum;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getProjectStatus() {
        return projectStatus;
    }

    public void setProjectStatus(String projectStatus) {
        this.projectStatus = projectStatus;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public Long getOuId() {
        return ouId;
    }

    public void setOuId(Long ouId) {
        this.ouId = ouId;
    }

    public Long getPrincipalUserId() {
        return principalUserId;
    }

    public void setPrincipalUserId(Long principalUserId) {
        this.principalUserId = principalUserId;
    }

    public String getProjectAddress() {
        return projectAddress;
    }

    public void setProjectAddress(String projectAddress) {
        this.projectAddress = projectAddress;
    }

    public String getFundsSource() {
        return fundsSource;
    }

    public void setFundsSource(String fundsSource) {
        this.fundsSource = fundsSource;
    }

    public Integer getEnabledFlag() {
        return enabledFlag;
    }

    public void setEnabledFlag(Integer enabledFlag) {
        this.enabledFlag = enabledFlag;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getProjectStatusMeaning() {
        return projectStatusMeaning;
    }

    public void setProjectStatusMeaning(String projectStatusMeaning) {
        this.projectStatusMeaning = projectStatusMeaning;
    }

    public String getFundsSourceMeaning() {
        return fundsSourceMeaning;
    }

    public void setFundsSourceMeaning(String fundsSourceMeaning) {
        this.fundsSourceMeaning = fundsSourceMeaning;
    }

    public String getOuName() {
        return ouName;
    }

    public void setOuName(String ouName) {
        this.ouName = ouName;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEnabledFlagMeaning() {
        return enabledFlagMeaning;
    }

    public void setEnabledFlagMeaning(String enabledFlagMeaning) {
        this.enabledFlagMeaning = enabledFlagMeaning;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    /**
     * Returns the stored list itself, so callers that modify it modify this object's state.
     */
    public List<Long> getProjectPurAgentIds() {
        return projectPurAgentIds;
    }

    public void setProjectPurAgentIds(List<Long> projectPurAgentIds) {
        this.projectPurAgentIds = projectPurAgentIds;
    }

    public List<ProjectPurAgent> getProjectPurAgents() {
        return projectPurAgents;
    }

    public void setProjectPurAgents(List<ProjectPurAgent> projectPurAgents) {
        this.projectPurAgents = projectPurAgents;
    }

    public String getCreatedByName() {
        return createdByName;
    }

    public void setCreatedByName(String createdByName) {
        this.createdByName = createdByName;
    }

    /**
     * Copies the caller-entered columns from project onto this object and takes projectNum from
     * the argument. For example, a source named "A" with number argument "P001" yields projectName
     * "A", projectNum "P001" and status NEW. projectId, enabledFlag, the version and all transient
     * fields are left untouched. A null project throws NullPointerException on the first read.
     * Passing this object itself is allowed and only overwrites the number and status.
     */
    public void initProjectForInsert(Project project, String projectNum) {
        this.tenantId = project.tenantId;
        this.projectNum = projectNum;
        this.projectName = project.projectName;
        // Forced regardless of the source project's status, so a copied RELEASED project still
        // starts as NEW.
        this.projectStatus = "NEW";
        this.companyId = project.companyId;
        this.ouId = project.ouId;
        this.principalUserId = project.principalUserId;
        this.projectAddress = project.projectAddress;
        this.fundsSource = project.fundsSource;
        this.remark = project.remark;
    }
}
