package devserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

/**
 * Stand-in for the update host, for runs and tests on this machine: a small HTTP server on
 * 127.0.0.1 that answers the update check (/ota/check-latest/...) with a fixed JSON update answer
 * and, when started with a package file, serves that file as the update's package under
 * /pkg/<file name> (any query, such as the download's ?deviceId=..., is accepted and recorded).
 * Point the app at it with the "update-server" setting of the "atv-update-checker" preferences
 * (UpdateChecker.UPDATE_SERVER_KEY), e.g. "http://127.0.0.1:" + server.port(), and an answer's
 * packageUrl at server.packageUrl().
 */
public final class UpdateServer {

    /** An answer that offers nothing newer than any installed build. */
    public static final String NO_UPDATE = "{\"appName\":\"Launcher\",\"appDescription\":\"\",\"packageName\":\"com.launcher.thangmath\","
            + "\"versionCode\":0,\"versionName\":\"0.0.0\",\"forceUpdate\":false,\"packageUrl\":\"\"}";

    private final HttpServer server;
    private final File pkg;
    private final List<URI> packageRequests = new CopyOnWriteArrayList<>();

    private UpdateServer(HttpServer server, File pkg) {
        this.server = server;
        this.pkg = pkg;
    }

    /** Starts serving answer on 127.0.0.1; port 0 picks a free port. */
    public static UpdateServer start(int port, String answer) throws IOException {
        return start(port, null, packageUrl -> answer);
    }

    /**
     * Starts serving the answer made from the package's URL on 127.0.0.1, and the package file pkg
     * (none when null) under that URL; port 0 picks a free port.
     */
    public static UpdateServer start(int port, File pkg, Function<String, String> answer) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        UpdateServer server = new UpdateServer(http, pkg);
        byte[] body = answer.apply(server.packageUrl()).getBytes(StandardCharsets.UTF_8);
        http.createContext("/ota/check-latest/", exchange -> send(exchange, "application/json", body));
        if (pkg != null) {
            http.createContext("/pkg/" + pkg.getName(), exchange -> {
                server.packageRequests.add(exchange.getRequestURI());
                send(exchange, "application/vnd.android.package-archive", Files.readAllBytes(pkg.toPath()));
            });
        }
        http.start();
        return server;
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().add("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The base URL to store under the update-server setting. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    /** The URL the package file is served under, for an answer's packageUrl; null without one. */
    public String packageUrl() {
        return pkg == null ? null : baseUrl() + "/pkg/" + pkg.getName();
    }

    /** The URIs (path and query) of the package requests received so far. */
    public List<URI> packageRequests() {
        return packageRequests;
    }

    public void stop() {
        server.stop(0);
    }
}
