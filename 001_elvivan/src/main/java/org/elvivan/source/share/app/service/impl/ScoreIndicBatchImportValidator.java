/*
 * Validates one JSON import row for the score indicator template. The row is parsed and passed
 * through the LOV handler. It is then checked for required data and for existing indicator codes
 * in the tenant: the level-one code always, and the level-two code only when detail is enabled.
 * Each check reports against the shared import context.
 */
package org.elvivan.source.share.app.service.impl;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.Map;

import org.apache.commons.lang.exception.ExceptionUtils;
import org.hzero.boot.imported.app.service.ValidatorHandler;
import org.hzero.boot.imported.infra.validator.annotation.ImportValidator;
import org.hzero.boot.imported.infra.validator.annotation.ImportValidators;
import org.hzero.boot.platform.lov.handler.LovValueHandle;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.elvivan.source.share.api.dto.ScoreIndicImportDTO;
import org.elvivan.source.share.app.service.ScoreIndicService;
import org.elvivan.source.share.domain.entity.ScoreIndic;

/**
 * 导入指标时，校验模版
 */
@ImportValidators({
        @ImportValidator(templateCode = "SSRC.SCORE_INDICATE")
})
public class ScoreIndicBatchImportValidator extends ValidatorHandler {

    @Autowired
    private ObjectMapper objectMapper;
    @Autowired
    private ScoreIndicService scoreIndicService;

    private static final Logger logger= LoggerFactory.getLogger(ScoreIndicBatchImportValidator.class);

    @Autowired
    LovValueHandle lovValueHandle;
    @Override
    public boolean validate(String data) {
        Map args=getArgs();
        Long tenantId =   Long.parseLong(args.get("tenantId").toString());
        ScoreIndicImportDTO scoreIndicImportDTO;
        try {
             scoreIndicImportDTO = objectMapper.readValue(data,ScoreIndicImportDTO.class);
            // Parsing and LOV processing share one try block, so a malformed row is logged and
            // rejected with false instead of throwing.
            lovValueHandle.process(null,scoreIndicImportDTO);
        } catch (IOException e) {
            logger.error("-----------------Data valid Failed----------------"+ ExceptionUtils.getMessage(e));
            return false;
        }
        ScoreIndic oneIndic = new ScoreIndic();
        oneIndic.setTenantId(tenantId);
        oneIndic.setIndicateCode(scoreIndicImportDTO.getOneIndicateCode());

        ScoreIndic twoIndic = new ScoreIndic();
        twoIndic.setTenantId(tenantId);
        twoIndic.setIndicateCode(scoreIndicImportDTO.getTwoIndicateCode());

        // Both checks run before their results are combined, so each can record its own findings
        // in the context even when the other has already failed.
        boolean isBlank = scoreIndicImportDTO.checkData(super.getContext());
        boolean isExist1 = scoreIndicService.checkExist(tenantId,oneIndic,super.getContext());
        // The level-two code is checked only when the row enables detail, in line with the batch
        // import, which creates a child only for rows flagged "Y".
        if("Y".equals(scoreIndicImportDTO.getDetailEnabledFlag())) {
            boolean isExist2 = scoreIndicService.checkExist(tenantId,twoIndic,super.getContext());
            return isBlank && isExist1 && isExist2;
        }else {
            return isBlank && isExist1;
        }

    }
}
