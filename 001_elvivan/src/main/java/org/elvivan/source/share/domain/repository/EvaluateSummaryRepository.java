package org.elvivan.source.share.domain.repository;

import java.util.List;
import java.util.Set;

import org.hzero.mybatis.base.BaseRepository;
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

/**
 * 评分汇总(EvaluateSummary)资源库
 */
public interface EvaluateSummaryRepository extends BaseRepository<EvaluateSummary> {
    /**
     * 供应商指标项汇总查
     * @param tenantId
     * @param sourceHeaderId
     * @param evaluateType
     * @return
     */
    List<EvaluateSummaryDTO> evaluateSummaryList(Long tenantId, Long sourceHeaderId, String evaluateType);

    /**
     * 供应商指标详细汇总查询
     * @param tenantId
     * @param sourceHeaderId
     * @return
     */
    List<EvaluateSummaryDetailDTO> evaluateSummaryDetail(Long tenantId, Long sourceHeaderId);

    /**
     * @Description: 供应商评分结果导出数据
     * @Param: [tenantId, evaluateType, sourceHeaderId, evaluateRound]
     */
    SupplierEvaluationExcelDTO supplierEvaluationResult(Long tenantId, String evaluateType, Long sourceHeaderId, Integer evaluateRound);

    /**
     * @Description: 专家评分结果导出数据
     * @Param: [tenantId, evaluateType, sourceHeaderId, evaluateRound]
     */
    List<ExpertDimensionEvaluation> expertEvaluationResult(Long tenantId, String evaluateType,
                                                           Long sourceHeaderId, Integer evaluateRound);

    /**
     * @Description: 评分结果导出数据
     * @Param: [tenantId, evaluateType, sourceHeaderId, evaluateRound]
     */
    SupplierEvaluationPackExcelDTO supplierEvaluationPackResult(Long tenantId, String evaluateType, Long sourceHeaderId, Integer evaluateRound);

    /**
     * @Description: 专家评分结果导出数据
     * @Param: [tenantId, evaluateType, sourceHeaderId, evaluateRound]
     */
    List<ExpertDimensionPackEvaluation> expertEvaluationPackResult(Long tenantId, String evaluateType, Long sourceHeaderId, Integer evaluateRound);

    /**
     * @Description:查询子层级的评分指标
     * @Param: [baseIndicRfIds, tenantId]
     * @return: java.util.List<org.elvivan.source.share.api.dto.ScoreIndicSubLevelDimension>
     */
    List<ScoreIndicSubLevelDimension> selectSubScoreIndic(List<Long> baseIndicRfIds, Long tenantId);

    /**
     * 查询指标对应的专家评标数据
     * @param baseIndicRfIds
     * @param tenantId
     * @return
     */
    List<ExpertScoreIndicSubLevelDimension> queryExpertSubIndicInfo(List<Long> baseIndicRfIds, Long tenantId);

    /**
     * 供应商汇总分数的排名查询
     * @param tenantId 租户ID
     * @param sourceHeaderId 寻源头
     * @return 汇总结果
     */
    SummaryScoreDetailDTO summaryScoreDetail(Long tenantId, Long sourceHeaderId);
    /** 
     * 查询多个供应商的评分
     * @param tenantId
     * @param sourceHeaderId
     * @param evaluateType
     * @param supplierCompanyIds
     * @return 查询供应商的评分记录
     */
    List<ExpertScoreSupplierDTO> selectSummaryScoreBySupplliers(Long tenantId,Long sourceHeaderId,String evaluateType,Set<Long> supplierCompanyIds);
}
