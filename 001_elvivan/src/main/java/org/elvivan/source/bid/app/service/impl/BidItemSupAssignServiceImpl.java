/*
 * Maintains supplier-to-bid-item assignment rows: reading them for a header and line item,
 * updating their assign flags, and creating one row per line item when a supplier is added to a
 * bid header. Flag updates cascade from parent items to their child items when the subject matter
 * rule is PACK, and all writes go through the assignment repository in batches.
 */
package org.elvivan.source.bid.app.service.impl;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.elvivan.source.bid.api.dto.BidItemSupAssignDTO;
import org.elvivan.source.bid.app.service.BidItemSupAssignService;
import org.elvivan.source.bid.domain.entity.BidHeader;
import org.elvivan.source.bid.domain.entity.BidItemSupAssign;
import org.elvivan.source.bid.domain.entity.BidLineItem;
import org.elvivan.source.bid.domain.repository.BidItemSupAssignRepository;
import org.elvivan.source.bid.domain.repository.BidLineItemRepository;

@Service
public class BidItemSupAssignServiceImpl implements BidItemSupAssignService {

    @Autowired
    private BidItemSupAssignRepository bidItemSupAssignRepository;

    @Autowired
    private BidLineItemRepository bidLineItemRepository;

    @Override
    public List<BidItemSupAssignDTO> listByBidHeaderIdAndBidLineItemId(Long bidHeaderId, Long bidLineItemId) {
        return bidItemSupAssignRepository.listByBidHeaderIdAndBidLineItemId(bidHeaderId, bidLineItemId);
    }

    @Override
    public void updateBidItemSupAssign(List<BidItemSupAssign> bidItemSupAssigns) {
        // A null or empty list leaves the database untouched.
        if (CollectionUtils.isNotEmpty(bidItemSupAssigns)) {
            // Copied into a new list so the children appended below never alter the caller's list.
            List<BidItemSupAssign> relBidLineItem = new ArrayList<>();
            relBidLineItem.addAll(bidItemSupAssigns);
            // Only the first element's rule is checked, and the result then applies to every
            // element; for example a parent with assignFlag 1 and two children yields three rows,
            // all written with flag 1.
            if ("PACK".equals(bidItemSupAssigns.get(0).getSubjectMatterRule())) {
                // 分包时子标项的分配标识跟随父标项
                bidItemSupAssigns.forEach(bidItemSupAssign -> {
                    List<BidItemSupAssign> bidItemSupAssignList = selectChildsBidItemsupAssign(bidItemSupAssign);
                    bidItemSupAssignList.forEach(bidItemSupAssign1 -> bidItemSupAssign1.setAssignFlag(bidItemSupAssign.getAssignFlag()));
                    relBidLineItem.addAll(bidItemSupAssignList);
                });
            }
            // Only the assignFlag column is written; other fields of the rows are left unchanged.
            bidItemSupAssignRepository.batchUpdateOptional(relBidLineItem, new String[]{"assignFlag"});
        }
    }

    @Override
    public void initItemSupAssignByBidHeader(BidHeader bidHeader, Long bidLineSupplierId) {
        // 初始化标项分配
        BidLineItem bidLineItemCondition = new BidLineItem(bidHeader.getBidHeaderId(), bidHeader.getTenantId());
        // Every line item of the header within the same tenant gets exactly one assignment for the
        // given supplier; if there are none, an empty list goes to the batch insert.
        List<BidLineItem> bidLineItems = bidLineItemRepository.select(bidLineItemCondition);
        List<BidItemSupAssign> bidItemSupAssigns = new ArrayList<>();
        for (BidLineItem lineItem : bidLineItems) {
                    BidItemSupAssign bidItemSupAssign = new BidItemSupAssign();
                    // 初始化
                    bidItemSupAssign.initOpen(bidHeader, lineItem.getBidLineItemId(), bidLineSupplierId);
                    bidItemSupAssigns.add(bidItemSupAssign);
        }
        // 插入数据
        bidItemSupAssignRepository.batchInsertSelective(bidItemSupAssigns);
    }

    @Override
    public List<BidItemSupAssign> selectChildsBidItemsupAssign(BidItemSupAssign bidItemSupAssign) {
        return bidItemSupAssignRepository.selectChildsBidItemsupAssign(bidItemSupAssign);
    }
}
