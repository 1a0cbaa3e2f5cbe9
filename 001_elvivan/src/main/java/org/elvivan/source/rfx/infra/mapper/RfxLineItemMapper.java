/*
 * Declares MyBatis reads over RFx line items, on top of generic RfxLineItem CRUD. These cover
 * buyer-side and supplier-side item lists, lookups by ids, header or quotation header, the highest
 * line number, bargain and price-history data, and partner item dimension checks. Other lookups
 * turn a code plus a tenant into an id for an OU, inventory organization, item, tax, unit of
 * measure or category, and a null result means the code was not found. Further queries return
 * per-tenant code sets. Set-returning methods collapse duplicate values, and list-returning ones
 * give an empty list when nothing matches.
 */
package org.elvivan.source.rfx.infra.mapper;

import io.choerodon.mybatis.common.BaseMapper;

import java.math.BigDecimal;
import java.util.List;
import java.util.Set;

import org.apache.ibatis.annotations.Param;
import org.elvivan.source.rfx.api.dto.BargainNavigntion;
import org.elvivan.source.rfx.api.dto.ItemDTO;
import org.elvivan.source.rfx.api.dto.RfxItemBargainAssistantDTO;
import org.elvivan.source.rfx.api.dto.RfxLineItemDTO;
import org.elvivan.source.rfx.api.dto.SupplierQuotationPriceDTO;
import org.elvivan.source.rfx.api.dto.TaxDTO;
import org.elvivan.source.rfx.domain.entity.RfxHeader;
import org.elvivan.source.rfx.domain.entity.RfxLineItem;
import org.elvivan.source.rfx.domain.entity.RfxQuotationLine;

/**
 * (RfxLineItem)应用Mapper
 */
public interface RfxLineItemMapper extends BaseMapper<RfxLineItem> {


    /**
     * 分页
     *
     * @param rfxLineItem 物料dto
     * @return 物料list
     */
    List<RfxLineItemDTO> listRfxLineItem(RfxLineItem rfxLineItem);

    /**
     * @param rfxLineItem
     * @return java.util.List<org.elvivan.source.rfx.api.dto.RfxLineItemDTO>
     * @description 供应商端查询竞价物料列表
     */
    List<RfxLineItemDTO> supplierRfxLineItems(RfxLineItem rfxLineItem);

    /**
     * 根据询价单物料ID 查询询价物料
     *
     * @param itemIds
     * @return
     */
    List<RfxLineItem> selectByItemIds(@Param("itemIds") String itemIds);

    /**
     * This is a single unannotated Long, so MyBatis lets the statement refer to it under any
     * placeholder name. The Java name quotationHeaderId does not constrain the SQL.
     */
    List<RfxLineItem> listRfxItemByHeaderId(Long quotationHeaderId);

    /**
     * Returns a boxed Long that is null when the statement yields no row or value. Unboxing it
     * without a check throws NullPointerException.
     */
    Long selectMaxLineNumWithoutFlex(@Param("rfxHeaderId") Long rfxHeaderId);

    /**
     * 根据询价单id获取最小投标价格
     *
     * @param rfxLineItemIds 询价单Id
     * @return 最小投标价格
     */
    List<RfxLineItem> selectQuotationQuantity(@Param("rfxLineItemIds") List<Long> rfxLineItemIds,
                                              @Param("quotationLineIds") List<Long> quotationLineIds,
                                              @Param("quotationHeaderIds") List<Long> quotationHeaderIds);

    /**
     * Description 获取所有状态下的Line定单信息（根据当前报价单查询）
     *
     * @params [rfxQuotationLineList, rfxHeader]
     * @return java.util.List<RfxLineItem>
     *
     */
    List<RfxLineItem> selectRfxQuotationLineItemIds(@Param("rfxQuotationLineList") List<RfxQuotationLine> rfxQuotationLineList,
                                                                        @Param("rfxHeader") RfxHeader rfxHeader);
    /**
     * Description 由referenceIds 获取所有状态下的Line定单信息
     *
     * @params [referenceIds]
     * @return java.util.List<RfxLineItem>
     *
     */
    List<RfxLineItem> selectRfxLineItemByIds(@Param("rfxLineItemIds") List<Long> rfxLineItemIds);

