package org.elvivan.source.share.infra.repository.impl;

import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.stereotype.Component;
import org.elvivan.source.share.domain.entity.ExpertAchvReq;
import org.elvivan.source.share.domain.repository.ExpertAchvReqRepository;

/**
 * 专家申请新增/变更成绩资源库实现
 *
 */
@Component
public class ExpertAchvReqRepositoryImpl extends BaseRepositoryImpl<ExpertAchvReq> implements ExpertAchvReqRepository {
}
