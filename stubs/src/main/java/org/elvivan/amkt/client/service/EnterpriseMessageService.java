/*
 * Stand-in for the enterprise-credit platform client's message box: fetches the client's next
 * pending message (POST /amkt/v1/messages/next, body: BaseBO; data: an SrdMessage or null) and
 * deletes a handled one (POST /amkt/v1/messages/delete, body: SrdMessageDTO).
 */
package org.elvivan.amkt.client.service;

import org.elvivan.amkt.client.api.dto.InterfaceResponse;
import org.elvivan.amkt.client.api.dto.SrdMessageDTO;
import org.elvivan.amkt.client.api.dto.bo.BaseBO;

public class EnterpriseMessageService {

    private final AmktPlatformClient platformClient;

    public EnterpriseMessageService(AmktPlatformClient platformClient) {
        this.platformClient = platformClient;
    }

    public InterfaceResponse queryMessage(BaseBO baseBO) {
        return platformClient.post("/messages/next", baseBO);
    }

    public InterfaceResponse deleteMessage(SrdMessageDTO srdMessageDTO) {
        return platformClient.post("/messages/delete", srdMessageDTO);
    }
}
