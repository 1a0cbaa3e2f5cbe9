/*
 * Reads project line items through the field-injected ProjectLineItemMapper. selectMaxLineNum
 * returns the largest line number the mapper finds for one project in a tenant.
 * listProjectLineItems filters by an entity and pages and sorts the result according to the
 * PageRequest.
 */
package org.elvivan.source.share.infra.repository.impl;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.PageHelper;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.elvivan.source.share.api.dto.ProjectLineItemDTO;
import org.elvivan.source.share.domain.entity.ProjectLineItem;
import org.elvivan.source.share.domain.repository.ProjectLineItemRepository;
import org.elvivan.source.share.infra.mapper.ProjectLineItemMapper;

@Component
public class ProjectLineItemRepositoryImpl extends BaseRepositoryImpl<ProjectLineItem> implements ProjectLineItemRepository {

    @Autowired
    private ProjectLineItemMapper projectLineItemMapper;

    @Override
    public Long selectMaxLineNum(Long sourceProjectId, Long tenantId) {
        return projectLineItemMapper.selectMaxLineNum(sourceProjectId, tenantId);
    }

    @Override
    public Page<ProjectLineItemDTO> listProjectLineItems(PageRequest pageRequest, ProjectLineItem projectLineItem) {
        // The mapper query runs inside doPageAndSort, so both the page bounds and the sort in
        // pageRequest apply to it.
        return PageHelper.doPageAndSort(pageRequest, () -> projectLineItemMapper.selectListItems(projectLineItem));
    }
}
