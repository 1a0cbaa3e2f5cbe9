/*
 * REST endpoints under /v1/{organizationId}/rfx/members that list, save and delete the sourcing
 * group of one inquiry header, passing the path tenant and rfxHeaderId to RfxMemberService on
 * every call.
 */
package org.elvivan.source.rfx.api.controller.v1;

import io.choerodon.core.iam.ResourceLevel;
import io.choerodon.swagger.annotation.Permission;
import io.swagger.annotations.Api;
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
import org.elvivan.source.rfx.app.service.RfxMemberService;
import org.elvivan.source.rfx.domain.entity.RfxMember;

/**
 * 寻源小组(RfxMember)接口
 *
 */
@Api(tags = "Rfx Member")
@RestController("rfxMemberController.v1")
@RequestMapping("/v1/{organizationId}/rfx/members")
public class RfxMemberController extends BaseController {

    @Autowired
    private RfxMemberService rfxMemberService;

    @ApiOperation(value = "寻源小组查询")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/{rfxHeaderId}")
    @ProcessLovValue(targetField = "body")
    public ResponseEntity<List<RfxMember>> list(@PathVariable Long organizationId, @PathVariable Long rfxHeaderId, RfxMember rfxMember) {
        // The bound RfxMember query object acts as an extra filter alongside the path tenant and
        // header; ProcessLovValue is applied to the returned body.
        List<RfxMember> list = rfxMemberService.listRfxMember(organizationId, rfxHeaderId, rfxMember);
        return Results.success(list);
    }

    @ApiOperation(value = "寻源小组保存")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/{rfxHeaderId}")
    public ResponseEntity<List<RfxMember>> save(@PathVariable Long organizationId, @PathVariable Long rfxHeaderId, @RequestBody List<RfxMember> rfxMemberList) {
        // The service return value is not used; the response echoes the same request list object
        // after save, so the client sees that list as it stands once the service returns.
        rfxMemberService.save(organizationId,rfxHeaderId,rfxMemberList);
        return Results.success(rfxMemberList);
    }


    @ApiOperation(value = "寻源小组删除")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @DeleteMapping("/{rfxHeaderId}")
    public ResponseEntity<?> remove(@PathVariable Long organizationId, @PathVariable Long rfxHeaderId, @RequestBody List<RfxMember> rfxMemberList) {
        // Deletes the body's members within the path tenant and header and answers with an empty
        // success.
        rfxMemberService.delete(organizationId,rfxHeaderId,rfxMemberList);
        return Results.success();
    }

}
