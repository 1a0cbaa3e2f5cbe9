/*
 * Ranks RFX quotation rows, saves each quotation line's new rank and trend flag, caches rank
 * snapshots in Redis for two days and pushes them to suppliers over WebSocket topics. On the
 * bidding path, initRank ranks and saves the rows first and chart prices may be turned into
 * positions. The result is cached once, and then each recipient gets a copy masked by
 * initShieldPrice under the open rule. On the list-rank path, the current round is merged into the
 * cached list for the RFX header, abandoned lines are dropped and deferred quotations are added
 * per supplier. initQuotationLineRank reads that cache and rebuilds it from quotation history when
 * it is missing.
 */
package org.elvivan.source.rfx.domain.service.impl;

import com.alibaba.fastjson.JSON;

import io.choerodon.core.domain.Page;
import io.choerodon.core.oauth.DetailsHelper;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.hzero.core.base.BaseConstants;
import org.hzero.core.redis.RedisHelper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.elvivan.source.rfx.api.dto.QuotationRankDTO;
import org.elvivan.source.rfx.api.dto.RankChartDTO;
import org.elvivan.source.rfx.api.dto.RankMessageDTO;
import org.elvivan.source.rfx.app.service.WebSocketService;
import org.elvivan.source.rfx.domain.entity.RfxLineItem;
import org.elvivan.source.rfx.domain.entity.RfxQuotationHeader;
import org.elvivan.source.rfx.domain.entity.RfxQuotationLine;
import org.elvivan.source.rfx.domain.repository.RfxQuotationHeaderRepository;
import org.elvivan.source.rfx.domain.repository.RfxQuotationLineRepository;
import org.elvivan.source.rfx.domain.repository.RfxQuotationRecordRepository;
import org.elvivan.source.rfx.domain.service.IRfxQuotationRecordDomainService;
import org.elvivan.source.rfx.infra.util.CopyUtils;
import org.elvivan.source.share.domain.entity.SourceTemplate;

/**
 * Holds no state beyond injected collaborators, and it changes the rank lists it is given in
 * place, so a caller that reuses a list sees those changes.
 */
@Component
public class IRfxQuotationRecordDomainServiceImpl implements IRfxQuotationRecordDomainService {

    private static final Logger LOGGER = LoggerFactory.getLogger(IRfxQuotationRecordDomainServiceImpl.class);

    @Autowired
    private WebSocketService webSocketService;
    @Autowired
    private RfxQuotationRecordRepository rfxQuotationRecordRepository;
    @Autowired
    private RfxQuotationHeaderRepository rfxQuotationHeaderRepository;
    @Autowired
    private RedisHelper redisHelper;
    @Autowired
    private RfxQuotationLineRepository rfxQuotationLineRepository;

    /**
     * 发送缓存信息
     *
     * @param topic         发送的topic
     * @param openRule      开标规则
     * @param message       获取的缓存信息
     * @param rfxLineItem   行项目，为了取到行项目报价截止日期
     */
    @Override
    public List<QuotationRankDTO> sendCacheMessage(String topic, String openRule, String message, RfxLineItem rfxLineItem) {
        // 直接发送当前用户的排名和竞价图表日志
        RankMessageDTO rankMessageDTO = JSON.parseObject(message, RankMessageDTO.class);
        // The server time and the line item's end date are stamped on every cached replay, so
        // rfxLineItem must be non-null here.
        rankMessageDTO.setNow(new Date());
        rankMessageDTO.setQuotationEndDate(rfxLineItem.getQuotationEndDate());
        // 对排名信息进行屏蔽密级处理
        initShieldPrice(DetailsHelper.getUserDetails().getOrganizationId(), openRule, rankMessageDTO.getQuotationRankDTOS());
        webSocketService.sendMessage(topic, rankMessageDTO);
        // Returns the same row objects that were just masked and sent.
        return rankMessageDTO.getQuotationRankDTOS();
    }

