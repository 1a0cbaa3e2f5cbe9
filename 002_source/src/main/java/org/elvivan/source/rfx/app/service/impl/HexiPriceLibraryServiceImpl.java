/*
 * Saves price library rows together with their extension rows, starts approval workflows for
 * selected rows that point at a base price, lists rows with a computed change percentage and
 * ladder prices, copies rows into sourcing results and builds export sheets. Both save paths
 * convert one DTO list into a PriceLibrary list and a HexiPriceLibrary list, and the private save
 * relies on the two lists being index-aligned. Submit saves first and then groups the published
 * rows by whether their price rose against the base. It starts one workflow per group and keeps
 * each group's id list in Redis under a generated key. The only shared mutable state is the static
 * formatter df, which is guarded by synchronization.
 */
package org.elvivan.source.rfx.app.service.impl;

import com.alibaba.fastjson.JSON;

import io.choerodon.core.domain.Page;
import io.choerodon.core.oauth.DetailsHelper;
import io.choerodon.mybatis.pagehelper.PageHelper;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import org.activiti.rest.service.api.engine.variable.RestVariable;
import org.activiti.rest.service.api.runtime.process.ProcessInstanceCreateRequest;
import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.util.Strings;
import org.hzero.boot.platform.code.builder.CodeRuleBuilder;
import org.hzero.boot.platform.lov.annotation.ProcessLovValue;
import org.hzero.boot.platform.lov.handler.LovValueHandle;
import org.hzero.boot.platform.plugin.hr.EmployeeHelper;
import org.hzero.boot.workflow.WorkflowClient;
import org.hzero.core.base.AopProxy;
import org.hzero.core.redis.RedisHelper;
import org.hzero.mybatis.domian.Condition;
import org.hzero.mybatis.util.Sqls;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.elvivan.boot.common.BaseConstants;
import org.elvivan.source.bid.domain.entity.BidHeader;
import org.elvivan.source.bid.domain.entity.WorkflowAssign;
import org.elvivan.source.bid.domain.repository.BidHeaderRepository;
import org.elvivan.source.bid.domain.repository.WorkflowAssignRepository;
import org.elvivan.source.bid.infra.annotation.ProcessPriceShield;
import org.elvivan.source.rfx.api.dto.HexiIamRoleDTO;
import org.elvivan.source.rfx.api.dto.HexiLadderPriceLibSheetDTO;
import org.elvivan.source.rfx.api.dto.HexiPriceLibDTO;
import org.elvivan.source.rfx.api.dto.HexiPriceLibHistorySheetDTO;
import org.elvivan.source.rfx.api.dto.HexiPriceLibraryQueryDTO;
import org.elvivan.source.rfx.api.dto.HexiPriceLibrarySelectDTO;
import org.elvivan.source.rfx.api.dto.HexiSsrcPriceLibrarySheetDTO;
import org.elvivan.source.rfx.app.service.HexiIPriceLibraryDomainService;
import org.elvivan.source.rfx.app.service.HexiPriceLibraryService;
import org.elvivan.source.rfx.domain.entity.HexiPriceLibrary;
import org.elvivan.source.rfx.domain.entity.RfxHeader;
import org.elvivan.source.rfx.domain.entity.SourceResult;
import org.elvivan.source.rfx.domain.repository.HexiPriceLibraryRepository;
import org.elvivan.source.rfx.domain.repository.RfxHeaderRepository;
import org.elvivan.source.rfx.domain.repository.SourceResultRepository;
import org.elvivan.source.rfx.infra.mapper.HexiIamRoleMapper;
import org.elvivan.source.rfx.infra.mapper.HexiPriceLibraryMapper;
import org.elvivan.source.share.api.dto.PriceLibraryDTO;
import org.elvivan.source.share.api.dto.PriceLibraryQueryDTO;
import org.elvivan.source.share.app.service.LadderPriceLibService;
import org.elvivan.source.share.app.service.PriceLibraryService;
import org.elvivan.source.share.domain.entity.LadderPriceLib;
import org.elvivan.source.share.domain.entity.PriceLibHistory;
import org.elvivan.source.share.domain.entity.PriceLibrary;
import org.elvivan.source.share.domain.repository.PriceLibHistoryRepository;
import org.elvivan.source.share.domain.repository.PriceLibraryRepository;
import org.elvivan.source.share.infra.convertor.CommonConvertor;
import org.elvivan.web.annotation.Tenant;

