/*
 * Tests buyer counter-offers for tenant 1430 through the API. The RFx is built by
 * RfxQuotationFixture, with two suppliers' submitted prices of 12.5 and 3.2, and 11 and 4. The
 * bargainLine helper marks one quotation line of the bargain list with a new value, and the line
 * helper reads that line's bargain columns back. So each test posts a selection and then checks
 * the tables. Other tests use tenants 2140 and 2481 for a three-round history and a batch offline
 * bargain.
 */
package org.elvivan.source.rfx.quotation;

import static org.elvivan.source.rfx.quotation.RfxQuotationFixture.id;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.elvivan.source.ApiTestSupport;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

/**
 * The buyer counter-offers on submitted quotations, online (supplier answers until a deadline) or
 * offline (the buyer enters the new prices itself).
 */
class RfxBargainTest extends ApiTestSupport {

    private static final long T = 1430;

    @BeforeEach
    void setUp() {
        RfxQuotationFixture.rfx(jdbc, T);
        // By quotation line id the prices run 12.5, 3.2, 11 and 4, as the last test's query shows;
        // item I-1's history shows 12.5 and 11.
        RfxQuotationFixture.submitted(jdbc, T, 12.5, 3.2, 11, 4);
    }

    private String url(String path) {
        return "/v1/" + T + "/rfx" + path;
    }

    /** The bargain rows of the given quotation line, with the given field set. */
    private ArrayNode bargainLine(long quotationLineId, String field, double value) {
        // Each call fetches a fresh bargain list, so editing the returned nodes in place touches
        // nothing shared; only rows of the given quotation line are kept, each with
        // bargainSelectedFlag 1.
        ArrayNode selected = MAPPER.createArrayNode();
        for (JsonNode line : get(url("/bargain?rfxHeaderId=" + id(T, 1)), T).get("content")) {
            if (line.get("quotationLineId").asLong() == quotationLineId) {
                selected.add(((ObjectNode) line).put(field, value).put("bargainSelectedFlag", 1));
            }
        }
        return selected;
    }

    private Map<String, Object> line(long quotationLineId) {
        // Prices come back as BigDecimal, so callers compare with compareTo, which ignores scale
        // (10.5 equals 10.50).
        return jdbc.queryForMap("SELECT quotation_line_status, current_bargain_price, valid_quotation_price, bargain_flag"
                + " FROM ssrc_rfx_quotation_line WHERE quotation_line_id = ?", quotationLineId);
    }

    @Test
    void counterOfferIsSavedThenSubmitted() {
        // Saving stores 10.5 as the current bargain price; submitting the same selection marks the
        // line REPLIED with bargain_flag 1.
        post(url("/bargain"), bargainLine(id(T, 21), "currentBargainPrice", 10.5), T);
        assertEquals(0, new BigDecimal("10.5").compareTo((BigDecimal) line(id(T, 21)).get("current_bargain_price")));
        post(url("/bargain/submit"), bargainLine(id(T, 21), "currentBargainPrice", 10.5), T);
        assertEquals("REPLIED", line(id(T, 21)).get("quotation_line_status"));
        assertEquals(1, line(id(T, 21)).get("bargain_flag"));
    }

    @Test
    void onlineBargainOpensOnlyTheSelectedQuotationUntilTheDeadline() {
        // Opened, then started with a deadline far ahead for one selected line: only the quotation
        // header of that line gets bargain_flag 1, the other keeps 0, and ending the bargain
        // resets it to 0.
        post(url("/bargain/open?rfxHeaderId=" + id(T, 1)), null, T);
        post(url("/bargain/start?rfxHeaderId=" + id(T, 1) + "&bargainEndDate=2099-12-31 10:00:00"),
                bargainLine(id(T, 11), "currentBargainPrice", 12), T);
        assertEquals("BARGAINING_ONLINE", jdbc.queryForObject("SELECT bargain_status FROM ssrc_rfx_header WHERE rfx_header_id = ?",
                String.class, id(T, 1)));
        assertEquals(1, jdbc.queryForObject("SELECT bargain_flag FROM ssrc_rfx_quotation_header WHERE quotation_header_id = ?",
                Integer.class, id(T, 1)));
        assertEquals(0, jdbc.queryForObject("SELECT bargain_flag FROM ssrc_rfx_quotation_header WHERE quotation_header_id = ?",
                Integer.class, id(T, 2)));
        post(url("/bargain/end?rfxHeaderId=" + id(T, 1)), null, T);
        assertEquals(0, jdbc.queryForObject("SELECT bargain_flag FROM ssrc_rfx_quotation_header WHERE quotation_header_id = ?",
                Integer.class, id(T, 1)));
    }

