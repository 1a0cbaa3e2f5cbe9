/*
 * Persistent row of ssrc_expert_req_action: one step taken on an expert request (who, when,
 * which status it led to and the remark given).
 */
package org.elvivan.source.share.domain.entity;

import io.choerodon.mybatis.annotation.ModifyAudit;
import io.choerodon.mybatis.annotation.VersionAudit;
import io.choerodon.mybatis.domain.AuditDomain;
import io.swagger.annotations.ApiModel;

import java.util.Date;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

@ApiModel("专家申请操作记录")
@VersionAudit
@ModifyAudit
@Table(name = "ssrc_expert_req_action")
public class ExpertReqAction extends AuditDomain {

    /**
     * Each constant holds the exact name of one of the fields below, so a renamed field needs its
     * constant changed to match.
     */
    public static final String FIELD_EXPERT_REQ_ACTION_ID = "expertReqActionId";
    public static final String FIELD_TENANT_ID = "tenantId";
    public static final String FIELD_EXPERT_REQ_ID = "expertReqId";
    public static final String FIELD_EXPERT_REQ_STATUS = "expertReqStatus";
    public static final String FIELD_PROCESS_USER_ID = "processUserId";
    public static final String FIELD_PROCESS_DATE = "processDate";
    public static final String FIELD_PROCESS_REMARK = "processRemark";

    @Id
    @GeneratedValue
    private Long expertReqActionId;

    private Long tenantId;

    /**
     * The ExpertReq this step belongs to; it is taken from that request's key when the action is
     * built.
     */
    private Long expertReqId;

    /**
     * A snapshot of the request's status at construction time. Later changes to the ExpertReq do
     * not change this row.
     */
    private String expertReqStatus;

    private Long processUserId;

    /**
     * Set from the server clock each time initData runs, not from any value the caller passes.
     */
    private Date processDate;

    /**
     * Neither constructor nor initData sets it, so it stays null unless setProcessRemark is
     * called.
     */
    private String processRemark;

    public ExpertReqAction() {
    }

    /**
     * Records that userId moved the request to the request's current status.
     */
    public ExpertReqAction(Long tenantId, Long userId, ExpertReq expertReq) {
        // Reads the id and status from expertReq at this moment, so the new status must already be
        // set on it; a null expertReq throws NullPointerException. The argument order differs from
        // initData, which takes (tenantId, expertReqId, userId, status).
        initData(tenantId, expertReq.getExpertReqId(), userId, expertReq.getExpertReqStatus());
    }

    /**
     * Overwrites the tenant, request, user and status, and stamps processDate with the current
     * time. expertReqActionId and processRemark are left untouched, so calling this on a loaded
     * row keeps its key and remark.
     */
    public void initData(Long tenantId, Long expertReqId, Long userId, String expertReqStatus) {
        this.tenantId = tenantId;
        this.expertReqId = expertReqId;
        this.processUserId = userId;
        this.expertReqStatus = expertReqStatus;
        this.processDate = new Date();
    }

    public Long getExpertReqActionId() {
        return expertReqActionId;
    }

    public void setExpertReqActionId(Long expertReqActionId) {
        this.expertReqActionId = expertReqActionId;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public Long getExpertReqId() {
        return expertReqId;
    }

    public void setExpertReqId(Long expertReqId) {
        this.expertReqId = expertReqId;
    }

    public String getExpertReqStatus() {
        return expertReqStatus;
    }

    public void setExpertReqStatus(String expertReqStatus) {
        this.expertReqStatus = expertReqStatus;
    }

    public Long getProcessUserId() {
        return processUserId;
    }

    public void setProcessUserId(Long processUserId) {
        this.processUserId = processUserId;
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

}
