/*
 * Builds the template arguments for sourcing (RFX) notifications and passes them to MessageHelper
 * as SpfmMessageSender objects, usually one send per recipient supplier, expert or buyer. Most
 * public methods load what they need from the RFX, line-supplier, quotation, expert and partner
 * repositories. They fill one map with numbers, titles, tenant and company ids, formatted times
 * and HTML links whose text comes from getLinkString. They then loop over the recipients,
 * overwriting the recipient-specific keys in that same map before each send. Methods marked @Async
 * run on another thread and install the passed user details through DetailsHelper, directly or
 * through the overload they call, so later getUserDetails calls on that thread see the caller. All
 * timestamps go through one shared synchronized formatter field, and the two deadline reminders
 * also record a MessageMark row after sending.
 */
package org.elvivan.source.rfx.app.service.common;

import com.alibaba.fastjson.JSON;

import io.choerodon.core.oauth.CustomUserDetails;
import io.choerodon.core.oauth.DetailsHelper;

import java.math.BigDecimal;
import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.collections.CollectionUtils;
import org.hzero.boot.message.MessageClient;
import org.hzero.boot.message.entity.Attachment;
import org.hzero.boot.message.entity.Receiver;
import org.hzero.core.base.BaseConstants;
import org.hzero.core.util.EncryptionUtils;
import org.hzero.message.domain.repository.MessageRepository;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Component;
import org.springframework.web.util.HtmlUtils;
import org.elvivan.boot.platform.message.MessageHelper;
import org.elvivan.boot.platform.message.entity.MessageReceiverRelation;
import org.elvivan.boot.platform.message.entity.SpfmMessageSender;
import org.elvivan.boot.platform.message.feign.SpfmMessageRemoteService;
import org.elvivan.source.bid.domain.entity.BidHeader;
import org.elvivan.source.bid.domain.repository.BidHeaderRepository;
import org.elvivan.source.bid.infra.constant.MessageCode;
import org.elvivan.source.rfx.api.dto.CompanyDTO;
import org.elvivan.source.rfx.api.dto.RfxQuotationHeaderDTO;
import org.elvivan.source.rfx.api.dto.SourceOpenPasswordDTO;
import org.elvivan.source.rfx.domain.entity.RfxHeader;
import org.elvivan.source.rfx.domain.entity.RfxLineSupplier;
import org.elvivan.source.rfx.domain.entity.RfxQuotationHeader;
import org.elvivan.source.rfx.domain.entity.RfxQuotationLine;
import org.elvivan.source.rfx.domain.repository.CommonQueryRepository;
import org.elvivan.source.rfx.domain.repository.RfxHeaderRepository;
import org.elvivan.source.rfx.domain.repository.RfxLineSupplierRepository;
import org.elvivan.source.rfx.domain.repository.RfxQuotationHeaderRepository;
import org.elvivan.source.share.api.dto.MessageDTO;
import org.elvivan.source.share.domain.entity.Clarify;
import org.elvivan.source.share.domain.entity.ClarifyNotify;
import org.elvivan.source.share.domain.entity.EvaluateExpert;
import org.elvivan.source.share.domain.entity.IssueHeader;
import org.elvivan.source.share.domain.entity.MessageMark;
import org.elvivan.source.share.domain.repository.EvaluateExpertRepository;
import org.elvivan.source.share.domain.repository.MessageMarkRepository;

@Component
public class SendMessageHandle {

    @Autowired
    private RfxHeaderRepository rfxHeaderRepository;

    @Autowired
    private RfxLineSupplierRepository rfxLineSupplierRepository;

    /**
     * Returns tenant server names for the links and lists the partner companies of a purchasing
     * company, which the non-INVITE branches notify.
     */
    @Autowired
    private CommonQueryRepository commonQueryRepository;

    @Autowired
    private RfxQuotationHeaderRepository rfxQuotationHeaderRepository;

    @Autowired
    private EvaluateExpertRepository evaluateExpertRepository;

    /**
     * Sends every notification built here, except in getReceiverList, which talks to messageClient
     * directly.
     */
    @Autowired
    private MessageHelper messageHelper;

    /**
     * Used only by getReceiverList, both to resolve configured receivers and to send the message.
     */
    @Autowired
    private MessageClient messageClient;

    /**
     * Used only by getReceiverList, to look up the receiver relation configured for a tenant and
     * message code.
     */
    @Autowired
    private SpfmMessageRemoteService spfmMessageRemoteService;

    @Autowired
    private BidHeaderRepository bidHeaderRepository;
    @Autowired
    private HttpServletRequest servletRequest;
    @Autowired
    private MessageRepository messageRepository;

    /**
     * Written only by createMessageMark, after the two deadline reminders.
     */
    @Autowired
    private MessageMarkRepository messageMarkRepository;

    /**
     * Formats every timestamp in the messages as year-month-day and 24-hour hours:minutes:seconds.
     * SimpleDateFormat keeps mutable calendar state, so the three-argument format is overridden as
     * synchronized. DateFormat.format(Date), used by every call here, routes through that
     * overload, so concurrent senders cannot mix their outputs. Passing a null Date throws
     * NullPointerException.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss") {
        @Override
        public synchronized StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition pos) {
            return super.format(date, toAppendTo, pos);
        }
    };

    private Logger logger = LoggerFactory.getLogger(getClass());

    /**
     * Wraps the tenant, message code and argument map in a sender and copies the given user's
     * language onto it. customUserDetails must not be null, or getLanguage throws.
     */
    public SpfmMessageSender getSpfmMessageSender(Long tenantId, String messageCode, Map<String, String> args,
                                                  CustomUserDetails customUserDetails) {
        SpfmMessageSender spfmMessageSender = new SpfmMessageSender(tenantId, messageCode, args);
        spfmMessageSender.setLang(customUserDetails.getLanguage());
        // The guard skips building the toString text when debug logging is off.
        if (logger.isDebugEnabled()) {
            logger.debug("spfmMessageSender:{}", spfmMessageSender.toString());
        }
        return spfmMessageSender;
    }

