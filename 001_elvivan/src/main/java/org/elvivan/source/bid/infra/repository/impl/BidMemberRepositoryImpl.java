/*
 * Repository for bid team members. Role counting, member listing and the send-flag update go to
 * BidMemberMapper. judgeIsLastOpener instead builds its count with the inherited Condition query
 * and reads the current user from DetailsHelper.
 */
package org.elvivan.source.bid.infra.repository.impl;

import io.choerodon.core.oauth.DetailsHelper;

import java.util.List;

import org.hzero.core.base.BaseConstants;
import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.hzero.mybatis.domian.Condition;
import org.hzero.mybatis.util.Sqls;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;
import org.elvivan.source.bid.api.dto.BidMemberDTO;
import org.elvivan.source.bid.domain.entity.BidMember;
import org.elvivan.source.bid.domain.repository.BidMemberRepository;
import org.elvivan.source.bid.infra.mapper.BidMemberMapper;

/**
 * 招标成员 资源库实现
 *
 */
@Component
public class BidMemberRepositoryImpl extends BaseRepositoryImpl<BidMember> implements BidMemberRepository {

    @Autowired
    private BidMemberMapper bidMemberMapper;

    @Override
    public int selectRoleCountByBidHeaderIdAndTenantId(Long bidHeaderId, Long tenantId) {
        return bidMemberMapper.selectRoleCountByBidHeaderIdAndTenantId(bidHeaderId, tenantId);
    }

    /**
     * A result of zero means no other opener is still pending. Example: a bid has three openers,
     * two other users who both have openedFlag set to yes, plus the current user. The openedFlag
     * condition drops the other two and the userId condition drops the current user, so the count
     * is 0.
     */
    @Override
    public int judgeIsLastOpener(BidMember bidMember) {
        // 统计除当前用户外尚未开标的开标人数量
        return this.selectCountByCondition(Condition.builder(BidMember.class).andWhere(
                Sqls.custom()
                        .andEqualTo("bidHeaderId", bidMember.getBidHeaderId())
                        .andEqualTo("tenantId", bidMember.getTenantId())
                        .andEqualTo("bidRole", "OPENER")
                        .andEqualTo("openedFlag", BaseConstants.Flag.NO)
                        .andNotEqualTo("userId", DetailsHelper.getUserDetails().getUserId())
        ).build());
    }

    @Override
    public List<BidMemberDTO> listBidMembersByHeaderIdAndTenantId(BidMemberDTO bidMemberDTO) {
        return bidMemberMapper.listBidMembersByHeaderIdAndTenantId(bidMemberDTO);
    }

    @Override
    public BidMember selectOneBidMember(BidMember paramBidMember) {
        return bidMemberMapper.selectOneBidMember(paramBidMember);
    }

    /**
     * The mapper update runs inside a transaction that rolls back on any Exception, checked ones
     * included, not only runtime ones.
     */
    @Override
    @Transactional(rollbackFor = {Exception.class})
    public void updateSendFlag(Long tenantId, Long bidMemberId) {
        bidMemberMapper.updateSendFlag(tenantId, bidMemberId);
    }
}
