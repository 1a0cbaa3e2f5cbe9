/*
 * Bundles one price-comparison result: a header summary plus a list of compared items and a list
 * of compared suppliers.
 */
package org.elvivan.source.rfx.api.dto;

import java.util.List;

public class PriceCompareAssistantDTO {

    private PriceCompareHeaderDTO priceCompareHeader;

    /**
     * Package-private with no initial value, unlike the header DTO's lists, so this list stays
     * null until it is set.
     */
    List<PriceCompareItemDTO> priceCompareItemList;

    /**
     * Same as the item list: package-private and null until assigned.
     */
    List<PriceCompareSupplierDTO> priceCompareSupplierList;

    public PriceCompareHeaderDTO getPriceCompareHeader() {
        return priceCompareHeader;
    }

    public void setPriceCompareHeader(PriceCompareHeaderDTO priceCompareHeader) {
        this.priceCompareHeader = priceCompareHeader;
    }

    public List<PriceCompareItemDTO> getPriceCompareItemList() {
        return priceCompareItemList;
    }

    public void setPriceCompareItemList(List<PriceCompareItemDTO> priceCompareItemList) {
        this.priceCompareItemList = priceCompareItemList;
    }

    public List<PriceCompareSupplierDTO> getPriceCompareSupplierList() {
        return priceCompareSupplierList;
    }

    public void setPriceCompareSupplierList(List<PriceCompareSupplierDTO> priceCompareSupplierList) {
        this.priceCompareSupplierList = priceCompareSupplierList;
    }
}
