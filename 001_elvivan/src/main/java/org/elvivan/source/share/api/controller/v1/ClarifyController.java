/*
 * Serves clarification letters and the issue lines they draw on, for one tenant taken from the
 * organizationId path segment. There are paged queries for all letters, for released letters, for
 * purchaser issues and for issues a letter refers to. There is also a detail lookup, a save, a
 * release and a delete. Every call delegates to ClarifyService and wraps its result with
 * Results.success. Paged queries put the tenant on their parameter DTO. Detail, save and release
 * pass it to the service as a separate argument.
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
import org.elvivan.source.share.api.dto.ClarifyParamDTO;
import org.elvivan.source.share.api.dto.IssueLineParamDTO;
import org.elvivan.source.share.app.service.ClarifyService;
import org.elvivan.source.share.domain.entity.Clarify;
import org.elvivan.source.share.domain.entity.IssueLine;

import springfox.documentation.annotations.ApiIgnore;

@Api(tags = "Clarify")
@RestController("clarifyController.v1")
@RequestMapping("/v1/{organizationId}/clarify")
public class ClarifyController extends BaseController {

    @Autowired
    private ClarifyService clarifyService;

    @ApiOperation(value = "澄清函分页查询")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping
    public ResponseEntity<Page<Clarify>> listClarify(@PathVariable Long organizationId,
                                                     ClarifyParamDTO clarifyParamDTO,
                                     @SortDefault(value = "clarifyId", direction = Sort.Direction.DESC)
                                     @ApiIgnore PageRequest pageRequest) {
        // The path tenant replaces any tenantId bound from the query. With no sort given, letters
        // come newest clarifyId first, per the SortDefault.
        clarifyParamDTO.setTenantId(organizationId);
        Page<Clarify> list = clarifyService.listClarify(clarifyParamDTO, pageRequest);
        return Results.success(list);
    }

    @ApiOperation(value = "已发布澄清函分页查询")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping(value = "/released")
    public ResponseEntity<Page<Clarify>> queryReleasedClarify(@PathVariable Long organizationId,
                                                              ClarifyParamDTO clarifyParamDTO,
                                     @SortDefault(value = "clarifyId", direction = Sort.Direction.DESC)
                                     @ApiIgnore PageRequest pageRequest) {
        clarifyParamDTO.setTenantId(organizationId);
        // Same filter, tenant handling and default sort as listClarify; only the service query
        // differs, and it returns released letters.
        return Results.success(clarifyService.queryReleasedClarify(clarifyParamDTO, pageRequest));
    }

    @ApiOperation(value = "澄清函详情查询")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/{clarifyId}")
    public ResponseEntity<Clarify> queryClarifyDetail(@PathVariable Long organizationId,
                                                      @PathVariable Long clarifyId) {
        // The tenant goes to the service next to the id, so the service filters by both values.
        Clarify clarify = clarifyService.queryClarifyDetail(organizationId, clarifyId);
        return Results.success(clarify);
    }

    @ApiOperation(value = "澄清函新建及保存")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/save")
    public ResponseEntity<Clarify> saveClarify(@PathVariable Long organizationId, @RequestBody Clarify clarify) {
        // Validation runs before the save. The tenant travels as its own argument and is not
        // written onto the Clarify here.
        this.validObject(clarify);
        return Results.success(clarifyService.saveClarify(organizationId, clarify));
    }

    @ApiOperation(value = "澄清函发布")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/release")
    public ResponseEntity<Clarify> releaseClarify(@PathVariable Long organizationId, @RequestBody Clarify clarify) {
        this.validObject(clarify);
        // The operator check sits between validation and release, so releaseClarify runs only
        // after both earlier calls return without throwing.
        clarifyService.checkClarifyOperator(organizationId, clarify);
        return Results.success(clarifyService.releaseClarify(organizationId, clarify));
    }

    @ApiOperation(value = "删除澄清函")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @DeleteMapping("/delete")
    public ResponseEntity deleteClarify(@RequestBody Clarify clarify) {
        // The letter to delete comes entirely from the JSON body of the DELETE request; the
        // organizationId path segment is not bound by this method.
        clarifyService.deleteClarify(clarify);
        return Results.success();
    }

    @ApiOperation(value = "采购方问题分页查询")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping(value = "/purchaser-issue")
    public ResponseEntity<Page<IssueLine>> listPurchaserIssue(@PathVariable Long organizationId,
                                                              IssueLineParamDTO issueLineParamDTO,
                                     @SortDefault(value = "issueLineId", direction = Sort.Direction.DESC)
                                     @ApiIgnore PageRequest pageRequest) {
        // The path tenant overrides the DTO's tenantId, and issue lines default to issueLineId
        // descending.
        issueLineParamDTO.setTenantId(organizationId);
        Page<IssueLine> list = clarifyService.listPurchaserIssue(issueLineParamDTO, pageRequest);
        return Results.success(list);
    }

    @ApiOperation(value = "澄清函引用问题分页查询")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping(value = "/refer-issue")
    public ResponseEntity<Page<IssueLine>> listReferIssue(@PathVariable Long organizationId,
                                                          Long clarifyId, Long sourceId, String sourceType,
                                                          @ApiIgnore PageRequest pageRequest) {
        // This endpoint has no SortDefault. clarifyId, sourceId and sourceType bind as optional
        // query parameters, so each is null when absent. listReferIssueDto loads all four values
        // into a fresh DTO before the query runs.
        ClarifyParamDTO clarifyParamDTO = new ClarifyParamDTO();
        clarifyParamDTO.listReferIssueDto(organizationId, clarifyId, sourceId, sourceType);
        Page<IssueLine> list = clarifyService.listReferIssue(clarifyParamDTO, pageRequest);
        return Results.success(list);
    }
}
