/*
 * Checks through the HTTP API that the supplier's cost-breakdown view of a quotation line returns
 * the quotation template bound to the RFx line item, and that a line the supplier posts is added
 * to that view. The source template, RFx header, quotation template and its binding, the quotation
 * line and three supplier detail rows are written straight into the database with jdbc. The share
 * endpoints are then read and written, first as tenant 1905 and then as tenant 2102.
 */
package org.elvivan.source.share.template;

import org.elvivan.source.ApiTestSupport;
import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

/**
 * A supplier's cost breakdown of a quotation line comes with the quotation template of the
 * RFx line item (tenant 1905); a line the supplier adds joins it.
 */
class SupQuotationDetailShareTest extends ApiTestSupport {

    @Test
    void theCostBreakdownOfAQuotationLineComesWithItsTemplate() {
        // The line item id changes from run to run (nanoseconds modulo one billion), so rows left
        // under tenant 1905 by earlier runs don't match this test's line item or quotation header.
        // The header id is simply the next number.
        long lineItemId = System.nanoTime() % 1000000000L;
        long quotationHeaderId = lineItemId + 1;
        jdbc.update("INSERT INTO ssrc_source_template (tenant_id, template_num, template_name, continuous_quotation_flag) VALUES (1905, 'COST-RFQ', 'rfq', 1)");
        jdbc.update("INSERT INTO ssrc_rfx_header (tenant_id, rfx_num, rfx_title, rfx_status, created_by, template_id) SELECT 1905, 'COST-RFQ', 'Cables',"
                + " 'IN_QUOTATION', 1, MAX(template_id) FROM ssrc_source_template WHERE tenant_id = 1905");
        // The header id is read back as the tenant's highest one, which the test takes to be the
        // header inserted just above. The quotation template id below is found the same way.
        long rfxId = jdbc.queryForObject("SELECT MAX(rfx_header_id) FROM ssrc_rfx_header WHERE tenant_id = 1905", Long.class);
        jdbc.update("INSERT INTO ssrc_quotation_template (tenant_id, template_num, template_name, template_status) VALUES (1905, 'SHRB-QT', 'Cost breakdown', 'RELEASED')");
        long templateId = jdbc.queryForObject("SELECT MAX(template_id) FROM ssrc_quotation_template WHERE tenant_id = 1905", Long.class);
        jdbc.update("INSERT INTO ssrc_quotation_detail (tenant_id, source_header_id, rfx_line_item_id, quotation_template_id, source_from) VALUES (1905, ?, ?, ?, 'RFX')",
                rfxId, lineItemId, templateId);
        jdbc.update("INSERT INTO ssrc_rfx_quotation_line (tenant_id, rfx_header_id, quotation_header_id, rfx_line_item_id) VALUES (1905, ?, ?, ?)",
                rfxId, quotationHeaderId, lineItemId);
        // Each detail row is a top-level row (parent 0) of this quotation and line item. The last
        // argument sets sup_quo_template_flag.
        String detail = "INSERT INTO ssrc_sup_quotation_detail (tenant_id, source_header_id, quotation_header_id, rfx_line_item_id, config_name,"
                + " config_cost, source_from, parent_detail_id, sup_quo_template_flag) VALUES (1905, ?, ?, ?, ?, ?, 'RFX', 0, ?)";
        jdbc.update(detail, rfxId, quotationHeaderId, lineItemId, "Copper", 7, 0);
        jdbc.update(detail, rfxId, quotationHeaderId, lineItemId, "Labour", 4, 0);
        // The flagged row has no name or cost. The view must leave it out of the page and give its
        // id as supQuotationDetailId, while the two cost rows fill the page with Copper first.
        jdbc.update(detail, rfxId, quotationHeaderId, lineItemId, null, null, 1);

        JsonNode template = get("/v1/1905/share/sup-dtl/" + quotationHeaderId + "/" + lineItemId + "/supQuotationDetails?sourceFrom=RFX", 1905);
        Assertions.assertEquals(templateId, template.get("templateId").asLong());
        JsonNode rows = template.get("supQuotationDetailPage").get("content");
        Assertions.assertEquals(2, rows.size());
        Assertions.assertEquals("Copper", rows.get(0).get("configName").asText());
        Assertions.assertEquals(jdbc.queryForObject("SELECT sup_quotation_detail_id FROM ssrc_sup_quotation_detail WHERE quotation_header_id = ? AND sup_quo_template_flag = 1",
                Long.class, quotationHeaderId), template.get("supQuotationDetailId").asLong());

        // a line the supplier (its own tenant 2102) adds shows on its next view with its cost
        ObjectNode added = MAPPER.createObjectNode().put("sourceFrom", "RFX").put("sourceHeaderId", rfxId).put("quotationHeaderId", quotationHeaderId)
                .put("rfxLineItemId", lineItemId).put("configCode", "FRT").put("configName", "Freight").put("configQuantity", 2).put("configUnitPrice", 3)
                .put("createFlag", 1).put("quotationLineId", jdbc.queryForObject("SELECT quotation_line_id FROM ssrc_rfx_quotation_line WHERE quotation_header_id = ?",
                        Long.class, quotationHeaderId));
        // The added line carries createFlag 1, quantity 2 and unit price 3. The next view must
        // show three rows, the third being Freight with cost 6 (2 × 3).
        post("/v1/2102/share/sup-dtl/" + quotationHeaderId, MAPPER.createObjectNode().set("supQuotationDetailList", MAPPER.createArrayNode().add(added)), 2102);
        rows = get("/v1/2102/share/sup-dtl/" + quotationHeaderId + "/" + lineItemId + "/supQuotationDetails?sourceFrom=RFX", 2102)
                .get("supQuotationDetailPage").get("content");
        // Size, name and cost are joined into one string, so a failure shows all three at once.
        Assertions.assertEquals("3 Freight 6", rows.size() + " " + rows.get(2).get("configName").asText() + " " + rows.get(2).get("configCost").asInt());
    }
}
