/*
 * Accepts batches of sourcing-project line suppliers and passes them to ProjectLineSupplierService
 * to save or delete. It has the same shape as the line-item controller: the save echoes the posted
 * list back as the response body, and the delete returns an empty success.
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
import org.elvivan.source.share.app.service.ProjectLineSupplierService;
import org.elvivan.source.share.domain.entity.ProjectLineSupplier;

/**
 * 寻源立项行供应商控制器
 */
@RestController("projectLineSupplierController.v1")
@RequestMapping({"/v1/{organizationId}/project-line-suppliers"})
public class ProjectLineSupplierController extends BaseController {

    @Autowired
    private ProjectLineSupplierService projectLineSupplierService;

    @ApiOperation(value = "批量创建/更新寻源立项供应商行表")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping()
    public ResponseEntity<List<ProjectLineSupplier>> batchCreateOrUpdate(@PathVariable("organizationId") Long organizationId,
                                                                          Long sourceProjectId,
                                                                          @RequestBody List<ProjectLineSupplier> projectLineSuppliers){
        // The project id is passed first and the organization id second, the reverse of the
        // line-item controller's call. Keep this order matched to the service signature when
        // editing. sourceProjectId is bound from a request parameter.
        this.projectLineSupplierService.batchCreateOrUpdate(sourceProjectId,organizationId,projectLineSuppliers);
        // The posted list is returned as is, so ids or other values set by the service appear only
        // if the service modified these same instances.
        return Results.success(projectLineSuppliers);
    }
    @ApiOperation(value = "删除寻源立项供应商行表")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @DeleteMapping
    public ResponseEntity batchDeleteSupplier(@RequestBody List<ProjectLineSupplier> projectLineSuppliers){
        // Deletion depends only on the posted rows; the path organization id is not passed on.
        this.projectLineSupplierService.batchDeleteSupplier(projectLineSuppliers);
        return Results.success();
    }
}
