/*
 * Keeps price library records (one price per item, supplier and organisation, optionally with
 * ladder tiers) in sync with their history, document and sourcing-result tables. Release archives
 * the old record through the history domain service, recomputes the change percentage, and
 * detaches sourcing results already marked synchronized. Manual save fills in the tax-inclusive
 * price and splits rows into batch inserts and updates, and import validation turns codes into ids
 * on the entity. The rollback check walks the records tied to one RFX header. It restores each
 * released record from its latest history or deletes it, then clears that header's history rows,
 * ladder rows and price library documents in one transaction.
 */
package org.elvivan.source.share.domain.service.impl;

import io.choerodon.core.domain.Page;
import io.choerodon.core.exception.CommonException;
import io.choerodon.core.oauth.DetailsHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.hzero.boot.imported.domain.entity.ImportData;
import org.hzero.core.base.BaseConstants;
import org.hzero.core.message.MessageAccessor;
import org.hzero.mybatis.domian.Condition;
import org.hzero.mybatis.util.Sqls;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;
import org.elvivan.source.rfx.domain.entity.RfxHeader;
import org.elvivan.source.rfx.domain.entity.SourceResult;
import org.elvivan.source.rfx.domain.repository.RfxLineItemRepository;
import org.elvivan.source.rfx.domain.repository.SourceResultRepository;
import org.elvivan.source.share.domain.entity.LadderPriceHistory;
import org.elvivan.source.share.domain.entity.LadderPriceLib;
import org.elvivan.source.share.domain.entity.PriceLibHistory;
import org.elvivan.source.share.domain.entity.PriceLibrary;
import org.elvivan.source.share.domain.entity.PriceLibraryDoc;
import org.elvivan.source.share.domain.entity.PriceLibraryDocLine;
import org.elvivan.source.share.domain.repository.LadderPriceHistoryRepository;
import org.elvivan.source.share.domain.repository.LadderPriceLibRepository;
import org.elvivan.source.share.domain.repository.PriceLibHistoryRepository;
import org.elvivan.source.share.domain.repository.PriceLibraryDocLineRepository;
import org.elvivan.source.share.domain.repository.PriceLibraryDocRepository;
import org.elvivan.source.share.domain.repository.PriceLibraryRepository;
import org.elvivan.source.share.domain.service.IPriceLibHistoryDomainService;
import org.elvivan.source.share.domain.service.IPriceLibraryDomainService;
import org.elvivan.source.share.infra.convertor.CommonConvertor;
import org.elvivan.source.share.infra.feign.SpfmRemoteService;

@Component
public class IPriceLibraryDomainServiceImpl implements IPriceLibraryDomainService {

    @Autowired
    private PriceLibraryRepository priceLibraryRepository;
    @Autowired
    private IPriceLibHistoryDomainService priceLibHistoryDomainService;
    @Autowired
    private LadderPriceLibRepository ladderPriceLibRepository;
    @Autowired
    private LadderPriceHistoryRepository ladderPriceHistoryRepository;

    @Autowired
    private SpfmRemoteService spfmRemoteService;
    @Autowired
    private RfxLineItemRepository rfxLineItemRepository;
    @Autowired
    private SourceResultRepository sourceResultRepository;
    @Autowired
    private PriceLibHistoryRepository priceLibHistoryRepository;
    @Autowired
    private PriceLibraryDocRepository priceLibraryDocRepository;
    @Autowired
    private PriceLibraryDocLineRepository priceLibraryDocLineRepository;

    /**
     * A null argument is a no-op. A missing primary key means insert; otherwise the update is
     * selective, so null fields on the entity leave the stored columns unchanged.
     */
    @Override
    public void createOrUpdatePriceLibrary(PriceLibrary priceLibrary) {
        if (Objects.isNull(priceLibrary)) {
            return;
        }
        if (Objects.isNull(priceLibrary.getPriceLibraryId())) {
            priceLibraryRepository.insertSelective(priceLibrary);
        } else {
            priceLibraryRepository.updateByPrimaryKeySelective(priceLibrary);
        }
    }

