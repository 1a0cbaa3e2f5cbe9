/*
 * Maintains the item lines of a bid and the records derived from them: line rows, line numbers,
 * item-to-supplier assignments, quotation detail rows, and quantity changes pushed back to linked
 * purchase requisition lines. Saving runs through insertOrUpdateBidLineItem, which splits the
 * given lines into new and existing ones. New lines are numbered and inserted. Existing lines are
 * first compared with their stored copies, so changed quantities reach the requisition side before
 * the update overwrites them. insertOrUpdateBidLineItemBySaveFullHeader then gives only the
 * inserted lines to insertItemSupplierAssign. checkData and preData validate and convert imported
 * rows by resolving codes to ids per tenant.
 */
package org.elvivan.source.bid.domain.service.impl;

import io.choerodon.core.exception.CommonException;
import io.choerodon.core.oauth.DetailsHelper;

import java.math.BigDecimal;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.LongAdder;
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
import org.elvivan.boot.pr.app.service.PrManageDomainService;
import org.elvivan.boot.pr.domain.vo.PrChangeVO;
import org.elvivan.source.bid.api.dto.BidHeaderDTO;
import org.elvivan.source.bid.api.dto.BidLineItemDTO;
import org.elvivan.source.bid.domain.entity.BidHeader;
import org.elvivan.source.bid.domain.entity.BidItemSupAssign;
import org.elvivan.source.bid.domain.entity.BidLineItem;
import org.elvivan.source.bid.domain.entity.BidLineSupplier;
import org.elvivan.source.bid.domain.repository.BidHeaderRepository;
import org.elvivan.source.bid.domain.repository.BidItemSupAssignRepository;
import org.elvivan.source.bid.domain.repository.BidLineItemRepository;
import org.elvivan.source.bid.domain.repository.BidLineSupplierRepository;
import org.elvivan.source.bid.domain.service.IBidLineItemDomainService;
import org.elvivan.source.bid.infra.constant.BidConstants;
import org.elvivan.source.rfx.app.service.QuotationDetailService;
import org.elvivan.source.rfx.domain.entity.QuotationDetail;
import org.elvivan.source.rfx.domain.entity.QuotationTemplate;
import org.elvivan.source.rfx.domain.entity.QuotationTplDtl;
import org.elvivan.source.rfx.domain.repository.QuotationDetailRepository;
import org.elvivan.source.rfx.domain.repository.QuotationTplDtlRepository;
import org.elvivan.source.rfx.domain.repository.RfxLineItemRepository;
import org.elvivan.source.share.domain.entity.SourceTemplate;
import org.elvivan.source.share.domain.repository.SourceTemplateRepository;
import org.elvivan.source.share.infra.convertor.CommonConvertor;

/**
 * Stateless apart from the injected repositories and services, so every method works only on its
 * arguments and the database.
 */
@Component
public class BidLineItemDomainServiceImpl implements IBidLineItemDomainService {

    @Autowired
    private BidHeaderRepository bidHeaderRepository;
    @Autowired
    private RfxLineItemRepository rfxLineItemRepository;
    @Autowired
    private BidLineItemRepository bidLineItemRepository;
    @Autowired
    private BidLineSupplierRepository bidLineSupplierRepository;
    @Autowired
    private BidItemSupAssignRepository bidItemSupAssignRepository;
    @Autowired
    private QuotationDetailRepository quotationDetailRepository;
    @Autowired
    private QuotationDetailService quotationDetailService;
    @Autowired
    private SourceTemplateRepository sourceTemplateRepository;
    @Autowired
    private QuotationTplDtlRepository quotationTplDtlRepository;
    /**
     * Used only by handlePrLineItems, to report changed bid quantities on lines that carry a
     * requisition line id.
     */
    @Autowired
    private PrManageDomainService prManageDomainService;

