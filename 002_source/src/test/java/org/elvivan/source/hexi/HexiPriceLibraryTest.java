/*
 * Exercises the price library extension, where each price row has a side row holding its
 * copper-excluded price, maximum purchase quantity and approval status. Helpers seed released
 * prices and the master data an import row names. The tests then drive manual prices into rise or
 * sale workflows, apply workflow review, revoke and approval, turn prices into source results,
 * save copper prices and import prices. The asserted outcome is that a new version replaces the
 * released price in place, with the old price moved to history.
 */
package org.elvivan.source.hexi;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

/**
 * The tenant's price library with its copper fields, its
 * manual prices and their approval workflows, history, results, import, and its copper prices.
 */
class HexiPriceLibraryTest extends HexiTestSupport {

    /**
     * The side rows are deleted first, through a join on the price library, since the tenant is
     * found only on the price rows.
     */
    private void cleanPrices(long tenantId) {
        jdbc.update("DELETE h FROM scux_hexi_ssrc_price_library h JOIN ssrc_price_library p ON p.price_library_id = h.price_library_id"
                + " WHERE p.tenant_id = ?", tenantId);
        clean(tenantId, "ssrc_price_library");
    }

    /**
     * Seeds a released RFX price in CNY, tax included, for company 1 and supplier company 2.
     */
    private long releasedPrice(long tenantId, String itemCode, int unitPrice) {
        return insert("INSERT INTO ssrc_price_library (tenant_id, price_library_status, price_source, item_code, company_id,"
                + " supplier_company_id, unit_price, currency_code, tax_included_flag) VALUES (?, 'RELEASE', 'RFX', ?, 1, 2, ?, 'CNY', 1)",
                tenantId, itemCode, unitPrice);
    }

    /**
     * Builds a manual price against a base released price; excludeCuprumPrice may be null, which
     * leaves that field empty.
     */
    private Map<String, Object> manualPrice(long base, String itemCode, int unitPrice, Integer excludeCuprumPrice) {
        Map<String, Object> price = new HashMap<>();
        price.put("basePriceLibraryId", base);
        price.put("itemCode", itemCode);
        price.put("companyId", 1);
        price.put("supplierCompanyId", 2);
        price.put("unitPrice", unitPrice);
        price.put("currencyCode", "CNY");
        price.put("taxIncludedFlag", 1);
        price.put("excludeCuprumPrice", excludeCuprumPrice);
        price.put("maxPurchaseQuantity", 50);
        return price;
    }

    @Test
    void manualPricesAreSavedListedAndSubmittedToTheRiseAndSaleWorkflows() {
        long tenantId = 1720;
        cleanPrices(tenantId);
        clean(tenantId, "iam_role", "stub_workflow_instance");
        // The role id is sent in the X-Role-Id header so the requests run under this tenant role.
        long role = insert("INSERT INTO iam_role (code, name, tenant_id) VALUES ('hx_buyer', 'buyer', ?)", tenantId);
        HttpHeaders headers = hexing(tenantId);
        headers.set("X-Role-Id", String.valueOf(role));
        long cable = releasedPrice(tenantId, "CU", 100);
        long box = releasedPrice(tenantId, "PL", 20);
        // 110 against the base 100 is a 10.00% rise and 18 against 20 a 10.00% fall, the change
        // percents checked below.
        Map<String, Object> newCable = manualPrice(cable, "CU", 110, 96);
        // priceLibraryId -1 is sent on the first row only; the listing still shows both prices.
        newCable.put("priceLibraryId", -1);
        call(HttpMethod.POST, "/v1/1720/price-lib", Arrays.asList(newCable, manualPrice(box, "PL", 18, null)), headers, 200);

        JsonNode manual = call(HttpMethod.GET, "/v1/1720/price-lib/manual?page=0&size=10", null, headers, 200).get("content");
        Assertions.assertEquals(2, manual.size());
        Assertions.assertEquals("10.00%", manual.get(0).get("changePercent").asText());
        Assertions.assertEquals(0, new BigDecimal("96").compareTo(manual.get(0).get("excludeCuprumPrice").decimalValue()));
        Assertions.assertEquals("-10.00%", manual.get(1).get("changePercent").asText());

        Map<String, Object> selection = new HashMap<>();
        // Every listed price is marked selected so the submit takes all of them.
        selection.put("priceLibraries", manual);
        manual.forEach(price -> ((ObjectNode) price).put("isSelected", 1));
        call(HttpMethod.POST, "/v1/1720/price-lib/submit", selection, headers, 200);
        Assertions.assertEquals(Arrays.asList("APPROVING", "APPROVING"), jdbc.queryForList("SELECT h.approve_status FROM scux_hexi_ssrc_price_library h"
                + " JOIN ssrc_price_library p ON p.price_library_id = h.price_library_id WHERE p.tenant_id = 1720", String.class));
        // The rise goes to the BULK_PRICE_RISE workflow and the fall to BULK_PRICE_SALE, one
        // instance each, ordered by key for the comparison.
        Assertions.assertEquals(Arrays.asList("SSRC.BULK_PRICE_RISE", "SSRC.BULK_PRICE_SALE"), jdbc.queryForList(
                "SELECT process_key FROM stub_workflow_instance WHERE tenant_id = 1720 ORDER BY process_key", String.class));
        // 1701 is the detail user id expected for the caller set up by the shared headers.
        Assertions.assertEquals(1701, call(HttpMethod.GET, "/v1/1720/price-lib/getUserDetailId", null, headers, 200).asLong());
    }

