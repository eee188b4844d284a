/*
 * Holds one static list of message keys shared by all subclass instances; cacheList replaces it
 * and getCachedList returns a copy, both under the list's lock.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractCacheStore implements DataCache {

    private static final List<MessageKey> cachedItems = new ArrayList<>();

    @Override
    public void cacheList(List<MessageKey> items) {
        // Null or empty input keeps the previous contents.
        if (CollectionUtils4.isNullOrEmpty(items)) {
            return;
        }
        synchronized (cachedItems) {
            cachedItems.clear();
            cachedItems.addAll(items);
        }
    }

    @Override
    public List<MessageKey> getCachedList() {
        synchronized (cachedItems) {
            // An empty cache reports null, not an empty list.
            if (cachedItems.isEmpty()) {
                return null;
            }
            List<MessageKey> copy = new ArrayList<>();
            copy.addAll(cachedItems);
            return copy;
        }
    }

    @Override
    public String getCacheKey() {
        return buildKey(false);
    }

}
