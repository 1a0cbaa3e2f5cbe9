/*
 * Manages the scoring indicators of a sourcing document for an organization: query, batch create
 * or update, batch delete, import from a scoring template, and create or update of a single
 * second-level indicator. Each handler binds the path tenant id and the request data and delegates
 * to EvaluateIndicService. The batch save is the only handler that validates its input first.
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
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.elvivan.source.share.api.dto.EvaluateIndicDTO;
import org.elvivan.source.share.api.dto.EvaluateIndicQueryDTO;
import org.elvivan.source.share.app.service.EvaluateIndicService;
import org.elvivan.source.share.domain.entity.EvaluateIndic;

@Api(tags = "Evaluate Indicate")
@RestController("evaluateIndicController.v1")
@RequestMapping("/v1/{organizationId}/evaluate-indics")
public class EvaluateIndicController extends BaseController {

    @Autowired
    private EvaluateIndicService evaluateIndicService;

    /**
     * Returns an EvaluateIndicQueryDTO that the service builds from filters bound out of the query
     * string.
     */
    @ApiOperation(value = "查询专家评分要素")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping
    public ResponseEntity<EvaluateIndicQueryDTO> queryEvaluateIndicate(@ApiParam(value = "租户Id", required = true) @PathVariable(value = "organizationId") Long tenantId,
                                                                       EvaluateIndicDTO evaluateIndicDTO) {
        return Results.success(evaluateIndicService.queryEvaluateIndicate(tenantId, evaluateIndicDTO));
    }

    @ApiOperation(value = "创建或修改专家评分要素")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping
    public ResponseEntity<List<EvaluateIndic>> createOrUpdateEvaluateIndicate(@ApiParam(value = "租户id", required = true) @PathVariable(value = "organizationId") Long tenantId,
                                                                              @RequestBody List<EvaluateIndic> evaluateIndicList) {
        // Runs the inherited list validation before saving. The list the service returns is sent
        // back, so the client sees the entities as the service left them.
        validList(evaluateIndicList);
        return Results.success(evaluateIndicService.createOrUpdateEvaluateIndicate(tenantId, evaluateIndicList));
    }

    /**
     * Takes the ids to delete as a JSON list in the body, scoped by the path tenant id.
     */
    @ApiOperation(value = "删除专家评分要素")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @DeleteMapping
    public ResponseEntity batchRemoveEvaluateIndicate(@ApiParam(value = "租户id", required = true) @PathVariable(value = "organizationId") Long tenantId,
                                                                         @RequestBody List<Long> evaluateIndicIds) {
        evaluateIndicService.batchRemoveEvaluateIndicate(tenantId, evaluateIndicIds);
        return Results.success();
    }

    /**
     * Imports indicators from the scoring template templateId for the document identified by
     * sourceHeaderId and sourceFrom. sourceFrom falls back to BID and indicStatus falls back to an
     * empty string when omitted.
     */
    @ApiOperation(value = "专家评分要素模板导入")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping(path = "/template-import")
    public ResponseEntity evaluateIndicateTemplateImport(@ApiParam(value = "租户id", required = true) @PathVariable(value = "organizationId") Long tenantId,
                                                         @ApiParam(value = "来源头ID", required = true) @RequestParam Long sourceHeaderId,
                                                         @ApiParam(value = "来源类型", required = true) @RequestParam(defaultValue = "BID") String sourceFrom,
                                                         @ApiParam(value = "评分模板Id", required = true) @RequestParam Long templateId,
                                                         @ApiParam("要素状态") @RequestParam(defaultValue = "") String indicStatus) {
        evaluateIndicService.evaluateIndicateTemplateImport(tenantId, sourceHeaderId, sourceFrom, templateId, indicStatus);
        return Results.success();
    }

    /**
     * Saves one second-level indicator at a time. Unlike the batch endpoint it does not call
     * validList, so the entity reaches the service without being checked by this controller.
     */
    @ApiOperation(value = "二级要素创建或修改专家评分要素")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping(path = "/two")
    public ResponseEntity<EvaluateIndic> twoCreateOrUpdateEvaluateIndicate(@ApiParam(value = "租户id", required = true) @PathVariable(value = "organizationId") Long tenantId,
                                                                                                        @RequestBody EvaluateIndic evaluateIndicate) {
        return Results.success(evaluateIndicService.twoCreateOrUpdateEvaluateIndicate(tenantId, evaluateIndicate));
    }

}
