/*
 * Moves an RFX sourcing event into a further quotation round and keeps round headers in step with
 * the sourcing template. startRfxRoundQuotation first writes the new end date to the RFX header
 * and every line item through handleRfxQuotationEndDate. It then reads the quoted supplier
 * quotations and uses evaluation summaries from queryInvalidQuotationHeaderId and
 * queryCandidateQuotationHeaderId to decide which quotations drop out. Header and line statuses
 * are then updated in bulk. processRoundQuotation and updateRoundQuotationEndDate adjust the
 * stored RoundHeader for score-based rounds and for new end dates. The bid path only loads the bid
 * header and sets its end date on the returned object.
 */
package org.elvivan.source.share.domain.service.impl;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.hzero.core.base.BaseConstants;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;
import org.elvivan.source.bid.domain.entity.BidHeader;
import org.elvivan.source.bid.domain.repository.BidHeaderRepository;
import org.elvivan.source.bid.domain.repository.BidLineItemRepository;
import org.elvivan.source.bid.domain.repository.BidQuotationHeaderRepository;
import org.elvivan.source.bid.domain.repository.BidQuotationLineRepository;
import org.elvivan.source.rfx.domain.entity.RfxHeader;
import org.elvivan.source.rfx.domain.entity.RfxLineItem;
import org.elvivan.source.rfx.domain.entity.RfxQuotationHeader;
import org.elvivan.source.rfx.domain.entity.RfxQuotationLine;
import org.elvivan.source.rfx.domain.repository.RfxHeaderRepository;
import org.elvivan.source.rfx.domain.repository.RfxLineItemRepository;
import org.elvivan.source.rfx.domain.repository.RfxQuotationHeaderRepository;
import org.elvivan.source.rfx.domain.repository.RfxQuotationLineRepository;
import org.elvivan.source.share.domain.entity.EvaluateSummary;
import org.elvivan.source.share.domain.entity.RoundHeader;
import org.elvivan.source.share.domain.entity.SourceTemplate;
import org.elvivan.source.share.domain.repository.EvaluateSummaryRepository;
import org.elvivan.source.share.domain.repository.RoundHeaderRepository;
import org.elvivan.source.share.domain.repository.SourceTemplateRepository;
import org.elvivan.source.share.domain.service.IRoundHeaderDomainService;

/**
 * 商务模块-轮次头 领域层service 默认实现类
 */
@Service
public class IRoundHeaderDomainServiceImpl implements IRoundHeaderDomainService {
    @Autowired
    private RfxHeaderRepository rfxHeaderRepository;
    @Autowired
    private BidHeaderRepository bidHeaderRepository;
    @Autowired
    private RfxLineItemRepository rfxLineItemRepository;
    @Autowired
    private BidLineItemRepository bidLineItemRepository;
    @Autowired
    private RfxQuotationHeaderRepository rfxQuotationHeaderRepository;
    @Autowired
    private BidQuotationHeaderRepository bidQuotationHeaderRepository;
    @Autowired
    private RfxQuotationLineRepository rfxQuotationLineRepository;
    @Autowired
    private BidQuotationLineRepository bidQuotationLineRepository;
    @Autowired
    private EvaluateSummaryRepository evaluateSummaryRepository;
    @Autowired
    private RoundHeaderRepository roundHeaderRepository;
    @Autowired
    private SourceTemplateRepository sourceTemplateRepository;

