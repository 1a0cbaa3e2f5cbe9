/*
 * Serves expert scoring for BID and RFX sourcing projects: loading an expert's score sheets,
 * deriving supplier totals, submitting scores and listing projects to score or already scored.
 * Reads either group scores per section, when the subject matter rule is PACK, or return one flat
 * supplier list. submit validates entries, saves them when elements were edited, marks every score
 * header SCORED, records a SUBMIT_SCORE action, moves the project to evaluation pending when the
 * expert count query returns zero, and marks the expert SCORED last. The shared query DTO is
 * mutated along the way (tenant, line item, section and header ids), so later steps read values
 * set by earlier ones.
 */
package org.elvivan.source.share.app.service.impl;

import io.choerodon.core.domain.Page;
import io.choerodon.core.exception.CommonException;
import io.choerodon.core.oauth.DetailsHelper;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import org.hzero.core.base.AopProxy;
import org.hzero.core.base.BaseConstants;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;
import org.elvivan.source.bid.app.service.BidLineItemService;
import org.elvivan.source.bid.app.service.BidQuotationLineService;
import org.elvivan.source.bid.app.service.common.BidSendMessageHandle;
import org.elvivan.source.bid.domain.entity.BidHeader;
import org.elvivan.source.bid.domain.repository.BidHeaderRepository;
import org.elvivan.source.bid.domain.service.IBidActionDomainService;
import org.elvivan.source.rfx.app.service.RfxQuotationLineService;
import org.elvivan.source.rfx.app.service.common.SendMessageHandle;
import org.elvivan.source.rfx.domain.entity.RfxHeader;
import org.elvivan.source.rfx.domain.repository.RfxHeaderRepository;
import org.elvivan.source.rfx.domain.service.IRfxActionDomainService;
import org.elvivan.source.rfx.infra.util.SourceOrderEventSend;
import org.elvivan.source.share.api.dto.EvaluateExpertFullDTO;
import org.elvivan.source.share.api.dto.EvaluateListDTO;
import org.elvivan.source.share.api.dto.EvaluateScoreDTO;
import org.elvivan.source.share.api.dto.EvaluateScoreLineDTO;
import org.elvivan.source.share.api.dto.EvaluateScoreLineDtlDTO;
import org.elvivan.source.share.api.dto.EvaluateScoreQueryDTO;
import org.elvivan.source.share.api.dto.EvaluateSectionDTO;
import org.elvivan.source.share.api.dto.EvaluateTeamDTO;
import org.elvivan.source.share.app.service.EvaluateExpertService;
import org.elvivan.source.share.app.service.EvaluateScoreLineDtlService;
import org.elvivan.source.share.app.service.EvaluateScoreLineService;
import org.elvivan.source.share.app.service.EvaluateScoreService;
import org.elvivan.source.share.domain.entity.EvaluateExpert;
import org.elvivan.source.share.domain.entity.EvaluateScore;
import org.elvivan.source.share.domain.entity.EvaluateScoreLine;
import org.elvivan.source.share.domain.repository.EvaluateExpertRepository;
import org.elvivan.source.share.domain.repository.EvaluateScoreRepository;

/**
 * Spring service bean; every collaborator is field-injected, and both BID and RFX paths go through
 * the same methods, branching on the sourceFrom string.
 */
@Service
public class EvaluateScoreServiceImpl implements EvaluateScoreService,AopProxy<EvaluateScoreService> {

    /**
     * Lists the sections of a source header; PACK mode depends on it in every reading and
     * submitting path.
     */
    @Autowired
    private BidLineItemService bidLineItemService;
    @Autowired
    private EvaluateScoreRepository evaluateScoreRepository;
    @Autowired
    private BidHeaderRepository bidHeaderRepository;
    @Autowired
    private EvaluateExpertService evaluateExpertService;
    @Autowired
    private BidSendMessageHandle bidSendMessageHandle;
    @Autowired
    private EvaluateScoreLineService evaluateScoreLineService;
    @Autowired
    private RfxHeaderRepository rfxHeaderRepository;
    @Autowired
    private BidQuotationLineService bidQuotationLineService;
    @Autowired
    private RfxQuotationLineService rfxQuotationLineService;
    @Autowired
    private IBidActionDomainService bidActionDomainService;
    @Autowired
    private IRfxActionDomainService rfxActionDomainService;
    @Autowired
    private SendMessageHandle rfxSendMessageHandle;
    @Autowired
    private EvaluateScoreLineDtlService evaluateScoreLineDtlService;
    /**
     * Publishes and deletes source order events once a project reaches evaluation pending.
     */
    @Autowired
    private SourceOrderEventSend sourceOrderEventSend;
    /**
     * Read only to copy the stored expert attachment uuid into a full score result.
     */
    @Autowired
    private EvaluateExpertRepository evaluateExpertRepository;

