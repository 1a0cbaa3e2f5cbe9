/*
 * MyBatis mapper for supplier item assignments. To BaseMapper CRUD it adds a lookup by header and
 * line item, a child-record query and a bulk delete.
 */
package org.elvivan.source.bid.infra.mapper;

import io.choerodon.mybatis.common.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.elvivan.source.bid.api.dto.BidItemSupAssignDTO;
import org.elvivan.source.bid.domain.entity.BidItemSupAssign;

/**
 * 供应商ItemAssign详情表Mapper
 *
 */
public interface BidItemSupAssignMapper extends BaseMapper<BidItemSupAssign> {
    List<BidItemSupAssignDTO> listByBidHeaderIdAndBidLineItemId(@Param("bidHeaderId") Long bidHeaderId,
                                                                @Param("bidLineItemId") Long bidLineItemId);


    List<BidItemSupAssign> queryChildsBidItemsupAssign(BidItemSupAssign bidItemSupAssign);

    /**
     * Deletes are scoped by tenantId and bidHeaderId, with the line item ids passed as one list
     * named bidLineItemIds.
     */
    void deleteByBidLineItemId(@Param("tenantId") Long tenantId,
                               @Param("bidHeaderId") Long bidHeaderId,
                               @Param("bidLineItemIds") List<Long> bidLineItemIds);
}
