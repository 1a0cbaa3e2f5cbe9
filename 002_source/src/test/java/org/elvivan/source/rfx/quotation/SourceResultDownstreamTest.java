/*
 * Checks the downstream uses of sourcing results. setUp clears tenant T's results and change
 * history, then inserts two unsynchronized results, R1 and R2, priced 9.5; the first four tests
 * build on those two rows. Staging posts result ids and operation units to source-result-temps,
 * which fills ssrc_source_result_temp. Temp rows can then be edited or deleted, and import writes
 * synchronized rows back to ssrc_source_result, where each new row points to its source through
 * copy_result_id. The last two tests seed their own tenants, 2160 and 2320, and clean them
 * themselves.
 */
package org.elvivan.source.rfx.quotation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;

import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.elvivan.source.ApiTestSupport;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

/**
 * Downstream services use the sourcing results: the catalogue creates and returns goods from them,
 * executing systems write back their status and conversion history, and the buyer exports them and
 * stages referenced prices for the ERP.
 */
class SourceResultDownstreamTest extends ApiTestSupport {

    private static final long T = 1473;

    /**
     * R1 = 1473 × 1000 + 901 = 1473901, and R2 = 1473902.
     */
    private static final long R1 = T * 1000 + 901;

    private static final long R2 = T * 1000 + 902;

    @BeforeEach
    void setUp() {
        // Both tables are emptied first, so every test starts from the same two rows and the
        // history sum below counts only this run.
        jdbc.update("DELETE FROM ssrc_source_result WHERE tenant_id = ?", T);
        jdbc.update("DELETE FROM ssrc_source_change_history WHERE tenant_id = ?", T);
        // Each result gets item code "I-" + id, supplier name "Sup " + id, source header T × 1000
        // + 1 and directory_create_flag 0.
        for (long id : new long[]{R1, R2}) {
            jdbc.update("INSERT INTO ssrc_source_result (result_id, tenant_id, source_num, source_header_id, source_from, supplier_company_id,"
                    + " supplier_company_name, company_id, item_code, item_name, quantity, unit_price, sync_status, finish_date,"
                    + " directory_create_flag) VALUES (?, ?, ?, ?, 'RFX', ?, ?, 1, ?, 'bolt', 10, 9.5, 'UNSYNCHRONIZED', NOW(), 0)",
                    id, T, "RFX" + T, T * 1000 + 1, id, "Sup " + id, "I-" + id);
        }
    }

    private String url(String path) {
        return "/v1/" + T + "/source/result" + path;
    }

    /**
     * The column is unboxed to int, so a null flag would throw; setUp inserts 0.
     */
    private int directoryFlag(long resultId) {
        return jdbc.queryForObject("SELECT directory_create_flag FROM ssrc_source_result WHERE result_id = ?", Integer.class, resultId);
    }

    @Test
    void catalogueCreatesAndReturnsGoods() {
        // Posting a list of ids to the base URL returns those results; R2's item code comes back.
        assertEquals("I-" + R2, post(url(""), MAPPER.createArrayNode().add(R2), T).get(0).get("itemCode").asText());
        post(url("/directory/create"), MAPPER.createArrayNode().add(R1), T);
        // Creating goods from R1 sets its directory flag to 1.
        assertEquals(1, directoryFlag(R1));
        JsonNode open = get(url("/directory/list"), T);
        // The directory list shows only results with no goods yet, so only R2 is counted.
        assertEquals(1, open.get("totalElements").asInt());
        assertEquals(R2, open.get("content").get(0).get("resultId").asLong());
        // Returning the goods resets R1's flag to 0.
        post(url("/directory/return"), MAPPER.createArrayNode().add(R1), T);
        assertEquals(0, directoryFlag(R1));
    }

    @Test
    void executingSystemsWriteBackStatusAndHistory() {
        // The source headers endpoint is expected to report 2 entries for the two seeded results.
        assertEquals(2, get(url("/source-headers"), T).get("totalElements").asInt());
        ArrayNode status = MAPPER.createArrayNode();
        // Only R2 is updated; the status comes with occupationQuantity 4 and objectVersionNumber
        // 1.
        status.addObject().put("resultId", R2).put("receiptsStatus", "EXECUTED").put("occupationQuantity", 4).put("objectVersionNumber", 1);
        post(url("/update/receipts-status"), status, T);
        assertEquals("EXECUTED", jdbc.queryForObject("SELECT receipts_status FROM ssrc_source_result WHERE result_id = ?", String.class, R2));

        ArrayNode history = MAPPER.createArrayNode();
        // Two history entries for R2, with execute quantities 3 and 1.
        history.addObject().put("tenantId", T).put("sourceResultId", R2).put("executingState", "EXECUTED").put("executeBillType", "PO")
                .put("executeQuantity", 3).put("executeDate", "2026-12-01T10:00:00.000+00:00");
        history.addObject().put("tenantId", T).put("sourceResultId", R2).put("executingState", "EXECUTING").put("executeBillType", "CONTRACT")
                .put("executeQuantity", 1);
        post("/v1/" + T + "/source-change-historys/insert", history, T);
        // 3 + 1 = 4, which holds only because setUp emptied the history.
        assertEquals(4, jdbc.queryForObject("SELECT SUM(execute_quantity) FROM ssrc_source_change_history WHERE source_result_id = ?",
                Integer.class, R2));
        // An empty list is refused with error.data_not_exists.
        assertEquals("error.data_not_exists", post("/v1/" + T + "/source-change-historys/insert", MAPPER.createArrayNode(), T)
                .get("code").asText());
    }

