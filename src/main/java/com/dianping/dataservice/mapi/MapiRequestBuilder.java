/*
 * Adds client options to a Mapi request: debug and retry switches, a public host field, TLS
 * settings and an interceptor hook. The constructors chain down to the nine-argument one, filling
 * in 0 for duration and timeout and null for the archive. Two static factories build common GET
 * and POST requests. Callers fetch the hook object so the request filter can decorate an outgoing
 * Request with the current interceptor.
 */
package com.dianping.dataservice.mapi;

import com.dianping.archive.Archive;
import com.dianping.nvnetwork.Request;

import java.io.InputStream;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

/**
 * a struct for Mapi Request
 *
 */
public class MapiRequestBuilder<T> extends MapiRequest<T> {
    /* 拦截器 */
    private RequestHook interceptor = null;

    /**
     * The interceptor field is read when apply runs, not when the hook is created, so
     * setInterceptor still takes effect after getHook has been handed out. A null interceptor is
     * passed through as is.
     */
    private final RequestHook hook = new RequestHook() {
        @Override
        public Request apply(Request origin) {
            return MapiRequestFilter.getInstance().decorate(origin, interceptor);
        }
    };
    public String host = null;
    /**
     * Debug starts off and retry on; host and the TLS objects start null.
     */
    private boolean debugEnabled = false;
    private boolean retryEnabled = true;
    private HostnameVerifier hostnameVerifier;
    private SSLSocketFactory sslSocketFactory;

    public MapiRequestBuilder(String url, String method, InputStream body, CacheType cacheType, boolean cache,
                              int duration, List<org.apache.http.NameValuePair> headers, long timeout, Archive<T> archive) {
        super(url, method, body, cacheType, cache, duration, headers, timeout, archive);

    }

    public MapiRequestBuilder(String url, String method, InputStream body, CacheType cacheType, boolean cache,
                              List<org.apache.http.NameValuePair> headers, long timeout, Archive<T> archive) {
        this(url, method, body, cacheType, cache, 0, headers, timeout, archive);

    }

    public MapiRequestBuilder(String url, String method, InputStream body, CacheType cacheType, boolean cache,
                              List<org.apache.http.NameValuePair> headers, long timeout) {
        this(url, method, body, cacheType, cache, headers, timeout, null);
    }

    public MapiRequestBuilder(String url, String method, InputStream body, CacheType cacheType, boolean cache,
                              List<org.apache.http.NameValuePair> headers) {
        this(url, method, body, cacheType, cache, headers, 0);
    }

    // for GET
    public static MapiRequestInfo createGet(String url, CacheType cacheType) {
        // Because cacheable is false, the stored duration becomes 100 regardless of the 0 passed
        // down. With no body, no Content-Type is added.
        return new MapiRequestBuilder<Object>(url, "GET", null, cacheType, false, null);
    }

    /**
     * create a request cache disabled POST request, 创建一个不使用缓存的 POST 请求
     *
     * @param url    mapi url, 请求 URL
     * @param params key-value pairs, 输入字段对儿
     * @return a POST mapi request, POST 请求
     */
    public static MapiRequestInfo createPost(String url, String... params) {
        // The form body is non-null and headers are null, so the request ends up with a new header
        // list holding only Content-Type "application/mapi".
        return new MapiRequestBuilder<Object>(url, "POST", new FormBody(params), CacheType.DISABLED, false, null);
    }

    public boolean isDebugEnabled() {
        return debugEnabled;
    }

    public boolean isRetryEnabled() {
        return retryEnabled;
    }

    public void setDebugEnabled(boolean debugEnabled) {
        this.debugEnabled = debugEnabled;
    }

    public void setRetryEnabled(boolean retryEnabled) {
        this.retryEnabled = retryEnabled;
    }

    public HostnameVerifier getHostnameVerifier() {
        return hostnameVerifier;
    }

    public SSLSocketFactory getSslSocketFactory() {
        return sslSocketFactory;
    }

    /**
     * 设置拦截器
     *
     * @param interceptor 拦截器
     */
    public void setInterceptor(RequestHook interceptor) {
        this.interceptor = interceptor;
    }

    public RequestHook getHook() {
        return hook;
    }

    public interface RequestHook {
        Request apply(Request origin);
    }

}
