/*
 * Checks the import endpoint for results coming from an external system. setUp maps system code ES
 * to tenant T and "SUP" + T to tenant 1401. It also seeds mapping rows that pair external keys
 * with internal ids, and rows for company, item, tax and currency. result builds a payload in
 * external keys only. The first test checks that the stored row holds the internal ids and the
 * looked-up names, code and rate, that a repeated esSourceResultId is refused, and that unmapped
 * keys return error messages. The second test imports with the mappings for system ERP and reads
 * the row back under tenant 0.
 */
package org.elvivan.source.rfx.quotation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import org.elvivan.source.ApiTestSupport;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

/**
 * An external system imports a sourcing result: its own keys are turned into the internal ids
 * through the mapping tables before the result is stored.
 */
class SourceResultImportTest extends ApiTestSupport {

    private static final long T = 1470;

    /**
     * ES is "ERP1470", so its rows never collide with the mappings for plain "ERP" used by the
     * second test.
     */
    private static final String ES = "ERP" + T;

    @BeforeEach
    void setUp() {
        // Results and all the mapping rows of ES and "SUP" + T are removed, so each run starts
        // empty.
        jdbc.update("DELETE FROM ssrc_source_result WHERE tenant_id = ?", T);
        for (String table : new String[]{"hpfm_tenant_es", "hpfm_company_es", "hpfm_pur_organization_es", "hpfm_operation_unit_es",
                "hpfm_inv_organization_es", "smdm_item_es", "smdm_pur_category_es", "smdm_uom_es", "smdm_tax_es", "smdm_currency_es",
                "hiam_user_es", "hpfm_pur_agent_es", "ssrc_source_result_es"}) {
            jdbc.update("DELETE FROM " + table + " WHERE external_system_code IN (?, ?)", ES, "SUP" + T);
        }
        for (String table : new String[]{"hpfm_company", "smdm_item", "smdm_tax", "smdm_currency"}) {
            jdbc.update("DELETE FROM " + table + " WHERE tenant_id = ?", T);
        }
        // The supplier's system code maps to tenant 1401, which the test expects as
        // supplier_tenant_id.
        jdbc.update("INSERT INTO hpfm_tenant_es (external_system_code, tenant_id) VALUES (?, ?), (?, 1401)", ES, T, "SUP" + T);
        // Company 1470001 is the buyer and 1470002 the supplier.
        jdbc.update("INSERT INTO hpfm_company (company_id, tenant_id, company_num, company_name) VALUES (?, ?, 'B', 'Buyer Co'),"
                + " (?, ?, 'S', 'Sup Co')", T * 1000 + 1, T, T * 1000 + 2, T);
        // External company ids 901 and 902 map to those two companies.
        jdbc.update("INSERT INTO hpfm_company_es (external_system_code, company_id, es_company_id) VALUES (?, ?, '901'), (?, ?, '902')",
                ES, T * 1000 + 1, ES, T * 1000 + 2);
        String[][] maps = {{"hpfm_pur_organization_es", "purchase_org_id", "es_purchase_org_id"}, {"hpfm_operation_unit_es", "ou_id", "es_ou_id"},
                {"hpfm_inv_organization_es", "organization_id", "es_organization_id"}, {"smdm_pur_category_es", "pur_category_id", "es_pur_category_id"},
                {"smdm_uom_es", "uom_id", "es_uom_id"}, {"hiam_user_es", "user_id", "es_user_id"}, {"hpfm_pur_agent_es", "pur_agent_id", "es_pur_agent_id"}};
        // Table i maps external id 910 + i to internal T × 1000 + 10 + i; for example ou (i = 1)
        // maps 911 to 1470011, and uom (i = 4) maps 914 to 1470014.
        for (int i = 0; i < maps.length; i++) {
            jdbc.update("INSERT INTO " + maps[i][0] + " (external_system_code, " + maps[i][1] + ", " + maps[i][2] + ") VALUES (?, ?, ?)",
                    ES, T * 1000 + 10 + i, String.valueOf(910 + i));
        }
        // External item 903 maps to item 1470003 with code I-1470.
        jdbc.update("INSERT INTO smdm_item (item_id, tenant_id, item_code, item_name) VALUES (?, ?, 'I-1470', 'bolt')", T * 1000 + 3, T);
        jdbc.update("INSERT INTO smdm_item_es (external_system_code, item_id, es_item_id) VALUES (?, ?, 903)", ES, T * 1000 + 3);
        // External tax 904 maps to a tax with rate 13.
        jdbc.update("INSERT INTO smdm_tax (tax_id, tenant_id, tax_code, tax_rate) VALUES (?, ?, 'VAT13', 13)", T * 1000 + 4, T);
        jdbc.update("INSERT INTO smdm_tax_es (external_system_code, tax_id, es_tax_id) VALUES (?, ?, '904')", ES, T * 1000 + 4);
        jdbc.update("INSERT INTO smdm_currency (currency_id, tenant_id, currency_code) VALUES (?, ?, 'CNY')", T * 1000 + 5, T);
        // External currency code RMB maps to CNY.
        jdbc.update("INSERT INTO smdm_currency_es (external_system_code, currency_id, es_currency_code) VALUES (?, ?, 'RMB')", ES, T * 1000 + 5);
    }

