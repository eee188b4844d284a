/*
 * Holds one HTTP request's method, body stream, header list, timeout, proxy and redirect flag on
 * top of the URL kept by UrlSource. The shorter constructors chain to the full one with a null
 * proxy and followRedirects false.
 */
package unnamed;

import java.io.InputStream;
import java.net.Proxy;
import java.util.List;

public class HttpRequest extends UrlSource implements RequestSpec {
  private InputStream body;
  private List<NameValuePair> headers;
  private String method;
  private long timeout;
  private Proxy proxy;
  private boolean followRedirects;

  public HttpRequest(String url, String method, InputStream body, List<NameValuePair> headers, long timeout) {
    this(url, method, body, headers, timeout, null);
  }

  public HttpRequest(String url, String method, InputStream body, List<NameValuePair> headers, long timeout, Proxy proxy) {
    this(url, method, body, headers, timeout, proxy, false);
  }

  public HttpRequest(String url, String method, InputStream body, List<NameValuePair> headers, long timeout, Proxy proxy, boolean followRedirects) {
    super(url);

    this.method = method;
    this.body = body;
    this.headers = headers;
    this.timeout = timeout;
    this.proxy = proxy;
    this.followRedirects = followRedirects;
  }

  /**
   * Hands back the constructor's stream itself, not a copy, and it may be null.
   */
  public InputStream openStream() {
    return body;
  }

  @Override
  public List<NameValuePair> headers() {
    return headers;
  }

  /**
   * append headers
   */
  @Override
  public void addHeaders(List<NameValuePair> headers) {
    if (headers == null) {
      return;
    }
    if (this.headers != null) {
      this.headers.addAll(headers);
    } else {
      this.headers = headers;
    }
  }

  @Override
  public String method() {
    return method;
  }

  @Override
  public long timeout() {
    return timeout;
  }

  @Override
  public String toString() {
    return method + ": " + super.toString();
  }
}
