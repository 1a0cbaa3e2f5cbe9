/*
 * Drives the bid API end to end, seeding rows with JDBC and calling endpoints through the
 * inherited post, get and call helpers. The template helper inserts a source template whose
 * release-approval and expert-score types steer each test. releasedBid creates, saves and releases
 * a bid against that template, reading server-assigned ids and versions back between the steps.
 * Each test then checks response fields and table rows. The tests share only these helpers, not
 * state, and each test uses its own buyer tenant.
 */
package org.elvivan.source.bid;

import org.elvivan.source.ApiTestSupport;
import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

/**
 * BID: release approval, the quotation-template view, the supplier's invitation view, archiving, the
 * opener receivers, the evaluation work and the public notices (tenants 1270..1279).
 */
class BidSupplierAndApprovalTest extends ApiTestSupport {

    /**
     * Inserts a source template with the given release-approval type (for example EXT or SELF) and
     * expert-score type, keeping every other rule fixed.
     */
    private long template(long tenant, String releaseApprove, String expertScore) {
        jdbc.update("INSERT INTO ssrc_source_template (tenant_id, template_num, template_name, source_category, bid_rule_type,"
                + " qualification_type, expert_score_type, subject_matter_rule, release_approve_type, result_approve_type, price_category,"
                + " source_type, multi_currency_flag, open_bid_order) VALUES (?, 'B3', 'bid', 'BID', 'WEIGHT', 'NONE', ?, 'NONE', ?, 'SELF',"
                + " 'STANDARD', 'NORMAL', 0, 'SYNC')", tenant, expertScore, releaseApprove);
        // The insert does not hand back the generated key, so the newest id for the tenant is
        // taken as the row just inserted.
        return jdbc.queryForObject("SELECT MAX(template_id) FROM ssrc_source_template WHERE tenant_id = ?", Long.class, tenant);
    }

    /**
     * Builds a fresh bid header node on each call, so the caller can change one copy without
     * touching another.
     */
    private ObjectNode header(long templateId, String title, String method) {
        // Quotation opens one hour from now, closes at two hours and the bid opens at three hours,
        // keeping the dates in order and in the future.
        long now = System.currentTimeMillis();
        return MAPPER.createObjectNode().put("templateId", templateId).put("bidTitle", title).put("companyId", 1)
                .put("sourceMethod", method).put("subjectMatterRule", "NONE").put("quotationType", "ONLINE").put("roundNumber", 1)
                .put("versionNumber", 1).put("bidFileExpense", 0).put("bidBond", 100).put("bidOpenLocation", "Room 1")
                .put("bidStatus", "NEW").put("quotationStartDate", now + 3600000L).put("quotationEndDate", now + 7200000L)
                .put("bidOpenDate", now + 10800000L);
    }

    /** Creates, saves (items Bolt with item id 127001 and Nut, the given suppliers) and releases a bid. */
    private long releasedBid(long tenant, long templateId, String title, String method, long... suppliers) {
        String bid = "/v1/" + tenant + "/bid";
        // The first post only creates the header, and the id it returns is needed for every later
        // call.
        long id = post(bid, header(templateId, title, method), tenant).get("bidHeaderId").asLong();
        ObjectNode full = MAPPER.createObjectNode();
        // objectVersionNumber 1 matches the header just created, so the save is accepted as an
        // update of that row.
        full.set("bidHeader", header(templateId, title, method).put("bidHeaderId", id).put("objectVersionNumber", 1));
        // The empty prequalification, expert and indicator sections are still sent, as part of the
        // full save payload.
        full.putObject("prequalHeader");
        full.putObject("evaluateExperts");
        full.putArray("evaluateIndics");
        full.putObject("sourceNotice").put("remark", "public tender");
        ArrayNode items = full.putArray("bidLineItems");
        // Only Bolt carries item id 127001, which the quotation-template dimension in the approval
        // test matches.
        items.addObject().put("itemId", 127001).put("itemName", "Bolt").put("bidQuantity", 10).put("subjectMatterRule", "NONE");
        items.addObject().put("itemName", "Nut").put("bidQuantity", 20).put("subjectMatterRule", "NONE");
        ArrayNode sups = full.putArray("bidLineSuppliers");
        // Each supplier's company id is its tenant id times ten, for example 1271 becomes 12710.
        for (long s : suppliers) {
            sups.addObject().put("supplierTenantId", s).put("supplierCompanyId", s * 10).put("supplierCompanyName", "Sup " + s);
        }
        // The save bumps the header version and creates the prequalification header, so both are
        // read back before releasing.
        post(bid + "/save", full, tenant);
        JsonNode detail = get(bid + "/" + id, tenant);
        ((ObjectNode) full.get("bidHeader")).put("objectVersionNumber", detail.get("objectVersionNumber").asLong());
        full.putObject("prequalHeader").put("prequalHeaderId", detail.get("prequalHeaderId").asLong());
        // The notice is sent back as the server stored it when one exists; otherwise the payload
        // keeps the locally built notice.
        JsonNode notice = get("/v1/" + tenant + "/source-notices/BID/BR/" + id, tenant);
        if (notice != null) {
            full.set("sourceNotice", notice);
        }
        // Items and suppliers are replaced by their stored form so the release carries server ids;
        // the supplier list is paged, hence content.
        full.set("bidLineItems", get(bid + "/items/" + id, tenant));
        full.set("bidLineSuppliers", get(bid + "/suppliers/" + id, tenant).get("content"));
        post(bid + "/release", full, tenant);
        return id;
    }

