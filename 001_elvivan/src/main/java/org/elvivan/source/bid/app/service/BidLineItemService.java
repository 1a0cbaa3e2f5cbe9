package org.elvivan.source.bid.app.service;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.List;

import org.elvivan.source.bid.api.dto.BidLineItemDTO;
import org.elvivan.source.bid.api.dto.ChangeItemsDTO;
import org.elvivan.source.bid.domain.entity.BidHeader;
import org.elvivan.source.bid.domain.entity.BidLineItem;
import org.elvivan.source.share.api.dto.EvaluateSectionDTO;
import org.elvivan.source.share.api.dto.SourceProjectDTO;

/**
 * 招标单行Service
 */
public interface BidLineItemService {

    /**
     * 标段分页查询
     *
     * @param pageRequest pageRequest
     * @param bidLineItem bidLineItem
     * @param tenantId tenantId
     * @return Page<BidLineItemDTO>
     */
    Page<BidLineItemDTO> listBidLineItem(PageRequest pageRequest, BidLineItem bidLineItem, Long tenantId);

    /**
     * 标段不分页查询
     *
     * @param bidLineItem
     * @return
     */
    List<BidLineItemDTO> listBidLineItem(BidLineItem bidLineItem);

    /**
     * 插入或更新
     *  @param bidHeaderId
     * @param tenantId
     * @param bidLineItemList
     * @return
     */
    List<BidLineItem> insertOrUpdateBidLineItem(Long bidHeaderId, Long tenantId, List<BidLineItem> bidLineItemList);

    /**
     * 删除标段
     *
     * @param bidLineItemList
     */
    void deleteBidLineItem(List<BidLineItem> bidLineItemList);

    /**
     * 根据招标单行id和tenantId思路标段信息
     * @param bidHeaderId
     * @param tenantId
     * @param bidMemberId
     * @return List<EvaluateSectionDTO>
     */
    List<EvaluateSectionDTO> selectSectionsByBidHeaderIdAndTenantId(Long bidHeaderId, Long tenantId, Long bidMemberId);

    /**
     * 保存或更新section
     *
     * @param bidHeaderId headerId
     * @param tenantId tenantId
     * @param bidLineItemDTO bidLineItemDTO
     * @return BidLineItem
     */
    BidLineItem saveOrUpdateSection(Long bidHeaderId, Long tenantId, BidLineItem bidLineItemDTO);

    /**
     * 根据bidLineItemId查询section
     *
     * @param bidHeaderId
     * @param tenantId
     * @param bidLineItemId
     * @return
     */
    BidLineItemDTO selectOneSection(Long bidHeaderId, Long tenantId, Long bidLineItemId);

    /**
     * 删除section
     *
     * @param bidHeaderId
     * @param tenantId
     * @param bidLineItemId
     */
    void deleteSectionById(Long bidHeaderId, Long tenantId, Long bidLineItemId);

    /**
     * section与items之间操作
     *
     * @param changeItemsDTO changeItemsDTO
     */
    ChangeItemsDTO changeItems(Long orgId, Long bidHeaderId, ChangeItemsDTO changeItemsDTO);

    /**
     * 根据bidHeaderId,tenantId,bidLineItemId,itemIds查询
     *
     * @param bidHeaderId
     * @param tenantId
     * @param bidLineItemId
     * @param itemIds
     * @return
     */
    List<BidLineItem> selectBidLineItemsByIdsAndSectionId(Long bidHeaderId, Long tenantId, Long bidLineItemId, List<Long> itemIds);

    /**
     * 从项目中创建招标单时触发，复制物料信息
     * @param tenantId 操作租户
     * @param bidHeader 招标头
     * @param sourceProjectDTO 条件dto
     * @return List<BidLineItem> 标段
     */
    List<BidLineItem> createLineItemFromProject(Long tenantId, BidHeader bidHeader, SourceProjectDTO sourceProjectDTO);
}
