/*
 * Carries one prequalification header and the sourcing document it belongs to as a single flat
 * object, along with display-meaning fields and creation-date bounds that the header alone lacks.
 * Coded values such as reviewMethod, prequalStatus, sourceStatus, sourceCategory, sourceMethod and
 * auctionDirection are each tied by @LovValue to a value set and to a sibling String field for
 * their meaning text. Besides plain accessors, the only behaviour is the pair of initPrequalDate
 * overloads. Each fills the object from a PrequalHeaderDTO or a PrequalHeader entity by a bulk
 * property copy, then maps the fields whose names differ between source and target.
 */
package org.elvivan.source.share.api.dto;

import io.choerodon.mybatis.domain.AuditDomain;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Date;

import org.hzero.boot.platform.lov.annotation.LovValue;
import org.springframework.beans.BeanUtils;
import org.elvivan.source.share.domain.entity.PrequalHeader;

/**
 * 资格预审头表 EventDataDTO
 */
public class PrequalEventDataDTO extends AuditDomain {

    @ApiModelProperty("表ID，主键，供其他表做外键")
    private Long prequalHeaderId;
    @ApiModelProperty("租户ID")
    private Long tenantId;
    @ApiModelProperty("询价单头ID")
    private Long sourceHeaderId;
    @ApiModelProperty("预审申请截止时间")
    private Date prequalEndDate;
    @ApiModelProperty("申请提交地点")
    private String prequalLocation;
    /**
     * The stored value is a code from SSRC.REVIEW_METHOD, and reviewMethodMeaning receives its
     * text. The meaningField string refers to that field by name, so renaming either side without
     * the other breaks the pairing silently.
     */
    @ApiModelProperty("审查方式SSRC.REVIEW_METHOD(QUALIFIED/合格制 | LIMITED_QUANTITY/有限数量制)")
    @LovValue(value = "SSRC.REVIEW_METHOD", meaningField = "reviewMethodMeaning")
    private String reviewMethod;
    /**
     * Nothing in this class checks this limit against reviewMethod. It is set only by its setter
     * or by the property copy in initPrequalDate.
     */
    @ApiModelProperty("合格上限")
    private Long qualifiedLimit;
    @ApiModelProperty("预审文件免费标志")
    private Integer fileFreeFlag;
    @ApiModelProperty("预审文件费")
    private BigDecimal prequalFileExpense;
    @ApiModelProperty("预审备注")
    private String prequalRemark;
    @ApiModelProperty("启用评分标识")
    private Integer enableScoreFlag;
    @ApiModelProperty("附件UUID")
    private String prequalAttachmentUuid;
    /**
     * Same pattern as reviewMethod: the code comes from SSRC.PRE_QUALIFICATION_STATUS and its text
     * goes to prequalStatusMeaning.
     */
    @ApiModelProperty("资格预审头状态SSRC.PRE_QUALIFICATION_STATUS(NO_APPROVED/未审批| APPLOVED/已审批)")
    @LovValue(value = "SSRC.PRE_QUALIFICATION_STATUS", meaningField = "prequalStatusMeaning")
    private String prequalStatus;
    @ApiModelProperty("审查员")
    private Long prequalUserId;
    @ApiModelProperty("审批意见")
    private String approvedRemark;
    /**
     * Has no API description. Both initPrequalDate overloads read the source's prequalCategory
     * into sourceFrom, and the bulk copy also fills this same-named field, so after either call
     * the two hold the same value.
     */
    private String prequalCategory;
    @ApiModelProperty("审批时间")
    private Date approvedDate;

    /**
     * Kept apart from prequalAttachmentUuid. This class never links the two, so each is filled
     * only from a same-named source property or its own setter.
     */
    private String attachmentUuid;

    private String reviewMethodMeaning;
    private String prequalStatusMeaning;

    /**
     * Target of the meaningField on sourceCategory below.
     */
    private String sourceCategoryMeaning;

    /**
     * Targets of the meaningField on sourceMethod and auctionDirection.
     */
    private String sourceMethodMeaning;
    private String auctionDirectionMeaning;

    /**
     * Target of the meaningField on sourceStatus.
     */
    private String sourceStatusMeaning;

    /**
     * Integer flag with no rule attached here. PrequalFullDTO carries a field of the same name and
     * type.
     */
    private Integer skipFlag;

    /**
     * Both initPrequalDate overloads overwrite this with their sourceStatus argument after the
     * bulk copy, so a value copied from the source object never survives that call.
     */
    @ApiModelProperty("状态,询价单的状态")
    @LovValue(value = "SSRC.RFX_STATUS",meaningField = "sourceStatusMeaning")
    private String sourceStatus;
    /**
     * Set explicitly from getRfxTitle only by the PrequalHeaderDTO overload. The PrequalHeader
     * overload leaves it with whatever the bulk copy gives it.
     */
    @ApiModelProperty("寻源事项，就是寻源单标题")
    private String sourceTitle;
    @ApiModelProperty("寻源类别")
    @LovValue(value = "SSRC.SOURCE_CATEGORY",meaningField = "sourceCategoryMeaning")
    private String sourceCategory;
    @ApiModelProperty("寻源方式")
    @LovValue(value = "SSRC.SOURCE_METHOD",meaningField = "sourceMethodMeaning")
    private String sourceMethod;
    /**
     * Like sourceTitle, only the PrequalHeaderDTO overload maps this explicitly, from getRfxNum.
     */
    @ApiModelProperty("询价单号")
    private String sourceNum;
    @ApiModelProperty("模板名称")
    private String templateName;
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
     * Lower bound of a creation-date range paired with creationDateTo. Nothing in this class fills
     * or compares the two.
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
    @ApiModelProperty("操作flag")
    private Integer prequalFlag;
    @ApiModelProperty("创建日期")
    private Date releasedDate;
    @ApiModelProperty("轮次")
    private Integer roundNumber;
    @ApiModelProperty("资审成员职责")
    private Integer leaderFlag;

