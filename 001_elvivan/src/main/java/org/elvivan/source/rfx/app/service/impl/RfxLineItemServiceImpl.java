/*
 * Application service for sourcing (RFX) line items: reads are passed to RfxLineItemRepository,
 * while writes are coordinated with the line-item domain service and the supplier, assignment,
 * quotation, template and project repositories. Saving lines goes through the domain service, then
 * adds item-supplier assignments, then calls checkRfxSuppliers through the proxy to drop line
 * suppliers that no longer have any assignment. Deleting lines releases requisition lines, removes
 * assignments and quotation details, and prunes suppliers when the template's match-restrict flag
 * is YES. Other methods create master-data items remotely and write them back, build lines from a
 * source project, and list bargain rows.
 */
package org.elvivan.source.rfx.app.service.impl;

import io.choerodon.core.domain.Page;
import io.choerodon.core.exception.CommonException;
import io.choerodon.core.oauth.DetailsHelper;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.LongAdder;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.hzero.core.base.AopProxy;
import org.hzero.core.base.BaseConstants;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;
import org.elvivan.boot.pr.app.service.PrManageDomainService;
import org.elvivan.source.rfx.api.dto.BargainNavigntion;
import org.elvivan.source.rfx.api.dto.CheckPriceHeaderDTO;
import org.elvivan.source.rfx.api.dto.ItemDTO;
import org.elvivan.source.rfx.api.dto.RfxLineItemDTO;
import org.elvivan.source.rfx.app.service.RfxHeaderService;
import org.elvivan.source.rfx.app.service.RfxLineItemService;
import org.elvivan.source.rfx.domain.entity.QuotationDetail;
import org.elvivan.source.rfx.domain.entity.RfxHeader;
import org.elvivan.source.rfx.domain.entity.RfxItemSupAssign;
import org.elvivan.source.rfx.domain.entity.RfxLineItem;
import org.elvivan.source.rfx.domain.entity.RfxLineSupplier;
import org.elvivan.source.rfx.domain.repository.QuotationDetailRepository;
import org.elvivan.source.rfx.domain.repository.RfxHeaderRepository;
import org.elvivan.source.rfx.domain.repository.RfxItemSupAssignRepository;
import org.elvivan.source.rfx.domain.repository.RfxLineItemRepository;
import org.elvivan.source.rfx.domain.repository.RfxLineSupplierRepository;
import org.elvivan.source.rfx.domain.service.IRfxLineItemDomainService;
import org.elvivan.source.share.api.dto.SourceProjectDTO;
import org.elvivan.source.share.domain.entity.Item;
import org.elvivan.source.share.domain.entity.ProjectLineItem;
import org.elvivan.source.share.domain.entity.SourceTemplate;
import org.elvivan.source.share.domain.repository.ProjectLineItemRepository;
import org.elvivan.source.share.domain.repository.SourceTemplateRepository;
import org.elvivan.source.share.infra.convertor.CommonConvertor;
import org.elvivan.source.share.infra.feign.SmdmRemoteService;

/**
 * 寻源单行服务类接口实现类
 */
@Service
public class RfxLineItemServiceImpl implements RfxLineItemService, AopProxy<RfxLineItemService> {

    @Autowired
    private RfxLineItemRepository rfxLineItemRepository;
    @Autowired
    private RfxHeaderRepository rfxHeaderRepository;
    @Autowired
    private IRfxLineItemDomainService rfxLineItemDomainService;
    /**
     * Used to count item-supplier assignments per line supplier; a zero count decides whether that
     * supplier is removed.
     */
    @Autowired
    private RfxItemSupAssignRepository itemSupAssignRepository;
    @Autowired
    private QuotationDetailRepository quotationDetailRepository;
    @Autowired
    private SmdmRemoteService smdmRemoteService;
    @Autowired
    private RfxHeaderService rfxHeaderService;
    @Autowired
    private SourceTemplateRepository sourceTemplateRepository;
    @Autowired
    private RfxLineSupplierRepository rfxLineSupplierRepository;
    @Autowired
    private ProjectLineItemRepository projectLineItemRepository;
    @Autowired
    private PrManageDomainService prManageDomainService;

