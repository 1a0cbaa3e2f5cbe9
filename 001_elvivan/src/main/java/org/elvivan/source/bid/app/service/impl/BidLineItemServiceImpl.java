/*
 * Manages bid line items and the sections that group them under a bid header. Reads go straight to
 * the repository, and a packed ("PACK") listing is shaped into a sorted tree. Writes run in
 * transactions and pair each line change with the domain service's supplier-assignment inserts or
 * deletes, and with deletion of quotation detail rows tagged "BID". A section is a line with
 * sectionFlag YES, and its child lines point to it through parentSectionId. So deleting or
 * re-scoping a section also removes its children, and moving lines renumbers both the source and
 * target sections.
 */
package org.elvivan.source.bid.app.service.impl;

import io.choerodon.core.domain.Page;
import io.choerodon.core.exception.CommonException;
import io.choerodon.core.oauth.DetailsHelper;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.LongAdder;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.hzero.core.base.BaseConstants;
import org.hzero.mybatis.domian.Condition;
import org.hzero.mybatis.util.Sqls;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;
import org.elvivan.source.bid.api.dto.BidLineItemDTO;
import org.elvivan.source.bid.api.dto.ChangeItemsDTO;
import org.elvivan.source.bid.app.service.BidLineItemService;
import org.elvivan.source.bid.domain.entity.BidHeader;
import org.elvivan.source.bid.domain.entity.BidItemSupAssign;
import org.elvivan.source.bid.domain.entity.BidLineItem;
import org.elvivan.source.bid.domain.entity.BidLineSupplier;
import org.elvivan.source.bid.domain.repository.BidHeaderRepository;
import org.elvivan.source.bid.domain.repository.BidItemSupAssignRepository;
import org.elvivan.source.bid.domain.repository.BidLineItemRepository;
import org.elvivan.source.bid.domain.repository.BidLineSupplierRepository;
import org.elvivan.source.bid.domain.service.IBidHeaderDomainService;
import org.elvivan.source.bid.domain.service.IBidLineItemDomainService;
import org.elvivan.source.rfx.domain.entity.QuotationDetail;
import org.elvivan.source.rfx.domain.repository.QuotationDetailRepository;
import org.elvivan.source.share.api.dto.EvaluateSectionDTO;
import org.elvivan.source.share.api.dto.SourceProjectDTO;
import org.elvivan.source.share.domain.entity.ProjectLineItem;
import org.elvivan.source.share.domain.entity.SourceTemplate;
import org.elvivan.source.share.domain.repository.ProjectLineItemRepository;
import org.elvivan.source.share.domain.repository.SourceTemplateRepository;

/**
 * Spring service. Three collaborators come in through the constructor and the rest are
 * field-injected, so all of them are set before any method runs.
 */
@Service
public class BidLineItemServiceImpl implements BidLineItemService {

    private final BidHeaderRepository bidHeaderRepository;
    private final BidLineItemRepository bidLineItemRepository;
    private final IBidLineItemDomainService iBidLineItemDomainService;

    @Autowired
    private QuotationDetailRepository quotationDetailRepository;
    @Autowired
    private SourceTemplateRepository sourceTemplateRepository;
    @Autowired
    private BidLineSupplierRepository bidLineSupplierRepository;
    @Autowired
    private BidItemSupAssignRepository bidItemSupAssignRepository;
    @Autowired
    private ProjectLineItemRepository projectLineItemRepository;
    @Autowired
    private IBidHeaderDomainService bidHeaderDomainService;

    @Autowired
    public BidLineItemServiceImpl(BidHeaderRepository bidHeaderRepository,
                                  BidLineItemRepository bidLineItemRepository,
                                  IBidLineItemDomainService iBidLineItemDomainService) {
        this.bidHeaderRepository = bidHeaderRepository;
        this.bidLineItemRepository = bidLineItemRepository;
        this.iBidLineItemDomainService = iBidLineItemDomainService;
    }

    /**
     * The path organizationId overwrites any tenant on the filter, so a caller cannot list another
     * tenant's lines by putting a tenant id in the body.
     */
    @Override
    public Page<BidLineItemDTO> listBidLineItem(PageRequest pageRequest, BidLineItem bidLineItem, Long organizationId) {
        bidLineItem.setTenantId(organizationId);
        return bidLineItemRepository.listBidLineItem(pageRequest, bidLineItem);
    }

