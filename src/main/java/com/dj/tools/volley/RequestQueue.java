package com.dj.tools.volley;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs requests on background threads with HttpURLConnection and delivers every result on the
 * main thread; canceled requests are dropped without calling any listener.
 */
public class RequestQueue {
    /**
     * Used for connect and for each read, 10 seconds each.
     */
    private static final int TIMEOUT_MS = 10000;
    /**
     * At most two requests run at once, and the rest wait in order. Daemon threads do not keep the
     * process alive.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(2, r -> {
        Thread t = new Thread(r, "dj-request");
        t.setDaemon(true);
        return t;
    });
    /**
     * Every listener runs on the main looper, so it may touch views.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Requests added and not yet delivered or dropped. */
    private final Set<Request<?>> pending = Collections.newSetFromMap(new ConcurrentHashMap<>());

    public <T> Request<T> add(final Request<T> request) {
        // Added before execution so cancelAll can reach it while it is queued or running.
        pending.add(request);
        executor.execute(() -> execute(request));
        return request;
    }

    /**
     * Tags are compared by identity, not equals.
     */
    public void cancelAll(Object tag) {
        // Iterating the concurrent set does not fail while other threads remove entries.
        for (Request<?> request : pending) {
            if (request.getTag() == tag) {
                request.cancel();
            }
        }
    }

    private <T> void execute(final Request<T> request) {
        // Skips the network entirely if canceled while still queued.
        if (request.isCanceled()) {
            pending.remove(request);
            return;
        }
        Response<T> response;
        try {
            NetworkResponse networkResponse = perform(request);
            int code = networkResponse.statusCode;
            if (code >= 200 && code < 300) {
                response = request.parseNetworkResponse(networkResponse);
            } else if (code >= 400 && code < 500) {
                response = Response.error(new ClientError(networkResponse));
            } else {
                // 5xx and any other unexpected status are treated as server errors.
                response = Response.error(new ServerError(networkResponse));
            }
        } catch (NoConnectionError e) {
            response = Response.error(e);
        } catch (IOException e) {
            response = Response.error(new NetworkError(e));
        } catch (RuntimeException e) {
            // E.g. a malformed url or a parser failure; still reported so the request never hangs.
            response = Response.error(new VolleyError(e));
        }
        // Final copy so the lambda can capture it.
        final Response<T> result = response;
        mainHandler.post(() -> {
            // Removed on the main thread, so any cancel made before this runs still stops
            // delivery.
            pending.remove(request);
            if (request.isCanceled()) {
                return;
            }
            if (result.isSuccess()) {
                request.deliverResponse(result.result);
            } else {
                request.deliverError(result.error);
            }
        });
    }

    private NetworkResponse perform(Request<?> request) throws IOException, NoConnectionError {
        HttpURLConnection conn = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        try {
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            // No HTTP cache on the connection either.
            conn.setUseCaches(false);
            boolean post = request.getMethod() == Request.Method.POST;
            conn.setRequestMethod(post ? "POST" : "GET");
            byte[] body = request.getBody();
            // setDoOutput must come before connect, so this is decided here. It applies only when
            // there is a body to write.
            if (post && body != null) {
                conn.setRequestProperty("Content-Type", request.getBodyContentType());
                conn.setDoOutput(true);
            }
            // Only failures while connecting count as "no connection"; later ones are network errors.
            try {
                conn.connect();
            } catch (ConnectException | UnknownHostException | SocketTimeoutException e) {
                throw new NoConnectionError(e);
            }
            // The body is written after connect. getResponseCode below completes the exchange.
            if (post && body != null) {
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body);
                }
            }
            int code = conn.getResponseCode();
            // For 400 and above getInputStream throws, so the error stream is read instead.
            InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            // A missing stream (possible for error responses) reads as an empty body.
            byte[] data = new byte[0];
            if (in != null) {
                try (InputStream is = in) {
                    data = is.readAllBytes();
                }
            }
            return new NetworkResponse(code, data);
        } finally {
            // Runs on every path, including thrown errors.
            conn.disconnect();
        }
    }
}
