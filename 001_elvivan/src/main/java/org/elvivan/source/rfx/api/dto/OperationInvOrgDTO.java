/*
 * An inventory organization picked when sourcing results are copied to other organizations: the
 * organization, its operating unit and its company.
 */
package org.elvivan.source.rfx.api.dto;

/**
 * 库存组织
 */
public class OperationInvOrgDTO {

    /**
     * Id of the inventory organization; organizationCode and organizationName below describe the
     * same organization.
     */
    private Long organizationId;
    /**
     * Code and name are strings held as given; neither is derived from the id.
     */
    private String organizationCode;
    private String organizationName;
    /**
     * Operating unit and company are carried next to the organization as plain values. Nothing
     * here checks that the organization belongs to this unit, or the unit to this company.
     */
    private Long ouId;
    private String ouName;
    private Long companyId;
    private String companyName;

    /**
     * Plain accessors with no validation; every field is null until its setter runs.
     */
    public Long getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(Long organizationId) {
        this.organizationId = organizationId;
    }

    public String getOrganizationCode() {
        return organizationCode;
    }

    public void setOrganizationCode(String organizationCode) {
        this.organizationCode = organizationCode;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public Long getOuId() {
        return ouId;
    }

    public void setOuId(Long ouId) {
        this.ouId = ouId;
    }

    public String getOuName() {
        return ouName;
    }

    public void setOuName(String ouName) {
        this.ouName = ouName;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }
}
