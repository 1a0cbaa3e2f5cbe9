/*
 * Manages price library rows for purchasing items: it saves and releases them, sends them to ERP
 * as sourcing results, lists and exports them, and copies them along with their ladder prices. On
 * submit, rows are saved and then, depending on a tenant setting, either released at once or
 * wrapped in a price library document that starts a workflow. Release and ERP import both write
 * price library, ladder and sourcing result rows in one transaction, reloading rows by id between
 * steps so later steps see generated ids and synced status. Query methods attach ladder prices
 * fetched in bulk by price library id after the page is read.
 */
package org.elvivan.source.share.app.service.impl;

import io.choerodon.core.domain.Page;
import io.choerodon.core.oauth.DetailsHelper;
import io.choerodon.mybatis.pagehelper.PageHelper;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.activiti.rest.service.api.engine.variable.RestVariable;
import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.hzero.boot.platform.lov.annotation.ProcessLovValue;
import org.hzero.boot.platform.lov.handler.LovValueHandle;
import org.hzero.boot.platform.plugin.hr.EmployeeHelper;
import org.hzero.core.base.AopProxy;
import org.hzero.core.base.BaseConstants;
import org.hzero.mybatis.domian.Condition;
import org.hzero.mybatis.util.Sqls;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.elvivan.boot.event.service.sender.EventSender;
import org.elvivan.source.bid.infra.annotation.ProcessPriceShield;
import org.elvivan.source.rfx.app.service.SourceResultService;
import org.elvivan.source.rfx.domain.entity.RfxLadderQuotation;
import org.elvivan.source.rfx.domain.entity.SourceResult;
import org.elvivan.source.rfx.domain.repository.CommonQueryRepository;
import org.elvivan.source.rfx.domain.repository.RfxLadderQuotationRepository;
import org.elvivan.source.rfx.domain.repository.SourceResultRepository;
import org.elvivan.source.rfx.infra.constant.Constants;
import org.elvivan.source.share.api.dto.ImportResultDTO;
import org.elvivan.source.share.api.dto.LadderPriceLibSheetDTO;
import org.elvivan.source.share.api.dto.PriceLibHistorySheetDTO;
import org.elvivan.source.share.api.dto.PriceLibraryDTO;
import org.elvivan.source.share.api.dto.PriceLibraryQueryDTO;
import org.elvivan.source.share.api.dto.PriceLibrarySelectDTO;
import org.elvivan.source.share.api.dto.PriceLibrarySheetDTO;
import org.elvivan.source.share.app.service.IWorkflowService;
import org.elvivan.source.share.app.service.LadderPriceLibService;
import org.elvivan.source.share.app.service.PriceLibraryDocLineService;
import org.elvivan.source.share.app.service.PriceLibraryDocService;
import org.elvivan.source.share.app.service.PriceLibraryService;
import org.elvivan.source.share.app.service.SourceResultExtendService;
import org.elvivan.source.share.domain.entity.LadderPriceLib;
import org.elvivan.source.share.domain.entity.PriceLibHistory;
import org.elvivan.source.share.domain.entity.PriceLibrary;
import org.elvivan.source.share.domain.entity.PriceLibraryDoc;
import org.elvivan.source.share.domain.repository.LadderPriceLibRepository;
import org.elvivan.source.share.domain.repository.PriceLibHistoryRepository;
import org.elvivan.source.share.domain.repository.PriceLibraryRepository;
import org.elvivan.source.share.domain.service.ILadderPriceLibDomainService;
import org.elvivan.source.share.domain.service.IPriceLibraryDomainService;
import org.elvivan.source.share.infra.convertor.CommonConvertor;
import org.elvivan.source.share.infra.utils.BusinessKeyUtil;

/**
 * Spring service implementing PriceLibraryService; AopProxy supplies self(), which
 * priceLibraryGenerator uses to reach releasePriceLibraryList through the bean rather than through
 * this.
 */
@Service
public class PriceLibraryServiceImpl implements PriceLibraryService, AopProxy<PriceLibraryService> {

    @Autowired
    private PriceLibraryRepository priceLibraryRepository;
    @Autowired
    private LadderPriceLibService ladderPriceLibService;
    @Autowired
    private IPriceLibraryDomainService priceLibraryDomainService;
    @Autowired
    private CommonQueryRepository commonQueryRepository;
    @Autowired
    private RfxLadderQuotationRepository rfxLadderQuotationRepository;
    @Autowired
    private ILadderPriceLibDomainService ladderPriceLibDomainService;
    @Autowired
    private LadderPriceLibRepository ladderPriceLibRepository;
    @Autowired
    private PriceLibHistoryRepository priceLibHistoryRepository;
    @Autowired
    private PriceLibraryDocService priceLibraryDocService;
    @Autowired
    private IWorkflowService workflowService;
    @Autowired
    private LovValueHandle lovValueHandle;
    @Autowired
    private PriceLibraryDocLineService priceLibraryDocLineService;
    @Autowired
    private SourceResultService sourceResultService;
    @Autowired
    private SourceResultRepository sourceResultRepository;
    @Autowired
    private SourceResultExtendService sourceResultExtendService;
    @Autowired
    private EventSender eventSender;
    /**
     * Formats a ratio as a percentage with two decimals, e.g. 0.1 becomes "10.00%" and -0.05
     * becomes "-5.00%".
     */
    private static final DecimalFormat df = new DecimalFormat("0.00%");


