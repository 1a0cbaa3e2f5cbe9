/*
 * Covers the price library across several tenants: releasing prices, pushing them to an ERP,
 * catalogue reads and goods creation, and ladder price history. price builds a request row.
 * release posts it and looks up its id by item code, which works because the tests build item
 * codes from System.nanoTime(), so each test's codes differ. pushTwoToEbs registers an ERP system
 * for the tenant once, releases two prices and pushes both, asserting that both succeed; the push
 * tests then inspect the source result rows produced.
 */
package org.elvivan.source.share.price;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.elvivan.source.ApiTestSupport;
import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * Ladder prices kept as history when a price is released again, catalogue reads and
 * goods of released prices, and prices pushed to the ERP (tenants 1900-1902, 1908, 2180).
 */
class PriceLibraryCatalogueTest extends ApiTestSupport {

    /**
     * The itemId is nanoTime modulo 1,000,000,000, so it stays below one billion, within int
     * range, and differs from call to call.
     */
    private Map<String, Object> price(long tenantId, String itemCode, Long supplierCompanyId, double unitPrice) {
        Map<String, Object> row = new HashMap<>();
        row.put("tenantId", tenantId);
        row.put("itemCode", itemCode);
        row.put("itemId", System.nanoTime() % 1000000000L);
        row.put("itemName", "Item " + itemCode);
        row.put("supplierCompanyId", supplierCompanyId);
        row.put("companyId", 19002);
        row.put("unitPrice", unitPrice);
        row.put("taxIncludedFlag", 1);
        row.put("currencyCode", "CNY");
        return row;
    }

    /**
     * queryForObject needs exactly one row, so the item code must be unique within the tenant.
     */
    private long release(long tenantId, Map<String, Object> row) {
        post("/v1/" + tenantId + "/price-lib/create", Collections.singletonList(row), tenantId);
        return jdbc.queryForObject("SELECT price_library_id FROM ssrc_price_library WHERE tenant_id = ? AND item_code = ?",
                Long.class, tenantId, row.get("itemCode"));
    }

    private long[] pushTwoToEbs(long tenantId, long supplierCompanyId) {
        // The system code row is inserted only when the tenant has none, so repeated runs keep a
        // single row.
        if (jdbc.queryForObject("SELECT COUNT(*) FROM hitf_system_code WHERE tenant_id = ?", Integer.class, tenantId) == 0) {
            jdbc.update("INSERT INTO hitf_system_code (tenant_id, system_code, system_type, enabled_flag) VALUES (?, 'ERP', 'EBS', 1)", tenantId);
        }
        String code = "S39-" + System.nanoTime();
        long nut = release(tenantId, price(tenantId, code + "A", supplierCompanyId, 3));
        long bolt = release(tenantId, price(tenantId, code + "B", supplierCompanyId, 5));
        // Both ids go in one push, and the answer reports how many succeeded.
        JsonNode answer = post("/v1/" + tenantId + "/price-lib/import-erp", Arrays.asList(nut, bolt), tenantId);
        Assertions.assertEquals(2, answer.get("successCount").asInt(), answer.toString());
        return new long[] {nut, bolt};
    }

    @Test
    void pushedPricesGetAnErpNumberAndARowWithoutSupplierFails() {
        long nut = pushTwoToEbs(1900, 19001L)[0];
        // The ERP number begins with the system type registered for the tenant.
        Assertions.assertTrue(jdbc.queryForObject("SELECT erp_number FROM ssrc_source_result WHERE price_library_id = ?",
                String.class, nut).startsWith("EBS"));

        // Released with a null supplier company, so the push that follows fails.
        long clip = release(1900, price(1900, "S39-" + System.nanoTime() + "C", null, 2));
        JsonNode answer = post("/v1/1900/price-lib/import-erp", Collections.singletonList(clip), 1900);
        // The failed push answers with the system type as its code and a message naming the
        // missing field.
        Assertions.assertEquals("EBS", answer.get("code").asText());
        Assertions.assertTrue(answer.get("message").asText().endsWith("missing supplierCompanyId"));
    }

