/*
 * Stores and releases notice rules for RFX or BID sourcing documents. Saving always resets a rule
 * to UN_RELEASE. Releasing saves through the proxy, switches the status to RELEASE, sends bid
 * result messages according to the win and lose flags, and, when the win-notice flag is set,
 * reuses or builds a winning notice and saves it with a one-day validity. Notice amounts come from
 * the accepted-notice preview for BID and from summed suggested quotation lines for RFX.
 */
package org.elvivan.source.share.app.service.impl;

import io.choerodon.core.oauth.DetailsHelper;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Objects;

import org.hzero.boot.platform.lov.annotation.ProcessLovValue;
import org.hzero.core.base.AopProxy;
import org.hzero.core.base.BaseConstants;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.elvivan.source.bid.api.dto.SourceNoticePreviewDTO;
import org.elvivan.source.bid.app.service.SourceNoticeService;
import org.elvivan.source.bid.app.service.common.BidSendMessageHandle;
import org.elvivan.source.bid.domain.entity.BidHeader;
import org.elvivan.source.bid.domain.entity.SourceNotice;
import org.elvivan.source.bid.domain.repository.BidHeaderRepository;
import org.elvivan.source.bid.infra.constant.MessageCode;
import org.elvivan.source.rfx.domain.entity.RfxHeader;
import org.elvivan.source.rfx.domain.entity.RfxQuotationLine;
import org.elvivan.source.rfx.domain.repository.RfxHeaderRepository;
import org.elvivan.source.rfx.domain.repository.RfxQuotationLineRepository;
import org.elvivan.source.share.app.service.SourceNoticeRuleService;
import org.elvivan.source.share.domain.entity.SourceNoticeRule;
import org.elvivan.source.share.domain.repository.SourceNoticeRuleRepository;
import org.elvivan.source.share.infra.utils.DateUtil;

/**
 * AopProxy supplies self(), which releaseNoticeRule uses to call saveNoticeRule through the Spring
 * proxy.
 */
@Service
public class SourceNoticeRuleServiceImpl implements SourceNoticeRuleService, AopProxy<SourceNoticeRuleService> {

    @Autowired
    private SourceNoticeRuleRepository sourceNoticeRuleRepository;
    @Autowired
    private SourceNoticeService sourceNoticeService;
    @Autowired
    private BidSendMessageHandle bidSendMessageHandle;
    @Autowired
    private BidHeaderRepository bidHeaderRepository;
    @Autowired
    private RfxHeaderRepository rfxHeaderRepository;
    @Autowired
    private RfxQuotationLineRepository rfxQuotationLineRepository;

