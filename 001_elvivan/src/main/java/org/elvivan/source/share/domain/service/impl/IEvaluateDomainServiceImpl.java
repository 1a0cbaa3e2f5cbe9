/*
 * Manages how a sourcing document (a BID or an RFX header) is set up for evaluation: the experts
 * who score it, the scoring indicators with their second-level score items, and the assignment
 * rows that link each indicator to the experts of the same team. Saving experts and saving
 * indicators both split incoming rows into inserts (no id) and updates (id present), and both copy
 * the open-bid order and bid rule type from the source template. Each save then creates
 * assignments the other way round: new experts get the stored indicators, and new indicators get
 * the stored experts. Read helpers gather header, template and quotation fields into a
 * SourceParamVO, work out which team scores in the current round, and check whether the current
 * user is a team leader or an evaluation leader. No state is kept between calls, and all reads and
 * writes go through the repositories.
 */
package org.elvivan.source.share.domain.service.impl;

import io.choerodon.core.exception.CommonException;
import io.choerodon.core.oauth.DetailsHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.hzero.core.base.AopProxy;
import org.hzero.core.base.BaseConstants;
import org.hzero.mybatis.domian.Condition;
import org.hzero.mybatis.util.Sqls;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;
import org.springframework.util.ObjectUtils;
import org.springframework.util.StringUtils;
import org.elvivan.source.bid.api.dto.BiddingWorkDTO;
import org.elvivan.source.bid.domain.entity.BidHeader;
import org.elvivan.source.bid.domain.entity.BidQuotationHeader;
import org.elvivan.source.bid.domain.repository.BidHeaderRepository;
import org.elvivan.source.bid.domain.repository.BidQuotationHeaderRepository;
import org.elvivan.source.rfx.domain.entity.RfxHeader;
import org.elvivan.source.rfx.domain.entity.RfxQuotationHeader;
import org.elvivan.source.rfx.domain.repository.RfxHeaderRepository;
import org.elvivan.source.rfx.domain.repository.RfxQuotationHeaderRepository;
import org.elvivan.source.share.api.dto.ScoreIndicDTO;
import org.elvivan.source.share.domain.entity.EvaluateExpert;
import org.elvivan.source.share.domain.entity.EvaluateIndic;
import org.elvivan.source.share.domain.entity.EvaluateIndicAssign;
import org.elvivan.source.share.domain.entity.ScoreIndic;
import org.elvivan.source.share.domain.entity.SourceTemplate;
import org.elvivan.source.share.domain.repository.EvaluateExpertRepository;
import org.elvivan.source.share.domain.repository.EvaluateIndicAssignRepository;
import org.elvivan.source.share.domain.repository.EvaluateIndicRepository;
import org.elvivan.source.share.domain.repository.ScoreIndicRepository;
import org.elvivan.source.share.domain.repository.SourceTemplateRepository;
import org.elvivan.source.share.domain.service.IEvaluateDomainService;
import org.elvivan.source.share.domain.vo.SourceParamVO;

/**
 * Registered as a Spring component. It implements AopProxy so that self() returns the proxied
 * bean, which lets internal calls still pass through Spring's proxy.
 */
@Component
public class IEvaluateDomainServiceImpl implements IEvaluateDomainService, AopProxy<IEvaluateDomainService> {
    /**
     * Every collaborator is an injected repository. The class keeps no other fields, so each call
     * depends only on its arguments and the database.
     */
    @Autowired
    private EvaluateExpertRepository evaluateExpertRepository;
    @Autowired
    private EvaluateIndicRepository evaluateIndicRepository;
    @Autowired
    private EvaluateIndicAssignRepository evaluateIndicAssignRepository;
    @Autowired
    private BidHeaderRepository bidHeaderRepository;
    @Autowired
    private RfxHeaderRepository rfxHeaderRepository;
    @Autowired
    private SourceTemplateRepository sourceTemplateRepository;
    @Autowired
    private BidQuotationHeaderRepository bidQuotationHeaderRepository;
    @Autowired
    private RfxQuotationHeaderRepository rfxQuotationHeaderRepository;
    @Autowired
    private ScoreIndicRepository scoreIndicRepository;


