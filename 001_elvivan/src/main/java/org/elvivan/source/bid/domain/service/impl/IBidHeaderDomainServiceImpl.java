/*
 * Domain logic of a bid (tender) header, the twin of the RFx header domain service: resetting a
 * header, its items and its suppliers for another round, turning purchase requisition lines into
 * bid lines, passing the requisition side the execution, hold, cancel and release of those lines,
 * and the two scheduled reminders (opening passwords to the openers, quotation end to suppliers and
 * buyers).
 */
package org.elvivan.source.bid.domain.service.impl;

import io.choerodon.core.oauth.DetailsHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.apache.commons.lang3.time.DateUtils;
import org.hzero.core.base.BaseConstants;
import org.hzero.core.util.EncryptionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;
import org.elvivan.boot.platform.message.MessageHelper;
import org.elvivan.boot.platform.message.entity.SpfmMessageSender;
import org.elvivan.boot.pr.app.service.PrManageDomainService;
import org.elvivan.boot.pr.domain.vo.PrChangeResultVO;
import org.elvivan.boot.pr.domain.vo.PrChangeVO;
import org.elvivan.source.bid.api.dto.BidMemberDTO;
import org.elvivan.source.bid.api.dto.BidQuotationHeaderDTO;
import org.elvivan.source.bid.domain.entity.BidHeader;
import org.elvivan.source.bid.domain.entity.BidLineItem;
import org.elvivan.source.bid.domain.entity.BidLineSupplier;
import org.elvivan.source.bid.domain.repository.BidHeaderRepository;
import org.elvivan.source.bid.domain.repository.BidLineItemRepository;
import org.elvivan.source.bid.domain.repository.BidLineSupplierRepository;
import org.elvivan.source.bid.domain.repository.BidMemberRepository;
import org.elvivan.source.bid.domain.service.IBidHeaderDomainService;
import org.elvivan.source.bid.domain.service.IBidLineItemDomainService;
import org.elvivan.source.bid.domain.service.IBidLineSupplierDomainService;
import org.elvivan.source.bid.infra.constant.BidConstants;
import org.elvivan.source.share.api.dto.PrLine;
import org.elvivan.source.share.api.dto.PrLineDTO;
import org.elvivan.source.share.domain.entity.MessageMark;
import org.elvivan.source.share.domain.repository.MessageMarkRepository;
import org.elvivan.source.share.domain.vo.PrLineVO;
import org.elvivan.source.share.infra.convertor.CommonConvertor;
import org.elvivan.source.share.infra.feign.SpucRemoteService;
import org.elvivan.source.share.infra.utils.DateUtil;

/**
 * 招标单头领域服务实现
 */
@Component
public class IBidHeaderDomainServiceImpl implements IBidHeaderDomainService {

    private static final Logger LOGGER = LoggerFactory.getLogger(IBidHeaderDomainServiceImpl.class);

    /**
     * Key the opener passwords are encrypted with (BidMemberServiceImpl).
     */
    private static final String PASSWORD_KEY = "<AES_KEY_PLACEHOLDER>";

    /**
     * The repositories persist headers, lines, suppliers and members. The two line domain services
     * reshape lists in memory before they are batch-updated here. SpucRemoteService and
     * PrManageDomainService carry the changes to the requisition side.
     */
    @Autowired
    private BidHeaderRepository bidHeaderRepository;
    @Autowired
    private BidLineItemRepository bidLineItemRepository;
    @Autowired
    private BidLineSupplierRepository bidLineSupplierRepository;
    @Autowired
    private BidMemberRepository bidMemberRepository;
    @Autowired
    private IBidLineItemDomainService bidLineItemDomainService;
    @Autowired
    private IBidLineSupplierDomainService bidLineSupplierDomainService;
    @Autowired
    private SpucRemoteService spucRemoteService;
    @Autowired
    private PrManageDomainService prManageDomainService;
    @Autowired
    private MessageHelper messageHelper;
    @Autowired
    private MessageMarkRepository messageMarkRepository;

