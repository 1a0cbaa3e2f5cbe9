/*
 * Request body that assigns suppliers to line items of an RFX: the header, the line items and the
 * suppliers chosen for them.
 */
package org.elvivan.source.rfx.domain.vo;

import java.util.List;

import org.elvivan.source.rfx.api.dto.RfxSelectSupplierDTO;

/**
 * 物料分配供应商参数
 */
public class QuerySupplierParam {

    private Long rfxHeaderId;
    private List<Long> rfxLineItemIds;
    private List<RfxSelectSupplierDTO> supplierList;

    public Long getRfxHeaderId() {
        return rfxHeaderId;
    }

    public void setRfxHeaderId(Long rfxHeaderId) {
        this.rfxHeaderId = rfxHeaderId;
    }

    public List<Long> getRfxLineItemIds() {
        return rfxLineItemIds;
    }

    public void setRfxLineItemIds(List<Long> rfxLineItemIds) {
        this.rfxLineItemIds = rfxLineItemIds;
    }

    public List<RfxSelectSupplierDTO> getSupplierList() {
        return supplierList;
    }

    public void setSupplierList(List<RfxSelectSupplierDTO> supplierList) {
        this.supplierList = supplierList;
    }
}
