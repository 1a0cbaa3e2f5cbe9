package org.elvivan.source.share.domain.repository;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import org.hzero.mybatis.base.BaseRepository;
import org.elvivan.source.share.domain.entity.ExpertReqAction;

/**
 * 专家审核操作往来Repository
 */
public interface ExpertReqActionRepository extends BaseRepository<ExpertReqAction> {
    /**
     *查询操作往来记录
     * @param tenantId
     * @param expertReqId
     * @param pageRequest
     * @return
     */
    Page<ExpertReqAction> queryAction(Long tenantId, Long expertReqId,PageRequest pageRequest);
}
