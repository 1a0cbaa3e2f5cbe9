package org.elvivan.source.share.app.service;

/**
 * (ProjectBidPlanSnap)应用服务
 *
 */
public interface ProjectBidPlanSnapService{

    /**
     * HZero工作流通过，修改快照表头、行信息
     * @param businessKey
     */
    void approve(Long businessKey);

    /**
     * 申请拒绝，修改快照表头
     * @param businessKey
     */
    void reject(Long businessKey);

}
