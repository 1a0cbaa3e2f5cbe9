/*
 * Manages supplier quotations on an RFx sourcing document. It creates a quotation header and lines
 * when a supplier joins, saves and submits online bids, and checks auction bids before deciding on
 * automatic deferral. It also maintains offline quotations typed in on a supplier's behalf, from
 * save through submit to delete. Quotation lines link to RFx line items by rfxLineItemId and to
 * their header by quotationHeaderId, while ladder quotations and quotation records hang off
 * quotationLineId. Most write paths collect entities in lists during a loop and persist them with
 * batch repository calls at the end. Offline save must come before offline submit, because submit
 * looks up the headers and lines that save created.
 */
package org.elvivan.source.rfx.domain.service.impl;

import com.alibaba.fastjson.JSON;

import io.choerodon.core.exception.CommonException;
import io.choerodon.core.oauth.DetailsHelper;
import io.choerodon.mybatis.util.StringUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.hzero.boot.platform.code.builder.CodeRuleBuilder;
import org.hzero.core.base.BaseConstants;
import org.hzero.core.redis.RedisHelper;
import org.hzero.mybatis.domian.Condition;
import org.hzero.mybatis.util.Sqls;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;
import org.elvivan.source.rfx.api.dto.RankMessageDTO;
import org.elvivan.source.rfx.api.dto.RfxDTO;
import org.elvivan.source.rfx.api.dto.RfxQuotationLineDTO;
import org.elvivan.source.rfx.app.service.SupQuotationDetailService;
import org.elvivan.source.rfx.app.service.WebSocketService;
import org.elvivan.source.rfx.domain.entity.RfxHeader;
import org.elvivan.source.rfx.domain.entity.RfxItemSupAssign;
import org.elvivan.source.rfx.domain.entity.RfxLadderInquiry;
import org.elvivan.source.rfx.domain.entity.RfxLadderQuotation;
import org.elvivan.source.rfx.domain.entity.RfxLineItem;
import org.elvivan.source.rfx.domain.entity.RfxLineSupplier;
import org.elvivan.source.rfx.domain.entity.RfxQuotationHeader;
import org.elvivan.source.rfx.domain.entity.RfxQuotationLine;
import org.elvivan.source.rfx.domain.entity.RfxQuotationRecord;
import org.elvivan.source.rfx.domain.entity.SupQuotationDetail;
import org.elvivan.source.rfx.domain.repository.CommonQueryRepository;
import org.elvivan.source.rfx.domain.repository.RfxHeaderRepository;
import org.elvivan.source.rfx.domain.repository.RfxItemSupAssignRepository;
import org.elvivan.source.rfx.domain.repository.RfxLadderInquiryRepository;
import org.elvivan.source.rfx.domain.repository.RfxLadderQuotationRepository;
import org.elvivan.source.rfx.domain.repository.RfxLineItemRepository;
import org.elvivan.source.rfx.domain.repository.RfxLineSupplierRepository;
import org.elvivan.source.rfx.domain.repository.RfxQuotationHeaderRepository;
import org.elvivan.source.rfx.domain.repository.RfxQuotationLineRepository;
import org.elvivan.source.rfx.domain.repository.RfxQuotationRecordRepository;
import org.elvivan.source.rfx.domain.repository.SupQuotationDetailRepository;
import org.elvivan.source.rfx.domain.service.IRfxHeaderDomainService;
import org.elvivan.source.rfx.domain.service.IRfxQuotationDomainService;
import org.elvivan.source.rfx.infra.util.SourceOrderEventSend;
import org.elvivan.source.share.app.service.SourceTemplateService;
import org.elvivan.source.share.domain.entity.RoundHeader;
import org.elvivan.source.share.domain.entity.SourceTemplate;
import org.elvivan.source.share.domain.repository.RoundHeaderRepository;
import org.elvivan.source.share.domain.repository.SourceTemplateRepository;
import org.elvivan.source.share.domain.service.IQuotationColumnDomainService;

/**
 * Stateless Spring component: besides the injected repositories and services it holds no fields,
 * so every method works only from its arguments, the database, the Redis cache and the current
 * user.
 */
@Component
public class IRfxQuotationDomainServiceImpl implements IRfxQuotationDomainService {

    @Autowired
    private RfxQuotationHeaderRepository rfxQuotationHeaderRepository;
    @Autowired
    private RfxQuotationLineRepository rfxQuotationLineRepository;
    @Autowired
    private RfxLineItemRepository rfxLineItemRepository;
    @Autowired
    private RfxItemSupAssignRepository rfxItemSupAssignRepository;
    @Autowired
    private RfxQuotationRecordRepository rfxQuotationRecordRepository;
    @Autowired
    private RfxHeaderRepository rfxHeaderRepository;
    @Autowired
    private SourceTemplateRepository sourceTemplateRepository;
    @Autowired
    private IRfxHeaderDomainService iRfxHeaderDomainService;
    @Autowired
    private RfxLineSupplierRepository rfxLineSupplierRepository;
    @Autowired
    private RfxLadderQuotationRepository rfxLadderQuotationRepository;
    @Autowired
    private RfxLadderInquiryRepository rfxLadderInquiryRepository;
    /**
     * Holds the cached rank messages that refreshObjectVersionNumber reads for auction documents.
     */
    @Autowired
    private RedisHelper redisHelper;
    /**
     * Republishes refreshed rank messages on per-supplier topics after an auction save.
     */
    @Autowired
    private WebSocketService webSocketService;
    /**
     * Generates quotation numbers from the SSRC.RFX_QUOTATION_NUM rule for both online and offline
     * quotation headers.
     */
    @Autowired
    private CodeRuleBuilder codeRuleBuilder;
    @Autowired
    private SourceTemplateService sourceTemplateService;
    @Autowired
    private RoundHeaderRepository roundHeaderRepository;
    /**
     * Supplies the supplier quotation detail template rows that createQuotationLine copies onto
     * each new line.
     */
    @Autowired
    private SupQuotationDetailService supQuotationDetailService;
    @Autowired
    private SupQuotationDetailRepository supQuotationDetailRepository;
    @Autowired
    private IQuotationColumnDomainService quotationColumnDomainService;
    @Autowired
    private SourceOrderEventSend sourceOrderEventSend;
    /**
     * Used only to look up a supplier company's default currency when the RFx allows several
     * currencies.
     */
    @Autowired
    private CommonQueryRepository commonQueryRepository;