    /**
     * Saves the given rows, collects the selected ones, and then releases them directly or routes
     * them into workflow approval according to the tenant setting read under code 011113.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void submitPriceLibrary(Long tenantId, PriceLibrarySelectDTO priceLibrarySelect) {
        // The list in the DTO is replaced below with rows reloaded from the database, so the ids
        // produced by the save are what move forward.
        List<PriceLibrary> priceLibraries = priceLibrarySelect.getPriceLibraries();
        priceLibraryDomainService.savePriceLibrary(tenantId, priceLibraries);
        priceLibraries.forEach(priceLibrary -> {
            // Rows flagged as selected are appended to whatever ids the caller already put in
            // selectRows, so an id can appear twice if both sources name it.
            if (BaseConstants.Flag.YES.equals(priceLibrary.getIsSelected())) {
                priceLibrarySelect.getSelectRows().add(priceLibrary.getPriceLibraryId());
            }
        });
        // selectByIds takes a comma-joined id string, e.g. ids 5 and 9 become "5,9".
        priceLibraries = priceLibraryRepository.selectByIds(priceLibrarySelect.getSelectRows()
                .stream().map(Object::toString).collect(Collectors.joining(",")));

        priceLibrarySelect.setPriceLibraries(priceLibraries);

        // A null setting is handled the same way as "NONE", so tenants without the setting release
        // without approval.
        String approvalType = commonQueryRepository.queryCustomizeSettingValueByCode(tenantId, "011113", 0);
        if ("NONE".equals(approvalType) || Objects.isNull(approvalType)) {
            //不走审批，同步价格库
            this.releasePriceLibraryList(priceLibraries);
        }
        // The document and its lines must exist before the workflow starts, because the process
        // only receives the document id.
        if ("WFL".equals(approvalType)) {
            // 内部审批
            PriceLibraryDoc priceLibraryDoc = priceLibraryDocService.createPriceLibraryDoc(tenantId, approvalType, priceLibrarySelect);
            priceLibraryDocLineService.generateDocLines(priceLibraryDoc, priceLibraries);
            // 启动流程
            this.startPriceLibraryProcessInstance(tenantId, priceLibraryDoc);
        }
        if ("EXT".equals(approvalType)) {
            // 外部审批

        }
    }

    /**
     * Starts the approval workflow for a price library document, passing the tenant id and
     * document id as process variables and the current user's employee number as the starter.
     */
    @Override
    public void startPriceLibraryProcessInstance(Long tenantId,
                                                 PriceLibraryDoc priceLibraryDoc) {
        List<RestVariable> variables = new ArrayList<>();
        RestVariable restVariable1 = new RestVariable();
        restVariable1.setName("tenantId");
        restVariable1.setValue(tenantId);

        RestVariable restVariable2 = new RestVariable();
        restVariable2.setName("priceLibraryDocId");
        restVariable2.setValue(priceLibraryDoc.getPriceLibraryDocId());
        variables.add(restVariable1);
        variables.add(restVariable2);
        // The business key is built from the pattern with the document id first and the tenant id
        // second, which ties the process instance to this document.
        String businessKey = BusinessKeyUtil.generateBusinessKey("SSRC_PRICELIBRARY_%s_%s",
                priceLibraryDoc.getPriceLibraryDocId(), tenantId);
        // The same code is passed as both the process definition key and the flow code; the
        // starter employee is looked up from the current user's id and tenant.
        workflowService.startWorkflow("SSRC.PRICE_LIBRARY_APPROVAL",
                businessKey, "SSRC.PRICE_LIBRARY_APPROVAL",
                variables,
                EmployeeHelper.getEmployeeNum(DetailsHelper.getUserDetails().getUserId(), DetailsHelper.getUserDetails().getTenantId()), tenantId);
    }

