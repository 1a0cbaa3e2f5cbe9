/*
 * Saves and submits a supplier's quotation for a bid, and reads quotation data back for the buyer
 * side. Draft saving writes the "current" quotation fields of one line or a batch of lines,
 * including section (parent) lines whose amount either follows its children or is entered by hand.
 * Submission merges the stored lines with the submitted ones, saves them through
 * quotationFullLineSave, copies current values into the "valid" columns, and writes one history
 * record per non-abandoned line. It then checks the attachments and quotation details and marks
 * the header QUOTED. The batch save is reached through self(), the Spring proxy, rather than a
 * plain this call.
 */
package org.elvivan.source.bid.domain.service.impl;

import io.choerodon.core.domain.Page;
import io.choerodon.core.exception.CommonException;
import io.choerodon.core.oauth.DetailsHelper;
import io.choerodon.mybatis.pagehelper.PageHelper;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.hzero.boot.file.FileClient;
import org.hzero.core.base.AopProxy;
import org.hzero.core.base.BaseConstants;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;
import org.springframework.util.StringUtils;
import org.elvivan.source.bid.api.dto.BidMemberDTO;
import org.elvivan.source.bid.api.dto.BidQuotationFullDTO;
import org.elvivan.source.bid.api.dto.BidQuotationHeaderDTO;
import org.elvivan.source.bid.api.dto.BidQuotationHeaderDetailDTO;
import org.elvivan.source.bid.api.dto.BidQuotationLineDTO;
import org.elvivan.source.bid.api.dto.BidQuotationLineFullDTO;
import org.elvivan.source.bid.app.service.BidMemberService;
import org.elvivan.source.bid.domain.entity.BidHeader;
import org.elvivan.source.bid.domain.entity.BidQuotationHeader;
import org.elvivan.source.bid.domain.entity.BidQuotationLine;
import org.elvivan.source.bid.domain.entity.BidQuotationRecord;
import org.elvivan.source.bid.domain.repository.BidHeaderRepository;
import org.elvivan.source.bid.domain.repository.BidQuotationHeaderRepository;
import org.elvivan.source.bid.domain.repository.BidQuotationLineRepository;
import org.elvivan.source.bid.domain.repository.BidQuotationRecordRepository;
import org.elvivan.source.bid.domain.service.IBidQuotationHeaderDomainService;
import org.elvivan.source.bid.infra.mapper.BidQuotationHeaderMapper;
import org.elvivan.source.bid.infra.util.FieldResetUtil;
import org.elvivan.source.rfx.api.dto.QuotationDetailQueryDTO;
import org.elvivan.source.share.domain.service.IQuotationColumnDomainService;
import org.elvivan.source.share.infra.convertor.CommonConvertor;

@Component
public class IBidQuotationHeaderDomainServiceImpl implements IBidQuotationHeaderDomainService, AopProxy<IBidQuotationHeaderDomainService> {
    @Autowired
    private BidQuotationLineRepository bidQuotationLineRepository;
    @Autowired
    private BidQuotationHeaderRepository bidQuotationHeaderRepository;
    @Autowired
    private BidQuotationRecordRepository bidQuotationRecordRepository;
    @Autowired
    private BidHeaderRepository bidHeaderRepository;
    @Autowired
    private BidQuotationHeaderMapper bidQuotationHeaderMapper;
    @Autowired
    private IQuotationColumnDomainService iQuotationColumnDomainService;
    @Autowired
    private FileClient fileClient;
    @Autowired
    private BidMemberService bidMemberService;

