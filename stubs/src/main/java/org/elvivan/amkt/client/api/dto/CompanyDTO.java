/*
 * Stand-in for the enterprise-credit platform client's company query: a company and the related
 * companies whose relationship graph is asked for, of a tenant, for a module.
 */
package org.elvivan.amkt.client.api.dto;

import java.util.List;

public class CompanyDTO {

    private Long tenant;
    private String companyName;
    private List<String> companyNames;
    private String moduleCode;

    public Long getTenant() {
        return tenant;
    }

    public void setTenant(Long tenant) {
        this.tenant = tenant;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public List<String> getCompanyNames() {
        return companyNames;
    }

    public void setCompanyNames(List<String> companyNames) {
        this.companyNames = companyNames;
    }

    public String getModuleCode() {
        return moduleCode;
    }

    public void setModuleCode(String moduleCode) {
        this.moduleCode = moduleCode;
    }
}
