/*
 * Runs the bargaining phase of an RFX (request for quotation), both online and offline. It keeps
 * three levels of state in step: the RFX header's bargainStatus and bargainEndDate, each quotation
 * header's bargainFlag and bargainEndDate, and each quotation line's status, bargainSelectedFlag
 * and bargainFlag. initBargain is the shared reset step: it closes bargaining on every quotation
 * header, reverts bargained lines to SUBMITTED, and uses up the line selection, returning the ids
 * that were selected. startBargain saves the selection, resets, submits the selected lines and
 * reopens only their headers with the new deadline; endBargain resets with the current time. On
 * the offline path, saveOfflineBargain writes the negotiated values and finishBargain reprices the
 * RFX and notifies suppliers.
 */
package org.elvivan.source.rfx.app.service.impl;

import io.choerodon.core.exception.CommonException;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.hzero.core.base.AopProxy;
import org.hzero.core.base.BaseConstants;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;
import org.elvivan.source.rfx.api.dto.BatchBargainDTO;
import org.elvivan.source.rfx.app.service.RfxBargainService;
import org.elvivan.source.rfx.app.service.RfxHeaderService;
import org.elvivan.source.rfx.app.service.RfxQuotationLineService;
import org.elvivan.source.rfx.app.service.common.SendMessageHandle;
import org.elvivan.source.rfx.domain.entity.RfxHeader;
import org.elvivan.source.rfx.domain.entity.RfxQuotationHeader;
import org.elvivan.source.rfx.domain.entity.RfxQuotationLine;
import org.elvivan.source.rfx.domain.repository.RfxHeaderRepository;
import org.elvivan.source.rfx.domain.repository.RfxLineItemRepository;
import org.elvivan.source.rfx.domain.repository.RfxQuotationHeaderRepository;
import org.elvivan.source.rfx.domain.repository.RfxQuotationLineRepository;
import org.elvivan.source.rfx.domain.service.IRfxActionDomainService;
import org.elvivan.source.rfx.domain.service.IRfxHeaderDomainService;
import org.elvivan.source.rfx.domain.service.IRfxQuotationDomainService;
import org.elvivan.source.share.domain.entity.SourceTemplate;
import org.elvivan.source.share.domain.repository.RoundHeaderRepository;
import org.elvivan.source.share.domain.repository.SourceTemplateRepository;
import org.elvivan.source.share.infra.utils.DateUtil;

/**
 * <p>
 * 询价单-报价单-议价范围 应用服务默认实现
 * </p>
 *
 */
@Service
public class RfxBargainServiceImpl implements RfxBargainService, AopProxy<RfxBargainService> {
    @Autowired
    private RfxHeaderRepository rfxHeaderRepository;
    @Autowired
    private RoundHeaderRepository roundHeaderRepository;
    @Autowired
    private RfxLineItemRepository rfxLineItemRepository;
    @Autowired
    private RfxQuotationLineRepository rfxQuotationLineRepository;
    @Autowired
    private RfxQuotationHeaderRepository rfxQuotationHeaderRepository;
    @Autowired
    private RfxHeaderService rfxHeaderService;
    @Autowired
    private SourceTemplateRepository sourceTemplateRepository;
    /**
     * Same interface type as iRfxQuotationDomainService below; finishBargain uses this field and
     * saveBargain uses the other one.
     */
    @Autowired
    private IRfxQuotationDomainService rfxQuotationDomainService;
    @Autowired
    private IRfxHeaderDomainService rfxHeaderDomainService;
    @Autowired
    private RfxQuotationLineService quotationLineService;
    @Autowired
    private IRfxQuotationDomainService iRfxQuotationDomainService;
    @Autowired
    private IRfxActionDomainService rfxActionDomainService;
    @Autowired
    private SendMessageHandle sendMessageHandle;

