/*
 * Feign client to the workflow service with a single call that starts a process instance for a
 * tenant. It names the starting employee by employeeNum as a query parameter and sends a RequestVO
 * as the JSON body.
 */
package org.elvivan.source.share.infra.feign;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.elvivan.source.share.config.SourceFeignClientsConfig;
import org.elvivan.source.share.domain.vo.RequestVO;
import org.elvivan.source.share.infra.feign.fallback.HwflRemoteServiceFallbackImpl;

/**
 * Here the service name hzero-workflow is fixed rather than read from a property as in the file
 * and identity clients. A fallback factory is still registered for failed calls.
 */
@FeignClient(
        value = "hzero-workflow", path = "v1/",
        configuration = SourceFeignClientsConfig.class,
        fallbackFactory = HwflRemoteServiceFallbackImpl.class
)
public interface HwflRemoteService {

    /**
     * 【标准】实例启动
     */
    @PostMapping("/{organizationId}/process/instance/start-up")
    ResponseEntity<String> startUpWorkFlow(@PathVariable("organizationId") Long organizationId,
                                           @RequestParam("employeeNum") String employeeNum,
                                           @RequestBody RequestVO requestVO);
}
