/*
 * Data access for project supplier lines, adding one paged query.
 */
package org.elvivan.source.share.domain.repository;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import org.hzero.mybatis.base.BaseRepository;
import org.elvivan.source.share.domain.entity.ProjectLineSupplier;

/**
 * 项目供应商行Repository
 */
public interface ProjectLineSupplierRepository extends BaseRepository<ProjectLineSupplier> {

    /**
     * The same entity type serves as both filter and row type, and paging comes from the
     * PageRequest.
     */
    Page<ProjectLineSupplier> listProjectLineSupplier(PageRequest pageRequest, ProjectLineSupplier projectLineSupplier);
}
