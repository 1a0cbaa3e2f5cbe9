package org.elvivan.source.share.app.service;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import org.elvivan.source.share.api.dto.ProjectDTO;
import org.elvivan.source.share.api.dto.ProjectExportDTO;
import org.elvivan.source.share.domain.entity.Project;

/**
 * 项目头表应用服务
 *
 */
public interface ProjectService {

    /**
     * 采购项目列表查询
     *
     * @param pageRequest 分页参数
     * @param projectDTO  projectDTO
     * @return list
     */
    Page<Project> queryProject(PageRequest pageRequest, ProjectDTO projectDTO);

    /**
     * 采购项目导出
     *
     * @param project     查询条件
     * @param pageRequest 分页参数
     * @param queryType   导出查询方式
     * @return list
     */
    Page<ProjectExportDTO> exportProject(ProjectDTO project, PageRequest pageRequest, Long queryType);

    /**
     * 查询采购项目明细
     *
     * @param organizationId organizationId
     * @param projectId      projectId 采购项目ID
     * @return Project
     */
    Project queryProjectDetail(Long organizationId, Long projectId);

    /**************************新建采购项目**********************************/

    /**
     * 新建项目
     *
     * @param project        projectDTO项目头表
     * @param organizationId 租户Id
     * @return projectDto    projectDTO
     */
    Project createOrUpdateProject(Project project, Long organizationId);

    /**
     * 删除项目头表数据
     *
     * @param project 项目头表
     * @return boolean
     */
    Boolean deleteProject(Project project);

    /**
     * 发布需求
     *
     * @param baseProjectDto baseProjectDto
     * @param organizationId 租户Id
     * @return baseProjectDto
     */
    Project releaseProject(Project baseProjectDto, Long organizationId);
}
