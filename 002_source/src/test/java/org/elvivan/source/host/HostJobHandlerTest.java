/*
 * Tests the scheduled job handlers for tenant 1800. Each test seeds bid or RFx headers with end or
 * open times relative to NOW(), runs one or more handlers by name through runJob, and reads back
 * the rows they changed. The assertions cover status and flag columns, the ssrc_message_mark rows
 * that record a reminder as sent, and the stub_message rows holding each sent message's template
 * code and arguments. Several handlers are run twice, so a test can show that a second run sends
 * nothing new. The clean step clears tenants 1800 to 1899 and source ids 1800000 to 1899999 before
 * every test.
 */
package org.elvivan.source.host;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.elvivan.source.ApiTestSupport;
import org.hzero.core.util.EncryptionUtils;
import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The scheduled job handlers, each run by name through the scheduler's stand-in on due data of
 * tenant 1800, with what they changed read back from the database.
 */
class HostJobHandlerTest extends ApiTestSupport {

    @BeforeEach
    void clean() {
        // Message marks carry no tenant column in this query, so they are cleared by source id
        // range instead.
        jdbc.update("DELETE FROM ssrc_message_mark WHERE source_id BETWEEN 1800000 AND 1899999");
        jdbc.update("DELETE FROM stub_message WHERE tenant_id BETWEEN 1800 AND 1899");
        // Supplier and member tables come before the headers they reference.
        for (String table : new String[]{"ssrc_bid_line_supplier", "ssrc_bid_member", "ssrc_bid_header", "ssrc_rfx_member",
                "ssrc_rfx_line_supplier", "ssrc_rfx_action", "ssrc_rfx_header"}) {
            jdbc.update("DELETE FROM " + table + " WHERE tenant_id BETWEEN 1800 AND 1899");
        }
    }

    private void runJob(String jobHandler) {
        // The handler's outcome is read from the answer's code field, so a job that fails inside
        // still fails the test here.
        Assertions.assertEquals(200, post("/stub/scheduler/jobs/" + jobHandler, Collections.emptyMap(), 1800).get("code").asInt());
    }

    /**
     * endDate is pasted into the SQL as an expression, not bound, so callers pass text such as
     * "NOW() - INTERVAL 1 HOUR". sealedFlag and minQuotedSupplier are bound, and null leaves the
     * column empty. lack_quoted_send_flag starts at 0 so the lack-of-quotations job can set it.
     */
    private void rfxHeader(long id, String endDate, Integer sealedFlag, Integer minQuotedSupplier) {
        jdbc.update("INSERT INTO ssrc_rfx_header (rfx_header_id, tenant_id, rfx_num, rfx_status, rfx_title, company_id, company_name,"
                        + " round_number, quotation_end_date, sealed_quotation_flag, min_quoted_supplier, lack_quoted_send_flag, created_by)"
                        + " VALUES (?, 1800, ?, 'IN_QUOTATION', 'H18', 18, 'C18', 1, " + endDate + ", ?, ?, 0, 18001)",
                id, "RFX-" + id, sealedFlag, minQuotedSupplier);
    }

    private String rfxStatus(long id) {
        return jdbc.queryForObject("SELECT rfx_status FROM ssrc_rfx_header WHERE rfx_header_id = ?", String.class, id);
    }

    /** Template codes ("<message code>.<channel>") of the messages kept for tenant 1800. */
    private List<String> sentMessages() {
        // BINARY ordering compares bytes, so the result order is fixed regardless of collation and
        // the expected lists can be written in byte order.
        return jdbc.queryForList("SELECT template_code FROM stub_message WHERE tenant_id = 1800 ORDER BY BINARY template_code", String.class);
    }

