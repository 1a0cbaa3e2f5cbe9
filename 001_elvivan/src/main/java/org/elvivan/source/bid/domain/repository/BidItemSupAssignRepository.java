package org.elvivan.source.bid.domain.repository;

import java.util.List;

import org.hzero.mybatis.base.BaseRepository;
import org.elvivan.source.bid.api.dto.BidItemSupAssignDTO;
import org.elvivan.source.bid.domain.entity.BidItemSupAssign;

/**
 * 招标供应商分配资源库
 */
public interface BidItemSupAssignRepository extends BaseRepository<BidItemSupAssign> {

    /**
     * 根据条件查询
     *
     * @param bidHeaderId      竞价单ID
     * @param bidLineItemId    竞价行ID
     * @return              供应商分配关系
     */
    List<BidItemSupAssignDTO> listByBidHeaderIdAndBidLineItemId(Long bidHeaderId, Long bidLineItemId);


    /**
     * 根据父节点信息查出子行供应商
     * @param bidItemSupAssign 供应商分配条件
     * @return 供应商
     */
    List<BidItemSupAssign> selectChildsBidItemsupAssign(BidItemSupAssign bidItemSupAssign);

    /**
     * 根据招标ID、供应商ID和竞价行ID删除分配关系
     *
     * @param bidHeaderId       招标单头
     * @param companyId         供应商ID
     * @param bidLineItemIds    竞价行ID
     */
    void deleteByBidLineItemId(Long bidHeaderId,
                               Long companyId, List<Long> bidLineItemIds);
}
