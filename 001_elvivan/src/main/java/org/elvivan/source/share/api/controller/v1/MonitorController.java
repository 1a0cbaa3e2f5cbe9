/*
 * Provides enterprise monitoring endpoints under /v1/{organizationId}/monitor and forwards each
 * request to MonitorService. One endpoint runs a risk scan for a single enterprise using a scan
 * code. The other returns an enterprise relationship graph for company criteria bound from query
 * parameters. Both pass the path organizationId on as tenantId.
 */
package org.elvivan.source.share.api.controller.v1;

import io.choerodon.core.iam.ResourceLevel;
import io.choerodon.swagger.annotation.Permission;
import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import org.hzero.core.base.BaseController;
import org.hzero.core.util.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.elvivan.amkt.client.api.dto.CompanyDTO;
import org.elvivan.source.share.app.service.MonitorService;

@Api(tags = "RiskScan")
@RestController("monitorController.v1")
@RequestMapping(value = "/v1/{organizationId}/monitor")
public class MonitorController extends BaseController {

    /**
     * The single service that both endpoints delegate to.
     */
    @Autowired
    private MonitorService monitorService;

    /**
     * Both enterpriseId and scanCode are required query parameters. The service result is wrapped
     * as the response body without a declared type.
     */
    @ApiOperation(value = "风险扫描")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping(value = "/riskScan")
    public ResponseEntity queryMonitorEnterprise(@ApiParam(value = "租户id", required = true) @PathVariable("organizationId") Long tenantId,
                                                    @ApiParam(value = "企业Id", required = true) @RequestParam(value = "enterpriseId") Long enterpriseId,
                                                    @ApiParam(value = "扫描code", required = true) @RequestParam(value = "scanCode") String scanCode) {
        return Results.success(monitorService.enterpriseRiskScan(tenantId,enterpriseId,scanCode));
    }

    /**
     * The fields of CompanyDTO are bound from query parameters, not from a request body.
     */
    @ApiOperation(value = "企业关系图")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping(value = "/enterpriseRelationship")
    public ResponseEntity queryEnterpriseRelationship(@ApiParam(value = "租户id", required = true) @PathVariable("organizationId") Long tenantId,
                                                     CompanyDTO companyDTO) {
        return Results.success(monitorService.queryEnterpriseRelationship(tenantId,companyDTO));
    }
}
