/*
 * Holds one supplier's prequalification summary row and, through summaryDTOList, the rows grouped
 * under it, so the same class serves as both group and member. initData fills a group object from
 * one map entry, copying header-level values from the entry's first row. Several code fields carry
 * @LovValue, each naming a lookup code and a sibling field for the meaning text; within this class
 * the meaning fields are written only through their setters.
 */
package org.elvivan.source.share.api.dto;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;
import java.util.Map;

import org.hzero.boot.platform.lov.annotation.LovValue;

public class PreSummaryDTO {

    /**
     * The elements are of this same class; initData points this at the entry's list, so a group
     * object and its rows share every field definition.
     */
    private List<PreSummaryDTO> summaryDTOList;

    private String supplierCompanyName;

    private Long prequalHeaderId;

    private Long supplierCompanyId;

    private Long supplierTenantId;

    private String realName;

    private String contactName;

    private String rfxNum;

    /**
     * rfxNum and rfxTitle are not touched by initData, so a group built by it leaves them null
     * unless they are set separately.
     */
    private String rfxTitle;

    private String modifyReason;

    /**
     * preRemark's accessors appear before its declaration; Java allows this, and it changes
     * nothing at run time.
     */
    public String getPreRemark() {
        return preRemark;
    }

    public void setPreRemark(String preRemark) {
        this.preRemark = preRemark;
    }

    //供应商预审行备注
    private String preRemark;

    private String contactMobilephone;

    private Long quotationHeaderId;

    private Long rfxHeaderId;

    private Long userId;

    private String evaluateStatus;

    //上次上传的有效文档
    private String validAttachmentUuid;

    private Long templateId;

    /**
     * Set by initData from its int argument; as an Integer it stays null when initData has not
     * run.
     */
    private Integer flagSummary;

    /**
     * approvalFlag is an Integer coded under SSRC_MEMBER_APPROVE_STATUS; its display text goes in
     * approvalFlagMeaning, which this class never derives from the code itself.
     */
    @LovValue(value = "SSRC_MEMBER_APPROVE_STATUS", meaningField = "approvalFlagMeaning")
    private Integer approvalFlag;

    private String approvalFlagMeaning;

    public String getApprovalFlagMeaning() {
        return approvalFlagMeaning;
    }

    public void setApprovalFlagMeaning(String approvalFlagMeaning) {
        this.approvalFlagMeaning = approvalFlagMeaning;
    }

    public Integer getApprovalFlag() {
        return approvalFlag;
    }

    public void setApprovalFlag(Integer approvalFlag) {
        this.approvalFlag = approvalFlag;
    }

    /**
     * preApproveStatus and lineApprovedStatus both use the SSRC.APPROVED_STATUS lookup, each with
     * its own meaning field, so the two levels carry their codes and texts independently.
     */
    @LovValue(value = "SSRC.APPROVED_STATUS", meaningField = "preApproveStatusMeaning")
    private String preApproveStatus;

    private String preApproveStatusMeaning;

    /**
     * Its meaning text goes into prequalStatusMeaning, so that field pairs with this line status
     * and not with prequalStatus below, which has no lookup annotation.
     */
    @ApiModelProperty(value = "资格预审行状态SSRC.PRE_QUALIFICATION_LINE_STATUS(NEW/未提交| SUBMITED/已提交| APPROVED/已通过| REFUSED/未通过)")
    @LovValue(value = "SSRC.QUALIFICATION_STATUS", meaningField = "prequalStatusMeaning")
    private String prequalLineStatus;

    private String prequalStatusMeaning;


    /**
     * required = true only marks the field in the API description; the setter accepts null and
     * nothing here checks it.
     */
    @ApiModelProperty(value = "资格预审头状态SSRC.PRE_QUALIFICATION_STATUS(NO_APPROVED/未审批| APPLOVED/已审批)", required = true)
    private String prequalStatus;

    private String contactMail;

    @ApiModelProperty(value = "审批通过状态SSRC.APPROVED_STATUS(NO_APPROVED/审批不通过 | APPROVED/审批通过)")
    @LovValue(value = "SSRC.APPROVED_STATUS", meaningField = "lineApprovedStatusMeaning")
    private String lineApprovedStatus;

    private String lineApprovedStatusMeaning;

    @ApiModelProperty(value = "专家审批意见")
    private String approvedRemark;


    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getPrequalLineStatus() {
        return prequalLineStatus;
    }

    public void setPrequalLineStatus(String prequalLineStatus) {
        this.prequalLineStatus = prequalLineStatus;
    }

    public String getPrequalStatusMeaning() {
        return prequalStatusMeaning;
    }

    public void setPrequalStatusMeaning(String prequalStatusMeaning) {
        this.prequalStatusMeaning = prequalStatusMeaning;
    }

    public Long getRfxHeaderId() {
        return rfxHeaderId;
    }

    public void setRfxHeaderId(Long rfxHeaderId) {
        this.rfxHeaderId = rfxHeaderId;
    }

    public String getPreApproveStatus() {
        return preApproveStatus;
    }

