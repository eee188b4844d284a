/*
 * Caches one ProjectClient per project code for the life of the process and builds it on the first
 * request. Later calls with the same code get the cached client, and their context and config are
 * ignored.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class InstanceCache {
    private static volatile Map<String, ProjectClient> instances = new HashMap();

    public static synchronized ProjectClient getOrCreate(String projectCode, Context context, RetryConfig config) {
        ProjectClient client;
        synchronized (InstanceCache.class) {
            // The first caller's context and config fix the client; get passes a null config,
            // which is used only if no client exists yet.
            if (instances.containsKey(projectCode)) {
                client = instances.get(projectCode);
            } else {
                client = new ProjectClient(projectCode, context, config);
                instances.put(projectCode, client);
            }
        }
        return client;
    }

    public static ProjectClient get(String projectCode, Context context) {
        return getOrCreate(projectCode, context, null);
    }
}