    /**
     * 发布招标信息
     * @param rfxHeader 招标信息
     */
    @Async
    public void sendMessageForRelease(RfxHeader rfxHeader, CustomUserDetails userDetails) {
        // Runs on an async thread, so the caller's details are passed in and installed first.
        // getLinkString and anything else that reads DetailsHelper on this thread then sees the
        // caller's language. A null header ends the call after this step.
        DetailsHelper.setCustomUserDetails(userDetails);
        if (rfxHeader == null) {
            return;
        }
        if (logger.isDebugEnabled()) {
            logger.debug("rfHeader:{}", rfxHeader.toJSONString());
        }
        // ConcurrentHashMap rejects null values, and format rejects a null date. Company name, RFX
        // number, title and quotation start date must therefore all be present, or a
        // NullPointerException stops the whole notification before any send. The same map is
        // reused for every recipient below.
        Map<String, String> map = new ConcurrentHashMap<>();
        map.put("organizationId", String.valueOf(rfxHeader.getTenantId()));
        map.put("companyId", String.valueOf(rfxHeader.getCompanyId()));
        map.put("companyName", rfxHeader.getCompanyName());
        map.put("rfxNumber", rfxHeader.getRfxNum());
        map.put("rfxTitle", rfxHeader.getRfxTitle());
        map.put("rfxStartTime", format.format(rfxHeader.getQuotationStartDate()));
        map.put("currentTime", format.format(new Date()));

        // INVITE headers notify only the suppliers attached to this RFX. Any other source method
        // notifies every partner company of the purchasing company, as returned by listPartner.
        if ("INVITE".equals(rfxHeader.getSourceMethod())) {
            // 邀请供应商招标单，给邀请的供应商发送消息
            RfxLineSupplier temp = new RfxLineSupplier();
            temp.setRfxHeaderId(rfxHeader.getRfxHeaderId());
            // Select by example with only rfxHeaderId set, so every supplier row of this RFX
            // matches, whatever its feedback status. An empty result sends nothing.
            List<RfxLineSupplier> rfxLineSupplierList = rfxLineSupplierRepository.select(temp);
            if (CollectionUtils.isNotEmpty(rfxLineSupplierList)) {
                rfxLineSupplierList.forEach(rfxLineSupplier -> {
                    String serverName = commonQueryRepository.selectServerName(rfxLineSupplier.getSupplierTenantId());
                    // The link goes to the supplier tenant's own server, so it is rebuilt for each
                    // supplier. For header id 42 the path part is
                    // /app/ssrc/inquiry-hall/rfx-detail/42, and the link text is "here" or its
                    // Chinese form, depending on the installed language.
                    map.put("sourceAddress", "<a target='_blank' href='http://" + serverName + "/app" + "/ssrc"
                            + "/inquiry" + "-hall/rfx-detail/" + rfxHeader.getRfxHeaderId() + "'>" + getLinkString(userDetails) + "</a>");
                    // This second link drives in-app navigation: openTab opens the supplier
                    // quotation page for this RFX and this supplier company. Its visible text is
                    // the RFX number, HTML-escaped so that characters such as < or & in the number
                    // cannot break the anchor markup.
                    String URL = "<a onClick=\"openTab({key:'/ssrc/supplier-quotation',"
                            + "path:'/ssrc/supplier-quotation/detail/" + rfxHeader.getRfxHeaderId() + "/"
                            + rfxLineSupplier.getSupplierCompanyId() + "/operation',"
                            + "title:'供应商报价'})\">"
                            + HtmlUtils.htmlEscape(String.valueOf(rfxHeader.getRfxNum())) + "</a>";
                    map.put("rfxParticipateUrl", URL);

                    // These recipient keys are overwritten on every iteration, just before the
                    // send that follows. Each sender is therefore built while the map holds the
                    // current supplier's values.
                    map.put("supplierTenantId", String.valueOf(rfxLineSupplier.getSupplierTenantId()));
                    map.put("supplierCompanyId", String.valueOf(rfxLineSupplier.getSupplierCompanyId()));
                    map.put("rfxHeaderId", String.valueOf(rfxHeader.getRfxHeaderId()));
                    messageHelper.sendMessage(getSpfmMessageSender(rfxHeader.getTenantId(),
                            "SSRC.RFX.RELEASE.STATION", map, userDetails));
                });
            }
        } else {
            // 公开第三方招标单，给合作的第三方发送消息
            List<CompanyDTO> companyDTOList = commonQueryRepository.listPartner(rfxHeader.getTenantId(),
                    rfxHeader.getCompanyId());
            if (CollectionUtils.isNotEmpty(companyDTOList)) {
                companyDTOList.forEach(companyDTO -> {
                    // For partners, the partner tenant drives both the server lookup and
                    // supplierTenantId, and companyDTO's companyId becomes supplierCompanyId and
                    // the company part of the quotation path.
                    String serverName = commonQueryRepository.selectServerName(companyDTO.getPartnerTenantId());
                    map.put("sourceAddress", "<a target='_blank' href='http://" + serverName + "/app" +
                            "/ssrc/inquiry" +
                            "-hall/rfx-detail/" + rfxHeader.getRfxHeaderId() + "'>" + getLinkString(userDetails) + "</a>");
                    String URL = "<a onClick=\"openTab({key:'/ssrc/supplier-quotation',"
                            + "path:'/ssrc/supplier-quotation/detail/" + rfxHeader.getRfxHeaderId() + "/"
                            + companyDTO.getCompanyId() + "/operation',"
                            + "title:'供应商报价'})\">"
                            + HtmlUtils.htmlEscape(String.valueOf(rfxHeader.getRfxNum())) + "</a>";
                    map.put("rfxParticipateUrl", URL);

                    map.put("supplierTenantId", String.valueOf(companyDTO.getPartnerTenantId()));
                    map.put("supplierCompanyId", String.valueOf(companyDTO.getCompanyId()));
                    map.put("rfxHeaderId", String.valueOf(rfxHeader.getRfxHeaderId()));
                    messageHelper.sendMessage(getSpfmMessageSender(rfxHeader.getTenantId(),
                            "SSRC.RFX.RELEASE.STATION", map, userDetails));
                });
            }
        }
    }

    /**
     * 提交审核后给建议的供应商发送消息
     * @param rfxHeader 招标信息
     */
    @Async
    public void sendMessageForCheckSubmit(RfxHeader rfxHeader, CustomUserDetails userDetails) {
        // Installs the caller's details for this async thread, then returns if the header is null.
        // Unlike release, it takes the server name from the header itself instead of looking it up
        // per supplier, so one link is shared by all recipients.
        DetailsHelper.setCustomUserDetails(userDetails);
        if (rfxHeader == null) {
            return;
        }
        Map<String, String> map = new ConcurrentHashMap<>();
        map.put("organizationId", String.valueOf(rfxHeader.getTenantId()));
        map.put("companyName", rfxHeader.getCompanyName());
        map.put("companyId", String.valueOf(rfxHeader.getCompanyId()));
        map.put("rfxTitle", rfxHeader.getRfxTitle());
        map.put("rfxNumber", rfxHeader.getRfxNum());
        map.put("rfxCheckSubmitTime", format.format(new Date()));
        String serverName = "http://" + rfxHeader.getServerName();
        map.put("sourceAddress", "<a target='_blank' href='" + serverName + "/app" +
                "/ssrc/inquiry" +
                "-hall/rfx-detail/" + rfxHeader.getRfxHeaderId() + "'>" + getLinkString(userDetails) + "</a>");

        // 给建议的供应商发送消息
        RfxLineSupplier temp = new RfxLineSupplier();
        temp.setRfxHeaderId(rfxHeader.getRfxHeaderId());
        temp.setTenantId(rfxHeader.getTenantId());
        // 查询建议的供应商
        List<RfxLineSupplier> rfxLineSupplierList =
                rfxLineSupplierRepository.selectSuggestedSuppliers(temp);
        // Only the suppliers returned by selectSuggestedSuppliers are notified, matched on both
        // header id and tenant id. If none are found, no message is sent.
        if (CollectionUtils.isNotEmpty(rfxLineSupplierList)) {
            rfxLineSupplierList.forEach(rfxLineSupplier -> {
                map.put("supplierTenantId", String.valueOf(rfxLineSupplier.getSupplierTenantId()));
                map.put("supplierCompanyId", String.valueOf(rfxLineSupplier.getSupplierCompanyId()));
                messageHelper.sendMessage(getSpfmMessageSender(rfxHeader.getTenantId(),
                        "SSRC.RFX_CHECK_SUPPLIER", map, userDetails));
            });
        }
    }

    // 此处根据语言获取对应的链接文字
    public static String getLinkString(CustomUserDetails userDetails) {
        String linkString;
        // This is an exact match on en_US. Any other language, including a different English
        // locale or a null language, gets the Chinese text. userDetails itself must be non-null.
        // Every link builder in this class calls this method with whichever details the calling
        // thread holds.
        if ("en_US".equals(userDetails.getLanguage())) {
            linkString = "here";

        } else {
            linkString = "此处";
        }
        return linkString;
    }