    /**
     * Reads the status straight from the table rather than through the API.
     */
    private String status(long id) {
        return jdbc.queryForObject("SELECT bid_status FROM ssrc_bid_header WHERE bid_header_id = ?", String.class, id);
    }

    @Test
    void releaseApprovalApprovesWithTheQuotationTemplateTreeOrRejects() {
        // Sets up a released quotation template for tenant 1270 whose cost tree the
        // quotation-template view returns.
        jdbc.update("INSERT INTO ssrc_quotation_template (tenant_id, template_num, template_name, template_status, latest_flag, version_number)"
                + " VALUES (1270, 'QT1270', 'cost', 'RELEASED', 1, 1)");
        long qt = jdbc.queryForObject("SELECT MAX(template_id) FROM ssrc_quotation_template WHERE tenant_id = 1270", Long.class);
        // Links the template to item 127001, the Bolt line created by releasedBid.
        jdbc.update("INSERT INTO ssrc_quotation_dimension (tenant_id, template_id, quotation_dimension, quotation_dimension_value)"
                + " VALUES (1270, ?, 'ITEM', 127001)", qt);
        // A parent_detail_id of 0 makes a row a root of the tree.
        String detail = "INSERT INTO ssrc_quotation_tpl_dtl (tenant_id, template_id, config_code, config_name, enabled_flag, line_sequence,"
                + " parent_detail_id) VALUES (1270, ?, ?, ?, 1, ?, ?)";
        jdbc.update(detail, qt, "MAT", "material", 1, 0);
        jdbc.update(detail, qt, "LAB", "labour", 2, 0);
        long mat = jdbc.queryForObject("SELECT template_detail_id FROM ssrc_quotation_tpl_dtl WHERE template_id = ? AND config_code = 'MAT'",
                Long.class, qt);
        // Steel is the only child of material, so material gets child flag 1 and labour 0.
        jdbc.update(detail, qt, "STEEL", "steel", 1, mat);
        // EXT release approval leaves a released bid waiting in RELEASE_APPROVING instead of going
        // straight to bidding.
        long templateId = template(1270, "EXT", "NONE");
        long approved = releasedBid(1270, templateId, "B3 approve", "INVITE", 1271);
        long rejected = releasedBid(1270, templateId, "B3 reject", "INVITE", 1271);
        Assertions.assertEquals("RELEASE_APPROVING", status(approved));

        // Approval moves the bid on to IN_BIDDING and rejection to RELEASE_REJECTED; the query
        // below checks that the result flag was stored as 1 and 0.
        Assertions.assertEquals("IN_BIDDING", post("/v1/1270/bid/" + approved + "/approval", null, 1270).get("bidStatus").asText());
        Assertions.assertEquals("RELEASE_REJECTED", post("/v1/1270/bid/" + rejected + "/reject", null, 1270).get("bidStatus").asText());
        Assertions.assertEquals("IN_BIDDING:1 RELEASE_REJECTED:0", jdbc.queryForObject("SELECT CONCAT(a.bid_status, ':',"
                + " a.approval_result_flag, ' ', r.bid_status, ':', r.approval_result_flag) FROM ssrc_bid_header a, ssrc_bid_header r"
                + " WHERE a.bid_header_id = ? AND r.bid_header_id = ?", String.class, approved, rejected));
        // An unknown id is answered with an error code in the body rather than a failure status.
        Assertions.assertEquals("error.data_not_exists", post("/v1/1270/bid/-1/reject", null, 1270).get("code").asText());

        long bolt = jdbc.queryForObject("SELECT bid_line_item_id FROM ssrc_bid_line_item WHERE bid_header_id = ? AND item_id = 127001",
                Long.class, approved);
        String view = "/v1/1270/bid/" + approved + "/quotationTemplate/view";
        // Without a parent id the view pages the root rows, each with its child flag and children
        // nested.
        JsonNode roots = get(view + "?rfxLineItemId=" + bolt, 1270).get("supQuotationDetailPage").get("content");
        Assertions.assertEquals("material 1 steel, labour 0", roots.get(0).get("configName").asText() + " "
                + roots.get(0).get("childFlag").asInt() + " " + roots.get(0).get("children").get(0).get("configName").asText()
                + ", " + roots.get(1).get("configName").asText() + " " + roots.get(1).get("childFlag").asInt());
        // With a parent detail id in the path the view returns that node's children as a plain
        // array.
        Assertions.assertEquals("steel", get(view + "/" + mat + "?rfxLineItemId=" + bolt, 1270).get(0).get("configName").asText());
    }

