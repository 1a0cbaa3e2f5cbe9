/*
 * Looks up the message receivers for the price-check staff and experts of one sourcing document.
 * The tenant comes from the path and the document from a required sourceHeaderId query parameter;
 * the lookup itself is done by RfxCheckNotificationService.
 */
package org.elvivan.source.rfx.api.controller.v1;

import io.choerodon.core.iam.ResourceLevel;
import io.choerodon.swagger.annotation.Permission;
import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import org.hzero.boot.message.entity.Receiver;
import org.hzero.core.base.BaseController;
import org.hzero.core.util.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.elvivan.source.share.app.service.RfxCheckNotificationService;

@Api(tags = "Rfx Check Notification")
@RestController("rfxCheckNotificationController.v1")
@RequestMapping("/v1/{organizationId}/rfx/checkNoti")
public class RfxCheckNotificationController extends BaseController {

    @Autowired
    private RfxCheckNotificationService rfxCheckNotificationService;

    @ApiOperation(value = "核价员专家消息接收组查询")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping
    public ResponseEntity<List<Receiver>> queryCheckReceiver(@PathVariable Long organizationId,
                                                             @ApiParam(value = "来源头ID", required = true) @RequestParam Long sourceHeaderId,
                                                             @ApiParam(value = "来源类型", required = true) @RequestParam(defaultValue = "BID") String sourceFrom) {
        // sourceFrom falls back to "BID" when the query omits it, so callers for any other source
        // type must pass it explicitly or they get receivers for the wrong kind of document.
        return Results.success(rfxCheckNotificationService.queryCheckReceiver(organizationId,sourceHeaderId,sourceFrom));
    }
}
