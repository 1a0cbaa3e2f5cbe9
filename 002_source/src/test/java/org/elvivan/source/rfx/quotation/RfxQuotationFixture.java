/*
 * Seeds and advances quotation test data straight through JdbcTemplate. rfx clears the tenant and
 * builds an RFx that is open for quotation. submitted must run after it, to price the four lines
 * and close quotation. round adds a later round over the same suppliers and items. Every id comes
 * from id, so one tenant number reaches every row, and the same small number is reused across
 * tables: id(t, 1) is at once the template, the RFx header, item 1, supplier 1 and quotation
 * header 1.
 */
package org.elvivan.source.rfx.quotation;

import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Builds, for one buyer tenant t, an RFx (id t*1000+1) in quotation with two items (t*1000+1, +2),
 * two invited suppliers and their quotation headers (t*1000+1, +2) with one line per item
 * (t*1000+11, +12 and t*1000+21, +22); earlier rows of the tenant are removed first.
 */
public final class RfxQuotationFixture {

    private RfxQuotationFixture() {
    }

    /**
     * For example, id(1420, 21) is 1420021. n must stay below 1000, or the ids run into the next
     * tenant's range.
     */
    public static long id(long tenantId, int n) {
        return tenantId * 1000 + n;
    }

    public static void rfx(JdbcTemplate jdbc, long t) {
        // Each listed table loses this tenant's rows, so a rerun starts from the same state and
        // other tenants' rows stay untouched.
        for (String table : new String[]{"ssrc_rfx_quotation_record", "ssrc_rfx_ladder_quotation", "ssrc_round_quotation_line",
                "ssrc_rfx_quotation_line", "ssrc_rfx_quotation_header", "ssrc_rfx_item_sup_assign", "ssrc_rfx_ladder_inquiry",
                "ssrc_quotation_detail", "ssrc_sup_quotation_detail", "ssrc_rfx_line_supplier", "ssrc_rfx_line_item",
                "ssrc_rfx_header", "ssrc_source_template", "ssrc_source_result", "ssrc_rfx_action", "hpfm_customize_setting"}) {
            // The table name comes from the fixed array above; only the tenant is bound as a
            // parameter.
            jdbc.update("DELETE FROM " + table + " WHERE tenant_id = ?", t);
        }
        // no price library from this tenant's results
        jdbc.update("INSERT INTO hpfm_customize_setting (tenant_id, setting_code, setting_value) VALUES (?, '011102', '0')", t);
        // Template id(t, 1) with number TPL plus the tenant. result_approve_type is not set here,
        // and RfxCheckTest later changes it to EXTERNAL.
        jdbc.update("INSERT INTO ssrc_source_template (template_id, tenant_id, template_num, template_name, template_status,"
                + " source_category, continuous_quotation_flag, round_quotation_rule, latest_flag) VALUES (?, ?, ?, 'rfq', 'RELEASED', 'RFQ', 0, 'NONE', 1)",
                id(t, 1), t, "TPL" + t);
        // Quotation opened a day ago and closes a day ahead, so the RFx is in quotation now.
        // object_version_number 1 is the version the tests send back when they save the check.
        jdbc.update("INSERT INTO ssrc_rfx_header (rfx_header_id, tenant_id, rfx_num, rfx_status, rfx_title, template_id, source_category,"
                + " company_id, company_name, currency_code, tax_included_flag, quotation_start_date, quotation_end_date, round_number,"
                + " auction_direction, sealed_quotation_flag, bargain_offline_flag, object_version_number)"
                + " VALUES (?, ?, ?, 'IN_QUOTATION', 'test rfx', ?, 'RFQ', 1, 'Buyer Co', 'CNY', 1, NOW() - INTERVAL 1 DAY,"
                + " NOW() + INTERVAL 1 DAY, 1, 'FORWARD', 0, 1, 1)", id(t, 1), t, "RFX" + id(t, 1), id(t, 1));
        // i serves as both the item index and the supplier index.
        for (int i = 1; i <= 2; i++) {
            // Item i gets quantity i × 10, so the bolt asks for 10 and the nut for 20, both
            // tax-included at rate 13.
            jdbc.update("INSERT INTO ssrc_rfx_line_item (rfx_line_item_id, rfx_header_id, rfx_line_item_num, tenant_id, item_id, item_code,"
                    + " item_name, rfx_quantity, tax_included_flag, tax_rate, ladder_inquiry_flag) VALUES (?, ?, ?, ?, ?, ?, ?, ?, 1, 13, 0)",
                    id(t, i), id(t, 1), i, t, i, "I-" + i, i == 1 ? "bolt" : "nut", i * 10);
            // Supplier i belongs to supplier tenant 1400 + i and company id(t, 100 + i), is named
            // Sup i, and has already participated.
            jdbc.update("INSERT INTO ssrc_rfx_line_supplier (rfx_line_supplier_id, tenant_id, rfx_header_id, supplier_tenant_id,"
                    + " supplier_company_id, supplier_company_name, feedback_status) VALUES (?, ?, ?, ?, ?, ?, 'PARTICIPATED')",
                    id(t, i), t, id(t, 1), 1400 + i, id(t, 100 + i), "Sup " + i);
            // One NEW quotation header per supplier, with the same id as that supplier's row.
            jdbc.update("INSERT INTO ssrc_rfx_quotation_header (quotation_header_id, tenant_id, rfx_header_id, rfx_line_supplier_id,"
                    + " quotation_num, round_number, quotation_status, supplier_tenant_id, supplier_company_id, supplier_company_name,"
                    + " currency_code) VALUES (?, ?, ?, ?, ?, 1, 'NEW', ?, ?, ?, 'CNY')",
                    id(t, i), t, id(t, 1), id(t, i), "Q" + id(t, i), 1400 + i, id(t, 100 + i), "Sup " + i);
            for (int j = 1; j <= 2; j++) {
                // The line id is 10 × i + j, supplier first and item second; for example, id(t,
                // 21) is Sup 2 on the bolt.
                jdbc.update("INSERT INTO ssrc_rfx_quotation_line (quotation_line_id, tenant_id, quotation_header_id, rfx_header_id,"
                        + " rfx_line_item_id, round_number, quotation_line_status, tax_included_flag, tax_rate, abandoned_flag,"
                        + " price_batch_quantity) VALUES (?, ?, ?, ?, ?, 1, 'NEW', 1, 13, 0, 1)",
                        id(t, 10 * i + j), t, id(t, i), id(t, 1), id(t, j));
                // item 1 may be quoted between 5 and 15 only
                jdbc.update("INSERT INTO ssrc_rfx_item_sup_assign (tenant_id, rfx_header_id, rfx_line_item_id, rfx_line_supplier_id,"
                        + " invite_flag, max_limit_price, min_limit_price) VALUES (?, ?, ?, ?, 1, ?, ?)",
                        t, id(t, 1), id(t, j), id(t, i), j == 1 ? 15 : null, j == 1 ? 5 : null);
            }
        }
    }

