/*
 * Messages of the bid (tender) module, sent through the platform message service like the RFx
 * messages of SendMessageHandle: release to the invited suppliers, scoring and summary requests to
 * the experts and their leader, clarification notices and letters, supplier questions to the
 * buyer, award results and prequalification results to the suppliers.
 */
package org.elvivan.source.bid.app.service.common;

import io.choerodon.core.oauth.CustomUserDetails;
import io.choerodon.core.oauth.DetailsHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.hzero.core.base.BaseConstants;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Component;
import org.elvivan.boot.platform.message.MessageHelper;
import org.elvivan.boot.platform.message.entity.SpfmMessageSender;
import org.elvivan.source.bid.domain.entity.BidHeader;
import org.elvivan.source.bid.domain.entity.BidLineSupplier;
import org.elvivan.source.bid.domain.entity.BidQuotationHeader;
import org.elvivan.source.bid.domain.entity.BidQuotationLine;
import org.elvivan.source.bid.domain.repository.BidHeaderRepository;
import org.elvivan.source.bid.domain.repository.BidLineSupplierRepository;
import org.elvivan.source.bid.domain.repository.BidQuotationHeaderRepository;
import org.elvivan.source.bid.domain.repository.BidQuotationLineRepository;
import org.elvivan.source.bid.infra.constant.MessageCode;
import org.elvivan.source.rfx.api.dto.CompanyDTO;
import org.elvivan.source.rfx.domain.repository.CommonQueryRepository;
import org.elvivan.source.share.domain.entity.Clarify;
import org.elvivan.source.share.domain.entity.ClarifyNotify;
import org.elvivan.source.share.domain.entity.EvaluateExpert;
import org.elvivan.source.share.domain.entity.EvaluateScore;
import org.elvivan.source.share.domain.entity.IssueHeader;
import org.elvivan.source.share.domain.entity.PrequalLine;
import org.elvivan.source.share.domain.repository.EvaluateExpertRepository;
import org.elvivan.source.share.infra.constant.ShareConstants;

/**
 * 招标消息发送
 */
@Component
public class BidSendMessageHandle {

    /**
     * Source type used both as the sourceFrom message argument and in every expert query, limiting
     * experts to those of bid documents.
     */
    private static final String BID = "BID";

    /**
     * Only getSpfmMessageSender logs, at debug level, so messages built directly with new
     * SpfmMessageSender leave no log line here.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(BidSendMessageHandle.class);

    @Autowired
    private BidHeaderRepository bidHeaderRepository;

    @Autowired
    private BidLineSupplierRepository bidLineSupplierRepository;

    @Autowired
    private BidQuotationHeaderRepository bidQuotationHeaderRepository;

    @Autowired
    private BidQuotationLineRepository bidQuotationLineRepository;

    @Autowired
    private CommonQueryRepository commonQueryRepository;

    @Autowired
    private EvaluateExpertRepository evaluateExpertRepository;

    /**
     * Every public method ends in messageHelper.sendMessage once per recipient, so a list of n
     * recipients yields n separate send calls.
     */
    @Autowired
    private MessageHelper messageHelper;

    /**
     * 发布招标：邀请招标通知被邀请的供应商，公开招标通知采购方的全部合作伙伴
     */
    @Async
    public void sendMessageForRelease(BidHeader bidHeader, CustomUserDetails userDetails) {
        // As an @Async method this runs on a separate thread, so the caller's user details are
        // installed into that thread's context first, even before the null check.
        DetailsHelper.setCustomUserDetails(userDetails);
        if (bidHeader == null) {
            return;
        }
        Map<String, String> map = headerMap(bidHeader);
        map.put("companyId", String.valueOf(bidHeader.getCompanyId()));
        map.put("companyName", String.valueOf(bidHeader.getCompanyName()));
        // Missing quotation dates become empty strings through format.
        map.put("bidStartTime", format(bidHeader.getQuotationStartDate()));
        map.put("bidEndTime", format(bidHeader.getQuotationEndDate()));
        // The recipients depend on the bid's source method; see sendToSuppliers.
        sendToSuppliers(bidHeader, "SSRC.BID_RELEASE", map, userDetails);
    }

