/*
 * Exercises the expert scoring endpoints over HTTP for tenant 1503. Before each test, setUp clears
 * that tenant's rows and seeds an inquiry in SCORING status, two quoted suppliers, one internal
 * expert and a WEIGHT score template with two indicators. The ids read back there are kept in
 * fields and reused in URLs and JSON bodies. prepareSheet then puts the expert and the template's
 * indicators on the inquiry and fetches the expert's sheet, which the tests fill in, unassign or
 * submit before checking responses and database rows. The last two tests seed tenants 2640 and
 * 2543 themselves, and setUp does not clear those tenants.
 */
package org.elvivan.source.share.evaluate;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.math.BigDecimal;

import org.elvivan.source.ApiTestSupport;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

/**
 * A buyer puts an expert and the indicators of a score template on an inquiry; the expert scores
 * the quoted suppliers and submits.
 */
class EvaluateScoringTest extends ApiTestSupport {

    /**
     * T is the tenant in every path, header and SQL filter. EXPERT_USER is both the user_id of the
     * seeded expert and the user sent by expert(), which ties score requests to that expert.
     */
    private static final long T = 1503;
    private static final long EXPERT_USER = 15031;
    private static final String B = "/v1/" + T;

    /**
     * These are reread in every setUp, so each test sees the ids of freshly inserted rows.
     */
    private long rfxId;
    private long expertId;
    private long templateId;

    @BeforeEach
    void setUp() {
        // Only tenant T's rows are deleted, so MAX(id) queries below return the row that setUp
        // just inserted.
        for (String table : new String[]{"ssrc_source_template", "ssrc_rfx_header", "ssrc_rfx_quotation_header", "ssrc_expert",
                "ssrc_score_indic", "ssrc_score_template", "ssrc_score_tmpl_assign", "ssrc_evaluate_expert", "ssrc_evaluate_indic",
                "ssrc_evaluate_indic_assign", "ssrc_evaluate_score", "ssrc_evaluate_score_line", "ssrc_rfx_action"}) {
            jdbc.update("DELETE FROM " + table + " WHERE tenant_id = ?", T);
        }
        jdbc.update("INSERT INTO ssrc_source_template (tenant_id, template_num, bid_rule_type, open_bid_order) VALUES (?, 'H15', 'WEIGHT', 'SYNC')", T);
        Long sourceTemplateId = jdbc.queryForObject("SELECT MAX(template_id) FROM ssrc_source_template WHERE tenant_id = ?", Long.class, T);
        jdbc.update("INSERT INTO ssrc_rfx_header (tenant_id, rfx_num, rfx_title, rfx_status, template_id, company_name, current_sequence_num,"
                + " round_number, released_by, created_by) VALUES (?, 'RFX-H15', 'Cables', 'SCORING', ?, 'Buyer', 1, 1, 1, 1)", T, sourceTemplateId);
        rfxId = jdbc.queryForObject("SELECT MAX(rfx_header_id) FROM ssrc_rfx_header WHERE tenant_id = ?", Long.class, T);
        // Inserts quotations for supplier ids 15031 and 15032, named "Supplier 1" and "Supplier
        // 2". Those names are how the scoring loop tells them apart.
        for (int i = 1; i <= 2; i++) {
            jdbc.update("INSERT INTO ssrc_rfx_quotation_header (tenant_id, rfx_header_id, round_number, quotation_status, supplier_company_id,"
                    + " supplier_company_name) VALUES (?, ?, 1, 'QUOTED', ?, ?)", T, rfxId, 15030 + i, "Supplier " + i);
        }
        jdbc.update("INSERT INTO ssrc_expert (tenant_id, user_id, expert_type, expert_name, enabled_flag) VALUES (?, ?, 'INTERNAL', 'Tess', 1)", T, EXPERT_USER);
        expertId = jdbc.queryForObject("SELECT MAX(expert_id) FROM ssrc_expert WHERE tenant_id = ?", Long.class, T);
        jdbc.update("INSERT INTO ssrc_score_template (tenant_id, template_code, template_name, score_mode, enabled_flag) VALUES (?, 'ST', 'Goods', 'WEIGHT', 1)", T);
        templateId = jdbc.queryForObject("SELECT MAX(template_id) FROM ssrc_score_template WHERE tenant_id = ?", Long.class, T);
        // Each row holds code, name, max score and weight: QUALITY has max 10 and weight 40, PRICE
        // has max 20 and weight 60. The scores used later (8 and 5, then 15 and 20) stay within
        // these maxima.
        String[][] indicators = {{"QUALITY", "Quality", "10", "40"}, {"PRICE", "Price", "20", "60"}};
        for (String[] indicator : indicators) {
            jdbc.update("INSERT INTO ssrc_score_indic (tenant_id, indicate_code, indicate_name, indicate_type, min_score, max_score, enabled_flag,"
                    + " source_type, indicate_level) VALUES (?, ?, ?, 'SCORE', 0, ?, 1, 'TEMPLATE', 'ONE')", T, indicator[0], indicator[1], indicator[2]);
            // INSERT ... SELECT MAX(indicate_id) links the assignment to the indicator inserted
            // just before it in the same iteration. The indicator's max score is also copied onto
            // the assignment.
            jdbc.update("INSERT INTO ssrc_score_tmpl_assign (tenant_id, template_id, indicate_id, weight, min_score, max_score, enabled_flag,"
                    + " detail_enabled_flag) SELECT ?, ?, MAX(indicate_id), ?, 0, ?, 1, 0 FROM ssrc_score_indic WHERE tenant_id = ?",
                    T, templateId, indicator[3], indicator[2], T);
        }
    }

