/*
 * Reads project bid plans through ProjectBidPlanMapper. queryRepeat passes an entity to the mapper
 * to find a matching plan. queryBidPlan restricts results to the current user and the given
 * tenant, then pages and sorts the mapper query by the PageRequest. The parameter DTO is changed
 * in place before the query runs.
 */
package org.elvivan.source.share.infra.repository.impl;

import io.choerodon.core.domain.Page;
import io.choerodon.core.oauth.DetailsHelper;
import io.choerodon.mybatis.pagehelper.PageHelper;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.elvivan.source.share.api.dto.ProjectBidPlanDTO;
import org.elvivan.source.share.api.dto.ProjectBidPlanParamDTO;
import org.elvivan.source.share.domain.entity.ProjectBidPlan;
import org.elvivan.source.share.domain.repository.ProjectBidPlanRepository;
import org.elvivan.source.share.infra.mapper.ProjectBidPlanMapper;

@Component
public class ProjectBidPlanRepositoryImpl extends BaseRepositoryImpl<ProjectBidPlan> implements ProjectBidPlanRepository {

    private final ProjectBidPlanMapper projectBidPlanMapper;

    @Autowired
    public ProjectBidPlanRepositoryImpl(ProjectBidPlanMapper projectBidPlanMapper) {
        this.projectBidPlanMapper = projectBidPlanMapper;
    }

    @Override
    public ProjectBidPlan queryRepeat(ProjectBidPlan projectBidPlan) {
        return projectBidPlanMapper.queryRepeat(projectBidPlan);
    }

    @Override
    public Page<ProjectBidPlanDTO> queryBidPlan(Long tenantId, PageRequest pageRequest, ProjectBidPlanParamDTO bidPlanParamDTO) {
        // The current user id from DetailsHelper replaces any purchase agent id the caller set, so
        // the list always shows only plans for the logged-in user.
        bidPlanParamDTO.setProjectPurAgentId(DetailsHelper.getUserDetails().getUserId());
        bidPlanParamDTO.setTenantId(tenantId);
        return PageHelper.doPageAndSort(pageRequest, () -> projectBidPlanMapper.queryBidPlan(bidPlanParamDTO));
    }
}
