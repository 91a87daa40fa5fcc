package com.dj.example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dj.stub.DJ_PlatformServer;
import com.sun.net.httpserver.HttpServer;
import com.dj.tools.utils.DJ_Constants;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * What the example and the tests share: the DJ server stand-in on loopback, with the SDK's host
 * settings pointed at it, and a wait that runs the main looper.
 */
public class ExampleHost {

    /**
     * Rewrites the SDK's static host fields, so every SDK call made after this goes to this server
     * until the next call here. It must run before the SDK first reads them.
     */
    public static DJ_PlatformServer startServer() throws Exception {
        DJ_PlatformServer server = new DJ_PlatformServer();
        DJ_Constants.URL_HOST_TEST_BX = server.url();
        DJ_Constants.URL_HOST_NS_BX = server.url();
        DJ_Constants.URL_POLICY_AUTH = server.url() + "/djapi/auth";
        return server;
    }

    /** A server that gives every request the same answer, for answers the stand-in never gives. */
    public static String fakeServer(String body) throws IOException {
        // Port 0 lets the system pick a free port. The returned URL carries the chosen port.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Runs what the main looper has now and what a short wait brings in. */
    public static void idle() throws InterruptedException {
        // Ten rounds of 50 ms of looper time plus 10 ms of real sleep. The sleeps let background
        // threads post their results, which the next round then runs.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    /** Runs the main looper (and its clock) until done, failing after timeoutMs of real time. */
    public static void await(BooleanSupplier done, long timeoutMs) throws InterruptedException {
        // The timeout is wall-clock time. idleFor moves only the looper's clock, so 20000 means 20
        // real seconds.
        long end = System.currentTimeMillis() + timeoutMs;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // The real sleep lets network threads make progress between looper passes.
            Thread.sleep(5);
        }
    }
}
