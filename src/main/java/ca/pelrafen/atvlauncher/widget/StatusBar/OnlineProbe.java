package ca.pelrafen.atvlauncher.widget.StatusBar;

import android.content.Context;

import com.github.pwittchen.reactivenetwork.library.rx2.Preconditions;
import com.github.pwittchen.reactivenetwork.library.rx2.internet.observing.error.ErrorHandler;
import com.github.pwittchen.reactivenetwork.library.rx2.internet.observing.strategy.WalledGardenInternetObservingStrategy;

import java.net.MalformedURLException;
import java.net.URL;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.functions.Function;

/**
 * The network icon's online check: ReactiveNetwork's walled-garden check (an HTTP request that must
 * answer with the expected status) against the URL the "online-probe-url" setting of the
 * "status-bar" preferences names, or the generate_204 endpoint when it is not set. Runs and tests
 * point the setting at a server on 127.0.0.1.
 */
public class OnlineProbe extends WalledGardenInternetObservingStrategy {

    public static final String PREFERENCES = "status-bar";

    public static final String PROBE_URL_KEY = "online-probe-url";

    public static final String DEFAULT_PROBE_URL = "http://clients3.google.com/generate_204";

    /** The probe URL (scheme, host and path), as ReactiveNetwork takes its "host". */
    public final String host;

    /** The URL's port, or the scheme's default port when it names none. */
    public final int port;

    public OnlineProbe(Context context) {
        host = context.getSharedPreferences(PREFERENCES, 0).getString(PROBE_URL_KEY, DEFAULT_PROBE_URL);
        int urlPort = -1;
        int defaultPort = 80;
        try {
            URL url = new URL(host);
            urlPort = url.getPort();
            defaultPort = url.getDefaultPort();
        } catch (MalformedURLException e) {
            // checkInternetConnectivity reports a bad URL through the error handler as offline.
        }
        port = urlPort != -1 ? urlPort : defaultPort;
    }

    /** The checks ReactiveNetwork makes before it starts a probe. */
    public static void checkPreconditions(String host, int port, int timeoutInMs, int httpResponse, ErrorHandler errorHandler) {
        Preconditions.checkNotNullOrEmpty(host, "host is null or empty");
        Preconditions.checkGreaterThanZero(port, "port is not a positive number");
        Preconditions.checkGreaterThanZero(timeoutInMs, "timeoutInMs is not a positive number");
        Preconditions.checkNotNull(errorHandler, "errorHandler is null");
        Preconditions.checkGreaterThanZero(httpResponse, "httpResponse is not a positive number");
    }

    /**
     * One probe: as the map function of the periodic probe (each tick gives one answer) and as the
     * source of the one-off check. True when the host answered with httpResponse.
     */
    public static final class Check implements Function<Long, Boolean>, SingleOnSubscribe<Boolean> {
        public final OnlineProbe probe;
        public final String host;
        public final int port;
        public final int timeoutInMs;
        public final int httpResponse;
        public final ErrorHandler errorHandler;

        public Check(OnlineProbe probe, String host, int port, int timeoutInMs, int httpResponse, ErrorHandler errorHandler) {
            this.probe = probe;
            this.host = host;
            this.port = port;
            this.timeoutInMs = timeoutInMs;
            this.httpResponse = httpResponse;
            this.errorHandler = errorHandler;
        }

        @Override
        public Boolean apply(Long tick) {
            return probe.isConnected(host, port, timeoutInMs, httpResponse, errorHandler);
        }

        @Override
        public void subscribe(SingleEmitter<Boolean> emitter) {
            emitter.onSuccess(probe.isConnected(host, port, timeoutInMs, httpResponse, errorHandler));
        }
    }
}
