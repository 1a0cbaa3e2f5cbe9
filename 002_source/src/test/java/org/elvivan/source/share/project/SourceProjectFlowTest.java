/*
 * Drives the sourcing-project, tender-plan and purchasing-agent endpoints over HTTP through the
 * inherited get, post and call helpers, each request carrying a tenant id, and checks the statuses
 * and error codes they answer. Project tests build a project from requisition lines read through
 * the tenant-0 share endpoint. They then take it through submit, reject, cancel or delete,
 * re-reading the status after each step. The tender-plan and agent tests make their own rows with
 * names or ids taken from nanoTime, so reruns against the same database do not mix their rows.
 */
package org.elvivan.source.share.project;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.elvivan.source.ApiTestSupport;
import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

/**
 * Requisition lines checked and turned into sourcing projects that are submitted,
 * rejected, cancelled or deleted; tender-plan lines removed, cancelled and restored; project purchasing
 * agents kept (tenants 1950, 1951; the stand-in requisition lines 1-4 of tenant 0).
 */
class SourceProjectFlowTest extends ApiTestSupport {

    /**
     * Tenant for the project and agent tests; the tender-plan test uses tenant 1951 instead.
     */
    private static final long TENANT = 1950;

    /**
     * Reads the requisition lines through the tenant-0 share endpoint and passes their content
     * array unchanged as prLineList to the application endpoint, answering the sourceProject node
     * of the reply; prLineIds is a comma-separated id list such as "1,2".
     */
    private JsonNode fromRequisition(String prLineIds) {
        Map<String, Object> body = Collections.singletonMap("prLineList", get("/v1/0/share/application?prLineIds=" + prLineIds, TENANT).get("content"));
        return post("/v1/1950/source-projects/application", body, TENANT).get("sourceProject");
    }

    /**
     * Re-reads the project by id, so each status check sees what the server stored after the
     * previous call rather than a field of an earlier reply.
     */
    private String status(long id) {
        return get("/v1/1950/source-projects/" + id, TENANT).get("sourceProjectStatus").asText();
    }

    @Test
    void requisitionLinesAreCheckedForACommonUnit() {
        Assertions.assertTrue(get("/v1/0/share/valid-purchase?prLineIdList=1,2", TENANT).get("calUnitId").isNull());
        JsonNode sameUnit = get("/v1/0/share/valid-purchase?prLineIdList=3,4", TENANT);
        Assertions.assertEquals(3, sameUnit.get("calUnitId").asLong());
        Assertions.assertEquals("PR0002", sameUnit.get("calPrNum").asText());
        Assertions.assertEquals("error_prline_is_at_least_one", get("/v1/1950/share/valid-purchase", TENANT).get("code").asText());
    }

    @Test
    void aRequisitionProjectIsSubmittedThenRejectedAndCancelled() {
        // A project made from requisition lines starts as NEW; submit takes the whole re-read
        // project, and the following read shows it went straight to APPROVED.
        JsonNode project = fromRequisition("1,2");
        long id = project.get("sourceProjectId").asLong();
        Assertions.assertEquals("NEW", project.get("sourceProjectStatus").asText());
        post("/v1/1950/source-projects/submit", Collections.singletonMap("sourceProject", get("/v1/1950/source-projects/" + id, TENANT)), TENANT);
        Assertions.assertEquals("APPROVED", status(id));

        // Reject and cancel are called in that order on the approved project; a second cancel
        // answers an error code, and a cancelled project refuses deletion with a status error
        // while the DELETE still answers HTTP 200.
        post("/v1/1950/source-projects/project/reject/" + id, null, TENANT);
        Assertions.assertEquals("REFUSE", status(id));
        post("/v1/1950/source-projects/" + id + "/cancel", Collections.emptyMap(), TENANT);
        Assertions.assertEquals("CANCEL", status(id));
        Assertions.assertEquals("error.not_delete_cancel", post("/v1/1950/source-projects/" + id + "/cancel", Collections.emptyMap(), TENANT).get("code").asText());
        Assertions.assertEquals("error.project_status", call(HttpMethod.DELETE, "/v1/1950/source-projects/" + id, null, headers(TENANT, 1, "SRM"), 200).get("code").asText());
    }

