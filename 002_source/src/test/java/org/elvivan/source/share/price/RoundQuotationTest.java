/*
 * Sets up RFx headers, line items, suppliers, quotations and round rows with direct JDBC inserts.
 * It then calls the round-header and round-line endpoints and checks their JSON or the tables.
 * insert returns each row's generated key so later inserts can link to it; quote, supplier and
 * twoRounds build on it for tenant 1640. The assertions expect the lowest supplier of each item to
 * be judged by unit price and the lowest supplier overall by total amount. A round that is still
 * open keeps its prices out of the view until the buyer ends it. Tenants 2600 to 2603 show that
 * another tenant's rows stay out of lists and lookups.
 */
package org.elvivan.source.share.price;

import java.sql.PreparedStatement;
import java.sql.Statement;
import java.util.Date;
import java.util.List;

import org.elvivan.source.ApiTestSupport;
import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * Multi-round quotation on an RFx quoted by two suppliers, new and final rounds, the round view (tenants 1640, 1957);
 * the round headers and lines of another tenant are not shown (tenants 2600-2603).
 */
class RoundQuotationTest extends ApiTestSupport {

    private static final long TENANT = 1640;

    /**
     * Runs one INSERT with positional arguments and returns the single key the database generated
     * for it; JDBC parameters start at 1, hence i + 1. A statement that produces no generated key
     * leaves key.getKey() null, and longValue() would then throw.
     */
    private long insert(String sql, Object... args) {
        KeyHolder key = new GeneratedKeyHolder();
        jdbc.update(con -> {
            PreparedStatement ps = con.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
            for (int i = 0; i < args.length; i++) {
                ps.setObject(i + 1, args[i]);
            }
            return ps;
        }, key);
        return key.getKey().longValue();
    }

    /**
     * Gives one supplier a quotation for one item in round 1: a header, a line whose valid price
     * is the quote at quantity 10, and a round line linking both. Returns the quotation line id.
     */
    private long quote(long rfxId, long lineItemId, long supplierId, double price) {
        long header = insert("INSERT INTO ssrc_rfx_quotation_header (tenant_id, rfx_header_id, supplier_company_id, supplier_company_name) VALUES (1640, ?, ?, ?)",
                rfxId, supplierId, "Supplier " + supplierId);
        long line = insert("INSERT INTO ssrc_rfx_quotation_line (tenant_id, quotation_header_id, rfx_header_id, rfx_line_item_id, valid_quotation_price, valid_quotation_quantity) VALUES (1640, ?, ?, ?, ?, 10)",
                header, rfxId, lineItemId, price);
        jdbc.update("INSERT INTO ssrc_round_quotation_line (tenant_id, source_header_id, source_from, quotation_header_id, quotation_line_id, round_number, quotation_round_number, line_item_id) VALUES (1640, ?, 'RFX', ?, ?, 1, 1, ?)",
                rfxId, header, line, lineItemId);
        return line;
    }

    /**
     * Invites a supplier to the RFx and gives it a QUOTED header in round 1. Returns the header id
     * that twoRounds attaches lines to.
     */
    private long supplier(long rfxId, long supplierId) {
        long lineSupplier = insert("INSERT INTO ssrc_rfx_line_supplier (tenant_id, rfx_header_id, supplier_company_id) VALUES (1640, ?, ?)", rfxId, supplierId);
        return insert("INSERT INTO ssrc_rfx_quotation_header (tenant_id, rfx_header_id, rfx_line_supplier_id, round_number, quotation_status, supplier_company_id, supplier_company_name)"
                + " VALUES (1640, ?, ?, 1, 'QUOTED', ?, ?)", rfxId, lineSupplier, supplierId, "Supplier " + supplierId);
    }

    /**
     * One quotation line holds the second price as the valid price, and two round lines record
     * both prices at quantity 10. Each round's amount is therefore its price times 10.
     */
    private void twoRounds(long rfxId, long header, long lineItemId, double first, double second) {
        long line = insert("INSERT INTO ssrc_rfx_quotation_line (tenant_id, quotation_header_id, rfx_header_id, rfx_line_item_id, valid_quotation_price, valid_quotation_quantity) VALUES (1640, ?, ?, ?, ?, 10)",
                header, rfxId, lineItemId, second);
        for (int round = 1; round <= 2; round++) {
            // round_number stays 1 while quotation_round_number runs through 1 and 2.
            jdbc.update("INSERT INTO ssrc_round_quotation_line (tenant_id, source_header_id, source_from, quotation_header_id, quotation_line_id, round_number, quotation_round_number, line_item_id, quotation_price, quotation_quantity)"
                    + " VALUES (1640, ?, 'RFX', ?, ?, 1, ?, ?, ?, 10)", rfxId, header, line, round, lineItemId, round == 1 ? first : second);
        }
    }

