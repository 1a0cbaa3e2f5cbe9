/*
 * Serves the evaluation-summary stage of bid and RFX sourcing: it builds the ranked summary view,
 * the progress bar, expert lists and the supplier and expert score sheets, and it saves or submits
 * the summary. Reads choose a header repository by sourceFrom, and the score sheets fold weighted
 * scores with BigDecimal sums that start from a -1 marker, so that "no score at all" can be told
 * apart from a real zero. Submission goes through submitEvaluateSummary. Depending on the template
 * it either saves directly through updateEvaluateSummary (workFlag 0), or marks the summary as in
 * approval (workFlag 1), stores a JSON snapshot in a WorkflowAssign and starts an approval
 * workflow. The approve callback replays that snapshot through updateEvaluateSummary with workFlag
 * 2, and the reject callback only moves the header to PRE_EVALUATION_PENDING_REJECT. The
 * progress-bar helpers share one SourceParamVO and mark the current step and whether the logged-in
 * user acts on it.
 */
package org.elvivan.source.share.domain.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import io.choerodon.core.domain.Page;
import io.choerodon.core.exception.CommonException;
import io.choerodon.core.oauth.DetailsHelper;
import io.choerodon.mybatis.pagehelper.PageHelper;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.activiti.rest.service.api.engine.variable.RestVariable;
import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.hzero.boot.platform.lov.handler.LovValueHandle;
import org.hzero.boot.platform.plugin.hr.EmployeeHelper;
import org.hzero.core.base.AopProxy;
import org.hzero.core.base.BaseConstants;
import org.hzero.core.helper.LanguageHelper;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;
import org.elvivan.source.bid.domain.entity.BidHeader;
import org.elvivan.source.bid.domain.entity.WorkflowAssign;
import org.elvivan.source.bid.domain.repository.BidHeaderRepository;
import org.elvivan.source.bid.domain.repository.BidLineItemRepository;
import org.elvivan.source.bid.domain.repository.WorkflowAssignRepository;
import org.elvivan.source.bid.domain.service.IBidActionDomainService;
import org.elvivan.source.rfx.app.service.RfxHeaderService;
import org.elvivan.source.rfx.app.service.common.SendMessageHandle;
import org.elvivan.source.rfx.domain.entity.RfxHeader;
import org.elvivan.source.rfx.domain.repository.RfxHeaderRepository;
import org.elvivan.source.rfx.domain.service.IRfxActionDomainService;
import org.elvivan.source.rfx.infra.util.SourceOrderEventSend;
import org.elvivan.source.share.api.dto.EvaluateSectionDTO;
import org.elvivan.source.share.api.dto.EvaluateSummaryDTO;
import org.elvivan.source.share.api.dto.EvaluateSummaryDetailDTO;
import org.elvivan.source.share.api.dto.EvaluateSummaryFullDTO;
import org.elvivan.source.share.api.dto.ExpertDimension;
import org.elvivan.source.share.api.dto.ExpertDimensionEvaluation;
import org.elvivan.source.share.api.dto.ExpertDimensionPackEvaluation;
import org.elvivan.source.share.api.dto.ExpertEvaluation;
import org.elvivan.source.share.api.dto.ExpertEvaluationExcelDTO;
import org.elvivan.source.share.api.dto.ExpertEvaluationPackExcelDTO;
import org.elvivan.source.share.api.dto.ExpertPackDimention;
import org.elvivan.source.share.api.dto.ExpertScoreIndicSubLevelDimension;
import org.elvivan.source.share.api.dto.ProgressDTO;
import org.elvivan.source.share.api.dto.ScoreIndicSubLevelDimension;
import org.elvivan.source.share.api.dto.SupplierDimension;
import org.elvivan.source.share.api.dto.SupplierEvaluation;
import org.elvivan.source.share.api.dto.SupplierEvaluationExcelDTO;
import org.elvivan.source.share.api.dto.SupplierEvaluationPackExcelDTO;
import org.elvivan.source.share.api.dto.SupplierPackDimention;
import org.elvivan.source.share.app.service.IWorkflowService;
import org.elvivan.source.share.domain.entity.EvaluateExpert;
import org.elvivan.source.share.domain.entity.EvaluateIndic;
import org.elvivan.source.share.domain.entity.EvaluateSummary;
import org.elvivan.source.share.domain.entity.SourceTemplate;
import org.elvivan.source.share.domain.repository.EvaluateExpertRepository;
import org.elvivan.source.share.domain.repository.EvaluateIndicRepository;
import org.elvivan.source.share.domain.repository.EvaluateSummaryRepository;
import org.elvivan.source.share.domain.repository.SourceTemplateRepository;
import org.elvivan.source.share.domain.service.IEvaluateDomainService;
import org.elvivan.source.share.domain.service.IEvaluateSummaryDomainService;
import org.elvivan.source.share.domain.vo.SourceParamVO;
import org.elvivan.source.share.infra.convertor.CommonConvertor;
import org.elvivan.source.share.infra.utils.BusinessKeyUtil;

/**
 * Implements AopProxy so that self() returns the Spring proxy of this bean;
 * preApprovedEvaluateSummary calls updateEvaluateSummary through it, so the call goes through the
 * proxy and its transactional annotation instead of being a plain this-call.
 */
@Component
public class IEvaluateSummaryDomainServiceImpl implements IEvaluateSummaryDomainService, AopProxy<IEvaluateSummaryDomainServiceImpl> {

    @Autowired
    private EvaluateSummaryRepository evaluateSummaryRepository;

    @Autowired
    private BidHeaderRepository bidHeaderRepository;

    @Autowired
    private EvaluateExpertRepository evaluateExpertRepository;

    @Autowired
    private BidLineItemRepository bidLineItemRepository;

    @Autowired
    private IEvaluateDomainService evaluateDomainService;

    @Autowired
    private EvaluateIndicRepository evaluateIndicRepository;

    @Autowired
    private RfxHeaderRepository rfxHeaderRepository;

    @Autowired
    private IRfxActionDomainService rfxActionDomainService;

    @Autowired
    private IBidActionDomainService bidActionDomainService;

    @Autowired
    private SourceTemplateRepository sourceTemplateRepository;

    @Autowired
    private IWorkflowService workflowService;

    @Autowired
    private WorkflowAssignRepository workflowAssignRepository;

    @Autowired
    private SourceOrderEventSend sourceOrderEventSend;

    @Autowired
    private LovValueHandle lovValueHandle;

    @Autowired
    SendMessageHandle rfxSendMessageHandle;

    @Autowired
    private RfxHeaderService rfxHeaderService;

    /**
     * Loads the summary rows for one source header and wraps them for display, ranking them first
     * if they have no rank yet. Returns null, not an empty DTO, when there are no rows. The first
     * row alone decides sectionFlag and the pre-evaluation attachment for the whole result, so all
     * rows of one header are expected to agree on them.
     */
    @Override
    public EvaluateSummaryFullDTO evaluateSummaryList(Long organizationId, Long sourceHeaderId, String sourceFrom) {

        List<EvaluateSummaryDTO> evaluateSummaryDTOList = evaluateSummaryRepository.evaluateSummaryList(organizationId, sourceHeaderId, sourceFrom);

        // LOV handling through lovValueHandle runs on the flat list before any grouping, so every
        // list placed into the result map below already carries the processed fields.
        lovValueHandle.process(null, evaluateSummaryDTOList);

        if (CollectionUtils.isNotEmpty(evaluateSummaryDTOList)) {
            EvaluateSummaryFullDTO evaluateSummaryFullDTO = new EvaluateSummaryFullDTO();
            evaluateSummaryFullDTO.setSectionFlag(evaluateSummaryDTOList.get(0).getSectionFlag());

            if (StringUtils.isNotBlank(evaluateSummaryDTOList.get(0).getPreAttachmentUuid())) {
                evaluateSummaryFullDTO.setPreAttachmentUuid(evaluateSummaryDTOList.get(0).getPreAttachmentUuid());
            }

            // Sectioned sources are grouped by sectionId, and each group is ranked on its own, so
            // ranks and default candidates restart at 1 in every section. The map key is the
            // section name taken from the group's first row, not the id.
            if (BaseConstants.Flag.YES.equals(evaluateSummaryDTOList.get(0).getSectionFlag())) {
                Map<String, List<EvaluateSummaryDTO>> evaluateSummaryMap = new HashMap<>();

                Map<Long, List<EvaluateSummaryDTO>> map = evaluateSummaryDTOList.stream().collect(Collectors.groupingBy(EvaluateSummaryDTO::getSectionId));
                Set<Map.Entry<Long, List<EvaluateSummaryDTO>>> entries = map.entrySet();
                for (Map.Entry<Long, List<EvaluateSummaryDTO>> entry : entries) {
                    List<EvaluateSummaryDTO> value = entry.getValue();
                    // rankEvaluateSummary changes the DTOs in place and does nothing when the
                    // group's first row already has a rank, so ranks saved earlier survive a
                    // reload.
                    rankEvaluateSummary(value);

                    evaluateSummaryMap.put(value.get(0).getSectionName(), value);
                }
                evaluateSummaryFullDTO.setEvaluateSummaryMap(evaluateSummaryMap);
            } else {
                rankEvaluateSummary(evaluateSummaryDTOList);

                Map<String, List<EvaluateSummaryDTO>> evaluateMap = new HashMap<>();
                // Unsectioned results still use the map shape, under a single-space key, so the
                // page and updateEvaluateSummary can walk both cases the same way.
                evaluateMap.put(" ", evaluateSummaryDTOList);

                evaluateSummaryFullDTO.setEvaluateSummaryMap(evaluateMap);
            }

            // Indicators are grouped by team, and only the TECHNOLOGY and BUSINESS groups are
            // read; each weight comes from the first indicator of that team, and a team without
            // indicators leaves its weight unset in the result.
            List<EvaluateIndic> evaluateIndicList = evaluateIndicRepository.select(new EvaluateIndic(organizationId,
                    sourceHeaderId, sourceFrom));
            if (CollectionUtils.isNotEmpty(evaluateIndicList)) {
                Map<String, List<EvaluateIndic>> evaluateIndicMap = evaluateIndicList.stream().collect(Collectors.groupingBy(EvaluateIndic::getTeam));
                List<EvaluateIndic> evaluateIndicTechList = evaluateIndicMap.get("TECHNOLOGY");
                if (CollectionUtils.isNotEmpty(evaluateIndicTechList)) {
                    evaluateSummaryFullDTO.setTechnologyWeight(evaluateIndicTechList.get(0).getTechnologyWeight());
                }
                List<EvaluateIndic> evaluateIndicBusinessList = evaluateIndicMap.get("BUSINESS");
                if (CollectionUtils.isNotEmpty(evaluateIndicBusinessList)) {
                    evaluateSummaryFullDTO.setBusinessWeight(evaluateIndicBusinessList.get(0).getBusinessWeight());
                }
            }

            return evaluateSummaryFullDTO;
        }
        return null;
    }

