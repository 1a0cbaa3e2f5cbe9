/*
 * Imports quotation line values into one quotation header, one JSON row at a time, under the
 * SSRC.RFX_DATA.IMPORT template. Each row is parsed to RfxQuotationLineImportDTO and matched to an
 * RFX line item by line number within the header's RFX. The import then loads the quotation line
 * for that item, applies the imported values and, when the template forbids quantity changes,
 * resets the quantity to the RFX quantity. Rows are collected and written in one batch only after
 * every row succeeds, so any failing row leaves the database unchanged.
 */
package org.elvivan.source.rfx.app.service.impl;

import com.fasterxml.jackson.databind.ObjectMapper;

import io.choerodon.core.exception.CommonException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.hzero.boot.imported.app.service.BatchImportHandler;
import org.hzero.boot.imported.infra.validator.annotation.ImportService;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.elvivan.source.rfx.api.dto.RfxQuotationLineImportDTO;
import org.elvivan.source.rfx.domain.entity.RfxHeader;
import org.elvivan.source.rfx.domain.entity.RfxLineItem;
import org.elvivan.source.rfx.domain.entity.RfxQuotationHeader;
import org.elvivan.source.rfx.domain.entity.RfxQuotationLine;
import org.elvivan.source.rfx.domain.repository.RfxHeaderRepository;
import org.elvivan.source.rfx.domain.repository.RfxLineItemRepository;
import org.elvivan.source.rfx.domain.repository.RfxQuotationHeaderRepository;
import org.elvivan.source.rfx.domain.repository.RfxQuotationLineRepository;
import org.elvivan.source.share.domain.entity.SourceTemplate;
import org.elvivan.source.share.domain.repository.SourceTemplateRepository;

@ImportService(templateCode = "SSRC.RFX_DATA.IMPORT")
public class RfxDataImportServiceImpl extends BatchImportHandler {
    
    /**
     * Parses each import row, given as a JSON string, into the DTO.
     */
    private final ObjectMapper objectMapper;
    private final RfxQuotationHeaderRepository rfxQuotationHeaderRepository;
    private final RfxQuotationLineRepository rfxQuotationLineRepository;
    private final RfxLineItemRepository rfxLineItemRepository;
    private final SourceTemplateRepository sourceTemplateRepository;
    private final RfxHeaderRepository rfxHeaderRepository;
    private static final Logger logger = LoggerFactory.getLogger(RfxDataImportServiceImpl.class);
    @Autowired
    public RfxDataImportServiceImpl(ObjectMapper objectMapper, RfxQuotationHeaderRepository rfxQuotationHeaderRepository, RfxQuotationLineRepository rfxQuotationLineRepository, RfxLineItemRepository rfxLineItemRepository, SourceTemplateRepository sourceTemplateRepository, RfxHeaderRepository headerRepository) {
        this.objectMapper = objectMapper;
        this.rfxQuotationHeaderRepository = rfxQuotationHeaderRepository;
        this.rfxQuotationLineRepository = rfxQuotationLineRepository;
        this.rfxLineItemRepository = rfxLineItemRepository;
        this.sourceTemplateRepository = sourceTemplateRepository;
        rfxHeaderRepository = headerRepository;
    }
    
    @Override
    public Boolean doImport(List<String> data) {
        // No rows gives false before any argument is read.
        if (CollectionUtils.isEmpty(data)) {
            return false;
        }
        Map<String,Object> map = this.getArgs();
        // Both arguments are required; a missing one is an error, not a false result.
        if (Objects.isNull(map.get("quotationHeaderId")) || Objects.isNull(map.get("tenantId"))) {
           throw new CommonException("error.required_param_not_found");
        }
        // The arguments are read from their text, whether the host hands them as strings or numbers.
        Long quotationHeaderId = Long.valueOf(map.get("quotationHeaderId").toString());
        Long tenantId = Long.valueOf(map.get("tenantId").toString());
        // Loaded once; its rfxHeaderId scopes every line-item lookup below.
        RfxQuotationHeader rfxQuotationHeader = rfxQuotationHeaderRepository.selectByPrimaryKey(quotationHeaderId);
        List<RfxQuotationLine> rfxQuotationLineList = new ArrayList<>();
        for (String s : data) {
            try {
                RfxQuotationLineImportDTO rfxQuotationLineImportDTO = objectMapper.readValue(s, RfxQuotationLineImportDTO.class);
                // Probe keyed by RFX header, the imported line item number and tenant, so line
                // numbers are resolved only within this RFX.
                RfxLineItem item = new RfxLineItem(rfxQuotationHeader.getRfxHeaderId(), rfxQuotationLineImportDTO.getRfxLineItemNum(), tenantId);
                RfxLineItem rfxLineItem =rfxLineItemRepository.selectOne(item);
                // The quotation line is the one that joins this quotation header to the matched
                // line item.
                RfxQuotationLine rfxQuotationLine = rfxQuotationLineRepository.selectOne(RfxQuotationLine.createRfxQuotationLineByQuotationHeaderIdAndRfxLineItemId(quotationHeaderId, rfxLineItem.getRfxLineItemId()));
                RfxHeader rfxHeader = rfxHeaderRepository.selectByPrimaryKey(rfxLineItem.getRfxHeaderId());
                SourceTemplate sourceTemplate = sourceTemplateRepository.selectByPrimaryKey(rfxHeader.getTemplateId());
                rfxQuotationLine.dataImportChange(rfxQuotationLineImportDTO);
                
                // 模板不允许修改数量时，报价数量取询价数量
                if (0 == sourceTemplate.getQuantityChangeFlag()) {
                    rfxQuotationLine.setCurrentQuotationQuantity(rfxLineItem.getRfxQuantity());
                }
                rfxQuotationLineList.add(rfxQuotationLine);
            } catch (Exception e) {
                logger.error("-----------------RFX Import Failed----------------"+ExceptionUtils.getMessage(e));
                return false;
            }
        }
        // Full rows are written by primary key, carrying all entity fields as they stand after
        // dataImportChange.
        rfxQuotationLineRepository.batchUpdateByPrimaryKey(rfxQuotationLineList);
        return true;
    }
}
