/*
 * Carries one supplier's feedback on a bid: supplier identity, feedback and prequalification
 * status codes, quoted and item line counts, and four attachment UUIDs. Each status code is tied
 * by a LovValue annotation to a value-set code and to a sibling field that holds its meaning text.
 * initAttachmentFlag derives attachmentFlag from a caller-supplied map of UUID to check result,
 * looking only at the valid technical and business attachments. toString prints every field.
 */
package org.elvivan.source.bid.api.dto;

import io.swagger.annotations.ApiModelProperty;

import java.util.Map;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;

import org.apache.commons.lang3.StringUtils;
import org.hzero.boot.platform.lov.annotation.LovValue;
import org.hzero.core.base.BaseConstants;

/**
 * @description 招标单供应商反馈DTO
 */
public class BidSupplierFeedbackDTO {

    public static final String FIELD_SUM_SCORE = "sumScore";

    /**
     * Marked as the persistence identity with a generated value; the getter and setter still allow
     * the key to be read and assigned directly.
     */
    @ApiModelProperty("表ID，主键，供其他表做外键")
    @Id
    @GeneratedValue
    private Long bidLineSupplierId;
    @ApiModelProperty("供应商编码")
    private String supplierCompanyNum;
    @ApiModelProperty("供应商名称")
    private String supplierCompanyName;
    /**
     * The LovValue annotation sends the meaning of this status code to postqualStatusMeaning, not
     * to a field named after feedbackStatus, so renaming either field must keep the meaningField
     * string in step.
     */
    @ApiModelProperty("投标状态")
    @LovValue(value = "SSRC.RFX_FEEDBACK_STATUS", meaningField = "postqualStatusMeaning")
    private String feedbackStatus;
    private String postqualStatusMeaning;
    @ApiModelProperty("投标行数")
    private Integer quotedCount;
    @ApiModelProperty("物料行数")
    private Integer itemCount;

    @ApiModelProperty("投标响应")
    private String quotationNumber;

    /**
     * Paired with prequalLineMeaning through the meaningField string, which must match that
     * field's name exactly.
     */
    @ApiModelProperty("资格预审")
    @LovValue(value = "SSRC.PRE_QUALIFICATION_LINE_STATUS", meaningField = "prequalLineMeaning")
    private String prequalLineStatus;
    private String prequalLineMeaning;

    /**
     * Holds BaseConstants.Flag.YES or NO once initAttachmentFlag has run; its meaning text from
     * the SSRC.ATTACHMENT_STATUS value set goes into attachmentFlagMeaning.
     */
    @ApiModelProperty("投标附件标识")
    @LovValue(value = "SSRC.ATTACHMENT_STATUS",meaningField = "attachmentFlagMeaning")
    private Integer attachmentFlag;
    private String attachmentFlagMeaning;

    /**
     * Current and valid UUIDs are kept separately; only the two valid ones are consulted by
     * initAttachmentFlag, so current attachments alone never set the flag.
     */
    @ApiModelProperty("当前技术附件")
    private String currentTechAttachmentUuid;
    @ApiModelProperty("当前商务附件")
    private String currentBusinessAttachmentUuid;
    @ApiModelProperty("有效技术附件")
    private String validTechAttachmentUuid;
    @ApiModelProperty("有效商务附件")
    private String validBusinessAttachmentUuid;

    public String getPostqualStatusMeaning() {
        return postqualStatusMeaning;
    }

    public Integer getItemCount() {
        return itemCount;
    }

    public String getQuotationNumber() {
        return quotationNumber;
    }

    public void setQuotationNumber(String quotationNumber) {
        this.quotationNumber = quotationNumber;
    }

    public void setItemCount(Integer itemCount) {
        this.itemCount = itemCount;
    }

    public void setPostqualStatusMeaning(String postqualStatusMeaning) {
        this.postqualStatusMeaning = postqualStatusMeaning;
    }


    public String getPrequalLineMeaning() {
        return prequalLineMeaning;
    }

    public void setPrequalLineMeaning(String prequalLineMeaning) {
        this.prequalLineMeaning = prequalLineMeaning;
    }

    public String getAttachmentFlagMeaning() {
        return attachmentFlagMeaning;
    }

    public void setAttachmentFlagMeaning(String attachmentFlagMeaning) {
        this.attachmentFlagMeaning = attachmentFlagMeaning;
    }

    public Long getBidLineSupplierId() {
        return bidLineSupplierId;
    }

    public void setBidLineSupplierId(Long bidLineSupplierId) {
        this.bidLineSupplierId = bidLineSupplierId;
    }

    public String getSupplierCompanyNum() {
        return supplierCompanyNum;
    }

    public void setSupplierCompanyNum(String supplierCompanyNum) {
        this.supplierCompanyNum = supplierCompanyNum;
    }

