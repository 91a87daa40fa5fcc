package com.dj.example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dj.stub.DJ_PlatformServer;
import com.dj.tools.utils.DJ_Constants;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * What the example and the tests share: the DJ server stand-in on loopback, with the SDK's host
 * settings pointed at it, and a wait that runs the main looper.
 */
public class ExampleHost {

    public static DJ_PlatformServer startServer() throws Exception {
        DJ_PlatformServer server = new DJ_PlatformServer();
        DJ_Constants.URL_HOST_TEST_BX = server.url();
        DJ_Constants.URL_HOST_NS_BX = server.url();
        DJ_Constants.URL_POLICY_AUTH = server.url() + "/djapi/auth";
        return server;
    }

    /** Runs the main looper (and its clock) until done, failing after timeoutMs of real time. */
    public static void await(BooleanSupplier done, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(5);
        }
    }
}
