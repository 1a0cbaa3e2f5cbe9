/*
 * Registers a Spring service bean for BidQuotationRecordService; the class declares no members of
 * its own.
 */
package org.elvivan.source.bid.app.service.impl;

import org.springframework.stereotype.Service;
import org.elvivan.source.bid.app.service.BidQuotationRecordService;

@Service
public class BidQuotationRecordServiceImpl implements BidQuotationRecordService {
}
