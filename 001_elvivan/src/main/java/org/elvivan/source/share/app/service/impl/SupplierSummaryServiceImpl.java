/*
 * Maintains per-supplier daily summary rows that count tenders and wins, with win amounts, for rfx
 * and bid documents. initSummary rebuilds rows in bulk: generateSummaries reduces each source's
 * raw rows to one TENDER and one WINBID row per supplier and day, the two sources are merged by
 * generateFlag, and the result is batch inserted. statisticalTenderSummary and
 * statisticalWinBidSummary apply single events incrementally, either updating a matching row's
 * count and amount or inserting a new row. validRoundNum gates tender events, and
 * generateEventDTOSByEvent expands a win event into one event per supplier quotation. Each public
 * method runs in one transaction that rolls back on any exception.
 */
package org.elvivan.source.share.app.service.impl;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import org.hzero.core.base.BaseConstants;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.elvivan.source.bid.domain.entity.BidHeader;
import org.elvivan.source.bid.domain.entity.BidQuotationHeader;
import org.elvivan.source.bid.domain.repository.BidHeaderRepository;
import org.elvivan.source.bid.domain.repository.BidQuotationHeaderRepository;
import org.elvivan.source.rfx.domain.entity.RfxHeader;
import org.elvivan.source.rfx.domain.entity.RfxQuotationHeader;
import org.elvivan.source.rfx.domain.repository.RfxHeaderRepository;
import org.elvivan.source.rfx.domain.repository.RfxQuotationHeaderRepository;
import org.elvivan.source.share.api.dto.SupplierSummaryEventDTO;
import org.elvivan.source.share.app.service.SupplierSummaryService;
import org.elvivan.source.share.domain.entity.SupplierSummary;
import org.elvivan.source.share.domain.repository.SupplierSummaryRepository;

@Service
public class SupplierSummaryServiceImpl implements SupplierSummaryService {

    @Autowired
    private BidHeaderRepository bidHeaderRepository;

    @Autowired
    private RfxHeaderRepository rfxHeaderRepository;

    @Autowired
    private SupplierSummaryRepository supplierSummaryRepository;

    @Autowired
    private RfxQuotationHeaderRepository rfxQuotationHeaderRepository;