    /**
     * Builds the progress steps for the evaluation screen from the header's source parameters. The
     * request's tenant id is copied onto those parameters because setNextProgressUserFlag uses it
     * to look up the current user as an expert.
     */
    @Override
    public List<ProgressDTO> selectProgressBar(Long organizationId, Long sourceHeaderId, String sourceFrom) {

        SourceParamVO sourceParam = evaluateDomainService.getSourceHeaderParam(sourceHeaderId, sourceFrom);
        sourceParam.setTenantId(organizationId);

        List<ProgressDTO> progressDTOS = getProgressDTOS(sourceParam);

        return progressDTOS;
    }

    private List<ProgressDTO> getProgressDTOS(SourceParamVO sourceParam) {
        // SYNC opening order gets the short list (three steps, four when a quotation round is
        // running). Every other order, including TECH_FIRST, gets the longer list with separate
        // business and technology steps.
        if ("SYNC".equals(sourceParam.getOpenBidOrder())) {
            return getThreeProgressList(sourceParam);
        } else {
            return getFiveProgressList(sourceParam);
        }
    }

    /**
     * Returns the experts of the current evaluation round, wrapped in one or more section DTOs
     * together with the source number and title. The header is read by primary key according to
     * sourceFrom; any value other than BID is read as an RFX header.
     */
    @Override
    public List<EvaluateSectionDTO> listEvaluateExpert(EvaluateExpert evaluateExpert) {

        String sourceNum;
        String sourceTitle;
        if ("BID".equals(evaluateExpert.getSourceFrom())) {
            BidHeader bidHeader = bidHeaderRepository.selectByPrimaryKey(evaluateExpert.getSourceHeaderId());
            sourceNum = bidHeader.getBidNum();
            sourceTitle = bidHeader.getBidTitle();
        } else {
            RfxHeader rfxHeader = rfxHeaderRepository.selectByPrimaryKey(evaluateExpert.getSourceHeaderId());
            sourceNum = rfxHeader.getRfxNum();
            sourceTitle = rfxHeader.getRfxTitle();
        }

        SourceParamVO sourceParam = evaluateDomainService.getSourceHeaderParam(evaluateExpert.getSourceHeaderId(),
                evaluateExpert.getSourceFrom());
        // The query is narrowed to the current round and team from the source parameters. This
        // overwrites whatever the caller had put into sequenceNum and team on the passed object,
        // which is also the object used as the query filter.
        evaluateExpert.setSequenceNum(sourceParam.getCurrentSequenceNum());
        evaluateExpert.setTeam(sourceParam.getCurrentTeam());
        // With rule type DIFF and SYNC opening the team filter is cleared, so experts of both
        // teams come back in one list.
        if ("DIFF".equals(sourceParam.getBidRuleType()) && "SYNC".equals(sourceParam.getOpenBidOrder())) {
            evaluateExpert.setTeam(null);
        }

        List<EvaluateExpert> evaluateExperts = evaluateExpertRepository.listEvaluateExpertCombine(
                evaluateExpert);
        // RFX sources, and sources whose subject-matter rule is NONE, get a single wrapper with
        // sectionFlag NO. All other sources get one DTO per section of the bid, each flagged YES.
        if ("RFX".equals(evaluateExpert.getSourceFrom()) || "NONE".equals(sourceParam.getSubjectMatterRule())) {
            EvaluateSectionDTO evaluateSectionDTO = new EvaluateSectionDTO();
            evaluateSectionDTO.setSectionFlag(BaseConstants.Flag.NO);
            evaluateSectionDTO.setEvaluateExperts(evaluateExperts);
            evaluateSectionDTO.setSourceNum(sourceNum);
            evaluateSectionDTO.setSourceTitle(sourceTitle);

            return new ArrayList<EvaluateSectionDTO>() {{
                add(evaluateSectionDTO);
            }};
        } else {
            //标段维度
            List<EvaluateSectionDTO> evaluateSectionDTOS = bidLineItemRepository.selectSectionsByBidHeaderIdAndTenantId(
                    evaluateExpert.getTenantId(), evaluateExpert.getSourceHeaderId(), null);
            // Every section receives the same expert list instance; the experts are not filtered
            // per section, so changing the list on one section changes it for all of them.
            evaluateSectionDTOS.stream().forEach(evaluateSectionDTO1 -> {
                evaluateSectionDTO1.setEvaluateExperts(evaluateExperts);
                evaluateSectionDTO1.setSectionFlag(BaseConstants.Flag.YES);
                evaluateSectionDTO1.setSourceNum(sourceNum);
                evaluateSectionDTO1.setSourceTitle(sourceTitle);
            });
            return evaluateSectionDTOS;
        }
    }

    /**
     * Builds the supplier-by-dimension score sheet for one round and appends a weighted total row
     * after the dimensions. A null result from the repository fails the Spring assertion with an
     * IllegalArgumentException carrying the not-found code.
     */
    @Override
    public SupplierEvaluationExcelDTO supplierEvaluationResult(Long organizationId, String sourceFrom, Long sourceHeaderId, Integer sequenceNum) {
        SupplierEvaluationExcelDTO supplierEvaluationExcelDTO = evaluateSummaryRepository.supplierEvaluationResult(organizationId, sourceFrom, sourceHeaderId, sequenceNum);
        Assert.notNull(supplierEvaluationExcelDTO, "error.expert_evaluation_notfound");

        SupplierDimension supplierDimension = initSupplierExcelSummary(supplierEvaluationExcelDTO.getSupplierDimensions());
        // The total row is added to the same list the DTO holds, so callers see it as the last
        // dimension of the sheet.
        supplierEvaluationExcelDTO.getSupplierDimensions().add(supplierDimension);

        return supplierEvaluationExcelDTO;
    }

    /**
     * Pack variant of supplierEvaluationResult. It has the same null check, but each pack gets its
     * own total row, computed only from that pack's dimensions and appended to that pack's list.
     */
    @Override
    public SupplierEvaluationPackExcelDTO supplierEvaluationPackResult(Long organizationId, String sourceFrom, Long sourceHeaderId, Integer sequenceNum) {
        SupplierEvaluationPackExcelDTO supplierEvaluationPackExcelDTO = evaluateSummaryRepository.supplierEvaluationPackResult(organizationId, sourceFrom, sourceHeaderId, sequenceNum);
        Assert.notNull(supplierEvaluationPackExcelDTO, "error.expert_evaluation_notfound");

        for (SupplierPackDimention supplierPackDimention : supplierEvaluationPackExcelDTO.getSupplierPackDimentions()) {
            SupplierDimension supplierDimension = initSupplierExcelSummary(supplierPackDimention.getSupplierDimensions());
            supplierPackDimention.getSupplierDimensions().add(supplierDimension);
        }

        return supplierEvaluationPackExcelDTO;
    }

