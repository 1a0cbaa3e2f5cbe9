/*
 * Finds message receivers for evaluation experts and leaders by passing filters straight to the
 * evaluate-expert mapper. The first two lookups use the same mapper query, and the third uses a
 * separate leader query keyed only by organization, source header and source type.
 */
package org.elvivan.source.share.app.service.impl;

import java.util.List;

import org.hzero.boot.message.entity.Receiver;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.elvivan.source.share.app.service.ExpertNotificationService;
import org.elvivan.source.share.infra.mapper.EvaluateExpertMapper;

/**
 * <p>
 * 应用服务默认实现
 * </p>
 *
 */
@Service
public class ExpertNotificationServiceImpl implements ExpertNotificationService {

    @Autowired
    EvaluateExpertMapper evaluateExpertMapper;


    @Override
    public List<Receiver> queryExpertReceiver(Long organizationId, Long sourceHeaderId, String sourceFrom,
                                              String expertStatus, String currentSequenceNum, Long leaderFlag, Long evaluateLeaderFlag) {
        return evaluateExpertMapper.queryExpertReceiver(organizationId,sourceHeaderId,sourceFrom,expertStatus
                ,currentSequenceNum,leaderFlag,evaluateLeaderFlag);
    }

    @Override
    public List<Receiver> queryLeaderReceiver(Long organizationId, Long sourceHeaderId, String sourceFrom,
                                              String expertStatus, String team, Long leaderFlag, Long evaluateLeaderFlag) {
        // Reuses queryExpertReceiver, with team taking the argument position that
        // currentSequenceNum takes in the method above.
        return evaluateExpertMapper.queryExpertReceiver(organizationId,sourceHeaderId,sourceFrom,expertStatus
                ,team,leaderFlag,evaluateLeaderFlag);
    }

    @Override
    public List<Receiver> queryEvaluateLeaderReceiver(Long organizationId, Long sourceHeaderId, String sourceFrom) {
        return evaluateExpertMapper.queryEvaluateLeaderReceiver(organizationId,sourceHeaderId,sourceFrom);
    }
}
