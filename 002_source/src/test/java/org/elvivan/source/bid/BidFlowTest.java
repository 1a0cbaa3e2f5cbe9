/*
 * Drives a tender end to end over HTTP for buyer tenant 1200 and supplier tenant 1201, and checks
 * both the JSON answers and the rows left in MariaDB. Helpers build on each other: header gives
 * the bare header JSON, fullHeader wraps it with two items and two suppliers, releasedBid creates,
 * saves and releases it, and quotedBid then has supplier 1201 join and submit prices. A fresh
 * template is inserted before each test and its id is kept in templateId, which every header built
 * here carries. Error cases come back with HTTP 200 and a "code" field, which the tests compare.
 * Tests under tenants 2420 to 2423 build their bids through newBid, apart from tenant 1200's data.
 */
package org.elvivan.source.bid;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.elvivan.source.ApiTestSupport;
import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

/**
 * BID: a buyer builds and releases a tender, a supplier joins and bids, the buyer opens, hands down
 * and awards it; all through HTTP down to MariaDB (buyer tenant 1200, supplier tenant 1201).
 */
class BidFlowTest extends ApiTestSupport {

    /**
     * Buyer tenant whose template and bids the flow tests use; it also appears in every BID path.
     */
    private static final long BUYER = 1200L;
    private static final String BID = "/v1/1200/bid";

    private long templateId;

    @BeforeEach
    void template() {
        // Each test run adds one more template row for tenant 1200, so rows pile up across tests.
        jdbc.update("INSERT INTO ssrc_source_template (tenant_id, template_num, template_name, source_category, bid_rule_type,"
                + " qualification_type, expert_score_type, subject_matter_rule, release_approve_type, result_approve_type,"
                + " price_category, source_type, multi_currency_flag) VALUES (1200, 'H12', 'bid', 'BID', 'NONE', 'NONE', 'NONE',"
                + " 'NONE', 'SELF', 'SELF', 'STANDARD', 'NORMAL', 0)");
        // MAX picks the row just inserted, since template ids grow; queryForObject throws if the
        // query gives no row.
        templateId = jdbc.queryForObject("SELECT MAX(template_id) FROM ssrc_source_template WHERE tenant_id = 1200", Long.class);
    }

    /**
     * Request headers for supplier tenant 1201, the tenant of "Sup One" in fullHeader, so supplier
     * calls act as that invited company.
     */
    private HttpHeaders supplier() {
        return headers(1201L, 1211L, "SRM");
    }

    private ObjectNode header(String title) {
        // Dates are epoch milliseconds: quotation starts one hour (3600000) from now, ends at two
        // hours and the bid opens at three hours, so start < end < open.
        long now = System.currentTimeMillis();
        // Header for an invited, online, single-round bid with no subject-matter sections, a bond
        // of 100 and no file fee.
        ObjectNode h = MAPPER.createObjectNode().put("templateId", templateId).put("bidTitle", title).put("companyId", 1)
                .put("sourceMethod", "INVITE").put("subjectMatterRule", "NONE").put("quotationType", "ONLINE")
                .put("roundNumber", 1).put("versionNumber", 1).put("bidFileExpense", 0).put("bidBond", 100)
                .put("bidOpenLocation", "Room 1").put("bidStatus", "NEW").put("quotationStartDate", now + 3600000L)
                .put("quotationEndDate", now + 7200000L).put("bidOpenDate", now + 10800000L);
        return h;
    }

    private ObjectNode fullHeader(ObjectNode header) {
        // The empty prequal header, experts and indicator list still have to be present in the
        // save body, next to the header, items and suppliers.
        ObjectNode full = MAPPER.createObjectNode();
        full.set("bidHeader", header);
        full.putObject("prequalHeader");
        full.putObject("evaluateExperts");
        full.putArray("evaluateIndics");
        full.putObject("sourceNotice").put("remark", "notice");
        ArrayNode items = full.putArray("bidLineItems");
        // Item 1 asks for 10 bolts and item 2 for 20 nuts; later sums rely on these quantities.
        items.addObject().put("itemCode", "IT-1").put("itemName", "Bolt").put("bidQuantity", 10).put("subjectMatterRule", "NONE");
        items.addObject().put("itemCode", "IT-2").put("itemName", "Nut").put("bidQuantity", 20).put("subjectMatterRule", "NONE");
        ArrayNode sups = full.putArray("bidLineSuppliers");
        // Two invited suppliers, tenants 1201 and 1202, so each of the two items gets two
        // assignments once released.
        sups.addObject().put("supplierTenantId", 1201).put("supplierCompanyId", 12011).put("supplierCompanyName", "Sup One");
        sups.addObject().put("supplierTenantId", 1202).put("supplierCompanyId", 12021).put("supplierCompanyName", "Sup Two");
        return full;
    }

