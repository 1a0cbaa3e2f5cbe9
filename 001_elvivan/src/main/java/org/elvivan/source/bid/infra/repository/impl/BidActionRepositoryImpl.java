/*
 * Repository for bid log entries: generic CRUD comes from BaseRepositoryImpl, and the one custom
 * query is handed to BidActionMapper with paging applied.
 */
package org.elvivan.source.bid.infra.repository.impl;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.PageHelper;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.elvivan.source.bid.api.dto.BidActionDTO;
import org.elvivan.source.bid.domain.entity.BidAction;
import org.elvivan.source.bid.domain.repository.BidActionRepository;
import org.elvivan.source.bid.infra.mapper.BidActionMapper;

/**
 * 招标日志 资源库实现
 *
 */
@Component
public class BidActionRepositoryImpl extends BaseRepositoryImpl<BidAction> implements BidActionRepository {

    @Autowired
    private BidActionMapper bidActionMapper;

    /**
     * PageHelper applies the page and sort in pageRequest to the single mapper query run inside
     * the lambda and returns it as a Page. The DTO is passed through unchanged as the filter.
     */
    @Override
    public Page<BidActionDTO> listBidAction(PageRequest pageRequest, BidActionDTO bidActionDTO) {
        return PageHelper.doPageAndSort(pageRequest, ()->bidActionMapper.listBidAction(bidActionDTO));
    }
}
