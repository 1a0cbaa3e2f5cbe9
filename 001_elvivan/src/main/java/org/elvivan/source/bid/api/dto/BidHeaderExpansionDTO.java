/*
 * Carries a bid header's data as a plain bean with one getter and setter per field: tenant,
 * numbers, dates, money, contacts, prequalification and project data. It also adds a small
 * visibility layer over three fields: the business attachment UUID, the technical attachment UUID
 * and the total budget. Each of those three has an Integer flag. The setBeforeVisibleFlag,
 * setAfterVisibleFlag, setPrequalVisibleFlag and setSupplierVisibleFlag methods derive one flag
 * from a single TmplFieldCol template column, and setDefaultVisibleFlag sets all three flags at
 * once. setNullByVisibleFlag then reads the flags and clears each value whose flag is
 * BaseConstants.Flag.NO, so the flags must be set before it runs or nothing is cleared.
 */
package org.elvivan.source.bid.api.dto;

import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Objects;

import org.hzero.boot.platform.lov.annotation.LovValue;
import org.hzero.core.base.BaseConstants;
import org.elvivan.source.share.domain.entity.TmplFieldCol;

/**
 * Holds no locks. The visibility methods change flags and values in place on this instance, and
 * every other member is a direct field read or write.
 */
public class BidHeaderExpansionDTO {

    /**
     * 表ID，主键，供其他表做外键
     */
    @ApiModelProperty(value = "表ID，主键，供其他表做外键")
    private Long bidHeaderId;

    /**
     * 所属租户ID，hpfm_tenant.tenant_id
     */
    @ApiModelProperty(value = "所属租户ID，hpfm_tenant.tenant_id")
    private Long tenantId;

    /**
     * 招标编号
     */
    @ApiModelProperty(value = "招标编号")
    private String bidNum;

    /**
     * 招标事项
     */
    @ApiModelProperty(value = "招标事项")
    private String bidTitle;

    /**
     * 寻源模板ID
     */
    @ApiModelProperty(value = "寻源模板ID")
    private Long templateId;

    /**
     * 评标方法ID
     */
    @ApiModelProperty(value = "评标方法ID")
    private Long methodId;

    /**
     * 招标类别
     */
    @ApiModelProperty(value = "招标类别")
    @LovValue(value = "SSRC.BID_TYPE", meaningField = "bidTypeMeaning")
    private String bidType;

    /**
     * 采购方采购组织ID
     */
    @ApiModelProperty(value = "采购方采购组织ID")
    private Long purOrganizationId;

    /**
     * 采购方采购组织名称
     */
    @ApiModelProperty(value = "采购方采购组织名称")
    private String purOrganizationName;

    /**
     * 采购方企业ID
     */
    @ApiModelProperty(value = "采购方企业ID")
    private Long companyId;

    /**
     * 采购方企业名称
     */
    @ApiModelProperty(value = "采购方企业名称")
    private String companyName;

    /**
     * 最大中标数
     */
    @ApiModelProperty(value = "最大中标数")
    private Long maxBidNumber;

    /**
     * 开标时间
     */
    @ApiModelProperty(value = "开标时间")
    private Date bidOpenDate;

    /**
     * 项目地点
     */
    @ApiModelProperty(value = "项目地点")
    private String bidLocation;

    /**
     * 招标文件费
     */
    @ApiModelProperty(value = "招标文件费")
    private BigDecimal bidFileExpense;

    /**
     * 币种
     */
    @ApiModelProperty(value = "币种")
    private String currencyCode;

    /**
     * 汇率
     */
    @ApiModelProperty(value = "汇率")
    private BigDecimal exchangeRate;

    /**
     * 投标开始时间
     */
    @ApiModelProperty(value = "投标开始时间")
    private Date quotationStartDate;

    /**
     * 投标截止时间
     */
    @ApiModelProperty(value = "投标截止时间")
    private Date quotationEndDate;

    /**
     * 付款方式ID
     */
    @ApiModelProperty(value = "付款方式ID")
    private Long paymentTypeId;

    /**
     * 付款方式
     */
    @ApiModelProperty(value = "付款方式")
    private String paymentTypeName;

    /**
     * 付款条款ID
     */
    @ApiModelProperty(value = "付款条款ID")
    private String paymentTerm;

