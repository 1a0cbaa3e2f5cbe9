package org.elvivan.source.share.domain.repository;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.List;

import org.hzero.mybatis.base.BaseRepository;
import org.elvivan.source.share.api.dto.EvaluateListDTO;
import org.elvivan.source.share.api.dto.EvaluateScoreDTO;
import org.elvivan.source.share.api.dto.EvaluateScoreQueryDTO;
import org.elvivan.source.share.domain.entity.EvaluateScore;

/**
 * 评分(EvaluateScore)资源库
 */
public interface EvaluateScoreRepository extends BaseRepository<EvaluateScore> {
    /**
     * 针对评标列表评价列表（专家评价）
     *
     * @param pageRequest
     * @param evaluateListDTO 查询条件
     * @return Page<EvaluateListDTO>
     */
    Page<EvaluateListDTO> scoringList(PageRequest pageRequest, EvaluateListDTO evaluateListDTO);

    /**
     * 针对评标列表评价列表（专家评价）
     *
     * @param pageRequest
     * @param evaluateListDTO 查询条件
     * @return Page<EvaluateListDTO>
     */
    Page<EvaluateListDTO> scoredList(PageRequest pageRequest, EvaluateListDTO evaluateListDTO);

    /**
     * 评审评分查询地址
     *
     * @param evaluateScoreQueryDTO
     * @return
     */
    List<EvaluateScoreDTO> selectEvaluateScoresBySectionId(EvaluateScoreQueryDTO evaluateScoreQueryDTO);

    /**
     * 评分列表
     * @param evaluateScoreQueryDTO
     * @return
     */
    EvaluateScoreDTO selectEvaluateScoreHeaderByEvalSroreQueryDTO(EvaluateScoreQueryDTO evaluateScoreQueryDTO);

    /**
     * 查询评分标准头
     *
     * @param evaluateScoreQueryDTO
     * @return
     */
    EvaluateScoreDTO selectInitEvaluateScoreHeaderByEvalSroreQueryDTO(EvaluateScoreQueryDTO evaluateScoreQueryDTO);


    /**
     * 初始化评分供应商列表
     *
     * @param evaluateScoreQueryDTO
     * @return
     */
    List<EvaluateScoreDTO> selectEvaluateSuppliersBySourceHeaderIdAndTenantId(EvaluateScoreQueryDTO evaluateScoreQueryDTO);
}
