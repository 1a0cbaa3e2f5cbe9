/*
 * Saves, queries, deletes and submits annual bid plans for a tenant, each plan being a header with
 * lines. saveProjectBidPlan first rejects a plan that clashes with another stored plan, then
 * either inserts a new header with NEW lines or updates an existing one. submit runs the same
 * save, snapshots the header and every line whose operate is not NONE, submits those lines, and
 * then calls ProjectBidPlanSnapService.approve on the new snapshot, all in one transaction. A
 * SUBMITTED line blocks further line edits, and a plan can be removed only while its header and
 * all its lines are NEW.
 */
package org.elvivan.source.share.app.service.impl;

import io.choerodon.core.domain.Page;
import io.choerodon.core.exception.CommonException;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.hzero.boot.platform.code.builder.CodeRuleBuilder;
import org.hzero.boot.platform.lov.annotation.ProcessLovValue;
import org.hzero.core.base.AopProxy;
import org.hzero.core.base.BaseConstants;
import org.hzero.mybatis.domian.Condition;
import org.hzero.mybatis.util.Sqls;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.elvivan.source.share.api.dto.ProjectBidPlanDTO;
import org.elvivan.source.share.api.dto.ProjectBidPlanParamDTO;
import org.elvivan.source.share.app.service.ProjectBidPlanService;
import org.elvivan.source.share.app.service.ProjectBidPlanSnapService;
import org.elvivan.source.share.domain.entity.Project;
import org.elvivan.source.share.domain.entity.ProjectBidPlan;
import org.elvivan.source.share.domain.entity.ProjectBidPlanLn;
import org.elvivan.source.share.domain.entity.ProjectBidPlanLnSnap;
import org.elvivan.source.share.domain.entity.ProjectBidPlanSnap;
import org.elvivan.source.share.domain.repository.ProjectBidPlanLnRepository;
import org.elvivan.source.share.domain.repository.ProjectBidPlanLnSnapRepository;
import org.elvivan.source.share.domain.repository.ProjectBidPlanRepository;
import org.elvivan.source.share.domain.repository.ProjectBidPlanSnapRepository;
import org.elvivan.source.share.domain.repository.ProjectRepository;
import org.elvivan.source.share.domain.vo.RequestVO;
import org.elvivan.source.share.domain.vo.VariablesBeanDTO;
import org.elvivan.source.share.infra.feign.HwflRemoteService;

/**
 * 年度招标计划行项目申请应用服务默认实现
 */
@Service
public class ProjectBidPlanServiceImpl implements ProjectBidPlanService, AopProxy<ProjectBidPlanService> {
    @Autowired
    private HwflRemoteService hwflRemoteService;
    @Autowired
    private ProjectRepository projectRepository;
    @Autowired
    private ProjectBidPlanRepository projectBidPlanRepository;
    @Autowired
    private ProjectBidPlanLnRepository projectBidPlanLnRepository;
    @Autowired
    private ProjectBidPlanSnapRepository projectBidPlanSnapRepository;
    @Autowired
    private ProjectBidPlanLnSnapRepository projectBidPlanLnSnapRepository;
    @Autowired
    private CodeRuleBuilder codeRuleBuilder;
    @Autowired
    private ProjectBidPlanSnapService projectBidPlanSnapService;

    @Override
    @Transactional(rollbackFor = Exception.class)
    public ProjectBidPlan saveProjectBidPlan(Long tenantId, ProjectBidPlan projectBidPlan) {
        // 唯一性校验
        this.validateRepeat(projectBidPlan);
        // A null bidPlanId marks a new plan. The tenant is stamped only on this create path;
        // updates pass the incoming object on as it is.
        if (projectBidPlan.getBidPlanId() == null) {
            projectBidPlan.setTenantId(tenantId);
            return createProjectBidPlan(tenantId, projectBidPlan);
        }
        return updateProjectBidPlan(tenantId, projectBidPlan);
    }

    @Override
    @ProcessLovValue
    public Page<ProjectBidPlanDTO> queryBidPlan(Long tenantId, PageRequest pageRequest, ProjectBidPlanParamDTO projectBidPlanParamDTO) {
        return projectBidPlanRepository.queryBidPlan(tenantId, pageRequest, projectBidPlanParamDTO);
    }

    @Override
    @ProcessLovValue
    public ProjectBidPlanDTO queryBidPlan(Long tenantId, Long bidPlanId) {
        // Reuses the paged query filtered to this one id and takes the first result, so an id with
        // no match is reported as not existing. The lines are then loaded through self(), so the proxied
        // queryByBidPlanId with its @ProcessLovValue handling is used.
        Page<ProjectBidPlanDTO> bidPlanPage = projectBidPlanRepository.queryBidPlan(tenantId, new PageRequest(0, 10), new ProjectBidPlanParamDTO(bidPlanId));
        if (bidPlanPage == null || bidPlanPage.isEmpty()) {
            throw new CommonException("error.data_not_exists");
        }
        ProjectBidPlanDTO projectBidPlanDTO = bidPlanPage.get(0);
        // 查询行数据
        projectBidPlanDTO.setProjectBidPlanLnList(self().queryByBidPlanId(bidPlanId));

        // haveSubmitted is true when any stored line is SUBMITTED, which is the same test
        // updateProjectBidPlan uses to refuse line changes.
        projectBidPlanDTO.setHaveSubmitted(this.checkSubmittedLine(bidPlanId));
        return projectBidPlanDTO;
    }