    /** Creates the header, saves it in full with two items and two suppliers and releases it. */
    private long releasedBid(String title) {
        // Creating the bare header returns the id that the full save and the release need.
        long id = post(BID, header(title), BUYER).get("bidHeaderId").asLong();
        // Rebuilt header with the new id and version 1, the version of a just-created row.
        ObjectNode full = fullHeader((ObjectNode) header(title).put("bidHeaderId", id).put("objectVersionNumber", 1));
        post(BID + "/save", full, BUYER);
        // After the save, version, prequal header id, items and suppliers are read back so the
        // release sends the stored rows with their ids, not the bodies first posted.
        JsonNode detail = get(BID + "/" + id, BUYER);
        ((ObjectNode) full.get("bidHeader")).put("objectVersionNumber", detail.get("objectVersionNumber").asLong());
        full.putObject("prequalHeader").put("prequalHeaderId", detail.get("prequalHeaderId").asLong());
        // Items are sent as returned by the items endpoint; suppliers come from the "content" of a
        // page.
        full.set("bidLineItems", get("/v1/1200/bid/items/" + id, BUYER));
        full.set("bidLineSuppliers", get("/v1/1200/bid/suppliers/" + id, BUYER).get("content"));
        post(BID + "/release", full, BUYER);
        return id;
    }

    /** Supplier One joins the (started) bid and submits 5 and 2 for the two items. */
    private long quotedBid(String title) {
        // Quote dates start an hour ahead, so the start is moved one hour into the past in the
        // database to let the supplier join now.
        long id = releasedBid(title);
        jdbc.update("UPDATE ssrc_bid_header SET quotation_start_date = NOW() - INTERVAL 1 HOUR WHERE bid_header_id = ?", id);
        call(HttpMethod.POST, BID + "/participate", MAPPER.createObjectNode().put("bidHeaderId", id).put("supplierCompanyId", 12011)
                .put("versionNumber", 1).put("roundNumber", 1).put("sourceMethod", "INVITE"), supplier(), 200);
        // queryForObject needs exactly one row, so the join must have made a single quotation
        // header for this bid.
        long qh = jdbc.queryForObject("SELECT quotation_header_id FROM ssrc_bid_quotation_header WHERE bid_header_id = ?", Long.class, id);
        // Two file rows whose attachment UUIDs the next call sets as the business and technical
        // attachments of the quotation header.
        jdbc.update("INSERT INTO stub_file (tenant_id, bucket_name, file_name, file_key, file_url, attachment_uuid)"
                + " VALUES (1200, 'private-bucket', 'b.pdf', 'k', 'u', 'h12-b'), (1200, 'private-bucket', 't.pdf', 'k', 'u', 'h12-t')");
        call(HttpMethod.POST, BID + "/quotation/header/attachment", MAPPER.createObjectNode().put("quotationHeaderId", qh)
                .put("currentBusinessAttachmentUuid", "h12-b").put("currentTechAttachmentUuid", "h12-t"), supplier(), 200);
        // A successful submit answers with an empty body, read here as null; an error would carry
        // a code.
        JsonNode body = call(HttpMethod.POST, BID + "/quotation/line/submit", submission(qh, id, true), supplier(), 200);
        Assertions.assertNull(body);
        return id;
    }

    private ObjectNode submission(long qh, long id, boolean withPromisedDate) {
        // Lines are read as the supplier sees them so the submitted lines keep their own ids and
        // item numbers.
        JsonNode lines = call(HttpMethod.GET, BID + "/quotation/" + qh + "/all/lines", null, supplier(), 200)
                .get("bidQuotationLineDTOS").get("content");
        ObjectNode sub = MAPPER.createObjectNode().put("sectionFlag", 0);
        sub.putObject("bidQuotationHeaderDTO").put("quotationHeaderId", qh).put("bidHeaderId", id).put("tenantId", BUYER);
        ArrayNode out = sub.putArray("bidQuotationLineDTOS");
        for (JsonNode line : lines) {
            // Item number 1 gets price 5 and every other line price 2, each for quantity 10:
            // totals 5×10 = 50 and 2×10 = 20.
            ObjectNode l = ((ObjectNode) line).put("currentQuotationPrice", line.get("bidLineItemNum").asInt() == 1 ? 5 : 2)
                    .put("currentQuotationQuantity", 10).put("taxIncludedFlag", 0);
            // Passing false leaves out the promised date, which the refusal test uses to trigger
            // error.quotation_line_not_tender.
            if (withPromisedDate) {
                // 864000000 ms is ten days after now.
                l.put("currentPromisedDate", System.currentTimeMillis() + 864000000L);
            }
            out.add(l);
        }
        return sub;
    }

    @Test
    void buyerSavesReleasesAndListsABid() {
        // Release should leave two items, four item-supplier assignments (2 items × 2 suppliers)
        // and status IN_BIDDING.
        long id = releasedBid("H12 release");
        List<Map<String, Object>> items = jdbc.queryForList(
                "SELECT bid_line_item_num FROM ssrc_bid_line_item WHERE bid_header_id = ? ORDER BY 1", id);
        Assertions.assertEquals(2, items.size());
        // Items are numbered from 1 in order, so the second row sorted by number must be 2.
        Assertions.assertEquals(2L, ((Number) items.get(1).get("bid_line_item_num")).longValue());
        Assertions.assertEquals(4, jdbc.queryForObject("SELECT COUNT(*) FROM ssrc_bid_item_sup_assign WHERE bid_header_id = ?",
                Integer.class, id).intValue());
        Assertions.assertEquals("IN_BIDDING", jdbc.queryForObject("SELECT bid_status FROM ssrc_bid_header WHERE bid_header_id = ?",
                String.class, id));
        // The list is filtered by title; the first hit must be this bid, with a display text for
        // sourceMethod INVITE.
        JsonNode page = get(BID + "/list/all?bidTitle=H12 release", BUYER);
        Assertions.assertTrue(page.get("totalElements").asLong() >= 1);
        Assertions.assertEquals("H12 release", page.get("content").get(0).get("bidTitle").asText());
        Assertions.assertEquals("邀请", page.get("content").get(0).get("sourceMethodMeaning").asText());
        // The action log of a released bid holds at least a CREATE and an ISSUE entry.
        JsonNode actions = get("/v1/1200/bid/actions/" + id, BUYER).get("content");
        Assertions.assertTrue(actions.toString().contains("ISSUE") && actions.toString().contains("CREATE"));
    }