    private JsonNode json(String text) throws Exception {
        return MAPPER.readTree(text);
    }

    /**
     * Score and assignment calls go through these headers, as user EXPERT_USER, instead of the
     * tenant-only get/post helpers.
     */
    private HttpHeaders expert() {
        return headers(T, EXPERT_USER, "SRM");
    }

    /** Puts the expert and the template's indicators on the inquiry, and answers the expert's score sheet. */
    private JsonNode prepareSheet() throws Exception {
        // The expert joins the "technology" team with both leader flags set and status SUBMITTED.
        post(B + "/evaluate-experts", json("{\"technology\":[{\"sourceHeaderId\":" + rfxId + ",\"sourceFrom\":\"RFX\",\"expertId\":" + expertId
                + ",\"leaderFlag\":1,\"evaluateLeaderFlag\":1,\"expertStatus\":\"SUBMITTED\"}]}"), T);
        // After the import, the inquiry carries the template's two indicators, which the first
        // test confirms through two listings.
        post(B + "/evaluate-indics/template-import?sourceFrom=RFX&sourceHeaderId=" + rfxId + "&templateId=" + templateId, null, T);
        return call(HttpMethod.GET, B + "/evaluate-scores/" + rfxId + "/RFX/score-indic/indicate?expertId=" + expertId, null, expert(), 200);
    }

