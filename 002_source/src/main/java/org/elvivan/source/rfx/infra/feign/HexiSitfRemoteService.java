/*
 * Declares a Spring Cloud OpenFeign client for the srm-interface service under base path v1/, with
 * the shared source Feign configuration and a fallback factory. Both methods post a list of source
 * result export DTOs and return the response body as a String.
 */
package org.elvivan.source.rfx.infra.feign;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.elvivan.source.rfx.api.dto.HexiSourceResultExpDTO;
import org.elvivan.source.rfx.infra.feign.fallback.SitfRemoteServiceImpl;
import org.elvivan.source.share.config.SourceFeignClientsConfig;

@FeignClient(value = "srm-interface", configuration = SourceFeignClientsConfig.class,
        fallbackFactory = SitfRemoteServiceImpl.class, path = "v1/")
public interface HexiSitfRemoteService {

    @PostMapping({"/source-result-exps/export/result"})
    ResponseEntity<String> export(@RequestBody List<HexiSourceResultExpDTO> hexiSourceResultExpDTOs, @RequestParam("tenant") Long tenantId);

    /**
     * Unlike export, which sends the tenant as the tenant query parameter, this call puts the
     * organization id into the URL path.
     */
    @PostMapping({"{organizationId}/source-result-ebs-exps"})
    ResponseEntity<String> exportEbs(@PathVariable("organizationId") Long organizationId, @RequestBody List<HexiSourceResultExpDTO> hexiSourceResultExpDTOs);
}
