/*
 * Serves tenant-scoped REST endpoints under /v1/{organizationId}/issue that page issue lines and
 * delete them, passing all work to IssueLineService. Each query endpoint copies the path
 * organizationId into IssueLineParamDTO as tenantId before calling the service, so the tenant
 * filter matches the URL. The default sort and LOV translation of the response differ per
 * endpoint.
 */
package org.elvivan.source.share.api.controller.v1;

import io.choerodon.core.domain.Page;
import io.choerodon.core.iam.ResourceLevel;
import io.choerodon.mybatis.pagehelper.annotation.SortDefault;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;
import io.choerodon.mybatis.pagehelper.domain.Sort;
import io.choerodon.swagger.annotation.Permission;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.hzero.boot.platform.lov.annotation.ProcessLovValue;
import org.hzero.core.base.BaseController;
import org.hzero.core.util.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.elvivan.source.share.api.dto.IssueLineParamDTO;
import org.elvivan.source.share.app.service.IssueLineService;
import org.elvivan.source.share.domain.entity.IssueLine;

import springfox.documentation.annotations.ApiIgnore;

@RestController("issueLineController.v1")
@RequestMapping("/v1/{organizationId}/issue")
public class IssueLineController extends BaseController {

    /**
     * Service that every endpoint delegates to; the controller keeps no other state.
     */
    @Autowired
    private IssueLineService issueLineService;

    @ApiOperation(value = "问题维护分页查询")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping
    @ProcessLovValue(targetField =  {"body"})
    public ResponseEntity<Page<IssueLine>> listIssue(@PathVariable Long organizationId,
                                                        IssueLineParamDTO issueLineParamDTO,
                                                        @ApiIgnore @SortDefault(value = "issueLineId",
                                                                direction = Sort.Direction.DESC)PageRequest pageRequest) {
        // Overwrites any tenantId the client sent as a query parameter, so the service filters by
        // the tenant in the path.
        issueLineParamDTO.setTenantId(organizationId);
        return Results.success(issueLineService.issueLineList(issueLineParamDTO,pageRequest));
    }

    /**
     * Same tenant handling and default sort as listIssue, but goes through queryIssueLineBySubmit
     * and returns LOV fields untranslated.
     */
    @ApiOperation(value = "已提交问题分页查询")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/submitted")
    public ResponseEntity<Page<IssueLine>> queryIssueLineBySub(@PathVariable Long organizationId,
                                                               IssueLineParamDTO issueLineParamDTO,
                                                               @ApiIgnore @SortDefault(value = "issueLineId",
                                                                       direction = Sort.Direction.DESC)PageRequest pageRequest) {
        issueLineParamDTO.setTenantId(organizationId);
        return Results.success(issueLineService.queryIssueLineBySubmit(issueLineParamDTO,pageRequest));
    }

    @ApiOperation(value = "问题行分页查询")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping(value ="/issue-line")
    @ProcessLovValue(targetField =  {"body"})
    public ResponseEntity<Page<IssueLine>> listIssueLine(@PathVariable Long organizationId,
                                            IssueLineParamDTO issueLineParamDTO,@ApiIgnore PageRequest pageRequest) {
        issueLineParamDTO.setTenantId(organizationId);
        return Results.success(issueLineService.listIssueLine(issueLineParamDTO,pageRequest));
    }

    /**
     * The ids to delete arrive as a JSON list in the request body. Neither the {issueLineId} path
     * segment nor organizationId is bound to a parameter.
     */
    @ApiOperation(value = "删除问题行")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @DeleteMapping(value = "/issue-line/{issueLineId}/delete")
    public ResponseEntity deleteIssueLine(@RequestBody List<Long> issueLineIds) {
        issueLineService.deleteIssueLine(issueLineIds);
        return Results.success();
    }


}