    /**
     * Creates the dimension that becomes the total row of a supplier sheet. The weight of each
     * supplier dimension is copied onto all of its evaluations, because addScoreSumExcelData only
     * sees one flat list of evaluations and needs the weight on each score. An empty or null list
     * fails the assertion with the not-found code.
     */
    public SupplierDimension initSupplierExcelSummary(List<SupplierDimension> supplierDimensions) {
        SupplierDimension supplierDimension = new SupplierDimension();
        List<SupplierEvaluation> supplierEvaluationsTemp = new ArrayList<>();
        supplierDimension.setSupplierEvaluations(supplierEvaluationsTemp);
        Assert.isTrue(CollectionUtils.isNotEmpty(supplierDimensions), "error.expert_evaluation_notfound");

        List<SupplierEvaluation> supplierSumEvaluations = new ArrayList<>();
        supplierDimensions.forEach(supplier -> {
            // initExcelInfo runs before the weight and evaluations are read, so the copied weight
            // and the collected evaluations reflect whatever that call sets up.
            supplier.initExcelInfo();
            BigDecimal weight = supplier.getWeight();
            for (SupplierEvaluation supplierEvaluation : supplier.getSupplierEvaluations()) {
                supplierEvaluation.setWeight(weight);
            }
            supplierSumEvaluations.addAll(supplier.getSupplierEvaluations());
        });

        this.addScoreSumExcelData(supplierDimension, supplierSumEvaluations);
        return supplierDimension;
    }


    /**
     * Loads the expert-by-dimension sheet for one round and fills each expert's weighted total. An
     * empty result fails the assertion with the not-found code before any total is computed.
     */
    @Override
    public ExpertEvaluationExcelDTO expertEvaluationResult(Long organizationId, String sourceFrom, Long sourceHeaderId, Integer sequenceNum) {
        List<ExpertDimensionEvaluation> expertDimensionEvaluations = evaluateSummaryRepository.expertEvaluationResult(organizationId, sourceFrom, sourceHeaderId, sequenceNum);
        Assert.isTrue(CollectionUtils.isNotEmpty(expertDimensionEvaluations), "error.expert_evaluation_notfound");
        ExpertEvaluationExcelDTO expertEvaluationExcelDTO = initExpertDimensionEvaluationExcelInfo(expertDimensionEvaluations);

        return expertEvaluationExcelDTO;
    }

    /**
     * Returns one expert's weighted total across dimensions, or null when no dimension
     * contributes. For each dimension it averages the non-null scores, multiplies by the weight
     * and divides by 100, rounding half up to 4 places. The total starts at -1 as a marker and 1
     * is added back at the end. Example: weight 60 with scores 80 and 90 averages 85, and 85 * 60
     * / 100 = 51.0000; the marker gives 50.0000, and adding 1 returns 51.0000.
     */
    public BigDecimal caculateEvaluationResult(List<ExpertDimension> expertDimensions) {
        BigDecimal result = new BigDecimal(-1);
        for (ExpertDimension expertDimension : expertDimensions) {

            BigDecimal weight = expertDimension.getWeight();
            // initExcelInfoFormat runs on each dimension before its scores are read, so the sums
            // use the evaluation state it leaves behind.
            expertDimension.initExcelInfoFormat();
            List<ExpertEvaluation> expertEvaluationList = expertDimension.getExpertEvaluations().stream()
                    .filter(e -> e.getScore() != null).collect(Collectors.toList());
            BigDecimal sum = expertEvaluationList.stream()
                    .map(ExpertEvaluation::getScore)
                    .reduce(BigDecimal::add).orElse(BigDecimal.ZERO);
            // Dimensions whose scores are all null or add up to exactly zero are skipped. If every
            // dimension is skipped, the marker stays at -1 and the method returns null instead of
            // 0.
            if (sum.compareTo(BigDecimal.ZERO) != 0) {
                // The average is kept at 8 decimals (rounding mode 4 is half-up) before the weight
                // is applied, so only the final division by 100 rounds to 4 places.
                BigDecimal avg;
                if (CollectionUtils.isEmpty(expertEvaluationList)) {
                    avg = BigDecimal.ZERO;
                } else {
                    // 每个专家的得分总分*权重 ==> 平均分 * 权重
                    avg = sum.divide(new BigDecimal(Integer.toString(expertEvaluationList.size())), 8, 4).multiply(weight).divide(BigDecimal.valueOf(100), 4, BigDecimal.ROUND_HALF_UP);
                }
                result = result.add(avg);
            }
        }

        // compareTo ignores scale, so the marker is recognised after additions. A dimension with
        // weight 0 adds 0.0000, which also leaves the total equal to -1 and therefore returns
        // null.
        if (result.compareTo(new BigDecimal(-1)) == 0) {
            result = null;
        } else {
            result = result.add(BigDecimal.ONE);
        }
        return result;
    }

    /**
     * Pack variant of expertEvaluationResult. For every expert, each pack dimension gets its own
     * total from caculateEvaluationResult, using only that pack's dimensions. There is no per-pack
     * emptiness assertion here; an empty dimension list yields a null result for that pack.
     */
    @Override
    public ExpertEvaluationPackExcelDTO expertEvaluationPackResult(Long organizationId, String sourceFrom, Long sourceHeaderId, Integer sequenceNum) {
        List<ExpertDimensionPackEvaluation> expertDimensionPackEvaluations = evaluateSummaryRepository.expertEvaluationPackResult(organizationId, sourceFrom, sourceHeaderId, sequenceNum);
        Assert.isTrue(CollectionUtils.isNotEmpty(expertDimensionPackEvaluations), "error.expert_evaluation_notfound");
        expertDimensionPackEvaluations.forEach(expertDimensionPackEvaluation -> {
            for (ExpertPackDimention expertPackDimention : expertDimensionPackEvaluation.getExpertPackDimentions()) {
                expertPackDimention.setResult(this.caculateEvaluationResult(expertPackDimention.getExpertDimensions()));

            }
        });

        ExpertEvaluationPackExcelDTO expertDimensionEvaluations = new ExpertEvaluationPackExcelDTO();
        expertDimensionEvaluations.setExpertDimensionPackEvaluations(expertDimensionPackEvaluations);
        return expertDimensionEvaluations;
    }

    /**
     * Approve callback of the workflow started in submitEvaluateSummaryWFL. The summary is rebuilt
     * from the snapshot stored at submit time, so the rows, candidates and attachment written now
     * are those that were sent for approval, not later edits. workFlag 2 makes
     * updateEvaluateSummary skip the evaluation-leader check, write the rows and move the header
     * to CHECK_PENDING with an APPROVE action. organizationId is not read.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void preApprovedEvaluateSummary(Long organizationId, Long workflowAssignId) {
        WorkflowAssign workflowAssign = workflowAssignRepository.selectByPrimaryKey(workflowAssignId);

        // workflowData holds the JSON written by dealWithWork; the summary map, submitFlag and
        // attachment uuid all come back from it.
        JSONObject jsonObject = JSON.parseObject(workflowAssign.getWorkflowData());
        EvaluateSummaryFullDTO evaluateSummaryFullDTO = (EvaluateSummaryFullDTO) jsonObject.toJavaObject(EvaluateSummaryFullDTO.class);

        //工作流通过后设置评审状态为通过
        evaluateSummaryFullDTO.setWorkFlag(2);
        self().updateEvaluateSummary(evaluateSummaryFullDTO);
    }

    /**
     * Reject callback: moves the source header to PRE_EVALUATION_PENDING_REJECT and logs a REJECT
     * action, with the Chinese text for zh_CN and English otherwise. The summary rows are not
     * touched here, and a sourceFrom that is neither RFX nor BID changes nothing.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void preRejectEvaluateSummary(Long organizationId, Long workflowAssignId) {
        WorkflowAssign workflowAssign = workflowAssignRepository.selectByPrimaryKey(workflowAssignId);

        String sourceFrom = workflowAssign.getSourceFrom();
        Long sourHeaderId = workflowAssign.getSourceHeaderId();
        String describe = LanguageHelper.language().equals("zh_CN") ? "一阶段评审结果审批拒绝" : "Candidate workflow approval rejected";
        if ("RFX".equals(sourceFrom)) {
            RfxHeader rfxHeader = rfxHeaderRepository.selectByPrimaryKey(sourHeaderId);
            rfxHeader.setRfxStatus("PRE_EVALUATION_PENDING_REJECT");

            // updateOptional writes only the named status column, so other header fields keep
            // their stored values.
            rfxHeaderRepository.updateOptional(rfxHeader, "rfxStatus");
            rfxActionDomainService.insertAction(rfxHeader, "REJECT", describe);
        } else if ("BID".equals(sourceFrom)) {
            BidHeader bidHeader = bidHeaderRepository.selectByPrimaryKey(sourHeaderId);
            bidHeader.setBidStatus("PRE_EVALUATION_PENDING_REJECT");

            bidHeaderRepository.updateOptional(bidHeader, "bidStatus");
            bidActionDomainService.insertAction(bidHeader, "REJECT", describe);
        }
    }

    /**
     * Loads sub-level indicator scores for the given evaluation lines and lets each item prepare
     * its sheet fields through initExcelInfo before returning the same list.
     */
    @Override
    public List<ScoreIndicSubLevelDimension> selectSubScoreIndic(List<Long> evaluateLineIds, Long tenantId) {

        List<ScoreIndicSubLevelDimension> scoreIndicSubLevelDimensions = evaluateSummaryRepository.selectSubScoreIndic(evaluateLineIds, tenantId);

        scoreIndicSubLevelDimensions.forEach(e -> e.initExcelInfo());

        return scoreIndicSubLevelDimensions;
    }

