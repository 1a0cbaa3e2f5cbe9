/*
 * Runs the inquiry (RFX) header workflow: paged queries that decorate repository rows, creation
 * from templates, purchase requests or source projects, and the status machine from NEW through
 * release approval, quotation, opening, scoring, bargaining and price check to FINISHED, plus
 * pause, resume, close and scheduled jobs. Guards read either the stored rfxStatus or the
 * time-derived status from generateRfxStatus, and each transition logs an action record, which
 * resume later reads back. Transactional steps that call other service methods go through self()
 * so the proxy's transaction applies. Price-check submission saves lines before validating them,
 * then picks an approval path that ends in checkApproved generating source results.
 */
package org.elvivan.source.rfx.app.service.impl;

import com.alibaba.fastjson.JSON;

import io.choerodon.core.domain.Page;
import io.choerodon.core.domain.PageInfo;
import io.choerodon.core.exception.CommonException;
import io.choerodon.core.oauth.DetailsHelper;
import io.choerodon.mybatis.pagehelper.PageHelper;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.activiti.rest.service.api.engine.variable.RestVariable;
import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.hzero.boot.file.FileClient;
import org.hzero.boot.platform.code.builder.CodeRuleBuilder;
import org.hzero.boot.platform.lov.handler.LovValueHandle;
import org.hzero.boot.platform.plugin.hr.EmployeeHelper;
import org.hzero.core.base.AopProxy;
import org.hzero.core.base.BaseConstants;
import org.hzero.mybatis.domian.Condition;
import org.hzero.mybatis.util.Sqls;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;
import org.elvivan.source.rfx.api.dto.BargainProcessDTO;
import org.elvivan.source.rfx.api.dto.BatchBargainDTO;
import org.elvivan.source.rfx.api.dto.CheckPriceDTO;
import org.elvivan.source.rfx.api.dto.CheckPriceHeaderDTO;
import org.elvivan.source.rfx.api.dto.ExpertScoreDetailDTO;
import org.elvivan.source.rfx.api.dto.ExpertScoreProgressDTO;
import org.elvivan.source.rfx.api.dto.ExpertScoreSupplierDTO;
import org.elvivan.source.rfx.api.dto.FlowNodeDTO;
import org.elvivan.source.rfx.api.dto.HeaderQueryDTO;
import org.elvivan.source.rfx.api.dto.RfxDTO;
import org.elvivan.source.rfx.api.dto.RfxHeaderDTO;
import org.elvivan.source.rfx.api.dto.RfxItemBargainAssistantDTO;
import org.elvivan.source.rfx.api.dto.RfxLineItemDTO;
import org.elvivan.source.rfx.api.dto.RfxLineSupplierDTO;
import org.elvivan.source.rfx.api.dto.RfxQuotationHistoryDTO;
import org.elvivan.source.rfx.api.dto.RfxQuotationLineDTO;
import org.elvivan.source.rfx.api.dto.RfxSheetDTO;
import org.elvivan.source.rfx.api.dto.RfxSupplierSheetDTO;
import org.elvivan.source.rfx.api.dto.SupplierItemDTO;
import org.elvivan.source.rfx.api.dto.SupplierQuotationPriceDTO;
import org.elvivan.source.rfx.api.dto.ThumbnailParamDTO;
import org.elvivan.source.rfx.app.service.RfxCheckService;
import org.elvivan.source.rfx.app.service.RfxHeaderService;
import org.elvivan.source.rfx.app.service.RfxLineItemService;
import org.elvivan.source.rfx.app.service.RfxLineSupplierService;
import org.elvivan.source.rfx.app.service.RfxMemberService;
import org.elvivan.source.rfx.app.service.RfxQuotationLineService;
import org.elvivan.source.rfx.app.service.SourceMatterConfService;
import org.elvivan.source.rfx.app.service.SourceResultService;
import org.elvivan.source.rfx.app.service.common.SendMessageHandle;
import org.elvivan.source.rfx.domain.entity.RfxAction;
import org.elvivan.source.rfx.domain.entity.RfxHeader;
import org.elvivan.source.rfx.domain.entity.RfxItemSupAssign;
import org.elvivan.source.rfx.domain.entity.RfxLineItem;
import org.elvivan.source.rfx.domain.entity.RfxLineSupplier;
import org.elvivan.source.rfx.domain.entity.RfxQuotationHeader;
import org.elvivan.source.rfx.domain.entity.RfxQuotationLine;
import org.elvivan.source.rfx.domain.entity.SourceMatterConf;
import org.elvivan.source.rfx.domain.entity.SourceResult;
import org.elvivan.source.rfx.domain.repository.CommonQueryRepository;
import org.elvivan.source.rfx.domain.repository.RfxActionRepository;
import org.elvivan.source.rfx.domain.repository.RfxHeaderRepository;
import org.elvivan.source.rfx.domain.repository.RfxItemSupAssignRepository;
import org.elvivan.source.rfx.domain.repository.RfxLineItemRepository;
import org.elvivan.source.rfx.domain.repository.RfxLineSupplierRepository;
import org.elvivan.source.rfx.domain.repository.RfxQuotationHeaderRepository;
import org.elvivan.source.rfx.domain.repository.RfxQuotationLineRepository;
import org.elvivan.source.rfx.domain.repository.SourceResultRepository;
import org.elvivan.source.rfx.domain.service.IFlowNodeDomainService;
import org.elvivan.source.rfx.domain.service.IRfxActionDomainService;
import org.elvivan.source.rfx.domain.service.IRfxHeaderDomainService;
import org.elvivan.source.rfx.domain.service.IRfxLineItemDomainService;
import org.elvivan.source.rfx.domain.service.IRfxLineSupplierDomainService;
import org.elvivan.source.rfx.domain.service.IRfxQuotationDomainService;
import org.elvivan.source.rfx.domain.service.ISourceOpenPasswordDomainService;
import org.elvivan.source.rfx.domain.vo.RfxFullHeader;
import org.elvivan.source.rfx.infra.constant.Constants;
import org.elvivan.source.rfx.infra.util.RfxEventUtil;
import org.elvivan.source.rfx.infra.util.SourceOrderEventSend;
import org.elvivan.source.share.api.dto.PreFullSourceHeaderDTO;
import org.elvivan.source.share.api.dto.PreSourceHeaderDTO;
import org.elvivan.source.share.api.dto.SourceProjectDTO;
import org.elvivan.source.share.app.service.IWorkflowService;
import org.elvivan.source.share.app.service.PrLineService;
import org.elvivan.source.share.app.service.PriceLibraryService;
import org.elvivan.source.share.app.service.RoundHeaderService;
import org.elvivan.source.share.domain.entity.PrequalHeader;
import org.elvivan.source.share.domain.entity.RoundHeader;
import org.elvivan.source.share.domain.entity.SourceProject;
import org.elvivan.source.share.domain.entity.SourceTemplate;
import org.elvivan.source.share.domain.repository.EvaluateExpertRepository;
import org.elvivan.source.share.domain.repository.EvaluateSummaryRepository;
import org.elvivan.source.share.domain.repository.RoundHeaderRepository;
import org.elvivan.source.share.domain.repository.SourceProjectRepository;
import org.elvivan.source.share.domain.repository.SourceTemplateRepository;
import org.elvivan.source.share.domain.service.IEvaluateDomainService;
import org.elvivan.source.share.domain.service.IPrequelDomainService;
import org.elvivan.source.share.domain.vo.PrLineVO;
import org.elvivan.source.share.infra.convertor.CommonConvertor;

/**
 * 询价单头应用服务默认实现
 *
 */
@Service
public class RfxHeaderServiceImpl implements RfxHeaderService, AopProxy<RfxHeaderService> {

    private static final Logger LOGGER = LoggerFactory.getLogger(RfxHeaderServiceImpl.class);

    /**
     * 来源类型：询价
     */
    protected static final String SOURCE_FROM_RFX = "RFX";
    /**
     * 可编辑（未发布）的询价单状态
     */
    protected static final List<String> EDITABLE_STATUS = Arrays.asList("NEW", "RELEASE_REJECTED", "ROUNDED");
    /**
     * 已终结的询价单状态
     */
    protected static final List<String> ENDED_STATUS = Arrays.asList("FINISHED", "CLOSED", "CANCELED");

    @Autowired
    private RfxHeaderRepository rfxHeaderRepository;
    @Autowired
    private RfxLineItemRepository rfxLineItemRepository;
    @Autowired
    private RfxLineSupplierRepository rfxLineSupplierRepository;
    @Autowired
    private RfxQuotationHeaderRepository rfxQuotationHeaderRepository;
    @Autowired
    private RfxQuotationLineRepository rfxQuotationLineRepository;
    @Autowired
    private RfxActionRepository rfxActionRepository;
    @Autowired
    private RfxItemSupAssignRepository rfxItemSupAssignRepository;
    @Autowired
    private CommonQueryRepository commonQueryRepository;
    @Autowired
    private SourceResultRepository sourceResultRepository;
    @Autowired
    private SourceTemplateRepository sourceTemplateRepository;
    @Autowired
    private RoundHeaderRepository roundHeaderRepository;
    @Autowired
    private SourceProjectRepository sourceProjectRepository;
    @Autowired
    private EvaluateExpertRepository evaluateExpertRepository;
    @Autowired
    private EvaluateSummaryRepository evaluateSummaryRepository;
    /**
     * Supplies getRfxHeader, used to load the stored header before nearly every write, and
     * generateRfxStatus, the time-derived status that the supplier, bargaining, re-inquiry and
     * price-check guards test instead of the stored column; it also owns the line, supplier and
     * date initialisation steps called during save and release.
     */
    @Autowired
    private IRfxHeaderDomainService rfxHeaderDomainService;
    @Autowired
    private IRfxActionDomainService rfxActionDomainService;
    @Autowired
    private IRfxLineItemDomainService rfxLineItemDomainService;
    @Autowired
    private IRfxLineSupplierDomainService rfxLineSupplierDomainService;
    @Autowired
    private IRfxQuotationDomainService rfxQuotationDomainService;
    @Autowired
    private IFlowNodeDomainService flowNodeDomainService;
    @Autowired
    private ISourceOpenPasswordDomainService sourceOpenPasswordDomainService;
    @Autowired
    private IPrequelDomainService prequelDomainService;
    @Autowired
    private IEvaluateDomainService evaluateDomainService;
    /**
     * Adds per-user permission information to listed headers and creates the initial sourcing
     * members when saveOrUpdateHeader first inserts a header.
     */
    @Autowired
    private RfxMemberService rfxMemberService;
    @Autowired
    private RfxLineItemService rfxLineItemService;
    @Autowired
    private RfxLineSupplierService rfxLineSupplierService;
    @Autowired
    private RfxQuotationLineService rfxQuotationLineService;
    @Autowired
    private RfxCheckService rfxCheckService;
    @Autowired
    private SourceResultService sourceResultService;
    @Autowired
    private SourceMatterConfService sourceMatterConfService;
    @Autowired
    private PriceLibraryService priceLibraryService;
    @Autowired
    private RoundHeaderService roundHeaderService;
    @Autowired
    private PrLineService prLineService;
    @Autowired
    private IWorkflowService workflowService;
    @Autowired
    private SendMessageHandle sendMessageHandle;
    @Autowired
    private RfxEventUtil rfxEventUtil;
    @Autowired
    private SourceOrderEventSend sourceOrderEventSend;
    /**
     * Produces the header number from the code rule SSRC.RFX_NUM, called only on the insert branch
     * of saveOrUpdateHeader, so an update never renumbers a header.
     */
    @Autowired
    private CodeRuleBuilder codeRuleBuilder;
    @Autowired
    private LovValueHandle lovValueHandle;
    /**
     * Receives the bargain-assistant workbook bytes in bargainAssistantExport; whatever uploadFile
     * returns is handed back to the caller unchanged.
     */
    @Autowired
    private FileClient fileClient;

    //
    // 查询
    // ------------------------------------------------------------------------------

    @Override
    public Page<RfxHeaderDTO> listRfxHeader(PageRequest pageRequest, Long tenantId, HeaderQueryDTO headerQueryDTO) {
        // The caller's query object is mutated with the path tenant, so any tenant it carried is
        // overwritten. Each row on the returned page is decorated individually with header
        // properties and evaluation data, then permissions are resolved for the whole page content
        // in one call, so only the current page is processed, never the full result set.
        headerQueryDTO.setTenantId(tenantId);
        Page<RfxHeaderDTO> page = rfxHeaderRepository.listRfxHeader(pageRequest, headerQueryDTO);
        page.getContent().forEach(rfxHeaderDTO -> {
            rfxHeaderDTO.setHeaderProperties();
            rfxHeaderDTO.initEvaluation(evaluateDomainService);
        });
        rfxMemberService.handleRfxHeaderPermission(page.getContent());
        return page;
    }

    @Override
    public Page<RfxHeaderDTO> listAllRfxHeader(PageRequest pageRequest, Long organizationId, HeaderQueryDTO headerQueryDTO) {
        // Sets the all-select flag on the caller's query object and reuses listRfxHeader through
        // this, so decoration and permission handling are identical and only the repository filter
        // differs.
        headerQueryDTO.setAllSelectFlag(BaseConstants.Flag.YES);
        return this.listRfxHeader(pageRequest, organizationId, headerQueryDTO);
    }

    @Override
    public Page<RfxHeaderDTO> listOffLineRfxHeader(PageRequest pageRequest, Long tenantId, HeaderQueryDTO headerQueryDTO) {
        // Offline headers get only the per-row header properties; unlike listRfxHeader, no
        // evaluation data or permission flags are added.
        headerQueryDTO.setTenantId(tenantId);
        Page<RfxHeaderDTO> page = rfxHeaderRepository.listOffLineRfxHeader(pageRequest, headerQueryDTO);
        page.getContent().forEach(RfxHeaderDTO::setHeaderProperties);
        return page;
    }

    @Override
    public RfxHeaderDTO selectRfxHeaderById(Long rfxHeaderId) {
        // Returns the raw repository row; unlike selectOneRfxHeader it adds no evaluation data and
        // no permission flags.
        return rfxHeaderRepository.selectOneRfxHeader(new HeaderQueryDTO(rfxHeaderId));
    }

    @Override
    public RfxHeaderDTO selectOneRfxHeader(HeaderQueryDTO headerQueryDTO) {
        // The row is decorated with evaluation data and then wrapped in a one-element list so the
        // same permission routine used for pages can mark it.
        RfxHeaderDTO rfxHeaderDTO = rfxHeaderRepository.selectOneRfxHeader(headerQueryDTO);
        rfxHeaderDTO.initEvaluation(evaluateDomainService);
        rfxMemberService.handleRfxHeaderPermission(Collections.singletonList(rfxHeaderDTO));
        return rfxHeaderDTO;
    }

    @Override
    public RfxHeader selectSimpleRfxHeaderById(Long rfxHeaderId) {
        return rfxHeaderRepository.selectSimpleRfxHeaderById(rfxHeaderId);
    }

    @Override
    public String generateRfxStatus(Long rfxHeaderId) {
        // Thin delegate exposed so other methods can call it through self(); guards such as
        // checkPriceSave and checkPriceSubmit compare against this computed status rather than the
        // stored column.
        return rfxHeaderDomainService.generateRfxStatus(rfxHeaderId);
    }

    @Override
    public List<RfxLineSupplierDTO> selectQuotationFeedback(Long tenantId, Long rfxHeaderId) {
        // The query object carries only tenant and header; the third constructor argument is left
        // null, so feedback rows for every supplier of the header come back.
        return rfxLineSupplierRepository.selectQuotationFeedback(new RfxLineSupplier(tenantId, rfxHeaderId, null));
    }

    @Override
    public Page<RfxLineSupplierDTO> selectQuotationDetail(Long tenantId, Long rfxHeaderId, PageRequest pageRequest) {
        // doPageAndSort applies the page request to the query run inside the lambda, so paging and
        // sorting happen in SQL rather than on a loaded list.
        return PageHelper.doPageAndSort(pageRequest, () -> rfxQuotationHeaderRepository.selectQuotationDetail(tenantId, rfxHeaderId));
    }

    @Override
    public Page<RfxLineItemDTO> listRfxLineItem(PageRequest pageRequest, Long tenantId, Long rfxHeaderId, RfxLineItem rfxLineItem) {
        // Tenant and header are forced onto the caller's filter object, so values the caller
        // placed in those fields are ignored.
        rfxLineItem.setTenantId(tenantId);
        rfxLineItem.setRfxHeaderId(rfxHeaderId);
        return rfxLineItemRepository.listRfxLineItem(pageRequest, rfxLineItem);
    }

    @Override
    public Page<RfxLineItemDTO> listSupplierRfxItems(PageRequest pageRequest, Long tenantId, Long rfxHeaderId, RfxLineItem rfxLineItem) {
        // The header is loaded only to copy its source method into the filter, letting the
        // repository query distinguish invite from open sourcing; the supplier tenant comes from
        // the logged-in user's organization, not from the tenantId argument.
        RfxHeader rfxHeader = rfxHeaderDomainService.getRfxHeader(rfxHeaderId);
        rfxLineItem.setTenantId(tenantId);
        rfxLineItem.setRfxHeaderId(rfxHeaderId);
        rfxLineItem.setSourceMethod(rfxHeader.getSourceMethod());
        // 供应商只能看到本组织被邀请/参与的物料行
        rfxLineItem.setSupplierTenantId(DetailsHelper.getUserDetails().getOrganizationId());
        return rfxLineItemRepository.supplierRfxLineItems(pageRequest, rfxLineItem);
    }

