/*
 * Serves supplier quotation history and live rank data for RFX line items, using a Redis cache and
 * message topics. A rank lookup builds a cache key from header id, line item id and round number.
 * On a cache hit, the cached text goes to the domain service for publishing; on a miss, ranks and
 * chart data are queried and handed over to be cached and published. After quotation updates,
 * ranks are regrouped per line item, each line's cache and topic are refreshed, and a combined
 * list rank is sent for all suppliers on the header. Supplier-specific values come from the
 * organization of the current user.
 */
package org.elvivan.source.rfx.app.service.impl;

import io.choerodon.core.domain.Page;
import io.choerodon.core.oauth.DetailsHelper;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.hzero.core.base.BaseConstants;
import org.hzero.core.redis.RedisHelper;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.Assert;
import org.elvivan.source.rfx.api.dto.QuotationRankDTO;
import org.elvivan.source.rfx.api.dto.RankChartDTO;
import org.elvivan.source.rfx.api.dto.RfxQuotationRecordDTO;
import org.elvivan.source.rfx.app.service.RfxQuotationRecordService;
import org.elvivan.source.rfx.domain.entity.RfxLineItem;
import org.elvivan.source.rfx.domain.entity.RfxQuotationLine;
import org.elvivan.source.rfx.domain.entity.RfxQuotationRecord;
import org.elvivan.source.rfx.domain.repository.RfxLineItemRepository;
import org.elvivan.source.rfx.domain.repository.RfxQuotationRecordRepository;
import org.elvivan.source.rfx.domain.service.IRfxQuotationRecordDomainService;
import org.elvivan.source.share.domain.entity.SourceTemplate;
import org.elvivan.source.share.domain.repository.SourceTemplateRepository;

/**
 * <p>
 * 询价报价记录表 应用服务实现
 * </p>
 *
 */
@Service
public class RfxQuotationRecordServiceImpl implements RfxQuotationRecordService {

    @Autowired
    private RfxQuotationRecordRepository rfxQuotationRecordRepository;

    @Autowired
    private SourceTemplateRepository sourceTemplateRepository;

    @Autowired
    private RedisHelper redisHelper;

    @Autowired
    private IRfxQuotationRecordDomainService quotationRecordDomainService;

    @Autowired
    private RfxLineItemRepository rfxLineItemRepository;

    @Override
    public Page<RfxQuotationRecordDTO> selectQuotationRecord(PageRequest pageRequest, Long quotationLineId) {
        // Paged quotation records for one quotation line, returned as the repository gives them.
        return rfxQuotationRecordRepository.selectRfxQuotationRecord(pageRequest, quotationLineId);
    }

    @Override
    public List<RfxQuotationRecord> selectQuotationHistory(Long tenantId, Long quotationHeaderId, Long rfxLineItemId) {
        // History is filtered by the current user's organization rather than the tenantId
        // argument, which is used only for the rank lookup below.
        List<RfxQuotationRecord> rfxQuotationRecords = rfxQuotationRecordRepository.selectQuotationHistory(DetailsHelper.getUserDetails().getOrganizationId(), quotationHeaderId, rfxLineItemId);
        // Ranks are fetched only when history exists, because the rank is written onto the first
        // record. An empty list is returned unchanged.
        if (CollectionUtils.isNotEmpty(rfxQuotationRecords)) {
            List<QuotationRankDTO> quotationRankDTOS = selectQuotationRank(tenantId, quotationHeaderId, rfxLineItemId);
            // Only the first history record gets a rank. If several rank rows match the user's
            // organization, the last one wins; for ranks of tenants 10 and 20 with user
            // organization 20, record 0 gets tenant 20's rank.
            for (QuotationRankDTO rankRecord : quotationRankDTOS) {
                if (rankRecord.getSupplierTenantId().equals(DetailsHelper.getUserDetails().getOrganizationId())) {
                    rfxQuotationRecords.get(0).setRank(rankRecord.getRank());
                }
            }
        }
        return rfxQuotationRecords;
    }

