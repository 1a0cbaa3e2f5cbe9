/*
 * Exercises report, bargain and hand-kept record endpoints on the fixture RFx after both suppliers
 * have quoted. Workbooks come back as bytes through the rest client with tenant 1471's headers and
 * are flattened into pipe-separated text, so a row can be matched as a substring. Several export
 * routes answer with a download path instead, which a second request then fetches. Bargain tests
 * read prices and statuses straight from ssrc_rfx_quotation_line, and the record and cost-item
 * tests save, list, update and delete, then check totals by SQL.
 */
package org.elvivan.source.rfx.quotation;

import static org.elvivan.source.rfx.quotation.RfxQuotationFixture.id;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.elvivan.source.ApiTestSupport;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

/**
 * The buyer's and supplier's reports on submitted quotations (line export, auction export with ranks, quotation
 * summary, price-check, result, price-compare and bargain-assistant reports, quotation details), the batch counter-offers and the
 * quotation records and cost items kept by hand.
 */
class RfxQuotationReportTest extends ApiTestSupport {

    private static final long T = 1471;

    /**
     * Used only to drop the cached auction rank list before the RFA export.
     */
    @Autowired
    private StringRedisTemplate redis;

    @BeforeEach
    void setUp() {
        RfxQuotationFixture.rfx(jdbc, T);
        // supplier 1 quotes 12.5 and 3.2, supplier 2 quotes 11 and 4 (quantities 10 and 20)
        RfxQuotationFixture.submitted(jdbc, T, 12.5, 3.2, 11, 4);
        // Company rows for the two supplier company ids supply the numbers S1 and S2 that the
        // summary export shows. They are deleted first because the insert uses fixed ids.
        jdbc.update("DELETE FROM hpfm_company WHERE company_id IN (?, ?)", id(T, 101), id(T, 102));
        jdbc.update("INSERT INTO hpfm_company (company_id, tenant_id, company_num, company_name) VALUES (?, ?, 'S1', 'Sup 1'),"
                + " (?, ?, 'S2', 'Sup 2')", id(T, 101), T, id(T, 102), T);
    }

    private String url(String path) {
        return "/v1/" + T + "/rfx" + path;
    }

    private byte[] bytes(String path) {
        // The body is read as raw bytes, so workbooks and PDFs are not parsed as JSON; user 1 is
        // sent in the headers.
        return rest.exchange(path, HttpMethod.GET, new HttpEntity<>(headers(T, 1L, "SRM")), byte[].class).getBody();
    }

    /** The cells of the first sheet of the workbook at the given URL, one line per row, joined by "|". */
    private String sheet(String path) throws Exception {
        // DataFormatter renders each cell the way a spreadsheet shows it, so 10 appears as "10"
        // and not "10.0".
        Sheet sheet = WorkbookFactory.create(new ByteArrayInputStream(bytes(path))).getSheetAt(0);
        DataFormatter formatter = new DataFormatter();
        StringBuilder text = new StringBuilder();
        // Row iteration visits only cells that exist, so "||" in an expected string stands for a
        // cell written empty, and each row ends with a pipe before the newline.
        for (Row row : sheet) {
            row.forEach(cell -> text.append(formatter.formatCellValue(cell)).append('|'));
            text.append('\n');
        }
        return text.toString();
    }

    private String text(String path) {
        return new String(bytes(path), StandardCharsets.UTF_8);
    }

