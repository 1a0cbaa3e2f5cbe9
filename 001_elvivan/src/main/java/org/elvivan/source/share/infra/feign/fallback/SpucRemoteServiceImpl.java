/*
 * Supplies the results the purchase-requisition client returns when a call fails. create takes the
 * cause of the failed call and returns a client that answers every method with an error response
 * without calling the service. The line query returns an error with no message, while the update,
 * execution and cancel calls carry the cause message as the body. Only the query and the update
 * write a log line.
 */
package org.elvivan.source.share.infra.feign.fallback;

import feign.hystrix.FallbackFactory;

import io.choerodon.core.domain.Page;

import java.util.List;
import java.util.Map;

import org.hzero.core.util.Results;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;
import org.elvivan.source.rfx.api.dto.FullPrDTO;
import org.elvivan.source.share.api.dto.PrLine;
import org.elvivan.source.share.api.dto.PrLineDTO;
import org.elvivan.source.share.domain.vo.PrLineVO;
import org.elvivan.source.share.infra.feign.SpucRemoteService;

@Component
public class SpucRemoteServiceImpl implements FallbackFactory<SpucRemoteService> {

    private static final Logger logger = LoggerFactory.getLogger(SpucRemoteServiceImpl.class);

    @Override
    public SpucRemoteService create(Throwable cause) {
        return new SpucRemoteService(){

            @Override
            public ResponseEntity<Page<PrLineVO>> selectPrLine(Long organizationId, Map<String, Object> prLineDTO, Integer page, Integer size) {
                // The tenant id is appended directly after the text with no separator, so tenant
                // 12 logs as "Failed to select prLine12".
                logger.error("Failed to select prLine" + organizationId);
                return Results.error();
            }

            @Override
            public ResponseEntity prLineUpdate(Long tenantId, FullPrDTO fullPrDTO) {
                logger.error("Failed to prLineUpdate" + tenantId);
                return Results.error(cause.getMessage());
            }

            @Override
            public ResponseEntity<String> batchPurchaseExecutionInLine(Long organizationId, List<PrLineDTO> prLineDTOList) {
                // Nothing is logged here; the cause message in the response body is the only trace
                // of the failure.
                return Results.error(cause.getMessage());
            }

            @Override
            public ResponseEntity<String> batchCancelLines(Long organizationId, List<PrLine> prLines) {
                return Results.error(cause.getMessage());
            }
        };
    }
}
