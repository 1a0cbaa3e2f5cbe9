package org.elvivan.source.share.domain.repository;

import org.hzero.mybatis.base.BaseRepository;
import org.elvivan.source.share.domain.entity.ProjectBidPlanSnap;

/**
 * 招标计划快照Repository
 */
public interface ProjectBidPlanSnapRepository extends BaseRepository<ProjectBidPlanSnap> {
}
