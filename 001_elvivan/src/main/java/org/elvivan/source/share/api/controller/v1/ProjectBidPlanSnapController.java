/*
 * Exposes organization-level REST endpoints that approve or reject a bid plan snapshot identified
 * in the path. Each handler passes only the snapshot id to the snapshot service and returns an
 * empty success response. organizationId is bound from the path but not forwarded.
 */
package org.elvivan.source.share.api.controller.v1;

import io.choerodon.core.iam.ResourceLevel;
import io.choerodon.swagger.annotation.Permission;
import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import org.hzero.core.base.BaseController;
import org.hzero.core.util.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.elvivan.source.share.app.service.ProjectBidPlanSnapService;

@Api(tags = "Project Bid Plan Snap")
@RestController("projectBidPlanSnapController.v1")
@RequestMapping("/v1/{organizationId}/bid-plan-snap")
public class ProjectBidPlanSnapController extends BaseController {

    @Autowired
    private ProjectBidPlanSnapService projectBidPlanSnapService;

    @ApiOperation("招标计划同意")
    @Permission( level = ResourceLevel.ORGANIZATION)
    @PostMapping("/approve/{bidPlanSnapId}")
    public ResponseEntity approve(
            @ApiParam("租户Id") @PathVariable Long organizationId,
            @ApiParam(value = "招标计划快照Id",required = true) @PathVariable  Long bidPlanSnapId) {
        // Approval is keyed by the snapshot id, not by the bidPlanId that the plan controller
        // uses.
        projectBidPlanSnapService.approve(bidPlanSnapId);
        return Results.success();
    }

    @ApiOperation("招标计划拒绝")
    @Permission( level = ResourceLevel.ORGANIZATION)
    @PostMapping("/reject/{bidPlanSnapId}")
    public ResponseEntity reject(@ApiParam("租户Id")@PathVariable Long organizationId,
                                 @ApiParam(value = "招标计划快照Id",required = true)
                             @PathVariable Long bidPlanSnapId) {
        // Has the same shape as approve and is routed to the service's reject call with the
        // snapshot id.
        projectBidPlanSnapService.reject(bidPlanSnapId);
        return Results.success();
    }
}
