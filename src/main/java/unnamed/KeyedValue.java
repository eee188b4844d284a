/*
 * Generic interface over a key type K and a value type T that declares no methods.
 */
package unnamed;

public interface KeyedValue<K, T>
{

}