    @Test
    void bidReminderMarksSuppliersAndBuyerOnceAndOpenerMailMarksTheOpener() {
        // The end date is 12 hours ahead, which is what the day reminder looks for. The open date
        // is 5 minutes past, which is what the opener mail looks for.
        jdbc.update("INSERT INTO ssrc_bid_header (bid_header_id, tenant_id, bid_num, bid_status, bid_title, company_id, quotation_end_date,"
                + " bid_open_date, created_by) VALUES (1800201, 1800, 'BID-1800201', 'IN_BIDDING', 'H18', 18, NOW() + INTERVAL 12 HOUR,"
                + " NOW() - INTERVAL 5 MINUTE, 18001)");
        jdbc.update("INSERT INTO ssrc_bid_line_supplier (tenant_id, bid_header_id, supplier_tenant_id, supplier_company_id, feedback_status)"
                + " VALUES (1800, 1800201, 1801, 1802, 'PARTICIPATED')");
        jdbc.update("INSERT INTO ssrc_bid_member (tenant_id, bid_header_id, bid_role, user_id, password_flag, send_flag)"
                + " VALUES (1800, 1800201, 'OPENER', 18002, 0, 0)");

        // Run twice: the second run must find the marks from the first and send nothing again.
        runJob("bidQuoEndTimeSentMessage");
        runJob("bidQuoEndTimeSentMessage");
        runJob("openDateDeadLineHandler");

        // The marks use codes ending in _DAY, while the messages sent use template codes without
        // that suffix.
        Assertions.assertEquals(Arrays.asList("SSRC.BID_QUOTATION_END_BUYER_DAY", "SSRC.BID_QUO_END_SUPPLIER_DAY"),
                jdbc.queryForList("SELECT message_code FROM ssrc_message_mark WHERE source_id = 1800201 AND source_from = 'BID'"
                        + " ORDER BY message_code", String.class));
        // The opener mail sets send_flag on the member so it is not sent on a later run.
        Assertions.assertEquals(1, jdbc.queryForObject("SELECT send_flag FROM ssrc_bid_member WHERE bid_header_id = 1800201", Integer.class));
        // Six templates in all: the opener, buyer and supplier messages, each once by EMAIL and
        // once by WEB. A duplicate sent by the second run would break the list.
        Assertions.assertEquals(Arrays.asList("SSRC.BID_NONE_PASSWORD.EMAIL", "SSRC.BID_NONE_PASSWORD.WEB", "SSRC.BID_QUOTATION_END_BUYER.EMAIL",
                "SSRC.BID_QUOTATION_END_BUYER.WEB", "SSRC.BID_QUO_END_SUPPLIER.EMAIL", "SSRC.BID_QUO_END_SUPPLIER.WEB"), sentMessages());
    }

    @Test
    void rfxOpenerPasswordMailMarksTheOpenerOfASealedRfxOpeningSoon() {
        // A sealed RFx whose quotation end is 5 minutes ahead, with no minimum supplier count.
        rfxHeader(1800301, "NOW() + INTERVAL 5 MINUTE", 1, null);
        // the password as the RFx member keeps it (RfxMember#generatePassword)
        jdbc.update("INSERT INTO ssrc_rfx_member (tenant_id, rfx_header_id, rfx_role, user_id, password_flag, open_password, send_flag)"
                + " VALUES (1800, 1800301, 'OPENED_BY', 18002, 1, ?, 0)", EncryptionUtils.AES.encrypt("Pw18", "<AES_KEY_PLACEHOLDER>"));

        runJob("quotationDateDeadLineHandler");

        Assertions.assertEquals(1, jdbc.queryForObject("SELECT send_flag FROM ssrc_rfx_member WHERE rfx_header_id = 1800301", Integer.class));
        // Two matches means the password reached both the EMAIL and the WEB message.
        Assertions.assertEquals(2, jdbc.queryForObject("SELECT COUNT(*) FROM stub_message WHERE tenant_id = 1800"
                + " AND template_code LIKE 'SSRC.RFX_PASSWORD.%' AND send_args LIKE '%\"password\":\"Pw18\"%'", Integer.class));
    }

    @Test
    void lackOfQuotationsIsFlaggedAndMarkedOnce() {
        // Ended an hour ago, wanted at least 2 quoting suppliers, and has no quotations, so it
        // falls short.
        rfxHeader(1800302, "NOW() - INTERVAL 1 HOUR", 0, 2);

        // The second run must be stopped by lack_quoted_send_flag and the mark, leaving one set of
        // messages.
        runJob("rfxMinQuotationSupplierHandler");
        runJob("rfxMinQuotationSupplierHandler");

        Assertions.assertEquals(1, jdbc.queryForObject("SELECT lack_quoted_send_flag FROM ssrc_rfx_header WHERE rfx_header_id = 1800302",
                Integer.class));
        Assertions.assertEquals(Collections.singletonList("SSRC.RFX_LACK_QUOTED"), jdbc.queryForList(
                "SELECT message_code FROM ssrc_message_mark WHERE source_id = 1800302 AND source_from = 'RFX'", String.class));
        Assertions.assertEquals(Arrays.asList("SSRC.RFX_LACK_QUOTED.EMAIL", "SSRC.RFX_LACK_QUOTED.WEB"), sentMessages());
    }