    /**
     * Sends price library rows to ERP through sourcing results: new results are created for some
     * rows and existing ones are overwritten for others; export runs per ERP system, external
     * codes are written back, and a result code names the failing system.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public ImportResultDTO importERP(Long tenantId, List<Long> priceLibraryIds) {
        List<PriceLibrary> priceLibraries = priceLibraryRepository.queryPriceLibraryByIds(priceLibraryIds);
        String exportValidMsg = priceLibraryDomainService.validExport(priceLibraries);
        //获取已关联寻源结果的价格库ID
        List<Long> existPriceLibIds = priceLibraryRepository.querySourceResultByPriceLibIds(priceLibraryIds);
        //已经存在的寻源结果标识及其同步状态，格式为 标识#同步状态
        List<String> exportFlags = priceLibraryRepository.querySourceResultExist(priceLibraries);
        List<PriceLibrary> addPriceLibrary = new ArrayList<>();
        List<PriceLibrary> exportPriceLibrary = new ArrayList<>();
        // Each flag has the form key#status and is split at the last '#', so "A#B#NEW" maps key
        // "A#B" to status "NEW"; a flag with no '#' would make substring throw.
        Map<String, String> exportFlagMap = new HashMap<>(16);
        for (String exportFlag : exportFlags) {
            int index = exportFlag.lastIndexOf("#");
            String key = exportFlag.substring(0, index);
            String synStatus = exportFlag.substring(index + 1);
            exportFlagMap.put(key, synStatus);

        }
        // Sorting rule: rows already linked to a result are updated, rows with no source number
        // get a new result, and rows with a source number update a matching unsynced result or
        // else get a new one.
        for (PriceLibrary priceLibrary : priceLibraries) {
            if (existPriceLibIds.contains(priceLibrary.getPriceLibraryId())) {
                // 已关联寻源结果，更新该寻源结果
                exportPriceLibrary.add(priceLibrary);
            } else if (priceLibrary.getSourceNum() == null) {
                // 无关联且sourceNum为空，新增寻源结果
                addPriceLibrary.add(priceLibrary);
            } else {
                // 无关联且sourceNum不为空，存在同步状态不是SYNCHRONIZED的寻源结果时加入导出列表,其他情况加入添加列表
                String synStatus = exportFlagMap.get(priceLibrary.initExportFlag());
                // A status of "SYNCHRONIZED" or no match at all both lead to a new result, so an
                // already synced result is never overwritten here.
                if (synStatus != null && !"SYNCHRONIZED".equals(synStatus)) {
                    exportPriceLibrary.add(priceLibrary);
                } else {
                    addPriceLibrary.add(priceLibrary);
                }
            }
        }
        List<SourceResult> sourceResults = new ArrayList<>();
        // Builds a new sourcing result for each row by copying same-named properties and then
        // setting the fields that mark it as coming from the price library.
        for (PriceLibrary priceLibrary : addPriceLibrary) {
            SourceResult sourceResult = new SourceResult();
            BeanUtils.copyProperties(priceLibrary, sourceResult);
            sourceResult.setSourceType("NORMAL");
            sourceResult.setInfoType("0");
            sourceResult.setPriceLibraryId(priceLibrary.getPriceLibraryId());
            sourceResult.setRfxCreatedBy(priceLibrary.getReleasedBy());
            sourceResult.setPriceLibFlag(BaseConstants.Flag.YES);
            // A missing operating unit is stored as -1.
            if (sourceResult.getOuId() == null) {
                sourceResult.setOuId(-1L);
            }
            //无来源的按价格库来源处理,有来源的使用报价行ID
            if (sourceResult.getSourceFrom() == null) {
                // Results with no source point back to the price library row itself; the source
                // number follows the price source, so a manually created price gets an empty
                // number and order or contract prices use their document numbers.
                sourceResult.setSourceFrom("PRICE_LIB");
                //来源类型为价格库的，SourceNum取价格来源对应的单号
                sourceResult.setSourceId(priceLibrary.getPriceLibraryId());
                if ("CREATE".equals(priceLibrary.getPriceSource())) {
                    sourceResult.setSourceNum("");
                }
                if ("ORDER".equals(priceLibrary.getPriceSource())) {
                    sourceResult.setSourceNum(priceLibrary.getOrderNum());
                }
                if ("CONTRACT".equals(priceLibrary.getPriceSource())) {
                    sourceResult.setSourceNum(priceLibrary.getContractNum());
                }
            } else {
                // Results copied from a quotation keep the quotation line id as both the source id
                // and the quotation line.
                sourceResult.setSourceId(priceLibrary.getQuotationLineId());
                sourceResult.setQuotationLineId(priceLibrary.getQuotationLineId());
            }
            sourceResults.add(sourceResult);
        }
        // The system type and ERP supplier details are filled in before the insert so the stored
        // rows already carry them; the SAP/EBS split below relies on the system type.
        sourceResultService.generateExportSystemType(sourceResults);
        //生成erp供应商信息
        sourceResultService.generateErpSupplierInfo(sourceResults);
        // After the batch insert, each result is expected to carry its generated resultId, which
        // the map built below reads.
        sourceResultRepository.batchInsertSelective(sourceResults);
        //批量初始化扩展表
        sourceResultExtendService.initBySourceResults(tenantId, sourceResults, BaseConstants.Flag.NO);

        // toMap throws IllegalStateException on a duplicate key, so each new result must come from
        // a different price library id.
        Map<Long, Long> resultMap = sourceResults.stream().collect(Collectors.toMap(SourceResult::getPriceLibraryId
                , e -> e.getResultId()));
        //更新掉当前获取的resultId
        for (PriceLibrary priceLibrary : addPriceLibrary) {
            // Each row is given its new result id, because the later reload and write-back look
            // rows up by resultId.
            priceLibrary.setResultId(resultMap.get(priceLibrary.getPriceLibraryId()));
        }

        //更新需要修改的价格库
        if (CollectionUtils.isNotEmpty(exportPriceLibrary)) {
            //价格库需要更新的寻源结果
            List<SourceResult> exportSourceResults = sourceResultRepository.querySourceResultByPriceLib(exportPriceLibrary);
            //无priceLibraryId的按导出标识分组
            Map<String, SourceResult> flagSourceMap = exportSourceResults.stream().filter(e -> e.getPriceLibraryId() == null)
                    .collect(Collectors.toMap(SourceResult::initExportFlag, e -> e));
            // Existing results are matched first by price library id and otherwise by export flag;
            // both maps throw if two results share a key.
            Map<Long, SourceResult> libIdSourceMap = exportSourceResults.stream().filter(e -> e.getPriceLibraryId() != null)
                    .collect(Collectors.toMap(SourceResult::getPriceLibraryId, e -> e));
            //价格库修改的内容覆盖现有的寻源结果
            for (PriceLibrary priceLibrary : exportPriceLibrary) {
                // A row falls back to the flag map only when no result is linked to its id.
                SourceResult sourceResult = libIdSourceMap.get(priceLibrary.getPriceLibraryId());
                if (sourceResult == null) {
                    sourceResult = flagSourceMap.get(priceLibrary.initExportFlag());
                }
                // The price library values overwrite the result, but objectVersionNumber and
                // resultId are kept so the update hits the same row and passes the version check.
                BeanUtils.copyProperties(priceLibrary, sourceResult, "objectVersionNumber", "resultId");
            }
            //价格库导入的寻源结果需要打上一个价格库标识
            for (SourceResult sourceResult : exportSourceResults) {
                sourceResult.setPriceLibFlag(BaseConstants.Flag.YES);
            }
            // All matched results are saved, including the price library flag set just above.
            sourceResultRepository.batchUpdateByPrimaryKeySelective(exportSourceResults);
            List<SourceResult> priceLibIdResults = exportSourceResults.stream().filter(e -> e.getPriceLibraryId() != null).collect(Collectors.toList());
            // Result ids are gathered again from the updated results so each exported row can be
            // given the id of the result it overwrote.
            Map<String, Long> sourceResultMap = exportSourceResults.stream().filter(e -> e.getPriceLibraryId() == null).collect(Collectors.toMap(SourceResult::initExportFlag, e -> e.getResultId()));
            Map<Long, Long> resultIdMap = priceLibIdResults.stream().collect(Collectors.toMap(SourceResult::getPriceLibraryId, e -> e.getResultId()));
            //更新掉当前获取的resultId
            for (PriceLibrary priceLibrary : exportPriceLibrary) {
                if (resultIdMap.get(priceLibrary.getPriceLibraryId()) != null) {
                    priceLibrary.setResultId(resultIdMap.get(priceLibrary.getPriceLibraryId()));
                } else {
                    priceLibrary.setResultId(sourceResultMap.get(priceLibrary.initExportFlag()));
                }
            }
            // 将更新的寻源结果合并到全局list中便于后续操作
            sourceResults.addAll(exportSourceResults);
        }
        // 两个erp 区分向不同系统导出
        List<SourceResult> sapSourceResult = sourceResults.stream().filter(e -> "SAP".equals(e.getSystemType())).collect(Collectors.toList());
        // Results with any system type other than SAP or EBS are left out of both exports.
        List<SourceResult> ebsSourceResult = sourceResults.stream().filter(e -> "EBS".equals(e.getSystemType())).collect(Collectors.toList());
        // Records whether both systems took part; generateMsg uses it to word the message.
        boolean bothSystem = CollectionUtils.isNotEmpty(sapSourceResult) && CollectionUtils.isNotEmpty(ebsSourceResult);
        if (!sapSourceResult.isEmpty()) {
            sourceResultService.sourceResultExportErp(sapSourceResult, tenantId, "SAP");
        }
        if (!ebsSourceResult.isEmpty()) {
            sourceResultService.sourceResultExportErp(ebsSourceResult, tenantId, "EBS");
        }
        // From here exportPriceLibrary holds every row, both updated and new, and every row is
        // expected to carry a resultId.
        exportPriceLibrary.addAll(addPriceLibrary);
        // 寻源更新完同步状态后再更新定价状态
        String resultIds = exportPriceLibrary.stream().map(PriceLibrary::getResultId).map(Objects::toString).collect(Collectors.joining(","));
        // Results are reloaded after export so the sync status and external code written during
        // export are visible.
        List<SourceResult> exportResult = sourceResultRepository.selectByIds(resultIds);
        // Keyed by resultId; two rows pointing at the same result would make toMap throw.
        Map<Long, PriceLibrary> priceLibraryMap = exportPriceLibrary.stream().collect(Collectors.toMap(PriceLibrary::getResultId, e -> e));
        boolean isEbsSuccess = true;
        boolean isSapSuccess = true;
        // Synced results copy their external code onto the row; any unsynced result marks its
        // system as failed.
        for (SourceResult sourceResult : exportResult) {
            if ("SYNCHRONIZED".equals(sourceResult.getSyncStatus())) {
                PriceLibrary priceLibrary = priceLibraryMap.get(sourceResult.getResultId());
                priceLibrary.setExternalSystemCode(sourceResult.getExternalSystemCode());
            } else {
                if ("SAP".equals(sourceResult.getSystemType())) {
                    isSapSuccess = false;
                }
                if ("EBS".equals(sourceResult.getSystemType())) {
                    isEbsSuccess = false;
                }
            }
        }
        // Only the externalSystemCode column is written back; rows whose result did not sync keep
        // the code they already had. The export's write-back may have updated the rows already, so
        // they are written at their current version.
        exportPriceLibrary.forEach(e -> e.setObjectVersionNumber(priceLibraryRepository.selectByPrimaryKey(e.getPriceLibraryId()).getObjectVersionNumber()));
        priceLibraryRepository.batchUpdateOptional(exportPriceLibrary, "externalSystemCode");
        ImportResultDTO result = new ImportResultDTO();
        String code = "SUCCESS";
        // Code mapping: "SUCCESS" when neither system failed, "EBS" only when EBS alone failed,
        // and "SAP" whenever SAP failed, including when both did.
        if (isEbsSuccess && isSapSuccess) {
            code = "SUCCESS";
        }
        if (!isEbsSuccess && !isSapSuccess) {
            code = "SAP";
        }
        if (isEbsSuccess && !isSapSuccess) {
            code = "SAP";
        }
        if (!isEbsSuccess && isSapSuccess) {
            code = "EBS";
        }

        result.setCode(code);
        // The message is built from the reloaded results, the both-systems flag and the validation
        // text returned by validExport.
        result.generateMsg(exportResult, bothSystem, exportValidMsg);
        return result;
    }

    /**
     * Releases each row into the price library, carrying ladder prices across, then reloads the
     * released rows, attaches the ladder lists and fires a release event with them; it returns the
     * input list as it was changed in place.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public List<PriceLibrary> releasePriceLibraryList(List<PriceLibrary> priceLibraries) {
        priceLibraries.forEach(priceLibrary -> {
            PriceLibrary priceLibraryQuery = priceLibrary.initQueryPriceLibrary();
            // Looks up the current row that matches this row's query, as built by
            // initQueryPriceLibrary; that row is the baseline for the sameness check and the
            // header release.
            PriceLibrary priceLibraryOld = priceLibraryRepository.selectUniqueLine(priceLibraryQuery);
            Long oldPriceLibraryId = null;
            // Returning from the lambda skips only this row; it leaves the existing row untouched
            // when an order-sourced price matches it on price, unit, tax, currency and exchange
            // rate.
            if (Objects.nonNull(priceLibraryOld) && priceLibraryIsSame(priceLibrary, priceLibraryOld)) {
                return;
            }
            // The domain service returns the id of the row being replaced, or null; the ladder
            // step below relies on that value.
            oldPriceLibraryId = priceLibraryDomainService.releasePriceLibraryHeader(priceLibrary, priceLibraryOld);
            // New ladder prices take precedence; they are pointed at this row's id before being
            // created or updated.
            if (CollectionUtils.isNotEmpty(priceLibrary.getLadderPriceLibList())) {
                priceLibrary.getLadderPriceLibList().forEach(e -> e.setPriceLibraryId(priceLibrary.getPriceLibraryId()));
                ladderPriceLibDomainService.createOrUpdateList(priceLibrary.getLadderPriceLibList());
            } else if (Objects.nonNull(oldPriceLibraryId)) {
                //没有新的阶梯价时，将旧价格库的阶梯价关联到当前价格库
                List<LadderPriceLib> ladderPriceLibList = ladderPriceLibRepository.select(new LadderPriceLib(priceLibrary.getTenantId(), oldPriceLibraryId));
                // With no new ladders, the old row's ladder prices are moved to the new row by
                // rewriting only their priceLibraryId column.
                priceLibrary.setLadderPriceLibList(ladderPriceLibList);
                ladderPriceLibList.forEach(e -> e.setPriceLibraryId(priceLibrary.getPriceLibraryId()));
                ladderPriceLibRepository.batchUpdateOptional(ladderPriceLibList, "priceLibraryId");
            }
        });
        // Every input row's id is reloaded, including rows skipped above, so the event carries the
        // stored rows.
        List<PriceLibrary> rowPriceLibs = priceLibraryRepository.selectByIds(priceLibraries.stream().map(e -> e.getPriceLibraryId().toString()).collect(Collectors.joining(",")));
        Map<Long, PriceLibrary> rowPriceLibMap = rowPriceLibs.stream().collect(Collectors.toMap(PriceLibrary::getPriceLibraryId, e -> e));
        for (PriceLibrary priceLibrary : priceLibraries) {
            PriceLibrary priceLib = rowPriceLibMap.get(priceLibrary.getPriceLibraryId());
            if (priceLib != null) {
                priceLib.setLadderPriceLibList(priceLibrary.getLadderPriceLibList());
            }
        }
        // The event is sent under the current user's tenant with the reloaded rows, which hold the
        // ladder lists attached just above.
        eventSender.fireEvent("SOURCE_EVENT",
                "SSRC_PRICE_LIBRARY_RELEASE",
                DetailsHelper.getUserDetails().getTenantId(),
                "RELEASE",
                rowPriceLibs);
        // Returns the input rows, not the reloaded ones.
        return priceLibraries;
    }

    /**
     * Tells whether a new row equals the existing one closely enough to skip release; only
     * order-sourced prices can match, and every other source always releases.
     */
    private boolean priceLibraryIsSame(PriceLibrary priceLibrary, PriceLibrary basePriceLibrary) {
        // 价格来源不是订单的情况
        if (!"ORDER".equals(priceLibrary.getPriceSource())) {
            return false;
        }

        // Objects.equals on BigDecimal also compares scale, so 10.0 and 10.00 count as different
        // prices.
        boolean sameUnitPrice = Objects.equals(priceLibrary.getUnitPrice(), basePriceLibrary.getUnitPrice());
        boolean sameUomId = Objects.equals(priceLibrary.getUomId(), basePriceLibrary.getUomId());
        boolean sameTaxId = Objects.equals(priceLibrary.getTaxId(), basePriceLibrary.getTaxId());
        boolean sameCurrencyId = Objects.equals(priceLibrary.getCurrencyId(), basePriceLibrary.getCurrencyId());
        boolean sameExchangeRateId = Objects.equals(priceLibrary.getExchangeRateId(), basePriceLibrary.getExchangeRateId());
        if (sameUnitPrice && sameUomId && sameTaxId && sameCurrencyId && sameExchangeRateId) {
            return true;
        }
        return false;
    }

