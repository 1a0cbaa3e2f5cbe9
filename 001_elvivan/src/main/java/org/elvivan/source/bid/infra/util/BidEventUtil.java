/*
 * Fires bid lifecycle events through the shared event sender, with bid headers as the payload. The
 * nested constant classes supply the category, event codes and action codes that callers pass in.
 * The two overloads differ only in taking one header or a list, and both return without sending
 * when there is nothing to send. Events are always raised under the default tenant constant, never
 * the header's own tenant.
 */
package org.elvivan.source.bid.infra.util;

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

@Component
@Async
public class BidEventUtil {

    /**
     * 服务变量标识
     */
    public final class Category {
        public static final String SSRC_BID = "SSRC_BID";

        private Category() { }
    }

    /**
     * 系统变量标识（事件类型标识）
     */
    public final class EventCode {
        /**
         * Each event code pairs with the Action constant that has the same suffix, except
         * SSRC_BID_OPEN, which pairs with OPENED. Nothing in eventSend checks that the code and
         * action match.
         */
        public static final String SSRC_BID_CREATE = "SSRC_BID_CREATE";
        public static final String SSRC_BID_RELEASE = "SSRC_BID_RELEASE";
        public static final String SSRC_BID_RELEASE_APPROVE = "SSRC_BID_RELEASE_APPROVE";
        public static final String SSRC_BID_RELEASE_REJECT = "SSRC_BID_RELEASE_REJECT";
        public static final String SSRC_BID_PARTICIPATE = "SSRC_BID_PARTICIPATE";
        public static final String SSRC_BID_ABANDONED = "SSRC_BID_ABANDONED";
        public static final String SSRC_BID_QUOTED = "SSRC_BID_QUOTED";
        public static final String SSRC_BID_TAKEBACK = "SSRC_BID_TAKEBACK";
        public static final String SSRC_BID_OPEN = "SSRC_BID_OPEN";
        public static final String SSRC_BID_TO_SCORING = "SSRC_BID_TO_SCORING";
        public static final String SSRC_BID_CHECK = "SSRC_BID_CHECK";
        public static final String SSRC_BID_CHECK_SUBMIT = "SSRC_BID_CHECK_SUBMIT";
        public static final String SSRC_BID_CHECK_APPROVE = "SSRC_BID_CHECK_APPROVE";
        public static final String SSRC_BID_CHECK_REJECTE = "SSRC_BID_CHECK_REJECTE";
        public static final String SSRC_BID_CLOSE = "SSRC_BID_CLOSE";
        public static final String SSRC_BID_CANCEL = "SSRC_BID_CANCEL";

        private EventCode() { }
    }

    /**
     * 动作代码
     */
    public final class Action {
        public static final String CREATE = "CREATE";
        public static final String RELEASE = "RELEASE";
        public static final String RELEASE_APPROVE = "RELEASE_APPROVE";
        public static final String RELEASE_REJECT = "RELEASE_REJECT";
        public static final String PARTICIPATE = "PARTICIPATE";
        public static final String ABANDONED = "ABANDONED";
        public static final String QUOTED = "QUOTED";
        public static final String TAKEBACK = "TAKEBACK";
        public static final String OPENED = "OPENED";
        public static final String TO_SCORING = "TO_SCORING";
        public static final String CHECK = "CHECK";
        public static final String CHECK_SUBMIT = "CHECK_SUBMIT";
        public static final String CHECK_APPROVE = "CHECK_APPROVE";
        public static final String CHECK_REJECTE = "CHECK_REJECTE";
        public static final String CLOSE = "CLOSE";
        public static final String CANCEL = "CANCEL";

        private Action() { }
    }

    @Autowired
    private EventSender eventSender;

    /**
     * A null header is dropped silently. Otherwise it is wrapped in a one-element list, so both
     * overloads give the sender the same list-shaped payload.
     */
    public void eventSend(String category,String eventCode,String action,BidHeader bidHeader) {
        if (Objects.isNull(bidHeader)) {
            return;
        }
        eventSender.fireEvent(category, eventCode, BaseConstants.DEFAULT_TENANT_ID, action, Collections.singletonList(bidHeader));
    }

    /**
     * A null or empty list returns without firing, so no event is ever raised with an empty
     * payload. The list is handed to the sender as given.
     */
    public void eventSend(String category,String eventCode,String action,List<BidHeader> bidHeaderList) {
        if (CollectionUtils.isEmpty(bidHeaderList)) {
            return;
        }
        eventSender.fireEvent(category,eventCode,BaseConstants.DEFAULT_TENANT_ID,action,bidHeaderList);
    }




}
