/*
 * Tests the import handlers for bid line items, RFx line items, offline quotations, supplier
 * quotation values, price rows and score indicators, all on tenant 1800. Each test seeds the rows
 * its handler looks up, posts one or two rows through runImport under a template code, and reads
 * each row's status back from the answer. Most tests then query the target tables. Where a test
 * sends two rows, the first is complete and the second leaves out or blanks one required field.
 * assertRows then expects the first row imported and the second refused with a given error text.
 * The clean step runs before every test and clears tenants 1800 to 1899, so earlier runs leave
 * nothing behind.
 */
package org.elvivan.source.host;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.fasterxml.jackson.databind.JsonNode;
import org.elvivan.source.ApiTestSupport;
import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The import handlers, each run by template code through the import service's stand-in on rows of
 * tenant 1800: valid rows land in their tables, a row with an empty required field is refused with the
 * validator's text.
 */
class HostImportTest extends ApiTestSupport {

    @BeforeEach
    void clean() {
        // The extension rows are found only through a join on ssrc_price_library, so they must be
        // deleted before the loop below removes those price rows. Otherwise the join would match
        // nothing and the extension rows would stay behind.
        jdbc.update("DELETE h FROM scux_hexi_ssrc_price_library h JOIN ssrc_price_library p ON p.price_library_id = h.price_library_id"
                + " WHERE p.tenant_id BETWEEN 1800 AND 1899");
        // The tables are listed so that line and quotation tables are cleared before the headers
        // they belong to.
        for (String table : new String[]{"ssrc_bid_line_item", "ssrc_bid_header", "ssrc_rfx_quotation_line", "ssrc_rfx_quotation_header",
                "ssrc_rfx_line_item", "ssrc_rfx_header", "ssrc_source_template", "ssrc_score_indic", "ssrc_price_lib_history",
                "ssrc_price_library", "hpfm_company", "hpfm_operation_unit", "hpfm_inv_organization", "smdm_uom", "smdm_item",
                "smdm_currency", "spfm_partner", "smdm_tax", "smdm_item_category", "smdm_item_category_assign", "smdm_item_org_rel"}) {
            // The table name comes from the fixed array above, so the concatenation only ever
            // builds statements for these tables.
            jdbc.update("DELETE FROM " + table + " WHERE tenant_id BETWEEN 1800 AND 1899");
        }
        // Every test's rows name ouCode OU18 and, where present, uomCode EA, so both must exist
        // before any import runs.
        jdbc.update("INSERT INTO hpfm_operation_unit (tenant_id, company_id, ou_code) VALUES (1800, 18, 'OU18')");
        jdbc.update("INSERT INTO smdm_uom (tenant_id, uom_code, uom_name) VALUES (1800, 'EA', 'Each')");
    }

    /** Runs the import and answers each row's status and error text. */
    private List<JsonNode> runImport(String template, String args, Object... rows) {
        // The extra query arguments carry the id of the target header or user. The JSON body is
        // the row list in order, and the answer's "rows" array comes back in that same order.
        // rows.get(0) therefore always matches the first row passed in.
        JsonNode answer = post("/stub/imports/" + template + "?tenantId=1800&" + args, Arrays.asList(rows), 1800);
        List<JsonNode> result = new ArrayList<>();
        answer.get("rows").forEach(result::add);
        return result;
    }

