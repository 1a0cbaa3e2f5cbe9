/*
 * Exposes one tenant-scoped REST endpoint that deletes expert-field rows of expert registration
 * applications in bulk. The tenant comes from the organizationId path segment and the ids come
 * from the JSON body. Both go unchanged to ExpertFieldReqService.batchRemove, and the controller
 * adds only the empty success response.
 */
package org.elvivan.source.share.api.controller.v1;

import io.choerodon.core.iam.ResourceLevel;
import io.choerodon.swagger.annotation.Permission;
import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import org.hzero.core.base.BaseController;
import org.hzero.core.util.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.elvivan.source.share.app.service.ExpertFieldReqService;

/**
 * 专家注册申请专家领域表 管理 API
 */

@Api(tags = "Source Expert Field Req")
@RestController("expertFieldReqController.v1")
@RequestMapping("/v1/{organizationId}/expert-field-req")
public class ExpertFieldReqController extends BaseController {

    @Autowired
    private ExpertFieldReqService expertFieldReqService;

    @ApiOperation("删除专家注册申请专家领域表")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @DeleteMapping
    public ResponseEntity<Void> batchRemove(@ApiParam(value = "租户id", required = true) @PathVariable(value = "organizationId") Long tenantId,
                                         @ApiParam(value = "专家注册申请专家领域id", required = true) @RequestBody List<Long> expertFieldReqIds) {
        // All ids from the body go to the service in a single call together with the path tenant.
        // The response carries no body, so any failure reaches the client only through what the
        // service raises.
        expertFieldReqService.batchRemove(tenantId, expertFieldReqIds);
        return Results.success();
    }

}