    /**
     * Expert counterpart of selectSubScoreIndic: loads per-expert sub-indicator scores for the
     * given lines and calls initExcelInfo on each before returning them.
     */
    @Override
    public List<ExpertScoreIndicSubLevelDimension> queryExpertSubIndicInfo(List<Long> evaluateLineIds, Long tenantId) {
        List<ExpertScoreIndicSubLevelDimension> expertScoreIndicSubLevelDimensions = evaluateSummaryRepository.queryExpertSubIndicInfo(evaluateLineIds, tenantId);

        expertScoreIndicSubLevelDimensions.forEach(e -> e.initExcelInfo());

        return expertScoreIndicSubLevelDimensions;
    }

    /**
     * Sets each expert's weighted total and wraps the list, changed in place, into the sheet DTO.
     * Every expert must have at least one dimension, or the assertion fails with the not-found
     * code, and a total can be null when no dimension contributes a score.
     */
    public ExpertEvaluationExcelDTO initExpertDimensionEvaluationExcelInfo(List<ExpertDimensionEvaluation> expertDimensionEvaluations) {
        expertDimensionEvaluations.forEach(expertDimensionEvaluation -> {
            Assert.isTrue(CollectionUtils.isNotEmpty(expertDimensionEvaluation.getExpertDimensions()), "error.expert_evaluation_notfound");
            expertDimensionEvaluation.setResult(caculateEvaluationResult(expertDimensionEvaluation.getExpertDimensions()));
        });
        ExpertEvaluationExcelDTO expertEvaluationExcelDTO = new ExpertEvaluationExcelDTO();
        expertEvaluationExcelDTO.setExpertDimensionEvaluations(expertDimensionEvaluations);
        return expertEvaluationExcelDTO;
    }

    /**
     * Appends one total cell per supplier to the summary row. Evaluations are grouped by
     * supplierCompanyId, the groups ordered by CommonConvertor.sortByKey, and each group's score *
     * weight / 100 is summed at 4 places, rounding half up. Example: 80 at weight 60 and 90 at
     * weight 40 give 48.0000 + 36.0000; from the -1 marker that is 83.0000, and adding 1 gives
     * 84.0000.
     */
    public void addScoreSumExcelData(SupplierDimension supplierDimension, List<SupplierEvaluation> supplierEvaluations) {
        // Collectors.groupingBy rejects a null key, so every evaluation must carry a
        // supplierCompanyId. Cells are appended in the iteration order of the sorted map.
        Map<Long, List<SupplierEvaluation>> collect = supplierEvaluations.stream().collect(Collectors.groupingBy(SupplierEvaluation::getSupplierCompanyId));
        Map<Long, List<SupplierEvaluation>> longListMap = CommonConvertor.sortByKey(collect, false);
        for (Map.Entry<Long, List<SupplierEvaluation>> longListEntry : longListMap.entrySet()) {
            // -1 is a marker that is added back below; only evaluations with both score and weight
            // are added, and hasScore records whether that supplier had anything usable.
            BigDecimal sumScore = new BigDecimal(-1);
            boolean hasScore = false;
            for (SupplierEvaluation supplierEvaluation : longListEntry.getValue()) {
                if (supplierEvaluation != null && supplierEvaluation.getScore() != null && supplierEvaluation.getWeight() != null) {
                    // 得分*权重
                    sumScore = sumScore.add(supplierEvaluation.getScore().multiply(supplierEvaluation.getWeight()).divide(BigDecimal.valueOf(100), 4, BigDecimal.ROUND_HALF_UP));
                    hasScore = true;
                }
            }
            // A supplier with no usable score gets an empty-text cell rather than 0. The 100%
            // weight label is set only once at least one supplier has a real total.
            if (!hasScore) {
                supplierDimension.getSupplierEvaluations().add(new SupplierEvaluation(""));
            } else {
                sumScore = sumScore.add(BigDecimal.ONE);
                supplierDimension.getSupplierEvaluations().add(new SupplierEvaluation(sumScore));
                // 汇总行权重为100%
                supplierDimension.setWeightShow("100.00%");
            }
        }
    }

    /**
     * Pages the indicator details of one summary. For PASS-type indicators it derives passStatus
     * from the counts: both counts above zero give PART_PASS, only unpassed gives UN_PASS, and
     * only passed gives ALL_PASS. When both counts are 0, passStatus keeps the value it was loaded
     * with. Example: passCount 3 and unpassCount 1 give PART_PASS.
     */
    @Override
    public Page<EvaluateSummaryDetailDTO> evaluateSummaryDetail(Long organizationId, Long evaluateSummaryId, PageRequest pageRequest) {
        Page<EvaluateSummaryDetailDTO> evaluateSummaryDetailDTOS = PageHelper.doPageAndSort(pageRequest,
                () -> evaluateSummaryRepository.evaluateSummaryDetail(organizationId, evaluateSummaryId));

        evaluateSummaryDetailDTOS.forEach(e -> {
            if ("PASS".equals(e.getIndicateType())) {
                if (e.getPassCount() > 0 && e.getUnpassCount() > 0) {
                    e.setPassStatus("PART_PASS");
                } else if (e.getPassCount() == 0 && e.getUnpassCount() > 0) {
                    e.setPassStatus("UN_PASS");
                } else if (e.getPassCount() > 0 && e.getUnpassCount() == 0) {
                    e.setPassStatus("ALL_PASS");

                }
            }
        });

        return evaluateSummaryDetailDTOS;
    }