    @Test
    void supplierSeesTheInvitationAndOnlyItsAssignedLines() {
        // The bid invites two supplier tenants, 1273 and 1274.
        long id = releasedBid(1272, template(1272, "SELF", "NONE"), "B3 supplier", "INVITE", 1273, 1274);
        // Clears 1274's assignment to the Nut line, so that supplier should see Bolt alone.
        jdbc.update("UPDATE ssrc_bid_item_sup_assign a JOIN ssrc_bid_line_supplier s ON s.bid_line_supplier_id = a.bid_line_supplier_id"
                + " JOIN ssrc_bid_line_item i ON i.bid_line_item_id = a.bid_line_item_id SET a.assign_flag = 0"
                + " WHERE a.bid_header_id = ? AND s.supplier_tenant_id = 1274 AND i.item_name = 'Nut'", id);
        String url = "/supplier/" + id;
        // The supplier calls under its own tenant, 1273, with the SRM headers.
        JsonNode head = call(HttpMethod.GET, "/v1/1273/bid" + url + "/header", null, headers(1273, 1273, "SRM"), 200);
        // The header returned to the supplier carries the buyer's tenant, 1272, not the
        // supplier's.
        Assertions.assertEquals("B3 supplier 1272", head.get("bidTitle").asText() + " " + head.get("tenantId").asLong());
        // 1273 keeps both assignments, so it sees Bolt and Nut in that order.
        JsonNode all = call(HttpMethod.GET, "/v1/1273/bid" + url + "/lines", null, headers(1273, 1273, "SRM"), 200).get("data");
        Assertions.assertEquals("Bolt Nut", all.get(0).get("itemName").asText() + " " + all.get(1).get("itemName").asText());
        JsonNode assigned = call(HttpMethod.GET, "/v1/1274/bid" + url + "/lines", null, headers(1274, 1274, "SRM"), 200).get("data");
        Assertions.assertEquals(1, assigned.size());
        Assertions.assertEquals("Bolt", assigned.get(0).get("itemName").asText());
        // A missing bid is answered with status 200 and an error code in the body.
        Assertions.assertEquals("error.data_not_exists", call(HttpMethod.GET, "/v1/1273/bid/supplier/-1/header", null,
                headers(1273, 1273, "SRM"), 200).get("code").asText());
    }

    @Test
    void buyerArchivesTheBidAndTheOpenersAreResolvedAsReceivers() {
        long id = releasedBid(1275, template(1275, "SELF", "NONE"), "B3 archive", "INVITE", 1273);
        // The archive endpoint takes the attachment uuid as a query parameter and writes it onto
        // the header.
        post("/v1/1275/bid/" + id + "/archive-attachment-uuid?archiveAttachmentUuid=b3-arch", null, 1275);
        Assertions.assertEquals("b3-arch", jdbc.queryForObject("SELECT archive_attachment_uuid FROM ssrc_bid_header WHERE bid_header_id = ?",
                String.class, id));
        Assertions.assertEquals("error.data_not_exists",
                post("/v1/1275/bid/-1/archive-attachment-uuid?archiveAttachmentUuid=x", null, 1275).get("code").asText());
        // INSERT IGNORE lets the fixed user id survive reruns against the same database.
        jdbc.update("INSERT IGNORE INTO iam_user (id, login_name, real_name, email, organization_id)"
                + " VALUES (1275001, 'b3.opener', 'Opal', 'opal@b3.test', 1275)");
        ArrayNode opener = MAPPER.createArrayNode();
        // The user is added as the bid's opener, which is what the receiver lookup resolves.
        opener.addObject().put("bidHeaderId", id).put("bidRole", "OPENER").put("userId", 1275001).put("passwordFlag", 0);
        post("/v1/1275/bid/members/" + id, opener, 1275);
        JsonNode receivers = get("/v1/1275/bid/openner/" + id + "?userId=1275001", 1275);
        Assertions.assertEquals(1, receivers.size());
        // The receiver carries the user's email and the user's organization 1275 as its target
        // tenant.
        Assertions.assertEquals("opal@b3.test 1275", receivers.get(0).get("email").asText() + " "
                + receivers.get(0).get("targetUserTenantId").asLong());
    }