    public void setPreApproveStatus(String preApproveStatus) {
        this.preApproveStatus = preApproveStatus;
    }

    public String getPreApproveStatusMeaning() {
        return preApproveStatusMeaning;
    }

    public void setPreApproveStatusMeaning(String preApproveStatusMeaning) {
        this.preApproveStatusMeaning = preApproveStatusMeaning;
    }

    public Long getQuotationHeaderId() {
        return quotationHeaderId;
    }

    public void setQuotationHeaderId(Long quotationHeaderId) {
        this.quotationHeaderId = quotationHeaderId;
    }

    public List<PreSummaryDTO> getSummaryDTOList() {
        return summaryDTOList;
    }

    public void setSummaryDTOList(List<PreSummaryDTO> summaryDTOList) {
        this.summaryDTOList = summaryDTOList;
    }

    public String getSupplierCompanyName() {
        return supplierCompanyName;
    }

    public void setSupplierCompanyName(String supplierCompanyName) {
        this.supplierCompanyName = supplierCompanyName;
    }

    public Long getSupplierCompanyId() {
        return supplierCompanyId;
    }

    public void setSupplierCompanyId(Long supplierCompanyId) {
        this.supplierCompanyId = supplierCompanyId;
    }

    public String getLineApprovedStatus() {
        return lineApprovedStatus;
    }

    public void setLineApprovedStatus(String lineApprovedStatus) {
        this.lineApprovedStatus = lineApprovedStatus;
    }

    public String getLineApprovedStatusMeaning() {
        return lineApprovedStatusMeaning;
    }

    public void setLineApprovedStatusMeaning(String lineApprovedStatusMeaning) {
        this.lineApprovedStatusMeaning = lineApprovedStatusMeaning;
    }

    public String getApprovedRemark() {
        return approvedRemark;
    }

    public void setApprovedRemark(String approvedRemark) {
        this.approvedRemark = approvedRemark;
    }


    public String getEvaluateStatus() {
        return evaluateStatus;
    }

    public void setEvaluateStatus(String evaluateStatus) {
        this.evaluateStatus = evaluateStatus;
    }

    public Long getPrequalHeaderId() {
        return prequalHeaderId;
    }

    public void setPrequalHeaderId(Long prequalHeaderId) {
        this.prequalHeaderId = prequalHeaderId;
    }

    public String getPrequalStatus() {
        return prequalStatus;
    }

    public void setPrequalStatus(String prequalStatus) {
        this.prequalStatus = prequalStatus;
    }

    public Integer getFlagSummary() {
        return flagSummary;
    }

    public void setFlagSummary(Integer flagSummary) {
        this.flagSummary = flagSummary;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactMobilephone() {
        return contactMobilephone;
    }

    public void setContactMobilephone(String contactMobilephone) {
        this.contactMobilephone = contactMobilephone;
    }

    public Long getSupplierTenantId() {
        return supplierTenantId;
    }

    public void setSupplierTenantId(Long supplierTenantId) {
        this.supplierTenantId = supplierTenantId;
    }

    public String getModifyReason() {
        return modifyReason;
    }

    public void setModifyReason(String modifyReason) {
        this.modifyReason = modifyReason;
    }

    public Long getTemplateId() {
        return templateId;
    }

    public void setTemplateId(Long templateId) {
        this.templateId = templateId;
    }

    public String getContactMail() {
        return contactMail;
    }

    public void setContactMail(String contactMail) {
        this.contactMail = contactMail;
    }

    public String getRfxNum() {
        return rfxNum;
    }

    public void setRfxNum(String rfxNum) {
        this.rfxNum = rfxNum;
    }

    public String getRfxTitle() {
        return rfxTitle;
    }

    public void setRfxTitle(String rfxTitle) {
        this.rfxTitle = rfxTitle;
    }

    public String getValidAttachmentUuid() {
        return validAttachmentUuid;
    }

    public void setValidAttachmentUuid(String validAttachmentUuid) {
        this.validAttachmentUuid = validAttachmentUuid;
    }

    //初始化数据
    public void initData(Map.Entry<Long, List<PreSummaryDTO>> entry, int flagSummary){
        // Fills this object as the group for one entry: the list becomes summaryDTOList and the
        // header values come from its first row. The entry key is never read, and the list must be
        // non-null and non-empty or the calls below throw. The list is assigned, not copied, so
        // later changes to it show through summaryDTOList.
        this.summaryDTOList = entry.getValue();
        // Only the first row is consulted, and later rows' values are ignored if they differ; for
        // example, rows with prequalHeaderId 5 then 6 give a group with 5.
        this.prequalHeaderId = entry.getValue().get(0).getPrequalHeaderId();
        this.preRemark = entry.getValue().get(0).getPreRemark();
        this.prequalStatus = entry.getValue().get(0).getPrequalStatus();
        this.supplierCompanyName = entry.getValue().get(0).getSupplierCompanyName();
        this.quotationHeaderId = entry.getValue().get(0).getQuotationHeaderId();
        // flagSummary comes from the caller, not from the rows, and is boxed into the Integer
        // field.
        this.flagSummary = flagSummary;
    }
}
