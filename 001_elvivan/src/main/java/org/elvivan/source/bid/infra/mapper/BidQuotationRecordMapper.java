/*
 * MyBatis mapper for quotation price history. To BaseMapper CRUD it adds a lookup of one record by
 * tenant and quotation line id.
 */
package org.elvivan.source.bid.infra.mapper;

import io.choerodon.mybatis.common.BaseMapper;

import org.apache.ibatis.annotations.Param;
import org.elvivan.source.bid.domain.entity.BidQuotationRecord;

/**
 * 供应商报价行历史价格Mapper
 *
 */
public interface BidQuotationRecordMapper extends BaseMapper<BidQuotationRecord> {
    BidQuotationRecord selectLastRecord(@Param("tenantId") Long tenantId, @Param("quotationLineId") Long quotationLineId);
}