    /**
     * External entry point that runs the same release logic.
     */
    @Override
    public List<PriceLibrary> releasePriceLibraryListForExternal(List<PriceLibrary> priceLibraries) {
        return this.releasePriceLibraryList(priceLibraries);
    }

    /**
     * Pages price library rows, fills in a missing change percent from the latest history entry,
     * and attaches ladder prices; the annotations handle LOV values and price shielding.
     */
    @Override
    @ProcessLovValue
    @ProcessPriceShield
    public Page<PriceLibrary> listPriceLibrary(Long tenantId, PageRequest pageRequest, PriceLibraryQueryDTO priceLibraryQueryDTO) {
        Page<PriceLibrary> priceLibraryPage = priceLibraryRepository.listPriceLibrary(tenantId, pageRequest, priceLibraryQueryDTO);
        // Each row records the current user id, and the change percent is worked out only for rows
        // with no stored percent and a history flag of 1.
        if (CollectionUtils.isNotEmpty(priceLibraryPage.getContent())) {
            priceLibraryPage.getContent().forEach(e -> {
                e.setDetailUserId(DetailsHelper.getUserDetails().getUserId());
                if(StringUtils.isEmpty(e.getChangePercent()) && Objects.nonNull(e.getHistoryFlag()) && e.getHistoryFlag()==1){
                    // 只要有历史记录 就算跟最近一次的历史
                        PriceLibHistory history = priceLibHistoryRepository.findLastHistory(e.getPriceLibraryId());
                        if(Objects.nonNull(history) && StringUtils.equals(e.getCurrencyCode(),history.getCurrencyCode())
                        &&e.getUnitPrice()!= null&&history.getUnitPrice()!=null){
                            // Percent is (current - last) / last, rounded to four decimals before
                            // formatting: 110 against 100 gives 0.1000, shown as "10.00%", and 105.5
                            // against 100 gives 0.0550, shown as "5.50%".
                            // It runs only when both prices exist and the currencies match.
                            BigDecimal res=e.getUnitPrice().subtract(history.getUnitPrice()).divide(history.getUnitPrice(),4, RoundingMode.HALF_UP);
                            synchronized (df) {
                                e.setChangePercent(df.format(res));
                            }
                        }
                }
            });
        }
        // Ladder prices for the whole page are fetched in one call and distributed by
        // initPriceLibraryList.
        List<Long> priceLibraryIds = priceLibraryPage.stream().map(PriceLibrary::getPriceLibraryId).collect(Collectors.toList());
        List<LadderPriceLib> ladderPriceLibList = ladderPriceLibService.selectByIds(tenantId, priceLibraryIds);
        priceLibraryDomainService.initPriceLibraryList(priceLibraryPage, ladderPriceLibList);

        return priceLibraryPage;
    }

