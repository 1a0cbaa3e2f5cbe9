/*
 * Manages RFX line items through their lifecycle: numbering and saving lines, rebuilding
 * quotation-detail and line-to-supplier assignment rows, validating and converting imported rows,
 * and sending hold, release, cancel, quantity-change and execution updates to purchase-requisition
 * lines. insertOrUpdateLineItemList is the main save path. It numbers new lines. For existing
 * lines it first reports quantity changes to requisitions, then updates the lines, then rebuilds
 * their supplier assignments. For imports, checkData validates each row against lookup sets cached
 * in Redis for five minutes, and preData turns an accepted row into an entity. The source
 * template's match-restrict flag, read through the header, decides whether supplier assignments
 * follow item categories or cover every supplier.
 */
package org.elvivan.source.rfx.domain.service.impl;

import io.choerodon.core.exception.CommonException;
import io.choerodon.core.oauth.DetailsHelper;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.LongAdder;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.hzero.boot.imported.domain.entity.ImportData;
import org.hzero.core.base.BaseConstants;
import org.hzero.core.message.MessageAccessor;
import org.hzero.core.redis.RedisHelper;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;
import org.elvivan.boot.pr.app.service.PrManageDomainService;
import org.elvivan.boot.pr.domain.vo.PrChangeResultVO;
import org.elvivan.boot.pr.domain.vo.PrChangeVO;
import org.elvivan.source.rfx.api.dto.ItemDTO;
import org.elvivan.source.rfx.api.dto.RfxLineItemDTO;
import org.elvivan.source.rfx.api.dto.TaxDTO;
import org.elvivan.source.rfx.app.service.QuotationDetailService;
import org.elvivan.source.rfx.domain.entity.QuotationDetail;
import org.elvivan.source.rfx.domain.entity.QuotationTemplate;
import org.elvivan.source.rfx.domain.entity.QuotationTplDtl;
import org.elvivan.source.rfx.domain.entity.RfxHeader;
import org.elvivan.source.rfx.domain.entity.RfxItemSupAssign;
import org.elvivan.source.rfx.domain.entity.RfxLineItem;
import org.elvivan.source.rfx.domain.entity.RfxLineSupplier;
import org.elvivan.source.rfx.domain.repository.QuotationDetailRepository;
import org.elvivan.source.rfx.domain.repository.QuotationTplDtlRepository;
import org.elvivan.source.rfx.domain.repository.RfxHeaderRepository;
import org.elvivan.source.rfx.domain.repository.RfxItemSupAssignRepository;
import org.elvivan.source.rfx.domain.repository.RfxLineItemRepository;
import org.elvivan.source.rfx.domain.repository.RfxLineSupplierRepository;
import org.elvivan.source.rfx.domain.service.IRfxLineItemDomainService;
import org.elvivan.source.rfx.infra.constant.SourceConstants;
import org.elvivan.source.rfx.infra.mapper.RfxLineItemMapper;
import org.elvivan.source.share.api.dto.PrLine;
import org.elvivan.source.share.api.dto.PrLineDTO;
import org.elvivan.source.share.domain.entity.PriceLibrary;
import org.elvivan.source.share.domain.entity.SourceTemplate;
import org.elvivan.source.share.domain.repository.PriceLibraryRepository;
import org.elvivan.source.share.domain.repository.SourceTemplateRepository;
import org.elvivan.source.share.infra.convertor.CommonConvertor;
import org.elvivan.source.share.infra.feign.SpucRemoteService;

/**
 * Holds no state of its own beyond injected collaborators, so one instance serves all callers;
 * tenant and header ids always come from the arguments or from the lines passed in.
 */
@Component
public class IRfxLineItemDomainServiceImpl implements IRfxLineItemDomainService {

    @Autowired
    private RfxLineItemRepository rfxLineItemRepository;

    @Autowired
    private RfxHeaderRepository rfxHeaderRepository;

    @Autowired
    private RfxLineSupplierRepository rfxLineSupplierRepository;

    @Autowired
    private RfxItemSupAssignRepository rfxItemSupAssignRepository;

    @Autowired
    private SpucRemoteService spucRemoteService;

    @Autowired
    private QuotationDetailRepository quotationDetailRepository;

    @Autowired
    private PriceLibraryRepository priceLibraryRepository;

    @Autowired
    private SourceTemplateRepository sourceTemplateRepository;

    @Autowired
    private QuotationDetailService quotationDetailService;

    @Autowired
    private QuotationTplDtlRepository quotationTplDtlRepository;

    @Autowired
    private PrManageDomainService prManageDomainService;

    /**
     * Used by checkData and checkExistFromCache to cache per-key sets of codes and line numbers
     * for five minutes, so a multi-row import loads each set from the database once rather than
     * once per row.
     */
    @Autowired
    private RedisHelper redisHelper;

