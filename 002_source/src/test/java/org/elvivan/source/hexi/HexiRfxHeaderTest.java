/*
 * Drives a tenant's RFx endpoints over HTTP as a user of that tenant, using rows that rfx writes
 * straight into the database. rfx fills the instance fields with the keys of the header, the two
 * lines and two of the quotes. Each test then puts those keys into URLs, request bodies and
 * read-back queries. check builds the price-check body from the same fields, so it only makes
 * sense after rfx has run for the same tenant. Every test uses its own tenant id, and rfx first
 * deletes that tenant's rows, so a rerun starts from the same data.
 */
package org.elvivan.source.hexi;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * The tenant's RFx lines, price check with the copper split, its submit and
 * the write-back of its approval; the tenant routing of the check submit.
 */
class HexiRfxHeaderTest extends HexiTestSupport {

    /**
     * Key of the RFx header made by rfx. The fields below are set in the same call and hold the
     * keys that the tests look up or post later.
     */
    private long header;
    private long copperLine;
    private long plainLine;
    /**
     * Copper quote of the second supplier: 90 against the first supplier's 100, so it is the
     * lowest copper price and the quote that check marks as suggested.
     */
    private long cheapCopperQuote;
    private long plainQuote;

    /**
     * An RFx with a copper item (200 g, copper at 70000) and a plain one, quoted by two suppliers.
     */
    private void rfx(long tenantId, String priceCategory) {
        // Clears the tenant's rows in every table touched below, including copper prices and
        // workflow instances, so the inserts never meet rows left by an earlier run of the same
        // test.
        clean(tenantId, "ssrc_rfx_header", "ssrc_rfx_line_item", "ssrc_rfx_line_supplier", "ssrc_rfx_quotation_header",
                "ssrc_rfx_quotation_line", "scux_hexi_ssrc_copper_price", "scux_hexi_rfx_quotation_line",
                "scux_hexi_ssrc_rfx_line_item", "ssrc_source_template", "ssrc_round_header", "smdm_item_attribute",
                "stub_workflow_instance");
        // Template with result_approve_type WFL and no round quotation rule; the header links to
        // it through template_id.
        long template = insert("INSERT INTO ssrc_source_template (tenant_id, result_approve_type, round_quotation_rule) VALUES (?, 'WFL', 'NONE')", tenantId);
        // The header starts in CHECK_PENDING. The tests expect submit and workflow callbacks to
        // move it from there. price_category lets the submit test choose SAMPLE.
        header = insert("INSERT INTO ssrc_rfx_header (tenant_id, rfx_num, rfx_status, source_method, round_number, price_category, template_id)"
                + " VALUES (?, 'RFX-HX', 'CHECK_PENDING', 'INVITE', 1, ?, ?)", tenantId, priceCategory, template);
        // Round header for round 1, matching the header's round_number and the quotes' round.
        jdbc.update("INSERT INTO ssrc_round_header (tenant_id, source_header_id, source_from, round_number) VALUES (?, ?, 'RFX', 1)", tenantId, header);
        // One copper price of 70000 in CNY, valid over a range that holds the test's run. The item
        // list returns it as cuprumPrice, and the price-check test subtracts it per gram.
        jdbc.update("INSERT INTO scux_hexi_ssrc_copper_price (tenant_id, copper_amount, currency_code, condition_pricing_unit, condition_unit_code,"
                + " expiration_start_date, expiration_end_date) VALUES (?, 70000, 'CNY', 1, 'T', '2020-01-01', '2099-12-31')", tenantId);
        // Item ids come from the tenant id (1710 gives 1710001 and 1710002), so item attributes of
        // different tenants never share an item id.
        long copperItem = tenantId * 1000 + 1;
        // Only the copper item gets attributes: a marker and a weight of 200. The plain item has
        // none, which is why it reads back with includeCuprumFlag 0.
        jdbc.update("INSERT INTO smdm_item_attribute (tenant_id, item_id, attribute_name, attribute_value) VALUES (?, ?, '是否含铜', 'x'), (?, ?, '含铜克重', '200')",
                tenantId, copperItem, tenantId, copperItem);
        String line = "INSERT INTO ssrc_rfx_line_item (tenant_id, rfx_header_id, rfx_line_item_num, item_id, item_code, item_name, rfx_quantity) VALUES (?, ?, ?, ?, ?, ?, 10)";
        copperLine = insert(line, tenantId, header, 1, copperItem, "CU", "cable");
        plainLine = insert(line, tenantId, header, 2, tenantId * 1000 + 2, "PL", "box");
        long[] quoteHeaders = new long[2];
        // Two invited suppliers, supplier tenants tenantId + 50 and + 51 (1760 and 1761 for tenant
        // 1710), each with a submitted round-1 quotation header.
        for (int i = 0; i < 2; i++) {
            long supplier = insert("INSERT INTO ssrc_rfx_line_supplier (tenant_id, rfx_header_id, supplier_tenant_id, supplier_company_name) VALUES (?, ?, ?, 'S')",
                    tenantId, header, tenantId + 50 + i);
            quoteHeaders[i] = insert("INSERT INTO ssrc_rfx_quotation_header (tenant_id, rfx_header_id, rfx_line_supplier_id, round_number, quotation_status,"
                    + " supplier_tenant_id) VALUES (?, ?, ?, 1, 'SUBMITTED', ?)", tenantId, header, supplier, tenantId + 50 + i);
        }
        String quote = "INSERT INTO ssrc_rfx_quotation_line (tenant_id, quotation_header_id, rfx_header_id, rfx_line_item_id, round_number,"
                + " valid_quotation_price, valid_quotation_quantity, net_price, net_amount, tax_included_flag) VALUES (?, ?, ?, ?, 1, ?, 10, ?, ?, 1)";
        // Supplier 0 quotes 100 on the copper line (amount 1000) and supplier 1 quotes 90 (amount
        // 900). Supplier 0 also quotes 20 on the plain line, so the RFx has three quote lines.
        insert(quote, tenantId, quoteHeaders[0], header, copperLine, 100, 100, 1000);
        cheapCopperQuote = insert(quote, tenantId, quoteHeaders[1], header, copperLine, 90, 90, 900);
        plainQuote = insert(quote, tenantId, quoteHeaders[0], header, plainLine, 20, 20, 200);
    }

