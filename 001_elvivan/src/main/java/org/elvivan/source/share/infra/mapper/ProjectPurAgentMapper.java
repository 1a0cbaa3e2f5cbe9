package org.elvivan.source.share.infra.mapper;

import io.choerodon.mybatis.common.BaseMapper;

import org.apache.ibatis.annotations.Param;
import org.elvivan.source.share.domain.entity.Project;
import org.elvivan.source.share.domain.entity.ProjectPurAgent;

/**
 * <p>
 * 项目分组人员表 Mapper 接口
 * </p>
 *
 */
public interface ProjectPurAgentMapper extends BaseMapper<ProjectPurAgent> {
    /**
     * 根据项目标识删除
     *
     * @param sourceProjectId
     */
    void deleteByProjectId(Project sourceProjectId);

    /**
     * 根据项目id，租户id，采购员id查询
     * @param sourceProjectId
     * @param organizationId
     * @param purchaseAgnetId
     * @return
     */
    ProjectPurAgent selectByUserIdAndProjectId(@Param(value = "projectId") Long sourceProjectId,
                                              @Param(value = "tenantId") Long organizationId,
                                              @Param(value = "projectPurAgent") Long purchaseAgnetId);
}
