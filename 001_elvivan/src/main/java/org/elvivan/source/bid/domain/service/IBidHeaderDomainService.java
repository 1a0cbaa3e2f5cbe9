/*
 * Declares the bid header's domain operations: resetting a header, its items or its suppliers back
 * to the create state, building bid line items from purchase requisition lines, and changing those
 * requisition lines in batches by execution, hold, cancel or release. The list that
 * createBidLineItem returns is the same type the batch requisition methods take. Two more
 * operations send password mail to openers and reminders before the quotation end time.
 */
package org.elvivan.source.bid.domain.service;

import java.util.List;

import org.elvivan.source.bid.domain.entity.BidHeader;
import org.elvivan.source.bid.domain.entity.BidLineItem;
import org.elvivan.source.share.domain.vo.PrLineVO;

/**
 * A tenant id is a separate argument only for the revert-item, revert-supplier, create-item and
 * cancel operations. The other operations receive no tenant id.
 */
public interface IBidHeaderDomainService {
    /**
     * 重置头
     *
     * @param targetBidHeaderVO 招投标头对象
     */
    void revertHeaderToCreate(BidHeader targetBidHeaderVO);

    /**
     * 重置物品为新建
     *
     * @param tenantId        租户Id
     * @param targetBidHeader 招标单头
     */
    void revertItemToCreate(Long tenantId, BidHeader targetBidHeader);

    /**
     * 重置供应商为新建
     *
     * @param tenantId 租户Id
     */
    void revertSupplierToCreate(Long tenantId);

    /**
     * 创建招标项
     *
     * @param bidHeader 招标头
     * @param tenantId  租户ID
     * @param prLines   采购申请行
     * @return 招投标行
     */
    List<BidLineItem> createBidLineItem(BidHeader bidHeader, Long tenantId, List<PrLineVO> prLines);

    /**
     * 提交审批，批量采购执行,改变采购申请行状态
     *
     * @param bidLineItemList 招标行
     */
    void batchPurchaseExecutionInLine(List<BidLineItem> bidLineItemList);

    /**
     * 批量暂挂采购申请行
     *
     * @param bidHeader       招标单头
     * @param bidLineItemList 招标行
     */
    void batchHoldPrLine(BidHeader bidHeader, List<BidLineItem> bidLineItemList);

    /**
     * 批量取消采购申请行
     *
     * @param tenantId 租户ID
     * @param itemList 招标项
     */
    void batchCancelLines(Long tenantId, List<BidLineItem> itemList);

    /**
     * 批量释放暂挂的采购申请
     *
     * @param bidHeader 招标单头
     * @param itemList  招标项
     */
    void batchReleasePrLines(BidHeader bidHeader, List<BidLineItem> itemList);

    /**
     * 发送开标密码信息到开标人
     */
    void sendOpenPasswordMailToOpener();

    /**
     * 报价截至前一天发送标书提示邮件
     *
     * @param messageCode
     */
    void quoEndTimeSentMessage(Integer messageCode);

}
