/*
 * Tests four buyer configuration services of tenant 1330, all called as user 1330: the
 * sourcing-matters statement per company, PR merge rules, the price assistant configuration and
 * personal settings. Each test clears its own table first and then drives the endpoints through
 * the as helper. Requests are written as single-quoted JSON that RfxHeaderTest.map turns into
 * objects. Refusals come back as HTTP 200 with an error code in the body, so tests read that code
 * instead of expecting an error status.
 */
package org.elvivan.source.rfx;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.elvivan.source.ApiTestSupport;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * Sourcing-matters statement, PR merge rules, price assistant and personal configuration (tenant 1330, user 1330).
 */
class RfxConfigTest extends ApiTestSupport {

    static final long T = 1330;
    static final String BASE = "/v1/" + T;
    /**
     * Every call in this class goes out under this tenant and user, so user-scoped tables are
     * cleared by user_id 1330.
     */
    final HttpHeaders user = headers(T, 1330L, "SRM");

    JsonNode as(HttpMethod method, String url, String json) {
        // A null json sends no body, as the GET calls do. Every answer, refusals included, must
        // come back as HTTP 200.
        return call(method, BASE + url, json == null ? null : RfxHeaderTest.map(json), user, 200);
    }

    @Test
    void matterStatementIsRequiredOnNewRfxOfTheConfiguredCompany() {
        jdbc.update("DELETE FROM ssrc_source_matter_conf WHERE tenant_id = 1330");
        // INSERT IGNORE leaves an existing template row in place, so the test can run again
        // without a key clash.
        jdbc.update("INSERT IGNORE INTO ssrc_source_template(template_id, tenant_id, template_num, template_status, source_category,"
                + " source_method) VALUES (1330001, 1330, 'T1330', 'RELEASED', 'RFQ', 'INVITE')");
        as(HttpMethod.POST, "/source-matter-conf", "[{'companyId':1330001,'rfxRequireFlag':1,'bidRequireFlag':0}]");
        assertEquals(1, as(HttpMethod.GET, "/source-matter-conf/detail?companyId=1330001", null).get("rfxRequireFlag").asInt());
        assertEquals(1, as(HttpMethod.GET, "/source-matter-conf?companyId=1330001", null).get("totalElements").asInt());
        JsonNode rfx = as(HttpMethod.POST, "/rfx", "{'tenantId':1330,'templateId':1330001,'rfxTitle':'matter','companyId':1330001,"
                + "'companyName':'Buyer 1330'}");
        // The new RFx picks up the required flag from the matter configuration of company 1330001
        // saved above.
        assertEquals(1, rfx.get("matterRequireFlag").asInt());
        // one company may appear only once in a batch
        JsonNode twice = as(HttpMethod.POST, "/source-matter-conf", "[{'companyId':1330002,'rfxRequireFlag':1},{'companyId':1330002,'rfxRequireFlag':0}]");
        // The refusal comes back in the body's code, not as an HTTP error.
        assertEquals("error.matter_conf_company_repeat", twice.get("code").asText());
    }

    @Test
    void mergeRulesAreSavedPerCompany() {
        jdbc.update("DELETE FROM ssrc_pr_turn_merge_rule WHERE tenant_id = 1330");
        as(HttpMethod.POST, "/turn-pr-merge-rule", "[{'companyId':1330001,'mergeCompanyFlag':1,'mergeItemFlag':1,'enabledFlag':1}]");
        JsonNode rules = as(HttpMethod.GET, "/turn-pr-merge-rule", null);
        assertEquals(1, rules.get("totalElements").asInt());
        // The saved flag is read back from the first entry of the paged content.
        assertEquals(1, rules.get("content").get(0).get("mergeItemFlag").asInt());
    }

    @Test
    void priceAssistantKeepsOneConfigurationPerUserAndRfx() {
        jdbc.update("DELETE FROM ssrc_price_assistant_config WHERE user_id = 1330");
        as(HttpMethod.POST, "/price-assistant-configs", "{'rfxHeaderId':1330009,'configType':'COMPARE','configItem':'PRICE,QTY'}");
        JsonNode config = as(HttpMethod.GET, "/price-assistant-configs/one?rfxHeaderId=1330009&configType=COMPARE", null);
        assertEquals("PRICE,QTY", config.get("configItem").asText());
        // A second POST for the same user, RFx and config type without a configId is refused, so
        // the pair keeps a single configuration.
        JsonNode again = as(HttpMethod.POST, "/price-assistant-configs", "{'rfxHeaderId':1330009,'configType':'COMPARE','configItem':'QTY'}");
        assertEquals("error.param【configId can not be null】", again.get("code").asText());
    }

    @Test
    void personalConfigurationIsReadBack() {
        jdbc.update("DELETE FROM ssrc_user_config WHERE user_id = 1330");
        as(HttpMethod.POST, "/user-config", "{'configKey':'RFX_VIEW','configValue':'card','enabledFlag':1}");
        // Two keys for the same user are kept apart, and each GET by configKey returns only its
        // own value.
        as(HttpMethod.POST, "/user-config", "{'configKey':'BID_VIEW','configValue':'table','enabledFlag':1}");
        assertEquals("card", as(HttpMethod.GET, "/user-config?configKey=RFX_VIEW", null).get("configValue").asText());
        assertEquals("table", as(HttpMethod.GET, "/user-config?configKey=BID_VIEW", null).get("configValue").asText());
    }
}