    /**
     * Throws a CommonException on the first line that is not a section header but has a zero bid
     * quantity. All lines are checked before any write, so a failure writes nothing. Returns the
     * input unchanged when it is empty, and otherwise only the inserted lines, never the updated
     * ones.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public List<BidLineItem> insertOrUpdateBidLineItem(Long organizationId, Long bidHeaderId, List<BidLineItem> bidLineItems) {
        if (CollectionUtils.isEmpty(bidLineItems)) {
            return bidLineItems;
        }
        if (bidLineItems.stream().anyMatch(bidLineItem1 -> !BaseConstants.Flag.YES.equals(bidLineItem1.getSectionFlag()) && bidLineItem1.getBidQuantity() != null && BigDecimal.ZERO.compareTo(bidLineItem1.getBidQuantity()) == 0)) {
            throw new CommonException("error.bid_quantity");
        }
        // A null bidLineItemId marks a line as new; any id marks it for update.
        List<BidLineItem> bidLineItemAdd = new ArrayList<>();
        List<BidLineItem> bidLineItemUpdate = new ArrayList<>();
        for (BidLineItem bidLineItem : bidLineItems) {
            if (Objects.isNull(bidLineItem.getBidLineItemId())) {
                bidLineItem.setTenantId(organizationId);
                bidLineItem.setBidHeaderId(bidHeaderId);
                bidLineItemAdd.add(bidLineItem);
            } else {
                bidLineItemUpdate.add(bidLineItem);
            }
        }
        // Numbering runs before the insert so the stored rows already carry bidLineItemNum and
        // sectionFlag. It is given the full input list, not only the new lines.
        if (CollectionUtils.isNotEmpty(bidLineItemAdd)) {
            //生成行号
            produceBidLineItemNum(bidHeaderId, bidLineItems, organizationId);
            bidLineItemAdd = bidLineItemRepository.batchInsertSelective(bidLineItemAdd);
        }
        // handlePrLineItems must run before the update, because it reads the stored quantities to
        // find what changed.
        if (CollectionUtils.isNotEmpty(bidLineItemUpdate)) {
            // 处理寻源关联的采购申请
            handlePrLineItems(bidHeaderId, bidLineItemUpdate);
            // Only the named properties are written, so fields outside this list keep their stored
            // values on update.
            bidLineItemRepository.batchUpdateOptional(bidLineItemUpdate,
                    "sectionNum", "sectionName", "ouId", "invOrganizationId", "itemId", "itemCode", "itemName", "itemCategoryId", "itemRemark",
                    "bidQuantity", "uomId", "taxIncludedFlag", "taxId", "taxRate","costPrice", "demandDate", "parentSectionId", "roundFlag", "sectionFlag",
                    "currentRoundNumber", "parentSectionNum", "specifications", "model");
        }
        return bidLineItemAdd;
    }

    /**
     * Reads the header id and tenant from the first line only, so every line passed in must belong
     * to one bid. The source template's matchRestrictFlag decides which suppliers get an
     * assignment row for each line.
     */
    @Override
    public void insertItemSupplierAssign(List<BidLineItem> bidLineItems) {
        if (CollectionUtils.isEmpty(bidLineItems)) {
            return;
        }
        //设定物料供应商分配表
        Long bidHeaderId = bidLineItems.get(0).getBidHeaderId();
        Long tenantId = bidLineItems.get(0).getTenantId();
        BidHeader bidHeader = bidHeaderRepository.selectByPrimaryKey(bidHeaderId);
        SourceTemplate sourceTemplate = sourceTemplateRepository.selectByPrimaryKey(bidHeader.getTemplateId());
        BidLineSupplier lineSupplier = new BidLineSupplier(tenantId, bidHeaderId);
        List<BidItemSupAssign> bidItemSupAssigns = new ArrayList<>();
        // Restricted mode pairs each line only with the suppliers returned for its item category.
        // Lines without a category, or whose category matches no supplier, get no rows.
        if (BaseConstants.Flag.YES.equals(sourceTemplate.getMatchRestrictFlag())) {
            // 若是设置品类匹配限制，则只需要生成品类匹配的供应商信息
            for (BidLineItem bidLineItem : bidLineItems) {
                if (bidLineItem.getItemCategoryId() == null) {
                    continue;
                }

                List<BidLineSupplier> bidLineSuppliers = bidLineSupplierRepository.queryBidSuppliers(lineSupplier, bidLineItem.getItemCategoryId());
                if (CollectionUtils.isEmpty(bidLineSuppliers)) {
                    continue;
                }

                bidLineSuppliers.forEach(bidLineSupplier -> {
                    BidItemSupAssign bidItemSupAssign = new BidItemSupAssign(tenantId, bidHeaderId,
                            bidLineItem.getBidLineItemId(), bidLineSupplier.getBidLineSupplierId());
                    bidItemSupAssigns.add(bidItemSupAssign);
                });
            }
        } else {
            // 未设置品类匹配限制，则需要生成所有供应商寻源信息
            List<BidLineSupplier> supplierList = bidLineSupplierRepository.select(new BidLineSupplier(tenantId, bidHeaderId));
            if (CollectionUtils.isEmpty(supplierList)) {
                return;
            }

            for (BidLineItem bidLineItem : bidLineItems) {
                supplierList.forEach(bidLineSupplier -> {
                    BidItemSupAssign bidItemSupAssign = new BidItemSupAssign(tenantId, bidHeaderId,
                            bidLineItem.getBidLineItemId(), bidLineSupplier.getBidLineSupplierId(), BaseConstants.Flag.YES);
                    bidItemSupAssigns.add(bidItemSupAssign);
                });
            }
        }
        // Skips the batch call when nothing was built, for example when no line had a matching
        // category.
        if (CollectionUtils.isNotEmpty(bidItemSupAssigns)) {
            bidItemSupAssignRepository.batchInsertSelective(bidItemSupAssigns);
        }
    }

