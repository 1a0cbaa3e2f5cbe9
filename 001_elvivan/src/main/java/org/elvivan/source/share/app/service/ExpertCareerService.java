package org.elvivan.source.share.app.service;

import java.util.List;

/**
 * (CxExpertCareer)应用服务
 *
 */
public interface ExpertCareerService {

    /**
     * 删除专家履历
     * @param tenantId 租户
     * @param careerIds 履历行ID集合
     */
    void batchRemove(Long tenantId, List<Long> careerIds);
}
