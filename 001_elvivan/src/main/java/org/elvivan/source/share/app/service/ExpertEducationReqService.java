package org.elvivan.source.share.app.service;

import java.util.List;

/**
 * (CxExpertEducationReq)应用服务
 *
 */
public interface ExpertEducationReqService{

    /**
     * 删除教育履历申请行
     * @param tenantId 租户
     * @param educationReqIds 教育履历申请行ID集合
     */
    void batchRemove(Long tenantId, List<Long> educationReqIds);

}
