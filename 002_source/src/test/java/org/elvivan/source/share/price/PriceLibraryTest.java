/*
 * Drives the price library endpoints through ApiTestSupport's post and get helpers, and reads
 * tables through JDBC where the API returns nothing to check. Rows are built as maps by price and
 * ladder. submitForApproval prepares a tenant setting, submits full rows and returns the tenant's
 * newest price document id for the approval tests. Item codes end with System.nanoTime() so
 * repeated runs in a shared database match only their own rows. The tests that insert raw rows for
 * tenants 2400, 2401 and 2512 delete those tenants' earlier rows first.
 */
package org.elvivan.source.share.price;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.elvivan.source.ApiTestSupport;
import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

/**
 * Prices kept by hand, submitted, released over an older price, approved through a
 * price document (or rejected and reworked), and analysed against their history (tenants 1600-1619); a release
 * detaches only the sourcing results of the row it replaces (2400, another tenant's result 2401).
 */
class PriceLibraryTest extends ApiTestSupport {

    /**
     * Default tenant. The tests for tenants 1610, 1611, 2400, 2512 and 2541 pass their own tenant
     * both in the path and as the last helper argument.
     */
    private static final long TENANT = 1600;

    /**
     * Builds one price row as the JSON body expects. Supplier and company ids are fixed, so rows
     * of one tenant differ only by itemCode, itemId and price. taxIncludedFlag 1 is what the
     * document-line test relies on to read the unit price back as the tax price.
     */
    private Map<String, Object> price(long tenantId, String itemCode, Long itemId, double unitPrice) {
        Map<String, Object> row = new HashMap<>();
        row.put("tenantId", tenantId);
        row.put("itemCode", itemCode);
        row.put("itemId", itemId);
        // A null code gives the name "Item null" through string concatenation, which the no-key
        // test leaves as it is.
        row.put("itemName", "Item " + itemCode);
        row.put("supplierCompanyId", 16001);
        row.put("companyId", 16002);
        row.put("unitPrice", unitPrice);
        row.put("taxIncludedFlag", 1);
        row.put("currencyCode", "CNY");
        return row;
    }

    @Test
    void savesManualPricesAndReleasesThemOnSubmit() {
        String code = "H16-M-" + System.nanoTime();
        // The plain save endpoint stores both rows without releasing them, so each comes back as
        // NEW with its generated priceLibraryId.
        JsonNode saved = post("/v1/1600/price-lib", Arrays.asList(price(TENANT, code + "A", null, 4),
                price(TENANT, code + "B", null, 6)), TENANT);
        Assertions.assertEquals("NEW", saved.get(0).get("priceLibraryStatus").asText());
        Map<String, Object> select = new HashMap<>();
        // Submits by id: priceLibraries stays empty and selectRows names the stored rows.
        // submitForApproval does the opposite and sends full rows with no ids.
        select.put("priceLibraries", Collections.emptyList());
        select.put("selectRows", Arrays.asList(saved.get(0).get("priceLibraryId").asLong(), saved.get(1).get("priceLibraryId").asLong()));
        post("/v1/1600/price-lib/submit", select, TENANT);

        // Both codes share the prefix passed here, and totalElements must be 2, so the filter has
        // to match both rows. VALID shows that the submit released them.
        JsonNode page = get("/v1/1600/price-lib?itemCode=" + code + "&page=0&size=10", TENANT);
        Assertions.assertEquals(2, page.get("totalElements").asInt());
        Assertions.assertEquals("VALID", page.get("content").get(0).get("priceLibraryStatus").asText());
    }

