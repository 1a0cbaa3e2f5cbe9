/*
 * Supplies the fallback for the srm-interface Feign client. For each failed call, Feign hands the
 * cause to create, which returns an anonymous client whose methods ignore their arguments and
 * answer with an error response carrying the cause's message. Callers must therefore check the
 * response status, because these failures never reach them as exceptions.
 */
package org.elvivan.source.rfx.infra.feign.fallback;

import feign.hystrix.FallbackFactory;

import java.util.List;

import org.hzero.core.util.Results;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;
import org.elvivan.source.rfx.api.dto.SourceResultExpDTO;
import org.elvivan.source.rfx.infra.feign.SitfRemoteService;

@Component
public class SitfRemoteServiceImpl implements FallbackFactory<SitfRemoteService> {
    private static final Logger logger = LoggerFactory.getLogger(SitfRemoteServiceImpl.class);

    // 服务降级
    // 当服务调用出现异常时 执行这里的服务降级
    @Override
    public SitfRemoteService create(Throwable throwable) {

        // A fresh client is built for each failure so that both methods close over that call's
        // throwable.
        return new SitfRemoteService() {

            @Override
            public ResponseEntity<String> export(List<SourceResultExpDTO> sourceResultExpDTOList, Long tenant) {
                return Results.error(throwable.getMessage());
            }

            @Override
            public ResponseEntity<String> exportEbs(Long organizationId, List<SourceResultExpDTO> sourceResultExpDTOList) {
                return Results.error(throwable.getMessage());
            }

        };
    }
}