    @Autowired
    private BidQuotationHeaderRepository bidQuotationHeaderRepository;

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void initSummary(Long organizationId, Integer flag) {
        List<SupplierSummary> rfxSupplierSummaries = rfxHeaderRepository.querySummary(organizationId, flag);
        List<SupplierSummary> bidSupplierSummaries = bidHeaderRepository.querySummary(organizationId, flag);
        // Each source is reduced separately, so a supplier and day found in both sources yields
        // two pairs of rows, which are merged below.
        List<SupplierSummary> bidInitSummaries = generateSummaries(bidSupplierSummaries);
        List<SupplierSummary> rfxInitSummaries = generateSummaries(rfxSupplierSummaries);
        // 合并同一供应商的同一天的招投标次数和招标金额
        Map<String, SupplierSummary> initSummaryMap = bidInitSummaries.stream()
                .collect(Collectors.toMap(SupplierSummary::generateFlag, e -> e));
        // Both maps use toMap, which throws IllegalStateException on a repeated key, so each
        // reduced list must yield distinct generateFlag values.
        Map<String, SupplierSummary> rfxSummaryMap = rfxInitSummaries.stream()
                .collect(Collectors.toMap(SupplierSummary::generateFlag, e -> e));
        // Rfx rows are folded into the bid map. When a key is in both, the rfx count and amount
        // are added onto the bid row; otherwise the rfx row is taken as is. Example: bid count 2
        // and amount 30 plus rfx count 1 and amount 5 give one row with 3 and 35.
        for (Map.Entry<String, SupplierSummary> rfxSummaryEntry : rfxSummaryMap.entrySet()) {
            if (initSummaryMap.keySet().contains(rfxSummaryEntry.getKey())) {
                SupplierSummary rfxSummary = rfxSummaryEntry.getValue();
                SupplierSummary supplierSummary = initSummaryMap.get(rfxSummaryEntry.getKey());
                supplierSummary.addCumulativeCount(rfxSummary.getCumulativeCount());
                supplierSummary.addCumulativeAmount(rfxSummary.getCumulativeAmount());
            } else {
                initSummaryMap.put(rfxSummaryEntry.getKey(), rfxSummaryEntry.getValue());
            }
        }
        // All merged rows are inserted in one batch, and no existing summary rows are read or
        // updated here.
        supplierSummaryRepository.batchInsertSelective(new ArrayList<>(initSummaryMap.values()));
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void statisticalTenderSummary(SupplierSummaryEventDTO summaryEventDTO) {
        // 非第一轮且供应商不是首次报价时，不增加招标次数
        if (!validRoundNum(summaryEventDTO)) {
            // Returning here leaves the counts unchanged, so a supplier's re-quotation in a later
            // round is not counted as another tender.
            return;
        }
        // A matching row has the event applied by statisticalSummary, and only cumulativeCount and
        // cumulativeAmount are written back. Otherwise queryInitSummary supplies a base row, which
        // init fills from the event before it is inserted.
        SupplierSummary summary = supplierSummaryRepository.querySummary(summaryEventDTO);
        if (summary != null) {
            summary.statisticalSummary(summaryEventDTO);
            supplierSummaryRepository.updateOptional(summary, "cumulativeCount", "cumulativeAmount");
        } else {
            SupplierSummary supplierSummary = supplierSummaryRepository.queryInitSummary(summaryEventDTO);
            supplierSummary.init(summaryEventDTO);
            supplierSummaryRepository.insertSelective(supplierSummary);
        }
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void statisticalWinBidSummary(SupplierSummaryEventDTO summaryEvent) {
        // 解析成符合参数的数据
        List<SupplierSummaryEventDTO> summaryEventDTOS = generateEventDTOSByEvent(summaryEvent);
        // Each expanded event is prepared here, before querySummaryList and generateFlag read it.
        for (SupplierSummaryEventDTO summaryEventDTO: summaryEventDTOS) {
            // 解析日期
            summaryEventDTO.parseDate();
            summaryEventDTO.setCumulativeType("WINBID");
        }
        // Existing rows for all events are fetched in one query and keyed by generateFlag. An
        // event matches a row only when its own generateFlag produces the same key, and toMap
        // throws if two fetched rows share a key.
        List<SupplierSummary> summaries = supplierSummaryRepository.querySummaryList(summaryEventDTOS);
        List<SupplierSummary> updateSummaries = new ArrayList<>();
        List<SupplierSummary> addSummaries = new ArrayList<>();
        Map<String, SupplierSummary> summaryMap = summaries.stream().collect(Collectors.toMap(SupplierSummary::generateFlag, e -> e));
        // Each event either updates the row whose key it matches or becomes a new row built from
        // queryInitSummary and init.
        for (SupplierSummaryEventDTO summaryEventDTO : summaryEventDTOS) {
            SupplierSummary existSupplierSummary = summaryMap.get(summaryEventDTO.generateFlag());
            if (existSupplierSummary == null) {
                SupplierSummary supplierSummary = supplierSummaryRepository.queryInitSummary(summaryEventDTO);
                supplierSummary.init(summaryEventDTO);
                addSummaries.add(supplierSummary);
                continue;
            }
            existSupplierSummary.statisticalSummary(summaryEventDTO);
            updateSummaries.add(existSupplierSummary);
        }
        // Updates write only the two cumulative columns, and new rows are inserted afterwards in
        // one batch.
        supplierSummaryRepository.batchUpdateOptional(updateSummaries,"cumulativeCount", "cumulativeAmount");
        supplierSummaryRepository.batchInsertSelective(addSummaries);
    }

    /**
     * Builds one win event per quotation header returned for the rfx or bid header at the event's
     * round number. Tenant, company and released date come from the incoming event, while the
     * supplier and the amount come from each quotation, the amount via calculateAmount. Both
     * branches add events when both header ids are set, and an event with neither id yields an
     * empty list.
     */
    private List<SupplierSummaryEventDTO> generateEventDTOSByEvent(SupplierSummaryEventDTO summaryEvent) {
        List<SupplierSummaryEventDTO> eventDTOList = new ArrayList<>();
        if (summaryEvent.getRfxHeaderId() != null) {
            RfxHeader rfxHeaderParam = new RfxHeader();
            rfxHeaderParam.setRfxHeaderId(summaryEvent.getRfxHeaderId());
            rfxHeaderParam.setRoundNumber(summaryEvent.getRoundNumber());
            List<RfxQuotationHeader> rfxQuotationHeaders = rfxQuotationHeaderRepository.queryQuotationSummary(rfxHeaderParam);
            for (RfxQuotationHeader rfxQuotationHeader : rfxQuotationHeaders) {
                SupplierSummaryEventDTO summaryEventDTO = new SupplierSummaryEventDTO();
                summaryEventDTO.setTenantId(summaryEvent.getTenantId());
                summaryEventDTO.setCompanyId(summaryEvent.getCompanyId());
                summaryEventDTO.setSupplierCompanyId(rfxQuotationHeader.getSupplierCompanyId());
                summaryEventDTO.setCumulativeType("WINBID");
                summaryEventDTO.setReleasedDate(summaryEvent.getReleasedDate());
                summaryEventDTO.setCumulativeAmount(rfxQuotationHeader.calculateAmount());
                eventDTOList.add(summaryEventDTO);
            }
        }
        if (summaryEvent.getBidHeaderId() != null) {
            BidHeader bidHeaderParam = new BidHeader();
            bidHeaderParam.setBidHeaderId(summaryEvent.getBidHeaderId());
            bidHeaderParam.setRoundNumber(summaryEvent.getRoundNumber());
            List<BidQuotationHeader> bidQuotationHeaders = bidQuotationHeaderRepository.queryQuotationSummary(bidHeaderParam);
            for (BidQuotationHeader bidQuotationHeader : bidQuotationHeaders) {
                SupplierSummaryEventDTO summaryEventDTO = new SupplierSummaryEventDTO();
                summaryEventDTO.setTenantId(summaryEvent.getTenantId());
                summaryEventDTO.setCompanyId(summaryEvent.getCompanyId());
                summaryEventDTO.setSupplierCompanyId(bidQuotationHeader.getSupplierCompanyId());
                summaryEventDTO.setCumulativeType("WINBID");
                summaryEventDTO.setReleasedDate(summaryEvent.getReleasedDate());
                summaryEventDTO.setCumulativeAmount(bidQuotationHeader.calculateAmount());
                eventDTOList.add(summaryEventDTO);
            }
        }
        return eventDTOList;
    }

    /**
     * Groups raw rows by supplier, then by formatDate, then by header id. For each supplier and
     * day it emits a TENDER row that counts distinct headers, with zero amount. It also emits a
     * WINBID row that counts headers with at least one suggested row, and its amount sums
     * validQuotationPrice times allottedQuantity over suggested rows, with nulls taken as zero.
     * Example: header A has two rows, one suggested at price 10 and quantity 3, and header B on
     * the same day has no suggested row. This gives TENDER 2 and WINBID 1 with amount 30.
     */
    private List<SupplierSummary> generateSummaries(List<SupplierSummary> supplierSummaries) {
        List<SupplierSummary> initSummaries = new ArrayList<>();
        Map<Long, List<SupplierSummary>> bidSupplierSumMap = supplierSummaries.stream()
                .collect(Collectors.groupingBy(SupplierSummary::getSupplierCompanyId));
        for (Map.Entry<Long, List<SupplierSummary>> supplierSumEntry : bidSupplierSumMap.entrySet()) {
            // The supplier's first row is passed, with the day key, to the SupplierSummary
            // constructor for both output rows.
            SupplierSummary temp = supplierSumEntry.getValue().get(0);
            Map<String, List<SupplierSummary>> dateSumMap = supplierSumEntry.getValue().stream()
                    .collect(Collectors.groupingBy(SupplierSummary::formatDate));
            for (Map.Entry<String, List<SupplierSummary>> dateSumEntry : dateSumMap.entrySet()) {
                Map<Long, List<SupplierSummary>> tenderMap = dateSumEntry.getValue().stream()
                        .collect(Collectors.groupingBy(SupplierSummary::getHeaderId));
                Long tenderCount = (long) tenderMap.entrySet().size();
                Long winCount = 0L;
                BigDecimal amount = BigDecimal.ZERO;
                for (Map.Entry<Long, List<SupplierSummary>> tenderEntry : tenderMap.entrySet()) {
                    for (SupplierSummary supplierSummary : tenderEntry.getValue()) {
                        // The break counts a header at most once as a win, even when several of
                        // its rows are suggested, while the loop below still adds every suggested
                        // row's amount.
                        if (BaseConstants.Flag.YES.equals(supplierSummary.getSuggestedFlag())) {
                            winCount++;
                            break;
                        }
                    }
                    for (SupplierSummary supplierSummary : tenderEntry.getValue()) {
                        if (BaseConstants.Flag.YES.equals(supplierSummary.getSuggestedFlag())) {
                            amount = amount.add(Optional.ofNullable(supplierSummary.getValidQuotationPrice()).orElse(BigDecimal.ZERO)
                                    .multiply(Optional.ofNullable(supplierSummary.getAllottedQuantity()).orElse(BigDecimal.ZERO)));
                        }
                    }
                }
                SupplierSummary tenderSupplierSummary = new SupplierSummary(temp, dateSumEntry.getKey());
                tenderSupplierSummary.setCumulativeType("TENDER");
                tenderSupplierSummary.setCumulativeCount(tenderCount);
                tenderSupplierSummary.setCumulativeAmount(BigDecimal.ZERO);
                SupplierSummary winSupplierSummary = new SupplierSummary(temp, dateSumEntry.getKey());
                winSupplierSummary.setCumulativeType("WINBID");
                winSupplierSummary.setCumulativeCount(winCount);
                winSupplierSummary.setCumulativeAmount(amount);
                initSummaries.add(tenderSupplierSummary);
                initSummaries.add(winSupplierSummary);
            }
        }
        return initSummaries;
    }

    /**
     * Round one always counts. In a later round the event counts only when exactly one quotation
     * header exists for this supplier, which per the note above marks its first quotation. The
     * check uses the rfx header when an rfx id is set, otherwise the bid header. With neither id
     * set, the method returns false and the event is skipped.
     */
    private boolean validRoundNum(SupplierSummaryEventDTO summaryEventDTO) {
        if (summaryEventDTO.getRoundNumber() == 1) {
            return true;
        }
        if (summaryEventDTO.getRfxHeaderId() != null) {
            RfxQuotationHeader rfxQuotationHeaderParam = new RfxQuotationHeader();
            rfxQuotationHeaderParam.setRfxHeaderId(summaryEventDTO.getRfxHeaderId());
            rfxQuotationHeaderParam.setSupplierCompanyId(summaryEventDTO.getSupplierCompanyId());
            int count = rfxQuotationHeaderRepository.selectCount(rfxQuotationHeaderParam);
            return count == 1;
        } else if (summaryEventDTO.getBidHeaderId() != null) {
            BidQuotationHeader bidQuotationHeaderParam = new BidQuotationHeader();
            bidQuotationHeaderParam.setBidHeaderId(summaryEventDTO.getBidHeaderId());
            bidQuotationHeaderParam.setSupplierCompanyId(summaryEventDTO.getSupplierCompanyId());
            int count = bidQuotationHeaderRepository.selectCount(bidQuotationHeaderParam);
            return count == 1;
        }
        return false;
    }
}
