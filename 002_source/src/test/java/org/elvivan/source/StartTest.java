package org.elvivan.source;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Value;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * ST: the program starts with both parts and answers a real endpoint with a page read from MariaDB;
 * at start it registers its gateway route with the registry (the stand-in server).
 */
class StartTest extends ApiTestSupport {

    @Test
    void startsAndAnswersAPageOfRoundHeaders() {
        jdbc.update("INSERT INTO ssrc_round_header (tenant_id, source_header_id, source_from, round_number) VALUES (9001, 77, 'RFX', 2)");
        JsonNode page = get("/v1/9001/round-headers?page=0&size=5", 9001);
        Assertions.assertTrue(page.get("totalElements").asLong() >= 1);
        Assertions.assertEquals(9001, page.get("content").get(0).get("tenantId").asLong());
    }

    @Test
    void registersItsGatewayRouteAtStart(@Value("${stub.services.port}") int stubPort) {
        JsonNode routes = rest.getForObject("http://localhost:" + stubPort + "/stub/registry/routes", JsonNode.class);
        Assertions.assertTrue(routes.toString().contains("{\"name\":\"ssrc\",\"path\":\"/ssrc/**\",\"serviceId\":\"srm-source\"}"), routes.toString());
    }
}