    /**
     * 记录redis缓存并发送websocket消息
     *  @param redisRankKey    redis缓存的key
     * @param topic           消息的topic
     * @param quotationRankDTOS 排名信息
     * @param rankChartDTOS     竞价图表排名
     */
    @Override
    public void setRankCacheAndSendMessage(String redisRankKey, String topic, SourceTemplate sourceTemplate, List<QuotationRankDTO> quotationRankDTOS, List<RankChartDTO> rankChartDTOS, RfxLineItem rfxLineItem) {
        // Ranks are computed and saved before caching, so the cache and the message carry the same
        // ranks.
        initQuotationRankAndRankChart(sourceTemplate, quotationRankDTOS, rankChartDTOS);
        // The cache write comes before initShieldPrice, which changes these same DTO objects in
        // place. The entry expires after two days.
        webSocketService.setMessageCache(redisRankKey, new RankMessageDTO(quotationRankDTOS, rankChartDTOS, rfxLineItem), 2L, TimeUnit.DAYS);

        // 对排名信息进行屏蔽密级处理
        initShieldPrice(DetailsHelper.getUserDetails().getOrganizationId(), sourceTemplate.getOpenRule(), quotationRankDTOS);
        webSocketService.sendMessage(topic, new RankMessageDTO(quotationRankDTOS, rankChartDTOS, rfxLineItem));
    }

    /**
     * 记录redis缓存并发送websocket消息
     *
     * @param redisRankKey    redis缓存的key
     * @param topic 发送的topic模板
     * @param sourceTemplate
     * @param quotationRankDTOS 排名信息
     * @param rankChartDTOS   竞价图表排名
     * @param supplierTenantIds 报名租户ids
     * @param rfxLineItem 行项目（为了取到行项目日期）
     */
    @Override
    public void setRankCacheAndSendMessages(String redisRankKey,
                                            String topic,
                                            SourceTemplate sourceTemplate,
                                            List<QuotationRankDTO> quotationRankDTOS,
                                            List<RankChartDTO> rankChartDTOS,
                                            List<Long> supplierTenantIds,
                                            RfxLineItem rfxLineItem) {
        initQuotationRankAndRankChart(sourceTemplate, quotationRankDTOS, rankChartDTOS);
        // Stamps the line item's quotation window on every row, or sets dateFlag N when no line
        // item is given.
        initListRankQuotationDate(quotationRankDTOS, rfxLineItem);

        // 缓存
        RankMessageDTO rankMessageDTO = new RankMessageDTO(quotationRankDTOS, rankChartDTOS, rfxLineItem);
        // A single copy for all suppliers is cached before any supplier-specific masking.
        webSocketService.setMessageCache(redisRankKey, rankMessageDTO, 2L, TimeUnit.DAYS);

        // 按供应商租户分别发送
        for (Long supplierTenantId : supplierTenantIds) {
            // Each supplier gets its own deep copy because initShieldPrice rewrites rows in place.
            // Without the copy, masking done for one supplier would carry into the next.
            List<QuotationRankDTO> temRanks = CopyUtils.deepCopy(quotationRankDTOS);
            // The placeholder is filled per tenant, e.g. "rank/{supplierTenantId}" with tenant 42
            // becomes "rank/42".
            String realTopic = getTopic(topic, supplierTenantId);
            // 对排名信息进行屏蔽密级处理
            initShieldPrice(supplierTenantId, sourceTemplate.getOpenRule(), temRanks);
            RankMessageDTO sendRankMessageDTO = new RankMessageDTO(temRanks, rankChartDTOS, rfxLineItem);
            sendRankMessageDTO.setTopicParam(realTopic);
            webSocketService.sendMessage(realTopic, sendRankMessageDTO);
        }
    }


    /**
     * 初始化排名及竞价图表
     * @param sourceTemplate
     * @param quotationRankDTOS
     * @param rankChartDTOS
     */
    @Override
    public void initQuotationRankAndRankChart(SourceTemplate sourceTemplate, List<QuotationRankDTO> quotationRankDTOS, List<RankChartDTO> rankChartDTOS) {
        // Row ranking runs first and also saves ranks and trend flags; chart prices are handled on
        // their own list.
        initRank(quotationRankDTOS);
        initChartRankPrice(sourceTemplate, rankChartDTOS);
    }

