/*
 * Stand-in for the file service's download endpoint: serves the files FileClient keeps, at the
 * URLs it returns (GET /stub/files/<key>).
 */
package org.hzero.boot.file;

import java.nio.charset.StandardCharsets;

import javax.servlet.http.HttpServletRequest;

import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.util.UriUtils;

@RestController
public class StubFileController {

    private final FileClient fileClient;

    public StubFileController(FileClient fileClient) {
        this.fileClient = fileClient;
    }

    @GetMapping("/stub/files/**")
    public ResponseEntity<byte[]> download(HttpServletRequest request) {
        String path = request.getRequestURI().substring(request.getContextPath().length());
        String key = UriUtils.decode(path.substring("/stub/files/".length()), StandardCharsets.UTF_8);
        String name = key.substring(key.lastIndexOf('/') + 1);
        name = name.indexOf('-') > 0 ? name.substring(name.indexOf('-') + 1) : name;
        return ResponseEntity.ok()
                .contentType(MediaType.APPLICATION_OCTET_STREAM)
                .header(HttpHeaders.CONTENT_DISPOSITION, "attachment; filename=\"" + name + "\"")
                .body(fileClient.readFile(key));
    }
}
