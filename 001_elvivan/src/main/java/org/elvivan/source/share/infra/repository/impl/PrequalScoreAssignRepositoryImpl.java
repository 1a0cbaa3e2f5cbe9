/*
 * Reads the indicator assignments of a prequalification scoring method, through
 * PrequalScoreAssignMapper. One query returns assignment DTOs for a sample entity; the other
 * returns the set of ids tied to one header within a tenant.
 */
package org.elvivan.source.share.infra.repository.impl;

import java.util.List;
import java.util.Set;

import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.elvivan.source.share.api.dto.PrequalScoreAssignDTO;
import org.elvivan.source.share.domain.entity.PrequalScoreAssign;
import org.elvivan.source.share.domain.repository.PrequalScoreAssignRepository;
import org.elvivan.source.share.infra.mapper.PrequalScoreAssignMapper;

/**
 * 评审方法指标配比(PrequalScoreAssign)资源库
 *
 */
@Component
public class PrequalScoreAssignRepositoryImpl extends BaseRepositoryImpl<PrequalScoreAssign>
        implements PrequalScoreAssignRepository {

    @Autowired
    private PrequalScoreAssignMapper prequalScoreAssignMapper;

    @Override
    public List<PrequalScoreAssignDTO> listScoreIndicate(PrequalScoreAssign prequalScoreAssign) {
        // The entity argument works as a query condition, and the result comes back as DTOs rather
        // than entities.
        return prequalScoreAssignMapper.listScoreIndicate(prequalScoreAssign);
    }

    @Override
    public Set<Long> selectPrequalScoreAssignsByPrequalHeaderId(Long tenantId, Long prequalHeaderId) {
        // Returning a Set means each id appears at most once, even if the query yields duplicates.
        return prequalScoreAssignMapper.selectPrequalScoreAssignsByPrequalHeaderId(tenantId, prequalHeaderId);
    }
}