    /**
     * 初始化竞价排名信息
     * @param sourceTemplate
     * @param rankChartDTOS
     */
    @Override
    public void initChartRankPrice(SourceTemplate sourceTemplate, List<RankChartDTO> rankChartDTOS) {
        // 这里的去排名从1才开始处理
        // 针对：[开标供应商不可见]和[暗标供应商不可见]
        if ("OPEN_IDENTITY_HIDE_QUOTE".equals(sourceTemplate.getOpenRule()) || "HIDE_IDENTITY_HIDE_QUOTE".equals(sourceTemplate.getOpenRule())) {
            // 1. 获取报价并分组
            Map<BigDecimal, List<RankChartDTO>> collect = rankChartDTOS.stream()
                    .collect(Collectors.groupingBy(RankChartDTO::getQuotationPrice));
            // Every point's price is listed, duplicates included, so a shared price appears once
            // per point. groupingBy throws on a null price.
            List<BigDecimal> quotationPrices = rankChartDTOS.stream().map(RankChartDTO::getQuotationPrice).collect(Collectors.toList());
            // 2. 对报价进行排序（按价格先由低到高）
            quotationPrices.sort(Comparator.comparing(BigDecimal::doubleValue));
            for (int i = 0; i < quotationPrices.size(); i++) {
                // Ties take the last index they occupy. Prices 10, 10, 20 sort to [10,10,20]: i=0
                // sets both 10-points to 1, i=1 finds the same group by its original key and sets
                // them to 2, and i=2 sets the 20-point to 3. Lookups still work because the map
                // keys are the original BigDecimal objects.
                List<RankChartDTO> rankChartDTOS1 = collect.get(quotationPrices.get(i));
                for (RankChartDTO rankChartDTO : rankChartDTOS1) {
                    // 因为前面进行了按价格排序，所以这里直接取 i + 1即可得到排名
                    rankChartDTO.setQuotationPrice(new BigDecimal(i+1));
                }
            }
        }
    }

    /**
     * 初始化排名信息
     * @param quotationRankDTOS
     */
    @Override
    public void initRank(List<QuotationRankDTO> quotationRankDTOS) {
        // 针对报价相同计算列表排名
        if (CollectionUtils.isEmpty(quotationRankDTOS)) {
            // A null or empty list ranks nothing and saves nothing.
            return;
        }

        // before list rank
        Map<Long, List<RfxQuotationLine>> rfxQuotationLineBeforeRank = rfxQuotationLineRepository.selectByIds(quotationRankDTOS.stream().map(e -> e.getQuotationLineId().toString()).collect(Collectors.joining(",")))
                .stream().collect(Collectors.groupingBy(RfxQuotationLine::getQuotationLineId));

        // current list rank
        List<RfxQuotationLine> currentRfxQuotationLines = new ArrayList<>();
        // The ids are joined as "1,2,3" for selectByIds to load each line's stored rank. Ranking
        // assumes the list is already ordered best-first: rank follows position and a row tied
        // with the row before reuses that rank, so prices 5, 5, 7 give ranks 1, 1, 3.
        Long rank = 1L;
        for (int i = 0; i < quotationRankDTOS.size(); i++) {
            QuotationRankDTO current = quotationRankDTOS.get(i);
            // The display price drops trailing zeros without an exponent, e.g. 12.500 becomes
            // "12.5"; null stays null.
            current.setGridQuotationPrice(current.getValidQuotationPrice() == null ? null : current.getValidQuotationPrice().stripTrailingZeros().toPlainString());
            current.setRank(rank);
            rank++;
            if (i != 0) {
                QuotationRankDTO previous = quotationRankDTOS.get(i - 1);
                // Only neighbouring rows are compared, and a null price on either side skips the
                // tie, so that row keeps its position rank.
                if (previous.getValidQuotationPrice() != null && current.getValidQuotationPrice() != null) {
                    // 报价相同时rank应相同
                    if (previous.getValidQuotationPrice().compareTo(current.getValidQuotationPrice()) == 0) {
                        current.setRank(previous.getRank());
                    }
                }
            }
            // 仅限于存在对应报价行的排名
            if (rfxQuotationLineBeforeRank != null && CollectionUtils.isNotEmpty(rfxQuotationLineBeforeRank.get(current.getQuotationLineId()))) {
                currentRfxQuotationLines.add(initTrendFlag(rfxQuotationLineBeforeRank, current));
            }
        }
        // Only the quotationRank and trendFlag columns are written. This call is made even when no
        // line matched.
        rfxQuotationLineRepository.batchUpdateOptional(currentRfxQuotationLines, "quotationRank", "trendFlag");
    }

