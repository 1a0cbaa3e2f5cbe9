/*
 * Implements the domain logic for an RFX sourcing header: it validates and saves line items and
 * suppliers, resets a header and its items, suppliers and experts for a new inquiry round, and
 * works out each item's quotation start and end times for RFQ and RFA sourcing. It also builds a
 * three-step progress view from the header status and a list of flow nodes, ranks quotation
 * history and pushes it over WebSocket, and runs the reminder sends for opening passwords and
 * quotation deadlines. Most methods read or write through the injected repositories and hand work
 * to the line-item and line-supplier domain services. The quotation-time methods update the header
 * and item objects in place before saving the item dates. The same Redis cache key prefix is
 * written by resendSupervisorTendency and deleted by revertItemToCreate.
 */
package org.elvivan.source.rfx.domain.service.impl;

import com.alibaba.fastjson.JSON;

import io.choerodon.core.domain.Page;
import io.choerodon.core.domain.PageInfo;
import io.choerodon.core.exception.CommonException;
import io.choerodon.core.oauth.DetailsHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.LongAdder;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.RandomUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.DateUtils;
import org.hzero.core.base.BaseConstants.Flag;
import org.hzero.core.redis.RedisHelper;
import org.hzero.message.domain.repository.MessageRepository;
import org.hzero.mybatis.domian.Condition;
import org.hzero.mybatis.util.Sqls;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;
import org.elvivan.source.rfx.api.dto.FlowNodeDTO;
import org.elvivan.source.rfx.api.dto.HeaderQueryDTO;
import org.elvivan.source.rfx.api.dto.RfxHeaderDTO;
import org.elvivan.source.rfx.api.dto.RfxLineItemDTO;
import org.elvivan.source.rfx.api.dto.RfxQuotationHeaderDTO;
import org.elvivan.source.rfx.api.dto.RfxQuotationHistoryDTO;
import org.elvivan.source.rfx.api.dto.SourceOpenPasswordDTO;
import org.elvivan.source.rfx.app.service.QuotationDetailService;
import org.elvivan.source.rfx.app.service.RfxLineItemService;
import org.elvivan.source.rfx.app.service.SourceOpenPasswordService;
import org.elvivan.source.rfx.app.service.WebSocketService;
import org.elvivan.source.rfx.app.service.common.SendMessageHandle;
import org.elvivan.source.rfx.app.service.impl.RfxHeaderServiceImpl;
import org.elvivan.source.rfx.domain.entity.RfxAction;
import org.elvivan.source.rfx.domain.entity.RfxHeader;
import org.elvivan.source.rfx.domain.entity.RfxItemSupAssign;
import org.elvivan.source.rfx.domain.entity.RfxLineItem;
import org.elvivan.source.rfx.domain.entity.RfxLineSupplier;
import org.elvivan.source.rfx.domain.entity.RfxQuotationHeader;
import org.elvivan.source.rfx.domain.entity.RfxQuotationLine;
import org.elvivan.source.rfx.domain.repository.RfxActionRepository;
import org.elvivan.source.rfx.domain.repository.RfxHeaderRepository;
import org.elvivan.source.rfx.domain.repository.RfxItemSupAssignRepository;
import org.elvivan.source.rfx.domain.repository.RfxLineItemRepository;
import org.elvivan.source.rfx.domain.repository.RfxLineSupplierRepository;
import org.elvivan.source.rfx.domain.repository.RfxMemberRepository;
import org.elvivan.source.rfx.domain.repository.RfxQuotationHeaderRepository;
import org.elvivan.source.rfx.domain.repository.RfxQuotationLineRepository;
import org.elvivan.source.rfx.domain.service.IRfxHeaderDomainService;
import org.elvivan.source.rfx.domain.service.IRfxLineItemDomainService;
import org.elvivan.source.rfx.domain.service.IRfxLineSupplierDomainService;
import org.elvivan.source.rfx.domain.vo.RfxFullHeader;
import org.elvivan.source.share.domain.entity.EvaluateExpert;
import org.elvivan.source.share.domain.entity.SourceTemplate;
import org.elvivan.source.share.domain.repository.EvaluateExpertRepository;
import org.elvivan.source.share.domain.repository.SourceTemplateRepository;
import org.elvivan.source.share.domain.service.IPrequelDomainService;
import org.elvivan.source.share.domain.vo.PrLineVO;
import org.elvivan.source.share.infra.convertor.CommonConvertor;
import org.elvivan.source.share.infra.utils.DateUtil;

/**
 * Spring component holding no mutable state of its own, so one instance serves all callers; each
 * method works only on its arguments and the injected collaborators.
 */
@Component
public class IRfxHeaderDomainServiceImpl implements IRfxHeaderDomainService {

    @Autowired
    private RfxHeaderRepository rfxHeaderRepository;

    @Autowired
    private RfxLineItemRepository rfxLineItemRepository;

    @Autowired
    private RfxLineSupplierRepository rfxLineSupplierRepository;

    @Autowired
    private IRfxLineItemDomainService rfxLineItemDomainService;

    @Autowired
    private IRfxLineSupplierDomainService rfxLineSupplierDomainService;

    @Autowired
    private RfxItemSupAssignRepository itemSupAssignRepository;

    @Autowired
    private RfxActionRepository rfxActionRepository;

    @Autowired
    private RedisHelper redisHelper;

    @Autowired
    private RfxQuotationLineRepository rfxQuotationLineRepository;

    @Autowired
    private WebSocketService webSocketService;

    @Autowired
    private SourceTemplateRepository sourceTemplateRepository;

    @Autowired
    private IPrequelDomainService prequelDomainService;

    @Autowired
    RfxMemberRepository rfxMemberRepository;

    @Autowired
    private QuotationDetailService quotationDetailService;

    @Autowired
    private EvaluateExpertRepository evaluateExpertRepository;

    @Autowired
    private RfxQuotationHeaderRepository rfxQuotationHeaderRepository;

    @Autowired
    private SendMessageHandle sendMessageHandle;

    @Autowired
    private RfxLineItemService rfxLineItemService;

    @Autowired
    private MessageRepository messageRepository;

    @Autowired
    private SourceOpenPasswordService sourceOpenPasswordService;

