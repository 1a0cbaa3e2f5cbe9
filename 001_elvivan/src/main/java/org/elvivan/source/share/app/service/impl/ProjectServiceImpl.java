/*
 * Handles projects and their purchasing-agent rows: paged query, export, detail, delete, create or
 * update, and release. createOrUpdateProject branches on projectId: a null id inserts the project
 * with a generated number, otherwise it updates. Both branches then rebuild the agent rows from
 * project.getProjectPurAgentIds(). Deletion is refused while bid plans exist, and the agent rows
 * are removed before the project row. Release saves the project first and then sets its status to
 * RELEASED, which limits the fields later updates may change.
 */
package org.elvivan.source.share.app.service.impl;

import io.choerodon.core.domain.Page;
import io.choerodon.core.exception.CommonException;
import io.choerodon.core.oauth.DetailsHelper;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.hzero.boot.platform.code.builder.CodeRuleBuilder;
import org.hzero.boot.platform.lov.annotation.ProcessLovValue;
import org.hzero.mybatis.domian.Condition;
import org.hzero.mybatis.util.Sqls;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.elvivan.source.share.api.dto.ProjectDTO;
import org.elvivan.source.share.api.dto.ProjectExportDTO;
import org.elvivan.source.share.app.service.ProjectService;
import org.elvivan.source.share.domain.entity.Project;
import org.elvivan.source.share.domain.entity.ProjectBidPlan;
import org.elvivan.source.share.domain.entity.ProjectPurAgent;
import org.elvivan.source.share.domain.repository.ProjectBidPlanRepository;
import org.elvivan.source.share.domain.repository.ProjectPurAgentRepository;
import org.elvivan.source.share.domain.repository.ProjectRepository;
import org.elvivan.source.share.infra.utils.ShareCommonUtil;

@Service
public class ProjectServiceImpl implements ProjectService {

    @Autowired
    private ProjectRepository projectRepository;

    @Autowired
    private ProjectPurAgentRepository projectPurAgentRepository;

    @Autowired
    private ProjectBidPlanRepository projectBidPlanRepository;

    @Autowired
    private CodeRuleBuilder codeRuleBuilder;

    @Override
    @ProcessLovValue
    public Page<Project> queryProject(PageRequest pageRequest, ProjectDTO projectDTO) {
        return projectRepository.queryProject(pageRequest, projectDTO);
    }

    @Override
    @ProcessLovValue
    public Page<ProjectExportDTO> exportProject(ProjectDTO projectDTO, PageRequest pageRequest, Long tenantId) {
        // The tenant from the parameter overrides any tenant already set on the filter.
        projectDTO.setTenantId(tenantId);
        return this.projectRepository.exportProject(pageRequest, projectDTO);
    }