    @Override
    public Page<RfxLineSupplierDTO> listRfxLineSupplier(PageRequest pageRequest, Long tenantId, Long rfxHeaderId, Integer invitePriceFlag) {
        RfxLineSupplier rfxLineSupplier = new RfxLineSupplier(tenantId, rfxHeaderId, null);
        // The invitePriceFlag argument is stored as the append flag of the filter; a null value is
        // passed through and leaves that filter unset.
        rfxLineSupplier.setAppendFlag(invitePriceFlag);
        return rfxLineSupplierRepository.listRfxLineSupplier(pageRequest, rfxLineSupplier);
    }

    @Override
    public Page<RfxLineSupplierDTO> listRfxBargainSuppliers(PageRequest pageRequest, Long tenantId, Long rfxHeaderId) {
        Page<RfxLineSupplierDTO> page = rfxLineSupplierRepository.listRfxBargainSuppliers(pageRequest, new RfxLineSupplier(tenantId, rfxHeaderId, null));
        // Each bargain-supplier row on the page is completed by initBargainSuppliers after paging,
        // so only rows of the current page are touched.
        page.getContent().forEach(RfxLineSupplierDTO::initBargainSuppliers);
        return page;
    }

    @Override
    public Page<RfxLineSupplierDTO> listRfxCheckSuppliers(PageRequest pageRequest, Long tenantId, Long rfxHeaderId) {
        return rfxLineSupplierRepository.listRfxCheckSuppliers(pageRequest, new RfxLineSupplier(tenantId, rfxHeaderId, null));
    }

    @Override
    public Page<RfxQuotationLineDTO> detailBargain(Long tenantId, RfxQuotationLine quotationLine, PageRequest pageRequest) {
        quotationLine.setTenantId(tenantId);
        return rfxQuotationLineService.selectAllQuotationByRfxHeader(quotationLine, pageRequest);
    }

    @Override
    public Page<RfxQuotationLineDTO> selectInquiryDetail(PageRequest pageRequest, Long tenantId, RfxQuotationLine rfxQuotationLine) {
        rfxQuotationLine.setTenantId(tenantId);
        return rfxQuotationLineService.selectQuotationDetail(rfxQuotationLine, pageRequest);
    }

    @Override
    public Page<RfxQuotationLineDTO> selectOffLineInquiryDetail(PageRequest pageRequest, Long tenantId, Long rfxHeaderId) {
        return rfxQuotationLineService.selectOffLineQuotationDetail(tenantId, rfxHeaderId, pageRequest);
    }

    @Override
    public List<ThumbnailParamDTO> listThumbnail(Long tenantId, ThumbnailParamDTO thumbnailParamDTO) {
        thumbnailParamDTO.setTenantId(tenantId);
        return rfxQuotationLineRepository.listThumbnail(thumbnailParamDTO);
    }

    @Override
    public Page<RfxDTO> batchListRfx(PageRequest pageRequest, RfxDTO rfxDto, Long tenantId) {
        // The supplier tenant is set before paging starts so the paged SQL filters on it; statuses
        // are then adjusted from quotation lines for the returned page only.
        this.initSupplierQuery(rfxDto, tenantId);
        Page<RfxDTO> page = PageHelper.doPageAndSort(pageRequest, () -> rfxHeaderRepository.batchListRfx(rfxDto));
        rfxQuotationDomainService.handleStatusByQuotationLine(page.getContent());
        return page;
    }

    @Override
    public Page<RfxDTO> listAllRfx(PageRequest pageRequest, RfxDTO rfxDto, Long tenantId) {
        // Same sequence as batchListRfx, but over the repository's listAll query;
        // supplierOutRfxSheet builds its export from this method.
        this.initSupplierQuery(rfxDto, tenantId);
        Page<RfxDTO> page = PageHelper.doPageAndSort(pageRequest, () -> rfxHeaderRepository.listAll(rfxDto));
        rfxQuotationDomainService.handleStatusByQuotationLine(page.getContent());
        return page;
    }

    /**
     * 供应商侧查询：路径上的组织即供应商租户
     */
    private void initSupplierQuery(RfxDTO rfxDto, Long tenantId) {
        rfxDto.setSupplierTenantId(tenantId);
    }

    @Override
    public RfxHeaderDTO selectSupplierRfxHeader(Long tenantId, Long rfxHeaderId, Long quotationHeaderId) {
        // The loaded header is reused as a parameter carrier: the quotation header id and supplier
        // tenant are set on it before it is passed to the supplier-side query; a missing result
        // fails the assertion with header.not.presence.
        RfxHeader rfxHeader = rfxHeaderDomainService.getRfxHeader(rfxHeaderId);
        rfxHeader.setQuotationHeaderId(quotationHeaderId);
        rfxHeader.setSupplierCompanyTenantId(tenantId);
        RfxHeaderDTO rfxHeaderDTO = rfxHeaderRepository.selectSupplierRfxHeader(rfxHeader);
        Assert.notNull(rfxHeaderDTO, "header.not.presence");
        rfxHeaderDTO.setHeaderProperties();
        return rfxHeaderDTO;
    }

    @Override
    public Page<RfxHeaderDTO> controlList(Long organizationId, RfxHeader rfxHeader, PageRequest pageRequest) {
        // Control-center listing; each row gets header properties, with no evaluation or
        // permission decoration.
        Page<RfxHeaderDTO> page = rfxHeaderRepository.listControlRfxHeader(organizationId, rfxHeader, pageRequest);
        page.getContent().forEach(RfxHeaderDTO::setHeaderProperties);
        return page;
    }

    @Override
    public List<RfxLineItem> selectControlItems(Long tenantId, Long rfxHeaderId, Long rfxLineSupplierId) {
        // All lines of the header are loaded first; without a supplier id they are returned
        // unfiltered.
        List<RfxLineItem> rfxLineItems = rfxLineItemRepository.select(new RfxLineItem(tenantId, rfxHeaderId));
        if (rfxLineSupplierId != null) {
            // 指定供应商时只返回已分配给该供应商的物料行
            RfxItemSupAssign query = new RfxItemSupAssign();
            query.setRfxHeaderId(rfxHeaderId);
            query.setRfxLineSupplierId(rfxLineSupplierId);
            // Only assignments with invite flag YES count, so an assignment row whose flag is
            // anything else hides that line from the supplier.
            Set<Long> assignedItemIds = rfxItemSupAssignRepository.select(query).stream()
                    .filter(assign -> BaseConstants.Flag.YES.equals(assign.getInviteFlag()))
                    .map(RfxItemSupAssign::getRfxLineItemId).collect(Collectors.toSet());
            rfxLineItems = rfxLineItems.stream().filter(item -> assignedItemIds.contains(item.getRfxLineItemId())).collect(Collectors.toList());
        }
        // Sorting by line number puts null numbers last: lines numbered 3, null and 1 come back as
        // 1, 3, null. The sort mutates the list that is returned.
        rfxLineItems.sort(Comparator.comparing(RfxLineItem::getRfxLineItemNum, Comparator.nullsLast(Long::compareTo)));
        return rfxLineItems;
    }

    /**
     * 按新模板预览询价单头；参数顺序与调用方（RfxHeaderController）一致：询价单头ID、模板ID
     */
    @Override
    public RfxHeaderDTO selectRfxHeaderChangeTemplate(Long rfxHeaderId, Long templateId) {
        // Preview only: changeTemplate is applied to the loaded DTO in memory and nothing is
        // written back, so the stored header keeps its template until it is saved.
        RfxHeaderDTO rfxHeaderDTO = rfxHeaderRepository.selectOneRfxHeader(new HeaderQueryDTO(rfxHeaderId));
        SourceTemplate sourceTemplate = sourceTemplateRepository.selectByPrimaryKey(templateId);
        Assert.notNull(sourceTemplate, "error.source_template_id_not_found");
        rfxHeaderDTO.changeTemplate(sourceTemplate);
        return rfxHeaderDTO;
    }

    //
    // 创建、保存
    // ------------------------------------------------------------------------------

    @Override
    @Transactional(rollbackFor = Exception.class)
    public RfxHeader saveOrUpdateHeader(RfxHeader request) {
        // A null header id selects the create branch; any other value is treated as an update of
        // an existing header.
        if (request.getRfxHeaderId() == null) {
            SourceTemplate sourceTemplate = sourceTemplateRepository.selectByPrimaryKey(request.getTemplateId());
            Assert.notNull(sourceTemplate, "error.source_template_id_not_found");
            // Template rules fill blanks on the request before the number and fixed initial values
            // are assigned, so those fixed values below always win over anything the caller sent.
            this.initHeaderBySourceTemplate(request, sourceTemplate);
            request.setRfxNum(codeRuleBuilder.generateCode("SSRC.RFX_NUM", null));
            // A new header always starts as NEW, round 1, version 1 and not closed, whatever the
            // caller supplied in these fields.
            request.setRfxStatus("NEW");
            request.setRoundNumber(1L);
            request.setVersionNumber(1L);
            request.setClosedFlag(BaseConstants.Flag.NO);
            // When no creating unit is given, the header's own unit is recorded as the creating
            // unit.
            if (request.getCreatedUnitId() == null) {
                request.setCreatedUnitId(request.getUnitId());
            }
            // The matter-required flag is taken from the tenant/company matter configuration only
            // when one exists; otherwise the request's own value stays.
            SourceMatterConf sourceMatterConf = sourceMatterConfService.getMatterRequireAndDetail(request.getTenantId(), request.getCompanyId());
            if (sourceMatterConf != null) {
                request.setMatterRequireFlag(sourceMatterConf.getRfxRequireFlag());
            }
            // The steps after the insert read request.getRfxHeaderId() for the prequalification
            // header, members and action record, so they must stay after this insert.
            rfxHeaderRepository.insertSelective(request);
            // 资格预审头与寻源小组随单据一同创建
            prequelDomainService.insertOneByCreateRfxOrBidHeader(sourceTemplate,
                    new PrequalHeader(request.getRfxHeaderId(), request.getTenantId(), SOURCE_FROM_RFX));
            rfxMemberService.initRfxMember(request);
            // Creation is logged as a CREATE action and then announced twice: once as a statistics
            // event with STATISTICAL_NEW_STATUS and once as the generic create event.
            rfxActionDomainService.insertAction(request, "CREATE", null);
            sourceOrderEventSend.sourceOrderEventSend(request, "STATISTICAL_NEW_STATUS");
            rfxEventUtil.eventSend(RfxEventUtil.EventCode.SSRC_RFX_CREATE, RfxEventUtil.Action.CREATE, request);
        } else {
            // Updates are allowed only while the stored status is NEW, RELEASE_REJECTED or
            // ROUNDED; anything else fails with error.operate_status.
            RfxHeader rfxHeaderDB = rfxHeaderDomainService.getRfxHeader(request.getRfxHeaderId());
            if (!EDITABLE_STATUS.contains(rfxHeaderDB.getRfxStatus())) {
                throw new CommonException("error.operate_status");
            }
            // Status, round and version are copied from the stored row so a save can never move
            // the header through the status machine or reset its round; a null template id keeps
            // the stored template.
            request.setRfxStatus(rfxHeaderDB.getRfxStatus());
            request.setRoundNumber(rfxHeaderDB.getRoundNumber());
            request.setVersionNumber(rfxHeaderDB.getVersionNumber());
            if (request.getTemplateId() == null) {
                request.setTemplateId(rfxHeaderDB.getTemplateId());
            }
            rfxHeaderRepository.updateRfxHeader(request);
        }
        // The same request object is returned, now carrying the generated id, number and defaults
        // on create.
        return request;
    }

