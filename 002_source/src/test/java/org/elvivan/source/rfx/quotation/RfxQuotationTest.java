/*
 * Drives the supplier quotation API end to end and checks each outcome both in the JSON response
 * and in the ssrc_* tables read through jdbc. setUp seeds the RFx of tenant T through
 * RfxQuotationFixture before every test. Tests that need rows nobody else touches seed their own
 * tenant t instead. Supplier-side calls go through call with headers(1401 or 1402, ...), so a
 * supplier acts under its own tenant while buyer calls use the RFx tenant. Ranking tests delete
 * the Redis rank key first, so no rank stored by an earlier run is read back.
 */
package org.elvivan.source.rfx.quotation;

import static org.elvivan.source.rfx.quotation.RfxQuotationFixture.id;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.Map;

import org.elvivan.source.ApiTestSupport;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.http.HttpMethod;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

/**
 * A supplier quotes on an RFx: reads its lines, saves prices, submits and takes a line back.
 */
class RfxQuotationTest extends ApiTestSupport {

    /**
     * Buyer tenant used in every URL and request of the shared tests, and passed with a row number
     * to id(...) to name the fixture's rows.
     */
    private static final long T = 1410;

    /**
     * Used only to delete rank keys before the ranking tests.
     */
    @Autowired
    private StringRedisTemplate redis;

    @BeforeEach
    void setUp() {
        // Seeds the RFx of tenant T before every test; tests on tenants 1460, 1462, 2450 and 2451
        // call the fixture themselves.
        RfxQuotationFixture.rfx(jdbc, T);
    }

    private String url(String path) {
        // For path "/save" this yields "/v1/1410/rfx/quotation/save".
        return "/v1/" + T + "/rfx/quotation" + path;
    }

    /**
     * Reads the lines of quotation header id(T, 1) and gives line i price prices[i] and quantity
     * 10, returning the nodes ready to post to /save. prices needs at least as many values as
     * there are lines, or the loop throws ArrayIndexOutOfBoundsException; the tests pass two,
     * matching the two lines id(T, 11) and id(T, 12) that submit selects.
     */
    private ArrayNode pricedLines(double... prices) {
        // The lines endpoint returns a page, so the rows sit under "content".
        ArrayNode lines = (ArrayNode) get(url("/" + id(T, 1) + "/lines"), T).get("content");
        for (int i = 0; i < lines.size(); i++) {
            ((ObjectNode) lines.get(i)).put("currentQuotationPrice", prices[i]).put("currentQuotationQuantity", 10);
        }
        return lines;
    }

