package org.elvivan.source.share.app.service;

import java.util.List;

/**
 * <p>
 * 专家附件要求应用服务
 * </p>
 * 
 *
 */
public interface ExpertAttachmentReqService {

	/**
	 * 批量删除专家附件要求信息
	 *
	 * @param tenantId 租户ID
	 * @param expertAttachmentReqs 专家附件要求信息集
	 */
	void batchRemove(Long tenantId, List<Long> expertAttachmentReqs);
}
