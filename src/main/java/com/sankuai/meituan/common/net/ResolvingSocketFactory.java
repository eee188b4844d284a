/*
 * Supplies sockets that report each connect endpoint to the shared DnsCache before connecting, so
 * the host-to-address map fills up as a side effect of normal connections. Every createSocket
 * overload builds a ResolvingSocket from the same arguments. The socket's two connect overrides
 * call recordAddress first and then the usual Socket connect.
 */
package com.sankuai.meituan.common.net;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.UnknownHostException;

import javax.net.SocketFactory;

/**
 * SocketFactory whose sockets record the addresses they connect to in the DnsCache.
 */
public class ResolvingSocketFactory extends SocketFactory {
    @Override
    public Socket createSocket() throws IOException {
        // This unconnected socket adds nothing to the cache until connect is called on it.
        return new ResolvingSocket();
    }

    @Override
    public Socket createSocket(String s, int i) throws IOException, UnknownHostException {
        return new ResolvingSocket(s, i);
    }

    @Override
    public Socket createSocket(String s, int i, InetAddress inetAddress, int i1) throws IOException, UnknownHostException {
        return new ResolvingSocket(s, i, inetAddress, i1);
    }

    @Override
    public Socket createSocket(InetAddress inetAddress, int i) throws IOException {
        return new ResolvingSocket(inetAddress, i);
    }

    @Override
    public Socket createSocket(InetAddress inetAddress, int i, InetAddress inetAddress1, int i1) throws IOException {
        return new ResolvingSocket(inetAddress, i, inetAddress1, i1);
    }

    /**
     * As a non-static inner class, each socket keeps a reference to the factory that created it.
     */
    private class ResolvingSocket extends Socket {
        public ResolvingSocket() {
            super();
        }

        public ResolvingSocket(String host, int port) throws IOException {
            super(host, port);
        }

        public ResolvingSocket(InetAddress host, int port) throws IOException {
            super(host, port);
        }

        public ResolvingSocket(String host, int port, InetAddress localAddr, int localPort) throws IOException {
            super(host, port, localAddr, localPort);
        }

        public ResolvingSocket(InetAddress address, int port, InetAddress localAddr, int localPort) throws IOException {
            super(address, port, localAddr, localPort);
        }

        @Override
        public void connect(SocketAddress endpoint) throws IOException {
            // The address is recorded before connecting, so it is cached even if the connect then
            // fails or times out.
            DnsCache.getInstance().recordAddress(endpoint);
            super.connect(endpoint);
        }

        @Override
        public void connect(SocketAddress endpoint, int timeout) throws IOException {
            // Same as the untimed form, recording before the timed connect begins.
            DnsCache.getInstance().recordAddress(endpoint);
            super.connect(endpoint, timeout);
        }
    }
}
