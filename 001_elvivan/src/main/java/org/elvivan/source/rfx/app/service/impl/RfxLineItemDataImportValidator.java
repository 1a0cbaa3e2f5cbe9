/*
 * Validates one imported RFX line item row for the same template before import. The JSON row is
 * parsed and bound to the header and tenant from the import arguments. It is then checked twice,
 * once by the DTO itself and once by the domain service, with both checks using the shared import
 * context.
 */
package org.elvivan.source.rfx.app.service.impl;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.Map;

import org.apache.commons.lang.exception.ExceptionUtils;
import org.hzero.boot.imported.app.service.ValidatorHandler;
import org.hzero.boot.imported.infra.validator.annotation.ImportValidator;
import org.hzero.boot.imported.infra.validator.annotation.ImportValidators;
import org.hzero.core.redis.RedisHelper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.elvivan.source.rfx.api.dto.RfxLineItemDTO;
import org.elvivan.source.rfx.domain.service.IRfxLineItemDomainService;

@ImportValidators(@ImportValidator(templateCode = "SSRC.RFX_QUOTATION.ITEM"))
public class RfxLineItemDataImportValidator extends ValidatorHandler {

    @Autowired
    private ObjectMapper objectMapper;
    @Autowired
    private RedisHelper redisHelper;

    private static final Logger logger = LoggerFactory.getLogger(RfxLineItemDataImportValidator.class);
    @Autowired
    private IRfxLineItemDomainService iRfxLineItemDomainService;

    public boolean validate(String s) {
        RfxLineItemDTO rfxLineItemDTO;
        try {
            rfxLineItemDTO = objectMapper.readValue(s, RfxLineItemDTO.class);
        } catch (IOException e) {
            logger.error("-----------------RFX data valid Failed----------------" + ExceptionUtils.getMessage(e));
            // A row that is not valid JSON is logged and rejected without further checks.
            return false;
        }
        Map args = this.getArgs();
        String rfxHeaderId = args.get("rfxHeaderId").toString();
        String tenantId = args.get("tenantId").toString();
        // Header and tenant ids are set on the DTO before the checks, so both checks see the row
        // in the context of its target header.
        rfxLineItemDTO.setRfxHeaderId(Long.parseLong(rfxHeaderId));
        rfxLineItemDTO.setTenantId(Long.parseLong(tenantId));
        boolean isBlank = rfxLineItemDTO.checkData(super.getContext());
        //判断是否存在
        boolean isExist = iRfxLineItemDomainService.checkData(rfxLineItemDTO, super.getContext());
        // Both checks always run, because each result is computed before they are combined; the
        // row passes only if both return true.
        return (isBlank && isExist);
    }
}
