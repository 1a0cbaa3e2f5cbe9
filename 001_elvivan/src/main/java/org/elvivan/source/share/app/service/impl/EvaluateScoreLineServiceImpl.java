/*
 * Saves and reads expert scoring results for a bid or RFX source document. Read methods hand
 * queries to the score line repository. The two save methods first read the round number and
 * current sequence number from the matching header. They then group lines by team, and in section
 * mode first by bid line item; the second path also groups by supplier company. For each group
 * they insert or update an EvaluateScore header and collect the new and changed lines into two
 * shared lists, which are written in one batch at the end, followed by detail rows. Both save
 * methods roll back on any exception, so a failed Assert also undoes headers already inserted.
 */
package org.elvivan.source.share.app.service.impl;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.hzero.boot.platform.lov.annotation.ProcessLovValue;
import org.hzero.core.base.BaseConstants;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;
import org.springframework.util.StringUtils;
import org.elvivan.source.bid.domain.entity.BidHeader;
import org.elvivan.source.bid.domain.repository.BidHeaderRepository;
import org.elvivan.source.rfx.domain.entity.RfxHeader;
import org.elvivan.source.rfx.domain.repository.RfxHeaderRepository;
import org.elvivan.source.share.api.dto.EvaluateExpertFullDTO;
import org.elvivan.source.share.api.dto.EvaluateScoreDTO;
import org.elvivan.source.share.api.dto.EvaluateScoreFullDTO;
import org.elvivan.source.share.api.dto.EvaluateScoreLineDTO;
import org.elvivan.source.share.api.dto.EvaluateScoreLineDtlDTO;
import org.elvivan.source.share.api.dto.EvaluateScoreQueryDTO;
import org.elvivan.source.share.app.service.EvaluateExpertService;
import org.elvivan.source.share.app.service.EvaluateScoreLineDtlService;
import org.elvivan.source.share.app.service.EvaluateScoreLineService;
import org.elvivan.source.share.domain.entity.EvaluateExpert;
import org.elvivan.source.share.domain.entity.EvaluateScore;
import org.elvivan.source.share.domain.entity.EvaluateScoreLine;
import org.elvivan.source.share.domain.repository.EvaluateExpertRepository;
import org.elvivan.source.share.domain.repository.EvaluateScoreLineRepository;
import org.elvivan.source.share.domain.repository.EvaluateScoreRepository;
import org.elvivan.source.share.infra.convertor.CommonConvertor;

@Service
public class EvaluateScoreLineServiceImpl implements EvaluateScoreLineService {
    @Autowired
    private EvaluateScoreLineRepository evaluateScoreLineRepository;
    @Autowired
    private EvaluateScoreRepository evaluateScoreRepository;
    @Autowired
    private BidHeaderRepository bidHeaderRepository;
    @Autowired
    private EvaluateExpertService evaluateExpertService;
    @Autowired
    private RfxHeaderRepository rfxHeaderRepository;
    @Autowired
    private EvaluateScoreLineDtlService evaluateScoreLineDtlService;
    @Autowired
    private EvaluateExpertRepository evaluateExpertRepository;

    /**
     * A non-empty comma-separated id string selects the stored indicator lines of those scores; a
     * null or empty string falls back to the initial lines. Both results then pass through
     * initIndicate.
     */
    @Override
    public List<EvaluateScoreLineDTO> selectEvaluateScoreIndicByEvalScoreQueryDTO(EvaluateScoreQueryDTO evaluateScoreQueryDTO) {
        List<EvaluateScoreLineDTO> evaluateScoreLineDTOS = null;
        String evaluateScoreIds = evaluateScoreQueryDTO.getEvaluateScoreIds();
        if (StringUtils.isEmpty(evaluateScoreIds)) {
            evaluateScoreLineDTOS = selectInitEvaluateScoreIndicByEvalScoreQueryDTO(evaluateScoreQueryDTO);
        } else {
            // The split does not trim, so "12,15" becomes the ids "12" and "15", passed as
            // strings.
            evaluateScoreQueryDTO.setIds(Arrays.asList(evaluateScoreIds.split(",")));
            evaluateScoreLineDTOS = evaluateScoreLineRepository.selectEvaluateScoreIndicByEvalScoreQueryDTO(evaluateScoreQueryDTO);
        }
        // This runs on both branches, so callers always get lines already prepared by
        // initIndicate.
        evaluateScoreLineDTOS.forEach(EvaluateScoreLineDTO::initIndicate);
        return evaluateScoreLineDTOS;
    }