    /**
     * Overwrites any tenant already on the filter with organizationId, so the page is always
     * limited to that tenant's lines.
     */
    @Override
    public Page<RfxLineItemDTO> listRfxLineItem(PageRequest pageRequest, RfxLineItem rfxLineItem, Long organizationId) {
        rfxLineItem.setTenantId(organizationId);
        return rfxLineItemRepository.listRfxLineItem(pageRequest, rfxLineItem);
    }

    /**
     * An empty or null list is rejected with a CommonException before the header is read. Supplier
     * assignments are added only for lines the domain service returns, and supplier pruning always
     * runs afterwards. Everything shares one transaction that rolls back on any Exception. The
     * list passed in is returned, not the one from the domain service.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public List<RfxLineItem> createOrUpdateLineItemList(Long tenantId, Long rfxHeaderId, List<RfxLineItem> rfxLineItemList) {
        if (CollectionUtils.isEmpty(rfxLineItemList)) {
            throw new CommonException("error.item_name_not_match");
        }
        RfxHeader rfxHeader = rfxHeaderRepository.selectByPrimaryKey(rfxHeaderId);
        List<RfxLineItem> lineItems = rfxLineItemDomainService.insertOrUpdateLineItemList(rfxHeader, rfxLineItemList);
        if (CollectionUtils.isNotEmpty(lineItems)) {
            // 新增行供应商分配
            rfxLineItemDomainService.insertItemSupplierAssign(lineItems);
        }
        // self() calls through the AopProxy proxy rather than this, so advice on checkRfxSuppliers
        // applies, and it runs inside the surrounding transaction.
        self().checkRfxSuppliers(tenantId, rfxHeaderId);
        return rfxLineItemList;
    }

    /**
     * Returns at once when the domain service reports the match-restrict flag for the header.
     * Otherwise each line supplier of the header and tenant is counted against item-supplier
     * assignments, and only those with zero are deleted. Example: suppliers A with 2 assignments
     * and B with 0 leaves A and deletes B. One count query is made per supplier.
     */
    @Override
    public void checkRfxSuppliers(Long tenantId, Long rfxHeaderId) {
        boolean matchFlag = rfxLineItemDomainService.matchRestrictFlag(rfxHeaderId);
        if (matchFlag) {
            return;
        }
        RfxLineSupplier record = new RfxLineSupplier(rfxHeaderId);
        record.setTenantId(tenantId);
        List<RfxLineSupplier> rfxLineSuppliers = rfxLineSupplierRepository.select(record);
        List<RfxLineSupplier> deleteRfxLineSuppliers = new ArrayList<>();
        rfxLineSuppliers.forEach(rfxLineSupplier -> {
            int count = this.itemSupAssignRepository.selectCount(new RfxItemSupAssign(tenantId, rfxHeaderId, rfxLineSupplier.getRfxLineSupplierId()));
            if (count < 1) {
                deleteRfxLineSuppliers.add(rfxLineSupplier);
            }
        });
        if (CollectionUtils.isNotEmpty(deleteRfxLineSuppliers)) {
            rfxLineSupplierRepository.batchDeleteByPrimaryKey(deleteRfxLineSuppliers);
        }
    }

