/*
 * Manages the round-quotation header of an RFX sourcing event: creating or resetting it from a
 * source template, moving it through its statuses, opening and closing later quotation rounds, and
 * assembling a read view of every round's prices. Write methods look up the single round header by
 * tenant, source header id and the "RFX" source, change status or round fields, and write back
 * only the named columns; some also reset bargain fields on the RFX header and its quotation
 * headers. The read path builds supplier, line-item and header views from the round repository and
 * attaches per-round totals through the package-private helpers. When the latest round's end date
 * is still ahead, that round's prices are cleared from every view and the previous round counts as
 * current.
 */
package org.elvivan.source.share.app.service.impl;

import io.choerodon.core.domain.Page;
import io.choerodon.core.exception.CommonException;
import io.choerodon.core.oauth.DetailsHelper;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.hzero.core.base.BaseConstants;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;
import org.elvivan.source.rfx.api.dto.HeaderQueryDTO;
import org.elvivan.source.rfx.api.dto.RfxHeaderDTO;
import org.elvivan.source.rfx.api.dto.RfxLineItemDTO;
import org.elvivan.source.rfx.api.dto.RfxLineSupplierDTO;
import org.elvivan.source.rfx.api.dto.RfxQuotationLineDTO;
import org.elvivan.source.rfx.app.service.common.SendMessageHandle;
import org.elvivan.source.rfx.domain.entity.RfxHeader;
import org.elvivan.source.rfx.domain.entity.RfxLineItem;
import org.elvivan.source.rfx.domain.entity.RfxLineSupplier;
import org.elvivan.source.rfx.domain.entity.RfxQuotationHeader;
import org.elvivan.source.rfx.domain.entity.RfxQuotationLine;
import org.elvivan.source.rfx.domain.repository.RfxHeaderRepository;
import org.elvivan.source.rfx.domain.repository.RfxLineItemRepository;
import org.elvivan.source.rfx.domain.repository.RfxLineSupplierRepository;
import org.elvivan.source.rfx.domain.repository.RfxQuotationHeaderRepository;
import org.elvivan.source.rfx.domain.repository.RfxQuotationLineRepository;
import org.elvivan.source.rfx.domain.service.IRfxActionDomainService;
import org.elvivan.source.share.api.dto.RoundQuotationLineDTO;
import org.elvivan.source.share.app.service.RoundHeaderService;
import org.elvivan.source.share.domain.entity.RoundHeader;
import org.elvivan.source.share.domain.entity.RoundQuotationLine;
import org.elvivan.source.share.domain.entity.SourceTemplate;
import org.elvivan.source.share.domain.repository.RoundHeaderRepository;
import org.elvivan.source.share.domain.repository.RoundQuotationLineRepository;
import org.elvivan.source.share.domain.service.IRoundHeaderDomainService;
import org.elvivan.source.share.infra.mapper.RoundHeaderMapper;
import org.elvivan.source.share.infra.utils.DateUtil;

/**
 * (RoundHeader)应用服务
 *
 */
@Service
public class RoundHeaderServiceImpl implements RoundHeaderService {

