/*
 * Checks expert evaluation of a tender split into two lots. setUp seeds the tender, two lots, two
 * quotations, one expert who is both leader and evaluation leader, and one scored indicator
 * assigned to that expert. scoreEveryLot fills, saves and submits the expert's sheet for every lot
 * and supplier. Two tests build on it: the per-lot summaries and ranking, and a rescore of all
 * lots. A third test checks superiors and the message sent to the tender's creator.
 */
package org.elvivan.source.share.evaluate;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.elvivan.source.ApiTestSupport;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

/**
 * A tender in two lots: the expert scores each lot's sheet, and the supplier lists, the buyer's
 * supplier view and the saved summary come per lot; progress, re-scoring of all lots and the
 * workflow receivers of the panel.
 */
class EvaluatePackTest extends ApiTestSupport {

    private static final long T = 1550;
    private static final long EXPERT_USER = 15511;
    private static final String B = "/v1/" + T;

    private long bidId;
    private long expertId;
    /**
     * Lot and quotation ids in insertion order; index 0 is Lot 0 and Sup 0, and index 1 is Lot 1
     * and Sup 1.
     */
    private final long[] lots = new long[2];
    private final long[] quotations = new long[2];

    @BeforeEach
    void setUp() {
        for (String table : new String[]{"ssrc_source_template", "ssrc_bid_header", "ssrc_bid_line_item", "ssrc_bid_quotation_header",
                "ssrc_expert", "ssrc_evaluate_expert", "ssrc_evaluate_indic", "ssrc_evaluate_indic_assign", "ssrc_evaluate_score",
                "ssrc_evaluate_score_line", "ssrc_evaluate_summary", "hpfm_employee_superior", "stub_message"}) {
            jdbc.update("DELETE FROM " + table + " WHERE tenant_id = ?", T);
        }
        jdbc.update("INSERT INTO ssrc_source_template (tenant_id, template_num, bid_rule_type, open_bid_order) VALUES (?, 'P', 'WEIGHT', 'SYNC')", T);
        jdbc.update("INSERT INTO ssrc_bid_header (tenant_id, bid_num, bid_title, bid_status, subject_matter_rule, current_sequence_num, round_number,"
                + " template_id, created_by) SELECT ?, 'BID-P', 'Packs', 'SCORING', 'PACK', 1, 1, MAX(template_id), 15519 FROM ssrc_source_template"
                + " WHERE tenant_id = ?", T, T);
        bidId = id("ssrc_bid_header", "bid_header_id");
        jdbc.update("INSERT INTO ssrc_expert (tenant_id, user_id, expert_type, expert_name, enabled_flag) VALUES (?, ?, 'INTERNAL', 'Exa', 1)", T, EXPERT_USER);
        expertId = id("ssrc_expert", "expert_id");
        // The single expert is both leader and evaluation leader of the BUSINESS team.
        jdbc.update("INSERT INTO ssrc_evaluate_expert (tenant_id, source_header_id, source_from, expert_id, leader_flag, evaluate_leader_flag, team,"
                + " sequence_num, expert_status) VALUES (?, ?, 'BID', ?, 1, 1, 'BUSINESS', 1, 'SUBMITTED')", T, bidId, expertId);
        long evaluateExpertId = id("ssrc_evaluate_expert", "evaluate_expert_id");
        for (int i = 0; i < 2; i++) {
            jdbc.update("INSERT INTO ssrc_bid_line_item (tenant_id, bid_header_id, section_num, section_name, section_flag) VALUES (?, ?, ?, ?, 1)",
                    T, bidId, "L" + i, "Lot " + i);
            lots[i] = id("ssrc_bid_line_item", "bid_line_item_id");
            jdbc.update("INSERT INTO ssrc_bid_quotation_header (tenant_id, bid_header_id, round_number, quotation_status, supplier_tenant_id,"
                    + " supplier_company_id, supplier_company_name) VALUES (?, ?, 1, 'QUOTED', 15509, ?, ?)", T, bidId, 15500 + i, "Sup " + i);
            quotations[i] = id("ssrc_bid_quotation_header", "quotation_header_id");
        }
        // One BUSINESS indicator, Quality, with weight 100 and scores from 0 to 20, so every score
        // used here is in range.
        jdbc.update("INSERT INTO ssrc_evaluate_indic (tenant_id, source_header_id, source_from, indicate_id, indicate_name, indicate_type, weight,"
                + " min_score, max_score, team, sequence_num, business_weight, detail_enabled_flag) VALUES (?, ?, 'BID', 155001, 'Quality', 'SCORE',"
                + " 100, 0, 20, 'BUSINESS', 1, 100, 0)", T, bidId);
        jdbc.update("INSERT INTO ssrc_evaluate_indic_assign (tenant_id, source_header_id, source_from, evaluate_indic_id, evaluate_expert_id,"
                + " assign_flag) VALUES (?, ?, 'BID', ?, ?, 1)", T, bidId, id("ssrc_evaluate_indic", "evaluate_indic_id"), evaluateExpertId);
    }

