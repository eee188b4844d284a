package unnamed;

import com.google.gson.JsonElement;

/**
 * Runs HornCache.updateChild for one child scope of the skeleton manifest. Instances come only from
 * of.
 */
final class ScopeUpdateRunnable implements Runnable {

    private final HornCache cache;
    private final String scope;
    private final JsonElement child;

    private ScopeUpdateRunnable(HornCache cache, String scope, JsonElement child) {
        this.cache = cache;
        this.scope = scope;
        this.child = child;
    }

    static Runnable of(HornCache cache, String scope, JsonElement child) {
        return new ScopeUpdateRunnable(cache, scope, child);
    }

    @Override
    public void run() {
        cache.updateChild(scope, child);
    }
}
