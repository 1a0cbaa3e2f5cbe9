/*
 * Serves the supplier side of bid quotations: reading a supplier's quotation header and lines,
 * saving and submitting quotes, creating the quotation records when a supplier joins a bid, taking
 * a submitted quote back, and listing quotations for suppliers and buyers. Most methods load rows
 * through repositories, check bid and quotation statuses, and then hand the writes to the bid
 * quotation header domain service. The quotation header's status drives the order of calls: a new
 * quotation starts as PREQUAL or BIDDING, saving requires BIDDING, a QUOTED header is refused, and
 * takeback moves it back to BIDDING. Supplier lists run their query under PageHelper paging and
 * then derive display-only status and flags per row.
 */
package org.elvivan.source.bid.app.service.impl;

import io.choerodon.core.domain.Page;
import io.choerodon.core.exception.CommonException;
import io.choerodon.core.oauth.DetailsHelper;
import io.choerodon.mybatis.pagehelper.PageHelper;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;
import io.choerodon.mybatis.util.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.hzero.boot.platform.code.builder.CodeRuleBuilder;
import org.hzero.boot.platform.lov.handler.LovValueHandle;
import org.hzero.core.base.BaseConstants;
import org.hzero.core.util.UUIDUtils;
import org.hzero.mybatis.domian.Condition;
import org.hzero.mybatis.util.Sqls;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;
import org.elvivan.source.bid.api.dto.BidCheckPendExportDTO;
import org.elvivan.source.bid.api.dto.BidHeaderDTO;
import org.elvivan.source.bid.api.dto.BidHeaderQueryDTO;
import org.elvivan.source.bid.api.dto.BidPackCheckPendExportDTO;
import org.elvivan.source.bid.api.dto.BidQuotationFullDTO;
import org.elvivan.source.bid.api.dto.BidQuotationHeaderDTO;
import org.elvivan.source.bid.api.dto.BidQuotationHeaderDetailDTO;
import org.elvivan.source.bid.api.dto.BidQuotationLineDTO;
import org.elvivan.source.bid.api.dto.BidQuotationLineFullDTO;
import org.elvivan.source.bid.app.service.BidQuotationHeaderService;
import org.elvivan.source.bid.domain.entity.BidHeader;
import org.elvivan.source.bid.domain.entity.BidItemSupAssign;
import org.elvivan.source.bid.domain.entity.BidLineItem;
import org.elvivan.source.bid.domain.entity.BidLineSupplier;
import org.elvivan.source.bid.domain.entity.BidQuotationHeader;
import org.elvivan.source.bid.domain.entity.BidQuotationLine;
import org.elvivan.source.bid.domain.repository.BidHeaderRepository;
import org.elvivan.source.bid.domain.repository.BidItemSupAssignRepository;
import org.elvivan.source.bid.domain.repository.BidLineItemRepository;
import org.elvivan.source.bid.domain.repository.BidQuotationHeaderRepository;
import org.elvivan.source.bid.domain.repository.BidQuotationLineRepository;
import org.elvivan.source.bid.domain.service.IBidQuotationHeaderDomainService;
import org.elvivan.source.bid.infra.mapper.BidQuotationHeaderMapper;
import org.elvivan.source.rfx.app.service.SupQuotationDetailService;
import org.elvivan.source.rfx.domain.entity.SupQuotationDetail;
import org.elvivan.source.rfx.domain.repository.CommonQueryRepository;
import org.elvivan.source.rfx.domain.repository.SupQuotationDetailRepository;
import org.elvivan.source.share.domain.entity.PrequalHeader;
import org.elvivan.source.share.domain.entity.SourceTemplate;
import org.elvivan.source.share.domain.entity.TmplFieldCol;
import org.elvivan.source.share.domain.repository.PrequalHeaderRepository;
import org.elvivan.source.share.domain.repository.SourceTemplateRepository;
import org.elvivan.source.share.domain.repository.TmplFieldColRepository;
import org.elvivan.source.share.domain.service.IQuotationColumnDomainService;
import org.elvivan.source.share.infra.convertor.CommonConvertor;

@Service
public class BidQuotationHeaderServiceImpl implements BidQuotationHeaderService {

