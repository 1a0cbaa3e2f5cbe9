/*
 * Carries one sourcing project between layers as a plain mutable bean with no logic of its own.
 * Each getter and setter reads or writes its field directly, with no checks, so nulls and any
 * strings pass through unchanged. Coded fields such as status, category and method each hold a raw
 * code, and their LovValue annotation names the value set and the sibling *Meaning field that
 * receives its display text. Paired fields such as id and name, or templateId and sourceTemplate,
 * are set independently, and nothing here keeps them consistent.
 */
package org.elvivan.source.share.api.dto;

import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Date;

import org.hzero.boot.platform.lov.annotation.LovValue;
import org.elvivan.source.bid.infra.annotation.PriceShield;
import org.elvivan.source.share.domain.entity.SourceTemplate;

/**
 * <p>
 * 寻源项目
 * </p>
 */
public class SourceProjectDTO {

    @ApiModelProperty(value = "表ID，主键，供其他表做外键")
    private Long sourceProjectId;

    @ApiModelProperty(value = "所属租户ID，hpfm_tenant.tenant_id")
    private Long tenantId;

    @ApiModelProperty(value = "项目编码")
    private String sourceProjectNum;

    @ApiModelProperty(value = "项目名称")
    private String sourceProjectName;

    /**
     * The meaningField link to sourceProjectStatusMeaning is by string name. Renaming either field
     * without updating this annotation breaks the link silently, and the Meaning field then stays
     * null.
     */
    @LovValue(value = "SSRC.SOURCE_PROJECT_STATUS", meaningField = "sourceProjectStatusMeaning")
    @ApiModelProperty(value = "项目状态SSRC.SOURCE_PROJECT_STATUS(NEW/新建 | CANCEL/已取消 | APPROVING/已提交 | REFUSE/审批拒绝 | APPROVED/审批通过)")
    private String sourceProjectStatus;

    /**
     * Holds the code exactly as given, for example "MUNUAL" or "REFERENCE". No enum or check
     * restricts the value, so any string a caller sets is kept.
     */
    @ApiModelProperty(value = "MUNUAL/手工创建 | REFERENCE/引用申请")
    private String projectFrom;

    /**
     * Works the same way as the status field. A code such as "RFQ" stays here, and its display
     * text goes to sourceCategoryMeaning.
     */
    @LovValue(value = "SSRC.SOURCE_CATEGORY", meaningField = "sourceCategoryMeaning")
    @ApiModelProperty(value = "寻源类别SSRC.SOURCE_CATEGORY(RFQ/询价|RFA/竞价|BID/招投标)")
    private String sourceCategory;

    /**
     * The code stays in sourceMethod, and the matching display text goes to sourceMethodMeaning,
     * declared further down.
     */
    @LovValue(value = "SSRC.SOURCE_METHOD", meaningField = "sourceMethodMeaning")
    @ApiModelProperty(value = "询价方式SSRC.SOURCE_METHOD(INVITE/邀请|OPEN/合作伙伴公开|ALL_OPEN/全平台公开)")
    private String sourceMethod;

    @ApiModelProperty(value = "公司id")
    private Long companyId;

    @ApiModelProperty(value = "联系人id")
    private Long contactUserId;

    @ApiModelProperty(value = "联系人手机号")
    private String contactMobilephone;

    @ApiModelProperty(value = "联系人邮箱")
    private String contactMail;

    @ApiModelProperty(value = "预计完成日期")
    private Date estimatedDate;

    /**
     * The PriceShield marker applies only to this field. budgetAmountMeaning is a separate string,
     * and no code in this class derives it from the amount.
     */
    @PriceShield
    @ApiModelProperty(value = "预算金额")
    private BigDecimal budgetAmount;

    @ApiModelProperty(value = "评标办法id")
    private Long methodId;

    @ApiModelProperty(value = "评标办法说明")
    private String methodRemark;

    /**
     * This field is independent of methodRemark. Setting one never changes the other.
     */
    @ApiModelProperty(value = "评标办法说明")
    private String sourceProjectRemark;

    @ApiModelProperty(value = "组件描述")
    private String componentDescription;