    /**
     * 通知当前评分轮次的专家评分
     */
    public void sendMessageForExpert(BidHeader bidHeader, int sequenceNum) {
        // Filtering by sequence number returns only the experts of the given scoring round; with
        // none, nothing is sent.
        List<EvaluateExpert> evaluateExperts = evaluateExpertRepository.listEvaluateExpert(
                new EvaluateExpert(bidHeader.getTenantId(), bidHeader.getBidHeaderId(), BID, Integer.valueOf(sequenceNum)));
        if (CollectionUtils.isEmpty(evaluateExperts)) {
            return;
        }
        Map<String, String> map = headerMap(bidHeader);
        map.put("SEQUENCE_NUM", String.valueOf(sequenceNum));
        for (EvaluateExpert evaluateExpert : evaluateExperts) {
            // Each expert gets its own copy of the shared arguments with a userId added, so the
            // base map stays free of any one recipient.
            Map<String, String> expertMap = new HashMap<>(map);
            expertMap.put("userId", String.valueOf(evaluateExpert.getUserId()));
            // Unlike the @Async methods, this builds the sender directly, so no language is set on
            // it.
            messageHelper.sendMessage(new SpfmMessageSender(bidHeader.getTenantId(), "SSRC.BID_EVALUATE", expertMap));
        }
    }

    /**
     * 通知专家重新评分
     */
    @Async
    public void sendMessageForExpertRescore(List<EvaluateScore> evaluateScores, CustomUserDetails userDetails) {
        DetailsHelper.setCustomUserDetails(userDetails);
        if (CollectionUtils.isEmpty(evaluateScores)) {
            return;
        }
        // The bid comes from the first score, so every score in the list is treated as belonging
        // to that one bid.
        BidHeader bidHeader = bidHeaderRepository.selectByPrimaryKey(evaluateScores.get(0).getSourceHeaderId());
        if (bidHeader == null) {
            return;
        }
        Map<String, String> map = headerMap(bidHeader);
        // distinct sends one message per expert even when an expert owns several scores; example:
        // expert ids 5, 5, 9 yield two messages. A null id or an id with no stored expert is
        // skipped, and the return inside the lambda skips only that id.
        evaluateScores.stream().map(EvaluateScore::getEvaluateExpertId).distinct().forEach(evaluateExpertId -> {
            EvaluateExpert evaluateExpert = evaluateExpertId == null ? null
                    : evaluateExpertRepository.selectByPrimaryKey(evaluateExpertId);
            if (evaluateExpert == null) {
                return;
            }
            Map<String, String> expertMap = new HashMap<>(map);
            expertMap.put("userId", String.valueOf(evaluateExpert.getUserId()));
            messageHelper.sendMessage(getSpfmMessageSender(bidHeader.getTenantId(), "SSRC.BID_EXPERT_RESCORE", expertMap, userDetails));
        });
    }

    /**
     * 通知评标组长汇总（预评标待处理）
     */
    public void sendMessageForEvaluateLeader(BidHeader bidHeader) {
        // selectLeader may return null when no leader is found, and then no message is sent.
        EvaluateExpert leader = selectLeader(bidHeader);
        if (leader == null) {
            return;
        }
        Map<String, String> map = headerMap(bidHeader);
        map.put("userId", String.valueOf(leader.getUserId()));
        messageHelper.sendMessage(new SpfmMessageSender(bidHeader.getTenantId(), "SSRC.BID_PRE_EVALUATION", map));
    }

    /**
     * 当前组评分完成，通知评标组长
     */
    public void sendMessageForTeamLeader(BidHeader bidHeader) {
        EvaluateExpert leader = selectLeader(bidHeader);
        if (leader == null) {
            return;
        }
        Map<String, String> map = headerMap(bidHeader);
        map.put("userId", String.valueOf(leader.getUserId()));
        // A bid with no current round sends the text "null" here, from String.valueOf.
        map.put("currentSequenceNum", String.valueOf(bidHeader.getCurrentSequenceNum()));
        messageHelper.sendMessage(new SpfmMessageSender(bidHeader.getTenantId(), "SSRC.BID_EVALUATE_SUMMARY", map));
    }