    /**
     * Compares the stored rank with the new one. Reaching rank 1 or a smaller rank number sets
     * trend Y, a larger number sets N, and an equal rank keeps the row's current trend. For
     * example, stored 3 and new 2 gives Y; stored 1 and new 2 gives N. The first loaded line is
     * updated and returned for the batch update.
     */
    private RfxQuotationLine initTrendFlag(Map<Long, List<RfxQuotationLine>> rfxQuotationLineBeforeRank, QuotationRankDTO current) {
        RfxQuotationLine rfxQuotationLine = rfxQuotationLineBeforeRank.get(current.getQuotationLineId()).get(0);
        if (rfxQuotationLine != null) {
            Long beforeRank = rfxQuotationLine.getQuotationRank();
            Long currentRank = current.getRank();
            if (currentRank.equals(1L)) {
                current.setTrendFlag(BaseConstants.Flag.YES);
            }
            // On a line's first ranking, the new rank and trend are copied without comparison and
            // the DTO version is left unchanged.
            if (beforeRank == null) {
                rfxQuotationLine.setQuotationRank(current.getRank());
                rfxQuotationLine.setTrendFlag(current.getTrendFlag());
                return rfxQuotationLine;
            }
            if (currentRank.compareTo(beforeRank) < 0) {
                current.setTrendFlag(BaseConstants.Flag.YES);
            }
            if (currentRank.compareTo(beforeRank) > 0) {
                current.setTrendFlag(BaseConstants.Flag.NO);
            }
            // On this path only, the DTO's objectVersionNumber is then set to one above the loaded
            // line's.
            rfxQuotationLine.setQuotationRank(current.getRank());
            rfxQuotationLine.setTrendFlag(current.getTrendFlag());
            // 版本号重新设值
            current.setObjectVersionNumber(rfxQuotationLine.getObjectVersionNumber() + 1);
        }
        return rfxQuotationLine;
    }

    /**
     * 针对不同的供应商屏蔽密级
     * @param tenantId              组织id
     * @param openRule              开标规则
     * @param quotationRankDTOS     排名信息
     */
    @Override
    public void initShieldPrice(Long tenantId, String openRule, List<QuotationRankDTO> quotationRankDTOS) {
        // tenantId must be non-null because equals is called on it. Other tenants' rows are masked
        // by the open rule, the tenant's own rows are flagged as self, and chart prices are masked
        // on every row.
        for (QuotationRankDTO quotationRankDTO : quotationRankDTOS) {
            if (!tenantId.equals(quotationRankDTO.getSupplierTenantId())) {
                // 对不是自己的行排名根据开标规则屏蔽信息
                quotationRankDTO.initDateByOpenRule(openRule);
            } else {
                // 当前租户的供应商置为自己的报价
                quotationRankDTO.setSelfFlag(BaseConstants.Flag.YES);
            }
            // 根据开标规则对排名图表信息屏蔽处理
            quotationRankDTO.initChartPriceByOpenRule(openRule);
        }
    }