/**
 * Spring bean named hexiPriceLibraryService whose collaborators are all field-injected; apart from
 * these, its only state is the static formatter df.
 */
@Tenant("SRM-HEXING")
@Service("hexiPriceLibraryService")
public class HexiPriceLibraryServiceImpl implements HexiPriceLibraryService, AopProxy<HexiPriceLibraryService> {

    @Autowired
    private PriceLibraryRepository priceLibraryRepository;

    @Autowired
    private WorkflowClient workflowClient;

    @Autowired
    private HexiPriceLibraryRepository hexiPriceLibraryRepository;

    @Autowired
    private LadderPriceLibService ladderPriceLibService;

    @Autowired
    private HexiIPriceLibraryDomainService hexiIPriceLibraryDomainService;

    @Autowired
    private PriceLibraryService priceLibraryService;

    @Autowired
    private SourceResultRepository sourceResultRepository;

    @Autowired
    private PriceLibHistoryRepository priceLibHistoryRepository;

    /**
     * DecimalFormat is not thread-safe, so every use of this shared instance is wrapped in
     * synchronized (df); the pattern multiplies by 100 and keeps two decimals, so 0.0370 becomes
     * "3.70%".
     */
    private static final DecimalFormat df = new DecimalFormat("0.00%");

    @Autowired
    private LovValueHandle lovValueHandle;

    /**
     * Receives one audit record per submission that reaches the workflow step, holding the
     * published rows as JSON.
     */
    @Autowired
    private WorkflowAssignRepository workflowAssignRepository;

    @Autowired
    private RfxHeaderRepository rfxHeaderRepository;

    @Autowired
    private BidHeaderRepository bidHeaderRepository;

    /**
     * Stores the comma-joined price library ids of each started workflow under a generated key.
     */
    @Autowired
    private RedisHelper redisHelper;

    @Autowired
    private HexiPriceLibraryMapper hexiPriceLibraryMapper;

    /**
     * Supplies the unique code that makes each workflow's Redis key and business key distinct.
     */
    @Autowired
    private CodeRuleBuilder codeRuleBuilder;

