/*
 * Exposes the supplier quotation endpoints under /v1/{organizationId}/rfx/quotation. Each handler
 * binds the organization path segment as the tenant ID, passes the request to one of two injected
 * services and wraps the result with Results.success. Header work goes to
 * RfxQuotationHeaderService: reading a header, updating head-line data, header attachments, IP
 * overlap and the price-comparison assistant with its PDF and Excel exports. Line work goes to
 * RfxQuotationLineService: saving, submitting and reference-price submission. The controller keeps
 * no state beyond the two service references and does no checks of its own, so any ordering rule
 * between save and submit lives in the services.
 */
package org.elvivan.source.rfx.api.controller.v1;

import io.choerodon.core.domain.Page;
import io.choerodon.core.iam.ResourceLevel;
import io.choerodon.swagger.annotation.Permission;
import io.swagger.annotations.Api;
import io.swagger.annotations.ApiModelProperty;
import io.swagger.annotations.ApiOperation;

import java.util.List;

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
import org.springframework.web.bind.annotation.RestController;
import org.elvivan.source.rfx.api.dto.PriceCompareAssistantDTO;
import org.elvivan.source.rfx.api.dto.PriceCompareHeaderDTO;
import org.elvivan.source.rfx.api.dto.PriceCompareItemDTO;
import org.elvivan.source.rfx.api.dto.PriceCompareSupplierDTO;
import org.elvivan.source.rfx.api.dto.QuotationHeaderIpRateDTO;
import org.elvivan.source.rfx.api.dto.RfxQuotationHeaderDTO;
import org.elvivan.source.rfx.api.dto.RfxSelectQuotationLineDTO;
import org.elvivan.source.rfx.app.service.RfxQuotationHeaderService;
import org.elvivan.source.rfx.app.service.RfxQuotationLineService;
import org.elvivan.source.rfx.domain.entity.RfxQuotationHeader;
import org.elvivan.source.rfx.domain.entity.RfxQuotationLine;
import org.elvivan.source.rfx.domain.vo.PriceCompareAssistantVO;
import org.elvivan.source.rfx.domain.vo.RfxFullQuotationHeaderVO;

@Api(tags = "supplier rfx Quotation")
@RestController("rfxQuotationHeaderController.v1")
@RequestMapping("/v1/{organizationId}/rfx/quotation")
public class RfxQuotationHeaderController extends BaseController {

    /**
     * Injected by Spring into the field, so it stays null if the controller is built with new, for
     * example in a test without a Spring context. It serves the save, submit and reference-price
     * endpoints.
     */
    @Autowired
    private RfxQuotationLineService rfxQuotationLineService;
    /**
     * Serves every header-level and price-comparison endpoint in this controller, also injected by
     * field.
     */
    @Autowired
    private RfxQuotationHeaderService rfxQuotationHeaderService;

    /**
     * 查询单个报价单头
     */
    @ApiOperation(value = "供应商报价-报价单头查询")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/{quotationHeaderId}/header")
    @ProcessLovValue(targetField = "body")
    public ResponseEntity<RfxQuotationHeaderDTO> selectQuotationHeaderByRfxQuotationHeaderId(@PathVariable("organizationId") Long tenantId,
                                                                                              @PathVariable("quotationHeaderId") Long rfxQuotationHeaderId) {
        // The DTO comes straight from the service. @ProcessLovValue with targetField "body" asks
        // the platform to process list-of-values fields on the response body after this method
        // returns.
        return Results.success(rfxQuotationHeaderService.selectQuotationHeaderByRfxQuotationHeaderId(tenantId, rfxQuotationHeaderId));
    }

    /**
     * “供应商-我要报价”保存API
     */
    @ApiOperation(value = "供应商报价-保存API")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/save")
    public ResponseEntity<Page<RfxQuotationLine>> save(@PathVariable("organizationId") Long tenantId,
                                                           @RequestBody List<RfxQuotationLine> rfxQuotationLine) {
        // Save takes a bare JSON array of lines as the body, and the service's Page of lines is
        // returned unchanged. An empty array is still forwarded, so its handling is up to the
        // service.
        return Results.success(rfxQuotationLineService.rfxSupplierQuotationSave(tenantId, rfxQuotationLine));
    }

    /**
     * “供应商-我要报价”保存头行信息API
     */
    @ApiModelProperty(value = "供应商报价-更新头行信息API")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/update/quotation-header")
    public ResponseEntity updateQuotationHeader(@PathVariable("organizationId") Long tenantId,
                                                    @RequestBody RfxFullQuotationHeaderVO rfxFullQuotationHeaderVO){
        // The service returns nothing, so a successful call always answers with an empty success
        // body. An exception from the service propagates instead, and no success response is sent.
        rfxQuotationHeaderService.updateQuotationHeader(tenantId, rfxFullQuotationHeaderVO);
        return Results.success();
    }

    /**
     * “供应商-我要报价”提交API
     */
    @ApiOperation(value = "供应商报价-提交API")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/submit")
    public ResponseEntity<Page<RfxQuotationLine>> submit(@PathVariable("organizationId") Long tenantId,
                                                             @RequestBody RfxSelectQuotationLineDTO rfxSelectQuotationLine) {
        // Submit expects a wrapper DTO of selected lines rather than the bare list that save
        // takes, so clients must send different body shapes to the two endpoints.
        return Results.success(rfxQuotationLineService.quotationSubmit(tenantId, rfxSelectQuotationLine));
    }


