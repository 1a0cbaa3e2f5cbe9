/*
 * Exposes one organization-level POST endpoint that saves a batch of copper price records. The
 * JSON array from the body and the organizationId path segment go straight to
 * HexiCopperPriceService, and the list the service returns is sent back wrapped in a success
 * response.
 */
package org.elvivan.source.rfx.api.controller.v1;

import io.choerodon.core.iam.ResourceLevel;
import io.choerodon.swagger.annotation.Permission;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.hzero.core.base.BaseController;
import org.hzero.core.util.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.elvivan.source.rfx.app.service.HexiCopperPriceService;
import org.elvivan.source.rfx.domain.entity.HexiCopperPrice;
import org.elvivan.web.annotation.Tenant;

@RestController("hexiCopperPriceController.v1")
@RequestMapping("/v1/{organizationId}/hexi/copper-prices")
@Tenant("SRM-HEXING")
public class HexiCopperPriceController extends BaseController {
    @Autowired
    private HexiCopperPriceService copperPriceService;

    @ApiOperation(value = "恒远公司铜价保存")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping
    public ResponseEntity<List<HexiCopperPrice>> savePriceLibrary(@PathVariable("organizationId") Long tenantId,
                                                                   @RequestBody List<HexiCopperPrice> copperPrices) {
        // The tenant comes only from the URL path, not from the records, and is passed as the
        // second argument; the response body is the list the service returns, not the request list
        // itself.
        return Results.success(copperPriceService.batchSaveHexiCopperPrice(copperPrices, tenantId));
    }
}
