package org.elvivan.source.share.domain.repository;

import java.util.List;

import org.hzero.mybatis.base.BaseRepository;
import org.elvivan.source.share.api.dto.EvaluateIndicAssignDTO;
import org.elvivan.source.share.domain.entity.EvaluateIndicAssign;

/**
 * 评审专家指标指派表(EvaluateIndicAssign)资源库
 */
public interface EvaluateIndicAssignRepository extends BaseRepository<EvaluateIndicAssign> {
    /**
     * 专家指派评分指标查询
     * @param tenantId
     * @param evaluateIndicAssignDTO
     * @return List<EvaluateIndicAssignDTO>
     */
    List<EvaluateIndicAssignDTO> queryEvaluateIndicAssign(Long tenantId, EvaluateIndicAssignDTO evaluateIndicAssignDTO);

    /**
     * 根据专家ID和评分指标删除专家推荐评分指标行
     * @param tenantId
     * @param sourceHeaderId
     * @param sectionId
     * @param evaluateExpertIds
     * @param evaluateIndicIds
     */
    void deleteByEvaluateExpertsAndEvaluateIndic(Long tenantId, Long sourceHeaderId, String sectionId, List<Long> evaluateExpertIds, List<Long> evaluateIndicIds);
}
