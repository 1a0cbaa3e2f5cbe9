/*
 * Extends the generic RFX header service with a copper-aware price check: it saves check results,
 * submits them into an approval workflow, finishes the RFX after approval, and serves line and
 * quotation pages enriched with copper data. A submit calls hexiCheckPriceSave first. That method
 * writes the standard quotation lines plus extension rows holding copper weight, copper price and
 * the price net of copper. The submit then sets the header status and starts either the sample
 * workflow or the parent's approval path. After approval, checkApproved marks the header, its line
 * items and the current round's quotation headers finished, and resultsGenerator turns their
 * result rows into stored source results. The copper split is price minus weight in grams times
 * copper price divided by one million, using the tenant's valid copper price record.
 */
package org.elvivan.source.rfx.app.service.impl;

import io.choerodon.core.domain.Page;
import io.choerodon.core.oauth.DetailsHelper;
import io.choerodon.mybatis.pagehelper.PageHelper;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.servlet.ServletRequest;

import org.activiti.rest.service.api.engine.variable.RestVariable;
import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.hzero.boot.platform.plugin.hr.EmployeeHelper;
import org.hzero.boot.workflow.WorkflowClient;
import org.hzero.core.base.BaseConstants;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;
import org.elvivan.common.convert.bean.BeanConvertor;
import org.elvivan.source.rfx.api.dto.CheckPriceDTO;
import org.elvivan.source.rfx.api.dto.CheckPriceHeaderDTO;
import org.elvivan.source.rfx.api.dto.HeaderQueryDTO;
import org.elvivan.source.rfx.api.dto.HexiCheckPriceDTO;
import org.elvivan.source.rfx.api.dto.HexiCheckPriceHeaderDTO;
import org.elvivan.source.rfx.api.dto.HexiIamRoleDTO;
import org.elvivan.source.rfx.api.dto.HexiRfxCheckItemDTO;
import org.elvivan.source.rfx.api.dto.HexiRfxLineItemDTO;
import org.elvivan.source.rfx.api.dto.HexiRfxQuotationLineDTO;
import org.elvivan.source.rfx.api.dto.ItemAttributeDTO;
import org.elvivan.source.rfx.api.dto.RfxCheckItemDTO;
import org.elvivan.source.rfx.api.dto.RfxHeaderDTO;
import org.elvivan.source.rfx.api.dto.RfxResultsDTO;
import org.elvivan.source.rfx.app.service.HexiCopperPriceService;
import org.elvivan.source.rfx.app.service.HexiRfxHeaderService;
import org.elvivan.source.rfx.app.service.RfxHeaderService;
import org.elvivan.source.rfx.app.service.RfxLineItemService;
import org.elvivan.source.rfx.app.service.SourceResultService;
import org.elvivan.source.rfx.app.service.common.SendMessageHandle;
import org.elvivan.source.rfx.domain.entity.HexiCopperPrice;
import org.elvivan.source.rfx.domain.entity.HexiRfxLineItem;
import org.elvivan.source.rfx.domain.entity.HexiRfxQuotationLine;
import org.elvivan.source.rfx.domain.entity.RfxAction;
import org.elvivan.source.rfx.domain.entity.RfxHeader;
import org.elvivan.source.rfx.domain.entity.RfxLineItem;
import org.elvivan.source.rfx.domain.entity.RfxQuotationHeader;
import org.elvivan.source.rfx.domain.entity.RfxQuotationLine;
import org.elvivan.source.rfx.domain.entity.SourceResult;
import org.elvivan.source.rfx.domain.repository.CommonQueryRepository;
import org.elvivan.source.rfx.domain.repository.HexiRfxLineItemRepository;
import org.elvivan.source.rfx.domain.repository.HexiRfxQuotationLineRepository;
import org.elvivan.source.rfx.domain.repository.RfxActionRepository;
import org.elvivan.source.rfx.domain.repository.RfxHeaderRepository;
import org.elvivan.source.rfx.domain.repository.RfxLineItemRepository;
import org.elvivan.source.rfx.domain.repository.RfxQuotationHeaderRepository;
import org.elvivan.source.rfx.domain.repository.RfxQuotationLineRepository;
import org.elvivan.source.rfx.domain.repository.SourceResultRepository;
import org.elvivan.source.rfx.domain.service.IRfxActionDomainService;
import org.elvivan.source.rfx.domain.service.IRfxHeaderDomainService;
import org.elvivan.source.rfx.domain.service.IRfxLineItemDomainService;
import org.elvivan.source.rfx.infra.constant.Constants;
import org.elvivan.source.rfx.infra.mapper.HexiIamRoleMapper;
import org.elvivan.source.share.api.dto.ExternalSupplierDTO;
import org.elvivan.source.share.app.service.IWorkflowService;
import org.elvivan.source.share.app.service.PriceLibraryService;
import org.elvivan.source.share.domain.entity.RoundHeader;
import org.elvivan.source.share.domain.entity.SourceTemplate;
import org.elvivan.source.share.domain.repository.RoundHeaderRepository;
import org.elvivan.source.share.domain.repository.SourceTemplateRepository;
import org.elvivan.source.share.infra.convertor.CommonConvertor;
import org.elvivan.web.annotation.Tenant;

/**
 * Registered as the lazily created hexiRfxHeaderService bean and marked with the Tenant
 * annotation. It inherits the standard RFX header behaviour and adds or overrides the check-price,
 * workflow and copper members below, each working through the field-injected repositories and
 * services that follow.
 */
@Tenant("SRM-HEXING")
@Service("hexiRfxHeaderService")
@Lazy
public class HexiRfxHeaderServiceImpl extends RfxHeaderServiceImpl implements HexiRfxHeaderService {

    @Autowired
    private RfxHeaderRepository rfxHeaderRepository;
    @Autowired
    private WorkflowClient workflowClient;
    @Autowired
    private IRfxHeaderDomainService rfxHeaderDomainService;
    @Autowired
    private HexiRfxLineItemRepository hexiRfxLineItemRepository;
    @Autowired
    private HexiRfxQuotationLineRepository hexiRfxQuotationLineRepository;
    /**
     * Read by handleQuotationDTO to get the normal status recorded for a paused header.
     */
    @Autowired
    private RfxActionRepository rfxActionRepository;
    @Autowired
    private RfxQuotationLineRepository rfxQuotationLineRepository;
    @Autowired
    private RfxLineItemRepository rfxLineItemRepository;
    @Autowired
    private CommonQueryRepository commonQueryRepository;
    @Autowired
    private RfxLineItemService rfxLineItemService;
    @Autowired
    private SourceTemplateRepository sourceTemplateRepository;
    @Autowired
    private RoundHeaderRepository roundHeaderRepository;
    @Autowired
    private IRfxActionDomainService rfxActionDomainService;
    /**
     * Supplies both the tenant's valid copper price and the item attributes that every copper
     * calculation here depends on.
     */
    @Autowired
    private HexiCopperPriceService copperPriceService;
    @Autowired
    private IWorkflowService workflowService;
    @Autowired
    private IRfxLineItemDomainService rfxLineItemDomainService;
    @Autowired
    private RfxQuotationHeaderRepository rfxQuotationHeaderRepository;
    @Autowired
    private PriceLibraryService priceLibraryService;

    @Autowired
    private ServletRequest servletRequest;

    @Autowired
    private SendMessageHandle sendMessageHandle;

    @Autowired
    private SourceResultRepository sourceResultRepository;
    @Autowired
    private SourceResultService sourceResultService;
    /**
     * Looks up the current user's role so rfxCheckApproveWFL can choose the offline workflow
     * activity.
     */
    @Autowired
    private HexiIamRoleMapper hexiIamRoleMapper;


