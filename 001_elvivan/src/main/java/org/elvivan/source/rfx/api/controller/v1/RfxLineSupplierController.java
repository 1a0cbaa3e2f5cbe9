/*
 * REST endpoints for the supplier rows of an inquiry under /v1/{organizationId}/rfx/suppliers,
 * each a thin pass-through to RfxLineSupplierService that holds no state of its own. Most handlers
 * take the tenant id from the URL path and hand it to the service, then wrap the service result
 * with Results.success. Write endpoints receive RfxLineSupplier entities and, where rows come
 * back, convert them to RfxLineSupplierDTO through CommonConvertor.listConvertor before answering.
 * Other endpoints serve a supplier value list, a lookup of expired supplier qualification
 * attachments and the message receivers for a supplier.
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
import io.swagger.annotations.ApiParam;

import java.util.List;

import org.hzero.boot.message.entity.Receiver;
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
import org.elvivan.source.rfx.api.dto.RfxLineSupplierDTO;
import org.elvivan.source.rfx.app.service.RfxLineSupplierService;
import org.elvivan.source.rfx.domain.entity.RfxLineSupplier;
import org.elvivan.source.share.api.dto.SourceLineSupplierDTO;
import org.elvivan.source.share.api.dto.SourceLineSupplierQueryDTO;
import org.elvivan.source.share.infra.convertor.CommonConvertor;

import springfox.documentation.annotations.ApiIgnore;

/**
 * 询价单供应商行表(RfxLineSupplier)接口
 *
 */
@Api(tags = "Rfx Line Supplier")
@RestController("rfxLineSupplierController.v1")
@RequestMapping("/v1/{organizationId}/rfx/suppliers")
public class RfxLineSupplierController extends BaseController {

    /**
     * Service behind every endpoint in this controller, injected by field so the class declares no
     * constructor.
     */
    @Autowired
    private RfxLineSupplierService lineSupplierService;

    @ApiOperation(value = "询价单供应商行列表")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping(value = "")
    public ResponseEntity<Page<RfxLineSupplierDTO>> listRfxLineSupplier(@PathVariable Long organizationId, RfxLineSupplier rfxLineSupplier,
                                                                                               @ApiIgnore @SortDefault(value = "rfxLineSupplierId", direction = Sort.Direction.DESC) PageRequest pageRequest) {
        // Overwrites any tenantId bound from query parameters with the path tenant, so the filter
        // always uses the tenant from the URL; when the request gives no sort, the page is ordered
        // by rfxLineSupplierId descending.
        rfxLineSupplier.setTenantId(organizationId);
        return Results.success(lineSupplierService.listRfxLineSupplier(pageRequest, rfxLineSupplier));
    }


    @ApiOperation(value = "询价单供应商行明细")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/{rfxLineSupplierId}")
    public ResponseEntity<RfxLineSupplierDTO> detail(@PathVariable Long organizationId, @PathVariable Long rfxLineSupplierId) {
        // Looks the row up by its id alone; organizationId is bound from the path but not passed
        // to the service.
        return Results.success(lineSupplierService.selectByPrimaryKey(rfxLineSupplierId));
    }


    @ApiOperation(value = "创建/修改询价单供应商行")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping(value = "")
    public ResponseEntity<List<RfxLineSupplierDTO>> createOrUpdate(@PathVariable(value = "organizationId") Long tenantId,
                                                                                             Long rfxHeaderId,
                                                                                             @RequestBody List<RfxLineSupplier> rfxLineSupplierList) {
        // rfxHeaderId carries no annotation, so Spring binds it from an optional request parameter
        // and it may be null; the service gets the tenant, that header id and the whole body list
        // in one call and returns the saved rows.
        List<RfxLineSupplier> itemList = lineSupplierService.createOrUpdateLineSupplier(tenantId, rfxHeaderId, rfxLineSupplierList);
        // Saved entities are converted to RfxLineSupplierDTO, so the client receives the DTO shape
        // rather than the entity.
        return Results.success(CommonConvertor.listConvertor(RfxLineSupplierDTO.class, itemList));
    }

    @ApiOperation(value = "删除询价单供应商行")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @DeleteMapping
    public ResponseEntity<List<RfxLineSupplierDTO>> remove(@RequestBody List<RfxLineSupplier> rfxLineSupplierList) {
        // Only the body list reaches the service, with no tenant from the path; the rows the
        // service returns are converted to DTOs for the response.
        List<RfxLineSupplier> rfxLineSupplierListTmp = lineSupplierService.deleteRfxLineItemList(rfxLineSupplierList);
        return Results.success(CommonConvertor.listConvertor(RfxLineSupplierDTO.class, rfxLineSupplierListTmp));
    }

    @ApiOperation(value = "供应商值集")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/lovForSupplier")
    public ResponseEntity<Page<SourceLineSupplierDTO>> lovForSupplier(@PathVariable Long organizationId, SourceLineSupplierQueryDTO sourceLineSupplierQueryDTO, PageRequest pageRequest) {
        // No default sort is declared here, so the page follows whatever sort the request
        // supplies.
        return Results.success(lineSupplierService.lovForSupplier(organizationId, sourceLineSupplierQueryDTO, pageRequest));
    }

   @ApiOperation(value = "获取供应商已到期的资质信息")
   @Permission(level = ResourceLevel.ORGANIZATION)
   @PostMapping("/{companyId}/getSupExpirAttachment")
   public ResponseEntity<List<SourceLineSupplierDTO>> getSupExpirAttachment(@PathVariable Long organizationId, @PathVariable Long companyId, Long rfxHeaderId, @RequestBody List<SourceLineSupplierDTO> SourceLineSupplierDTOs) {
         // companyId comes from the path while rfxHeaderId is an optional request parameter; the
         // body carries the suppliers to check, and the service returns a SourceLineSupplierDTO
         // list for them.
         return Results.success(lineSupplierService.getSupExpirAttachment(organizationId, companyId, rfxHeaderId, SourceLineSupplierDTOs));
   }

    @ApiOperation(value = "创建/修改询价单供应商行(单条操作)")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping(value = "/single")
    public ResponseEntity<?> createOrUpdateSingle(@PathVariable(value = "organizationId") Long tenantId,
                                                  @RequestBody RfxLineSupplier rfxLineSupplier) {
        // The service result is not returned; callers get an empty success response and must query
        // again to see the saved row.
        lineSupplierService.createOrUpdateLineSupplierSingle(tenantId, rfxLineSupplier);
        return Results.success();
    }

    @ApiOperation(value = "获取发布通知供应商接收人")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/supplier-sales-notification")
    public ResponseEntity supplierUser(
            @ApiParam(value = "租户ID", required = true) @PathVariable Long organizationId,
            @ApiParam(value = "公司ID", required = true) @RequestParam Long companyId,
            @ApiParam(value = "供应商租户ID", required = true) @RequestParam Long supplierTenantId,
            @ApiParam(value = "供应商公司ID", required = true) @RequestParam Long supplierCompanyId,
            @ApiParam(value = "询价单ID", required = true) @RequestParam Long rfxHeaderId) {
        // All five inputs are required request values, so Spring rejects a request missing any of
        // them before this line runs; the Receiver list is returned without conversion.
        List<Receiver> list = lineSupplierService.listRfxLineSupplierReceiver(organizationId, companyId, supplierTenantId, supplierCompanyId, rfxHeaderId);
        return Results.success(list);
    }

}
