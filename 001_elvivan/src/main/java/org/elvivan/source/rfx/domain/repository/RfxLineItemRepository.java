/*
 * Declares storage access for inquiry line items (RfxLineItem). It adds to BaseRepository's
 * generic CRUD three kinds of method: paged and unpaged line queries, line-number and item-number
 * lookups, and price-history queries used while bargaining. It also declares tenant-scoped lookups
 * for units, categories, organizations, items and taxes. Paged variants take a PageRequest and
 * return a Page, while the unpaged overload of listRfxLineItem returns a plain list for the same
 * filter entity. Most line queries are keyed by rfxHeaderId, so line items are grouped under one
 * inquiry header. The Set-returning lookups collapse duplicates and promise no order.
 */
package org.elvivan.source.rfx.domain.repository;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.math.BigDecimal;
import java.util.List;
import java.util.Set;

import org.hzero.mybatis.base.BaseRepository;
import org.elvivan.source.rfx.api.dto.BargainNavigntion;
import org.elvivan.source.rfx.api.dto.ItemDTO;
import org.elvivan.source.rfx.api.dto.RfxItemBargainAssistantDTO;
import org.elvivan.source.rfx.api.dto.RfxLineItemDTO;
import org.elvivan.source.rfx.api.dto.SupplierQuotationPriceDTO;
import org.elvivan.source.rfx.api.dto.TaxDTO;
import org.elvivan.source.rfx.domain.entity.RfxHeader;
import org.elvivan.source.rfx.domain.entity.RfxLineItem;
import org.elvivan.source.rfx.domain.entity.RfxQuotationLine;
import org.elvivan.source.share.domain.entity.SourceTemplate;

public interface RfxLineItemRepository extends BaseRepository<RfxLineItem> {

    /**
     * 询价单行分页查询询价单行服务
     * @param pageRequest
     * @param rfxLineItem
     * @return
     */
    Page<RfxLineItemDTO> listRfxLineItem(PageRequest pageRequest, RfxLineItem rfxLineItem);

    /**
     * 询价单行查询询价单行信息
     * @param rfxLineItem
     * @return
     */
    List<RfxLineItemDTO> listRfxLineItem(RfxLineItem rfxLineItem);

    /**
     * 供应商询价单明细 供应商ID
     * @param pageRequest
     * @param rfxLineItem
     * @return
     */
    Page<RfxLineItemDTO> supplierRfxLineItems(PageRequest pageRequest, RfxLineItem rfxLineItem);

    /**
     * 根据询价单Id查询询价单行信息
     * @param rfxHeaderId
     * @return
     */
    List<RfxLineItem> listRfxItemByHeaderId(Long rfxHeaderId);

    /**
     * 单据头查询行中最大行号
     *
     * @param rfxHeaderId 单据头Id
     * @return 单据中行号的最大值
     */
    Long selectMaxLineNum(Long rfxHeaderId);

    /**
     * 多条件查询询价单行中有询价单报价的数量
     * @param lineItemIds
     * @param quotationLineIds
     * @param companyIds
     * @return
     */
    List<RfxLineItem> selectQuotationQuantity(List<Long> lineItemIds,
                                              List<Long> quotationLineIds,
                                              List<Long> companyIds);

    /**
     * @Description 是否触发延期（询价行结束日期 > 单据结束日期）返回true时触发延期
     * @param originRfxLineItem 询价行更新信息
     * @param originRfxQuotationLine 询价报价行更新信息
     * @return true/false
     */
     boolean whetherToTriggerDelay(RfxLineItem originRfxLineItem, RfxQuotationLine originRfxQuotationLine, RfxHeader rfxHeaderForUpdate, SourceTemplate sourceTemplate);

    /**
     * 按照行号顺序查询询价单行
     * @param rfxLineItem
     * @return
     */
    List<RfxLineItem> selectSequenceRfxLineItem(RfxLineItem rfxLineItem);

    /**
     * 更新行询价明细信息
     * @param rfxLineItem
     * @return
     */
    RfxLineItem updateMaxQuotationEndDate(RfxLineItem rfxLineItem);

    /**
     * 物料供应商最近一次采购价
     * @param rfxHeaderId
     * @return
     */
    List<RfxItemBargainAssistantDTO> itemSupplierLastPriceQuery(Long rfxHeaderId);