    /**
     * Returns null when there is no old record, after a plain insert or update. Otherwise it
     * returns the id read before initRelease runs, and that same id, when there is one, is used to
     * find the sourcing results to detach.
     */
    @Override
    public Long releasePriceLibraryHeader(PriceLibrary priceLibrary, PriceLibrary priceLibraryOld) {
        Long priceLibraryId = priceLibrary.getPriceLibraryId();

        // 初始化发布后信息
        priceLibrary.initRelease(priceLibraryOld);
        // 没有旧记录则直接新增或更新
        if (Objects.isNull(priceLibraryOld)) {
            createOrUpdatePriceLibrary(priceLibrary);
            return null;
        }

        // The old record is archived as history before the change percentage is computed, so the
        // previous price survives the overwrite of the row.
        priceLibHistoryDomainService.createPriceLibHistory(priceLibraryOld);
        // 计算涨跌百分比
        priceLibrary.calcChangePercent(priceLibrary, priceLibraryOld);
        // 更新priceLibrary
        priceLibraryRepository.updateByPrimaryKey(priceLibrary);
        if (!Objects.isNull(priceLibraryId)) {
            priceLibraryRepository.deleteByPrimaryKey(priceLibraryId);
        }
        // 清除已同步寻源结果与价格库的关联
        List<SourceResult> sourceResults = Objects.isNull(priceLibraryId) ? new ArrayList<>() : sourceResultRepository.selectByCondition(Condition.builder(SourceResult.class)
                .andWhere(Sqls.custom().andEqualTo("priceLibraryId", priceLibraryId))
                .build());
        // Only results whose sync status is SYNCHRONIZED lose their link. Results in any other
        // status keep pointing at this price library id.
        List<SourceResult> synchronizedSource = sourceResults.stream().filter(sourceResult -> "SYNCHRONIZED".equals(sourceResult
                .getSyncStatus())).collect(Collectors.toList());
        if (CollectionUtils.isNotEmpty(synchronizedSource)) {
            for (SourceResult sourceResult : synchronizedSource) {
                sourceResult.setPriceLibraryId(null);
            }
            // Only the priceLibraryId column is written, so the other fields of the loaded results
            // are left as stored.
            sourceResultRepository.batchUpdateOptional(synchronizedSource, new String[]{"priceLibraryId"});
        }
        return priceLibraryId;
    }

    /**
     * Mutates the page entries in place and returns nothing. Each record gets its display status
     * from its quotation expiry date and the subset of the shared ladder list whose priceLibraryId
     * equals its own. The list is scanned once per record, so a record with no matching tiers gets
     * an empty list rather than null.
     */
    @Override
    public void initPriceLibraryList(Page<PriceLibrary> priceLibraryPage, List<LadderPriceLib> ladderPriceLibList) {
        priceLibraryPage.forEach(priceLibrary -> {
            // 处理价格库状态
            priceLibrary.updateDisplayPriceLibraryStatus(priceLibrary.getQuotationExpiryDateTo());

            // 获取阶梯报价信息
            List<LadderPriceLib> ladderPriceLibs = ladderPriceLibList.stream().filter(ladderPriceLib
                    -> Objects.equals(priceLibrary.getPriceLibraryId(), ladderPriceLib.getPriceLibraryId()))
                    .collect(Collectors.toList());
            priceLibrary.setLadderPriceLibList(ladderPriceLibs);

        });
    }