    /**
     * 开启二次报价
     * @param rfxHeader 招标信息
     */
    @Async
    public void sendMessageForRoundQuotation(RfxHeader rfxHeader,CustomUserDetails userDetails) {
        // After the details are installed, a null header or a header without an id returns early,
        // because the supplier query below needs the id.
        DetailsHelper.setCustomUserDetails(userDetails);
        if (rfxHeader == null || rfxHeader.getRfxHeaderId() == null) {
            return;
        }
        Map<String, String> map = new ConcurrentHashMap<>();
        // The header fills its own base parameters into the map using the shared formatter. The
        // link and the recipient keys are added afterwards.
        rfxHeader.initSentMessagePara(map, format);
        String serverName = commonQueryRepository.selectServerName(rfxHeader.getTenantId());
        // Reads back the details installed at the top of this method, so the link text follows the
        // caller's language.
        String linkString = getLinkString(DetailsHelper.getUserDetails());
        map.put("sourceAddress", "<a target='_blank' href='" + serverName + "/app" +
                "/ssrc/inquiry" +
                "-hall/rfx-detail/" + rfxHeader.getRfxHeaderId() + "'>" + linkString + "</a>");
        // 给参与的供应商发送消息
        RfxLineSupplier temp = new RfxLineSupplier();
        temp.setRfxHeaderId(rfxHeader.getRfxHeaderId());
        temp.setTenantId(rfxHeader.getTenantId());
        // Only suppliers whose feedbackStatus is PARTICIPATED get the second-round notice. Invited
        // suppliers that did not take part are skipped.
        temp.setFeedbackStatus("PARTICIPATED");
        // 查询参与的供应商
        List<RfxLineSupplier> rfxLineSupplierList =
                rfxLineSupplierRepository.select(temp);
        if (CollectionUtils.isNotEmpty(rfxLineSupplierList)) {
            rfxLineSupplierList.forEach(rfxLineSupplier -> {
                map.put("supplierTenantId", String.valueOf(rfxLineSupplier.getSupplierTenantId()));
                map.put("supplierCompanyId", String.valueOf(rfxLineSupplier.getSupplierCompanyId()));
                messageHelper.sendMessage(getSpfmMessageSender(rfxHeader.getTenantId(),
                        "SSRC.RFX_ROUND_QUOTATION", map, DetailsHelper.getUserDetails()));
            });
        }
    }

    /**
     * Sends through MessageClient instead of MessageHelper. The receivers are the sender's
     * explicit addresses plus those resolved from the receiver type configured for its message
     * code, and each one is stamped with tenantId as its target tenant. Any exception is logged.
     * It is rethrown only when ignoreException is false, so with true a failed lookup or send ends
     * without further effect.
     */
    public void getReceiverList(SpfmMessageSender messageSender, boolean ignoreException, Long tenantId) {
        try {
            MessageReceiverRelation messageReceiverRelation = this.spfmMessageRemoteService.queryReceiver(messageSender.getTenantId(), messageSender.getMessageCode());
            List<Receiver> receiverList = new ArrayList<>();
            if (!org.springframework.util.CollectionUtils.isEmpty(messageSender.getReceiverAddressList())) {
                receiverList.addAll(messageSender.getReceiverAddressList());
            }

            // With no configured relation, only the explicit addresses are used. If both sources
            // are empty, an empty receiver list is still passed to sendMessage.
            if (messageReceiverRelation != null) {
                receiverList.addAll(this.messageClient.receiver(messageReceiverRelation.getTenantId().longValue(), messageReceiverRelation.getReceiverTypeCode(), messageSender.getArgs()));
            }
            // 给接收人带上目标租户Id
            receiverList.forEach(receiver -> {
                receiver.setTargetUserTenantId(tenantId);
            });
            // The empty Attachment array means no attachments; the language comes from the sender.
            this.messageClient.sendMessage(messageSender.getTenantId().longValue(), messageSender.getMessageCode(), messageSender.getLang(), receiverList, messageSender.getArgs(), new Attachment[0]);
        } catch (Exception e) {
            this.logger.error(e.getMessage(), e);
            if (!ignoreException) {
                throw e;
            }
        }

    }

    /**
     * 询价单自动终止
     *
     * @param rfxHeaderList 招标信息
     */
    public void sendMessageForOperation(List<RfxHeader> rfxHeaderList, String messageCode) {
        // A null or empty list does nothing. This method is not @Async, so it runs on the caller's
        // thread, and the link text uses whatever user details that thread already holds. The
        // senders below carry no language.
        if (CollectionUtils.isEmpty(rfxHeaderList)) {
            return;
        }

        // A plain HashMap accepts null values, such as a missing terminated remark. It is shared
        // across all headers, and the header-level keys are rewritten for each header before its
        // suppliers are messaged.
        Map<String, String> map = new HashMap<>();
        rfxHeaderList.forEach(rfxHeader -> {
            map.put("companyName", rfxHeader.getCompanyName());
            map.put("rfxNumber", rfxHeader.getRfxNum());
            // The terminated remark is stored under both terminatedReason and reason.
            map.put("terminatedReason", rfxHeader.getTerminatedRemark());
            map.put("reason", rfxHeader.getTerminatedRemark());
            map.put("organizationId", String.valueOf(rfxHeader.getTenantId()));
            map.put("companyId", String.valueOf(rfxHeader.getCompanyId()));
            map.put("currentTime", format.format(new Date()));
            map.put("sourceAddress", "<a target='_blank' href='"
                    + commonQueryRepository.selectServerName(rfxHeader.getTenantId()) + "/app"
                    + "/ssrc/inquiry" + "-hall/rfx-detail/" + rfxHeader.getRfxHeaderId() + "'>"
                    + getLinkString(DetailsHelper.getUserDetails())
                    + "</a>");

            RfxLineSupplier temp = new RfxLineSupplier();
            // Only rfxHeaderId is set, so every supplier row of the RFX is notified, whatever its
            // feedback status. A header with no supplier rows sends nothing.
            temp.setRfxHeaderId(rfxHeader.getRfxHeaderId());
            // 查询邀请的供应商
            List<RfxLineSupplier> rfxLineSupplierList =
                    rfxLineSupplierRepository.select(temp);
            if (CollectionUtils.isNotEmpty(rfxLineSupplierList)) {
                rfxLineSupplierList.forEach(rfxLineSupplier -> {
                    map.put("supplierTenantId", String.valueOf(rfxLineSupplier.getSupplierTenantId()));
                    map.put("supplierCompanyId", String.valueOf(rfxLineSupplier.getSupplierCompanyId()));
                    // The message code comes from the caller, so the same per-supplier loop works
                    // for whichever operation the caller names.
                    messageHelper.sendMessage(new SpfmMessageSender(rfxHeader.getTenantId(), messageCode, map));
                });
            }
        });
    }

    /**
     * 供应商分配发消息
     *
     * @param rfxLineSupplier RfxLineSupplier
     */
    public void sendMessageForSupplier(RfxLineSupplier rfxLineSupplier) {
        // A null supplier, or a header id that matches no RFX, returns without sending.
        if (null == rfxLineSupplier) {
            return;
        }
        RfxHeader rfxHeader = rfxHeaderRepository.selectByPrimaryKey(rfxLineSupplier.getRfxHeaderId());
        if (null == rfxHeader) {
            return;
        }
        // The map is built for exactly one supplier, so the supplier keys are set once. The
        // quotation start date and the other values must be non-null, because of the
        // ConcurrentHashMap and the formatter.
        Map<String, String> map = new ConcurrentHashMap<>();
        map.put("rfxTitle", rfxHeader.getRfxTitle());
        map.put("rfxStartTime", format.format(rfxHeader.getQuotationStartDate()));
        map.put("companyName", rfxHeader.getCompanyName());
        map.put("rfxNumber", rfxHeader.getRfxNum());
        map.put("organizationId", String.valueOf(rfxHeader.getTenantId()));
        map.put("companyId", String.valueOf(rfxHeader.getCompanyId()));
        map.put("supplierTenantId", String.valueOf(rfxLineSupplier.getSupplierTenantId()));
        map.put("supplierCompanyId", String.valueOf(rfxLineSupplier.getSupplierCompanyId()));
        String URL = "<a onClick=\"openTab({key:'/ssrc/supplier-quotation',"
                + "path:'/ssrc/supplier-quotation/detail/" + rfxHeader.getRfxHeaderId() + "/"
                + rfxLineSupplier.getSupplierCompanyId() + "/operation',"
                + "title:'供应商报价'})\">"
                + HtmlUtils.htmlEscape(String.valueOf(rfxHeader.getRfxNum())) + "</a>";
        map.put("rfxParticipateUrl", URL);
        // Reuses the release template code, so an assigned supplier gets the release notice. The
        // map has no inquiry-hall link and no current time, though.
        messageHelper.sendMessage(new SpfmMessageSender(rfxHeader.getTenantId(),
                "SSRC.RFX.RELEASE.STATION", map));
    }

