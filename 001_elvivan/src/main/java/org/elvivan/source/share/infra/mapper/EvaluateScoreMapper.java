/*
 * MyBatis mapper for score headers. It covers supplier score lists per section or per source
 * header, the scoring and scored work lists, and single score header lookups, all driven by query
 * DTOs.
 */
package org.elvivan.source.share.infra.mapper;

import io.choerodon.mybatis.common.BaseMapper;

import java.util.List;

import org.elvivan.source.share.api.dto.EvaluateListDTO;
import org.elvivan.source.share.api.dto.EvaluateScoreDTO;
import org.elvivan.source.share.api.dto.EvaluateScoreQueryDTO;
import org.elvivan.source.share.domain.entity.EvaluateScore;

/**
 * <p>
 * 评分表 Mapper 接口
 * </p>
 */
public interface EvaluateScoreMapper extends BaseMapper<EvaluateScore> {

    /**
     * 检索 采购文件供应商数据
     *
     * @param evalSroreQueryDTO 所需条件
     * @return 结果
     */
    List<EvaluateScoreDTO> selectEvaluateScoresBySectionId(EvaluateScoreQueryDTO evalSroreQueryDTO);

    /**
     * scoringList and scoredList share the same EvaluateListDTO filter and row type and differ
     * only in their statement.
     */
    List<EvaluateListDTO> scoringList(EvaluateListDTO evaluateListDTO);

    List<EvaluateListDTO> scoredList(EvaluateListDTO evaluateListDTO);

    /**
     * 检索 采购文件所有供应商数据
     *
     * @param evalSroreQueryDTO 所需条件数据
     * @return 结果
     */
    List<EvaluateScoreDTO> selectAllEvaluateSuppliersBySourceHeaderIdAndTenantId(EvaluateScoreQueryDTO evalSroreQueryDTO);

    /**
     * Returns a single header, or null when none matches; if more than one row matches, MyBatis
     * throws instead of picking one.
     */
    EvaluateScoreDTO selectEvaluateScoreHeaderByEvalSroreQueryDTO(EvaluateScoreQueryDTO evalSroreQueryDTO);

    /**
     * @description: 选出所有未评分的评分头部
     * @param evalSroreQueryDTO evaluateScoreQueryDTO
     * @return org.elvivan.source.share.api.dto.EvaluateScoreDTO
     */
    EvaluateScoreDTO selectInitEvaluateScoreHeaderByEvalSroreQueryDTO(EvaluateScoreQueryDTO evalSroreQueryDTO);
}
