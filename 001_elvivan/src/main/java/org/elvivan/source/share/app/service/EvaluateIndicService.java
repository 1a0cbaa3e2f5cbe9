package org.elvivan.source.share.app.service;

import java.util.List;

import org.elvivan.source.share.api.dto.EvaluateIndicDTO;
import org.elvivan.source.share.api.dto.EvaluateIndicQueryDTO;
import org.elvivan.source.share.domain.entity.EvaluateIndic;

/**
 * 八维评审指标
 * 
 */
public interface EvaluateIndicService {

	/**
	 * 八维评审指标
	 * 
	 * @param tenantId 租户ID
	 * @param indicDTO indicDTO
	 * @return EvaluateIndicQueryDTO
	 */
	EvaluateIndicQueryDTO queryEvaluateIndicate(Long tenantId,
												EvaluateIndicDTO indicDTO);

	/**
	 * 新增/修改评审指标
	 * 
	 * @param tenantId 租户ID
	 * @param evaluateIndics 评审指标
	 * @return EvaluateIndic
	 */
	List<EvaluateIndic> createOrUpdateEvaluateIndicate(Long tenantId,
													   List<EvaluateIndic> evaluateIndics);

	/**
	 * 批量删除评审指标
	 * 
	 * @param tenantId 租户ID
	 * @param evaluateIndicId 评审指标
	 */
	void batchRemoveEvaluateIndicate(Long tenantId, List<Long> evaluateIndicId);

	/**
	 * 评审指标导入
	 *
	 * @param tenantId 租户id
	 * @param organizationId 组织id
	 * @param menuCode 菜单目录
	 * @param userId 用户id
	 * @param path 文件地址
	 */
	void evaluateIndicateTemplateImport(Long tenantId, Long organizationId, String menuCode, Long userId,
										String path);

	/**
	 * 单条评审指标插入或更新
	 *
	 * @param tenantId 租户id
	 * @param evaluateIndic 评审指标
	 */
	EvaluateIndic twoCreateOrUpdateEvaluateIndicate(Long tenantId,
													EvaluateIndic evaluateIndic);


}
