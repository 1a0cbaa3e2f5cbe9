package org.elvivan.source.bid.domain.service;

import java.util.List;

import org.elvivan.source.bid.api.dto.BidHeaderDTO;
import org.elvivan.source.bid.domain.entity.BidHeader;
import org.elvivan.source.bid.domain.entity.BidMember;

/**
 * 招标开标/评标/唱标domain
 */
public interface IBidMemberDomainService {

    /**
     * @Description 创建BidHeader时根据组织Id初始化开标员
     * @param [bidHeader]
     * @return void
     */
    void insertInitMembersByCreateBidHeader(BidHeader bidHeader);

    /**
     * @Description 查询开标员
     * @param [tenantId, bidHeaderId]
     * @return java.util.List<org.elvivan.source.bid.domain.entity.BidMember>
     */
    List<BidMember> listMembers(Long tenantId, Long bidHeaderId);

    /**
     * @Description 确认开标
     * @param [tenantId, bidHeaderId, bidOpenPasswdId]
     * @return void
     */
    void confirmOpenBidding(Long tenantId, Long bidHeaderId, String bidOpenPasswdId);

    /**
     * @Description 开标
     * @param [bidMember]
     * @return void
     */
    void openBidding(BidMember bidMember);

    /**
     * @Description 开标员重新发送密码，重新将密码发给开标员及supplier
     * @param [tenantId, bidHeaderId]
     * @return void
     */
    void sendPassword(Long tenantId, Long bidHeaderId);

    /**
     * @Description 根据组织设置初始化密码规则（开标，评标，候选供应商密码规则）
     * @param [bidHeader]
     * @return void
     */
    void initPasswordFlag(BidHeaderDTO bidHeader);

    /**
     * @Description 针对开标员个人单独重新发送
     * @param [tenantId, bidMember]
     * @return void
     */
    void sendBidOpenPassword(Long tenantId, BidMember bidMember);
}