    /**
     * The request's own subjectMatterRule wins when it is set, and the header's rule is used only
     * when it is null. For example, a null request rule on a "PACK" header gives the tree branch,
     * while a request rule of "NONE" on that same header gives the flat list.
     */
    @Override
    public List<BidLineItemDTO> listBidLineItem(BidLineItem bidLineItem) {
        // 校验和获取头数据，标包头标行展示
        BidHeader bidHeader = bidHeaderRepository.selectByPrimaryKey(bidLineItem.getBidHeaderId());
        // Assert.notNull throws IllegalArgumentException with this message key when the header id
        // matches no row.
        Assert.notNull(bidHeader, "bid_header.not.presence");
        if ((bidLineItem.getSubjectMatterRule() != null && "PACK".equals(bidLineItem.getSubjectMatterRule()))
                || (bidLineItem.getSubjectMatterRule() == null && "PACK".equals(bidHeader.getSubjectMatterRule()))){
            // The chosen rule is written back into the filter that goes to the repository, so the
            // query sees the resolved value rather than the null it may have arrived with.
            bidLineItem.setSubjectMatterRule("PACK");
            // The flat query result is nested with BidLineItemDTO.buildTree and then ordered by
            // sortByNum before it is returned.
            List<BidLineItemDTO> bidLineItems = BidLineItemDTO.buildTree(bidLineItemRepository.listBidLineItem(bidLineItem));
            if (CollectionUtils.isEmpty(bidLineItems)) {
                return Collections.emptyList();
            }
            BidLineItemDTO.sortByNum(bidLineItems);
            return bidLineItems;
        } else {
            // Every case other than an effective "PACK" rule is forced to "NONE" and returned as
            // the repository's flat list, unsorted.
            bidLineItem.setSubjectMatterRule("NONE");
            return bidLineItemRepository.listBidLineItem(bidLineItem);
        }
    }

