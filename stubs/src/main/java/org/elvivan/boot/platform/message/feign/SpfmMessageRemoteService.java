/*
 * Stand-in for the platform's message feign client: the receiver relation of a message code,
 * read from srm-platform (GET /v1/{organizationId}/message-receiver-relations?messageCode=...;
 * 200 with the relation, or an empty body when the code has none).
 */
package org.elvivan.boot.platform.message.feign;

import org.elvivan.boot.platform.message.entity.MessageReceiverRelation;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(value = "srm-platform", contextId = "spfmMessageRemoteService", path = "/v1")
public interface SpfmMessageRemoteService {

    @GetMapping("/{organizationId}/message-receiver-relations")
    MessageReceiverRelation queryReceiver(@PathVariable("organizationId") Long tenantId,
                                          @RequestParam("messageCode") String messageCode);
}