    @Test
    void priceWorkflowRejectionRevokeAndApprovalOfANewVersion() {
        long tenantId = 1721;
        cleanPrices(tenantId);
        clean(tenantId, "ssrc_price_lib_history", "ssrc_source_result");
        long base = releasedPrice(tenantId, "CU", 100);
        // A NEW version of the released price at 110, linked through base_price_library_id, with
        // its side row already APPROVING.
        long version = insert("INSERT INTO ssrc_price_library (tenant_id, price_library_status, price_source, item_code, company_id,"
                + " supplier_company_id, unit_price, currency_code, tax_included_flag, base_price_library_id) VALUES (?, 'NEW', 'CREATE', 'CU', 1, 2, 110, 'CNY', 1, ?)",
                tenantId, base);
        jdbc.update("INSERT INTO scux_hexi_ssrc_price_library (price_library_id, approve_status, exclude_cuprum_price) VALUES (?, 'APPROVING', 96)", version);
        // IFNULL turns a cleared approve status into '-', so a revoke can be seen in the result.
        String status = "SELECT CONCAT(p.price_library_status, '/', IFNULL(h.approve_status, '-')) FROM ssrc_price_library p"
                + " JOIN scux_hexi_ssrc_price_library h ON h.price_library_id = p.price_library_id WHERE p.price_library_id = ?";
        String review = "/v1/1721/hexi/workflow-approver/price-lib/review?priceLibraryIds=" + version + "&result=";

        // Rejection sets only the approve status; the price stays NEW.
        hx(HttpMethod.GET, review + "Rejected", null, tenantId);
        Assertions.assertEquals("NEW/Rejected", jdbc.queryForObject(status, String.class, version));
        // Revoke clears the approve status.
        hx(HttpMethod.GET, "/v1/1721/hexi/workflow-revoke/price-lib/revoke?priceLibraryIds=" + version, null, tenantId);
        Assertions.assertEquals("NEW/-", jdbc.queryForObject(status, String.class, version));
        hx(HttpMethod.GET, review + "Approved", null, tenantId);
        // the approved version replaces the released price, whose old price goes to the history
        Assertions.assertEquals("RELEASE/Approved", jdbc.queryForObject(status, String.class, base));
        // After approval the version row itself is gone.
        Assertions.assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM ssrc_price_library WHERE price_library_id = ?", Integer.class, version));
        Assertions.assertEquals(0, new BigDecimal("100").compareTo(jdbc.queryForObject(
                "SELECT unit_price FROM ssrc_price_lib_history WHERE price_library_id = ?", BigDecimal.class, base)));
        // The approved 110 is also written as a source result from PRICE_LIB.
        Assertions.assertEquals(0, new BigDecimal("110").compareTo(jdbc.queryForObject(
                "SELECT unit_price FROM ssrc_source_result WHERE tenant_id = 1721 AND source_from = 'PRICE_LIB'", BigDecimal.class)));
        // The similar-price analysis lists the historic 100 for the released price.
        JsonNode history = hx(HttpMethod.GET, "/v1/1721/price-lib-historys/analysis/similar?priceLibraryId=" + base, null, tenantId);
        Assertions.assertEquals(0, new BigDecimal("100").compareTo(history.get("content").get(0).get("unitPrice").decimalValue()));
    }

