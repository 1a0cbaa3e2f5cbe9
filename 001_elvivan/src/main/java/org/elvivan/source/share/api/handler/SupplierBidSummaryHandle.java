/*
 * Takes a win-bid event, logs its raw payload, reads it as a SupplierSummaryEventDTO with Jackson
 * and passes it to SupplierSummaryService.statisticalWinBidSummary. Unlike the tender handler, it
 * passes the DTO on as read, without trimming releasedDate or setting cumulativeType.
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
 * 供应商中标统计
 *
 */
@Component
@Scope(scopeName = "prototype")
public class SupplierBidSummaryHandle implements EventListenerHandle {

    private static final Logger LOGGER = LoggerFactory.getLogger(SupplierBidSummaryHandle.class);

    @Autowired
    private ObjectMapper objectMapper;
    @Autowired
    private SupplierSummaryService supplierSummaryService;

    @Override
    public void eventHandle(EventDataWrapper dataWrapper) {
        // Any failure, from malformed JSON to an error in the service, is logged and swallowed, so
        // eventHandle never throws back to the event framework.
        try {
            LOGGER.info("===========  statisticalWinBidSummary ============ data:{}", dataWrapper.getData());
            SupplierSummaryEventDTO summaryEventDTO = this.objectMapper.readValue(dataWrapper.getData(), SupplierSummaryEventDTO.class);
            this.supplierSummaryService.statisticalWinBidSummary(summaryEventDTO);
        } catch (Exception e) {
            LOGGER.error("supplier win bid summary fail error : {}, trace : {}", e.getMessage(), e.getStackTrace());
        }
    }
}