    @Autowired
    RoundHeaderRepository roundHeaderRepository;
    @Autowired
    RoundHeaderMapper roundHeaderMapper;
    @Autowired
    private IRoundHeaderDomainService roundHeaderDomainService;
    @Autowired
    RfxLineSupplierRepository rfxLineSupplierRepository;
    @Autowired
    RfxLineItemRepository rfxLineItemRepository;
    @Autowired
    RfxQuotationLineRepository rfxQuotationLineRepository;
    @Autowired
    RfxHeaderRepository rfxHeaderRepository;
    @Autowired
    IRfxActionDomainService rfxActionDomainService;
    @Autowired
    RfxQuotationHeaderRepository rfxQuotationHeaderRepository;
    @Autowired
    private SendMessageHandle sendMessageHandle;
    @Autowired
    private RoundQuotationLineRepository roundQuotationLineRepository;
    @Override
    public RoundHeader initRoundHeader(RfxHeader rfxHeader, SourceTemplate sourceTemplate) {
        // A missing or "NONE" rule means no round quotation applies, so nothing is stored and
        // callers get null.
        if (sourceTemplate.getRoundQuotationRule()==null||"NONE".equals(sourceTemplate.getRoundQuotationRule())){
            return null;
        }
        RoundHeader roundHeader = new RoundHeader();
        roundHeader.setSourceHeaderId(rfxHeader.getRfxHeaderId());
        roundHeader.setTenantId(rfxHeader.getTenantId());
        roundHeader.setSourceFrom("RFX");
        // The lookup runs before the rule, end date and status are set, so the probe matches an
        // existing header only on source header id, tenant and source.
        RoundHeader existingRoundHeader = roundHeaderRepository.selectOne(roundHeader);
        roundHeader.setRoundQuotationRule(sourceTemplate.getRoundQuotationRule());
        roundHeader.setRoundQuotationEndDate(rfxHeader.getQuotationEndDate());
        roundHeader.setRoundHeaderStatus("NEW");
        // Status mapping: "CHECK" gives ROUND_CHECK; "SCORE" gives ROUND_SCORE, except with a
        // TECH_FIRST open-bid order where it stays NEW; any other rule stays NEW.
        if ("CHECK".equals(sourceTemplate.getRoundQuotationRule())){
            roundHeader.setRoundHeaderStatus("ROUND_CHECK");
        }
        if ("SCORE".equals(sourceTemplate.getRoundQuotationRule())){
            if ("TECH_FIRST".equals(sourceTemplate.getOpenBidOrder())) {
                roundHeader.setRoundHeaderStatus("NEW");
            } else {
                roundHeader.setRoundHeaderStatus("ROUND_SCORE");
            }
        }
        // A first-time header starts at quotation round 1 and round 1.
        if (existingRoundHeader == null) {
            roundHeader.setQuotationRoundNumber(1L);
            roundHeader.setRoundNumber(1L);
            roundHeaderRepository.insertSelective(roundHeader);
        } else {
            existingRoundHeader.setRoundQuotationEndDate(rfxHeader.getQuotationEndDate());
            existingRoundHeader.setRoundNumber(rfxHeader.getRoundNumber());
            existingRoundHeader.setRoundQuotationRule(sourceTemplate.getRoundQuotationRule());
            existingRoundHeader.setQuotationRoundNumber(1L);
            existingRoundHeader.setRoundHeaderStatus(roundHeader.getRoundHeaderStatus());
            roundHeaderRepository.updateByPrimaryKeySelective(existingRoundHeader);
        }
        return roundHeader;
    }