    /**
     * The whole save runs in one transaction that rolls back on any exception, so a
     * duplicate-expert error thrown partway through undoes the inserts, the assignments and the
     * updates together.
     */
    @Override
    @Transactional(rollbackFor = {Exception.class})
    public void createOrUpdateEvaluateExpert(Long organizationId, BiddingWorkDTO evaluateExperts, String status) {
        //团队分组
        List<EvaluateExpert> evaluateExpertList =  evaluateExperts.groupByEvaluateExperts(evaluateExperts);
        // These two lists are shared with checkoutAddOrUpdate, which fills them. Nothing is
        // written to the database until all three team groups have been validated.
        List<EvaluateExpert> addEvaluateExpert = new ArrayList<>();
        List<EvaluateExpert> updateEvaluateExpert = new ArrayList<>();
        // An empty request, or one whose grouping yields no experts, returns without writing
        // anything.
        if (ObjectUtils.isEmpty(evaluateExperts)){
            return;
        }
        if (CollectionUtils.isEmpty(evaluateExpertList)){
            return;
        }
        // An explicit template id on the request wins. Otherwise the template is looked up from
        // the first expert's source header and source type, so every expert in one call is assumed
        // to belong to the same header.
        SourceTemplate sourceTemplate;
        if (evaluateExperts.getSourceTemplateId() != null){
            sourceTemplate =sourceTemplateRepository.selectByPrimaryKey(evaluateExperts.getSourceTemplateId());
        } else {
            sourceTemplate = getSourceTemplate(organizationId, evaluateExpertList.get(0).getSourceHeaderId(), evaluateExpertList.get(0).getSourceFrom());
        }
        // Each group is checked for in-memory duplicates before its rows are stamped with a team
        // code. Business experts get BUSINESS, technology experts get TECHNOLOGY, and the getNones
        // group gets BUSINESS_TECHNOLOGY.
        if (CollectionUtils.isNotEmpty(evaluateExperts.getBusiness())){
            validateEvaluateExperts(evaluateExperts.getBusiness());
            for (EvaluateExpert evaluateExpert : evaluateExperts.getBusiness()){
                evaluateExpert.setEvaluateExperts("BUSINESS", organizationId, status);
                checkoutAddOrUpdate(evaluateExpert, sourceTemplate, addEvaluateExpert, updateEvaluateExpert);
            }
        }
        if (CollectionUtils.isNotEmpty(evaluateExperts.getTechnology())){
            validateEvaluateExperts(evaluateExperts.getTechnology());
            for (EvaluateExpert evaluateExpert : evaluateExperts.getTechnology()){
                evaluateExpert.setEvaluateExperts("TECHNOLOGY", organizationId, status);
                checkoutAddOrUpdate(evaluateExpert, sourceTemplate, addEvaluateExpert, updateEvaluateExpert);
            }
        }
        if (CollectionUtils.isNotEmpty(evaluateExperts.getNones())){
            validateEvaluateExperts(evaluateExperts.getNones());
            for (EvaluateExpert evaluateExpert : evaluateExperts.getNones()){
                evaluateExpert.setEvaluateExperts("BUSINESS_TECHNOLOGY", organizationId, status);
                checkoutAddOrUpdate(evaluateExpert, sourceTemplate, addEvaluateExpert, updateEvaluateExpert);
            }
        }
        // The new experts go through self() rather than this, so allotIndicateForExpert runs
        // through the Spring proxy. It gives each newly inserted expert the indicators already
        // stored for the header that have the same team.
        if (CollectionUtils.isNotEmpty(addEvaluateExpert)){
            List<EvaluateExpert> addList = evaluateExpertRepository.batchInsertSelective(addEvaluateExpert);
            self().allotIndicateForExpert(addList);
        }
        if (CollectionUtils.isNotEmpty(updateEvaluateExpert)){
            // Updates change only these four columns. Any other field sent on an existing expert
            // is ignored.
            evaluateExpertRepository.batchUpdateOptional(updateEvaluateExpert, "expertId", "leaderFlag", "expertStatus", "evaluateLeaderFlag");
        }
    }

    /**
     * Copies the template's open-bid order and bid rule type onto the expert. It then sorts the
     * expert by id: a row without evaluateExpertId gets a sequence number and is queued for
     * insert, and any other row is queued for update. It finally counts stored rows that match the
     * expert and rejects the save when more than one matches.
     */
    public void checkoutAddOrUpdate(EvaluateExpert evaluateExpert, SourceTemplate sourceTemplate, List<EvaluateExpert> addEvaluateExpert, List<EvaluateExpert> updateEvaluateExpert) {
        evaluateExpert.setOpenBidOrder(sourceTemplate.getOpenBidOrder());
        evaluateExpert.setBidRuleType(sourceTemplate.getBidRuleType());
        if (evaluateExpert.getEvaluateExpertId() == null) {
            evaluateExpert.checkoutSequenceNum(evaluateExpert);
            addEvaluateExpert.add(evaluateExpert);
        } else {
            updateEvaluateExpert.add(evaluateExpert);
        }
        int selectCount =  evaluateExpertRepository.selectCount(evaluateExpert);
        if (selectCount > (evaluateExpert.getEvaluateExpertId() == null ? 0 : 1)){
            throw new CommonException("error.evaluate_expert_existed", evaluateExpert.getExpertName());
        }
    }