    /**
     * 针对特定供应商发送消息
     * @param rfxHeaderId                   询价单头id
     * @param quotationRanksCurrentRound    本轮次报价信息
     * @param supplierTenantIds             报名供应商Ids
     * @param quotationHeaderId             报价单头Id
     * @param abandonQuotations             放弃参与行
     * @param rfxLineItems
     * @param sourceTemplate
     */
    @Override
    public List<QuotationRankDTO> sendUpdateListRank(Long rfxHeaderId, List<QuotationRankDTO> quotationRanksCurrentRound,
                                         Collection<Long> supplierTenantIds, Long quotationHeaderId, List<RfxQuotationLine> abandonQuotations, List<RfxLineItem> rfxLineItems, SourceTemplate sourceTemplate) {
        // 根据询价单头ID获取缓存的key
        String listRankKey = QuotationRankDTO.getListRankKey(rfxHeaderId);

        // A deep copy keeps the message rows apart from quotationRanksCurrentRound, which
        // getCacheMessage later changes and shrinks.
        List<QuotationRankDTO> messageRank = CopyUtils.deepCopy(quotationRanksCurrentRound);

        // 处理报价单数据
        initListRank(messageRank, rfxLineItems);

        //  获取缓存
        List<QuotationRankDTO> quotationRanksCache = getCacheMessage(listRankKey, abandonQuotations, quotationRanksCurrentRound);

        // 放弃报价的供应商数据
        List<QuotationRankDTO> deferQuotation = getDeferQuotation(sourceTemplate, rfxLineItems);
        // initListRank removed from rfxLineItems every item matched by a current-round row. So
        // getDeferQuotation only queries items with no quote this round, and it returns nothing
        // when none remain. Deferred rows are grouped so each supplier receives only its own.
        Map<Long, List<QuotationRankDTO>> deferQuotationMap = deferQuotation.stream().collect(Collectors.groupingBy(QuotationRankDTO::getSupplierTenantId));

        // 缓存本轮次报价信息
        webSocketService.setMessageCache(QuotationRankDTO.getListRankKey(rfxHeaderId), quotationRanksCache, 2L, TimeUnit.DAYS);

        for (Long supplierTenantId : supplierTenantIds) {
            List<QuotationRankDTO> messageRankBySupplier = new ArrayList<>();
            // A new list is made per supplier, but it holds the same messageRank objects, not
            // copies.
            messageRankBySupplier.addAll(messageRank);
            // 合并放弃的供应商报价
            if (deferQuotationMap.get(supplierTenantId) != null) {
                messageRankBySupplier.addAll(deferQuotationMap.get(supplierTenantId));
            }
            // 设置询价单头id和当前供应商租户id
            if (CollectionUtils.isNotEmpty(messageRank)) {
                // The shared rows get this supplier's ids just before sending. After the loop
                // they, and the returned list, carry the last supplier iterated.
                messageRank.forEach(messageRankParam -> {
                    messageRankParam.setRfxHeaderId(rfxHeaderId);
                    messageRankParam.setSupplierTenantId(supplierTenantId);
                });
            }

            // 这里也需要记录一下发送消息的时间
            LOGGER.info("=========================RFA quoted information push rocket mq  execute date ==============================={}", LocalDateTime.now());

            // 根据头id和租户id发送排名信息或者报价信息到供应商
            webSocketService.sendMessage(QuotationRankDTO.getListRankTopic(supplierTenantId, rfxHeaderId), messageRankBySupplier);
        }

        return messageRank;
    }

    /**
     * 初始化行排名信息
     * @param tenantId  租户id
     * @param quotationHeaderId 报价单头ID
     * @param rfxQuotationLines 当前报价单头对应的行项目
     */
    @Override
    public void initQuotationLineRank(Long tenantId, Long quotationHeaderId, String auctionDirection, Page<RfxQuotationLine> rfxQuotationLines) {
        // The header must exist, because its rfxHeaderId forms the list-rank key shared with
        // sendUpdateListRank.
        RfxQuotationHeader rfxQuotationHeader = rfxQuotationHeaderRepository.selectByPrimaryKey(quotationHeaderId);
        String listRankKey = (QuotationRankDTO.getListRankKey(rfxQuotationHeader.getRfxHeaderId()));
        String result = redisHelper.strGet(listRankKey);
        // On a cache hit, ranks are only copied onto the page's lines and nothing is saved.
        if (result != null) {
            List<QuotationRankDTO> quotationRankDTOS = JSON.parseArray(result, QuotationRankDTO.class);
            initQuotationListRank(quotationRankDTOS, rfxQuotationLines);
        } else {
            // On a cache miss, the list is rebuilt from the quotation history for this quotation
            // header and auction direction. If there is no history, the page lines are left
            // unchanged.
            List<QuotationRankDTO> quotationRankDTOS = rfxQuotationRecordRepository.selectQuotationHistoryByLineItemIds(tenantId, quotationHeaderId, null, auctionDirection);
            if (CollectionUtils.isEmpty(quotationRankDTOS)) {
                return;
            }
            // Rows are grouped by line item so each item is ranked separately; initRank also saves
            // ranks and trend flags.
            Map<Long, List<QuotationRankDTO>> quotationRankItemMap = quotationRankDTOS.stream().collect(Collectors.groupingBy(QuotationRankDTO::getRfxLineItemId));
            for (Map.Entry<Long, List<QuotationRankDTO>> quotationRankEntry : quotationRankItemMap.entrySet()) {
                // 初始化rank、listRank等参数
                initRank(quotationRankEntry.getValue());
                initListRank(quotationRankEntry.getValue());
            }
            // 不做消息发送
            webSocketService.setMessageCache(listRankKey, quotationRankDTOS,2L, TimeUnit.DAYS);
            // The rebuilt list is cached without a WebSocket push, then applied to the page.
            initQuotationListRank(quotationRankDTOS, rfxQuotationLines);
        }
    }



