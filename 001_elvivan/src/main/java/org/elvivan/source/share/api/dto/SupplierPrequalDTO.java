/*
 * Flat transfer object for one supplier's prequalification record in an RFX. It mixes header-level
 * fields (deadline, location, review method, fee terms, reviewer) with line-level fields (line ID,
 * application remark, status, attachments). Every field is private with a plain getter and setter,
 * no validation and no derived values. The ApiModelProperty texts describe each field in the API
 * documentation.
 */
package org.elvivan.source.share.api.dto;

import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Date;

import org.hzero.boot.platform.lov.annotation.LovValue;

public class SupplierPrequalDTO {
    /**
     * Header and line identifiers sit side by side, so one object describes a single line together
     * with its header.
     */
    @ApiModelProperty("资格预审头ID")
    private Long prequalHeaderId;

    @ApiModelProperty("租户ID")
    private Long tenantId;

    @ApiModelProperty("询价单头ID")
    private Long rfxHeaderId;

    @ApiModelProperty("预审申请截止时间")
    private Date prequalEndDate;

    @ApiModelProperty("申请提交地点")
    private String prequalLocation;

    /**
     * The description lists QUALIFIED (pass/fail) and LIMITED_QUANTITY (limited number) as codes.
     * The annotation's meaningField points at reviewMethodMeaning, which is declared further down.
     */
    @ApiModelProperty("审查方式SSRC.REVIEW_METHOD(QUALIFIED/合格制 | LIMITED_QUANTITY/有限数量制)")
    @LovValue(value = "SSRC.REVIEW_METHOD",meaningField = "reviewMethodMeaning")
    private String reviewMethod;

    /**
     * The description calls this the qualified upper limit. As a Long wrapper it is null when
     * unset.
     */
    @ApiModelProperty("合格上限")
    private Long qualifiedLimit;

    /**
     * Flags are Integer rather than boolean, so null is possible alongside numeric values, and
     * callers must handle it.
     */
    @ApiModelProperty("预审文件免费标志")
    private Integer fileFreeFlag;

    /**
     * Fee for the prequalification file as a BigDecimal. Nothing here ties it to fileFreeFlag;
     * both are stored as given.
     */
    @ApiModelProperty("预审文件费")
    private BigDecimal prequalFileExpense;

    @ApiModelProperty("预审备注")
    private String prequalRemark;

    /**
     * Reviewer ID, with realName holding the reviewer's name per its description.
     */
    @ApiModelProperty("审查员ID")
    private Long prequalUserId;

    @ApiModelProperty("审查员")
    private String realName;

    @ApiModelProperty("资格预审行ID")
    private Long prequalLineId;

    @ApiModelProperty("资格预审申请说明")
    private String applicationRemark;

    /**
     * Three attachment UUIDs: the header's, the current one and the valid one. They are
     * independent strings, with no link between them kept in this class.
     */
    @ApiModelProperty("资格预审头附件UUID")
    private String prequalAttachmentUuid;

    @ApiModelProperty("当前附件UUID")
    private String currentAttachmentUuid;

    @ApiModelProperty("有效附件UUID")
    private String validAttachmentUuid;

    /**
     * The payment flag for the prequalification file is a line-level value, separate from the
     * header's free-file flag.
     */
    @ApiModelProperty("预审文件付费标志")
    private Integer paymentFlag;

    /**
     * Its description calls this the supplier company line ID.
     */
    @ApiModelProperty("供应商公司行ID")
    private Long supplierCompanyId;

    /**
     * The description calls this the sourcing type, though the field is named prequalCategory.
     */
    @ApiModelProperty("寻源类型")
    private String prequalCategory;
    /**
     * Line status and data source are free strings; no allowed values are enforced here.
     */
    @ApiModelProperty("预审行状态")
    private String prequalLineStatus;
    @ApiModelProperty("数据来源")
    private String sourceFrom;

    public String getSourceFrom() {
        return sourceFrom;
    }