    /**
     * Logs under the RfxHeaderServiceImpl category rather than this class, so its messages appear
     * beside that service's output.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(RfxHeaderServiceImpl.class);

    @Override
    public RfxHeader getRfxHeader(Long rfxHeaderId) {
        // Any id the repository cannot find, null included, ends in a CommonException rather than
        // a null result, so callers may use the returned header directly.
        RfxHeader rfxHeader = this.rfxHeaderRepository.selectByPrimaryKey(rfxHeaderId);
        if (null == rfxHeader) {
            throw new CommonException("header.not.presence");
        } else {
            return rfxHeader;
        }
    }

    @Override
    public void revertSupplierToCreate(Long rfxHeaderId) {
        // Loads every supplier of the header, resets each one in memory for another inquiry round,
        // and writes the whole list back by primary key in one batch.
        List<RfxLineSupplier> supplierList = this.rfxLineSupplierDomainService.selectSupplierListByHeaderId(rfxHeaderId);
        this.rfxLineSupplierDomainService.initSupplierForInquiryAgain(supplierList);
        this.rfxLineSupplierRepository.batchUpdateByPrimaryKey(supplierList);
    }

    @Override
    public String generateRfxStatus(Long refHeaderId) {
        // A missing header fails the Spring Assert with IllegalArgumentException, not the
        // CommonException that getRfxHeader throws, although the message code is the same.
        RfxHeaderDTO rfxHeader = this.rfxHeaderRepository.selectOneRfxHeader(new HeaderQueryDTO(refHeaderId));
        Assert.notNull(rfxHeader, "header.not.presence");
        return rfxHeader.generateRfxStatus();
    }

    @Override
    public void removeOrValidRfxItemSupAssign(RfxFullHeader rfxFullHeader) {
        RfxHeader rfxHeader = rfxFullHeader.getRfxHeader();
        // The header id is required because both branches query or delete by it.
        Assert.notNull(rfxHeader.getRfxHeaderId(), "error.no_rfx_header_Id");
        // The header on the incoming aggregate may be partly filled, so the source method is
        // reloaded from the database only when it is blank.
        if (StringUtils.isBlank(rfxHeader.getSourceMethod())) {
            rfxHeader = this.getRfxHeader(rfxHeader.getRfxHeaderId());
        }
        if ("INVITE".equals(rfxHeader.getSourceMethod())) {
            // For INVITE sourcing every supplier must have at least one item and every item at
            // least one supplier. Example: if the set holds {5, 7} and the request lists supplier
            // 9, add(9) returns true and the call fails with that supplier's company name.
            Set<Long> supplierIdSet = this.itemSupAssignRepository.selectAllSupplierId(rfxHeader.getTenantId(), rfxHeader.getRfxHeaderId());
            // a successful add means the supplier has no assigned item
            rfxFullHeader.getRfxLineSupplierList().forEach((supplier) -> {
                if (supplierIdSet.add(supplier.getRfxLineSupplierId())) {
                    throw new CommonException("quotation.supplier_no_item.error", new Object[]{supplier.getSupplierCompanyName()});
                }
            });
            List<RfxItemSupAssign> rfxItemSupAssigns = this.itemSupAssignRepository.select(new RfxItemSupAssign(rfxHeader.getTenantId(), rfxHeader.getRfxHeaderId(), null, null));
            // Collects the item ids that have at least one assignment for this header, so the loop
            // below can find items left without any supplier.
            Set<Long> rfxItemIdSet = rfxItemSupAssigns.stream().map(RfxItemSupAssign::getRfxLineItemId).collect(Collectors.toSet());
            List<RfxLineItem> rfxLineItems = this.rfxLineItemRepository.select(new RfxLineItem(rfxHeader.getTenantId(), rfxHeader.getRfxHeaderId()));
            // a successful add means the item has no assigned supplier
            rfxLineItems.forEach((rfxLineItem) -> {
                if (rfxItemIdSet.add(rfxLineItem.getRfxLineItemId())) {
                    throw new CommonException("quotation.item_no_supplier.error", new Object[]{rfxLineItem.getItemName()});
                }
            });
        } else {
            // For any source method other than INVITE, the header's suppliers and item-supplier
            // assignments are deleted outright and no check is made.
            this.rfxLineSupplierRepository.deleteSupplierByHeaderId(rfxHeader.getRfxHeaderId());
            this.itemSupAssignRepository.deleteItemSupAssignByHeaderId(rfxHeader.getRfxHeaderId());
        }

    }

    @Override
    public void revertEvaluateExpertToCreate(RfxHeader rfxHeader) {
        // Selects only experts of this tenant and header whose sourceFrom is RFX, so experts of
        // other source documents sharing the header id are left untouched.
        List<EvaluateExpert> evaluateExperts = this.evaluateExpertRepository.selectByCondition(Condition.builder(EvaluateExpert.class).andWhere(Sqls.custom().andEqualTo("tenantId", rfxHeader.getTenantId()).andEqualTo("sourceHeaderId", rfxHeader.getRfxHeaderId()).andEqualTo("sourceFrom", "RFX")).build());
        evaluateExperts.forEach((evaluateExpert) -> {
            // Resets the scoring status in memory; nothing changes until the batch update that
            // follows.
            evaluateExpert.setScoredStatus("NEW");
        });
        this.evaluateExpertRepository.batchUpdateByPrimaryKey(evaluateExperts);
    }

    @Override
    public FlowNodeDTO getFirstFlow(FlowNodeDTO currentFlow) {
        // The three get*Flow methods build a three-node window around the current node.
        // RELEASE_PREPARE gives current, next, next-next; FINISHED gives before-before, before,
        // current; any other status gives before, current, next. Here a RELEASE_PREPARE node is
        // itself the first slot.
        if ("RELEASE_PREPARE".equals(currentFlow.getNodeStatus())) {
            currentFlow.setNodeSeq(FlowNodeDTO.FIRST);
            return currentFlow;
        } else {
            FlowNodeDTO firstNode;
            if ("FINISHED".equals(currentFlow.getNodeStatus())) {
                // FINISHED is the last stage, so the window ends at the current node and starts
                // two nodes back; both back links must exist or this throws NullPointerException.
                firstNode = currentFlow.getBeforeNode().getBeforeNode();
            } else {
                firstNode = currentFlow.getBeforeNode();
            }

            firstNode.initNode(FlowNodeDTO.BEFORE_FLAG, FlowNodeDTO.FIRST);
            return firstNode;
        }
    }

    @Override
    public FlowNodeDTO getSecondFlow(FlowNodeDTO currentFlow) {
        // A node that already has a sequence and is marked stopped gets no second or third slot.
        // Example: a paused header in RELEASE_PREPARE gets seq FIRST from getFirstFlow, and this
        // method then returns null.
        if (currentFlow.getNodeSeq() != null && currentFlow.getStopStatus() != null) {
            return null;
        } else {
            FlowNodeDTO secondNode;
            // Switching on a null status throws NullPointerException, so the current node must
            // have its status set first, as getCurrentFlowNodeDTO does.
            switch(currentFlow.getNodeStatus()) {
                case "FINISHED":
                    secondNode = currentFlow.getBeforeNode();
                    secondNode.initNode(FlowNodeDTO.BEFORE_FLAG, FlowNodeDTO.SECOND);
                    break;
                case "RELEASE_PREPARE":
                    secondNode = currentFlow.getNextNode();
                    secondNode.initNode(FlowNodeDTO.NEXT_FLAG, FlowNodeDTO.SECOND);
                    break;
                default:
                    secondNode = currentFlow;
                    secondNode.initNode(FlowNodeDTO.CURRENT_FLAG, FlowNodeDTO.SECOND);
            }

            return secondNode;
        }
    }

    @Override
    public FlowNodeDTO getThirdFlow(FlowNodeDTO currentFlow) {
        if (currentFlow.getNodeSeq() != null && currentFlow.getStopStatus() != null) {
            return null;
        } else if ("FINISHED".equals(currentFlow.getNodeStatus())) {
            currentFlow.setNodeSeq(FlowNodeDTO.THIRD);
            return currentFlow;
        } else {
            FlowNodeDTO thirdNode;
            if ("RELEASE_PREPARE".equals(currentFlow.getNodeStatus())) {
                // RELEASE_PREPARE is the first stage, so the third slot is two nodes ahead; both
                // forward links must be present.
                thirdNode = currentFlow.getNextNode().getNextNode();
                thirdNode.initNode(FlowNodeDTO.NEXT_FLAG, FlowNodeDTO.THIRD);
            } else {
                thirdNode = currentFlow.getNextNode();
                thirdNode.initNode(FlowNodeDTO.NEXT_FLAG, FlowNodeDTO.THIRD);
            }

            return thirdNode;
        }
    }

    @Override
    public FlowNodeDTO getCurrentFlow(RfxHeader rfxHeader, List<FlowNodeDTO> flowNodeDTOList) {
        // Starts from a node built from the header status, then scans the flow list to copy
        // before/next links from the node whose status matches. When several nodes match, the last
        // one's links win, because the scan only stops at the end of the list.
        FlowNodeDTO flowNodeDTO = this.getCurrentFlowNodeDTO(rfxHeader, flowNodeDTOList);
        Iterator nodeIterator = flowNodeDTOList.iterator();

        while(true) {
            FlowNodeDTO nodeDTO;
            do {
                if (!nodeIterator.hasNext()) {
                    return flowNodeDTO;
                }

                nodeDTO = (FlowNodeDTO)nodeIterator.next();
                // A NOT_START header has no node of its own, so it takes the first in-progress
                // stage it meets. IN_PREQUAL returns at once, while IN_QUOTATION copies links and
                // keeps scanning; a later IN_PREQUAL can still replace it.
                if ("NOT_START".equals(flowNodeDTO.getNodeStatus())) {
                    if ("IN_PREQUAL".equals(nodeDTO.getNodeStatus())) {
                        flowNodeDTO.setNodeStatus("IN_PREQUAL");
                        flowNodeDTO.setBeforeNode(nodeDTO.getBeforeNode());
                        flowNodeDTO.setNextNode(nodeDTO.getNextNode());
                        return flowNodeDTO;
                    }

                    if ("IN_QUOTATION".equals(nodeDTO.getNodeStatus())) {
                        flowNodeDTO.setNodeStatus("IN_QUOTATION");
                        flowNodeDTO.setBeforeNode(nodeDTO.getBeforeNode());
                        flowNodeDTO.setNextNode(nodeDTO.getNextNode());
                    }
                }
            } while(!flowNodeDTO.getNodeStatus().equals(nodeDTO.getNodeStatus()));

            flowNodeDTO.setBeforeNode(nodeDTO.getBeforeNode());
            flowNodeDTO.setNextNode(nodeDTO.getNextNode());
        }
    }

    @Override
    public FlowNodeDTO getCurrentFlowNodeDTO(RfxHeader rfxHeader, List<FlowNodeDTO> flowNodeDTOList) {
        FlowNodeDTO flowNodeDTO = new FlowNodeDTO();
        // Whether any node is IN_PREQUAL tells initStatus that the flow has a prequalification
        // stage, which changes how the header status maps to a node.
        boolean havePrequal = flowNodeDTOList.stream().anyMatch((e) -> {
            return "IN_PREQUAL".equals(e.getNodeStatus());
        });
        flowNodeDTO.initStatus(rfxHeader.getRfxStatus(), FlowNodeDTO.CURRENT_FLAG, havePrequal);
        // Only PAUSED, CLOSED and CANCELED count as stopped; any other status maps straight to a
        // node.
        if (!"PAUSED".equals(rfxHeader.getRfxStatus()) && !"CLOSED".equals(rfxHeader.getRfxStatus()) && !"CANCELED".equals(rfxHeader.getRfxStatus())) {
            return flowNodeDTO;
        } else {
            // stopped: show the last normal status the header was in
            flowNodeDTO.setStopStatus(rfxHeader.getRfxStatus());
            // The last normal status comes from the action history. The stop status is kept
            // separately so the view can mark the node as halted; a header with no such action
            // throws NullPointerException on the next line.
            RfxAction rfxAction = this.rfxActionRepository.selectRfxNormalStatus(rfxHeader.getRfxHeaderId());
            flowNodeDTO.initStatus(rfxAction.getProcessStatus(), FlowNodeDTO.CURRENT_FLAG, havePrequal);
            return flowNodeDTO;
        }
    }

    @Override
    @Transactional(
            rollbackFor = {Exception.class}
    )
    public void initItemStartAndEndDate(RfxHeader header, List<RfxLineItem> itemList) {
        Date quotationStartDate;
        // A header set to start on release that is still NEW or under release approval has no real
        // start yet, so its item dates are cleared and saved as nulls. The actual times are set
        // when it is released.
        if (Flag.YES.equals(header.getStartFlag()) && ("NEW".equals(header.getRfxStatus()) || "RELEASE_APPROVING".equals(header.getRfxStatus()))) {
            Iterator itemIterator = itemList.iterator();

            while(itemIterator.hasNext()) {
                RfxLineItem item = (RfxLineItem)itemIterator.next();
                item.setQuotationStartDate(null);
                item.setQuotationEndDate(null);
            }

            this.rfxLineItemRepository.batchUpdateOptional(itemList, new String[]{"quotationStartDate", "quotationEndDate"});
        } else {
            // Start flag YES means quotation starts now; otherwise the header's planned start date
            // is used.
            quotationStartDate = Flag.YES.equals(header.getStartFlag()) ? new Date() : header.getQuotationStartDate();
            Date quotationEndDate = header.getQuotationEndDate();
            if ("RFQ".equals(header.getSourceCategory())) {
                BigDecimal startQuotationRunningDuration = header.getStartQuotationRunningDuration();
                // The chosen start is written back onto the header object, but this method saves
                // only the item dates; persisting the header is left to the caller.
                header.setQuotationStartDate(quotationStartDate);
                // The end is derived from the running duration only after the NEW and approval
                // states; in those states the header's own end date is kept. Example: a start of
                // 10:00 and a duration of 90 give an end of 11:30.
                if (Objects.nonNull(startQuotationRunningDuration) && !"NEW".equals(header.getRfxStatus()) && !"RELEASE_APPROVING".equals(header.getRfxStatus())) {
                    // durations are in minutes
                    long quotationRunningMills = startQuotationRunningDuration.multiply(new BigDecimal(60000)).longValue();
                    quotationEndDate = new Date(quotationStartDate.getTime() + quotationRunningMills);
                    header.setQuotationEndDate(quotationEndDate);
                }

                // RFQ items all share the header's single window, so every item gets the same
                // start and end.
                Iterator itemIterator = itemList.iterator();

                while(itemIterator.hasNext()) {
                    RfxLineItem item = (RfxLineItem)itemIterator.next();
                    item.setQuotationStartDate(quotationStartDate);
                    item.setQuotationEndDate(quotationEndDate);
                }
            }

            if ("RFA".equals(header.getSourceCategory())) {
                BigDecimal quotationRunningDuration = header.getQuotationRunningDuration();
                // A missing interval counts as zero, so SEQUENCE items follow each other with no
                // gap and STAGGER items all end together.
                BigDecimal quotationInterval = header.getQuotationInterval() == null ? (new BigDecimal(0)) : header.getQuotationInterval();
                // Unlike the interval, the running duration is not defaulted; a null duration on
                // an RFA header throws NullPointerException here.
                long quotationRunningMills = quotationRunningDuration.multiply(new BigDecimal(60000)).longValue();
                long quotationIntervalMills = quotationInterval.multiply(new BigDecimal(60000)).longValue();
                Date newQuotationEndDate = new Date(quotationStartDate.getTime() + quotationRunningMills);
                // Items are ordered by line number so the stagger and sequence offsets follow line
                // order. A null line number makes the comparator throw.
                List<RfxLineItem> sortedItemList = itemList.stream().sorted(Comparator.comparing(RfxLineItem::getRfxLineItemNum)).collect(Collectors.toList());
                int i;
                // PARALLEL: every item opens and closes together, e.g. a start of 10:00 and 30
                // minutes give 10:00–10:30 for all lines.
                if ("PARALLEL".equals(header.getQuotationOrderType())) {
                    sortedItemList.forEach((item) -> {
                        item.setQuotationStartDate(quotationStartDate);
                        item.setQuotationEndDate(newQuotationEndDate);
                    });
                }

                // STAGGER: all items open at the start, and item i closes i intervals later. With
                // 10:00, 30 minutes and a 5-minute interval, three lines end at 10:30, 10:35 and
                // 10:40.
                if ("STAGGER".equals(header.getQuotationOrderType())) {
                    for(i = 0; i < sortedItemList.size(); ++i) {
                        sortedItemList.get(i).setQuotationStartDate(quotationStartDate);
                        sortedItemList.get(i).setQuotationEndDate(new Date(quotationStartDate.getTime() + quotationRunningMills + i * quotationIntervalMills));
                    }
                }

                // SEQUENCE: each item opens one interval after the previous item closes. With
                // 10:00, 30 minutes and 5 minutes: 10:00–10:30, 10:35–11:05, 11:10–11:40.
                if ("SEQUENCE".equals(header.getQuotationOrderType())) {
                    for(i = 0; i < sortedItemList.size(); ++i) {
                        if (i == 0) {
                            sortedItemList.get(i).setQuotationStartDate(quotationStartDate);
                            sortedItemList.get(i).setQuotationEndDate(newQuotationEndDate);
                        } else {
                            // This reads the end date just set on the previous element, so the
                            // loop must run in ascending index order.
                            long startDateMills = sortedItemList.get(i - 1).getQuotationEndDate().getTime() + quotationIntervalMills;
                            long endDateMills = startDateMills + quotationRunningMills;
                            sortedItemList.get(i).setQuotationStartDate(new Date(startDateMills));
                            sortedItemList.get(i).setQuotationEndDate(new Date(endDateMills));
                        }
                    }
                }

                // The header's end becomes the last sorted item's end, e.g. 11:40 in the SEQUENCE
                // example. An empty item list makes get(size - 1) throw, and an order type other
                // than the three leaves that end unchanged from what it was.
                if (null != sortedItemList.get(sortedItemList.size() - 1)) {
                    header.setQuotationStartDate(quotationStartDate);
                    header.setQuotationEndDate(sortedItemList.get(sortedItemList.size() - 1).getQuotationEndDate());
                }
            }

            // Only the two date columns are written for the items; the header fields set above
            // stay in memory for the caller.
            this.rfxLineItemRepository.batchUpdateOptional(itemList, new String[]{"quotationStartDate", "quotationEndDate"});
        }
    }

    @Override
    public void deleteSupplierBySourceType(RfxHeader header) {
        // Suppliers are removed only in the first round and only for non-INVITE sourcing. The
        // unboxing comparison throws NullPointerException when the round number is null.
        if (header.getRoundNumber() == 1L && !"INVITE".equals(header.getSourceMethod())) {
            RfxLineSupplier rfxLineSupplierParam = new RfxLineSupplier();
            rfxLineSupplierParam.setRfxHeaderId(header.getRfxHeaderId());
            this.rfxLineSupplierRepository.delete(rfxLineSupplierParam);
        }

    }

    @Override
    public List<RfxQuotationHistoryDTO> initValidQuotationRanking(RfxQuotationHistoryDTO history, List<RfxQuotationHistoryDTO> contents) {
        // Records with no quotation count or a count of zero take no part in ranking and keep
        // whatever ranking they already carry.
        Map<String, List<RfxQuotationHistoryDTO>> collects = contents.stream().filter((historyParam) -> {
            return (null == historyParam.getQuotationCount() || historyParam.getQuotationCount() == 0L) ? false : true;
        }).collect(Collectors.groupingBy(RfxQuotationHistoryDTO::getGroupingField));
        // Ranking is done separately within each grouping field the request covers; groups with no
        // counted records are skipped.
        history.generateMultipleGroupingField().forEach((groupingField) -> {
            if (CollectionUtils.isNotEmpty(collects.get(groupingField))) {
                List<RfxQuotationHistoryDTO> latestQuotation = collects.get(groupingField);
                latestQuotation.forEach((quotationParam) -> {
                    Long ranking = null;
                    // FORWARD ranks higher prices first: rank = 1 + number of strictly higher
                    // prices in the group. Equal prices share a rank, e.g. 100, 120, 120 rank 3,
                    // 1, 1.
                    if ("FORWARD".equals(history.getAuctionDirection())) {
                        ranking = latestQuotation.stream().filter((quotationParam2) -> {
                            return quotationParam.getQuotationPrice().compareTo(quotationParam2.getQuotationPrice()) < 0;
                        }).count() + 1L;
                    }

                    // REVERSE and NONE rank lower prices first: prices 100, 90, 90 rank 3, 1, 1.
                    // Any other direction leaves ranking null, so those records sort last.
                    if ("REVERSE".equals(history.getAuctionDirection()) || "NONE".equals(history.getAuctionDirection())) {
                        ranking = latestQuotation.stream().filter((quotationParam2) -> {
                            return quotationParam.getQuotationPrice().compareTo(quotationParam2.getQuotationPrice()) > 0;
                        }).count() + 1L;
                    }

                    quotationParam.setRanking(ranking);
                });
            }
        });
        List<RfxQuotationHistoryDTO> newList = new ArrayList();
        // The output is ordered by ranking with null rankings last, and every record gets a fresh
        // random unique key. The input list itself is not reordered.
        contents.stream().sorted(Comparator.comparing(RfxQuotationHistoryDTO::getRanking, Comparator.nullsLast(Long::compareTo))).collect(Collectors.toList()).forEach((quotationParam) -> {
            quotationParam.setUniqueKey(RandomUtils.nextLong());
            // A record without an item id, asked for without a single item id, is copied once per
            // requested item id and flagged as a valid quotation, so each item's view shows it.
            // Other records pass through unchanged.
            if (null == quotationParam.getRfxLineItemId() && null == history.getRfxLineItemId()) {
                history.getRfxLineItemIdList().forEach((itemId) -> {
                    RfxQuotationHistoryDTO newHistory = new RfxQuotationHistoryDTO();
                    BeanUtils.copyProperties(quotationParam, newHistory);
                    newHistory.setRfxLineItemId(itemId);
                    newHistory.setShowValidQuotationFlag(Flag.YES);
                    newList.add(newHistory);
                });
            } else {
                newList.add(quotationParam);
            }

        });
        return newList;
    }

    @Override
    public void revertItemToCreate(Long rfxHeaderId, RfxHeader rfxHeader) {
        List<RfxLineItem> itemList = this.rfxLineItemDomainService.selectItemListByHeaderId(rfxHeaderId);
        // The round number is passed so the items are reset for that specific round, then saved
        // with a selective update that skips null fields.
        this.rfxLineItemDomainService.initItemForInquiryAgain(itemList, rfxHeader.getRoundNumber());
        this.rfxLineItemRepository.batchUpdateByPrimaryKeySelective(itemList);
        List<Long> itemIdList = itemList.stream().map(RfxLineItem::getRfxLineItemId).collect(Collectors.toList());
        RfxQuotationHistoryDTO rfxQuotationHistory = new RfxQuotationHistoryDTO(itemIdList, rfxHeaderId, rfxHeader.getAuctionDirection());
        // Drops the cached supervisor tendency for every grouping field of this header's items, so
        // stale charts are not served after the reset.
        rfxQuotationHistory.generateMultipleGroupingField().forEach((groupingField) -> {
            this.redisHelper.delKey("ssrc:tendency:headerId-itemId:" + groupingField);
        });
    }

    @Override
    public void revertHeaderToCreate(RfxHeader rfxHeader) {
        // Resets status and clears quotation dates in memory; the full primary-key update then
        // writes every column of the header, nulls included.
        rfxHeader.initAgainInquiryStataus();
        rfxHeader.cleanRfxQuotationDate();
        this.rfxHeaderRepository.updateByPrimaryKey(rfxHeader);
    }

    @Override
    public void resendQuotationRecord(List<Long> itemList, Long rfxHeaderId, String auctionDirection) {
        RfxQuotationHistoryDTO quotationHistory = new RfxQuotationHistoryDTO(itemList, rfxHeaderId, auctionDirection);
        // Re-queries the quotation history, ranks it, groups the result by grouping field and
        // pushes one message per field to /topic/history/<field>. Fields with no rows get no
        // message.
        List<RfxQuotationHistoryDTO> quotationHistories = this.rfxQuotationLineRepository.batchSupervisorTendency(quotationHistory);
        List<RfxQuotationHistoryDTO> resultList = this.initValidQuotationRanking(quotationHistory, quotationHistories);
        Map<String, List<RfxQuotationHistoryDTO>> resultMap = resultList.stream().collect(Collectors.groupingBy(RfxQuotationHistoryDTO::getGroupingField));
        quotationHistory.generateMultipleGroupingField().forEach((destination) -> {
            if (CollectionUtils.isNotEmpty(resultMap.get(destination))) {
                Map<String, Page<RfxQuotationHistoryDTO>> pageMap = this.initSendMessage(resultMap, destination);
                this.webSocketService.sendMessage("/topic/history/" + destination, pageMap);
            }

        });
    }

    private Map<String, Page<RfxQuotationHistoryDTO>> initSendMessage(Map<String, List<RfxQuotationHistoryDTO>> resultMap, String destination) {
        // Each message carries two pages from one result list: ALL_QUOTATION holds rows with the
        // show-all flag and VALID_QUOTATION rows with the show-valid flag. A row may appear in
        // both.
        Map<String, Page<RfxQuotationHistoryDTO>> returnMap = new HashMap(2);
        List<RfxQuotationHistoryDTO> allQuotationHistories = resultMap.get(destination).stream().filter((param) -> {
            return Flag.YES.equals(param.getShowAllQuotationFlag());
        }).collect(Collectors.toList());
        // The page claims page 0 of size 10, but it holds every matching row, and the total equals
        // the row count, so nothing is cut off.
        Page<RfxQuotationHistoryDTO> allQuotationHistoriesPage = new Page(allQuotationHistories, new PageInfo(0, 10), allQuotationHistories.size());
        returnMap.put("ALL_QUOTATION", allQuotationHistoriesPage);
        List<RfxQuotationHistoryDTO> validQuotationHistories = resultMap.get(destination).stream().filter((param) -> {
            return Flag.YES.equals(param.getShowValidQuotationFlag());
        }).collect(Collectors.toList());
        Page<RfxQuotationHistoryDTO> validQuotationHistoriesPage = new Page(validQuotationHistories, new PageInfo(0, 10), validQuotationHistories.size());
        returnMap.put("VALID_QUOTATION", validQuotationHistoriesPage);
        return returnMap;
    }

    @Override
    public void resendSupervisorTendency(RfxQuotationHistoryDTO quotationHistory) {
        // Forces the query to return all quotations rather than only valid ones before the
        // tendency data is grouped.
        quotationHistory.setShowType("ALL_QUOTATION");
        List<RfxQuotationHistoryDTO> historyParams = this.rfxQuotationLineRepository.batchSupervisorTendency(quotationHistory);
        Map<String, List<RfxQuotationHistoryDTO>> resultMap = historyParams.stream().collect(Collectors.groupingBy(RfxQuotationHistoryDTO::getGroupingField));
        quotationHistory.generateMultipleGroupingField().forEach((destination) -> {
            // With no data at all, every destination gets an empty list, which also replaces its
            // cache entry. With data, only destinations present in the result are sent and cached.
            // The cache entry lasts one day under the key revertItemToCreate deletes.
            if (resultMap.size() <= 0 || resultMap.containsKey(destination)) {
                this.webSocketService.sendMessageSetCache("/topic/tendency/" + destination, resultMap.size() > 0 ? resultMap.get(destination) : new ArrayList(), "ssrc:tendency:headerId-itemId:" + destination, 1L, TimeUnit.DAYS);
                LOGGER.info("SupervisorTendency -- send message success! :  " + (resultMap.get(destination) == null ? "" : JSON.toJSONString(resultMap.get(destination))));
            }
        });
    }

    @Override
    public void refreshSupervisor(List<RfxQuotationLine> rfxQuotationLines, RfxHeader rfxHeader) {
        if (CollectionUtils.isNotEmpty(rfxQuotationLines)) {
            // Item ids are taken as they appear, so duplicates are passed through. The history
            // resend runs before the tendency resend.
            List<Long> itemIdList = rfxQuotationLines.stream().map(RfxQuotationLine::getRfxLineItemId).collect(Collectors.toList());
            if (CollectionUtils.isNotEmpty(itemIdList)) {
                this.resendQuotationRecord(itemIdList, rfxHeader.getRfxHeaderId(), rfxHeader.getAuctionDirection());
                this.resendSupervisorTendency(new RfxQuotationHistoryDTO(itemIdList, rfxHeader.getRfxHeaderId(), rfxHeader.getAuctionDirection()));
            }
        }

    }

    @Override
    public void validStrategyLineItems(Long organizationId, Long rfxHeaderId) {
        RfxLineItem rfxLineItem = new RfxLineItem();
        rfxLineItem.setTenantId(organizationId);
        rfxLineItem.setRfxHeaderId(rfxHeaderId);
        List<RfxLineItemDTO> rfxLineItemDTOS = this.rfxLineItemRepository.listRfxLineItem(rfxLineItem);
        // Stops at the first item, in repository order, whose selection strategy is null, and
        // reports that item's line number; when all items have one the method just returns.
        Iterator itemIterator = rfxLineItemDTOS.iterator();

        RfxLineItemDTO rfxLineItemDTO;
        do {
            if (!itemIterator.hasNext()) {
                return;
            }

            rfxLineItemDTO = (RfxLineItemDTO)itemIterator.next();
        } while(rfxLineItemDTO.getSelectionStrategy() != null);

        throw new CommonException("error.check_selection_strategy", new Object[]{rfxLineItemDTO.getRfxLineItemNum()});
    }

    @Override
    public List<RfxLineItem> createRfxLineItem(RfxHeader rHeader, Long organizationId, List<PrLineVO> prLineList) {
        LongAdder longAdder = new LongAdder();
        longAdder.add(0L);
        // The template is required; its freight flag is copied onto every line, so a header
        // without one fails with NullPointerException.
        SourceTemplate sourceTemplate = rHeader.getSourceTemplate();
        List<RfxLineItem> rfxLineItems = new ArrayList();

        for(int i = 0; i < prLineList.size(); ++i) {
            longAdder.increment();
            PrLineVO prLineVO = prLineList.get(i);
            RfxLineItem rfxLineItem = CommonConvertor.beanConvert(RfxLineItem.class, prLineVO);
            rfxLineItem.setRfxHeaderId(rHeader.getRfxHeaderId());
            rfxLineItem.setTenantId(organizationId);
            rfxLineItem.setItemCode(prLineVO.getItemCode());
            rfxLineItem.setRfxQuantity(prLineVO.getOccupiedQuantity());
            rfxLineItem.setRfxLineItemNum(longAdder.longValue());
            rfxLineItem.setItemCategoryId(prLineVO.getCategoryId());
            rfxLineItem.setDemandDate(prLineVO.getNeededDate());
            // The display line number must be a plain integer string, or Long.parseLong throws
            // NumberFormatException and nothing is inserted.
            rfxLineItem.setPrLineNum(Long.parseLong(prLineVO.getDisplayLineNum()));
            rfxLineItem.setPrNum(prLineVO.getDisplayPrNum());
            rfxLineItem.setPrHeaderId(prLineVO.getPrHeaderId());
            rfxLineItem.setPrLineId(prLineVO.getPrLineId());
            rfxLineItem.setTaxIncludedFlag(rfxLineItem.getTaxId() != null ? Flag.YES : null);
            rfxLineItem.setTaxId(prLineVO.getTaxId());
            rfxLineItem.setTaxRate(prLineVO.getTaxRate());
            rfxLineItem.setFreightIncludedFlag(sourceTemplate.getFreightIncludedFlag());
            rfxLineItem.setAttachmentUuid(prLineVO.getAttachmentUuid());
            rfxLineItem.setSupplierItemNum(prLineVO.getSupplierItemCode());
            rfxLineItem.setDrawingNum(prLineVO.getDrawingNum());
            rfxLineItem.setSurfaceFlag(prLineVO.getSurfaceTreatFlag());
            rfxLineItem.setDrawingVersionNumber(prLineVO.getDrawingVersion());
            // Needs an authenticated user in the current context; the user id is recorded as the
            // executor of each line.
            rfxLineItem.setExecutedBy(DetailsHelper.getUserDetails().getUserId());
            rfxLineItem.setExecutedDate(new Date());
            rfxLineItem.setExecutionStatusCode("FINISHED");
            rfxLineItem.setExecutionBillId(rHeader.getRfxHeaderId());
            rfxLineItem.setExecutionBillNum("SOURCE");
            rfxLineItem.setExecutionBillData(rHeader.getRfxNum());
            rfxLineItem.setSourceFrom("RFX");
            rfxLineItem.setSupplierItemNumDesc(rfxLineItem.getSupplierItemNumDesc());
            rfxLineItem.setItemProperties(prLineVO.getItemProperties());
            rfxLineItem.setSpecs(prLineVO.getItemSpecs());
            rfxLineItem.setModel(prLineVO.getItemModel());
            // fall back to the item master's specs and model
            if (Objects.nonNull(prLineVO.getItemId())) {
                RfxLineItem param = new RfxLineItem();
                param.setItemId(prLineVO.getItemId());
                param = this.rfxLineItemRepository.getItemInfoByItemId(param);
                if (Objects.nonNull(param)) {
                    // The master data only fills in specs or model that the PR line left null;
                    // values taken from the PR line are kept.
                    rfxLineItem.setSpecs(Optional.ofNullable(rfxLineItem.getSpecs()).orElse(param.getSpecs()));
                    rfxLineItem.setModel(Optional.ofNullable(rfxLineItem.getModel()).orElse(param.getModel()));
                }
            }

            rfxLineItems.add(rfxLineItem);
        }

        // All lines are inserted in one batch after the loop; sourceFrom is then set again on the
        // returned objects.
        this.rfxLineItemRepository.batchInsertSelective(rfxLineItems);
        rfxLineItems.forEach((rfxLineItem) -> {
            rfxLineItem.setSourceFrom("RFX");
        });
        return rfxLineItems;
    }

    @Override
    @Transactional(
            rollbackFor = {Exception.class}
    )
    public List<RfxLineItem> processRfxLineItem(RfxHeader header, List<RfxLineItem> itemList) {
        // An empty or null list is returned as given, and no dates or supplier checks are run.
        if (CollectionUtils.isEmpty(itemList)) {
            return itemList;
        } else {
            List<RfxLineItem> rfxLineItems = this.rfxLineItemDomainService.insertOrUpdateLineItemList(header, itemList);
            if ("INVITE".equals(header.getSourceMethod())) {
                this.rfxLineItemDomainService.insertItemSupplierAssign(rfxLineItems);
            }

            // Reloads all items of the header, not just the ones passed in, so dates are
            // recomputed for the whole header and the returned list reflects database state.
            itemList = this.rfxLineItemRepository.select(new RfxLineItem(header.getTenantId(), header.getRfxHeaderId()));
            this.initItemStartAndEndDate(header, itemList);
            // The supplier check runs after items and assignments are saved, so it sees the
            // assignments created above.
            this.rfxLineItemService.checkRfxSuppliers(header.getTenantId(), header.getRfxHeaderId());
            return itemList;
        }
    }

    @Override
    @Transactional(
            rollbackFor = {Exception.class}
    )
    public List<RfxLineSupplier> processRfxLineSupplier(RfxHeader header, List<RfxLineSupplier> supplierList) {
        if (CollectionUtils.isEmpty(supplierList)) {
            return supplierList;
        } else if (header.getRoundNumber() == 1L && !"INVITE".equals(header.getSourceMethod())) {
            RfxLineSupplier rfxLineSupplierParam = new RfxLineSupplier();
            rfxLineSupplierParam.setRfxHeaderId(header.getRfxHeaderId());
            this.rfxLineSupplierRepository.delete(rfxLineSupplierParam);
            return new ArrayList();
        } else {
            List<RfxLineSupplier> suppliers = this.rfxLineSupplierDomainService.createOrUpdateLineSupplier(header.getTenantId(), header.getRfxHeaderId(), supplierList);
            // Builds item-supplier assignments from the saved suppliers, but the method returns
            // the caller's original list rather than the saved one.
            this.rfxLineSupplierDomainService.initSupplierItemAssign(suppliers);
            return supplierList;
        }
    }

    @Override
    public void validRfxHeaderBeforeSave(RfxHeader header, SourceTemplate sourceTemplate) {
        // The three checks run in this order and each may throw, so the first failing rule ends
        // the save.
        header.validAuctionRule();
        header.validateOpener(sourceTemplate, this.rfxMemberRepository);
        header.validQuotationTime(sourceTemplate);
    }

    @Override
    public void initItemStartAndEndDateTimeAdjusted(RfxHeader header, List<RfxLineItem> itemList) {
        // The incoming values are captured before the header is reloaded, because the reload
        // replaces the object with database values.
        Date quotationStartDate = header.getQuotationStartDate();
        Date quotationEndDate = header.getQuotationEndDate();
        BigDecimal tempQuotationRunningDuration = header.getQuotationRunningDuration();
        BigDecimal tempQuotationInterval = header.getQuotationInterval();
        header = this.rfxHeaderRepository.selectByPrimaryKey(header.getRfxHeaderId());
        Iterator itemIterator;
        RfxLineItem item;
        long quotaionRunningMills;
        BigDecimal startQuotationRunningDuration;
        if ("RFQ".equals(header.getSourceCategory())) {
            itemIterator = itemList.iterator();

            while(itemIterator.hasNext()) {
                item = (RfxLineItem)itemIterator.next();
                item.setQuotationStartDate(quotationStartDate);
                item.setQuotationEndDate(quotationEndDate);
            }

            if (null != quotationEndDate) {
                // RFQ stores the new window length in whole minutes using integer division, e.g.
                // 10:00 to 11:30:45 gives 90. A null start with a non-null end throws
                // NullPointerException.
                quotaionRunningMills = quotationEndDate.getTime() - quotationStartDate.getTime();
                startQuotationRunningDuration = new BigDecimal(quotaionRunningMills / 60000L);
                header.setStartQuotationRunningDuration(startQuotationRunningDuration);
            }

            // The running-duration column is written even when the end date is null, in which case
            // the reloaded value is saved back unchanged.
            this.rfxHeaderRepository.updateOptional(header, new String[]{"startQuotationRunningDuration"});
        }

        // Puts the caller's duration and interval back onto the reloaded header, so the RFA
        // schedule uses the adjusted values instead of the stored ones.
        header.setQuotationRunningDuration(tempQuotationRunningDuration);
        header.setQuotationInterval(tempQuotationInterval);
        // RFA with a duration lays items out exactly as initItemStartAndEndDate does: PARALLEL,
        // STAGGER or SEQUENCE from the caller's start date.
        if ("RFA".equals(header.getSourceCategory()) && null != header.getQuotationRunningDuration()) {
            BigDecimal quotationRunningDuration = header.getQuotationRunningDuration();
            BigDecimal quotationInterval = header.getQuotationInterval() == null ? (new BigDecimal(0)) : header.getQuotationInterval();
            quotaionRunningMills = quotationRunningDuration.multiply(new BigDecimal(60000)).longValue();
            long quotationIntervalMills = quotationInterval.multiply(new BigDecimal(60000)).longValue();
            Date newQuotationEndDate = new Date(quotationStartDate.getTime() + quotaionRunningMills);
            List<RfxLineItem> sortedItemList = itemList.stream().sorted(Comparator.comparing(RfxLineItem::getRfxLineItemNum)).collect(Collectors.toList());
            int i;
            if ("PARALLEL".equals(header.getQuotationOrderType())) {
                sortedItemList.forEach((item1) -> {
                    item1.setQuotationStartDate(quotationStartDate);
                    item1.setQuotationEndDate(newQuotationEndDate);
                });
            }

            if ("STAGGER".equals(header.getQuotationOrderType())) {
                for(i = 0; i < sortedItemList.size(); ++i) {
                    sortedItemList.get(i).setQuotationStartDate(quotationStartDate);
                    sortedItemList.get(i).setQuotationEndDate(new Date(quotationStartDate.getTime() + quotaionRunningMills + i * quotationIntervalMills));
                }
            }

            if ("SEQUENCE".equals(header.getQuotationOrderType())) {
                for(i = 0; i < sortedItemList.size(); ++i) {
                    if (i == 0) {
                        sortedItemList.get(i).setQuotationStartDate(quotationStartDate);
                        sortedItemList.get(i).setQuotationEndDate(newQuotationEndDate);
                    } else {
                        long startDateMills = sortedItemList.get(i - 1).getQuotationEndDate().getTime() + quotationIntervalMills;
                        long endDateMills = startDateMills + quotaionRunningMills;
                        sortedItemList.get(i).setQuotationStartDate(new Date(startDateMills));
                        sortedItemList.get(i).setQuotationEndDate(new Date(endDateMills));
                    }
                }
            }

            // The header's end and latest end both become the last item's end, e.g. 11:40 for
            // three 30-minute SEQUENCE lines with 5-minute gaps from 10:00.
            if (null != sortedItemList.get(sortedItemList.size() - 1)) {
                header.setQuotationEndDate(sortedItemList.get(sortedItemList.size() - 1).getQuotationEndDate());
                header.setLatestQuotationEndDate(header.getQuotationEndDate());
                this.rfxHeaderRepository.updateOptional(header, new String[]{"quotationEndDate", "latestQuotationEndDate"});
            }
        } else if ("RFA".equals(header.getSourceCategory()) && null == header.getQuotationRunningDuration()) {
            // Without a duration only the start date moves; each item keeps the end date it
            // already had.
            itemList.forEach((rfxLineItem) -> {
                rfxLineItem.setQuotationStartDate(quotationStartDate);
            });
        }

        // Items are saved last in every branch. For RFA without a duration the header itself is
        // not updated here.
        this.rfxLineItemRepository.batchUpdateOptional(itemList, new String[]{"quotationStartDate", "quotationEndDate"});
    }

    @Override
    @Transactional(
            rollbackFor = {Exception.class}
    )
    public void updateBargainEndDate(RfxHeader realRfxHeader) {
        // The check uses the status on the caller's object, not the stored one; any other status
        // makes the call do nothing.
        if ("BARGAINING_ONLINE".equals(realRfxHeader.getBargainStatus())) {
            // Reloads the header so only the bargain end date column changes, whatever else the
            // caller's object holds.
            RfxHeader rfxHeader = this.rfxHeaderRepository.selectByPrimaryKey(realRfxHeader.getRfxHeaderId());
            rfxHeader.setBargainEndDate(realRfxHeader.getBargainEndDate());
            this.rfxHeaderRepository.updateOptional(rfxHeader, new String[]{"bargainEndDate"});
            RfxQuotationHeader temp = new RfxQuotationHeader(realRfxHeader.getTenantId(), realRfxHeader.getRfxHeaderId());
            temp.setBargainFlag(Flag.YES);
            // Only quotation headers of this RFX with the bargain flag set get the new end date,
            // in one batch.
            List<RfxQuotationHeader> rfxQuotationHeaders = this.rfxQuotationHeaderRepository.select(temp);
            rfxQuotationHeaders.forEach((e) -> {
                e.setBargainEndDate(realRfxHeader.getBargainEndDate());
            });
            this.rfxQuotationHeaderRepository.batchUpdateOptional(rfxQuotationHeaders, new String[]{"bargainEndDate"});
        }
    }

    @Override
    @Transactional(
            rollbackFor = {Exception.class}
    )
    public void sendRfxPasswordMailToOpener() {
        // now plus twenty minutes, truncated to the minute
        Date tenMinuteBefore = DateUtils.truncate(new Date(System.currentTimeMillis() + 1200000L), 13);
        // Each selected record gets its password mail first, and its member's send flag is updated
        // right after it. Because the method is transactional with rollbackFor Exception, a
        // failure rolls back the flags set so far.
        List<SourceOpenPasswordDTO> sourceOpenPasswordDTOS = this.rfxHeaderRepository.selectSentMessageRfx(tenMinuteBefore);
        sourceOpenPasswordDTOS.forEach((sourceOpenPasswordDTO) -> {
            this.sendMessageHandle.sendPasswordMailToOpener(sourceOpenPasswordDTO);
            // The flag is set per member id from the record.
            this.sourceOpenPasswordService.updateSendFlag(sourceOpenPasswordDTO.getRfxMemberId());
        });
    }

    @Override
    @Transactional(
            rollbackFor = {Exception.class}
    )
    public void quoEndTimeSentMessage(Integer sendMethodFlag) {
        Date date;
        // Flag YES looks one day ahead; otherwise the cutoff comes from DateUtil.addHourOrMin with
        // arguments 1 and 10.
        if (Flag.YES.equals(sendMethodFlag)) {
            date = DateUtil.addDay(new Date(System.currentTimeMillis()), 1);
        } else {
            date = DateUtil.addHourOrMin(new Date(System.currentTimeMillis()), 1, 10);
        }

        // Both queries get the same cutoff and flag, and suppliers are sent to before the RFX
        // creators.
        List<RfxQuotationHeaderDTO> rfxQuotationHeaderDTOS = this.rfxHeaderRepository.selectQuotationEndTimePendindSuppliers(date, sendMethodFlag);
        this.sendMessageToSuppliers(rfxQuotationHeaderDTOS, sendMethodFlag);
        this.sendMessageToRfxCreatedBy(this.rfxHeaderRepository.selectQuotationEndTimeComingRfx(date, sendMethodFlag), sendMethodFlag);
    }

    private void sendMessageToRfxCreatedBy(List<RfxHeader> rfxHeaders, Integer sendMethodFlag) {
        // A null or empty list is skipped. The send flag is copied onto each header before it is
        // handed to the message handler.
        if (!CollectionUtils.isEmpty(rfxHeaders)) {
            rfxHeaders.forEach((rfxHeader) -> {
                rfxHeader.setSendMethodFlag(sendMethodFlag);
                this.sendMessageHandle.sendMessageToRfxCreatedBy(rfxHeader);
            });
        }
    }

    private void sendMessageToSuppliers(List<RfxQuotationHeaderDTO> rfxQuotationHeaderDTOS, Integer sendMethodFlag) {
        // A null or empty list is skipped. Each supplier record gets the send flag before being
        // handed to the message handler.
        if (!CollectionUtils.isEmpty(rfxQuotationHeaderDTOS)) {
            rfxQuotationHeaderDTOS.forEach((rfxQuotationHeaderDTO) -> {
                rfxQuotationHeaderDTO.setSendMethodFlag(sendMethodFlag);
                this.sendMessageHandle.sendMessageToSuppler(rfxQuotationHeaderDTO);
            });
        }
    }
}