    /**
     * A null header id fails before anything is written. The call goes through this, so it joins
     * this method's transaction, and the saved entities are converted to DTOs.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public List<RfxLineItemDTO> createOrUpdate(Long tenantId, Long rfxHeaderId, List<RfxLineItem> rfxLineItemList) {

        if (rfxHeaderId == null) {
            throw new CommonException("error.no_rfx_header_Id");
        }
        List<RfxLineItem> itemList = this.createOrUpdateLineItemList(tenantId, rfxHeaderId, rfxLineItemList);
        return CommonConvertor.listConvertor(RfxLineItemDTO.class, itemList);
    }

    /**
     * Empty or null input is returned unchanged. The header of the first line is used for the
     * status check and for supplier pruning for the whole list. Status must be NEW,
     * RELEASE_REJECTED or ROUNDED; otherwise Assert throws IllegalArgumentException, which
     * rollbackFor covers.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public List<RfxLineItem> deleteRfxLineItemList(List<RfxLineItem> rfxLineItemList) {

        if (CollectionUtils.isEmpty(rfxLineItemList)) {
            return rfxLineItemList;
        }

        RfxHeader rfxHeader = rfxHeaderRepository.selectByPrimaryKey(rfxLineItemList.get(0).getRfxHeaderId());
        Assert.notNull(rfxHeader, "error.data_not_exists");
        Assert.isTrue("NEW".equals(rfxHeader.getRfxStatus()) || "RELEASE_REJECTED".equals(rfxHeader.getRfxStatus()) || "ROUNDED".equals(rfxHeader.getRfxStatus()), "error.rfx_status_for_del_items");
        // 释放申请行
        this.rfxLineItemDomainService.batchReleasePrLines(rfxHeader, rfxLineItemList);
        // Assignment keys and quotation-detail keys are gathered in one pass over the lines, after
        // the line rows themselves are deleted.
        List<RfxItemSupAssign> delList = new ArrayList<>();
        rfxLineItemRepository.batchDeleteByPrimaryKey(rfxLineItemList);
        List<QuotationDetail> details = new ArrayList<>();
        rfxLineItemList.forEach(item -> {

            // Assignments are matched by header id and line id only, so every supplier assignment
            // of that line is removed.
            delList.add(new RfxItemSupAssign(item.getRfxHeaderId(), item.getRfxLineItemId()));

            // Quotation details are matched by tenant, line and header, and marked with source RFX
            // so only RFX-sourced details are deleted.
            QuotationDetail quotationDetail = new QuotationDetail(item.getTenantId(), item.getRfxLineItemId(), item.getRfxHeaderId());
            quotationDetail.setSourceFrom("RFX");
            details.add(quotationDetail);
        });

        if (CollectionUtils.isNotEmpty(delList)) {
            // Keys missing a header or line id are dropped before the batch delete.
            delList.removeIf(del -> del.getRfxHeaderId() == null || del.getRfxLineItemId() == null);
            itemSupAssignRepository.batchDelete(delList);
        }

        Assert.notNull(rfxHeader, "error.data_not_exists");
        SourceTemplate sourceTemplate = sourceTemplateRepository.selectByPrimaryKey(rfxHeader.getTemplateId());
        // Pruning here runs only when the template flag equals YES; a null flag skips it. The loop
        // counts assignments per line supplier and deletes suppliers with zero, as in
        // checkRfxSuppliers.
        if (null != sourceTemplate.getMatchRestrictFlag() && BaseConstants.Flag.YES.equals(sourceTemplate.getMatchRestrictFlag())) {
            RfxLineSupplier record = new RfxLineSupplier(rfxHeader.getRfxHeaderId());
            record.setTenantId(rfxHeader.getTenantId());
            List<RfxLineSupplier> rfxLineSuppliers = rfxLineSupplierRepository.select(record);
            List<RfxLineSupplier> deleteRfxLineSuppliers = new ArrayList<>();
            rfxLineSuppliers.forEach(rfxLineSupplier -> {
                int count = this.itemSupAssignRepository.selectCount(new RfxItemSupAssign(rfxHeader.getTenantId(), rfxHeader.getRfxHeaderId(), rfxLineSupplier.getRfxLineSupplierId()));
                if (count < 1) {
                    deleteRfxLineSuppliers.add(rfxLineSupplier);
                }
            });
            if (CollectionUtils.isNotEmpty(deleteRfxLineSuppliers)) {
                rfxLineSupplierRepository.batchDeleteByPrimaryKey(deleteRfxLineSuppliers);
            }
        }

        // 删除报价明细
        if (CollectionUtils.isNotEmpty(details)) {
            delList.removeIf(del -> del.getRfxHeaderId() == null || del.getRfxLineItemId() == null);
            quotationDetailRepository.batchDelete(details);
        }

        return rfxLineItemList;
    }


    @Override
    public RfxLineItem selectByPrimaryKey(Long rfxLineItemId) {
        return rfxLineItemRepository.selectByPrimaryKey(rfxLineItemId);
    }

    @Override
    public RfxLineItemDTO selectDTOByPrimaryKey(Long rfxLineItemId) {
        return CommonConvertor.beanConvert(RfxLineItemDTO.class, this.selectByPrimaryKey(rfxLineItemId));
    }

    @Override
    public List<RfxLineItem> listRfxItemByHeaderId(Long headerId) {
        return this.rfxLineItemRepository.listRfxItemByHeaderId(headerId);
    }

    @Override
    public List<RfxLineItemDTO> queryLineItemCodeless(Long tenantId, RfxLineItemDTO rfxLineItemDTO) {
        return this.rfxLineItemRepository.queryLineItemCodeless(tenantId, rfxLineItemDTO);
    }

    /**
     * Counts lines of the header without an item code, optionally restricted to the given line
     * ids.
     */
    @Override
    public Long queryLineItemCodelessCount(Long tenantId, Long rfxHeaderId, List<Long> rfxLineItemIdList) {
        return this.rfxLineItemRepository.queryLineItemCodelessCount(tenantId, rfxHeaderId, rfxLineItemIdList);
    }