    /**
     * Submits a price check in one transaction. The check data is saved before
     * validStrategyLineItems runs, so the strategy check follows the write of the submitted
     * strategies. The header status is recomputed and validated before any per-line strategy
     * check. The RELEASE item ids and the lines needing new items are stored on the DTO, which
     * carries them into hexingChooseResultApproveType.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void checkPriceSubmit(Long tenantId, Long rfxHeaderId, HexiCheckPriceHeaderDTO checkPriceHeaderDTO) {
        //供应商间都不能重复
        self().validItemCodeRepetition(tenantId, checkPriceHeaderDTO.getRfxLineItemList());

        // The save joins this method's transaction, so its writes are undone if any later step
        // here throws.
        hexiCheckPriceSave(tenantId, checkPriceHeaderDTO);
        //查询是否有人报价，策略是否都维护了
        rfxHeaderDomainService.validStrategyLineItems(tenantId, rfxHeaderId);
        //查询推荐报价
        List<CheckPriceDTO> checkPriceDTOList = checkPriceHeaderDTO.getCheckPriceDTOLineList();
        //提交

        RfxHeader rfxHeader = rfxHeaderRepository.selectByPrimaryKey(rfxHeaderId);
        //状态处理
        rfxHeader.setRfxStatus(this.generateRfxStatus(rfxHeaderId));
        // The attachment id is only set on the loaded header here; it reaches the database
        // together with the status in the single updateOptional call below.
        rfxHeader.setCheckAttachmentUuid(checkPriceHeaderDTO.getCheckAttachmentUuid());
        // 校验状态
        rfxHeader.validationCheckPriceStatus();
        // Strategy validation runs on each line of the submitted check list, and only after the
        // header status has passed its own check.
        for (CheckPriceDTO dto : checkPriceDTOList){
            dto.validationSubmitStrategy();
        }
        //update 比价状态 和 推荐理由 ，比价附件
        SourceTemplate sourceTemplate = sourceTemplateRepository.selectByPrimaryKey(rfxHeader.getTemplateId());
        // The round header is found by tenant, RFX id and the RFX source type, and it is validated
        // only when the template's round quotation rule is CHECK.
        RoundHeader roundHeader = roundHeaderRepository.selectOne(new RoundHeader(tenantId,rfxHeaderId,"RFX"));
        if ("CHECK".equals(sourceTemplate.getRoundQuotationRule())) {
            roundHeader.validationCheckRound();
        }
        if("SELF".equals(sourceTemplate.getResultApproveType())){
            rfxHeader.setRfxStatus("FINISHED");
        }else {
            rfxHeader.setRfxStatus("CHECK_APPROVING");
        }
        rfxHeader.setRfxStatus("CHECK_APPROVING");
        rfxHeaderRepository.updateOptional(rfxHeader,"rfxStatus","checkAttachmentUuid");
        String itemIds = checkPriceHeaderDTO.getCheckPriceDTOLineList().stream().filter(t -> "RELEASE".equals(t.getSelectionStrategy()))
                .map(t -> t.getRfxLineItemId().toString()).collect(Collectors.joining(","));
        checkPriceHeaderDTO.setReleaseItemIds(itemIds);
        //生成需要创建物料的行
        List<RfxLineItem> rfxLineItems = rfxLineItemService.createItemList(sourceTemplate.getResultApproveType(),rfxHeader.getTenantId(), checkPriceHeaderDTO.getRfxLineItemList());
        checkPriceHeaderDTO.setRfxLineItemList(rfxLineItems);
        hexingChooseResultApproveType(sourceTemplate.getResultApproveType(), rfxHeader, checkPriceHeaderDTO);

    }

    /**
     * Headers of the SAMPLE price category always go to the sample workflow, whatever the template
     * approve type says. Every other category falls back to the parent's chooser, which receives
     * the approve type and the DTO already carrying the release ids and the item list set by
     * checkPriceSubmit.
     */
    public void hexingChooseResultApproveType(String resultApproveType,RfxHeader rfxHeader,CheckPriceHeaderDTO checkPriceHeaderDTO){
        if("SAMPLE".equals(rfxHeader.getPriceCategory())){
            this.rfxCheckApproveWorkFlowWithSample(rfxHeader,checkPriceHeaderDTO.getReleaseItemIds(), checkPriceHeaderDTO.getRfxLineItemList());
        }else {
            super.chooseResultApproveType(resultApproveType, rfxHeader, checkPriceHeaderDTO);
        }
    }

    /**
     * Starts the sample workflow with the five variables from getRestVariables. The fixed sample
     * activity code is passed twice, the header id is passed as text, and the starter is the
     * current user's employee number looked up in the current user's tenant.
     */
    @Override
    public void rfxCheckApproveWorkFlowWithSample(RfxHeader rfxHeader, String releaseItemIds,List<RfxLineItem> rfxLineItemList) {
        List<RestVariable> variables = getRestVariables(rfxHeader, releaseItemIds);

        String activityType="SSRC.BULK_PRICE_ADD_SAMPLE";
        workflowService.startWorkflow(activityType,rfxHeader.getRfxHeaderId().toString(),activityType,variables, EmployeeHelper.getEmployeeNum(DetailsHelper.getUserDetails().getUserId(), DetailsHelper.getUserDetails().getTenantId()),rfxHeader.getTenantId());
    }

    /**
     * Finishes an approved check in one transaction. The header, all of its line items and the
     * current round's quotation headers become finished, tax-included net prices are aligned, and
     * source results are generated. Price library rows and PR releases follow when their
     * conditions hold, and a check-submit message is sent. Status changes go through the header
     * re-read by key, while the tenant and price category checks use the header passed in. Returns
     * the finished quotation headers.
     */
    @Transactional(rollbackFor = Exception.class)
    public List<RfxQuotationHeader> checkApproved(RfxHeader rfxHeader, String releaseItemIds, List<RfxLineItem> rfxLineItemCreateList) {
        RfxHeader tempHeader = rfxHeaderRepository.selectByPrimaryKey(rfxHeader);
        //单据、物料行、报价头都改为完成
        tempHeader.setRfxStatus("FINISHED");
        rfxHeaderRepository.updateByPrimaryKeySelective(tempHeader);

        // Item codes are written back only for a non-empty list; null and empty lists skip the
        // call.
        if (CollectionUtils.isNotEmpty(rfxLineItemCreateList)){
            rfxLineItemDomainService.insertItemCodeBack(rfxLineItemCreateList);
        }

        RfxLineItem itemTemp = new RfxLineItem();
        itemTemp.setRfxHeaderId(tempHeader.getRfxHeaderId());

        // 询价状态已完成
        List<RfxLineItem> rfxLineItemList = rfxLineItemRepository.select(itemTemp);
        // Every line item of the header gets the finished flag, not just the checked ones; the
        // batch update below runs even when the list is empty.
        if (CollectionUtils.isNotEmpty(rfxLineItemList)){
            rfxLineItemList.forEach(rfxLineItem ->
                            rfxLineItem.setFinishedFlag(org.elvivan.source.rfx.infra.constant.Constants.DefaultFlagValue.FINISHED_FLAG)
            );
        }
        rfxLineItemRepository.batchUpdateByPrimaryKeySelective(rfxLineItemList);

        // The filter uses the header's current round number, so quotation headers from earlier
        // rounds keep their status and produce no source results.
        RfxQuotationHeader temp = new RfxQuotationHeader();
        temp.setRfxHeaderId(tempHeader.getRfxHeaderId());
        temp.setRoundNumber(tempHeader.getRoundNumber());
        List<RfxQuotationHeader> rfxQuotationHeaderList = rfxQuotationHeaderRepository.select(temp);
        if (CollectionUtils.isNotEmpty(rfxQuotationHeaderList)){
            rfxQuotationHeaderList.forEach(
                    rfxQuotationHeader -> rfxQuotationHeader.setQuotationStatus("FINISHED"));
        }
        rfxQuotationHeaderRepository.batchUpdateByPrimaryKeySelective(rfxQuotationHeaderList);

        List<Long> rfxQuotationHeadersIds = rfxQuotationHeaderList.stream().map(RfxQuotationHeader::getQuotationHeaderId).collect(Collectors.toList());

        // Lines for all finished quotation headers are loaded here, and the net price rewrite
        // below happens before resultsGenerator reads its rows from the repository.
        List<RfxQuotationLine> rfxQuotationLineList = rfxQuotationLineRepository.selectByRfxQuotationHeadersIds(rfxQuotationHeadersIds);
        // 含税报价的净价取含税价
        for (RfxQuotationLine rfxQuotationLine : rfxQuotationLineList) {
           // Only tax-included lines that have both a net price and a tax price are rewritten, and
           // only the netPrice column is written; a line with net 100 and tax price 113 is stored
           // with net price 113.
           if(rfxQuotationLine.getNetPrice() != null && rfxQuotationLine.getTaxIncludedFlag() == 1
                   && rfxQuotationLine.getTaxPrice() != null){
               rfxQuotationLine.setNetPrice(rfxQuotationLine.getTaxPrice());
                rfxQuotationLineRepository.updateOptional(rfxQuotationLine,"netPrice");
           }
        }


        // Results are generated through self(), and the returned list feeds the price library step
        // below.
        List<SourceResult> sourceResults = self().resultsGenerator(rfxQuotationHeaderList);

        // Price library rows are produced only when the tenant value from
        // validPriceLibFromResultSource equals the YES flag and the passed header's price category
        // is STANDARD, so SAMPLE checks never reach it.
        if(BaseConstants.Flag.YES.equals(priceLibraryService.validPriceLibFromResultSource(rfxHeader.getTenantId())) && "STANDARD".equals(rfxHeader.getPriceCategory())){
            priceLibraryService.priceLibraryGenerator(sourceResults);
        }

        // Release runs only for a non-empty id string such as "11,13" from checkPriceSubmit; the
        // line items are loaded by those ids.
        if(StringUtils.isNotEmpty(releaseItemIds)){
            rfxLineItemDomainService.batchReleasePrLines(rfxHeader,  rfxLineItemRepository.selectByIds(releaseItemIds));
        }

        // The server name is set on the passed header before sending, so the message handler
        // receives it with the header.
        rfxHeader.setServerName(commonQueryRepository.selectServerName(tempHeader.getTenantId()));
        sendMessageHandle.sendMessageForCheckSubmit(rfxHeader, DetailsHelper.getUserDetails());

        return rfxQuotationHeaderList;
    }

