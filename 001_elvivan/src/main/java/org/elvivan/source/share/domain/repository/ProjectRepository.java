/*
 * Handles project headers: a paged search and a paged export, both driven by one ProjectDTO
 * filter, plus a primary key read. Because the two paged methods share that filter, a search and
 * its export can be built from the same request object.
 */
package org.elvivan.source.share.domain.repository;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import org.hzero.mybatis.base.BaseRepository;
import org.elvivan.source.share.api.dto.ProjectDTO;
import org.elvivan.source.share.api.dto.ProjectExportDTO;
import org.elvivan.source.share.domain.entity.Project;

/**
 * 项目Repository
 */
public interface ProjectRepository extends BaseRepository<Project> {

    /**
     * 分页查询项目头
     *
     * @param pageRequest pageRequest
     * @param projectDTO  projectDTO
     * @return Page<Project>
     */
    Page<Project> queryProject(PageRequest pageRequest, ProjectDTO projectDTO);

    /**
     * 项目创建列表导出
     *
     * @param pageRequest pageRequest
     * @param projectDTO  projectDTO
     * @return {@link Page< ProjectExportDTO >}
     */
    Page<ProjectExportDTO> exportProject(PageRequest pageRequest, ProjectDTO projectDTO);

    /**
     * Takes a Project that carries the key, instead of a bare ID, and returns a Project.
     */
    Project selectProjectByPrimaryKey(Project project);
}