    /**
     * 轮次
     */
    @ApiModelProperty(value = "轮次")
    private Long roundNumber;

    /**
     * 版本
     */
    @ApiModelProperty(value = "版本")
    private Long versionNumber;

    /**
     * 招标附件UUID
     */
    @ApiModelProperty(value = "招标附件UUID")
    private String techAttachmentUuid;

    /**
     * 预定标附件UUID
     */
    @ApiModelProperty(value = "预定标附件UUID")
    private String preAttachmentUuid;

    @ApiModelProperty(value = "开标地点")
    private String bidOpenLocation;

    @ApiModelProperty(value = "采购联系人")
    private String purName;

    @ApiModelProperty(value = "联系人电话")
    private String purPhone;

    @ApiModelProperty(value = "联系人邮箱")
    private String purEmail;

    @ApiModelProperty(value = "澄清函截止时间")
    private Date clarifyEndTime;

    @ApiModelProperty(value = "预审申请截止时间")
    private Date prequalEndDate;

    @ApiModelProperty(value = "审查方式SSRC.REVIEW_METHOD(QUALIFIED/合格制 | LIMITED_QUANTITY/有限数量制)")
    @LovValue(value = "SSRC.REVIEW_METHOD", meaningField = "reviewMethodMeaning")
    private String reviewMethod;

    /**
     * A Long bound described alongside reviewMethod; nothing in this class checks it against
     * reviewMethod or keeps it non-negative.
     */
    @ApiModelProperty(value = "合格上限")
    private Long qualifiedLimit;

    @ApiModelProperty(value = "预审文件费")
    private BigDecimal prequalFileExpense;

    @ApiModelProperty(value = "预审备注")
    private String prequalRemark;

    @ApiModelProperty(value = "预审附件")
    private String prequalAttachmentUuid;

    private String reviewMethodMeaning;

    @ApiModelProperty(value = "寻源事项说明必需标志")
    private Integer matterRequireFlag;

    @ApiModelProperty(value = "寻源事项说明")
    private String matterDetail;

    @ApiModelProperty(value = "项目编号")
    private String projectNum;

    @ApiModelProperty(value = "项目名称")
    private String projectName;

    @ApiModelProperty(value = "项目地址")
    private String projectAddress;

    @ApiModelProperty(value = "评标方法")
    private String evalMethodName;

    /**
     * Unlike bidType and reviewMethod, the code list is given through lovCode rather than value;
     * meaningField points at sourceStageMeaning below.
     */
    @ApiModelProperty(value = "招标阶段")
    @LovValue(lovCode = "SSRC.SOURCE_STAGE", meaningField = "sourceStageMeaning")
    private String sourceStage;

    /**
     * Display text for sourceStage; in this class only its setter writes it.
     */
    private String sourceStageMeaning;

    /**
     * An Integer flag rather than a boolean, so it can be null as well as YES or NO.
     */
    @ApiModelProperty(value = "是否资格预审")
    private Integer preQualificationFlag;

    @ApiModelProperty(value = "招标商务附件UUID")
    private String businessAttachmentUuid;

    /**
     * The only money field the visibility layer touches: setNullByVisibleFlag sets it to null when
     * totalBudgetFlag is NO.
     */
    @ApiModelProperty(value = "预算金额")
    private BigDecimal totalBudget;

    /**
     * Visibility flag for techAttachmentUuid, set to BaseConstants.Flag.YES or NO by the template
     * methods. Null means no method has set it yet, and setNullByVisibleFlag then leaves the UUID
     * in place.
     */
    @ApiModelProperty(value = "技术附件是否可见")
    private Integer techAttachmentFlag;

    /**
     * Same rule as techAttachmentFlag, applied to businessAttachmentUuid.
     */
    @ApiModelProperty(value = "商务附件是否可见")
    private Integer businessAttachmentFlag;

    /**
     * Same rule, applied to totalBudget; setDefaultVisibleFlag starts this flag at NO while the
     * two attachment flags start at YES.
     */
    @ApiModelProperty(value = "预算金额是否可见")
    private Integer totalBudgetFlag;

    private String bidTypeMeaning;

