/*
 * Maps rows of ssrc_workflow_assign, which link a workflow payload held as a JSON string to the
 * sourcing document it belongs to through sourceHeaderId and sourceFrom. setRfxHeader and
 * setBidHeader fill both link fields together from a header object, keeping the type code and the
 * id consistent. The transient total amount, tenant and leader flag travel with the object but are
 * not stored.
 */
package org.elvivan.source.bid.domain.entity;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.choerodon.mybatis.annotation.ModifyAudit;
import io.choerodon.mybatis.annotation.VersionAudit;
import io.choerodon.mybatis.domain.AuditDomain;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.elvivan.source.rfx.domain.entity.RfxHeader;

/**
 * With NON_NULL, Jackson leaves null fields out of serialized output, so unset transient values
 * and unlinked rows produce shorter JSON instead of explicit nulls.
 */
@ApiModel(value = "寻源模块工作流中间表")
@VersionAudit
@ModifyAudit
@JsonInclude(JsonInclude.Include.NON_NULL)
@Table(name = "ssrc_workflow_assign")
public class WorkflowAssign extends AuditDomain {

    /**
     * Each constant equals its field name exactly and must be kept in step with it on a rename.
     */
    public static final String FIELD_WORKFLOW_ASSIGN_ID = "workflowAssignId";
    public static final String FIELD_WORKFLOW_DATA = "workflowData";
    public static final String FIELD_DATA_TYPE = "dataType";
    public static final String FIELD_SOURCE_HEADER_ID = "sourceHeaderId";
    public static final String FIELD_SOURCE_FROM = "sourceFrom";

    //
    // 数据库字段
    // ------------------------------------------------------------------------------

    @ApiModelProperty(value = "")
    @Id
    @GeneratedValue
    private Long workflowAssignId;
    /**
     * Stored as raw text; nothing in this class parses or checks that the content is valid JSON.
     */
    @ApiModelProperty(value = "json对象")
    private String workflowData;
    @ApiModelProperty(value = "工作流类型")
    private String dataType;
    @ApiModelProperty(value = "来源id")
    private Long sourceHeaderId;
    /**
     * Holds a type code, RFX or BID, that tells which header table sourceHeaderId refers to.
     */
    @ApiModelProperty(value = "来源类型 RFX/询报价 BID/招投标")
    private String sourceFrom;

    //
    // 非数据库字段
    // ------------------------------------------------------------------------------

    // 总中标金额
    @Transient
    private BigDecimal totalAmount;
    //tenantId
    @Transient
    private Long tenantId;
    // 是否领导标记
    @Transient
    private Integer leaderFlag;

    //
    // getter/setter
    // ------------------------------------------------------------------------------

    public Long getWorkflowAssignId() {
        return workflowAssignId;
    }

    public void setWorkflowAssignId(Long workflowAssignId) {
        this.workflowAssignId = workflowAssignId;
    }

    /**
     * @return json对象
     */
    public String getWorkflowData() {
        return workflowData;
    }

    public void setWorkflowData(String workflowData) {
        this.workflowData = workflowData;
    }

    /**
     * @return 工作流类型
     */
    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    /**
     * @return 来源id
     */
    public Long getSourceHeaderId() {
        return sourceHeaderId;
    }

    public void setSourceHeaderId(Long sourceHeaderId) {
        this.sourceHeaderId = sourceHeaderId;
    }

    /**
     * @return 来源类型 RFX/询报价 BID/招投标
     */
    public String getSourceFrom() {
        return sourceFrom;
    }

    public void setSourceFrom(String sourceFrom) {
        this.sourceFrom = sourceFrom;
    }

    /**
     * Writes both link fields at once, with sourceFrom fixed to RFX and the id taken from the
     * header. Passing null throws a NullPointerException. A later call to setBidHeader overwrites
     * both fields, so the last call wins.
     */
    public void setRfxHeader(RfxHeader rfxHeader) {
        this.sourceFrom = "RFX";
        this.sourceHeaderId = rfxHeader.getRfxHeaderId();
    }

    /**
     * Mirror of setRfxHeader for bid headers: sourceFrom becomes BID and the id comes from
     * getBidHeaderId, replacing any earlier RFX link.
     */
    public void setBidHeader(BidHeader bidHeader) {
        this.sourceFrom = "BID";
        this.sourceHeaderId = bidHeader.getBidHeaderId();
    }

    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(BigDecimal totalAmount) {
        this.totalAmount = totalAmount;
    }

    /**
     * tenantId is transient here, so it exists only on the in-memory object and is never written
     * to or read back from the table.
     */
    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    /**
     * leaderFlag is an Integer, so null is distinct from any numeric value; it is transient and
     * not persisted.
     */
    public Integer getLeaderFlag() {
        return leaderFlag;
    }

    public void setLeaderFlag(Integer leaderFlag) {
        this.leaderFlag = leaderFlag;
    }
}
