package com.dianping.nvnetwork;

import com.dianping.nvnetwork.cache.CacheType;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

/**
 * One request of the network service: url, method, headers and body, with its cache, failover,
 * sampling and interceptor settings. Built by {@link Builder}; {@link #newBuilder()} copies it.
 */
public class Request {

    private static final AtomicLong SEQUENCE = new AtomicLong();

    private final String reqId;
    private final Object tag;
    private String url;
    private final String method;
    private final InputStream input;
    private final HashMap<String, String> headers;
    private final CacheType defaultCacheType;
    private final int timeout;
    private final int samplingRate;
    private final boolean isFailOver;
    private final boolean isPostFailOver;
    private final HostnameVerifier hostnameVerifier;
    private final SSLSocketFactory sslSocketFactory;
    private final String cacheKey;
    private final String catCommand;
    private final int disabledInterceptors;
    private int zip = -1;

    private Request(Builder b) {
        this.reqId = b.reqId != null ? b.reqId : String.valueOf(SEQUENCE.incrementAndGet());
        this.tag = b.tag;
        this.url = b.url;
        this.method = b.method;
        this.input = b.input;
        this.headers = b.headers;
        this.defaultCacheType = b.defaultCacheType;
        this.timeout = b.timeout;
        this.samplingRate = b.samplingRate;
        this.isFailOver = b.isFailOver;
        this.isPostFailOver = b.isPostFailOver;
        this.hostnameVerifier = b.hostnameVerifier;
        this.sslSocketFactory = b.sslSocketFactory;
        this.cacheKey = b.cacheKey;
        this.catCommand = b.catCommand;
        this.disabledInterceptors = b.disabledInterceptors;
        this.zip = b.zip;
    }

    /** Returns a builder holding this request's values, the request id included. */
    public Builder newBuilder() {
        return new Builder(this);
    }

    /** Returns the id that tells this request apart from the others in flight. */
    public String reqId() {
        return reqId;
    }

    /** Returns the object the caller tagged the request with, or null. */
    public Object tag() {
        return tag;
    }

    /** Returns the request url. */
    public String url() {
        return url;
    }

    /** Returns the HTTP method, "GET" unless set. */
    public String method() {
        return method;
    }

    /** Returns the body stream, or null when the request has none. */
    public InputStream input() {
        return input;
    }

    /** Returns the request headers (never null; changes go into the request). */
    public HashMap<String, String> headers() {
        return headers;
    }

    /** Adds or replaces the header {@code name}. */
    public void addHeaders(String name, String value) {
        headers.put(name, value);
    }

    /** Returns how the response may be cached. */
    public CacheType defaultCacheType() {
        return defaultCacheType;
    }

    /** Returns the timeout in milliseconds, 0 for the service's default. */
    public int timeout() {
        return timeout;
    }

    /** Returns the share (0-100) of requests whose metrics are reported. */
    public int samplingRate() {
        return samplingRate;
    }

    /** Returns whether a failed request may be retried over another channel. */
    public boolean isFailOver() {
        return isFailOver;
    }

    /** Returns whether a failed POST may be retried over another channel. */
    public boolean isPostFailOver() {
        return isPostFailOver;
    }

    /** Returns the hostname verifier for HTTPS, or null for the default. */
    public HostnameVerifier hostnameVerifier() {
        return hostnameVerifier;
    }

    /** Returns the socket factory for HTTPS, or null for the default. */
    public SSLSocketFactory sslSocketFactory() {
        return sslSocketFactory;
    }

    /** Returns the key the response is cached under, or null to use the url. */
    public String cacheKey() {
        return cacheKey;
    }

    /** Returns the name the request is reported under, or null to use the url. */
    public String catCommand() {
        return catCommand;
    }

    /** Returns whether the interceptors of {@code flag} are switched off for this request. */
    public boolean isInterceptorDisabled(int flag) {
        return (disabledInterceptors & flag) != 0;
    }

    /** Returns whether the zip flag was set. */
    public boolean isZipSet() {
        return zip >= 0;
    }

    /** Returns the zip flag: 1 to compress the body, 0 not to, -1 when unset. */
    public int zip() {
        return zip;
    }

