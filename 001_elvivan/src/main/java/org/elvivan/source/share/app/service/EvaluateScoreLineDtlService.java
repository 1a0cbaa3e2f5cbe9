package org.elvivan.source.share.app.service;

import java.util.List;

import org.elvivan.source.share.api.dto.EvaluateScoreLineDTO;
import org.elvivan.source.share.api.dto.EvaluateScoreLineDtlDTO;
import org.elvivan.source.share.domain.entity.EvaluateScoreLine;

/**
 * 评分详情服务
 *
 */
public interface EvaluateScoreLineDtlService {

    /**
     * 加除方法将上评分详情结构转换为评分行结构并更新
     * 
     * @param evaluateScoreLineDTO 评分行对象
     */
    void handleEvaluateScoreDetail(EvaluateScoreLineDTO evaluateScoreLineDTO);

    /**
     * 根据evaluateScoreId，排序，得到EvaluateScoreLineDTOList, 传递到前端页面进行展示
     *
     * @param evaluateScoreLineDtlDTO 评分行详情对象
     * @return 评分详情列表
     */
    List<EvaluateScoreLineDtlDTO> selectEvaluateScoreDetail(EvaluateScoreLineDtlDTO evaluateScoreLineDtlDTO);

    /**
     * 保存数据库
     *
     * @param evaluateScoreLineDTOList 新的评分行
     * @param oldEvaluateScoreLineList 旧的评分行
     */
    void saveOrUpdateEvaluateScoreLineDetails(List<EvaluateScoreLineDTO> evaluateScoreLineDTOList, List<EvaluateScoreLine> oldEvaluateScoreLineList);

    /**
     * 保存数据库
     *
     * @param evaluateScoreLineDTOS 新的评分行
     * @param evaluateScoreLines 旧的评分行
     */
    void saveOrUpdateEvaluateScoreAndIndicDetails(List<EvaluateScoreLineDTO> evaluateScoreLineDTOS, List<EvaluateScoreLine> evaluateScoreLines);


}
