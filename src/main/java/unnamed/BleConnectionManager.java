package unnamed;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The process's Bluetooth Low Energy connections and scans, each scan kept under the scope of the
 * caller that started it.
 */
public class BleConnectionManager {

    private static volatile BleConnectionManager instance;

    /** The scopes whose scan runs now. */
    private final Set<String> scanningScopes = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());

    private BleConnectionManager() {
    }

    public static BleConnectionManager getInstance() {
        if (instance == null) {
            synchronized (BleConnectionManager.class) {
                if (instance == null) {
                    instance = new BleConnectionManager();
                }
            }
        }
        return instance;
    }

    /** True while a scan started under {@code scope} runs. */
    public boolean isDiscovering(String scope) {
        return scope != null && scanningScopes.contains(scope);
    }
}
