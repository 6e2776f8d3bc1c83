package devserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the update host, for runs and tests on this machine: a small HTTP server on
 * 127.0.0.1 that answers the update check (/ota/check-latest/...) with a fixed JSON update answer.
 * Point the app at it with the "update-server" setting of the "atv-update-checker" preferences
 * (UpdateChecker.UPDATE_SERVER_KEY), e.g. "http://127.0.0.1:" + server.port().
 */
public final class UpdateServer {

    /** An answer that offers nothing newer than any installed build. */
    public static final String NO_UPDATE = "{\"appName\":\"Launcher\",\"appDescription\":\"\",\"packageName\":\"com.launcher.thangmath\","
            + "\"versionCode\":0,\"versionName\":\"0.0.0\",\"forceUpdate\":false,\"packageUrl\":\"\"}";

    private final HttpServer server;

    private UpdateServer(HttpServer server) {
        this.server = server;
    }

    /** Starts serving answer on 127.0.0.1; port 0 picks a free port. */
    public static UpdateServer start(int port, String answer) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/ota/check-latest/", exchange -> {
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return new UpdateServer(server);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The base URL to store under the update-server setting. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
    }
}