    @Override
    public List<QuotationRankDTO> selectQuotationRank(Long tenantId, Long quotationHeaderId, Long rfxLineItemId) {
        SourceTemplate sourceTemplate = sourceTemplateRepository.selectByQuotationHeaderId(quotationHeaderId);
        // Throws IllegalArgumentException with error.data_not_exists when no template is found for
        // the quotation header.
        Assert.notNull(sourceTemplate, "error.data_not_exists");
        // For header 5, line item 7 and round 2, the key is "ssrc:quotation:5:rank:7:2". The key
        // is shared by all suppliers of that line and round.
        String redisRankKey = getRankKey(sourceTemplate.getRfxHeaderId(), rfxLineItemId, sourceTemplate.getRoundNumber());
        // The topic is per supplier organization; for organization 10 with the values above, it is
        // "/topic/rank/10/5/7/2".
        String topic = getTopic(DetailsHelper.getUserDetails().getOrganizationId(), sourceTemplate.getRfxHeaderId(), rfxLineItemId, sourceTemplate.getRoundNumber());
        RfxLineItem rfxLineItem = rfxLineItemRepository.selectByPrimaryKey(rfxLineItemId);
        String result = redisHelper.strGet(redisRankKey);
        // Any non-null cached value counts as a hit. It is passed unparsed to sendCacheMessage
        // together with the template's open rule.
        if (result != null) {
            //缓存不为空
            return quotationRecordDomainService.sendCacheMessage(topic, sourceTemplate.getOpenRule(), result, rfxLineItem);
        } else {
            //缓存为空
            List<QuotationRankDTO> quotationRankDTOS = rfxQuotationRecordRepository.selectQuotationRank(tenantId, quotationHeaderId, rfxLineItemId, sourceTemplate.getAuctionDirection());
            List<RankChartDTO> rankChartDTOS = rfxQuotationRecordRepository.selectQuotationChartRank(tenantId, quotationHeaderId, rfxLineItemId);
            // The queried ranks and chart data go to the domain service with the shared key and
            // the per-user topic. The method returns the freshly queried ranks whatever that call
            // does.
            quotationRecordDomainService.setRankCacheAndSendMessage(redisRankKey, topic, sourceTemplate, quotationRankDTOS, rankChartDTOS, rfxLineItem);
            return quotationRankDTOS;
        }
    }

