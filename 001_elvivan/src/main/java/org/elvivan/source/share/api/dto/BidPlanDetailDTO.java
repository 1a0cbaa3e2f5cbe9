/*
 * Carries one bid plan line together with its parent plan, project, business entity and company
 * details as a flat set of fields that are read and written only through getters and setters.
 * Three coded fields, processStatus, businessCategory and bidMethod, have @LovValue annotations
 * that each tie the field to a value set and name a sibling field for its display text. The three
 * *Meaning fields hold that text. Nothing here checks, defaults or derives any value, so every
 * field starts as null and keeps whatever the caller sets.
 */
package org.elvivan.source.share.api.dto;

import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Date;

import org.hzero.boot.platform.lov.annotation.LovValue;

/**
 * Every getter returns the field itself and every setter stores its argument as given, with no
 * copying or validation.
 */
public class BidPlanDetailDTO {

    @ApiModelProperty(value = "表ID，主键，供其他表做外键")
    private Long bidPlanLineId;

    @ApiModelProperty(value = "租户id")
    private Long tenantId;

    /**
     * bidPlanLineId identifies this line and bidPlanId identifies the plan; both are copied in by
     * the caller, and neither is checked against the other here.
     */
    @ApiModelProperty(value = "招标计划id")
    private Long bidPlanId;

    @ApiModelProperty(value = "招标计划单号")
    private String bidPlanLineNum;

    @ApiModelProperty(value = "招标计划名")
    private String bidPlanLineName;

    @ApiModelProperty(value = "处理状态：SSRC.PROCESS_STATUS（NEW/未审核；SUBMITTED/审核中；APPROVED/审核通过；REJECTED/审核拒绝）")
    @LovValue(value = "SSRC.PROCESS_STATUS",meaningField = "processStatusMeaning")
    private String processStatus;

    private String processStatusMeaning;

    @ApiModelProperty(value = "业务类别：SSRC.BUSINESS_CATEGORY（SERVICE/服务类、ENGINEERING/工程类，MATERIAL/原材料类）")
    @LovValue(value = "SSRC.BUSINESS_CATEGORY",meaningField = "businessCategoryMeaning")
    private String businessCategory;

    @ApiModelProperty(value = "操作类型：SSRC.OPERATE（ NEW/新建；UPDATE/修改；CANCEL/取消；NONE/无操作）")
    private String operate;

    /**
     * bidMethodMeaning, declared further down, is the meaningField for this code, so the two names
     * must stay in step.
     */
    @ApiModelProperty(value = "招标方式：SSRC.BID_METHOD（INVITE/邀请、PARTNER_DISCLOSURE/合作伙伴公开、FULL_PLATFORM_OPEN/全平台公开）")
    @LovValue(value = "SSRC.BID_METHOD",meaningField = "bidMethodMeaning")
    private String bidMethod;

    /**
     * startDate and endDate are stored as given; nothing here checks that the start comes before
     * the end.
     */
    @ApiModelProperty(value = "招标开始日期")
    private Date startDate;

    @ApiModelProperty(value = "招标完成日期")
    private Date endDate;

    /**
     * Amount in yuan held as a BigDecimal, so it is carried without floating-point rounding; null
     * means no amount was supplied.
     */
    @ApiModelProperty(value = "预算金额（元）")
    private BigDecimal budgetAmount;

    /**
     * Integer flag where 1 means enabled and 0 means disabled; because it is boxed it may also be
     * null, and callers must handle that before comparing.
     */
    @ApiModelProperty(value = "是否启用：启用/1；禁用/0")
    private Integer enabledFlag;

    @ApiModelProperty(value = "备注说明")
    private String remark;

    @ApiModelProperty(value = "创建人id")
    private Long createdBy;

    /**
     * Version number carried through unchanged; this class neither reads nor increments it.
     */
    @ApiModelProperty(value = "版本号")
    private Long objectVersionNumber;

    private String bidMethodMeaning;

    private String businessCategoryMeaning;

    /**
     * projectUserName has no Swagger description and sits beside principalUserName, which is
     * documented separately; the two are independent fields and nothing copies one into the other.
     */
    private String projectUserName;

    //地址
    private  String projectAddress;
    /**
     * companyId and companyName are set independently, so a caller that updates one must update
     * the other to keep them consistent.
     */
    private Long companyId;
    private String companyName;


    /**
     * The fields from here down have required = true in their Swagger text, but that only marks
     * them in the generated docs, and a null value still passes through this class unchanged.
     */
    @ApiModelProperty(value = "项目招标计划名", required = true)
    private String bidPlanName;

    @ApiModelProperty(value = "项目id", required = true)
    private Long projectId;

    @ApiModelProperty(value = "年度", required = true)
    private Long year;

    @ApiModelProperty(value = "项目编号", required = true)
    private String projectNum;

    @ApiModelProperty(value = "项目名称", required = true)
    private String projectName;

    @ApiModelProperty(value = "业务实体id", required = true)
    private Long ouId;

    @ApiModelProperty(value = "项目负责人id", required = true)
    private Long principalUserId;

    /**
     * Number of bid days held as a Long; the caller sets it, and this class does not compute it
     * from startDate and endDate.
     */
    @ApiModelProperty(value = "招标天数")
    private Long bidDay;

    @ApiModelProperty(value = "创建人用户名")
    private String createdByName;

    @ApiModelProperty(value = "项目负责人用户名", required = true)
    private String principalUserName;

