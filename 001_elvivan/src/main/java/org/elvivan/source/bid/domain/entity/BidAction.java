/*
 * Entity for one history record of an operation on a bid header, stored in ssrc_bid_action with
 * version and modify auditing inherited from AuditDomain. There are three ways to build a record.
 * The full constructor takes the user and date explicitly. The short constructor fills the user
 * from the current login and the date from now. The static writeBidAction checks its arguments,
 * builds the record with the current user and time, and inserts it through the repository.
 */
package org.elvivan.source.bid.domain.entity;

import io.choerodon.core.oauth.DetailsHelper;
import io.choerodon.mybatis.annotation.ModifyAudit;
import io.choerodon.mybatis.annotation.VersionAudit;
import io.choerodon.mybatis.domain.AuditDomain;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.springframework.util.Assert;
import org.elvivan.source.bid.domain.repository.BidActionRepository;

/**
 * 招标书操作记录表实体类
 */
@ApiModel("招标书操作记录")
@VersionAudit
@ModifyAudit
@Table(name = "ssrc_bid_action")
public class BidAction extends AuditDomain {
    /**
     * Property names as strings, one per mapped field, for code that refers to columns by name.
     */
    public static final String FIELD_BID_ACTION_ID = "bidActionId";
    public static final String FIELD_BID_HEADER_ID = "bidHeaderId";
    public static final String FIELD_TENANT_ID = "tenantId";
    public static final String FIELD_PROCESS_USER_ID = "processUserId";
    public static final String FIELD_PROCESS_STATUS = "processStatus";
    public static final String FIELD_PROCESS_OPERATION = "processOperation";
    public static final String FIELD_PROCESS_DATE = "processDate";
    public static final String FIELD_PROCESS_REMARK = "processRemark";

    /**
     * Generated key, filled in by persistence on insert and null on a freshly constructed record.
     */
    @ApiModelProperty("表ID，主键")
    @Id
    @GeneratedValue
    private Long bidActionId;
    @ApiModelProperty(value = "招标书头ID", required = true)
    private Long bidHeaderId;
    @ApiModelProperty(value = "租户ID", required = true)
    private Long tenantId;
    @ApiModelProperty(value = "处理人", required = true)
    private Long processUserId;
    @ApiModelProperty(value = "招标书状态SSRC.BID_STATUS", required = true)
    private String processStatus;
    @ApiModelProperty("招标书操作SSRC.BID_OPERATION")
    private String processOperation;
    @ApiModelProperty(value = "处理日期", required = true)
    private Date processDate;
    @ApiModelProperty("处理消息")
    private String processRemark;

    /**
     * The caller supplies the user and the date, so nothing is read from the login context. The
     * argument order (bhId, organizationId) differs from writeBidAction's (organizationId, bhId).
     */
    public BidAction(Long bhId, Long organizationId,
                     Long userId, String bidStatus,
                     String processOperation, Date processDate,
                     String processRemark) {
        bidHeaderId = bhId;
        tenantId = organizationId;
        processUserId = userId;
        processStatus = bidStatus;
        this.processOperation = processOperation;
        this.processDate = processDate;
        this.processRemark = processRemark;
    }

    /**
     * Leaves every field null.
     */
    public BidAction() {
    }

    /**
     * The user id comes from DetailsHelper.getUserDetails(), so a login context is required on the
     * calling thread. processDate is the moment of construction. This only builds the object and
     * does not insert it.
     */
    public BidAction(Long bhId, Long organizationId, String bidStatus,
                     String processOpt, String remark) {
        bidHeaderId = bhId;
        tenantId = organizationId;
        processStatus = bidStatus;
        processUserId = DetailsHelper.getUserDetails().getUserId();
        processOperation = processOpt;
        processDate = new Date();
        processRemark = remark;
    }

    /**
     * organizationId comes before bhId here, unlike in the constructors, and both are Long, so a
     * swapped call compiles. processOpt and remark are not checked and may be null.
     */
    public static BidAction writeBidAction(BidActionRepository bidActionRepository,
                                           Long organizationId, Long bhId, String bidStatus,
                                           String processOpt, String remark){
        // Each failed check throws IllegalArgumentException with the given message before anything
        // is built or written.
        Assert.notNull(bidActionRepository, "error.error");
        Assert.notNull(bhId, "bid_header.not.presence");
        Assert.notNull(bidStatus, "process.status.error");
        Assert.notNull(organizationId, "TENANT_ID_ERROR");
        // The user comes from the login context and the date is the current time, matching the
        // short constructor but built through the full one.
        BidAction bidAction = new BidAction(bhId,organizationId,DetailsHelper.getUserDetails().getUserId(),
                bidStatus,processOpt,new Date(),remark);
        // Insert is the last step, so a failed check writes nothing. The returned object is the
        // one passed to insert.
        bidActionRepository.insert(bidAction);
        return bidAction;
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

    public String getProcessStatus() {
        return processStatus;
    }

    public void setProcessStatus(String processStatus) {
        this.processStatus = processStatus;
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
}