    /**
     * End dates are written before the early return below, so they change even when no quotation
     * qualifies for a new round.
     */
    @Override
    public void startRfxRoundQuotation(Long tenantId, Long sourceHeaderId, Date roundQuotationEndDate) {
        // 修改询价头、行结束时间
        this.handleRfxQuotationEndDate(tenantId, sourceHeaderId, roundQuotationEndDate);
        // 修改报价头状态为二轮报价、修改行批量轮次标记
        List<RfxQuotationHeader> rfxQuotationHeaders = rfxQuotationHeaderRepository.select(new RfxQuotationHeader(tenantId, sourceHeaderId));
        // Only quotations in QUOTED or ROUND_QUOTATION status continue; any other quotation keeps
        // its status and its lines are not touched.
        rfxQuotationHeaders = rfxQuotationHeaders.stream().filter(e -> Objects.equals(e.getQuotationStatus(), "QUOTED")
                || Objects.equals(e.getQuotationStatus(), "ROUND_QUOTATION")).collect(Collectors.toList());
        if (CollectionUtils.isEmpty(rfxQuotationHeaders)) {
            return;
        }
        // 获取废标和非候选
        RfxHeader rfxHeader = rfxHeaderRepository.selectByPrimaryKey(sourceHeaderId);
        SourceTemplate sourceTemplate = sourceTemplateRepository.selectByPrimaryKey(rfxHeader.getTemplateId());
        // The round number comes from the first remaining quotation, so all quotations of one
        // header are expected to share a round, and summaries are matched against that round only.
        Long roundNumber = rfxQuotationHeaders.get(0).getRoundNumber();
        List<Long> invalidQuotationHeaderIds = queryInvalidQuotationHeaderId(tenantId, sourceHeaderId, roundNumber, "RFX");
        List<Long> candidateQuotationHeaderIds = queryCandidateQuotationHeaderId(tenantId, sourceHeaderId, roundNumber, "RFX");
        // Example: template ONLINE and DOUBLE, quotation 7 neither invalid nor in the candidate
        // list gives OBSOLETE; the same quotation under a template whose stage is not DOUBLE gives
        // ROUND_QUOTATION, and any non-ONLINE template always gives ROUND_QUOTATION.
        rfxQuotationHeaders.forEach(e -> {
            // 在线分数类型的废标和非候选供应商状态为失效
            if ("ONLINE".equals(sourceTemplate.getExpertScoreType()) && (invalidQuotationHeaderIds.contains(e.getQuotationHeaderId()) ||
                    ("DOUBLE".equals(sourceTemplate.getSourceStage()) && !candidateQuotationHeaderIds.contains(e.getQuotationHeaderId())))) {
                e.setQuotationStatus("OBSOLETE");
            } else {
                e.setQuotationStatus("ROUND_QUOTATION");
            }
        });
        // Only quotationStatus is written, so other fields on the loaded headers stay as stored.
        rfxQuotationHeaderRepository.batchUpdateOptional(rfxQuotationHeaders, new String[]{"quotationStatus"});
        // Lines are fetched for every remaining header, including ones just set to OBSOLETE, so
        // those lines also get the round flag and, unless abandoned, the round status.
        List<RfxQuotationLine> rfxQuotationLines = rfxQuotationLineRepository.selectByRfxQuotationHeadersIds(rfxQuotationHeaders.stream().map(RfxQuotationHeader::getQuotationHeaderId).collect(Collectors.toList()));
        rfxQuotationLines.forEach(e -> {
            // Abandoned lines keep their line status but are still flagged as belonging to the
            // round.
            if (!BaseConstants.Flag.YES.equals(e.getAbandonedFlag())){
                e.setQuotationLineStatus("ROUND_QUOTATION");
            }
            e.setRoundFlag(BaseConstants.Flag.YES);
        });
        rfxQuotationLineRepository.batchUpdateOptional(rfxQuotationLines, new String[]{"quotationLineStatus", "roundFlag"});
    }

    /**
     * Loads the bid header and sets the new end date on it without writing to any repository; the
     * caller receives the changed entity. tenantId is not used.
     */
    @Override
    public BidHeader startBidRoundQuotation(Long tenantId, Long sourceHeaderId, Date roundQuotationEndDate) {
        BidHeader bidHeader = bidHeaderRepository.selectByPrimaryKey(sourceHeaderId);
        bidHeader.setQuotationEndDate(roundQuotationEndDate);
        return bidHeader;
    }

    /**
     * Writes the same date to the RFX header's latestQuotationEndDate and to quotationEndDate of
     * every line item matching the tenant and header; only those columns are updated.
     */
    @Override
    public void handleRfxQuotationEndDate(Long tenantId, Long sourceHeaderId, Date quotationEndDate) {
        RfxHeader rfxHeader = rfxHeaderRepository.selectByPrimaryKey(sourceHeaderId);
        rfxHeader.setLatestQuotationEndDate(quotationEndDate);
        rfxHeaderRepository.updateOptional(rfxHeader, new String[]{"latestQuotationEndDate"});

        List<RfxLineItem> rfxLineItems = rfxLineItemRepository.select(new RfxLineItem(tenantId, sourceHeaderId));
        rfxLineItems.forEach(e -> e.setQuotationEndDate(quotationEndDate));
        rfxLineItemRepository.batchUpdateOptional(rfxLineItems, new String[]{"quotationEndDate"});
    }

