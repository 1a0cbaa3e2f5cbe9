/*
 * Exposes bid-evaluation score summaries as REST endpoints under the tenant path, and every
 * handler does its work through the one injected EvaluateSummaryService. A handler either hands
 * path values straight to the service or first packs them into a query object (EvaluateExpert,
 * EvaluateScore, EvaluateSummaryDTO), then wraps whatever comes back with Results.success. Most
 * reads are keyed by a sourceFrom string plus a sourceHeaderId, and others by a summary id or a
 * list of score ids. Writes take JSON bodies. Only the handlers marked with ProcessLovValue on the
 * body have LOV processing applied to their response; the rest return values as the service built
 * them.
 */
package org.elvivan.source.share.api.controller.v1;

import io.choerodon.core.domain.Page;
import io.choerodon.core.iam.ResourceLevel;
import io.choerodon.mybatis.pagehelper.annotation.SortDefault;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;
import io.choerodon.mybatis.pagehelper.domain.Sort;
import io.choerodon.swagger.annotation.Permission;
import io.swagger.annotations.Api;
import io.swagger.annotations.ApiModelProperty;
import io.swagger.annotations.ApiOperation;

import java.util.List;
import java.util.Map;

import org.hzero.boot.platform.lov.annotation.ProcessLovValue;
import org.hzero.core.base.BaseController;
import org.hzero.core.util.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.elvivan.source.rfx.api.dto.EvaluateExpertDTO;
import org.elvivan.source.share.api.dto.EvaluateScoreDTO;
import org.elvivan.source.share.api.dto.EvaluateSectionDTO;
import org.elvivan.source.share.api.dto.EvaluateSummaryDTO;
import org.elvivan.source.share.api.dto.EvaluateSummaryDetailDTO;
import org.elvivan.source.share.api.dto.EvaluateSummaryFullDTO;
import org.elvivan.source.share.api.dto.ProgressDTO;
import org.elvivan.source.share.api.dto.SectionSupplierDTO;
import org.elvivan.source.share.api.dto.SummaryScoreDetailDTO;
import org.elvivan.source.share.app.service.EvaluateSummaryService;
import org.elvivan.source.share.domain.entity.EvaluateExpert;
import org.elvivan.source.share.domain.entity.EvaluateScore;
import org.elvivan.source.share.domain.entity.EvaluateSummary;

import springfox.documentation.annotations.ApiIgnore;

/**
 * 评标相关 API
 */

@Api("Evaluate Summary")
@RestController("evaluateSummaryController.v1")
@RequestMapping("/v1/{organizationId}/evaluate-summary")
public class EvaluateSummaryController extends BaseController {

    /**
     * The only state the controller holds; every endpoint below forwards to it, so the handlers
     * share no data with each other.
     */
    @Autowired
    private EvaluateSummaryService evaluateSummaryService;

    /**
     * Returns the whole summary for one source header as a single EvaluateSummaryFullDTO, built by
     * the service from the tenant, header id and source type.
     */
    @ApiOperation("预定标-评分汇总查询API")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/{sourceFrom}/{sourceHeaderId}")
    @ProcessLovValue(targetField = "body")
    public ResponseEntity<EvaluateSummaryFullDTO> evaluateSummaryList(@PathVariable Long organizationId,
                                                                      @PathVariable Long sourceHeaderId,
                                                                      @PathVariable String sourceFrom) {
        // The path segment order is sourceFrom then sourceHeaderId, but the service receives
        // header id before source type, so the argument order here differs from the URL.
        EvaluateSummaryFullDTO evaluateSummaryFullDTO = evaluateSummaryService.evaluateSummaryList(organizationId,
                sourceHeaderId, sourceFrom);
        return Results.success(evaluateSummaryFullDTO);
    }

