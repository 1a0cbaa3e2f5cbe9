/*
 * Builds preview data for sourcing notices and bid-award results, and saves, lists, deletes and
 * releases notices. acceptedNoticePreview loads the award preview and fills its value-list fields.
 * It then adds distinct evaluation expert names, groups lines by section when the rule is PACK,
 * sums valid quotation prices into a two-decimal total and shields prices. Last, it masks
 * supplier, price and quantity fields by the notice rule that matches the header, source and type.
 * noticePreview fills notice lines either as one flat list or grouped by section, while the save,
 * release and list methods hand persistence to SourceNoticeRepository.
 */
package org.elvivan.source.bid.app.service.impl;

import io.choerodon.core.domain.Page;
import io.choerodon.core.oauth.DetailsHelper;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.hzero.boot.platform.code.builder.CodeRuleBuilder;
import org.hzero.boot.platform.lov.handler.LovValueHandle;
import org.hzero.mybatis.domian.Condition;
import org.hzero.mybatis.util.Sqls;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;
import org.elvivan.source.bid.api.dto.BidLineItemDTO;
import org.elvivan.source.bid.api.dto.SourceNoticePreviewDTO;
import org.elvivan.source.bid.app.service.SourceNoticeService;
import org.elvivan.source.bid.domain.entity.BidHeader;
import org.elvivan.source.bid.domain.entity.SourceNotice;
import org.elvivan.source.bid.domain.repository.BidLineItemRepository;
import org.elvivan.source.bid.domain.repository.SourceNoticeRepository;
import org.elvivan.source.bid.infra.annotation.ProcessPriceShield;
import org.elvivan.source.bid.infra.mapper.SourceNoticeMapper;
import org.elvivan.source.bid.infra.util.PriceShieldUtil;
import org.elvivan.source.share.domain.entity.EvaluateExpert;
import org.elvivan.source.share.domain.entity.SourceNoticeRule;
import org.elvivan.source.share.domain.repository.SourceNoticeRuleRepository;
import org.elvivan.source.share.infra.mapper.EvaluateExpertMapper;

/**
 * 寻源公告-服务实现
 *
 */
@Service
public class SourceNoticeServiceImpl implements SourceNoticeService {

    /**
     * Supplies notice numbers from the code rules "SSRC.BR_NOTICE_NUM" and
     * "SSRC.BR_ACC_NOTICE_NUM"; numbers are drawn only when a notice has no id yet and is
     * inserted.
     */
    @Autowired
    private CodeRuleBuilder codeRuleBuilder;

    @Autowired
    private SourceNoticeRepository sourceNoticeRepository;

    /**
     * Returns the award preview and the notice preview DTOs that the preview methods then enrich.
     */
    @Autowired
    private SourceNoticeMapper sourceNoticeMapper;

    /**
     * Used only by getExpertNames to list the evaluation experts of a source.
     */
    @Autowired
    private EvaluateExpertMapper evaluateExpertMapper;

    /**
     * Supplies the supplier line details that fillItemList groups for noticePreview.
     */
    @Autowired
    private BidLineItemRepository bidLineItemRepository;

    /**
     * Fills value-list meaning fields on preview DTOs; both preview methods call it with a null
     * first argument.
     */
    @Autowired
    private LovValueHandle lovValueHandle;

    /**
     * Holds the per-source visibility rules that handleShieldByNoticeRule applies to the award
     * preview.
     */
    @Autowired
    private SourceNoticeRuleRepository sourceNoticeRuleRepository;

