package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Map;

/**
 * A Kotlin read-only Map (KMappedMarker), with lookup as an accessor separate from get.
 */
interface LookupMap<K, V> extends Map<K, V>, KMappedMarker {

    V lookup(K key);
}
