package org.elvivan.source.share.domain.repository;

import org.hzero.mybatis.base.BaseRepository;
import org.elvivan.source.share.domain.entity.ExpertAchvReq;

/**
 * 专家成绩请求对象(ExpertAchvReq)资源库
 */
public interface ExpertAchvReqRepository extends BaseRepository<ExpertAchvReq> {

}