    /**
     * Resolves the current user's role so that its code can choose the process definition.
     */
    @Autowired
    private HexiIamRoleMapper hexiIamRoleMapper;

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void hexiSubmitPriceLibrary(Long tenantId, HexiPriceLibrarySelectDTO priceLibrarySelect) {
        // The two conversions read the same DTO list, so index i of each result describes the same
        // input row, which the private save depends on.
        List<HexiPriceLibDTO> priceLibrariesDTOS = priceLibrarySelect.getPriceLibraries();
        List<PriceLibrary> priceLibraries = CommonConvertor.listConvertor(PriceLibrary.class, priceLibrariesDTOS);
        List<HexiPriceLibrary> hexiPriceLibrariesPrices = CommonConvertor.listConvertor(HexiPriceLibrary.class, priceLibrariesDTOS);
        // 只保存
        this.hexiSavePriceLibrary(priceLibraries, hexiPriceLibrariesPrices, tenantId);
        // 选中且有基准价格的才走流程
        List<PriceLibrary> pubPriceLibraries = priceLibraries.stream().filter(p -> BaseConstants.Flag.YES.equals(p.getIsSelected()) && null != p.getBasePriceLibraryId()).collect(Collectors.toList());
        // The save above has already been written even when this returns, so unselected rows or
        // rows without a base price are stored without starting any workflow.
        if (CollectionUtils.isEmpty(priceLibraries) || CollectionUtils.isEmpty(pubPriceLibraries)) {
            return;
        }
        // Distinct base ids are joined with commas because selectByIds takes a comma-separated
        // string; ids 7, 7 and 9 give "7,9".
        String basePriceLibIds = pubPriceLibraries.stream().map(PriceLibrary::getBasePriceLibraryId).distinct().map(String::valueOf).collect(Collectors.joining(","));
        if (StringUtils.isBlank(basePriceLibIds)) {
            return;
        }

        // One audit record is written per submission, even when the rows end up split into two
        // workflows, and its source header id is the first published row's id.
        WorkflowAssign workflowAssign = new WorkflowAssign();
        workflowAssign.setDataType("PRICE");
        String workData = JSON.toJSONString(pubPriceLibraries);
        workflowAssign.setTenantId(tenantId);
        workflowAssign.setWorkflowData(workData);
        workflowAssign.setSourceHeaderId(pubPriceLibraries.get(0).getPriceLibraryId());
        workflowAssignRepository.insertSelective(workflowAssign);
        List<PriceLibrary> basePriceLibHistories = this.priceLibraryRepository.selectByIds(basePriceLibIds);
        // Rows are split on unit price greater than the base's unit price, with a null price
        // counting as zero and a missing base treated as a new PriceLibrary whose price is zero;
        // 12 against 10 goes to the true (rise) group, while 10 against 10 or 8 against 10 goes to
        // false. This gives at most two groups and so at most two workflows.
        pubPriceLibraries.stream().collect(Collectors.groupingBy(p1 -> {
            PriceLibrary baseUnitPrice = basePriceLibHistories.stream().filter(p2 -> p1.getBasePriceLibraryId().equals(p2.getPriceLibraryId())).findAny().orElseGet(PriceLibrary::new);
            return this.ifNullDefaultZero(p1.getUnitPrice()).compareTo(this.ifNullDefaultZero(baseUnitPrice.getUnitPrice())) > 0;
        })).forEach((k, v) -> this.startWorkflow(v, k));
        // Extension rows are reloaded by price library id and only their approveStatus column is
        // written; a published row with no extension row is left unchanged.
        List<HexiPriceLibrary> updateHexiPriceLibraries = this.hexiPriceLibraryRepository.selectByCondition(Condition.builder(HexiPriceLibrary.class)
                .andWhere(Sqls.custom().andIn("priceLibraryId", pubPriceLibraries.stream().map(PriceLibrary::getPriceLibraryId).collect(Collectors.toSet()))).build());
        updateHexiPriceLibraries.forEach(h -> h.setApproveStatus("APPROVING"));
        this.hexiPriceLibraryRepository.batchUpdateOptional(updateHexiPriceLibraries, "approveStatus");
    }

    @SuppressWarnings("unchecked")
    private void startWorkflow(List<PriceLibrary> priceLibs, boolean higherPrice) {
        if (CollectionUtils.isEmpty(priceLibs)) {
            return;
        }
        ProcessInstanceCreateRequest request = new ProcessInstanceCreateRequest();
        // The generated code makes the Redis key unique per call, so two groups in one submission
        // never overwrite each other's id list.
        String code = this.codeRuleBuilder.generateCode("SCUX.HEXI.REDISKEY",null);
        String key = "HexiPriceLibWorkFlow" + code;
        String value = priceLibs.stream().map(PriceLibrary::getPriceLibraryId).map(String::valueOf).collect(Collectors.joining(","));
        this.redisHelper.strSet(key, value);
        RestVariable priceLibraryIds = new RestVariable();
        priceLibraryIds.setName("priceLibraryIds");
        // The process variable carries the Redis key rather than the id list itself, so the ids
        // are kept in Redis under that key.
        priceLibraryIds.setValue(key);
        priceLibraryIds.setType("string");
        priceLibraryIds.setVariableScope(RestVariable.RestVariableScope.GLOBAL);
        Long tenantId = priceLibs.get(0).getTenantId();
        RestVariable tenantIdVar = new RestVariable();
        // The tenant id is passed as a Long value while the variable type is declared as "string".
        tenantIdVar.setValue(tenantId);
        tenantIdVar.setType("string");
        tenantIdVar.setName("tenantId");
        tenantIdVar.setVariableScope(RestVariable.RestVariableScope.GLOBAL);
        List<RestVariable> list = Arrays.asList(priceLibraryIds, tenantIdVar);
        // The role comes from the current user's session, so the chosen definition depends on who
        // submits, not on the rows.
        HexiIamRoleDTO hexiIamRoleDTO = hexiIamRoleMapper.selectIamRoleById((DetailsHelper.getUserDetails()).getRoleId());
        // The role code hx_cbkj always selects the cost definition, whatever the price direction;
        // every other role gets the rise definition when higherPrice is true and the sale
        // definition when it is false.
        if (hexiIamRoleDTO.getCode().equals("hx_cbkj")) {
            request.setProcessDefinitionKey("SSRC.BULK_PRICE_COST");
        } else {
            request.setProcessDefinitionKey(higherPrice ? "SSRC.BULK_PRICE_RISE" : "SSRC.BULK_PRICE_SALE");
        }
        // The business key embeds the Redis key, for example
        // "priceLibraryIds-HexiPriceLibWorkFlow" followed by the generated code.
        request.setBusinessKey("priceLibraryIds-"+priceLibraryIds.getValue());
        request.setVariables(list);
        request.setTenantId(tenantId.toString());
        String employeeNum = EmployeeHelper.getEmployeeNum((DetailsHelper.getUserDetails()).getUserId(), tenantId);
        // Any process already running under the same business key is revoked before the new one is
        // started with the submitting user's employee number.
        this.workflowClient.procRevokeByBusinessKey(request.getBusinessKey(), tenantId);
        this.workflowClient.startUp(tenantId, employeeNum, request);
    }

