/*
 * Offers one organization-level DELETE endpoint for expert attachment rows. The tenant id is read
 * from the {organizationId} path segment and a JSON array of ids from the body, and both go to
 * ExpertAttachmentService.batchRemove.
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
import org.elvivan.source.share.app.service.ExpertAttachmentService;

@Api(tags = "Source Expert Attachment")
@RestController("expertAttachmentController.v1")
@RequestMapping("/v1/{organizationId}/expert-attachment")
public class ExpertAttachmentController extends BaseController {

    @Autowired
    private ExpertAttachmentService expertAttachmentService;

    @ApiOperation("删除专家库附件行表，,功能ssrc-expert-att")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @DeleteMapping
    public ResponseEntity<Void> batchRemove(@ApiParam(value = "租户id", required = true) @PathVariable("organizationId") Long tenantId,
                                            @ApiParam(value = "删除专家库专家成果数据id", required = true) @RequestBody List<Long> expertAttachmentIds){
        expertAttachmentService.batchRemove(tenantId, expertAttachmentIds);
        // Sent only if batchRemove completed without throwing; the response carries no body.
        return Results.success();
    }

}