    @Test
    void offlineBargainTakesTheEnteredPrices() {
        // Opened as OFFLINE, finishing puts the entered 3.8 straight into the selected line's
        // valid price, while the unselected line keeps 12.5.
        post(url("/bargain/open?rfxHeaderId=" + id(T, 1) + "&bargainMethod=OFFLINE"), null, T);
        post(url("/bargain/finish?rfxHeaderId=" + id(T, 1)), bargainLine(id(T, 22), "currentQuotationPrice", 3.8), T);
        assertEquals("BARGAINING_OFFLINE", jdbc.queryForObject("SELECT bargain_status FROM ssrc_rfx_header WHERE rfx_header_id = ?",
                String.class, id(T, 1)));
        assertEquals(0, new BigDecimal("3.8").compareTo((BigDecimal) line(id(T, 22)).get("valid_quotation_price")));
        assertEquals(0, new BigDecimal("12.5").compareTo((BigDecimal) line(id(T, 11)).get("valid_quotation_price")));
    }

    @Test
    void bargainAssistantHistoryListsEachItemsQuotations() {
        // History mode lists two items; the first, I-1, shows the prices 12.5 and 11.0.
        JsonNode items = get(url("/" + id(T, 1) + "/bargain-assistant?queryModel=HISTORY"), T).get("content");
        assertEquals(2, items.size());
        assertEquals("I-1", items.get(0).get("itemCode").asText());
        assertEquals("[12.5, 11.0]", items.get(0).get("supplierQuotationPriceList").findValuesAsText("validQuotationPrice").toString());
    }

    /** Tenant 2140's RFx after three rounds; supplier 1 repeats 17.6 for item 1. */
    private JsonNode assistantAfterThreeRounds(String queryModel) {
        // Supplier 1 quotes 16.8, 17.6 and 17.6 for item 1 over the three rounds, supplier 2
        // quotes 17.9, 18 and 17.5.
        long t = 2140;
        RfxQuotationFixture.rfx(jdbc, t);
        RfxQuotationFixture.submitted(jdbc, t, 16.8, 3.2, 17.9, 4);
        RfxQuotationFixture.round(jdbc, t, 2, 17.6, 3.1, 18, 3.9);
        RfxQuotationFixture.round(jdbc, t, 3, 17.6, 3, 17.5, 3.8);
        return get("/v1/" + t + "/rfx/" + id(t, 1) + "/bargain-assistant?queryModel=" + queryModel, t).get("content");
    }

    @Test
    void bargainAssistantLatestShowsTheCurrentRoundOnly() {
        // Latest mode shows round 3 only, 17.6 from Sup 1 and 17.5 from Sup 2, so the lowest price
        // is 17.5.
        JsonNode items = assistantAfterThreeRounds("LATEST");
        JsonNode item1 = items.get(0).get("supplierQuotationPriceList");
        assertEquals("[Sup 1, Sup 2]", item1.findValuesAsText("supplierCompanyName").toString());
        assertEquals("[17.6, 17.5]", item1.findValuesAsText("validQuotationPrice").toString());
        assertEquals(17.5, items.get(0).get("lowestQuotationPrice").asDouble());
        // The third item likewise lists two quotations.
        assertEquals(2, items.get(2).get("supplierQuotationPriceList").size());
    }

    @Test
    void bargainAssistantHistoryListsEachRoundWithItsOwnAmount() {
        // History lists every round grouped by supplier, and each sumPrice is ten times that
        // round's price, e.g. 16.8 gives 168.0.
        JsonNode item1 = assistantAfterThreeRounds("HISTORY").get(0).get("supplierQuotationPriceList");
        assertEquals("[16.8, 17.6, 17.6, 17.9, 18.0, 17.5]", item1.findValuesAsText("validQuotationPrice").toString());
        assertEquals("[168.0, 176.0, 176.0, 179.0, 180.0, 175.0]", item1.findValuesAsText("sumPrice").toString());
    }

    @Test
    void offlineBatchBargainRepricesOnlyTheSelectedLine() {
        // Its own tenant 2481 keeps the batch change apart from tenant 1430's data.
        long t = 2481;
        RfxQuotationFixture.rfx(jdbc, t);
        RfxQuotationFixture.submitted(jdbc, t, 12.5, 3.2, 11, 4);
        ArrayNode selected = MAPPER.createArrayNode();
        for (JsonNode line : get("/v1/" + t + "/rfx/bargain?rfxHeaderId=" + id(t, 1), t).get("content")) {
            if (line.get("quotationLineId").asLong() == id(t, 22)) {
                selected.add(((ObjectNode) line).put("bargainSelectedFlag", 1));
            }
        }
        // DISCOUNT_RATE 0.5 halves the selected line's price from 4 to 2.00, while lines priced
        // 12.5, 3.2 and 11 keep their prices.
        ObjectNode batch = MAPPER.createObjectNode().put("bargainType", "DISCOUNT_RATE").put("bargainPrice", 0.5);
        batch.set("rfxQuotationLines", selected);
        post("/v1/" + t + "/rfx/bargain/batch-offline?rfxHeaderId=" + id(t, 1), batch, t);
        List<BigDecimal> prices = jdbc.queryForList("SELECT current_quotation_price FROM ssrc_rfx_quotation_line WHERE rfx_header_id = ?"
                + " ORDER BY quotation_line_id", BigDecimal.class, id(t, 1));
        // Scaling to two places makes the text independent of the column's stored scale.
        assertEquals("12.50 3.20 11.00 2.00", prices.stream().map(p -> p.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString())
                .collect(java.util.stream.Collectors.joining(" ")));
    }
}