    private BigDecimal ifNullDefaultZero(BigDecimal value) {
        // Lets price comparisons treat a missing unit price as zero instead of throwing on
        // compareTo.
        return null == value ? BigDecimal.ZERO : value;
    }

    @Override
    @ProcessLovValue
    @ProcessPriceShield
    public Page<HexiPriceLibDTO> hexiListPriceLibrary(Long tenantId, PageRequest pageRequest, HexiPriceLibraryQueryDTO priceLibraryQueryDTO) {
        Page<HexiPriceLibDTO> hexiPriceLibraryDTOS = this.hexiPriceLibraryRepository.listPriceLibrary(tenantId, pageRequest, priceLibraryQueryDTO);
        if (org.apache.commons.collections.CollectionUtils.isNotEmpty(hexiPriceLibraryDTOS.getContent())){
            hexiPriceLibraryDTOS.getContent().forEach(e->{
                e.setDetailUserId(DetailsHelper.getUserDetails().getUserId());
                // A percentage is computed only when none is set and historyFlag is exactly 1;
                // rows with a null flag or another value keep what the query returned.
                if(StringUtils.isEmpty(e.getChangePercent())&& Objects.nonNull(e.getHistoryFlag())
                        &&e.getHistoryFlag().intValue() == 1) {
                    PriceLibHistory history = priceLibHistoryRepository.findLastHistory(e.getPriceLibraryId());
                    // The change is skipped when the currencies differ, when either price is null,
                    // or when the history price is zero, which would make divide throw
                    // ArithmeticException.
                    if (Objects.nonNull(history) && StringUtils.equals(e.getCurrencyCode(), history.getCurrencyCode())
                            && Objects.nonNull(e.getUnitPrice()) && Objects.nonNull(history.getUnitPrice())
                            && history.getUnitPrice().signum() != 0) {
                        // The ratio is rounded to four decimals before the percent format: for
                        // 10.37 against 10.00 it is 0.0370, shown as "3.70%".
                        BigDecimal res = e.getUnitPrice().subtract(history.getUnitPrice()).divide(history.getUnitPrice(),4,RoundingMode.HALF_UP);
                        synchronized (df) {
                            e.setChangePercent(df.format(res));
                        }
                    }
                }
            });
        }
        // Ids from the whole page are gathered so that ladder prices are fetched in one call
        // instead of once per row.
        List<Long> priceLibraryIds = hexiPriceLibraryDTOS.stream().map(PriceLibrary::getPriceLibraryId).collect(Collectors.toList());
        List<LadderPriceLib> ladderPriceLibList = this.ladderPriceLibService.selectByIds(tenantId, priceLibraryIds);
        // The domain service receives the page together with the ladder rows, and the same page
        // object is then returned.
        this.hexiIPriceLibraryDomainService.initHexiPriceLibraryList(hexiPriceLibraryDTOS, ladderPriceLibList);
        return hexiPriceLibraryDTOS;
    }

