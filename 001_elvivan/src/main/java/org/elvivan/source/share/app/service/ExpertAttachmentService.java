package org.elvivan.source.share.app.service;

import java.util.List;

import org.elvivan.source.share.domain.entity.ExpertAttachment;

/**
 * <p>
 * 专家附件信息应用服务
 * </p>
 * 
 *
 */
public interface ExpertAttachmentService {

	/**
	 * 批量删除专家附件信息
	 *
	 * @param tenantId 租户ID
	 * @param expertAttachments 专家附件信息集
	 */
	void batchRemove(Long tenantId, List<Long> expertAttachments);

	/**
	 * 根据专家ID查询专家附件信息
	 *
	 * @param expertId 专家ID
	 * @return 专家附件信息集
	 */
	List<ExpertAttachment> queryByExpertId(Long expertId);
}