    /**
     * Runs the partner item-dimension queries: checkData counts matching items for the header's
     * company, and preData reads the first match to fill item properties.
     */
    @Autowired
    private RfxLineItemMapper rfxLineItemMapper;


    /**
     * 重新询价，初始化询价行相关属性
     *
     * @param itemList
     * @param currentRoundNumber
     */
    @Override
    public void initItemForInquiryAgain(List<RfxLineItem> itemList, Long currentRoundNumber) {
        // Only sets the round number in memory; nothing is persisted here, so the caller must save
        // the lines afterwards.
        itemList.forEach(rfxLineItem -> {
            rfxLineItem.setCurrentRoundNumber(currentRoundNumber);
        });
    }

    /**
     * @Description： 根据头id查询询价行
     */
    @Override
    public List<RfxLineItem> selectItemListByHeaderId(Long rfxHeaderId) {
       return rfxLineItemRepository.listRfxItemByHeaderId(rfxHeaderId);
    }

    /**
     * @param rfxHeaderId
     * @Description：还原询价行标识位
     */
    @Override
    public void revertRoundFlagInLine(Long rfxHeaderId) {
        //获取询价行list
        List<RfxLineItem> items = rfxLineItemRepository.listRfxItemByHeaderId(rfxHeaderId);
        //将已定标的还原标识位
        items.forEach(rfxLineItem -> {
            // Every line of the header is reset, whatever its current round flag, and its defer
            // count returns to the NO flag value; the whole list is then written back in one
            // selective batch update.
            rfxLineItem.setRoundFlag(SourceConstants.RoundFlag.YES);
            rfxLineItem.setDeferCount(BaseConstants.Flag.NO);
        });
        //批量更新询价行
        rfxLineItemRepository.batchUpdateByPrimaryKeySelective(items);
    }

    /*
     * 默认校验为true，符合条件就返回true，不符合条件条时false
     *
     * @param rfxLineItemDTO
     * @return
     */
    @Override
    public boolean checkData(RfxLineItemDTO rfxLineItemDTO, ImportData context) {
        // Checks run in a fixed order and stop at the first failure, which adds one message to the
        // import context and returns false; only a missing unit of measure throws instead,
        // aborting the row with an exception rather than a recorded message.
        Long tenantId = rfxLineItemDTO.getTenantId();
        Long rfxHeaderId = rfxLineItemDTO.getRfxHeaderId();
        RfxHeader rfxHeader = rfxHeaderRepository.selectByPrimaryKey(rfxHeaderId);
        if (StringUtils.isNotBlank(rfxLineItemDTO.getOuCode())) {
            // checkExistFromCache returns true when the code is absent from the tenant's cached
            // set, so true here means the operating-unit code is unknown.
            Boolean checkOuExistFromCache = checkExistFromCache(tenantId, "OU", rfxLineItemDTO.getRfxLineOuKey(), rfxLineItemDTO.getOuCode());
            if (checkOuExistFromCache) {
                context.addErrorMsg(MessageAccessor.getMessage("ou_code.no.found").desc());
                return false;
            }
        }
        if (StringUtils.isNotBlank(rfxLineItemDTO.getInvOrganizationCode())) {
            Boolean checkOrgExistFromCache = checkExistFromCache(tenantId, "INV", rfxLineItemDTO.getInvOrgKey(), rfxLineItemDTO.getInvOrganizationCode());
            if (checkOrgExistFromCache) {
                context.addErrorMsg(MessageAccessor.getMessage("invorganization_code.no.found").desc());
                return false;
            }
        }
        if (StringUtils.isNotBlank(rfxLineItemDTO.getItemCode())) {
            Boolean checkExistFromCache = checkExistFromCache(tenantId, "ITEM", rfxLineItemDTO.getRfxLineItemCodeKey(), rfxLineItemDTO.getItemCode());
            if (checkExistFromCache) {
                context.addErrorMsg(MessageAccessor.getMessage("item_code.no.found").desc());
                return false;
            }
        }
        if (StringUtils.isNotBlank(rfxLineItemDTO.getItemCode())) {
            // The company comes from the RFX header, not from the row, and is stored on the DTO,
            // so the item must belong to the header's company; a count of zero rejects the row.
            rfxLineItemDTO.setCompanyId(rfxHeader.getCompanyId());
            Integer itemCount = rfxLineItemMapper.checkPartnerItemDim(rfxLineItemDTO);
            if (0 == itemCount) {
                context.addErrorMsg(MessageAccessor.getMessage("error.item_import_current_company_not_exist").desc());
                return false;
            }
        }

        //判断税率信息
        if ("Y".equals(rfxLineItemDTO.getIsTaxIncludedFlag()) && StringUtils.isNotBlank(rfxLineItemDTO.getTaxCode())) {
            // The tax code is checked only for rows whose tax-included flag is exactly "Y"; other
            // rows skip this check even when they carry a code.
            Boolean checkExistFromCache = checkExistFromCache(tenantId, "TAX", rfxLineItemDTO.getRfxLineTaxCodeKey(), rfxLineItemDTO.getTaxCode());
            if (checkExistFromCache) {
                context.addErrorMsg(MessageAccessor.getMessage("tax_code.no.found").desc());
                return false;
            }
        }
        //判断uom信息
        Long uomId = rfxLineItemRepository.selectUom(tenantId, rfxLineItemDTO.getUomCode());
        // Unlike the cached checks, the unit of measure is queried directly for every row.
        if (null == uomId) {
            throw new CommonException("error.uom_not_found");
        }
        //判断行号是否重复
        Set<Integer> rfxLineItemNums = redisHelper.strGet(rfxLineItemDTO.getRfxLineNumKey(), Set.class);
        // Line numbers are read from Redis; on a miss or an empty cached set they are loaded from
        // the header's stored lines and cached for five minutes.
        if (CollectionUtils.isEmpty(rfxLineItemNums)) {
            rfxLineItemNums = rfxLineItemRepository.selectAllItemNumber(tenantId, rfxHeaderId);
            if (CollectionUtils.isEmpty(rfxLineItemNums)) {
                // The -1 placeholder keeps the cached set non-empty when the header has no lines
                // yet, so later rows read it from Redis instead of querying again.
                rfxLineItemNums.add(-1);
            }
            // redis perform save
            redisHelper.strSet(rfxLineItemDTO.getRfxLineNumKey(), redisHelper.toJson(rfxLineItemNums), 5L, TimeUnit.MINUTES);
        }
        // Set.add returns false when the number is already present, which marks the row as a
        // duplicate; for example, stored numbers {1, 2} and an imported row numbered 2 fail. The
        // number is added only to the local copy; Redis keeps the set as written when it was
        // loaded.
        if (!rfxLineItemNums.add(rfxLineItemDTO.getRfxLineItemNum().intValue())) {
            context.addErrorMsg(MessageAccessor.getMessage("error_repeat").desc());
            return false;
        }

        return true;
    }

