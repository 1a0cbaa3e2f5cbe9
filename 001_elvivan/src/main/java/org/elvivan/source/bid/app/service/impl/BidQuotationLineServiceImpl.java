/*
 * Changes the state of bid quotation lines: abandoning a NEW line, revoking an abandon, saving
 * evaluation results and paging a section's items. Abandon and revoke check the current status
 * first and update the line. When the line belongs to a section, they apply the same change to
 * every line that shares its quotation header and bid line item. Abandon also resets the line's
 * fields through FieldResetUtil and restores tax and quantity from the bid line item, while revoke
 * only flips the status and flag back.
 */
package org.elvivan.source.bid.app.service.impl;

import io.choerodon.core.domain.Page;
import io.choerodon.core.exception.CommonException;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.hzero.core.base.BaseConstants;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;
import org.elvivan.source.bid.api.dto.BidQuotationLineDTO;
import org.elvivan.source.bid.app.service.BidQuotationLineService;
import org.elvivan.source.bid.domain.entity.BidLineItem;
import org.elvivan.source.bid.domain.entity.BidQuotationLine;
import org.elvivan.source.bid.domain.repository.BidLineItemRepository;
import org.elvivan.source.bid.domain.repository.BidQuotationLineRepository;
import org.elvivan.source.bid.infra.util.FieldResetUtil;

/**
 *  应用服务实现
 */
@Service
public class BidQuotationLineServiceImpl implements BidQuotationLineService {

    @Autowired
    private BidQuotationLineRepository bidQuotationLineRepository;
    @Autowired
    private BidLineItemRepository bidLineItemRepository;

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void rowAbandon(Long quotationLineId, BidQuotationLine bidQuotationLine) {
        // A line passed by the caller is used as is, and quotationLineId is then not read;
        // otherwise the line is loaded by id and must exist.
        BidQuotationLine bidQuotationLineDB = bidQuotationLine != null ? bidQuotationLine : findByPrimaryKey(quotationLineId);
        // Only NEW lines can be abandoned. Any other status, including ABANDONED, throws.
        if (!"NEW".equals(bidQuotationLineDB.getQuotationLineStatus())) {
            throw new CommonException("error.operate_status");
        }
        bidQuotationLineDB.setAbandonedFlag(BaseConstants.Flag.YES);
        bidQuotationLineDB.setQuotationLineStatus("ABANDONED");
        // The tax and quantity values set below come after this reset, so they hold the bid line
        // item's values whatever the reset touches.
        FieldResetUtil.resetData(bidQuotationLineDB, "rowAbandon");
        BidLineItem bidLineItemDB = bidLineItemRepository.selectByPrimaryKey(bidQuotationLineDB.getBidLineItemId());
        // When the bid line item is missing, tax id, tax rate and quantity are all written as
        // null.
        bidQuotationLineDB.setTaxId(bidLineItemDB == null ? null : bidLineItemDB.getTaxId());
        bidQuotationLineDB.setTaxRate(bidLineItemDB == null ? null : bidLineItemDB.getTaxRate());
        bidQuotationLineDB.setCurrentQuotationQuantity(bidLineItemDB == null ? null : bidLineItemDB.getBidQuantity());
        bidQuotationLineRepository.updateByPrimaryKey(bidQuotationLineDB);

        if (BaseConstants.Flag.YES.equals(bidQuotationLineDB.getSectionFlag())) {
            // Sibling lines in the same section are abandoned without a status check, and each
            // takes its tax and quantity from the bid line item fields returned by this query.
            List<BidQuotationLine> bidQuotationLineList = bidQuotationLineRepository.selectByHeaderIdAndItemId(new BidQuotationLine(bidQuotationLineDB.getQuotationHeaderId(), bidQuotationLineDB.getBidLineItemId()));
            if (!CollectionUtils.isEmpty(bidQuotationLineList)) {
                for (BidQuotationLine item : bidQuotationLineList) {
                    FieldResetUtil.resetData(item, "rowAbandon");
                    item.setAbandonedFlag(BaseConstants.Flag.YES);
                    item.setQuotationLineStatus("ABANDONED");
                    item.setTaxId(item.getBidLineItemTaxId());
                    item.setTaxRate(item.getBidLineItemTaxRate());
                    item.setCurrentQuotationQuantity(item.getBidQuantity());
                }
                bidQuotationLineRepository.batchUpdateByPrimaryKey(bidQuotationLineList);
            }
        }
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void revokeAbandon(Long quotationLineId) {
        BidQuotationLine bidQuotationLineDB = findByPrimaryKey(quotationLineId);
        // Only ABANDONED lines can be restored. Fields cleared on abandon are not refilled here.
        if (!"ABANDONED".equals(bidQuotationLineDB.getQuotationLineStatus())) {
            throw new CommonException("error.operate_status");
        }
        bidQuotationLineDB.setQuotationLineStatus("NEW");
        bidQuotationLineDB.setAbandonedFlag(BaseConstants.Flag.NO);
        bidQuotationLineRepository.updateByPrimaryKey(bidQuotationLineDB);
        if (BaseConstants.Flag.YES.equals(bidQuotationLineDB.getSectionFlag())) {
            // Siblings are set back to NEW whatever their current status.
            List<BidQuotationLine> bidQuotationLineList = bidQuotationLineRepository.select(new BidQuotationLine(bidQuotationLineDB.getQuotationHeaderId(), bidQuotationLineDB.getBidLineItemId()));
            if (!CollectionUtils.isEmpty(bidQuotationLineList)) {
                for (BidQuotationLine item : bidQuotationLineList) {
                    item.setQuotationLineStatus("NEW");
                    item.setAbandonedFlag(BaseConstants.Flag.NO);
                }
                bidQuotationLineRepository.batchUpdateByPrimaryKey(bidQuotationLineList);
            }
        }
    }

    @Override
    public void quotationHeaderEvaluateSave(List<BidQuotationLine> bidQuotationLines) {
        if (CollectionUtils.isNotEmpty(bidQuotationLines)) {
            // Only the allotment, suggestion and win price and amount columns are written, so
            // other fields on the given lines are ignored. A null or empty list does nothing.
            bidQuotationLineRepository.batchUpdateOptional(bidQuotationLines, "allottedQuantity",
                    "suggestedFlag", "suggestedBy", "allottedRatio", "winTaxPrice", "winNetPrice", "winTaxAmount", "winNetAmount");
        }
    }

    @Override
    public Page<BidQuotationLineDTO> selectItemsBySectionIdAndQuoHeaderId(Long sectionId, Long quotationHeaderId,
                                                                          Long organizationId, Long supplierId, PageRequest pageRequest) {
        return bidQuotationLineRepository.selectItemsBySectionIdAndQuoHeaderId(sectionId, quotationHeaderId, organizationId, supplierId, pageRequest);
    }

    /**
     * Shared by rowAbandon and revokeAbandon. Assert throws IllegalArgumentException with the
     * message key when no line has the id.
     */
    public BidQuotationLine findByPrimaryKey(Long quotationLineId) {
        BidQuotationLine bidQuotationLineDB = bidQuotationLineRepository.selectByPrimaryKey(quotationLineId);
        Assert.notNull(bidQuotationLineDB, "error.data_not_exists");
        return bidQuotationLineDB;
    }
}
