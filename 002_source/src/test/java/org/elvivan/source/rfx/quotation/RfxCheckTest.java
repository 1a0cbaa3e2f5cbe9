/*
 * Drives the price check over the fixture RFx after all four quotation lines are submitted. The
 * tests read the check lines, build a save body that marks the suggested lines, and follow the RFx
 * status through submit, rollback and external approval. Other tests cover the over-allotment
 * error, the price-compare totals and a save where a suggested line has no allotted quantity.
 * After each API call the outcome is read straight from the database through jdbc.
 */
package org.elvivan.source.rfx.quotation;

import static org.elvivan.source.rfx.quotation.RfxQuotationFixture.id;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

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
 * The buyer compares the submitted quotations and checks prices: suggested lines become sourcing
 * results when the check is submitted, and a rollback takes them back.
 */
class RfxCheckTest extends ApiTestSupport {

    private static final long T = 1420;

    @BeforeEach
    void setUp() {
        RfxQuotationFixture.rfx(jdbc, T);
        // supplier 1 quotes 12.5 and 3.2, supplier 2 quotes 11 and 4 (quantities 10 and 20)
        RfxQuotationFixture.submitted(jdbc, T, 12.5, 3.2, 11, 4);
    }

    private String url(String path) {
        return "/v1/" + T + "/rfx" + path;
    }

    /** Suggests supplier 2 for item 1 and supplier 1 for item 2, each with the given allotted quantity of item 1. */
    private ObjectNode checkBody(int allottedItem1) {
        // The check list must hold one line per supplier and item, 2 × 2.
        JsonNode lines = get(url("/check?rfxHeaderId=" + id(T, 1)), T).get("content");
        assertEquals(4, lines.size());
        // Version 1 is the object_version_number the fixture writes on the header.
        ObjectNode body = MAPPER.createObjectNode().put("rfxHeaderId", id(T, 1)).put("objectVersionNumber", 1);
        ArrayNode quotationLines = body.putArray("checkPriceDTOLineList").addObject().put("type", "DETAIL").putArray("quotationLineList");
        for (JsonNode line : lines) {
            long lineId = line.get("quotationLineId").asLong();
            // Line id(T, 21) is supplier 2 on the bolt (11 against 12.5) and id(T, 12) is supplier
            // 1 on the nut (3.2 against 4): the cheaper quote for each item.
            boolean suggested = lineId == id(T, 21) || lineId == id(T, 12);
            // Lines that are not suggested get 0. The nut line gets 20, its whole item quantity,
            // and the bolt line gets the caller's value, so anything above 10 goes past item 1's
            // quantity.
            quotationLines.addObject().put("quotationLineId", lineId).put("rfxLineItemId", line.get("rfxLineItemId").asLong())
                    .put("objectVersionNumber", line.get("objectVersionNumber").asLong()).put("suggestedFlag", suggested ? 1 : 0)
                    .put("allottedQuantity", suggested ? (lineId == id(T, 21) ? allottedItem1 : 20) : 0)
                    .put("priceBatchQuantity", 1).put("validQuotationPrice", line.get("validQuotationPrice").decimalValue())
                    .put("selectionStrategy", "RECOMMENDATION");
        }
        return body;
    }

    @Test
    void checkSubmitCreatesResultsAndRollbackRemovesThem() {
        // Allotting 10, item 1's full quantity, gives a valid check. With the template's
        // result_approve_type as the fixture left it, the RFx goes straight to FINISHED.
        post(url("/check/submit?rfxHeaderId=" + id(T, 1)), checkBody(10), T);
        assertEquals("FINISHED", jdbc.queryForObject("SELECT rfx_status FROM ssrc_rfx_header WHERE rfx_header_id = ?", String.class, id(T, 1)));
        List<Map<String, Object>> results = jdbc.queryForList("SELECT supplier_company_name, item_code, quantity, tax_price"
                + " FROM ssrc_source_result WHERE tenant_id = ? ORDER BY item_code", T);
        // There is one result per suggested line, sorted by item code, so I-1 (Sup 2 at 11) comes
        // first and I-2 with quantity 20 second.
        assertEquals(2, results.size());
        assertEquals("Sup 2", results.get(0).get("supplier_company_name"));
        // compareTo ignores scale, so 11 matches a stored value such as 11.0000, which equals
        // would not.
        assertEquals(0, new BigDecimal("11").compareTo((BigDecimal) results.get(0).get("tax_price")));
        assertEquals(0, new BigDecimal("20").compareTo((BigDecimal) results.get(1).get("quantity")));

        // Rollback takes no body; it returns the RFx to CHECK_PENDING and deletes the results that
        // submit wrote.
        post(url("/check/rollback/" + id(T, 1)), null, T);
        assertEquals("CHECK_PENDING", jdbc.queryForObject("SELECT rfx_status FROM ssrc_rfx_header WHERE rfx_header_id = ?", String.class, id(T, 1)));
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM ssrc_source_result WHERE tenant_id = ?", Integer.class, T));
    }

