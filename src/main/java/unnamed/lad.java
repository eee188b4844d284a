/*
 * Immutable connection route made of an address of type ge, a Proxy and a socket address, all
 * three required to be non-null. equals and hashCode cover all three fields, so equal routes
 * behave as the same key in hash-based sets and maps.
 */
package unnamed;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.Objects;

public final class lad {
    final ge address;
    final Proxy proxy;
    final InetSocketAddress socketAddress;

    public lad(ge address, Proxy proxy, InetSocketAddress inetSocketAddress) {
        Objects.requireNonNull(address, "address == null");
        Objects.requireNonNull(proxy, "proxy == null");
        Objects.requireNonNull(inetSocketAddress, "inetSocketAddress == null");
        this.address = address;
        this.proxy = proxy;
        this.socketAddress = inetSocketAddress;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof lad) {
            lad route = (lad) obj;
            return this.address.equals(route.address) && this.proxy.equals(route.proxy) && this.socketAddress.equals(route.socketAddress);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starts from 17 × 31 = 527, then folds in each field's hash with a multiplier of 31.
        return ((((527 + this.address.hashCode()) * 31) + this.proxy.hashCode()) * 31) + this.socketAddress.hashCode();
    }

    public ge getAddress() {
        return this.address;
    }

    public Proxy getProxy() {
        return this.proxy;
    }

    public InetSocketAddress getSocketAddress() {
        return this.socketAddress;
    }

    public boolean requiresTunnel() {
        // A tunnel is needed only when the address's i field is non-null and the proxy type is
        // HTTP. DIRECT and SOCKS proxies always return false.
        return this.address.i != null && this.proxy.type() == Proxy.Type.HTTP;
    }
}
