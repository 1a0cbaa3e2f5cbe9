/*
 * Manages bid (tender) documents across their life: creating and saving a header with its
 * prequalification, members, line items, suppliers, evaluation experts, indicators and notice;
 * releasing it; letting suppliers join or abandon; handing it down to scoring; saving and
 * submitting the award evaluation; and closing, cancelling, re-rounding or altering it. Most flows
 * first load the header and its source template, because template fields such as release and
 * result approve type, qualification type, expert score type, bid rule type and subject matter
 * rule choose the branch. Writes go through repositories and domain services, and an action record
 * or event usually follows a status change. The methods chain into each other: releaseBidHeader
 * saves through saveOrUpdateBidFullHeader, which saves the header through saveOrUpdateBidHeader,
 * and evaluation submit runs evaluation save first through the proxy from self().
 */
package org.elvivan.source.bid.app.service.impl;

import io.choerodon.core.domain.Page;
import io.choerodon.core.exception.CommonException;
import io.choerodon.core.oauth.DetailsHelper;
import io.choerodon.mybatis.pagehelper.PageHelper;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.activiti.rest.service.api.engine.variable.RestVariable;
import org.apache.commons.collections.CollectionUtils;
import org.hzero.boot.file.FileClient;
import org.hzero.boot.platform.code.builder.CodeRuleBuilder;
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
import org.springframework.util.ObjectUtils;
import org.elvivan.boot.event.service.sender.EventSender;
import org.elvivan.source.bid.api.dto.BidCheckPendExportDTO;
import org.elvivan.source.bid.api.dto.BidHeaderDTO;
import org.elvivan.source.bid.api.dto.BidHeaderExpansionDTO;
import org.elvivan.source.bid.api.dto.BidHeaderQueryDTO;
import org.elvivan.source.bid.api.dto.BidItemExportDTO;
import org.elvivan.source.bid.api.dto.BidItemSectionExportDTO;
import org.elvivan.source.bid.api.dto.BidLineItemDTO;
import org.elvivan.source.bid.api.dto.BidLineSupplierDTO;
import org.elvivan.source.bid.api.dto.BidMemberDTO;
import org.elvivan.source.bid.api.dto.BidPackCheckPendExportDTO;
import org.elvivan.source.bid.api.dto.BidQuotationHeaderDTO;
import org.elvivan.source.bid.api.dto.BidQuotationHeaderDetailDTO;
import org.elvivan.source.bid.api.dto.BidQuotationHeaderFullDTO;
import org.elvivan.source.bid.api.dto.BidQuotationLineExportDTO;
import org.elvivan.source.bid.api.dto.BidSupplierFullDTO;
import org.elvivan.source.bid.api.dto.BiddingWorkDTO;
import org.elvivan.source.bid.app.service.BidHeaderService;
import org.elvivan.source.bid.app.service.BidItemSupAssignService;
import org.elvivan.source.bid.app.service.BidLineItemService;
import org.elvivan.source.bid.app.service.BidLineSupplierService;
import org.elvivan.source.bid.app.service.BidMemberService;
import org.elvivan.source.bid.app.service.BidQuotationHeaderService;
import org.elvivan.source.bid.app.service.BidQuotationLineService;
import org.elvivan.source.bid.app.service.common.BidSendMessageHandle;
import org.elvivan.source.bid.domain.entity.BidHeader;
import org.elvivan.source.bid.domain.entity.BidItemSupAssign;
import org.elvivan.source.bid.domain.entity.BidLineItem;
import org.elvivan.source.bid.domain.entity.BidLineSupplier;
import org.elvivan.source.bid.domain.entity.BidMember;
import org.elvivan.source.bid.domain.entity.BidQuotationHeader;
import org.elvivan.source.bid.domain.entity.BidQuotationLine;
import org.elvivan.source.bid.domain.entity.SourceNotice;
import org.elvivan.source.bid.domain.repository.BidHeaderRepository;
import org.elvivan.source.bid.domain.repository.BidItemSupAssignRepository;
import org.elvivan.source.bid.domain.repository.BidLineItemRepository;
import org.elvivan.source.bid.domain.repository.BidLineSupplierRepository;
import org.elvivan.source.bid.domain.repository.BidMemberRepository;
import org.elvivan.source.bid.domain.repository.BidQuotationHeaderRepository;
import org.elvivan.source.bid.domain.repository.BidQuotationLineRepository;
import org.elvivan.source.bid.domain.repository.SourceNoticeRepository;
import org.elvivan.source.bid.domain.service.IBidActionDomainService;
import org.elvivan.source.bid.domain.service.IBidHeaderDomainService;
import org.elvivan.source.bid.domain.service.IBidLineItemDomainService;
import org.elvivan.source.bid.domain.service.IBidLineSupplierDomainService;
import org.elvivan.source.bid.domain.service.IBidMemberDomainService;
import org.elvivan.source.bid.domain.service.IBidQuotationHeaderDomainService;
import org.elvivan.source.bid.domain.service.IBiddingWorkDomainService;
import org.elvivan.source.bid.domain.service.ISourceNoticeDomainService;
import org.elvivan.source.bid.domain.vo.BidFullHeader;
import org.elvivan.source.rfx.app.service.SourceMatterConfService;
import org.elvivan.source.rfx.app.service.SourceResultService;
import org.elvivan.source.rfx.domain.entity.SourceMatterConf;
import org.elvivan.source.rfx.domain.entity.SourceResult;
import org.elvivan.source.rfx.domain.repository.CommonQueryRepository;
import org.elvivan.source.rfx.domain.repository.SourceResultRepository;
import org.elvivan.source.rfx.infra.util.SourceOrderEventSend;
import org.elvivan.source.share.api.dto.PreFullSourceHeaderDTO;
import org.elvivan.source.share.api.dto.PreSourceHeaderDTO;
import org.elvivan.source.share.api.dto.SourceProjectDTO;
import org.elvivan.source.share.app.service.ClarifyService;
import org.elvivan.source.share.app.service.IWorkflowService;
import org.elvivan.source.share.app.service.PrLineService;
import org.elvivan.source.share.app.service.PrequalLineService;
import org.elvivan.source.share.app.service.PriceLibraryService;
import org.elvivan.source.share.domain.entity.EvaluateExpert;
import org.elvivan.source.share.domain.entity.EvaluateIndic;
import org.elvivan.source.share.domain.entity.PrequalHeader;
import org.elvivan.source.share.domain.entity.PrequalMember;
import org.elvivan.source.share.domain.entity.SourceProject;
import org.elvivan.source.share.domain.entity.SourceTemplate;
import org.elvivan.source.share.domain.entity.TmplFieldCol;
import org.elvivan.source.share.domain.repository.EvaluateExpertRepository;
import org.elvivan.source.share.domain.repository.EvaluateIndicAssignRepository;
import org.elvivan.source.share.domain.repository.EvaluateIndicRepository;
import org.elvivan.source.share.domain.repository.PrequalHeaderRepository;
import org.elvivan.source.share.domain.repository.PrequalMemberRepository;
import org.elvivan.source.share.domain.repository.SourceProjectRepository;
import org.elvivan.source.share.domain.repository.SourceTemplateRepository;
import org.elvivan.source.share.domain.repository.TmplFieldColRepository;
import org.elvivan.source.share.domain.service.IEvaluateDomainService;
import org.elvivan.source.share.domain.service.IPrequelDomainService;
import org.elvivan.source.share.infra.convertor.CommonConvertor;
import org.elvivan.source.share.infra.feign.HfleRemoteService;
import org.elvivan.source.share.infra.feign.HwflRemoteService;
import org.elvivan.source.share.infra.feign.SsmlRemoteService;
import org.elvivan.source.share.infra.utils.BusinessKeyUtil;
import org.elvivan.source.share.infra.utils.DateUtil;
import org.elvivan.source.share.infra.utils.ExcelUtil;

/**
 * 招标单据主表应用服务默认实现
 *
 */
