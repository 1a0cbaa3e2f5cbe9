/*
 * Exercises the RFx HTTP API for tenant 1370. Before each test the database is reset to one RFx in
 * CHECK_PENDING status, with a coded bolt line, a codeless nut line, one quoting supplier and one
 * abandoned supplier. Each test reads a view or posts a change through the inherited get, post,
 * call and rest helpers. It then checks the JSON answer or queries the tables through jdbc. The
 * line helper flattens a quotation line to text, and firstRow fetches an export and returns its
 * single data row, so assertions compare short strings.
 */
package org.elvivan.source.rfx;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.elvivan.source.ApiTestSupport;
import org.elvivan.source.rfx.quotation.RfxQuotationFixture;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * Views, exports, supplier allotment and the codeless-item save of an RFx waiting for the price check (tenant 1370 buys;
 * supplier 1371 quoted 5 x 10 for the bolt and 2 x 20 for the codeless nut, supplier 1372 abandoned).
 */
class RfxViewsTest extends ApiTestSupport {

    /**
     * Buyer tenant; it goes into every URL and is sent as the request tenant, and the seeded keys
     * such as 1370001 begin with the same digits.
     */
    static final long T = 1370;
    /**
     * Every buyer endpoint below hangs off this path, e.g. /v1/1370/rfx/thumbnail.
     */
    static final String BASE = "/v1/" + T + "/rfx";

    @BeforeEach
    void rfxInCheck() {
        for (String table : new String[]{"ssrc_rfx_quotation_line", "ssrc_rfx_quotation_header", "ssrc_rfx_line_supplier",
                "ssrc_rfx_item_sup_assign", "ssrc_rfx_line_item", "ssrc_rfx_header", "ssrc_source_template", "ssrc_source_result",
                "hpfm_customize_setting", "smdm_item", "ssrc_rfx_action", "ssrc_quotation_template", "ssrc_quotation_dimension",
                "ssrc_quotation_tpl_dtl", "ssrc_quotation_column", "ssrc_quotation_column_cmpt", "ssrc_quotation_column_attr"}) {
            jdbc.update("DELETE FROM " + table + " WHERE tenant_id = ?", T);
        }
        // Stores setting 011102 as 0 for the tenant before any endpoint is called.
        jdbc.update("INSERT INTO hpfm_customize_setting (tenant_id, setting_code, setting_value) VALUES (1370, '011102', '0')");
        jdbc.update("INSERT INTO ssrc_source_template (template_id, tenant_id, template_num, template_status, source_category,"
                + " round_quotation_rule, result_approve_type) VALUES (1370001, 1370, 'T1370', 'RELEASED', 'RFQ', 'NONE', 'SELF')");
        // The quotation window opened two days ago and closed one day ago, which fits the
        // CHECK_PENDING status; object_version_number 1 is the version later request bodies send
        // back.
        jdbc.update("INSERT INTO ssrc_rfx_header (rfx_header_id, tenant_id, rfx_num, rfx_status, rfx_title, template_id, source_category,"
                + " company_id, company_name, currency_code, round_number, auction_direction, object_version_number, quotation_start_date,"
                + " quotation_end_date) VALUES (1370001, 1370, 'RFX1370001', 'CHECK_PENDING', 'views', 1370001, 'RFQ', 1, 'Buyer 1370',"
                + " 'CNY', 1, 'FORWARD', 1, NOW() - INTERVAL 2 DAY, NOW() - INTERVAL 1 DAY)");
        jdbc.update("INSERT INTO ssrc_rfx_line_item (rfx_line_item_id, rfx_header_id, rfx_line_item_num, tenant_id, item_id, item_code,"
                + " item_name, rfx_quantity) VALUES (1370001, 1370001, 1, 1370, 1, 'I-1', 'bolt', 10),"
                + " (1370002, 1370001, 2, 1370, NULL, NULL, 'nut', 20)");
        // Only 1371 takes part; 1372 abandoned and gets no quotation header, so views listing both
        // suppliers show it with zero quoted lines.
        jdbc.update("INSERT INTO ssrc_rfx_line_supplier (rfx_line_supplier_id, tenant_id, rfx_header_id, supplier_tenant_id,"
                + " supplier_company_id, supplier_company_name, feedback_status) VALUES (1370001, 1370, 1370001, 1371, 1371001, 'Sup 1371',"
                + " 'PARTICIPATED'), (1370002, 1370, 1370001, 1372, 1372001, 'Sup 1372', 'ABANDONED')");
        jdbc.update("INSERT INTO ssrc_rfx_quotation_header (quotation_header_id, tenant_id, rfx_header_id, rfx_line_supplier_id,"
                + " quotation_num, round_number, quotation_status, supplier_tenant_id, supplier_company_id, supplier_company_name,"
                + " currency_code) VALUES (1370001, 1370, 1370001, 1370001, 'Q1370001', 1, 'QUOTED', 1371, 1371001, 'Sup 1371', 'CNY')");
        // Both lines of 1371's quotation are submitted: 5 x 10 = 50 for the bolt and 2 x 20 = 40
        // for the nut, a supplier total of 90.
        jdbc.update("INSERT INTO ssrc_rfx_quotation_line (quotation_line_id, tenant_id, quotation_header_id, rfx_header_id,"
                + " rfx_line_item_id, round_number, quotation_line_status, valid_quotation_price, valid_quotation_quantity,"
                + " price_batch_quantity, abandoned_flag) VALUES (1370011, 1370, 1370001, 1370001, 1370001, 1, 'SUBMITTED', 5, 10, 1, 0),"
                + " (1370012, 1370, 1370001, 1370001, 1370002, 1, 'SUBMITTED', 2, 20, 1, 0)");
    }

