package org.elvivan.source.share.domain.repository;

import org.hzero.mybatis.base.BaseRepository;
import org.elvivan.source.share.domain.entity.BidEvalMethodTl;

/**
 * 评标方法定义表(BidEvalMethodTl)资源库
 */
public interface BidEvalMethodTlRepository extends BaseRepository<BidEvalMethodTl> {

}
