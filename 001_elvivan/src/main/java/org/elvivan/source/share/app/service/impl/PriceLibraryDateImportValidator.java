/*
 * Validates each row of the SSRC.PRICE_IMPORT template, the same template code that
 * PriceLibraryDataImport handles. A row is deserialized into a PriceLibrary and stamped with the
 * tenant and user from the import arguments. It is then checked both by the entity's own field
 * check and by the domain service's existence check, and both write their messages to the
 * validation context.
 */
package org.elvivan.source.share.app.service.impl;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang.exception.ExceptionUtils;
import org.hzero.boot.imported.app.service.ValidatorHandler;
import org.hzero.boot.imported.infra.validator.annotation.ImportValidator;
import org.hzero.boot.imported.infra.validator.annotation.ImportValidators;
import org.hzero.core.message.MessageAccessor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.elvivan.source.share.domain.entity.PriceLibrary;
import org.elvivan.source.share.domain.service.IPriceLibraryDomainService;

/**
 * 价格库导入校验实现类
 */
@ImportValidators(
        @ImportValidator(templateCode = "SSRC.PRICE_IMPORT")
)
public class PriceLibraryDateImportValidator extends ValidatorHandler {

    private final ObjectMapper objectMapper;
    private final IPriceLibraryDomainService priceLibraryDomainService;
    private static final String DETAIL_USER_ID = "detailUserId";
    private static final Logger logger = LoggerFactory.getLogger(PriceLibraryDateImportValidator.class);

    /**
     * 有参构造
     *
     * @param objectMapper objectMapper
     */
    @Autowired
    public PriceLibraryDateImportValidator(ObjectMapper objectMapper,
                                           IPriceLibraryDomainService priceLibraryDomainService) {
        this.objectMapper = objectMapper;
        this.priceLibraryDomainService = priceLibraryDomainService;
    }

    /**
     * @param data excel读出的数据
     * @return 数据校验结果
     */
    @Override
    public boolean validate(String data) {
        // 反序列化
        PriceLibrary priceLibrary;
        try {
            priceLibrary = objectMapper.readValue(data, PriceLibrary.class);
        } catch (IOException e) {
            logger.error("-----------------PriceLibrary data valid Failed----------------" + ExceptionUtils.getMessage(e));
            // A row that is not valid JSON for PriceLibrary fails without any context message;
            // only the log records the reason.
            return false;
        }

        Map<String, Object> map = getArgs();
        // A missing tenant or user fails the row with a context message instead of throwing,
        // unlike the import handler.
        if (Objects.isNull(map.get(DETAIL_USER_ID)) || Objects.isNull(map.get("tenantId"))) {
            super.getContext().addErrorMsg(MessageAccessor.getMessage("error.required_param_not_found").desc());
            return false;
        } else {
            // 设置租户id
            priceLibrary.setTenantId(Long.valueOf(map.get("tenantId").toString()));
            priceLibrary.setDetailUserId(Long.valueOf(map.get(DETAIL_USER_ID).toString()));
            // Both checks run before their results are combined, so a row that fails the field
            // check still gets its existence errors reported in the same pass.
            boolean isNotNull = priceLibrary.valiateFields(super.getContext());
            boolean isExist = priceLibraryDomainService.validateFieldsExist(super.getContext(), priceLibrary);
            return isNotNull && isExist;
        }
    }
}
