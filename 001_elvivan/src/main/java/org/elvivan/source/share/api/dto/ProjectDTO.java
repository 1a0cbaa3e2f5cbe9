/*
 * Filter of the project list and its export.
 */
package org.elvivan.source.share.api.dto;

import io.swagger.annotations.ApiModelProperty;
import org.hzero.boot.platform.lov.annotation.LovValue;

/**
 * Holds the project search fields with plain getters and setters and no checks, so any field may
 * arrive null and stays null until set, including those the API documentation marks as required.
 */
public class ProjectDTO {

    @ApiModelProperty(value = "租户id", required = true)
    private Long tenantId;

    @ApiModelProperty(value = "项目编号", required = true)
    private String projectNum;

    @ApiModelProperty(value = "项目名称", required = true)
    private String projectName;

    @ApiModelProperty(value = "项目状态：SSRC.PROJECT_STATUS(新建/NEW；发布/RELEASED)", required = true)
    @LovValue(value = "SSRC.PROJECT_STATUS", meaningField = "projectStatusMeaning")
    private String projectStatus;

    @ApiModelProperty(value = "公司id", required = true)
    private Long companyId;

    @ApiModelProperty(value = "业务实体id", required = true)
    private Long ouId;

    @ApiModelProperty(value = "项目负责人id", required = true)
    private Long principalUserId;

    /**
     * Integer flag documented as 1 for enabled and 0 for disabled, translated through value set
     * SSRC.PROJECT_ENABLED_FLAG into enabledFlagMeaning.
     */
    @ApiModelProperty(value = "是否启用：启用/1；禁用/0", required = true)
    @LovValue(value = "SSRC.PROJECT_ENABLED_FLAG", meaningField = "enabledFlagMeaning")
    private Integer enabledFlag;

    /**
     * Named by string in the meaningField of projectStatus, so renaming this field alone breaks
     * that link; the name must stay equal to "projectStatusMeaning".
     */
    private String projectStatusMeaning;

    /**
     * Likewise named by string in the meaningField of enabledFlag; keep the name in step with
     * "enabledFlagMeaning".
     */
    private String enabledFlagMeaning;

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

    public Integer getEnabledFlag() {
        return enabledFlag;
    }

    public void setEnabledFlag(Integer enabledFlag) {
        this.enabledFlag = enabledFlag;
    }

    public String getProjectStatusMeaning() {
        return projectStatusMeaning;
    }

    public void setProjectStatusMeaning(String projectStatusMeaning) {
        this.projectStatusMeaning = projectStatusMeaning;
    }

    public String getEnabledFlagMeaning() {
        return enabledFlagMeaning;
    }

    public void setEnabledFlagMeaning(String enabledFlagMeaning) {
        this.enabledFlagMeaning = enabledFlagMeaning;
    }
}