    /**
     * Paged variant of the per-summary indicator detail; the PageRequest is bound from query
     * parameters and carries no default sort here, unlike expertInfo below.
     */
    @ApiOperation("评分汇总总分-评分细项明细查询API")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/summary/{evaluateSummaryId}/indic-detail")
    @ProcessLovValue(targetField = "body")
    public ResponseEntity<Page<EvaluateSummaryDetailDTO>> evaluateSummaryDetail(@PathVariable Long organizationId,
                                                                                @PathVariable Long evaluateSummaryId,
                                                                                PageRequest pageRequest) {
        return Results.success(evaluateSummaryService.evaluateSummaryDetail(organizationId, evaluateSummaryId, pageRequest));
    }

    /**
     * Same summary id as the paged endpoint above, but the "/two" path returns one unpaged
     * SummaryScoreDetailDTO instead of a Page of rows.
     */
    @ApiOperation("评分汇总总分-评分细项明细查询API")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/summary/{evaluateSummaryId}/indic-detail/two")
    @ProcessLovValue(targetField = "body")
    public ResponseEntity<SummaryScoreDetailDTO> summaryScoreDetail(@PathVariable Long organizationId,
                                                                                @PathVariable Long evaluateSummaryId) {
        return Results.success(evaluateSummaryService.summaryScoreDetail(organizationId, evaluateSummaryId));
    }

    /**
     * Lists experts grouped as EvaluateSectionDTO entries for one source header, with LOV
     * processing applied to the list.
     */
    @ApiOperation("评标管理-专家评分情况API")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/{sourceFrom}/{sourceHeaderId}/expert")
    @ProcessLovValue(targetField = "body")
    public ResponseEntity<List<EvaluateSectionDTO>> listEvaluateExpert(@PathVariable Long organizationId,
                                                                       @PathVariable Long sourceHeaderId,
                                                                       @PathVariable String sourceFrom) {
        return Results.success(evaluateSummaryService.listEvaluateExpert(organizationId, sourceHeaderId, sourceFrom));
    }

    /**
     * Takes no organizationId from the path; only the request body reaches the service, so the
     * tenant and ids used for the save come from that body.
     */
    @ApiOperation("预定标-标段-保存API")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/pre/save")
    public ResponseEntity updateEvaluateSummary(@RequestBody EvaluateSummaryFullDTO evaluateSummaryFullDTO) {
        evaluateSummaryService.updateEvaluateSummary(evaluateSummaryFullDTO);
        return Results.success();
    }

    /**
     * Same body type as the save endpoint, but routed to submitEvaluateSummary; like the save, the
     * path tenant is not bound.
     */
    @ApiOperation("预定标-提交API")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/pre/submit")
    public ResponseEntity submitEvaluateSummary(@RequestBody EvaluateSummaryFullDTO evaluateSummaryFullDTO) {
        evaluateSummaryService.submitEvaluateSummary(evaluateSummaryFullDTO);
        return Results.success();
    }

    /**
     * Passes only the tenant and the workflow assignment id; the service finds the summary to
     * approve from that assignment id, since no summary id is sent.
     */
    @ApiModelProperty("预定标-审批通过")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/pre/approved/{workflowAssignId}")
    public ResponseEntity preApprovedEvaluateSummary(@PathVariable Long organizationId,
                                                     @PathVariable Long workflowAssignId) {
        evaluateSummaryService.preApprovedEvaluateSummary(organizationId, workflowAssignId);
        return Results.success();
    }

    /**
     * Counterpart of the approval endpoint, with the same two inputs routed to the reject method.
     */
    @ApiModelProperty("预定标-审批拒绝")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/pre/reject/{workflowAssignId}")
    public ResponseEntity preRejectEvaluateSummary(@PathVariable Long organizationId,
                                                   @PathVariable Long workflowAssignId) {
        evaluateSummaryService.preRejectEvaluateSummary(organizationId, workflowAssignId);
        return Results.success();
    }

    /**
     * Returns ordered progress steps for one source header as ProgressDTO entries, with LOV
     * processing on the body.
     */
    @ApiOperation("招标评标进度条")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/{sourceFrom}/{sourceHeaderId}/progress")
    @ProcessLovValue(targetField = "body")
    public ResponseEntity<List<ProgressDTO>> selectProgressBar(@PathVariable Long organizationId,
                                                               @PathVariable Long sourceHeaderId,
                                                               @PathVariable String sourceFrom) {
        return Results.success(evaluateSummaryService.selectProgressBar(organizationId, sourceHeaderId, sourceFrom));
    }

