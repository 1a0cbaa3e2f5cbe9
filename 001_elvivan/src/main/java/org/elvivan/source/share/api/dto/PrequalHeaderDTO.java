/*
 * Carries a prequalification header together with fields of the RFX it belongs to, and inherits
 * whatever AuditDomain declares. Every field is a plain getter/setter pair with no checks or
 * defaults, so any of them may be null. Each code field marked @LovValue names a lookup and a
 * separate *Meaning string field to hold its display text, and the two are set independently.
 * Fields described as a creation-date "from" and "to" form a range rather than a stored date.
 */
package org.elvivan.source.share.api.dto;

import io.choerodon.mybatis.domain.AuditDomain;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Date;

import org.hzero.boot.platform.lov.annotation.LovValue;

/**
 * PrequalHeader
 */

public class PrequalHeaderDTO extends AuditDomain {

    /**
     * Primary key of the header, described as the target of other tables' foreign keys;
     * rfxHeaderId below links it to one RFX header.
     */
    @ApiModelProperty(value = "表ID，主键，供其他表做外键")
    private Long prequalHeaderId;
    @ApiModelProperty(value = "租户ID")
    private Long tenantId;
    @ApiModelProperty(value = "询价单头ID")
    private Long rfxHeaderId;
    @ApiModelProperty(value = "预审申请截止时间")
    private Date prequalEndDate;
    @ApiModelProperty(value = "申请提交地点")
    private String prequalLocation;
    /**
     * The description lists QUALIFIED and LIMITED_QUANTITY as codes; the annotation's meaningField
     * points at reviewMethodMeaning by name, so renaming that field requires changing this
     * attribute too.
     */
    @ApiModelProperty(value = "审查方式SSRC.REVIEW_METHOD(QUALIFIED/合格制 | LIMITED_QUANTITY/有限数量制)")
    @LovValue(value = "SSRC.REVIEW_METHOD", meaningField = "reviewMethodMeaning")
    private String reviewMethod;
    /**
     * Described as the qualified upper limit; nothing in this class checks it against reviewMethod
     * or requires it to be set.
     */
    @ApiModelProperty(value = "合格上限")
    private Long qualifiedLimit;
    /**
     * Boxed Integer flag, so it can be null as well as set; nothing here clears prequalFileExpense
     * when the file is free, so the two can disagree unless callers keep them in step.
     */
    @ApiModelProperty(value = "预审文件免费标志")
    private Integer fileFreeFlag;
    /**
     * BigDecimal keeps the fee as an exact decimal amount rather than a rounded floating-point
     * value.
     */
    @ApiModelProperty(value = "预审文件费")
    private BigDecimal prequalFileExpense;
    @ApiModelProperty(value = "预审备注")
    private String prequalRemark;
    @ApiModelProperty(value = "启用评分标识")
    private Integer enableScoreFlag;
    @ApiModelProperty(value = "附件UUID")
    private String prequalAttachmentUuid;
    /**
     * Status code whose description lists the unapproved and approved values; its display text
     * goes into prequalStatusMeaning, named by meaningField.
     */
    @ApiModelProperty(value = "资格预审头状态SSRC.PRE_QUALIFICATION_STATUS(NO_APPROVED/未审批| APPLOVED/已审批)")
    @LovValue(value = "SSRC.PRE_QUALIFICATION_STATUS", meaningField = "prequalStatusMeaning")
    private String prequalStatus;
    /**
     * Holds only the reviewer's id; the display name travels separately in prequalUserName and is
     * not derived from it here.
     */
    @ApiModelProperty(value = "审查员")
    private Long prequalUserId;
    /**
     * The current user, for the line list query.
     */
    private Long userId;
    @ApiModelProperty(value = "审批意见")
    private String approvedRemark;

    /**
     * Plain string with no lookup annotation, so no meaning field is paired with it.
     */
    private String prequalCategory;

    @ApiModelProperty(value = "审批时间")
    private Date approvedDate;

    /**
     * Separate from prequalAttachmentUuid above; each has its own getter and setter, and neither
     * is derived from the other.
     */
    private String attachmentUuid;



    /**
     * Targets of the meaningField attributes on the annotated code fields in this class; each
     * holds display text only, and nothing here updates it when its code field changes.
     */
    private String reviewMethodMeaning;
    private String prequalStatusMeaning;
    private String sourceCategoryMeaning;
    private String sourceMethodMeaning;
    private String auctionDirectionMeaning;
    private String rfxStatusMeaning;

    /**
     * From here down the fields describe the RFX that rfxHeaderId refers to, going by their
     * descriptions: its status, title, category, method, number, template, company and dates.
     */
    @ApiModelProperty("状态,询价单的状态")
    @LovValue(value = "SSRC.RFX_STATUS", meaningField = "rfxStatusMeaning")
    private String rfxStatus;

