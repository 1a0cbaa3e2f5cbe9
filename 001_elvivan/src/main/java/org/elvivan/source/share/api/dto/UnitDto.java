/*
 * The organisation unit (department) a user belongs to.
 */
package org.elvivan.source.share.api.dto;

/**
 * Plain holder without logic; every field is null until set.
 */
public class UnitDto {

    /**
     * Numeric key of the unit; unitCode and unitName are its code and display name.
     */
    private Long unitId;

    private String unitCode;

    private String unitName;

    /**
     * companyId and tenantId hold the company and tenant recorded for the unit.
     */
    private Long companyId;

    private Long tenantId;

    public Long getUnitId() {
        return unitId;
    }

    public void setUnitId(Long unitId) {
        this.unitId = unitId;
    }

    public String getUnitCode() {
        return unitCode;
    }

    public void setUnitCode(String unitCode) {
        this.unitCode = unitCode;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

}
