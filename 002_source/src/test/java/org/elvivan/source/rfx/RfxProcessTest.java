/*
 * Takes an RFx of tenant 1340 through the steps after its quotation deadline, setting the starting
 * status in ssrc_rfx_header by SQL where a test needs one. closedQuotation seeds a template that
 * asks for a pretrial and an opener, creates the header through the API, then marks it as in
 * quotation, sealed, with a 2020 deadline. The local post overload sends its calls as user 1340,
 * and status reads the status pair. Each test checks one transition, then checks that repeating it
 * is refused with error.operate_status.
 */
package org.elvivan.source.rfx;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.elvivan.source.ApiTestSupport;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * After the quotation deadline: opening with the password, moving on, pretrial, expert scoring and another round (tenant 1340).
 */
class RfxProcessTest extends ApiTestSupport {

    static final long T = 1340;
    static final String BASE = "/v1/" + T + "/rfx";
    /**
     * User 1340 is the one named opener in the first test. Every local post is sent as this user.
     */
    final HttpHeaders opener = headers(T, 1340L, "SRM");

    long rfxHeaderId;

    @BeforeEach
    void closedQuotation() {
        // pretrial_flag 1 is what makes the next step lead to the pretrial.
        jdbc.update("INSERT IGNORE INTO ssrc_source_template(template_id, tenant_id, template_num, template_status, source_category,"
                + " source_method, quotation_type, pretrial_flag, opener_flag)"
                + " VALUES (1340001, 1340, 'T1340', 'RELEASED', 'RFQ', 'INVITE', 'ONLINE', 1, 1)");
        rfxHeaderId = post(BASE, RfxHeaderTest.map("{'tenantId':1340,'templateId':1340001,'rfxTitle':'process','companyId':1340001,"
                + "'companyName':'Buyer 1340'}"), T).get("rfxHeaderId").asLong();
        // released earlier, its quotation period is over
        jdbc.update("UPDATE ssrc_rfx_header SET rfx_status = 'IN_QUOTATION', sealed_quotation_flag = 1, quotation_start_date = '2020-01-01',"
                + " quotation_end_date = '2020-02-01', latest_quotation_end_date = '2020-02-01' WHERE rfx_header_id = ?", rfxHeaderId);
    }

    /**
     * Prefixes BASE and always expects HTTP 200, so refused operations come back as 200 with an
     * error code in the body.
     */
    JsonNode post(String url, String json) {
        return call(HttpMethod.POST, BASE + url, RfxHeaderTest.map(json), opener, 200);
    }

    /**
     * A null pretrial status shows as '-', for example "IN_QUOTATION/-".
     */
    String status() {
        return jdbc.queryForObject("SELECT CONCAT(rfx_status, '/', IFNULL(pretrial_status, '-')) FROM ssrc_rfx_header"
                + " WHERE rfx_header_id = ?", String.class, rfxHeaderId);
    }

    @Test
    void openerGetsThePasswordByMessageOpensAndTheRfxMovesToPretrial() {
        // the buyer names the opener, with a password, on the sourcing team
        call(HttpMethod.POST, BASE + "/members/" + rfxHeaderId, RfxHeaderTest.map("[{'rfxRole':'OPENED_BY','userId':1340,"
                + "'passwordFlag':1,'openedFlag':0,'sendFlag':0}]"), headers(T, 1L, "SRM"), 200);
        JsonNode shown = call(HttpMethod.GET, BASE + "/" + rfxHeaderId + "/password", null, opener, 200);
        // Takes the newest captured password message for this header. send_args holds the header
        // id as a quoted string, which the LIKE pattern matches.
        String password = jdbc.queryForObject("SELECT JSON_VALUE(send_args, '$.password') FROM stub_message WHERE tenant_id = 1340"
                + " AND template_code LIKE 'SSRC.RFX_PASSWORD%' AND send_args LIKE CONCAT('%\"rfxHeaderId\":\"', ?, '\"%')"
                + " ORDER BY message_id DESC LIMIT 1", String.class, rfxHeaderId);
        // the opener is shown the same password as the message carries
        assertEquals(password, shown.get("openPassword").asText());
        // User 1341 is not an opener and is refused.
        JsonNode other = call(HttpMethod.GET, BASE + "/" + rfxHeaderId + "/password", null, headers(T, 1341L, "SRM"), 200);
        assertEquals("user.is.not.opener.error", other.get("code").asText());

        assertEquals("error.wrong_open_pw", post("/open", "{'rfxHeaderId':" + rfxHeaderId + ",'openPassword':'111111'}").get("code").asText());
        // The password read from the message opens the quotation and sets opened_flag.
        post("/open", "{'rfxHeaderId':" + rfxHeaderId + ",'openPassword':'" + password + "'}");
        assertEquals(1, jdbc.queryForObject("SELECT opened_flag FROM ssrc_source_open_password WHERE source_header_id = ?",
                Integer.class, rfxHeaderId).intValue());

        // the template asks for a pretrial, so the next step is the pretrial
        post("/" + rfxHeaderId + "/next", "{}");
        // rfx_status moves to the pretrial, and pretrial_status starts as NO_TRIAL.
        assertEquals("PRETRIAL_PENDING/NO_TRIAL", status());
        assertEquals("error.operate_status", post("/" + rfxHeaderId + "/next", "{}").get("code").asText());
    }