    @ApiModelProperty(value = "是否需现场踏勘")
    private Integer explorationFlag;

    /**
     * Held as a String, not a Date, so the text is stored as entered, including a time period as
     * the description allows; nothing in this class parses it.
     */
    @ApiModelProperty(value = "踏勘日期(可填写时间段)")
    private String explorationDate;

    private BigDecimal bidBond;

    @ApiModelProperty(value = "寻源方式SSRC.SOURCE_METHOD(INVITE/邀请|OPEN/合作伙伴公开|ALL_OPEN/全平台公开)")
    private String sourceMethod;

    public BigDecimal getBidBond() {
        return bidBond;
    }

    public void setBidBond(BigDecimal bidBond) {
        this.bidBond = bidBond;
    }

    public String getBidTypeMeaning() {
        return bidTypeMeaning;
    }

    public void setBidTypeMeaning(String bidTypeMeaning) {
        this.bidTypeMeaning = bidTypeMeaning;
    }

    /**
     * Returns the flag exactly as last written by a setter or a visibility method; it stays null
     * until one of them runs.
     */
    public Integer getTechAttachmentFlag() {
        return techAttachmentFlag;
    }

    /**
     * A direct write that bypasses the template rules; setNullByVisibleFlag treats a flag set here
     * the same as one derived from a template column.
     */
    public void setTechAttachmentFlag(Integer techAttachmentFlag) {
        this.techAttachmentFlag = techAttachmentFlag;
    }

    public Integer getBusinessAttachmentFlag() {
        return businessAttachmentFlag;
    }

    public void setBusinessAttachmentFlag(Integer businessAttachmentFlag) {
        this.businessAttachmentFlag = businessAttachmentFlag;
    }

    public Integer getTotalBudgetFlag() {
        return totalBudgetFlag;
    }

    public void setTotalBudgetFlag(Integer totalBudgetFlag) {
        this.totalBudgetFlag = totalBudgetFlag;
    }

    /**
     * Returns null after setNullByVisibleFlag has run with businessAttachmentFlag equal to NO.
     */
    public String getBusinessAttachmentUuid() {
        return businessAttachmentUuid;
    }

    public void setBusinessAttachmentUuid(String businessAttachmentUuid) {
        this.businessAttachmentUuid = businessAttachmentUuid;
    }

    /**
     * Returns the same Date instance the field holds, not a copy, so changing the returned Date
     * changes this object; the other Date getters behave the same way.
     */
    public Date getClarifyEndTime() {
        return clarifyEndTime;
    }

    public void setClarifyEndTime(Date clarifyEndTime) {
        this.clarifyEndTime = clarifyEndTime;
    }

    /**
     * Returns null after setNullByVisibleFlag has run with totalBudgetFlag equal to NO.
     */
    public BigDecimal getTotalBudget() {
        return totalBudget;
    }

    public void setTotalBudget(BigDecimal totalBudget) {
        this.totalBudget = totalBudget;
    }

    /**
     * @return 表ID，主键，供其他表做外键
     */
    public Long getBidHeaderId() {
        return bidHeaderId;
    }

    public void setBidHeaderId(Long bidHeaderId) {
        this.bidHeaderId = bidHeaderId;
    }

    /**
     * @return 所属租户ID，hpfm_tenant.tenant_id
     */
    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    /**
     * @return 招标编号
     */
    public String getBidNum() {
        return bidNum;
    }

    public void setBidNum(String bidNum) {
        this.bidNum = bidNum;
    }

    /**
     * @return 招标事项
     */
    public String getBidTitle() {
        return bidTitle;
    }

    public void setBidTitle(String bidTitle) {
        this.bidTitle = bidTitle;
    }

    /**
     * @return 寻源模板ID
     */
    public Long getTemplateId() {
        return templateId;
    }

    public void setTemplateId(Long templateId) {
        this.templateId = templateId;
    }

    /**
     * @return 评标方法ID
     */
    public Long getMethodId() {
        return methodId;
    }

    public void setMethodId(Long methodId) {
        this.methodId = methodId;
    }

    /**
     * @return 招标类别
     */
    public String getBidType() {
        return bidType;
    }

    public void setBidType(String bidType) {
        this.bidType = bidType;
    }