    /**
     * Checks that the header exists for its source type; a sourceFrom other than BID or RFX skips
     * the check entirely.
     */
    @Override
    public EvaluateExpertFullDTO queryAllEvaluateScoreByExpertIdAndSourceHeaderId(EvaluateScoreQueryDTO evaluateScoreQueryDTO) {
        if("BID".equals(evaluateScoreQueryDTO.getSourceFrom())) {
            // Spring's Assert throws IllegalArgumentException carrying the message key when the
            // header row is missing.
            Assert.notNull(bidHeaderRepository.selectByPrimaryKey(evaluateScoreQueryDTO.getSourceHeaderId()), "error.data_not_exists");
        }
        if("RFX".equals(evaluateScoreQueryDTO.getSourceFrom())) {
            Assert.notNull(rfxHeaderRepository.selectByPrimaryKey(evaluateScoreQueryDTO.getSourceHeaderId()),"error.data_not_exists");
        }


        EvaluateExpertFullDTO evaluateExpertFullDTO;
        evaluateExpertFullDTO = new EvaluateExpertFullDTO();
        // 设置默认值
        evaluateExpertFullDTO.setSubjectMatterRule(evaluateScoreQueryDTO.getSubjectMatterRule());

        // 如果是包模式(分段)
        if ("PACK".equals(evaluateScoreQueryDTO.getSubjectMatterRule())) {
            // 查询出所有段
            List<EvaluateSectionDTO> evaluateSectionDTOS = bidLineItemService.selectSectionsByBidHeaderIdAndTenantId(evaluateScoreQueryDTO.getTenantId(),
                        evaluateScoreQueryDTO.getSourceHeaderId(), null);
            // PACK mode requires at least one section; an empty list fails here before any score
            // query runs.
            Assert.notEmpty(evaluateSectionDTOS,"error.not_null");
            // 每段下面还有分数账单
            evaluateSectionDTOS.forEach(evaluateSectionDTO -> {
                // The shared DTO is rewritten for each section, so each query sees that section's
                // line item id and the DTO keeps the last one afterwards.
                evaluateScoreQueryDTO.setBidLineItemId(evaluateSectionDTO.getBidLineItemId());
                List<EvaluateScoreDTO> evaluateScoreDTOS1 = selectEvaluateScoresBySectionId(evaluateScoreQueryDTO);
                // Fills attachment uuids and appends combined team totals in place, so the section
                // receives already-enriched rows.
                calSumEvaluateScoreAndSetAttachmentUuid(evaluateScoreDTOS1);
                evaluateSectionDTO.setEvaluateScores(evaluateScoreDTOS1);
            });
            // The expert attachment uuid comes from the first score of the first section only; if
            // that section has no scores the uuid is null even when later sections have some.
            if (!CollectionUtils.isEmpty(evaluateSectionDTOS.get(0).getEvaluateScores())) {
                evaluateExpertFullDTO.initResultReturn(evaluateSectionDTOS, Collections.emptyList(), BaseConstants.Flag.YES,
                        evaluateSectionDTOS.get(0).getEvaluateScores().get(0).getExpertAttachmentUuid());
            } else {
                evaluateExpertFullDTO.initResultReturn(evaluateSectionDTOS, Collections.emptyList(), BaseConstants.Flag.YES, null);
            }
            return evaluateExpertFullDTO;
        }

        // 如果是非包模式
        // 根据评分要素查询每个供应
        List<EvaluateScoreDTO> evaluateScoreDTOS = selectEvaluateSuppliersBySourceHeaderIdAndTenantId(evaluateScoreQueryDTO);
        // 计算供应商的总分
        this.calSumEvaluateScoreAndSetAttachmentUuid(evaluateScoreDTOS);

        // In flat mode the expert attachment uuid is read from the first supplier row.
        evaluateExpertFullDTO.initResultReturn(Collections.emptyList(), evaluateScoreDTOS, BaseConstants.Flag.NO,
                CollectionUtils.isEmpty(evaluateScoreDTOS) ? null : evaluateScoreDTOS.get(0).getExpertAttachmentUuid());
        return evaluateExpertFullDTO;
    }


