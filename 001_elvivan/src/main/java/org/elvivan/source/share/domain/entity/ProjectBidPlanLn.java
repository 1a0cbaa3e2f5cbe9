/*
 * Persistent row of ssrc_project_bid_plan_ln: one planned tender of a project bid plan. Lines go
 * through submit / approve / reject, and may be cancelled (and the cancel revoked) while the plan
 * is changed; the operate column tells which change the pending approval is about.
 */
package org.elvivan.source.share.domain.entity;

import io.choerodon.core.exception.CommonException;
import io.choerodon.mybatis.annotation.ModifyAudit;
import io.choerodon.mybatis.annotation.VersionAudit;
import io.choerodon.mybatis.domain.AuditDomain;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import org.elvivan.source.share.domain.repository.ProjectBidPlanLnRepository;
import org.hzero.boot.platform.lov.annotation.LovValue;
import org.hzero.core.base.BaseConstants;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Objects;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * The status and cancel methods only change fields in memory; none of them saves the line, so the
 * caller must persist the result. Only submit touches the repository, and only to read.
 */
@ApiModel("项目招标计划行")
@VersionAudit
@ModifyAudit
@Table(name = "ssrc_project_bid_plan_ln")
public class ProjectBidPlanLn extends AuditDomain {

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
     * Null on a line that has not been inserted yet; submit treats a null id as a new line and
     * skips the stored-status check.
     */
    @ApiModelProperty(value = "表ID，主键，供其他表做外键")
    @Id
    @GeneratedValue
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
     * The methods below set this to SUBMITTED, APPROVED or REJECTED as string literals, so these
     * values must stay in step with the lookup codes.
     */
    @ApiModelProperty(value = "处理状态：SSRC.PROCESS_STATUS（NEW/未审核；SUBMITTED/审核中；APPROVED/审核通过；REJECTED/审核拒绝）")
    @LovValue(value = "SSRC.PROCESS_STATUS",meaningField = "processStatusMeaning")
    private String processStatus;

    @ApiModelProperty(value = "业务类别：SSRC.BUSINESS_CATEGORY（SERVICE/服务类、ENGINEERING/工程类，MATERIAL/原材料类）")
    @LovValue(value = "SSRC.BUSINESS_CATEGORY",meaningField = "businessCategoryMeaning")
    private String businessCategory;

    /**
     * Unlike the three lookup fields around it, this has no LovValue and so no meaning field.
     * cancel sets CANCEL, while revokeCancel and reject turn a CANCEL back into NONE.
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

    /**
     * Not compared by haveChanges and not worked out from the dates anywhere in this class.
     */
    @ApiModelProperty(value = "招标天数")
    private Long bidDay;

    /**
     * Compared by haveChanges after stripping trailing zeros, so a change of scale alone does not
     * count as a change.
     */
    @ApiModelProperty(value = "预算金额（元）")
    private BigDecimal budgetAmount;

    @ApiModelProperty(value = "业务实体id", required = true)
    private Long ouId;

    @ApiModelProperty(value = "项目负责人id", required = true)
    private Long principalUserId;

    /**
     * Turned on by revokeCancel and off only by approve when the operate is CANCEL.
     */
    @ApiModelProperty(value = "是否启用：启用/1；禁用/0")
    private Integer enabledFlag;

    @ApiModelProperty(value = "备注说明")
    private String remark;

    /**
     * Filled with the lookup meaning named by the LovValue meaningField above; being Transient, it
     * is never written to the table.
     */
    @Transient
    private String processStatusMeaning;

    @Transient
    private String businessCategoryMeaning;

    @Transient
    private String bidMethodMeaning;

    public ProjectBidPlanLn() {
    }

    /**
     * Asks for the line to be cancelled; the plan's next approval decides.
     */
    public void cancel() {
        // Only the operate changes: the status and enabled flag stay as they are, so the line
        // stays enabled until approve runs. Any earlier operate, such as NEW or UPDATE, is
        // overwritten.
        this.operate = "CANCEL";
    }