    @Override
    @ProcessLovValue
    public List<ProjectBidPlanLn> queryByBidPlanId(Long bidPlanId) {
        return projectBidPlanLnRepository.queryByBidPlanId(bidPlanId);
    }

    /**
     * 删除招标计划
     *
     * @param bidPlanId 招标计划头ID
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void removeBidPlan(Long bidPlanId) {
        // All lines are checked before anything is deleted, so a single line that is not NEW
        // aborts the removal with error.bid_plan.not_delete.
        List<ProjectBidPlanLn> bidPlanLnList = projectBidPlanLnRepository.queryByBidPlanId(bidPlanId);
        this.validateLineDelete(bidPlanLnList);
        // 删除行
        projectBidPlanLnRepository.batchDeleteByPrimaryKey(bidPlanLnList);
        // 删除头
        ProjectBidPlan projectBidPlan = projectBidPlanRepository.selectByPrimaryKey(bidPlanId);
        // The header status is checked only after the lines are deleted. Throwing here rolls those
        // deletions back, because the method is transactional with rollbackFor Exception.
        if (!"NEW".equals(projectBidPlan.getProcessStatus())) {
            throw new CommonException("error.bid_plan.not_delete");
        }
        projectBidPlanRepository.deleteByPrimaryKey(bidPlanId);
    }

    /**
     * Throws on the first line whose status is not NEW. An empty list passes.
     */
    private void validateLineDelete(List<ProjectBidPlanLn> bidPlanLnList) {
        for (ProjectBidPlanLn projectBidPlanLn : bidPlanLnList) {
            if (!"NEW".equals(projectBidPlanLn.getProcessStatus())) {
                throw new CommonException("error.bid_plan.not_delete");
            }
        }
    }

    /**
     * The header is inserted first so that its generated bidPlanId can be copied onto every line.
     * Each line makes its own call to the SSRC.BID_PLAN code rule for a line number. Lines also
     * get operate NEW, which submit later selects because it skips only operate NONE.
     */
    private ProjectBidPlan createProjectBidPlan(Long tenantId, ProjectBidPlan projectBidPlan) {
        projectBidPlan.setProcessStatus("NEW");
        projectBidPlanRepository.insertSelective(projectBidPlan);
        // 行保存
        if (CollectionUtils.isNotEmpty(projectBidPlan.getProjectBidPlanLnList())) {
            List<ProjectBidPlanLn> projectBidPlanlnList = projectBidPlan.getProjectBidPlanLnList();
            projectBidPlanlnList.forEach(projectBidPlanln -> {
                projectBidPlanln.setBidPlanId(projectBidPlan.getBidPlanId());
                projectBidPlanln.setTenantId(tenantId);
                projectBidPlanln.setEnabledFlag(BaseConstants.Flag.YES);
                projectBidPlanln.setBidPlanLineNum(codeRuleBuilder.generateCode("SSRC.BID_PLAN", null));
                projectBidPlanln.setProcessStatus("NEW");
                projectBidPlanln.setOperate("NEW");
            });
            projectBidPlanLnRepository.batchInsertSelective(projectBidPlanlnList);
        }
        return projectBidPlan;
    }

    private ProjectBidPlan updateProjectBidPlan(Long tenantId, ProjectBidPlan projectBidPlan) {
        Long bidPlanId = projectBidPlan.getBidPlanId();
        // 头更新
        List<ProjectBidPlanLn> projectBidPlanlnList = projectBidPlan.getProjectBidPlanLnList();
        // A header stored as RELEASED has only its remark written. Any other status gets a selective update,
        // which writes every non-null field.
        ProjectBidPlan storedBidPlan = projectBidPlanRepository.selectByPrimaryKey(bidPlanId);
        if (storedBidPlan != null && "RELEASED".equals(storedBidPlan.getProcessStatus())) {
            projectBidPlanRepository.updateOptional(projectBidPlan, "remark");
        } else {
            projectBidPlanRepository.updateByPrimaryKeySelective(projectBidPlan);
        }
        // 行更新
        if (CollectionUtils.isEmpty(projectBidPlanlnList)) {
            return projectBidPlan;
        }
        // Runs after the header update, so this exception rolls the header change back with the
        // rest of the transaction.
        if (this.checkSubmittedLine(bidPlanId)) {
            throw new CommonException("error.bid_plan.not_modify");
        }
        projectBidPlanLnRepository.batchInsertOrUpdate(tenantId, bidPlanId, projectBidPlanlnList);

        return projectBidPlan;
    }

