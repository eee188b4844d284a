package com.sankuai.meituan.retrofit2;

/**
 * Where the answer to a request may come from: the network, or a local copy (a cache) served
 * first to callers that accept one.
 */
public final class RequestOrigin {

    /**
     * The source of the answer.
     */
    public enum OriginScope {
        NETWORK,
        LOCAL
    }

    private volatile OriginScope scope;

    private RequestOrigin(OriginScope scope) {
        this.scope = scope;
    }

    public OriginScope getScope() {
        return scope;
    }

    public void setScope(OriginScope scope) {
        this.scope = scope;
    }

    /**
     * Builds a {@link RequestOrigin}; the network by default.
     */
    public static final class Builder {
        private OriginScope scope = OriginScope.NETWORK;

        public Builder scope(OriginScope scope) {
            this.scope = scope;
            return this;
        }

        public RequestOrigin build() {
            return new RequestOrigin(scope);
        }
    }
}
