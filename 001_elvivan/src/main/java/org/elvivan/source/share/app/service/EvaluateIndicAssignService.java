package org.elvivan.source.share.app.service;

import java.util.List;

import org.elvivan.source.share.api.dto.EvaluateIndicAssignDTO;
import org.elvivan.source.share.domain.entity.EvaluateIndicAssign;

/**
 * 指标分配
 * 
 */
public interface EvaluateIndicAssignService {

	/**
	 * 指标维度查询
	 * 
	 * @param tenantId 租户ID
	 * @param evaluateIndicAssignDTO evaluateIndicAssignDTO
	 * @return 指标维度查询
	 */
	List<EvaluateIndicAssignDTO> queryEvaluateIndicAssign(Long tenantId,
                                                          EvaluateIndicAssignDTO evaluateIndicAssignDTO);

	/**
	 * 指标维度保存
	 * 
	 * @param tenantId 租户ID
	 * @param evaluateIndicAssigns 指标分配
	 */
	void saveEvaluateIndicAssign(Long tenantId, List<EvaluateIndicAssign> evaluateIndicAssigns);
}