    /**
     * Creates the quotation header for one supplier, then its quotation lines, and finally writes
     * the new header id back onto the passed rfxHeader for the caller. Lines go through
     * createQuotationLine one at a time so each also receives its detail template and ladder rows.
     * Those calls go through this rather than the Spring proxy, so createQuotationLine's own
     * transaction annotation is not applied to them.
     */
    @Override
    public void initQuotation(RfxHeader rfxHeader, RfxLineSupplier rfxLineSupplier) {
        //报价单头
        RfxQuotationHeader rfxQuotationHeader = new RfxQuotationHeader();
        //报价单号
        String quotationNum = codeRuleBuilder.generateCode("SSRC.RFX_QUOTATION_NUM", null);
        // initByRfxHeader fills the header from the RFx, the supplier and the generated number.
        // The currency it sets is replaced below only when the RFx is multi-currency and the
        // supplier company has a non-empty default currency.
        rfxQuotationHeader.initByRfxHeader(rfxHeader, rfxLineSupplier, quotationNum);
        if (BaseConstants.Flag.YES.equals(rfxHeader.getMultiCurrencyFlag())) {
            // 获取供应商本位币
            String baseCurrencyCode = commonQueryRepository.selectDefaultCurrencyCode(rfxLineSupplier.getSupplierCompanyId());
            // 设置供应商本位币
            if (StringUtil.isNotEmpty(baseCurrencyCode)) {
                rfxQuotationHeader.setCurrencyCode(baseCurrencyCode);
            }
        }
        // The header must be inserted before any line is built, because every line takes the
        // generated quotationHeaderId.
        rfxQuotationHeaderRepository.insertSelective(rfxQuotationHeader);
        //头初始化时,同步初始化行
        List<RfxLineItem> rfxLineItems = rfxLineItemRepository.selectByCondition(Condition.builder(RfxLineItem.class)
                .andWhere(Sqls.custom().andEqualTo("rfxHeaderId", rfxHeader.getRfxHeaderId())).build());
        // Stays empty when no line item qualifies, in which case only the header is created.
        List<RfxQuotationLine> rfxQuotationLines = new ArrayList<>();
        // 非公开招标时只为已邀请的物料行生成报价行,公开或全公开时为所有物料行生成报价行
        if (!"OPEN".equals(rfxHeader.getSourceMethod())
                && !"ALL_OPEN".equals(rfxHeader.getSourceMethod())) {
            // Loads this supplier's item assignments on the RFx. For non-open methods an item gets
            // a quotation line only if its assignment exists and has inviteFlag YES. An item with
            // no assignment row is skipped.
            List<RfxItemSupAssign> rfxItemSupAssigns = rfxItemSupAssignRepository.selectByCondition(Condition.builder(RfxItemSupAssign.class)
                    .andWhere(Sqls.custom().andEqualTo("rfxHeaderId", rfxHeader.getRfxHeaderId())
                            .andEqualTo("rfxLineSupplierId", rfxLineSupplier.getRfxLineSupplierId())).build());
            // toMap throws IllegalStateException if two assignment rows share an rfxLineItemId for
            // this supplier, so at most one assignment per item and supplier is expected.
            Map<Long, RfxItemSupAssign> collect = rfxItemSupAssigns.stream().collect(Collectors.toMap(RfxItemSupAssign::getRfxLineItemId, e -> e));
            //报价行
            for (RfxLineItem rfxLineItem : rfxLineItems) {
                RfxItemSupAssign rfxItemSupAssign = collect.get(rfxLineItem.getRfxLineItemId());
                // Example: items A, B and C with assignments A (invite YES) and B (invite NO)
                // produce a single line, for A. C has no assignment, and B is not invited.
                if (collect.get(rfxLineItem.getRfxLineItemId()) != null && BaseConstants.Flag.YES.equals(rfxItemSupAssign.getInviteFlag())) {
                    RfxQuotationLine rfxQuotationLine = new RfxQuotationLine();
                    // Each line carries the RFx's current round number, which the offline save and
                    // submit lookups later filter on.
                    rfxQuotationLine.initByRfxLineItem(rfxQuotationHeader.getQuotationHeaderId(), rfxHeader.getRoundNumber(), rfxLineItem);
                    rfxQuotationLines.add(rfxQuotationLine);
                }
            }
        } else {
            // OPEN and ALL_OPEN methods quote every line item of the RFx regardless of invitation.
            for (RfxLineItem rfxLineItem : rfxLineItems) {
                RfxQuotationLine rfxQuotationLine = new RfxQuotationLine();
                rfxQuotationLine.initByRfxLineItem(rfxQuotationHeader.getQuotationHeaderId(), rfxHeader.getRoundNumber(), rfxLineItem);
                rfxQuotationLines.add(rfxQuotationLine);
            }
        }
        //批量新增
        rfxQuotationLines.forEach(this::createQuotationLine);

        // Callers read the created header id from rfxHeader after this returns.
        rfxHeader.setQuotationHeaderId(rfxQuotationHeader.getQuotationHeaderId());
    }


    /**
     * Inserts one quotation line, copies the supplier quotation detail template onto it, and seeds
     * ladder quotation rows when ladder inquiry is on. Returns the same object, which then holds
     * its generated quotationLineId.
     */
    @Override
    @Transactional(rollbackFor = {Exception.class})
    public RfxQuotationLine createQuotationLine(RfxQuotationLine rfxQuotationLine) {
        // Must run first: the detail copy and the ladder rows both need the generated
        // quotationLineId.
        rfxQuotationLineRepository.insertSelective(rfxQuotationLine);
        // 拷贝供应商报价明细模板配置到当前报价行
        SupQuotationDetail supQuotationDetail = new SupQuotationDetail();
        // The query parameter selects template details by tenant, item and the RFX source type.
        // The same setQueryPara call is reused below to point each found detail at this line.
        supQuotationDetail.setQueryPara(rfxQuotationLine.getSpucTenantId(), rfxQuotationLine.getRfxLineItemId(), rfxQuotationLine.getQuotationLineId(),
                rfxQuotationLine.getQuotationHeaderId(), rfxQuotationLine.getSourceHeaderId(), "RFX");
        List<SupQuotationDetail> result = supQuotationDetailService.listSupQuotationDetails(supQuotationDetail);
        if (CollectionUtils.isNotEmpty(result)) {
            // Each template detail returned by the query is rebound to this line's item, line,
            // header and source ids before the batch insert.
            result.forEach(addSupQuotationDetail -> addSupQuotationDetail.setQueryPara(rfxQuotationLine.getSpucTenantId(),
                    rfxQuotationLine.getRfxLineItemId(), rfxQuotationLine.getQuotationLineId(),
                    rfxQuotationLine.getQuotationHeaderId(), rfxQuotationLine.getSourceHeaderId(),
                    "RFX"));
            List<SupQuotationDetail> supQuotationDetails = supQuotationDetailRepository.batchInsertSelective(result);
            // Parent links and level paths are generated from the list returned by the batch
            // insert, not from the query result.
            supQuotationDetailService.generateParentAndLevelPath(supQuotationDetails);
            // Quotation column attributes are initialised only for details whose
            // supQuoTemplateFlag is not YES. Template-flagged rows are inserted but get no column
            // attributes here.
            quotationColumnDomainService.initSupplierQuotationColumnAttr(supQuotationDetails.stream().filter(
                    supQuotationDetail1 -> !BaseConstants.Flag.YES.equals(supQuotationDetail1.getSupQuoTemplateFlag()))
                    .collect(Collectors.toList()));
        }
        // 是否启用阶梯询价:初始化至阶梯报价表
        if (BaseConstants.Flag.YES.equals(rfxQuotationLine.getLadderInquiryFlag())) {
            // One ladder quotation per ladder inquiry tier of the item. An item with no tiers
            // gives an empty list to the batch insert.
            List<RfxLadderInquiry> rfxLadderInquiryList = rfxLadderInquiryRepository.selectByCondition(Condition.builder(RfxLadderInquiry.class)
                    .andWhere(Sqls.custom().andEqualTo("rfxLineItemId", rfxQuotationLine.getRfxLineItemId())).build());
            List<RfxLadderQuotation> rfxLadderQuotationList = new ArrayList<>();
            for (RfxLadderInquiry rfxLadderInquiry : rfxLadderInquiryList) {
                RfxLadderQuotation rfxLadderQuotation = new RfxLadderQuotation();
                rfxLadderQuotation.initByRfxLadderQuotation(rfxQuotationLine.getQuotationLineId(), rfxLadderInquiry);
                rfxLadderQuotationList.add(rfxLadderQuotation);
            }
            rfxLadderQuotationRepository.batchInsertSelective(rfxLadderQuotationList);
        }
        return rfxQuotationLine;
    }

