package org.elvivan.source.share.domain.repository;

import java.util.List;

import org.hzero.mybatis.base.BaseRepository;
import org.elvivan.source.share.api.dto.EvaluateScoreLineDtlDTO;
import org.elvivan.source.share.domain.entity.EvaluateScoreLineDtl;

/**
 * 评分行明细(EvaluateScoreLineDtl)资源库
 */
public interface EvaluateScoreLineDtlRepository extends BaseRepository<EvaluateScoreLineDtl> {

    /**
     * 指标评分查询
     * @param evaluateScoreLineDtlDTO
     * @return
     */
    List<EvaluateScoreLineDtlDTO> selectEvaluateScoreDetail(EvaluateScoreLineDtlDTO evaluateScoreLineDtlDTO);

    /**
     * 指标评分查询
     *
     * @param evaluateScoreLineDtlDTO
     * @return
     */
    List<EvaluateScoreLineDtlDTO> selectScoreDetail(EvaluateScoreLineDtlDTO evaluateScoreLineDtlDTO);


    /**
     * 根据评分行ID查询评分明细
     * @param evaluateScoreLineIds
     * @return
     */
    List<EvaluateScoreLineDtlDTO> selectEvaluateScoreDetailByLineIds(List<Long> evaluateScoreLineIds);
}
