/*
 * Drives one inquiry's prequalification through the HTTP API and checks the results both in the
 * responses and directly in the tables. setUp wipes every table the flow touches for the tenant.
 * It then seeds an inquiry in prequal, a released prequal header with a qualified limit of one,
 * two suppliers under one supplier tenant, and a single scoring indicator. The apply helper plays
 * the supplier side: it fetches the application form with supplier headers and submits it back
 * edited. The tests then act as the buyer and must keep their order: assign indicators and
 * members, score and decide each line, then submit the summary, because each step reads rows
 * written by the ones before it.
 */
package org.elvivan.source.share.evaluate;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.elvivan.source.ApiTestSupport;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

/**
 * Prequalification of an inquiry: panel and indicators set up, suppliers apply, the reviewer
 * scores and decides, and the buyer summarises within the qualified limit.
 */
class PrequalTest extends ApiTestSupport {

    /**
     * Tenant id used for every seeded row and every buyer request; the base path B embeds it.
     */
    private static final long T = 1506;
    private static final String B = "/v1/" + T;
    /**
     * Attachment uuid placed on each supplier application before it is submitted.
     */
    private static final String FILE = "seed0000000000000000000000000001";

    /**
     * Ids of the rows seeded by setUp, looked up again before each test.
     */
    private long rfxId;
    private long prequalId;

    @BeforeEach
    void setUp() {
        // Deleting the tenant's rows first means the MAX(...) lookups below can only find the rows
        // inserted here, and leftovers from earlier runs cannot skew the list and count
        // assertions.
        for (String table : new String[]{"ssrc_rfx_header", "ssrc_rfx_quotation_header", "ssrc_rfx_line_supplier", "ssrc_prequal_header",
                "ssrc_prequal_line", "ssrc_prequal_member", "ssrc_prequal_score_assign", "ssrc_prequal_score_detail", "ssrc_score_indic",
                "ssrc_rfx_action"}) {
            jdbc.update("DELETE FROM " + table + " WHERE tenant_id = ?", T);
        }
        jdbc.update("INSERT INTO ssrc_rfx_header (tenant_id, rfx_num, rfx_title, rfx_status, company_name, round_number, current_sequence_num)"
                + " VALUES (?, 'RFX-P15', 'Motors', 'IN_PREQUAL', 'Buyer', 1, 1)", T);
        rfxId = jdbc.queryForObject("SELECT MAX(rfx_header_id) FROM ssrc_rfx_header WHERE tenant_id = ?", Long.class, T);
        // The qualified_limit of 1 is the limit the summary submission is held to later, and
        // LIMITED_QUANTITY is the review method the first test reads back.
        jdbc.update("INSERT INTO ssrc_prequal_header (tenant_id, rfx_header_id, prequal_end_date, review_method, qualified_limit,"
                + " enable_score_flag, prequal_status, prequal_category, prequal_user_id) VALUES (?, ?, '2099-01-01', 'LIMITED_QUANTITY', 1, 1,"
                + " 'RELEASED', 'RFX', 1)", T, rfxId);
        prequalId = jdbc.queryForObject("SELECT MAX(prequal_header_id) FROM ssrc_prequal_header WHERE tenant_id = ?", Long.class, T);
        // Two suppliers, company ids 15061 and 15062 named Motor 1 and Motor 2, both under
        // supplier tenant 15069; each gets a quotation header and a line-supplier row.
        for (int i = 1; i <= 2; i++) {
            jdbc.update("INSERT INTO ssrc_rfx_quotation_header (tenant_id, rfx_header_id, round_number, quotation_status, supplier_tenant_id,"
                    + " supplier_company_id, supplier_company_name) VALUES (?, ?, 1, 'NEW', 15069, ?, ?)", T, rfxId, 15060 + i, "Motor " + i);
            jdbc.update("INSERT INTO ssrc_rfx_line_supplier (tenant_id, rfx_header_id, supplier_tenant_id, supplier_company_id,"
                    + " supplier_company_name, contact_name) VALUES (?, ?, 15069, ?, ?, 'Kim')", T, rfxId, 15060 + i, "Motor " + i);
        }
        // The only indicator for the tenant, scored 0 to 10; both tests find it again through
        // MAX(indicate_id).
        jdbc.update("INSERT INTO ssrc_score_indic (tenant_id, indicate_code, indicate_name, indicate_type, min_score, max_score, enabled_flag,"
                + " source_type, indicate_level) VALUES (?, 'CERT', 'Certificates', 'SCORE', 0, 10, 1, 'TEMPLATE', 'ONE')", T);
    }

