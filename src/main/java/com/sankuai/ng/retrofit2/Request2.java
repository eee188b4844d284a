/*
 * Holds one HTTP request: URL, method, timeouts, headers, body, retry settings and a tag. Request2
 * instances are created only through Builder.build. newBuilder copies every field back into a
 * Builder so that a changed copy can be made. Its public setters cover only URL, headers and body,
 * while the other settings are carried over unchanged from the source request.
 */
package com.sankuai.ng.retrofit2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class Request2 {
    private final String url;
    private final String method;
    private final long connectTimeout;
    private final long readTimeout;
    private final long writeTimeout;
    private final List<Header2> headers;
    private final RequestBody2 body;
    private final boolean retryable;
    private final Field2 tag;
    private final boolean noLog;
    private int retryTimes;

    Request2(String url,
             String method,
             long connectTimeout,
             long readTimeout,
             long writeTimeout,
             List<Header2> headers,
             RequestBody2 body,
             boolean retryable,
             boolean noLog,
             Field2 tag,
             int retryTimes) {
        // URL and method are required, so build fails with a NullPointerException when no URL was
        // set.
        Objects.requireNonNull(url, "URL must not be null.");
        Objects.requireNonNull(method, "Method must not be null.");
        this.url = url;
        this.method = method;
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
        this.writeTimeout = writeTimeout;
        // The header list is copied and made read-only, so later changes to the caller's list do
        // not reach this request. A null list becomes an empty one.
        if (headers == null) {
            this.headers = Collections.emptyList();
        } else {
            this.headers = Collections.unmodifiableList(new ArrayList<>(headers));
        }
        this.body = body;
        this.retryable = retryable;
        this.tag = tag;
        this.noLog = noLog;
        this.retryTimes = retryTimes;
    }

    public Builder newBuilder() {
        return new Builder(this);
    }

    public String url() {
        return url;
    }

    public String method() {
        return method;
    }

    public long connectTimeout() {
        return connectTimeout;
    }

    public long readTimeout() {
        return readTimeout;
    }

    public long writeTimeout() {
        return writeTimeout;
    }

    public List<Header2> headers() {
        return headers;
    }

    boolean isRetryable() {
        return retryable;
    }

    boolean isNoLog() {
        return noLog;
    }

    public Field2 tag() {
        return tag;
    }

    public int retryTimes() {
        return retryTimes;
    }

    /**
     * Finds the first header whose name matches, ignoring case. It returns null for a null name or
     * when there are no headers.
     */
    public String header(String name) {
        if (name == null || headers == null || headers.isEmpty()) {
            return null;
        }
        for (Header2 header : headers) {
            if (name.equalsIgnoreCase(header.getName())) {
                return header.getValue();
            }
        }
        return null;
    }

    public RequestBody2 body() {
        return body;
    }

    public static final class Builder {
        private String method;
        private Headers2.HeadersBuilder headers;
        private String url;

        private RequestBody2 body;
        private boolean retryable;
        private Field2 tag;
        private boolean noLog;
        private long connectTimeout;
        private long readTimeout;
        private long writeTimeout;
        private int retryTimes;

        /**
         * A fresh builder starts as a GET with no headers, zero timeouts, zero retries and no URL,
         * which must be set before build.
         */
        public Builder() {
            method = "GET";
            headers = new Headers2.HeadersBuilder();
        }

        /**
         * Copies every field of the request, including the ones that have no setter, and rebuilds
         * the headers into a mutable builder.
         */
        Builder(Request2 request) {
            this.url = request.url();
            this.method = request.method();
            this.body = request.body();
            this.headers = Headers2.of(request.headers()).newBuilder();
            this.retryable = request.retryable;
            this.tag = request.tag;
            this.noLog = request.noLog;
            this.connectTimeout = request.connectTimeout;
            this.readTimeout = request.readTimeout;
            this.writeTimeout = request.writeTimeout;
            this.retryTimes = request.retryTimes;
        }


        public Builder url(String url) {
            this.url = url;
            return this;
        }

        /**
         * Replaces any existing headers with this name, whereas addHeader keeps them and appends
         * another.
         */
        public Builder header(String name, String value) {
            headers.set(name, value);
            return this;
        }

        public Builder addHeader(String name, String value) {
            headers.add(name, value);
            return this;
        }

        public Builder removeHeader(String name) {
            headers.removeAll(name);
            return this;
        }

        public Builder body(RequestBody2 body) {
            this.body = body;
            return this;
        }

        /**
         * Headers are built into an immutable Headers2 and converted to a list, which the
         * constructor copies again.
         */
        public Request2 build() {
            return new Request2(url,
                    method,
                    connectTimeout,
                    readTimeout,
                    writeTimeout,
                    headers.build().toList(),
                    body,
                    retryable,
                    noLog,
                    tag,
                    retryTimes);
        }

    }
}
