/*
 * Describes one HTTP exchange: callers set timeouts, method, caching, headers, body and fixed
 * length before reading the status, headers and body stream, then disconnect. getException exposes
 * a Throwable the implementation holds for the exchange.
 */
package unnamed;

import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.Map;

public interface HttpConnection2 {

    void setConnectTimeout(int timeout);

    void setReadTimeout(int timeout);

    void setRequestMethod(String method);

    void setUseCaches(boolean useCaches);

    void addHeader(String name, String value);

    void setRequestBody(ContentWriter contentWriter);

    HttpConnection2 setRequestProperty(String contentLengthKey);

    void setFixedLength(int fixedContentLength);

    InputStream getInputStream();

    String getHeaderField(String s);

    int getContentLength();

    int getResponseCode();

    Map<String ,List<String>> getHeaderFields();

    Map<String, List<String>> getRequestProperties();

    void disconnect();

    URL getUrl();

    Throwable getException();
}