    /**
     * Sets directoryCreateFlag to the FLAG value on the given rows and writes only that column.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void createDirectory(List<Long> priceLibraryIds) {
        List<PriceLibrary> priceLibraryList = priceLibraryRepository.selectByIds(priceLibraryIds.stream().map(Objects::toString).collect(Collectors.joining(",")));
        priceLibraryList.forEach(priceLibrary -> {
            priceLibrary.setDirectoryCreateFlag(Constants.DefaultFlagValue.FLAG);
        });
        priceLibraryRepository.batchUpdateOptional(priceLibraryList, "directoryCreateFlag");

    }

    /**
     * Resets directoryCreateFlag to DEFAULT_FLAG on the given rows, writing only that column.
     */
    @Override
    public void returnDirectory(List<Long> priceLibraryIds) {
        List<PriceLibrary> priceLibraryList = priceLibraryRepository.selectByIds(priceLibraryIds.stream().map(Objects::toString).collect(Collectors.joining(",")));
        priceLibraryList.forEach(priceLibrary -> {
            priceLibrary.setDirectoryCreateFlag(Constants.DefaultFlagValue.DEFAULT_FLAG);
        });
        priceLibraryRepository.batchUpdateOptional(priceLibraryList, "directoryCreateFlag");

    }

    /**
     * Reads the rows as DTOs and leaves LOV value processing to the annotation.
     */
    @Override
    @ProcessLovValue
    public List<PriceLibraryDTO> selectById(List<Long> priceLibraryIds) {
        return priceLibraryRepository.selectById(priceLibraryIds);
    }

