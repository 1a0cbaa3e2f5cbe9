/*
 * Serves RFX line items: paged and unpaged listings, lookups from tenant-scoped codes to ids,
 * partial updates, and the rule that decides whether a quotation triggers auto-deferral. Almost
 * every method forwards to RfxLineItemMapper. Paged variants wrap the same mapper call in
 * PageHelper.doPageAndSort, so one statement serves both the paged and unpaged forms.
 * whetherToTriggerDelay holds the only real logic, and it also queries RfxQuotationLineMapper. The
 * class keeps no state beyond its injected beans.
 */
package org.elvivan.source.rfx.infra.repository.impl;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.PageHelper;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.math.BigDecimal;
import java.util.List;
import java.util.Set;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.elvivan.source.rfx.api.dto.BargainNavigntion;
import org.elvivan.source.rfx.api.dto.ItemDTO;
import org.elvivan.source.rfx.api.dto.RfxItemBargainAssistantDTO;
import org.elvivan.source.rfx.api.dto.RfxLineItemDTO;
import org.elvivan.source.rfx.api.dto.SupplierQuotationPriceDTO;
import org.elvivan.source.rfx.api.dto.TaxDTO;
import org.elvivan.source.rfx.app.service.QuotationDetailService;
import org.elvivan.source.rfx.domain.entity.RfxHeader;
import org.elvivan.source.rfx.domain.entity.RfxLineItem;
import org.elvivan.source.rfx.domain.entity.RfxQuotationLine;
import org.elvivan.source.rfx.domain.repository.RfxLineItemRepository;
import org.elvivan.source.rfx.infra.mapper.RfxLineItemMapper;
import org.elvivan.source.rfx.infra.mapper.RfxQuotationLineMapper;
import org.elvivan.source.share.domain.entity.SourceTemplate;

/**
 * 询价单行项目 资源库实现
 *
 */
@Component
public class RfxLineItemRepositoryImpl extends BaseRepositoryImpl<RfxLineItem> implements RfxLineItemRepository {

    /**
     * Mapper behind nearly every method in this class.
     */
    @Autowired
    private RfxLineItemMapper itemMapper;
    /**
     * Read only by whetherToTriggerDelay, to fetch the quotation lines already on an item.
     */
    @Autowired
    private RfxQuotationLineMapper rfxQuotationLineMapper;

    @Autowired
    private QuotationDetailService quotationDetailService;

    @Override
    public Page<RfxLineItemDTO> listRfxLineItem(PageRequest pageRequest, RfxLineItem rfxLineItem) {
        return PageHelper.doPageAndSort(pageRequest, () -> itemMapper.listRfxLineItem(rfxLineItem));
    }

    @Override
    public List<RfxLineItemDTO> listRfxLineItem(RfxLineItem rfxLineItem) {
        return itemMapper.listRfxLineItem(rfxLineItem);
    }

    @Override
    public Page<RfxLineItemDTO> supplierRfxLineItems(PageRequest pageRequest, RfxLineItem rfxLineItem) {
        return PageHelper.doPageAndSort(pageRequest, () -> itemMapper.supplierRfxLineItems(rfxLineItem));
    }

    @Override
    public List<RfxLineItem> listRfxItemByHeaderId(Long headerId) {
        return itemMapper.listRfxItemByHeaderId(headerId);
    }

    @Override
    public Long selectMaxLineNum(Long rfxHeaderId) {
        return itemMapper.selectMaxLineNumWithoutFlex(rfxHeaderId);
    }

    @Override
    public List<RfxLineItem> selectQuotationQuantity(List<Long> rfxLineItemIds, List<Long> quotationLineIds, List<Long> quotationHeaderIds) {
        return itemMapper.selectQuotationQuantity(rfxLineItemIds, quotationLineIds,quotationHeaderIds);
    }

