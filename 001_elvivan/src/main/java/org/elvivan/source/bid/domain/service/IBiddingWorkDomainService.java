package org.elvivan.source.bid.domain.service;

import org.elvivan.source.bid.api.dto.BiddingWorkDTO;

/**
 * 交接中心接口类
 */
public interface IBiddingWorkDomainService {
    /**
     * @Description 创建或更新交接中心自定义列表
     * @param [tenantId, biddingWorkDTO, operation]
     * @return void
     */
    void createOrUpdateIBiddingWork(Long tenantId, BiddingWorkDTO biddingWorkDTO, String operation);


}
