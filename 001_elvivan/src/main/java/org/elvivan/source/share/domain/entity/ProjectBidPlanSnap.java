/*
 * Stores a snapshot row in ssrc_project_bid_plan_snap that copies the header values of a
 * ProjectBidPlan at the moment the snapshot object is built, under its own generated key
 * bidPlanSnapId. The copy constructor is the usual way to fill it, and the setters serve any other
 * path. Line snapshots travel with the header in a transient list that the mapper does not store,
 * so header and lines are persisted separately. Version and modify audit columns come from
 * AuditDomain and its annotations.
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

@ApiModel("项目招标计划历史")
@VersionAudit
@ModifyAudit
@Table(name = "ssrc_project_bid_plan_snap")
public class ProjectBidPlanSnap extends AuditDomain {

    /**
     * Property-name strings for code that must name a field by text, such as query conditions;
     * each must stay equal to the Java field name it refers to.
     */
    public static final String FIELD_BID_PLAN_SNAP_ID = "bidPlanSnapId";
    public static final String FIELD_TENANT_ID = "tenantId";
    public static final String FIELD_BID_PLAN_ID = "bidPlanId";
    public static final String FIELD_BID_PLAN_NAME = "bidPlanName";
    public static final String FIELD_PROJECT_ID = "projectId";
    public static final String FIELD_YEAR = "year";
    public static final String FIELD_PROCESS_STATUS = "processStatus";
    public static final String FIELD_REMARK = "remark";

    /**
     * Neither constructor sets the key, so it stays null until the row is inserted and a value is
     * generated.
     */
    @ApiModelProperty("表ID，主键，供其他表做外键")
    @Id
    @GeneratedValue
    private Long bidPlanSnapId;

    @ApiModelProperty(value = "租户id", required = true)
    private Long tenantId;

    /**
     * Holds the id of the ProjectBidPlan the values were copied from, which is how a snapshot is
     * traced back to its plan.
     */
    @ApiModelProperty(value = "招标计划id", required = true)
    private Long bidPlanId;

    @ApiModelProperty(value = "项目招标计划名", required = true)
    private String bidPlanName;

    @ApiModelProperty(value = "项目id", required = true)
    private Long projectId;

    @ApiModelProperty(value = "年度", required = true)
    private Long year;

    /**
     * Copied unchanged from the source plan in the copy constructor, so the snapshot keeps
     * whatever status the plan had when it was taken.
     */
    @ApiModelProperty(value = "处理状态：新建/NEW；已发布/RELEASED", required = true)
    private String processStatus;

    @ApiModelProperty("备注说明")
    private String remark;

    /**
     * Marked transient, so saving this row never writes the lines; it is null until the setter is
     * called and must be filled and saved on its own.
     */
    @Transient
    private List<ProjectBidPlanLnSnap> projectBidPlanLnSnapList;

    /**
     * Leaves every field null so the object can be built empty and filled through setters.
     */
    public ProjectBidPlanSnap() {
    }

    /**
     * Copies seven header fields from the plan; the key, audit fields and line list are not
     * copied. A null plan throws NullPointerException. The copied values are Long and String,
     * which cannot change, so later reassignments on the plan do not alter the snapshot.
     */
    public ProjectBidPlanSnap(ProjectBidPlan projectBidPlan) {
        this.tenantId = projectBidPlan.getTenantId();
        this.bidPlanId = projectBidPlan.getBidPlanId();
        this.bidPlanName = projectBidPlan.getBidPlanName();
        this.projectId = projectBidPlan.getProjectId();
        this.year = projectBidPlan.getYear();
        this.processStatus = projectBidPlan.getProcessStatus();
        this.remark = projectBidPlan.getRemark();
    }

    /**
     * @return 表ID，主键，供其他表做外键
     */
    public Long getBidPlanSnapId() {
        return bidPlanSnapId;
    }

    public void setBidPlanSnapId(Long bidPlanSnapId) {
        this.bidPlanSnapId = bidPlanSnapId;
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
     * @return 招标计划id
     */
    public Long getBidPlanId() {
        return bidPlanId;
    }

    public void setBidPlanId(Long bidPlanId) {
        this.bidPlanId = bidPlanId;
    }

    /**
     * @return 项目招标计划名
     */
    public String getBidPlanName() {
        return bidPlanName;
    }

    public void setBidPlanName(String bidPlanName) {
        this.bidPlanName = bidPlanName;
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
     * @return 年度
     */
    public Long getYear() {
        return year;
    }

    public void setYear(Long year) {
        this.year = year;
    }

    /**
     * @return 处理状态：新建/NEW；已发布/RELEASED
     */
    public String getProcessStatus() {
        return processStatus;
    }

    public void setProcessStatus(String processStatus) {
        this.processStatus = processStatus;
    }

    /**
     * @return 备注说明
     */
    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<ProjectBidPlanLnSnap> getProjectBidPlanLnSnapList() {
        return projectBidPlanLnSnapList;
    }

    public void setProjectBidPlanLnSnapList(List<ProjectBidPlanLnSnap> projectBidPlanLnSnapList) {
        this.projectBidPlanLnSnapList = projectBidPlanLnSnapList;
    }
}
