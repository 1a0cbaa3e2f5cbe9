/*
 * Pairs a supplier with a price figure, either a single valid quotation price or a summed price,
 * plus an optional list of price details and an item id. Each constructor fills only the fields
 * for one use and leaves the rest null; the setters fill the remainder.
 */
package org.elvivan.source.rfx.api.dto;

import java.math.BigDecimal;
import java.util.List;

public class SupplierQuotationPriceDTO {

    private String supplierCompanyName;
    private Long supplierCompanyId;
    private List<QuotationPriceDTO> quotationPriceListDTO;
    private BigDecimal validQuotationPrice;
    private Long itemId;
    private BigDecimal sumPrice;



    public SupplierQuotationPriceDTO(String supplierCompanyName, BigDecimal validQuotationPrice) {
        this.supplierCompanyName = supplierCompanyName;
        this.validQuotationPrice = validQuotationPrice;
    }


    public SupplierQuotationPriceDTO(BigDecimal validQuotationPrice) {
        this.validQuotationPrice = validQuotationPrice;
    }

    /**
     * Delegates to the name-and-price constructor and then sets supplierCompanyId, so the three
     * arguments land in supplierCompanyName, validQuotationPrice and supplierCompanyId.
     */
    public SupplierQuotationPriceDTO(String lowestQuotationPriceName, BigDecimal lowestQuotationPrice, Long currentMaxCompanyId) {
        this(lowestQuotationPriceName, lowestQuotationPrice);
        this.supplierCompanyId = currentMaxCompanyId;
    }

    public BigDecimal getSumPrice() {
        return sumPrice;
    }

    public void setSumPrice(BigDecimal sumPrice) {
        this.sumPrice = sumPrice;
    }

    /**
     * Fills sumPrice, not validQuotationPrice. A call with two null literals does not compile,
     * because this constructor and the name-and-price one both match; cast one argument to choose.
     */
    public SupplierQuotationPriceDTO(BigDecimal sumPrice, Long supplierCompanyId) {
        this.sumPrice = sumPrice;
        this.supplierCompanyId = supplierCompanyId;
    }

    /**
     * Declaring other constructors removes Java's implicit no-argument one, so it is written out
     * for code that builds the object empty and then uses the setters.
     */
    public SupplierQuotationPriceDTO() {
    }

    public String getSupplierCompanyName() {
        return supplierCompanyName;
    }

    public void setSupplierCompanyName(String supplierCompanyName) {
        this.supplierCompanyName = supplierCompanyName;
    }

    public Long getSupplierCompanyId() {
        return supplierCompanyId;
    }

    public void setSupplierCompanyId(Long supplierCompanyId) {
        this.supplierCompanyId = supplierCompanyId;
    }

    public BigDecimal getValidQuotationPrice() {
        return validQuotationPrice;
    }

    public void setValidQuotationPrice(BigDecimal validQuotationPrice) {
        this.validQuotationPrice = validQuotationPrice;
    }

    public List<QuotationPriceDTO> getQuotationPriceListDTO() {
        return quotationPriceListDTO;
    }

    public void setQuotationPriceListDTO(List<QuotationPriceDTO> quotationPriceListDTO) {
        this.quotationPriceListDTO = quotationPriceListDTO;
    }

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    /**
     * The detail list is printed through its elements' own toString, so the output grows with the
     * list.
     */
    @Override
    public String toString() {
        return "SupplierQuotationPriceDTO{" +
                "supplierCompanyName='" + supplierCompanyName + '\'' +
                ", supplierCompanyId=" + supplierCompanyId +
                ", quotationPriceListDTO=" + quotationPriceListDTO +
                ", validQuotationPrice=" + validQuotationPrice +
                ", itemId=" + itemId +
                '}';
    }
}
