/*
 * Assigns a user as a purchasing agent of a project, one row per assignment in
 * ssrc_project_pur_agent. The three-argument constructor fills a new object, and
 * initProjectPurAgent writes the same three fields into an existing one. userName is a transient
 * display value that is not stored. Audit and version columns come from AuditDomain.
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
import javax.persistence.Transient;

@ApiModel("项目采购负责人")
@VersionAudit
@ModifyAudit
@Table(name = "ssrc_project_pur_agent")
public class ProjectPurAgent extends AuditDomain {

    /**
     * Property-name strings for code that names fields as text; they must match the Java field
     * names.
     */
    public static final String FIELD_PUR_AGENT_ID = "purAgentId";
    public static final String FIELD_TENANT_ID = "tenantId";
    public static final String FIELD_PROJECT_ID = "projectId";
    public static final String FIELD_USER_ID = "userId";

    @ApiModelProperty("表ID，主键，供其他表做外键")
    @Id
    @GeneratedValue
    private Long purAgentId;
    @ApiModelProperty(value = "租户id", required = true)
    private Long tenantId;
    @ApiModelProperty(value = "项目id", required = true)
    private Long projectId;
    @ApiModelProperty(value = "用户id", required = true)
    private Long userId;

    /**
     * Transient, so it is not saved with the row and stays null unless a caller sets it.
     */
    @Transient
    private String userName;

    public ProjectPurAgent() {

    }

    /**
     * The arguments are, in order, project id, tenant id and user id, and all three are Long.
     * Swapping them still compiles but stores the wrong ids.
     */
    public ProjectPurAgent(Long projectId, Long tenantId, Long projectPurAgent) {
        this.userId = projectPurAgent;
        this.projectId = projectId;
        this.tenantId = tenantId;
    }

    /**
     * @return 表ID，主键，供其他表做外键
     */
    public Long getPurAgentId() {
        return purAgentId;
    }

    public void setPurAgentId(Long purAgentId) {
        this.purAgentId = purAgentId;
    }

    /**
     * @return 租户id
     */
    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    /**
     * @return 项目id
     */
    public Long getProjectId() {
        return projectId;
    }

    public void setProjectId(Long projectId) {
        this.projectId = projectId;
    }

    /**
     * @return 用户id
     */
    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Uses the same argument order as the constructor. It leaves purAgentId and userName
     * unchanged, so calling it on a row that was already loaded keeps that row's key.
     */
    public void initProjectPurAgent(Long projectId, Long tenantId, Long projectPurAgent) {
        this.userId = projectPurAgent;
        this.projectId = projectId;
        this.tenantId = tenantId;
    }
}