    @Test
    void buyerSeesQuotationLinesAndThumbnails() {
        JsonNode lines = get(BASE + "/inquiry/detail?rfxHeaderId=1370001", T).get("content");
        assertEquals("bolt 5 x 10, nut 2 x 20", line(lines.get(0)) + ", " + line(lines.get(1)));
        JsonNode thumbnails = get(BASE + "/thumbnail?rfxHeaderId=1370001", T);
        assertEquals(2, thumbnails.size());
        assertEquals("Sup 1371 2", thumbnails.get(1).get("supplierCompanyName").asText() + " " + thumbnails.get(1).get("quotationPrice").asInt());
    }

    /**
     * Renders a quotation line as name, price and quantity, e.g. the bolt row becomes bolt 5 x 10;
     * asInt cuts decimals, so a price of 5.5 would print as 5.
     */
    static String line(JsonNode line) {
        return line.get("itemName").asText() + " " + line.get("validQuotationPrice").asInt() + " x " + line.get("validQuotationQuantity").asInt();
    }

    @Test
    void feedbackAndDetailTotalTheQuotedAmount() {
        JsonNode feedback = get(BASE + "/1370001/quotation-feedback", T).get(0);
        assertEquals("Sup 1371 2/2 90", feedback.get("supplierCompanyName").asText() + " " + feedback.get("quotationLineNumber").asText()
                + "/" + feedback.get("totalItemCount").asInt() + " " + feedback.get("supplierTotalAmount").asInt());
        JsonNode detail = get(BASE + "/1370001/quotation/detail", T).get("content");
        assertEquals("ABANDONED 0", detail.get(1).get("feedbackStatus").asText() + " " + detail.get(1).get("quotationLineNumber").asText());
    }

    @Test
    void supplierNoticeReachesTheStoredContact() {
        // Puts a contact on the invited line supplier row so the receiver built from it can be
        // recognised by these values.
        jdbc.update("UPDATE ssrc_rfx_line_supplier SET contact_mail = 'sales@s1371', contact_mobilephone = '137100'"
                + " WHERE rfx_line_supplier_id = 1370001");
        JsonNode receivers = get(BASE + "/suppliers/supplier-sales-notification?rfxHeaderId=1370001&companyId=1&supplierTenantId=1371"
                + "&supplierCompanyId=1371001", T);
        // Only the last receiver is checked; it must carry the stored mail, the stored phone and
        // supplier tenant 1371 as target.
        JsonNode stored = receivers.get(receivers.size() - 1);
        assertEquals("sales@s1371 137100 1371", stored.get("email").asText() + " " + stored.get("phone").asText() + " "
                + stored.get("targetUserTenantId").asText());
    }