    @Override
    public Page<HexiPriceLibDTO> hexiListManualPriceLibrary(Long tenantId, PriceLibrary priceLibrary, PageRequest pageRequest) {
        priceLibrary.setTenantId(tenantId);
        priceLibrary.setPriceLibraryStatus("NEW");
        priceLibrary.setPriceSource("CREATE");
        priceLibrary.setCreatedBy((DetailsHelper.getUserDetails()).getUserId());
        // PageHelper.doPage applies the page request to the query run inside the lambda.
        Page<HexiPriceLibDTO> priceLibraryPage = PageHelper.doPage(pageRequest, () -> this.hexiPriceLibraryRepository.selectPriceLibrary(priceLibrary));
        priceLibraryPage.forEach(PriceLibrary::initCopyQuery);
        return priceLibraryPage;
    }

    @Transactional(rollbackFor = Exception.class)
    protected void hexiSavePriceLibrary(List<PriceLibrary> priceLibraryArrayList,
                                        List<HexiPriceLibrary> hexiPriceLibrariesPrices, Long tenantId) {
        List<PriceLibrary> updatePriceLibraries = new ArrayList<>();
        List<PriceLibrary> insertPriceLibraries = new ArrayList<>();
        String basePriceLibraryIds = null;
        priceLibraryArrayList.forEach(priceLibrary -> {
            priceLibrary.setReleasedBy(DetailsHelper.getUserDetails().getUserId());
            priceLibrary.setTenantId(tenantId);
            // A negative id marks a row that exists only on the client; clearing it, and clearing
            // the matching extension row's own id, makes both rows go down the insert path, so id
            // -3 becomes null.
            if (null != priceLibrary.getPriceLibraryId() && priceLibrary.getPriceLibraryId() < 0) {
                Optional<HexiPriceLibrary> hexiPriceLibOpt =
                        hexiPriceLibrariesPrices.stream().filter(h -> h.getPriceLibraryId().equals(priceLibrary.getPriceLibraryId())).findAny();
                hexiPriceLibOpt.ifPresent(hexiPriceLibrary -> hexiPriceLibrary.setHexiPriceLibraryId(null));
                priceLibrary.setPriceLibraryId(null);
            }
            // New rows always start as NEW and CREATE, and adaptableFlag is the opposite of isNew:
            // isNew YES gives NO, and any other value, including null, gives YES.
            if (Objects.isNull(priceLibrary.getPriceLibraryId())) {
                priceLibrary.setPriceLibraryStatus("NEW");
                priceLibrary.setPriceSource("CREATE");
                if (Objects.equals(priceLibrary.getIsNew(), org.hzero.core.base.BaseConstants.Flag.YES)){
                    priceLibrary.setAdaptableFlag(org.hzero.core.base.BaseConstants.Flag.NO);
                }else {
                    priceLibrary.setAdaptableFlag(org.hzero.core.base.BaseConstants.Flag.YES);
                }
                insertPriceLibraries.add(priceLibrary);
            } else {
                updatePriceLibraries.add(priceLibrary);
            }
        });
        if (org.apache.commons.collections.CollectionUtils.isNotEmpty(insertPriceLibraries)) {
            this.priceLibraryRepository.batchInsertSelective(insertPriceLibraries);
            // Only inserted rows contribute base ids; when none of them has one, joining gives an
            // empty string and the flag step below is skipped.
            basePriceLibraryIds = insertPriceLibraries.stream().filter(e -> Objects.nonNull(e.getBasePriceLibraryId()))
                    .map(e -> e.getBasePriceLibraryId().toString()).collect(Collectors.joining(","));
        }
        if (org.apache.commons.collections.CollectionUtils.isNotEmpty(updatePriceLibraries)) {
            this.priceLibraryRepository.batchUpdateByPrimaryKeySelective(updatePriceLibraries);
        }
        // Copies each PriceLibrary id, as it stands after the batch writes, onto the extension row
        // at the same index; this needs both lists to have the same length and order.
        for (int i = 0; i < priceLibraryArrayList.size(); i++) {
            hexiPriceLibrariesPrices.get(i).setPriceLibraryId(priceLibraryArrayList.get(i).getPriceLibraryId());
        }

        // An extension row with no own id is inserted, and one with an id is updated.
        List<HexiPriceLibrary> hexiInsertList = hexiPriceLibrariesPrices.stream().filter(item -> item.getHexiPriceLibraryId() == null).collect(Collectors.toList());
        List<HexiPriceLibrary> hexiUpdateList = hexiPriceLibrariesPrices.stream().filter(item -> item.getHexiPriceLibraryId() != null).collect(Collectors.toList());

        if (CollectionUtils.isNotEmpty(hexiInsertList)) {
            this.hexiPriceLibraryRepository.batchInsertSelective(hexiInsertList);
        }
        if (CollectionUtils.isNotEmpty(hexiUpdateList)) {
            List<HexiPriceLibrary> update = new ArrayList<>();
            // Each update reloads the stored row and copies only three fields onto it; an id with
            // no stored row is dropped instead of being inserted.
            hexiUpdateList.forEach(item -> {
                HexiPriceLibrary exit = hexiPriceLibraryRepository.selectOne(new HexiPriceLibrary()
                        .setHexiPriceLibraryId(item.getHexiPriceLibraryId()));
                if (exit != null) {
                    exit.setExcludeCuprumPrice(item.getExcludeCuprumPrice());
                    exit.setMaxPurchaseQuantity(item.getMaxPurchaseQuantity());
                    exit.setApproveStatus(item.getApproveStatus());
                    update.add(exit);
                }
            });
            // Only the three copied columns are written, so other stored values on the extension
            // row stay as they were.
            hexiPriceLibraryRepository.batchUpdateOptional(update, "excludeCuprumPrice", "maxPurchaseQuantity", "approveStatus");
        }
        // Base rows that were used as the starting point for new entries are marked with
        // manualCreateFlag YES, and only that column is written.
        if (StringUtils.isNotBlank(basePriceLibraryIds)) {
            List<PriceLibrary> priceLibraryList = this.priceLibraryRepository.selectByIds(basePriceLibraryIds);
            priceLibraryList.forEach(e -> e.setManualCreateFlag(org.hzero.core.base.BaseConstants.Flag.YES));
            this.priceLibraryRepository.batchUpdateOptional(priceLibraryList, "manualCreateFlag");
        }
    }
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void priceLibraryToSsrcResult(List<Long> priceLibrarieIds, Long tenantId) {
        if (CollectionUtils.isEmpty(priceLibrarieIds)) {
            return;
        }
        //先将报价库中的数据查出
        List<PriceLibraryDTO> priceLibraryDTOList = priceLibraryService.selectById(priceLibrarieIds);
        //查出报价批量数量
        List<HexiPriceLibDTO> hexiPriceLibDTOList = hexiPriceLibraryMapper.selectPriceBatchQuantity(priceLibrarieIds);
        // Batch quantity is matched by price library id; when several matches exist, the last one
        // wins, and rows without a match keep whatever value they already had.
        for(PriceLibraryDTO priceLibraryDTO : priceLibraryDTOList){
            for (HexiPriceLibDTO hexiPriceLibDTO : hexiPriceLibDTOList){
                if (priceLibraryDTO.getPriceLibraryId().equals(hexiPriceLibDTO.getPriceLibraryId())){
                    priceLibraryDTO.setPriceBatchQuantity(hexiPriceLibDTO.getPriceBatchQuantity());
                }
            }
        }

        for (PriceLibraryDTO priceLibraryDTO : priceLibraryDTOList) {
            SourceResult result = new SourceResult();
            result.setItemCode(priceLibraryDTO.getItemCode());
            result.setOuId(priceLibraryDTO.getOuId());
            result.setInvOrganizationId(priceLibraryDTO.getInvOrganizationId());
            result.setSupplierCompanyId(priceLibraryDTO.getSupplierCompanyId());
            result.setSupplierCompanyName(priceLibraryDTO.getSupplierCompanyName());
            result.setSupplierTenantId(priceLibraryDTO.getSupplierTenantId());
            // External system, price library flag, source type and info type are fixed values on
            // every generated result.
            result.setExternalSystemCode("HEXING");
            result.setItemCategoryId(priceLibraryDTO.getItemCategoryId());
            result.setItemId(priceLibraryDTO.getItemId());
            result.setItemName(priceLibraryDTO.getItemName());
            result.setItemNum(priceLibraryDTO.getItemNum());
            result.setPriceBatchQuantity(priceLibraryDTO.getPriceBatchQuantity());
            result.setPriceLibFlag(1);
            result.setPriceLibraryId(priceLibraryDTO.getPriceLibraryId());
            result.setTaxRate(priceLibraryDTO.getTaxRate());
            result.setTaxId(priceLibraryDTO.getTaxId());
            result.setCurrencyCode(priceLibraryDTO.getCurrencyCode());
            result.setQuotationExpiryDateFrom(priceLibraryDTO.getQuotationExpiryDateFrom());
            result.setQuotationExpiryDateTo(priceLibraryDTO.getQuotationExpiryDateTo());
            result.setSourceType("NORMAL");
            result.setInfoType("0");
            // With a source number, the header id comes from the first RFX header with that number
            // when the source is RFX, and from the first bid header otherwise; no match leaves it
            // unset. Without a source number, sourceNum is set to "-1" and no header id is set.
            if (Strings.isNotEmpty(priceLibraryDTO.getSourceNum())){
                if ("RFX".equals(priceLibraryDTO.getSourceFrom())){
                    RfxHeader rfxHeader = new RfxHeader();
                    rfxHeader.setRfxNum(priceLibraryDTO.getSourceNum());
                    rfxHeader.setTenantId(tenantId);
                    List<RfxHeader> select = rfxHeaderRepository.select(rfxHeader);
                    if (CollectionUtils.isNotEmpty(select)) {
                        result.setSourceHeaderId(select.get(0).getRfxHeaderId());
                    }
                }else{
                    BidHeader query = new BidHeader();
                    query.setTenantId(tenantId);
                    query.setBidNum(priceLibraryDTO.getSourceNum());
                    List<BidHeader> select = bidHeaderRepository.select(query);
                    if (CollectionUtils.isNotEmpty(select)) {
                        result.setSourceHeaderId(select.get(0).getBidHeaderId());
                    }
                }
                result.setSourceNum(priceLibraryDTO.getSourceNum());
            }else{
                result.setSourceNum("-1");
            }
            result.setSourceFrom("PRICE_LIB");
            result.setTenantId(priceLibraryDTO.getTenantId());
            result.setCompanyId(priceLibraryDTO.getCompanyId());
            result.setCompanyName(priceLibraryDTO.getCompanyName());
            // The result's minimum package quantity is filled from the price row's minimum
            // purchase quantity.
            result.setMinPackageQuantity(priceLibraryDTO.getMinPurchaseQuantity());
            result.setTaxIncludedFlag(priceLibraryDTO.getTaxIncludedFlag());
            result.setDirectoryCreateFlag(priceLibraryDTO.getDirectoryCreateFlag());
            // createdBy and unitPrice are read from the stored row by primary key, not from the
            // DTO.
            PriceLibrary priceLibrary = priceLibraryRepository.selectByPrimaryKey(priceLibraryDTO.getPriceLibraryId());
            result.setCreatedBy(priceLibrary.getCreatedBy());
            result.setUnitPrice(priceLibrary.getUnitPrice());
            // Supplier id is the first id returned for the supplier company and tenant, and it is
            // left unset when the list is empty.
            List<Long> list = hexiPriceLibraryRepository.selectSupplier(priceLibrary.getSupplierCompanyId(), priceLibrary.getTenantId());
            if (CollectionUtils.isNotEmpty(list)) {
                result.setSupplierId(list.get(0));
            }
            result.setSyncStatus("UNSYNCHRONIZED");
            List<HexiPriceLibrary> hexiPriceLibraries = hexiPriceLibraryRepository.selectByCondition(Condition.builder(HexiPriceLibrary.class)
                    .andWhere(Sqls.custom().andEqualTo("priceLibraryId", priceLibrary.getPriceLibraryId())).build());
            // The finish date is the extension row's last update date, or the current time when
            // the row has no extension row.
            if (hexiPriceLibraries == null || hexiPriceLibraries.size() == 0){
                result.setFinishDate(new Date());
            }else{
                result.setFinishDate(hexiPriceLibraries.get(0).getLastUpdateDate());
            }
            sourceResultRepository.insert(result);
        }
    }

