package org.elvivan.source.share.app.service;

import java.util.List;

/**
 * <p>
 * 专家业绩应用服务
 * </p>
 * 
 *
 */
public interface ExpertAchievementService {

    /**
     * 批量删除专家业绩
     *
     * @param tenantId 租户ID
     * @param expertAchievements 专家业绩信息集合
     */
    void batchRemove(Long tenantId, List<Long> expertAchievements);
}