    /**
     * Builds one delete criterion per line, keyed by header, tenant and line id, so only
     * assignments of the given lines are removed.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void deleteItemSupplierAssign(List<BidLineItem> bidLineItems) {
        List<BidItemSupAssign> bidItemSupAssignList = new ArrayList<>();
        bidLineItems.forEach(bidLineItem -> {
            BidItemSupAssign e = new BidItemSupAssign(bidLineItem.getBidHeaderId(), bidLineItem.getTenantId());
            e.setBidLineItemId(bidLineItem.getBidLineItemId());
            bidItemSupAssignList.add(e);
        });
        bidItemSupAssignRepository.batchDelete(bidItemSupAssignList);
    }

    /**
     * Removes every assignment row of the bid in one delete, whatever line it belongs to.
     */
    @Override
    public void deleteItemsSupplierAssignByBidHeader(BidHeaderDTO bidHeaderDTO) {
        bidItemSupAssignRepository.delete(new BidItemSupAssign(bidHeaderDTO.getBidHeaderId(), bidHeaderDTO.getTenantId()));
    }

    /**
     * Deletes all item lines of the bid by header id and tenant. Their supplier assignments are
     * not touched here.
     */
    @Override
    public void deteleItemsByBidHeader(BidHeaderDTO bidHeaderDTO) {
        bidLineItemRepository.delete(new BidLineItem(bidHeaderDTO.getBidHeaderId(), bidHeaderDTO.getTenantId()));
    }

