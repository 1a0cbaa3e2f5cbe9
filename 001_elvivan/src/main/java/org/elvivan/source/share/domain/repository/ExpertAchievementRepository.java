package org.elvivan.source.share.domain.repository;

import org.hzero.mybatis.base.BaseRepository;
import org.elvivan.source.share.domain.entity.ExpertAchievement;

/**
 * 专家成绩表(ExpertAchievement)资源库
 */
public interface ExpertAchievementRepository extends BaseRepository<ExpertAchievement> {

}