    /**
     * @return 采购方采购组织ID
     */
    public Long getPurOrganizationId() {
        return purOrganizationId;
    }

    public void setPurOrganizationId(Long purOrganizationId) {
        this.purOrganizationId = purOrganizationId;
    }

    /**
     * @return 采购方企业ID
     */
    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    /**
     * @return 采购方企业名称
     */
    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    /**
     * @return 最大中标数
     */
    public Long getMaxBidNumber() {
        return maxBidNumber;
    }

    public void setMaxBidNumber(Long maxBidNumber) {
        this.maxBidNumber = maxBidNumber;
    }

    /**
     * @return 开标时间
     */
    public Date getBidOpenDate() {
        return bidOpenDate;
    }

    public void setBidOpenDate(Date bidOpenDate) {
        this.bidOpenDate = bidOpenDate;
    }

    /**
     * @return 项目地点
     */
    public String getBidLocation() {
        return bidLocation;
    }

    public void setBidLocation(String bidLocation) {
        this.bidLocation = bidLocation;
    }

    /**
     * @return 招标文件费
     */
    public BigDecimal getBidFileExpense() {
        return bidFileExpense;
    }

    public void setBidFileExpense(BigDecimal bidFileExpense) {
        this.bidFileExpense = bidFileExpense;
    }

    /**
     * @return 币种
     */
    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    /**
     * @return 汇率
     */
    public BigDecimal getExchangeRate() {
        return exchangeRate;
    }

