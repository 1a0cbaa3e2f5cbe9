/*
 * Maintains the evaluation indicators attached to a sourcing header. Create and update go through
 * the domain service with a status taken from the first item. Removal deletes the indicators and
 * then their assignment rows in the same transaction. Template import keeps only template
 * indicators not yet on the header. The two-level save picks a sequence number for new indicators
 * from the bid rule type and the template's open-bid order, stores the child score indicators, and
 * returns the record reloaded from the repository.
 */
package org.elvivan.source.share.app.service.impl;

import io.choerodon.core.exception.CommonException;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.hzero.core.base.BaseConstants;
import org.hzero.mybatis.domian.Condition;
import org.hzero.mybatis.util.Sqls;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;
import org.springframework.util.StringUtils;
import org.elvivan.source.rfx.domain.entity.RfxHeader;
import org.elvivan.source.rfx.domain.repository.RfxHeaderRepository;
import org.elvivan.source.share.api.dto.EvaluateIndicDTO;
import org.elvivan.source.share.api.dto.EvaluateIndicQueryDTO;
import org.elvivan.source.share.api.dto.ScoreIndicDTO;
import org.elvivan.source.share.app.service.EvaluateIndicService;
import org.elvivan.source.share.domain.entity.EvaluateIndic;
import org.elvivan.source.share.domain.entity.EvaluateIndicAssign;
import org.elvivan.source.share.domain.entity.ScoreIndic;
import org.elvivan.source.share.domain.entity.SourceTemplate;
import org.elvivan.source.share.domain.repository.EvaluateIndicAssignRepository;
import org.elvivan.source.share.domain.repository.EvaluateIndicRepository;
import org.elvivan.source.share.domain.repository.ScoreIndicRepository;
import org.elvivan.source.share.domain.repository.SourceTemplateRepository;
import org.elvivan.source.share.domain.service.IEvaluateDomainService;
import org.elvivan.source.share.infra.utils.ShareCommonUtil;

/**
 * 评标指标应用服务默认实现
 */
@Service
public class EvaluateIndicServiceImpl implements EvaluateIndicService {

    @Autowired
    private EvaluateIndicRepository evaluateIndicRepository;
    @Autowired
    private EvaluateIndicAssignRepository evaluateIndicAssignRepository;
    /**
     * This field and evaluateDomainService have the same type; template import and create/update
     * call this one, while the two-level save calls the other.
     */
    @Autowired
    private IEvaluateDomainService iEvaluateDomainService;
    /**
     * Injected as the concrete class because twoCreateOrUpdateEvaluateIndicate calls its
     * twoIndicateSaveOrUpdate.
     */
    @Autowired
    private ScoreIndicServiceImpl scoreIndicService;
    @Autowired
    private ScoreIndicRepository scoreIndicRepository;
    @Autowired
    private RfxHeaderRepository rfxHeaderRepository;
    @Autowired
    private SourceTemplateRepository sourceTemplateRepository;
    @Autowired
    private IEvaluateDomainService evaluateDomainService;