    /**
     * Same page-then-attach-ladders flow as listPriceLibrary, using the query the repository runs
     * for remote callers, without the change percent or price shielding.
     */
    @Override
    @ProcessLovValue
    public Page<PriceLibrary> listPriceLibraryForFeign(PageRequest pageRequest, PriceLibrary priceLibrary, Long tenantId) {
        Page<PriceLibrary> priceLibraryPage = priceLibraryRepository.listPriceLibraryForFeign(tenantId, pageRequest, priceLibrary);
        List<Long> priceLibraryIds = priceLibraryPage.stream().map(PriceLibrary::getPriceLibraryId).collect(Collectors.toList());
        List<LadderPriceLib> ladderPriceLibList = ladderPriceLibService.selectByIds(tenantId, priceLibraryIds);
        priceLibraryDomainService.initPriceLibraryList(priceLibraryPage, ladderPriceLibList);
        return priceLibraryPage;
    }

    /**
     * Looks up the price for an item and supplier company and attaches its ladders; a matching row
     * must exist, because the result is dereferenced right away.
     */
    @Override
    public PriceLibraryDTO selectPriceLibraryById(Long itemId, Long supplierCompanyId, Long tenantId) {
        PriceLibraryDTO priceLibraryDTO = priceLibraryRepository.selectPriceLibraryById(itemId, supplierCompanyId, tenantId);
        List<LadderPriceLib> ladderPriceLibList = ladderPriceLibService.selectByPriceLibraryId(tenantId, priceLibraryDTO.getPriceLibraryId());
        priceLibraryDTO.setLadderPriceLibList(ladderPriceLibList);
        return priceLibraryDTO;
    }