    /**
     * Uses an Integer, not a boolean, so it can be null, 0, 1 or any other number. Nothing here
     * ties its value to whether sourceHeaderId or sourceHeaderNum is set.
     */
    @ApiModelProperty(value = "引用标识")
    private Integer referenceFlag;

    /**
     * sourceHeaderId and sourceHeaderNum are separate setters. A caller that changes the id must
     * also set the number, or the two will describe different documents.
     */
    @ApiModelProperty(value = "被引用单据id")
    private Long sourceHeaderId;

    @ApiModelProperty(value = "被引用单据编号")
    private String sourceHeaderNum;

    @ApiModelProperty(value = "公司名称")
    private String companyName;

    @ApiModelProperty(value = "采购负责人")
    private String purAgent;

    /**
     * Carried through unchanged. This class never increments it or compares it with anything.
     */
    private Long objectVersionNumber;

    @ApiModelProperty(value = "创建时间")
    private Date creationDate;

    /**
     * Kept apart from the sourceTemplate object. Setting one leaves the other as it was, so the id
     * and the entity's own id can disagree.
     */
    @ApiModelProperty(value = "模板id")
    private Long templateId;

    /**
     * unitName is never looked up from this id here. Both must be set by the caller.
     */
    @ApiModelProperty(value = "需求部门")
    private Long unitId;

    @ApiModelProperty(value = "需求部门名称")
    private String unitName;

    @ApiModelProperty(value = "创建人")
    private String createdByName;

    /**
     * These five strings hold display text, not codes. The first three are the targets named by
     * the LovValue annotations above. evalMethodName and budgetAmountMeaning have no annotation
     * pointing at them, so only explicit setter calls fill them.
     */
    private String sourceProjectStatusMeaning;
    private String sourceCategoryMeaning;
    private String sourceMethodMeaning;
    private String evalMethodName;
    private String budgetAmountMeaning;

    /**
     * Holds a whole SourceTemplate entity next to templateId. It stays null unless
     * setSourceTemplate is called.
     */
    private SourceTemplate sourceTemplate;

    /**
     * Returns the stored reference itself, not a copy. Changes a caller makes to the returned
     * entity show up through this DTO.
     */
    public SourceTemplate getSourceTemplate() {
        return sourceTemplate;
    }

    public void setSourceTemplate(SourceTemplate sourceTemplate) {
        this.sourceTemplate = sourceTemplate;
    }

    /**
     * Returns whatever was last set. It is null by default, because nothing computes it from
     * budgetAmount.
     */
    public String getBudgetAmountMeaning() {
        return budgetAmountMeaning;
    }

    public void setBudgetAmountMeaning(String budgetAmountMeaning) {
        this.budgetAmountMeaning = budgetAmountMeaning;
    }

    public String getEvalMethodName() {
        return evalMethodName;
    }

    public void setEvalMethodName(String evalMethodName) {
        this.evalMethodName = evalMethodName;
    }

    public Long getSourceProjectId() {
        return sourceProjectId;
    }

