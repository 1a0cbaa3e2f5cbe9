/*
 * Gives the workflow client a failure path. When starting a workflow fails, create returns a
 * client that logs the employee number and request and returns null instead of a response.
 */
package org.elvivan.source.share.infra.feign.fallback;

import feign.hystrix.FallbackFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;
import org.elvivan.source.share.domain.vo.RequestVO;
import org.elvivan.source.share.infra.feign.HwflRemoteService;

@Component
public class HwflRemoteServiceFallbackImpl implements FallbackFactory<HwflRemoteService> {

    private static final Logger logger = LoggerFactory.getLogger(HwflRemoteServiceFallbackImpl.class);

    @Override
    public HwflRemoteService create(Throwable cause) {
        return new HwflRemoteService() {
            @Override
            public ResponseEntity<String> startUpWorkFlow(Long organizationId, String employeeNum, RequestVO request) {
                logger.error("Failed to start workflow employeeNum:{} request:{}",employeeNum, request);
                // Callers receive null rather than an error entity, so they must check for null
                // before reading a status or body. The cause is neither logged nor returned.
                return null;
            }
        };
    }

}
