package org.elvivan.source.share.infra.repository.impl;

import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.stereotype.Component;
import org.elvivan.source.share.domain.entity.ExpertEducationReq;
import org.elvivan.source.share.domain.repository.ExpertEducationReqRepository;

/**
 * 专家申请教育经历资源库实现
 *
 */
@Component
public class ExpertEducationReqRepositoryImpl extends BaseRepositoryImpl<ExpertEducationReq> implements ExpertEducationReqRepository {


}