    /**
     * Rejects a list in which two experts share the same header, source type, expert id, team and
     * tenant. When an expert has no team, its expertCategory is copied into team first, so the key
     * and the later team match use the same value.
     */
    public void validateEvaluateExperts(List<EvaluateExpert> evaluateExperts) {
        Set<String> evaluateLines = new HashSet<>();
        for (EvaluateExpert evaluateExpert: evaluateExperts){
            if (evaluateExpert.getExpertCategory() != null && evaluateExpert.getTeam() == null){
                evaluateExpert.setTeam(evaluateExpert.getExpertCategory());
            }
            // Example key: header 10, source RFX, expert 7, team BUSINESS, tenant 1 gives
            // "10_RFX_7_BUSINESS_1". A second expert with the same key makes Set.add return false,
            // which raises the error.
            String evaluateExpertLines = evaluateExpert.getSourceHeaderId() + "_"
                    + evaluateExpert.getSourceFrom() + "_"
                    + evaluateExpert.getExpertId() + "_"
                    + evaluateExpert.getTeam() + "_" + evaluateExpert.getTenantId();
            boolean flag = evaluateLines.add(evaluateExpertLines);
            if (!flag) {
                throw new CommonException("error.evaluate_expert_existed", evaluateExpert.getExpertName());
            }
        }
    }

    /**
     * Saves indicators with no source type given, which processEvaluateIndicate turns into
     * TEMPLATE when looking up second-level items.
     */
    @Override
    public List<EvaluateIndic> createOrUpdateEvaluateEvaluateIndic(Long organizationId, List<EvaluateIndic> evaluateIndics, String status) {
        return processEvaluateIndicate(organizationId, evaluateIndics, status, null);
    }

