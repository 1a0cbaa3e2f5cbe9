/*
 * Looks up the superior position leaders for one employee. A GET with an employeeCode query
 * parameter is forwarded to HexiInterfaceDefinitionService, and the list of strings it returns
 * becomes the response body. Unlike most controllers here it does not extend BaseController, so
 * the validObject and validList helpers are not available in it.
 */
package org.elvivan.source.rfx.api.controller.v1;

import io.choerodon.core.iam.ResourceLevel;
import io.choerodon.swagger.annotation.Permission;
import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.hzero.core.util.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.elvivan.source.rfx.app.service.HexiInterfaceDefinitionService;
import org.elvivan.web.annotation.Tenant;

@Tenant("SRM-HEXING")
@Api(tags = "hexi interface defination controller")
@RestController("hexiInterfaceDefinitionController.v1")
@RequestMapping("/v1/{organizationId}/hexi/interface-defination")
public class HexiInterfaceDefinitionController {
    @Autowired
    private HexiInterfaceDefinitionService hexiInterfaceDefinitionService;

    @ApiOperation(value = "上级岗位领导")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/superior-position")
    public ResponseEntity<List<String>> getSuperiorPositionPerson(@PathVariable("organizationId") Long tenantId,
                                                                  @RequestParam String employeeCode) {
        // The service takes the employee code first and the tenant second. Because @RequestParam
        // is required by default, Spring rejects a request without employeeCode before this line
        // runs.
        return Results.success(hexiInterfaceDefinitionService.getSuperiorPositionPerson(employeeCode, tenantId));
    }
}