    /**
     * Refreshes rank caches and messages after quotation lines change, then returns the result of
     * the combined list-rank send.
     */
    @Override
    public List<QuotationRankDTO> sendMessageByUpdateQuotations(Long tenantId, Long quotationHeaderId, SourceTemplate sourceTemplate, List<RfxQuotationLine> rfxQuotationLines, List<RfxLineItem> rfxLineItems) {
        List<RfxQuotationLine> abandonedQuotations;
        // A null or empty line list returns an empty list at once, with no queries and no
        // messages.
        if (CollectionUtils.isNotEmpty(rfxQuotationLines)) {
            //弃标的报价行
            abandonedQuotations = rfxQuotationLines.stream().filter(e -> BaseConstants.Flag.YES.equals(e.getAbandonedFlag())).collect(Collectors.toList());
        } else {
            return new ArrayList<>();
        }
        // Line item ids are collected from all quotation lines, including abandoned ones, and
        // duplicates are kept.
        List<Long> lineItemIds = rfxQuotationLines.stream().map(RfxQuotationLine::getRfxLineItemId).collect(Collectors.toList());
        List<QuotationRankDTO> supplierTenantIdDTOS = rfxQuotationRecordRepository.selectQuotationSupplierId(sourceTemplate.getRfxHeaderId(), lineItemIds);
        List<QuotationRankDTO> quotationRankDTOS = rfxQuotationRecordRepository.selectQuotationHistoryByLineItemIds(tenantId, quotationHeaderId, lineItemIds, sourceTemplate.getAuctionDirection());
        List<RankChartDTO> rankChartDTOS = rfxQuotationRecordRepository.selectQuotationChartRankByLineItemIds(tenantId, quotationHeaderId, lineItemIds);
        // The three query results are grouped by line item id, so each line's suppliers, chart
        // points and ranks can be looked up in the loop.
        Map<Long, List<QuotationRankDTO>> supplierTenantIdMap = supplierTenantIdDTOS.stream().collect(Collectors.groupingBy(QuotationRankDTO::getRfxLineItemId));
        Map<Long, List<RankChartDTO>> rankChartMap = rankChartDTOS.stream().collect(Collectors.groupingBy(RankChartDTO::getRfxLineItemId));
        Map<Long, List<QuotationRankDTO>> quotationRankMap = quotationRankDTOS.stream().collect(Collectors.groupingBy(QuotationRankDTO::getRfxLineItemId));
        // Stays empty when no line items are given, so lineItemMap.get then returns null for every
        // line.
        Map<Long, RfxLineItem> lineItemMap = new HashMap<>(16);
        if (CollectionUtils.isNotEmpty(rfxLineItems)) {
            // This mutates the caller's list: only items with isDefer YES remain. The same
            // filtered list is passed to sendUpdateListRank at the end.
            rfxLineItems.removeIf(e -> !BaseConstants.Flag.YES.equals(e.getIsDefer()));
            // Collectors.toMap throws IllegalStateException if two deferred items share an id.
            lineItemMap = rfxLineItems.stream().collect(Collectors.toMap(RfxLineItem::getRfxLineItemId, e -> e));
        }
        // Only line items that have rank rows get a cache and topic refresh; lines without ranks
        // are skipped.
        for (Map.Entry<Long, List<QuotationRankDTO>> entry : quotationRankMap.entrySet()) {
            String redisRankKey = getRankKey(sourceTemplate.getRfxHeaderId(), entry.getKey(), sourceTemplate.getRoundNumber());
            // Each line item with rank rows must also have supplier rows; otherwise get returns
            // null and the stream call throws NullPointerException.
            List<Long> supplierTenantIds = supplierTenantIdMap.get(entry.getKey()).stream().map(QuotationRankDTO::getSupplierTenantId).collect(Collectors.toList());
            // The supplier placeholder stays literal, giving for example
            // "/topic/rank/{supplierTenantId}/5/7/2", and the supplier ids travel separately.
            String topicWithoutSupplier = getTopic(sourceTemplate.getRfxHeaderId(), entry.getKey(), sourceTemplate.getRoundNumber());
            quotationRecordDomainService.setRankCacheAndSendMessages(redisRankKey, topicWithoutSupplier, sourceTemplate, entry.getValue(), rankChartMap.get(entry.getKey()), supplierTenantIds, lineItemMap.get(entry.getKey()));
        }
        // Queried again with null line item ids; the result is the supplier list for the combined
        // rank message.
        List<QuotationRankDTO> totalSupplierTenantIdDTO = rfxQuotationRecordRepository.selectQuotationSupplierId(sourceTemplate.getRfxHeaderId(), null);
        List<Long> totalSupplierTenantIds = totalSupplierTenantIdDTO.stream().map(QuotationRankDTO::getSupplierTenantId).collect(Collectors.toList());
        return quotationRecordDomainService.sendUpdateListRank(sourceTemplate.getRfxHeaderId(), quotationRankDTOS, totalSupplierTenantIds, quotationHeaderId, abandonedQuotations, rfxLineItems, sourceTemplate);
    }

    /**
     * Each id is converted with toString, so a null argument throws NullPointerException.
     */
    private String getRankKey(Long rfxHeaderId, Long rfxLineItemId, Long roundNumber) {
        return "ssrc:quotation:{rfxHeaderId}:rank:{rfxLineItemId}:{roundNumber}"
                .replace("{rfxHeaderId}", rfxHeaderId.toString())
                .replace("{rfxLineItemId}", rfxLineItemId.toString())
                .replace("{roundNumber}", roundNumber.toString());
    }

    private String getTopic(Long supplierTenantId, Long rfxHeaderId, Long rfxLineItemId, Long roundNumber) {
        return "/topic/rank/{supplierTenantId}/{rfxHeaderId}/{rfxLineItemId}/{roundNumber}"
                .replace("{rfxHeaderId}", rfxHeaderId.toString())
                .replace("{rfxLineItemId}", rfxLineItemId.toString())
                .replace("{supplierTenantId}", supplierTenantId.toString())
                .replace("{roundNumber}", roundNumber.toString());
    }

    /**
     * Unlike the four-argument form, this leaves {supplierTenantId} unreplaced in the returned
     * topic.
     */
    private String getTopic(Long rfxHeaderId, Long rfxLineItemId, Long roundNumber) {
        return "/topic/rank/{supplierTenantId}/{rfxHeaderId}/{rfxLineItemId}/{roundNumber}"
                .replace("{rfxHeaderId}", rfxHeaderId.toString())
                .replace("{rfxLineItemId}", rfxLineItemId.toString())
                .replace("{roundNumber}", roundNumber.toString());
    }

}