    /**
     * queryRepeat returns a stored plan that clashes with the incoming one. Example: stored id 5
     * and incoming id 5 is the same plan being updated, so it passes. An incoming null id (a new
     * plan) or id 6 throws, with the project name and year as message arguments.
     */
    private void validateRepeat(ProjectBidPlan projectBidPlan) {
        ProjectBidPlan existBidPlan = projectBidPlanRepository.queryRepeat(projectBidPlan);
        if (existBidPlan == null) {
            return;
        }
        if (!existBidPlan.getBidPlanId().equals(projectBidPlan.getBidPlanId())) {
            Project project = projectRepository.selectByPrimaryKey(projectBidPlan.getProjectId());
            throw new CommonException("error.project_bid_plan.repeat", project.getProjectName(), projectBidPlan.getYear().toString());
        }
    }

    private boolean checkSubmittedLine(Long bidPlanId) {
        List<ProjectBidPlanLn> projectBidPlanlnList = projectBidPlanLnRepository.queryByBidPlanId(bidPlanId);
        return checkSubmittedLine(projectBidPlanlnList);
    }

    /**
     * Returns true at the first SUBMITTED line. An empty list gives false.
     */
    private boolean checkSubmittedLine(List<ProjectBidPlanLn> projectBidPlanlnList) {
        for (ProjectBidPlanLn projectBidPlanLn : projectBidPlanlnList) {
            if ("SUBMITTED".equals(projectBidPlanLn.getProcessStatus())) {
                return true;
            }
        }
        return false;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void submit(Long organizationId, ProjectBidPlan projectBidPlan) {
        List<ProjectBidPlanLnSnap> projectBidPlanLnSnaps = new ArrayList<>();
        // 业务操作
        projectBidPlan.setTenantId(organizationId);
        // Called directly on this rather than through self(), so the save runs inside submit's
        // transaction and rolls back with it.
        saveProjectBidPlan(organizationId, projectBidPlan);
        // When the request carries no lines, the header save stands but no snapshot is made and
        // nothing is approved.
        if (CollectionUtils.isEmpty(projectBidPlan.getProjectBidPlanLnList())) {
            return;
        }
        // The header snapshot is inserted before the lines are processed, so its generated id can
        // be used by the line snapshots and by the final approve call.
        ProjectBidPlanSnap projectBidPlanSnap = new ProjectBidPlanSnap(projectBidPlan);
        // 快照提交
        projectBidPlanSnapRepository.insert(projectBidPlanSnap);
        // Only lines whose operate is not NONE are taken. If none remain, the exception rolls back
        // the save and the snapshot insert as well.
        List<ProjectBidPlanLn> projectBidPlanLns = projectBidPlanLnRepository.selectByCondition(Condition.builder(ProjectBidPlanLn.class).andWhere(
                Sqls.custom().andEqualTo("bidPlanId", projectBidPlan.getBidPlanId())
                        .andNotEqualTo("operate", "NONE")).build());
        if (CollectionUtils.isEmpty(projectBidPlanLns)) {
            throw new CommonException("please.modify.and.submit.again");
        }
        // 实体行状态变更
        projectBidPlanLns.forEach(projectBidPlanLn -> {
            // The line's submit runs before its snapshot is built from it and tied to the header
            // snapshot. The line and snapshot lists are then written in two batches.
            projectBidPlanLn.submit(projectBidPlanLnRepository);
            ProjectBidPlanLnSnap projectBidPlanLnSnap = new ProjectBidPlanLnSnap(projectBidPlanLn, projectBidPlanSnap);
            projectBidPlanLnSnaps.add(projectBidPlanLnSnap);
        });
        // 更新实体
        projectBidPlanLnRepository.batchUpdateByPrimaryKey(projectBidPlanLns);
        // 新增快照实体
        projectBidPlanLnSnapRepository.batchInsert(projectBidPlanLnSnaps);
        // 直接审批
        projectBidPlanSnapService.approve(projectBidPlanSnap.getBidPlanSnapId());
    }

    /**
     * Starts a workflow with a fixed process definition id, business key "1", and two string
     * variables, organizationId and bidPlanId, under the user "admin".
     */
    private void startWorkFlow(Long tenantId, Long bidPlanId) {
        //调用工作流
        RequestVO requestVO = new RequestVO();
        requestVO.setProcessDefinitionId("SSRC_BID_PLAN:1:418129");
        requestVO.setBusinessKey("1");
        List<VariablesBeanDTO> variablesBeanDTOS = new ArrayList<>(2);
        VariablesBeanDTO variablesBeanDTO = new VariablesBeanDTO();
        variablesBeanDTO.setName("organizationId");
        // The ids are sent as strings through concatenation, so a null id becomes the text "null".
        variablesBeanDTO.setValue(tenantId + "");
        variablesBeanDTOS.add(variablesBeanDTO);
        VariablesBeanDTO variablesBeanDTO1 = new VariablesBeanDTO();
        variablesBeanDTO1.setName("bidPlanId");
        variablesBeanDTO1.setValue(bidPlanId + "");
        variablesBeanDTOS.add(variablesBeanDTO1);
        requestVO.setVariables(variablesBeanDTOS);
        hwflRemoteService.startUpWorkFlow(tenantId, "admin", requestVO);
    }
}
