/*
 * Runs the quotation-line side of sourcing events: suppliers save, submit and take back line
 * quotations, buyers record and submit bargain prices, offline quotations are entered on a
 * supplier's behalf, and pages, exports and a summary workbook are built from the same lines. Most
 * writes go through the repositories and the quotation domain service, and the lines are then
 * re-read so callers get the stored state. Methods that must run inside another method's
 * transaction are called through self(), so that the call passes through the service's proxy. Read
 * methods enrich rows after the query: net price, line totals, minimum-price flags, ranks and
 * ladder quotations.
 */
package org.elvivan.source.rfx.app.service.impl;

import io.choerodon.core.domain.Page;
import io.choerodon.core.exception.CommonException;
import io.choerodon.mybatis.pagehelper.PageHelper;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.map.HashedMap;
import org.apache.commons.lang3.StringUtils;
import org.hzero.boot.file.FileClient;
import org.hzero.boot.platform.lov.annotation.ProcessLovValue;
import org.hzero.boot.platform.lov.handler.LovValueHandle;
import org.hzero.core.base.AopProxy;
import org.hzero.core.base.BaseConstants;
import org.hzero.export.vo.ExportParam;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;
import org.elvivan.source.bid.infra.annotation.ProcessPriceShield;
import org.elvivan.source.bid.infra.util.InetAddressUtil;
import org.elvivan.source.rfx.api.dto.HeaderQueryDTO;
import org.elvivan.source.rfx.api.dto.QuotationDetailQueryDTO;
import org.elvivan.source.rfx.api.dto.QuotationSummaryDTO;
import org.elvivan.source.rfx.api.dto.QuotationSummaryDetailDTO;
import org.elvivan.source.rfx.api.dto.QuotationSummaryExcelDTO;
import org.elvivan.source.rfx.api.dto.RfaQuotationLineExportDTO;
import org.elvivan.source.rfx.api.dto.RfxCheckItemDTO;
import org.elvivan.source.rfx.api.dto.RfxHeaderDTO;
import org.elvivan.source.rfx.api.dto.RfxQuotationLineDTO;
import org.elvivan.source.rfx.api.dto.RfxSelectQuotationLineDTO;
import org.elvivan.source.rfx.app.service.RfxLadderQuotationService;
import org.elvivan.source.rfx.app.service.RfxLineItemService;
import org.elvivan.source.rfx.app.service.RfxQuotationHeaderService;
import org.elvivan.source.rfx.app.service.RfxQuotationLineService;
import org.elvivan.source.rfx.app.service.RfxQuotationRecordService;
import org.elvivan.source.rfx.app.service.SupQuotationDetailService;
import org.elvivan.source.rfx.app.service.common.SendMessageHandle;
import org.elvivan.source.rfx.domain.entity.RfxAction;
import org.elvivan.source.rfx.domain.entity.RfxHeader;
import org.elvivan.source.rfx.domain.entity.RfxLadderQuotation;
import org.elvivan.source.rfx.domain.entity.RfxLineItem;
import org.elvivan.source.rfx.domain.entity.RfxQuotationHeader;
import org.elvivan.source.rfx.domain.entity.RfxQuotationLine;
import org.elvivan.source.rfx.domain.entity.RfxQuotationRecord;
import org.elvivan.source.rfx.domain.entity.SupQuotationDetail;
import org.elvivan.source.rfx.domain.repository.RfxActionRepository;
import org.elvivan.source.rfx.domain.repository.RfxHeaderRepository;
import org.elvivan.source.rfx.domain.repository.RfxLadderQuotationRepository;
import org.elvivan.source.rfx.domain.repository.RfxLineItemRepository;
import org.elvivan.source.rfx.domain.repository.RfxQuotationHeaderRepository;
import org.elvivan.source.rfx.domain.repository.RfxQuotationLineRepository;
import org.elvivan.source.rfx.domain.repository.RfxQuotationRecordRepository;
import org.elvivan.source.rfx.domain.service.ILadderQuotationDomainService;
import org.elvivan.source.rfx.domain.service.IRfxHeaderDomainService;
import org.elvivan.source.rfx.domain.service.IRfxQuotationDomainService;
import org.elvivan.source.rfx.domain.service.IRfxQuotationRecordDomainService;
import org.elvivan.source.rfx.infra.constant.Constants;
import org.elvivan.source.share.app.service.RoundQuotationLineService;
import org.elvivan.source.share.app.service.SourceTemplateService;
import org.elvivan.source.share.domain.entity.SourceTemplate;
import org.elvivan.source.share.domain.service.IQuotationColumnDomainService;
import org.elvivan.source.share.infra.convertor.CommonConvertor;
import org.elvivan.source.share.infra.feign.HfleRemoteService;
import org.elvivan.source.share.infra.utils.ExcelUtil;

/**
 * (SourceRfxQuotationLine)应用服务
 *
 */
@Service
public class RfxQuotationLineServiceImpl implements RfxQuotationLineService, AopProxy<RfxQuotationLineService> {
    /**
     * Table alias passed to PageRequest.resetOrder in pageQuotationLine, so that sort columns are
     * qualified against the quotation line table in the query.
     */
    public static final String TABLE_ALIAS = "srli";

    @Autowired
    private RfxQuotationLineRepository rfxQuotationLineRepository;
    @Autowired
    private RfxHeaderRepository rfxHeaderRepository;
    @Autowired
    private IRfxHeaderDomainService rfxHeaderDomainService;
    @Autowired
    private RfxQuotationHeaderRepository rfxQuotationHeaderRepository;
    @Autowired
    private RfxQuotationRecordRepository rfxQuotationRecordRepository;
    @Autowired
    private IRfxQuotationDomainService rfxQuotationDomainService;
    @Autowired
    private IRfxQuotationDomainService iRfxQuotationDomainService;
    @Autowired
    private RfxQuotationRecordService rfxQuotationRecordService;
    @Autowired
    private IRfxQuotationRecordDomainService quotationRecordDomainService;
    @Autowired
    private SendMessageHandle sendMessageHandle;
    @Autowired
    private RfxActionRepository rfxActionRepository;

    @Autowired
    private LovValueHandle lovValueHandle;

