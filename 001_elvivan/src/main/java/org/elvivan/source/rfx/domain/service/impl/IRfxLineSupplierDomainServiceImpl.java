/*
 * Domain service for RFX line suppliers: it reads suppliers by header, resets their feedback state
 * for a new inquiry round, saves them by splitting new rows from existing ones, links suppliers to
 * line items, and builds export rows for source results with their ladder prices. All persistence
 * goes through the injected repositories, and nothing is cached between calls. Supplier ids
 * produced by createOrUpdateLineSupplier are what initSupplierItemAssign writes into its
 * assignment rows, so the assignment step needs suppliers that already carry ids.
 */
package org.elvivan.source.rfx.domain.service.impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.hzero.core.base.BaseConstants;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.elvivan.common.convert.bean.BeanConvertor;
import org.elvivan.source.rfx.api.dto.RfxLadderQuotationExpDTO;
import org.elvivan.source.rfx.api.dto.SourceResultExpDTO;
import org.elvivan.source.rfx.domain.entity.RfxHeader;
import org.elvivan.source.rfx.domain.entity.RfxItemSupAssign;
import org.elvivan.source.rfx.domain.entity.RfxLineItem;
import org.elvivan.source.rfx.domain.entity.RfxLineSupplier;
import org.elvivan.source.rfx.domain.entity.SourceResult;
import org.elvivan.source.rfx.domain.repository.RfxHeaderRepository;
import org.elvivan.source.rfx.domain.repository.RfxItemSupAssignRepository;
import org.elvivan.source.rfx.domain.repository.RfxLadderQuotationRepository;
import org.elvivan.source.rfx.domain.repository.RfxLineItemRepository;
import org.elvivan.source.rfx.domain.repository.RfxLineSupplierRepository;
import org.elvivan.source.rfx.domain.service.IRfxLineSupplierDomainService;
import org.elvivan.source.rfx.infra.constant.SourceConstants;
import org.elvivan.source.share.domain.entity.SourceTemplate;
import org.elvivan.source.share.domain.repository.LadderPriceLibRepository;
import org.elvivan.source.share.domain.repository.SourceTemplateRepository;

@Component
public class IRfxLineSupplierDomainServiceImpl implements IRfxLineSupplierDomainService {

    @Autowired
    private RfxLineSupplierRepository rfxLineSupplierRepository;
    @Autowired
    private RfxLineItemRepository rfxLineItemRepository;
    @Autowired
    private RfxItemSupAssignRepository itemSupAssignRepository;
    @Autowired
    private RfxLadderQuotationRepository rfxLadderQuotationRepository;
    @Autowired
    private SourceTemplateRepository sourceTemplateRepository;
    @Autowired
    private RfxHeaderRepository rfxHeaderRepository;
    @Autowired
    private LadderPriceLibRepository ladderPriceLibRepository;

    @Override
    public List<RfxLineSupplier> selectSupplierListByHeaderId(Long rfxHeaderId) {
        return this.rfxLineSupplierRepository.listRfxSupplierByHeaderId(rfxHeaderId);
    }

    @Override
    public void initSupplierForInquiryAgain(List<RfxLineSupplier> supplierList) {
        // 初始化反馈信息
        supplierList.forEach(supplier -> {
            // 新建
            supplier.setFeedbackStatus("NEW");
            // 清空反馈备注
            supplier.setFeedbackRemark(null);
            // 初始化未阅读
            supplier.setReadFlag(SourceConstants.Supplier.READ_FLAG_NO);
            // 清空放弃原因
            supplier.setAbandonRemark(null);
            // 清空追加标识
            supplier.setAppendFlag(BaseConstants.Flag.NO);
        });
    }

