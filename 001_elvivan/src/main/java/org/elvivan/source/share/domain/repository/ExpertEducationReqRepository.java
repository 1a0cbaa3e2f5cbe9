package org.elvivan.source.share.domain.repository;

import org.hzero.mybatis.base.BaseRepository;
import org.elvivan.source.share.domain.entity.ExpertEducationReq;

/**
 * 专家学历表(ExpertEducationReq)资源库
 */
public interface ExpertEducationReqRepository extends BaseRepository<ExpertEducationReq> {

}
