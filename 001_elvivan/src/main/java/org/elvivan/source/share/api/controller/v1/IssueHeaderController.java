/*
 * Exposes read, save, submit and delete operations for issue records made of a header with lines.
 * Save and submit receive an IssueLineDTO that bundles the header and its lines, validate the
 * security tokens of both, and pass the bundle to IssueHeaderService together with the path
 * tenant. Read, save and submit all return the IssueHeader produced by the service.
 */
package org.elvivan.source.share.api.controller.v1;

import io.choerodon.core.iam.ResourceLevel;
import io.choerodon.swagger.annotation.Permission;
import io.swagger.annotations.ApiOperation;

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
import org.springframework.web.bind.annotation.RestController;
import org.elvivan.source.share.api.dto.IssueLineDTO;
import org.elvivan.source.share.app.service.IssueHeaderService;
import org.elvivan.source.share.domain.entity.IssueHeader;

/**
 * 问题表-头 API
 */
@RestController("issueHeaderController.v1")
@RequestMapping("/v1/{organizationId}/issue")
public class IssueHeaderController extends BaseController {

    @Autowired
    private IssueHeaderService issueHeaderService;

    @ApiOperation("问题头查询")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/issue-header/{issueHeaderId}")
    @ProcessLovValue(targetField = "body")
    public ResponseEntity<IssueHeader> queryIssueHeader(@PathVariable Long organizationId,
                                                        @PathVariable Long issueHeaderId) {
        // @ProcessLovValue with targetField body makes the framework process the LOV-coded fields
        // of the returned header after the service has read it for this tenant and id.
        return Results.success(issueHeaderService.queryIssueHeader(organizationId, issueHeaderId));
    }

    @ApiOperation("问题新建及保存")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/save")
    public ResponseEntity<IssueHeader> saveIssue(@RequestBody IssueLineDTO issueLineDTO,
                                                 @PathVariable Long organizationId) {
        // The lines and the header are both token-checked before anything is saved; the lines go
        // first here, while submit checks the header first. The service then creates or updates
        // the records and returns the header.
        SecurityTokenHelper.validTokenIgnoreInsert(issueLineDTO.getIssueLines());
        SecurityTokenHelper.validTokenIgnoreInsert(issueLineDTO.getIssueHeader());
        return Results.success(issueHeaderService.creatOrSaveIssueLine(issueLineDTO, organizationId));
    }

    @ApiOperation("问题提交")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/submit")
    public ResponseEntity<IssueHeader> submitIssue(@PathVariable Long organizationId,
                                                   @RequestBody IssueLineDTO issueLineDTO) {
        SecurityTokenHelper.validTokenIgnoreInsert(issueLineDTO.getIssueHeader());
        SecurityTokenHelper.validTokenIgnoreInsert(issueLineDTO.getIssueLines());
        // The header is checked, then the lines, and then the whole DTO is handed to submitIssue
        // with the tenant. The header the service returns is the response body.
        return Results.success(issueHeaderService.submitIssue(organizationId, issueLineDTO));
    }

    @ApiOperation("删除问题")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @DeleteMapping("/{issueHeaderId}/delete")
    public ResponseEntity deleteIssue(@PathVariable Long issueHeaderId) {
        // Only the issue header id reaches the service. The organizationId path segment is matched
        // by the mapping but not passed on, and the success response has no body.
        issueHeaderService.deleteIssue(issueHeaderId);
        return Results.success();
    }

}