    @Test
    void savingWithoutTitleOrFeeIsRefused() {
        // Only the bare header is created; the full saves below are refused before anything is
        // released.
        long id = post(BID, header("H12 refuse"), BUYER).get("bidHeaderId").asLong();
        ObjectNode noFee = header("H12 refuse").put("bidHeaderId", id);
        // Dropping the fee field altogether, not sending 0, gives the fee error.
        noFee.remove("bidFileExpense");
        Assertions.assertEquals("error.bid_file_expense_can_not_be_null", post(BID + "/save", fullHeader(noFee), BUYER).get("code").asText());
        // A title of one blank counts as missing, so its error code is the null-title one.
        ObjectNode noTitle = header(" ").put("bidHeaderId", id);
        Assertions.assertEquals("error.bid_title_can_not_be_null", post(BID + "/save", fullHeader(noTitle), BUYER).get("code").asText());
    }

    @Test
    void supplierJoinsAndSubmitsItsBid() {
        // After quotedBid the supplier's header is QUOTED and its lines hold totals 50 and 20.
        long id = quotedBid("H12 quote");
        Assertions.assertEquals("QUOTED", jdbc.queryForObject("SELECT quotation_status FROM ssrc_bid_quotation_header WHERE bid_header_id = ?",
                String.class, id));
        List<Map<String, Object>> lines = jdbc.queryForList("SELECT l.valid_quotation_price, l.total_amount, l.quotation_line_status"
                + " FROM ssrc_bid_quotation_line l JOIN ssrc_bid_quotation_header h ON h.quotation_header_id = l.quotation_header_id"
                + " WHERE h.bid_header_id = ? ORDER BY l.bid_line_item_id", id);
        // Lines are sorted by item id, so row 0 is the bolt line (5 × 10 = 50) and row 1 the nut
        // line (2 × 10 = 20).
        Assertions.assertEquals(50, ((Number) lines.get(0).get("total_amount")).intValue());
        Assertions.assertEquals(20, ((Number) lines.get(1).get("total_amount")).intValue());
        Assertions.assertEquals("SUBMITTED", lines.get(1).get("quotation_line_status"));
        // Feedback lists one entry per invited supplier: Sup One quoted both lines and
        // participated, Sup Two is still NEW.
        JsonNode feedback = get(BID + "/" + id + "/quotation-feedback", BUYER);
        Assertions.assertEquals(2, feedback.get(0).get("quotedCount").asInt());
        Assertions.assertEquals("PARTICIPATED", feedback.get(0).get("feedbackStatus").asText());
        Assertions.assertEquals("NEW", feedback.get(1).get("feedbackStatus").asText());
    }

    @Test
    void submittingALineWithoutPromisedDateIsRefused() {
        long id = releasedBid("H12 nodate");
        // Same backdating as quotedBid so the join is accepted now.
        jdbc.update("UPDATE ssrc_bid_header SET quotation_start_date = NOW() - INTERVAL 1 HOUR WHERE bid_header_id = ?", id);
        call(HttpMethod.POST, BID + "/participate", MAPPER.createObjectNode().put("bidHeaderId", id).put("supplierCompanyId", 12011)
                .put("versionNumber", 1).put("roundNumber", 1).put("sourceMethod", "INVITE"), supplier(), 200);
        long qh = jdbc.queryForObject("SELECT quotation_header_id FROM ssrc_bid_quotation_header WHERE bid_header_id = ?", Long.class, id);
        // Even the refusal comes back with HTTP 200; the error shows only in the body's code.
        JsonNode refused = call(HttpMethod.POST, BID + "/quotation/line/submit", submission(qh, id, false), supplier(), 200);
        Assertions.assertEquals("error.quotation_line_not_tender", refused.get("code").asText());
    }

