/*
 * Finds the notification receivers for a bid's OPENER members through a mapper query, filtered by
 * bid header, tenant and user.
 */
package org.elvivan.source.bid.app.service.impl;

import java.util.List;

import org.hzero.boot.message.entity.Receiver;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.elvivan.source.bid.app.service.BidOpennerNotificationService;
import org.elvivan.source.bid.domain.entity.BidMember;
import org.elvivan.source.bid.infra.mapper.BidOpennerNotificationMapper;

/**
 * @description: 开标人通知功能实现
 */
@Service
public class BidOpennerNotificationServiceImpl implements BidOpennerNotificationService {
    @Autowired
    BidOpennerNotificationMapper bidOpennerNotificationMapper;
    @Override
    public List<Receiver> queryBidMembersByHeaderIdAndTenantId(Long organizationId, Long bidHeaderId,Long userId) {
        // The probe fixes the role to OPENER and sets the given user id. Which rows match, and how
        // they map to receivers, is defined by the mapper's SQL.
        BidMember paramBidMember = new BidMember(bidHeaderId, organizationId);
        paramBidMember.setBidRole("OPENER");
        paramBidMember.setUserId(userId);
        return bidOpennerNotificationMapper.bidOpennerByHeaderIdAndTenantId(paramBidMember);
    }
}