    @Test
    void priceLibraryListsWithTheCopperFieldsAndTurnsIntoResultsWithTheErpSupplier() {
        long tenantId = 1725;
        cleanPrices(tenantId);
        clean(tenantId, "ssrc_source_result");
        // A supplier company id unique to the tenant: 1725 * 1000 + 2 = 1725002.
        long supplierCompany = tenantId * 1000 + 2;
        jdbc.update("DELETE FROM hpfm_company_es WHERE company_id = ?", supplierCompany);
        // Maps that company to ERP company 88001 in SAP, which the turned result should carry as
        // its supplier.
        jdbc.update("INSERT INTO hpfm_company_es (external_system_code, company_id, es_company_id) VALUES ('SAP', ?, '88001')", supplierCompany);
        long price = insert("INSERT INTO ssrc_price_library (tenant_id, price_library_status, item_code, supplier_company_id, unit_price,"
                + " currency_code) VALUES (?, 'RELEASE', 'CU', ?, 100, 'CNY')", tenantId, supplierCompany);
        jdbc.update("INSERT INTO scux_hexi_ssrc_price_library (price_library_id, approve_status, exclude_cuprum_price, max_purchase_quantity)"
                + " VALUES (?, 'Approved', 96, 40)", price);

        JsonNode list = hx(HttpMethod.GET, "/v1/1725/price-lib?page=0&size=10", null, tenantId).get("content");
        Assertions.assertEquals(price, list.get(0).get("priceLibraryId").asLong());
        Assertions.assertEquals(0, new BigDecimal("96").compareTo(list.get(0).get("excludeCuprumPrice").decimalValue()));
        // The Excel output endpoint pages the same rows.
        JsonNode export = hx(HttpMethod.GET, "/v1/1725/price-lib/excel/output?page=0&size=10", null, tenantId).get("content");
        Assertions.assertEquals("CU", export.get(0).get("itemCode").asText());

        // The body is the list of price library ids to turn into source results.
        hx(HttpMethod.POST, "/v1/1725/price-lib/priceTurnResult", Arrays.asList(price), tenantId);
        Map<String, Object> result = jdbc.queryForMap("SELECT source_from, supplier_id, unit_price FROM ssrc_source_result WHERE tenant_id = 1725");
        Assertions.assertEquals("PRICE_LIB", result.get("source_from"));
        Assertions.assertEquals(88001L, ((Number) result.get("supplier_id")).longValue());
        Assertions.assertEquals(0, new BigDecimal("100").compareTo((BigDecimal) result.get("unit_price")));
        // the tenant's result list joins the price library for the copper split of such results
        JsonNode listed = hx(HttpMethod.GET, "/v1/1725/source/result/list?page=0&size=10", null, tenantId).get("content").get(0);
        Assertions.assertEquals(0, new BigDecimal("96").compareTo(listed.get("excludeCuprumPrice").decimalValue()));
        Assertions.assertEquals(0, new BigDecimal("40").compareTo(listed.get("maxPurchaseQuantity").decimalValue()));
    }

    @Test
    void copperPricesAreSavedWithoutThoseEndingBeforeTheyStart() {
        clean(1722, "scux_hexi_ssrc_copper_price");
        Map<String, Object> valid = new HashMap<>();
        valid.put("copperAmount", 70000);
        valid.put("currencyCode", "CNY");
        valid.put("conditionPricingUnit", 1);
        valid.put("conditionUnitCode", "T");
        valid.put("expirationStartDate", "2026-01-01");
        valid.put("expirationEndDate", "2026-12-31");
        // Copies the valid price, then moves its start after its end (2027-01-01 against
        // 2026-12-31) and sets amount 1 to tell it apart.
        Map<String, Object> reversed = new HashMap<>(valid);
        reversed.put("copperAmount", 1);
        reversed.put("expirationStartDate", "2027-01-01");
        JsonNode saved = hx(HttpMethod.POST, "/v1/1722/hexi/copper-prices", Arrays.asList(valid, reversed), 1722);
        // Only the valid price is returned and stored; the reversed one is dropped, not refused.
        Assertions.assertEquals(1, saved.size());
        List<BigDecimal> amounts = jdbc.queryForList("SELECT copper_amount FROM scux_hexi_ssrc_copper_price WHERE tenant_id = 1722", BigDecimal.class);
        Assertions.assertEquals(1, amounts.size());
        Assertions.assertEquals(0, new BigDecimal("70000").compareTo(amounts.get(0)));
    }