    /**
     * Next round: version and round go up by one, the status becomes ROUNDED, and the schedule and
     * opening of the last round are cleared.
     */
    @Override
    public void revertHeaderToCreate(BidHeader targetBidHeaderVO) {
        // This call must come before the update, because the update writes the version, round and
        // status it sets. Only the eight named columns are written, so any other field changed on
        // the object is not saved.
        targetBidHeaderVO.initAgainInquiryStataus();
        targetBidHeaderVO.setQuotationStartDate(null);
        targetBidHeaderVO.setQuotationEndDate(null);
        targetBidHeaderVO.setBidOpenDate(null);
        targetBidHeaderVO.setHandDownDate(null);
        // The opened flag is reset to NO so the new round has to be opened again.
        targetBidHeaderVO.setOpenedFlag(BaseConstants.Flag.NO);
        this.bidHeaderRepository.updateOptional(targetBidHeaderVO, "versionNumber", "roundNumber", "bidStatus",
                "quotationStartDate", "quotationEndDate", "bidOpenDate", "handDownDate", "openedFlag");
    }

    /**
     * BidHeaderServiceImpl#againInquiry passes the bid header id first; the lines are read by the
     * header's own id and tenant and moved to the header's (new) round.
     */
    @Override
    public void revertItemToCreate(Long bidHeaderId, BidHeader targetBidHeader) {
        // This prefers the target header's own id and falls back to the argument only when the
        // target has none.
        Long headerId = targetBidHeader.getBidHeaderId() == null ? bidHeaderId : targetBidHeader.getBidHeaderId();
        BidLineItem query = new BidLineItem(headerId);
        query.setTenantId(targetBidHeader.getTenantId());
        // Lines are matched by header id and the target's tenant. With no matching lines there is
        // nothing to update, and the method returns early.
        List<BidLineItem> itemList = this.bidLineItemRepository.select(query);
        if (CollectionUtils.isEmpty(itemList)) {
            return;
        }
        this.bidLineItemDomainService.initItemForInquiryAgain(itemList, targetBidHeader.getRoundNumber());
        // Only currentRoundNumber is written back. Any other field changed on the lines by
        // initItemForInquiryAgain stays in memory only.
        this.bidLineItemRepository.batchUpdateOptional(itemList, "currentRoundNumber");
    }

    /**
     * BidHeaderServiceImpl#againInquiry passes the bid header id: all suppliers of that bid get
     * their feedback reset.
     */
    @Override
    public void revertSupplierToCreate(Long bidHeaderId) {
        BidLineSupplier query = new BidLineSupplier();
        query.setBidHeaderId(bidHeaderId);
        // Suppliers are selected by bid header alone, with no tenant, so every supplier row of
        // that bid is reset.
        List<BidLineSupplier> supplierList = this.bidLineSupplierRepository.select(query);
        if (CollectionUtils.isEmpty(supplierList)) {
            return;
        }
        this.bidLineSupplierDomainService.initSupplierForInquiryAgain(supplierList);
        // Exactly the feedback status, append remark and confirmation flag are written. A change
        // to any other field is not persisted.
        this.bidLineSupplierRepository.batchUpdateOptional(supplierList, BidLineSupplier.FIELD_FEEDBACK_STATUS,
                BidLineSupplier.FIELD_APPEND_REMARK, BidLineSupplier.FIELD_SOURCE_MATTER_CONFIRM_FLAG);
    }

