/*
 * MyBatis mapper over EvaluateSummary that reads evaluation results from several angles: a summary
 * list and its detail lines, per-expert and per-supplier scoring, score lines for batches of score
 * headers, and sub-indicators for batches of lines. It also returns export-shaped DTOs for
 * supplier and expert results, which share the tenantId, sourceFrom, sourceHeaderId and
 * sequenceNum filters, with sequenceNum an Integer. Collection arguments bind under their @Param
 * name, so selectSummaryScoreBySupplliers sees its Set as quotationHeaderIds. summaryScoreDetail
 * is the only method with two arguments and no @Param on them.
 */
package org.elvivan.source.share.infra.mapper;

import io.choerodon.mybatis.common.BaseMapper;

import java.util.List;
import java.util.Set;

import org.apache.ibatis.annotations.Param;
import org.elvivan.source.rfx.api.dto.ExpertScoreSupplierDTO;
import org.elvivan.source.share.api.dto.EvaluateSummaryDTO;
import org.elvivan.source.share.api.dto.EvaluateSummaryDetailDTO;
import org.elvivan.source.share.api.dto.ExpertDimensionEvaluation;
import org.elvivan.source.share.api.dto.ExpertDimensionPackEvaluation;
import org.elvivan.source.share.api.dto.ExpertScoreIndicSubLevelDimension;
import org.elvivan.source.share.api.dto.ScoreIndicSubLevelDimension;
import org.elvivan.source.share.api.dto.SectionSupplierDTO;
import org.elvivan.source.share.api.dto.SummaryScoreDetailDTO;
import org.elvivan.source.share.api.dto.SupplierEvaluationExcelDTO;
import org.elvivan.source.share.api.dto.SupplierEvaluationPackExcelDTO;
import org.elvivan.source.share.domain.entity.EvaluateScore;
import org.elvivan.source.share.domain.entity.EvaluateScoreLine;
import org.elvivan.source.share.domain.entity.EvaluateSummary;

/**
 * <p>
 * 评标汇总多个供应商维度打分汇总Mapper
 * </p>
 *
 */
public interface EvaluateSummaryMapper extends BaseMapper<EvaluateSummary> {

    /**
     * The tenant binds here as organizationId, unlike most methods in this mapper, which use
     * tenantId, so the statement's placeholder must be organizationId. The three filters select
     * the summary rows for one source document of the given source type, and MyBatis returns an
     * empty list, not null, when none match.
     */
    List<EvaluateSummaryDTO> evaluateSummaryList(@Param("organizationId") Long organizationId,
                                                 @Param("sourceHeaderId") Long sourceHeaderId,
                                                 @Param("sourceFrom") String sourceFrom);
    /**
     * Returns the detail lines for one summary, found by its evaluateSummaryId and restricted to
     * the organization. An unknown id gives an empty list.
     */
    List<EvaluateSummaryDetailDTO> evaluateSummaryDetail(@Param("organizationId") Long organizationId,
                                                         @Param("evaluateSummaryId") Long evaluateSummaryId);

    List<EvaluateScore> singleExpertInfo(EvaluateScore evaluateScore);

    /**
     * Returns a raw List: the element type comes from the statement's result mapping, so callers
     * must cast each element and the compiler cannot check it. The EvaluateSummaryDTO argument
     * supplies the filter through its properties.
     */
    List supplierEvaluateInfoBID(EvaluateSummaryDTO evaluateSummaryDTO);

    /**
     * RFX counterpart of the BID query, taking the same EvaluateSummaryDTO and also returning a
     * raw List. The two differ only in the statement bound by method name, so the source type read
     * depends on which method is called.
     */
    List supplierEvaluateInfoRFX(EvaluateSummaryDTO evaluateSummaryDTO);

    /**
     * @description: 查询出评分明细打分
     * @param tenantId tenantId
     * @param evaluateScoreIds evaluateScoreIds
     * @return java.util.List<org.elvivan.source.share.domain.entity.EvaluateScoreLine>
     */
    List<EvaluateScoreLine> scoreDetail(@Param("tenantId") Long tenantId,
                                        @Param("evaluateScoreIds") List<Long> evaluateScoreIds);

    /**
     * @description: 选出所有供应商
     * @param sourceHeaderId sourceHeaderId
     * @param tenantId tenantId
     * @return java.util.List<org.elvivan.source.share.api.dto.SectionSupplierDTO>
     */
    List<SectionSupplierDTO> supplierInfo(@Param("tenantId") Long tenantId, @Param("sourceFrom") String sourceFrom, @Param("sourceHeaderId") Long sourceHeaderId);

