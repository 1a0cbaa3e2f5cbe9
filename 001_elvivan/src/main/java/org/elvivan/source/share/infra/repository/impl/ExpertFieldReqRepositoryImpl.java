/*
 * Reads the field-of-expertise rows recorded on an expert change request, translating value-set
 * codes, through ExpertFieldReqMapper; other CRUD on ExpertFieldReq is inherited from
 * BaseRepositoryImpl.
 */
package org.elvivan.source.share.infra.repository.impl;

import java.util.List;

import org.hzero.boot.platform.lov.annotation.ProcessLovValue;
import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.elvivan.source.share.domain.entity.ExpertFieldReq;
import org.elvivan.source.share.domain.repository.ExpertFieldReqRepository;
import org.elvivan.source.share.infra.mapper.ExpertFieldReqMapper;

/**
 * 专家申请领域变更资源库实现
 *
 */
@Component
public class ExpertFieldReqRepositoryImpl extends BaseRepositoryImpl<ExpertFieldReq> implements ExpertFieldReqRepository {

    @Autowired
    private ExpertFieldReqMapper expertFieldReqMapper;

    @Override
    @ProcessLovValue
    public List<ExpertFieldReq> queryByExpert(ExpertFieldReq expertFieldReq) {
        return expertFieldReqMapper.select(expertFieldReq);
    }
}
