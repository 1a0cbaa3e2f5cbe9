/*
 * Exercises projects, yearly tender plans and sourcing projects for tenant 1620, and sourcing
 * projects built from requisition lines for tenant 1671. createProject, line, item and prLine
 * build the request maps. A detail read back by GET is posted unchanged to release or submit it.
 * Project names and sourcing numbers carry nanoTime, so each run creates fresh records.
 */
package org.elvivan.source.share.project;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.elvivan.source.ApiTestSupport;
import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * Projects with their purchasing agents, yearly tender plans and sourcing
 * projects with items and suppliers, also from requisition lines (tenants 1620, 1671).
 */
class ProjectTest extends ApiTestSupport {

    private static final long TENANT = 1620;

    /**
     * Creates a NEW project for company 16202 with two purchasing agents, users 1 and 1621, and
     * returns the saved project JSON.
     */
    private JsonNode createProject(String name) {
        Map<String, Object> project = new HashMap<>();
        project.put("projectName", name);
        project.put("companyId", 16202);
        project.put("principalUserId", 1);
        project.put("projectPurAgentIds", Arrays.asList(1, 1621));
        return post("/v1/1620/project", project, TENANT);
    }

    @Test
    void aProjectIsSavedWithItsAgentsAndReleased() {
        JsonNode project = createProject("H16 road " + System.nanoTime());
        long projectId = project.get("projectId").asLong();
        JsonNode detail = get("/v1/1620/project/" + projectId, TENANT);
        Assertions.assertEquals("NEW", detail.get("projectStatus").asText());
        Assertions.assertEquals(2, detail.get("projectPurAgents").size());

        // The detail read back is posted as it is to release the project.
        post("/v1/1620/project/release", detail, TENANT);
        Assertions.assertEquals("RELEASED", get("/v1/1620/project/" + projectId, TENANT).get("projectStatus").asText());
    }

    @Test
    void aSubmittedTenderPlanApprovesItsLinesForPicking() {
        long projectId = createProject("H16 plan " + System.nanoTime()).get("projectId").asLong();
        Map<String, Object> plan = new HashMap<>();
        plan.put("projectId", projectId);
        plan.put("year", 2027);
        plan.put("bidPlanName", "Plan 2027");
        plan.put("projectBidPlanLnList", Arrays.asList(line("Cables", "2027-01-01", "2027-01-11"), line("Pipes", "2027-02-01", "2027-02-03")));
        // A copy without the line list; submitting it fails with error.not_found.
        Map<String, Object> noLines = new HashMap<>(plan);
        noLines.remove("projectBidPlanLnList");
        Assertions.assertEquals("error.not_found", post("/v1/1620/bid-plan/submit", noLines, TENANT).get("code").asText());
        long bidPlanId = post("/v1/1620/bid-plan", plan, TENANT).get("bidPlanId").asLong();
        // Saving the identical plan a second time is refused as a repeat.
        Assertions.assertEquals("error.project_bid_plan.repeat", post("/v1/1620/bid-plan", plan, TENANT).get("code").asText());

        // Submitting the saved plan approves each line, so both appear in the list of values as
        // APPROVED.
        post("/v1/1620/bid-plan/submit", get("/v1/1620/bid-plan/" + bidPlanId, TENANT), TENANT);
        JsonNode lov = get("/v1/1620/bid-plan-line/for-lov?projectId=" + projectId, TENANT).get("content");
        Assertions.assertEquals(2, lov.size());
        for (JsonNode line : lov) {
            Assertions.assertEquals("APPROVED", line.get("processStatus").asText());
        }
        JsonNode lines = get("/v1/1620/bid-plan-line?projectId=" + projectId, TENANT).get("content");
        // The expected sum matches the days between each line's start and end dates: 10 for the
        // first line and 2 for the second, 12 together.
        Assertions.assertEquals(12, lines.get(0).get("bidDay").asInt() + lines.get(1).get("bidDay").asInt());
    }

