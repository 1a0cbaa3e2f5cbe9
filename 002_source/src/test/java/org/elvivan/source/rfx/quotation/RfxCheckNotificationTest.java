/*
 * Checks the endpoint that lists who gets a price-check notice for an RFx. The first test seeds
 * the fixture RFx with one check-staff member and one evaluation expert, and expects both users
 * back with the check staff first. The second creates an RFx through the API and expects a single
 * receiver.
 */
package org.elvivan.source.rfx.quotation;

import static org.elvivan.source.rfx.quotation.RfxQuotationFixture.id;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.elvivan.source.ApiTestSupport;
import org.junit.jupiter.api.Test;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * The message service asks for the receivers of a price-check notice: the RFx's experts and its check staff.
 */
class RfxCheckNotificationTest extends ApiTestSupport {

    /**
     * Tenant id for this class; through id() it gives row ids from 1461001 up, apart from the
     * tenants of the other test classes.
     */
    private static final long T = 1461;

    @Test
    void receiversAreExpertsAndCheckStaff() {
        RfxQuotationFixture.rfx(jdbc, T);
        // The fixture does not clear member and expert tables, so rows this tenant left from an
        // earlier run are removed here before fresh ones go in.
        for (String table : new String[]{"ssrc_rfx_member", "ssrc_evaluate_expert", "ssrc_expert"}) {
            jdbc.update("DELETE FROM " + table + " WHERE tenant_id = ?", T);
        }
        // Users are deleted by id, not by tenant, so the two ids are cleared first; without this a
        // rerun would hit a duplicate key on the insert.
        jdbc.update("DELETE FROM iam_user WHERE id IN (?, ?)", id(T, 1), id(T, 2));
        jdbc.update("INSERT INTO iam_user (id, login_name, real_name, email, organization_id) VALUES (?, 'chk', 'Checker', 'chk@x.test', ?),"
                + " (?, 'exp', 'Expert', 'exp@x.test', ?)", id(T, 1), T, id(T, 2), T);
        jdbc.update("INSERT INTO ssrc_rfx_member (tenant_id, rfx_header_id, rfx_role, user_id) VALUES (?, ?, 'CHECKED_BY', ?)", T, id(T, 1), id(T, 1));
        // Expert id(T, 1) points at user id(T, 2), so the expert receiver is reached through
        // ssrc_expert and not through a member row.
        jdbc.update("INSERT INTO ssrc_expert (expert_id, tenant_id, user_id, expert_name, email) VALUES (?, ?, ?, 'Expert', 'exp@x.test')",
                id(T, 1), T, id(T, 2));
        jdbc.update("INSERT INTO ssrc_evaluate_expert (tenant_id, source_header_id, source_from, expert_id) VALUES (?, ?, 'RFX', ?)",
                T, id(T, 1), id(T, 1));

        JsonNode receivers = get("/v1/" + T + "/rfx/checkNoti?sourceHeaderId=" + id(T, 1) + "&sourceFrom=RFX", T);
        // Order counts: the CHECKED_BY member is expected first and the expert second.
        assertEquals(2, receivers.size());
        assertEquals(id(T, 1), receivers.get(0).get("userId").asLong());
        assertEquals("chk@x.test", receivers.get(0).get("email").asText());
        assertEquals(id(T, 2), receivers.get(1).get("userId").asLong());
    }

    @Test
    void theDefaultUserWhoMadeTheRfxIsItsCheckReceiver() {
        RfxQuotationFixture.rfx(jdbc, T);
        JsonNode rfx = post("/v1/" + T + "/rfx", MAPPER.createObjectNode().put("tenantId", T).put("templateId", id(T, 1)).put("rfxTitle", "chk"), T);
        JsonNode receivers = get("/v1/" + T + "/rfx/checkNoti?sourceHeaderId=" + rfx.get("rfxHeaderId").asLong() + "&sourceFrom=RFX", T);
        // No member rows are added for the new RFx, so its single receiver, user 1, has to come
        // from the creation request itself.
        assertEquals(1, receivers.size());
        assertEquals(1, receivers.get(0).get("userId").asLong());
    }
}