    @ApiModelProperty("寻源事项，就是寻源单标题")
    private String rfxTitle;

    @ApiModelProperty("寻源类别")
    @LovValue(value = "SSRC.SOURCE_CATEGORY", meaningField = "sourceCategoryMeaning")
    private String sourceCategory;

    @ApiModelProperty("寻源方式")
    @LovValue(value = "SSRC.SOURCE_METHOD", meaningField = "sourceMethodMeaning")
    private String sourceMethod;

    @ApiModelProperty("询价单号")
    private String rfxNum;

    @ApiModelProperty("模板名称")
    private String templateName;

    /**
     * companyId and companyName are set independently; nothing here keeps the name matched to the
     * id.
     */
    @ApiModelProperty("公司id")
    private Long companyId;

    @ApiModelProperty("公司名称")
    private String companyName;

    @ApiModelProperty("采购组织名称")
    private String purOrganizationName;

    @ApiModelProperty("竞价方向")
    @LovValue(value = "SSRC.SOURCE_AUCTION_DIRECTION", meaningField = "auctionDirectionMeaning")
    private String auctionDirection;

    /**
     * Described as the start of a creation-date range; together with creationDateTo it gives both
     * ends, and either end may be null.
     */
    @ApiModelProperty("创建日期从")
    private Date creationDateFrom;

    @ApiModelProperty("创建日期至")
    private Date creationDateTo;

    @ApiModelProperty("审批员名")
    private String prequalUserName;

    @ApiModelProperty("报价截止时间")
    private Date quotationEndDate;

    @ApiModelProperty("报价开始时间")
    private Date quotationStartDate;

    /**
     * Described only as an operation flag; this class assigns it no values or meaning.
     */
    @ApiModelProperty("操作flag")
    private Integer prequalFlag;

    /**
     * The description calls this the creation date while the field name says released; callers
     * decide which date they store here.
     */
    @ApiModelProperty("创建日期")
    private Date releasedDate;

    /**
     * Round number as a boxed Integer, so it is null rather than zero when unset.
     */
    @ApiModelProperty("轮次")
    private Integer roundNumber;

    /**
     * getter
     * @return attachmentUuid
     */
    public String getAttachmentUuid() {
        return attachmentUuid;
    }

    /**
     * setter
     *
     * @param attachmentUuid attachmentUuid
     */
    public void setAttachmentUuid(String attachmentUuid) {
        this.attachmentUuid = attachmentUuid;
    }

    public String getPrequalCategory() {
        return prequalCategory;
    }

    public void setPrequalCategory(String prequalCategory) {
        this.prequalCategory = prequalCategory;
    }

    public String getRfxStatusMeaning() {
        return rfxStatusMeaning;
    }

    public void setRfxStatusMeaning(String rfxStatusMeaning) {
        this.rfxStatusMeaning = rfxStatusMeaning;
    }

    public Date getReleasedDate() {
        return releasedDate;
    }

    public void setReleasedDate(Date releasedDate) {
        this.releasedDate = releasedDate;
    }

    public Date getQuotationEndDate() {
        return quotationEndDate;
    }

    /**
     * With quotationStartDate this gives the quotation window; no check keeps the end after the
     * start.
     */
    public void setQuotationEndDate(Date quotationEndDate) {
        this.quotationEndDate = quotationEndDate;
    }

    public Date getQuotationStartDate() {
        return quotationStartDate;
    }

    public Integer getRoundNumber() {
        return roundNumber;
    }

    public void setRoundNumber(Integer roundNumber) {
        this.roundNumber = roundNumber;
    }

    public String getPrequalStatusMeaning() {
        return prequalStatusMeaning;
    }

    public void setPrequalStatusMeaning(String prequalStatusMeaning) {
        this.prequalStatusMeaning = prequalStatusMeaning;
    }

    /**
     * Setter for quotationStartDate, placed apart from its getter; it accepts any date, including
     * one after quotationEndDate.
     */
    public void setQuotationStartDate(Date quotationStartDate) {
        this.quotationStartDate = quotationStartDate;
    }

    public Integer getPrequalFlag() {
        return prequalFlag;
    }

    public void setPrequalFlag(Integer prequalFlag) {
        this.prequalFlag = prequalFlag;
    }

    public String getRfxStatus() {
        return rfxStatus;
    }

    /**
     * Sets only the code; rfxStatusMeaning is not touched here, so it keeps its old text until set
     * separately.
     */
    public void setRfxStatus(String rfxStatus) {
        this.rfxStatus = rfxStatus;
    }

    public String getReviewMethodMeaning() {
        return reviewMethodMeaning;
    }

