package org.elvivan.source.share.infra.mapper;

import io.choerodon.mybatis.common.BaseMapper;

import java.util.List;

import org.elvivan.source.share.api.dto.ProjectBidPlanDTO;
import org.elvivan.source.share.api.dto.ProjectBidPlanParamDTO;
import org.elvivan.source.share.domain.entity.ProjectBidPlan;

/**
 * <p>
 * (TemProjectBidPlan)表数据库访问层
 * </p>
 *
 */
public interface ProjectBidPlanMapper extends BaseMapper<ProjectBidPlan> {
    /**
     *
     *
     * 检查标段名称是否重复
     * @param projectBidPlan
     * @return
     */

    ProjectBidPlan queryRepeat(ProjectBidPlan projectBidPlan);

    /**
     * 列表查询标段
     * @param projectBidPlanParamDTO
     * @return
     */
    List<ProjectBidPlanDTO> queryBidPlan(ProjectBidPlanParamDTO projectBidPlanParamDTO);

}