    /**
     * 保存评审结果时，同时更新询价/寻源状态和附件uuid
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void updateEvaluateSummary(EvaluateSummaryFullDTO evaluateSummaryFullDTO) {
        // sourceHeaderId and sourceFrom come from the first row of each map entry, and the last
        // entry processed wins. All entries are therefore expected to belong to one source header.
        Long sourceHeaderId = null;
        String sourceFrom = null;
        List<EvaluateSummary> evaluateSummaries = new ArrayList<>();
        Map<String, List<EvaluateSummaryDTO>> map = evaluateSummaryFullDTO.getEvaluateSummaryMap();
        // An empty map makes the whole method a no-op: no leader check, no row update and no
        // header change.
        Set<Map.Entry<String, List<EvaluateSummaryDTO>>> entries = map.entrySet();
        if (CollectionUtils.isNotEmpty(entries)) {
            for (Map.Entry<String, List<EvaluateSummaryDTO>> entry : entries) {
                List<EvaluateSummaryDTO> value = entry.getValue();
                List<EvaluateSummary> ess = CommonConvertor.listConvertor(EvaluateSummary.class, value);
                for (EvaluateSummary evaluateSummary : ess) {
                    //校验候选人是否填写的有评审意见
                    if (1 == evaluateSummary.getCandidateFlag() && null == evaluateSummary.getCandidateSuggestion()) {
                        throw new CommonException("error.candidate_suggestion");
                    }
                    // submitFlag 1, set by submitEvaluateSummary, marks rows SUBMITTED; any other
                    // value stores them as SAVED.
                    if (evaluateSummaryFullDTO.getSubmitFlag() == 1) {
                        evaluateSummary.setSummaryStatus("SUBMITTED");
                    } else {
                        evaluateSummary.setSummaryStatus("SAVED");
                    }

                    // The stored objectVersionNumber is copied onto each converted row, so the
                    // versioned batch update below matches the current record instead of the
                    // version the page sent.
                    EvaluateSummary real = evaluateSummaryRepository.selectByPrimaryKey(evaluateSummary.getEvaluateSummaryId());
                    evaluateSummary.setObjectVersionNumber(real.getObjectVersionNumber());
                }
                sourceHeaderId = value.get(0).getSourceHeaderId();
                sourceFrom = value.get(0).getSourceFrom();
                evaluateSummaries.addAll(ess);
            }

            //判断用户是否是评标负责人
            if (!BaseConstants.Flag.YES.equals(evaluateDomainService.selectCurrentUserIsEvaluateLeader(sourceHeaderId, sourceFrom)) && !Integer.valueOf(2).equals(evaluateSummaryFullDTO.getWorkFlag())) {
                throw new CommonException("error.user_not_evaluate_leader");
            }
            // Rows are written only when workFlag is 0 (direct) or 2 (approved). On submission
            // into approval (workFlag 1) only the header changes, and the rows are written later
            // from the snapshot.
            if (Integer.valueOf(0).equals(evaluateSummaryFullDTO.getWorkFlag()) || Integer.valueOf(2).equals(evaluateSummaryFullDTO.getWorkFlag())) {
                // Only these four columns are written, so other summary fields keep their stored
                // values; scoreRank is included so ranks computed by rankEvaluateSummary are
                // persisted.
                evaluateSummaryRepository.batchUpdateOptional(evaluateSummaries, "candidateFlag", "candidateSuggestion", "summaryStatus", "scoreRank");
            }

            // The attachment uuid is copied onto the header on every call, plain saves included.
            // The header is then written with updateByPrimaryKeySelective, which skips null
            // fields.
            if ("RFX".equals(sourceFrom)) {
                RfxHeader rfxHeader = rfxHeaderRepository.selectByPrimaryKey(sourceHeaderId);
                rfxHeader.setPreAttachmentUuid(evaluateSummaryFullDTO.getPreAttachmentUuid());

                // Submitted RFX: direct or approved submissions move to CHECK_PENDING, send the
                // STATISTICAL_CHECK_PENDING order event and notify the price-check experts.
                // Submissions into approval only move to PRE_EVALUATION_APPROVING.
                if (evaluateSummaryFullDTO.getSubmitFlag() == 1) {
                    if (Integer.valueOf(0).equals(evaluateSummaryFullDTO.getWorkFlag()) || Integer.valueOf(2).equals(evaluateSummaryFullDTO.getWorkFlag())) {
                        rfxHeader.setRfxStatus("CHECK_PENDING");
                        //发送寻源订单事件
                        sourceOrderEventSend.sourceOrderEventSend(rfxHeader, "STATISTICAL_CHECK_PENDING");
                        //发送核价专家消息
                        rfxSendMessageHandle.sendMessageForCheckExpert(rfxHeader);

                        //审批通过后记录日志
                        if (Integer.valueOf(2).equals(evaluateSummaryFullDTO.getWorkFlag())) {
                            // The action log tells an approved replay (APPROVE) from a direct
                            // submission (BEGIN_CHECK); the message text follows the current
                            // language.
                            rfxActionDomainService.insertAction(rfxHeader, "APPROVE", "zh_CN".equals(LanguageHelper.language()) ? "一阶段评审结果审批通过" : "Candidate workflow approved");
                        } else {
                            rfxActionDomainService.insertAction(rfxHeader, "BEGIN_CHECK", "zh_CN".equals(LanguageHelper.language()) ? "开始核价" : "Starting nuclear price");
                        }

                    } else if (Integer.valueOf(1).equals(evaluateSummaryFullDTO.getWorkFlag())) {
                        rfxHeader.setRfxStatus("PRE_EVALUATION_APPROVING");
                    }
                }
                rfxHeaderRepository.updateByPrimaryKeySelective(rfxHeader);
            } else {
                // Any source other than RFX is handled as a bid. Status moves match the RFX
                // branch, but no order event or expert message is sent, and a direct submission is
                // logged as PRE_EVALUATION_PENDING.
                BidHeader bidHeader = bidHeaderRepository.selectByPrimaryKey(sourceHeaderId);
                bidHeader.setPreAttachmentUuid(evaluateSummaryFullDTO.getPreAttachmentUuid());

                if (evaluateSummaryFullDTO.getSubmitFlag() == 1) {
                    if (Integer.valueOf(0).equals(evaluateSummaryFullDTO.getWorkFlag()) || Integer.valueOf(2).equals(evaluateSummaryFullDTO.getWorkFlag())) {
                        bidHeader.setBidStatus("CHECK_PENDING");

                        if (Integer.valueOf(2).equals(evaluateSummaryFullDTO.getWorkFlag())) {
                            bidActionDomainService.insertAction(bidHeader, "APPROVE", "zh_CN".equals(LanguageHelper.language()) ? "一阶段评审结果审批通过" : "Candidate workflow approved");
                        } else {
                            bidActionDomainService.insertAction(bidHeader, "PRE_EVALUATION_PENDING", "zh_CN".equals(LanguageHelper.language()) ? "确定中标候选人" : "Determine the winning candidate");
                        }

                    } else if (Integer.valueOf(1).equals(evaluateSummaryFullDTO.getWorkFlag())) {
                        bidHeader.setBidStatus("PRE_EVALUATION_APPROVING");
                    }
                }
                bidHeaderRepository.updateByPrimaryKeySelective(bidHeader);
            }
        }
    }

    /**
     * 提交评审结果时，校验是否配置工作流
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void submitEvaluateSummary(EvaluateSummaryFullDTO evaluateSummaryFullDTO) {
        // A null DTO or an empty summary map ends the submit quietly, without saving anything.
        if (Objects.isNull(evaluateSummaryFullDTO) || evaluateSummaryFullDTO.getEvaluateSummaryMap().isEmpty()) {
            return;
        }
        Long sourceHeaderId = null;
        String sourceFrom = null;
        // submitFlag is forced to 1 before saving, so updateEvaluateSummary marks every row
        // SUBMITTED and applies the submit status changes.
        evaluateSummaryFullDTO.setSubmitFlag(1);
        Set<Map.Entry<String, List<EvaluateSummaryDTO>>> entries = evaluateSummaryFullDTO.getEvaluateSummaryMap().entrySet();
        // The source is taken from the first row of the last non-empty entry. If no entry has
        // rows, the method returns below without saving.
        for (Map.Entry<String, List<EvaluateSummaryDTO>> entry : entries) {
            if (CollectionUtils.isNotEmpty(entry.getValue())) {
                sourceHeaderId = entry.getValue().get(0).getSourceHeaderId();
                sourceFrom = entry.getValue().get(0).getSourceFrom();
            }
        }
        if (Objects.isNull(sourceHeaderId) || StringUtils.isBlank(sourceFrom)) {
            return;
        }
        SourceTemplate sourceTemplate = null;
        RfxHeader rfxHeader = null;
        BidHeader bidHeader = null;
        // The template of the header decides how pre-evaluation results are approved. A missing
        // bid header or a missing template makes the method return without saving.
        if ("RFX".equals(sourceFrom)) {
            //如果是询价
            rfxHeader = rfxHeaderRepository.selectByPrimaryKey(sourceHeaderId);
            sourceTemplate = sourceTemplateRepository.selectBySourceTemplateId(rfxHeader.getTemplateId());
        } else {
            //寻源
            bidHeader = bidHeaderRepository.selectByPrimaryKey(sourceHeaderId);
            if (Objects.nonNull(bidHeader)) {
                Long templateId = bidHeader.getTemplateId();
                sourceTemplate = sourceTemplateRepository.selectBySourceTemplateId(templateId);
            }
        }
        if (Objects.isNull(sourceTemplate)) {
            return;
        }
        // WFL saves with workFlag 1 (header to PRE_EVALUATION_APPROVING, rows not yet written) and
        // then starts the workflow. EXT saves nothing here. Any other approval type saves directly
        // with workFlag 0.
        if ("WFL".equals(sourceTemplate.getPreApproveType())) {
            //发起工作流
            evaluateSummaryFullDTO.setWorkFlag(1);
            updateEvaluateSummary(evaluateSummaryFullDTO);
            // dealWithWork runs after the save inside the same transaction, so an exception while
            // recording or starting the workflow also rolls back the status change.
            dealWithWork(sourceFrom, rfxHeader, bidHeader, evaluateSummaryFullDTO);
        } else if (!"EXT".equals(sourceTemplate.getPreApproveType())) {
            evaluateSummaryFullDTO.setWorkFlag(0);
            updateEvaluateSummary(evaluateSummaryFullDTO);
        }
    }

    /**
     * Records a WorkflowAssign for the approval and starts the workflow. The header is attached
     * according to sourceFrom, and the full summary DTO is stored as JSON so that the approve
     * callback can replay it. totalAmount is the sum of all rows' totalAmount across every entry.
     * The record is inserted before submitEvaluateSummaryWFL runs, because that method reads the
     * record's id, source and header id for the variables and business key.
     */
    @Override
    public void dealWithWork(String sourceFrom, RfxHeader rfxHeader, BidHeader bidHeader, EvaluateSummaryFullDTO evaluateSummaryFullDTO) {
        WorkflowAssign workflowAssign = new WorkflowAssign();
        Long tenantId = null;
        if ("RFX".equals(sourceFrom) && Objects.nonNull(rfxHeader)) {
            workflowAssign.setRfxHeader(rfxHeader);
            tenantId = rfxHeader.getTenantId();
        } else if (Objects.nonNull(bidHeader)) {
            workflowAssign.setBidHeader(bidHeader);
            tenantId = bidHeader.getTenantId();
        }

        //保存评审数据，审批通过后据此更新评审结果
        if (Objects.nonNull(evaluateSummaryFullDTO)) {
            // When called from submitEvaluateSummary, the snapshot holds submitFlag 1 and workFlag
            // 1; preApprovedEvaluateSummary overwrites workFlag with 2 before replaying it.
            String workData = JSON.toJSONString(evaluateSummaryFullDTO);
            workflowAssign.setWorkflowData(workData);
            Map<String, List<EvaluateSummaryDTO>> evaluateSummaryMap = evaluateSummaryFullDTO.getEvaluateSummaryMap();
            List<EvaluateSummaryDTO> evaluateSummaryDTOList = new ArrayList<>();
            if (Objects.nonNull(evaluateSummaryMap)){
                evaluateSummaryMap.forEach((key,value)->{
                    if (CollectionUtils.isEmpty(value)){
                        return;
                    }
                    evaluateSummaryDTOList.addAll(value);
                });
            }
            if (CollectionUtils.isNotEmpty(evaluateSummaryDTOList)) {
                // reduce has no start value and yields an empty Optional only for an empty stream,
                // which the check above rules out; so whenever there are rows, totalAmount is set.
                Optional<BigDecimal> reduce = evaluateSummaryDTOList.stream().map(EvaluateSummaryDTO::getTotalAmount).reduce((result, currentValue) -> result.add(currentValue));
                reduce.ifPresent(workflowAssign::setTotalAmount);
            }
        }
        workflowAssign.setSourceFrom(sourceFrom);
        workflowAssignRepository.insertSelective(workflowAssign);
        submitEvaluateSummaryWFL(tenantId, workflowAssign);
    }

