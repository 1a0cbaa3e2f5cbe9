/*
 * Builds, recalculates, saves and advances expert evaluation summaries for both bid and RFX
 * sourcing headers, choosing between them by the sourceFrom value "BID" or "RFX". Read paths load
 * score lines through mappers and repositories, regroup them by team and indicator, average the
 * scores of several experts and compute weighted totals, or flatten them into per-supplier views
 * and Excel exports. Write paths save team scores as weighted deltas, flip expert and score rows
 * to RESCORING, and move the header to its next status and sequence. Most methods first resolve
 * the header through getBidRfxHeader and then the source template, whose openBidOrder and
 * bidRuleType drive nearly every branch.
 */
package org.elvivan.source.share.app.service.impl;

import io.choerodon.core.domain.Page;
import io.choerodon.core.exception.CommonException;
import io.choerodon.core.oauth.DetailsHelper;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.beanutils.ConvertUtils;
import org.apache.commons.collections4.CollectionUtils;
import org.hzero.boot.file.FileClient;
import org.hzero.boot.platform.lov.handler.LovValueHandle;
import org.hzero.core.base.BaseConstants;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;
import org.springframework.util.ObjectUtils;
import org.springframework.util.StringUtils;
import org.elvivan.source.bid.app.service.common.BidSendMessageHandle;
import org.elvivan.source.bid.app.service.impl.BidHeaderServiceImpl;
import org.elvivan.source.bid.domain.entity.BidHeader;
import org.elvivan.source.bid.domain.entity.BidLineItem;
import org.elvivan.source.bid.domain.service.IBidActionDomainService;
import org.elvivan.source.bid.infra.constant.BidConstants;
import org.elvivan.source.bid.infra.mapper.BidHeaderMapper;
import org.elvivan.source.bid.infra.mapper.BidLineItemMapper;
import org.elvivan.source.rfx.api.dto.QuotationHeaderIpRateDTO;
import org.elvivan.source.rfx.app.service.RfxQuotationHeaderService;
import org.elvivan.source.rfx.app.service.common.SendMessageHandle;
import org.elvivan.source.rfx.domain.entity.RfxHeader;
import org.elvivan.source.rfx.domain.service.IRfxActionDomainService;
import org.elvivan.source.rfx.infra.mapper.RfxHeaderMapper;
import org.elvivan.source.rfx.infra.mapper.RfxLineItemMapper;
import org.elvivan.source.rfx.infra.util.SourceOrderEventSend;
import org.elvivan.source.share.api.dto.BidRfxHeaderDTO;
import org.elvivan.source.share.api.dto.EvaluateScoreDTO;
import org.elvivan.source.share.api.dto.EvaluateSectionDTO;
import org.elvivan.source.share.api.dto.EvaluateSummaryDTO;
import org.elvivan.source.share.api.dto.EvaluateSummaryDetailDTO;
import org.elvivan.source.share.api.dto.EvaluateSummaryFullDTO;
import org.elvivan.source.share.api.dto.EvaluateSupplierDTO;
import org.elvivan.source.share.api.dto.ExpertEvaluation;
import org.elvivan.source.share.api.dto.ExpertEvaluationExcelDTO;
import org.elvivan.source.share.api.dto.ExpertEvaluationPackExcelDTO;
import org.elvivan.source.share.api.dto.ExpertScoreIndicSubLevelDimension;
import org.elvivan.source.share.api.dto.ProgressDTO;
import org.elvivan.source.share.api.dto.ScoreIndicPrimaryLevelDimension;
import org.elvivan.source.share.api.dto.ScoreIndicSubLevelDimension;
import org.elvivan.source.share.api.dto.SectionSupplierDTO;
import org.elvivan.source.share.api.dto.SummaryScoreDetailDTO;
import org.elvivan.source.share.api.dto.SupplierEvaluationExcelDTO;
import org.elvivan.source.share.api.dto.SupplierEvaluationPackExcelDTO;
import org.elvivan.source.share.app.service.EvaluateSummaryService;
import org.elvivan.source.share.app.service.RoundHeaderService;
import org.elvivan.source.share.domain.entity.EvaluateExpert;
import org.elvivan.source.share.domain.entity.EvaluateScore;
import org.elvivan.source.share.domain.entity.EvaluateScoreLine;
import org.elvivan.source.share.domain.entity.EvaluateScoreLineDtl;
import org.elvivan.source.share.domain.entity.EvaluateSummary;
import org.elvivan.source.share.domain.entity.SourceTemplate;
import org.elvivan.source.share.domain.repository.EvaluateExpertRepository;
import org.elvivan.source.share.domain.repository.EvaluateScoreLineDtlRepository;
import org.elvivan.source.share.domain.repository.EvaluateScoreLineRepository;
import org.elvivan.source.share.domain.repository.EvaluateScoreRepository;
import org.elvivan.source.share.domain.repository.EvaluateSummaryRepository;
import org.elvivan.source.share.domain.service.IEvaluateDomainService;
import org.elvivan.source.share.domain.service.IEvaluateSummaryDomainService;
import org.elvivan.source.share.domain.service.IRoundHeaderDomainService;
import org.elvivan.source.share.infra.mapper.EvaluateExpertMapper;
import org.elvivan.source.share.infra.mapper.EvaluateSummaryMapper;
import org.elvivan.source.share.infra.mapper.SourceTemplateMapper;
import org.elvivan.source.share.infra.utils.ExcelUtil;

@Service
public class EvaluateSummaryServiceImpl implements EvaluateSummaryService {
    /**
     * Used only to upload the generated score workbook in exportEvaluationResult; the string it
     * returns is handed back to the caller unchanged.
     */
    @Autowired
    FileClient fileClient;

    @Autowired
    private EvaluateScoreRepository evaluateScoreRepository;
    @Autowired
    private BidHeaderServiceImpl bidHeaderService;
    @Autowired
    private SourceTemplateMapper sourceTemplateMapper;
    @Autowired
    private BidLineItemMapper bidLineItemMapper;
    @Autowired
    private RfxHeaderMapper rfxHeaderMapper;
    @Autowired
    private RfxLineItemMapper rfxLineItemMapper;
    @Autowired
    private IEvaluateSummaryDomainService iEvaluateSummaryDomainService;
    @Autowired
    private EvaluateExpertRepository evaluateExpertRepository;
    @Autowired
    private EvaluateSummaryMapper evaluateSummaryMapper;
    @Autowired
    private EvaluateExpertMapper evaluateExpertMapper;
    @Autowired
    private BidHeaderMapper bidHeaderMapper;
    @Autowired
    private BidSendMessageHandle bidSendMessageHandle;
    @Autowired
    private LovValueHandle lovValueHandle;
    @Autowired
    IEvaluateDomainService evaluateDomainServiceImpl;
    @Autowired
    EvaluateScoreLineRepository evaluateScoreLineRepository;
    @Autowired
    SendMessageHandle rfxSendMessageHandle;
    @Autowired
    RfxQuotationHeaderService rfxQuotationHeaderService;
    @Autowired
    private EvaluateSummaryRepository evaluateSummaryRepository;
    @Autowired
    private ExcelUtil excelUtil;
    @Autowired
    private IRoundHeaderDomainService roundHeaderDomainService;
    @Autowired
    private IBidActionDomainService bidActionDomainService;
    @Autowired
    private IRfxActionDomainService rfxActionDomainService;
    @Autowired
    private SourceOrderEventSend sourceOrderEventSend;
    @Autowired
    private EvaluateScoreLineDtlRepository evaluateScoreLineDtlRepository;
    @Autowired
    private RoundHeaderService roundHeaderService;

    /**
     * Pass-through to the domain service; no tenant, header or source check happens at this layer,
     * and the same holds for the two delegating methods that follow.
     */
    @Override
    public List<ProgressDTO> selectProgressBar(Long organizationId, Long sourceHeaderId, String sourceFrom) {
        return iEvaluateSummaryDomainService.selectProgressBar(organizationId, sourceHeaderId, sourceFrom);
    }

    @Override
    public EvaluateSummaryFullDTO evaluateSummaryList(Long organizationId, Long sourceHeaderId, String sourceFrom) {
        return iEvaluateSummaryDomainService.evaluateSummaryList(organizationId, sourceHeaderId, sourceFrom);
    }

    @Override
    public Page<EvaluateSummaryDetailDTO> evaluateSummaryDetail(Long organizationId, Long evaluateSummaryId, PageRequest pageRequest) {
        return iEvaluateSummaryDomainService.evaluateSummaryDetail(organizationId, evaluateSummaryId, pageRequest);
    }

    /**
     * Steps run in a fixed order: grouping comes before rebuilding so each team list is built
     * from averaged lines, averaging comes before calculateSummary so summaries use averaged scores, and
     * calculateTotal runs last because it reads the summary with the line weight.
     */
    @Override
    public SummaryScoreDetailDTO summaryScoreDetail(Long organizationId, Long evaluateSummaryId) {
        SummaryScoreDetailDTO summaryScoreDetailDTO = evaluateSummaryRepository.summaryScoreDetail(organizationId, evaluateSummaryId);
        // A missing DTO or one without combined score lines fails here, so groupByTeam can rely on
        // a non-empty combined list.
        if (ObjectUtils.isEmpty(summaryScoreDetailDTO) || CollectionUtils.isEmpty(summaryScoreDetailDTO.getSyncScoreLineList())) {
            throw new CommonException("error.data_not_exists");
        }
        summaryScoreDetailDTO.init();
        this.groupByTeam(summaryScoreDetailDTO);
        this.rebuildData(summaryScoreDetailDTO);
        this.calculateSummary(summaryScoreDetailDTO);
        this.calculateTotal(summaryScoreDetailDTO);
        return summaryScoreDetailDTO;
    }

    /**
     * 生成列表数据需要重新构建数据
     *
     * @param evaluateScoreLineList
     * @return
     */
    public List<EvaluateScoreLine> rebuildScoreLineList(List<EvaluateScoreLine> evaluateScoreLineList) {
        // An empty or null input yields null rather than an empty list; calculateSummary and
        // calculateTotal both accept null and treat it as nothing to do.
        if (CollectionUtils.isEmpty(evaluateScoreLineList)) {
            return null;
        }
        List<EvaluateScoreLine> resultScoreLineList = new ArrayList<>();
        //以evaluateIndicId 对 scoreLine进行分组
        Map<Long, List<EvaluateScoreLine>> scoreLineListMap = evaluateScoreLineList.stream().collect(Collectors.groupingBy(EvaluateScoreLine::getEvaluateIndicId));
        for (List<EvaluateScoreLine> scoreLineList : scoreLineListMap.values()) {
            // The first line of each group becomes the result and is mutated in place, so the
            // caller's original line objects carry the averaged values afterwards.
            EvaluateScoreLine firstEvaluateScoreLine = scoreLineList.get(0);
            resultScoreLineList.add(firstEvaluateScoreLine);
            //说明不包含二级指标,使用时会出现 EvaluateScoreLineDtl 未初始化 的错误
            if (Integer.valueOf(0).equals(firstEvaluateScoreLine.getDetailEnabledFlag())) {
                for (int index = 1; index < scoreLineList.size(); index++) {
                    if (firstEvaluateScoreLine.getIndicScore() != null && scoreLineList.get(index).getIndicScore() != null) {
                        //相同的指标只保留一行,然后进行数值累加
                        firstEvaluateScoreLine.setIndicScore(
                                firstEvaluateScoreLine.getIndicScore().add(
                                        scoreLineList.get(index).getIndicScore())
                        );
                    }
                }
                if (firstEvaluateScoreLine.getIndicScore() != null) {
                    //计算平均值
                    firstEvaluateScoreLine.setIndicScore(
                            firstEvaluateScoreLine.getIndicScore().divide(BigDecimal.valueOf(scoreLineList.size()), 2, RoundingMode.DOWN)
                    );
                }
                // Skips the sub-indicator path, which would read a detail list these lines do not
                // carry.
                continue;
            }
            //对二级指标分数进行重构
            List<EvaluateScoreLineDtl> firstScoreLineDtlList = firstEvaluateScoreLine.getEvaluateScoreLineDtlList();
            firstScoreLineDtlList.forEach(item -> {
                for (int index = 1; index < scoreLineList.size(); index++) {
                    List<EvaluateScoreLineDtl> scoreLineDtlList = scoreLineList.get(index).getEvaluateScoreLineDtlList();
                    for (EvaluateScoreLineDtl scoreLineDtl : scoreLineDtlList) {
                        if (item.getIndicateId().equals(scoreLineDtl.getIndicateId())) {
                            //相同的指标分数,累加起来
                            item.setTwoIndicateScore(item.getTwoIndicateScore().add(scoreLineDtl.getTwoIndicateScore()));
                        }
                    }
                }
            });
            //计算平均值
            firstScoreLineDtlList.forEach(item ->
                    item.setTwoIndicateScore(item.getTwoIndicateScore().divide(BigDecimal.valueOf(scoreLineList.size()), 2, RoundingMode.DOWN))
            );
        }
        return resultScoreLineList;
    }