    /**
     * 基于本轮报价信息和供应商放弃行项目信息进行缓存
     * @param listRankKey 缓存key
     * @param abandonQuotations 供应商放弃行项目
     * @param quotationRankDTOS 本轮报价列表
     * @return
     */
    private List<QuotationRankDTO> getCacheMessage(String listRankKey, List<RfxQuotationLine> abandonQuotations, List<QuotationRankDTO> quotationRankDTOS) {
        List<QuotationRankDTO> quotationRanksCache;
        // The cache is keyed by RFX header, so it holds rows from every supplier's quotation.
        String result = redisHelper.strGet(listRankKey);
        // 1.获取缓存信息
        if (result != null) {
            // 1.1 直接获取redis缓存中保存的报价数据
            quotationRanksCache = JSON.parseArray(result, QuotationRankDTO.class);
            // 1.2 获取弃标供应商参与行，从缓存报价列表中移除
            List<Long> collect = abandonQuotations.stream().map(RfxQuotationLine::getQuotationLineId).collect(Collectors.toList());
            // Rows for abandoned quotation lines are dropped from the cached list before merging.
            quotationRanksCache.removeIf(e -> collect.contains(e.getQuotationLineId()));
            // 2.初始化当前轮次报价数据的列表排名
            initListRank(quotationRankDTOS);
            // 3. 更新缓存中本轮报价过的报价行的rank，并从本轮报价列表中移除
            Map<Long, QuotationRankDTO> quotationRankDTOMap = quotationRankDTOS.stream().collect(Collectors.toMap(QuotationRankDTO::getQuotationLineId, e -> e));
            // toMap throws if two current rows share a quotation line id. For a cached row quoted
            // this round, only the rank is copied and the current row is removed from the caller's
            // list. Example: cache A,B, current B,C, abandoned A gives a result of B (re-ranked)
            // and C (appended).
            for (QuotationRankDTO quotationRankDTO : quotationRanksCache) {
                if (quotationRankDTOMap.keySet().contains(quotationRankDTO.getQuotationLineId())) {
                    Long rank = quotationRankDTOMap.get(quotationRankDTO.getQuotationLineId()).getRank();
                    quotationRankDTO.setRank(rank);
                    quotationRankDTOS.remove(quotationRankDTOMap.get(quotationRankDTO.getQuotationLineId()));
                }
            }
            // 合并本轮次缓存中不存在的报价行
            if (CollectionUtils.isNotEmpty(quotationRankDTOS)) {
                // Whatever is left was not cached before, so it is appended as new rows.
                initListRank(quotationRankDTOS);
                quotationRanksCache.addAll(quotationRankDTOS);
            }
        } else {
            // On a miss, the caller's list itself becomes the cached content.
            quotationRanksCache = quotationRankDTOS;
            // 2.初始化当前轮次报价数据的列表排名
            initListRank(quotationRanksCache);
        }
        return quotationRanksCache;
    }

