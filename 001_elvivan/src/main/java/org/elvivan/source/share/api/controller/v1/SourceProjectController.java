/*
 * Serves REST endpoints for sourcing projects under an organization path, which pass the path
 * organization id as the tenant to three services. SourceProjectService handles project headers:
 * detail, delete, cancel, create or update, full save, submit, paged listing, creation from a
 * purchase request, and the approve and reject callbacks. ProjectLineSupplierService and
 * ProjectLineItemService serve the paged supplier lines and item lines of one project. None of
 * these handlers checks security tokens, and most of them return whatever the service returns.
 */
package org.elvivan.source.share.api.controller.v1;

import io.choerodon.core.domain.Page;
import io.choerodon.core.iam.ResourceLevel;
import io.choerodon.mybatis.pagehelper.annotation.SortDefault;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;
import io.choerodon.mybatis.pagehelper.domain.Sort;
import io.choerodon.swagger.annotation.Permission;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import org.hzero.boot.platform.lov.annotation.ProcessLovValue;
import org.hzero.core.base.BaseController;
import org.hzero.core.util.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.elvivan.source.share.api.dto.FullSourceProjectDTO;
import org.elvivan.source.share.api.dto.PreFullSourceHeaderDTO;
import org.elvivan.source.share.api.dto.PreSourceHeaderDTO;
import org.elvivan.source.share.api.dto.ProjectLineItemDTO;
import org.elvivan.source.share.api.dto.SourceProjectDTO;
import org.elvivan.source.share.app.service.ProjectLineItemService;
import org.elvivan.source.share.app.service.ProjectLineSupplierService;
import org.elvivan.source.share.app.service.SourceProjectService;
import org.elvivan.source.share.domain.entity.ProjectLineItem;
import org.elvivan.source.share.domain.entity.ProjectLineSupplier;
import org.elvivan.source.share.domain.entity.SourceProject;

import springfox.documentation.annotations.ApiIgnore;

@RestController("sourceProjectController.v1")
@RequestMapping({"/v1/{organizationId}/source-projects"})
public class SourceProjectController extends BaseController {
  // Handles project headers, their lifecycle transitions and the approval callbacks.
  @Autowired
  private SourceProjectService sourceProjectService;
  
  // Used only by the "/suppliers" sub-resource of a project.
  @Autowired
  private ProjectLineSupplierService projectLineSupplierService;
  
  // Used only by the "/items" sub-resource of a project.
  @Autowired
  private ProjectLineItemService projectLineItemService;
  
  @ApiOperation("寻源立项表明细")
  @Permission(level = {ResourceLevel.ORGANIZATION})
  @GetMapping({"/{sourceProjectId}"})
  @ProcessLovValue(targetField = {"body"})
  public ResponseEntity<SourceProjectDTO> detail(@PathVariable("organizationId") Long tenantId, @PathVariable Long sourceProjectId) {
    // The detail DTO comes back with LOV fields processed, because of the ProcessLovValue
    // annotation on the body.
    SourceProjectDTO sourceProject = this.sourceProjectService.selectDetailSourceProject(tenantId, sourceProjectId);
    return Results.success(sourceProject);
  }
  
  @ApiOperation("寻源立项表删除")
  @Permission(level = {ResourceLevel.ORGANIZATION})
  @DeleteMapping({"/{sourceProjectId}"})
  public ResponseEntity deleteSourceProject(@PathVariable("organizationId") Long tenantId, @PathVariable Long sourceProjectId) {
    // Deletion is keyed by both the tenant and the project id, and the response carries no body.
    this.sourceProjectService.deleteSourceProject(tenantId, sourceProjectId);
    return Results.success();
  }
  
  @ApiOperation("寻源立项表取消")
  @Permission(level = {ResourceLevel.ORGANIZATION})
  @PostMapping({"/{sourceProjectId}/cancel"})
  public ResponseEntity cancelSourceProject(@PathVariable("organizationId") Long tenantId, @PathVariable Long sourceProjectId, @RequestBody SourceProject sourceProject) {
    // The path id and the request body are handed over separately, and this method does not copy
    // the path id into the body.
    this.sourceProjectService.cancelSourceProject(tenantId, sourceProjectId, sourceProject);
    return Results.success();
  }
  
  @ApiOperation("创建寻源立项表")
  @Permission(level = {ResourceLevel.ORGANIZATION})
  @PostMapping
  public ResponseEntity<SourceProject> createOrUpdate(@PathVariable("organizationId") Long tenantId, @RequestBody SourceProject sourceProject) {
    // Unlike the save and submit endpoints, this one takes a bare SourceProject and returns the
    // service's result rather than the request.
    return Results.success(this.sourceProjectService.createOrUpdate(tenantId, sourceProject));
  }
  