    /**
     * Builds one score header per team from a single expert's submission, then stores the lines
     * under those headers.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public List<EvaluateScore> saveOrUpdateEvaluateScoreAndIndic(Long sourceHeaderId, Long tenantId, EvaluateScoreFullDTO evaluateScoreFullDTO) {
        // These zeros stay when sourceFrom is neither "BID" nor "RFX", so headers are then stamped
        // with round 0 and sequence 0.
        Long roundNumber = 0L;
        Integer currentSequenceNum = 0;
        // This runs before the DTOs are converted, so the converted lines carry the values this
        // calculation sets.
        EvaluateScoreLineDtlDTO.calculateEvaluateScoreLineByIndicate(evaluateScoreFullDTO.getEvaluateScoreLineDTOList());
        if ("BID".equals(evaluateScoreFullDTO.getSourceFrom())) {
            BidHeader bidHeader = bidHeaderRepository.selectByPrimaryKey(sourceHeaderId);
            Assert.notNull(bidHeader, "error.data_not_exists");
            roundNumber = bidHeader.getRoundNumber();
            currentSequenceNum = bidHeader.getCurrentSequenceNum();
        }
        if ("RFX".equals(evaluateScoreFullDTO.getSourceFrom())) {
            RfxHeader rfxHeader = rfxHeaderRepository.selectByPrimaryKey(sourceHeaderId);
            Assert.notNull(rfxHeader, "error.data_not_exists");
            roundNumber = rfxHeader.getRoundNumber();
            currentSequenceNum = rfxHeader.getCurrentSequenceNum();
        }
        ArrayList<EvaluateScoreLine> addAllEvaluateScoreIndics = new ArrayList<>();
        ArrayList<EvaluateScoreLine> updateAllEvaluateScoreIndics = new ArrayList<>();
        List<EvaluateScoreLineDTO> evaluateScoreLineDTOList = evaluateScoreFullDTO.getEvaluateScoreLineDTOList();
        // Assert failures throw IllegalArgumentException, which the rollbackFor setting turns into
        // a full rollback.
        Assert.notEmpty(evaluateScoreLineDTOList, "error.data_not_exists");
        EvaluateScoreDTO evaluateScoreDTO = evaluateScoreFullDTO.getEvaluateScoreDTO();
        Assert.notNull(evaluateScoreDTO, "error.not_null");
        List<EvaluateScore> evaluateScores = new ArrayList<>();
        // Collectors.groupingBy rejects a null key, so every line needs a team. For example, lines
        // with teams A, A, B give two groups and two headers.
        Map<String, List<EvaluateScoreLineDTO>> map = evaluateScoreLineDTOList.stream().collect(Collectors.groupingBy(EvaluateScoreLineDTO::getTeam));
        Set<Map.Entry<String, List<EvaluateScoreLineDTO>>> entries = map.entrySet();
        for (Map.Entry<String, List<EvaluateScoreLineDTO>> entry : entries) {
            List<EvaluateScoreLineDTO> evaluateScoreLineDTOS = entry.getValue();
            EvaluateScore evaluateScore = new EvaluateScore();
            List<EvaluateScoreLine> evaluateScoreLines = CommonConvertor.listConvertor(EvaluateScoreLine.class, evaluateScoreLineDTOS);
            // The sum covers only this team's lines and is worked out before the DTO's properties
            // are copied in.
            BigDecimal sum = evaluateScore.calSumScore(evaluateScoreLines, tenantId);
            // Every team's header is copied from the same evaluateScoreDTO, so all teams share its
            // evaluateScoreId and take the same branch below. initProperties runs after the copy,
            // so its values win over same-named DTO properties.
            BeanUtils.copyProperties(evaluateScoreDTO, evaluateScore);
            evaluateScore.initProperties(roundNumber, evaluateScoreFullDTO.getSourceFrom(), sum, tenantId, sourceHeaderId, "NEW", currentSequenceNum);
            // With no id, a new header is inserted for this team; otherwise the stored header,
            // found through the lines' own score id, is updated.
            if (evaluateScore.getEvaluateScoreId() == null) {
                EvaluateScoreQueryDTO evaluateScoreQueryDTO = new EvaluateScoreQueryDTO(sourceHeaderId, tenantId, evaluateScoreDTO.getExpertId(), evaluateScoreFullDTO.getSourceFrom());
                createEvaluateScoreAndScoreLine(evaluateScoreQueryDTO, evaluateScores, evaluateScoreLines, evaluateScore, addAllEvaluateScoreIndics);
            } else {
                updateEvaluateScoreAndScoreLine(evaluateScoreLines, evaluateScore, updateAllEvaluateScoreIndics);

            }
        }
        // Lines are written only after every team is handled, because the create path is what
        // gives new lines their evaluateScoreId.
        saveOrUpdateAllEvaluateScoreLines(addAllEvaluateScoreIndics, updateAllEvaluateScoreIndics);
        // The detail service gets the original DTO list plus the newly added lines, which by now
        // hold their header ids.
        evaluateScoreLineDtlService.saveOrUpdateEvaluateScoreAndIndicDetails(evaluateScoreFullDTO.getEvaluateScoreLineDTOList(), addAllEvaluateScoreIndics);
        // Only headers created in this call are returned; updated headers are not added to this
        // list.
        return evaluateScores;
    }

    /**
     * The platform value-list annotation is applied to the returned DTOs; the query itself is
     * passed through unchanged.
     */
    @Override
    @ProcessLovValue
    public List<EvaluateScoreLineDTO> selectEvaluateScoresByEvaluateScoreQueryDTO(EvaluateScoreQueryDTO evaluateScoreQueryDTO) {
        return evaluateScoreLineRepository.selectEvaluateScoresByEvaluateScoreQueryDTO(evaluateScoreQueryDTO);
    }