    @Override
    public void quotationLineSave(BidQuotationLineFullDTO bidQuotationLineFullDTO) {
        if (null != bidQuotationLineFullDTO.getBidQuotationHeaderDTO()) {
            quotationHeaderSave(bidQuotationLineFullDTO.getBidQuotationHeaderDTO());
        }

        if (bidQuotationLineFullDTO.getBidQuotationLineDTO() == null) {
            return;
        }

        // Starts as an empty line so the parent update below is skipped when no section lookup
        // happens, because its quotationLineId stays null.
        BidQuotationLine parentBql = new BidQuotationLine();
        BidQuotationLine bidQuotationLine = CommonConvertor.beanConvert(BidQuotationLine.class, bidQuotationLineFullDTO.getBidQuotationLineDTO());

        if (BaseConstants.Flag.YES.equals(bidQuotationLine.getAbandonedFlag())){
        	return;
        }
        // 当前单价计算报价总金额
        bidQuotationLine.calculationOfQuotationAmount();
        bidQuotationLine.setCurrentQuotedBy(DetailsHelper.getUserDetails().getUserId());
        Integer sameFlag = 0;
        // The section header DTO's flag wins over the line's own flag; whichever is chosen is
        // unboxed to int, so it must not be null.
        int sectionFlag = null != bidQuotationLineFullDTO.getSectionHeaderDTO() ? bidQuotationLineFullDTO.getSectionHeaderDTO().getSectionFlag() : bidQuotationLine.getSectionFlag();

        if (sectionFlag == 1 && null != bidQuotationLineFullDTO.getSectionHeaderDTO()) {
            // The parent section row is found from the child line's tenant, quotation header and
            // parent section ids.
            parentBql = bidQuotationLineRepository.selectOne(new BidQuotationLine(bidQuotationLine.getTenantId(), bidQuotationLine.getQuotationHeaderId(), bidQuotationLine.getParentSectionId()));

            if (null != bidQuotationLineFullDTO.getSectionHeaderDTO().getCurrentAttachmentUuid()) {
                parentBql.setCurrentAttachmentUuid(bidQuotationLineFullDTO.getSectionHeaderDTO().getCurrentAttachmentUuid());
            }
            // While the parent's flag is NO, its amount still follows the children; it becomes 1
            // once a submitted amount differs from the stored one or there was no stored amount.
            if (BaseConstants.Flag.NO.equals(parentBql.getSectionAmountFlag())) {

                if (null == bidQuotationLineFullDTO.getSectionHeaderDTO().getSectionAmount()) {
                    // A missing submitted amount means "keep following the children": sameFlag YES
                    // triggers the recomputation after the child is written.
                    sameFlag = BaseConstants.Flag.YES;
                } else {
                    bidQuotationLine.setSectionAmount(bidQuotationLineFullDTO.getSectionHeaderDTO().getSectionAmount());
                    if (null != parentBql.getSectionAmount()) {
                        //判断是否一致
                        BigDecimal sum = parentBql.getSectionAmount();
                        // compareTo ignores scale: stored 100.00 and submitted 100 give YES, so
                        // the amount is recomputed from the children; a submitted 120 gives NO, so
                        // the flag becomes 1 and 120 is stored.
                        sameFlag = sum.compareTo(bidQuotationLineFullDTO.getSectionHeaderDTO().getSectionAmount()) == 0 ? BaseConstants.Flag.YES : BaseConstants.Flag.NO;
                        if (sameFlag.equals(BaseConstants.Flag.NO)) {
                            parentBql.setSectionAmountFlag(1);
                            parentBql.setSectionAmount(bidQuotationLineFullDTO.getSectionHeaderDTO().getSectionAmount());
                        }
                    } else {
                        parentBql.setSectionAmountFlag(1);
                        parentBql.setSectionAmount(bidQuotationLineFullDTO.getSectionHeaderDTO().getSectionAmount());
                    }
                }
            } else {
                // Once the amount is hand-entered, the submitted value overwrites it as is, even
                // if it is null.
                parentBql.setSectionAmount(bidQuotationLineFullDTO.getSectionHeaderDTO().getSectionAmount());
            }


        }
        // The child must be written before the parent, because selectTotalAmounts below reads the
        // child totals from the database and must see the fresh totalAmount.
        bidQuotationLineRepository.updateOptional(bidQuotationLine,
                "currentQuotationQuantity", "currentQuotationPrice", "currentDeliveryCycle",
                "currentPromisedDate", "currentQuotationRemark", "taxId", "taxRate", "currentQuotedBy","totalAmount",
                "taxRate", "taxAmount", "taxAmount", "taxPrice", "netPrice", "netAmount");

        if (null != parentBql.getQuotationLineId()) {
            if (sameFlag.equals(BaseConstants.Flag.YES)) {
                // With sameFlag YES, the section amount is re-read as the database total of the
                // children under the parent's bid line item.
                parentBql.setSectionAmount(bidQuotationLineRepository.selectTotalAmounts(bidQuotationLine.getQuotationHeaderId(), parentBql.getBidLineItemId(), bidQuotationLine.getTenantId()));
            }
            // Only the listed columns are written; fields that were never set on a parent row
            // loaded by selectOne keep their loaded values.
            bidQuotationLineRepository.updateOptional(parentBql,
                    "sectionAmount", "sectionAmountFlag", "currentQuotationQuantity", "currentQuotationPrice", "currentDeliveryCycle",
                    "currentPromisedDate", "currentQuotationRemark", "currentQuotedBy", "abandonedFlag", "currentAttachmentUuid", "taxRate", "taxAmount", "totalAmount", "taxPrice", "netPrice", "netAmount");

        }
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public List<BidQuotationLine> quotationFullLineSave(BidQuotationFullDTO bidQuotationFullDTO) {
        if(CollectionUtils.isEmpty(bidQuotationFullDTO.getBidQuotationLineDTOS())){
            return Collections.emptyList();
        }
        List<BidQuotationLine> quotationLines = new ArrayList<>();
        List<BidQuotationLine> quotationAllLines = new ArrayList<>();

        if(bidQuotationFullDTO.getSectionFlag() == 1){
        //获取所有的标段
            String sectionIds = bidQuotationFullDTO.getBidQuotationLineDTOS().stream().map(BidQuotationLineDTO::getQuotationLineId).map(Objects::toString).collect(Collectors.joining(", "));
            // toMap throws on duplicate ids, so each section may appear only once in the request.
            Map<Long, BidQuotationLine> quotationSectionsMap = bidQuotationLineRepository.selectByIds(sectionIds).stream().collect(Collectors.toMap(BidQuotationLine::getQuotationLineId, e -> e));
            for (BidQuotationLineDTO bidQuotationLineDTO : bidQuotationFullDTO.getBidQuotationLineDTOS()) {
                // Every section DTO must carry a non-null children list.
                List<BidQuotationLine> sectionLines = bidQuotationLineDTO.getChildren().stream().map(childernLineDTO->CommonConvertor.beanConvert(BidQuotationLine.class, childernLineDTO)).collect(Collectors.toList());
                //当前标段已废弃
                if (bidQuotationLineDTO.getAbandonedFlag() == 1) {
                    // The children of an abandoned section are saved as sent, without
                    // recalculating amounts or stamping the quoting user, and the section amount
                    // is left untouched.
                    quotationLines.addAll(sectionLines);
                } else {
                    sectionLines.forEach(line -> {
                        // 当前单价计算报价总金额
                        line.calculationOfQuotationAmount();
                        line.setCurrentQuotedBy(DetailsHelper.getUserDetails().getUserId());
                    });
                    quotationLines.addAll(sectionLines);

                    //通过标段id，获取标段表中数据
                    BidQuotationLine quotationSection = quotationSectionsMap.get(bidQuotationLineDTO.getQuotationLineId());
                    quotationSection.setCurrentAttachmentUuid(bidQuotationLineDTO.getCurrentAttachmentUuid());
                    // The amount is recomputed only while the flag is 0 and the submitted amount
                    // matches the stored one (both null, or numerically equal); any change
                    // switches the section to a hand-entered amount.
                    if (quotationSection.getSectionAmountFlag() == 0 && ((quotationSection.getSectionAmount() == null && bidQuotationLineDTO.getSectionAmount() == null) || (quotationSection.getSectionAmount() != null && bidQuotationLineDTO.getSectionAmount() != null && quotationSection.getSectionAmount().compareTo(bidQuotationLineDTO.getSectionAmount()) == 0))) {
                        // Sums the non-null child totals: totals of 50, null and 30 give 80; if no
                        // child has a total, the sum is ZERO.
                        quotationSection.setSectionAmount(sectionLines.stream().filter(bidQuotationLine1 -> bidQuotationLine1.getTotalAmount() != null).map(BidQuotationLine::getTotalAmount).reduce(BigDecimal.ZERO, BigDecimal::add));
                    } else {
                        quotationSection.setSectionAmountFlag(1);
                        quotationSection.setSectionAmount(bidQuotationLineDTO.getSectionAmount());
                    }
                }
            }
            // Sections are written first, with their own column list; their returned rows open the
            // result list, and the child rows are appended after them.
            quotationAllLines.addAll(bidQuotationLineRepository.batchUpdateOptional(new ArrayList<>(quotationSectionsMap.values()),
                                                            "sectionAmount", "validAttachmentUuid", "quotationLineStatus", "sectionAmountFlag", "currentAttachmentUuid"));
        } else{
            for (BidQuotationLineDTO bidQuotationLineDTO : bidQuotationFullDTO.getBidQuotationLineDTOS()) {
                BidQuotationLine bidQuotationLine = CommonConvertor.beanConvert(BidQuotationLine.class, bidQuotationLineDTO);
                if (bidQuotationLineDTO.getAbandonedFlag() == 1) {
                    // An abandoned plain line gets status ABANDONED and is reset via
                    // FieldResetUtil. Its quantity and tax are then refilled from the bid values,
                    // so these fields are set after the reset runs.
                    bidQuotationLine.setQuotationLineStatus("ABANDONED");
                    //废弃行数据需初始化
                    FieldResetUtil.resetData(bidQuotationLine,"rowAbandon");

                    bidQuotationLine.setCurrentQuotationQuantity(bidQuotationLineDTO.getBidQuantity());
                    bidQuotationLine.setTaxId(bidQuotationLineDTO.getBidTaxId());
                    bidQuotationLine.setTaxRate(bidQuotationLineDTO.getBidTaxRate());
                } else {
                    // 当前单价计算报价总金额
                    bidQuotationLine.calculationOfQuotationAmount();
                    bidQuotationLine.setCurrentQuotedBy(DetailsHelper.getUserDetails().getUserId());
                }
                quotationLines.add(bidQuotationLine);
            }
        }

        // The valid* columns and quotedDate are written with whatever the converted DTOs carried.
        quotationAllLines.addAll(bidQuotationLineRepository.batchUpdateOptional(quotationLines,
                "validQuotationQuantity", "validQuotationPrice", "validDeliveryCycle",
                "validPromisedDate", "validQuotationRemark", "validQuotedBy", "quotedDate", "quotationLineStatus",
                "currentQuotationQuantity", "currentQuotationPrice", "currentDeliveryCycle",
                "currentPromisedDate", "currentQuotationRemark", "taxId", "taxRate", "currentQuotedBy", "totalAmount","abandonedFlag",
                "taxRate", "taxAmount", "taxPrice", "netPrice", "netAmount"));
        return quotationAllLines;

    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void quotationHeaderSave(BidQuotationHeaderDTO bidQuotationHeaderDTO) {
        BidHeader bidHeader = bidHeaderRepository.selectByPrimaryKey(bidQuotationHeaderDTO.getBidHeaderId());
        bidHeader.checkQuotationDate();
        bidHeader.checkBidStatus();
        //已存储的头数据回填，避免被初始化
        BidQuotationHeader bidQuotationHeader = new BidQuotationHeader();
        bidQuotationHeader.setQuotationNum(bidQuotationHeaderDTO.getQuotationNum());
        bidQuotationHeader.setTenantId(bidQuotationHeaderDTO.getTenantId());
        BidQuotationHeader exit = bidQuotationHeaderRepository.selectOne(bidQuotationHeader);
        if(exit!=null){
            bidQuotationHeaderDTO.setCurrentBusinessAttachmentUuid(exit.getCurrentBusinessAttachmentUuid());
            bidQuotationHeaderDTO.setCurrentTechAttachmentUuid(exit.getCurrentTechAttachmentUuid());
        }

        BidQuotationHeader bidQuotationHeader1 = CommonConvertor.beanConvert(BidQuotationHeader.class, bidQuotationHeaderDTO);
        // Only the listed header columns are written; status and valid attachments are not touched
        // by a draft save.
        bidQuotationHeaderRepository.updateOptional(bidQuotationHeader1,
                "paymentTypeId", "paymentTerm",
                "quotationRemark", "currentBusinessAttachmentUuid",
                "currentTechAttachmentUuid", "currencyCode", "supplierExplorationStatus", "supplierExplorationDate");

    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void quotationHeaderSubmit(BidQuotationFullDTO bidQuotationFullDTO) {
        BidQuotationHeaderDTO bidQuotationHeaderDTO = bidQuotationFullDTO.getBidQuotationHeaderDTO();
        BidHeader bidHeader = bidHeaderRepository.selectByPrimaryKey(bidQuotationHeaderDTO.getBidHeaderId());
        bidHeader.checkQuotationDate();
        bidHeader.checkBidStatus();
        //获取行明细
        List<BidQuotationLineDTO> bidQuotationLineDTOList = bidQuotationHeaderMapper.selectQuotationLine(bidQuotationHeaderDTO);
        if (CollectionUtils.isEmpty(bidQuotationLineDTOList)) {
            return;
        }

        // Keyed by line id, so a later put for the same id replaces the stored line; duplicate ids
        // from the query would make toMap throw.
        Map<Long, BidQuotationLineDTO> bidQuotationLineDTOMap = bidQuotationLineDTOList.stream()
                .collect(Collectors.toMap(BidQuotationLineDTO::getQuotationLineId, bidQuotationLineDTO -> bidQuotationLineDTO));

        // 非分段时，前台存在提交行则替换掉已查询的行
        if (CollectionUtils.isNotEmpty(bidQuotationFullDTO.getBidQuotationLineDTOS())) {
            for (BidQuotationLineDTO bidQuotationLineDTO : bidQuotationFullDTO.getBidQuotationLineDTOS()) {
                // Only in non-sectioned mode do the submitted lines replace the stored ones before
                // validation; in sectioned mode the submitted DTOs are sections and are not merged
                // here.
                if (BaseConstants.Flag.NO.equals(bidQuotationFullDTO.getSectionFlag())) {
                    bidQuotationLineDTOMap.put(bidQuotationLineDTO.getQuotationLineId(), bidQuotationLineDTO);
                }
            }
            //行列表重置 Map转成Array转成List
            bidQuotationLineDTOList = new ArrayList<>(bidQuotationLineDTOMap.values());
            // Sorted by line id because map values have no defined order; checkInvalidItemList
            // groups neighbouring item numbers in list order.
            bidQuotationLineDTOList.sort(Comparator.comparing(BidQuotationLineDTO::getQuotationLineId));
        }


        //行数据合法性校验
        if (BaseConstants.Flag.NO.equals(bidQuotationFullDTO.getSectionFlag())) {
            // Runs before any write, so missing fields abort the submit with nothing saved.
            checkInvalidItemList(bidQuotationLineDTOList);
        }
        // 前台存在提交行时，全量保存并用保存后的行替换掉
        if (CollectionUtils.isNotEmpty(bidQuotationFullDTO.getBidQuotationLineDTOS())) {
        	//AOP 调用自定义的方法
            List<BidQuotationLine> quotationLines = ((IBidQuotationHeaderDomainService) this.self()).quotationFullLineSave(bidQuotationFullDTO);
            for(BidQuotationLine bidQuotationLine : quotationLines) {
                bidQuotationLineDTOMap.put(bidQuotationLine.getQuotationLineId(), CommonConvertor.beanConvert(BidQuotationLineDTO.class,bidQuotationLine));
            }
            // This list is taken from the map again and is not re-sorted.
            bidQuotationLineDTOList = new ArrayList<>(bidQuotationLineDTOMap.values());
        }

        List<BidQuotationRecord> bidQuotationRecords = new ArrayList<>();
        for (BidQuotationLineDTO quotationLine : bidQuotationLineDTOList) {
            // Abandoned lines get no history record but are still part of the batch update below.
            if(!"ABANDONED".equals(quotationLine.getQuotationLineStatus())){
                quotationLine.initData();
                //生成历史记录
                BidQuotationRecord bidQuotationRecord = quotationLine.initRecord();
                // One query per line for the latest record: a last count of 2 gives this
                // submission count 3; with no earlier record the count starts at 1.
                BidQuotationRecord bqr = bidQuotationRecordRepository.selectLastRecord(quotationLine.getTenantId(), quotationLine.getQuotationLineId());
                if (null != bqr) {
                    bidQuotationRecord.setQuotationCount(bqr.getQuotationCount() + 1L);
                } else {
                    bidQuotationRecord.setQuotationCount(1L);
                }
                bidQuotationRecords.add(bidQuotationRecord);
            }
        }
        //转换成对象批量操作
        List<BidQuotationLine> bidQuotationLineList = CommonConvertor.listConvertor(BidQuotationLine.class, bidQuotationLineDTOList);
        // Writes the valid columns and status for every line, abandoned lines included.
        bidQuotationLineRepository.batchUpdateOptional(bidQuotationLineList,
                "validQuotationQuantity","validQuotationPrice","validDeliveryCycle",
                "validPromisedDate","validQuotationRemark","validQuotedBy",
                "quotedDate","quotationLineStatus");
        bidQuotationRecordRepository.batchInsertSelective(bidQuotationRecords);

        // 附件校验
        BidQuotationHeader bidQuotationHeader = bidQuotationHeaderRepository.selectByPrimaryKey(bidQuotationHeaderDTO.getQuotationHeaderId());
        if (bidQuotationHeader != null){
            String businessUuid = bidQuotationHeader.getCurrentBusinessAttachmentUuid();
            String techUuid = bidQuotationHeader.getCurrentTechAttachmentUuid();
            // Both the business and the technical attachment must be set; either one empty fails
            // the submit under the same error key.
            if (StringUtils.isEmpty(businessUuid) || StringUtils.isEmpty(techUuid)){
                throw new CommonException("error.tender_file_can_not_be_null");
            }
            List<String> Uuids = new ArrayList<>();
            Uuids.add(businessUuid);
            Uuids.add(techUuid);
            // Asks the file service whether both uuids exist in "private-bucket"; a false for
            // either one fails the submit.
            Map<String, Boolean> fileExist = fileClient.checkUUid(bidQuotationHeader.getTenantId(), "private-bucket", Uuids);
            if (!fileExist.get(businessUuid) || !fileExist.get(techUuid)){
                throw new CommonException("error.tender_file_can_not_be_null");
            }
        }

        //报价明细校验
        iQuotationColumnDomainService.validQuotationDetailForSubmit(new QuotationDetailQueryDTO(bidQuotationHeader));

        //修改报价头状态
        bidQuotationHeader.setQuotationStatus("QUOTED");
        bidQuotationHeader.setQuotedDate(new Date());
        // Submitted attachments become the valid ones, and the payment, remark, currency and
        // exploration fields come from the submitted header DTO.
        bidQuotationHeader.setValidBusinessAttachmentUuid(bidQuotationHeader.getCurrentBusinessAttachmentUuid());
        bidQuotationHeader.setValidTechAttachmentUuid(bidQuotationHeader.getCurrentTechAttachmentUuid());
        //各字段也更新下
        bidQuotationHeader.setPaymentTerm(bidQuotationHeaderDTO.getPaymentTerm());
        bidQuotationHeader.setPaymentTypeId(bidQuotationHeaderDTO.getPaymentTypeId());
        bidQuotationHeader.setQuotationRemark(bidQuotationHeaderDTO.getQuotationRemark());
        bidQuotationHeader.setCurrencyCode(bidQuotationHeaderDTO.getCurrencyCode());
        bidQuotationHeader.setSupplierExplorationDate(bidQuotationHeaderDTO.getSupplierExplorationDate());
        bidQuotationHeader.setSupplierExplorationStatus(bidQuotationHeaderDTO.getSupplierExplorationStatus());
        bidQuotationHeaderRepository.updateOptional(bidQuotationHeader, "quotationStatus", "quotedDate","paymentTypeId","paymentTerm",
                "quotationRemark","currentBusinessAttachmentUuid","currentTechAttachmentUuid","validTechAttachmentUuid","validBusinessAttachmentUuid","currencyCode","supplierExplorationDate","supplierExplorationStatus");

    }

    @Override
    public List<BidQuotationHeaderDTO> listSupplierFeedback(Long bidHeaderId, Long organizationId) {

        List<BidQuotationHeaderDTO> bidQuotationHeaders = bidQuotationLineRepository.listSupplierFeedback(bidHeaderId, organizationId);
        if(CollectionUtils.isNotEmpty(bidQuotationHeaders)){
            //计算总的已报价数量
            long quotationCount = bidQuotationHeaders.stream()
                    .filter(bidQuotationHeaderDTO -> "QUOTED".equals(bidQuotationHeaderDTO.getQuotationStatus()))
                    .count();
            bidQuotationHeaders.forEach(bidQuotationHeader->{
                bidQuotationHeader.setQuotationNumber(quotationCount);
                //初始化采购状态
                bidQuotationHeader.initPurchaseStatus();
            });
            //校验当前用户
            Long userId = DetailsHelper.getUserDetails().getUserId();
            List<BidMemberDTO> members = bidMemberService.queryBidMembersByHeaderIdAndTenantId(bidHeaderId, organizationId);
            members.forEach(member->{
                // Throws if any TENDER member is a different user, so a bid with two TENDER
                // members always fails.
                if("TENDER".equals(member.getBidRole())&& !userId.equals(member.getUserId())){
                    throw new CommonException("error.not_the_tenderee_of_the_tender");
                }
            });
            return bidQuotationHeaders;
        }
        return new ArrayList<>();
    }

    @Override
    public Page<BidQuotationHeaderDetailDTO> listBidQuotationHeaderDetailDTO(Long organizationId, BidQuotationHeaderDetailDTO bidQuotationHeaderDetailDTO, PageRequest pageRequest) {
        bidQuotationHeaderDetailDTO.setTenantId(organizationId);
        if("PACK".equals(bidQuotationHeaderDetailDTO.getSubjectMatterRule())){
            Assert.notNull(bidQuotationHeaderDetailDTO.getSectionId(),"error.data_not_exists");
            bidQuotationHeaderDetailDTO.setParentSectionId(bidQuotationHeaderDetailDTO.getSectionId());
        }
        // PageHelper.doPage runs the query inside the lambda with the page request's paging
        // applied.
        Page<BidQuotationHeaderDetailDTO> bidQuotationHeaderDetailDTOS = PageHelper.doPage(pageRequest, () -> bidQuotationHeaderRepository.listBidQuotationHeaderDetail(bidQuotationHeaderDetailDTO));
        bidQuotationHeaderDetailDTOS.getContent().forEach(e->{
            if (Objects.nonNull(e.getValidQuotationPrice())) {
                // Adds display strings without trailing zeros: 12.500 gives "12.5" and 100.00
                // gives "100", since toPlainString avoids the 1E+2 form.
                e.setValidQuotationPriceMeaning(e.getValidQuotationPrice().stripTrailingZeros().toPlainString());
            }
            if (Objects.nonNull(e.getTotalAmount())) {
                e.setTotalAmountMeaning(e.getTotalAmount().stripTrailingZeros().toPlainString());
            }
        });
        return bidQuotationHeaderDetailDTOS;
    }

    /**
     * Collects the item numbers of lines that are not abandoned (flag NO), not sectioned (flag 0),
     * and lack price, quantity or promised date, or lack a tax rate when taxIncludedFlag is 1. It
     * throws one error listing them as ranges and returns normally if none are found. Both flags
     * and taxIncludedFlag are compared as unboxed ints and must be non-null.
     */
    public void checkInvalidItemList(List<BidQuotationLineDTO> bidQuotationLineDTOS) {
        List<Integer> errorItems = new ArrayList<>();
        bidQuotationLineDTOS.forEach(bidQuotationLineDTO->{
            // 废弃/分段行不校验
            if(BaseConstants.Flag.NO.equals(bidQuotationLineDTO.getAbandonedFlag())
                    && bidQuotationLineDTO.getSectionFlag() == 0
                    && (bidQuotationLineDTO.getCurrentQuotationPrice()==null
                    || bidQuotationLineDTO.getCurrentQuotationQuantity()==null
                    || bidQuotationLineDTO.getCurrentPromisedDate()==null
                    || (1 == bidQuotationLineDTO.getTaxIncludedFlag() && bidQuotationLineDTO.getTaxRate() == null))){
                errorItems.add(bidQuotationLineDTO.getBidLineItemNum());
            }
        });
        if(org.springframework.util.CollectionUtils.isEmpty(errorItems)){
            return;
        }
        //连续序号合并为一组
        List<List<Integer>> errorItemCombine = new ArrayList<>();
        List<Integer> groupItems = new ArrayList<>();
        // Holds the previous item number; null only before the first item, so the first item never
        // closes a group.
        Integer indexNum = null;
        for(Integer item : errorItems){
            // A group closes when the item is not exactly one more than the previous item, in list
            // order: 1,2,3,5 gives [1,2,3] and [5]; the order 3,2 gives two groups.
            if(indexNum!=null && !item.equals(indexNum+1)){
                errorItemCombine.add(groupItems);
                groupItems = new ArrayList<>();
            }
            indexNum = item;
            groupItems.add(item);
        }
        // The last open group is added after the loop; it is never empty, because errorItems is
        // non-empty here.
        errorItemCombine.add(groupItems);
        //拼接字符串
        String ItemNums = errorItemCombine.stream().map(item -> {
            if(item.size() == 1){
                return item.get(0).toString();
            }
            return item.get(0).toString() +"-"+ item.get(item.size()-1);
        }).collect(Collectors.joining(","));
        // The joined ranges are passed as the parameter of the error message key.
        throw new CommonException("error.quotation_line_not_tender",ItemNums);

    }


}
