/*
 * Takes a tender event, reads the payload as a SupplierSummaryEventDTO, normalises it and passes
 * it to SupplierSummaryService.statisticalTenderSummary. The bean is prototype-scoped, and every
 * failure ends in an error log, never a thrown exception.
 */
package org.elvivan.source.share.api.handler;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;
import org.elvivan.boot.event.infra.wrapper.EventDataWrapper;
import org.elvivan.boot.event.service.listener.EventListenerHandle;
import org.elvivan.source.share.api.dto.SupplierSummaryEventDTO;
import org.elvivan.source.share.app.service.SupplierSummaryService;

/**
 * 供应商招标统计
 *
 */
@Component
@Scope(scopeName = "prototype")
public class SupplierTenderSummaryHandle implements EventListenerHandle {

    private static final Logger LOGGER = LoggerFactory.getLogger(SupplierTenderSummaryHandle.class);

    @Autowired
    private ObjectMapper objectMapper;
    @Autowired
    private SupplierSummaryService supplierSummaryService;

    @Override
    public void eventHandle(EventDataWrapper dataWrapper) {
        try {
            LOGGER.info("===========  statisticalTenderSummary ============ data:{}", dataWrapper.getData());
            SupplierSummaryEventDTO summaryEventDTO = this.objectMapper.readValue(dataWrapper.getData(), SupplierSummaryEventDTO.class);
            // Must run before the service call so that releasedDate reaches it at day precision; a
            // payload without releasedDate throws here, and the event is only logged.
            summaryEventDTO.parseDate();
            // Fixes the type to TENDER, overriding any value that came in the payload.
            summaryEventDTO.setCumulativeType("TENDER");
            this.supplierSummaryService.statisticalTenderSummary(summaryEventDTO);
        } catch (Exception e) {
            LOGGER.error("supplier tender summary fail error : {}, trace : {}", e.getMessage(), e.getStackTrace());
        }
    }
}
