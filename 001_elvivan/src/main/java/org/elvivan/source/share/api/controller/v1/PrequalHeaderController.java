/*
 * Exposes the tenant-scoped REST endpoints of the prequalification (资格预审) workflow under
 * /v1/{organizationId}/prequal. Each handler forwards its path variables, parameters and bodies to
 * PrequalHeaderService and wraps the result with Results.success. The paths cover header and line
 * queries, maintenance of the score elements assigned to a header, reviewers' scoring and the
 * saving or submitting of a line, the summary view with its own save or submit, and lookups by
 * source document. Nothing is kept here besides the injected service, so the service sets any
 * ordering between save, submit and summary.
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
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.elvivan.source.share.api.dto.PreSummaryDTO;
import org.elvivan.source.share.api.dto.PrequalFullDTO;
import org.elvivan.source.share.api.dto.PrequalHeaderDTO;
import org.elvivan.source.share.api.dto.PrequalLineDTO;
import org.elvivan.source.share.api.dto.PrequalScoreAssignDTO;
import org.elvivan.source.share.api.dto.PrequalScoreDetailDTO;
import org.elvivan.source.share.api.dto.SummaryDTO;
import org.elvivan.source.share.app.service.PrequalHeaderService;
import org.elvivan.source.share.domain.entity.PrequalScoreAssign;

import springfox.documentation.annotations.ApiIgnore;

/**
 * 预审单 Controller
 */
@Api(tags = "Prequal")
@RestController("prequalHeaderController.v1")
@RequestMapping("/v1/{organizationId}/prequal")
public class PrequalHeaderController extends BaseController {
    /**
     * Single service instance shared by every handler, which passes its inputs on unchanged.
     */
    @Autowired
    private PrequalHeaderService prequalHeaderService;

    /**
     * The literal path /list outranks the /{prequalHeaderId} pattern in Spring's matching, so GET
     * .../prequal/list reaches this handler and is not read as a header id.
     */
    @ApiOperation("资格审查审批入口查询API")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/list")
    @ProcessLovValue(targetField = "body")
    public ResponseEntity<Page<PrequalHeaderDTO>> listPrequalHeaders(@PathVariable("organizationId") Long tenantId,
                                                                     PrequalHeaderDTO prequalHeaderDTO,
                                                                     @ApiIgnore @SortDefault(value = "prequalHeaderId",
                                                                             direction = Sort.Direction.DESC) PageRequest pageRequest) {
        // Query fields are bound from request parameters into prequalHeaderDTO. When the client
        // sends no sort, the page is ordered by prequalHeaderId descending.
        Page<PrequalHeaderDTO> list = prequalHeaderService.listPrequalHeaders(
                pageRequest, prequalHeaderDTO, tenantId);

        return Results.success(list);
    }

    @ApiOperation("资格预审头查询API")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/{prequalHeaderId}")
    @ProcessLovValue(targetField = "body")
    public ResponseEntity<PrequalHeaderDTO> prequalHeaderDetail(@PathVariable("prequalHeaderId") Long prequalHeaderId,
                                                                @PathVariable("organizationId") Long organizationId) {
        // The organizationId path variable is passed as the tenant argument together with the
        // header id.
        PrequalHeaderDTO prequalHeaderDTO = prequalHeaderService.prequalHeaderDetail(prequalHeaderId, organizationId);
        return Results.success(prequalHeaderDTO);
    }

    /**
     * 资格预审-评分要素查询
     *
     * @param organizationId   租户Id
     * @param prequalHeaderId 资格预审单Id
     * @return ResponseEntity<List < PrequalScoreAssignDTO>>
     */
    @ApiOperation(value = "资格预审-评分要素查询")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/{prequalHeaderId}/score-indic")
    @ProcessLovValue(targetField = "body")
    public ResponseEntity<List<PrequalScoreAssignDTO>> listScoreIndicate(@PathVariable("prequalHeaderId") Long prequalHeaderId, @PathVariable("organizationId") Long organizationId) {
        // Score elements are read per header and tenant, and the list is returned as the service
        // gives it.
        return Results.success(prequalHeaderService.listScoreIndicate(prequalHeaderId, organizationId));
    }