    /**
     * Returns true when sourceValue is not in the tenant's set for sourceCode and false when it
     * is, so callers treat true as "not found". The set is read from redisKey, or on a miss loaded
     * by sourceCode and cached for five minutes. If the tenant has no codes at all the result is
     * true, so every value is reported as missing. Adding to the set only probes membership on a
     * local copy; Redis is not updated.
     */
    private Boolean checkExistFromCache(Long tenantId, String sourceCode, String redisKey, String sourceValue) {
        Set<String> tenantData = redisHelper.strGet(redisKey, Set.class);
        if (CollectionUtils.isEmpty(tenantData)) {
            tenantData = rfxLineItemRepository.selectTenantData(tenantId, sourceCode);
            redisHelper.strSet(redisKey, redisHelper.toJson(tenantData), 5L, TimeUnit.MINUTES);
        }
        if (!CollectionUtils.isEmpty(tenantData)) {
            if (!tenantData.add(sourceValue)) {
                //已存在
                return false;
            }
        }
        return true;
    }

    /**
     * Saves a batch of lines for the header in one transaction, inserting new ones and updating
     * existing ones, and rolls everything back on any exception.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public List<RfxLineItem> insertOrUpdateLineItemList(RfxHeader rfxHeader, List<RfxLineItem> rfxLineItemList) {
        Long rfxHeaderId = rfxHeader.getRfxHeaderId();
        Long tenantId = rfxHeader.getTenantId();
        Long currentRoundNumber = rfxHeader.getRoundNumber();
        // Null or empty input is returned as is, before any query runs.
        if (CollectionUtils.isEmpty(rfxLineItemList)) {
            return rfxLineItemList;
        }
        List<RfxLineItem> addList = new ArrayList<>();
        List<RfxLineItem> updateList = new ArrayList<>();
        //初始化行号计数器
        LongAdder longAdder = new LongAdder();
        //获取询价头下询价行的最大行号，如果询价行没有，则设置为0
        List<RfxLineItem> alreadyExistItems = rfxLineItemRepository.select(new RfxLineItem(tenantId, rfxHeaderId));
        // Numbering continues after the highest stored line number; with no stored lines the
        // counter starts from BaseConstants.DEFAULT_TENANT_ID.
        if (CollectionUtils.isEmpty(alreadyExistItems)) {
            longAdder.add(BaseConstants.DEFAULT_TENANT_ID);
        } else {
            alreadyExistItems.stream().max(Comparator.comparing(RfxLineItem::getRfxLineItemNum)).ifPresent(rfxLineItem -> {
                longAdder.add(rfxLineItem.getRfxLineItemNum());
            });
        }
        //处理询价行
        for (RfxLineItem item : rfxLineItemList) {
            item.setCurrentRoundNumber(currentRoundNumber);
            item.getQuotationDetails();
            //判断报价行是否为新建
            if (item.getRfxLineItemId() == null) {
                longAdder.increment();
                item.setRfxLineItemNum(longAdder.longValue());
                item.setRfxHeaderId(rfxHeaderId);
                addList.add(item);
            } else {
                // Lines that already have an id are updates and are marked with source "RFX".
                updateList.add(item);
                item.setSourceFrom("RFX");
            }

        }
        if (CollectionUtils.isNotEmpty(addList)) {
            rfxLineItemRepository.batchInsertSelective(addList);
        }
        if (CollectionUtils.isNotEmpty(updateList)) {
            // Quantity changes must be reported before the update, because handlePrLineItems
            // compares incoming quantities against the stored rows that batchUpdateItemOptional
            // then overwrites.
            handlePrLineItems(rfxHeaderId, updateList);
            rfxLineItemRepository.batchUpdateItemOptional(updateList);
            //跟新询价行-供应商分配关系
            updateItemSupplierAssign(updateList, tenantId, rfxHeaderId);
        }
        // Only the inserted lines are returned; updated lines are not included.
        return addList;
    }

    /**
     * Rebuilds the header's RFX quotation details from itemList in one transaction.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void initQuotationDetail(RfxHeader rfxHeader, List<RfxLineItem> itemList) {
        Long rfxHeaderId = rfxHeader.getRfxHeaderId();
        Long tenantId = rfxHeader.getTenantId();
        QuotationDetail quotationDetailParam = new QuotationDetail();
        quotationDetailParam.setSourceFrom("RFX");
        quotationDetailParam.setTenantId(tenantId);
        quotationDetailParam.setSourceHeaderId(rfxHeaderId);
        // All RFX quotation details of the header are deleted first, so each call rebuilds them
        // from itemList alone; lines missing from the list lose their details.
        quotationDetailRepository.delete(quotationDetailParam);
        List<QuotationDetail> quotationDetails = new ArrayList<>();
        for (RfxLineItem rfxLineItem : itemList) {
            // A line needs an item or a category to resolve a quotation template; lines with
            // neither, or with no template found, get no detail rows.
            if (rfxLineItem.getItemId() == null && rfxLineItem.getItemCategoryId() == null) {
                continue;
            }
            QuotationTemplate quotationTemplate = quotationDetailService.getQuotationTemplate(tenantId, rfxLineItem.getItemCategoryId(), rfxLineItem.getItemId(), BaseConstants.Flag.YES);
            if (quotationTemplate == null || quotationTemplate.getTemplateId() == null) {
                continue;
            }
            List<QuotationTplDtl> quotationTplDtls = quotationTplDtlRepository.selectEnabledByTemplateId(quotationTemplate.getTenantId(), quotationTemplate.getTemplateId());
            // A template with no enabled detail rows still yields one row flagged as the template
            // itself. Otherwise each enabled detail gives one row carrying its config code and
            // name, so three enabled details give three rows for that line.
            if (CollectionUtils.isEmpty(quotationTplDtls)) {
                QuotationDetail quotationDetail = new QuotationDetail(tenantId, rfxHeaderId, "RFX", rfxLineItem.getRfxLineItemId(), quotationTemplate.getTemplateId(), quotationTemplate.getTemplateDimension());
                quotationDetail.setQuotationTemplateFlag(BaseConstants.Flag.YES);
                quotationDetails.add(quotationDetail);
            } else {
                for (QuotationTplDtl quotationTplDtl : quotationTplDtls) {
                    QuotationDetail quotationDetail = new QuotationDetail(tenantId, rfxHeaderId, "RFX", rfxLineItem.getRfxLineItemId(), quotationTemplate.getTemplateId(), quotationTemplate.getTemplateDimension());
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
     * Replaces the supplier assignments of updated lines with category-matched ones, but only when
     * the template restricts matching.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void updateItemSupplierAssign(List<RfxLineItem> updateList, Long tenantId, Long sourceHeaderId) {
        // Returns without touching any assignments when matchRestrictFlag is true, that is, when
        // the template's flag is null or NO; existing assignments then stay as they are.
        if (matchRestrictFlag(sourceHeaderId)) {
            return;
        }
        List<RfxItemSupAssign> rfxItemSupAssigns = new ArrayList<>();
        //更新区分行-id，将行-供应商分配关系的删除再新建
        List<Long> rfxLineItemsIds = updateList.stream().map(RfxLineItem::getRfxLineItemId).collect(Collectors.toList());

        //删除原始关系数据
        rfxItemSupAssignRepository.deleteByRfxItemIds(tenantId, rfxLineItemsIds);
        //获取询价行对应的供应商
        RfxLineSupplier lineSupplier = new RfxLineSupplier(sourceHeaderId);
        lineSupplier.setTenantId(tenantId);
        // Assignments for all updated lines were deleted above, but only lines with a category get
        // new ones, so an updated line without a category ends with no assignments.
        for (RfxLineItem rfxLineItem : updateList) {
            if (rfxLineItem.getItemCategoryId() == null) {
                continue;
            }
            processRfxItemSupAssign(tenantId, sourceHeaderId, rfxItemSupAssigns, lineSupplier, rfxLineItem);
        }
        if (CollectionUtils.isNotEmpty(rfxItemSupAssigns)) {
            rfxItemSupAssignRepository.batchInsertSelective(rfxItemSupAssigns);
        }
    }

    /**
     * Reads the header, then its source template, and returns true when the template's
     * match-restrict flag is null or NO; updateItemSupplierAssign treats true as "category
     * matching not required" and skips its rebuild.
     */
    @Override
    public boolean matchRestrictFlag(Long sourceHeaderId) {
        RfxHeader rfxHeader = rfxHeaderRepository.selectByPrimaryKey(sourceHeaderId);
        SourceTemplate sourceTemplate = sourceTemplateRepository.selectByPrimaryKey(rfxHeader.getTemplateId());
        return null == sourceTemplate.getMatchRestrictFlag() || BaseConstants.Flag.NO.equals(sourceTemplate.getMatchRestrictFlag());
    }

