/*
 * Offers the tenant-scoped REST surface for sourcing results: paged queries, detail lookups, Excel
 * exports, directory creation and return, edits, abandonment, execution-status updates, ERP price
 * import and external-system-type setup. Every endpoint passes straight through to
 * SourceResultService, which holds all the logic. The controller only binds path, query and body
 * values and wraps the service's return in a success response. Several write endpoints bind the
 * tenant id from the path but pass only result ids or rows to the service.
 */
package org.elvivan.source.rfx.api.controller.v1;

import io.choerodon.core.domain.Page;
import io.choerodon.core.iam.ResourceLevel;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;
import io.choerodon.swagger.annotation.CustomPageRequest;
import io.choerodon.swagger.annotation.Permission;
import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.hzero.boot.platform.lov.annotation.ProcessLovValue;
import org.hzero.core.base.BaseController;
import org.hzero.core.util.Results;
import org.hzero.export.annotation.ExcelExport;
import org.hzero.export.vo.ExportParam;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.elvivan.source.rfx.api.dto.ListResultsDTO;
import org.elvivan.source.rfx.api.dto.ResultsExportDTO;
import org.elvivan.source.rfx.api.dto.SourceResultDTO;
import org.elvivan.source.rfx.api.dto.SourceResultsExportDTO;
import org.elvivan.source.rfx.api.dto.common.ResponseDTO;
import org.elvivan.source.rfx.app.service.SourceResultService;
import org.elvivan.source.rfx.domain.entity.SourceResult;

/**
 * 寻源结果维护 controller
 */

@Api(tags = "Source Results")
@RestController("sourceResultController.v1")
@RequestMapping("/v1/{organizationId}/source/result")
public class SourceResultController extends BaseController {

    /**
     * Single collaborator for every endpoint in this controller.
     */
    @Autowired
    private SourceResultService sourceResultService;

    @ApiOperation(value = "寻源结果入口查询")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping(value = "/list")
    @CustomPageRequest
    @ProcessLovValue(targetField = "body")
    public ResponseEntity<Page<ListResultsDTO>> resultsEntrance(@PathVariable(value = "organizationId") Long tenantId, ListResultsDTO listResultsDTO, PageRequest pageRequest) {
        // Query fields bind from request parameters into ListResultsDTO, and ProcessLovValue with
        // targetField body applies value-list processing to the page this method returns.
        Page<ListResultsDTO> page = sourceResultService.listResults(pageRequest, listResultsDTO, tenantId);
        return Results.success(page);
    }

    @ApiOperation(value = "寻源结果可创建目录化商品查询")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping(value = "/directory/list")
    @CustomPageRequest
    public ResponseEntity<Page<ListResultsDTO>> resultsFlag(@PathVariable(value = "organizationId") Long tenantId, ListResultsDTO listResultsDTO, PageRequest pageRequest) {
        // Takes the same parameters as the entrance query but is routed to listResultsForFeign,
        // and it has no value-list processing on the response.
        Page<ListResultsDTO> page = sourceResultService.listResultsForFeign(pageRequest, listResultsDTO, tenantId);
        return Results.success(page);
    }

    @ApiOperation(value = "单条寻源结果明细查询")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping
    public ResponseEntity<List<ListResultsDTO>> selectResultById(@PathVariable(value = "organizationId") Long tenantId, @RequestBody Long[] resultIds) {
        // Ids arrive as a JSON array in the body. The tenant id is bound but not passed on, so the
        // lookup depends on the ids alone.
        return Results.success(sourceResultService.selectById(resultIds));
    }

    @ApiOperation(value = "寻源结果创建目录化商品")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/directory/create")
    public ResponseEntity directoryCreation(@PathVariable(value = "organizationId") Long tenantId, @RequestBody Long[] results) {
        // Hands the result ids to createDirectory. The reply carries only a success status, so the
        // caller gets no per-id outcome.
        sourceResultService.createDirectory(results);
        return Results.success();
    }

    @ApiOperation(value = "目录化退换商品")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/directory/return")
    public ResponseEntity directoryReturn(@PathVariable(value = "organizationId") Long tenantId, @RequestBody Long[] results) {
        // Works like directory creation: the same kind of id array goes to returnDirectory, and
        // again only a success status comes back.
        sourceResultService.returnDirectory(results);
        return Results.success();
    }

    @ApiOperation(value = "寻源结果明细查询")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/{sourceHeaderId}/details")
    @CustomPageRequest
    @ProcessLovValue(targetField = "body")
    public ResponseEntity<Page<ListResultsDTO>> resultsDetails(@PathVariable(value = "organizationId") Long tenantId,
                                                               @PathVariable(value = "sourceHeaderId") Long sourceHeaderId, PageRequest pageRequest) {
        // Paging applies to the lines of the one source header named in the path. The tenant id is
        // not passed, so the header id alone selects the data.
        Page<ListResultsDTO> page = sourceResultService.listResultDetail(pageRequest, sourceHeaderId);
        return Results.success(page);
    }

