/*
 * Repository for supplier assignments on bid line items, adding three mapper-backed queries to the
 * generic CRUD of BaseRepositoryImpl.
 */
package org.elvivan.source.bid.infra.repository.impl;

import java.util.List;

import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.elvivan.source.bid.api.dto.BidItemSupAssignDTO;
import org.elvivan.source.bid.domain.entity.BidItemSupAssign;
import org.elvivan.source.bid.domain.repository.BidItemSupAssignRepository;
import org.elvivan.source.bid.infra.mapper.BidItemSupAssignMapper;

/**
 * 招标物料供应商 资源库实现
 *
 */
@Component
public class BidItemSupAssignRepositoryImpl extends BaseRepositoryImpl<BidItemSupAssign> implements BidItemSupAssignRepository {

    @Autowired
    private BidItemSupAssignMapper bidItemSupAssignMapper;

    @Override
    public List<BidItemSupAssignDTO> listByBidHeaderIdAndBidLineItemId(Long bidHeaderId, Long bidLineItemId) {
        return bidItemSupAssignMapper
                .listByBidHeaderIdAndBidLineItemId(bidHeaderId,bidLineItemId);
    }

    /**
     * The whole parent entity is handed to the mapper's child query, so the mapper query decides
     * which of its properties act as filters.
     */
    @Override
    public List<BidItemSupAssign> selectChildsBidItemsupAssign(BidItemSupAssign parentSupplierAssign) {
        return bidItemSupAssignMapper.queryChildsBidItemsupAssign(parentSupplierAssign);
    }

    /**
     * One mapper call deletes for every line item id in the list, scoped by tenant and bid header.
     * The ids are neither checked nor de-duplicated here.
     */
    @Override
    public void deleteByBidLineItemId(Long tenantId, Long bidHeaderId, List<Long> bidLineItemIds) {
        bidItemSupAssignMapper.deleteByBidLineItemId(tenantId, bidHeaderId, bidLineItemIds);
    }
}
