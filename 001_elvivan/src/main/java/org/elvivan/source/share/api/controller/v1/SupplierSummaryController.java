/*
 * Exposes one POST endpoint that starts building the supplier award summary for an organization.
 * It passes the organization id and a required integer flag to SupplierSummaryService.initSummary
 * and replies with an empty success body.
 */
package org.elvivan.source.share.api.controller.v1;

import io.choerodon.core.iam.ResourceLevel;
import io.choerodon.swagger.annotation.Permission;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import org.hzero.core.base.BaseController;
import org.hzero.core.util.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.elvivan.source.share.app.service.SupplierSummaryService;
import org.elvivan.source.share.domain.entity.SupplierSummary;

@RestController("supplierSummaryController.v1")
@RequestMapping("/v1/{organizationId}/supplier-summarys")
public class SupplierSummaryController extends BaseController {

    @Autowired
    private SupplierSummaryService supplierSummaryService;

    @ApiOperation(value = "创建供应商中标汇总表")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/init")
    public ResponseEntity<SupplierSummary> initSummary(@PathVariable Long organizationId,
                                                       @RequestParam @ApiParam("是否全局初始化")Integer flag) {
        supplierSummaryService.initSummary(organizationId, flag);
        return Results.success();
    }

}
