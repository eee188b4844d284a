/*
 * Holds a socket address and an integer family code, both fixed at construction.
 */
package unnamed;

import java.net.InetSocketAddress;
import java.net.SocketAddress;

public class SocketEndpoint {
    private SocketAddress address;
    private int family;

    public SocketEndpoint(String host, int port, int family) {
        // InetSocketAddress tries to resolve host at once and rejects ports outside 0 to 65535.
        this(new InetSocketAddress(host, port), family);
    }

    public SocketEndpoint(SocketAddress address, int family) {
        this.address = address;
        this.family = family;
    }

    public SocketAddress getAddress() {
        return this.address;
    }

    public int getFamily() {
        return this.family;
    }
}