    @Override
    @ProcessLovValue
    public SourceNoticeRule queryNoticeRuleDetail(Long organizationId, SourceNoticeRule sourceNoticeRule) {
        // The tenant from the argument overrides whatever tenant the caller set on the rule.
        sourceNoticeRule.setTenantId(organizationId);
        // The result stays null when sourceFrom is neither RFX nor BID.
        SourceNoticeRule result = null;
        if ("RFX".equals(sourceNoticeRule.getSourceFrom())) {
            result = sourceNoticeRuleRepository.queryRfxNoticeRuleDetail(sourceNoticeRule);
        }
        if ("BID".equals(sourceNoticeRule.getSourceFrom())) {
            result = sourceNoticeRuleRepository.queryBidNoticeRuleDetail(sourceNoticeRule);
        }
        return result;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void saveNoticeRule(Long organizationId, SourceNoticeRule sourceNoticeRule) {
        sourceNoticeRule.setTenantId(organizationId);
        // Every save, including a save of a rule that was already released, puts the status back
        // to UN_RELEASE.
        sourceNoticeRule.setNoticeRuleStatus("UN_RELEASE");
        if (sourceNoticeRule.getNoticeRuleId() == null) {
            sourceNoticeRuleRepository.insertSelective(sourceNoticeRule);
        } else {
            // updateByPrimaryKey writes every column, so fields left null on the incoming rule are
            // stored as null, unlike the selective insert.
            sourceNoticeRuleRepository.updateByPrimaryKey(sourceNoticeRule);
        }
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void releaseNoticeRule(Long organizationId, SourceNoticeRule sourceNoticeRule) {
        // The call goes through self() so it passes the Spring proxy. For a new rule, this insert
        // must supply the key that the status update below matches on.
        self().saveNoticeRule(organizationId, sourceNoticeRule);
        sourceNoticeRule.setNoticeRuleStatus("RELEASE");
        // Only the status column is written, overwriting the UN_RELEASE that the save just stored.
        sourceNoticeRuleRepository.updateOptional(sourceNoticeRule, "noticeRuleStatus");
        if ("RFX".equals(sourceNoticeRule.getSourceFrom())) {
            //发送消息
            sendRfxMessage(sourceNoticeRule);
        }
        if ("BID".equals(sourceNoticeRule.getSourceFrom())) {
            //发送消息
            sendBidMessage(sourceNoticeRule);
        }
        // 判断是否生成寻源中标公告
        if (BaseConstants.Flag.YES.equals(sourceNoticeRule.getWinNoticeFlag())) {
            // An existing notice for this source, notice type and header is reused, and a new one
            // is generated only when none is found.
            SourceNotice sourceNotice = sourceNoticeService.querySourceNotice(organizationId, sourceNoticeRule.getSourceFrom(), sourceNoticeRule.getNoticeType(), sourceNoticeRule.getSourceHeaderId());
            if (sourceNotice == null && "RFX".equals(sourceNoticeRule.getSourceFrom())) {
                sourceNotice = generateRfxNotice(sourceNoticeRule);
            }
            if (sourceNotice == null && "BID".equals(sourceNoticeRule.getSourceFrom())) {
                sourceNotice = generateBidNotice(sourceNoticeRule);
            }
            //寻源中标公告有效期默认为1天
            sourceNotice.setNoticeEndDate(DateUtil.addDay(sourceNotice.getNoticeDate(), 1));
            // The notice is saved with its end date one day after its notice date.
            sourceNoticeService.saveOrUpdateSourceNotice(organizationId, sourceNoticeRule.getSourceFrom(), sourceNoticeRule.getNoticeType(), sourceNoticeRule.getSourceHeaderId(), sourceNotice);
        }
    }

    private SourceNotice generateBidNotice(SourceNoticeRule sourceNoticeRule) {
        // The accepted date and total amount come from the accepted-notice preview, built from the
        // header id, tenant, source and notice type.
        SourceNoticePreviewDTO sourceNoticePreviewDTO = sourceNoticeService.acceptedNoticePreview(new SourceNotice(sourceNoticeRule.getSourceHeaderId(), sourceNoticeRule.getTenantId(), sourceNoticeRule.getSourceFrom(), sourceNoticeRule.getNoticeType()));
        SourceNotice sourceNotice = new SourceNotice();
        sourceNotice.setSourceHeaderId(sourceNoticeRule.getSourceHeaderId());
        sourceNotice.setSourceFrom(sourceNoticeRule.getSourceFrom());
        sourceNotice.setSourceType(sourceNoticeRule.getNoticeType());
        sourceNotice.setTenantId(sourceNoticeRule.getTenantId());
        // The notice date is the current time, and release sets the end date one day later.
        sourceNotice.setNoticeDate(new Date());
        sourceNotice.setSourceAcceptedDate(sourceNoticePreviewDTO.getSourceAcceptedDate());
        sourceNotice.setSourceAcceptedTotalAmount(sourceNoticePreviewDTO.getSourceAcceptedTotalAmount());
        sourceNotice.setNoticeStatus("RELEASE");
        return sourceNotice;
    }

    private SourceNotice generateRfxNotice(SourceNoticeRule sourceNoticeRule) {
        // The accepted date is taken from the RFX header's approved date.
        RfxHeader rfxHeader = rfxHeaderRepository.selectByPrimaryKey(sourceNoticeRule.getSourceHeaderId());
        // 中标总金额：建议中标报价行的有效报价合计，保留两位小数
        RfxQuotationLine suggested = new RfxQuotationLine(sourceNoticeRule.getSourceHeaderId());
        suggested.setSuggestedFlag(BaseConstants.Flag.YES);
        // Null prices are skipped and the sum is rounded half up to two decimals. For example,
        // suggested lines priced 10.005, 5 and null give 15.01, and no suggested lines give 0.00.
        BigDecimal sourceAcceptedTotalAmount = rfxQuotationLineRepository.select(suggested).stream()
                .map(RfxQuotationLine::getValidQuotationPrice).filter(Objects::nonNull)
                .reduce(BigDecimal.ZERO, BigDecimal::add).setScale(2, BigDecimal.ROUND_HALF_UP);
        SourceNotice sourceNotice = new SourceNotice();
        sourceNotice.setSourceHeaderId(sourceNoticeRule.getSourceHeaderId());
        sourceNotice.setSourceFrom(sourceNoticeRule.getSourceFrom());
        sourceNotice.setSourceType(sourceNoticeRule.getNoticeType());
        sourceNotice.setTenantId(sourceNoticeRule.getTenantId());
        sourceNotice.setNoticeDate(new Date());
        sourceNotice.setSourceAcceptedDate(rfxHeader.getApprovedDate());
        sourceNotice.setSourceAcceptedTotalAmount(sourceAcceptedTotalAmount);
        sourceNotice.setNoticeStatus("RELEASE");
        return sourceNotice;
    }

    /**
     * The win and lose flags are checked on their own, so one bid can get both messages, and each
     * message is sent as the current user.
     */
    public void sendBidMessage(SourceNoticeRule sourceNoticeRule) {
        BidHeader bidHeader = bidHeaderRepository.selectByPrimaryKey(sourceNoticeRule.getSourceHeaderId());
        if (BaseConstants.Flag.YES.equals(sourceNoticeRule.getWinMessageFlag())) {
            bidSendMessageHandle.sendMessageBidResult(MessageCode.BID_WINNING_NOTICE.getMessageCode(), bidHeader, DetailsHelper.getUserDetails());
        }
        if (BaseConstants.Flag.YES.equals(sourceNoticeRule.getLoseMessageFlag())) {
            bidSendMessageHandle.sendMessageBidResult(MessageCode.BID_LOSS_NOTICE.getMessageCode(), bidHeader, DetailsHelper.getUserDetails());
        }
    }

    public void sendRfxMessage(SourceNoticeRule sourceNoticeRule){

    }
}
