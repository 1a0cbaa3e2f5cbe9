/*
 * Answers the expert master-data queries by delegating to ExpertMapper: paged lists for ordinary
 * and admin views, detail lookups by expert or by user, a role lookup and a check on an ExpertReq.
 * Paging goes through PageHelper, and only the two detail lookups translate value-set codes.
 */
package org.elvivan.source.share.infra.repository.impl;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.PageHelper;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import org.hzero.boot.platform.lov.annotation.ProcessLovValue;
import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.elvivan.source.share.api.dto.ExpertReqDTO;
import org.elvivan.source.share.domain.entity.Expert;
import org.elvivan.source.share.domain.entity.ExpertReq;
import org.elvivan.source.share.domain.repository.ExpertRepository;
import org.elvivan.source.share.infra.mapper.ExpertMapper;

/**
 * 专家资源库实现
 *
 */
@Component
public class ExpertRepositoryImpl extends BaseRepositoryImpl<Expert> implements ExpertRepository {

    @Autowired
    private ExpertMapper expertMapper;

    /**
     * Paging and sort from pageRequest apply to the mapper query inside the lambda;
     * adminQueryPageAndSort follows the same pattern with its own query.
     */
    @Override
    public Page<Expert> queryPageAndSort(PageRequest pageRequest, ExpertReqDTO expertReqDTO) {
        return PageHelper.doPageAndSort(pageRequest, () -> expertMapper.queryPageAndSort(expertReqDTO));
    }

    @Override
    public Long selectExpertRole(Long tenantId) {
        return expertMapper.selectExpertRole(tenantId);
    }

    /**
     * Looked up by expertId within the tenant; queryPersonalDetail below does the same by userId,
     * both with LOV translation of the returned Expert.
     */
    @Override
    @ProcessLovValue
    public Expert queryMaintainsDetail(Long tenantId, Long expertId) {
        return expertMapper.queryMaintainsDetail(tenantId, expertId);
    }

    @Override
    @ProcessLovValue
    public Expert queryPersonalDetail(Long tenantId, Long userId) {
        return expertMapper.queryPersonalDetail(tenantId, userId);
    }

    @Override
    public Page<Expert> adminQueryPageAndSort(PageRequest pageRequest, ExpertReqDTO expertReqDTO) {
        return PageHelper.doPageAndSort(pageRequest, () -> expertMapper.adminQueryPageAndSort(expertReqDTO));
    }

    @Override
    public Integer checkExpert(ExpertReq expertReq) {
        return expertMapper.checkExpert(expertReq);
    }
}