    /**
     * Marks every line as submitted with the given tax-inclusive prices (supplier 1 item 1, item 2,
     * supplier 2 item 1, item 2) and moves the RFx to price check.
     */
    public static void submitted(JdbcTemplate jdbc, long t, double... prices) {
        // k walks the prices in supplier-major order. At least four prices are needed, or indexing
        // fails.
        int k = 0;
        for (int i = 1; i <= 2; i++) {
            for (int j = 1; j <= 2; j++) {
                // Quantity 10 × j equals item j's quantity. net_price takes the 13 % tax out to
                // four places, e.g. 12.5 / 1.13 gives 11.0619.
                jdbc.update("UPDATE ssrc_rfx_quotation_line SET quotation_line_status = 'SUBMITTED', valid_quotation_price = ?,"
                        + " current_quotation_price = ?, valid_quotation_quantity = ?, net_price = ROUND(? / 1.13, 4) WHERE quotation_line_id = ?",
                        prices[k], prices[k], 10 * j, prices[k], id(t, 10 * i + j));
                k++;
            }
        }
        // Every quotation header of the tenant becomes QUOTED.
        jdbc.update("UPDATE ssrc_rfx_quotation_header SET quotation_status = 'QUOTED' WHERE tenant_id = ?", t);
        // An end date a minute in the past closes quotation, and CHECK_PENDING puts the RFx in
        // price check.
        jdbc.update("UPDATE ssrc_rfx_header SET rfx_status = 'CHECK_PENDING', quotation_end_date = NOW() - INTERVAL 1 MINUTE"
                + " WHERE rfx_header_id = ?", id(t, 1));
    }

    /**
     * Adds round r (headers t*1000+100r+i, lines t*1000+100r+10i+j) quoted with the given prices in
     * the order of {@link #submitted} and makes it the RFx's current round.
     */
    static void round(JdbcTemplate jdbc, long t, int r, double... prices) {
        // The header for supplier i in round r is id(t, 100r + i); r = 2 gives 201 and 202. Lines
        // reach 100r + 22, so r up to 9 stays below 1000.
        for (int i = 1; i <= 2; i++) {
            jdbc.update("INSERT INTO ssrc_rfx_quotation_header (quotation_header_id, tenant_id, rfx_header_id, rfx_line_supplier_id,"
                    + " quotation_num, round_number, quotation_status, supplier_tenant_id, supplier_company_id, supplier_company_name,"
                    + " currency_code) VALUES (?, ?, ?, ?, ?, ?, 'QUOTED', ?, ?, ?, 'CNY')",
                    id(t, 100 * r + i), t, id(t, 1), id(t, i), "Q" + id(t, 100 * r + i), r, 1400 + i, id(t, 100 + i), "Sup " + i);
            for (int j = 1; j <= 2; j++) {
                // The index 2i + j − 3 maps (1,1), (1,2), (2,1), (2,2) to 0 through 3, the same
                // order as submitted. These lines go in already SUBMITTED with quantity 10 × j.
                jdbc.update("INSERT INTO ssrc_rfx_quotation_line (quotation_line_id, tenant_id, quotation_header_id, rfx_header_id,"
                        + " rfx_line_item_id, round_number, quotation_line_status, tax_included_flag, tax_rate, abandoned_flag,"
                        + " price_batch_quantity, valid_quotation_price, current_quotation_price, valid_quotation_quantity)"
                        + " VALUES (?, ?, ?, ?, ?, ?, 'SUBMITTED', 1, 13, 0, 1, ?, ?, ?)",
                        id(t, 100 * r + 10 * i + j), t, id(t, 100 * r + i), id(t, 1), id(t, j), r,
                        prices[2 * i + j - 3], prices[2 * i + j - 3], 10 * j);
            }
        }
        // Setting round_number makes round r the current one.
        jdbc.update("UPDATE ssrc_rfx_header SET round_number = ? WHERE rfx_header_id = ?", r, id(t, 1));
    }
}