    public void sendMessageForBargain(List<RfxQuotationLine> rfxQuotationLineList) {
        // The first quotation line decides the quotation header and, through it, the RFX. The list
        // must be non-empty with a non-null first element whose header and RFX exist. All lines
        // are taken to belong to that same RFX.
        RfxQuotationHeader temp = rfxQuotationHeaderRepository.selectByPrimaryKey(rfxQuotationLineList.get(0).getQuotationHeaderId());
        RfxHeader rfxHeader = rfxHeaderRepository.selectByPrimaryKey(temp.getRfxHeaderId());
        Map<String, String> map = new ConcurrentHashMap<>();
        map.put("companyName", rfxHeader.getCompanyName());
        map.put("rfxNumber", rfxHeader.getRfxNum());
        map.put("organizationId", String.valueOf(rfxHeader.getTenantId()));
        map.put("companyId", String.valueOf(rfxHeader.getCompanyId()));
        map.put("currentTime", format.format(new Date()));
        String serverName = commonQueryRepository.selectServerName(rfxHeader.getTenantId());
        map.put("sourceAddress", "<a target='_blank' href='http://" + serverName + "/app" +
                "/ssrc/inquiry" + "-hall/rfx-detail/" + rfxHeader.getRfxHeaderId() + "'>"
                + getLinkString(DetailsHelper.getUserDetails()) + "</a>");
        // Collects each non-null line's quotation header id, so several lines of one quotation
        // repeat the id. For example, lines under headers 7, 7 and 9 give the string 7,7,9 for
        // selectByIds.
        List<Long> idList = new ArrayList<>();
        rfxQuotationLineList.forEach(rfxQuotationLine -> {
            if (rfxQuotationLine != null) {
                idList.add(rfxQuotationLine.getQuotationHeaderId());
            }
        });
        String ids = idList.stream().map(Object::toString)
                .collect(Collectors.joining(","));
        List<RfxQuotationHeader> rfxQuotationHeaderList = rfxQuotationHeaderRepository.selectByIds(ids);

        // One message goes to the supplier of each non-null quotation header returned.
        rfxQuotationHeaderList.forEach(rfxQuotationHeader -> {
            if (null != rfxQuotationHeader) {
                map.put("supplierTenantId", String.valueOf(rfxQuotationHeader.getSupplierTenantId()));
                map.put("supplierCompanyId", String.valueOf(rfxQuotationHeader.getSupplierCompanyId()));
                // The link opens the inquiry-price page of that quotation header, so each supplier
                // lands on its own quotation, not on the shared RFX page.
                String rfxQuotationAddress = "<a onClick=\"openTab({key:'/ssrc/supplier-quotation',"
                        + "path:'/ssrc/supplier-quotation/inquiry-price/" + rfxQuotationHeader.getQuotationHeaderId()
                        + "',title:'供应商报价'})\">" + HtmlUtils.htmlEscape(String.valueOf(rfxHeader.getRfxNum()))
                        + "</a>";
                map.put("rfxQuotationAddress", rfxQuotationAddress);
                messageHelper.sendMessage(new SpfmMessageSender(rfxHeader.getTenantId(),
                        "SSRC.ENQUIRY_BARGAIN", map));
            }
           });
    }

    /**
     * 满足议价条件时
     */
    public void sendMessageForBargainAll(RfxHeader rfxHeader, List<RfxQuotationHeader> rfxQuotationHeaders,
                                         String MessageCode) {
        // Sends the caller-chosen MessageCode to the supplier of every non-null quotation header.
        // No time and no link is included. The header values must be non-null.
        Map<String, String> map = new ConcurrentHashMap<>();
        map.put("companyName", rfxHeader.getCompanyName());
        map.put("rfxNumber", rfxHeader.getRfxNum());
        map.put("rfxTitle", rfxHeader.getRfxTitle());
        map.put("organizationId", String.valueOf(rfxHeader.getTenantId()));
        map.put("companyId", String.valueOf(rfxHeader.getCompanyId()));
        rfxQuotationHeaders.forEach(rfxQuotationHeader -> {
            if (null != rfxQuotationHeader) {
                map.put("supplierTenantId", String.valueOf(rfxQuotationHeader.getSupplierTenantId()));
                map.put("supplierCompanyId", String.valueOf(rfxQuotationHeader.getSupplierCompanyId()));
                messageHelper.sendMessage(new SpfmMessageSender(rfxHeader.getTenantId(), MessageCode, map));
            }
        });

    }

    /**
     * 供应商提交报价通知采购方
     *
     * @param rfxQuotationHeader    rfxQuotationHeader
     * @param rfxHeader             rfxHeader
     */
    public void sendMessageForSubmit(RfxQuotationHeader rfxQuotationHeader, RfxHeader rfxHeader) {
        // Here companyName is the quoting supplier's company, and userId is the RFX creator, who
        // receives the notice.
        Map<String, String> map = new ConcurrentHashMap<>();
        map.put("companyName", rfxQuotationHeader.getSupplierCompanyName());
        map.put("userId", String.valueOf(rfxHeader.getCreatedBy()));
        map.put("organizationId", String.valueOf(rfxHeader.getTenantId()));
        String URL = "<a onClick=\"openTab({key:'/ssrc/query-rfq',"
                + "path:'/ssrc/query-rfq/rfx-detail/" + rfxHeader.getRfxHeaderId()
                + "',title:'ssrc.queryRfq.view.message.title.sourceQuery'})\">"
                + HtmlUtils.htmlEscape(String.valueOf(rfxHeader.getRfxNum()))
                + "</a>";
        // rfxNumber holds the whole openTab anchor HTML, with the escaped number as its text, not
        // the raw number.
        map.put("rfxNumber", URL);
        messageHelper.sendMessage(new SpfmMessageSender(rfxHeader.getTenantId(),
                "SSRC.SUPPLIER_QUOTATION", map));
    }

    @Async
    public void sendMessageForTimeAdjust(RfxHeader rfxHeader, Date originalTime, Date presentTime, String remark,CustomUserDetails customUserDetails) {
        // Packs the two times and the remark into a throwaway header. originalTime goes into
        // prequalEndDate and presentTime into quotationEndDate, so the message shows them as
        // prequalCloseDate and feedEndTime, while rfxStartTime stays empty.
        RfxHeader rfxHeaderAdjust = new RfxHeader();
        rfxHeaderAdjust.setPrequalEndDate(originalTime);
        rfxHeaderAdjust.setQuotationEndDate(presentTime);
        rfxHeaderAdjust.setTimeAdjustedRemark(remark);
        // A call through this bypasses the Spring proxy, so the overload's @Async does not start a
        // second thread. It runs inside this method's async thread, and it is the overload that
        // installs customUserDetails.
        this.sendMessageForTimeAdjust(rfxHeader, rfxHeaderAdjust,customUserDetails);
    }


