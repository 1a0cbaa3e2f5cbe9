/*
 * Serves supplier-side bid quotation operations for one organization: paged lists, header and line
 * lookups, saving, submitting, taking back and header attachments. Each handler reads the tenant
 * from the organizationId path variable and binds query parameters or a JSON body into a DTO or
 * entity. It then makes a single call to BidQuotationHeaderService and wraps the outcome with
 * Results.success. Write endpoints return an empty success body, so a caller must query again to
 * see the saved state.
 */
package org.elvivan.source.bid.api.controller.v1;

import io.choerodon.core.domain.Page;
import io.choerodon.core.iam.ResourceLevel;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;
import io.choerodon.swagger.annotation.Permission;
import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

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
import org.elvivan.source.bid.api.dto.BidQuotationFullDTO;
import org.elvivan.source.bid.api.dto.BidQuotationHeaderDTO;
import org.elvivan.source.bid.api.dto.BidQuotationHeaderDetailDTO;
import org.elvivan.source.bid.api.dto.BidQuotationLineDTO;
import org.elvivan.source.bid.api.dto.BidQuotationLineFullDTO;
import org.elvivan.source.bid.app.service.BidQuotationHeaderService;
import org.elvivan.source.bid.domain.entity.BidQuotationHeader;

@Api(tags = "BidQuotationHeader")
@RestController("bidQuotationHeaderController.v1")
@RequestMapping("/v1/{organizationId}/bid/quotation")
public class BidQuotationHeaderController extends BaseController {

    @Autowired
    private BidQuotationHeaderService bidQuotationHeaderService;

    @ApiOperation("供应商投标入口界面查询")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/list")
    @ProcessLovValue(targetField = "body")
    public ResponseEntity<Page<BidQuotationHeaderDTO>> supplierEntrance(@PathVariable("organizationId") Long tenantId,
                                                                        BidQuotationHeaderDTO bidQuotationHeaderDTO,
                                                                        PageRequest pageRequest) {
        // The DTO is bound from query parameters and holds the search criteria, and PageRequest
        // comes from the paging parameters. Both go to supplierBidList with the tenant as the last
        // argument.
        Page<BidQuotationHeaderDTO> list = bidQuotationHeaderService.supplierBidList(pageRequest, bidQuotationHeaderDTO,
                tenantId);
        return Results.success(list);
    }

    @ApiOperation("供应商全部投标查询")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/all/list")
    @ProcessLovValue(targetField = "body")
    public ResponseEntity<Page<BidQuotationHeaderDTO>> supplierBidALLList(@PathVariable("organizationId") Long tenantId, BidQuotationHeaderDTO bidQuotationHeaderDTO, PageRequest pageRequest) {

        // Uses the same binding as the entrance list but delegates to supplierBidListAll instead
        // of supplierBidList.
        Page<BidQuotationHeaderDTO> list = bidQuotationHeaderService.supplierBidListAll(pageRequest, bidQuotationHeaderDTO, tenantId);
        return Results.success(list);
    }

    /**
     * supplierTenantId has no annotation, so Spring binds it from an optional query parameter of
     * that name, and it may be null. Note that the service takes tenant, quotation header id and
     * supplier tenant in a different order from this method's parameters.
     */
    @ApiOperation("供应商投标单头查询")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/{quotationHeaderId}/header")
    @ProcessLovValue(targetField = "body")
    public ResponseEntity<BidQuotationHeaderDTO> supplierBidHeader(@PathVariable("organizationId") Long tenantId, Long supplierTenantId, @PathVariable Long quotationHeaderId) {

        return Results.success(bidQuotationHeaderService.selectSupplierBidHeader(tenantId, quotationHeaderId, supplierTenantId));
    }


    /**
     * Returns a single BidQuotationFullDTO rather than a Page, though the PageRequest is still
     * passed through to the line query. Unlike most reads here, it does not process LOV values on
     * the body.
     */
    @ApiOperation(value = "供应商投标单物料行查询API")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/{quotationHeaderId}/all/lines")
    public ResponseEntity<BidQuotationFullDTO> queryQuotationLines(@PathVariable("organizationId") Long organizationId,
                                                                   @PathVariable("quotationHeaderId") Long quotationHeaderId,
                                                                   BidQuotationHeaderDTO bidQuotationHeaderDTO,
                                                                   PageRequest pageRequest) {
        // These setters run after query binding, so the URL's tenant and header id override any
        // tenantId or quotationHeaderId sent as query parameters.
        bidQuotationHeaderDTO.setTenantId(organizationId);
        bidQuotationHeaderDTO.setQuotationHeaderId(quotationHeaderId);
        return Results.success(bidQuotationHeaderService.selectQuotationLines(bidQuotationHeaderDTO, pageRequest));
    }

