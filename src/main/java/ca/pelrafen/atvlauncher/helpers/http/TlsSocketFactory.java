/*
 * Wraps an SSLContext created for TLSv1.2, using the first X509 trust manager from the platform's
 * default TrustManagerFactory. Every createSocket variant forwards to that context's factory and
 * passes the new socket through enableTls12. Cipher suite queries go to the delegate unchanged.
 * The constructor throws GeneralSecurityException when the factory offers no X509 trust manager.
 */
package ca.pelrafen.atvlauncher.helpers.http;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Socket factory that turns TLS 1.2 on for every socket it makes (older Android TV systems
 * support it but leave it off). Certificates are checked by the system's default trust manager.
 */
public final class TlsSocketFactory extends SSLSocketFactory {

    /**
     * The same trust manager the delegate's context was built with, public so callers can read it.
     */
    public final X509TrustManager trustManager;

    private final SSLSocketFactory delegate;

    public TlsSocketFactory() throws GeneralSecurityException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory use the platform's default trust store.
        factory.init((KeyStore) null);
        X509TrustManager found = null;
        for (TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
                found = (X509TrustManager) manager;
                break;
            }
        }
        if (found == null) {
            // The message lists whatever trust managers the factory did return, to show why none
            // matched.
            throw new GeneralSecurityException("No X509TrustManager: " + Arrays.toString(factory.getTrustManagers()));
        }
        this.trustManager = found;
        SSLContext context = SSLContext.getInstance("TLSv1.2");
        context.init(null, new TrustManager[]{found}, null);
        this.delegate = context.getSocketFactory();
    }

    /**
     * Only appends to the socket's enabled protocols, never removes one. For example, enabled
     * [TLSv1, TLSv1.1] with TLSv1.2 supported becomes [TLSv1, TLSv1.1, TLSv1.2].
     */
    private Socket enableTls12(Socket socket) {
        if (socket instanceof SSLSocket) {
            SSLSocket sslSocket = (SSLSocket) socket;
            List<String> protocols = new ArrayList<>(Arrays.asList(sslSocket.getEnabledProtocols()));
            // Nothing is set when TLSv1.2 is already enabled or the socket does not support it, so
            // such sockets keep their protocol list as is.
            if (!protocols.contains("TLSv1.2") && Arrays.asList(sslSocket.getSupportedProtocols()).contains("TLSv1.2")) {
                protocols.add("TLSv1.2");
                sslSocket.setEnabledProtocols(protocols.toArray(new String[0]));
            }
        }
        // Sockets that are not SSLSockets are returned untouched.
        return socket;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        // This layered variant wraps an already connected socket; the TLS socket it returns gets
        // the same protocol step as the others.
        return enableTls12(delegate.createSocket(socket, host, port, autoClose));
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return enableTls12(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return enableTls12(delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return enableTls12(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return enableTls12(delegate.createSocket(address, port, localAddress, localPort));
    }
}
