/*
 * Filter of the item-supplier assignment query, bound as "param": the RFX header, its line items
 * and its line suppliers.
 */
package org.elvivan.source.rfx.domain.vo;

import java.util.List;

/**
 * 物料-供应商分配查询参数
 */
public class QueryParam {

    private Long tenantId;
    private Long headerId;
    private List<Long> lineItemIds;
    private List<Long> lineSupplierIds;

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public Long getHeaderId() {
        return headerId;
    }

    public void setHeaderId(Long headerId) {
        this.headerId = headerId;
    }

    public List<Long> getLineItemIds() {
        return lineItemIds;
    }

    public void setLineItemIds(List<Long> lineItemIds) {
        this.lineItemIds = lineItemIds;
    }

    public List<Long> getLineSupplierIds() {
        return lineSupplierIds;
    }

    public void setLineSupplierIds(List<Long> lineSupplierIds) {
        this.lineSupplierIds = lineSupplierIds;
    }
}
