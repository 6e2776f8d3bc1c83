/*
 * Wraps OkHttp behind settable fields. Setters record the URL, method, body, credentials, proxy
 * and TLS flag, and call builds a fresh OkHttpClient and Request from them and enqueues it.
 * Responses and failures arrive on OkHttp's background threads and go to the registered handlers.
 * Progress and completion come from a ProgressResponseBody wrapped around each network response.
 * Settings and handlers stay on the instance between calls.
 */
package ca.pelrafen.atvlauncher.helpers.http;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;

import okhttp3.Credentials;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.Route;

public class HttpClient {

    private String url;
    private String method;
    private RequestBody body;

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

    /**
     * The Callback in call reads handlers through these accessors when OkHttp calls back, not when
     * the request is enqueued.
     */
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
     * Example with contentLength 10000: 4096 bytes read calls onProgress(4096, 10000), and 10000
     * read is skipped as the end. A done call with a done handler only calls onDone; without one
     * it falls through to the checks below.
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

    Request authenticateBasic(Route route, Response response) {
        // The first 401 counts 1 and retries, the second counts 2 and retries, and the third
        // counts 3 and returns null, so OkHttp stops and returns that response. At most two
        // authenticated retries are made.
        if (responseCount(response) >= 3) {
            return null;
        }

        String credential = Credentials.basic(username, password);

        Request.Builder builder = response.request().newBuilder();
        builder.header("Authorization", credential);

        return builder.build();
    }

    Request authenticateProxy(Route route, Response response) {
        // A request that already carried proxy credentials was rejected, so proxy authentication
        // is tried only once.
        if (response.request().header("Proxy-Authorization") != null) {
            return null;
        }

        String credential = Credentials.basic(proxyUsername, proxyPassword);

        Request.Builder builder = response.request().newBuilder();
        builder.header("Proxy-Authorization", credential);

        return builder.build();
    }

    /**
     * Starts at 1 for the given response and adds one for each earlier response in its
     * priorResponse chain.
     */
    private int responseCount(Response response) {
        int result = 1;
        while ((response = response.priorResponse()) != null) {
            result++;
        }
        return result;
    }

    public OkHttpClient buildOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // Progress tracking, and with it the done callback, exists only if a progress handler is
        // set before the client is built.
        if (progressHandler != null) {
            builder.addNetworkInterceptor(chain -> {
                Request request = chain.request();
                Response response = chain.proceed(request);

                // Wrap the body so that reads report their progress
                Response.Builder responseBuilder = response.newBuilder();
                responseBuilder.body(new ProgressResponseBody(response.body(), new ClientDelegate(this, 2)));
                return responseBuilder.build();
            });
        }

        if (username != null && password != null) {
            builder.authenticator(new ClientDelegate(this, 0));
        }

        if (enableTLS12) {
            // If the factory cannot be created, the stack trace is printed and OkHttp's default
            // socket factory stays in use.
            try {
                TlsSocketFactory socketFactory = new TlsSocketFactory();
                builder.sslSocketFactory(socketFactory, socketFactory.trustManager);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (proxy != null) {
            builder.proxy(proxy);
        }

        if (proxyUsername != null && proxyPassword != null) {
            builder.proxyAuthenticator(new ClientDelegate(this, 1));
        }

        return builder.build();
    }

    public Request buildRequest() {
        Request.Builder builder = new Request.Builder();
        // Header names are tokens without spaces and values plain ASCII, or OkHttp refuses them.
        builder.addHeader("User-Agent", "Launcher");

        String url = this.url;
        if (url == null) {
            throw new NullPointerException("url == null");
        }
        if (url.regionMatches(true, 0, "ws:", 0, 3)) {
            url = "http:" + url.substring("ws:".length());
        } else if (url.regionMatches(true, 0, "wss:", 0, 4)) {
            url = "https:" + url.substring("wss:".length());
        }

        // null means the URL was not accepted
        HttpUrl parsed = HttpUrl.parse(url);

        if (parsed == null) {
            throw new IllegalArgumentException("unexpected url: " + url);
        }

        builder.url(parsed);
        // OkHttp throws for combinations it forbids, such as a body with GET or no body with POST.
        builder.method(method, body);
        return builder.build();
    }

    public void call(String method, String url) {
        // The method argument overwrites the stored method, but a body set by setMethod stays.
        this.method = method;
        this.url = url;
        final OkHttpClient client = buildOkHttpClient();
        final Request request = buildRequest();
        final Call realCall = client.newCall(request);
        Callback callback = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (HttpClient.getFailureHandler(HttpClient.this) != null) {
                    HttpClient.getFailureHandler(HttpClient.this).onFailure(call, e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The response handler receives the open response and must close its body.
                if (HttpClient.getResponseHandler(HttpClient.this) != null) {
                    HttpClient.getResponseHandler(HttpClient.this).onResponse(call, response);
                }
            }
        };
        // Hand the call to the client's dispatcher; a call may only be enqueued once
        realCall.enqueue(callback);
    }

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

    public HttpClient setMethod(String method, RequestBody body) {
        this.method = method;
        this.body = body;
        return this;
    }

    public HttpClient setProgressHandler(ProgressHandler handler) {
        this.progressHandler = handler;
        return this;
    }

    public HttpClient setProxy(Proxy.Type type, String hostname, int port) {
        proxy = new Proxy(type, new InetSocketAddress(hostname, port));
        return this;
    }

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
        void onFailure(Call call, Throwable e);
    }

    public interface DoneHandler {
        void onDone();
    }

    public interface ResponseHandler {
        void onResponse(Call call, Response response);
    }

    public interface ProgressHandler {
        void onProgress(long current, long total);
    }
}
