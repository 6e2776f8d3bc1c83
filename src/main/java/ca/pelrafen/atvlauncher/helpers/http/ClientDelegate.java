/*
 * Adapts one HttpClient to OkHttp's authenticator and to the body-progress listener, with the type
 * code choosing the role: HttpClient uses 0 for server authentication, 1 for proxy authentication
 * and 2 for progress.
 */
package ca.pelrafen.atvlauncher.helpers.http;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

public final class ClientDelegate implements Authenticator, ProgressResponseBody.ProgressListener {
    public final int type;
    public final HttpClient client;

    public ClientDelegate(HttpClient httpClient, int type) {
        this.type = type;
        this.client = httpClient;
    }

    @Override
    public final Request authenticate(Route route, Response response) {
        // Only type 0 answers with server credentials; every other type answers with proxy
        // credentials.
        switch (type) {
            case 0:
                return this.client.authenticateBasic(route, response);
            default:
                return this.client.authenticateProxy(route, response);
        }
    }

    @Override
    public final void progress(long bytesRead, long contentLength, boolean done) {
        // All three branches forward alike, so progress reaches the client whatever the type.
        switch (type) {
            case 0:
                this.client.notifyProgress(bytesRead, contentLength, done);
                return;
            case 1:
                this.client.notifyProgress(bytesRead, contentLength, done);
                return;
            default:
                this.client.notifyProgress(bytesRead, contentLength, done);
                return;
        }
    }
}