    /**
     * Appends one assignment to the caller's list for each supplier that querySuppliers returns
     * for the line's category; nothing is saved here, because the caller batch-inserts the
     * accumulated list.
     */
    public void processRfxItemSupAssign(Long tenantId, Long sourceHeaderId, List<RfxItemSupAssign> rfxItemSupAssigns, RfxLineSupplier lineSupplier, RfxLineItem rfxLineItem) {
        List<RfxLineSupplier> rfxLineSuppliers = rfxLineSupplierRepository.querySuppliers(lineSupplier, rfxLineItem.getItemCategoryId());
        if (CollectionUtils.isNotEmpty(rfxLineSuppliers)) {
            rfxLineSuppliers.forEach(rfxLineSupplier -> {
                RfxItemSupAssign rfxItemSupAssign = new RfxItemSupAssign(tenantId, sourceHeaderId, rfxLineItem.getRfxLineItemId(), rfxLineSupplier.getRfxLineSupplierId());
                rfxItemSupAssigns.add(rfxItemSupAssign);
            });
        }
    }

    /**
     * Stamps each quotation detail with the line's id, the line's header id and the given tenant,
     * changing the list's elements in place.
     */
    private void setLineItemIdAndSourceHeaderId(RfxLineItem rfxLineItem, List<QuotationDetail> itemCatalogDetails, Long tenantId) {
        itemCatalogDetails.forEach(itemDetailDTO -> {
            itemDetailDTO.setRfxLineItemId(rfxLineItem.getRfxLineItemId());
            itemDetailDTO.setSourceHeaderId(rfxLineItem.getRfxHeaderId());
            itemDetailDTO.setTenantId(tenantId);
        });
    }

