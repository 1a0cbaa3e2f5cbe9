package org.elvivan.source.share.infra.repository.impl;

import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.stereotype.Component;
import org.elvivan.source.share.domain.entity.ExpertCareer;
import org.elvivan.source.share.domain.repository.ExpertCareerRepository;

/**
 * 专家工作经历资源库实现
 *
 */
@Component
public class ExpertCareerRepositoryImpl extends BaseRepositoryImpl<ExpertCareer> implements ExpertCareerRepository {


}