    /**
     * Submits a supplier's online quotation. For each line whose abandonedFlag is NO, it validates
     * the line and its price, promotes the current price to the valid price, computes the amount
     * and builds a history record. Other lines are skipped in the loop but still passed to the
     * batch line update. disposeAbandoned is this class's path for lines flagged YES.
     */
    @Override
    @Transactional(rollbackFor = {Exception.class})
    public void supplierQuotation(List<RfxQuotationLine> rfxQuotationLineList, RfxHeader rfxHeader, SourceTemplate sourceTemplate) {

        // Finds the RFx's round header, if any, so history records can carry the round number and,
        // during scoring or checking, the ROUND source type.
        RoundHeader roundHeaderDb = roundHeaderRepository.selectOne(new RoundHeader(rfxHeader.getTenantId(), rfxHeader.getRfxHeaderId(), "RFX"));
        // 判断报价单是否在评分中
        Boolean roundFlag = Objects.nonNull(roundHeaderDb) && (Objects.equals(roundHeaderDb.getRoundHeaderStatus(), "ROUND_SCORING") || Objects.equals(roundHeaderDb.getRoundHeaderStatus(), "ROUND_CHECKING"));
        //报价历史记录
        List<RfxQuotationRecord> rfxQuotationRecordList = new ArrayList<>();
        // Ladder tiers from every line are collected here and written in one batch after the loop.
        List<RfxLadderQuotation> updateLadderQuotationList = new ArrayList<>();
        //议价校验
        RfxQuotationLine.checkInvalidItemListForBargain(rfxHeader, rfxQuotationLineList);
        //报价逻辑
        rfxQuotationLineList.forEach(rfxQuotationLineParam -> {
            // Only the constant NO marks a live bid, so a null abandonedFlag also skips the line.
            if (BaseConstants.Flag.NO.equals(rfxQuotationLineParam.getAbandonedFlag())) {
                //1:校验报价行
                rfxQuotationLineParam.checkRfxQuotationLine(rfxQuotationLineRepository, sourceTemplate);
                //2:校验报价价格
                rfxQuotationLineParam.verifyQuotationPrice(rfxHeader, sourceTemplate, rfxQuotationLineRepository, rfxItemSupAssignRepository);
                //3:更新有效报价
                rfxQuotationLineParam.updateValidQuotation();
                //4报价总金额
                rfxQuotationLineParam.calculationOfQuotationAmount();
                //5报价历史记录
                RfxQuotationRecord rfxQuotationRecord = new RfxQuotationRecord().initValidQuoteInformation(rfxQuotationLineParam, rfxQuotationLineRepository);
                // The round number is copied whenever a round header exists. The ROUND source type
                // is set only while that round is in ROUND_SCORING or ROUND_CHECKING.
                if (Objects.nonNull(roundHeaderDb)) {
                    rfxQuotationRecord.setQuotationRoundNumber(roundHeaderDb.getQuotationRoundNumber());
                }
                if (roundFlag) {
                    rfxQuotationRecord.setSourceType("ROUND");
                }
                rfxQuotationRecordList.add(rfxQuotationRecord);
                // 是否启用阶梯询价:校验并更新有效阶梯报价价格
                if (BaseConstants.Flag.YES.equals(rfxQuotationLineParam.getLadderInquiryFlag())) {
                    // Tiers are reloaded from the database, so each valid ladder price is derived
                    // from the currentLadderPrice already stored for the line.
                    List<RfxLadderQuotation> rfxLadderQuotationList = rfxLadderQuotationRepository.selectByCondition(Condition.builder(RfxLadderQuotation.class)
                            .andWhere(Sqls.custom().andEqualTo("quotationLineId", rfxQuotationLineParam.getQuotationLineId())).build());
                    for (RfxLadderQuotation rfxLadderQuotation : rfxLadderQuotationList) {
                        // Every tier must already have a current price. A missing one throws and
                        // aborts the submission, and with rollbackFor Exception the transaction's
                        // earlier writes are undone.
                        Assert.notNull(rfxLadderQuotation.getCurrentLadderPrice(), "error.current_ladder_price_not_null");
                        rfxLadderQuotation.updateValidLadderQuotation();
                        updateLadderQuotationList.add(rfxLadderQuotation);
                    }
                } else {
                    // Without ladder inquiry, ladder rows matching this tenant and quotation line
                    // are deleted straight away, inside the loop.
                    rfxLadderQuotationRepository.delete(new RfxLadderQuotation(rfxQuotationLineParam.getTenantId(), rfxQuotationLineParam.getQuotationLineId()));
                }
            }
        });
        //批量更新报价行
        rfxQuotationLineRepository.batchUpdateQuotationLine(rfxQuotationLineList);
        // Only currentLadderPrice and validLadderPrice are written, and only when at least one
        // tier was collected.
        if (CollectionUtils.isNotEmpty(updateLadderQuotationList)) {
            rfxLadderQuotationRepository.batchUpdateOptional(updateLadderQuotationList, "currentLadderPrice", "validLadderPrice");
        }
        //报价历史插入
        rfxQuotationRecordRepository.batchInsertSelective(rfxQuotationRecordList);
    }

    /**
     * Auction bid path: checks the bidding rule, then evaluates automatic deferral and returns the
     * line items produced by the defer rule. It returns empty when the first line is abandoned or
     * deferral is off. Only the first line's abandonedFlag is read, so the list is treated as
     * wholly abandoned or not, and an empty list throws IndexOutOfBoundsException.
     */
    @Override
    public List<RfxLineItem> supplierRFA(List<RfxQuotationLine> rfxQuotationLineList, RfxHeader rfxHeader, SourceTemplate sourceTemplate) {
        if (BaseConstants.Flag.YES.equals(rfxQuotationLineList.get(0).getAbandonedFlag())) {
            return new ArrayList<>();
        }
        // 出价规则校验
        this.auctionRule(rfxQuotationLineList, rfxHeader);
        // 校验是否需自动延期
        return this.rfaDefer(rfxQuotationLineList, rfxHeader, sourceTemplate);
    }

    /**
     * Saves draft quotation lines without submitting them. It resolves the RFx, template and
     * header currency from the first line, then stamps tenant, quoter and status on every line.
     * After the batch update it refreshes the auction rank cache. The template is returned so the
     * caller can act on its settings.
     */
    @Override
    @Transactional(rollbackFor = {Exception.class})
    public SourceTemplate supplierQuotationSave(Long tenantId, List<RfxQuotationLine> rfxQuotationLineList) {
        //报价单行list非空校验
        if (CollectionUtils.isEmpty(rfxQuotationLineList)) {
            // An empty or null list is rejected before any lookup.
            throw new CommonException("quotation.line.not.found");
        }
        //当前操作的招标单头
        RfxQuotationLine rfxQuotationLineFirst = rfxQuotationLineList.get(0);
        // All lines are expected to share the first line's quotation header and template. Only the
        // first line is used to load the RFx, the template and the currency.
        RfxHeader rfxHeader = rfxHeaderRepository.byQuotationHeaderIdVerifyRFQValidTime(rfxQuotationLineFirst);
        //查询模板确定模式
        SourceTemplate sourceTemplate = sourceTemplateService.findByPrimaryKey(rfxQuotationLineFirst.getTemplateId());

        // 更新报价单头币种
        RfxQuotationHeader rfxQuotationHeader = rfxQuotationHeaderRepository.selectByPrimaryKey(rfxQuotationLineFirst.getQuotationHeaderId());
        // A blank currency on the first line leaves the header's currency unchanged. Otherwise
        // only the currencyCode column is updated.
        if (StringUtils.isNotBlank(rfxQuotationLineFirst.getCurrencyCode())) {
            rfxQuotationHeader.setCurrencyCode(rfxQuotationLineFirst.getCurrencyCode());
            rfxQuotationHeaderRepository.updateOptional(rfxQuotationHeader, "currencyCode");
        }

        Set<String> itemIdSet = new HashSet<>();
        // The current user's id is stamped on every saved line as currentQuotedBy.
        Long userId = DetailsHelper.getUserDetails().getUserId();

        //连续报价标识
        Integer continuousQuotationFlag = sourceTemplate.getContinuousQuotationFlag();

        // Field validation is skipped while the RFx bargain status is BARGAINING_ONLINE. Tenant,
        // quoter and the template-driven status are set in every case.
        rfxQuotationLineList.forEach(rfxQuotationLine -> {
            //非在线议价时校验报价行
            if (!"BARGAINING_ONLINE".equals(rfxHeader.getBargainStatus())) {
                rfxQuotationLine.verifyQuotationLine();
            }
            rfxQuotationLine.setTenantId(tenantId);
            rfxQuotationLine.setCurrentQuotedBy(userId);
            //根据模板设置报价行状态
            rfxQuotationLine.verifyQuotationLineStatus(continuousQuotationFlag);

            // Item ids are kept as strings because they are substituted into cache keys. The Set
            // drops duplicates when several lines share an item.
            itemIdSet.add(rfxQuotationLine.getRfxLineItemId().toString());
        });
        // The lines are written before the rank cache is refreshed.
        rfxQuotationLineRepository.batchUpdateQuotationLine(rfxQuotationLineList);

        // Source category, RFx id and round are all taken from the first line.
        refreshObjectVersionNumber(rfxQuotationLineList.get(0), itemIdSet);

        return sourceTemplate;
    }

