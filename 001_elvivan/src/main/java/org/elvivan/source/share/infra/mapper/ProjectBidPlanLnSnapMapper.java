package org.elvivan.source.share.infra.mapper;

import io.choerodon.mybatis.common.BaseMapper;

import org.elvivan.source.share.domain.entity.ProjectBidPlanLnSnap;

/**
 * <p>
 * 项目标段计划行镜像表 Mapper 接口
 * </p>
 *
 */
public interface ProjectBidPlanLnSnapMapper extends BaseMapper<ProjectBidPlanLnSnap> {

}