    /**
     * Builds the process variables and starts the SSRC.BID_PENDING_APPROVAL workflow for an
     * inserted WorkflowAssign. The variables carry the tenant, assignment id, lower-cased source
     * type, header id and total amount. They also carry the expert and leader id lists joined by
     * commas, the creator's employee number with a skipFlag, and the source number and title. The
     * creator's employee number is passed as the starter, or null when none is found.
     */
    private void submitEvaluateSummaryWFL(Long tenantId, WorkflowAssign workflowAssign) {
        String employeeNum = null;
        List<RestVariable> variables = new ArrayList<>();
        RestVariable restVariable1 = new RestVariable();
        restVariable1.setName("tenantId");
        restVariable1.setValue(tenantId.toString());
        // tenantId is set on the record before the two expert queries below, which receive the
        // whole record as their filter.
        workflowAssign.setTenantId(tenantId);

        RestVariable restVariable2 = new RestVariable();
        restVariable2.setName("workflowAssignId");
        restVariable2.setValue(workflowAssign.getWorkflowAssignId().toString());

        RestVariable restVariable3 = new RestVariable();
        restVariable3.setName("sourceFrom");
        restVariable3.setValue(workflowAssign.getSourceFrom().toLowerCase());

        RestVariable restVariable4 = new RestVariable();
        restVariable4.setName("sourceHeaderId");
        restVariable4.setValue(workflowAssign.getSourceHeaderId().toString());
        RestVariable restVariable5 = new RestVariable();
        restVariable5.setName("totalAmount");
        restVariable5.setValue(workflowAssign.getTotalAmount());

        // The first query runs without leaderFlag and returns the ids of all matching experts; the
        // variable is added only when the list is non-empty.
        List<String> ids = evaluateExpertRepository.selectByEvaluateExpert(workflowAssign);

        if (CollectionUtils.isNotEmpty(ids)) {
            RestVariable restVariable6 = new RestVariable();
            restVariable6.setName("evaluateExperts");
            String collect = String.join(",", ids);
            restVariable6.setValue(collect);
            restVariable6.setType(String.class.getSimpleName().toLowerCase());
            variables.add(restVariable6);
        }

        // Setting leaderFlag to 1 on the same record turns the second query into the leader
        // lookup. The flag stays set on the record after this method returns.
        workflowAssign.setLeaderFlag(1);
        List<String> leaderList = evaluateExpertRepository.selectByEvaluateExpert(workflowAssign);
        if (CollectionUtils.isNotEmpty(leaderList)) {
            String collect = String.join(",", leaderList);
            RestVariable restVariable7 = new RestVariable();
            restVariable7.setName("evaluateSummaryExperts");
            restVariable7.setValue(collect);
            restVariable7.setType(String.class.getSimpleName().toLowerCase());
            variables.add(restVariable7);
        }
        // sourceNum and sourceTitle are always added, with null values when the header cannot be
        // found.
        RestVariable restVariable9 = new RestVariable();
        RestVariable restVariable10 = new RestVariable();
        restVariable9.setName("sourceNum");
        restVariable10.setName("sourceTitle");
        restVariable9.setType(String.class.getSimpleName().toLowerCase());
        restVariable10.setType(String.class.getSimpleName().toLowerCase());
        if ("RFX".equals(workflowAssign.getSourceFrom())) {
            RfxHeader rfxHeader = rfxHeaderRepository.selectByPrimaryKey(workflowAssign.getSourceHeaderId());
            if (Objects.nonNull(rfxHeader)) {
                // employeeNum and skipFlag are added only when the header's creator maps to a
                // non-blank employee number; otherwise neither variable is sent.
                employeeNum = EmployeeHelper.getEmployeeNum(rfxHeader.getCreatedBy(), rfxHeader.getTenantId());
                if (StringUtils.isNotBlank(employeeNum)) {
                    RestVariable restVariable8 = new RestVariable();
                    restVariable8.setName("employeeNum");
                    restVariable8.setValue(employeeNum);
                    restVariable8.setType(String.class.getSimpleName().toLowerCase());
                    variables.add(restVariable8);
                    dealWithSkipFlag(rfxHeader, variables, employeeNum);
                }
                restVariable9.setValue(rfxHeader.getRfxNum());
                restVariable10.setValue(rfxHeader.getRfxTitle());
            }
        } else {
            BidHeader bidHeader = bidHeaderRepository.selectByPrimaryKey(workflowAssign.getSourceHeaderId());
            if (Objects.nonNull(bidHeader)) {
                employeeNum = EmployeeHelper.getEmployeeNum(bidHeader.getCreatedBy(), bidHeader.getTenantId());
                if (StringUtils.isNotBlank(employeeNum)) {
                    RestVariable restVariable8 = new RestVariable();
                    restVariable8.setName("employeeNum");
                    restVariable8.setValue(employeeNum);
                    restVariable8.setType(String.class.getSimpleName().toLowerCase());
                    variables.add(restVariable8);
                    dealWithSkipFlag(bidHeader, variables, employeeNum);
                }
                restVariable9.setValue(bidHeader.getBidNum());
                restVariable10.setValue(bidHeader.getBidTitle());
            }
        }

        // Types are assigned here, after the branches and before the variables are handed to
        // startWorkflow: totalAmount is declared double and the other fixed variables string.
        restVariable1.setType(String.class.getSimpleName().toLowerCase());
        restVariable2.setType(String.class.getSimpleName().toLowerCase());
        restVariable3.setType(String.class.getSimpleName().toLowerCase());
        restVariable4.setType(String.class.getSimpleName().toLowerCase());
        restVariable5.setType("double");
        variables.add(restVariable1);
        variables.add(restVariable2);
        variables.add(restVariable3);
        variables.add(restVariable4);
        variables.add(restVariable5);

        variables.add(restVariable9);
        variables.add(restVariable10);

        // The business key is built from the pattern SSRC_WFLASSIGN_%s_%s with the assignment id
        // and tenant id, so each WorkflowAssign row starts its own process instance.
        String businessKey = BusinessKeyUtil.generateBusinessKey("SSRC_WFLASSIGN_%s_%s", workflowAssign.getWorkflowAssignId(), tenantId);
        workflowService.startWorkflow("SSRC.BID_PENDING_APPROVAL", businessKey,
                "SSRC.BID_PENDING_APPROVAL", variables, employeeNum, tenantId);
    }

    /**
     * Adds a skipFlag variable, typed double, holding the number of leader levels found above the
     * employee, as counted by selectParentEmployeeNum from 0. An object that is neither an
     * RfxHeader nor a BidHeader leaves it at 0.
     */
    private void dealWithSkipFlag(Object object, List<RestVariable> variables, String employeeNum) {
        //关注哪些审批的节点跳过
        Long skipFlag = 0L;
        List<String> employeeList = new ArrayList<>();
        employeeList.add(employeeNum);
        if (object instanceof RfxHeader) {
            RfxHeader rfxHeader = (RfxHeader) object;
            skipFlag = selectParentEmployeeNum(skipFlag, employeeList, rfxHeader.getTenantId());
        } else if (object instanceof BidHeader) {
            BidHeader bidHeader = (BidHeader) object;
            skipFlag = selectParentEmployeeNum(skipFlag, employeeList, bidHeader.getTenantId());
        }
        RestVariable restVariable = new RestVariable();
        restVariable.setName("skipFlag");
        restVariable.setType("double");
        restVariable.setValue(skipFlag);

        variables.add(restVariable);
    }

