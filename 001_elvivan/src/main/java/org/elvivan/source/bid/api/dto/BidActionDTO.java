/*
 * Carries one recorded action on a bid header: who handled it, when, which operation code and a
 * remark, plus display-only name fields for the operation and the user.
 */
package org.elvivan.source.bid.api.dto;

import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

import org.hzero.boot.platform.lov.annotation.LovValue;

/**
 * Plain mutable carrier with no validation, even for the fields marked required in the API
 * metadata.
 */
public class BidActionDTO {

    private Long bidActionId;

    @ApiModelProperty(value = "招标书头ID", required = true)
    private Long bidHeaderId;

    @ApiModelProperty(value = "租户ID", required = true)
    private Long tenantId;

    @ApiModelProperty(value = "处理人", required = true)
    private Long processUserId;

    /**
     * The LovValue annotation names lookup SSRC.BID_OPERATION and points meaningField at
     * processOperationMeaning, the field that receives the display text for this code.
     */
    @ApiModelProperty("招标书操作SSRC.BID_OPERATION")
    @LovValue(value = "SSRC.BID_OPERATION", meaningField = "processOperationMeaning")
    private String processOperation;

    /**
     * Filled through the lookup mapping above rather than set directly by callers.
     */
    private String processOperationMeaning;

    @ApiModelProperty(value = "处理日期", required = true)
    private Date processDate;

    @ApiModelProperty("处理消息")
    private String processRemark;

    /**
     * A display name kept beside processUserId; nothing in this class keeps the two consistent.
     */
    private String processUserName;

    public String getProcessOperationMeaning() {
        return processOperationMeaning;
    }

    public void setProcessOperationMeaning(String processOperationMeaning) {
        this.processOperationMeaning = processOperationMeaning;
    }

    public Long getBidActionId() {
        return bidActionId;
    }

    public void setBidActionId(Long bidActionId) {
        this.bidActionId = bidActionId;
    }

    public Long getBidHeaderId() {
        return bidHeaderId;
    }

    public void setBidHeaderId(Long bidHeaderId) {
        this.bidHeaderId = bidHeaderId;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public Long getProcessUserId() {
        return processUserId;
    }

    public void setProcessUserId(Long processUserId) {
        this.processUserId = processUserId;
    }

    public String getProcessOperation() {
        return processOperation;
    }

    public void setProcessOperation(String processOperation) {
        this.processOperation = processOperation;
    }

    public Date getProcessDate() {
        return processDate;
    }

    public void setProcessDate(Date processDate) {
        this.processDate = processDate;
    }

    public String getProcessRemark() {
        return processRemark;
    }

    public void setProcessRemark(String processRemark) {
        this.processRemark = processRemark;
    }

    public String getProcessUserName() {
        return processUserName;
    }

    public void setProcessUserName(String processUserName) {
        this.processUserName = processUserName;
    }

    public BidActionDTO() {
    }

    /**
     * The first argument is stored as tenantId, not under a separate organization field, so
     * callers pass the organization id in the tenant role; all other fields stay null.
     */
    public BidActionDTO(Long organizationId, Long bidHeaderId) {
        this.bidHeaderId = bidHeaderId;
        this.tenantId = organizationId;
    }
}
