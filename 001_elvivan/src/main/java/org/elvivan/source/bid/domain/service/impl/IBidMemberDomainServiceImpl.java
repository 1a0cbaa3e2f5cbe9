/*
 * Domain logic of the bid team, above all of its openers: the default members of a new bid, the
 * opener list, opening (with the opener's password when one is set; the bid counts as opened once
 * the last opener has opened), the opening-password mails, and the opener flags the bid list shows
 * the current user.
 */
package org.elvivan.source.bid.domain.service.impl;

import io.choerodon.core.exception.CommonException;
import io.choerodon.core.oauth.CustomUserDetails;
import io.choerodon.core.oauth.DetailsHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.hzero.core.base.BaseConstants;
import org.hzero.core.util.EncryptionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;
import org.elvivan.boot.platform.message.MessageHelper;
import org.elvivan.boot.platform.message.entity.SpfmMessageSender;
import org.elvivan.source.bid.api.dto.BidHeaderDTO;
import org.elvivan.source.bid.domain.entity.BidHeader;
import org.elvivan.source.bid.domain.entity.BidMember;
import org.elvivan.source.bid.domain.repository.BidHeaderRepository;
import org.elvivan.source.bid.domain.repository.BidMemberRepository;
import org.elvivan.source.bid.domain.service.IBidActionDomainService;
import org.elvivan.source.bid.domain.service.IBidMemberDomainService;
import org.elvivan.source.share.infra.utils.PasswordCreate;

/**
 * 招标开标/评标/唱标领域服务实现
 */
@Component
public class IBidMemberDomainServiceImpl implements IBidMemberDomainService {

    private static final String OPENER = "OPENER";

    /**
     * Key the opener passwords are encrypted with (BidMemberServiceImpl).
     */
    private static final String PASSWORD_KEY = "<AES_KEY_PLACEHOLDER>";

    /**
     * Roles every bid has; the creator holds them until they are handed to others.
     */
    private static final List<String> DEFAULT_ROLES = Arrays.asList("SUPERVISE", "TENDER", OPENER, "CLARIFICATION", "SCALER", "ALTER");

    @Autowired
    private BidMemberRepository bidMemberRepository;
    @Autowired
    private BidHeaderRepository bidHeaderRepository;
    @Autowired
    private IBidActionDomainService bidActionDomainService;
    @Autowired
    private MessageHelper messageHelper;

    /**
     * The creating user gets every default role of the new bid; as opener with a generated
     * password.
     */
    @Override
    public void insertInitMembersByCreateBidHeader(BidHeader bidHeader) {
        CustomUserDetails userDetails = DetailsHelper.getUserDetails();
        List<BidMember> members = new ArrayList<>();
        for (String role : DEFAULT_ROLES) {
            BidMember member = new BidMember(role, bidHeader, userDetails);
            if (OPENER.equals(role)) {
                member.setBidPassword(EncryptionUtils.AES.encrypt(PasswordCreate.createPassword(), PASSWORD_KEY));
                member.setOpenedFlag(BaseConstants.Flag.NO);
                member.setSendFlag(BaseConstants.Flag.NO);
            }
            members.add(member);
        }
        bidMemberRepository.batchInsertSelective(members);
    }

    /**
     * The openers of the bid, passwords hidden. BidHeaderServiceImpl passes the bid header id
     * first and the tenant second.
     */
    @Override
    public List<BidMember> listMembers(Long bidHeaderId, Long tenantId) {
        List<BidMember> openers = bidMemberRepository.select(new BidMember(bidHeaderId, tenantId, OPENER));
        if (CollectionUtils.isEmpty(openers)) {
            return Collections.emptyList();
        }
        openers.forEach(opener -> {
            opener.setVirtualPassword(BaseConstants.Flag.YES.equals(opener.getPasswordFlag()) ? "******" : null);
            opener.setBidPassword(null);
        });
        return openers;
    }

    /**
     * The current user opens the bid as one of its openers; BidHeaderServiceImpl passes the bid
     * header id first and the tenant second, then the password the opener typed.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void confirmOpenBidding(Long bidHeaderId, Long tenantId, String bidOpenPasswdId) {
        BidMember bidMember = new BidMember(bidHeaderId, tenantId, OPENER);
        bidMember.setVirtualPassword(bidOpenPasswdId);
        this.openBidding(bidMember);
    }

    /**
     * Opens the bid (header and tenant of bidMember) for the current user, who must be one of its
     * openers not having opened yet; a password-protected opener must give, as virtualPassword,
     * the password the mail carried. When no other opener is left, the bid itself is opened and
     * waits for evaluation.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void openBidding(BidMember bidMember) {
        BidMember opener = currentOpener(bidMember.getTenantId(), bidMember.getBidHeaderId());
        if (BaseConstants.Flag.YES.equals(opener.getPasswordFlag())) {
            String password = StringUtils.isBlank(opener.getBidPassword()) ? null
                    : EncryptionUtils.AES.decrypt(opener.getBidPassword(), PASSWORD_KEY);
            if (StringUtils.isBlank(password) || !password.equals(bidMember.getVirtualPassword())) {
                throw new CommonException("error.wrong_open_pw");
            }
        }
        opener.setOpenedFlag(BaseConstants.Flag.YES);
        bidMemberRepository.updateOptional(opener, BidMember.FIELD_OPENED_FLAG);
        if (bidMemberRepository.judgeIsLastOpener(opener) > 0) {
            return;
        }
        BidHeader bidHeader = bidHeaderRepository.selectByPrimaryKey(opener.getBidHeaderId());
        if (bidHeader == null) {
            throw new CommonException("error.bid_header_none");
        }
        bidHeader.setOpenedFlag(BaseConstants.Flag.YES);
        bidHeader.setBidStatus("BID_EVALUATION_PENDING");
        bidHeaderRepository.updateOptional(bidHeader, "openedFlag", "bidStatus");
        bidActionDomainService.insertActionRecord(bidHeader, "OPENED", null);
    }

    /**
     * Sends every password-protected opener of the bid their password again; BidHeaderServiceImpl
     * passes the bid header id first and the tenant second.
     */
    @Override
    public void sendPassword(Long bidHeaderId, Long tenantId) {
        List<BidMember> openers = bidMemberRepository.select(new BidMember(bidHeaderId, tenantId, OPENER));
        if (CollectionUtils.isEmpty(openers)) {
            throw new CommonException("user.is.not.opener.error");
        }
        openers.stream().filter(opener -> BaseConstants.Flag.YES.equals(opener.getPasswordFlag()))
                .forEach(opener -> this.sendBidOpenPassword(tenantId, opener));
    }