    @Override
    @ProcessPriceShield
    @Transactional(rollbackFor = Exception.class)
    public SourceNoticePreviewDTO acceptedNoticePreview(SourceNotice sourceNotice) {
        // 定标结果预览
        SourceNoticePreviewDTO sourceAcceptedPreview = sourceNoticeMapper.sourceAcceptedPreview(sourceNotice);
        // Value-list meanings are resolved on the raw preview, before its lines are regrouped or
        // masked.
        lovValueHandle.process(null, sourceAcceptedPreview);
        // No award data was found, so the method returns null without looking up experts, totals
        // or rules.
        if (sourceAcceptedPreview == null) {
            return null;
        }
        // 获取评标专家
        sourceAcceptedPreview.setExpertNames(this.getExpertNames(new EvaluateExpert(sourceNotice)));

        // Flat list of award lines; under PACK it mixes section rows (null parentSectionId) with
        // item rows whose parentSectionId is a section's bidLineItemId.
        List<BidLineItemDTO> lineItemListNONE = sourceAcceptedPreview.getBidLineItemListNONE();
        // 中标总金额
        BigDecimal sourceAcceptedTotalAmount = BigDecimal.ZERO;
        // 根据品类包件行情况
        if ("PACK".equals(sourceAcceptedPreview.getSubjectMatterRule())) {
            // 获取parentSectionId为null的行项目信息
            List<BidLineItemDTO> sectionList = lineItemListNONE.stream().filter(item -> item.getParentSectionId() == null).collect(Collectors.toList());
            // Each map holds "sectionName" and "lineItemList" for one section, in the order the
            // section rows appear.
            List<Map> bidLineItemListPACK = new ArrayList<>();
            // 封装行项目信息
            for (BidLineItemDTO section : sectionList) {
                // 封装所需数据
                Map lineItemMapPACK = new HashMap<>();
                lineItemMapPACK.put("sectionName", section.getSectionName());
                List<BidLineItemDTO> lineItemList = new ArrayList<>();
                // Every section scans the whole flat list, so the work grows with sections times
                // lines. Section rows never match any section, so only item rows are listed and
                // summed.
                for (BidLineItemDTO lineItem : lineItemListNONE) {
                    if (section.getBidLineItemId().equals(lineItem.getParentSectionId())) {
                        lineItemList.add(lineItem);
                        // Null prices add nothing; for example, prices 10.5, null and 4.25 give
                        // 14.75.
                        if (lineItem.getValidQuotationPrice() != null) {
                            sourceAcceptedTotalAmount = sourceAcceptedTotalAmount.add(lineItem.getValidQuotationPrice());
                        }
                    }
                }
                // Shielding runs after this group's prices are added, so the total is built from
                // the prices as loaded.
                PriceShieldUtil.priceShield(lineItemList);
                lineItemMapPACK.put("lineItemList", lineItemList);
                bidLineItemListPACK.add(lineItemMapPACK);
            }
            // 封装分包情况下的中标行项目信息
            sourceAcceptedPreview.setBidLineItemListPACK(bidLineItemListPACK);
        } else {
            // For any rule other than PACK, every line counts toward the total and the list stays
            // flat.
            for (BidLineItemDTO item : lineItemListNONE) {
                //计算合计金额
                if (item.getValidQuotationPrice() != null) {
                    sourceAcceptedTotalAmount = sourceAcceptedTotalAmount.add(item.getValidQuotationPrice());
                }
            }
            // As in PACK mode, shielding runs only after the sum is complete.
            PriceShieldUtil.priceShield(lineItemListNONE);
        }
        // 保留两位小数
        sourceAcceptedTotalAmount = sourceAcceptedTotalAmount.setScale(2, BigDecimal.ROUND_HALF_UP);
        // 封装中标总金额
        sourceAcceptedPreview.setSourceAcceptedTotalAmount(sourceAcceptedTotalAmount);
        // Runs last so that a HIDE rule can overwrite the total and line values already set above.
        this.handleShieldByNoticeRule(sourceNotice, sourceAcceptedPreview);
        // Under PACK the flat list is cleared only after masking, since the grouped lists share
        // its line objects.
        if ("PACK".equals(sourceAcceptedPreview.getSubjectMatterRule())) {
            sourceAcceptedPreview.setBidLineItemListNONE(null);
        }
        return sourceAcceptedPreview;
    }