    @Autowired
    private ILadderQuotationDomainService ladderQuotationDomainService;

    @Autowired
    private RfxLadderQuotationRepository ladderQuotationRepository;

    @Autowired
    private SupQuotationDetailService supQuotationDetailService;

    @Autowired
    private RfxQuotationHeaderService rfxQuotationHeaderService;

    @Autowired
    private HfleRemoteService hfleRemoteService;

    @Autowired
    private SourceTemplateService sourceTemplateService;

    @Autowired
    RfxLineItemRepository rfxLineItemRepository;

    @Autowired
    RfxLineItemService rfxLineItemService;

    @Autowired
    InetAddressUtil inetAddressUtil;

    @Autowired
    private RoundQuotationLineService roundQuotationLineService;
    @Autowired
    private ExcelUtil excelUtil;
    @Autowired
    FileClient fileClient;

    @Autowired
    private RfxLadderQuotationService ladderQuotationService;

    @Autowired
    private IQuotationColumnDomainService iQuotationColumnDomainService;

    @Override
    @Transactional(rollbackFor = Exception.class)
    @ProcessLovValue
    public Page<RfxQuotationLine> rfxSupplierQuotationSave(Long tenantId, List<RfxQuotationLine> rfxQuotationLineList) {
        //数据校验并有逻辑插入或更新
        iRfxQuotationDomainService.supplierQuotationSave(tenantId, rfxQuotationLineList);

        // Ids are collected after the domain save, and duplicates are dropped so that each line
        // appears once in the reloaded page.
        List<Long> quotationLineIds = rfxQuotationLineList.stream().map(RfxQuotationLine::getQuotationLineId).distinct()
                .collect(Collectors.toList());
        // Assumes a non-empty list, because the header id is read from the first element. The page
        // starts at 0 and its size equals the number of input lines, so all saved lines fit on one
        // page.
        return pageQuotationLine(tenantId, rfxQuotationLineList.get(0).getQuotationHeaderId(),
                new PageRequest(0, rfxQuotationLineList.size()), quotationLineIds);
    }

    /**
     * @param rfxBargain  查询参数
     * @param pageRequest 分页参数
     * @return 获取询价单所有报价
     */
    @Override
    public Page<RfxQuotationLineDTO> selectAllQuotationByRfxHeader(RfxQuotationLine rfxBargain, PageRequest pageRequest) {
        // Each row gets a net price derived from its tax-inclusive price: price / (1 +
        // taxRate/100), kept to 10 decimals with HALF_UP rounding. A null tax rate counts as 0, so
        // the net price then equals the price. Example: price 113 with taxRate 13 gives 113 / 1.13
        // = 100.0000000000.
        Page<RfxQuotationLineDTO> rfxQuotationLineDTOS = rfxQuotationLineRepository.selectAllQuotationByRfxHeader(rfxBargain, pageRequest);
        rfxQuotationLineDTOS.forEach(rfxQuotationLineDTO -> {
            if (rfxQuotationLineDTO.getValidQuotationPrice() != null) {
                BigDecimal netPrice = rfxQuotationLineDTO.getValidQuotationPrice().divide((Objects.isNull(rfxQuotationLineDTO.getTaxRate()) ? BigDecimal.ZERO : rfxQuotationLineDTO.getTaxRate()).divide(new BigDecimal(100)).add(BigDecimal.ONE), 10, BigDecimal.ROUND_HALF_UP);
                rfxQuotationLineDTO.setNetPrice(netPrice);
            } else {
                rfxQuotationLineDTO.setNetPrice(null);
            }
        });
        // Called through self() so that any proxy behaviour on handleMinQuotationLine applies. It
        // must run after the net-price loop and before initPriceFluctuation, and it may set
        // minPriceFlag on rows of this page.
        self().handleMinQuotationLine(rfxBargain, rfxQuotationLineDTOS);
        rfxQuotationLineDTOS.getContent().forEach(RfxQuotationLineDTO::initPriceFluctuation);
        return rfxQuotationLineDTOS;
    }

    @Override
    public Page<RfxQuotationLineDTO> selectQuotationDetail(RfxQuotationLine rfxQuotationLine, PageRequest pageRequest) {
        Page<RfxQuotationLineDTO> rfxQuotationLines = rfxQuotationLineRepository.selectInquiryDetail(rfxQuotationLine, pageRequest);
        return handleQuotationDTO(rfxQuotationLine, rfxQuotationLines);
    }

    private Page<RfxQuotationLineDTO> handleQuotationDTO(RfxQuotationLine rfxQuotationLine, Page<RfxQuotationLineDTO> rfxQuotationLines) {
        // The header status shown to the rows is resolved first. A PAUSED header takes the process
        // status of its normal-status action, while any other status is recomputed by
        // generateRfxStatus.
        RfxHeaderDTO rfxHeader = rfxHeaderRepository.selectOneRfxHeader(new HeaderQueryDTO(rfxQuotationLine.getRfxHeaderId()));
        if ("PAUSED".equals(rfxHeader.getRfxStatus())) {
            RfxAction action = rfxActionRepository.selectRfxNormalStatus(rfxHeader.getRfxHeaderId());
            rfxHeader.setRfxStatus(action.getProcessStatus());
        } else {
            rfxHeader.setRfxStatus(rfxHeader.generateRfxStatus());
        }
        rfxQuotationLines.getContent().forEach(rfxQuotationLineParam -> {
            // Every row starts with hiddenQuotationFlag 0. Hidden-quotation info is initialised
            // only when the header's checkHiddenQuotationFlag returns NO.
            rfxQuotationLineParam.setHiddenQuotationFlag(0);
            rfxQuotationLineParam.initPriceFluctuation();
            rfxQuotationLineParam.initAllottedFluctuation();
            if (BaseConstants.Flag.NO.equals(rfxHeader.checkHiddenQuotationFlag())) {
                rfxQuotationLineParam.initHiddenQuotationInfo();
            }
            //含税价合计
            if (rfxQuotationLineParam.getUnitProductCount() != null && rfxQuotationLineParam.getValidQuotationPrice() != null) {
                // Total = unit product count × valid price, rounded HALF_UP to 2 places; e.g. 3 ×
                // 12.345 = 37.035 gives 37.04. Rows with either value null keep whatever total
                // they were loaded with.
                rfxQuotationLineParam.setUnitProductTotalAmount(rfxQuotationLineParam.getUnitProductCount().multiply(rfxQuotationLineParam.getValidQuotationPrice()).setScale(2, RoundingMode.HALF_UP));
            }
        });
        return rfxQuotationLines;
    }


