/*
 * Carries the five keys that pick out one price library row (item code, company, operating unit,
 * supplier company and inventory organization), with equality and hashing over all five so that
 * equal keys collapse in hash-based collections. parse lifts the keys out of a HexiPriceLibDTO,
 * and initQuery pushes them into a fresh PriceLibrary entity.
 */
package org.elvivan.source.rfx.api.dto;

import java.util.Objects;

import org.elvivan.source.share.domain.entity.PriceLibrary;

public class HexiPriceLibraryImportDTO {

    private String itemCode;
    private Long companyId;
    private Long ouId;
    private Long supplierCompanyId;
    private Long invOrganizationId;

    public HexiPriceLibraryImportDTO(String itemCode, Long companyId, Long ouId, Long supplierCompanyId, Long invOrganizationId) {
        this.itemCode = itemCode;
        this.companyId = companyId;
        this.ouId = ouId;
        this.supplierCompanyId = supplierCompanyId;
        this.invOrganizationId = invOrganizationId;
    }

    public HexiPriceLibraryImportDTO() {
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

    public Long getInvOrganizationId() {
        return invOrganizationId;
    }

    public void setInvOrganizationId(Long invOrganizationId) {
        this.invOrganizationId = invOrganizationId;
    }

    /**
     * The getClass check means a subclass instance is never equal to a plain instance, even with
     * the same five keys.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        HexiPriceLibraryImportDTO that = (HexiPriceLibraryImportDTO) o;
        // Objects.equals treats two null fields as equal, so two instances with all five keys null
        // are equal.
        return Objects.equals(itemCode, that.itemCode) && Objects.equals(companyId, that.companyId) && Objects.equals(ouId, that.ouId) && Objects.equals(supplierCompanyId, that.supplierCompanyId) && Objects.equals(invOrganizationId, that.invOrganizationId);
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares, which keeps equal instances in the
        // same bucket; changing a field after adding the instance to a HashSet or HashMap leaves
        // it under its old hash.
        return Objects.hash(itemCode, companyId, ouId, supplierCompanyId, invOrganizationId);
    }

    @Override
    public String toString() {
        return "HexiPriceLibraryImportDTO{" + "itemCode='" + itemCode + '\'' + ", companyId=" + companyId + ", ouId=" + ouId + ", supplierCompanyId=" + supplierCompanyId + ", invOrganizationId=" + invOrganizationId + '}';
    }

    /**
     * Copies the five keys straight across, so nulls stay null; a null argument throws
     * NullPointerException.
     */
    public static HexiPriceLibraryImportDTO parse(HexiPriceLibDTO priceLibrary) {
        return new HexiPriceLibraryImportDTO(priceLibrary.getItemCode(), priceLibrary.getCompanyId(), priceLibrary.getOuId(), priceLibrary.getSupplierCompanyId(), priceLibrary.getInvOrganizationId());
    }

    /**
     * Only these five fields are set on the new entity; every other PriceLibrary field keeps
     * whatever the entity's no-argument constructor gives it.
     */
    public PriceLibrary initQuery() {
        PriceLibrary p = new PriceLibrary();
        p.setInvOrganizationId(this.invOrganizationId);
        p.setOuId(this.ouId);
        p.setCompanyId(this.companyId);
        p.setSupplierCompanyId(this.supplierCompanyId);
        p.setItemCode(this.itemCode);
        return p;
    }
}
