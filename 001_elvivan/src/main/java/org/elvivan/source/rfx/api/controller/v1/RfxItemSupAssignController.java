/*
 * Exposes two organization-level endpoints under /v1/{organizationId}/rfx/item-sup-assign that
 * pick and save suppliers for the items of an RFX. Each request goes straight to
 * RfxItemSupAssignService, and the service's list result is wrapped with Results.success. The GET
 * and POST share one path and differ only by HTTP method, and the controller keeps no state of its
 * own.
 */
package org.elvivan.source.rfx.api.controller.v1;

import io.choerodon.core.iam.ResourceLevel;
import io.choerodon.swagger.annotation.Permission;
import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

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
import org.elvivan.source.rfx.api.dto.RfxSelectSupplierDTO;
import org.elvivan.source.rfx.app.service.RfxItemSupAssignService;
import org.elvivan.source.rfx.domain.vo.QuerySupplierParam;

/**
 * 询价单供应商分配
 */
@Api(tags = "Rfx Item Supplier Relation")
@RestController("rfxItemSupAssignController.v1")
@RequestMapping("/v1/{organizationId}/rfx/item-sup-assign")
public class RfxItemSupAssignController extends BaseController {

    @Autowired
    private RfxItemSupAssignService rfxItemSupAssignService;

    @ApiOperation("询价单维护，筛选供应商")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping
    public ResponseEntity<List<RfxSelectSupplierDTO>> selectItemSupplierRelation(@PathVariable Long organizationId,
                                                                                 Long rfxHeaderId, String itemIds) {
        // rfxHeaderId and itemIds carry no annotation, so Spring binds them from request
        // parameters of the same name and leaves them null when absent. The path organizationId is
        // not passed on here, unlike in the save call.
        return Results.success(rfxItemSupAssignService.selectItemSupplierRelation(rfxHeaderId, itemIds));
    }

    @ApiOperation("询价单维护，保存供应商")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping
    public ResponseEntity<List<RfxSelectSupplierDTO>> saveItemSupplierRelation(@PathVariable Long organizationId,
                                                                               @RequestBody QuerySupplierParam querySupplierParam) {
        // The whole selection arrives as the JSON body, and the tenant from the path goes to the
        // service as a separate argument.
        return Results.success(rfxItemSupAssignService.saveItemSupplierRelation(querySupplierParam, organizationId));
    }
}
