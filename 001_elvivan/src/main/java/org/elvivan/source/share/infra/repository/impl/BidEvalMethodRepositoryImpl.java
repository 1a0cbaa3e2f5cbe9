/*
 * Backs the BidEvalMethod repository. Generic single-table operations come from
 * BaseRepositoryImpl. The one custom query pages the mapper's findAll through PageHelper.
 */
package org.elvivan.source.share.infra.repository.impl;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.PageHelper;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.elvivan.source.share.domain.entity.BidEvalMethod;
import org.elvivan.source.share.domain.repository.BidEvalMethodRepository;
import org.elvivan.source.share.infra.mapper.BidEvalMethodMapper;

@Component
public class BidEvalMethodRepositoryImpl extends BaseRepositoryImpl<BidEvalMethod> implements BidEvalMethodRepository {

    @Autowired
    private BidEvalMethodMapper bidEvalMethodMapper;

    @Override
    public Page<BidEvalMethod> doPageAndSort(PageRequest pageRequest, BidEvalMethod btBidEvalMethod) {
        // The mapper call has to run inside the lambda so that PageHelper applies the page bounds
        // and sort from pageRequest to that query. The filter entity is passed through unchanged.
        return PageHelper.doPageAndSort(pageRequest, () -> bidEvalMethodMapper.findAll(btBidEvalMethod));
    }
}