    @Test
    void supplierExportsCarryTheLinesAndTheAuctionRank() throws Exception {
        // Export of quotation header id(T, 1), which belongs to supplier 1.
        String lines = sheet(url("/quotation/export?exportType=DATA&quotationHeaderId=" + id(T, 1)));
        assertTrue(lines.contains("1|I-1|bolt||10||12.5|12.5|11.0619|SUBMITTED|"), lines);
        // Turning the RFx into a reverse auction adds the rank column, where the lower price ranks
        // higher.
        jdbc.update("UPDATE ssrc_rfx_header SET source_category = 'RFA', auction_direction = 'REVERSE' WHERE rfx_header_id = ?", id(T, 1));
        // The cached rank list is removed, so ranks come from the current rows.
        redis.delete("ssrc:quotation:" + id(T, 1) + ":rank:list");
        String sheet = sheet(url("/quotation/rfa/export?exportType=DATA&quotationHeaderId=" + id(T, 1)));
        // lowest price first: supplier 1 is second on bolt (12.5 against 11) and first on nut (3.2 against 4)
        assertTrue(sheet.contains("|Rank|"), sheet);
        assertTrue(sheet.contains("1|I-1|bolt|2|"), sheet);
        assertTrue(sheet.contains("2|I-2|nut|1|"), sheet);
    }

    @Test
    void summaryCheckAndPriceCompareReportsHoldTheQuotations() throws Exception {
        // The summary route answers with a path: text reads that path and sheet then downloads it
        // as a workbook.
        String summary = sheet(text(url("/quotation/summary/export?rfxHeaderId=" + id(T, 1))));
        // 9.73 is supplier 2's bolt price of 11 divided by 1.13, shown to two places.
        assertTrue(summary.contains("S2||Sup 2|I-1||9.73|"), summary);
        String check = sheet(text(url("/check/export?rfxHeaderId=" + id(T, 1))));
        assertTrue(check.contains("Sup 2||1|13|11|1|"), check);
        // Marking supplier 2's bolt line suggested with 10 allotted gives the result export a row.
        jdbc.update("UPDATE ssrc_rfx_quotation_line SET suggested_flag = 1, allotted_quantity = 10 WHERE quotation_line_id = ?", id(T, 21));
        String results = sheet("/v1/" + T + "/source/result/RFX/" + id(T, 1) + "/export?exportType=DATA");
        // The row holds 110 = 11 × 10 and quantity 10. This route returns the workbook itself, so
        // sheet reads it directly.
        assertTrue(results.contains("1||||bolt|I-1||Sup 2||110|10|"), results);

        // Supplier 1 totals 12.5 × 10 + 3.2 × 20 = 189 and supplier 2 totals 11 × 10 + 4 × 20 =
        // 190; each cell holds a label line and a supplier line.
        String compare = sheet(text(url("/quotation/price-compare-assistant/report/excel?rfxHeaderId=" + id(T, 1) + "&firstFlag=1")));
        assertTrue(compare.contains("最高报价:190\n报价供应商:Sup 2"), compare);
        assertTrue(compare.contains("最低报价:189\n报价供应商:Sup 1"), compare);

        // Again a path is fetched first. PDF operators are ASCII, so they survive being read as
        // UTF-8 text.
        String pdf = text(text(url("/quotation/price-compare-assistant/report/pdf?rfxHeaderId=" + id(T, 1) + "&firstFlag=1")));
        StringBuilder lines = new StringBuilder();
        // Matches hex strings drawn by the PDF Tj text operator.
        Matcher hex = Pattern.compile("<([0-9A-F]+)> Tj").matcher(pdf);
        while (hex.find()) {
            // Two hex digits make one byte.
            byte[] chars = new byte[hex.group(1).length() / 2];
            for (int i = 0; i < chars.length; i++) {
                chars[i] = (byte) Integer.parseInt(hex.group(1).substring(2 * i, 2 * i + 2), 16);
            }
            // The bytes decode as UTF-16BE, two bytes per character, one shown string per line.
            lines.append(new String(chars, StandardCharsets.UTF_16BE)).append('\n');
        }
        assertTrue(pdf.startsWith("%PDF"));
        assertTrue(lines.toString().contains("minQuoAmountTotal: 189.00"), lines.toString());
        // Without firstFlag=1 the route returns an error body instead of a path.
        assertEquals("error.param", get(url("/quotation/price-compare-assistant/report/pdf?rfxHeaderId=" + id(T, 1)), T).get("code").asText());
    }