    @Test
    void detailTreeFollowsTheQuotationTemplateOfTheItem() {
        // A released, latest quotation template tied by an ITEM dimension to item id 1, the bolt's
        // item_id, which is what the itemId=1 queries below ask for.
        jdbc.update("INSERT INTO ssrc_quotation_template (template_id, tenant_id, template_num, template_name, template_status, latest_flag)"
                + " VALUES (1370001, 1370, 'QT1370', 'cost', 'RELEASED', 1)");
        jdbc.update("INSERT INTO ssrc_quotation_dimension (tenant_id, template_id, quotation_dimension, quotation_dimension_value)"
                + " VALUES (1370, 1370001, 'ITEM', 1)");
        // MAT and LAB are enabled roots (parent 0), OLD is a disabled root and STEEL is an enabled
        // child of MAT, giving three enabled rows for the flat list and two enabled roots for the
        // tree.
        jdbc.update("INSERT INTO ssrc_quotation_tpl_dtl (template_detail_id, tenant_id, template_id, config_code, config_name, enabled_flag,"
                + " line_sequence, parent_detail_id) VALUES (1370001, 1370, 1370001, 'MAT', 'material', 1, 1, 0), (1370002, 1370, 1370001,"
                + " 'LAB', 'labour', 1, 2, 0), (1370003, 1370, 1370001, 'OLD', 'old', 0, 3, 0),"
                + " (1370004, 1370, 1370001, 'STEEL', 'steel', 1, 1, 1370001)");
        // the flat list holds every enabled row of the template, the tree only the enabled roots
        assertEquals(3, get(BASE + "/1370001/quotationDetails?itemId=1", T).size());
        // Material comes first with childFlag 1 because STEEL hangs under it; labour has no child
        // and shows 0.
        JsonNode roots = get(BASE + "/1370001/quotationTemplate/view?itemId=1", T).get("supQuotationDetailPage").get("content");
        assertEquals("material 1, labour 0", roots.get(0).get("configName").asText() + " " + roots.get(0).get("childFlag").asInt()
                + ", " + roots.get(1).get("configName").asText() + " " + roots.get(1).get("childFlag").asInt());
        // Asking for the children of detail 1370001 (MAT) yields its only child, steel.
        assertEquals("steel", get(BASE + "/1370001/quotationTemplate/view/1370001?itemId=1", T).get(0).get("configName").asText());
    }

    @Test
    void exportsAreWorkbooksOfTheListedRfx() throws Exception {
        Row buyer = firstRow(BASE + "/all/excel?exportType=DATA&rfxTitle=views", T);
        assertEquals("待核价 RFX1370001 views", buyer.getCell(0) + " " + buyer.getCell(1) + " " + buyer.getCell(2));
        Row supplier = firstRow("/v1/1371/rfx/supplier/all/excel?exportType=DATA", 1371);
        assertEquals("RFX1370001 Sup 1371", supplier.getCell(1) + " " + supplier.getCell(5));
    }