    /**
     * Builds the save and submit body. The copper line has RECOMMENDATION, the copper flag and 200
     * g. Its only quote is the cheap one, suggested with all 10 allotted and the given
     * maxPurchaseQuantity, which may be null.
     */
    private Map<String, Object> check(long tenantId, Object maxPurchaseQuantity) {
        Map<String, Object> copperQuote = new HashMap<>();
        copperQuote.put("quotationLineId", cheapCopperQuote);
        copperQuote.put("tenantId", tenantId);
        copperQuote.put("rfxLineItemId", copperLine);
        copperQuote.put("objectVersionNumber", 1);
        copperQuote.put("validQuotationPrice", 90);
        copperQuote.put("validQuotationQuantity", 10);
        copperQuote.put("suggestedFlag", 1);
        copperQuote.put("allottedQuantity", 10);
        copperQuote.put("maxPurchaseQuantity", maxPurchaseQuantity);
        copperQuote.put("validDeliveryCycle", "7");
        Map<String, Object> item = new HashMap<>();
        item.put("type", "ITEM");
        item.put("rfxLineItemId", copperLine);
        item.put("objectVersionNumber", 1);
        item.put("selectionStrategy", "RECOMMENDATION");
        item.put("includeCuprumFlag", 1);
        item.put("cuprumWeightGram", 200);
        // The singular and plural list keys hold the same list, so the body carries the same lines
        // under either key.
        item.put("quotationLineLists", Collections.singletonList(copperQuote));
        item.put("quotationLineList", Collections.singletonList(copperQuote));
        Map<String, Object> body = new HashMap<>();
        body.put("rfxHeaderId", header);
        body.put("objectVersionNumber", 1);
        body.put("checkPriceDTOLineList", Collections.singletonList(item));
        body.put("checkPriceDTOLineLists", Collections.singletonList(item));
        return body;
    }

    @Test
    void itemLinesCarryTheItemsCopperAndInvitedSuppliersSeeThemAndTheirQuotes() {
        rfx(1710, "STANDARD");
        // The buyer's item list. Index 0 is the copper line and index 1 the plain one.
        JsonNode items = hx(HttpMethod.GET, "/v1/1710/rfx/" + header + "/items?page=0&size=10", null, 1710).get("content");
        Assertions.assertEquals(1, items.get(0).get("includeCuprumFlag").asInt());
        // compareTo ignores scale, so 200 and 200.00 both count as equal.
        Assertions.assertEquals(0, new BigDecimal("200").compareTo(items.get(0).get("cuprumWeightGram").decimalValue()));
        Assertions.assertEquals(0, new BigDecimal("70000").compareTo(items.get(0).get("cuprumPrice").decimalValue()));
        Assertions.assertEquals(0, items.get(1).get("includeCuprumFlag").asInt());
        String supplierItems = "/v1/1710/rfx/supplier/" + header + "/items?page=0&size=10";
        // Supplier tenant 1760 (1710 + 50) is invited and sees both lines. 1799 has no
        // line-supplier row and sees none.
        Assertions.assertEquals(2, call(HttpMethod.GET, supplierItems, null, hexing(1760), 200).get("totalElements").asInt());
        Assertions.assertEquals(0, call(HttpMethod.GET, supplierItems, null, hexing(1799), 200).get("totalElements").asInt());
        JsonNode detail = hx(HttpMethod.GET, "/v1/1710/rfx/inquiry/detail?rfxHeaderId=" + header + "&page=0&size=10", null, 1710);
        // Three quote lines: two on the copper line and one on the plain line.
        Assertions.assertEquals(3, detail.get("totalElements").asInt());
    }