    /**
     * Validates, sorts and saves a batch of indicators for one source header, and returns the same
     * list it was given. Work runs in this order: in-memory checks, template lookup, weight
     * defaults, per-row sorting into inserts and updates, deletion of replaced second-level items,
     * insertion of new second-level items, insertion of new indicators with their expert
     * assignments, and finally updates. A null or empty list is returned as it is.
     */
    @Override
    public List<EvaluateIndic> processEvaluateIndicate(Long tenantId, List<EvaluateIndic> evaluateIndicList, String status, String sourceType) {
        if (StringUtils.isEmpty(sourceType)) {
            sourceType = "TEMPLATE";
        }
        if (CollectionUtils.isEmpty(evaluateIndicList)) {
            return evaluateIndicList;
        }

        //校验指标种报价行是否重复
        validateEvaluateIndicate(evaluateIndicList);
        List<EvaluateIndic> addList = new ArrayList<>();
        List<EvaluateIndic> updateList = new ArrayList<>();
        //获取模板开标排序
        SourceTemplate sourceTemplate = getSourceTemplate(tenantId, evaluateIndicList.get(0).getSourceHeaderId(), evaluateIndicList.get(0).getSourceFrom());
        // getSourceTemplate already asserts that a template exists, so this second assertion does
        // not change the result.
        Assert.notNull(sourceTemplate, "error.data_not_exists");

        //初始化商务技术互斥权重
        initBusinessTechnologyWeight(evaluateIndicList);

        //存储待删除二级指标
        List<ScoreIndic> deleteScoreIndicateList = new ArrayList<>();
        List<ScoreIndic> deleteOldScoreIndicateList = new ArrayList<>();
        // Each row is initialised with tenant, template and status before the id decides its path.
        // A row without evaluateIndicId is new: it gets team and sequence defaults and must not
        // clash by name with a stored indicator of the same team.
        for (EvaluateIndic evaluateIndic : evaluateIndicList){
            evaluateIndic.initEvaluateIndic(tenantId, sourceTemplate, status);
            if (evaluateIndic.getEvaluateIndicId() == null) {
                evaluateIndic.initEvaluateIndicTeamAndSequenceNum();
                valiateEvaluateIndic(evaluateIndic);
                // A new RFX row that asks for second-level detail (flag 1) but names no source
                // indicator is rejected. When an indicator id is present, its TWO-level items are
                // loaded using the caller's source type.
                if (evaluateIndic.getIndicateId() == null) {
                    if ("RFX".equals(evaluateIndicList.get(0).getSourceFrom())
                            &&Integer.valueOf(1).equals(evaluateIndic.getDetailEnabledFlag())) {
                    throw new CommonException("error.not_exist_tow_level_indicate", evaluateIndic.getIndicateName());
                    }
                } else {
                    //补充二级评分指标至评分指标表
                    setTwoScoreIndicateList(tenantId, evaluateIndic,new ScoreIndicDTO(evaluateIndic.getIndicateId(), "TWO", sourceType));
                }
                addList.add(evaluateIndic);
            } else {
                // An existing row whose LOV-change flag is YES has switched to a different source
                // indicator. Its current MANUAL second-level items, found under its own
                // evaluateIndicId, are queued for deletion, and the items of the newly chosen
                // indicateId are loaded in their place.
                updateList.add(evaluateIndic);
                if (BaseConstants.Flag.YES.equals(evaluateIndic.getLovChangeFlag())) {
                    List<ScoreIndic> scoreIndicateListDB = scoreIndicRepository.queryScoreIndicateList(tenantId, new ScoreIndicDTO(evaluateIndic.getEvaluateIndicId(),"TWO", "MANUAL"));
                    if (CollectionUtils.isNotEmpty(scoreIndicateListDB)) {
                        deleteOldScoreIndicateList.addAll(scoreIndicateListDB);
                    }
                    //更新后补充二级评分指标至评分指标表
                    setTwoScoreIndicateList(tenantId, evaluateIndic,new ScoreIndicDTO(evaluateIndic.getIndicateId(), "TWO", sourceType));
                }
            }
        }
        //删除旧的二级指标
        if (CollectionUtils.isNotEmpty(deleteOldScoreIndicateList)) {
            // The old items are deleted before the replacements are inserted below, so a changed
            // indicator never keeps both sets.
            scoreIndicRepository.batchDelete(deleteOldScoreIndicateList);
        }
        // Only updated rows whose LOV-change flag is YES get new second-level items. Each loaded
        // item is re-parented to the indicator's own id and marked MANUAL. Its indicateId is
        // cleared so the insert creates a new row and does not reuse the template item's key.
        if (CollectionUtils.isNotEmpty(updateList)) {
            List<ScoreIndic> insertScoreIndicateList = new ArrayList<>();
            updateList.forEach(evaluateIndicate ->{
                if (BaseConstants.Flag.YES.equals(evaluateIndicate.getLovChangeFlag())) {
                    List<ScoreIndic> scoreIndicateList = evaluateIndicate.getScoreIndicateList();
                    if (CollectionUtils.isNotEmpty(scoreIndicateList)) {
                        scoreIndicateList.forEach(scoreIndicate -> {
                            scoreIndicate.setIndicateId(null);
                            scoreIndicate.setParentIndicateId(evaluateIndicate.getEvaluateIndicId());
                            scoreIndicate.setSourceType("MANUAL");
                            insertScoreIndicateList.add(scoreIndicate);
                        });
                    }
                }
            });
            if (CollectionUtils.isNotEmpty(insertScoreIndicateList)) {
                scoreIndicRepository.batchInsert(insertScoreIndicateList);
            }
        }

        // New indicators are inserted before their score items are built, because each item takes
        // the new indicator's evaluateIndicId as its parent.
        if (CollectionUtils.isNotEmpty(addList)){
            evaluateIndicRepository.batchInsertSelective(addList);
            List<ScoreIndic> scoreIndicList = new ArrayList<>();
            addList.forEach(evaluateIndicate ->{
                List<ScoreIndic> scoreIndicateList = evaluateIndicate.getScoreIndicateList();
                // When a new indicator has detail enabled, its second-level list must not be
                // empty. For BID rows, setTwoScoreIndicateList loads nothing, so the list has to
                // come from the caller or the save fails here.
                if (BaseConstants.Flag.YES.equals(evaluateIndicate.getDetailEnabledFlag())) {
                    if (CollectionUtils.isEmpty(scoreIndicateList)) {
                        throw new CommonException("error.not_exist_tow_level_indicate", evaluateIndicate.getIndicateName());
                    }
                    scoreIndicateList.forEach(scoreIndicate -> {
                        scoreIndicate.setIndicateId(null);
                        scoreIndicate.setParentIndicateId(evaluateIndicate.getEvaluateIndicId());
                        scoreIndicate.setSourceType("MANUAL");
                        scoreIndicList.add(scoreIndicate);
                    });
                }
            });
            scoreIndicRepository.batchInsert(scoreIndicList);
            // Links the newly inserted indicators to the experts already stored for the header,
            // matching them by team.
            processEvaluateIndicAssign(addList);
        }
        if (CollectionUtils.isNotEmpty(deleteScoreIndicateList)) {
            scoreIndicRepository.batchDelete(deleteScoreIndicateList);
        }
        if (CollectionUtils.isNotEmpty(updateList)){
            // Existing indicators are updated only in the listed columns. Team, sequence and the
            // flags are not part of this update.
            evaluateIndicRepository.batchUpdateOptional(updateList, "indicateId"
                    , "weight", "minScore"
                    , "maxScore","indicStatus"
                    , "businessWeight", "technologyWeight",
                          "businessWeight", "indicateCode",
                          "businessWeight", "indicateName",
                          "businessWeight", "indicateType",
                          "businessWeight", "indicateRemark");
        }
        return evaluateIndicList;
    }

    /**
     * Loads the TWO-level score items for the indicator described by the DTO and stores them on
     * the indicator. The load is skipped when the detail flag is NO or the source is BID, and a
     * null flag counts as detail enabled. If nothing is found, the save fails with the indicator's
     * name.
     */
    public void setTwoScoreIndicateList(Long tenantId, EvaluateIndic evaluateIndicate, ScoreIndicDTO scoreIndicateDTO) {
        //不存在详细指标的不用校验详细指标行
        if (!BaseConstants.Flag.NO.equals(evaluateIndicate.getDetailEnabledFlag()) && !"BID".equals(evaluateIndicate.getSourceFrom())){
            List<ScoreIndic> scoreIndicateList = scoreIndicRepository.queryScoreIndicateList(tenantId, scoreIndicateDTO);
            if (CollectionUtils.isEmpty(scoreIndicateList)) {
                throw new CommonException("error.not_exist_tow_level_indicate", evaluateIndicate.getIndicateName());
            }
            evaluateIndicate.setScoreIndicateList(scoreIndicateList);
        }
    }

