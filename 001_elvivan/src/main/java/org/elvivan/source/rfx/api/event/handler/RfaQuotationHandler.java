/*
 * Receives an event whose payload is a JSON array of QuotationRankDTO and sends the whole list
 * over WebSocketService. The topic is built by QuotationRankDTO.getListRankTopic from the first
 * element's supplierTenantId and rfxHeaderId.
 */
package org.elvivan.source.rfx.api.event.handler;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.config.ConfigurableBeanFactory;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;
import org.elvivan.boot.event.infra.wrapper.EventDataWrapper;
import org.elvivan.boot.event.service.listener.EventListenerHandle;
import org.elvivan.source.rfx.api.dto.QuotationRankDTO;
import org.elvivan.source.rfx.app.service.WebSocketService;

@Component
@Scope(scopeName = ConfigurableBeanFactory.SCOPE_PROTOTYPE)
public class RfaQuotationHandler implements EventListenerHandle {

    private static final Logger LOGGER = LoggerFactory.getLogger(RfaQuotationHandler.class);

    @Autowired
    private ObjectMapper objectMapper;

    @Autowired
    private WebSocketService webSocketService;

    @Override
    public void eventHandle(EventDataWrapper eventDataWrapper) {
        if (eventDataWrapper == null) {
            return;
        }
        try {
            JavaType javaType = objectMapper.getTypeFactory().constructParametricType(List.class, QuotationRankDTO.class);
            List<QuotationRankDTO> quotationRankDTOS = objectMapper.readValue(eventDataWrapper.getData(), javaType);
            LOGGER.info("===========================  receiving  rfa   quotation information  ============================={}", quotationRankDTOS);

            // There is no empty check here. An empty array makes get(0) throw
            // IndexOutOfBoundsException, and a JSON null gives a null list and a
            // NullPointerException; both land in the catch below and nothing is sent. All elements
            // go to the first element's topic.
            webSocketService.sendMessage(QuotationRankDTO.getListRankTopic(
                    quotationRankDTOS.get(0).getSupplierTenantId(),
                    quotationRankDTOS.get(0).getRfxHeaderId()), quotationRankDTOS);
        } catch (Exception e) {
            // Exceptions are caught here and are not rethrown.
            LOGGER.error("failed to handle rfa quotation event", e);
        }
    }
}