    /**
     * 计算总分，封装附件UUID
     *
     * @param evaluateScoreDTOS
     */
    private void calSumEvaluateScoreAndSetAttachmentUuid(List<EvaluateScoreDTO> evaluateScoreDTOS) {
        // A null or empty list means nothing to enrich, which happens for sections with no
        // suppliers.
        if(CollectionUtils.isEmpty(evaluateScoreDTOS)) {
            return;
        }
        //遍历所有点标，封装附件UUID，进行分数运算
        evaluateScoreDTOS.forEach(bidQuotationLineDTO -> {
            // Each supplier row holds one entry per evaluation team, such as business and
            // technology.
            List<EvaluateTeamDTO> evaluateTeamDTOList = bidQuotationLineDTO.getEvaluateTeamDTOList();
            evaluateTeamDTOList.forEach(evaluateTeamDTO -> {
                //每个点标中所有的附件UUID，只要一个商务或技术有就封装
                String businessAttachmentUuid = evaluateTeamDTO.getBusinessAttachmentUuid();
                String techAttachmentUuid = evaluateTeamDTO.getTechAttachmentUuid();
                // Null uuids are skipped and a later team overwrites an earlier one, so the last
                // non-null uuid in list order wins.
                if (businessAttachmentUuid != null) {
                    bidQuotationLineDTO.setBusinessAttachmentUuid(businessAttachmentUuid);
                }
                if (techAttachmentUuid != null) {
                    bidQuotationLineDTO.setTechAttachmentUuid(techAttachmentUuid);
                }
            });
            // 如果有两个及以上，那么计算商务和技术的总分
            if(evaluateTeamDTOList.size() > 1) {
                // 以-1为初值，全部为空时总分为空
                BigDecimal sumScore = evaluateTeamDTOList
                        .stream()
                        .filter(evaluateTeamDTO1 -> evaluateTeamDTO1.getSumIndicScore() != null)
                        .map(EvaluateTeamDTO::getSumIndicScore)
                        .reduce(BigDecimal.valueOf(-1),BigDecimal::add);
                // The sum starts at -1 so that an unchanged -1 means no team had a score and the
                // total becomes null; otherwise the 1 is added back, e.g. teams with 30 and 45.5
                // give -1+30+45.5=74.5, then 75.5.
                if(sumScore.equals(BigDecimal.valueOf(-1))){
                    sumScore = null;
                } else {
                    sumScore = sumScore.add(BigDecimal.ONE);
                }

                // The combined BUSINESS_TECHNOLOGY entry is appended to the same list the row
                // holds, only when there are two or more teams, so callers see it as an extra
                // team.
                EvaluateTeamDTO evaluateTeamDTO = new EvaluateTeamDTO(sumScore, "BUSINESS_TECHNOLOGY");
                evaluateTeamDTOList.add(evaluateTeamDTO);
            }
        });
    }

    @Override
    public List<EvaluateScoreDTO> selectEvaluateScoresBySectionId(EvaluateScoreQueryDTO evaluateScoreQueryDTO) {
        return evaluateScoreRepository.selectEvaluateScoresBySectionId(evaluateScoreQueryDTO);
    }

    @Override
    public EvaluateScoreDTO selectEvaluateScoreHeaderByEvalSroreQueryDTO(EvaluateScoreQueryDTO evaluateScoreQueryDTO) {
        // Holds a comma-separated id list such as "12, 15"; when empty the initial (unscored)
        // header query is used instead.
        String evaluateScoreIds = evaluateScoreQueryDTO.getEvaluateScoreIds();
        if(StringUtils.isEmpty(evaluateScoreIds)) {
            return evaluateScoreRepository.selectInitEvaluateScoreHeaderByEvalSroreQueryDTO(evaluateScoreQueryDTO);
        }
        // Each id is trimmed before parsing; a non-numeric entry throws NumberFormatException.
        List<Long> list = Arrays.stream(evaluateScoreIds.split(",")).map(s -> Long.parseLong(s.trim())).collect(Collectors.toList());
        // 查询评分头和评分要素
        evaluateScoreQueryDTO.setEvaluateScoreId(list.get(0));
        // Only the first parsed id is placed on the DTO, so the header and elements come from that
        // single score.
        return evaluateScoreRepository.selectEvaluateScoreHeaderByEvalSroreQueryDTO(evaluateScoreQueryDTO);
    }