    /**
     * Reads the template's open-bid settings through the BID query only when the source type is
     * exactly BID. Every other value, RFX included, uses the RFX query. A missing template throws
     * IllegalArgumentException.
     */
    public SourceTemplate getSourceTemplate(Long tenantId, Long sourceHeaderId, String sourceFrom) {
        SourceTemplate sourceTemplate;
        if ("BID".equals(sourceFrom)) {
            sourceTemplate = evaluateIndicRepository.queryOpenBidOrderByBid(tenantId, sourceHeaderId);
        } else {
            sourceTemplate = evaluateIndicRepository.queryOpenBidOrderByRfx(tenantId, sourceHeaderId);
        }
        Assert.notNull(sourceTemplate, "error.data_not_exists");
       return sourceTemplate;
    }

    /**
     * Checks the incoming batch only, without touching the database. Duplicates are found on
     * header, source type, indicator name, team and tenant, with team filled from expertCategory
     * when it is absent. A maximum score below the minimum is rejected; for example, min 10 and
     * max 5 fails, while equal values pass.
     */
    private void validateEvaluateIndicate(List<EvaluateIndic> evaluateIndics) {
        Set<String> evaluateLines = new HashSet<>();
        evaluateIndics.forEach(evaluateIndic -> {
            if (null == evaluateIndic.getTeam() && null != evaluateIndic.getExpertCategory()) {
                evaluateIndic.setTeam(evaluateIndic.getExpertCategory());
            }
            String evaluateExpertLines = evaluateIndic.getSourceHeaderId() + "_"
                    + evaluateIndic.getSourceFrom() + "_"
                    + evaluateIndic.getIndicateName() + "_"
                    + evaluateIndic.getTeam() + "_" + evaluateIndic.getTenantId();
            boolean flag = evaluateLines.add(evaluateExpertLines);
            if (!flag) {
                throw new CommonException("error.evaluate_indicate_existed", evaluateIndic.getIndicateName());
            }

            if (evaluateIndic.getMinScore() != null && evaluateIndic.getMaxScore() != null
                    && evaluateIndic.getMaxScore().compareTo(evaluateIndic.getMinScore()) < 0) {
                throw new CommonException("error.evaluate_indicate_score");
            }

            // A SCORE indicator without second-level detail (flag 0) is scored directly, so it
            // must carry both a minimum and a maximum score.
            if ("SCORE".equals(evaluateIndic.getIndicateType())
                    && Integer.valueOf(0).equals(evaluateIndic.getDetailEnabledFlag())) {
                Assert.notNull(evaluateIndic.getMinScore(), "error.indic_max_min_score_is_not_null");
                Assert.notNull(evaluateIndic.getMaxScore(), "error.indic_max_min_score_is_not_null");
            }
        });
    }

    @Override
    public void processEvaluateIndicAssign(List<EvaluateIndic> evaluateIndicList) {
        List<EvaluateExpert> evaluateExperts = evaluateExpertRepository.selectByCondition(
          Condition.builder(EvaluateExpert.class).andWhere(Sqls.custom().andEqualTo("tenantId", evaluateIndicList.get(0).getTenantId())
            .andEqualTo("sourceHeaderId", evaluateIndicList.get(0).getSourceHeaderId())
            .andEqualTo("sourceFrom", evaluateIndicList.get(0).getSourceFrom())).build());
        if (CollectionUtils.isEmpty(evaluateExperts)){
            return;
        }
        List<EvaluateIndicAssign> addEvaluateIndicateAssignList = new ArrayList<>();
        forachsEvaluateIndicassign(evaluateIndicList, evaluateExperts, addEvaluateIndicateAssignList);

        //批量新增
        if (CollectionUtils.isNotEmpty(addEvaluateIndicateAssignList)){
            evaluateIndicAssignRepository.batchInsertSelective(addEvaluateIndicateAssignList);
        }
    }

