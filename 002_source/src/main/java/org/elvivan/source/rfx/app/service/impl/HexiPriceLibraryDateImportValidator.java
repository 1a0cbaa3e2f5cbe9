/*
 * Checks single rows of the SSRC.HEXI_PRICE_IMPORT template, the template code
 * HexiPriceLibraryDateImport also uses. validate parses the row's JSON, requires tenantId and
 * detailUserId in the args, and runs the DTO's own field check and the shared field-existence
 * check. It then refuses the row if the stored price it targets has a newer version whose
 * extension record is still APPROVING. Failures are reported as error messages on the import
 * context, and the row passes only when the field checks hold and no blocking version is found.
 */
package org.elvivan.source.rfx.app.service.impl;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.hzero.boot.imported.app.service.ValidatorHandler;
import org.hzero.boot.imported.domain.entity.ImportData;
import org.hzero.boot.imported.infra.validator.annotation.ImportValidator;
import org.hzero.boot.imported.infra.validator.annotation.ImportValidators;
import org.hzero.core.message.MessageAccessor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.elvivan.source.rfx.api.dto.HexiPriceLibDTO;
import org.elvivan.source.rfx.app.service.HexiIPriceLibraryDomainService;
import org.elvivan.source.rfx.domain.entity.HexiPriceLibrary;
import org.elvivan.source.rfx.domain.repository.HexiPriceLibraryRepository;
import org.elvivan.source.share.domain.entity.PriceLibrary;
import org.elvivan.source.share.domain.repository.PriceLibraryRepository;
import org.elvivan.source.share.domain.service.IPriceLibraryDomainService;

@ImportValidators(
        @ImportValidator(
                templateCode = "SSRC.HEXI_PRICE_IMPORT"
        )
)
public class HexiPriceLibraryDateImportValidator extends ValidatorHandler {
    private final ObjectMapper objectMapper;
    private final IPriceLibraryDomainService priceLibraryDomainService;
    private static final String DETAIL_USER_ID = "detailUserId";
    @Autowired
    private HexiIPriceLibraryDomainService hexiIPriceLibraryDomainService;
    @Autowired
    private PriceLibraryRepository priceLibraryRepository;
    @Autowired
    private HexiPriceLibraryRepository hexiPriceLibraryRepository;

    private static final Logger logger = LoggerFactory.getLogger(HexiPriceLibraryDateImportValidator.class);

    @Autowired
    public HexiPriceLibraryDateImportValidator(ObjectMapper objectMapper, IPriceLibraryDomainService hexiIPriceLibraryDomainService) {
        this.objectMapper = objectMapper;
        this.priceLibraryDomainService = hexiIPriceLibraryDomainService;
    }

    @Override
    public boolean validate(String data) {
        HexiPriceLibDTO priceLibrary;
        try {
            priceLibrary = objectMapper.readValue(data, HexiPriceLibDTO.class);
        } catch (IOException e) {
            // A row that is not valid JSON for HexiPriceLibDTO fails without an error message on
            // the context; only the log records why.
            logger.error("-----------------PriceLibrary data valid Failed----------------" + ExceptionUtils.getMessage(e));
            return false;
        }
        Map map = getArgs();
        // Both args are needed below and by the importer; a missing one stops validation before
        // any lookup.
        if (Objects.isNull(map.get(DETAIL_USER_ID)) || Objects.isNull(map.get("tenantId"))) {
            context.addErrorMsg(MessageAccessor.getMessage("error.required_param_not_found").desc());
            return false;
        }
        priceLibrary.setTenantId(Long.valueOf(map.get("tenantId").toString()));
        priceLibrary.setDetailUserId(Long.valueOf(map.get(DETAIL_USER_ID).toString()));
        ImportData context = super.getContext();
        // Both checks run before either result is combined, so a row failing the first still has
        // the second check's errors recorded.
        boolean isNotNull = priceLibrary.validateField(context);
        boolean isExist = hexiIPriceLibraryDomainService.valiateFiedsExist(context, priceLibrary);
        PriceLibrary query = priceLibrary.initQueryPriceLibrary();

        // The lookup uses the query the DTO builds from its own fields. When no stored price
        // matches, the approval check is skipped and the result rests on the two field checks
        // alone.
        PriceLibrary oldPirce = priceLibraryRepository.selectOne(query);
        // 是否有下一个版本，下一个版本审批中时校验不通过
        if (Objects.nonNull(oldPirce)) {
            PriceLibrary p = new PriceLibrary();
            p.setBasePriceLibraryId(oldPirce.getPriceLibraryId());
            // Newer versions point back to the stored price through basePriceLibraryId. Each
            // version's extension row is fetched with one reused probe object, whose only set
            // field is the id.
            List<PriceLibrary> newPriceLibrary = priceLibraryRepository.select(p);
            if (CollectionUtils.isNotEmpty(newPriceLibrary)) {
                HexiPriceLibrary param = new HexiPriceLibrary();
                for (PriceLibrary library : newPriceLibrary) {
                    param.setPriceLibraryId(library.getPriceLibraryId());
                    HexiPriceLibrary hexiPriceLibrary = hexiPriceLibraryRepository.selectOne(param);
                    // Only a found extension row with status APPROVING blocks the row; a version
                    // without an extension row does not.
                    if (Objects.nonNull(hexiPriceLibrary) && "APPROVING".equals(hexiPriceLibrary.getApproveStatus())) {
                        this.context.addErrorMsg(MessageAccessor.getMessage("error.approvaling_price").desc());
                        return false;
                    }
                }
            }
        }

        return isNotNull && isExist;
    }
}
