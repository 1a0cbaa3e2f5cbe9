/*
 * Records one audit row for each action taken on an RFX header: who acted, the header status at
 * that moment, the operation, a timestamp and a remark. The two static writeRfxAction overloads
 * are the entry points. Each one validates its input, builds rows through the all-fields
 * constructor with the current user and the current time filled in, and passes them to
 * RfxActionRepository. The single form inserts one row. The list form reads the ID and status from
 * each RfxHeader and writes all rows in one batch.
 */
package org.elvivan.source.rfx.domain.entity;

import io.choerodon.core.exception.CommonException;
import io.choerodon.core.oauth.DetailsHelper;
import io.choerodon.mybatis.annotation.ModifyAudit;
import io.choerodon.mybatis.annotation.VersionAudit;
import io.choerodon.mybatis.domain.AuditDomain;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.util.Assert;
import org.elvivan.source.rfx.domain.repository.RfxActionRepository;

/**
 * <p>Description  询价单操作记录</p>
 *
 */
@ApiModel("询价单操作记录")
@VersionAudit
@ModifyAudit
@Table(name = "ssrc_rfx_action")
public class RfxAction extends AuditDomain {

    /**
     * Property names of the persisted fields, one per field, so callers can name a column by its
     * Java property without writing their own string literal.
     */
    public static final String FIELD_RFX_ACTION_ID = "rfxActionId";
    public static final String FIELD_RFX_HEADER_ID = "rfxHeaderId";
    public static final String FIELD_TENANT_ID = "tenantId";
    public static final String FIELD_PROCESS_USER_ID = "processUserId";
    public static final String FIELD_PROCESS_STATUS = "processStatus";
    public static final String FIELD_PROCESS_OPERATION = "processOperation";
    public static final String FIELD_PROCESS_DATE = "processDate";
    public static final String FIELD_PROCESS_REMARK = "processRemark";

    //
    // 实体字段
    // ------------------------------------------------------------------------------
    @ApiModelProperty("表ID，主键")
    @Id
    @GeneratedValue
    private Long rfxActionId;
    @ApiModelProperty("发票头ID")
    private Long rfxHeaderId;
    @ApiModelProperty("租户ID")
    private Long tenantId;
    @ApiModelProperty("处理人")
    private Long processUserId;
    /**
     * Holds the header's status code at the time of the action; the list form of writeRfxAction
     * copies it from RfxHeader.getRfxStatus().
     */
    @ApiModelProperty("询价单状态SSRC.RFX_STATUS")
    private String processStatus;
    /**
     * Neither writer checks the operation code, so a row can be stored with a null operation.
     */
    @ApiModelProperty("询价单操作SSRC.RFX_OPERATION")
    private String processOperation;
    @ApiModelProperty("处理日期")
    private Date processDate;
    @ApiModelProperty("处理消息")
    private String processRemark;

    /**
     * Declaring the all-fields constructor removes Java's implicit no-arg one, so this constructor
     * is needed for code that builds an empty instance and fills it through setters.
     */
    public RfxAction() {
    }

    //
    // getter/setter
    // ------------------------------------------------------------------------------
    /**
     * @return 表ID，主键
     */
    public Long getRfxActionId() {
        return rfxActionId;
    }

    public void setRfxActionId(Long rfxActionId) {
        this.rfxActionId = rfxActionId;
    }

    /**
     * @return 发票头ID
     */
    public Long getRfxHeaderId() {
        return rfxHeaderId;
    }

    public void setRfxHeaderId(Long rfxHeaderId) {
        this.rfxHeaderId = rfxHeaderId;
    }

    /**
     * @return 租户ID
     */
    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    /**
     * @return 处理人
     */
    public Long getProcessUserId() {
        return processUserId;
    }

    public void setProcessUserId(Long processUserId) {
        this.processUserId = processUserId;
    }

    /**
     * @return 询价单状态SSRC.RFX_STATUS
     */
    public String getProcessStatus() {
        return processStatus;
    }

    public void setProcessStatus(String processStatus) {
        this.processStatus = processStatus;
    }

    /**
     * @return 询价单操作SSRC.RFX_OPERATION
     */
    public String getProcessOperation() {
        return processOperation;
    }

    public void setProcessOperation(String processOperation) {
        this.processOperation = processOperation;
    }

    /**
     * @return 处理日期
     */
    public Date getProcessDate() {
        return processDate;
    }

