package org.elvivan.source.share.app.service;

import java.util.List;

/**
 * (CxExpertFieldReq)应用服务
 *
 */
public interface ExpertFieldReqService{

    /**
     * 删除领域
     * @param tenantId 租户
     * @param fieldReqIds 研究领域ID集合
     */
    void batchRemove(Long tenantId, List<Long> fieldReqIds);

}
