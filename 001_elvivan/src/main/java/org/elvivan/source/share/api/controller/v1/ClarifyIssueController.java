/*
 * Manages the clarification issues raised during evaluation of a sourcing document, scoped by
 * tenant, source header, source origin and quotation header. Queries cover a tenant-wide page,
 * every issue under a source header and the current expert's own issues. Those queries, and the
 * detail lookup, are marked for LOV value processing on the response body. Writes go through
 * ClarifyIssueService: a batch create-or-update, a delete by id list and a whole-list submit. Only
 * the detail lookup reads straight from ClarifyIssueRepository. It then drops any record whose
 * tenant does not match the path.
 */
package org.elvivan.source.share.api.controller.v1;

import io.choerodon.core.domain.Page;
import io.choerodon.core.iam.ResourceLevel;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;
import io.choerodon.swagger.annotation.Permission;
import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;
import java.util.Objects;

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
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.elvivan.source.share.app.service.ClarifyIssueService;
import org.elvivan.source.share.domain.entity.ClarifyIssue;
import org.elvivan.source.share.domain.repository.ClarifyIssueRepository;

import springfox.documentation.annotations.ApiIgnore;

@Api("Clarify Issue")
@RestController("clarifyIssueController.v1")
@RequestMapping("/v1/{organizationId}/clarify-issue")
public class ClarifyIssueController extends BaseController {

    /**
     * Only detailClarifyIssue uses the repository directly; every other endpoint goes through
     * clarifyIssueService.
     */
    @Autowired
    private ClarifyIssueRepository clarifyIssueRepository;

    @Autowired
    private ClarifyIssueService clarifyIssueService;

    @ApiOperation("评审澄清问题表列表")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping
    @ProcessLovValue(targetField = "body")
    public ResponseEntity<Page<ClarifyIssue>> listClarifyIssue(@PathVariable Long organizationId, ClarifyIssue clarifyIssue, @ApiIgnore PageRequest pageRequest) {
        clarifyIssue.setTenantId(organizationId);
        Page<ClarifyIssue> list = clarifyIssueService.listClarifyIssue(pageRequest, clarifyIssue);
        return Results.success(list);
    }

    @ApiOperation("查询寻源单下所有问题行")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping(value = "/{sourceHeaderId}/{sourceFrom}/{quotationHeaderId}")
    @ProcessLovValue(targetField = "body")
    public ResponseEntity<Page<ClarifyIssue>> selectSourceHeaderClarifyIssue(@PathVariable Long organizationId, @PathVariable Long sourceHeaderId,
                                                    @PathVariable String sourceFrom, @PathVariable Long quotationHeaderId,
                                                    @RequestParam(required = false) List<Long> clarifyIssueIds, @ApiIgnore PageRequest pageRequest) {
        // clarifyIssueIds is optional and null when absent. A query such as ?clarifyIssueIds=3,5
        // binds as [3, 5]. The five path and query values are packed into a fresh ClarifyIssue
        // that serves as the service's filter.
        Page<ClarifyIssue> list = clarifyIssueService.selectSourceHeaderClarifyIssue(pageRequest, new ClarifyIssue(organizationId, sourceHeaderId, sourceFrom, quotationHeaderId, clarifyIssueIds));
        return Results.success(list);
    }

    @ApiOperation("查询专家提出的问题行")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping(value = "/{sourceHeaderId}/{sourceFrom}/{quotationHeaderId}/my-issue")
    @ProcessLovValue(targetField = "body")
    public ResponseEntity<Page<ClarifyIssue>> selectExpertClarifyIssue(@PathVariable Long organizationId, @PathVariable Long sourceHeaderId,
                                                                       @PathVariable String sourceFrom, @PathVariable Long quotationHeaderId,
                                                                       ClarifyIssue clarifyIssue, @ApiIgnore PageRequest pageRequest) {
        // These setters run after query binding, so path values win over same-named query
        // parameters. For example, /…/RFX/… with ?sourceFrom=BID filters on RFX. Other query
        // fields on clarifyIssue stay as extra filters.
        clarifyIssue.setTenantId(organizationId);
        clarifyIssue.setSourceHeaderId(sourceHeaderId);
        clarifyIssue.setSourceFrom(sourceFrom);
        clarifyIssue.setQuotationHeaderId(quotationHeaderId);
        Page<ClarifyIssue> list = clarifyIssueService.selectExpertClarifyIssue(pageRequest, clarifyIssue);
        return Results.success(list);
    }

    @ApiOperation("评审澄清问题表明细")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping(value = "/{clarifyIssueId}")
    @ProcessLovValue(targetField = "body")
    public ResponseEntity<ClarifyIssue> detailClarifyIssue(@PathVariable Long organizationId, @PathVariable Long clarifyIssueId) {
        ClarifyIssue clarifyIssue = clarifyIssueRepository.selectByPrimaryKey(clarifyIssueId);
        // A record is returned only when its tenant equals the path tenant. With organizationId 10
        // and a stored tenant of 20, or a null stored tenant, Objects.equals is false and the body
        // is null. That is the same response as for an id that does not exist.
        if (clarifyIssue != null && !Objects.equals(organizationId, clarifyIssue.getTenantId())) {
            clarifyIssue = null;
        }
        return Results.success(clarifyIssue);
    }

    @ApiOperation("创建评审澄清问题表")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping(value = "/{sourceHeaderId}/{sourceFrom}/{quotationHeaderId}/{issueFrom}")
    public ResponseEntity<List<ClarifyIssue>> createOrUpdateClarifyIssue(@PathVariable Long organizationId, @PathVariable Long sourceHeaderId,
                                                                          @PathVariable String sourceFrom, @PathVariable Long quotationHeaderId,
                                                                          @PathVariable String issueFrom, @RequestBody List<ClarifyIssue> clarifyIssues) {
        // The path values and issueFrom go into one template ClarifyIssue that is passed next to
        // the body list. The response is whatever list the service returns, not the request list.
        ClarifyIssue clarifyIssue = new ClarifyIssue(organizationId, sourceHeaderId, sourceFrom, quotationHeaderId);
        clarifyIssue.setIssueFrom(issueFrom);
        return Results.success(clarifyIssueService.createOrUpdateClarifyIssue(clarifyIssues, clarifyIssue));
    }

    @ApiOperation("删除评审澄清问题表")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @DeleteMapping
    public ResponseEntity<Void> removeClarifyIssue(@RequestBody List<Long> clarifyIssueIds) {
        // Deletes by the bare id list from the body; no path value reaches the service.
        clarifyIssueService.batchDeleteByPrimaryKey(clarifyIssueIds);
        return Results.success();
    }

    @ApiOperation("专家提疑整单发布")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping(value = "/{sourceHeaderId}/{sourceFrom}/{quotationHeaderId}/submit")
    public ResponseEntity<Void> submitClarifyIssueList(@PathVariable Long organizationId, @PathVariable Long sourceHeaderId, @PathVariable String sourceFrom, @PathVariable Long quotationHeaderId, @RequestBody List<ClarifyIssue> clarifyIssueList) {
        // The path coordinates go to the service as separate arguments together with the whole
        // body list, so the entire list is submitted in one call.
        clarifyIssueService.submitClarifyIssueList(organizationId, sourceHeaderId, sourceFrom, quotationHeaderId, clarifyIssueList);
        return Results.success();
    }
}
