package org.elvivan.source.share.infra.repository.impl;

import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.stereotype.Component;
import org.elvivan.source.share.domain.entity.ExpertAchievement;
import org.elvivan.source.share.domain.repository.ExpertAchievementRepository;

/**
 * 专家成绩资源库实现
 *
 */
@Component
public class ExpertAchievementRepositoryImpl extends BaseRepositoryImpl<ExpertAchievement> implements ExpertAchievementRepository {


}
