/*
 * Checks the sourcing-result routes of one tenant: listing and filtering, editing with an
 * extension remark, abandoning, reading the ERP type, staging results with an operation unit,
 * pushing to the ERP and importing from it. Each test starts from two unsynchronized results on
 * one source header that setUp rebuilds, and checks the routes' answers against the stored rows.
 */
package org.elvivan.source.rfx.quotation;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.math.BigDecimal;

import org.elvivan.source.ApiTestSupport;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

/**
 * The buyer browses, edits, abandons and stages sourcing results and reads the tenant's ERP type.
 */
class SourceResultTest extends ApiTestSupport {

    private static final long T = 1450;

    /**
     * 1450 * 1000 + 901 = 1450901; R2 is 1450902. Both ids double as the supplier company id and
     * as the suffix of the source number and item code.
     */
    private static final long R1 = T * 1000 + 901;

    private static final long R2 = T * 1000 + 902;

    @BeforeEach
    void setUp() {
        // Removing every row of the tenant first leaves exactly the two results below, so the list
        // totals of 2 hold whatever an earlier test wrote.
        for (String table : new String[]{"ssrc_source_result", "ssrc_source_result_temp", "hitf_system_code"}) {
            jdbc.update("DELETE FROM " + table + " WHERE tenant_id = ?", T);
        }
        for (long id : new long[]{R1, R2}) {
            // Extension rows are keyed by result id rather than tenant, so they are cleared per id
            // before each result is seeded again.
            jdbc.update("DELETE FROM ssrc_source_result_extend WHERE result_id = ?", id);
            jdbc.update("INSERT INTO ssrc_source_result (result_id, tenant_id, source_num, source_header_id, source_from, supplier_company_id,"
                    + " supplier_company_name, company_id, item_code, item_name, quantity, unit_price, sync_status, finish_date) VALUES (?, ?, ?, ?,"
                    + " 'RFX', ?, ?, 1, ?, 'bolt', 10, 9.5, 'UNSYNCHRONIZED', NOW())", id, T, "RFX" + id, T * 1000 + 1, id, "Sup " + id, "I-" + id);
        }
        // The tenant's ERP system type, which the system-type route returns and init copies onto
        // the results.
        jdbc.update("INSERT INTO hitf_system_code (tenant_id, system_code, system_type) VALUES (?, 'ERP', 'SAP')", T);
    }

    private String url(String path) {
        return "/v1/" + T + path;
    }

    /**
     * Gives the body as a bare string, because the system-type and init routes answer with plain
     * text such as SAP or success.
     */
    private String raw(HttpMethod method, String path) {
        return rest.exchange(url(path), method, new HttpEntity<>(headers(T, 1L, "SRM")), String.class).getBody();
    }

    @Test
    void resultsAreListedUpdatedAndAbandoned() {
        assertEquals(2, get(url("/source/result/list"), T).get("totalElements").asInt());
        JsonNode one = get(url("/source/result/list?sourceNum=RFX" + R2), T).get("content");
        assertEquals(1, one.size());
        assertEquals(2, get(url("/source/result/" + (T * 1000 + 1) + "/details"), T).get("content").size());

        ArrayNode update = MAPPER.createArrayNode();
        update.addObject().put("resultId", R1).put("objectVersionNumber", 1).put("itemCode", "I-1").put("supplierId", 77)
                .putObject("sourceResultExtend").put("remark", "frame contract");
        post(url("/source/result/update"), update, T);
        assertEquals(77L, jdbc.queryForObject("SELECT supplier_id FROM ssrc_source_result WHERE result_id = ?", Long.class, R1));
        assertEquals("frame contract", get(url("/source/result/list?sourceNum=RFX" + R1), T).get("content").get(0)
                .get("sourceResultExtend").get("remark").asText());

        post(url("/source/result/abandon"), MAPPER.createArrayNode().add(R2), T);
        assertEquals("ABANDON", jdbc.queryForObject("SELECT sync_status FROM ssrc_source_result WHERE result_id = ?", String.class, R2));
        assertEquals("error.source_result.cannot_abandon", post(url("/source/result/abandon"), MAPPER.createArrayNode().add(R2), T)
                .get("code").asText());
    }

    @Test
    void systemTypeAndStagedResults() {
        assertEquals("SAP", raw(HttpMethod.GET, "/source/result/system-type"));
        // Init with type 1 stamps the tenant's SAP type onto the stored results, checked on R1.
        assertEquals("success", raw(HttpMethod.POST, "/source/result/init?type=1"));
        assertEquals("SAP", jdbc.queryForObject("SELECT system_type FROM ssrc_source_result WHERE result_id = ?", String.class, R1));

        ObjectNode stage = MAPPER.createObjectNode();
        stage.putArray("resultIds").add(R1).add(R2);
        stage.putArray("operationUnitDTOS").addObject().put("ouId", 8).put("companyId", 2).put("companyName", "Plant Co");
        JsonNode staged = post(url("/source-result-temps"), stage, T);
        assertEquals(2, staged.size());
        // compareTo ignores scale, so 9.5 and a stored 9.50 still match, which BigDecimal.equals
        // would reject. A result of 0 means equal.
        assertEquals(0, new BigDecimal("9.5").compareTo(jdbc.queryForObject("SELECT MAX(unit_price) FROM ssrc_source_result_temp"
                + " WHERE tenant_id = ?", BigDecimal.class, T)));
        assertEquals(2, get(url("/source-result-temps"), T).get("totalElements").asInt());
        assertEquals(2, jdbc.queryForObject("SELECT COUNT(*) FROM ssrc_source_result_temp WHERE tenant_id = ? AND ou_id = 8"
                + " AND company_name = 'Plant Co'", Integer.class, T));
    }
    @Test
    void resultsArePushedToTheErp() {
        ArrayNode sync = MAPPER.createArrayNode();
        ObjectNode result = sync.addObject().put("resultId", R1).put("objectVersionNumber", 1).put("itemCode", "I-" + R1).put("supplierId", 77);
        // A successful push flips R1 from UNSYNCHRONIZED to SYNCHRONIZED in the table.
        assertEquals("SUCCESS", post(url("/source/result/sync"), sync, T).get("responseStatus").asText());
        assertEquals("SYNCHRONIZED", jdbc.queryForObject("SELECT sync_status FROM ssrc_source_result WHERE result_id = ?", String.class, R1));
        // Reuses the same node in the array, so the update body now describes a synchronized row,
        // and the route refuses to edit it.
        result.put("syncStatus", "SYNCHRONIZED");
        assertEquals("error.source_result.cannot_update", post(url("/source/result/update"), sync, T).get("code").asText());

        ArrayNode reference = MAPPER.createArrayNode();
        // The import body uses price 8, which neither seeded row has.
        reference.addObject().put("tenantId", T).put("resultId", R2).put("supplierCompanyId", R2).put("itemCode", "I-" + R2).put("supplierId", 77)
                .put("unitPrice", 8).put("quantity", 10).put("sourceCategory", "RFX").put("sourceNum", "RFX" + R2);
        post(url("/source/result/import/SAP"), reference, T);
        // Price 8 picks out the row the import wrote. queryForObject needs exactly one match, so a
        // second row priced 8 would fail the test.
        assertEquals("SYNCHRONIZED", jdbc.queryForObject("SELECT sync_status FROM ssrc_source_result WHERE tenant_id = ? AND unit_price = 8",
                String.class, T));
    }
}