    @Autowired
    private BidQuotationHeaderRepository bidQuotationHeaderRepository;
    @Autowired
    private CodeRuleBuilder codeRuleBuilder;
    @Autowired
    private BidLineItemRepository bidLineItemRepository;
    @Autowired
    private BidQuotationLineRepository bidQuotationLineRepository;
    @Autowired
    private BidItemSupAssignRepository bidItemSupAssignRepository;
    @Autowired
    private IBidQuotationHeaderDomainService iBidQuotationHeaderDomainService;
    @Autowired
    private PrequalHeaderRepository prequalHeaderRepository;
    /**
     * Used only to load bid headers by primary key in the save and takeback paths.
     */
    @Autowired
    private BidHeaderServiceImpl bidHeaderServiceImpl;
    @Autowired
    private BidQuotationHeaderMapper bidQuotationHeaderMapper;
    @Autowired
    private BidHeaderRepository bidHeaderRepository;
    @Autowired
    private LovValueHandle lovValueHandle;
    @Autowired
    private SupQuotationDetailService supQuotationDetailService;
    @Autowired
    private SupQuotationDetailRepository supQuotationDetailRepository;
    @Autowired
    private TmplFieldColRepository tmplFieldColRepository;
    @Autowired
    private IQuotationColumnDomainService quotationColumnDomainService;
    @Autowired
    private CommonQueryRepository commonQueryRepository;

    /**
     * Read only in setVisibleFlag, to get the template's qualification type.
     */
    @Autowired
    SourceTemplateRepository sourceTemplateRepository;

    /**
     * 查询供应商的投标报价头
     *
     * @param tenantId
     * @param quotationHeaderId
     * @param supplierTenantId
     * @return org.elvivan.source.bid.api.dto.BidQuotationHeaderDTO
     */
    @Override
    public BidQuotationHeaderDTO selectSupplierBidHeader(Long tenantId, Long quotationHeaderId, Long supplierTenantId) {
        // The probe carries tenant, quotation header and supplier tenant together, so the lookup
        // matches only this supplier's own quotation.
        BidQuotationHeader bqh = new BidQuotationHeader();
        bqh.setTenantId(tenantId);
        bqh.setQuotationHeaderId(quotationHeaderId);
        bqh.setSupplierTenantId(supplierTenantId);

        BidQuotationHeaderDTO bidHeaderDTO = bidQuotationHeaderRepository.selectSupplierBidHeader(bqh);
        // Spring's Assert throws IllegalArgumentException with this message key when no row
        // matches.
        Assert.notNull(bidHeaderDTO, "error.data_not_exists");
        // Visibility flags must be set before setNullByVisibleFlag runs, because that call clears
        // fields according to those flags.
        this.setVisibleFlag(bidHeaderDTO);
        bidHeaderDTO.setNullByVisibleFlag();
        bidHeaderDTO.setNowDate(new Date());
        return bidHeaderDTO;
    }

    /**
     * Picks one of three visibility rule sets. If the bid's template has no field columns, the
     * defaults apply. If the template's qualification type is not NONE and the quotation's
     * pre-approval status is not APPROVED, each column applies prequalification visibility.
     * Otherwise each column applies supplier visibility.
     */
    private void setVisibleFlag(BidQuotationHeaderDTO bidHeaderDTO) {
        BidHeader bidHeader = bidHeaderRepository.selectByPrimaryKey(bidHeaderDTO.getBidHeaderId());
        List<TmplFieldCol> tmplFieldCols = tmplFieldColRepository.selectBySourceTemplateId(bidHeader.getTemplateId(), bidHeader.getTenantId());

        if (CollectionUtils.isEmpty(tmplFieldCols)) {
            bidHeaderDTO.setDefaultVisibleFlag();
            return;
        }
        SourceTemplate sourceTemplate = sourceTemplateRepository.selectByPrimaryKey(bidHeader.getTemplateId());
        // Example: qualification type other than NONE with pre-approval status PENDING takes the
        // prequalification branch. With status APPROVED, or with type NONE, control falls through
        // to the supplier rules below.
        if (!"NONE".equals(sourceTemplate.getQualificationType())) {
            BidQuotationHeader bidQuotationHeader = bidQuotationHeaderRepository.selectByPrimaryKey(bidHeaderDTO.getQuotationHeaderId());
            if (!Objects.equals("APPROVED", bidQuotationHeader.getPreApproveStatus())) {
                tmplFieldCols.forEach(e -> bidHeaderDTO.setPrequalVisibleFlag(e));
                return;
            }
        }
        tmplFieldCols.forEach(e -> bidHeaderDTO.setSupplierVisibleFlag(e));
    }

