/*
 * Backs the expert application workflow: paged lists for the general, personal and approval views,
 * a translated detail lookup, a bulk fetch by ids and checks on a submitted ExpertReq, all
 * delegated to ExpertReqMapper. BaseRepositoryImpl supplies the generic CRUD, and no state is held
 * besides the mapper.
 */
package org.elvivan.source.share.infra.repository.impl;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.PageHelper;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.List;

import org.hzero.boot.platform.lov.annotation.ProcessLovValue;
import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.elvivan.source.share.api.dto.ExpertReqDTO;
import org.elvivan.source.share.domain.entity.ExpertReq;
import org.elvivan.source.share.domain.repository.ExpertReqRepository;
import org.elvivan.source.share.infra.mapper.ExpertReqMapper;

/**
 * 专家基本信息申请表资源库实现
 *
 */
@Component
public class ExpertReqRepositoryImpl extends BaseRepositoryImpl<ExpertReq> implements ExpertReqRepository {

    @Autowired
    private ExpertReqMapper expertReqMapper;

    /**
     * The three paged queries share one pattern: the paging and sort of pageRequest wrap the
     * mapper call in the lambda, and expertReqDTO is passed through as the query criteria.
     */
    @Override
    public Page<ExpertReq> selectExpertReqAllByPage(PageRequest pageRequest, ExpertReqDTO expertReqDTO) {
        return PageHelper.doPageAndSort(pageRequest, () -> expertReqMapper.selectExpertReqAllByPage(expertReqDTO));
    }

    @Override
    public Page<ExpertReq> selectExpertReqAllByPageForPersonal(PageRequest pageRequest, ExpertReqDTO expertReqDTO) {
        return PageHelper.doPageAndSort(pageRequest, () -> expertReqMapper.selectExpertReqAllByPageForPersonal(expertReqDTO));
    }

    @Override
    public Page<ExpertReq> selectExpertReqApproveAllByPage(PageRequest pageRequest, ExpertReqDTO expertReqDTO) {
        return PageHelper.doPageAndSort(pageRequest, () -> expertReqMapper.selectExpertReqApproveAllByPage(expertReqDTO));
    }

    /**
     * Only this lookup translates value-set codes; the list queries return raw codes.
     */
    @Override
    @ProcessLovValue
    public ExpertReq selectDetailById(Long tenantId, Long expertReqId) {
        return expertReqMapper.selectDetailById(tenantId,expertReqId);
    }

    @Override
    public List<ExpertReq> checkExpertReq(ExpertReq expertReq) {
        return expertReqMapper.checkExpertReq(expertReq);
    }

    /**
     * Fetches all the given ids in one call within the tenant, with no paging applied.
     */
    @Override
    public List<ExpertReq> queryExpertReqByIds(Long tenantId, List<Long> expertReqIds) {
        return expertReqMapper.queryExpertReqByIds(tenantId, expertReqIds);
    }

    /**
     * checkMail and checkMobile return the mapper's Integer unchanged, so its interpretation lives
     * entirely in the mapper query.
     */
    @Override
    public Integer checkMail(ExpertReq expertReq) {
        return expertReqMapper.checkMail(expertReq);
    }

    @Override
    public Integer checkMobile(ExpertReq expertReq) {
        return expertReqMapper.checkMobile(expertReq);
    }

}