    @Test
    void supplierSavesSubmitsAndTakesBackQuotation() {
        // The header's rfxNum is expected to be "RFX" followed by the header id.
        assertEquals("RFX" + id(T, 1), get(url("/" + id(T, 1) + "/header"), T).get("rfxNum").asText());
        post(url("/save"), pricedLines(12.5, 3.2), T);
        // compareTo is used instead of equals because BigDecimal.equals also compares scale, so
        // 12.5 and 12.50 would differ.
        assertEquals(0, new BigDecimal("12.5").compareTo(jdbc.queryForObject(
                "SELECT current_quotation_price FROM ssrc_rfx_quotation_line WHERE quotation_line_id = ?", BigDecimal.class, id(T, 11))));

        // allSubmitFlag 1 together with selectedRowKeys submits the listed saved lines; the
        // auction test instead sends allSubmitFlag 0 with the prices inside rfxQuotationLines.
        ObjectNode submit = MAPPER.createObjectNode().put("quotationHeaderId", id(T, 1)).put("allSubmitFlag", 1);
        submit.putArray("selectedRowKeys").add(id(T, 11)).add(id(T, 12));
        JsonNode page = post(url("/submit"), submit, T);
        // The first row of the returned page must carry isFlag "1".
        assertEquals("1", page.get("content").get(0).get("isFlag").asText());
        Map<String, Object> line = jdbc.queryForMap("SELECT quotation_line_status, valid_quotation_price, net_price"
                + " FROM ssrc_rfx_quotation_line WHERE quotation_line_id = ?", id(T, 11));
        assertEquals("SUBMITTED", line.get("quotation_line_status"));
        // 12.5 tax included at 13 %
        assertEquals(0, new BigDecimal("11.0619469027").compareTo((BigDecimal) line.get("net_price")));
        // Once its lines are submitted, the header's status becomes QUOTED.
        assertEquals("QUOTED", jdbc.queryForObject("SELECT quotation_status FROM ssrc_rfx_quotation_header"
                + " WHERE quotation_header_id = ?", String.class, id(T, 1)));
        // Records are counted for the whole tenant: two, one for each submitted line.
        assertEquals(2, jdbc.queryForObject("SELECT COUNT(*) FROM ssrc_rfx_quotation_record WHERE tenant_id = ?", Integer.class, T));
        JsonNode records = get(url("/" + id(T, 11) + "/records"), T).get("content");
        // The record for line id(T, 11) keeps the submitted price 12.5 as text.
        assertEquals("12.5", records.get(0).get("quotationPrice").asText());
        // the buyer's summary holds the two submitted lines of supplier 1 only
        JsonNode summary = get(url("/summary?rfxHeaderId=" + id(T, 1)), T);
        // The summary is queried by RFx header and holds exactly the two submitted lines.
        assertEquals(2, summary.get("totalElements").asInt());
        assertEquals("Sup 1", summary.get("content").get(0).get("supplierCompanyName").asText());

        // takeback takes a list of line and header id pairs; here only line id(T, 12) is taken
        // back, while id(T, 11) stays submitted.
        ObjectNode back = MAPPER.createObjectNode().put("quotationLineId", id(T, 12)).put("quotationHeaderId", id(T, 1));
        post(url("/lines/takeback"), Collections.singletonList(back), T);
        line = jdbc.queryForMap("SELECT quotation_line_status, valid_quotation_price FROM ssrc_rfx_quotation_line"
                + " WHERE quotation_line_id = ?", id(T, 12));
        assertEquals("TAKEN_BACK", line.get("quotation_line_status"));
        // Taking a line back also clears the valid price that submit had set.
        assertNull(line.get("valid_quotation_price"));
    }

    @Test
    void lineWithoutPriceIsRefused() {
        ArrayNode lines = pricedLines(12.5, 3.2);
        ((ObjectNode) lines.get(1)).putNull("currentQuotationPrice");
        // One line without a price makes the save fail with error.price_required.
        assertEquals("error.price_required", post(url("/save"), lines, T).get("code").asText());
        // The first line's price is still null, so nothing of the refused batch was stored, not
        // even the valid line.
        assertNull(jdbc.queryForObject("SELECT current_quotation_price FROM ssrc_rfx_quotation_line WHERE quotation_line_id = ?",
                BigDecimal.class, id(T, 11)));
    }
    @Test
    void ladderPricesAreQuotedWithinTheItemLimits() {
        ArrayNode tiers = MAPPER.createArrayNode();
        // The buyer defines two tiers for item id(T, 1): 0 to 100 and 100 to 1000.
        tiers.addObject().put("tenantId", T).put("rfxLineItemId", id(T, 1)).put("rfxLadderLineNum", 1).put("ladderFrom", 0).put("ladderTo", 100);
        tiers.addObject().put("tenantId", T).put("rfxLineItemId", id(T, 1)).put("rfxLadderLineNum", 2).put("ladderFrom", 100).put("ladderTo", 1000);
        post("/v1/" + T + "/rfx/" + id(T, 1) + "/ladder-inquiry", tiers, T);
        assertEquals(2, get("/v1/" + T + "/rfx/" + id(T, 1) + "/ladder-inquiry", T).get("totalElements").asInt());

        // each supplier quotes under its own tenant; the buyer reads the tiers under the RFx's
        String ladderUrl = "/v1/1401/rfx/supplier/" + id(T, 11) + "/ladder-quotation";
        // Supplier 1 quotes its line id(T, 11) through the supplier URL under tenant 1401.
        ArrayNode prices = MAPPER.createArrayNode();
        prices.addObject().put("tenantId", T).put("quotationLineId", id(T, 11)).put("rfxLadderLineNum", 1).put("ladderFrom", 0).put("ladderTo", 100)
                .put("currentLadderPrice", 16);
        // A tier price of 16 is refused as above the ceiling, while 12.5 passes below.
        assertEquals("error.ladder.above.ceiling", post(ladderUrl, prices, 1401).get("code").asText());
        ((ObjectNode) prices.get(0)).put("currentLadderPrice", 12.5);
        prices.addObject().put("tenantId", T).put("quotationLineId", id(T, 11)).put("rfxLadderLineNum", 2).put("ladderFrom", 100).put("ladderTo", 1000)
                .put("currentLadderPrice", 12);
        // Both tiers are now saved, at 12.5 and 12.
        post(ladderUrl, prices, 1401);
        assertEquals(2, get(ladderUrl, 1401).get("totalElements").asInt());
        // The same nodes are reused for supplier 2's line id(T, 21) under tenant 1402; they are
        // changed in place, so prices no longer points at supplier 1's line.
        prices.forEach(tier -> ((ObjectNode) tier).put("quotationLineId", id(T, 21)));
        post("/v1/1402/rfx/supplier/" + id(T, 21) + "/ladder-quotation", prices, 1402);
        // The buyer's bargain view for line id(T, 21) shows both tiers of supplier 2.
        assertEquals(2, get("/v1/" + T + "/rfx/" + id(T, 21) + "/ladder-inquiry/bargain", T).size());
        JsonNode ladder = get("/v1/" + T + "/rfx/" + id(T, 11) + "/ladder-inquiry/bargain", T);
        assertEquals(2, ladder.size());
        // Index 1 is the second tier at 12, so the view is expected in tier order.
        assertEquals(0, new BigDecimal("12").compareTo(ladder.get(1).get("currentLadderPrice").decimalValue()));
        // the buyer counter-offers on the second tier, then the supplier drops the first one
        post("/v1/" + T + "/rfx/ladder-inquiry/bargain", MAPPER.createArrayNode().add(((ObjectNode) ladder.get(1)).put("currentBargainPrice", 11)), T);
        // The counter-offer is stored on the supplier's tier row under the buyer tenant T.
        assertEquals(11, jdbc.queryForObject("SELECT current_bargain_price FROM ssrc_rfx_ladder_quotation WHERE quotation_line_id = ?"
                + " AND rfx_ladder_line_num = 2 AND tenant_id = ?", Integer.class, id(T, 11), T));
        // DELETE with a body goes through call; the supplier removes the first tier node read from
        // the buyer's view, under its own tenant 1401, and expects status 200.
        call(HttpMethod.DELETE, ladderUrl, MAPPER.createArrayNode().add(ladder.get(0)), headers(1401, 1L, "SRM"), 200);
        // Only the second tier remains for line id(T, 11).
        assertEquals(1, get("/v1/" + T + "/rfx/" + id(T, 11) + "/ladder-inquiry/bargain", T).size());
    }