    /**
     * rollbackFor Exception makes checked exceptions from the domain service roll back the saves
     * as well. Supplier assignments are created only for the lines the domain service returns, not
     * for the raw input.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public List<BidLineItem> insertOrUpdateBidLineItem(Long organizationId, Long bidHeaderId, List<BidLineItem> bidLineItems) {
        if (CollectionUtils.isEmpty(bidLineItems)) {
            throw new CommonException("error.bid_items_not_exist");
        }
        List<BidLineItem> lineItems = iBidLineItemDomainService.insertOrUpdateBidLineItem(organizationId, bidHeaderId, bidLineItems);
        if (CollectionUtils.isNotEmpty(lineItems)) {
            // 调用开标前新增行供应商分配接口，给新增行设置默认的不开标供应商
            iBidLineItemDomainService.insertItemSupplierAssign(lineItems);
        }
        return lineItems;
    }

    /**
     * An empty or null input is a silent no-op. Otherwise the inputs plus the children of any
     * input sections are deleted together. Then their purchase requisition lines are released,
     * their supplier assignments removed and their "BID" quotation details deleted. Under a
     * match-restricting template, bid line suppliers left with no assignment are dropped as well.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void deleteBidLineItem(List<BidLineItem> bidLineItems) {
        if (CollectionUtils.isEmpty(bidLineItems)) {
            return;
        }
        List<QuotationDetail> batchDeleteQuotationDetails = new ArrayList<>();
        // 如果删的是区段需要把该区段下面的行一并删除
        List<BidLineItem> relLineItems = new ArrayList<>();
        bidLineItems.forEach(bidLineItem -> {
            // Only rows flagged as sections pull in children, matched by the same header, the same
            // tenant and parentSectionId equal to the section's id.
            if (BaseConstants.Flag.YES.equals(bidLineItem.getSectionFlag())) {
                List<BidLineItem> lineItems = bidLineItemRepository.selectByCondition(Condition.builder(BidLineItem.class).
                        andWhere(
                                Sqls.custom()
                                        .andEqualTo("bidHeaderId", bidLineItem.getBidHeaderId())
                                        .andEqualTo("tenantId", bidLineItem.getTenantId())
                                        .andEqualTo("parentSectionId", bidLineItem.getBidLineItemId())
                        )
                        .build());
                relLineItems.addAll(lineItems);
            }
        });
        // Children are added ahead of the inputs, so the first element may be a child. The header
        // is read from it on the assumption that every line belongs to one header.
        relLineItems.addAll(bidLineItems);
        BidHeader bidHeader = bidHeaderRepository.selectByPrimaryKey(relLineItems.get(0).getBidHeaderId());

        bidLineItemRepository.batchDeleteByPrimaryKey(relLineItems);

        // 批量释放采购申请行
        bidHeaderDomainService.batchReleasePrLines(bidHeader, relLineItems);

        // 调用开标前新增行供应商分配接口，批量删除行供应商分配表
        iBidLineItemDomainService.deleteItemSupplierAssign(relLineItems);
        // A missing header stops the method here, before the template lookup, and the runtime
        // exception rolls back the deletes already issued.
        Assert.notNull(bidHeader, "error.data_not_exists");

        // 获取招标模板，再删除供应商的时候判断该供应商是否还存在分配行
        SourceTemplate sourceTemplate = sourceTemplateRepository.selectByPrimaryKey(bidHeader.getTemplateId());
        // The supplier cleanup runs only when the template's matchRestrictFlag is YES. A null flag
        // skips it.
        if (null != sourceTemplate.getMatchRestrictFlag() &&
                BaseConstants.Flag.YES.equals(sourceTemplate.getMatchRestrictFlag())) {
            // 调用开标前供应商删除接口，根据供应商分配表的数量判断是否删除不开标供应商
            BidLineSupplier record = new BidLineSupplier(bidHeader.getTenantId(), bidHeader.getBidHeaderId());
            List<BidLineSupplier> bidLineSuppliers = bidLineSupplierRepository.select(record);
            List<BidLineSupplier> deleteBidLineSuppliers = new ArrayList<>();

            bidLineSuppliers.forEach(bidLineSupplier -> {
                // Counts the assignment rows still left for this supplier on this header and
                // tenant after the line deletions above. For example, a supplier with 2 remaining
                // assignments is kept, and one with 0 is queued for deletion.
                BidItemSupAssign bidItemSupAssign = new BidItemSupAssign(
                        bidLineSupplier.getBidLineSupplierId(),
                        bidHeader.getBidHeaderId(),
                        bidHeader.getTenantId());
                int count = bidItemSupAssignRepository.selectCount(bidItemSupAssign);
                if (count < 1) {
                    deleteBidLineSuppliers.add(bidLineSupplier);
                }
            });
            bidLineSupplierRepository.batchDeleteByPrimaryKey(deleteBidLineSuppliers);
        }

        // 该行新增的时候有生成隐藏相关信息。行删除的时候把相关信息删除
        relLineItems.forEach(bidLineItem -> {
            // Builds one quotation detail key per deleted line, sections and children included,
            // tagged "BID" so that only bid-sourced details match.
            QuotationDetail quotationDetail = new QuotationDetail(bidLineItem.getTenantId(), bidLineItem.getBidLineItemId(), bidLineItem.getBidHeaderId());
            quotationDetail.setSourceFrom("BID");
            batchDeleteQuotationDetails.add(quotationDetail);
        });
        iBidLineItemDomainService.deleteItemSupplierAssign(relLineItems);
        if (CollectionUtils.isNotEmpty(batchDeleteQuotationDetails)) {
            quotationDetailRepository.batchDelete(batchDeleteQuotationDetails);
        }
    }

    @Override
    public List<EvaluateSectionDTO> selectSectionsByBidHeaderIdAndTenantId(Long tenantId, Long sourceHeaderId, Long sectionId) {
        return bidLineItemRepository.selectSectionsByBidHeaderIdAndTenantId(tenantId, sourceHeaderId, sectionId);
    }

    /**
     * The path tenant and header override the body's values. Without an id, the row is inserted as
     * a new section after a check that its number is unique within the header. With an id, the
     * named columns are updated, children are deleted if the organization changed, surviving
     * children are re-synced, and uniqueness is checked again after the write.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public BidLineItem saveOrUpdateSection(Long tenantId, Long bidHeaderId, BidLineItem bidLineItem) {
        bidLineItem.setTenantId(tenantId);
        bidLineItem.setBidHeaderId(bidHeaderId);

        Assert.notNull(bidHeaderId, "error.data_not_exists");

        if (bidLineItem.getBidLineItemId() == null) {
            // 校验区段编码不能重复
            if (bidLineItem.getSectionNum() != null) {
                // Any existing row in the header with the same sectionNum rejects the insert. A
                // null sectionNum skips the check.
                List<BidLineItem> bidLineItems = bidLineItemRepository.selectByCondition(Condition.builder(BidLineItem.class).
                        andWhere(
                                Sqls.custom()
                                        .andEqualTo("sectionNum", bidLineItem.getSectionNum())
                                        .andEqualTo("bidHeaderId", bidLineItem.getBidHeaderId())
                        ).build());
                if (CollectionUtils.isNotEmpty(bidLineItems)) {
                    throw new CommonException("error.section_num_repeat");
                }
            }
            // The new section gets the repository's last max line number plus one. For example, a
            // max of 3 gives line number 4.
            bidLineItem.setBidLineItemNum(bidLineItemRepository.selectLastMaxLineNum(bidHeaderId, tenantId, BaseConstants.Flag.NO) + 1L);
            bidLineItem.setSectionFlag(BaseConstants.Flag.YES);
            bidLineItemRepository.insertSelective(bidLineItem);
            // 生成默认的不开标供应商
            List<BidLineItem> lineItems = new ArrayList<>();
            lineItems.add(bidLineItem);
            // The new section gets its default not-opened supplier assignment through the same
            // domain call used for ordinary new lines.
            iBidLineItemDomainService.insertItemSupplierAssign(lineItems);
        } else {
            // 业务实体或库存组织变更时，删除区段的子行
            if (bidLineItem.getSectionNum() != null) {
                List<BidLineItem> bidLineItemList = bidLineItemRepository.selectByCondition(Condition.builder(BidLineItem.class).
                        andWhere(
                                Sqls.custom()
                                        .andEqualTo("bidLineItemId", bidLineItem.getBidLineItemId())
                        ).build());
                // The lookup is by primary key, so get(0) reads the stored copy of this section
                // for comparison with the incoming values.
                Assert.notNull(bidLineItemList, "error.data_not_exists");
                // Objects.equals treats two nulls as equal, so only a real change in ouId or
                // invOrganizationId triggers child deletion. For example, a stored ouId of 10 and
                // an incoming 11 delete every child line and its supplier assignments.
                if (!Objects.equals(bidLineItem.getOuId(), bidLineItemList.get(0).getOuId())
                        || !Objects.equals(bidLineItem.getInvOrganizationId(), bidLineItemList.get(0).getInvOrganizationId())) {
                    Long bidLineItemId = bidLineItem.getBidLineItemId();
                    // 删除该区段下的子行
                    List<BidLineItem> bidLineItems = getBidLineItemsBySectionId(tenantId, bidHeaderId, bidLineItemId);
                    // 判断下子行不为空再做删除
                    if (CollectionUtils.isNotEmpty(bidLineItems)) {
                        bidLineItemRepository.batchDelete(bidLineItems);
                        iBidLineItemDomainService.deleteItemSupplierAssign(bidLineItems);
                    }
                }
            }

            // Only these six columns are written, and other fields on the incoming entity are left
            // as stored.
            bidLineItemRepository.updateOptional(
                bidLineItem,
                "sectionNum",
                "sectionName",
                "parentSectionNum",
                "demandDate",
                "ouId",
                "invOrganizationId");

            // 批量修改区段下子行
            List<BidLineItem> lineItems = getBidLineItemsBySectionId(tenantId, bidHeaderId, bidLineItem.getBidLineItemId());
            if (CollectionUtils.isNotEmpty(lineItems)) {
                bidLineItemRepository.batchUpdateItemsBySection(bidLineItem);
            }
            // 校验区段编码不能重复
            if (bidLineItem.getSectionNum() != null) {
                List<BidLineItem> bidLineItems = bidLineItemRepository.selectByCondition(Condition.builder(BidLineItem.class).
                        andWhere(
                                Sqls.custom()
                                        .andEqualTo("sectionNum", bidLineItem.getSectionNum())
                                        .andEqualTo("bidHeaderId", bidLineItem.getBidHeaderId())
                        ).build());
                // The updated section itself now matches its own number, so a conflict shows as
                // more than one row, and the exception rolls back the update.
                if (bidLineItems.size() > 1) {
                    throw new CommonException("error.section_num_repeat");
                }
            }
        }
        return bidLineItem;
    }

    /**
     * Returns the direct children of a section within one header and tenant, ordered by line
     * number.
     */
    private List<BidLineItem> getBidLineItemsBySectionId(Long tenantId, Long bidHeaderId, Long sectionId) {
        return bidLineItemRepository.selectByCondition(Condition.builder(BidLineItem.class).
                andWhere(
                        Sqls.custom()
                                .andEqualTo("bidHeaderId", bidHeaderId)
                                .andEqualTo("tenantId", tenantId)
                                .andEqualTo("parentSectionId", sectionId)
                ).orderBy("bidLineItemNum").build());
    }