    /**
     * 招标单时间调整
     *
     * @param rfxHeader       招标信息
     * @param rfxHeaderAdjust 调整后时间对象和调整原因
     */
    @Async
    public void sendMessageForTimeAdjust(RfxHeader rfxHeader, RfxHeader rfxHeaderAdjust,CustomUserDetails customUserDetails) {
        // 自定义用户详情
        DetailsHelper.setCustomUserDetails(customUserDetails);
        // rfxHeaderAdjust supplies only the changed times and the remark; the identifying values
        // and the recipients come from rfxHeader.
        Map<String, String> map = new ConcurrentHashMap<>();
        map.put("companyName", rfxHeader.getCompanyName());
        map.put("companyId", String.valueOf(rfxHeader.getCompanyId()));
        map.put("rfxNumber", rfxHeader.getRfxNum());
        map.put("rfxHeaderId", String.valueOf(rfxHeader.getRfxHeaderId()));

        // Null times become empty strings, because neither the formatter nor ConcurrentHashMap
        // accepts null. The remark has no such guard and must be non-null.
        map.put("rfxStartTime", rfxHeaderAdjust.getQuotationStartDate() == null ? "" :
                format.format(rfxHeaderAdjust.getQuotationStartDate()));

        map.put("prequalCloseDate", rfxHeaderAdjust.getPrequalEndDate() == null ? "" :
                format.format(rfxHeaderAdjust.getPrequalEndDate()));

        map.put("feedEndTime", rfxHeaderAdjust.getQuotationEndDate() == null ? "" :
                format.format(rfxHeaderAdjust.getQuotationEndDate()));
        map.put("adjustTimeReason", rfxHeaderAdjust.getTimeAdjustedRemark());
        map.put("organizationId", String.valueOf(rfxHeader.getTenantId()));
        map.put("rfxTitle", rfxHeader.getRfxTitle());
        map.put("currentTime", format.format(new Date()));
        // The server name is looked up for the RFX owner's tenant, so every supplier gets the same
        // link.
        String serverName = "http://" + commonQueryRepository.selectServerName(rfxHeader.getTenantId());
        map.put("sourceAddress", "<a target='_blank' href='" + serverName + "/app" +
                "/ssrc/inquiry" + "-hall/rfx-detail/" + rfxHeader.getRfxHeaderId() + "'>"
                + getLinkString(DetailsHelper.getUserDetails())
                + "</a>");
        RfxLineSupplier temp = new RfxLineSupplier();
        // Only the header id is set, so every supplier row of the RFX gets SSRC.TIME_ADJUSTED.
        temp.setRfxHeaderId(rfxHeader.getRfxHeaderId());
        // 查询邀请的供应商
        List<RfxLineSupplier> rfxLineSupplierList =
                rfxLineSupplierRepository.select(temp);
        if (CollectionUtils.isNotEmpty(rfxLineSupplierList)) {
            rfxLineSupplierList.forEach(rfxLineSupplier -> {
                map.put("supplierTenantId", String.valueOf(rfxLineSupplier.getSupplierTenantId()));
                map.put("supplierCompanyId", String.valueOf(rfxLineSupplier.getSupplierCompanyId()));
                messageHelper.sendMessage(new SpfmMessageSender(rfxHeader.getTenantId(),
                        "SSRC.TIME_ADJUSTED", map));
            });
        }
    }

    /**
     * 将密码发送给指定的开标人
     */
    public void sendPasswordMailToOpener(SourceOpenPasswordDTO sourceOpenPasswordDTO) {

        // 非密封报价时不发送
        if (BaseConstants.Flag.NO.equals(sourceOpenPasswordDTO.getSealedQuotationFlag())) {
            return;
        }
        // Only an explicit NO stops the send. A null sealed flag is not equal to NO, so it
        // continues like a sealed quotation.
        Map<String, String> map = new ConcurrentHashMap<>();
        map.put("rfxNumber", sourceOpenPasswordDTO.getRfxNum());
        map.put("rfxTitle", sourceOpenPasswordDTO.getRfxTitle());
        map.put("organizationId", String.valueOf(sourceOpenPasswordDTO.getTenantId()));
        map.put("rfxHeaderId", String.valueOf(sourceOpenPasswordDTO.getRfxHeaderId()));
        map.put("currentTime", format.format(new Date()));
        // This method is not @Async, so the link text uses the user details already on the calling
        // thread.
        map.put("sourceAddress", "<a target='_blank' href='http://"
                + commonQueryRepository.selectServerName(sourceOpenPasswordDTO.getTenantId()) + "/app" + "/ssrc" +
                "/inquiry" + "-hall/rfx-detail/" + sourceOpenPasswordDTO.getRfxHeaderId() + "'>"
                + getLinkString(DetailsHelper.getUserDetails())
                + "</a>");

        // 判断密码是否存在
        if (BaseConstants.Flag.YES.equals(sourceOpenPasswordDTO.getPasswordFlag())) {
            // 解密密码
            String secretKey = EncryptionUtils.AES.decrypt(sourceOpenPasswordDTO.getOpenPassword(),
                    "<AES_KEY_PLACEHOLDER>");
            // openPassword is stored AES-encrypted. The decrypt call above turns it back into
            // plain text, and that text goes into the message body for the opener named by
            // openUserId.
            map.put("password", secretKey);
            // Only this branch adds the end time and userId, so quotationEndDate and openUserId
            // must be non-null here. The no-password message carries neither value.
            map.put("feedEndTime", format.format(sourceOpenPasswordDTO.getQuotationEndDate()));
            map.put("userId", sourceOpenPasswordDTO.getOpenUserId().toString());
            messageHelper.sendMessage(getSpfmMessageSender(sourceOpenPasswordDTO.getTenantId(),
                    "SSRC.RFX_PASSWORD", map, DetailsHelper.getUserDetails()));
        } else {
            messageHelper.sendMessage(getSpfmMessageSender(sourceOpenPasswordDTO.getTenantId(),
                    "SSRC.RFX_NONE_PASSWORD", map, DetailsHelper.getUserDetails()));
        }
    }

    /**
     * 给专家发送消息
     *
     * @param rfxHeader 来源头信息
     */
    public void sendMessageForExpert(RfxHeader rfxHeader, int sequenceNum) {
        // Experts are filtered by tenant, RFX id, source type RFX and the round given by
        // sequenceNum.
        List<EvaluateExpert> evaluateExperts =
                evaluateExpertRepository.listEvaluateExpert(new EvaluateExpert(rfxHeader.getTenantId(), rfxHeader.getRfxHeaderId(),
                        "RFX", Integer.valueOf(sequenceNum)));
        if (CollectionUtils.isNotEmpty(evaluateExperts)) {
            // The 16 here is only the initial capacity.
            Map<String, String> paramMap = new ConcurrentHashMap<>(16);
            paramMap.put("organizationId", String.valueOf(rfxHeader.getTenantId()));
            paramMap.put("sourceHeaderId", String.valueOf(rfxHeader.getRfxHeaderId()));
            paramMap.put("sourceFrom",  "RFX");
            paramMap.put("SEQUENCE_NUM",  String.valueOf(sequenceNum));
            paramMap.put("rfxNumber", rfxHeader.getRfxNum());
            paramMap.put("rfxTitle", rfxHeader.getRfxTitle());
            String serverName = "http://" + commonQueryRepository.selectServerName(rfxHeader.getTenantId());
            paramMap.put("sourceAddress", "<a target='_blank' href='" + serverName + "/app" +
                    "/ssrc/inquiry" + "-hall/rfx-detail/" + rfxHeader.getRfxHeaderId() + "'>"
                    + getLinkString(DetailsHelper.getUserDetails())
                    + "</a>");
            paramMap.put("currentTime", format.format(new Date()));
            // One message is sent however many experts match, and its tenant is taken from the
            // first expert. The map names no individual expert; it passes the source header id and
            // round instead.
            messageHelper.sendMessage(new SpfmMessageSender(evaluateExperts.get(0).getTenantId(), "SSRC.RFX_EVALUATE",
                    paramMap));
        }
    }

    /**
     * 给资格预审专家组的组长发送消息
     *
     * @param rfxHeader 标书头
     */
    public void sendMessageForEvaluateLeader(RfxHeader rfxHeader) {
        Map<String, String> paramMap = new ConcurrentHashMap<>(16);

        // Number and title are set before the leader lookup; the remaining keys are added only
        // once a leader is found.
        paramMap.put("rfxNumber", rfxHeader.getRfxNum());
        paramMap.put("rfxTitle", rfxHeader.getRfxTitle());

        EvaluateExpert evaluateExpertVO = new EvaluateExpert(rfxHeader.getTenantId(),
                rfxHeader.getRfxHeaderId(), "RFX");
        evaluateExpertVO.setEvaluateLeaderFlag(BaseConstants.Flag.YES);
        // Looks up the expert flagged as evaluation leader for this RFX. A null result means there
        // is no leader, and nothing is sent.
        EvaluateExpert evaluateExpert = evaluateExpertRepository.selectEvaluateLeaderByBidHeader(evaluateExpertVO);

        // 当专家组组长为空时不调用消息发送方法
        if (evaluateExpert == null) {
            return;
        }
        paramMap.put("organizationId", String.valueOf(rfxHeader.getTenantId()));
        paramMap.put("userId", String.valueOf(evaluateExpert.getUserId()));
        paramMap.put("currentTime", format.format(new Date()));
        String serverName = "http://" + commonQueryRepository.selectServerName(rfxHeader.getTenantId());
        paramMap.put("sourceAddress", "<a target='_blank' href='" + serverName + "/app" +
                "/ssrc/inquiry" + "-hall/rfx-detail/" + rfxHeader.getRfxHeaderId() + "'>"
                + getLinkString(DetailsHelper.getUserDetails())
                + "</a>");

        // The leader's userId in the map addresses the message, which is sent under the RFX
        // owner's tenant.
        messageHelper.sendMessage(new SpfmMessageSender(rfxHeader.getTenantId(), "SSRC.RFX_PRE_EVALUATION",
                paramMap));
    }

