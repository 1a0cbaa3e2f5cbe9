/*
 * Declares work on the supplier lines of a SourceProject. It follows the item-line service's split
 * between a full save keyed by the project and a create-or-update keyed by tenant and header ID.
 * It adds a batch delete, a paged listing and an unpaged lookup by project.
 */
package org.elvivan.source.share.app.service;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.List;

import org.elvivan.source.share.domain.entity.ProjectLineSupplier;
import org.elvivan.source.share.domain.entity.SourceProject;

/**
 * (ProjectLineSupplier)应用服务
 *
 */
public interface ProjectLineSupplierService{

    /**
     * The full-save variant here returns the resulting supplier list.
     */
    List<ProjectLineSupplier> batchInsertAndUpdateSuppliersForFullSave(SourceProject sourceProject, List<ProjectLineSupplier> projectLineSupplierList);

    void batchDeleteSupplier(List<ProjectLineSupplier> projectLineSupplierList);

    List<ProjectLineSupplier> batchCreateOrUpdate(Long organizationId, Long sourceHeaderId, List<ProjectLineSupplier> projectLineSupplierList);

    Page<ProjectLineSupplier> listProjectLineSupplier(Long organizationId, Long sourceProjectHeaderId, PageRequest pageRequest, ProjectLineSupplier projectLineSupplier);

    /**
     * Unpaged lookup that takes the whole SourceProject instead of separate IDs.
     */
    List<ProjectLineSupplier> selectByProjectIdAndTenantId(SourceProject sourceProject);

}