    public void setExchangeRate(BigDecimal exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    /**
     * @return 投标开始时间
     */
    public Date getQuotationStartDate() {
        return quotationStartDate;
    }

    public void setQuotationStartDate(Date quotationStartDate) {
        this.quotationStartDate = quotationStartDate;
    }

    /**
     * @return 投标截止时间
     */
    public Date getQuotationEndDate() {
        return quotationEndDate;
    }

    public void setQuotationEndDate(Date quotationEndDate) {
        this.quotationEndDate = quotationEndDate;
    }

    /**
     * @return 付款方式ID
     */
    public Long getPaymentTypeId() {
        return paymentTypeId;
    }

    public void setPaymentTypeId(Long paymentTypeId) {
        this.paymentTypeId = paymentTypeId;
    }

    /**
     * @return 付款条款ID
     */
    public String getPaymentTerm() {
        // The field comment calls this an ID, but the value is a String and is passed through
        // unchanged.
        return paymentTerm;
    }

    public void setPaymentTerm(String paymentTerm) {
        this.paymentTerm = paymentTerm;
    }

    /**
     * @return 轮次
     */
    public Long getRoundNumber() {
        return roundNumber;
    }

    public void setRoundNumber(Long roundNumber) {
        this.roundNumber = roundNumber;
    }

    /**
     * @return 版本
     */
    public Long getVersionNumber() {
        return versionNumber;
    }

    public void setVersionNumber(Long versionNumber) {
        this.versionNumber = versionNumber;
    }

    /**
     * @return 招标附件UUID
     */
    public String getTechAttachmentUuid() {
        return techAttachmentUuid;
    }

    public void setTechAttachmentUuid(String techAttachmentUuid) {
        this.techAttachmentUuid = techAttachmentUuid;
    }

    public Date getPrequalEndDate() {
        return prequalEndDate;
    }

    public void setPrequalEndDate(Date prequalEndDate) {
        this.prequalEndDate = prequalEndDate;
    }

    public String getReviewMethod() {
        return reviewMethod;
    }

    public void setReviewMethod(String reviewMethod) {
        this.reviewMethod = reviewMethod;
    }

    public Long getQualifiedLimit() {
        return qualifiedLimit;
    }

    public void setQualifiedLimit(Long qualifiedLimit) {
        this.qualifiedLimit = qualifiedLimit;
    }

    public BigDecimal getPrequalFileExpense() {
        return prequalFileExpense;
    }

    public void setPrequalFileExpense(BigDecimal prequalFileExpense) {
        this.prequalFileExpense = prequalFileExpense;
    }

    public String getPrequalRemark() {
        return prequalRemark;
    }

    public void setPrequalRemark(String prequalRemark) {
        this.prequalRemark = prequalRemark;
    }

    public String getPrequalAttachmentUuid() {
        return prequalAttachmentUuid;
    }

    public void setPrequalAttachmentUuid(String prequalAttachmentUuid) {
        this.prequalAttachmentUuid = prequalAttachmentUuid;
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

    public String getProjectAddress() {
        return projectAddress;
    }

    public void setProjectAddress(String projectAddress) {
        this.projectAddress = projectAddress;
    }

    public String getEvalMethodName() {
        return evalMethodName;
    }

    public void setEvalMethodName(String evalMethodName) {
        this.evalMethodName = evalMethodName;
    }

    public String getSourceStage() {
        return sourceStage;
    }

    public void setSourceStage(String sourceStage) {
        this.sourceStage = sourceStage;
    }

    public String getPurOrganizationName() {
        return purOrganizationName;
    }

    public void setPurOrganizationName(String purOrganizationName) {
        this.purOrganizationName = purOrganizationName;
    }

    public String getPaymentTypeName() {
        return paymentTypeName;
    }

    public void setPaymentTypeName(String paymentTypeName) {
        this.paymentTypeName = paymentTypeName;
    }

    public String getPreAttachmentUuid() {
        return preAttachmentUuid;
    }

    public void setPreAttachmentUuid(String preAttachmentUuid) {
        this.preAttachmentUuid = preAttachmentUuid;
    }

    public Integer getPreQualificationFlag() {
        return preQualificationFlag;
    }

    public void setPreQualificationFlag(Integer preQualificationFlag) {
        this.preQualificationFlag = preQualificationFlag;
    }

    public String getReviewMethodMeaning() {
        return reviewMethodMeaning;
    }

    public void setReviewMethodMeaning(String reviewMethodMeaning) {
        this.reviewMethodMeaning = reviewMethodMeaning;
    }

    public String getSourceStageMeaning() {
        return sourceStageMeaning;
    }

    public void setSourceStageMeaning(String sourceStageMeaning) {
        this.sourceStageMeaning = sourceStageMeaning;
    }

    public String getBidOpenLocation() {
        return bidOpenLocation;
    }

    public void setBidOpenLocation(String bidOpenLocation) {
        this.bidOpenLocation = bidOpenLocation;
    }

    public String getPurName() {
        return purName;
    }

    public void setPurName(String purName) {
        this.purName = purName;
    }

    public String getPurPhone() {
        return purPhone;
    }

    public void setPurPhone(String purPhone) {
        this.purPhone = purPhone;
    }

    public String getPurEmail() {
        return purEmail;
    }

    public void setPurEmail(String purEmail) {
        this.purEmail = purEmail;
    }

    /**
     * Accessor for explorationFlag. Its name has a lowercase letter after get, so callers must use
     * getexplorationFlag and setexplorationFlag exactly as spelled.
     */
    public Integer getexplorationFlag() {
        return explorationFlag;
    }

    public void setexplorationFlag(Integer explorationFlag) {
        this.explorationFlag = explorationFlag;
    }

    /**
     * The same spelling as getexplorationFlag applies to both accessors of explorationDate.
     */
    public String getexplorationDate() {
        return explorationDate;
    }

    public void setexplorationDate(String explorationDate) {
        this.explorationDate = explorationDate;
    }

    public String getSourceMethod() {
        return sourceMethod;
    }

    public void setSourceMethod(String sourceMethod) {
        this.sourceMethod = sourceMethod;
    }

    public Integer getMatterRequireFlag() {
        return matterRequireFlag;
    }

    public void setMatterRequireFlag(Integer matterRequireFlag) {
        this.matterRequireFlag = matterRequireFlag;
    }

    public String getMatterDetail() {
        return matterDetail;
    }

    public void setMatterDetail(String matterDetail) {
        this.matterDetail = matterDetail;
    }


    /**
     * 按可见标志清空不可见的商务附件、技术附件与预算金额
     */
    public void setNullByVisibleFlag() {
        // BaseConstants.Flag.NO.equals(...) makes a null flag compare as unequal, so only an
        // explicit NO clears a value. The clearing is one-way: setting a flag back to YES later
        // does not restore a value that has already been nulled.
        if (BaseConstants.Flag.NO.equals(businessAttachmentFlag)) {
            businessAttachmentUuid = null;
        }
        // Example: techAttachmentFlag is NO and techAttachmentUuid is set, so the UUID becomes
        // null. If the flag is YES or null, the UUID is kept.
        if (BaseConstants.Flag.NO.equals(techAttachmentFlag)) {
            techAttachmentUuid = null;
        }
        // The flags themselves are left unchanged, so a second call with the same flags changes
        // nothing further.
        if (BaseConstants.Flag.NO.equals(totalBudgetFlag)) {
            totalBudget = null;
        }
    }

    /**
     * 按模板字段的开标前可见标志设置可见性，供应商不可见时一律不可见
     */
    public void setBeforeVisibleFlag(TmplFieldCol tmplFieldCol) {
        // Matches on the template column's field name. Any other name matches no case and leaves
        // every flag unchanged, and a null field name throws NullPointerException because a String
        // switch dereferences its value.
        switch (tmplFieldCol.getFieldName()) {
            case "businessAttachmentUuid":
                // Supplier visibility overrides the before flag: supplierVisibleFlag NO forces
                // businessAttachmentFlag to NO whatever beforeVisibleFlag says.
                if (tmplFieldCol.getSupplierVisibleFlag() == BaseConstants.Flag.NO) {
                    this.setBusinessAttachmentFlag(BaseConstants.Flag.NO);
                } else {
                    // Otherwise only an explicit YES counts. Example: supplier YES and before null
                    // gives NO; supplier YES and before YES gives YES.
                    this.setBusinessAttachmentFlag(Objects.equals(BaseConstants.Flag.YES, tmplFieldCol.getBeforeVisibleFlag()) ? BaseConstants.Flag.YES : BaseConstants.Flag.NO);
                }
                break;
            // Applies the same two-step rule as the business attachment, but writes
            // techAttachmentFlag.
            case "techAttachmentUuid":
                if (tmplFieldCol.getSupplierVisibleFlag() == BaseConstants.Flag.NO) {
                    this.setTechAttachmentFlag(BaseConstants.Flag.NO);
                } else {
                    this.setTechAttachmentFlag(Objects.equals(BaseConstants.Flag.YES, tmplFieldCol.getBeforeVisibleFlag()) ? BaseConstants.Flag.YES : BaseConstants.Flag.NO);
                }
                break;
            // Applies the same rule again, but writes totalBudgetFlag.
            case "totalBudget":
                if (tmplFieldCol.getSupplierVisibleFlag() == BaseConstants.Flag.NO) {
                    this.setTotalBudgetFlag(BaseConstants.Flag.NO);
                } else {
                    this.setTotalBudgetFlag(Objects.equals(BaseConstants.Flag.YES, tmplFieldCol.getBeforeVisibleFlag()) ? BaseConstants.Flag.YES : BaseConstants.Flag.NO);
                }
                break;
        }
    }

    /**
     * 按模板字段的开标后可见标志设置可见性
     */
    public void setAfterVisibleFlag(TmplFieldCol tmplFieldCol) {
        // Unlike setBeforeVisibleFlag and setPrequalVisibleFlag, there is no supplierVisibleFlag
        // check; the after flag alone decides. So supplierVisibleFlag NO with afterVisibleFlag YES
        // still yields YES.
        switch (tmplFieldCol.getFieldName()) {
            case "businessAttachmentUuid":
                // Objects.equals with YES as the first argument turns a null afterVisibleFlag into
                // NO rather than an exception.
                this.setBusinessAttachmentFlag(Objects.equals(BaseConstants.Flag.YES, tmplFieldCol.getAfterVisibleFlag()) ? BaseConstants.Flag.YES : BaseConstants.Flag.NO);
                break;
            case "techAttachmentUuid":
                this.setTechAttachmentFlag(Objects.equals(BaseConstants.Flag.YES, tmplFieldCol.getAfterVisibleFlag()) ? BaseConstants.Flag.YES : BaseConstants.Flag.NO);
                break;
            // As in the other branches, only an explicit YES makes the budget visible; an
            // unmatched field name falls through with no change.
            case "totalBudget":
                this.setTotalBudgetFlag(Objects.equals(BaseConstants.Flag.YES, tmplFieldCol.getAfterVisibleFlag()) ? BaseConstants.Flag.YES : BaseConstants.Flag.NO);
                break;
        }
    }

    /**
     * 按模板字段的资格预审可见标志设置可见性，供应商不可见时一律不可见
     */
    public void setPrequalVisibleFlag(TmplFieldCol tmplFieldCol) {
        // Same structure as setBeforeVisibleFlag, with prequalVisibleFlag taking the place of
        // beforeVisibleFlag.
        switch (tmplFieldCol.getFieldName()) {
            case "businessAttachmentUuid":
                // Example: supplierVisibleFlag NO and prequalVisibleFlag YES give
                // businessAttachmentFlag NO, so a later setNullByVisibleFlag clears
                // businessAttachmentUuid.
                if (tmplFieldCol.getSupplierVisibleFlag() == BaseConstants.Flag.NO) {
                    this.setBusinessAttachmentFlag(BaseConstants.Flag.NO);
                } else {
                    this.setBusinessAttachmentFlag(Objects.equals(BaseConstants.Flag.YES, tmplFieldCol.getPrequalVisibleFlag()) ? BaseConstants.Flag.YES : BaseConstants.Flag.NO);
                }
                break;
            case "techAttachmentUuid":
                // Supplier NO again wins for the technical attachment before prequalVisibleFlag is
                // read.
                if (tmplFieldCol.getSupplierVisibleFlag() == BaseConstants.Flag.NO) {
                    this.setTechAttachmentFlag(BaseConstants.Flag.NO);
                } else {
                    this.setTechAttachmentFlag(Objects.equals(BaseConstants.Flag.YES, tmplFieldCol.getPrequalVisibleFlag()) ? BaseConstants.Flag.YES : BaseConstants.Flag.NO);
                }
                break;
            case "totalBudget":
                // The same override applies to the budget, so a column hidden from suppliers stays
                // hidden during prequalification.
                if (tmplFieldCol.getSupplierVisibleFlag() == BaseConstants.Flag.NO) {
                    this.setTotalBudgetFlag(BaseConstants.Flag.NO);
                } else {
                    this.setTotalBudgetFlag(Objects.equals(BaseConstants.Flag.YES, tmplFieldCol.getPrequalVisibleFlag()) ? BaseConstants.Flag.YES : BaseConstants.Flag.NO);
                }
                break;
        }
    }

    /**
     * 按模板字段的供应商可见标志设置可见性
     */
    public void setSupplierVisibleFlag(TmplFieldCol tmplFieldCol) {
        // Reads only supplierVisibleFlag; a null value becomes NO, the same as an explicit NO.
        switch (tmplFieldCol.getFieldName()) {
            case "businessAttachmentUuid":
                this.setBusinessAttachmentFlag(Objects.equals(BaseConstants.Flag.YES, tmplFieldCol.getSupplierVisibleFlag()) ? BaseConstants.Flag.YES : BaseConstants.Flag.NO);
                break;
            case "techAttachmentUuid":
                this.setTechAttachmentFlag(Objects.equals(BaseConstants.Flag.YES, tmplFieldCol.getSupplierVisibleFlag()) ? BaseConstants.Flag.YES : BaseConstants.Flag.NO);
                break;
            case "totalBudget":
                // Example: supplierVisibleFlag YES on the totalBudget column gives totalBudgetFlag
                // YES, so setNullByVisibleFlag keeps the budget.
                this.setTotalBudgetFlag(Objects.equals(BaseConstants.Flag.YES, tmplFieldCol.getSupplierVisibleFlag()) ? BaseConstants.Flag.YES : BaseConstants.Flag.NO);
                break;
        }
    }

    /**
     * Sets all three flags without reading any template column. A template method called
     * afterwards overwrites only the flag of the field it matches, so calling this first keeps
     * these defaults for any of the three fields the template does not list.
     */
    public void setDefaultVisibleFlag() {
        // With these defaults, a following setNullByVisibleFlag clears totalBudget and keeps both
        // attachment UUIDs.
        this.totalBudgetFlag = BaseConstants.Flag.NO;
        this.businessAttachmentFlag = BaseConstants.Flag.YES;
        this.techAttachmentFlag = BaseConstants.Flag.YES;
    }
}
