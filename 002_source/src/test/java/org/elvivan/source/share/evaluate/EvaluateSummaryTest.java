/*
 * Drives the evaluation summary endpoints as the panel leader for tenant 1507, starting from a
 * state seeded straight into the database with scoring already finished. setUp creates an inquiry
 * in RFX_EVALUATION_PENDING and expert "Lea", who is leader and evaluation leader on the BUSINESS
 * team and already SCORED. It also creates one Quality indicator (weight 100, max 10) and two
 * quoted suppliers with one SCORED score of 7 and 9 each. quotations and scores keep those row ids
 * by supplier index, and the tests use them to build summary bodies and rescore requests. Each
 * test calls summary, pre-award, round, rescore, workflow or notification endpoints and then
 * checks response codes and rfx_status transitions in the database.
 * scoreDetailAveragesTheExpertsOnce seeds tenant 2540 by itself.
 */
package org.elvivan.source.share.evaluate;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;

import org.elvivan.source.ApiTestSupport;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

/**
 * The evaluation leader reviews the experts' scores, summarises and submits them, the buyer
 * pre-awards, and re-scoring blocks the summary; message and workflow receivers of the panel.
 */
class EvaluateSummaryTest extends ApiTestSupport {

    /**
     * LEADER is both the seeded expert's user_id and the user in the leader() headers.
     */
    private static final long T = 1507;
    private static final long LEADER = 15071;
    private static final String B = "/v1/" + T;

    private long rfxId;
    private long indicateId;
    /**
     * Index 0 is "Mill 0" (score 7) and index 1 is "Mill 1" (score 9), in both arrays.
     */
    private final long[] quotations = new long[2];
    private final long[] scores = new long[2];

    @BeforeEach
    void setUp() {
        // hpfm_employee_superior and ssrc_round_header are cleared because individual tests insert
        // into them.
        for (String table : new String[]{"ssrc_source_template", "ssrc_rfx_header", "ssrc_rfx_quotation_header", "ssrc_expert",
                "ssrc_evaluate_expert", "ssrc_evaluate_indic", "ssrc_evaluate_score", "ssrc_evaluate_score_line", "ssrc_evaluate_summary",
                "ssrc_rfx_action", "hpfm_employee_superior", "ssrc_round_header"}) {
            jdbc.update("DELETE FROM " + table + " WHERE tenant_id = ?", T);
        }
        jdbc.update("INSERT INTO ssrc_source_template (tenant_id, template_num, bid_rule_type, open_bid_order) VALUES (?, 'S15', 'WEIGHT', 'SYNC')", T);
        // INSERT ... SELECT MAX(template_id) links the inquiry to the source template inserted
        // just above.
        jdbc.update("INSERT INTO ssrc_rfx_header (tenant_id, rfx_num, rfx_title, rfx_status, company_name, current_sequence_num, round_number,"
                + " template_id) SELECT ?, 'RFX-S15', 'Steel', 'RFX_EVALUATION_PENDING', 'Buyer', 1, 1, MAX(template_id)"
                + " FROM ssrc_source_template WHERE tenant_id = ?", T, T);
        rfxId = id("ssrc_rfx_header", "rfx_header_id");
        jdbc.update("INSERT INTO ssrc_expert (tenant_id, user_id, expert_type, expert_name, enabled_flag) VALUES (?, ?, 'INTERNAL', 'Lea', 1)", T, LEADER);
        // The evaluate-expert row starts as SUBMITTED and SCORED, so the panel begins with scoring
        // complete.
        jdbc.update("INSERT INTO ssrc_evaluate_expert (tenant_id, source_header_id, source_from, expert_id, leader_flag, evaluate_leader_flag,"
                + " team, sequence_num, expert_status, scored_status) VALUES (?, ?, 'RFX', ?, 1, 1, 'BUSINESS', 1, 'SUBMITTED', 'SCORED')",
                T, rfxId, id("ssrc_expert", "expert_id"));
        long evaluateExpertId = id("ssrc_evaluate_expert", "evaluate_expert_id");
        // A number derived from the inquiry id, for example rfxId 4321 gives 150721. The detail
        // assertion rebuilds its key from it as indicateId + "_BUSINESS".
        indicateId = 150700 + rfxId % 1000;
        jdbc.update("INSERT INTO ssrc_evaluate_indic (tenant_id, source_header_id, source_from, indicate_id, indicate_name, indicate_type,"
                + " weight, min_score, max_score, team, sequence_num, business_weight, detail_enabled_flag) VALUES (?, ?, 'RFX', ?, 'Quality',"
                + " 'SCORE', 100, 0, 10, 'BUSINESS', 1, 100, 0)", T, rfxId, indicateId);
        long evaluateIndicId = id("ssrc_evaluate_indic", "evaluate_indic_id");
        for (int i = 0; i < 2; i++) {
            // Supplier company ids 15076 and 15077 are named "Mill 0" and "Mill 1". The detail map
            // is keyed by these ids.
            jdbc.update("INSERT INTO ssrc_rfx_quotation_header (tenant_id, rfx_header_id, round_number, quotation_status, supplier_tenant_id,"
                    + " supplier_company_id, supplier_company_name) VALUES (?, ?, 1, 'QUOTED', 15079, ?, ?)", T, rfxId, 15076 + i, "Mill " + i);
            quotations[i] = id("ssrc_rfx_quotation_header", "quotation_header_id");
            // 7 + 2 * i gives 7 for Mill 0 and 9 for Mill 1. The same value goes into the score's
            // single line, so the line total and sum_indic_score agree.
            jdbc.update("INSERT INTO ssrc_evaluate_score (tenant_id, source_header_id, source_from, quotation_header_id, evaluate_expert_id,"
                    + " round_number, sequence_num, score_status, sum_indic_score) VALUES (?, ?, 'RFX', ?, ?, 1, 1, 'SCORED', ?)",
                    T, rfxId, quotations[i], evaluateExpertId, 7 + 2 * i);
            scores[i] = id("ssrc_evaluate_score", "evaluate_score_id");
            jdbc.update("INSERT INTO ssrc_evaluate_score_line (tenant_id, evaluate_score_id, evaluate_indic_id, indic_score) VALUES (?, ?, ?, ?)",
                    T, scores[i], evaluateIndicId, 7 + 2 * i);
        }
    }

