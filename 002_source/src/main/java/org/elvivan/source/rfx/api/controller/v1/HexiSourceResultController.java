/*
 * Offers two paged read-only queries over sourcing results. One is an entry list filtered by a
 * ListResultsDTO bound from query parameters; the other returns the detail rows of one source
 * header. Both delegate to HexiSourceResultService and return HexiListResultsDTO pages whose
 * value-list meanings @ProcessLovValue fills in. @CustomPageRequest describes their paging
 * parameters.
 */
package org.elvivan.source.rfx.api.controller.v1;

import io.choerodon.core.domain.Page;
import io.choerodon.core.iam.ResourceLevel;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;
import io.choerodon.swagger.annotation.CustomPageRequest;
import io.choerodon.swagger.annotation.Permission;
import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.hzero.boot.platform.lov.annotation.ProcessLovValue;
import org.hzero.core.base.BaseController;
import org.hzero.core.util.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.elvivan.source.rfx.api.dto.HexiListResultsDTO;
import org.elvivan.source.rfx.api.dto.ListResultsDTO;
import org.elvivan.source.rfx.app.service.HexiSourceResultService;
import org.elvivan.web.annotation.Tenant;

/**
 * 寻源结果controller
 *
 */
@Tenant("SRM-HEXING")
@Api(tags = "hexi source result controller")
@RestController("HexiSourceResultController.v1")
@RequestMapping({"/v1/{organizationId}/source/result"})
public class HexiSourceResultController extends BaseController {

    @Autowired
    private HexiSourceResultService hexiSourceResultService;

    @ApiOperation(value="寻源结果入口查询")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping({"/list"})
    @CustomPageRequest
    @ProcessLovValue(targetField = "body")
    public ResponseEntity<Page<HexiListResultsDTO>> resultsEntrance(@PathVariable("organizationId") Long tenantId,
                                                            ListResultsDTO listResultsDTO, PageRequest pageRequest) {
        // Fields the client leaves out of listResultsDTO bind as null. How each field narrows the
        // result is decided by the service.
        Page<HexiListResultsDTO> page = hexiSourceResultService.hexiListResults(pageRequest, listResultsDTO, tenantId);
        return Results.success(page);
    }

    @ApiOperation(value="寻源结果明细查询")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping({"/{sourceHeaderId}/details"})
    @CustomPageRequest
    @ProcessLovValue(targetField = "body")
    public ResponseEntity<Page<HexiListResultsDTO>> resultsDetails(@PathVariable("organizationId") Long tenantId, @PathVariable("sourceHeaderId") Long sourceHeaderId, PageRequest pageRequest){
        // Both ids come from the path, so /v1/1/source/result/55/details gives tenant 1 and source
        // header 55. Only the header id and pageRequest are handed to the service.
        Page<HexiListResultsDTO> page = hexiSourceResultService.hexiListResultDetail(pageRequest,sourceHeaderId);
        return Results.success(page);
    }

}
