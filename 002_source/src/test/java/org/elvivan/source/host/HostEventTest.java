/*
 * Hands events to handlers by bean name through one POST per delivery, then checks what the
 * handlers changed. It reads supplier summary counts and amounts and a price library row from the
 * database. It also reads messages on STOMP topics, received over a WebSocket to the server's
 * random port. Each database test first deletes tenants 1800 to 1899 from the tables it reads, so
 * repeated deliveries count only within the test.
 */
package org.elvivan.source.host;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.elvivan.source.ApiTestSupport;
import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;
import org.springframework.boot.web.server.LocalServerPort;
import org.springframework.http.HttpMethod;
import org.springframework.messaging.simp.stomp.StompFrameHandler;
import org.springframework.messaging.simp.stomp.StompHeaders;
import org.springframework.messaging.simp.stomp.StompSession;
import org.springframework.messaging.simp.stomp.StompSessionHandlerAdapter;
import org.springframework.web.socket.client.standard.StandardWebSocketClient;
import org.springframework.web.socket.messaging.WebSocketStompClient;

/**
 * The event handlers, each given an event through the event bus's stand-in (by bean name), with
 * what they changed read back from the database or from the program's STOMP topics.
 */
class HostEventTest extends ApiTestSupport {

    @LocalServerPort
    private int port;

    private void deliver(String handler, String data) {
        // The event text is posted as given, and the call must answer 204 with no body.
        call(HttpMethod.POST, "/stub/events/" + handler, data, headers(1800, 18001, "SRM"), 204);
    }

    @Test
    void tenderAndWinBidEventsAddUpTheSupplierSummary() {
        jdbc.update("DELETE FROM ssrc_supplier_summary WHERE tenant_id BETWEEN 1800 AND 1899");
        jdbc.update("DELETE FROM ssrc_rfx_quotation_line WHERE tenant_id BETWEEN 1800 AND 1899");
        jdbc.update("DELETE FROM ssrc_rfx_quotation_header WHERE tenant_id BETWEEN 1800 AND 1899");
        // The quote header's fixed id 1800701 matches the event's rfxHeaderId and the quote line
        // below.
        jdbc.update("INSERT INTO ssrc_rfx_quotation_header (quotation_header_id, tenant_id, rfx_header_id, round_number, supplier_tenant_id,"
                + " supplier_company_id) VALUES (1800701, 1800, 1800701, 1, 1801, 1802)");
        // Suggested quote at 2.5 with 4 allotted, which makes the win-bid amount 2.5 × 4 = 10.
        jdbc.update("INSERT INTO ssrc_rfx_quotation_line (tenant_id, rfx_header_id, quotation_header_id, valid_quotation_price,"
                + " allotted_quantity, suggested_flag) VALUES (1800, 1800701, 1800701, 2.5, 4, 1)");
        String event = "{\"rfxHeaderId\":1800701,\"tenantId\":1800,\"companyId\":18,\"supplierTenantId\":1801,\"supplierCompanyId\":1802,"
                + "\"releasedDate\":\"2026-12-18T10:00:00.000+0800\",\"roundNumber\":1}";

        // Two tender deliveries of the same event must give a count of 2; the single bid delivery
        // gives the amount 10.
        deliver("supplierTenderSummaryHandle", event);
        deliver("supplierTenderSummaryHandle", event);
        deliver("supplierBidSummaryHandle", event);

        Assertions.assertEquals(2L, jdbc.queryForObject("SELECT cumulative_count FROM ssrc_supplier_summary WHERE tenant_id = 1800"
                + " AND supplier_company_id = 1802 AND cumulative_type = 'TENDER'", Long.class));
        Assertions.assertEquals(0, BigDecimal.TEN.compareTo(jdbc.queryForObject("SELECT cumulative_amount FROM ssrc_supplier_summary"
                + " WHERE tenant_id = 1800 AND supplier_company_id = 1802 AND cumulative_type = 'WINBID'", BigDecimal.class)));
    }

    @Test
    void syncedPriceIsReleasedIntoThePriceLibrary() {
        jdbc.update("DELETE FROM ssrc_price_library WHERE tenant_id BETWEEN 1800 AND 1899");

        // A list with one contract price for item H18-SYNC.
        deliver("syncPriceLibHandle", "[{\"tenantId\":1800,\"createdBy\":18001,\"companyId\":18,\"itemCode\":\"H18-SYNC\","
                + "\"supplierCompanyId\":1802,\"unitPrice\":12.5,\"currencyCode\":\"CNY\",\"priceSource\":\"CONTRACT\"}]");

        Assertions.assertEquals("RELEASE", jdbc.queryForObject("SELECT price_library_status FROM ssrc_price_library WHERE tenant_id = 1800"
                + " AND item_code = 'H18-SYNC'", String.class));
    }

    @Test
    void auctionRankAndChartArePushedToTheirTopics() throws Exception {
        WebSocketStompClient client = new WebSocketStompClient(new StandardWebSocketClient());
        // Waits up to 10 seconds for the STOMP session to open.
        StompSession session = client.connect("ws://localhost:" + port + "/ssrc-stomp/websocket", new StompSessionHandlerAdapter() {
        }).get(10, TimeUnit.SECONDS);
        // The rank topic is per supplier tenant and RFx (1801, 1800702); the chart topic is per
        // RFx only.
        BlockingQueue<String> rank = subscribe(session, "/topic/rank/list/1801/1800702");
        BlockingQueue<String> chart = subscribe(session, "/topic/rank/chart/1800702");
        // Subscriptions are sent asynchronously, and the pause lets them register before the
        // handlers publish. A message published earlier would be lost, and the poll would time
        // out.
        Thread.sleep(500);

        deliver("rfaQuotationHandler", "[{\"supplierTenantId\":1801,\"rfxHeaderId\":1800702,\"rank\":1,\"validQuotationPrice\":9.5}]");
        deliver("rfaQuotationChartHandler", "[{\"topicParam\":\"/topic/rank/chart/1800702\"}]");

        // Each topic is given up to 10 seconds to deliver one message.
        String ranks = rank.poll(10, TimeUnit.SECONDS);
        String charts = chart.poll(10, TimeUnit.SECONDS);
        Assertions.assertTrue(ranks.contains("\"validQuotationPrice\":9.5"), ranks);
        Assertions.assertTrue(charts.contains("\"topicParam\":\"/topic/rank/chart/1800702\""), charts);
        session.disconnect();
    }

    private static BlockingQueue<String> subscribe(StompSession session, String topic) {
        BlockingQueue<String> received = new LinkedBlockingQueue<>();
        session.subscribe(topic, new StompFrameHandler() {
            @Override
            public Type getPayloadType(StompHeaders headers) {
                // Asks for raw bytes so the frame body reaches handleFrame undecoded, and
                // handleFrame turns it into UTF-8 text.
                return byte[].class;
            }

            @Override
            public void handleFrame(StompHeaders headers, Object payload) {
                received.add(new String((byte[]) payload, StandardCharsets.UTF_8));
            }
        });
        return received;
    }
}
