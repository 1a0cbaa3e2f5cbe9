/*
 * Declares a Feign client for the srm-supplier-lifecycle service under v1/ with one call that
 * upgrades supplier companies for a tenant and company. Unlike the srm-interface client, it names
 * no configuration class.
 */
package org.elvivan.source.rfx.infra.feign;

import io.swagger.annotations.ApiParam;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.elvivan.source.rfx.infra.feign.fallback.SquirrelsSrmSupplierRemoteServiceImpl;

@FeignClient(
        value = "srm-supplier-lifecycle",
        fallbackFactory = SquirrelsSrmSupplierRemoteServiceImpl.class,
        path = "v1/"
)
public interface SquirrelsSrmSupplierRemoteService {

    /**
     * Tenant and company ids fill the two path segments, and the supplier company id list is sent
     * as the request body. The raw ResponseEntity leaves the body type open.
     */
    @PostMapping("/{organizationId}/squirrels/life-cycles/upgradeSupplier/{companyId}")
    ResponseEntity upgradeSupplier(@ApiParam(value = "租户Id", required = true) @PathVariable Long organizationId,
                                   @ApiParam(value = "公司Id") @PathVariable Long companyId,
                                   @ApiParam(value = "供应商公司ID") @RequestBody  List<Long> supplierCompanyIds);

}