    public void setProcessDate(Date processDate) {
        this.processDate = processDate;
    }

    /**
     * @return 处理消息
     */
    public String getProcessRemark() {
        return processRemark;
    }

    public void setProcessRemark(String processRemark) {
        this.processRemark = processRemark;
    }

    /**
     * 写询价单操作记录
     *
     * @param rfxActionRepository rfxActionRepository 询价单操作记录repository
     * @param tenantId            租户ID
     * @param rfxHeaderId         询价单头ID
     * @param processStatus       处理状态
     * @param processOperation    处理操作
     * @param processRemark       处理备注
     * @return RfxAction
     */
    public static RfxAction writeRfxAction(RfxActionRepository rfxActionRepository, Long tenantId, Long rfxHeaderId,
                                           String processStatus, String processOperation, String processRemark) {
        // Spring's Assert throws IllegalArgumentException with the given message when a value is
        // null; the operation code and remark are not checked and may be null.
        Assert.notNull(rfxActionRepository, "error.error");
        Assert.notNull(rfxHeaderId, "header.not.presence");
        Assert.notNull(processStatus, "process.status.error");
        Assert.notNull(tenantId, "TENANT_ID_ERROR");
        // The user ID comes from DetailsHelper.getUserDetails(), the current login, not from a
        // parameter. The constructor takes rfxHeaderId before tenantId, which is the reverse of
        // this method's parameter order.
        RfxAction rfxAction =
                new RfxAction(rfxHeaderId, tenantId, DetailsHelper.getUserDetails().getUserId(), processStatus,
                        processOperation, new Date(), processRemark);
        // The same instance passed to insert is returned to the caller.
        rfxActionRepository.insert(rfxAction);

        return rfxAction;
    }

    /**
     * 批量写询价单操作记录, rfxHeaderList不能为空，且其中的ID和status不能为空
     *
     * @param rfxActionRepository 询价单操作记录repository
     * @param tenantId            租户ID
     * @param rfxHeaderList       询价单头列表
     * @param processOperation    处理操作
     * @param processRemark       处理备注
     * @return List<RfxAction>
     */
    public static List<RfxAction> writeRfxAction(RfxActionRepository rfxActionRepository, Long tenantId,
                                                 List<RfxHeader> rfxHeaderList, String processOperation,
                                                 String processRemark) {
        // The list's null check runs first, so a missing list fails with IllegalArgumentException
        // and an empty list falls through to the CommonException below; both carry
        // header.not.presence.
        Assert.notNull(rfxActionRepository, "error.error");
        Assert.notNull(rfxHeaderList, "header.not.presence");
        Assert.notNull(tenantId, "TENANT_ID_ERROR");
        if (CollectionUtils.isEmpty(rfxHeaderList)) {
            throw new CommonException("header.not.presence");
        }
        List<RfxAction> rfxActionList = new ArrayList<>();
        // Every header is validated and turned into a row before anything is written, so one bad
        // header throws and no row for the list is stored.
        rfxHeaderList.forEach(rfxHeader -> {
            String processStatus = rfxHeader.getRfxStatus();
            Long rfxHeaderId = rfxHeader.getRfxHeaderId();
            // Unlike the single form, the status must be non-blank here, so both "" and "  " are
            // rejected, not just null.
            if (rfxHeaderId == null || StringUtils.isBlank(processStatus)) {
                throw new CommonException("header.not.presence");
            }
            // Each row calls new Date() separately, so rows in one batch can differ by a few
            // milliseconds; the user is also read again for every row.
            RfxAction rfxAction = new RfxAction(rfxHeaderId, tenantId, DetailsHelper.getUserDetails().getUserId(),
                    processStatus, processOperation, new Date(), processRemark);
            rfxActionList.add(rfxAction);
        });
        // All rows go in one batchInsert call, and its result is returned unchanged.
        return rfxActionRepository.batchInsert(rfxActionList);
    }

    public RfxAction(Long rfxHeaderId, Long tenantId, Long processUserId, String processStatus,
                     String processOperation, Date processDate, String processRemark) {
        this.rfxHeaderId = rfxHeaderId;
        this.tenantId = tenantId;
        this.processUserId = processUserId;
        this.processStatus = processStatus;
        this.processOperation = processOperation;
        this.processDate = processDate;
        this.processRemark = processRemark;
    }
}