    /**
     * Combines an item, its header and an auctionDirection string. The statement reaches item and
     * header fields through the rfxLineItem. and rfxHeader. prefixes. Only one RfxQuotationLine
     * may result, otherwise MyBatis throws.
     */
    RfxQuotationLine selectItemLineQuotationFirst(@Param("rfxLineItem") RfxLineItem rfxLineItem,
                                                  @Param("rfxHeader") RfxHeader rfxHeader, @Param("auctionDirection")String auctionDirection);

    /**
     * The entity is bound under the name rfxLineItem, so the statement reads its fields as
     * rfxLineItem.property rather than bare names.
     */
    List<RfxLineItem> selectSequenceRfxLineItem(@Param("rfxLineItem") RfxLineItem rfxLineItem);

    /**
     * 根据询价单行ID，修改最大报价结束时间
     * @param rfxLineItem
     * @return
     */
    RfxLineItem updateMaxQuotationEndDate(RfxLineItem rfxLineItem);

    /**
     * Keyed on the header id only, whereas queryItemAssistant takes a single rfxLineItemId.
     */
    List<RfxItemBargainAssistantDTO> itemSupplierLastPriceQuery(@Param("rfxHeaderId") Long rfxHeaderId);

    List<SupplierQuotationPriceDTO> itemSupplierHistoryPriceQuery(Long supplierCompanyId);

    /**
     * Both history price queries take only supplierCompanyId, with no tenant or item argument.
     * They differ in their mapped statement, not in their inputs.
     */
    List<SupplierQuotationPriceDTO> itemSupplierHistoryRoundPriceQuery(Long supplierCompanyId);

    List<RfxItemBargainAssistantDTO> queryItemAssistant(Long rfxLineItemId);

    /**
     * SRM对接生产同步OU
     *
     * @param ouCode ouCode
     * @param tenantId tenantId
     * @return Long ouId
     */
    Long selectUnit(@Param("ouCode") String ouCode, @Param("tenantId") Long tenantId);

    /**
     * SRM对接生产同步库存组织
     *
     * @param invOrganizationCode invOrganizationCode
     * @param tenantId             tenantId
     * @return Long invOrganizationId
     */
    Long selectOrganization(@Param("invOrganizationCode") String invOrganizationCode, @Param("tenantId") Long tenantId);

    /**
     * SRM对接生产同步物料
     *
     * @param itemCode itemCode
     * @param tenantId tenantId
     * @return Long itemId
     */
    Long selectItem(@Param("itemCode") String itemCode, @Param("tenantId") Long tenantId);

    /**
     * SRM对接生产同步税率
     *
     * @param taxCode taxCode
     * @param tenantId tenantId
     * @return Long taxId
     */
    Long selectTax(@Param("taxCode") String taxCode, @Param("tenantId") Long tenantId);

    /**
     * 查询 ou_id 和 inv_organization_id、 item_id 和 inv_organization_id是否存在
     *
     * @param rfxLineItemDTO rfxLineItemDTO
     * @return Integer count
     */
    Integer selectRelations(RfxLineItemDTO rfxLineItemDTO);

    /**
     * 获取unitId
     * @param tenantId
     * @param uomCode
     * @return
     */
    Long selectUom(@Param("tenantId") Long tenantId, @Param("uomCode") String uomCode);

    /**
     * SRM对接生产同步-cost-center-type
     *
     * @param itemCategoryCode itemCategoryCode
     * @param tenantId tenantId
     * @return Long categoryId
     */
    Long selectCategory(@Param("itemCategoryCode") String itemCategoryCode, @Param("tenantId") Long tenantId);

