/*
 * Declarative Feign client that stores and manages files in named buckets of the file service on
 * behalf of a tenant. Every call puts the tenant id in the path under /v1/{organizationId}/files,
 * and all but checkUuids also take the bucket as a query parameter. Upload sends a multipart
 * request whose part is named file, with bucketName and fileName as query parameters, and returns
 * the response body as a String. Deletion takes file URLs or uuids as a JSON list body. copyFile
 * is a GET, so its uuids travel as repeated listUuid query parameters and a long list lengthens
 * the URL. Copy and check results come back as maps.
 */
package org.elvivan.source.share.infra.feign;

import java.util.List;
import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RequestPart;
import org.springframework.web.multipart.MultipartFile;
import org.elvivan.source.share.config.SourceFeignClientsConfig;
import org.elvivan.source.share.infra.feign.fallback.HfleRemoteServiceFallbackImpl;

/**
 * The service name is resolved from hzero.service.file.name and falls back to hzero-file when that
 * property is unset. SourceFeignClientsConfig supplies the client configuration.
 * HfleRemoteServiceFallbackImpl is registered as the fallback factory, which Spring Cloud
 * OpenFeign uses to produce a substitute result when a call fails and fallbacks are enabled.
 */
@FeignClient(
        value = "${hzero.service.file.name:hzero-file}",
        configuration = SourceFeignClientsConfig.class,
        fallbackFactory = HfleRemoteServiceFallbackImpl.class
)
public interface HfleRemoteService {

    /**
     * 上传文件
     *
     * @param organizationId 租户ID
     * @param bucketName bucketName
     * @param fileName 文件名称
     * @param multipartFile 文件流
     * @return 文件路径
     */
    @PostMapping(value = "/v1/{organizationId}/files/multipart", produces = "application/json;charset=UTF-8", consumes = MediaType.MULTIPART_FORM_DATA_VALUE)
    ResponseEntity<String> uploadFile(@PathVariable(value = "organizationId") Long organizationId,
                                      @RequestParam(value = "bucketName") String bucketName,
                                      @RequestParam(value = "fileName") String fileName,
                                      @RequestPart(value = "file") MultipartFile multipartFile);

    /**
     * 通过 url 删除文件
     *
     * @param organizationId 租户ID
     * @param bucketName     桶名称
     * @param urls           文件路径
     * @return 是否成功
     */
    @PostMapping("/v1/{organizationId}/files/delete-by-url")
    ResponseEntity<String> deleteFileByUrl(@PathVariable("organizationId") Long organizationId,
                                           @RequestParam("bucketName") String bucketName,
                                           @RequestBody List<String> urls);

    /**
     * 通过 uuid 删除文件
     *
     * @param organizationId 租户ID
     * @param bucketName     桶名称
     * @param uuids          uuid
     * @return 是否成功
     */
    @PostMapping("/v1/{organizationId}/files/delete-by-uuid")
    ResponseEntity<String> deleteFileByUuid(@PathVariable("organizationId") Long organizationId,
                                            @RequestParam("bucketName") String bucketName,
                                            @RequestBody List<String> uuids);

    /**
     * 复制文件
     *
     * @param organizationId   租户ID
     * @param sourceBucketName 桶名称
     * @param uuids            uuid集合
     * @return 复制结果
     */
    @GetMapping("/v1/{organizationId}/files/copy-file")
    ResponseEntity<Map<String, String>> copyFile(@PathVariable("organizationId") Long organizationId,
                                                 @RequestParam("sourceBucketName") String sourceBucketName,
                                                 @RequestParam("listUuid") List<String> uuids);

    /**
     * 校验uuid是否存在，以及文件本身是否正常
     *
     * @param organizationId tenantId
     * @param uuids          uuids
     * @return 是否存在
     */
    @PostMapping("/v1/{organizationId}/files/check-uuids")
    ResponseEntity<Map<String, Boolean>> checkUuids(@PathVariable("organizationId") Long organizationId,
                                                    @RequestBody List<String> uuids);

}