    /**
     * Only for RFA documents: for each item it reloads the cached rank message, refreshes the
     * version number on every rank entry and republishes the message to each ranked supplier. Any
     * other source category returns at once.
     */
    private void refreshObjectVersionNumber(RfxQuotationLine rfxQuotationLine, Set<String> itemIdSet) {
        if (!"RFA".equals(rfxQuotationLine.getSourceCategory())) {
            return;
        }
        for (String rfxLineItemId : itemIdSet) {
            // Example: rfxHeaderId 10, item 5 and round 2 give the key ssrc:quotation:10:rank:5:2.
            String redisKey = "ssrc:quotation:{rfxHeaderId}:rank:{rfxLineItemId}:{roundNumber}".replace("{rfxHeaderId}", rfxQuotationLine.getRfxHeaderId().toString())
                    .replace("{rfxLineItemId}", rfxLineItemId)
                    .replace("{roundNumber}", rfxQuotationLine.getRoundNumber().toString());
            String result = redisHelper.strGet(redisKey);
            // A missing or blank cache entry skips the item, so nothing is sent for it.
            if (StringUtils.isNotBlank(result)) {
                RankMessageDTO rankMessages = JSON.parseObject(result, RankMessageDTO.class);
                // The map step mutates each rank entry before collecting its tenant id, so the
                // message sent below already carries the refreshed versions.
                List<Long> supplierTenantIds = rankMessages.getQuotationRankDTOS()
                        .stream().map(quotationRankDTO -> {
                            quotationRankDTO.refreshObjectVersionNumber();
                            return quotationRankDTO.getSupplierTenantId();
                        }).collect(Collectors.toList());
                supplierTenantIds.forEach(supplierTenantId -> {
                    // Example: supplier tenant 7 on rfxHeaderId 10, item 5, round 2 gives the
                    // topic /topic/rank/7/10/5/2.
                    String topicKey = "/topic/rank/{supplierTenantId}/{rfxHeaderId}/{rfxLineItemId}/{roundNumber}".replace("{rfxHeaderId}", rfxQuotationLine.getRfxHeaderId().toString())
                            .replace("{rfxLineItemId}", rfxLineItemId)
                            .replace("{supplierTenantId}", supplierTenantId.toString())
                            .replace("{roundNumber}", rfxQuotationLine.getRoundNumber().toString());
                    // The same message object goes to every supplier, together with the cache key
                    // it was read from. A tenant appearing in two rank entries is sent the message
                    // twice, since the id list is not de-duplicated.
                    webSocketService.sendMessageSetCache(topicKey, rankMessages, redisKey);
                });
            }
        }
    }

    /**
     * 出价规则校验
     */
    public void auctionRule(List<RfxQuotationLine> rfxQuotationLineList, RfxHeader rfxHeader) {
        //获取出价规则
        String auctionRule = rfxHeader.getAuctionRule();
        // 出价规则不为空
        Assert.notNull(auctionRule, "auction.rule.error");
        // NONE accepts any bid. ALL rejects a price already used on the item, and TOP_THREE
        // rejects a price equal to one of the three best valid prices. Any other value throws
        // auction.rule.error, and a null rule fails the Assert above.
        switch (auctionRule) {
            // 无规则验证
            case "NONE":
                break;
            // 所有出价唯一
            case "ALL":
                this.uniquePriceCheck(rfxQuotationLineList, rfxHeader);
                break;
            // 三个最优出价不能重复
            case "TOP_THREE":
                this.topThreePriceCheck(rfxQuotationLineList, rfxHeader);
                break;
            default:
                throw new CommonException("auction.rule.error");
        }
    }

    //按竞价方向排序后校验报价不能与前三有效报价重复
    private void topThreePriceCheck(List<RfxQuotationLine> rfxQuotationLineList, RfxHeader rfxHeader) {
        //查询物料行的所有报价
        List<RfxQuotationLine> rfxQuotationLines = rfxQuotationLineRepository.queryItemAllQuotation(rfxQuotationLineList, rfxHeader);

        // With no existing quotations on the items there is nothing to compare against.
        if (CollectionUtils.isEmpty(rfxQuotationLines)) {
            return;
        }
        // FORWARD方向:有效报价降序
        if ("FORWARD".equals(rfxHeader.getAuctionDirection())) {
            // FORWARD sorts valid prices high to low and REVERSE low to high, so in both cases the
            // best bids come first in each item's group. groupingBy keeps that order inside each
            // list. Any other direction runs no check.
            Map<Long, List<RfxQuotationLine>> allRfxItemQuotation = rfxQuotationLines.stream()
                    .sorted(Comparator.comparing(RfxQuotationLine::getValidQuotationPrice).reversed())
                    .collect(Collectors.groupingBy(RfxQuotationLine::getRfxLineItemId));
            priceCheck(allRfxItemQuotation, rfxQuotationLineList);
        }
        // REVERSE方向:有效报价升序
        if ("REVERSE".equals(rfxHeader.getAuctionDirection())) {
            Map<Long, List<RfxQuotationLine>> allRfxItemQuotation = rfxQuotationLines.stream()
                    .sorted(Comparator.comparing(RfxQuotationLine::getValidQuotationPrice))
                    .collect(Collectors.groupingBy(RfxQuotationLine::getRfxLineItemId));
            priceCheck(allRfxItemQuotation, rfxQuotationLineList);
        }
    }

    /**
     * Compares each submitted line's currentQuotationPrice with the first three valid prices of
     * the same item. It uses compareTo, so 100 and 100.00 count as equal.
     */
    private void priceCheck(Map<Long, List<RfxQuotationLine>> allRfxItemQuotation, List<RfxQuotationLine> rfxQuotationLineList) {
        rfxQuotationLineList.forEach(rfxQuotationLine -> {
            List<RfxQuotationLine> rfxQuotationLines = allRfxItemQuotation.get(rfxQuotationLine.getRfxLineItemId());
            // Lists of three or fewer are used whole. Example (REVERSE): valid prices 90, 95, 95,
            // 100 give a top three of 90, 95, 95. A new bid of 95 is rejected, and a bid of 100 is
            // accepted.
            if (rfxQuotationLines.size() >= 4) {
                rfxQuotationLines = rfxQuotationLines.subList(0, 3);
            }
            List<RfxQuotationLine> priceRepeat = rfxQuotationLines.stream()
                    .filter(rfxQuotationLineParam -> rfxQuotationLine.getCurrentQuotationPrice().compareTo(rfxQuotationLineParam.getValidQuotationPrice()) == 0)
                    .collect(Collectors.toList());
            if (CollectionUtils.isNotEmpty(priceRepeat)) {
                throw new CommonException("not.allowed.to.quote.the.same.price.as.the.top.three");
            }
        });
    }

    private void uniquePriceCheck(List<RfxQuotationLine> rfxQuotationLineList, RfxHeader rfxHeader) {
        // samePriceQuery returns existing lines that clash with the submitted prices. Their item
        // numbers and names become the argument of the price.repeat error.
        List<RfxQuotationLine> select = rfxQuotationLineRepository.samePriceQuery(rfxQuotationLineList, rfxHeader);
        if (CollectionUtils.isNotEmpty(select)) {
            StringBuilder sb = new StringBuilder();
            select.forEach(rfxQuotationLine -> {
                sb.append(rfxQuotationLine.getRfxLineItemNum());
                sb.append("、");
                sb.append(rfxQuotationLine.getItemName());
                sb.append(";");
            });
            // Removes the trailing semicolon. Example: items 1 Steel and 2 Bolt give
            // "1、Steel;2、Bolt".
            sb.delete(sb.length() - 1, sb.length());
            throw new CommonException("price.repeat", sb.toString());
        }
    }

    /**
     * RFA单据自动延期校验
     *
     * @param rfxQuotationLineList 报价行
     * @param rfxHeader            头
     */
    private List<RfxLineItem> rfaDefer(List<RfxQuotationLine> rfxQuotationLineList, RfxHeader rfxHeader, SourceTemplate sourceTemplate) {
        // Deferral runs only when the RFx header's autoDeferFlag is YES. The template must then
        // define an auto defer type.
        Integer autoDeferFlag = rfxHeader.getAutoDeferFlag();
        if (!BaseConstants.Flag.YES.equals(autoDeferFlag)) {
            return new ArrayList<>();
        }
        Assert.notNull(sourceTemplate.getAutoDeferType(), "auto.defer.type.not.found");
        // Keyed by item id. toMap throws if two submitted lines name the same item.
        Map<Long, RfxQuotationLine> collect = rfxQuotationLineList.stream().collect(Collectors.toMap(RfxQuotationLine::getRfxLineItemId, e -> e));
        // selectByIds takes a comma-joined id string; for example, items 3 and 8 become "3,8".
        List<RfxLineItem> rfxLineItems = rfxLineItemRepository.selectByIds(collect.keySet().stream().map(Object::toString).collect(Collectors.joining(",")));
        List<RfxLineItem> rfxLineItemList = new ArrayList<>();
        for (RfxLineItem rfxLineItem : rfxLineItems) {
            Integer deferCount = rfxLineItem.getDeferCount();
            // A null or zero maxDeferCount means no limit. Otherwise an item already deferred that
            // many times is skipped. Example: with a limit of 3, deferCount 2 is deferred again
            // and deferCount 3 is not.
            if (null == sourceTemplate.getMaxDeferCount() || 0 == sourceTemplate.getMaxDeferCount() || deferCount < sourceTemplate.getMaxDeferCount()) {
                // autoDeferRule gets the submitted line for its item and returns line items, which
                // are gathered for the caller.
                List<RfxLineItem> rfxLineItemList1 = rfxLineItem.autoDeferRule(sourceTemplate, rfxHeader, rfxLineItemRepository, collect.get(rfxLineItem.getRfxLineItemId()));
                rfxLineItemList.addAll(rfxLineItemList1);
            }
        }
        return rfxLineItemList;
    }