    /**
     * Creates supplier assignments for newly inserted lines, choosing between category matching
     * and all suppliers from the template flag.
     */
    @Override
    public void insertItemSupplierAssign(List<RfxLineItem> rfxLineItems) {

        if (CollectionUtils.isEmpty(rfxLineItems)) {
            return;
        }
        // Tenant and header are taken from the first line, so all lines must belong to the same
        // RFX header.
        Long tenantId = rfxLineItems.get(0).getTenantId();
        Long rfxHeaderId = rfxLineItems.get(0).getRfxHeaderId();
        RfxHeader rfxHeader = rfxHeaderRepository.selectByPrimaryKey(rfxHeaderId);
        SourceTemplate sourceTemplate = sourceTemplateRepository.selectByPrimaryKey(rfxHeader.getTemplateId());
        List<RfxLineSupplier> supplierList = null;
        RfxLineSupplier lineSupplier = new RfxLineSupplier(rfxHeaderId);
        lineSupplier.setTenantId(tenantId);
        List<RfxItemSupAssign> rfxItemSupAssigns = new ArrayList<>();
        // Only an explicit YES flag restricts assignments to category matches; null or any other
        // value falls to the else branch, the same way matchRestrictFlag treats null.
        if (BaseConstants.Flag.YES.equals(sourceTemplate.getMatchRestrictFlag())) {
            for (RfxLineItem rfxLineItem : rfxLineItems) {
                if (rfxLineItem.getItemCategoryId() == null) {
                    continue;
                }
                processRfxItemSupAssign(tenantId, rfxHeaderId, rfxItemSupAssigns, lineSupplier, rfxLineItem);
            }
        } else {
            // Without restriction, every line is paired with every supplier of the header, with or
            // without a category: two lines and three suppliers give six rows.
            supplierList = rfxLineSupplierRepository.select(lineSupplier);
            if (CollectionUtils.isNotEmpty(supplierList)) {
                for (RfxLineItem rfxLineItem : rfxLineItems) {
                    supplierList.forEach(rfxLineSupplier -> {
                        RfxItemSupAssign rfxItemSupAssign = new RfxItemSupAssign(tenantId, rfxHeaderId, rfxLineItem.getRfxLineItemId(), rfxLineSupplier.getRfxLineSupplierId());
                        rfxItemSupAssigns.add(rfxItemSupAssign);
                    });
                }
            }
        }
        if (CollectionUtils.isNotEmpty(rfxItemSupAssigns)) {
            rfxItemSupAssignRepository.batchInsertSelective(rfxItemSupAssigns);
        }
    }

