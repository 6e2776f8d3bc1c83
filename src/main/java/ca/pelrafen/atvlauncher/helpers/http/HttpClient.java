package ca.pelrafen.atvlauncher.helpers.http;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;

import util.CollectionUtils;

import l8.b0_2;
import l8.d;
import l8.e_2;
import l8.q;
import l8.r_2;
import l8.u_2;
import l8.w_2;
import l8.x_2;
import l8.y_2;
import l8.z_2;

import p8.f_2;

/**
 * Builder-style wrapper: each call builds a new client and request from the current fields.
 */
public class HttpClient {

    private String url;
    private String method;
    private y_2 body;

    private String username = null;
    private String password = null;

    private Proxy proxy = null;
    private String proxyUsername = null;
    private String proxyPassword = null;

    private boolean enableTLS12 = false;

    private ResponseHandler responseHandler;
    private FailureHandler failureHandler;
    private ProgressHandler progressHandler;
    private DoneHandler doneHandler;

    public static FailureHandler getFailureHandler(HttpClient httpClient) {
        return httpClient.failureHandler;
    }

    public static ResponseHandler getResponseHandler(HttpClient httpClient) {
        return httpClient.responseHandler;
    }

    public HttpClient() {
        method = "GET";
        body = null;
    }

    /**
     * Done takes precedence. Unknown lengths and the read that reaches the full length are not
     * reported, e.g. with 1000 bytes a read ending at 1000 never reaches the handler.
     */
    void notifyProgress(long bytesRead, long contentLength, boolean done) {
        // Invoke done handler if ended
        if (done && doneHandler != null) {
            doneHandler.onDone();
            return;
        }

        // Bypass when contentLength is undetermined or reach end
        if (contentLength == -1 || bytesRead >= contentLength) {
            return;
        }

        if (progressHandler == null) {
            return;
        }

        progressHandler.onProgress(bytesRead, contentLength);
    }

    /**
     * Returning null stops retrying. The first 401 counts 1 and the second counts 2, so two
     * authenticated retries are made before the third response gives up.
     */
    x_2 authenticateBasic(b0_2 route, z_2 response) {
        if (responseCount(response) >= 3) {
            return null;
        }

        String credential = CollectionUtils.l(username, password);

        x_2.a_2 builder = new x_2.a_2(response.a);
        builder.b("Authorization", credential);

        return builder.a();
    }

    /**
     * If the header is already present, the credentials were just rejected, so null ends the
     * retries instead of looping.
     */
    x_2 authenticateProxy(b0_2 route, z_2 response) {
        if (response.a.a("Proxy-Authorization") != null) {
            return null;
        }

        String credential = CollectionUtils.l(proxyUsername, proxyPassword);

        x_2.a_2 builder = new x_2.a_2(response.a);
        builder.b("Proxy-Authorization", credential);

        return builder.a();
    }

    /**
     * Starts at 1 for this response and adds one for each earlier response linked before it.
     */
    private int responseCount(z_2 response) {
        int result = 1;
        while ((response = response.j) != null) {
            result++;
        }
        return result;
    }

