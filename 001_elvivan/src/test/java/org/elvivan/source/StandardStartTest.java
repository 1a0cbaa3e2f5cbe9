/*
 * Boots SrmSourceApplication alone on a random port and checks, in a single test, that a paged
 * request to tenant 9002's round-header list returns status 200 with a body holding a content
 * field.
 */
package org.elvivan.source;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.ResponseEntity;

/**
 * ST: the standard part starts alone (SrmSourceApplication, without the extension) and answers.
 */
@SpringBootTest(classes = SrmSourceApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class StandardStartTest {

    @Autowired
    private TestRestTemplate rest;

    @Test
    void startsAloneAndAnswers() {
        // page=0 and size=1 ask for at most one row, so the result does not depend on how many
        // rows the tenant has.
        ResponseEntity<String> response = rest.getForEntity("/v1/9002/round-headers?page=0&size=1", String.class);
        Assertions.assertEquals(200, response.getStatusCodeValue());
        // A text search for the "content" key, not a JSON parse, so it passes even when the list
        // is empty.
        Assertions.assertTrue(response.getBody().contains("\"content\""));
    }
}