    /**
     * Walks up the leader chain one level per call. Each call looks up the leaders of the current
     * list and adds 1 if any are found, then recurses with those leaders. It stops when a level
     * returns nothing or once the count is above 3, so the result is at most 4 even if the chain
     * loops. Example: creator, then L1, then L2 with no leader gives 0, 1, 2, and the result is 2.
     */
    private Long selectParentEmployeeNum(Long skipFlag, List<String> employeeNum, Long tenantId) {
        if (CollectionUtils.isEmpty(employeeNum) || skipFlag > 3) {
            return skipFlag;
        }
        List<String> parentEmployee = evaluateExpertRepository.listEvaluateExpertLeader(employeeNum, tenantId);
        if (CollectionUtils.isNotEmpty(parentEmployee)) {
            skipFlag += 1;
        }
        return selectParentEmployeeNum(skipFlag, parentEmployee, tenantId);
    }


    /**
     * 设置当前用户是否处理该进度节点
     */
    private void setNextProgressUserFlag(ProgressDTO progress, SourceParamVO sourceParam) {
        // Only users registered as experts on this source can act on any step. The lookup filters
        // by tenant, header, source type and the current user's id, and an empty result leaves the
        // flag unset.
        EvaluateExpert evaluateExpertParam = new EvaluateExpert(sourceParam.getTenantId(), sourceParam.getSourceHeaderId(), sourceParam.getSourceFrom());
        evaluateExpertParam.setExpertUserId(DetailsHelper.getUserDetails().getUserId());
        List<EvaluateExpert> evaluateExpertParamList = evaluateExpertRepository.selectEvaluateExpert(evaluateExpertParam);
        if (CollectionUtils.isEmpty(evaluateExpertParamList)) {
            return;
        }
        // SYNC: step 0 belongs to a team leader of the current round and step 1 to the evaluation
        // leader, and later steps never get the flag. Roles follow progressSequence, not the step
        // name, so a leading ROUND_QUOTATION step shifts which names they land on.
        if ("SYNC".equals(sourceParam.getOpenBidOrder())) {
            if (0 == progress.getProgressSequence()) {
                setTeamLeader(progress, sourceParam, evaluateExpertParamList);
            }
            if (1 == progress.getProgressSequence()) {
                setEvaluateLeader(progress, evaluateExpertParamList);
            }
        } else {
            // Other orders: steps 0 and 2 need a team leader of the current round, step 1 accepts
            // any expert on the source, and steps 3 and later need the evaluation leader.
            switch (progress.getProgressSequence()) {
                case 0:
                case 2:
                    setTeamLeader(progress, sourceParam, evaluateExpertParamList);
                    break;
                case 1:
                    if (CollectionUtils.isNotEmpty(evaluateExpertParamList)) {
                        progress.setNextProgressUserFlag(BaseConstants.Flag.YES);
                    }
                    break;
                default:
                    setEvaluateLeader(progress, evaluateExpertParamList);
            }
        }
    }

    /**
     * 设置是否展示招标负责人的标志
     */
    private void setEvaluateLeader(ProgressDTO progress, List<EvaluateExpert> evaluateExpertParamList) {
        evaluateExpertParamList.forEach(evaluateExpert -> {
            if (BaseConstants.Flag.YES.equals(evaluateExpert.getEvaluateLeaderFlag())) {
                progress.setNextProgressUserFlag(BaseConstants.Flag.YES);
            }
        });
    }

    /**
     * 标记组长是否展示评审结果
     */
    private void setTeamLeader(ProgressDTO progress, SourceParamVO sourceParam, List<EvaluateExpert> evaluateExpertParamList) {
        // Requires an expert row with leaderFlag YES whose sequence equals the current round;
        // currentSequenceNum must not be null, since equals is called on it.
        evaluateExpertParamList.forEach(evaluateExpert -> {
            if (BaseConstants.Flag.YES.equals(evaluateExpert.getLeaderFlag()) &&
                    sourceParam.getCurrentSequenceNum().equals(evaluateExpert.getSequenceNum())) {
                progress.setNextProgressUserFlag(BaseConstants.Flag.YES);
            }
        });
    }

    /**
     * 获取同步开标的进度列表
     */
    private List<ProgressDTO> getThreeProgressList(SourceParamVO sourceParam) {
        // The double-brace LinkedList is an anonymous subclass whose initializer adds the steps.
        // During a quotation round a leading ROUND_QUOTATION step shifts the other sequence
        // numbers by one.
        List<ProgressDTO> threeProgressList = new LinkedList<ProgressDTO>() {{
            if ("ROUND_QUOTATION".equals(sourceParam.getSourceStatus())) {
                add(new ProgressDTO(sourceParam.getSourceFrom(), "ROUND_QUOTATION", 0));
                add(new ProgressDTO(sourceParam.getSourceFrom(), "SCORING", 1));
                add(new ProgressDTO(sourceParam.getSourceFrom(), "BID_EVALUATION_PENDING", 2));
                add(new ProgressDTO(sourceParam.getSourceFrom(), "PRE_EVALUATION_PENDING", 3));
            } else {
                add(new ProgressDTO(sourceParam.getSourceFrom(), "SCORING", 0));
                add(new ProgressDTO(sourceParam.getSourceFrom(), "BID_EVALUATION_PENDING", 1));
                add(new ProgressDTO(sourceParam.getSourceFrom(), "PRE_EVALUATION_PENDING", 2));
            }
        }};
        // Each step is first matched on its plain name; for RFX the _RFX suffix is then appended
        // within the same pass and the suffixed checks run.
        threeProgressList.forEach(progressDTO -> {

            if (progressDTO.getProgressName().equals(sourceParam.getSourceStatus())) {
                progressDTO.setIsCurrentFlag(BaseConstants.Flag.YES);
                setNextProgressUserFlag(progressDTO, sourceParam);
            }

            // 候选人审批中或已拒绝
            if (Arrays.asList("PRE_EVALUATION_APPROVING", "PRE_EVALUATION_PENDING_REJECT")
                    .contains(sourceParam.getSourceStatus()) && "PRE_EVALUATION_PENDING".equals(progressDTO.getProgressName())) {
                progressDTO.setIsCurrentFlag(BaseConstants.Flag.YES);
                setNextProgressUserFlag(progressDTO, sourceParam);
            }

            // RFX status RFX_EVALUATION_PENDING matches no step name, so it is mapped here onto
            // the BID_EVALUATION_PENDING step after the suffix is added. The returned RFX names
            // all end in _RFX.
            if ("RFX".equals(sourceParam.getSourceFrom())) {
                // 询价单的进度名追加后缀
                progressDTO.setProgressName(progressDTO.getProgressName() + "_" + "RFX");
                // 询比价待评审
                if ("RFX_EVALUATION_PENDING".equals(sourceParam.getSourceStatus()) &&
                        ("BID_EVALUATION_PENDING" + "_" + "RFX").equals(progressDTO.getProgressName())) {
                    progressDTO.setIsCurrentFlag(BaseConstants.Flag.YES);
                    setNextProgressUserFlag(progressDTO, sourceParam);
                }
                // 待确定中标候选人
                String evaluateName = "PRE_EVALUATION_PENDING" + "_" + "RFX";
                // For RFX the approving or rejected check runs again on the suffixed name. Setting
                // the flags a second time changes nothing, because both setters only ever set YES.
                if (Arrays.asList("PRE_EVALUATION_APPROVING", "PRE_EVALUATION_PENDING_REJECT").contains(sourceParam.getSourceStatus()) &&
                        evaluateName.equals(progressDTO.getProgressName())) {
                    progressDTO.setIsCurrentFlag(BaseConstants.Flag.YES);
                    setNextProgressUserFlag(progressDTO, sourceParam);
                }
            }
        });
        return threeProgressList;
    }

