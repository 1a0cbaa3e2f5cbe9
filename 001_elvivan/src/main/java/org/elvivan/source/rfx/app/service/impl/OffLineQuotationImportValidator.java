/*
 * Checks one offline quotation row at a time for the same import template code as
 * OffLineQuotationImportServiceImpl. A row passes when it parses as JSON, its field checks
 * succeed, the RFX header from the import arguments exists, and the row fits that header's source
 * template. Its line item number must also exist under that header and tenant, and any supplier
 * company number given must match at least one company. Unparsable content returns false; every
 * other failure throws CommonException.
 */
package org.elvivan.source.rfx.app.service.impl;

import com.fasterxml.jackson.databind.ObjectMapper;

import io.choerodon.core.exception.CommonException;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.hzero.boot.imported.app.service.ValidatorHandler;
import org.hzero.boot.imported.infra.validator.annotation.ImportValidator;
import org.hzero.boot.imported.infra.validator.annotation.ImportValidators;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.elvivan.source.rfx.api.dto.OffLineQuotationImportDto;
import org.elvivan.source.rfx.domain.entity.RfxHeader;
import org.elvivan.source.rfx.domain.entity.RfxLineItem;
import org.elvivan.source.rfx.domain.repository.RfxHeaderRepository;
import org.elvivan.source.rfx.domain.repository.RfxLineItemRepository;
import org.elvivan.source.rfx.infra.mapper.RfxLineSupplierMapper;
import org.elvivan.source.share.domain.entity.SourceTemplate;
import org.elvivan.source.share.domain.repository.SourceTemplateRepository;

@ImportValidators(@ImportValidator(templateCode = "SSRC.RFX_QUOTATION.OFF_LINE"))
public class OffLineQuotationImportValidator extends ValidatorHandler {
    private static final Logger logger = LoggerFactory.getLogger(OffLineQuotationImportValidator.class);
    private final ObjectMapper objectMapper;
    private final RfxLineSupplierMapper supplierMapper;
    private final RfxHeaderRepository rfxHeaderRepository;
    private final RfxLineItemRepository rfxLineItemRepository;
    private final SourceTemplateRepository sourceTemplateRepository;

    @Autowired
    public OffLineQuotationImportValidator(ObjectMapper objectMapper,
                                           RfxLineSupplierMapper supplierMapper,
                                           RfxHeaderRepository rfxHeaderRepository,
                                           RfxLineItemRepository rfxLineItemRepository,
                                           SourceTemplateRepository sourceTemplateRepository) {
        this.objectMapper = objectMapper;
        this.supplierMapper = supplierMapper;
        this.rfxHeaderRepository = rfxHeaderRepository;
        this.rfxLineItemRepository = rfxLineItemRepository;
        this.sourceTemplateRepository = sourceTemplateRepository;
    }


    @Override
    public boolean validate(String dataContent) {
        OffLineQuotationImportDto offLineQuotationImportDto;
        try {
            offLineQuotationImportDto = objectMapper.readValue(dataContent, OffLineQuotationImportDto.class);
        } catch (IOException e) {
            logger.error("-----------------RFX data valid Failed----------------" + ExceptionUtils.getMessage(e));
            return false;
        }
        Map map = this.getArgs();
        // Both keys are required here, while doImport checks only rfxHeaderId.
        if (Objects.isNull(map.get("rfxHeaderId")) || Objects.isNull(map.get("tenantId"))) {
            throw new CommonException("error.required_param_not_found");
        }
        Long rfxHeaderId = Long.valueOf(map.get("rfxHeaderId").toString());
        Long tenantId = Long.valueOf(map.get("tenantId").toString());
        // DTO-level checks run before any database read, so a row with bad fields costs no
        // queries.
        offLineQuotationImportDto.checkRequiredFields();
        offLineQuotationImportDto.checkBigDecimalGreaterThanZero();
        RfxHeader rfxHeader = rfxHeaderRepository.selectByPrimaryKey(rfxHeaderId);
        if (Objects.isNull(rfxHeader)) {
            throw new CommonException("header.not.presence");
        }
        // The template checks need the header's template, so they come after the header existence
        // check.
        SourceTemplate sourceTemplate = sourceTemplateRepository.selectByPrimaryKey(rfxHeader.getTemplateId());
        offLineQuotationImportDto.checkOffLineQuotationImport(sourceTemplate);
        // Same lookup as in doImport: header id, the row's line item number and the tenant id.
        RfxLineItem item = new RfxLineItem(rfxHeaderId, offLineQuotationImportDto.getRfxLineItemNum(), tenantId);
        RfxLineItem rfxLineItem = rfxLineItemRepository.selectOne(item);
        if (Objects.isNull(rfxLineItem)) {
            throw new CommonException("error.rfx_item_not_found_in_rfx_header");
        }
        // A blank supplier number is allowed, since doImport then matches the supplier by name.
        // This list query needs only one hit, while doImport later uses the single-row query
        // selectByCompanyNumSingle.
        if (StringUtils.isNotBlank(offLineQuotationImportDto.getSupplierCompanyNum())) {
            List<Long> companyIds = supplierMapper.selectByCompanyNum(offLineQuotationImportDto.getSupplierCompanyNum());
            if (CollectionUtils.isEmpty(companyIds)) {
                throw new CommonException("error.error_supplier_not_found");
            }
        }
        // True lets the row go on to the import.
        return true;
    }
}
