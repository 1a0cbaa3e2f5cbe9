/*
 * Contract for reading and maintaining supplier-to-item assignment rows of a bid. It covers
 * lookups by header and line, batch updates, initialization from a header, and child lookups.
 */
package org.elvivan.source.bid.app.service;

import java.util.List;

import org.elvivan.source.bid.api.dto.BidItemSupAssignDTO;
import org.elvivan.source.bid.domain.entity.BidHeader;
import org.elvivan.source.bid.domain.entity.BidItemSupAssign;

/**
 * 分配行Service
 */
public interface BidItemSupAssignService {

    /**
     * Both ids narrow the result; the list holds DTOs rather than entities.
     */
    List<BidItemSupAssignDTO> listByBidHeaderIdAndBidLineItemId(Long bidHeaderId, Long bidLineItemId);


    /**
     * 批量更新分配行
     * @param detailList
     */
    void updateBidItemSupAssign(List<BidItemSupAssign> detailList);

    /**
     * 初始化供应商参与情况及供应商分配关系
     * @param bidHeader
     * @param organizationId
     */
    void initItemSupAssignByBidHeader(BidHeader bidHeader, Long organizationId);

    /**
     * Takes an assignment entity as the query argument and returns matching entity rows, not DTOs.
     */
    List<BidItemSupAssign> selectChildsBidItemsupAssign(BidItemSupAssign bidItemSupAssign);
}
