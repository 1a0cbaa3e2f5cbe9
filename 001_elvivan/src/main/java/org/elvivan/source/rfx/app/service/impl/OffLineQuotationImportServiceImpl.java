/*
 * Imports offline quotation rows for one RFX. Each JSON row is parsed into an
 * OffLineQuotationImportDto, matched to its RFX line item and a supplier, and turned into an
 * RfxQuotationLineDTO. All rows are collected first and then saved in a single
 * insertOrUpdateOffLineQuotation call, so a row that fails parsing or lookup stops the batch
 * before anything is saved. The header and tenant ids come from the import arguments, and the
 * header's source template decides whether the file's quantity and validity dates are kept. The
 * validator under the same template code checks each row.
 */
package org.elvivan.source.rfx.app.service.impl;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.collect.Lists;

import io.choerodon.core.exception.CommonException;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.hzero.boot.imported.app.service.BatchImportHandler;
import org.hzero.boot.imported.infra.validator.annotation.ImportService;
import org.hzero.core.base.BaseConstants;
import org.hzero.mybatis.domian.Condition;
import org.hzero.mybatis.util.Sqls;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.elvivan.source.rfx.api.dto.OffLineQuotationImportDto;
import org.elvivan.source.rfx.api.dto.RfxQuotationLineDTO;
import org.elvivan.source.rfx.app.service.RfxQuotationLineService;
import org.elvivan.source.rfx.domain.entity.RfxHeader;
import org.elvivan.source.rfx.domain.entity.RfxLineItem;
import org.elvivan.source.rfx.domain.entity.RfxLineSupplier;
import org.elvivan.source.rfx.domain.entity.RfxQuotationHeader;
import org.elvivan.source.rfx.domain.entity.RfxQuotationLine;
import org.elvivan.source.rfx.domain.repository.RfxHeaderRepository;
import org.elvivan.source.rfx.domain.repository.RfxLineItemRepository;
import org.elvivan.source.rfx.domain.repository.RfxQuotationHeaderRepository;
import org.elvivan.source.rfx.domain.repository.RfxQuotationLineRepository;
import org.elvivan.source.rfx.infra.mapper.RfxLineSupplierMapper;
import org.elvivan.source.share.domain.entity.SourceTemplate;
import org.elvivan.source.share.domain.repository.SourceTemplateRepository;

/**
 * 线下报价导入接口
 *
 */
@ImportService(templateCode = "SSRC.RFX_QUOTATION.OFF_LINE")
public class OffLineQuotationImportServiceImpl extends BatchImportHandler {
    private static final Logger logger = LoggerFactory.getLogger(OffLineQuotationImportServiceImpl.class);
    private final RfxLineSupplierMapper rfxLineSupplierMapper;
    private final RfxHeaderRepository rfxHeaderRepository;
    private final RfxLineItemRepository rfxLineItemRepository;
    private final RfxQuotationHeaderRepository rfxQuotationHeaderRepository;
    private final RfxQuotationLineRepository rfxQuotationLineRepository;
    private final SourceTemplateRepository sourceTemplateRepository;
    private final RfxQuotationLineService rfxQuotationLineService;

    /**
     * Injected by field rather than through the constructor like the other collaborators; doImport
     * uses it to parse each row.
     */
    @Autowired
    private ObjectMapper objectMapper;

    @Autowired
    public OffLineQuotationImportServiceImpl(RfxLineSupplierMapper rfxLineSupplierMapper,
                                             RfxHeaderRepository rfxHeaderRepository,
                                             RfxLineItemRepository rfxLineItemRepository,
                                             RfxQuotationHeaderRepository rfxQuotationHeaderRepository,
                                             RfxQuotationLineRepository rfxQuotationLineRepository,
                                             SourceTemplateRepository sourceTemplateRepository,
                                             RfxQuotationLineService rfxQuotationLineService) {
        this.rfxLineSupplierMapper = rfxLineSupplierMapper;
        this.rfxHeaderRepository = rfxHeaderRepository;
        this.rfxLineItemRepository = rfxLineItemRepository;
        this.rfxQuotationHeaderRepository = rfxQuotationHeaderRepository;
        this.rfxQuotationLineRepository = rfxQuotationLineRepository;
        this.sourceTemplateRepository = sourceTemplateRepository;
        this.rfxQuotationLineService = rfxQuotationLineService;
    }


