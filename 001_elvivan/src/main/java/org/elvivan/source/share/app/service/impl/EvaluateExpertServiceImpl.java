/*
 * Manages the people on an evaluation panel for a sourcing header. Listing splits the repository
 * result into business, technology and other buckets by team. Create or update hands the whole DTO
 * to the domain service, using a status taken from its first flattened expert. Removal deletes the
 * experts and their indicator assignments in one transaction, and a scoring update checks each
 * matched row before writing. The class keeps no state besides the four injected collaborators, so
 * its methods need no call order.
 */
package org.elvivan.source.share.app.service.impl;

import io.choerodon.core.exception.CommonException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.hzero.mybatis.domian.Condition;
import org.hzero.mybatis.util.Sqls;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;
import org.elvivan.source.bid.api.dto.BiddingWorkDTO;
import org.elvivan.source.rfx.app.service.common.SendMessageHandle;
import org.elvivan.source.share.api.dto.EvaluateExpertResponseDTO;
import org.elvivan.source.share.api.dto.EvaluateScoreQueryDTO;
import org.elvivan.source.share.api.dto.MessageDTO;
import org.elvivan.source.share.app.service.EvaluateExpertService;
import org.elvivan.source.share.domain.entity.EvaluateExpert;
import org.elvivan.source.share.domain.entity.EvaluateIndicAssign;
import org.elvivan.source.share.domain.repository.EvaluateExpertRepository;
import org.elvivan.source.share.domain.repository.EvaluateIndicAssignRepository;
import org.elvivan.source.share.domain.service.IEvaluateDomainService;

/**
 * 评标人员表应用服务默认实现
 */
@Service
public class EvaluateExpertServiceImpl implements EvaluateExpertService {
    private final EvaluateExpertRepository evaluateExpertRepository;
    private final IEvaluateDomainService evaluateDomainService;
    private final EvaluateIndicAssignRepository evaluateIndicAssignRepository;
    private final SendMessageHandle sendMessageHandle;

    public EvaluateExpertServiceImpl(EvaluateExpertRepository evaluateExpertRepository, IEvaluateDomainService evaluateDomainService, EvaluateIndicAssignRepository evaluateIndicAssignRepository, SendMessageHandle sendMessageHandle) {
        this.evaluateExpertRepository = evaluateExpertRepository;
        this.evaluateDomainService = evaluateDomainService;
        this.evaluateIndicAssignRepository = evaluateIndicAssignRepository;
        this.sendMessageHandle = sendMessageHandle;
    }

    @Override
    public EvaluateExpertResponseDTO listEvaluateExpert(Long organizationId, Long sourceHeaderId, String sourceFrom, String expertStatus, String bidRuleType) {
        // The repository filters on all five arguments; a null or empty result just leaves every
        // bucket below empty.
        List<EvaluateExpert> evaluateExpertList = this.evaluateExpertRepository.queryEvaluateExpert(organizationId, sourceHeaderId, sourceFrom, expertStatus, bidRuleType);
        List<EvaluateExpert> business = new ArrayList<>();
        List<EvaluateExpert> technology = new ArrayList<>();
        List<EvaluateExpert> none = new ArrayList<>();
        // Even with no rows the response always holds three non-null lists, so callers can iterate
        // without null checks.
        if (CollectionUtils.isNotEmpty(evaluateExpertList)) {
            evaluateExpertList.forEach(evaluateExperts -> {
                // The constant goes first so a null team is safe; any team that is neither
                // BUSINESS nor TECHNOLOGY, including null or a combined value, lands in the third
                // bucket.
                if ("BUSINESS".equals(evaluateExperts.getTeam())) {
                    business.add(evaluateExperts);
                } else if ("TECHNOLOGY".equals(evaluateExperts.getTeam())) {
                    technology.add(evaluateExperts);
                } else {
                    none.add(evaluateExperts);
                }
            });
        }
        return new EvaluateExpertResponseDTO(business, technology, none);
    }