    /**
     * Runs in one transaction rolled back on any exception, so a failed check or later assert also
     * undoes saved lines and status updates.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void submit(Long tenantId, EvaluateScoreQueryDTO evaluateScoreQueryDTO) {
        // The tenant is stamped on the DTO first because every later query reads it from there.
        evaluateScoreQueryDTO.setTenantId(tenantId);
        // 组装参数 ，前端勾选了评分要素的时候才会走这条路程
        if(evaluateScoreQueryDTO.getElementFlag().equals(BaseConstants.Flag.YES)) {
            // 评分提交前校验
            checkBeforeSumbit(evaluateScoreQueryDTO);
            // 构建全量数据
            EvaluateExpertFullDTO evaluateExpertFullDTO = new EvaluateExpertFullDTO(evaluateScoreQueryDTO.getEvaluateScoreLineDTOS(),
                    evaluateScoreQueryDTO.getExpertId(), evaluateScoreQueryDTO.getSectionFlag());
            // Persists the full set of lines sent by the client, after checkBeforeSumbit has
            // accepted them.
            evaluateScoreLineService.saveOrUpdateAllEvaluateScore(evaluateExpertFullDTO,
                    evaluateScoreQueryDTO.getSourceFrom(), evaluateScoreQueryDTO.getSourceHeaderId(),tenantId);
        } else {
            // 纯提交
            EvaluateExpertFullDTO evaluateExpertFullDTO = this.selectAllEvaluateScore(evaluateScoreQueryDTO);
            // For a plain submit the stored lines are reloaded and placed on the DTO so the check
            // below validates persisted values rather than client input.
            evaluateScoreQueryDTO.setEvaluateScoreLineDTOS(evaluateExpertFullDTO.getEvaluateScoreLineDTOS());
            // 评分提交前校验
            checkBeforeSumbit(evaluateScoreQueryDTO);
        }


        // 评分明细更新评分头的状态
        // 提交，组装参数
        // 更新专家的评分状态
        // 判断是下面项目中下面多有的专家都评分完了
        // 更新项目的状态
        // 给组组长发送SRM站内信
        if("PACK".equals(evaluateScoreQueryDTO.getSubjectMatterRule())) {
            // 查询出所有段
            List<EvaluateSectionDTO> evaluateSectionDTOS = bidLineItemService.selectSectionsByBidHeaderIdAndTenantId(tenantId,
                    evaluateScoreQueryDTO.getSourceHeaderId(), null);
            // As in reading, PACK mode requires at least one section before statuses are updated.
            Assert.notEmpty(evaluateSectionDTOS,"error.not_null");
            // 每段下面还有分数账单
            evaluateSectionDTOS.forEach(evaluateSectionDTO -> {
                // 根据商品id查询所有的评分供应商
                evaluateScoreQueryDTO.setBidLineItemId(evaluateSectionDTO.getBidLineItemId());
                // Uses the shared DTO with this section's line item id, so each section's score
                // headers are updated in turn.
                List<EvaluateScoreDTO> evaluateScoreDTOS = selectEvaluateScoresBySectionId(evaluateScoreQueryDTO);
                // 更新所有数据头的状态
                updateEvaluateStatus(evaluateScoreDTOS,tenantId);
            });
        } else {
            // 非包模式
            // 根据评分要素查询每个供应商
            List<EvaluateScoreDTO> evaluateScoreDTOS = selectEvaluateSuppliersBySourceHeaderIdAndTenantId(evaluateScoreQueryDTO);
            // 更新所有数据头的状态
            updateEvaluateStatus(evaluateScoreDTOS,tenantId);
        }

        // 更新专家的评分状态
        BidHeader header = new BidHeader();
        // Both headers start as empty objects; only the one matching sourceFrom is replaced by a
        // loaded row, so the state method can tell by a non-null id which kind to update.
        RfxHeader rfxHeader = new RfxHeader();
        // 项目阶段
        Integer currentSequenceNum = null;
        // The BID header is reloaded here, after the scores are saved, and must exist or the
        // transaction rolls back.
        if ("BID".equals(evaluateScoreQueryDTO.getSourceFrom())) {
            header = bidHeaderRepository.selectByPrimaryKey(evaluateScoreQueryDTO.getSourceHeaderId());
            Assert.notNull(header,"error.data_not_exists");
            // The project's current sequence number is carried into the expert record written at
            // the end.
            currentSequenceNum = header.getCurrentSequenceNum();
            // 封装所有的专家id和sourceHeaderId
            evaluateScoreQueryDTO.setSourceHeaderId(header.getBidHeaderId());

            // 插入动作历史表
            this.bidActionDomainService.insertActionRecord(header, "SUBMIT_SCORE", null);

            // 如果当前登录用户是最后一个提交评分的人,需要更新项目的状态
            this.updateSourceHeaderStateAndSentMessage(evaluateScoreQueryDTO,header,rfxHeader);
        }
        // Mirrors the BID branch for RFX headers, using the RFX action service and message
        // handler.
        if("RFX".equals(evaluateScoreQueryDTO.getSourceFrom())) {
            rfxHeader = rfxHeaderRepository.selectByPrimaryKey(evaluateScoreQueryDTO.getSourceHeaderId());
            Assert.notNull(rfxHeader,"error.data_not_exists");
            currentSequenceNum = rfxHeader.getCurrentSequenceNum();
            // 封装所有的专家id和sourceHeaderId
            evaluateScoreQueryDTO.setSourceHeaderId(rfxHeader.getRfxHeaderId());

            // 插入动作历史表
            this.rfxActionDomainService.insertAction(rfxHeader, "SUBMIT_SCORE", null);

            // 如果当前登录用户是最后一个提交评分的人,需要更新项目的状态
            this.updateSourceHeaderStateAndSentMessage(evaluateScoreQueryDTO,header,rfxHeader);
        }
        // The expert row is updated last, after the project-state check has already counted
        // experts, and records SCORED, the sequence number and the expert attachment uuid.
        EvaluateExpert evaluateExpert = new EvaluateExpert(tenantId, evaluateScoreQueryDTO.getExpertId(),
                evaluateScoreQueryDTO.getSourceHeaderId(), currentSequenceNum, "SCORED", evaluateScoreQueryDTO.getExpertAttachmentUuid(),
                evaluateScoreQueryDTO.getSourceFrom());
        evaluateExpertService.updateEvaluateExpert(evaluateExpert);

    }


    /**
     * 提交前校验
     *
     * @param evaluateScoreQueryDTO
     */
    private void checkBeforeSumbit(EvaluateScoreQueryDTO evaluateScoreQueryDTO) {
        // No lines means nothing to validate, and submission continues without error.
        List<EvaluateScoreLineDTO> evaluateScoreLineDTOS = evaluateScoreQueryDTO.getEvaluateScoreLineDTOS();
        if(CollectionUtils.isEmpty(evaluateScoreLineDTOS)) {
            return;
        }
        // 未评分的供应商名称

        Set<String> errorSuppliers = new HashSet<>();
        evaluateScoreLineDTOS.forEach(evaluateScoreLineDTO -> {

            List<EvaluateScoreDTO> evaluateScoreDTOList = evaluateScoreLineDTO.getEvaluateScoreDTOS();
            // Every scoring element must carry supplier rows, otherwise the request is rejected as
            // a bad parameter.
            if(CollectionUtils.isEmpty(evaluateScoreDTOList)) {
                throw new CommonException("error.param");
            }
            // 1、打分要素无细则   ， 提交时候分数不能是空
            if(Integer.valueOf(0).equals(evaluateScoreLineDTO.getDetailEnabledFlag())) {
                for (EvaluateScoreDTO evaluateScoreDTO : evaluateScoreDTOList) {
                    // && binds tighter than ||: a SCORE element needs a score and a PASS element a
                    // non-empty pass status; other indicator types are not checked.
                    if("SCORE".equals(evaluateScoreLineDTO.getIndicateType()) && evaluateScoreDTO.getIndicScore() == null ||
                            "PASS".equals(evaluateScoreLineDTO.getIndicateType()) && StringUtils.isEmpty(evaluateScoreDTO.getPassStatus())) {
                        errorSuppliers.add(evaluateScoreDTO.getSupplierCompanyName());
                    }
                }
            }
            // 2、打分要素有细则，相当于该打分要素下有很多个打分细则
            else {
                // 每一个打分细则中所有的打分供应商都要有分数，分数为空的供应商都记录下来
                // 一个一个细则迭代
                List<EvaluateScoreLineDtlDTO> evaluateScoreLineDtlDTOList = evaluateScoreLineDTO.getEvaluateScoreLineDetailS();
                // An element flagged as having details must supply at least one detail, otherwise
                // the request is rejected.
                if(CollectionUtils.isEmpty(evaluateScoreLineDtlDTOList)){
                    throw new CommonException("error.param");
                }
                for (EvaluateScoreLineDtlDTO evaluateScoreLineDtlDTO : evaluateScoreLineDtlDTOList) {
                    // 一个细则有很多供应商，记录分数为空的供应商
                    List<EvaluateScoreDTO> evaluateScoreDTOS = evaluateScoreLineDtlDTO.getEvaluateScoreDTOS();
                    // Detail rows are checked for a score only, whatever the indicator type.
                    for (EvaluateScoreDTO evaluateScoreDTO : evaluateScoreDTOS) {
                        if(evaluateScoreDTO.getIndicScore() == null) {
                            errorSuppliers.add(evaluateScoreDTO.getSupplierCompanyName());
                        }
                    }
                }

            }
        });

        // Names sit in a HashSet, so each unscored supplier appears once in no set order; e.g. A
        // and B become "【A】【B】", passed as the message argument.
        if(!CollectionUtils.isEmpty(errorSuppliers)) {
            String errorMsg = errorSuppliers
                    .stream()
                    .map(e -> "【{MSG}】".replace("{MSG}",e))
                    .collect(Collectors.joining());
            throw new CommonException("error.supplier_not_scored",errorMsg);
        }
    }


