/*
 * Reads and updates the assignments of evaluation indicators for a tenant. The query widens the
 * combined business-and-technology category before it calls the repository, and the save first
 * checks that every incoming row exists under the caller's tenant, then updates them all in one
 * batch.
 */
package org.elvivan.source.share.app.service.impl;

import io.choerodon.core.exception.CommonException;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.elvivan.source.share.api.dto.EvaluateIndicAssignDTO;
import org.elvivan.source.share.app.service.EvaluateIndicAssignService;
import org.elvivan.source.share.domain.entity.EvaluateIndicAssign;
import org.elvivan.source.share.domain.repository.EvaluateIndicAssignRepository;

/**
 * 评标指标分配应用服务默认实现
 */
@Service
public class EvaluateIndicAssignServiceImpl implements EvaluateIndicAssignService {

    @Autowired
    EvaluateIndicAssignRepository evaluateIndicAssignRepository;

    @Override
    public List<EvaluateIndicAssignDTO> queryEvaluateIndicAssign(Long tenantId, EvaluateIndicAssignDTO evaluateIndicAssignDTO) {
        // The combined category is removed from the caller's DTO itself, so the query runs without
        // that category value and the caller sees the change.
        if ("BUSINESS_TECHNOLOGY".equals(evaluateIndicAssignDTO.getEvaluateIndicCategory())) {
            evaluateIndicAssignDTO.setEvaluateIndicCategory(null);
        }
        return evaluateIndicAssignRepository.queryEvaluateIndicAssign(tenantId, evaluateIndicAssignDTO);
    }

    @Override
    public void saveEvaluateIndicAssign(Long tenantId, List<EvaluateIndicAssign> evaluateIndicAssignList) {
        if (CollectionUtils.isNotEmpty(evaluateIndicAssignList)) {
            for (EvaluateIndicAssign evaluateIndicAssign : evaluateIndicAssignList) {
                // The primary-key lookup has to find a row owned by the same tenant; the first
                // failure throws before the batch update, and a null tenant always fails.
                EvaluateIndicAssign evaluateIndicAssignDB = this.evaluateIndicAssignRepository.selectByPrimaryKey(evaluateIndicAssign);
                if (evaluateIndicAssignDB == null || tenantId == null || !tenantId.equals(evaluateIndicAssignDB.getTenantId())) {
                    throw new CommonException("error.data_not_exists");
                }
                // The tenant is overwritten with the caller's value, so the request cannot move a
                // row to another tenant.
                evaluateIndicAssign.setTenantId(tenantId);
            }
            this.evaluateIndicAssignRepository.batchUpdateByPrimaryKey(evaluateIndicAssignList);
        }
    }
}
