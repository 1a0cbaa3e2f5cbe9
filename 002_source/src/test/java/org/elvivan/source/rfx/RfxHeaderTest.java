/*
 * Tests the RFx lifecycle through the RFx header endpoints, with tenant 1310 as buyer and tenants
 * 1311 to 1313 as suppliers. masterData seeds a template, companies and partner links before each
 * test. newRfx builds an RFx in steps: create the header, save two items and two suppliers, and
 * optionally release. Buyer calls use the buyer tenant's path; supplier calls go through
 * supplier(), which switches both the URL tenant and the headers. Each write reads the header's
 * current object version number through headerJson, so steps must run in order. Refusals come back
 * as HTTP 200 with an error code in the body.
 */
package org.elvivan.source.rfx;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;

import org.elvivan.source.ApiTestSupport;
import org.elvivan.source.rfx.quotation.RfxQuotationFixture;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * RFx jobs of the buyer and the supplier through RfxHeaderController (tenant 1310 buys, 1311/1312 supply).
 */
class RfxHeaderTest extends ApiTestSupport {

    static final long T = 1310;
    /**
     * Buyer endpoints sit under the buyer tenant's path; supplier() builds its own path per
     * supplier tenant.
     */
    static final String BASE = "/v1/" + T + "/rfx";

    @BeforeEach
    void masterData() {
        // INSERT IGNORE keeps these rows when they already exist, so the seeding can run before
        // every test.
        jdbc.update("INSERT IGNORE INTO ssrc_source_template(template_id, tenant_id, template_num, template_status, latest_flag,"
                + " source_category, source_method, source_type, release_approve_type, quotation_type, auction_direction,"
                + " pretrial_flag, opener_flag) VALUES (1310001, 1310, 'T1310', 'RELEASED', '1', 'RFQ', 'INVITE', 'NORMAL',"
                + " 'SELF', 'ONLINE', 'FORWARD', 0, 0)");
        jdbc.update("INSERT IGNORE INTO hpfm_company(company_id, tenant_id, company_num, company_name) VALUES"
                + " (1310001, 1310, 'C1310', 'Buyer 1310'), (1311001, 1311, 'S1311', 'Supplier 1311'),"
                + " (1312001, 1312, 'S1312', 'Supplier 1312'), (1313001, 1313, 'S1313', 'Supplier 1313')");
        // Only suppliers 1311 and 1312 are partners of the buyer. 1313 exists as a company only
        // and is added later through add-suppliers.
        jdbc.update("INSERT IGNORE INTO spfm_partner(partner_id, tenant_id, company_id, partner_tenant_id, partner_company_id)"
                + " VALUES (1310001, 1310, 1310001, 1311, 1311001), (1310002, 1310, 1310001, 1312, 1312001)");
    }

    /** Creates a header, saves two items and two suppliers on it and optionally releases it. */
    long newRfx(String title, boolean release) {
        // Defaults the quotation type to ONLINE.
        return newRfx(title, release, "ONLINE");
    }

    long newRfx(String title, boolean release, String quotationType) {
        // The create call returns the new header, and its id drives every later step.
        JsonNode header = post(BASE, map("{'tenantId':1310,'templateId':1310001,'rfxTitle':'" + title + "','companyId':1310001,"
                + "'companyName':'Buyer 1310','quotationType':'" + quotationType + "'}"), T);
        long id = header.get("rfxHeaderId").asLong();
        // Item I-1 (Bolt, 100) and an item with no code (Nut, 50), plus the two partner suppliers.
        String full = "{'rfxHeader':" + headerJson(id) + ",'rfxLineItemList':[{'tenantId':1310,'itemCode':'I-1','itemName':'Bolt','rfxQuantity':100},"
                + "{'tenantId':1310,'itemName':'Nut','rfxQuantity':50}],'rfxLineSupplierList':["
                + "{'tenantId':1310,'rfxHeaderId':" + id + ",'supplierCompanyId':1311001,'supplierCompanyName':'Supplier 1311','supplierTenantId':1311},"
                + "{'tenantId':1310,'rfxHeaderId':" + id + ",'supplierCompanyId':1312001,'supplierCompanyName':'Supplier 1312','supplierTenantId':1312}]}";
        // Saving raises the header's version, which is why release below builds its body from a
        // fresh headerJson.
        post(BASE + "/save", map(full), T);
        if (release) {
            post(BASE + "/release", map("{'rfxHeader':" + headerJson(id) + "}"), T);
        }
        return id;
    }