    /**
     * 查询行信息
     *
     * @param bidQuotationHeaderDTO
     * @param pageRequest
     * @return
     */
    @Override
    public BidQuotationFullDTO selectQuotationLines(BidQuotationHeaderDTO bidQuotationHeaderDTO, PageRequest pageRequest) {
        List<BidQuotationLineDTO> bidQuotationLines;
        // A null section flag from the repository is treated as 0, meaning the bid has no
        // sections.
        Integer bidSectionFlag = bidQuotationHeaderRepository.getBidSectionFlag(bidQuotationHeaderDTO);
        if (bidSectionFlag == null) {
            bidSectionFlag = 0;
        }
        // Sectioned bids read every line through the mapper with no paging, because the tree below
        // needs all parents and children at once. Other bids get one page of lines.
        if (BaseConstants.Flag.YES.equals(bidSectionFlag)) {
            BidQuotationLineDTO bidQuotationLineDTO = new BidQuotationLineDTO();
            bidQuotationLines = bidQuotationHeaderMapper.selectQuotationLine(bidQuotationHeaderDTO);
        } else {
            bidQuotationLines = bidQuotationHeaderRepository.pageQuotationLine(bidQuotationHeaderDTO, pageRequest);
        }
        // Fills value-list meanings on the loaded lines before they are returned.
        lovValueHandle.process(null, bidQuotationLines);
        List<BidQuotationLineDTO> bidQuotationLineDTOList = new ArrayList<>();
        BidQuotationFullDTO bidQuotationFullDTO = new BidQuotationFullDTO();

        if (CollectionUtils.isNotEmpty(bidQuotationLines)) {
            BidQuotationLineDTO bidQuotationLineDTO = bidQuotationLines.get(0);
            if (1 == bidSectionFlag) {
                for (BidQuotationLineDTO bidQuotationLine : bidQuotationLines) {
                    if (null == bidQuotationLine.getParentSectionId()){
                        List<BidQuotationLineDTO> bidQuotationLineDTOS = new ArrayList<>();
                        for (BidQuotationLineDTO quotationLine: bidQuotationLines){
                            if (null != quotationLine.getParentSectionId()){
                                if (quotationLine.getParentSectionId().equals(bidQuotationLine.getBidLineItemId())) {
                                    quotationLine.setQuotationLineParentId(bidQuotationLine.getQuotationLineId());
                                    bidQuotationLineDTOS.add(quotationLine);
                                }}
                            // Every inner pass sets the response section flag from each top-level
                            // line, so the last top-level line in the list decides the value.
                            if (null == quotationLine.getParentSectionId()){
                                bidQuotationFullDTO.setSectionFlag(quotationLine.getSectionFlag());
                            }
                        }
                        bidQuotationLine.setChildren(bidQuotationLineDTOS);
                        bidQuotationLineDTOList.add(bidQuotationLine);
                    }
                }
                bidQuotationFullDTO.setBidQuotationLineDTOS(bidQuotationLineDTOList);
                return bidQuotationFullDTO;
            }
        }
        // Flat result for non-sectioned bids, or when no lines were found. The section flag comes
        // from the first line and stays unset when the list is empty.
        bidQuotationFullDTO.setBidQuotationLineDTOS(bidQuotationLines);
        if(CollectionUtils.isNotEmpty(bidQuotationLines)) {
            bidQuotationFullDTO.setSectionFlag(bidQuotationLines.get(0).getSectionFlag());
        }
        return bidQuotationFullDTO;
    }

    /**
     * 查询单行信息
     *
     * @param bidQuotationLineDTO
     * @return
     */
    @Override
    public BidQuotationLineDTO oneQuotationLine(BidQuotationLineDTO bidQuotationLineDTO) {
        // The parameter is replaced by the stored line. When no line matches, null is returned
        // with no children lookup.
        bidQuotationLineDTO = bidQuotationHeaderRepository.oneQuotationLine(bidQuotationLineDTO);
        if (null != bidQuotationLineDTO){
        // Only a line whose section flag is 1 gets its child quotation lines attached.
        if (1 == bidQuotationLineDTO.getSectionFlag()) {
            List<BidQuotationLineDTO> bidQuotationLines = bidQuotationHeaderRepository.childQuotationLines(bidQuotationLineDTO);
            bidQuotationLineDTO.setChildren(bidQuotationLines);
        }}
        return bidQuotationLineDTO;
    }

