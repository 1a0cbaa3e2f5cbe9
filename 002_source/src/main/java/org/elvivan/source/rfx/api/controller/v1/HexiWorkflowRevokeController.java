/*
 * Exposes two tenant-scoped GET endpoints that revoke sourcing workflows. Each takes the
 * organization id from the path as the tenant id and hands the request straight to
 * HexiWflRevokeService. Each returns an empty success response once the service call returns. The
 * controller does no checking of its own: all lookup, state checks and errors come from the
 * service.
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
import org.elvivan.source.rfx.app.service.HexiWflRevokeService;
import org.elvivan.web.annotation.Tenant;

/**
 * <p>
 * @Description 寻源工作流回撤
 * </p>
 *
 * @Title: HexiWorkflowRevokeController
 */
@Tenant("SRM-HEXING")
@Api(tags = "hexi workflow revoke controller")
@RestController("hexiWflRevokeController.v1")
@RequestMapping("/v1/{organizationId}/hexi/workflow-revoke")
public class HexiWorkflowRevokeController {

    @Autowired
    private HexiWflRevokeService hexiWflRevokeService;

    /**
     * Revokes the price-add workflow for a single sourcing header, named by rfxHeaderId in the
     * path.
     */
    @ApiOperation(value = "寻源批量价格新增核价工作流回撤")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/price-add/revoke/{rfxHeaderId}")
    public ResponseEntity<Void> rfxWorkflowRevoke(@PathVariable("organizationId") Long tenantId, @PathVariable Long rfxHeaderId) {
        hexiWflRevokeService.revokePriceAddStdWfl(tenantId, rfxHeaderId);
        // This line is only reached if the service call returns without throwing.
        return Results.success();
    }

    /**
     * Revokes the price-library update workflow for one or more price library records.
     */
    @ApiOperation(value = "寻源价格库更新工作流回撤")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/price-lib/revoke")
    public ResponseEntity<Void> priceWorkflowRevoke(@PathVariable("organizationId") Long tenantId, @RequestParam String priceLibraryIds) {
        // priceLibraryIds is a required query parameter, so Spring rejects a request that omits
        // it. The raw string is passed through unsplit, and the service decides how to parse the
        // id list.
        hexiWflRevokeService.revokePriceRiseWfl(tenantId, priceLibraryIds);
        return Results.success();
    }
}