    @Test
    void releasingAnotherPriceForTheSameKeyKeepsTheOldOneAsHistory() {
        String code = "H16-R-" + System.nanoTime();
        // Item id comes from the clock and stays below one billion, so the analysis query by
        // itemId sees only this test's prices.
        long itemId = System.nanoTime() % 1000000000L;
        // The create endpoint saves and releases in one call. The second create for the same code
        // and itemId moves the 10.5 price into history.
        post("/v1/1600/price-lib/create", Collections.singletonList(price(TENANT, code, itemId, 10.5)), TENANT);
        Map<String, Object> newer = price(TENANT, code, itemId, 12);
        // Only the newer price carries a ladder; its 11.5 band is read back below.
        newer.put("ladderPriceLibList", Collections.singletonList(ladder()));
        post("/v1/1600/price-lib/create", Collections.singletonList(newer), TENANT);

        JsonNode row = get("/v1/1600/price-lib?itemCode=" + code, TENANT).get("content").get(0);
        Assertions.assertEquals(12.0, row.get("unitPrice").asDouble());
        // changePercent compares the current price with the one it replaced: (12 - 10.5) / 10.5 =
        // 0.142857, shown with two decimals and a percent sign as 14.29%.
        Assertions.assertEquals("14.29%", row.get("changePercent").asText());
        Assertions.assertEquals(11.5, row.get("ladderPriceLibList").get(0).get("ladderPrice").asDouble());
        long id = row.get("priceLibraryId").asLong();
        // History is looked up by the id of the current row and holds exactly the one price it
        // replaced.
        JsonNode history = get("/v1/1600/price-lib-historys?priceLibraryId=" + id, TENANT).get("content");
        Assertions.assertEquals(1, history.size());
        Assertions.assertEquals(10.5, history.get(0).get("unitPrice").asDouble());
        // 历史价 10.5 低于当前价 12，趋势分析取历史价列表
        JsonNode analysis = get("/v1/1600/price-lib-historys/analysis?tenantId=1600&itemId=" + itemId, TENANT);
        Assertions.assertEquals(10.5, analysis.get(0).get("unitPrice").asDouble());
        // One ladder row is linked to the current id because only the newer create carried a
        // ladder.
        Assertions.assertEquals(1, get("/v1/1600/ladder-price-libs?priceLibraryId=" + id, TENANT).get("totalElements").asInt());
    }

    @Test
    void releasingAPriceDetachesOnlyTheResultsOfTheRowItReplaces() {
        // Clears both tenants' results from earlier runs, so the concatenated string below holds
        // only the two rows inserted here.
        jdbc.update("DELETE FROM ssrc_source_result WHERE tenant_id IN (2400, 2401)");
        // A result of another tenant that points at a price id this test never creates; it must
        // come through the release unchanged.
        jdbc.update("INSERT INTO ssrc_source_result (result_id, tenant_id, sync_status, price_library_id) VALUES (2401001, 2401, 'SYNCHRONIZED', 2401999)");
        String code = "H24-" + System.nanoTime();
        long itemId = System.nanoTime() % 1000000000L;
        // Two creates for the same key leave 5.4 current and 5.1 in history before the saved 5.7
        // row is released.
        for (double unitPrice : new double[]{5.1, 5.4}) {
            post("/v1/2400/price-lib/create", Collections.singletonList(price(2400, code, itemId, unitPrice)), 2400);
        }
        // a price saved for the same key, with a result linked to it, then released over the current one
        long saved = post("/v1/2400/price-lib", Collections.singletonList(price(2400, code, itemId, 5.7)), 2400).get(0).get("priceLibraryId").asLong();
        jdbc.update("INSERT INTO ssrc_source_result (result_id, tenant_id, sync_status, price_library_id) VALUES (2400001, 2400, 'SYNCHRONIZED', ?)", saved);
        Map<String, Object> select = new HashMap<>();
        select.put("priceLibraries", Collections.emptyList());
        select.put("selectRows", Collections.singletonList(saved));
        post("/v1/2400/price-lib/submit", select, 2400);
        // Each row renders as result id, then linked price id (or '-' when null), then version,
        // joined by commas in result-id order. The tenant 2400 result has lost its link and moved
        // to version 2. The tenant 2401 result keeps its link and version 1.
        Assertions.assertEquals("2400001 - 2,2401001 2401999 1", jdbc.queryForObject("SELECT GROUP_CONCAT(CONCAT(result_id, ' ',"
                + " IFNULL(price_library_id, '-'), ' ', object_version_number) ORDER BY result_id) FROM ssrc_source_result"
                + " WHERE tenant_id IN (2400, 2401)", String.class));
    }