    @Test
    void expiredRfxWithoutQuotationsIsClosedAndAStillOpenOneIsNot() {
        // 1800303 has ended with one invited supplier and no quotations; 1800304 is still open for
        // two more days and must be left alone.
        rfxHeader(1800303, "NOW() - INTERVAL 1 HOUR", 0, null);
        rfxHeader(1800304, "NOW() + INTERVAL 2 DAY", 0, null);
        jdbc.update("INSERT INTO ssrc_rfx_line_supplier (tenant_id, rfx_header_id, supplier_tenant_id, supplier_company_id)"
                + " VALUES (1800, 1800303, 1801, 1802)");

        runJob("rfxHeaderHandler");

        Assertions.assertEquals("CLOSED", rfxStatus(1800303));
        // Closing sets closed_flag as well as the status.
        Assertions.assertEquals(1, jdbc.queryForObject("SELECT closed_flag FROM ssrc_rfx_header WHERE rfx_header_id = 1800303", Integer.class));
        Assertions.assertEquals("IN_QUOTATION", rfxStatus(1800304));
        // Only the closed RFx produces messages, one per channel.
        Assertions.assertEquals(Arrays.asList("SSRC.RFX_AUTO_CLOSE.EMAIL", "SSRC.RFX_AUTO_CLOSE.WEB"), sentMessages());
    }

    @Test
    void rfxReminderMarksSuppliersAndCreatorOnce() {
        // Ends in 12 hours, inside the window of the RFx day reminder.
        rfxHeader(1800305, "NOW() + INTERVAL 12 HOUR", 0, null);
        jdbc.update("INSERT INTO ssrc_rfx_line_supplier (tenant_id, rfx_header_id, supplier_tenant_id, supplier_company_id)"
                + " VALUES (1800, 1800305, 1801, 1802)");

        runJob("quoEndTimeSentMessage");
        runJob("quoEndTimeSentMessage");

        // The supplier mark is written even though the supplier row has no feedback status.
        Assertions.assertEquals(Arrays.asList("SSRC.RFX_QUOTATION_END_BUYER_DAY", "SSRC.RFX_QUO_END_SUPPLIER_DAY"),
                jdbc.queryForList("SELECT message_code FROM ssrc_message_mark WHERE source_id = 1800305 AND source_from = 'RFX'"
                        + " ORDER BY message_code", String.class));
        Assertions.assertEquals(Arrays.asList("SSRC.RFX_QUOTATION_END_BUYER.EMAIL", "SSRC.RFX_QUOTATION_END_BUYER.WEB",
                "SSRC.RFX_QUO_END_SUPPLIER.EMAIL", "SSRC.RFX_QUO_END_SUPPLIER.WEB"), sentMessages());
    }

    @Test
    void tenMinuteRemindersReachTheSuppliersOfATenderAndAnRfxEndingSoon() {
        // A tender ending in 5 minutes, with one participating supplier.
        jdbc.update("INSERT INTO ssrc_bid_header (bid_header_id, tenant_id, bid_num, bid_status, bid_title, company_id, quotation_end_date,"
                + " created_by) VALUES (1800202, 1800, 'BID-1800202', 'IN_BIDDING', 'H18', 18, NOW() + INTERVAL 5 MINUTE, 18001)");
        jdbc.update("INSERT INTO ssrc_bid_line_supplier (tenant_id, bid_header_id, supplier_tenant_id, supplier_company_id, feedback_status)"
                + " VALUES (1800, 1800202, 1801, 1802, 'PARTICIPATED')");
        rfxHeader(1800306, "NOW() + INTERVAL 5 MINUTE", 0, null);
        jdbc.update("INSERT INTO ssrc_rfx_line_supplier (tenant_id, rfx_header_id, supplier_tenant_id, supplier_company_id)"
                + " VALUES (1800, 1800306, 1801, 1802)");

        runJob("bidQuoEndTenMinSentMessage");
        runJob("quoEndTenMinSentMessage");

        // The supplier id appears as the string "1802" in the stored JSON arguments, which is why
        // the LIKE pattern quotes it. A count of 2 covers both channels.
        Assertions.assertEquals(2, jdbc.queryForObject("SELECT COUNT(*) FROM stub_message WHERE tenant_id = 1800"
                + " AND template_code LIKE 'SSRC.BID_QUO_END_SUPPLIER.%' AND send_args LIKE '%\"supplierCompanyId\":\"1802\"%'", Integer.class));
        Assertions.assertEquals(2, jdbc.queryForObject("SELECT COUNT(*) FROM stub_message WHERE tenant_id = 1800"
                + " AND template_code LIKE 'SSRC.RFX_QUO_END_SUPPLIER.%' AND send_args LIKE '%\"supplierCompanyId\":\"1802\"%'", Integer.class));
    }
}