    @Override
    @ProcessLovValue
    public Project queryProjectDetail(Long projectId, Long tenantId) {
        return projectRepository.selectProjectByPrimaryKey(new Project(projectId, tenantId));
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public Boolean deleteProject(Project project) {
        // The bid-plan check runs first, so its exception stops the method before any row is
        // deleted.
        this.checkProjectBidPlan(project);
        Condition condition = Condition.builder(ProjectPurAgent.class)
                .andWhere(Sqls.custom().andEqualTo("projectId", project.getProjectId())
                        .andEqualTo("tenantId", project.getTenantId()))
                .build();
        ShareCommonUtil.batchDeleteByCondition(this.projectPurAgentRepository, condition);
        // Returns true only when exactly one project row was deleted.
        return this.projectRepository.deleteByPrimaryKey(project) == 1;
    }

    private void checkProjectBidPlan(Project project) {
        List<ProjectBidPlan> projectBidPlans =
                this.projectBidPlanRepository.selectByCondition(Condition.builder(ProjectBidPlan.class)
                .andWhere(Sqls.custom().andEqualTo("projectId", project.getProjectId())
                        .andEqualTo("tenantId", project.getTenantId()))
                .build());
        if (CollectionUtils.isNotEmpty(projectBidPlans)) {
            // Throwing here rolls back the whole delete transaction.
            throw new CommonException("项目已经创建招标计划");
        }
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public Project createOrUpdateProject(Project project, Long tenantId) {
        project.setTenantId(tenantId);
        // The tenant is set before branching, so both insert and update carry it.
        return project.getProjectId() == null ?
                this.insertProject(project) :
                this.updateProject(project);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public Project releaseProject(Project project, Long tenantId) {
        this.createOrUpdateProject(project, tenantId);
        // The stored row is reloaded and only its status is written, so no other column changes.
        // The returned input object still holds its old status in memory.
        Project projectForRelease = this.projectRepository.selectByPrimaryKey(project);
        projectForRelease.setProjectStatus("RELEASED");
        this.projectRepository.updateOptional(projectForRelease, "projectStatus");
        return project;
    }

    private Project updateProject(Project project) {
        Project projectForUpdate = this.projectRepository.selectByPrimaryKey(project);
        // Once a project is RELEASED, projectName, companyId and ouId are no longer updated; the
        // remaining fields are updated as usual.
        if ("RELEASED".equals(projectForUpdate.getProjectStatus())) {
            this.projectRepository.updateOptional(project, "principalUserId", "projectAddress",
                    "fundsSource", "remark", "createdBy",
                    "creationDate", "enabledFlag");
            // Agents are replaced, not merged: every row of the project is deleted, then rows are
            // inserted from the current id list.
            this.deleteProjectPurAgent(project);
            this.insertProjectPurAgent(project);
            return project;
        }
        this.projectRepository.updateOptional(project, "projectName", "companyId",
                "ouId", "principalUserId",
                "projectAddress", "fundsSource", "remark", "createdBy",
                "creationDate", "enabledFlag");
        this.deleteProjectPurAgent(project);
        this.insertProjectPurAgent(project);
        return project;
    }

    private void deleteProjectPurAgent(Project project) {
        this.projectPurAgentRepository.deleteByProjectId(project);
    }

    private void insertProjectPurAgent(Project project) {
        List<ProjectPurAgent> projectPurAgentNews = initProjectPurAgent(project);
        this.projectPurAgentRepository.batchInsert(projectPurAgentNews);
    }

    private Project insertProject(Project project) {
        // The project number comes from the "SSRC.PROJECT_NUM" code rule, and the creator is the
        // current user from DetailsHelper.
        String projectNum = this.codeRuleBuilder.generateCode("SSRC.PROJECT_NUM", null);
        project.setCreatedBy(DetailsHelper.getUserDetails().getUserId());
        project.initProjectForInsert(project, projectNum);
        this.projectRepository.insert(project);
        // Agents are built after the project insert, and each one reads project.getProjectId().
        this.insertProjectPurAgent(project);
        return project;
    }

    private List<ProjectPurAgent> initProjectPurAgent(Project project) {
        List<ProjectPurAgent> projectPurAgents = new ArrayList<>();
        Long projectId = project.getProjectId();
        Long tenantId = project.getTenantId();
        if (CollectionUtils.isNotEmpty(project.getProjectPurAgentIds())) {
            project.getProjectPurAgentIds().forEach((projectPurAgent) -> {
                // Ids that already have a stored row for this project and tenant are skipped. The
                // lookup sees only stored rows, because all inserts happen after this loop.
                ProjectPurAgent projectPurAgentTemp = this.projectPurAgentRepository.selectByUserIdAndProjectId(projectId, tenantId, projectPurAgent);
                if (projectPurAgentTemp == null) {
                    projectPurAgents.add(new ProjectPurAgent(projectId, tenantId, projectPurAgent));
                }
            });
        }
        // Returns an empty list when the project has no agent ids.
        return projectPurAgents;
    }

}