    /**
     * 供应商报价:报价单-头附件保存
     *
     * @param tenantId          租户ID
     * @param rfxQuotationHeader   报价单
     * @return 空
     */
    @ApiOperation(value = "供应商报价:报价单 - 头附件保存")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/header/attachment")
    public ResponseEntity saveAttachment(@PathVariable("organizationId") Long tenantId,
                                         @RequestBody RfxQuotationHeader rfxQuotationHeader) {
        // The whole header entity comes in the body, while the tenant comes from the path. Only an
        // empty success is returned, so clients must re-read the header to see the stored
        // attachment data.
        rfxQuotationHeaderService.saveAttachment(tenantId, rfxQuotationHeader);
        return Results.success();
    }

    /**
     * 根据报价单头ID查询供应商IP重合率
     */
    @ApiOperation(value = "供应商报价-IP重合率查询")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/{rfxHeaderId}/Ip")
    @ProcessLovValue(targetField = "body")
    public ResponseEntity<List<QuotationHeaderIpRateDTO>> selectQuotationHeaderSupplierCompanyIp(@PathVariable("organizationId") Long tenantId,
                                                                                                 @PathVariable("rfxHeaderId") Long rfxHeaderId) {
        // This lookup is keyed by the rfxHeaderId path segment rather than a quotation header ID,
        // and the list of rate DTOs goes through list-of-values processing like the header query.
        return Results.success(rfxQuotationHeaderService.selectQuotationHeaderSupplierCompanyIp(tenantId, rfxHeaderId));
    }

    /******************* 比价助手 **********************/
    @ApiOperation(value = "比价助手")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/price-compare-assistant")
    public ResponseEntity<PriceCompareAssistantDTO> priceCompareAssistant(@PathVariable("organizationId") Long tenantId,
                                                                        PriceCompareAssistantVO priceCompareAssistantVO) {
        // None of the price-comparison handlers uses @RequestBody. Spring binds
        // PriceCompareAssistantVO from query parameters, so the same parameter set drives the
        // overall view, the item, supplier and header slices, and both exports.
        return Results.success(rfxQuotationHeaderService.priceCompareAssistant(tenantId, priceCompareAssistantVO));
    }

    @ApiOperation(value = "比价助手-物料")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/price-compare-assistant/item")
    public ResponseEntity<List<PriceCompareItemDTO>> priceCompareAssistantItem(@PathVariable("organizationId") Long tenantId,
                                                                PriceCompareAssistantVO priceCompareAssistantVO) {
        // Returns the item slice as a plain list with no paging, so all matching items come back
        // in one response.
        List<PriceCompareItemDTO> priceCompareItemDTOList = rfxQuotationHeaderService.priceCompareAssistantItem(tenantId, priceCompareAssistantVO);
        return Results.success(priceCompareItemDTOList);
    }

    @ApiOperation(value = "比价助手-供应商")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/price-compare-assistant/supplier")
    public ResponseEntity<List<PriceCompareSupplierDTO>> priceCompareAssistantSupplier(@PathVariable("organizationId") Long tenantId,
                                                                        PriceCompareAssistantVO priceCompareAssistantVO) {
        // Same query binding as the item slice, but grouped per supplier. It is also unpaged.
        List<PriceCompareSupplierDTO> priceCompareSupplierDTOList = rfxQuotationHeaderService.priceCompareAssistantSupplier(tenantId, priceCompareAssistantVO);
        return Results.success(priceCompareSupplierDTOList);
    }

    @ApiOperation(value = "比价助手-报价头信息")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/price-compare-assistant/header")
    public ResponseEntity<PriceCompareHeaderDTO> priceCompareAssistantHeader(@PathVariable("organizationId") Long tenantId,
                                                                          PriceCompareAssistantVO priceCompareAssistantVO) {
         // Returns a single header DTO built from the same criteria rather than a list.
         PriceCompareHeaderDTO priceCompareHeaderDTO = rfxQuotationHeaderService.priceCompareAssistantHeader(tenantId, priceCompareAssistantVO);
        return Results.success(priceCompareHeaderDTO);
    }

    @ApiOperation(value = "比价助手-导出-pdf")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/price-compare-assistant/report/pdf")
    public ResponseEntity<String> priceCompareAssistantReportPdf(@PathVariable("organizationId") Long tenantId,
                                                                             PriceCompareAssistantVO priceCompareAssistantVO) {
        // The service produces a string, held here as pdfUrl, and only that string is sent as the
        // body. No file bytes pass through this response, so the client fetches the document in a
        // separate step.
        String pdfUrl = rfxQuotationHeaderService.priceCompareAssistantReportPdf(tenantId, priceCompareAssistantVO);
        return Results.success(pdfUrl);
    }

    @ApiOperation(value = "比价助手-导出-excel")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/price-compare-assistant/report/excel")
    public ResponseEntity<String> priceCompareAssistantReportExcel(@PathVariable("organizationId") Long tenantId,
                                                                    PriceCompareAssistantVO priceCompareAssistantVO) {
        // Mirrors the PDF export: the service's string result is the whole response body.
        String pdfUrl = rfxQuotationHeaderService.priceCompareAssistantReportExcel(tenantId, priceCompareAssistantVO);
        return Results.success(pdfUrl);
    }

    @ApiOperation("提交引用参考价")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/{quotationHeaderId}/reference")
    public ResponseEntity<Void> submitReferencePrice(@PathVariable("organizationId") Long tenantId,
                                                     @PathVariable("quotationHeaderId") Long quotationHeaderId){
        // Needs only the quotation header ID from the path, with no request body. The line service
        // does the work and the client gets an empty success.
        this.rfxQuotationLineService.submitReferencePrice(tenantId,quotationHeaderId);
        return Results.success();
    }
}
