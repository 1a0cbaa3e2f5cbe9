/*
 * Lists the operation records of one expert request page by page, with ExpertReqActionMapper
 * running the query and BaseRepositoryImpl providing the other CRUD.
 */
package org.elvivan.source.share.infra.repository.impl;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.PageHelper;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import org.hzero.boot.platform.lov.annotation.ProcessLovValue;
import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.elvivan.source.share.domain.entity.ExpertReqAction;
import org.elvivan.source.share.domain.repository.ExpertReqActionRepository;
import org.elvivan.source.share.infra.mapper.ExpertReqActionMapper;

/**
 * 专家基本信息操作记录资源库实现
 *
 */
@Component
public class ExpertReqActionRepositoryImpl extends BaseRepositoryImpl<ExpertReqAction> implements ExpertReqActionRepository {

    @Autowired
    private ExpertReqActionMapper expertReqActionMapper;

    @Override
    @ProcessLovValue
    public Page<ExpertReqAction> queryAction(Long tenantId, Long expertReqId, PageRequest pageRequest) {
        return PageHelper.doPageAndSort(pageRequest, () -> expertReqActionMapper.queryAction(tenantId, expertReqId));
    }
}