    /**
     * Starts the standard bulk-price workflow for a check. For the OFFLINE quotation type,
     * compared case-insensitively, the activity switches to the cost activity when the current
     * role code is hx_cbkj, and to the plain bulk-price activity for any other role. All other
     * quotation types keep the standard activity code.
     */
    public void rfxCheckApproveWFL(RfxHeader rfxHeader, String releaseItemIds, List<RfxLineItem> rfxLineItemCreateList) {
        List<RestVariable> variables = getRestVariables(rfxHeader, releaseItemIds);
        String activityType="SSRC.BULK_PRICE_ADD_STANDARD";
        if ("OFFLINE".equalsIgnoreCase(rfxHeader.getQuotationType())) {
            //成本员启动流程
            HexiIamRoleDTO hexiIamRoleDTO = hexiIamRoleMapper.selectIamRoleById(DetailsHelper.getUserDetails().getRoleId());
            if (hexiIamRoleDTO.getCode().equals("hx_cbkj")) {
                activityType = "SSRC.BULK_PRICE_ADD_COST";
            } else {
                activityType = "SSRC.BULK_PRICE_ADD";
            }
        }

        workflowService.startWorkflow(activityType, rfxHeader.getRfxHeaderId().toString(), activityType, variables,EmployeeHelper.getEmployeeNum(DetailsHelper.getUserDetails().getUserId(), DetailsHelper.getUserDetails().getTenantId()),rfxHeader.getTenantId());
    }

    /**
     * Builds the process variables shared by both workflow starts, in this order: tenantId,
     * rfxHeaderId, releaseItemIds, sourceNum and sourceTitle. The release id string is passed
     * unchanged, even when it is empty.
     */
    private List<RestVariable> getRestVariables(RfxHeader rfxHeader, String releaseItemIds) {
        List<RestVariable> variables = new ArrayList();
        RestVariable restVariable1 = new RestVariable();
        restVariable1.setName("tenantId");
        restVariable1.setValue(rfxHeader.getTenantId());
        RestVariable restVariable2 = new RestVariable();
        restVariable2.setName("rfxHeaderId");
        restVariable2.setValue(rfxHeader.getRfxHeaderId());
        RestVariable restVariable3 = new RestVariable();
        restVariable3.setName("releaseItemIds");
        restVariable3.setValue(releaseItemIds);
        RestVariable restVariable4 = new RestVariable();
        restVariable4.setName("sourceNum");
        restVariable4.setValue(rfxHeader.getRfxNum());
        RestVariable restVariable5 = new RestVariable();
        restVariable5.setName("sourceTitle");
        restVariable5.setValue(rfxHeader.getRfxTitle());
        variables.add(restVariable1);
        variables.add(restVariable2);
        variables.add(restVariable3);
        variables.add(restVariable4);
        variables.add(restVariable5);
        return variables;
    }


    /**
     * 查询询价单行
     * @param pageRequest
     * @param organizationId
     * @param rfxHeaderId
     * @param rfxLineItem
     * @return
     */
    @Override
    public Page<HexiRfxLineItemDTO> hexiListRfxLineItem(PageRequest pageRequest, Long organizationId,
                                                                 Long rfxHeaderId, RfxLineItem rfxLineItem) {
        // The tenant and header id overwrite whatever the caller put in the filter, so the query
        // always targets the given tenant and header.
        rfxLineItem.setTenantId(organizationId);
        rfxLineItem.setRfxHeaderId(rfxHeaderId);
        Page<HexiRfxLineItemDTO> result = hexiRfxLineItemRepository.listRfxLineItem(pageRequest, rfxLineItem);
        // Copper data is filled in only for the rows of the returned page, with separate lookups
        // for each row.
        setItemCopperMessage(result.getContent(),organizationId);
        return result;
    }

    /**
     * 设置询价单行的铜价信息
     * @param hexiRfxLineItemDTOS
     * @param tenantId
     */
    public void setItemCopperMessage (List<HexiRfxLineItemDTO> hexiRfxLineItemDTOS , Long tenantId) {
        // Each row triggers its own copper price query and item attribute query through
        // getCopperMessageByItemId.
        for (HexiRfxLineItemDTO hexiRfxLineItemDTO : hexiRfxLineItemDTOS) {
            HexiRfxLineItemDTO message = this.getCopperMessageByItemId(hexiRfxLineItemDTO.getItemId(), tenantId);
            // A row with no extension row takes price, weight and include flag from the current
            // item data. A row that has one keeps its stored values, except that a missing copper
            // price is filled with the current valid price.
            if (hexiRfxLineItemDTO.getHexiRfxLineItemId() == null) {
                hexiRfxLineItemDTO.initCopperPrice(message.getCuprumPrice(),message.getCuprumWeightGram(), message.getIncludeCuprumFlag());
            } else if (hexiRfxLineItemDTO.getHexiRfxLineItemId() != null && hexiRfxLineItemDTO.getCuprumPrice() == null) {
                //这种情况是在加物料的时候允许没有 铜价格
                hexiRfxLineItemDTO.setCuprumPrice(getValidCopperPrice(tenantId));
            }
            // The item-level include flag is set on every row, including rows with stored
            // extension data, so the current item flag is shown next to the stored one.
            hexiRfxLineItemDTO.setItemIncludeCuprumFlag(message.getIncludeCuprumFlag());
        }
    }

