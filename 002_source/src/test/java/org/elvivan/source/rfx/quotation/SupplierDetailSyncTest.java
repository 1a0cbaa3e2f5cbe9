/*
 * Drives the supplier's quotation-detail routes against a cost template that template(t) rebuilds
 * for each tenant. It does this by renaming 1930 to that tenant inside fixed SQL, so the tests
 * share no rows. view(t, parent) builds the supplier's tree URL the same way. row and columns turn
 * answer nodes into short strings so that one assertEquals can check names, flags, costs and
 * stored counts together. Most tests save through saveOrUpdate and then read the tree, or the raw
 * tables, back.
 */
package org.elvivan.source.rfx.quotation;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.elvivan.source.ApiTestSupport;
import org.junit.jupiter.api.Test;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

/**
 * A supplier opening its quotation line (tenant 1930, line 1930011 of item 1930001) before saving any
 * detail gets the enabled rows of the item's quotation template, with the template's default columns.
 * The column values it then saves on those rows (tenant 1932) are stored, and saved again are updated;
 * rows it saves before its first view (tenant 1931) are the ones it then sees, on a bid line too (bid tenant 2300,
 * supplier 2301, through the share routes), where the buyer sees them as well. A save that leaves empty a column the
 * template row requires (tenant 2410, supplier 2411) is refused.
 */
class SupplierDetailSyncTest extends ApiTestSupport {

    private static final long T = 1930;

    @Test
    void theSupplierGetsTheTemplateRowsAndDefaultColumnsOnce() {
        template(T);
        view(T, "");
        JsonNode roots = view(T, "");
        // Material has a child (childFlag 1) and the three default columns. Labour has no child.
        // The disabled OLD template row is absent, so only two roots show.
        assertEquals("material 1 [Quantity, Price, Remark], labour 0", row(roots.get(0)) + " " + roots.get(0).get("childFlag").asInt()
                + " " + columns(roots.get(0)) + ", " + row(roots.get(1)) + " " + roots.get(1).get("childFlag").asInt());
        // The parent id is appended as a path segment, and view then returns the bare array
        // instead of the paged wrapper.
        JsonNode children = view(T, "/" + roots.get(0).get("supQuotationDetailId").asLong());
        assertEquals("steel [Quantity, Price, Remark]", row(children.get(0)) + " " + columns(children.get(0)));
        // the second view synced nothing more: 3 rows x 3 columns
        assertEquals("3 9", jdbc.queryForObject("SELECT CONCAT(COUNT(DISTINCT d.sup_quotation_detail_id), ' ', COUNT(*)) FROM"
                + " ssrc_sup_quotation_detail d JOIN ssrc_sup_quo_column_attr a ON a.sup_quotation_detail_id = d.sup_quotation_detail_id"
                + " WHERE d.quotation_header_id = 1930001", String.class));
    }

    @Test
    void theValuesTheSupplierSavesOnTheSyncedRowsAreStoredAndUpdated() {
        long t = 1932;
        template(t);
        view(t, "");
        // Round b writes over the values of round a, so the final check tells an update from an
        // insert.
        for (String round : new String[]{"a", "b"}) {
            // Fetched afresh each round so the body holds the rows as stored after the previous
            // save.
            JsonNode rows = view(t, "");
            // Only the root nodes are tagged with the line id before the save.
            rows.forEach(row -> ((ObjectNode) row).put("quotationLineId", 1932011));
            // the root rows and the child rows they carry
            rows.findParents("quotationColumns").forEach(row -> row.get("quotationColumns")
                    .forEach(column -> ((ObjectNode) column).put("supQuotationColumnValue", round + row(row))));
            // saved: no body; a refusal would show its code here
            assertEquals("null", String.valueOf(post("/v1/1932/rfx/saveOrUpdate", rows, t)));
        }
        // After round b the first root's first column reads bmaterial. The table holds 9 values,
        // three each for labour, material and steel, all prefixed b. That shows round a was
        // overwritten rather than joined by 9 more.
        assertEquals("bmaterial: blabour,blabour,blabour,bmaterial,bmaterial,bmaterial,bsteel,bsteel,bsteel", view(t, "").get(0).get("quotationColumns").get(0)
                .get("supQuotationColumnValue").asText() + ": " + jdbc.queryForObject("SELECT GROUP_CONCAT(sup_quotation_column_value ORDER BY"
                + " sup_quotation_column_value) FROM ssrc_sup_quo_column_attr WHERE tenant_id = 1932", String.class));
    }

