package org.elvivan.source.share.domain.repository;

import org.hzero.mybatis.base.BaseRepository;
import org.elvivan.source.share.domain.entity.ScoreIndicTl;

/**
 * (ScoreIndicTl)资源库
 *
 */
public interface ScoreIndicTlRepository extends BaseRepository<ScoreIndicTl> {

}