    @Test
    void priceCheckSplitsOffTheCopperAndSavesTheSplit() {
        rfx(1711, "STANDARD");
        JsonNode lines = hx(HttpMethod.GET, "/v1/1711/rfx/check?rfxHeaderId=" + header + "&page=0&size=10", null, 1711).get("content");
        // 90 - 200 g * 70000 / 10^6 = 76, the lowest copper quote
        Assertions.assertEquals(cheapCopperQuote, lines.get(0).get("quotationLineId").asLong());
        // The comment above works the value out: 90 - 200 × 70000 / 10^6 = 90 - 14 = 76.
        Assertions.assertEquals(0, new BigDecimal("76").compareTo(lines.get(0).get("excludeCuprumPrice").decimalValue()));
        Assertions.assertEquals("Y", lines.get(0).get("minFlag").asText());
        // Index 2 is the plain quote. It has no copper, so its copper-free price stays at the full
        // 20.
        Assertions.assertEquals(0, new BigDecimal("20").compareTo(lines.get(2).get("excludeCuprumPrice").decimalValue()));

        // Saves the check with the cheap copper quote suggested and a max purchase quantity of 10.
        hx(HttpMethod.POST, "/v1/1711/rfx/check", check(1711, 10), 1711);
        Map<String, Object> saved = jdbc.queryForMap("SELECT exclude_cuprum_price, exclude_cuprum_line_amount, max_purchase_quantity"
                + " FROM scux_hexi_rfx_quotation_line WHERE quotation_line_id = ?", cheapCopperQuote);
        // 760 is the copper-free price 76 times the quantity 10.
        Assertions.assertEquals(0, new BigDecimal("760").compareTo((BigDecimal) saved.get("exclude_cuprum_line_amount")));
        // The save writes the copper flag to the extension line row and the suggested flag back to
        // the base quote line.
        Assertions.assertEquals(1, jdbc.queryForObject("SELECT include_cuprum_flag FROM scux_hexi_ssrc_rfx_line_item WHERE rfx_line_item_id = ?",
                Integer.class, copperLine));
        Assertions.assertEquals(1, jdbc.queryForObject("SELECT suggested_flag FROM ssrc_rfx_quotation_line WHERE quotation_line_id = ?",
                Integer.class, cheapCopperQuote));
    }

    @Test
    @SuppressWarnings("unchecked")
    void copperLineWithoutAWeightKeepsTheWholePriceInTheCheckListAndItsSave() {
        rfx(2575, "STANDARD");
        // Blanks the copper weight attribute, so the copper line keeps its marker but has no
        // weight to subtract.
        jdbc.update("UPDATE smdm_item_attribute SET attribute_value = '' WHERE tenant_id = 2575 AND attribute_name = '含铜克重'");
        JsonNode lines = hx(HttpMethod.GET, "/v1/2575/rfx/check?rfxHeaderId=" + header + "&page=0&size=10", null, 2575).get("content");
        Assertions.assertEquals(3, lines.size(), lines.toString());
        for (JsonNode line : lines) {
            if (line.get("quotationLineId").asLong() == cheapCopperQuote) {
                // With no weight, the cheap copper quote keeps its whole price of 90.
                Assertions.assertEquals(0, new BigDecimal("90").compareTo(line.get("excludeCuprumPrice").decimalValue()));
            }
        }

        Map<String, Object> body = check(2575, 10);
        ((Map<String, Object>) ((List<?>) body.get("checkPriceDTOLineLists")).get(0)).remove("cuprumWeightGram");
        JsonNode saved = hx(HttpMethod.POST, "/v1/2575/rfx/check", body, 2575);
        // The answer may be empty; if it has a body, that body must not be marked failed.
        Assertions.assertTrue(saved == null || !saved.path("failed").asBoolean(), String.valueOf(saved));
        Map<String, Object> split = jdbc.queryForMap("SELECT exclude_cuprum_price, exclude_cuprum_line_amount"
                + " FROM scux_hexi_rfx_quotation_line WHERE quotation_line_id = ?", cheapCopperQuote);
        Assertions.assertEquals(0, new BigDecimal("90").compareTo((BigDecimal) split.get("exclude_cuprum_price")));
        // 900 is the full price 90 times quantity 10, since nothing was split off.
        Assertions.assertEquals(0, new BigDecimal("900").compareTo((BigDecimal) split.get("exclude_cuprum_line_amount")));
    }

