/*
 * Describes one HTTP request assembled through the nested Builder. The constructor copies every
 * builder field; buildPost sets the method to POST before constructing; and only the url, body and
 * redirect flag have builder setters here. After construction, headers can still be added with
 * addHeader, and the url, headers and body are readable through getters.
 */
package unnamed;

import java.io.InputStream;
import java.net.Proxy;
import java.util.HashMap;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

public class HttpRequest2 {

    private String url;
    private String host;
    private String method;
    private HashMap<String, String> headers;
    private InputStream body;
    /**
     * The constructor always overwrites this with builder.readTimeout, which starts at the same
     * constant, so an untouched builder yields DEFAULT_READ_TIMEOUT.
     */
    private int readTimeout = DEFAULT_READ_TIMEOUT;
    /**
     * 请求超时
     */
    private int timeout;
    @Deprecated
    private boolean gzip;
    private boolean redirectEnabled;
    private boolean cache;
    @Deprecated
    private Proxy proxy;
    private String extra;
    private HostnameVerifier hostnameVerifier;
    private SSLSocketFactory sslSocketFactory;
    private Object tag;
    private String requestId;
    private boolean async;

    private static final int DEFAULT_READ_TIMEOUT = 100;

    public HttpRequest2(Builder builder) {
        url = builder.url;
        host = builder.host;
        method = builder.method;
        // The map reference is shared, not copied, so headers added later through addHeader also
        // appear in the builder's map when it had one.
        headers = builder.headers;
        timeout = builder.timeout;
        body = builder.body;
        gzip = builder.gzip;
        cache = builder.cache;
        proxy = builder.proxy;
        readTimeout = builder.readTimeout;
        redirectEnabled = builder.redirectEnabled;
        extra = builder.extra;
        hostnameVerifier = builder.hostnameVerifier;
        sslSocketFactory = builder.sslSocketFactory;
        tag = builder.tag;
        requestId = builder.requestId;
        async = builder.async;
    }

    public void addHeader(String headerName, String headerValue) {
        // Created on first use because the builder may leave headers null; getHeaders returns null
        // until a header is added.
        if (headers == null) {
            headers = new HashMap<>();
        }
        headers.put(headerName, headerValue);
    }

    public HashMap<String, String> getHeaders() {
        return headers;
    }

    public InputStream getBody() {
        return body;
    }

    public String getUrl() {
        return url;
    }

    public static final class Builder {

        String url;
        String host;
        String method = "GET";
        HashMap<String, String> headers;
        InputStream body;
        int readTimeout = DEFAULT_READ_TIMEOUT;
        int timeout;
        boolean gzip;
        /**
         * Redirects stay on unless setRedirectEnabled(false) is called.
         */
        boolean redirectEnabled = true;
        boolean cache;
        Proxy proxy;
        String extra;
        HostnameVerifier hostnameVerifier;
        SSLSocketFactory sslSocketFactory;
        Object tag;
        String requestId;
        public boolean async;

        public HttpRequest2 buildPost() {
            method = "POST";
            return new HttpRequest2(this);
        }

        public Builder setBody(InputStream body) {
            this.body = body;
            return this;
        }

        public Builder setRedirectEnabled(boolean redirectEnabled) {
            this.redirectEnabled = redirectEnabled;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }
    }

}