    @Override
    public EvaluateIndicQueryDTO queryEvaluateIndicate(Long tenantId, EvaluateIndicDTO evaluateIndicDTO) {
        // The path tenant replaces any tenant carried in the DTO, so a query cannot reach another
        // tenant's data.
        evaluateIndicDTO.setTenantId(tenantId);
        return evaluateIndicRepository.queryEvaluateIndicate(evaluateIndicDTO);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public List<EvaluateIndic> createOrUpdateEvaluateIndicate(Long tenantId, List<EvaluateIndic> evaluateIndicList) {
        // The list must not be empty, since get(0) throws on an empty list; the first item's
        // status applies to all of them, and anything other than SUBMITTED saves as NEW.
        if ("SUBMITTED".equals(evaluateIndicList.get(0).getIndicStatus())) {
            return iEvaluateDomainService.createOrUpdateEvaluateEvaluateIndic(tenantId, evaluateIndicList, "SUBMITTED");
        } else {
            return iEvaluateDomainService.createOrUpdateEvaluateEvaluateIndic(tenantId, evaluateIndicList, "NEW");
        }
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void batchRemoveEvaluateIndicate(Long tenantId, List<Long> evaluateIndicIds) {
        // If the collection returned by the delete is empty, the assertion throws and the
        // transaction rolls back before any assignment rows are touched.
        Assert.notEmpty(ShareCommonUtil.batchDeleteByIds(evaluateIndicIds, this.evaluateIndicRepository), "error.data_not_exists");
        // Assignment rows are matched by tenant and by the same id list, so each assignment of a
        // removed indicator goes too.
        Condition condition = Condition.builder(EvaluateIndicAssign.class)
                .andWhere(Sqls.custom()
                        .andEqualTo("tenantId",tenantId)
                        .andIn("evaluateIndicId",evaluateIndicIds))
                .build();
        ShareCommonUtil.batchDeleteByCondition(this.evaluateIndicAssignRepository, condition);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void evaluateIndicateTemplateImport(Long tenantId, Long sourceHeaderId, String sourceFrom, Long templateId, String indicStatus) {
        List<EvaluateIndic> evaluateIndicList = this.evaluateIndicRepository.queryScoreTemplate(tenantId, sourceHeaderId, sourceFrom, templateId);
        if (CollectionUtils.isEmpty(evaluateIndicList)) {
            return;
        }
        Set<String> evaluateSets = new HashSet<>();
        // The indicators already stored for the header become keys of the form
        // indicateId_category; the combined team maps to "NO", so indicator 15 with
        // BUSINESS_TECHNOLOGY gives "15_NO" and with TECHNOLOGY gives "15_TECHNOLOGY".
        List<EvaluateIndic> evaluateIndics = evaluateIndicRepository.select(new EvaluateIndic(tenantId, sourceHeaderId, sourceFrom));
        evaluateIndics.forEach(evaluateIndic -> {
            if ("BUSINESS_TECHNOLOGY".equals(evaluateIndic.getTeam())) {
                evaluateIndic.setExpertCategory("NO");
            } else {
                evaluateIndic.setExpertCategory(evaluateIndic.getTeam());
            }
            String evaluateExpertLines = evaluateIndic.getIndicateId() + "_" + evaluateIndic.getExpertCategory();
            evaluateSets.add(evaluateExpertLines);
        });
        // Set.add returns false for a key already present, so this filter drops template rows
        // already on the header and also any repeat of a key inside the template itself; only the
        // first occurrence survives.
        List<EvaluateIndic> filterEvaluateIndicList = evaluateIndicList.stream().filter((evaluateIndic) -> evaluateSets.add(evaluateIndic.getIndicateId() + "_" + evaluateIndic.getExpertCategory())).collect(Collectors.toList());
        filterEvaluateIndicList.forEach(evaluateIndic -> {
            // Reverses the mapping above, so a "NO" category goes back to the combined team before
            // saving.
            if ("NO".equals(evaluateIndic.getExpertCategory())) {
                evaluateIndic.setTeam("BUSINESS_TECHNOLOGY");
            }
        });
        this.iEvaluateDomainService.processEvaluateIndicate(tenantId, filterEvaluateIndicList, indicStatus, "TEMPLATE_MANUAL");
    }

    @Transactional
    @Override
    public EvaluateIndic twoCreateOrUpdateEvaluateIndicate(Long tenantId, EvaluateIndic evaluateIndicate) {
        // The header and its template must both exist; otherwise an assertion throws before
        // anything is written.
        RfxHeader rfxHeaderDB = rfxHeaderRepository.selectByPrimaryKey(evaluateIndicate.getSourceHeaderId());
        Assert.notNull(rfxHeaderDB, "error.param");
        SourceTemplate sourceTemplateDB = sourceTemplateRepository.selectByPrimaryKey(rfxHeaderDB.getTemplateId());
        Assert.notNull(sourceTemplateDB, "error.data_not_exists");
        String openSourceOrder = sourceTemplateDB.getOpenBidOrder();
        String sourceRuleType = evaluateIndicate.getBidRuleType();
        // An empty team falls back to the expert category, which is what the sequence rules below
        // test.
        String team = StringUtils.isEmpty(evaluateIndicate.getTeam()) ? evaluateIndicate.getExpertCategory() : evaluateIndicate.getTeam();
        Long evaluateIndicateId = evaluateIndicate.getEvaluateIndicId();
        // Sequence rules for new indicators: rule type NONE forces the combined team with sequence
        // 1; order SYNC gives 1; TECH_FIRST gives technology 1 and business 2; any other order
        // gives technology 2 and business 1; a team matching none of these keeps the sequence it
        // came with.
        if (evaluateIndicateId == null) {
            if ("NONE".equals(sourceRuleType)) {
                evaluateIndicate.setTeam("BUSINESS_TECHNOLOGY");
                evaluateIndicate.setSequenceNum(1);
            } else if ("SYNC".equals(openSourceOrder)) {
                evaluateIndicate.setSequenceNum(1);
            } else if ("TECH_FIRST".equals(openSourceOrder)) {
                if ("TECHNOLOGY".equals(team)) {
                    evaluateIndicate.setSequenceNum(1);
                } else if ("BUSINESS".equals(team)) {
                    evaluateIndicate.setSequenceNum(2);
                }
            } else if ("TECHNOLOGY".equals(team)) {
                evaluateIndicate.setSequenceNum(2);
            } else if ("BUSINESS".equals(team)) {
                evaluateIndicate.setSequenceNum(1);
            }

            // Later steps read the id from this object rather than from the local
            // evaluateIndicateId, which stays null for a new indicator.
            evaluateIndicRepository.insert(evaluateIndicate);
            evaluateDomainService.processEvaluateIndicAssign(Collections.singletonList(evaluateIndicate));
        } else {
            // An existing indicator updates only these columns, so its team and sequence number
            // are never changed here.
            String[] updateFields = {"indicateCode", "indicateId", "indicateName",
                    "indicateType", "indicateRemark", "detailEnabledFlag"};
            evaluateIndicRepository.updateOptional(evaluateIndicate, updateFields);
        }

        List<ScoreIndic> twoScoreIndicateList = evaluateIndicate.getScoreIndicateList();
        // An indicator needs at least one second-level child; a new one fails here after its
        // insert, inside the same transaction.
        if (CollectionUtils.isEmpty(twoScoreIndicateList)) {
            throw new CommonException("error.not_exist_tow_level_indicate", evaluateIndicate.getIndicateName());
        }
        // 直接新增
        if (evaluateIndicateId == null) {
            // Children of a new indicator have their ids cleared so they are saved as new rows,
            // not matched against existing ones.
            twoScoreIndicateList.forEach(twoScoreIndicate -> {
                twoScoreIndicate.setIndicateId(null);
            });
        }
        // When the LOV changed, the stored MANUAL second-level children are deleted and the
        // incoming ids cleared, so the request list fully replaces them.
        if (BaseConstants.Flag.YES.equals(evaluateIndicate.getLovChangeFlag())) {
            List<ScoreIndic> scoreIndicateListDB = scoreIndicRepository.queryScoreIndicateList(tenantId, new ScoreIndicDTO(evaluateIndicate.getEvaluateIndicId(), "TWO", "MANUAL"));
            if (CollectionUtils.isNotEmpty(scoreIndicateListDB)) {
                scoreIndicRepository.batchDelete(scoreIndicateListDB);
            }
            twoScoreIndicateList.forEach(twoScoreIndicate -> {
                twoScoreIndicate.setIndicateId(null);
            });
        }
        scoreIndicService.twoIndicateSaveOrUpdate(tenantId, evaluateIndicate.getEvaluateIndicId(), "MANUAL", twoScoreIndicateList);
        // Both the parent and its children are read back from the repositories, so the result
        // shows what was stored and not the request object.
        EvaluateIndic evaluateIndicateDB = this.evaluateIndicRepository.selectByPrimaryKey(evaluateIndicate.getEvaluateIndicId());
        List<ScoreIndic> towScoreIndicateListDB = scoreIndicRepository.queryScoreIndicateList(tenantId, new ScoreIndicDTO(evaluateIndicate.getEvaluateIndicId(), "TWO", "MANUAL"));
        evaluateIndicateDB.setScoreIndicateList(towScoreIndicateListDB);
        return evaluateIndicateDB;
    }

}