    /** The master data an import row of the tenant names, and the released price the row becomes a new version of. */
    private long releasedPriceWithMasterData(long tenantId, long supplierTenantId, String itemCode, String supplierNum) {
        cleanPrices(tenantId);
        // Clears every master-data table the import resolves codes against, plus the history, so
        // earlier runs leave nothing behind.
        clean(tenantId, "hpfm_operation_unit", "smdm_item", "spfm_partner", "smdm_currency", "smdm_item_category_assign",
                "smdm_item_org_rel", "hpfm_inv_organization", "smdm_item_category", "smdm_tax", "ssrc_price_lib_history", "hpfm_company");
        // The supplier's company lives under the supplier tenant, so that tenant is cleaned too.
        clean(supplierTenantId, "hpfm_company");
        long company = insert("INSERT INTO hpfm_company (tenant_id, company_num) VALUES (?, 'HXC')", tenantId);
        long supplier = insert("INSERT INTO hpfm_company (tenant_id, company_num) VALUES (?, ?)", supplierTenantId, supplierNum);
        long ou = insert("INSERT INTO hpfm_operation_unit (tenant_id, company_id, ou_code) VALUES (?, ?, 'OU1')", tenantId, company);
        long item = insert("INSERT INTO smdm_item (tenant_id, item_code, item_name) VALUES (?, ?, 'bar')", tenantId, itemCode);
        long inv = insert("INSERT INTO hpfm_inv_organization (tenant_id, ou_id, organization_code) VALUES (?, ?, 'INV1')", tenantId, ou);
        // The partner row links the buyer tenant to the supplier tenant and company.
        insert("INSERT INTO spfm_partner (tenant_id, partner_tenant_id, partner_company_id) VALUES (?, ?, ?)", tenantId, supplierTenantId, supplier);
        insert("INSERT INTO smdm_currency (tenant_id, currency_code) VALUES (?, 'CNY')", tenantId);
        insert("INSERT INTO smdm_tax (tenant_id, tax_code, tax_rate) VALUES (?, 'VAT13', 0.13)", tenantId);
        long category = insert("INSERT INTO smdm_item_category (tenant_id, category_code) VALUES (?, 'CAT1')", tenantId);
        insert("INSERT INTO smdm_item_category_assign (tenant_id, item_id, category_id) VALUES (?, ?, ?)", tenantId, item, category);
        insert("INSERT INTO smdm_item_org_rel (tenant_id, item_id, organization_id) VALUES (?, ?, ?)", tenantId, item, inv);
        // The released price uses the ids of the master data just seeded, so an import row naming
        // the same codes matches it.
        return insert("INSERT INTO ssrc_price_library (tenant_id, price_library_status, item_code, company_id, ou_id,"
                + " supplier_company_id, inv_organization_id, unit_price) VALUES (?, 'RELEASE', ?, ?, ?, ?, ?, 100)",
                tenantId, itemCode, company, ou, supplier, inv);
    }

    /**
     * An import row names its master data by code, all matching what releasedPriceWithMasterData
     * seeds, with a fixed expiry start of 2026-01-01.
     */
    private Map<String, Object> importRow(String itemCode, String supplierNum, int unitPrice, int excludeCuprumPrice, String expiryDateTo) {
        Map<String, Object> row = new HashMap<>();
        row.put("companyNum", "HXC");
        row.put("ouNum", "OU1");
        row.put("itemCode", itemCode);
        row.put("supplierCompanyNum", supplierNum);
        row.put("invOrganizationNum", "INV1");
        row.put("taxCode", "VAT13");
        row.put("unitPrice", unitPrice);
        row.put("currencyCode", "CNY");
        row.put("exchangeRate", 1);
        row.put("excludeCuprumPrice", excludeCuprumPrice);
        row.put("maxPurchaseQuantity", 30);
        row.put("priceBatchQuantity", 1);
        row.put("minPurchaseQuantity", 1);
        row.put("quotationExpiryDateFrom", "2026-01-01");
        row.put("quotationExpiryDateTo", expiryDateTo);
        return row;
    }

