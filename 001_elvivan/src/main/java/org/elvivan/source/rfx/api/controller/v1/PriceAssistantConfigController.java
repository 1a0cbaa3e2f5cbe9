/*
 * Serves one tenant's price-assistant configuration for sourcing: a GET that looks up a single
 * record and a POST that creates or updates it. Both endpoints delegate entirely to
 * PriceAssistantConfigService. The GET builds its criteria from request parameters rather than a
 * body, while the POST sends the path tenant separately from the body so the service receives
 * both.
 */
package org.elvivan.source.rfx.api.controller.v1;

import io.choerodon.core.iam.ResourceLevel;
import io.choerodon.swagger.annotation.Permission;
import io.swagger.annotations.ApiOperation;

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
import org.elvivan.source.rfx.app.service.PriceAssistantConfigService;
import org.elvivan.source.rfx.domain.entity.PriceAssistantConfig;
import org.elvivan.source.rfx.domain.repository.PriceAssistantConfigRepository;

/**
 * 寻源价格辅助配置应用服务
 *
 */
@RestController("priceAssistantConfigController.v1")
@RequestMapping("/v1/{organizationId}/price-assistant-configs")
public class PriceAssistantConfigController extends BaseController {
    @Autowired
    private PriceAssistantConfigRepository priceAssistantConfigRepository;

    @Autowired
    private PriceAssistantConfigService priceAssistantConfigService;

    @ApiOperation(value = "列表")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/one")
    public ResponseEntity<PriceAssistantConfig> findOne(PriceAssistantConfig priceAssistantConfig) {
        // The query parameters are bound onto a PriceAssistantConfig that serves as the lookup
        // criteria, and the service's result is passed back unchanged inside the success wrapper.
        PriceAssistantConfig priceAssistantConfigDB = priceAssistantConfigService.findOne(priceAssistantConfig);
        return Results.success(priceAssistantConfigDB);
    }

    @ApiOperation(value = "创建")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping
    public ResponseEntity<?> createOrUpdate(@PathVariable Long organizationId,@RequestBody PriceAssistantConfig priceAssistantConfig) {
        // One endpoint handles both creating and updating; the service decides which applies. The
        // response carries only the success wrapper, not the saved record.
        priceAssistantConfigService.createOrUpdate(organizationId,priceAssistantConfig);
        return Results.success();
    }

}
