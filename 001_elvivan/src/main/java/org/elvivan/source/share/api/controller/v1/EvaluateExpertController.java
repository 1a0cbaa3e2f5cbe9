/*
 * Exposes organization-level REST endpoints for the experts who score a sourcing document. It
 * lists them with filters, saves them from a BiddingWorkDTO, removes them in batch, looks up the
 * leaders of scorers and of score summarizers for approval rules, and sends workflow messages to
 * the document creator. Every handler passes the path tenant id and the request data straight to
 * EvaluateExpertService, which holds the logic; the controller only binds parameters and wraps
 * results.
 */
package org.elvivan.source.share.api.controller.v1;

import io.choerodon.core.iam.ResourceLevel;
import io.choerodon.swagger.annotation.Permission;
import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import org.hzero.core.base.BaseController;
import org.hzero.core.util.Results;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.elvivan.source.bid.api.dto.BiddingWorkDTO;
import org.elvivan.source.share.api.dto.EvaluateExpertResponseDTO;
import org.elvivan.source.share.api.dto.MessageDTO;
import org.elvivan.source.share.app.service.EvaluateExpertService;

/**
 * (EvaluateExpert)接口
 *
 */
@Api(tags = "EvaluateExpert")
@RestController("evaluateExpertController.v1")
@RequestMapping("/v1/{organizationId}/evaluate-experts")
public class EvaluateExpertController extends BaseController {
    /**
     * Injected through the constructor, so it is set once and never reassigned.
     */
    private final EvaluateExpertService evaluateExpertService;

    public EvaluateExpertController(EvaluateExpertService evaluateExpertService) {
        this.evaluateExpertService = evaluateExpertService;
    }


    /**
     * sourceHeaderId is required. sourceFrom falls back to BID, expertStatus falls back to an
     * empty string rather than null, and bidRuleType may be null. The service receives these
     * values exactly as bound.
     */
    @ApiOperation(value = "专家评分专家表列表")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping
    public ResponseEntity<EvaluateExpertResponseDTO> listEvaluateExpert(@ApiParam(value = "租户Id", required = true) @PathVariable(value = "organizationId") Long tenantId,
                                                                        @ApiParam(value = "来源头ID", required = true) @RequestParam Long sourceHeaderId,
                                                                        @ApiParam(value = "来源类型", required = true) @RequestParam(defaultValue = "BID") String sourceFrom,
                                                                        @ApiParam("专家状态") @RequestParam(defaultValue = "") String expertStatus,
                                                                        @ApiParam("标的规则") @RequestParam(required = false) String bidRuleType) {
        return Results.success(this.evaluateExpertService.listEvaluateExpert(tenantId, sourceHeaderId, sourceFrom, expertStatus, bidRuleType));
    }


    /**
     * The whole expert set arrives inside a BiddingWorkDTO, and the service decides which entries
     * are created or updated.
     */
    @ApiOperation(value = "创建或修改专家评分专家表")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping
    public ResponseEntity createOrUpdateEvaluateExpert(@ApiParam(value = "租户Id", required = true) @PathVariable Long organizationId,
                                                          @RequestBody BiddingWorkDTO evaluateExperts) {
        this.evaluateExpertService.createOrUpdateEvaluateExpert(organizationId,evaluateExperts);
        return Results.success();
    }


    /**
     * Removes experts using a JSON array of ids in the body; the array is passed to the service as
     * is, even when it is empty.
     */
    @ApiOperation(value = "删除专家评分专家表")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @DeleteMapping
    public ResponseEntity remove(@ApiParam(value = "租户Id", required = true) @PathVariable Long organizationId,
                                 @RequestBody Long[] evaluateExpertsIds) {
        this.evaluateExpertService.batchRemoveEvaluateExperts(organizationId, evaluateExpertsIds);
        return Results.success();
    }


    /**
     * organizationId is bound as a Number and narrowed with longValue(). The evaluateExperts path
     * segment is handed over as one raw string for the service to interpret.
     */
    @ApiOperation("评分人上级-用于审批规则")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/leader/{evaluateExperts}")
    public ResponseEntity<List<String>> listEvaluateExpertLeader(@PathVariable Number organizationId,
                                                         @PathVariable String evaluateExperts) {
        return Results.success(this.evaluateExpertService.listEvaluateExpertLeader(organizationId.longValue(), evaluateExperts));
    }


    /**
     * Has the same shape as the scorer leader lookup, but serves the experts who summarize scores.
     */
    @ApiOperation("评分汇总人上级-用于审批规则")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/evaluate-summary/leader/{evaluateSummaryExperts}")
    public ResponseEntity<List<String>> listEvaluateExpertSummaryLeader(@PathVariable Number organizationId,
                                                                @PathVariable String evaluateSummaryExperts) {
        return Results.success(this.evaluateExpertService.listEvaluateExpertSummaryLeader(organizationId.longValue(), evaluateSummaryExperts));
    }

    /**
     * Sends a workflow message built from MessageDTO to the creator of the document; the response
     * carries nothing beyond success.
     */
    @ApiOperation("寻源模块工作流消息发送-单子创建人")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/send")
    public ResponseEntity sendMessageWorkFlow(@PathVariable Number organizationId, @RequestBody MessageDTO message) {
        this.evaluateExpertService.sendMessageWorkFlow(organizationId.longValue(), message);
        return Results.success();
    }

}
