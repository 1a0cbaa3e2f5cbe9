/*
 * Exercises the scoring admin endpoints for one tenant: indicators, score templates,
 * indicator-to-template assignments and bid evaluation methods. Each is created over HTTP and read
 * back. clean empties the four tables for the tenant before each test, so counts and first-row
 * reads see only that test's rows. Request bodies are written as JSON text and parsed by the
 * static json helper; the paging test uses a separate tenant, which it clears itself.
 */
package org.elvivan.source.share.evaluate;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.elvivan.source.ApiTestSupport;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * Admin set-up of scoring: indicators, score templates with their indicator assignments, and bid
 * evaluation methods.
 */
class ScoreSetupTest extends ApiTestSupport {

    private static final long T = 1501;
    private static final String B = "/v1/" + T;

    @BeforeEach
    void clean() {
        for (String table : new String[]{"ssrc_score_indic", "ssrc_score_template", "ssrc_score_tmpl_assign", "ssrc_bid_eval_method"}) {
            jdbc.update("DELETE FROM " + table + " WHERE tenant_id = ?", T);
        }
    }

    /**
     * Builds one indicator as JSON text with the given code, name and maximum score; the minimum
     * is always 0 and the indicator is enabled.
     */
    private String indicator(String code, String name, int max) {
        return "{\"tenantId\":" + T + ",\"sourceType\":\"TEMPLATE\",\"indicateLevel\":\"ONE\",\"indicateCode\":\"" + code
                + "\",\"indicateName\":\"" + name + "\",\"indicateType\":\"SCORE\",\"minScore\":0,\"maxScore\":" + max
                + ",\"enabledFlag\":1,\"detailEnabledFlag\":0}";
    }

    @Test
    void indicatorsAndTemplatesAreKeptAndAssigned() {
        // Two indicators are posted in one request, then listed sorted by code, so P1 comes before
        // Q1.
        post(B + "/score-indicate", json("[" + indicator("Q1", "Quality", 10) + "," + indicator("P1", "Price", 20) + "]"), T);
        JsonNode list = get(B + "/score-indicate?sort=indicateCode,asc", T);
        assertEquals(2, list.get("totalElements").asInt());
        assertEquals("P1", list.get("content").get(0).get("indicateCode").asText());
        // Reusing the code Q1, even under another name, is refused with this error code.
        assertEquals("error.score_code_duplication",
                post(B + "/score-indicate", json("[" + indicator("Q1", "Again", 5) + "]"), T).get("code").asText());

        String template = "[{\"tenantId\":" + T + ",\"templateCode\":\"TPL1\",\"templateName\":\"Goods\",\"scoreMode\":\"WEIGHT\",\"enabledFlag\":1}]";
        post(B + "/score-template", json(template), T);
        // Posting the same template code a second time is refused.
        assertEquals("error.check.template.code", post(B + "/score-template", json(template), T).get("code").asText());
        // The template id is read from the prequal listing, because the first post's response is
        // not kept.
        long templateId = get(B + "/score-template/prequal", T).get("content").get(0).get("templateId").asLong();
        // Because the body carries templateId and objectVersionNumber, this post renames the
        // existing template instead of adding one, as the read-back of the new name confirms.
        post(B + "/score-template", json("[{\"templateId\":" + templateId + ",\"objectVersionNumber\":1,\"templateCode\":\"TPL1\","
                + "\"templateName\":\"Goods and works\",\"scoreMode\":\"WEIGHT\",\"enabledFlag\":1}]"), T);
        assertEquals("Goods and works", get(B + "/score-template", T).get("content").get(0).get("templateName").asText());

        Long priceId = jdbc.queryForObject("SELECT indicate_id FROM ssrc_score_indic WHERE tenant_id = ? AND indicate_code = 'P1'", Long.class, T);
        String assign = "[{\"templateId\":" + templateId + ",\"indicateId\":" + priceId + ",\"weight\":40,\"minScore\":0,\"maxScore\":20,\"enabledFlag\":1,\"detailEnabledFlag\":0}]";
        // Links the price indicator to the template with weight 40 and a range of 0 to 20.
        call(HttpMethod.PUT, B + "/score-tmpl-assign", json(assign), headers(T, 1L, "SRM"), 200);
        // Listing by templateId returns the assignment together with the indicator's name.
        JsonNode assigned = get(B + "/score-tmpl-assign?templateId=" + templateId, T).get("content").get(0);
        assertEquals("Price", assigned.get("indicateName").asText());
        assertEquals(priceId.longValue(), assigned.get("indicateId").asLong());
        assertEquals(40, assigned.get("weight").asInt());
    }

    @Test
    void evaluationMethodCodesAreUniquePerTenant() {
        String method = "{\"tenantId\":" + T + ",\"evalMethodCode\":\"LOWEST\",\"evalMethodName\":\"Lowest price\",\"enabledFlag\":1}";
        long id = post(B + "/bid-eval-methods", json(method), T).get("evalMethodId").asLong();
        // A second method with the same code in the same tenant is refused; the count of one below
        // shows it was not stored.
        assertEquals("error.code_already_exists", post(B + "/bid-eval-methods", json(method), T).get("code").asText());
        assertEquals("Lowest price", get(B + "/bid-eval-methods/" + id, T).get("evalMethodName").asText());
        assertEquals(1, get(B + "/bid-eval-methods/list/page", T).get("totalElements").asInt());
    }

    @Test
    void theTemplateValueListIsServedPageByPage() {
        // Tenant 2510 is not cleared by clean, so its templates are removed here.
        jdbc.update("DELETE FROM ssrc_score_template WHERE tenant_id = 2510");
        StringBuilder templates = new StringBuilder("[");
        for (int i = 1; i <= 3; i++) {
            templates.append(i > 1 ? "," : "").append("{\"tenantId\":2510,\"templateCode\":\"LOV").append(i)
                    .append("\",\"templateName\":\"Lov ").append(i).append("\",\"scoreMode\":\"WEIGHT\",\"enabledFlag\":1}");
        }
        post("/v1/2510/score-template", json(templates.append("]").toString()), 2510);
        // Page index 1 with size 2 over three templates: page 0 holds two, so this page holds the
        // remaining one, while totalElements still counts all three.
        JsonNode page = get("/v1/2510/score-template/prequal?page=1&size=2", 2510);
        assertEquals(3, page.get("totalElements").asInt());
        assertEquals(1, page.get("content").size());
    }

    /**
     * Wraps the checked parse exception in an IllegalArgumentException that carries the text, so
     * tests can call it without declaring throws.
     */
    static JsonNode json(String text) {
        try {
            return MAPPER.readTree(text);
        } catch (Exception e) {
            throw new IllegalArgumentException(text, e);
        }
    }
}