    /**
     * Selects the header only if it still has the expected status, so a status changed by another
     * request makes the match fail. On no match it throws quotation.status.change; otherwise it
     * returns the database row.
     */
    @Override
    public RfxQuotationHeader verifyQuotationHeaderStatus(String quotationHeaderStatus, Long quotationHeaderId) {
        //校验当前供应商的报价单头状况和当前状态是否一致标志对象
        RfxQuotationHeader rfxQuotationHeader = new RfxQuotationHeader();
        rfxQuotationHeader.setQuotationStatus(quotationHeaderStatus);
        rfxQuotationHeader.setQuotationHeaderId(quotationHeaderId);
        rfxQuotationHeader = rfxQuotationHeaderRepository.selectOne(rfxQuotationHeader);

        if (null == rfxQuotationHeader) {
            throw new CommonException("quotation.status.change");
        }

        return rfxQuotationHeader;

    }

    /**
     * Processes lines flagged as abandoned. initAbandonedParam sets their fields, and a history
     * record with price zero is written for each one. Lines with any other flag are ignored, and
     * both batch calls run even when the collected lists are empty.
     */
    @Override
    @Transactional(rollbackFor = {Exception.class})
    public void disposeAbandoned(List<RfxQuotationLine> rfxQuotationLineList, Long tenantId) {
        List<RfxQuotationLine> rfxQuotationLineAbandonedList = new ArrayList<>();
        List<RfxQuotationRecord> rfxQuotationRecordList = new ArrayList<>();
        Long userId = DetailsHelper.getUserDetails().getUserId();
        rfxQuotationLineList.forEach(rfxQuotationLine -> {
                    //放弃处理
                    if (BaseConstants.Flag.YES.equals(rfxQuotationLine.getAbandonedFlag())) {
                        //1:abandoned属性进行更新
                        rfxQuotationLine.initAbandonedParam();
                        rfxQuotationLineAbandonedList.add(rfxQuotationLine);
                        //2:添加历史记录
                        RfxQuotationRecord rfxQuotationRecord = new RfxQuotationRecord();
                        rfxQuotationRecord.setQuotationLineId(rfxQuotationLine.getQuotationLineId());
                        rfxQuotationRecord.setTenantId(tenantId);
                        //放弃报价
                        rfxQuotationRecord.setQuotationPrice(BigDecimal.ZERO);
                        rfxQuotationRecord.setQuotationCount(rfxQuotationLine.getQuotationCount());
                        rfxQuotationRecord.setQuotedBy(userId);
                        rfxQuotationRecord.setQuotedDate(new Date());
                        rfxQuotationRecordList.add(rfxQuotationRecord);
                    }
                }
        );
        //更新报价行
        rfxQuotationLineRepository.batchUpdateQuotationLine(rfxQuotationLineAbandonedList);
        //添加历史记录
        rfxQuotationRecordRepository.batchInsertSelective(rfxQuotationRecordList);
    }


    /**
     * 供应商新增有效性校验
     *
     * @param rfxHeader         招标单头
     * @param supplierCompanyId 公司id
     */
    @Override
    public void validationAddSupplier(RfxHeader rfxHeader, Long supplierCompanyId) {
        // The template must exist, because it supplies the supplier limit checked below.
        SourceTemplate sourceTemplate = sourceTemplateRepository.selectByPrimaryKey(rfxHeader.getTemplateId());
        Assert.notNull(sourceTemplate, "error.source_template_id_not_found");
        Long maxVendorQuantity = sourceTemplate.getMaxVendorQuantity();
        RfxLineSupplier rfxLineSupplierParam = new RfxLineSupplier();
        rfxLineSupplierParam.setRfxHeaderId(rfxHeader.getRfxHeaderId());
        rfxLineSupplierParam.setTenantId(rfxHeader.getTenantId());
        // A null or non-positive maxVendorQuantity means no limit. Example: with a limit of 5 and
        // 5 suppliers already on the RFx, adding a sixth throws.
        if (maxVendorQuantity != null && maxVendorQuantity > 0) {
            int numberOfInvitation = rfxLineSupplierRepository.selectCount(rfxLineSupplierParam);
            if (numberOfInvitation >= maxVendorQuantity) {
                throw new CommonException("quotation.max_vendor_number.error", maxVendorQuantity);
            }
        }
        // The same parameter, now narrowed by company, counts whether this company is already a
        // supplier on the RFx, and any match raises error.data_exists.
        rfxLineSupplierParam.setSupplierCompanyId(supplierCompanyId);
        int i = rfxLineSupplierRepository.selectCount(rfxLineSupplierParam);
        if (i != 0) {
            throw new CommonException("error.data_exists");

        }

    }

    /**
     * Rejects the DTO when another quotation line already exists for the same item, header and
     * round. The DTO's own quotationLineId is excluded, so re-saving an existing line does not
     * clash with itself.
     */
    private void validateOffLineRepeat(RfxQuotationLineDTO rfxQuotationLineDTO, Long quotationHeaderId, Long roundNumber) {
        List<RfxQuotationLine> quotationLineList = rfxQuotationLineRepository.selectByCondition(Condition.builder(RfxQuotationLine.class)
                .andWhere(Sqls.custom()
                        .andEqualTo("rfxLineItemId", rfxQuotationLineDTO.getRfxLineItemId())
                        .andEqualTo("quotationHeaderId", quotationHeaderId)
                        .andEqualTo("roundNumber", roundNumber)
                        .andNotEqualTo("quotationLineId", rfxQuotationLineDTO.getQuotationLineId(), true))
                .build());
        if (CollectionUtils.isNotEmpty(quotationLineList)) {
            throw new CommonException("error.rfx_header.quotation_only_one");
        }
    }

    /**
     * Catches duplicates within the request before any database access. Each supplier may appear
     * once per item, keyed by company id, or by typed company name when there is no id. Example:
     * company 12 with item 7 forms 12_7, and a second 12_7 fails.
     */
    private void validateOffLineDTOList(List<RfxQuotationLineDTO> rfxQuotationLineDTOList) {
        Set<String> offLineSet = new HashSet<>();
        rfxQuotationLineDTOList.forEach(rfxQuotationLineDTO -> {
            String offLine = null;
            if (rfxQuotationLineDTO.getSupplierCompanyId() == null) {
                offLine = rfxQuotationLineDTO.getSupplierCompanyName() + "_" + rfxQuotationLineDTO.getRfxLineItemId();
            } else {
                offLine = rfxQuotationLineDTO.getSupplierCompanyId() + "_" + rfxQuotationLineDTO.getRfxLineItemId();
            }
            if (!offLineSet.add(offLine)) {
                throw new CommonException("error.rfx_header.quotation_only_one");
            }
        });
    }

    /**
     * A DTO without supplierCompanyId names its supplier only by typed company name.
     */
    private boolean isHandFillSupplierCompany(RfxQuotationLineDTO rfxQuotationLineDTO) {
        return rfxQuotationLineDTO.getSupplierCompanyId() == null;
    }