    /**
     * 处理通知规则的数据屏蔽问题
     *
     * @param sourceNotice           sourceNotice
     * @param sourceAcceptedPreview  sourceAcceptedPreview
     */
    private void handleShieldByNoticeRule(SourceNotice sourceNotice, SourceNoticePreviewDTO sourceAcceptedPreview) {
        // Matches rules on header id, source origin and the request's sourceType, which is
        // compared with the rule's noticeType.
        List<SourceNoticeRule> sourceNoticeRules = sourceNoticeRuleRepository.selectByCondition(Condition.builder(
                SourceNoticeRule.class)
                .andWhere(Sqls.custom()
                        .andEqualTo("sourceHeaderId", sourceNotice.getSourceHeaderId())
                        .andEqualTo("sourceFrom", sourceNotice.getSourceFrom())
                        // 根据传入的类型校验
                        .andEqualTo("noticeType", sourceNotice.getSourceType()))
                .build());
        List<BidLineItemDTO> bidLineItemListNONE = sourceAcceptedPreview.getBidLineItemListNONE();
        if (bidLineItemListNONE != null) {
            for (BidLineItemDTO bidLineItemDTO : bidLineItemListNONE) {
                // The quantity meaning is the plain string of the quantity, or a single space when
                // it is null, so the field is filled before any masking.
                if (bidLineItemDTO.getValidQuotationQuantity() != null) {
                    bidLineItemDTO.setValidQuotationQuantityMeaning(String.valueOf(bidLineItemDTO.getValidQuotationQuantity()));
                } else {
                    bidLineItemDTO.setValidQuotationQuantityMeaning(" ");
                }
            }
        }
        // 一个 sourceId + sourceFrom + type 来源只用一条规则
        Assert.notEmpty(sourceNoticeRules, "error.data_not_exists");
        // Only the first matching rule is used. When none match, Assert.notEmpty throws
        // IllegalArgumentException with "error.data_not_exists", and the quantity meanings set
        // just above stay in place.
        SourceNoticeRule sourceNoticeRule = sourceNoticeRules.get(0);
        // 供应商名称是否屏蔽
        if (bidLineItemListNONE != null && "HIDE".equals(sourceNoticeRule.getNameVisibleType())) {
            // A HIDE name rule replaces both the supplier number and the supplier name with "***"
            // on every flat line.
            for (BidLineItemDTO bidLineItemDTO : bidLineItemListNONE) {
                bidLineItemDTO.setSupplierCompanyNum("***");
                bidLineItemDTO.setSupplierCompanyName("***");
            }
        }
        // 价格是否屏蔽
        if (bidLineItemListNONE != null && "HIDE".equals(sourceNoticeRule.getPriceVisibleType())) {
            // The total loses its number and shows "***" instead; it is hidden only when the flat
            // list is present.
            sourceAcceptedPreview.setSourceAcceptedTotalAmount(null);
            sourceAcceptedPreview.setSourceAcceptedTotalAmountMeaning("***");
            for (BidLineItemDTO bidLineItemDTO : bidLineItemListNONE) {
                bidLineItemDTO.setValidQuotationPrice(null);
                bidLineItemDTO.setValidQuotationPriceMeaning("***");
            }
        }
        // 数量是否屏蔽
        if (bidLineItemListNONE != null && "HIDE".equals(sourceNoticeRule.getQuantityVisibleType())) {
            for (BidLineItemDTO bidLineItemDTO : bidLineItemListNONE) {
                // Hiding quantity also clears the allotted ratio and masks the award rate, so no
                // line reveals how much it was awarded.
                bidLineItemDTO.setValidQuotationQuantity(null);
                bidLineItemDTO.setValidQuotationQuantityMeaning("***");
                bidLineItemDTO.setAllottedRatio(null);
                bidLineItemDTO.setBidAcceptedRate("***");
            }
        }
    }