    public String getSupplierCompanyName() {
        return supplierCompanyName;
    }

    public void setSupplierCompanyName(String supplierCompanyName) {
        this.supplierCompanyName = supplierCompanyName;
    }

    public String getFeedbackStatus() {
        return feedbackStatus;
    }

    public void setFeedbackStatus(String feedbackStatus) {
        this.feedbackStatus = feedbackStatus;
    }

    public Integer getQuotedCount() {
        return quotedCount;
    }

    public void setQuotedCount(Integer quotedCount) {
        this.quotedCount = quotedCount;
    }

    public String getPrequalLineStatus() {
        return prequalLineStatus;
    }

    public void setPrequalLineStatus(String prequalLineStatus) {
        this.prequalLineStatus = prequalLineStatus;
    }

    public Integer getAttachmentFlag() {
        return attachmentFlag;
    }

    public void setAttachmentFlag(Integer attachmentFlag) {
        this.attachmentFlag = attachmentFlag;
    }

    public String getCurrentTechAttachmentUuid() {
        return currentTechAttachmentUuid;
    }

    public void setCurrentTechAttachmentUuid(String currentTechAttachmentUuid) {
        this.currentTechAttachmentUuid = currentTechAttachmentUuid;
    }

    public String getCurrentBusinessAttachmentUuid() {
        return currentBusinessAttachmentUuid;
    }

    public void setCurrentBusinessAttachmentUuid(String currentBusinessAttachmentUuid) {
        this.currentBusinessAttachmentUuid = currentBusinessAttachmentUuid;
    }

    public String getValidTechAttachmentUuid() {
        return validTechAttachmentUuid;
    }

    public void setValidTechAttachmentUuid(String validTechAttachmentUuid) {
        this.validTechAttachmentUuid = validTechAttachmentUuid;
    }

    public String getValidBusinessAttachmentUuid() {
        return validBusinessAttachmentUuid;
    }

    public void setValidBusinessAttachmentUuid(String validBusinessAttachmentUuid) {
        this.validBusinessAttachmentUuid = validBusinessAttachmentUuid;
    }

    /**
     * Lists every field, meaning fields included; null values print as the text null.
     */
    @Override
    public String toString() {
        return "BidSupplierFeedbackDTO{" +
                "bidLineSupplierId=" + bidLineSupplierId +
                ", supplierCompanyNum='" + supplierCompanyNum + '\'' +
                ", supplierCompanyName='" + supplierCompanyName + '\'' +
                ", feedbackStatus='" + feedbackStatus + '\'' +
                ", postqualStatusMeaning='" + postqualStatusMeaning + '\'' +
                ", quotedCount=" + quotedCount +
                ", itemCount=" + itemCount +
                ", quotationNumber='" + quotationNumber + '\'' +
                ", prequalLineStatus='" + prequalLineStatus + '\'' +
                ", prequalLineMeaning='" + prequalLineMeaning + '\'' +
                ", attachmentFlag=" + attachmentFlag +
                ", attachmentFlagMeaning='" + attachmentFlagMeaning + '\'' +
                ", currentTechAttachmentUuid='" + currentTechAttachmentUuid + '\'' +
                ", currentBusinessAttachmentUuid='" + currentBusinessAttachmentUuid + '\'' +
                ", validTechAttachmentUuid='" + validTechAttachmentUuid + '\'' +
                ", validBusinessAttachmentUuid='" + validBusinessAttachmentUuid + '\'' +
                '}';
    }

    /**
     * The map must contain an entry for each non-blank valid UUID that is checked, because the
     * Boolean it returns is unboxed in the condition. Example: tech UUID T and business UUID B
     * with map {T=false, B=true} give NO from the tech check, then YES from the business check.
     */
    public void initAttachmentFlag(Map<String, Boolean> checkUuidMap){
        // Reset first so a repeated call never keeps a YES from earlier data; every path that does
        // not find a match ends with NO.
        this.attachmentFlag = BaseConstants.Flag.NO;
        // A null or empty map means nothing could be checked, so the flag stays NO.
        if(checkUuidMap == null || checkUuidMap.size() <= 0){
            return;
        }

        // The technical attachment is tested first and its YES returns at once; the business one
        // is looked at only when the technical UUID is blank or maps to false.
        if(StringUtils.isNotBlank(this.getValidTechAttachmentUuid()) && checkUuidMap.get(this.getValidTechAttachmentUuid())){
            this.attachmentFlag = BaseConstants.Flag.YES;
            return;
        }

        if(StringUtils.isNotBlank(this.getValidBusinessAttachmentUuid()) && checkUuidMap.get(this.getValidBusinessAttachmentUuid())){
            this.attachmentFlag = BaseConstants.Flag.YES;
            return;
        }

    }
}
