/*
 * Calls project controllers as a plain SRM user and checks their answers. A round header with a
 * blank sourceFrom comes back failed, with the field's message as its code. The expert list with
 * exportType DATA comes back as an xlsx workbook, read here with POI. The monitor endpoints answer
 * through the enterprise-credit platform for tenants 0, 1800 and 1801. Each test first deletes the
 * rows it inserts, so reruns start from the same data.
 */
package org.elvivan.source.host;

import java.io.ByteArrayInputStream;

import com.fasterxml.jackson.databind.JsonNode;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.elvivan.source.ApiTestSupport;
import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;

/**
 * Project controllers answering through the framework and platform stand-ins: an invalid body refused by
 * validObject, a list marked for Excel export answered as a workbook, and the enterprise monitor queries
 * answered by the enterprise-credit platform.
 */
class ControllerAnswersTest extends ApiTestSupport {

    @Test
    void roundHeaderWithAnEmptySourceIsRefusedWithTheFieldsCode() {
        // Only sourceFrom is blank and every other required field is filled, so the refusal comes
        // from that field alone.
        JsonNode answer = post("/v1/1800/round-headers", "{\"sourceHeaderId\":1,\"sourceFrom\":\"\",\"tenantId\":1800,\"roundNumber\":1,"
                + "\"roundHeaderStatus\":\"NEW\",\"roundQuotationRule\":\"AUTO\",\"quotationRoundNumber\":1,"
                + "\"roundQuotationEndDate\":\"2026-12-20T00:00:00.000+0800\"}", 1800);

        Assertions.assertTrue(answer.get("failed").asBoolean());
        // The code carries the constraint's message text, prefixed with the field name.
        Assertions.assertEquals("sourceFrom must not be blank", answer.get("code").asText());
    }

    @Test
    void expertListIsExportedAsAnExcelFileWithItsRows() throws Exception {
        jdbc.update("DELETE FROM ssrc_expert WHERE tenant_id BETWEEN 1800 AND 1899");
        jdbc.update("INSERT INTO ssrc_expert (tenant_id, user_id, expert_name, enabled_flag) VALUES (1800, 18001, 'Expert H18', 1)");

        ResponseEntity<byte[]> response = rest.exchange("/v1/1800/expert/excel?exportType=DATA", HttpMethod.GET,
                new HttpEntity<>(headers(1800, 1, "SRM")), byte[].class);

        // An xlsx content type contains spreadsheetml.
        Assertions.assertTrue(response.getHeaders().getContentType().toString().contains("spreadsheetml"));
        try (XSSFWorkbook workbook = new XSSFWorkbook(new ByteArrayInputStream(response.getBody()))) {
            Sheet sheet = workbook.getSheetAt(0);
            boolean found = false;
            // Scans every row instead of a fixed index, so header rows above the data don't
            // matter. A missing second cell reads as null.
            for (Row row : sheet) {
                found |= "Expert H18".equals(row.getCell(1) == null ? null : row.getCell(1).getStringCellValue());
            }
            Assertions.assertTrue(found);
        }
    }

    @Test
    void monitorQueriesAnswerThroughTheEnterpriseCreditPlatform() {
        jdbc.update("DELETE FROM hpfm_company WHERE tenant_id BETWEEN 1800 AND 1899");
        jdbc.update("INSERT INTO hpfm_company (tenant_id, company_num, company_name) VALUES (1800, 'H18-C1', 'Buyer Company 1001'),"
                + " (1800, 'H18-C2', 'Supplier Company 2001')");

        // tenant 0 has a client registered on the platform; the companies are looked up in tenant 1800
        JsonNode graph = get("/v1/0/monitor/enterpriseRelationship?tenant=1800&companyName=Buyer Company 1001"
                + "&companyNames=Supplier Company 2001", 1800);
        // A risk scan in tenant 1800 for enterprise 1 is expected to be refused with the code
        // checked below.
        JsonNode refusal = get("/v1/1800/monitor/riskScan?enterpriseId=1&scanCode=ALL", 1800);

        Assertions.assertEquals("CUSTOMER", graph.get("links").get(0).get("relationType").asText());
        // Two nodes, one for each company inserted above, joined by a CUSTOMER link.
        Assertions.assertEquals(2, graph.get("nodes").size());
        Assertions.assertEquals("error_enterprise_can_not_risk_scan", refusal.get("code").asText());
    }

    @Test
    void riskScanScansAMonitoredCompanyOrOneInTheScanSettingAndRefusesTheOthers() {
        // tenant 1801 has a client registered on the platform and the scan setting switched on
        jdbc.update("DELETE FROM hpfm_company WHERE tenant_id BETWEEN 1800 AND 1899");
        jdbc.update("DELETE FROM sslm_enterprise_monitor WHERE tenant_id = 1801");
        jdbc.update("DELETE FROM sslm_risk_scan_company WHERE tenant_id = 1801");
        jdbc.update("DELETE FROM hpfm_customize_setting WHERE tenant_id = 1801 AND setting_code = '010002'");
        // The scan setting is deleted and inserted again with value 1, so exactly one row holds
        // it.
        jdbc.update("INSERT INTO hpfm_customize_setting (tenant_id, setting_code, setting_value) VALUES (1801, '010002', '1')");
        jdbc.update("INSERT INTO hpfm_company (tenant_id, company_num, company_name) VALUES (1801, 'H18-M1', 'Supplier Company 2001'),"
                + " (1801, 'H18-M2', 'Supplier Company 2002'), (1801, 'H18-M3', 'Buyer Company 1001')");
        // Company ids are generated, so they are read back by company_num.
        String id = "SELECT company_id FROM hpfm_company WHERE tenant_id = 1801 AND company_num = ?";
        long monitored = jdbc.queryForObject(id, Long.class, "H18-M1");
        long scanned = jdbc.queryForObject(id, Long.class, "H18-M2");
        long other = jdbc.queryForObject(id, Long.class, "H18-M3");
        // M1 is monitored, M2 is in the QUARTER scan list, and M3 is neither.
        jdbc.update("INSERT INTO sslm_enterprise_monitor (tenant_id, company_id) VALUES (1801, ?)", monitored);
        jdbc.update("INSERT INTO sslm_risk_scan_company (tenant_id, scan_code, company_id) VALUES (1801, 'QUARTER', ?)", scanned);

        String scan = "/v1/1801/monitor/riskScan?scanCode=QUARTER&enterpriseId=";
        Assertions.assertEquals("Supplier Company 2001", get(scan + monitored, 1801).get("companyName").asText());
        // riskCount 2 is what the platform reports for the listed company.
        Assertions.assertEquals(2, get(scan + scanned, 1801).get("riskCount").asInt());
        // The same company with scan code YEAR is refused, so list membership counts per scan
        // code.
        Assertions.assertEquals("error_enterprise_can_not_risk_scan",
                get("/v1/1801/monitor/riskScan?scanCode=YEAR&enterpriseId=" + scanned, 1801).get("code").asText());
        // A company that is neither monitored nor listed is refused.
        Assertions.assertEquals("error_enterprise_can_not_risk_scan", get(scan + other, 1801).get("code").asText());
    }
}