    /**
     * Saves offline quotations entered for suppliers. Each DTO takes one of three routes,
     * depending on the existing headers found for that supplier on this RFx and round. Exactly one
     * OFFLINE header gets its line added or updated. Any other non-empty result is rejected. No
     * header creates the supplier if needed, then a header and a line. Lines are inserted or
     * updated in batch after the loop, new suppliers get item assignments, and new lines get
     * ladder rows.
     */
    @Override
    @Transactional(rollbackFor = {Exception.class})
    public void rfxOffLineSave(Long organizationId, List<RfxQuotationLineDTO> quotationLineDTOList, RfxHeader rfxHeader) {
        List<RfxLineSupplier> addSupplierList = new ArrayList<>();
        List<RfxQuotationLine> addLineList = new ArrayList<>();
        List<RfxQuotationLine> updateLineList = new ArrayList<>();
        // Duplicates within the request are rejected before anything is written.
        validateOffLineDTOList(quotationLineDTOList);
        for (RfxQuotationLineDTO rfxQuotationLineDTO : quotationLineDTOList) {

            // The line supplier is looked up by RFx id and typed company name, for both
            // hand-filled and registered suppliers.
            RfxLineSupplier rfxLineSupplier = rfxLineSupplierRepository.selectOne(new RfxLineSupplier(rfxHeader.getRfxHeaderId(), rfxQuotationLineDTO.getSupplierCompanyName()));
            RfxQuotationHeader tempHeader = new RfxQuotationHeader();
            // Hand-filled suppliers are matched on name and registered ones on company id.
            if (isHandFillSupplierCompany(rfxQuotationLineDTO)) {
                tempHeader.setSupplierCompanyName(rfxQuotationLineDTO.getSupplierCompanyName());
            } else {
                tempHeader.setSupplierCompanyId(rfxQuotationLineDTO.getSupplierCompanyId());
            }
            tempHeader.setTenantId(organizationId);
            tempHeader.setRoundNumber(rfxHeader.getRoundNumber());
            // The header match takes the RFx id from the DTO but the round from the passed
            // rfxHeader.
            tempHeader.setRfxHeaderId(rfxQuotationLineDTO.getRfxHeaderId());
            List<RfxQuotationHeader> tempHeaderList = rfxQuotationHeaderRepository.select(tempHeader);
            // 已存在的离线报价供应商:直接拿到对应的离线报价维护表进行新增
            if (CollectionUtils.isNotEmpty(tempHeaderList) && tempHeaderList.size() == 1 && "OFFLINE".equals(tempHeaderList.get(0).getEntryMethod())) {
                // An existing line supplier takes the DTO's contact details, and its feedback is
                // updated to PARTICIPATED.
                if (null != rfxLineSupplier) {
                    rfxLineSupplier.initSupplierContact(rfxQuotationLineDTO);
                    //待参与更新為参与
                    rfxLineSupplier.updateFeedback(rfxLineSupplierRepository, "PARTICIPATED");
                }
                // A hand-filled name that matches a header already tied to a company id counts as
                // a conflict and is rejected.
                RfxQuotationHeader rfxQuotationHeaderResult = tempHeaderList.get(0);
                // 校验手填供应商是否冲突
                if (isHandFillSupplierCompany(rfxQuotationLineDTO)) {
                    // 如果根据手填供应商新增，且头上存在公司id，则进行校验，冲突则校验不通过
                    if (rfxQuotationHeaderResult.getSupplierCompanyId() != null) {
                        throw new CommonException("error.rfx_header.quotation_only_one");
                    }
                }
                // 校验同一报价单头、物料行和轮次下是否已存在其他报价行
                validateOffLineRepeat(rfxQuotationLineDTO, rfxQuotationHeaderResult.getQuotationHeaderId(), rfxHeader.getRoundNumber());
                // The line is built against the found header and the current round. A DTO without
                // quotationLineId becomes an insert, otherwise an update.
                RfxQuotationLine quotationLine = RfxQuotationLine.generateQuotationLine(rfxQuotationLineDTO, organizationId, tempHeaderList.get(0).getQuotationHeaderId(), rfxHeader.getRoundNumber());
                if (null == rfxQuotationLineDTO.getQuotationLineId()) {
                    addLineList.add(quotationLine);
                } else {
                    updateLineList.add(quotationLine);
                }
            }
            // 已存在的供应商,但是不是离线报价,或者有多条不合理记录
            else if (CollectionUtils.isNotEmpty(tempHeaderList) && (tempHeaderList.size() > 1 || !"OFFLINE".equals(tempHeaderList.get(0).getEntryMethod()))) {
                // Reached when several headers match, or when the single match was not entered
                // offline. The message names the first header's company.
                throw new CommonException("error.online_participated", tempHeaderList.get(0).getSupplierCompanyName());
            }
            // 需要新增一个供应商:新增待参与供应商,再新增离线报价头和报价行
            else if (CollectionUtils.isEmpty(tempHeaderList)) {
                // With no header yet, an existing line supplier only has its feedback validated.
                // Otherwise a supplier is loaded by company id or built from the typed name and
                // contacts, initialised as PARTICIPATED, inserted, and queued for item assignment.
                if (null != rfxLineSupplier) {
                    rfxLineSupplier.validationFeedback();
                } else {
                    rfxLineSupplier = !isHandFillSupplierCompany(rfxQuotationLineDTO) ? rfxLineSupplierRepository.selectByCompanyId(rfxQuotationLineDTO.getSupplierCompanyId())
                            : RfxLineSupplier.buildIfNotExistCompanyId(rfxQuotationLineDTO.getSupplierCompanyName(), rfxQuotationLineDTO.getContactName(), rfxQuotationLineDTO.getContactMail(), rfxQuotationLineDTO.getContactMobilephone());
                    rfxLineSupplier.initByRfxHeader(rfxHeader, "PARTICIPATED");
                    rfxLineSupplierRepository.insertSelective(rfxLineSupplier);
                    addSupplierList.add(rfxLineSupplier);
                }
                // 供应商报价维护表新增
                RfxQuotationHeader quotationHeader = RfxQuotationHeader.generateQuotationHeader(rfxQuotationLineDTO, organizationId, rfxHeader);
                // Offline headers use the same numbering rule as online ones.
                quotationHeader.setQuotationNum(codeRuleBuilder.generateCode("SSRC.RFX_QUOTATION_NUM", null));
                quotationHeader.setRfxLineSupplierId(rfxLineSupplier.getRfxLineSupplierId());
                // Tenant and company of a registered supplier are copied onto the header.
                // Hand-filled suppliers leave them unset.
                if (null != rfxLineSupplier.getSupplierCompanyId()) {
                    quotationHeader.setSupplierTenantId(rfxLineSupplier.getSupplierTenantId());
                    quotationHeader.setSupplierCompanyId(rfxLineSupplier.getSupplierCompanyId());
                }
                // Inserted before the line is built, because the line needs the generated
                // quotationHeaderId.
                rfxQuotationHeaderRepository.insertSelective(quotationHeader);
                RfxQuotationLine quotationLine = RfxQuotationLine.generateQuotationLine(rfxQuotationLineDTO, organizationId, quotationHeader.getQuotationHeaderId(), rfxHeader.getRoundNumber());
                if (null == rfxQuotationLineDTO.getQuotationLineId()) {
                    addLineList.add(quotationLine);
                } else {
                    updateLineList.add(quotationLine);
                }

            }

        }
        // Only suppliers created in this call get assignment rows.
        if (CollectionUtils.isNotEmpty(addSupplierList)) {
            rfxOffLineItemAssign(addSupplierList, organizationId, rfxHeader);
        }
        if (CollectionUtils.isNotEmpty(addLineList)) {
            // The lines returned by the insert carry the quotationLineIds that the ladder
            // initialisation needs.
            List<RfxQuotationLine> rfxQuotationList = rfxQuotationLineRepository.batchInsertSelective(addLineList);
            //初始化阶梯询价报价表
            initOffLineLadderQuotation(rfxQuotationList);
        }
        if (CollectionUtils.isNotEmpty(updateLineList)) {
            // Updated lines get no new ladder rows here.
            rfxQuotationLineRepository.batchUpdateByPrimaryKeySelective(updateLineList);
        }
    }

    /**
     * 为新增的供应商在rfx_item_sup_assign中新增所有物料行的分配记录
     *
     * @param rfxLineSupplierList
     * @param organizationId
     * @param rfxHeader
     */
    private void rfxOffLineItemAssign(List<RfxLineSupplier> rfxLineSupplierList, Long organizationId, RfxHeader rfxHeader) {
        // Produces one row per new supplier and RFx item. Example: 2 new suppliers on an RFx with
        // 3 items yield 6 assignments, none of which sets inviteFlag.
        List<RfxItemSupAssign> addRfxItemSupAssignList = new ArrayList<>();
        List<RfxLineItem> rfxLineItemList = rfxLineItemRepository.selectByCondition(Condition.builder(RfxLineItem.class)
                .andWhere(Sqls.custom().andEqualTo("rfxHeaderId", rfxHeader.getRfxHeaderId())).build());
        for (RfxLineSupplier rfxLineSupplier : rfxLineSupplierList) {
            for (RfxLineItem rfxLineItem : rfxLineItemList) {
                RfxItemSupAssign rfxItemSupAssign = new RfxItemSupAssign();
                rfxItemSupAssign.setRfxLineSupplierId(rfxLineSupplier.getRfxLineSupplierId());
                rfxItemSupAssign.setRfxHeaderId(rfxHeader.getRfxHeaderId());
                rfxItemSupAssign.setRfxLineItemId(rfxLineItem.getRfxLineItemId());
                rfxItemSupAssign.setTenantId(organizationId);
                addRfxItemSupAssignList.add(rfxItemSupAssign);
            }
        }
        if (CollectionUtils.isNotEmpty(addRfxItemSupAssignList)) {
            rfxItemSupAssignRepository.batchInsertSelective(addRfxItemSupAssignList);
        }
    }

