package org.elvivan.source.share.domain.repository;

import org.hzero.mybatis.base.BaseRepository;
import org.elvivan.source.share.domain.entity.ScoreTmplTl;

/**
 * (ScoreTmplTl)资源库
 *
 */
public interface ScoreTmplTlRepository extends BaseRepository<ScoreTmplTl> {

}
