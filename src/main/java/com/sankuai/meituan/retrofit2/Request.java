/*
 * Holds one immutable HTTP request (method, URL, headers, body, gzip, streaming, downgrade and
 * third-party flags, timeout, origin and color tags) and the Builder that assembles it. Builder
 * collects values in mutable fields and a Headers2.Builder, then build() passes them all to the
 * full constructor. That constructor checks URL and method and copies the header and color tag
 * lists. newBuilder() seeds a Builder from an existing request, so a changed copy can be made
 * without touching the original.
 */
package com.sankuai.meituan.retrofit2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import unnamed.ColorTagConfig;

/**
 * An HTTP Request.
 */
public final class Request {
    private final String method;
    private final String url;
    private final RequestBody body;
    private final boolean isAutoDowngrade;
    private final boolean openGzip;
    private final boolean streaming;
    /**
     * Timeout as given by the caller; the shorter constructors and an unset Builder leave it at
     * -1.
     */
    private final int timeout;
    private final List<String> colorTags;
    private final List<Header> headers;
    private final RequestOrigin origin;
    private final boolean isThirdParty;

    @Deprecated
    public Request(String url, String method, List<Header> headers, RequestBody body) {
        // Fills the missing settings with defaults: no downgrade, no gzip, an origin from an empty
        // RequestOrigin.Builder and no color tags.
        this(url, method, headers, body, false, false, new RequestOrigin.Builder().build(), Collections.<String>emptyList());
    }

    /**
     * Streaming is fixed to false, timeout to -1 and third party to false here; only the full
     * constructor takes those values.
     */
    Request(String url, String method, List<Header> headers, RequestBody body, boolean isAutoDowngrade, boolean openGzip,
            RequestOrigin origin, List<String> colorTags) {
        Objects.requireNonNull(url, "URL must not be null.");
        Objects.requireNonNull(method, "Method must not be null.");
        this.url = url;
        this.method = method;
        // A null header list becomes an empty list, so headers() and header() never see null.
        if (headers == null) {
            this.headers = Collections.emptyList();
        } else {
            // Copies before wrapping, so later changes to the caller's list do not reach this
            // request and callers cannot modify the stored list.
            this.headers = Collections.unmodifiableList(new ArrayList<>(headers));
        }
        this.body = body;
        this.isAutoDowngrade = isAutoDowngrade;
        this.origin = origin;
        this.openGzip = openGzip;
        this.streaming = false;
        this.timeout = -1;
        // Copies the tags; passing a null list makes the ArrayList constructor throw
        // NullPointerException.
        this.colorTags = new ArrayList<String>(colorTags);
        isThirdParty = false;
    }

    /**
     * Target of Builder.build(); a null url or method fails here with NullPointerException, for
     * example when Builder.url() was never called.
     */
    Request(String url, String method, List<Header> headers, RequestBody body, boolean isAutoDowngrade, boolean openGzip,
            boolean streaming, RequestOrigin origin, int timeout, List<String> colorTags, boolean thirdParty) {
        Objects.requireNonNull(url, "URL must not be null.");
        Objects.requireNonNull(method, "Method must not be null.");
        this.url = url;
        this.method = method;
        if (headers == null) {
            this.headers = Collections.emptyList();
        } else {
            this.headers = Collections.unmodifiableList(new ArrayList<>(headers));
        }
        this.body = body;
        this.isAutoDowngrade = isAutoDowngrade;
        this.origin = origin;
        this.openGzip = openGzip;
        this.streaming = streaming;
        this.timeout = timeout;
        this.colorTags = new ArrayList<String>(colorTags);
        this.isThirdParty = thirdParty;
    }


    public RequestBody body() {
        return body;
    }

    public String catCommand() {
        // Reads the "catCmd" header through header(), so the lookup ignores case and a missing
        // header gives null.
        return header("catCmd");
    }

    public List<String> getColorTags() {
        return colorTags;
    }