    /**
     * 生成列表数据需要重新构建数据,需要针对有多个专家且指标包含二级指标情况进行多人分数重新计算
     * @param summaryScoreDetailDTO
     */
    public void rebuildData(SummaryScoreDetailDTO summaryScoreDetailDTO) {
        // Each list is replaced by its averaged form, so afterwards every list holds one line per
        // evaluateIndicId, and an empty list becomes null.
        if (CollectionUtils.isNotEmpty(summaryScoreDetailDTO.getSyncScoreLineList())) {
            summaryScoreDetailDTO.setSyncScoreLineList(rebuildScoreLineList(summaryScoreDetailDTO.getSyncScoreLineList()));
            summaryScoreDetailDTO.setBusinessScoreLineList(filterByTeam(summaryScoreDetailDTO.getSyncScoreLineList(), "BUSINESS"));
            summaryScoreDetailDTO.setTechnologyScoreLineList(filterByTeam(summaryScoreDetailDTO.getSyncScoreLineList(), "TECHNOLOGY"));
            return;
        }
        summaryScoreDetailDTO.setBusinessScoreLineList(rebuildScoreLineList(summaryScoreDetailDTO.getBusinessScoreLineList()));
        summaryScoreDetailDTO.setTechnologyScoreLineList(rebuildScoreLineList(summaryScoreDetailDTO.getTechnologyScoreLineList()));
        summaryScoreDetailDTO.setSyncScoreLineList(rebuildScoreLineList(summaryScoreDetailDTO.getSyncScoreLineList()));
    }

    private List<EvaluateScoreLine> filterByTeam(List<EvaluateScoreLine> scoreLineList, String team) {
        List<EvaluateScoreLine> result = scoreLineList.stream().filter(line -> team.equals(line.getTeam())).collect(Collectors.toList());
        return result.isEmpty() ? null : result;
    }

    /**
     * 按team分组,填充到 businessScoreLineList technologyScoreLineList
     *
     * @param summaryScoreDetailDTO
     */
    public void groupByTeam(SummaryScoreDetailDTO summaryScoreDetailDTO) {
        // Splits the combined list by team into the business and technology lists; lines of any
        // other team stay only in the combined list, and a line with a null team throws because
        // groupingBy rejects null keys.
        Map<String, List<EvaluateScoreLine>> groupScoreLineMap = summaryScoreDetailDTO.getSyncScoreLineList().stream().collect(Collectors.groupingBy(EvaluateScoreLine::getTeam));
        for (String key : groupScoreLineMap.keySet()) {
            List<EvaluateScoreLine> value = groupScoreLineMap.get(key);
            if ("BUSINESS".equals(key)) {
                summaryScoreDetailDTO.setBusinessScoreLineList(value);
            } else if ("TECHNOLOGY".equals(key)) {
                summaryScoreDetailDTO.setTechnologyScoreLineList(value);
            }
        }
        // Only a NONE source rule keeps the combined list; for any other rule it is dropped, so
        // calculateSummary skips it and calculateTotal reports a syncTotal of zero.
        if (!"NONE".equals(summaryScoreDetailDTO.getSourceRuleType())) {
            summaryScoreDetailDTO.setSyncScoreLineList(null);
        }
    }

    /**
     * Applies the per-line summary calculation to the combined, business and technology lists in
     * turn; null lists are skipped by the list overload.
     */
    public void calculateSummary(SummaryScoreDetailDTO summaryScoreDetailDTO) {
        calculateSummary(summaryScoreDetailDTO.getSyncScoreLineList());
        calculateSummary(summaryScoreDetailDTO.getBusinessScoreLineList());
        calculateSummary(summaryScoreDetailDTO.getTechnologyScoreLineList());
    }

    /**
     * 计算指标的总分 EvaluateScoreLine#Summary
     *
     * @param evaluateScoreLineList
     */
    public void calculateSummary(List<EvaluateScoreLine> evaluateScoreLineList) {
        if (CollectionUtils.isEmpty(evaluateScoreLineList)) {
            return;
        }
        evaluateScoreLineList.forEach(scoreLine -> {
            // Every line is marked as a first-level indicator before branching; its details are
            // marked TWO only when they carry both score and weight, otherwise the whole call
            // aborts.
            scoreLine.setIndicateLevel("ONE");
            //若指标包含二级指标则需循环计算二级指标总分
            if (Integer.valueOf(1).equals(scoreLine.getDetailEnabledFlag())) {
                List<EvaluateScoreLineDtl> scoreLineDtlList = scoreLine.getEvaluateScoreLineDtlList();
                if (CollectionUtils.isEmpty(scoreLineDtlList)) {
                    throw new CommonException("error.not_exist_tow_level_indicate", scoreLine.getIndicateName());
                }
                scoreLine.setSummary(BigDecimal.ZERO);
                for (EvaluateScoreLineDtl scoreLineDtl : scoreLineDtlList) {
                    if (scoreLineDtl.getTwoIndicateScore() != null && scoreLineDtl.getTwoWeight() != null) {
                        scoreLineDtl.setIndicateLevel("TWO");
                        //将 二级指标分数*二级指标权重加起来 作为 指标总分
                        scoreLine.setSummary(scoreLine.getSummary().add(scoreLineDtl.getTwoIndicateScore().multiply(scoreLineDtl.getTwoWeight())));
                    } else {
                        throw new CommonException("error.score_and_weight_can_not_null");
                    }
                }
                //结果再除以100
                scoreLine.setSummary(scoreLine.getSummary().divide(BigDecimal.valueOf(100)).setScale(2, RoundingMode.DOWN));
            } else {
                //将指标分数作为指标总分
                scoreLine.setSummary(scoreLine.getIndicScore());
                //若是pass才需转换
                if ("PASS".equals(scoreLine.getIndicateType())) {
                    lovValueHandle.process(null, scoreLine);
                }
            }
        });

    }

    /**
     * 计算分组的总分
     * 总分 = SUM(指标分 * 权重 / 100)
     *
     * @param scoreLineList
     * @return
     */
    public BigDecimal calculateTotal(List<EvaluateScoreLine> scoreLineList) {
        BigDecimal total = BigDecimal.ZERO;
        if (CollectionUtils.isEmpty(scoreLineList)) {
            return total;
        }
        // Only SCORE lines count, so PASS lines never change a total: scores 80 and 90 with
        // weights 30 and 70 give 24 + 63 = 87, returned as 87.00. The sum is built from the summary
        // set earlier and the weight.
        for (EvaluateScoreLine scoreLine : scoreLineList) {
            if ("SCORE".equals(scoreLine.getIndicateType())) {
                total = total.add(scoreLine.getSummary().multiply(scoreLine.getWeight()).divide(BigDecimal.valueOf(100)));
            }
        }
        // An empty or null list leaves through the early return as BigDecimal.ZERO with scale 0;
        // any other list comes back at scale 2, truncated.
        return total.setScale(2, RoundingMode.DOWN);
    }

    /**
     * 计算商务、技术及综合分组的总分
     *
     * @param summaryScoreDetailDTO
     */
    public void calculateTotal(SummaryScoreDetailDTO summaryScoreDetailDTO) {
        // The three totals are independent; when the combined list was nulled by groupByTeam its
        // total is zero while the team totals still hold values.
        summaryScoreDetailDTO.setBusinessTotal(calculateTotal(summaryScoreDetailDTO.getBusinessScoreLineList()));
        summaryScoreDetailDTO.setTechnologyTotal(calculateTotal(summaryScoreDetailDTO.getTechnologyScoreLineList()));
        summaryScoreDetailDTO.setSyncTotal(calculateTotal(summaryScoreDetailDTO.getSyncScoreLineList()));
    }

    @Override
    public void updateEvaluateSummary(EvaluateSummaryFullDTO evaluateSummaryFullDTO) {
        // workFlag is forced to 0 on every update before delegating, overriding whatever the
        // caller sent.
        evaluateSummaryFullDTO.setWorkFlag(0);
        iEvaluateSummaryDomainService.updateEvaluateSummary(evaluateSummaryFullDTO);
    }

