/*
 * Provides one GET endpoint that returns the current user's department as a UnitDto, passing the
 * organization id to UserUnitService.
 */
package org.elvivan.source.share.api.controller.v1;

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
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.elvivan.source.share.api.dto.UnitDto;
import org.elvivan.source.share.app.service.UserUnitService;

@Api(tags = "User unit")
@RestController("userUnitController.v1")
@RequestMapping("/v1/{organizationId}/unit")
public class UserUnitController extends BaseController {

    @Autowired
    private UserUnitService userUnitService;

    @ApiOperation(value = "查询用户部门")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping
    public ResponseEntity<UnitDto> getUserUnit(@PathVariable Long organizationId) {
        // No user id is taken from the request. Only organizationId is passed to
        // selectUnitByUserId, and the result is returned as it stands.
        return Results.success(userUnitService.selectUnitByUserId(organizationId));
    }
}
