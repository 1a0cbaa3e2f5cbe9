/*
 * Single endpoint that returns the message receivers for the opener of one inquiry header,
 * delegating the lookup to RfxOpennerNotificationService.
 */
package org.elvivan.source.rfx.api.controller.v1;

import io.choerodon.core.iam.ResourceLevel;
import io.choerodon.swagger.annotation.Permission;
import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.hzero.boot.message.entity.Receiver;
import org.hzero.boot.platform.lov.annotation.ProcessLovValue;
import org.hzero.core.base.BaseController;
import org.hzero.core.util.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.elvivan.source.rfx.app.service.RfxOpennerNotificationService;

/**
 * 寻源开标员通知接口
 *
 */
@Api(tags = "RfxOpenner")
@RestController("rfxOpennerNotificationController.v1")
@RequestMapping("/v1/{organizationId}/rfx/openner")
public class RfxOpennerNotificationController extends BaseController {

    @Autowired
    private RfxOpennerNotificationService rfxOpennerNotificationService;

    @ApiOperation(value = "寻源开标员")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/{rfxHeaderId}")
    @ProcessLovValue(targetField = "body")
    public ResponseEntity<List<Receiver>> rfxOpenner(@PathVariable Long organizationId, @PathVariable Long rfxHeaderId, @RequestParam(value = "userId") Long userId) {
        // Runs the base controller's object validation on the header id before querying; userId is
        // a required query parameter, so a request without it is rejected before this method runs.
        this.validObject(rfxHeaderId);
        // The tenant, header and user ids go to the service together, and its Receiver list is
        // returned unchanged with ProcessLovValue applied to the body.
        return Results.success(rfxOpennerNotificationService.queryRfxOpenerByRfxHeaderId(organizationId, rfxHeaderId, userId));
    }
}