    /**
     * 新建单据时以寻源模板补齐头上未填写的规则
     */
    protected void initHeaderBySourceTemplate(RfxHeader rfxHeader, SourceTemplate sourceTemplate) {
        // defaultIfBlank keeps any non-blank caller value and takes the template's otherwise: a
        // sourceMethod of INVITE stays, while an empty or whitespace value becomes the template's
        // method.
        rfxHeader.setSourceCategory(StringUtils.defaultIfBlank(rfxHeader.getSourceCategory(), sourceTemplate.getSourceCategory()));
        rfxHeader.setSourceMethod(StringUtils.defaultIfBlank(rfxHeader.getSourceMethod(), sourceTemplate.getSourceMethod()));
        rfxHeader.setSourceType(StringUtils.defaultIfBlank(rfxHeader.getSourceType(), sourceTemplate.getSourceType()));
        rfxHeader.setPriceCategory(StringUtils.defaultIfBlank(rfxHeader.getPriceCategory(), sourceTemplate.getPriceCategory()));
        rfxHeader.setAuctionRule(StringUtils.defaultIfBlank(rfxHeader.getAuctionRule(), sourceTemplate.getAuctionRule()));
        rfxHeader.setQuotationType(StringUtils.defaultIfBlank(rfxHeader.getQuotationType(), sourceTemplate.getQuotationType()));
        rfxHeader.setQuotationScope(StringUtils.defaultIfBlank(rfxHeader.getQuotationScope(), sourceTemplate.getQuotationScope()));
        rfxHeader.setQuotationOrderType(StringUtils.defaultIfBlank(rfxHeader.getQuotationOrderType(), sourceTemplate.getQuotationOrderType()));
        rfxHeader.setSourceStage(StringUtils.defaultIfBlank(rfxHeader.getSourceStage(), sourceTemplate.getSourceStage()));
        rfxHeader.setBargainRule(StringUtils.defaultIfBlank(rfxHeader.getBargainRule(), sourceTemplate.getBargainRule()));
        // The three flags below are filled only when null, so an explicit NO from the caller is
        // kept.
        if (rfxHeader.getBargainOfflineFlag() == null) {
            rfxHeader.setBargainOfflineFlag(sourceTemplate.getBargainOfflineFlag());
        }
        if (rfxHeader.getAutoDeferFlag() == null) {
            rfxHeader.setAutoDeferFlag(sourceTemplate.getAutoDeferFlag());
        }
        if (rfxHeader.getTaxIncludedFlag() == null) {
            rfxHeader.setTaxIncludedFlag(sourceTemplate.getTaxIncludedFlag());
        }
        // Multi-currency, payment-term flag and matter detail are copied from the template
        // unconditionally, replacing whatever the caller sent.
        rfxHeader.setMultiCurrencyFlag(sourceTemplate.getMultiCurrencyFlag());
        rfxHeader.setPaymentTermFlag(sourceTemplate.getPaymentTermFlag());
        rfxHeader.setMatterDetail(sourceTemplate.getMatterDetail());
        rfxHeader.setBargainStatus("INITIATE");
        // When the template requires pretrial, the current user becomes the pretrial user and
        // pretrial starts at NO_TRIAL.
        if (BaseConstants.Flag.YES.equals(sourceTemplate.getPretrialFlag())) {
            rfxHeader.setPretrialUserId(DetailsHelper.getUserDetails().getUserId());
            rfxHeader.setPretrialStatus("NO_TRIAL");
        }
        // Rank rule and quotation dates come last because they read the source category and method
        // filled in above.
        rfxHeader.initRankRule(sourceTemplate);
        rfxEventUtil.handleRfxDate(rfxHeader, sourceTemplate);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public RfxFullHeader saveOrUpdateFullHeader(RfxFullHeader rfxFullHeader) {
        // The full save needs a header; a missing tenant is filled from the logged-in user's
        // tenant.
        RfxHeader rfxHeader = rfxFullHeader.getRfxHeader();
        Assert.notNull(rfxHeader, "header.not.presence");
        if (rfxHeader.getTenantId() == null) {
            rfxHeader.setTenantId(DetailsHelper.getUserDetails().getTenantId());
        }
        // The template is looked up from the incoming templateId before saveOrUpdateHeader could
        // copy the stored one, so the incoming header must carry a template id that resolves.
        SourceTemplate sourceTemplate = sourceTemplateRepository.selectByPrimaryKey(rfxHeader.getTemplateId());
        Assert.notNull(sourceTemplate, "error.source_template_id_not_found");
        rfxHeaderDomainService.validRfxHeaderBeforeSave(rfxHeader, sourceTemplate);
        // Called through self() so the header's transaction settings apply; it also assigns the id
        // that the prequalification header and line processing below need.
        self().saveOrUpdateHeader(rfxHeader);
        PrequalHeader prequalHeader = rfxFullHeader.getPrequalHeader();
        // Prequalification data is optional; when present it is bound to this header and updated
        // with the header's quotation start date.
        if (prequalHeader != null) {
            prequalHeader.preData(rfxHeader.getTenantId(), rfxHeader.getRfxHeaderId(), SOURCE_FROM_RFX);
            prequelDomainService.updatePrequelHeader(sourceTemplate, rfxHeader.getQuotationStartDate(), prequalHeader);
        }
        // The processed line and supplier lists replace the input lists on the returned object, so
        // callers see saved ids.
        rfxFullHeader.setRfxLineItemList(rfxHeaderDomainService.processRfxLineItem(rfxHeader, rfxFullHeader.getRfxLineItemList()));
        rfxFullHeader.setRfxLineSupplierList(rfxHeaderDomainService.processRfxLineSupplier(rfxHeader, rfxFullHeader.getRfxLineSupplierList()));
        return rfxFullHeader;
    }

    /**
     * 询价单更换公司；参数与调用方（RfxHeaderController）一致：新公司ID与公司名称
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public RfxHeader changeCompany(Long organizationId, Long rfxHeaderId, Long companyId, String companyName) {
        // Company changes are allowed only in editable statuses; passing the current company id
        // returns the header without touching lines or suppliers.
        RfxHeader rfxHeader = rfxHeaderDomainService.getRfxHeader(rfxHeaderId);
        if (!EDITABLE_STATUS.contains(rfxHeader.getRfxStatus())) {
            throw new CommonException("error.operate_status");
        }
        if (Objects.equals(rfxHeader.getCompanyId(), companyId)) {
            return rfxHeader;
        }
        rfxHeader.setCompanyId(companyId);
        rfxHeader.setCompanyName(companyName);
        // Only the company id and name columns are written, leaving other header fields as stored.
        rfxHeaderRepository.updateOptional(rfxHeader, RfxHeader.FIELD_COMPANY_ID, RfxHeader.FIELD_COMPANY_NAME);
        // 更换公司后物料行、供应商及其分配关系一并清空，占用的申请行释放
        List<RfxLineItem> rfxLineItems = rfxLineItemRepository.select(new RfxLineItem(organizationId, rfxHeaderId));
        // Requisition lines are released before the items are deleted because the release needs
        // the item rows; suppliers and their item assignments are then removed by header id.
        if (CollectionUtils.isNotEmpty(rfxLineItems)) {
            rfxLineItemDomainService.batchReleasePrLines(rfxHeader, rfxLineItems);
            rfxLineItemRepository.batchDeleteByPrimaryKey(rfxLineItems);
        }
        rfxLineSupplierRepository.deleteSupplierByHeaderId(rfxHeaderId);
        rfxItemSupAssignRepository.deleteItemSupAssignByHeaderId(rfxHeaderId);
        // The header is re-read so the caller gets the stored row after the update.
        return rfxHeaderRepository.selectByPrimaryKey(rfxHeaderId);
    }

    @Override
    public void validItemCodeRepetition(Long tenantId, List<RfxLineItem> rfxLineItems) {
        // A null or empty list passes without any validation.
        if (CollectionUtils.isNotEmpty(rfxLineItems)) {
            rfxLineItemDomainService.validCodeRepeat(rfxLineItems);
        }
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public PreSourceHeaderDTO createRfxHeaderFromPurchase(Long tenantId, PreFullSourceHeaderDTO purchaseRequestDTO) {
        // The template id is checked before the requisition lines are processed, so a missing id
        // fails before any work.
        Assert.notNull(purchaseRequestDTO.getTemplateId(), "error.source_template_id_not_found");
        PreSourceHeaderDTO preSourceHeaderDTO = prLineService.initPurchase(tenantId, purchaseRequestDTO);
        // When requisition lines disagree on company or currency, the prepared DTO with its
        // inconsistency flags is returned and no header is created.
        if (BaseConstants.Flag.YES.equals(preSourceHeaderDTO.getCompanyInconsistentFlag())
                || BaseConstants.Flag.YES.equals(preSourceHeaderDTO.getCurrencyInconsistentFlag())) {
            return preSourceHeaderDTO;
        }
        SourceTemplate sourceTemplate = sourceTemplateRepository.selectByPrimaryKey(purchaseRequestDTO.getTemplateId());
        Assert.notNull(sourceTemplate, "error.source_template_id_not_found");
        // 以第一条申请行作为单据头的公司、业务实体、采购组织等来源
        PrLineVO prLineVO = purchaseRequestDTO.getPrLineList().get(0);
        RfxHeader rfxHeader = new RfxHeader();
        rfxHeader.setTenantId(tenantId);
        rfxHeader.setTemplateId(sourceTemplate.getTemplateId());
        rfxHeader.setCompanyId(prLineVO.getCompanyId());
        rfxHeader.setCompanyName(prLineVO.getCompanyName());
        // Purchase organization, purchaser and unit come from values initPurchase calculated
        // across the lines, not from the first line.
        rfxHeader.setPurOrganizationId(preSourceHeaderDTO.getCalPurchaseOrgId());
        rfxHeader.setPurchaserId(preSourceHeaderDTO.getCalPurchaseAgentId());
        rfxHeader.setUnitId(preSourceHeaderDTO.getCalUnitId());
        // The currency is set from the first line only when the merge-currency flag is YES;
        // otherwise it stays null.
        rfxHeader.setCurrencyCode(BaseConstants.Flag.YES.equals(preSourceHeaderDTO.getMergeCurrencyFlag()) ? prLineVO.getCurrencyCode() : null);
        rfxHeader.setSourceFrom("PR");
        // A new header with a null id takes the create branch, which fills template defaults,
        // number and NEW status.
        self().saveOrUpdateHeader(rfxHeader);
        // 生成行项目，并占用申请行
        rfxHeader.setSourceTemplate(sourceTemplate);
        List<RfxLineItem> rfxLineItems = rfxHeaderDomainService.createRfxLineItem(rfxHeader, tenantId, purchaseRequestDTO.getPrLineList());
        // Lines are created first and then their requisition lines are marked as held, so the hold
        // refers to rows that already exist.
        rfxLineItemDomainService.batchHoldPrLines(rfxHeader, rfxLineItems);
        preSourceHeaderDTO.setRfxHeader(rfxHeader);
        return preSourceHeaderDTO;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public RfxHeader createBidHeaderFromProject(Long tenantId, SourceProjectDTO sourceProjectDTO) {
        // The project must exist and not yet be referenced; a second call for the same project
        // fails with error.operate_status.
        SourceProject sourceProject = sourceProjectRepository.selectByPrimaryKey(sourceProjectDTO.getSourceProjectId());
        if (sourceProject == null) {
            throw new CommonException("error.data_not_exists");
        }
        if (BaseConstants.Flag.YES.equals(sourceProject.getReferenceFlag())) {
            throw new CommonException("error.operate_status");
        }
        RfxHeader rfxHeader = new RfxHeader();
        rfxHeader.setTenantId(tenantId);
        rfxHeader.setTemplateId(sourceProjectDTO.getTemplateId());
        rfxHeader.setRfxTitle(sourceProjectDTO.getSourceProjectName());
        rfxHeader.setCompanyId(sourceProjectDTO.getCompanyId());
        rfxHeader.setCompanyName(sourceProjectDTO.getCompanyName());
        rfxHeader.setSourceCategory(sourceProjectDTO.getSourceCategory());
        rfxHeader.setSourceMethod(sourceProjectDTO.getSourceMethod());
        rfxHeader.setBudgetAmount(sourceProjectDTO.getBudgetAmount());
        rfxHeader.setUnitId(sourceProjectDTO.getUnitId());
        rfxHeader.setSourceFrom("PROJECT");
        // The saved header is the same object, now holding the generated id and number used by the
        // line, supplier and project updates below.
        RfxHeader savedHeader = self().saveOrUpdateHeader(rfxHeader);
        // The template is re-read from the saved header's template id and attached to the project
        // DTO for the line and supplier creation calls.
        sourceProjectDTO.setSourceTemplate(sourceTemplateRepository.selectByPrimaryKey(savedHeader.getTemplateId()));
        rfxLineItemService.createLineItemFromProject(tenantId, savedHeader, sourceProjectDTO);
        rfxLineSupplierService.createLineSupplierFromProject(tenantId, savedHeader, sourceProjectDTO);
        // 标记寻源项目已生成寻源单据
        sourceProject.setReferenceFlag(BaseConstants.Flag.YES);
        sourceProject.setSourceHeaderId(savedHeader.getRfxHeaderId());
        sourceProject.setSourceHeaderNum(savedHeader.getRfxNum());
        // Only the three reference columns are written; since the method is transactional, a
        // failure while creating lines or suppliers rolls back the header insert as well.
        sourceProjectRepository.updateOptional(sourceProject, "referenceFlag", "sourceHeaderId", "sourceHeaderNum");
        return savedHeader;
    }

    //
    // 发布及发布审批
    // ------------------------------------------------------------------------------

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void releaseRfx(Long tenantId, RfxFullHeader rfxFullHeader) {
        RfxHeader rfxHeader = rfxFullHeader.getRfxHeader();
        Assert.notNull(rfxHeader, "header.not.presence");
        rfxHeader.setTenantId(tenantId);
        // Only an existing header is status-checked; a header without an id is created by the full
        // save below.
        if (rfxHeader.getRfxHeaderId() != null) {
            RfxHeader rfxHeaderDB = rfxHeaderDomainService.getRfxHeader(rfxHeader.getRfxHeaderId());
            if (!EDITABLE_STATUS.contains(rfxHeaderDB.getRfxStatus())) {
                throw new CommonException("error.operate_status");
            }
        }
        SourceTemplate sourceTemplate = sourceTemplateRepository.selectByPrimaryKey(rfxHeader.getTemplateId());
        Assert.notNull(sourceTemplate, "error.source_template_id_not_found");
        PrequalHeader prequalHeader = rfxFullHeader.getPrequalHeader();
        // Prequalification data is checked before anything is saved, so an invalid
        // prequalification stops release with nothing written.
        if (prequalHeader != null) {
            prequalHeader.preData(tenantId, rfxHeader.getRfxHeaderId(), SOURCE_FROM_RFX);
            prequelDomainService.checkPrequalHeader(sourceTemplate, prequalHeader);
        }
        // 先整单保存，再校验物料与供应商的分配关系
        self().saveOrUpdateFullHeader(rfxFullHeader);
        // Release requires at least one saved line; with none it fails with error.not_null.
        if (CollectionUtils.isEmpty(rfxLineItemRepository.select(new RfxLineItem(tenantId, rfxHeader.getRfxHeaderId())))) {
            throw new CommonException("error.not_null");
        }
        // 按库中已保存的供应商校验分配关系（邀请寻源至少邀请一家供应商）
        List<RfxLineSupplier> savedSuppliers = rfxLineSupplierRepository.select(new RfxLineSupplier(tenantId, rfxHeader.getRfxHeaderId(), null));
        // Invite sourcing needs at least one saved supplier; open sourcing may be released with
        // none.
        if ("INVITE".equals(rfxHeader.getSourceMethod()) && CollectionUtils.isEmpty(savedSuppliers)) {
            throw new CommonException("error.supplier_num_is_not_null");
        }
        // The persisted suppliers replace the incoming list so the assignment check sees exactly
        // what is stored.
        rfxFullHeader.setRfxLineSupplierList(savedSuppliers);
        rfxHeaderDomainService.removeOrValidRfxItemSupAssign(rfxFullHeader);
        sourceOrderEventSend.checkSendRfxInQualification(rfxHeader, sourceTemplate);
        // Called through self() so the approval step joins this transaction; a failure there rolls
        // back the whole release including the save.
        self().chooseReleaseApproveType(tenantId, rfxHeader.getRfxHeaderId(), sourceTemplate);
    }

    /**
     * 按模板的发布审批方式处理：工作流审批、外部审批，或无需审批直接发布
     *
     * @param tenantId       租户ID
     * @param rfxHeaderId    询价单头ID
     * @param sourceTemplate 模板信息
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void chooseReleaseApproveType(Long tenantId, Long rfxHeaderId, SourceTemplate sourceTemplate) {
        // WFL starts a workflow, EXT or EXTERNAL waits for an external callback, and any other
        // value, including null, releases at once through rfxApproval with resultType YES.
        String releaseApproveType = sourceTemplate.getReleaseApproveType();
        if ("WFL".equals(releaseApproveType)) {
            self().rfxReleaseApproveWFL(tenantId, rfxHeaderId);
        } else if ("EXT".equals(releaseApproveType) || "EXTERNAL".equals(releaseApproveType)) {
            self().rfxReleaseExternalApprove(tenantId, rfxHeaderId);
        } else {
            self().rfxApproval(tenantId, rfxHeaderId, BaseConstants.Flag.YES);
        }
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void rfxReleaseApproveWFL(Long tenantId, Long rfxHeaderId) {
        // The header enters RELEASE_APPROVING before the workflow starts; the workflow receives
        // tenant, header id, number and title as string variables, uses the header id as business
        // key, and starts under the current user's employee number.
        RfxHeader rfxHeader = this.updateStatusWithAction(rfxHeaderId, "RELEASE_APPROVING", "RELEASE_APPROVING", null);
        List<RestVariable> variables = new ArrayList<>();
        variables.add(this.restVariable("tenantId", String.valueOf(tenantId)));
        variables.add(this.restVariable("rfxHeaderId", String.valueOf(rfxHeaderId)));
        variables.add(this.restVariable("sourceNum", rfxHeader.getRfxNum()));
        variables.add(this.restVariable("sourceTitle", rfxHeader.getRfxTitle()));
        workflowService.startWorkflow("SSRC.RFX_RELEASE_APPROVAL", String.valueOf(rfxHeaderId), "SSRC.RFX_RELEASE_APPROVAL",
                variables, this.currentEmployeeNum(), tenantId);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void rfxReleaseExternalApprove(Long tenantId, Long rfxHeaderId) {
        // 外部系统审批：单据置为发布审批中，由外部系统回调审批通过/拒绝接口
        this.updateStatusWithAction(rfxHeaderId, "RELEASE_APPROVING", "RELEASE_EXTERNAL_APPROVING", null);
    }

    /**
     * 发布（审批通过）：resultType 为 YES 表示无需审批直接发布，其余（含null）表示审批通过回调，
     * 此时单据须处于发布审批中
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public RfxHeader rfxApproval(Long tenantId, Long rfxHeaderId, Integer resultType) {
        RfxHeader rfxHeader = rfxHeaderDomainService.getRfxHeader(rfxHeaderId);
        boolean direct = BaseConstants.Flag.YES.equals(resultType);
        // Direct release requires an editable status; an approval callback requires
        // RELEASE_APPROVING. Example: resultType YES on a NEW header passes, while resultType null
        // on the same NEW header fails.
        if (direct ? !EDITABLE_STATUS.contains(rfxHeader.getRfxStatus()) : !"RELEASE_APPROVING".equals(rfxHeader.getRfxStatus())) {
            throw new CommonException("error.operate_status");
        }
        SourceTemplate sourceTemplate = sourceTemplateRepository.selectByPrimaryKey(rfxHeader.getTemplateId());
        Assert.notNull(sourceTemplate, "error.source_template_id_not_found");
        Date now = new Date();
        // Auction-category headers need a running duration; quotation end dates already in the
        // past block release unless the start flag is YES.
        if ("RFA".equals(rfxHeader.getSourceCategory()) && rfxHeader.getQuotationRunningDuration() == null) {
            throw new CommonException("error.date_can_not_be_null");
        }
        if (!BaseConstants.Flag.YES.equals(rfxHeader.getStartFlag()) && rfxHeader.getQuotationEndDate() != null
                && rfxHeader.getQuotationEndDate().before(now)) {
            throw new CommonException("valid.time.error");
        }
        Long userId = DetailsHelper.getUserDetails().getUserId();
        rfxHeader.setRfxStatus("IN_QUOTATION");
        rfxHeader.setReleasedDate(now);
        rfxHeader.setReleasedBy(userId);
        // Approval date and approver are stamped only on the callback path; a direct release
        // records only release date and releaser.
        if (!direct) {
            rfxHeader.setApprovedDate(now);
            rfxHeader.setApprovedBy(userId);
        }
        // 计算各物料行的报价开始、截止时间，头上的时间随之确定
        List<RfxLineItem> rfxLineItems = rfxLineItemRepository.select(new RfxLineItem(tenantId, rfxHeaderId));
        // A missing start date means quotation starts now; line dates are then computed from it
        // and may set the header end date, so latestQuotationEndDate is copied only afterwards.
        if (rfxHeader.getQuotationStartDate() == null) {
            rfxHeader.setQuotationStartDate(now);
        }
        rfxHeaderDomainService.initItemStartAndEndDate(rfxHeader, rfxLineItems);
        rfxHeader.setLatestQuotationEndDate(rfxHeader.getQuotationEndDate());
        // Only the listed columns are written; other fields changed in memory are not persisted
        // here.
        rfxHeaderRepository.updateOptional(rfxHeader, RfxHeader.FIELD_RFX_STATUS, RfxHeader.FIELD_RELEASED_DATE,
                RfxHeader.FIELD_RELEASED_BY, RfxHeader.FIELD_APPROVED_DATE, RfxHeader.FIELD_APPROVED_BY,
                RfxHeader.FIELD_QUOTATION_START_DATE, RfxHeader.FIELD_QUOTATION_END_DATE, "latestQuotationEndDate");
        // Quotation details are initialised after the header dates are fixed, using the same line
        // list whose dates were just set.
        rfxLineItemDomainService.initQuotationDetail(rfxHeader, rfxLineItems);
        // 多轮报价的模板在发布时建立（或重置）轮次头
        roundHeaderService.initRoundHeader(rfxHeader, sourceTemplate);
        // The action and event type follow the path: RELEASE for direct release, APPROVE for an
        // approval callback.
        rfxActionDomainService.insertAction(rfxHeader, direct ? "RELEASE" : "APPROVE", null);
        sendMessageHandle.sendMessageForRelease(rfxHeader, DetailsHelper.getUserDetails());
        sourceOrderEventSend.deleteSourceOrder(rfxHeader);
        rfxEventUtil.eventSend(direct ? RfxEventUtil.EventCode.SSRC_RFX_RELEASE : RfxEventUtil.EventCode.SSRC_RFX_RELEASE_APPROVE,
                direct ? RfxEventUtil.Action.RELEASE : RfxEventUtil.Action.RELEASE_APPROVE, rfxHeader);
        return rfxHeader;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public RfxHeader rfxReject(Long tenantId, Long rfxHeaderId) {
        RfxHeader rfxHeader = rfxHeaderDomainService.getRfxHeader(rfxHeaderId);
        // Rejection is accepted only from RELEASE_APPROVING; the resulting RELEASE_REJECTED is an
        // editable status, so the header can be edited and released again.
        if (!"RELEASE_APPROVING".equals(rfxHeader.getRfxStatus())) {
            throw new CommonException("error.operate_status");
        }
        rfxHeader.setRfxStatus("RELEASE_REJECTED");
        rfxHeaderRepository.updateOptional(rfxHeader, RfxHeader.FIELD_RFX_STATUS);
        rfxActionDomainService.insertAction(rfxHeader, "REJECT", null);
        rfxEventUtil.eventSend(RfxEventUtil.EventCode.SSRC_RFX_RELEASE_REJECT, RfxEventUtil.Action.RELEASE_REJECT, rfxHeader);
        return rfxHeader;
    }

    //
    // 进度条
    // ------------------------------------------------------------------------------

    @Override
    public List<FlowNodeDTO> getCurrentFlow(Long tenantId, Long rfxHeaderId) {
        // The header's status is replaced by the computed one before the flow link is built; an
        // empty flow link yields an empty list.
        RfxHeader rfxHeader = this.headerWithCurrentStatus(rfxHeaderId);
        SourceTemplate sourceTemplate = sourceTemplateRepository.selectByPrimaryKey(rfxHeader.getTemplateId());
        List<FlowNodeDTO> flowLink = flowNodeDomainService.getFlowLink(sourceTemplate, rfxHeader);
        List<FlowNodeDTO> result = new ArrayList<>(3);
        if (CollectionUtils.isEmpty(flowLink)) {
            return result;
        }
        FlowNodeDTO currentFlow = rfxHeaderDomainService.getCurrentFlow(rfxHeader, flowLink);
        // 以当前节点为基准取前后共三个节点
        FlowNodeDTO first = rfxHeaderDomainService.getFirstFlow(currentFlow);
        FlowNodeDTO second = rfxHeaderDomainService.getSecondFlow(currentFlow);
        FlowNodeDTO third = rfxHeaderDomainService.getThirdFlow(currentFlow);
        // Nodes are added in first, second, third order; null nodes and nodes already present (by
        // equals) are skipped, so the result has zero to three entries.
        Arrays.asList(first, second, third).forEach(node -> {
            if (node != null && !result.contains(node)) {
                result.add(node);
            }
        });
        return result;
    }

    @Override
    public List<FlowNodeDTO> getAllFlowNode(Long tenantId, Long rfxHeaderId) {
        RfxHeader rfxHeader = this.headerWithCurrentStatus(rfxHeaderId);
        SourceTemplate sourceTemplate = sourceTemplateRepository.selectByPrimaryKey(rfxHeader.getTemplateId());
        List<FlowNodeDTO> flowLink = flowNodeDomainService.getFlowLink(sourceTemplate, rfxHeader);
        if (CollectionUtils.isEmpty(flowLink)) {
            return new ArrayList<>();
        }
        // The loop keeps the last node whose status matches, since it never breaks; with no match
        // the index stays -1 and every node is marked as next.
        FlowNodeDTO currentFlow = rfxHeaderDomainService.getCurrentFlowNodeDTO(rfxHeader, flowLink);
        int currentIndex = -1;
        for (int i = 0; i < flowLink.size(); i++) {
            if (Objects.equals(flowLink.get(i).getNodeStatus(), currentFlow.getNodeStatus())) {
                currentIndex = i;
            }
        }
        // 当前节点之前为已完成，之后为未开始；终止的单据在当前节点上带出终止状态
        for (int i = 0; i < flowLink.size(); i++) {
            FlowNodeDTO node = flowLink.get(i);
            Integer nodeFlag = i < currentIndex ? FlowNodeDTO.BEFORE_FLAG : (i == currentIndex ? FlowNodeDTO.CURRENT_FLAG : FlowNodeDTO.NEXT_FLAG);
            node.initNode(nodeFlag, i + 1);
            if (i == currentIndex) {
                node.setStopStatus(currentFlow.getStopStatus());
            }
        }
        return flowLink;
    }

    /**
     * 头上的状态换成按时间推算出的当前状态（报价中可细分为未开始、待开标等）
     */
    private RfxHeader headerWithCurrentStatus(Long rfxHeaderId) {
        // The computed status replaces the stored one only on this in-memory object; nothing is
        // written back.
        RfxHeader rfxHeader = rfxHeaderDomainService.getRfxHeader(rfxHeaderId);
        rfxHeader.setRfxStatus(rfxHeaderDomainService.generateRfxStatus(rfxHeaderId));
        return rfxHeader;
    }

    //
    // 供应商参与、放弃、确认寻源事项
    // ------------------------------------------------------------------------------

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void participateRfx(Long tenantId, RfxHeader rfxHeader) {
        // The returned header carries the supplier company id, which the quotation and
        // prequalification steps below read.
        RfxHeader rfxHeaderDB = this.checkSupplierOperable(rfxHeader);
        RfxLineSupplier rfxLineSupplier = rfxLineSupplierRepository.selectSupplierByUniqueCondition(rfxHeaderDB.getTenantId(),
                rfxHeaderDB.getRfxHeaderId(), rfxHeader.getSupplierCompanyId());
        if (rfxLineSupplier != null) {
            // A supplier that already participated or abandoned cannot participate again; any
            // other feedback state is moved to PARTICIPATED.
            if ("PARTICIPATED".equals(rfxLineSupplier.getFeedbackStatus()) || "ABANDONED".equals(rfxLineSupplier.getFeedbackStatus())) {
                throw new CommonException("error.participated_or_abandoned");
            }
            rfxLineSupplier.updateFeedback(rfxLineSupplierRepository, "PARTICIPATED");
        } else {
            // A supplier not on the header is added only under open sourcing, created directly as
            // PARTICIPATED.
            rfxLineSupplier = this.createOpenSupplier(rfxHeaderDB, rfxHeader.getSupplierCompanyId(), "PARTICIPATED");
        }
        // 生成报价单头行，报价单头ID回写到询价单头上
        rfxQuotationDomainService.initQuotation(rfxHeaderDB, rfxLineSupplier);
        rfxHeaderDB.prequalData(rfxHeaderDB.getQuotationHeaderId(), rfxLineSupplier);
        // StringUtils.contains is null-safe, so a header without a qualification type never sends
        // the prequalification event.
        if (StringUtils.contains(rfxHeaderDB.getQualificationType(), "PRE")) {
            sourceOrderEventSend.sourcePrequalEventSend(rfxHeaderDB, "ACTION_PREQUAL");
        }
        rfxEventUtil.eventSend(RfxEventUtil.EventCode.SSRC_RFX_PARTICIPATE, RfxEventUtil.Action.PARTICIPATE, rfxHeaderDB);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void abandonRfx(Long tenantId, RfxHeader rfxHeader) {
        // Unlike participation, an existing supplier is moved to ABANDONED whatever its current
        // feedback status.
        RfxHeader rfxHeaderDB = this.checkSupplierOperable(rfxHeader);
        RfxLineSupplier rfxLineSupplier = rfxLineSupplierRepository.selectSupplierByUniqueCondition(rfxHeaderDB.getTenantId(),
                rfxHeaderDB.getRfxHeaderId(), rfxHeader.getSupplierCompanyId());
        if (rfxLineSupplier != null) {
            rfxLineSupplier.updateFeedback(rfxLineSupplierRepository, "ABANDONED");
        } else {
            this.createOpenSupplier(rfxHeaderDB, rfxHeader.getSupplierCompanyId(), "ABANDONED");
        }
        // 已生成的本轮报价一并放弃
        RfxQuotationHeader rfxQuotationHeader = rfxQuotationHeaderRepository.selectOne(new RfxQuotationHeader(rfxHeaderDB.getTenantId(),
                rfxHeaderDB.getRfxHeaderId(), rfxHeader.getSupplierCompanyId(), rfxHeaderDB.getRoundNumber()));
        if (rfxQuotationHeader != null) {
            rfxQuotationHeader.setQuotationStatus("ABANDONED");
            rfxQuotationHeaderRepository.updateOptional(rfxQuotationHeader, "quotationStatus");
            RfxQuotationLine lineQuery = new RfxQuotationLine();
            lineQuery.setQuotationHeaderId(rfxQuotationHeader.getQuotationHeaderId());
            List<RfxQuotationLine> rfxQuotationLines = rfxQuotationLineRepository.select(lineQuery);
            if (CollectionUtils.isNotEmpty(rfxQuotationLines)) {
                // Each line is reset by initAbandonedParam and only the listed price, quantity,
                // status and date columns are written.
                rfxQuotationLines.forEach(RfxQuotationLine::initAbandonedParam);
                rfxQuotationLineRepository.batchUpdateOptional(rfxQuotationLines, "abandonedFlag", "quotationLineStatus",
                        "currentQuotationPrice", "validQuotationPrice", "validQuotationQuantity", "quotedDate");
            }
        }
    }

    /**
     * 供应商参与/放弃前的校验：版本与轮次一致，且单据处于报价阶段、未过截止时间
     */
    private RfxHeader checkSupplierOperable(RfxHeader rfxHeader) {
        // Version and round are compared only when the caller sends them; a null value skips that
        // check.
        Assert.notNull(rfxHeader.getSupplierCompanyId(), "error.supplier_company_not_null");
        RfxHeader rfxHeaderDB = rfxHeaderDomainService.getRfxHeader(rfxHeader.getRfxHeaderId());
        if (rfxHeader.getVersionNumber() != null && !Objects.equals(rfxHeader.getVersionNumber(), rfxHeaderDB.getVersionNumber())) {
            throw new CommonException("error.rfx_version_changed");
        }
        if (rfxHeader.getRoundNumber() != null && !Objects.equals(rfxHeader.getRoundNumber(), rfxHeaderDB.getRoundNumber())) {
            throw new CommonException("error.rfx_round_changed");
        }
        String status = rfxHeaderDomainService.generateRfxStatus(rfxHeaderDB.getRfxHeaderId());
        if (!Arrays.asList("NOT_START", "IN_QUOTATION", "IN_PREQUAL", "PENDING_PREQUAL").contains(status)) {
            throw new CommonException("error.operate_status");
        }
        // The latest end date takes precedence: with latest 10:00, original end 9:00 and now 9:30,
        // the check passes because 10:00 is used.
        Date endDate = rfxHeaderDB.getLatestQuotationEndDate() != null ? rfxHeaderDB.getLatestQuotationEndDate() : rfxHeaderDB.getQuotationEndDate();
        if (endDate != null && new Date().after(endDate)) {
            throw new CommonException("valid.time.error");
        }
        // The supplier company is copied onto the stored header so callers can pass this object on
        // to quotation and event code.
        rfxHeaderDB.setSupplierCompanyId(rfxHeader.getSupplierCompanyId());
        return rfxHeaderDB;
    }

    /**
     * 公开寻源时，未被邀请的供应商以指定反馈状态加入询价单；邀请寻源不允许未邀请的供应商操作
     */
    private RfxLineSupplier createOpenSupplier(RfxHeader rfxHeaderDB, Long supplierCompanyId, String feedbackStatus) {
        // Only OPEN and ALL_OPEN sourcing admit suppliers that were not invited.
        if (!"OPEN".equals(rfxHeaderDB.getSourceMethod()) && !"ALL_OPEN".equals(rfxHeaderDB.getSourceMethod())) {
            throw new CommonException("error.operate_status");
        }
        // A supplier row found by company id is the starting record; it is re-initialised from the
        // header with the given feedback status and inserted.
        RfxLineSupplier rfxLineSupplier = rfxLineSupplierRepository.selectByCompanyId(supplierCompanyId);
        Assert.notNull(rfxLineSupplier, "error.data_not_exists");
        rfxLineSupplier.initByRfxHeader(rfxHeaderDB, feedbackStatus);
        rfxLineSupplierRepository.insertSelective(rfxLineSupplier);
        return rfxLineSupplier;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public RfxLineSupplier confirmMatter(Long tenantId, RfxLineSupplier rfxLineSupplier) {
        // The lookup uses header and supplier company only, without tenant.
        RfxLineSupplier query = new RfxLineSupplier();
        query.setRfxHeaderId(rfxLineSupplier.getRfxHeaderId());
        query.setSupplierCompanyId(rfxLineSupplier.getSupplierCompanyId());
        RfxLineSupplier supplier = rfxLineSupplierRepository.selectOne(query);
        if (supplier != null) {
            // An existing supplier must pass the feedback validation before the confirm flag is
            // set; only that flag column is written.
            supplier.validationFeedback();
            supplier.setSourceMatterConfirmFlag(BaseConstants.Flag.YES);
            rfxLineSupplierRepository.updateOptional(supplier, "sourceMatterConfirmFlag");
            return supplier;
        }
        // 公开寻源的供应商首次确认时加入询价单，并按头上规则分配物料
        RfxHeader rfxHeader = rfxHeaderDomainService.getRfxHeader(rfxLineSupplier.getRfxHeaderId());
        // The new open supplier is inserted as NEW first, so the confirm flag is written with a
        // separate update, and item assignment runs last on the inserted row.
        supplier = this.createOpenSupplier(rfxHeader, rfxLineSupplier.getSupplierCompanyId(), "NEW");
        supplier.setSourceMatterConfirmFlag(BaseConstants.Flag.YES);
        rfxLineSupplierRepository.updateOptional(supplier, "sourceMatterConfirmFlag");
        rfxLineSupplierDomainService.initSupplierItemAssign(Collections.singletonList(supplier));
        return supplier;
    }

    //
    // 取消、再次询价、开标后推进、下达评分
    // ------------------------------------------------------------------------------

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void cancelRfxHeader(Long tenantId, Long rfxHeaderId) {
        RfxHeader rfxHeader = rfxHeaderDomainService.getRfxHeader(rfxHeaderId);
        // Only editable headers can be cancelled; requisition lines are released after the status
        // is written.
        if (!EDITABLE_STATUS.contains(rfxHeader.getRfxStatus())) {
            throw new CommonException("error.operate_status");
        }
        rfxHeader.setRfxStatus("CANCELED");
        rfxHeaderRepository.updateOptional(rfxHeader, RfxHeader.FIELD_RFX_STATUS);
        rfxActionDomainService.insertAction(rfxHeader, "CANCELED", null);
        this.releasePrLines(rfxHeader);
        sourceOrderEventSend.deleteSourceOrder(rfxHeader);
        rfxEventUtil.eventSend(RfxEventUtil.EventCode.SSRC_RFX_CANCEL, RfxEventUtil.Action.CANCEL, rfxHeader);
    }

    /**
     * 释放询价单物料行占用的采购申请行
     */
    private void releasePrLines(RfxHeader rfxHeader) {
        // Only lines holding a requisition line id are selected, so lines entered manually are not
        // passed to the release.
        List<RfxLineItem> rfxLineItems = rfxLineItemRepository.selectByCondition(Condition.builder(RfxLineItem.class)
                .andWhere(Sqls.custom().andEqualTo("rfxHeaderId", rfxHeader.getRfxHeaderId())
                        .andIsNotNull("prLineId")).build());
        if (CollectionUtils.isNotEmpty(rfxLineItems)) {
            rfxLineItemDomainService.batchReleasePrLines(rfxHeader, rfxLineItems);
        }
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void againInquiry(Long tenantId, Long rfxHeaderId) {
        RfxHeader rfxHeader = rfxHeaderDomainService.getRfxHeader(rfxHeaderId);
        // Re-inquiry is allowed only from these computed statuses, all after quotation has ended
        // and before approval.
        String status = rfxHeaderDomainService.generateRfxStatus(rfxHeaderId);
        if (!Arrays.asList("CHECK_PENDING", "CHECK_REJECTED", "LACK_QUOTED", "PRETRIAL_PENDING", "OPEN_BID_PENDING").contains(status)) {
            throw new CommonException("error.operate_status");
        }
        // Round flags on lines are reverted and prequalification lines deleted before header,
        // lines, suppliers, experts and opening passwords are reset; the ROUND action is logged
        // last.
        rfxLineItemDomainService.revertRoundFlagInLine(rfxHeaderId);
        prequelDomainService.deletePrequalLines(tenantId, rfxHeaderId, rfxHeader.getTemplateId(), SOURCE_FROM_RFX);
        // 头、行、供应商、专家评分、开标密码回到新一轮的初始状态
        rfxHeaderDomainService.revertHeaderToCreate(rfxHeader);
        rfxHeaderDomainService.revertItemToCreate(rfxHeaderId, rfxHeader);
        rfxHeaderDomainService.revertSupplierToCreate(rfxHeaderId);
        rfxHeaderDomainService.revertEvaluateExpertToCreate(rfxHeader);
        sourceOpenPasswordDomainService.revertSourceOpenPasswordStatus(rfxHeader);
        rfxActionDomainService.insertAction(rfxHeader, "ROUND", null);
    }

    /**
     * 开标后进入下一环节：初审、专家评分或核价
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void updateStatus(RfxHeader rfxHeader) {
        RfxHeader rfxHeaderDB = rfxHeaderDomainService.getRfxHeader(rfxHeader.getRfxHeaderId());
        // Two views are used: the stored status must still be IN_QUOTATION, while the DTO's
        // derived status tells whether quotation has closed.
        RfxHeaderDTO current = rfxHeaderRepository.selectOneRfxHeader(new HeaderQueryDTO(rfxHeader.getRfxHeaderId()));
        // 报价截止（且密封报价已开标）后才能进入下一环节
        boolean quotationClosed = Arrays.asList("OPEN_BID_PENDING", "LACK_QUOTED", "PRETRIAL_PENDING", "SCORING", "CHECK_PENDING")
                .contains(current.getRfxStatus());
        // A header waiting for opening whose opened flag is NO cannot move on until it has been
        // opened.
        boolean unopened = "OPEN_BID_PENDING".equals(current.getRfxStatus()) && BaseConstants.Flag.NO.equals(current.getOpenedFlag());
        if (!"IN_QUOTATION".equals(rfxHeaderDB.getRfxStatus()) || !quotationClosed || unopened) {
            throw new CommonException("error.operate_status");
        }
        // A caller status wins over the DTO's next status; when the chosen value is not one of the
        // three targets, the template decides.
        String nextStatus = StringUtils.defaultIfBlank(rfxHeader.getRfxStatus(), current.getNextRfxStatus());
        if (!Arrays.asList("PRETRIAL_PENDING", "SCORING", "CHECK_PENDING").contains(nextStatus)) {
            SourceTemplate sourceTemplate = sourceTemplateRepository.selectByPrimaryKey(rfxHeaderDB.getTemplateId());
            // Example: a template with pretrial YES goes to PRETRIAL_PENDING, one with ONLINE
            // expert scoring goes to SCORING, anything else to CHECK_PENDING.
            if (BaseConstants.Flag.YES.equals(sourceTemplate.getPretrialFlag())) {
                nextStatus = "PRETRIAL_PENDING";
            } else if ("ONLINE".equals(sourceTemplate.getExpertScoreType())) {
                nextStatus = "SCORING";
            } else {
                nextStatus = "CHECK_PENDING";
            }
        }
        rfxHeaderDB.setRfxStatus(nextStatus);
        rfxHeaderRepository.updateOptional(rfxHeaderDB, RfxHeader.FIELD_RFX_STATUS);
        rfxActionDomainService.insertAction(rfxHeaderDB, "OPEN_NEXT", null);
        if ("PRETRIAL_PENDING".equals(nextStatus)) {
            rfxEventUtil.eventSend(RfxEventUtil.EventCode.SSRC_RFX_TO_PRETRIAL, RfxEventUtil.Action.TO_PRETRIAL, rfxHeaderDB);
        } else if ("SCORING".equals(nextStatus)) {
            // Moving to scoring also notifies experts; pretrial is the one target that sends no
            // statistics event.
            sendMessageHandle.sendMessageForExpert(rfxHeaderDB, 1);
            rfxEventUtil.eventSend(RfxEventUtil.EventCode.SSRC_RFX_TO_SCORING, RfxEventUtil.Action.TO_SCORING, rfxHeaderDB);
        } else {
            rfxEventUtil.eventSend(RfxEventUtil.EventCode.SSRC_RFX_OPEN_NEXT, RfxEventUtil.Action.OPEN_NEXT, rfxHeaderDB);
        }
        if (!"PRETRIAL_PENDING".equals(nextStatus)) {
            sourceOrderEventSend.sourceOrderEventSend(rfxHeaderDB, "STATISTICAL_" + nextStatus);
        }
    }

    /**
     * 报价下达评分；参数顺序与调用方（RfxHeaderController）一致：先询价单头ID，后租户ID
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void handDownToScore(Long rfxHeaderId, Long tenantId) {
        RfxHeader rfxHeader = rfxHeaderDomainService.getRfxHeader(rfxHeaderId);
        String status = rfxHeaderDomainService.generateRfxStatus(rfxHeaderId);
        // Allowed computed statuses run from waiting for opening up to pending check.
        if (!Arrays.asList("OPEN_BID_PENDING", "LACK_QUOTED", "PRETRIAL_PENDING", "CHECK_PENDING").contains(status)) {
            throw new CommonException("error.operate_status");
        }
        SourceTemplate sourceTemplate = sourceTemplateRepository.selectByPrimaryKey(rfxHeader.getTemplateId());
        // No expert scoring (NONE or blank) skips straight to CHECK_PENDING; otherwise scoring
        // starts with sequence 1.
        if ("NONE".equals(sourceTemplate.getExpertScoreType()) || StringUtils.isBlank(sourceTemplate.getExpertScoreType())) {
            rfxHeader.setRfxStatus("CHECK_PENDING");
        } else {
            rfxHeader.setRfxStatus("SCORING");
            rfxHeader.setCurrentSequenceNum(1);
        }
        // currentSequenceNum is written in both branches, so on the CHECK_PENDING path the loaded
        // header's value is written back.
        rfxHeaderRepository.updateOptional(rfxHeader, RfxHeader.FIELD_RFX_STATUS, "currentSequenceNum");
        // The TO_SCORING action is logged even when the header goes directly to CHECK_PENDING.
        rfxActionDomainService.insertAction(rfxHeader, "TO_SCORING", null);
        if ("SCORING".equals(rfxHeader.getRfxStatus())) {
            // 发送消息通知专家评分
            sendMessageHandle.sendMessageForExpert(rfxHeader, 1);
            sourceOrderEventSend.sourceOrderEventSend(rfxHeader, "STATISTICAL_SCORING");
            rfxEventUtil.eventSend(RfxEventUtil.EventCode.SSRC_RFX_TO_SCORING, RfxEventUtil.Action.TO_SCORING, rfxHeader);
        } else {
            sourceOrderEventSend.sourceOrderEventSend(rfxHeader, "STATISTICAL_CHECK_PENDING");
        }
    }

    //
    // 管控中心
    // ------------------------------------------------------------------------------

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void pause(Long organizationId, List<Long> rfxHeaderIdList, String pauseReason) {
        List<RfxHeader> rfxHeaders = this.selectControlHeaders(rfxHeaderIdList);
        for (RfxHeader rfxHeader : rfxHeaders) {
            // Paused, ended and editable headers are rejected; one invalid header fails the whole
            // batch and the transaction rolls back actions already logged.
            if ("PAUSED".equals(rfxHeader.getRfxStatus()) || ENDED_STATUS.contains(rfxHeader.getRfxStatus())
                    || EDITABLE_STATUS.contains(rfxHeader.getRfxStatus())) {
                throw new CommonException("error.operate_status");
            }
            // 先记录暂停前的状态，继续时据此恢复
            rfxActionDomainService.insertAction(rfxHeader, "PAUSE", pauseReason);
            rfxHeader.setRfxStatus("PAUSED");
        }
        // All headers are written in one batch after every check and action has succeeded.
        rfxHeaderRepository.batchUpdateOptional(rfxHeaders, RfxHeader.FIELD_RFX_STATUS);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void resume(Long organizationId, List<Long> rfxHeaderIdList) {
        List<RfxHeader> rfxHeaders = this.selectControlHeaders(rfxHeaderIdList);
        for (RfxHeader rfxHeader : rfxHeaders) {
            if (!"PAUSED".equals(rfxHeader.getRfxStatus())) {
                throw new CommonException("error.operate_status");
            }
            // The pre-pause status is recovered from the action history; if none is found the
            // assertion fails with process.status.error.
            RfxAction rfxAction = rfxActionRepository.selectRfxNormalStatus(rfxHeader.getRfxHeaderId());
            Assert.notNull(rfxAction, "process.status.error");
            rfxHeader.setRfxStatus(rfxAction.getProcessStatus());
            // The RESUME action is logged after the status is restored, so it records the restored
            // status.
            rfxActionDomainService.insertAction(rfxHeader, "RESUME", null);
        }
        rfxHeaderRepository.batchUpdateOptional(rfxHeaders, RfxHeader.FIELD_RFX_STATUS);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void close(Long organizationId, List<Long> rfxHeaderIdList, String closeReason) {
        List<RfxHeader> rfxHeaders = this.selectControlHeaders(rfxHeaderIdList);
        // An ended header anywhere in the list throws from inside the lambda; headers closed
        // before it are rolled back with the transaction.
        rfxHeaders.forEach(rfxHeader -> {
            if (ENDED_STATUS.contains(rfxHeader.getRfxStatus())) {
                throw new CommonException("error.operate_status");
            }
            this.closeHeader(rfxHeader, closeReason);
        });
        // Actions, close messages and events are sent once for the whole list after every header
        // was closed.
        rfxActionDomainService.batchInsertAction(rfxHeaders, "CLOSE", closeReason);
        sendMessageHandle.sendMessageForOperation(rfxHeaders, "SSRC.RFX_CLOSE");
        rfxEventUtil.eventSend(RfxEventUtil.EventCode.SSRC_RFX_CLOSE, RfxEventUtil.Action.CLOSE, rfxHeaders);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void closeInvalidRfxHeaders(List<RfxHeader> rfxHeaderList) {
        // A null or empty list returns at once without logging.
        if (CollectionUtils.isEmpty(rfxHeaderList)) {
            return;
        }
        LOGGER.info("============= close invalid rfx headers: {} =============", rfxHeaderList.size());
        List<RfxHeader> closed = new ArrayList<>();
        rfxHeaderList.forEach(rfxHeader -> {
            RfxHeader rfxHeaderDB = rfxHeaderRepository.selectByPrimaryKey(rfxHeader.getRfxHeaderId());
            // Missing or already ended headers are skipped silently instead of failing the batch.
            if (rfxHeaderDB == null || ENDED_STATUS.contains(rfxHeaderDB.getRfxStatus())) {
                return;
            }
            // The fresh row is closed with the remark carried by the input object; closeHeader
            // stores that remark on the row, which the CLOSE action then reads.
            this.closeHeader(rfxHeaderDB, rfxHeader.getTerminatedRemark());
            closed.add(rfxHeaderDB);
        });
        if (CollectionUtils.isEmpty(closed)) {
            return;
        }
        closed.forEach(rfxHeader -> rfxActionDomainService.insertAction(rfxHeader, "CLOSE", rfxHeader.getTerminatedRemark()));
        // Messages use the auto-close template and are sent only when at least one header was
        // actually closed.
        sendMessageHandle.sendMessageForOperation(closed, "SSRC.RFX_AUTO_CLOSE");
        rfxEventUtil.eventSend(RfxEventUtil.EventCode.SSRC_RFX_CLOSE, RfxEventUtil.Action.CLOSE, closed);
    }

    /**
     * 关闭单据：状态置为关闭并释放申请行
     */
    private void closeHeader(RfxHeader rfxHeader, String closeReason) {
        rfxHeader.setRfxStatus("CLOSED");
        rfxHeader.setClosedFlag(BaseConstants.Flag.YES);
        rfxHeader.setTerminatedDate(new Date());
        // Terminated-by stays null when no user details are bound, as in a scheduled run.
        rfxHeader.setTerminatedBy(DetailsHelper.getUserDetails() == null ? null : DetailsHelper.getUserDetails().getUserId());
        rfxHeader.setTerminatedRemark(closeReason);
        rfxHeaderRepository.updateOptional(rfxHeader, RfxHeader.FIELD_RFX_STATUS, RfxHeader.FIELD_CLOSED_FLAG,
                RfxHeader.FIELD_TERMINATED_DATE, RfxHeader.FIELD_TERMINATED_BY, RfxHeader.FIELD_TERMINATED_REMARK);
        // Requisition lines are released and the source-order record deleted after the status is
        // written.
        this.releasePrLines(rfxHeader);
        sourceOrderEventSend.deleteSourceOrder(rfxHeader);
    }

    private List<RfxHeader> selectControlHeaders(List<Long> rfxHeaderIdList) {
        // Ids are joined as comma-separated text for selectByIds; a count mismatch means some id
        // was not found and fails the whole operation.
        Assert.notEmpty(rfxHeaderIdList, "header.not.presence");
        List<RfxHeader> rfxHeaders = rfxHeaderRepository.selectByIds(rfxHeaderIdList.stream().map(String::valueOf).collect(Collectors.joining(",")));
        if (rfxHeaders.size() != rfxHeaderIdList.size()) {
            throw new CommonException("header.not.presence");
        }
        return rfxHeaders;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void adjustDate(Long organizationId, RfxHeader rfxHeader) {
        RfxHeader rfxHeaderDB = rfxHeaderDomainService.getRfxHeader(rfxHeader.getRfxHeaderId());
        // Dates can be adjusted only on headers that are neither ended nor still editable.
        if (ENDED_STATUS.contains(rfxHeaderDB.getRfxStatus()) || EDITABLE_STATUS.contains(rfxHeaderDB.getRfxStatus())) {
            throw new CommonException("error.operate_status");
        }
        if (rfxHeader.getQuotationStartDate() == null) {
            rfxHeader.setQuotationStartDate(rfxHeaderDB.getQuotationStartDate());
        }
        // End must be strictly after start: start 10:00 with end 10:00 fails with
        // error.time_error.
        if (rfxHeader.getQuotationEndDate() != null && rfxHeader.getQuotationStartDate() != null
                && !rfxHeader.getQuotationStartDate().before(rfxHeader.getQuotationEndDate())) {
            throw new CommonException("error.time_error");
        }
        // 记下调整前的头，用于调整通知
        RfxHeader original = rfxHeaderRepository.selectByPrimaryKey(rfxHeader.getRfxHeaderId());
        List<RfxLineItem> rfxLineItems = rfxLineItemRepository.select(new RfxLineItem(organizationId, rfxHeader.getRfxHeaderId()));
        // Line dates are recomputed first; the header is then re-read so values written by that
        // step are kept.
        rfxHeaderDomainService.initItemStartAndEndDateTimeAdjusted(rfxHeader, rfxLineItems);
        RfxHeader adjusted = rfxHeaderRepository.selectByPrimaryKey(rfxHeader.getRfxHeaderId());
        adjusted.setQuotationStartDate(rfxHeader.getQuotationStartDate());
        // Only RFQ headers take the requested end date directly; other categories keep the end
        // date the re-read row holds.
        if ("RFQ".equals(adjusted.getSourceCategory()) && rfxHeader.getQuotationEndDate() != null) {
            adjusted.setQuotationEndDate(rfxHeader.getQuotationEndDate());
            adjusted.setLatestQuotationEndDate(rfxHeader.getQuotationEndDate());
        }
        adjusted.setTimeAdjustedDate(new Date());
        adjusted.setTimeAdjustedBy(DetailsHelper.getUserDetails().getUserId());
        adjusted.setTimeAdjustedRemark(rfxHeader.getTimeAdjustedRemark());
        // Start, end, latest end and the three adjustment audit columns are written together.
        rfxHeaderRepository.updateOptional(adjusted, RfxHeader.FIELD_QUOTATION_START_DATE, RfxHeader.FIELD_QUOTATION_END_DATE,
                "latestQuotationEndDate", RfxHeader.FIELD_TIME_ADJUSTED_DATE, RfxHeader.FIELD_TIME_ADJUSTED_BY,
                RfxHeader.FIELD_TIME_ADJUSTED_REMARK);
        rfxActionDomainService.insertAction(adjusted, "TIME_ADJUST", rfxHeader.getTimeAdjustedRemark());
        sendMessageHandle.sendMessageForTimeAdjust(original, adjusted, DetailsHelper.getUserDetails());
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void settingQuotationEndDate(Long tenantId, List<Long> rfxHeaderIdList, String quotationEndDate) {
        // A blank value fails before parsing; the text must match the pattern yyyy-MM-dd HH:mm:ss
        // or error.date_format is thrown.
        Assert.isTrue(StringUtils.isNotBlank(quotationEndDate), "error.date_can_not_be_null");
        Date endDate;
        try {
            endDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(quotationEndDate);
        } catch (ParseException e) {
            throw new CommonException("error.date_format", e);
        }
        List<RfxHeader> rfxHeaders = this.selectControlHeaders(rfxHeaderIdList);
        for (RfxHeader rfxHeader : rfxHeaders) {
            // Only headers stored as IN_QUOTATION qualify; one failing header fails the whole
            // batch.
            if (!"IN_QUOTATION".equals(rfxHeader.getRfxStatus())) {
                throw new CommonException("error.operate_status");
            }
            // 截止时间可提前到当前时间（即结束报价），但不能早于报价开始时间
            if (rfxHeader.getQuotationStartDate() != null && endDate.before(rfxHeader.getQuotationStartDate())) {
                throw new CommonException("error.time_error");
            }
            rfxHeader.setQuotationEndDate(endDate);
            rfxHeader.setLatestQuotationEndDate(endDate);
            rfxHeaderRepository.updateOptional(rfxHeader, RfxHeader.FIELD_QUOTATION_END_DATE, "latestQuotationEndDate");
            List<RfxLineItem> rfxLineItems = rfxLineItemRepository.select(new RfxLineItem(rfxHeader.getTenantId(), rfxHeader.getRfxHeaderId()));
            // Every line of the header gets the same end date, and the action remark is the raw
            // date text.
            rfxLineItems.forEach(item -> item.setQuotationEndDate(endDate));
            rfxLineItemRepository.batchUpdateOptional(rfxLineItems, "quotationEndDate");
            rfxActionDomainService.insertAction(rfxHeader, "SETTING_QUOTATION_END_DATE", quotationEndDate);
        }
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void addSuppliers(Long tenantId, Long rfxHeaderId, RfxLineSupplier rfxLineSupplier) {
        RfxHeader rfxHeader = rfxHeaderDomainService.getRfxHeader(rfxHeaderId);
        // Domain rules decide whether a supplier can be added; a supplier already on the header
        // fails with error.supplier_participated_or_abandoned.
        rfxQuotationDomainService.validationAddSupplier(rfxHeader, rfxLineSupplier.getSupplierCompanyId());
        if (rfxLineSupplierRepository.selectSupplierByUniqueCondition(rfxHeader.getTenantId(), rfxHeaderId, rfxLineSupplier.getSupplierCompanyId()) != null) {
            throw new CommonException("error.supplier_participated_or_abandoned");
        }
        // The supplier starts as NEW with append flag YES, gets item assignments, and is named in
        // the ADD_SUPPLIER action before being messaged.
        rfxLineSupplier.initByRfxHeader(rfxHeader, "NEW");
        rfxLineSupplier.setAppendFlag(BaseConstants.Flag.YES);
        rfxLineSupplierRepository.insertSelective(rfxLineSupplier);
        rfxLineSupplierDomainService.initSupplierItemAssign(Collections.singletonList(rfxLineSupplier));
        rfxActionDomainService.insertAction(rfxHeader, "ADD_SUPPLIER", rfxLineSupplier.getSupplierCompanyName());
        sendMessageHandle.sendMessageForSupplier(rfxLineSupplier);
    }

    /**
     * 写状态与操作记录（记录的状态即新状态）
     */
    private RfxHeader updateStatusWithAction(Long rfxHeaderId, String rfxStatus, String processOperation, String processRemark) {
        // The action is inserted after the status update, so it records the new status.
        RfxHeader rfxHeader = rfxHeaderDomainService.getRfxHeader(rfxHeaderId);
        rfxHeader.setRfxStatus(rfxStatus);
        rfxHeaderRepository.updateOptional(rfxHeader, RfxHeader.FIELD_RFX_STATUS);
        rfxActionDomainService.insertAction(rfxHeader, processOperation, processRemark);
        return rfxHeader;
    }

    private RestVariable restVariable(String name, Object value) {
        // The value is typed Object: the release workflow passes strings, while the check workflow
        // passes Long ids.
        RestVariable restVariable = new RestVariable();
        restVariable.setName(name);
        restVariable.setValue(value);
        return restVariable;
    }

    private String currentEmployeeNum() {
        // The employee number is resolved from the current user and tenant and used as the
        // workflow starter.
        return EmployeeHelper.getEmployeeNum(DetailsHelper.getUserDetails().getUserId(), DetailsHelper.getUserDetails().getTenantId());
    }

    //
    // 议价
    // ------------------------------------------------------------------------------

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void saveBargain(Long tenantId, List<RfxQuotationLine> quotationLineList) {
        // Validation runs before anything is saved.
        this.checkBargainable(quotationLineList);
        rfxQuotationLineService.saveBargain(tenantId, quotationLineList);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void submitBargain(Long tenantId, List<RfxQuotationLine> quotationLineList) {
        this.checkBargainable(quotationLineList);
        // Submit works on the lines returned by saveBargain rather than the input list.
        List<RfxQuotationLine> savedLines = rfxQuotationLineService.saveBargain(tenantId, quotationLineList);
        rfxQuotationLineService.submitBargain(tenantId, savedLines);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void batchBargain(Long tenantId, BatchBargainDTO batchBargainDTO) {
        // Without explicit lines the bargain runs over the whole header through the line service.
        if (CollectionUtils.isEmpty(batchBargainDTO.getBargainList())) {
            // 未指定报价行时对整单一键议价
            rfxQuotationLineService.batchBargain(tenantId, batchBargainDTO.getRfxHeaderId());
            return;
        }
        List<RfxQuotationLine> rfxQuotationLines = rfxQuotationLineRepository.selectByIds(batchBargainDTO.getBargainList().stream()
                .map(String::valueOf).collect(Collectors.joining(",")));
        // Lines from another header or without a valid price are dropped; if none remain,
        // error.not_found_bargain is thrown.
        rfxQuotationLines = rfxQuotationLines.stream()
                .filter(line -> Objects.equals(line.getRfxHeaderId(), batchBargainDTO.getRfxHeaderId()) && line.getValidQuotationPrice() != null)
                .collect(Collectors.toList());
        Assert.notEmpty(rfxQuotationLines, "error.not_found_bargain");
        RfxHeader rfxHeader = rfxHeaderDomainService.getRfxHeader(batchBargainDTO.getRfxHeaderId());
        rfxHeader.sealedQuotationCheck();
        rfxQuotationLines.forEach(line -> {
            BigDecimal validPrice = line.getValidQuotationPrice();
            BigDecimal bargainPrice = batchBargainDTO.getBargainPrice();
            // Example with a valid price of 100: no price or type keeps 100, DISCOUNT_RATE with
            // 0.9 gives 90.0, DEDUCTION_PRICE with 5 gives 95, any other type sets the given price
            // as is.
            if (bargainPrice == null || batchBargainDTO.getBargainType() == null) {
                line.setCurrentBargainPrice(validPrice);
            } else if ("DISCOUNT_RATE".equals(batchBargainDTO.getBargainType())) {
                line.setCurrentBargainPrice(validPrice.multiply(bargainPrice));
            } else if ("DEDUCTION_PRICE".equals(batchBargainDTO.getBargainType())) {
                line.setCurrentBargainPrice(validPrice.subtract(bargainPrice));
            } else {
                line.setCurrentBargainPrice(bargainPrice);
            }
            // The bargain quantity is always the valid quotation quantity, and one remark applies
            // to every line.
            line.setCurrentBargainQuantity(line.getValidQuotationQuantity());
            line.setCurrentBargainRemark(batchBargainDTO.getBargainRemark());
        });
        List<RfxQuotationLine> savedLines = rfxQuotationLineService.saveBargain(tenantId, rfxQuotationLines);
        rfxQuotationLineService.submitBargain(tenantId, savedLines);
    }

    /**
     * 议价的报价行须属于同一张处于报价结束后、核价完成前的询价单
     */
    private void checkBargainable(List<RfxQuotationLine> quotationLineList) {
        // An empty list fails; all lines must belong to the first line's header.
        if (CollectionUtils.isEmpty(quotationLineList)) {
            throw new CommonException("error.not_found");
        }
        Long rfxHeaderId = quotationLineList.get(0).getRfxHeaderId();
        if (quotationLineList.stream().anyMatch(line -> !Objects.equals(rfxHeaderId, line.getRfxHeaderId()))) {
            throw new CommonException("error.not_found");
        }
        // Bargaining is blocked before quotation ends, during check approval, and in editable or
        // ended statuses.
        String status = rfxHeaderDomainService.generateRfxStatus(rfxHeaderId);
        if (ENDED_STATUS.contains(status) || EDITABLE_STATUS.contains(status) || "CHECK_APPROVING".equals(status)
                || "IN_QUOTATION".equals(status) || "NOT_START".equals(status)) {
            throw new CommonException("error.operate_status");
        }
    }

    @Override
    public Page<RfxItemBargainAssistantDTO> bargainAssistant(Long organizationId, Long rfxHeaderId, String instructionType, PageRequest pageRequest) {
        List<RfxItemBargainAssistantDTO> bargainAssistantDTOList = rfxLineItemRepository.itemSupplierLastPriceQuery(rfxHeaderId);
        bargainAssistantDTOList.forEach(dto -> dto.setOperationType(instructionType));
        // History rows are fetched in one page of Integer.MAX_VALUE and grouped by item id; items
        // without history get a null list.
        if ("HISTORY".equals(instructionType)) {
            // 历史轮次报价按物料归集
            Map<Long, List<SupplierQuotationPriceDTO>> history = rfxLineItemRepository.itemSupplierHistoryRoundPriceQuery(rfxHeaderId,
                    new PageRequest(0, Integer.MAX_VALUE)).getContent().stream().collect(Collectors.groupingBy(SupplierQuotationPriceDTO::getItemId));
            bargainAssistantDTOList.forEach(dto -> dto.setSupplierQuotationPriceList(history.get(dto.getItemId())));
        } else {
            // Other instruction types get rounded prices, lowest prices and an appended summary
            // row with two decimal places.
            self().calLowestPriceAndTotalPrice(bargainAssistantDTOList, 2);
        }
        // Paging runs in memory: 25 rows with size 10 on page 2 give rows 20 to 24; page 5 gives
        // an empty slice; size 0 or less returns everything as one page. The total includes any
        // summary row.
        int size = pageRequest.getSize() <= 0 ? Math.max(bargainAssistantDTOList.size(), 1) : pageRequest.getSize();
        int from = Math.min(pageRequest.getPage() * size, bargainAssistantDTOList.size());
        int to = Math.min(from + size, bargainAssistantDTOList.size());
        return new Page<>(new ArrayList<>(bargainAssistantDTOList.subList(from, to)), new PageInfo(pageRequest.getPage(), size),
                bargainAssistantDTOList.size());
    }

    /**
     * 每个物料行取最低有效报价；另加一行汇总：各供应商报价合计及其中的最低合计
     */
    @Override
    public void calLowestPriceAndTotalPrice(List<RfxItemBargainAssistantDTO> bargainAssistantDTOList, int saveDecimalPlaces) {
        // isExcel is 0 for the screen view and 1 for the export variant; it is only handed to
        // setPara on the summary row.
        this.calLowestAndTotal(bargainAssistantDTOList, saveDecimalPlaces, 0);
    }

    @Override
    public void calLowestPriceAndTotalPriceExcel(List<RfxItemBargainAssistantDTO> bargainAssistantDTOList) {
        this.calLowestAndTotal(bargainAssistantDTOList, 2, 1);
    }

    private void calLowestAndTotal(List<RfxItemBargainAssistantDTO> bargainAssistantDTOList, int saveDecimalPlaces, int isExcel) {
        // An empty or null list returns without adding a summary row.
        if (CollectionUtils.isEmpty(bargainAssistantDTOList)) {
            return;
        }
        Map<Long, BigDecimal> supplierSum = new HashMap<>(16);
        Map<Long, String> supplierName = new HashMap<>(16);
        // The summary row gets an item id one above the largest seen: items 101 and 205 give 206.
        Long maxItemId = 0L;
        for (RfxItemBargainAssistantDTO dto : bargainAssistantDTOList) {
            if (dto.getItemId() != null && dto.getItemId() > maxItemId) {
                maxItemId = dto.getItemId();
            }
            List<SupplierQuotationPriceDTO> prices = dto.getSupplierQuotationPriceList();
            if (CollectionUtils.isEmpty(prices)) {
                continue;
            }
            BigDecimal lowest = null;
            for (SupplierQuotationPriceDTO price : prices) {
                BigDecimal validPrice = price.getValidQuotationPrice();
                if (validPrice == null) {
                    continue;
                }
                // Each non-null price is rounded half-up and written back: 12.345 becomes 12.35
                // with two places. Items whose list is null or empty keep their lowest price
                // untouched.
                validPrice = validPrice.setScale(saveDecimalPlaces, BigDecimal.ROUND_HALF_UP);
                price.setValidQuotationPrice(validPrice);
                lowest = lowest == null || validPrice.compareTo(lowest) < 0 ? validPrice : lowest;
                // Per-supplier sums add the rounded prices: 12.35 and 8.10 give 20.45; the first
                // name seen for a supplier is kept.
                supplierSum.merge(price.getSupplierCompanyId(), validPrice, BigDecimal::add);
                supplierName.putIfAbsent(price.getSupplierCompanyId(), price.getSupplierCompanyName());
            }
            dto.setLowestQuotationPrice(lowest);
        }
        List<SupplierQuotationPriceDTO> sumList = new ArrayList<>();
        supplierSum.forEach((supplierCompanyId, sum) -> {
            SupplierQuotationPriceDTO sumPrice = new SupplierQuotationPriceDTO(sum.setScale(saveDecimalPlaces, BigDecimal.ROUND_HALF_UP), supplierCompanyId);
            sumPrice.setSupplierCompanyName(supplierName.get(supplierCompanyId));
            // The sum is also stored as the valid price, so the export can read the summary row
            // the same way as item rows.
            sumPrice.setValidQuotationPrice(sumPrice.getSumPrice());
            sumList.add(sumPrice);
        });
        // The lowest sum is null when no supplier priced anything; the summary row is appended to
        // the caller's list, which must therefore be mutable.
        BigDecimal lowestSum = sumList.stream().map(SupplierQuotationPriceDTO::getSumPrice).min(BigDecimal::compareTo).orElse(null);
        RfxItemBargainAssistantDTO summary = new RfxItemBargainAssistantDTO();
        summary.setOperationType(bargainAssistantDTOList.get(0).getOperationType());
        summary.setPara(sumList, maxItemId + 1, lowestSum, isExcel);
        bargainAssistantDTOList.add(summary);
    }

    @Override
    public String bargainAssistantExport(Long tenantId, Long rfxHeaderId) {
        RfxHeader rfxHeader = rfxHeaderDomainService.getRfxHeader(rfxHeaderId);
        List<RfxItemBargainAssistantDTO> bargainAssistantDTOList = rfxLineItemRepository.itemSupplierLastPriceQuery(rfxHeaderId);
        self().calLowestPriceAndTotalPriceExcel(bargainAssistantDTOList);
        // 列：物料编码、物料名称、各供应商最新报价、最低价
        List<Long> supplierIds = new ArrayList<>();
        Map<Long, String> supplierNames = new HashMap<>(16);
        bargainAssistantDTOList.forEach(dto -> {
            if (dto.getSupplierQuotationPriceList() != null) {
                dto.getSupplierQuotationPriceList().forEach(price -> {
                    if (!supplierIds.contains(price.getSupplierCompanyId())) {
                        supplierIds.add(price.getSupplierCompanyId());
                        supplierNames.put(price.getSupplierCompanyId(), price.getSupplierCompanyName());
                    }
                });
            }
        });
        byte[] bytes;
        try (HSSFWorkbook workbook = new HSSFWorkbook();
             ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            // The sheet is named after the header number, or rfx when that is blank.
            Sheet sheet = workbook.createSheet(StringUtils.defaultIfBlank(rfxHeader.getRfxNum(), "rfx"));
            Row title = sheet.createRow(0);
            title.createCell(0).setCellValue("物料编码");
            title.createCell(1).setCellValue("物料名称");
            for (int i = 0; i < supplierIds.size(); i++) {
                title.createCell(i + 2).setCellValue(StringUtils.defaultString(supplierNames.get(supplierIds.get(i))));
            }
            // With three suppliers their columns are 2, 3 and 4, and the lowest-price column is 5.
            title.createCell(supplierIds.size() + 2).setCellValue("最低价");
            int rowIndex = 1;
            for (RfxItemBargainAssistantDTO dto : bargainAssistantDTOList) {
                Row row = sheet.createRow(rowIndex++);
                row.createCell(0).setCellValue(StringUtils.defaultString(dto.getItemCode()));
                row.createCell(1).setCellValue(StringUtils.defaultString(dto.getItemName()));
                if (dto.getSupplierQuotationPriceList() != null) {
                    for (SupplierQuotationPriceDTO price : dto.getSupplierQuotationPriceList()) {
                        // Item rows use the rounded valid price; the summary row has valid price
                        // equal to its sum, with sumPrice only as fallback.
                        BigDecimal value = price.getValidQuotationPrice() != null ? price.getValidQuotationPrice() : price.getSumPrice();
                        if (value != null) {
                            row.createCell(supplierIds.indexOf(price.getSupplierCompanyId()) + 2).setCellValue(value.doubleValue());
                        }
                    }
                }
                if (dto.getLowestQuotationPrice() != null) {
                    row.createCell(supplierIds.size() + 2).setCellValue(dto.getLowestQuotationPrice().doubleValue());
                }
            }
            // try-with-resources closes workbook and stream; an IOException becomes error.export.
            workbook.write(out);
            bytes = out.toByteArray();
        } catch (IOException e) {
            throw new CommonException("error.export", e);
        }
        return fileClient.uploadFile(tenantId, "public", "/test", rfxHeader.getRfxNum() + "-bargain-assistant.xls", bytes);
    }

    @Override
    public List<BargainProcessDTO> listBargainProcess(Long tenantId, Long rfxHeaderId) {
        // 逐个物料行汇总议价记录
        List<BargainProcessDTO> bargainProcesses = new ArrayList<>();
        // Lines are processed in line-number order with nulls last, and each line's bargain
        // records are appended in turn.
        rfxLineItemRepository.select(new RfxLineItem(tenantId, rfxHeaderId)).stream()
                .sorted(Comparator.comparing(RfxLineItem::getRfxLineItemNum, Comparator.nullsLast(Long::compareTo)))
                .forEach(item -> bargainProcesses.addAll(rfxCheckService.listBargainProcess(tenantId, item.getRfxLineItemId())));
        return bargainProcesses;
    }

    @Override
    public Page<SupplierItemDTO> listBargainProcessTable(SupplierItemDTO supplierItemDTO, PageRequest pageRequest) {
        return rfxCheckService.listBargainProcessTable(supplierItemDTO, pageRequest);
    }

    //
    // 竞价监控
    // ------------------------------------------------------------------------------

    @Override
    public Page<RfxQuotationHistoryDTO> selectSupervisorHistory(Long tenantId, Long rfxLineItemId, RfxQuotationHistoryDTO rfxQuotationHistoryDTO, PageRequest pageRequest) {
        // The header id is taken from the line item, so the caller's header id is replaced.
        this.initHistoryQuery(tenantId, rfxLineItemId, rfxQuotationHistoryDTO);
        List<RfxQuotationHistoryDTO> histories = rfxQuotationLineRepository.batchSupervisorTendency(rfxQuotationHistoryDTO);
        List<RfxQuotationHistoryDTO> ranked = rfxHeaderDomainService.initValidQuotationRanking(rfxQuotationHistoryDTO, histories);
        // 展示方式：全部报价或有效报价
        if ("VALID_QUOTATION".equals(rfxQuotationHistoryDTO.getShowType())) {
            ranked = ranked.stream().filter(e -> BaseConstants.Flag.YES.equals(e.getShowValidQuotationFlag())).collect(Collectors.toList());
        } else if ("ALL_QUOTATION".equals(rfxQuotationHistoryDTO.getShowType())) {
            ranked = ranked.stream().filter(e -> BaseConstants.Flag.YES.equals(e.getShowAllQuotationFlag())).collect(Collectors.toList());
        }
        // In-memory paging as in bargainAssistant: 25 rows, size 10, page 2 gives rows 20 to 24.
        int size = pageRequest.getSize() <= 0 ? Math.max(ranked.size(), 1) : pageRequest.getSize();
        int from = Math.min(pageRequest.getPage() * size, ranked.size());
        int to = Math.min(from + size, ranked.size());
        return new Page<>(new ArrayList<>(ranked.subList(from, to)), new PageInfo(pageRequest.getPage(), size), ranked.size());
    }

    @Override
    public String selectSupervisorTendency(Long tenantId, Long rfxLineItemId, RfxQuotationHistoryDTO rfxQuotationHistoryDTO) {
        this.initHistoryQuery(tenantId, rfxLineItemId, rfxQuotationHistoryDTO);
        // The trend chart always uses all quotations and is returned as a JSON string.
        rfxQuotationHistoryDTO.setShowType("ALL_QUOTATION");
        return JSON.toJSONString(rfxQuotationLineRepository.selectSupervisorTendency(rfxQuotationHistoryDTO));
    }

    private void initHistoryQuery(Long tenantId, Long rfxLineItemId, RfxQuotationHistoryDTO rfxQuotationHistoryDTO) {
        // A missing line item fails with error.data_not_exists before any query runs.
        RfxLineItem rfxLineItem = rfxLineItemRepository.selectByPrimaryKey(rfxLineItemId);
        Assert.notNull(rfxLineItem, "error.data_not_exists");
        rfxQuotationHistoryDTO.setRfxHeaderId(rfxLineItem.getRfxHeaderId());
        rfxQuotationHistoryDTO.setRfxLineItemId(rfxLineItemId);
        rfxQuotationHistoryDTO.initQueryInfo(tenantId, rfxLineItemId, rfxHeaderRepository);
    }

    //
    // 核价
    // ------------------------------------------------------------------------------

    @Override
    @Transactional(rollbackFor = Exception.class)
    public List<RfxQuotationLine> checkPriceSave(Long tenantId, CheckPriceHeaderDTO checkPriceHeaderDTO) {
        List<CheckPriceDTO> checkPriceDTOLineList = checkPriceHeaderDTO.getCheckPriceDTOLineList();
        Assert.notEmpty(checkPriceDTOLineList, "error.not_null");
        // 只有待核价（含审批驳回）的单据可以核价
        RfxHeader statusHeader = new RfxHeader();
        // A temporary header holds only the computed status so the entity's status rule can be
        // reused without loading the row.
        statusHeader.setRfxStatus(self().generateRfxStatus(checkPriceHeaderDTO.getRfxHeaderId()));
        statusHeader.validationCheckPriceStatus();
        checkPriceHeaderDTO.checkNums();
        // Total cost, check attachment and cost remark are written from the DTO before the lines
        // are processed.
        rfxHeaderRepository.updateOptional(new RfxHeader(checkPriceHeaderDTO), RfxHeader.FIELD_TOTAL_COST, "checkAttachmentUuid",
                RfxHeader.FIELD_COST_REMARK);
        List<RfxQuotationLine> totalQuotationLine = new ArrayList<>();
        List<RfxQuotationLine> supplierQuotationLines = new ArrayList<>();
        List<RfxLineItem> rfxLineItems = new ArrayList<>();
        List<Long> supplierItemIds = new ArrayList<>();
        for (CheckPriceDTO checkPriceDTO : checkPriceDTOLineList) {
            checkPriceDTO.validationParam();
            // 未传报价行时取该物料已建议的报价
            if (CollectionUtils.isEmpty(checkPriceDTO.getQuotationLineList())) {
                checkPriceDTO.setQuotationLineList(rfxQuotationLineRepository.querySuggestedQuotationByItem(
                        checkPriceHeaderDTO.getRfxHeaderId(), checkPriceDTO.getRfxLineItemId(), tenantId));
            }
            // Supplier-mode lines and their distinct item ids are collected for the cross-line
            // quantity check and strategy update after the loop.
            if ("SUPPLIER".equals(checkPriceDTO.getType())) {
                supplierQuotationLines.addAll(checkPriceDTO.getQuotationLineList());
                supplierItemIds.addAll(checkPriceDTO.getQuotationLineList().stream().map(RfxQuotationLine::getRfxLineItemId)
                        .distinct().collect(Collectors.toList()));
            }
            checkPriceDTO.validationAllottedQuantity(rfxLineItemRepository);
            totalQuotationLine.addAll(checkPriceDTO.getQuotationLineList());
            // ITEM mode builds one line update from the DTO; DETAIL mode takes the strategy and
            // item version from the first quotation line of each item.
            if ("ITEM".equals(checkPriceDTO.getType())) {
                rfxLineItems.add(new RfxLineItem(checkPriceDTO));
            }
            if ("DETAIL".equals(checkPriceDTO.getType())) {
                // 明细核价：每个物料取其第一条报价上的选择策略
                checkPriceDTO.getQuotationLineList().stream().collect(Collectors.groupingBy(RfxQuotationLine::getRfxLineItemId))
                        .forEach((rfxLineItemId, lines) -> {
                            RfxLineItem rfxLineItem = new RfxLineItem();
                            rfxLineItem.setRfxLineItemId(rfxLineItemId);
                            rfxLineItem.setSelectionStrategy(lines.get(0).getSelectionStrategy());
                            rfxLineItem.setObjectVersionNumber(lines.get(0).getItemObjectVersionNumber());
                            rfxLineItems.add(rfxLineItem);
                        });
            }
            // Suggested flags are settled here so the stamping loop below sees final values.
            checkPriceDTO.updateSuggestedFlag();
        }
        checkPriceHeaderDTO.validationAllottedQuantity(supplierQuotationLines, rfxLineItemRepository);
        if (CollectionUtils.isNotEmpty(supplierItemIds)) {
            // 按供应商核价的物料行，选择策略置为推荐
            List<RfxLineItem> supplierItems = rfxLineItemRepository.selectByIds(supplierItemIds.stream().distinct()
                    .map(String::valueOf).collect(Collectors.joining(",")));
            supplierItems.forEach(item -> item.setSelectionStrategy("RECOMMENDATION"));
            rfxLineItems.addAll(supplierItems);
        }
        Long userId = DetailsHelper.getUserDetails().getUserId();
        // Only suggested lines get the current user as suggester; other lines keep their stored
        // value.
        totalQuotationLine.forEach(line -> {
            if (BaseConstants.Flag.YES.equals(line.getSuggestedFlag())) {
                line.setSuggestedBy(userId);
            }
        });
        // Line strategies are written before quotation lines; the returned list is what the batch
        // update returns.
        rfxLineItemRepository.batchUpdateOptional(rfxLineItems, "selectionStrategy");
        return rfxQuotationLineRepository.batchUpdateOptional(totalQuotationLine, "priceBatchQuantity", "allottedQuantity",
                "suggestedFlag", "suggestedBy", "suggestedRemark", "validDeliveryCycle", "validQuotationPrice");
    }

    @Override
    public boolean validCreateItemCheck(Long tenantId, Long rfxHeaderId, CheckPriceHeaderDTO checkPriceHeaderDTO) {
        List<Long> rfxLineItemIds = null;
        // Only when the first DTO is ITEM mode are released lines excluded; if every line is
        // released, no item creation is needed.
        if (CollectionUtils.isNotEmpty(checkPriceHeaderDTO.getCheckPriceDTOLineList())
                && "ITEM".equals(checkPriceHeaderDTO.getCheckPriceDTOLineList().get(0).getType())) {
            // 释放的物料行无需建物料
            rfxLineItemIds = checkPriceHeaderDTO.getCheckPriceDTOLineList().stream()
                    .filter(dto -> !"RELEASE".equals(dto.getSelectionStrategy()))
                    .map(CheckPriceDTO::getRfxLineItemId).collect(Collectors.toList());
            if (CollectionUtils.isEmpty(rfxLineItemIds)) {
                return false;
            }
        }
        // The tenant setting must trim to the text form of the YES flag; any other value disables
        // item creation.
        String createItemConfig = commonQueryRepository.queryCustomizeSettingValueByCode(tenantId, "011101", 0);
        if (!String.valueOf(BaseConstants.Flag.YES).equals(StringUtils.trim(createItemConfig))) {
            return false;
        }
        // A non-null positive count of lines without an item code means items must be created; in
        // non-ITEM mode the id list stays null.
        Long codelessCount = rfxLineItemService.queryLineItemCodelessCount(tenantId, rfxHeaderId, rfxLineItemIds);
        return codelessCount != null && codelessCount > 0L;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void checkPriceSubmit(Long tenantId, Long rfxHeaderId, CheckPriceHeaderDTO checkPriceHeaderDTO) {
        // Code repetition is checked before the save, on the item list sent with the request.
        self().validItemCodeRepetition(tenantId, checkPriceHeaderDTO.getRfxLineItemList());
        checkPriceHeaderDTO.setRfxHeaderId(rfxHeaderId);
        // 先保存再校验选择策略：校验只读取已写入的策略
        self().checkPriceSave(tenantId, checkPriceHeaderDTO);
        // Strategies are validated against stored lines, then the status is recomputed and
        // validated again.
        rfxHeaderDomainService.validStrategyLineItems(tenantId, rfxHeaderId);
        RfxHeader rfxHeader = rfxHeaderDomainService.getRfxHeader(rfxHeaderId);
        rfxHeader.setRfxStatus(self().generateRfxStatus(rfxHeaderId));
        rfxHeader.setCheckAttachmentUuid(checkPriceHeaderDTO.getCheckAttachmentUuid());
        rfxHeader.validationCheckPriceStatus();
        checkPriceHeaderDTO.getCheckPriceDTOLineList().forEach(CheckPriceDTO::validationSubmitStrategy);
        SourceTemplate sourceTemplate = sourceTemplateRepository.selectByPrimaryKey(rfxHeader.getTemplateId());
        // With round rule CHECK, an existing round header must pass its round validation before
        // submission.
        if ("CHECK".equals(sourceTemplate.getRoundQuotationRule())) {
            RoundHeader roundHeader = roundHeaderRepository.selectOne(new RoundHeader(tenantId, rfxHeaderId, SOURCE_FROM_RFX));
            if (roundHeader != null) {
                roundHeader.validationCheckRound();
            }
        }
        // CHECK_APPROVING and the attachment are written before approval is chosen, so callbacks
        // find the header in that status.
        rfxHeader.setRfxStatus("CHECK_APPROVING");
        rfxHeaderRepository.updateOptional(rfxHeader, RfxHeader.FIELD_RFX_STATUS, "checkAttachmentUuid");
        rfxActionDomainService.insertAction(rfxHeader, "CHECK_SUBMIT", null);
        // 选择释放的物料行，审批通过后释放其申请行
        checkPriceHeaderDTO.setReleaseItemIds(checkPriceHeaderDTO.getCheckPriceDTOLineList().stream()
                .filter(dto -> "RELEASE".equals(dto.getSelectionStrategy()) && dto.getRfxLineItemId() != null)
                .map(dto -> dto.getRfxLineItemId().toString()).distinct().collect(Collectors.joining(",")));
        checkPriceHeaderDTO.setRfxLineItemList(rfxLineItemService.createItemList(sourceTemplate.getResultApproveType(), tenantId,
                checkPriceHeaderDTO.getRfxLineItemList()));
        rfxEventUtil.eventSend(RfxEventUtil.EventCode.SSRC_RFX_CHECK_SUBMIT, RfxEventUtil.Action.CHECK_SUBMIT, rfxHeader);
        // Through self(); chooseResultApproveType has no transaction annotation of its own, so it
        // runs inside this one.
        self().chooseResultApproveType(sourceTemplate.getResultApproveType(), rfxHeader, checkPriceHeaderDTO);
    }

    /**
     * 按模板的结果审批方式处理核价结果：工作流、外部审批，或直接生成寻源结果
     */
    @Override
    public void chooseResultApproveType(String approveType, RfxHeader rfxHeader, CheckPriceHeaderDTO rfxHeaderDto) {
        // Same mapping as release approval: WFL, EXT or EXTERNAL, anything else approves at once;
        // calls go through this.
        if ("WFL".equals(approveType)) {
            this.rfxCheckApproveWFL(rfxHeader, rfxHeaderDto.getReleaseItemIds(), rfxHeaderDto.getRfxLineItemList());
        } else if ("EXT".equals(approveType) || "EXTERNAL".equals(approveType)) {
            this.externalApprove(rfxHeader);
        } else {
            this.checkApproved(rfxHeader, rfxHeaderDto.getReleaseItemIds(), rfxHeaderDto.getRfxLineItemList());
        }
    }

    /**
     * 核价工作流审批；approveType 传入需要释放申请行的物料行ID（逗号分隔，可为空）
     */
    @Override
    public void rfxCheckApproveWFL(RfxHeader rfxHeader, String approveType, List<RfxLineItem> rfxLineItems) {
        List<RestVariable> variables = new ArrayList<>();
        // Unlike the release workflow, tenant and header ids are passed as Long; released ids
        // default to an empty string.
        variables.add(this.restVariable("tenantId", rfxHeader.getTenantId()));
        variables.add(this.restVariable("rfxHeaderId", rfxHeader.getRfxHeaderId()));
        variables.add(this.restVariable("releaseItemIds", StringUtils.defaultString(approveType)));
        variables.add(this.restVariable("sourceNum", rfxHeader.getRfxNum()));
        variables.add(this.restVariable("sourceTitle", rfxHeader.getRfxTitle()));
        workflowService.startWorkflow("SSRC.RFX_CHECK_APPROVAL", String.valueOf(rfxHeader.getRfxHeaderId()), "SSRC.RFX_CHECK_APPROVAL",
                variables, this.currentEmployeeNum(), rfxHeader.getTenantId());
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void externalApprove(RfxHeader rfxHeader) {
        // 外部审批：单据停在核价审批中，由外部系统回调核价审批通过/拒绝接口
        RfxHeader rfxHeaderDB = rfxHeaderDomainService.getRfxHeader(rfxHeader.getRfxHeaderId());
        rfxActionDomainService.insertAction(rfxHeaderDB, "CHECK_EXTERNAL_APPROVING", null);
    }

    /**
     * 核价审批通过：单据、物料行、本轮报价头完成，生成寻源结果（及价格库），释放选择释放的申请行。
     * approveType 传入需要释放申请行的物料行ID（逗号分隔，可为空）
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public List<RfxQuotationHeader> checkApproved(RfxHeader rfxHeader, String approveType, List<RfxLineItem> rfxLineItems) {
        RfxHeader rfxHeaderDB = rfxHeaderDomainService.getRfxHeader(rfxHeader.getRfxHeaderId());
        // Only status, approval date and approver columns are written on the header.
        rfxHeaderDB.setRfxStatus("FINISHED");
        rfxHeaderDB.setApprovedDate(new Date());
        rfxHeaderDB.setApprovedBy(DetailsHelper.getUserDetails().getUserId());
        rfxHeaderRepository.updateOptional(rfxHeaderDB, RfxHeader.FIELD_RFX_STATUS, RfxHeader.FIELD_APPROVED_DATE, RfxHeader.FIELD_APPROVED_BY);
        // Item codes are written back only when a list was passed; the approval callback passes
        // null.
        if (CollectionUtils.isNotEmpty(rfxLineItems)) {
            rfxLineItemDomainService.insertItemCodeBack(rfxLineItems);
        }
        // Every line of the header is marked finished, not only the lines chosen.
        List<RfxLineItem> allItems = rfxLineItemRepository.select(new RfxLineItem(rfxHeaderDB.getTenantId(), rfxHeaderDB.getRfxHeaderId()));
        allItems.forEach(item -> item.setFinishedFlag(Constants.DefaultFlagValue.FINISHED_FLAG));
        rfxLineItemRepository.batchUpdateOptional(allItems, "finishedFlag");
        // Only quotation headers of the current round are finished and turned into results.
        List<RfxQuotationHeader> rfxQuotationHeaders = this.currentRoundQuotationHeaders(rfxHeaderDB);
        rfxQuotationHeaders.forEach(header -> header.setQuotationStatus("FINISHED"));
        rfxQuotationHeaderRepository.batchUpdateOptional(rfxQuotationHeaders, "quotationStatus");
        List<SourceResult> sourceResults = self().resultsGenerator(rfxQuotationHeaders);
        // Price-library entries are generated only when the tenant enables it and at least one
        // result exists.
        if (BaseConstants.Flag.YES.equals(priceLibraryService.validPriceLibFromResultSource(rfxHeaderDB.getTenantId()))
                && CollectionUtils.isNotEmpty(sourceResults)) {
            priceLibraryService.priceLibraryGenerator(sourceResults);
        }
        // Released line ids arrive as comma-separated text and are loaded by selectByIds before
        // release.
        if (StringUtils.isNotBlank(approveType)) {
            rfxLineItemDomainService.batchReleasePrLines(rfxHeaderDB, rfxLineItemRepository.selectByIds(approveType));
        }
        rfxActionDomainService.insertAction(rfxHeaderDB, "CHECK_APPROVED", null);
        // The server name is set before messaging, which presumably uses it in the message
        // content.
        rfxHeaderDB.setServerName(commonQueryRepository.selectServerName(rfxHeaderDB.getTenantId()));
        sendMessageHandle.sendMessageForCheckSubmit(rfxHeaderDB, DetailsHelper.getUserDetails());
        sourceOrderEventSend.deleteSourceOrder(rfxHeaderDB);
        rfxEventUtil.eventSend(RfxEventUtil.EventCode.SSRC_RFX_CHECK_APPROVE, RfxEventUtil.Action.CHECK_APPROVE, rfxHeaderDB);
        return rfxQuotationHeaders;
    }

    private List<RfxQuotationHeader> currentRoundQuotationHeaders(RfxHeader rfxHeader) {
        RfxQuotationHeader query = new RfxQuotationHeader(rfxHeader.getTenantId(), rfxHeader.getRfxHeaderId());
        query.setRoundNumber(rfxHeader.getRoundNumber());
        return rfxQuotationHeaderRepository.select(query);
    }

    /**
     * 由报价头生成寻源结果：取每个报价头本轮被建议（中选）的报价行
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public List<SourceResult> resultsGenerator(List<RfxQuotationHeader> rfxQuotationHeaders) {
        List<SourceResult> sourceResults = new ArrayList<>();
        // An empty or null list returns an empty list without queries.
        if (CollectionUtils.isEmpty(rfxQuotationHeaders)) {
            return sourceResults;
        }
        Map<Long, RfxHeader> headerCache = new HashMap<>(4);
        Map<Long, RfxLineItem> itemCache = new HashMap<>(16);
        for (RfxQuotationHeader quotationHeader : rfxQuotationHeaders) {
            // Caches mean headers and line items are loaded once each: three quotation headers of
            // one inquiry load that header once.
            RfxHeader rfxHeader = headerCache.computeIfAbsent(quotationHeader.getRfxHeaderId(), rfxHeaderRepository::selectByPrimaryKey);
            RfxQuotationLine lineQuery = new RfxQuotationLine();
            lineQuery.setQuotationHeaderId(quotationHeader.getQuotationHeaderId());
            lineQuery.setSuggestedFlag(BaseConstants.Flag.YES);
            for (RfxQuotationLine line : rfxQuotationLineRepository.select(lineQuery)) {
                // A line from another round is skipped only when both rounds are known; a null on
                // either side keeps the line.
                if (line.getRoundNumber() != null && quotationHeader.getRoundNumber() != null
                        && !Objects.equals(line.getRoundNumber(), quotationHeader.getRoundNumber())) {
                    continue;
                }
                RfxLineItem item = itemCache.computeIfAbsent(line.getRfxLineItemId(), rfxLineItemRepository::selectByPrimaryKey);
                sourceResults.add(this.buildSourceResult(rfxHeader, quotationHeader, line, item));
            }
        }
        if (CollectionUtils.isEmpty(sourceResults)) {
            return sourceResults;
        }
        // Results are enriched with export system type and ERP supplier data before the batch
        // insert, whose result is returned.
        sourceResultService.generateExportSystemType(sourceResults);
        sourceResultService.generateErpSupplierInfo(sourceResults);
        return sourceResultRepository.batchInsertSelective(sourceResults);
    }

    private SourceResult buildSourceResult(RfxHeader rfxHeader, RfxQuotationHeader quotationHeader, RfxQuotationLine line, RfxLineItem item) {
        SourceResult sourceResult = new SourceResult();
        sourceResult.setTenantId(rfxHeader.getTenantId());
        sourceResult.setSourceFrom(SOURCE_FROM_RFX);
        sourceResult.setSourceHeaderId(rfxHeader.getRfxHeaderId());
        sourceResult.setSourceNum(rfxHeader.getRfxNum());
        sourceResult.setSourceType(rfxHeader.getSourceType());
        sourceResult.setSourceId(line.getQuotationLineId());
        sourceResult.setQuotationLineId(line.getQuotationLineId());
        sourceResult.setCompanyId(rfxHeader.getCompanyId());
        sourceResult.setCompanyName(rfxHeader.getCompanyName());
        sourceResult.setPurOrganizationId(rfxHeader.getPurOrganizationId());
        sourceResult.setPurchaseAgentId(rfxHeader.getPurchaserId());
        sourceResult.setRfxCreatedBy(rfxHeader.getCreatedBy());
        sourceResult.setExchangeRateId(rfxHeader.getExchangeRateId());
        sourceResult.setExchangeRateType(rfxHeader.getExchangeRateType());
        sourceResult.setExchangeRateDate(rfxHeader.getExchangeRateDate());
        sourceResult.setExchangeRatePeriod(rfxHeader.getExchangeRatePeriod());
        sourceResult.setExchangeRate(rfxHeader.getExchangeRate());
        // A null price category becomes STANDARD.
        sourceResult.setPriceCategory(rfxHeader.getPriceCategory() == null ? "STANDARD" : rfxHeader.getPriceCategory());
        sourceResult.setInfoType("0");
        sourceResult.setSupplierTenantId(quotationHeader.getSupplierTenantId());
        sourceResult.setSupplierCompanyId(quotationHeader.getSupplierCompanyId());
        sourceResult.setSupplierCompanyName(quotationHeader.getSupplierCompanyName());
        // The quotation header's currency wins; the inquiry header's is the fallback.
        sourceResult.setCurrencyCode(quotationHeader.getCurrencyCode() != null ? quotationHeader.getCurrencyCode() : rfxHeader.getCurrencyCode());
        // A missing line item leaves item fields null, which also makes the sync status
        // INCOMPLETED.
        if (item != null) {
            sourceResult.setSourceLineItemId(item.getRfxLineItemId());
            sourceResult.setItemNum(item.getRfxLineItemNum());
            sourceResult.setItemId(item.getItemId());
            sourceResult.setItemCode(item.getItemCode());
            sourceResult.setItemName(item.getItemName());
            sourceResult.setItemCategoryId(item.getItemCategoryId());
            sourceResult.setUomId(item.getUomId());
            sourceResult.setOuId(item.getOuId());
            sourceResult.setInvOrganizationId(item.getInvOrganizationId());
        }
        // Allotted quantity wins over valid quantity; unit price falls back to zero, tax price to
        // the valid price.
        sourceResult.setQuantity(line.getAllottedQuantity() != null ? line.getAllottedQuantity() : line.getValidQuotationQuantity());
        sourceResult.setTaxIncludedFlag(line.getTaxIncludedFlag());
        sourceResult.setTaxId(line.getTaxId());
        sourceResult.setTaxRate(line.getTaxRate());
        sourceResult.setUnitPrice(line.getNetPrice() == null ? BigDecimal.ZERO : line.getNetPrice());
        sourceResult.setTaxPrice(line.getTaxPrice() == null ? line.getValidQuotationPrice() : line.getTaxPrice());
        sourceResult.setPriceBatchQuantity(line.getPriceBatchQuantity());
        // Example: valid price 2.50 with batch quantity 100 gives 250.00; if either is null the
        // field stays unset.
        if (line.getValidQuotationPrice() != null && line.getPriceBatchQuantity() != null) {
            sourceResult.setBatchQuantityPrice(line.getValidQuotationPrice().multiply(line.getPriceBatchQuantity()));
        }
        sourceResult.setValidQuotationRemark(line.getValidQuotationRemark());
        sourceResult.setValidPromisedDate(line.getValidPromisedDate());
        sourceResult.setValidDeliveryCycle(line.getValidDeliveryCycle());
        sourceResult.setQuotationExpiryDateFrom(line.getValidExpiryDateFrom());
        sourceResult.setQuotationExpiryDateTo(line.getValidExpiryDateTo());
        sourceResult.setDirectoryCreateFlag(BaseConstants.Flag.NO);
        sourceResult.setPriceLibFlag(BaseConstants.Flag.NO);
        sourceResult.setFinishDate(new Date());
        // Results without an item code cannot sync yet and are marked INCOMPLETED.
        sourceResult.setSyncStatus(sourceResult.getItemCode() == null ? "INCOMPLETED" : "UNSYNCHRONIZED");
        return sourceResult;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void checkPriceApproved(Long tenantId, Long rfxHeaderId) {
        RfxHeader rfxHeader = rfxHeaderDomainService.getRfxHeader(rfxHeaderId);
        if (!"CHECK_APPROVING".equals(rfxHeader.getRfxStatus())) {
            throw new CommonException("error.operate_status");
        }
        // The callback carries no request data, so released lines are found from stored RELEASE
        // strategies; no item-code list is passed.
        String releaseItemIds = rfxLineItemRepository.select(new RfxLineItem(rfxHeader.getTenantId(), rfxHeaderId)).stream()
                .filter(item -> "RELEASE".equals(item.getSelectionStrategy()))
                .map(item -> String.valueOf(item.getRfxLineItemId())).collect(Collectors.joining(","));
        self().checkApproved(rfxHeader, releaseItemIds, null);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void checkPriceReject(Long tenantId, Long rfxHeaderId) {
        RfxHeader rfxHeader = rfxHeaderDomainService.getRfxHeader(rfxHeaderId);
        // Rejection only from CHECK_APPROVING; only the status column is written.
        if (!"CHECK_APPROVING".equals(rfxHeader.getRfxStatus())) {
            throw new CommonException("error.operate_status");
        }
        rfxHeader.setRfxStatus("CHECK_REJECTED");
        rfxHeaderRepository.updateOptional(rfxHeader, RfxHeader.FIELD_RFX_STATUS);
        rfxActionDomainService.insertAction(rfxHeader, "CHECK_REJECTED", null);
        rfxEventUtil.eventSend(RfxEventUtil.EventCode.SSRC_RFX_CHECK_REJECTE, RfxEventUtil.Action.CHECK_REJECTE, rfxHeader);
    }

    /**
     * 核价退回：已完成（结果未被占用）或审批中的单据回到待核价，已生成的寻源结果删除
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void rollbackCheck(Long tenantId, Long rfxHeaderId) {
        RfxHeader rfxHeader = rfxHeaderDomainService.getRfxHeader(rfxHeaderId);
        // Rollback accepts finished, approving or rejected headers; all return to CHECK_PENDING.
        if (!Arrays.asList("FINISHED", "CHECK_APPROVING", "CHECK_REJECTED").contains(rfxHeader.getRfxStatus())) {
            throw new CommonException("error.operate_status");
        }
        // For finished headers the results are processed, line finished flags reset, and
        // current-round quotation headers returned to QUOTED.
        if ("FINISHED".equals(rfxHeader.getRfxStatus())) {
            sourceResultService.processSourceResultForRollbackCheck(rfxHeader);
            List<RfxLineItem> rfxLineItems = rfxLineItemRepository.select(new RfxLineItem(rfxHeader.getTenantId(), rfxHeaderId));
            rfxLineItems.forEach(item -> item.setFinishedFlag(Constants.DefaultFlagValue.DEFAULT_FLAG));
            rfxLineItemRepository.batchUpdateOptional(rfxLineItems, "finishedFlag");
            List<RfxQuotationHeader> rfxQuotationHeaders = this.currentRoundQuotationHeaders(rfxHeader);
            rfxQuotationHeaders.forEach(header -> header.setQuotationStatus("QUOTED"));
            rfxQuotationHeaderRepository.batchUpdateOptional(rfxQuotationHeaders, "quotationStatus");
        }
        rfxHeader.setRfxStatus("CHECK_PENDING");
        rfxHeaderRepository.updateOptional(rfxHeader, RfxHeader.FIELD_RFX_STATUS);
        rfxActionDomainService.insertAction(rfxHeader, "CHECK_ROLLBACK", null);
        sourceOrderEventSend.sourceOrderEventSend(rfxHeader, "STATISTICAL_CHECK_PENDING");
    }

    //
    // 专家评分
    // ------------------------------------------------------------------------------

    @Override
    public ExpertScoreProgressDTO selectExpertScoreDetail(Long tenantId, Long rfxHeaderId) {
        // A missing progress row fails with header.not.presence; score status and current team are
        // filled before details are attached.
        ExpertScoreProgressDTO progress = rfxHeaderRepository.selectQuotedSupplierByRfxHeaderId(tenantId, rfxHeaderId);
        Assert.notNull(progress, "header.not.presence");
        progress.initScoreStatus(roundHeaderRepository);
        progress.initCurrentTeam(lovValueHandle);
        List<ExpertScoreDetailDTO> expertScoreDetails = evaluateExpertRepository.selectExpertScoreDetailForProgress(tenantId, rfxHeaderId, SOURCE_FROM_RFX);
        self().processSupplierAndExpertScore(progress, expertScoreDetails);
        self().processSupplierSummaryScore(progress);
        return progress;
    }

    @Override
    public void processSupplierAndExpertScore(ExpertScoreProgressDTO expertScoreProgressDTO, List<ExpertScoreDetailDTO> expertScoreDetailDTOList) {
        // A null detail list is treated as empty.
        List<ExpertScoreDetailDTO> details = expertScoreDetailDTOList == null ? new ArrayList<>() : expertScoreDetailDTOList;
        // 专家按评分团队分组
        Map<String, List<ExpertScoreDetailDTO>> expertByTeam = details.stream()
                .collect(Collectors.groupingBy(detail -> StringUtils.defaultString(detail.getTeam()), LinkedHashMap::new, Collectors.toList()));
        expertScoreProgressDTO.setEvaluateExperts(expertByTeam);
        // 供应商带出各专家对其的评分
        if (CollectionUtils.isNotEmpty(expertScoreProgressDTO.getSupplierList())) {
            // Details without a quotation header stay in team groups but reach no supplier;
            // suppliers without details get an empty list.
            Map<Long, List<ExpertScoreDetailDTO>> detailBySupplier = details.stream().filter(detail -> detail.getQuotationHeaderId() != null)
                    .collect(Collectors.groupingBy(ExpertScoreDetailDTO::getQuotationHeaderId));
            expertScoreProgressDTO.getSupplierList().forEach(supplier ->
                    supplier.setScoreDetails(detailBySupplier.getOrDefault(supplier.getQuotationHeaderId(), new ArrayList<>())));
        }
    }

    @Override
    public void processSupplierSummaryScore(ExpertScoreProgressDTO expertScoreProgressDTO) {
        // Nothing happens without suppliers, not even setting the id set.
        if (CollectionUtils.isEmpty(expertScoreProgressDTO.getSupplierList())) {
            return;
        }
        Set<Long> quotationHeaderIds = expertScoreProgressDTO.getSupplierList().stream().map(ExpertScoreSupplierDTO::getQuotationHeaderId)
                .filter(Objects::nonNull).collect(Collectors.toSet());
        expertScoreProgressDTO.setQuotationHeaderIds(quotationHeaderIds);
        // The id set is stored even when empty, then the method returns before querying summaries.
        if (CollectionUtils.isEmpty(quotationHeaderIds)) {
            return;
        }
        List<ExpertScoreSupplierDTO> summaries = evaluateSummaryRepository.selectSummaryScoreBySupplliers(expertScoreProgressDTO.getTenantId(),
                expertScoreProgressDTO.getRfxHeaderId(), SOURCE_FROM_RFX, quotationHeaderIds);
        Map<Long, List<ExpertScoreSupplierDTO>> summaryBySupplier = summaries.stream().filter(summary -> summary.getQuotationHeaderId() != null)
                .collect(Collectors.groupingBy(ExpertScoreSupplierDTO::getQuotationHeaderId));
        // Suppliers with no summary row receive null in initSummaryScore.
        expertScoreProgressDTO.getSupplierList().forEach(supplier -> supplier.initSummaryScore(summaryBySupplier.get(supplier.getQuotationHeaderId())));
    }

    //
    // 导出
    // ------------------------------------------------------------------------------

    @Override
    public Page<RfxSheetDTO> outRfxSheet(Long organizationId, PageRequest pageRequest, HeaderQueryDTO headerQueryDTO) {
        // Uses the all-select query, so export covers all headers the query allows; paging info
        // comes from the request, the total from the query.
        Page<RfxHeaderDTO> page = self().listAllRfxHeader(pageRequest, organizationId, headerQueryDTO);
        return new Page<>(CommonConvertor.listConvertor(RfxSheetDTO.class, page.getContent()),
                new PageInfo(pageRequest.getPage(), pageRequest.getSize()), page.getTotalElements());
    }

    @Override
    public Page<RfxSupplierSheetDTO> supplierOutRfxSheet(Long tenantId, PageRequest pageRequest, RfxDTO rfxDTO) {
        // Supplier export reuses listAllRfx, including its status adjustment from quotation lines.
        Page<RfxDTO> page = self().listAllRfx(pageRequest, rfxDTO, tenantId);
        return new Page<>(CommonConvertor.listConvertor(RfxSupplierSheetDTO.class, page.getContent()),
                new PageInfo(pageRequest.getPage(), pageRequest.getSize()), page.getTotalElements());
    }

    //
    // 定时任务
    // ------------------------------------------------------------------------------

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void sendRfxPasswordMailToOpener() {
        LOGGER.info("============= rfxQuotationDateDeadLineHandler scheduler is begin =============");
        // The whole mailing runs in one transaction opened here.
        rfxHeaderDomainService.sendRfxPasswordMailToOpener();
        LOGGER.info("============= rfxQuotationDateDeadLineHandler scheduler is end =============");
    }

    @Override
    public void statisticsCheckPending() {
        LOGGER.info("============= rfxDashboardCheckPendingHandler scheduler is begin =============");
        // 待核价（含驳回）的单据推送给看板统计
        List<RfxHeader> checkPendingHeaders = rfxHeaderRepository.selectByCondition(Condition.builder(RfxHeader.class)
                .andWhere(Sqls.custom().andIn(RfxHeader.FIELD_RFX_STATUS, Arrays.asList("CHECK_PENDING", "CHECK_REJECTED"))).build());
        rfxEventUtil.eventSend(RfxEventUtil.EventCode.SSRC_RFX_DASHBOARD_JOB_HANDLER, RfxEventUtil.Action.DASHBOARD_JOB_HANDLER, checkPendingHeaders);
        LOGGER.info("============= rfxDashboardCheckPendingHandler scheduler is end, {} headers =============", checkPendingHeaders.size());
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void quoEndTimeSentMessage() {
        LOGGER.info("============= rfxQuoEndTimeSentMessageHandler scheduler is begin =============");
        // The two deadline jobs differ only in the flag passed: YES here, NO in
        // quoEndTenMinSentMessage.
        rfxHeaderDomainService.quoEndTimeSentMessage(BaseConstants.Flag.YES);
        LOGGER.info("============= rfxQuoEndTimeSentMessageHandler scheduler is end =============");
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void quoEndTenMinSentMessage() {
        LOGGER.info("============= rfxQuoEndTenMinSentMessageHandler scheduler is begin =============");
        rfxHeaderDomainService.quoEndTimeSentMessage(BaseConstants.Flag.NO);
        LOGGER.info("============= rfxQuoEndTenMinSentMessageHandler scheduler is end =============");
    }
}