    /**
     * Reads the arguments as alternating key and value, so row("a", 1, "b", 2) gives {a=1, b=2}.
     * An odd count throws at keyValues[i + 1], and a repeated key keeps its last value.
     */
    private static Map<String, Object> row(Object... keyValues) {
        Map<String, Object> row = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            row.put((String) keyValues[i], keyValues[i + 1]);
        }
        return row;
    }

    /**
     * Holds the two-row convention: row 0 must be IMPORTED, and row 1 must be ERROR with the given
     * text somewhere in its errorMsg. The check is contains, not equals, so a longer validator
     * message still passes.
     */
    private void assertRows(List<JsonNode> rows, String refusal) {
        // The row's JSON is the failure message, so a failed import shows its own errorMsg in the
        // test report.
        Assertions.assertEquals("IMPORTED", rows.get(0).get("dataStatus").asText(), rows.get(0).toString());
        Assertions.assertEquals("ERROR", rows.get(1).get("dataStatus").asText());
        Assertions.assertTrue(rows.get(1).get("errorMsg").asText().contains(refusal), rows.get(1).toString());
    }

    /**
     * Seeds a template, an OFFLINE RFx header in IN_QUOTATION that points at that template, and
     * one line item numbered 1 (Bolt, quantity 5). The quotation imports pick their line by
     * rfxLineItemNum 1.
     */
    private void rfxWithItem(long rfxHeaderId) {
        jdbc.update("INSERT INTO ssrc_source_template (template_id, tenant_id, template_num, quantity_change_flag) VALUES (1800001, 1800, 'T18', 1)");
        jdbc.update("INSERT INTO ssrc_rfx_header (rfx_header_id, tenant_id, rfx_num, rfx_status, rfx_title, company_id, round_number,"
                + " template_id, quotation_type) VALUES (?, 1800, 'RFX-H18', 'IN_QUOTATION', 'H18', 18, 1, 1800001, 'OFFLINE')", rfxHeaderId);
        jdbc.update("INSERT INTO ssrc_rfx_line_item (tenant_id, rfx_header_id, rfx_line_item_num, item_name, rfx_quantity)"
                + " VALUES (1800, ?, 1, 'Bolt', 5)", rfxHeaderId);
    }

    @Test
    void bidLineItemsAreImportedIntoTheBid() {
        jdbc.update("INSERT INTO ssrc_bid_header (bid_header_id, tenant_id, bid_num, bid_status, company_id) VALUES (1800601, 1800, 'BID-H18', 'NEW', 18)");

        // The second row leaves out uomCode entirely and is otherwise the same shape as the first.
        List<JsonNode> rows = runImport("SSRC.BID_LINE_ITEM", "bidHeaderId=1800601",
                row("bidLineItemNum", 1, "itemName", "Bolt", "bidQuantity", 5, "uomCode", "EA", "ouCode", "OU18"),
                row("bidLineItemNum", 2, "itemName", "Nut", "bidQuantity", 5, "ouCode", "OU18"));

        assertRows(rows, "uomCode is required");
        // Only the Bolt row must be in the table; a refused row may not leave a partial line
        // behind.
        Assertions.assertEquals(Collections.singletonList("Bolt"),
                jdbc.queryForList("SELECT item_name FROM ssrc_bid_line_item WHERE bid_header_id = 1800601", String.class));
    }

    @Test
    void rfxLineItemsAreImportedIntoTheRfx() {
        jdbc.update("INSERT INTO ssrc_rfx_header (rfx_header_id, tenant_id, rfx_num, rfx_status, company_id, round_number)"
                + " VALUES (1800602, 1800, 'RFX-H18', 'NEW', 18, 1)");

        List<JsonNode> rows = runImport("SSRC.RFX_QUOTATION.ITEM", "rfxHeaderId=1800602",
                row("rfxLineItemNum", 1, "itemName", "Bolt", "rfxQuantity", 5, "uomCode", "EA", "ouCode", "OU18"),
                row("rfxLineItemNum", 2, "itemName", "Nut", "rfxQuantity", 5, "ouCode", "OU18"));

        // This handler reports the missing unit as an error code rather than the readable text the
        // bid handler uses.
        assertRows(rows, "error.uom_code.not_null");
        // The rows send only uomCode, so a non-null uom_id means the handler resolved EA to the
        // smdm_uom row inserted in clean.
        Assertions.assertEquals(1, jdbc.queryForObject("SELECT COUNT(*) FROM ssrc_rfx_line_item WHERE rfx_header_id = 1800602"
                + " AND item_name = 'Bolt' AND uom_id IS NOT NULL", Integer.class));
    }

    @Test
    void offlineQuotationsAreImportedAsQuotedLines() {
        rfxWithItem(1800603);

        List<JsonNode> rows = runImport("SSRC.RFX_QUOTATION.OFF_LINE", "rfxHeaderId=1800603",
                row("rfxLineItemNum", 1, "supplierCompanyName", "Offline Supplier", "currentQuotationPrice", 9.5),
                row("rfxLineItemNum", 1, "supplierCompanyName", "", "currentQuotationPrice", 9.5));

        assertRows(rows, "error.supplier_name_required");
        // queryForMap fails unless exactly one row matches, so this also checks that the valid row
        // produced a single quotation line.
        Map<String, Object> line = jdbc.queryForMap("SELECT qh.quotation_status, qh.entry_method, ql.current_quotation_price"
                + " FROM ssrc_rfx_quotation_header qh JOIN ssrc_rfx_quotation_line ql ON ql.quotation_header_id = qh.quotation_header_id"
                + " WHERE qh.rfx_header_id = 1800603 AND qh.supplier_company_name = 'Offline Supplier'");
        Assertions.assertEquals("OFFLINE", line.get("entry_method"));
        // compareTo ignores scale while equals does not. A DECIMAL column read back as 9.50 would
        // fail equals against 9.5 but gives 0 here.
        Assertions.assertEquals(0, new BigDecimal("9.5").compareTo((BigDecimal) line.get("current_quotation_price")));
    }

    @Test
    void quotationLineValuesAreImportedIntoTheSupplierQuotation() {
        rfxWithItem(1800604);
        // The quotation header takes the RFx id as its own id, and the line below links to the
        // single line item through INSERT ... SELECT.
        jdbc.update("INSERT INTO ssrc_rfx_quotation_header (quotation_header_id, tenant_id, rfx_header_id, quotation_status)"
                + " VALUES (1800604, 1800, 1800604, 'NEW')");
        jdbc.update("INSERT INTO ssrc_rfx_quotation_line (tenant_id, rfx_header_id, quotation_header_id, rfx_line_item_id)"
                + " SELECT 1800, 1800604, 1800604, rfx_line_item_id FROM ssrc_rfx_line_item WHERE rfx_header_id = 1800604");

        // Only one row is sent, so there is no refusal case and assertRows is not used.
        List<JsonNode> rows = runImport("SSRC.RFX_DATA.IMPORT", "quotationHeaderId=1800604",
                row("rfxLineItemNum", 1, "currentQuotationPrice", 8.25, "currentQuotationQuantity", 4));

        Assertions.assertEquals("IMPORTED", rows.get(0).get("dataStatus").asText(), rows.get(0).toString());
        // queryForObject requires a single line for this header, which the seeding above
        // guarantees.
        Assertions.assertEquals(0, new BigDecimal("8.25").compareTo(jdbc.queryForObject(
                "SELECT current_quotation_price FROM ssrc_rfx_quotation_line WHERE quotation_header_id = 1800604", BigDecimal.class)));
    }

    /** Master data of a price row of tenant 1800 and its released price (id 1800605). */
    private Map<String, Object> releasedPrice() {
        // The supplier company lives in tenant 1801, and the partner row below ties it to buyer
        // tenant 1800.
        jdbc.update("INSERT INTO hpfm_company (tenant_id, company_num, company_name) VALUES (1800, 'H18-BUYER', 'Buyer'), (1801, 'H18-SUP', 'Supplier')");
        jdbc.update("INSERT INTO spfm_partner (tenant_id, partner_tenant_id, partner_company_id, enabled_flag)"
                + " SELECT 1800, 1801, company_id, 1 FROM hpfm_company WHERE company_num = 'H18-SUP'");
        jdbc.update("INSERT INTO smdm_currency (tenant_id, currency_code) VALUES (1800, 'CNY')");
        jdbc.update("INSERT INTO smdm_tax (tenant_id, tax_code, tax_rate, enabled_flag) VALUES (1800, 'VAT13', 13, 1)");
        jdbc.update("INSERT INTO smdm_item (tenant_id, item_code, item_name, enabled_flag) VALUES (1800, 'H18-ITEM', 'Bolt', 1)");
        jdbc.update("INSERT INTO smdm_item_category (tenant_id, category_code) VALUES (1800, 'CAT18')");
        // Cross join of the tenant's items and categories; with one of each it yields exactly one
        // default assignment.
        jdbc.update("INSERT INTO smdm_item_category_assign (tenant_id, item_id, category_id, default_flag) SELECT 1800, i.item_id,"
                + " c.category_id, 1 FROM smdm_item i, smdm_item_category c WHERE i.tenant_id = 1800 AND c.tenant_id = 1800");
        jdbc.update("INSERT INTO hpfm_inv_organization (tenant_id, organization_code) VALUES (1800, 'INV18')");
        jdbc.update("INSERT INTO smdm_item_org_rel (tenant_id, item_id, organization_id) SELECT 1800, i.item_id, o.organization_id"
                + " FROM smdm_item i, hpfm_inv_organization o WHERE i.tenant_id = 1800 AND o.tenant_id = 1800");
        // Every filter in the FROM list matches one row after clean, so the cross join inserts
        // exactly one released price of 10.
        jdbc.update("INSERT INTO ssrc_price_library (price_library_id, tenant_id, item_code, unit_price, price_library_status, company_id,"
                + " supplier_company_id, ou_id, inv_organization_id, pur_organization_id, currency_code)"
                + " SELECT 1800605, 1800, 'H18-ITEM', 10, 'RELEASE', b.company_id, s.company_id, ou.ou_id, io.organization_id, -1, 'CNY'"
                + " FROM hpfm_company b, hpfm_company s, hpfm_operation_unit ou, hpfm_inv_organization io WHERE b.company_num = 'H18-BUYER'"
                + " AND s.company_num = 'H18-SUP' AND ou.tenant_id = 1800 AND io.tenant_id = 1800");
        // The returned row names the same buyer, unit, organization, item, supplier and currency
        // as the released price, but asks for 12 instead of 10.
        return row("companyNum", "H18-BUYER", "ouNum", "OU18", "invOrganizationNum", "INV18", "itemCode", "H18-ITEM",
                "supplierCompanyNum", "H18-SUP", "unitPrice", 12, "currencyCode", "CNY", "exchangeRate", 1, "uomName", "EA");
    }

    @Test
    void priceRowReplacesTheReleasedPriceAndMovesTheOldOneToHistory() {
        Map<String, Object> price = releasedPrice();

        // The second row carries only the buyer company number, so the first missing lookup it
        // fails on is the operation unit.
        List<JsonNode> rows = runImport("SSRC.PRICE_IMPORT", "detailUserId=18001", price, row("companyNum", "H18-BUYER"));

        assertRows(rows, "ou_code.error");
        // The released row keeps its id but now holds 12.
        Assertions.assertEquals(0, BigDecimal.valueOf(12).compareTo(jdbc.queryForObject(
                "SELECT unit_price FROM ssrc_price_library WHERE price_library_id = 1800605", BigDecimal.class)));
        // The history table keeps the old 10 under the same price_library_id.
        Assertions.assertEquals(0, BigDecimal.TEN.compareTo(jdbc.queryForObject(
                "SELECT unit_price FROM ssrc_price_lib_history WHERE price_library_id = 1800605", BigDecimal.class)));
    }

    @Test
    void hexiPriceRowBecomesANewVersionOfTheReleasedPrice() {
        Map<String, Object> price = releasedPrice();
        // The extra fields are what the extended price template needs on top of the plain price
        // row.
        price.putAll(row("taxCode", "VAT13", "excludeCuprumPrice", 3, "priceBatchQuantity", 1, "maxPurchaseQuantity", 100,
                "quotationExpiryDateFrom", "2026-12-01T00:00:00.000+0800", "quotationExpiryDateTo", "2027-12-01T00:00:00.000+0800"));
        // A copy, so removing the tax code leaves the valid row untouched.
        Map<String, Object> withoutTax = new HashMap<>(price);
        withoutTax.remove("taxCode");

        List<JsonNode> rows = runImport("SSRC.HEXI_PRICE_IMPORT", "detailUserId=18001", price, withoutTax);

        assertRows(rows, "tax_code.no.found");
        // The new version is found by base_price_library_id 1800605 and the new price 12, and its
        // extension row must carry the exclude-cuprum price 3.
        Assertions.assertEquals(0, BigDecimal.valueOf(3).compareTo(jdbc.queryForObject("SELECT h.exclude_cuprum_price"
                + " FROM scux_hexi_ssrc_price_library h JOIN ssrc_price_library p ON p.price_library_id = h.price_library_id"
                + " WHERE p.base_price_library_id = 1800605 AND p.unit_price = 12", BigDecimal.class)));
    }

    @Test
    void scoreIndicatorsAreImportedAsATwoLevelTree() {
        // One row describes both levels: H18A is the first-level indicator and H18A1 is its
        // second-level child.
        Map<String, Object> first = row("indicateType", "TECHNOLOGY", "oneIndicateCode", "H18A", "oneIndicateName", "Quality", "oneWeight", 50,
                "detailEnabledFlag", "Y", "twoIndicateCode", "H18A1", "twoIndicateName", "Defects", "twoWeight", 100);
        // This row has no first-level name and turns its detail off, so it carries no second-level
        // fields.
        Map<String, Object> nameless = row("indicateType", "TECHNOLOGY", "oneIndicateCode", "H18B", "detailEnabledFlag", "N");

        // Empty args leaves a trailing "&" on the query string.
        List<JsonNode> rows = runImport("SSRC.SCORE_INDICATE", "", first, nameless);

        assertRows(rows, "score_one_indicate_name.error");
        // Self-join: the child's parent_indicate_id must point at the row imported as H18A.
        Assertions.assertEquals("H18A", jdbc.queryForObject("SELECT p.indicate_code FROM ssrc_score_indic c JOIN ssrc_score_indic p"
                + " ON p.indicate_id = c.parent_indicate_id WHERE c.tenant_id = 1800 AND c.indicate_code = 'H18A1'", String.class));
    }
}
