/*
 * Validates each JSON row for the SSRC.BID_LINE_ITEM import template, using the same bidHeaderId
 * and optional bidLineItemId arguments as the import handler. A row passes only if it parses,
 * satisfies the DTO's own checks and passes the domain service's checks.
 */
package org.elvivan.source.bid.app.service.impl;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.Map;

import org.apache.commons.lang.exception.ExceptionUtils;
import org.hzero.boot.imported.app.service.ValidatorHandler;
import org.hzero.boot.imported.infra.validator.annotation.ImportValidator;
import org.hzero.boot.imported.infra.validator.annotation.ImportValidators;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.elvivan.source.bid.api.dto.BidLineItemDTO;
import org.elvivan.source.bid.domain.service.IBidLineItemDomainService;

@ImportValidators(@ImportValidator(templateCode = "SSRC.BID_LINE_ITEM"))
public class BidLineItemDataImportValidator extends ValidatorHandler {

    @Autowired
    private ObjectMapper objectMapper;
    private static final Logger logger = LoggerFactory.getLogger(BidLineItemDataImportValidator.class);
    @Autowired
    private IBidLineItemDomainService iBidLineItemDomainService;


    @Override
    public boolean validate(String s) {
        BidLineItemDTO bidLineItemDTO = null;
        try {
            bidLineItemDTO = objectMapper.readValue(s, BidLineItemDTO.class);
        } catch (IOException e) {
            logger.error("-----------------Bid data valid Failed----------------" + ExceptionUtils.getMessage(e));
            // An unparseable row fails at once, without running either check.
            return false;
        }
        // 从导入参数中获取头的id
        Map args = this.getArgs();
        String bidHeaderId = args.get("bidHeaderId").toString();
        bidLineItemDTO.setBidHeaderId(Long.parseLong(bidHeaderId));
        String bidLineItemId ="";
        if (args.get("bidLineItemId") != null) {
            bidLineItemId = args.get("bidLineItemId").toString();
        }
        // An empty bidLineItemId leaves the parent section unset, the same rule the import handler
        // follows.
        if (bidLineItemId != null && !"".equals(bidLineItemId)) {
            bidLineItemDTO.setParentSectionId(Long.parseLong(bidLineItemId));
        }
        // Both checks are evaluated before their results are combined, so the second still runs
        // and can report to the shared context even when the first fails.
        boolean isBlank = bidLineItemDTO.checkData(super.getContext());
        boolean isExist = iBidLineItemDomainService.checkData(bidLineItemDTO, super.getContext());
        return isBlank && isExist;
    }
}
