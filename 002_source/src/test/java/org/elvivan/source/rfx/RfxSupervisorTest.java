/*
 * Checks the supervisor history and tendency endpoints for a reverse auction in tenant 1350
 * against rows built by hand: one header, one item, two suppliers with a submitted line each, and
 * three quotes at staggered times. Old tenant rows are deleted first, child tables before their
 * parents, so the fixed ids can be inserted with plain INSERT.
 */
package org.elvivan.source.rfx;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.math.BigDecimal;

import org.elvivan.source.ApiTestSupport;
import org.junit.jupiter.api.Test;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * Buyer's auction monitor: quote history and trend of one item from the quotation records (tenant 1350).
 */
class RfxSupervisorTest extends ApiTestSupport {

    static final long T = 1350;

    @Test
    void historyRanksLatestQuotesAndTendencyFollowsRecords() {
        for (String table : new String[]{"ssrc_rfx_quotation_record", "ssrc_rfx_quotation_line", "ssrc_rfx_quotation_header",
                "ssrc_rfx_line_supplier", "ssrc_rfx_line_item", "ssrc_rfx_header"}) {
            jdbc.update("DELETE FROM " + table + " WHERE tenant_id = ?", T);
        }
        // REVERSE means the lower price ranks better, as the rankings asserted below show.
        jdbc.update("INSERT INTO ssrc_rfx_header (rfx_header_id, tenant_id, rfx_num, rfx_status, source_category, round_number,"
                + " auction_direction) VALUES (1350001, 1350, 'RFX1350001', 'IN_QUOTATION', 'RFA', 1, 'REVERSE')");
        jdbc.update("INSERT INTO ssrc_rfx_line_item (rfx_line_item_id, rfx_header_id, rfx_line_item_num, tenant_id, item_name)"
                + " VALUES (1350001, 1350001, 1, 1350, 'bolt')");
        for (int i = 1; i <= 2; i++) {
            jdbc.update("INSERT INTO ssrc_rfx_quotation_header (quotation_header_id, tenant_id, rfx_header_id, round_number,"
                    + " supplier_company_id, supplier_company_name) VALUES (?, 1350, 1350001, 1, ?, ?)", 1350000 + i, 1350100 + i, "Sup " + i);
            jdbc.update("INSERT INTO ssrc_rfx_quotation_line (quotation_line_id, tenant_id, quotation_header_id, rfx_header_id,"
                    + " rfx_line_item_id, round_number, quotation_line_status) VALUES (?, 1350, ?, 1350001, 1350001, 1, 'SUBMITTED')",
                    1350010 + i, 1350000 + i);
        }
        // supplier 1 quotes 12 then 10, supplier 2 quotes 11 in between
        jdbc.update("INSERT INTO ssrc_rfx_quotation_record (tenant_id, quotation_line_id, quotation_price, quotation_quantity, quoted_date)"
                + " VALUES (1350, 1350011, 12, 10, NOW() - INTERVAL 2 HOUR), (1350, 1350012, 11, 10, NOW() - INTERVAL 1 HOUR),"
                + " (1350, 1350011, 10, 10, NOW())");

        // One row per supplier, built from each supplier's latest quote.
        JsonNode valid = get("/v1/1350/rfx/1350001/supervisor/history?showType=VALID_QUOTATION", T).get("content");
        assertEquals(2, valid.size());
        // Supplier 1's latest price of 10 beats supplier 2's 11, so supplier 1 is listed first.
        assertEquals("Sup 1", valid.get(0).get("supplierCompanyName").asText());
        assertEquals(1, valid.get(0).get("ranking").asInt());
        // Both of supplier 1's records count.
        assertEquals(2, valid.get(0).get("quotationCount").asInt());
        // Latest price 10 times quantity 10 is 100. compareTo ignores the decimal scale.
        assertEquals(0, valid.get(0).get("totalQuotationPrice").decimalValue().compareTo(new BigDecimal(100)));
        assertEquals(2, valid.get(1).get("ranking").asInt());

        JsonNode tendency = get("/v1/1350/rfx/1350001/supervisor/tendency", T);
        // Every record is returned, in time order: 12, 11, 10.
        assertEquals(3, tendency.size());
        assertEquals(12, tendency.get(0).get("quotationPrice").asInt());
        // The price of 12 was replaced by the same supplier's later 10, so it is not flagged as
        // valid.
        assertEquals(0, tendency.get(0).get("showValidQuotationFlag").asInt());
        assertEquals(10, tendency.get(2).get("quotationPrice").asInt());
    }
}
