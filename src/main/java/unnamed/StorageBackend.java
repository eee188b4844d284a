/*
 * Looks up a key's value as the given class, alongside a VerifyResult2.
 */
package unnamed;

public interface StorageBackend {
    <T> T getValue(final String key,
                   final Class<T> clazz,
                   final VerifyResult2 verifyResult2);
}
