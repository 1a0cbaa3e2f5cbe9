package org.elvivan.source.bid.domain.repository;

import java.util.List;

import org.hzero.mybatis.base.BaseRepository;
import org.elvivan.source.bid.api.dto.BidMemberDTO;
import org.elvivan.source.bid.domain.entity.BidMember;

/**
 * 招标成员 资源库
 */
public interface BidMemberRepository extends BaseRepository<BidMember> {

    /**
     * 查询当前招标单下的评标成员数量
     *
     * @param bidHeaderId       招标单头ID
     * @param tenantId          租户ID
     * @return 满足条件的评标人数量
     */
    int selectRoleCountByBidHeaderIdAndTenantId(Long bidHeaderId,
                                                Long tenantId);

    /**
     * 判断是否为最后一个开标员
     *
     * @param bidMember BidMember
     * @return 数量
     */
    int judgeIsLastOpener(BidMember bidMember);

    /**
     * 根据招标和租户查询成员
     *
     * @param bidMember BidMemberDTO
     * @return 招标员
     */
    List<BidMemberDTO> listBidMembersByHeaderIdAndTenantId(BidMemberDTO bidMember);

    /**
     * 查询一个招标员
     *
     * @param bidMember BidMember
     * @return 招标员
     */
    BidMember selectOneBidMember(BidMember bidMember);

    /**
     * 更新评标会员发送标识
     *
     * @param bidHeaderId 评标单头ID
     * @param tenantId 租户ID
     */
    void updateSendFlag(Long bidHeaderId, Long tenantId);
}
