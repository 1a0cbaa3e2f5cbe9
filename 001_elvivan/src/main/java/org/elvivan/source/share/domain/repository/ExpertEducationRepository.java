package org.elvivan.source.share.domain.repository;

import org.hzero.mybatis.base.BaseRepository;
import org.elvivan.source.share.domain.entity.ExpertEducation;

/**
 * 专家学籍表(ExpertEducation)资源库
 */
public interface ExpertEducationRepository extends BaseRepository<ExpertEducation> {

}