    @Test
    void supplierAbandonsAndRestoresOneLine() {
        long id = releasedBid("H12 abandon");
        jdbc.update("UPDATE ssrc_bid_header SET quotation_start_date = NOW() - INTERVAL 1 HOUR WHERE bid_header_id = ?", id);
        call(HttpMethod.POST, BID + "/participate", MAPPER.createObjectNode().put("bidHeaderId", id).put("supplierCompanyId", 12011)
                .put("versionNumber", 1).put("roundNumber", 1).put("sourceMethod", "INVITE"), supplier(), 200);
        // LIMIT 1 after ordering by item id takes the quotation line of the first item, the bolt
        // with quantity 10.
        String line = "SELECT l.quotation_line_id FROM ssrc_bid_quotation_line l JOIN ssrc_bid_quotation_header h"
                + " ON h.quotation_header_id = l.quotation_header_id WHERE h.bid_header_id = ? ORDER BY l.bid_line_item_id LIMIT 1";
        long ql = jdbc.queryForObject(line, Long.class, id);
        // Status, abandoned flag and rounded quantity are joined into one text such as
        // "ABANDONED:1:10" to check all three at once.
        String state = "SELECT CONCAT(quotation_line_status, ':', abandoned_flag, ':', ROUND(current_quotation_quantity))"
                + " FROM ssrc_bid_quotation_line WHERE quotation_line_id = ?";
        // Abandoning sets status ABANDONED and flag 1 and keeps the quantity 10.
        call(HttpMethod.PUT, BID + "/quotation/line/" + ql + "/abandon", null, supplier(), 200);
        Assertions.assertEquals("ABANDONED:1:10", jdbc.queryForObject(state, String.class, ql));
        // Revoking sets the line back to NEW with flag 0, still with quantity 10.
        call(HttpMethod.PUT, BID + "/quotation/line/" + ql + "/revoke_abandon", null, supplier(), 200);
        Assertions.assertEquals("NEW:0:10", jdbc.queryForObject(state, String.class, ql));
    }

