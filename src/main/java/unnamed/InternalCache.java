/*
 * Cache contract: look up, store, remove and update entries, and record conditional hits and the
 * cache policy used.
 */
package unnamed;

import java.io.IOException;

public interface InternalCache {
    void trackConditionalCacheHit();

    HttpCall get(Chain request) throws IOException;

    Chain put(HttpRequest5 response) throws IOException;

    void remove(HttpRequest5 request) throws IOException;

    void trackResponse(CachePolicy cacheStrategy);

    void update(Chain cached, Chain network) throws IOException;
}