    /**
     * 澄清通知发布：通知当前组的专家和组长
     */
    public void sendClarifyNotifyForExpertAndLeader(ClarifyNotify clarifyNotify) {
        BidHeader bidHeader = bidHeaderRepository.selectByPrimaryKey(clarifyNotify.getSourceHeaderId());
        if (bidHeader == null) {
            return;
        }
        // No sequence number in this query, so experts of every round are loaded and filtered in
        // the loop.
        List<EvaluateExpert> evaluateExperts = evaluateExpertRepository.listEvaluateExpert(
                new EvaluateExpert(bidHeader.getTenantId(), bidHeader.getBidHeaderId(), BID));
        if (CollectionUtils.isEmpty(evaluateExperts)) {
            return;
        }
        // Clarification arguments come first and the header arguments are added over them, so any
        // key both define takes the header value.
        Map<String, String> map = clarifyNotify.initMessageParam();
        map.putAll(headerMap(bidHeader));
        for (EvaluateExpert evaluateExpert : evaluateExperts) {
            Map<String, String> expertMap = new HashMap<>(map);
            expertMap.put("userId", String.valueOf(evaluateExpert.getUserId()));
            // Leaders get the leader message whatever their round. Other experts get the expert
            // message only when the bid has no current round or it equals theirs; example: with
            // current round 2, an expert of round 1 is skipped.
            if (BaseConstants.Flag.YES.equals(evaluateExpert.getLeaderFlag())) {
                messageHelper.sendMessage(new SpfmMessageSender(bidHeader.getTenantId(), "SSRC.BID_CLARIFY_NOTIFY_LEADER", expertMap));
            } else if (bidHeader.getCurrentSequenceNum() == null
                    || bidHeader.getCurrentSequenceNum().equals(evaluateExpert.getSequenceNum())) {
                messageHelper.sendMessage(new SpfmMessageSender(bidHeader.getTenantId(), "SSRC.BID_CLARIFY_NOTIFY_EXPERT", expertMap));
            }
        }
    }

    /**
     * 澄清通知发布：通知被澄清的供应商
     */
    public void sendClarifyNotifyForExpertAndSupplier(ClarifyNotify clarifyNotify) {
        // Sends one message, addressed by the notice's supplier tenant and company; unlike the
        // method above, no expert list is read.
        BidHeader bidHeader = bidHeaderRepository.selectByPrimaryKey(clarifyNotify.getSourceHeaderId());
        if (bidHeader == null) {
            return;
        }
        Map<String, String> map = clarifyNotify.initMessageParam();
        map.putAll(headerMap(bidHeader));
        map.put("companyId", String.valueOf(bidHeader.getCompanyId()));
        map.put("supplierTenantId", String.valueOf(clarifyNotify.getSupplierTenantId()));
        map.put("supplierCompanyId", String.valueOf(clarifyNotify.getSupplierCompanyId()));
        messageHelper.sendMessage(new SpfmMessageSender(bidHeader.getTenantId(), "SSRC.BID_CLARIFY_NOTIFY_SUP", map));
    }

    /**
     * 澄清函发布：通知供应商
     */
    @Async
    public void sendClarifyForSupplier(Clarify clarify, CustomUserDetails userDetails) {
        DetailsHelper.setCustomUserDetails(userDetails);
        // The clarification's source id is read as the bid header id.
        BidHeader bidHeader = bidHeaderRepository.selectByPrimaryKey(clarify.getSourceId());
        if (bidHeader == null) {
            return;
        }
        Map<String, String> map = headerMap(bidHeader);
        map.put("companyId", String.valueOf(bidHeader.getCompanyId()));
        map.put("companyName", String.valueOf(bidHeader.getCompanyName()));
        map.put("clarifyNum", String.valueOf(clarify.getClarifyNum()));
        map.put("clarifyTitle", String.valueOf(clarify.getTitle()));
        // Same recipient rule as release: the invited suppliers or the buyer company's partners.
        sendToSuppliers(bidHeader, "SSRC.BID_CLARIFY_SUPPLIER", map, userDetails);
    }

    /**
     * 供应商提出问题，通知发布招标的采购员
     */
    public void sendClarifyForPurchaser(IssueHeader issueHeader) {
        BidHeader bidHeader = bidHeaderRepository.selectByPrimaryKey(issueHeader.getSourceId());
        if (bidHeader == null) {
            return;
        }
        Map<String, String> map = headerMap(bidHeader);
        map.put("SUPPLIER_COMPANY_NAME", String.valueOf(issueHeader.getSupplierCompanyName()));
        map.put("issueNum", String.valueOf(issueHeader.getIssueNum()));
        map.put("companyName", String.valueOf(bidHeader.getCompanyName()));
        // Goes to the user who released the bid, or to its creator when no releaser is recorded.
        map.put("userId", String.valueOf(bidHeader.getReleasedBy() != null ? bidHeader.getReleasedBy() : bidHeader.getCreatedBy()));
        // The message code comes from MessageCode.RFX_CLARIFY_PURCHASER, where the other methods
        // pass bid codes as literals.
        messageHelper.sendMessage(new SpfmMessageSender(bidHeader.getTenantId(),
                MessageCode.RFX_CLARIFY_PURCHASER.getMessageCode(), map));
    }

