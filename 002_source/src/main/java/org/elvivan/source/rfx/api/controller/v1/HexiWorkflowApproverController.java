/*
 * Receives workflow approval write-backs for sourcing. One GET reports the review outcome of a
 * batch price-add check for an RFX header, and another reports the outcome of a price library
 * update for a set of library ids. Each hands the path tenant, the ids and the optional result
 * string to HexiWflApproverService and answers with an empty success.
 */
package org.elvivan.source.rfx.api.controller.v1;

import io.choerodon.core.iam.ResourceLevel;
import io.choerodon.swagger.annotation.Permission;
import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.hzero.core.util.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.elvivan.source.rfx.app.service.HexiWflApproverService;
import org.elvivan.web.annotation.Tenant;

@Tenant("SRM-HEXING")
@Api(tags = "hexi workflow approver controller")
@RestController("hexiWflApproverController.v1")
@RequestMapping("/v1/{organizationId}/hexi/workflow-approver")
public class HexiWorkflowApproverController {
    @Autowired
    private HexiWflApproverService hexiWflApproverService;

    @ApiOperation(value = "寻源批量价格新增核价工作流审批回写")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/price-add/review/{rfxHeaderId}")
    public ResponseEntity<Void> workflowApprove(@PathVariable("organizationId") Long tenantId, @PathVariable Long rfxHeaderId, @RequestParam(required = false) String result) {
        // result is optional, so it is null when the caller leaves it off; the service decides
        // what a null result means.
        hexiWflApproverService.workflowApprove(tenantId, rfxHeaderId, result);
        return Results.success();
    }

    @ApiOperation(value = "寻源价格库更新工作流审批回写")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/price-lib/review")
    public ResponseEntity<Void> priceWorkflowApprove(@PathVariable("organizationId") Long tenantId, @RequestParam String priceLibraryIds, @RequestParam(required = false) String result) {
        // priceLibraryIds arrives as a single unsplit string query parameter. Any splitting into
        // individual ids happens in the service, not here.
        hexiWflApproverService.priceWorkflowApprove(tenantId, priceLibraryIds, result);
        return Results.success();
    }
}
