// Stand-in for the risk-control fingerprint SDK's store factory (see FingerprintManager): named stores kept in
// memory for the process, each a map of text values.
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class StoreFactory {

    private static final Map<String, Store> STORES = new ConcurrentHashMap<>();

    private StoreFactory() {
    }

    /** The store of that name, made on first use. */
    public static Store create(String name) {
        return STORES.computeIfAbsent(name, key -> new Store());
    }

    /** Text values by key. */
    public static final class Store {
        private final Map<String, String> values = new ConcurrentHashMap<>();

        public String get(String key) {
            return values.get(key);
        }

        public void put(String key, String value) {
            values.put(key, value);
        }
    }
}