    /**
     * Both requests carry the supplier tenant's headers rather than the buyer's. The form returned
     * by the GET is edited in place and posted back as the submission, so every field the form
     * returned goes back unchanged except the attachment and the remark.
     */
    private void apply(long supplierCompanyId) {
        String url = B + "/rfx/supplier/" + rfxId + "/prequal?prequalCategory=RFX&supplierCompanyId=" + supplierCompanyId;
        ObjectNode application = (ObjectNode) call(HttpMethod.GET, url, null, headers(15069L, 15069L, "SRM"), 200);
        application.put("currentAttachmentUuid", FILE).put("applicationRemark", "Certified");
        call(HttpMethod.POST, B + "/rfx/prequel/submit?supplierCompanyId=" + supplierCompanyId, application, headers(15069L, 15069L, "SRM"), 200);
    }

    private JsonNode json(String text) throws Exception {
        return MAPPER.readTree(text);
    }

    @Test
    void buyerReadsAndTrimsThePrequalOfItsInquiry() throws Exception {
        Long indicId = jdbc.queryForObject("SELECT MAX(indicate_id) FROM ssrc_score_indic WHERE tenant_id = ?", Long.class, T);
        // The response holds the assigned rows; it is kept because the delete at the end takes
        // exactly those rows as its body.
        JsonNode assigned = post(B + "/prequal/" + prequalId + "/score-indic", json("[{\"scoreIndicId\":" + indicId + ",\"minScore\":0,\"maxScore\":10}]"), T);
        assertEquals("LIMITED_QUANTITY", get(B + "/prequal/" + prequalId, T).get("reviewMethod").asText());
        // The same header can be reached by its own id and also by source category plus inquiry
        // id.
        assertEquals(prequalId, get(B + "/prequal/RFX/" + rfxId, T).get("prequalHeaderId").asLong());
        post(B + "/prequal-members/RFX/" + rfxId, json("[{\"userId\":1,\"leaderFlag\":1}]"), T);
        apply(15062);
        JsonNode lines = get(B + "/prequal/RFX/" + rfxId + "/lines", T).get("content");
        // Joining the first line's supplier id and the line count into one string checks both at
        // once: only 15062 applied, so "15062 1" is expected.
        assertEquals("15062 1", lines.get(0).get("supplierCompanyId").asText() + " " + lines.size());
        call(HttpMethod.DELETE, B + "/prequal/score-indic", assigned, headers(T, 1L, "SRM"), 200);
        // After the delete, the header has no indicators left.
        assertEquals(0, get(B + "/prequal/" + prequalId + "/score-indic", T).size());
    }

