/*
 * Serves REST endpoints for sourcing templates under an organization path: paged listing, detail,
 * create or update, delete, release, a listing of the latest templates, and copying. Most calls go
 * through SourceTemplateService, but delete goes straight to SourceTemplateRepository. The
 * "/latest" listing needs only a logged-in user, while every other endpoint here requires the
 * organization permission level.
 */
package org.elvivan.source.share.api.controller.v1;

import io.choerodon.core.domain.Page;
import io.choerodon.core.iam.ResourceLevel;
import io.choerodon.mybatis.pagehelper.annotation.SortDefault;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;
import io.choerodon.mybatis.pagehelper.domain.Sort;
import io.choerodon.swagger.annotation.Permission;
import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.hzero.boot.platform.lov.annotation.ProcessLovValue;
import org.hzero.core.base.BaseController;
import org.hzero.core.util.Results;
import org.hzero.mybatis.helper.SecurityTokenHelper;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.elvivan.source.share.app.service.SourceTemplateService;
import org.elvivan.source.share.domain.entity.SourceTemplate;
import org.elvivan.source.share.domain.repository.SourceTemplateRepository;

import springfox.documentation.annotations.ApiIgnore;

@Api(tags = {"Source Template"})
@RestController("sourceTemplateController.v1")
@RequestMapping({"/v1/{organizationId}/source-template"})
public class SourceTemplateController extends BaseController {
  // Used only by the remove endpoint, so deletes skip the service layer.
  @Autowired
  private SourceTemplateRepository sourceTemplateRepository;
  
  @Autowired
  private SourceTemplateService sourceTemplateService;
  
  @ApiOperation("寻源模板列表")
  @Permission(level = {ResourceLevel.ORGANIZATION})
  @GetMapping
  @ProcessLovValue(targetField = {"body"})
  public ResponseEntity<Page<SourceTemplate>> listSourceTemplate(@PathVariable Long organizationId, SourceTemplate sourceTemplate, @RequestParam("latestFlag") String latestFlag, @ApiIgnore @SortDefault(value = {"templateId"}, direction = Sort.Direction.DESC) PageRequest pageRequest) {
    // The latestFlag request parameter is required, because RequestParam defaults to required, and
    // it overwrites any latestFlag that was bound into the filter.
    sourceTemplate.setLatestFlag(latestFlag);
    // The fixed arguments "P" and null are passed to the service as given, together with the path
    // organization id.
    return Results.success(this.sourceTemplateService.pageSourceTemplate(pageRequest, sourceTemplate, organizationId, "P", null));
  }
  
  @ApiOperation("寻源模板明细")
  @Permission(level = {ResourceLevel.ORGANIZATION})
  @GetMapping({"/{templateId}"})
  @ProcessLovValue(targetField = {"body"})
  public ResponseEntity<SourceTemplate> detail(@PathVariable Long organizationId, @PathVariable Long templateId) {
    SourceTemplate sourceTemplate = this.sourceTemplateService.selectByPrimaryKey(templateId);
    // A template owned by another tenant gives the same empty success as a missing one. For
    // example, organization 5 asking for a template whose tenantId is 7 gets a null body.
    if (sourceTemplate != null && !organizationId.equals(sourceTemplate.getTenantId())) {
      return Results.success(null);
    }
    return Results.success(sourceTemplate);
  }
  
  @ApiOperation("创建或修改寻源模板")
  @Permission(level = {ResourceLevel.ORGANIZATION})
  @PostMapping
  @ProcessLovValue(targetField = {"body"})
  public ResponseEntity<SourceTemplate> createOrUpdateSourceTemplate(@PathVariable Long organizationId, @RequestBody SourceTemplate sourceTemplate) {
    // Constraints are checked before the service creates or updates the template.
    validObject(sourceTemplate, new Class[0]);
    return Results.success(this.sourceTemplateService.createOrUpdateSourceTemplate(organizationId, sourceTemplate));
  }
  
  @ApiOperation("删除寻源模板")
  @Permission(level = {ResourceLevel.ORGANIZATION})
  @DeleteMapping
  public ResponseEntity remove(@PathVariable Long organizationId, @RequestBody SourceTemplate sourceTemplate) {
    // This uses the full token check with no exemption for inserts, so the body must carry a token
    // that matches.
    SecurityTokenHelper.validToken(sourceTemplate);
    // The response body is the count of deleted rows from the repository, boxed as an Integer, for
    // example 1 when the template existed.
    return Results.success(Integer.valueOf(this.sourceTemplateRepository.deleteByPrimaryKey(sourceTemplate)));
  }
  
  @ApiOperation("发布寻源模板")
  @Permission(level = {ResourceLevel.ORGANIZATION})
  @PostMapping({"/release"})
  public ResponseEntity<List<SourceTemplate>> release(@PathVariable("organizationId") Long tenantId, @RequestBody List<SourceTemplate> sourceTemplateList) {
    // Each element of the list is validated, and this happens before any template is released.
    validList(sourceTemplateList, new Class[0]);
    return Results.success(this.sourceTemplateService.release(tenantId, sourceTemplateList));
  }
  
  // Only a logged-in user is required here, not the organization permission level. The default
  // sort is templateNum in descending order.
  @ApiOperation("查询最新寻源模板")
  @Permission(permissionLogin = true)
  @GetMapping({"/latest"})
  @ProcessLovValue(targetField = {"body"})
  public ResponseEntity<Page<SourceTemplate>> listLatestSourceTemplate(@PathVariable Long organizationId, SourceTemplate sourceTemplate, @ApiIgnore @SortDefault(value = {"templateNum"}, direction = Sort.Direction.DESC) PageRequest pageRequest) {
    return Results.success(this.sourceTemplateService.listLatestSourceTemplate(pageRequest, sourceTemplate, organizationId));
  }
  
  @ApiOperation("复制寻源模板")
  @Permission(level = {ResourceLevel.ORGANIZATION})
  @PostMapping({"/copy/{templateId}"})
  @ProcessLovValue(targetField = {"body"})
  public ResponseEntity<SourceTemplate> copySourceTemplate(@PathVariable Long organizationId, @PathVariable Long templateId) {
    // Copying is keyed by the template id together with the path organization, and the copy
    // returned by the service gets LOV processing.
    return Results.success(this.sourceTemplateService.copySourceTemplate(organizationId, templateId));
  }
}