    /**
     * Returns an untyped Map from the service with no LOV processing, so the keys and value shapes
     * are whatever sectionInfo puts in it.
     */
    @ApiOperation("评分确认及汇总-标段查询")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/{sourceFrom}/{sourceHeaderId}/section")
    public ResponseEntity<Map> sectionInfo(@PathVariable Long organizationId,
                                           @PathVariable String sourceFrom,
                                           @PathVariable Long sourceHeaderId) {
        Map result = evaluateSummaryService.sectionInfo(organizationId, sourceHeaderId, sourceFrom);
        return Results.success(result);
    }

    /**
     * When the client sends no sort, the default orders experts by expertId descending; an
     * explicit sort parameter replaces this default.
     */
    @ApiOperation("评分确认及汇总-标段-专家评分信息查询")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/{sourceFrom}/{sourceHeaderId}/section-expert")
    @ProcessLovValue(targetField = "body")
    public ResponseEntity<Page<EvaluateExpert>> expertInfo(@PathVariable Long organizationId,
                                                           @PathVariable String sourceFrom,
                                                           @PathVariable Long sourceHeaderId,
                                                           @ApiIgnore @SortDefault(value = "expertId", direction = Sort.Direction.DESC) PageRequest pageRequest) {
        // Packs the tenant, header id and source type into an EvaluateExpert used as the query
        // example for the paged lookup.
        Page<EvaluateExpert> result = evaluateSummaryService.expertInfoPage(new EvaluateExpert(organizationId,
                sourceHeaderId, sourceFrom), pageRequest);
        return Results.success(result);
    }

    /**
     * evaluateExpertIds arrives as one raw path string and is passed on unsplit; bidLineItemId is
     * an optional query parameter and is null when absent.
     */
    @ApiOperation("评分确认及汇总-单个专家-评分信息查询")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/{sourceFrom}/{sourceHeaderId}/score/expert/{evaluateExpertIds}")
    public ResponseEntity<List<EvaluateScoreDTO>> singleExpertInfo(@PathVariable Long organizationId,
                                                                   @PathVariable String sourceFrom,
                                                                   @PathVariable Long sourceHeaderId,
                                                                   @PathVariable String evaluateExpertIds,
                                                                   Long bidLineItemId) {
        // The query object carries bidLineItemId, so a null value goes into the EvaluateScore
        // filter as-is.
        List<EvaluateScoreDTO> evaluateScoreDTOList = evaluateSummaryService.singleExpertInfo(new EvaluateScore(organizationId, sourceHeaderId, sourceFrom, bidLineItemId), evaluateExpertIds);
        return Results.success(evaluateScoreDTOList);
    }

    /**
     * This path has no sourceFrom or header segment; scores are picked only by the comma-joined
     * evaluateScoreIds string, which is a required query parameter.
     */
    @ApiOperation("评分确认及汇总-单个专家-供应商评分细项查询")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @ProcessLovValue(targetField = "body")
    @GetMapping("/score-line")
    public ResponseEntity<Map> scoreDetail(@PathVariable Long organizationId,
                                           @RequestParam("evaluateScoreIds") String evaluateScoreIds) {
        return Results.success(evaluateSummaryService.scoreDetail(organizationId, evaluateScoreIds));
    }

    /**
     * bidLineItemIds is an optional query string; the handler does not split it but folds it with
     * the path values into one EvaluateSummaryDTO.
     */
    @ApiOperation("评分确认及汇总-供应商维度数据查询")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/{sourceFrom}/{sourceHeaderId}/section-supplier")
    public ResponseEntity<Map> supplierEvaluateInfo(@PathVariable Long organizationId,
                                                    @PathVariable String sourceFrom,
                                                    @PathVariable Long sourceHeaderId,
                                                    String bidLineItemIds) {
        Map result = evaluateSummaryService.supplierEvaluateInfo(new EvaluateSummaryDTO(organizationId, sourceHeaderId, sourceFrom, bidLineItemIds));
        return Results.success(result);
    }