    @Test
    void bargainAssistantShowsTheLatestOffers() throws Exception {
        // The item view gives one row per item, followed by a totals row.
        JsonNode rows = get(url("/" + id(T, 1) + "/bargain-assistant?queryModel=ITEM"), T).get("content");
        // The bolt's lowest offer is supplier 2's 11.
        assertEquals(0, new BigDecimal("11").compareTo(rows.get(0).get("lowestQuotationPrice").decimalValue()));
        // the last row sums each supplier's offers: 12.5 + 3.2 and 11 + 4
        assertEquals(0, new BigDecimal("15").compareTo(rows.get(2).get("lowestQuotationPrice").decimalValue()));
        // A path first, then the workbook.
        String sheet = sheet(text(url("/" + id(T, 1) + "/bargain-assistant/latestOffer/export")));
        // Bolt row: supplier 1's 12.5, supplier 2's 11, then the lowest, 11.
        assertTrue(sheet.contains("I-1|bolt|12.5|11|11|"), sheet);
    }

    @Test
    void oneClickCounterOfferDiscountsTheSelectedLines() {
        // DISCOUNT_RATE multiplies the price, so supplier 2's bolt becomes 11 × 0.9 = 9.9.
        ObjectNode batch = MAPPER.createObjectNode().put("bargainType", "DISCOUNT_RATE").put("bargainPrice", 0.9).put("bargainRemark", "10 % off");
        // Only supplier 2's lines, 21 and 22, are counter-offered.
        batch.putArray("bargainList").add(id(T, 21)).add(id(T, 22));
        post(url("/bargain/batch?rfxHeaderId=" + id(T, 1)), batch, T);
        assertEquals(0, new BigDecimal("9.9").compareTo(jdbc.queryForObject("SELECT current_bargain_price FROM ssrc_rfx_quotation_line"
                + " WHERE quotation_line_id = ?", BigDecimal.class, id(T, 21))));
        // A counter-offered line moves to REPLIED.
        assertEquals("REPLIED", jdbc.queryForObject("SELECT quotation_line_status FROM ssrc_rfx_quotation_line WHERE quotation_line_id = ?",
                String.class, id(T, 22)));
        assertEquals(null, jdbc.queryForObject("SELECT current_bargain_price FROM ssrc_rfx_quotation_line WHERE quotation_line_id = ?",
                BigDecimal.class, id(T, 11)));
        // putArray replaces bargainList with one id that matches no line, and the request fails
        // with error.not_found_bargain.
        batch.putArray("bargainList").add(id(T, 21) + 999);
        assertEquals("error.not_found_bargain", post(url("/bargain/batch?rfxHeaderId=" + id(T, 1)), batch, T).get("code").asText());
    }

    @Test
    void batchBargainsTouchOnlyTheChosenLines() {
        // PRICE sets the counter price to the amount itself, 12.
        ObjectNode all = MAPPER.createObjectNode().put("bargainType", "PRICE").put("bargainPrice", 12);
        all.putArray("rfxQuotationLines").addObject().put("quotationLineId", id(T, 11)).put("bargainSelectedFlag", 1).put("objectVersionNumber",
                jdbc.queryForObject("SELECT object_version_number FROM ssrc_rfx_quotation_line WHERE quotation_line_id = ?", Long.class, id(T, 11)));
        post(url("/bargain/batch-all?rfxHeaderId=" + id(T, 1)), all, T);
        String price = "SELECT current_bargain_price FROM ssrc_rfx_quotation_line WHERE quotation_line_id = ?";
        assertEquals(0, new BigDecimal("12").compareTo(jdbc.queryForObject(price, BigDecimal.class, id(T, 11))));
        assertEquals(null, jdbc.queryForObject(price, BigDecimal.class, id(T, 21)));

        // the buyer has ticked supplier 2's bolt line; supplier 1's bolt line stays selected from the batch above
        jdbc.update("UPDATE ssrc_rfx_quotation_line SET bargain_selected_flag = 1 WHERE quotation_line_id = ?", id(T, 21));
        // DEDUCTION_PRICE subtracts 0.5, limited by supplierCompanyId id(T, 102) to supplier 2.
        ObjectNode offline = MAPPER.createObjectNode().put("bargainType", "DEDUCTION_PRICE").put("bargainPrice", 0.5).put("supplierCompanyId", id(T, 102));
        post(url("/bargain/batch-offline?rfxHeaderId=" + id(T, 1)), offline, T);
        price = "SELECT current_quotation_price FROM ssrc_rfx_quotation_line WHERE quotation_line_id = ?";
        // 11 − 0.5 = 10.5 on supplier 2's ticked bolt line.
        assertEquals(0, new BigDecimal("10.5").compareTo(jdbc.queryForObject(price, BigDecimal.class, id(T, 21))));
        assertEquals(0, new BigDecimal("12.5").compareTo(jdbc.queryForObject(price, BigDecimal.class, id(T, 11))));
        // A body with no bargain type or price fails with error.batch_bargain_null.
        assertEquals("error.batch_bargain_null", post(url("/bargain/batch-offline?rfxHeaderId=" + id(T, 1)),
                MAPPER.createObjectNode().put("supplierCompanyId", id(T, 102)), T).get("code").asText());
    }

