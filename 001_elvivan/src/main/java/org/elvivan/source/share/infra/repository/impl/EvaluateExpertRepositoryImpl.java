/*
 * Provides evaluation-expert queries over EvaluateExpertMapper. Almost every method forwards its
 * arguments unchanged. Some results pass through the platform's LOV value processing via
 * ProcessLovValue, and one list is paged with PageHelper. The only method with logic of its own is
 * checkExpertEvaluateQualification, which validates its input and every returned expert before
 * handing the list back. Calls share no state beyond the injected mapper.
 */
package org.elvivan.source.share.infra.repository.impl;

import io.choerodon.core.domain.Page;
import io.choerodon.core.exception.CommonException;
import io.choerodon.mybatis.pagehelper.PageHelper;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.List;

import org.hzero.boot.platform.lov.annotation.ProcessLovValue;
import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;
import org.elvivan.source.bid.domain.entity.WorkflowAssign;
import org.elvivan.source.rfx.api.dto.ExpertScoreDetailDTO;
import org.elvivan.source.rfx.domain.entity.RfxHeader;
import org.elvivan.source.share.api.dto.EvaluateScoreQueryDTO;
import org.elvivan.source.share.domain.entity.EvaluateExpert;
import org.elvivan.source.share.domain.repository.EvaluateExpertRepository;
import org.elvivan.source.share.infra.mapper.EvaluateExpertMapper;

@Component
public class EvaluateExpertRepositoryImpl extends BaseRepositoryImpl<EvaluateExpert> implements EvaluateExpertRepository {

    @Autowired
    private EvaluateExpertMapper evaluateExpertMapper;

    @Override
    public List<EvaluateExpert> listEvaluateExpert(EvaluateExpert evaluateExpert) {
        return evaluateExpertMapper.listEvaluateExpert(evaluateExpert);
    }

    /**
     * ProcessLovValue applies the platform's LOV value processing to the experts returned by the
     * mapper query.
     */
    @ProcessLovValue
    @Override
    public List<EvaluateExpert> queryEvaluateExpert(Long tenantId, Long sourceHeaderId, String sourceFrom, String currentStatus, String rfxCategory) {
        return evaluateExpertMapper.queryEvaluateExpert(tenantId, sourceHeaderId, sourceFrom, currentStatus, rfxCategory);
    }

    @Override
    public int checkExpertEvaluateLeaderFlag(Long tenantId, Long sourceHeaderId, String sourceFrom) {
        // Returns the mapper's count unchanged rather than a boolean, so the caller decides how a
        // count of zero or more is read.
        return evaluateExpertMapper.selectExpertEvaluateLeaderFlagCount(tenantId, sourceHeaderId, sourceFrom);
    }

    @Override
    public List<EvaluateExpert> selectEvaluateExpert(EvaluateExpert evaluateExpertParam) {
        return evaluateExpertMapper.selectEvaluateExpert(evaluateExpertParam);
    }

    @Override
    public Page<EvaluateExpert> expertInfoPage(PageRequest pageRequest, EvaluateExpert evaluateExpert) {
        // The mapper call sits inside the lambda so that PageHelper applies the page and sort from
        // pageRequest to that query.
        return  PageHelper.doPageAndSort(pageRequest, () ->evaluateExpertMapper.expertInfo(evaluateExpert));
    }

    @Override
    public int selectExpertScoreNumByExpertIdAndSourceHeaderId(EvaluateScoreQueryDTO evaluateScoreQueryDTO) {
        return evaluateExpertMapper.selectExpertScoreNumByExpertIdAndSourceHeaderId(evaluateScoreQueryDTO);
    }

    @Override
    public List<EvaluateExpert> listEvaluateExpertByIds(List<Long> evaluateExpertIds, String sourcForm) {
        // The id list and the source value go to the mapper exactly as given.
        return evaluateExpertMapper.listEvaluateExpertByIds(evaluateExpertIds, sourcForm);
    }

    @Override
    public List<EvaluateExpert> checkExpertEvaluateQualification(Long tenantId, List<Long> evaluateScoreIds) {
        // Rejects a null or empty id list before any query runs, so the mapper always receives at
        // least one score id.
        if (CollectionUtils.isEmpty(evaluateScoreIds)) {
            throw new CommonException("evaluate_score_id_can_not_be_null");
        }
        List<EvaluateExpert> evaluateExperts = evaluateExpertMapper.selectEvaluateExpertByEvaluateScoreIds(tenantId, evaluateScoreIds);
        // Handles a null mapper result. An empty list passes this check, and the method then
        // returns it without raising any error.
        if (evaluateExperts == null) {
            throw new CommonException("error.data_not_exists");
        }
        // Checks experts in list order and fails on the first violation. expertStatus is tested
        // before scoredStatus, so an expert with both set to NEW raises the expert-status error.
        // Example: with A (expertStatus not NEW, scoredStatus NEW) followed by B (expertStatus
        // NEW), the call fails on A with the scored-status message.
        for (EvaluateExpert evaluateExpert : evaluateExperts) {
            if ("NEW".equals(evaluateExpert.getExpertStatus())) {
                throw new CommonException("error_expert_status_is_new_can_not_evaluate");
            }
            if ("NEW".equals(evaluateExpert.getScoredStatus())) {
                throw new CommonException("error_scored_status_is_new_can_not_evaluate");
            }
        }
        // Reached only when no expert has either status equal to NEW. The comparison is
        // case-sensitive, so a null or lowercase status passes.
        return evaluateExperts;
    }

    @Override
    public Integer selectLeaderFlagByUserId(EvaluateExpert evaluateExpert) {
        // Returns Integer, so a null from the mapper reaches the caller as null instead of being
        // unboxed here.
        return evaluateExpertMapper.selectLeaderFlagByUserId(evaluateExpert);
    }

    /**
     * LOV processing applies to the single leader the mapper returns for the given bid header
     * filter.
     */
    @ProcessLovValue
    @Override
    public EvaluateExpert selectEvaluateLeaderByBidHeader(EvaluateExpert evaluateExpert) {
        return evaluateExpertMapper.selectEvaluateLeaderByBidHeader(evaluateExpert);
    }

    @Override
    public List<EvaluateExpert> listEvaluateExpertCombine(EvaluateExpert evaluateExpert) {
        return evaluateExpertMapper.listEvaluateExpertCombine(evaluateExpert);
    }

    @Override
    public List<String> selectByEvaluateExpert(WorkflowAssign workflowAssign) {
        return evaluateExpertMapper.selectByEvaluateExpert(workflowAssign);
    }

    @Override
    public List<String> listEvaluateExpertLeader(List<String> longList, Long tenantId) {
        return evaluateExpertMapper.listEvaluateExpertLeader(longList, tenantId);
    }

    /**
     * The whole RfxHeader object goes to the mapper as the filter. LOV processing applies to each
     * returned team member.
     */
    @ProcessLovValue
    @Override
    public List<EvaluateExpert> selectCurrentTeamBySourceHeader(RfxHeader header) {
        return evaluateExpertMapper.selectCurrentTeamBySourceHeader(header);
    }

    @Override
    public List<ExpertScoreDetailDTO> selectExpertScoreDetailForProgress(Long tenantId, Long rfxHeaderId, String rfxCategory) {
        // Returns progress rows as ExpertScoreDetailDTO rather than entities, filtered by tenant,
        // RFX header id and category.
        return evaluateExpertMapper.selectExpertScoreDetailForProgress(tenantId, rfxHeaderId, rfxCategory);
    }
}
