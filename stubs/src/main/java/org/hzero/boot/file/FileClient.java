/*
 * Stand-in for the file service client: files are kept in a local folder (setting stub.file.root,
 * default ${java.io.tmpdir}/srm-source-files) under <tenant>/<bucket>/<directory>/<uuid>-<name>,
 * recorded in the stand-in table stub_file, and served back by StubFileController at the URL
 * uploadFile returns (setting stub.file.url-prefix, default /stub/files).
 */
package org.hzero.boot.file;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.springframework.jdbc.core.JdbcTemplate;

public class FileClient {

    private final JdbcTemplate jdbcTemplate;
    private final Path root;
    private final String urlPrefix;

    public FileClient(JdbcTemplate jdbcTemplate, String root, String urlPrefix) {
        this.jdbcTemplate = jdbcTemplate;
        this.root = Paths.get(root).toAbsolutePath().normalize();
        this.urlPrefix = urlPrefix.endsWith("/") ? urlPrefix.substring(0, urlPrefix.length() - 1) : urlPrefix;
    }

    /**
     * Keeps the bytes as a file and returns its URL.
     */
    public String uploadFile(Long tenantId, String bucketName, String directory, String fileName, byte[] file) {
        StringBuilder key = new StringBuilder().append(tenantId == null ? 0L : tenantId).append('/').append(clean(bucketName));
        String dir = clean(directory);
        if (!dir.isEmpty()) {
            key.append('/').append(dir);
        }
        key.append('/').append(UUID.randomUUID().toString().replace("-", "")).append('-').append(clean(fileName).replace('/', '_'));
        Path target = resolve(key.toString());
        try {
            Files.createDirectories(target.getParent());
            Files.write(target, file == null ? new byte[0] : file);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        String url = urlPrefix + "/" + key;
        jdbcTemplate.update("INSERT INTO stub_file (tenant_id, bucket_name, directory, file_name, file_key, file_url, file_size, creation_date)"
                        + " VALUES (?, ?, ?, ?, ?, ?, ?, NOW())",
                tenantId == null ? 0L : tenantId, bucketName, directory, fileName, key.toString(), url, file == null ? 0 : file.length);
        return url;
    }

    /**
     * Whether each attachment UUID has at least one file in the tenant's bucket.
     */
    public Map<String, Boolean> checkUUid(Long tenantId, String bucketName, List<String> uuids) {
        Map<String, Boolean> result = new LinkedHashMap<>();
        if (uuids == null) {
            return result;
        }
        for (String uuid : uuids) {
            Integer count = jdbcTemplate.queryForObject("SELECT COUNT(*) FROM stub_file WHERE tenant_id = ? AND bucket_name = ? AND attachment_uuid = ?",
                    Integer.class, tenantId == null ? 0L : tenantId, bucketName, uuid);
            result.put(uuid, count != null && count > 0);
        }
        return result;
    }

    /**
     * Bytes of a file kept by this client, by its URL or key (used by the stand-ins).
     */
    public byte[] readFile(String urlOrKey) {
        String key = urlOrKey.startsWith(urlPrefix + "/") ? urlOrKey.substring(urlPrefix.length() + 1) : urlOrKey;
        try {
            return Files.readAllBytes(resolve(key));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private Path resolve(String key) {
        Path path = root.resolve(key).normalize();
        if (!path.startsWith(root)) {
            throw new IllegalArgumentException("file key outside the file root: " + key);
        }
        return path;
    }

    private static String clean(String part) {
        if (part == null) {
            return "";
        }
        String s = part.replace('\\', '/').replace("..", "_");
        while (s.startsWith("/")) {
            s = s.substring(1);
        }
        while (s.endsWith("/")) {
            s = s.substring(0, s.length() - 1);
        }
        return s;
    }
}