    @Override
    public boolean whetherToTriggerDelay(RfxLineItem rfxLineItem, RfxQuotationLine rfxQuotationLine, RfxHeader rfxHeader, SourceTemplate sourceTemplate) {
        if (sourceTemplate.getAutoDeferType().equals("NEW_OFFER")) {
            return true;
        }
        if (sourceTemplate.getAutoDeferType().equals("TOP_ONE_CHANGE")) {
            // CollectionUtils.isEmpty treats both null and an empty list as no earlier quotation,
            // and that case triggers at once.
            List<RfxQuotationLine> quotationLines = rfxQuotationLineMapper.selectRfxItemLineIsFirstQuotation(rfxQuotationLine);
            if (CollectionUtils.isEmpty(quotationLines)) {
                return true;
            }
            String auctionDirection = rfxHeader.getAuctionDirection();
            // Fetches the item's current top quotation for this header, ranked using the header's
            // auction direction.
            RfxQuotationLine rfxItemQuotation = itemMapper.selectItemLineQuotationFirst(rfxLineItem, rfxHeader, auctionDirection);
            BigDecimal currentQuotationPrice = rfxQuotationLine.getCurrentQuotationPrice();
            // If there is no leading quotation, no current price or a blank direction, the
            // comparison is skipped and the method falls through to false.
            if (rfxItemQuotation != null && currentQuotationPrice != null && !StringUtils.isEmpty(auctionDirection)) {
                // A FORWARD auction triggers only on a strictly higher price. With a leader at
                // 100, a new price of 101 gives compareTo 1 and triggers, while 100 gives 0 and
                // does not.
                if (auctionDirection.equals("FORWARD") && currentQuotationPrice.compareTo(rfxItemQuotation.getValidQuotationPrice()) > 0) {
                    return true;
                }
                // A REVERSE auction triggers only on a strictly lower price. With a leader at 100,
                // a new price of 95 gives compareTo -1 and triggers. Any direction other than
                // these two ends at false.
                if (auctionDirection.equals("REVERSE") && currentQuotationPrice.compareTo(rfxItemQuotation.getValidQuotationPrice()) < 0) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public List<RfxLineItem> selectSequenceRfxLineItem(RfxLineItem rfxLineItem) {
        return itemMapper.selectSequenceRfxLineItem(rfxLineItem);
    }

    @Override
    public RfxLineItem updateMaxQuotationEndDate(RfxLineItem rfxLineItem) {
        return itemMapper.updateMaxQuotationEndDate(rfxLineItem);
    }

    @Override
    public List<RfxItemBargainAssistantDTO> itemSupplierLastPriceQuery(Long rfxHeaderId) {
        return itemMapper.itemSupplierLastPriceQuery(rfxHeaderId);
    }

    @Override
    public List<SupplierQuotationPriceDTO> itemSupplierHistoryPriceQuery(Long rfxHeaderId, PageRequest pageRequest) {
        return itemMapper.itemSupplierHistoryPriceQuery(rfxHeaderId);
    }

    @Override
    public Page<SupplierQuotationPriceDTO> itemSupplierHistoryRoundPriceQuery(Long rfxHeaderId,PageRequest pageRequest) {
        return PageHelper.doPageAndSort(pageRequest, () -> itemMapper.itemSupplierHistoryRoundPriceQuery(rfxHeaderId));
    }

    @Override
    public void updateItemOptional(RfxLineItem item) {
        // updateOptional writes only the named columns, so any other field set on item leaves the
        // table unchanged. The list has no itemId, drawing, unit-conversion or product columns,
        // which the batch version does include.
        updateOptional(item,
                "ouId",
                "invOrganizationId",
                "itemCode",
                "itemName",
                "itemCategoryId",
                "itemRemark",
                "freightIncludedFlag",
                "deliveryAddress",
                "rfxQuantity",
                "uomId",
                "taxIncludedFlag",
                "taxId",
                "taxRate",
                "floatType",
                "specs",
                "quotationRange",
                "maxLimitPrice",
                "minLimitPrice",
                "costPrice",
                "sampleRequestedFlag",
                "demandDate",
                "ladderInquiryFlag",
                "attachmentUuid");
    }

    @Override
    public Long selectUnit(String ouCode, Long tenantId) {
        return itemMapper.selectUnit(ouCode, tenantId);
    }

    @Override
    public Long selectOrganization(String invOrganizationCode, Long tenantId) {
        return itemMapper.selectOrganization(invOrganizationCode, tenantId);
    }

    @Override
    public Long selectItem(String itemCode, Long tenantId) {
        return itemMapper.selectItem(itemCode, tenantId);
    }

    @Override
    public Long selectTax(String taxCode, Long tenantId) {
        return itemMapper.selectTax(taxCode, tenantId);
    }

    @Override
    public Integer selectRelations(RfxLineItemDTO rfxLineItemDTO) {
        return itemMapper.selectRelations(rfxLineItemDTO);
    }

    @Override
    public Long selectUom(Long tenantId, String uomCode) {
        return itemMapper.selectUom(tenantId, uomCode);
    }

    @Override
    public Long selectCategory(String itemCategoryCode, Long tenantId) {
        return itemMapper.selectCategory(itemCategoryCode, tenantId);
    }

    @Override
    public List<Long> selectCategoryByItemCode(String itemCode, Long tenantId) {
        return itemMapper.selectCategoryByItemCode(itemCode, tenantId);
    }

    @Override
    public void batchUpdateItemOptional(List<RfxLineItem> updateList) {
        // Partial update over a list, with a wider column set than updateItemOptional. It adds
        // itemId, drawing data, surface flag, reference and batch price, supplier item number,
        // unit conversion, and product and machine details.
        batchUpdateOptional(updateList, "ouId",
                "invOrganizationId",
                "drawingNum",
                "drawingVersionNumber",
                "surfaceFlag",
                "referencePrice",
                "supplierItemNum",
                "itemId",
                "itemCode",
                "itemName",
                "itemCategoryId",
                "itemRemark",
                "freightIncludedFlag",
                "deliveryAddress",
                "rfxQuantity",
                "uomId",
                "taxIncludedFlag",
                "taxId",
                "taxRate",
                "floatType",
                "specs",
                "quotationRange",
                "maxLimitPrice",
                "minLimitPrice",
                "costPrice",
                "sampleRequestedFlag",
                "demandDate",
                "ladderInquiryFlag",
                "attachmentUuid",
                "biUomId",
                "uomConversionRate",
                "batchPrice",
                "productType",
                "machineType",
                "model",
                "unitProductCount"
        );
    }

    @Override
    public List<RfxLineItemDTO> queryLineItemCodeless(Long tenantId, RfxLineItemDTO rfxLineItemDTO) {
        // Writes tenantId into the caller's DTO before the query. The passed object is changed as
        // a side effect, and any tenant it already carried is replaced.
        rfxLineItemDTO.setTenantId(tenantId);
        return itemMapper.queryLineItemCodeless(rfxLineItemDTO);
    }

    @Override
    public Long queryLineItemCodelessCount(Long tenantId, Long rfxHeaderId, List<Long> rfxLineItemIdList) {
        return itemMapper.queryLineItemCodelessCount(tenantId, rfxHeaderId, rfxLineItemIdList);
    }

    @Override
    public List<RfxLineItem> queryLineItemCreated(Long organizationId, Long rfxHeaderId) {
        return itemMapper.queryLineItemCreated(organizationId, rfxHeaderId);
    }

    @Override
    public List<BargainNavigntion> listBargainItems(BargainNavigntion bargainNavigntion) {
        return itemMapper.listBargainItems(bargainNavigntion);
    }

    @Override
    public RfxLineItem getItemInfoByItemId(RfxLineItem rfxLineItem) {
        return itemMapper.getItemInfoByItemId(rfxLineItem);
    }

    @Override
    public Set<Long> selectAllItemNum(Long tenantId, Long rfxHeaderId) {
        return itemMapper.selectAllItemNum(tenantId, rfxHeaderId);
    }

    @Override
    public Set<Integer> selectAllItemNumber(Long tenantId, Long rfxHeaderId) {
        return itemMapper.selectAllItemNumber(tenantId, rfxHeaderId);
    }

    @Override
    public Set<String> selectTenantOuIds(Long tenantId) {
        return itemMapper.selectTenantOuIds(tenantId);
    }

    @Override
    public Set<String> selectTenantInvOrgs(Long tenantId) {
        return itemMapper.selectTenantInvOrgs(tenantId);
    }

    @Override
    public Set<String> selectTenantData(Long tenantId, String sourceCode) {
        switch (sourceCode){
            case "INV":
                return this.selectTenantInvOrgs(tenantId);
            case "OU":
                return this.selectTenantOuIds(tenantId);
            case "ITEM":
                return this.selectTenantItemCode(tenantId);
            case "TAX":
                return this.selectTenantTaxCode(tenantId);
            default:
                return null;
        }

    }

    @Override
    public Set<String> selectTenantItemCode(Long tenantId) {
        return itemMapper.selectTenantItemCode(tenantId);
    }

    @Override
    public Set<String> selectTenantTaxCode(Long tenantId) {
        return itemMapper.selectTenantTaxCode(tenantId);
    }

    @Override
    public List<RfxQuotationLine> selectRfxLineItemByQuotationHeaderId(Long quotationHeaderId) {
        return itemMapper.selectRfxLineItemByQuotationHeaderId(quotationHeaderId);
    }

    @Override
    public Page<ItemDTO> pagePartnerItemDim(PageRequest pageRequest, ItemDTO itemDTO) {
        return PageHelper.doPageAndSort(pageRequest,()->itemMapper.listPartnerItemDim(itemDTO));
    }

    @Override
    public BigDecimal selectTaxById(Long taxId) {
        return itemMapper.selectTaxById(taxId);
    }

    @Override
    public TaxDTO selectTaxDTO(String taxCode, long tenantId) {
        return itemMapper.selectTaxDTO(taxCode, tenantId);
    }

}