    /**
     * Every row is stamped with the current user and the given tenant. Order, contract and source
     * references and the item number are cleared, so a manually saved row never carries links to
     * those documents.
     */
    @Override
    public void savePriceLibrary(Long tenantId, List<PriceLibrary> priceLibraries) {
        List<PriceLibrary> updatePriceLibraries = new ArrayList<>();
        List<PriceLibrary> insertPriceLibraries = new ArrayList<>();
        String basePriceLibraryIds = null;

        priceLibraries.forEach(priceLibrary -> {
            priceLibrary.setReleasedBy(DetailsHelper.getUserDetails().getUserId());
            priceLibrary.setTenantId(tenantId);

            priceLibrary.setOrderId(null);
            priceLibrary.setOrderLineNum(null);
            priceLibrary.setOrderNum(null);

            priceLibrary.setContractId(null);
            priceLibrary.setContractLineNum(null);
            priceLibrary.setContractNum(null);

            priceLibrary.setSourceHeaderId(null);
            priceLibrary.setSourceNum(null);

            priceLibrary.setItemNum(null);
            //含税单价
            if (priceLibrary.getTaxRate() == null) {
                priceLibrary.setTaxPrice(priceLibrary.getUnitPrice());
            } else {
                priceLibrary.setTaxPrice(priceLibrary.getTaxRate().divide(new BigDecimal(100)).add(BigDecimal.ONE).
                        multiply(priceLibrary.getUnitPrice()));
            }

            // Rows flagged as new have their id dropped, so they always go down the insert branch
            // even if the client sent an id.
            if (Objects.equals(priceLibrary.getIsNew(), BaseConstants.Flag.YES)) {
                priceLibrary.setPriceLibraryId(null);
            }

            if (Objects.isNull(priceLibrary.getPriceLibraryId())) {
                priceLibrary.setPriceLibraryStatus("NEW");
                priceLibrary.setPriceSource("CREATE");
                // On insert, new-flag rows get adaptable flag NO and other id-less rows get YES.
                // Both start with status NEW and price source CREATE.
                if (Objects.equals(priceLibrary.getIsNew(), BaseConstants.Flag.YES)) {
                    priceLibrary.setAdaptableFlag(BaseConstants.Flag.NO);
                } else {
                    priceLibrary.setAdaptableFlag(BaseConstants.Flag.YES);
                }
                insertPriceLibraries.add(priceLibrary);
            } else {
                updatePriceLibraries.add(priceLibrary);
            }
        });

        if (CollectionUtils.isNotEmpty(insertPriceLibraries)) {
            priceLibraryRepository.batchInsertSelective(insertPriceLibraries);
            // Built only from inserted rows that name a base record, as a comma-joined string such
            // as "5,9". It stays null when nothing is inserted, which skips the base update below.
            basePriceLibraryIds = insertPriceLibraries.stream().filter(e -> Objects.nonNull(e.getBasePriceLibraryId()))
                    .map(e -> e.getBasePriceLibraryId().toString()).collect(Collectors.joining(","));
        }
        if (CollectionUtils.isNotEmpty(updatePriceLibraries)) {
            priceLibraryRepository.batchUpdateByPrimaryKey(updatePriceLibraries);
        }

        // 若是基于价格库添加则将基础价格库的人工维护标记设置为是
        if (StringUtils.isNotBlank(basePriceLibraryIds)) {
            List<PriceLibrary> priceLibraryList = priceLibraryRepository.selectByIds(basePriceLibraryIds);
            priceLibraryList.forEach(e -> e.setManualCreateFlag(BaseConstants.Flag.YES));
            // Only manualCreateFlag is written on the base records, so their prices stay
            // untouched.
            priceLibraryRepository.batchUpdateOptional(priceLibraryList, new String[]{"manualCreateFlag"});
        }

    }