    @Test
    void siteAdminListsQuotationDetails() {
        // Two detail rows: MAT on item 1 and LAB on item 2.
        jdbc.update("INSERT INTO ssrc_quotation_detail (tenant_id, source_header_id, rfx_line_item_id, config_code, config_name, source_from,"
                + " quotation_template_flag) VALUES (?, ?, ?, 'MAT', 'Material', 'RFX', 0), (?, ?, ?, 'LAB', 'Labour', 'RFX', 0)",
                T, id(T, 1), id(T, 1), T, id(T, 1), id(T, 2));
        // Tenant 0 in the path, with the tenant to list passed as a query parameter.
        JsonNode details = get("/v1/0/quotation-details?tenantId=" + T, T);
        assertEquals(2, details.get("totalElements").asInt());
        // newest first
        assertEquals("LAB", details.get("content").get(0).get("configCode").asText());
        // rfxLineItemId narrows the list to item 1's single row.
        assertEquals(1, get("/v1/0/quotation-details?tenantId=" + T + "&rfxLineItemId=" + id(T, 1), T).get("totalElements").asInt());
    }

    @Test
    void quotationRecordsAreKeptByHand() {
        for (int price : new int[]{13, 12}) {
            post(url("/quotation"), MAPPER.createObjectNode().put("tenantId", T).put("quotationLineId", id(T, 11)).put("quotationPrice", price), T);
        }
        JsonNode records = get(url("/quotation?quotationLineId=" + id(T, 11)), T).get("content");
        assertEquals(2, records.size());
        // The list is newest first, so record 0 is the one priced 12.
        long recordId = records.get(0).get("recordId").asLong();
        assertEquals(12, get(url("/quotation/" + recordId), T).get("quotationPrice").asInt());
        // Updates that record to 11.5 at version 1, the version it was saved with; call expects
        // status 200.
        call(HttpMethod.PUT, url("/quotation"), MAPPER.createObjectNode().put("recordId", recordId).put("quotationPrice", 11.5)
                .put("objectVersionNumber", 1), headers(T, 1L, "SRM"), 200);
        // Deletes the record priced 13, which leaves a sum of 11.5.
        call(HttpMethod.DELETE, url("/quotation"), MAPPER.createObjectNode().put("recordId", records.get(1).get("recordId").asLong())
                .put("objectVersionNumber", 1), headers(T, 1L, "SRM"), 200);
        assertEquals(0, new BigDecimal("11.5").compareTo(jdbc.queryForObject("SELECT SUM(quotation_price) FROM ssrc_rfx_quotation_record"
                + " WHERE tenant_id = ?", BigDecimal.class, T)));
    }