    @Test
    void aNewProjectIsDeletedWithItsItems() {
        // Two requisition lines give two project items; deleting the project removes both items,
        // and reading the project afterwards answers null.
        long id = fromRequisition("1,2").get("sourceProjectId").asLong();
        Assertions.assertEquals(2, get("/v1/1950/source-projects/" + id + "/items", TENANT).get("totalElements").asInt());
        call(HttpMethod.DELETE, "/v1/1950/source-projects/" + id, null, headers(TENANT, 1, "SRM"), 200);
        Assertions.assertEquals(0, get("/v1/1950/source-projects/" + id + "/items", TENANT).get("totalElements").asInt());
        Assertions.assertNull(get("/v1/1950/source-projects/" + id, TENANT));
    }

    @Test
    void tenderPlanLinesAreRemovedWhileNewAndCancelledOrRestoredOnceApproved() {
        Map<String, Object> project = new HashMap<>();
        // The nanoTime suffix gives each run its own project under tenant 1951.
        project.put("projectName", "P1951 " + System.nanoTime());
        project.put("companyId", 19512);
        long projectId = post("/v1/1951/project", project, 1951).get("projectId").asLong();
        Map<String, Object> plan = new HashMap<>();
        plan.put("projectId", projectId);
        plan.put("year", 2028);
        plan.put("bidPlanName", "Plan 2028");
        plan.put("projectBidPlanLnList", Arrays.asList(line("Cables"), line("Pipes")));
        long bidPlanId = post("/v1/1951/bid-plan", plan, 1951).get("bidPlanId").asLong();
        String lines = "/v1/1951/bid-plan-line?projectId=" + projectId;
        // The first plan line is removed while the plan is not yet submitted, so only one of the
        // two lines is left after submission.
        post("/v1/1951/bid-plan-line/remove/" + get(lines, 1951).get("content").get(0).get("bidPlanLineId").asLong(), null, 1951);
        post("/v1/1951/bid-plan/submit", get("/v1/1951/bid-plan/" + bidPlanId, 1951), 1951);

        JsonNode line = get(lines, 1951).get("content");
        Assertions.assertEquals(1, line.size());
        long lineId = line.get(0).get("bidPlanLineId").asLong();
        // Once submitted, the line is handled by cancel, which sets operate to CANCEL, and
        // revokeCancel, which sets it back to NONE; removing it now answers
        // error.bid_plan.not_delete.
        post("/v1/1951/bid-plan-line/cancel/" + lineId, null, 1951);
        Assertions.assertEquals("CANCEL", get(lines, 1951).get("content").get(0).get("operate").asText());
        post("/v1/1951/bid-plan-line/revokeCancel/" + lineId, null, 1951);
        Assertions.assertEquals("NONE", get(lines, 1951).get("content").get(0).get("operate").asText());
        Assertions.assertEquals("error.bid_plan.not_delete", post("/v1/1951/bid-plan-line/remove/" + lineId, null, 1951).get("code").asText());
    }

    @Test
    void projectPurchasingAgentsAreAddedChangedAndRemoved() {
        // A project id in the range 1950000000 to 1950999999; for example nanoTime ending in
        // 123456 gives 1950123456, so each run usually reads a project holding only its own
        // agents.
        long projectId = 1950000000L + System.nanoTime() % 1000000;
        String url = "/v1/1950/project-pur-agent";
        Map<String, Object> agent = new HashMap<>();
        agent.put("tenantId", TENANT);
        agent.put("projectId", projectId);
        agent.put("userId", 5);
        post(url, agent, TENANT);
        // The same body is posted twice, making two agents for user 5; the second reply is then
        // set to user 6 and sent back with PUT.
        JsonNode second = post(url, agent, TENANT);
        call(HttpMethod.PUT, url, ((ObjectNode) second).put("userId", 6), headers(TENANT, 1, "SRM"), 200);

        // The list answers the changed agent first and the unchanged one second; deleting the
        // changed one, re-read by its purAgentId, leaves one agent.
        JsonNode agents = get(url + "?projectId=" + projectId, TENANT).get("content");
        Assertions.assertEquals(6, agents.get(0).get("userId").asInt());
        Assertions.assertEquals(5, agents.get(1).get("userId").asInt());
        call(HttpMethod.DELETE, url, get(url + "/" + second.get("purAgentId").asLong(), TENANT), headers(TENANT, 1, "SRM"), 200);
        Assertions.assertEquals(1, get(url + "?projectId=" + projectId, TENANT).get("totalElements").asInt());
    }

    /**
     * Builds one plan line with a fixed OPEN bid method and a fixed five-day window; only the name
     * differs between lines.
     */
    private Map<String, Object> line(String name) {
        Map<String, Object> line = new HashMap<>();
        line.put("bidPlanLineName", name);
        line.put("bidMethod", "OPEN");
        line.put("startDate", "2028-01-01");
        line.put("endDate", "2028-01-05");
        return line;
    }
}
