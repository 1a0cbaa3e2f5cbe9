/*
 * Serves the endpoints for turning purchase requisitions into sourcing, under
 * /v1/{organizationId}/share. One endpoint pages the requisition lines that can be converted. The
 * other checks a proposed sourcing header's company and currency and returns an initialized
 * header. Both delegate to PrLineService with the path organization as tenant.
 */
package org.elvivan.source.share.api.controller.v1;

import io.choerodon.core.domain.Page;
import io.choerodon.core.iam.ResourceLevel;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;
import io.choerodon.swagger.annotation.Permission;
import io.swagger.annotations.ApiOperation;

import org.hzero.boot.platform.lov.annotation.ProcessLovValue;
import org.hzero.core.base.BaseController;
import org.hzero.core.util.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.elvivan.source.share.api.dto.PrLineDTO;
import org.elvivan.source.share.api.dto.PreFullSourceHeaderDTO;
import org.elvivan.source.share.api.dto.PreSourceHeaderDTO;
import org.elvivan.source.share.app.service.PrLineService;
import org.elvivan.source.share.domain.vo.PrLineVO;

@RestController("prLineController.v1")
@RequestMapping("/v1/{organizationId}/share")
public class PrLineController extends BaseController {

    /**
     * Service behind both endpoints.
     */
    @Autowired
    private PrLineService prLineService;

    /**
     * 采购申请转寻源API
     */
    @ApiOperation(value = "采购申请转寻源入口查询API")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/application")
    @ProcessLovValue(targetField = { "body" })
    public ResponseEntity<Page<PrLineVO>> listPreRfxHeaders(@PathVariable("organizationId") Long tenantId, PrLineDTO prLineDTO,
            PageRequest pageRequest) {
        // PageRequest has no default sort here, so the service decides the order. LOV-coded fields
        // of the returned PrLineVO page are translated.
        return Results.success(prLineService.listPurchase(pageRequest, prLineDTO,tenantId));
    }


    /**
     * Fields of PreFullSourceHeaderDTO are bound from query parameters. initPurchase's
     * PreSourceHeaderDTO result becomes the response body.
     */
    @ApiOperation(value ="采购申请转寻源公司币种校验")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/valid-purchase")
    public ResponseEntity<PreSourceHeaderDTO> validPurchase(@PathVariable("organizationId") Long organizationId,
                                                        PreFullSourceHeaderDTO preFullSourceHeaderDTO) {
        return Results.success(prLineService.initPurchase(organizationId, preFullSourceHeaderDTO));
    }

}
