package org.elvivan.source.share.domain.repository;

import org.hzero.mybatis.base.BaseRepository;
import org.elvivan.source.share.domain.entity.ExpertCareerReq;

/**
 * 专家职业表请求对象(ExpertCareerReq)资源库
 */
public interface ExpertCareerReqRepository extends BaseRepository<ExpertCareerReq> {

}
