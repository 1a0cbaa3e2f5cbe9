/*
 * Lists the suppliers on project lines. The ProjectLineSupplier passed in is the filter given to
 * the mapper query, and doPageAndSort applies the PageRequest's page and sort to that single
 * query, returning one Page.
 */
package org.elvivan.source.share.infra.repository.impl;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.PageHelper;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.elvivan.source.share.domain.entity.ProjectLineSupplier;
import org.elvivan.source.share.domain.repository.ProjectLineSupplierRepository;
import org.elvivan.source.share.infra.mapper.ProjectLineSupplierMapper;

@Component
public class ProjectLineSupplierRepositoryImpl extends BaseRepositoryImpl<ProjectLineSupplier> implements ProjectLineSupplierRepository {

    @Autowired
    private ProjectLineSupplierMapper projectLineSupplierMapper;

    @Override
    public Page<ProjectLineSupplier> listProjectLineSupplier(PageRequest pageRequest, ProjectLineSupplier projectLineSupplier) {
        return PageHelper.doPageAndSort(pageRequest,() -> projectLineSupplierMapper.selectProjectSuppliers(projectLineSupplier));
    }
}
