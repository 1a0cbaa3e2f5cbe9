package org.elvivan.source.bid.domain.service;

import java.util.List;

import org.hzero.boot.imported.domain.entity.ImportData;
import org.elvivan.source.bid.api.dto.BidHeaderDTO;
import org.elvivan.source.bid.api.dto.BidLineItemDTO;
import org.elvivan.source.bid.domain.entity.BidHeader;
import org.elvivan.source.bid.domain.entity.BidLineItem;

/**
 * 招投标行domain层接口类
 */
public interface IBidLineItemDomainService {

    /**
     * 新增或更新物品行
     *
     * @param tenantId    租户Id
     * @param bidHeaderId 招投标头Id
     * @param headerItems 物品信息
     */
    List<BidLineItem> insertOrUpdateBidLineItem(Long tenantId, Long bidHeaderId, List<BidLineItem> headerItems);

    /**
     * 保存物品与供应商的分配关系
     *
     * @param lineItems
     */
    void insertItemSupplierAssign(List<BidLineItem> lineItems);

    /**
     * 删除已有物品与供应商的分配关系
     *
     * @param bidsHeaderId
     */
    void deleteItemSupplierAssign(List<BidLineItem> bidsHeaderId);

    /**
     * 根据招标单头删除分配数据
     *
     * @param bidHeader
     */
    void deleteItemsSupplierAssignByBidHeader(BidHeaderDTO bidHeader);

    /**
     * 根据招投标头删除物品、分配数据
     *
     * @param bidHeader
     */
    void deteleItemsByBidHeader(BidHeaderDTO bidHeader);

    /**
     * 招标单头保存时保存分配信息
     *
     * @param tenantId
     * @param bidHeader
     * @param headerItems
     */
    void insertOrUpdateBidLineItemBySaveFullHeader(Long tenantId, BidHeader bidHeader, List<BidLineItem> headerItems);

    /**
     * 更新物品项
     *
     * @param bidHeaderId
     */
    void revertRoundFlagInLine(Long bidHeaderId);

    /**
     * @Description 初始化物品为再次询价
     * @param [items, tenantId]
     * @return void
     */
    void initItemForInquiryAgain(List<BidLineItem> items, Long tenantId);

    /**
    * 验证招标物品数据
    *
    * @param bidLineItemDTO bidLineItemDTO
    * @return boolean
    */
   public boolean checkData(BidLineItemDTO bidLineItemDTO, ImportData importData);

    /**
     * 数据预处理，当为update情况时，需要从数据库中查出当前记录，替换为此dto
     * @param bidLineItems
     * @param tenantId
     * @return
     */
    public BidLineItem preData(BidLineItemDTO bidLineItems, long tenantId);

    /**
     * 开始投标，初始化报价明细行
     *
     * @param bidHeader
     * @param bidLineItems
     */
    void initQuotationDetail(BidHeader bidHeader, List<BidLineItem> bidLineItems);


}