    private void updateSourceHeaderStateAndSentMessage(EvaluateScoreQueryDTO evaluateScoreQueryDTO, BidHeader header, RfxHeader rfxHeader) {
        // The count comes from the expert service; any non-zero value leaves the project state
        // unchanged.
        int count = evaluateExpertService.selectExpertScoreNumByExpertIdAndSourceHeaderId(evaluateScoreQueryDTO);
        // 当查询出来为0的时候，表示没有专家没有评分，此时需要更新项目的状态
        if(count != 0) {
            return;
        }
        // 更新项目的状态
        if(header.getBidHeaderId() != null ) {
            // The BID project moves to evaluation pending, the team leader is notified, and the
            // old source order is replaced by a pending-evaluation event.
            header.setBidStatus("BID_EVALUATION_PENDING");
            bidHeaderRepository.updateByPrimaryKeySelective(header);
            // 给组组长发送站内信
            bidSendMessageHandle.sendMessageForTeamLeader(header);
            sourceOrderEventSend.deleteSourceOrder(header);
            sourceOrderEventSend.sourceOrderEventSend(header, "STATISTICAL_PENDING_EVALUATION");
        }
        if(rfxHeader.getRfxHeaderId() != null ) {
            // Same transition for RFX projects; this branch runs only when an RFX header was
            // loaded, since the placeholder has a null id.
            rfxHeader.setRfxStatus("RFX_EVALUATION_PENDING");
            rfxHeaderRepository.updateByPrimaryKeySelective(rfxHeader);
            // 给组组长发送站内信
            this.rfxSendMessageHandle.sendMessageForTeamLeader(rfxHeader);
            sourceOrderEventSend.deleteSourceOrder(rfxHeader);
            sourceOrderEventSend.sourceOrderEventSend(rfxHeader, "STATISTICAL_PENDING_EVALUATION");
        }

    }