    /**
     * The version, title and quotation type are read from the database on each call, so the body
     * always carries the latest version left by earlier saves or status changes.
     */
    String headerJson(long id) {
        Long version = jdbc.queryForObject("SELECT object_version_number FROM ssrc_rfx_header WHERE rfx_header_id = ?", Long.class, id);
        return "{'rfxHeaderId':" + id + ",'tenantId':1310,'templateId':1310001,'rfxTitle':'" + title(id) + "','companyId':1310001,'companyName':'Buyer 1310','sourceCategory':'RFQ',"
                + "'sourceMethod':'INVITE','auctionDirection':'FORWARD','quotationType':'" + jdbc.queryForObject("SELECT quotation_type FROM ssrc_rfx_header WHERE rfx_header_id = ?",
                String.class, id) + "','currencyCode':'CNY',"
                + "'quotationEndDate':'2030-01-30T00:00:00.000+00:00','objectVersionNumber':" + version + "}";
    }

    static Object map(String json) {
        try {
            // Every single quote becomes a double quote, so text values in these literals cannot
            // contain an apostrophe. Parse errors surface as IllegalStateException.
            return MAPPER.readValue(json.replace('\'', '"'), Object.class);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    String title(long id) {
        return jdbc.queryForObject("SELECT rfx_title FROM ssrc_rfx_header WHERE rfx_header_id = ?", String.class, id);
    }

    String status(long id) {
        return jdbc.queryForObject("SELECT rfx_status FROM ssrc_rfx_header WHERE rfx_header_id = ?", String.class, id);
    }

    JsonNode supplier(HttpMethod method, String url, Object body, long supplierTenant) {
        // The supplier's tenant id is also used as its user id in the headers.
        return call(method, "/v1/" + supplierTenant + "/rfx" + url, body, headers(supplierTenant, supplierTenant, "SRM"), 200);
    }

    @Test
    void buyerBuildsAndReleasesThenSuppliersRespond() {
        long id = newRfx("build", false);
        JsonNode detail = get(BASE + "/" + id, T);
        assertEquals("NEW", detail.get("rfxStatus").asText());
        // A number is assigned on create, and it starts with "RFX".
        assertTrue(detail.get("rfxNum").asText().startsWith("RFX"));
        assertEquals(2, get(BASE + "/" + id + "/items", T).get("totalElements").asInt());
        assertEquals(2, get(BASE + "/" + id + "/suppliers", T).get("totalElements").asInt());
        // every item is assigned to every invited supplier
        assertEquals(4, jdbc.queryForObject("SELECT COUNT(*) FROM ssrc_rfx_item_sup_assign WHERE rfx_header_id = ? AND invite_flag = 1",
                Integer.class, id));

        post(BASE + "/release", map("{'rfxHeader':" + headerJson(id) + "}"), T);
        assertEquals("IN_QUOTATION", status(id));
        // the progress bar stands on the quotation node, the release node is behind it
        JsonNode nodes = get(BASE + "/" + id + "/progress/all", T);
        // Node flags read as passed (-1) for the release preparation node and current (0) for
        // quotation.
        assertEquals("RELEASE_PREPARE:-1 IN_QUOTATION:0", nodes.get(0).get("nodeStatus").asText() + ":" + nodes.get(0).get("nodeFlag").asInt()
                + " " + nodes.get(1).get("nodeStatus").asText() + ":" + nodes.get(1).get("nodeFlag").asInt());

        JsonNode invitations = supplier(HttpMethod.GET, "/supplier/list?rfxHeaderId=" + id, null, 1311);
        // Supplier 1311 sees only its own invitation to this RFx.
        assertEquals(1, invitations.get("totalElements").asInt());
        assertEquals(2, supplier(HttpMethod.GET, "/supplier/" + id + "/items", null, 1311).get("totalElements").asInt());

        supplier(HttpMethod.POST, "/participate", map("{'rfxHeaderId':" + id + ",'supplierCompanyId':1311001}"), 1311);
        supplier(HttpMethod.POST, "/abandon", map("{'rfxHeaderId':" + id + ",'supplierCompanyId':1312001}"), 1312);
        assertEquals(Collections.singletonList("PARTICIPATED"), jdbc.queryForList("SELECT feedback_status FROM ssrc_rfx_line_supplier"
                + " WHERE rfx_header_id = ? AND supplier_company_id = 1311001", String.class, id));
        assertEquals(Collections.singletonList("ABANDONED"), jdbc.queryForList("SELECT feedback_status FROM ssrc_rfx_line_supplier"
                + " WHERE rfx_header_id = ? AND supplier_company_id = 1312001", String.class, id));
        // the participating supplier gets a quotation with one line per item
        assertEquals(2, jdbc.queryForObject("SELECT COUNT(*) FROM ssrc_rfx_quotation_line ql JOIN ssrc_rfx_quotation_header qh"
                + " ON qh.quotation_header_id = ql.quotation_header_id WHERE qh.rfx_header_id = ? AND qh.supplier_company_id = 1311001",
                Integer.class, id));
        // a second participation is refused
        JsonNode again = supplier(HttpMethod.POST, "/participate", map("{'rfxHeaderId':" + id + ",'supplierCompanyId':1311001}"), 1311);
        // The second attempt comes back as an error code, not an HTTP error.
        assertEquals("error.participated_or_abandoned", again.get("code").asText());
    }

    @Test
    void releaseWithoutItemsIsRefused() {
        JsonNode header = post(BASE, map("{'tenantId':1310,'templateId':1310001,'rfxTitle':'empty','companyId':1310001,'companyName':'Buyer 1310'}"), T);
        long id = header.get("rfxHeaderId").asLong();
        // A header with no items or suppliers can't be released; the code is read from the answer
        // and the status must stay NEW.
        JsonNode result = post(BASE + "/release", map("{'rfxHeader':" + headerJson(id) + "}"), T);
        assertEquals("error.not_null", result.get("code").asText());
        assertEquals("NEW", status(id));
    }

    @Test
    void cancelledRfxLeavesTheOpenListButStaysInTheFullList() {
        long id = newRfx("cancel-me", false);
        // Cancel takes no body.
        post(BASE + "/" + id + "/cancel", null, T);
        assertEquals("CANCELED", status(id));
        assertEquals(0, get(BASE + "/list?rfxTitle=cancel-me", T).get("totalElements").asInt());
        // At least one rather than exactly one, because rows with this title from earlier runs are
        // not deleted.
        assertTrue(get(BASE + "/all/list?rfxTitle=cancel-me", T).get("totalElements").asInt() >= 1);
        // a cancelled RFx can't be cancelled again
        assertEquals("error.operate_status", post(BASE + "/" + id + "/cancel", null, T).get("code").asText());
    }

    @Test
    void buyerControlsARunningRfx() {
        long id = newRfx("control", true);
        // Pause, resume and close take a JSON array of header ids.
        String ids = "[" + id + "]";
        post(BASE + "/pause?remark=hold", map(ids), T);
        assertEquals("PAUSED", status(id));
        // Pausing an already paused RFx is refused with the status error.
        assertEquals("error.operate_status", post(BASE + "/pause?remark=hold", map(ids), T).get("code").asText());
        post(BASE + "/resume", map(ids), T);
        assertEquals("IN_QUOTATION", status(id));

        // The new end date travels in the remark parameter and must be written to both line items.
        post(BASE + "/setting-quotation-end-date?remark=2030-02-05 10:00:00", map(ids), T);
        assertEquals(2, jdbc.queryForObject("SELECT COUNT(*) FROM ssrc_rfx_line_item WHERE rfx_header_id = ?"
                + " AND quotation_end_date = '2030-02-05 10:00:00'", Integer.class, id));

        post(BASE + "/add-suppliers?rfxHeaderId=" + id, map("{'supplierCompanyId':1313001,'supplierCompanyName':'Supplier 1313',"
                + "'supplierTenantId':1313}"), T);
        // Two original suppliers plus 1313 gives 3.
        assertEquals(3, get(BASE + "/" + id + "/suppliers", T).get("totalElements").asInt());

        post(BASE + "/close?remark=done", map(ids), T);
        assertEquals("CLOSED", status(id));
        JsonNode actions = get(BASE + "/" + id + "/actions", T);
        // The first entry of the action list must be the close just done.
        assertEquals("CLOSE", actions.get("content").get(0).get("processOperation").asText());
    }

    @Test
    void releaseApprovalStartsQuotingARejectionStopsItAndTheEndCanBeMoved() {
        long approved = newRfx("approve", false);
        long rejected = newRfx("reject", false);
        // Both headers are forced into release approval directly, since newRfx without release
        // leaves them NEW.
        jdbc.update("UPDATE ssrc_rfx_header SET rfx_status = 'RELEASE_APPROVING' WHERE rfx_header_id IN (?, ?)", approved, rejected);
        post(BASE + "/" + approved + "/approval", null, T);
        post(BASE + "/" + rejected + "/reject", null, T);
        assertEquals("IN_QUOTATION RELEASE_REJECTED", status(approved) + " " + status(rejected));
        // A rejected RFx can't be approved afterwards.
        assertEquals("error.operate_status", post(BASE + "/" + rejected + "/approval", null, T).get("code").asText());

        post(BASE + "/adjust", map("{'rfxHeaderId':" + approved + ",'quotationEndDate':'2030-03-01T10:00:00.000+00:00',"
                + "'timeAdjustedRemark':'later'}"), T);
        // The adjusted end date reaches both line items of the approved RFx.
        assertEquals(2, jdbc.queryForObject("SELECT COUNT(*) FROM ssrc_rfx_line_item WHERE rfx_header_id = ?"
                + " AND quotation_end_date = '2030-03-01 10:00:00'", Integer.class, approved));
        // A start after the end is refused with the time error.
        assertEquals("error.time_error", post(BASE + "/adjust", map("{'rfxHeaderId':" + approved + ",'quotationStartDate':"
                + "'2030-03-02T10:00:00.000+00:00','quotationEndDate':'2030-03-01T10:00:00.000+00:00'}"), T).get("code").asText());
    }

    @Test
    void buyerCreatesAnRfxFromARequisitionLine() {
        // the stand-in server's requisition lines belong to tenant 0; line 4 is left to this test
        JsonNode lines = get("/v1/0/share/application?prLineIds=4", T).get("content");
        // The fetched requisition lines go in unchanged as prLineList, together with the buyer's
        // template.
        JsonNode created = post(BASE + "/application", MAPPER.createObjectNode().put("templateId", 1310001).set("prLineList", lines), T);
        long id = created.get("rfxHeader").get("rfxHeaderId").asLong();
        // Expects source PR, then the line item's name, its quantity rounded to 50 and the
        // requisition line id 4.
        assertEquals("PR Custom bracket 50 4", created.get("rfxHeader").get("sourceFrom").asText() + " " + jdbc.queryForObject(
                "SELECT CONCAT(item_name, ' ', ROUND(rfx_quantity), ' ', pr_line_id) FROM ssrc_rfx_line_item WHERE rfx_header_id = ?", String.class, id));
    }

    @Test
    void buyerConvertsAnApprovedProjectOnce() {
        // The project row is deleted each run because conversion writes the new RFx id back into
        // it, and the check at the end needs a fresh project.
        jdbc.update("DELETE FROM ssrc_source_project WHERE source_project_id = 1310001");
        jdbc.update("INSERT INTO ssrc_source_project(source_project_id, tenant_id, source_project_num, source_project_name,"
                + " source_project_status, company_id, reference_flag) VALUES (1310001, 1310, 'P1310', 'Project 1310', 'APPROVED', 1310001, 0)");
        jdbc.update("INSERT IGNORE INTO ssrc_project_line_item(project_line_item_id, tenant_id, source_project_id, project_line_item_num,"
                + " item_code, item_name, required_quantity) VALUES (1310001, 1310, 1310001, 1, 'PI-1', 'Gear', 20),"
                + " (1310002, 1310, 1310001, 2, 'PI-2', 'Shaft', 30)");
        jdbc.update("INSERT IGNORE INTO ssrc_project_line_supplier(project_line_supplier_id, tenant_id, source_project_id,"
                + " supplier_tenant_id, supplier_company_id) VALUES (1310001, 1310, 1310001, 1311, 1311001)");
        String body = "{'sourceProjectId':1310001,'templateId':1310001,'sourceProjectName':'Project 1310','companyId':1310001,"
                + "'companyName':'Buyer 1310','sourceCategory':'RFQ','sourceMethod':'INVITE'}";
        long id = post(BASE + "/project-application", map(body), T).get("rfxHeaderId").asLong();
        // The project lines hold 20 and 30, so the RFx items must sum to 50.
        assertEquals(50, jdbc.queryForObject("SELECT SUM(rfx_quantity) FROM ssrc_rfx_line_item WHERE rfx_header_id = ?", Integer.class, id));
        assertEquals("Supplier 1311", jdbc.queryForObject("SELECT supplier_company_name FROM ssrc_rfx_line_supplier WHERE rfx_header_id = ?",
                String.class, id));
        // The project records the RFx it became, and the second conversion below is refused.
        assertEquals(id, jdbc.queryForObject("SELECT source_header_id FROM ssrc_source_project WHERE source_project_id = 1310001", Long.class));
        assertEquals("error.operate_status", post(BASE + "/project-application", map(body), T).get("code").asText());
    }

    @Test
    void buyerEntersAndSubmitsOfflineQuotations() {
        long id = newRfx("offline", true, "OFFLINE");
        // At least one, since offline RFx rows with this title from earlier runs stay in the
        // table.
        assertTrue(get(BASE + "/off-line/list?rfxTitle=offline", T).get("totalElements").asInt() >= 1);
        long item = jdbc.queryForObject("SELECT rfx_line_item_id FROM ssrc_rfx_line_item WHERE rfx_header_id = ? AND rfx_line_item_num = 1",
                Long.class, id);
        String line = "'rfxHeaderId':" + id + ",'rfxLineItemId':" + item + ",'supplierCompanyId':1311001,'supplierCompanyName':'Supplier 1311',"
                + "'supplierTenantId':1311,'validQuotationPrice':9.5,'validQuotationQuantity':100";
        post(BASE + "/off-line", map("[{" + line + "}]"), T);
        JsonNode saved = get(BASE + "/off-line/supplier/list?rfxHeaderId=" + id, T).get("content").get(0);
        // Submit must name the saved line's id and current version on top of the same fields.
        post(BASE + "/off-line/submit", map("[{'quotationLineId':" + saved.get("quotationLineId").asLong() + ",'objectVersionNumber':"
                + saved.get("objectVersionNumber").asLong() + "," + line + "}]"), T);
        // TRIM strips trailing zeros from the stored decimal, so 9.5000 reads back as 9.5 in the
        // expected string.
        assertEquals("SUBMITTED 9.5", jdbc.queryForObject("SELECT CONCAT(quotation_line_status, ' ', TRIM(TRAILING '0' FROM valid_quotation_price))"
                + " FROM ssrc_rfx_quotation_line WHERE quotation_line_id = ?", String.class, saved.get("quotationLineId").asLong()));
        // an empty submission is refused
        assertEquals("quotation.line.not.found", post(BASE + "/off-line/submit", map("[]"), T).get("code").asText());
    }

    @Test
    void savedOfflineLinesCanBeDeletedButSubmittedOnesNot() {
        long id = newRfx("offline-delete", true, "OFFLINE");
        // %d is filled with each item's id, giving one saved offline line per item.
        String lines = "[{'rfxHeaderId':" + id + ",'rfxLineItemId':%d,'supplierCompanyId':1311001,'supplierCompanyName':'Supplier 1311',"
                + "'supplierTenantId':1311,'validQuotationPrice':7,'validQuotationQuantity':1}]";
        jdbc.queryForList("SELECT rfx_line_item_id FROM ssrc_rfx_line_item WHERE rfx_header_id = ? ORDER BY rfx_line_item_num", Long.class, id)
                .forEach(item -> post(BASE + "/off-line", map(String.format(lines, item)), T));
        JsonNode saved = get(BASE + "/off-line/supplier/list?rfxHeaderId=" + id, T).get("content");
        assertEquals("NEW", saved.get(0).get("quotationLineStatus").asText());
        // Deletion takes a JSON array of the saved lines, sent here with user 1 in the headers.
        call(HttpMethod.DELETE, BASE + "/off-line", MAPPER.createArrayNode().add(saved.get(0)), headers(T, 1L, "SRM"), 200);
        assertEquals(1, get(BASE + "/off-line/supplier/list?rfxHeaderId=" + id, T).get("totalElements").asInt());

        // The other saved line is submitted, so it is the only one left in the list.
        post(BASE + "/off-line/submit", MAPPER.createArrayNode().add(saved.get(1)), T);
        JsonNode submitted = get(BASE + "/off-line/supplier/list?rfxHeaderId=" + id, T).get("content");
        JsonNode refused = call(HttpMethod.DELETE, BASE + "/off-line", submitted, headers(T, 1L, "SRM"), 200);
        // Deleting a submitted line is refused with this code.
        assertEquals("error.not_delete_cancel", refused.get("code").asText());
    }

    @Test
    void scoreDetailListsTheQuotedSuppliersWithTheirScores() {
        long t = 2120;
        // The RFx id comes from the fixture for tenant 2120, and the score rows below reuse it as
        // their own ids.
        long rfx = RfxQuotationFixture.id(t, 1);
        RfxQuotationFixture.rfx(jdbc, t);
        RfxQuotationFixture.submitted(jdbc, t, 5, 6, 7, 8);
        for (String table : new String[]{"ssrc_expert", "ssrc_evaluate_expert", "ssrc_evaluate_score", "ssrc_evaluate_summary"}) {
            jdbc.update("DELETE FROM " + table + " WHERE tenant_id = ?", t);
        }
        // The expert's id equals the RFx id and its user id equals the tenant id; the evaluate
        // rows below point back to it.
        jdbc.update("INSERT INTO ssrc_expert (expert_id, tenant_id, user_id, expert_name) VALUES (?, ?, ?, 'Ann')", rfx, t, t);
        jdbc.update("INSERT INTO ssrc_evaluate_expert (evaluate_expert_id, tenant_id, source_header_id, source_from, expert_id, team)"
                + " VALUES (?, ?, ?, 'RFX', ?, 'BUSINESS_TECHNOLOGY')", rfx, t, rfx, rfx);
        // The score row names the RFx id as its quotation header, and the assertion expects it on
        // the first listed supplier.
        jdbc.update("INSERT INTO ssrc_evaluate_score (tenant_id, source_header_id, source_from, quotation_header_id, evaluate_expert_id,"
                + " score_status, sum_indic_score) VALUES (?, ?, 'RFX', ?, ?, 'SCORED', 80)", t, rfx, rfx, rfx);
        jdbc.update("INSERT INTO ssrc_evaluate_summary (tenant_id, source_header_id, source_from, quotation_header_id, score)"
                + " VALUES (?, ?, 'RFX', ?, 80)", t, rfx, rfx);
        JsonNode suppliers = get("/v1/" + t + "/rfx/" + rfx + "/score/detail", t).get("supplierList");
        assertEquals(2, suppliers.size());
        JsonNode first = suppliers.get(0);
        // The first supplier shows its name, tenant 1401, expert Ann's sum score 80 and the
        // summary 80.
        assertEquals("Sup 1 1401 Ann 80 80", first.get("supplierCompanyName").asText() + " " + first.get("supplierTenantId").asText() + " "
                + first.get("scoreDetails").get(0).get("expertName").asText() + " " + first.get("scoreDetails").get(0).get("sumIndicScore").asInt()
                + " " + first.get("summaryScore").asInt());
        // The second supplier is listed with no score details.
        assertEquals("Sup 2 0", suppliers.get(1).get("supplierCompanyName").asText() + " " + suppliers.get(1).get("scoreDetails").size());
    }
}