    @Override
    public List<EvaluateScoreLineDTO> selectInitEvaluateScoreIndicByEvalScoreQueryDTO(EvaluateScoreQueryDTO evaluateScoreQueryDTO) {
        return evaluateScoreLineRepository.selectInitEvaluateScoreIndicByEvalSroreQueryDTO(evaluateScoreQueryDTO);
    }

    /**
     * Saves a whole expert sheet. In section mode, lines are split by bid line item so that each
     * section gets its own headers. Afterwards, the expert's attachment uuid is stored on the
     * expert record.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public EvaluateExpertFullDTO saveOrUpdateAllEvaluateScore(EvaluateExpertFullDTO evaluateExpertFullDTO, String sourceFrom, Long sourceHeaderId, Long tenantId) {
        Long roundNumber = 0L;
        Integer currentSequenceNum = 0;
        if ("BID".equals(sourceFrom)) {
            BidHeader bidHeader = bidHeaderRepository.selectByPrimaryKey(sourceHeaderId);
            Assert.notNull(bidHeader, "error.data_not_exists");
            roundNumber = bidHeader.getRoundNumber();
            currentSequenceNum = bidHeader.getCurrentSequenceNum();
        }
        if ("RFX".equals(sourceFrom)) {
            RfxHeader rfxHeader = rfxHeaderRepository.selectByPrimaryKey(sourceHeaderId);
            Assert.notNull(rfxHeader, "error.data_not_exists");
            roundNumber = rfxHeader.getRoundNumber();
            currentSequenceNum = rfxHeader.getCurrentSequenceNum();
        }
        // This is a different calculation from the per-indicator one used by
        // saveOrUpdateEvaluateScoreAndIndic, and it also runs before any grouping.
        EvaluateScoreLineDtlDTO.calculateEvaluateScoreLine(evaluateExpertFullDTO.getEvaluateScoreLineDTOS());
        // This must come before saveOrUpdateScoreAndIndic, because saveEvaluateScoreAndIndic reads
        // round, sequence, source, tenant and header id back from this DTO.
        evaluateExpertFullDTO.initPara(roundNumber, currentSequenceNum, sourceFrom, tenantId, sourceHeaderId);
        ArrayList<EvaluateScoreLine> addAllEvaluateScoreIndics = new ArrayList<>();
        ArrayList<EvaluateScoreLine> updateAllEvaluateScoreIndics = new ArrayList<>();
        // For example, lines for bid line items 101 and 102 lead to two calls, each with only its
        // own lines. A null bidLineItemId would be rejected by groupingBy.
        if (BaseConstants.Flag.YES.equals(evaluateExpertFullDTO.getSectionFlag())) {
            Map<Long, List<EvaluateScoreLineDTO>> listMap = evaluateExpertFullDTO.getEvaluateScoreLineDTOS().stream()
                    .collect(Collectors.groupingBy(EvaluateScoreLineDTO::getBidLineItemId));
            for (Map.Entry<Long, List<EvaluateScoreLineDTO>> evaluateSectionDTO : listMap.entrySet()) {
                saveOrUpdateScoreAndIndic(evaluateSectionDTO.getValue(), evaluateExpertFullDTO, addAllEvaluateScoreIndics, updateAllEvaluateScoreIndics, tenantId);
            }
        } else {
            // Without sections, one call handles all lines, and the bid line item id used for new
            // headers comes from the first line in the list.
            saveOrUpdateScoreAndIndic(evaluateExpertFullDTO.getEvaluateScoreLineDTOS(), evaluateExpertFullDTO, addAllEvaluateScoreIndics, updateAllEvaluateScoreIndics, tenantId);
        }
        // The add list must be filled by the calls above before this batch insert and the detail
        // save that follows.
        saveOrUpdateAllEvaluateScoreLines(addAllEvaluateScoreIndics, updateAllEvaluateScoreIndics);
        evaluateScoreLineDtlService.saveOrUpdateEvaluateScoreLineDetails(evaluateExpertFullDTO.getEvaluateScoreLineDTOS(), addAllEvaluateScoreIndics);
        // The expert record is loaded and then written back with only the attachment uuid changed.
        // The uuid is set even when the DTO's value is null. A missing record is skipped silently.
        if (evaluateExpertFullDTO.getEvaluateExpertId() != null) {
            EvaluateExpert evaluateExpertDB = evaluateExpertRepository.selectByPrimaryKey(evaluateExpertFullDTO.getEvaluateExpertId());
            if (evaluateExpertDB != null) {
                evaluateExpertDB.setAttachmentUuid(evaluateExpertFullDTO.getExpertAttachmentUuid());
                evaluateExpertRepository.updateByPrimaryKey(evaluateExpertDB);
            }
        }

        return evaluateExpertFullDTO;
    }

    @Override
    public List<EvaluateScoreLine> selectEvaluateScoreIndicsByEvaluateScoreIds(List<Long> evaluateScoreIds, Long tenantId) {
        return evaluateScoreLineRepository.selectEvaluateScoreIndicsByEvaluateScoreIds(evaluateScoreIds, tenantId);
    }

    /**
     * Inserts run before updates, and empty lists are skipped, so no empty batch is ever issued.
     */
    private void saveOrUpdateAllEvaluateScoreLines(ArrayList<EvaluateScoreLine> addAllEvaluateScoreIndics,
                                                   ArrayList<EvaluateScoreLine> updateAllEvaluateScoreIndics) {
        if (CollectionUtils.isNotEmpty(addAllEvaluateScoreIndics)) {
            evaluateScoreLineRepository.batchInsert(addAllEvaluateScoreIndics);
        }
        if (CollectionUtils.isNotEmpty(updateAllEvaluateScoreIndics)) {
            evaluateScoreLineRepository.batchUpdateByPrimaryKey(updateAllEvaluateScoreIndics);
        }
    }