    @Test
    void eachItemNamesItsLowestSupplierAndEndingTheFinalRoundShowsItsPrices() {
        long rfxId = insert("INSERT INTO ssrc_rfx_header (tenant_id, rfx_num, rfx_title, round_number) VALUES (1640, 'H16-RND2', 'Round view', 1)");
        long cable = insert("INSERT INTO ssrc_rfx_line_item (tenant_id, rfx_header_id, rfx_line_item_num, item_name, rfx_quantity) VALUES (1640, ?, 1, 'Cable', 10)", rfxId);
        long box = insert("INSERT INTO ssrc_rfx_line_item (tenant_id, rfx_header_id, rfx_line_item_num, item_name, rfx_quantity) VALUES (1640, ?, 2, 'Box', 10)", rfxId);
        long alpha = supplier(rfxId, 16403);
        long beta = supplier(rfxId, 16404);
        // Unit prices by round: supplier 16403 quotes cable 9 then 7 and box 2 then 1.8; supplier
        // 16404 quotes cable 8 then 7.5 and box 2.4 then 1.6.
        twoRounds(rfxId, alpha, cable, 9, 7);
        twoRounds(rfxId, alpha, box, 2, 1.8);
        twoRounds(rfxId, beta, cable, 8, 7.5);
        twoRounds(rfxId, beta, box, 2.4, 1.6);
        // Round 2 is the current quotation round, and its end date an hour ahead keeps it open.
        jdbc.update("INSERT INTO ssrc_round_header (tenant_id, source_header_id, source_from, round_header_status, round_quotation_rule, quotation_round_number, round_number, round_quotation_end_date) VALUES (1640, ?, 'RFX', 'ROUND_CHECKING', 'CHECK', 2, 1, NOW() + INTERVAL 1 HOUR)", rfxId);
        String view = "/v1/1640/round-headers/" + rfxId + "/all-round-quotation";

        // round 2 still open: its prices are hidden and round 1 (totals 110 and 104) counts
        JsonNode open = get(view, TENANT);
        // Round 1 cable: 8 beats 9, so 16404 wins. Round 1 box: 2 beats 2.4, so 16403 wins.
        Assertions.assertEquals("Supplier 16404", open.get("rfxLineItems").get(0).get("minPriceSuppliers").asText());
        Assertions.assertEquals("Supplier 16403", open.get("rfxLineItems").get(1).get("minPriceSuppliers").asText());
        // The second supplier entry is flagged as it holds the lower round 1 total, 104 against
        // 110.
        Assertions.assertEquals(1, open.get("rfxBargainSuppliers").get(1).get("minPriceSupplierFlag").asInt());

        // the buyer ends it: round 2 (totals 88 and 91) shows and counts
        post("/v1/1640/round-headers/end-quotation/" + rfxId, null, TENANT);
        JsonNode ended = get(view, TENANT);
        // Round 2 cable: 7 beats 7.5. Round 2 box: 1.6 beats 1.8.
        Assertions.assertEquals("Supplier 16403", ended.get("rfxLineItems").get(0).get("minPriceSuppliers").asText());
        Assertions.assertEquals("Supplier 16404", ended.get("rfxLineItems").get(1).get("minPriceSuppliers").asText());
        Assertions.assertEquals(1, ended.get("rfxBargainSuppliers").get(0).get("minPriceSupplierFlag").asInt());
        // Only the lower total, 88 against 91, is flagged; the other flag is null rather than 0.
        Assertions.assertTrue(ended.get("rfxBargainSuppliers").get(1).get("minPriceSupplierFlag").isNull());
    }

    @Test
    void theLowestQuoteIsFlaggedAndTheRoundTakesTheLatestPrices() {
        long rfxId = insert("INSERT INTO ssrc_rfx_header (tenant_id, rfx_num, rfx_title) VALUES (1640, 'H16-RND', 'Round test')");
        long lineItemId = insert("INSERT INTO ssrc_rfx_line_item (tenant_id, rfx_header_id, rfx_line_item_num, item_name, rfx_quantity) VALUES (1640, ?, 1, 'Cable', 10)", rfxId);
        quote(rfxId, lineItemId, 16401, 9.5);
        quote(rfxId, lineItemId, 16402, 8);
        // A ROUND_CHECK header at round 1 whose end date is the current time.
        jdbc.update("INSERT INTO ssrc_round_header (tenant_id, source_header_id, source_from, round_header_status, round_quotation_rule, quotation_round_number, round_number, round_quotation_end_date) VALUES (1640, ?, 'RFX', 'ROUND_CHECK', 'CHECK', 1, 1, NOW())", rfxId);

        JsonNode quotes = get("/v1/1640/round-headers/round-quotation?rfxHeaderId=" + rfxId, TENANT).get("content");
        // The list puts supplier 16402's quote second; at 8 it is the lowest and the only one
        // carrying minPriceFlag 1.
        Assertions.assertEquals(8.0, quotes.get(1).get("validQuotationPrice").asDouble());
        Assertions.assertEquals(1, quotes.get(1).get("minPriceFlag").asInt());
        Assertions.assertTrue(quotes.get(0).get("minPriceFlag").isNull());

        // Beginning the round moves the header to ROUND_CHECKING and fills the round lines from
        // the quotations: 8 × 10 = 80 and 9.5 × 10 = 95, ordered ascending.
        post("/v1/1640/round-headers/" + rfxId + "/begin-round-quotation", null, TENANT);
        Assertions.assertEquals("ROUND_CHECKING", jdbc.queryForObject(
                "SELECT round_header_status FROM ssrc_round_header WHERE source_header_id = ?", String.class, rfxId));
        List<Double> amounts = jdbc.queryForList("SELECT quotation_price * quotation_quantity FROM ssrc_round_quotation_line WHERE source_header_id = ? ORDER BY 1",
                Double.class, rfxId);
        Assertions.assertEquals(80.0, amounts.get(0));
        Assertions.assertEquals(95.0, amounts.get(1));
        JsonNode lines = get("/v1/1640/round-quotation-lines?sourceHeaderId=" + rfxId, TENANT);
        Assertions.assertEquals(2, lines.get("totalElements").asInt());
    }

