/*
 * Contract for managing the evaluation members of one bid header per tenant. It supports querying
 * members as DTOs, batch save or update returning the stored entities, batch deletion scoped by
 * header and tenant, and counting users in the relevant roles. The count comes back as a primitive
 * int, so callers always get a number rather than null.
 */
package org.elvivan.source.bid.app.service;

import java.util.List;

import org.elvivan.source.bid.api.dto.BidMemberDTO;
import org.elvivan.source.bid.domain.entity.BidMember;

public interface BidMemberService {
    /**
     * 查询招标单里的评标成员
     * @param bidHeaderId 招标单Id
     * @param organizationId 租户Id
     * @return  List<BidMemberDTO>
     */
    List<BidMemberDTO> queryBidMembersByHeaderIdAndTenantId(Long bidHeaderId,Long organizationId);

    /**
     * 批量保存评标成员
     * @param organizationId
     * @param bidMembers
     * @param bidHeaderId
     * @return
     */
    List<BidMember> batchSaveOrUpdateBidMembers(Long organizationId, List<BidMember> bidMembers, Long bidHeaderId);

    /**
     * 统计当前招标单相关角色用户数量
     * @param bidHeaderId
     * @param organizationId
     * @return
     */
    int selectRoleCountByBidHeaderIdAndTenantId(Long bidHeaderId, Long organizationId);

    /**
     * 批量删除评标成员
     * @param bidMembers
     * @param bidHeaderId
     * @param organizationId
     */
    void batchDeleteBidMembers(List<BidMember> bidMembers, Long bidHeaderId, Long organizationId);

}