    /**
     * Only the first line's evaluateScoreId is used to find the stored header, so callers must
     * pass lines that belong to a single header. The lines are queued for update even when the
     * list is empty.
     */
    private void updateEvaluateScoreAndScoreLine(List<EvaluateScoreLine> evaluateScoreLines,
                                                 EvaluateScore evaluateScore,
                                                 List<EvaluateScoreLine> updateAllEvaluateScoreLines) {
        if (CollectionUtils.isNotEmpty(evaluateScoreLines)) {
            Long evaluateScoreId = evaluateScoreLines.get(0).getEvaluateScoreId();
            EvaluateScore es = evaluateScoreRepository.selectByPrimaryKey(evaluateScoreId);
            Assert.notNull(es, "error.data_not_exists");
            // Every property of the given header overwrites the stored one except the id and
            // object version number, so the stored key and version value are kept.
            BeanUtils.copyProperties(evaluateScore, es, "evaluateScoreId", "objectVersionNumber");
            evaluateScoreRepository.updateByPrimaryKeySelective(es);
        }
        updateAllEvaluateScoreLines.addAll(evaluateScoreLines);
    }

    /**
     * Summary rows (indicSumScoreFlag YES) are dropped, and the remaining indicators are grouped
     * by team. Each indicator's per-supplier score DTOs become score lines, which are split into
     * new and existing.
     */
    private void saveOrUpdateScoreAndIndic(List<EvaluateScoreLineDTO> evaluateScoreLineDTOS, EvaluateExpertFullDTO evaluateExpertFullDTO,
                                           List<EvaluateScoreLine> addAllEvaluateScoreIndic, List<EvaluateScoreLine> updateAllEvaluateScoreIndic,
                                           Long tenantId) {
        // The toList and re-stream only materialise the filtered list; grouping works on that
        // filtered list.
        Map<String, List<EvaluateScoreLineDTO>> groupEvaluateIndic = evaluateScoreLineDTOS.stream()
                .filter(evaluateScoreLineDTO -> !BaseConstants.Flag.YES.equals(evaluateScoreLineDTO.getIndicSumScoreFlag()))
                .collect(Collectors.toList())
                .stream().collect(Collectors.groupingBy(EvaluateScoreLineDTO::getTeam));
        for (Map.Entry<String, List<EvaluateScoreLineDTO>> entry : groupEvaluateIndic.entrySet()) {
            List<EvaluateScoreLine> addEvaluateScoreLines = new ArrayList<>();
            List<EvaluateScoreLine> updateEvaluateScoreLines = new ArrayList<>();
            for (EvaluateScoreLineDTO evaluateScoreLineDTO : entry.getValue()) {
                evaluateScoreLineDTO.getEvaluateScoreDTOS().forEach(evaluateScoreDTO -> {
                    EvaluateScoreLine evaluateScoreLine = new EvaluateScoreLine();
                    // The indicator type is set before the copy so that each line carries its
                    // parent indicator's type.
                    evaluateScoreDTO.setIndicateType(evaluateScoreLineDTO.getIndicateType());
                    BeanUtils.copyProperties(evaluateScoreDTO, evaluateScoreLine);
                    // For example, if an indicator has supplier scores with evaluateLineId 7 and
                    // null, one line is added and one is updated.
                    if (evaluateScoreDTO.getEvaluateLineId() == null) {
                        addEvaluateScoreLines.add(evaluateScoreLine);
                    } else {
                        updateEvaluateScoreLines.add(evaluateScoreLine);
                    }
                });
            }
            if (CollectionUtils.isNotEmpty(addEvaluateScoreLines)) {
                // The bid line item id is taken from the first DTO of the list passed in, which in
                // section mode is that section's key.
                saveEvaluateScoreAndIndic(evaluateExpertFullDTO, addEvaluateScoreLines, addAllEvaluateScoreIndic, evaluateScoreLineDTOS.get(0).getBidLineItemId(), tenantId);
            }
            if (CollectionUtils.isNotEmpty(updateEvaluateScoreLines)) {
                updateEvaluateScoreAndIndic(updateEvaluateScoreLines, updateAllEvaluateScoreIndic, tenantId);
            }
        }
    }

