/*
 * Holds one recorded operation against an RFx header: the tenant, the acting user's ID and real
 * name, a status code, an operation code, the time and a remark. The status and operation codes
 * are translated through the SSRC.RFX_STATUS and SSRC.RFX_OPERATION value sets into the two
 * Meaning fields. Those fields have no other source in this class. The accessors only read and
 * write, and toString prints every field declared here.
 */
package org.elvivan.source.rfx.api.dto;

import io.choerodon.mybatis.domain.AuditDomain;

import java.util.Date;

import org.hzero.boot.platform.lov.annotation.LovValue;

/**
 * <p>
 * 操作记录实体
 * </p>
 */
public class RfxActionDTO extends AuditDomain {

    /**
     * 操作表ID
     */
    private Long rfxActionId;

    /**
     * 头ID
     */
    private Long rfxHeaderId;

    /**
     * 租户ID
     */
    private Long tenantId;

    /**
     * 操作人ID
     */
    private Long processUserId;

    /**
     * 操作用户
     */
    private String realName;

    /**
     * 记录状态
     */
    @LovValue(value = "SSRC.RFX_STATUS", meaningField = "processStatusMeaning")
    private String processStatus;

    /**
     * 记录操作
     */
    @LovValue(value = "SSRC.RFX_OPERATION", meaningField = "processOperationMeaning")
    private String processOperation;

    /**
     * 操作时间
     */
    private Date processDate;

    /**
     * 备注
     */
    private String processRemark;

    /**
     * Filled from processStatus by the LovValue translation or by its setter, and null otherwise;
     * changing processStatus later does not refresh it.
     */
    private String processStatusMeaning;

    /**
     * Filled from processOperation in the same way, and equally stale if the code changes after
     * translation.
     */
    private String processOperationMeaning;

    /**
     * Plain accessors with no checks, so any ID, including null, is accepted and returned as
     * stored.
     */
    public Long getRfxActionId() {
        return rfxActionId;
    }

    public void setRfxActionId(Long rfxActionId) {
        this.rfxActionId = rfxActionId;
    }

    public Long getRfxHeaderId() {
        return rfxHeaderId;
    }

    public void setRfxHeaderId(Long rfxHeaderId) {
        this.rfxHeaderId = rfxHeaderId;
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

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getProcessStatus() {
        return processStatus;
    }

    public void setProcessStatus(String processStatus) {
        this.processStatus = processStatus;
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

    public String getProcessStatusMeaning() {
        return processStatusMeaning;
    }

    public void setProcessStatusMeaning(String processStatusMeaning) {
        this.processStatusMeaning = processStatusMeaning;
    }

    public String getProcessOperation() {
        return processOperation;
    }

    public void setProcessOperation(String processOperation) {
        this.processOperation = processOperation;
    }

    public String getProcessOperationMeaning() {
        return processOperationMeaning;
    }

    public void setProcessOperationMeaning(String processOperationMeaning) {
        this.processOperationMeaning = processOperationMeaning;
    }

    @Override
    public String toString() {
        // Lists only the fields declared in this class; the audit fields inherited from
        // AuditDomain are left out, and null values print as the text null. Because realName and
        // processRemark are included, logging this object writes the user's name and the remark
        // text.
        return "RfxActionDTO{" +
                "rfxActionId=" + rfxActionId +
                ", rfxHeaderId=" + rfxHeaderId +
                ", tenantId=" + tenantId +
                ", processUserId=" + processUserId +
                ", realName='" + realName + '\'' +
                ", processStatus='" + processStatus + '\'' +
                ", processOperation='" + processOperation + '\'' +
                ", processDate=" + processDate +
                ", processRemark='" + processRemark + '\'' +
                ", processStatusMeaning='" + processStatusMeaning + '\'' +
                ", processOperationMeaning='" + processOperationMeaning + '\'' +
                '}';
    }
}