    /** Replaces the url; for the service's interceptors. */
    public void _internalUpdateUrl(String url) {
        this.url = url;
    }

    /** Sets the zip flag; for the service's interceptors. */
    public void _internalUpdateZip(int zip) {
        this.zip = zip;
    }

    /**
     * Builds a {@link Request}.
     */
    public static class Builder {
        private String reqId;
        private Object tag;
        private String url;
        private String method = "GET";
        private InputStream input;
        private HashMap<String, String> headers = new HashMap<>();
        private CacheType defaultCacheType = CacheType.DISABLED;
        private int timeout;
        private int samplingRate = 100;
        private boolean isFailOver = true;
        private boolean isPostFailOver;
        private HostnameVerifier hostnameVerifier;
        private SSLSocketFactory sslSocketFactory;
        private String cacheKey;
        private String catCommand;
        private int disabledInterceptors;
        private int zip = -1;

        public Builder() {
        }

        Builder(Request r) {
            reqId = r.reqId;
            tag = r.tag;
            url = r.url;
            method = r.method;
            input = r.input;
            headers = new HashMap<>(r.headers);
            defaultCacheType = r.defaultCacheType;
            timeout = r.timeout;
            samplingRate = r.samplingRate;
            isFailOver = r.isFailOver;
            isPostFailOver = r.isPostFailOver;
            hostnameVerifier = r.hostnameVerifier;
            sslSocketFactory = r.sslSocketFactory;
            cacheKey = r.cacheKey;
            catCommand = r.catCommand;
            disabledInterceptors = r.disabledInterceptors;
            zip = r.zip;
        }

        /** Sets the request id. */
        public Builder reqId(String reqId) {
            this.reqId = reqId;
            return this;
        }

        /** Sets the caller's tag. */
        public Builder tag(Object tag) {
            this.tag = tag;
            return this;
        }

        /** Sets the url. */
        public Builder url(String url) {
            this.url = url;
            return this;
        }

        /** Sets the HTTP method. */
        public Builder method(String method) {
            this.method = method;
            return this;
        }

        /** Sets the body stream. */
        public Builder input(InputStream input) {
            this.input = input;
            return this;
        }

        /** Replaces all headers with a copy of {@code headers} (null clears them). */
        public Builder headers(Map<String, String> headers) {
            this.headers = headers != null ? new HashMap<>(headers) : new HashMap<String, String>();
            return this;
        }

        /** Adds or replaces the header {@code name}. */
        public Builder addHeaders(String name, String value) {
            headers.put(name, value);
            return this;
        }

        /** Sets how the response may be cached. */
        public Builder defaultCacheType(CacheType type) {
            this.defaultCacheType = type;
            return this;
        }

        /** Sets the timeout in milliseconds. */
        public Builder timeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        /** Sets the share (0-100) of requests whose metrics are reported. */
        public Builder samplingRate(int samplingRate) {
            this.samplingRate = samplingRate;
            return this;
        }

        /** Sets whether a failed request may be retried over another channel. */
        public Builder isFailOver(boolean isFailOver) {
            this.isFailOver = isFailOver;
            return this;
        }

        /** Sets whether a failed POST may be retried over another channel. */
        public Builder isPostFailOver(boolean isPostFailOver) {
            this.isPostFailOver = isPostFailOver;
            return this;
        }

        /** Sets the hostname verifier for HTTPS. */
        public Builder hostnameVerifier(HostnameVerifier hostnameVerifier) {
            this.hostnameVerifier = hostnameVerifier;
            return this;
        }

        /** Sets the socket factory for HTTPS. */
        public Builder sslSocketFactory(SSLSocketFactory sslSocketFactory) {
            this.sslSocketFactory = sslSocketFactory;
            return this;
        }

        /** Sets the cache key. */
        public Builder cacheKey(String cacheKey) {
            this.cacheKey = cacheKey;
            return this;
        }

        /** Sets the name the request is reported under. */
        public Builder catCommand(String catCommand) {
            this.catCommand = catCommand;
            return this;
        }

        /** Switches off the interceptors of {@code flags} for this request. */
        public Builder disableInterceptors(int flags) {
            this.disabledInterceptors |= flags;
            return this;
        }

        /** Returns the request. */
        public Request build() {
            return new Request(this);
        }
    }
}