    /**
     * Resolves each code on the imported row to its id in a fixed order. It stops at the first
     * lookup that finds nothing, adds that one message to the import context and returns false.
     * Ids resolved before the failure stay set on the entity.
     */
    @Override
    public boolean validateFieldsExist(ImportData context, PriceLibrary priceLibrary) {
        //ou_code
        Long ouId = rfxLineItemRepository.selectUnit(priceLibrary.getOuNum(), priceLibrary.getTenantId());
        if (Objects.isNull(ouId)) {
            context.addErrorMsg(MessageAccessor.getMessage("ou_code.no.found").desc());
            return false;
        }
        priceLibrary.setOuId(ouId);
        //item_category_code
        if (StringUtils.isNotBlank(priceLibrary.getItemCategoryNum())) {
            Long category = rfxLineItemRepository.selectCategory(priceLibrary.getItemCategoryNum(), priceLibrary.getTenantId());
            if (Objects.isNull(category)) {
                context.addErrorMsg(MessageAccessor.getMessage("error.category_num_is_not_found").desc());
                return false;
            }
            priceLibrary.setItemCategoryId(category);
        }
        //company_code
        PriceLibrary priceLibrary1 = priceLibraryRepository.selctCompanyByNum(priceLibrary.getTenantId(), priceLibrary.getCompanyNum());
        if (Objects.isNull(priceLibrary1)) {
            context.addErrorMsg(MessageAccessor.getMessage("error.company_num_is_not_found").desc());
            return false;
        }
        priceLibrary.setCompanyId(priceLibrary1.getCompanyId());
        priceLibrary.setCompanyName(priceLibrary1.getCompanyName());
        //invorganization_code
        Long selectOrganization = rfxLineItemRepository.selectOrganization(priceLibrary.getInvOrganizationNum(), priceLibrary.getTenantId());
        if (Objects.isNull(selectOrganization)) {
            context.addErrorMsg(MessageAccessor.getMessage("invorganization_code.no.found").desc());
            return false;
        }
        priceLibrary.setInvOrganizationId(selectOrganization);
        //item_code
        List<PriceLibrary> grwlPriceLibraryDTOList = priceLibraryRepository.selectItem(priceLibrary.getItemCode(), priceLibrary.getTenantId());
        if (CollectionUtils.isEmpty(grwlPriceLibraryDTOList)) {
            context.addErrorMsg(MessageAccessor.getMessage("item_code.no.found").desc());
            return false;
        }
        // When several rows match the item code, the first one supplies the item id, name and unit
        // of measure.
        priceLibrary.setItemId(grwlPriceLibraryDTOList.get(0).getItemId());
        priceLibrary.setItemName(grwlPriceLibraryDTOList.get(0).getItemName());
        priceLibrary.setUomId(grwlPriceLibraryDTOList.get(0).getUomId());
        //供应商公司
        PriceLibrary priceLibrary2 = priceLibraryRepository.selectSupplierNum(priceLibrary);
        if (Objects.isNull(priceLibrary2)) {
            context.addErrorMsg(MessageAccessor.getMessage("error.supplier_num_is_not_found").desc());
            return false;
        }
        priceLibrary.setSupplierCompanyName(priceLibrary2.getSupplierCompanyName());
        priceLibrary.setSupplierCompanyId(priceLibrary2.getSupplierCompanyId());
        //税
        if (Objects.nonNull(priceLibrary.getTaxNumber())) {
            List<PriceLibrary> priceLibraryList = priceLibraryRepository.selectTaxByNumer(priceLibrary);
            if (CollectionUtils.isEmpty(priceLibraryList)) {
                context.addErrorMsg(MessageAccessor.getMessage("error.tax_not_found").desc());
                return false;
            }
            priceLibrary.setTaxId(priceLibraryList.get(0).getTaxId());
        }
        //currency_code
        PriceLibrary priceLibrary3 = priceLibraryRepository.selectCurrentCode(priceLibrary.getCurrencyCode(),
                priceLibrary.getTenantId());
        if (Objects.isNull(priceLibrary3)) {
            context.addErrorMsg(MessageAccessor.getMessage("error.currency_not_found").desc());
            return false;
        }
        priceLibrary.setCurrencyId(priceLibrary3.getCurrencyId());
        //采购员
        if (Objects.nonNull(priceLibrary.getPurchaseAgentNum())) {
            // The source code is set to SYSTEM before the agent query runs, and it stays set even
            // if that query fails.
            priceLibrary.setSourceCode("SYSTEM");
            List<Long> list = priceLibraryRepository.selectPurchaseAgentId(priceLibrary);
            if (!CollectionUtils.isNotEmpty(list)) {
                context.addErrorMsg(MessageAccessor.getMessage("error.purchase_num_not_found").desc());
                return false;
            }
            priceLibrary.setPurchaseAgentId(list.get(0));
        }
        return true;
    }