    /**
     * Case-insensitive linear search that returns the first match: with headers ("Accept","a") and
     * ("accept","b"), header("ACCEPT") returns "a". A null name or no match returns null.
     */
    public String header(String name) {
        if (name == null || headers == null || headers.isEmpty()) {
            return null;
        }
        for (Header header : headers) {
            if (name.equalsIgnoreCase(header.name())) {
                return header.value();
            }
        }
        return null;
    }

    public List<Header> headers() {
        return headers;
    }

    boolean isAutoDowngrade() {
        return isAutoDowngrade;
    }

    boolean isOpenGzip() {
        return openGzip;
    }

    boolean isStreaming() {
        return streaming;
    }

    boolean isThirdParty() {
        return isThirdParty;
    }

    public String method() {
        return method;
    }

    public Builder newBuilder() {
        return new Builder(this);
    }

    public RequestOrigin origin() {
        return origin;
    }

    public int timeout() {
        return timeout;
    }

    public String url() {
        return url;
    }


    /**
     * Not thread-safe; each setter changes this builder and returns it for chaining, and build()
     * can be called repeatedly to get separate requests.
     */
    public static final class Builder {
        private String method;
        private String url;
        private RequestBody body;
        private boolean isAutoDowngrade;
        private boolean openGzip;
        private RequestOrigin origin;
        private boolean streaming;
        private int timeout = -1;
        /**
         * Tags collect across addColorTag calls; build() passes this list and the request copies
         * it.
         */
        List<String> colorTags = new ArrayList<>();
        private Headers2.Builder headersBuilder;
        private boolean thirdParty;

        public Builder() {
            // GET is the default method; the URL stays null until url() is set, and build() throws
            // without it.
            method = "GET";
            headersBuilder = new Headers2.Builder();
        }

        public Builder addColorTag(String colorTag) {
            // Null or empty tags are dropped, and so is every tag while ColorTagConfig.isEnabled()
            // is false; duplicates are kept.
            if (colorTag != null && !colorTag.isEmpty() && ColorTagConfig.isEnabled()) {
                colorTags.add(colorTag);
            }
            return this;
        }

        Builder(Request request) {
            this.url = request.url();
            this.method = request.method();
            this.body = request.body();
            // Headers go into a fresh Headers2.Builder and tags into a fresh list, so editing this
            // builder never changes the source request.
            this.headersBuilder = new Headers2.Builder().addAll(request.headers);
            this.isAutoDowngrade = request.isAutoDowngrade;
            this.openGzip = request.openGzip;
            this.origin = request.origin;
            this.streaming = request.streaming;
            this.timeout = request.timeout;
            this.colorTags = new ArrayList<>(request.colorTags);
            this.thirdParty = request.isThirdParty;
        }

        public Builder addHeader(String key, String value) {
            headersBuilder.add(key, value);
            return this;
        }

        public Builder autoDowngrade(boolean isAutoDowngrade) {
            this.isAutoDowngrade = isAutoDowngrade;
            return this;
        }

        public Builder body(RequestBody body) {
            this.body = body;
            return this;
        }

        public Request build() {
            return new Request(url, method, headersBuilder.build().toList(), body,
                    isAutoDowngrade, openGzip, streaming, origin, timeout, colorTags, thirdParty);
        }

        public Builder header(String key, String value) {
            headersBuilder.set(key, value);
            return this;
        }

        public Builder headers(List<Header> headerList) {
            // Replaces the whole header builder, so headers added earlier with addHeader() or
            // header() are lost; call this before adding single headers.
            headersBuilder = new Headers2.Builder().addAll(headerList);
            return this;
        }

        public Builder method(String method) {
            this.method = method;
            return this;
        }

        public Builder openGzip(boolean openGzip) {
            this.openGzip = openGzip;
            return this;
        }

        public Builder origin(RequestOrigin origin) {
            this.origin = origin;
            return this;
        }

        public Builder removeHeader(String key) {
            headersBuilder.removeAll(key);
            return this;
        }

        public Builder streaming(boolean streaming) {
            this.streaming = streaming;
            return this;
        }

        public Builder thirdParty(boolean thirdParty) {
            this.thirdParty = thirdParty;
            return this;
        }

        public Builder timeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

    }
}