    @Test
    void evaluationWorkIsListedSavedAndSubmitted() {
        // An ONLINE expert score type gives the bid evaluation work to list and edit.
        long templateId = template(1276, "SELF", "ONLINE");
        // The bid is created but never saved or released.
        long id = post("/v1/1276/bid", header(templateId, "B3 work", "INVITE"), 1276).get("bidHeaderId").asLong();
        jdbc.update("INSERT INTO ssrc_expert (tenant_id, user_id, expert_type, expert_name, enabled_flag)"
                + " VALUES (1276, 12761, 'INTERNAL', 'Tess', 1), (1276, 12762, 'INTERNAL', 'Bob', 1)");
        // Assumes the two experts got consecutive ids, so Tess is one below the highest and Bob,
        // used below as tess + 1, is the highest.
        long tess = jdbc.queryForObject("SELECT MAX(expert_id) - 1 FROM ssrc_expert WHERE tenant_id = 1276", Long.class);
        // The work list holds exactly one entry for the new bid.
        Assertions.assertEquals(1, get("/v1/1276/bid/work?bidHeaderId=" + id, 1276).get("totalElements").asInt());

        ObjectNode work = MAPPER.createObjectNode().put("sourceTemplateId", templateId);
        // Tess leads the business team and Bob the technology team.
        work.putArray("business").addObject().put("sourceHeaderId", id).put("sourceFrom", "BID").put("expertId", tess).put("leaderFlag", 1);
        work.putArray("technology").addObject().put("sourceHeaderId", id).put("sourceFrom", "BID").put("expertId", tess + 1).put("leaderFlag", 1);
        work.putArray("businessIndicList").addObject().put("sourceHeaderId", id).put("sourceFrom", "BID").put("expertCategory", "BUSINESS")
                .put("indicateName", "Price").put("weight", 60).put("minScore", 0).put("maxScore", 100).put("detailEnabledFlag", 0);
        // Saving stores the experts and the indicator in status NEW.
        post("/v1/1276/bid/work", work, 1276);
        // Ordering by team keeps the concatenated result stable for the comparison.
        String experts = "SELECT GROUP_CONCAT(CONCAT(team, ':', expert_status) ORDER BY team) FROM ssrc_evaluate_expert WHERE source_header_id = ?";
        Assertions.assertEquals("BUSINESS:NEW,TECHNOLOGY:NEW", jdbc.queryForObject(experts, String.class, id));
        Assertions.assertEquals("Price BUSINESS NEW", jdbc.queryForObject("SELECT CONCAT(indicate_name, ' ', team, ' ', indic_status)"
                + " FROM ssrc_evaluate_indic WHERE source_header_id = ?", String.class, id));

        ArrayNode business = (ArrayNode) work.get("business");
        // Adding a copy of Tess to the business team makes the submit fail with the
        // duplicate-expert error.
        business.add(business.get(0).deepCopy());
        Assertions.assertEquals("error.evaluate_expert_existed", post("/v1/1276/bid/work/submit", work, 1276).get("code").asText());
        // Removing the copy restores the one-expert payload for the valid submit.
        business.remove(1);
        // The JSON arrays are keyed by the lower-case team name, so BUSINESS maps to the business
        // array; the stored ids make the submit update the saved rows.
        for (String team : new String[]{"BUSINESS", "TECHNOLOGY"}) {
            ((ObjectNode) work.get(team.toLowerCase()).get(0)).put("evaluateExpertId", jdbc.queryForObject("SELECT evaluate_expert_id"
                    + " FROM ssrc_evaluate_expert WHERE source_header_id = ? AND team = ?", Long.class, id, team));
        }
        ((ObjectNode) work.get("businessIndicList").get(0)).put("weight", 70).put("evaluateIndicId", jdbc.queryForObject(
                "SELECT evaluate_indic_id FROM ssrc_evaluate_indic WHERE source_header_id = ?", Long.class, id));
        // The submit moves the experts and the indicator to SUBMITTED.
        post("/v1/1276/bid/work/submit", work, 1276);
        Assertions.assertEquals("BUSINESS:SUBMITTED,TECHNOLOGY:SUBMITTED", jdbc.queryForObject(experts, String.class, id));
        Assertions.assertEquals("70 SUBMITTED", jdbc.queryForObject("SELECT CONCAT(ROUND(weight), ' ', indic_status)"
                + " FROM ssrc_evaluate_indic WHERE source_header_id = ?", String.class, id));
    }

