package org.elvivan.source.share.domain.repository;

import org.hzero.mybatis.base.BaseRepository;
import org.elvivan.source.share.domain.entity.PrequalScoreDetail;

/**
 * 供应商预认证评分明细Repository
 */
public interface PrequalScoreDetailRepository extends BaseRepository<PrequalScoreDetail> {
}