    /**
     * 单行报价
     * @param organizationId
     * @param bidQuotationLineFullDTO
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void quotationLineSave(Long organizationId, BidQuotationLineFullDTO bidQuotationLineFullDTO) {
        // The check reads the status sent by the caller, not the stored row, and refuses a line
        // already marked SUBMITTED.
        if (bidQuotationLineFullDTO.getBidQuotationLineDTO().getQuotationLineStatus().equals("SUBMITTED")) {
            throw new CommonException("error.quoted_repeat");
        }
        iBidQuotationHeaderDomainService.quotationLineSave(bidQuotationLineFullDTO);
    }

    /**
     * 头报价 - 报价单暂存
     *
     * @param organizationId
     * @param bidQuotationFullDTO
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void quotationHeaderSave(Long organizationId, BidQuotationFullDTO bidQuotationFullDTO) {
        BidQuotationHeaderDTO bidQuotationHeaderDTO = bidQuotationFullDTO.getBidQuotationHeaderDTO();
        // Both lookups fail with "error.data_not_exists" when a row is missing, before any status
        // check runs.
        BidQuotationHeader bidQuotationHeaderDB = this.findByPrimaryKey(bidQuotationHeaderDTO.getQuotationHeaderId());
        BidHeader bidHeaderDB = bidHeaderServiceImpl.findByPrimaryKey(bidQuotationHeaderDB.getBidHeaderId());

        // The checks run in this order, and the first failure wins: the quotation was already
        // submitted (QUOTED), the bid is not IN_BIDDING, the quotation is in some other
        // non-BIDDING state such as PREQUAL, or the bid's quotation end date has passed.
        if ("QUOTED".equals(bidQuotationHeaderDB.getQuotationStatus())) {
            throw new CommonException("error.quoted_submitted_repeat");
        }

        if (!"IN_BIDDING".equals(bidHeaderDB.getBidStatus())) {
            throw new CommonException("error.status_no_in_quotation");
        }

        if (!"BIDDING".equals(bidQuotationHeaderDB.getQuotationStatus())) {
            throw new CommonException("error.status_no_bidding");
        }

        if (new Date().after(bidHeaderDB.getQuotationEndDate())) {
            throw new CommonException("error.quotation_time_end");
        }

        // The header is saved before the lines, and both run inside this method's transaction, so
        // a failure in the line save rolls back the header change as well.
        iBidQuotationHeaderDomainService.quotationHeaderSave(bidQuotationHeaderDTO);

        iBidQuotationHeaderDomainService.quotationFullLineSave(bidQuotationFullDTO);
    }

    /**
     * 投标提交
     *
     * @param organizationId
     * @param bidQuotationFullDTO
     */
    @Override
    public void quotationHeaderSubmit(Long organizationId, BidQuotationFullDTO bidQuotationFullDTO) {
        // Hands the request straight to the domain service, with none of the status or deadline
        // checks that quotationHeaderSave applies.
        iBidQuotationHeaderDomainService.quotationHeaderSubmit(bidQuotationFullDTO);
    }

    /**
     * 单行报价处的投标提交
     *
     * @param organizationId
     * @param bidQuotationLineFullDTO
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void quotationHeaderSubmit(Long organizationId, BidQuotationLineFullDTO bidQuotationLineFullDTO) {
        // Wraps the single-line request in the full-quotation shape that the domain submit
        // expects.
        BidQuotationFullDTO bidQuotationFullDTO = new BidQuotationFullDTO();
        bidQuotationFullDTO.setBidQuotationHeaderDTO(bidQuotationLineFullDTO.getBidQuotationHeaderDTO());
        List<BidQuotationLineDTO> bidQuotationLineDTOS = new ArrayList<>();
        // With no section header, the one line is submitted directly as the whole line list, with
        // section flag 0.
        if (bidQuotationLineFullDTO.getSectionHeaderDTO() == null) {
            bidQuotationLineDTOS.add(bidQuotationLineFullDTO.getBidQuotationLineDTO());
            bidQuotationFullDTO.setBidQuotationLineDTOS(bidQuotationLineDTOS);
            bidQuotationFullDTO.setSectionFlag(0);
        } else {
            // 区段下的单行：先按单行保存该报价行（含区段金额），再提交已保存的全部行
            BidQuotationLineFullDTO quotedLine = new BidQuotationLineFullDTO();
            quotedLine.setSectionHeaderDTO(bidQuotationLineFullDTO.getSectionHeaderDTO());
            quotedLine.setBidQuotationLineDTO(bidQuotationLineFullDTO.getBidQuotationLineDTO());
            iBidQuotationHeaderDomainService.quotationLineSave(quotedLine);
            // The line list is left empty here, and the request is marked as sectioned.
            bidQuotationFullDTO.setBidQuotationLineDTOS(bidQuotationLineDTOS);
            bidQuotationFullDTO.setSectionFlag(1);
        }

        iBidQuotationHeaderDomainService.quotationHeaderSubmit(bidQuotationFullDTO);
    }


    /**
     * 供应商条件查询可报价的标单列表
     *
     * @param pageRequest
     * @param bidQuotationHeaderDTO
     * @param tenantId
     * @return io.choerodon.core.domain.Page<org.elvivan.source.bid.api.dto.BidQuotationHeaderDTO>
     */
    @Override
    public Page<BidQuotationHeaderDTO> supplierBidList(PageRequest pageRequest, BidQuotationHeaderDTO bidQuotationHeaderDTO, Long tenantId) {
        // 初始化入口
        bidQuotationHeaderDTO.initSupplierEntrance(tenantId);
        // initSupplierEntrance must run before the query. PageHelper applies the page and sort to
        // the query run inside the lambda and wraps the result as a Page.
        return PageHelper.doPageAndSort(pageRequest, () -> listSupplierBid(bidQuotationHeaderDTO));
    }