    /**
     * 中标/未中标通知：BID_WINNING_NOTICE 发给有建议中标行的投标供应商，BID_LOSS_NOTICE 发给其余投标供应商
     */
    @Async
    public void sendMessageBidResult(String messageCode, BidHeader bidHeader, CustomUserDetails userDetails) {
        DetailsHelper.setCustomUserDetails(userDetails);
        if (bidHeader == null) {
            return;
        }
        // Only the exact winning-notice code counts as winning; any other code, the loss notice
        // included, goes to the suppliers without a suggested line.
        boolean winningNotice = MessageCode.BID_WINNING_NOTICE.getMessageCode().equals(messageCode);
        BidQuotationHeader headerQuery = new BidQuotationHeader();
        headerQuery.setBidHeaderId(bidHeader.getBidHeaderId());
        // Each quotation header yields at most one message, addressed by its supplier fields; its
        // lines are loaded with one query per header.
        List<BidQuotationHeader> quotationHeaders = bidQuotationHeaderRepository.select(headerQuery);
        Map<String, String> map = headerMap(bidHeader);
        map.put("companyName", String.valueOf(bidHeader.getCompanyName()));
        for (BidQuotationHeader quotationHeader : quotationHeaders) {
            BidQuotationLine lineQuery = new BidQuotationLine();
            lineQuery.setQuotationHeaderId(quotationHeader.getQuotationHeaderId());
            // A supplier counts as won when any of its quotation lines carries the suggested flag.
            boolean won = bidQuotationLineRepository.select(lineQuery).stream()
                    .anyMatch(line -> BaseConstants.Flag.YES.equals(line.getSuggestedFlag()));
            // Skips the suppliers the notice is not for; example: for a winning notice a supplier
            // with no suggested line is skipped, and for a loss notice one with a suggested line
            // is skipped.
            if (won != winningNotice) {
                continue;
            }
            Map<String, String> supplierMap = new HashMap<>(map);
            supplierMap.put("supplierTenantId", String.valueOf(quotationHeader.getSupplierTenantId()));
            supplierMap.put("supplierCompanyId", String.valueOf(quotationHeader.getSupplierCompanyId()));
            supplierMap.put("supplierCompanyName", String.valueOf(quotationHeader.getSupplierCompanyName()));
            messageHelper.sendMessage(getSpfmMessageSender(bidHeader.getTenantId(), messageCode, supplierMap, userDetails));
        }
    }

    /**
     * 资格预审结果通知供应商：通过（APPROVED）与未通过（REFUSED）的行各按其消息通知，其余行不通知
     */
    public void sendPrequalMessageToSupplier(List<PrequalLine> prequalLines, String sourceNum, String sourceTitle,
                                             Long tenantId, Long companyId) {
        if (CollectionUtils.isEmpty(prequalLines)) {
            return;
        }
        for (PrequalLine prequalLine : prequalLines) {
            // Maps the line status to its message code: APPROVED to the pass notice, REFUSED to
            // the fail notice, and any other status, null included, to null so that line sends
            // nothing.
            String messageCode = "APPROVED".equals(prequalLine.getPrequalLineStatus())
                    ? ShareConstants.ShareMessageCode.SSRC_PREQUAL_PASS_NOTICE
                    : "REFUSED".equals(prequalLine.getPrequalLineStatus())
                    ? ShareConstants.ShareMessageCode.SSRCPREQUAL_NOPASS_NOTICE : null;
            if (messageCode == null) {
                continue;
            }
            // Each line builds its own map without headerMap, since no bid header is passed in, so
            // sourceFrom and the bid number and title are absent.
            Map<String, String> map = new HashMap<>(16);
            map.put("organizationId", String.valueOf(tenantId));
            map.put("companyId", String.valueOf(companyId));
            map.put("sourceNum", String.valueOf(sourceNum));
            map.put("sourceTitle", String.valueOf(sourceTitle));
            map.put("supplierTenantId", String.valueOf(prequalLine.getSupplierTenantId()));
            map.put("supplierCompanyId", String.valueOf(prequalLine.getSupplierCompanyId()));
            map.put("prequalLineStatus", String.valueOf(prequalLine.getPrequalLineStatus()));
            map.put("currentTime", format(new Date()));
            messageHelper.sendMessage(new SpfmMessageSender(tenantId, messageCode, map));
        }
    }

