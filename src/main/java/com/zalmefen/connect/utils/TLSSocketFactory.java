/*
 * Wraps the socket factory of an SSLContext and forwards each overridden method to it. The
 * cipher-suite queries return the inner factory's answers unchanged. Each createSocket overload
 * calls the same overload on the inner factory and then passes the socket through enableTLS, which
 * limits SSL sockets to TLS 1.1 and 1.2.
 */
package com.zalmefen.connect.utils;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * A socket factory over a TLS context whose sockets have TLS 1.1 and 1.2 enabled (older Android
 * versions support them without enabling them).
 */
public class TLSSocketFactory extends SSLSocketFactory {
    private final SSLSocketFactory factory;

    public TLSSocketFactory() throws KeyManagementException, NoSuchAlgorithmException {
        SSLContext context = SSLContext.getInstance("TLS");
        // Null arguments make init use the platform's default key managers, trust managers and
        // SecureRandom.
        context.init(null, null, null);
        factory = context.getSocketFactory();
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return factory.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return factory.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        return enableTLS(factory.createSocket(s, host, port, autoClose));
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return enableTLS(factory.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return enableTLS(factory.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return enableTLS(factory.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return enableTLS(factory.createSocket(address, port, localAddress, localPort));
    }

    private Socket enableTLS(Socket socket) {
        // A socket that is not an SSLSocket is returned untouched. setEnabledProtocols replaces
        // the whole enabled list, so every protocol left out here, TLS 1.0 included, is switched
        // off for this socket.
        if (socket instanceof SSLSocket) {
            ((SSLSocket) socket).setEnabledProtocols(new String[]{"TLSv1.1", "TLSv1.2"});
        }
        return socket;
    }
}
