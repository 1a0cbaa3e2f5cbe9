/*
 * Stand-in for the registration of a service's extra data: once the program has started, the
 * gateway route ("choerodon_route") in the data of each ExtraDataManager bean is handed to the
 * registry, here the stand-in server, which keeps it (read back with GET /stub/registry/routes there).
 */
package io.choerodon.swagger.swagger.extra;

import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.ObjectProvider;
import org.springframework.boot.context.event.ApplicationReadyEvent;
import org.springframework.context.ApplicationListener;
import org.springframework.web.client.RestClientException;
import org.springframework.web.client.RestTemplate;

public class ExtraDataRegistration implements ApplicationListener<ApplicationReadyEvent> {

    private static final Logger LOGGER = LoggerFactory.getLogger(ExtraDataRegistration.class);

    private final ObjectProvider<ExtraDataManager> managers;

    private final RestTemplate restTemplate;

    private final String routesUrl;

    public ExtraDataRegistration(ObjectProvider<ExtraDataManager> managers, RestTemplate restTemplate, String routesUrl) {
        this.managers = managers;
        this.restTemplate = restTemplate;
        this.routesUrl = routesUrl;
    }

    @Override
    public void onApplicationEvent(ApplicationReadyEvent event) {
        managers.orderedStream().map(manager -> manager.getData().get("choerodon_route")).filter(Objects::nonNull).forEach(route -> {
            try {
                restTemplate.postForObject(routesUrl, route, Void.class);
            } catch (RestClientException e) {
                // as a registry that can't be reached: the service runs on unregistered
                LOGGER.warn("Route not registered at {}: {}", routesUrl, e.getMessage());
            }
        });
    }
}