@Service
public class BidHeaderServiceImpl implements BidHeaderService, AopProxy<BidHeaderService> {
    /**
     * All dependencies are injected by Spring, and the only other field is the static logger, so
     * the service keeps no per-request state and each call works only on data it loads or
     * receives.
     */
    @Autowired
    private BidHeaderRepository bidHeaderRepository;
    @Autowired
    private CodeRuleBuilder codeRuleBuilder;
    @Autowired
    private SourceTemplateRepository sourceTemplateRepository;
    @Autowired
    private IPrequelDomainService prequelDomainService;
    @Autowired
    private IBidMemberDomainService bidMemberDomainService;
    @Autowired
    private IBidActionDomainService bidActionDomainService;
    @Autowired
    private BidLineItemRepository bidLineItemRepository;
    @Autowired
    private PrequalHeaderRepository prequalHeaderRepository;
    @Autowired
    private BidLineSupplierRepository bidLineSupplierRepository;
    @Autowired
    private BidItemSupAssignService bidItemSupAssignService;
    @Autowired
    private BidQuotationHeaderService bidQuotationHeaderService;
    @Autowired
    private BidQuotationHeaderRepository bidQuotationHeaderRepository;
    @Autowired
    private IBidLineItemDomainService bidLineItemDomainService;
    @Autowired
    private IBidLineSupplierDomainService bidLineSupplierDomainService;
    @Autowired
    private IBidQuotationHeaderDomainService iBidQuotationHeaderDomainService;
    @Autowired
    private BidLineSupplierService bidLineSupplierService;
    @Autowired
    private HwflRemoteService hwflRemoteService;
    @Autowired
    private IBiddingWorkDomainService iBiddingWorkDomainService;
    @Autowired
    private IEvaluateDomainService evaluateDomainService;
    @Autowired
    private BidQuotationLineService bidQuotationLineService;
    @Autowired
    private BidQuotationLineRepository bidQuotationLineRepository;
    @Autowired
    private IBidHeaderDomainService bidHeaderDomainService;
    @Autowired
    private SourceResultRepository sourceResultRepository;
    @Autowired
    private BidSendMessageHandle bidSendMessageHandle;
    @Autowired
    private HfleRemoteService hfleRemoteService;
    @Autowired
    private EvaluateExpertRepository evaluateExpertRepository;
    @Autowired
    private PrLineService prLineService;
    @Autowired
    private ISourceNoticeDomainService sourceNoticeDomainService;
    @Autowired
    EvaluateIndicAssignRepository evaluateIndicAssignRepository;
    @Autowired
    private EvaluateIndicRepository evaluateIndicRepository;
    @Autowired
    private BidItemSupAssignRepository bidItemSupAssignRepository;
    @Autowired
    private SsmlRemoteService ssmlRemoteService;
    @Autowired
    private CommonQueryRepository commonQueryRepository;
    @Autowired
    private IWorkflowService workflowService;
    @Autowired
    private SourceNoticeRepository sourceNoticeRepository;
    @Autowired
    private TmplFieldColRepository tmplFieldColRepository;
    @Autowired
    private BidLineItemService bidLineItemService;
    @Autowired
    private ExcelUtil excelUtil;
    @Autowired
    private FileClient fileClient;
    @Autowired
    private ClarifyService clarifyService;
    @Autowired
    private SourceOrderEventSend sourceOrderEventSend;
    @Autowired
    private SourceProjectRepository sourceProjectRepository;
    @Autowired
    private PriceLibraryService priceLibraryService;
    @Autowired
    private SourceResultService sourceResultService;
    @Autowired
    private EventSender eventSender;
    @Autowired
    private BidMemberService bidMemberService;
    @Autowired
    private PrequalMemberRepository prequalMemberRepository;
    @Autowired
    private SourceMatterConfService sourceMatterConfService;
    @Autowired
    PrequalLineService prequalLineService;
    @Autowired
    private BidMemberRepository bidMemberRepository;
    /**
     * Used only by the three scheduler entry points near the end, to log when each run begins and
     * ends.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(BidHeaderServiceImpl.class);

    @Override
    @Transactional(rollbackFor = Exception.class)
    public BidHeader saveOrUpdate(BidHeader bidHeader, Long organizationId) {
        // The template is read here only to copy its multi-currency flag onto the header. A
        // missing template stops the call through Spring's Assert with an IllegalArgumentException
        // before anything is written.
        SourceTemplate sourceTemplate = sourceTemplateRepository.selectByPrimaryKey(bidHeader.getTemplateId());
        Assert.notNull(sourceTemplate, "error.source_template_id_not_found");
        bidHeader.setTenantId(organizationId);
        bidHeader.setMultiCurrencyFlag(sourceTemplate.getMultiCurrencyFlag());
        // This is a direct this-call, so it runs inside this method's transaction. A new header
        // then gets its number and its dependent rows there.
        return this.saveOrUpdateBidHeader(bidHeader);
    }

    @Override
    public BidHeaderDTO selectBidHeaderById(Long headerId, Long organizationId) {
        Assert.notNull(headerId, "bid_header.not.presence");
        // Loads by header id and tenant together, so a header from another tenant is not returned
        // here.
        BidHeaderDTO bidHeaderDTO = this.bidHeaderRepository.selectOneByHeader(new BidHeaderQueryDTO(headerId, organizationId));
        // The saving amount is computed only when a total budget exists. Without a budget the DTO
        // keeps whatever saving amount the query returned.
        if (bidHeaderDTO.getTotalBudget() != null) {
            bidHeaderDTO.setSavingAmount(this.calculateSavingAmount(headerId, organizationId, bidHeaderDTO.getTotalBudget()));
        }
        // Attaches the template's field column configuration for the tenant, so callers get the
        // field settings together with the header.
        bidHeaderDTO.setTmplFieldColList(this.tmplFieldColRepository.selectBySourceTemplateId(bidHeaderDTO.getTemplateId(), organizationId));
        return bidHeaderDTO;
    }

    @Override
    public BigDecimal calculateSavingAmount(Long headerId, Long organizationId, BigDecimal totalBudget) {
        // The query DTO is filled with only tenant and bid header id, so the listing covers every
        // quotation detail of this bid across all suppliers and items.
        BidQuotationHeaderDetailDTO bidQuotationHeaderDetailDTO = new BidQuotationHeaderDetailDTO();
        bidQuotationHeaderDetailDTO.setTenantId(organizationId);
        bidQuotationHeaderDetailDTO.setBidHeaderId(headerId);
        List<BidQuotationHeaderDetailDTO> bidQuotationHeaderDetailDTOS = this.bidQuotationHeaderRepository.listBidQuotationHeaderDetail(bidQuotationHeaderDetailDTO);
        // Sums each detail's calAllottedPrice. With no details, reduce gives an empty Optional and
        // orElse gives zero, so the saving then equals the full budget.
        BigDecimal totalAllottedPrice = bidQuotationHeaderDetailDTOS.stream().map(BidQuotationHeaderDetailDTO::calAllottedPrice).reduce(BigDecimal::add).orElse(BigDecimal.ZERO);
        // Example: a budget of 1000 with allotted prices of 300 and 450 gives 1000 - 750 = 250. If
        // allotted prices exceed the budget, the result is negative.
        return totalBudget.subtract(totalAllottedPrice);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public BidHeader saveOrUpdateBidHeader(BidHeader bidHeader) {
        // A null id is the only test for create versus update. Any non-null id skips numbering,
        // template initialisation and all dependent inserts, and just updates the header.
        if (bidHeader.getBidHeaderId() == null) {
            SourceTemplate sourceTemplate = this.sourceTemplateRepository.selectByPrimaryKey(bidHeader.getTemplateId());
            Assert.notNull(sourceTemplate, "error.bid_template_id_not_found");
            // The bid number comes from the code rule SSRC.BID_NUM, with no extra variables passed
            // to the builder.
            bidHeader.setBidNum(this.codeRuleBuilder.generateCode("SSRC.BID_NUM", null));
            // Defaults come from the template first. The company-level matter configuration below
            // can then override the matter require flag, and only when such a configuration is
            // found.
            bidHeader.initBidHeaderBySourceTemplate(sourceTemplate);
            bidHeader.setMatterDetail(sourceTemplate.getMatterDetail());
            // The configuration is looked up by tenant and company. If none exists, the require
            // flag keeps the value set from the template.
            SourceMatterConf sourceMatterConf = sourceMatterConfService.getMatterRequireAndDetail(bidHeader.getTenantId(), bidHeader.getCompanyId());
            if (sourceMatterConf != null) {
                bidHeader.setMatterRequireFlag(sourceMatterConf.getBidRequireFlag());
            }
            // The insert must come before the dependent inserts below, because each of them reads
            // the generated bidHeaderId from this entity.
            this.bidHeaderRepository.insertSelective(bidHeader);
            // Every new bid gets a prequalification header keyed by bid id and the source category
            // BID, whatever its qualification type.
            prequalHeaderRepository.insertSelective(new PrequalHeader(bidHeader.getBidHeaderId(), bidHeader.getTenantId(), "BID"));
            // Only PRE and PRE_POST qualification types add the creating user as a
            // prequalification member, flagged YES. Other types get the prequal header but no
            // member.
            if ("PRE".equals(sourceTemplate.getQualificationType()) || "PRE_POST".equals(sourceTemplate.getQualificationType())) {
                prequalMemberRepository.insertSelective(new PrequalMember(bidHeader.getTenantId(), bidHeader.getBidHeaderId(), "BID", DetailsHelper.getUserDetails().getUserId(), BaseConstants.Flag.YES));
            }
            // The initial members, the CREATE action record and the statistical new-status event
            // are all written for new bids only, after the header row exists.
            this.bidMemberDomainService.insertInitMembersByCreateBidHeader(bidHeader);
            this.bidActionDomainService.insertActionRecord(bidHeader, "CREATE", null);
            sourceOrderEventSend.sourceOrderEventSend(bidHeader,"STATISTICAL_NEW_STATUS");
        } else {
            // The update path does not re-read the template and does not touch prequalification,
            // members or actions.
            this.bidHeaderRepository.updateBidHeader(bidHeader);
        }
        return bidHeader;
    }

    @Override
    public BidHeaderDTO changeTemplate(Long organizationId, Long bidHeaderId, Long sourceTemplateId) {
        // Nothing is written: the template change is applied only to the returned DTO. The caller
        // has to save the header for it to persist.
        BidHeaderDTO bidHeaderDTO = this.bidHeaderRepository.queryBidHeaderAndPrequal(bidHeaderId, organizationId);
        Assert.notNull(bidHeaderDTO, "bid_header.not.presence");
        SourceTemplate sourceTemplate = this.sourceTemplateRepository.selectBySourceTemplateId(sourceTemplateId);
        Assert.notNull(sourceTemplate, "error.bid_template_id_not_found");
        // The field columns below are read after this call, using the template id the DTO holds
        // once the change is applied.
        bidHeaderDTO.changeSourceTemplate(sourceTemplate);
        bidHeaderDTO.setTmplFieldColList(this.tmplFieldColRepository.selectBySourceTemplateId(bidHeaderDTO.getTemplateId(), organizationId));
        return bidHeaderDTO;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public BidHeaderDTO changeCompany(Long organizationId, BidHeader bidHeader) {
        // The stored header is compared with the incoming one. The DTO built from the incoming
        // header is what the method returns.
        BidHeader oldBidHeader = bidHeaderRepository.selectByPrimaryKey(bidHeader.getBidHeaderId());
        BidHeaderDTO bidHeaderDTO = CommonConvertor.beanConvert(BidHeaderDTO.class, bidHeader);
        // If the company is the same, the method returns at once with no writes, so line items and
        // supplier data are kept.
        if (oldBidHeader.getCompanyId().equals(bidHeader.getCompanyId())) {
            return bidHeaderDTO;
        }
        oldBidHeader.setCompanyId(bidHeader.getCompanyId());
        oldBidHeader.setCompanyName(bidHeader.getCompanyName());
        // Only companyId and companyName are written, so no other field sent by the client
        // overwrites the stored header.
        bidHeaderRepository.updateOptional(oldBidHeader, "companyId", "companyName");
        // The returned DTO takes its version number from the entity that was just updated, not the
        // one the client sent, so the client can keep editing with the stored version.
        bidHeaderDTO.setObjectVersionNumber(oldBidHeader.getObjectVersionNumber());
        //修改公司清空行项目则供应商分配也清空
        boolean lineIsSucess = true;
        // Using &= instead of && makes both deletes always run. Assignments are removed only when
        // both deletes removed at least one row. Example: 3 items deleted and 0 suppliers deleted
        // gives false, so the assignment rows stay.
        lineIsSucess &= bidLineItemRepository.delete(new BidLineItem(bidHeader.getBidHeaderId(), bidHeader.getTenantId())) > 0;
        lineIsSucess &= bidLineSupplierRepository.delete(new BidLineSupplier(bidHeader.getTenantId(), bidHeader.getBidHeaderId())) > 0;
        if (lineIsSucess) {
            bidItemSupAssignRepository.delete(new BidItemSupAssign(bidHeader.getBidHeaderId(), bidHeader.getTenantId()));
        }
        return bidHeaderDTO;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public BidFullHeader saveOrUpdateBidFullHeader(Long tenantId, BidFullHeader bidFullHeader) {
        // The header is required. The tenant from the path overrides any tenant in the body before
        // the template lookup and the save.
        BidHeader bidHeader = bidFullHeader.getBidHeader();
        Assert.notNull(bidHeader, "bid_header.not.presence");
        bidHeader.setTenantId(tenantId);
        SourceTemplate sourceTemplate = this.sourceTemplateRepository.selectByPrimaryKey(bidHeader.getTemplateId());
        // Before anything is saved, evaluation experts, indicators and line items that do not fit
        // the template's bid rule and the header's subject matter rule are purged.
        changeBidHeaderBySourceTemplate(bidFullHeader, sourceTemplate);
        PrequalHeader prequalHeader = bidFullHeader.getPrequalHeader();
        List<BidLineItem> bidLineItems = bidFullHeader.getBidLineItems();
        List<BidLineSupplier> bidLineSuppliers = bidFullHeader.getBidLineSuppliers();
        Assert.notNull(sourceTemplate, "error.data_not_exists");
        // Header-level validation runs before any write of the header itself.
        bidHeader.checkBeforeSaveBidHeader();
        // The header is saved first so that a new bid has an id before prequal, items, suppliers,
        // experts, indicators and notice are saved against it.
        this.saveOrUpdateBidHeader(bidHeader);
        // The prequal header is updated against the template, using the header's quotation start
        // date.
        prequelDomainService.updatePrequelHeader(sourceTemplate, bidHeader.getQuotationStartDate(), prequalHeader);
        this.bidLineItemDomainService.insertOrUpdateBidLineItemBySaveFullHeader(tenantId, bidHeader, bidLineItems);
        // Suppliers are saved when the source method is INVITE or the bid is still NEW. In any
        // other case the suppliers sent in the request are removed. Example: an OPEN bid in
        // RELEASE_REJECTED status has its submitted supplier rows deleted.
        if ("INVITE".equals(bidHeader.getSourceMethod()) || "NEW".equals(bidHeader.getBidStatus())) {
            this.bidLineSupplierDomainService.insertOrUpdateSupplierBySaveFullHeader(tenantId, bidHeader, bidLineSuppliers);
        } else {
            this.bidLineSupplierService.removeBidLineSuppliers(bidFullHeader.getBidLineSuppliers());
        }
        // Experts and indicators are saved with the status SUBMITTED here. createBiddingWork uses
        // NEW instead.
        evaluateDomainService.createOrUpdateEvaluateExpert(tenantId, bidFullHeader.getEvaluateExperts(), "SUBMITTED");
        evaluateDomainService.createOrUpdateEvaluateEvaluateIndic(tenantId, bidFullHeader.getEvaluateIndics(), "SUBMITTED");
        // The notice is stored under source category BID and notice type BR, keyed by bid id, with
        // the source method passed along.
        this.sourceNoticeDomainService.saveOrUpdateSourceNotice(tenantId, "BID", "BR", bidHeader.getBidHeaderId(),
                bidFullHeader.getSourceNotice(), bidHeader.getSourceMethod());
        // The same aggregate that was received is returned, not a fresh read from the database.
        return bidFullHeader;
    }

    /**
     * Purges data that no longer matches the template or the header. It deletes expert and
     * indicator rows of teams the bid rule type does not use, and line items of the other subject
     * matter rule. It then deletes the rows linked to those deleted rows.
     */
    private void changeBidHeaderBySourceTemplate(BidFullHeader bidFullHeader, SourceTemplate sourceTemplate) {
        BidHeader bidHeader = bidFullHeader.getBidHeader();
        List<String> deleteTeams = new ArrayList<>();
        // With bid rule type NONE, the separate TECHNOLOGY and BUSINESS teams are removed. With
        // any other type, the combined BUSINESS_TECHNOLOGY team is removed.
        if ("NONE".equals(sourceTemplate.getBidRuleType())) {
            deleteTeams.add("TECHNOLOGY");
            deleteTeams.add("BUSINESS");
        } else {
            deleteTeams.add("BUSINESS_TECHNOLOGY");
        }
        // Experts are matched by tenant, bid header, source BID and a team in the delete list. The
        // same filter selects indicators below.
        List<EvaluateExpert> deleteEvaluateExperts = evaluateExpertRepository.selectByCondition(
                Condition.builder(EvaluateExpert.class).andWhere(
                        Sqls.custom()
                                .andEqualTo("tenantId", bidHeader.getTenantId())
                                .andEqualTo("sourceHeaderId", bidHeader.getBidHeaderId())
                                .andEqualTo("sourceFrom", "BID")
                                .andIn("team", deleteTeams)
                ).build()
        );
        if (CollectionUtils.isNotEmpty(deleteEvaluateExperts)) {
            evaluateExpertRepository.batchDeleteByPrimaryKey(deleteEvaluateExperts);
        }
        List<EvaluateIndic> deleteEvaluateIndics = evaluateIndicRepository.selectByCondition(
                Condition.builder(EvaluateIndic.class).andWhere(
                        Sqls.custom()
                                .andEqualTo("tenantId", bidHeader.getTenantId())
                                .andEqualTo("sourceHeaderId", bidHeader.getBidHeaderId())
                                .andEqualTo("sourceFrom", "BID")
                                .andIn("team", deleteTeams)
                ).build()
        );
        if (CollectionUtils.isNotEmpty(deleteEvaluateIndics)) {
            evaluateIndicRepository.batchDeleteByPrimaryKey(deleteEvaluateIndics);
        }
        // PACK keeps PACK items and deletes NONE items. Any other value, null included, deletes
        // the PACK items.
        String deleteSubjectMatterRule = "PACK".equals(bidHeader.getSubjectMatterRule()) ? "NONE" : "PACK";
        List<BidLineItem> deleteBidLineItems = bidLineItemRepository.selectBidLineItemIdBySubjectMatterRule(bidHeader.getTenantId(), bidHeader.getBidHeaderId(), deleteSubjectMatterRule);
        if (CollectionUtils.isNotEmpty(deleteBidLineItems)) {
            bidLineItemRepository.batchDeleteByPrimaryKey(deleteBidLineItems);
        }
        // Runs when either list is non-empty. One of the two id lists may be empty, and both are
        // passed to the link-row delete for this bid.
        if (CollectionUtils.isNotEmpty(deleteEvaluateExperts) || CollectionUtils.isNotEmpty(deleteEvaluateIndics)) {
            List<Long> deleteEvaluateExpertIds = deleteEvaluateExperts.stream().map(EvaluateExpert::getEvaluateExpertId).collect(Collectors.toList());
            List<Long> deleteEvaluateIndicIds = deleteEvaluateIndics.stream().map(EvaluateIndic::getEvaluateIndicId).collect(Collectors.toList());
            evaluateIndicAssignRepository.deleteByEvaluateExpertsAndEvaluateIndic(bidHeader.getTenantId(), bidHeader.getBidHeaderId(), "BID", deleteEvaluateExpertIds, deleteEvaluateIndicIds);
        }
        // Supplier assignments of the deleted line items are removed by item id for this tenant
        // and bid.
        if (CollectionUtils.isNotEmpty(deleteBidLineItems)) {
            List<Long> deleteBidLineItemIds = deleteBidLineItems.stream().map(BidLineItem::getBidLineItemId).collect(Collectors.toList());
            bidItemSupAssignRepository.deleteByBidLineItemId(bidHeader.getTenantId(), bidHeader.getBidHeaderId(), deleteBidLineItemIds);
        }
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public BidHeaderExpansionDTO supplierDetail(Long bidHeaderId, Long quotationHeaderId) {
        // Fails with error.data_not_exists if the bid does not exist. The supplier tenant is taken
        // from the caller's tenant id, not from the request.
        BidHeader bidHeaderDB = this.findByPrimaryKey(bidHeaderId);
        // The supplier tenant is set on the loaded entity so the repository query can scope the
        // detail to the calling supplier.
        bidHeaderDB.setSupplierTenantId(DetailsHelper.getUserDetails().getTenantId());
        BidHeaderExpansionDTO bidHeaderExpansionDTO = this.bidHeaderRepository.supplierDetail(bidHeaderDB);
        setVisibleFlag(bidHeaderDB, bidHeaderExpansionDTO, quotationHeaderId);
        // Fields whose visibility flag is off are nulled after the flags are set, so the order of
        // setVisibleFlag and setNullByVisibleFlag matters.
        bidHeaderExpansionDTO.setNullByVisibleFlag();
        return bidHeaderExpansionDTO;
    }

    /**
     * Picks the visibility rule set. It uses the default flags when the template has no field
     * columns, and the before-quotation flags when no quotation header is given. It uses the
     * prequal flags while prequalification is required but not approved, and the supplier flags
     * otherwise.
     */
    private void setVisibleFlag(BidHeader bidHeaderDB, BidHeaderExpansionDTO bidHeaderExpansionDTO, Long quotationHeaderId) {
        List<TmplFieldCol> tmplFieldCols = tmplFieldColRepository.selectBySourceTemplateId(bidHeaderDB.getTemplateId(), bidHeaderDB.getTenantId());
        // Without field columns for the template, only the default flags are applied, and no
        // quotation or template lookup follows.
        if (CollectionUtils.isEmpty(tmplFieldCols)) {
            bidHeaderExpansionDTO.setDefaultVisibleFlag();
            return;
        }
        // With no quotation header id, every column gets its before-quotation flag and the method
        // stops.
        if (quotationHeaderId == null) {
            tmplFieldCols.forEach(e -> bidHeaderExpansionDTO.setBeforeVisibleFlag(e));
            return;
        }
        SourceTemplate sourceTemplate = sourceTemplateRepository.selectByPrimaryKey(bidHeaderDB.getTemplateId());
        // Qualification type NONE skips the quotation header lookup and goes straight to the
        // supplier flags.
        if (!"NONE".equals(sourceTemplate.getQualificationType())) {
            BidQuotationHeader bidQuotationHeader = bidQuotationHeaderRepository.selectByPrimaryKey(quotationHeaderId);
            if (!Objects.equals("APPROVED", bidQuotationHeader.getPreApproveStatus())) {
                tmplFieldCols.forEach(e -> bidHeaderExpansionDTO.setPrequalVisibleFlag(e));
                return;
            }
        }
        // Reached when qualification is NONE or the quotation header's pre-approve status is
        // APPROVED.
        tmplFieldCols.forEach(e -> bidHeaderExpansionDTO.setSupplierVisibleFlag(e));
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public Map supplierItemsDetail(Long bidHeaderId) {
        // The result map always carries sectionFlag, bidHeaderId and data.
        Map<String, Object> result = new HashMap<>(3);
        BidHeader bidHeaderDB = this.findByPrimaryKey(bidHeaderId);
        // The supplier tenant here comes from the user's organization id, not the tenant id that
        // supplierDetail uses.
        bidHeaderDB.setSupplierTenantId(DetailsHelper.getUserDetails().getOrganizationId());
        List<BidLineItemDTO> bidLineItemDTOS = this.bidLineItemRepository.supplierItemsDetail(bidHeaderDB);
        for (BidLineItemDTO bidLineItemDTO : bidLineItemDTOS) {
            bidLineItemDTO.setBidHeaderId(bidHeaderId);
        }
        result.put("sectionFlag", 0);
        // Sectioned output depends only on the first item's subject matter rule. If it is PACK,
        // the flat list becomes a tree sorted by number and sectionFlag becomes 1. An empty list
        // keeps 0.
        if (!CollectionUtils.isEmpty(bidLineItemDTOS) && "PACK".equals(bidLineItemDTOS.get(0).getSubjectMatterRule())) {
            result.put("sectionFlag", 1);
            bidLineItemDTOS = BidLineItemDTO.buildTree(bidLineItemDTOS);
            BidLineItemDTO.sortByNum(bidLineItemDTOS);
        }
        result.put("bidHeaderId", bidHeaderDB.getBidHeaderId());
        result.put("data", bidLineItemDTOS);
        return result;
    }

    @Override
    public Page<BidHeaderDTO> selectBiddingWork(Long organizationId, BidHeaderQueryDTO bidHeader, PageRequest pageRequest) {
        bidHeader.setTenantId(organizationId);
        bidHeader.initQueryDate();
        // The tenant is forced from the path and the query dates are initialised before the
        // listing runs under the page request's paging and sort.
        Page<BidHeaderDTO> bidHeaders = PageHelper.doPageAndSort(pageRequest, () -> bidHeaderRepository.listBiddingWork(bidHeader));
        // Each row's display state is derived after paging, so it is computed for the current page
        // only.
        bidHeaders.getContent().forEach(BidHeaderDTO::setBidHeaderState);
        return bidHeaders;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void participate(Long organizationId, BidHeader bidHeader) {
        // Supplier joins a bid. The steps are: the remote sourcing permission check, version,
        // round and status checks, date checks and a duplicate-feedback check. Then the supplier
        // row is marked or created, the quotation is initialised, and the prequal and tender
        // events are fired.
        BidHeader bidHeaderDB = this.findByPrimaryKey(bidHeader.getBidHeaderId());
        SourceTemplate sourceTemplate = sourceTemplateRepository.selectByPrimaryKey(bidHeaderDB.getTemplateId());
        // Every source method except ALL_OPEN asks the remote service whether this supplier
        // company may source from the bid's company.
        if (!"ALL_OPEN".equals(bidHeaderDB.getSourceMethod())) {
            String isAllowSource = ssmlRemoteService.selectIsAllowSource(bidHeaderDB.getTenantId(), bidHeaderDB.getCompanyId(), DetailsHelper.getUserDetails().getOrganizationId(), bidHeader.getSupplierCompanyId()).getBody();
            Assert.notNull(isAllowSource, "error.remote_call_failed");
            // A null body fails with error.remote_call_failed. Only the exact string "false"
            // refuses, and any other text lets the call continue.
            if ("false".equals(isAllowSource)) {
                throw new CommonException("error.bid_not_allow_source");
            }
        }
        // The qualification type and source category are set only on the in-memory entity, for use
        // by later checks and the prequal data and event below.
        bidHeaderDB.setQualificationType(sourceTemplate.getQualificationType());
        bidHeaderDB.setSourceCategory("BID");
        // The version, round and status checks compare against the values the client sent, so a
        // supplier acting on an outdated view of the bid is refused.
        bidHeaderDB.checkVersionNumber(bidHeader.getVersionNumber());
        bidHeaderDB.checkRoundNumber(bidHeader.getRoundNumber());
        bidHeaderDB.checkBidStatus();
        // With PARTICIPATED, both the quotation end date and the prequal end date are checked. See
        // checkEndDate.
        this.checkEndDate(bidHeaderDB, "PARTICIPATED");
        bidHeaderDB.setSupplierCompanyId(bidHeader.getSupplierCompanyId());
        // Returns the supplier's existing row, or null when the supplier has none. It throws if
        // the row already shows PARTICIPATED or ABANDONED.
        BidLineSupplier bidLineSupplier = this.checkParticipable(bidHeaderDB);
        // An existing row (for example from an invitation) is only switched to PARTICIPATED and
        // updated.
        if (bidLineSupplier != null) {
            bidLineSupplier.setFeedbackStatus("PARTICIPATED");
            this.bidLineSupplierRepository.updateByPrimaryKey(bidLineSupplier);
        } else {
            // With no row, only OPEN and ALL_OPEN bids create one. It is built from the company
            // lookup, inserted with PARTICIPATED status, and its item assignments are initialised.
            List<String> sourceMethodList = Arrays.asList("OPEN", "ALL_OPEN");
            if (sourceMethodList.contains(bidHeaderDB.getSourceMethod())) {
                bidLineSupplier = this.bidLineSupplierRepository.selectByCompanyId(bidHeader.getSupplierCompanyId());
                bidLineSupplier.initByBidHeader(bidHeaderDB, "PARTICIPATED");
                this.bidLineSupplierRepository.insertSelective(bidLineSupplier);
                this.bidItemSupAssignService.initItemSupAssignByBidHeader(bidHeaderDB, bidLineSupplier.getBidLineSupplierId());
            }
        }
        // The quotation is initialised for the bid and supplier row. The prequal data on the next
        // line is then read with the quotation header id held on the bid entity.
        this.bidQuotationHeaderService.initQuotation(bidHeaderDB, bidLineSupplier);
        bidHeaderDB.prequalData(bidHeaderDB.getQuotationHeaderId(), bidLineSupplier);
        this.sourceOrderEventSend.bidPrequalEventSend(bidHeaderDB, "ACTION_PREQUAL");
        //推送供应商事件
        bidHeaderDB.setSupplierCompanyId(bidLineSupplier.getSupplierCompanyId());
        // The tender event is fired under the default tenant, with the bid entity as payload.
        eventSender.fireEvent("SOURCE_EVENT", "SSRC_SUPPLIER_TENDER", BaseConstants.DEFAULT_TENANT_ID, "PARTICIPATE", bidHeaderDB);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void abandon(BidHeader bidHeader) {
        // Unlike participate, no remote permission check and no date check run here.
        BidHeader bidHeaderDB = this.findByPrimaryKey(bidHeader.getBidHeaderId());
        bidHeaderDB.checkVersionNumber(bidHeader.getVersionNumber());
        bidHeaderDB.checkRoundNumber(bidHeader.getRoundNumber());
        bidHeaderDB.checkBidStatus();
        bidHeaderDB.setSupplierCompanyId(bidHeader.getSupplierCompanyId());
        // Only an earlier ABANDONED status is refused, so a supplier that has already participated
        // can still abandon.
        BidLineSupplier bidLineSupplier = this.checkFeedbackStatus(bidHeaderDB);
        if (bidLineSupplier != null) {
            // The supplier's remark is stored together with the ABANDONED status in one full-row
            // update.
            bidLineSupplier.setAppendRemark(bidHeader.getAppendRemark());
            bidLineSupplier.setFeedbackStatus("ABANDONED");
            this.bidLineSupplierRepository.updateByPrimaryKey(bidLineSupplier);
        } else {
            List<String> sourceMethodList = Arrays.asList("OPEN", "ALL_OPEN");
            if (sourceMethodList.contains(bidHeaderDB.getSourceMethod())) {
                bidLineSupplier = this.bidLineSupplierRepository.selectByCompanyId(bidHeader.getSupplierCompanyId());
                bidLineSupplier.initByBidHeader(bidHeaderDB, "ABANDONED");
                this.bidLineSupplierRepository.insertSelective(bidLineSupplier);
                this.bidItemSupAssignService.initItemSupAssignByBidHeader(bidHeaderDB, bidLineSupplier.getBidLineSupplierId());
            }
        }
        // The supplier's quotation header for this bid and tenant is looked up. Without one, only
        // the supplier row changes.
        BidQuotationHeader bidQuotationHeaderDB = (BidQuotationHeader) this.bidQuotationHeaderRepository.selectOne(new BidQuotationHeader(bidHeaderDB.getBidHeaderId(), bidHeaderDB.getTenantId(), bidHeader.getSupplierCompanyId()));
        if (bidQuotationHeaderDB != null) {

            bidQuotationHeaderDB.setQuotationStatus("ABANDONED");
            this.bidQuotationHeaderRepository.updateByPrimaryKey(bidQuotationHeaderDB);

            // Selects the lines of this quotation that are matched with a null parentSectionId and
            // have status NEW. Lines in any other status are not abandoned here.
            List<BidQuotationLine> bidQuotationLineList = bidQuotationLineRepository.selectByCondition(Condition.builder(BidQuotationLine.class)
                    .andWhere(Sqls.custom()
                            .andEqualTo("quotationHeaderId", bidQuotationHeaderDB.getQuotationHeaderId())
                            .andEqualTo("parentSectionId", null)
                            .andEqualTo("quotationLineStatus", "NEW")
                    ).build());
            // Each line is abandoned one at a time through the quotation line service, with null
            // as its first argument.
            for (BidQuotationLine bidQuotationLine : bidQuotationLineList) {
                bidQuotationLineService.rowAbandon(null, bidQuotationLine);
            }

        }
    }

    /**
     * For PARTICIPATED, the quotation end date is checked first. If that passes, control falls
     * into the else branch, so the prequal end date is checked too. Any other operation type
     * checks only the prequal end date.
     */
    public void checkEndDate(BidHeader bidHeaderDB, String operationType) {
        // Example: participating when the quotation ends tomorrow but prequalification ended
        // yesterday fails with error.pre_trial_date_end.
        if ("PARTICIPATED".equals(operationType) && new Date().after(bidHeaderDB.getQuotationEndDate())) {
            throw new CommonException("error.bid_date_end");
        } else {
            // The prequal header is looked up by bid id, source category BID and tenant. If none
            // exists, no prequal date check applies.
            PrequalHeader prequalHeaderQquery = new PrequalHeader(bidHeaderDB.getBidHeaderId(), "BID");
            prequalHeaderQquery.setTenantId(bidHeaderDB.getTenantId());
            PrequalHeader prequalHeaderDB = this.prequalHeaderRepository.selectOne(prequalHeaderQquery);
            if (prequalHeaderDB != null && new Date().after(prequalHeaderDB.getPrequalEndDate())) {
                throw new CommonException("error.pre_trial_date_end");
            }
        }
    }

    /**
     * Returns the supplier row for bid, tenant and supplier company, or null when the supplier has
     * none.
     */
    public BidLineSupplier checkParticipable(BidHeader bidHeaderDB) {
        BidLineSupplier bidLineSupplierDB = this.bidLineSupplierRepository.selectOne(new BidLineSupplier(null, bidHeaderDB.getBidHeaderId(), bidHeaderDB.getTenantId(), bidHeaderDB.getSupplierCompanyId()));
        // A supplier that has already participated or abandoned cannot participate again. Rows
        // with any other feedback status are returned for updating.
        if (bidLineSupplierDB != null && ("PARTICIPATED".equals(bidLineSupplierDB.getFeedbackStatus()) || "ABANDONED".equals(bidLineSupplierDB.getFeedbackStatus()))) {
            throw new CommonException("error.operate_status");
        } else {
            return bidLineSupplierDB;
        }
    }

    /**
     * Same lookup as checkParticipable, but only an ABANDONED status is refused.
     */
    public BidLineSupplier checkFeedbackStatus(BidHeader bidHeaderDB) {
        BidLineSupplier bidLineSupplierDB = this.bidLineSupplierRepository.selectOne(new BidLineSupplier(null, bidHeaderDB.getBidHeaderId(), bidHeaderDB.getTenantId(), bidHeaderDB.getSupplierCompanyId()));
        if (bidLineSupplierDB != null && "ABANDONED".equals(bidLineSupplierDB.getFeedbackStatus())) {
            throw new CommonException("error.operate_status");
        } else {
            return bidLineSupplierDB;
        }
    }

    public BidHeader findByPrimaryKey(Long bidHeaderId) {
        // Shared lookup that fails with error.data_not_exists through Spring's Assert when the id
        // matches no row.
        BidHeader bidHeaderDB = this.bidHeaderRepository.selectByPrimaryKey(bidHeaderId);
        Assert.notNull(bidHeaderDB, "error.data_not_exists");
        return bidHeaderDB;
    }

    @Override
    public Page<BidHeaderDTO> listBidHeader(PageRequest pageRequest, BidHeaderQueryDTO bidHeaderQueryDTO, Long organizationId) {
        // The tenant from the path overrides the query DTO's tenant before the paged query.
        bidHeaderQueryDTO.setTenantId(organizationId);
        Page<BidHeaderDTO> bidHeaderDTOList = this.bidHeaderRepository.queryBidHeaderForPage(bidHeaderQueryDTO, pageRequest);
        Long userId = DetailsHelper.getUserDetails().getUserId();
        bidHeaderDTOList.getContent().forEach(bidHeaderDTO -> {
            bidHeaderDTO.setBidHeaderState();
            // createFlag is YES only when the row's creator equals the current user. A null
            // creator gives NO. setIdentityFlag below relies on this flag being set first.
            if ((null != bidHeaderDTO.getCreatedBy()) && userId.equals(bidHeaderDTO.getCreatedBy())) {
                bidHeaderDTO.setCreateFlag(BaseConstants.Flag.YES);
            } else {
                bidHeaderDTO.setCreateFlag(BaseConstants.Flag.NO);
            }
            // Open-bid and evaluation details are loaded only when bidEventQueryFlag is null, so
            // event queries skip these extra per-row lookups.
            if (null == bidHeaderQueryDTO.getBidEventQueryFlag()) {
                bidHeaderDTO.initOpenInfo(this.bidMemberDomainService);
                bidHeaderDTO.initEvaluation(this.evaluateDomainService);
            }
            // Runs one member query per row on the page.
            setIdentityFlag(bidHeaderDTO, organizationId);
        });

        return bidHeaderDTOList;
    }

    public void setIdentityFlag(BidHeaderDTO bidHeaderDTO, Long organizationId) {
        // Sets role flags for the current user. It sets a flag for each role the user holds as a
        // member, and for each role no member holds when the user created the bid. Flags are only
        // ever set to YES here.
        Long userId = DetailsHelper.getUserDetails().getUserId();
        // SUPERVISE and OPENER are in the list so they are removed like the others, but neither
        // one sets a flag.
        List<String> roles = Stream.of("SUPERVISE", "TENDER", "OPENER", "CLARIFICATION", "SCALER", "ALTER").collect(Collectors.toList());
        BidMember bidMember = new BidMember(bidHeaderDTO.getBidHeaderId(), organizationId);
        List<BidMember> members = this.bidMemberRepository.select(bidMember);
        // Example: members are SCALER user 7 and OPENER user 8, and the current user 9 is the
        // creator. Nobody holds CLARIFICATION, TENDER or ALTER, so those three flags become YES
        // for user 9. SCALER is held by user 7, so it stays unset for user 9.
        members.forEach(member -> {
            if ("SCALER".equals(member.getBidRole()) && userId.equals(member.getUserId())) {
                bidHeaderDTO.setIsScalerFlag(BaseConstants.Flag.YES);
            }
            if ("CLARIFICATION".equals(member.getBidRole()) && userId.equals(member.getUserId())) {
                bidHeaderDTO.setIsClarificationFlag(BaseConstants.Flag.YES);
            }
            if ("TENDER".equals(member.getBidRole()) && userId.equals(member.getUserId())) {
                bidHeaderDTO.setIsTenderFlag(BaseConstants.Flag.YES);
            }
            if ("ALTER".equals(member.getBidRole()) && userId.equals(member.getUserId())) {
                bidHeaderDTO.setIsAlterFlag(BaseConstants.Flag.YES);
            }
            // Removing each member's role leaves in the list only the roles nobody holds.
            // Duplicate roles are harmless, because remove of an absent value does nothing.
            roles.remove(member.getBidRole());
        });
        // The creator fallback applies only to roles nobody holds, and only if createFlag was
        // already set to YES.
        if (CollectionUtils.isNotEmpty(roles)) {
            for (String role : roles) {
                if ("SCALER".equals(role) && BaseConstants.Flag.YES.equals(bidHeaderDTO.getCreateFlag())) {
                    bidHeaderDTO.setIsScalerFlag(BaseConstants.Flag.YES);
                }
                if ("CLARIFICATION".equals(role) && BaseConstants.Flag.YES.equals(bidHeaderDTO.getCreateFlag())) {
                    bidHeaderDTO.setIsClarificationFlag(BaseConstants.Flag.YES);
                }
                if ("TENDER".equals(role) && BaseConstants.Flag.YES.equals(bidHeaderDTO.getCreateFlag())) {
                    bidHeaderDTO.setIsTenderFlag(BaseConstants.Flag.YES);
                }
                if ("ALTER".equals(role) && BaseConstants.Flag.YES.equals(bidHeaderDTO.getCreateFlag())) {
                    bidHeaderDTO.setIsAlterFlag(BaseConstants.Flag.YES);
                }
            }
        }

    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public BidHeaderDTO updateBidHeaderByMatterRule(BidHeaderDTO bidHeaderDTO, Long organizationId, Long bidHeaderId) {
        // The path id and tenant override the DTO's values, because the delete calls below rely on
        // them.
        bidHeaderDTO.setBidHeaderId(bidHeaderId);
        bidHeaderDTO.setTenantId(organizationId);
        BidHeader header = bidHeaderRepository.selectByPrimaryKey(bidHeaderId);
        Assert.notNull(header, "bid_header.not.presence");
        //修改单据的标的规则
        header.setSubjectMatterRule(bidHeaderDTO.getSubjectMatterRule());
        this.bidHeaderRepository.updateOptional(header, "subjectMatterRule");
        //清空供应商分配，行项目
        this.bidLineItemDomainService.deleteItemsSupplierAssignByBidHeader(bidHeaderDTO);
        this.bidLineItemDomainService.deteleItemsByBidHeader(bidHeaderDTO);
        // The returned DTO carries the version number of the entity just updated.
        bidHeaderDTO.setObjectVersionNumber(header.getObjectVersionNumber());
        return bidHeaderDTO;
    }

    @Override
    public List<BidMember> listOpener(Long bidHeaderId, Long organizationId) {
        return this.bidMemberDomainService.listMembers(bidHeaderId, organizationId);
    }

    @Override
    public void confirmOpenBidding(Long bidHeaderId, Long organizationId, String realPassword) {
        // The entered password is passed straight to the member domain service, which does the
        // check and any state change.
        this.bidMemberDomainService.confirmOpenBidding(bidHeaderId, organizationId, realPassword);
    }

    @Override
    public void sendPassword(Long bidHeaderId, Long organizationId) {
        this.bidMemberDomainService.sendPassword(bidHeaderId, organizationId);
    }

    @Override
    public List<BidQuotationHeaderDTO> listSupplierFeedback(Long bidHeaderId, Long organizationId) {
        return this.iBidQuotationHeaderDomainService.listSupplierFeedback(bidHeaderId, organizationId);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public BidFullHeader releaseBidHeader(Long organizationId, BidFullHeader bidFullHeader) {
        // The experts field of the full header carries a BiddingWorkDTO, used for the online
        // scoring checks below.
        BidHeader bidHeader = bidFullHeader.getBidHeader();
        // May be null. It is required only when the template's expert score type is ONLINE.
        BiddingWorkDTO biddingWorkDto = bidFullHeader.getEvaluateExperts();
        Assert.notNull(bidHeader, "bid_header.not.presence");
        SourceTemplate sourceTemplate = this.sourceTemplateRepository.selectByPrimaryKey(bidHeader.getTemplateId());
        Assert.notNull(sourceTemplate, "error.data_not_exists");
        PrequalHeader prequalHeader = bidFullHeader.getPrequalHeader();
        // The prequal header is stamped with tenant, bid id and source category BID before it is
        // checked against the template.
        prequalHeader.preData(organizationId, bidHeader.getBidHeaderId(), "BID");
        this.prequelDomainService.checkPrequalHeader(sourceTemplate, prequalHeader);
        sourceOrderEventSend.checkSendBidInQualification(bidHeader, sourceTemplate);
        // The header checks use the full aggregate, the template, the remote service, the item
        // repository and the field column repository.
        bidHeader.checkBeforeReleaseBid(bidFullHeader, sourceTemplate, hfleRemoteService, organizationId, bidLineItemRepository,tmplFieldColRepository);
        // For ONLINE scoring, the release requires expert data, a valid leader setup, exactly one
        // leader (see validateEvaluateLeaderFlag) and valid indicator weights.
        if ("ONLINE".equals(sourceTemplate.getExpertScoreType())) {
            Assert.notNull(biddingWorkDto, "error.leader_flag_at_least_one");
            biddingWorkDto.checkEvaluateExpertLeader(sourceTemplate);
            // Example: two experts flagged as leader fail with error.evaluate_leader_flag_repeat.
            validateEvaluateLeaderFlag(biddingWorkDto, organizationId);
            biddingWorkDto.checkoutWeight(bidFullHeader.getEvaluateIndics(), sourceTemplate);
        }
        // The release fields are initialised according to the approve type before any save, so the
        // save below stores the release state.
        bidHeader.initBidHeaderInfoBeforeRelease(sourceTemplate.getReleaseApproveType());
        BidFullHeader fullHeader = new BidFullHeader();
        //工作流审批：先保存数据再发起审批
        if ("WFL".equals(sourceTemplate.getReleaseApproveType())) {
            fullHeader = this.saveOrUpdateBidFullHeader(organizationId, bidFullHeader);
            this.wFLApproveBid(bidHeader.getTenantId(), bidHeader.getBidHeaderId(), "SSRC.BID_RELEASE_APPROVAL");
            this.bidActionDomainService.insertActionRecord(bidHeader, "RELEASE_APPROVING", null);
            return fullHeader;
        }

        // With EXT, the bid is only saved. The received aggregate is returned, and no action
        // record, message or quotation initialisation follows.
        if ("EXT".equals(sourceTemplate.getReleaseApproveType())) {
            fullHeader = this.saveOrUpdateBidFullHeader(organizationId, bidFullHeader);
            return bidFullHeader;
        }
        // With SELF, the notice is marked RELEASE and dated with the header's released date before
        // the save writes it.
        if ("SELF".equals(sourceTemplate.getReleaseApproveType())) {
            bidFullHeader.getSourceNotice().setNoticeStatus("RELEASE");
            bidFullHeader.getSourceNotice().setNoticeDate(bidHeader.getReleasedDate());
            fullHeader = this.saveOrUpdateBidFullHeader(organizationId, bidFullHeader);
        }
        // Issuing the bid: it initialises the quotation details for the saved line items, records
        // ISSUE, sends the release messages as the current user and removes the pending source
        // order.
        this.bidLineItemDomainService.initQuotationDetail(bidHeader, fullHeader.getBidLineItems());
        this.bidActionDomainService.insertActionRecord(bidHeader, "ISSUE", null);
        this.bidSendMessageHandle.sendMessageForRelease(bidHeader, DetailsHelper.getUserDetails());
        sourceOrderEventSend.deleteSourceOrder(bidHeader);
        return fullHeader;
    }

    @Override
    public void createBiddingWork(Long organizationId, BiddingWorkDTO biddingWorkDto) {
        // Work saved here gets status NEW. saveBiddingWork below saves the same data with
        // SUBMITTED.
        this.iBiddingWorkDomainService.createOrUpdateIBiddingWork(organizationId, biddingWorkDto, "NEW");
    }

    @Override
    public void saveBiddingWork(Long organizationId, BiddingWorkDTO biddingWorkDto) {
        this.iBiddingWorkDomainService.createOrUpdateIBiddingWork(organizationId, biddingWorkDto, "SUBMITTED");
    }

    @Override
    public void wFLApproveBid(Long tenantId, Long bidHeaderId, String workflowKey) {
        // The workflow receives only two string variables, tenantId and bidHeaderId, built by
        // string concatenation.
        List<RestVariable> variables = new ArrayList<>();
        RestVariable restVariable1 = new RestVariable();
        restVariable1.setName("tenantId");
        restVariable1.setValue(tenantId + "");
        RestVariable restVariable2 = new RestVariable();
        restVariable2.setName("bidHeaderId");
        restVariable2.setValue(bidHeaderId + "");
        variables.add(restVariable1);
        variables.add(restVariable2);
        // The workflow starter is the current user's employee number in the user's tenant.
        String employeeNum = EmployeeHelper.getEmployeeNum(DetailsHelper.getUserDetails().getUserId(), DetailsHelper.getUserDetails().getTenantId());
        String businessKey = BusinessKeyUtil.generateBusinessKey("SSRC_BID_%s_%s", bidHeaderId, tenantId);
        // The business key is built from bidHeaderId and tenantId, and the workflow key is passed
        // as both the first and the third argument.
        workflowService.startWorkflow(workflowKey, businessKey, workflowKey, variables, employeeNum, tenantId);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public BidHeader bidApproval(Long tenantId, Long bidHeaderId) {
        // Completes a release that waited for approval. It repeats the SELF path of
        // releaseBidHeader, working from stored data instead of a request body.
        BidHeader bidHeader = bidHeaderRepository.selectByPrimaryKey(bidHeaderId);
        List<BidLineItem> bidLineItems = bidLineItemRepository.select(new BidLineItem(bidHeaderId, tenantId));
        // The header is prepared exactly as a SELF release would prepare it, whatever approve type
        // the template has.
        bidHeader.initBidHeaderInfoBeforeRelease("SELF");
        SourceNotice sourceNotice = new SourceNotice(bidHeaderId, tenantId, "BID", "BR");
        // If a BR notice exists for the bid, it is marked RELEASE, dated with the released date
        // and saved. Without one, no notice is created here.
        SourceNotice retSourceNotice = this.sourceNoticeRepository.selectOneNotice(sourceNotice);
        if (!ObjectUtils.isEmpty(retSourceNotice)) {
            retSourceNotice.setNoticeStatus("RELEASE");
            retSourceNotice.setNoticeDate(bidHeader.getReleasedDate());
            this.sourceNoticeDomainService.saveOrUpdateSourceNotice(tenantId, "BID", "BR", bidHeader.getBidHeaderId(),
                    retSourceNotice, bidHeader.getSourceMethod());
        }
        // The header is updated before the items are initialised, the action is recorded and the
        // messages are sent.
        bidHeaderRepository.updateBidHeader(bidHeader);
        this.bidLineItemDomainService.initQuotationDetail(bidHeader, bidLineItems);
        this.bidActionDomainService.insertActionRecord(bidHeader, "ISSUE", null);
        this.bidSendMessageHandle.sendMessageForRelease(bidHeader, DetailsHelper.getUserDetails());
        return bidHeader;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public BidHeader bidReject(Long tenantId, Long bidHeaderId) {
        // Sets RELEASE_REJECTED, which cancelBidHeader accepts as a cancellable status, and
        // records a REJECT action.
        BidHeader bidHeader = bidHeaderRepository.selectByPrimaryKey(bidHeaderId);
        Assert.notNull(bidHeader, "error.data_not_exists");
        bidHeader.setBidStatus("RELEASE_REJECTED");
        this.bidHeaderRepository.updateOptional(bidHeader, "bidStatus");
        this.bidActionDomainService.insertActionRecord(bidHeader, "REJECT", null);
        return bidHeader;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public BidHeader bidResultApproval(Long tenantId, Long bidHeaderId) {
        // Final approval of the award. It marks the bid FINISHED and builds sourcing results, then
        // feeds the price library when the tenant's config allows it, and fires the supplier bid
        // event.
        BidHeader bidHeader = bidHeaderRepository.selectByPrimaryKey(bidHeaderId);
        Assert.notNull(bidHeader, "error.data_not_exists");
        // Despite the name, this sets FINISHED and the accepted date and writes both columns,
        // before any results are built.
        checkoutByBidStatus(bidHeader);
        List<SourceResult> sourceResults = null;
        // PACK bids build results from the stored supplier sections. Other bids wrap every
        // quotation detail of the bid in one full DTO, so createSourceResultNone can keep the
        // suggested ones.
        if ("PACK".equals(bidHeader.getSubjectMatterRule())) {
            sourceResults = createSourceResultPack(bidHeader);
        } else {
            BidQuotationHeaderDetailDTO bidQuotationHeaderDetailDTO = new BidQuotationHeaderDetailDTO();
            bidQuotationHeaderDetailDTO.setTenantId(tenantId);
            bidQuotationHeaderDetailDTO.setBidHeaderId(bidHeaderId);
            List<BidQuotationHeaderDetailDTO> bidQuotationHeaderDetailDTOS = this.bidQuotationHeaderRepository.listBidQuotationHeaderDetail(bidQuotationHeaderDetailDTO);
            BidQuotationHeaderFullDTO bidQuotationHeaderFullDTO = new BidQuotationHeaderFullDTO();
            bidQuotationHeaderFullDTO.setBidQuotationHeaderDetailDTO(bidQuotationHeaderDetailDTOS);
            List<BidQuotationHeaderFullDTO> bidQuotationHeaderFullDTOS = new ArrayList<>();
            bidQuotationHeaderFullDTOS.add(bidQuotationHeaderFullDTO);
            sourceResults = createSourceResultNone(bidHeader, bidQuotationHeaderFullDTOS);
        }
        // Price library entries are generated only when the tenant's price library setting returns
        // YES.
        if (BaseConstants.Flag.YES.equals(priceLibraryService.validPriceLibFromResultSource(bidHeader.getTenantId()))) {
            priceLibraryService.priceLibraryGenerator(sourceResults);
        }

        String autoPriceFlag = this.commonQueryRepository.queryCustomizeSettingValueByCode(tenantId, "011114", 0);
        if (sourceResults != null && (autoPriceFlag == null || BaseConstants.Flag.YES.equals(autoPriceFlag))) {
            List<SourceResult> sapSourceResult = sourceResults.stream().filter(e -> "SAP".equals(e.getSystemType())).collect(Collectors.toList());
            List<SourceResult> ebsSourceResult = sourceResults.stream().filter(e -> "EBS".equals(e.getSystemType())).collect(Collectors.toList());
            if (CollectionUtils.isNotEmpty(sapSourceResult)) {
            }
            if (CollectionUtils.isNotEmpty(ebsSourceResult)) {
            }
        }

        // 触发供应商事件
        this.eventSender.fireEvent("SOURCE_EVENT", "SSRC_SUPPLIER_BID", BaseConstants.DEFAULT_TENANT_ID, "APPROVE", bidHeader);

        return bidHeader;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public BidHeader bidResultReject(Long tenantId, Long bidHeaderId) {
        BidHeader bidHeader = bidHeaderRepository.selectByPrimaryKey(bidHeaderId);
        Assert.notNull(bidHeader, "error.data_not_exists");
        bidHeader.setBidStatus("CHECK_REJECTED");
        this.bidHeaderRepository.updateOptional(bidHeader, "bidStatus");
        this.bidActionDomainService.insertActionRecord(bidHeader, "CHECK_REJECTED", null);
        return bidHeader;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void cancelBidHeader(Long organizationId, Long bidHeaderId) {
        // Looked up by tenant and id together, so a header from another tenant counts as missing.
        BidHeader bidHeader = this.bidHeaderRepository.selectOne(new BidHeader(organizationId, bidHeaderId));

        Assert.notNull(bidHeader, "error.bid_header_none");
        // Only NEW and RELEASE_REJECTED bids can be cancelled. Any other status fails with
        // error.bid_status_not_allow.
        if (!"NEW".equals(bidHeader.getBidStatus()) && !"RELEASE_REJECTED".equals(bidHeader.getBidStatus())) {
            throw new CommonException("error.bid_status_not_allow");
        } else {
            bidHeader.setBidStatus("CANCELED");
            this.bidHeaderRepository.updateOptional(bidHeader, "bidStatus");
            this.bidActionDomainService.insertActionRecord(bidHeader, "CANCELED", null);
            // Line items that came from purchase requisition lines (non-null prLineId) have those
            // lines released, so they can be used again.
            List<BidLineItem> bidLineItems = this.bidLineItemRepository.selectByCondition(Condition.builder(BidLineItem.class).andWhere(Sqls.custom().
                    andEqualTo("bidHeaderId", bidHeaderId).andIsNotNull("prLineId").andEqualTo("tenantId", organizationId)).build());
            if (CollectionUtils.isNotEmpty(bidLineItems)) {
                this.bidHeaderDomainService.batchReleasePrLines(bidHeader, bidLineItems);
            }
        }
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void againInquiry(Long tenantId, Long rfxHeaderId) {
        // Despite the parameter name, the id is a bid header id.
        BidHeader bidHeader = this.bidHeaderRepository.selectByPrimaryKey(rfxHeaderId);
        if (null == bidHeader) {
            throw new CommonException("error.bid_header_none");
        } else {
            // Starts a new round. It reverts the round flag on the lines, deletes the prequal
            // lines for this template, then reverts the header, items and suppliers to their
            // created state and records a ROUND action.
            bidLineItemDomainService.revertRoundFlagInLine(rfxHeaderId);
            this.prequelDomainService.deletePrequalLines(tenantId, rfxHeaderId, bidHeader.getTemplateId(), "BID");
            bidHeaderDomainService.revertHeaderToCreate(bidHeader);
            bidHeaderDomainService.revertItemToCreate(rfxHeaderId, bidHeader);
            bidHeaderDomainService.revertSupplierToCreate(rfxHeaderId);
            this.bidActionDomainService.insertAction(bidHeader, "ROUND", null);
        }
    }

    @Override
    public List<BidSupplierFullDTO> quotationHeaderEvaluateDetail(Long tenantId, Long bidHeaderId) {
        // Sections are returned in section number order.
        List<BidSupplierFullDTO> bidLineSupplierDTOS = bidLineSupplierRepository.quotationHeaderEvaluateDetail(tenantId, bidHeaderId);
        return bidLineSupplierDTOS.stream().sorted(Comparator.comparing(BidSupplierFullDTO::getSectionNum)).collect(Collectors.toList());
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public List<BidQuotationHeaderDetailDTO> quotationHeaderEvaluateSave(Long tenantId, List<BidQuotationHeaderFullDTO> dtoList) {
        // Entries are split into sectioned (PACK) and non-sectioned lists, and each list is saved
        // by its own routine.
        List<BidQuotationHeaderFullDTO> bidQuotationHeaderNones = new ArrayList<>();
        List<BidQuotationHeaderFullDTO> bidQuotationHeaderPacks = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(dtoList)) {
            // Every SCALER member must be the current user, or the save fails. Members are read
            // for the bid of the first entry only. A bid with no SCALER member has no such
            // restriction.
            Long userId = DetailsHelper.getUserDetails().getUserId();
            List<BidMemberDTO> members = bidMemberService.queryBidMembersByHeaderIdAndTenantId(dtoList.get(0).getBidHeaderId(), tenantId);
            members.forEach(member -> {
                if ("SCALER".equals(member.getBidRole()) && !userId.equals(member.getUserId())) {
                    throw new CommonException("error.not_the_scaler_of_the_tender");
                }
            });
            // Each entry writes its decision attachment uuid onto its own bid header, reloaded per
            // entry. Entries whose header is missing skip this step.
            dtoList.forEach(bidQuotationHeaderFullDTO -> {
                BidHeader bidHeader = this.bidHeaderRepository.selectByPrimaryKey(bidQuotationHeaderFullDTO.getBidHeaderId());
                if (bidHeader != null) {
                    bidHeader.setDicisionAttachmentUuid(bidQuotationHeaderFullDTO.getDicisionAttachmentUuid());
                    this.bidHeaderRepository.updateOptional(bidHeader, "dicisionAttachmentUuid");
                }
                // sectionFlag 1 marks a sectioned entry. A null or any other value counts as
                // non-sectioned.
                if (bidQuotationHeaderFullDTO.getSectionFlag() != null && bidQuotationHeaderFullDTO.getSectionFlag() == 1) {
                    bidQuotationHeaderPacks.add(bidQuotationHeaderFullDTO);
                } else {
                    bidQuotationHeaderNones.add(bidQuotationHeaderFullDTO);
                }
            });
        }
        // If the list contains any non-sectioned entry, the non-sectioned routine runs and its
        // result is returned, and the sectioned routine is not reached.
        if (CollectionUtils.isNotEmpty(bidQuotationHeaderNones)) {
            return quotationEvaluateSaveNone(tenantId, bidQuotationHeaderNones);
        }
        List<BidQuotationHeaderDetailDTO> bidQuotationHeaderDetailDTOS = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(bidQuotationHeaderPacks)) {
            bidQuotationHeaderDetailDTOS = quotationEvaluateSavePack(tenantId, bidQuotationHeaderPacks);
        }
        return bidQuotationHeaderDetailDTOS;
    }

    /**
     * Flattens the detail lists of all entries and turns each detail into a quotation line stamped
     * with the tenant and the detail's version number. The allotted quantities are validated, then
     * the lines are saved in one call.
     */
    public List<BidQuotationHeaderDetailDTO> quotationEvaluateSaveNone(Long tenantId, List<BidQuotationHeaderFullDTO> dtoList) {
        List<BidQuotationHeaderDetailDTO> bidQuotationHeaderDetailDTOS = new ArrayList<>();
        List<BidQuotationLine> bidQuotationLines = new ArrayList<>();
        // Entries without details add nothing.
        dtoList.forEach(bidQuotationHeaderFullDTO -> {
            if (CollectionUtils.isNotEmpty(bidQuotationHeaderFullDTO.getBidQuotationHeaderDetailDTO())) {
                bidQuotationHeaderDetailDTOS.addAll(bidQuotationHeaderFullDTO.getBidQuotationHeaderDetailDTO());
            }
        });
        if (CollectionUtils.isNotEmpty(bidQuotationHeaderDetailDTOS)) {
            bidQuotationHeaderDetailDTOS.forEach(bidQuotationHeaderDetailDTO -> {
                bidQuotationHeaderDetailDTO.setTenantId(tenantId);
                BidQuotationLine bidQuotationLine = new BidQuotationLine(bidQuotationHeaderDetailDTO);
                bidQuotationLine.setObjectVersionNumber(bidQuotationHeaderDetailDTO.getObjectVersionNumber());
                // An entry that is not suggested has its allotted quantity and ratio cleared, so
                // an earlier award does not carry over.
                if (bidQuotationHeaderDetailDTO.getSuggestedFlag() == 0) {
                    bidQuotationLine.setAllottedQuantity(null);
                    bidQuotationLine.setAllottedRatio(null);
                }
                bidQuotationLines.add(bidQuotationLine);
            });
        }
        // Validation runs on the details before saving. An empty input returns an empty list
        // without calling the save service.
        checkoutAllottedQuantity(bidQuotationHeaderDetailDTOS);
        if (CollectionUtils.isEmpty(bidQuotationLines)) {
            return bidQuotationHeaderDetailDTOS;
        }
        bidQuotationLineService.quotationHeaderEvaluateSave(bidQuotationLines);
        return bidQuotationHeaderDetailDTOS;
    }


    /**
     * Saves the sectioned evaluation per item and supplier. Suggested entries must carry a ratio,
     * and their lines and details are tagged with the entry. Unsuggested entries have their lines
     * and details reset, and values other than 0 and 1 are skipped.
     */
    public List<BidQuotationHeaderDetailDTO> quotationEvaluateSavePack(Long tenantId, List<BidQuotationHeaderFullDTO> dtoList) {
        BigDecimal bigDecimal = BigDecimal.ZERO;
        List<BidQuotationHeaderDetailDTO> bidQuotationHeaderDetailDTOS = new ArrayList<>();
        List<BidQuotationLine> bidQuotationLines = new ArrayList<>();
        for (BidQuotationHeaderFullDTO bidQuotationHeaderFullDTO : dtoList) {
            // The allotted ratio of each suggested entry is added to a running total across all
            // entries, and the total is checked against 100 at the end.
            if (bidQuotationHeaderFullDTO.getSuggestedFlag() == 1) {
                // A suggested entry without a ratio fails with
                // error.bid_quotation_line_allotted_quantity_pack_is_notnull.
                if (bidQuotationHeaderFullDTO.getAllottedRatio() == null) {
                    throw new CommonException("error.bid_quotation_line_allotted_quantity_pack_is_notnull");
                }
                bigDecimal = bigDecimal.add(bidQuotationHeaderFullDTO.getAllottedRatio());
                //存在关联分包，拆分项明细表未最小层级，关联下层的明细表
                List<BidQuotationHeaderDetailDTO> bidQuotationHeaderDetailList = bidQuotationHeaderRepository.listBidQuotationHeaderDetail(new BidQuotationHeaderDetailDTO(tenantId, Integer.valueOf(bidQuotationHeaderFullDTO.getBidLineItemId().intValue()), bidQuotationHeaderFullDTO.getSupplierCompanyId()));
                List<BidQuotationLine> bidQuotationLineList = bidQuotationLineRepository.selectByQuotationLine(tenantId, bidQuotationHeaderFullDTO);
                if (CollectionUtils.isNotEmpty(bidQuotationLineList)) {
                    bidQuotationLineList.forEach(bidQuotationLine -> {
                        bidQuotationLine.setBidQuotationHeaderFullDTO(bidQuotationHeaderFullDTO);
                    });
                }
                bidQuotationLines.addAll(bidQuotationLineList);
                if (CollectionUtils.isNotEmpty(bidQuotationHeaderDetailList)) {
                    bidQuotationHeaderDetailList.forEach(bidQuotationHeaderDetailDTO -> {
                        bidQuotationHeaderDetailDTO.setBidQuotationHeaderFullDTO(bidQuotationHeaderFullDTO);
                    });
                    bidQuotationHeaderDetailDTOS.addAll(bidQuotationHeaderDetailList);
                }
            } else if (bidQuotationHeaderFullDTO.getSuggestedFlag() == 0) {
                // An unsuggested entry has its lines and details reset through their init methods
                // instead of being tagged.
                List<BidQuotationHeaderDetailDTO> bidQuotationHeaderDetailList = bidQuotationHeaderRepository.listBidQuotationHeaderDetail(new BidQuotationHeaderDetailDTO(tenantId, Integer.valueOf(bidQuotationHeaderFullDTO.getBidLineItemId().intValue()), bidQuotationHeaderFullDTO.getSupplierCompanyId()));
                List<BidQuotationLine> bidQuotationLineList = bidQuotationLineRepository.selectByQuotationLine(tenantId, bidQuotationHeaderFullDTO);
                if (CollectionUtils.isNotEmpty(bidQuotationLineList)) {
                    // Lines are collected for the single save call at the end.
                    bidQuotationLineList.forEach(BidQuotationLine::initBidQuotationLine);
                }
                bidQuotationLines.addAll(bidQuotationLineList);
                if (CollectionUtils.isNotEmpty(bidQuotationHeaderDetailList)) {
                    bidQuotationHeaderDetailList.forEach(BidQuotationHeaderDetailDTO::initbidQuotationHeaderDetail);
                    bidQuotationHeaderDetailDTOS.addAll(bidQuotationHeaderDetailList);
                }
            }
        }
        // Each collected detail also becomes a quotation line with its version number, appended
        // after the lines fetched directly, so both go through one save call.
        if (CollectionUtils.isNotEmpty(bidQuotationHeaderDetailDTOS)) {
            bidQuotationHeaderDetailDTOS.forEach(bidQuotationHeaderDetailDTO -> {
                BidQuotationLine bidQuotationLine = new BidQuotationLine(bidQuotationHeaderDetailDTO);
                bidQuotationLine.setObjectVersionNumber(bidQuotationHeaderDetailDTO.getObjectVersionNumber());
                bidQuotationLines.add(bidQuotationLine);
            });
        }
        // Nothing is saved when no lines were collected.
        if (CollectionUtils.isNotEmpty(bidQuotationLines)) {
            bidQuotationLineService.quotationHeaderEvaluateSave(bidQuotationLines);
        }

        // The ratio check runs after the save. When reached through quotationHeaderEvaluateSave,
        // the exception rolls that transaction back. Example: suggested ratios of 60 and 50 total
        // 110, which fails with error.bid_quotation_line_allotted_quantity_pack.
        if (bigDecimal.compareTo(new BigDecimal(100)) > 0) {
            throw new CommonException("error.bid_quotation_line_allotted_quantity_pack");
        }
        return bidQuotationHeaderDetailDTOS;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void quotationHeaderEvaluateSubmit(Long tenantId, List<BidQuotationHeaderFullDTO> dtoList) {
        // An empty list does nothing, and does not even check status.
        if (CollectionUtils.isEmpty(dtoList)) {
            return;
        }
        // All entries are taken to belong to the bid of the first entry. The save is then invoked
        // through the proxy from self() rather than by a plain this-call, before the stored header
        // is read.
        Long bidHeaderId = dtoList.get(0).getBidHeaderId();
        Assert.notNull(bidHeaderId, "error.data_not_exists");
        ((BidHeaderService) this.self()).quotationHeaderEvaluateSave(tenantId, dtoList);
        BidHeader bidHeader = bidHeaderRepository.selectByPrimaryKey(bidHeaderId);
        SourceTemplate sourceTemplate = sourceTemplateRepository.selectByPrimaryKey(bidHeader.getTemplateId());
        // The suggested-supplier limits and the per-section minimum are enforced against the data
        // just saved.
        checkedSupplierBidNum(bidHeader);
        // Only CHECK_PENDING or CHECK_REJECTED bids can be submitted. Otherwise
        // error.operate_status is thrown, and the earlier save is rolled back with this
        // transaction.
        if ("CHECK_PENDING".equals(bidHeader.getBidStatus()) || "CHECK_REJECTED".equals(bidHeader.getBidStatus())) {
            // For NONE bids, the first entry's details are replaced with every stored detail of
            // the bid, and at least one of them must be suggested.
            if ("NONE".equals(bidHeader.getSubjectMatterRule())) {
                BidQuotationHeaderDetailDTO bidQuotationHeaderDetailDTO = new BidQuotationHeaderDetailDTO();
                bidQuotationHeaderDetailDTO.setTenantId(tenantId);
                bidQuotationHeaderDetailDTO.setBidHeaderId(bidHeaderId);
                List<BidQuotationHeaderDetailDTO> bidQuotationHeaderDetailDTOS = this.bidQuotationHeaderRepository.listBidQuotationHeaderDetail(bidQuotationHeaderDetailDTO);
                dtoList.get(0).setBidQuotationHeaderDetailDTO(bidQuotationHeaderDetailDTOS);
                checkoutSuggestFlag(dtoList);
            }
            // 审批走工作流
            if ("WFL".equals(sourceTemplate.getResultApproveType())) {
                // With WFL, the status becomes RESULT_APPROVING and the SSRC.BID_CHECK_APPROVAL
                // workflow starts. bidResultApproval and bidResultReject handle the outcome. EXT
                // does nothing further in this method.
                bidHeader.setBidStatus("RESULT_APPROVING");
                this.bidHeaderRepository.updateOptional(bidHeader, "bidStatus");
                this.wFLApproveBid(tenantId, bidHeaderId, "SSRC.BID_CHECK_APPROVAL");
            } else if ("EXT".equals(sourceTemplate.getResultApproveType())) {
            } else if ("SELF".equals(sourceTemplate.getResultApproveType())) {
                // With SELF, the award completes at once: the bid is marked FINISHED, results are
                // built (from stored sections for PACK, from the submitted entries otherwise), the
                // price library is fed, and the approval event is fired.
                checkoutByBidStatus(bidHeader);
                List<SourceResult> sourceResults = null;
                if ("PACK".equals(bidHeader.getSubjectMatterRule())) {
                    sourceResults = createSourceResultPack(bidHeader);
                } else {
                    sourceResults = createSourceResultNone(bidHeader, dtoList);
                }
                // 按价格库配置生成价格库
                if (BaseConstants.Flag.YES.equals(priceLibraryService.validPriceLibFromResultSource(bidHeader.getTenantId()))) {
                    priceLibraryService.priceLibraryGenerator(sourceResults);
                }
                eventSender.fireEvent("SOURCE_EVENT", "SSRC_SUPPLIER_BID", BaseConstants.DEFAULT_TENANT_ID, "APPROVE", bidHeader);

            }
            // Runs for every approve type once the status check has passed.
            sourceOrderEventSend.deleteSourceOrder(bidHeader);
        } else {
            throw new CommonException("error.operate_status");
        }
    }


    /**
     * Only the first entry is checked, which for NONE bids holds the full detail list loaded just
     * before.
     */
    private void checkoutSuggestFlag(List<BidQuotationHeaderFullDTO> dtoList) {
        // An empty detail list passes without requiring a suggestion.
        if (CollectionUtils.isEmpty(dtoList.get(0).getBidQuotationHeaderDetailDTO())) {
            return;
        }
        List<BidQuotationHeaderDetailDTO> headerDetailDTOList = dtoList.get(0).getBidQuotationHeaderDetailDTO()
                .stream().filter(bidQuotationHeaderDetailDTO -> bidQuotationHeaderDetailDTO.getSuggestedFlag() == 1).collect(Collectors.toList());
        // Fails with error.quotation_line_error_none when no detail is suggested.
        if (headerDetailDTOList.size() < 1) {
            throw new CommonException("error.quotation_line_error_none");
        }
    }

    /**
     * 校验供应商最多录取数
     */
    private void checkedSupplierBidNum(BidHeader bidHeader) {
        // maxBidNumber caps suggested suppliers: per section for PACK bids, or across non-section
        // lines otherwise. With no cap, only the PACK minimum check below runs.
        Long maxBidNumber = bidHeader.getMaxBidNumber();

        // Example: with a cap of 2 and three suggested lines in one section, the call fails with
        // that section's name.
        if (maxBidNumber != null) {
            // The suggestion count is read from stored quotation lines, so it reflects the
            // evaluation just saved.
            List<BidQuotationLine> suggestByCount = bidQuotationLineRepository.selectsuggestByCount(bidHeader);
            if ("PACK".equals(bidHeader.getSubjectMatterRule())) {
                // 分包组合
                Map<String, List<BidQuotationLine>> listMap = suggestByCount.stream().filter(bidQuotationLine -> bidQuotationLine.getSectionFlag() == 1)
                        .collect(Collectors.groupingBy(BidQuotationLine::getSectionNum));
                for (Map.Entry<String, List<BidQuotationLine>> listEntry : listMap.entrySet()) {
                    List<BidQuotationLine> bidQuotationLines = listEntry.getValue().stream().filter(bidQuotationLine -> bidQuotationLine.getSuggestedFlag() == 1)
                            .collect(Collectors.toList());
                    // Groups are keyed by section number. The error names the section from the
                    // group's first suggested line.
                    if (bidQuotationLines.size() > maxBidNumber) {
                        throw new CommonException("error.quotation_line_suggest_by_pack", bidQuotationLines.get(0).getSectionName());
                    }
                }
            } else {
                // 其他
                List<BidQuotationLine> bidQuotationLineList = suggestByCount.stream().filter(bidQuotationLine -> bidQuotationLine.getSectionFlag() == 0 && bidQuotationLine.getSuggestedFlag() == 1).collect(Collectors.toList());
                // For non-PACK bids, only non-section lines that are suggested are counted.
                if (bidQuotationLineList.size() > maxBidNumber) {
                    throw new CommonException("error.quotation_line_suggest_by_none");
                }
            }
        }

        // The rest applies only to PACK bids.
        if (!"PACK".equals(bidHeader.getSubjectMatterRule())) {
            return;
        }
        List<BidSupplierFullDTO> bidSupplierFullDTOList = bidLineSupplierRepository.quotationHeaderEvaluateDetail(bidHeader.getTenantId(), bidHeader.getBidHeaderId());
        if (CollectionUtils.isEmpty(bidSupplierFullDTOList)) {
            return;
        }
        // Every section that has supplier lines needs at least one suggested supplier. Sections
        // without supplier lines are skipped.
        for (BidSupplierFullDTO bidSupplierFullDTO : bidSupplierFullDTOList) {
            AtomicInteger suggestFlag = new AtomicInteger(0);
            List<BidLineSupplierDTO> lineSupplierDTOS = bidSupplierFullDTO.getLineSupplierDTOS();
            if (CollectionUtils.isEmpty(lineSupplierDTOS)) {
                continue;
            }
            for (BidLineSupplierDTO lineSupplierDTO : lineSupplierDTOS) {
                if (lineSupplierDTO.getSuggestedFlag() == 1) {
                    suggestFlag.getAndIncrement();
                }
            }
            // Fails with error.quotation_line_error_pack, reporting the section number and name.
            if (suggestFlag.get() < 1) {
                throw new CommonException("error.quotation_line_error_pack", bidSupplierFullDTO.getSectionNum(), bidSupplierFullDTO.getSectionName());
            }
        }
    }

    @Override
    public void handDownToScore(Long bidHeaderId, Long organizationId) {
        // Stamps the hand-down time before choosing the next status.
        BidHeader bidHeader = this.findByPrimaryKey(bidHeaderId);
        bidHeader.setHandDownDate(new Date());
        SourceTemplate sourceTemplate = this.sourceTemplateRepository.selectByPrimaryKey(bidHeader.getTemplateId());
        // Without expert scoring, the bid goes straight to CHECK_PENDING. Otherwise it enters
        // SCORING, the experts are notified and a scoring statistics event is sent.
        if ("NONE".equals(sourceTemplate.getExpertScoreType())) {
            bidHeader.setBidStatus("CHECK_PENDING");
        } else {
            bidHeader.setBidStatus("SCORING");
            //发送消息通知专家评分
            this.bidSendMessageHandle.sendMessageForExpert(bidHeader, 1);
            sourceOrderEventSend.sourceOrderEventSend(bidHeader,"STATISTICAL_SCORING");
        }
        // One write stores both the status and the hand-down date, after the branch.
        this.bidHeaderRepository.updateOptional(bidHeader, "bidStatus", "handDownDate");
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void closeBidHeader(Long organizationId, Long bidHeaderId, String bidStatus) {
        // The target status comes from the caller and is not checked here. It also becomes the
        // action code recorded below.
        BidHeader bidHeader = this.findByPrimaryKey(bidHeaderId);
        bidHeader.setBidStatus(bidStatus);
        List<BidLineItem> bidLineItems = this.bidLineItemRepository.selectByCondition(Condition.builder(BidLineItem.class).andWhere(Sqls.custom().
                andEqualTo("bidHeaderId", bidHeader.getBidHeaderId()).andIsNotNull("prLineId").andEqualTo("tenantId", organizationId)).build());
        // Requisition lines held by items of this bid are released, even when the list is empty.
        this.bidHeaderDomainService.batchReleasePrLines(bidHeader, bidLineItems);
        this.bidHeaderRepository.updateOptional(bidHeader, "bidStatus");
        // Only closing to CHECK_PENDING also sends the statistics event.
        this.bidActionDomainService.insertActionRecord(bidHeader, bidStatus, null);
        //关闭为待核价时发送单据统计事件
        if ("CHECK_PENDING".equals(bidStatus)) {
            sourceOrderEventSend.sourceOrderEventSend(bidHeader, "CHECK_PENDING");
        }
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public PreSourceHeaderDTO createBidHeaderFromPurchase(Long organizationId, PreFullSourceHeaderDTO preFullSourceHeaderDTO) {
        //校验参数
        Assert.notNull(preFullSourceHeaderDTO.getTemplateId(), "error.source_template_id_not_found");
        // Requisition lines are pre-checked first. If their company or currency is inconsistent,
        // the pre-check DTO is returned and no bid is created.
        PreSourceHeaderDTO preSourceHeaderDTO = prLineService.initPurchase(organizationId, preFullSourceHeaderDTO);
        // Both inconsistency flags must be something other than YES to create the bid.
        if (!BaseConstants.Flag.YES.equals(preSourceHeaderDTO.getCompanyInconsistentFlag()) && !BaseConstants.Flag.YES.equals(preSourceHeaderDTO.getCurrencyInconsistentFlag())) {
            //初始化储存数据
            SourceTemplate sourceTemplate = sourceTemplateRepository.selectByPrimaryKey(preFullSourceHeaderDTO.getTemplateId());
            //生成招标单据
            BidHeader bidHeader = new BidHeader(sourceTemplate, preFullSourceHeaderDTO.getPrLineList().get(0), organizationId);
            // The currency comes from the first requisition line only when the lines could be
            // merged on currency. Otherwise it is left null.
            if (BaseConstants.Flag.YES.equals(preSourceHeaderDTO.getMergeCurrencyFlag())) {
                bidHeader.setCurrencyCode(preFullSourceHeaderDTO.getPrLineList().get(0).getCurrencyCode());
            } else {
                bidHeader.setCurrencyCode(null);
            }
            // The prequal flag is taken from the template, then overridden by the merge-rule
            // results. The header is then saved through self(), so items can be created with the
            // new id.
            bidHeader.initPreQualificationFlag(sourceTemplate);
            //如果预处理结果有一些特殊标记，初始化单据覆盖模板
            bidHeader.initCalMergeRuleProperties(preSourceHeaderDTO);
            ((BidHeaderService) self()).saveOrUpdateBidHeader(bidHeader);
            //生成行项目，并占用申请行
            List<BidLineItem> bidLineItems = bidHeaderDomainService.createBidLineItem(bidHeader, organizationId, preFullSourceHeaderDTO.getPrLineList());
            // Creating items is followed by holding their requisition lines, so the same lines
            // cannot be used in another document.
            bidHeaderDomainService.batchHoldPrLine(bidHeader, bidLineItems);
            // The returned header DTO adds the template's bid rule type and subject matter rule.
            BidHeaderDTO bidHeaderDTO = CommonConvertor.beanConvert(BidHeaderDTO.class, bidHeader);
            bidHeaderDTO.setBidRuleType(sourceTemplate.getBidRuleType());
            bidHeaderDTO.setSubjectMatterRule(sourceTemplate.getSubjectMatterRule());
            preSourceHeaderDTO.setBidHeader(bidHeaderDTO);
            return preSourceHeaderDTO;
        } else {
            // Returned unchanged, with its inconsistency flags, so the caller can see why no bid
            // was created.
            return preSourceHeaderDTO;
        }
    }

    /**
     * Builds results from the stored sections. It collects every supplier line, keeps each line's
     * suggested details and turns each one into a SourceResult. Export system type and ERP
     * supplier info are filled in, and then the results are batch inserted.
     */
    private List<SourceResult> createSourceResultPack(BidHeader bidHeader) {
        List<SourceResult> sourceResultList = new ArrayList<>();
        List<BidLineSupplierDTO> bidLineSupplierDTOS = new ArrayList<>();
        List<BidQuotationHeaderDetailDTO> bidQuotationHeaderDetailList = new ArrayList<>();
        List<BidSupplierFullDTO> bidSupplierFullDTOList = bidLineSupplierRepository.quotationHeaderEvaluateDetail(bidHeader.getTenantId(), bidHeader.getBidHeaderId());
        // Returns null, not an empty list, when no sections, no supplier lines or no suggested
        // details exist.
        if (CollectionUtils.isEmpty(bidSupplierFullDTOList)) {
            return null;
        }
        bidSupplierFullDTOList.forEach(bidSupplierFullDTO ->
                bidLineSupplierDTOS.addAll(bidSupplierFullDTO.getLineSupplierDTOS())
        );
        if (CollectionUtils.isEmpty(bidLineSupplierDTOS)) {
            return null;
        }
        // One detail query runs per supplier line, and only details with suggestedFlag 1 are kept.
        bidLineSupplierDTOS.forEach(bidLineSupplierDTO -> {
            BidQuotationHeaderDetailDTO bidQuotationHeaderDetailDTO = new BidQuotationHeaderDetailDTO();
            bidQuotationHeaderDetailDTO.setBidLineSupplierDTO(bidLineSupplierDTO);
            List<BidQuotationHeaderDetailDTO> bidQuotationHeaderList = bidQuotationHeaderRepository.listBidQuotationHeaderDetail(bidQuotationHeaderDetailDTO).stream().filter(bidQuotationHeader -> bidQuotationHeader.getSuggestedFlag() == 1).collect(Collectors.toList());
            bidQuotationHeaderDetailList.addAll(bidQuotationHeaderList);
        });
        if (CollectionUtils.isEmpty(bidQuotationHeaderDetailList)) {
            return null;
        }
        // Each suggested detail becomes one result row combined with the bid header.
        bidQuotationHeaderDetailList.forEach(bidQuotationHeaderDetailDTO -> {
            SourceResult sourceResult = new SourceResult(bidHeader, bidQuotationHeaderDetailDTO);
            sourceResultList.add(sourceResult);
        });

        // The export system type and ERP supplier info must be set before the insert, so they are
        // stored with the rows.
        if (CollectionUtils.isNotEmpty(sourceResultList)) {
            // 生成导出系统
            sourceResultService.generateExportSystemType(sourceResultList);
            // 生成ERP供应商信息
            sourceResultService.generateErpSupplierInfo(sourceResultList);

            // PACK results use batchInsert, while the non-sectioned results below use
            // batchInsertSelective.
            this.sourceResultRepository.batchInsert(sourceResultList);
        }
        return sourceResultList;
    }

    /**
     * Builds one result per suggested detail across all entries. It returns null when none is
     * suggested.
     */
    public List<SourceResult> createSourceResultNone(BidHeader bidHeader, List<BidQuotationHeaderFullDTO> dtoList) {
        List<SourceResult> sourceResultList = new ArrayList<>();
        List<BidQuotationHeaderDetailDTO> bidQuotationHeaderDetails = new ArrayList<>();
        // Only details with suggestedFlag 1 are kept.
        dtoList.forEach(bidQuotationHeaderFullDTO ->
                bidQuotationHeaderDetails.addAll(bidQuotationHeaderFullDTO.getBidQuotationHeaderDetailDTO().stream().filter(bidQuotationHeaderDetailDTO -> bidQuotationHeaderDetailDTO.getSuggestedFlag() == 1).collect(Collectors.toList()))
        );
        // A null return is passed on to the price library call by its callers.
        if (CollectionUtils.isEmpty(bidQuotationHeaderDetails)) {
            return null;
        }
        bidQuotationHeaderDetails.forEach(bidQuotationHeaderDetailDTO -> {
            SourceResult sourceResult = new SourceResult(bidHeader, bidQuotationHeaderDetailDTO);
            sourceResultList.add(sourceResult);
        });

        if (CollectionUtils.isNotEmpty(sourceResultList)) {
            // 生成导出系统
            sourceResultService.generateExportSystemType(sourceResultList);
            // 生成ERP供应商信息
            sourceResultService.generateErpSupplierInfo(sourceResultList);

            // Non-null fields only are inserted for each result.
            this.sourceResultRepository.batchInsertSelective(sourceResultList);
        }
        return sourceResultList;
    }

    /**
     * Marks the bid FINISHED and stamps the accepted date on the given entity. It writes only
     * those two columns and returns the same instance.
     */
    public BidHeader checkoutByBidStatus(BidHeader bidHeader) {
        bidHeader.setBidStatus("FINISHED");
        bidHeader.setBidAcceptedDate(new Date());
        if (!ObjectUtils.isEmpty(bidHeader)) {
            // The write is made only when the entity is non-empty.
            this.bidHeaderRepository.updateOptional(bidHeader, "bidStatus", "bidAcceptedDate");
        }
        return bidHeader;
    }

    /**
     * For each line item, the allotted quantities of its suggested details must not exceed the
     * item's bid quantity. Equal is allowed.
     */
    public void checkoutAllottedQuantity(List<BidQuotationHeaderDetailDTO> bidQuotationLines) {
        // Suggested details are grouped by line item id. Unsuggested details are ignored.
        Map<Long, List<BidQuotationHeaderDetailDTO>> collect = bidQuotationLines.stream().filter(t -> t.getSuggestedFlag() == 1).collect(Collectors.groupingBy(BidQuotationHeaderDetailDTO::getBidLineItemId));
        for (Map.Entry<Long, List<BidQuotationHeaderDetailDTO>> entry : collect.entrySet()) {
            BigDecimal bigDecimal = BigDecimal.ZERO;
            List<BidQuotationHeaderDetailDTO> value = entry.getValue();
            for (BidQuotationHeaderDetailDTO bidQuotationHeaderDetailDTO : value) {
                bigDecimal = bigDecimal.add(bidQuotationHeaderDetailDTO.getAllottedQuantity());
            }
            // Example: a bid quantity of 100 with suppliers allotted 60 and 50 gives 110, which
            // fails with error.bid_quotation_line_allotted_quantity_none naming the item. The bid
            // quantity comes from the group's first detail.
            if (bigDecimal.compareTo(value.get(0).getBidQuantity()) > 0) {
                throw new CommonException("error.bid_quotation_line_allotted_quantity_none", value.get(0).getItemName());
            }
        }

    }

    /**
     * Requires a non-empty expert list with exactly one leader.
     */
    private void validateEvaluateLeaderFlag(BiddingWorkDTO biddingWorkDTO, Long organizationId) {
        // The experts are grouped by the DTO itself, and the list must not be empty.
        List<EvaluateExpert> evaluateExpertList = biddingWorkDTO.groupByEvaluateExperts(biddingWorkDTO);
        Assert.notEmpty(evaluateExpertList, "error.leader_flag_at_least_one");
        // Zero leaders and two or more leaders both fail with the same error.
        long count = evaluateExpertList.stream().filter(evaluateExpert -> evaluateExpert.getEvaluateLeaderFlag().equals(BaseConstants.Flag.YES)).count();
        if (count != 1) {
            throw new CommonException("error.evaluate_leader_flag_repeat");
        }
    }


    @Override
    public String checkResultExport(Long tenantId, Long bidHeaderId) {
        // Exports the award check result to an Excel file and returns the string that uploadFile
        // gives back.
        BidHeader bidHeader = this.bidHeaderRepository.selectByPrimaryKey(bidHeaderId);
        Assert.notNull(bidHeader, "error.data_not_exists");
        SourceTemplate sourceTemplate = sourceTemplateRepository.selectByPrimaryKey(bidHeader.getTemplateId());
        // The layout is chosen by the template's subject matter rule, not the header's.
        String subjectMatterRule = sourceTemplate.getSubjectMatterRule();
        byte[] bytes;
        if ("PACK".equals(subjectMatterRule)) {
            List<BidPackCheckPendExportDTO> bidPackCheckPendExportDTOS = bidQuotationHeaderService.checkResultExport(new BidQuotationHeaderDetailDTO(tenantId, bidHeaderId));
            if (CollectionUtils.isNotEmpty(bidPackCheckPendExportDTOS)) {
                // Only the first export DTO computes a saving and is exported. Any further
                // elements are ignored.
                bidPackCheckPendExportDTOS.get(0).calPackSavingAmount();
            }
            List<BidItemSectionExportDTO> bidItemSectionExportDTOs = CollectionUtils.isNotEmpty(bidPackCheckPendExportDTOS) ? bidPackCheckPendExportDTOS.get(0).getBidItemSectionExportDTOS() : null;
            if (CollectionUtils.isNotEmpty(bidItemSectionExportDTOs)) {
                bidItemSectionExportDTOs.forEach(bidItemSectionExportDTO -> {
                    List<BidItemExportDTO> bidItemExportDTOS = bidItemSectionExportDTO.getBidItemExportDTOS();
                    if (CollectionUtils.isNotEmpty(bidItemExportDTOS)) {
                        bidItemExportDTOS.forEach(bidItemExportDTO -> {
                            List<BidQuotationLineExportDTO> bidQuotationLineExportDTOList = bidItemExportDTO.getBidQuotationLineExportDTOS();
                            if (CollectionUtils.isNotEmpty(bidQuotationLineExportDTOList)) {
                                bidQuotationLineExportDTOList.forEach(e -> {
                                    // Valid promised dates are copied into a string field in
                                    // DateUtil.DATE_FORMAT, so the sheet shows text. Null dates
                                    // stay unset.
                                    if (!Objects.isNull(e.getValidPromisedDate())) {
                                        e.setValidPromisedDateStr(DateUtil.DATE_FORMAT.format(e.getValidPromisedDate()));
                                    }
                                });
                            }
                        });
                    }
                });
            }
            // With no data, an empty list is written, so a file is still produced.
            bytes = excelUtil.getBytes(CollectionUtils.isNotEmpty(bidPackCheckPendExportDTOS) ? Arrays.asList(bidPackCheckPendExportDTOS.get(0)) : new ArrayList<>());
        } else {
            List<BidCheckPendExportDTO> bidCheckPendExportDTOS = bidQuotationHeaderService.listAllBidQuotationHeaderDetailDTO(new BidQuotationHeaderDetailDTO(tenantId, bidHeaderId));
            if (CollectionUtils.isNotEmpty(bidCheckPendExportDTOS)) {
                bidCheckPendExportDTOS.get(0).calSavingAmount();
            }
            List<BidItemExportDTO> bidItemExportDTOS = CollectionUtils.isNotEmpty(bidCheckPendExportDTOS) ? bidCheckPendExportDTOS.get(0).getBidItemExportDTOS() : null;
            if (CollectionUtils.isNotEmpty(bidItemExportDTOS)) {
                bidItemExportDTOS.forEach(bidItemExportDTO -> {
                    List<BidQuotationLineExportDTO> bidQuotationLineExportDTOList = bidItemExportDTO.getBidQuotationLineExportDTOS();
                    if (CollectionUtils.isNotEmpty(bidQuotationLineExportDTOList)) {
                        bidQuotationLineExportDTOList.forEach(e -> {
                            if (!Objects.isNull(e.getValidPromisedDate())) {
                                e.setValidPromisedDateStr(DateUtil.DATE_FORMAT.format(e.getValidPromisedDate()));
                            }
                        });
                    }
                });
            }
            bytes = excelUtil.getBytes(CollectionUtils.isNotEmpty(bidCheckPendExportDTOS) ? Arrays.asList(bidCheckPendExportDTOS.get(0)) : new ArrayList<>());
        }

        // The file is uploaded for the tenant to the public bucket and the /test directory as
        // checkResult.xls.
        return fileClient.uploadFile(tenantId, "public", "/test", "checkResult.xls", bytes);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public String saveArchiveAttachmentUuid(Long tenantId, Long bidHeaderId, String archiveAttachmentUuid) {
        // Writes only the archive attachment uuid and returns the value received.
        BidHeader bidHeader = this.bidHeaderRepository.selectByPrimaryKey(bidHeaderId);
        Assert.notNull(bidHeader, "error.data_not_exists");
        bidHeader.setArchiveAttachmentUuid(archiveAttachmentUuid);
        this.bidHeaderRepository.updateOptional(bidHeader, "archiveAttachmentUuid");
        return archiveAttachmentUuid;
    }

    @Override
    public Page<BidHeaderDTO> listBidHeaderAlterations(PageRequest pageRequest, BidHeaderQueryDTO bidHeaderQueryDTO, Long organizationId) {
        // Reuses listBidHeader with the alteration flag set to YES, so the rows get the same
        // per-row enrichment.
        bidHeaderQueryDTO.setAlterationFlag(BaseConstants.Flag.YES);
        return listBidHeader(pageRequest, bidHeaderQueryDTO, organizationId);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void submitBidHeaderAlteration(Long organizationId, Long bidHeaderId, BidHeaderDTO bidHeaderDTO) {
        // The stored header is read by tenant and id, and the requested change dates are validated
        // against it before anything changes.
        BidHeader bidHeader = this.bidHeaderRepository.selectOne(new BidHeader(organizationId, bidHeaderId));
        // Validation runs before the alteration is applied to the entity.
        bidHeaderDTO.validChangeDate(bidHeader);
        bidHeader.initAlteration(bidHeaderDTO);
        // A selective update writes only the non-null fields of the altered entity.
        this.bidHeaderRepository.updateByPrimaryKeySelective(bidHeader);
        ((BidHeaderService) this.self()).updatePreQualificationDate(bidHeader);
        // The alteration remark is stored with the BID_CHANGE action.
        this.bidActionDomainService.insertAction(bidHeader, "BID_CHANGE", bidHeader.getAlterationRemark());
        // A clarification built from the altered header is released for the tenant.
        this.clarifyService.releaseClarify(organizationId, bidHeader.initClarify());
    }

    @Override
    public void updatePreQualificationDate(BidHeader bidHeader) {
        // Without a new prequal end date nothing changes. Without a prequal header for this bid
        // nothing changes either.
        if (bidHeader.getPrequalEndDate() == null) {
            return;
        }
        PrequalHeader prequalHeaderParam = new PrequalHeader(bidHeader.getBidHeaderId(), "BID");
        prequalHeaderParam.setTenantId(bidHeader.getTenantId());
        PrequalHeader prequalHeader = this.prequalHeaderRepository.selectOne(prequalHeaderParam);
        // The prequal header is found by bid id, source category BID and tenant.
        if (prequalHeader == null) {
            return;
        }
        prequalHeader.setPrequalEndDate(bidHeader.getPrequalEndDate());
        // Only the prequal end date column is written.
        this.prequalHeaderRepository.updateOptional(prequalHeader, "prequalEndDate");
    }

    @Override
    public BidHeaderDTO bidHeaderAlterationDetail(Long organizationId, Long bidHeaderId) {
        return this.bidHeaderRepository.selectSimpleBidHeader(organizationId, bidHeaderId);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void sendOpenPasswordMailToOpener() {
        // A scheduled entry point. All the work is in the domain service, inside this method's
        // transaction.
        LOGGER.info("============= openDateDeadLineHandler scheduler is begin =============");
        this.bidHeaderDomainService.sendOpenPasswordMailToOpener();
        LOGGER.info("============= openDateDeadLineHandler scheduler is end =============");
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public BidHeader createBidHeaderFromProject(Long organizationId, SourceProjectDTO sourceProjectDTO) {
        // The source project must exist. Its template is read by the id in the DTO without a null
        // check here.
        SourceProject exitSourceProject = sourceProjectRepository.selectByPrimaryKey(sourceProjectDTO.getSourceProjectId());
        if (exitSourceProject == null) {
            throw new CommonException("error.data_not_exists");
        }
        //初始化数据
        BidHeader bidHeader = new BidHeader();
        SourceTemplate sourceTemplate = sourceTemplateRepository.selectByPrimaryKey(sourceProjectDTO.getTemplateId());
        //创建bid
        bidHeader.initFromProject(sourceProjectDTO, organizationId, sourceTemplate);
        //保存bid
        BidHeader savebidHeader = saveOrUpdateBidHeader(bidHeader);
        // The header is saved by a direct this-call inside this transaction, before the items and
        // suppliers that need its id.
        if (savebidHeader == null) {
            throw new CommonException("error.data_not_exists");
        }
        //保存行
        bidLineItemService.createLineItemFromProject(organizationId, savebidHeader, sourceProjectDTO);
        //保存供应商
        bidLineSupplierService.createLineSupplierFromProject(organizationId, sourceProjectDTO, savebidHeader);
        //标记源项目已经生成寻源单据
        exitSourceProject.setReferenceFlag(BaseConstants.Flag.YES);
        // The project is marked as referenced and linked to the new bid's id and number, so the
        // link is recorded.
        exitSourceProject.setSourceHeaderId(savebidHeader.getBidHeaderId());
        exitSourceProject.setSourceHeaderNum(savebidHeader.getBidNum());
        sourceProjectRepository.updateOptional(exitSourceProject, "referenceFlag", "sourceHeaderId", "sourceHeaderNum");
        //标记来源
        savebidHeader.setSourceFrom("PROJECT");
        // The PROJECT origin is written in a separate update after the save.
        bidHeaderRepository.updateOptional(savebidHeader, "sourceFrom");
        return savebidHeader;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void quoEndTimeSentMessage() {
        LOGGER.info("============= bidQuoEndTimeSentMessageHandler scheduler is begin =============");
        // Passes YES. The ten-minute job below calls the same domain method with NO.
        this.bidHeaderDomainService.quoEndTimeSentMessage(BaseConstants.Flag.YES);
        LOGGER.info("============= bidQuoEndTimeSentMessageHandler scheduler is end =============");
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void quoEndTenMinSentMessage() {
        LOGGER.info("============= BidQuoEndTenMinSentMessageHandler scheduler is begin =============");
        // The same domain call as quoEndTimeSentMessage, with the flag NO.
        this.bidHeaderDomainService.quoEndTimeSentMessage(BaseConstants.Flag.NO);
        LOGGER.info("============= BidQuoEndTenMinSentMessageHandler scheduler is end =============");
    }

    @Override
    public BidLineSupplier confirmMatter(Long tenantId, BidLineSupplier bidLineSupplier) {
        //更新供应商
        BidLineSupplier supplier = new BidLineSupplier();
        // The existing supplier row is found by bid header and supplier company only, without the
        // tenant.
        supplier.setBidHeaderId(bidLineSupplier.getBidHeaderId());
        supplier.setSupplierCompanyId(bidLineSupplier.getSupplierCompanyId());
        supplier = bidLineSupplierRepository.selectOne(supplier);
        // An existing row must pass validateMatter, and then only sourceMatterConfirmFlag is set
        // to 1.
        if (supplier != null) {
            //已存在，更新
            supplier.validateMatter();
            supplier.setSourceMatterConfirmFlag(1);
            bidLineSupplierRepository.updateOptional(supplier, "sourceMatterConfirmFlag");
        } else {
            //不存在，插入
            supplier = bidLineSupplierRepository.selectByCompanyId(bidLineSupplier.getSupplierCompanyId());
            // A missing row is built from the company lookup with status NEW and inserted.
            supplier.initByLineSup(bidLineSupplier, "NEW");
            bidLineSupplierRepository.insertSelective(supplier);
            //更新供应商分配
            BidHeader bidHeader = new BidHeader(tenantId, supplier.getBidHeaderId());
            // The assignments are initialised with a header holding only tenant and id, built here
            // rather than loaded.
            bidItemSupAssignService.initItemSupAssignByBidHeader(bidHeader, supplier.getBidLineSupplierId());
        }
        // Returns either the updated existing row or the newly inserted one.
        return supplier;
    }

}