    /**
     * Sends the lines back to purchase requisitions as execution updates through the remote
     * service.
     */
    @Override
    public void batchPurchaseExecutionInLine(List<RfxLineItem> rfxLineItems) {
        if (CollectionUtils.isEmpty(rfxLineItems)) {
            return;
        }
        //将数据回写给采购需求
        List<PrLineDTO> paramList = new ArrayList<>();
        // Only lines with a requisition number are converted and sent; when none qualify, no
        // remote call is made.
        rfxLineItems.stream().filter(rfxLineItem -> null != rfxLineItem.getPrNum()).forEach(rfxLineItem -> {
            paramList.add(CommonConvertor.beanConvert(PrLineDTO.class, rfxLineItem));
        });
        if (CollectionUtils.isNotEmpty(paramList)) {
            spucRemoteService.batchPurchaseExecutionInLine(0L, paramList);
        }
    }

    /**
     * Puts the requisition lines behind these RFX lines on hold in one transaction.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void batchHoldPrLines(RfxHeader rfxHeader, List<RfxLineItem> rfxLineItems) {
        // The header builds the change records from the lines. When the hold fails, Assert.isTrue
        // throws IllegalArgumentException carrying the result message, and rollbackFor = Exception
        // rolls back the transaction.
        List<PrChangeVO> prChangeVOS = rfxHeader.initPrChangeVOS(rfxLineItems);
        if (CollectionUtils.isNotEmpty(prChangeVOS)) {
            PrChangeResultVO prChangeResultVO = prManageDomainService.holdPr(prChangeVOS);
            Assert.isTrue(prChangeResultVO.isSuccess(), prChangeResultVO.getResultMsg());
        }
    }

    /**
     * Converts one imported DTO row into a line entity for the given header and tenant.
     */
    @Override
    public RfxLineItem preData(RfxLineItemDTO rfxLineItemDTO, Long rfxHeaderId, long tenantId) {
        // Starts from a field-by-field copy of the DTO, then resolves codes to ids; each lookup
        // below runs only when its code is present.
        RfxLineItem rfxLineItem = CommonConvertor.beanConvert(RfxLineItem.class, rfxLineItemDTO);
        if (rfxLineItemDTO.getDemandDateString() != null) {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            // parse with a ParsePosition returns null instead of throwing when the text does not
            // match yyyy-MM-dd, so an unparseable date leaves the demand date null.
            ParsePosition pos = new ParsePosition(0);
            Date strtodate = formatter.parse(rfxLineItemDTO.getDemandDateString(), pos);
            rfxLineItem.setDemandDate(strtodate);
        }
        rfxLineItem.setTenantId(tenantId);
        if (null != rfxLineItemDTO.getInvOrganizationCode()) {
            rfxLineItem.setInvOrganizationId(rfxLineItemRepository
                    .selectOrganization(rfxLineItemDTO.getInvOrganizationCode(), tenantId));
        }
        if (null != rfxLineItemDTO.getItemCode()) {
            // The item is looked up with the DTO's company id, and the first match fills the item
            // properties; with no match the copied values stay.
            List<ItemDTO> itemDTOS = rfxLineItemMapper.getPartnerItemDim(new ItemDTO(rfxLineItemDTO.getCompanyId(), tenantId, rfxLineItemDTO.getItemCode()));
            if (CollectionUtils.isNotEmpty(itemDTOS)) {
                ItemDTO itemDTO = itemDTOS.get(0);
                rfxLineItem.initImportProperties(itemDTO);
            }
        }
        if (null != rfxLineItemDTO.getFloatTypeMeaning()) {
            // Only the exact meaning "比例(%)" maps to "ratio"; any other non-null meaning becomes
            // "money".
            rfxLineItem.setFloatType("比例(%)".equals(rfxLineItemDTO.getFloatTypeMeaning()) ? "ratio" : "money");
        }
        // A category code is resolved only when the row has no item code.
        if (null != rfxLineItemDTO.getItemCategoryCode() && null == rfxLineItemDTO.getItemCode()) {
            rfxLineItem.setItemCategoryId(rfxLineItemRepository
                    .selectCategory(rfxLineItemDTO.getItemCategoryCode(), tenantId));
        }
        // With an item code and no category code, the first category linked to the item is used;
        // when the item has none, the category stays as copied.
        if (null != rfxLineItemDTO.getItemCode() && null == rfxLineItemDTO.getItemCategoryCode()) {
            List<Long> itemCategoryIdList = rfxLineItemRepository
                    .selectCategoryByItemCode(rfxLineItemDTO.getItemCode(), tenantId);
            if (CollectionUtils.isNotEmpty(itemCategoryIdList)) {
                rfxLineItem.setItemCategoryId(itemCategoryIdList.get(0));
            }
        }
        if (null != rfxLineItemDTO.getTaxCode()) {
            TaxDTO tax = rfxLineItemRepository.selectTaxDTO(rfxLineItemDTO.getTaxCode(), tenantId);
            if (tax != null) {
                rfxLineItem.setTaxId(tax.getTaxId());
                rfxLineItem.setTaxRate(tax.getTaxRate());
            }
        }
        // Model and specs from the DTO are applied only where the copy and the item properties
        // left them null, so values already set take precedence.
        if (null == rfxLineItem.getModel() && null != rfxLineItemDTO.getModel()) {
            rfxLineItem.setModel(rfxLineItemDTO.getModel());
        }
        if (null == rfxLineItem.getSpecs() && null != rfxLineItemDTO.getSpecs()) {
            rfxLineItem.setSpecs(rfxLineItemDTO.getSpecs());
        }
        rfxLineItem.setRfxHeaderId(rfxHeaderId);
        // The unit is resolved only for rows without an item code, and an unknown unit code is
        // stored as -1L rather than null.
        if (null != rfxLineItemDTO.getUomCode() && null == rfxLineItemDTO.getItemCode()) {
            Long uomId = rfxLineItemRepository.selectUom(rfxLineItem.getTenantId(), rfxLineItemDTO.getUomCode());
            rfxLineItem.setUomId(uomId == null ? -1L : uomId);
        }
        if (null != rfxLineItemDTO.getOuCode()) {
            rfxLineItem.setOuId(rfxLineItemRepository.selectUnit(rfxLineItemDTO.getOuCode(), tenantId));
        }
        return rfxLineItem;
    }