    @Test
    void quotationRecordIsCreatedReadAndDeleted() {
        // Quotation records are handled under their own tenant 1250, with no bid behind the
        // quotation line id 125001.
        String url = "/v1/1250/bid-quotation-records";
        JsonNode created = post(url, MAPPER.createObjectNode().put("tenantId", 1250).put("quotationLineId", 125001)
                .put("quotationCount", 2).put("quotationPrice", 7.5), 1250L);
        long recordId = created.get("recordId").asLong();
        JsonNode read = get(url + "/" + recordId, 1250L);
        Assertions.assertEquals(125001L, read.get("quotationLineId").asLong());
        Assertions.assertEquals(7.5, read.get("quotationPrice").asDouble());
        // The delete body is the record exactly as read, so it carries the record's id and any
        // fields the read returned.
        call(HttpMethod.DELETE, url, read, headers(1250L, 1L, "SRM"), 200);
        // A count of zero for the id shows the row is gone from the table.
        Assertions.assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM ssrc_bid_quotation_record WHERE record_id = ?",
                Integer.class, recordId).intValue());
    }

    @Test
    void openerOpensWithPasswordAndBuyerHandsDownAndAwards() {
        // Starts from a bid both of whose lines were quoted by Sup One at 5 and 2 for quantity 10.
        long id = quotedBid("H12 award");
        // Quotation end and open time are moved into the past, end 10 minutes ago and open 5
        // minutes ago, so opening is allowed now.
        jdbc.update("UPDATE ssrc_bid_header SET quotation_end_date = NOW() - INTERVAL 10 MINUTE,"
                + " bid_open_date = NOW() - INTERVAL 5 MINUTE WHERE bid_header_id = ?", id);
        // A wrong password is refused with error.wrong_open_pw while the opener still needs a
        // password.
        Assertions.assertEquals("error.wrong_open_pw",
                post(BID + "/" + id + "/open", MAPPER.createObjectNode().put("openPassword", "nope"), BUYER).get("code").asText());
        // The opener member's password comes back masked as six stars.
        JsonNode opener = get(BID + "/" + id + "/open", BUYER).get(0);
        Assertions.assertEquals("******", opener.get("virtualPassword").asText());
        ((ObjectNode) opener).put("passwordFlag", 0);
        post("/v1/1200/bid/members/" + id, MAPPER.createArrayNode().add(opener), BUYER);
        post(BID + "/" + id + "/open", MAPPER.createObjectNode().put("openPassword", ""), BUYER);
        // Handing down moves the bid to CHECK_PENDING.
        post(BID + "/" + id + "/hand-down", null, BUYER);
        Assertions.assertEquals("CHECK_PENDING", jdbc.queryForObject("SELECT bid_status FROM ssrc_bid_header WHERE bid_header_id = ?",
                String.class, id));
        JsonNode evaluate = get(BID + "/evaluate?bidHeaderId=" + id, BUYER);
        // sumPrice for Sup One is 5 × 10 + 2 × 10 = 70, since both lines were quoted for quantity
        // 10.
        Assertions.assertEquals(70, evaluate.get(0).get("lineSupplierDTOS").get(0).get("sumPrice").asInt());
        JsonNode details = get(BID + "/quotation/detail?bidHeaderId=" + id, BUYER).get("content");
        ArrayNode award = MAPPER.createArrayNode();
        ObjectNode dto = award.addObject().put("bidHeaderId", id).put("sectionFlag", 0);
        ArrayNode lines = dto.putArray("bidQuotationHeaderDetailDTO");
        // Each detail line is marked suggested and given its full bid quantity, so the award goes
        // to Sup One for both items.
        for (JsonNode d : details) {
            lines.add(((ObjectNode) d).put("suggestedFlag", 1).put("allottedQuantity", d.get("bidQuantity").asInt()));
        }
        post(BID + "/evaluate/submit", award, BUYER);
        // Both quotation lines must now carry suggested_flag 1 and the bid must be FINISHED.
        Assertions.assertEquals(Arrays.asList(1, 1), jdbc.queryForList("SELECT l.suggested_flag FROM ssrc_bid_quotation_line l"
                + " JOIN ssrc_bid_quotation_header h ON h.quotation_header_id = l.quotation_header_id WHERE h.bid_header_id = ?",
                Integer.class, id));
        Assertions.assertEquals("FINISHED", jdbc.queryForObject("SELECT bid_status FROM ssrc_bid_header WHERE bid_header_id = ?",
                String.class, id));
        // The check-result export answers with text ending in the file name checkResult.xls.
        String file = rest.exchange(BID + "/" + id + "/checkResultExport/export", HttpMethod.GET,
                new HttpEntity<>(headers(BUYER, 1L, "SRM")), String.class).getBody();
        Assertions.assertTrue(file.endsWith("checkResult.xls"), file);
        // Releases the accepted notice first; the rule row inserted after it decides what the
        // preview shows.
        post("/v1/1200/source-notices/release-br-accepted", MAPPER.createObjectNode().put("bidHeaderId", id), BUYER);
        // The rule shows names and quantities but hides prices.
        jdbc.update("INSERT INTO ssrc_source_notice_rule (tenant_id, source_header_id, source_from, notice_type, name_visible_type,"
                + " price_visible_type, quantity_visible_type) VALUES (1200, ?, 'BID', 'BR_ACCEPTED', 'SHOW', 'HIDE', 'SHOW')", id);
        JsonNode preview = get("/v1/1200/source-notices/accepted/BID/BR_ACCEPTED/" + id + "/preview", BUYER);
        Assertions.assertEquals(2, preview.get("bidLineItemListNONE").size());
        Assertions.assertEquals("Sup One", preview.get("bidLineItemListNONE").get(0).get("supplierCompanyName").asText());
        // With prices hidden, the total amount is shown as three stars, while the supplier name
        // "Sup One" stays visible.
        Assertions.assertEquals("***", preview.get("sourceAcceptedTotalAmountMeaning").asText());
    }

    @Test
    void buyerSavesAndPreviewsTheTenderNotice() {
        long id = releasedBid("H12 notice");
        String url = "/v1/1200/source-notices/BID/BR/" + id;
        // A notice saved for a released bid starts as UN_RELEASE and is found again by the same
        // URL.
        JsonNode saved = post(url, MAPPER.createObjectNode().put("remark", "open tender"), BUYER);
        Assertions.assertEquals("UN_RELEASE", saved.get("noticeStatus").asText());
        Assertions.assertEquals(saved.get("noticeId").asLong(), get(url, BUYER).get("noticeId").asLong());
        JsonNode preview = get(url + "/preview", BUYER);
        Assertions.assertEquals("open tender", preview.get("remark").asText());
        // The preview lists the bid's two items next to the saved remark.
        Assertions.assertEquals(2, preview.get("bidLineItemListNONE").size());
    }

    @Test
    void buyerDividesABidIntoSectionsAndMovesItems() {
        // Only the bare header is created, with rule NONE from header.
        long id = post(BID, header("H12 pack"), BUYER).get("bidHeaderId").asLong();
        // PACK is posted to the again endpoint before sections are added to this bid.
        post(BID + "/" + id + "/again", MAPPER.createObjectNode().put("subjectMatterRule", "PACK"), BUYER);
        String items = "/v1/1200/bid/items/" + id;
        // A new section is itself an item row; its bidLineItemId serves as parentSectionId for the
        // items under it.
        long s1 = post(items + "/section", MAPPER.createObjectNode().put("sectionNum", "S1").put("sectionName", "Lot 1"), BUYER)
                .get("bidLineItemId").asLong();
        long s2 = post(items + "/section", MAPPER.createObjectNode().put("sectionNum", "S2").put("sectionName", "Lot 2"), BUYER)
                .get("bidLineItemId").asLong();
        // A second section numbered S1 is refused as a repeat.
        Assertions.assertEquals("error.section_num_repeat",
                post(items + "/section", MAPPER.createObjectNode().put("sectionNum", "S1"), BUYER).get("code").asText());
        ArrayNode lines = MAPPER.createArrayNode();
        lines.addObject().put("itemName", "A").put("bidQuantity", 1).put("subjectMatterRule", "PACK").put("parentSectionId", s1);
        lines.addObject().put("itemName", "B").put("bidQuantity", 2).put("subjectMatterRule", "PACK").put("parentSectionId", s1);
        lines.addObject().put("itemName", "C").put("bidQuantity", 3).put("subjectMatterRule", "PACK").put("parentSectionId", s2);
        // Posting items answers with the stored items in order; element 0 is A, the one moved
        // below.
        long a = post("/v1/1200/bid/items?bidHeaderId=" + id, lines, BUYER).get(0).get("bidLineItemId").asLong();
        // Moves A, now under s1 at version 1, into section s2.
        ObjectNode change = MAPPER.createObjectNode().put("sectionId", s2).put("parentSectionNum", 2);
        change.putArray("bidLineItems").addObject().put("bidLineItemId", a).put("parentSectionId", s1).put("objectVersionNumber", 1);
        post(items + "/section/change", change, BUYER);
        // After the move s1 holds only B, renumbered to 1, and s2 holds C (1) and A appended as 2;
        // ordering by parent section lists s1's items first.
        Assertions.assertEquals(Arrays.asList("B:1", "C:1", "A:2"), jdbc.queryForList("SELECT CONCAT(item_name, ':', bid_line_item_num)"
                + " FROM ssrc_bid_line_item WHERE bid_header_id = ? AND section_flag = 0 ORDER BY parent_section_id, bid_line_item_num",
                String.class, id));
        JsonNode sections = get(items + "/section", BUYER);
        // Sections come back in order, so the second is Lot 2.
        Assertions.assertEquals("Lot 2", sections.get(1).get("sourceTitle").asText());
        // Deleting section s2 also removes its items C and A, leaving only B among the non-section
        // rows.
        call(HttpMethod.DELETE, items + "/sections/" + s2, null, headers(BUYER, 1L, "SRM"), 200);
        Assertions.assertEquals(Arrays.asList("B"), jdbc.queryForList(
                "SELECT item_name FROM ssrc_bid_line_item WHERE bid_header_id = ? AND section_flag = 0", String.class, id));
    }

    @Test
    void releasedBidIsChangedThenClosedAndRoundedAgain() {
        long id = releasedBid("H12 change");
        // The alterations list finds the released bid by title.
        Assertions.assertTrue(get(BID + "/alterations?bidTitle=H12 change", BUYER).get("totalElements").asLong() >= 1);
        // New quotation end is 9000000 ms (2.5 hours) from now; the opening is set one hour after
        // it.
        long end = System.currentTimeMillis() + 9000000L;
        post(BID + "/" + id + "/alteration/submit", MAPPER.createObjectNode().put("quotationStartDate", System.currentTimeMillis() + 3600000L)
                .put("quotationEndDate", end).put("bidOpenDate", end + 3600000L).put("alterationRemark", "later"), BUYER);
        Assertions.assertEquals("H12 change", get(BID + "/" + id + "/simple", BUYER).get("bidTitle").asText());
        // The stored end is compared in seconds, end / 1000, allowing a difference of 1 second.
        long stored = jdbc.queryForObject("SELECT UNIX_TIMESTAMP(quotation_end_date) FROM ssrc_bid_header WHERE bid_header_id = ?",
                Long.class, id);
        Assertions.assertTrue(Math.abs(stored - end / 1000) <= 1);
        // The supplier's invitation list shows the bid not yet joined.
        JsonNode invitations = call(HttpMethod.GET, BID + "/quotation/list?bidTitle=H12 change", null, supplier(), 200).get("content");
        Assertions.assertEquals("UNPARTICIPATED", invitations.get(0).get("quotationStatus").asText());
        // Close must come before a new round; the round call moves round_number from 1 to 2.
        post(BID + "/" + id + "/close", null, BUYER);
        post(BID + "/round?rfxHeaderId=" + id, null, BUYER);
        Assertions.assertEquals(2L, jdbc.queryForObject("SELECT round_number FROM ssrc_bid_header WHERE bid_header_id = ?", Long.class, id));
        // An unknown header id such as -1 is refused with error.bid_header_none.
        Assertions.assertEquals("error.bid_header_none", post(BID + "/round?rfxHeaderId=-1", null, BUYER).get("code").asText());
    }

    @Test
    void buyerCreatesABidFromARequisitionLine() {
        // the stand-in server's requisition lines belong to tenant 0; line 3 is left to this test
        ObjectNode body = MAPPER.createObjectNode().put("templateId", templateId);
        // prLineIds=3 must yield exactly one requisition line; its page content is posted as
        // prLineList.
        JsonNode lines = get("/v1/0/share/application?prLineIds=3", BUYER);
        Assertions.assertEquals(1, lines.get("numberOfElements").asInt());
        body.set("prLineList", lines.get("content"));
        long id = post(BID + "/purchase-requests", body, BUYER).get("bidHeader").get("bidHeaderId").asLong();
        Map<String, Object> item = jdbc.queryForMap("SELECT item_code, bid_quantity, pr_line_id FROM ssrc_bid_line_item"
                + " WHERE bid_header_id = ?", id);
        // Item code, quantity and requisition line id are joined to compare them in one string:
        // ITEM-0003, 2000 and 3.
        Assertions.assertEquals("ITEM-0003 2000 3", item.get("item_code") + " " + ((Number) item.get("bid_quantity")).intValue()
                + " " + item.get("pr_line_id"));
    }

    @Test
    void buyerMaintainsTheBidTeam() {
        // The team is kept for a bid that was only created, not saved or released.
        long id = post(BID, header("H12 team"), BUYER).get("bidHeaderId").asLong();
        String url = "/v1/1200/bid/members/" + id;
        ArrayNode opener = MAPPER.createArrayNode();
        // An OPENER with passwordFlag 1 is accepted and gets a stored bid password.
        opener.addObject().put("bidHeaderId", id).put("bidRole", "OPENER").put("userId", 1299).put("passwordFlag", 1);
        post(url, opener, BUYER);
        ArrayNode tender = MAPPER.createArrayNode();
        tender.addObject().put("bidHeaderId", id).put("bidRole", "TENDER").put("userId", 1298);
        // Inserting a TENDER member is refused with error.bid_members_can_not_insert.
        Assertions.assertEquals("error.bid_members_can_not_insert", post(url, tender, BUYER).get("code").asText());
        JsonNode members = get(url, BUYER);
        // The list holds seven members after the opener is added, and six once it is deleted
        // again.
        Assertions.assertEquals(7, members.size());
        Map<String, Object> added = jdbc.queryForMap("SELECT bid_member_id, bid_password FROM ssrc_bid_member"
                + " WHERE bid_header_id = ? AND user_id = 1299", id);
        Assertions.assertNotNull(added.get("bid_password"));
        ArrayNode delete = MAPPER.createArrayNode();
        // Deletion names the member by id and version 1, the version of the row just inserted.
        delete.addObject().put("bidMemberId", ((Number) added.get("bid_member_id")).longValue()).put("objectVersionNumber", 1);
        call(HttpMethod.DELETE, url, delete, headers(BUYER, 1L, "SRM"), 200);
        Assertions.assertEquals(6, get(url, BUYER).size());
    }

    /** A bid of the given tenant (own template with the given rule), created but not saved in full. */
    private long newBid(long tenant, String subjectMatterRule) {
        // Each caller passes its own tenant, so the template, bid and rows of that test stay apart
        // from tenant 1200's.
        jdbc.update("INSERT INTO ssrc_source_template (tenant_id, template_num, template_name, source_category, bid_rule_type,"
                + " qualification_type, expert_score_type, subject_matter_rule, release_approve_type, result_approve_type,"
                + " price_category, source_type, multi_currency_flag) VALUES (?, 'H1', 'bid', 'BID', 'NONE', 'NONE', 'NONE',"
                + " ?, 'SELF', 'SELF', 'STANDARD', 'NORMAL', 0)", tenant, subjectMatterRule);
        // MAX picks this tenant's newest template, the one just inserted.
        long template = jdbc.queryForObject("SELECT MAX(template_id) FROM ssrc_source_template WHERE tenant_id = ?", Long.class, tenant);
        // The header is posted under the given tenant's path with that template and rule; only its
        // new id is returned.
        return post("/v1/" + tenant + "/bid", header("H1 " + subjectMatterRule).put("templateId", template)
                .put("subjectMatterRule", subjectMatterRule), tenant).get("bidHeaderId").asLong();
    }

    @Test
    void checkResultOfABidWithoutQuotationsIsExported() {
        // Export works even for a bid that has no quotations.
        long id = newBid(2420L, "NONE");
        String file = rest.exchange("/v1/2420/bid/" + id + "/checkResultExport/export", HttpMethod.GET,
                new HttpEntity<>(headers(2420L, 1L, "SRM")), String.class).getBody();
        Assertions.assertTrue(file.endsWith("checkResult.xls"), file);
    }

    @Test
    void clearingTheBusinessUnitOfASectionKeepsTheSectionAndDropsItsLines() {
        long id = newBid(2422L, "PACK");
        String items = "/v1/2422/bid/items/" + id + "/section";
        // The section is created with ouId 1 and gets one item, A, below it.
        JsonNode section = post(items, MAPPER.createObjectNode().put("sectionNum", "S1").put("sectionName", "Lot 1").put("ouId", 1), 2422L);
        ArrayNode lines = MAPPER.createArrayNode();
        lines.addObject().put("itemName", "A").put("bidQuantity", 1).put("subjectMatterRule", "PACK")
                .put("parentSectionId", section.get("bidLineItemId").asLong());
        post("/v1/2422/bid/items?bidHeaderId=" + id, lines, 2422L);
        // Saving the section again without ouId clears the business unit.
        post(items, MAPPER.createObjectNode().put("bidLineItemId", section.get("bidLineItemId").asLong()).put("objectVersionNumber", 1)
                .put("sectionNum", "S1").put("sectionName", "Lot 1"), 2422L);
        // Only one row is left for the bid, the section itself with a null ou_id shown as "-";
        // item A is gone.
        Assertions.assertEquals(Arrays.asList("Lot 1:-"), jdbc.queryForList("SELECT CONCAT(section_name, ':', COALESCE(ou_id, '-'))"
                + " FROM ssrc_bid_line_item WHERE bid_header_id = ?", String.class, id));
    }

    @Test
    void supplierSubmitsOneQuotedLineOfASection() {
        long id = newBid(2423L, "PACK");
        String bid = "/v1/2423/bid";
        // Section S1 gets items A (10) and B (20) under it.
        long section = post(bid + "/items/" + id + "/section", MAPPER.createObjectNode().put("sectionNum", "S1").put("sectionName", "Lot 1"),
                2423L).get("bidLineItemId").asLong();
        ArrayNode lines = MAPPER.createArrayNode();
        lines.addObject().put("itemName", "A").put("bidQuantity", 10).put("subjectMatterRule", "PACK").put("parentSectionId", section);
        lines.addObject().put("itemName", "B").put("bidQuantity", 20).put("subjectMatterRule", "PACK").put("parentSectionId", section);
        post(bid + "/items?bidHeaderId=" + id, lines, 2423L);
        ObjectNode full = MAPPER.createObjectNode();
        full.set("bidHeader", header("H1 PACK").put("subjectMatterRule", "PACK").put("bidHeaderId", id).put("templateId",
                jdbc.queryForObject("SELECT template_id FROM ssrc_bid_header WHERE bid_header_id = ?", Long.class, id)));
        full.putObject("evaluateExperts");
        full.putArray("evaluateIndics");
        full.putObject("sourceNotice").put("remark", "notice");
        // Save, then release: each pass reads back the version, prequal header id, item tree and
        // suppliers so the body matches what is stored.
        for (String step : Arrays.asList("/save", "/release")) {
            JsonNode detail = get(bid + "/" + id, 2423L);
            ((ObjectNode) full.get("bidHeader")).put("objectVersionNumber", detail.get("objectVersionNumber").asLong());
            full.putObject("prequalHeader").put("prequalHeaderId", detail.get("prequalHeaderId").asLong());
            JsonNode tree = get(bid + "/items/" + id, 2423L);
            // The items endpoint returns a tree; the section node and its children are sent as one
            // flat list.
            ArrayNode items = full.putArray("bidLineItems").add(tree.get(0));
            tree.get(0).get("children").forEach(items::add);
            JsonNode suppliers = get(bid + "/suppliers/" + id, 2423L).get("content");
            // On the first pass no suppliers are stored yet, so one invited supplier of tenant
            // 2424 is added; the release pass sends the stored list.
            if (suppliers.size() == 0) {
                full.putArray("bidLineSuppliers").addObject().put("supplierTenantId", 2424).put("supplierCompanyId", 24241)
                        .put("supplierCompanyName", "Sup H1");
            } else {
                full.set("bidLineSuppliers", suppliers);
            }
            post(bid + step, full, 2423L);
        }
        // Backdated start lets supplier 2424 join now.
        jdbc.update("UPDATE ssrc_bid_header SET quotation_start_date = NOW() - INTERVAL 1 HOUR WHERE bid_header_id = ?", id);
        HttpHeaders supplier = headers(2424L, 2424L, "SRM");
        call(HttpMethod.POST, bid + "/participate", MAPPER.createObjectNode().put("bidHeaderId", id).put("supplierCompanyId", 24241)
                .put("versionNumber", 1).put("roundNumber", 1), supplier, 200);
        long qh = jdbc.queryForObject("SELECT quotation_header_id FROM ssrc_bid_quotation_header WHERE bid_header_id = ?", Long.class, id);
        jdbc.update("INSERT INTO stub_file (tenant_id, bucket_name, file_name, file_key, file_url, attachment_uuid)"
                + " VALUES (2423, 'private-bucket', 'b.pdf', 'k', 'u', 'h1-2423-b'), (2423, 'private-bucket', 't.pdf', 'k', 'u', 'h1-2423-t')");
        call(HttpMethod.POST, bid + "/quotation/header/attachment", MAPPER.createObjectNode().put("quotationHeaderId", qh)
                .put("currentBusinessAttachmentUuid", "h1-2423-b").put("currentTechAttachmentUuid", "h1-2423-t"), supplier, 200);
        // Element 0 of the supplier's lines is the section line, with the item lines as its
        // children.
        JsonNode sectionLine = call(HttpMethod.GET, bid + "/quotation/" + qh + "/all/lines", null, supplier, 200)
                .get("bidQuotationLineDTOS").get(0);
        ObjectNode submit = MAPPER.createObjectNode();
        submit.putObject("bidQuotationHeaderDTO").put("quotationHeaderId", qh).put("bidHeaderId", id).put("tenantId", 2423);
        submit.putObject("sectionHeaderDTO").put("sectionNum", "S1").put("sectionName", "Lot 1").put("sectionFlag", 1).put("abandonedFlag", 0);
        // Only the first child, item A, is priced: 5 for quantity 10, with a promised date ten
        // days ahead.
        submit.set("bidQuotationLineDTO", ((ObjectNode) sectionLine.get("children").get(0)).put("currentQuotationPrice", 5)
                .put("currentQuotationQuantity", 10).put("taxIncludedFlag", 0).put("currentPromisedDate", System.currentTimeMillis() + 864000000L));
        call(HttpMethod.POST, bid + "/quotation/all/submit", submit, supplier, 200);
        // Rows in id order: the section line gets section amount 5 × 10 = 50, line A valid price
        // 5, and line B stays empty.
        Assertions.assertEquals(Arrays.asList("-:50", "5:-", "-:-"), jdbc.queryForList("SELECT CONCAT(COALESCE(ROUND(valid_quotation_price),"
                + " '-'), ':', COALESCE(ROUND(section_amount), '-')) FROM ssrc_bid_quotation_line WHERE quotation_header_id = ?"
                + " ORDER BY quotation_line_id", String.class, qh));
    }

    @Test
    void newLinesContinueTheNumbersWhenSavedBesideStoredLines() {
        // Tenant 2421 bid with rule NONE, so items carry no sections.
        long id = newBid(2421L, "NONE");
        String url = "/v1/2421/bid/items?bidHeaderId=" + id;
        ArrayNode lines = MAPPER.createArrayNode();
        lines.addObject().put("itemName", "A").put("bidQuantity", 1).put("subjectMatterRule", "NONE");
        // The first save stores A as item 1; its stored form is sent again next to the new line B.
        JsonNode stored = post(url, lines, 2421L).get(0);
        lines = MAPPER.createArrayNode().add(stored);
        lines.addObject().put("itemName", "B").put("bidQuantity", 2).put("subjectMatterRule", "NONE");
        post(url, lines, 2421L);
        // B continues the numbering after the stored A and gets 2, not 1.
        Assertions.assertEquals(Arrays.asList("A:1", "B:2"), jdbc.queryForList("SELECT CONCAT(item_name, ':', bid_line_item_num)"
                + " FROM ssrc_bid_line_item WHERE bid_header_id = ? ORDER BY item_name", String.class, id));
    }
}