    @Test
    void expertScoresEverySupplierAndSubmits() throws Exception {
        JsonNode sheet = prepareSheet();
        JsonNode experts = get(B + "/evaluate-experts?sourceFrom=RFX&sourceHeaderId=" + rfxId, T);
        assertEquals("Tess", experts.get("technology").get(0).get("expertName").asText());
        JsonNode indics = get(B + "/evaluate-indics?sourceFrom=RFX&sourceHeaderId=" + rfxId, T).get("technologyIndicList");
        assertEquals(2, indics.size());
        assertEquals(2, call(HttpMethod.GET, B + "/evaluate-indic-assigns?sourceFrom=RFX&sourceHeaderId=" + rfxId, null, expert(), 200).size());
        JsonNode tasks = call(HttpMethod.GET, B + "/evaluate-scores/scoring-list", null, expert(), 200).get("content");
        assertEquals("RFX-H15", tasks.get(0).get("sourceNum").asText());

        // scores[i][s] is the score for sheet line i (one per indicator, in sheet order) and
        // supplier s (0 for "Supplier 1", 1 for "Supplier 2").
        int[][] scores = {{8, 5}, {15, 20}};
        JsonNode lines = sheet.get("evaluateScoreLineDTOS");
        for (int i = 0; i < lines.size(); i++) {
            for (JsonNode supplierScore : lines.get(i).get("evaluateScoreDTOS")) {
                // Suppliers are matched by company name rather than by position inside each line.
                int supplier = "Supplier 1".equals(supplierScore.get("supplierCompanyName").asText()) ? 0 : 1;
                ((ObjectNode) supplierScore).put("indicScore", scores[i][supplier]);
            }
        }
        ObjectNode submit = (ObjectNode) json("{\"sourceHeaderId\":" + rfxId + ",\"sourceFrom\":\"RFX\",\"expertId\":" + expertId
                + ",\"elementFlag\":1,\"sectionFlag\":0}");
        // The edited sheet lines are sent back whole, so the server receives every supplier cell,
        // now filled.
        submit.set("evaluateScoreLineDTOS", lines);
        call(HttpMethod.POST, B + "/evaluate-scores/submit", submit, expert(), 200);

        // Expected 23 = 8 + 15, the two raw scores of the first quotation row, with no weights
        // applied. compareTo is used because BigDecimal.equals also compares scale, so 23 and
        // 23.00 would differ.
        assertEquals(0, new BigDecimal("23").compareTo(jdbc.queryForObject("SELECT sum_indic_score FROM ssrc_evaluate_score"
                + " WHERE tenant_id = ? AND score_status = 'SCORED' AND quotation_header_id = (SELECT MIN(quotation_header_id)"
                + " FROM ssrc_rfx_quotation_header WHERE tenant_id = ?)", BigDecimal.class, T, T)));
        assertEquals("SCORED", jdbc.queryForObject("SELECT scored_status FROM ssrc_evaluate_expert WHERE tenant_id = ?", String.class, T));
        // Submitting the only expert's sheet moves the inquiry from SCORING to
        // RFX_EVALUATION_PENDING.
        assertEquals("RFX_EVALUATION_PENDING", jdbc.queryForObject("SELECT rfx_status FROM ssrc_rfx_header WHERE tenant_id = ?", String.class, T));
        assertEquals(1, call(HttpMethod.GET, B + "/evaluate-scores/scored-list", null, expert(), 200).get("totalElements").asInt());
    }

    @Test
    void anUnassignedIndicatorLeavesTheExpertsSheet() throws Exception {
        prepareSheet();
        JsonNode assigns = call(HttpMethod.GET, B + "/evaluate-indic-assigns?sourceFrom=RFX&sourceHeaderId=" + rfxId, null, expert(), 200);
        ((ObjectNode) assigns.get(0)).put("assignFlag", 0);
        post(B + "/evaluate-indic-assigns", assigns, T);
        JsonNode lines = call(HttpMethod.GET, B + "/evaluate-scores/" + rfxId + "/RFX/score-indic/indicate?expertId=" + expertId, null, expert(), 200)
                .get("evaluateScoreLineDTOS");
        // With one of the two indicators unassigned, the expert's sheet shrinks from two lines to
        // one.
        assertEquals(1, lines.size());
        // The id -1 matches no assignment, and the refusal comes back as an error code in the
        // response body.
        assertEquals("error.data_not_exists", post(B + "/evaluate-indic-assigns", json("[{\"indicAssginId\":-1,\"assignFlag\":0}]"), T).get("code").asText());
    }

