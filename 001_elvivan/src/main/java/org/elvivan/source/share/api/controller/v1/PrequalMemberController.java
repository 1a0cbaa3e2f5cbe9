/*
 * Manages the members of a prequalification review tied to a source document, forwarding each
 * request to PrequalMemberService through the field prequalNumberService. Listing and creating
 * address the source by its type and header id. Removal works from the body rows alone.
 */
package org.elvivan.source.share.api.controller.v1;

import io.choerodon.core.iam.ResourceLevel;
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
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.elvivan.source.share.app.service.PrequalMemberService;
import org.elvivan.source.share.domain.entity.PrequalMember;

/**
 * 资格评审单成员 管理 API.
 */
@RestController("prequalMemberController.v1")
@RequestMapping("/v1/{organizationId}/prequal-members")
public class PrequalMemberController extends BaseController {

    @Autowired
    private PrequalMemberService prequalNumberService;

    @ApiOperation(value = "资格预审成员列表")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping(value = "/{sourceHeaderId}/{sourceFrom}")
    @ProcessLovValue(targetField = "body")
    public ResponseEntity<List<PrequalMember>> listPrequalMembers(
            @PathVariable("organizationId") Long organizationId,
            @PathVariable("sourceHeaderId") Long sourceHeaderId,
            @PathVariable("sourceFrom") String sourceFrom) {
        // The GET path lists sourceHeaderId before sourceFrom, the reverse of the POST path, so
        // clients must build the two URLs in different orders. Binding is by name, so each value
        // still reaches the service in the right role.
        return Results.success(prequalNumberService.listPrequalMembers(organizationId, sourceHeaderId, sourceFrom));
    }

    @ApiOperation(value = "创建资格预审成员")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/{sourceFrom}/{sourceHeaderId}")
    public ResponseEntity createOrUpdatePrequalMembers(@PathVariable("organizationId") Long organizationId,
                                                       @PathVariable("sourceFrom") String sourceFrom,
                                                       @PathVariable("sourceHeaderId") Long sourceHeaderId,
                                                       @RequestBody List<PrequalMember> prequalNumberList) {
        // Create and update share one call. The whole body list goes to the service with the
        // source type and header id, and the reply carries no data.
        prequalNumberService.createOrUpdatePrequalMembers(organizationId, sourceFrom, sourceHeaderId, prequalNumberList);
        return Results.success();
    }

    @ApiOperation(value = "删除资格预审成员")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @DeleteMapping
    public ResponseEntity removePrequalMembers(@RequestBody List<PrequalMember> prequalNumberList) {
        // Only the body list is passed on. The organizationId in the class-level path is matched
        // but never handed to the service.
        prequalNumberService.removePrequalMembers(prequalNumberList);
        return Results.success();
    }

}
