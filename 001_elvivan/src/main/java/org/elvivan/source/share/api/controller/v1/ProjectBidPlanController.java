/*
 * Exposes organization-level REST endpoints for bid plans: saving a plan with its lines,
 * submitting it, deleting it by id, a paged search and a single-plan detail. Save validates the
 * header and any lines through BaseController before the service runs. Submit refuses a plan that
 * carries no lines. The two read endpoints call two overloads of queryBidPlan: one takes a page
 * request and filter DTO, the other takes a plan id.
 */
package org.elvivan.source.share.api.controller.v1;

import io.choerodon.core.domain.Page;
import io.choerodon.core.exception.CommonException;
import io.choerodon.core.iam.ResourceLevel;
import io.choerodon.mybatis.pagehelper.annotation.SortDefault;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;
import io.choerodon.mybatis.pagehelper.domain.Sort;
import io.choerodon.swagger.annotation.Permission;
import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import org.apache.commons.collections4.CollectionUtils;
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
import org.elvivan.source.share.api.dto.ProjectBidPlanDTO;
import org.elvivan.source.share.api.dto.ProjectBidPlanParamDTO;
import org.elvivan.source.share.app.service.ProjectBidPlanService;
import org.elvivan.source.share.domain.entity.ProjectBidPlan;

@Api(tags = "Project Bid Plan")
@RestController("projectBidPlanController.v1")
@RequestMapping("/v1/{organizationId}/bid-plan")
public class ProjectBidPlanController extends BaseController {

    @Autowired
    private ProjectBidPlanService projectBidPlanService;

    @ApiOperation("招标计划保存")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping
    public ResponseEntity<ProjectBidPlan> save(@ApiParam("租户Id") @PathVariable Long organizationId,
                                         @RequestBody ProjectBidPlan projectBidPlan) {
        // validObject runs bean validation on the header and fails the request on a violation, so
        // nothing reaches the service with an invalid header.
        validObject(projectBidPlan);
        // isNotEmpty is null-safe, so a plan with a null or empty line list skips line validation
        // and still goes on to be saved.
        if(CollectionUtils.isNotEmpty(projectBidPlan.getProjectBidPlanLnList())) {
            validList(projectBidPlan.getProjectBidPlanLnList());
        }
        // The plan returned by saveProjectBidPlan becomes the response body.
        return Results.success(projectBidPlanService.saveProjectBidPlan(organizationId, projectBidPlan));
    }

    @ApiOperation("招标计划提交")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/submit")
    public ResponseEntity submit(@ApiParam("租户Id") @PathVariable Long organizationId,
                                                @ApiParam(value = "招标计划",required = true) @RequestBody ProjectBidPlan projectBidPlan) {
        // isEmpty treats null as empty, so a plan sent with no lines fails with error.not_found
        // and the service's submit is never called.
        if (CollectionUtils.isEmpty(projectBidPlan.getProjectBidPlanLnList())) {
            throw new CommonException("error.not_found");
        }
        projectBidPlanService.submit(organizationId, projectBidPlan);
        return Results.success();
    }

    @ApiOperation("招标计划删除")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @DeleteMapping("/{bidPlanId}")
    public ResponseEntity remove(@ApiParam(value = "招标计划头Id", required = true) @PathVariable Long bidPlanId) {
        // The method binds only bidPlanId, so the organizationId segment of the class mapping is
        // matched but not passed on.
        projectBidPlanService.removeBidPlan(bidPlanId);
        return Results.success();
    }

    @ApiOperation("查询招标计划")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping
    public ResponseEntity<Page<ProjectBidPlanDTO>> queryBidPlan(@ApiParam(value = "租户Id",required = true) @PathVariable Long organizationId,
                                            ProjectBidPlanParamDTO bidPlanParamDTO,
                                            @SortDefault(
                                                    value = "bidPlanId",
                                                    direction = Sort.Direction.DESC
                                            ) PageRequest pageRequest) {
        // Pages default to bidPlanId descending when no sort is given, and the filter DTO is bound
        // from query parameters.
        return Results.success(projectBidPlanService.queryBidPlan(organizationId, pageRequest, bidPlanParamDTO));
    }

    @ApiOperation("查询招标计划明细")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/{bidPlanId}")
    public ResponseEntity<ProjectBidPlanDTO> detail(@ApiParam(value = "租户Id",required = true) @PathVariable Long organizationId,
                                        @ApiParam(value = "招标计划头Id",required = true) @PathVariable Long bidPlanId) {
        // Uses the id-based overload of queryBidPlan, so the detail and list responses share the
        // ProjectBidPlanDTO type.
        return Results.success(projectBidPlanService.queryBidPlan(organizationId, bidPlanId));
    }
}
