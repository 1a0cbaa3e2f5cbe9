package org.elvivan.source.share.infra.repository.impl;

import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.stereotype.Component;
import org.elvivan.source.share.domain.entity.ExpertCareerReq;
import org.elvivan.source.share.domain.repository.ExpertCareerReqRepository;

/**
 * 专家申请工作经历变更资源库实现
 *
 */
@Component
public class ExpertCareerReqRepositoryImpl extends BaseRepositoryImpl<ExpertCareerReq> implements ExpertCareerReqRepository {


}