    /**
     * Separate from prequalUserId. initPrequalDate does not map one to the other.
     */
    private Long userId;

    /**
     * Both overloads fill this from the source's prequalCategory rather than from a property named
     * sourceFrom, so it always ends up equal to prequalCategory after either call.
     */
    private String sourceFrom;

    public Integer getSkipFlag() {
        return skipFlag;
    }

    public void setSkipFlag(Integer skipFlag) {
        this.skipFlag = skipFlag;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Integer getLeaderFlag() {
        return leaderFlag;
    }

    public void setLeaderFlag(Integer leaderFlag) {
        this.leaderFlag = leaderFlag;
    }

    public String getAttachmentUuid() {
        return attachmentUuid;
    }

    public void setAttachmentUuid(String attachmentUuid) {
        this.attachmentUuid = attachmentUuid;
    }

    public String getPrequalCategory() {
        return prequalCategory;
    }

    public void setPrequalCategory(String prequalCategory) {
        this.prequalCategory = prequalCategory;
    }

    public String getSourceStatusMeaning(){
        return sourceStatusMeaning;
    }

    public void setSourceStatusMeaning(String sourceStatusMeaning){
        this.sourceStatusMeaning=sourceStatusMeaning;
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

    public void setQuotationStartDate(Date quotationStartDate) {
        this.quotationStartDate = quotationStartDate;
    }

    public Integer getPrequalFlag() {
        return prequalFlag;
    }

    public void setPrequalFlag(Integer prequalFlag) {
        this.prequalFlag = prequalFlag;
    }

    public String getSourceStatus() {
        return sourceStatus;
    }

    public void setSourceStatus(String sourceStatus) {
        this.sourceStatus = sourceStatus;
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

    public String getSourceTitle() {
        return sourceTitle;
    }

    public void setSourceTitle(String sourceTitle) {
        this.sourceTitle = sourceTitle;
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

    public String getSourceNum() {
        return sourceNum;
    }

    public void setSourceNum(String sourceNum) {
        this.sourceNum = sourceNum;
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

    public Long getSourceHeaderId() {
        return sourceHeaderId;
    }

    public void setSourceHeaderId(Long sourceHeaderId) {
        this.sourceHeaderId = sourceHeaderId;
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

    public void setReviewMethod(String reviewMethod) {
        this.reviewMethod = reviewMethod;
    }

    public Long getQualifiedLimit() {
        return qualifiedLimit;
    }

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

    public void setPrequalStatus(String prequalStatus) {
        this.prequalStatus = prequalStatus;
    }

    public String getApprovedRemark() {
        return approvedRemark;
    }

    public void setApprovedRemark(String approvedRemark) {
        this.approvedRemark = approvedRemark;
    }

    public String getSourceFrom() {
        return sourceFrom;
    }

    public void setSourceFrom(String sourceFrom) {
        this.sourceFrom = sourceFrom;
    }

    /**
     * Fills this object from a header DTO in two ordered steps. First, BeanUtils.copyProperties
     * copies every readable, type-compatible property of the same name, nulls included,
     * overwriting earlier contents. Then the assignments set the fields whose names differ. For
     * example, a DTO with rfxHeaderId 10 and rfxNum and rfxTitle set ends with sourceHeaderId 10,
     * sourceNum and sourceTitle equal to those values, and sourceStatus equal to the argument,
     * whatever the DTO held. A null prequalHeaderDTO makes Spring's copyProperties throw
     * IllegalArgumentException.
     */
    public void initPrequalDate(PrequalHeaderDTO prequalHeaderDTO, String sourceStatus) {
        BeanUtils.copyProperties(prequalHeaderDTO, this);
        // These assignments must come after the copy. Placed before it, same-named source
        // properties, nulls included, could replace them.
        this.sourceStatus = sourceStatus;
        this.sourceFrom = prequalHeaderDTO.getPrequalCategory();
        this.sourceHeaderId = prequalHeaderDTO.getRfxHeaderId();
        this.sourceTitle = prequalHeaderDTO.getRfxTitle();
        this.sourceNum = prequalHeaderDTO.getRfxNum();
    }

    /**
     * Same two-step fill from the entity. After the copy, only sourceStatus, sourceFrom and
     * sourceHeaderId are mapped. sourceTitle and sourceNum keep whatever the copy gave them, so a
     * caller that needs them set must set them separately.
     */
    public void initPrequalDate(PrequalHeader prequalHeader, String sourceStatus) {
        BeanUtils.copyProperties(prequalHeader, this);
        this.sourceStatus = sourceStatus;
        this.sourceFrom = prequalHeader.getPrequalCategory();
        this.sourceHeaderId = prequalHeader.getRfxHeaderId();
    }
}
