/*
 * Data access for bid plan headers: a repeat check and a paged DTO query, on top of
 * BaseRepository's generic operations.
 */
package org.elvivan.source.share.domain.repository;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import org.hzero.mybatis.base.BaseRepository;
import org.elvivan.source.share.api.dto.ProjectBidPlanDTO;
import org.elvivan.source.share.api.dto.ProjectBidPlanParamDTO;
import org.elvivan.source.share.domain.entity.ProjectBidPlan;

/**
 * 招标计划Repository
 */
public interface ProjectBidPlanRepository extends BaseRepository<ProjectBidPlan> {

    /**
     * The plan passed in serves as the search example, and a single ProjectBidPlan comes back
     * rather than a list or a count.
     */
    ProjectBidPlan queryRepeat(ProjectBidPlan projectBidPlan);

    /**
     *响应式--招标计划分页查询
     * @param tenantId 租户id
     * @param pageRequest 分页参数
     * @param bidPlanParam 招标计划查询参数
     * @return 招标计划分页列表
     */
    Page<ProjectBidPlanDTO> queryBidPlan(Long tenantId, PageRequest pageRequest, ProjectBidPlanParamDTO bidPlanParam);
}
