package org.elvivan.source.share.app.service;

import java.util.List;

/**
 * (CxExpertCareerReq)应用服务
 *
 */
public interface ExpertCareerReqService{

    /**
     * 删除履历申请明细行
     * @param tenantId 租户
     * @param careerReqIds 履历行ID集合
     */
    void batchRemove(Long tenantId, List<Long> careerReqIds);

}
