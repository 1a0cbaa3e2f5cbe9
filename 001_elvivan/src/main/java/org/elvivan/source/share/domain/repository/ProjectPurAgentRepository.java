/*
 * Manages the purchasing agents linked to a project.
 */
package org.elvivan.source.share.domain.repository;

import org.hzero.mybatis.base.BaseRepository;
import org.elvivan.source.share.domain.entity.Project;
import org.elvivan.source.share.domain.entity.ProjectPurAgent;

/**
 * 采购员Repository
 */
public interface ProjectPurAgentRepository extends BaseRepository<ProjectPurAgent> {
    /**
     * Takes the whole Project entity, not an ID, and returns nothing.
     */
    void deleteByProjectId(Project project);

    /**
     * Looks up a single link by tenant, agent ID and project ID.
     */
    ProjectPurAgent selectByUserIdAndProjectId(Long tenantId, Long agentId, Long projectId);
}
