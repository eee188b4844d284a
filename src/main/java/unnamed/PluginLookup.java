/*
 * Resolves a RuleMatcher first by id and then by class id, caching registry results per class id
 * in static maps guarded by the class lock.
 */
package unnamed;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PluginLookup {

    private static Map<String, RuleMatcher> classCache = new HashMap<>();

    private static Map<String, RuleMatcher> idCache = new HashMap<>();

    /**
     * Synchronized because the static HashMaps are not thread-safe.
     */
    public static synchronized RuleMatcher find(String id, String defaultClsId) {

        if (!TextUtils.isEmpty(id) && idCache.containsKey(id))
            return idCache.get(id);

        if (TextUtils.isEmpty(defaultClsId)) {
            return null;
        }

        if (classCache.containsKey(defaultClsId))
            return classCache.get(defaultClsId);

        RuleMatcher ruleMatcher = null;
        // If the registry is not initialized, the method returns null and caches nothing, so a
        // later call tries again.
        if (ServiceRegistry2.isInitialized()) {
            List<RuleMatcher> networkRuleMatcherList = ServiceRegistry2.getServices(RuleMatcher.class, defaultClsId);
            if (networkRuleMatcherList != null && networkRuleMatcherList.size() > 0) {
                // Only the first registered service is used and cached, and a null or empty list
                // leaves the cache unchanged.
                ruleMatcher = networkRuleMatcherList.get(0);
                classCache.put(defaultClsId, ruleMatcher);
            }
        }

        return ruleMatcher;
    }
}