    @Override
    @Transactional(rollbackFor = Exception.class)
    public RfxHeader openBargain(Long organizationId, Long rfxHeaderId, String bargainMethod) {
        RfxHeader rfxHeader = rfxHeaderRepository.selectSimpleRfxHeaderById(rfxHeaderId);
        // Offline is chosen only when the header allows offline bargaining and the caller asks for
        // OFFLINE; any other pair, including a null bargainMethod, gives BARGAIN_ONLINE.
        if (BaseConstants.Flag.YES.equals(rfxHeader.getBargainOfflineFlag()) && "OFFLINE".equals(bargainMethod)) {
            rfxHeader.setBargainStatus("BARGAIN_OFFLINE");
        } else {
            rfxHeader.setBargainStatus("BARGAIN_ONLINE");
        }
        // 处理议价截至时间
        rfxHeader.setBargainEndDate(rfxHeader.getLatestQuotationEndDate());
        // updateOptional writes only the named columns, so the rest of the header row is left as
        // stored.
        rfxHeaderRepository.updateOptional(rfxHeader, "bargainStatus", "bargainEndDate");

        //初始化数据
        initBargain(organizationId, rfxHeaderId, null);
        return rfxHeader;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public RfxHeader startBargain(Long organizationId, Long rfxHeaderId, Date bargainEndDate, List<RfxQuotationLine> rfxQuotationLineLists) {
        // The deadline is rejected with error.bargain_deadline_after_now whenever
        // DateUtil.beforeNow returns false for it.
        if (!DateUtil.beforeNow(bargainEndDate, null)) {
            throw new CommonException("error.bargain_deadline_after_now");
        }
        //提交所有议价单
        self().submitAllBargain(organizationId, rfxHeaderId, bargainEndDate, rfxQuotationLineLists);
        // The header always leaves here as BARGAINING_ONLINE, with the deadline that was just
        // checked.
        RfxHeader rfxHeader = this.handleRfxQuotationEndDate(organizationId, rfxHeaderId, bargainEndDate);
        // 记录操作记录
        rfxActionDomainService.insertAction(rfxHeader, "BARGAIN_START", null);
        return rfxHeader;
    }

    /**
     * 结束议价
     *
     * @param organizationId
     * @param rfxHeaderId
     * @return
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public RfxHeader endBargain(Long organizationId, Long rfxHeaderId) {
        RfxHeader rfxHeader;
        // One instant is shared, so the quotation headers and the RFX header get the same end
        // time.
        Date now = new Date();
        //1.初始化数据
        self().initBargain(organizationId, rfxHeaderId, now);
        // 2,更新截止时间和状态
        rfxHeader = this.handleRfxQuotationEndDate(organizationId, rfxHeaderId, now);
        return rfxHeader;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void batchBargain(Long organizationId, Long rfxHeaderId, BatchBargainDTO batchBargainDTO) {
        if (CollectionUtils.isNotEmpty(batchBargainDTO.getRfxQuotationLines())) {
            // Throws error.not_found before anything is saved if a passed line id belongs to
            // another RFX.
            checkQuotationLinesOfRfx(rfxHeaderId, batchBargainDTO.getRfxQuotationLines());
            // 保存选中的quotationLine
            rfxQuotationLineRepository.batchUpdateOptional(batchBargainDTO.getRfxQuotationLines(), "bargainSelectedFlag");
        }
        // 设置必须参数
        batchBargainDTO.setRfxHeaderId(rfxHeaderId);
        // The filter is built from the DTO with the selected flag forced to YES, so it also finds
        // lines that were selected in earlier saves, not only the ones in this request.
        RfxQuotationLine temp = new RfxQuotationLine(batchBargainDTO);
        temp.setBargainSelectedFlag(BaseConstants.Flag.YES);
        // 查询选中的行
        List<RfxQuotationLine> rfxQuotationLineSelected = rfxQuotationLineRepository.selectByRfxHeaderId(temp);
        if (CollectionUtils.isEmpty(rfxQuotationLineSelected)) {
            // With nothing selected the call ends quietly and no bargaining is applied.
            return;
        }

        batchBargainDTO.setRfxHeaderId(rfxHeaderId);
        // Only quotation line ids are handed on; rfxHeaderService.batchBargain works from these
        // ids.
        batchBargainDTO.setBargainList(rfxQuotationLineSelected.stream().map(RfxQuotationLine::getQuotationLineId).collect(Collectors.toList()));
        // 批量议价
        rfxHeaderService.batchBargain(organizationId, batchBargainDTO);
    }

    @Override
    public RfxHeader saveOfflineBargain(Long organizationId, Long rfxHeaderId, List<RfxQuotationLine> rfxQuotationLineLists) {
        // Assert.notNull throws IllegalArgumentException with this message when no header has the
        // id.
        RfxHeader rfxHeader = rfxHeaderRepository.selectByPrimaryKey(rfxHeaderId);
        Assert.notNull(rfxHeader, "error.no_rfx_header_Id");
        checkQuotationLinesOfRfx(rfxHeaderId, rfxQuotationLineLists);
        // Only these columns are written for each passed line; fields not listed keep their stored
        // values.
        rfxQuotationLineRepository.batchUpdateOptional(rfxQuotationLineLists, "bargainSelectedFlag", "currentQuotationPrice", "taxIncludedFlag", "taxId", "taxRate", "currentQuotationQuantity", "currentExpiryDateFrom", "currentExpiryDateTo", "currentPromisedDate", "currentDeliveryCycle", "minPurchaseQuantity", "minPackageQuantity", "freightIncludedFlag", "freightAmount");
        return rfxHeader;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public RfxHeader finishBargain(Long organizationId, Long rfxHeaderId, List<RfxQuotationLine> rfxQuotationLineLists) {
        //保存完成议价单数据
        RfxHeader rfxHeader = this.saveOfflineBargain(organizationId, rfxHeaderId, rfxQuotationLineLists);
        SourceTemplate sourceTemplate = sourceTemplateRepository.selectByPrimaryKey(rfxHeader.getTemplateId());
        // Reads every quotation line of the RFX, not only the ones passed in, so the validation
        // and the repricing see the whole RFX.
        List<RfxQuotationLine> rfxQuotationLines = rfxQuotationLineRepository.selectByRfxHeaderId(new RfxQuotationLine(rfxHeaderId));
        //校验行状态
        RfxQuotationLine.checkInvalidItemList(rfxQuotationLines);
        //供应商报价
        rfxQuotationDomainService.supplierQuotation(rfxQuotationLines, rfxHeader, sourceTemplate);
        rfxHeaderDomainService.refreshSupervisor(rfxQuotationLines, rfxHeader);
        //更新询价单议价状态
        rfxHeader.setBargainStatus("BARGAINING_OFFLINE");
        rfxHeaderRepository.updateOptional(rfxHeader, "bargainStatus");
        //记录行为历史
        rfxActionDomainService.insertAction(rfxHeader, "BARGAIN_FINISH", null);

        //获取单据隶属所有个报价单，发送消息
        List<RfxQuotationHeader> rfxQuotationHeaders =
                rfxQuotationHeaderRepository.selectByIds(rfxQuotationLines.stream().map(e -> e.getQuotationHeaderId().toString()).distinct().collect(Collectors.joining(",")));
        sendMessageHandle.sendMessageForBargainAll(rfxHeader, rfxQuotationHeaders, "SSRC.BARGAIN_OFFLINE");
        return rfxHeader;
    }

    /**
     * 线下批量议价
     *
     * @param organizationId
     * @param rfxHeaderId
     * @param batchBargainDTO
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void batchBargainOffline(Long organizationId, Long rfxHeaderId, BatchBargainDTO batchBargainDTO) {
        // Fails when the price is missing, since every bargain type computes from it.
        if (batchBargainDTO.getBargainPrice() == null) {
            throw new CommonException("error.batch_bargain_null");
        }
        if (CollectionUtils.isNotEmpty(batchBargainDTO.getRfxQuotationLines())) {
            //保存数据
            self().saveOfflineBargain(organizationId, rfxHeaderId, batchBargainDTO.getRfxQuotationLines());
        }
        // 设置必须参数
        batchBargainDTO.setRfxHeaderId(rfxHeaderId);
        // The filter is built from the DTO with the selected flag forced to YES, so only selected
        // lines are found.
        RfxQuotationLine temp = new RfxQuotationLine(batchBargainDTO);
        temp.setBargainSelectedFlag(BaseConstants.Flag.YES);
        // 查询选中的行
        List<RfxQuotationLine> rfxQuotationLineSelected = rfxQuotationLineRepository.selectByRfxHeaderId(temp);
        if (CollectionUtils.isEmpty(rfxQuotationLineSelected)) {
            return;
        }
        batchBargainDTO.setRfxHeaderId(rfxHeaderId);
        // The request's lines are replaced with the stored rows, so the price calculation uses the
        // stored validQuotationPrice.
        batchBargainDTO.setRfxQuotationLines(rfxQuotationLineSelected);
        //批量修改
        self().batchBargainQuotationPrice(organizationId, batchBargainDTO);
    }


    /**
     * 处理议价截至时间和议价状态
     *
     * @param tenantId           租户ID
     * @param sourceHeaderId     单据ID
     * @param quotationEndDate   议价截至时间
     */
    public RfxHeader handleRfxQuotationEndDate(Long tenantId, Long sourceHeaderId, Date quotationEndDate) {
        //更新询价单状态
        RfxHeader rfxHeader = (RfxHeader)rfxHeaderRepository.selectByPrimaryKey(sourceHeaderId);
        // Both startBargain and endBargain pass through here, so both leave the header as
        // BARGAINING_ONLINE.
        rfxHeader.setBargainEndDate(quotationEndDate);
        rfxHeader.setBargainStatus("BARGAINING_ONLINE");
        rfxHeaderRepository.updateOptional(rfxHeader, "bargainStatus", "bargainEndDate");
        return rfxHeader;
    }

    /**
     * @param tenantId       租戶ID
     * @param sourceHeaderId 单据头ID
     * @return
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public List<Long> initBargain(Long tenantId, Long sourceHeaderId, Date bargainEndDate) {
        //更新报价单头,初始化可以参与议价和议价状态
        List<RfxQuotationHeader> rfxQuotationHeaders = rfxQuotationHeaderRepository.select(new RfxQuotationHeader(tenantId, sourceHeaderId));
        if (CollectionUtils.isEmpty(rfxQuotationHeaders)) {
            // Returns null rather than an empty list; in submitAllBargain, Assert.notEmpty then
            // rejects it as if no rows were selected.
            return null;
        }
        // Every header becomes QUOTED. Headers already at bargainFlag NO stop there and keep their
        // end date; the others get flag NO and, when a date is given, that date. For example, a
        // YES header under endBargain ends as QUOTED, NO, now.
        rfxQuotationHeaders.forEach(e -> {
            //全部设置为已报价
            e.setQuotationStatus("QUOTED");
            //如果已经是不能议价的状态直接忽略更新
            if (BaseConstants.Flag.NO.equals(e.getBargainFlag())) {
                return;
            }
            //初始化能否议价
            e.setBargainFlag(BaseConstants.Flag.NO);
            //设置议价截至时间
            if (Objects.nonNull(bargainEndDate)) {
                e.setBargainEndDate(bargainEndDate);
            }
        });
        // Every header is written, including skipped ones, whose bargainFlag and bargainEndDate
        // are written back unchanged.
        rfxQuotationHeaderRepository.batchUpdateOptional(rfxQuotationHeaders, "quotationStatus", "bargainFlag", "bargainEndDate");
        //更新报价单行，初始化参数和已报价的行状态
        List<Long> rfxQuotationLineSelectedIds = new ArrayList<>();
        List<RfxQuotationLine> rfxQuotationLines = rfxQuotationLineRepository.selectByRfxQuotationHeadersIds(rfxQuotationHeaders.stream().map(RfxQuotationHeader::getQuotationHeaderId).collect(Collectors.toList()));
        rfxQuotationLines.forEach(e -> {
            //已议价或轮次报价的行恢复为已提交，初始化能否议价和被选中的行
            if ("BARGAINED".equals(e.getQuotationLineStatus()) || ("ROUND_QUOTATION".equals(e.getQuotationLineStatus()))) {
                e.setQuotationLineStatus("SUBMITTED");
            }
            //被选中的行需要提交议价
            if (BaseConstants.Flag.YES.equals(e.getBargainSelectedFlag())) {
                e.setBargainSelectedFlag(BaseConstants.Flag.NO);
                rfxQuotationLineSelectedIds.add(e.getQuotationLineId());
            }
            // Every line loses its bargain permission; submitAllBargain grants it again only
            // through the headers it reopens.
            e.setBargainFlag(BaseConstants.Flag.NO);
        });
        rfxQuotationLineRepository.batchUpdateOptional(rfxQuotationLines, "quotationLineStatus", "bargainSelectedFlag", "bargainFlag");
        return rfxQuotationLineSelectedIds;
    }


    /**
     * @param tenantId             租戶ID
     * @param rfxHeaderId          单据头ID
     * @param rfxQuotationLineList 单据行列表
     * @return List<RfxQuotationLine>
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public List<RfxQuotationLine> saveBargain(Long tenantId, Long rfxHeaderId, List<RfxQuotationLine> rfxQuotationLineList) {
        if (CollectionUtils.isEmpty(rfxQuotationLineList)) {
            // An empty or null list is rejected rather than treated as no change.
            throw new CommonException("error.not_found");
        }
        checkQuotationLinesOfRfx(rfxHeaderId, rfxQuotationLineList);
        rfxQuotationLineList.forEach(rfxQuotationLineParam -> {
            // 保存选中的quotationLine
            if (Objects.equals(rfxQuotationLineParam.getBargainSelectedFlag(), BaseConstants.Flag.YES)) {
                //被选中的行初始化信息
                rfxQuotationLineParam.initCurrentBargainInfoAndCheckBargainPrice(tenantId);
                // Checks the quotation header status carried on the line, which the caller must
                // supply.
                iRfxQuotationDomainService.verifyQuotationHeaderStatus(rfxQuotationLineParam.getQuotationHeaderStatus(), rfxQuotationLineParam.getQuotationHeaderId());
            }
        });
        //更新信息
        return rfxQuotationLineRepository.batchUpdateOptional(rfxQuotationLineList, "currentBargainBy", "currentBargainPrice", "currentBargainQuantity", "currentBargainRemark", "bargainSelectedFlag");
    }


    @Override
    @Transactional(rollbackFor = Exception.class)
    public void updateBargainAttachment(Long organizationId, RfxHeader rfxHeader) {
        // Only bargainAttachmentUuid is written; the header passed in must carry its primary key.
        rfxHeaderRepository.updateOptional(rfxHeader, "bargainAttachmentUuid");
    }

    /**
     * 批量议价
     *
     * @param organizationId
     * @param batchBargainDTO
     */
    @Override
    public void batchBargainQuotationPrice(Long organizationId, BatchBargainDTO batchBargainDTO) {
        //1.根据选中的行进行批量议价,没有有效报价的行不能议价
        List<RfxQuotationLine> rfxQuotationLines = batchBargainDTO.getRfxQuotationLines().stream().filter(e -> Objects.nonNull(e.getValidQuotationPrice())).collect(Collectors.toList());
        rfxQuotationLines.forEach(rfxQuotationLine -> {
            // Set in memory only; just currentQuotationPrice is saved below.
            rfxQuotationLine.setRfxHeaderId(batchBargainDTO.getRfxHeaderId());
            //2.根据议价类型联合价格进行计算
            if ("PRICE".equals(batchBargainDTO.getBargainType())) {
                // 议价后价格--议价价格
                rfxQuotationLine.setCurrentQuotationPrice(batchBargainDTO.getBargainPrice());
            }
            if ("DISCOUNT_RATE".equals(batchBargainDTO.getBargainType())) {
                // 议价后价格--贴现
                rfxQuotationLine.setCurrentQuotationPrice(rfxQuotationLine.getValidQuotationPrice().multiply(batchBargainDTO.getBargainPrice()));
            }
            if ("DEDUCTION_PRICE".equals(batchBargainDTO.getBargainType())) {
                // 议价后价格--扣减价格
                rfxQuotationLine.setCurrentQuotationPrice(rfxQuotationLine.getValidQuotationPrice().subtract(batchBargainDTO.getBargainPrice()));
            }
        });
        //3.批量更新当前报价价格
        rfxQuotationLineRepository.batchUpdateOptional(rfxQuotationLines, "currentQuotationPrice");
    }


    @Override
    @Transactional(rollbackFor = Exception.class)
    public void submitAllBargain(Long tenantId, Long rfxHeaderId, Date bargainEndDate, List<RfxQuotationLine> rfxQuotationLineLists) {
        //保存选中的供应商和对应的商品信息
        if (CollectionUtils.isNotEmpty(rfxQuotationLineLists)) {
            self().saveBargain(tenantId, rfxHeaderId, rfxQuotationLineLists);
        }
        RfxHeader rfxHeader = rfxHeaderRepository.selectByPrimaryKey(rfxHeaderId);
        Assert.notNull(rfxHeader, "header.not.presence");
        //初始化操作
        List<Long> rfxQuotationLineSelectedIds =  self().initBargain(tenantId, rfxHeaderId, null);
        // 查询选中的quotationLine
        Assert.notEmpty(rfxQuotationLineSelectedIds, "error.not_select_rows");
        List<RfxQuotationLine> rfxQuotationLineSelected = rfxQuotationLineRepository.selectByIds(rfxQuotationLineSelectedIds.stream().map(Object::toString).collect(Collectors.joining(",")));
        //批量提交议价审批，排除发送消息
        quotationLineService.submitBargainWithoutMessage(tenantId, rfxQuotationLineSelected);
        //提交后更新相关报价单为可议价
        List<Long> rfxQuotationHeaderIds = rfxQuotationLineSelected.stream().map(RfxQuotationLine::getQuotationHeaderId).distinct().collect(Collectors.toList());
        List<RfxQuotationHeader> rfxQuotationHeaders =
                rfxQuotationHeaderRepository.selectByIds(rfxQuotationHeaderIds.stream().map(Objects::toString).collect(Collectors.joining(",")));
        // Only headers that own a selected line reopen; all others stay at bargainFlag NO from
        // initBargain.
        rfxQuotationHeaders.forEach(e -> {
            //总开关打开,并设置可议价截至时间
            e.setBargainFlag(BaseConstants.Flag.YES);
            e.setBargainEndDate(bargainEndDate);
        });
        //更新数据库
        rfxQuotationHeaderRepository.batchUpdateOptional(rfxQuotationHeaders, "bargainFlag", "bargainEndDate");
        // Sent after the headers are updated, so the message matches the stored deadline.
        sendMessageHandle.sendMessageForBargainAll(rfxHeader, rfxQuotationHeaders, "SSRC.BARGAIN_ALL");
    }

    /**
     * 校验报价单行均属于当前询价单
     *
     * @param rfxHeaderId       单据头ID
     * @param rfxQuotationLines 报价单行列表
     */
    private void checkQuotationLinesOfRfx(Long rfxHeaderId, List<RfxQuotationLine> rfxQuotationLines) {
        if (CollectionUtils.isEmpty(rfxQuotationLines)) {
            // An empty or null list passes with no query.
            return;
        }
        // All line ids of the RFX are loaded into a set for membership checks.
        Set<Long> quotationLineIds = rfxQuotationLineRepository.selectByRfxHeaderId(new RfxQuotationLine(rfxHeaderId)).stream()
                .map(RfxQuotationLine::getQuotationLineId).filter(Objects::nonNull).collect(Collectors.toSet());
        for (RfxQuotationLine rfxQuotationLine : rfxQuotationLines) {
            Long quotationLineId = rfxQuotationLine.getQuotationLineId();
            if (Objects.nonNull(quotationLineId) && !quotationLineIds.contains(quotationLineId)) {
                throw new CommonException("error.not_found");
            }
        }
    }

}