    /**
     * 提取出来的可报价查询标单
     *
     * @param bidQuotationHeaderDTO
     * @return
     */
    public List<BidQuotationHeaderDTO> listSupplierBid(BidQuotationHeaderDTO bidQuotationHeaderDTO) {
        // The current login user's id is added to the query conditions, so the repository query
        // can filter by that user.
        bidQuotationHeaderDTO.setUserId(DetailsHelper.getUserDetails().getUserId());
        List<BidQuotationHeaderDTO> tempBIdDTOList = bidQuotationHeaderRepository.supplierBidList(bidQuotationHeaderDTO);
        if (CollectionUtils.isNotEmpty(tempBIdDTOList)) {
            // Per row: a display quotation status, an urgency flag, a fresh random uniqueKey on
            // every call, and a showMatterFlag.
            tempBIdDTOList.forEach(temp -> {
                temp.setQuotationStatus(this.settingQuotationStatus(temp));
                temp.setUrgencyFlag(temp.settingUrgencyFlag());
                temp.setUniqueKey(UUIDUtils.generateUUID());
                // showMatterFlag: require 1 with confirm 1 gives 0, require 1 with any other
                // confirm value (null included) gives 1, and require 0 gives 0. A null require
                // flag leaves showMatterFlag unset.
                if(Integer.valueOf(1).equals(temp.getMatterRequireFlag())){
                    if(Integer.valueOf(1).equals(temp.getSourceMatterConfirmFlag())){
                        temp.setShowMatterFlag(0);
                    }
                    else {
                        temp.setShowMatterFlag(1);
                    }
                }
                if(Integer.valueOf(0).equals(temp.getMatterRequireFlag())) {
                    temp.setShowMatterFlag(0);
                }
            });
        }
        return tempBIdDTOList;
    }

    /**
     * 设置供应商的标单反馈状态
     *
     * @param bidQuotationHeaderDTO
     * @return
     */
    public String settingQuotationStatus(BidQuotationHeaderDTO bidQuotationHeaderDTO) {
        // Checks run in precedence order: abandoned feedback first, then any feedback other than
        // PARTICIPATED (null included) is reported as UNPARTICIPATED. Example: feedback
        // PARTICIPATED, status BIDDING and a quotation start of tomorrow gives UNSTART. The same
        // row after the start date returns the stored BIDDING.
        if ("ABANDONED".equals(bidQuotationHeaderDTO.getFeedbackStatus())) {
            return "ABANDONED";
        }
        if (!"PARTICIPATED".equals(bidQuotationHeaderDTO.getFeedbackStatus())) {
            return "UNPARTICIPATED";
        }
        if ("BIDDING".equals(bidQuotationHeaderDTO.getQuotationStatus()) && bidQuotationHeaderDTO.getQuotationStartDate().after(new Date())) {
            return "UNSTART";
        }
        return bidQuotationHeaderDTO.getQuotationStatus();

    }