    @Override
    public void allotIndicateForExpert(List<EvaluateExpert> addEvaluateExpert) {
        if(CollectionUtils.isEmpty(addEvaluateExpert)){
            return;
        }
        Long sourceHeaderId = addEvaluateExpert.get(0).getSourceHeaderId();
        String sourceFrom = addEvaluateExpert.get(0).getSourceFrom();
        Assert.notNull(sourceHeaderId, "error.data_not_exists");
        Assert.notNull(sourceFrom, "error.data_not_exists");
        List<EvaluateIndic> evaluateIndicates = evaluateIndicRepository.selectByCondition(
                Condition.builder(EvaluateIndic.class).andWhere(
                        Sqls.custom().andEqualTo("sourceHeaderId", sourceHeaderId)
                                .andEqualTo("sourceFrom", sourceFrom)
                                .andEqualTo("tenantId", addEvaluateExpert.get(0).getTenantId())).build());
        if(CollectionUtils.isEmpty(evaluateIndicates)){
            return;
        }
        List<EvaluateIndicAssign> addEvaluateIndicateAssignList = new ArrayList<>();
        forachsEvaluateIndicassign(evaluateIndicates, addEvaluateExpert, addEvaluateIndicateAssignList);
        // 批量新增
        if (CollectionUtils.isNotEmpty(addEvaluateIndicateAssignList)) {
            evaluateIndicAssignRepository.batchInsertSelective(addEvaluateIndicateAssignList);
        }
    }

    /**
     * Builds one assignment with assignFlag YES for each indicator-expert pair whose team values
     * are equal, and appends it to the output list. For example, two BUSINESS indicators and
     * experts in teams BUSINESS, BUSINESS and TECHNOLOGY give four assignments. The loop compares
     * the expert's team with equals, so every expert must have a team.
     */
    public void forachsEvaluateIndicassign(List<EvaluateIndic> evaluateIndicates, List<EvaluateExpert> addEvaluateExpert, List<EvaluateIndicAssign> addEvaluateIndicateAssignList) {
        evaluateIndicates.forEach(evaluateIndicate -> {
            addEvaluateExpert.forEach(evaluateExpert -> {
                EvaluateIndicAssign evaluateIndicAssign = new EvaluateIndicAssign(evaluateIndicate.getSourceHeaderId(), evaluateIndicate.getSourceFrom());
                if (evaluateExpert.getTeam().equals(evaluateIndicate.getTeam())) {
                    evaluateIndicAssign.setEvaluateIndicId(evaluateIndicate.getEvaluateIndicId());
                    evaluateIndicAssign.setEvaluateExpertId(evaluateExpert.getEvaluateExpertId());
                    evaluateIndicAssign.setAssignFlag(BaseConstants.Flag.YES);
                    evaluateIndicAssign.setTenantId(evaluateExpert.getTenantId());
                    addEvaluateIndicateAssignList.add(evaluateIndicAssign);
                }
            });
        });
    }

    @Override
    public SourceParamVO getSourceHeaderParam(Long sourceHeaderId, String sourceFrom) {
        SourceParamVO sourceParamVO = new SourceParamVO(sourceHeaderId, sourceFrom);
        if("BID".equals(sourceFrom)){
            BidHeader bidHeader = bidHeaderRepository.selectByPrimaryKey(sourceHeaderId);
            Assert.notNull(bidHeader, "error.data_not_exists");
            sourceParamVO.setSourceStatus(bidHeader.getBidStatus());
            sourceParamVO.setSourceHeaderNum(bidHeader.getBidNum());
            sourceParamVO.setCompanyId(bidHeader.getCompanyId());
            sourceParamVO.setCompanyName(bidHeader.getCompanyName());
            sourceParamVO.setCurrentSequenceNum(bidHeader.getCurrentSequenceNum());
            sourceParamVO.setSourceTemplateId(bidHeader.getTemplateId());
            sourceParamVO.setSubjectMatterRule(bidHeader.getSubjectMatterRule());
            sourceParamVO.setBidHeaderParam(bidHeader);
        }
        if("RFX".equals(sourceFrom)){
            RfxHeader rfxHeader = rfxHeaderRepository.selectSimpleRfxHeaderById(sourceHeaderId);
            Assert.notNull(rfxHeader, "error.data_not_exists");
            sourceParamVO.setCompanyId(rfxHeader.getCompanyId());
            sourceParamVO.setCompanyName(rfxHeader.getCompanyName());
            sourceParamVO.setSourceStatus(rfxHeader.getRfxStatus());
            sourceParamVO.setSourceHeaderNum(rfxHeader.getRfxNum());
            sourceParamVO.setCurrentSequenceNum(rfxHeader.getCurrentSequenceNum());
            sourceParamVO.setSourceTemplateId(rfxHeader.getTemplateId());

            sourceParamVO.setRfxHeaderParam(rfxHeader);

            //如果是轮间评分时候将轮间的状态存入
            if("ROUND_SCORING".equals(rfxHeader.getRoundHeaderStatus()) && ("SCORING".equals(rfxHeader.getRfxStatus())|| "IN_QUOTATION".equals(rfxHeader.getRfxStatus()))){
                sourceParamVO.setSourceStatus("ROUND_QUOTATION");
            }
        }

        SourceTemplate sourceTemplate = sourceTemplateRepository.selectByPrimaryKey(sourceParamVO.getSourceTemplateId());
        Assert.notNull(sourceTemplate, "error.data_not_exists");
        sourceParamVO.setOpenBidOrder(sourceTemplate.getOpenBidOrder());
        sourceParamVO.setBidRuleType(sourceTemplate.getBidRuleType());

        // Derives the team that scores in the current round. SYNC always gives
        // BUSINESS_TECHNOLOGY. TECH_FIRST gives TECHNOLOGY in round 1 and BUSINESS in any later
        // round, and BUSINESS_FIRST is the reverse, so round 2 of BUSINESS_FIRST gives TECHNOLOGY.
        // Any other order leaves the current team unset.
        if ("SYNC".equals(sourceTemplate.getOpenBidOrder())) {
            sourceParamVO.setCurrentTeam("BUSINESS_TECHNOLOGY");
        }

        if ("TECH_FIRST".equals(sourceTemplate.getOpenBidOrder())) {
            if (sourceParamVO.getCurrentSequenceNum() == 1) {
                sourceParamVO.setCurrentTeam("TECHNOLOGY");
            } else {
                sourceParamVO.setCurrentTeam("BUSINESS");
            }
        }

        if ("BUSINESS_FIRST".equals(sourceTemplate.getOpenBidOrder())) {
            if (sourceParamVO.getCurrentSequenceNum() == 1) {
                sourceParamVO.setCurrentTeam("BUSINESS");
            } else {
                sourceParamVO.setCurrentTeam("TECHNOLOGY");
            }
        }
        return sourceParamVO;
    }

