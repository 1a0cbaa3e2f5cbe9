/*
 * Seeds a finished RFx with three quotation lines through JDBC and releases a WIN notice rule for
 * it as tenant 1904. The first release omits loseMessageFlag, which answers a validation code; the
 * second includes it. The notice row is then read straight from the table to check its status,
 * total amount and accepted date.
 */
package org.elvivan.source.share.template;

import java.util.HashMap;
import java.util.Map;

import org.elvivan.source.ApiTestSupport;
import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;

/**
 * Releasing the award publicity rule of a finished RFx makes its award notice (tenant 1904).
 */
class SourceNoticeRuleTest extends ApiTestSupport {

    @Test
    void releasingAWinRuleOfAFinishedRfxMakesItsAwardNotice() {
        jdbc.update("INSERT INTO ssrc_rfx_header (tenant_id, rfx_num, rfx_title, rfx_status, approved_date, created_by) VALUES (1904, 'SHRB-RFX', 'Nuts RFQ', 'FINISHED', '2026-12-01 10:00:00', 1)");
        long rfxId = jdbc.queryForObject("SELECT MAX(rfx_header_id) FROM ssrc_rfx_header WHERE tenant_id = 1904", Long.class);
        // Two suggested lines at 10.5 and 4.255 and one unsuggested line at 99; the expected total
        // 14.76 is 10.5 + 4.255 = 14.755 taken to two places, so the line at 99 is left out.
        jdbc.update("INSERT INTO ssrc_rfx_quotation_line (tenant_id, rfx_header_id, suggested_flag, valid_quotation_price) VALUES (1904, ?, 1, 10.5), (1904, ?, 1, 4.255), (1904, ?, 0, 99)",
                rfxId, rfxId, rfxId);
        Map<String, Object> rule = new HashMap<>();
        rule.put("sourceFrom", "RFX");
        rule.put("sourceHeaderId", rfxId);
        rule.put("noticeType", "WIN");
        rule.put("winNoticeFlag", 1);
        rule.put("winMessageFlag", 0);
        Assertions.assertEquals("loseMessageFlag must not be null", post("/v1/1904/source-notice-rule/release", rule, 1904).get("code").asText());
        rule.put("loseMessageFlag", 0);
        post("/v1/1904/source-notice-rule/release", rule, 1904);
        Map<String, Object> notice = jdbc.queryForMap("SELECT * FROM ssrc_source_notice WHERE source_from = 'RFX' AND source_header_id = ?", rfxId);
        Assertions.assertEquals("RELEASE", notice.get("notice_status"));
        Assertions.assertEquals(14.76, ((Number) notice.get("source_accepted_total_amount")).doubleValue());
        // The accepted date is checked against the RFx approved_date, in the text form of the
        // value JDBC returns.
        Assertions.assertEquals("2026-12-01 10:00:00.0", notice.get("source_accepted_date").toString());
    }
}