    /**
     * One bid line per requisition line, numbered after the lines the bid already has, carrying
     * the requisition's quantity, item, tax and execution data.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public List<BidLineItem> createBidLineItem(BidHeader bidHeader, Long tenantId, List<PrLineVO> prLines) {
        List<BidLineItem> bidLineItems = new ArrayList<>();
        if (CollectionUtils.isEmpty(prLines)) {
            return bidLineItems;
        }
        // Numbering continues after the highest existing line number. With a last maximum of 3 and
        // two requisition lines, the new lines get 4 and 5; with no lines yet, they start at 1.
        Long lastMaxLineNum = bidLineItemRepository.selectLastMaxLineNum(bidHeader.getBidHeaderId(), tenantId, BaseConstants.Flag.YES);
        long lineNum = lastMaxLineNum == null ? 0L : lastMaxLineNum;
        // A logged-in user is needed here. The same user and the same timestamp are stamped on
        // every line of the batch.
        Long userId = DetailsHelper.getUserDetails().getUserId();
        Date now = new Date();
        for (PrLineVO prLineVO : prLines) {
            // The bean copy fills matching properties first. The setters below then override them,
            // so where both exist the explicitly mapped requisition value wins.
            BidLineItem bidLineItem = CommonConvertor.beanConvert(BidLineItem.class, prLineVO);
            bidLineItem.setBidHeaderId(bidHeader.getBidHeaderId());
            bidLineItem.setTenantId(tenantId);
            bidLineItem.setBidLineItemNum(++lineNum);
            bidLineItem.setSectionFlag(BidConstants.BidLineItem.SectionFlag.ZERO);
            bidLineItem.setSubjectMatterRule(bidHeader.getSubjectMatterRule());
            bidLineItem.setCurrentRoundNumber(bidHeader.getRoundNumber());
            bidLineItem.setItemId(prLineVO.getItemId());
            bidLineItem.setItemCode(prLineVO.getItemCode());
            bidLineItem.setItemName(prLineVO.getItemName());
            bidLineItem.setItemCategoryId(prLineVO.getCategoryId());
            // The bid quantity is taken from the requisition line's occupied quantity.
            bidLineItem.setBidQuantity(prLineVO.getOccupiedQuantity());
            bidLineItem.setUomId(prLineVO.getUomId());
            bidLineItem.setTaxId(prLineVO.getTaxId());
            bidLineItem.setTaxRate(prLineVO.getTaxRate());
            // Tax included is YES only when a tax id is present; otherwise it stays null rather
            // than NO.
            bidLineItem.setTaxIncludedFlag(prLineVO.getTaxId() != null ? BaseConstants.Flag.YES : null);
            bidLineItem.setCostPrice(prLineVO.getTaxIncludedUnitPrice());
            bidLineItem.setDemandDate(prLineVO.getNeededDate());
            bidLineItem.setPrHeaderId(prLineVO.getPrHeaderId());
            bidLineItem.setPrLineId(prLineVO.getPrLineId());
            bidLineItem.setPrNum(prLineVO.getDisplayPrNum());
            // Only an all-digit display line number is parsed. "12" gives 12, while "1.1", blank
            // or null leave the requisition line number null.
            bidLineItem.setPrLineNum(NumberUtils.isDigits(prLineVO.getDisplayLineNum())
                    ? Integer.valueOf(prLineVO.getDisplayLineNum()) : null);
            bidLineItem.setSpecifications(prLineVO.getItemSpecs());
            bidLineItem.setModel(prLineVO.getItemModel());
            bidLineItem.setExecutedBy(userId);
            bidLineItem.setExecutedDate(now);
            // Each new line is stamped as already executed, with the bid header id and bid number
            // recorded as the executing bill.
            bidLineItem.setExecutionStatusCode("FINISHED");
            bidLineItem.setExecutionBillId(bidHeader.getBidHeaderId());
            bidLineItem.setExecutionBillNum("SOURCE");
            bidLineItem.setExecutionBillData(bidHeader.getBidNum());
            bidLineItems.add(bidLineItem);
        }
        // One batch insert is made, and the same objects that were inserted are returned to the
        // caller.
        this.bidLineItemRepository.batchInsertSelective(bidLineItems);
        return bidLineItems;
    }

    /**
     * Sends the lines that come from a requisition back to it as executed.
     */
    @Override
    public void batchPurchaseExecutionInLine(List<BidLineItem> bidLineItemList) {
        if (CollectionUtils.isEmpty(bidLineItemList)) {
            return;
        }
        List<PrLineDTO> paramList = new ArrayList<>();
        // Only lines carrying a requisition number are converted and sent; the others are ignored.
        bidLineItemList.stream().filter(bidLineItem -> null != bidLineItem.getPrNum())
                .forEach(bidLineItem -> paramList.add(CommonConvertor.beanConvert(PrLineDTO.class, bidLineItem)));
        if (CollectionUtils.isNotEmpty(paramList)) {
            // The tenant is read from the first line of the whole list, not the filtered one, so
            // all lines are expected to share one tenant.
            spucRemoteService.batchPurchaseExecutionInLine(bidLineItemList.get(0).getTenantId(), paramList);
        }
    }