    @Test
    void publicReadersSeeTheReleasedTenderAndAwardNotices() {
        // The nanosecond suffix gives a title no earlier run used, so the title filters below find
        // only this bid.
        String title = "B3 open " + System.nanoTime();
        // An OPEN bid needs no invited suppliers.
        long id = releasedBid(1278, template(1278, "SELF", "NONE"), title, "OPEN");
        // The NO_TENANT path is the public one; tenant 1 is passed for the request headers.
        String pub = "/v1/NO_TENANT/source-notices";
        JsonNode tender = get(pub + "/BID/BR/" + id + "/preview-site", 1);
        // The tender preview shows the notice remark and both released items, Bolt and Nut.
        Assertions.assertEquals("public tender 2", tender.get("remark").asText() + " " + tender.get("bidLineItemListNONE").size());
        Assertions.assertEquals("RELEASE", get(pub + "/br-list?bidTitle=" + title, 1).get("content").get(0).get("noticeStatus").asText());

        // Releasing the award notice makes it visible to the buyer tenant only, as the 1279 query
        // that follows shows.
        post("/v1/1278/source-notices/release-br-accepted", MAPPER.createObjectNode().put("bidHeaderId", id), 1278);
        Assertions.assertEquals(1, get("/v1/1278/source-notices/br-accepted-list?bidTitle=" + title, 1278).get("totalElements").asInt());
        Assertions.assertEquals(0, get("/v1/1279/source-notices/br-accepted-list?bidTitle=" + title, 1279).get("totalElements").asInt());
        Assertions.assertEquals("BR_ACCEPTED", get(pub + "/pub/br-accepted-list?bidTitle=" + title, 1).get("content").get(0)
                .get("sourceType").asText());

        // A quoted supplier is inserted directly, without going through bidding.
        jdbc.update("INSERT INTO ssrc_bid_quotation_header (tenant_id, bid_header_id, supplier_tenant_id, supplier_company_id,"
                + " supplier_company_name, quotation_status) VALUES (1278, ?, 1273, 12730, 'Sup 1273', 'QUOTED')", id);
        // The single line goes to the lowest item id of the bid, which the assertion below shows
        // is Bolt, at price 4 with 10 allotted.
        jdbc.update("INSERT INTO ssrc_bid_quotation_line (tenant_id, quotation_header_id, bid_line_item_id, valid_quotation_price,"
                + " valid_quotation_quantity, suggested_flag, allotted_quantity) SELECT 1278, MAX(h.quotation_header_id), MIN(i.bid_line_item_id),"
                + " 4, 10, 1, 10 FROM ssrc_bid_quotation_header h, ssrc_bid_line_item i WHERE h.bid_header_id = ? AND i.bid_header_id = ?", id, id);
        // The notice rule hides the supplier name and shows price and quantity.
        jdbc.update("INSERT INTO ssrc_source_notice_rule (tenant_id, source_header_id, source_from, notice_type, name_visible_type,"
                + " price_visible_type, quantity_visible_type) VALUES (1278, ?, 'BID', 'BR_ACCEPTED', 'HIDE', 'SHOW', 'SHOW')", id);
        JsonNode award = get(pub + "/accepted/BID/BR_ACCEPTED/" + id + "/preview/public", 1);
        JsonNode line = award.get("bidLineItemListNONE").get(0);
        // The hidden name comes back masked as *** while the price and total amount are shown.
        Assertions.assertEquals("Bolt *** 4 4.00", line.get("itemName").asText() + " " + line.get("supplierCompanyName").asText()
                + " " + line.get("validQuotationPrice").asInt() + " " + award.get("sourceAcceptedTotalAmountMeaning").asText());
    }
}
