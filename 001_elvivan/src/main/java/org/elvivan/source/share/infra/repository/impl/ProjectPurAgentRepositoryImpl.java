/*
 * Removes and looks up the purchase agents assigned to a project, delegating to
 * ProjectPurAgentMapper. deleteByProjectId hands the whole Project entity to the mapper, while the
 * lookup matches by project, tenant and user id.
 */
package org.elvivan.source.share.infra.repository.impl;

import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.elvivan.source.share.domain.entity.Project;
import org.elvivan.source.share.domain.entity.ProjectPurAgent;
import org.elvivan.source.share.domain.repository.ProjectPurAgentRepository;
import org.elvivan.source.share.infra.mapper.ProjectPurAgentMapper;

@Component
public class ProjectPurAgentRepositoryImpl extends BaseRepositoryImpl<ProjectPurAgent> implements ProjectPurAgentRepository {

    @Autowired
    private ProjectPurAgentMapper projectPurAgentMapper;

    @Override
    public void deleteByProjectId(Project project) {

        projectPurAgentMapper.deleteByProjectId(project);
    }

    /**
     * The third argument, projectPurAgent, is passed on as the user id the mapper matches against.
     */
    @Override
    public ProjectPurAgent selectByUserIdAndProjectId(Long projectId, Long tenantId, Long projectPurAgent) {
        return projectPurAgentMapper.selectByUserIdAndProjectId(projectId, tenantId, projectPurAgent);
    }
}