    /**
     * Assignments are created only for the lines this call inserted. Existing lines keep the
     * assignments they already have.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void insertOrUpdateBidLineItemBySaveFullHeader(Long tenantId, BidHeader bidHeader, List<BidLineItem> bidLineItems) {
        List<BidLineItem> addBidLineItems = insertOrUpdateBidLineItem(tenantId, bidHeader.getBidHeaderId(), bidLineItems);
        insertItemSupplierAssign(addBidLineItems);
    }

    /**
     * Assigns bidLineItemNum and sectionFlag in memory; the caller persists them. When the first
     * line's subjectMatterRule is "NONE", lines are numbered flat. Otherwise section header lines
     * and child lines are numbered in separate sequences. Continuing from the stored maximum keeps
     * numbers unique across saves.
     */
    private void produceBidLineItemNum(Long bidHeaderId,
                                       List<BidLineItem> bidLineItems,
                                       Long tenantId) {

        // Flat mode: if the stored maximum is 5 and three new lines are passed, they get 6, 7 and
        // 8, and each line is marked with sectionFlag ZERO.
        if ("NONE".equals(bidLineItems.get(0).getSubjectMatterRule())) {
            Long lastMaxLineNum = bidLineItemRepository.selectLastMaxLineNum(bidHeaderId, tenantId, BaseConstants.Flag.YES);
            LongAdder longAdder = new LongAdder();
            longAdder.add(lastMaxLineNum);
            for (int i = 0; i < bidLineItems.size(); i++) {
                if (Objects.isNull(bidLineItems.get(i).getBidLineItemId())) {
                    longAdder.increment();
                    bidLineItems.get(i).setBidLineItemNum(longAdder.longValue());
                }
                bidLineItems.get(i).setSectionFlag(BidConstants.BidLineItem.SectionFlag.ZERO);
            }
            longAdder.reset();
        } else {
            // A null parentSectionId makes a line a section header; any other value makes it a
            // child of that section.
            List<BidLineItem> parent = new ArrayList<>();
            List<BidLineItem> children = new ArrayList<>();
            for (BidLineItem bidLineItem : bidLineItems) {
                if (Objects.isNull(bidLineItem.getParentSectionId())) {
                    parent.add(bidLineItem);
                } else {
                    children.add(bidLineItem);
                }
            }
            // Section headers continue the maximum stored with flag NO and are marked with
            // sectionFlag ONE. Example: stored maximum 2 and two new headers give 3 and 4.
            if (CollectionUtils.isNotEmpty(parent)) {
                //获取行号
                Long lastMaxLineNum = bidLineItemRepository.selectLastMaxLineNum(bidHeaderId, tenantId, BaseConstants.Flag.NO);
                LongAdder longAdder = new LongAdder();
                longAdder.add(lastMaxLineNum);
                for (int i = 0; i < parent.size(); i++) {
                    if (Objects.isNull(parent.get(i).getBidLineItemId())) {
                        longAdder.increment();
                        parent.get(i).setBidLineItemNum(longAdder.longValue());
                    }
                    parent.get(i).setSectionFlag(BidConstants.BidLineItem.SectionFlag.ONE);
                }
                //重置
                longAdder.reset();
            }
            // Each parent section keeps its own child sequence, so parent ids are deduplicated and
            // one counter is started per parent.
            if (CollectionUtils.isNotEmpty(children)) {
                Set<Long> parentSectionIds = new HashSet<>();
                //获取所有子行的parentSectionId
                for (BidLineItem bidLineItem : children) {
                    parentSectionIds.add(bidLineItem.getParentSectionId());
                }
                //获取行号
                for (Long parentSectionId : parentSectionIds) {
                    Long lastMaxChildLineNum = bidLineItemRepository.selectLastMaxChildLineNum(bidHeaderId, parentSectionId);
                    LongAdder longAdder = new LongAdder();
                    longAdder.add(lastMaxChildLineNum);
                    //本次提交中与该parentSectionId对应的父行
                    List<BidLineItem> parentItem = parent.stream().filter(bidLineItemParam -> parentSectionId.equals(bidLineItemParam.getBidLineItemId())).collect(Collectors.toList());

                    //为该父行下的新增子行生成行号
                    for (BidLineItem bidLineItem : bidLineItems) {
                        // Only lines without an id are numbered here. Example: the stored child
                        // maximum under a parent is 4, and two new children under it become 5 and
                        // 6.
                        if (Objects.isNull(bidLineItem.getBidLineItemId())) {
                            if (parentSectionId.equals(bidLineItem.getParentSectionId())) {
                                longAdder.increment();
                                bidLineItem.setBidLineItemNum(longAdder.longValue());
                                bidLineItem.setSectionFlag(BidConstants.BidLineItem.SectionFlag.ZERO);
                            }
                            //部分字段设置可去同父级协同保持一致
                            if (parentSectionId.equals(bidLineItem.getParentSectionId()) && CollectionUtils.isNotEmpty(parentItem)) {
                                bidLineItem.setOuId(parentItem.get(0).getOuId());
                                bidLineItem.setInvOrganizationId(parentItem.get(0).getInvOrganizationId());
                                bidLineItem.setDemandDate(parentItem.get(0).getDemandDate());
                            }
                        }
                    }
                    //重置
                    longAdder.reset();
                }
            }
        }

    }