    /**
     * The body is wrapped only when a progress handler is set. The done handler is fed from that
     * wrapper, so without a progress handler onDone never fires.
     */
    public u_2 buildOkHttpClient() {
        u_2.b_2 builder = new u_2.b_2();

        if (progressHandler != null) {
            builder.f.add(chain -> {
                f_2 realChain = (f_2) chain;
                x_2 request = realChain.f;
                z_2 response = realChain.a(request);

                // Wrap the body so that reads report their progress
                z_2.a_2 responseBuilder = new z_2.a_2(response);
                responseBuilder.g = new ProgressResponseBody(response.g, new ClientDelegate(this, 2));
                return responseBuilder.a();
            });
        }

        if (username != null && password != null) {
            // Basic auth is installed only when both username and password are set.
            builder.p = new ClientDelegate(this, 0);
        }

        if (enableTLS12) {
            try {
                // If the socket factory cannot be created, the error is printed and the client is
                // built without it.
                builder.a(new TlsSocketFactory());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (proxy != null) {
            builder.b = proxy;
        }

        if (proxyUsername != null && proxyPassword != null) {
            // Proxy auth needs both proxy credentials; setProxy alone sends none.
            builder.o = new ClientDelegate(this, 1);
        }

        return new u_2(builder);
    }

    public x_2 buildRequest() {
        x_2.a_2 builder = new x_2.a_2();
        q.a_2 headers = builder.c;
        q.a_2.b("Jane Doe", "Trình khởi chạy");
        headers.a("Jane Doe", "Trình khởi chạy");

        String url = this.url;
        if (url == null) {
            throw new NullPointerException("url == null");
        }
        if (url.regionMatches(true, 0, "ws:", 0, 3)) {
            url = "http:" + url.substring("ws:".length());
        } else if (url.regionMatches(true, 0, "wss:", 0, 4)) {
            url = "https:" + url.substring("wss:".length());
        }

        r_2.a_2 urlBuilder = new r_2.a_2();
        // A parse result of 1 means the URL was accepted
        r_2 parsed = urlBuilder.b(null, url) == 1 ? urlBuilder.a() : null;

        if (parsed == null) {
            throw new IllegalArgumentException("unexpected url: " + url);
        }

        builder.a = parsed;
        // Defaults from the constructor are GET with a null body.
        builder.c(method, body);
        return builder.a();
    }

    /**
     * Enqueues asynchronously and returns at once. Handlers are read when the callback fires, so a
     * handler changed after this call still applies to the pending request.
     */
    public void call(String method, String url) {
        this.method = method;
        this.url = url;
        final u_2 client = buildOkHttpClient();
        final x_2 request = buildRequest();
        final w_2 realCall = new w_2(client, request, false);
        realCall.c = client.g.a;
        e_2 callback = new e_2() {
            @Override
            public void onFailure(d call, IOException e) {
                if (HttpClient.getFailureHandler(HttpClient.this) != null) {
                    HttpClient.getFailureHandler(HttpClient.this).onFailure(call, e);
                }
            }

            @Override
            public void onResponse(d call, z_2 response) {
                if (HttpClient.getResponseHandler(HttpClient.this) != null) {
                    HttpClient.getResponseHandler(HttpClient.this).onResponse(call, response);
                }
            }
        };
        // A call may only be enqueued once
        synchronized (realCall) {
            if (realCall.f) {
                throw new IllegalStateException("Already Executed");
            }
            realCall.f = true;
        }
        realCall.b.c = s8.e_2.a.i();
        // Hand the call to the client's dispatcher
        client.a.a(realCall.new a_2(callback));
    }

    /**
     * Takes effect only for clients built after this call.
     */
    public HttpClient enableTLS12() {
        this.enableTLS12 = true;
        return this;
    }

    public HttpClient get(final String url) {
        call("GET", url);
        return this;
    }

    public HttpClient setBasicAuth(String username, String password) {
        this.username = username;
        this.password = password;
        return this;
    }

    public HttpClient setDoneHandler(DoneHandler handler) {
        this.doneHandler = handler;
        return this;
    }

    public HttpClient setFailureHandler(FailureHandler handler) {
        this.failureHandler = handler;
        return this;
    }

    public HttpClient setMethod(String method, y_2 body) {
        this.method = method;
        this.body = body;
        return this;
    }

    public HttpClient setProgressHandler(ProgressHandler handler) {
        this.progressHandler = handler;
        return this;
    }

    /**
     * InetSocketAddress tries to resolve the hostname here, when the proxy is set, not when the
     * request runs.
     */
    public HttpClient setProxy(Proxy.Type type, String hostname, int port) {
        proxy = new Proxy(type, new InetSocketAddress(hostname, port));
        return this;
    }

    /**
     * Not chainable, unlike the other setters.
     */
    public void setProxyPassword(String proxyPassword) {
        this.proxyPassword = proxyPassword;
    }

    public void setProxyUsername(String proxyUsername) {
        this.proxyUsername = proxyUsername;
    }

    public HttpClient setResponseHandler(ResponseHandler handler) {
        responseHandler = handler;
        return this;
    }

    public HttpClient setUrl(String url) {
        this.url = url;
        return this;
    }

    public interface FailureHandler {
        void onFailure(l8.d call, Throwable e);
    }

    public interface DoneHandler {
        void onDone();
    }

    public interface ResponseHandler {
        void onResponse(d call, z_2 response);
    }

    public interface ProgressHandler {
        void onProgress(long current, long total);
    }
}