    @Test
    void submitWithAnUnscoredSupplierIsRefused() throws Exception {
        JsonNode lines = prepareSheet().get("evaluateScoreLineDTOS");
        ((ObjectNode) lines.get(0).get("evaluateScoreDTOS").get(0)).put("indicScore", 7);
        ObjectNode submit = (ObjectNode) json("{\"sourceHeaderId\":" + rfxId + ",\"sourceFrom\":\"RFX\",\"expertId\":" + expertId
                + ",\"elementFlag\":1,\"sectionFlag\":0}");
        submit.set("evaluateScoreLineDTOS", lines);
        assertEquals("error.supplier_not_scored",
                call(HttpMethod.POST, B + "/evaluate-scores/submit", submit, expert(), 200).get("code").asText());
        // The refused submit leaves no score rows for the tenant.
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM ssrc_evaluate_score WHERE tenant_id = ?", Integer.class, T).intValue());
    }

    @Test
    void anIndicatorSwitchedInTheListReplacesItsSecondLevelIndicators() throws Exception {
        // Tenant 2640 is not cleared by setUp, so the MAX lookups here pick that tenant's most
        // recent rows.
        jdbc.update("INSERT INTO ssrc_source_template (tenant_id, template_num, open_bid_order) VALUES (2640, 'T26', 'SYNC')");
        jdbc.update("INSERT INTO ssrc_rfx_header (tenant_id, rfx_num, rfx_title, rfx_status, template_id) SELECT 2640, 'RFX-26', 'Pipes', 'NEW',"
                + " MAX(template_id) FROM ssrc_source_template WHERE tenant_id = 2640");
        String indic = "{\"sourceHeaderId\":" + jdbc.queryForObject("SELECT MAX(rfx_header_id) FROM ssrc_rfx_header WHERE tenant_id = 2640", Long.class)
                + ",\"tenantId\":2640,\"sourceFrom\":\"RFX\",\"bidRuleType\":\"WEIGHT\",\"team\":\"BUSINESS\",\"indicateCode\":\"Q\",\"indicateName\":\"Quality\","
                + "\"indicateType\":\"SCORE\",\"detailEnabledFlag\":1,";
        // The first save creates a "two" indicator with one second-level indicator, "Old", and
        // returns its id.
        long id = post("/v1/2640/evaluate-indics/two", json(indic + "\"scoreIndicateList\":[{\"indicateCode\":\"A\",\"indicateName\":\"Old\"}]}"), 2640)
                .get("evaluateIndicId").asLong();
        // The second save reuses that id with objectVersionNumber 1 and lovChangeFlag 1, and sends
        // only "New" as the second-level list.
        JsonNode saved = post("/v1/2640/evaluate-indics/two", json(indic + "\"evaluateIndicId\":" + id + ",\"objectVersionNumber\":1,\"lovChangeFlag\":1,"
                + "\"scoreIndicateList\":[{\"indicateCode\":\"B\",\"indicateName\":\"New\"}]}"), 2640);
        // "[New]" alone means "Old" was replaced rather than kept beside it. The full response is
        // the failure message.
        assertEquals("[New]", saved.get("scoreIndicateList").findValuesAsText("indicateName").toString(), saved.toString());
    }

    @Test
    void theSheetOfAnInquiryWithoutSupplierRowsIsEmpty() {
        // This inquiry under tenant 2543 has no quotation rows, so the supplier sheet has nobody
        // to list.
        jdbc.update("INSERT INTO ssrc_rfx_header (tenant_id, rfx_num, rfx_title, rfx_status) VALUES (2543, 'RFX-E25', 'Nuts', 'RFX_EVALUATION_PENDING')");
        long rfx = jdbc.queryForObject("SELECT MAX(rfx_header_id) FROM ssrc_rfx_header WHERE tenant_id = 2543", Long.class);
        JsonNode sheet = call(HttpMethod.GET, "/v1/2543/evaluate-scores/" + rfx + "/suppliers?sourceFrom=RFX&expertId=25431", null,
                headers(2543, 25431L, "SRM"), 200);
        assertEquals(0, sheet.get("evaluateScoreDTOS").size(), sheet.toString());
    }
}
