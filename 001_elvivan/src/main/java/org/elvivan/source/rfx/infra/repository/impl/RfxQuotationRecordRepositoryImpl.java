/*
 * Reads the stored quotation records of quotation lines, mostly by forwarding to
 * RfxQuotationRecordMapper. The logic of its own is in selectRecord, which turns each record's
 * numeric price into display text, and in selectRfxQuotationRecord, which pages that same routine.
 * Rank, history and chart queries take a header, line item ids or an auctionDirection and return
 * the mapper's rows unchanged.
 */
package org.elvivan.source.rfx.infra.repository.impl;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.PageHelper;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.math.BigDecimal;
import java.util.List;

import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.elvivan.source.rfx.api.dto.QuotationRankDTO;
import org.elvivan.source.rfx.api.dto.RankChartDTO;
import org.elvivan.source.rfx.api.dto.RfxQuotationRecordDTO;
import org.elvivan.source.rfx.domain.entity.RfxQuotationRecord;
import org.elvivan.source.rfx.domain.repository.RfxQuotationRecordRepository;
import org.elvivan.source.rfx.infra.mapper.RfxQuotationRecordMapper;

/**
 * 询价单报价记录表(RfxQuotationRecord)RepositoryImpl
 */
@Component
public class RfxQuotationRecordRepositoryImpl extends BaseRepositoryImpl<RfxQuotationRecord>
        implements RfxQuotationRecordRepository {

    @Autowired
    private RfxQuotationRecordMapper rfxQuotationRecordMapper;

    @Override
    public Page<RfxQuotationRecordDTO> selectRfxQuotationRecord(PageRequest pageRequest, Long quotationLienId) {
        // The paging wraps selectRecord, so the select inside it is paged and the rows on the page
        // are already formatted.
        return PageHelper.doPageAndSort(pageRequest, () -> selectRecord(quotationLienId));
    }

    /**
     * Called directly, it returns every record of the line without paging.
     */
    public List<RfxQuotationRecordDTO> selectRecord(Long quotationLienId) {
        List<RfxQuotationRecordDTO> list = rfxQuotationRecordMapper.selectByQuotationLineId(quotationLienId);
        list.forEach(rfxQuotationRecordDTO -> {
            // compareTo ignores scale, so 0, 0.0 and 0.00 all count as zero and show the abandoned
            // label 已放弃 instead of a number.
            if (rfxQuotationRecordDTO.getPrice().compareTo(BigDecimal.ZERO) == 0) {
                rfxQuotationRecordDTO.setQuotationPrice("已放弃");
            } else {
                // Drops trailing zeros and keeps plain notation: 12.500 becomes "12.5", and 100,
                // which stripTrailingZeros turns into 1E+2, still prints as "100".
                rfxQuotationRecordDTO.setQuotationPrice(rfxQuotationRecordDTO.getPrice().stripTrailingZeros().toPlainString());
            }
        });
        return list;
    }

    @Override
    public List<RfxQuotationRecord> batchQueryLatestQuotationRecordByIds(List<Long> quotationLineIds) {
        return rfxQuotationRecordMapper.batchQueryLatestQuotationRecordByIds(quotationLineIds);
    }

    @Override
    public List<RfxQuotationRecord> selectQuotationHistory(Long tenantId, Long quotationHeaderId, Long rfxLineItemId) {
        return rfxQuotationRecordMapper.selectQuotationHistory(tenantId, quotationHeaderId, rfxLineItemId);
    }

    @Override
    public List<QuotationRankDTO> selectQuotationRank(Long tenantId, Long quotationHeaderId, Long rfxLineItemId, String auctionDirection) {
        // auctionDirection is passed to the mapper unchanged; this method does no sorting of its
        // own.
        return rfxQuotationRecordMapper.selectQuotationRank(tenantId, quotationHeaderId, rfxLineItemId, auctionDirection);
    }

    @Override
    public List<QuotationRankDTO> selectQuotationHistoryByLineItemIds(Long tenantId, Long quotationHeaderId, List<Long> lineItemIds, String auctionDirection) {
        return rfxQuotationRecordMapper.selectQuotationHistoryByLineItemIds(tenantId, quotationHeaderId, lineItemIds, auctionDirection);
    }

    @Override
    public List<RankChartDTO> selectQuotationChartRank(Long tenantId, Long quotationHeaderId, Long rfxLineItemId) {
        return rfxQuotationRecordMapper.selectQuotationChartRank(tenantId, quotationHeaderId, rfxLineItemId);
    }

    @Override
    public List<RankChartDTO> selectQuotationChartRankByLineItemIds(Long tenantId, Long quotationHeaderId, List<Long> lineItemIds) {
        return rfxQuotationRecordMapper.selectQuotationChartRankByLineItemIds(tenantId, quotationHeaderId, lineItemIds);
    }

    @Override
    public List<QuotationRankDTO> selectQuotationSupplierId(Long rfxHeaderId, List<Long> rfxLineItemIds) {
        return this.rfxQuotationRecordMapper.selectQuotationSupplierId(rfxHeaderId, rfxLineItemIds);
    }

    @Override
    public List<QuotationRankDTO> selectQuotationRankByDefer(Long rfxHeaderId, List<Long> lineItemIds) {
        return rfxQuotationRecordMapper.selectQuotationRankByDefer(rfxHeaderId, lineItemIds);
    }
}
