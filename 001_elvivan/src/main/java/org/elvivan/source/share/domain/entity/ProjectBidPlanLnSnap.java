/*
 * Persistent row of ssrc_project_bid_plan_ln_snap: a copy of a project bid plan line taken when
 * the plan is submitted (ProjectBidPlanSnap), kept as the approved version of the line.
 */
package org.elvivan.source.share.domain.entity;

import io.choerodon.mybatis.annotation.ModifyAudit;
import io.choerodon.mybatis.annotation.VersionAudit;
import io.choerodon.mybatis.domain.AuditDomain;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import org.hzero.boot.platform.lov.annotation.LovValue;
import org.springframework.beans.BeanUtils;

import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * The same plan fields as the line, plus this row's own key and the link to its plan snapshot.
 * approve and reject here only set the status and leave the operate and enabled flag as they were
 * copied.
 */
@ApiModel("项目招标计划行快照")
@VersionAudit
@ModifyAudit
@Table(name = "ssrc_project_bid_plan_ln_snap")
public class ProjectBidPlanLnSnap extends AuditDomain {

    public static final String FIELD_BID_PLAN_LINE_SNAP_ID = "bidPlanLineSnapId";
    public static final String FIELD_BID_PLAN_SNAP_ID = "bidPlanSnapId";
    public static final String FIELD_BID_PLAN_LINE_ID = "bidPlanLineId";
    public static final String FIELD_TENANT_ID = "tenantId";
    public static final String FIELD_BID_PLAN_ID = "bidPlanId";
    public static final String FIELD_BID_PLAN_LINE_NUM = "bidPlanLineNum";
    public static final String FIELD_BID_PLAN_LINE_NAME = "bidPlanLineName";
    public static final String FIELD_PROCESS_STATUS = "processStatus";
    public static final String FIELD_BUSINESS_CATEGORY = "businessCategory";
    public static final String FIELD_OPERATE = "operate";
    public static final String FIELD_BID_METHOD = "bidMethod";
    public static final String FIELD_START_DATE = "startDate";
    public static final String FIELD_END_DATE = "endDate";
    public static final String FIELD_BID_DAY = "bidDay";
    public static final String FIELD_BUDGET_AMOUNT = "budgetAmount";
    public static final String FIELD_OU_ID = "ouId";
    public static final String FIELD_PRINCIPAL_USER_ID = "principalUserId";
    public static final String FIELD_ENABLED_FLAG = "enabledFlag";
    public static final String FIELD_REMARK = "remark";

    /**
     * The key is generated on insert; the copy constructor never sets it, since the line has no
     * property with this name.
     */
    @Id
    @GeneratedValue
    private Long bidPlanLineSnapId;

    /**
     * The link to the plan snapshot; the copy constructor sets it from the snapshot, and the
     * one-argument constructor takes it directly.
     */
    private Long bidPlanSnapId;

    /**
     * A plain column holding the key of the line this row was copied from, not the key of this
     * row, and filled by the property copy.
     */
    @ApiModelProperty(value = "表ID，主键，供其他表做外键")
    private Long bidPlanLineId;

    @ApiModelProperty(value = "租户id")
    private Long tenantId;

    @ApiModelProperty(value = "招标计划id")
    private Long bidPlanId;

    @ApiModelProperty(value = "招标计划单号")
    private String bidPlanLineNum;

    @ApiModelProperty(value = "招标计划名")
    private String bidPlanLineName;

    /**
     * Starts as the line's status at the time of the copy and afterwards changes only through this
     * row's approve or reject.
     */
    @ApiModelProperty(value = "处理状态：SSRC.PROCESS_STATUS（NEW/未审核；SUBMITTED/审核中；APPROVED/审核通过；REJECTED/审核拒绝）")
    @LovValue(value = "SSRC.PROCESS_STATUS",meaningField = "processStatusMeaning")
    private String processStatus;

    @ApiModelProperty(value = "业务类别：SSRC.BUSINESS_CATEGORY（SERVICE/服务类、ENGINEERING/工程类，MATERIAL/原材料类）")
    @LovValue(value = "SSRC.BUSINESS_CATEGORY",meaningField = "businessCategoryMeaning")
    private String businessCategory;

    /**
     * Copied from the line and never changed by this class, so a snapshot of a cancel request
     * still reads CANCEL after approve or reject.
     */
    @ApiModelProperty(value = "操作类型：SSRC.OPERATE（ NEW/新建；UPDATE/修改；CANCEL/取消；NONE/无操作）")
    private String operate;

    @ApiModelProperty(value = "招标方式：SSRC.BID_METHOD（INVITE/邀请、PARTNER_DISCLOSURE/合作伙伴公开、FULL_PLATFORM_OPEN/全平台公开）")
    @LovValue(value = "SSRC.BID_METHOD",meaningField = "bidMethodMeaning")
    private String bidMethod;

    @ApiModelProperty(value = "招标开始日期")
    private Date startDate;

    @ApiModelProperty(value = "招标完成日期")
    private Date endDate;

    @ApiModelProperty(value = "招标天数")
    private Long bidDay;

    @ApiModelProperty(value = "预算金额（元）")
    private BigDecimal budgetAmount;

    @ApiModelProperty(value = "业务实体id", required = true)
    private Long ouId;

