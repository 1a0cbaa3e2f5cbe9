/*
 * Stand-in for the enterprise-credit platform client's transport: posts or gets an InterfaceResponse
 * from the platform at amkt.client.base-url (all paths under /amkt/v1).
 */
package org.elvivan.amkt.client.service;

import org.elvivan.amkt.client.api.dto.InterfaceResponse;
import org.elvivan.amkt.client.infra.properties.AmktClientProperties;
import org.springframework.web.client.RestTemplate;

public class AmktPlatformClient {

    private final RestTemplate restTemplate;
    private final AmktClientProperties properties;

    public AmktPlatformClient(RestTemplate restTemplate, AmktClientProperties properties) {
        this.restTemplate = restTemplate;
        this.properties = properties;
    }

    public InterfaceResponse post(String path, Object body, Object... uriVariables) {
        return restTemplate.postForObject(properties.getBaseUrl() + "/amkt/v1" + path, body, InterfaceResponse.class,
                uriVariables);
    }

    public InterfaceResponse get(String path, Object... uriVariables) {
        return restTemplate.getForObject(properties.getBaseUrl() + "/amkt/v1" + path, InterfaceResponse.class,
                uriVariables);
    }
}
