/*
 * Tests the RFx line endpoints for tenant 1320 over HTTP and checks the results both in the JSON
 * replies and in database rows read through jdbc. Before each test, newRfx seeds a released
 * template, three companies and two partner links, then creates a fresh header through the API and
 * keeps its id. Every row count goes through count, which binds that id, so one test never sees
 * another test's items, suppliers or members. The tests cover items, suppliers, their assignment,
 * openers, the supplier value list, a company change and a template preview.
 */
package org.elvivan.source.rfx;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.elvivan.source.ApiTestSupport;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * Item lines, supplier lines, item-supplier assignment, members and the supplier value list of an RFx (tenant 1320).
 */
class RfxLinesTest extends ApiTestSupport {

    static final long T = 1320;
    static final String BASE = "/v1/" + T + "/rfx";

    /**
     * Reassigned before every test, so each test works on its own header.
     */
    long rfxHeaderId;

    @BeforeEach
    void newRfx() {
        // The seed rows use fixed ids, and INSERT IGNORE lets every test run the same inserts
        // without key clashes.
        jdbc.update("INSERT IGNORE INTO ssrc_source_template(template_id, tenant_id, template_num, template_status, source_category,"
                + " source_method, release_approve_type, quotation_type, pretrial_flag) VALUES (1320001, 1320, 'T1320', 'RELEASED',"
                + " 'RFQ', 'INVITE', 'SELF', 'ONLINE', 0)");
        // One buyer company in tenant 1320 and one company each in tenants 1321 and 1322.
        jdbc.update("INSERT IGNORE INTO hpfm_company(company_id, tenant_id, company_num, company_name) VALUES"
                + " (1320001, 1320, 'C1320', 'Buyer 1320'), (1321001, 1321, 'S1321', 'Supplier 1321'), (1322001, 1322, 'S1322', 'Other 1322')");
        // The buyer company has exactly two partners, and the value list test depends on that.
        jdbc.update("INSERT IGNORE INTO spfm_partner(partner_id, tenant_id, company_id, partner_tenant_id, partner_company_id)"
                + " VALUES (1320001, 1320, 1320001, 1321, 1321001), (1320002, 1320, 1320001, 1322, 1322001)");
        // The header is created through the API, not by SQL, so it carries whatever the create
        // endpoint sets up, and only its id is kept.
        rfxHeaderId = post(BASE, RfxHeaderTest.map("{'tenantId':1320,'templateId':1320001,'rfxTitle':'lines','companyId':1320001,"
                + "'companyName':'Buyer 1320'}"), T).get("rfxHeaderId").asLong();
    }

    /**
     * Binds rfxHeaderId as the only argument, so every query passed in needs exactly one
     * placeholder. The Integer result is unboxed to int, which COUNT always fills.
     */
    int count(String sql) {
        return jdbc.queryForObject(sql, Integer.class, rfxHeaderId);
    }

    @Test
    void buyerMaintainsItemsSuppliersAndAssignment() {
        String h = String.valueOf(rfxHeaderId);
        // Both items go in one batch, and only the first has an item code.
        JsonNode items = post(BASE + "/items?rfxHeaderId=" + h, RfxHeaderTest.map("[{'tenantId':1320,'rfxHeaderId':" + h
                + ",'itemCode':'I-9','itemName':'Washer','rfxQuantity':10},{'tenantId':1320,'rfxHeaderId':" + h
                + ",'itemName':'Spring','rfxQuantity':5}]"), T);
        // Line numbers are given in batch order, so the second item gets 2.
        assertEquals(2, items.get(1).get("rfxLineItemNum").asInt());
        post(BASE + "/suppliers?rfxHeaderId=" + h, RfxHeaderTest.map("[{'tenantId':1320,'rfxHeaderId':" + h
                + ",'supplierCompanyId':1321001,'supplierCompanyName':'Supplier 1321','supplierTenantId':1321}]"), T);
        // One supplier times two items gives two assignment rows, both invited.
        assertEquals(2, count("SELECT COUNT(*) FROM ssrc_rfx_item_sup_assign WHERE rfx_header_id = ? AND invite_flag = 1"));

        // the item without a master item is listed as codeless
        JsonNode codeless = get(BASE + "/items/" + h + "/codeless", T);
        // Both items are returned although only the second lacks an item code, so codeless here
        // does not depend on itemCode alone.
        assertEquals(2, codeless.size());

        // the second item is taken away from the supplier
        long spring = items.get(1).get("rfxLineItemId").asLong();
        // There is only one supplier, so the first row of the first page is it.
        long supplierLine = get(BASE + "/suppliers?rfxHeaderId=" + h, T).get("content").get(0).get("rfxLineSupplierId").asLong();
        post(BASE + "/item-sup-assign", RfxHeaderTest.map("{'rfxHeaderId':" + h + ",'rfxLineItemIds':[" + spring
                + "],'supplierList':[{'rfxLineSupplierId':" + supplierLine + ",'inviteFlag':0}]}"), T);
        // Only the Washer row is left, so un-inviting removes Spring's row rather than keeping it
        // with flag 0.
        assertEquals(1, count("SELECT COUNT(*) FROM ssrc_rfx_item_sup_assign WHERE rfx_header_id = ?"));
        JsonNode relation = get(BASE + "/item-sup-assign?rfxHeaderId=" + h + "&itemIds=" + spring, T);
        // Spring still reports the supplier, with inviteFlag 0, even though its assignment row is
        // gone.
        assertEquals(0, relation.get(0).get("inviteFlag").asInt());

        // The delete body is the item node exactly as the create call returned it. It is sent as
        // user 1.
        call(HttpMethod.DELETE, BASE + "/items/items", MAPPER.createArrayNode().add(items.get(0)),
                headers(T, 1L, "SRM"), 200);
        assertEquals(1, count("SELECT COUNT(*) FROM ssrc_rfx_line_item WHERE rfx_header_id = ?"));
    }