    /**
     * 离线阶梯询价报价初始化阶梯询价报价表
     *
     * @param rfxQuotationList
     */
    private void initOffLineLadderQuotation(List<RfxQuotationLine> rfxQuotationList) {
        List<RfxLadderQuotation> rfxLadderQuotationList = new ArrayList<>();
        for (RfxQuotationLine rfxQuotationLine : rfxQuotationList) {
            // 是否启用阶梯询价:初始化至阶梯报价表
            RfxLineItem rfxLineItem = rfxLineItemRepository.selectByPrimaryKey(rfxQuotationLine.getRfxLineItemId());
            if (BaseConstants.Flag.YES.equals(rfxLineItem.getLadderInquiryFlag())) {
                List<RfxLadderInquiry> rfxLadderInquiryList = rfxLadderInquiryRepository.selectByCondition(Condition.builder(RfxLadderInquiry.class)
                        .andWhere(Sqls.custom().andEqualTo("rfxLineItemId", rfxQuotationLine.getRfxLineItemId())).build());
                // One ladder quotation per inquiry tier, all inserted together after the loop.
                for (RfxLadderInquiry rfxLadderInquiry : rfxLadderInquiryList) {
                    RfxLadderQuotation rfxLadderQuotation = new RfxLadderQuotation();
                    rfxLadderQuotation.initByRfxLadderQuotation(rfxQuotationLine.getQuotationLineId(), rfxLadderInquiry);
                    rfxLadderQuotationList.add(rfxLadderQuotation);
                }
            }
        }
        if (CollectionUtils.isNotEmpty(rfxLadderQuotationList)) {
            rfxLadderQuotationRepository.batchInsertSelective(rfxLadderQuotationList);
        }
    }

    /**
     * Submits saved offline quotations. It marks each supplier's header QUOTED, checks limited
     * prices, promotes current prices to valid ones, writes history and updates ladder tiers.
     * After the batch writes it calls refreshSupervisor with the updated lines. The RFx comes from
     * the first DTO, so all DTOs are expected to belong to one RFx, and an empty list throws
     * IndexOutOfBoundsException.
     */
    @Override
    @Transactional(rollbackFor = {Exception.class})
    public void rfxOffLineSubmit(Long organizationId, List<RfxQuotationLineDTO> quotationLineDTOList) {
        RfxHeader rfxHeader = rfxHeaderRepository.selectByPrimaryKey(quotationLineDTOList.get(0).getRfxHeaderId());
        List<RfxQuotationHeader> updateHeaderList = new ArrayList<>();
        List<RfxQuotationLine> updateLineList = new ArrayList<>();
        List<RfxQuotationRecord> rfxQuotationRecordList = new ArrayList<>();
        List<RfxLadderQuotation> updateLadderList = new ArrayList<>();
        for (RfxQuotationLineDTO rfxQuotationLineDTO : quotationLineDTOList) {
            // The header is found by typed supplier name, tenant, round and RFx id, and must
            // exist. selectOne expects at most one match.
            RfxQuotationHeader tempHeader = new RfxQuotationHeader();
            tempHeader.setSupplierCompanyName(rfxQuotationLineDTO.getSupplierCompanyName());
            tempHeader.setTenantId(organizationId);
            tempHeader.setRoundNumber(rfxHeader.getRoundNumber());
            tempHeader.setRfxHeaderId(rfxQuotationLineDTO.getRfxHeaderId());
            RfxQuotationHeader quotationHeader = rfxQuotationHeaderRepository.selectOne(tempHeader);
            Assert.notNull(quotationHeader, "quotation.header.not.found");
            // A supplier with several DTOs has its header added to the update list once per DTO.
            quotationHeader.setQuotationStatus("QUOTED");
            updateHeaderList.add(quotationHeader);
            // All lines for the item, round and header. Offline save allows only one per
            // combination, so normally a single line.
            List<RfxQuotationLine> quotationLineList = rfxQuotationLineRepository.selectByCondition(Condition.builder(RfxQuotationLine.class)
                    .andWhere(Sqls.custom().andEqualTo("rfxLineItemId", rfxQuotationLineDTO.getRfxLineItemId())
                            .andEqualTo("roundNumber", rfxHeader.getRoundNumber())
                            .andEqualTo("quotationHeaderId", quotationHeader.getQuotationHeaderId())).build());

            quotationLineList.forEach(quotationLine -> {
                //校验限价
                quotationLine.verifyQuotationLimitedPrice(rfxHeader, rfxItemSupAssignRepository);
                //更新有效报价字段
                quotationLine.updateValidOffLineQuotation();
                //更新报价总金额
                quotationLine.calculationOfQuotationAmount();
                updateLineList.add(quotationLine);

                //插入报价历史
                RfxQuotationRecord rfxQuotationRecord = new RfxQuotationRecord().initValidQuoteInformation(quotationLine, rfxQuotationLineRepository);
                rfxQuotationRecordList.add(rfxQuotationRecord);

                //更新阶梯询价报价表
                if (BaseConstants.Flag.YES.equals(rfxQuotationLineDTO.getLadderInquiryFlag())) {
                    // Here the ladder switch comes from the DTO, whereas offline save reads it
                    // from the RFx line item.
                    List<RfxLadderQuotation> rfxLadderQuotationList = rfxLadderQuotationRepository.selectByCondition(Condition.builder(RfxLadderQuotation.class)
                            .andWhere(Sqls.custom().andEqualTo("quotationLineId", quotationLine.getQuotationLineId())).build());
                    rfxLadderQuotationList.forEach(rfxLadderQuotation -> {
                        // Every tier must already have a current price before submission.
                        Assert.notNull(rfxLadderQuotation.getCurrentLadderPrice(), "error.current_ladder_price_not_null");
                        rfxLadderQuotation.updateValidLadderQuotation();
                        updateLadderList.add(rfxLadderQuotation);
                    });
                }
            });
        }
        if (CollectionUtils.isNotEmpty(updateHeaderList)) {
            // 更新离线报价头状态QUOTED
            rfxQuotationHeaderRepository.batchUpdateOptional(updateHeaderList, "quotationStatus");
        }
        if (CollectionUtils.isNotEmpty(rfxQuotationRecordList)) {
            rfxQuotationRecordRepository.batchInsertSelective(rfxQuotationRecordList);
        }
        if (CollectionUtils.isNotEmpty(updateLadderList)) {
            rfxLadderQuotationRepository.batchUpdateOptional(updateLadderList, "currentLadderPrice", "validLadderPrice");
        }

        //批量更新报价行后刷新单据信息
        if (CollectionUtils.isNotEmpty(updateLineList)) {
            // refreshSupervisor receives the lines returned by the batch update, which runs after
            // the headers, history and ladder rows are written.
            List<RfxQuotationLine> rfxQuotationLines = rfxQuotationLineRepository.batchUpdateByPrimaryKeySelective(updateLineList);
            iRfxHeaderDomainService.refreshSupervisor(rfxQuotationLines, rfxHeader);
        }
    }

    /**
     * Deletes offline quotation lines still in NEW status along with their history and ladder
     * rows. It then removes any header left without lines, together with its line suppliers and
     * assignments. Any line that is not NEW aborts the call before deletion. A null or empty list
     * does nothing.
     */
    @Override
    public void rfxOffLineDelete(Long organizationId, List<RfxQuotationLine> quotationLineList) {
        if (CollectionUtils.isNotEmpty(quotationLineList)) {
            validateRfxOffLineDelete(quotationLineList);
            // Each affected header is collected once and checked after the lines are gone.
            HashSet<Long> headerIdSet = new HashSet<>();
            List<RfxQuotationRecord> deleteQuotationRecord = new ArrayList<>();
            List<RfxLadderQuotation> deleteLadderQuotation = new ArrayList<>();
            quotationLineList.forEach(quotationLine -> {
                headerIdSet.add(quotationLine.getQuotationHeaderId());
                //组装记录表参数
                RfxQuotationRecord rfxQuotationRecordParam = new RfxQuotationRecord();
                rfxQuotationRecordParam.setQuotationLineId(quotationLine.getQuotationLineId());
                rfxQuotationRecordParam.setTenantId(organizationId);
                deleteQuotationRecord.add(rfxQuotationRecordParam);
                //阶梯报价表存在数据则组装参数
                RfxLadderQuotation rfxLadderQuotationParam = new RfxLadderQuotation();
                rfxLadderQuotationParam.setQuotationLineId(quotationLine.getQuotationLineId());
                rfxLadderQuotationParam.setTenantId(organizationId);
                deleteLadderQuotation.add(rfxLadderQuotationParam);

            });
            rfxQuotationLineRepository.batchDeleteByPrimaryKey(quotationLineList);
            // 过滤删除条件为空的参数
            deleteQuotationRecord.removeIf(record -> record.getTenantId() == null || record.getQuotationLineId() == null);
            rfxQuotationRecordRepository.batchDelete(deleteQuotationRecord);
            deleteLadderQuotation.removeIf(quotation -> quotation.getTenantId() == null || quotation.getQuotationLineId() == null);
            rfxLadderQuotationRepository.batchDelete(deleteLadderQuotation);
            // Runs last, because a header is removed only when the line query finds nothing left
            // under it.
            rfxOffHeaderDelete(organizationId, headerIdSet);
        }
    }

