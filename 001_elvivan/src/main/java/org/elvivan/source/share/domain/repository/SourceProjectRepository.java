package org.elvivan.source.share.domain.repository;

import io.choerodon.core.domain.Page;

import org.hzero.mybatis.base.BaseRepository;
import org.elvivan.source.share.api.dto.SourceProjectDTO;
import org.elvivan.source.share.domain.entity.SourceProject;

/**
 * (SourceProject)资源库
 *
 */
public interface SourceProjectRepository extends BaseRepository<SourceProject> {

    /**
     * 查询所有项目
     *
     * @param organizationId 租户ID
     * @param sourceProject 项目信息
     * @return Page<SourceProjectDTO>
     */
    Page<SourceProjectDTO> listAllSourceProject(Long organizationId, SourceProjectDTO sourceProject);

    /**
     * 修改项目信息
     *
     * @param sourceProject 项目信息
     */
    void updateSourceProject(SourceProject sourceProject);

    /**
     * 项目详情
     *
     * @param organizationId 租户ID
     * @param sourceProjectId 项目ID
     * @return
     */
    SourceProjectDTO selectDetailSourceProject(Long organizationId, Long sourceProjectId);

    /**
     * 查询相同项目代码重复数量
     * @param sourceProject
     * @return
     */
    int selectRepeatCodeCount(SourceProject sourceProject);
}
