/*
 * MyBatis mapper with no BaseMapper base. Its single query builds message Receiver objects
 * directly from a BidMember filter.
 */
package org.elvivan.source.bid.infra.mapper;

import java.util.List;

import org.hzero.boot.message.entity.Receiver;
import org.elvivan.source.bid.domain.entity.BidMember;

public interface BidOpennerNotificationMapper {

    /**
     * 查询招标开标人的消息接收人
     * @param bidMember 招标成员
     * @return 接收人列表
     */
    List<Receiver> bidOpennerByHeaderIdAndTenantId(BidMember bidMember);
}
