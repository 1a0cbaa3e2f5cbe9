/*
 * Summary of one price comparison: the highest and lowest quotation totals with their supplier
 * names, and a count of participating suppliers. It also holds selection lists of domain
 * RfxLineItem and RfxQuotationHeader entities, not the nested export classes of the same name. The
 * lists start empty, so their getters return non-null unless a setter is given null. The numeric
 * summaries are wrapper types and stay null until set.
 */
package org.elvivan.source.rfx.api.dto;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.elvivan.source.rfx.domain.entity.RfxLineItem;
import org.elvivan.source.rfx.domain.entity.RfxQuotationHeader;

public class PriceCompareHeaderDTO {

    private BigDecimal maxQuotationPriceTotal;

    private BigDecimal minQuotationPriceTotal;

    /**
     * Holds only the supplier's name beside the total; no id links it to an entry in
     * supplierSelectList.
     */
    private String maxQuotationPriceSupplierName;

    private String minQuotationPriceSupplierName;

    /**
     * An Integer, so it is null, not 0, when no count has been set.
     */
    private  Integer partSupplierCount;

    /**
     * Domain line items offered for selection in the comparison.
     */
    private List<RfxLineItem> itemSelectList = new ArrayList<>();

    /**
     * Quotation headers offered for supplier selection.
     */
    private List<RfxQuotationHeader> supplierSelectList = new ArrayList<>();

    public List<RfxLineItem> getItemSelectList() {
        return itemSelectList;
    }

    public void setItemSelectList(List<RfxLineItem> itemSelectList) {
        this.itemSelectList = itemSelectList;
    }

    public List<RfxQuotationHeader> getSupplierSelectList() {
        return supplierSelectList;
    }

    public void setSupplierSelectList(List<RfxQuotationHeader> supplierSelectList) {
        this.supplierSelectList = supplierSelectList;
    }

    public BigDecimal getMaxQuotationPriceTotal() {
        return maxQuotationPriceTotal;
    }

    public void setMaxQuotationPriceTotal(BigDecimal maxQuotationPriceTotal) {
        this.maxQuotationPriceTotal = maxQuotationPriceTotal;
    }

    public BigDecimal getMinQuotationPriceTotal() {
        return minQuotationPriceTotal;
    }

    public void setMinQuotationPriceTotal(BigDecimal minQuotationPriceTotal) {
        this.minQuotationPriceTotal = minQuotationPriceTotal;
    }

    public String getMaxQuotationPriceSupplierName() {
        return maxQuotationPriceSupplierName;
    }

    public void setMaxQuotationPriceSupplierName(String maxQuotationPriceSupplierName) {
        this.maxQuotationPriceSupplierName = maxQuotationPriceSupplierName;
    }

    public String getMinQuotationPriceSupplierName() {
        return minQuotationPriceSupplierName;
    }

    public void setMinQuotationPriceSupplierName(String minQuotationPriceSupplierName) {
        this.minQuotationPriceSupplierName = minQuotationPriceSupplierName;
    }

    public Integer getPartSupplierCount() {
        return partSupplierCount;
    }

    public void setPartSupplierCount(Integer partSupplierCount) {
        this.partSupplierCount = partSupplierCount;
    }
}