    /**
     * 初始化报价处数据
     * 1、生成报价单
     * 2、生成报价行,当开标方式为明标时,为整个物料集生成报价行,当开标方式为暗标时,分配的报价行,才生成报价行
     * 3、初始化要价
     *
     * @param bidHeader
     * @param bidLineSupplier
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void initQuotation(BidHeader bidHeader, BidLineSupplier bidLineSupplier) {
        // A prequalification header of type "BID" for this bid means the new quotation starts in
        // PREQUAL rather than BIDDING.
        PrequalHeader prequalHeaderQuery = new PrequalHeader(bidHeader.getBidHeaderId(), "BID");
        prequalHeaderQuery.setTenantId(bidHeader.getTenantId());
        PrequalHeader prequalHeaderDB = prequalHeaderRepository.selectOne(prequalHeaderQuery);
        String quotationStatus = "BIDDING";
        if (prequalHeaderDB != null) {
            quotationStatus = "PREQUAL";
        }


        BidQuotationHeader bidQuotationHeader = new BidQuotationHeader();
        // 生成一条报价头数据
        bidQuotationHeader.initByBidHeader(bidHeader, bidLineSupplier, codeRuleBuilder.generateCode("SSRC.BID_QUOTATION_NUM", null),
                quotationStatus);
        // For multi-currency bids, the supplier company's default currency replaces the one set by
        // initByBidHeader, but only when a non-empty code is found.
        if (BaseConstants.Flag.YES.equals(bidHeader.getMultiCurrencyFlag())) {
            String baseCurrencyCode = commonQueryRepository.selectDefaultCurrencyCode(bidLineSupplier.getSupplierCompanyId());
            if (StringUtil.isNotEmpty(baseCurrencyCode)) {
                bidQuotationHeader.setCurrencyCode(baseCurrencyCode);
            }
        }
        // The insert must come first. The lines and requirement details below read the header's
        // generated quotationHeaderId from this entity.
        bidQuotationHeaderRepository.insertSelective(bidQuotationHeader);

        // Items are read in bidLineItemId order, so quotation lines are created in that order.
        List<BidLineItem> bidLineItems = bidLineItemRepository.selectByCondition(
                Condition.builder(BidLineItem.class)
                        .andWhere(Sqls.custom().andEqualTo("bidHeaderId", bidHeader.getBidHeaderId()))
                        .orderBy("bidLineItemId")
                        .build()
        );
        // 生成一条或多条报价行
        List<BidQuotationLine> bidQuotationLines = new ArrayList<>();
        // Open methods (OPEN, ALL_OPEN) quote every item. Any other method quotes only the items
        // assigned to this supplier.
        List<String> sourceMethodList = Arrays.asList("OPEN", "ALL_OPEN");
        if (sourceMethodList.contains(bidHeader.getSourceMethod())) {
            // 当开标方式为明标时,为整个物料集生成报价行
            for (BidLineItem bidLineItem : bidLineItems) {
                BidQuotationLine bidQuotationLine = new BidQuotationLine();
                bidQuotationLine.initByBidLineItem(bidQuotationHeader.getQuotationHeaderId(), bidHeader.getRoundNumber(), bidLineItem);
                bidQuotationLines.add(bidQuotationLine);
            }
        } else {
            // 当开标方式为暗标时,分配的报价行,才生成报价行
            List<BidItemSupAssign> bidItemSupAssigns = bidItemSupAssignRepository.selectByCondition(
                    Condition.builder(BidItemSupAssign.class)
                            .andWhere(Sqls.custom().
                                    andEqualTo("bidHeaderId", bidHeader.getBidHeaderId()).
                                    andEqualTo("bidLineSupplierId", bidLineSupplier.getBidLineSupplierId())
                            )
                            .build());
            // Keyed by bidLineItemId. Collectors.toMap throws IllegalStateException if two
            // assignment rows share the same item.
            Map<Long, BidItemSupAssign> collect = bidItemSupAssigns.stream().collect(Collectors.toMap(BidItemSupAssign::getBidLineItemId, e -> e));
            for (BidLineItem bidLineItem : bidLineItems) {
                BidItemSupAssign bidItemSupAssign = collect.get(bidLineItem.getBidLineItemId());
                // An item counts only when an assignment row exists for it and its assignFlag is
                // YES. Items with no row, or with the flag off, get no quotation line.
                if (collect.get(bidLineItem.getBidLineItemId()) != null && BaseConstants.Flag.YES.equals(bidItemSupAssign.getAssignFlag())) {
                    BidQuotationLine bidQuotationLine = new BidQuotationLine();
                    bidQuotationLine.initByBidLineItem(bidQuotationHeader.getQuotationHeaderId(), bidHeader.getRoundNumber(), bidLineItem);
                    bidQuotationLines.add(bidQuotationLine);
                }
            }
        }

        // After the batch insert, each line's quotationLineId is read by the requirement-detail
        // step below.
        bidQuotationLineRepository.batchInsert(bidQuotationLines);

        //新增要价
        bidQuotationLines.forEach(bidQuotationLine -> {
            SupQuotationDetail supQuotationDetail = new SupQuotationDetail();
            supQuotationDetail.setQueryPara(bidHeader.getTenantId(), bidQuotationLine.getBidLineItemId(), bidQuotationLine.getQuotationLineId(), bidQuotationLine.getQuotationHeaderId(), bidHeader.getBidHeaderId(), "BID");
            List<SupQuotationDetail> result = supQuotationDetailService.listSupQuotationDetails(supQuotationDetail);
            if (CollectionUtils.isNotEmpty(result)) {
                result.forEach(addSupQuotationDetail -> addSupQuotationDetail.setQueryPara(bidHeader.getTenantId(), bidQuotationLine.getBidLineItemId(), bidQuotationLine.getQuotationLineId(), bidQuotationLine.getQuotationHeaderId(), bidHeader.getBidHeaderId(), "BID"));
            }
            List<SupQuotationDetail> supQuotationDetails = supQuotationDetailRepository.batchInsertSelective(result);
            supQuotationDetailService.generateParentAndLevelPath(supQuotationDetails);
            quotationColumnDomainService.initSupplierQuotationColumnAttr(supQuotationDetails.stream().filter(e -> !BaseConstants.Flag.YES.equals(e.getSupQuoTemplateFlag())).collect(Collectors.toList()));
        });

        // The new quotation header id is written back onto the caller's bidHeader object. It is
        // not persisted here.
        bidHeader.setQuotationHeaderId(bidQuotationHeader.getQuotationHeaderId());
    }


    /**
     * 报价设置：取回功能
     *
     * @param bidQuotationHeader
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void takeback(BidQuotationHeader bidQuotationHeader) {

        // The checks on the quotation status, the bid's quotation date and the bid status are done
        // by entity methods. Any of them can stop the takeback before anything is written.
        BidQuotationHeader bidQuotationHeaderDB = this.findByPrimaryKey(bidQuotationHeader.getQuotationHeaderId());
        bidQuotationHeaderDB.checkQuotationStatus();
        BidHeader bidHeaderDB = bidHeaderServiceImpl.findByPrimaryKey(bidQuotationHeaderDB.getBidHeaderId());
        bidHeaderDB.checkQuotationDate();
        bidHeaderDB.checkBidStatus();
        bidQuotationHeaderDB.setQuotationStatus("BIDDING");
        // 只将标单置为未提交状态，只将报价行置为未提交状态
        bidQuotationHeaderRepository.updateOptional(bidQuotationHeaderDB, "quotationStatus");
        // Loads every quotation line of this header. Each one is reset to NEW and only that column
        // is updated, which reopens all lines for editing.
        List<BidQuotationLine> bidQuotationLineList = bidQuotationLineRepository.select(new BidQuotationLine(bidQuotationHeaderDB.getQuotationHeaderId(), null));
        for (BidQuotationLine bidQuotationLine : bidQuotationLineList) {
            bidQuotationLine.setQuotationLineStatus("NEW");
        }
        bidQuotationLineRepository.batchUpdateOptional(bidQuotationLineList, "quotationLineStatus");
    }

    /**
     * 供应商招投标台账
     *
     * @param pageRequest
     * @param bidQuotationHeaderDTO
     * @param tenantId
     * @return
     */
    @Override
    public Page<BidQuotationHeaderDTO> supplierBidListAll(PageRequest pageRequest, BidQuotationHeaderDTO bidQuotationHeaderDTO, Long tenantId) {
        // 初始化入口
        bidQuotationHeaderDTO.initSupplierEntrance(tenantId);
        // Paging wraps only the repository query. Status derivation then runs on the rows of the
        // returned page.
        Page<BidQuotationHeaderDTO> supplierBidList = PageHelper.doPageAndSort(pageRequest, () -> bidQuotationHeaderRepository.supplierBidListAll(bidQuotationHeaderDTO));
        // 设置报价状态
        supplierBidList.forEach(supplierBid -> {
            supplierBid.setQuotationStatus(this.settingQuotationStatus(supplierBid));
        });
        return supplierBidList;
    }

