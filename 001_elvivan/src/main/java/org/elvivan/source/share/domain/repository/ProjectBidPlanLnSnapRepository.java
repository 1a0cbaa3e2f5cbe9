package org.elvivan.source.share.domain.repository;

import org.hzero.mybatis.base.BaseRepository;
import org.elvivan.source.share.domain.entity.ProjectBidPlanLnSnap;

/**
 * 招标计划行快照Repository
 */
public interface ProjectBidPlanLnSnapRepository extends BaseRepository<ProjectBidPlanLnSnap> {
}