    /**
     * Because setUp cleared tenant T first, MAX returns the row inserted just before the call.
     */
    private long id(String table, String column) {
        return jdbc.queryForObject("SELECT MAX(" + column + ") FROM " + table + " WHERE tenant_id = ?", Long.class, T);
    }

    private HttpHeaders leader() {
        return headers(T, LEADER, "SRM");
    }

    /**
     * Builds one summary row per quotation with the seeded scores 7 and 9 and invalidFlag 0. The
     * business score equals the total score because the only indicator is a BUSINESS one.
     */
    private JsonNode summaries() throws Exception {
        return MAPPER.readTree("[{\"tenantId\":" + T + ",\"sourceHeaderId\":" + rfxId + ",\"sourceFrom\":\"RFX\",\"quotationHeaderId\":"
                + quotations[0] + ",\"businessScore\":7,\"score\":7,\"invalidFlag\":0},{\"tenantId\":" + T + ",\"sourceHeaderId\":" + rfxId
                + ",\"sourceFrom\":\"RFX\",\"quotationHeaderId\":" + quotations[1] + ",\"businessScore\":9,\"score\":9,\"invalidFlag\":0}]");
    }

    @Test
    void leaderSummarisesAndBuyerPreAwards() throws Exception {
        String base = B + "/evaluate-summary/RFX/" + rfxId;
        JsonNode detail = call(HttpMethod.GET, base + "/section-supplier", null, leader(), 200).get("scoreDetail");
        // "15077" is Mill 1's supplier company id, and its single expert score is 9.
        assertEquals(9, detail.get("15077").get(indicateId + "_BUSINESS").get(0).get("indicScore").asInt());
        assertEquals(2, call(HttpMethod.GET, base + "/supplier", null, leader(), 200).get(0).get("supplierList").size());
        JsonNode experts = call(HttpMethod.GET, base + "/section-expert", null, leader(), 200).get("content");
        assertEquals("SCORED", experts.get(0).get("scoredStatus").asText());
        assertEquals("BUSINESS", experts.get(0).get("team").asText());

        // The summary rows are saved before the ranking is read.
        call(HttpMethod.POST, B + "/evaluate-summary/save", summaries(), leader(), 200);
        // Summary rows are grouped under the key " " (a single space). Mill 1 ranks first because
        // 9 beats 7.
        JsonNode ranked = call(HttpMethod.GET, base, null, leader(), 200).get("evaluateSummaryMap").get(" ");
        assertEquals("Mill 1", ranked.get(0).get("supplierCompanyName").asText());
        assertEquals(1, ranked.get(0).get("scoreRank").asInt());
        // The second ranked row is Mill 0, whose only expert score is 7, so its average is 7.
        long summaryId = ranked.get(1).get("evaluateSummaryId").asLong();
        assertEquals(7, call(HttpMethod.GET, B + "/evaluate-summary/summary/" + summaryId + "/indic-detail", null, leader(), 200)
                .get("content").get(0).get("averageScore").asInt());

        // The export call answers with a URL, and the file is then fetched from it. ISO-8859-1
        // maps each byte to one char, so contains works on the raw bytes. "Quality(100" is the
        // indicator name followed by its weight.
        String url = rest.exchange(base + "/export", HttpMethod.GET, new HttpEntity<>(leader()), String.class).getBody();
        String export = new String(rest.getForObject(url, byte[].class), StandardCharsets.ISO_8859_1);
        assertTrue(export.contains("Mill 1") && export.contains("Quality(100"), export);

        JsonNode saved = call(HttpMethod.GET, base, null, leader(), 200).get("evaluateSummaryMap").get(" ");
        // Each evaluateSummaryId is rewritten as a JSON number through asLong before the rows are
        // submitted.
        for (JsonNode row : saved) {
            ((ObjectNode) row).put("evaluateSummaryId", row.get("evaluateSummaryId").asLong());
        }
        call(HttpMethod.POST, B + "/evaluate-summary/submit", saved, leader(), 200);
        assertEquals("PRE_EVALUATION_PENDING", jdbc.queryForObject("SELECT rfx_status FROM ssrc_rfx_header WHERE tenant_id = ?", String.class, T));

        ObjectNode pre = (ObjectNode) call(HttpMethod.GET, base, null, leader(), 200);
        // Pre-award without a candidate suggestion is refused with error.candidate_suggestion.
        // Once every row has one, it moves on to CHECK_PENDING.
        assertEquals("error.candidate_suggestion", call(HttpMethod.POST, B + "/evaluate-summary/pre/submit", pre, leader(), 200).get("code").asText());
        for (JsonNode row : pre.get("evaluateSummaryMap").get(" ")) {
            ((ObjectNode) row).put("candidateSuggestion", "best price");
        }
        call(HttpMethod.POST, B + "/evaluate-summary/pre/submit", pre, leader(), 200);
        assertEquals("CHECK_PENDING", jdbc.queryForObject("SELECT rfx_status FROM ssrc_rfx_header WHERE tenant_id = ?", String.class, T));
        // Mill 1, the top-ranked quotation, is marked as candidate.
        assertEquals(1, jdbc.queryForObject("SELECT candidate_flag FROM ssrc_evaluate_summary WHERE quotation_header_id = ?",
                Integer.class, quotations[1]).intValue());
    }

