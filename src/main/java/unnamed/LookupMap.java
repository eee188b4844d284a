package unnamed;

import java.util.Map;

/**
 * A Map that is also Disposable, with lookup as an accessor separate from get.
 */
interface LookupMap<K, V> extends Map<K, V>, Disposable {

    V lookup(K key);
}
