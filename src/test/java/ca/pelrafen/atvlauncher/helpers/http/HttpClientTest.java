/*
 * Checks HttpClient against a real HTTP server on the loopback address. Before each test a server
 * starts on a free port; it answers the update-check path with a fixed JSON body and records the
 * request's query string, and it is stopped after the test. The client calls its handlers on
 * another thread, so each test waits on a latch that a handler counts down, and asserts only after
 * that.
 */
package ca.pelrafen.atvlauncher.helpers.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import app.update.UpdateOptions;

/** J62: the update check's request through HttpClient, answered by a server on 127.0.0.1. */
public class HttpClientTest {

    /**
     * The JSON the server returns; the first test expects these field values after Gson parses it
     * into UpdateOptions.
     */
    private static final String ANSWER = "{\"appName\":\"Launcher\",\"appDescription\":\"Fixes\",\"packageName\":\"com.launcher.thangmath\","
            + "\"versionCode\":42,\"versionName\":\"2.1.0\",\"forceUpdate\":true,\"packageUrl\":\"http://127.0.0.1/app.apk\"}";

    private HttpServer server;
    private final AtomicReference<String> query = new AtomicReference<>();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which each test reads back through getAddress.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/ota/check-latest/", exchange -> {
            // Kept in an AtomicReference because this handler runs on the server's thread while
            // the test thread reads it.
            query.set(exchange.getRequestURI().getQuery());
            byte[] body = ANSWER.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // Sets Content-Length to the body's byte count, so the client knows where the body
            // ends.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        // A delay of 0 stops the server at once, so each test gets a fresh one.
        server.stop(0);
    }

    @Test
    public void getFetchesAndParsesTheUpdateAnswer() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<String> body = new AtomicReference<>();
        AtomicReference<Throwable> failure = new AtomicReference<>();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/ota/check-latest/YOUR_APP_ID?deviceId=abc";

        new HttpClient().enableTLS12()
                .setFailureHandler((call, e) -> { failure.set(e); done.countDown(); })
                .setResponseHandler((call, response) -> {
                    try {
                        // A failed read goes into failure, so the null-failure check reports it
                        // instead of a missing body.
                        body.set(response.body().string());
                    } catch (Exception e) {
                        failure.set(e);
                    }
                    // Counted down whether or not the read worked, so a read error does not end in
                    // a timeout.
                    done.countDown();
                })
                .get(url);

        // await returns false if the latch is not counted down within 10 seconds, which fails with
        // this message.
        assertTrue("no answer in time", done.await(10, TimeUnit.SECONDS));
        assertEquals(null, failure.get());
        assertEquals("deviceId=abc", query.get());
        UpdateOptions options = new Gson().fromJson(body.get(), UpdateOptions.class);
        assertNotNull(options);
        assertEquals("com.launcher.thangmath", options.packageName);
        assertEquals(42, options.versionCode);
        assertEquals("2.1.0", options.versionName);
        assertTrue(options.forceUpdate);
        assertEquals("http://127.0.0.1/app.apk", options.packageUrl);
    }

    @Test
    public void doneHandlerFiresAtTheEndOfTheWatchedBody() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/ota/check-latest/X";

        new HttpClient()
                .setProgressHandler((current, total) -> { })
                .setDoneHandler(done::countDown)
                .setResponseHandler((call, response) -> {
                    try {
                        // Reads the body to its end, which this test expects to fire the done
                        // handler; exceptions are ignored because only that handler's call is
                        // checked.
                        response.body().string();
                    } catch (Exception ignored) {
                    }
                })
                .get(url);

        assertTrue("done handler never ran", done.await(10, TimeUnit.SECONDS));
    }
}
