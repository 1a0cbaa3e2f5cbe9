/*
 * Exposes one organization-level GET endpoint that returns a list of message Receiver objects for
 * a bid header. It passes the tenant from the path, the bid header id and a required userId query
 * parameter to BidOpennerNotificationService, then wraps the list in a success response.
 */
package org.elvivan.source.bid.api.controller.v1;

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
import org.elvivan.source.bid.app.service.BidOpennerNotificationService;

@Api(tags = "BidOpenner")
@RestController("bidOpennerNotificationController.v1")
@RequestMapping("/v1/{organizationId}/bid/openner")
public class BidOpennerNotificationController extends BaseController {
    @Autowired
    private BidOpennerNotificationService bidOpennerNotificationService;

    @ApiOperation("招标组开标员")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/{bidHeaderId}")
    @ProcessLovValue(targetField = "body")
    public ResponseEntity<List<Receiver>> bidOpenner(@PathVariable Long organizationId, @PathVariable Long bidHeaderId,
                                                     @RequestParam("userId") Long userId) {
        // Runs the BaseController object validation on the path id before the service lookup. The
        // userId request parameter has no default, so Spring rejects a request that omits it
        // before this method runs.
        this.validObject(bidHeaderId);
        return Results.success(bidOpennerNotificationService.queryBidMembersByHeaderIdAndTenantId(organizationId, bidHeaderId, userId));
    }
}
