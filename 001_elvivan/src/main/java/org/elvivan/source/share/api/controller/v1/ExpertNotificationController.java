/*
 * Serves three read-only lookups that return lists of message Receiver objects for the experts
 * attached to a sourcing document, which is identified by sourceHeaderId and sourceFrom. Each
 * endpoint forwards its request parameters, with the tenant from the path, to
 * ExpertNotificationService and wraps the list in a success response, adding no logic of its own.
 * The expert-list and expert-leader endpoints accept the same optional filters (status, group,
 * leader flag and evaluation-leader flag). The evaluate-leader endpoint takes only the header and
 * the source type.
 */
package org.elvivan.source.share.api.controller.v1;

import io.choerodon.core.iam.ResourceLevel;
import io.choerodon.swagger.annotation.Permission;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import org.hzero.boot.message.entity.Receiver;
import org.hzero.core.base.BaseController;
import org.hzero.core.util.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.elvivan.source.share.app.service.ExpertNotificationService;

@RestController("expertNotificationController.v1")
@RequestMapping("/v1/{organizationId}/expert-notification")
public class ExpertNotificationController extends BaseController {

    /**
     * The single collaborator: every endpoint delegates to it, and no request state is kept in
     * this controller.
     */
    @Autowired
    ExpertNotificationService expertNotificationService;

    /**
     * 方法描述 : 查询专家接收者信息
     *
     * @param organizationId 组织ID
     * @param sourceHeaderId  来源头ID
     * @param sourceFrom  来源类型
     * @return 接收者list
     */
    @ApiOperation("查询招标单专家接收者信息")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/expert-list")
    public ResponseEntity<List<Receiver>> queryExpertReceiver(@PathVariable Long organizationId,
                                                              @ApiParam(value = "来源头ID", required = true) @RequestParam Long sourceHeaderId,
                                                              @ApiParam(value = "来源类型", required = true) @RequestParam(defaultValue = "BID") String sourceFrom,
                                                              @ApiParam(value = "专家状态") @RequestParam(required = false) String expertStatus,
                                                              @ApiParam(value = "组别") @RequestParam(required = false) String currentSequenceNum,
                                                              @ApiParam(value = "组长标识") @RequestParam(required = false) Long leaderFlag,
                                                              @ApiParam(value = "评标负责人标识") @RequestParam(required = false) Long evaluateLeaderFlag){
        // sourceFrom falls back to BID when the query omits it, even though it is documented as
        // required. The optional filters arrive as null when absent and are passed through by
        // position, so the argument order must match the service signature.
        return Results.success(this.expertNotificationService.queryExpertReceiver(organizationId, sourceHeaderId, sourceFrom, expertStatus, currentSequenceNum, leaderFlag, evaluateLeaderFlag));
    }

    /**
     * 方法描述 : 查询组长接收者信息
     *
     * @param organizationId 组织id
     * @param sourceHeaderId  来源头ID
     * @param sourceFrom  来源类型
     * @return 接收者list
     */
    @ApiOperation("查询招标单组长接收者信息")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/expert-leader")
    public ResponseEntity<List<Receiver>> queryLeaderReceiver(@PathVariable Long organizationId,
                                                              @ApiParam(value = "来源头ID", required = true) @RequestParam Long sourceHeaderId,
                                                              @ApiParam(value = "来源类型", required = true) @RequestParam(defaultValue = "BID") String sourceFrom,
                                                              @ApiParam(value = "专家状态") @RequestParam(defaultValue = "") String expertStatus,
                                                              @ApiParam(value = "组别") @RequestParam(required = false) String team,
                                                              @ApiParam(value = "组长标识") @RequestParam(required = false) Long leaderFlag,
                                                              @ApiParam(value = "评标负责人标识") @RequestParam(required = false) Long evaluateLeaderFlag){
        // Differs from the expert-list endpoint in two ways that clients can see. The group filter
        // is read from the query parameter team instead of currentSequenceNum, and an absent
        // expertStatus reaches the service as an empty string rather than null. sourceFrom again
        // defaults to BID.
        return Results.success(this.expertNotificationService.queryLeaderReceiver(organizationId, sourceHeaderId, sourceFrom, expertStatus, team, leaderFlag, evaluateLeaderFlag));
    }

    /**
     * 方法描述 : 查询评标负责人信息
     *
     * @param organizationId 组织id
     * @param sourceHeaderId  来源头ID
     * @param sourceFrom  来源类型
     * @return 接收者list
     */
    @ApiOperation("查询招标单评标负责人接收者信息")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/evaluate-leader")
    public ResponseEntity<List<Receiver>> queryEvaluateLeaderReceiver(@PathVariable Long organizationId,
                                                                      @ApiParam(value = "来源头ID", required = true) @RequestParam Long sourceHeaderId,
                                                                      @ApiParam(value = "来源类型", required = true) @RequestParam String sourceFrom){
        // Here sourceFrom has no default, so Spring rejects a request without it with a
        // missing-parameter error before the service is called. No extra filters are accepted.
        return Results.success(this.expertNotificationService.queryEvaluateLeaderReceiver(organizationId, sourceHeaderId, sourceFrom));
    }
}