    public void setReviewMethodMeaning(String reviewMethodMeaning) {
        this.reviewMethodMeaning = reviewMethodMeaning;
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

    public String getAuctionDirectionMeaning() {
        return auctionDirectionMeaning;
    }

    public void setAuctionDirectionMeaning(String auctionDirectionMeaning) {
        this.auctionDirectionMeaning = auctionDirectionMeaning;
    }

    public String getRfxTitle() {
        return rfxTitle;
    }

    public void setRfxTitle(String rfxTitle) {
        this.rfxTitle = rfxTitle;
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

    public String getRfxNum() {
        return rfxNum;
    }

    public void setRfxNum(String rfxNum) {
        this.rfxNum = rfxNum;
    }

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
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

    public String getPurOrganizationName() {
        return purOrganizationName;
    }

    public void setPurOrganizationName(String purOrganizationName) {
        this.purOrganizationName = purOrganizationName;
    }

    public String getAuctionDirection() {
        return auctionDirection;
    }

    public void setAuctionDirection(String auctionDirection) {
        this.auctionDirection = auctionDirection;
    }

    public Date getCreationDateFrom() {
        return creationDateFrom;
    }

    public void setCreationDateFrom(Date creationDateFrom) {
        this.creationDateFrom = creationDateFrom;
    }

    public Date getCreationDateTo() {
        return creationDateTo;
    }

    public void setCreationDateTo(Date creationDateTo) {
        this.creationDateTo = creationDateTo;
    }

    public String getPrequalUserName() {
        return prequalUserName;
    }

    public void setPrequalUserName(String prequalUserName) {
        this.prequalUserName = prequalUserName;
    }

    public Long getPrequalHeaderId() {
        return prequalHeaderId;
    }

    public void setPrequalHeaderId(Long prequalHeaderId) {
        this.prequalHeaderId = prequalHeaderId;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public Long getRfxHeaderId() {
        return rfxHeaderId;
    }

    public void setRfxHeaderId(Long rfxHeaderId) {
        this.rfxHeaderId = rfxHeaderId;
    }

    public Date getPrequalEndDate() {
        return prequalEndDate;
    }

    public void setPrequalEndDate(Date prequalEndDate) {
        this.prequalEndDate = prequalEndDate;
    }

    public String getPrequalLocation() {
        return prequalLocation;
    }

    public void setPrequalLocation(String prequalLocation) {
        this.prequalLocation = prequalLocation;
    }

    public String getReviewMethod() {
        return reviewMethod;
    }

    /**
     * Changing the code here leaves reviewMethodMeaning as it was; both must be updated for them
     * to match.
     */
    public void setReviewMethod(String reviewMethod) {
        this.reviewMethod = reviewMethod;
    }

    public Long getQualifiedLimit() {
        return qualifiedLimit;
    }

    /**
     * Accepts any value, including null, zero or negative; no range check is made.
     */
    public void setQualifiedLimit(Long qualifiedLimit) {
        this.qualifiedLimit = qualifiedLimit;
    }

    public Integer getFileFreeFlag() {
        return fileFreeFlag;
    }

    public void setFileFreeFlag(Integer fileFreeFlag) {
        this.fileFreeFlag = fileFreeFlag;
    }

    public BigDecimal getPrequalFileExpense() {
        return prequalFileExpense;
    }

    /**
     * Stores the given reference as is; no scale, sign or link to fileFreeFlag is enforced.
     */
    public void setPrequalFileExpense(BigDecimal prequalFileExpense) {
        this.prequalFileExpense = prequalFileExpense;
    }

    public String getPrequalRemark() {
        return prequalRemark;
    }

    public void setPrequalRemark(String prequalRemark) {
        this.prequalRemark = prequalRemark;
    }

    public Integer getEnableScoreFlag() {
        return enableScoreFlag;
    }

    public void setEnableScoreFlag(Integer enableScoreFlag) {
        this.enableScoreFlag = enableScoreFlag;
    }

    public String getPrequalAttachmentUuid() {
        return prequalAttachmentUuid;
    }

    public void setPrequalAttachmentUuid(String prequalAttachmentUuid) {
        this.prequalAttachmentUuid = prequalAttachmentUuid;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getPrequalUserId() {
        return prequalUserId;
    }

    public void setPrequalUserId(Long prequalUserId) {
        this.prequalUserId = prequalUserId;
    }

    public Date getApprovedDate() {
        return approvedDate;
    }

    public void setApprovedDate(Date approvedDate) {
        this.approvedDate = approvedDate;
    }

    public String getPrequalStatus() {
        return prequalStatus;
    }

    /**
     * Sets only the status code; prequalStatusMeaning keeps its previous text until it is set as
     * well.
     */
    public void setPrequalStatus(String prequalStatus) {
        this.prequalStatus = prequalStatus;
    }

    public String getApprovedRemark() {
        return approvedRemark;
    }

    public void setApprovedRemark(String approvedRemark) {
        this.approvedRemark = approvedRemark;
    }
}
