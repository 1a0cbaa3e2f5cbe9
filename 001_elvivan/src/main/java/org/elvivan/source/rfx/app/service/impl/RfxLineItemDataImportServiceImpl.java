/*
 * Imports RFX line items for the item template in batches. Each call receives a batch of JSON
 * rows, turns them into line item entities for the header named in the import arguments, and then
 * writes them together with their quotation details. Per-tenant cache keys are dropped first.
 * Every row is converted before any insert, so one bad row makes the whole batch return false with
 * nothing written for it.
 */
package org.elvivan.source.rfx.app.service.impl;

import com.fasterxml.jackson.databind.ObjectMapper;

import io.choerodon.core.exception.CommonException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.hzero.boot.imported.app.service.BatchImportHandler;
import org.hzero.boot.imported.domain.repository.ImportDataRepository;
import org.hzero.boot.imported.infra.validator.annotation.ImportService;
import org.hzero.core.redis.RedisHelper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.elvivan.source.rfx.api.dto.RfxLineItemDTO;
import org.elvivan.source.rfx.app.service.QuotationDetailService;
import org.elvivan.source.rfx.domain.entity.RfxHeader;
import org.elvivan.source.rfx.domain.entity.RfxLineItem;
import org.elvivan.source.rfx.domain.repository.RfxHeaderRepository;
import org.elvivan.source.rfx.domain.repository.RfxLineItemRepository;
import org.elvivan.source.rfx.domain.service.IRfxLineItemDomainService;

@ImportService(templateCode = "SSRC.RFX_QUOTATION.ITEM")
public class RfxLineItemDataImportServiceImpl extends BatchImportHandler {

    @Autowired
    private ObjectMapper objectMapper;
    @Autowired
    private RedisHelper redisHelper;
    @Autowired
    private IRfxLineItemDomainService iRfxLineItemDomainService;
    @Autowired
    private RfxLineItemRepository rfxLineItemRepository;
    @Autowired
    private QuotationDetailService quotationDetailService;
    @Autowired
    private ImportDataRepository dataRepository;
    @Autowired
    private RfxHeaderRepository rfxHeaderRepository;

    private static final Logger logger = LoggerFactory.getLogger(RfxLineItemDataImportServiceImpl.class);

    public Boolean doImport(List<String> list) {
        if (CollectionUtils.isEmpty(list)) {
            return false;
        }
        // rfxHeaderId and tenantId both come from the import arguments and must be present there.
        Map<String, Object> args = this.getArgs();
        String rfxHeaderId = args.get("rfxHeaderId").toString();
        String tenantId = args.get("tenantId").toString();
        removeTenantDateCache(tenantId);
        if (null == rfxHeaderId) {
            return false;
        }
        // The header is read once per batch so its company can be stamped on every row.
        RfxHeader rfxHeader = rfxHeaderRepository.selectByPrimaryKey(Long.valueOf(rfxHeaderId));
        List<RfxLineItem> rfxLineItems = new ArrayList<>();
        Set<Long> ids = new HashSet<>();
        for (String s : list) {
            try {
                RfxLineItemDTO rfxLineItemDTO = this.objectMapper.readValue(s, RfxLineItemDTO.class);
                rfxLineItemDTO.setCompanyId(rfxHeader.getCompanyId());
                // Conversion has two stages: the DTO prepares its own fields, then the domain
                // service builds the entity bound to the header and tenant.
                rfxLineItemDTO.preData();
                RfxLineItem rfxLineItem = this.iRfxLineItemDomainService.preData(rfxLineItemDTO, Long.parseLong(rfxHeaderId), Long.parseLong(tenantId));
                rfxLineItem.setSourceFrom("RFX");
                // Line numbers must be unique within this batch; with numbers 1, 2, 1, the third
                // row throws. The set lives only for this call, so repeats across separate batches
                // are not caught here.
                if (!ids.add(rfxLineItemDTO.getRfxLineItemNum())) {
                    throw new CommonException("rfx_line_item_num.repeat");
                }
                rfxLineItems.add(rfxLineItem);
            } catch (Exception e) {
                RfxLineItemDataImportServiceImpl.logger.error("-----------------RFX Import Failed----------------" + ExceptionUtils.getMessage(e));
                return false;
            }
        }
        this.rfxLineItemRepository.batchInsertSelective(rfxLineItems);
        // Quotation details are saved after the insert, from the same entity list.
        this.quotationDetailService.saveQuotationDetails(rfxLineItems);
        return true;
    }

    /**
     * Deletes four cache keys, each a fixed prefix followed by the tenant id.
     */
    private void removeTenantDateCache(String tenantId) {
        this.redisHelper.delKey("ssrc:rfx_line_item:ou:" + tenantId);
        this.redisHelper.delKey("ssrc:rfx_line_item:item:" + tenantId);
        this.redisHelper.delKey("ssrc:rfx_line_item:tax:" + tenantId);
        this.redisHelper.delKey("ssrc:rfx_line_item:org:" + tenantId);
    }

    public int getSize() {
        return 100;
    }
}
