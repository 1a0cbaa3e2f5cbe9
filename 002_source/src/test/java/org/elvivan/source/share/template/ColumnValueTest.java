package org.elvivan.source.share.template;

import org.elvivan.source.ApiTestSupport;
import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

/**
 * Translations of quotation column components and the values suppliers enter in quotation
 * columns, kept through their own endpoints (tenant 1952).
 */
class ColumnValueTest extends ApiTestSupport {

    private static final long TENANT = 1952;

    /** Creates a row, changes one field, finds it by its key field, removes it; answers the changed row. */
    private JsonNode keep(String url, String idField, String field, ObjectNode row, String newValue) {
        JsonNode created = post(url, row, TENANT);
        call(HttpMethod.PUT, url, ((ObjectNode) created).put(field, newValue), headers(TENANT, 1, "SRM"), 200);
        long id = created.get(idField).asLong();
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
        Assertions.assertEquals("lang may not be empty", post("/v1/quotation-column-cmpt-tls", tl.put("lang", ""), TENANT).get("code").asText());
    }

    @Test
    void aSupplierColumnValueIsKept() {
        ObjectNode value = MAPPER.createObjectNode().put("tenantId", TENANT).put("quotationColumnId", 19520001).put("supQuotationColumnValue", "12.5");
        Assertions.assertEquals("13", keep("/v1/sup-quo-column-attrs", "supQuoColumnAttrId", "supQuotationColumnValue", value, "13")
                .get("supQuotationColumnValue").asText());
    }
}
