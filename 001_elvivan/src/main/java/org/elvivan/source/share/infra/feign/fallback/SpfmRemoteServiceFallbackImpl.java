/*
 * Covers failures of the platform client. create returns a client whose two methods log and return
 * an error response with no message, in place of the approval method and the receiver list. Only
 * the receiver lookup passes the cause to the logger, so its stack trace is recorded, while the
 * approval lookup records only fixed text.
 */
package org.elvivan.source.share.infra.feign.fallback;

import feign.hystrix.FallbackFactory;

import java.util.List;

import org.hzero.boot.message.entity.Receiver;
import org.hzero.core.util.Results;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;
import org.elvivan.boot.platform.group.domain.BusinessApvMethod;
import org.elvivan.source.share.infra.feign.SpfmRemoteService;

/**
 * 平台微服务熔断
 */
@Component
public class SpfmRemoteServiceFallbackImpl implements FallbackFactory<SpfmRemoteService> {

    private static final Logger logger = LoggerFactory.getLogger(SpfmRemoteServiceFallbackImpl.class);

    @Override
    public SpfmRemoteService create(Throwable cause) {
        return new SpfmRemoteService() {
            @Override
            public ResponseEntity<BusinessApvMethod> selectApprove(Long tenantId, BusinessApvMethod businessApvMethod) {
                logger.error("Failed to select approve");
                return Results.error();
            }

            @Override
            public ResponseEntity<List<Receiver>> supplierUser(Long organizationId, Long companyId,
                                                               Long supplierTenantId,  Long supplierCompanyId) {
                // The message has no placeholder, so SLF4J treats the trailing cause as the
                // throwable and logs its stack trace.
                logger.error("Failed to select receiver",cause);
                return Results.error();
            }

        };
    }

}
