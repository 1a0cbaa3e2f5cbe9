/*
 * Publishes inquiry lifecycle events through EventSender under one fixed category, with EventCode
 * and Action holding the code and action strings for each step. Both eventSend overloads post
 * headers under the default tenant and skip sending when there is nothing to send. The @Async on
 * both overloads means calls made through the Spring proxy run on an executor, so callers do not wait for
 * the send and exceptions from it do not reach them. handleRfxDate copies the template's
 * qualification type onto a header.
 */
package org.elvivan.source.rfx.infra.util;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.apache.commons.collections4.CollectionUtils;
import org.hzero.core.base.BaseConstants;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Component;
import org.elvivan.boot.event.service.sender.EventSender;
import org.elvivan.source.rfx.domain.entity.RfxHeader;
import org.elvivan.source.share.domain.entity.SourceTemplate;

/**
 * 工具类: 用于发送消息<br/>
 */
@Component
public class RfxEventUtil {

    /**
     * Shared sender used by both overloads; it is injected by field.
     */
    @Autowired
    private EventSender eventSender;

    /**
     * 事件类型分组-询价单
     */
    public final class Category {
        /**
         * Category that every event from this class is fired under.
         */
        public static final String SSRC_RFX = "SSRC_RFX";

    }

    /**
     * 事件类型-询价单
     */
    public final class EventCode {
        /**
         * Each code pairs with the Action of the same suffix, for example SSRC_RFX_CLOSE with
         * CLOSE; callers pass both, and nothing here checks that they match.
         */
        public static final String SSRC_RFX_CREATE = "SSRC_RFX_CREATE";
        public static final String SSRC_RFX_CANCEL = "SSRC_RFX_CANCEL";
        public static final String SSRC_RFX_RELEASE = "SSRC_RFX_RELEASE";
        public static final String SSRC_RFX_RELEASE_APPROVE = "SSRC_RFX_RELEASE_APPROVE";
        public static final String SSRC_RFX_RELEASE_REJECT = "SSRC_RFX_RELEASE_REJECT";
        public static final String SSRC_RFX_PARTICIPATE = "SSRC_RFX_PARTICIPATE";
        public static final String SSRC_RFX_OPEN_NEXT = "SSRC_RFX_OPEN_NEXT";
        public static final String SSRC_RFX_TO_SCORING = "SSRC_RFX_TO_SCORING";
        public static final String SSRC_RFX_TO_PRETRIAL = "SSRC_RFX_TO_PRETRIAL";
        public static final String SSRC_RFX_PRETRIAL = "SSRC_RFX_PRETRIAL";
        public static final String SSRC_RFX_PRETRIAL_BACK = "SSRC_RFX_PRETRIAL_BACK";
        public static final String SSRC_RFX_CHECK_SUBMIT = "SSRC_RFX_CHECK_SUBMIT";
        public static final String SSRC_RFX_CHECK_APPROVE = "SSRC_RFX_CHECK_APPROVE";
        public static final String SSRC_RFX_CHECK_REJECTE = "SSRC_RFX_CHECK_REJECTE";
        public static final String SSRC_RFX_CLOSE = "SSRC_RFX_CLOSE";
        public static final String SSRC_RFX_OFF_LINE_SUBMIT = "SSRC_RFX_OFF_LINE_SUBMIT";
        public static final String SSRC_RFX_DASHBOARD_JOB_HANDLER = "SSRC_RFX_DASHBOARD_JOB_HANDLER";
    }


    /**
     * 事件操作类型-询价单
     */
    public final class Action {
        /**
         * Action strings passed alongside an EventCode; fireEvent receives both unchanged.
         */
        public static final String CREATE = "CREATE";
        public static final String RELEASE = "RELEASE";
        public static final String RELEASE_APPROVE = "RELEASE_APPROVE";
        public static final String RELEASE_REJECT = "RELEASE_REJECT";
        public static final String CANCEL = "CANCEL";
        public static final String PARTICIPATE = "PARTICIPATE";
        public static final String TO_SCORING = "TO_SCORING";
        public static final String TO_PRETRIAL = "TO_PRETRIAL";
        public static final String PRETRIAL = "PRETRIAL";
        public static final String PRETRIAL_BACK = "PRETRIAL_BACK";
        public static final String CHECK_SUBMIT = "CHECK_SUBMIT";
        public static final String CHECK_APPROVE = "CHECK_APPROVE";
        public static final String CHECK_REJECTE = "CHECK_REJECTE";
        public static final String CLOSE = "CLOSE";
        public static final String OFF_LINE_SUBMIT = "OFF_LINE_SUBMIT";
        public static final String DASHBOARD_JOB_HANDLER = "DASHBOARD_JOB_HANDLER";
        public static final String OPEN_NEXT = "OPEN_NEXT";

    }


    @Async
    public void eventSend(String eventCode,String action,RfxHeader rfxHeader){
        // A null header sends nothing; otherwise it is wrapped in a one-element list, so both
        // overloads fire the same list payload.
        if (Objects.isNull(rfxHeader)) {
            return;
        }
        // The tenant is always BaseConstants.DEFAULT_TENANT_ID, whatever tenant the header belongs
        // to.
        eventSender.fireEvent(Category.SSRC_RFX,eventCode, BaseConstants.DEFAULT_TENANT_ID,action, Collections.singletonList(rfxHeader));
    }

    @Async
    public void eventSend(String eventCode,String action,List<RfxHeader> rfxHeaderList){
        // A null or empty list sends nothing, so no event carries an empty payload.
        if (CollectionUtils.isEmpty(rfxHeaderList)) {
            return;
        }
        eventSender.fireEvent(Category.SSRC_RFX,eventCode, BaseConstants.DEFAULT_TENANT_ID,action, rfxHeaderList);
    }

    public RfxHeader handleRfxDate(RfxHeader rfxHeader, SourceTemplate sourceTemplate){
        // Both arguments must be non-null for the copy; the same header instance is returned,
        // either changed in place or untouched.
        if (rfxHeader != null && null != sourceTemplate){
            rfxHeader.setQualificationType(sourceTemplate.getQualificationType());
        }
        return rfxHeader;
    }

}
