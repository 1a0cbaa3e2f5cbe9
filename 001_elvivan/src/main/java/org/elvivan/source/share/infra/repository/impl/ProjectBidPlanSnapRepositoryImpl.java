/*
 * Repository for bid plan snapshot records; it defines no methods, so everything it does comes
 * from the inherited BaseRepositoryImpl operations.
 */
package org.elvivan.source.share.infra.repository.impl;

import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.stereotype.Component;
import org.elvivan.source.share.domain.entity.ProjectBidPlanSnap;
import org.elvivan.source.share.domain.repository.ProjectBidPlanSnapRepository;

@Component
public class ProjectBidPlanSnapRepositoryImpl extends BaseRepositoryImpl<ProjectBidPlanSnap> implements ProjectBidPlanSnapRepository {
}