    @Test
    void theRowsTheSupplierSavesBeforeItsFirstViewShowInTheTree() {
        long t = 1931;
        template(t);
        ArrayNode rows = MAPPER.createArrayNode();
        // Each row is priced per unit, 5 for material and 7 for labour, with quantity 2.
        for (String[] row : new String[][]{{"MAT", "material", "5"}, {"LAB", "labour", "7"}}) {
            rows.addObject().put("tenantId", t).put("sourceFrom", "RFX").put("sourceHeaderId", 1931001).put("quotationHeaderId", 1931001)
                    .put("rfxLineItemId", 1931001).put("quotationLineId", 1931011).put("configCode", row[0]).put("configName", row[1])
                    .put("configQuantity", 2).put("configUnitPrice", Integer.parseInt(row[2]));
        }
        assertEquals("null", String.valueOf(post("/v1/1931/rfx/saveOrUpdate", rows, t)));
        JsonNode roots = view(t, "");
        // configCost is quantity times unit price: 2 x 5 = 10 and 2 x 7 = 14. Only 2 roots show,
        // so the view added no template copies of material and labour beside the saved rows.
        assertEquals("2: material 10, labour 14", roots.size() + ": " + row(roots.get(0)) + " " + roots.get(0).get("configCost").asInt()
                + ", " + row(roots.get(1)) + " " + roots.get(1).get("configCost").asInt());
    }

    @Test
    void theRowsASupplierSavesAsItsOwnTenantShowInTheBuyersView() {
        template(2100);
        ArrayNode rows = MAPPER.createArrayNode();
        // Freight is not in the template and carries createFlag 1; material and labour carry 0.
        for (String[] row : new String[][]{{"MAT", "material", "5", "0"}, {"LAB", "labour", "7", "0"}, {"FRT", "freight", "3", "1"}}) {
            rows.addObject().put("tenantId", 2101).put("sourceFrom", "RFX").put("sourceHeaderId", 2100001).put("quotationHeaderId", 2100001)
                    .put("rfxLineItemId", 2100001).put("quotationLineId", 2100011).put("configCode", row[0]).put("configName", row[1])
                    .put("configQuantity", 2).put("configUnitPrice", Integer.parseInt(row[2])).put("createFlag", Integer.parseInt(row[3]));
        }
        // Posted under supplier tenant 2101 while the template and line belong to tenant 2100.
        assertEquals("null", String.valueOf(post("/v1/2101/rfx/saveOrUpdate", rows, 2101)));
        StringBuilder seen = new StringBuilder();
        // view uses 2100 both in the URL and in the headers, so this is the buyer's view of the
        // rows.
        view(2100, "").forEach(root -> seen.append(row(root)).append(" ").append(root.get("configCost").asInt()).append(", "));
        // Costs are 2 x 5 = 10, 2 x 7 = 14 and 2 x 3 = 6. The table holds 3 rows, all under tenant
        // 2100, even though each body named tenant 2101.
        assertEquals("material 10, labour 14, freight 6, 3 2100", seen + jdbc.queryForObject("SELECT CONCAT(COUNT(*), ' ',"
                + " GROUP_CONCAT(DISTINCT tenant_id)) FROM ssrc_sup_quotation_detail WHERE quotation_header_id = 2100001", String.class));
    }