    /**
     * 回写询价行的物料同步标识、物料id及物料编码，并更新对应的价格库
     * @param rfxLineItemList
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void insertItemCodeBack(List<RfxLineItem> rfxLineItemList) {
        if (CollectionUtils.isEmpty(rfxLineItemList)) {
            return;
        }
        List<Long> rfxLineItemIdList = rfxLineItemList.stream().map(RfxLineItem::getRfxLineItemId).collect(Collectors.toList());
        // Only syncItemLibFlag, itemId and itemCode are written, so other fields on the passed
        // lines do not change the stored rows.
        rfxLineItemRepository.batchUpdateOptional(rfxLineItemList, "syncItemLibFlag", "itemId", "itemCode");
        // Price-library rows linked to these lines are read after the line update and written back
        // selectively; the tenant comes from the first line.
        List<PriceLibrary> priceLibraryList = priceLibraryRepository.selectPriceLibraryByRfxLine(rfxLineItemList.get(0).getTenantId(), rfxLineItemIdList);
        if (CollectionUtils.isNotEmpty(priceLibraryList)) {
            priceLibraryRepository.batchUpdateByPrimaryKeySelective(priceLibraryList);
        }

    }

    /**
     * 校验物料编码是否重复
     * @param rfxLineItemList
     */
    @Override
    public void validCodeRepeat(List<RfxLineItem> rfxLineItemList) {
        // Lines without an item code are ignored, and the rest must have distinct codes: codes A,
        // B, A give three lines but two distinct codes and throw error_item_code_repeat.
        // Reassigning the parameter changes only the local reference, not the caller's list.
        rfxLineItemList = rfxLineItemList.stream().filter(rfxLineItem -> {
                    return rfxLineItem.getItemCode() != null;
                }
        ).collect(Collectors.toList());
        Set<String> itemSet = rfxLineItemList.stream().map(RfxLineItem::getItemCode).collect(Collectors.toSet());
        if (rfxLineItemList.size() != itemSet.size()) {
            throw new CommonException("error_item_code_repeat");
        }
    }

