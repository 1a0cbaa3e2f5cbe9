/*
 * Declares work on the item lines of a SourceProject: creating lines from PrLineVO
 * purchase-requisition rows, batch saves and deletes, paged listing, and building PrChangeVO
 * records. Most writes take the SourceProject itself. batchCreateOrUpdate and the listing are
 * keyed by tenant and project IDs instead.
 */
package org.elvivan.source.share.app.service;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.List;

import org.elvivan.boot.pr.domain.vo.PrChangeVO;
import org.elvivan.source.share.api.dto.ProjectLineItemDTO;
import org.elvivan.source.share.domain.entity.ProjectLineItem;
import org.elvivan.source.share.domain.entity.SourceProject;
import org.elvivan.source.share.domain.vo.PrLineVO;

/**
 * (ProjectLineItem)应用服务
 *
 */
public interface ProjectLineItemService{

    /**
     * Returns the lines created for the project from the given PrLineVO rows.
     */
    List<ProjectLineItem> createLineFromPurchase(SourceProject sourceProject, Long organizationId, List<PrLineVO> prLineVOList);

    /**
     * Batch step over the given lines for the project that returns nothing.
     */
    void batchPurchaseExecutionInLine(List<ProjectLineItem> projectLineItemList, SourceProject sourceProject);

    /**
     * 批量保存与更新/全量保存
     * @param sourceProject
     * @param projectLineItemList
     */
    void batchInsertAndUpdateItemsForFullSave(SourceProject sourceProject, List<ProjectLineItem> projectLineItemList);

    /**
     * Unlike the full-save variant above, this returns the resulting line list.
     */
    List<ProjectLineItem> batchInsertAndUpdate(SourceProject sourceProject, List<ProjectLineItem> projectLineItemList);

    /**
     * Keyed by tenant and project IDs instead of a SourceProject entity.
     */
    List<ProjectLineItem> batchCreateOrUpdate(Long tenantId, Long sourceProjectId, List<ProjectLineItem> projectLineItemList);

    /**
     * Deletes by entity list, with no project or tenant arguments.
     */
    void batchDeleteProjectItems(List<ProjectLineItem> projectLineItemList);

    /**
     * Paged listing under one project header, filtered by a ProjectLineItem example and returning
     * DTOs.
     */
    Page<ProjectLineItemDTO> listProjectLineItems(Long organizationId, Long sourceProjectHeaderId, PageRequest pageRequest, ProjectLineItem projectLineItem);

    /**
     * 返回PR变更实体
     * @param projectLineItemList
     * @param sourceProject
     * @return
     */
    List<PrChangeVO> getPrChangeVOS(List<ProjectLineItem> projectLineItemList, SourceProject sourceProject);

}