    /**
     * Withdraws a cancel request not yet approved.
     */
    public void revokeCancel() {
        // Only a pending CANCEL is reset; any other operate value is left as it is.
        if ("CANCEL".equals(this.operate)) {
            this.operate = "NONE";
        }
        // Runs whatever the operate was, so it also re-enables a line whose cancel approve had
        // already disabled.
        this.enabledFlag = BaseConstants.Flag.YES;
    }

    /**
     * Sends the line for approval with its plan; a stored line already under approval cannot be
     * sent again.
     */
    public void submit(ProjectBidPlanLnRepository projectBidPlanLnRepository) {
        // A line without an id has no stored row to check, so it always passes to SUBMITTED.
        if (this.bidPlanLineId != null) {
            // The check reads the stored row's status, so whatever processStatus this object
            // carries has no effect on it.
            ProjectBidPlanLn stored = projectBidPlanLnRepository.selectByPrimaryKey(this.bidPlanLineId);
            if (stored == null) {
                // An id was given but no row exists for it.
                throw new CommonException("error.data_not_exists");
            }
            // Only SUBMITTED blocks; a stored line that is NEW, APPROVED or REJECTED can be
            // submitted again.
            if ("SUBMITTED".equals(stored.getProcessStatus())) {
                throw new CommonException("error.can_not_save_or_submit_status");
            }
        }
        // Set in memory only; the caller has to save the line for the new status to take effect.
        this.processStatus = "SUBMITTED";
    }

    /**
     * An approved cancel disables the line.
     */
    public void approve() {
        // No precondition on the current status; approve sets APPROVED from any state.
        this.processStatus = "APPROVED";
        // The operate stays CANCEL after approval; only the enabled flag changes. For any other
        // operate, approve changes the status alone.
        if ("CANCEL".equals(this.operate)) {
            this.enabledFlag = BaseConstants.Flag.NO;
        }
    }

    /**
     * A rejected cancel leaves the line as it was.
     */
    public void reject() {
        // Like approve, this does not check the current status.
        this.processStatus = "REJECTED";
        // The enabled flag is untouched here, and cancel never turned it off, so a rejected cancel
        // ends with the line enabled and its operate NONE. Other operate values, such as UPDATE,
        // are kept.
        if ("CANCEL".equals(this.operate)) {
            this.operate = "NONE";
        }
    }

    /**
     * Whether the incoming line changes a planned value of this stored one (a null incoming value
     * changes nothing, as the update is selective).
     */
    public boolean haveChanges(ProjectBidPlanLn incoming) {
        // Only name, category, method, dates, budget, business entity, principal and remark are
        // compared; number, status, operate, days and enabled flag never count as a change. Dates
        // use Date.equals, which is exact to the millisecond. The budget is normalised first:
        // stored 100.00 and incoming 100 both strip to 1E+2, so no change is reported, while plain
        // BigDecimal.equals would call them different because of their scale.
        return changed(this.bidPlanLineName, incoming.getBidPlanLineName())
                || changed(this.businessCategory, incoming.getBusinessCategory())
                || changed(this.bidMethod, incoming.getBidMethod())
                || changed(this.startDate, incoming.getStartDate())
                || changed(this.endDate, incoming.getEndDate())
                || changed(this.budgetAmount == null ? null : this.budgetAmount.stripTrailingZeros(),
                        incoming.getBudgetAmount() == null ? null : incoming.getBudgetAmount().stripTrailingZeros())
                || changed(this.ouId, incoming.getOuId())
                || changed(this.principalUserId, incoming.getPrincipalUserId())
                || changed(this.remark, incoming.getRemark());
    }

    /**
     * A null incoming value returns false; for example, stored null with incoming "A" returns
     * true, and stored "A" with incoming null returns false.
     */
    private static boolean changed(Object stored, Object incoming) {
        return incoming != null && !Objects.equals(stored, incoming);
    }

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

    /**
     * Returns the amount at whatever scale it was stored with; only haveChanges normalises it.
     */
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

    /**
     * Null unless the lookup translation has filled it; it is never read from or written to the
     * table.
     */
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
