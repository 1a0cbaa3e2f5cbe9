/*
 * Builds a lookup key from a price library record's item code, company, OU and supplier company.
 * parse copies those four fields, and equals and hashCode compare all four, so two records that
 * share them give equal keys in a hash set or map. Every other PriceLibrary field is dropped.
 */
package org.elvivan.source.bid.api.dto;

import java.util.Objects;

import org.elvivan.source.share.domain.entity.PriceLibrary;

public class PriceLibraryImportDTO {

    private String itemCode;

    private Long companyId;

    private Long ouId;

    private Long supplierCompanyId;

    public PriceLibraryImportDTO(String itemCode, Long companyId, Long ouId, Long supplierCompanyId) {
        this.itemCode = itemCode;
        this.companyId = companyId;
        this.ouId = ouId;
        this.supplierCompanyId = supplierCompanyId;
    }

    public PriceLibraryImportDTO() {
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public Long getOuId() {
        return ouId;
    }

    public void setOuId(Long ouId) {
        this.ouId = ouId;
    }

    public Long getSupplierCompanyId() {
        return supplierCompanyId;
    }

    public void setSupplierCompanyId(Long supplierCompanyId) {
        this.supplierCompanyId = supplierCompanyId;
    }

    /**
     * The getClass comparison means a subclass instance is never equal to this type.
     * Objects.equals treats two null fields as equal, so keys with a missing OU still match one
     * another.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PriceLibraryImportDTO that = (PriceLibraryImportDTO) o;
        return Objects.equals(itemCode, that.itemCode) &&
                Objects.equals(companyId, that.companyId) &&
                Objects.equals(ouId, that.ouId) &&
                Objects.equals(supplierCompanyId, that.supplierCompanyId);
    }

    @Override
    public String toString() {
        return "PriceLibraryImportDTO{" +
                "itemCode='" + itemCode + '\'' +
                ", companyId=" + companyId +
                ", ouId=" + ouId +
                ", supplierCompanyId=" + supplierCompanyId +
                '}';
    }

    /**
     * Uses the same four fields as equals. If a field changes after the object goes into a hashed
     * collection, that entry can no longer be found.
     */
    @Override
    public int hashCode() {
        return Objects.hash(itemCode, companyId, ouId, supplierCompanyId);
    }

    /**
     * Calls getters on the argument directly, so a null priceLibrary throws NullPointerException.
     */
    public static PriceLibraryImportDTO parse(PriceLibrary priceLibrary){
        return new PriceLibraryImportDTO(priceLibrary.getItemCode(), priceLibrary.getCompanyId(), priceLibrary.getOuId(), priceLibrary.getSupplierCompanyId());
    }
}
