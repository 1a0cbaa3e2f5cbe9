/*
 * Serves supplier summary reads by passing each event DTO, or a list of them, unchanged to the
 * injected mapper. Generic single-table operations come from the base repository, and the mapper
 * reference is the only state kept.
 */
package org.elvivan.source.share.infra.repository.impl;

import java.util.List;

import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.elvivan.source.share.api.dto.SupplierSummaryEventDTO;
import org.elvivan.source.share.domain.entity.SupplierSummary;
import org.elvivan.source.share.domain.repository.SupplierSummaryRepository;
import org.elvivan.source.share.infra.mapper.SupplierSummaryMapper;

/**
 * 供应商近期采购情况汇总 资源库实现
 */
@Component
public class SupplierSummaryRepositoryImpl extends BaseRepositoryImpl<SupplierSummary>
        implements SupplierSummaryRepository {

    @Autowired
    private SupplierSummaryMapper supplierSummaryMapper;

    @Override
    public SupplierSummary querySummary(SupplierSummaryEventDTO summaryEventDTO) {
        return supplierSummaryMapper.querySummary(summaryEventDTO);
    }

    @Override
    public SupplierSummary queryInitSummary(SupplierSummaryEventDTO summaryEventDTO) {
        return supplierSummaryMapper.queryInitSummary(summaryEventDTO);
    }

    /**
     * Batch form of querySummary: one mapper call covers the whole DTO list, and results come back
     * in whatever order the mapper's query yields.
     */
    @Override
    public List<SupplierSummary> querySummaryList(List<SupplierSummaryEventDTO> summaryEventDTOS) {
        return supplierSummaryMapper.querySummaryList(summaryEventDTOS);
    }
}
