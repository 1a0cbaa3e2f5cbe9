/*
 * Stand-in for the enterprise-credit platform client's lookup key of a tenant's registered client
 * (tenant, client code, module).
 */
package org.elvivan.amkt.client.api.dto;

public class ClientSecretDTO {

    private String crmTenant;
    private String client;
    private String moduleCode;

    public String getCrmTenant() {
        return crmTenant;
    }

    public void setCrmTenant(String crmTenant) {
        this.crmTenant = crmTenant;
    }

    public String getClient() {
        return client;
    }

    public void setClient(String client) {
        this.client = client;
    }

    public String getModuleCode() {
        return moduleCode;
    }

    public void setModuleCode(String moduleCode) {
        this.moduleCode = moduleCode;
    }
}
