/*
 * Publishes source-order statistics and prequalification events through EventSender, always under
 * the SOURCE_EVENT category and the default tenant id. RfxHeader and BidHeader are first flattened
 * by SourceOrderHandle.convertDate and then passed to commonSentEvent. The prequal methods instead
 * send the header itself, wrapped in a one-element list. The checkSend and delete helpers
 * send an event whose status is one the caller's header does not hold once the method returns.
 */
package org.elvivan.source.rfx.infra.util;

import java.util.Collections;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.hzero.core.base.BaseConstants;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Component;
import org.elvivan.boot.event.service.sender.EventSender;
import org.elvivan.source.bid.domain.entity.BidHeader;
import org.elvivan.source.rfx.api.dto.SourceOrderDTO;
import org.elvivan.source.rfx.domain.entity.RfxHeader;
import org.elvivan.source.share.domain.entity.SourceTemplate;

/**
 * @className : SourceOrderEventSend
 */
@Component
@Async
public class SourceOrderEventSend {

    @Autowired
    private EventSender eventSender;

    private static final Logger LOGGER = LoggerFactory.getLogger(SourceOrderEventSend.class);

    /**
     * sourceOrderEventSend
     *
     * @param header
     * @param action
     */
    public void sourceOrderEventSend(RfxHeader header, String action) {
        List<SourceOrderDTO> sourceOrderDTOList = SourceOrderHandle.convertDate(header);
        commonSentEvent(action, sourceOrderDTOList);
    }

    /**
     * sourceOrderEventSend
     *
     * @param header
     * @param action
     */
    public void sourceOrderEventSend(BidHeader header, String action) {
        List<SourceOrderDTO> sourceOrderDTOList = SourceOrderHandle.convertDate(header);
        commonSentEvent(action, sourceOrderDTOList);
    }

    /**
     * A null or empty list, which convertDate returns for a null header, sends nothing. Any
     * failure in fireEvent is logged and swallowed, so statistics events never surface to the
     * caller as errors.
     */
    public void commonSentEvent(String action, List<SourceOrderDTO> sourceOrderDTOList) {
        if (CollectionUtils.isEmpty(sourceOrderDTOList)){
            return;
        }
        try {
            eventSender.fireEvent("SOURCE_EVENT", "SOURCE_ORDER_STATISTICAL", BaseConstants.DEFAULT_TENANT_ID, action, sourceOrderDTOList);
        } catch (Exception e) {
            LOGGER.error("error.source_order_statistical_event_send_failed", e);
        }
    }

    /**
     * sourcePrequalEventSend
     *
     * @param rfxHeader
     * @param action
     */
    public void sourcePrequalEventSend(RfxHeader rfxHeader, String action) {
        // Unlike commonSentEvent, the prequal senders catch nothing, so a fireEvent failure
        // propagates out of the method.
        eventSender.fireEvent("SOURCE_EVENT", "SOURCE_PREQUAL_PARTICIPATE", BaseConstants.DEFAULT_TENANT_ID, action, Collections.singletonList(rfxHeader));
    }

    /**
     * bidPrequalEventSend
     *
     * @param bidHeader
     * @param action
     */
    public void bidPrequalEventSend(BidHeader bidHeader, String action) {
        eventSender.fireEvent("SOURCE_EVENT", "BID_PREQUAL_PARTICIPATE", BaseConstants.DEFAULT_TENANT_ID, action, Collections.singletonList(bidHeader));
    }

    /**
     * checkSendBidInQualification
     *
     * @param bidHeader
     * @param sourceTemplate
     */
    public void checkSendBidInQualification(BidHeader bidHeader, SourceTemplate sourceTemplate) {
        // The statistics event is sent only when the template's qualification type is PRE or
        // PRE_POST; any other value, including null, does nothing.
        if ("PRE".equals(sourceTemplate.getQualificationType()) || "PRE_POST".equals(sourceTemplate.getQualificationType())) {
            BidHeader eventHeader = new BidHeader();
            BeanUtils.copyProperties(bidHeader, eventHeader);
            // The override must come before sourceOrderEventSend, because convertDate copies the
            // status into the DTO at that moment. The override is applied to a copy, so the
            // caller's header is never changed by this method.
            eventHeader.setBidStatus("IN_QUALIFICATION");
            sourceOrderEventSend(eventHeader, "STATISTICAL_IN_QUALIFICATION");
        }
    }

    /**
     * checkSendRfxInQualification
     *
     * @param rfxHeader
     * @param sourceTemplate
     */
    public void checkSendRfxInQualification(RfxHeader rfxHeader, SourceTemplate sourceTemplate) {
        if ("PRE".equals(sourceTemplate.getQualificationType()) || "PRE_POST".equals(sourceTemplate.getQualificationType())) {
            RfxHeader eventHeader = new RfxHeader();
            BeanUtils.copyProperties(rfxHeader, eventHeader);
            // This is the same override on a copy as the bid version, applied to the RFX status.
            eventHeader.setRfxStatus("IN_QUALIFICATION");
            sourceOrderEventSend(eventHeader, "STATISTICAL_IN_QUALIFICATION");
        }
    }

    /**
     * 询价单删除发送event
     * @param rfxHeader
     */
    public void deleteSourceOrder(RfxHeader rfxHeader) {
        RfxHeader eventHeader = new RfxHeader();
        BeanUtils.copyProperties(rfxHeader, eventHeader);
        // DELETE serves both as the status of the copy and as the action, so the removal event
        // carries status DELETE while the caller's header keeps its original status.
        eventHeader.setRfxStatus("DELETE");
        sourceOrderEventSend(eventHeader, "DELETE");
    }

    /**
     * 竞价单删除发送event
     *
     * @param bidHeader
     */
    public void deleteSourceOrder(BidHeader bidHeader) {
        BidHeader eventHeader = new BidHeader();
        BeanUtils.copyProperties(bidHeader, eventHeader);
        eventHeader.setBidStatus("DELETE");
        sourceOrderEventSend(eventHeader, "DELETE");
    }

    public void submitSourcePrequal(RfxHeader rfxHeader) {
        // The action is fixed to PREQUAL_SUBMIT rather than supplied by the caller.
        eventSender.fireEvent("SOURCE_EVENT", "SOURCE_PREQUAL_SUBMIT", BaseConstants.DEFAULT_TENANT_ID, "PREQUAL_SUBMIT", Collections.singletonList(rfxHeader));
    }

    public void submitBidPrequal(BidHeader bidHeader) {
        eventSender.fireEvent("SOURCE_EVENT", "BID_PREQUAL_SUBMIT", BaseConstants.DEFAULT_TENANT_ID, "PREQUAL_SUBMIT", Collections.singletonList(bidHeader));
    }
}