    @Override
    public SourceParamVO getSourceQuotationParam(Long sourceHeaderId, String sourceFrom, Long quotationHeaderId) {
            SourceParamVO sourceParamVO = new SourceParamVO(sourceHeaderId, sourceFrom);
            if("BID".equals(sourceFrom)){
                List<BidQuotationHeader> bidQuotationHeaders = bidQuotationHeaderRepository.selectByCondition(Condition.builder(BidQuotationHeader.class).andWhere(
                        Sqls.custom().andEqualTo("bidHeaderId", sourceHeaderId)
                                .andEqualTo("quotationHeaderId", quotationHeaderId)).build());
                Assert.notEmpty(bidQuotationHeaders, "error.not_found");
                BidQuotationHeader bidQuotationHeader = bidQuotationHeaders.get(0);
                sourceParamVO.setQuotationHeaderId(bidQuotationHeader.getQuotationHeaderId());
                sourceParamVO.setQuotationHeaderNum(bidQuotationHeader.getQuotationNum());
                sourceParamVO.setQuotationStatus(bidQuotationHeader.getQuotationStatus());
                sourceParamVO.setSupplierTenantId(bidQuotationHeader.getSupplierTenantId());
                sourceParamVO.setSupplierCompanyId(bidQuotationHeader.getSupplierCompanyId());
                sourceParamVO.setSupplierCompanyName(bidQuotationHeader.getSupplierCompanyName());
                sourceParamVO.setBidQuotationHeaderParam(bidQuotationHeader);
            }
            if("RFX".equals(sourceFrom)){
                List<RfxQuotationHeader> rfxQuotationHeaders = rfxQuotationHeaderRepository.selectByCondition(Condition.builder(RfxQuotationHeader.class).andWhere(
                        Sqls.custom().andEqualTo("rfxHeaderId", sourceHeaderId)
                                .andEqualTo("quotationHeaderId", quotationHeaderId)).build());
                Assert.notEmpty(rfxQuotationHeaders, "error.not_found");
                RfxQuotationHeader rfxQuotationHeader = rfxQuotationHeaders.get(0);
                sourceParamVO.setQuotationHeaderId(rfxQuotationHeader.getQuotationHeaderId());
                sourceParamVO.setQuotationHeaderNum(rfxQuotationHeader.getQuotationNum());
                sourceParamVO.setQuotationStatus(rfxQuotationHeader.getQuotationStatus());
                sourceParamVO.setSupplierTenantId(rfxQuotationHeader.getSupplierTenantId());
                sourceParamVO.setSupplierCompanyId(rfxQuotationHeader.getSupplierCompanyId());
                sourceParamVO.setSupplierCompanyName(rfxQuotationHeader.getSupplierCompanyName());
                sourceParamVO.setRfxQuotationHeaderParam(rfxQuotationHeader);
            }
            return sourceParamVO;
    }

    @Override
    public SourceParamVO getSourceHeaderAndQuotationParam(Long sourceHeaderId, String sourceFrom, Long quotationHeaderId) {
        // The header lookup runs first, so a missing header or template fails before any quotation
        // is read. The quotation records, quotation number and supplier fields are then copied
        // onto the header result, which is returned.
        SourceParamVO sourceHeaderParam = getSourceHeaderParam(sourceHeaderId, sourceFrom);
        SourceParamVO sourceQuotationParam = getSourceQuotationParam(sourceHeaderId, sourceFrom, quotationHeaderId);

        sourceHeaderParam.setRfxQuotationHeaderParam(sourceQuotationParam.getRfxQuotationHeaderParam());
        sourceHeaderParam.setBidQuotationHeaderParam(sourceQuotationParam.getBidQuotationHeaderParam());
        sourceHeaderParam.setQuotationHeaderNum(sourceQuotationParam.getQuotationHeaderNum());
        sourceHeaderParam.setSupplierTenantId(sourceQuotationParam.getSupplierTenantId());
        sourceHeaderParam.setSupplierCompanyId(sourceQuotationParam.getSupplierCompanyId());
        sourceHeaderParam.setSupplierCompanyName(sourceQuotationParam.getSupplierCompanyName());
        return sourceHeaderParam;
    }

