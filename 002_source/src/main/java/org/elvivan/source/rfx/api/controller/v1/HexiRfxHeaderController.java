/*
 * Handles RFX endpoints for buyer and supplier item listings, price-check and inquiry detail
 * queries, and the save and submit of price checks, all delegating to HexiRfxHeaderService. Query
 * endpoints return Page results, and @ProcessLovValue fills in their value-list meanings. Both
 * check endpoints validate HexiCheckPriceHeaderDTO with BaseController helpers before the service
 * is called. Submit first runs a pre-check, and its outcome decides whether the submission happens
 * at all.
 */
package org.elvivan.source.rfx.api.controller.v1;

import io.choerodon.core.domain.Page;
import io.choerodon.core.iam.ResourceLevel;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;
import io.choerodon.swagger.annotation.Permission;
import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import org.hzero.boot.platform.lov.annotation.ProcessLovValue;
import org.hzero.core.base.BaseConstants;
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
import org.elvivan.source.rfx.api.dto.CheckPriceDTO;
import org.elvivan.source.rfx.api.dto.HexiCheckPriceHeaderDTO;
import org.elvivan.source.rfx.api.dto.HexiRfxCheckItemDTO;
import org.elvivan.source.rfx.api.dto.HexiRfxLineItemDTO;
import org.elvivan.source.rfx.api.dto.HexiRfxQuotationLineDTO;
import org.elvivan.source.rfx.app.service.HexiRfxHeaderService;
import org.elvivan.source.rfx.domain.entity.RfxLineItem;
import org.elvivan.source.rfx.domain.entity.RfxQuotationLine;
import org.elvivan.web.annotation.Tenant;

import springfox.documentation.annotations.ApiIgnore;

/**
 * 询价单头Controller
 *
 */
@Tenant("SRM-HEXING")
@Api(tags = "hexi rfx controller")
@RestController("hexiRfxController.v1")
@RequestMapping({"/v1/{organizationId}/rfx"})
public class HexiRfxHeaderController extends BaseController {

    //
    // 注入
    // ------------------------------------------------------------------------------
    @Autowired
    HexiRfxHeaderService rfxHeaderService;

    //
    // 业务方法(按public private protected 顺序排列)
    // ------------------------------------------------------------------------------

    @ApiOperation(value = "采购方询价单物料行查询")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping({"/{rfxHeaderId}/items"})
    @ProcessLovValue(targetField = "body")
    public ResponseEntity<Page<HexiRfxLineItemDTO>> listRfxLineItem(
            @PathVariable("organizationId") Long tenantId,
            @PathVariable(value = "rfxHeaderId") Long rfxHeaderId,
            RfxLineItem rfxLineItem,
            @ApiIgnore PageRequest pageRequest) {
        // The path id is copied into the filter entity, so it overrides any rfxHeaderId bound from
        // query parameters. It is also passed to the service as its own argument.
        rfxLineItem.setRfxHeaderId(rfxHeaderId);
        return Results.success(rfxHeaderService.hexiListRfxLineItem(pageRequest, tenantId, rfxHeaderId, rfxLineItem));
    }

    @ApiOperation(value = "核价单查询API（核价行明细）")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/check")
    @ProcessLovValue(targetField = "body")
    public ResponseEntity<Page<HexiRfxCheckItemDTO>> pageQuotationDetail(@PathVariable Long organizationId,
                                                                     Long rfxHeaderId, Long rfxLineItemId,
                                                                     Long rfxLineSupplierId, @ApiIgnore PageRequest pageRequest) {
        // The header, line item and line supplier ids are plain optional query parameters here, so
        // any of them is null when the client leaves it out.
        return Results.success(rfxHeaderService.hexiPageQuotationDetail(organizationId, rfxHeaderId, rfxLineItemId, rfxLineSupplierId, pageRequest));
    }

    @ApiOperation(value = "询报价查询明细")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/inquiry/detail")
    @ProcessLovValue(targetField = "body")
    public ResponseEntity<Page<HexiRfxQuotationLineDTO>> selectInquiryDetail(@PathVariable Long organizationId, RfxQuotationLine rfxQuotationLine, PageRequest pageRequest) {
        // The RfxQuotationLine bound from query parameters serves as the filter. The page request
        // carries no @ApiIgnore here, so it appears in the Swagger description.
        return Results.success(rfxHeaderService.hexiSelectInquiryDetail(pageRequest, organizationId, rfxQuotationLine));
    }

    @ApiOperation(value = "供应商询价单物料行查询")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping({"/supplier/{rfxHeaderId}/items"})
    @ProcessLovValue(targetField = "body")
    public ResponseEntity<Page<HexiRfxLineItemDTO>> supplierRfxItems(
            @PathVariable("organizationId") Long tenantId,
            @PathVariable(value = "rfxHeaderId") Long rfxHeaderId,
            RfxLineItem rfxLineItem,
            @ApiIgnore PageRequest pageRequest) {
        // Unlike the buyer listing, this method does not copy the path rfxHeaderId into
        // rfxLineItem; the id reaches the service only as its own argument.
        return Results.success(rfxHeaderService.hexiListSupplierRfxItems(pageRequest, tenantId, rfxHeaderId, rfxLineItem));
    }

    @ApiOperation(value = "核价保存")
    @PostMapping("/check")
    @Permission(level = ResourceLevel.ORGANIZATION)
    public ResponseEntity checkPriceSave(@ApiParam(value = "租户ID") @PathVariable Long organizationId,
                                         @RequestBody HexiCheckPriceHeaderDTO checkPriceHeaderDTO) {
        // The header DTO is checked against its default constraints first. Then every quotation
        // line of every check line is checked against the RfxQuotationLine.Check group, so one
        // invalid line rejects the whole save before the service runs.
        validObject(checkPriceHeaderDTO);
        for (CheckPriceDTO checkPriceDTO : checkPriceHeaderDTO.getCheckPriceDTOLineList()) {
            validList(checkPriceDTO.getQuotationLineList(), RfxQuotationLine.Check.class);
        }
        rfxHeaderService.hexiCheckPriceSave(organizationId, checkPriceHeaderDTO);
        return Results.success();
    }

    @ApiOperation(value = "核价提交")
    @PostMapping("/check/submit")
    @Permission(level = ResourceLevel.ORGANIZATION)
    public ResponseEntity<Integer> checkPriceSubmit(@ApiParam(value = "租户ID") @PathVariable Long organizationId, @ApiParam(value = "询价单头ID") @RequestParam Long rfxHeaderId,
                                                    @RequestBody HexiCheckPriceHeaderDTO checkPriceHeaderDTO) {
        // The pre-check runs before any validation. If it returns true, the request ends with
        // Flag.YES (1) and no submission. If it returns false, the header is validated,
        // checkPriceSubmit runs, and the answer is Flag.NO (0).
        if (rfxHeaderService.hexiValidCreateItemCheck(organizationId, rfxHeaderId, checkPriceHeaderDTO)) {
            return Results.success(BaseConstants.Flag.YES);
        }
        // On submit only the header DTO is validated; quotation lines are not checked against the
        // Check group as they are in save.
        validObject(checkPriceHeaderDTO);
        rfxHeaderService.checkPriceSubmit(organizationId, rfxHeaderId, checkPriceHeaderDTO);
        return Results.success(BaseConstants.Flag.NO);
    }
}
