/*
 * Declares a Feign client for the srm-interface service, rooted at v1/, that posts lists of
 * SourceResultExpDTO for export. When a call fails, the fallback factory answers in its place with
 * an error response, so callers get a ResponseEntity either way.
 */
package org.elvivan.source.rfx.infra.feign;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.elvivan.source.rfx.api.dto.SourceResultExpDTO;
import org.elvivan.source.rfx.infra.feign.fallback.SitfRemoteServiceImpl;
import org.elvivan.source.share.config.SourceFeignClientsConfig;

@FeignClient(value = "srm-interface",
        configuration = SourceFeignClientsConfig.class,
        fallbackFactory = SitfRemoteServiceImpl.class,
        path = "v1/")
public interface SitfRemoteService {

    /**
     * Sends the DTO list as the JSON body and the tenant as a query parameter, and returns the
     * response body as a raw string.
     */
    @PostMapping(value = "/source-result-exps/export/result")
    ResponseEntity<String> export(@RequestBody List<SourceResultExpDTO> sourceResultExpDTOList, @RequestParam("tenant") Long tenant);

    /**
     * srm写入ebs接口
     */
    @PostMapping("{organizationId}/source-result-ebs-exps")
    ResponseEntity<String> exportEbs(@PathVariable("organizationId") Long organizationId,
                                     @RequestBody List<SourceResultExpDTO> sourceResultExpDTOList);
}