    @Test
    void aSourcingProjectKeepsNumberedItemsAndIsApprovedOnSubmit() {
        String num = "H16-SP-" + System.nanoTime();
        Map<String, Object> header = new HashMap<>();
        header.put("sourceProjectNum", num);
        header.put("sourceProjectName", "H16 sourcing");
        header.put("sourceProjectStatus", "NEW");
        header.put("sourceCategory", "RFQ");
        header.put("sourceMethod", "INVITE");
        header.put("companyId", 16202);
        Map<String, Object> full = new HashMap<>();
        full.put("sourceProject", header);
        // Bolt 10 × 3 and Nut 4 × 2.5 give total prices 30 and 10. Items are numbered from 1 in
        // the order given.
        full.put("projectLineItems", Arrays.asList(item("Bolt", 10, 3), item("Nut", 4, 2.5)));
        Map<String, Object> supplier = new HashMap<>();
        supplier.put("supplierCompanyId", 16201);
        supplier.put("supplierTenantId", 1621);
        full.put("projectLineSuppliers", Collections.singletonList(supplier));
        long id = post("/v1/1620/source-projects/save", full, TENANT).get("sourceProject").get("sourceProjectId").asLong();

        JsonNode items = get("/v1/1620/source-projects/" + id + "/items", TENANT).get("content");
        Assertions.assertEquals(1, items.get(0).get("projectLineItemNum").asInt());
        Assertions.assertEquals(30.0, items.get(0).get("totalPrice").asDouble());
        Assertions.assertEquals(10.0, items.get(1).get("totalPrice").asDouble());
        Assertions.assertEquals(1, get("/v1/1620/source-projects/" + id + "/suppliers", TENANT).get("totalElements").asInt());
        Assertions.assertEquals(1, get("/v1/1620/source-projects?sourceProjectNum=" + num, TENANT).get("totalElements").asInt());

        // Submitting the header read back moves the project straight to APPROVED.
        post("/v1/1620/source-projects/submit", Collections.singletonMap("sourceProject", get("/v1/1620/source-projects/" + id, TENANT)), TENANT);
        Assertions.assertEquals("APPROVED", get("/v1/1620/source-projects/" + id, TENANT).get("sourceProjectStatus").asText());
    }

    @Test
    void aSourcingProjectIsCreatedFromRequisitionLines() {
        // Two requisition lines: quantity 40 for an amount of 100, and quantity 20 for 50.5.
        Map<String, Object> first = prLine(1, 40, 100);
        Map<String, Object> second = prLine(2, 20, 50.5);
        Map<String, Object> body = Collections.singletonMap("prLineList", Arrays.asList(first, second));
        JsonNode project = post("/v1/1671/source-projects/application", body, 1671).get("sourceProject");
        // A project built from requisitions is marked REFERENCE and takes requestedBy 2 as its
        // contact user.
        Assertions.assertEquals("REFERENCE", project.get("projectFrom").asText());
        Assertions.assertEquals(2, project.get("contactUserId").asLong());
        JsonNode items = get("/v1/1671/source-projects/" + project.get("sourceProjectId").asLong() + "/items", 1671).get("content");
        Assertions.assertEquals(2, items.get(1).get("projectLineItemNum").asInt());
        // The second item keeps line number 2, takes the line's tax-included amount as its total
        // price and its occupied quantity as its required quantity.
        Assertions.assertEquals(50.5, items.get(1).get("totalPrice").asDouble());
        Assertions.assertEquals(20.0, items.get(1).get("requiredQuantity").asDouble());
    }

    /**
     * Builds one line of a fixed requisition number for company 16702. lineNum, quantity and
     * amount vary per call.
     */
    private Map<String, Object> prLine(int lineNum, double quantity, double amount) {
        Map<String, Object> line = new HashMap<>();
        line.put("prNum", "G4-PR");
        line.put("lineNum", lineNum);
        line.put("companyId", 16702);
        line.put("itemName", "Washer " + lineNum);
        line.put("unitId", 3);
        line.put("currencyCode", "CNY");
        line.put("occupiedQuantity", quantity);
        line.put("taxIncludedLineAmount", amount);
        line.put("requestedBy", 2);
        return line;
    }

    /**
     * Builds one OPEN tender plan line whose start and end dates are sent as text.
     */
    private Map<String, Object> line(String name, String start, String end) {
        Map<String, Object> line = new HashMap<>();
        line.put("bidPlanLineName", name);
        line.put("bidMethod", "OPEN");
        line.put("startDate", start);
        line.put("endDate", end);
        return line;
    }

    /**
     * Builds one sourcing item whose cost price times required quantity gives the expected total
     * price.
     */
    private Map<String, Object> item(String name, double quantity, double price) {
        Map<String, Object> item = new HashMap<>();
        item.put("itemName", name);
        item.put("requiredQuantity", quantity);
        item.put("costPrice", price);
        return item;
    }
}
