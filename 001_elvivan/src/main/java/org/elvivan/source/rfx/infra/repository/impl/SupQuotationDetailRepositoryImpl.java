/*
 * Repository for SupQuotationDetail rows: generic CRUD comes from BaseRepositoryImpl, and three
 * extra queries each pass their argument to SupQuotationDetailMapper and return its list
 * unchanged.
 */
package org.elvivan.source.rfx.infra.repository.impl;

import java.util.List;

import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.elvivan.source.rfx.domain.entity.SupQuotationDetail;
import org.elvivan.source.rfx.domain.repository.SupQuotationDetailRepository;
import org.elvivan.source.rfx.infra.mapper.SupQuotationDetailMapper;

/**
 * (SupQuotationDetail)资源库实现
 */
@Component
public class SupQuotationDetailRepositoryImpl extends BaseRepositoryImpl<SupQuotationDetail> implements SupQuotationDetailRepository {

    @Autowired
    private SupQuotationDetailMapper supQuotationDetailMapper;


    @Override
    public List<SupQuotationDetail> selectEffectiveSupQuotationDetails(SupQuotationDetail supQuotationDetail) {
        // The entity's fields serve as the filter; which details count as effective is decided by
        // the mapper query.
        return supQuotationDetailMapper.selectEffectiveSupQuotationDetails(supQuotationDetail);
    }

    @Override
    public List<Integer> selectUuidNeedFlag(SupQuotationDetail supQuotationDetail) {
        return supQuotationDetailMapper.selectUuidNeedFlag(supQuotationDetail);
    }

    @Override
    public List<Long> queryDetailTreeListIdByParentIds(List<Long> supQuotationDetailIdList) {
        // Takes a list of parent detail ids and returns the ids the mapper finds for them as one
        // flat list.
        return supQuotationDetailMapper.queryDetailTreeListIdByParentIds(supQuotationDetailIdList);
    }
}