    /**
     * Sets display statuses on the RFx DTOs in place from their quotation lines, which are loaded
     * for all headers in one query and grouped by header. Example: line statuses SUBMITTED,
     * SUBMITTED, REPLIED plus one other give 3 of 4 quoted, so NOT_ALL_QUOTED. With the header
     * QUOTED and the RFx IN_QUOTATION, the REPLIED count then makes the header BARGAINED_REPLIED.
     */
    @Override
    public void handleStatusByQuotationLine(List<RfxDTO> rfxDTOList) {
        // DTOs without a quotation header are left untouched.
        List<RfxDTO> quotedRfxDTOList = rfxDTOList.stream().filter(e -> Objects.nonNull(e.getQuotationHeaderId())).collect(Collectors.toList());
        if (CollectionUtils.isEmpty(quotedRfxDTOList)) {
            return;
        }
        List<RfxQuotationLine> rfxQuotationLinesAll = rfxQuotationLineRepository.selectByRfxQuotationHeadersIds(
                quotedRfxDTOList.stream().map(RfxDTO::getQuotationHeaderId).collect(Collectors.toList()));
        if (CollectionUtils.isEmpty(rfxQuotationLinesAll)) {
            return;
        }
        Map<Long, List<RfxQuotationLine>> rfxQuotationLinesMap = rfxQuotationLinesAll.stream().collect(Collectors.groupingBy(RfxQuotationLine::getQuotationHeaderId));
        quotedRfxDTOList.forEach(rfxDTO -> {
            List<RfxQuotationLine> rfxQuotationLines = rfxQuotationLinesMap.get(rfxDTO.getQuotationHeaderId());
            // A header with no loaded lines keeps its DTO unchanged.
            if (CollectionUtils.isEmpty(rfxQuotationLines)) {
                return;
            }
            //报价单行的  是否报价/报价类型
            Map<String, Long> lineStatusCountMap = rfxQuotationLines.stream()
                    .collect(Collectors.groupingBy(RfxQuotationLine::generateLineStatus, Collectors.counting()));
            //报价单行数
            Long totalLineNum = lineStatusCountMap.entrySet().stream().mapToLong(Map.Entry::getValue).sum();
            // Only SUBMITTED, BARGAINED and REPLIED count as quoted. Every other key from
            // generateLineStatus counts toward the total only.
            Long quotedLineNum = Stream.of("SUBMITTED",
                    "BARGAINED",
                    "REPLIED"
            ).mapToLong(e -> lineStatusCountMap.getOrDefault(e, 0L)).sum();
            //是否全部报价
            if (Objects.equals(quotedLineNum, 0L)) {
                rfxDTO.setQuotationShowStatus("NOT_QUOTED");
            } else if (Objects.equals(totalLineNum, quotedLineNum)) {
                rfxDTO.setQuotationShowStatus("ALL_QUOTED");
            } else {
                rfxDTO.setQuotationShowStatus("NOT_ALL_QUOTED");
            }

            //更新议价状态
            if (Objects.equals(rfxDTO.getQuotationHeaderStatus(), "QUOTED")
                    && Objects.equals(rfxDTO.getRfxStatus(), "IN_QUOTATION")) {
                // BARGAINED takes precedence over REPLIED. With neither, the header status stays
                // QUOTED.
                if (lineStatusCountMap.getOrDefault("BARGAINED", 0L) > 0L) {
                    rfxDTO.setQuotationHeaderStatus("BARGAINED");
                } else if (lineStatusCountMap.getOrDefault("REPLIED", 0L) > 0L) {
                    rfxDTO.setQuotationHeaderStatus("BARGAINED_REPLIED");
                }
            }
        });
    }

    private void validateRfxOffLineDelete(List<RfxQuotationLine> quotationLineList) {
        quotationLineList.forEach(quotationLine -> {
            // One line in any status other than NEW aborts the whole delete before anything is
            // removed.
            if (!"NEW".equals(quotationLine.getQuotationLineStatus())) {
                throw new CommonException("error.not_delete_cancel");
            }
        });
    }


    /**
     * For each header with no remaining lines, queues the header, the line suppliers matching its
     * RFx and company, and the assignments of the first such supplier, then deletes each group in
     * batch.
     */
    private void rfxOffHeaderDelete(Long organizationId, HashSet<Long> headerIdSet) {
        List<RfxQuotationHeader> deleteHeaderList = new ArrayList<>();
        List<RfxLineSupplier> deleteLineSupplier = new ArrayList<>();
        List<RfxItemSupAssign> deleteItemSupAssign = new ArrayList<>();
        headerIdSet.forEach(headerId -> {
            List<RfxQuotationLine> quotationLines = rfxQuotationLineRepository.selectByCondition(Condition.builder(RfxQuotationLine.class)
                    .andWhere(Sqls.custom().andEqualTo("quotationHeaderId", headerId)).build());
            if (CollectionUtils.isEmpty(quotationLines)) {
                RfxQuotationHeader quotationHeaderParam = new RfxQuotationHeader();
                quotationHeaderParam.setQuotationHeaderId(headerId);
                quotationHeaderParam.setTenantId(organizationId);
                // Loads the full header so its RFx id and company are available for the supplier
                // lookup below.
                RfxQuotationHeader rfxQuotationHeader = rfxQuotationHeaderRepository.selectByPrimaryKey(quotationHeaderParam);
                deleteHeaderList.add(rfxQuotationHeader);

                //同步删除待参与供应商和分配记录
                List<RfxLineSupplier> rfxLineSupplierList = rfxLineSupplierRepository.selectByCondition(Condition.builder(RfxLineSupplier.class)
                        .andWhere(Sqls.custom().andEqualTo("rfxHeaderId", rfxQuotationHeader.getRfxHeaderId())
                                .andEqualTo("supplierCompanyId", rfxQuotationHeader.getSupplierCompanyId())).build());
                deleteLineSupplier.addAll(rfxLineSupplierList);
                // 按第一条待参与供应商查询分配记录
                if (CollectionUtils.isNotEmpty(rfxLineSupplierList)) {
                    List<RfxItemSupAssign> rfxItemSupAssignList = rfxItemSupAssignRepository.selectByCondition(Condition.builder(RfxItemSupAssign.class)
                            .andWhere(Sqls.custom().andEqualTo("rfxHeaderId", rfxQuotationHeader.getRfxHeaderId())
                                    .andEqualTo("rfxLineSupplierId", rfxLineSupplierList.get(0).getRfxLineSupplierId())).build());
                    // Assignments are collected only for the first matching line supplier.
                    deleteItemSupAssign.addAll(rfxItemSupAssignList);
                }
            }
        });
        if (CollectionUtils.isNotEmpty(deleteHeaderList)) {
            rfxQuotationHeaderRepository.batchDeleteByPrimaryKey(deleteHeaderList);
        }
        // 过滤删除条件为空的参数
        if (CollectionUtils.isNotEmpty(deleteLineSupplier)) {
            // Suppliers with a null RFx id or company id are removed, so batchDelete never
            // receives empty criteria.
            deleteLineSupplier.removeIf(line -> line.getRfxHeaderId() == null || line.getSupplierCompanyId() == null);
            rfxLineSupplierRepository.batchDelete(deleteLineSupplier);
        }
        // 过滤删除条件为空的参数
        if (CollectionUtils.isNotEmpty(deleteItemSupAssign)) {
            // Assignments with a null RFx id or line supplier id are removed for the same reason.
            deleteItemSupAssign.removeIf(item -> item.getRfxHeaderId() == null || item.getRfxLineSupplierId() == null);
            rfxItemSupAssignRepository.batchDelete(deleteItemSupAssign);
        }
    }
}