    /**
     * TECH_FIRST lists technology scoring and summary before the business steps, and every other
     * order puts business first. The current step is marked while the names are still plain, and
     * the _RFX suffix is added only afterwards.
     */
    private List<ProgressDTO> getFiveProgressList(SourceParamVO sourceParam) {
        if ("TECH_FIRST".equals(sourceParam.getOpenBidOrder())) {
            List<ProgressDTO> techProgressList = new LinkedList<ProgressDTO>() {{
                add(new ProgressDTO(sourceParam.getSourceFrom(), "TECHNOLOGY_SCORING", 0));
                add(new ProgressDTO(sourceParam.getSourceFrom(), "TECHNOLOGY_SUMMARY", 1));
                if ("ROUND_QUOTATION".equals(sourceParam.getSourceStatus())) {
                    add(new ProgressDTO(sourceParam.getSourceFrom(), "ROUND_QUOTATION", 2));
                    add(new ProgressDTO(sourceParam.getSourceFrom(), "BUSINESS_SCORING", 3));
                    add(new ProgressDTO(sourceParam.getSourceFrom(), "BUSINESS_SUMMARY", 4));
                    add(new ProgressDTO(sourceParam.getSourceFrom(), "PRE_EVALUATION_PENDING", 5));
                } else {
                    add(new ProgressDTO(sourceParam.getSourceFrom(), "BUSINESS_SCORING", 2));
                    add(new ProgressDTO(sourceParam.getSourceFrom(), "BUSINESS_SUMMARY", 3));
                    add(new ProgressDTO(sourceParam.getSourceFrom(), "PRE_EVALUATION_PENDING", 4));
                }
            }};
            setFiveProgressIsCurrent(techProgressList, sourceParam);

            if ("RFX".equals(sourceParam.getSourceFrom())) {
                techProgressList.forEach(progressDTO -> {
                    progressDTO.setProgressName(progressDTO.getProgressName() + "_" + "RFX");
                });
            }
            return techProgressList;
        }
        // During a quotation round a leading ROUND_QUOTATION step is added, and every later step's
        // sequence number moves up by one, which also moves the role checks in
        // setNextProgressUserFlag.
        List<ProgressDTO> businessProgressList = new LinkedList<ProgressDTO>() {{
            if ("ROUND_QUOTATION".equals(sourceParam.getSourceStatus())) {
                add(new ProgressDTO(sourceParam.getSourceFrom(), "ROUND_QUOTATION", 0));
                add(new ProgressDTO(sourceParam.getSourceFrom(), "BUSINESS_SCORING", 1));
                add(new ProgressDTO(sourceParam.getSourceFrom(), "BUSINESS_SUMMARY", 2));
                add(new ProgressDTO(sourceParam.getSourceFrom(), "TECHNOLOGY_SCORING", 3));
                add(new ProgressDTO(sourceParam.getSourceFrom(), "TECHNOLOGY_SUMMARY", 4));
                add(new ProgressDTO(sourceParam.getSourceFrom(), "PRE_EVALUATION_PENDING", 5));
            } else {
                add(new ProgressDTO(sourceParam.getSourceFrom(), "BUSINESS_SCORING", 0));
                add(new ProgressDTO(sourceParam.getSourceFrom(), "BUSINESS_SUMMARY", 1));
                add(new ProgressDTO(sourceParam.getSourceFrom(), "TECHNOLOGY_SCORING", 2));
                add(new ProgressDTO(sourceParam.getSourceFrom(), "TECHNOLOGY_SUMMARY", 3));
                add(new ProgressDTO(sourceParam.getSourceFrom(), "PRE_EVALUATION_PENDING", 4));
            }
        }};
        setFiveProgressIsCurrent(businessProgressList, sourceParam);

        if ("RFX".equals(sourceParam.getSourceFrom())) {
            businessProgressList.forEach(progressDTO -> {
                progressDTO.setProgressName(progressDTO.getProgressName() + "_" + "RFX");
            });
        }

        return businessProgressList;
    }

    /**
     * Marks current steps in a fixed order of rules: an exact status name, then the approving or
     * rejected candidate state, then the team mapping below. The exact and candidate rules end
     * processing for that step with return. Several steps can end up marked when more than one
     * rule matches different steps.
     */
    private void setFiveProgressIsCurrent(List<ProgressDTO> progressList, SourceParamVO sourceParam) {
        progressList.forEach(progressDTO -> {
            // 进度名与当前状态一致
            if (progressDTO.getProgressName().equals(sourceParam.getSourceStatus())) {
                progressDTO.setIsCurrentFlag(BaseConstants.Flag.YES);
                setNextProgressUserFlag(progressDTO, sourceParam);
                return;
            }
            // 候选人审批中或已拒绝
            if ("RFX".equals(sourceParam.getSourceFrom())) {
                if (Arrays.asList("PRE_EVALUATION_APPROVING", "PRE_EVALUATION_PENDING_REJECT")
                        .contains(sourceParam.getSourceStatus()) && "PRE_EVALUATION_PENDING".equals(progressDTO.getProgressName())) {
                    progressDTO.setIsCurrentFlag(BaseConstants.Flag.YES);
                    setNextProgressUserFlag(progressDTO, sourceParam);
                    return;
                }
            } else {
                String evaluateName = "PRE_EVALUATION_PENDING";
                if (Arrays.asList("PRE_EVALUATION_APPROVING", "PRE_EVALUATION_PENDING_REJECT")
                        .contains(sourceParam.getSourceStatus()) && evaluateName.equals(progressDTO.getProgressName())) {
                    progressDTO.setIsCurrentFlag(BaseConstants.Flag.YES);
                    setNextProgressUserFlag(progressDTO, sourceParam);
                    return;
                }
            }

            // SCORING and the two summary-pending statuses are shared by both teams, so
            // currentTeam decides whether the business or the technology step is current; contains
            // matches the step names.
            if ("BUSINESS".equals(sourceParam.getCurrentTeam())) {
                //商务评分
                if ("SCORING".equals(sourceParam.getSourceStatus()) && progressDTO.getProgressName().contains("BUSINESS_SCORING")) {
                    progressDTO.setIsCurrentFlag(BaseConstants.Flag.YES);
                    setNextProgressUserFlag(progressDTO, sourceParam);
                }

                //寻源投标评级
                if ("BID_EVALUATION_PENDING".equals(sourceParam.getSourceStatus()) && progressDTO.getProgressName().contains("BUSINESS_SUMMARY")) {
                    progressDTO.setIsCurrentFlag(BaseConstants.Flag.YES);
                    setNextProgressUserFlag(progressDTO, sourceParam);
                }

                //询比价询价评级
                if ("RFX_EVALUATION_PENDING".equals(sourceParam.getSourceStatus()) && progressDTO.getProgressName().contains("BUSINESS_SUMMARY")) {
                    progressDTO.setIsCurrentFlag(BaseConstants.Flag.YES);
                    setNextProgressUserFlag(progressDTO, sourceParam);
                }
            }
            if ("TECHNOLOGY".equals(sourceParam.getCurrentTeam())) {
                //技术评分
                if ("SCORING".equals(sourceParam.getSourceStatus()) && progressDTO.getProgressName().contains("TECHNOLOGY_SCORING")) {
                    progressDTO.setIsCurrentFlag(BaseConstants.Flag.YES);
                    setNextProgressUserFlag(progressDTO, sourceParam);
                }

                //寻源投标评级
                if ("BID_EVALUATION_PENDING".equals(sourceParam.getSourceStatus()) && progressDTO.getProgressName().contains("TECHNOLOGY_SUMMARY")) {
                    progressDTO.setIsCurrentFlag(BaseConstants.Flag.YES);
                    setNextProgressUserFlag(progressDTO, sourceParam);
                }

                //询比价询价评级
                if ("RFX_EVALUATION_PENDING".equals(sourceParam.getSourceStatus()) && progressDTO.getProgressName().contains("TECHNOLOGY_SUMMARY")) {
                    progressDTO.setIsCurrentFlag(BaseConstants.Flag.YES);
                    setNextProgressUserFlag(progressDTO, sourceParam);
                }
            }
        });
    }

    /**
     * 未排名时按总分设置排名（总分相同则排名相同），并默认设置候选人
     */
    private void rankEvaluateSummary(List<EvaluateSummaryDTO> evaluateSummaryDTO) {
        // Ranking runs only when the first row has no rank, so ranks and candidate flags saved
        // earlier are kept. Ranks come from list position, so the list must already be ordered by
        // score, best first.
        if (null == evaluateSummaryDTO.get(0).getScoreRank()) {
            Integer rank = 0;
            Integer candidateCount = 2;
            BigDecimal currScore = null;
            for (int i = 0; i < evaluateSummaryDTO.size(); i++) {
                //设置候选人，默认前三个有效供应商
                if (BaseConstants.Flag.NO.equals(evaluateSummaryDTO.get(i).getInvalidFlag())) {
                    // candidateCount starts at 2 and is compared before it is decremented, so the
                    // first three rows with invalidFlag NO become candidates (2, 1 and 0 pass; -1
                    // fails). Rows with any other invalidFlag, null included, are skipped, and
                    // other rows' flags are not reset.
                    if (candidateCount-- >= 0) {
                        evaluateSummaryDTO.get(i).setCandidateFlag(BaseConstants.Flag.YES);
                    }
                }
                //总分变化时排名取当前位置，无总分的沿用上一排名
                if (evaluateSummaryDTO.get(i).getScore() != null && !evaluateSummaryDTO.get(i).getScore().equals(currScore)) {
                    currScore = evaluateSummaryDTO.get(i).getScore();
                    rank = i + 1;
                }
                evaluateSummaryDTO.get(i).setScoreRank(new Long(rank));
            }
        }
    }
}
