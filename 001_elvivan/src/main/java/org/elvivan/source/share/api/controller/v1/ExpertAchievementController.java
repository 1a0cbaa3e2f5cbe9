/*
 * Offers one tenant-scoped DELETE endpoint that removes expert achievement records by id through
 * ExpertAchievementService. The path organizationId is bound as tenantId and passed along with the
 * list of ids.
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
import org.elvivan.source.share.app.service.ExpertAchievementService;

@Api(tags = "Source Expert Achievement")
@RestController("expertAchievementController.v1")
@RequestMapping(value = "/v1/{organizationId}/expert-achv")
public class ExpertAchievementController extends BaseController {

    @Autowired
    private ExpertAchievementService expertAchievementService;

    @ApiOperation(value = "删除专家库专家成果，功能ssrc-expert-achievement")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @DeleteMapping
    public ResponseEntity<Void> batchRemove(@ApiParam(value = "租户id", required = true)
                                                  @PathVariable("organizationId") Long tenantId,
                                            @ApiParam(value = "删除专家库专家成果数据id", required = true)
                                            @RequestBody List<Long> expertAchievementIds) {
        // The ids come from a JSON array in the DELETE request body, not from the URL. The service
        // receives them in one call, and the response is an empty success.
        expertAchievementService.batchRemove(tenantId, expertAchievementIds);
        return Results.success();
    }

}
