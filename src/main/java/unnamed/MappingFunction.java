package unnamed;

/**
 * Computes a value from a key.
 */
public interface MappingFunction<K, V> {

    V apply(K key);
}