    /**
     * Queries experts for the given parameter, keeps each name once in first-seen order, and joins
     * the names with "、"; for example, A, B, A gives "A、B".
     */
    public String getExpertNames(EvaluateExpert evaluateExpertParam) {
        List<EvaluateExpert> evaluateExpertList = evaluateExpertMapper.listEvaluateExpert(evaluateExpertParam);
        return evaluateExpertList.stream()
                .map(EvaluateExpert::getExpertName)
                .distinct()
                .collect(Collectors.joining("、"));
    }

    /**
     * For portal callers the tenant id passed to the line lookup is null, while other callers use
     * the notice's own tenant. The returned DTO is null when no preview row exists.
     */
    @Override
    public SourceNoticePreviewDTO noticePreview(SourceNotice sourceNotice, boolean isPortal) {
        // 门户处理租户为空
        Long tenantId = isPortal ? null : sourceNotice.getTenantId();
        // 预览
        SourceNoticePreviewDTO sourceNoticePreviewDTO = sourceNoticeMapper.sourceNoticeProeview(sourceNotice);
        lovValueHandle.process(null, sourceNoticePreviewDTO);
        // Lines are filled only when a preview exists.
        if (sourceNoticePreviewDTO != null) {
            // 填充行信息
            this.fillItemList(tenantId, sourceNotice.getSourceHeaderId(), sourceNoticePreviewDTO);
        }
        return sourceNoticePreviewDTO;
    }

    /**
     * 填充项目数据
     *
     * @param tenantId              tenantId
     * @param sourceHeaderId        sourceHeaderId
     * @param sourceNoticePreviewDTO sourceNoticePreviewDTO
     */
    private void fillItemList(Long tenantId, Long sourceHeaderId, SourceNoticePreviewDTO sourceNoticePreviewDTO) {
        // Collects one map per section, holding "sectionName" and "itemList".
        List<Map> result = new ArrayList<>();
        BidHeader bidHeader = new BidHeader();
        bidHeader.setTenantId(tenantId);
        bidHeader.setBidHeaderId(sourceHeaderId);
        // The source header id is used as the bid header id for the line lookup.
        List<BidLineItemDTO> bidLineItemList = bidLineItemRepository.supplierItemsDetail(bidHeader);

        // With no lines, the preview keeps neither a flat nor a grouped list.
        if (CollectionUtils.isEmpty(bidLineItemList)) {
            return;
        }

        // NONE, compared ignoring case, keeps all lines flat; any other rule is treated as
        // sectioned.
        if (StringUtils.equalsIgnoreCase("NONE", sourceNoticePreviewDTO.getSubjectMatterRule())) {
            sourceNoticePreviewDTO.setBidLineItemListNONE(bidLineItemList);
            return;
        }

        // Section rows are the lines with a non-blank section number.
        List<BidLineItemDTO> sectionList = bidLineItemList.stream()
                .filter(bidLineItemDTO -> StringUtils.isNotBlank(bidLineItemDTO.getSectionNum()))
                .collect(Collectors.toList());
        // When no section rows exist, neither list is set on the preview.
        if (CollectionUtils.isNotEmpty(sectionList)) {
            Map<Long, List<BidLineItemDTO>> bidLineItemDtosMap = new HashMap<>(sectionList.size());
            Map<Long, BidLineItemDTO> sectionMap = new HashMap<>(sectionList.size());
            sectionList.forEach(section -> {
                bidLineItemDtosMap.put(section.getBidLineItemId(), new ArrayList<>());
                sectionMap.put(section.getBidLineItemId(), section);
            });
            // Item rows are the lines with a non-blank item name; each must name a section row
            // through parentSectionId.
            List<BidLineItemDTO> itemList = bidLineItemList.stream()
                    .filter(bidLineItemDTO -> StringUtils.isNotBlank(bidLineItemDTO.getItemName()))
                    .collect(Collectors.toList());
            itemList.forEach(item -> {
                // Each item takes its section's demand date, overwriting its own.
                item.setDemandDate(sectionMap.get(item.getParentSectionId()).getDemandDate());
                bidLineItemDtosMap.get(item.getParentSectionId()).add(item);
            });
            // Groups follow the order of section rows from the repository, and a section without
            // items gets an empty list.
            sectionList.forEach(section -> {
                Map<String, Object> sectionItemMap = new HashMap<>(2);
                sectionItemMap.put("sectionName", section.getSectionName());
                sectionItemMap.put("itemList", bidLineItemDtosMap.get(section.getBidLineItemId()));
                result.add(sectionItemMap);
            });
            sourceNoticePreviewDTO.setBidLineItemListPACK(result);

        }
    }

