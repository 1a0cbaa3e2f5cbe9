/*
 * Lists, details and duplicate-checks source projects, with BaseMapper CRUD for SourceProject.
 */
package org.elvivan.source.share.infra.mapper;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.common.BaseMapper;

import org.apache.ibatis.annotations.Param;
import org.elvivan.source.share.api.dto.SourceProjectDTO;
import org.elvivan.source.share.domain.entity.SourceProject;

/**
 * selectRepeatCodeCount returns a row count: zero means no existing row shares the code, and any
 * positive value means a clash. selectDetailSourceProject yields null when no project matches the
 * tenant and ID pair. listAllSourceProject returns a Page of DTOs.
 */
public interface SourceProjectMapper extends BaseMapper<SourceProject> {

    /**
     * 根据筛选条件查询所有相关行
     *
     * @param sourceProjectDTO sourceProjectDTO
     * @return list
     */
    Page<SourceProjectDTO> listAllSourceProject(SourceProjectDTO sourceProjectDTO);

    /**
     * 根据选中行Id查询该行所有属性
     *
     * @param tenantId        tenantId
     * @param sourceProjectId sourceProjectId
     * @return dto
     */
    SourceProjectDTO selectDetailSourceProject(@Param("tenantId") Long tenantId, @Param("sourceProjectId") Long sourceProjectId);

    /**
     * 查询当前租户下业务代码是已有的相同代码的数量
     *
     * @param sourceProject sourceProject
     * @return count
     */
    int selectRepeatCodeCount(SourceProject sourceProject);
}
