/*
 * Stands in for the file service hzero-file: files kept in named buckets (table hfle_file, content
 * in the row). An upload answers the file's url, which this server serves back; files are grouped
 * under an attachment uuid (one new uuid per upload unless attachmentUUID is sent), which can be
 * checked, copied to a new uuid and deleted; files can also be deleted by url.
 */
package org.elvivan.stub.services.file;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.elvivan.stub.services.support.TableStore;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RequestPart;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

import static org.elvivan.stub.services.support.TableStore.params;

@RestController
public class FileController {

    private final TableStore store;

    private final String baseUrl;

    public FileController(TableStore store, @Value("${stub.file.base-url}") String baseUrl) {
        this.store = store;
        this.baseUrl = baseUrl;
    }

    /**
     * Stores the file and answers its url as plain text.
     */
    @PostMapping(value = "/v1/{organizationId}/files/multipart", consumes = MediaType.MULTIPART_FORM_DATA_VALUE,
            produces = "application/json;charset=UTF-8")
    public String upload(@PathVariable Long organizationId,
                         @RequestParam("bucketName") String bucketName,
                         @RequestParam(value = "fileName", required = false) String fileName,
                         @RequestParam(value = "directory", required = false) String directory,
                         @RequestParam(value = "attachmentUUID", required = false) String attachmentUuid,
                         @RequestPart("file") MultipartFile file) throws IOException {
        String name = StringUtils.hasText(fileName) ? fileName : file.getOriginalFilename();
        return store(organizationId, bucketName, directory, name, file.getContentType(), file.getBytes(),
                StringUtils.hasText(attachmentUuid) ? attachmentUuid : newKey());
    }

    /**
     * Answers "true" when every url named a file of the bucket (all of them are gone afterwards).
     */
    @PostMapping("/v1/{organizationId}/files/delete-by-url")
    public String deleteByUrl(@PathVariable Long organizationId, @RequestParam("bucketName") String bucketName,
                              @RequestBody List<String> urls) {
        List<String> asked = TableStore.nonNull(urls);
        if (asked.isEmpty()) {
            return "true";
        }
        long found = store.count("SELECT COUNT(DISTINCT file_url) FROM hfle_file WHERE bucket_name = :bucket AND file_url IN (:urls)",
                params("bucket", bucketName, "urls", asked));
        store.execute("DELETE FROM hfle_file WHERE bucket_name = :bucket AND file_url IN (:urls)", params("bucket", bucketName, "urls", asked));
        return String.valueOf(found == asked.stream().distinct().count());
    }

    /**
     * Deletes every file of the bucket under the uuids; "true" when each uuid held files.
     */
    @PostMapping("/v1/{organizationId}/files/delete-by-uuid")
    public String deleteByUuid(@PathVariable Long organizationId, @RequestParam("bucketName") String bucketName,
                               @RequestBody List<String> uuids) {
        List<String> asked = TableStore.nonNull(uuids);
        if (asked.isEmpty()) {
            return "true";
        }
        long found = store.count("SELECT COUNT(DISTINCT attachment_uuid) FROM hfle_file WHERE bucket_name = :bucket AND attachment_uuid IN (:uuids)",
                params("bucket", bucketName, "uuids", asked));
        store.execute("DELETE FROM hfle_file WHERE bucket_name = :bucket AND attachment_uuid IN (:uuids)",
                params("bucket", bucketName, "uuids", asked));
        return String.valueOf(found == asked.stream().distinct().count());
    }

    /**
     * Copies the files of each uuid (in the source bucket) under a new uuid; answers old uuid to
     * new uuid for the uuids that held files.
     */
    @GetMapping("/v1/{organizationId}/files/copy-file")
    @Transactional(rollbackFor = Exception.class)
    public Map<String, String> copy(@PathVariable Long organizationId, @RequestParam("sourceBucketName") String sourceBucketName,
                                    @RequestParam("listUuid") List<String> uuids) {
        Map<String, String> copies = new LinkedHashMap<>();
        for (String uuid : TableStore.nonNull(uuids)) {
            List<Map<String, Object>> files = store.query("SELECT * FROM hfle_file WHERE bucket_name = :bucket AND attachment_uuid = :uuid ORDER BY file_id",
                    params("bucket", sourceBucketName, "uuid", uuid));
            if (files.isEmpty() || copies.containsKey(uuid)) {
                continue;
            }
            String newUuid = newKey();
            for (Map<String, Object> file : files) {
                store((Long) file.get("tenantId"), sourceBucketName, (String) file.get("directory"), (String) file.get("fileName"),
                        (String) file.get("contentType"), (byte[]) file.get("content"), newUuid);
            }
            copies.put(uuid, newUuid);
        }
        return copies;
    }

    /**
     * uuid to whether it holds at least one non-empty file (null uuids are left out).
     */
    @PostMapping("/v1/{organizationId}/files/check-uuids")
    public Map<String, Boolean> checkUuids(@PathVariable Long organizationId, @RequestBody List<String> uuids) {
        Map<String, Boolean> answer = new LinkedHashMap<>();
        for (String uuid : TableStore.nonNull(uuids)) {
            answer.put(uuid, store.count("SELECT COUNT(*) FROM hfle_file WHERE attachment_uuid = :uuid AND file_size > 0",
                    params("uuid", uuid)) > 0);
        }
        return answer;
    }

    /**
     * Serves a stored file back at the url its upload answered.
     */
    @GetMapping("/files/{bucketName}/{fileKey}/{fileName:.+}")
    public ResponseEntity<byte[]> download(@PathVariable String bucketName, @PathVariable String fileKey, @PathVariable String fileName) {
        Map<String, Object> file = store.one("SELECT content, content_type, file_name FROM hfle_file WHERE bucket_name = :bucket AND file_key = :fileKey",
                params("bucket", bucketName, "fileKey", fileKey));
        if (file == null) {
            return ResponseEntity.notFound().build();
        }
        String contentType = (String) file.get("contentType");
        return ResponseEntity.ok()
                .contentType(StringUtils.hasText(contentType) ? MediaType.parseMediaType(contentType) : MediaType.APPLICATION_OCTET_STREAM)
                .header(HttpHeaders.CONTENT_DISPOSITION, "attachment; filename=\"" + file.get("fileName") + "\"")
                .body((byte[]) file.get("content"));
    }

    private String store(Long tenantId, String bucketName, String directory, String fileName, String contentType, byte[] content,
                         String attachmentUuid) {
        String fileKey = newKey();
        String url = baseUrl + "/files/" + bucketName + "/" + fileKey + "/" + encode(fileName);
        Map<String, Object> row = params("tenantId", tenantId, "bucketName", bucketName, "directory", directory, "fileName", fileName,
                "fileKey", fileKey, "fileUrl", url, "attachmentUuid", attachmentUuid, "contentType", contentType,
                "fileSize", content == null ? 0L : (long) content.length, "content", content);
        store.insert("hfle_file", "file_id", row);
        return url;
    }

    private static String newKey() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static String encode(String fileName) {
        try {
            return URLEncoder.encode(fileName, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