    @ApiModelProperty(value = "项目负责人id", required = true)
    private Long principalUserId;

    /**
     * Copied from the line; approving this snapshot never disables it, even when its operate is
     * CANCEL.
     */
    @ApiModelProperty(value = "是否启用：启用/1；禁用/0")
    private Integer enabledFlag;

    @ApiModelProperty(value = "备注说明")
    private String remark;

    /**
     * Because the line has matching getters and setters, the copy brings these meanings over too
     * when they are filled on the line; being Transient, they are never stored.
     */
    @Transient
    private String processStatusMeaning;

    @Transient
    private String businessCategoryMeaning;

    @Transient
    private String bidMethodMeaning;

    public ProjectBidPlanLnSnap() {
    }

    /**
     * Sets only the snapshot link and leaves every other field null.
     */
    public ProjectBidPlanLnSnap(Long bidPlanSnapId) {
        this.bidPlanSnapId = bidPlanSnapId;
    }

    /**
     * A copy of the line as submitted, kept under the plan's snapshot.
     */
    public ProjectBidPlanLnSnap(ProjectBidPlanLn projectBidPlanLn, ProjectBidPlanSnap projectBidPlanSnap) {
        // Copies every property whose name and type match on both classes, including the key of
        // the source line and the transient meanings. The excluded names are the AuditDomain audit
        // fields, so the new row does not take over the line's version number or its creation and
        // update audit values. The copy is shallow: the Date and BigDecimal objects are shared
        // with the line, not cloned.
        BeanUtils.copyProperties(projectBidPlanLn, this, "objectVersionNumber", "creationDate", "createdBy",
                "lastUpdateDate", "lastUpdatedBy");
        // The line has no such property, so the copy left this null. It is read once from the
        // snapshot here, so the snapshot's id must already be set, and a null snapshot throws
        // NullPointerException.
        this.bidPlanSnapId = projectBidPlanSnap.getBidPlanSnapId();
    }

    /**
     * Unlike ProjectBidPlanLn.approve, this does not clear the enabled flag when the operate is
     * CANCEL.
     */
    public void approve() {
        this.processStatus = "APPROVED";
    }

    /**
     * Unlike ProjectBidPlanLn.reject, the operate is not reset here.
     */
    public void reject() {
        this.processStatus = "REJECTED";
    }

    public Long getBidPlanLineSnapId() {
        return bidPlanLineSnapId;
    }

    public void setBidPlanLineSnapId(Long bidPlanLineSnapId) {
        this.bidPlanLineSnapId = bidPlanLineSnapId;
    }

    /**
     * Null on a snapshot built with the no-argument constructor until it is set.
     */
    public Long getBidPlanSnapId() {
        return bidPlanSnapId;
    }

    public void setBidPlanSnapId(Long bidPlanSnapId) {
        this.bidPlanSnapId = bidPlanSnapId;
    }

    /**
     * Points back at the source line, so more than one snapshot can hold the same value.
     */
    public Long getBidPlanLineId() {
        return bidPlanLineId;
    }

    public void setBidPlanLineId(Long bidPlanLineId) {
        this.bidPlanLineId = bidPlanLineId;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public Long getBidPlanId() {
        return bidPlanId;
    }

    public void setBidPlanId(Long bidPlanId) {
        this.bidPlanId = bidPlanId;
    }

    public String getBidPlanLineNum() {
        return bidPlanLineNum;
    }

    public void setBidPlanLineNum(String bidPlanLineNum) {
        this.bidPlanLineNum = bidPlanLineNum;
    }

    public String getBidPlanLineName() {
        return bidPlanLineName;
    }

    public void setBidPlanLineName(String bidPlanLineName) {
        this.bidPlanLineName = bidPlanLineName;
    }

    public String getProcessStatus() {
        return processStatus;
    }

    public void setProcessStatus(String processStatus) {
        this.processStatus = processStatus;
    }

    public String getBusinessCategory() {
        return businessCategory;
    }

    public void setBusinessCategory(String businessCategory) {
        this.businessCategory = businessCategory;
    }

    public String getOperate() {
        return operate;
    }

    public void setOperate(String operate) {
        this.operate = operate;
    }

    public String getBidMethod() {
        return bidMethod;
    }

    public void setBidMethod(String bidMethod) {
        this.bidMethod = bidMethod;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public Long getBidDay() {
        return bidDay;
    }

    public void setBidDay(Long bidDay) {
        this.bidDay = bidDay;
    }

    public BigDecimal getBudgetAmount() {
        return budgetAmount;
    }

    public void setBudgetAmount(BigDecimal budgetAmount) {
        this.budgetAmount = budgetAmount;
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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getProcessStatusMeaning() {
        return processStatusMeaning;
    }

    public void setProcessStatusMeaning(String processStatusMeaning) {
        this.processStatusMeaning = processStatusMeaning;
    }

    public String getBusinessCategoryMeaning() {
        return businessCategoryMeaning;
    }

    public void setBusinessCategoryMeaning(String businessCategoryMeaning) {
        this.businessCategoryMeaning = businessCategoryMeaning;
    }

    public String getBidMethodMeaning() {
        return bidMethodMeaning;
    }

    public void setBidMethodMeaning(String bidMethodMeaning) {
        this.bidMethodMeaning = bidMethodMeaning;
    }
}
