/*
 * Supplies the results the file storage client returns when a remote call fails. Hystrix passes
 * the failure cause to create, and the anonymous client it returns logs the request's identifying
 * arguments and answers with an error response without contacting the service. Upload and both
 * deletes put the cause's message in the error body, while copy and check return an error with no
 * message, so only the first three give callers a reason.
 */
package org.elvivan.source.share.infra.feign.fallback;

import feign.hystrix.FallbackFactory;

import java.util.List;
import java.util.Map;

import org.hzero.core.util.Results;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;
import org.springframework.web.multipart.MultipartFile;
import org.elvivan.source.share.infra.feign.HfleRemoteService;

/**
 *  对象存储服务回调
 *
 */
@Component
public class HfleRemoteServiceFallbackImpl implements FallbackFactory<HfleRemoteService> {
    private static final Logger logger = LoggerFactory.getLogger(HfleRemoteServiceFallbackImpl.class);

    @Override
    public HfleRemoteService create(Throwable cause) {
        // A new anonymous client is built for each failure, so every method reads the one cause
        // that triggered it; only the static logger is shared between calls.
        return new HfleRemoteService(){

            @Override
            public ResponseEntity<String> uploadFile(Long organizationId, String bucketName, String fileName, MultipartFile multipartFile) {
                // Neither the bucket name nor the multipart content is logged; the tenant and file
                // name are the only clues to which upload failed.
                logger.error("upload file failed where organizationId = {},fileName = {} " , organizationId, fileName);
                return Results.error(cause.getMessage());
            }

            @Override
            public ResponseEntity<String> deleteFileByUrl(Long organizationId, String bucketName, List<String> urls) {
                logger.error("delete file by url failed where organizationId = {},urls = {} " , organizationId, urls);
                return Results.error(cause.getMessage());
            }

            @Override
            public ResponseEntity<String> deleteFileByUuid(Long organizationId, String bucketName, List<String> attachmentUUIDs) {
                logger.error("upload file failed where organizationId = {},attachmentUUIDs = {} " , organizationId, attachmentUUIDs);
                return Results.error(cause.getMessage());
            }

            @Override
            public ResponseEntity<Map<String, String>> copyFile(Long organizationId, String sourceBucketName, List<String> listUuid) {
                // The tenant id is not logged here; the source bucket and UUID list identify the
                // failed copy.
                logger.error("copy file failed where sourceBucketName = {},listUuid = {} " , sourceBucketName,listUuid);
                return Results.error();
            }

            @Override
            public ResponseEntity<Map<String, Boolean>> checkUuids(Long organizationId, List<String> uuidList) {
                logger.error("check failed where uuidList = {} " ,uuidList);
                return Results.error();
            }
        };
    }
}
