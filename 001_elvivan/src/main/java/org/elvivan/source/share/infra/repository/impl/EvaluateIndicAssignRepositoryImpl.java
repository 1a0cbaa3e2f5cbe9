/*
 * Reads and deletes expert-to-indicator assignments through EvaluateIndicAssignMapper. Before a
 * query, it stamps the tenant onto the DTO that serves as the filter.
 */
package org.elvivan.source.share.infra.repository.impl;

import java.util.List;

import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.elvivan.source.share.api.dto.EvaluateIndicAssignDTO;
import org.elvivan.source.share.domain.entity.EvaluateIndicAssign;
import org.elvivan.source.share.domain.repository.EvaluateIndicAssignRepository;
import org.elvivan.source.share.infra.mapper.EvaluateIndicAssignMapper;

@Component
public class EvaluateIndicAssignRepositoryImpl extends BaseRepositoryImpl<EvaluateIndicAssign> implements EvaluateIndicAssignRepository {

    @Autowired
    EvaluateIndicAssignMapper evaluateIndicAssignMapper;

    @Override
    public List<EvaluateIndicAssignDTO> queryEvaluateIndicAssign(Long tenantId, EvaluateIndicAssignDTO evaluateIndicAssignDTO) {
        // Overwrites any tenantId already on the caller's DTO, so the tenant argument always wins.
        // The caller's object stays modified after the call.
        evaluateIndicAssignDTO.setTenantId(tenantId);
        return evaluateIndicAssignMapper.queryEvaluateIndicAssign(evaluateIndicAssignDTO);
    }

    @Override
    public void deleteByEvaluateExpertsAndEvaluateIndic(Long tenantId, Long sourceHeaderId, String rfxCategory,
                                                        List<Long> evaluateExpertIdList, List<Long> evaluateIndicIdList) {
        // Deletes by tenant, source header, category and the two id lists in one mapper call.
        // Nothing is returned, so the number of removed rows is not reported.
        evaluateIndicAssignMapper.deleteByEvaluateExpertsAndEvaluateIndic(tenantId, sourceHeaderId, rfxCategory, evaluateExpertIdList, evaluateIndicIdList);
    }
}
