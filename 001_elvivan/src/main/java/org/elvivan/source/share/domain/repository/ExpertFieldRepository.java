/*
 * Repository for ExpertField rows, adding one list query to BaseRepository.
 */
package org.elvivan.source.share.domain.repository;

import java.util.List;

import org.hzero.mybatis.base.BaseRepository;
import org.elvivan.source.share.domain.entity.ExpertField;

/**
 * 专家擅长领域(ExpertField)资源库
 */
public interface ExpertFieldRepository extends BaseRepository<ExpertField> {

    /**
     * Returns a list, so callers handle several rows or none.
     */
    List<ExpertField> selectById(ExpertField expertAttachment);

}