    /**
     * 获取当前最新铜价
     * @param tenantId
     * @return
     */
    public BigDecimal getValidCopperPrice(Long tenantId) {

        // Returns the copper amount of the tenant's valid copper price, or null when no record is
        // found.
        HexiCopperPrice validCopperPrice = copperPriceService.getValidCopperPrice(new HexiCopperPrice().setTenantId(tenantId));

        BigDecimal copperAmount = null;
        if (validCopperPrice !=null ){
            copperAmount = validCopperPrice.getCopperAmount();
        }
        return copperAmount;
    }


    /**
     * 获取物料的铜价信息
     * @param itemId
     * @param tenantId
     * @return
     */
    public HexiRfxLineItemDTO getCopperMessageByItemId(Long itemId, Long tenantId) {
        // 获取铜价
        HexiCopperPrice validCopperPrice = copperPriceService.getValidCopperPrice(new HexiCopperPrice().setTenantId(tenantId));

        BigDecimal copperAmount = null;
        if (validCopperPrice !=null ){
            copperAmount = validCopperPrice.getCopperAmount();
        }
        HexiRfxLineItemDTO hexiRfxLineItemDTO = new HexiRfxLineItemDTO();

        BigDecimal cuprumWeightGram =null;
        // 获取外部物料属性
        List<ItemAttributeDTO> itemAttributes = copperPriceService.getItemAttributes(new ItemAttributeDTO().setItemId(itemId));
        // Attributes are keyed by name. Collectors.toMap rejects a repeated key or a null value,
        // so each item may carry each attribute name at most once and with a value.
        Map<String, String> itemAttributeMap = itemAttributes.stream().collect(Collectors.toMap(ItemAttributeDTO::getAttributeName, ItemAttributeDTO::getAttributeValue));

        // The include flag and the weight are read from two attributes looked up by their exact
        // names.
        String includeCuprumFlagStr = itemAttributeMap.get("是否含铜");
        String cuprumWeightGramStr = itemAttributeMap.get("含铜克重");
        Integer includeCuprumFlag;
        //未维护时默认不含铜，值为X时含铜
        if (StringUtils.isBlank(includeCuprumFlagStr)) {
            includeCuprumFlag = 0;
        } else {
            // Only X, after trimming and upper-casing, counts as containing copper: " x " gives 1,
            // while "Y" or "1" gives 0.
            includeCuprumFlag = (includeCuprumFlagStr.trim().toUpperCase().equals("X"))? 1:0;
        }
        try {

            // "12.5 " parses to 12.5 after trimming. A value that is not a valid decimal is
            // printed as a stack trace and leaves the weight null.
            if (StringUtils.isNotBlank(cuprumWeightGramStr)) {
                cuprumWeightGram = new BigDecimal(cuprumWeightGramStr.trim());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The weight is dropped for items flagged as not containing copper, so a maintained weight
        // never enters the split for them.
        if (BaseConstants.Flag.NO.equals(includeCuprumFlag)) {
            cuprumWeightGram = null;
        }

        // The copper price is set even for items without copper; callers use the include flag to
        // decide whether it applies.
        hexiRfxLineItemDTO.setCuprumPrice(copperAmount);
        hexiRfxLineItemDTO.setCuprumWeightGram(cuprumWeightGram);
        hexiRfxLineItemDTO.setIncludeCuprumFlag(includeCuprumFlag);
        return hexiRfxLineItemDTO;
    }


    /**
     * 协助审批查询报价明细
     * @param organizationId
     * @param rfxHeaderId
     * @param rfxLineItemId
     * @param rfxLineSupplierId
     * @param pageRequest
     * @return
     */
    @Override
    public Page<HexiRfxCheckItemDTO> hexiPageQuotationDetail(Long organizationId, Long rfxHeaderId, Long rfxLineItemId, Long rfxLineSupplierId, PageRequest pageRequest) {
        // The page query runs the private detail lookup through PageHelper, and every row's prices
        // are masked before the copper and minimum handling below.
        Page<HexiRfxCheckItemDTO> page = PageHelper.doPageAndSort(pageRequest, () -> selectQuotationDetail(organizationId, rfxHeaderId, rfxLineItemId, rfxLineSupplierId));
        page.forEach(RfxCheckItemDTO::maskPrice);

        // Only rows without an extension row and with a missing excluded price or amount are
        // computed live; rows with stored extension data keep what hexiCheckPriceSave wrote.
        page.forEach( item -> {
            if (item.getHexiQuotationLineId() == null
                    && (item.getExcludeCuprumPrice() == null || item.getExcludeCuprumLineAmount() == null)) {
               Map<String,BigDecimal> map = getQuotationCopperMessage(item,organizationId);
                item.setExcludeCuprumPrice(map.get("excludeCuprumPrice"));
                item.setExcludeCuprumLineAmount(map.get("excludeCuprumLineAmount"));
            }
        });


        //按物料分组，标记每个物料的最低报价
        Map<Long, List<HexiRfxCheckItemDTO>> collect = page.getContent().stream().filter(e -> Objects.nonNull(e.getValidQuotationPrice())).collect(Collectors.groupingBy(RfxCheckItemDTO::getRfxLineItemId));
        // Rows without a valid price are left out of the grouping and never get the minimum flag.
        // Groups are formed per line item and cover only the rows of the current page.
        if(collect != null){
            for (Map.Entry<Long, List<HexiRfxCheckItemDTO>> entry : collect.entrySet()) {
                // Every group holds at least one row, so min always has a value. Every row tying
                // with the minimum gets Y: prices 10, 8 and 8 mark both rows at 8.
                Optional<HexiRfxCheckItemDTO> min = entry.getValue().stream().min(Comparator.comparing(RfxCheckItemDTO::getValidQuotationPrice));
                entry.getValue().stream().forEach(e ->{

                    if(min.get().getValidQuotationPrice().equals(e.getValidQuotationPrice())){
                        e.setMinFlag("Y");
                    }
                });
            }
        }


        return page;
    }

    /**
     * 报价的铜价信息
     * @param hexiRfxCheckItemDTO
     * @param tenantId
     * @return
     */
    public Map<String,BigDecimal> getQuotationCopperMessage(HexiRfxCheckItemDTO hexiRfxCheckItemDTO, Long tenantId) {
        // Returns a map keyed excludeCuprumPrice and excludeCuprumLineAmount, which
        // hexiPageQuotationDetail reads back under the same names.
        Map<String, BigDecimal> result = new HashMap<>();

        BigDecimal validQuotationPrice = hexiRfxCheckItemDTO.getValidQuotationPrice();
        BigDecimal validQuotationQuantity = hexiRfxCheckItemDTO.getValidQuotationQuantity();

        BigDecimal excludeCuprumPrice = null;
        BigDecimal excludeCuprumLineAmount = null;
        // 获取铜价和是否含铜标志
        HexiRfxLineItemDTO message = this.getCopperMessageByItemId(hexiRfxCheckItemDTO.getItemId(), tenantId);
        // Copper price, weight and include flag all come from the current item data here.
        // hexiCheckPriceSave instead takes the weight from the submitted check line.
        BigDecimal copperAmount = message.getCuprumPrice();
        BigDecimal cuprumWeightGram = message.getCuprumWeightGram();
        Integer includeCuprumFlag = message.getIncludeCuprumFlag();

        if (BaseConstants.Flag.YES.equals(includeCuprumFlag)) {
            // Dividing by ten to the sixth is exact, since BigDecimal division by a power of ten
            // always terminates. Weight 500, copper price 60000, valid price 100 and quantity 10
            // give 100 - 500 × 0.06 = 70, with a line amount of 700.
            if (copperAmount != null && cuprumWeightGram != null && validQuotationPrice != null && validQuotationQuantity != null){
                //不含铜单价 = 有效报价 - 含铜克重 * 铜价 / 10^6
                excludeCuprumPrice =  validQuotationPrice.subtract(cuprumWeightGram.multiply(copperAmount.divide(new BigDecimal(10).pow(6))));
                excludeCuprumLineAmount = excludeCuprumPrice.multiply(validQuotationQuantity);
            } else {
                // When the copper price, weight, valid price or quantity is missing, the split falls back
                // to the stored net price and net amount.
                excludeCuprumPrice =  hexiRfxCheckItemDTO.getNetPrice();
                excludeCuprumLineAmount = hexiRfxCheckItemDTO.getNetAmount();
            }
        } else {
            // Items without copper show the stored net price and net amount unchanged.
            excludeCuprumPrice =  hexiRfxCheckItemDTO.getNetPrice();
            excludeCuprumLineAmount = hexiRfxCheckItemDTO.getNetAmount();
        }
        result.put("excludeCuprumPrice",excludeCuprumPrice);
        result.put("excludeCuprumLineAmount",excludeCuprumLineAmount);
        return result;
    }

    /**
     * Forces the tenant id onto the filter, then the public overload pages the lines and applies
     * the display rules that depend on the header.
     */
    @Override
    public Page<HexiRfxQuotationLineDTO> hexiSelectInquiryDetail(PageRequest pageRequest, Long organizationId,
                                                                 RfxQuotationLine rfxQuotationLine) {
        rfxQuotationLine.setTenantId(organizationId);
        return this.selectQuotationDetail(rfxQuotationLine, pageRequest);
    }

    /**
     * Unpaged list query. hexiPageQuotationDetail runs it inside PageHelper, which applies the
     * page and sort to the query executed in the lambda.
     */
    private List<HexiRfxCheckItemDTO> selectQuotationDetail(Long organizationId, Long rfxHeaderId, Long rfxLineItemId, Long rfxLineSupplierId) {
        return hexiRfxQuotationLineRepository.selectQuotationDetail(organizationId, rfxHeaderId,
                rfxLineItemId, rfxLineSupplierId);
    }

    /**
     * 询价单供应商详情
     * @param rfxQuotationLine
     * @param pageRequest
     * @return
     */
    public Page<HexiRfxQuotationLineDTO> selectQuotationDetail(RfxQuotationLine rfxQuotationLine, PageRequest pageRequest) {
        // Pages the supplier quotation lines first, then adjusts each line on the page in
        // handleQuotationDTO.
        Page<HexiRfxQuotationLineDTO> rfxQuotationLines = hexiRfxQuotationLineRepository.selectInquiryDetail(rfxQuotationLine, pageRequest);
        return this.handleQuotationDTO(rfxQuotationLine, rfxQuotationLines);
    }

    private Page<HexiRfxQuotationLineDTO> handleQuotationDTO(RfxQuotationLine rfxQuotationLine,
                                                         Page<HexiRfxQuotationLineDTO> rfxQuotationLines) {
        // The header is read once for the whole page. A PAUSED header takes its display status
        // from its normal action record, and any other header from generateRfxStatus; the status
        // is only changed on this in-memory DTO.
        RfxHeaderDTO rfxHeader = rfxHeaderRepository.selectOneRfxHeader(new HeaderQueryDTO(rfxQuotationLine.getRfxHeaderId()));
        //判断询价单是否暂停
        if ("PAUSED".equals(rfxHeader.getRfxStatus())) {
            RfxAction action = rfxActionRepository.selectRfxNormalStatus(rfxHeader.getRfxHeaderId());
            rfxHeader.setRfxStatus(action.getProcessStatus());
        }else{
            rfxHeader.setRfxStatus(rfxHeader.generateRfxStatus());
        }
        // Every line starts with a hidden flag of 0 and gets both fluctuation fields initialised;
        // initHiddenQuotationInfo runs only when the header's checkHiddenQuotationFlag returns the
        // NO flag.
        rfxQuotationLines.getContent().forEach(rfxQuotationLineParam -> {
                rfxQuotationLineParam.setHiddenQuotationFlag(0);
                rfxQuotationLineParam.initPriceFluctuation();
                rfxQuotationLineParam.initAllottedFluctuation();
                if (BaseConstants.Flag.NO.equals(rfxHeader.checkHiddenQuotationFlag())) {
                    rfxQuotationLineParam.initHiddenQuotationInfo();
                }
        });
        return rfxQuotationLines;
    }

    /**
     * 查询报价上传供应商看到的询价单行
     * @param pageRequest
     * @param tenantId
     * @param rfxHeaderId
     * @param rfxLineItem
     * @return
     */
    @Override
    public Page<HexiRfxLineItemDTO> hexiListSupplierRfxItems(PageRequest pageRequest, Long tenantId, Long rfxHeaderId, RfxLineItem rfxLineItem) {
        RfxHeader rfxHeader = rfxHeaderRepository.selectByPrimaryKey(rfxHeaderId);
        // Fails with the message key header.not.presence when the id matches no header row.
        Assert.notNull(rfxHeader, "header.not.presence");
        rfxLineItem.setTenantId(tenantId);
        rfxLineItem.setRfxHeaderId(rfxHeaderId);
        // The source method comes from the header and the supplier tenant from the current user's
        // organization, which ties the query to the logged-in supplier.
        rfxLineItem.setSourceMethod(rfxHeader.getSourceMethod());
        rfxLineItem.setSupplierTenantId(DetailsHelper.getUserDetails().getOrganizationId());
        return hexiRfxLineItemRepository.supplierRfxLineItems(pageRequest, rfxLineItem);
    }


    /**
     * Saves a price check in one transaction, in three passes. First, a pre-pass over suggested
     * lines validates quantities and rescales previously operated prices. Second, a copper pass
     * builds extension rows for ITEM-type lines. Third, the standard pass validates allotted
     * quantities and sets selection strategies. All writes happen at the end. Callers must send a
     * non-empty check list.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public List<RfxQuotationLine> hexiCheckPriceSave(Long organizationId, HexiCheckPriceHeaderDTO checkPriceHeaderDTO) {
        List<HexiCheckPriceDTO> checkPriceDTOLineLists = checkPriceHeaderDTO.getCheckPriceDTOLineLists();

        Assert.notEmpty(checkPriceDTOLineLists, "error.not_null");

        // The pre-pass changes the extension DTOs before they are converted into each check line's
        // standard quotation lines, so the converted lines carry the rescaled prices.
        checkPriceDTOLineLists.forEach(item -> {
            List<HexiRfxQuotationLineDTO> quotationLineLists = item.getQuotationLineLists();
            quotationLineLists.forEach(hexiRfxQuotationLineDTO -> {
                if(BaseConstants.Flag.YES.equals(hexiRfxQuotationLineDTO.getSuggestedFlag())) {
                    // 校验拟分配数量
                    hexiRfxQuotationLineDTO.valiateMaxPurchaseQuantity();
                    // 校验供应商有价格被重复操作
                    if (Integer.valueOf(0).equals(hexiRfxQuotationLineDTO.getPerformCalculations()) && Objects.nonNull(hexiRfxQuotationLineDTO.getHexiQuotationLineId())) {
                        // Only suggested lines with performCalculations 0 and an existing
                        // extension row are checked. When the stored row's operateFlag is 1, the
                        // submitted price is treated as a price for the whole batch.
                        HexiRfxQuotationLine hexiRfxQuotationLine = hexiRfxQuotationLineRepository.selectByPrimaryKey(hexiRfxQuotationLineDTO.getHexiQuotationLineId());
                        if(Integer.valueOf(1).equals(hexiRfxQuotationLine.getOperateFlag())) {
                            // 已操作过的价格按价格批量折算为单价，并重置操作标识
                            hexiRfxQuotationLineDTO.setValidQuotationPrice(
                                    hexiRfxQuotationLineDTO.getValidQuotationPrice().divide(hexiRfxQuotationLineDTO.getPriceBatchQuantity(),2,BigDecimal.ROUND_HALF_UP)
                            );
                            // A price of 250 with a batch quantity of 100 becomes 2.50, rounded
                            // half-up to two places. The reset operateFlag of 0 is written by the
                            // extension update pass further down.
                            hexiRfxQuotationLineDTO.setOperateFlag(0);
                        }
                    }
                }
            });
            // The converted list replaces the check line's quotation lines and is what the
            // standard pass validates and updates.
            item.setQuotationLineList(CommonConvertor.listConvertor(RfxQuotationLine.class,quotationLineLists));
        });

        List<CheckPriceDTO> checkPriceDTOLineList = CommonConvertor.listConvertor(CheckPriceDTO.class, checkPriceDTOLineLists);

        // Header totals are checked before the header is written, and only totalCost, the check
        // attachment and the cost remark change.
        checkPriceHeaderDTO.checkNums();
        rfxHeaderRepository.updateOptional(new RfxHeader(checkPriceHeaderDTO),
                "totalCost",
                "checkAttachmentUuid",
                "costRemark");

        // Accumulators filled by the two passes and written together at the end: all quotation
        // lines for the final update, line items for the strategy update, and extension rows split
        // into inserts and updates.
        List<RfxQuotationLine> totalQuotationLine = new ArrayList<>();
        List<RfxLineItem> rfxLineItems = new ArrayList<>();

        List<HexiRfxLineItem> hexiRfxLineItems = new ArrayList<>();
        List<HexiRfxLineItem> hexiUpdateRfxLineItems = new ArrayList<>();

        List<HexiRfxQuotationLine> hexiRfxQuotationLines = new ArrayList<>();
        List<HexiRfxQuotationLine> hexiUpdateRfxQuotationLines = new ArrayList<>();
        // 按供应商核价时涉及的询价物料行Id集合
        List<Long> rfxLineItemIds = new ArrayList<>();

        for (HexiCheckPriceDTO hexiCheckPriceDTO: checkPriceDTOLineLists) {

            Integer includeCuprumFlag = hexiCheckPriceDTO.getIncludeCuprumFlag();
            //新增询价单行扩展表
            if ("ITEM".equals(hexiCheckPriceDTO.getType())) {
                // Whether an extension row already exists for the line item decides between insert
                // and update; the new values are built the same way in both cases.
                HexiRfxLineItem hexiRfxLineItem = hexiRfxLineItemRepository.selectOne(new HexiRfxLineItem().setRfxLineItemId(hexiCheckPriceDTO.getRfxLineItemId()));
                if (null == hexiRfxLineItem) {
                    hexiRfxLineItems.add(new HexiRfxLineItem(organizationId, hexiCheckPriceDTO));
                } else {
                    hexiUpdateRfxLineItems.add(new HexiRfxLineItem(organizationId, hexiCheckPriceDTO));
                }

                //新增询价供应商行扩展表
                HexiRfxLineItemDTO message = this.getCopperMessageByItemId(rfxLineItemRepository.selectByPrimaryKey(hexiCheckPriceDTO.getRfxLineItemId()).getItemId(), organizationId);
                // The copper price is the tenant's current valid price, while the weight is the
                // one submitted on the check line, so an edited weight is what enters the split.
                BigDecimal copperAmount = message.getCuprumPrice();
                BigDecimal cuprumWeightGram = hexiCheckPriceDTO.getCuprumWeightGram();

                // Check lines without extension quotation lines create no extension quotation
                // rows.
                if (CollectionUtils.isNotEmpty(hexiCheckPriceDTO.getQuotationLineLists() )) {
                    for(HexiRfxQuotationLineDTO hexiRfxQuotationLineDTO : hexiCheckPriceDTO.getQuotationLineLists()) {

                        HexiRfxQuotationLine hexiRfxQuotationLine = new HexiRfxQuotationLine();
                        hexiRfxQuotationLine.setHexiQuotationLineId(hexiRfxQuotationLineDTO.getHexiQuotationLineId());
                        hexiRfxQuotationLine.setQuotationLineId(hexiRfxQuotationLineDTO.getQuotationLineId());
                        hexiRfxQuotationLine.setTenantId(hexiRfxQuotationLineDTO.getTenantId());

                        //含铜时从有效报价中扣除铜价，否则直接取有效报价
                        BigDecimal validQuotationPrice = hexiRfxQuotationLineDTO.getValidQuotationPrice();
                        BigDecimal validQuotationQuantity = hexiRfxQuotationLineDTO.getValidQuotationQuantity();
                        if (BaseConstants.Flag.YES.equals(includeCuprumFlag)) {

                            //不含铜单价 = 有效报价 - 含铜克重 * 铜价 / 10^6
                            if (copperAmount != null && cuprumWeightGram != null && validQuotationPrice != null && validQuotationQuantity != null){
                                // Same formula as getQuotationCopperMessage: weight 200, copper
                                // price 70000 and price 50 give 50 - 14 = 36, and with quantity 3
                                // a line amount of 108.
                                hexiRfxQuotationLine.setExcludeCuprumPrice(validQuotationPrice.subtract(cuprumWeightGram.multiply(copperAmount.divide(new BigDecimal(10).pow(6)))));
                                hexiRfxQuotationLine.setExcludeCuprumLineAmount(hexiRfxQuotationLine.getExcludeCuprumPrice().multiply(validQuotationQuantity));

                            } else {
                                // When the copper price, weight, valid price or quantity is missing, the
                                // whole valid price is kept as the not-copper price.
                                hexiRfxQuotationLine.setExcludeCuprumPrice(hexiRfxQuotationLineDTO.getValidQuotationPrice());
                                // The amount stays null when the price or quantity is missing, so
                                // the multiplication is skipped.
                                hexiRfxQuotationLine.setExcludeCuprumLineAmount(validQuotationPrice != null && validQuotationQuantity != null
                                        ? hexiRfxQuotationLine.getExcludeCuprumPrice().multiply(validQuotationQuantity) : null);
                            }


                        } else {
                            // Lines for items without copper store the full valid price as the
                            // excluded price, and price times quantity as the amount.
                            hexiRfxQuotationLine.setExcludeCuprumPrice(hexiRfxQuotationLineDTO.getValidQuotationPrice());
                            hexiRfxQuotationLine.setExcludeCuprumLineAmount(hexiRfxQuotationLine.getExcludeCuprumPrice().multiply(validQuotationQuantity));
                        }


                        hexiRfxQuotationLine.setMaxPurchaseQuantity(hexiRfxQuotationLineDTO.getMaxPurchaseQuantity());
                        // 未传时默认为0
                        hexiRfxQuotationLine.setPerformCalculations(Optional.ofNullable(hexiRfxQuotationLineDTO.getPerformCalculations()).orElse(0));
                        // 协助审批导入后状态
                        hexiRfxQuotationLine.setOperateFlag(hexiRfxQuotationLineDTO.getOperateFlag());

                        // Insert or update is chosen by whether a row exists for this quotation
                        // line id, regardless of the submitted extension id.
                        HexiRfxQuotationLine hexiRfxQuotationLineExit = hexiRfxQuotationLineRepository.selectOne(new HexiRfxQuotationLine().setQuotationLineId(hexiRfxQuotationLineDTO.getQuotationLineId()));
                        if (null == hexiRfxQuotationLineExit) {
                            hexiRfxQuotationLines.add(hexiRfxQuotationLine);
                        } else {
                            hexiUpdateRfxQuotationLines.add(hexiRfxQuotationLine);
                        }
                    }
                }
            }
        }


        //标准核价保存逻辑
        List<RfxQuotationLine> rfxQuotationLines = new ArrayList<>();
        // Standard pass over the converted check lines. SUPPLIER lines are also gathered into
        // rfxQuotationLines, before any fallback load, for the header-level allotted quantity
        // check after the loop.
        for (CheckPriceDTO checkPriceDTO : checkPriceDTOLineList) {
            if("SUPPLIER".equals(checkPriceDTO.getType())){
                rfxQuotationLines.addAll(checkPriceDTO.getQuotationLineList());
            }
            checkPriceDTO.validationParam();
            // A check line with no quotation lines gets the suggested lines stored for its item in
            // this header, and the later checks and updates work on those.
            if (CollectionUtils.isEmpty(checkPriceDTO.getQuotationLineList())){
                List<RfxQuotationLine> rfxQuotationLineQueryList =
                        rfxQuotationLineRepository.querySuggestedQuotationByItem(checkPriceHeaderDTO.getRfxHeaderId(), checkPriceDTO.getRfxLineItemId(),organizationId);
                checkPriceDTO.setQuotationLineList(rfxQuotationLineQueryList);
            }
            // Allotted quantities are checked per check line against line item data through the
            // repository, after any fallback load.
            checkPriceDTO.validationAllottedQuantity(rfxLineItemRepository);

            totalQuotationLine.addAll(checkPriceDTO.getQuotationLineList());

            // ITEM lines update their own line item's strategy, SUPPLIER lines collect the line
            // item ids they touch, and DETAIL lines are grouped by line item, taking strategy and
            // version number from the first line in each group.
            if("ITEM".equals(checkPriceDTO.getType())){
                rfxLineItems.add(new RfxLineItem(checkPriceDTO));
            }
            if("SUPPLIER".equals(checkPriceDTO.getType())){
                rfxLineItemIds.addAll(checkPriceDTO.getQuotationLineList().stream().map(RfxQuotationLine::getRfxLineItemId).distinct().collect(Collectors.toList()));
            }

            if("DETAIL".equals(checkPriceDTO.getType())){
                Map<Long, List<RfxQuotationLine>> collect = checkPriceDTO.getQuotationLineList().stream().collect(Collectors.groupingBy(RfxQuotationLine::getRfxLineItemId));
                for (Map.Entry<Long, List<RfxQuotationLine>> entry : collect.entrySet()) {
                    RfxLineItem rfxLineItem = new RfxLineItem();
                    rfxLineItem.setRfxLineItemId(entry.getKey());
                    rfxLineItem.setSelectionStrategy(entry.getValue().get(0).getSelectionStrategy());
                    rfxLineItem.setObjectVersionNumber(entry.getValue().get(0).getItemObjectVersionNumber());
                    rfxLineItems.add(rfxLineItem);
                }
            }
            // updateSuggestedFlag runs last for each check line, after its lines were added to
            // totalQuotationLine.
            checkPriceDTO.updateSuggestedFlag();
        }

        // This header-level check covers only the SUPPLIER lines gathered in the loop.
        checkPriceHeaderDTO.validationAllottedQuantity(rfxQuotationLines,rfxLineItemRepository);

        // SUPPLIER checks force their line items' strategy to RECOMMENDATION, and the loaded items
        // join the strategy update. With no SUPPLIER lines the id list is empty and no query runs.
        if (CollectionUtils.isNotEmpty(rfxLineItemIds)) {
            //更新行上的选择策略
            String ids = rfxLineItemIds.stream().map(Object::toString).collect(Collectors.joining(","));
            List<RfxLineItem> supplierItems = rfxLineItemRepository.selectByIds(ids);
            for (RfxLineItem rfxLineItem: supplierItems){
                // 按供应商核价的物料行，选择策略置为推荐
                rfxLineItem.setSelectionStrategy("RECOMMENDATION");
            }
            rfxLineItems.addAll(supplierItems);
        }
        // Suggested lines are stamped with the current user id. Other lines keep whatever
        // suggestedBy they carry, and the final update writes that value as it is.
        totalQuotationLine.forEach(rfxQuotationLine -> {
            if (BaseConstants.Flag.YES.equals(rfxQuotationLine.getSuggestedFlag())){
                rfxQuotationLine.setSuggestedBy(DetailsHelper.getUserDetails().getUserId());
            }
        });


        // Inserts run before updates, and only for non-empty lists.
        if (CollectionUtils.isNotEmpty(hexiRfxLineItems)){
            hexiRfxLineItemRepository.batchInsertSelective(hexiRfxLineItems);
        }
        if (CollectionUtils.isNotEmpty(hexiRfxQuotationLines)){
            hexiRfxQuotationLineRepository.batchInsertSelective(hexiRfxQuotationLines);
        }

        // Each update row is re-read by line item id, and only the three copper fields are copied
        // onto the stored row; a row that no longer exists is skipped.
        if(CollectionUtils.isNotEmpty(hexiUpdateRfxLineItems)){
            List<HexiRfxLineItem> updateList = new ArrayList<>();
            hexiUpdateRfxLineItems.forEach(item -> {
                HexiRfxLineItem exit = hexiRfxLineItemRepository.selectOne(new HexiRfxLineItem().setRfxLineItemId(item.getRfxLineItemId()));
                if (null != exit) {
                    exit.setCuprumWeightGram(item.getCuprumWeightGram());
                    exit.setCuprumPrice(item.getCuprumPrice());
                    exit.setIncludeCuprumFlag(item.getIncludeCuprumFlag());
                    updateList.add(exit);
                }
            });
            hexiRfxLineItemRepository.batchUpdateOptional(updateList, "cuprumWeightGram","includeCuprumFlag","cuprumPrice");
        }

        // Quotation extension rows are re-read by quotation line id, and only the five check
        // fields are copied onto them; missing rows are skipped.
        if(CollectionUtils.isNotEmpty(hexiUpdateRfxQuotationLines)){
            List<HexiRfxQuotationLine> updateList = new ArrayList<>();
            hexiUpdateRfxQuotationLines.forEach(item -> {
                HexiRfxQuotationLine exit = hexiRfxQuotationLineRepository.selectOne(new HexiRfxQuotationLine().setQuotationLineId(item.getQuotationLineId()));
                if (null != exit) {
                    exit.setMaxPurchaseQuantity(item.getMaxPurchaseQuantity());
                    exit.setExcludeCuprumLineAmount(item.getExcludeCuprumLineAmount());
                    exit.setExcludeCuprumPrice(item.getExcludeCuprumPrice());
                    exit.setOperateFlag(item.getOperateFlag());
                    exit.setPerformCalculations(item.getPerformCalculations());

                    updateList.add(exit);
                }
            });
            hexiRfxQuotationLineRepository.batchUpdateOptional(updateList, "maxPurchaseQuantity","excludeCuprumPrice","excludeCuprumLineAmount",
                    "performCalculations","operateFlag");
        }

        //更新选择策略
        rfxLineItemRepository.batchUpdateOptional(rfxLineItems,"selectionStrategy");

        // Only the listed check fields of each quotation line are written, and the repository's
        // result for that update is returned.
        return rfxQuotationLineRepository.batchUpdateOptional(totalQuotationLine,
                "priceBatchQuantity",
                "allottedQuantity",
                "suggestedFlag",
                "suggestedBy",
                "suggestedRemark",
                "validDeliveryCycle",
                "validQuotationPrice");
    }


    /**
     * 校验核价时是否需要创建物料
     */
    @Override
    public boolean hexiValidCreateItemCheck(Long organizationId, Long rfxHeaderId,
                                            HexiCheckPriceHeaderDTO checkPriceHeaderDTO) {
        // Returns true only when the setting read for code 011101 parses to 1 and the header has
        // line items without an item code. The type of the first check line decides the mode. For
        // ITEM checks only non-RELEASE lines count, and a check made up entirely of RELEASE lines
        // returns false at once; for other types the id list stays null.
        List<Long> rfxLineItemId = null;
        if (CollectionUtils.isNotEmpty(checkPriceHeaderDTO.getCheckPriceDTOLineLists()) && "ITEM"
                .equals(checkPriceHeaderDTO.getCheckPriceDTOLineLists().get(0).getType())) {
            rfxLineItemId = checkPriceHeaderDTO.getCheckPriceDTOLineLists().stream()
                    .filter(checkPriceDTO -> !"RELEASE".equals(checkPriceDTO.getSelectionStrategy()))
                    .map(CheckPriceDTO::getRfxLineItemId).collect(Collectors.toList());
            if (CollectionUtils.isEmpty(rfxLineItemId)) {
                return false;
            }
        }
        String createItemConfig =
                commonQueryRepository.queryCustomizeSettingValueByCode(organizationId, "011101", 0);
        // A blank setting counts as 0; a non-numeric value makes Integer.parseInt throw
        // NumberFormatException.
        int iscreateItem = StringUtils.isEmpty(createItemConfig) ? 0 : Integer.parseInt(createItemConfig);
        Long itemCodelessCount =
                rfxLineItemService.queryLineItemCodelessCount(organizationId, rfxHeaderId, rfxLineItemId);
        return BaseConstants.Flag.YES.equals(iscreateItem) && itemCodelessCount > 0L;
    }

    /**
     * Turns each quotation header's result rows into source results, inserts them in one batch and
     * returns the inserted list. A null or empty header list returns an empty list without any
     * insert.
     */
    @Transactional(rollbackFor = Exception.class)
    public List<SourceResult> resultsGenerator(List<RfxQuotationHeader>  rfxQuotationHeaderList) {

        List<SourceResult> sourceResultList = new ArrayList<>();

        List<Long> supplierIds = new ArrayList<>();

        if (CollectionUtils.isEmpty(rfxQuotationHeaderList)) {
            return sourceResultList;
        }

        // Suppliers are looked up once for all headers and grouped by link id, which is matched
        // against each result's supplier company id below.
        rfxQuotationHeaderList.forEach(rfxQuotationHeader -> supplierIds.add(rfxQuotationHeader.getSupplierCompanyId()));

        //查找供应商信息
        List<ExternalSupplierDTO> externalSupplierDTOList = commonQueryRepository.selectSupplier(supplierIds);
        Map<Long, List<ExternalSupplierDTO>> map = externalSupplierDTOList.stream().collect(Collectors.groupingBy(ExternalSupplierDTO::getLinkId));

        rfxQuotationHeaderList.forEach(rfxQuotationHeader -> {
            // Result rows are read separately for each quotation header, by its id, round number
            // and tenant.
            List<RfxResultsDTO> rfxResultsDTOList = hexiRfxQuotationLineRepository.getResults(rfxQuotationHeader.getQuotationHeaderId(), rfxQuotationHeader.getRoundNumber(), rfxQuotationHeader.getTenantId());

            if(CollectionUtils.isNotEmpty(rfxResultsDTOList)){
                rfxResultsDTOList.forEach(rfxResultsDTO -> {
                    // BeanConvertor copies the fields whose names match; the explicit setters that
                    // follow override them or fill the fields it cannot map.
                    SourceResult sourceResult = BeanConvertor.convert(rfxResultsDTO, new SourceResult());
                    // The delivery cycle string becomes plannedDeliveryDate as a number, with null
                    // treated as "0"; "15" gives 15.
                    sourceResult.setPlannedDeliveryDate(Long.valueOf(Optional.ofNullable(rfxResultsDTO.getValidDeliveryCycle()).orElse("0")));
                    sourceResult.setSourceNum(rfxResultsDTO.getRfxNum());
                    sourceResult.setSourceHeaderId(rfxResultsDTO.getRfxHeaderId());
                    sourceResult.setSourceFrom("RFX");
                    sourceResult.setItemNum(rfxResultsDTO.getRfxLineItemNum());
                    sourceResult.setInfoType("0");
                    // A missing price category defaults to STANDARD.
                    sourceResult.setPriceCategory(rfxResultsDTO.getPriceCategory() ==null?"STANDARD":rfxResultsDTO.getPriceCategory());
                    sourceResult.setSourceLineItemId(rfxResultsDTO.getRfxLineItemId());
                    sourceResult.setQuantity(rfxResultsDTO.getAllottedQuantity());
                    sourceResult.setUnitPrice(rfxResultsDTO.getBaseNetPrice());
                    sourceResult.setQuotationExpiryDateFrom(rfxResultsDTO.getValidExpiryDateFrom());
                    sourceResult.setQuotationExpiryDateTo(rfxResultsDTO.getValidExpiryDateTo());
                    sourceResult.setExchangeRate(rfxResultsDTO.getExchangeRate());
                    sourceResult.setQuotationLineId(rfxResultsDTO.getQuotationLineId());
                    sourceResult.setRfxCreatedBy(rfxResultsDTO.getRfxCreatedBy());
                    //定价库标识
                    sourceResult.setPriceLibFlag(BaseConstants.Flag.NO);

                    //按寻源类型设置信息类型
                    if("NORMAL".equals(rfxResultsDTO.getSourceType())){
                        // The source type decides the final info type: NORMAL gives 0, CONSIGN 2,
                        // OUTSOURCE 3, and any other value, null included, clears it.
                        sourceResult.setInfoType("0");
                    } else if("CONSIGN".equals(rfxResultsDTO.getSourceType())){
                        sourceResult.setInfoType("2");
                    } else if("OUTSOURCE".equals(rfxResultsDTO.getSourceType())){
                        sourceResult.setInfoType("3");
                    }else {
                        sourceResult.setInfoType(null);
                    }

                    // The batch price is the valid price times the batch quantity, so 2.5 × 100
                    // gives 250; it is null when either value is missing.
                    if(rfxResultsDTO.getValidQuotationPrice()== null || rfxResultsDTO.getPriceBatchQuantity() ==null){
                        sourceResult.setBatchQuantityPrice(null);
                    }
                    sourceResult.setFinishDate(new Date());
                    if(rfxResultsDTO.getValidQuotationPrice() != null && rfxResultsDTO.getPriceBatchQuantity() != null){
                        sourceResult.setBatchQuantityPrice(rfxResultsDTO.getValidQuotationPrice().multiply(rfxResultsDTO.getPriceBatchQuantity()));
                    }
                    // Supplier id and external system code are filled only when the number of
                    // suppliers linked to the company equals Constants.DefaultFlagValue.FLAG;
                    // otherwise they keep the values copied from the result row.
                    if(CollectionUtils.isNotEmpty(map.get(sourceResult.getSupplierCompanyId())) && Constants.DefaultFlagValue.FLAG.equals(map.get(sourceResult.getSupplierCompanyId()).size())){

                        sourceResult.setSupplierId(map.get(sourceResult.getSupplierCompanyId()).get(0).getSupplierId());
                        sourceResult.setExternalSystemCode(map.get(sourceResult.getSupplierCompanyId()).get(0).getExternalSystemCode());
                    }

                    // Results missing either a supplier id or an item code are marked INCOMPLETED;
                    // all others are UNSYNCHRONIZED.
                    if(null == sourceResult.getSupplierId() || null == sourceResult.getItemCode()){
                        sourceResult.setSyncStatus("INCOMPLETED");
                    }else {
                        sourceResult.setSyncStatus("UNSYNCHRONIZED");
                    }
                    sourceResultList.add(sourceResult);
                });
            }
        });
        // Export system type and ERP supplier data are added to the whole list before the single
        // batch insert.
        sourceResultService.generateExportSystemType(sourceResultList);
        sourceResultService.generateErpSupplierInfo(sourceResultList);
        return sourceResultRepository.batchInsertSelective(sourceResultList);
    }

}