    /**
     * Deletes the given rows by primary key; ladder rows are left as they are.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void deleteByPriceLibraryList(List<PriceLibrary> priceLibraries) {
        priceLibraryRepository.batchDeleteByPrimaryKey(priceLibraries);
    }

    /**
     * Lists only the caller's own manually created rows that are still NEW, overriding any tenant,
     * status, source or creator values passed in the filter.
     */
    @Override
    public Page<PriceLibrary> listManualPriceLibrary(Long tenantId, PriceLibrary priceLibrary, PageRequest pageRequest) {
        priceLibrary.setTenantId(tenantId);
        priceLibrary.setPriceLibraryStatus("NEW");
        priceLibrary.setPriceSource("CREATE");
        priceLibrary.setCreatedBy(DetailsHelper.getUserDetails().getUserId());
        // PageHelper applies paging to the query run inside the supplier.
        Page<PriceLibrary> priceLibraryPage = PageHelper.doPage(pageRequest, () -> priceLibraryRepository.selectPriceLibrary(priceLibrary));
        // Each returned row is prepared for copying by initCopyQuery.
        priceLibraryPage.forEach(PriceLibrary::initCopyQuery);
        return priceLibraryPage;
    }

    /**
     * Copies eligible rows as new price library rows, each with a copy of its ladder prices.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void copyPriceLibrary(Long tenantId, List<Long> priceLibraryIds) {
        List<PriceLibrary> priceLibraries = priceLibraryRepository
                .selectByIds(priceLibraryIds.stream().map(Object::toString).collect(Collectors.joining(",")));
        // Rows rejected by checkCopy are dropped, and the method returns early when none are left.
        priceLibraries = priceLibraries.stream().filter(PriceLibrary::checkCopy).collect(Collectors.toList());
        if (CollectionUtils.isEmpty(priceLibraries)) {
            return;
        }
        // Writes only manualCreateFlag on the originals, before initCopy changes them into copies.
        priceLibraryRepository.batchUpdateOptional(priceLibraries, "manualCreateFlag");
        for (PriceLibrary priceLibrary : priceLibraries) {
            // Ladders are read with the original id before insertSelective gives the copy a new
            // id.
            List<LadderPriceLib> ladderPriceLibList = ladderPriceLibRepository.select(new LadderPriceLib(priceLibrary.getTenantId(), priceLibrary.getPriceLibraryId()));
            priceLibrary.initCopy();
            priceLibraryRepository.insertSelective(priceLibrary);
            ladderPriceLibList.forEach(e -> {
                // Clearing the ladder id makes each ladder insert as a new row attached to the
                // copy.
                e.setLadderPriceLibId(null);
                e.setPriceLibraryId(priceLibrary.getPriceLibraryId());
            });
            ladderPriceLibRepository.batchInsertSelective(ladderPriceLibList);
        }
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void savePriceLibrary(Long tenantId, List<PriceLibrary> priceLibraries) {
        priceLibraryDomainService.savePriceLibrary(tenantId, priceLibraries);
    }

    /**
     * Turns sourcing results into price library rows, adds ladder prices from the quotation and
     * releases the rows; an empty or null input does nothing.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void priceLibraryGenerator(List<SourceResult> sourceResults) {

        if (CollectionUtils.isEmpty(sourceResults)) {
            return;
        }
        List<PriceLibrary> priceLibraryList = this.batchConvertorPriceLibrary(sourceResults);
        loadLadderPriceLib(priceLibraryList);
        // Goes through self() so the release runs through the bean rather than a direct call on
        // this.
        self().releasePriceLibraryList(priceLibraryList);
    }

    /**
     * Maps each result through convertorPriceLibrary and then initPriceLibrary.
     */
    @Override
    public List<PriceLibrary> batchConvertorPriceLibrary(List<SourceResult> sourceResults) {
        return sourceResults.stream().map(SourceResult::convertorPriceLibrary).map(PriceLibrary::initPriceLibrary).collect(Collectors.toList());
    }

