/*
 * Exposes organization-level REST endpoints for individual bid plan lines. They cover cancelling a
 * line, undoing that cancellation, removing a line, a paged query of lines joined with their plan
 * header and a paged lookup list for LOV selection. The cancel, undo and remove endpoints pass
 * only the line id to the line service. The two queries pass organizationId, the page request and
 * a filter DTO, and both default to bidPlanLineId descending when no sort is supplied.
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
import io.swagger.annotations.ApiParam;

import org.hzero.boot.platform.lov.annotation.ProcessLovValue;
import org.hzero.core.base.BaseController;
import org.hzero.core.util.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.elvivan.source.share.api.dto.BidPlanDetailDTO;
import org.elvivan.source.share.api.dto.BidPlanDetailParamDTO;
import org.elvivan.source.share.app.service.ProjectBidPlanLnService;

@Api(tags = "Project Bid Plan Line")
@RestController("projectBidPlanLnController.v1")
@RequestMapping("/v1/{organizationId}/bid-plan-line")
public class ProjectBidPlanLnController extends BaseController {

    @Autowired
    private ProjectBidPlanLnService projectBidPlanLnService;

    @ApiOperation("取消招标计划行")
    @Permission( level = ResourceLevel.ORGANIZATION)
    @PostMapping("/cancel/{bidPlanLineId}")
    public ResponseEntity cancel(@ApiParam("租户Id") @PathVariable Long organizationId,
                                 @ApiParam(value = "招标计划行Id",required = true) @PathVariable Long bidPlanLineId) {
        // Only bidPlanLineId reaches the service; organizationId is bound from the path but not
        // forwarded.
        projectBidPlanLnService.cancel(bidPlanLineId);
        return Results.success();
    }

    /**
     * Removal is mapped to POST under /remove rather than to DELETE, and no request body is read.
     */
    @ApiOperation("删除招标计划行")
    @Permission( level = ResourceLevel.ORGANIZATION)
    @PostMapping("/remove/{bidPlanLineId}")
    public ResponseEntity remove(@ApiParam(value = "租户Id",required = true) @PathVariable Long organizationId,
                                 @ApiParam(value = "招标计划行Id",required = true) @PathVariable Long bidPlanLineId) {
        projectBidPlanLnService.removeBidPlanLine(bidPlanLineId);
        return Results.success();
    }

    /**
     * ProcessLovValue here has no targetField, unlike the LOV endpoint below, which sets it to
     * body. The two endpoints take the same filter and page arguments but call different service
     * methods, queryBidPlanLine and bidPlanLnLov.
     */
    @ApiOperation("查询招标计划行（拼接头）")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping
    @ProcessLovValue
    public ResponseEntity<Page<BidPlanDetailDTO>> queryBidPlanLine(@ApiParam(value = "租户Id",required = true) @PathVariable Long organizationId,
                                                           BidPlanDetailParamDTO bidPlanParamDTO,
                                                           @SortDefault(
                                                                    value = "bidPlanLineId",
                                                                    direction = Sort.Direction.DESC
                                                            ) PageRequest pageRequest) {
        return Results.success(projectBidPlanLnService.queryBidPlanLine(organizationId, pageRequest, bidPlanParamDTO));
    }

    @ApiOperation("寻源计划LOV")
    @Permission( level = ResourceLevel.ORGANIZATION)
    @GetMapping("/for-lov")
    @ProcessLovValue(targetField = "body")
    public ResponseEntity<Page<BidPlanDetailDTO>> bidPlanLnLov(@ApiParam(value = "租户Id",required = true) @PathVariable Long organizationId,
                                                           BidPlanDetailParamDTO bidPlanParamDTO,
                                                           @SortDefault(
                                                                    value = "bidPlanLineId",
                                                                    direction = Sort.Direction.DESC
                                                            ) PageRequest pageRequest) {
        // Receives the same arguments as queryBidPlanLine but is routed to the service's LOV
        // query.
        return Results.success(projectBidPlanLnService.bidPlanLnLov(organizationId, pageRequest, bidPlanParamDTO));
    }

    /**
     * Reverses cancel for the same line id and is posted to /revokeCancel/{bidPlanLineId}.
     */
    @ApiOperation("撤销取消招标计划行")
    @Permission( level = ResourceLevel.ORGANIZATION)
    @PostMapping("/revokeCancel/{bidPlanLineId}")
    public ResponseEntity revokeCancel(@ApiParam("租户Id") @PathVariable Long organizationId,
                                 @ApiParam(value = "招标计划行Id",required = true) @PathVariable Long bidPlanLineId) {
        projectBidPlanLnService.revokeCancel(bidPlanLineId);
        return Results.success();
    }
}