    /**
     * A notice without an id gets status UN_RELEASE when its status is empty, then a new number
     * and the current date, and is inserted. An existing notice with status RELEASE goes through
     * updateSourceNoticeAndStatus, and any other existing notice through updateSourceNotice. The
     * same object is returned.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public SourceNotice saveOrUpdateSourceNotice(Long organizationId, String sourceFrom, String sourceType, Long sourceHeaderId, SourceNotice sourceNotice) {
        if (sourceNotice.getNoticeId() == null) {
            // 创建头信息
            if (StringUtils.isEmpty(sourceNotice.getNoticeStatus())) {
                sourceNotice.setNoticeStatus("UN_RELEASE");
            }
            sourceNotice.initSourceNotice(organizationId, sourceFrom, sourceType, sourceHeaderId, sourceNotice.getNoticeStatus(),
                    codeRuleBuilder.generateCode("SSRC.BR_NOTICE_NUM", null), new Date());
            sourceNoticeRepository.insertSelective(sourceNotice);
        } else if ("RELEASE".equals(sourceNotice.getNoticeStatus())) {
            sourceNoticeRepository.updateSourceNoticeAndStatus(sourceNotice);
        } else {
            sourceNoticeRepository.updateSourceNotice(sourceNotice);
        }

        return sourceNotice;
    }

    @Override
    public Page<SourceNotice> listSourceNotice(PageRequest pageRequest, Long organizationId, String bidTitle, String sourceType, String sourceFrom) {
        // The repository takes organizationId before pageRequest, and sourceType before bidTitle.
        return sourceNoticeRepository.querySourceNoticeListForPage(organizationId, pageRequest, sourceType, bidTitle, sourceFrom);
    }

    @Override
    public int deleteSourceNoticeById(Long noticeId) {
        // Returns the number of rows deleted, which is 0 when no notice has that id.
        return sourceNoticeRepository.deleteByPrimaryKey(noticeId);
    }

    @Override
    public SourceNotice querySourceNotice(Long organizationId, String sourceFrom, String sourceType, Long sourceHeaderId) {
        return sourceNoticeRepository.querySourceNotice(organizationId, sourceFrom, sourceType, sourceHeaderId);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void releaseSourceNotice(Long organizationId, SourceNotice sourceNotice) {
        if (sourceNotice.getNoticeId() == null) {
            sourceNotice.initSourceNotice(organizationId, "BID", "BR_ACCEPTED",
                    sourceNotice.getBidHeaderId(), "RELEASE", codeRuleBuilder.generateCode("SSRC.BR_ACC_NOTICE_NUM", null), new Date());
            sourceNoticeRepository.insertSelective(sourceNotice);
        }
    }

    @Override
    public Page<SourceNotice> listBRAccSourceNotice(PageRequest pageRequest, Long organizationId, String bidTitle, String sourceType, String sourceFrom) {
        Long userId = null, supplierTenantId = null;
        // With an organization id, the current user's id and organization id are passed on as user
        // and supplier tenant filters; without one, both stay null.
        if (organizationId != null) {
            userId = DetailsHelper.getUserDetails().getUserId();
            supplierTenantId = DetailsHelper.getUserDetails().getOrganizationId();
        }
        return sourceNoticeRepository.listBRAccSourceNotice(pageRequest, organizationId, bidTitle, sourceType, sourceFrom, userId, supplierTenantId);
    }
}
