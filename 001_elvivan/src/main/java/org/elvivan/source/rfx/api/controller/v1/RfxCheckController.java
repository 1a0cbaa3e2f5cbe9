/*
 * Backs the price-check screens and the comparison assistant for RFXs, with every query, page and
 * export going through RfxCheckService. Each handler takes the tenant from the path. Simple
 * parameters without annotations bind as optional query parameters and arrive as null when absent,
 * while DTO parameters bind from query fields. Where a DTO is bound, the handler then overwrites
 * its tenant and line or header id with the path values, so the path wins over any same-named
 * query field.
 */
package org.elvivan.source.rfx.api.controller.v1;

import io.choerodon.core.domain.Page;
import io.choerodon.core.iam.ResourceLevel;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;
import io.choerodon.swagger.annotation.Permission;
import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.hzero.boot.platform.lov.annotation.ProcessLovValue;
import org.hzero.core.base.BaseController;
import org.hzero.core.util.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.elvivan.source.rfx.api.dto.BargainNavigntion;
import org.elvivan.source.rfx.api.dto.BargainProcessDTO;
import org.elvivan.source.rfx.api.dto.RfxCheckItemDTO;
import org.elvivan.source.rfx.api.dto.SupplierItemDTO;
import org.elvivan.source.rfx.app.service.RfxCheckService;

import springfox.documentation.annotations.ApiIgnore;

@Api(tags = "Rfx Check")
@RestController("rfxCheckController.v1")
@RequestMapping("/v1/{organizationId}/rfx")
public class RfxCheckController extends BaseController {

    @Autowired
    private RfxCheckService rfxCheckService;

    /**
     * rfxHeaderId, rfxLineItemId and rfxLineSupplierId are all optional filters that become null
     * when omitted. The page request has no default sort, so ordering is whatever the service
     * applies.
     */
    @ApiOperation(value = "核价单查询API（核价行明细）")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/check")
    @ProcessLovValue(targetField = "body")
    public ResponseEntity<Page<RfxCheckItemDTO>> pageQuotationDetail(@PathVariable Long organizationId,
                                                                                   Long rfxHeaderId,
                                                                                   Long rfxLineItemId,
                                                                                   Long rfxLineSupplierId,
                                                                                   @ApiIgnore PageRequest pageRequest) {
        return Results.success(rfxCheckService.pageQuotationDetail(organizationId, rfxHeaderId, rfxLineItemId, rfxLineSupplierId, pageRequest));
    }

    @ApiOperation(value = "比价助手物料导航栏API")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/bargain-assistant/item/{rfxHeaderId}")
    public ResponseEntity<List<BargainNavigntion>> listBargainItems(@PathVariable Long organizationId,
                                                                    @PathVariable Long rfxHeaderId, BargainNavigntion bargainNavigntion) {
        // These are set after binding, so the path values replace any rfxHeaderId or tenantId the
        // query string supplied.
        bargainNavigntion.setRfxHeaderId(rfxHeaderId);
        bargainNavigntion.setTenantId(organizationId);
        return Results.success(rfxCheckService.listBargainItems(bargainNavigntion));
    }

    @ApiOperation(value = "比价助手本次报价过程（图表）API")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/bargain-assistant/process/{rfxLineItemId}")
    public ResponseEntity<List<BargainProcessDTO>> listBargainProcess(@PathVariable Long organizationId, @PathVariable Long rfxLineItemId) {
        // Only the tenant and line item id are passed and there is no paging, so the full process
        // list for that line comes back in one response.
        return Results.success(rfxCheckService.listBargainProcess(organizationId, rfxLineItemId));
    }

    @ApiOperation(value = "比价助手本次报价过程（表格）API")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/bargain-assistant/table/{rfxLineItemId}")
    public ResponseEntity<Page<SupplierItemDTO>> listBargainProcessTable(@PathVariable Long organizationId, @PathVariable Long rfxLineItemId, SupplierItemDTO supplierItemDTO, PageRequest pageRequest) {
        // Path values overwrite the bound DTO's tenant and line item id before the paged query,
        // whatever the request supplied for them.
        supplierItemDTO.setTenantId(organizationId);
        supplierItemDTO.setRfxLineItemId(rfxLineItemId);
        return Results.success(rfxCheckService.listBargainProcessTable(supplierItemDTO, pageRequest));
    }

    @ApiOperation(value = "核价-全部报价明细导出")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/check/export")
    public ResponseEntity<String> exportAllQuotationDetail(@PathVariable Long organizationId, RfxCheckItemDTO rfxCheckItemDTO) {
        // Filters come from the bound DTO with the tenant forced to the path value. The export
        // result is returned as a String in the success body rather than as a file stream.
        rfxCheckItemDTO.setTenantId(organizationId);
        return Results.success(rfxCheckService.exportAllQuotationDetail(rfxCheckItemDTO));
    }
}
