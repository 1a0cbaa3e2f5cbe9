/*
 * Checks expert clarification on one scoring inquiry. Experts raise and submit questions, the
 * evaluation leader builds a notice quoting some of them and adding their own, and the supplier
 * answers. setUp seeds a template, inquiry and quoted quotation, and keeps the path fragment
 * quotation that every clarify route uses. leaderNotice runs the steps shared by both tests up to
 * an unsent notice; the caller then releases it or tries the leader route.
 */
package org.elvivan.source.share.clarify;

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
 * Experts raise review questions on a supplier's quotation, the evaluation leader sends them in a
 * clarification notice and the supplier answers it.
 */
class ExpertClarifyTest extends ApiTestSupport {

    private static final long T = 1505;
    private static final String B = "/v1/" + T;

    /**
     * Holds rfxId/RFX/quotationId, built in setUp from the ids just inserted.
     */
    private String quotation;

    @BeforeEach
    void setUp() {
        for (String table : new String[]{"ssrc_source_template", "ssrc_rfx_header", "ssrc_rfx_quotation_header", "ssrc_clarify_issue", "ssrc_clarify_notify"}) {
            jdbc.update("DELETE FROM " + table + " WHERE tenant_id = ?", T);
        }
        jdbc.update("INSERT INTO ssrc_source_template (tenant_id, template_num, bid_rule_type, open_bid_order) VALUES (?, 'E15', 'WEIGHT', 'SYNC')", T);
        // The insert-select takes MAX(template_id), which after the delete is the template
        // inserted one line above.
        jdbc.update("INSERT INTO ssrc_rfx_header (tenant_id, rfx_num, rfx_title, rfx_status, company_name, current_sequence_num, round_number,"
                + " template_id) SELECT ?, 'RFX-E15', 'Valves', 'SCORING', 'Buyer', 1, 1, MAX(template_id) FROM ssrc_source_template"
                + " WHERE tenant_id = ?", T, T);
        Long rfxId = jdbc.queryForObject("SELECT MAX(rfx_header_id) FROM ssrc_rfx_header WHERE tenant_id = ?", Long.class, T);
        // The quotation is QUOTED by supplier tenant 15059, the same number that answers later as
        // user 15059.
        jdbc.update("INSERT INTO ssrc_rfx_quotation_header (tenant_id, rfx_header_id, round_number, quotation_status, supplier_tenant_id,"
                + " supplier_company_id, supplier_company_name) VALUES (?, ?, 1, 'QUOTED', 15059, 15058, 'Valve Co')", T, rfxId);
        Long quotationId = jdbc.queryForObject("SELECT MAX(quotation_header_id) FROM ssrc_rfx_quotation_header WHERE tenant_id = ?", Long.class, T);
        quotation = rfxId + "/RFX/" + quotationId;
    }

    private HttpHeaders user(long userId) {
        return headers(T, userId, "SRM");
    }

    private JsonNode json(String text) throws Exception {
        return MAPPER.readTree(text);
    }

    /** Expert 15051 raises and submits two questions; the leader starts a notice quoting the first one. */
    private ObjectNode leaderNotice(String replyEndDate) throws Exception {
        // The EXPERT route stores both descriptions as issues of expert 15051, and the answer is
        // reused as the submit body.
        JsonNode issues = call(HttpMethod.POST, B + "/clarify-issue/" + quotation + "/EXPERT",
                json("[{\"description\":\"Why so cheap?\"},{\"description\":\"Which standard?\"}]"), user(15051L), 200);
        assertEquals(2, call(HttpMethod.GET, B + "/clarify-issue/" + quotation + "/my-issue", null, user(15051L), 200).get("totalElements").asInt());
        // my-issue is scoped to the raising user, so another user, 15052, sees none of them.
        assertEquals(0, call(HttpMethod.GET, B + "/clarify-issue/" + quotation + "/my-issue", null, user(15052L), 200).get("totalElements").asInt());
        call(HttpMethod.POST, B + "/clarify-issue/" + quotation + "/submit", issues, user(15051L), 200);

        // Leader 15052 receives a notice draft for the quotation, and this method then fills its
        // title, reply date and issues.
        ObjectNode notice = (ObjectNode) call(HttpMethod.GET, B + "/clarify-notify/" + quotation, null, user(15052L), 200);
        notice.put("clarifyNotifyTitle", "Please clarify").put("replyEndDate", replyEndDate);
        // Sorted ascending by id, the first submitted issue is Why so cheap?, which the notice
        // quotes.
        ObjectNode quoted = (ObjectNode) get(B + "/clarify-issue?sort=clarifyIssueId,asc&" + "clarifyIssueStatus=SUBMITTED", T).get("content").get(0);
        quoted.put("referenceFlag", 1);
        ArrayNode noticeIssues = notice.putArray("clarifyIssues");
        noticeIssues.add(quoted);
        noticeIssues.add(json("{\"description\":\"Send the test report\",\"referenceFlag\":1}"));
        return notice;
    }

    @Test
    void leaderSendsQuestionsAndSupplierAnswersThem() throws Exception {
        // The far-future reply date keeps the release clear of the past-date check tested below.
        call(HttpMethod.POST, B + "/clarify-notify/" + quotation + "/release", leaderNotice("2099-01-01T00:00:00.000+00:00"), user(15052L), 200);
        long noticeId = call(HttpMethod.GET, B + "/clarify-notify/" + quotation + "/list", null, user(15052L), 200)
                .get("content").get(0).get("clarifyNotifyId").asLong();

        ObjectNode reply = (ObjectNode) call(HttpMethod.GET, B + "/clarify-notify/" + noticeId, null, user(15059L), 200);
        assertEquals(2, reply.get("clarifyIssues").size());
        // The quoted expert question comes first and has leader line number 1.
        assertEquals(1, reply.get("clarifyIssues").get(0).get("leaderLineNum").asInt());
        assertEquals("SENT", reply.get("clarifyIssues").get(1).get("clarifyIssueStatus").asText());
        reply.put("replyTitle", "Our answers");
        // Each answer is Answer to plus the question, for example Answer to Send the test report.
        for (JsonNode issue : reply.get("clarifyIssues")) {
            ((ObjectNode) issue).put("currentAnswer", "Answer to " + issue.get("description").asText());
        }
        // The supplier submit returns 1.
        assertEquals(1, call(HttpMethod.POST, B + "/clarify-notify/supplier/submit", reply, user(15059L), 200).asInt());

        assertEquals("ANSWERED", jdbc.queryForObject("SELECT reply_status FROM ssrc_clarify_notify WHERE clarify_notify_id = ?", String.class, noticeId));
        assertEquals("Answer to Send the test report", jdbc.queryForObject("SELECT valid_answer FROM ssrc_clarify_issue"
                + " WHERE clarify_notify_id = ? AND issue_from = 'LEADER'", String.class, noticeId));
        // Exactly one issue stays outside any notice: Which standard?, which was submitted but
        // never quoted.
        assertEquals(1, jdbc.queryForObject("SELECT COUNT(*) FROM ssrc_clarify_issue WHERE tenant_id = ? AND clarify_notify_id IS NULL",
                Integer.class, T).intValue());
    }

    @Test
    void noticeWithAPastReplyDateIsRefused() throws Exception {
        // The leader route refuses a reply date of 2020, which is already past; the refusal comes
        // back as a body with this code.
        assertEquals("error_clarify_end_time_must_smaller_then_system_date", call(HttpMethod.POST, B + "/clarify-notify/" + quotation + "/leader",
                leaderNotice("2020-01-01T00:00:00.000+00:00"), user(15052L), 200).get("code").asText());
    }
}