    @Override
    public Boolean doImport(List<String> dataList) {
        Map<String, Object> params = getArgs();
        // Only rfxHeaderId is checked here; the validator checks both rfxHeaderId and tenantId for
        // each row.
        if (Objects.isNull(params.get("rfxHeaderId"))) {
            throw new CommonException("error.required_param_not_found");
        }
        Long rfxHeaderId = Long.valueOf(params.get("rfxHeaderId").toString());
        Long tenantId = Long.valueOf(params.get("tenantId").toString());
        // The header and its template are read once, so every row in the batch is applied under
        // the same template rules.
        RfxHeader rfxHeader = rfxHeaderRepository.selectByPrimaryKey(rfxHeaderId);
        SourceTemplate sourceTemplate = sourceTemplateRepository.selectByPrimaryKey(rfxHeader.getTemplateId());
        List<RfxQuotationLineDTO> quotationLineDTOList = Lists.newArrayList();
        for (String dataContent : dataList) {
            OffLineQuotationImportDto offLineQuotationImportDto;
            try {
                offLineQuotationImportDto = objectMapper.readValue(dataContent, OffLineQuotationImportDto.class);
                // The line item is matched by header id, the row's line item number and the tenant
                // id; the validator rejects rows for which this lookup finds nothing.
                RfxLineItem item = new RfxLineItem(rfxHeaderId, offLineQuotationImportDto.getRfxLineItemNum(), tenantId);
                RfxLineItem rfxLineItem = rfxLineItemRepository.selectOne(item);
                RfxQuotationHeader tempHeader = new RfxQuotationHeader();
                RfxLineSupplier supplier = new RfxLineSupplier();
                // Without a supplier number the supplier is known only by name: the
                // RfxLineSupplier carries just that name, and the existing quotation header is
                // looked up by name, tenant and RFX header.
                if (StringUtils.isBlank(offLineQuotationImportDto.getSupplierCompanyNum())) {
                    supplier.setSupplierCompanyName(offLineQuotationImportDto.getSupplierCompanyName());
                    tempHeader.setSupplierCompanyName(offLineQuotationImportDto.getSupplierCompanyName());
                    // 供应商id不传
                    tempHeader.setTenantId(tenantId);
                    tempHeader.setRfxHeaderId(rfxHeader.getRfxHeaderId());
                }else {
                    // With a number the supplier must exist; its company id, name and supplier
                    // tenant id, with the tenant and RFX header, become the lookup keys for the
                    // quotation header.
                    supplier = rfxLineSupplierMapper.selectByCompanyNumSingle(offLineQuotationImportDto.getSupplierCompanyNum());
                    if (Objects.isNull(supplier)) {
                        throw new CommonException("error.error_supplier_not_found");
                    }
                    tempHeader.setSupplierCompanyId(supplier.getSupplierCompanyId());
                    tempHeader.setSupplierCompanyName(supplier.getSupplierCompanyName());
                    tempHeader.setSupplierTenantId(supplier.getSupplierTenantId());
                    tempHeader.setTenantId(tenantId);
                    tempHeader.setRfxHeaderId(rfxHeader.getRfxHeaderId());
                }
                // Both stay null when no earlier quotation line exists; otherwise they carry the
                // id and version of the existing line into the DTO.
                Long quotationLineId = null;
                Long objectVersionNumber = null;
                RfxQuotationHeader header = rfxQuotationHeaderRepository.selectOne(tempHeader);
                if (Objects.nonNull(header)) {
                    List<RfxQuotationLine> quotationLineList = rfxQuotationLineRepository.selectByCondition(Condition.builder(RfxQuotationLine.class)
                            .andWhere(Sqls.custom().andEqualTo("rfxLineItemId", rfxLineItem.getRfxLineItemId())
                                    .andEqualTo("quotationHeaderId", header.getQuotationHeaderId()))
                            .build());
                    // A line item may have at most one quotation line under a quotation header;
                    // two or more stop the whole import.
                    if (quotationLineList.size() > 1) {
                        throw new CommonException("error.rfx_header.quotation_only_one");
                    }
                    if (CollectionUtils.isNotEmpty(quotationLineList)) {
                        quotationLineId = quotationLineList.get(0).getQuotationLineId();
                        objectVersionNumber = quotationLineList.get(0).getObjectVersionNumber();
                    }
                }
                RfxQuotationLineDTO rfxQuotationLineDTO = new RfxQuotationLineDTO(rfxHeaderId, rfxLineItem, supplier,
                        offLineQuotationImportDto, quotationLineId, objectVersionNumber);
                // Quantity falls back to the line item's RFX quantity when the row gives none or
                // the template's quantity change flag is NO; e.g. a row quantity of 80, an RFX
                // quantity of 100 and flag NO give 100.
                if (rfxQuotationLineDTO.getCurrentQuotationQuantity() == null || BaseConstants.Flag.NO.equals(sourceTemplate.getQuantityChangeFlag())) {
                    rfxQuotationLineDTO.setCurrentQuotationQuantity(rfxLineItem.getRfxQuantity());
                }
                // A READONLY valid-date input type discards both validity dates taken from the
                // file.
                if ("READONLY".equals(sourceTemplate.getValidDateInputType())){
                    rfxQuotationLineDTO.setCurrentExpiryDateFrom(null);
                    rfxQuotationLineDTO.setCurrentExpiryDateTo(null);
                }
                quotationLineDTOList.add(rfxQuotationLineDTO);
            } catch (IOException e) {
                // A parse failure on any row logs and returns false; rows already collected are
                // dropped, because the save call below is never reached.
                logger.error("Off line excel import failure---------" + ExceptionUtils.getMessage(e));
                return false;
            }
        }
        // One call saves every collected row, and only after the whole file has passed through the
        // loop.
        rfxQuotationLineService.insertOrUpdateOffLineQuotation(tenantId, quotationLineDTOList);
        return true;
    }
}