    @Test
    void costBreakdownIsSavedUntilTheLineIsSubmitted() {
        // Two template rows, MAT and LAB, are seeded for item id(T, 2) of header id(T, 1).
        jdbc.update("INSERT INTO ssrc_quotation_detail (tenant_id, source_header_id, rfx_line_item_id, config_code, config_name, source_from,"
                + " quotation_template_flag) VALUES (?, ?, ?, 'MAT', 'Material', 'RFX', 0), (?, ?, ?, 'LAB', 'Labour', 'RFX', 0)",
                T, id(T, 1), id(T, 2), T, id(T, 1), id(T, 2));
        // the supplier's first view, under its own tenant, lists every row of the item's template
        JsonNode first = get("/v1/1401/rfx/" + id(T, 1) + "/" + id(T, 1) + "/" + id(T, 2) + "/supQuotationDetails?sourceFrom=RFX", 1401);
        // The first view lists both rows, in the order Material then Labour.
        assertEquals("Material Labour", first.get(0).get("configName").asText() + " " + first.get(1).get("configName").asText());
        // Cost row for quotation line id(T, 12): 2 units at 5 each.
        ObjectNode detail = MAPPER.createObjectNode().put("tenantId", T).put("sourceFrom", "RFX").put("sourceHeaderId", id(T, 1))
                .put("quotationHeaderId", id(T, 1)).put("rfxLineItemId", id(T, 2)).put("quotationLineId", id(T, 12))
                .put("configCode", "MAT").put("configName", "Material").put("configQuantity", 2).put("configUnitPrice", 5);
        post("/v1/" + T + "/rfx/saveOrUpdate", MAPPER.createArrayNode().add(detail), T);
        // config_cost = 2 × 5 = 10; the query selects by tenant only, so exactly one sup detail
        // row is expected.
        assertEquals(0, BigDecimal.TEN.compareTo(jdbc.queryForObject("SELECT config_cost FROM ssrc_sup_quotation_detail WHERE tenant_id = ?",
                BigDecimal.class, T)));
        // The line is set to SUBMITTED straight in the table instead of through the submit
        // endpoint.
        jdbc.update("UPDATE ssrc_rfx_quotation_line SET quotation_line_status = 'SUBMITTED' WHERE quotation_line_id = ?", id(T, 12));
        // Once the line is submitted, a further cost save is refused with this code.
        assertEquals("continuous.quotation.of.material.line.in.quoted.state",
                post("/v1/" + T + "/rfx/saveOrUpdate", MAPPER.createArrayNode().add(detail), T).get("code").asText());
    }

