/*
 * Checks the supplier question and buyer clarification flow on one inquiry. The supplier saves and
 * submits issue lines, and the buyer attaches them to a letter and releases it. A released letter
 * is then visible to the supplier and can no longer be deleted. submitIssues runs the supplier
 * part and returns the header id that the tests build on. The deletion and creator checks run
 * against the same seeded inquiry, plus a separate tenant for mixed header states.
 */
package org.elvivan.source.share.clarify;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.elvivan.source.ApiTestSupport;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

/**
 * A supplier raises questions on an inquiry; the buyer answers them with a clarification letter
 * that the supplier reads once released.
 */
class IssueClarifyTest extends ApiTestSupport {

    private static final long T = 1504;
    private static final String B = "/v1/" + T;

    /**
     * The id of the inquiry seeded in setUp, read with MAX after the tenant's rows were cleared.
     */
    private long rfxId;

    @BeforeEach
    void setUp() {
        for (String table : new String[]{"ssrc_rfx_header", "ssrc_issue_header", "ssrc_issue_line", "ssrc_clarify"}) {
            jdbc.update("DELETE FROM " + table + " WHERE tenant_id = ?", T);
        }
        jdbc.update("INSERT INTO ssrc_rfx_header (tenant_id, rfx_num, rfx_title, rfx_status, company_name, released_by, created_by)"
                + " VALUES (?, 'RFX-C15', 'Pumps', 'IN_QUOTATION', 'Buyer', 1, 1)", T);
        rfxId = jdbc.queryForObject("SELECT MAX(rfx_header_id) FROM ssrc_rfx_header WHERE tenant_id = ?", Long.class, T);
    }

    private HttpHeaders supplier() {
        return headers(T, 15041L, "SRM");
    }

    private JsonNode json(String text) throws Exception {
        return MAPPER.readTree(text);
    }

    private long submitIssues() throws Exception {
        // One save writes the header and two lines, one BUSINESS and one TECHNOLOGY, and returns
        // the header with its new id.
        JsonNode header = call(HttpMethod.POST, B + "/issue/save", json("{\"issueHeader\":{\"sourceId\":" + rfxId + ",\"sourceNum\":\"RFX-C15\","
                + "\"sourceType\":\"RFX\",\"supplierCompanyId\":15042,\"supplierCompanyName\":\"Pump Co\"},\"issueLines\":["
                + "{\"clarifyType\":\"BUSINESS\",\"description\":\"Payment terms?\"},{\"clarifyType\":\"TECHNOLOGY\",\"description\":\"Flow rate?\"}]}"),
                supplier(), 200);
        long headerId = header.get("issueHeaderId").asLong();
        assertEquals(2, call(HttpMethod.GET, B + "/issue/issue-line?issueHeaderId=" + headerId, null, supplier(), 200).get("totalElements").asInt());
        // The submit body pairs the freshly read header with an empty line list.
        ObjectNode submit = (ObjectNode) json("{\"issueLines\":[]}");
        submit.set("issueHeader", call(HttpMethod.GET, B + "/issue/issue-header/" + headerId, null, supplier(), 200));
        assertEquals("SUBMITTED", call(HttpMethod.POST, B + "/issue/submit", submit, supplier(), 200).get("issueStatus").asText());
        return headerId;
    }

