package org.elvivan.source.share.domain.repository;

import org.hzero.mybatis.base.BaseRepository;
import org.elvivan.source.share.domain.entity.ExpertCareer;

/**
 * 专家职业信息表(ExpertCareer)资源库
 */
public interface ExpertCareerRepository extends BaseRepository<ExpertCareer> {

}