    @Test
    void resultsAreExported() throws Exception {
        // rest is used directly because the export returns a workbook as bytes, not JSON.
        byte[] file = rest.exchange(url("/export?exportType=DATA"), HttpMethod.GET, new HttpEntity<>(headers(T, 1L, "SRM")), byte[].class).getBody();
        Sheet sheet = WorkbookFactory.create(new ByteArrayInputStream(file)).getSheetAt(0);
        // Three rows are expected: one heading row and one row for each of the two results.
        assertEquals(3, sheet.getPhysicalNumberOfRows());
        DataFormatter formatter = new DataFormatter();
        StringBuilder items = new StringBuilder();
        // Column 6 holds the item code and column 13 the unit price; DataFormatter renders each
        // cell as shown in the sheet, so the price reads "9.5".
        sheet.forEach(row -> items.append(formatter.formatCellValue(row.getCell(6))).append(',').append(formatter.formatCellValue(row.getCell(13))).append(';'));
        assertTrue(items.toString().contains("I-" + R1 + ",9.5;"), items.toString());
    }

    @Test
    void stagedPricesAreEditedRemovedAndImportedToTheErp() {
        jdbc.update("DELETE FROM ssrc_source_result_temp WHERE tenant_id = ?", T);
        jdbc.update("DELETE FROM hitf_system_code WHERE tenant_id = ?", T);
        // Tenant T is given the system code ERP of type SAP before staging.
        jdbc.update("INSERT INTO hitf_system_code (tenant_id, system_code, system_type) VALUES (?, 'ERP', 'SAP')", T);
        ObjectNode stage = MAPPER.createObjectNode();
        stage.putArray("resultIds").add(R1).add(R2);
        // A single operation unit, ouId 8, so each result yields one temp row.
        stage.putArray("operationUnitDTOS").addObject().put("ouId", 8).put("companyId", 2).put("companyName", "Plant Co");
        JsonNode staged = post("/v1/" + T + "/source-result-temps", stage, T);
        ArrayNode edit = MAPPER.createArrayNode();
        // The first staged row gets price 8.5 and base conversion "1:1000".
        edit.addObject().put("resultTempId", staged.get(0).get("resultTempId").asLong()).put("unitPrice", 8.5).put("objectVersionNumber", 1)
                .put("baseUomConversionRate", "1:1000").put("priceUomConversionRate", "1:1");
        call(HttpMethod.PUT, "/v1/" + T + "/source-result-temps", edit, headers(T, 1L, "SRM"), 200);
        // The "1:1000" conversion is stored as base_order_rate_par 1000.
        assertEquals(1000, jdbc.queryForObject("SELECT base_order_rate_par FROM ssrc_source_result_temp WHERE result_temp_id = ?", Integer.class,
                staged.get(0).get("resultTempId").asLong()));
        // Deleting the second staged row leaves only the first to be imported.
        call(HttpMethod.DELETE, "/v1/" + T + "/source-result-temps", MAPPER.createObjectNode().put("resultTempId",
                staged.get(1).get("resultTempId").asLong()).put("objectVersionNumber", 1), headers(T, 1L, "SRM"), 200);

        assertEquals("SUCCESS", post("/v1/" + T + "/source-result-temps/import", null, T).get("responseStatus").asText());
        // Exactly one synchronized row is expected: the edited one, at 8.5 for ou 8.
        assertEquals(1, jdbc.queryForObject("SELECT COUNT(*) FROM ssrc_source_result WHERE tenant_id = ? AND sync_status = 'SYNCHRONIZED'"
                + " AND unit_price = 8.5 AND ou_id = 8", Integer.class, T));
    }

