/*
 * Handles verifying and fetching the bid-opening password for an RFX, and the step into first
 * review or pricing. There is no class-level mapping, so each method carries the full
 * /v1/{organizationId}/rfx path. Password work goes to SourceOpenPasswordService and the status
 * step goes to RfxHeaderService.
 */
package org.elvivan.source.rfx.api.controller.v1;

import io.choerodon.core.iam.ResourceLevel;
import io.choerodon.swagger.annotation.Permission;
import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.hzero.core.base.BaseController;
import org.hzero.core.util.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;
import org.elvivan.source.rfx.api.dto.PasswordDTO;
import org.elvivan.source.rfx.app.service.RfxHeaderService;
import org.elvivan.source.rfx.app.service.SourceOpenPasswordService;
import org.elvivan.source.rfx.domain.entity.RfxHeader;

/**
 * 寻源开标密码Controller
 *
 */
@Api(tags = "Source Open Password")
@RestController("sourceOpenPasswordController.v1")
public class SourceOpenPasswordController extends BaseController {

    @Autowired
    private SourceOpenPasswordService sourceOpenPasswordService;
    @Autowired
    private RfxHeaderService rfxHeaderService;

    @ApiOperation(value = "校验开标密码")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping(value = "/v1/{organizationId}/rfx/open")
    public ResponseEntity open(@RequestBody PasswordDTO passwordDTO) {
        // Both the header id and the password come from the body, and the organizationId in the
        // path is not bound here. The method returns success whenever the service call returns
        // normally.
        sourceOpenPasswordService.checkOpenPassword(passwordDTO.getRfxHeaderId(), passwordDTO.getOpenPassword());
        return Results.success();
    }

    @ApiOperation(value = "临时获取开标密码")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping(value = "/v1/{organizationId}/rfx/{rfxHeaderId}/password")
    public ResponseEntity<PasswordDTO> password(@PathVariable("rfxHeaderId") Long headerId) {
        // The password is looked up only by the RFX header id from the path, and the organization
        // segment is not read.
        return Results.success(sourceOpenPasswordService.getPassword(headerId));
    }

    @ApiOperation(value = "初审或核价开始")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping(value = "/v1/{organizationId}/rfx/{rfxHeaderId}/next")
    public ResponseEntity<RfxHeader> status(@PathVariable("rfxHeaderId") Long headerId, @PathVariable("organizationId") Long organizationId, @RequestBody RfxHeader rfxHeader) {
        // Tenant and header ids are overwritten from the path before the update, so any values for
        // them in the body never reach updateStatus.
        rfxHeader.setTenantId(organizationId);
        rfxHeader.setRfxHeaderId(headerId);
        rfxHeaderService.updateStatus(rfxHeader);
        return Results.success();
    }

}