    /**
     * 投标的报价台账查询
     *
     * @param organizationId
     * @param bidQuotationHeaderDetailDTO
     * @param pageRequest
     * @return
     */
    @Override
    public Page<BidQuotationHeaderDetailDTO> listBidQuotationHeaderDetailDTO(Long organizationId, BidQuotationHeaderDetailDTO bidQuotationHeaderDetailDTO, PageRequest pageRequest) {
        // A bid header id is required. Without it, or with a null DTO, the method throws
        // "error.data_not_exists".
        if (null != bidQuotationHeaderDetailDTO && null != bidQuotationHeaderDetailDTO.getBidHeaderId()) {
            BidHeaderDTO bidHeaderDTO = this.bidHeaderRepository.selectOneByHeader(
                    new BidHeaderQueryDTO(bidQuotationHeaderDetailDTO.getBidHeaderId(), organizationId));
            bidHeaderDTO.setBidHeaderState();
            Page<BidQuotationHeaderDetailDTO> bidQuotationHeaderDetailDTOS = iBidQuotationHeaderDomainService.listBidQuotationHeaderDetailDTO(organizationId, bidQuotationHeaderDetailDTO, pageRequest);
            // While the bid is OPEN_BID_PENDING or IN_BIDDING, every row on the page has its total
            // amount and valid quotation price cleared and shown as "*****".
            if ("OPEN_BID_PENDING".equals(bidHeaderDTO.getBidStatus()) || "IN_BIDDING".equals(bidHeaderDTO.getBidStatus())) {
                bidQuotationHeaderDetailDTOS.getContent().forEach(e -> {
                    e.setTotalAmount(null);
                    e.setTotalAmountMeaning("*****");
                    e.setValidQuotationPrice(null);
                    e.setValidQuotationPriceMeaning("*****");
                });
            }
            return bidQuotationHeaderDetailDTOS;
        }
        throw new CommonException("error.data_not_exists");
    }

