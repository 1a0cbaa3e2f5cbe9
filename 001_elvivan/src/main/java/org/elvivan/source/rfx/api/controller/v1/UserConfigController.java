/*
 * Reads and saves the sourcing user configuration through UserConfigService; both endpoints return
 * a single UserConfig wrapped by Results.success.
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
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.elvivan.source.rfx.app.service.UserConfigService;
import org.elvivan.source.rfx.domain.entity.UserConfig;

@Api(tags = "User Config")
@RestController("userConfigController.v1")
@RequestMapping("/v1/{organizationId}/user-config")
public class UserConfigController extends BaseController {

    @Autowired
    private UserConfigService userConfigService;

    @ApiOperation(value = "寻源用户配置查询")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping
    public ResponseEntity<UserConfig> list(@PathVariable Long organizationId, UserConfig userConfig) {
        // The UserConfig parameter has no @RequestBody, so it is bound from query parameters and
        // used as criteria alongside the path tenant id. A single object, not a collection, comes
        // back.
        UserConfig userConfigInfo = userConfigService.listUserConfig(organizationId, userConfig);
        return Results.success(userConfigInfo);
    }

    @ApiOperation(value = "寻源用户配置保存/更新")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping
    public ResponseEntity<UserConfig> create(@PathVariable Long organizationId, @RequestBody UserConfig userConfig) {
        // Only the request body is forwarded to the service; the path organizationId takes no part
        // in this call.
        UserConfig userConfigInfo = userConfigService.createOrUpdate(userConfig);
        return Results.success(userConfigInfo);
    }
}