    @Override
    public void createOrUpdateEvaluateExpert(Long organizationId, BiddingWorkDTO evaluateExperts) {
        // The flattened list is used only to test for emptiness and to read a status; the original
        // DTO is what gets persisted.
        List<EvaluateExpert> evaluateExpertList = evaluateExperts.groupByEvaluateExperts(evaluateExperts);
        if (CollectionUtils.isEmpty(evaluateExpertList)) {
            return;
        }
        // Only the first expert decides the status for all of them: first SUBMITTED saves
        // everything as SUBMITTED, and any other value, null included, saves as NEW.
        if ("SUBMITTED".equals(evaluateExpertList.get(0).getExpertStatus())) {
            this.evaluateDomainService.createOrUpdateEvaluateExpert(organizationId, evaluateExperts, "SUBMITTED");
        } else {
            this.evaluateDomainService.createOrUpdateEvaluateExpert(organizationId, evaluateExperts, "NEW");
        }
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void batchRemoveEvaluateExperts(Long organizationId, Long[] evaluateExpertsIds) {
        List<Long> evaluatesExpertsIds = Arrays.asList(evaluateExpertsIds);
        // 批量删除评标人员表
        this.evaluateExpertRepository.batchDeleteByPrimaryKey(evaluatesExpertsIds.stream().map((evaluateExpertId) -> new EvaluateExpert(organizationId, evaluateExpertId)).collect(Collectors.toList()));
        // The assignment entities carry only the tenant and the expert id, so those two fields
        // identify the assignment rows of each removed expert.
        List<EvaluateIndicAssign> evaluateIndicAssignList = new ArrayList<>();
        // If this second delete throws, the expert deletions above are rolled back with it because
        // the method is transactional.
        evaluatesExpertsIds.forEach(evaluateExpertId -> {
            EvaluateIndicAssign evaluateIndicAssign = new EvaluateIndicAssign();
            evaluateIndicAssign.setTenantId(organizationId);
            evaluateIndicAssign.setEvaluateExpertId(evaluateExpertId);
            evaluateIndicAssignList.add(evaluateIndicAssign);
        });
        // 批量删除指标分配员
        evaluateIndicAssignRepository.batchDelete(evaluateIndicAssignList);
    }

    @Override
    public List<EvaluateExpert> selectEvaluateExpertByExpertId(Long expertId, Long sourceHeaderId, Long tenantId, Integer currentSequenceNum, String sourceFrom) {
        // Matches on all five fields at once, so the same expert on another round (sequence
        // number) or source is not returned.
        return this.evaluateExpertRepository.selectByCondition(Condition.builder(EvaluateExpert.class).andWhere(Sqls.custom().andEqualTo("expertId", expertId).andEqualTo("sourceHeaderId", sourceHeaderId).andEqualTo("tenantId", tenantId).andEqualTo("sourceFrom", sourceFrom).andEqualTo("sequenceNum", currentSequenceNum)).build());
    }

    @Override
    public int selectExpertScoreNumByExpertIdAndSourceHeaderId(EvaluateScoreQueryDTO evaluateScoreQueryDTO) {
        return this.evaluateExpertRepository.selectExpertScoreNumByExpertIdAndSourceHeaderId(evaluateScoreQueryDTO);
    }

    @Override
    @Transactional(
            rollbackFor = {CommonException.class}
    )
    public void updateEvaluateExpert(EvaluateExpert evaluateExpert) {
        // The lookup uses the same five fields as selectEvaluateExpertByExpertId, but reads them
        // from the incoming entity; an empty result fails the assertion below.
        List<EvaluateExpert> expertList = this.evaluateExpertRepository.selectByCondition(Condition.builder(EvaluateExpert.class).andWhere(Sqls.custom().andEqualTo("tenantId", evaluateExpert.getTenantId()).andEqualTo("sourceHeaderId", evaluateExpert.getSourceHeaderId()).andEqualTo("sourceFrom", evaluateExpert.getSourceFrom()).andEqualTo("expertId", evaluateExpert.getExpertId()).andEqualTo("sequenceNum", evaluateExpert.getSequenceNum())).build());
        Assert.notEmpty(expertList, "error_expert_can_not_evaluate_source");

        // Every matched row is checked before the batch update, so one row that is already SCORED
        // or still NEW aborts the whole call and nothing is written; for example, with two rows
        // where the second is SCORED, the first row is changed only in memory.
        for (EvaluateExpert expert : expertList) {
            if ("SCORED".equals(expert.getScoredStatus())) {
                throw new CommonException("error_scored_status_is_scored_can_not_evaluate", new Object[0]);
            }

            if ("NEW".equals(expert.getExpertStatus())) {
                throw new CommonException("error_expert_status_is_new_can_not_evaluate", new Object[0]);
            }

            // Only the attachment and the scored status come from the request; every other field
            // on the stored row is kept.
            expert.setAttachmentUuid(evaluateExpert.getAttachmentUuid());
            expert.setScoredStatus(evaluateExpert.getScoredStatus());
        }

        // The field list limits the UPDATE to the two columns set in the loop.
        this.evaluateExpertRepository.batchUpdateOptional(expertList, new String[]{"attachmentUuid", "scoredStatus"});
    }

    @Override
    public List<String> listEvaluateExpertLeader(long tenantId, String evaluateExperts) {
        // A blank input returns null rather than an empty list, so callers must check for null.
        if (StringUtils.isBlank(evaluateExperts)) {
            return null;
        }
        // The split does no trimming: "7,8" gives ["7","8"] but "7, 8" gives ["7"," 8"]; the copy
        // into an ArrayList makes the list resizable.
        List<String> evaluateExpertList = new ArrayList<>(Arrays.asList(evaluateExperts.split(",")));
        return evaluateExpertRepository.listEvaluateExpertLeader(evaluateExpertList, tenantId);
    }

    @Override
    public List<String> listEvaluateExpertSummaryLeader(long tenantId, String evaluateSummaryExperts) {
        if (StringUtils.isBlank(evaluateSummaryExperts)) {
            return null;
        }
        List<String> evaluateSummary = new ArrayList<>(Arrays.asList(evaluateSummaryExperts.split(",")));
        // Runs the same repository query as listEvaluateExpertLeader, only on the summary expert
        // ids.
        return evaluateExpertRepository.listEvaluateExpertLeader(evaluateSummary, tenantId);
    }

    @Override
    public void sendMessageWorkFlow(long tenantId, MessageDTO message) {
        // Forwards the message unchanged to the shared message handler.
        this.sendMessageHandle.sendMessageWorkFlow(tenantId, message);
    }
}
