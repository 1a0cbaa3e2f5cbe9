package org.elvivan.source.share.domain.repository;

import java.util.List;

import org.hzero.mybatis.base.BaseRepository;
import org.elvivan.source.share.api.dto.EvaluateScoreLineDTO;
import org.elvivan.source.share.api.dto.EvaluateScoreQueryDTO;
import org.elvivan.source.share.domain.entity.EvaluateScoreLine;

/**
 * 评分行(EvaluateScoreLine)资源库
 */
public interface EvaluateScoreLineRepository extends BaseRepository<EvaluateScoreLine> {

    /**
     * 评分指标项查询
     * @param evaluateScoreQueryDTO
     * @return
     */
    List<EvaluateScoreLineDTO> selectInitEvaluateScoreIndicByEvalSroreQueryDTO(EvaluateScoreQueryDTO evaluateScoreQueryDTO);

    /**
     * 评分指标项查询
     * @param evaluateScoreQueryDTO
     * @return
     */
    List<EvaluateScoreLineDTO> selectEvaluateScoreIndicByEvalScoreQueryDTO(EvaluateScoreQueryDTO evaluateScoreQueryDTO);

    /**
     * 评分查询
     * @param queryDTO
     * @return
     */
    List<EvaluateScoreLineDTO> selectEvaluateScoresByEvaluateScoreQueryDTO(EvaluateScoreQueryDTO queryDTO);

    /**
     * 查询专家报名评分指标
     * @param evaluateScoreIds
     * @param tenantId
     * @return
     */
    List<EvaluateScoreLine> selectEvaluateScoreIndicsByEvaluateScoreIds(List<Long> evaluateScoreIds, Long tenantId);
}
