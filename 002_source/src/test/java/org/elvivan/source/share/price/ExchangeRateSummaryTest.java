/*
 * Two independent tests, each seeding its own tenant's rows, with no shared setup. The first
 * stores exchange rates for each quotation of an RFx and reads them back. The second seeds a
 * finished RFx with one quotation and two suggested lines, asks the init endpoint to build
 * supplier summaries, and checks the resulting rows in the table.
 */
package org.elvivan.source.share.price;

import java.util.List;
import java.util.Map;

import org.elvivan.source.ApiTestSupport;
import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

/**
 * Exchange rates kept on the quotations of an RFx, and supplier tender/win summaries built
 * from finished RFx (tenants 1953, 1966).
 */
class ExchangeRateSummaryTest extends ApiTestSupport {

    @Test
    void exchangeRatesAreKeptPerQuotation() {
        jdbc.update("INSERT INTO ssrc_rfx_header (tenant_id, rfx_num, rfx_title, currency_code) VALUES (1953, 'P1953-RATE', 'Rates', 'CNY')");
        long rfxId = jdbc.queryForObject("SELECT MAX(rfx_header_id) FROM ssrc_rfx_header WHERE tenant_id = 1953", Long.class);
        // Two quotations in currencies other than the RFx's CNY, so the rate list has one row per
        // quotation.
        jdbc.update("INSERT INTO ssrc_rfx_quotation_header (tenant_id, rfx_header_id, supplier_company_name, currency_code) VALUES (1953, ?, 'Sup USD', 'USD'), (1953, ?, 'Sup EUR', 'EUR')",
                rfxId, rfxId);
        String url = "/v1/1953/exchange-rate?sourceFrom=RFX&sourceHeaderId=" + rfxId;
        // Each row pairs the RFx currency, as base, with one quotation's currency; the rows are
        // edited in place and posted back.
        JsonNode rates = get(url, 1953);
        Assertions.assertEquals("CNY", rates.get(0).get("baseCurrencyCode").asText());
        ((ObjectNode) rates.get(0)).put("exchangeRate", 7.1);
        ((ObjectNode) rates.get(1)).put("exchangeRate", 7.8);
        post("/v1/1953/exchange-rate", rates, 1953);

        JsonNode saved = get(url, 1953);
        // The assertions expect the rows back in the order the quotations were inserted, USD
        // first.
        Assertions.assertEquals("USD", saved.get(0).get("quotationCurrencyCode").asText());
        Assertions.assertEquals(7.1, saved.get(0).get("exchangeRate").asDouble());
        Assertions.assertEquals(7.8, saved.get(1).get("exchangeRate").asDouble());
        // Leaving out sourceFrom is refused with this code.
        Assertions.assertEquals("error.not_null", get("/v1/1953/exchange-rate?sourceHeaderId=" + rfxId, 1953).get("code").asText());
    }

    @Test
    void summariesCountTendersAndAddUpWonAmountsPerSupplierAndDay() {
        // Only this tenant's summary and RFx header rows are cleared before seeding.
        jdbc.update("DELETE FROM ssrc_supplier_summary WHERE tenant_id = 1966");
        jdbc.update("DELETE FROM ssrc_rfx_header WHERE tenant_id = 1966");
        jdbc.update("INSERT INTO ssrc_rfx_header (tenant_id, rfx_num, rfx_title, company_id, rfx_status, round_number, released_date) VALUES (1966, 'P1966-SUM', 'Summary', 19661, 'FINISHED', 1, '2026-12-01 10:00:00')");
        long rfxId = jdbc.queryForObject("SELECT MAX(rfx_header_id) FROM ssrc_rfx_header WHERE tenant_id = 1966", Long.class);
        jdbc.update("INSERT INTO ssrc_rfx_quotation_header (tenant_id, rfx_header_id, supplier_company_id, supplier_tenant_id, round_number) VALUES (1966, ?, 19662, 1967, 1)", rfxId);
        long quotationId = jdbc.queryForObject("SELECT MAX(quotation_header_id) FROM ssrc_rfx_quotation_header WHERE rfx_header_id = ?", Long.class, rfxId);
        // Two suggested lines: 2.5 times 10 plus 4 times 5 gives the 45 asserted below.
        jdbc.update("INSERT INTO ssrc_rfx_quotation_line (tenant_id, quotation_header_id, rfx_header_id, valid_quotation_price, allotted_quantity, suggested_flag) VALUES (1966, ?, ?, 2.5, 10, 1), (1966, ?, ?, 4, 5, 1)",
                quotationId, rfxId, quotationId, rfxId);
        post("/v1/1966/supplier-summarys/init?flag=0", null, 1966);

        // Ordered by type, TENDER comes first and the other summary type second.
        List<Map<String, Object>> rows = jdbc.queryForList("SELECT cumulative_type, cumulative_count, cumulative_amount FROM ssrc_supplier_summary WHERE tenant_id = 1966 AND supplier_company_id = 19662 ORDER BY cumulative_type");
        Assertions.assertEquals(2, rows.size());
        Assertions.assertEquals("TENDER", rows.get(0).get("cumulative_type"));
        // One finished RFx with a quotation from the supplier gives a tender count of 1.
        Assertions.assertEquals(1L, ((Number) rows.get(0).get("cumulative_count")).longValue());
        Assertions.assertEquals(45.0, ((Number) rows.get(1).get("cumulative_amount")).doubleValue());
    }
}