    @Test
    void aPriceWithoutAnyKeyIsRefused() {
        Map<String, Object> row = price(TENANT, null, null, 1);
        JsonNode answer = post("/v1/1600/price-lib/create", Collections.singletonList(row), TENANT);
        // With neither itemCode nor itemId, the create returns an error body whose code names the
        // failed uniqueness check, instead of the stored rows.
        Assertions.assertEquals("Invalid uniqueness", answer.get("code").asText());
    }

    /**
     * Puts prices of one tenant into a price document. It makes sure the tenant has setting 011113
     * with value WFL, under which the submit is expected to leave rows APPROVALING instead of
     * releasing them. It submits one row per price, with codes code0, code1 and so on, and returns
     * the id of the first document on the tenant's first page.
     */
    private long submitForApproval(long tenant, String code, double... prices) {
        // Inserted only when missing, so repeated runs against the same tenant add no duplicate
        // setting.
        if (jdbc.queryForObject("SELECT COUNT(*) FROM hpfm_customize_setting WHERE tenant_id = ? AND setting_code = '011113'", Integer.class, tenant) == 0) {
            jdbc.update("INSERT INTO hpfm_customize_setting (tenant_id, setting_code, setting_value) VALUES (?, '011113', 'WFL')", tenant);
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = 0; i < prices.length; i++) {
            Map<String, Object> row = price(tenant, code + i, null, prices[i]);
            // isSelected 1 marks each full row for submission, since selectRows stays empty.
            row.put("isSelected", 1);
            rows.add(row);
        }
        Map<String, Object> select = new HashMap<>();
        select.put("publishReason", "new prices");
        select.put("priceLibraries", rows);
        select.put("selectRows", new ArrayList<>());
        JsonNode submitted = post("/v1/" + tenant + "/price-lib/submit", select, tenant);
        Assertions.assertEquals("APPROVALING", submitted.get("priceLibraries").get(0).get("priceLibraryStatus").asText());
        return get("/v1/" + tenant + "/price-library-docs?page=0&size=1", tenant).get("content").get(0).get("priceLibraryDocId").asLong();
    }

    @Test
    void anApprovedPriceDocumentReleasesItsPrices() {
        String code = "H16-D-" + System.nanoTime();
        // Prices 7 and 3 give two rows, with codes ending 0 and 1, and therefore two document
        // lines.
        long docId = submitForApproval(1610, code, 7, 3);
        Assertions.assertEquals(2, get("/v1/1610/price-library-doc-lines/" + docId, 1610).get("content").size());
        // Agreeing through the workflow endpoint passes the document; the checks below read the
        // tables directly.
        post("/v1/1610/price-library-docs/wfl/agree/" + docId, null, 1610);
        Assertions.assertEquals("APPROVAL_PASS", jdbc.queryForObject(
                "SELECT doc_status FROM ssrc_price_library_doc WHERE price_library_doc_id = ?", String.class, docId));
        // LIKE with the run's code prefix picks up both rows of this document.
        List<String> statuses = jdbc.queryForList("SELECT price_library_status FROM ssrc_price_library WHERE tenant_id = 1610 AND item_code LIKE ?",
                String.class, code + "%");
        Assertions.assertEquals(Arrays.asList("RELEASE", "RELEASE"), statuses);
    }

    @Test
    void aDocumentLineForANewPriceKeepsItsTaxPriceAndInfoType() {
        // Delete then insert resets the tenant 2512 setting, whatever an earlier run left there.
        jdbc.update("DELETE FROM hpfm_customize_setting WHERE tenant_id = 2512 AND setting_code = '011113'");
        jdbc.update("INSERT INTO hpfm_customize_setting (tenant_id, setting_code, setting_value) VALUES (2512, '011113', 'WFL')");
        Map<String, Object> row = price(2512, "H25-T-" + System.nanoTime(), null, 10);
        row.put("infoType", "STANDARD");
        row.put("isSelected", 1);
        Map<String, Object> select = new HashMap<>();
        select.put("publishReason", "new price");
        select.put("priceLibraries", Collections.singletonList(row));
        select.put("selectRows", new ArrayList<>());
        post("/v1/2512/price-lib/submit", select, 2512);
        // The newest document is the one this submit created, since the tenant has no other submit
        // in this class.
        long docId = get("/v1/2512/price-library-docs?page=0&size=1", 2512).get("content").get(0).get("priceLibraryDocId").asLong();
        JsonNode line = get("/v1/2512/price-library-doc-lines/" + docId, 2512).get("content").get(0);
        // tax included: the tax-inclusive price is the unit price
        Assertions.assertEquals(10.0, line.get("taxPrice").asDouble());
        // The infoType given on the price row is carried onto the document line.
        Assertions.assertEquals("STANDARD", line.get("infoType").asText());
    }

