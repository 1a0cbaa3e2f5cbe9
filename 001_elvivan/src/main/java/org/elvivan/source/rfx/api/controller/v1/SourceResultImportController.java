/*
 * Receives sourcing-result imports at site level, outside any organization path, and turns the
 * service outcome into an ImportResponseDTO carrying a success flag, a message and a result code.
 * The only dependency is SourceResultImportService, injected through the constructor.
 */
package org.elvivan.source.rfx.api.controller.v1;

import io.choerodon.core.iam.ResourceLevel;
import io.choerodon.swagger.annotation.Permission;
import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.hzero.core.base.BaseConstants;
import org.hzero.core.base.BaseController;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.elvivan.source.rfx.api.dto.common.ImportResponseDTO;
import org.elvivan.source.rfx.app.service.SourceResultImportService;
import org.elvivan.source.rfx.domain.vo.SourceResultVO;

/**
 * <p>
 * 寻源结果导入，Controller
 * </p>
 */
@Api(tags = "Source Result Import")
@RestController("sourceResultImportController.v1")
@RequestMapping(value = "/v1/source-result-import")
public class SourceResultImportController extends BaseController {

    /**
     * Final and set only in the constructor.
     */
    private final SourceResultImportService sourceResultImportService;

    @Autowired
    public SourceResultImportController(SourceResultImportService sourceResultImportService) {
        this.sourceResultImportService = sourceResultImportService;
    }

    /**
     * Requires a logged-in user at site level. The DTO is returned directly rather than wrapped in
     * a ResponseEntity.
     */
    @ApiOperation(value = "寻源结果导入")
    @PostMapping
    @Permission(level = ResourceLevel.SITE, permissionLogin = true)
    public ImportResponseDTO save(@RequestBody SourceResultVO sourceResultVO) {
        ImportResponseDTO result = new ImportResponseDTO();
        SourceResultVO resultVO = sourceResultImportService.save(sourceResultVO);
        // Only an errorFlag equal to the YES flag counts as failure; any other value, including
        // null, takes the success branch. For example, a YES flag gives success false, code "0001"
        // and the service's error message.
        if (BaseConstants.Flag.YES.equals(resultVO.getErrorFlag())) {
            result.setResultMessage(resultVO.getErrorMessage());
            result.setSuccess(Boolean.FALSE);
            result.setResultCode("0001");
        } else {
            result.setResultMessage("SUCCESS");
            result.setSuccess(Boolean.TRUE);
            result.setResultCode("0000");
        }
        // The service's VO is attached in both branches, so callers get the processed record even
        // on failure.
        result.setResult(resultVO);
        return result;
    }
}