    /**
     * Builds an export page of price library rows, each with its own ladder prices and history
     * entries, after running LOV processing on the sheet DTOs.
     */
    @Override
    public Page<PriceLibrarySheetDTO> outPutPriceLibrary(Long tenantId, PageRequest pageRequest) {
        Page<PriceLibrary> page = priceLibraryRepository.listPriceLibrary(tenantId, pageRequest, new PriceLibraryQueryDTO());
        // An empty page returns a new empty Page, not one with the source page's paging totals.
        if (CollectionUtils.isEmpty(page.getContent())) {
            return new Page<>();
        }
        List<Long> priceLibraryIds = page.getContent().stream().map(PriceLibrary::getPriceLibraryId).collect(Collectors.toList());
        // All of the tenant's ladders and history entries are loaded and then split per row by
        // priceLibraryId.
        List<LadderPriceLib> ladderPriceLibList = ladderPriceLibRepository.select("tenantId", tenantId);
        List<PriceLibHistory> priceLibHistoryList = priceLibHistoryRepository.listOutputPriceLibHistory(tenantId, null);

        List<PriceLibrarySheetDTO> priceLibrarySheetDTOS = CommonConvertor.listConvertor(PriceLibrarySheetDTO.class, page.getContent());
        List<PriceLibHistorySheetDTO> priceLibHistorySheetDTOS = CommonConvertor.listConvertor(PriceLibHistorySheetDTO.class, priceLibHistoryList);
        List<LadderPriceLibSheetDTO> ladderPriceLibSheetDTOS = CommonConvertor.listConvertor(LadderPriceLibSheetDTO.class, ladderPriceLibList);
        priceLibrarySheetDTOS.forEach(e -> {
            if (CollectionUtils.isNotEmpty(ladderPriceLibSheetDTOS)) {
                e.setLadderPriceLibSheetDTOList(ladderPriceLibSheetDTOS.stream().filter(a -> a.getPriceLibraryId().equals(e.getPriceLibraryId())).collect(Collectors.toList()));
            }
            if (CollectionUtils.isNotEmpty(priceLibHistorySheetDTOS)) {
                e.setPriceLibHistorySheetDTOList(priceLibHistorySheetDTOS.stream().filter(a -> a.getPriceLibraryId().equals(e.getPriceLibraryId())).collect(Collectors.toList()));
                // LOV processing runs on every history DTO each time a row is processed, not only
                // on that row's entries.
                priceLibHistorySheetDTOS.stream().forEach(libHistorySheetDTO -> lovValueHandle.process(null,libHistorySheetDTO));
            }
            lovValueHandle.process(null,e);

        });
        // The paging totals are copied from the source page so the DTO page matches it.
        Page<PriceLibrarySheetDTO> dtoPage = new Page<>();
        dtoPage.setContent(priceLibrarySheetDTOS);
        dtoPage.setTotalPages(page.getTotalPages());
        dtoPage.setTotalElements(page.getTotalElements());
        dtoPage.setNumberOfElements(page.getNumberOfElements());
        dtoPage.setNumber(page.getNumber());
        dtoPage.setSize(page.getSize());
        return dtoPage;
    }

    /**
     * Pages the rows linked to a price library document within the tenant.
     */
    @Override
    public Page<PriceLibrary> listByPriceLibraryDocId(Long tenantId, PageRequest pageRequest, Long priceLibraryDocId) {
        PriceLibrary param = new PriceLibrary();
        param.setTenantId(tenantId);
        param.setDocId(priceLibraryDocId);
        return priceLibraryRepository.pageAndSort(pageRequest, param);
    }

    /**
     * Returns every row linked to a document, with no tenant filter.
     */
    @Override
    public List<PriceLibrary> selectByPriceLibraryDocId(Long priceLibraryDocId) {
        PriceLibrary param = new PriceLibrary();
        param.setDocId(priceLibraryDocId);
        return priceLibraryRepository.select(param);
    }

    /**
     * 装载所有需要保存或更新的阶梯信息
     *
     * @param priceLibraryList 价格库信息
     */
    private void loadLadderPriceLib(List<PriceLibrary> priceLibraryList) {
        // Only the first row's source is checked; the whole list is treated as quotation-sourced
        // when it is "RFX".
        if (CollectionUtils.isEmpty(priceLibraryList) || !Objects.equals(priceLibraryList.get(0).getSourceFrom(), "RFX")) {
            return;
        }
        // Rows are keyed by quotation line id; two rows from the same line would make toMap throw.
        Map<Long, PriceLibrary> priceLibraryListMap = priceLibraryList.stream().collect(Collectors.toMap(PriceLibrary::getQuotationLineId, a -> a));
        List<Long> quotationLineIdList = priceLibraryList.stream().map(PriceLibrary::getQuotationLineId).collect(Collectors.toList());
        // Fetches, in one query, all ladder quotations in the first row's tenant for these
        // quotation lines.
        List<RfxLadderQuotation> rfxLadderQuotations = rfxLadderQuotationRepository.selectByCondition(Condition.builder(RfxLadderQuotation.class)
                .andWhere(Sqls.custom()
                        .andEqualTo("tenantId", priceLibraryList.get(0).getTenantId())
                        .andIn("quotationLineId", quotationLineIdList))
                .build());

        // Every row first gets a ladder inquiry flag of 0, and only rows that receive a ladder are
        // switched to 1 below.
        priceLibraryList.forEach(priceLibrary -> {
            priceLibrary.setLadderInquiryFlag(0);
        });
        if (CollectionUtils.isNotEmpty(rfxLadderQuotations)) {
            rfxLadderQuotations.forEach(rfxLadderQuotation -> {
                LadderPriceLib ladderPriceLib = rfxLadderQuotation.convertorLadderPriceLib();

                PriceLibrary priceLibrary = priceLibraryListMap.get(rfxLadderQuotation.getQuotationLineId());
                // A row with no ladder list is given a new list; otherwise the ladder is appended
                // to the list it already has.
                if (CollectionUtils.isEmpty(priceLibrary.getLadderPriceLibList())) {
                    List<LadderPriceLib> ladderPriceLibList = new ArrayList<>();
                    ladderPriceLibList.add(ladderPriceLib);
                    priceLibrary.setLadderPriceLibList(ladderPriceLibList);
                } else {
                    priceLibrary.getLadderPriceLibList().add(ladderPriceLib);
                }
                priceLibrary.setLadderInquiryFlag(1);
            });
        }

    }

    /**
     * Returns the tenant setting under code 011102 as a number, treating an empty or missing value
     * as 1.
     */
    @Override
    public Integer validPriceLibFromResultSource(Long organizationId) {
        String createPriceLibConfig = commonQueryRepository.queryCustomizeSettingValueByCode(organizationId, "011102",
                0);
        // A non-numeric value makes parseInt throw NumberFormatException.
        return StringUtils.isEmpty(createPriceLibConfig) ? 1 : Integer.parseInt(createPriceLibConfig);
    }
}