    @ApiOperation(value = "寻源结果同步API")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/sync")
    public ResponseEntity<ResponseDTO> sourceResultExp(@PathVariable(value = "organizationId") Long tenantId,
                                                       @RequestParam(value = "systemType", required = false) String systemType,
                                                       @RequestBody List<ListResultsDTO> listResultsDTOList) {
        // systemType is optional and reaches the service as null when it is absent. The service's
        // ResponseDTO becomes the body, so any sync outcome reported inside it still arrives under
        // a success status.
        return Results.success(sourceResultService.sourceResultExp(listResultsDTOList, tenantId, systemType));
    }

    @ApiOperation(value = "寻源结果Excel导出API")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/export")
    @CustomPageRequest
    @ExcelExport(value = ResultsExportDTO.class)
    @ProcessLovValue(targetField = "body")
    public ResponseEntity<Page<ResultsExportDTO>> approveExport(@PathVariable(value = "organizationId")
                                                                @ApiParam(value = "组织Id", required = true) Long tenantId,
                            ListResultsDTO listResultsDTO, PageRequest pageRequest, ExportParam exportParam, HttpServletResponse response) {
        // ExcelExport uses ResultsExportDTO as the sheet layout, and exportParam and the servlet
        // response are bound for that export handling. The method itself returns the page the
        // service builds from a ListResultsDTO filter, like the entrance query.
        return Results.success(sourceResultService.listExportResults(pageRequest, listResultsDTO, tenantId, exportParam));
    }

    @ApiOperation(value = "寻源结果Excel导出报价信息API")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/{sourceFrom}/{sourceHeaderId}/export")
    @CustomPageRequest
    @ExcelExport(value = SourceResultsExportDTO.class)
    @ProcessLovValue(targetField = "body")
    public ResponseEntity<List<SourceResultsExportDTO>> resultExport(@PathVariable(value = "organizationId") Long tenantId,
                     @PathVariable(value = "sourceFrom") String sourceFrom, @PathVariable(value = "sourceHeaderId") Long sourceHeaderId,
                                               ExportParam exportParam, HttpServletResponse response) {
        // sourceFrom and sourceHeaderId from the path select the quotation data. Unlike the other
        // export, this one returns a plain list rather than a page, with SourceResultsExportDTO as
        // the sheet layout.
        return Results.success(sourceResultService.listExportResultsBySourceHeaderId(tenantId, sourceFrom, sourceHeaderId, exportParam));
    }

    @ApiOperation(value = "寻源结果可修改")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/update")
    public ResponseEntity updateResult(@PathVariable(value = "organizationId") Long tenantId, @RequestBody List<ListResultsDTO> listResultsDTOList) {
        // Rows are passed to the service as sent, and the tenant id is not passed along.
        sourceResultService.updateResult(listResultsDTOList);
        return Results.success();
    }

    @ApiOperation(value = "寻源结果可放弃")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/abandon")
    public ResponseEntity abandonResult(@PathVariable(value = "organizationId") Long tenantId, @RequestBody List<Long> results) {
        // Takes a JSON list of result ids, unlike the arrays used by the directory endpoints.
        sourceResultService.abandonResult(results);
        return Results.success();
    }

    @ApiOperation(value = "查询寻源结果")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/source-headers")
    public ResponseEntity<Page<ListResultsDTO>> querySourceResult(@PathVariable(value = "organizationId") Long organizationId, SourceResultDTO sourceResultQuery, PageRequest pageRequest) {
        // Here the path variable stays named organizationId, but it fills the same tenant slot,
        // the service's first argument.
        return Results.success(sourceResultService.querySourceResultList(organizationId, sourceResultQuery, pageRequest));
    }

    @ApiOperation(value = "更新执行状态")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/update/receipts-status")
    public ResponseEntity updateReceiptsStatus(@PathVariable(value = "organizationId") Long tenantId, @RequestBody List<SourceResult> sourceResults) {
        // The tenant from the path and the given result rows both go to the service, and only a
        // success status is returned.
        sourceResultService.updateReceiptsStatus(tenantId, sourceResults);
        return Results.success();
    }

    @ApiOperation(value = "寻源结果外部系统初始化")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/init")
    public ResponseEntity<String> initSystemType(@PathVariable(value = "organizationId") Long tenantId,
                                                 @ApiParam(value = "是否按规则初始化systemType为空的数据", required = true) @RequestParam Integer type) {
        // type is a required query parameter. The body is the literal string "success" once the
        // service returns, whatever the number of rows initialised.
        sourceResultService.initSystemType(tenantId, type);
        return Results.success("success");
    }

    @ApiOperation(value = "获取当前租户外部系统类型")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/system-type")
    public ResponseEntity<String> querySystemType(@PathVariable(value = "organizationId") Long tenantId) {
        // The system type string the service finds for the tenant becomes the response body.
        return Results.success(sourceResultService.querySystemTypeByTenantId(tenantId));
    }

    @ApiOperation(value = "引用价格导入ERP")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/import/{systemType}")
    public ResponseEntity<ResponseDTO> referenceImportERP(@PathVariable(value = "organizationId") Long tenantId,
                                                          @PathVariable(value = "systemType") String systemType,
                                                          @RequestBody List<SourceResult> sourceResults) {
        // Here systemType comes from the path, where the sync endpoint takes it as an optional
        // query parameter. The service's ResponseDTO becomes the body.
        return Results.success(sourceResultService.referenceImportERP(tenantId, systemType, sourceResults));
    }
}
