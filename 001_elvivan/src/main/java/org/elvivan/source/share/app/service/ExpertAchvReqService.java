package org.elvivan.source.share.app.service;

import java.util.List;

/**
 * <p>
 * 专家业绩要求应用服务
 * </p>
 * 
 *
 */
public interface ExpertAchvReqService {

	/**
	 * 批量删除业绩要求信息
	 *
	 * @param tenantId 租户ID
	 * @param expertAchvReqs 业绩要求信息集
	 */
	void batchRemove(Long tenantId, List<Long> expertAchvReqs);
}
