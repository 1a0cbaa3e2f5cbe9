/*
 * Holds query criteria for finding project bid plans: tenant, project, year, project name and
 * number, projectPurAgentId and a plan id. All are wrapper types that stay null when not given.
 */
package org.elvivan.source.share.api.dto;

import io.swagger.annotations.ApiModelProperty;

public class ProjectBidPlanParamDTO{

    /**
     * hidden keeps tenantId out of the generated API docs, so the docs do not offer it as a
     * request input.
     */
    @ApiModelProperty(value = "租户id", hidden = true)
    private Long tenantId;

    @ApiModelProperty(value = "项目id")
    private Long projectId;

    @ApiModelProperty(value = "年度")
    private Long year;

    @ApiModelProperty(value = "项目名称")
    private String projectName;

    @ApiModelProperty(value = "项目编号")
    private String projectNum;

    private Long projectPurAgentId;

    private Long bidPlanId;

    /**
     * Shortcut for a lookup by plan id alone; every other criterion stays null.
     */
    public ProjectBidPlanParamDTO(Long bidPlanId) {
        this.bidPlanId = bidPlanId;
    }

    /**
     * Declared because the id constructor stops Java from generating a no-argument one, which code
     * that creates an empty object and fills it through setters needs.
     */
    public ProjectBidPlanParamDTO() {
    }

    public Long getProjectPurAgentId() {
        return projectPurAgentId;
    }

    public void setProjectPurAgentId(Long projectPurAgentId) {
        this.projectPurAgentId = projectPurAgentId;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public Long getProjectId() {
        return projectId;
    }

    public void setProjectId(Long projectId) {
        this.projectId = projectId;
    }

    public Long getYear() {
        return year;
    }

    public void setYear(Long year) {
        this.year = year;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getProjectNum() {
        return projectNum;
    }

    public void setProjectNum(String projectNum) {
        this.projectNum = projectNum;
    }

    public Long getBidPlanId() {
        return bidPlanId;
    }

    public void setBidPlanId(Long bidPlanId) {
        this.bidPlanId = bidPlanId;
    }

    @Override
    public String toString() {
        // projectPurAgentId is not part of the printed text; a null field prints as null, and the
        // name fields are quoted.
        return "ProjectBidPlanParamDTO{" +
                "tenantId=" + tenantId +
                ", projectId=" + projectId +
                ", year=" + year +
                ", projectName='" + projectName + '\'' +
                ", projectNum='" + projectNum + '\'' +
                ", bidPlanId=" + bidPlanId +
                '}';
    }
}
