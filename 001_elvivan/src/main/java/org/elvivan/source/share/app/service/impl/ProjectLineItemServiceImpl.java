/*
 * Manages the line items of a source project and keeps any linked purchase requisitions in step
 * through PrManageDomainService. Lines are created from requisition lines, saved in batches,
 * deleted and listed. batchInsertAndUpdate is the central save path: requisition-linked lines only
 * have their required quantity synced, while the other lines are checked, numbered after the
 * current highest line number and split into inserts and updates. getPrChangeVOS builds the change
 * records used for releasing requisitions on delete, holding them on execution and changing their
 * quantities on save. Every write method runs in one transaction that rolls back on any exception,
 * so a failed assertion after a write undoes that write.
 */
package org.elvivan.source.share.app.service.impl;

import io.choerodon.core.domain.Page;
import io.choerodon.core.oauth.DetailsHelper;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.LongAdder;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;
import org.springframework.util.ObjectUtils;
import org.elvivan.boot.pr.app.service.PrManageDomainService;
import org.elvivan.boot.pr.domain.vo.PrChangeResultVO;
import org.elvivan.boot.pr.domain.vo.PrChangeVO;
import org.elvivan.source.rfx.domain.service.IRfxLineItemDomainService;
import org.elvivan.source.share.api.dto.ProjectLineItemDTO;
import org.elvivan.source.share.app.service.ProjectLineItemService;
import org.elvivan.source.share.domain.entity.ProjectLineItem;
import org.elvivan.source.share.domain.entity.SourceProject;
import org.elvivan.source.share.domain.repository.ProjectLineItemRepository;
import org.elvivan.source.share.domain.repository.SourceProjectRepository;
import org.elvivan.source.share.domain.vo.PrLineVO;
import org.elvivan.source.share.infra.feign.SpucRemoteService;

@Service
public class ProjectLineItemServiceImpl implements ProjectLineItemService {

    @Autowired
    private ProjectLineItemRepository projectLineItemRepository;

    @Autowired
    private SpucRemoteService spucRemoteService;

    @Autowired
    private SourceProjectRepository sourceProjectRepository;

    @Autowired
    private IRfxLineItemDomainService rfxLineItemDomainService;

    @Autowired
    private PrManageDomainService prManageDomainService;