    @Override
    public Page<RfxQuotationLineDTO> selectOffLineQuotationDetail(Long organizationId, Long rfxHeaderId, PageRequest pageRequest) {
        return rfxQuotationLineRepository.selectOffLineQuotationDetail(organizationId, rfxHeaderId, pageRequest);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public List<RfxQuotationLine> saveBargain(Long tenantId, List<RfxQuotationLine> rfxQuotationLineList) {
        // An empty or null list is rejected before any lookup, because the header id is taken from
        // the first line.
        if (CollectionUtils.isEmpty(rfxQuotationLineList)) {
            throw new CommonException("error.not_found");
        }
        RfxHeader rfxHeader = rfxHeaderRepository.selectByPrimaryKey(rfxQuotationLineList.get(0).getRfxHeaderId());
        Assert.notNull(rfxHeader, "header.not.presence");
        // Header-level check run before any line is touched. It covers every line, on the
        // assumption that all lines belong to the same RFx header as the first.
        rfxHeader.sealedQuotationCheck();
        // Only lines in status SUBMITTED or REPLIED are bargained; the others are dropped without
        // an error. The peek runs during collect, so each kept line gets its bargain info
        // initialised and its quotation header status checked before the update.
        List<RfxQuotationLine> rfxQuotationLines = rfxQuotationLineList.stream().filter(rfxQuotationLineParam ->
                "SUBMITTED".equals(rfxQuotationLineParam.getQuotationLineStatus()) || "REPLIED".equals(rfxQuotationLineParam.getQuotationLineStatus()))
                .peek(rfxQuotationLineParam -> {
                    rfxQuotationLineParam.initCurrentBargainInfoAndCheckBargainPrice(tenantId);
                    iRfxQuotationDomainService.verifyQuotationHeaderStatus(rfxQuotationLineParam.getQuotationHeaderStatus(), rfxQuotationLineParam.getQuotationHeaderId());
                }).collect(Collectors.toList());
        // If the filter removed every line, the whole call fails here instead of returning an
        // empty list.
        Assert.notEmpty(rfxQuotationLines, "quotation.rfxBargain_status.error");
        // Only the four current-bargain columns are written; every other column keeps its stored
        // value.
        return rfxQuotationLineRepository.batchUpdateOptional(rfxQuotationLines, "currentBargainBy",
                "currentBargainPrice", "currentBargainQuantity", "currentBargainRemark");
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void submitBargain(Long tenantId, List<RfxQuotationLine> rfxQuotationLines) {
        // Goes through self() so that the inner method joins this transaction via the proxy. The
        // message is sent only after the database updates, and an exception thrown by the sender
        // rolls them back.
        self().submitBargainWithoutMessage(tenantId, rfxQuotationLines);
        // 消息发送
        sendMessageHandle.sendMessageForBargain(rfxQuotationLines);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void submitBargainWithoutMessage(Long tenantId, List<RfxQuotationLine> rfxQuotationLines) {
        // initSubmitBargainInfo runs inside the stream, so every line is prepared before
        // batchUpdateBargain writes it. toMap throws IllegalStateException when two lines share a
        // quotationLineId.
        Map<Long, RfxQuotationLine> rfxQuotationLineMap = rfxQuotationLines.stream()
                .peek(RfxQuotationLine::initSubmitBargainInfo).collect(Collectors.toMap(RfxQuotationLine::getQuotationLineId,
                        rfxQuotationLine -> rfxQuotationLine));
        //更新提交详情
        rfxQuotationLineRepository.batchUpdateBargain(rfxQuotationLines);
        //更新报价行记录
        List<Long> quotationLineIdList = new ArrayList<>(rfxQuotationLineMap.keySet());
        // The latest quotation record of each line is updated with the bargain info of the line it
        // belongs to. When no records exist, this step is skipped, but the ladder bargain submit
        // still runs.
        List<RfxQuotationRecord> rfxQuotationRecords = rfxQuotationRecordRepository.batchQueryLatestQuotationRecordByIds(quotationLineIdList);
        if (CollectionUtils.isNotEmpty(rfxQuotationRecords)) {
            rfxQuotationRecords.forEach(rfxQuotationRecord -> rfxQuotationRecord.initBargainInfo(rfxQuotationLineMap.get(rfxQuotationRecord.getQuotationLineId())));
            rfxQuotationRecordRepository.batchUpdateByPrimaryKey(rfxQuotationRecords);
        }
        ladderQuotationDomainService.submitLadderQuotationBargain(quotationLineIdList);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void batchBargain(Long tenantId, Long rfxHeaderId) {
        RfxQuotationLine rfxBargain = new RfxQuotationLine();
        rfxBargain.setTenantId(tenantId);
        rfxBargain.setRfxHeaderId(rfxHeaderId);
        // Loads every quotation line of the header without paging and fails when there are none.
        List<RfxQuotationLineDTO> rfxQuotationLines = rfxQuotationLineRepository.selectAllQuotationByRfxHeader(rfxBargain);
        Assert.notEmpty(rfxQuotationLines, "error.not_found_bargain");
        // Only lines where both the bargain price and the bargain remark are still null get the
        // batch bargain defaults. Lines that already carry either value keep it.
        rfxQuotationLines.stream().filter(rfxQuotationLine -> rfxQuotationLine.getCurrentBargainPrice() == null)
                .filter(rfxQuotationLine -> rfxQuotationLine.getCurrentBargainRemark() == null)
                .forEach(RfxQuotationLineDTO::initBatchBargainInfo);

        // The converted lines go through saveBargain's status filter, so only SUBMITTED or REPLIED
        // lines are saved. Only those returned lines are then submitted and messaged, all inside
        // this transaction.
        List<RfxQuotationLine> rfxQuotationLineList = self().saveBargain(tenantId, CommonConvertor.listConvertor(RfxQuotationLine.class, rfxQuotationLines));
        self().submitBargain(tenantId, rfxQuotationLineList);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void takenBackRfxQuotationLine(List<RfxQuotationLine> rfxQuotationLineList) {
        if (CollectionUtils.isNotEmpty(rfxQuotationLineList)) {
            // The quotation header and the RFx header are resolved from the first line, and every
            // line is assumed to share them.
            RfxQuotationHeader rfxQuotationHeader = rfxQuotationHeaderRepository.selectByPrimaryKey(rfxQuotationLineList.get(0).getQuotationHeaderId());
            RfxHeader rfxHeader = rfxHeaderRepository.selectByPrimaryKey(rfxQuotationHeader.getRfxHeaderId());
            Assert.notNull(rfxHeader, "error.no_rfx_info");
            //是盲询不能撤回报价行
            if (Constants.DefaultFlagValue.DEFAULT_SEALED_QUOTATION_FLAG.equals(rfxHeader.getSealedQuotationFlag())) {
                throw new CommonException("error.unsealed_quotation");
            }
            Date date = new Date();
            List<RfxQuotationLine> tempList = new ArrayList<>();
            List<Long> lineIds = new ArrayList<>();
            rfxQuotationLineList.forEach(rfxQuotationLine -> {
                // Each line is reloaded by id, so only the id of the caller's object is used. A
                // line can be taken back only when it is SUBMITTED, its quotation header is
                // QUOTED, and the end date is absent or still in the future.
                rfxQuotationLine = rfxQuotationLineRepository.selectByPrimaryKey(rfxQuotationLine.getQuotationLineId());
                if ("SUBMITTED".equals(rfxQuotationLine.getQuotationLineStatus())
                        && "QUOTED".equals(rfxQuotationHeader.getQuotationStatus())
                        && (rfxHeader.getQuotationEndDate() == null || date.getTime() < rfxHeader.getQuotationEndDate().getTime())) {
                    RfxQuotationLine temp = new RfxQuotationLine();
                    // The reloaded line is copied into a fresh object, reset by initValid, given
                    // its RFx line item's rfxQuantity as current quantity and marked TAKEN_BACK.
                    // The stored row is untouched until the batch update at the end.
                    BeanUtils.copyProperties(rfxQuotationLine, temp);
                    temp.initValid();
                    temp.setCurrentQuotationQuantity(rfxLineItemRepository.selectByPrimaryKey(rfxQuotationLine).getRfxQuantity());
                    temp.setQuotationLineStatus("TAKEN_BACK");
                    lineIds.add(rfxQuotationLine.getQuotationLineId());
                    tempList.add(temp);
                } else {
                    // A single line that fails the condition aborts the whole batch, and the
                    // transaction rolls back any change already made.
                    throw new CommonException("error.no_quotation_or_quotation_end");
                }
            });
            // 取消阶梯报价
            if (CollectionUtils.isNotEmpty(lineIds)) {
                // For lines with an open ladder inquiry, their ladder quotations are reset through
                // initAbandonedLadderQuotation and only the four price columns are written.
                List<RfxLadderQuotation> openLadderInquiryQuotationLines = ladderQuotationRepository.selectOpenLadderInquiry(lineIds);
                if (CollectionUtils.isNotEmpty(openLadderInquiryQuotationLines)) {
                    openLadderInquiryQuotationLines.forEach(RfxLadderQuotation::initAbandonedLadderQuotation);
                    ladderQuotationRepository.batchUpdateOptional(openLadderInquiryQuotationLines, "validLadderPrice", "currentLadderPrice", "currentBargainPrice", "validBargainPrice");
                }
                //清空历史报价记录
                List<RfxQuotationRecord> quotationRecords = rfxQuotationRecordRepository.batchQueryLatestQuotationRecordByIds(lineIds);
                rfxQuotationRecordRepository.batchDeleteByPrimaryKey(quotationRecords);
            }
            //批量update，减少查询数量
            rfxQuotationLineRepository.batchUpdateByPrimaryKey(tempList);
        }
    }


    @Override
    @Transactional(rollbackFor = Exception.class)
    @ProcessLovValue
    public Page<RfxQuotationLine> quotationSubmit(Long tenantId, RfxSelectQuotationLineDTO rfxSelectQuotationLine) {
        //由于数据库不能兼容null与0.故在这里兼容处理，是null则等于0
        if (CollectionUtils.isNotEmpty(rfxSelectQuotationLine.getRfxQuotationLines())) {
            rfxSelectQuotationLine.getRfxQuotationLines().forEach(rfxQuotationLine -> {
                // A null abandonedFlag becomes 0, so that later comparisons with Flag.YES and the
                // stored value treat "not set" and "not abandoned" alike.
                rfxQuotationLine.setAbandonedFlag(rfxQuotationLine.getAbandonedFlag() == null ? 0 : rfxQuotationLine.getAbandonedFlag());
            });
        }

        List<RfxQuotationLine> rfxQuotationLinesUpdate = rfxSelectQuotationLine.getRfxQuotationLines();
        List<Long> submitLineIds = rfxSelectQuotationLine.getSelectedRowKeys();

        // Returns null, not an empty page, when the request carries neither edited lines nor
        // selected ids.
        if (CollectionUtils.isEmpty(rfxQuotationLinesUpdate) && CollectionUtils.isEmpty(submitLineIds)) {
            return null;
        }

        //更新报价头的付款条款与付款方式
        if (!Objects.isNull(rfxSelectQuotationLine.getRfxQuotationHeader())) {
            rfxSelectQuotationLine.getRfxQuotationHeader().setTenantId(tenantId);
            // Only paymentTypeId and paymentTermId are written on the quotation header.
            rfxQuotationHeaderRepository.updateOptional(rfxSelectQuotationLine.getRfxQuotationHeader(),
                    "paymentTypeId", "paymentTermId");
        }

        List<RfxQuotationLine> rfxQuotationLineList;
        if (CollectionUtils.isNotEmpty(rfxQuotationLinesUpdate)) {
            //数据校验并有逻辑插入或更新
            iRfxQuotationDomainService.supplierQuotationSave(tenantId, rfxQuotationLinesUpdate);
        }

        // Chooses which lines to submit. With allSubmitFlag NO, the selected ids are used, or,
        // when none are selected, the ids of the edited lines (which must then be non-empty, given
        // the earlier return). Any other flag value submits every line of the quotation header,
        // because the id list passed is null.
        if (BaseConstants.Flag.NO.equals(rfxSelectQuotationLine.getAllSubmitFlag())) {
            if (CollectionUtils.isEmpty(submitLineIds)) {
                rfxQuotationLineList = rfxQuotationLineRepository.quotationLine(tenantId, rfxSelectQuotationLine.getQuotationHeaderId(),
                        rfxQuotationLinesUpdate.stream().map(RfxQuotationLine::getQuotationLineId).collect(Collectors.toList()));
            } else {
                rfxQuotationLineList = rfxQuotationLineRepository.quotationLine(tenantId, rfxSelectQuotationLine.getQuotationHeaderId(), submitLineIds);
            }
        } else {
            //查询需要提交的数据
            rfxQuotationLineList = rfxQuotationLineRepository.quotationLine(tenantId, rfxSelectQuotationLine.getQuotationHeaderId(), null);
        }

        //询价单失效时间validate
        rfxHeaderRepository.byQuotationHeaderIdVerifyRFQValidTime(rfxQuotationLineList.get(0));

        // 检查供应商资料是否填写完全
        RfxQuotationLine.checkInvalidItemList(rfxQuotationLineList);
        RfxQuotationLine quotationLineFirst = rfxQuotationLineList.get(0);
        RfxQuotationHeader rfxQuotationHeader = rfxQuotationHeaderService.findByPrimaryKey(quotationLineFirst.getQuotationHeaderId());
        List<Long> rfxLineItemIds = rfxQuotationLineList.stream().filter(rfxQuotationLine -> rfxQuotationLine.getQuotationDetailFlag() == 1
                && !BaseConstants.Flag.YES.equals(rfxQuotationLine.getAbandonedFlag()))
                .map(RfxQuotationLine::getRfxLineItemId).collect(Collectors.toList());
        //1、有效性检查
        iQuotationColumnDomainService.validQuotationDetailForSubmit(new QuotationDetailQueryDTO(rfxQuotationHeader));
        //修改询价单行物料名称（别名）
        Map<Long, RfxQuotationLine> collect = rfxQuotationLineList.stream()
                .collect(Collectors.toMap(RfxQuotationLine::getRfxLineItemId, e -> e));
        List<RfxLineItem> rfxLines = rfxLineItemRepository.selectByIds(collect.keySet().stream().map(
                Object::toString).collect(Collectors.joining(",")));
        rfxLineItemService.createOrUpdate(tenantId, rfxQuotationHeader.getRfxHeaderId(), rfxLines);
        SourceTemplate sourceTemplate = sourceTemplateService.findByPrimaryKey(quotationLineFirst.getTemplateId());
        // The IP stored on the quotation header is the local host IP returned by InetAddressUtil
        // for the machine running this service.
        String supplierIp = inetAddressUtil.getLocalHostIp();
        rfxQuotationHeader.setSupplierCompanyIp(supplierIp);
        //修改报价头
        rfxQuotationHeaderRepository.updateQuotationHeaderStatus(rfxQuotationHeader);
        RfxHeader rfxHeader = rfxHeaderRepository.selectByPrimaryKey(rfxQuotationHeader.getRfxHeaderId());
        Assert.notNull(rfxHeader, "error.no_rfx_header_Id");
        sourceTemplate.setRfxHeaderId(rfxHeader.getRfxHeaderId());
        sourceTemplate.setRoundNumber(rfxHeader.getRoundNumber());

        //处理舍弃
        rfxQuotationDomainService.disposeAbandoned(rfxQuotationLineList, tenantId);
        List<RfxLineItem> rfxLineItems = null;
        //3、处理竞拍
        if (sourceTemplate.getSourceCategory().equals("RFA")) {
            // The RFA step returns the RFx line items, which are passed on to the update message.
            // For other categories this stays null.
            rfxLineItems = iRfxQuotationDomainService.supplierRFA(rfxQuotationLineList, rfxHeader, sourceTemplate);
        }

        //4、报价更新
        iRfxQuotationDomainService.supplierQuotation(rfxQuotationLineList, rfxHeader, sourceTemplate);
        //处理舍弃阶梯价格
        ladderQuotationDomainService.processAbandonedLadderQuotation(rfxQuotationLineList);
        //初始化排名规则
        rfxHeader.initRankRule(sourceTemplate);

        // 发送报价变更提示 -》询价单模块
        if (!"RFQ".equals(rfxHeader.getSourceCategory())) {
            rfxQuotationRecordService.sendMessageByUpdateQuotations(tenantId, rfxQuotationHeader.getQuotationHeaderId(),
                    sourceTemplate, rfxQuotationLineList, rfxLineItems);

        }
        rfxHeaderDomainService.refreshSupervisor(rfxQuotationLineList, rfxHeader);
        // 生成rfxRoundQuotationLine
        roundQuotationLineService.createByRfxQuotationLine(rfxQuotationLineList, rfxHeader);
        //提交消息发送
        sendMessageHandle.sendMessageForSubmit(rfxQuotationHeader, rfxHeader);
        // The submitted lines are re-read in one page sized to hold all of them, and each is
        // marked with the string form of Flag.YES as its success flag.
        Page<RfxQuotationLine> rfxQuotationLines = rfxQuotationLineRepository
                .pageQuotationLine(tenantId, quotationLineFirst.getQuotationHeaderId(),
                        new PageRequest(0, rfxQuotationLineList.size()),
                        rfxQuotationLineList.stream().map(RfxQuotationLine::getQuotationLineId).collect(Collectors.toList()));
        //报价提交成功标志
        rfxQuotationLines.forEach(rfxQuotationLine -> rfxQuotationLine.setIsFlag(BaseConstants.Flag.YES.toString()));
        return rfxQuotationLines;
    }


    /**
     * 扩展的价格明细必输项逻辑校验
     *
     * @param supQuotationDetail 查询参数
     */
    public void validQuotationDetail(SupQuotationDetail supQuotationDetail) {
        // Details are always listed with source RFX.
        supQuotationDetail.setSourceFrom("RFX");
        List<SupQuotationDetail> supQuotationDetailList = supQuotationDetailService.list(supQuotationDetail);
        if (CollectionUtils.isEmpty(supQuotationDetailList)) {
            return;
        }
        // The predicate tests the query object's quotationTemplateFlag, not each detail, so either
        // all details are kept or none are: none when that flag is YES.
        List<SupQuotationDetail> quotationDetails = supQuotationDetailList.stream().filter(detail ->
                (!BaseConstants.Flag.YES.equals(supQuotationDetail.getQuotationTemplateFlag()))).collect(Collectors.toList());
        if (CollectionUtils.isEmpty(quotationDetails)) {
            return;
        }
        // Each detail's REQUIRED remark, quantity and unit price, and its attachment UUID when
        // attachments are needed, must be non-null. The first violation throws with the matching
        // error key.
        quotationDetails.forEach(item -> {
            if ("REQUIRED".equals(item.getRemarkNature())) {
                Assert.notNull(item.getRemark(), "error.quotation_detail.necessary_field.failed");
            }
            if ("REQUIRED".equals(item.getQuantityNature())) {
                Assert.notNull(item.getConfigQuantity(), "error.quotation_detail.necessary_field.failed");
            }
            if ("REQUIRED".equals(item.getUnitPriceNature())) {
                Assert.notNull(item.getConfigUnitPrice(), "error.quotation_detail.necessary_field.failed");
            }
            if (BaseConstants.Flag.YES.equals(item.getAttachmentNeedFlag())) {
                Assert.notNull(item.getQuoDetailAttachmentUuid(), "error.quotation_detail.necessary_attachment.failed");
            }
        });
        SupQuotationDetail supQuotationDetailFirst = quotationDetails.get(0);
        // The remote file existence check is made only for the first detail's attachment UUID. The
        // returned map is looked up by that UUID, and a false result fails the assertion.
        if (BaseConstants.Flag.YES.equals(supQuotationDetailFirst.getAttachmentNeedFlag())) {
            Map<String, Boolean> fileExistMap = hfleRemoteService.checkUuids(
                    supQuotationDetail.getTenantId(), Arrays.asList(supQuotationDetailFirst.getQuoDetailAttachmentUuid())).getBody();
            Boolean fileExistFlag = fileExistMap.get(supQuotationDetailFirst.getQuoDetailAttachmentUuid());
            Assert.isTrue(fileExistFlag, "error.quotation_detail.necessary_attachment.failed");
        }
    }

    @Override
    @ProcessPriceShield
    public Page<RfxQuotationLine> pageQuotationLine(Long tenantId, Long quotationHeaderId,
                                                    PageRequest pageRequest, List<Long> quotationLineIds) {
        // Sort fields are qualified with the table alias and an empty mapping map before the
        // repository query.
        pageRequest.resetOrder(TABLE_ALIAS, new HashedMap(16));
        Page<RfxQuotationLine> rfxQuotationLines = rfxQuotationLineRepository.pageQuotationLine(tenantId,
                quotationHeaderId,
                pageRequest,
                quotationLineIds);
        if (CollectionUtils.isNotEmpty(rfxQuotationLines)) {
            rfxQuotationLines.forEach(rfxQuotationLine -> {
                // Each returned line gets its status initialised and the current server time
                // stamped. A blank attachment UUID is replaced with null, so callers see one form
                // for "no attachment".
                rfxQuotationLine.initLineStatus();
                rfxQuotationLine.setCurrentDateTime(new Date());
                rfxQuotationLine.setCurrentAttachmentUuid(StringUtils.isBlank(rfxQuotationLine.getCurrentAttachmentUuid()) ? null : rfxQuotationLine.getCurrentAttachmentUuid());
            });
            RfxHeader rfxHeader = rfxHeaderRepository.selectByQuotationHeaderId(quotationHeaderId);
            // Ranks are computed only for RFA headers, using the auction direction of the first
            // line on the page for all lines.
            if ("RFA".equals(rfxHeader.getSourceCategory())) {
                quotationRecordDomainService.initQuotationLineRank(tenantId,
                        quotationHeaderId,
                        rfxQuotationLines.get(0).getAuctionDirection(),
                        rfxQuotationLines);
            }
        }
        return rfxQuotationLines;
    }

    /**
     * @param organizationId    租户id
     * @param rfxHeaderId       询价单头id
     * @param rfxLineItemId     询价单行id
     * @param rfxLineSupplierId 供应商行id
     * @param pageRequest       分页
     * @return 查询报价参数
     */
    @Override
    public Page<RfxCheckItemDTO> pageQuotationDetail(Long organizationId, Long rfxHeaderId,
                                                     Long rfxLineItemId, Long rfxLineSupplierId, PageRequest pageRequest) {
        // PageHelper pages and sorts the query inside the lambda. The enrichment below covers only
        // the rows of the returned page.
        Page<RfxCheckItemDTO> page = PageHelper.doPageAndSort(pageRequest,
                () -> selectQuotationDetail(organizationId, rfxHeaderId, rfxLineItemId, rfxLineSupplierId));
        if (CollectionUtils.isEmpty(page.getContent())) {
            return page;
        }
        page.forEach(e -> {
            if (e.getUnitProductCount() != null && e.getValidQuotationPrice() != null) {
                e.setUnitProductTotalAmount(e.getUnitProductCount().multiply(e.getValidQuotationPrice()).setScale(2, RoundingMode.HALF_UP)
                );
            }
            e.maskPrice();
            // Ladder quotations are loaded per row, one query each, only when ladderInquiryFlag is
            // 1; a null flag counts as 0 and leaves the list null.
            e.setRfxLadderQuotationList(1 == Optional.ofNullable(e.getLadderInquiryFlag()).orElse(0)
                    ? this.ladderQuotationRepository.select(new RfxLadderQuotation(e.getTenantId(), e.getQuotationLineId()))
                    : null);

        });
        // 按询价单行标识最低基准报价
        Map<Long, List<RfxCheckItemDTO>> collect = page.getContent().stream()
                .filter(e -> Objects.nonNull(e.getBaseQuotationPrice()))
                .collect(Collectors.groupingBy(RfxCheckItemDTO::getRfxLineItemId));
        if (collect != null) {
            for (Map.Entry<Long, List<RfxCheckItemDTO>> entry : collect.entrySet()) {
                Optional<RfxCheckItemDTO> min = entry.getValue().stream().min(Comparator.comparing(RfxCheckItemDTO::getBaseQuotationPrice));
                entry.getValue().stream().forEach(e -> {
                    if (min.get().getBaseQuotationPrice().equals(e.getBaseQuotationPrice())) {
                        e.setMinFlag("Y");
                    }
                });
            }
        }
        return page;
    }

    private List<RfxCheckItemDTO> selectQuotationDetail(Long organizationId, Long rfxHeaderId,
                                                        Long rfxLineItemId, Long rfxLineSupplierId) {
        return rfxQuotationLineRepository.selectQuotationDetail(organizationId, rfxHeaderId, rfxLineItemId, rfxLineSupplierId);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void insertOrUpdateOffLineQuotation(Long organizationId, List<RfxQuotationLineDTO> quotationLineDTOList) {
        if (CollectionUtils.isEmpty(quotationLineDTOList)) {
            throw new CommonException("quotation.line.not.found");
        }
        RfxHeader rfxHeader = rfxHeaderRepository.selectByPrimaryKey(quotationLineDTOList.get(0).getRfxHeaderId());
        Assert.notNull(rfxHeader, "error.rfx_header.not_found");
        // Throws before anything is saved when the time window check fails.
        this.validateOffLineTime(rfxHeader);
        iRfxQuotationDomainService.rfxOffLineSave(organizationId, quotationLineDTOList, rfxHeader);

    }

    private void validateOffLineTime(RfxHeader rfxHeader) {
        // OFFLINE headers in IN_QUOTATION, SCORING or CHECK_PENDING skip the time check entirely.
        if (Objects.equals(rfxHeader.getQuotationType(), "OFFLINE")
                && Arrays.asList("IN_QUOTATION",
                "SCORING",
                "CHECK_PENDING").contains(rfxHeader.getRfxStatus())) {
            return;
        }
        Date now = new Date();
        // Parsed as (end set and now after end) or (now before start). Example: with start 09:00
        // and no end, a call at 08:00 throws and one at 10:00 passes.
        if (null != rfxHeader.getQuotationEndDate() && now.compareTo(rfxHeader.getQuotationEndDate()) > 0 || now.compareTo(rfxHeader.getQuotationStartDate()) < 0) {
            throw new CommonException("error.operate_status");
        }
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void submitQuotationList(Long organizationId, List<RfxQuotationLineDTO> quotationLineDTOList) {
        // Saves the lines first, with the same checks as the plain save, and then submits them.
        // Both steps share this transaction, so a submit failure also undoes the save.
        this.insertOrUpdateOffLineQuotation(organizationId, quotationLineDTOList);
        if (CollectionUtils.isEmpty(quotationLineDTOList)) {
            throw new CommonException("quotation.line.not.found");
        }

        iRfxQuotationDomainService.rfxOffLineSubmit(organizationId, quotationLineDTOList);

    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void batchDeleteOffLineQuotation(Long organizationId, List<RfxQuotationLine> quotationLineList) {
        iRfxQuotationDomainService.rfxOffLineDelete(organizationId, quotationLineList);
    }

    @Override
    public Page<RfxQuotationLine> listExportResults(Long quotationHeaderId, List<Long> quotationLineIds, Long tenantId) {
        List<RfxQuotationLine> rfxQuotationLines;
        // An empty or null id list loads every line of the quotation header, because the
        // repository is given null.
        if (CollectionUtils.isEmpty(quotationLineIds)) {
            rfxQuotationLines = rfxQuotationLineRepository.quotationLine(tenantId,
                    quotationHeaderId,
                    null);
        } else {
            rfxQuotationLines = rfxQuotationLineRepository.quotationLine(tenantId,
                    quotationHeaderId,
                    quotationLineIds);
        }
        List<RfxQuotationLine> content = null;
        if (CollectionUtils.isNotEmpty(rfxQuotationLines)) {
            // preData prepares the lines, and the LOV handler then translates their values. An
            // empty result leaves the content null.
            content = (List<RfxQuotationLine>) lovValueHandle.process(null, RfxQuotationLine.preData(rfxQuotationLines));
        }
        // The page is filled only with content; no paging values are set.
        Page<RfxQuotationLine> page = new Page<>();
        page.setContent(content);
        return page;
    }

    @Override
    public Page<RfaQuotationLineExportDTO> listRfaExportResults(PageRequest pageRequest, Long quotationHeaderId, List<Long> quotationLineIds, Long tenantId, ExportParam exportParam) {
        // Reuses pageQuotationLine, so status, timestamp, attachment and RFA ranking steps apply
        // before the page properties are copied into the export page and LOV values are processed.
        Page<RfxQuotationLine> rfxQuotationLines = pageQuotationLine(tenantId, quotationHeaderId, pageRequest, quotationLineIds);
        Page<RfaQuotationLineExportDTO> exportDTO = new Page<>();
        BeanUtils.copyProperties(rfxQuotationLines, exportDTO);
        exportDTO.setContent(CommonConvertor.listConvertor(RfaQuotationLineExportDTO.class, rfxQuotationLines.getContent()));
        exportDTO = (Page<RfaQuotationLineExportDTO>) this.lovValueHandle.process(null, exportDTO);
        return exportDTO;
    }

    @Override
    public Page<RfxQuotationLineDTO> selectItemsBySectionIdAndQuoHeaderId(Long quotationHeaderId, Long organizationId,
                                                                          Long supplierId, PageRequest pageRequest) {
        return rfxQuotationLineRepository.selectItemsBySectionIdAndQuoHeaderId(quotationHeaderId, organizationId, supplierId, pageRequest);
    }

    @Override
    public Page<QuotationSummaryDetailDTO> supplierQuotationSummaryQuery(QuotationSummaryDetailDTO quotationSummaryDetailDTO,
                                                                         PageRequest pageRequest) {
        // Paging and sorting are applied by PageHelper to the summary query in the lambda.
        return PageHelper.doPageAndSort(pageRequest, () ->
                rfxQuotationLineRepository.supplierQuotationSummaryQuery(quotationSummaryDetailDTO));
    }

    @Override
    public String exportQuotationSummaryResult(Long organizationId, QuotationSummaryDetailDTO quotationSummaryDetailDTO) {
        List<QuotationSummaryDetailDTO> quotationSummaryDetailDTOList =
                rfxQuotationLineRepository.supplierQuotationSummaryQuery(quotationSummaryDetailDTO);
        if (CollectionUtils.isEmpty(quotationSummaryDetailDTOList)) {
            return null;
        }
        List<QuotationSummaryDTO> quotationSummaryDTOS = new ArrayList<>();

        // Rows are grouped by supplier company number. Rows without one are left out of the
        // workbook, and because the numbers sit in a Set, the supplier order is not fixed.
        Set<String> supplierCompanyNums = quotationSummaryDetailDTOList.stream()
                .filter(item -> item.getSupplierCompanyNum() != null)
                .map(QuotationSummaryDetailDTO::getSupplierCompanyNum).collect(Collectors.toSet());

        supplierCompanyNums.forEach(
                supplierCompanyNum -> {
                    List<QuotationSummaryDetailDTO> quotationSummaryDetailDTOS = new ArrayList<>();
                    QuotationSummaryDTO quotationSummaryDTO = new QuotationSummaryDTO();
                    // Every row is scanned once per supplier, so the work grows with suppliers ×
                    // rows.
                    quotationSummaryDetailDTOList.forEach(
                            item -> {
                                if (supplierCompanyNum != null && supplierCompanyNum.equals(item.getSupplierCompanyNum())) {
                                    List<RfxLadderQuotation> rfxLadderQuotations = new ArrayList<>();
                                    // Ladder bargain quotations are loaded only for ladder-inquiry
                                    // rows. An empty result is replaced with one blank ladder
                                    // quotation, so every row carries at least one entry.
                                    if (BaseConstants.Flag.YES.equals(item.getLadderInquiryFlag())) {
                                        rfxLadderQuotations = ladderQuotationService.listLadderInquiryBargain(organizationId, item.getQuotationLineId());
                                    }
                                    if (CollectionUtils.isEmpty(rfxLadderQuotations)) {
                                        rfxLadderQuotations.add(new RfxLadderQuotation());
                                    }
                                    item.setRfxLadderQuotations(rfxLadderQuotations);
                                    quotationSummaryDetailDTOS.add(item);
                                }
                            }
                    );
                    quotationSummaryDTO.initQuotationSummaryExcelDTO(quotationSummaryDetailDTOS);
                    quotationSummaryDTOS.add(quotationSummaryDTO);
                }
        );
        // The workbook is built from a single excel DTO wrapping all supplier summaries and
        // uploaded to the "public" bucket under the fixed directory and file name. The method
        // returns the uploadFile result, or null when the query found no rows.
        byte[] bytes = excelUtil.getBytes(Arrays.asList(new Object[]{new QuotationSummaryExcelDTO().setQuotationSummaryDTOS(quotationSummaryDTOS)}));
        return fileClient.uploadFile(organizationId, "public", "/rfx/quotation/summary", "SupplierQuotationSummary.xls", bytes);
    }


    /**
     * 最低价标志
     */
    @Override
    public void handleMinQuotationLine(RfxQuotationLine rfxBargain, List<RfxQuotationLineDTO> rfxQuotationLineDTOS) {
        // 未指定询价单行时不标识最低价
        if (Objects.isNull(rfxBargain.getRfxLineItemId())) {
            return;
        }
        // The minimum is taken over all quotations of the given RFx line item, queried again
        // without paging. Only rows of the passed list whose valid price equals that minimum are
        // flagged. Example: prices 100, 95 and 95 across all pages give minimum 95, and only
        // 95-priced rows on this page get YES.
        List<RfxQuotationLineDTO> rfxQuotationLines = rfxQuotationLineRepository.selectAllQuotationByRfxHeader(rfxBargain);
        if (CollectionUtils.isEmpty(rfxQuotationLines)) {
            return;
        }
        BigDecimal minQuotationPrice = rfxQuotationLines.stream().filter(e -> Objects.nonNull(e.getValidQuotationPrice()))
                .map(RfxQuotationLineDTO::getValidQuotationPrice).min(BigDecimal::compareTo).orElse(null);
        if (Objects.isNull(minQuotationPrice)) {
            return;
        }
        // Objects.equals on BigDecimal also compares scale, so a row at 95.00 does not match a
        // minimum of 95.0.
        rfxQuotationLineDTOS.stream().filter(e -> Objects.equals(e.getValidQuotationPrice(), minQuotationPrice))
                .forEach(e -> {
                    e.setMinPriceFlag(BaseConstants.Flag.YES);
                });

    }

    /**
     * 提交参考价
     * @param tenantId  租户
     * @param quotationHeaderId 报价头Id
     */
    @Override
    public void submitReferencePrice(Long tenantId, Long quotationHeaderId){
        // The lines come from the RFx line items of the quotation header. Only those with a
        // reference price are changed by initReferencePrice.
        List<RfxQuotationLine> paramRfxQuotationLines = rfxLineItemRepository.selectRfxLineItemByQuotationHeaderId(quotationHeaderId);
        if (CollectionUtils.isEmpty(paramRfxQuotationLines)) {
            return;
        }

        paramRfxQuotationLines.stream()
                        .filter(paramRfxQuotationLine -> null != paramRfxQuotationLine.getReferencePrice())
                        .forEach(RfxQuotationLine::initReferencePrice);

        // All loaded lines are passed, but only the currentQuotationPrice column is written.
        rfxQuotationLineRepository.batchUpdateOptional(paramRfxQuotationLines, "currentQuotationPrice");
    }
}
