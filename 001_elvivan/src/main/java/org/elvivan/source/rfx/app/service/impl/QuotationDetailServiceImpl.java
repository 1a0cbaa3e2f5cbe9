/*
 * Serves quotation details and quotation templates for RFx line items. Detail listing queries by
 * dimension, and a match on item always takes priority over a match on item category. Saving
 * delegates detail generation to the line-item domain service. Both template methods resolve the
 * template in the same way: from details already stored for a line item, or else by a live lookup
 * on item, then category. They then sync columns before reading them, using default template
 * columns when no quotation line is given and the supplier's own columns when one is. The paged
 * variant returns the template with a page attached, and the sub-detail variant returns the child
 * rows under a parent id.
 */
package org.elvivan.source.rfx.app.service.impl;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.hzero.core.base.AopProxy;
import org.hzero.core.base.BaseConstants;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.ObjectUtils;
import org.elvivan.source.bid.domain.repository.BidHeaderRepository;
import org.elvivan.source.rfx.api.dto.QuotationDetailDTO;
import org.elvivan.source.rfx.api.dto.QuotationDetailQueryDTO;
import org.elvivan.source.rfx.app.service.QuotationDetailService;
import org.elvivan.source.rfx.domain.entity.QuotationDetail;
import org.elvivan.source.rfx.domain.entity.QuotationDimension;
import org.elvivan.source.rfx.domain.entity.QuotationTemplate;
import org.elvivan.source.rfx.domain.entity.RfxHeader;
import org.elvivan.source.rfx.domain.entity.RfxLineItem;
import org.elvivan.source.rfx.domain.entity.SupQuotationDetail;
import org.elvivan.source.rfx.domain.repository.QuotationDetailRepository;
import org.elvivan.source.rfx.domain.repository.QuotationDimensionRepository;
import org.elvivan.source.rfx.domain.repository.QuotationTemplateRepository;
import org.elvivan.source.rfx.domain.repository.RfxHeaderRepository;
import org.elvivan.source.rfx.domain.repository.SupQuotationDetailRepository;
import org.elvivan.source.rfx.domain.service.IRfxLineItemDomainService;
import org.elvivan.source.share.domain.service.IQuotationColumnDomainService;

@Service
public class QuotationDetailServiceImpl implements QuotationDetailService, AopProxy<QuotationDetailService> {
    @Autowired
    private QuotationDetailRepository quotationDetailRepository;
    @Autowired
    private QuotationDimensionRepository quotationDimensionRepository;
    @Autowired
    private IQuotationColumnDomainService iQuotationColumnDomainService;
    @Autowired
    private QuotationTemplateRepository quotationTemplateRepository;
    @Autowired
    private IRfxLineItemDomainService rfxLineItemDomainService;
    @Autowired
    private RfxHeaderRepository rfxHeaderRepository;
    @Autowired
    private BidHeaderRepository bidHeaderRepository;
    @Autowired
    private SupQuotationDetailRepository supQuotationDetailRepository;

    @Override
    public List<QuotationDetailDTO> listQuotationDetails(QuotationDetailQueryDTO queryDTO) {
        // The details found are tagged with the requested line item and header so the caller can
        // tie them back; an empty result is returned unchanged.
        List<QuotationDetailDTO> itemDetailDTOS = getQuotationDetailDTOS(queryDTO);
        if (CollectionUtils.isNotEmpty(itemDetailDTOS)) {
            itemDetailDTOS.forEach(itemDetailDTO -> {
                itemDetailDTO.setRfxLineItemId(queryDTO.getRfxLineItemId());
                itemDetailDTO.setSourceHeaderId(queryDTO.getRfxHeaderId());
            });
        }
        return itemDetailDTOS;
    }