    /** The expert fills the sheet of each lot with 10 * lot + supplier + 1, saves it and submits. */
    private void scoreEveryLot() throws Exception {
        String sheet = B + "/evaluate-scores/" + bidId + "/BID/score-indic/indicate";
        // The PACK sheet groups score lines under one evaluateSectionDTOS entry per lot.
        ObjectNode full = (ObjectNode) call(HttpMethod.GET, sheet + "?subjectMatterRule=PACK&expertId=" + expertId, null, expert(), 200);
        ArrayNode lines = full.putArray("evaluateScoreLineDTOS");
        // remove returns the section array, and its lines are moved into one flat
        // evaluateScoreLineDTOS array for the save.
        for (JsonNode section : full.remove("evaluateSectionDTOS")) {
            for (JsonNode line : section.get("evaluateScoreLineDTOS")) {
                for (JsonNode score : line.get("evaluateScoreDTOS")) {
                    // This gives Lot 0 scores of 1 for Sup 0 and 2 for Sup 1, and Lot 1 scores of
                    // 11 and 12.
                    int lot = section.get("bidLineItemId").asLong() == lots[0] ? 0 : 1;
                    ((ObjectNode) score).put("indicScore", 10 * lot + (score.get("quotationHeaderId").asLong() == quotations[0] ? 1 : 2));
                }
                lines.add(line);
            }
        }
        call(HttpMethod.POST, sheet, full, expert(), 200);
        call(HttpMethod.POST, B + "/evaluate-scores/submit", MAPPER.readTree("{\"sourceHeaderId\":" + bidId + ",\"sourceFrom\":\"BID\",\"expertId\":"
                + expertId + ",\"subjectMatterRule\":\"PACK\",\"elementFlag\":0,\"sectionFlag\":1}"), expert(), 200);
        // 2 lots x 2 suppliers give 4 distinct section and quotation pairs.
        assertEquals("SCORED 4", jdbc.queryForObject("SELECT CONCAT(MIN(score_status), ' ', COUNT(DISTINCT section_id, quotation_header_id))"
                + " FROM ssrc_evaluate_score WHERE tenant_id = ?", String.class, T));
    }

    private long id(String table, String column) {
        // After setUp clears the tenant, MAX gives the row just inserted into the table.
        return jdbc.queryForObject("SELECT MAX(" + column + ") FROM " + table + " WHERE tenant_id = ?", Long.class, T);
    }

    private HttpHeaders expert() {
        return headers(T, EXPERT_USER, "SRM");
    }