    public void sendMessageForTeamLeader(RfxHeader header) {
        // Both lookups run before the null-leader check, so team data is queried even when nothing
        // is sent.
        EvaluateExpert temp = new EvaluateExpert(header.getTenantId(), header.getRfxHeaderId(),
                "RFX");
        temp.setEvaluateLeaderFlag(BaseConstants.Flag.YES);
        EvaluateExpert evaluateExpert = evaluateExpertRepository.selectEvaluateLeaderByBidHeader(temp);
        List<EvaluateExpert> teams = evaluateExpertRepository.selectCurrentTeamBySourceHeader(header);
        String teamMeaning = null;
        if (CollectionUtils.isNotEmpty(teams)) {
            EvaluateExpert firstTeamExpert = teams.get(0);
            // The team label comes from the first expert of the current team. Bid rule type NONE
            // uses the rule-type meaning; any other type, or null, uses the team meaning. With no
            // team, the team value becomes an empty string.
            if (firstTeamExpert.getBidRuleType()!=null&&"NONE".equals(firstTeamExpert.getBidRuleType())) {
                teamMeaning = firstTeamExpert.getBidRuleTypeMeaning();
            } else {
                teamMeaning = firstTeamExpert.getTeamMeaning();
            }
        }
        // 当专家组组长为空时不调用消息发送方法
        if (evaluateExpert == null) {
            return;
        }
        Map<String, String> paramMap = new ConcurrentHashMap<>(16);
        paramMap.put("rfxNumber", header.getRfxNum());
        paramMap.put("rfxTitle", header.getRfxTitle());
        paramMap.put("team", teamMeaning == null ? "" : teamMeaning);
        // The leader's user id addresses the summary message.
        paramMap.put("userId", String.valueOf(evaluateExpert.getUserId()));
        paramMap.put("currentTime", format.format(new Date()));
        String serverName = "http://" + commonQueryRepository.selectServerName(header.getTenantId());
        paramMap.put("sourceAddress", "<a target='_blank' href='" + serverName + "/app" +
                "/ssrc/inquiry" + "-hall/rfx-detail/" + header.getRfxHeaderId() + "'>"
                + getLinkString(DetailsHelper.getUserDetails())
                + "</a>");

        messageHelper.sendMessage(new SpfmMessageSender(header.getTenantId(), "SSRC.RFX_EVALUATE_SUMMARY",
                paramMap));
    }


    /**
     * 发送专家消息给专家和组长
     *
     * @param clarifyNotify clarifyNotify
     */
    public void sendClarifyNotifyForExpertAndLeader(ClarifyNotify clarifyNotify) {
        // The header must exist for the notify record's source id. Experts of every round are
        // loaded, not only the current one. With no experts, nothing is sent.
        RfxHeader rfxHeader = rfxHeaderRepository.selectByPrimaryKey(clarifyNotify.getSourceHeaderId());
        // 找到所有的专家
        List<EvaluateExpert> evaluateExperts =
                evaluateExpertRepository.listEvaluateExpert(new EvaluateExpert(rfxHeader.getTenantId(),
                        rfxHeader.getRfxHeaderId(), "RFX"));
        if (CollectionUtils.isEmpty(evaluateExperts)) {
            return;
        }
        // The base parameters come from the notify record. The header values and the shared link
        // are added once, and the expert values are added in the loop.
        Map<String, String> paramMap = clarifyNotify.initMessageParam();
        paramMap.put("rfxNumber", rfxHeader.getRfxNum());
        paramMap.put("rfxTitle", rfxHeader.getRfxTitle());
        paramMap.put("currentSequenceNum", String.valueOf(rfxHeader.getCurrentSequenceNum()));
        paramMap.put("currentTime", format.format(new Date()));
        String serverName = "http://" + commonQueryRepository.selectServerName(rfxHeader.getTenantId());
        paramMap.put("sourceAddress", "<a target='_blank' href='" + serverName + "/app" +
                "/ssrc/inquiry" + "-hall/rfx-detail/" + rfxHeader.getRfxHeaderId() + "'>"
                + getLinkString(DetailsHelper.getUserDetails())
                + "</a>");

        evaluateExperts.forEach(evaluateExpert -> {
            // putAll overwrites the expert-specific keys on each iteration before either send.
            paramMap.putAll(getExpertMap(evaluateExpert));
            // 判断当前专家组
            if (rfxHeader.getCurrentSequenceNum().equals(evaluateExpert.getSequenceNum())) {
                // 给专家发送消息，不是组长的时候
                if (BaseConstants.Flag.NO.equals(evaluateExpert.getLeaderFlag())) {
                    // Non-leader experts of the current round, whose sequence equals the header's
                    // currentSequenceNum, get the expert notice. getCurrentSequenceNum must be
                    // non-null.
                    messageHelper.sendMessage(new SpfmMessageSender(evaluateExpert.getTenantId(),
                            "SSRC.RFX_CLARIFY_NOTIFY_EXPERT", paramMap));
                }
            }

            // 有且只有一个组长，只需要判断组长的
            if (evaluateExpert.getLeaderFlag().equals(1)) {
                // Any expert whose leaderFlag equals Integer 1 gets the leader notice, whatever
                // its round. leaderFlag must be non-null. Once put, the leaderFlag key stays in
                // the map for the experts processed after this one.
                paramMap.put("leaderFlag", String.valueOf(evaluateExpert.getLeaderFlag()));
                messageHelper.sendMessage(new SpfmMessageSender(evaluateExpert.getTenantId(),
                        "SSRC.RFX_CLARIFY_NOTIFY_LEADER", paramMap));
            }
        });
    }

    /**
     * 发送供应商澄清通知
     *
     * @param clarifyNotify clarifyNotify
     */
    public void sendClarifyNotifyForExpertAndSupplier(ClarifyNotify clarifyNotify) {
        RfxHeader rfxHeader = rfxHeaderRepository.selectByPrimaryKey(clarifyNotify.getSourceHeaderId());
        // Sends a single message to the supplier tenant and company named on the notify record,
        // under the RFX owner's tenant.
        Map<String, String> paramMap = clarifyNotify.initMessageParam();
        paramMap.put("rfxNumber", rfxHeader.getRfxNum());
        paramMap.put("rfxTitle", rfxHeader.getRfxTitle());
        paramMap.put("organizationId", String.valueOf(rfxHeader.getTenantId()));
        paramMap.put("companyId", String.valueOf(rfxHeader.getCompanyId()));
        paramMap.put("supplierTenantId", String.valueOf(clarifyNotify.getSupplierTenantId()));
        paramMap.put("supplierCompanyId", String.valueOf(clarifyNotify.getSupplierCompanyId()));
        messageHelper.sendMessage(new SpfmMessageSender(rfxHeader.getTenantId(),
                "SSRC.RFX_CLARIFY_NOTIFY_SUP", paramMap));
    }

    private Map<String, String> getExpertMap(EvaluateExpert evaluateExpert) {
        // Copies the expert's values into a fresh map. A null source type, status or team throws
        // NullPointerException, because ConcurrentHashMap rejects nulls.
        Map<String, String> map = new ConcurrentHashMap<>(16);
        map.put("organizationId", String.valueOf(evaluateExpert.getTenantId()));
        map.put("sourceHeaderId", String.valueOf(evaluateExpert.getSourceHeaderId()));
        map.put("sourceFrom", evaluateExpert.getSourceFrom());
        map.put("expertStatus", evaluateExpert.getExpertStatus());
        map.put("team", evaluateExpert.getTeam());
        return map;
    }