    @Test
    void suggestedQuoteWithoutMaxPurchaseQuantityIsRefused() {
        rfx(1712, "STANDARD");
        // maxPurchaseQuantity is null on a suggested quote. The save is refused with the code
        // below, and no row reaches the extension quote table.
        JsonNode refusal = hx(HttpMethod.POST, "/v1/1712/rfx/check", check(1712, null), 1712);
        Assertions.assertEquals("error.check_max_purchase_quantity", refusal.get("code").asText());
        Assertions.assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM scux_hexi_rfx_quotation_line WHERE tenant_id = 1712", Integer.class));
    }

    @Test
    void checkSubmitOfTheTenantStartsTheSampleWorkflowAndOthersTheStandardOne() {
        // Tenant 1713 calls with HEXING and 1714 with SRM. Both use price category SAMPLE, so only
        // the caller's organization differs between them.
        for (long tenantId : Arrays.asList(1713L, 1714L)) {
            rfx(tenantId, "SAMPLE");
            // The plain line is set to CANCEL because the posted body carries only the copper
            // line.
            jdbc.update("UPDATE ssrc_rfx_line_item SET selection_strategy = 'CANCEL' WHERE rfx_line_item_id = ?", plainLine);
            call(HttpMethod.POST, "/v1/" + tenantId + "/rfx/check/submit?rfxHeaderId=" + header, check(tenantId, 10),
                    headers(tenantId, 1701L, tenantId == 1713L ? HEXING : "SRM"), 200);
            // Both submits move the header to CHECK_APPROVING, whichever process they start.
            Assertions.assertEquals("CHECK_APPROVING", jdbc.queryForObject("SELECT rfx_status FROM ssrc_rfx_header WHERE rfx_header_id = ?",
                    String.class, header));
        }
        List<String> processes = jdbc.queryForList("SELECT process_key FROM stub_workflow_instance WHERE tenant_id IN (1713, 1714) ORDER BY tenant_id",
                String.class);
        // Rows are ordered by tenant_id: 1713 started the sample process and 1714 the standard
        // check approval.
        Assertions.assertEquals(Arrays.asList("SSRC.BULK_PRICE_ADD_SAMPLE", "SSRC.RFX_CHECK_APPROVAL"), processes);
    }

    @Test
    void workflowRevokeAndRejectionSendTheCheckBackAndApprovalTurnsTheSuggestedQuotesIntoResults() {
        rfx(1715, "STANDARD");
        clean(1715, "ssrc_source_result");
        String status = "SELECT rfx_status FROM ssrc_rfx_header WHERE rfx_header_id = ?";
        String approving = "UPDATE ssrc_rfx_header SET rfx_status = 'CHECK_APPROVING' WHERE rfx_header_id = ?";
        // Each callback moves the header out of CHECK_APPROVING, so the status is set again before
        // each of the three calls.
        jdbc.update(approving, header);
        hx(HttpMethod.GET, "/v1/1715/hexi/workflow-revoke/price-add/revoke/" + header, null, 1715);
        Assertions.assertEquals("CHECK_PENDING", jdbc.queryForObject(status, String.class, header));
        jdbc.update(approving, header);
        hx(HttpMethod.GET, "/v1/1715/hexi/workflow-approver/price-add/review/" + header + "?result=Rejected", null, 1715);
        Assertions.assertEquals("CHECK_PENDING", jdbc.queryForObject(status, String.class, header));

        jdbc.update(approving, header);
        // Marks the cheap copper quote as suggested with 10 allotted, so approval has a quote to
        // turn into a result.
        jdbc.update("UPDATE ssrc_rfx_quotation_line SET suggested_flag = 1, allotted_quantity = 10 WHERE quotation_line_id = ?", cheapCopperQuote);
        hx(HttpMethod.GET, "/v1/1715/hexi/workflow-approver/price-add/review/" + header + "?result=Approved", null, 1715);
        Assertions.assertEquals("FINISHED", jdbc.queryForObject(status, String.class, header));
        // queryForMap requires exactly one row, so approval must create one result only: the cheap
        // quote at 90 for quantity 10.
        Map<String, Object> result = jdbc.queryForMap("SELECT quotation_line_id, unit_price, quantity FROM ssrc_source_result WHERE tenant_id = 1715");
        Assertions.assertEquals(cheapCopperQuote, ((Number) result.get("quotation_line_id")).longValue());
        Assertions.assertEquals(0, new BigDecimal("90").compareTo((BigDecimal) result.get("unit_price")));
        Assertions.assertEquals(0, BigDecimal.TEN.compareTo((BigDecimal) result.get("quantity")));
    }
}
