/*
 * Accepts batches of sourcing-project line items for one organization and passes them to
 * ProjectLineItemService to save or delete. The save endpoint returns the same list that was
 * posted, so fields the service fills in reach the caller only when the service changes those
 * objects in place.
 */
package org.elvivan.source.share.api.controller.v1;

import io.choerodon.core.iam.ResourceLevel;
import io.choerodon.swagger.annotation.Permission;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.hzero.core.base.BaseController;
import org.hzero.core.util.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.elvivan.source.share.app.service.ProjectLineItemService;
import org.elvivan.source.share.domain.entity.ProjectLineItem;

/**
 * 寻源立项寻源明细控制器
 */
@RestController("projectLineItemController.v1")
@RequestMapping({"/v1/{organizationId}/project-line-items"})
public class ProjectLineItemController extends BaseController {

    @Autowired
    private ProjectLineItemService projectLineItemService;

    @ApiOperation(value = "创建/更新寻源立项寻源明细")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping()
    public ResponseEntity<List<ProjectLineItem>> batchCreateOrUpdate(@PathVariable("organizationId") Long organizationId,
                                                                     Long sourceProjectId,
                                                                     @RequestBody List<ProjectLineItem> projectLineItemList ){
        // sourceProjectId has no annotation, so Spring binds it from a request parameter of that
        // name. It is passed after the organization id.
        this.projectLineItemService.batchCreateOrUpdate(organizationId, sourceProjectId, projectLineItemList);
        // The response is the request list itself rather than a fresh read, so it shows whatever
        // the service wrote onto those instances.
        return Results.success(projectLineItemList);
    }

    @ApiOperation(value = "删除寻源立项寻源明细")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @DeleteMapping
    public ResponseEntity batchDeleteProjectItems(@RequestBody List<ProjectLineItem> projectLineItems) {
        // No organization id is forwarded here; the delete works only from what the posted items
        // carry.
        this.projectLineItemService.batchDeleteProjectItems(projectLineItems);
        return Results.success();
    }
}
