package org.elvivan.source.share.domain.repository;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import org.hzero.mybatis.base.BaseRepository;
import org.elvivan.source.share.api.dto.ProjectLineItemDTO;
import org.elvivan.source.share.domain.entity.ProjectLineItem;

/**
 * 项目行物料Repository
 */
public interface ProjectLineItemRepository extends BaseRepository<ProjectLineItem> {

    /**
     * 获取最大行号
     * @param tenantId
     * @param projectLineId
     * @return
     */
    Long selectMaxLineNum(Long tenantId, Long projectLineId);

    /**
     * 分页查询项目物料列表
     * @param pageRequest
     * @param projectLineItem
     * @return
     */
    Page<ProjectLineItemDTO> listProjectLineItems(PageRequest pageRequest, ProjectLineItem projectLineItem);
}