    @Test
    void pretrialIsSubmittedDeliveredAndSentBack() {
        // Starts directly at the pretrial, skipping the opening.
        jdbc.update("UPDATE ssrc_rfx_header SET rfx_status = 'PRETRIAL_PENDING', pretrial_status = 'NO_TRIAL' WHERE rfx_header_id = ?",
                rfxHeaderId);
        String id = "'rfxHeaderId':" + rfxHeaderId;
        post("/pretrial/save", "{" + id + ",'totalCost':1234.5,'pretrailRemark':'fine'}");
        // Handing the pretrial to user 1341 records that user as the PRETRIAL_BY member.
        post("/pretrial/deliver", "{" + id + ",'deliverUserId':1341}");
        assertEquals(1341L, jdbc.queryForObject("SELECT user_id FROM ssrc_rfx_member WHERE rfx_header_id = ? AND rfx_role = 'PRETRIAL_BY'",
                Long.class, rfxHeaderId).longValue());
        post("/pretrial/submit", "{" + id + ",'totalCost':1234.5,'pretrailRemark':'fine'}");
        // Submitting moves the RFx on to the price check with the pretrial marked SUBMITTED.
        assertEquals("CHECK_PENDING/SUBMITTED", status());
        post("/pretrial/back", "{" + id + ",'backPretrialRemark':'again'}");
        // Sending back returns it to the pretrial with status BACKED.
        assertEquals("PRETRIAL_PENDING/BACKED", status());
        // only a pretrial that went on to the price check can be sent back
        assertEquals("error.operate_status", post("/pretrial/back", "{" + id + "}").get("code").asText());
    }

    @Test
    void buyerHandsTheRfxDownToExpertScoring() {
        // A template that asks for online expert scoring.
        jdbc.update("INSERT IGNORE INTO ssrc_source_template(template_id, tenant_id, template_num, template_status, source_category,"
                + " expert_score_type) VALUES (1340002, 1340, 'T1340E', 'RELEASED', 'RFQ', 'ONLINE')");
        // The header is switched to that template so hand-down finds the scoring rule.
        jdbc.update("UPDATE ssrc_rfx_header SET rfx_status = 'PRETRIAL_PENDING', template_id = 1340002 WHERE rfx_header_id = ?", rfxHeaderId);
        post("/" + rfxHeaderId + "/hand-down", "{}");
        assertEquals("SCORING", status().split("/")[0]);
        assertEquals("error.operate_status", post("/" + rfxHeaderId + "/hand-down", "{}").get("code").asText());
    }

    @Test
    void buyerStartsAnotherRound() {
        // Another round starts from the price check.
        jdbc.update("UPDATE ssrc_rfx_header SET rfx_status = 'CHECK_PENDING' WHERE rfx_header_id = ?", rfxHeaderId);
        post("/round?rfxHeaderId=" + rfxHeaderId, "{}");
        // The round number of the new round is 2.
        assertEquals(2L, jdbc.queryForObject("SELECT round_number FROM ssrc_rfx_header WHERE rfx_header_id = ?", Long.class,
                rfxHeaderId).longValue());
        assertEquals("ROUNDED", status().split("/")[0]);
        assertEquals("error.operate_status", post("/round?rfxHeaderId=" + rfxHeaderId, "{}").get("code").asText());
    }
}
