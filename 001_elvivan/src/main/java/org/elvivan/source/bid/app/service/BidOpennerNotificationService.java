/*
 * Contract that resolves message Receivers for a bid header's members holding a given role within
 * a tenant.
 */
package org.elvivan.source.bid.app.service;

import java.util.List;

import org.hzero.boot.message.entity.Receiver;

public interface BidOpennerNotificationService {

    List<Receiver> queryBidMembersByHeaderIdAndTenantId(Long bidHeaderId, Long organizationId, Long roleId);
}