    private void sendToSuppliers(BidHeader bidHeader, String messageCode, Map<String, String> map,
                                 CustomUserDetails userDetails) {
        // INVITE sends to the bid's line suppliers; any other source method, null included, sends
        // to every partner of the buyer company.
        if ("INVITE".equals(bidHeader.getSourceMethod())) {
            // One message per supplier row returned for the bid, so a supplier stored on several
            // rows gets one message per row.
            List<BidLineSupplier> suppliers = bidLineSupplierRepository.select(
                    new BidLineSupplier(bidHeader.getTenantId(), bidHeader.getBidHeaderId()));
            for (BidLineSupplier supplier : suppliers) {
                Map<String, String> supplierMap = new HashMap<>(map);
                supplierMap.put("supplierTenantId", String.valueOf(supplier.getSupplierTenantId()));
                supplierMap.put("supplierCompanyId", String.valueOf(supplier.getSupplierCompanyId()));
                messageHelper.sendMessage(getSpfmMessageSender(bidHeader.getTenantId(), messageCode, supplierMap, userDetails));
            }
        } else {
            List<CompanyDTO> partners = commonQueryRepository.listPartner(bidHeader.getTenantId(), bidHeader.getCompanyId());
            // A null partner list sends nothing, as does an empty one through the loop.
            if (partners == null) {
                return;
            }
            for (CompanyDTO partner : partners) {
                Map<String, String> supplierMap = new HashMap<>(map);
                supplierMap.put("supplierTenantId", String.valueOf(partner.getPartnerTenantId()));
                // The partner's companyId field fills supplierCompanyId.
                supplierMap.put("supplierCompanyId", String.valueOf(partner.getCompanyId()));
                messageHelper.sendMessage(getSpfmMessageSender(bidHeader.getTenantId(), messageCode, supplierMap, userDetails));
            }
        }
    }

    private EvaluateExpert selectLeader(BidHeader bidHeader) {
        // Queries by tenant, bid and BID source, flagged as leader; the repository's selection
        // rule decides which single expert comes back.
        EvaluateExpert query = new EvaluateExpert(bidHeader.getTenantId(), bidHeader.getBidHeaderId(), BID);
        query.setEvaluateLeaderFlag(BaseConstants.Flag.YES);
        return evaluateExpertRepository.selectEvaluateLeaderByBidHeader(query);
    }

    private Map<String, String> headerMap(BidHeader bidHeader) {
        // A fresh map on each call, so callers can add recipient keys without touching other
        // messages.
        Map<String, String> map = new HashMap<>(16);
        // String.valueOf writes a null field as the text "null" instead of leaving the key out;
        // only dates go through format, which gives an empty string.
        map.put("organizationId", String.valueOf(bidHeader.getTenantId()));
        map.put("sourceHeaderId", String.valueOf(bidHeader.getBidHeaderId()));
        map.put("sourceFrom", BID);
        map.put("bidNumber", String.valueOf(bidHeader.getBidNum()));
        map.put("bidTitle", String.valueOf(bidHeader.getBidTitle()));
        // Time of building the map, not of delivery.
        map.put("currentTime", format(new Date()));
        return map;
    }

    private SpfmMessageSender getSpfmMessageSender(Long tenantId, String messageCode, Map<String, String> args,
                                                   CustomUserDetails userDetails) {
        SpfmMessageSender sender = new SpfmMessageSender(tenantId, messageCode, args);
        // The language is set only when user details are given; otherwise it is left unset here.
        if (userDetails != null) {
            sender.setLang(userDetails.getLanguage());
        }
        LOGGER.debug("bid message {} to tenant {}", messageCode, tenantId);
        return sender;
    }

    private static String format(Date date) {
        // A new SimpleDateFormat per call, since that class is not thread-safe and this also runs
        // on async threads; it uses the JVM's default time zone and a 24-hour clock.
        return date == null ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }
}
