package org.elvivan.source.share.app.service;

import java.util.List;

import org.elvivan.source.share.api.dto.EvaluateExpertFullDTO;
import org.elvivan.source.share.api.dto.EvaluateScoreFullDTO;
import org.elvivan.source.share.api.dto.EvaluateScoreLineDTO;
import org.elvivan.source.share.api.dto.EvaluateScoreQueryDTO;
import org.elvivan.source.share.domain.entity.EvaluateScore;
import org.elvivan.source.share.domain.entity.EvaluateScoreLine;

/**
 * 评审评分行应用服务
 *
 */
public interface EvaluateScoreLineService {

    /**
     * 前端页面展示的评分部分的结构
     *
     * @param evaluateScoreQueryDTO
     * @return {@link List<EvaluateScoreLineDTO>}
     */
    List<EvaluateScoreLineDTO> selectEvaluateScoreIndicByEvalScoreQueryDTO(
            EvaluateScoreQueryDTO evaluateScoreQueryDTO);

    /**
     * 保存评分行
     *
     * @param tenantId 租户ID
     * @param expertId 专家ID
     * @param evaluateScoreFullDTO evaluateScoreFullDTO
     * @return List<EvaluateScore>
     */
    List<EvaluateScore> saveOrUpdateEvaluateScoreAndIndic(Long tenantId, Long expertId,
                                                          EvaluateScoreFullDTO evaluateScoreFullDTO);

    /**
     * 查看评分结构
     *
     * @param evaluateScoreQueryDTO
     * @return
     */
    List<EvaluateScoreLineDTO> selectEvaluateScoresByEvaluateScoreQueryDTO(
            EvaluateScoreQueryDTO evaluateScoreQueryDTO);

    /**
     * 得到评分值
     *
     * @param evaluateScoreQueryDTO
     * @return
     */
    List<EvaluateScoreLineDTO> selectInitEvaluateScoreIndicByEvalScoreQueryDTO(
            EvaluateScoreQueryDTO evaluateScoreQueryDTO);

    /**
     * 专家全部评分
     *
     * @param evaluateExpertFullDTO
     * @param evaluateScoreIds
     * @return
     */
    EvaluateExpertFullDTO saveOrUpdateAllEvaluateScore(
            EvaluateExpertFullDTO evaluateExpertFullDTO, String evaluateScoreIds, Long tenantId, Long expertId);

    /**
     * 批量查询评分行数据
     *
     * @param evaluateScoreIds 评分单ID
     * @param expertId 专家ID
     * @return 评分行数据
     */
    List<EvaluateScoreLine> selectEvaluateScoreIndicsByEvaluateScoreIds(
            List<Long> evaluateScoreIds, Long expertId);

}
