/*
 * Two proxy authentication callbacks, plain and tunnel, each turning a proxy and chain into an
 * HttpRequest5.
 */
package unnamed;

import java.io.IOException;
import java.net.Proxy;

public interface ProxyAuthenticator {
    HttpRequest5 authenticate(Proxy proxy, Chain response) throws IOException;

    HttpRequest5 authenticateTunnel(final Proxy proxy, final Chain response) throws IOException;
}