    /**
     * Sets roundFlag to YES on every line whose bidHeaderId equals the given id, then writes the
     * non-null fields back by primary key.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void revertRoundFlagInLine(Long rfxHeaderId) {
        List<BidLineItem> items = bidLineItemRepository.selectByCondition(
                Condition.builder(BidLineItem.class)
                        .andWhere(Sqls.custom().andEqualTo("bidHeaderId", rfxHeaderId))
                        .build());
        items.forEach(bidLineItem -> bidLineItem.setRoundFlag(BaseConstants.Flag.YES));
        bidLineItemRepository.batchUpdateByPrimaryKeySelective(items);
    }

    /**
     * Only changes the given objects in memory; the caller has to persist the new round number.
     */
    @Override
    public void initItemForInquiryAgain(List<BidLineItem> itemList,Long roundNumber) {
        //轮次更新
        itemList.forEach(bidLineItem -> bidLineItem.setCurrentRoundNumber(roundNumber));
    }

    /**
     * Validates one imported row and stops at the first failure, adding a localized message to the
     * import context and returning false. The operating unit code is always resolved and required.
     * Inventory organization, uom, item and tax codes are checked only when present. Tax is
     * checked only when the row is flagged "Y" for tax included.
     */
    @Override
    public boolean checkData(BidLineItemDTO bidLineItemDTO, ImportData context) {
        BidHeader rh = bidHeaderRepository.selectByPrimaryKey(bidLineItemDTO.getBidHeaderId());
        Long ouId = rfxLineItemRepository.selectUnit(bidLineItemDTO.getOuCode(), rh.getTenantId());
        if (null == ouId) {
            context.addErrorMsg(MessageAccessor.getMessage("ou_code.no.found").desc());
            return false;
        }
        // inv organization code校验
        if (StringUtils.isNotBlank(bidLineItemDTO.getInvOrganizationCode())) {
            Long organizationId = rfxLineItemRepository.selectOrganization(bidLineItemDTO.getInvOrganizationCode(), rh.getTenantId());
            if (null == organizationId) {
                context.addErrorMsg(MessageAccessor.getMessage("invorganization_code.no.found").desc());
                return false;
            }
        }
        // uom code校验
        if (StringUtils.isNotBlank(bidLineItemDTO.getUomCode())) {
            Long uomId = rfxLineItemRepository.selectUom(rh.getTenantId(), bidLineItemDTO.getUomCode());
            if (null == uomId) {
                context.addErrorMsg(MessageAccessor.getMessage("error.uom_not_found").desc());
                return false;
            }
        }

        // item code校验
        if (StringUtils.isNotBlank(bidLineItemDTO.getItemCode())) {
            Long itemId = rfxLineItemRepository.selectItem(bidLineItemDTO.getItemCode(), rh.getTenantId());
            if (null == itemId) {
                context.addErrorMsg(MessageAccessor.getMessage("item_code.no.found").desc());
                return false;
            }
        }

        // tax code校验
        if ("Y".equals(bidLineItemDTO.getIsTaxIncludedFlag()) && StringUtils.isNotBlank(bidLineItemDTO.getTaxCode())) {
            Long taxId = rfxLineItemRepository.selectTax(bidLineItemDTO.getTaxCode(), rh.getTenantId());
            if (null == taxId) {
                context.addErrorMsg(MessageAccessor.getMessage("tax_code.no.found").desc());
                return false;
            }
        }

        // Duplicate check: a stored line with the same tenant, header, line number and parent
        // section rejects the row.
        BidLineItem bidLineItem = new BidLineItem();
        bidLineItem.setTenantId(rh.getTenantId());
        bidLineItem.setBidHeaderId(bidLineItemDTO.getBidHeaderId());
        bidLineItem.setBidLineItemNum(bidLineItemDTO.getBidLineItemNum());
        bidLineItem.setParentSectionId(bidLineItemDTO.getParentSectionId());
        List<BidLineItem> list = bidLineItemRepository.select(bidLineItem);
        if (CollectionUtils.isNotEmpty(list)) {
            context.addErrorMsg(MessageAccessor.getMessage("error_repeat").desc());
            return false;
        }
        return true;
    }

