/*
 * Exposes one organization-level DELETE endpoint for expert education history rows. It takes the
 * tenant id from the {organizationId} path segment and a JSON array of ids from the body, and
 * passes both to ExpertEducationService.batchRemove.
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
import org.elvivan.source.share.app.service.ExpertEducationService;

@Api(tags = "Source Expert Education")
@RestController("expertEducationController.v1")
@RequestMapping("/v1/{organizationId}/expert-education")
public class ExpertEducationController extends BaseController {

    @Autowired
    private ExpertEducationService expertEducationService;

    /**
     * The mapping has no id segment, so the ids come in the body; a body of [3, 3] reaches the
     * service as a two-element list, duplicates included.
     */
    @ApiOperation("删除专家库教育经历")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @DeleteMapping
    public ResponseEntity<Void> batchRemove(@ApiParam(value = "租户id", required = true) @PathVariable("organizationId") Long tenantId,
                                            @ApiParam(value = "删除专家库专家成果数据id", required = true) @RequestBody List<Long> expertEducationIds){
        expertEducationService.batchRemove(tenantId, expertEducationIds);
        // Sent only when batchRemove returns normally; an exception propagates instead.
        return Results.success();
    }

}
