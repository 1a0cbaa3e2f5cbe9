package org.elvivan.source.share.infra.mapper;

import io.choerodon.mybatis.common.BaseMapper;

import org.elvivan.source.share.domain.entity.ExpertAchievement;

/**
 * <p>
 *  Mapper 接口
 * </p>
 */
public interface ExpertAchievementMapper extends BaseMapper<ExpertAchievement> {

}