    @Test
    void aRejectedPriceDocumentIsReworkedAndResubmitted() {
        long docId = submitForApproval(1611, "H16-J-" + System.nanoTime(), 5);
        // Rejecting through the workflow marks the document's price rows APPROVAL_REJECTED.
        post("/v1/1611/price-library-docs/wfl/reject/" + docId, null, 1611);
        JsonNode prices = get("/v1/1611/price-library-docs/detail/" + docId + "/price-library-lines", 1611).get("content");
        Assertions.assertEquals("APPROVAL_REJECTED", prices.get(0).get("priceLibraryStatus").asText());

        // The document line read back is edited in place and sent as the whole line list. Its
        // newPriceLibraryId names the price row that the resubmit must update.
        ObjectNode line = (ObjectNode) get("/v1/1611/price-library-doc-lines/" + docId, 1611).get("content").get(0);
        line.put("unitPrice", 4.5);
        Map<String, Object> doc = new HashMap<>();
        doc.put("priceLibraryDocId", docId);
        doc.put("publishReason", "cheaper");
        doc.put("priceLibraryDocLineList", Collections.singletonList(line));
        post("/v1/1611/price-library-docs/price-library/resubmit", doc, 1611);
        // Resubmitting puts the document back into approval, and the edited 4.5 reaches the stored
        // price row.
        Assertions.assertEquals("APPROVALING", get("/v1/1611/price-library-docs/detail/" + docId, 1611).get("docStatus").asText());
        Assertions.assertEquals(4.5, jdbc.queryForObject("SELECT unit_price FROM ssrc_price_library WHERE price_library_id = ?",
                Double.class, line.get("newPriceLibraryId").asLong()));
    }

    @Test
    void theLaddersOfAPriceWithoutHistoryAreListed() {
        String code = "H25-L-" + System.nanoTime();
        // Inserted straight into the table, so this price has no history and no document line.
        jdbc.update("INSERT INTO ssrc_price_library (tenant_id, item_code, unit_price, currency_code) VALUES (2541, ?, 8, 'CNY')", code);
        long id = jdbc.queryForObject("SELECT price_library_id FROM ssrc_price_library WHERE item_code = ?", Long.class, code);
        jdbc.update("INSERT INTO ssrc_ladder_price_lib (tenant_id, price_library_id, ladder_line_num, ladder_from, ladder_to, ladder_price)"
                + " VALUES (2541, ?, 1, 1, 50, 7.5)", id);
        // newPriceLibraryId -1 matches no row, so the ladder list must come from priceLibraryId
        // alone. The page itself is the failure message.
        JsonNode page = get("/v1/2541/price-library-doc-lines/ladder-price-lib?priceLibraryId=" + id + "&newPriceLibraryId=-1&page=0&size=10", 2541);
        Assertions.assertEquals(7.5, page.get("content").get(0).get("ladderPrice").asDouble(), String.valueOf(page));
    }

    /**
     * One ladder band, from quantity 1 to 100 at 11.5, for the default tenant.
     */
    private Map<String, Object> ladder() {
        Map<String, Object> ladder = new HashMap<>();
        ladder.put("tenantId", TENANT);
        ladder.put("ladderLineNum", 1);
        ladder.put("ladderFrom", 1);
        ladder.put("ladderTo", 100);
        ladder.put("ladderPrice", 11.5);
        return ladder;
    }
}