    @Override
    public List<BidCheckPendExportDTO> listAllBidQuotationHeaderDetailDTO(BidQuotationHeaderDetailDTO bidQuotationHeaderDetailDTO) {
        // Unpaged pass-through to the repository, returning every matching row.
        return bidQuotationHeaderRepository.listAllBidQuotationHeaderDetailDTO(bidQuotationHeaderDetailDTO);
    }

    @Override
    public List<BidPackCheckPendExportDTO> checkResultExport(BidQuotationHeaderDetailDTO bidQuotationHeaderDetailDTO) {
        // Unpaged pass-through, returning the check-result rows for export.
        return bidQuotationHeaderRepository.checkResultExport(bidQuotationHeaderDetailDTO);
    }

    /**
     * 根据报价单的主键查询一条数据
     *
     * @param quotationHeaderId
     * @return org.elvivan.source.bid.domain.entity.BidQuotationHeader
     */
    public BidQuotationHeader findByPrimaryKey(Long quotationHeaderId) {
        // Shared by the save and takeback paths. A missing row raises IllegalArgumentException
        // with "error.data_not_exists" instead of returning null.
        BidQuotationHeader bidQuotationHeaderDB = bidQuotationHeaderRepository.selectByPrimaryKey(quotationHeaderId);
        Assert.notNull(bidQuotationHeaderDB, "error.data_not_exists");
        return bidQuotationHeaderDB;
    }

    /**
     * 保存报价单的商务、技术附件
     *
     * @param tenantId
     * @param bidQuotationHeader 报价单头
     */
    @Override
    public void saveAttachment(Long tenantId, BidQuotationHeader bidQuotationHeader) {
        // A header id is required, and the stored header must exist, before anything is updated.
        if (null == bidQuotationHeader || null == bidQuotationHeader.getQuotationHeaderId()) {
            throw new CommonException("error.error");
        }
        BidQuotationHeader selectRfxQuotationHeader = bidQuotationHeaderRepository.selectByPrimaryKey(bidQuotationHeader);
        if (null == selectRfxQuotationHeader) {
            throw new CommonException("quotation.header.not.found");
        }
        // Only the two current attachment UUID columns are written, so the other header fields
        // sent by the caller are ignored.
        bidQuotationHeaderRepository.updateOptional(bidQuotationHeader, "currentBusinessAttachmentUuid", "currentTechAttachmentUuid");
    }


}
