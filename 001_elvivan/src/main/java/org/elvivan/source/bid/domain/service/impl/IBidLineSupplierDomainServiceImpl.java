/*
 * Domain logic of the suppliers invited to a bid, the twin of the RFx line supplier domain
 * service: saving them (new rows inserted, existing rows updated), assigning new suppliers to the
 * bid's item lines, removing the assignments of removed suppliers, and resetting their feedback
 * for another round.
 */
package org.elvivan.source.bid.domain.service.impl;

import io.choerodon.core.exception.CommonException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.hzero.core.base.BaseConstants;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;
import org.elvivan.source.bid.domain.entity.BidHeader;
import org.elvivan.source.bid.domain.entity.BidItemSupAssign;
import org.elvivan.source.bid.domain.entity.BidLineItem;
import org.elvivan.source.bid.domain.entity.BidLineSupplier;
import org.elvivan.source.bid.domain.repository.BidHeaderRepository;
import org.elvivan.source.bid.domain.repository.BidItemSupAssignRepository;
import org.elvivan.source.bid.domain.repository.BidLineItemRepository;
import org.elvivan.source.bid.domain.repository.BidLineSupplierRepository;
import org.elvivan.source.bid.domain.service.IBidLineSupplierDomainService;
import org.elvivan.source.share.domain.entity.SourceTemplate;
import org.elvivan.source.share.domain.repository.SourceTemplateRepository;

/**
 * 招投标供应商行领域服务实现
 */
@Component
public class IBidLineSupplierDomainServiceImpl implements IBidLineSupplierDomainService {

    @Autowired
    private BidLineSupplierRepository bidLineSupplierRepository;
    @Autowired
    private BidLineItemRepository bidLineItemRepository;
    @Autowired
    private BidItemSupAssignRepository bidItemSupAssignRepository;
    @Autowired
    private BidHeaderRepository bidHeaderRepository;
    @Autowired
    private SourceTemplateRepository sourceTemplateRepository;

    /**
     * Rows without an id are inserted (a company already invited to the bid is refused), the
     * others updated. Only the inserted rows are returned, as they are the ones that still need
     * their item assignments.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public List<BidLineSupplier> insertOrUpdateSupplier(Long tenantId, Long bidHeaderId, List<BidLineSupplier> headerSupList) {
        List<BidLineSupplier> addList = new ArrayList<>();
        if (CollectionUtils.isEmpty(headerSupList)) {
            return addList;
        }
        List<BidLineSupplier> updateList = new ArrayList<>();
        Set<Long> companyIds = bidLineSupplierRepository.select(new BidLineSupplier(tenantId, bidHeaderId)).stream()
                .map(BidLineSupplier::getSupplierCompanyId).collect(Collectors.toCollection(HashSet::new));
        for (BidLineSupplier supplier : headerSupList) {
            supplier.setTenantId(tenantId);
            supplier.setBidHeaderId(bidHeaderId);
            if (supplier.getBidLineSupplierId() == null) {
                if (supplier.getSupplierCompanyId() != null && !companyIds.add(supplier.getSupplierCompanyId())) {
                    throw new CommonException("error.supplier_repeat", supplier.getSupplierCompanyName());
                }
                if (supplier.getFeedbackStatus() == null) {
                    supplier.setFeedbackStatus("NEW");
                }
                addList.add(supplier);
            } else {
                updateList.add(supplier);
            }
        }
        if (CollectionUtils.isNotEmpty(addList)) {
            addList = bidLineSupplierRepository.batchInsertSelective(addList);
        }
        if (CollectionUtils.isNotEmpty(updateList)) {
            bidLineSupplierRepository.batchUpdateByPrimaryKeySelective(updateList);
        }
        return addList;
    }

    /**
     * Assigns each supplier to the item lines of its bid; when the bid's template restricts by
     * category, only to the lines whose category the supplier serves. All suppliers are expected
     * to belong to the bid of the first one.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void insertItemSupplierAssign(List<BidLineSupplier> bidLineSupplier) {
        if (CollectionUtils.isEmpty(bidLineSupplier)) {
            return;
        }
        Long bidHeaderId = bidLineSupplier.get(0).getBidHeaderId();
        Long tenantId = bidLineSupplier.get(0).getTenantId();
        BidHeader bidHeader = bidHeaderRepository.selectByPrimaryKey(bidHeaderId);
        if (bidHeader == null) {
            throw new CommonException("error.bid_header_none");
        }
        List<BidLineItem> bidLineItems = bidLineItemRepository.select(new BidLineItem(bidHeaderId, tenantId));
        if (CollectionUtils.isEmpty(bidLineItems)) {
            return;
        }
        SourceTemplate sourceTemplate = sourceTemplateRepository.selectByPrimaryKey(bidHeader.getTemplateId());
        boolean restrict = sourceTemplate != null && BaseConstants.Flag.YES.equals(sourceTemplate.getMatchRestrictFlag());
        List<BidItemSupAssign> assigns = new ArrayList<>();
        for (BidLineItem bidLineItem : bidLineItems) {
            Set<Long> allowed = null;
            if (restrict) {
                if (bidLineItem.getItemCategoryId() == null) {
                    continue;
                }
                allowed = bidLineSupplierRepository.queryBidSuppliers(new BidLineSupplier(tenantId, bidHeaderId),
                        bidLineItem.getItemCategoryId()).stream().map(BidLineSupplier::getBidLineSupplierId).collect(Collectors.toSet());
            }
            for (BidLineSupplier supplier : bidLineSupplier) {
                if (allowed == null || allowed.contains(supplier.getBidLineSupplierId())) {
                    BidItemSupAssign assign = new BidItemSupAssign();
                    assign.initOpen(bidHeader, bidLineItem.getBidLineItemId(), supplier.getBidLineSupplierId());
                    assigns.add(assign);
                }
            }
        }
        if (CollectionUtils.isNotEmpty(assigns)) {
            bidItemSupAssignRepository.batchInsertSelective(assigns);
        }
    }

    /**
     * Deletes every item assignment of the given suppliers.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void removeItemSupplierAssign(List<BidLineSupplier> bidsHeaderId) {
        if (CollectionUtils.isEmpty(bidsHeaderId)) {
            return;
        }
        bidsHeaderId.stream().filter(supplier -> supplier.getBidLineSupplierId() != null).forEach(supplier ->
                bidItemSupAssignRepository.delete(new BidItemSupAssign(supplier.getBidLineSupplierId(),
                        supplier.getBidHeaderId(), supplier.getTenantId())));
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void insertOrUpdateSupplierBySaveFullHeader(Long tenantId, BidHeader bidHeader, List<BidLineSupplier> bidLineSuppliers) {
        List<BidLineSupplier> addSuppliers = this.insertOrUpdateSupplier(tenantId, bidHeader.getBidHeaderId(), bidLineSuppliers);
        this.insertItemSupplierAssign(addSuppliers);
    }

    /**
     * Back to "invited, no answer yet": feedback NEW, no append remark, sourcing matters not
     * confirmed. Only the objects change; the caller writes them.
     */
    @Override
    public void initSupplierForInquiryAgain(List<BidLineSupplier> lineSuppliers) {
        if (CollectionUtils.isEmpty(lineSuppliers)) {
            return;
        }
        lineSuppliers.forEach(supplier -> {
            supplier.setFeedbackStatus("NEW");
            supplier.setAppendRemark(null);
            supplier.setSourceMatterConfirmFlag(BaseConstants.Flag.NO);
        });
    }
}