    @Test
    void roundSubmitStartsTheRoundScoring() throws Exception {
        // Seeds a round header in ROUND_SCORE with rule SCORE and round number 1.
        jdbc.update("INSERT INTO ssrc_round_header (tenant_id, source_header_id, source_from, round_header_status, round_quotation_rule,"
                + " quotation_round_number) VALUES (?, ?, 'RFX', 'ROUND_SCORE', 'SCORE', 1)", T, rfxId);
        call(HttpMethod.POST, B + "/evaluate-summary/round-submit?startRoundFlag=1", summaries(), leader(), 200);
        // CONCAT lets one query check two columns at once: the status goes to
        // PRE_EVALUATION_PENDING and bargaining to INITIATE. For the round header, the status
        // becomes ROUND_SCORING while the round number stays 1.
        assertEquals("PRE_EVALUATION_PENDING INITIATE", jdbc.queryForObject("SELECT CONCAT(rfx_status, ' ', bargain_status)"
                + " FROM ssrc_rfx_header WHERE tenant_id = ?", String.class, T));
        assertEquals("ROUND_SCORING 1", jdbc.queryForObject("SELECT CONCAT(round_header_status, ' ', quotation_round_number)"
                + " FROM ssrc_round_header WHERE tenant_id = ?", String.class, T));
    }

