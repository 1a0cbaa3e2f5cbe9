/*
 * MyBatis mapper for project header rows: list, export and single-record queries on top of
 * BaseMapper's CRUD, each driven by a ProjectDTO or Project used as criteria.
 */
package org.elvivan.source.share.infra.mapper;

import io.choerodon.mybatis.common.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.elvivan.source.share.api.dto.ProjectDTO;
import org.elvivan.source.share.api.dto.ProjectExportDTO;
import org.elvivan.source.share.domain.entity.Project;

/**
 * <p>
 * 项目头表 Mapper 接口
 * </p>
 *
 */
public interface ProjectMapper extends BaseMapper<Project> {

    /**
     * 获取项目头信息列表
     *
     * @param projectDTO
     * @return
     */
    List<Project> queryProject(@Param(value = "projectDTO") ProjectDTO projectDTO);

    List<ProjectExportDTO> exportProject(ProjectDTO projectDTO);

    /**
     * 查询项目头信息
     *
     * @param projectId
     * @return
     */
    Project selectProjectByPrimaryKey(@Param(value = "project") Project projectId);
}
