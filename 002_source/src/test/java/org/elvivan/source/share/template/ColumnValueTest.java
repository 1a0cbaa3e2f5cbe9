/*
 * Exercises the quotation column component translation and the supplier column value endpoints
 * through one shared round trip, and checks that column values are kept apart by tenant. keep
 * posts a row, changes one field with PUT, re-reads the row by its id, deletes it and checks that
 * it is gone. It answers the re-read row, so callers can check that the change was stored. The
 * tenant test seeds rows for two tenants straight into the tables and reads them as tenant 2604.
 */
package org.elvivan.source.share.template;

import org.elvivan.source.ApiTestSupport;
import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

/**
 * Translations of quotation column components and the values suppliers enter in quotation
 * columns, kept through their own endpoints (tenant 1952); the column values of another tenant are
 * not shown (tenants 2604, 2605).
 */
class ColumnValueTest extends ApiTestSupport {

    private static final long TENANT = 1952;

    /** Creates a row, changes one field, finds it by its key field, removes it; answers the changed row. */
    private JsonNode keep(String url, String idField, String field, ObjectNode row, String newValue) {
        JsonNode created = post(url, row, TENANT);
        // The update sends back the created node with one field replaced, so every other field,
        // the id included, goes back as the server answered it.
        call(HttpMethod.PUT, url, ((ObjectNode) created).put(field, newValue), headers(TENANT, 1, "SRM"), 200);
        long id = created.get(idField).asLong();
        // The row read by id, not the PUT reply, is what gets deleted and returned, so the result
        // shows the stored value.
        JsonNode found = get(url + "/" + id, TENANT);
        call(HttpMethod.DELETE, url, found, headers(TENANT, 1, "SRM"), 200);
        Assertions.assertNull(get(url + "/" + id, TENANT));
        return found;
    }

    @Test
    void aComponentTranslationIsKeptAndNeedsItsLanguage() {
        ObjectNode tl = MAPPER.createObjectNode().put("lang", "en_US").put("attributeDescription", "Precision");
        Assertions.assertEquals("Decimals", keep("/v1/quotation-column-cmpt-tls", "quotationColumnCmptId", "attributeDescription", tl, "Decimals")
                .get("attributeDescription").asText());
        // Posting with an empty lang answers the validation message as its code; tl is changed in
        // place here, after keep has already used it.
        Assertions.assertEquals("lang may not be empty", post("/v1/quotation-column-cmpt-tls", tl.put("lang", ""), TENANT).get("code").asText());
    }

    @Test
    void aSupplierColumnValueIsKept() {
        ObjectNode value = MAPPER.createObjectNode().put("tenantId", TENANT).put("quotationColumnId", 19520001).put("supQuotationColumnValue", "12.5");
        Assertions.assertEquals("13", keep("/v1/sup-quo-column-attrs", "supQuoColumnAttrId", "supQuotationColumnValue", value, "13")
                .get("supQuotationColumnValue").asText());
    }

    @Test
    void theColumnValuesOfAnotherTenantAreNotShown() {
        // Each pair holds a table suffix and the matching URL path, so both column value tables go
        // through the same checks.
        for (String[] route : new String[][]{{"sup_quo_column_attr", "sup-quo-column-attrs"}, {"quotation_column_attr", "quotation-column-attrs"}}) {
            // Clearing both tenants' rows first keeps the expected count at one however often the
            // test runs.
            jdbc.update("DELETE FROM ssrc_" + route[0] + " WHERE tenant_id IN (2604, 2605)");
            jdbc.update("INSERT INTO ssrc_" + route[0] + " (tenant_id, quotation_column_id) VALUES (2604, 2604001), (2605, 2604001)");
            long other = jdbc.queryForObject("SELECT MAX(" + route[0] + "_id) FROM ssrc_" + route[0] + " WHERE tenant_id = 2605", Long.class);
            // Both tenants share quotation column 2604001, yet tenant 2604 counts one row and
            // reads null for tenant 2605's row by id.
            Assertions.assertEquals(1, get("/v1/" + route[1] + "?quotationColumnId=2604001", 2604).get("totalElements").asInt());
            Assertions.assertNull(get("/v1/" + route[1] + "/" + other, 2604));
        }
    }
}
