package org.elvivan.source.share.app.service;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.List;

import org.elvivan.source.share.api.dto.ProjectBidPlanDTO;
import org.elvivan.source.share.api.dto.ProjectBidPlanParamDTO;
import org.elvivan.source.share.domain.entity.ProjectBidPlan;
import org.elvivan.source.share.domain.entity.ProjectBidPlanLn;

/**
 * (ProjectBidPlan)应用服务
 *
 */
public interface ProjectBidPlanService {

    /**
     * 保存招标计划、并同步至快照表
     * @param organizationId
     * @param bidPlan
     * @return
     */
    ProjectBidPlan saveProjectBidPlan(Long organizationId, ProjectBidPlan bidPlan);

    /**
     * 提交招标计划
     * @param organizationId
     * @param bidPlan
     */
    void submit(Long organizationId, ProjectBidPlan bidPlan);

    /**
     * 根据条件查询招标计划列表
     * @param organizationId
     * @param pageRequest
     * @param projectBidPlanParamDTO
     * @return
     */
    Page<ProjectBidPlanDTO> queryBidPlan(Long organizationId, PageRequest pageRequest,
                                          ProjectBidPlanParamDTO projectBidPlanParamDTO);

    /**
     * 招标计划表头+行 详情查询
     * @param organizationId
     * @param bidPlanId
     * @return
     */
    ProjectBidPlanDTO queryBidPlan(Long organizationId, Long bidPlanId);

    /**
     * 删除招标计划表头及行
     * @param bidPlanId
     */
    void removeBidPlan(Long bidPlanId);

    /**
     * 根据表头Id查询招标计划行信息
     * @param bidPlanId
     * @return
     */
    List<ProjectBidPlanLn> queryByBidPlanId(Long bidPlanId);

}
