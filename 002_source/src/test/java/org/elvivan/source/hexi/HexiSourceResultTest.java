/*
 * Seeds a tenant's sourcing results directly in the database, then reads them through the result
 * list and detail endpoints and syncs one of them with systemType SAP. The copper result points to
 * extension rows through source_line_item_id and quotation_line_id. Those rows hold the copper
 * flag, the 200 g weight, the copper-free price 76 and the max purchase quantity. The plain result
 * has neither key, so it must come back without a copper split.
 */
package org.elvivan.source.hexi;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * The tenant's sourcing results carry the copper split of their RFx line and quotation, and
 * are sent to the ERP.
 */
class HexiSourceResultTest extends HexiTestSupport {

    @Test
    void resultsAndTheirDetailsCarryTheCopperSplitAndAreSentToTheErp() {
        long tenantId = 1730;
        clean(tenantId, "ssrc_source_result", "scux_hexi_ssrc_rfx_line_item", "scux_hexi_rfx_quotation_line");
        // Line and quote ids come from the tenant id (1730011 and 1730041). Only the extension
        // rows exist for them; the results refer to them directly.
        long line = tenantId * 1000 + 11;
        long quote = tenantId * 1000 + 41;
        jdbc.update("INSERT INTO scux_hexi_ssrc_rfx_line_item (tenant_id, rfx_line_item_id, include_cuprum_flag, cuprum_weight_gram) VALUES (?, ?, 1, 200)",
                tenantId, line);
        jdbc.update("INSERT INTO scux_hexi_rfx_quotation_line (tenant_id, quotation_line_id, exclude_cuprum_price, max_purchase_quantity)"
                + " VALUES (?, ?, 76, 10)", tenantId, quote);
        String result = "INSERT INTO ssrc_source_result (tenant_id, source_num, source_header_id, source_from, source_line_item_id, quotation_line_id,"
                + " item_code, unit_price, price_batch_quantity, supplier_company_id, supplier_id, sync_status) VALUES (?, 'RFX-HX', ?, 'RFX', ?, ?, ?, ?, 2, 7, 88001, 'UNSYNCHRONIZED')";
        clean(tenantId, "ssrc_rfx_header");
        long header = insert("INSERT INTO ssrc_rfx_header (tenant_id, rfx_num, price_category) VALUES (?, 'RFX-HX', 'STANDARD')", tenantId);
        long copper = insert(result, tenantId, header, line, quote, "CU", 90);
        insert(result, tenantId, header, null, null, "PL", 20);

        JsonNode list = hx(HttpMethod.GET, "/v1/1730/source/result/list?page=0&size=10", null, tenantId);
        Assertions.assertEquals(2, list.get("totalElements").asInt());
        // The list puts the plain result first, so the copper result, inserted first, is at index
        // 1.
        JsonNode first = list.get("content").get(1);
        Assertions.assertEquals(copper, first.get("resultId").asLong());
        Assertions.assertEquals(1, first.get("includeCuprumFlag").asInt());
        Assertions.assertEquals(0, new BigDecimal("76").compareTo(first.get("excludeCuprumPrice").decimalValue()));

        JsonNode details = hx(HttpMethod.GET, "/v1/1730/source/result/" + header + "/details?page=0&size=10", null, tenantId).get("content");
        Assertions.assertEquals(0, new BigDecimal("10").compareTo(details.get(0).get("maxPurchaseQuantity").decimalValue()));
        // 180 is the unit price 90 times the price batch quantity 2.
        Assertions.assertEquals(0, new BigDecimal("180").compareTo(details.get(0).get("batchQuantityPrice").decimalValue()));
        // The plain result has no extension quote row, so its copper-free price is null.
        Assertions.assertTrue(details.get(1).get("excludeCuprumPrice").isNull());

        Map<String, Object> sent = new HashMap<>();
        sent.put("resultId", copper);
        sent.put("itemCode", "CU");
        sent.put("supplierId", 88001);
        sent.put("objectVersionNumber", 1);
        // Sends the copper result at version 1. A SUCCESS answer must also mark the row
        // SYNCHRONIZED.
        JsonNode answer = hx(HttpMethod.POST, "/v1/1730/source/result/sync?systemType=SAP", Collections.singletonList(sent), tenantId);
        Assertions.assertEquals("SUCCESS", answer.get("responseStatus").asText());
        Assertions.assertEquals("SYNCHRONIZED", jdbc.queryForObject("SELECT sync_status FROM ssrc_source_result WHERE result_id = ?", String.class, copper));
    }
}
