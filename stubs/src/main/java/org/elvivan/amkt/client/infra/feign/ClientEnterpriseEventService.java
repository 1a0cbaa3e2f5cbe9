/*
 * Stand-in for the enterprise-credit platform client's feign client of the enterprise-event
 * service (setting amkt.client.event-service, default srm-supplier-lifecycle), which takes the risk
 * events of a tenant's monitored enterprises: POST /v1/{organizationId}/enterprise-events/monitor-messages.
 */
package org.elvivan.amkt.client.infra.feign;

import java.util.List;

import org.elvivan.amkt.client.domain.entity.EnterpriseEvent;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

@FeignClient(value = "${amkt.client.event-service:srm-supplier-lifecycle}", contextId = "clientEnterpriseEventService",
        path = "/v1")
public interface ClientEnterpriseEventService {

    @PostMapping("/{organizationId}/enterprise-events/monitor-messages")
    ResponseEntity<Void> createEnterpriseMonitorMessage(@PathVariable("organizationId") Long tenantId,
                                                        @RequestBody List<EnterpriseEvent> enterpriseEvents);
}
