/*
 * MyBatis mapper for score line rows. Three queries take an EvaluateScoreQueryDTO and return
 * EvaluateScoreLineDTO lists covering initial indicators, scored indicators and score details. A
 * fourth, batch query loads EvaluateScoreLine entities for a set of score header ids.
 */
package org.elvivan.source.share.infra.mapper;

import io.choerodon.mybatis.common.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.elvivan.source.share.api.dto.EvaluateScoreLineDTO;
import org.elvivan.source.share.api.dto.EvaluateScoreQueryDTO;
import org.elvivan.source.share.domain.entity.EvaluateScoreLine;

public interface EvaluateScoreLineMapper extends BaseMapper<EvaluateScoreLine> {

    /**
     * 检索 采购文件所有评估指标数据
     *
     * @param evalSroreQueryDTO 所需条件数据
     * @return 结果
     */
    List<EvaluateScoreLineDTO> selectInitEvaluateScoreIndicByEvalSroreQueryDTO(EvaluateScoreQueryDTO evalSroreQueryDTO);

    /**
     * 检索 采购文件评估指标数据
     *
     * @param evalSroreQueryDTO 所需条件数据
     * @return 结果
     */
    List<EvaluateScoreLineDTO> selectEvaluateScoreIndicByEvalScoreQueryDTO(EvaluateScoreQueryDTO evalSroreQueryDTO);

    /**
     * @description: 根据指标查询出评分明细
     * @param evaluateScoreQueryDTO evaluateScoreQueryDTO
     * @return java.util.List<org.elvivan.source.share.api.dto.EvaluateScoreLineDTO>
     */
    List<EvaluateScoreLineDTO> selectEvaluateScoresByEvaluateScoreQueryDTO(EvaluateScoreQueryDTO evaluateScoreQueryDTO);

    /**
     * @description: 根据评分头表ID，查询评分行指标
     * @param evaluateScoreIds evaluateScoreIds
     * @param tenantId tenantId
     * @return java.util.List<org.elvivan.source.share.domain.entity.EvaluateScoreLine>
     */
    List<EvaluateScoreLine> selectEvaluateScoreIndicsByEvaluateScoreIds(@Param("evaluateScoreIds") List<Long> evaluateScoreIds, @Param("tenantId") Long tenantId);
}