    /**
     * ouCode and ouName sit beside ouId with no link between them in code, so changing ouId does
     * not update them.
     */
    @ApiModelProperty(value = "业务实体编码")
    private String ouCode;

    @ApiModelProperty(value = "业务实体名称")
    private String ouName;

    public String getProjectAddress() {
        return projectAddress;
    }

    public void setProjectAddress(String projectAddress) {
        this.projectAddress = projectAddress;
    }

    public String getProcessStatusMeaning() {
        return processStatusMeaning;
    }

    public void setProcessStatusMeaning(String processStatusMeaning) {
        this.processStatusMeaning = processStatusMeaning;
    }

    public String getBidMethodMeaning() {
        return bidMethodMeaning;
    }

    public void setBidMethodMeaning(String bidMethodMeaning) {
        this.bidMethodMeaning = bidMethodMeaning;
    }

    public String getProjectUserName() {
        return projectUserName;
    }

    public void setProjectUserName(String projectUserName) {
        this.projectUserName = projectUserName;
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

    /**
     * Returns the stored Date itself, not a copy, so a caller that mutates it also changes this
     * object's startDate; the same holds for endDate and for both setters.
     */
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

    public BigDecimal getBudgetAmount() {
        return budgetAmount;
    }

    public void setBudgetAmount(BigDecimal budgetAmount) {
        this.budgetAmount = budgetAmount;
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

    public Long getBidDay() {
        return bidDay;
    }

    public void setBidDay(Long bidDay) {
        this.bidDay = bidDay;
    }

    public String getCreatedByName() {
        return createdByName;
    }

    public void setCreatedByName(String createdByName) {
        this.createdByName = createdByName;
    }

    public String getOuCode() {
        return ouCode;
    }

    public void setOuCode(String ouCode) {
        this.ouCode = ouCode;
    }

    public String getOuName() {
        return ouName;
    }

    public void setOuName(String ouName) {
        this.ouName = ouName;
    }

    public String getBidPlanName() { return bidPlanName; }

    public void setBidPlanName(String bidPlanName) { this.bidPlanName = bidPlanName; }

    public Long getProjectId() { return projectId; }

    public void setProjectId(Long projectId) { this.projectId = projectId; }

    public Long getYear() { return year; }

    public void setYear(Long year) { this.year = year; }

    public String getProjectNum() { return projectNum; }

    public void setProjectNum(String projectNum) { this.projectNum = projectNum; }

    public String getProjectName() { return projectName; }

    public void setProjectName(String projectName) { this.projectName = projectName; }

    public Long getOuId() { return ouId; }

    public void setOuId(Long ouId) { this.ouId = ouId; }

    public Long getPrincipalUserId() { return principalUserId; }

    public void setPrincipalUserId(Long principalUserId) { this.principalUserId = principalUserId; }

    public Long getObjectVersionNumber() { return objectVersionNumber; }

    public void setObjectVersionNumber(Long objectVersionNumber) { this.objectVersionNumber = objectVersionNumber; }

    public String getPrincipalUserName() { return principalUserName; }

    public void setPrincipalUserName(String principalUserName) { this.principalUserName = principalUserName; }

    public Long getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(Long createdBy) {
        this.createdBy = createdBy;
    }

    public String getBusinessCategoryMeaning() {
        return businessCategoryMeaning;
    }

    public void setBusinessCategoryMeaning(String businessCategoryMeaning) {
        this.businessCategoryMeaning = businessCategoryMeaning;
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

    /**
     * Builds a one-line summary for logs by concatenating the fields; string values are wrapped in
     * single quotes and nulls print as the word null.
     */
    @Override
    public String toString() {
        // processStatusMeaning, projectAddress, companyId and companyName are not part of this
        // string, so a field has to be added here by hand if it should appear in the output.
        return "BidPlanDetailDTO{" +
                "bidPlanLineId=" + bidPlanLineId +
                ", tenantId=" + tenantId +
                ", bidPlanId=" + bidPlanId +
                ", bidPlanLineNum='" + bidPlanLineNum + '\'' +
                ", bidPlanLineName='" + bidPlanLineName + '\'' +
                ", processStatus='" + processStatus + '\'' +
                ", businessCategory='" + businessCategory + '\'' +
                ", operate='" + operate + '\'' +
                ", bidMethod='" + bidMethod + '\'' +
                ", startDate=" + startDate +
                ", endDate=" + endDate +
                ", budgetAmount=" + budgetAmount +
                ", enabledFlag=" + enabledFlag +
                ", remark='" + remark + '\'' +
                ", createdBy=" + createdBy +
                ", objectVersionNumber=" + objectVersionNumber +
                ", bidMethodMeaning='" + bidMethodMeaning + '\'' +
                ", businessCategoryMeaning='" + businessCategoryMeaning + '\'' +
                ", projectUserName='" + projectUserName + '\'' +
                ", bidPlanName='" + bidPlanName + '\'' +
                ", projectId=" + projectId +
                ", year=" + year +
                ", projectNum='" + projectNum + '\'' +
                ", projectName='" + projectName + '\'' +
                ", ouId=" + ouId +
                ", principalUserId=" + principalUserId +
                ", bidDay=" + bidDay +
                ", createdByName='" + createdByName + '\'' +
                ", principalUserName='" + principalUserName + '\'' +
                ", ouCode='" + ouCode + '\'' +
                ", ouName='" + ouName + '\'' +
                '}';
    }
}