    @ApiOperation("供应商投标单物料行单独查询")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/{quotationLineId}/line")
    @ProcessLovValue(targetField = "body")
    public ResponseEntity<BidQuotationLineDTO> oneQuotationLine(@PathVariable("organizationId") Long organizationId, @PathVariable("quotationLineId") Long quotationLineId, BidQuotationLineDTO bidQuotationLineDTO) {
        // As with the header lines query, the path values replace any same-named query parameters
        // bound into the line DTO before it reaches oneQuotationLine.
        bidQuotationLineDTO.setTenantId(organizationId);
        bidQuotationLineDTO.setQuotationLineId(quotationLineId);
        return Results.success(bidQuotationHeaderService.oneQuotationLine(bidQuotationLineDTO));
    }


    @ApiOperation(value = "供应商投标-行保存API")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/line/save")
    public ResponseEntity quotationLineSave(@PathVariable("organizationId") Long organizationId, @RequestBody BidQuotationLineFullDTO bidQuotationLineFullDTO) {

        // The tenant goes to the service as a separate argument rather than being set on the body
        // DTO.
        bidQuotationHeaderService.quotationLineSave(organizationId, bidQuotationLineFullDTO);
        return Results.success();
    }

    @ApiOperation(value = "供应商投标-保存API")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/save")
    public ResponseEntity quotationHeaderSave(@PathVariable("organizationId") Long organizationId, @RequestBody BidQuotationFullDTO bidQuotationFullDTO) {
        // Saves the whole quotation from a BidQuotationFullDTO body and returns no data, only a
        // success status.
        bidQuotationHeaderService.quotationHeaderSave(organizationId, bidQuotationFullDTO);
        return Results.success();
    }

    @ApiOperation(value = "供应商投标-整单提交API")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/all/submit")
    public ResponseEntity quotationHeaderSubmit(@PathVariable("organizationId") Long organizationId, @RequestBody BidQuotationLineFullDTO bidQuotationLineFullDTO) {
        // This whole-document submit takes a BidQuotationLineFullDTO, while the line submit below
        // takes a BidQuotationFullDTO. Both call quotationHeaderSubmit, and Java overload
        // resolution picks the service method from the body's static type.
        bidQuotationHeaderService.quotationHeaderSubmit(organizationId, bidQuotationLineFullDTO);
        return Results.success();
    }

    @ApiOperation(value = "供应商投标-整行提交API")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/line/submit")
    public ResponseEntity quotationLineSubmit(@PathVariable("organizationId") Long organizationId, @RequestBody BidQuotationFullDTO bidQuotationFullDTO) {
        // Resolves to the quotationHeaderSubmit overload that accepts BidQuotationFullDTO, the
        // same body type the save endpoint uses.
        bidQuotationHeaderService.quotationHeaderSubmit(organizationId, bidQuotationFullDTO);
        return Results.success();
    }

    @ApiOperation(value = "供应商投标-收回投标")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/takeback")
    public ResponseEntity takeback(@PathVariable("organizationId") Long organizationId, @RequestBody BidQuotationHeader bidQuotationHeader) {
        // Only the header entity bound from the body is handed to takeback.
        bidQuotationHeaderService.takeback(bidQuotationHeader);
        return Results.success();
    }

    @ApiOperation("供应商应标详情查询")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/detail")
    @ProcessLovValue(targetField = "body")
    public ResponseEntity<Page<BidQuotationHeaderDetailDTO>> quotationHeaderDetail(@PathVariable("organizationId") Long organizationId, BidQuotationHeaderDetailDTO bidQuotationHeaderDetailDTO, PageRequest pageRequest) {
        // Returns detail rows as a page. The DTO carries filters from the query parameters, and
        // the tenant is passed separately as the first argument.
        return Results.success(bidQuotationHeaderService.listBidQuotationHeaderDetailDTO(organizationId, bidQuotationHeaderDetailDTO, pageRequest));
    }


    @ApiOperation("供应商投标:报价单 - 头附件保存")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping({"/header/attachment"})
    public ResponseEntity saveAttachment(@PathVariable("organizationId") Long tenantId, @RequestBody BidQuotationHeader bidQuotationHeader) {
        // Passes the tenant and the header entity from the body to saveAttachment, then returns an
        // empty success response.
        bidQuotationHeaderService.saveAttachment(tenantId, bidQuotationHeader);
        return Results.success();
    }

}