    /**
     * @description: 查询供应商打分情况
     * @param tenantId   tenantId
     * @param sourceFrom sourceFrom
     * @param sourceHeaderId sourceHeaderId
     * @param sequenceNum sequenceNum
     * @return org.elvivan.source.share.api.dto.SupplierEvaluationExcelDTO
     */
    SupplierEvaluationExcelDTO supplierEvaluationResult(@Param("tenantId") Long tenantId,
                                                        @Param("sourceFrom") String sourceFrom,
                                                        @Param("sourceHeaderId") Long sourceHeaderId,
                                                        @Param("sequenceNum") Integer sequenceNum);

    /**
     * @description: 专家信息组装
     * @param tenantId      tenantId
     * @param sourceFrom    sourceFrom
     * @param sourceHeaderId sourceHeaderId
     * @param sequenceNum   sequenceNum
     * @return java.util.List<org.elvivan.source.share.api.dto.ExpertDimensionEvaluation>
     */
    List<ExpertDimensionEvaluation> expertEvaluationResult(@Param("tenantId") Long tenantId,
                                                          @Param("sourceFrom") String sourceFrom,
                                                          @Param("sourceHeaderId") Long sourceHeaderId,
                                                           @Param("sequenceNum") Integer sequenceNum);

    /**
     * @description: 供应商打分和评价部分组装
     * @param tenantId tenantId
     * @param sourceFrom sourceFrom
     * @param sourceHeaderId sourceHeaderId
     * @param sequenceNum sequenceNum
     * @return org.elvivan.source.share.api.dto.SupplierEvaluationPackExcelDTO
     */
    SupplierEvaluationPackExcelDTO supplierEvaluationPackResult(@Param("tenantId") Long tenantId,
                                                                @Param("sourceFrom") String sourceFrom,
                                                                @Param("sourceHeaderId") Long sourceHeaderId,
                                                                @Param("sequenceNum") Integer sequenceNum);

    /**
     * @description: 专家单个评价和打分在包内
     * @param tenantId
     * @param sourceFrom
     * @param sourceHeaderId
     * @param sequenceNum
     * @return java.util.List<org.elvivan.source.share.api.dto.ExpertDimensionPackEvaluation>
     */
    List<ExpertDimensionPackEvaluation> expertEvaluationPackResult(@Param("tenantId") Long tenantId,
                                                                    @Param("sourceFrom") String sourceFrom,
                                                                    @Param("sourceHeaderId") Long sourceHeaderId,
                                                                    @Param("sequenceNum") Integer sequenceNum);

    /**
     * @description: 批量查询出所有子指标
     * @param evaluateLineIds
     * @param tenantId
     * @return java.util.List<org.elvivan.source.share.api.dto.ScoreIndicSubLevelDimension>
     */
    List<ScoreIndicSubLevelDimension> selectSubScoreIndic(@Param("evaluateLineIds") List<Long> evaluateLineIds,
                                                    @Param("tenantId") Long tenantId);

    /**
     * @description: 查询专家子指标信息详情
     * @param evaluateLineIds
     * @param tenantId
     * @return java.util.List<org.elvivan.source.share.api.dto.ExpertScoreIndicSubLevelDimension>
     */
    List<ExpertScoreIndicSubLevelDimension> queryExpertSubIndicInfo(@Param("evaluateLineIds") List<Long> evaluateLineIds,
                                                                           @Param("tenantId") Long tenantId);

    /**
     * @description: 获取详细的信息
     * @param sourceHeaderId
     * @param sectionId
     * @return org.elvivan.source.share.api.dto.SummaryScoreDetailDTO
     */
    SummaryScoreDetailDTO summaryScoreDetail(Long sourceHeaderId, Long sectionId);

    /**
     * @description: 采购文件查询出评分明细item
     * @param ids
     * @param tenantId
     * @return java.util.List<org.elvivan.source.share.domain.entity.EvaluateScoreLine>
     */
    List<EvaluateScoreLine> scoreDetailTwo(@Param("tenantId") Long tenantId, @Param("evaluateScoreIds") List<Long> ids);

    /**
     * @description: 根据供应商批量查询汇总评分
     * @param tenantId
     * @param sourceHeaderId
     * @param sourceFrom
     * @param quotationHeaderIds
     * @return java.util.List<org.elvivan.source.rfx.api.dto.ExpertScoreSupplierDTO>
     */
    List<ExpertScoreSupplierDTO> selectSummaryScoreBySupplliers(@Param("tenantId") Long tenantId,
                                                                @Param("sourceHeaderId") Long sourceHeaderId,
                                                                @Param("sourceFrom") String sourceFrom,
                                                                @Param("quotationHeaderIds") Set<Long> quotationHeaderIds);
}