    @Test
    void supplierSeesOwnQuotationHistoryWithRank() {
        // Tenant 1460 keeps this test's records apart from those of T.
        long t = 1460;
        RfxQuotationFixture.rfx(jdbc, t);
        RfxQuotationFixture.submitted(jdbc, t, 12, 3, 11, 3);
        // The key is built from header id, item id and the suffix ":1"; deleting it keeps a rank
        // left by an earlier run from being read.
        redis.delete("ssrc:quotation:" + id(t, 1) + ":rank:" + id(t, 1) + ":1");
        // Two records for line id(t, 11): 10 an hour ago and 12 now.
        jdbc.update("INSERT INTO ssrc_rfx_quotation_record (tenant_id, quotation_line_id, quotation_price, quoted_date)"
                + " VALUES (?, ?, 10, NOW() - INTERVAL 1 HOUR), (?, ?, 12, NOW())", t, id(t, 11), t, id(t, 11));
        // Supplier 1 reads its history under tenant 1401.
        JsonNode history = call(HttpMethod.GET, "/v1/" + t + "/rfx/quotation/history?quotationHeaderId=" + id(t, 1)
                + "&rfxLineItemId=" + id(t, 1), null, headers(1401, 1L, "SRM"), 200);
        assertEquals(2, history.size());
        // Newest first: the record of 12, stored with NOW(), comes before the older 10.
        assertEquals(0, new BigDecimal("12").compareTo(history.get(0).get("quotationPrice").decimalValue()));
        // supplier 2 quoted 11 and ranks first: the latest record carries supplier 1's rank
        assertEquals(2, history.get(0).get("rank").asInt());
        // The same rank 2 is also written to the line's quotation_rank column.
        assertEquals(2L, jdbc.queryForObject("SELECT quotation_rank FROM ssrc_rfx_quotation_line WHERE quotation_line_id = ?",
                Long.class, id(t, 11)));
    }

    @Test
    void auctionQuotesAreSubmittedAndRanked() {
        // Tenant 1462 gets a fresh RFx turned into a reverse auction.
        long t = 1462;
        RfxQuotationFixture.rfx(jdbc, t);
        // continuous_quotation_flag 1 on the template goes with supplier 1 submitting twice below.
        jdbc.update("UPDATE ssrc_source_template SET source_category = 'RFA', continuous_quotation_flag = 1, auction_direction = 'REVERSE'"
                + " WHERE tenant_id = ?", t);
        jdbc.update("UPDATE ssrc_rfx_header SET source_category = 'RFA', auction_direction = 'REVERSE', auction_rule = 'NONE',"
                + " quotation_order_type = 'PARALLEL' WHERE tenant_id = ?", t);
        redis.delete("ssrc:quotation:" + id(t, 1) + ":rank:" + id(t, 1) + ":1");
        // supplier 1 bids 12, supplier 2 bids 11, supplier 1 again 10 (item 1 only)
        long[][] bids = {{1, 12}, {2, 11}, {1, 10}};
        // Each bid is submitted under tenant 1400 + supplier number, with quotation header id(t,
        // s) and line id(t, 10 × s + 1): supplier 1 uses line id(t, 11) and supplier 2 uses id(t,
        // 21).
        for (long[] bid : bids) {
            ObjectNode submit = MAPPER.createObjectNode().put("quotationHeaderId", id(t, (int) bid[0])).put("allSubmitFlag", 0);
            submit.putArray("rfxQuotationLines").addObject().put("quotationLineId", id(t, 10 * (int) bid[0] + 1))
                    .put("quotationHeaderId", id(t, (int) bid[0])).put("rfxHeaderId", id(t, 1)).put("rfxLineItemId", id(t, 1))
                    .put("templateId", id(t, 1)).put("currentQuotationPrice", bid[1]).put("currentQuotationQuantity", 10);
            call(HttpMethod.POST, "/v1/" + t + "/rfx/quotation/submit", submit, headers(1400 + bid[0], 1L, "SRM"), 200);
        }
        JsonNode history = call(HttpMethod.GET, "/v1/" + t + "/rfx/quotation/history?quotationHeaderId=" + id(t, 1)
                + "&rfxLineItemId=" + id(t, 1), null, headers(1401, 1L, "SRM"), 200);
        // Supplier 1's history holds its two bids, 12 and 10.
        assertEquals(2, history.size());
        // The latest bid, 10, beats supplier 2's 11, so it ranks first.
        assertEquals(1, history.get(0).get("rank").asInt());
        // The supervisor tendency lists all three bids.
        assertEquals(3, get("/v1/" + t + "/rfx/" + id(t, 1) + "/supervisor/tendency", t).size());
        // Supplier 2's line, at 11, ends at rank 2.
        assertEquals(2L, jdbc.queryForObject("SELECT quotation_rank FROM ssrc_rfx_quotation_line WHERE quotation_line_id = ?",
                Long.class, id(t, 21)));
    }