    @Override
    public void batchInsertQuotationDetails(List<QuotationDetail> quotationDetails) {
        // This method has no transaction annotation of its own, so it runs in the caller's
        // transaction if there is one.
        quotationDetailRepository.batchInsertSelective(quotationDetails);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void saveQuotationDetails(List<RfxLineItem> rfxLineItems) {
        // The header id comes from the first line only, so all lines are treated as belonging to
        // one RFx header. An empty list or a missing id makes the call return silently.
        if (CollectionUtils.isEmpty(rfxLineItems) || null == rfxLineItems.get(0).getRfxHeaderId()) {
            return;
        }
        RfxHeader rfxHeader = rfxHeaderRepository.selectByPrimaryKey(rfxLineItems.get(0).getRfxHeaderId());
        // 生成报价明细维度
        rfxLineItemDomainService.initQuotationDetail(rfxHeader, rfxLineItems);
    }

    @Override
    public QuotationTemplate listQuotationTemplateDetails(QuotationDetailQueryDTO quotationDetailQueryDTO, PageRequest pageRequest) {
        // At least one of item, category, line item or quotation line is needed to resolve a
        // template; with none of them, the result is null rather than an empty template.
        if (quotationDetailQueryDTO.getItemId() == null && quotationDetailQueryDTO.getItemCategoryId() == null
                && quotationDetailQueryDTO.getRfxLineItemId() == null && quotationDetailQueryDTO.getQuotationLineId() == null) {
            return null;
        }
        // This runs before the branch below so that any rfxLineItemId it sets decides which lookup
        // path is taken.
        quotationDetailQueryDTO.initRfxLineItemIdValue(rfxHeaderRepository, bidHeaderRepository);
        QuotationTemplate quotationTemplate;
        // A line item with stored details keeps the template recorded on its first detail row,
        // even if the current dimension lookup would give another template. A line item without
        // stored details gets no template at all.
        if(quotationDetailQueryDTO.getRfxLineItemId() != null ){
            QuotationDetail quotationDetail = new QuotationDetail(quotationDetailQueryDTO.getRfxHeaderId(), quotationDetailQueryDTO.getRfxLineItemId(), quotationDetailQueryDTO.getSourceFrom());
            List<QuotationDetail> select = quotationDetailRepository.select(quotationDetail);
            if(CollectionUtils.isNotEmpty(select)){
                Long quotationTemplateId = select.get(0).getQuotationTemplateId();
                quotationTemplate = quotationTemplateRepository.selectByPrimaryKey(quotationTemplateId);
            }else{
                quotationTemplate = null;
            }
        }else{
            // With no line item, the template is resolved live by item and then by category,
            // keeping only rows whose delete flag equals YES.
            quotationTemplate = getQuotationTemplate(quotationDetailQueryDTO.getTenantId(), quotationDetailQueryDTO.getItemCategoryId(), quotationDetailQueryDTO.getItemId(), BaseConstants.Flag.YES);
        }
        // For an object like QuotationTemplate, Spring's ObjectUtils.isEmpty is true only for
        // null, so this works as a null check.
        if (ObjectUtils.isEmpty(quotationTemplate)) {
            return null;
        }

        // With no quotation line, the template's default columns are synced and then paged. With a
        // quotation line, the supplier's columns for that line and source are synced and paged
        // instead. Syncing must come first so that the page reflects current columns.
        if(quotationDetailQueryDTO.getQuotationLineId() == null ){
            iQuotationColumnDomainService.syncDefaultColumn(quotationTemplate);
            Page<SupQuotationDetail> supplierDynamicQuotationTplDtl = iQuotationColumnDomainService.getDefaultDynamicQuotationTplDtl(quotationDetailQueryDTO.getTenantId(), quotationTemplate.getTemplateId(),  pageRequest);
            quotationTemplate.setSupQuotationDetailPage(supplierDynamicQuotationTplDtl);
        }else{
            iQuotationColumnDomainService.syncSupplierDefaultColumn(quotationDetailQueryDTO.getQuotationLineId(), quotationDetailQueryDTO.getSourceFrom());
            Page<SupQuotationDetail> supplierDynamicQuotationTplDtl = iQuotationColumnDomainService.getSupplierDynamicQuotationTplDtl(quotationDetailQueryDTO, pageRequest);
            quotationTemplate.setSupQuotationDetailPage(supplierDynamicQuotationTplDtl);

            // This looks up the supplier's enabled detail record for the header, quotation header
            // and line item, to expose its id and attachment uuid on the template. If there is no
            // such record, those fields stay unset.
            SupQuotationDetail supQuotationDetail = new SupQuotationDetail(null, quotationDetailQueryDTO.getRfxHeaderId(), quotationDetailQueryDTO.getQuotationHeaderId(), quotationDetailQueryDTO.getRfxLineItemId(), BaseConstants.Flag.YES, quotationDetailQueryDTO.getSourceFrom());
            SupQuotationDetail supQuotationDetail1 = supQuotationDetailRepository.selectOne(supQuotationDetail);
            if(!ObjectUtils.isEmpty(supQuotationDetail1)){
                quotationTemplate.setSupQuotationDetailId(supQuotationDetail1.getSupQuotationDetailId());
                quotationTemplate.setQuoDetailAttachmentUuid(supQuotationDetail1.getQuoDetailAttachmentUuid());
            }
        }

        return quotationTemplate;
    }

    @Override
    public QuotationTemplate getQuotationTemplate(Long tenantId, Long itemCategoryId, Long itemId, Integer no) {
        // The delete-flag filter takes whatever value is passed; both callers in this class pass
        // BaseConstants.Flag.YES.
        QuotationDimension quotationDimension = new QuotationDimension(tenantId, itemCategoryId, itemId);
        quotationDimension.setDeleteFlag(no);
        // 先根据物料获取报价模板
        QuotationTemplate quotationTemplate = quotationDimensionRepository.selectLatestQuotationTemplate(quotationDimension);
        // A second query runs only when an item was given and nothing matched. It reuses the same
        // probe, switched to the ITEM_CATEGORY dimension with the category id. For example, item 5
        // in category 9 with no template for the item falls back to the latest template for
        // category 9.
        if (quotationTemplate == null && itemId != null) {
            // 如果根据物料为空，则根据物料分类获取模板
            quotationDimension.setQuotationDimension("ITEM_CATEGORY");
            quotationDimension.setQuotationDimensionValue(itemCategoryId);
            quotationTemplate = quotationDimensionRepository.selectLatestQuotationTemplate(quotationDimension);
        }
        return quotationTemplate;
    }

    @Override
    public List<SupQuotationDetail> listQuotationTemplateSubDetails(QuotationDetailQueryDTO quotationDetailQueryDTO) {
        // The guard and template resolution are the same as in listQuotationTemplateDetails, but
        // this returns child rows under parentId as a plain list without paging.
        if (quotationDetailQueryDTO.getItemId() == null && quotationDetailQueryDTO.getItemCategoryId() == null
                && quotationDetailQueryDTO.getRfxLineItemId() == null&& quotationDetailQueryDTO.getQuotationLineId()==null) {
            return null;
        }
        quotationDetailQueryDTO.initRfxLineItemIdValue(rfxHeaderRepository, bidHeaderRepository);
        QuotationTemplate quotationTemplate;

        if(quotationDetailQueryDTO.getRfxLineItemId() != null ){
            QuotationDetail quotationDetail = new QuotationDetail(quotationDetailQueryDTO.getRfxHeaderId(), quotationDetailQueryDTO.getRfxLineItemId(), quotationDetailQueryDTO.getSourceFrom());
            List<QuotationDetail> select = quotationDetailRepository.select(quotationDetail);
            if(CollectionUtils.isNotEmpty(select)){
                Long quotationTemplateId = select.get(0).getQuotationTemplateId();
                quotationTemplate = quotationTemplateRepository.selectByPrimaryKey(quotationTemplateId);
            }else{
                quotationTemplate = null;
            }
        }else{
            quotationTemplate = getQuotationTemplate(quotationDetailQueryDTO.getTenantId(), quotationDetailQueryDTO.getItemCategoryId(), quotationDetailQueryDTO.getItemId(), BaseConstants.Flag.YES);
        }

        // The null-template check applies only on the default branch; the supplier branch reads by
        // the query DTO and never uses the resolved template.
        if(quotationDetailQueryDTO.getQuotationLineId() == null ){
            // 未找到报价模板时没有默认明细
            if (quotationTemplate == null) {
                return null;
            }
            iQuotationColumnDomainService.syncDefaultColumn(quotationTemplate);
            return iQuotationColumnDomainService.getDefaultDynamicQuotationTplDtlByParentId(quotationDetailQueryDTO.getTenantId(), quotationTemplate.getTemplateId(),  quotationDetailQueryDTO.getParentId());
        }else{
            iQuotationColumnDomainService.syncSupplierDefaultColumn(quotationDetailQueryDTO.getQuotationLineId(), quotationDetailQueryDTO.getSourceFrom());
            return iQuotationColumnDomainService.getSupplierDynamicQuotationTplDtlByParentId(quotationDetailQueryDTO);
        }

    }

    private List<QuotationDetailDTO> getQuotationDetailDTOS(QuotationDetailQueryDTO queryDTO) {
        List<QuotationDetailDTO> itemCatalogDetailDTOS = new ArrayList<>();
        List<QuotationDetailDTO> itemQuotationDetailDTOS = new ArrayList<>();
        // Without item or category, the query runs with the DTO as given and no dimension
        // override.
        if (queryDTO.getItemId() == null && queryDTO.getItemCategoryId() == null) {
            return queryQuotationDetails(queryDTO);
        }
        // 分别按物料分类和物料查询，物料优先
        if (queryDTO.getItemCategoryId() != null) {
            // Each dimension query uses a copy of the DTO with the dimension value and type
            // replaced, so the caller's queryDTO is not changed here.
            itemCatalogDetailDTOS = queryQuotationDetails(new QuotationDetailQueryDTO(queryDTO, queryDTO.getItemCategoryId(), "ITEM_CATEGORY"));
        }

        if (queryDTO.getItemId() != null) {
            itemQuotationDetailDTOS = queryQuotationDetails(new QuotationDetailQueryDTO(queryDTO, queryDTO.getItemId(), "ITEM"));
        }
        // Item results win whenever they exist, and category results are used only when the item
        // query finds nothing. If both are empty, the result is Collections.emptyList(), which is
        // immutable, so callers must not add to it.
        if (CollectionUtils.isNotEmpty(itemCatalogDetailDTOS) && CollectionUtils.isNotEmpty(itemQuotationDetailDTOS)) {
            return itemQuotationDetailDTOS;
        } else if (CollectionUtils.isNotEmpty(itemQuotationDetailDTOS)) {
            return itemQuotationDetailDTOS;
        } else if (CollectionUtils.isNotEmpty(itemCatalogDetailDTOS)) {
            return itemCatalogDetailDTOS;
        }
        return Collections.emptyList();
    }

    private List<QuotationDetailDTO> queryQuotationDetails(QuotationDetailQueryDTO queryDTO) {
        // Every query in this class, dimension-based or not, goes through the repository's
        // listQuotationDetails.
        return quotationDetailRepository.listQuotationDetails(queryDTO);
    }

}
