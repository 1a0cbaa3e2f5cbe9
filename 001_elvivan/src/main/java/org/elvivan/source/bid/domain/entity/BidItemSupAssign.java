/*
 * Entity linking one item line of a bid to one supplier line, stored in ssrc_bid_item_sup_assign,
 * with assignFlag marking the invitation. The constructors fill different subsets of the ids. The
 * four-argument form and initOpen both set the flag to BaseConstants.Flag.YES, while the
 * five-argument form takes the flag as given. subjectMatterRule travels only in memory alongside
 * the persisted ids.
 */
package org.elvivan.source.bid.domain.entity;

import io.choerodon.mybatis.annotation.ModifyAudit;
import io.choerodon.mybatis.annotation.VersionAudit;
import io.choerodon.mybatis.domain.AuditDomain;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hzero.core.base.BaseConstants;

/**
 * 招标书物料-供应商分配关系表
 */
@ApiModel("招标书物料-供应商分配关系表")
@VersionAudit
@ModifyAudit
@Table(name = "ssrc_bid_item_sup_assign")
public class BidItemSupAssign extends AuditDomain {
    public static final String FIELD_ITEM_SUP_ASSIGN_ID = "itemSupAssignId";
    public static final String FIELD_TENANT_ID = "tenantId";
    public static final String FIELD_BID_HEADER_ID = "bidHeaderId";
    public static final String FIELD_BID_LINE_ITEM_ID = "bidLineItemId";
    public static final String FIELD_BID_LINE_SUPPLIER_ID = "bidLineSupplierId";
    public static final String FIELD_ASSIGN_FLAG = "assignFlag";

    @ApiModelProperty("表ID，主键，供其他表做外键")
    @Id
    @GeneratedValue
    private Long itemSupAssignId;
    @ApiModelProperty(value = "所属租户ID，hpfm_tenant.tenant_id", required = true)
    private Long tenantId;
    @ApiModelProperty(value = "招标书头ID", required = true)
    private Long bidHeaderId;
    @ApiModelProperty(value = "招标书物料行ID", required = true)
    private Long bidLineItemId;
    @ApiModelProperty(value = "招标书供应商行ID", required = true)
    private Long bidLineSupplierId;
    @ApiModelProperty("邀请标志")
    private Integer assignFlag;

    /**
     * Not mapped to a column, so it is never read from or written to the table.
     */
    @Transient
    @ApiModelProperty(value = "标的规则", required = true)
    private String subjectMatterRule;

    /**
     * Chains to the (bhId, organizationId) constructor and then stores supplierId as the supplier
     * line id. The item line id and assignFlag stay null.
     */
    public BidItemSupAssign(Long supplierId, Long bhId, Long organizationId) {
        this(bhId,organizationId);
        bidLineSupplierId = supplierId;
    }

    public String getSubjectMatterRule() {
        return subjectMatterRule;
    }

    public void setSubjectMatterRule(String subjectMatterRule) {
        this.subjectMatterRule = subjectMatterRule;
    }

    /**
     * Tenant comes first here, while the two- and three-argument forms take bhId first. Since
     * every id is a Long, a mixed-up order silently swaps values.
     */
    public BidItemSupAssign(Long organizationId, Long bhId, Long bidLineItemId, Long bidLineSupplierId) {
        tenantId = organizationId;
        bidHeaderId = bhId;
        this.bidLineItemId = bidLineItemId;
        this.bidLineSupplierId = bidLineSupplierId;
        // Building through this form always marks the pair as assigned.
        assignFlag = BaseConstants.Flag.YES;
    }

    /**
     * Sets only header and tenant, leaving the line ids and the flag null.
     */
    public BidItemSupAssign(Long bhId, Long organizationId) {
        this.bidHeaderId = bhId;
        this.tenantId = organizationId;
    }

    public Long getItemSupAssignId() {
        return itemSupAssignId;
    }

    public void setItemSupAssignId(Long itemSupAssignId) {
        this.itemSupAssignId = itemSupAssignId;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public Long getBidHeaderId() {
        return bidHeaderId;
    }

    public void setBidHeaderId(Long bidHeaderId) {
        this.bidHeaderId = bidHeaderId;
    }

    public Long getBidLineItemId() {
        return bidLineItemId;
    }

    public void setBidLineItemId(Long bidLineItemId) {
        this.bidLineItemId = bidLineItemId;
    }

    public Long getBidLineSupplierId() {
        return bidLineSupplierId;
    }

    public void setBidLineSupplierId(Long bidLineSupplierId) {
        this.bidLineSupplierId = bidLineSupplierId;
    }

    public Integer getAssignFlag() {
        return assignFlag;
    }

    public void setAssignFlag(Integer assignFlag) {
        this.assignFlag = assignFlag;
    }

    public BidItemSupAssign() {
    }

    /**
     * Copies assignFlag exactly as passed, so it may be null or any flag value, unlike the
     * four-argument form.
     */
    public BidItemSupAssign(Long tenantId, Long bidHeaderId, Long bidLineItemId,
                            Long bidLineSupplierId, Integer assignFlag) {
        this.tenantId = tenantId;
        this.bidHeaderId = bidHeaderId;
        this.bidLineItemId = bidLineItemId;
        this.bidLineSupplierId = bidLineSupplierId;
        this.assignFlag = assignFlag;
    }

    /**
     * Overwrites tenant and header from bidHeader, which must not be null, and forces the flag to
     * YES. itemSupAssignId is left untouched, so an instance that already has a key keeps it.
     */
    public void initOpen(BidHeader bidHeader,Long bidLineItemId, Long bidLineSupplierId){
        this.tenantId = bidHeader.getTenantId();
        this.bidHeaderId = bidHeader.getBidHeaderId();
        this.bidLineItemId = bidLineItemId;
        this.bidLineSupplierId = bidLineSupplierId;
        this.assignFlag = BaseConstants.Flag.YES;
    }
}
