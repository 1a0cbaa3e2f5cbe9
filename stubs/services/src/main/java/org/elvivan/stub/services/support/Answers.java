/*
 * Part of the stand-in server for the other services: the answer shapes the sourcing service's
 * Feign decoding reads. A refusal is a body with failed=true, code and message (HTTP 200, as the
 * callers' decoder looks for the failed flag); a page is {content, numberOfElements, totalElements,
 * totalPages, size, number}.
 */
package org.elvivan.stub.services.support;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.http.ResponseEntity;

public final class Answers {

    private Answers() {
    }

    public static ResponseEntity<Object> failed(String code, String message) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("failed", true);
        body.put("code", code);
        body.put("message", message);
        body.put("type", "warn");
        return ResponseEntity.ok(body);
    }

    public static Map<String, Object> page(List<Map<String, Object>> content, long total, int page, int size) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("content", content);
        body.put("numberOfElements", content.size());
        body.put("totalElements", total);
        body.put("totalPages", size <= 0 ? 0 : (total + size - 1) / size);
        body.put("size", size);
        body.put("number", page);
        return body;
    }
}