    @Async
    public void sendClarifyForSupplier(Clarify clarify,CustomUserDetails userDetails) {
        // 自定义用户详情
        DetailsHelper.setCustomUserDetails(userDetails);
        // Runs after the caller's details are installed. The header must exist for the clarify's
        // source id.
        RfxHeader rfxHeader = rfxHeaderRepository.selectByPrimaryKey(clarify.getSourceId());
        Map<String, String> sendClarifyForSupplierMap = new ConcurrentHashMap<>(16);
        sendClarifyForSupplierMap.put("companyId", String.valueOf(rfxHeader.getCompanyId()));
        sendClarifyForSupplierMap.put("organizationId", String.valueOf(rfxHeader.getTenantId()));
        sendClarifyForSupplierMap.put("companyName", rfxHeader.getCompanyName());
        sendClarifyForSupplierMap.put("rfxNumber", rfxHeader.getRfxNum());
        sendClarifyForSupplierMap.put("rfxTitle", rfxHeader.getRfxTitle());
        sendClarifyForSupplierMap.put("clarifyNum", clarify.getClarifyNum());
        sendClarifyForSupplierMap.put("clarifyTitle", clarify.getTitle());
        // 邀请供应商澄清，给邀请的供应商发消息
        if ("INVITE".equals(rfxHeader.getSourceMethod())) {
            // Mirrors the release branching: INVITE notifies the RFX's line suppliers, and any
            // other method notifies every partner company.
            RfxLineSupplier temp = new RfxLineSupplier();
            temp.setRfxHeaderId(rfxHeader.getRfxHeaderId());
            // 邀请的供应商
            List<RfxLineSupplier> rfxLineSupplierList = rfxLineSupplierRepository.select(temp);
            if (CollectionUtils.isNotEmpty(rfxLineSupplierList)) {
                rfxLineSupplierList.forEach(rfxLineSupplier -> {
                    sendClarifyForSupplierMap.put("supplierTenantId", String.valueOf(rfxLineSupplier.getSupplierTenantId()));
                    sendClarifyForSupplierMap.put("supplierCompanyId", String.valueOf(rfxLineSupplier.getSupplierCompanyId()));
                    // Logs the full parameter map at info level before each send.
                    logger.info("=====================send sendClarifyForSupplier paras = {}========================",
                            JSON.toJSONString(sendClarifyForSupplierMap));
                    messageHelper.sendMessage(getSpfmMessageSender(rfxHeader.getTenantId(),
                            "SSRC.RFX_CLARIFY_SUPPLIER", sendClarifyForSupplierMap, userDetails));
                });
            }
        } else {
            // 公开招标第三方澄清，给第三方的所有供应商发消息
            List<CompanyDTO> companyDTOList = commonQueryRepository.listPartner(rfxHeader.getTenantId(),
                    rfxHeader.getCompanyId());
            if (CollectionUtils.isNotEmpty(companyDTOList)) {
                companyDTOList.forEach(companyDTO -> {
                    // For partners, the partner tenant and the partner's company id become the
                    // recipient keys.
                    sendClarifyForSupplierMap.put("supplierTenantId", String.valueOf(companyDTO.getPartnerTenantId()));
                    sendClarifyForSupplierMap.put("supplierCompanyId", String.valueOf(companyDTO.getCompanyId()));
                    logger.info("=====================send sendAllClarifyForSupplier paras = {}========================",
                            JSON.toJSONString(sendClarifyForSupplierMap));
                    messageHelper.sendMessage(getSpfmMessageSender(rfxHeader.getTenantId(),
                            "SSRC.RFX_CLARIFY_SUPPLIER", sendClarifyForSupplierMap, userDetails));
                });
            }
        }
    }

    /**
     * 用来处理工作流中需要发送消息的节点
     * @param tenantId 租户id
     * @param message 工作流传参对象，包括消息所需要的参数
     */
    public void sendMessageWorkFlow(long tenantId, MessageDTO message) {
        // The process name and description must be non-null for the ConcurrentHashMap.
        Map<String, String> map = new ConcurrentHashMap<>(16);
        map.put("processName", message.getProcessName());
        map.put("processDescription", message.getProcessDescription());
        map.put("organizationId", String.valueOf(tenantId));
        //判断消息来源,该消息存在于进行多个业务的审批
        if (null != message.getSourceFrom() && "RFX".equals(message.getSourceFrom().toUpperCase())) {
            // sourceFrom is upper-cased before comparing, so rfx or Rfx also count as RFX. A null
            // or any other source falls to the bid branch. In both branches the recipient is the
            // creator of the loaded header, and the message code comes from the workflow.
            RfxHeader rfxHeader = rfxHeaderRepository.selectByPrimaryKey(Long.valueOf(message.getSourceId()));
            map.put("userId", String.valueOf(rfxHeader.getCreatedBy()));
            messageHelper.sendMessage(new SpfmMessageSender(rfxHeader.getTenantId(), message.getMessageCode(), map));
        } else {
            BidHeader bidHeader = bidHeaderRepository.selectByPrimaryKey(Long.valueOf(message.getSourceId()));
            map.put("userId", String.valueOf(bidHeader.getCreatedBy()));
            messageHelper.sendMessage(new SpfmMessageSender(bidHeader.getTenantId(), message.getMessageCode(), map));
        }
    }

    /**
     * 供应商发起澄清，采购方收到提醒
     *
     * @param issueHeader issue单
     */
    public void sendClarifyForPurchaser(IssueHeader issueHeader) {
        // The header must exist for the issue's source id. The recipient is the user who released
        // the RFX, and the code comes from the MessageCode constant.
        RfxHeader rfxHeader = rfxHeaderRepository.selectByPrimaryKey(issueHeader.getSourceId());
        Map<String, String> paramMap = new ConcurrentHashMap<>();
        paramMap.put("SUPPLIER_COMPANY_NAME", issueHeader.getSupplierCompanyName());
        paramMap.put("issueNum", issueHeader.getIssueNum());
        paramMap.put("rfxNumber", rfxHeader.getRfxNum());
        paramMap.put("rfxTitle", rfxHeader.getRfxTitle());
        paramMap.put("companyName", rfxHeader.getCompanyName());
        paramMap.put("organizationId", String.valueOf(rfxHeader.getTenantId()));
        paramMap.put("userId", String.valueOf(rfxHeader.getReleasedBy()));
        messageHelper.sendMessage(new SpfmMessageSender(rfxHeader.getTenantId(),
                MessageCode.RFX_CLARIFY_PURCHASER.getMessageCode(), paramMap));
    }


