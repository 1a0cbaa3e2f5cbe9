/*
 * Holds one row of ssrc_project_bid_plan: a tenant-scoped, yearly bid plan attached to a project
 * by projectId, with a name, a process status and a remark. approve() is the only behaviour, and
 * it moves the status to RELEASED. Validation annotations mark the name, project and year as
 * mandatory whenever bean validation is applied. Plan lines and a flag for lines under review
 * travel with the header as transient fields and are never persisted with it.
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
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

/**
 * 项目招标计划
 */
@ApiModel("项目招标计划")
@VersionAudit
@ModifyAudit
@Table(name = "ssrc_project_bid_plan")
public class ProjectBidPlan extends AuditDomain {

    /**
     * Property-name constants for the mapped columns. Each must equal its field name, and the
     * transient fields have none.
     */
    public static final String FIELD_BID_PLAN_ID = "bidPlanId";
    public static final String FIELD_TENANT_ID = "tenantId";
    public static final String FIELD_BID_PLAN_NAME = "bidPlanName";
    public static final String FIELD_PROJECT_ID = "projectId";
    public static final String FIELD_YEAR = "year";
    public static final String FIELD_PROCESS_STATUS = "processStatus";
    public static final String FIELD_REMARK = "remark";

    //
    // 业务方法(按public protected private顺序排列)
    // ------------------------------------------------------------------------------

    /**
     * 审批
     */
    public void approve() {
        // Sets the status unconditionally, without checking the current value or the plan lines.
        // Calling it twice, or on an already RELEASED plan, leaves the same result, and the change
        // persists only once the entity is saved.
        this.processStatus = "RELEASED";
    }

    //
    // 数据库字段
    // ------------------------------------------------------------------------------

    @ApiModelProperty("表ID，主键，供其他表做外键")
    @Id
    @GeneratedValue
    private Long bidPlanId;
    @ApiModelProperty(value = "租户id", required = true)
    private Long tenantId;
    @ApiModelProperty(value = "项目招标计划名", required = true)
    @NotBlank
    private String bidPlanName;
    @ApiModelProperty(value = "项目id", required = true)
    @NotNull
    private Long projectId;
    /**
     * The year is a Long and only required to be non-null. No range is checked, so 0 or a negative
     * year passes.
     */
    @ApiModelProperty(value = "年度", required = true)
    @NotNull
    private Long year;
    /**
     * Documented values are NEW and RELEASED. No default is set here, so a new plan has a null
     * status until a caller or approve() sets it.
     */
    @ApiModelProperty(value = "处理状态：新建/NEW；已发布/RELEASED", required = true)
    private String processStatus;
    @ApiModelProperty("备注说明")
    private String remark;

    //
    // 非数据库字段
    // ------------------------------------------------------------------------------

    @Transient
    private List<ProjectBidPlanLn> projectBidPlanLnList;

    /**
     * Boolean rather than boolean, so null means unknown and is distinct from false. Callers
     * should null-check it before unboxing.
     */
    @Transient
    @ApiModelProperty("是否存在审核中的招标计划行")
    private Boolean haveSubmitted;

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

    /**
     * Returns the transient list as stored. It is null unless a caller sets it, and changes to it
     * are never written with the header.
     */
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
}
