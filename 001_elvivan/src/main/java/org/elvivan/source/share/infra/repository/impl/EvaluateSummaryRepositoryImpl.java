/*
 * Serves the score-summary reads for a sourcing document by handing each call straight to
 * EvaluateSummaryMapper, while inserts, updates and deletes of EvaluateSummary come from
 * BaseRepositoryImpl. No state is kept besides the injected mapper, so the methods can be called
 * in any order. Methods marked @ProcessLovValue have value-set codes in their results turned into
 * display meanings after the mapper returns; the others return raw codes.
 */
package org.elvivan.source.share.infra.repository.impl;

import java.util.List;
import java.util.Set;

import org.hzero.boot.platform.lov.annotation.ProcessLovValue;
import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.elvivan.source.rfx.api.dto.ExpertScoreSupplierDTO;
import org.elvivan.source.share.api.dto.EvaluateSummaryDTO;
import org.elvivan.source.share.api.dto.EvaluateSummaryDetailDTO;
import org.elvivan.source.share.api.dto.ExpertDimensionEvaluation;
import org.elvivan.source.share.api.dto.ExpertDimensionPackEvaluation;
import org.elvivan.source.share.api.dto.ExpertScoreIndicSubLevelDimension;
import org.elvivan.source.share.api.dto.ScoreIndicSubLevelDimension;
import org.elvivan.source.share.api.dto.SummaryScoreDetailDTO;
import org.elvivan.source.share.api.dto.SupplierEvaluationExcelDTO;
import org.elvivan.source.share.api.dto.SupplierEvaluationPackExcelDTO;
import org.elvivan.source.share.domain.entity.EvaluateSummary;
import org.elvivan.source.share.domain.repository.EvaluateSummaryRepository;
import org.elvivan.source.share.infra.mapper.EvaluateSummaryMapper;

/**
 * 评分汇总表资源库实现
 *
 */
@Component
public class EvaluateSummaryRepositoryImpl extends BaseRepositoryImpl<EvaluateSummary> implements EvaluateSummaryRepository {

    @Autowired
    private EvaluateSummaryMapper evaluateSummaryMapper;

    /**
     * With no targetField, LOV translation covers only the returned summary rows themselves and
     * not any nested collections.
     */
    @Override
    @ProcessLovValue
    public List<EvaluateSummaryDTO> evaluateSummaryList(Long organizationId, Long sourceHeaderId, String sourceFrom) {
        return evaluateSummaryMapper.evaluateSummaryList(organizationId, sourceHeaderId, sourceFrom);
    }

    /**
     * No LOV processing here, so detail rows come back with the codes exactly as the mapper query
     * yields them.
     */
    @Override
    public List<EvaluateSummaryDetailDTO> evaluateSummaryDetail(Long organizationId, Long evaluateSummaryId) {
        return evaluateSummaryMapper.evaluateSummaryDetail(organizationId, evaluateSummaryId);
    }

    /**
     * Translation reaches the returned Excel DTO and each entry of its supplierDimensions; other
     * nested properties keep raw codes, and renaming supplierDimensions on the DTO means updating
     * this path string too.
     */
    @Override
    @ProcessLovValue(targetField = {"", "supplierDimensions"})
    public SupplierEvaluationExcelDTO supplierEvaluationResult(Long organizationId, String sourceFrom, Long sourceHeaderId, Integer sequenceNum) {
        return evaluateSummaryMapper.supplierEvaluationResult(organizationId, sourceFrom, sourceHeaderId, sequenceNum);
    }

    /**
     * Each path goes one level deeper: the dimension list, its expertDimensions, then each
     * expertEvaluations entry inside those, so codes at all three levels are translated.
     */
    @ProcessLovValue(targetField = {"", "expertDimensions", "expertDimensions.expertEvaluations"})
    @Override
    public List<ExpertDimensionEvaluation> expertEvaluationResult(Long organizationId, String sourceFrom, Long sourceHeaderId, Integer sequenceNum) {
        return evaluateSummaryMapper.expertEvaluationResult(organizationId, sourceFrom, sourceHeaderId, sequenceNum);
    }

    /**
     * Same pattern as expertEvaluationResult one level deeper, walking expertPackDimentions, their
     * expertDimensions and those dimensions' expertEvaluations; the path strings must match the
     * DTO property names exactly as spelled.
     */
    @ProcessLovValue(targetField = {"", "expertPackDimentions", "expertPackDimentions.expertDimensions", "expertPackDimentions.expertDimensions.expertEvaluations"})
    @Override
    public List<ExpertDimensionPackEvaluation> expertEvaluationPackResult(Long organizationId, String sourceFrom, Long sourceHeaderId, Integer sequenceNum) {
        return evaluateSummaryMapper.expertEvaluationPackResult(organizationId, sourceFrom, sourceHeaderId, sequenceNum);
    }

    /**
     * Takes evaluation line ids plus the tenant and translates codes in the sub-level dimensions,
     * their supplierEvaluations and each supplier's expertEvaluations.
     */
    @ProcessLovValue(targetField = {"", "supplierEvaluations", "supplierEvaluations.expertEvaluations"})
    @Override
    public List<ScoreIndicSubLevelDimension> selectSubScoreIndic(List<Long> evaluateLineIds, Long tenantId) {
        return  evaluateSummaryMapper.selectSubScoreIndic(evaluateLineIds, tenantId);
    }
    @ProcessLovValue(targetField = {"", "expertEvaluations"})
    @Override
    public List<ExpertScoreIndicSubLevelDimension> queryExpertSubIndicInfo(List<Long> evaluateLineIds, Long tenantId) {
        return  evaluateSummaryMapper.queryExpertSubIndicInfo(evaluateLineIds, tenantId);
    }

    /**
     * Single-object lookup by summary id within the organization, returned without LOV
     * translation.
     */
    @Override
    public SummaryScoreDetailDTO summaryScoreDetail(Long organizationId, Long evaluateSummaryId) {
        return evaluateSummaryMapper.summaryScoreDetail(organizationId, evaluateSummaryId);
    }

    /**
     * quotationHeaderIds is handed to the mapper as the supplier filter; no LOV processing is
     * applied to the per-supplier scores.
     */
    @Override
    public List<ExpertScoreSupplierDTO> selectSummaryScoreBySupplliers(Long tenantId, Long rfxHeaderId, String sourceFrom, Set<Long> quotationHeaderIds) {
        return evaluateSummaryMapper.selectSummaryScoreBySupplliers(tenantId, rfxHeaderId, sourceFrom, quotationHeaderIds);
    }

    /**
     * Packed counterpart of supplierEvaluationResult, translating the root object, each
     * supplierPackDimentions entry and their supplierDimensions.
     */
    @ProcessLovValue(targetField = {"", "supplierPackDimentions", "supplierPackDimentions.supplierDimensions"})
    @Override
    public SupplierEvaluationPackExcelDTO supplierEvaluationPackResult(Long organizationId, String sourceFrom, Long sourceHeaderId, Integer sequenceNum) {
        return evaluateSummaryMapper.supplierEvaluationPackResult(organizationId, sourceFrom, sourceHeaderId, sequenceNum);
    }
}