    @Override
    public List<EvaluateScoreDTO> selectEvaluateSuppliersBySourceHeaderIdAndTenantId(EvaluateScoreQueryDTO evaluateScoreQueryDTO) {
        return evaluateScoreRepository.selectEvaluateSuppliersBySourceHeaderIdAndTenantId(evaluateScoreQueryDTO);
    }


    @Override
    public EvaluateExpertFullDTO selectAllEvaluateScore(EvaluateScoreQueryDTO evaluateScoreQueryDTO) {
        evaluateScoreQueryDTO.setEvaluateIndicId(evaluateScoreQueryDTO.getEvaluateIndicId());

        EvaluateExpertFullDTO evaluateExpertFullDTO  = new EvaluateExpertFullDTO();
        // PACK results carry per-section line lists and no overall total; flat results carry lines
        // plus per-supplier totals.
        if("PACK".equals(evaluateScoreQueryDTO.getSubjectMatterRule())) {
            // 查询出所有段
            List<EvaluateSectionDTO> evaluateSectionDTOS = bidLineItemService.selectSectionsByBidHeaderIdAndTenantId(evaluateScoreQueryDTO.getTenantId(), evaluateScoreQueryDTO.getSourceHeaderId(), null);
            // Sections are required here as well, so a PACK project without sections fails before
            // any score query.
            Assert.notEmpty(evaluateSectionDTOS,"error.not_null");
            // 每段下面有很多单
            evaluateSectionDTOS.forEach(evaluateSectionDTO -> {
                // 查询评分信息
                evaluateScoreQueryDTO.setSectionId(evaluateSectionDTO.getBidLineItemId());
                // Sets sectionId on the shared DTO before each query, so each section's lines are
                // fetched separately.
                List<EvaluateScoreLineDTO> evaluateScoreLineDTOS  = getEvaluateScoreLineDTOS(evaluateScoreQueryDTO);
                // 封装大行并且赋值
                evaluateSectionDTO.setEvaluateScoreLineDTOS(evaluateScoreLineDTOS);
            });
            evaluateExpertFullDTO.setEvaluateSectionDTOS(evaluateSectionDTOS);
            // The section flag tells callers, and the submit path, which of the two shapes was
            // filled.
            evaluateExpertFullDTO.setSectionFlag(BaseConstants.Flag.YES);
        } else {
            List<EvaluateScoreLineDTO> evaluateScoreLineDTOS = getEvaluateScoreLineDTOS(evaluateScoreQueryDTO);
            // 封装到上层类（还有供应商评分）
            evaluateExpertFullDTO.setEvaluateScoreLineDTOS(evaluateScoreLineDTOS);
            evaluateExpertFullDTO.setSectionFlag(BaseConstants.Flag.NO);
            // Totals are derived only for flat results, from the weighted element scores.
            evaluateExpertFullDTO.setEvaluateScoreTotal(this.calSumScore(evaluateScoreLineDTOS));
        }

        // 补充专家评分文件uuid
        if(evaluateExpertFullDTO.getEvaluateExpertId() != null) {
            // When the result carries an expert id, the stored expert's attachment uuid is copied
            // in; a missing row leaves it unset.
            EvaluateExpert evaluateExpertDB = evaluateExpertRepository.selectByPrimaryKey(evaluateExpertFullDTO.getEvaluateExpertId());
            if(evaluateExpertDB != null ){
                evaluateExpertFullDTO.setExpertAttachmentUuid(evaluateExpertDB.getAttachmentUuid());
            }
        }
        return evaluateExpertFullDTO;
    }

    /**
    * 根据查询出来的所有评分明细，组装评分大行
    *
    * @param evaluateScoreQueryDTO
    */
    private List<EvaluateScoreLineDTO> getEvaluateScoreLineDTOS(EvaluateScoreQueryDTO evaluateScoreQueryDTO) {
        // 查询所有数据
        List<EvaluateScoreLineDTO> evaluateScoreLineDTOS = evaluateScoreLineService.selectEvaluateScoresByEvaluateScoreQueryDTO(evaluateScoreQueryDTO);
        // An empty result fails with a key stating there are no score elements to score.
        Assert.notEmpty(evaluateScoreLineDTOS,"error.no_any_score_elements_can_be_scored");

        // 初始化费用状态和结果日期
        evaluateScoreLineDTOS.forEach(evaluateScoreLineDTO -> {
            // Each line is prepared in place: expense status, result dates and then its detail
            // rows through the detail service.
            evaluateScoreLineDTO.initExpensesStatus();
            evaluateScoreLineDTO.setResultDates();
            // 处理评分要素明细的返回结果
            evaluateScoreLineDtlService.handleEvaluateScoreDetail(evaluateScoreLineDTO);
        });
        return evaluateScoreLineDTOS;
    }