    @Test
    void allExportHoldsTheRowsOfTheAllListWithTheEndedRfx() throws Exception {
        long t = 2340;
        RfxQuotationFixture.rfx(jdbc, t);
        jdbc.update("INSERT INTO ssrc_rfx_header (rfx_header_id, tenant_id, rfx_num, rfx_status, rfx_title, round_number)"
                + " VALUES (2340002, 2340, 'RFX2340002', 'CANCELED', 'test rfx', 1), (2340003, 2340, 'RFX2340003', 'CLOSED', 'test rfx', 1)");
        StringBuilder listed = new StringBuilder();
        get("/v1/2340/rfx/all/list?rfxTitle=test", t).get("content").forEach(rfx -> listed.append(rfx.get("rfxNum").asText()).append(' '));
        // Highest number first: 2340003, 2340002, then the fixture's 2340001.
        assertEquals("RFX2340003 RFX2340002 RFX2340001 ", listed.toString());
        StringBuilder exported = new StringBuilder();
        // The export answers with a workbook rather than JSON, so the body is read as raw bytes
        // with the same headers firstRow uses.
        byte[] body = rest.exchange("/v1/2340/rfx/all/excel?exportType=DATA&rfxTitle=test", HttpMethod.GET,
                new HttpEntity<>(headers(t, t, "SRM")), byte[].class).getBody();
        try (XSSFWorkbook workbook = new XSSFWorkbook(new ByteArrayInputStream(body))) {
            // Row 0 is the header and is skipped; each data row adds its cell 1, the RFx number,
            // and a space, e.g. RFX2340003 followed by a space.
            workbook.getSheetAt(0).forEach(row -> exported.append(row.getRowNum() > 0 ? row.getCell(1) + " " : ""));
        }
        assertEquals(listed.toString(), exported.toString());
    }

    /**
     * Fetches an export as bytes, opens it as an XLSX workbook and returns row 1 of the first
     * sheet; getLastRowNum is zero-based, so the check for 1 means one header row plus exactly one
     * data row, and a filter that lets another RFx through fails here.
     */
    Row firstRow(String url, long tenantId) throws Exception {
        byte[] body = rest.exchange(url, HttpMethod.GET, new HttpEntity<>(headers(tenantId, tenantId, "SRM")), byte[].class).getBody();
        try (XSSFWorkbook workbook = new XSSFWorkbook(new ByteArrayInputStream(body))) {
            assertEquals(1, workbook.getSheetAt(0).getLastRowNum());
            return workbook.getSheetAt(0).getRow(1);
        }
    }

    @Test
    void supplierConfirmingTheMattersOfAnOpenRfxJoinsIt() {
        // hpfm_company is not cleared before each test, so INSERT IGNORE keeps a row left by an
        // earlier run instead of failing on the duplicate key.
        jdbc.update("INSERT IGNORE INTO hpfm_company(company_id, tenant_id, company_num, company_name) VALUES (1373001, 1373, 'S1373', 'Sup 1373')");
        Object confirm = RfxHeaderTest.map("{'rfxHeaderId':1370001,'supplierCompanyId':1373001}");
        // Business errors come back with HTTP 200 and a code in the body, so 200 is the expected
        // status for both calls.
        JsonNode notInvited = call(HttpMethod.POST, "/v1/1373/rfx/confirm-matter", confirm, headers(1373, 1373, "SRM"), 200);
        assertEquals("error.operate_status", notInvited.get("code").asText());
        jdbc.update("UPDATE ssrc_rfx_header SET source_method = 'OPEN' WHERE rfx_header_id = 1370001");
        long line = call(HttpMethod.POST, "/v1/1373/rfx/confirm-matter", confirm, headers(1373, 1373, "SRM"), 200).get("rfxLineSupplierId").asLong();
        // The new line supplier must have its matter-confirm flag at 1 and two item assignments,
        // matching the RFx's two line items.
        assertEquals("1 2", jdbc.queryForObject("SELECT CONCAT(source_matter_confirm_flag, ' ', (SELECT COUNT(*) FROM ssrc_rfx_item_sup_assign a"
                + " WHERE a.rfx_line_supplier_id = s.rfx_line_supplier_id)) FROM ssrc_rfx_line_supplier s WHERE rfx_line_supplier_id = ?",
                String.class, line));
    }