    @Test
    void rescoringBlocksTheSummarySubmit() throws Exception {
        // The body lists evaluate_score ids, and only Mill 0's score is sent back for rescoring.
        call(HttpMethod.POST, B + "/evaluate-summary/rescore", new long[]{scores[0]}, leader(), 200);
        assertEquals("RESCORING", jdbc.queryForObject("SELECT score_status FROM ssrc_evaluate_score WHERE evaluate_score_id = ?", String.class, scores[0]));
        // The expert's scored_status follows the score into RESCORING, and the summary submit then
        // answers still_expert_not_submit.
        assertEquals("RESCORING", jdbc.queryForObject("SELECT scored_status FROM ssrc_evaluate_expert WHERE tenant_id = ?", String.class, T));
        assertEquals("still_expert_not_submit",
                call(HttpMethod.POST, B + "/evaluate-summary/submit", summaries(), leader(), 200).get("code").asText());
    }

    @Test
    void receiversOfThePanelAreResolved() {
        String source = "?sourceFrom=RFX&sourceHeaderId=" + rfxId;
        // Lea is the only expert, so both the expert list and the evaluation leader resolve to
        // her. No expert is on the TECHNOLOGY team, so that lookup is empty.
        assertEquals(LEADER, get(B + "/expert-notification/expert-list" + source, T).get(0).get("userId").asLong());
        assertEquals(LEADER, get(B + "/expert-notification/evaluate-leader" + source, T).get(0).get("userId").asLong());
        assertEquals(0, get(B + "/expert-notification/expert-leader" + source + "&team=TECHNOLOGY", T).size());
        // The superior row maps login 'lea' to 'boss', and the leader endpoint returns superior
        // login names.
        jdbc.update("INSERT INTO hpfm_employee_superior (tenant_id, login_name, superior_login_name) VALUES (?, 'lea', 'boss')", T);
        assertEquals("boss", get(B + "/evaluate-experts/leader/lea", T).get(0).asText());
        JsonNode section = call(HttpMethod.GET, B + "/evaluate-summary/RFX/" + rfxId + "/expert", null, leader(), 200).get(0);
        assertEquals("Lea", section.get("evaluateExperts").get(0).get("expertName").asText());
    }

    @Test
    void preAwardGoesThroughTheApprovalWorkflow() throws Exception {
        // pre_approve_type 'WFL' on the source template sends the pre-award into an approval
        // workflow, and the test reads that workflow's assignment row back.
        jdbc.update("UPDATE ssrc_source_template SET pre_approve_type = 'WFL' WHERE tenant_id = ?", T);
        String base = B + "/evaluate-summary/RFX/" + rfxId;
        call(HttpMethod.POST, B + "/evaluate-summary/submit", summaries(), leader(), 200);
        ObjectNode pre = (ObjectNode) call(HttpMethod.GET, base, null, leader(), 200);
        for (JsonNode row : pre.get("evaluateSummaryMap").get(" ")) {
            ((ObjectNode) row).put("candidateSuggestion", "best price");
        }
        call(HttpMethod.POST, B + "/evaluate-summary/pre/submit", pre, leader(), 200);
        long assignId = jdbc.queryForObject("SELECT MAX(workflow_assign_id) FROM ssrc_workflow_assign WHERE source_header_id = ?"
                + " AND source_from = 'RFX'", Long.class, rfxId);
        // Rejection is sent first and moves the inquiry to PRE_EVALUATION_PENDING_REJECT. Approval
        // on the same assign id then moves it to CHECK_PENDING.
        post(B + "/evaluate-summary/pre/reject/" + assignId, null, T);
        assertEquals("PRE_EVALUATION_PENDING_REJECT", jdbc.queryForObject("SELECT rfx_status FROM ssrc_rfx_header WHERE tenant_id = ?", String.class, T));
        post(B + "/evaluate-summary/pre/approved/" + assignId, null, T);
        assertEquals("CHECK_PENDING", jdbc.queryForObject("SELECT rfx_status FROM ssrc_rfx_header WHERE tenant_id = ?", String.class, T));
    }