  @ApiOperation("保存/更新寻源立项表")
  @Permission(level = {ResourceLevel.ORGANIZATION})
  @PostMapping({"/save"})
  public ResponseEntity<FullSourceProjectDTO> saveSourceProject(@PathVariable("organizationId") Long tenantId, @RequestBody FullSourceProjectDTO fullSourceProjectDTO) {
    // Save and submit take the same FullSourceProjectDTO shape and differ only in which service
    // method they call.
    return Results.success(this.sourceProjectService.saveSourceProject(tenantId, fullSourceProjectDTO));
  }
  
  @ApiOperation("提交寻源立项表")
  @Permission(level = {ResourceLevel.ORGANIZATION})
  @PostMapping({"/submit"})
  public ResponseEntity<FullSourceProjectDTO> submitSourceProject(@PathVariable("organizationId") Long tenantId, @RequestBody FullSourceProjectDTO fullSourceProjectDTO) {
    return Results.success(this.sourceProjectService.submitSourceProject(tenantId, fullSourceProjectDTO));
  }
  
  @ApiOperation("寻源立项-入口页面查询")
  @Permission(level = {ResourceLevel.ORGANIZATION})
  @GetMapping
  @ProcessLovValue(targetField = {"body"})
  public ResponseEntity<Page<SourceProjectDTO>> listAllSourceProject(@PathVariable("organizationId") Long tenantId, SourceProjectDTO sourceProjectDTO, PageRequest pageRequest) {
    // No default sort is set here, so the order of the page depends on the request or the service.
    return Results.success(this.sourceProjectService.listAllSourceProject(tenantId, sourceProjectDTO, pageRequest));
  }
  
  @ApiOperation("引用申请立项-创建接口")
  @Permission(level = {ResourceLevel.ORGANIZATION})
  @PostMapping({"/application"})
  public ResponseEntity<PreSourceHeaderDTO> createSourceProjectFromPurchase(@PathVariable("organizationId") Long tenantId, @RequestBody PreFullSourceHeaderDTO preFullSourceHeaderDTO) {
    // Takes a PreFullSourceHeaderDTO built from a purchase request and returns the header-level
    // PreSourceHeaderDTO that the service produces.
    return Results.success(this.sourceProjectService.createSourceProjectFromPurchase(tenantId, preFullSourceHeaderDTO));
  }
  
  @ApiOperation("寻源立项供应商行表列表")
  @Permission(level = {ResourceLevel.ORGANIZATION})
  @GetMapping({"/{sourceProjectId}/suppliers"})
  public ResponseEntity<Page<ProjectLineSupplier>> listProjectLineSupplier(@PathVariable Long organizationId, @PathVariable Long sourceProjectId, ProjectLineSupplier projectLineSupplier, @ApiIgnore PageRequest pageRequest) {
    // The service takes the organization id, the project id, the page request and then the filter
    // entity, in that order.
    Page<ProjectLineSupplier> list = this.projectLineSupplierService.listProjectLineSupplier(organizationId, sourceProjectId, pageRequest, projectLineSupplier);
    return Results.success(list);
  }
  
  @ApiOperation("寻源立项物料列表")
  @Permission(level = {ResourceLevel.ORGANIZATION})
  @GetMapping({"/{sourceProjectId}/items"})
  public ResponseEntity<Page<ProjectLineItemDTO>> listProjectLineItems(@PathVariable Long organizationId, @PathVariable Long sourceProjectId, ProjectLineItem projectLineItem, @ApiIgnore @SortDefault(value = {"projectLineItemNum"}, direction = Sort.Direction.ASC) PageRequest pageRequest) {
    Page<ProjectLineItemDTO> list = this.projectLineItemService.listProjectLineItems(organizationId, sourceProjectId, pageRequest, projectLineItem);
    return Results.success(list);
  }
  
  @ApiOperation("立项审批通过")
  @Permission(level = {ResourceLevel.ORGANIZATION})
  @PostMapping({"/project/approved/{sourceProjectId}"})
  public ResponseEntity checkPriceApproved(@ApiParam("租户ID") @PathVariable Number organizationId, @ApiParam("立项头ID") @PathVariable Number sourceProjectId) {
    // The path variables are bound as Number and converted with longValue, because the service
    // takes long values.
    this.sourceProjectService.sourceProjectApproved(organizationId.longValue(), sourceProjectId.longValue());
    return Results.success();
  }
  
  @ApiOperation("立项审批拒绝")
  @Permission(level = {ResourceLevel.ORGANIZATION})
  @PostMapping({"/project/reject/{sourceProjectId}"})
  public ResponseEntity checkPriceReject(@ApiParam("租户ID") @PathVariable Number organizationId, @ApiParam("立项单头ID") @PathVariable Number sourceProjectId) {
    // Mirrors the approval endpoint, converting both ids to long in the same way before calling
    // the reject service method.
    this.sourceProjectService.sourceProjectReject(organizationId.longValue(), sourceProjectId.longValue());
    return Results.success();
  }
}