    @Test
    void supplierRatioAllotsItsShareOfEachItem() {
        // Left unclosed so each call appends its own ending; without quotationHeaderId the request
        // is refused with error.param.
        String single = "{'rfxHeaderId':1370001,'rfxLineSupplierId':1370001,'supplierTenantId':1371,'allottedRatio':25,'objectVersionNumber':1";
        assertEquals("error.param", post(BASE + "/suppliers/single", RfxHeaderTest.map(single + "}"), T).get("code").asText());
        post(BASE + "/suppliers/single", RfxHeaderTest.map(single + ",'quotationHeaderId':1370001}"), T);
        assertEquals("2.5 5.0", jdbc.queryForObject("SELECT GROUP_CONCAT(ROUND(allotted_quantity, 1) ORDER BY quotation_line_id SEPARATOR ' ')"
                + " FROM ssrc_rfx_quotation_line WHERE quotation_header_id = 1370001 AND suggested_flag = 1", String.class));
    }

    @Test
    void codelessItemBecomesAMasterItemWhenThePriceCheckIsSubmitted() {
        assertEquals("nut", get(BASE + "/items/1370001/codeless", T).get(0).get("itemName").asText());
        // A price check body suggesting each line at its full quantity, cut off after
        // rfxLineItemList so each post appends its own list of lines to save.
        String check = "{'rfxHeaderId':1370001,'objectVersionNumber':1,'checkPriceDTOLineList':[{'type':'DETAIL','quotationLineList':["
                + "{'quotationLineId':1370011,'rfxLineItemId':1370001,'objectVersionNumber':1,'suggestedFlag':1,'allottedQuantity':10,"
                + "'priceBatchQuantity':1,'validQuotationPrice':5,'selectionStrategy':'RECOMMENDATION'},"
                + "{'quotationLineId':1370012,'rfxLineItemId':1370002,'objectVersionNumber':1,'suggestedFlag':1,'allottedQuantity':20,"
                + "'priceBatchQuantity':1,'validQuotationPrice':2,'selectionStrategy':'RECOMMENDATION'}]}],'rfxLineItemList':";
        // Giving both lines the same code X is rejected with error_item_code_repeat.
        JsonNode repeated = post(BASE + "/items/1370001/codeless", RfxHeaderTest.map(check
                + "[{'rfxLineItemId':1370001,'itemCode':'X'},{'rfxLineItemId':1370002,'itemCode':'X'}]}"), T);
        assertEquals("error_item_code_repeat", repeated.get("code").asText());

        // Sending the nut by name with no code submits the check: the RFx moves to FINISHED and
        // the nut becomes a master item.
        post(BASE + "/items/1370001/codeless", RfxHeaderTest.map(check + "[{'tenantId':1370,'rfxLineItemId':1370002,'itemName':'nut'}]}"), T);
        assertEquals("FINISHED", jdbc.queryForObject("SELECT rfx_status FROM ssrc_rfx_header WHERE rfx_header_id = 1370001", String.class));
        // the master-data service numbered the new item; the line and the nut's sourcing result carry it
        String code = jdbc.queryForObject("SELECT item_code FROM ssrc_rfx_line_item WHERE rfx_line_item_id = 1370002 AND item_id = created_item_id",
                String.class);
        // Only the SSRC prefix is checked, as the rest of the number is assigned by the
        // master-data service.
        assertEquals(true, code.startsWith("SSRC"));
        // The nut's sourcing result is the one not coded I-1; it carries the new code and the
        // allotted 20.
        assertEquals(code + " 20", jdbc.queryForObject("SELECT CONCAT(item_code, ' ', ROUND(quantity)) FROM ssrc_source_result"
                + " WHERE tenant_id = 1370 AND item_code <> 'I-1'", String.class));
    }

    @Test
    void partnerItemsAreTheCustomersEnabledItemsByUpperCasedCode() {
        jdbc.update("INSERT INTO smdm_item (item_id, tenant_id, item_code, item_name, enabled_flag) VALUES (1370001, 1370, 'PX-1370-A',"
                + " 'gear', 1), (1370002, 1370, 'PX-1370-B', 'shaft', 1), (1370003, 1370, 'PX-1370-C', 'old', 0)");
        JsonNode items = get(BASE + "/items/dim/partner?itemCode=px-1370", T);
        assertEquals(2, items.get("totalElements").asInt());
        assertEquals("shaft", items.get("content").get(1).get("itemName").asText());
    }
}
