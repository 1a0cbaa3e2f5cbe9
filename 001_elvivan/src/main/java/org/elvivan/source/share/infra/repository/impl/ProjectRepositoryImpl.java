/*
 * Reads projects through ProjectMapper. queryProject and exportProject take the same ProjectDTO
 * filter and page and sort their results the same way, but the export returns ProjectExportDTO
 * rows. selectProjectByPrimaryKey passes a Project entity to the mapper and returns the single
 * project it finds.
 */
package org.elvivan.source.share.infra.repository.impl;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.PageHelper;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.elvivan.source.share.api.dto.ProjectDTO;
import org.elvivan.source.share.api.dto.ProjectExportDTO;
import org.elvivan.source.share.domain.entity.Project;
import org.elvivan.source.share.domain.repository.ProjectRepository;
import org.elvivan.source.share.infra.mapper.ProjectMapper;

@Component
public class ProjectRepositoryImpl extends BaseRepositoryImpl<Project> implements ProjectRepository {

    @Autowired
    private ProjectMapper projectMapper;

    @Override
    public Page<Project> queryProject(PageRequest pageRequest, ProjectDTO projectDTO) {
        return PageHelper.doPageAndSort(pageRequest, () -> projectMapper.queryProject(projectDTO));
    }

    @Override
    public Page<ProjectExportDTO> exportProject(PageRequest pageRequest, ProjectDTO projectDTO) {
        // Export is paged too, so a caller that wants every row must request a page size large
        // enough or go through all the pages.
        return PageHelper.doPageAndSort(pageRequest, () -> projectMapper.exportProject(projectDTO));
    }

    @Override
    public Project selectProjectByPrimaryKey(Project project) {
        return projectMapper.selectProjectByPrimaryKey(project);
    }
}
