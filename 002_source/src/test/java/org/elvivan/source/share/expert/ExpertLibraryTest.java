/*
 * Checks the expert library admin endpoints for one tenant: the filtered list, the spreadsheet
 * export, and the rejection of a submitted registration request. clean empties the expert, request
 * and request-action tables first, so the list contents and exported rows come only from each
 * test's own inserts.
 */
package org.elvivan.source.share.expert;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.elvivan.source.ApiTestSupport;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * The admin browses and exports the expert library and rejects a registration.
 */
class ExpertLibraryTest extends ApiTestSupport {

    private static final long T = 1552;
    private static final String B = "/v1/" + T;

    @BeforeEach
    void clean() {
        for (String table : new String[]{"ssrc_expert", "ssrc_expert_req", "ssrc_expert_req_action"}) {
            jdbc.update("DELETE FROM " + table + " WHERE tenant_id = ?", T);
        }
    }

    @Test
    void libraryIsFilteredAndExported() throws Exception {
        // Two experts that differ in type, category and name; the name filter below must match
        // exactly one of them.
        jdbc.update("INSERT INTO ssrc_expert (tenant_id, user_id, expert_type, expert_category, expert_name, enabled_flag) VALUES"
                + " (?, 15521, 'INTERNAL', 'BUSINESS', 'Ivy', 1), (?, 15522, 'EXTERNAL', 'TECHNOLOGY', 'Jon', 1)", T, T);
        JsonNode found = get(B + "/expert/update-all?expertName=Jon", T);
        assertEquals(1, found.get("totalElements").asInt());
        assertEquals(15522, found.get("content").get(0).get("userId").asInt());

        // The export is fetched as raw bytes and parsed as an XLSX workbook with POI.
        byte[] file = rest.exchange(B + "/expert/excel?exportType=DATA", HttpMethod.GET, new HttpEntity<>(headers(T, 1L, "SRM")), byte[].class).getBody();
        StringBuilder cells = new StringBuilder();
        // Every cell's text is followed by '|', so each name can be searched as a whole cell; the
        // assertion message dumps all cells when it fails.
        try (XSSFWorkbook workbook = new XSSFWorkbook(new ByteArrayInputStream(file))) {
            Sheet sheet = workbook.getSheetAt(0);
            for (Row row : sheet) {
                row.forEach(cell -> cells.append(cell.toString()).append('|'));
            }
            // Three physical rows for the two experts means one row besides the data rows.
            assertEquals(3, sheet.getPhysicalNumberOfRows());
        }
        assertTrue(cells.indexOf("Ivy|") >= 0 && cells.indexOf("Jon|") >= 0, cells.toString());
    }

    @Test
    void submittedRequestIsRejectedOnce() throws Exception {
        // Saving a request answers with the new request's id as the whole body.
        long reqId = call(HttpMethod.PUT, B + "/expert-req", MAPPER.readTree("{\"expertReq\":{\"expertType\":\"EXTERNAL\",\"expertCategory\":\"BUSINESS\","
                + "\"expertName\":\"Kai\",\"mobilephone\":\"13911115521\",\"email\":\"kai@x.com\"}}"), headers(T, 1L, "SRM"), 200).asLong();
        // The request has to be submitted before it appears in the approval list.
        call(HttpMethod.PUT, B + "/expert-req/submitHead", new long[]{reqId}, headers(T, 1L, "SRM"), 200);
        JsonNode row = get(B + "/expert-req/approve", T).get("content").get(0);
        assertEquals("REJECTED", post(B + "/expert-req/reject-req", row, T).get("expertReqStatus").asText());
        // A second rejection of the same row is refused with this code.
        assertEquals("error.data_invalid", post(B + "/expert-req/reject-req", row, T).get("code").asText());
        assertEquals("REJECTED", get(B + "/expert-req/all", T).get("content").get(0).get("expertReqStatus").asText());
        // The latest action row, taken by the highest action id, records the rejection.
        assertEquals("REJECTED", jdbc.queryForObject("SELECT expert_req_status FROM ssrc_expert_req_action WHERE expert_req_id = ?"
                + " ORDER BY expert_req_action_id DESC LIMIT 1", String.class, reqId));
    }
}