    @Test
    void supplierKeepsOwnCostItemsThroughTheSharedRoute() {
        jdbc.update("UPDATE ssrc_rfx_quotation_line SET quotation_line_status = 'NEW' WHERE quotation_line_id = ?", id(T, 12));
        ObjectNode body = MAPPER.createObjectNode();
        // withArray creates the list on first use and returns the same one afterwards, so both
        // items land in it; each costs 2 × 5 = 10.
        for (String code : new String[]{"MAT", "LAB"}) {
            body.withArray("supQuotationDetailList").addObject().put("tenantId", T).put("sourceFrom", "RFX").put("sourceHeaderId", id(T, 1))
                    .put("quotationHeaderId", id(T, 1)).put("rfxLineItemId", id(T, 2)).put("quotationLineId", id(T, 12)).put("configCode", code)
                    .put("configName", code).put("configQuantity", 2).put("configUnitPrice", 5).put("createFlag", "LAB".equals(code) ? 1 : 0);
        }
        String base = "/v1/" + T + "/share/sup-dtl/";
        post(base + id(T, 1), body, T);
        // 10 + 10 = 20.
        assertEquals(20, jdbc.queryForObject("SELECT SUM(config_cost) FROM ssrc_sup_quotation_detail WHERE tenant_id = ?", Integer.class, T));
        String delete = base + id(T, 1) + "/" + id(T, 12) + "/supQuotationDetails/batchDelete";
        String idOf = "SELECT sup_quotation_detail_id FROM ssrc_sup_quotation_detail WHERE tenant_id = ? AND config_code = ?";
        // MAT, saved with createFlag 0, is refused on delete with error.sup_quotation_detail in a
        // status-200 body.
        assertEquals("error.sup_quotation_detail", call(HttpMethod.DELETE, delete, MAPPER.createArrayNode().add(jdbc.queryForObject(idOf,
                Long.class, T, "MAT")), headers(T, 1L, "SRM"), 200).get("code").asText());
        // LAB, saved with createFlag 1, is deleted.
        call(HttpMethod.DELETE, delete, MAPPER.createArrayNode().add(jdbc.queryForObject(idOf, Long.class, T, "LAB")), headers(T, 1L, "SRM"), 200);
        // queryForObject fails when more than one row comes back, so this also proves that only
        // MAT is left.
        assertEquals("MAT", jdbc.queryForObject("SELECT config_code FROM ssrc_sup_quotation_detail WHERE tenant_id = ?", String.class, T));
    }

    @Test
    void priceCompareReportsOfAnRfxWithoutQuotations() throws Exception {
        // A separate tenant built by rfx alone, so no line carries a price.
        long t = 2482;
        RfxQuotationFixture.rfx(jdbc, t);
        HttpEntity<Void> entity = new HttpEntity<>(headers(t, 1L, "SRM"));
        // %s selects the excel or pdf route.
        String report = "/v1/" + t + "/rfx/quotation/price-compare-assistant/report/%s?rfxHeaderId=" + id(t, 1) + "&firstFlag=1";
        // The body read as a String is the download path, fetched next with the same headers.
        String excel = rest.exchange(String.format(report, "excel"), HttpMethod.GET, entity, String.class).getBody();
        Sheet sheet = WorkbookFactory.create(new ByteArrayInputStream(rest.exchange(excel, HttpMethod.GET, entity, byte[].class).getBody())).getSheetAt(0);
        StringBuilder cells = new StringBuilder();
        sheet.forEach(row -> row.forEach(cell -> cells.append(new DataFormatter().formatCellValue(cell)).append('|')));
        // Even with no quotations, the sheet carries the RFx number.
        assertTrue(cells.toString().contains("RFX" + id(t, 1)), cells.toString());
        String pdf = rest.exchange(String.format(report, "pdf"), HttpMethod.GET, entity, String.class).getBody();
        // If the check fails, the message shows the path that was returned.
        assertTrue(new String(rest.exchange(pdf, HttpMethod.GET, entity, byte[].class).getBody(), StandardCharsets.UTF_8).startsWith("%PDF"), pdf);
    }
}
