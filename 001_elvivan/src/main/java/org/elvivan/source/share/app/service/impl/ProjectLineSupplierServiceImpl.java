/*
 * Maintains the suppliers attached to a source project: a full save, deletion by id, and listing.
 * Suppliers are kept only when the project's source method is "INVITE"; for any other method, a
 * full save removes every supplier of the project. batchCreateOrUpdate reloads the project, stamps
 * its project and tenant ids onto each supplier, and splits the list into inserts and updates by
 * whether a primary key is present.
 */
package org.elvivan.source.share.app.service.impl;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;
import org.elvivan.source.share.app.service.ProjectLineSupplierService;
import org.elvivan.source.share.domain.entity.ProjectLineSupplier;
import org.elvivan.source.share.domain.entity.SourceProject;
import org.elvivan.source.share.domain.repository.ProjectLineSupplierRepository;
import org.elvivan.source.share.domain.repository.SourceProjectRepository;
import org.elvivan.source.share.infra.utils.ShareCommonUtil;

@Service
public class ProjectLineSupplierServiceImpl implements ProjectLineSupplierService {

    @Autowired
    private ProjectLineSupplierRepository projectLineSupplierRepository;

    @Autowired
    private SourceProjectRepository sourceProjectRepository;

    @Override
    @Transactional(rollbackFor = Exception.class)
    public List<ProjectLineSupplier> batchInsertAndUpdateSuppliersForFullSave(SourceProject sourceProject, List<ProjectLineSupplier> projectLineSuppliers) {
        // The probe entity carries only the project id, so every supplier row of the project is
        // deleted. A new empty list is returned whatever the input was.
        if (!"INVITE".equals(sourceProject.getSourceMethod())) {
            ProjectLineSupplier projectLineSupplier = new ProjectLineSupplier();
            projectLineSupplier.setSourceProjectId(sourceProject.getSourceProjectId());
            this.projectLineSupplierRepository.delete(projectLineSupplier);
            return new ArrayList<>();
        }
        // Arguments are passed as project id, then tenant id, matching the parameter order of
        // batchCreateOrUpdate.
        return this.batchCreateOrUpdate(sourceProject.getSourceProjectId(), sourceProject.getTenantId(),
                projectLineSuppliers);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void batchDeleteSupplier(List<ProjectLineSupplier> projectLineSuppliers) {
        if (CollectionUtils.isEmpty(projectLineSuppliers)) {
            return;
        }
        List<Long> projectLineSupplierIds = projectLineSuppliers.stream()
                .filter(projectLineSupplier -> null != projectLineSupplier.getProjectLineSupplierId())
                .map(ProjectLineSupplier::getProjectLineSupplierId)
                .collect(Collectors.toList());
        // If any supplier lacks a primary key, nothing is deleted and the method returns silently.
        if (projectLineSuppliers.size() != projectLineSupplierIds.size()) {
            return;
        }
        List<ProjectLineSupplier> retProjectLineSuppliers =
                ShareCommonUtil.batchDeleteByIds(projectLineSupplierIds, this.projectLineSupplierRepository);
        // If no deleted rows come back, this throws IllegalArgumentException and the transaction
        // rolls back.
        Assert.notEmpty(retProjectLineSuppliers, "error.error");
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public List<ProjectLineSupplier> batchCreateOrUpdate(Long sourceProjectId, Long organizationId, List<ProjectLineSupplier> projectLineSuppliers) {
        SourceProject sourceProject = this.sourceProjectRepository.selectByPrimaryKey(sourceProjectId);
        // The project must exist even when the supplier list is empty, because the existence check
        // comes before the empty check.
        Assert.notNull(sourceProject, "error.data_not_exists");
        if (CollectionUtils.isEmpty(projectLineSuppliers)) {
            return projectLineSuppliers;
        }
        List<ProjectLineSupplier> addList = new ArrayList<>();
        List<ProjectLineSupplier> updateList = new ArrayList<>();
        projectLineSuppliers.forEach(supplier -> {
            // Project and tenant ids always come from the stored project, overwriting any values
            // the caller sent.
            supplier.setSourceProjectId(sourceProject.getSourceProjectId());
            supplier.setTenantId(sourceProject.getTenantId());
            if (supplier.getProjectLineSupplierId() == null) {
                addList.add(supplier);
            } else {
                updateList.add(supplier);
            }
        });
        if (CollectionUtils.isNotEmpty(addList)) {
            this.projectLineSupplierRepository.batchInsertSelective(addList);
        }
        if (CollectionUtils.isNotEmpty(updateList)) {
            // Updates by primary key with the selective variant, so null fields on the incoming
            // suppliers are not written.
            this.projectLineSupplierRepository.batchUpdateByPrimaryKeySelective(updateList);
        }
        // Returns the caller's list, now stamped with project and tenant ids.
        return projectLineSuppliers;
    }

    @Override
    public Page<ProjectLineSupplier> listProjectLineSupplier(Long organizationId, Long sourceProjectId, PageRequest pageRequest, ProjectLineSupplier projectLineSupplier) {
        // The page is filtered only by tenant and source project.
        return this.projectLineSupplierRepository.listProjectLineSupplier(pageRequest, new ProjectLineSupplier(organizationId, sourceProjectId));
    }

    @Override
    public List<ProjectLineSupplier> selectByProjectIdAndTenantId(SourceProject sourceProject) {
        // The constructor takes the tenant id first and the project id second, the same order used
        // for listing.
        return this.projectLineSupplierRepository.select(new ProjectLineSupplier(sourceProject.getTenantId(), sourceProject.getSourceProjectId()));
    }
}
