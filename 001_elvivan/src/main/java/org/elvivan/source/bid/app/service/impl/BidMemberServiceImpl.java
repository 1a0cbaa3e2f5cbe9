/*
 * Maintains the member roster of a bid. Reading the roster also repairs it: stored PREQUAL rows
 * are deleted, and for each of six fixed roles that has no member a new member is built from the
 * role, the header and the bid's creator, after which the roster is re-read. Saving first rejects
 * duplicate user-role pairs and a missing bid header, then splits members into inserts and
 * updates. It also generates an encrypted password for OPENER members that ask for one and
 * forwards updated PREQUAL users to the prequalification domain service. Deletion checks only that
 * the header exists.
 */
package org.elvivan.source.bid.app.service.impl;

import io.choerodon.core.exception.CommonException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.collections.CollectionUtils;
import org.hzero.core.base.BaseConstants;
import org.hzero.core.util.EncryptionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;
import org.elvivan.source.bid.api.dto.BidHeaderDTO;
import org.elvivan.source.bid.api.dto.BidMemberDTO;
import org.elvivan.source.bid.app.service.BidHeaderService;
import org.elvivan.source.bid.app.service.BidMemberService;
import org.elvivan.source.bid.domain.entity.BidHeader;
import org.elvivan.source.bid.domain.entity.BidMember;
import org.elvivan.source.bid.domain.repository.BidHeaderRepository;
import org.elvivan.source.bid.domain.repository.BidMemberRepository;
import org.elvivan.source.share.domain.service.IPrequelDomainService;
import org.elvivan.source.share.infra.utils.PasswordCreate;

/**
 * @description: 招标成员业务实现
 */
@Service
public class BidMemberServiceImpl implements BidMemberService {

    @Autowired
    private BidMemberRepository bidMemberRepository;
    @Autowired
    private BidHeaderRepository bidHeaderRepository;
    @Autowired
    private IPrequelDomainService prequelDomainService;
    @Autowired
    private BidHeaderService bidHeaderService;