    @Override
    public Page<HexiSsrcPriceLibrarySheetDTO> outPutPriceLibrary(Long tenantId, PageRequest pageRequest) {
        Page<PriceLibrary> page = this.priceLibraryRepository.listPriceLibrary(tenantId, pageRequest, new PriceLibraryQueryDTO());
        if (org.apache.commons.collections.CollectionUtils.isEmpty(page.getContent())) {
            return null;
        }
        // Ladder prices and history entries are loaded once for all ids on the page and then
        // distributed to rows in memory.
        List<Long> priceLibraryIds = page.getContent().stream().map(PriceLibrary::getPriceLibraryId).collect(Collectors.toList());
        List<LadderPriceLib> ladderPriceLibList = this.ladderPriceLibService.selectByIds(tenantId, priceLibraryIds);
        List<PriceLibHistory> priceLibHistoryList = hexiPriceLibraryRepository.listOutputPriceLibHistory(tenantId, priceLibraryIds);

        List<HexiSsrcPriceLibrarySheetDTO> priceLibrarySheetDTOS = CommonConvertor.listConvertor(HexiSsrcPriceLibrarySheetDTO.class, page.getContent());
        List<HexiPriceLibHistorySheetDTO> priceLibHistorySheetDTOS = CommonConvertor.listConvertor(HexiPriceLibHistorySheetDTO.class, priceLibHistoryList);
        List<HexiLadderPriceLibSheetDTO> ladderPriceLibSheetDTOS = CommonConvertor.listConvertor(HexiLadderPriceLibSheetDTO.class, ladderPriceLibList);
        // Each sheet row receives only the ladder and history sheet rows whose priceLibraryId
        // equals its own, followed by LOV translation of the row itself.
        priceLibrarySheetDTOS.forEach(e -> {
            if (org.apache.commons.collections.CollectionUtils.isNotEmpty(ladderPriceLibSheetDTOS)) {
                e.setLadderPriceLibSheetDTOList(
                        ladderPriceLibSheetDTOS.stream().filter(a -> a.getPriceLibraryId().equals(e.getPriceLibraryId())).collect(Collectors.toList()));
            }
            if (org.apache.commons.collections.CollectionUtils.isNotEmpty(priceLibHistorySheetDTOS)) {
                e.setPriceLibHistorySheetDTOList(
                        priceLibHistorySheetDTOS.stream().filter(a -> a.getPriceLibraryId().equals(e.getPriceLibraryId())).collect(Collectors.toList()));
                priceLibHistorySheetDTOS.stream().forEach(libHistorySheetDTO -> lovValueHandle.process(null, libHistorySheetDTO));
            }
            lovValueHandle.process(null, e);
        });
        // A new page is built around the converted rows, copying all paging counters from the
        // source query so that totals still describe the price library result.
        Page<HexiSsrcPriceLibrarySheetDTO> dtoPage = new Page<>();
        dtoPage.setContent(priceLibrarySheetDTOS);
        dtoPage.setTotalPages(page.getTotalPages());
        dtoPage.setTotalElements(page.getTotalElements());
        dtoPage.setNumberOfElements(page.getNumberOfElements());
        dtoPage.setNumber(page.getNumber());
        dtoPage.setSize(page.getSize());
        return dtoPage;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void hexiSavePriceLibrary(List<HexiPriceLibDTO> priceLibraries, Long tenantId){
        if (CollectionUtils.isEmpty(priceLibraries)){
            return;
        }
        // Both conversions read the same list so that the private save can pair rows by index.
        List<PriceLibrary> priceLibrarieList = CommonConvertor.listConvertor(PriceLibrary.class, priceLibraries);
        List<HexiPriceLibrary> hexiPriceLibraryList = CommonConvertor.listConvertor(HexiPriceLibrary.class, priceLibraries);
        this.hexiSavePriceLibrary(priceLibrarieList,hexiPriceLibraryList,tenantId);
    }
}
