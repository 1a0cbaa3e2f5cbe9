/*
 * Publishes sourcing business events through EventSender, always under the default tenant, for a
 * bid header, an RFX header or a list of prequalification DTOs. The nested classes hold the
 * strings callers pass as category, event code and action, and each send method returns silently
 * when its payload is null or empty. Because the class is annotated @Async, when Spring async
 * support is enabled the calls return at once, run on another thread, and exceptions from
 * fireEvent do not reach the caller.
 */
package org.elvivan.source.share.infra.utils;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.apache.commons.collections.CollectionUtils;
import org.hzero.core.base.BaseConstants;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Component;
import org.elvivan.boot.event.service.sender.EventSender;
import org.elvivan.source.bid.domain.entity.BidHeader;
import org.elvivan.source.rfx.domain.entity.RfxHeader;
import org.elvivan.source.share.api.dto.PrequalEventDataDTO;

/**
 * <p>
 * 事件工具
 * </p>
 */
@Component
@Async
public class ShareEventUtil {

    /**
     * 事件发送服务
     */
    @Autowired
    private EventSender eventSender;

    /**
     * 事件种类
     */
    public class Category {

        /**
         * Category values also begin the matching event codes, as SSRC_PREQUAL begins
         * SSRC_PREQUAL_APPROVE.
         */
        public static final String SSRC_EVALUATE = "SSRC_EVALUATE";

        public static final String SSRC_PREQUAL = "SSRC_PREQUAL";
        public static final String SSRC_CLARIFY = "SSRC_CLARIFY";

        private Category() {

        }
    }

    /**
     * 事件代号
     */
    public final class EventCode {

        /**
         * The value is SSRC_EVALUATE_PENDING, without SUMMARY, so event listeners must match that
         * string rather than the constant's name.
         */
        public static final String SSRC_EVALUATE_SUMMARY_PENDING = "SSRC_EVALUATE_PENDING";
        public static final String SSRC_EVALUATE_SUMMARY_SUBMIT = "SSRC_EVALUATE_SUMMARY_SUBMIT";
        public static final String SSRC_EVALUATE_SUMMARY_RESCORE = "SSRC_EVALUATE_SUMMARY_RESCORE";

        public static final String SSRC_EVALUATE_PRE_APPROVE = "SSRC_EVALUATE_PRE_APPROVE";

        public static final String SSRC_PREQUAL_SUPPLIER_SUBMIT = "SSRC_PREQUAL_SUPPLIER_SUBMIT";
        public static final String SSRC_PREQUAL_APPROVE = "SSRC_PREQUAL_APPROVE";
        public static final String SSRC_PREQUAL_SUMMARY = "SSRC_PREQUAL_SUMMARY";

        public static final String SSRC_ISSUE_SUBMIT = "SSRC_ISSUE_SUBMIT";
        public static final String SSRC_CLARIFY_RELEASE = "SSRC_CLARIFY_RELEASE";

        private EventCode() {

        }
    }

    /**
     * 事件动作
     */
    public final class Action {

        public static final String SUMMARY_PENDING = "SUMMARY_PENDING";
        public static final String SUMMARY_SUBMIT = "SUMMARY_SUBMIT";
        public static final String SUMMARY_RESCORE = "SUMMARY_RESCORE";

        public static final String PRE_APPROVE = "PRE_APPROVE";
        public static final String APPROVE = "APPROVE";
        public static final String SUMMARY = "SUMMARY";

        public static final String SUPPLIER_SUBMIT = "SUPPLIER_SUBMIT";

        public static final String SUBMIT = "SUBMIT";
        public static final String RELEASE = "RELEASE";

        private Action() {

        }
    }

    /**
     * 发送事件
     *
     * @param category  事件种类
     * @param eventCode 事件代号
     * @param action    事件动作,使用常量类常量
     * @param bidHeader 招标单头，为空时不发送
     */
    public void eventSend(String category, String eventCode, String action, BidHeader bidHeader) {
        if (Objects.isNull(bidHeader)) {
            return;
        }
        // The header is wrapped in a single-element list, the same payload shape the
        // prequalification overload sends directly.
        eventSender.fireEvent(category, eventCode, BaseConstants.DEFAULT_TENANT_ID, action, Collections.singletonList(bidHeader));
    }

    /**
     * 发送事件
     *
     * @param category  事件种类
     * @param eventCode 事件代号
     * @param action    事件动作,使用常量类常量
     * @param rfxHeader 询价单头，为空时不发送
     */
    public void eventSend(String category, String eventCode, String action, RfxHeader rfxHeader) {
        if (Objects.isNull(rfxHeader)) {
            return;
        }
        eventSender.fireEvent(category, eventCode, BaseConstants.DEFAULT_TENANT_ID, action, Collections.singletonList(rfxHeader));
    }


    /**
     * Unlike the header overloads, the whole list goes out as one event payload, and an empty list
     * is skipped just like null.
     */
    public void eventSend(String category, String eventCode, String action, List<PrequalEventDataDTO> prequalEventDataDTOList) {
        if (CollectionUtils.isEmpty(prequalEventDataDTOList)) {
            return;
        }
        eventSender.fireEvent(category, eventCode, BaseConstants.DEFAULT_TENANT_ID, action, prequalEventDataDTOList);
    }
}