    @Override
    public Integer selectCurrentUserIsTeamLeader(Long sourceHeaderId, String sourceFrom) {
        EvaluateExpert evaluateExpert = new EvaluateExpert(DetailsHelper.getUserDetails().getOrganizationId(), sourceHeaderId, sourceFrom, getSourceHeaderParam(sourceHeaderId, sourceFrom).getCurrentSequenceNum());
        evaluateExpert.setLeaderFlag(BaseConstants.Flag.YES);
        evaluateExpert.setExpertUserId(DetailsHelper.getUserDetails().getUserId());
        return evaluateExpertRepository.selectLeaderFlagByUserId(evaluateExpert);
    }

    @Override
    public Integer selectCurrentUserIsEvaluateLeader(Long sourceHeaderId, String sourceFrom) {
        EvaluateExpert evaluateExpert = new EvaluateExpert(DetailsHelper.getUserDetails().getOrganizationId(), sourceHeaderId, sourceFrom);
        evaluateExpert.setEvaluateLeaderFlag(BaseConstants.Flag.YES);
        evaluateExpert.setExpertUserId(DetailsHelper.getUserDetails().getUserId());
        return evaluateExpertRepository.selectLeaderFlagByUserId(evaluateExpert);
    }

    /**
     * Stored indicators of the header set the default weights. The first stored row in the
     * BUSINESS or BUSINESS_TECHNOLOGY category supplies businessWeight to incoming BUSINESS rows.
     * The first stored row in the TECHNOLOGY or BUSINESS_TECHNOLOGY category supplies
     * technologyWeight to incoming TECHNOLOGY rows. With nothing stored, incoming weights stay as
     * sent.
     */
    private void initBusinessTechnologyWeight(List<EvaluateIndic> evaluateIndicList) {
        List<EvaluateIndic> evaluateIndics = evaluateIndicRepository.selectByCondition(Condition.builder(EvaluateIndic.class).andWhere(Sqls.custom()
                .andEqualTo("tenantId", evaluateIndicList.get(0).getTenantId())
                .andEqualTo("sourceHeaderId", evaluateIndicList.get(0).getSourceHeaderId())
                .andEqualTo("sourceFrom", evaluateIndicList.get(0).getSourceFrom())
        ).build());
        if (CollectionUtils.isEmpty(evaluateIndics)) {
            return;
        }
        Optional<EvaluateIndic> businessEvaluateIndic = evaluateIndics.stream()
                .filter(evaluateIndic -> "BUSINESS".equals(evaluateIndic.getExpertCategory()) || "BUSINESS_TECHNOLOGY".equals(evaluateIndic.getExpertCategory()))
                .findFirst();
        Optional<EvaluateIndic> technologyEvaluateIndic = evaluateIndics.stream()
                .filter(evaluateIndic -> "TECHNOLOGY".equals(evaluateIndic.getExpertCategory())|| "BUSINESS_TECHNOLOGY".equals(evaluateIndic.getExpertCategory()))
                .findFirst();

        evaluateIndicList.forEach(evaluateIndic -> {
            if (businessEvaluateIndic.isPresent() && "BUSINESS".equals(evaluateIndic.getExpertCategory())) {
                evaluateIndic.setBusinessWeight(businessEvaluateIndic.get().getBusinessWeight());
            }
            if (technologyEvaluateIndic.isPresent() && "TECHNOLOGY".equals(evaluateIndic.getExpertCategory())) {
                evaluateIndic.setTechnologyWeight(technologyEvaluateIndic.get().getTechnologyWeight());
            }
        });
    }

    /**
     * Database check for a new indicator. Any stored row with the same header, source type, team,
     * tenant and indicator name rejects the insert, so indicator names are unique within a team
     * per header.
     */
    private void valiateEvaluateIndic(EvaluateIndic evaluateIndic) {
        int selectCount = evaluateIndicRepository.selectCountByCondition(Condition.builder(EvaluateIndic.class).andWhere(Sqls.custom()
                .andEqualTo("sourceHeaderId", evaluateIndic.getSourceHeaderId())
                .andEqualTo("sourceFrom", evaluateIndic.getSourceFrom())
                .andEqualTo("team", evaluateIndic.getTeam())
                .andEqualTo("tenantId", evaluateIndic.getTenantId())
                .andEqualTo("indicateName", evaluateIndic.getIndicateName())
        ).build());
        if (selectCount >= 1) {
            throw new CommonException("error.evaluate_indicate_existed", evaluateIndic.getIndicateName());
        }
    }
}