    /**
     * Converts an imported row into a BidLineItem by copying matching properties and then
     * resolving each code to an id for the header's tenant. Unlike checkData it adds no errors, so
     * a code that cannot be resolved leaves whatever id the lookup returns.
     */
    @Override
    public BidLineItem preData(BidLineItemDTO bidLineItemDTO, long bidHeaderId) {
        BidLineItem bidLineItem = CommonConvertor.beanConvert(BidLineItem.class, bidLineItemDTO);

        BidHeader rhd = new BidHeader();

        // 需求时间解析
        if (StringUtils.isNotEmpty(bidLineItemDTO.getDemandDateString())) {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            ParsePosition pos = new ParsePosition(0);
            Date strtodate = formatter.parse(bidLineItemDTO.getDemandDateString(), pos);
            bidLineItem.setDemandDate(strtodate);
        }

        rhd.setBidHeaderId(bidHeaderId);
        // The header is loaded only to get its tenant. Every code lookup below is scoped to it.
        BidHeader rh = bidHeaderRepository.selectOne(rhd);

        bidLineItem.setTenantId(rh.getTenantId());
        if (null != bidLineItemDTO.getInvOrganizationCode()) {
            bidLineItem.setInvOrganizationId(rfxLineItemRepository.selectOrganization(bidLineItemDTO.getInvOrganizationCode(), rh.getTenantId()));
        }
        if (null != bidLineItemDTO.getItemCode()) {
            bidLineItem.setItemId(rfxLineItemRepository.selectItem(bidLineItemDTO.getItemCode(), rh.getTenantId()));
        }
        if (null != bidLineItemDTO.getItemCategoryCode()) {
            bidLineItem.setItemCategoryId(rfxLineItemRepository.selectCategory(bidLineItemDTO.getItemCategoryCode(), rh.getTenantId()));
        }

        if (null != bidLineItemDTO.getTaxCode()) {
            bidLineItem.setTaxId(rfxLineItemRepository.selectTax(bidLineItemDTO.getTaxCode(), rh.getTenantId()));
        }
        bidLineItem.setBidHeaderId(rh.getBidHeaderId());
        // Uom and operating unit are always looked up, even when their codes are absent. The other
        // codes are looked up only when non-null.
        bidLineItem.setUomId(rfxLineItemRepository.selectUom(bidLineItem.getTenantId(), bidLineItemDTO.getUomCode()));
        bidLineItem.setOuId(rfxLineItemRepository.selectUnit(bidLineItemDTO.getOuCode(), rh.getTenantId()));
        return bidLineItem;
    }

