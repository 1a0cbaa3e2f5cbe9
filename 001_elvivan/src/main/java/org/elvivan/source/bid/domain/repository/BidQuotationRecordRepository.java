package org.elvivan.source.bid.domain.repository;

import org.hzero.mybatis.base.BaseRepository;
import org.elvivan.source.bid.domain.entity.BidQuotationRecord;

/**
 * 供应商招标报价记录资源库
 */
public interface BidQuotationRecordRepository extends BaseRepository<BidQuotationRecord> {
    /**
     * 查询报价最后一条记录
     *
     * @param bidHeaderId   招标单头ID
     * @param companyId     公司ID
     * @return              最后一条记录
     */
    BidQuotationRecord selectLastRecord(Long bidHeaderId, Long companyId);
}
