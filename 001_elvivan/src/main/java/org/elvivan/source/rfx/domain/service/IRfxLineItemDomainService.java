/*
 * Declares the line-item operations of an RFX: reading a header's items, resetting items and round
 * flags, building and checking one item from an import row, and saving new or changed items. It
 * also covers writing item codes back, checking them for repeats, and the item-side steps of
 * purchase execution and printing, such as holding, releasing and cancelling lines and assigning
 * suppliers to items. The import-related methods share RfxLineItemDTO: preData turns one into an
 * RfxLineItem with a tenant and a caller-chosen temporary line number, and checkData returns
 * whether it passes, given the ImportData record of that row.
 */
package org.elvivan.source.rfx.domain.service;

import java.util.List;

import org.hzero.boot.imported.domain.entity.ImportData;
import org.elvivan.source.rfx.api.dto.RfxLineItemDTO;
import org.elvivan.source.rfx.domain.entity.RfxHeader;
import org.elvivan.source.rfx.domain.entity.RfxLineItem;

/**
 * Except for selectItemListByHeaderId, preData, checkData and insertOrUpdateLineItemList, every
 * operation returns nothing and shows its effect only through what it changes.
 * updateItemSupplierAssign takes its third argument as a single Long, and matchRestrictFlag
 * answers with a boolean for a header id alone.
 */
public interface IRfxLineItemDomainService {

    /**
     * 更新工序的是否物料分类限制标志
     *
     * @param rfxLineItemList rfxLineItemList
     * @param rfxHeaderId     rfxHeaderId
     */
    void initItemForInquiryAgain(List<RfxLineItem> rfxLineItemList, Long rfxHeaderId);

    /**
     * 查询出行信息并且放入Cache中
     *
     * @param rfxHeaderId rfxHeaderId
     * @return 行信息
     */
    List<RfxLineItem> selectItemListByHeaderId(Long rfxHeaderId);

    /**
     * 轮次删除时,回退行是否有轮标志
     *
     * @param rfxHeaderId rfxHeaderId
     */
    void revertRoundFlagInLine(Long rfxHeaderId);

    /**
     * 构建一个新的 rfxLineItem
     * @param rfxLineItemDTO 临时对象
     * @param tenantId 租户id
     * @param tempLineNum 临时行号
     * @return rfxLineItem
     */
    RfxLineItem preData(RfxLineItemDTO rfxLineItemDTO, Long tenantId, long tempLineNum);

    /**
     * 校验数据
     * @param rfxLineItemDTO 临时对象
     * @param importData 导入数据
     * @return 是否通过校验
     */
    boolean checkData(RfxLineItemDTO rfxLineItemDTO, ImportData importData);

    /**
     * 保存操作
     * 1.获取当前导入数据的praLineLocation
     * 2.lineNum若为空需要新增行，若不为空需要修改行
     * @param rfxHeader rfxHeader
     * @param rfxLineItemList rfxLineItemList
     * @return List<RfxLineItem>
     */
    List<RfxLineItem> insertOrUpdateLineItemList(RfxHeader rfxHeader, List<RfxLineItem> rfxLineItemList);

    /**
     * 插入供应商和物品的分配
     *
     * @param lineItemList lineItemList
     */
    void insertItemSupplierAssign(List<RfxLineItem> lineItemList);

    /**
     * 批量采购执行/打印行信息插入
     *
     * @param rfxLineItemList rfxLineItemList
     */
    void batchPurchaseExecutionInLine(List<RfxLineItem> rfxLineItemList);

    /**
     * 单寻源打印校验
     * 1.行进行锁定
     * 2.采购订单暂挂标志进行赋值
     *
     * @param rfxHeader       rfxHeader
     * @param lineItemUpdates lineItemUpdates
     */
    void batchHoldPrLines(RfxHeader rfxHeader, List<RfxLineItem> lineItemUpdates);

    /**
     * 回写行code
     *
     * @param rfxLineItemList rfxLineItemList
     */
    void insertItemCodeBack(List<RfxLineItem> rfxLineItemList);

    /**
     * 校验行号code是否重复
     *
     * @param rfxLineItemList rfxLineItemList
     */
    void validCodeRepeat(List<RfxLineItem> rfxLineItemList);

    /**
     * 采购执行/打印关闭前更新
     *
     * @param rfxHeaderId     rfxHeaderId
     * @param lineItemUpdates lineItemUpdates
     */
    void batchCancelLines(Long rfxHeaderId, List<RfxLineItem> lineItemUpdates);

    /**
     * 全面寻源打印校验
     *
     * @param rfxHeader       rfxHeader
     * @param lineItemUpdates lineItemUpdates
     */
    void batchReleasePrLines(RfxHeader rfxHeader, List<RfxLineItem> lineItemUpdates);

    /**
     * 初始化重新发起询价的报名信息
     *
     * @param rfxHeader       rfxHeader
     * @param rfxLineItemList rfxLineItemList
     */
    void initQuotationDetail(RfxHeader rfxHeader, List<RfxLineItem> rfxLineItemList);

    /**
     * 从打印和采购执行改动的过程进行检查
     *
     * @param rfxLineItemList   rfxLineItemList
     * @param rfxHeaderId       rfxHeaderId
     * @param rfxQuotationLines rfxQuotationLines
     */
    void updateItemSupplierAssign(List<RfxLineItem> rfxLineItemList, Long rfxHeaderId, Long rfxQuotationLines);

    /**
     * 判断当前限制的是供应商还是品类，然后返回标志
     *
     * @param rfxHeaderId 询价头rfxHeaderId
     * @return 返回标志
     */
    boolean matchRestrictFlag(Long rfxHeaderId);
}