    @Override
    public Page<RfxQuotationLineDTO> selectAllQuotation(PageRequest pageRequest, Long tenantId, RfxQuotationLine rfxQuotationLine){
        rfxQuotationLine.setTenantId(tenantId);
        // Rows must come back with equal item numbers next to each other, because the loop below
        // compares only neighbours.
        Page<RfxQuotationLineDTO> rfxQuotationLineDTOList = roundHeaderRepository.selectAllQuotation(pageRequest,rfxQuotationLine);
        if(CollectionUtils.isEmpty(rfxQuotationLineDTOList)){
            // An empty result gives null, not an empty page, so callers must check for null.
            return null;
        }
        // Each row whose next row has a different item number is the last of its group and is
        // flagged. Example: item numbers 10, 10, 20 flag rows 1 and 2; row 0 is not flagged.
        for (int i = 0; i < rfxQuotationLineDTOList.size()-1 ; i++) {
            if(!Objects.equals(rfxQuotationLineDTOList.get(i).getRfxLineItemNum(),rfxQuotationLineDTOList.get(i+1).getRfxLineItemNum())){
                rfxQuotationLineDTOList.get(i).setMinPriceFlag(BaseConstants.Flag.YES);
            }
        }
        // The final row has no next row to compare with, so it always ends a group and is flagged
        // here.
        rfxQuotationLineDTOList.get(rfxQuotationLineDTOList.size()-1).setMinPriceFlag(BaseConstants.Flag.YES);
        return rfxQuotationLineDTOList;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void roundBeginScore(Long tenantId, Long rfxHeaderId) {
        // Every round header for this tenant, source header id and the "RFX" source is selected,
        // and all are closed.
        List<RoundHeader> roundHeaders = roundHeaderRepository.select(new RoundHeader(tenantId,
                rfxHeaderId, "RFX"));
        if (CollectionUtils.isEmpty(roundHeaders)) {
            throw new CommonException("error.data_not_exists");
        }
        for (RoundHeader roundHeader : roundHeaders) {
            roundHeader.setRoundHeaderStatus("CLOSED");
        }
        roundHeaderRepository.batchUpdateOptional(roundHeaders,
                "roundHeaderStatus");
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void beginRoundQuotation(Long tenantId, Long rfxHeaderId) {
        RoundHeader roundHeader = roundHeaderRepository.selectOne(new RoundHeader(tenantId, rfxHeaderId,
                "RFX"));
        if (Objects.isNull(roundHeader)) {
            throw new CommonException("error.data_not_exists");
        }
        // Only the SCORE and CHECK rules move the header into their in-progress status; any other
        // rule writes the unchanged status back.
        if("SCORE".equals(roundHeader.getRoundQuotationRule())){
            roundHeader.setRoundHeaderStatus("ROUND_SCORING");
        }
        if("CHECK".equals(roundHeader.getRoundQuotationRule())){
            roundHeader.setRoundHeaderStatus("ROUND_CHECKING");
        }
        roundHeaderRepository.updateOptional(roundHeader,
                "roundHeaderStatus");

        RfxHeader rfxHeader = rfxHeaderRepository.selectByPrimaryKey(rfxHeaderId);
        // Starting round quotation puts the RFX bargain back to INITIATE; the end date is listed
        // as a column so the null is written rather than skipped.
        rfxHeader.setBargainStatus("INITIATE");
        rfxHeader.setBargainEndDate(null);
        rfxHeaderRepository.updateOptional(rfxHeader,"bargainStatus","bargainEndDate");
        List<RfxQuotationHeader> rfxQuotationHeaders = rfxQuotationHeaderRepository.select("rfxHeaderId", rfxHeaderId);
        // Bargain end dates are cleared on every quotation header of the RFX too, so no earlier
        // bargain deadline stays in force.
        rfxQuotationHeaders.forEach(e->{
            e.setBargainEndDate(null);
        });
        rfxQuotationHeaderRepository.batchUpdateOptional(rfxQuotationHeaders,"bargainEndDate");
        // The repository returns round quotation lines tied to this round header; only their
        // price, quantity and remark columns are written back.
        List<RoundQuotationLine> roundQuotationLineList = roundQuotationLineRepository.selectNewRfxQuotationLines(new RoundQuotationLine(roundHeader));
        roundQuotationLineRepository.batchUpdateOptional(roundQuotationLineList,
                        "quotationPrice",
                        "quotationQuantity",
                        "quotationRemark");
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void startQuotation(Long tenantId, Long sourceHeaderId, Date roundQuotationEndDate,
                               String startingReason) {
        // The header is looked up with the "RFX" source, and the two checks below use
        // DateUtil.beforeNow on the new end date and on the current round's end date.
        RoundHeader roundHeaderDb = roundHeaderRepository.selectOne(new RoundHeader(tenantId,
                sourceHeaderId, "RFX"));
        // 报价截止日期 必须大于当前时间
        Assert.isTrue(DateUtil.beforeNow(roundQuotationEndDate,null),
                "error.round_quotation_end_date");
        // 上一轮截止时间必须已到达
        Assert.isTrue(!DateUtil.beforeNow(roundHeaderDb.getRoundQuotationEndDate(), null),
                "error.round_deadline_is_not_reached");

        // Each start opens the next round. Example: round 2 becomes 3, with the new end date and
        // reason stored on the header before the source-specific work runs.
        roundHeaderDb.setQuotationRoundNumber(roundHeaderDb.getQuotationRoundNumber() + 1);
        roundHeaderDb.setRoundQuotationEndDate(roundQuotationEndDate);
        roundHeaderDb.setStartingReason(startingReason);
        roundHeaderRepository.updateOptional(roundHeaderDb,
                "quotationRoundNumber",
                "roundQuotationEndDate",
                "startingReason");


        // RFX sources start the round on the RFX side, record a START_QUOTATION action with the
        // reason, and send the round-quotation message as the current user; other sources only
        // start the round on the bid side.
        if ("RFX".equals(roundHeaderDb.getSourceFrom())) {
            roundHeaderDomainService.startRfxRoundQuotation(tenantId, sourceHeaderId, roundQuotationEndDate);
            RfxHeader rfxHeader = rfxHeaderRepository.selectByPrimaryKey(sourceHeaderId);
            rfxActionDomainService.insertAction(rfxHeader, "START_QUOTATION", startingReason);
            sendMessageHandle.sendMessageForRoundQuotation(rfxHeader, DetailsHelper.getUserDetails());
        } else {
            roundHeaderDomainService.startBidRoundQuotation(tenantId, sourceHeaderId, roundQuotationEndDate);
        }
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void endQuotation(Long tenantId, Long sourceHeaderId) {
        RoundHeader roundHeaderDb = roundHeaderRepository.selectOne(new RoundHeader(tenantId,
                sourceHeaderId, "RFX"));
        // Ending closes the round header, ends its round now and passes the current time to the
        // domain service as the RFX quotation end date.
        roundHeaderDb.setRoundHeaderStatus("CLOSED");
        roundHeaderDb.setRoundQuotationEndDate(new Date());
        roundHeaderRepository.updateOptional(roundHeaderDb, "roundHeaderStatus", "roundQuotationEndDate");
        // 循环报价结束，更新报价结束日期
        roundHeaderDomainService.handleRfxQuotationEndDate(tenantId,sourceHeaderId,new Date());
    }

    @Override
    public RoundQuotationLineDTO listAllRoundQuotation(Long tenantId, Long sourceHeaderId) {
        // The RFX header supplies the expert-scoring type and source stage used below to narrow
        // the supplier list.
        RfxHeaderDTO rfxHeader = rfxHeaderRepository.selectOneByRfxHeaderId(new HeaderQueryDTO(sourceHeaderId,tenantId));
        RoundHeader temp = new RoundHeader(tenantId, sourceHeaderId, "RFX");
        RoundHeader roundHeader = roundHeaderRepository.selectOne(temp);
        if (Objects.isNull(roundHeader)) {
            return null;
        }
        // 判断当前是否到报价截止时间
        Boolean maskFlag = DateUtil.beforeNow(roundHeader.getRoundQuotationEndDate(), null);
        // Example: round number 3 with its deadline still ahead gives current round 2, and round-3
        // prices are cleared in all three views; once it passes, round 3 is current and shown.
        Long currentRoundNumber = maskFlag
                ? roundHeader.getQuotationRoundNumber() - 1 : roundHeader.getQuotationRoundNumber();
        //关联的询价项信息
        RoundQuotationLineDTO roundQuotationLineDTO = new RoundQuotationLineDTO();
        RfxLineSupplier lineSupplier = new RfxLineSupplier(sourceHeaderId);
        lineSupplier.setTenantId(tenantId);
        // With ONLINE expert scoring only valid suppliers are listed, and in the DOUBLE stage only
        // candidates as well.
        if ("ONLINE".equals(rfxHeader.getExpertScoreType())){
            if ("DOUBLE".equals(rfxHeader.getSourceStage())) {
                lineSupplier.setCandidateFlag(BaseConstants.Flag.YES);
            }
            // 报价截标后再进行复筛，只能查询有效的供应商看到
            lineSupplier.setInvalidFlag(BaseConstants.Flag.NO);
        }
        // Only suppliers whose quotation status is QUOTED or ROUND_QUOTATION are kept; others
        // never appear in any per-supplier view.
        List<RfxLineSupplierDTO> rfxLineSupplierDTOS = rfxLineSupplierRepository
                .listAllRfxCheckSuppliers(lineSupplier)
                .stream().filter(e -> Objects.equals(e.getQuotationStatus(), "QUOTED")
                        || Objects.equals(e.getQuotationStatus(), "ROUND_QUOTATION"))
                .collect(Collectors.toList());
        // 单个供应商报价信息
        rfxLineSupplierDTOS.forEach(rfxLineSupplierDTO -> {
            // 查询 所有供应商各轮次报价信息
            List<RfxQuotationLineDTO> roundQuotationLines = this.roundHeaderRepository
                    .selectAllRoundQuotation(new RfxQuotationLine(
                            rfxLineSupplierDTO.getTenantId(),
                            rfxLineSupplierDTO.getRfxHeaderId(),
                            rfxLineSupplierDTO.getSupplierCompanyId()));
            if (maskFlag) {
                // clearRoundPrice receives the open round's number, not the current one, so the
                // masked prices are those still being quoted.
                roundQuotationLines.forEach(e -> e.clearRoundPrice(roundHeader.getQuotationRoundNumber()));
            }
            rfxLineSupplierDTO.setRfxQuotationLineDTO(roundQuotationLines);
        });
        // 保存供应商各轮次总价
        this.saveSupplierRoundQuotations(rfxLineSupplierDTOS,sourceHeaderId,maskFlag,roundHeader.getQuotationRoundNumber());
        markMinPriceSupplierFlag(rfxLineSupplierDTOS,currentRoundNumber);
        roundQuotationLineDTO.setRfxBargainSuppliers(rfxLineSupplierDTOS);
        //询价单的每个询价项下供应商报价信息
        List<RfxLineItemDTO> rfxLineItemDTOS = rfxLineItemRepository
                .listRfxLineItem(new RfxLineItem(tenantId, sourceHeaderId));
        // One query per line item, by tenant, header and item id, returns every supplier's lines
        // for that item across rounds.
        rfxLineItemDTOS.forEach(rfxLineItemDTO -> {
            RfxQuotationLine lineQuery = new RfxQuotationLine();
            lineQuery.setTenantId(rfxLineItemDTO.getTenantId());
            lineQuery.setRfxHeaderId(rfxLineItemDTO.getRfxHeaderId());
            lineQuery.setRfxLineItemId(rfxLineItemDTO.getRfxLineItemId());
            List<RfxQuotationLineDTO> roundQuotationLines =
                    this.roundHeaderRepository.selectAllRoundQuotation(lineQuery);
            if (maskFlag){
                roundQuotationLines.forEach(e -> e.clearRoundPrice(roundHeader.getQuotationRoundNumber()));
            }
            rfxLineItemDTO.setRfxQuotationLineDTO(roundQuotationLines);
        });
        // 保存供应商各轮次行价格
        this.saveLineItemRoundQuotations(rfxLineItemDTOS,sourceHeaderId,maskFlag,roundHeader.getQuotationRoundNumber());
        getMinPriceSuppliers(rfxLineItemDTOS,currentRoundNumber);
        roundQuotationLineDTO.setRfxLineItems(rfxLineItemDTOS);
        //询价单下各轮次报价
        RfxQuotationLine rfxQuotationLine = new RfxQuotationLine();
        rfxQuotationLine.setTenantId(tenantId);
        rfxQuotationLine.setRfxHeaderId(sourceHeaderId);
        List<RfxQuotationLineDTO> rfxQuotationLineDTOList =
                this.roundHeaderRepository.selectAllRoundQuotation(rfxQuotationLine);
        if (maskFlag){
            rfxQuotationLineDTOList.forEach(e -> e.clearRoundPrice(roundHeader.getQuotationRoundNumber()));
        }
        roundQuotationLineDTO.setRfxQuotationLineDTO(rfxQuotationLineDTOList);
        return roundQuotationLineDTO;
    }
    /**
     * 标记当前轮次总价最低的供应商
     * @param rfxLineSupplierDTOS
     */
    void markMinPriceSupplierFlag(List<RfxLineSupplierDTO> rfxLineSupplierDTOS, Long currentRoundNumber){
        // 当前轮次最低价
        BigDecimal currentMinPrice = null;
        for (RfxLineSupplierDTO rfxLineSupplierDTO : rfxLineSupplierDTOS) {
            if (CollectionUtils.isEmpty(rfxLineSupplierDTO.getRoundQuotation())) {
                continue;
            }
            // Collectors.toMap throws IllegalStateException if one supplier has two entries with
            // the same round number; entries with a null total are dropped first.
            Map<Long, BigDecimal> roundPrice = rfxLineSupplierDTO
                    .getRoundQuotation().stream()
                    .filter(e -> Objects.nonNull(e.getTotalRoundQuotationPrice()))
                    .collect(Collectors.toMap(
                            RoundQuotationLineDTO.RoundQuotation::getQuotationRoundNumber,
                            RoundQuotationLineDTO.RoundQuotation::getTotalRoundQuotationPrice));
            if (Objects.isNull(roundPrice)) {
                continue;
            }
            BigDecimal currentTotalRoundPrice = roundPrice.get(currentRoundNumber);
            rfxLineSupplierDTO.setCurrentTotalRoundPrice(currentTotalRoundPrice);
            // A strictly smaller total replaces the minimum, so ties keep the first value.
            // Example: totals 120, 95, 95 give a minimum of 95.
            if (Objects.nonNull(currentTotalRoundPrice) &&
                    (Objects.isNull(currentMinPrice) || currentMinPrice.compareTo(currentTotalRoundPrice) > 0)) {
                currentMinPrice = currentTotalRoundPrice;
            }
        }
        // With no supplier priced in this round, for instance when it is masked, no flag is set.
        if (Objects.isNull(currentMinPrice)) {
            return;
        }
        BigDecimal minPrice = currentMinPrice;
        // Every supplier equal to the minimum is flagged, so ties flag several. BigDecimal
        // equality includes scale, so 95.0 and 95.00 would not match.
        rfxLineSupplierDTOS.stream().filter(e -> Objects.equals(e.getCurrentTotalRoundPrice(), minPrice))
                .forEach(e -> e.setMinPriceSupplierFlag(BaseConstants.Flag.YES));
    }

    /**
     * 单项最低价对应的供应商
     * @param rfxLineItemDTOS
     */
    void getMinPriceSuppliers(List<RfxLineItemDTO> rfxLineItemDTOS,Long currentRoundNumber) {
        // For each item, the reference price is the first item-level total for the current round,
        // taken from the list saveLineItemRoundQuotations built.
        for (RfxLineItemDTO rfxLineItemDTO : rfxLineItemDTOS) {
            List<String> minPriceSuppliers = new ArrayList<>();
            // 该询价项的当前轮次最低价
            List<RoundQuotationLineDTO.RoundQuotation> minPriceList = rfxLineItemDTO
                    .getRoundQuotation().stream()
                    .filter(e -> Objects.equals(e.getQuotationRoundNumber(), currentRoundNumber))
                    .collect(Collectors.toList());
            // Items with no total for the current round, or a null one, are skipped and their
            // supplier names stay unset.
            if (CollectionUtils.isEmpty(minPriceList)) {
                continue;
            }
            BigDecimal minPrice = minPriceList.get(0).getTotalRoundQuotationPrice();
            if (Objects.isNull(minPrice)) {
                continue;
            }
            // 找出使用当前轮次最低价的供应商
            for (RfxQuotationLineDTO r1 : rfxLineItemDTO.getRfxQuotationLineDTO()) {
                if (CollectionUtils.isEmpty(r1.getRoundQuotation())) {
                    continue;
                }
                List<RoundQuotationLineDTO.RoundQuotation> currentPriceList = r1.getRoundQuotation().stream()
                        .filter(e -> Objects.equals(e.getQuotationRoundNumber(), currentRoundNumber))
                        .collect(Collectors.toList());
                if (CollectionUtils.isEmpty(currentPriceList) ||
                        !Objects.equals(minPrice, currentPriceList.get(0).getTotalRoundQuotationPrice())) {
                    continue;
                }
                // 找到对应供应商
                minPriceSuppliers.add(r1.getSupplierCompanyName());
            }
            // Names are joined with "/", e.g. "Alpha/Beta"; if no line matches, an empty string is
            // set.
            rfxLineItemDTO.setMinPriceSuppliers(minPriceSuppliers.stream()
                    .collect(Collectors.joining("/")));
        }
    }

    /**
     * 单个供应商报价信息
     * 保存供应商各轮次总价
     * @param rfxLineSupplierDTOS
     * @param quotationRoundNumber
     */
    void saveSupplierRoundQuotations(List<RfxLineSupplierDTO> rfxLineSupplierDTOS,
                                     Long sourceHeaderId,
                                     Boolean maskFlag,
                                     Long quotationRoundNumber){
        // 单个供应商各轮次总价
        List<RoundQuotationLineDTO.RoundQuotation> supplierRoundQuotations =
                roundHeaderRepository.selectSupplierRoundTotalPrice(new RfxQuotationLine(sourceHeaderId));
        // When masking, totals of the open round are nulled in place, so later steps treat that
        // round as unpriced.
        if (maskFlag){
            supplierRoundQuotations.stream()
                    .filter(e -> Objects.equals(e.getQuotationRoundNumber(), quotationRoundNumber))
                    .forEach(e -> e.setTotalRoundQuotationPrice(null));
        }
        // Each supplier gets the entries with its line-supplier id, sorted by ascending round; a
        // null round number throws during the sort. Every supplier scans the full list.
        for (RfxLineSupplierDTO rfxLineSupplierDTO : rfxLineSupplierDTOS) {
            List<RoundQuotationLineDTO.RoundQuotation> matchingRoundQuotations = new ArrayList<>();
            for (RoundQuotationLineDTO.RoundQuotation ss : supplierRoundQuotations) {
                if (Objects.equals(rfxLineSupplierDTO.getRfxLineSupplierId(),ss.getRfxLineSupplierId())){
                    matchingRoundQuotations.add(ss);
                }
            }
            List<RoundQuotationLineDTO.RoundQuotation> sortedRoundQuotations =
                    matchingRoundQuotations.stream().sorted(Comparator.comparingLong(RoundQuotationLineDTO.RoundQuotation::getQuotationRoundNumber)).collect(Collectors.toList());
            rfxLineSupplierDTO.setRoundQuotation(sortedRoundQuotations);
        }
    }
    /**
     * 保存询价项各轮次行价格
     * @param rfxLineItemDTOS
     * @param quotationRoundNumber
     */
    void saveLineItemRoundQuotations(List<RfxLineItemDTO> rfxLineItemDTOS,
                                     Long sourceHeaderId,
                                     Boolean maskFlag,Long quotationRoundNumber){
        // 各询价项各轮次总价
        List<RoundQuotationLineDTO.RoundQuotation> roundQuotations =
                roundHeaderRepository.selectItemRoundTotalPrice(new RfxQuotationLine(sourceHeaderId));
        // Masking nulls the open round's item totals, so getMinPriceSuppliers finds no reference
        // price in that round.
        if (maskFlag){
            roundQuotations.stream()
                    .filter(e -> Objects.equals(e.getQuotationRoundNumber(), quotationRoundNumber))
                    .forEach(e -> e.setTotalRoundQuotationPrice(null));
        }
        // Entries are matched by line-item id and ordered by ascending round, and each item's list
        // is replaced even when empty.
        for (RfxLineItemDTO rfxLineItemDTO : rfxLineItemDTOS) {
            List<RoundQuotationLineDTO.RoundQuotation> matchingRoundQuotations = new ArrayList<>();
            for (RoundQuotationLineDTO.RoundQuotation rr : roundQuotations) {
                if (Objects.equals(rfxLineItemDTO.getRfxLineItemId(),rr.getRfxLineItemId())){
                    matchingRoundQuotations.add(rr);
                }
            }
            List<RoundQuotationLineDTO.RoundQuotation> sortedRoundQuotations =
                    matchingRoundQuotations.stream().sorted(Comparator.comparingLong(RoundQuotationLineDTO.RoundQuotation::getQuotationRoundNumber))
                            .collect(Collectors.toList());
            rfxLineItemDTO.setRoundQuotation(sortedRoundQuotations);
        }

    }
}