    /**
     * Throws error.item_not_null at the first row whose item name is null. Otherwise the method
     * returns the bracketed item names of rows carrying an external system code, or an empty
     * string when there are none.
     */
    @Override
    public String validExport(List<PriceLibrary> priceLibraries) {
        StringBuilder errorMsg = new StringBuilder();
        int count = 0;
        for (PriceLibrary priceLibrary : priceLibraries) {
            if (StringUtils.isNotBlank(priceLibrary.getExternalSystemCode())) {
                errorMsg.append("【");
                errorMsg.append(priceLibrary.getItemName());
                errorMsg.append("】");
                count++;
            }
            if (priceLibrary.getItemName() == null) {
                throw new CommonException("error.item_not_null");
            }
        }
        return errorMsg.toString();
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void processPriceLibForRollbackCheck(RfxHeader rfxHeader) {
        List<PriceLibrary> basePriceLibraryList = priceLibraryRepository.select(new PriceLibrary().initQueryParamByRfxHeader(rfxHeader));
        List<PriceLibHistory> baseLibHistoryList = priceLibHistoryRepository.select(new PriceLibHistory().initQueryParamByRfxHeader(rfxHeader));
        List<PriceLibrary> deletePriceLibraryList = new ArrayList<>();
        List<PriceLibrary> updatePriceLibraryList = new ArrayList<>();
        List<PriceLibHistory> deletePriceLibraryHistoryList = new ArrayList<>();
        // Collects the document ids of every deleted record and every removed history row. The set
        // drops duplicates, so a document shared by several rows is deleted once.
        Set<Long> priceLibraryDocIds = new HashSet<>(basePriceLibraryList.size() + baseLibHistoryList.size());
        for (PriceLibrary priceLibrary : basePriceLibraryList) {
            // Any status other than RELEASE means the record was never live, so it is removed with
            // no restore.
            if (!"RELEASE".equals(priceLibrary.getPriceLibraryStatus())) {
                // 非发布状态的记录直接删除
                deletePriceLibraryList.add(priceLibrary);
                priceLibraryDocIds.add(priceLibrary.getDocId());
            } else {
                List<LadderPriceLib> ladderPriceLibraries = getLadderPriceLibrary(rfxHeader.getTenantId(), priceLibrary);
                PriceLibHistory lastHistory = priceLibHistoryRepository.findLastHistory(priceLibrary.getPriceLibraryId());
                // A released record with no history had no earlier price, so it is deleted
                // together with its ladder tiers.
                if (lastHistory == null) {
                    deletePriceLibraryList.add(priceLibrary);
                    priceLibraryDocIds.add(priceLibrary.getDocId());
                    if (CollectionUtils.isNotEmpty(ladderPriceLibraries)) {
                        ladderPriceLibRepository.batchDeleteByPrimaryKey(ladderPriceLibraries);
                    }
                } else {
                    // 有历史记录则还原
                    priceLibrary.coverByHistory(lastHistory);
                    updatePriceLibraryList.add(priceLibrary);
                    deletePriceLibraryHistoryList.add(lastHistory);
                    List<LadderPriceHistory> ladderPriceHistories = getLadderPriceHistories(rfxHeader.getTenantId(), lastHistory);
                    //	判断两个表中数据是否一致 不一致，将数据基于历史表还原
                    if (CollectionUtils.isEmpty(ladderPriceLibraries) && CollectionUtils.isEmpty(ladderPriceHistories)) {
                        continue;
                    }
                    // Tiers exist only in history: they are copied back into the ladder table and
                    // the history tiers are deleted. Tiers exist only on the live record: they are
                    // deleted. When both sides have tiers, neither side is changed here.
                    if (CollectionUtils.isEmpty(ladderPriceLibraries)) {
                        List<LadderPriceLib> insertLadderPriceLibs = initLadderPriceLibByHistory(ladderPriceHistories);
                        insertLadderPriceLibs.forEach(ladderPriceLib -> ladderPriceLib.setPriceLibraryId(priceLibrary.getPriceLibraryId()));
                        ladderPriceHistoryRepository.batchDeleteByPrimaryKey(ladderPriceHistories);
                        ladderPriceLibRepository.batchInsert(insertLadderPriceLibs);
                    }
                    if (CollectionUtils.isEmpty(ladderPriceHistories)) {
                        ladderPriceLibRepository.batchDeleteByPrimaryKey(ladderPriceLibraries);
                    }
                }
            }
        }
        // Every history row matched by the RFX header is deleted with its ladder tiers. A row
        // already queued above may be added to the delete list a second time.
        for (PriceLibHistory priceLibHistory : baseLibHistoryList) {
            deletePriceLibraryHistoryList.add(priceLibHistory);
            priceLibraryDocIds.add(priceLibHistory.getDocId());
            List<LadderPriceHistory> ladderPriceHistories = getLadderPriceHistories(rfxHeader.getTenantId(), priceLibHistory);
            ladderPriceHistoryRepository.batchDeleteByPrimaryKey(ladderPriceHistories);
        }
        if (CollectionUtils.isNotEmpty(deletePriceLibraryList)) {
            priceLibraryRepository.batchDeleteByPrimaryKey(deletePriceLibraryList);
        }
        if (CollectionUtils.isNotEmpty(updatePriceLibraryList)) {
            priceLibraryRepository.batchUpdateByPrimaryKeySelective(updatePriceLibraryList);
        }
        if (CollectionUtils.isNotEmpty(deletePriceLibraryHistoryList)) {
            priceLibHistoryRepository.batchDeleteByPrimaryKey(deletePriceLibraryHistoryList);
        }
        if (CollectionUtils.isNotEmpty(priceLibraryDocIds)) {
            deletePriceLibDocAndLine(priceLibraryDocIds);
        }
    }

    /**
     * Document headers are fetched by a comma-joined id string, for example {3, 7} becomes "3,7".
     * Lines are fetched by the id set itself, and each delete runs only when its lookup found
     * rows.
     */
    private void deletePriceLibDocAndLine(Set<Long> priceLibraryDocIds) {
        String priceLibDocIds = priceLibraryDocIds.stream().map(Objects::toString).collect(Collectors.joining(","));
        List<PriceLibraryDoc> priceLibraryDocs = priceLibraryDocRepository.selectByIds(priceLibDocIds);
        List<PriceLibraryDocLine> priceLibraryDocLines = priceLibraryDocLineRepository.selectByDocIds(priceLibraryDocIds);
        if (CollectionUtils.isNotEmpty(priceLibraryDocs)) {
            priceLibraryDocRepository.batchDeleteByPrimaryKey(priceLibraryDocs);
        }
        if (CollectionUtils.isNotEmpty(priceLibraryDocLines)) {
            priceLibraryDocLineRepository.batchDeleteByPrimaryKey(priceLibraryDocLines);
        }
    }

    /**
     * Each history tier is bean-copied into a ladder row. The history remark becomes the ladder
     * remark, and the history id is written into priceLibraryId.
     */
    private List<LadderPriceLib> initLadderPriceLibByHistory(List<LadderPriceHistory> ladderPriceHistories) {
        List<LadderPriceLib> returnList = new ArrayList<>();
        for (LadderPriceHistory ladderPriceHistory : ladderPriceHistories) {
            LadderPriceLib ladderPriceLib = CommonConvertor.beanConvert(LadderPriceLib.class, ladderPriceHistory);
            ladderPriceLib.setPriceLibraryId(ladderPriceHistory.getPriceLibHistoryId());
            ladderPriceLib.setLadderPriceRemark(ladderPriceHistory.getHistoryRemark());
            returnList.add(ladderPriceLib);
        }
        return returnList;
    }

    /**
     * Matches history tiers by tenant and price library history id. Fields left null on the probe
     * entity are not used as conditions.
     */
    private List<LadderPriceHistory> getLadderPriceHistories(Long tenantId, PriceLibHistory priceLibHistory) {
        LadderPriceHistory ladderPriceHistory = new LadderPriceHistory();
        ladderPriceHistory.setTenantId(tenantId);
        ladderPriceHistory.setPriceLibHistoryId(priceLibHistory.getPriceLibHistoryId());
        return ladderPriceHistoryRepository.select(ladderPriceHistory);
    }

    /**
     * Matches live ladder tiers by tenant and price library id. This is the set compared against
     * the history tiers during rollback.
     */
    private List<LadderPriceLib> getLadderPriceLibrary(Long tenantId, PriceLibrary priceLibrary) {
        LadderPriceLib ladderPriceLib = new LadderPriceLib();
        ladderPriceLib.setTenantId(tenantId);
        ladderPriceLib.setPriceLibraryId(priceLibrary.getPriceLibraryId());
        return ladderPriceLibRepository.select(ladderPriceLib);
    }
}
