/*
 * SocketFactory whose sockets pass each endpoint to DnsCache before they connect. Every
 * createSocket overload returns a TrackingSocket built with the same arguments. Recording happens
 * in the two connect overrides, and each records the endpoint first and then calls Socket's own
 * connect. The no-argument overload returns an unconnected socket, so the caller's later connect
 * call is where its endpoint gets recorded.
 */
package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.UnknownHostException;

import javax.net.SocketFactory;

public class TrackingSocketFactory extends SocketFactory {
    @Override
    public Socket createSocket() throws IOException {
        // Unconnected; the endpoint is recorded only when connect is called later.
        return new TrackingSocket();
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
        return new TrackingSocket(host, port);
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localAddress, int localPort) throws IOException, UnknownHostException {
        return new TrackingSocket(host, port, localAddress, localPort);
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return new TrackingSocket(host, port);
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return new TrackingSocket(address, port, localAddress, localPort);
    }

    /**
     * Inner (non-static) class, so each socket holds a reference to the factory that made it.
     */
    private class TrackingSocket extends Socket {
        public TrackingSocket() {
        }

        @Override
        public void connect(SocketAddress endpoint) throws IOException {
            // Recorded before super.connect, so the endpoint is cached even if the connection then
            // fails.
            DnsCache.getInstance().cacheAddress(endpoint);
            super.connect(endpoint);
        }

        public TrackingSocket(String host, int port) throws IOException {
            super(host, port);
        }

        @Override
        public void connect(SocketAddress endpoint, int timeout) throws IOException {
            // Same order as the one-argument connect; the timeout goes unchanged to Socket.
            DnsCache.getInstance().cacheAddress(endpoint);
            super.connect(endpoint, timeout);
        }

        public TrackingSocket(InetAddress address, int port) throws IOException {
            super(address, port);
        }

        public TrackingSocket(String host, int port, InetAddress localAddr, int localPort) throws IOException {
            super(host, port, localAddr, localPort);
        }

        public TrackingSocket(InetAddress address, int port, InetAddress localAddr, int localPort) throws IOException {
            super(address, port, localAddr, localPort);
        }
    }
}
