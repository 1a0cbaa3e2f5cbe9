/*
 * Saves the bidding work center of a bid: its evaluation experts (business, technology or
 * combined team) and the evaluation indicators those teams score, through the shared evaluation
 * domain service.
 */
package org.elvivan.source.bid.domain.service.impl;

import io.choerodon.core.exception.CommonException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;
import org.elvivan.source.bid.api.dto.BiddingWorkDTO;
import org.elvivan.source.bid.domain.service.IBiddingWorkDomainService;
import org.elvivan.source.share.domain.service.IEvaluateDomainService;

/**
 * 交接中心领域服务实现
 */
@Component
public class IBiddingWorkDomainServiceImpl implements IBiddingWorkDomainService {

    @Autowired
    private IEvaluateDomainService evaluateDomainService;

    /**
     * operation is the status the experts and indicators are saved with: NEW when the work is
     * created, SUBMITTED when it is saved.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void createOrUpdateIBiddingWork(Long tenantId, BiddingWorkDTO biddingWorkDTO, String operation) {
        if (biddingWorkDTO == null) {
            throw new CommonException("error.data_not_exists");
        }
        evaluateDomainService.createOrUpdateEvaluateExpert(tenantId, biddingWorkDTO, operation);
        evaluateDomainService.createOrUpdateEvaluateEvaluateIndic(tenantId,
                biddingWorkDTO.groupByEvaluateIndics(biddingWorkDTO), operation);
    }
}
