package org.elvivan.source.share.domain.repository;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import org.hzero.mybatis.base.BaseRepository;
import org.elvivan.source.share.domain.entity.BidEvalMethod;

/**
 * 评标方法定义表(BidEvalMethod)资源库
 */
public interface BidEvalMethodRepository extends BaseRepository<BidEvalMethod> {

    /**
     * 分页（评标方法定义表）
     *
     * @param pageRequest
     * @param bidEvalMethod
     * @return
     */
    Page<BidEvalMethod> doPageAndSort(PageRequest pageRequest, BidEvalMethod bidEvalMethod);

}
