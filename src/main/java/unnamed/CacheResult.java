/*
 * Records how a cached response was obtained: its source, the cached and expiry times, freshness
 * and ETag. Results are made only through Builder, which either starts from NET, -1 timestamps,
 * not fresh and no ETag, or copies every value from an existing result. After building, only etag
 * and source can change, through the package-level and protected setters.
 */
package unnamed;

public final class CacheResult {
    private String etag;
    private long expiresAt;
    private boolean fresh;
    private long cachedAt;

    public enum Source {
        NET,
        LOCAL,
        NET_PREFERRED,
        LOCAL_PREFERRED
    }

    private Source source;

    private CacheResult(Source source, long cachedAt, long expiresAt, boolean fresh, String etag) {
        this.source = source;
        this.cachedAt = cachedAt;
        this.expiresAt = expiresAt;
        this.fresh = fresh;
        this.etag = etag;
    }

    public long getExpiresAt() {
        return expiresAt;
    }

    public String getEtag() {
        return etag;
    }

    public Source getSource() {
        return source;
    }

    public boolean isFresh() {
        return fresh;
    }

    void setEtag(String etag) {
        this.etag = etag;
    }

    /**
     * protected also grants package access, so any class in this package can replace the source
     * after build.
     */
    protected void setSource(Source source) {
        this.source = source;
    }

    public long getCachedAt() {
        return cachedAt;
    }

    public static class Builder {
        private Source source = Source.NET;
        private long cachedAt = -1;
        private long expiresAt = -1;
        private boolean fresh = false;
        private String etag;

        public Builder() {

        }

        /**
         * Copies all five values, so build() on this builder yields a separate result with equal
         * fields.
         */
        public Builder(CacheResult cacheResult) {
            this.source = cacheResult.getSource();
            this.cachedAt = cacheResult.getCachedAt();
            this.expiresAt = cacheResult.getExpiresAt();
            this.fresh = cacheResult.isFresh();
            this.etag = cacheResult.getEtag();
        }

        public CacheResult build() {
            return new CacheResult(source, cachedAt, expiresAt, fresh, etag);
        }
    }
}