    /**
     * 调用这个方法可以发送询价单即将截止的消息
     *
     * @param rfxQuotationHeaderDTO 需要传入的参数
     */
    public void sendMessageToSuppler(RfxQuotationHeaderDTO rfxQuotationHeaderDTO) {
        // Builds the deadline reminder for one supplier, then records a mark so the reminder is
        // tracked for this RFX.
        Map<String, String> paramMap = new ConcurrentHashMap<>();
        getInitMap(paramMap, rfxQuotationHeaderDTO.getRfxNum(), rfxQuotationHeaderDTO.getRfxTitle(), rfxQuotationHeaderDTO.getTenantId(), rfxQuotationHeaderDTO.getRfxHeaderId());
        paramMap.put("feedEndTime", format.format(rfxQuotationHeaderDTO.getQuotationEndDate()));
        //计算剩余的小时数
        Date date = new Date();
        //相差的毫秒数
        BigDecimal subtract = BigDecimal.valueOf(rfxQuotationHeaderDTO.getQuotationEndDate().getTime()).subtract(BigDecimal.valueOf(date.getTime()));
        //一个小时的毫秒数是3600000
        BigDecimal timeRemaining = subtract.divide(BigDecimal.valueOf(3600000L), 1, BigDecimal.ROUND_HALF_UP);
        // Remaining time in hours, to one decimal, rounded half-up. With 5,400,000 ms left the
        // value is 1.5, and 5,580,000 ms gives 1.55, rounded to 1.6. A deadline already past gives
        // a negative value, such as -0.5 for 1,800,000 ms past.
        paramMap.put("timeRemaining", String.valueOf(timeRemaining));
        String URL = "<a onClick=\"openTab({key:'/ssrc/supplier-quotation',"
                + "path:'/ssrc/supplier-quotation/detail/" + rfxQuotationHeaderDTO.getRfxHeaderId() + "/"
                + rfxQuotationHeaderDTO.getSupplierCompanyId() + "/operation',"
                + "title:'供应商报价'})\">"
                + HtmlUtils.htmlEscape(String.valueOf(rfxQuotationHeaderDTO.getRfxNum())) + "</a>";
        paramMap.put("rfxParticipateUrl", URL);
        paramMap.put("sourceAddress", commonQueryRepository.selectServerName(rfxQuotationHeaderDTO.getTenantId()) + "/app/ssrc/supplier-quotation/list");
        // companyId is converted with toString, so it must be non-null.
        paramMap.put("companyId", rfxQuotationHeaderDTO.getCompanyId().toString());
        paramMap.put("supplierTenantId", String.valueOf(rfxQuotationHeaderDTO.getSupplierTenantId()));
        paramMap.put("supplierCompanyId", String.valueOf(rfxQuotationHeaderDTO.getSupplierCompanyId()));
        logger.info("=====================send message paras = {}========================", JSON.toJSONString(paramMap));
        messageHelper.sendMessage(getSpfmMessageSender(rfxQuotationHeaderDTO.getTenantId(),
                "SSRC.RFX_QUO_END_SUPPLIER", paramMap, DetailsHelper.getUserDetails()));
        // After sending, records a MessageMark for this RFX: the day code when sendMethodFlag is
        // YES, otherwise the hour code.
        createMessageMark(rfxQuotationHeaderDTO.getSendMethodFlag(), rfxQuotationHeaderDTO.getTenantId(), rfxQuotationHeaderDTO.getRfxHeaderId(), "SSRC.RFX_QUO_END_SUPPLIER_HOUR",
                "SSRC.RFX_QUO_END_SUPPLIER_DAY");
    }

    private void getInitMap(Map<String, String> paramMap, String rfxNum, String rfxTitle, Long organizationId, Long rfxHeaderId) {
        // Fills the keys shared by the deadline and lack-of-quote messages in the caller's map.
        // rfxHeaderId is written under both rfxHeaderId and sourceHeaderId.
        paramMap.put("rfxNumber", rfxNum);
        paramMap.put("rfxTitle", rfxTitle);
        paramMap.put("organizationId", String.valueOf(organizationId));
        paramMap.put("rfxHeaderId", String.valueOf(rfxHeaderId));
        paramMap.put("sourceHeaderId", String.valueOf(rfxHeaderId));
    }

    /**
     * 调用这个方法可以发送询价单即将截止的消息
     *
     * @param rfxHeader 招标询价单
     */
    public void sendMessageToRfxCreatedBy(RfxHeader rfxHeader) {
        // Same deadline calculation as the supplier reminder, but addressed to the RFX creator and
        // linking to the quotation controller list.
        Map<String, String> paramMap = new ConcurrentHashMap<>();
        getInitMap(paramMap, rfxHeader.getRfxNum(), rfxHeader.getRfxTitle(), rfxHeader.getTenantId(), rfxHeader.getRfxHeaderId());
        //计算剩余的小时数
        //相差的毫秒数
        BigDecimal subtract = BigDecimal.valueOf(rfxHeader.getQuotationEndDate().getTime()).subtract(BigDecimal.valueOf(System.currentTimeMillis()));
        //一个小时的毫秒数是3600000
        BigDecimal timeRemaining = subtract.divide(BigDecimal.valueOf(3600000L), 1, BigDecimal.ROUND_HALF_UP);
        // For example, 9,000,000 ms left gives 2.5.
        paramMap.put("timeRemaining", timeRemaining.toString());
        paramMap.put("feedEndTime", format.format(rfxHeader.getQuotationEndDate()));

        // quotationQuantity is converted with toString, so it must be non-null.
        paramMap.put("quotationQuantity", rfxHeader.getQuotationQuantity().toString());
        String URL = "<a onClick=\"openTab({key:'/ssrc/quotation-controller',"
                + "path:'/ssrc/quotation-controller/list',"
                + "title:'srm.rfx.inquirer.quotation-controller'})\">"
                + HtmlUtils.htmlEscape(String.valueOf(rfxHeader.getRfxNum())) + "</a>";
        paramMap.put("rfxStationUrl", URL);
        // Again a bare address without an anchor or an added scheme.
        paramMap.put("sourceAddress", commonQueryRepository.selectServerName(rfxHeader.getTenantId()) + "/app/ssrc/quotation-controller/list");
        paramMap.put("userId", String.valueOf(rfxHeader.getCreatedBy()));
        logger.info("=====================send MessageToRfxCreatedBy paras = {}========================", JSON.toJSONString(paramMap));
        messageHelper.sendMessage(getSpfmMessageSender(rfxHeader.getTenantId(),
                "SSRC.RFX_QUOTATION_END_BUYER", paramMap, DetailsHelper.getUserDetails()));
        // The hour or day buyer code is recorded, chosen by sendMethodFlag as in
        // createMessageMark.
        createMessageMark(rfxHeader.getSendMethodFlag(), rfxHeader.getTenantId(), rfxHeader.getRfxHeaderId(),
                "SSRC.RFX_QUOTATION_END_BUYER_HOUR", "SSRC.RFX_QUOTATION_END_BUYER_DAY");
    }

    /**
     * 指派专家
     *
     * @param rfxHeader rfxHeader
     */
    public void sendMessageForCheckExpert(RfxHeader rfxHeader) {
        // Carries only source and RFX identifiers: no recipient user, no time and no link.
        Map<String, String> paramMap = new ConcurrentHashMap<>(16);
        paramMap.put("organizationId", String.valueOf(rfxHeader.getTenantId()));
        paramMap.put("sourceHeaderId", String.valueOf(rfxHeader.getRfxHeaderId()));
        paramMap.put("sourceFrom",  "RFX");
        paramMap.put("rfxNumber", rfxHeader.getRfxNum());
        paramMap.put("rfxTitle", rfxHeader.getRfxTitle());
        messageHelper.sendMessage(new SpfmMessageSender(rfxHeader.getTenantId(), "SSRC.RFX_EXPERT_CHECK",
                paramMap));
    }

    /**
     * 最小报价供应商数量不满足时发送消息
     */
    public void sendLackQuotedMessage(RfxHeader rfxHeader) {
        Map<String, String> paramMap = new ConcurrentHashMap<>();
        getInitMap(paramMap, rfxHeader.getRfxNum(), rfxHeader.getRfxTitle(), rfxHeader.getTenantId(), rfxHeader.getRfxHeaderId());
        // The creator receives the notice, together with the configured minimum number of quoting
        // suppliers.
        paramMap.put("userId", String.valueOf(rfxHeader.getCreatedBy()));
        paramMap.put("minQuotedSupplier", String.valueOf(rfxHeader.getMinQuotedSupplier()));
        logger.info("=====================send sendMinQuotationSupplierMessage paras = {}========================", JSON.toJSONString(paramMap));
        messageHelper.sendMessage(getSpfmMessageSender(rfxHeader.getTenantId(),
                "SSRC.RFX_LACK_QUOTED", paramMap, DetailsHelper.getUserDetails()));
    }

    private void createMessageMark(Integer sendMethodFlag, Long tenantId, Long rfxHeaderId, String messageMarkCode,
                                   String messageCode) {
        // Inserts one MessageMark per call for source type RFX, with its flag set to YES. When
        // sendMethodFlag equals YES, the last argument is stored as the code; otherwise
        // messageMarkCode is stored. A null flag takes the second branch.
        if (BaseConstants.Flag.YES.equals(sendMethodFlag)) {
            MessageMark messageMark = new MessageMark(tenantId, rfxHeaderId, "RFX", messageCode,
                    BaseConstants.Flag.YES);
            messageMarkRepository.insertSelective(messageMark);
        } else {
            MessageMark messageMark = new MessageMark(tenantId, rfxHeaderId, "RFX", messageMarkCode,
                    BaseConstants.Flag.YES);
            messageMarkRepository.insertSelective(messageMark);
        }
    }

}