    public void setSourceFrom(String sourceFrom) {
        this.sourceFrom = sourceFrom;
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

    public Long getPrequalUserId() {
        return prequalUserId;
    }

    public void setPrequalUserId(Long prequalUserId) {
        this.prequalUserId = prequalUserId;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public Long getPrequalLineId() {
        return prequalLineId;
    }

    public void setPrequalLineId(Long prequalLineId) {
        this.prequalLineId = prequalLineId;
    }

    public String getApplicationRemark() {
        return applicationRemark;
    }

    public void setApplicationRemark(String applicationRemark) {
        this.applicationRemark = applicationRemark;
    }

    public String getPrequalAttachmentUuid() {
        return prequalAttachmentUuid;
    }

    public void setPrequalAttachmentUuid(String prequalAttachmentUuid) {
        this.prequalAttachmentUuid = prequalAttachmentUuid;
    }

    public String getCurrentAttachmentUuid() {
        return currentAttachmentUuid;
    }

    public void setCurrentAttachmentUuid(String currentAttachmentUuid) {
        this.currentAttachmentUuid = currentAttachmentUuid;
    }

    public String getValidAttachmentUuid() {
        return validAttachmentUuid;
    }

    public void setValidAttachmentUuid(String validAttachmentUuid) {
        this.validAttachmentUuid = validAttachmentUuid;
    }

    public String getReviewMethodMeaning() {
        return reviewMethodMeaning;
    }

    public void setReviewMethodMeaning(String reviewMethodMeaning) {
        this.reviewMethodMeaning = reviewMethodMeaning;
    }
    /**
     * Declared among the accessors rather than with the other fields; its position has no effect
     * on behaviour. No code here sets it apart from its setter.
     */
    private String reviewMethodMeaning;

    public Integer getPaymentFlag() {
        return paymentFlag;
    }

    public void setPaymentFlag(Integer paymentFlag) {
        this.paymentFlag = paymentFlag;
    }

    public Long getSupplierCompanyId() {
        return supplierCompanyId;
    }

    public void setSupplierCompanyId(Long supplierCompanyId) {
        this.supplierCompanyId = supplierCompanyId;
    }

    public String getPrequalCategory() {
        return prequalCategory;
    }

    public void setPrequalCategory(String prequalCategory) {
        this.prequalCategory = prequalCategory;
    }

    public String getPrequalLineStatus() {
        return prequalLineStatus;
    }

    public void setPrequalLineStatus(String prequalLineStatus) {
        this.prequalLineStatus = prequalLineStatus;
    }

    @Override
    public String toString() {
        // Includes every field, with reviewMethodMeaning last. String fields are wrapped in single
        // quotes, so a null one shows as 'null'. Date prints through its own toString.
        return "SupplierPrequalDTO{" +
                "prequalHeaderId=" + prequalHeaderId +
                ", tenantId=" + tenantId +
                ", rfxHeaderId=" + rfxHeaderId +
                ", prequalEndDate=" + prequalEndDate +
                ", prequalLocation='" + prequalLocation + '\'' +
                ", reviewMethod='" + reviewMethod + '\'' +
                ", qualifiedLimit=" + qualifiedLimit +
                ", fileFreeFlag=" + fileFreeFlag +
                ", prequalFileExpense=" + prequalFileExpense +
                ", prequalRemark='" + prequalRemark + '\'' +
                ", prequalUserId=" + prequalUserId +
                ", realName='" + realName + '\'' +
                ", prequalLineId=" + prequalLineId +
                ", applicationRemark='" + applicationRemark + '\'' +
                ", prequalAttachmentUuid='" + prequalAttachmentUuid + '\'' +
                ", currentAttachmentUuid='" + currentAttachmentUuid + '\'' +
                ", validAttachmentUuid='" + validAttachmentUuid + '\'' +
                ", paymentFlag=" + paymentFlag +
                ", supplierCompanyId=" + supplierCompanyId +
                ", prequalCategory='" + prequalCategory + '\'' +
                ", prequalLineStatus='" + prequalLineStatus + '\'' +
                ", reviewMethodMeaning='" + reviewMethodMeaning + '\'' +
                '}';
    }
}