    /**
     * Check-price submission is delegated to the header service, using the header id carried in
     * the DTO, inside this transaction.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void createItem(Long tenantId, CheckPriceHeaderDTO checkPriceHeaderDTO) {
        this.rfxHeaderService.checkPriceSubmit(tenantId, checkPriceHeaderDTO.getRfxHeaderId(), checkPriceHeaderDTO);
    }

    /**
     * Empty or null input returns null. Item codes must not repeat across the lines before any
     * remote call. Each line is turned into an Item using approveType and sent to the master-data
     * service; an empty response body aborts with a CommonException and rolls back.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public List<RfxLineItem> createItemList(String approveType, Long organizationId, List<RfxLineItem> rfxLineItemList) {
        if (CollectionUtils.isEmpty(rfxLineItemList)) {
            return null;
        }
        // 校验行物料编码是否重复
        rfxLineItemDomainService.validCodeRepeat(rfxLineItemList);
        List<Item> itemList = rfxLineItemList.stream().map(rfxLineItem -> rfxLineItem.itemConvertor(approveType)).collect(Collectors.toList());
        itemList = smdmRemoteService.createItemFromSrmSource(organizationId, itemList).getBody();
        if (CollectionUtils.isEmpty(itemList)) {
            throw new CommonException("failed_to_create_item.error");
        }
        // Keys returned items by their line id; Collectors.toMap throws IllegalStateException if
        // two items carry the same line id.
        Map<Long, Item> itemMap = itemList.stream().collect(Collectors.toMap(Item::getRfxLineItemId, item -> item));
        List<Long> rfxLineItemIdList = rfxLineItemList.stream().map(RfxLineItem::getRfxLineItemId).collect(Collectors.toList());
        // Reloads the lines from the database by a comma-joined id string, e.g. ids 11 and 12
        // become "11,12", so the write-back uses stored rows rather than the request objects.
        rfxLineItemList = this.rfxLineItemRepository.selectByIds(rfxLineItemIdList.stream().map(Object::toString).collect(Collectors.joining(",")));
        rfxLineItemList.forEach(rfxLineItem -> rfxLineItem.insertItemCodeBack(itemMap.get(rfxLineItem.getRfxLineItemId())));
        // Only the createdItemId column is listed for the optional update, so the other fields of
        // the reloaded rows are not rewritten by this call.
        rfxLineItemRepository.batchUpdateOptional(rfxLineItemList, "createdItemId");
        return rfxLineItemList;
    }

    /**
     * No rows yield an empty list; otherwise each row builds its concatenated name before return.
     */
    @Override
    public List<BargainNavigntion> listBargainItems(BargainNavigntion bargainNavigntion) {
        List<BargainNavigntion> rfxLineItemList = this.rfxLineItemRepository.listBargainItems(bargainNavigntion);
        if (CollectionUtils.isEmpty(rfxLineItemList)) {
            return Collections.emptyList();
        }
        rfxLineItemList.forEach(BargainNavigntion::initConcatName);
        return rfxLineItemList;
    }