    /**
     * 基于rank实体对象的id比较，赋值报价排名到数据
     * @param quotationRankDTOS
     * @param rfxQuotationLines
     */
    private void initQuotationListRank(List<QuotationRankDTO> quotationRankDTOS, List<RfxQuotationLine> rfxQuotationLines) {
        // Duplicate quotation line ids throw, and lines with no matching row keep their existing
        // rank.
        Map<Long, QuotationRankDTO> quotationRankMap = quotationRankDTOS.stream().collect(Collectors.toMap(QuotationRankDTO::getQuotationLineId, e -> e));
        for (RfxQuotationLine rfxQuotationLine : rfxQuotationLines) {
            QuotationRankDTO quotationRankDTO = quotationRankMap.get(rfxQuotationLine.getQuotationLineId());
            if (quotationRankDTO != null) {
                rfxQuotationLine.setQuotationRank(quotationRankDTO.getRank());
            }
        }
    }

    /**
     * 获取放弃报价的供应商最新的报价信息
     * @param sourceTemplate
     * @param rfxLineItems
     * @return
     */
    private List<QuotationRankDTO> getDeferQuotation(SourceTemplate sourceTemplate, List<RfxLineItem> rfxLineItems) {
        // 自动延期且报价顺序为SEQUENCE时，按行项目查询
        if (BaseConstants.Flag.YES.equals(sourceTemplate.getAutoDeferFlag()) && "SEQUENCE".equals(sourceTemplate.getQuotationOrderType()) && CollectionUtils.isNotEmpty(rfxLineItems)) {
            // Deferred rows are loaded only when auto-defer is Y, the order type is SEQUENCE and
            // items remain. Otherwise an immutable empty list is returned.
            List<Long> lineItemIds = rfxLineItems.stream().map(RfxLineItem::getRfxLineItemId).collect(Collectors.toList());
            return rfxQuotationRecordRepository.selectQuotationRankByDefer(sourceTemplate.getRfxHeaderId(), lineItemIds);
        }
        return Collections.emptyList();
    }

    private void initListRankQuotationDate(List<QuotationRankDTO> quotationRankDTOS, RfxLineItem rfxLineItem) {
        for (QuotationRankDTO quotationRankDTO : quotationRankDTOS) {
            // With no line item, every row gets dateFlag N and its dates are left unchanged.
            if (rfxLineItem == null) {
                quotationRankDTO.setDateFlag(BaseConstants.Flag.NO);
                continue;
            }
            quotationRankDTO.setDateFlag(BaseConstants.Flag.YES);
            quotationRankDTO.setQuotationStartDate(rfxLineItem.getQuotationStartDate());
            quotationRankDTO.setQuotationEndDate(rfxLineItem.getQuotationEndDate());
        }
    }

    /**
     * 生成单个报价轮次的rank
     *
     * @param quotationRankDTOList 单个报价轮次的数据,并且将会处理好的数据置入这个参数所指的集合中
     */
    private void initListRank(List<QuotationRankDTO> quotationRankDTOList){
        for(QuotationRankDTO quotationRankDTO : quotationRankDTOList){

            // Each row derives its own list-rank fields; there is no cross-row comparison here.
            quotationRankDTO.initListRank();
        }
    }

    private void initListRank(List<QuotationRankDTO> quotationRankDTOList, List<RfxLineItem> rfxLineItems){
        if (rfxLineItems == null) {
            // With no line items, the rows are processed without item data.
            initListRank(quotationRankDTOList);
            return;
        }
        // Duplicate line item ids make toMap throw; a row whose item is absent gets null.
        Map<Long, RfxLineItem> collect = rfxLineItems.stream().collect(Collectors.toMap(RfxLineItem::getRfxLineItemId, e -> e));
        for(QuotationRankDTO quotationRankDTO : quotationRankDTOList){
            quotationRankDTO.initListRank(collect.get(quotationRankDTO.getRfxLineItemId()));
            // Removes the matched item from the caller's list, which changes what later users of
            // that list see.
            rfxLineItems.remove(collect.get(quotationRankDTO.getRfxLineItemId()));
        }
    }

    private String getTopic(String topic, Long supplierTenantId) {
        // Every occurrence of the placeholder is replaced with the tenant id.
        return topic.replace("{supplierTenantId}", supplierTenantId.toString());
    }

}