    /**
     * Tells the bid list whether the current user is an opener of the bid, must give a password
     * and has opened it already.
     */
    @Override
    public void initPasswordFlag(BidHeaderDTO bidHeader) {
        BidMember query = new BidMember(bidHeader.getBidHeaderId(), bidHeader.getTenantId(), OPENER);
        query.setUserId(DetailsHelper.getUserDetails().getUserId());
        List<BidMember> openers = bidMemberRepository.select(query);
        if (CollectionUtils.isEmpty(openers)) {
            bidHeader.setIsOpenerFlag(BaseConstants.Flag.NO);
            bidHeader.setOpenPasswordFlag(BaseConstants.Flag.NO);
            return;
        }
        BidMember opener = openers.get(0);
        bidHeader.setIsOpenerFlag(BaseConstants.Flag.YES);
        bidHeader.setOpenPasswordFlag(BaseConstants.Flag.YES.equals(opener.getPasswordFlag()) ? BaseConstants.Flag.YES : BaseConstants.Flag.NO);
        if (BaseConstants.Flag.YES.equals(opener.getOpenedFlag())) {
            bidHeader.setOpenBidFlag(BaseConstants.Flag.NO);
        }
    }

    /**
     * Mails one opener the opening password of the bid (a password is generated first when the
     * opener has none yet) and marks it as sent.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void sendBidOpenPassword(Long tenantId, BidMember bidMember) {
        BidMember opener = bidMember.getBidMemberId() == null ? null : bidMemberRepository.selectByPrimaryKey(bidMember.getBidMemberId());
        if (opener == null || !OPENER.equals(opener.getBidRole())) {
            throw new CommonException("user.is.not.opener.error");
        }
        if (!BaseConstants.Flag.YES.equals(opener.getPasswordFlag())) {
            throw new CommonException("user.not.opend.password.error");
        }
        BidHeader bidHeader = bidHeaderRepository.selectByPrimaryKey(opener.getBidHeaderId());
        if (bidHeader == null) {
            throw new CommonException("error.bid_header_none");
        }
        if (StringUtils.isBlank(opener.getBidPassword())) {
            opener.setBidPassword(EncryptionUtils.AES.encrypt(PasswordCreate.createPassword(), PASSWORD_KEY));
            bidMemberRepository.updateOptional(opener, BidMember.FIELD_PW);
        }
        Map<String, String> paramMap = new HashMap<>(16);
        paramMap.put("organizationId", String.valueOf(tenantId));
        paramMap.put("bidHeaderId", String.valueOf(bidHeader.getBidHeaderId()));
        paramMap.put("bidNum", String.valueOf(bidHeader.getBidNum()));
        paramMap.put("bidTitle", String.valueOf(bidHeader.getBidTitle()));
        paramMap.put("bidOpenDate", bidHeader.getBidOpenDate() == null ? ""
                : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(bidHeader.getBidOpenDate()));
        paramMap.put("password", EncryptionUtils.AES.decrypt(opener.getBidPassword(), PASSWORD_KEY));
        paramMap.put("userId", String.valueOf(opener.getUserId()));
        messageHelper.sendMessage(new SpfmMessageSender(tenantId, "SSRC.BID_PASSWORD", paramMap));
        opener.setSendFlag(BaseConstants.Flag.YES);
        bidMemberRepository.updateOptional(opener, BidMember.FIELD_SEND_FLAG);
    }

    private BidMember currentOpener(Long tenantId, Long bidHeaderId) {
        BidMember query = new BidMember(bidHeaderId, tenantId, OPENER);
        query.setUserId(DetailsHelper.getUserDetails().getUserId());
        List<BidMember> openers = bidMemberRepository.select(query);
        if (CollectionUtils.isEmpty(openers)) {
            throw new CommonException("user.is.not.opener.error");
        }
        BidMember opener = openers.get(0);
        if (BaseConstants.Flag.YES.equals(opener.getOpenedFlag())) {
            throw new CommonException("user.has.opened.error");
        }
        return opener;
    }
}
