/*
 * Receives an event whose payload is a JSON array of RankMessageDTO, parses it, and pushes the
 * whole list through WebSocketService to the topic named by the first element's topicParam. A null
 * event, an empty list or a blank first topicParam ends the call without sending anything.
 */
package org.elvivan.source.rfx.api.event.handler;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.config.ConfigurableBeanFactory;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;
import org.elvivan.boot.event.infra.wrapper.EventDataWrapper;
import org.elvivan.boot.event.service.listener.EventListenerHandle;
import org.elvivan.source.rfx.api.dto.RankMessageDTO;
import org.elvivan.source.rfx.app.service.WebSocketService;

/**
 * Prototype scope makes Spring build a new instance each time this bean is requested; the class
 * keeps no per-event state in fields.
 */
@Component
@Scope(scopeName = ConfigurableBeanFactory.SCOPE_PROTOTYPE)
public class RfaQuotationChartHandler implements EventListenerHandle {

    private static final Logger LOGGER = LoggerFactory.getLogger(RfaQuotationChartHandler.class);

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
            // The generic type is built at runtime because List<RankMessageDTO>.class cannot be
            // written; without it Jackson would produce maps instead of RankMessageDTO objects.
            JavaType javaType = objectMapper.getTypeFactory().constructParametricType(List.class, RankMessageDTO.class);
            List<RankMessageDTO> sendRankMessageDTOList = objectMapper.readValue(eventDataWrapper.getData(), javaType);
            LOGGER.info("===========================  receiving  rfa   quoted chart information  ============================={}", sendRankMessageDTOList);
            // Only element 0 is checked, and the later elements are sent to its topic whatever
            // their own topicParam holds.
            if (CollectionUtils.isEmpty(sendRankMessageDTOList) || StringUtils.isEmpty(sendRankMessageDTOList.get(0).getTopicParam())) {
                LOGGER.info("===========================  receiving  rfa   quoted chart is null  =============================");
                return;
            }
            //sendMessage进行消息的发送
            webSocketService.sendMessage(sendRankMessageDTOList.get(0).getTopicParam(), sendRankMessageDTOList);
        } catch (Exception e) {
            // Parse and send exceptions stop here and are not rethrown, so the event caller sees a
            // normal return.
            LOGGER.error("rfa quoted chart message was not sent", e);
        }
    }
}