    @Test
    void stagedPricesKeepTheReferencedItem() {
        long t = 2160;
        // Extension rows are deleted before the results, because the subquery finds them through
        // the results of tenant t.
        jdbc.update("DELETE FROM ssrc_source_result_extend WHERE result_id IN (SELECT result_id FROM ssrc_source_result WHERE tenant_id = ?)", t);
        for (String table : new String[]{"ssrc_source_result", "ssrc_source_result_temp", "hitf_system_code"}) {
            jdbc.update("DELETE FROM " + table + " WHERE tenant_id = ?", t);
        }
        jdbc.update("INSERT INTO hitf_system_code (tenant_id, system_code, system_type) VALUES (?, 'ERP', 'SAP')", t);
        // Ids 2160901 and 2160902; only the even one, 2160902, gets item_id 7370001 and the other
        // gets null.
        for (long id : new long[]{t * 1000 + 901, t * 1000 + 902}) {
            jdbc.update("INSERT INTO ssrc_source_result (result_id, tenant_id, source_num, source_header_id, source_from, supplier_company_id,"
                    + " company_id, item_id, item_code, quantity, unit_price, sync_status, finish_date) VALUES (?, ?, 'RFX', 1, 'RFX', ?, 1, ?, ?, 10,"
                    + " 9.5, 'UNSYNCHRONIZED', NOW())", id, t, id, id % 2 == 0 ? 7370001L : null, "I-" + id);
        }
        // Only result 2160902 gets an extension row.
        jdbc.update("INSERT INTO ssrc_source_result_extend (result_id, remark, first_reminder, object_version_number) VALUES (?, 'frame', 3, 1)",
                t * 1000 + 902);
        ObjectNode stage = MAPPER.createObjectNode();
        stage.putArray("resultIds").add(t * 1000 + 901).add(t * 1000 + 902);
        stage.putArray("operationUnitDTOS").addObject().put("ouId", 8).put("companyId", 2).put("companyName", "Plant Co");
        post("/v1/" + t + "/source-result-temps", stage, t);
        // Staging copies the item id into the temp row.
        assertEquals(7370001L, jdbc.queryForObject("SELECT item_id FROM ssrc_source_result_temp WHERE result_id = ?", Long.class, t * 1000 + 902));

        assertEquals("SUCCESS", post("/v1/" + t + "/source-result-temps/import", null, t).get("responseStatus").asText());
        // The imported copy, found through copy_result_id, keeps the same item id.
        assertEquals(7370001L, jdbc.queryForObject("SELECT item_id FROM ssrc_source_result WHERE copy_result_id = ?", Long.class, t * 1000 + 902));
    }

    @Test
    void pricesStagedForTwoUnitsImportAndMarkThePriceLibrary() {
        long t = 2320;
        for (String table : new String[]{"ssrc_source_result", "ssrc_source_result_temp", "ssrc_price_library"}) {
            jdbc.update("DELETE FROM " + table + " WHERE tenant_id = ?", t);
        }
        ObjectNode stage = MAPPER.createObjectNode();
        for (long line = 1; line <= 2; line++) {
            jdbc.update("INSERT INTO ssrc_source_result (result_id, tenant_id, source_num, source_from, supplier_company_id, item_num, quantity,"
                    + " unit_price, sync_status, external_system_code) VALUES (?, ?, 'RFX', 'RFX', ?, ?, 10, 9.5, 'UNSYNCHRONIZED', 'ERP')",
                    t * 1000 + line, t, t + line, line);
            jdbc.update("INSERT INTO ssrc_price_library (price_library_id, tenant_id, price_library_status, source_num, item_num,"
                    + " supplier_company_id) VALUES (?, ?, 'RELEASE', 'RFX', ?, ?)", t * 1000 + line, t, line, t + line);
            stage.withArray("resultIds").add(t * 1000 + line);
            stage.withArray("operationUnitDTOS").addObject().put("ouId", 7 + line).put("companyId", line);
        }
        post("/v1/" + t + "/source-result-temps", stage, t);

        assertEquals("SUCCESS", post("/v1/" + t + "/source-result-temps/import", null, t).get("responseStatus").asText());
        // Both results are staged for both units: 2 results × 2 units = 4 distinct
        // (copy_result_id, ou_id) pairs.
        assertEquals(4, jdbc.queryForObject("SELECT COUNT(DISTINCT copy_result_id, ou_id) FROM ssrc_source_result WHERE tenant_id = ?"
                + " AND sync_status = 'SYNCHRONIZED' AND ou_id IN (8, 9)", Integer.class, t));
        // The price library row 2320002 now reports external system code ERP.
        assertEquals("ERP", get("/v1/" + t + "/price-lib/" + (t * 1000 + 2), t).get("externalSystemCode").asText());
    }
}
