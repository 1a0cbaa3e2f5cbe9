/*
 * Looks up quotation column rows by supplier quotation detail IDs through the injected mapper, and
 * inherits generic single-table operations from the base repository.
 */
package org.elvivan.source.share.infra.repository.impl;

import java.util.List;

import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.elvivan.source.share.domain.entity.QuotationColumn;
import org.elvivan.source.share.domain.entity.SupQuoColumnAttr;
import org.elvivan.source.share.domain.repository.SupQuoColumnAttrRepository;
import org.elvivan.source.share.infra.mapper.SupQuoColumnAttrMapper;

/**
 * 供应商报价属性行 资源库实现
 *
 */
@Component
public class SupQuoColumnAttrRepositoryImpl extends BaseRepositoryImpl<SupQuoColumnAttr> implements SupQuoColumnAttrRepository {


    @Autowired
    private SupQuoColumnAttrMapper supQuoColumnAttrMapper;

    @Override
    public List<QuotationColumn> selectAttrBySupQuotationDetailIds(List<Long> supQuotationDetailIds) {
        // The ID list goes unchanged to the mapper, so the mapper's SQL decides what an empty or
        // null list returns.
        return supQuoColumnAttrMapper.selectAttrBySupQuotationDetailIds(supQuotationDetailIds);
    }
}
