/*
 * Serves a supplier's own prequalification application for an RFX, with one query that loads it
 * and two writes that save or submit it. All three forward to PrequalLineService with the tenant
 * taken from the path. There is no class-level mapping, so each method carries its full path. The
 * query sits at /rfx/supplier/{rfxHeaderId}/prequal, and the writes sit under /rfx/prequel/.
 */
package org.elvivan.source.share.api.controller.v1;

import io.choerodon.core.iam.ResourceLevel;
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
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.elvivan.source.share.api.dto.SupplierPrequalDTO;
import org.elvivan.source.share.app.service.PrequalLineService;

/**
 * 供应商资格预审申请行 Controller
 */
@Api(tags = "Supplier Prequal")
@RestController("prequalLineController.v1")
public class PrequalLineController extends BaseController {
    @Autowired
    private PrequalLineService prequalLineService;

    @ApiOperation("供应商资格预审申请入口查询API")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/v1/{organizationId}/rfx/supplier/{rfxHeaderId}/prequal")
    @ProcessLovValue(targetField = "body")
    public ResponseEntity<SupplierPrequalDTO> selectPerqualHeader(@PathVariable("organizationId") Long tenantId,
                                                                  @PathVariable("rfxHeaderId") Long rfxHeaderId,
                                                                  @RequestParam String prequalCategory,
                                                                  @RequestParam(required = false) Long supplierCompanyId) {

        // prequalCategory is required, so Spring rejects a request without it before the service
        // is called. supplierCompanyId may be absent and then arrives as null.
        return Results.success(prequalLineService.selectPrequalHeader(tenantId, rfxHeaderId, prequalCategory, supplierCompanyId));
    }

    @ApiOperation("供应商资格预审申请保存API")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/v1/{organizationId}/rfx/prequel/save")
    public ResponseEntity saveSupplierPrequal(@PathVariable("organizationId") Long tenantId,
                                              @RequestBody SupplierPrequalDTO supplierPrequalDTO,
                                              Long supplierCompanyId) {

        // supplierCompanyId has no annotation, so Spring binds it from an optional request
        // parameter of the same name and passes null when it is missing.
        prequalLineService.saveSupplierPrequal(supplierPrequalDTO, supplierCompanyId, tenantId);

        return Results.success();
    }


    @ApiOperation("供应商资格预审申请提交API")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/v1/{organizationId}/rfx/prequel/submit")
    public ResponseEntity submitSupplierPrequal(@PathVariable("organizationId") Long tenantId,
                                                @RequestBody SupplierPrequalDTO supplierPrequalDTO,
                                                Long supplierCompanyId) {
        // Takes the same DTO and parameters as save, and only the service call differs. Neither
        // write returns data.
        prequalLineService.submitSupplierPrequal(supplierPrequalDTO, supplierCompanyId, tenantId);

        return Results.success();
    }
}