    /**
     * Each call builds a new node, so a test can override one field without affecting the other
     * payloads.
     */
    private ObjectNode result(String esResultId) {
        return MAPPER.createObjectNode().put("externalSystemCode", ES).put("supplierExternalSystemCode", "SUP" + T)
                .put("esSourceResultId", esResultId).put("sourceNum", "EXT-" + esResultId).put("sourceFrom", "RFX")
                .put("companyId", 901).put("supplierCompanyId", 902).put("purOrganizationId", 910).put("ouId", 911).put("invOrganizationId", 912)
                .put("itemCategoryId", 913).put("uomId", 914).put("rfxCreatedBy", 915).put("purchaseAgentId", 916).put("itemId", 903)
                .put("taxId", 904).put("currencyCode", "RMB").put("quantity", 10).put("unitPrice", 9.5);
    }

    @Test
    void externalKeysAreTurnedIntoInternalIds() {
        JsonNode answer = post("/v1/source-result-import", result("R1"), T);
        // "0000" marks success; on failure the message prints the answer.
        assertEquals("0000", answer.get("resultCode").asText(), answer.toString());
        // queryForMap needs exactly one row for tenant T.
        Map<String, Object> row = jdbc.queryForMap("SELECT * FROM ssrc_source_result WHERE tenant_id = ?", T);
        assertEquals(T * 1000 + 1, ((Number) row.get("company_id")).longValue());
        assertEquals("Sup Co", row.get("supplier_company_name"));
        // supplier_tenant_id comes from the mapping of "SUP" + T.
        assertEquals(1401L, ((Number) row.get("supplier_tenant_id")).longValue());
        assertEquals(T * 1000 + 11, ((Number) row.get("ou_id")).longValue());
        assertEquals("I-1470", row.get("item_code"));
        assertEquals(T * 1000 + 14, ((Number) row.get("uom_id")).longValue());
        // 916 is the ES key for purchase agents (i = 6), so it maps to 1470016.
        assertEquals(T * 1000 + 16, ((Number) row.get("purchase_agent_id")).longValue());
        assertEquals("CNY", row.get("currency_code"));
        assertEquals(13, ((Number) row.get("tax_rate")).intValue());
        // The mapping table links R1 to the newly generated result id.
        assertEquals(((Number) row.get("result_id")).longValue(), jdbc.queryForObject("SELECT source_result_id FROM ssrc_source_result_es"
                + " WHERE external_system_code = ? AND es_source_result_id = 'R1'", Long.class, ES));

        answer = post("/v1/source-result-import", result("R1"), T);
        // The same esSourceResultId again returns "0001" and stores nothing.
        assertEquals("0001", answer.get("resultCode").asText());
        assertEquals(1, jdbc.queryForObject("SELECT COUNT(*) FROM ssrc_source_result WHERE tenant_id = ?", Integer.class, T));
        // No mapping exists for item 999, so the import fails with error.item_not_found.
        JsonNode unknownItem = post("/v1/source-result-import", result("R2").put("itemId", 999), T);
        assertEquals("0001", unknownItem.get("resultCode").asText());
        assertTrue(unknownItem.get("result").get("errorMessage").asText().contains("error.item_not_found"));
        JsonNode noPurOrg = post("/v1/source-result-import", result("R3").putNull("purOrganizationId"), T);
        // A null purchase organization fails with error.purchase_organization_not_found.
        assertTrue(noPurOrg.get("result").get("errorMessage").asText().contains("error.purchase_organization_not_found"));
    }

    /** The mappings shipped for external system ERP (db/rfx-a-extra-data.sql) import a complete row into tenant 0. */
    @Test
    void shippedErpMappingsImportACompleteRow() {
        // The multi-table DELETE removes the row from an earlier run together with its mapping;
        // without it the repeated key would be refused, as shown above.
        jdbc.update("DELETE r, e FROM ssrc_source_result r JOIN ssrc_source_result_es e ON e.source_result_id = r.result_id"
                + " WHERE e.external_system_code = 'ERP' AND e.es_source_result_id = ?", ES);
        // Every key here is one from the ERP mappings, with supplier system "SUP2001".
        ObjectNode row = MAPPER.createObjectNode().put("externalSystemCode", "ERP").put("supplierExternalSystemCode", "SUP2001")
                .put("esSourceResultId", ES).put("sourceNum", "EXT-" + ES).put("sourceFrom", "RFX").put("companyId", 101)
                .put("supplierCompanyId", 201).put("purOrganizationId", 301).put("ouId", 111).put("invOrganizationId", 401).put("itemId", 502)
                .put("itemCategoryId", 512).put("uomId", 522).put("taxId", 801).put("currencyCode", "RMB").put("rfxCreatedBy", 601)
                .put("purchaseAgentId", 701).put("quantity", 5).put("unitPrice", 11.3);
        JsonNode answer = post("/v1/source-result-import", row, T);
        assertEquals("0000", answer.get("resultCode").asText(), answer.toString());
        // The imported row is read back with tenant 0, not with T.
        JsonNode read = get("/v1/0/source/result/list?sourceNum=EXT-" + ES, 0).get("content").get(0);
        assertEquals(2001, read.get("supplierCompanyId").asLong());
        // The supplier tenant comes from the mapping of "SUP2001".
        assertEquals(20, read.get("supplierTenantId").asLong());
        assertEquals("ITEM-0002", read.get("itemCode").asText());
        assertEquals(3001, read.get("purOrganizationId").asLong());
        assertEquals("CNY", read.get("currencyCode").asText());
        // The tax rate comes from the tax that external id 801 maps to.
        assertEquals(13, read.get("taxRate").asInt());
    }
}