    /**
     * 根据物料编码查询品类ID
     *
     * @param itemCode
     * @param tenantId
     * @return
     */
    List<Long> selectCategoryByItemCode(@Param("itemCode") String itemCode, @Param("tenantId") Long tenantId);

    /**
     * Lists line items through the unannotated DTO's properties, while queryLineItemCodelessCount
     * takes explicit ids instead.
     */
    List<RfxLineItemDTO> queryLineItemCodeless(RfxLineItemDTO rfxLineItemDTO);

    /**
     * The id list is bound as rfxLineItemIdList. The count comes back as a boxed Long, so check it
     * for null before comparing it with zero.
     */
    Long queryLineItemCodelessCount(@Param("tenantId") Long tenantId, @Param("rfxHeaderId") Long rfxHeaderId,
                                    @Param("rfxLineItemIdList") List<Long> rfxLineItemIdList);

    /**
     * 新建物料行状态查询
     *
     * @param tenantId    tenantId
     * @param rfxHeaderId rfxHeaderId
     * @return
     */
    List<RfxLineItem> queryLineItemCreated(@Param("tenantId") Long tenantId, @Param("rfxHeaderId") Long rfxHeaderId);

    /**
     * The BargainNavigntion argument is bound under the name rfxLineItemDTO, so the statement
     * reaches its fields as rfxLineItemDTO.property even though the type is not a line item DTO.
     */
    List<BargainNavigntion> listBargainItems(@Param("rfxLineItemDTO") BargainNavigntion bargainNavigntion);

    /**
     * Returns one RfxLineItem. More than one matching row makes MyBatis throw rather than pick
     * one.
     */
    RfxLineItem getItemInfoByItemId(@Param("rfxLineItem") RfxLineItem rfxLineItem);

    /**
     * 前端点击新增、保存时校验物料行号不能重复
     *
     * @param tenantId
     * @param rfxHeaderId
     * @return
     */
    Set<Long> selectAllItemNum(@Param("tenantId") Long tenantId,
                               @Param("rfxHeaderId") Long rfxHeaderId);

    /**
     * 查询询价单物料行序号
     *
     * @param tenantId
     * @param rfxHeaderId
     * @return
     */
    Set<Integer> selectAllItemNumber(@Param("tenantId") Long tenantId,
                                     @Param("rfxHeaderId") Long rfxHeaderId);

    /**
     * 查询所有申请单行OU
     *
     * @param tenantId
     * @return
     */
    Set<String> selectTenantOuIds(@Param("tenantId") Long tenantId);

    /**
     * 查询所有申请单行 库存组织
     *
     * @param tenantId
     * @return
     */
    Set<String> selectTenantInvOrgs(@Param("tenantId") Long tenantId);

    /**
     * 查询所有申请单行物料
     *
     * @param tenantId
     * @return
     */
    Set<String> selectTenantItemCode(@Param("tenantId") Long tenantId);

    /**
     * 查询所有申请单行税组
     *
     * @param tenantId
     * @return
     */
    Set<String> selectTenantTaxCode(@Param("tenantId") Long tenantId);

    /**
     * 根据报价单头ID查询物料行
     *
     * @param quotationHeaderId
     * @return
     */
    List<RfxQuotationLine> selectRfxLineItemByQuotationHeaderId(@Param("quotationHeaderId") Long quotationHeaderId);

    List<ItemDTO> listPartnerItemDim(ItemDTO itemDTO);

    /**
     * Same ItemDTO argument and list result as listPartnerItemDim, but a separate mapped
     * statement, so the two can filter differently.
     */
    List<ItemDTO> getPartnerItemDim(ItemDTO itemDTO);

    /**
     * Returns a boxed Integer, which is null if the statement yields no row.
     */
    Integer checkPartnerItemDim(RfxLineItemDTO rfxLineItemDTO);

    /**
     * Reads one tax value by id as a BigDecimal, or null when no row matches.
     */
    BigDecimal selectTaxById(Long taxId);

    TaxDTO selectTaxDTO(String taxRateCode, long tenantId);
}
