package org.elvivan.source.bid.app.service;

/**
 * (BidQuotationRecord)应用服务
 *
 */

public interface BidQuotationRecordService {
}
