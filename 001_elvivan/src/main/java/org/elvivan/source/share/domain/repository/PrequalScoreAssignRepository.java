package org.elvivan.source.share.domain.repository;

import java.util.List;
import java.util.Set;

import org.hzero.mybatis.base.BaseRepository;
import org.elvivan.source.share.api.dto.PrequalScoreAssignDTO;
import org.elvivan.source.share.domain.entity.PrequalScoreAssign;

/**
 * 供应商预认证评分分配表Repository
 */
public interface PrequalScoreAssignRepository extends BaseRepository<PrequalScoreAssign> {
    /**
     * 评分维度
     *
     * @param prequalScoreAssign
     * @return
     */
    List<PrequalScoreAssignDTO> listScoreIndicate(PrequalScoreAssign prequalScoreAssign);

    /**
     * 获取预认证单的评分人Id列表
     * @param tenantId
     * @param prequalHeaderId
     * @return
     */
    Set<Long> selectPrequalScoreAssignsByPrequalHeaderId(Long tenantId, Long prequalHeaderId);
}