    @Test
    void pricesPushedToSapGetAResultExtensionCopiedFromTheItemsStoredOne() {
        // Same registration as in pushTwoToEbs, but with another system type.
        if (jdbc.queryForObject("SELECT COUNT(*) FROM hitf_system_code WHERE tenant_id = 1908", Integer.class) == 0) {
            jdbc.update("INSERT INTO hitf_system_code (tenant_id, system_code, system_type, enabled_flag) VALUES (1908, 'ERP', 'SAP', 1)");
        }
        String code = "S39-" + System.nanoTime();
        // The map is kept so that the second release can reuse its itemId.
        Map<String, Object> nut = price(1908, code + "A", 19081L, 3);
        long first = release(1908, nut);
        long bolt = release(1908, price(1908, code + "B", 19081L, 5));
        JsonNode answer = post("/v1/1908/price-lib/import-erp", Arrays.asList(first, bolt), 1908);
        Assertions.assertEquals(2, answer.get("successCount").asInt(), answer.toString());

        String result = "SELECT result_id FROM ssrc_source_result WHERE price_library_id = ?";
        // Sets a unit of measure id on the first price's result extension row.
        jdbc.update("UPDATE ssrc_source_result_extend SET bi_uom_id = 7 WHERE result_id = ?", jdbc.queryForObject(result, Long.class, first));
        // Only the item code and supplier change and itemId stays, so the second price is for the
        // same item and its new extension row is expected to carry bi_uom_id 7.
        nut.put("itemCode", code + "C");
        nut.put("supplierCompanyId", 19082L);
        long second = release(1908, nut);
        answer = post("/v1/1908/price-lib/import-erp", Collections.singletonList(second), 1908);
        Assertions.assertEquals(1, answer.get("successCount").asInt(), answer.toString());
        Assertions.assertEquals("SYNCHRONIZED", jdbc.queryForObject("SELECT sync_status FROM ssrc_source_result WHERE price_library_id = ?",
                String.class, second));
        Assertions.assertEquals(7L, jdbc.queryForObject("SELECT bi_uom_id FROM ssrc_source_result_extend WHERE result_id = ?",
                Long.class, jdbc.queryForObject(result, Long.class, second)));
    }

    @Test
    void pushedPricesCarryTheSuppliersErpIdAndSystemCode() {
        // Maps supplier company 21801 to external id 218011 under system code ERP, inserting the
        // mapping only when it is absent.
        if (jdbc.queryForObject("SELECT COUNT(*) FROM hpfm_company_es WHERE company_id = 21801", Integer.class) == 0) {
            jdbc.update("INSERT INTO hpfm_company_es (external_system_code, company_id, es_company_id) VALUES ('ERP', 21801, '218011')");
        }
        for (long id : pushTwoToEbs(2180, 21801L)) {
            // Each pushed result holds the mapped supplier id and system code, read here joined as
            // "218011/ERP", and the price row records the system code too.
            Assertions.assertEquals("218011/ERP", jdbc.queryForObject("SELECT CONCAT(supplier_id, '/', external_system_code)"
                    + " FROM ssrc_source_result WHERE price_library_id = ?", String.class, id));
            Assertions.assertEquals("ERP", jdbc.queryForObject("SELECT external_system_code FROM ssrc_price_library"
                    + " WHERE price_library_id = ?", String.class, id));
        }
    }

    @Test
    void theCatalogueReadsReleasedPricesAndCreatesAndReturnsGoods() {
        Map<String, Object> row = price(1901, "S38-" + System.nanoTime(), 19011L, 7.5);
        long id = release(1901, row);
        JsonNode detail = get("/v1/1901/price-lib/detail?priceLibraryIds=" + id, 1901).get(0);
        Assertions.assertEquals(7.5, detail.get("unitPrice").asDouble());
        // Looking up the directory by item id and supplier company id finds the same price.
        Assertions.assertEquals(id, get("/v1/1901/price-lib/directory/" + row.get("itemId") + "/19011", 1901).get("priceLibraryId").asLong());

        // Creating goods sets directory_create_flag to 1, and returning them sets it back to 0.
        post("/v1/1901/price-lib/directory/create", Collections.singletonList(id), 1901);
        String flag = "SELECT directory_create_flag FROM ssrc_price_library WHERE price_library_id = ?";
        Assertions.assertEquals(1, jdbc.queryForObject(flag, Integer.class, id));
        post("/v1/1901/price-lib/directory/return", Collections.singletonList(id), 1901);
        Assertions.assertEquals(0, jdbc.queryForObject(flag, Integer.class, id));
    }

    @Test
    void theLadderOfAReplacedPriceIsKeptAsLadderHistory() {
        Map<String, Object> row = price(1902, "S23-" + System.nanoTime(), 19021L, 10);
        Map<String, Object> ladder = new HashMap<>();
        ladder.put("tenantId", 1902);
        ladder.put("ladderLineNum", 1);
        ladder.put("ladderFrom", 1);
        ladder.put("ladderTo", 100);
        ladder.put("ladderPrice", 9.5);
        // A single ladder from 1 to 100 at 9.5.
        row.put("ladderPriceLibList", Collections.singletonList(ladder));
        long id = release(1902, row);
        // Same map and same item code, so the repost replaces the released price, now with unit
        // price 12 and ladder price 11.5.
        row.put("unitPrice", 12);
        ladder.put("ladderPrice", 11.5);
        post("/v1/1902/price-lib/create", Collections.singletonList(row), 1902);

        // queryForObject requires exactly one history row for the price, and that row's ladder
        // lines hold the replaced 9.5, not 11.5.
        long historyId = jdbc.queryForObject("SELECT price_lib_history_id FROM ssrc_price_lib_history WHERE price_library_id = ?", Long.class, id);
        JsonNode ladders = get("/v1/1902/ladder-price-historys?priceLibHistoryId=" + historyId, 1902).get("content");
        Assertions.assertEquals(1, ladders.size());
        Assertions.assertEquals(9.5, ladders.get(0).get("ladderPrice").asDouble());
    }
}
