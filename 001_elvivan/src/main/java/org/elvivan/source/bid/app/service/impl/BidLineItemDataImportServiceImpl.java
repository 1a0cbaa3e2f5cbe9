/*
 * Imports bid line items for a bid header from rows already serialized as JSON, under the
 * SSRC.BID_LINE_ITEM import template. Each call parses all rows, rejects them if line item numbers
 * repeat, converts every DTO into a BidLineItem through the domain service, optionally attaches
 * all of them to a parent section, inserts them in one batch and then rebuilds the bid's quotation
 * details.
 */
package org.elvivan.source.bid.app.service.impl;

import com.fasterxml.jackson.databind.ObjectMapper;

import io.choerodon.core.exception.CommonException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.exception.ExceptionUtils;
import org.hzero.boot.imported.app.service.BatchImportHandler;
import org.hzero.boot.imported.infra.validator.annotation.ImportService;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.elvivan.source.bid.api.dto.BidLineItemDTO;
import org.elvivan.source.bid.domain.entity.BidLineItem;
import org.elvivan.source.bid.domain.repository.BidHeaderRepository;
import org.elvivan.source.bid.domain.repository.BidLineItemRepository;
import org.elvivan.source.bid.domain.service.IBidLineItemDomainService;

@ImportService(templateCode = "SSRC.BID_LINE_ITEM")
public class BidLineItemDataImportServiceImpl extends BatchImportHandler {

    @Autowired
    private ObjectMapper objectMapper;
    @Autowired
    private IBidLineItemDomainService iBidLineItemDomainService;
    @Autowired
    private BidLineItemRepository bidLineItemRepository;
    @Autowired
    private BidHeaderRepository bidHeaderRepository;

    private static final Logger logger = LoggerFactory.getLogger(BidLineItemDataImportServiceImpl.class);

    @Override
    public Boolean doImport(List<String> list) {
        Map<String, Object> args = this.getArgs();
        // The bidHeaderId argument must be present: a missing value fails here with a
        // NullPointerException, and a non-numeric one fails later in Long.parseLong.
        String bidHeaderId = args.get("bidHeaderId").toString();

        String bidLineItemId  ="";
        if (args.get("bidLineItemId") != null) {
            bidLineItemId = args.get("bidLineItemId").toString();
        }
        // 进行数据导入
        List<BidLineItemDTO> bidLineItemDTOS = new ArrayList<>();
        List<BidLineItem> bidLineItems = new ArrayList<>();
        Set<Long> ids = new HashSet<>();
        for (String s : list) {
            try {
                BidLineItemDTO bidLineItemDTO = objectMapper.readValue(s, BidLineItemDTO.class);
                bidLineItemDTOS.add(bidLineItemDTO);
                ids.add(bidLineItemDTO.getBidLineItemNum());
            } catch (IOException e) {
                logger.error("-----------------BID Item Import Failed----------------" + ExceptionUtils.getMessage(e));
                // One unparseable row aborts the whole call before anything is inserted.
                return false;
            }
        }
        // The set collapses repeated line item numbers, so for three rows numbered 1, 2, 2 the
        // sizes are 2 and 3 and the call throws; the check only covers rows passed in this call.
        if (ids.size() != bidLineItemDTOS.size()) {
            throw new CommonException("rfx_line_item_num.repeat",  new Object[]{});
        }
        for (BidLineItemDTO bidLineItemDTO : bidLineItemDTOS) {
            bidLineItemDTO.preData();
            BidLineItem bidLineItem = iBidLineItemDomainService.preData(bidLineItemDTO, Long.parseLong(bidHeaderId));
            bidLineItems.add(bidLineItem);

        }
        // bidLineItemId is never null here; an empty string means no parent, while a value such as
        // 42 makes every imported item a child of section 42.
        if (bidLineItemId != null && !"".equals(bidLineItemId)) {
            for (BidLineItem bidLineItem : bidLineItems) {
                bidLineItem.setParentSectionId(Long.parseLong(bidLineItemId));
            }
        }
        bidLineItemRepository.batchInsertSelective(bidLineItems);
        // Quotation details (source BID) are rebuilt after the insert for all lines of the bid, the
        // imported ones included.
        iBidLineItemDomainService.initQuotationDetail(bidHeaderRepository.selectByPrimaryKey(Long.parseLong(bidHeaderId)),
                bidLineItemRepository.select(BidLineItem.FIELD_BID_HEADER_ID, Long.parseLong(bidHeaderId)));
        return true;
    }


    @Override
    public int getSize() {
        return 100;
    }
}