    /**
     * Groups changed lines by supplier company and builds a header per supplier that holds only
     * the new summed score. That header is then copied onto the stored header through
     * updateEvaluateScoreAndScoreLine.
     */
    private void updateEvaluateScoreAndIndic(List<EvaluateScoreLine> updateEvaluateScoreLines, List<EvaluateScoreLine> updateAllEvaluateScoreLines, Long tenantId) {
        Map<Long, List<EvaluateScoreLine>> collect = updateEvaluateScoreLines.stream()
                .collect(Collectors.groupingBy(EvaluateScoreLine::getSupplierCompanyId));
        Set<Map.Entry<Long, List<EvaluateScoreLine>>> entries1 = collect.entrySet();
        for (Map.Entry<Long, List<EvaluateScoreLine>> longListEntry : entries1) {
            List<EvaluateScoreLine> supplierEvaluateScores = longListEntry.getValue();
            EvaluateScore evaluateScore = new EvaluateScore();
            // A fresh EvaluateScore is used only as the carrier for calSumScore and the resulting
            // sum.
            BigDecimal sum = evaluateScore.calSumScore(supplierEvaluateScores, tenantId);
            evaluateScore.setSumIndicScore(sum);
            updateEvaluateScoreAndScoreLine(supplierEvaluateScores, evaluateScore, updateAllEvaluateScoreLines);
        }
    }

