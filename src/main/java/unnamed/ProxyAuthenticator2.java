/*
 * Serves two kinds of challenge. authenticate handles origin-server challenges with an
 * Authorization header, and authenticateTunnel handles proxy challenges with a Proxy-Authorization
 * header. Both walk the challenges in order and skip any whose b() is not Basic, ignoring case.
 * They return a copy of the request carrying the header built from the first challenge that yields
 * credentials, or null when none does.
 */
package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.PasswordAuthentication;
import java.net.Proxy;
import java.util.List;

/** Answers Basic challenges with credentials from {@link java.net.Authenticator}. */
public final class ProxyAuthenticator2 implements ProxyAuthenticator {
  /**
   * A single shared instance; the class holds no fields, so one object serves every call.
   */
  public static final ProxyAuthenticator INSTANCE = new ProxyAuthenticator2();

  /**
   * 代理地址，无代理时为目标主机地址
   * */
  private InetAddress resolveProxyAddress(Proxy proxy, RequestUrl url) throws IOException {
    if (proxy != null && proxy.type() != Proxy.Type.DIRECT) {
      // Assumes the proxy's address is an InetSocketAddress. An unresolved one returns null from
      // getAddress.
      return ((InetSocketAddress) proxy.address()).getAddress();
    } else {
      // A direct or missing proxy resolves the target host by name, which may block and throws
      // UnknownHostException, an IOException, when the lookup fails.
      return InetAddress.getByName(url.host());
    }
  }

  @Override
  public HttpRequest5 authenticate(Proxy proxy, Chain chain) throws IOException {
    List<Challenge> challenges = chain.challenges();
    HttpRequest5 request = chain.request();
    RequestUrl url = request.url();
    for (int i = 0, size = challenges.size(); i < size; i++) {
      Challenge challenge = challenges.get(i);
      if (!"Basic".equalsIgnoreCase(challenge.b())) {
        continue;
      }

      // challenge.a() and challenge.b() fill the prompt and scheme positions. The lookup is tagged
      // SERVER and keyed by the target URL's host and port.
      PasswordAuthentication auth = java.net.Authenticator.requestPasswordAuthentication(url.host(),
              resolveProxyAddress(proxy, url), url.port(), url.scheme(), challenge.a(), challenge.b(), url.url(),
              java.net.Authenticator.RequestorType.SERVER);
      if (auth == null) continue;

      // The password char array is turned into a String before it is encoded.
      String credential = BasicAuthHelper.basicAuthHeader(auth.getUserName(), new String(auth.getPassword()));
      return request.newBuilder().header("Authorization", credential).build();
    }
    
    return null; // No challenges were satisfied!
  }

  @Override
  public HttpRequest5 authenticateTunnel(Proxy proxy, Chain chain) throws IOException {
    List<Challenge> challenges = chain.challenges();
    HttpRequest5 request = chain.request();
    RequestUrl url = request.url();
    for (int i = 0, size = challenges.size(); i < size; i++) {
      Challenge challenge = challenges.get(i);
      if (!"Basic".equalsIgnoreCase(challenge.b())) {
        continue;
      }

      // Unlike authenticate, this needs a non-null proxy with a socket address, since its host
      // name and port key the credential lookup, which is tagged PROXY.
      InetSocketAddress proxyAddress = (InetSocketAddress) proxy.address();
      PasswordAuthentication auth = java.net.Authenticator.requestPasswordAuthentication(
              proxyAddress.getHostName(), resolveProxyAddress(proxy, url), proxyAddress.getPort(), url.scheme(),
              challenge.a(), challenge.b(), url.url(), java.net.Authenticator.RequestorType.PROXY);
      if (auth == null) continue;

      String credential = BasicAuthHelper.basicAuthHeader(auth.getUserName(), new String(auth.getPassword()));
      return request.newBuilder().header("Proxy-Authorization", credential).build();
    }
    return null; // No challenges were satisfied!
  }

}