    @Override
    public List<SourceResultExpDTO> getExpDTO(List<SourceResult> sourceResultList) {
        List<SourceResultExpDTO> sourceResultExpDTOList = new ArrayList<>(16);
        List<Long> lineIds = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(sourceResultList)) {
            // The tenant of the first result is used for the whole ladder query, so all results
            // are expected to share one tenant.
            Long tenantId = sourceResultList.get(0).getTenantId();
            sourceResultList.forEach(sourceResult -> {
                lineIds.add(sourceResult.getSourceId());
            });
            // Each result's source id serves as a quotation line id; the ladder rows are then
            // grouped by quotation line id so each result finds its own ladder.
            List<RfxLadderQuotationExpDTO> rfxLadderQuotationExpDTOList = rfxLadderQuotationRepository.ladderQuotationExpByIds(tenantId, lineIds);
            Map<Long, List<RfxLadderQuotationExpDTO>> map =
                    rfxLadderQuotationExpDTOList.stream().collect(Collectors.groupingBy(RfxLadderQuotationExpDTO::getQuotationLineId));

            Map<Long, List<RfxLadderQuotationExpDTO>> priceLibLadderPriceMap = new HashMap<>(16);
            // Only results that carry a price library id contribute, and it is their price library
            // ids that are passed to the price library query; the library query is skipped entirely
            // when none do.
            List<Long> priceLibIds = sourceResultList.stream().filter(e -> Objects.nonNull(e.getPriceLibraryId()))
                    .map(SourceResult::getPriceLibraryId).collect(Collectors.toList());
            if (CollectionUtils.isNotEmpty(priceLibIds)) {
                List<RfxLadderQuotationExpDTO> ladderQuotationExpDTOS = ladderPriceLibRepository.queryByPriceLibIds(priceLibIds);
                priceLibLadderPriceMap = ladderQuotationExpDTOS.stream().collect(Collectors.groupingBy(RfxLadderQuotationExpDTO::getPriceLibraryId));
            }

            // The map variable is reassigned above, so an effectively final copy is needed for use
            // inside the lambda.
            Map<Long, List<RfxLadderQuotationExpDTO>> finalPriceLibLadderPriceMap = priceLibLadderPriceMap;
            sourceResultList.forEach(sourceResult -> {
                SourceResultExpDTO sourceResultExpDTO = BeanConvertor.convert(sourceResult, new SourceResultExpDTO());
                sourceResultExpDTO.initExtend(sourceResult.getSourceResultExtend());
                List<RfxLadderQuotationExpDTO> rfxLadderQuotationExpDTOS = map.get(sourceResult.getSourceId());
                // For a result with a price library id, the library ladder replaces the quotation
                // ladder, even when the library map has no entry, in which case no ladder is
                // attached.
                if (Objects.nonNull(sourceResult.getPriceLibraryId())) {
                    rfxLadderQuotationExpDTOS = finalPriceLibLadderPriceMap.get(sourceResult.getPriceLibraryId());
                }
                if (CollectionUtils.isNotEmpty(rfxLadderQuotationExpDTOS)) {
                    rfxLadderQuotationExpDTOS.forEach(rfxLadderQuotationExpDTO -> {
                        // The ladder objects come from shared map lists, so if two results share a
                        // source id, both point at the same list and its rows end with the result
                        // id of the later one.
                        rfxLadderQuotationExpDTO.setResultId(sourceResult.getResultId());
                    });
                    sourceResultExpDTO.setRfxLadderQuotationExpDTOList(rfxLadderQuotationExpDTOS);
                }
                sourceResultExpDTOList.add(sourceResultExpDTO);
            });

        }
        return sourceResultExpDTOList;
    }

    @Override
    public List<RfxLineSupplier> createOrUpdateLineSupplier(Long tenantId, Long rfxHeaderId, List<RfxLineSupplier> supplierList) {
        // Null or empty input is returned unchanged, so a null list comes back as null.
        if (CollectionUtils.isEmpty(supplierList)) {
            return supplierList;
        }
        // 拆分成新增和批量更新供应商集合
        List<RfxLineSupplier> returnList = new ArrayList<>();
        List<RfxLineSupplier> addList = new ArrayList<>();
        List<RfxLineSupplier> updateList = new ArrayList<>();
        supplierList.forEach(supplier -> {
            // A missing primary key marks a new row; any set id is treated as an existing row to
            // update.
            if (supplier.getRfxLineSupplierId() == null) {
                addList.add(supplier);
            } else {
                updateList.add(supplier);
            }
        });

        if (CollectionUtils.isNotEmpty(addList)) {
            returnList = this.rfxLineSupplierRepository.batchInsertSelective(addList);
        }
        if (CollectionUtils.isNotEmpty(updateList)) {
            this.rfxLineSupplierRepository.batchUpdateByPrimaryKeySelective(updateList);
        }
        // Only inserted rows are returned; updated rows are not, so a list holding only existing
        // suppliers yields an empty result.
        return returnList;
    }

    @Override
    public void initSupplierItemAssign(List<RfxLineSupplier> suppliers) {
        if (CollectionUtils.isEmpty(suppliers)) {
            return;
        }
        // The header is taken from the first supplier, so all suppliers must belong to the same
        // RFX header; that header and its template must exist, or the following dereferences fail.
        Long rfxHeaderId = suppliers.get(0).getRfxHeaderId();
        RfxHeader rfxHeader = rfxHeaderRepository.selectByPrimaryKey(rfxHeaderId);
        SourceTemplate sourceTemplate = sourceTemplateRepository.selectByPrimaryKey(rfxHeader.getTemplateId());
        List<RfxLineItem> rfxLineItems = rfxLineItemRepository.listRfxItemByHeaderId(rfxHeaderId);
        List<RfxItemSupAssign> rfxItemSupAssigns = new ArrayList<>();
        // With match restriction on, a supplier is linked only to items whose category appears
        // among the categories returned for that supplier; this runs one category query per
        // supplier.
        if (BaseConstants.Flag.YES.equals(sourceTemplate.getMatchRestrictFlag())) {
            for (RfxLineSupplier rfxLineSupplier : suppliers) {
                List<Long> categoryIds =
                        this.rfxLineSupplierRepository.selectByItemCategoryIdBySupplierId(rfxLineSupplier.getSupplierCompanyId(),
                                rfxLineSupplier.getSupplierTenantId(),
                                rfxLineSupplier.getTenantId());
                rfxLineItems.forEach(rfxLineItem -> {
                    // A supplier with no categories gets no assignments at all.
                    if (CollectionUtils.isNotEmpty(categoryIds) && categoryIds.contains(rfxLineItem.getItemCategoryId())) {
                        rfxItemSupAssigns.add(new RfxItemSupAssign(rfxLineItem.getTenantId(), rfxHeaderId,
                                rfxLineItem.getRfxLineItemId(), rfxLineSupplier.getRfxLineSupplierId()));
                    }
                });
            }
        } else {
            // Without restriction every item is linked to every supplier, e.g. 3 items and 2
            // suppliers give 6 assignment rows.
            rfxLineItems.forEach(rfxLineItem -> {
                Long itemId = rfxLineItem.getRfxLineItemId();
                // The assignment uses the supplier's row id, so suppliers must have been inserted
                // first; the tenant comes from the line item.
                suppliers.forEach(supplier -> rfxItemSupAssigns.add(new RfxItemSupAssign(rfxLineItem.getTenantId(),
                        rfxHeaderId, itemId, supplier.getRfxLineSupplierId())));
            });
        }
        // The batch insert is skipped when no assignment was produced, such as when the header has
        // no line items.
        if (CollectionUtils.isNotEmpty(rfxItemSupAssigns)) {
            this.itemSupAssignRepository.batchInsertSelective(rfxItemSupAssigns);
        }
    }
}
