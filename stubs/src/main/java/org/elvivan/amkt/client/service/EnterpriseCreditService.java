/*
 * Stand-in for the enterprise-credit platform client's credit queries: the risk scan of a company
 * (GET /amkt/v1/{tenantId}/credit/risk-scan?moduleCode=&companyName=) and the relationship graph of
 * companies (POST /amkt/v1/{tenantId}/credit/enterprise-relationship, body: the CompanyDTO).
 */
package org.elvivan.amkt.client.service;

import org.elvivan.amkt.client.api.dto.CompanyDTO;
import org.elvivan.amkt.client.api.dto.InterfaceResponse;

public class EnterpriseCreditService {

    private final AmktPlatformClient platformClient;

    public EnterpriseCreditService(AmktPlatformClient platformClient) {
        this.platformClient = platformClient;
    }

    public InterfaceResponse queryRiskScan(Long tenantId, String moduleCode, String companyName) {
        return platformClient.get("/{tenantId}/credit/risk-scan?moduleCode={moduleCode}&companyName={companyName}",
                tenantId, moduleCode, companyName);
    }

    public InterfaceResponse enterpriseRelationship(Long tenantId, CompanyDTO companyDTO) {
        return platformClient.post("/{tenantId}/credit/enterprise-relationship", companyDTO, tenantId);
    }
}