    public void setSourceProjectId(Long sourceProjectId) {
        this.sourceProjectId = sourceProjectId;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public String getSourceProjectNum() {
        return sourceProjectNum;
    }

    public void setSourceProjectNum(String sourceProjectNum) {
        this.sourceProjectNum = sourceProjectNum;
    }

    public String getSourceProjectName() {
        return sourceProjectName;
    }

    public void setSourceProjectName(String sourceProjectName) {
        this.sourceProjectName = sourceProjectName;
    }

    public String getSourceProjectStatus() {
        return sourceProjectStatus;
    }

    public void setSourceProjectStatus(String sourceProjectStatus) {
        this.sourceProjectStatus = sourceProjectStatus;
    }

    public String getProjectFrom() {
        return projectFrom;
    }

    public void setProjectFrom(String projectFrom) {
        this.projectFrom = projectFrom;
    }

    public String getSourceCategory() {
        return sourceCategory;
    }

    public void setSourceCategory(String sourceCategory) {
        this.sourceCategory = sourceCategory;
    }

    public String getSourceMethod() {
        return sourceMethod;
    }

    public void setSourceMethod(String sourceMethod) {
        this.sourceMethod = sourceMethod;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public Long getContactUserId() {
        return contactUserId;
    }

    public void setContactUserId(Long contactUserId) {
        this.contactUserId = contactUserId;
    }

    public String getContactMobilephone() {
        return contactMobilephone;
    }

    public void setContactMobilephone(String contactMobilephone) {
        this.contactMobilephone = contactMobilephone;
    }

    public String getContactMail() {
        return contactMail;
    }

    public void setContactMail(String contactMail) {
        this.contactMail = contactMail;
    }

    /**
     * Date is mutable and the same instance is returned. Calling setTime on the result changes
     * this DTO's estimated date too.
     */
    public Date getEstimatedDate() {
        return estimatedDate;
    }

    public void setEstimatedDate(Date estimatedDate) {
        this.estimatedDate = estimatedDate;
    }

    /**
     * BigDecimal is immutable, so returning the field lets no caller change the stored amount.
     */
    public BigDecimal getBudgetAmount() {
        return budgetAmount;
    }

    /**
     * Accepts null and any scale. For example, 100 and 100.00 are stored as given, with no
     * rounding.
     */
    public void setBudgetAmount(BigDecimal budgetAmount) {
        this.budgetAmount = budgetAmount;
    }

    public Long getMethodId() {
        return methodId;
    }

    public void setMethodId(Long methodId) {
        this.methodId = methodId;
    }

    public String getMethodRemark() {
        return methodRemark;
    }

    public void setMethodRemark(String methodRemark) {
        this.methodRemark = methodRemark;
    }

    public String getSourceProjectRemark() {
        return sourceProjectRemark;
    }

    public void setSourceProjectRemark(String sourceProjectRemark) {
        this.sourceProjectRemark = sourceProjectRemark;
    }

    public String getComponentDescription() {
        return componentDescription;
    }

    public void setComponentDescription(String componentDescription) {
        this.componentDescription = componentDescription;
    }

    public Integer getReferenceFlag() {
        return referenceFlag;
    }

    public void setReferenceFlag(Integer referenceFlag) {
        this.referenceFlag = referenceFlag;
    }

    public Long getSourceHeaderId() {
        return sourceHeaderId;
    }

    public void setSourceHeaderId(Long sourceHeaderId) {
        this.sourceHeaderId = sourceHeaderId;
    }

    public String getSourceHeaderNum() {
        return sourceHeaderNum;
    }

    public void setSourceHeaderNum(String sourceHeaderNum) {
        this.sourceHeaderNum = sourceHeaderNum;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getPurAgent() {
        return purAgent;
    }

    public void setPurAgent(String purAgent) {
        this.purAgent = purAgent;
    }

    public Long getObjectVersionNumber() {
        return objectVersionNumber;
    }

    public void setObjectVersionNumber(Long objectVersionNumber) {
        this.objectVersionNumber = objectVersionNumber;
    }

    /**
     * Returns the same mutable Date instance, as getEstimatedDate does.
     */
    public Date getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    public Long getTemplateId() {
        return templateId;
    }

    public void setTemplateId(Long templateId) {
        this.templateId = templateId;
    }

    /**
     * Stays null until either the LOV handling for sourceProjectStatus or an explicit setter call
     * fills it.
     */
    public String getSourceProjectStatusMeaning() {
        return sourceProjectStatusMeaning;
    }

    public void setSourceProjectStatusMeaning(String sourceProjectStatusMeaning) {
        this.sourceProjectStatusMeaning = sourceProjectStatusMeaning;
    }

    public String getSourceCategoryMeaning() {
        return sourceCategoryMeaning;
    }

    public void setSourceCategoryMeaning(String sourceCategoryMeaning) {
        this.sourceCategoryMeaning = sourceCategoryMeaning;
    }

    public String getSourceMethodMeaning() {
        return sourceMethodMeaning;
    }

    public void setSourceMethodMeaning(String sourceMethodMeaning) {
        this.sourceMethodMeaning = sourceMethodMeaning;
    }

    public Long getUnitId() {
        return unitId;
    }

    public void setUnitId(Long unitId) {
        this.unitId = unitId;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    /**
     * createdByName is a display name only. No creator id field exists in this class to pair it
     * with.
     */
    public String getCreatedByName() {
        return createdByName;
    }

    public void setCreatedByName(String createdByName) {
        this.createdByName = createdByName;
    }


}
