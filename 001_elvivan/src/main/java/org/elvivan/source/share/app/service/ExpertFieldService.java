package org.elvivan.source.share.app.service;

import java.util.List;

/**
 * (CxExpertField)应用服务
 *
 */
public interface ExpertFieldService {

    /**
     * 删除专家研究领域
     * @param tenantId 租户
     * @param fieldIds 研究领域ID集合
     */
    void batchRemove(Long tenantId, List<Long> fieldIds);

}
