/*
 * Follows expert registration requests for one tenant through save, check, submit, approve, cancel
 * and delete, and also covers an expert editing their own profile. clean empties the request,
 * expert and line tables and the tenant's roles, then seeds a role with code SSRC_EXPERT before
 * each test. saveRequest stores a draft with one field line and one career line. A request must be
 * submitted before it can be approved, and once submitted it can no longer be saved or submitted
 * again.
 */
package org.elvivan.source.share.expert;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import org.elvivan.source.ApiTestSupport;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

/**
 * Experts register through requests that an admin approves; the approved request becomes an
 * expert with its lines.
 */
class ExpertRegistrationTest extends ApiTestSupport {

    private static final long T = 1502;
    private static final String B = "/v1/" + T;

    @BeforeEach
    void clean() {
        for (String table : new String[]{"ssrc_expert_req", "ssrc_expert_req_action", "ssrc_expert_field_req", "ssrc_expert_career_req",
                "ssrc_expert", "ssrc_expert_field", "ssrc_expert_career", "ssrc_expert_education", "iam_role"}) {
            jdbc.update("DELETE FROM " + table + " WHERE tenant_id = ?", T);
        }
        // The tenant gets exactly one SSRC_EXPERT role before any request is approved.
        jdbc.update("INSERT INTO iam_role (code, name, tenant_id) VALUES ('SSRC_EXPERT', 'Expert', ?)", T);
    }

    /**
     * The mobile number is also built into the email, so each test's request has its own phone and
     * email pair; returns the saved request's id.
     */
    private long saveRequest(String mobile) throws Exception {
        String body = "{\"expertReq\":{\"expertType\":\"EXTERNAL\",\"expertCategory\":\"BUSINESS\",\"expertName\":\"Ann\",\"mobilephone\":\""
                + mobile + "\",\"email\":\"ann" + mobile + "@x.com\"},\"expertFieldReqs\":[{\"tenantId\":" + T + ",\"fieldName\":\"Steel\"}],"
                + "\"expertCareerReqs\":[{\"tenantId\":" + T + ",\"companyName\":\"ACME\",\"position\":\"Engineer\"}]}";
        return call(HttpMethod.PUT, B + "/expert-req", MAPPER.readTree(body), headers(T, 1L, "SRM"), 200).asLong();
    }

    @Test
    void approvedRequestBecomesAnExpertWithItsLines() throws Exception {
        long reqId = saveRequest("13911115020");
        JsonNode check = MAPPER.readTree("{\"expertType\":\"EXTERNAL\",\"mobilephone\":\"13911115020\","
                + "\"email\":\"ann13911115020@x.com\"}");
        // A request with this phone and email already exists, so the check endpoint answers with
        // this error code.
        assertEquals("error.check_mobile_phone_and_email", post(B + "/expert-req/check", check, T).get("code").asText());

        call(HttpMethod.PUT, B + "/expert-req/submitHead", new long[]{reqId}, headers(T, 1L, "SRM"), 200);
        // The submitted request appears in the approval list; its row gets a remark and is sent
        // back as the approval.
        JsonNode row = get(B + "/expert-req/approve", T).get("content").get(0);
        assertEquals("SUBMITTED", row.get("expertReqStatus").asText());
        ((ObjectNode) row).put("remark", "welcome");
        assertEquals("APPROVED", post(B + "/expert-req/approve-req", row, T).get("expertReqStatus").asText());

        // Approval creates an expert, found here by name, that is linked to a user id.
        JsonNode expert = get(B + "/expert/all?expertName=Ann", T).get("content").get(0);
        assertNotNull(expert.get("userId").numberValue());
        // The request's field and career lines are carried over to the expert.
        JsonNode detail = get(B + "/expert/queryExportDetail/" + expert.get("expertId").asLong(), T);
        assertEquals("Steel", detail.get("expertFields").get(0).get("fieldName").asText());
        assertEquals("ACME", detail.get("expertCareers").get(0).get("companyName").asText());
        // Sorted by action id, the history shows the submission first and then the approval.
        JsonNode actions = get(B + "/expert-req-actions/" + reqId + "?sort=expertReqActionId,asc", T).get("content");
        assertEquals("SUBMITTED", actions.get(0).get("expertReqStatus").asText());
        assertEquals("APPROVED", actions.get(1).get("expertReqStatus").asText());
    }

