/*
 * Repository for ExpertFieldReq rows, adding one list query to BaseRepository.
 */
package org.elvivan.source.share.domain.repository;

import java.util.List;

import org.hzero.mybatis.base.BaseRepository;
import org.elvivan.source.share.domain.entity.ExpertFieldReq;

/**
 * 专家擅长领域表(ExpertFieldReq)资源库
 */
public interface ExpertFieldReqRepository extends BaseRepository<ExpertFieldReq> {

    /**
     * Criteria come in an ExpertFieldReq; the result may hold several rows or none.
     */
    List<ExpertFieldReq> queryByExpert(ExpertFieldReq expertFieldReq);

}
