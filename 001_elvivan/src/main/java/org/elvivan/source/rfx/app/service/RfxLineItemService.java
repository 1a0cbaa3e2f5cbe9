package org.elvivan.source.rfx.app.service;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.List;

import org.elvivan.source.rfx.api.dto.BargainNavigntion;
import org.elvivan.source.rfx.api.dto.CheckPriceHeaderDTO;
import org.elvivan.source.rfx.api.dto.ItemDTO;
import org.elvivan.source.rfx.api.dto.RfxLineItemDTO;
import org.elvivan.source.rfx.domain.entity.RfxHeader;
import org.elvivan.source.rfx.domain.entity.RfxLineItem;
import org.elvivan.source.share.api.dto.SourceProjectDTO;

/**
 * 询价行：物料信息 应用服务
 *
 */
public interface RfxLineItemService {

    /**
     * 查询询价明细
     *
     * @param pageRequest  分页
     * @param rfxLineItem  Rfx行信息
     * @param rfxHeaderId  询价单头Id
     * @return Page<RfxLineItemDTO>
     */
    Page<RfxLineItemDTO> listRfxLineItem(PageRequest pageRequest, RfxLineItem rfxLineItem, Long rfxHeaderId);

    /**
     * 更新询价单-明细
     * 保持对queryStringBargaining所在字段的非干预性
     * @param organizationId   租户Id
     * @param rfxHeaderId   询价单Id
     * @param rfxItemList   流水
     * @return List<RfxLineItem>
     */
    List<RfxLineItem> createOrUpdateLineItemList(Long organizationId, Long rfxHeaderId, List<RfxLineItem> rfxItemList);

    /**
     * 更新询价单-明细
     * 保持对queryStringBargaining所在字段的非干预性
     * @param organizationId   租户Id
     * @param rfxHeaderId   询价单Id
     * @param rfxItemList   流水
     * @return List<RfxLineItemDTO>
     */
    List<RfxLineItemDTO> createOrUpdate(Long organizationId, Long rfxHeaderId, List<RfxLineItem> rfxItemList);

    /**
     * 流水删除
     *
     * @param rfxItemList 询价行信息
     * @return List<RfxLineItem>
     */
    List<RfxLineItem> deleteRfxLineItemList(List<RfxLineItem> rfxItemList);

    /**
     * 更具主键查询
     *
     * @param rfxLineItemId 主键
     * @return RfxLineItem
     */
    RfxLineItem selectByPrimaryKey(Long rfxLineItemId);

    /**
     * 更具主键查询Dto
     *
     * @param rfxLineItemId 主键
     * @return 询价流水明细DTO
     */
    RfxLineItemDTO selectDTOByPrimaryKey(Long rfxLineItemId);

    /**
     * 更具头Id查询
     *
     * @param rfxHeaderId 头Id
     * @return List<RfxLineItem>
     */
    List<RfxLineItem> listRfxItemByHeaderId(Long rfxHeaderId);

    /**
     * 头无物料流水查询
     *
     * @param organizationId   租户Id
     * @param rfxLineItemDTO Rfx头查询条件
     * @return List<RfxLineItemDTO>
     */
    List<RfxLineItemDTO> queryLineItemCodeless(Long organizationId, RfxLineItemDTO rfxLineItemDTO);

    /**
     * 查询头无物料流水数量
     *
     * @param organizationId   租户Id
     * @param rfxHeaderId Rfx头Id
     * @param lineItemIds Ids
     * @return 数量
     */
    Long queryLineItemCodelessCount(Long organizationId, Long rfxHeaderId, List<Long> lineItemIds);

    /**
     * 新增一条行
     * @param organizationId
     * @param rfxHeaderDto
     */
    void createItem(Long organizationId, CheckPriceHeaderDTO rfxHeaderDto);

    /**
     * 新增/修改的明细列表
     * @param requestType
     * @param organizationId
     * @param rfxItemList
     * @return
     */
    List<RfxLineItem> createItemList(String requestType, Long organizationId, List<RfxLineItem> rfxItemList);

    /**
     * 查询议价明细
     *
     * @param bargainNavigntion 议价询价单明细查询
     * @return List<BargainNavigntion>
     */
    List<BargainNavigntion> listBargainItems(BargainNavigntion bargainNavigntion);

    /**
     * 询价单发布询价前校验：询价单明细数量、询价数量是否超出采购申请数量
     *
     * @param organizationId 租户ID
     * @param rfxHeaderId 询价单头ID
     */
    void checkRfxSuppliers(Long organizationId, Long rfxHeaderId);

    /**
     * 根据项目管理 中标确认信息创建 询价流水明细
     *
     * @param organizationId
     * @param rfxHeader
     * @param sourceProjectDTO
     * @return 询价流水明细
     */
    List<RfxLineItem> createLineItemFromProject(Long organizationId, RfxHeader rfxHeader, SourceProjectDTO sourceProjectDTO);

    /**
     * 供应商侧物料库分页查询
     * @param pageRequest
     * @param itemVO
     * @return
     */
    Page<ItemDTO> pagePartnerItemDim(PageRequest pageRequest, ItemDTO itemVO);

}