    @Test
    void suppliersApplyAndAreReviewedAndSummarised() throws Exception {
        post(B + "/prequal-members/RFX/" + rfxId, json("[{\"userId\":1,\"leaderFlag\":1}]"), T);
        // The member list read by inquiry id and category holds the one leader just posted.
        assertEquals(1, get(B + "/prequal-members/" + rfxId + "/RFX", T).size());
        Long indicId = jdbc.queryForObject("SELECT MAX(indicate_id) FROM ssrc_score_indic WHERE tenant_id = ?", Long.class, T);
        JsonNode indicators = post(B + "/prequal/" + prequalId + "/score-indic", json("[{\"scoreIndicId\":" + indicId + ",\"minScore\":0,\"maxScore\":10}]"), T);
        assertEquals("Certificates", indicators.get(0).get("indicateName").asText());
        // Both suppliers apply, so the detail list below has two lines.
        apply(15061);
        apply(15062);

        assertEquals("RFX-P15", get(B + "/prequal/list", T).get("content").get(0).get("rfxNum").asText());
        // The sort keeps the line order stable; the loop does not depend on it, because every
        // choice is keyed on the supplier company id.
        JsonNode lines = get(B + "/prequal/" + prequalId + "/detail?sort=prequalLineId,asc", T).get("content");
        assertEquals(2, lines.size());
        StringBuilder decisions = new StringBuilder();
        for (JsonNode line : lines) {
            long lineId = line.get("prequalLineId").asLong();
            // For each line the reviewer fetches its indicator rows and scores the first one, 9
            // for 15061 and 3 for 15062, then checks that the saved score comes back.
            JsonNode details = get(B + "/prequal/approval/" + lineId + "/score-indic", T);
            ((ObjectNode) details.get(0)).put("score", line.get("supplierCompanyId").asLong() == 15061 ? 9 : 3);
            assertEquals(line.get("supplierCompanyId").asLong() == 15061 ? 9 : 3, post(B + "/prequal/approval/score-indic", details, T).get(0).get("score").asInt());
            // Builds one decision per line, with a comma only before the second and later ones,
            // e.g.
            // {"prequalLineId":7,"approvedStatus":"APPROVED"},{"prequalLineId":8,"approvedStatus":"NO_APPROVED"}.
            decisions.append(decisions.length() == 0 ? "" : ",").append("{\"prequalLineId\":").append(lineId).append(",\"approvedStatus\":\"")
                    .append(line.get("supplierCompanyId").asLong() == 15061 ? "APPROVED" : "NO_APPROVED").append("\"}");
        }
        post(B + "/prequal/approval/submit", json("{\"prequalHeaderDTO\":{\"prequalHeaderId\":" + prequalId + "},\"prequalLineDTOList\":[" + decisions + "]}"), T);
        // A NO_APPROVED decision shows up on the supplier's line as status REFUSED.
        assertEquals("REFUSED", jdbc.queryForObject("SELECT prequal_line_status FROM ssrc_prequal_line WHERE tenant_id = ? AND supplier_company_id = 15062",
                String.class, T));

        // The summary has one row per supplier, carrying the reviewer's decision.
        JsonNode summary = get(B + "/prequal/RFX/summary?prequalHeaderId=" + prequalId, T);
        assertEquals(2, summary.size());
        for (JsonNode row : summary) {
            // Each row's decision is checked and then overwritten with APPROVED, so the first
            // submission approves both suppliers.
            assertEquals("Motor 1".equals(row.get("supplierCompanyName").asText()) ? "APPROVED" : "NO_APPROVED", row.get("preApproveStatus").asText());
            ((ObjectNode) row).put("preApproveStatus", "APPROVED");
        }
        ObjectNode body = (ObjectNode) json("{\"sourceFrom\":\"RFX\"}");
        // Jackson's set stores the summary node itself, so the row edits made after this line are
        // what gets posted.
        body.set("preSummaryDTOList", summary);
        // Two approvals against a qualified limit of 1 are refused with this code.
        assertEquals("approval.more.than.limit", post(B + "/prequal/summary/1/submit", body, T).get("code").asText());
        // Restores the reviewer's decisions, leaving one approval, which is within the limit.
        for (JsonNode row : summary) {
            ((ObjectNode) row).put("preApproveStatus", "Motor 1".equals(row.get("supplierCompanyName").asText()) ? "APPROVED" : "NO_APPROVED");
        }
        post(B + "/prequal/summary/1/submit", body, T);
        // The accepted submission marks the header APPROVED and writes each supplier's decision
        // onto its quotation header, NO_APPROVED for 15062.
        assertEquals("APPROVED", jdbc.queryForObject("SELECT prequal_status FROM ssrc_prequal_header WHERE prequal_header_id = ?", String.class, prequalId));
        assertEquals("NO_APPROVED", jdbc.queryForObject("SELECT pre_approve_status FROM ssrc_rfx_quotation_header WHERE tenant_id = ?"
                + " AND supplier_company_id = 15062", String.class, T));
    }
}
