package org.elvivan.source.share.app.service;

import java.util.List;

/**
 * (CxExpertEducation)应用服务
 *
 */
public interface ExpertEducationService{

    /**
     * 删除专家教育履历行
     * @param tenantId 租户
     * @param educationIds 教育履历行ID集合
     */
    void batchRemove(Long tenantId, List<Long> educationIds);

}
