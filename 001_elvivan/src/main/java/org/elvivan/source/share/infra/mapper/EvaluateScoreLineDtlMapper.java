/*
 * MyBatis mapper for score line detail rows, returning EvaluateScoreLineDtlDTO lists filtered
 * either by a DTO or by a batch of score line ids. The batch query binds its list as
 * evaluateScoreLineIds.
 */
package org.elvivan.source.share.infra.mapper;

import io.choerodon.mybatis.common.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.elvivan.source.share.api.dto.EvaluateScoreLineDtlDTO;
import org.elvivan.source.share.domain.entity.EvaluateScoreLineDtl;

public interface EvaluateScoreLineDtlMapper extends BaseMapper<EvaluateScoreLineDtl> {
    /**
     * The same DTO type goes in and comes out; the properties of the argument act as filters.
     */
    List<EvaluateScoreLineDtlDTO> selectEvaluateScoreDetail(EvaluateScoreLineDtlDTO evaluateScoreLineDtlDTO);
    /**
     * 查询评标打分明细
     *
     * @param evaluateScoreLineDtlDTO
     * @return
     */
    List<EvaluateScoreLineDtlDTO> selectScoreDetail(EvaluateScoreLineDtlDTO evaluateScoreLineDtlDTO);

    /**
     * 根据评分行Ids批量查询打分明细
     *
     * @param evaluateScoreLineIds 评标指标Ids
     * @return
     */
    List<EvaluateScoreLineDtlDTO> selectEvaluateScoreDetailByLineIds(@Param("evaluateScoreLineIds") List<Long> evaluateScoreLineIds);
}