    /**
     * Fixes the last three service arguments to null, null and "NEW", so summaries saved through
     * this endpoint always go in with that status string.
     */
    @ApiOperation("评分确认及汇总-标段-评分汇总保存")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/save")
    public ResponseEntity<Void> saveOrUpdate(@RequestBody List<EvaluateSummary> summaryList) {
        evaluateSummaryService.saveOrUpdate(summaryList, null, null, "NEW");
        return Results.success();
    }

    /**
     * Submits the whole list as one call; no tenant or header id is bound, so the service works
     * only from the summaries in the body.
     */
    @ApiOperation("评分确认及汇总-整单提交")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/submit")
    public ResponseEntity<Void> submit(@RequestBody List<EvaluateSummary> summaryList) {
        evaluateSummaryService.submit(summaryList);
        return Results.success();
    }

    /**
     * startRoundFlag is a required query parameter; a request without it is rejected before the
     * service runs.
     */
    @ApiOperation("评分确认及汇总-整单提交（多轮报价时）")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/round-submit")
    public ResponseEntity<Void> roundSubmit(@PathVariable Long organizationId,
                                            @RequestParam("startRoundFlag") Integer startRoundFlag,
                                            @RequestBody List<EvaluateSummary> summaryList) {
        evaluateSummaryService.roundSubmit(organizationId, startRoundFlag, summaryList);
        return Results.success();
    }

    /**
     * The body is a bare JSON array of score ids, and only those scores are passed to the service
     * together with the tenant.
     */
    @ApiOperation("评分确认及汇总-重新评分")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/rescore")
    public ResponseEntity rescore(@PathVariable Long organizationId,
                                  @RequestBody List<Long> evaluateScoreIds) {
        evaluateSummaryService.rescore(organizationId, evaluateScoreIds);
        return Results.success();
    }

    /**
     * Unlike the targeted rescore above, this reads an EvaluateExpertDTO body and uses only its
     * expert list and rescore reason.
     */
    @ApiOperation(value = "评分确认及汇总-全部重新评分")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/all-rescore")
    public ResponseEntity allRescore(@PathVariable Long organizationId,
                                     @RequestBody EvaluateExpertDTO evaluateExpertDTO) {
        // Only these two fields of the DTO reach the service; any other fields in the body are
        // ignored here.
        evaluateSummaryService.allRescore(organizationId, evaluateExpertDTO.getExpertList(), evaluateExpertDTO.getRescoreReason());
        return Results.success();
    }

    /**
     * Returns supplier rows for a header; note that this service call takes sourceFrom before
     * sourceHeaderId, the reverse of sectionInfo.
     */
    @ApiOperation("评标过程管理-供应商维度查询API")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/{sourceFrom}/{sourceHeaderId}/supplier")
    public ResponseEntity<List<SectionSupplierDTO>> supplierInfo(@PathVariable Long organizationId,
                                                                 @PathVariable String sourceFrom,
                                                                 @PathVariable Long sourceHeaderId) {
        List<SectionSupplierDTO> sectionSupplierDTOS = evaluateSummaryService.supplierInfo(organizationId, sourceFrom, sourceHeaderId);
        return Results.success(sectionSupplierDTOS);
    }

    /**
     * The export result is returned as a String in the response body rather than as a file stream.
     */
    @ApiOperation("评分确认及汇总-评分结果导出")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/{sourceFrom}/{sourceHeaderId}/export")
    public ResponseEntity<String> exportEvaluateResult(@PathVariable Long organizationId,
                                                       @PathVariable String sourceFrom,
                                                       @PathVariable Long sourceHeaderId) {
        return Results.success(evaluateSummaryService.exportEvaluationResult(organizationId, sourceFrom, sourceHeaderId));
    }
}