    /**
     * 资格预审评分要素保存或修改
     *
     * @param prequalHeaderId           资格预审Id
     * @param prequalScoreAssigns        资格预审评分要素集合
     * @param tenantId                  租户Id
     * @return ResponseEntity<List < PrequalScoreAssignDTO>>
     */
    @ApiOperation(value = "资格预审评分要素保存或修改")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/{prequalHeaderId}/score-indic")
    @ProcessLovValue(targetField = "body")
    public ResponseEntity<List<PrequalScoreAssignDTO>> createOrUpdateScoreIndicate(@PathVariable("prequalHeaderId") Long prequalHeaderId,
                                                                                   @RequestBody List<PrequalScoreAssign> prequalScoreAssigns,
                                                                                   @PathVariable("organizationId") Long tenantId) {
        // The header id comes from the path, separately from the body list, so the service
        // receives every assign row alongside the header it belongs to. The path variable is named
        // organizationId but arrives here as tenantId.
        return Results.success(prequalHeaderService.createOrUpdateScoreIndicate(prequalScoreAssigns, prequalHeaderId, tenantId));
    }

    /**
     * 资格预审评分要素删除
     *
     * @param prequalScoreAssigns 资格预审评分要素集合
     * @param tenantId           租户id
     * @return ResponseEntity
     */
    @ApiOperation(value = "资格预审评分要素删除")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @DeleteMapping("/score-indic")
    @ProcessLovValue(targetField = "body")
    public ResponseEntity deleteScoreIndicate(@RequestBody List<PrequalScoreAssign> prequalScoreAssigns,
                                              @PathVariable("organizationId") Long tenantId) {
        // No header id appears in the path, so whatever identifies the rows to remove comes from
        // the body rows alone. The response carries no data.
        prequalHeaderService.deleteScoreIndicate(prequalScoreAssigns, tenantId);
        return Results.success();
    }

    @ApiOperation("资格预审行批量查询API")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/{prequalHeaderId}/detail")
    @ProcessLovValue(targetField = "body")
    public ResponseEntity<Page<PrequalLineDTO>> listPrequalLines(@PathVariable("prequalHeaderId") Long prequalHeaderId,
                                                                 @PathVariable("organizationId") Long organizationId,
                                                                 PrequalHeaderDTO prequalHeaderDTO,
                                                                 PageRequest pageRequest) {

        // Unlike the entry list, this has no @SortDefault, so ordering comes only from the request
        // or the service. GET .../{id}/detail matches here and not /{sourceFrom}/{sourceHeaderId},
        // because the literal segment is more specific.
        Page<PrequalLineDTO> list = prequalHeaderService.listPrequalLines(
                pageRequest, prequalHeaderDTO, prequalHeaderId, organizationId);
        return Results.success(list);
    }


    @ApiOperation("资格审查审批-评分要素查询API")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/approval/{prequalLineId}/score-indic")
    @ProcessLovValue(targetField = "body")
    public ResponseEntity<List<PrequalScoreDetailDTO>> listPrequalScoreDetails(
            @PathVariable("prequalLineId") Long prequalLineId, @PathVariable("organizationId") Long organizationId) {

        // Reads the scoring detail rows of a single line, addressed by prequalLineId. The
        // /approval prefix gives the path three segments, so it does not compete with the
        // two-segment header paths.
        List<PrequalScoreDetailDTO> list = prequalHeaderService.listPrequalScoreDetails(
                prequalLineId, organizationId);
        return Results.success(list);
    }

    @ApiOperation("资格审查-评分要素保存API")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/approval/score-indic")
    public ResponseEntity<List<PrequalScoreDetailDTO>> listPrequalScoreDetailsSave(
            @PathVariable Long organizationId,
            @RequestBody List<PrequalScoreDetailDTO> listPrequalScoreDetailDTO) {
        // Runs the list validation inherited from BaseController before the service is called.
        this.validList(listPrequalScoreDetailDTO);
        return Results.success(prequalHeaderService.listPrequalScoreDetailsSave(organizationId, listPrequalScoreDetailDTO));
    }

