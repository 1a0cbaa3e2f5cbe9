/*
 * Stores and reads source projects for a tenant: a list of all projects, a field-limited update, a
 * detail lookup by tenant and id, and a repeat code count. Reads go through SourceProjectMapper,
 * while the update uses the inherited updateOptional.
 */
package org.elvivan.source.share.infra.repository.impl;

import io.choerodon.core.domain.Page;

import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.elvivan.source.share.api.dto.SourceProjectDTO;
import org.elvivan.source.share.domain.entity.SourceProject;
import org.elvivan.source.share.domain.repository.SourceProjectRepository;
import org.elvivan.source.share.infra.mapper.SourceProjectMapper;

@Component
public class SourceProjectRepositoryImpl extends BaseRepositoryImpl<SourceProject> implements SourceProjectRepository {

    @Autowired
    private SourceProjectMapper sourceProjectMapper;

    @Override
    public Page<SourceProjectDTO> listAllSourceProject(Long tenantId, SourceProjectDTO sourceProjectDTO) {
        // The tenantId argument overwrites any tenant already set on the passed DTO, and the
        // caller's object still holds that value after the call.
        sourceProjectDTO.setTenantId(tenantId);
        // The Page is the mapper's return value as-is; no PageRequest is applied here.
        return sourceProjectMapper.listAllSourceProject(sourceProjectDTO);
    }

    @Override
    public void updateSourceProject(SourceProject sourceProject) {
        // updateOptional writes only the fields named in this array. The primary key, tenantId and
        // any field not listed keep their stored values even when set on the entity, so a new
        // updatable project field must be added here.
        this.updateOptional(sourceProject, new String[]{
                "sourceProjectNum",
                "sourceProjectName",
                "sourceProjectStatus",
                "sourceCategory",
                "sourceMethod",
                "companyId",
                "contactUserId",
                "contactMobilephone",
                "contactMail",
                "estimatedDate",
                "budgetAmount",
                "methodId",
                "methodRemark",
                "sourceProjectRemark",
                "componentDescription",
                "sourceHeaderId",
                "sourceHeaderNum",
                "unitId"
        });
    }

    @Override
    public SourceProjectDTO selectDetailSourceProject(Long tenantId, Long sourceProjectId){
        return sourceProjectMapper.selectDetailSourceProject(tenantId, sourceProjectId);
    }

    @Override
    public int selectRepeatCodeCount(SourceProject sourceProject) {
        // Returns the mapper's int count for the passed entity unchanged; callers decide what a
        // non-zero count means.
        return sourceProjectMapper.selectRepeatCodeCount(sourceProject);
    }
}