    /**
     * Groups new lines by supplier company and creates one header per supplier. That header
     * carries the expert sheet's context and the section's bid line item id.
     */
    private void saveEvaluateScoreAndIndic(EvaluateExpertFullDTO evaluateExpertFullDTO,
                                           List<EvaluateScoreLine> addEvaluateScoreLines,
                                           List<EvaluateScoreLine> addAllEvaluateScoreLines,
                                           Long bidItemLineId, Long tenantId) {
        Map<Long, List<EvaluateScoreLine>> collect = addEvaluateScoreLines.stream()
                .collect(Collectors.groupingBy(EvaluateScoreLine::getSupplierCompanyId));
        List<EvaluateScore> evaluateScores = new ArrayList<>();
        for (Map.Entry<Long, List<EvaluateScoreLine>> longListEntry : collect.entrySet()) {
            List<EvaluateScoreLine> supplierEvaluateScores = longListEntry.getValue();
            EvaluateScore evaluateScore = new EvaluateScore();
            BigDecimal sum = evaluateScore.calSumScore(supplierEvaluateScores, tenantId);
            // initPropertie is the method called here, not initProperties. It also takes the bid
            // item line id and section flag.
            evaluateScore.initPropertie(evaluateExpertFullDTO.getRoundNumber(), evaluateExpertFullDTO.getSourceFrom(), sum,
                    evaluateExpertFullDTO.getTenantId(), evaluateExpertFullDTO.getSourceHeaderId(), "NEW",
                    evaluateExpertFullDTO.getCurrentSequenceNum(), bidItemLineId, evaluateExpertFullDTO.getSectionFlag());
            // The quotation header comes from the supplier's first line; lines within one supplier
            // group are taken to share it.
            evaluateScore.setQuotationHeaderId(supplierEvaluateScores.get(0).getQuotationHeaderId());
            EvaluateScoreQueryDTO evaluateScoreQueryDTO = new EvaluateScoreQueryDTO(evaluateExpertFullDTO.getSourceHeaderId(),
                    evaluateExpertFullDTO.getTenantId(), evaluateExpertFullDTO.getExpertId(),
                    evaluateExpertFullDTO.getSourceFrom());
            // The local evaluateScores list gathers headers created here, but it is not returned
            // to the caller.
            createEvaluateScoreAndScoreLine(evaluateScoreQueryDTO, evaluateScores, supplierEvaluateScores, evaluateScore, addAllEvaluateScoreLines);
        }
    }

    /**
     * Looks up the expert's rows for this source and sequence and links the header to the row
     * whose team matches the lines. It then inserts the header, stamps its id and tenant on the
     * lines, and queues them for the batch insert.
     */
    private void createEvaluateScoreAndScoreLine(EvaluateScoreQueryDTO evaluateScoreQueryDTO, List<EvaluateScore> evaluateScores,
                                                 List<EvaluateScoreLine> evaluateScoreLines, EvaluateScore evaluateScore,
                                                 List<EvaluateScoreLine> addAllEvaluateScoreLines) {
        List<EvaluateExpert> evaluateExperts = evaluateExpertService.selectEvaluateExpertByExpertId(evaluateScoreQueryDTO.getExpertId(),
                evaluateScoreQueryDTO.getSourceHeaderId(), evaluateScoreQueryDTO.getTenantId(),
                evaluateScore.getCurrentSequenceNum(), evaluateScoreQueryDTO.getSourceFrom());
        // An expert with no rows for this source document and sequence stops the save, and the
        // transaction rolls back.
        Assert.notEmpty(evaluateExperts, "error.not_null");
        evaluateExperts.forEach(evaluateExpert -> {
            // The lines come from groupingBy, so the list is never empty and get(0) is safe to
            // call. If several rows match, the last one wins; if none match, the expert id already
            // on the header stays.
            if (evaluateExpert.getTeam().equals(evaluateScoreLines.get(0).getTeam())) {
                evaluateScore.setEvaluateExpertId(evaluateExpert.getEvaluateExpertId());
            }
        });
        // The header is inserted before the lines are stamped, so the evaluateScoreId read just
        // below is this header's key.
        evaluateScoreRepository.insertSelective(evaluateScore);
        evaluateScores.add(evaluateScore);
        evaluateScoreLines.forEach(evaluateScoreLineDTO -> {
            evaluateScoreLineDTO.setEvaluateScoreId(evaluateScore.getEvaluateScoreId());
            evaluateScoreLineDTO.setTenantId(evaluateScoreQueryDTO.getTenantId());
        });
        // These lines are only queued here; they are written later by
        // saveOrUpdateAllEvaluateScoreLines.
        addAllEvaluateScoreLines.addAll(evaluateScoreLines);
    }

}