    /**
     * Acts only when the template opens technical bids first and its round rule is SCORE; for any
     * other template nothing is read or written.
     */
    @Override
    public void processRoundQuotation(SourceTemplate sourceTemplate, EvaluateSummary firstSummary) {
        // 技术开标场景且二轮报价规则为评分时，更改二轮状态为二轮评分
        if ("TECH_FIRST".equals(sourceTemplate.getOpenBidOrder()) && "SCORE".equals(sourceTemplate.getRoundQuotationRule())) {
            List<RoundHeader> roundHeaderList = roundHeaderRepository.select(new RoundHeader(sourceTemplate.getTenantId(), firstSummary.getSourceHeaderId(), firstSummary.getSourceFrom()));
            if (CollectionUtils.isEmpty(roundHeaderList)) {
                return;
            }
            // Only the first round header found for the source is considered, and only a NEW one
            // moves to ROUND_SCORE, so repeating the call leaves an already advanced round
            // unchanged.
            RoundHeader roundHeader = roundHeaderList.get(0);
            if ("NEW".equals(roundHeader.getRoundHeaderStatus())) {
                roundHeader.setRoundHeaderStatus("ROUND_SCORE");
                roundHeaderRepository.updateOptional(roundHeader, new String[]{"roundHeaderStatus"});
            }
            return;
        }
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void updateRoundQuotationEndDate(RfxHeader realRfxHeader, String roundQuotationRule) {
        // A null or NONE rule skips the method entirely, so no round header is read or changed.
        if (roundQuotationRule == null || "NONE".equals(roundQuotationRule)) return;
        RoundHeader roundHeaderDb = roundHeaderRepository.selectOne(new RoundHeader(realRfxHeader.getTenantId(), realRfxHeader.getRfxHeaderId(), "RFX"));
        // The RFX quotation end date must still lie in the future; otherwise Assert throws
        // IllegalArgumentException with this message key and, the method being transactional,
        // nothing is written. Example: now 10:00 and end 09:00 gives compareTo 1, which fails.
        Assert.isTrue(new Date().compareTo(realRfxHeader.getQuotationEndDate()) < 0, "error.round_quotation_end_date");
        roundHeaderDb.setRoundQuotationEndDate(realRfxHeader.getQuotationEndDate());
        roundHeaderRepository.updateOptional(roundHeaderDb, new String[]{"roundQuotationEndDate"});
    }

    /**
     * Collects quotation header ids flagged invalid in the evaluation summaries of one round and
     * source type. distinct removes repeats when several summary rows share a quotation, and a
     * fresh empty list is returned when none exist, never null.
     */
    public List<Long> queryInvalidQuotationHeaderId(Long tenantId, Long sourceHeaderId, Long roundNumber, String source_from) {
        EvaluateSummary evaluateSummary = new EvaluateSummary(tenantId, sourceHeaderId, source_from, roundNumber);
        evaluateSummary.setInvalidFlag(BaseConstants.Flag.YES);
        List<EvaluateSummary> evaluateSummaries = evaluateSummaryRepository.select(evaluateSummary);
        if (CollectionUtils.isEmpty(evaluateSummaries)) {
            return new ArrayList<>();
        }
        return evaluateSummaries.stream().map(EvaluateSummary::getQuotationHeaderId).distinct().collect(Collectors.toList());
    }

    /**
     * Same query as the invalid lookup but filtered on the candidate flag; startRfxRoundQuotation
     * treats an id missing from this list as not a candidate.
     */
    public List<Long> queryCandidateQuotationHeaderId(Long tenantId, Long sourceHeaderId, Long roundNumber, String source_from) {
        EvaluateSummary evaluateSummary = new EvaluateSummary(tenantId, sourceHeaderId, source_from, roundNumber);
        evaluateSummary.setCandidateFlag(BaseConstants.Flag.YES);
        List<EvaluateSummary> evaluateSummaries = evaluateSummaryRepository.select(evaluateSummary);
        if (CollectionUtils.isEmpty(evaluateSummaries)) {
            return new ArrayList<>();
        }
        return evaluateSummaries.stream().map(EvaluateSummary::getQuotationHeaderId).distinct().collect(Collectors.toList());
    }
}
