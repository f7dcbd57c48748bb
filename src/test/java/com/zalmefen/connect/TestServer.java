/*
 * Test helper that starts a JDK HttpServer on a free loopback port. It stores the server's base
 * URL under the "prefix" and "prefix_redemption" preferences so that app requests reach it. Each
 * request is parsed into a Req, appended to requests, and answered with the current status and
 * body, gzip-compressed when gzip is set, after waiting on hold if one is set. Tests set those
 * fields before triggering a request and call stop at the end. Recorder captures listener
 * callbacks, and await drives Robolectric's main looper until a condition holds.
 */
package com.zalmefen.connect;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.VolleyError;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.zalmefen.connect.comunicationutils.VolleyRequestListener;
import com.zalmefen.connect.models.ModelErrorResponce;
import com.zalmefen.connect.utils.AppPreferences;
import com.zalmefen.hfwentertainer.AppClass;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;
import java.util.zip.GZIPOutputStream;

/** A small HTTP server on 127.0.0.1 that records each request; the app's "prefix" points at it. */
public final class TestServer {
    public static final class Req {
        /**
         * path and rawQuery keep their percent-encoding; query and form hold decoded values.
         */
        public String method, path, rawQuery, auth;
        public Map<String, List<String>> query, form;

        /**
         * Returns the first value of a repeated key, or null when the key is absent. A key sent
         * without '=' gives an empty string.
         */
        public String q(String key) { return query.containsKey(key) ? query.get(key).get(0) : null; }

        public String f(String key) { return form.containsKey(key) ? form.get(key).get(0) : null; }
    }

    /** Records what reaches a VolleyRequestListener. */
    public static class Recorder extends VolleyRequestListener {
        public final List<Object> completed = new ArrayList<>();
        public Object tag;
        /**
         * errors counts transport failures from requestEndedWithError. errorBodies counts parsed
         * error responses, and errorBody keeps the most recent one.
         */
        public int errors, errorBodies;
        public ModelErrorResponce errorBody;

        @Override public void requestCompleted(Object response) { completed.add(response); }

        @Override public void requestCompleted(String response) { completed.add(response); }

        /**
         * tag keeps only the tag of the latest tagged completion.
         */
        @Override public void requestCompleted(Object response, Object tag) { completed.add(response); this.tag = tag; }

        @Override public void requestEndedWithError(VolleyError error) { errors++; }

        @Override public void requestEndedWithErrorResponce(ModelErrorResponce body) { errorBodies++; errorBody = body; }
    }

    /**
     * Filled on the server's handler thread and read on the test thread, hence the copy-on-write
     * list and the volatile fields below.
     */
    public final List<Req> requests = new CopyOnWriteArrayList<>();
    public final String base;
    public volatile int status = 200;
    public volatile String body = "{}";
    public volatile boolean gzip;
    /**
     * When set, the handler blocks after recording its request until the latch reaches zero, so a
     * test can check a request while its response is still held back.
     */
    public volatile CountDownLatch hold;
    private final HttpServer server;

    public TestServer() throws IOException {
        // Port 0 asks the system for a free port; the real port is read back below to build base.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        AppPreferences.setValueForKey(AppClass.getContext(), "prefix", base);
        AppPreferences.setValueForKey(AppClass.getContext(), "prefix_redemption", base);
    }

    public void stop() {
        // Counts hold down once, which releases a handler waiting on a latch of one before the
        // server stops; a larger count is only reduced by one.
        if (hold != null) hold.countDown();
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        r.path = ex.getRequestURI().getRawPath();
        r.rawQuery = ex.getRequestURI().getRawQuery();
        r.query = parse(r.rawQuery);
        // The body is read for every method; for a GET it is empty and form is an empty map.
        r.form = parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        r.auth = ex.getRequestHeaders().getFirst("Authorization");
        requests.add(r);
        try {
            // The request is already in requests, so it is visible to the test during this wait.
            if (hold != null) hold.await();
        } catch (InterruptedException ignored) {
        }
        // status, body and gzip are read after the wait, so a test may change them while a handler
        // is held.
        byte[] out = body.getBytes(StandardCharsets.UTF_8);
        if (gzip) {
            ByteArrayOutputStream zipped = new ByteArrayOutputStream();
            try (GZIPOutputStream z = new GZIPOutputStream(zipped)) { z.write(out); }
            out = zipped.toByteArray();
            ex.getResponseHeaders().set("Content-Encoding", "gzip");
        }
        ex.getResponseHeaders().set("Content-Type", "application/json");
        // The declared length is that of the bytes actually sent, compressed or not.
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    /** The only request received so far. */
    public Req only() {
        if (requests.size() != 1) throw new AssertionError("requests: " + requests.size());
        return requests.get(0);
    }

    static Map<String, List<String>> parse(String raw) {
        Map<String, List<String>> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            // A limit of 2 keeps later '=' inside the value. For example, "a=b=c" gives key a with
            // value "b=c", and a bare "x" gives key x with an empty value.
            String[] kv = pair.split("=", 2);
            map.computeIfAbsent(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), k -> new ArrayList<>())
                    .add(kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return map;
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // 1000 rounds of a 10 ms sleep give the 10 s bound. The looper is idled before each check
        // so that posted callbacks have run.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }
}