    /**
     * Rebuilds the quotation detail rows of a bid from scratch. All rows with source "BID" for
     * this header and tenant are deleted first, so repeated calls do not stack duplicates. The
     * deletion also covers lines that no longer qualify.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void initQuotationDetail(BidHeader bidHeader, List<BidLineItem> bidLineItems) {
        Long rfxHeaderId = bidHeader.getBidHeaderId();
        Long tenantId = bidHeader.getTenantId();

        QuotationDetail quotationDetailParam = new QuotationDetail();
        quotationDetailParam.setSourceFrom("BID");
        quotationDetailParam.setTenantId(tenantId);
        quotationDetailParam.setSourceHeaderId(rfxHeaderId);
        quotationDetailRepository.delete(quotationDetailParam);

        List<QuotationDetail> quotationDetails = new ArrayList<>();
        for (BidLineItem bidLineItem : bidLineItems) {
            // A template is looked up by item or category, so a line with neither cannot have one
            // and is skipped.
            if (bidLineItem.getItemId() == null && bidLineItem.getItemCategoryId() == null) {
                continue;
            }

            QuotationTemplate quotationTemplate = quotationDetailService.getQuotationTemplate(
                    tenantId, bidLineItem.getItemCategoryId(), bidLineItem.getItemId(), BaseConstants.Flag.YES);
            if (quotationTemplate == null || quotationTemplate.getTemplateId() == null) {
                continue;
            }
            List<QuotationTplDtl> quotationTplDtls = quotationTplDtlRepository.selectEnabledByTemplateId(
                    quotationTemplate.getTenantId(), quotationTemplate.getTemplateId());

            // A template with no enabled detail entries still gets one row per line, marked with
            // quotationTemplateFlag YES. A template with entries gets one row per entry, carrying
            // its config code and name. For example, three entries give three rows for that line.
            if (CollectionUtils.isEmpty(quotationTplDtls)) {
                QuotationDetail quotationDetail = new QuotationDetail(tenantId, rfxHeaderId, "BID", bidLineItem.getBidLineItemId(),
                        quotationTemplate.getTemplateId(), quotationTemplate.getTemplateDimension());
                quotationDetail.setQuotationTemplateFlag(BaseConstants.Flag.YES);
                quotationDetails.add(quotationDetail);
            } else {
                for (QuotationTplDtl quotationTplDtl : quotationTplDtls) {
                    QuotationDetail quotationDetail = new QuotationDetail(tenantId, rfxHeaderId, "BID", bidLineItem.getBidLineItemId(),
                            quotationTemplate.getTemplateId(), quotationTemplate.getTemplateDimension());
                    quotationDetail.setConfigCode(quotationTplDtl.getConfigCode());
                    quotationDetail.setConfigName(quotationTplDtl.getConfigName());
                    quotationDetails.add(quotationDetail);
                }
            }
        }

        if (CollectionUtils.isNotEmpty(quotationDetails)) {
            quotationDetailRepository.batchInsertSelective(quotationDetails);
        }
    }

    /**
     * Loads the stored copies of the updated lines by a comma-joined id list and collects the
     * requisition-linked lines whose quantity changed. Every collected line is sent to
     * changeQuantity together with the bid header.
     */
    private void handlePrLineItems(Long bidHeaderId, List<BidLineItem> bidLineItemUpdate) {
        String ids = bidLineItemUpdate.stream().map(e -> e.getBidLineItemId().toString()).collect(Collectors.joining(","));
        List<BidLineItem> rfxLineItems = bidLineItemRepository.selectByIds(ids);
        Map<Long, BidLineItem> lineItemMap = rfxLineItems.stream().collect(Collectors.toMap(BidLineItem::getBidLineItemId, e -> e));
        List<BidLineItem> changeQuantityLines = new ArrayList<>();
        for (BidLineItem bidLineItem : bidLineItemUpdate) {
            BidLineItem item = lineItemMap.get(bidLineItem.getBidLineItemId());
            // A line counts as changed only if its stored copy has a prLineId. Then either both
            // quantities are set and differ by compareTo, so 10 and 10.00 count as equal, or
            // exactly one of them is null.
            if (item.getPrLineId() != null && (bidLineItem.getBidQuantity() != null || item.getBidQuantity() != null)) {
                if (bidLineItem.getBidQuantity() != null && item.getBidQuantity() != null) {
                    if (bidLineItem.getBidQuantity().compareTo(item.getBidQuantity()) != 0) {
                        changeQuantityLines.add(bidLineItem);
                    }
                } else {
                    changeQuantityLines.add(bidLineItem);
                }
            }
        }
        BidHeader bidHeader = bidHeaderRepository.selectByPrimaryKey(bidHeaderId);
        prManageDomainService.changeQuantity(generatePrChangeVO(changeQuantityLines, bidHeader));
    }
    /**
     * Builds one change record per line, tagged "SOURCE_BID", with the bid header id and number.
     * It carries the line id, the line number as a string, the new bid quantity and the current
     * user's id from DetailsHelper.
     */
    private List<PrChangeVO> generatePrChangeVO(List<BidLineItem> bidLineItems, BidHeader bidHeader) {
        List<PrChangeVO> prChangeVOS = new ArrayList<>();
        for (BidLineItem bidLineItem : bidLineItems) {
            prChangeVOS.add(new PrChangeVO(bidLineItem.getPrHeaderId(),
                    bidLineItem.getPrLineId(),
                    "SOURCE_BID",
                    bidHeader.getBidHeaderId(),
                    bidLineItem.getBidLineItemId(),
                    String.valueOf(bidLineItem.getBidLineItemNum()),
                    bidHeader.getBidNum(),
                    null,
                    bidLineItem.getBidQuantity(),
                    DetailsHelper.getUserDetails().getUserId()));
        }
        return prChangeVOS;
    }
}
