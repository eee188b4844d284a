/*
 * Holds an outgoing request's settings. The URL becomes the inherited name, while the method, body
 * stream, header list, timeout and proxy are kept as given. The shorter constructors chain into
 * the seven-argument one, supplying a null proxy and then a false flag.
 */
package com.dianping.dataservice.http;

import com.dianping.dataservice.NamedItem;

import java.io.InputStream;
import java.net.Proxy;
import java.util.List;

/**
 * represent the request payload
 *
 */
public class HttpRequest extends NamedItem implements HttpRequestInfo {

    private String method;

    private InputStream body;

    private List<org.apache.http.NameValuePair> headers;

    private long timeout;

    private Proxy proxy;

    private boolean flag;

    public HttpRequest(String url, String method, InputStream body, List<org.apache.http.NameValuePair> headers, long timeout) {
        this(url, method, body, headers, timeout, null);
    }

    public HttpRequest(String url, String method, InputStream body, List<org.apache.http.NameValuePair> headers, long timeout,
                       Proxy proxy) {
        this(url, method, body, headers, timeout, proxy, false);
    }

    public HttpRequest(String url, String method, InputStream body, List<org.apache.http.NameValuePair> headers, long timeout,
                       Proxy proxy, boolean flag) {
        super(url);
        this.method = method;
        this.body = body;
        this.headers = headers;
        this.timeout = timeout;
        this.proxy = proxy;
        this.flag = flag;
    }

    @Override
    public String getMethod() {
        return method;
    }

    public InputStream getStream() {
        return body;
    }

    @Override
    public List<org.apache.http.NameValuePair> getHeaders() {
        return headers;
    }

    @Override
    public long getTimeout() {
        return timeout;
    }

    /**
     * Appends to the existing list in place, so the list passed at construction must accept
     * additions. When there was no list, the given list itself is adopted and later calls append
     * to it. A null argument changes nothing.
     */
    @Override
    public void addHeaders(List<org.apache.http.NameValuePair> additionalHeaders) {
        if (additionalHeaders == null) {
            return;
        }
        if (headers != null) {
            headers.addAll(additionalHeaders);
        } else {
            headers = additionalHeaders;
        }
    }


    /**
     * For method POST and URL "/shop/list" this prints "POST: /shop/list".
     */
    @Override
    public String toString() {
        return getMethod() + ": " + super.toString();
    }
}