    @Override
    public List<BidMemberDTO> queryBidMembersByHeaderIdAndTenantId(Long headerId, Long tenantId) {
        BidMemberDTO bidMemberDTO = new BidMemberDTO(headerId, tenantId);
        List<BidMemberDTO> members = bidMemberRepository.listBidMembersByHeaderIdAndTenantId(bidMemberDTO);
        // The roles a bid must have. Each role already held by a stored member is struck off,
        // leaving only the missing ones.
        List<String> roles = Stream.of("SUPERVISE", "TENDER", "OPENER", "CLARIFICATION", "SCALER", "ALTER").collect(Collectors.toList());
        BidHeader bidHeader = new BidHeader(tenantId, headerId);
        //处理已存储的数据信息
        if (CollectionUtils.isNotEmpty(members)) {
            List<BidMember> bidMembers = new ArrayList<>();
            for (BidMemberDTO member : members) {
                // PREQUAL rows are deleted from the table right away, but the in-memory list still
                // holds them until the removeIf below.
                if ("PREQUAL".equals(member.getBidRole())) {
                    bidMemberRepository.deleteByPrimaryKey(member);
                }
                roles.remove(member.getBidRole());
            }
            //清理掉资格预审员数据
            members.removeIf(member -> "PREQUAL".equals(member.getBidRole()));
            //处理其他行
            if (CollectionUtils.isNotEmpty(roles)) {
                BidHeaderDTO headerDTO = bidHeaderService.selectBidHeaderById(headerId, tenantId);
                for (String role : roles) {
                    BidMember newMember = new BidMember(role, bidHeader, headerDTO.getCreatedBy());
                    bidMembers.add(newMember);
                }
                bidMemberRepository.batchInsertSelective(bidMembers);
                members = bidMemberRepository.listBidMembersByHeaderIdAndTenantId(bidMemberDTO);
            }
        }

        return members;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public List<BidMember> batchSaveOrUpdateBidMembers(Long bidHeaderId, List<BidMember> bidMembers, Long organizationId) {
        if (CollectionUtils.isEmpty(bidMembers)) {
            return Collections.emptyList();
        }
        // 校验是否重复招标成员
        this.checkIsRepeatBidMember(bidMembers);

        // Assert throws IllegalArgumentException with this message key when the bid header does
        // not exist.
        Assert.notNull(bidHeaderRepository.selectByPrimaryKey(bidHeaderId), "bid_header.not.presence");
        ArrayList<BidMember> addList = new ArrayList<>();
        ArrayList<BidMember> updateList = new ArrayList<>();

        bidMembers.forEach(bidMember -> {
            bidMember.setTenantId(organizationId);
            // An OPENER with passwordFlag YES gets a freshly generated password, encrypted with
            // AES, on every save, including updates of an existing member.
            if (BaseConstants.Flag.YES.equals(bidMember.getPasswordFlag()) && "OPENER".equals(bidMember.getBidRole())) {
                bidMember.setBidPassword(
                        EncryptionUtils.AES.encrypt(PasswordCreate.createPassword(),
                                "<AES_KEY_PLACEHOLDER>"));
            }
            // A member with no id is an insert. PREQUAL, TENDER, SCALER and ALTER may not be
            // inserted here. The exception is thrown inside the loop, before any write, and the
            // transaction rolls back.
            if (bidMember.getBidMemberId() == null) {
                if ("PREQUAL".equals(bidMember.getBidRole()) || "TENDER".equals(bidMember.getBidRole()) || "SCALER".equals(bidMember.getBidRole()) || "ALTER".equals(bidMember.getBidRole())) {
                    //资格预审员等角色不允许自行新增
                    throw new CommonException("error.bid_members_can_not_insert");
                }
                addList.add(bidMember);
            } else {
                updateList.add(bidMember);
            }
        });

        if (CollectionUtils.isNotEmpty(addList)) {
            bidMemberRepository.batchInsertSelective(addList);
        }
        if (CollectionUtils.isNotEmpty(updateList)) {
            bidMemberRepository.batchUpdateByPrimaryKeySelective(updateList);
            updateList.forEach(bidMember -> {
                // Each updated PREQUAL member's user is pushed to the prequalification header. The
                // bid header id is taken from the first updated member, so all updated members are
                // taken to belong to one bid.
                if ("PREQUAL".equals(bidMember.getBidRole())) {
                    prequelDomainService.updatePrequelHeaderByPrequelUserId(
                            updateList.get(0).getBidHeaderId(),
                            organizationId, bidMember.getUserId(), "BID");
                }
            });

        }

        return bidMembers;
    }

    /**
     * 判断是否出现重复的招标成员 即同一用户重复分配同一角色
     *
     * @param bidMembers 招标成员列表
     */
    private void checkIsRepeatBidMember(List<BidMember> bidMembers) {
        Set<String> members = new HashSet<>();
        bidMembers.forEach(bidMember -> {
            String temp = bidMember.getUserId() + "_" + bidMember.getBidRole();
            if (!members.add(temp)) {
                throw new CommonException("error.bid_members_can_not_repeat");
            }
        });
    }

    @Override
    public int selectRoleCountByBidHeaderIdAndTenantId(Long bidHeaderId, Long tenantId) {
        return bidMemberRepository.selectRoleCountByBidHeaderIdAndTenantId(bidHeaderId, tenantId);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void batchDeleteBidMembers(List<BidMember> bidMembers, Long bidHeaderId, Long organizationId) {
        if (CollectionUtils.isEmpty(bidMembers)) {
            return;
        }
        // Only the header's existence is checked; the given members are then deleted in one batch.
        Assert.notNull(bidHeaderRepository.selectByPrimaryKey(bidHeaderId), "bid_header.not.presence");
        bidMemberRepository.batchDelete(bidMembers);

    }
}
