/*
 * Carries a project bid plan header for create, update and display. Bean validation enforces the
 * required tenant, name, project, year and process status. The status code is translated through
 * value set SSRC.PROCESS_STATUS into processStatusMeaning, and the plan's lines travel as a list
 * of ProjectBidPlanLn entities. The transient meaning fields and the project and company names are
 * display data filled alongside the stored columns.
 */
package org.elvivan.source.share.api.dto;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import javax.persistence.Transient;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import org.hzero.boot.platform.lov.annotation.LovValue;
import org.elvivan.source.share.domain.entity.ProjectBidPlanLn;

public class ProjectBidPlanDTO {

    @ApiModelProperty(value = "表ID，主键，供其他表做外键")
    private Long bidPlanId;

    /**
     * NotNull only rejects null, so any id value, including zero or a negative number, passes.
     */
    @ApiModelProperty(value = "租户id", required = true)
    @NotNull
    private Long tenantId;

    @ApiModelProperty(value = "项目招标计划名", required = true)
    @NotBlank
    private String bidPlanName;

    @ApiModelProperty(value = "项目id", required = true)
    @NotNull
    private Long projectId;

    /**
     * year is a Long checked only by NotNull, so no range is enforced here.
     */
    @ApiModelProperty(value = "年度", required = true)
    @NotNull
    private Long year;

    /**
     * NotBlank rejects null, empty and whitespace-only codes; nothing in this class limits the
     * code to the two values the comment lists.
     */
    @ApiModelProperty(value = "处理状态：新建/NEW；已发布/RELEASED", required = true)
    @NotBlank
    @LovValue(value = "SSRC.PROCESS_STATUS", meaningField = "processStatusMeaning")
    private String processStatus;

    /**
     * Transient, so persistence mapping ignores it; it receives the text the LovValue on
     * processStatus names it for.
     */
    @Transient
    private String processStatusMeaning;

    @ApiModelProperty(value = "备注说明")
    private String remark;

    /**
     * Version number carried with the header; it has no validation constraint and is included in
     * toString.
     */
    private Long objectVersionNumber;

    /**
     * Transient display text; nothing in this class sets it.
     */
    @Transient
    private String operateMeaning;

    /**
     * Lines are held as entity objects, stored and returned by reference; with no constraint, null
     * and an empty list are both accepted.
     */
    private List<ProjectBidPlanLn> projectBidPlanLnList;

    /**
     * Boolean wrapper, so it may be null as well as true or false, and code testing it must allow
     * for null.
     */
    @ApiModelProperty(value="是否存在审核中的招标计划行")
    private Boolean haveSubmitted;

    @ApiModelProperty(value = "项目名称")
    private String projectName;

    @ApiModelProperty(value = "项目编号")
    private String projectNum;

    private Long companyId;
    private String companyName;

    public String getProcessStatusMeaning() {
        return processStatusMeaning;
    }

    public void setProcessStatusMeaning(String processStatusMeaning) {
        this.processStatusMeaning = processStatusMeaning;
    }

    public String getOperateMeaning() {
        return operateMeaning;
    }

    public void setOperateMeaning(String operateMeaning) {
        this.operateMeaning = operateMeaning;
    }

    public Long getBidPlanId() {
        return bidPlanId;
    }

    public void setBidPlanId(Long bidPlanId) {
        this.bidPlanId = bidPlanId;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public String getBidPlanName() {
        return bidPlanName;
    }

    public void setBidPlanName(String bidPlanName) {
        this.bidPlanName = bidPlanName;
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

    public String getProcessStatus() {
        return processStatus;
    }

    public void setProcessStatus(String processStatus) {
        this.processStatus = processStatus;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<ProjectBidPlanLn> getProjectBidPlanLnList() {
        return projectBidPlanLnList;
    }

    public void setProjectBidPlanLnList(List<ProjectBidPlanLn> projectBidPlanLnList) {
        this.projectBidPlanLnList = projectBidPlanLnList;
    }

    public Boolean getHaveSubmitted() {
        return haveSubmitted;
    }

    public void setHaveSubmitted(Boolean haveSubmitted) {
        this.haveSubmitted = haveSubmitted;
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

    public Long getObjectVersionNumber() {
        return objectVersionNumber;
    }

    public void setObjectVersionNumber(Long objectVersionNumber) {
        this.objectVersionNumber = objectVersionNumber;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    @Override
    public String toString() {
        // Builds the text by hand, so fields added later must be added here too; the meaning
        // fields, companyId and companyName are not printed. String values are wrapped in single
        // quotes even when null, so a missing remark prints remark='null'. The line list is
        // rendered through each ProjectBidPlanLn's own toString.
        return "ProjectBidPlanDTO{" +
                "bidPlanId=" + bidPlanId +
                ", tenantId=" + tenantId +
                ", bidPlanName='" + bidPlanName + '\'' +
                ", projectId=" + projectId +
                ", year=" + year +
                ", processStatus='" + processStatus + '\'' +
                ", remark='" + remark + '\'' +
                ", objectVersionNumber=" + objectVersionNumber +
                ", projectBidPlanLnList=" + projectBidPlanLnList +
                ", haveSubmitted=" + haveSubmitted +
                ", projectName='" + projectName + '\'' +
                ", projectNum='" + projectNum + '\'' +
                '}';
    }
}