    /**
     * Cancels the requisition lines behind the given RFX lines through the remote service.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void batchCancelLines(Long tenantId, List<RfxLineItem> rfxLineItems) {
        if (CollectionUtils.isEmpty(rfxLineItems)) {
            return;
        }
        List<PrLine> prLineList = new ArrayList<>();
        rfxLineItems.forEach(item -> {
            // Lines are selected by requisition number, but each cancel record is built from the
            // requisition header and line ids, with flags NO, YES and NO passed in constructor
            // order.
            if (item.getPrNum() != null) {
                prLineList.add(new PrLine(item.getPrHeaderId(), item.getPrLineId(), BaseConstants.Flag.NO, BaseConstants.Flag.YES, BaseConstants.Flag.NO));
            }
        });
        if (!CollectionUtils.isEmpty(prLineList)) {
            // The response body is read and discarded, so the outcome of the remote cancel is not
            // checked here.
            spucRemoteService.batchCancelLines(tenantId, prLineList).getBody();
        }
    }

    /**
     * 释放采购需求行
     * @param rfxHeader
     * @param rfxLineItems
     */
    @Override
    @Transactional
    public void batchReleasePrLines(RfxHeader rfxHeader,List<RfxLineItem> rfxLineItems) {
        if (CollectionUtils.isEmpty(rfxLineItems)) {
            return;
        }
        List<PrChangeVO> prChangeVOS =  new ArrayList<>();
        rfxLineItems.forEach(rfxLineItem -> {
            // Here lines are selected by requisition header id. Each release record carries
            // "SOURCE_RFX", the RFX header and line ids, the line number as text, the RFX number
            // and the current user's id from DetailsHelper.
            if(null != rfxLineItem.getPrHeaderId()){
                prChangeVOS.add(new PrChangeVO(rfxLineItem.getPrHeaderId(), rfxLineItem.getPrLineId(),
                        "SOURCE_RFX", rfxLineItem.getRfxHeaderId(),
                        rfxLineItem.getRfxLineItemId(),
                        String.valueOf(rfxLineItem.getRfxLineItemNum()) , rfxHeader.getRfxNum(), null, DetailsHelper.getUserDetails().getUserId()));
            }
        });
        if (CollectionUtils.isNotEmpty(prChangeVOS)) {
            PrChangeResultVO prChangeResultVO = prManageDomainService.releasePr(prChangeVOS);
            // A failed release throws through Assert.isTrue with the result message. The plain
            // @Transactional rolls back on such runtime exceptions by Spring's default.
            Assert.isTrue(prChangeResultVO.isSuccess(),prChangeResultVO.getResultMsg());
        }
    }

    /**
     * 处理更改的询价行对应的采购申请
     * @param rfxHeaderId
     * @param updateList
     */
    private void handlePrLineItems(Long rfxHeaderId, List<RfxLineItem> updateList) {
        // Stored rows are fetched with a comma-joined id list and keyed by id, so each incoming
        // line can be compared with its current quantity.
        String ids = updateList.stream().map(e -> e.getRfxLineItemId().toString()).collect(Collectors.joining(","));
        List<RfxLineItem> rfxLineItems = rfxLineItemRepository.selectByIds(ids);
        Map<Long, RfxLineItem> lineItemMap = rfxLineItems.stream().collect(Collectors.toMap(RfxLineItem::getRfxLineItemId, e -> e));
        List<RfxLineItem> changeQuantityLines = new ArrayList<>();
        for (RfxLineItem rfxLineItem : updateList) {
            RfxLineItem item = lineItemMap.get(rfxLineItem.getRfxLineItemId());
            // Lines without a requisition line, or with a null quantity on both sides, are
            // skipped.
            if(item.getPrLineId() == null || rfxLineItem.getRfxQuantity() == null && item.getRfxQuantity() == null){
                continue;
            }
            // A change is a null on exactly one side or a nonzero compareTo result: stored 100
            // with incoming 80 is a change, incoming null with stored 100 is a change, and 100
            // with 100 is not.
            if(rfxLineItem.getRfxQuantity() == null || item.getRfxQuantity() == null){
                 changeQuantityLines.add(rfxLineItem);
            }
            else if(rfxLineItem.getRfxQuantity().compareTo(item.getRfxQuantity()) !=0){
                changeQuantityLines.add(rfxLineItem);
            }
        }
        RfxHeader rfxHeader = rfxHeaderRepository.selectByPrimaryKey(rfxHeaderId);
        List<PrChangeVO> prChangeVOS = rfxHeader.initPrChangeVOS(changeQuantityLines);
        // changeQuantity is always called, with an empty list when the header returns null.
        prManageDomainService.changeQuantity(prChangeVOS == null ? new ArrayList<>() : prChangeVOS);
    }
}
