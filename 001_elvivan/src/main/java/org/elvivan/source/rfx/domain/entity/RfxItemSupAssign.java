/*
 * Holds one row of ssrc_rfx_item_sup_assign, linking one item line of an RFx to one supplier line:
 * inviteFlag marks the invitation, and the optional maximum and minimum limit prices bound that
 * supplier's quotation for the item.
 */
package org.elvivan.source.rfx.domain.entity;

import io.choerodon.mybatis.annotation.ModifyAudit;
import io.choerodon.mybatis.annotation.VersionAudit;
import io.choerodon.mybatis.domain.AuditDomain;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hzero.core.base.BaseConstants;

/**
 * 询价单物料-供应商分配关系表
 */
@ApiModel("询价单物料-供应商分配关系表")
@VersionAudit
@ModifyAudit
@Table(name = "ssrc_rfx_item_sup_assign")
public class RfxItemSupAssign extends AuditDomain {
    /**
     * Each FIELD_ constant repeats the name of the matching Java field below, not a column name,
     * so renaming a field means renaming its string here too.
     */
    public static final String FIELD_ITEM_SUP_ASSIGN_ID = "itemSupAssignId";
    public static final String FIELD_TENANT_ID = "tenantId";
    public static final String FIELD_RFX_HEADER_ID = "rfxHeaderId";
    public static final String FIELD_RFX_LINE_ITEM_ID = "rfxLineItemId";
    public static final String FIELD_RFX_LINE_SUPPLIER_ID = "rfxLineSupplierId";
    public static final String FIELD_INVITE_FLAG = "inviteFlag";
    public static final String FIELD_MAX_LIMIT_PRICE = "maxLimitPrice";
    public static final String FIELD_MIN_LIMIT_PRICE = "minLimitPrice";

    //
    // 数据库字段
    // ------------------------------------------------------------------------------

    @ApiModelProperty("表ID，主键")
    @Id
    @GeneratedValue
    private Long itemSupAssignId;
    @ApiModelProperty("所属租户ID")
    private Long tenantId;
    @ApiModelProperty("询价单头ID")
    private Long rfxHeaderId;
    @ApiModelProperty("询价单物料行ID")
    private Long rfxLineItemId;
    @ApiModelProperty("询价单供应商行ID")
    private Long rfxLineSupplierId;
    /**
     * A nullable Integer: only the four-argument constructor fills it, with
     * BaseConstants.Flag.YES, and every other constructor leaves it null.
     */
    @ApiModelProperty("邀请标识")
    private Integer inviteFlag;
    /**
     * Optional, and set apart from minLimitPrice; this class enforces no order between the two
     * limits.
     */
    @ApiModelProperty("最高限价")
    private BigDecimal maxLimitPrice;
    @ApiModelProperty("最低限价")
    private BigDecimal minLimitPrice;

    /**
     * Leaves every field null, inviteFlag included, so an instance built here carries no
     * invitation until setInviteFlag is called.
     */
    public RfxItemSupAssign() {
        //for init
    }

    /**
     * Fills only the header and item line; tenantId, rfxLineSupplierId and inviteFlag stay null,
     * giving an object keyed by item line alone.
     */
    public RfxItemSupAssign(Long rfxHeaderId, Long rfxLineItemId) {
        this.rfxHeaderId = rfxHeaderId;
        this.rfxLineItemId = rfxLineItemId;
    }

    /**
     * Mirror of the item-keyed constructor from the supplier side: rfxLineItemId and inviteFlag
     * stay null while tenant, header and supplier line are set.
     */
    public RfxItemSupAssign(Long tenantId, Long rfxHeaderId, Long rfxLineSupplierId) {
        this.tenantId = tenantId;
        this.rfxHeaderId = rfxHeaderId;
        this.rfxLineSupplierId = rfxLineSupplierId;
    }

    /**
     * Assigns the item line to the supplier line; a pair built this way is invited.
     */
    public RfxItemSupAssign(Long tenantId, Long rfxHeaderId, Long rfxLineItemId, Long rfxLineSupplierId) {
        // All four ids come in as given with no null check, so a null argument is stored as a null
        // id.
        this.tenantId = tenantId;
        this.rfxHeaderId = rfxHeaderId;
        this.rfxLineItemId = rfxLineItemId;
        this.rfxLineSupplierId = rfxLineSupplierId;
        // Only constructor that sets the flag; with the others, callers must set it explicitly or
        // the row holds null.
        this.inviteFlag = BaseConstants.Flag.YES;
    }

    /**
     * @return 表ID，主键
     */
    public Long getItemSupAssignId() {
        return itemSupAssignId;
    }

    public void setItemSupAssignId(Long itemSupAssignId) {
        this.itemSupAssignId = itemSupAssignId;
    }

    /**
     * @return 所属租户ID
     */
    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    /**
     * @return 询价单头ID
     */
    public Long getRfxHeaderId() {
        return rfxHeaderId;
    }

    public void setRfxHeaderId(Long rfxHeaderId) {
        this.rfxHeaderId = rfxHeaderId;
    }

    /**
     * @return 询价单物料行ID
     */
    public Long getRfxLineItemId() {
        return rfxLineItemId;
    }

    public void setRfxLineItemId(Long rfxLineItemId) {
        this.rfxLineItemId = rfxLineItemId;
    }

    /**
     * @return 询价单供应商行ID
     */
    public Long getRfxLineSupplierId() {
        return rfxLineSupplierId;
    }

    public void setRfxLineSupplierId(Long rfxLineSupplierId) {
        this.rfxLineSupplierId = rfxLineSupplierId;
    }

    /**
     * @return 邀请标识
     */
    public Integer getInviteFlag() {
        return inviteFlag;
    }

    /**
     * Takes any Integer, null included, and overwrites a flag set by the four-argument
     * constructor.
     */
    public void setInviteFlag(Integer inviteFlag) {
        this.inviteFlag = inviteFlag;
    }

    /**
     * @return 最高限价
     */
    public BigDecimal getMaxLimitPrice() {
        return maxLimitPrice;
    }

    /**
     * BigDecimal is immutable, so keeping the caller's reference cannot let that value change
     * later inside this entity.
     */
    public void setMaxLimitPrice(BigDecimal maxLimitPrice) {
        this.maxLimitPrice = maxLimitPrice;
    }

    /**
     * @return 最低限价
     */
    public BigDecimal getMinLimitPrice() {
        return minLimitPrice;
    }

    /**
     * Like the maximum, null is accepted and means no lower limit is recorded for this
     * item-supplier pair.
     */
    public void setMinLimitPrice(BigDecimal minLimitPrice) {
        this.minLimitPrice = minLimitPrice;
    }
}
