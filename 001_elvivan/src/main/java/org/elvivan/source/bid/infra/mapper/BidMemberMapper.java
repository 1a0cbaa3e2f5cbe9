package org.elvivan.source.bid.infra.mapper;

import io.choerodon.mybatis.common.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.elvivan.source.bid.api.dto.BidMemberDTO;
import org.elvivan.source.bid.domain.entity.BidMember;

/**
 * 招标成员Mapper
 *
 */
public interface BidMemberMapper extends BaseMapper<BidMember> {

    /**
     * 查询该用户在指定招标的角色数
     *
     * @param bidHeaderId 招标头Id
     * @param tenantId    租户Id
     * @return : 角色数
     */
    int selectRoleCountByBidHeaderIdAndTenantId(@Param("bidHeaderId") Long bidHeaderId,
                                                @Param("tenantId") Long tenantId);

    /**
     * 查询成员列表
     * @param bidMemberDTO  招标成员DTO
     * @return : 成员列表
     */
    List<BidMemberDTO> listBidMembersByHeaderIdAndTenantId(BidMemberDTO bidMemberDTO);

    /**
     * 查询一个单一的成员对象
     *
     * @param bidMember 招标成员
     * @return 招标成员
     */
    BidMember selectOneBidMember(BidMember bidMember);

    /**
     * update sendFlag filed.
     *
     * @param tenantId  tenantId
     * @param bidMemberId bidMemberId
     */
    void updateSendFlag(@Param("tenantId") Long tenantId, @Param("bidMemberId") Long bidMemberId);
}
