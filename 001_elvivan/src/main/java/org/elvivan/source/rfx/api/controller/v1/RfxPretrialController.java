/*
 * REST endpoints for the preliminary review step of an inquiry: save, submit, deliver, and return
 * to preliminary review. Each handler passes the path tenant and the posted RfxHeader to one
 * RfxPretrialService method. Save and submit return the header the service gives back, while
 * deliver and back return an empty success body even though their declared type is
 * ResponseEntity<RfxHeader>.
 */
package org.elvivan.source.rfx.api.controller.v1;

import io.choerodon.core.iam.ResourceLevel;
import io.choerodon.swagger.annotation.Permission;
import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.hzero.boot.platform.lov.annotation.ProcessLovValue;
import org.hzero.core.base.BaseController;
import org.hzero.core.util.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.elvivan.source.rfx.app.service.RfxPretrialService;
import org.elvivan.source.rfx.domain.entity.RfxHeader;

@Api(tags = "Source Rfx Pretrial")
@RestController("rfxPretrialController.v1")
@RequestMapping("/v1/{organizationId}/rfx/pretrial")
public class RfxPretrialController extends BaseController {

    @Autowired
    private RfxPretrialService rfxPretrialService;

    @ApiOperation(value = "初审保存API")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/save")
    @ProcessLovValue(targetField = "body")
    public ResponseEntity<RfxHeader> save(@PathVariable Long organizationId, @RequestBody RfxHeader rfxHeader) {
        // Returns whatever header the service gives back, so values the service sets are visible
        // to the client.
        return Results.success(rfxPretrialService.rfxPretrialSave(organizationId, rfxHeader));
    }

    @ApiOperation(value = "初审提交API")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/submit")
    @ProcessLovValue(targetField = "body")
    public ResponseEntity<RfxHeader> submit(@PathVariable Long organizationId, @RequestBody RfxHeader rfxHeader) {
        // Submit follows the same pattern as save and answers with the service's header.
        return Results.success(rfxPretrialService.rfxPretrialSubmit(organizationId, rfxHeader));
    }

    @ApiOperation(value = "初审转交API")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/deliver")
    @ProcessLovValue(targetField = "body")
    public ResponseEntity<RfxHeader> deliver(@PathVariable Long organizationId, @RequestBody RfxHeader rfxHeader) {
        // The service result is not returned; callers get an empty success and must reload the
        // header to see its new state.
        rfxPretrialService.rfxPretrialDeliver(organizationId, rfxHeader);
        return Results.success();
    }

    @ApiOperation(value = "退回至初审API")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/back")
    @ProcessLovValue(targetField = "body")
    public ResponseEntity<RfxHeader> back(@PathVariable Long organizationId, @RequestBody RfxHeader rfxHeader) {
        // Like deliver, sending the header back to preliminary review answers with an empty
        // success.
        rfxPretrialService.rfxPretrialBack(organizationId, rfxHeader);
        return Results.success();
    }
}
