/*
 * Lists and saves quotation exchange rates for a tenant under /v1/{organizationId}/exchange-rate.
 * Both handlers hand their input to QuotationExchangeRateService and wrap its returned list
 * unchanged.
 */
package org.elvivan.source.share.api.controller.v1;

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
import org.elvivan.source.share.api.dto.QuotationExchangeRateDTO;
import org.elvivan.source.share.app.service.QuotationExchangeRateService;

/**
 * 报价汇率 API
 *
 */
@Api(tags = "Exchange Rate")
@RestController("quotationExchangeRateController.v1")
@RequestMapping("/v1/{organizationId}/exchange-rate")
public class QuotationExchangeRateController extends BaseController {

    /**
     * The only collaborator; all reading and writing of rates happens in the service.
     */
    @Autowired
    private QuotationExchangeRateService quotationExchangeRateService;

    @ApiOperation("查询汇率")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping
    public ResponseEntity<List<QuotationExchangeRateDTO>> listQuotationExchangeRate(@PathVariable Long organizationId,
                                                                                    QuotationExchangeRateDTO quotationExchangeRate) {
        // Query parameters bind onto the DTO, which goes to the service as the filter along with
        // the path's tenant id.
        return Results.success(quotationExchangeRateService.listQuotationExchangeRate(organizationId, quotationExchangeRate));
    }

    @ApiOperation("保存汇率")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping
    public ResponseEntity<List<QuotationExchangeRateDTO>> saveQuotationExchangeRate(@PathVariable Long organizationId,
                                                                                    @RequestBody List<QuotationExchangeRateDTO> quotationExchangeRateDTOS) {
        // The body is a JSON array of DTOs. The response is the list the service returns after
        // saving, not the request body.
        return Results.success(quotationExchangeRateService.saveQuotationExchangeRate(quotationExchangeRateDTOS));
    }
}