    @ApiOperation(value = "修改资格评审")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping(value = "/approval/save")
    public ResponseEntity listUpdatePrequalLine(
            @PathVariable Long organizationId,
            @RequestBody PrequalFullDTO prequalFullDTO
    ) {
        // Save and submit accept the same PrequalFullDTO. Save replies with no data, while submit
        // returns an Integer from the service.
        prequalHeaderService.listUpdatePrequalLine(organizationId, prequalFullDTO);
        return Results.success();
    }

    @ApiOperation("评审提交")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/approval/submit")
    public ResponseEntity<Integer> listSubmitPrequalLine(
            @PathVariable Long organizationId,
            @RequestBody PrequalFullDTO prequalFullDTO
    ) {
        // The Integer is returned as the response body without being interpreted here.
        Integer flag = prequalHeaderService.listSubmitPrequalLine(organizationId, prequalFullDTO);
        return Results.success(flag);
    }


    @ApiOperation("资格预审汇总API")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/{sourceFrom}/summary")
    @ProcessLovValue(targetField = "body")
    public ResponseEntity<List<PreSummaryDTO>> listPreSummary(@PathVariable("organizationId") Long tenantId,
                                                              @PathVariable("sourceFrom") String sourceFrom,
                                                              @RequestParam Long prequalHeaderId,
                                                              @RequestParam(required = false) String qualificationType) {
        // GET .../{sourceFrom}/summary lands here and not on the source-header lookup, because the
        // literal "summary" beats {sourceHeaderId}. prequalHeaderId is a required query parameter,
        // and qualificationType is null when omitted.
        return Results.success(prequalHeaderService.listPreSummary(prequalHeaderId,tenantId,qualificationType,sourceFrom));
    }

    @ApiOperation(value = "资格预审汇总提交API")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping(value = "/summary/{submitFlag}/submit")
    public ResponseEntity listPreSummarySaveOrSubmit(@PathVariable("organizationId") Long organizationId,
            @PathVariable("submitFlag") Long submitFlag, @RequestBody SummaryDTO summaryDTO) {
        // One endpoint covers both saving and submitting the summary. submitFlag from the path
        // goes to the service, which chooses the behaviour.
        prequalHeaderService.listPreSummarySaveOrSubmit(organizationId, summaryDTO, submitFlag);
        return Results.success();
    }

    @ApiOperation("资格预审头查询API(通过寻源单查询)")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/{sourceFrom}/{sourceHeaderId}")
    @ProcessLovValue(targetField = "body")
    public ResponseEntity<PrequalHeaderDTO> selectPrequalHeaderDetailBySourceHeader(@PathVariable Long organizationId,
                                                                                    @PathVariable("sourceFrom") String sourceFrom,
                                                                                    @PathVariable("sourceHeaderId") Long sourceHeaderId) {
        // Finds a header by the source document it came from. A second segment equal to "summary",
        // "detail" or "score-indic" is routed to the more specific handlers instead, so those
        // words never reach this method as sourceHeaderId.
        PrequalHeaderDTO prequalHeaderDTO = prequalHeaderService.selectPrequalHeaderDetailBySourceHeader(organizationId, sourceFrom, sourceHeaderId);
        return Results.success(prequalHeaderDTO);
    }

    @ApiOperation("通过寻源单查询资格预审申请行")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/{sourceFrom}/{sourceHeaderId}/lines")
    @ProcessLovValue(targetField = "body")
    public ResponseEntity<Page<PrequalLineDTO>> selectPrequalLinesBySourceHeader(
            @PathVariable Long organizationId,
            @PathVariable("sourceFrom") String sourceFrom,
            @PathVariable("sourceHeaderId") Long sourceHeaderId,
            PageRequest pageRequest) {

        // Pages the lines of the header found through the source document, with no default sort
        // set here.
        Page<PrequalLineDTO> list = prequalHeaderService.selectPrequalLinesBySourceHeader(
                pageRequest, organizationId, sourceFrom, sourceHeaderId);
        return Results.success(list);
    }
}
