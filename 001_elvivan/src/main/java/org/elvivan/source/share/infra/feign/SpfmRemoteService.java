/*
 * Feign client to the platform service with two lookups: the approval method matching a given
 * BusinessApvMethod, and the supplier-side receivers to notify for a tenant, a buyer company and a
 * supplier company.
 */
package org.elvivan.source.share.infra.feign;

import java.util.List;

import org.hzero.boot.message.entity.Receiver;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.elvivan.boot.platform.group.domain.BusinessApvMethod;
import org.elvivan.source.share.infra.feign.fallback.SpfmRemoteServiceFallbackImpl;

/**
 * No configuration attribute is set, so unlike the other clients this one does not apply
 * SourceFeignClientsConfig. The /v1 path prefixes both mappings.
 */
@FeignClient(
        value = "srm-platform",
        fallbackFactory = SpfmRemoteServiceFallbackImpl.class,
        path = "/v1"
)
public interface SpfmRemoteService {

    /**
     * Sends the BusinessApvMethod as a JSON body and expects a single BusinessApvMethod back, so
     * the request object serves as the lookup input.
     */
    @PostMapping("/{organizationId}/business-apv-methods/selectApprove")
    ResponseEntity<BusinessApvMethod> selectApprove(@PathVariable("organizationId") Long organizationId,
                                                    @RequestBody BusinessApvMethod businessApvMethod);


    /**
     * @param organizationId   租户id
     * @param tenantId         租户id
     * @param companyId        公司id
     * @param supplierCompanyId 供应商公司id
     * @return 供应商员工
     */
    @GetMapping("/{organizationId}/supplier-sales-notification")
    ResponseEntity<List<Receiver>> supplierUser(@PathVariable Long organizationId,
                                                @RequestParam Long tenantId,
                                                @RequestParam Long companyId,
                                                @RequestParam Long supplierCompanyId);


}
