/*
 * Serves quotation-line operations on the same /v1/{organizationId}/rfx/quotation base path as the
 * header controller, and every handler delegates to the one RfxQuotationLineService. The handlers
 * cover taking lines back, a paged lookup of lines for one quotation header, two Excel exports and
 * a supplier quotation summary with its own export. In the lookup and both Excel exports, a list
 * of quotation line IDs can narrow the rows and may be left out. The Excel exports carry
 * @ExcelExport naming the row class the export framework uses, so the value returned from the
 * service becomes the sheet content.
 */
package org.elvivan.source.rfx.api.controller.v1;

import io.choerodon.core.domain.Page;
import io.choerodon.core.iam.ResourceLevel;
import io.choerodon.mybatis.pagehelper.annotation.SortDefault;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;
import io.choerodon.mybatis.pagehelper.domain.Sort;
import io.choerodon.swagger.annotation.CustomPageRequest;
import io.choerodon.swagger.annotation.Permission;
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
import org.elvivan.source.rfx.api.dto.QuotationSummaryDetailDTO;
import org.elvivan.source.rfx.api.dto.RfaQuotationLineExportDTO;
import org.elvivan.source.rfx.app.service.RfxQuotationLineService;
import org.elvivan.source.rfx.domain.entity.RfxQuotationLine;

import springfox.documentation.annotations.ApiIgnore;

@RestController("rfxQuotationLineController.v1")
@RequestMapping("/v1/{organizationId}/rfx/quotation")
public class RfxQuotationLineController extends BaseController {

    /**
     * The only collaborator; every endpoint below is a single call on it, injected by Spring into
     * the field.
     */
    @Autowired
    private RfxQuotationLineService rfxQuotationLineService;

    @ApiOperation(value = "供应商报价-行收回")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping(value = "/lines/takeback")
    public ResponseEntity takenBack( @PathVariable(value = "organizationId") Long tenantId,
                            @RequestBody List<RfxQuotationLine> rfxQuotationLineList) {

        // The request body is the list of lines to take back. The service returns nothing, so the
        // client always gets an empty success unless the service throws.
        rfxQuotationLineService.takenBackRfxQuotationLine(rfxQuotationLineList);
        return Results.success();
    }

    /**
     * “我要报价”查询
     *
     * @param quotationHeaderId 报价单头ID
     * @return 行结果集
     */
    @ApiOperation(value = "我要报价查询")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/{quotationHeaderId}/lines")
    @CustomPageRequest
    @ProcessLovValue(targetField = "body")
    public ResponseEntity<Page<RfxQuotationLine>> queryQuotationLine(@PathVariable(value = "organizationId") Long organizationId,
                                                                     @PathVariable(value = "quotationHeaderId") Long quotationHeaderId,
                                                                     @ApiParam("报价行ID") @RequestParam(required = false) List<Long> quotationLineIds,
                                                                     @ApiIgnore @SortDefault(value = "rfxLineItemNum", direction = Sort.Direction.ASC) PageRequest pageRequest) {
        // When the client gives no sort, lines come back ordered by rfxLineItemNum ascending.
        // quotationLineIds is optional; when omitted, Spring passes null to the service.
        Page<RfxQuotationLine> page = rfxQuotationLineService.pageQuotationLine(organizationId, quotationHeaderId, pageRequest, quotationLineIds);
        return Results.success(page);
    }

    /**
     * 报价结果Excel导出API
     *
     * @param tenantId          租户ID
     * @param quotationHeaderId 报价头ID
     * @param quotationLineIds  报价行ID集合，可为空
     * @param exportParam       导出参数
     * @param response          响应对象
     * @return 报价结果集合
     */
    @ApiOperation(value = "报价结果Excel导出API")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/export")
    @CustomPageRequest
    @ExcelExport(RfxQuotationLine.class)
    public ResponseEntity<Page<RfxQuotationLine>> approveExport(@PathVariable(value = "organizationId") Long tenantId,
                                                                Long quotationHeaderId,
                                                                @ApiParam("报价行ID") @RequestParam(required = false) List<Long> quotationLineIds,
                                                                ExportParam exportParam,
                                                                HttpServletResponse response) {
        // Unlike the RFA export, no PageRequest is bound here. Note the argument order: header ID,
        // optional line IDs, then tenant last. quotationHeaderId has no annotation, so Spring
        // takes it from a query parameter of that name and passes null when it is absent.
        return Results.success(this.rfxQuotationLineService.listExportResults(quotationHeaderId, quotationLineIds, tenantId));
    }

    /**
     * 竞价行Excel导出API
     *
     * @param tenantId          租户ID
     * @param quotationHeaderId 报价头ID
     * @param quotationLineIds  报价行ID集合，可为空
     * @param pageRequest       分页参数
     * @param exportParam       导出参数
     * @param response          响应对象
     * @return 竞价行集合
     */
    @ApiOperation(value = "竞价行Excel导出API")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/rfa/export")
    @CustomPageRequest
    @ExcelExport(RfaQuotationLineExportDTO.class)
    public ResponseEntity<Page<RfaQuotationLineExportDTO>> rfaQuotationLineExport(@PathVariable(value = "organizationId") Long tenantId,
                                                                                  Long quotationHeaderId,
                                                                                  @ApiParam("报价行ID") @RequestParam(required = false) List<Long> quotationLineIds,
                                                                                  PageRequest pageRequest,
                                                                                  ExportParam exportParam,
                                                                                  HttpServletResponse response) {

        // Hands the bound PageRequest and ExportParam through to the service. The tenant is the
        // fourth argument here, not the last as in the quotation-result export.
        return Results.success(this.rfxQuotationLineService.listRfaExportResults(pageRequest, quotationHeaderId, quotationLineIds, tenantId, exportParam));
    }

    @ApiOperation(value = "供应商报价汇总查询")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping(value = "/summary")
    public ResponseEntity<Page<QuotationSummaryDetailDTO>> supplierQuotationSummaryQuery(@PathVariable(value = "organizationId") Long tenantId,
                                                                                         QuotationSummaryDetailDTO quotationSummaryDetailDTO,
                                                                                         PageRequest pageRequest) {
        // Spring binds the query parameters into QuotationSummaryDetailDTO. The same type is both
        // the filter and the element type of the returned page, which uses the client's paging
        // parameters.
        return Results.success(this.rfxQuotationLineService.supplierQuotationSummaryQuery(quotationSummaryDetailDTO, pageRequest));
    }

    @ApiOperation(value = "供应商报价汇总导出")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping(value = "/summary/export")
    public ResponseEntity<String> exportQuotationSummaryResult(@PathVariable(value = "organizationId") Long tenantId,
                                                               QuotationSummaryDetailDTO quotationSummaryDetailDTO) {
        // Exports the summary for the same filter DTO. The body is only the string the service
        // returns, not the file itself.
        return Results.success(this.rfxQuotationLineService.exportQuotationSummaryResult(tenantId, quotationSummaryDetailDTO));
    }
}
