package org.elvivan.source.bid.infra.mapper;

import io.choerodon.mybatis.common.BaseMapper;

import org.elvivan.source.bid.domain.entity.WorkflowAssign;

/**
 * 流程指派Mapper
 *
 */
public interface WorkflowAssignMapper extends BaseMapper<WorkflowAssign> {
}
