/*
 * Serves the assignment of scoring indicators to experts for an organization. A GET binds filter
 * fields from query parameters into EvaluateIndicAssignDTO and returns the matching assignments. A
 * POST validates a list of assignment entities and saves them. Both pass the path tenant id to
 * EvaluateIndicAssignService, which does the work.
 */
package org.elvivan.source.share.api.controller.v1;

import io.choerodon.core.iam.ResourceLevel;
import io.choerodon.swagger.annotation.Permission;
import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import org.hzero.core.base.BaseController;
import org.hzero.core.util.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.elvivan.source.share.api.dto.EvaluateIndicAssignDTO;
import org.elvivan.source.share.app.service.EvaluateIndicAssignService;
import org.elvivan.source.share.domain.entity.EvaluateIndicAssign;

@Api(tags = "Evaluate Indicate Assign")
@RestController("evaluateIndicAssignController.v1")
@RequestMapping("/v1/{organizationId}/evaluate-indic-assigns")
public class EvaluateIndicAssignController extends BaseController {

    /**
     * Injected by field with package-private access, unlike the private fields of the other
     * controllers.
     */
    @Autowired
    EvaluateIndicAssignService evaluateIndicAssignService;

    /**
     * The filter fields come from query parameters rather than a body because this is a GET.
     */
    @ApiOperation(value = "查询专家评分要素-专家分配")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping
    public ResponseEntity<List<EvaluateIndicAssignDTO>> queryEvaluateIndicateAssign(@ApiParam(value = "租户Id", required = true) @PathVariable(value = "organizationId") Long tenantId,
                                                                                    EvaluateIndicAssignDTO evaluateIndicAssignDTO) {
        return Results.success(evaluateIndicAssignService.queryEvaluateIndicAssign(tenantId, evaluateIndicAssignDTO));
    }

    @ApiOperation(value = "保存专家评分要素-专家分配")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping
    public ResponseEntity saveEvaluateIndicateAssign(@ApiParam(value = "租户id", required = true) @PathVariable(value = "organizationId") Long tenantId,
                                                                @RequestBody List<EvaluateIndicAssign> evaluateIndicAssignList) {
        // validList, inherited from BaseController, checks the list before the service sees it, so
        // validation runs before any save.
        validList(evaluateIndicAssignList);
        evaluateIndicAssignService.saveEvaluateIndicAssign(tenantId, evaluateIndicAssignList);
        return Results.success();
    }

}