    @Test
    void theRowsASupplierSavesOnABidLineBeforeItsFirstViewShowOnceForBothSides() {
        template(2300);
        // Clears both the buyer tenant 2300 and the supplier tenant 2301, because the quotation
        // line below belongs to 2301.
        for (String table : new String[]{"ssrc_bid_quotation_line", "ssrc_bid_quotation_header", "ssrc_bid_header", "ssrc_sup_quotation_detail"}) {
            jdbc.update("DELETE FROM " + table + " WHERE tenant_id IN (2300, 2301)");
        }
        jdbc.update("INSERT INTO ssrc_bid_header (bid_header_id, tenant_id, bid_status) VALUES (2300001, 2300, 'IN_BIDDING')");
        jdbc.update("INSERT INTO ssrc_bid_quotation_header (quotation_header_id, tenant_id, bid_header_id) VALUES (2300001, 2300, 2300001)");
        // The quotation line belongs to supplier tenant 2301 while its header belongs to 2300; the
        // share routes tie the two together.
        jdbc.update("INSERT INTO ssrc_bid_quotation_line (quotation_line_id, tenant_id, quotation_header_id, bid_line_item_id)"
                + " VALUES (2300011, 2301, 2300001, 2300001)");
        jdbc.update("INSERT INTO ssrc_quotation_detail (tenant_id, source_header_id, rfx_line_item_id, quotation_template_id, source_from)"
                + " VALUES (2300, 2300001, 2300001, 2300001, 'BID')");
        ArrayNode rows = MAPPER.createArrayNode();
        // Quantity 1, so each cost equals its price, for example 13.5 x 1 = 13.5.
        for (String[] row : new String[][]{{"MAT", "material", "13.5"}, {"LAB", "labour", "21"}}) {
            rows.addObject().put("sourceFrom", "BID").put("sourceHeaderId", 2300001).put("quotationHeaderId", 2300001).put("rfxLineItemId", 2300001)
                    .put("quotationLineId", 2300011).put("configCode", row[0]).put("configName", row[1]).put("configQuantity", 1)
                    .put("configUnitPrice", Double.parseDouble(row[2]));
        }
        // The share route wants the rows wrapped in supQuotationDetailList.
        assertEquals("null", String.valueOf(post("/v1/2301/share/sup-dtl/2300001", MAPPER.createObjectNode().set("supQuotationDetailList", rows), 2301)));
        StringBuilder seen = new StringBuilder();
        // The supplier view and then the buyer view append to one string, so their order is part
        // of the expected text.
        for (String[] view : new String[][]{{"2301", "/v1/2301/share/sup-dtl/2300001/2300001/supQuotationDetails?sourceFrom=BID"},
                {"2300", "/v1/2300/bid/2300001/quotationTemplate/view?rfxLineItemId=2300001&quotationHeaderId=2300001&quotationLineId=2300011"}}) {
            get(view[1], Long.parseLong(view[0])).get("supQuotationDetailPage").get("content")
                    .forEach(root -> seen.append(row(root)).append(" ").append(root.get("configCost").asDouble()).append(", "));
        }
        // Both sides see material 13.5 and labour 21.0, since asDouble prints 21 as 21.0. The
        // table holds just 2 BID rows, both under tenant 2300.
        assertEquals("material 13.5, labour 21.0, material 13.5, labour 21.0, 2 2300", seen + jdbc.queryForObject("SELECT CONCAT(COUNT(*), ' ',"
                + " GROUP_CONCAT(DISTINCT tenant_id)) FROM ssrc_sup_quotation_detail WHERE source_from = 'BID' AND quotation_header_id = 2300001",
                String.class));
    }

    @Test
    void aSaveThatLeavesAColumnTheTemplateRowRequiresEmptyIsRefusedAndWritesNothing() {
        template(2410);
        get("/v1/2410/quotation-column/2410001", 2410);
        // the buyer makes the labour row's Remark required; Quantity and Price are required by default
        JsonNode lines = get("/v1/2410/quotation-column/2410001/line", 2410).get("content");
        // Index 1 is the labour root. Every one of its columns gets the value REQUIRED before the
        // template detail is saved.
        lines.get(1).get("quotationColumns").forEach(column -> ((ObjectNode) column).put("quotationColumnValue", "REQUIRED"));
        post("/v1/2410/quotation-tpl-dtl/2410001/save", lines, 2410);
        // Supplier 2411's first view syncs the three template rows with their columns.
        JsonNode rows = get("/v1/2411/rfx/2410001/quotationTemplate/view?rfxLineItemId=2410001&quotationHeaderId=2410001&quotationLineId=2410011"
                + "&sourceFrom=RFX", 2411).get("supQuotationDetailPage").get("content");
        rows.forEach(row -> ((ObjectNode) row).put("quotationLineId", 2410011));
        // Every column is filled with 2 except Remark, which is left empty on every row, including
        // the labour row where it is now required.
        rows.findParents("quotationColumns").forEach(row -> row.get("quotationColumns").forEach(column -> ((ObjectNode) column)
                .put("supQuotationColumnValue", "Remark".equals(column.get("columnCode").asText()) ? "" : "2")));
        // Counts the non-empty values stored for tenant 2410. When none exist, GROUP_CONCAT gives
        // NULL and IFNULL shows a dash.
        String values = "SELECT CONCAT(COUNT(*), ' ', IFNULL(GROUP_CONCAT(sup_quotation_column_value ORDER BY sup_quotation_column_value), '-'))"
                + " FROM ssrc_sup_quo_column_attr WHERE tenant_id = 2410 AND sup_quotation_column_value <> ''";
        // Reads the refusal code and the table state right after the refused save; 0 stored values
        // means nothing was written.
        String refused = post("/v1/2411/rfx/saveOrUpdate", rows, 2411).get("code").asText() + " " + jdbc.queryForObject(values, String.class);
        ((ObjectNode) rows.get(1).get("quotationColumns").get(2)).put("supQuotationColumnValue", "night shift");
        // Once labour's Remark holds night shift, the save passes with no body. Of the 9 values,
        // the 2 empty Remarks of material and steel are not counted: 9 - 2 = 7, that is six 2s and
        // night shift.
        assertEquals("error.quotation_detail.necessary_field.failed 0 -, null 7 2,2,2,2,2,2,night shift", refused + ", "
                + post("/v1/2411/rfx/saveOrUpdate", rows, 2411) + " " + jdbc.queryForObject(values, String.class));
    }

