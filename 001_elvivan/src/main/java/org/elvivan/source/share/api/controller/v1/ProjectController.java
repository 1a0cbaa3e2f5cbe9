/*
 * Exposes tenant-scoped REST endpoints for sourcing projects: paged listing, Excel export, detail,
 * save, release and delete. Each handler takes the tenant from the organizationId path segment and
 * hands it to ProjectService, which does the querying and persistence. The controller only binds
 * request data, validates the entity on save, and wraps each service result with Results.success.
 * It keeps no state beyond the injected service.
 */
package org.elvivan.source.share.api.controller.v1;

import io.choerodon.core.domain.Page;
import io.choerodon.core.iam.ResourceLevel;
import io.choerodon.mybatis.pagehelper.annotation.SortDefault;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;
import io.choerodon.mybatis.pagehelper.domain.Sort;
import io.choerodon.swagger.annotation.CustomPageRequest;
import io.choerodon.swagger.annotation.Permission;
import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import javax.servlet.http.HttpServletResponse;

import org.hzero.core.base.BaseController;
import org.hzero.core.util.Results;
import org.hzero.export.annotation.ExcelExport;
import org.hzero.export.vo.ExportParam;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.elvivan.source.share.api.dto.ProjectDTO;
import org.elvivan.source.share.api.dto.ProjectExportDTO;
import org.elvivan.source.share.app.service.ProjectService;
import org.elvivan.source.share.domain.entity.Project;

import springfox.documentation.annotations.ApiIgnore;

/**
 * (Project)表控制层
 */
@Api(tags = "Source project")
@RestController("projectController.v1")
@RequestMapping("/v1/{organizationId}/project")
public class ProjectController extends BaseController {

    /**
     * Every endpoint delegates to this one collaborator, so tenant filtering, status changes and
     * persistence rules are applied in the service rather than here.
     */
    @Autowired
    private ProjectService projectService;

    @ApiOperation(value = "项目列表")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @CustomPageRequest
    @GetMapping
    public ResponseEntity<Page<Project>> queryProject(@ApiParam(value = "租户Id", required = true) @PathVariable("organizationId") Long tenantId,
                                                      ProjectDTO projectDTO,
                                                      @ApiIgnore @SortDefault(value = "projectId", direction = Sort.Direction.DESC) PageRequest pageRequest) {
        // Overwrites any tenantId bound from query parameters with the path value, so the filter
        // always uses the URL's tenant.
        projectDTO.setTenantId(tenantId);
        // When the client sends no sort, the page request sorts by projectId descending, so
        // projects with ids 3, 7 and 12 are listed as 12, 7, 3.
        Page<Project> list = projectService.queryProject(pageRequest, projectDTO);
        return Results.success(list);
    }

    /**
     * The ExcelExport annotation names ProjectExportDTO as the row type. The body never reads
     * exportParam or httpServletResponse; they appear only in the signature.
     */
    @ApiOperation(value = "项目列表Excel导出API")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/export")
    @CustomPageRequest
    @ExcelExport(ProjectExportDTO.class)
    public ResponseEntity<Page<ProjectExportDTO>> exportProject(@ApiParam(value = "租户Id", required = true) @PathVariable("organizationId") Long tenantId,
                                                                ProjectDTO projectDTO, ExportParam exportParam, HttpServletResponse httpServletResponse, PageRequest pageRequest) {
        // Unlike queryProject, the tenant goes to the service as a separate argument instead of
        // being set on the DTO, and no default sort is declared for this page request.
        return Results.success(projectService.exportProject(projectDTO, pageRequest, tenantId));
    }


    @ApiOperation(value = "项目明细")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping(value = "/{projectId}")
    public ResponseEntity<Project> queryProjectDetail(@ApiParam(value = "项目Id", required = true) @PathVariable Long projectId,
                                                      @ApiParam(value = "租户Id", required = true) @PathVariable("organizationId") Long tenantId) {
        // The project id and the path tenant are passed together, so the service can bound the
        // lookup by the tenant in the URL.
        return Results.success(projectService.queryProjectDetail(projectId, tenantId));
    }

    @ApiOperation(value = "新增/保存")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping
    public ResponseEntity<Project> createOrUpdateProject(@RequestBody Project project,
                                                         @ApiParam(value = "租户Id", required = true) @PathVariable("organizationId") Long tenantId) {
        // Runs the entity's validation constraints before anything is written. A violation ends
        // the request before the service is called.
        validObject(project);
        // One endpoint serves both insert and update; the service decides which applies from the
        // entity it receives.
        return Results.success(projectService.createOrUpdateProject(project, tenantId));
    }

    @ApiOperation(value = "发布项目信息")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/release")
    public ResponseEntity<Project> releaseProject(@RequestBody Project project,
                                                  @ApiParam(value = "租户Id", required = true) @PathVariable("organizationId") Long tenantId) {
        // Release passes the body straight to the service with the path tenant. No validObject
        // step runs here, so any checks on a release belong to the service.
        return Results.success(projectService.releaseProject(project, tenantId));
    }

    @ApiOperation("删除项目")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @DeleteMapping("/{projectId}")
    public ResponseEntity<Boolean> deleteProject(@PathVariable Long projectId,
                                                 @PathVariable("organizationId") @ApiParam(value = "组织Id", required = true) Long tenantId) {
        // Builds a key-only Project from the two path ids, so the service deletes by project and
        // tenant. The Boolean the service returns becomes the response body.
        return Results.success(projectService.deleteProject(new Project(projectId, tenantId)));
    }

}