    @Test
    void scoredSuppliersAndSummariesComePerLot() throws Exception {
        String base = B + "/evaluate-summary/BID/" + bidId;
        // The section and supplier views both list one entry per lot.
        assertEquals(2, get(base + "/section", T).get("sectionData").size());
        JsonNode view = get(base + "/supplier", T);
        assertEquals(2, view.size());
        assertEquals("Lot 1", view.get(1).get("sectionName").asText());
        assertEquals(2, view.get(1).get("supplierList").size());
        JsonNode progress = call(HttpMethod.GET, base + "/progress", null, expert(), 200).get(0);
        // Before scoring, the SCORING step is the current one and the expert is its next user.
        assertEquals("SCORING 1 1", progress.get("progressName").asText() + " " + progress.get("isCurrentFlag") + " " + progress.get("nextProgressUserFlag"));
        scoreEveryLot();

        JsonNode sections = call(HttpMethod.GET, B + "/evaluate-scores/" + bidId + "/suppliers?sourceFrom=BID&subjectMatterRule=PACK&expertId="
                + expertId, null, expert(), 200).get("evaluateSectionDTOS");
        assertEquals("Lot 1", sections.get(1).get("sourceTitle").asText());
        // In Lot 1 the second supplier scored 10 x 1 + 2 = 12.
        assertEquals(12, sections.get(1).get("evaluateScores").get(1).get("evaluateTeamDTOList").get(0).get("sumIndicScore").asInt());

        StringBuilder summaries = new StringBuilder();
        for (int lot = 0; lot < 2; lot++) {
            for (int q = 0; q < 2; q++) {
                // Each of the 4 summaries scores 10 * lot + q + 1: 1 and 2 in Lot 0, 11 and 12 in
                // Lot 1.
                summaries.append(summaries.length() == 0 ? "[" : ",").append("{\"tenantId\":").append(T).append(",\"sourceHeaderId\":").append(bidId)
                        .append(",\"sourceFrom\":\"BID\",\"sectionId\":").append(lots[lot]).append(",\"quotationHeaderId\":").append(quotations[q])
                        .append(",\"businessScore\":").append(10 * lot + q + 1).append(",\"score\":").append(10 * lot + q + 1).append(",\"invalidFlag\":0}");
            }
        }
        call(HttpMethod.POST, B + "/evaluate-summary/save", MAPPER.readTree(summaries + "]"), expert(), 200);
        // evaluateSummaryMap is keyed by lot name, so 2 keys.
        JsonNode ranked = call(HttpMethod.GET, base, null, expert(), 200).get("evaluateSummaryMap");
        assertEquals(2, ranked.size());
        JsonNode lot1 = ranked.get("Lot 1");
        // In Lot 1, Sup 1 (12) outranks Sup 0 (11) and takes rank 1.
        assertEquals("Sup 1 1", lot1.get(0).get("supplierCompanyName").asText() + " " + lot1.get(0).get("scoreRank").asInt());
    }

    @Test
    void allRescoreReopensEveryLotOfThePanel() throws Exception {
        scoreEveryLot();
        long evaluateExpertId = id("ssrc_evaluate_expert", "evaluate_expert_id");
        // Rescoring through the panel's only evaluate expert reopens its scores on every lot.
        call(HttpMethod.POST, B + "/evaluate-summary/all-rescore", MAPPER.readTree("{\"rescoreReason\":\"redo\",\"expertList\":[{\"sourceFrom\":\"BID\","
                + "\"sourceHeaderId\":" + bidId + ",\"evaluateExpertList\":[{\"evaluateExpertId\":" + evaluateExpertId + "}]}]}"), expert(), 200);
        // All 4 score rows, 2 lots x 2 suppliers, become RESCORING.
        assertEquals("RESCORING 4", jdbc.queryForObject("SELECT CONCAT(MIN(score_status), ' ', COUNT(*)) FROM ssrc_evaluate_score WHERE tenant_id = ?"
                + " AND score_status = 'RESCORING'", String.class, T));
        // The tender stays in SCORING.
        assertEquals("SCORING", jdbc.queryForObject("SELECT bid_status FROM ssrc_bid_header WHERE bid_header_id = ?", String.class, bidId));
    }

    @Test
    void workflowReceiversAndCreatorMessage() throws Exception {
        // boss1 heads both amy and cid, and boss2 heads bob.
        jdbc.update("INSERT INTO hpfm_employee_superior (tenant_id, login_name, superior_login_name) VALUES (?, 'amy', 'boss1'), (?, 'bob', 'boss2'),"
                + " (?, 'cid', 'boss1')", T, T, T);
        // The leader route returns each superior once, so boss1 appears only one time.
        assertEquals("[\"boss1\",\"boss2\"]", get(B + "/evaluate-experts/evaluate-summary/leader/amy,bob,cid", T).toString());
        post(B + "/evaluate-experts/send", MAPPER.readTree("{\"messageCode\":\"SSRC.WFL_DONE\",\"processName\":\"Pre-award\",\"sourceId\":\""
                + bidId + "\",\"sourceFrom\":\"BID\"}"), T);
        // The message stub stores its arguments as JSON, and the template code is matched by
        // prefix.
        String args = jdbc.queryForObject("SELECT MAX(send_args) FROM stub_message WHERE tenant_id = ? AND template_code LIKE 'SSRC.WFL_DONE%'", String.class, T);
        // The message goes to 15519, the tender's creator from setUp.
        assertEquals("15519", MAPPER.readTree(args).get("userId").asText());
    }
}