    /**
     * Puts the requisition lines behind the bid lines on hold; a refusal of the requisition side
     * rolls the transaction back.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void batchHoldPrLine(BidHeader bidHeader, List<BidLineItem> bidLineItemList) {
        // The header decides which lines become hold requests. Nothing is sent to the requisition
        // side when none qualify.
        List<PrChangeVO> prChangeVOS = bidHeader.initPrChangeVOS(bidLineItemList);
        if (CollectionUtils.isNotEmpty(prChangeVOS)) {
            PrChangeResultVO prChangeResultVO = prManageDomainService.holdPr(prChangeVOS);
            // A failed result surfaces as an IllegalArgumentException carrying the requisition
            // side's result message.
            Assert.isTrue(prChangeResultVO.isSuccess(), prChangeResultVO.getResultMsg());
        }
    }

    /**
     * Cancels the requisition lines behind the given bid lines.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void batchCancelLines(Long tenantId, List<BidLineItem> itemList) {
        if (CollectionUtils.isEmpty(itemList)) {
            return;
        }
        List<PrLine> prLineList = new ArrayList<>();
        itemList.forEach(item -> {
            // Lines without a requisition line id are skipped. The requisition header id is passed
            // as stored.
            if (item.getPrLineId() != null) {
                prLineList.add(new PrLine(item.getPrHeaderId(), item.getPrLineId(), BaseConstants.Flag.NO,
                        BaseConstants.Flag.YES, BaseConstants.Flag.NO));
            }
        });
        // No remote call is made when none of the lines came from a requisition.
        if (CollectionUtils.isNotEmpty(prLineList)) {
            spucRemoteService.batchCancelLines(tenantId, prLineList);
        }
    }

    /**
     * Releases the requisition lines the bid held (bid canceled, closed or line removed).
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void batchReleasePrLines(BidHeader bidHeader, List<BidLineItem> itemList) {
        if (CollectionUtils.isEmpty(itemList)) {
            return;
        }
        Long userId = DetailsHelper.getUserDetails().getUserId();
        List<PrChangeVO> prChangeVOS = new ArrayList<>();
        itemList.forEach(bidLineItem -> {
            // This filters on the requisition header id, whereas batchCancelLines filters on the
            // requisition line id.
            if (null != bidLineItem.getPrHeaderId()) {
                // Each request names the bid as its source: SOURCE_BID, the bid header and line
                // ids, the line number as text and the bid number. The current user is recorded as
                // the operator.
                prChangeVOS.add(new PrChangeVO(bidLineItem.getPrHeaderId(), bidLineItem.getPrLineId(), "SOURCE_BID",
                        bidLineItem.getBidHeaderId(), bidLineItem.getBidLineItemId(),
                        String.valueOf(bidLineItem.getBidLineItemNum()), bidHeader.getBidNum(), null, userId));
            }
        });
        if (CollectionUtils.isNotEmpty(prChangeVOS)) {
            PrChangeResultVO prChangeResultVO = prManageDomainService.releasePr(prChangeVOS);
            // Failure is handled as in batchHoldPrLine: an unsuccessful release throws, and the
            // transaction rolls back.
            Assert.isTrue(prChangeResultVO.isSuccess(), prChangeResultVO.getResultMsg());
        }
    }

    /**
     * Openers of bids opening within the next twenty minutes that have not had their mail yet
     * get their password (or the opening notice when no password is set); each is then marked
     * as sent.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void sendOpenPasswordMailToOpener() {
        // 1,200,000 ms is twenty minutes, and the result is truncated to the minute. For example,
        // a run at 10:03:45 asks for openings at 10:23:00.
        Date openDate = DateUtils.truncate(new Date(System.currentTimeMillis() + 1200000L), java.util.Calendar.MINUTE);
        List<BidMemberDTO> openers = this.bidHeaderRepository.selectBidOpeners(openDate);
        if (CollectionUtils.isEmpty(openers)) {
            return;
        }
        for (BidMemberDTO opener : openers) {
            Map<String, String> paramMap = new HashMap<>(16);
            paramMap.put("organizationId", String.valueOf(opener.getTenantId()));
            paramMap.put("bidHeaderId", String.valueOf(opener.getBidHeaderId()));
            // String.valueOf turns a null value into the text "null" in these parameters. Dates go
            // through format instead, which gives an empty string for null.
            paramMap.put("bidNum", String.valueOf(opener.getBidNum()));
            paramMap.put("bidTitle", String.valueOf(opener.getBidTitle()));
            paramMap.put("companyName", String.valueOf(opener.getCompanyName()));
            paramMap.put("bidOpenDate", format(opener.getBidOpenDate()));
            paramMap.put("userId", String.valueOf(opener.getUserId()));
            // This is the default message, with no password. It switches to SSRC.BID_PASSWORD only
            // when the password flag is YES and a stored password is present.
            String messageCode = "SSRC.BID_NONE_PASSWORD";
            if (BaseConstants.Flag.YES.equals(opener.getPasswordFlag()) && StringUtils.isNotBlank(opener.getBidPassword())) {
                // The stored password is AES-encrypted and is decrypted here, so the mail carries
                // it readable.
                paramMap.put("password", EncryptionUtils.AES.decrypt(opener.getBidPassword(), PASSWORD_KEY));
                messageCode = "SSRC.BID_PASSWORD";
            }
            messageHelper.sendMessage(new SpfmMessageSender(opener.getTenantId(), messageCode, paramMap));
            // Each opener is marked right after its message. A failure later in the loop rolls
            // back this run's marks, while the messages already sent stay sent.
            this.bidMemberRepository.updateSendFlag(opener.getTenantId(), opener.getBidMemberId());
        }
        LOGGER.info("bid opening password mail sent to {} openers", openers.size());
    }

    /**
     * Flag YES: the day-before reminder; otherwise the reminder ten minutes before the quotation
     * end. Participating suppliers that have not quoted yet and the buyers who created the bids
     * are told; each reminder is marked so the next run does not send it again.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void quoEndTimeSentMessage(Integer messageCode) {
        // The flag picks the look-ahead: YES adds one day to now, and any other value, null
        // included, uses the hour-or-minute offset. The same flag also goes to both queries and to
        // markSent.
        Date comingDate = BaseConstants.Flag.YES.equals(messageCode)
                ? DateUtil.addDay(new Date(), 1)
                : DateUtil.addHourOrMin(new Date(), 1, 10);
        List<BidQuotationHeaderDTO> suppliers = this.bidHeaderRepository.selectQuotationEndTimeComingSuppliers(comingDate, messageCode);
        if (CollectionUtils.isNotEmpty(suppliers)) {
            Set<Long> markedBidHeaderIds = new HashSet<>();
            for (BidQuotationHeaderDTO supplier : suppliers) {
                Map<String, String> paramMap = initEndTimeMap(supplier.getTenantId(), supplier.getBidHeaderId(),
                        supplier.getBidNum(), supplier.getBidTitle(), supplier.getQuotationEndDate());
                paramMap.put("companyId", String.valueOf(supplier.getCompanyId()));
                paramMap.put("companyName", String.valueOf(supplier.getCompanyName()));
                paramMap.put("supplierTenantId", String.valueOf(supplier.getSupplierTenantId()));
                paramMap.put("supplierCompanyId", String.valueOf(supplier.getSupplierCompanyId()));
                messageHelper.sendMessage(new SpfmMessageSender(supplier.getTenantId(), "SSRC.BID_QUO_END_SUPPLIER", paramMap));
                // Set.add returns true only the first time a bid header appears. So a bid with
                // many suppliers gets one supplier mark per run, written when its first supplier
                // is told.
                if (markedBidHeaderIds.add(supplier.getBidHeaderId())) {
                    markSent(messageCode, supplier.getBidHeaderId(), "SSRC.BID_QUO_END_SUPPLIER");
                }
            }
        }
        List<BidHeader> bidHeaders = this.bidHeaderRepository.selectQuotationEndTimeComingBid(comingDate, messageCode);
        if (CollectionUtils.isNotEmpty(bidHeaders)) {
            for (BidHeader bidHeader : bidHeaders) {
                Map<String, String> paramMap = initEndTimeMap(bidHeader.getTenantId(), bidHeader.getBidHeaderId(),
                        bidHeader.getBidNum(), bidHeader.getBidTitle(), bidHeader.getQuotationEndDate());
                // A null quotation quantity is sent as 0.
                paramMap.put("quotationQuantity", String.valueOf(Objects.toString(bidHeader.getQuotationQuantity(), "0")));
                // The buyer who is told is the user who created the bid.
                paramMap.put("userId", String.valueOf(bidHeader.getCreatedBy()));
                messageHelper.sendMessage(new SpfmMessageSender(bidHeader.getTenantId(), "SSRC.BID_QUOTATION_END_BUYER", paramMap));
                // Buyer marks are written once per returned header, without the de-duplication
                // used for suppliers.
                markSent(messageCode, bidHeader.getBidHeaderId(), "SSRC.BID_QUOTATION_END_BUYER");
            }
        }
    }

    /**
     * This builds the parameters shared by the supplier and buyer reminders. The bid id goes under
     * both bidHeaderId and sourceHeaderId, and a null end date gives an empty feedEndTime and no
     * timeRemaining.
     */
    private Map<String, String> initEndTimeMap(Long tenantId, Long bidHeaderId, String bidNum, String bidTitle, Date quotationEndDate) {
        Map<String, String> paramMap = new HashMap<>(16);
        paramMap.put("organizationId", String.valueOf(tenantId));
        paramMap.put("bidHeaderId", String.valueOf(bidHeaderId));
        paramMap.put("sourceHeaderId", String.valueOf(bidHeaderId));
        paramMap.put("bidNum", String.valueOf(bidNum));
        paramMap.put("bidTitle", String.valueOf(bidTitle));
        paramMap.put("feedEndTime", format(quotationEndDate));
        if (quotationEndDate != null) {
            // 剩余小时数，保留一位小数
            long millis = quotationEndDate.getTime() - System.currentTimeMillis();
            // This gives the remaining hours to one decimal. Milliseconds divided by 360,000 are
            // tenths of an hour, which are rounded and then divided by ten: 5,400,000 ms gives 15
            // tenths, so 1.5. An end date already past gives a negative value.
            paramMap.put("timeRemaining", String.valueOf(Math.round(millis / 360000.0) / 10.0));
        }
        return paramMap;
    }

    private void markSent(Integer sendMethodFlag, Long bidHeaderId, String messageCode) {
        // The mark code appends _DAY for the flag YES and _HOUR otherwise, for example
        // SSRC.BID_QUO_END_SUPPLIER_DAY.
        String markCode = messageCode + (BaseConstants.Flag.YES.equals(sendMethodFlag) ? "_DAY" : "_HOUR");
        messageMarkRepository.insertSelective(new MessageMark(null, bidHeaderId, "BID", markCode, BaseConstants.Flag.YES));
    }

    private static String format(Date date) {
        // A new SimpleDateFormat is built per call, so no instance is shared between concurrent
        // callers. A null date gives an empty string.
        return date == null ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }
}
