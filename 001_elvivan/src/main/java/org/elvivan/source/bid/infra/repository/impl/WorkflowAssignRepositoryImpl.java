package org.elvivan.source.bid.infra.repository.impl;

import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.stereotype.Component;
import org.elvivan.source.bid.domain.entity.WorkflowAssign;
import org.elvivan.source.bid.domain.repository.WorkflowAssignRepository;

/**
 * 资源库实现
 */
@Component
public class WorkflowAssignRepositoryImpl extends BaseRepositoryImpl<WorkflowAssign> implements WorkflowAssignRepository {
}
