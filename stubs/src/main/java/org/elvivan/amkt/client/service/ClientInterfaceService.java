/*
 * Stand-in for the enterprise-credit platform client's client lookup: whether a tenant has a
 * client registered with the platform (POST /amkt/v1/clients/encrypted-tenant-client).
 */
package org.elvivan.amkt.client.service;

import org.elvivan.amkt.client.api.dto.ClientSecretDTO;
import org.elvivan.amkt.client.api.dto.InterfaceResponse;

public class ClientInterfaceService {

    private final AmktPlatformClient platformClient;

    public ClientInterfaceService(AmktPlatformClient platformClient) {
        this.platformClient = platformClient;
    }

    public InterfaceResponse queryEncryptedTenantClient(ClientSecretDTO clientSecretDTO) {
        return platformClient.post("/clients/encrypted-tenant-client", clientSecretDTO);
    }
}