    @Test
    void scoreDetailAveragesTheExpertsOnce() {
        // Tenant 2540 is cleared and seeded here, separately from setUp's tenant.
        long t = 2540;
        for (String table : new String[]{"ssrc_source_template", "ssrc_rfx_header", "ssrc_rfx_quotation_header", "ssrc_evaluate_indic",
                "ssrc_evaluate_score", "ssrc_evaluate_score_line", "ssrc_evaluate_summary"}) {
            jdbc.update("DELETE FROM " + table + " WHERE tenant_id = ?", t);
        }
        jdbc.update("INSERT INTO ssrc_source_template (tenant_id, template_num, bid_rule_type, open_bid_order) VALUES (?, 'S25', 'NONE', 'SYNC')", t);
        jdbc.update("INSERT INTO ssrc_rfx_header (tenant_id, rfx_num, rfx_title, rfx_status, round_number, template_id)"
                + " SELECT ?, 'RFX-S25', 'Copper', 'RFX_EVALUATION_PENDING', 1, MAX(template_id) FROM ssrc_source_template WHERE tenant_id = ?", t, t);
        long rfx = jdbc.queryForObject("SELECT MAX(rfx_header_id) FROM ssrc_rfx_header WHERE tenant_id = ?", Long.class, t);
        jdbc.update("INSERT INTO ssrc_rfx_quotation_header (tenant_id, rfx_header_id, round_number, quotation_status, supplier_company_id,"
                + " supplier_company_name) VALUES (?, ?, 1, 'QUOTED', 25406, 'Wire Co')", t, rfx);
        long quotation = jdbc.queryForObject("SELECT MAX(quotation_header_id) FROM ssrc_rfx_quotation_header WHERE tenant_id = ?", Long.class, t);
        jdbc.update("INSERT INTO ssrc_evaluate_indic (tenant_id, source_header_id, source_from, indicate_id, indicate_name, indicate_type,"
                + " weight, min_score, max_score, team, sequence_num, detail_enabled_flag) VALUES (?, ?, 'RFX', 254000, 'Purity', 'SCORE',"
                + " 100, 0, 10, 'BUSINESS', 1, 0)", t, rfx);
        long indic = jdbc.queryForObject("SELECT MAX(evaluate_indic_id) FROM ssrc_evaluate_indic WHERE tenant_id = ?", Long.class, t);
        // Two expert ids, 25406 and 25409 (25400 + score), each score the one quotation. Each line
        // attaches to the score just inserted through MAX(evaluate_score_id).
        for (int score : new int[]{6, 9}) {
            jdbc.update("INSERT INTO ssrc_evaluate_score (tenant_id, source_header_id, source_from, quotation_header_id, evaluate_expert_id,"
                    + " round_number, sequence_num, score_status) VALUES (?, ?, 'RFX', ?, ?, 1, 1, 'SCORED')", t, rfx, quotation, 25400 + score);
            jdbc.update("INSERT INTO ssrc_evaluate_score_line (tenant_id, evaluate_score_id, evaluate_indic_id, indic_score)"
                    + " SELECT ?, MAX(evaluate_score_id), ?, ? FROM ssrc_evaluate_score WHERE tenant_id = ?", t, indic, score, t);
        }
        // The summary row carries no scores; the detail endpoint works from the score lines.
        jdbc.update("INSERT INTO ssrc_evaluate_summary (tenant_id, source_header_id, source_from, quotation_header_id) VALUES (?, ?, 'RFX', ?)",
                t, rfx, quotation);
        long summaryId = jdbc.queryForObject("SELECT MAX(evaluate_summary_id) FROM ssrc_evaluate_summary WHERE tenant_id = ?", Long.class, t);

        JsonNode detail = call(HttpMethod.GET, "/v1/" + t + "/evaluate-summary/summary/" + summaryId + "/indic-detail/two", null,
                headers(t, 25401L, "SRM"), 200);
        // 7.5 = (6 + 9) / 2, the mean of the two expert scores, expected in the sync list, the
        // business list and the sync total.
        assertEquals(7.5, detail.get("syncScoreLineList").get(0).get("summary").asDouble(), detail.toString());
        assertEquals(7.5, detail.get("businessScoreLineList").get(0).get("summary").asDouble());
        assertEquals(7.5, detail.get("syncTotal").asDouble());
    }
}
