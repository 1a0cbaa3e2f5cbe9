/*
 * Base class for API tests. A subclass gets a TestRestTemplate bound to the random port and a
 * JdbcTemplate for direct database access. It builds headers naming the tenant, the user and the
 * tenant number, and sends requests through call, which asserts the status and parses the body as
 * JSON. get and post fix the user to 1, the tenant number to SRM and the expected status to 200.
 */
package org.elvivan.source;

import org.junit.jupiter.api.Assertions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.jdbc.core.JdbcTemplate;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * Starts the whole program (both parts) on a random port against the local MariaDB and Redis, and
 * calls it over HTTP as a signed-in user of the given tenant.
 */
@SpringBootTest(classes = HexiSrmSourceApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
public abstract class ApiTestSupport {

    /**
     * One shared ObjectMapper with default settings, used here only to read response bodies.
     */
    protected static final ObjectMapper MAPPER = new ObjectMapper();

    @Autowired
    protected TestRestTemplate rest;

    @Autowired
    protected JdbcTemplate jdbc;

    protected HttpHeaders headers(long tenantId, long userId, String tenantNum) {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        headers.set("X-Tenant-Id", String.valueOf(tenantId));
        headers.set("X-User-Id", String.valueOf(userId));
        headers.set("X-Tenant-Num", tenantNum);
        return headers;
    }

    protected JsonNode call(HttpMethod method, String url, Object body, HttpHeaders headers, int expectedStatus) {
        ResponseEntity<String> response = rest.exchange(url, method, new HttpEntity<>(body, headers), String.class);
        // The response body is passed as the assertion message, so a wrong status shows what the
        // server returned.
        Assertions.assertEquals(expectedStatus, response.getStatusCodeValue(), response.getBody());
        try {
            // A missing body gives null rather than an error. A body that is not JSON fails the
            // test with an IllegalStateException carrying the raw text.
            return response.getBody() == null ? null : MAPPER.readTree(response.getBody());
        } catch (Exception e) {
            throw new IllegalStateException(response.getBody(), e);
        }
    }

    protected JsonNode get(String url, long tenantId) {
        return call(HttpMethod.GET, url, null, headers(tenantId, 1L, "SRM"), 200);
    }

    protected JsonNode post(String url, Object body, long tenantId) {
        return call(HttpMethod.POST, url, body, headers(tenantId, 1L, "SRM"), 200);
    }
}