    @Test
    void submittedRequestCanNeitherBeSavedNorSubmittedAgain() throws Exception {
        long reqId = saveRequest("13911115021");
        call(HttpMethod.PUT, B + "/expert-req/submitHead", new long[]{reqId}, headers(T, 1L, "SRM"), 200);
        // The detail read returns the request with its lines, and it is sent back unchanged as a
        // save.
        JsonNode detail = get(B + "/expert-req/queryDetail/" + reqId, T);
        assertEquals("SUBMITTED", detail.get("expertReq").get("expertReqStatus").asText());
        // A save and a second submission of a submitted request are both refused with the same
        // code.
        assertEquals("error.save_expert_rep_status",
                call(HttpMethod.PUT, B + "/expert-req", detail, headers(T, 1L, "SRM"), 200).get("code").asText());
        assertEquals("error.save_expert_rep_status",
                call(HttpMethod.PUT, B + "/expert-req/submitHead", new long[]{reqId}, headers(T, 1L, "SRM"), 200).get("code").asText());
    }

    @Test
    void draftsAndLinesAreRemovedButCancelledRequestsStay() throws Exception {
        long draft = saveRequest("13911115022");
        // The field line id is read from the table so that only that line is deleted.
        Long fieldReqId = jdbc.queryForObject("SELECT expert_field_req_id FROM ssrc_expert_field_req WHERE expert_req_id = ?", Long.class, draft);
        call(HttpMethod.DELETE, B + "/expert-field-req", new long[]{fieldReqId}, headers(T, 1L, "SRM"), 200);
        assertEquals(0, get(B + "/expert-req/queryDetail/" + draft, T).get("expertFieldReqs").size());
        // Deleting the draft removes its header row.
        call(HttpMethod.DELETE, B + "/expert-req/" + draft + "/delete", null, headers(T, 1L, "SRM"), 200);
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM ssrc_expert_req WHERE expert_req_id = ?", Integer.class, draft).intValue());

        long cancelled = saveRequest("13911115023");
        // The request is cancelled by sending back its header as read from the detail.
        call(HttpMethod.PUT, B + "/expert-req/cancel", get(B + "/expert-req/queryDetail/" + cancelled, T).get("expertReq"), headers(T, 1L, "SRM"), 200);
        // A cancelled request cannot be deleted.
        assertEquals("error.not_delete_cancel",
                call(HttpMethod.DELETE, B + "/expert-req/" + cancelled + "/delete", null, headers(T, 1L, "SRM"), 200).get("code").asText());

        // An expert is inserted directly for user 15029, and its profile is then read by that user
        // id.
        jdbc.update("INSERT INTO ssrc_expert (tenant_id, user_id, expert_type, expert_name, enabled_flag) VALUES (?, 15029, 'INTERNAL', 'Ben', 1)", T);
        ObjectNode profile = (ObjectNode) get(B + "/expert/personalDetail/15029", T);
        ((ObjectNode) profile.get("expert")).put("jobTitle", "Chief");
        profile.set("expertEducations", MAPPER.readTree("[{\"tenantId\":" + T + ",\"schoolName\":\"ETH\",\"degree\":\"PhD\"}]"));
        // The save runs with user 15029 in the headers and answers with the expert id; the job
        // title change and the new education row are stored in this one request.
        long expertId = call(HttpMethod.PUT, B + "/expert/personal", profile, headers(T, 15029L, "SRM"), 200).asLong();
        JsonNode saved = get(B + "/expert/queryExportDetail/" + expertId, T);
        assertEquals("Chief", saved.get("expert").get("jobTitle").asText());
        long educationId = saved.get("expertEducations").get(0).get("expertEducationId").asLong();
        // Deleting the education line leaves the expert with none.
        call(HttpMethod.DELETE, B + "/expert-education", new long[]{educationId}, headers(T, 1L, "SRM"), 200);
        assertEquals(0, get(B + "/expert/queryExportDetail/" + expertId, T).get("expertEducations").size());
    }
}