    /**
     * 计算每个供应商的总分
     *
     * @param evaluateScoreLineDTOS 评分要素下所有的供应商数据
     * @return List<EvaluateScoreDTO> 供应商的总分
     */
    public List<EvaluateScoreDTO> calSumScore(List<EvaluateScoreLineDTO> evaluateScoreLineDTOS) {
        // 所有的打分明细
        ArrayList<EvaluateScoreDTO> evaluateScores = new ArrayList<>();
        // All supplier rows of all elements are flattened into one list before grouping.
        evaluateScoreLineDTOS.forEach(evaluateScoreLineDTO1 -> {
            evaluateScores.addAll(evaluateScoreLineDTO1.getEvaluateScoreDTOS());
        });

        // 所有的供应商的总分
        ArrayList<EvaluateScoreDTO> evaluateScoreDTOS = new ArrayList<>();
        // 根据供应商分组, 进行分数运算
        Map<Long, List<EvaluateScoreDTO>> collect = evaluateScores.stream().collect(Collectors.groupingBy(EvaluateScoreDTO::getSupplierCompanyId));
        // groupingBy throws on a null supplier company id, so every row needs one; iteration order
        // over the groups is unspecified.
        for (Map.Entry<Long, List<EvaluateScoreDTO>> longListEntry : collect.entrySet()) {
            // Starts at -1 so that a supplier with no scores at all is left at -1 and reported
            // with a null total.
            BigDecimal sumScore = new BigDecimal("-1");
            for (EvaluateScoreDTO evaluateScoreDTO : longListEntry.getValue()) {
                if(evaluateScoreDTO.getIndicScore() != null) {
                    // Each score is weighted as score times weight divided by 100, rounded half up
                    // to 4 places; e.g. 80 at weight 30 gives 24.0000 and 90 at weight 70 gives
                    // 63.0000.
                    BigDecimal divide = evaluateScoreDTO.getIndicScore().multiply(evaluateScoreDTO.getWeight())
                            .divide(BigDecimal.valueOf(100), 4, BigDecimal.ROUND_HALF_UP);
                    sumScore = sumScore.add(divide);
                }
            }
            // Continuing the example, -1+24+63=86, and adding the 1 back gives a total of 87.0000.
            if(sumScore.equals(BigDecimal.valueOf(-1))){
                sumScore = null;
            } else {
                sumScore = sumScore.add(BigDecimal.ONE);
            }

            // The supplier name is taken from the first row of the group.
            EvaluateScoreDTO evaluateScoreDTO = new EvaluateScoreDTO(longListEntry.getKey(), longListEntry.getValue().get(0).getSupplierCompanyName(),sumScore);
            evaluateScoreDTOS.add(evaluateScoreDTO);
        }
        return evaluateScoreDTOS;
    }

    /**
    * 根据段id和报价单头id 获取商品下面的订单明细
    *
    * @param sourceFrom
    * @param sectionId
    * @param quotationHeaderId
    * @param pageRequest
    */
    @Override
    public Page selectItemsBySectionIdAndQuoHeaderId(String sourceFrom, Long sectionId, Long quotationHeaderId,Long organizationId,Long supplierId, PageRequest pageRequest) {
        // Any sourceFrom other than BID, null included, goes to the RFX service, which takes no
        // section id.
        if("BID".equals(sourceFrom)) {
            return bidQuotationLineService.selectItemsBySectionIdAndQuoHeaderId(sectionId, quotationHeaderId, organizationId, supplierId, pageRequest);
        } else {
            return rfxQuotationLineService.selectItemsBySectionIdAndQuoHeaderId(quotationHeaderId, organizationId, supplierId, pageRequest);
        }
    }

