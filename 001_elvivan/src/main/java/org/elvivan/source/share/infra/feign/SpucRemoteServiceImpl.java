/*
 * Implements SpucRemoteService without doing any real work. The query and update methods log an
 * error that includes the tenant or organization id and return null. The two batch line operations
 * always throw a CommonException. Callers must therefore handle both a null result and an
 * exception.
 */
package org.elvivan.source.share.infra.feign;

import io.choerodon.core.domain.Page;
import io.choerodon.core.exception.CommonException;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.elvivan.source.rfx.api.dto.FullPrDTO;
import org.elvivan.source.share.api.dto.PrLine;
import org.elvivan.source.share.api.dto.PrLineDTO;
import org.elvivan.source.share.domain.vo.PrLineVO;

@Component
public class SpucRemoteServiceImpl implements SpucRemoteService {
    private static final Logger logger = LoggerFactory.getLogger(SpucRemoteServiceImpl.class);

    /**
     * Returns null instead of an empty page, so callers must check for null before reading
     * records.
     */
    @Override
    public Page<PrLineVO> selectPrLine(Long organizationId, Map<String, Object> prLineMap, Integer page, Integer size) {
        logger.error("Failed to select prLine" + organizationId);
        return null;
    }

    /**
     * Nothing is updated here, and the caller receives null instead of a response.
     */
    @Override
    public ResponseEntity prLineUpdate(Long tenantId, FullPrDTO fullPrDTO) {
        logger.error("Failed to prLineUpdate" + tenantId);
        return null;
    }

    /**
     * Every call fails, whatever the list holds, including empty or null.
     */
    @Override
    public ResponseEntity<String> batchPurchaseExecutionInLine(@PathVariable("organizationId") Long organizationId,
            List<PrLineDTO> prLineDTOList) {
        throw new CommonException("error.purchase_execution_line");
    }

    /**
     * Always throws, so no lines are ever cancelled through this method.
     */
    @Override
    public ResponseEntity<String> batchCancelLines(@PathVariable("organizationId") Long organizationId,
            @RequestBody List<PrLine> prLines) {
        throw new CommonException("failure_release_purchase_application");
    }
}
