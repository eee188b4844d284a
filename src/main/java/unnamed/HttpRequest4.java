/*
 * Immutable description of an HTTP request: URL, method, three timeouts, headers, a body writer,
 * redirect and retry flags, a retry count and a CacheResult tag. Changes go through newBuilder(),
 * whose Builder copies every field from an existing request and lets the caller edit the URL, body
 * and headers. build() then makes a fresh request and leaves the original untouched. Headers pass
 * through HeaderList: the builder turns the list into a HeaderList builder and back into a list on
 * build, and the constructor copies that list into an unmodifiable one.
 */
package unnamed;

import com.sankuai.meituan.retrofit2.Header;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class HttpRequest4 {
    private final String url;
    private final long connectTimeout;
    private final long readTimeout;
    private final long writeTimeout;
    private final BodyWriter body;
    private final boolean followRedirects;
    private final boolean allowRetry;
    private int retryCount;
    private final List<Header> headers;
    private final String method;
    private final CacheResult tag;

    /**
     * The constructor is package-private and needs an existing request, so outside this package a
     * Builder is obtained from newBuilder().
     */
    public static final class Builder {
        private String url;
        private long connectTimeout;
        private long readTimeout;
        private long writeTimeout;
        private BodyWriter body;
        private HeaderList.Builder headerBuilder;
        private String method;
        private boolean followRedirects;
        private boolean allowRetry;
        private int retryCount;
        private CacheResult tag;

        Builder(HttpRequest4 request) {
            url = request.getUrl();
            method = request.getMethod();
            body = request.getBody();
            // Header edits go to this HeaderList builder, and the source request's unmodifiable
            // list stays as it was.
            headerBuilder = HeaderList.fromList(request.getHeaders()).newBuilder();
            followRedirects = request.followRedirects;
            tag = request.tag;
            allowRetry = request.allowRetry;
            connectTimeout = request.connectTimeout;
            readTimeout = request.readTimeout;
            writeTimeout = request.writeTimeout;
            retryCount = request.retryCount;
        }

        public Builder addHeader(String name, String value) {
            headerBuilder.add(name, value);
            return this;
        }

        public Builder body(BodyWriter body) {
            this.body = body;
            return this;
        }

        /**
         * Hands the builder's fields to the constructor, which throws NullPointerException for a
         * null URL or method.
         */
        public HttpRequest4 build() {
            return new HttpRequest4(url, method, connectTimeout, readTimeout, writeTimeout, headerBuilder.build().toList(), body, followRedirects, allowRetry, tag, retryCount);
        }

        public Builder setHeader(String name, String value) {
            headerBuilder.set(name, value);
            return this;
        }

        public Builder removeHeader(String name) {
            headerBuilder.remove(name);
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }
    }

    /**
     * The null checks run before any field is assigned, so a missing URL or method fails at once.
     */
    HttpRequest4(String url, String method, long connectTimeout, long readTimeout, long writeTimeout, List<Header> headerList, BodyWriter body, boolean followRedirects, boolean allowRetry, CacheResult tag, int retryCount) {
        Objects.requireNonNull(url, "URL must not be null.");
        Objects.requireNonNull(method, "Method must not be null.");
        this.url = url;
        this.method = method;
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
        this.writeTimeout = writeTimeout;
        // A null header list becomes an empty list, so getHeaders never returns null. A non-null
        // list is copied and wrapped, so later changes to the caller's list don't reach this
        // request and callers can't modify the stored one.
        if(headerList == null) {
            headers = Collections.emptyList();
        }
        else {
            headers = Collections.unmodifiableList(new ArrayList<>(headerList));
        }

        this.body = body;
        this.followRedirects = followRedirects;
        this.tag = tag;
        this.allowRetry = allowRetry;
        this.retryCount = retryCount;
    }

    /**
     * Scans the headers in order, ignoring case, and returns the first match. For headers [Accept:
     * a, accept: b], getHeader("ACCEPT") gives "a". A null name or no match gives null.
     */
    public String getHeader(String name) {
        if(name != null && this.headers != null) {
            if(this.headers.isEmpty()) {
                return null;
            }

            Iterator<Header> iterator = this.headers.iterator();
            while(iterator.hasNext()) {
                Header header = iterator.next();
                if(name.equalsIgnoreCase(header.getName())) {
                    return header.getValue();
                }
            }
        }

        return null;
    }

    public BodyWriter getBody() {
        return this.body;
    }

    public long getConnectTimeout() {
        return this.connectTimeout;
    }

    public int getRetryCount() {
        return this.retryCount;
    }

    public List<Header> getHeaders() {
        return this.headers;
    }

    /**
     * Package-private like isAllowRetry, so only code in this package reads the two flags.
     */
    boolean isFollowRedirects() {
        return this.followRedirects;
    }

    boolean isAllowRetry() {
        return this.allowRetry;
    }

    public String getMethod() {
        return this.method;
    }

    /**
     * The new Builder starts with every field of this request, including the tag and the retry
     * count.
     */
    public Builder newBuilder() {
        return new Builder(this);
    }

    public CacheResult getTag() {
        return this.tag;
    }

    public long getReadTimeout() {
        return this.readTimeout;
    }

    public String getUrl() {
        return this.url;
    }

    public long getWriteTimeout() {
        return this.writeTimeout;
    }
}
