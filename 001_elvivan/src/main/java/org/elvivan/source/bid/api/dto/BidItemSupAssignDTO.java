/*
 * Holds one assignment record that links a bid line item to a bid line supplier under a bid header
 * and tenant, with assignFlag recording the assignment. Because it extends AuditDomain, each
 * instance also carries the audit fields inherited from that class alongside the link.
 */
package org.elvivan.source.bid.api.dto;

import io.choerodon.mybatis.domain.AuditDomain;

import org.apache.commons.lang.builder.ToStringBuilder;

public class BidItemSupAssignDTO extends AuditDomain {
    private Long itemSupAssignId;   //表Id,主键
    private Long tenantId;
    private Long bidHeaderId;
    private Long bidLineItemId;   //物料Id
    private Long bidLineSupplierId;   //供应商信息Id
    /**
     * The supplier number and name are copies kept beside bidLineSupplierId, and nothing here
     * checks that they match the referenced supplier.
     */
    private String supplierCompanyNum; //供应商编码
    private String supplierCompanyName; //供应商名称
    /**
     * This is a nullable Integer whose allowed values are not enforced here, so null means it was
     * never set.
     */
    private Integer assignFlag;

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

    public Integer getAssignFlag() {
        return assignFlag;
    }

    public void setAssignFlag(Integer assignFlag) {
        this.assignFlag = assignFlag;
    }

    @Override
    public String toString(){
        // reflectionToString also walks superclass fields, so the output includes the fields
        // inherited from AuditDomain.
        return ToStringBuilder.reflectionToString(this);
    }
}
