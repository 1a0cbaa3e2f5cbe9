/*
 * Serves a small HTTP platform on a free local port and sets the amkt client's base URL to it
 * before the context starts. The message task, enabled here with a per-second cron, then polls it.
 * The next endpoint answers with one pending message until delete is called. The delete endpoint
 * records its request body in DELETED and clears PENDING, after which next answers with null data.
 * The test waits on DELETED. Each test then stops the task, and the class stops the server.
 */
package org.elvivan.source.host;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import org.elvivan.source.ApiTestSupport;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.elvivan.amkt.client.service.MessageScheduleTaskService;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.test.context.TestPropertySource;

/**
 * The enterprise message task, started with the program as its settings say (every second here),
 * takes the pending message of an enterprise-credit platform served by this test, hands its risk events to
 * the enterprise-event service and then deletes the message at its version. The task is stopped after
 * the test.
 */
@TestPropertySource(properties = {"amkt.client.schedule.enabled=true", "amkt.client.schedule.cron=* * * * * ?"})
class AmktMessageTaskTest extends ApiTestSupport {

    // Shared between the server's handler threads and the test: true until the first delete
    // request arrives.
    private static final AtomicBoolean PENDING = new AtomicBoolean(true);
    // Bodies of delete requests, queued for the test thread to take.
    private static final BlockingQueue<String> DELETED = new LinkedBlockingQueue<>();
    private static HttpServer platform;

    @DynamicPropertySource
    static void platform(DynamicPropertyRegistry registry) throws IOException {
        // Port 0 picks a free port, and backlog 0 uses the system default.
        platform = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        // eventdata is a JSON string that holds an array of one event, so its quotes are escaped
        // twice.
        platform.createContext("/amkt/v1/messages/next", exchange -> answer(exchange, PENDING.get()
                ? "{\"messageId\":1801,\"crmTenant\":\"1800\",\"objectVersionNumber\":3,\"eventdata\":"
                + "\"[{\\\"companyName\\\":\\\"Supplier Company 2002\\\",\\\"eventType\\\":\\\"TAX\\\"}]\"}" : "null"));
        platform.createContext("/amkt/v1/messages/delete", exchange -> {
            // The \A delimiter matches only at the start of input, so next returns the whole
            // request body.
            DELETED.add(new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next());
            // From here on, next answers null data, so later polls find no message.
            PENDING.set(false);
            answer(exchange, "null");
        });
        platform.start();
        // The supplier runs when the property is read, after start, so the bound port is known by
        // then.
        registry.add("amkt.client.base-url", () -> "http://localhost:" + platform.getAddress().getPort());
    }

    private static void answer(HttpExchange exchange, String data) throws IOException {
        // Wraps data in a success envelope with code 00000. A data of "null" gives a JSON null.
        byte[] body = ("{\"success\":true,\"code\":\"00000\",\"data\":" + data + "}").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    @Autowired
    private MessageScheduleTaskService messageScheduleTaskService;

    @AfterAll
    static void stop() {
        platform.stop(0);
    }

    @AfterEach
    void stopTask() {
        // Stops the per-second task so it does not keep polling after the test.
        messageScheduleTaskService.stopScheduleTask("amktEnterpriseMessageTask");
    }

    @Test
    void pendingMessageIsForwardedAndThenDeletedAtItsVersion() throws InterruptedException {
        // Waits up to 20 seconds for the task to delete the message; gets null if no delete
        // arrives in that time.
        String deleted = DELETED.poll(20, TimeUnit.SECONDS);

        Assertions.assertNotNull(deleted);
        // The delete must name message 1801 and the version 3 that the platform handed out.
        Assertions.assertTrue(deleted.contains("\"messageId\":1801") && deleted.contains("\"objectVersionNumber\":3"), deleted);
    }
}