    @Test
    void theRoundHeaderListShowsOnlyThePathTenantsRounds() {
        // Both tenants share source header 2600001, so a count of 1 shows the list is filtered by
        // the path tenant.
        jdbc.update("DELETE FROM ssrc_round_header WHERE tenant_id IN (2600, 2601)");
        jdbc.update("INSERT INTO ssrc_round_header (tenant_id, source_header_id, source_from, round_number) VALUES (2600, 2600001, 'RFX', 1), (2601, 2600001, 'RFX', 1)");
        Assertions.assertEquals(1, get("/v1/2600/round-headers?sourceHeaderId=2600001", 2600).get("totalElements").asInt());
    }

    @Test
    void aRoundLineOfAnotherTenantIsNotShown() {
        jdbc.update("DELETE FROM ssrc_round_quotation_line WHERE tenant_id IN (2602, 2603)");
        jdbc.update("INSERT INTO ssrc_round_quotation_line (tenant_id, source_header_id, source_from, round_number, quotation_round_number) VALUES (2602, 2602001, 'RFX', 1, 1)");
        long other = insert("INSERT INTO ssrc_round_quotation_line (tenant_id, source_header_id, source_from, round_number, quotation_round_number) VALUES (2603, 2602001, 'RFX', 1, 1)");
        // Fetching another tenant's line by id through tenant 2602's path yields no body. The list
        // for the shared source header counts only 2602's own line.
        Assertions.assertNull(get("/v1/2602/round-quotation-lines/" + other, 2602));
        Assertions.assertEquals(1, get("/v1/2602/round-quotation-lines?sourceHeaderId=2602001", 2602).get("totalElements").asInt());
    }

    @Test
    void startingScoringOfAnRfxWithoutRoundsIsRefused() {
        // Id -1 has no round header, so the call answers with an error code instead of starting
        // scoring.
        Assertions.assertEquals("error.data_not_exists", post("/v1/1640/round-headers/-1/round-begin-score", null, TENANT).get("code").asText());
    }

    @Test
    void aNewRoundMovesTheDeadlineAndEndingItClosesTheRounds() {
        long rfxId = insert("INSERT INTO ssrc_rfx_header (tenant_id, rfx_num, rfx_title, rfx_status, round_number) VALUES (1957, 'P1957-RND', 'Round test', 'IN_QUOTATION', 1)");
        jdbc.update("INSERT INTO ssrc_rfx_line_item (tenant_id, rfx_header_id, rfx_line_item_num, item_name, rfx_quantity) VALUES (1957, ?, 1, 'Cable', 10)", rfxId);
        // The round 1 deadline lies an hour in the past, which is what lets a new round start.
        jdbc.update("INSERT INTO ssrc_round_header (tenant_id, source_header_id, source_from, round_header_status, round_quotation_rule, quotation_round_number, round_number, round_quotation_end_date) VALUES (1957, ?, 'RFX', 'ROUND_CHECKING', 'CHECK', 1, 1, NOW() - INTERVAL 1 HOUR)", rfxId);
        String start = "/v1/1957/round-headers/start-quotation/" + rfxId + "?startingReason=again&roundQuotationEndDate=2030-06-01 10:00:00";
        // Starting again raises quotation_round_number to 2 and takes the new deadline from the
        // query string.
        post(start, null, 1957);
        Assertions.assertEquals(2, jdbc.queryForObject("SELECT quotation_round_number FROM ssrc_round_header WHERE source_header_id = ?", Integer.class, rfxId));
        // The same call fails the second time because the new deadline has not yet passed.
        Assertions.assertEquals("error.round_deadline_is_not_reached", post(start, null, 1957).get("code").asText());

        // Ending closes the round header and stamps a quotation end date on the RFx line items.
        post("/v1/1957/round-headers/end-quotation/" + rfxId, null, 1957);
        Assertions.assertEquals("CLOSED", jdbc.queryForObject("SELECT round_header_status FROM ssrc_round_header WHERE source_header_id = ?", String.class, rfxId));
        Assertions.assertNotNull(jdbc.queryForObject("SELECT quotation_end_date FROM ssrc_rfx_line_item WHERE rfx_header_id = ?", Date.class, rfxId));
    }
}
