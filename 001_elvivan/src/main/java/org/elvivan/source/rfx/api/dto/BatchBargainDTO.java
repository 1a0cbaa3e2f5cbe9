/*
 * Carries a batch counter-offer request for one RFX header: the bargain type, price and remark,
 * together with the supplier ids, supplier company, material line and quotation lines it concerns.
 * It is a plain mutable holder with no validation or logic of its own.
 */
package org.elvivan.source.rfx.api.dto;

import java.math.BigDecimal;
import java.util.List;

import org.elvivan.source.rfx.domain.entity.RfxQuotationLine;

public class BatchBargainDTO {

    //寻源头id
    private Long rfxHeaderId;
    //还价类型
    private String bargainType;
    //还价价格
    private BigDecimal bargainPrice;
    //还价备注
    private String bargainRemark;
    //供应商的id集合
    private List<Long> bargainList;
    //供应商公司的id
    private Long supplierCompanyId;
    //物料行id
    private Long rfxLineItemId;
    //寻源报价行
    private List<RfxQuotationLine> rfxQuotationLines;

    /**
     * Returns the stored list itself, so a caller that modifies it changes this DTO's contents.
     */
    public List<Long> getBargainList() {
        return bargainList;
    }

    public void setBargainList(List<Long> bargainList) {
        this.bargainList = bargainList;
    }

    public Long getRfxHeaderId() {
        return rfxHeaderId;
    }

    public void setRfxHeaderId(Long rfxHeaderId) {
        this.rfxHeaderId = rfxHeaderId;
    }

    public String getBargainType() {
        return bargainType;
    }

    public void setBargainType(String bargainType) {
        this.bargainType = bargainType;
    }

    public BigDecimal getBargainPrice() {
        return bargainPrice;
    }

    public void setBargainPrice(BigDecimal bargainPrice) {
        this.bargainPrice = bargainPrice;
    }

    public String getBargainRemark() {
        return bargainRemark;
    }

    public void setBargainRemark(String bargainRemark) {
        this.bargainRemark = bargainRemark;
    }

    public Long getSupplierCompanyId() {
        return supplierCompanyId;
    }

    public void setSupplierCompanyId(Long supplierCompanyId) {
        this.supplierCompanyId = supplierCompanyId;
    }

    public Long getRfxLineItemId() {
        return rfxLineItemId;
    }

    public void setRfxLineItemId(Long rfxLineItemId) {
        this.rfxLineItemId = rfxLineItemId;
    }

    public List<RfxQuotationLine> getRfxQuotationLines() {
        return rfxQuotationLines;
    }

    public void setRfxQuotationLines(List<RfxQuotationLine> rfxQuotationLines) {
        this.rfxQuotationLines = rfxQuotationLines;
    }

    @Override
    public String toString() {
        // Only the header id, bargain type, price and remark are printed; the supplier ids,
        // company id, line item id and quotation lines are left out of the text.
        return "BatchBargainDTO{" +
                "rfxHeaderId=" + rfxHeaderId +
                ", bargainType='" + bargainType + '\'' +
                ", bargainPrice=" + bargainPrice +
                ", bargainRemark='" + bargainRemark + '\'' +
                '}';
    }
}