    @Test
    void buyerAnswersSubmittedQuestionsWithAReleasedLetter() throws Exception {
        long headerId = submitIssues();
        // Sorting by issueLineId ascending makes first and second follow the order in which the
        // lines were saved.
        JsonNode submitted = get(B + "/issue/submitted?issueHeaderId=" + headerId + "&sort=issueLineId,asc", T).get("content");
        assertEquals("Pump Co", submitted.get(0).get("supplierCompanyName").asText());
        long first = submitted.get(0).get("issueLineId").asLong();
        long second = submitted.get(1).get("issueLineId").asLong();

        // The draft letter refers only to the first line.
        long clarifyId = post(B + "/clarify/save", json("{\"title\":\"Answers\",\"context\":\"See below\",\"sourceId\":" + rfxId
                + ",\"sourceType\":\"RFX\",\"issueLineIdList\":[" + first + "]}"), T).get("clarifyId").asLong();
        JsonNode referable = get(B + "/clarify/refer-issue?sourceType=RFX&sourceId=" + rfxId + "&clarifyId=" + clarifyId, T).get("content");
        // Both lines are offered for reference, including the one already on this letter.
        assertEquals(2, referable.size());
        ObjectNode letter = (ObjectNode) get(B + "/clarify/" + clarifyId, T);
        assertEquals(first, letter.get("issueLineList").get(0).get("issueLineId").asLong());
        // The letter read back lists full lines. The release body instead takes issueLineIdList,
        // here both ids.
        letter.remove("issueLineList");
        letter.set("issueLineIdList", json("[" + first + "," + second + "]"));
        assertEquals("RELEASED", post(B + "/clarify/release", letter, T).get("clarifyStatus").asText());

        // Release marks both lines CLARIFIED and ties them to the letter.
        assertEquals(2, jdbc.queryForObject("SELECT COUNT(*) FROM ssrc_issue_line WHERE tenant_id = ? AND issue_line_status = 'CLARIFIED'"
                + " AND clarify_id = ?", Integer.class, T, clarifyId).intValue());
        JsonNode released = call(HttpMethod.GET, B + "/clarify/released?sourceType=RFX&sourceId=" + rfxId, null, supplier(), 200);
        assertEquals("Answers", released.get("content").get(0).get("title").asText());
        // Even user 1, the inquiry's creator, cannot delete a released letter.
        assertEquals("error.clarify_delete_failed",
                call(HttpMethod.DELETE, B + "/clarify/delete", letter, headers(T, 1L, "SRM"), 200).get("code").asText());
    }

    @Test
    void submittedQuestionsCanNotBeDeletedAndOnlyTheCreatorWritesLetters() throws Exception {
        long headerId = submitIssues();
        long lineId = jdbc.queryForObject("SELECT MIN(issue_line_id) FROM ssrc_issue_line WHERE issue_header_id = ?", Long.class, headerId);
        // The line's header is SUBMITTED, so the supplier's delete is refused.
        assertEquals("error.does_not_support_delete_status", call(HttpMethod.DELETE, B + "/issue/issue-line/" + lineId + "/delete",
                json("[" + lineId + "]"), supplier(), 200).get("code").asText());
        // Supplier 15041 may not write a letter on an inquiry created by user 1.
        assertEquals("error.not_the_creater", call(HttpMethod.POST, B + "/clarify/save", json("{\"title\":\"x\",\"sourceId\":" + rfxId
                + ",\"sourceType\":\"RFX\"}"), supplier(), 200).get("code").asText());
    }

    @Test
    void linesOfASubmittedIssueAreNotDeletedWithLinesOfANewOne() throws Exception {
        long t = 2542;
        // Only lines are cleared for tenant 2542. Headers build up across runs, and
        // MAX(issue_header_id) still picks the header just inserted.
        jdbc.update("DELETE FROM ssrc_issue_line WHERE tenant_id = ?", t);
        long[] lines = new long[2];
        String[] statuses = {"NEW", "SUBMITTED"};
        // One header is NEW and one is SUBMITTED, and each gets one line with status NEW.
        for (int i = 0; i < 2; i++) {
            jdbc.update("INSERT INTO ssrc_issue_header (tenant_id, source_type, issue_status) VALUES (?, 'RFX', ?)", t, statuses[i]);
            jdbc.update("INSERT INTO ssrc_issue_line (tenant_id, issue_header_id, issue_line_status, description) SELECT ?, MAX(issue_header_id),"
                    + " 'NEW', 'Lead time?' FROM ssrc_issue_header WHERE tenant_id = ?", t, t);
            lines[i] = jdbc.queryForObject("SELECT MAX(issue_line_id) FROM ssrc_issue_line WHERE tenant_id = ?", Long.class, t);
        }
        // The path names the line of the NEW header, but the body also lists the line of the
        // submitted header, so the whole request is refused.
        assertEquals("error.does_not_support_delete_status", call(HttpMethod.DELETE, "/v1/" + t + "/issue/issue-line/" + lines[0] + "/delete",
                json("[" + lines[0] + "," + lines[1] + "]"), headers(t, 25421L, "SRM"), 200).get("code").asText());
        // Both lines remain, so the refusal deleted not even the allowed line.
        assertEquals(2, jdbc.queryForObject("SELECT COUNT(*) FROM ssrc_issue_line WHERE tenant_id = ?", Integer.class, t).intValue());
    }
}