    @Override
    public void submitEvaluateSummary(EvaluateSummaryFullDTO evaluateSummaryFullDTO) {
        // submitFlag is forced to 1 before delegating, which is what separates a submit from a
        // plain update in the shared DTO.
        evaluateSummaryFullDTO.setSubmitFlag(1);
        iEvaluateSummaryDomainService.submitEvaluateSummary(evaluateSummaryFullDTO);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public Page<EvaluateExpert> expertInfoPage(EvaluateExpert evaluateExpert, PageRequest pageRequest) {
        // The page is filtered by the header's current sequence number so only experts of the
        // active stage are listed; a missing RFX header fails the assertion, and a source other
        // than BID or RFX leaves sequenceNum as the caller sent it.
        if ("BID".equals(evaluateExpert.getSourceFrom())) {
            BidHeader bidHeaderDB = bidHeaderService.findByPrimaryKey(evaluateExpert.getSourceHeaderId());
            evaluateExpert.setSequenceNum(bidHeaderDB.getCurrentSequenceNum());
        } else if ("RFX".equals(evaluateExpert.getSourceFrom())) {
            RfxHeader rfxHeader = rfxHeaderMapper.selectByPrimaryKey(evaluateExpert.getSourceHeaderId());
            Assert.notNull(rfxHeader, "error.data_not_exists");
            evaluateExpert.setSequenceNum(rfxHeader.getCurrentSequenceNum());
        }
        Page<EvaluateExpert> evaluateExpertListPage = evaluateExpertRepository.expertInfoPage(pageRequest, evaluateExpert);
        for (EvaluateExpert expert : evaluateExpertListPage) {
            List<EvaluateExpert> teamList = expert.getEvaluateExpertList();
            if (CollectionUtils.isEmpty(teamList)) {
                continue;
            }
            // An expert with exactly two team rows is shown as BUSINESS_TECHNOLOGY, one with a
            // single row takes that row's team, and one with no team rows keeps its team
            // unchanged.
            if (teamList.size() == 2) {
                expert.setTeam("BUSINESS_TECHNOLOGY");
            } else {
                expert.setTeam(teamList.get(0).getTeam());
            }
        }
        // Runs on the whole page after team values are assigned, so the combined
        // BUSINESS_TECHNOLOGY value is present when processing happens.
        lovValueHandle.process(null, evaluateExpertListPage);
        return evaluateExpertListPage;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public List<EvaluateScoreDTO> singleExpertInfo(EvaluateScore evaluateScore, String evaluateExpertIds) {
        // evaluateExpertIds is a comma-separated string such as "11,12"; each piece is converted
        // to a Long by ConvertUtils and the array becomes the expert filter of the query.
        String[] evaluateExpertIdArr = evaluateExpertIds.split(",");
        Long[] evaluateExpertIdList;
        evaluateExpertIdList = (Long[]) ConvertUtils.convert(evaluateExpertIdArr, Long.class);
        evaluateScore.setEvaluateExpertIdList(Arrays.asList(evaluateExpertIdList));
        BidRfxHeaderDTO bidRfxHeaderDTO = this.getBidRfxHeader(evaluateScore.getSourceFrom(), evaluateScore.getSourceHeaderId());
        // Without subject-matter packs the section filter is cleared so scores of every section
        // are returned; the sequence number always comes from the header's current stage, never
        // from the caller.
        if ("NONE".equals(bidRfxHeaderDTO.getSubjectMatterRule())) {
            evaluateScore.setSectionId(null);
        }
        evaluateScore.setSequenceNum(bidRfxHeaderDTO.getCurrentSequenceNum());

        List<EvaluateScore> evaluateScoreList = evaluateSummaryMapper.singleExpertInfo(evaluateScore);
        Map<String, EvaluateScoreDTO> evaluateScoreMap = new HashMap<>();
        // Rows are merged per supplier company: the first row supplies display fields such as
        // expert name, suggestion, attachment and status, and each later row of the same supplier
        // only adds its evaluateScoreId, so rows 101 and 102 for one supplier give one DTO with
        // ids [101, 102].
        for (EvaluateScore score : evaluateScoreList) {
            String supplierCompanyId = score.getSupplierCompanyId().toString();
            EvaluateScoreDTO scoreTemp = evaluateScoreMap.get(supplierCompanyId);
            if (scoreTemp == null) {
                scoreTemp = new EvaluateScoreDTO();
                scoreTemp.setQuotationNum(score.getQuotationNum());
                scoreTemp.setSupplierCompanyName(score.getSupplierCompanyName());
                scoreTemp.setExpertSuggestion(score.getExpertSuggestion());
                scoreTemp.setSuggestInvalidFlag(score.getSuggestInvalidFlag());
                scoreTemp.setAttachmentUuid(score.getAttachmentUuid());
                // The id list is wrapped in a new ArrayList because Arrays.asList alone is
                // fixed-size and the add in the else branch would throw
                // UnsupportedOperationException.
                scoreTemp.setEvaluateScoreIds(new ArrayList<>(Arrays.asList(score.getEvaluateScoreId())));
                scoreTemp.setSupplierCompanyId(score.getSupplierCompanyId());
                scoreTemp.setExpertName(score.getExpertName());
                scoreTemp.setExpertId(score.getExpertId());
                scoreTemp.setScoreStatus(score.getScoreStatus());
                evaluateScoreMap.put(supplierCompanyId, scoreTemp);
            } else {
                scoreTemp.getEvaluateScoreIds().add(score.getEvaluateScoreId());
            }
        }
        // The returned order follows HashMap iteration over supplier ids, not the order of the
        // query rows.
        return new ArrayList<EvaluateScoreDTO>(evaluateScoreMap.values());
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public Map scoreDetail(Long tenantId, String evaluateScoreIds) {
        // A null or empty id string is rejected before splitting, since split would otherwise
        // produce no usable ids.
        if (StringUtils.isEmpty(evaluateScoreIds)) {
            throw new CommonException("evaluate_score_id_can_not_be_null");
        }
        String[] evaluateScoreIdArr = evaluateScoreIds.split(",");
        Long[] evaluateScoreIdList;
        // Ids are converted the same way as in singleExpertInfo, so the input format is the same
        // comma-separated list.
        evaluateScoreIdList = (Long[]) ConvertUtils.convert(evaluateScoreIdArr, Long.class);
        Map result = new HashMap();
        List<EvaluateScoreLine> scoreLineList = evaluateSummaryMapper.scoreDetailTwo(tenantId, Arrays.asList(evaluateScoreIdList));

        // The list is processed and stored in the result before summaries are calculated; the map
        // holds the same list object, so summaries set in the loop below still appear in the
        // returned map.
        lovValueHandle.process(null, scoreLineList);
        result.put("scoreLineList", scoreLineList);

        BigDecimal totalSummary = BigDecimal.ZERO;
        // Each summary starts at zero. Sub-indicator lines add weight times score for details that
        // have both, then divide by 100 with HALF_UP to two places; plain SCORE lines use
        // indicScore × weight / 100, so 85 at weight 20 gives 17.00. PASS lines and SCORE lines
        // missing a value stay at zero, and all summaries add up to totalSummary. Unlike
        // calculateSummary, rounding here is HALF_UP.
        for (EvaluateScoreLine scoreLine : scoreLineList) {
            scoreLine.setSummary(BigDecimal.ZERO);
            scoreLine.setIndicateLevel("ONE");
            if (BaseConstants.Flag.YES.equals(scoreLine.getDetailEnabledFlag())) {
                List<EvaluateScoreLineDtl> scoreLineDtlList = scoreLine.getEvaluateScoreLineDtlList();
                scoreLineDtlList.forEach(scoreLineDtl -> {
                    scoreLineDtl.setIndicateLevel("TWO");
                    if (scoreLineDtl.getTwoWeight() != null && scoreLineDtl.getTwoIndicateScore() != null) {
                        BigDecimal twoIndicateRealScore = scoreLineDtl.getTwoWeight().multiply(scoreLineDtl.getTwoIndicateScore());
                        scoreLine.setSummary(scoreLine.getSummary().add(twoIndicateRealScore));
                    }
                });
                scoreLine.setSummary(scoreLine.getSummary().divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP));
            } else if ("SCORE".equals(scoreLine.getIndicateType())) {
                if (scoreLine.getIndicScore() != null && scoreLine.getWeight() != null) {
                    scoreLine.setSummary(scoreLine.getIndicScore().multiply(scoreLine.getWeight()).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP));
                }
            }
            totalSummary = totalSummary.add(scoreLine.getSummary());
        }
        result.put("totalSummary", totalSummary);
        return result;
    }

    @Override
    public List<SectionSupplierDTO> supplierInfo(Long organizationId, String sourceFrom, Long sourceHeaderId) {
        Integer currentSequenceNum = null;
        Long templateId = null;
        // Suppliers are loaded before the header is read; any sourceFrom other than BID is read as
        // an RFX header, and the header supplies both the current stage and the template.
        List<SectionSupplierDTO> sectionSupplierDTOList = evaluateSummaryMapper.supplierInfo(organizationId, sourceFrom, sourceHeaderId);
        if ("BID".equals(sourceFrom)) {
            BidHeader bidHeader = bidHeaderMapper.selectByPrimaryKey(sourceHeaderId);
            currentSequenceNum = bidHeader.getCurrentSequenceNum();
            templateId = bidHeader.getTemplateId();
        } else {
            RfxHeader rfxHeader = rfxHeaderMapper.selectByPrimaryKey(sourceHeaderId);
            currentSequenceNum = rfxHeader.getCurrentSequenceNum();
            templateId = rfxHeader.getTemplateId();
        }
        // The template's openBidOrder decides which attachment ids survive; the header's current
        // sequence number must be non-null because it is unboxed in the comparison below.
        SourceTemplate sourceTemplate = sourceTemplateMapper.selectByPrimaryKey(templateId);
        // SYNC templates keep both attachments. In the business stage, meaning BUSINESS_FIRST at
        // sequence 1 or TECH_FIRST at sequence 2, technical attachment ids are cleared; every
        // other case, including any other open order, clears the business attachment ids.
        if ("SYNC".equals(sourceTemplate.getOpenBidOrder())) {
            return sectionSupplierDTOList;
        }
        if (("BUSINESS_FIRST".equals(sourceTemplate.getOpenBidOrder()) && 1 == currentSequenceNum)
                || ("TECH_FIRST".equals(sourceTemplate.getOpenBidOrder()) && 2 == currentSequenceNum)) {
            sectionSupplierDTOList.forEach(ss -> ss.getSupplierList().forEach(s -> s.setTechAttachmentUuid(null)));
        } else {
            sectionSupplierDTOList.forEach(ss -> ss.getSupplierList().forEach(s -> s.setBusinessAttachmentUuid(null)));
        }
        return sectionSupplierDTOList;
    }

    @Override
    public String exportEvaluationResult(Long organizationId, String sourceFrom, Long sourceHeaderId) {
        // Under DIFF the export is limited to the header's current sequence; any other rule passes
        // null as the sequence number to every domain query.
        BidRfxHeaderDTO bidRfxHeaderDTO = this.getBidRfxHeader(sourceFrom, sourceHeaderId);
        SourceTemplate sourceTemplate = sourceTemplateMapper.selectByPrimaryKey(bidRfxHeaderDTO.getTemplateId());
        // The template is required because both the sequence choice and, for other exports, the
        // file naming depend on it.
        Assert.notNull(sourceTemplate, "error.source_template_id_not_found");
        Integer sequenceNum = null;
        if (Objects.equals("DIFF", sourceTemplate.getBidRuleType())) {
            sequenceNum = bidRfxHeaderDTO.getCurrentSequenceNum();
        }
        // PACK headers use the pack DTOs and skip the indicator transforms; both sheets go into
        // one workbook uploaded under a fixed bucket, directory and file name, and the upload's
        // result string is returned.
        if ("PACK".equals(bidRfxHeaderDTO.getSubjectMatterRule())) {
            SupplierEvaluationPackExcelDTO supplierEvaluationPackExcelDTO = iEvaluateSummaryDomainService.supplierEvaluationPackResult(organizationId, sourceFrom, sourceHeaderId, sequenceNum);
            ExpertEvaluationPackExcelDTO expertEvaluationPackExcelDTO = iEvaluateSummaryDomainService.expertEvaluationPackResult(organizationId, sourceFrom, sourceHeaderId, sequenceNum);
            expertEvaluationPackExcelDTO.initSourceTitleAndNum(bidRfxHeaderDTO);
            byte[] bytes = excelUtil.getBytes(Arrays.asList(supplierEvaluationPackExcelDTO, expertEvaluationPackExcelDTO));
            return fileClient.uploadFile(organizationId, "public", "/test", "Score.xls", bytes);
        }
        SupplierEvaluationExcelDTO supplierEvaluationExcelDTO = iEvaluateSummaryDomainService.supplierEvaluationResult(organizationId, sourceFrom, sourceHeaderId, sequenceNum);
        ExpertEvaluationExcelDTO expertEvaluationExcelDTO = iEvaluateSummaryDomainService.expertEvaluationResult(organizationId, sourceFrom, sourceHeaderId, sequenceNum);
        expertEvaluationExcelDTO.initSourceTitleAndNum(bidRfxHeaderDTO);
        // Both transforms must run before getBytes because they fill the sub-level dimension lists
        // on the two DTOs that are then serialized.
        this.transformSupplierScoreIndic(supplierEvaluationExcelDTO, organizationId);
        this.transformExpertScoreIndic(expertEvaluationExcelDTO, organizationId);
        byte[] bytes = excelUtil.getBytes(Arrays.asList(supplierEvaluationExcelDTO, expertEvaluationExcelDTO));
        return fileClient.uploadFile(organizationId, "public", "/test", "Score.xls", bytes);
    }

    /**
     * 填充专家结构
     *
     * @param expertEvaluationExcelDTO
     * @param organizationId
     */
    public void transformExpertScoreIndic(ExpertEvaluationExcelDTO expertEvaluationExcelDTO, Long organizationId) {
        // For each expert dimension the evaluate line ids of its evaluations are looked up for
        // sub-indicator rows; when none come back, one row is built from the dimension's own score
        // interval, type meaning and evaluations, so every dimension ends with at least one
        // sub-level entry.
        expertEvaluationExcelDTO.getExpertDimensionEvaluations().forEach(expertDimensionEvaluation -> {
            expertDimensionEvaluation.getExpertDimensions().forEach(expertDimension -> {
                List<Long> collect = expertDimension.getExpertEvaluations()
                        .stream().map(ExpertEvaluation::getEvaluateLineId).collect(Collectors.toList());
                List<ExpertScoreIndicSubLevelDimension> expertScoreIndicSubLevelDimensions
                        = iEvaluateSummaryDomainService.queryExpertSubIndicInfo(collect, organizationId);
                if (CollectionUtils.isEmpty(expertScoreIndicSubLevelDimensions)) {
                    expertScoreIndicSubLevelDimensions = new ArrayList<>();
                    ExpertScoreIndicSubLevelDimension expertScoreIndicSubLevelDimension = new ExpertScoreIndicSubLevelDimension();
                    expertScoreIndicSubLevelDimension.setScoreInteval(expertDimension.getScoreInterval());
                    expertScoreIndicSubLevelDimension.setIndicateTypeMeaning(expertDimension.getIndicateTypeMeaning());
                    expertScoreIndicSubLevelDimension.setExpertEvaluations(expertDimension.getExpertEvaluations());
                    expertScoreIndicSubLevelDimensions.add(expertScoreIndicSubLevelDimension);
                }
                expertDimension.setExpertScoreIndicSubLevelDimensions(expertScoreIndicSubLevelDimensions);
            });
        });
    }

    /**
     * 填充供应商维度指标层级结构
     *
     * @param supplierEvaluationExcelDTO
     */
    public void transformSupplierScoreIndic(SupplierEvaluationExcelDTO supplierEvaluationExcelDTO, Long tenantId) {
        // transformScoreIndic is called before the loop, which reads the primary-level dimensions;
        // each primary dimension must carry supplier evaluations or the assertion raises
        // error.expert_evaluation_notfound.
        supplierEvaluationExcelDTO.transformScoreIndic();
        supplierEvaluationExcelDTO.getScoreIndicPrimaryLevelDimensions().forEach(scoreIndicPrimaryLevelDimension -> {
            Assert.notNull(scoreIndicPrimaryLevelDimension.getSupplierEvaluations(), "error.expert_evaluation_notfound");
            // Line ids are gathered across all suppliers of the dimension so one query returns its
            // sub-indicators; with no result, a single sub-level mirroring the primary dimension's
            // type meaning, interval and evaluations is used instead.
            List<Long> evaluateLineIds = new ArrayList<>();
            scoreIndicPrimaryLevelDimension.getSupplierEvaluations().forEach(e -> {
                if (CollectionUtils.isNotEmpty(e.getExpertEvaluations())) {
                    List<Long> collect = e.getExpertEvaluations().stream().map(ExpertEvaluation::getEvaluateLineId).collect(Collectors.toList());
                    evaluateLineIds.addAll(collect);
                }
            });
            List<ScoreIndicSubLevelDimension> scoreIndicSubLevelDimensionsNew = iEvaluateSummaryDomainService.selectSubScoreIndic(evaluateLineIds, tenantId);
            if (CollectionUtils.isEmpty(scoreIndicSubLevelDimensionsNew)) {
                List<ScoreIndicSubLevelDimension> scoreIndicSubLevelDimensions = new ArrayList<>();
                ScoreIndicSubLevelDimension scoreIndicSubLevelDimension = new ScoreIndicSubLevelDimension();
                scoreIndicSubLevelDimension.setIndicateTypeMeaning(scoreIndicPrimaryLevelDimension.getIndicateTypeMeaning());
                scoreIndicSubLevelDimension.setScoreInteval(scoreIndicPrimaryLevelDimension.getScoreInteval());
                scoreIndicSubLevelDimension.setSupplierEvaluations(scoreIndicPrimaryLevelDimension.getSupplierEvaluations());
                scoreIndicSubLevelDimensions.add(scoreIndicSubLevelDimension);
                scoreIndicPrimaryLevelDimension.setScoreIndicSubLevelDimensions(scoreIndicSubLevelDimensions);
            } else {
                scoreIndicPrimaryLevelDimension.setScoreIndicSubLevelDimensions(scoreIndicSubLevelDimensionsNew);
            }
        });
        // A trailing primary dimension is appended for the totals column: its single sub-level
        // spans three merged columns and reuses the evaluations of the last supplier dimension, so
        // the supplier dimension list must not be empty or get(size - 1) throws.
        ScoreIndicSubLevelDimension scoreIndicSubLevelDimensionSum = new ScoreIndicSubLevelDimension();
        scoreIndicSubLevelDimensionSum.setCustomMergeColumnSize(3);
        scoreIndicSubLevelDimensionSum.setSupplierEvaluations(supplierEvaluationExcelDTO.getSupplierDimensions().get(supplierEvaluationExcelDTO.getSupplierDimensions().size() - 1).getSupplierEvaluations());
        ScoreIndicPrimaryLevelDimension scoreIndicPrimaryLevelDimension = new ScoreIndicPrimaryLevelDimension();
        scoreIndicPrimaryLevelDimension.setScoreIndicSubLevelDimensions(Arrays.asList(scoreIndicSubLevelDimensionSum));
        supplierEvaluationExcelDTO.getScoreIndicPrimaryLevelDimensions().add(scoreIndicPrimaryLevelDimension);
    }

    /**
     * Workflow approve and reject hooks below both pass straight to the domain service with the
     * workflow assignment id.
     */
    @Override
    public void preApprovedEvaluateSummary(Long organizationId, Long workflowAssignId) {
        iEvaluateSummaryDomainService.preApprovedEvaluateSummary(organizationId, workflowAssignId);
    }

    @Override
    public void preRejectEvaluateSummary(Long organizationId, Long workflowAssignId) {
        iEvaluateSummaryDomainService.preRejectEvaluateSummary(organizationId, workflowAssignId);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void roundSubmit(Long organizationId, Integer startRoundFlag, List<EvaluateSummary> summaryList) {
        this.submit(summaryList);
        if (BaseConstants.Flag.YES.equals(startRoundFlag)) {
            roundHeaderService.beginRoundQuotation(organizationId, summaryList.get(0).getSourceHeaderId());
        }else {
            roundHeaderService.roundBeginScore(organizationId, summaryList.get(0).getSourceHeaderId());
        }
    }

    /**
     * 导出供应商维度评分和专家维度评分
     *
     * @param organizationId :
     * @param sourceFrom     :
     * @param sourceHeaderId :
     * @return key: 文件名, value: 文件内容
     */
    @Override
    public Map<String, byte[]> exportAllEvaluationResult(Long organizationId, String sourceFrom, Long sourceHeaderId) {
        // DIFF templates export sequence 1 and sequence 2 separately and merge their file maps
        // with putAll; other rules make one pass with a null sequence. Unlike
        // exportEvaluationResult, no indicator transform is applied to the non-pack sheets here.
        BidRfxHeaderDTO bidRfxHeaderDTO = this.getBidRfxHeader(sourceFrom, sourceHeaderId);
        SourceTemplate sourceTemplate = sourceTemplateMapper.selectByPrimaryKey(bidRfxHeaderDTO.getTemplateId());
        Assert.notNull(sourceTemplate, "error.source_template_id_not_found");
        // 技术商务分开
        if (Objects.equals("DIFF", sourceTemplate.getBidRuleType())) {
            // The pack and non-pack branches differ only in which result DTOs they request; both
            // end in generateReturnMap with the same header and template.
            if ("PACK".equals(bidRfxHeaderDTO.getSubjectMatterRule())) {
                SupplierEvaluationPackExcelDTO supplierEvaluationPackExcelDTO = iEvaluateSummaryDomainService.supplierEvaluationPackResult(organizationId, sourceFrom, sourceHeaderId, 1);
                ExpertEvaluationPackExcelDTO expertEvaluationPackExcelDTO = iEvaluateSummaryDomainService.expertEvaluationPackResult(organizationId, sourceFrom, sourceHeaderId, 1);
                expertEvaluationPackExcelDTO.initSourceTitleAndNum(bidRfxHeaderDTO);
                bidRfxHeaderDTO.setCurrentSequenceNum(BidConstants.BidHeader.CurrentSequenceNum.FIRST);
                Map<String, byte[]> map = this.generateReturnMap(sourceTemplate, bidRfxHeaderDTO, supplierEvaluationPackExcelDTO, expertEvaluationPackExcelDTO);
                supplierEvaluationPackExcelDTO = iEvaluateSummaryDomainService.supplierEvaluationPackResult(organizationId, sourceFrom, sourceHeaderId, 2);
                expertEvaluationPackExcelDTO = iEvaluateSummaryDomainService.expertEvaluationPackResult(organizationId, sourceFrom, sourceHeaderId, 2);
                expertEvaluationPackExcelDTO.initSourceTitleAndNum(bidRfxHeaderDTO);
                bidRfxHeaderDTO.setCurrentSequenceNum(BidConstants.BidHeader.CurrentSequenceNum.SECOND);
                map.putAll(this.generateReturnMap(sourceTemplate, bidRfxHeaderDTO, supplierEvaluationPackExcelDTO, expertEvaluationPackExcelDTO));
                return map;
            } else {
                SupplierEvaluationExcelDTO supplierEvaluationExcelDTO = iEvaluateSummaryDomainService.supplierEvaluationResult(organizationId, sourceFrom, sourceHeaderId, 1);
                ExpertEvaluationExcelDTO expertEvaluationExcelDTO = iEvaluateSummaryDomainService.expertEvaluationResult(organizationId, sourceFrom, sourceHeaderId, 1);
                expertEvaluationExcelDTO.initSourceTitleAndNum(bidRfxHeaderDTO);
                bidRfxHeaderDTO.setCurrentSequenceNum(BidConstants.BidHeader.CurrentSequenceNum.FIRST);
                Map<String, byte[]> map = this.generateReturnMap(sourceTemplate, bidRfxHeaderDTO, supplierEvaluationExcelDTO, expertEvaluationExcelDTO);
                supplierEvaluationExcelDTO = iEvaluateSummaryDomainService.supplierEvaluationResult(organizationId, sourceFrom, sourceHeaderId, 2);
                expertEvaluationExcelDTO = iEvaluateSummaryDomainService.expertEvaluationResult(organizationId, sourceFrom, sourceHeaderId, 2);
                expertEvaluationExcelDTO.initSourceTitleAndNum(bidRfxHeaderDTO);
                bidRfxHeaderDTO.setCurrentSequenceNum(BidConstants.BidHeader.CurrentSequenceNum.SECOND);
                map.putAll(this.generateReturnMap(sourceTemplate, bidRfxHeaderDTO, supplierEvaluationExcelDTO, expertEvaluationExcelDTO));
                return map;
            }
        } else {
            if ("PACK".equals(bidRfxHeaderDTO.getSubjectMatterRule())) {
                SupplierEvaluationPackExcelDTO supplierEvaluationPackExcelDTO = iEvaluateSummaryDomainService.supplierEvaluationPackResult(organizationId, sourceFrom, sourceHeaderId, null);
                ExpertEvaluationPackExcelDTO expertEvaluationPackExcelDTO = iEvaluateSummaryDomainService.expertEvaluationPackResult(organizationId, sourceFrom, sourceHeaderId, null);
                expertEvaluationPackExcelDTO.initSourceTitleAndNum(bidRfxHeaderDTO);
                return this.generateReturnMap(sourceTemplate, bidRfxHeaderDTO, supplierEvaluationPackExcelDTO, expertEvaluationPackExcelDTO);
            }
            SupplierEvaluationExcelDTO supplierEvaluationExcelDTO = iEvaluateSummaryDomainService.supplierEvaluationResult(organizationId, sourceFrom, sourceHeaderId, null);
            ExpertEvaluationExcelDTO expertEvaluationExcelDTO = iEvaluateSummaryDomainService.expertEvaluationResult(organizationId, sourceFrom, sourceHeaderId, null);
            expertEvaluationExcelDTO.initSourceTitleAndNum(bidRfxHeaderDTO);
            return this.generateReturnMap(sourceTemplate, bidRfxHeaderDTO, supplierEvaluationExcelDTO, expertEvaluationExcelDTO);

        }
    }

    /**
     * 生成导出文件，以文件名为key填充返回值Map
     *
     * @param sourceTemplate          模板配置
     * @param bidRfxHeaderDTO         头
     * @param supplierDimensionData   供应商维度数据
     * @param expertDimensionData     专家维度数据
     * @return 返回供应商维度导出文件、专家维度导出文件
     */
    private Map<String, byte[]> generateReturnMap(SourceTemplate sourceTemplate, BidRfxHeaderDTO bidRfxHeaderDTO, Object supplierDimensionData, Object expertDimensionData) {
        // Each DTO is written to its own workbook. Names start with the header number and depend
        // on openBidOrder and the header's current sequence: SYNC gives -SupplierDimension.xls and
        // -ExpertDimension.xls, TECH_FIRST at sequence 1 inserts -Technology- and otherwise
        // -Business-, and BUSINESS_FIRST the reverse. Any other order returns an empty map.
        Map<String, byte[]> result = new HashMap<>(8);
        byte[] bytes = excelUtil.getBytes(Arrays.asList(supplierDimensionData));
        byte[] bytes2 = excelUtil.getBytes(Arrays.asList(expertDimensionData));
        if ("SYNC".equals(sourceTemplate.getOpenBidOrder())) {
            result.put(bidRfxHeaderDTO.getNumber() + "-SupplierDimension.xls", bytes);
            result.put(bidRfxHeaderDTO.getNumber() + "-ExpertDimension.xls", bytes2);
        }
        if ("TECH_FIRST".equals(sourceTemplate.getOpenBidOrder())) {
            // The Integer sequence is unboxed for the comparison, so the header must carry a
            // non-null current sequence number for two-stage orders.
            if (1 == (bidRfxHeaderDTO.getCurrentSequenceNum())) {
                result.put(bidRfxHeaderDTO.getNumber() + "-Technology-SupplierDimension.xls", bytes);
                result.put(bidRfxHeaderDTO.getNumber() + "-Technology-ExpertDimension.xls", bytes2);
            } else {
                result.put(bidRfxHeaderDTO.getNumber() + "-Business-SupplierDimension.xls", bytes);
                result.put(bidRfxHeaderDTO.getNumber() + "-Business-ExpertDimension.xls", bytes2);
            }
        }
        if ("BUSINESS_FIRST".equals(sourceTemplate.getOpenBidOrder())) {
            if (1 == (bidRfxHeaderDTO.getCurrentSequenceNum())) {
                result.put(bidRfxHeaderDTO.getNumber() + "-Business-SupplierDimension.xls", bytes);
                result.put(bidRfxHeaderDTO.getNumber() + "-Business-ExpertDimension.xls", bytes2);
            } else {
                result.put(bidRfxHeaderDTO.getNumber() + "-Technology-SupplierDimension.xls", bytes);
                result.put(bidRfxHeaderDTO.getNumber() + "-Technology-ExpertDimension.xls", bytes2);
            }
        }
        return result;
    }

    @Override
    public List<EvaluateSectionDTO> listEvaluateExpert(Long organizationId, Long sourceHeaderId, String sourceFrom) {
        // The three ids are wrapped into an EvaluateExpert that serves as the query criteria of
        // the domain call.
        return iEvaluateSummaryDomainService.listEvaluateExpert(new EvaluateExpert(organizationId, sourceHeaderId, sourceFrom));
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void rescore(Long organizationId, List<Long> evaluateScoreIds) {
        // 检验专家评审资格
        List<EvaluateExpert> evaluateExperts = evaluateExpertRepository.checkExpertEvaluateQualification(organizationId, evaluateScoreIds);
        // 更新专家评分状态
        String evaluateScoreIdString = evaluateScoreIds.stream().map(Objects::toString).collect(Collectors.joining(", "));
        // selectByIds takes one comma-joined string, so ids 5 and 6 are passed as "5, 6". After
        // both updates a rescore message goes out with the current user's details.
        List<EvaluateScore> evaluateScores = evaluateScoreRepository.selectByIds(evaluateScoreIdString);
        evaluateScores.forEach(evaluateScore -> evaluateScore.setScoreStatus("RESCORING"));
        evaluateScoreRepository.batchUpdateOptional(evaluateScores, new String[]{"scoreStatus"});
        evaluateExperts.forEach(evaluateExpert -> evaluateExpert.setScoredStatus("RESCORING"));
        evaluateExpertRepository.batchUpdateOptional(evaluateExperts, new String[]{"scoredStatus"});
        // 发送消息
        bidSendMessageHandle.sendMessageForExpertRescore(evaluateScores, DetailsHelper.getUserDetails());
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void allRescore(Long organizationId, List<EvaluateExpert> evaluateExperts, String rescoreReason) {
        // Source and header come from the first expert only, so the list must be non-empty and all
        // experts are treated as belonging to that header.
        String sourceForm = evaluateExperts.get(0).getSourceFrom();
        Long SourceHeaderId = evaluateExperts.get(0).getSourceHeaderId();
        List<Long> evaluateExpertIds = new ArrayList<>();
        List<Long> evaluateScoreIds = new ArrayList<>();
        // Each expert contributes the id of the first entry of its nested expert list, which
        // therefore must not be empty.
        evaluateExperts.forEach(evaluateExpert -> evaluateExpertIds.add(evaluateExpert.getEvaluateExpertList().get(0).getEvaluateExpertId()));

        // 获取这些评审专家的评审数据
        String evaluateExpertIdString = evaluateExpertIds.stream().map(Objects::toString).collect(Collectors.joining(", "));
        // Scores are fetched through singleExpertInfo with a null section id; when none exist
        // error.data_not_exists is raised before any row is changed.
        List<EvaluateScoreDTO> evaluateScoreDTOS = singleExpertInfo(new EvaluateScore(organizationId, SourceHeaderId, sourceForm, null), evaluateExpertIdString);
        if (CollectionUtils.isEmpty(evaluateScoreDTOS)) {
            throw new CommonException("error.data_not_exists");
        }
        // Every grouped score id of every supplier is collected so rescore flips all of these
        // experts' scores at once.
        evaluateScoreDTOS.forEach(evaluateScoreDTO -> evaluateScoreIds.addAll(evaluateScoreDTO.getEvaluateScoreIds()));

        // 调用评审重审接口
        this.rescore(organizationId, evaluateScoreIds);

        // 更新头状态，重审后的评审状态均为评分中
        if ("BID".equals(sourceForm)) {
            // After rescoring the header goes back to SCORING and updateByPrimaryKey writes the
            // whole row as read; an action record with the reason is stored and a
            // STATISTICAL_SCORING event is sent, the same sequence being used for RFX headers.
            BidHeader bidHeaderDB = bidHeaderMapper.selectByPrimaryKey(SourceHeaderId);
            bidHeaderDB.setBidStatus("SCORING");
            bidHeaderMapper.updateByPrimaryKey(bidHeaderDB);
            // 插入操作历史
            bidActionDomainService.insertActionRecord(bidHeaderDB, "RESCORING", rescoreReason);
            sourceOrderEventSend.sourceOrderEventSend(bidHeaderDB, "STATISTICAL_SCORING");
        } else if ("RFX".equals(sourceForm)) {
            RfxHeader rfxHeaderDB = (RfxHeader) rfxHeaderMapper.selectByPrimaryKey(SourceHeaderId);
            rfxHeaderDB.setRfxStatus("SCORING");
            rfxHeaderMapper.updateByPrimaryKey(rfxHeaderDB);
            rfxActionDomainService.insertAction(rfxHeaderDB, "RESCORING", rescoreReason);

            sourceOrderEventSend.sourceOrderEventSend(rfxHeaderDB, "STATISTICAL_SCORING");
        }
    }

    /**
     * 按来源查询招标或询价头,统一转换为 BidRfxHeaderDTO
     *
     * @param sourceFrom     来源
     * @param sourceHeaderId 头id
     * @return 头信息,来源未知时返回 null
     */
    public BidRfxHeaderDTO getBidRfxHeader(String sourceFrom, Long sourceHeaderId) {
        // Normalizes both header kinds into one DTO. RFX headers always report subject-matter rule
        // NONE and no bid open date; a missing RFX header fails the assertion, and an unknown
        // sourceFrom returns null.
        if ("BID".equals(sourceFrom)) {
            BidHeader bidHeaderDB = bidHeaderService.findByPrimaryKey(sourceHeaderId);
            return new BidRfxHeaderDTO(bidHeaderDB.getBidHeaderId(), bidHeaderDB.getCurrentSequenceNum(),
                    bidHeaderDB.getRoundNumber(), bidHeaderDB.getSubjectMatterRule(), bidHeaderDB.getTemplateId(),
                    bidHeaderDB.getBidStatus(), bidHeaderDB.getTenantId(), bidHeaderDB.getBidNum(),
                    bidHeaderDB.getBidTitle(), bidHeaderDB.getCompanyName(), bidHeaderDB.getQuotationStartDate(),
                    bidHeaderDB.getBidOpenDate());
        }
        if ("RFX".equals(sourceFrom)) {
            RfxHeader rfxHeaderDB = rfxHeaderMapper.selectByPrimaryKey(sourceHeaderId);
            Assert.notNull(rfxHeaderDB, "error.data_not_exists");
            return new BidRfxHeaderDTO(rfxHeaderDB.getRfxHeaderId(), rfxHeaderDB.getCurrentSequenceNum(),
                    rfxHeaderDB.getRoundNumber(), "NONE", rfxHeaderDB.getTemplateId(), rfxHeaderDB.getRfxStatus(),
                    rfxHeaderDB.getTenantId(), rfxHeaderDB.getRfxNum(), rfxHeaderDB.getRfxTitle(),
                    rfxHeaderDB.getCompanyName(), rfxHeaderDB.getQuotationStartDate(), null);
        }
        return null;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public Map supplierEvaluateInfo(EvaluateSummaryDTO evaluateSummaryDTO) {
        Map result = new HashMap();

        // The caller's DTO receives the header's round and current sequence before any query,
        // since getSupplierList passes this same DTO to the mappers as criteria.
        BidRfxHeaderDTO bidRfxHeaderDTO = this.getBidRfxHeader(evaluateSummaryDTO.getSourceFrom(), evaluateSummaryDTO.getSourceHeaderId());
        evaluateSummaryDTO.setRoundNumber(bidRfxHeaderDTO.getRoundNumber());
        evaluateSummaryDTO.setSequenceNum(bidRfxHeaderDTO.getCurrentSequenceNum());

        result.put("subjectMatterRule", bidRfxHeaderDTO.getSubjectMatterRule());
        SourceTemplate sourceTemplate = sourceTemplateMapper.selectByPrimaryKey(bidRfxHeaderDTO.getTemplateId());
        Assert.notNull(sourceTemplate, "error.data_not_exists");
        result.put("bidRuleType", sourceTemplate.getBidRuleType());
        result.put("openBidOrder", sourceTemplate.getOpenBidOrder());

        // Stage team: BUSINESS_FIRST at sequence FIRST is BUSINESS and later TECHNOLOGY,
        // TECH_FIRST the reverse, and any other order such as SYNC is BUSINESS_TECHNOLOGY.
        String currentTeam = "";
        if ("BUSINESS_FIRST".equals(sourceTemplate.getOpenBidOrder())) {
            currentTeam = BidConstants.BidHeader.CurrentSequenceNum.FIRST.equals(bidRfxHeaderDTO.getCurrentSequenceNum()) ? "BUSINESS" : "TECHNOLOGY";
        } else if ("TECH_FIRST".equals(sourceTemplate.getOpenBidOrder())) {
            currentTeam = BidConstants.BidHeader.CurrentSequenceNum.FIRST.equals(bidRfxHeaderDTO.getCurrentSequenceNum()) ? "TECHNOLOGY" : "BUSINESS";
        } else {
            currentTeam = "BUSINESS_TECHNOLOGY";
        }
        result.put("currentTeam", currentTeam);
        // For packs the comma-separated line item ids are handled one at a time by setting
        // bidLineItemId on the shared DTO before each getSupplierList call; each id gets its own
        // score-detail map, the suppliers fill PACK and NONE stays empty. A non-numeric id throws
        // NumberFormatException from parseLong.
        if ("PACK".equals(bidRfxHeaderDTO.getSubjectMatterRule())) {
            Map<String, Map<String, Map<String, List>>> scoreDetail = new HashMap<>();
            String[] bidLineItemIds = evaluateSummaryDTO.getBidLineItemIds().split(",");
            List<Map> bidLineItemList = new ArrayList<>();
            for (String bidLineItemId : bidLineItemIds) {
                evaluateSummaryDTO.setBidLineItemId(Long.parseLong(bidLineItemId));
                scoreDetail.put(bidLineItemId, new HashMap<>());
                List<EvaluateSupplierDTO> supplierList = this.getSupplierList(evaluateSummaryDTO, scoreDetail.get(bidLineItemId), sourceTemplate, bidLineItemId);

                Map bidLineItemMap = new HashMap();
                bidLineItemMap.put("bidLineItemId", Long.parseLong(bidLineItemId));
                bidLineItemMap.put("supplier", supplierList);
                bidLineItemList.add(bidLineItemMap);
            }
            result.put("PACK", bidLineItemList);
            result.put("NONE", new ArrayList<>());
            result.put("scoreDetail", scoreDetail);
        } else {
            Map<String, Map<String, List>> scoreDetail = new HashMap<>();
            List<EvaluateSupplierDTO> supplierList = this.getSupplierList(evaluateSummaryDTO, scoreDetail, sourceTemplate, null);
            // 计算各供应商的IP比率
            List<QuotationHeaderIpRateDTO> quotationHeaderIpRateAll = QuotationHeaderIpRateDTO.initByEvaluateSupplierList(supplierList);
            // Each supplier's quotation and IP are compared against rate entries built from all
            // suppliers, and the first returned rate is kept; a supplier with no result keeps no
            // rate. Pack results get no IP rate.
            for (EvaluateSupplierDTO supplierDTO : supplierList) {
                List<QuotationHeaderIpRateDTO> quotationHeaderIpRateDTOList = rfxQuotationHeaderService.calculateSupplierIp(supplierDTO.getQuotationHeaderId(), supplierDTO.getSupplierCompanyIp(), quotationHeaderIpRateAll);
                if (org.apache.commons.collections.CollectionUtils.isNotEmpty(quotationHeaderIpRateDTOList)) {
                    supplierDTO.setCompanyIpRate(quotationHeaderIpRateDTOList.get(0).getCompanyIpRate());
                }
            }
            result.put("NONE", supplierList);
            result.put("PACK", new ArrayList<>());
            result.put("scoreDetail", scoreDetail);
        }

        return result;
    }

    /**
     * 获取供应商评审详情列表
     * @param evaluateSummaryDTO  参数
     * @param scoreDetailMap  构建数据的map
     * @param sourceTemplate  模板配置
     * @param bidLineItemId  标包id
     * @return 返回供应商评审详情列表
     */
    public List<EvaluateSupplierDTO> getSupplierList(EvaluateSummaryDTO evaluateSummaryDTO, Map<String, Map<String, List>> scoreDetailMap, SourceTemplate sourceTemplate, String bidLineItemId) {
        // Loads suppliers with their scores from the bid or RFX query and flattens every score
        // line into EvaluateScoreDetail entries stored in scoreDetailMap by supplier id and then
        // by indicator key; the same map is read by getSupplier and returned to the client as
        // scoreDetail.
        List<EvaluateSummaryDTO> supplierListDB;

        if ("BID".equals(evaluateSummaryDTO.getSourceFrom())) {
            supplierListDB = evaluateSummaryMapper.supplierEvaluateInfoBID(evaluateSummaryDTO);
        } else {
            supplierListDB = evaluateSummaryMapper.supplierEvaluateInfoRFX(evaluateSummaryDTO);
        }
        List<EvaluateSupplierDTO> supplierList = new ArrayList<>();
        supplierListDB.forEach(supplier -> {
            String supplierCompanyId = supplier.getSupplierCompanyId().toString();
            // A fresh inner map is stored per supplier before its lines are read, and the two team
            // weights start empty for each supplier.
            scoreDetailMap.put(supplierCompanyId, new HashMap<>());
            //当前组的业务权重
            BigDecimal businessWeight = null;
            //当前组的技术权重
            BigDecimal technologyWeight = null;
            for (EvaluateScore score : supplier.getEvaluateScoreList()) {
                for (EvaluateScoreLine scoreLineDB : score.getEvaluateScoreLineList()) {
                    //按指标标题和组别归集评分明细
                    String indicateIdAndTeam = scoreLineDB.getIndicateTitle() + "_" + scoreLineDB.getTeam();
                    // The key joins indicator title and team, for example Price_BUSINESS, so every
                    // expert's score for that indicator and team lands in one list.
                    if (scoreDetailMap.get(supplierCompanyId).get(indicateIdAndTeam) == null) {
                        scoreDetailMap.get(supplierCompanyId).put(indicateIdAndTeam, new ArrayList());
                    }

                    EvaluateSupplierDTO.EvaluateScoreDetail scoreDetail = new EvaluateSupplierDTO.EvaluateScoreDetail();
                    scoreDetail.setDetailEnabledFlag(scoreLineDB.getDetailEnabledFlag());
                    scoreDetail.setSubAccount(score.getSubAccount());
                    scoreDetail.setExpertName(score.getExpertName());
                    scoreDetail.setExpertId(score.getExpertId());
                    scoreDetail.setIndicateTitle(scoreLineDB.getIndicateTitle());
                    scoreDetail.setIndicateName(scoreLineDB.getIndicateName());
                    scoreDetail.setExpertSuggestion(score.getExpertSuggestion());
                    scoreDetail.setSuggestInvalidFlag(score.getSuggestInvalidFlag());
                    scoreDetail.setRemark(scoreLineDB.getRemark());
                    scoreDetail.setEvaluateScoreDetailFullList(new ArrayList<>());
                    scoreDetail.setIndicateType(scoreLineDB.getIndicateType());
                    scoreDetail.setTeam(scoreLineDB.getTeam());
                    scoreDetail.setWeight(scoreLineDB.getWeight());

                    // Lines without sub-indicators copy score and pass status; otherwise each
                    // sub-indicator becomes an EvaluateScoreDetailFull. For RFX an empty detail
                    // list raises error.not_exist_tow_level_indicate, while for BID the list must
                    // still be non-null for forEach.
                    if (Integer.valueOf(0).equals(scoreLineDB.getDetailEnabledFlag())) {
                        scoreDetail.setIndicScore(scoreLineDB.getIndicScore());
                        scoreDetail.setPassStatus(scoreLineDB.getPassStatus());
                    } else {
                        List<EvaluateScoreLineDtl> evaluateScoreLineDtlList = scoreLineDB.getEvaluateScoreLineDtlList();
                        //RFX 启用二级指标但没有二级指标明细时直接抛出异常
                        if ("RFX".equals(evaluateSummaryDTO.getSourceFrom()) && CollectionUtils.isEmpty(evaluateScoreLineDtlList)) {
                            throw new CommonException("error.not_exist_tow_level_indicate", scoreLineDB.getIndicateName());
                        }
                        evaluateScoreLineDtlList.forEach(evaluateScoreLineDtl -> {
                            EvaluateSupplierDTO.EvaluateScoreDetailFull evaluateScoreDetailFull = new EvaluateSupplierDTO.EvaluateScoreDetailFull();
                            evaluateScoreDetailFull.setTwoIndicateName(evaluateScoreLineDtl.getTwoIndicateName());
                            evaluateScoreDetailFull.setTwoMinScore(evaluateScoreLineDtl.getTwoMinScore());
                            evaluateScoreDetailFull.setTwoMaxScore(evaluateScoreLineDtl.getTwoMaxScore());
                            evaluateScoreDetailFull.setTwoWeight(evaluateScoreLineDtl.getTwoWeight());
                            evaluateScoreDetailFull.setTwoScore(evaluateScoreLineDtl.getTwoIndicateScore());
                            evaluateScoreDetailFull.setEvaluateDetailId(evaluateScoreLineDtl.getEvaluateDetailId());
                            evaluateScoreDetailFull.setEvaluateIndicateId(scoreLineDB.getEvaluateIndicId());
                            scoreDetail.getEvaluateScoreDetailFullList().add(evaluateScoreDetailFull);
                        });
                    }

                    // Within one supplier every BUSINESS line must carry the same non-null
                    // business weight and every TECHNOLOGY line the same technology weight; the
                    // first value seen is kept and a differing one raises same_team_same_weight.
                    // BigDecimal.equals also compares scale, so 60 and 60.00 count as different.
                    // Other teams are not checked.
                    if ("BUSINESS".equals(scoreLineDB.getTeam())) {
                        Assert.notNull(scoreLineDB.getBusinessWeight(), "business_weight_not_null");
                        if (businessWeight == null) {
                            businessWeight = scoreLineDB.getBusinessWeight();
                        } else if (!businessWeight.equals(scoreLineDB.getBusinessWeight())) {
                            throw new CommonException("same_team_same_weight");
                        }
                    } else if ("TECHNOLOGY".equals(scoreLineDB.getTeam())) {
                        Assert.notNull(scoreLineDB.getTechnologyWeight(), "technology_weight_not_null");
                        if (technologyWeight == null) {
                            technologyWeight = scoreLineDB.getTechnologyWeight();
                        } else if (!technologyWeight.equals(scoreLineDB.getTechnologyWeight())) {
                            throw new CommonException("same_team_same_weight");
                        }
                    }
                    scoreDetailMap.get(supplierCompanyId).get(indicateIdAndTeam).add(scoreDetail);
                }
            }
            // getSupplier turns the grouped details into indicator averages and totals; the query
            // row then supplies ids, names, flags and IP, and the weights found above are
            // attached.
            EvaluateSupplierDTO supplierDTO = this.getSupplier(scoreDetailMap.get(supplierCompanyId), sourceTemplate, bidLineItemId, supplierCompanyId, businessWeight, technologyWeight);
            supplierDTO.setQuotationHeaderId(supplier.getQuotationHeaderId());
            supplierDTO.setInvalidFlag(supplier.getInvalidFlag());
            supplierDTO.setEvaluateSummaryId(supplier.getEvaluateSummaryId());
            supplierDTO.setSupplierCompanyId(supplier.getSupplierCompanyId());
            supplierDTO.setSupplierCompanyName(supplier.getSupplierCompanyName());
            supplierDTO.setTechnologyWeight(technologyWeight);
            supplierDTO.setBusinessWeight(businessWeight);
            supplierDTO.setSourceFrom(evaluateSummaryDTO.getSourceFrom());
            supplierDTO.setSourceHeaderId(evaluateSummaryDTO.getSourceHeaderId());
            supplierDTO.setSupplierCompanyIp(supplier.getSupplierCompanyIp());
            // Shown attachments depend on stage: BUSINESS_FIRST at FIRST shows business and later
            // technical, TECH_FIRST the reverse, any other order both. The stage here is the
            // supplier row's sequence number, not the header's.
            if ("BUSINESS_FIRST".equals(sourceTemplate.getOpenBidOrder())) {
                if (BidConstants.BidHeader.CurrentSequenceNum.FIRST.equals(supplier.getSequenceNum())) {
                    // 只展示本环节附件
                    supplierDTO.setValidBusinessAttachmentUuid(supplier.getValidBusinessAttachmentUuid());
                } else {
                    supplierDTO.setValidTechAttachmentUuid(supplier.getValidTechAttachmentUuid());
                }
            } else if ("TECH_FIRST".equals(sourceTemplate.getOpenBidOrder())) {
                if (BidConstants.BidHeader.CurrentSequenceNum.FIRST.equals(supplier.getSequenceNum())) {
                    // 只展示本环节附件
                    supplierDTO.setValidTechAttachmentUuid(supplier.getValidTechAttachmentUuid());
                } else {
                    supplierDTO.setValidBusinessAttachmentUuid(supplier.getValidBusinessAttachmentUuid());
                }
            } else {
                supplierDTO.setValidTechAttachmentUuid(supplier.getValidTechAttachmentUuid());
                supplierDTO.setValidBusinessAttachmentUuid(supplier.getValidBusinessAttachmentUuid());
            }
            supplierList.add(supplierDTO);
        });
        return supplierList;
    }

    /**
     * 按供应商组装详情
     * @param indicateListMap  构建指标的map
     * @param sourceTemplate  模板配置
     * @param bidLineItemId  标包id
     * @param supplierCompanyId  供应商id
     * @param businessWeight  商务权重
     * @param technologyWeight  技术权重
     * @return 返回供应商详情
     */
    public EvaluateSupplierDTO getSupplier(Map<String, List> indicateListMap, SourceTemplate sourceTemplate, String bidLineItemId, String supplierCompanyId, BigDecimal businessWeight, BigDecimal technologyWeight) {
        // Totals start at -1 so a team that never receives a SCORE indicator can be told apart
        // from one that scored zero; convertScore undoes the marker at the end.
        List<EvaluateSupplierDTO.EvaluateIndicate> supplierIndicateList = new ArrayList<>();
        //-1表示没有该组别分数
        BigDecimal businessScoreTotal = new BigDecimal("-1");
        BigDecimal technologyScoreTotal = new BigDecimal("-1");
        BigDecimal scoreTotal = new BigDecimal("-1");
        //处理建议无效的列表
        Map<String, EvaluateSupplierDTO.EvaluateScoreDetail> suggestInvalidMap = new HashMap<>();

        // Keys come in HashMap order, so the indicator list is not in query order. Within a key
        // the first detail decides type, sub-indicator flag, weight, name and team for the whole
        // group.
        for (String indicateIdAndTeam : indicateListMap.keySet()) {
            BigDecimal scoreSum = BigDecimal.ZERO;
            BigDecimal scoreAvg = BigDecimal.ZERO;
            //全为 APPROVED 则为 ALL_PASS , 结果不一致则为 PART_PASS , 其余为 UN_PASS
            String passStatus = null;

            List<EvaluateSupplierDTO.EvaluateScoreDetail> scoreDetailMapList = indicateListMap.get(indicateIdAndTeam);
            //以第一条评分明细的指标类型为准
            EvaluateSupplierDTO.EvaluateScoreDetail firstScoreDetail = scoreDetailMapList.get(0);
            lovValueHandle.process(null, scoreDetailMapList);
            // Each detail's summary is set to the running sum including itself, so plain scores 80
            // then 90 leave the details at 80 and 170.
            for (EvaluateSupplierDTO.EvaluateScoreDetail scoreDetail : scoreDetailMapList) {
                //一个专家只加入一次
                if (BaseConstants.Flag.YES.equals(scoreDetail.getSuggestInvalidFlag()) && suggestInvalidMap.get(scoreDetail.getExpertId() + "_" + scoreDetail.getTeam()) == null) {
                    // An expert who flagged the supplier invalid is kept once per team, keyed
                    // expertId_team, however many indicators repeat the flag; suggestInvalidCount
                    // is the size of this map.
                    suggestInvalidMap.put(scoreDetail.getExpertId() + "_" + scoreDetail.getTeam(), scoreDetail);
                }
                // SCORE groups add each indicScore, or for sub-indicator details the sum of score
                // × weight / 100 per sub-indicator rounded HALF_UP to two places, so 80 × 60 / 100
                // = 48.00 plus 90 × 40 / 100 = 36.00 adds 84.00. A plain group requires every
                // expert to have a score, else expert_not_score.
                if ("SCORE".equals(firstScoreDetail.getIndicateType())) {
                    if (Integer.valueOf(0).equals(firstScoreDetail.getDetailEnabledFlag())) {
                        Assert.notNull(scoreDetail.getIndicScore(), "expert_not_score");
                    }
                    if (Integer.valueOf(0).equals(scoreDetail.getDetailEnabledFlag())) {
                        scoreSum = scoreSum.add(scoreDetail.getIndicScore());
                    } else {
                        List<EvaluateSupplierDTO.EvaluateScoreDetailFull> evaluateScoreDetailFullList = scoreDetail.getEvaluateScoreDetailFullList();
                        for (EvaluateSupplierDTO.EvaluateScoreDetailFull evaluateScoreDetailFull : evaluateScoreDetailFullList) {
                            //二级指标分数乘以二级权重再除以100后累加
                            scoreSum = scoreSum.add(
                                    evaluateScoreDetailFull.getTwoScore()
                                            .multiply(evaluateScoreDetailFull.getTwoWeight())
                                            .divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP)
                            );
                        }
                    }
                } else if ("PASS".equals(firstScoreDetail.getIndicateType())) {
                    // PASS groups need a status from every expert; the first status is kept and
                    // any differing one makes the group PART_PASS, which later values cannot undo.
                    Assert.notNull(scoreDetail.getPassStatus(), "expert_not_score");
                    if (passStatus == null) {
                        passStatus = scoreDetail.getPassStatus();
                    } else if (!scoreDetail.getPassStatus().equals(passStatus)) {
                        passStatus = "PART_PASS";
                    }
                }
                //记录当前累计分数
                scoreDetail.setSummary(scoreSum);
            }
            //封装IndicateList,组装详情列表
            EvaluateSupplierDTO.EvaluateIndicate supplierIndicate = new EvaluateSupplierDTO.EvaluateIndicate();
            supplierIndicate.setDetailEnabledFlag(firstScoreDetail.getDetailEnabledFlag());
            // An empty or null line item id leaves bidLineItemId null, which is the non-pack case.
            supplierIndicate.setBidLineItemId(StringUtils.isEmpty(bidLineItemId) ? null : Long.valueOf(Long.parseLong(bidLineItemId)));
            supplierIndicate.setSupplierCompanyId(Long.parseLong(supplierCompanyId));
            supplierIndicate.setIndicateIdAndTeam(indicateIdAndTeam);
            supplierIndicate.setIndicateName(firstScoreDetail.getIndicateName());
            supplierIndicate.setTeam(firstScoreDetail.getTeam());
            supplierIndicate.setIndicateTitle(firstScoreDetail.getIndicateTitle());
            supplierIndicate.setIndicateType(firstScoreDetail.getIndicateType());
            // The group average is scaled by indicator weight / 100: 80, 90 and 100 sum to 270,
            // average 90, and weight 30 gives 27. Under DIFF the 27 is added to its team total and
            // the value carried to scoreTotal is further multiplied by the team weight / 100, so
            // technology weight 60 gives 16.2; the team weight must then be non-null. A missing
            // indicator weight raises score_weight_necessary.
            if ("SCORE".equals(firstScoreDetail.getIndicateType())) {
                scoreAvg = scoreSum.divide(BigDecimal.valueOf(scoreDetailMapList.size()), 2, RoundingMode.HALF_UP);
                supplierIndicate.setSingleIndicScoreAVG(scoreAvg);
                //再乘以指标权重/100
                Assert.notNull(firstScoreDetail.getWeight(), "score_weight_necessary");
                scoreAvg = scoreAvg
                        .multiply(firstScoreDetail.getWeight())
                        .divide(BigDecimal.valueOf(100));
                //商务技术分开时,按组别累计分数,并乘以组别权重/100
                if ("DIFF".equals(sourceTemplate.getBidRuleType())) {
                    if ("TECHNOLOGY".equals(firstScoreDetail.getTeam())) {
                        technologyScoreTotal = technologyScoreTotal.add(scoreAvg);
                        scoreAvg = scoreAvg
                                .multiply(technologyWeight)
                                .divide(BigDecimal.valueOf(100));
                    } else if ("BUSINESS".equals(firstScoreDetail.getTeam())) {
                        businessScoreTotal = businessScoreTotal.add(scoreAvg);
                        scoreAvg = scoreAvg
                                .multiply(businessWeight)
                                .divide(BigDecimal.valueOf(100));
                    }
                }
            } else if ("PASS".equals(firstScoreDetail.getIndicateType())) {
                // A group whose statuses all matched becomes ALL_PASS when that status is APPROVED
                // and UN_PASS otherwise; PART_PASS stays as it is.
                if (!"PART_PASS".equals(passStatus)) {
                    passStatus = "APPROVED".equals(passStatus) ? "ALL_PASS" : "UN_PASS";
                }
                supplierIndicate.setPassStatus(passStatus);
            }
            // PASS groups add zero because scoreAvg keeps its initial value, so only SCORE
            // indicators move scoreTotal.
            scoreTotal = scoreTotal.add(scoreAvg);
            supplierIndicateList.add(supplierIndicate);
        }
        // A total still at the untouched -1 marker becomes null, and any other total is lifted by
        // 1, so a technology total that reached 26 after adding 27 is reported as 27.
        businessScoreTotal = convertScore(businessScoreTotal);
        technologyScoreTotal = convertScore(technologyScoreTotal);
        scoreTotal = convertScore(scoreTotal);
        EvaluateSupplierDTO supplierDTO = new EvaluateSupplierDTO();
        supplierDTO.setBusinessScoreTotal(businessScoreTotal);
        supplierDTO.setTechnologyScoreTotal(technologyScoreTotal);
        supplierDTO.setScoreTotal(scoreTotal);
        supplierDTO.setIndicateList(supplierIndicateList);
        lovValueHandle.process(null, supplierIndicateList);

        // 填充建议无效信息
        supplierDTO.setSuggestInvalidList(new ArrayList<>(suggestInvalidMap.values()));
        // The invalid list comes from HashMap values, so its order is not fixed.
        supplierDTO.setSuggestInvalidCount(supplierDTO.getSuggestInvalidList().size());
        return supplierDTO;
    }

    /**
     * BigDecimal.equals compares scale as well as value, so only a total with scale 0 equal to -1,
     * which the untouched marker has, returns null.
     */
    private BigDecimal convertScore(BigDecimal businessScoreTotal) {
        if (businessScoreTotal.equals(BigDecimal.valueOf(-1))) {
            return null;
        }
        //去掉初始值-1
        return businessScoreTotal.add(BigDecimal.ONE);
    }

    /**
     * Only bid headers require the current user to be the expert team leader; for RFX or any other
     * source no check is made.
     */
    public void validTeamLeader(String sourceFrom, Long sourceHeaderId) {
        if ("BID".equals(sourceFrom)) {
            //当前用户是组长
            Integer teamLeaderFlag = evaluateDomainServiceImpl.selectCurrentUserIsTeamLeader(sourceHeaderId, "BID");
            if (BaseConstants.Flag.NO.equals(teamLeaderFlag)) {
                throw new CommonException("only_expert_leader_permission");
            }
        }
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void saveOrUpdate(List<EvaluateSummary> summaryList, BidRfxHeaderDTO bidRfxHeaderDTO, SourceTemplate sourceTemplateDB, String summaryStatus) {
        // Header and template may be passed in so submit need not load them twice; null values are
        // loaded below. The team-leader check runs before anything is written.
        if (CollectionUtils.isEmpty(summaryList)) {
            throw new CommonException("error.blank_request_param");
        }
        EvaluateSummary firstSummary = summaryList.get(0);
        // Team weights come from the first summary only and become fractions, so 40 turns into
        // 0.4; a missing weight counts as 1, meaning the team score is taken in full.
        BigDecimal businessWeight = firstSummary.getBusinessWeight() == null ? BigDecimal.ONE : firstSummary.getBusinessWeight().divide(BigDecimal.valueOf(100));
        BigDecimal technologyWeight = firstSummary.getTechnologyWeight() == null ? BigDecimal.ONE : firstSummary.getTechnologyWeight().divide(BigDecimal.valueOf(100));
        Long sourceHeaderId = firstSummary.getSourceHeaderId();

        this.validTeamLeader(firstSummary.getSourceFrom(), sourceHeaderId);
        if (bidRfxHeaderDTO == null) {
            bidRfxHeaderDTO = getBidRfxHeader(firstSummary.getSourceFrom(), sourceHeaderId);
        }
        if (sourceTemplateDB == null) {
            sourceTemplateDB = sourceTemplateMapper.selectByPrimaryKey(bidRfxHeaderDTO.getTemplateId());
            Assert.notNull(sourceTemplateDB, "error.data_not_exists");
        }
        String openBidOrder = sourceTemplateDB.getOpenBidOrder();
        for (EvaluateSummary summary : summaryList) {
            // New rows without an id are inserted as non-candidates with the given status, a
            // section flag derived from sectionId and the header's round and current sequence; no
            // score is calculated for them here.
            if (summary.getEvaluateSummaryId() == null) {
                summary.setCandidateFlag(0);
                summary.setSummaryStatus(summaryStatus);
                summary.setSectionFlag(summary.getSectionId() == null ? BaseConstants.Flag.NO : BaseConstants.Flag.YES);
                summary.setRoundNumber(bidRfxHeaderDTO.getRoundNumber());
                summary.setSequenceNum(bidRfxHeaderDTO.getCurrentSequenceNum());
                evaluateSummaryMapper.insert(summary);
            } else {
                // Existing rows are re-read and changed on the stored copy: only invalidFlag, the
                // team scores allowed for the current stage, score, status and sequence change.
                // SYNC takes both team scores, while TECH_FIRST and BUSINESS_FIRST take only the
                // team of the active sequence.
                EvaluateSummary summaryDB = evaluateSummaryMapper.selectByPrimaryKey(summary.getEvaluateSummaryId());
                // 合并暂存时
                BigDecimal originalTechnologyScore = summaryDB.getTechnologyScore() == null ? BigDecimal.ZERO : summaryDB.getTechnologyScore();
                BigDecimal originalBusinessScore = summaryDB.getBusinessScore() == null ? BigDecimal.ZERO : summaryDB.getBusinessScore();
                // invalidFlag is copied from the request on every save, whatever the stage.
                summaryDB.setInvalidFlag(summary.getInvalidFlag());

                if ("SYNC".equals(openBidOrder)) {
                    summaryDB.setTechnologyScore(summary.getTechnologyScore());
                    summaryDB.setBusinessScore(summary.getBusinessScore());
                } else if ("TECH_FIRST".equals(openBidOrder)) {
                    if (BidConstants.BidHeader.CurrentSequenceNum.FIRST.equals(bidRfxHeaderDTO.getCurrentSequenceNum())) {
                        summaryDB.setTechnologyScore(summary.getTechnologyScore());
                    } else {
                        summaryDB.setBusinessScore(summary.getBusinessScore());
                    }
                } else if ("BUSINESS_FIRST".equals(openBidOrder)) {
                    if (BidConstants.BidHeader.CurrentSequenceNum.FIRST.equals(bidRfxHeaderDTO.getCurrentSequenceNum())) {
                        summaryDB.setBusinessScore(summary.getBusinessScore());
                    } else {
                        summaryDB.setTechnologyScore(summary.getTechnologyScore());
                    }
                }
                // 计算总得分
                BigDecimal businessScore = summaryDB.getBusinessScore() == null ? BigDecimal.ZERO : summaryDB.getBusinessScore().subtract(originalBusinessScore);
                BigDecimal technologyScore = summaryDB.getTechnologyScore() == null ? BigDecimal.ZERO : summaryDB.getTechnologyScore().subtract(originalTechnologyScore);
                BigDecimal score = summaryDB.getScore() == null ? BigDecimal.ZERO : summaryDB.getScore();
                // score grows by the weighted change of the team score instead of being
                // recomputed: a stored business score of 70, a new one of 80, weight 0.4 and a
                // stored score of 50 give a delta of 10 × 0.4 = 4 and a score of 54. Saving the
                // same values again adds nothing, and a null team score counts as zero change.
                if ("SYNC".equals(openBidOrder)) {
                    summaryDB.setScore(businessScore.multiply(businessWeight).add(technologyScore.multiply(technologyWeight)).add(score));
                } else if ("BUSINESS_FIRST".equals(openBidOrder)) {
                    if (BidConstants.BidHeader.CurrentSequenceNum.FIRST.equals(bidRfxHeaderDTO.getCurrentSequenceNum())) {
                        summaryDB.setScore(businessScore.multiply(businessWeight).add(score));
                    } else {
                        summaryDB.setScore(technologyScore.multiply(technologyWeight).add(score));
                    }
                } else {
                    // This branch covers TECH_FIRST and any other open order, scoring the
                    // technical delta at sequence FIRST and the business delta otherwise.
                    if (BidConstants.BidHeader.CurrentSequenceNum.FIRST.equals(bidRfxHeaderDTO.getCurrentSequenceNum())) {
                        summaryDB.setScore(technologyScore.multiply(technologyWeight).add(score));
                    } else {
                        summaryDB.setScore(businessScore.multiply(businessWeight).add(score));
                    }
                }
                summaryDB.setSummaryStatus(summaryStatus);
                summaryDB.setSequenceNum(bidRfxHeaderDTO.getCurrentSequenceNum());
                evaluateSummaryMapper.updateByPrimaryKey(summaryDB);
            }
        }
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public Map sectionInfo(Long organizationId, Long sourceHeaderId, String sourceFrom) {
        // Returns number, title, subject-matter rule and section data; only PACK bids load their
        // line items, other bids and all RFX headers return null section data, and RFX always
        // reports NONE.
        Map result = new HashMap();
        if ("BID".equals(sourceFrom)) {
            BidHeader bidHeaderDB = bidHeaderService.findByPrimaryKey(sourceHeaderId);
            result.put("sourceNumber", bidHeaderDB.getBidNum());
            result.put("sourceName", bidHeaderDB.getBidTitle());

            List<BidLineItem> bidLineItemList = null;
            if ("PACK".equals(bidHeaderDB.getSubjectMatterRule())) {
                bidLineItemList = bidLineItemMapper.select(new BidLineItem(sourceHeaderId, organizationId, 1));
            }
            result.put("subjectMatterRule", bidHeaderDB.getSubjectMatterRule());
            result.put("sectionData", bidLineItemList);
        } else {
            RfxHeader rfxHeader = rfxHeaderMapper.selectByPrimaryKey(sourceHeaderId);
            Assert.notNull(rfxHeader, "error.data_not_exists");
            result.put("sourceNumber", rfxHeader.getRfxNum());
            result.put("sourceName", rfxHeader.getRfxTitle());
            result.put("subjectMatterRule", "NONE");
            result.put("sectionData", null);
        }
        return result;
    }

    /**
     * 汇总状态改为 SUBMITTED
     *
     * @param summaryList
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void submit(List<EvaluateSummary> summaryList) {
        if (CollectionUtils.isEmpty(summaryList)) {
            throw new CommonException("error.blank_request_param");
        }
        EvaluateSummary firstSummary = summaryList.get(0);
        // Header and template are loaded once and passed into saveOrUpdate, which then stores
        // every row as SUBMITTED.
        BidRfxHeaderDTO bidRfxHeaderDTO = this.getBidRfxHeader(firstSummary.getSourceFrom(), firstSummary.getSourceHeaderId());
        SourceTemplate sourceTemplateDB = sourceTemplateMapper.selectByPrimaryKey(bidRfxHeaderDTO.getTemplateId());
        Assert.notNull(sourceTemplateDB, "error.data_not_exists");
        this.saveOrUpdate(summaryList, bidRfxHeaderDTO, sourceTemplateDB, "SUBMITTED");

        // 判断还有没有专家未完成评审
        List<EvaluateExpert> evaluateExpertList = evaluateExpertMapper.expertInfo(new EvaluateExpert(firstSummary.getTenantId(),
                firstSummary.getSourceHeaderId(), firstSummary.getSourceFrom(), bidRfxHeaderDTO.getCurrentSequenceNum()));
        // 分组中是否还有专家评分未提交
        List<String> expertStatusList = evaluateExpertList.stream().map(EvaluateExpert::getScoredStatus).collect(Collectors.toList());
        // The expert check runs after the save; if any expert of the current sequence is still
        // RESCORING the exception rolls back the saved summaries, since the method rolls back on
        // every exception.
        if (expertStatusList.contains("RESCORING")) {
            throw new CommonException("still_expert_not_submit");
        }

        List<String> openBidOrderList = Arrays.asList("TECH_FIRST", "BUSINESS_FIRST");

        // 组长确认提交
        if (openBidOrderList.contains(sourceTemplateDB.getOpenBidOrder())) {
            // Two-stage orders at sequence FIRST move the header to SCORING and sequence SECOND,
            // notify the second-stage experts and carry round quotation into it; at SECOND they
            // move to PRE_EVALUATION_PENDING and notify the evaluation leader. A two-stage
            // sequence that is neither value keeps the status read from the header.
            if (BidConstants.BidHeader.CurrentSequenceNum.FIRST.equals(bidRfxHeaderDTO.getCurrentSequenceNum())) {
                bidRfxHeaderDTO.setStatus("SCORING");
                // 设置第二环
                bidRfxHeaderDTO.setCurrentSequenceNum(BidConstants.BidHeader.CurrentSequenceNum.SECOND);
                // 发送消息 专家评分
                if ("BID".equals(firstSummary.getSourceFrom())) {
                    bidSendMessageHandle.sendMessageForExpert(bidRfxHeaderDTO.toBidHeader(), BidConstants.BidHeader.CurrentSequenceNum.SECOND);
                } else {
                    rfxSendMessageHandle.sendMessageForExpert(bidRfxHeaderDTO.toRfxHeader(), BidConstants.BidHeader.CurrentSequenceNum.SECOND);
                }

                // 处理进入下一环节的轮次报价
                roundHeaderDomainService.processRoundQuotation(sourceTemplateDB, firstSummary);
            } else if (BidConstants.BidHeader.CurrentSequenceNum.SECOND.equals(bidRfxHeaderDTO.getCurrentSequenceNum())) {
                // 确认按钮
                bidRfxHeaderDTO.setStatus("PRE_EVALUATION_PENDING");
                // 发送消息 总体评分
                if ("BID".equals(firstSummary.getSourceFrom())) {
                    bidSendMessageHandle.sendMessageForEvaluateLeader(bidRfxHeaderDTO.toBidHeader());
                } else {
                    rfxSendMessageHandle.sendMessageForEvaluateLeader(bidRfxHeaderDTO.toRfxHeader());
                }
            }
        } else {
            // 确认按钮
            bidRfxHeaderDTO.setStatus("PRE_EVALUATION_PENDING");
            if ("BID".equals(firstSummary.getSourceFrom())) {
                bidSendMessageHandle.sendMessageForEvaluateLeader(bidRfxHeaderDTO.toBidHeader());
            } else {
                rfxSendMessageHandle.sendMessageForEvaluateLeader(bidRfxHeaderDTO.toRfxHeader());
            }
        }
        // Status and sequence are copied from the DTO into a freshly read header, written with
        // updateByPrimaryKey, and the source order is then removed through deleteSourceOrder. An
        // unknown source writes nothing.
        if ("BID".equals(firstSummary.getSourceFrom())) {
            BidHeader bidHeaderDB = bidHeaderMapper.selectByPrimaryKey(firstSummary.getSourceHeaderId());
            bidHeaderDB.setBidStatus(bidRfxHeaderDTO.getStatus());
            bidHeaderDB.setCurrentSequenceNum(bidRfxHeaderDTO.getCurrentSequenceNum());
            bidHeaderMapper.updateByPrimaryKey(bidHeaderDB);

            sourceOrderEventSend.deleteSourceOrder(bidHeaderDB);
        } else if ("RFX".equals(firstSummary.getSourceFrom())) {
            RfxHeader rfxHeaderDB = rfxHeaderMapper.selectByPrimaryKey(firstSummary.getSourceHeaderId());
            rfxHeaderDB.setRfxStatus(bidRfxHeaderDTO.getStatus());
            rfxHeaderDB.setCurrentSequenceNum(bidRfxHeaderDTO.getCurrentSequenceNum());
            // RFX headers also have their bargain status reset before the row is written.
            rfxHeaderDB.resetBargainStatus();
            rfxHeaderMapper.updateByPrimaryKey(rfxHeaderDB);

            sourceOrderEventSend.deleteSourceOrder(rfxHeaderDB);
        }
    }

}