    @Override
    @Transactional(rollbackFor = Exception.class)
    public List<ProjectLineItem> createLineFromPurchase(SourceProject sourceProject, Long organizationId,
                                                        List<PrLineVO> prLineVOS) {
        // Numbering does not look at lines already stored: it starts at 1 on every call and
        // follows the input order, so three requisition lines get numbers 1, 2 and 3. The add(0L)
        // leaves the counter at zero.
        LongAdder longAdder = new LongAdder();
        longAdder.add(0L);
        List<ProjectLineItem> projectLineItems = new ArrayList<>();
        prLineVOS.forEach(prLineVO -> {
            longAdder.increment();
            ProjectLineItem projectLineItem = new ProjectLineItem();
            projectLineItem.setSourceProjectId(sourceProject.getSourceProjectId());
            projectLineItem.setProjectLineItemNum(longAdder.longValue());
            projectLineItem.setTenantId(organizationId);
            projectLineItem.initFromPurchase(prLineVO);
            projectLineItems.add(projectLineItem);
        });
        // All lines are built first and then written in one batch call, so the whole list is
        // inserted or the transaction rolls back.
        projectLineItemRepository.batchInsertSelective(projectLineItems);
        return projectLineItems;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void batchInsertAndUpdateItemsForFullSave(SourceProject sourceProject,
                                                     List<ProjectLineItem> projectLineItems) {
        this.batchInsertAndUpdate(sourceProject, projectLineItems);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public List<ProjectLineItem> batchInsertAndUpdate(SourceProject sourceProject,
                                                      List<ProjectLineItem> projectLineItems) {
        // 1. 判空
        if (CollectionUtils.isEmpty(projectLineItems)) {
            // Returns null or empty input unchanged, without reading the project.
            return projectLineItems;
        }

        // 2. 获取需要要处理的行
        List<ProjectLineItem> retProjectLineItems =
                projectLineItems.stream().filter(lineItem -> null == lineItem.getPrHeaderId()).collect(Collectors.toList());

        // 需求号的数量更改
        handlePrLineItems(projectLineItems, sourceProject);

        // Only lines without a requisition header get the full insert or update. handlePrLineItems
        // has already run on the whole list before this check, so quantity changes on requisition
        // lines are saved even when no other lines are left.
        if (CollectionUtils.isEmpty(retProjectLineItems)) {
            return retProjectLineItems;
        }

        // 3. 分拣新增和更新的行
        List<ProjectLineItem> projectLineItemAdd = new ArrayList<>();
        List<ProjectLineItem> projectLineItemUpdate = new ArrayList<>();

        LongAdder longAdder = new LongAdder();
        // Numbering continues from the stored maximum. If the highest number is 5, two new lines
        // become 6 and 7, in list order.
        longAdder.add(this.projectLineItemRepository.selectMaxLineNum(sourceProject.getSourceProjectId(),
                sourceProject.getTenantId()));
        for (ProjectLineItem projectLineItem : retProjectLineItems) {
            // Runs on both new and updated lines before any write. If it throws, the quantity
            // changes made by handlePrLineItems are rolled back as well.
            projectLineItem.checkInvalid();
            if (Objects.isNull(projectLineItem.getProjectLineItemId())) {
                longAdder.increment();
                projectLineItem.setProjectLineItemNum(longAdder.longValue());
                projectLineItem.setTenantId(sourceProject.getTenantId());
                projectLineItem.setSourceProjectId(sourceProject.getSourceProjectId());
                projectLineItemAdd.add(projectLineItem);
            } else {
                projectLineItemUpdate.add(projectLineItem);
            }
        }

        // 4. 处理新增和更新的行的行
        if (CollectionUtils.isNotEmpty(projectLineItemAdd)) {
            // The list is replaced by whatever the batch insert returns, and that is what this
            // method hands back.
            projectLineItemAdd = this.projectLineItemRepository.batchInsertSelective(projectLineItemAdd);
        }

        if (CollectionUtils.isNotEmpty(projectLineItemUpdate)) {
            // Only the listed columns are written. All other columns of existing lines keep their
            // stored values.
            this.projectLineItemRepository.batchUpdateOptional(projectLineItemUpdate, "ouId",
                    "invOrganizationId", "itemId",
                    "itemCode", "itemName",
                    "itemCategoryId", "itemRemark",
                    "uomId", "costPrice",
                    "requiredQuantity", "totalPrice",
                    "requestUserId", "itemAttachmentUuid");
        }
        // Only the newly inserted lines are returned. Updated lines and requisition-linked lines
        // are left out.
        return projectLineItemAdd;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public List<ProjectLineItem> batchCreateOrUpdate(Long organizationId, Long projectSourceId,
                                                     List<ProjectLineItem> projectLineItemList) {
        SourceProject sourceProject = this.sourceProjectRepository.selectByPrimaryKey(projectSourceId);
        // A missing project fails with IllegalArgumentException before anything is written. The
        // caller gets back its own list, not the inserted subset.
        Assert.notNull(sourceProject, "error.data_not_exists");
        batchInsertAndUpdate(sourceProject, projectLineItemList);
        return projectLineItemList;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void batchDeleteProjectItems(List<ProjectLineItem> projectLineItems) {
        // The project is taken from the first item only. Empty input, or a first item without a
        // project id, returns without doing anything.
        if (CollectionUtils.isEmpty(projectLineItems) || null == projectLineItems.get(0).getSourceProjectId()) {
            return;
        }
        SourceProject sourceProject =
                this.sourceProjectRepository.selectByPrimaryKey(projectLineItems.get(0).getSourceProjectId());

        if (ObjectUtils.isEmpty(sourceProject)) {
            return;
        }

        // If any item has no primary key, the whole batch is skipped silently and nothing is
        // deleted.
        if (projectLineItems.size() != projectLineItems.stream()
                .filter(projectLineItem -> null != projectLineItem.getProjectLineItemId())
                .count()) {
            return;
        }
        // When no rows were deleted, the requisitions are not released.
        if (this.projectLineItemRepository.batchDeleteByPrimaryKey(projectLineItems) < 1) {
            return;
        }
        //删除需求中对应行
        List<PrChangeVO> prChangeVOS = this.getPrChangeVOS(projectLineItems, sourceProject);
        // Only lines that carry a requisition header produce change records, so a batch with no
        // such lines ends here.
        if (CollectionUtils.isEmpty(prChangeVOS)) {
            return;
        }
        PrChangeResultVO prChangeResultVO = this.prManageDomainService.releasePr(prChangeVOS);
        // A failed release throws IllegalArgumentException with the service's message, which rolls
        // back the deletion.
        Assert.isTrue(prChangeResultVO.isSuccess(), prChangeResultVO.getResultMsg());
    }

    @Override
    public List<PrChangeVO> getPrChangeVOS(List<ProjectLineItem> projectLineItems, SourceProject sourceProject) {
        // Returns null, not an empty list, for empty input. Callers test the result with
        // CollectionUtils.isEmpty or replace null with an empty list.
        if (CollectionUtils.isEmpty(projectLineItems)) {
            return null;
        }
        List<PrChangeVO> prChangeVOS = new ArrayList<>();
        projectLineItems.forEach(projectLineItem -> {
            if (null != projectLineItem.getPrHeaderId()) {
                // The line number is passed as a string, and the current user id is read from
                // DetailsHelper, so an authenticated user context is required.
                prChangeVOS.add(new PrChangeVO(projectLineItem.getPrHeaderId(), projectLineItem.getPrLineId(),
                        "SOURCE_PRO",
                        projectLineItem.getSourceProjectId(), projectLineItem.getProjectLineItemId(),
                        String.valueOf(projectLineItem.getProjectLineItemNum()), sourceProject.getSourceProjectNum(), null,
                        projectLineItem.getRequiredQuantity(), DetailsHelper.getUserDetails().getUserId()));
            }
        });
        return prChangeVOS;
    }

    @Override
    public Page<ProjectLineItemDTO> listProjectLineItems(Long organizationId, Long sourceProjectId,
                                                         PageRequest pageRequest, ProjectLineItem projectLineItem) {
        // The page is filtered only by tenant and source project.
        return this.projectLineItemRepository.listProjectLineItems(pageRequest,
                new ProjectLineItem(organizationId, sourceProjectId));
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void batchPurchaseExecutionInLine(List<ProjectLineItem> projectLineItems, SourceProject sourceProject) {
        List<PrChangeVO> prChangeVOS = this.getPrChangeVOS(projectLineItems, sourceProject);
        if (CollectionUtils.isEmpty(prChangeVOS)) {
            return;
        }
        // Holds the linked requisitions, using the same change records as release. A failed result
        // throws and rolls back the transaction.
        PrChangeResultVO prChangeResultVO = this.prManageDomainService.holdPr(prChangeVOS);
        Assert.isTrue(prChangeResultVO.isSuccess(), prChangeResultVO.getResultMsg());
    }

    /**
     * Only lines with both a requisition line id and a stored id are considered. Their stored
     * copies are loaded by a comma-joined id string and compared on required quantity. Both null
     * counts as no change, exactly one null counts as a change, and otherwise compareTo decides,
     * so stored 10 against submitted 12 is a change.
     */
    private void handlePrLineItems(List<ProjectLineItem> projectLineItems, SourceProject sourceProject) {
        List<ProjectLineItem> prLineItems = projectLineItems.stream()
                .filter(lineItem -> lineItem.getPrLineId() != null && lineItem.getProjectLineItemId() != null).collect(Collectors.toList());
        // 获取sourcing需求行
        if (CollectionUtils.isNotEmpty(prLineItems)) {
            String ids = prLineItems.stream().map(e -> e.getProjectLineItemId().toString()).collect(Collectors.joining(","));
            List<ProjectLineItem> rfxLineItems = this.projectLineItemRepository.selectByIds(ids);
            Map<Long, ProjectLineItem> lineItemMap = rfxLineItems.stream().collect(Collectors.toMap(ProjectLineItem::getProjectLineItemId, e -> e));
            // 用来存放数量发生变化的行
            List<ProjectLineItem> changeQuantityLines = new ArrayList<>();
            // 遍历修改后的行，比较是否需要更新
            for (ProjectLineItem projectLineItem : prLineItems) {
                ProjectLineItem item = lineItemMap.get(projectLineItem.getProjectLineItemId());
                if (projectLineItem.getRequiredQuantity() == null && item.getRequiredQuantity() == null) {
                    continue;
                }

                // 判断值是否改变
                if (projectLineItem.getRequiredQuantity() == null || item.getRequiredQuantity() == null) {
                    changeQuantityLines.add(projectLineItem);

                } else if (projectLineItem.getRequiredQuantity().compareTo(item.getRequiredQuantity()) != 0) {
                    changeQuantityLines.add(projectLineItem);
                }
            }
            List<PrChangeVO> prChangeVOS = this.getPrChangeVOS(changeQuantityLines, sourceProject);
            // changeQuantity is always called for these lines, with an empty list when no quantity
            // changed.
            this.prManageDomainService.changeQuantity((prChangeVOS == null) ? new ArrayList<>(): prChangeVOS);
            // requiredQuantity is written for every requisition-linked line, whether or not its
            // quantity changed.
            this.projectLineItemRepository.batchUpdateOptional(prLineItems, "requiredQuantity");
        }
    }
}
