/*
 * Repository for bid quotation records: base CRUD from the generic repository, plus one mapper
 * lookup for the latest record of a quotation line within a tenant.
 */
package org.elvivan.source.bid.infra.repository.impl;

import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.elvivan.source.bid.domain.entity.BidQuotationRecord;
import org.elvivan.source.bid.domain.repository.BidQuotationRecordRepository;
import org.elvivan.source.bid.infra.mapper.BidQuotationRecordMapper;

/**
 * BidQuotationRecordRepositoryImpl
 */
@Component
public class BidQuotationRecordRepositoryImpl extends BaseRepositoryImpl<BidQuotationRecord>
                implements BidQuotationRecordRepository {
    
    @Autowired
    private BidQuotationRecordMapper bidQuotationRecordMapper;
    
    public BidQuotationRecordRepositoryImpl() {
    }

    @Override
    public BidQuotationRecord selectLastRecord(Long tenantId, Long quotationLineId) {
        // What counts as the last record is decided by the mapper query; both ids are passed
        // through unchanged.
        return bidQuotationRecordMapper.selectLastRecord(tenantId, quotationLineId);
    }
    
}
