package org.elvivan.source.share.infra.repository.impl;

import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.stereotype.Component;
import org.elvivan.source.share.domain.entity.ExpertEducation;
import org.elvivan.source.share.domain.repository.ExpertEducationRepository;

/**
 * 专家教育经历资源库实现
 *
 */
@Component
public class ExpertEducationRepositoryImpl extends BaseRepositoryImpl<ExpertEducation> implements ExpertEducationRepository {


}
