package org.elvivan.source.share.infra.mapper;

import io.choerodon.mybatis.common.BaseMapper;

import org.elvivan.source.share.domain.entity.ProjectBidPlanSnap;

/**
 * <p>
 * 项目标段计划镜像表 Mapper 接口
 * </p>
 *
 */
public interface ProjectBidPlanSnapMapper extends BaseMapper<ProjectBidPlanSnap> {

}