    @Test
    void externalApprovalIsRejectedThenApproved() {
        // EXTERNAL makes submit stop at CHECK_APPROVING without writing results.
        jdbc.update("UPDATE ssrc_source_template SET result_approve_type = 'EXTERNAL' WHERE template_id = ?", id(T, 1));
        post(url("/check/submit?rfxHeaderId=" + id(T, 1)), checkBody(10), T);
        assertEquals("CHECK_APPROVING", jdbc.queryForObject("SELECT rfx_status FROM ssrc_rfx_header WHERE rfx_header_id = ?", String.class, id(T, 1)));
        post(url("/check/reject/" + id(T, 1)), null, T);
        assertEquals("CHECK_REJECTED", jdbc.queryForObject("SELECT rfx_status FROM ssrc_rfx_header WHERE rfx_header_id = ?", String.class, id(T, 1)));
        // Approving a CHECK_REJECTED RFx is refused with error.operate_status, so the status is
        // forced back to CHECK_APPROVING before the second approval.
        assertEquals("error.operate_status", post(url("/check/approved/" + id(T, 1)), null, T).get("code").asText());
        jdbc.update("UPDATE ssrc_rfx_header SET rfx_status = 'CHECK_APPROVING' WHERE rfx_header_id = ?", id(T, 1));
        post(url("/check/approved/" + id(T, 1)), null, T);
        // The approval then writes the two results that submit held back.
        assertEquals(2, jdbc.queryForObject("SELECT COUNT(*) FROM ssrc_source_result WHERE tenant_id = ?", Integer.class, T));
    }

    @Test
    void allottingMoreThanTheItemQuantityIsRefused() {
        // Allotting 15 of item 1 when the RFx asks for 10 is refused on save.
        assertEquals("error.supplier_item_out_range", post(url("/check"), checkBody(15), T).get("code").asText());
        // The refusal leaves no line marked suggested, so no part of the body is stored.
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM ssrc_rfx_quotation_line WHERE tenant_id = ? AND suggested_flag = 1",
                Integer.class, T));
    }

    @Test
    void priceCompareHeaderRanksQuotationTotals() {
        JsonNode header = get(url("/quotation/price-compare-assistant/header?rfxHeaderId=" + id(T, 1)), T);
        // supplier 1: 12.5 * 10 + 3.2 * 20 = 189, supplier 2: 11 * 10 + 4 * 20 = 190
        assertEquals(0, new BigDecimal("189").compareTo(header.get("minQuotationPriceTotal").decimalValue()));
        assertEquals("Sup 1", header.get("minQuotationPriceSupplierName").asText());
        // Supplier 2's 190 is the highest total; compareTo again makes the scale irrelevant.
        assertEquals(0, new BigDecimal("190").compareTo(header.get("maxQuotationPriceTotal").decimalValue()));
    }

    @Test
    void suggestedLineWithoutAllottedQuantityIsSaved() {
        // A separate tenant with a fresh fixture, so this save does not share rows with tenant
        // 1420 from setUp.
        long t = 2452;
        RfxQuotationFixture.rfx(jdbc, t);
        RfxQuotationFixture.submitted(jdbc, t, 12.5, 3.2, 11, 4);
        // Filtering on rfxLineSupplierId id(t, 2) returns supplier 2's lines, and the first of
        // them is used.
        JsonNode line = get("/v1/" + t + "/rfx/check?rfxHeaderId=" + id(t, 1) + "&rfxLineSupplierId=" + id(t, 2), t).get("content").get(0);
        ObjectNode body = MAPPER.createObjectNode().put("rfxHeaderId", id(t, 1)).put("objectVersionNumber", 1);
        // The SUPPLIER-type group carries one suggested line and leaves out allottedQuantity
        // entirely.
        body.putArray("checkPriceDTOLineList").addObject().put("type", "SUPPLIER").put("supplierName", "Sup 2")
                .putArray("quotationLineList").addObject().put("quotationLineId", line.get("quotationLineId").asLong())
                .put("rfxLineItemId", line.get("rfxLineItemId").asLong()).put("objectVersionNumber", line.get("objectVersionNumber").asLong())
                .put("suggestedFlag", 1).put("priceBatchQuantity", 1).put("validQuotationPrice", line.get("validQuotationPrice").decimalValue());
        JsonNode saved = post("/v1/" + t + "/rfx/check", body, t);
        // A successful save answers with an empty body; if an error body comes back, the message
        // shows it.
        assertNull(saved, String.valueOf(saved));
        // Exactly one line ends up suggested.
        assertEquals(1, jdbc.queryForObject("SELECT COUNT(*) FROM ssrc_rfx_quotation_line WHERE tenant_id = ? AND suggested_flag = 1",
                Integer.class, t));
    }
}