    /**
     * 物料供应商历史价格
     * @param lineItemId
     * @param pageRequest
     * @return
     */
    List<SupplierQuotationPriceDTO> itemSupplierHistoryPriceQuery(Long lineItemId,
                                                                  PageRequest pageRequest);


    /**
     * 物料供应商报价轮次分页查询
     * @param lineItemId
     * @return
     */
    Page<SupplierQuotationPriceDTO> itemSupplierHistoryRoundPriceQuery(Long lineItemId,
                                                                        PageRequest pageRequest);

    /**
     * Updates one line item from itemData; batchUpdateItemOptional takes a list of the same entity
     * to update several lines in one call.
     */
    void updateItemOptional(RfxLineItem itemData);

    /**
     * 使用单位为空查询
     * @param enabledFlag
     * @return
     */
    Long selectUnit(String enabledFlag, Long tenantId);

    Integer selectRelations(RfxLineItemDTO rfxLineItemDTO);

    /**
     * Argument order is tenantId then enabledFlag, the reverse of selectUnit and selectCategory;
     * because the types differ, a swapped call fails to compile.
     */
    Long selectUom(Long tenantId, String enabledFlag);

    Long selectCategory(String enabledFlag, Long tenantId);

    /**
     * Returns ids as a list, unlike selectCategory, which returns a single Long.
     */
    List<Long> selectCategoryByItemCode(String itemCode, Long tenantId);

    void batchUpdateItemOptional(List<RfxLineItem> itemData);

    Long selectOrganization(String enabledFlag, Long tenantId);

    Long selectItem(String enabledFlag, Long tenantId);

    Long selectTax(String enabledFlag, Long tenantId);

    /**
     * 询价单行信息无料号自建生成的询价单明细列表
     * @param rfxHeaderId
     * @param lineItem
     * @return
     */
    List<RfxLineItemDTO> queryLineItemCodeless(Long rfxHeaderId,RfxLineItemDTO lineItem);

    /**
     * Counts codeless lines for one header, narrowed by tenant and by the given quotation line
     * ids; queryLineItemCodeless is the list-returning counterpart.
     */
    Long queryLineItemCodelessCount(Long rfxHeaderId, Long tenantId, List<Long> quotationLineIds);


    List<RfxLineItem> queryLineItemCreated(Long rfxHeaderId, Long quotationLineId);

    List<BargainNavigntion> listBargainItems(BargainNavigntion bargainNavigntion);

    RfxLineItem getItemInfoByItemId(RfxLineItem rfxLineItem);

    // 根据询价单ID查询所有行项目的 itemNum
    Set<Long> selectAllItemNum(Long sourceHeaderId, Long tenantId);


    // 根据询价单ID查询所有行项目的itemNumber
    Set<Integer> selectAllItemNumber(Long rfxHeaderId, Long tenantId);

    /**
     * This and the tenant lookups below take only organizationId and return Set<String>, so
     * duplicate values collapse and no ordering is promised.
     */
    Set<String> selectTenantOuIds(Long organizationId);

    Set<String> selectTenantInvOrgs(Long organizationId);

    /**
     * Takes a dataId besides the organization id; results are distinct strings.
     */
    Set<String> selectTenantData(Long organizationId, String dataId);

    Set<String> selectTenantItemCode(Long organizationId);

    Set<String> selectTenantTaxCode(Long organizationId);

    /**
     * Looks up by quotation header id but returns RfxQuotationLine rows, not RfxLineItem.
     */
    List<RfxQuotationLine> selectRfxLineItemByQuotationHeaderId(Long rfxQuotationHeaderId);

    /**
     * Paged like listRfxLineItem: the PageRequest sets page and size, and ItemDTO carries the
     * filter.
     */
    Page<ItemDTO> pagePartnerItemDim(PageRequest pageRequest, ItemDTO condition);

    /**
     * Returns the tax as a BigDecimal looked up by id; selectTaxDTO looks a tax up by code
     * instead.
     */
    BigDecimal selectTaxById(Long taxId);

    /**
     * tenantId is a primitive long, so passing a null Long throws NullPointerException on unboxing
     * before the query runs.
     */
    TaxDTO selectTaxDTO(String taxCode, long tenantId);
}