    @Override
    public BidLineItemDTO selectOneSection(Long organizationId, Long bidHeaderId, Long sectionId) {
        // A BidLineItem built from organization, header and section ids is the lookup key for the
        // single section.
        return bidLineItemRepository.selectOneSection(new BidLineItem(organizationId, bidHeaderId, sectionId));
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void deleteSectionById(Long tenantId, Long bidHeaderId, Long sectionId) {
        // A wrong tenant or header raises the same "not exists" message as a missing row, so a
        // caller cannot tell the two apart.
        BidLineItem bidLineItem = bidLineItemRepository.selectByPrimaryKey(sectionId);
        Assert.notNull(bidLineItem, "error.data_not_exists");
        Assert.isTrue(Objects.equals(tenantId, bidLineItem.getTenantId())
                && Objects.equals(bidHeaderId, bidLineItem.getBidHeaderId()), "error.data_not_exists");

        bidLineItemRepository.deleteByPrimaryKey(sectionId);
        List<QuotationDetail> batchDeleteQuotationDetails = new ArrayList<>();
        // 删除该区段下的子行
        List<BidLineItem> bidLineItems = getBidLineItemsBySectionId(tenantId, bidHeaderId, sectionId);
        // 区段本身的供应商分配及报价明细一并删除
        bidLineItems.add(bidLineItem);
        if (CollectionUtils.isNotEmpty(bidLineItems)) {
            bidLineItemRepository.batchDelete(bidLineItems);
            iBidLineItemDomainService.deleteItemSupplierAssign(bidLineItems);
            bidLineItems.forEach(deleteBidLineItem -> {
                QuotationDetail quotationDetail = new QuotationDetail(deleteBidLineItem.getTenantId(), deleteBidLineItem.getBidLineItemId(), deleteBidLineItem.getBidHeaderId());
                quotationDetail.setSourceFrom("BID");
                batchDeleteQuotationDetails.add(quotationDetail);
            });
            if (CollectionUtils.isNotEmpty(batchDeleteQuotationDetails)) {
                quotationDetailRepository.batchDelete(batchDeleteQuotationDetails);
            }
        }
    }

    /**
     * Moves the given lines into the target section changeItemsDTO.getSectionId(). An empty list
     * returns the DTO unchanged. The source section is taken from the first moved line, so all
     * moved lines are expected to share one parent.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public ChangeItemsDTO changeItems(Long tenantId, Long bidHeaderId, ChangeItemsDTO changeItemsDTO) {
        List<BidLineItem> sourceBidLineItems = changeItemsDTO.getBidLineItems();
        if (CollectionUtils.isEmpty(sourceBidLineItems)) {
            return changeItemsDTO;
        }
        List<BidLineItem> totalBidItems = new ArrayList<>();
        // 源区段内的未移动的行
        List<Long> bidItemIds = sourceBidLineItems.stream().map(BidLineItem::getBidLineItemId).collect(Collectors.toList());
        // Reads the lines of the source section, keyed by the moved ids, and renumbers them 1 to n
        // in returned order, so three rows get 1, 2 and 3.
        List<BidLineItem> bidLineItemList = selectBidLineItemsByIdsAndSectionId(tenantId, bidHeaderId, sourceBidLineItems.get(0).getParentSectionId(), bidItemIds);
        if (CollectionUtils.isNotEmpty(bidLineItemList)) {
            // LongAdder serves as a mutable counter inside the lambda, because a plain local
            // captured there would have to be effectively final.
            LongAdder adder = new LongAdder();
            bidLineItemList.forEach(bidLineItem -> {
                adder.increment();
                bidLineItem.setBidLineItemNum(adder.longValue());
            });
            adder.reset();
        }
        totalBidItems.addAll(bidLineItemList);
        // 获取目标区段的已有子行的最大行号
        Long lastMaxChildLineNum = bidLineItemRepository.selectLastMaxChildLineNum(bidHeaderId, changeItemsDTO.getSectionId());
        LongAdder longAdder = new LongAdder();
        // The counter starts at the target's current max child number, for example 5, and
        // setBidLineItemPara receives it together with the DTO for each moved line.
        longAdder.add(lastMaxChildLineNum);
        // 移动区段的行
        sourceBidLineItems.forEach(bidLineItem -> bidLineItem.setBidLineItemPara(changeItemsDTO, longAdder));

        longAdder.reset();
        totalBidItems.addAll(sourceBidLineItems);
        // One batch writes only the four numbering and parent columns, for both the renumbered
        // source lines and the moved lines.
        bidLineItemRepository.batchUpdateOptional(totalBidItems,
                "bidLineItemNum",
                "sectionFlag",
                "parentSectionNum",
                "parentSectionId");

        return changeItemsDTO;
    }

    @Override
    public List<BidLineItem> selectBidLineItemsByIdsAndSectionId(Long tenantId, Long bidHeaderId, Long parentSectionId, List<Long> bidItemIds) {
        return bidLineItemRepository.selectBidLineItemsByIdsAndSectionId(tenantId, bidHeaderId, parentSectionId, bidItemIds);
    }

    /**
     * A null DTO or project id returns an empty list and writes nothing. Each project line becomes
     * a new bid line, numbered 1, 2 and so on in the order the repository returns them. It is
     * stamped as executed by the current user at the current time with status "FINISHED", and its
     * execution bill fields are taken from the header before initFromProject fills in the rest.
     */
    @Override
    public List<BidLineItem> createLineItemFromProject(Long organizationId, BidHeader bidHeader, SourceProjectDTO sourceProjectDTO) {
        if(sourceProjectDTO == null || sourceProjectDTO.getSourceProjectId() == null){
            return Collections.emptyList();
        }

        List<ProjectLineItem> projectLineItems = projectLineItemRepository.select(new ProjectLineItem().setSourceProjectId(sourceProjectDTO.getSourceProjectId()));
        List<BidLineItem> bidLineItems = new ArrayList<>();

        LongAdder longAdder = new LongAdder();
        longAdder.add(0L);
        projectLineItems.forEach(item -> {
            longAdder.increment();
            BidLineItem bidLineItem = new BidLineItem();
            bidLineItem.setBidHeaderId(bidHeader.getBidHeaderId());
            bidLineItem.setBidLineItemNum(longAdder.longValue());
            // DetailsHelper supplies the logged-in user's details, so this call needs an
            // authenticated request context.
            bidLineItem.setExecutedBy(DetailsHelper.getUserDetails().getUserId());
            bidLineItem.setExecutedDate(new Date());
            bidLineItem.setExecutionStatusCode("FINISHED");
            bidLineItem.setExecutionBillId(bidHeader.getBidHeaderId());
            bidLineItem.setExecutionBillNum("SOURCE");
            bidLineItem.setExecutionBillData(bidHeader.getBidNum());
            bidLineItem.initFromProject(organizationId, item);
            bidLineItems.add(bidLineItem);
        });
        // 新建标包头的话需要补数据
        if("PACK".equals(bidHeader.getSubjectMatterRule())){
            BidLineItem bidSectionLine = new BidLineItem();
            bidSectionLine.setBidHeaderId(bidHeader.getBidHeaderId());
            bidSectionLine.setSectionNum("01");
            bidSectionLine.setSectionName("标段1");
            bidSectionLine.setBidLineItemNum(1L);
            bidSectionLine.setTenantId(organizationId);
            bidSectionLine.setSectionFlag(1);
            bidLineItemRepository.insertSelective(bidSectionLine);
            bidLineItems.forEach(bidLineItem -> {
                bidLineItem.setParentSectionId(bidSectionLine.getBidLineItemId());
                // parentSectionNum is set from the section's line number (1), not from its
                // sectionNum string "01".
                bidLineItem.setParentSectionNum(bidSectionLine.getBidLineItemNum());
            });
        }
        // The batch insert is skipped for a project without lines, and the list returned is the
        // same one that was inserted.
        if(CollectionUtils.isNotEmpty(bidLineItems)){
            bidLineItemRepository.batchInsertSelective(bidLineItems);
        }
        return bidLineItems;
    }
}