    /**
     * Returns an empty list when there is no project or project id. The tax rate is read once from
     * the template's tax id and shared by every created line.
     */
    @Override
    public List<RfxLineItem> createLineItemFromProject(Long organizationId, RfxHeader rfxHeader, SourceProjectDTO sourceProjectDTO) {
        if (sourceProjectDTO == null || sourceProjectDTO.getSourceProjectId() == null) {
            return Collections.emptyList();
        }
        // 获取税率
        SourceTemplate sourceTemplate = sourceProjectDTO.getSourceTemplate();
        BigDecimal taxRate = this.rfxLineItemRepository.selectTaxById(sourceTemplate.getTaxId());
        // A LongAdder serves as a counter that the lambda can change, since captured locals must
        // be effectively final; adding 0 leaves it at 0.
        LongAdder longAdder = new LongAdder();
        longAdder.add(0L);
        List<RfxLineItem> rfxLineItems = new ArrayList<>();
        // 查询项目下项目项
        List<ProjectLineItem> projectLineItems = this.projectLineItemRepository.select(new ProjectLineItem().setSourceProjectId(sourceProjectDTO.getSourceProjectId()));
        projectLineItems.forEach(item -> {
            // Incremented before use, so lines are numbered from 1 in the order the project items
            // are returned; three project items give numbers 1, 2 and 3.
            longAdder.increment();
            RfxLineItem rfxLineItem = new RfxLineItem();
            rfxLineItem.setRfxLineItemNum(longAdder.longValue());
            rfxLineItem.setRfxHeaderId(rfxHeader.getRfxHeaderId());
            // Executor is the current user from the security context, and the line is stored as
            // already FINISHED with the header as its execution bill.
            rfxLineItem.setExecutedBy(DetailsHelper.getUserDetails().getUserId());
            rfxLineItem.setExecutedDate(new Date());
            rfxLineItem.setExecutionStatusCode("FINISHED");
            rfxLineItem.setExecutionBillId(rfxHeader.getRfxHeaderId());
            rfxLineItem.setExecutionBillNum("SOURCE");
            rfxLineItem.setExecutionBillData(rfxHeader.getRfxNum());
            rfxLineItem.setSourceFrom("RFX");
            // 税率
            rfxLineItem.setTaxIncludedFlag(sourceTemplate.getTaxIncludedFlag());
            rfxLineItem.setTaxId(sourceTemplate.getTaxId());
            rfxLineItem.setTaxRate(taxRate);
            // 运费
            rfxLineItem.setFreightIncludedFlag(sourceTemplate.getFreightIncludedFlag());
            // 处理项目内行数据
            rfxLineItem.initFromProject(organizationId, item);
            rfxLineItems.add(rfxLineItem);
        });
        // Inserts only when the project had items; the built lines are returned either way.
        if (CollectionUtils.isNotEmpty(rfxLineItems)) {
            rfxLineItemRepository.batchInsertSelective(rfxLineItems);
        }
        return rfxLineItems;
    }

    @Override
    public Page<ItemDTO> pagePartnerItemDim(PageRequest pageRequest, ItemDTO itemDTO) {
        // Item code is upper-cased before the query, e.g. "ab-1" becomes "AB-1"; a null or empty
        // code is left as is.
        if (StringUtils.isNotEmpty(itemDTO.getItemCode())) {
            itemDTO.setItemCode(itemDTO.getItemCode().toUpperCase());
        }
        return this.rfxLineItemRepository.pagePartnerItemDim(pageRequest, itemDTO);
    }
}