    /**
     * 评分提交，修改每个评分要素为已评分
     *
     * @param evaluateScores
     * @param tenantId
     */
    private void updateEvaluateStatus(List<EvaluateScoreDTO> evaluateScores, Long tenantId) {
        // At least one supplier row is required; an empty section or project fails the submission
        // here.
        Assert.notEmpty(evaluateScores,"error.not_null");
        // 成功-更新
        List<Long> evaluateScoreIds = new ArrayList<>();
        List<EvaluateScore> scores = new ArrayList<>();
        evaluateScores.forEach(evaluateScoreDTO -> {
            List<EvaluateTeamDTO> evaluateTeamDTOList = evaluateScoreDTO.getEvaluateTeamDTOList();
            // 一个供应商的商务技术评分
            evaluateTeamDTOList.forEach(evaluateTeamDTO -> {
                // Every team entry must already have a score header id, or the submission fails as
                // incomplete.
                Assert.notNull(evaluateTeamDTO.getEvaluateScoreId(),"error.incomplete_data_filling");
                evaluateScoreIds.add(evaluateTeamDTO.getEvaluateScoreId());
                // Each update carries the row's object version number together with the SCORED
                // status.
                EvaluateScore evaluateScore = new EvaluateScore(evaluateTeamDTO.getEvaluateScoreId(),"SCORED", evaluateTeamDTO.getObjectVersionNumber());
                scores.add(evaluateScore);
            });
        });
        // Indicators are verified before the batch update, so an incomplete one stops the whole
        // update.
        checkEvaluateScoreIndic(evaluateScoreIds,tenantId);
        // Selective update only changes the non-null fields set above.
        evaluateScoreRepository.batchUpdateByPrimaryKeySelective(scores);
    }

    private void checkEvaluateScoreIndic(List<Long> evaluateScoreIds, Long tenantId) {
        // Loads the scoring lines behind the collected score header ids for this tenant.
        List<EvaluateScoreLine> evaluateIndics = evaluateScoreLineService.selectEvaluateScoreIndicsByEvaluateScoreIds(evaluateScoreIds, tenantId);
        evaluateIndics.forEach(evaluateScoreLine -> {
            // SCORE lines need a score and PASS lines a pass status; other indicator types pass
            // unchecked.
            if("SCORE".equals(evaluateScoreLine.getIndicateType())){
                Assert.notNull(evaluateScoreLine.getIndicScore(),"error.incomplete_data_filling");
            }
            if("PASS".equals(evaluateScoreLine.getIndicateType())){
                Assert.notNull(evaluateScoreLine.getPassStatus(),"error.incomplete_data_filling");
            }
        });
    }

    /**
    * 待评分列表
    *
    * @param tenantId
    * @param pageRequest
    * @param evaluateListDTO
    */
    @Override
    public Page<EvaluateListDTO> scoringList(Long tenantId, PageRequest pageRequest, EvaluateListDTO evaluateListDTO) {
        //查询还未评分的数据
        evaluateListDTO.setTenantId(tenantId);
        //查询当前用户待评分列表
        evaluateListDTO.setSessionUserId(DetailsHelper.getUserDetails().getUserId());
        // Tenant and current session user are set on the filter first, so the page holds only this
        // user's projects to score.
        Page<EvaluateListDTO> evaluateListDTOS = evaluateScoreRepository.scoringList(pageRequest, evaluateListDTO);
        // 根据专家评分状态、项目状态和轮次状态调整显示的项目状态
        evaluateListDTOS.forEach(evaluateList->{

            //专家未评分、项目评分中且轮次已开评时，项目状态改为未开始
            if("NEW".equals(evaluateList.getScoredStatus()) && "SCORING".equals(evaluateList.getSourceStatus()) && "ROUND_SCORE".equals(evaluateList.getRoundHeaderStatus())){
                // An expert who has not scored, on a scoring project whose round is ROUND_SCORE,
                // sees the project as not started.
                evaluateList.setSourceStatus("NOT_START");
            }
            //轮次评分中及项目评分中，项目状态待评分改为轮次报价中
            if("SCORING".equals(evaluateList.getSourceStatus()) && "ROUND_SCORING".equals(evaluateList.getRoundHeaderStatus())){
                // The two rules match different round statuses, so a row is changed by at most one
                // of them.
                evaluateList.setSourceStatus("ROUND_QUOTATION");
            }
        });
        //为每条数据生成随机字符串
        evaluateListDTOS.getContent().forEach(evaluateList->{
            // Each row gets a 32-character hex string from a random UUID, new on every call.
            evaluateList.setRandomNum(UUID.randomUUID().toString().replace("-",""));
        });
        return evaluateListDTOS;
    }

    /**
    * 已评分列表
    *
    * @param tenantId
    * @param pageRequest
    * @param evaluateListDTO
    */
    @Override
    public Page<EvaluateListDTO> scoredList(Long tenantId, PageRequest pageRequest, EvaluateListDTO evaluateListDTO) {
        //查询专家已评分的数据
        evaluateListDTO.setTenantId(tenantId);
        evaluateListDTO.setSessionUserId(DetailsHelper.getUserDetails().getUserId());
        // Same user and tenant filtering as the to-score list, but without any status rewriting.
        Page<EvaluateListDTO> evaluateListDTOS = evaluateScoreRepository.scoredList(pageRequest, evaluateListDTO);
        //为每条数据生成随机字符串
        evaluateListDTOS.getContent().forEach(evaluateList->{
            // Random row strings are produced the same way as in the to-score list.
            evaluateList.setRandomNum(UUID.randomUUID().toString().replace("-",""));
        });
        return evaluateListDTOS;
    }
}
