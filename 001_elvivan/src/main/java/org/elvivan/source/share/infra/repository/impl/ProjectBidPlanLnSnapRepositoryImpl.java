/*
 * Repository for bid plan line snapshot records; it adds no methods, so all reads and writes come
 * from the inherited BaseRepositoryImpl operations.
 */
package org.elvivan.source.share.infra.repository.impl;

import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.stereotype.Component;
import org.elvivan.source.share.domain.entity.ProjectBidPlanLnSnap;
import org.elvivan.source.share.domain.repository.ProjectBidPlanLnSnapRepository;

@Component
public class ProjectBidPlanLnSnapRepositoryImpl extends BaseRepositoryImpl<ProjectBidPlanLnSnap> implements ProjectBidPlanLnSnapRepository {
}
