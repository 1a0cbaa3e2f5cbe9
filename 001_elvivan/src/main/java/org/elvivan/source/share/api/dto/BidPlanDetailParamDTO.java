/*
 * Carries the search criteria for a bid plan detail lookup as nullable fields that are read and
 * written through plain getters and setters; nothing here checks or combines them.
 */
package org.elvivan.source.share.api.dto;

import io.swagger.annotations.ApiModelProperty;

public class BidPlanDetailParamDTO {

    /**
     * hidden = true leaves tenantId out of the generated Swagger docs, though the setter still
     * lets any caller assign it.
     */
    @ApiModelProperty(value = "租户id",hidden = true)
    private Long tenantId;

    @ApiModelProperty(value = "项目id")
    private Long projectId;

    @ApiModelProperty(value = "年度")
    private Long year;

    @ApiModelProperty(value = "项目负责人id")
    private Long principalUserId;

    @ApiModelProperty(value = "招标方式：SSRC.BID_METHOD（INVITE/邀请、PARTNER_DISCLOSURE/合作伙伴公开、FULL_PLATFORM_OPEN/全平台公开）")
    private String bidMethod;

    @ApiModelProperty(value = "招标计划单号")
    private String bidPlanLineNum;

    /**
     * projectName, projectNum, bidPlanLineName and companyId have no Swagger description text.
     */
    private  String projectName;

    private String projectNum;

    private  String bidPlanLineName;

    /**
     * Held as a Long; null means no company was given.
     */
    private Long companyId;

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

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public String getBidPlanLineName() {
        return bidPlanLineName;
    }

    public void setBidPlanLineName(String bidPlanLineName) {
        this.bidPlanLineName = bidPlanLineName;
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

    public Long getPrincipalUserId() {
        return principalUserId;
    }

    public void setPrincipalUserId(Long principalUserId) {
        this.principalUserId = principalUserId;
    }

    public String getBidMethod() {
        return bidMethod;
    }

    public void setBidMethod(String bidMethod) {
        this.bidMethod = bidMethod;
    }

    public String getBidPlanLineNum() {
        return bidPlanLineNum;
    }

    public void setBidPlanLineNum(String bidPlanLineNum) {
        this.bidPlanLineNum = bidPlanLineNum;
    }

    /**
     * Only tenantId, projectId, year, principalUserId, bidMethod and bidPlanLineNum are printed;
     * projectName, projectNum, bidPlanLineName and companyId are left out, so logs of this object
     * do not show them.
     */
    @Override
    public String toString() {
        return "BidPlanDetailParamDTO{" +
                "tenantId=" + tenantId +
                ", projectId=" + projectId +
                ", year=" + year +
                ", principalUserId=" + principalUserId +
                ", bidMethod='" + bidMethod + '\'' +
                ", bidPlanLineNum='" + bidPlanLineNum + '\'' +
                '}';
    }
}