    @Test
    void importedPriceBecomesANewVersionOfTheReleasedOneAndARowWithoutCompanyIsRefused() {
        long tenantId = 1723;
        long released = releasedPriceWithMasterData(tenantId, 1724, "CU-9", "SUP1");
        Map<String, Object> row = importRow("CU-9", "SUP1", 120, 100, "2026-12-31");
        Map<String, Object> withoutCompany = new HashMap<>(row);
        // A blank companyNum must be refused with error.company_num_is_not_null while the other
        // row still imports.
        withoutCompany.put("companyNum", "");
        // The import goes through the stub import endpoint, run for tenant 1723 as detail user
        // 1701.
        JsonNode rows = hx(HttpMethod.POST, "/stub/imports/SSRC.HEXI_PRICE_IMPORT?tenantId=1723&detailUserId=1701",
                Arrays.asList(row, withoutCompany), tenantId).get("rows");
        Assertions.assertEquals("IMPORTED", rows.get(0).get("dataStatus").asText());
        Assertions.assertTrue(rows.get(1).get("errorMsg").asText().contains("error.company_num_is_not_null"));
        // The imported row becomes a NEW version based on the released price, keeping unit price
        // 120 and copper-excluded price 100.
        Map<String, Object> imported = jdbc.queryForMap("SELECT p.price_library_status, p.unit_price, h.exclude_cuprum_price FROM ssrc_price_library p"
                + " JOIN scux_hexi_ssrc_price_library h ON h.price_library_id = p.price_library_id WHERE p.base_price_library_id = ?", released);
        Assertions.assertEquals("NEW", imported.get("price_library_status"));
        Assertions.assertEquals(0, new BigDecimal("120").compareTo((BigDecimal) imported.get("unit_price")));
        Assertions.assertEquals(0, new BigDecimal("100").compareTo((BigDecimal) imported.get("exclude_cuprum_price")));
    }

    @Test
    void twoImportedRowsOfOneReleasedPriceBecomeANewVersionAndItsHistory() {
        long tenantId = 2570;
        long released = releasedPriceWithMasterData(tenantId, 2571, "CU-7", "SUP7");
        // The first row runs to 2026-06-30 and the second picks up on 2026-07-01 at 120 and 100.
        Map<String, Object> first = importRow("CU-7", "SUP7", 110, 90, "2026-06-30");
        Map<String, Object> second = new HashMap<>(first);
        second.put("unitPrice", 120);
        second.put("excludeCuprumPrice", 100);
        second.put("quotationExpiryDateFrom", "2026-07-01");
        second.put("quotationExpiryDateTo", "2026-12-31");
        JsonNode rows = hx(HttpMethod.POST, "/stub/imports/SSRC.HEXI_PRICE_IMPORT?tenantId=2570&detailUserId=1701",
                Arrays.asList(first, second), tenantId).get("rows");
        // The rows are passed as the failure message so a refused row shows its error.
        Assertions.assertEquals("IMPORTED", rows.get(0).get("dataStatus").asText(), rows.toString());
        Assertions.assertEquals("IMPORTED", rows.get(1).get("dataStatus").asText(), rows.toString());
        // queryForMap needs exactly one row, so both import rows must end up as a single version
        // of the released price.
        Map<String, Object> imported = jdbc.queryForMap("SELECT p.price_library_id, p.unit_price, h.exclude_cuprum_price FROM ssrc_price_library p"
                + " JOIN scux_hexi_ssrc_price_library h ON h.price_library_id = p.price_library_id WHERE p.base_price_library_id = ?", released);
        Assertions.assertEquals(0, new BigDecimal("120").compareTo((BigDecimal) imported.get("unit_price")));
        Assertions.assertEquals(0, new BigDecimal("100").compareTo((BigDecimal) imported.get("exclude_cuprum_price")));
        // The first row's 110 is kept as the version's history, while the version holds the second
        // row's 120.
        Assertions.assertEquals(0, new BigDecimal("110").compareTo(jdbc.queryForObject("SELECT unit_price FROM ssrc_price_lib_history"
                + " WHERE price_library_id = ?", BigDecimal.class, imported.get("price_library_id"))));
        // The released price itself keeps its unit price of 100 after the import.
        Assertions.assertEquals(0, new BigDecimal("100").compareTo(jdbc.queryForObject("SELECT unit_price FROM ssrc_price_library"
                + " WHERE price_library_id = ?", BigDecimal.class, released)));
    }
}