    @Test
    void supplierValueListKeepsToThePartnersOfTheCompany() {
        // The name filter "Supplier" matches "Supplier 1321" but not "Other 1322", so one row of
        // two partners remains.
        JsonNode lov = get(BASE + "/suppliers/lovForSupplier?templateId=1320001&companyId=1320001&supplierCompanyName=Supplier", T);
        assertEquals(1, lov.get("totalElements").asInt());
        assertEquals("S1321", lov.get("content").get(0).get("supplierCompanyNum").asText());
        // the second page of one row holds the second partner alone
        JsonNode second = get(BASE + "/suppliers/lovForSupplier?templateId=1320001&companyId=1320001&page=1&size=1", T).get("content");
        // Page numbers start at 0. Size and code are joined into one string so that a single
        // assert checks both.
        assertEquals("1 S1322", second.size() + " " + second.get(0).get("supplierCompanyNum").asText());
    }

    @Test
    void buyerAddsAnOpenerOnlyOnce() {
        String url = BASE + "/members/" + rfxHeaderId;
        post(url, RfxHeaderTest.map("[{'rfxRole':'OPENED_BY','userId':1321}]"), T);
        assertEquals(1, count("SELECT COUNT(*) FROM ssrc_rfx_member WHERE rfx_header_id = ? AND rfx_role = 'OPENED_BY' AND user_id = 1321"));
        // The second identical post answers with an error code instead of adding a row.
        assertEquals("error.opener_repeat", post(url, RfxHeaderTest.map("[{'rfxRole':'OPENED_BY','userId':1321}]"), T).get("code").asText());
        // the message service finds the opener as receiver
        assertEquals(1321, get(BASE + "/openner/" + rfxHeaderId + "?userId=1321", T).get(0).get("userId").asInt());
        // The member is read back so that the delete body carries its stored id.
        JsonNode opener = get(url + "?rfxRole=OPENED_BY", T).get(0);
        call(HttpMethod.DELETE, url, MAPPER.createArrayNode().add(opener), headers(T, 1L, "SRM"), 200);
        assertEquals(0, count("SELECT COUNT(*) FROM ssrc_rfx_member WHERE rfx_header_id = ? AND rfx_role = 'OPENED_BY'"));
    }

    @Test
    void changingTheCompanyClearsItemsAndSuppliers() {
        String h = String.valueOf(rfxHeaderId);
        post(BASE + "/items?rfxHeaderId=" + h, RfxHeaderTest.map("[{'tenantId':1320,'rfxHeaderId':" + h + ",'itemName':'Washer','rfxQuantity':10}]"), T);
        post(BASE + "/suppliers?rfxHeaderId=" + h, RfxHeaderTest.map("[{'tenantId':1320,'rfxHeaderId':" + h
                + ",'supplierCompanyId':1321001,'supplierCompanyName':'Supplier 1321','supplierTenantId':1321}]"), T);
        JsonNode header = get(BASE + "/" + h + "/change-company?companyId=1320002&companyName=Second1320", T);
        assertEquals(1320002, header.get("companyId").asLong());
        // Each count is zero or more, so a sum of zero means all three tables are empty for this
        // header.
        assertEquals(0, count("SELECT COUNT(*) FROM ssrc_rfx_line_item WHERE rfx_header_id = ?")
                + count("SELECT COUNT(*) FROM ssrc_rfx_line_supplier WHERE rfx_header_id = ?")
                + count("SELECT COUNT(*) FROM ssrc_rfx_item_sup_assign WHERE rfx_header_id = ?"));
    }

    @Test
    void switchingTheTemplateShowsItsRulesWithoutSavingThem() {
        // A second template with other rules that the header is not saved with.
        jdbc.update("INSERT IGNORE INTO ssrc_source_template(template_id, tenant_id, template_num, template_status, source_category,"
                + " source_method, quotation_type, pretrial_flag, qualification_type) VALUES (1320002, 1320, 'T1320B', 'RELEASED', 'RFQ',"
                + " 'OPEN', 'OFFLINE', 1, 'PRE')");
        JsonNode header = get(BASE + "/" + rfxHeaderId + "/SourceTemplate/1320002", T);
        // The four rule fields are joined so one assert checks them all together.
        assertEquals("OPEN OFFLINE NO_TRIAL 1", header.get("sourceMethod").asText() + " " + header.get("quotationType").asText() + " "
                + header.get("pretrialStatus").asText() + " " + header.get("preQualificationFlag").asInt());
        // count is reused for a plain value here, and template_id still being 1320001 shows the
        // preview was not saved.
        assertEquals(1320001, count("SELECT template_id FROM ssrc_rfx_header WHERE rfx_header_id = ?"));
        // A template id that does not exist answers with an error code.
        assertEquals("error.source_template_id_not_found", get(BASE + "/" + rfxHeaderId + "/SourceTemplate/1399999", T).get("code").asText());
    }
}
