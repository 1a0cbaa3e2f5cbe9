/*
 * Records deposits for RFx suppliers through the expenses-header endpoints and checks the
 * summaries by source number and by supplier. Each test inserts its RFx directly with JDBC and
 * then posts one expense row. The first test also inserts the invited suppliers and keeps its RFx
 * apart through a nanoTime number. The second clears tenant 2641's expenses first and takes that
 * tenant's highest RFx id as its source.
 */
package org.elvivan.source.share.project;

import java.util.HashMap;
import java.util.Map;

import org.elvivan.source.ApiTestSupport;
import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * Deposits recorded for the invited suppliers of an RFx with a bid bond (tenants 1650 and 2641).
 */
class ExpensesHeaderTest extends ApiTestSupport {

    @Test
    void aPaidDepositShowsAgainstItsSupplierOnly() {
        String num = "H16-DEP-" + System.nanoTime();
        // The bid bond of 500 on the RFx is the amount the source summary reports.
        jdbc.update("INSERT INTO ssrc_rfx_header (tenant_id, rfx_num, rfx_title, company_id, bid_bond) VALUES (1650, ?, 'Deposit test', 16502, 500)", num);
        long rfxId = jdbc.queryForObject("SELECT rfx_header_id FROM ssrc_rfx_header WHERE rfx_num = ?", Long.class, num);
        // Two suppliers are invited, so the supplier summary lists two rows even though only one
        // pays.
        jdbc.update("INSERT INTO ssrc_rfx_line_supplier (tenant_id, rfx_header_id, supplier_company_id, supplier_tenant_id, supplier_company_name) VALUES (1650, ?, 16501, 1651, 'Sup A'), (1650, ?, 16503, 1653, 'Sup B')",
                rfxId, rfxId);
        JsonNode summary = get("/v1/1650/expenses-headers/source-summary?sourceNum=" + num, 1650).get("content");
        Assertions.assertEquals(500.0, summary.get(0).get("bidBond").asDouble());

        Map<String, Object> deposit = new HashMap<>();
        deposit.put("tenantId", 1650);
        deposit.put("companyId", 16502);
        deposit.put("supplierCompanyId", 16501);
        deposit.put("supplierTenantId", 1651);
        deposit.put("sourceId", rfxId);
        deposit.put("sourceNum", num);
        deposit.put("sourceType", "RFX");
        deposit.put("expectAmount", 500);
        deposit.put("expensesAmount", 500);
        deposit.put("expenseStatus", "PAID");
        // A paid deposit for supplier 16501 only, equal to the bond amount.
        post("/v1/1650/expenses-headers", deposit, 1650);

        JsonNode suppliers = get("/v1/1650/expenses-headers/source-supplier-summary?sourceFrom=RFX&sourceId=" + rfxId, 1650).get("content");
        Assertions.assertEquals(2, suppliers.size());
        // Supplier 16501 comes first with the paid 500 typed DEPOSIT. Supplier 16503 has no
        // expense, so its amount is null, not 0.
        Assertions.assertEquals(500.0, suppliers.get(0).get("expensesAmount").asDouble());
        Assertions.assertEquals("DEPOSIT", suppliers.get(0).get("expensesType").asText());
        Assertions.assertTrue(suppliers.get(1).get("expensesAmount").isNull());
    }

    @Test
    void aSupplierMarkedNoPayHasNothingPaid() {
        // Tenant 2641 must hold only this expense for the single-row query at the end to succeed.
        jdbc.update("DELETE FROM ssrc_expenses_header WHERE tenant_id = 2641");
        jdbc.update("INSERT INTO ssrc_rfx_header (tenant_id, rfx_num, rfx_title, rfx_status, company_id, bid_bond) VALUES (2641, 'H3-NOPAY', 'No pay', 'IN_QUOTATION', 26412, 500)");
        Map<String, Object> noPay = new HashMap<>();
        noPay.put("supplierCompanyId", 26411);
        noPay.put("supplierTenantId", 2642);
        // MAX of the tenant's header ids is taken as the RFx inserted just above.
        noPay.put("sourceId", jdbc.queryForObject("SELECT MAX(rfx_header_id) FROM ssrc_rfx_header WHERE tenant_id = 2641", Long.class));
        noPay.put("sourceType", "RFX");
        noPay.put("expensesAmount", 500);
        noPay.put("expenseStatus", "NO_PAY");
        post("/v1/2641/expenses-headers", noPay, 2641);
        // The 500 posted with status NO_PAY is stored as 0.
        Assertions.assertEquals(0.0, jdbc.queryForObject("SELECT expenses_amount FROM ssrc_expenses_header WHERE tenant_id = 2641", Double.class));
    }
}
