/*
 * REST endpoints for entering the results of offline inquiries: they page and show inquiry
 * headers, then page, save, delete and submit the quotation lines entered for a header. Header
 * reads go through RfxHeaderService and quotation work through RfxQuotationLineService, and the
 * controller keeps no state between calls. Unlike the sibling controllers it does not extend
 * BaseController. Every endpoint except the header detail passes the path tenant on to its
 * service.
 */
package org.elvivan.source.rfx.api.controller.v1;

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
import org.elvivan.source.rfx.api.dto.HeaderQueryDTO;
import org.elvivan.source.rfx.api.dto.RfxHeaderDTO;
import org.elvivan.source.rfx.api.dto.RfxQuotationLineDTO;
import org.elvivan.source.rfx.app.service.RfxHeaderService;
import org.elvivan.source.rfx.app.service.RfxQuotationLineService;
import org.elvivan.source.rfx.domain.entity.RfxQuotationLine;
import org.elvivan.source.rfx.domain.repository.RfxQuotationLineRepository;

import springfox.documentation.annotations.ApiIgnore;

@Api(tags = "Rfx Off Line")
@RestController("rfxOffLineController.v1")
@RequestMapping("/v1/{organizationId}/rfx")
public class RfxOffLineController {

    @Autowired
    private RfxHeaderService rfxHeaderService;
    @Autowired
    private RfxQuotationLineService quotationLineService;
    @Autowired
    private RfxQuotationLineRepository quotationLineRepository;

    @ApiOperation(value = "线下询价结果录入询价单头(报价中)批量查询")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/off-line/list")
    @ProcessLovValue(targetField = "body")
    public ResponseEntity<Page<RfxHeaderDTO>> listOffLineRfxHeader(
            @PathVariable Long organizationId, HeaderQueryDTO rfxHeaderParam,
            @ApiIgnore @SortDefault(value = "rfxNum", direction = Sort.Direction.DESC) PageRequest pageRequest) {
        // When the request gives no sort, pages are ordered by rfxNum descending; the query DTO
        // and the path tenant go to the service together.
        return Results.success(rfxHeaderService.listOffLineRfxHeader(pageRequest, organizationId, rfxHeaderParam));
    }

    @ApiOperation(value = "线下询价结果录入询价单头详情查询")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/{rfxHeaderId}/off-line")
    @ProcessLovValue(targetField = "body")
    public ResponseEntity rfxOffLineDetail(@PathVariable Long rfxHeaderId) {
        // Only rfxHeaderId is read; the organizationId path segment is not bound to any parameter
        // here, and the raw ResponseEntity carries whatever the service returns.
        return Results.success(rfxHeaderService.selectRfxHeaderById(rfxHeaderId));
    }

    @ApiOperation(value = "线下询价结果录入报价单查询")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/off-line/supplier/list")
    @ProcessLovValue(targetField = "body")
    public ResponseEntity<Page<RfxQuotationLineDTO>> supplierQuotationList(@PathVariable Long organizationId, @RequestParam Long rfxHeaderId, PageRequest pageRequest) {
        // rfxHeaderId is a required query parameter, so a call without it fails before the service
        // runs; unlike the header list, no default sort is declared.
        return Results.success(quotationLineService.selectOffLineQuotationDetail(organizationId, rfxHeaderId, pageRequest));
    }

    @ApiOperation(value = "线下询价结果录入报价单新增修改")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/off-line")
    public ResponseEntity insertOrUpdateOffLineQuotation(
            @PathVariable Long organizationId, @RequestBody List<RfxQuotationLineDTO> quotationLineDTOList) {
        // New and changed lines go to the service in one call; the response carries no data, so
        // clients reload through the quotation list.
        quotationLineService.insertOrUpdateOffLineQuotation(organizationId, quotationLineDTOList);
        return Results.success();
    }

    @ApiOperation(value = "线下询价结果录入报价单删除")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @DeleteMapping("/off-line")
    public ResponseEntity deleteQuotationList(
            @PathVariable Long organizationId, @RequestBody List<RfxQuotationLine> quotationLineList) {
        // Deletion takes entities rather than DTOs; only the tenant and the lines reach the
        // service, and nothing is returned.
        quotationLineService.batchDeleteOffLineQuotation(organizationId, quotationLineList);
        return Results.success();
    }

    @ApiOperation(value = "线下询价结果录入提交")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/off-line/submit")
    public ResponseEntity submitQuotationList(
            @PathVariable Long organizationId, @RequestBody List<RfxQuotationLineDTO> quotationLineDTOList) {
        // Submission takes the same DTO shape as saving, so lines can be sent as they were edited;
        // an empty success is returned once the service finishes.
        quotationLineService.submitQuotationList(organizationId, quotationLineDTOList);
        return Results.success();
    }


}