    /** Builds the 1930 quotation template of the fixture's item 1 for tenant t (ids renumbered), no supplier rows yet. */
    private void template(long t) {
        RfxQuotationFixture.rfx(jdbc, t);
        // Clears the template and column tables of tenant t, so a rerun starts without template
        // rows or supplier column values.
        for (String table : new String[]{"ssrc_sup_quo_column_attr", "ssrc_quotation_column_attr", "ssrc_quotation_column_cmpt",
                "ssrc_quotation_column", "ssrc_quotation_tpl_dtl", "ssrc_quotation_template"}) {
            jdbc.update("DELETE FROM " + table + " WHERE tenant_id = ?", t);
        }
        // The template has roots MAT and LAB, a disabled OLD row and STEEL under MAT, since its
        // parent_detail_id is MAT's id.
        for (String sql : new String[]{"INSERT INTO ssrc_quotation_template (template_id, tenant_id, template_num, template_name,"
                + " template_status, latest_flag) VALUES (1930001, 1930, 'QT1930', 'cost', 'RELEASED', 1)",
                "INSERT INTO ssrc_quotation_tpl_dtl (template_detail_id, tenant_id, template_id, config_code, config_name, enabled_flag,"
                + " line_sequence, parent_detail_id) VALUES (1930001, 1930, 1930001, 'MAT', 'material', 1, 1, 0), (1930002, 1930, 1930001,"
                + " 'LAB', 'labour', 1, 2, 0), (1930003, 1930, 1930001, 'OLD', 'old', 0, 3, 0), (1930004, 1930, 1930001, 'STEEL', 'steel', 1, 1, 1930001)",
                "INSERT INTO ssrc_quotation_detail (tenant_id, source_header_id, rfx_line_item_id, quotation_template_id, source_from)"
                + " VALUES (1930, 1930001, 1930001, 1930001, 'RFX')"}) {
            // Every 1930 in the SQL becomes t. For t = 2410 the template id becomes 2410001, the
            // tenant 2410 and the number QT2410.
            jdbc.update(sql.replace("1930", "" + t));
        }
    }

    /** The supplier's view of the rows of tenant t's line t*1000+11 under parent (root rows for ""). */
    private JsonNode view(long t, String parent) {
        // The rename runs before sourceFrom is appended, and it also touches the parent segment.
        JsonNode answer = get(("/v1/1930/rfx/1930001/quotationTemplate/view" + parent + "?rfxLineItemId=1930001&quotationHeaderId=1930001"
                + "&quotationLineId=1930011").replace("1930", "" + t) + "&sourceFrom=RFX", t);
        // The root answer wraps its rows in supQuotationDetailPage.content, while the child answer
        // is the row array itself.
        return parent.isEmpty() ? answer.get("supQuotationDetailPage").get("content") : answer;
    }

    private static String row(JsonNode row) {
        return row.get("configName").asText();
    }

    private static String columns(JsonNode row) {
        StringBuilder codes = new StringBuilder();
        // The separator is added only when the builder already holds a code, giving for example
        // [Quantity, Price, Remark].
        row.get("quotationColumns").forEach(column -> codes.append(codes.length() == 0 ? "" : ", ").append(column.get("columnCode").asText()));
        return "[" + codes + "]";
    }
}