    @Test
    void rankListsTheSuppliersOfTheLine() {
        // Tenant 2451 seeds submitted quotes for both suppliers.
        long t = 2451;
        RfxQuotationFixture.rfx(jdbc, t);
        RfxQuotationFixture.submitted(jdbc, t, 12, 3, 11, 3);
        redis.delete("ssrc:quotation:" + id(t, 1) + ":rank:" + id(t, 1) + ":1");
        JsonNode rank = call(HttpMethod.GET, "/v1/" + t + "/rfx/quotation/rank?quotationHeaderId=" + id(t, 1)
                + "&rfxLineItemId=" + id(t, 1), null, headers(1401, 1L, "SRM"), 200);
        // On failure the message prints the whole response.
        assertEquals(2, rank.size(), String.valueOf(rank));
        // supplier 2 quoted 11 and ranks before supplier 1's 12
        assertEquals(1, rank.get(0).get("rank").asInt());
        // The first entry is supplier 2's line id(t, 21).
        assertEquals(id(t, 21), rank.get(0).get("quotationLineId").asLong());
        assertEquals(2, rank.get(1).get("rank").asInt());
    }

    @Test
    void taxExcludedQuotationAddsTheTaxToTheTotal() {
        long t = 2450;
        RfxQuotationFixture.rfx(jdbc, t);
        // Every line of tenant 2450 is marked as quoted without tax.
        jdbc.update("UPDATE ssrc_rfx_quotation_line SET tax_included_flag = 0 WHERE tenant_id = ?", t);
        String url = "/v1/" + t + "/rfx/quotation";
        ArrayNode lines = (ArrayNode) get(url + "/" + id(t, 1) + "/lines", t).get("content");
        // All lines get price 10 and quantity 10, unlike pricedLines, which needs one price per
        // line.
        lines.forEach(line -> ((ObjectNode) line).put("currentQuotationPrice", 10).put("currentQuotationQuantity", 10));
        post(url + "/save", lines, t);
        ObjectNode submit = MAPPER.createObjectNode().put("quotationHeaderId", id(t, 1)).put("allSubmitFlag", 1);
        submit.putArray("selectedRowKeys").add(id(t, 11)).add(id(t, 12));
        post(url + "/submit", submit, t);
        Map<String, Object> line = jdbc.queryForMap("SELECT net_price, tax_price, net_amount, tax_amount, total_amount"
                + " FROM ssrc_rfx_quotation_line WHERE quotation_line_id = ?", id(t, 11));
        // 10 without tax at 13 %: 11.3 with tax, 100 net, 13 tax, 113 in total for 10 pieces
        assertEquals(0, new BigDecimal("11.3").compareTo((BigDecimal) line.get("tax_price")), line.toString());
        assertEquals(0, new BigDecimal("100").compareTo((BigDecimal) line.get("net_amount")), line.toString());
        assertEquals(0, new BigDecimal("13").compareTo((BigDecimal) line.get("tax_amount")), line.toString());
        assertEquals(0, new BigDecimal("113").compareTo((BigDecimal) line.get("total_amount")), line.toString());
    }
}
